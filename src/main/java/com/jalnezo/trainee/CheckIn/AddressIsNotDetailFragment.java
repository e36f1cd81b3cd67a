/*
 * Shows one check-in whose address did not match. The model arrives as a serializable argument and
 * is read in onCreate; onCreateView then binds the views, starts the map, sets the title, and
 * fills in the date, address and reason and a marker at the check-in's coordinates. The MapView
 * follows the fragment lifecycle, getting onCreate, onResume, onPause and onDestroy from the
 * matching fragment callbacks. The back icon in the title bar pops the fragment.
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
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.trainee.Model.TraineeStatisticsCheckInModelItem;
import com.jalnezo.trainee.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AddressIsNotDetailFragment extends BaseFragment{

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
    @Bind(R.id.tv_reason)
    TextView tvReason;

    private TraineeStatisticsCheckInModelItem mCheckInModelItem;
    private MyLocationStyle myLocationStyle;
    private AMap aMap;

    /**
     * Create the fragment through this factory: onCreate reads the item from the "checkin_model"
     * argument, and that read fails if no arguments were set.
     */
    public static AddressIsNotDetailFragment newInstance(TraineeStatisticsCheckInModelItem item){

        AddressIsNotDetailFragment fragment = new AddressIsNotDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("checkin_model",item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The field is set before the base class's onCreate runs.
        this.mCheckInModelItem = (TraineeStatisticsCheckInModelItem) getArguments().getSerializable("checkin_model");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_is_not_detail,container,false);
        ButterKnife.bind(this,view);
        // The map has to receive onCreate with the saved state before initMapView calls getMap,
        // which is why this step comes before initView.
        mapView.onCreate(savedInstanceState);
        initTitleView();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    private void initTitleView(){
        tvTitle.setText("签到地址不符");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // The time is parsed and then formatted with the same pattern, which normalises a string
        // that matches it; if parsing fails, the raw text is shown instead.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date myDate = null;
        try {
            myDate = simpleDateFormat.parse(mCheckInModelItem.time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvDate.setText(myDate != null ? simpleDateFormat.format(myDate) : mCheckInModelItem.time);
        tvAddress.setText(mCheckInModelItem.address);
        tvReason.setText(mCheckInModelItem.reason);
        initMapView();
    }

    private void initMapView() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//设置缩放按钮是否显示。
        uiSettings.setZoomGesturesEnabled(false);//设置是否支持缩放手势。
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        // Turns on the map's own-location display next to the check-in marker.
        aMap.setMyLocationEnabled(true);
        // drawMarkers then moves the camera again to centre on the check-in, at the same zoom
        // level 18.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));//级别越小缩放越开，范围越大

        // Latitude and longitude are parsed with Double.valueOf, so a null or non-numeric value
        // throws here and the view is not built.
        drawMarkers(Double.valueOf(mCheckInModelItem.latitude),Double.valueOf(mCheckInModelItem.longitude));
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View v){
        // Compared with the bound back icon, because the binder sends that view's clicks here.
        if (v.equals(ivTitleBarLeft)){
            popFragment();
        }
    }

    private void drawMarkers(double lat,double lng){
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat,lng),18);
        aMap.moveCamera(cameraUpdate);

        MarkerOptions mak = new MarkerOptions();//覆层管理器
        mak.position(new LatLng(lat,lng));//覆层的地图上的位置
        mak.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_pin_two));//标注的图标
        mak.draggable(false);//设置是否能拖动标注
        mak.visible(true);//覆层是否可见
        aMap.addMarker(mak).showInfoWindow();
    }

}
