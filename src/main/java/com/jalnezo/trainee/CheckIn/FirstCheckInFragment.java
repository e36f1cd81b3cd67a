/*
 * Lets a student record a first check-in location. onCreateView binds the views and hands the
 * saved state to the MapView. initView turns on the map's own-location marker and starts the
 * location client, which asks for addresses. onLocationChanged stores the latest latitude,
 * longitude and address and shows the address. onClick reads those three fields when submit is
 * pressed and sends them with the user id. When the server returns code 0, it posts
 * REFRESH_CHECK_IN_STATUS and leaves the screen. Separately, UpdateTimeManager pushes the current
 * date and time into tvDate through updateTime.
 */
package com.jalnezo.trainee.CheckIn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.UpdateTimeManager;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FirstCheckInFragment extends BaseFragment implements AMapLocationListener, UpdateTimeManager.UpdateTimeListener {

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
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
    @Bind(R.id.bt_submit)
    Button btSubmit;
    /**
     * Taken from mapView on first use; the null check keeps an existing map object.
     */
    private AMap aMap;

    private MyLocationStyle myLocationStyle;

    private Date mCurrentDate = new Date(System.currentTimeMillis());
    private SimpleDateFormat mSdf =
            new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Zero and an empty address mean there is no fix yet. The location callback overwrites these
     * fields and the submit handler reads them.
     */
    private double mLatitude = 0;
    private double mLongitude = 0;
    private String mAddress = "";

    public static FirstCheckInFragment newInstance() {
        FirstCheckInFragment firstCheckInFragment = new FirstCheckInFragment();
        return firstCheckInFragment;
    }

    public FirstCheckInFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_checkin, container, false);
        ButterKnife.bind(this, view);
        // The MapView needs onCreate with the saved state before getMap is called in initView.
        // That is why this line comes before initView.
        mapView.onCreate(savedInstanceState);
        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.set_checkin_address);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // Registering here makes updateTime write the current time into tvDate.
        UpdateTimeManager.getInstance(getActivity()).setListener(this);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // The own-location marker refreshes every 2000 ms.
        myLocationStyle.interval(2000);
        aMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        myLocationStyle.myLocationType(2);//设置定位蓝点的Style
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
//初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
//设置定位回调监听
        mLocationClient.setLocationListener(this);
//初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
// 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocationLatest(true);
        // Address lookup must be on, because mAddress comes from getAddress and submission is
        // refused while it is empty.
        mLocationOption.setNeedAddress(true);
//给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
//启动定位
        mLocationClient.startLocation();
    }


    @OnClick({R.id.titlebar_left, R.id.bt_submit})
    public void onClick(View view) {
        // Views are matched by identity against the bound fields, so only the two clickable views
        // bound in the binder reach a branch.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(btSubmit)) {
            // For example, before the first successful fix mLatitude is still 0, so a tap shows a
            // toast and sends no request.
            if (mLatitude == 0 || mLongitude == 0 || TextUtils.isEmpty(mAddress)) {
                Util.showToast(getActivity(), "定位数据错误", true);
            } else {
                // Longitude is passed before latitude, matching the parameter order of
                // submitCheckInAddress.
                submitCheckInAddress(LoginAccountInfo.getInstance().userId, String.valueOf(mLongitude), String.valueOf(mLatitude), mAddress);
            }
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result or a non-zero error code leaves the stored coordinates and address as they
        // were, so a later submit uses the last good fix or stays blocked.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                Log.e("AmapError", aMapLocation.toString());
                // 定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                mLatitude = aMapLocation.getLatitude();//获取纬度
                mLongitude = aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                aMapLocation.getProvince();
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                mAddress = aMapLocation.getAddress();
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码
                aMapLocation.getAoiName();//获取当前定位点的AOI信息
                aMapLocation.getBuildingId();//获取当前室内定位的建筑物Id
                aMapLocation.getFloor();//获取当前室内定位的楼层
                aMapLocation.getGpsAccuracyStatus();//获取GPS的当前状态
                // The address shown here is the same value that submit sends.
                tvAddress.setText(mAddress);
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Builds a GET request with the user id, both coordinates, a fixed reason text and the address
     * text, then handles the result on completion.
     */
    private void submitCheckInAddress(String studentId, String longitude,
                                       String latitude, String location) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/changecheckin/changecoord";
        task.addFilter(refreshIndicator);
        task.request.params.put("student_id", studentId);
        task.request.params.put("lng", longitude);
        task.request.params.put("lat", latitude);
        task.request.params.put("reason", "首次提交");
        task.request.params.put("location", location);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only a successful task changes the screen; a failed or cancelled task falls
                // through with no action.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult)task.result;
                    // Code 0 is taken as accepted; any other code shows the server's message and
                    // keeps the user on this screen.
                    if (result.code == 0) {
                        // The notification is posted before the pop so that listeners reload the
                        // check-in status.
                        HANotificationCenter.getInstance().postNotification("REFRESH_CHECK_IN_STATUS", "");
                        Util.showToast(getActivity(), "提交成功", true);
                        popFragment();
                    } else {
                        Util.showToast(getActivity(), result.message, true);
                    }
                } else if (task.status == HAHttpTask.HttpTaskStatusFailed) {

                } else if (task.status == HAHttpTask.HttpTaskStatusCanceled) {

                }
            }
        });
    }


    @Override
    public void onDestroy() {
        //销毁定位客户端，同时销毁本地定位服务。
        if (null != mLocationClient) {
            // Location is stopped before the client is destroyed. This happens in onDestroy, while
            // the map view is released earlier, in onDestroyView, together with the rest of the
            // view.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The checks cover lifecycle calls that arrive when mapView has not been bound.
        if (null != mapView) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment's own pause, the reverse of the order used in
        // onResume.
        if (null != mapView) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (null != mapView) {
            mapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void updateTime(String strDate, String strTime, String strDateAndTime) {
        // The time callback can arrive when there is no view, so tvDate may be null.
        if (null!= tvDate) {
            tvDate.setText(strDateAndTime);
        }
    }
}
