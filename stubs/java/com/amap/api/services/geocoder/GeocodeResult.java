// Stand-in for AMap search SDK's GeocodeResult: written from this project's callers, which only take it
// as a listener parameter (no forward geocoding is requested).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
