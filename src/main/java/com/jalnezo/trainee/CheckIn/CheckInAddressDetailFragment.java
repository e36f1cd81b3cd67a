/*
 * Displays one recorded check-in: its time, its address and a map centred on its coordinates with
 * a pin. newInstance stores the check-in model in the arguments as a Serializable, onCreate reads
 * it back, and onCreateView binds the views, creates the map and fills in the text and the map.
 * The fragment's resume, pause, save-state and destroy-view callbacks are each forwarded to the
 * map view, which needs them to run and to release its resources.
 */
package com.jalnezo.trainee.CheckIn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.trainee.Model.TraineeStatisticsCheckInModelItem;
import com.jalnezo.trainee.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CheckInAddressDetailFragment extends BaseFragment
{
    private TraineeStatisticsCheckInModelItem mCheckInModelItem;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.map_view)
    MapView mapView;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;


    public static CheckInAddressDetailFragment newInstance(TraineeStatisticsCheckInModelItem checkInModelItem)
    {
        CheckInAddressDetailFragment checkInAddressDetailFragment = new CheckInAddressDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("checkin_model", checkInModelItem);
        checkInAddressDetailFragment.setArguments(bundle);
        return checkInAddressDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // The key must match the one written by newInstance.
        mCheckInModelItem = (TraineeStatisticsCheckInModelItem) getArguments().getSerializable("checkin_model");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_checkin_address_detail, container, false);
        ButterKnife.bind(this, view);
        // The map view must get onCreate with the saved state before initMapView asks it for the
        // map.
        mapView.onCreate(savedInstanceState);
        initTitleView();
        initView();
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // The null check covers a save that happens after onDestroyView has cleared mapView.
        super.onSaveInstanceState(outState);
        if (mapView != null)
        {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView()
    {
        // The map is destroyed first, then both references are dropped so the fragment no longer
        // holds the map.
        mapView.onDestroy();
        mapView = null;
        aMap = null;
        super.onDestroyView();
    }

    private void initTitleView()
    {
        tvTitle.setText("签到信息");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView()
    {
        // The time is parsed and then written back with the same pattern, so a single-digit field
        // accepted by the parser is shown padded to two digits.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try
        {
            date = formatter.parse(mCheckInModelItem.time);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // Fall back to the raw time text when it could not be parsed
        tvDate.setText(date != null ? formatter.format(date) : mCheckInModelItem.time);
        tvAddress.setText(mCheckInModelItem.address);

        initMapView();
    }

    private void initMapView()
    {

        // getMap is called only when no map is held yet; the map is kept until onDestroyView
        // clears it.
        if (aMap == null)
        {
            aMap = mapView.getMap();
        }
        UiSettings settings = aMap.getUiSettings();
        // Zoom buttons and pinch zoom are both turned off, so the view stays at zoom level 18.
        settings.setZoomControlsEnabled(false);
        settings.setZoomGesturesEnabled(false);

        myLocationStyle = new MyLocationStyle();
        // The user's own location is refreshed every 2000 ms and shown alongside the check-in pin.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        // Latitude is passed first, matching the parameter order of drawMarkers.
        drawMarkers(Double.valueOf(mCheckInModelItem.latitude), Double.valueOf(mCheckInModelItem.longitude));
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view)
    {
        if (view.equals(ivTitleBarLeft))
        {
            popFragment();
        }

    }

    /**
     * Moves the camera to the point at zoom 18, adds one non-draggable pin there with the app's
     * icon, and opens the marker's info window.
     */
    private void drawMarkers(double latitude, double longitude)
    {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18);
        aMap.moveCamera(cameraUpdate);//地图移向定位点
        MarkerOptions markOptions = new MarkerOptions();
        markOptions.position(new LatLng(latitude, longitude));
        markOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_pin_two));
        markOptions.draggable(false);
        markOptions.visible(true);
        Marker marker = aMap.addMarker(markOptions);
        marker.showInfoWindow();

    }
}
