// Stand-in for PhotoPicker's SelectModel: written from this project's callers (only MULTI is used).
package com.lidong.photopicker;

public enum SelectModel {
    MULTI
}
