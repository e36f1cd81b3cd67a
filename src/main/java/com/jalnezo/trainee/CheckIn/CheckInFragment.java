/*
 * Drives the daily check-in screen: it loads the student's check-in state from the server, shows a
 * matching layout, and tracks the device position on a map so the student can check in. Creating
 * the view binds the widgets, asks for location permissions and then configures the map and a
 * location client; a granted permission leads to getCheckInStatus. The status response stores the
 * assigned coordinate in LoginAccountInfo, sets the device flag and hands the state to
 * checkInStatus, which restyles the screen and starts or stops locating. Location results fill
 * mLatitude, mLongitude, mAddress and the last error code, and the check-in button reads those to
 * choose between an error message, the phone-change dialog, the off-site page or an immediate
 * submit. Pull-to-refresh and the REFRESH_CHECK_IN_STATUS notification both rerun the whole
 * permission-then-status chain.
 */
package com.jalnezo.trainee.CheckIn;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Account.FAQActivity;
import com.jalnezo.trainee.CustomerViews.CustomDialog;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.CheckInModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ButtonClickUtils;
import com.jalnezo.trainee.Utils.HttpUtils;
import com.jalnezo.trainee.Utils.MPermissionUtils;
import com.jalnezo.trainee.Utils.UpdateTimeManager;
import com.jalnezo.trainee.Work.PhoneChangeFragment;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 签到fragment
 */

public class CheckInFragment extends BaseFragment implements AMapLocationListener, SwipeRefreshLayout.OnRefreshListener, HANotificationCenter.HANotificationListener, UpdateTimeManager.UpdateTimeListener, GeocodeSearch.OnGeocodeSearchListener {
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_right_text)
    TextView tvTitleRightText;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.srfl_parent)
    SwipeRefreshLayout srflParent;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.rl_bottom_content)
    RelativeLayout rlBottomContent;
    @Bind(R.id.bt_checkin)
    Button btCheckIn;
    @Bind(R.id.tv_checkin_status)
    TextView tvCheckInStatus;

    /**
     * Fetched from mapView in initMapView and set back to null in onDestroyView, so each newly
     * created view fetches its own map.
     */
    private AMap aMap;          //地图对象
    /**
     * These constants are matched against the "stat" value from the status response in
     * checkInStatus. No constant has the value 4, so a stat of 4, like any other unlisted value,
     * reaches the default branch and only makes llParent visible.
     */
    private final int CHECK_IN_STATUS_FIRST = 0;                    //第一次进入应用，未设置签到登记
    private final int CHECK_IN_STATUS_AUDIT = 1;                   //提交审核，等待签到
    private final int CHECK_IN_STATUS_NOTCHECKIN = 2;             //未签到
    private final int CHECK_IN_STATUS_CHECKINED = 3;              //已签到
    private final int CHECK_IN_STATUS_NOT_NEED__CHECKIN = 5;      //休息日，不需要签到
    private final int CHECK_IN_STATUS_PHONE_CHANGE = 6;           //手机变更申请
    private final int CHECK_IN_STATUS_PHONE_CHANGE_AND_SET_ADDRESS = 7; //在设置地点页面修改手机
    private final int CHECK_IN_STATUS_TIMEOUT = 8;                  //不到或超出实习时间，不能签到

    /**
     * When the status response carries this result code, the fixed text below is shown as the
     * toast instead of the server's message.
     */
    public final int ERRORCODE_CHECKIN_NOTBIND = -2306;      //签到时手机未绑定错误码
    public final String ERRORINFO_CHECKIN_NOTBIND = "尚未绑定手机，请重新登录";  //签到时手机未绑定错误信息

    /**
     * Formats the check-in day for tvDate as year, month and day with Chinese unit characters. sdf
     * formats the 24-hour time shown on the button, for example 14:05. Both use the device's
     * default time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    /**
     * Copied from the boolean "comp_uuid" in each status response. The check-in button proceeds
     * only when it is true and otherwise opens the phone-change dialog. It starts as false, so a
     * press before any status response also opens the dialog.
     */
    private boolean mDeviceIsNot;

    /**
     * Created in initMapView; its reverse-geocode results arrive in onRegeocodeSearched.
     */
    private GeocodeSearch mGeocodeSearch;
    /**
     * First set from the location result's address, then replaced by the reverse-geocoded
     * formatted address when that lookup succeeds. onClick refuses to check in while it is empty.
     */
    private String mAddress;

    /**
     * Holds the last successful location result. A value of 0 means no position yet, and onClick
     * refuses to check in on it.
     */
    private double mLatitude;
    private double mLongitude;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Built in initMapView and hidden once the day is shown as checked in.
     */
    private MyLocationStyle myLocationStyle;

    //定位错误码
    private int AMAPLOCATION_ERROR_CODE = -1;

    /**
     * Recomputed on every permission result. It is true only when every entry in grantResults is
     * granted.
     */
    private boolean isGranted = true;

    public static CheckInFragment newInstance() {
        return new CheckInFragment();
    }


    /**
     * The observer is registered here rather than with the view, so it lasts until onDestroy
     * removes it. Every REFRESH_CHECK_IN_STATUS notification reloads the status through
     * onNotification.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HANotificationCenter.getInstance().addNotificationObserver(
                this, "REFRESH_CHECK_IN_STATUS", this, null);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_checkin, container, false);
        // Binding must come before initTitleBar and initView, because both touch the bound fields
        // right away.
        ButterKnife.bind(this, view);
        initTitleBar();
        // initView already starts the permission and status chain before initMapView runs. That
        // chain ends in checkInStatus, which calls mLocationClient, so the client that initMapView
        // creates must exist by the time the status response is handled.
        initView();
        //展示地图
        mapView.onCreate(savedInstanceState);
        // The map is configured only after mapView.onCreate has received the saved state.
        initMapView();
        return view;
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.check_in);
        ivTitleBarLeft.setImageResource(R.mipmap.icon_faq);
    }

    /**
     * Starts the first status load through requestPermission and only then installs the refresh
     * listener. The spinner shown during that load comes from getCheckInStatus, not from a user
     * swipe.
     */
    private void initView() {
        srflParent.setVisibility(View.VISIBLE);
        srflParent.setColorSchemeResources(R.color.green_31);
        requestPermission();
        srflParent.setOnRefreshListener(this);


    }

    private void initMapView() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Zoom buttons and pinch zoom are both turned off, so the map stays at the zoom level set
        // below.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        //禁止手势缩放
        uiSettings.setZoomGesturesEnabled(false);

        myLocationStyle = new MyLocationStyle();
        // A fully transparent stroke and fill hide the accuracy circle, leaving only the custom
        // location icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        //可触发定位并显示当前位置
        aMap.setMyLocationEnabled(true);
        // The camera is zoomed to level 18 once. Later moves use changeLatLng, which keeps this
        // zoom, and drawMarkers sets 18 again explicitly.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        //一次定位
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(true);
        //设置小蓝点的图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.icon_location_one));
        aMap.setMyLocationStyle(myLocationStyle);
        //初始化定位
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity());
        // 设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //指定定位场景
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setOnceLocationLatest(true);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);

        // The options are applied here, but locating begins only when checkInStatus calls
        // startLocation for the state the server reports.
        mLocationClient.setLocationOption(mLocationOption);

        mGeocodeSearch = new GeocodeSearch(getActivity());
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        //拖动地图时禁用下拉刷新
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // A move disables pull-to-refresh for the rest of the gesture. UP or
                        // CANCEL turns it back on, and DOWN and all other actions leave it as it
                        // is.
                        srflParent.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        srflParent.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        srflParent.setEnabled(true);
                        break;
                    default:
                        break;
                }
            }
        });


    }



    /**
     * One handler serves the three bound clickable views and tells them apart by equality with the
     * bound fields. For the check-in button it goes through a fast-click guard, the last location
     * error code, the device flag, the coordinate checks and finally a distance comparison, in
     * that order.
     */
    @OnClick({R.id.bt_checkin, R.id.titlebar_right_text, R.id.titlebar_left})
    public void onClick(View view) {
        if (view.equals(btCheckIn)) {
            if (!ButtonClickUtils.isFastClick()) {
                // An error code of -1 means no location result has arrived yet, and 0 means the
                // last one succeeded. Any other code skips to the error messages below.
                if (AMAPLOCATION_ERROR_CODE == -1 || AMAPLOCATION_ERROR_CODE == 0) {
                    if (mDeviceIsNot) {

                        // The distance is computed before the zero-coordinate check, so it runs
                        // even when no position is known. It also needs the assigned coordinate
                        // strings to be present in LoginAccountInfo.
                        float distance = calculationDistance();
                        // A latitude or longitude of exactly 0, or an empty address, is treated as
                        // having no usable position.
                        if (mLongitude == 0 || mLatitude == 0 || TextUtils.isEmpty(mAddress)) {
                            Util.showToast(getActivity(), "定位失败，请定位成功后签到。", R.mipmap.icon_toast_error);
                            return;
                        }
                        // The allowed radius is compared with the measured distance in meters. For
                        // example, a limit of 300 and a distance of 452.7 open
                        // AddressIsNotFragment with the position and address. A distance of 120,
                        // or exactly 300, submits straight away.
                        if (LoginAccountInfo.getInstance().distance < distance) {
                            pushFragment(AddressIsNotFragment.newInstance(mLongitude, mLatitude, distance, mAddress));
                        } else {
                            // In this branch the check-in is submitted with stat 1 together with
                            // the measured distance and the address.
                            submitCheckIn(LoginAccountInfo.getInstance().userId, mLongitude, mLatitude, 1, distance, mAddress);
                        }

                    } else {
                        // The negative button only closes the dialog. The positive button closes
                        // it and opens PhoneChangeFragment with the argument 2.
                        final CustomDialog customDialog1 = new CustomDialog(getContext());
                        customDialog1.setContent("您的手机硬件不符，请向您的指导教师提交[手机变更申请]，指导教师审核通过后，再次签到即可。");
                        customDialog1.setContentGravity(Gravity.CENTER);
                        customDialog1.setNegativeTitle("确定");
                        customDialog1.setPositiveTitle("去提交");
                        customDialog1.setOnNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                customDialog1.dismiss();
                            }
                        });
                        customDialog1.setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                customDialog1.dismiss();
                                pushFragment(PhoneChangeFragment.newInstance(2));
                            }
                        });
                        customDialog1.show();
                    }

                } else {
                    // These codes get the same messages as in onLocationChanged, so pressing the
                    // button after a failed location result repeats the reason. Here nothing is
                    // uploaded; only code 12 also shows the permission tips dialog.
                    switch (AMAPLOCATION_ERROR_CODE) {
                        case 11:
                            Util.showToast(getActivity(), "请检查是否安装SIM卡。", R.mipmap.icon_toast_error);
                            break;
                        case 12:
                            MPermissionUtils.showTipsDialog(getActivity());
                            Util.showToast(getActivity(), "缺少定位权限,请在设备的设置中开启app的定位权限。", R.mipmap.icon_toast_error);
                            break;
                        case 14:
                            Util.showToast(getActivity(), "定位失败，由于手机当前GPS信号差。", R.mipmap.icon_toast_error);
                            break;
                        case 18:
                            Util.showToast(getActivity(), "定位失败，由于手机WIFI功能被关闭同时设置为飞行模式。", R.mipmap.icon_toast_error);
                            break;
                        case 19:
                            Util.showToast(getActivity(), "定位失败，由于手机没插sim卡且WIFI功能被关闭", R.mipmap.icon_toast_error);
                            break;
                        default:
                            Util.showToast(getActivity(), "定位失败，请稍后重试。", R.mipmap.icon_toast_error);
                            break;
                    }
                }
            }
        } else if (view.equals(tvTitleRightText)) {
            // The right-hand text is made visible only in the first-use state, where it reads
            // "设置地址". On Android M and later it asks for a wider permission set, including
            // external storage, before opening SetCheckInAddressFragment. Older versions open that
            // page directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]
                        {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                                Manifest.permission.CHANGE_WIFI_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        pushFragment(SetCheckInAddressFragment.newInstance());
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(getActivity());
                    }
                });
            } else
                pushFragment(SetCheckInAddressFragment.newInstance());
        } else if (view.equals(ivTitleBarLeft)) {
            // The left title-bar icon, which initTitleBar sets to the FAQ icon, opens FAQActivity.
            startActivity(new Intent(getActivity(), FAQActivity.class));
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result is ignored and leaves both the error code and the position unchanged.
        if (amapLocation != null) {

            // This error code is stored for every result, failures included, and onClick reads it.
            // A failure after an earlier success therefore blocks check-in, even though mLatitude
            // and mLongitude still hold the earlier values.
            AMAPLOCATION_ERROR_CODE = amapLocation.getErrorCode();


            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                Log.e("AmapError", amapLocation.toString());
                int locationType = amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                mLatitude = amapLocation.getLatitude();//获取纬度
                mLongitude = amapLocation.getLongitude();//获取经度
                float accuracy = amapLocation.getAccuracy();//获取精度信息
                String province = amapLocation.getProvince();//省信息
                String city = amapLocation.getCity();//城市信息
                String district = amapLocation.getDistrict();//城区信息
                String street = amapLocation.getStreet();//街道信息
                String streetNum = amapLocation.getStreetNum();//街道门牌号信息
                mAddress = amapLocation.getAddress();//地址
                String cityCode = amapLocation.getCityCode();//城市编码
                String adCode = amapLocation.getAdCode();//地区编码
                String aoiName = amapLocation.getAoiName();//获取当前定位点的AOI信息
                String buildingId = amapLocation.getBuildingId();//获取在线解析时的建筑点id
                String floor = amapLocation.getFloor();//获取在线解析时的楼层
                int gpsAccuracyStatus = amapLocation.getGpsAccuracyStatus();//获取GPS的当前状态

                String description = amapLocation.getLocationDetail();
                // The reverse geocode runs asynchronously and later replaces mAddress, the one
                // just read from the location result, with the formatted address.
                getAddressByLatlng(new LatLng(mLatitude, mLongitude));
                if (null != aMap) {
                    // changeLatLng recenters the map without changing the zoom level of 18.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLatitude, mLongitude)));
                }
                Log.e("AmapSuccess", description);

            } else if (amapLocation.getErrorCode() != 0) {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // Every failure code except 12 is reported through HttpUtils.uploadAMapErrorCode
                // with the code and error text before its message is shown. Code 12 shows the
                // permission tips dialog instead of uploading.
                switch (amapLocation.getErrorCode()) {
                    case 11:
                        HttpUtils.uploadAMapErrorCode(getActivity(), "CheckIn==" + "ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        Util.showToast(getActivity(), "请检查是否安装SIM卡。", R.mipmap.icon_toast_error);
                        break;
                    case 12:
                        MPermissionUtils.showTipsDialog(getActivity());
                        Util.showToast(getActivity(), "缺少定位权限,请在设备的设置中开启app的定位权限。", R.mipmap.icon_toast_error);
                        break;
                    case 14:
                        HttpUtils.uploadAMapErrorCode(getActivity(), "CheckIn==" + "ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        Util.showToast(getActivity(), "定位失败，由于手机当前GPS信号差。", R.mipmap.icon_toast_error);
                        break;
                    case 18:
                        HttpUtils.uploadAMapErrorCode(getActivity(), "CheckIn==" + "ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        Util.showToast(getActivity(), "定位失败，由于手机WIFI功能被关闭同时设置为飞行模式。", R.mipmap.icon_toast_error);
                        break;
                    case 19:
                        HttpUtils.uploadAMapErrorCode(getActivity(), "CheckIn==" + "ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        Util.showToast(getActivity(), "定位失败，由于手机没插sim卡且WIFI功能被关闭", R.mipmap.icon_toast_error);
                        break;
                    default:
                        HttpUtils.uploadAMapErrorCode(getActivity(), "CheckIn==" + "ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        Util.showToast(getActivity(), "定位失败，请稍后重试。", R.mipmap.icon_toast_error);
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Each later callback checks the bound views for null, because ButterKnife.unbind clears
        // them here. mapView is therefore null afterwards, so onDestroy destroys the map only when
        // this method has not already done so.
        super.onDestroyView();
        if (null != mapView) {
            mapView.onDestroy();
        }
        aMap = null;
        ButterKnife.unbind(this);
    }

    /**
     * A swipe reruns the permission check, which on success reloads the status. The spinner is
     * stopped by the request's callback or by the denied branch.
     */
    @Override
    public void onRefresh() {
        requestPermission();
    }


    @Override
    public void onNotification(Object sender, Object data) {
        // The notification's sender and data are not used; any notice simply reruns the permission
        // and status chain.
        requestPermission();
    }

    //定位业务逻辑
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so MPermissionUtils can notify the listener given to
        // requestPermissionsResult. After that, the chain starts again only when every requested
        // permission was granted. An empty grantResults array leaves isGranted true.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        isGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != 0) {
                isGranted = false;
            }
        }
        if (isGranted)
            requestPermission();
    }

    /**
     * Runtime permission requests exist only from Android M on. On older versions the status is
     * fetched directly, and a denial stops the refresh spinner before showing the tips dialog.
     */
    private void requestPermission() {
        //增加判断，由于6.0以上版本需要动态授权，因此需要进行判断，如果为6.0以下系统，则执行else之后的逻辑
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]
                    {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.CHANGE_WIFI_STATE,
                            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN}, new MPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    getCheckInStatus(LoginAccountInfo.getInstance().userId);
                }

                @Override
                public void onPermissionDenied() {
                    srflParent.setRefreshing(false);
                    MPermissionUtils.showTipsDialog(getActivity());
                }
            });
        } else {
            getCheckInStatus(LoginAccountInfo.getInstance().userId);
        }
    }


    /**
     * Turns the spinner on only if it is not already showing, for example from a user swipe. It
     * then asks the server for this student's check-in state with a GET request carrying
     * student_id.
     */
    private void getCheckInStatus(String id) {
        //未处于刷新状态时才显示刷新
        if (!srflParent.isRefreshing())
            srflParent.setRefreshing(true);

        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.internship-app.example:8080/fieldwork/api/student/checkin/stat";
        task.request.params.put("student_id", id);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        // "stat" selects the layout. The "checkin" object is parsed only when stat
                        // means checked in; in every other state checkInModelItem stays null.
                        int stat = result.data.optInt("stat");
                        CheckInModelItem checkInModelItem = null;

                        if (stat == CHECK_IN_STATUS_CHECKINED) {
                            JSONObject jsonObject = result.data.optJSONObject("checkin");
                            if (jsonObject != null) {
                                checkInModelItem = new CheckInModelItem();
                                checkInModelItem.parseJson(jsonObject);
                            }
                        }
                        // The assigned coordinate is saved into LoginAccountInfo and persisted
                        // there. calculationDistance later reads the stored lat and lng strings
                        // from it.
                        JSONObject coordinateJson = result.data.optJSONObject("coordinate");
                        if (coordinateJson != null) {
                            LoginAccountInfo.getInstance().coordId = coordinateJson.optInt("id");
                            LoginAccountInfo.getInstance().latitude = coordinateJson.optString("lat");
                            LoginAccountInfo.getInstance().longitude = coordinateJson.optString("lng");
                            LoginAccountInfo.getInstance().save();
                        }
                        mDeviceIsNot = result.data.optBoolean("comp_uuid");


                        // checkInStatus runs only when the result code is 0. The two error
                        // branches show a toast and leave the current layout untouched.
                        checkInStatus(stat, checkInModelItem);
                    } else if (result.code == ERRORCODE_CHECKIN_NOTBIND) {
                        Util.showToast(getActivity(), ERRORINFO_CHECKIN_NOTBIND, R.mipmap.icon_toast_error);
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }

                    // The spinner is stopped for success, failure and cancellation alike. The null
                    // check covers a response that arrives after the view was unbound.
                    if (null != srflParent && srflParent.isRefreshing())
                        srflParent.setRefreshing(false);

                } else if (task.status == HAHttpTask.HttpTaskStatusFailed) {
                    if (null != srflParent && srflParent.isRefreshing())
                        srflParent.setRefreshing(false);

                } else if (task.status == HAHttpTask.HttpTaskStatusCanceled) {
                    if (null != srflParent && srflParent.isRefreshing())
                        srflParent.setRefreshing(false);
                }
            }
        });
    }

    //设置不同状态的展示页面
    private void checkInStatus(final int status, CheckInModelItem checkInModelItem) {
        // llParent is null once the view has been unbound. In that case a late response changes
        // nothing.
        if (null != llParent) {
            llParent.setVisibility(View.VISIBLE);
        } else {
            return;
        }

        // Every case except checked in installs this fragment as the UpdateTimeManager listener,
        // so updateTime keeps the button showing "签到" with the current time. Each case also either
        // starts locating or, for checked in and out of period, stops it.
        switch (status) {
            case CHECK_IN_STATUS_FIRST:
                ivTitleBarRight.setVisibility(View.GONE);
                tvTitleRightText.setVisibility(View.VISIBLE);
                tvTitleRightText.setText("设置地址");
                // Only the not-yet-checked-in state makes the button clickable and blue. Every
                // other state uses the gray background, except checked in, which uses green or
                // yellow.
                btCheckIn.setClickable(false);
                btCheckIn.setBackgroundResource(R.mipmap.checkin_gray_round_bg);
                rlBottomContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_F8));
                UpdateTimeManager.getInstance(getActivity()).setListener(this);
                tvCheckInStatus.setVisibility(View.VISIBLE);
                tvCheckInStatus.setText("未设置地址");
                tvCheckInStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_44));
                mLocationClient.startLocation();
                break;
            case CHECK_IN_STATUS_AUDIT:
                tvTitleRightText.setVisibility(View.GONE);
                btCheckIn.setClickable(false);
                btCheckIn.setBackgroundResource(R.mipmap.checkin_gray_round_bg);
                rlBottomContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_F8));
                UpdateTimeManager.getInstance(getActivity()).setListener(this);
                tvCheckInStatus.setVisibility(View.VISIBLE);
                tvCheckInStatus.setText("等待审核中");
                tvCheckInStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_44));
                mLocationClient.startLocation();

                break;
            case CHECK_IN_STATUS_NOTCHECKIN:
                tvTitleRightText.setVisibility(View.GONE);
                btCheckIn.setClickable(true);
                btCheckIn.setBackgroundResource(R.mipmap.checkin_blue_round_bg);
                rlBottomContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue_F6));
                UpdateTimeManager.getInstance(getActivity()).setListener(this);
                tvCheckInStatus.setVisibility(View.VISIBLE);
                tvCheckInStatus.setText("今日未签到");
                tvCheckInStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_2C));
                mLocationClient.startLocation();
                break;
            case CHECK_IN_STATUS_CHECKINED:
                // Without a parsed checkin record this state changes nothing beyond making
                // llParent visible.
                if (null != checkInModelItem) {
                    // Clearing the time listener stops updateTime from overwriting the "已签到" text
                    // and time set below.
                    UpdateTimeManager.getInstance(getActivity()).setListener(null);
                    tvTitleRightText.setVisibility(View.GONE);
                    btCheckIn.setClickable(false);
                    // checkInModelItem.time must be a numeric millisecond string. The same instant
                    // fills the button's time and the date label.
                    Date date = new Date(Long.valueOf(checkInModelItem.time));
                    btCheckIn.setText("已签到" + "\n" + sdf.format(date));
                    tvDate.setText(simpleDateFormat.format(date));
                    //展示在线地址
                    tvCheckInStatus.setVisibility(View.VISIBLE);
                    tvAddress.setText("签到位置：" + checkInModelItem.address);

                    // The stored latitude and longitude strings are parsed to doubles to place the
                    // pin, and the camera is centered there at zoom 18.
                    drawMarkers(Double.valueOf(checkInModelItem.latitude), Double.valueOf(checkInModelItem.longitude));

                    // The blue location dot is hidden and locating is stopped, so the map shows
                    // only where the check-in was made.
                    if (myLocationStyle.isMyLocationShowing())
                        myLocationStyle.showMyLocation(false);

                    mLocationClient.stopLocation();

                    // Record status 1 is shown in green as a normal check-in and status 2 in
                    // yellow as an address mismatch. Any other value keeps the previous button and
                    // bottom colors.
                    if (checkInModelItem.status == 1) {
                        btCheckIn.setBackgroundResource(R.mipmap.checkin_green_round_bg);
                        tvCheckInStatus.setText("今日已签到");
                        tvCheckInStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_44));
                        rlBottomContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.green_F7));
                    } else if (checkInModelItem.status == 2) {
                        btCheckIn.setBackgroundResource(R.mipmap.checkin_yellow_round_bg);
                        tvCheckInStatus.setText("今日已签到（地址不符）");
                        tvCheckInStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow_FF));
                        rlBottomContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow_FFFCF5));
                    }
                }
                break;
            case CHECK_IN_STATUS_NOT_NEED__CHECKIN:
                tvTitleRightText.setVisibility(View.GONE);
                btCheckIn.setClickable(false);
                btCheckIn.setBackgroundResource(R.mipmap.checkin_gray_round_bg);
                rlBottomContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_F8));
                UpdateTimeManager.getInstance(getActivity()).setListener(this);
                tvCheckInStatus.setVisibility(View.VISIBLE);
                tvCheckInStatus.setText("休息日，无需签到");
                tvCheckInStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_44));
                mLocationClient.startLocation();
                break;
            case CHECK_IN_STATUS_PHONE_CHANGE:
                // Unlike the other waiting states, this branch leaves rlBottomContent's background
                // as it was.
                tvTitleRightText.setVisibility(View.GONE);
                btCheckIn.setClickable(false);
                btCheckIn.setBackgroundResource(R.mipmap.checkin_gray_round_bg);
                UpdateTimeManager.getInstance(getActivity()).setListener(this);
                tvCheckInStatus.setVisibility(View.VISIBLE);
                tvCheckInStatus.setText("等待审核中");
                tvCheckInStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_44));
                mLocationClient.startLocation();
                break;
            case CHECK_IN_STATUS_PHONE_CHANGE_AND_SET_ADDRESS:
                tvTitleRightText.setVisibility(View.GONE);
                btCheckIn.setClickable(false);
                btCheckIn.setBackgroundResource(R.mipmap.checkin_gray_round_bg);
                rlBottomContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_F8));
                UpdateTimeManager.getInstance(getActivity()).setListener(this);
                tvCheckInStatus.setVisibility(View.VISIBLE);
                tvCheckInStatus.setText("等待审核中");
                tvCheckInStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_44));
                mLocationClient.startLocation();
                break;
            case CHECK_IN_STATUS_TIMEOUT:
                tvTitleRightText.setVisibility(View.GONE);
                btCheckIn.setClickable(false);
                btCheckIn.setBackgroundResource(R.mipmap.checkin_gray_round_bg);
                rlBottomContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_F8));
                UpdateTimeManager.getInstance(getActivity()).setListener(this);
                tvCheckInStatus.setVisibility(View.VISIBLE);
                tvCheckInStatus.setText("不在实习期内，无需签到");
                tvCheckInStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_44));
                // Locating is stopped here because no check-in is possible outside the period.
                mLocationClient.stopLocation();
                break;
            default:
                break;
        }
    }

    /**
     * Centers the map on the given point at zoom 18 and adds a fixed, non-draggable pin there with
     * its info window open.
     */
    private void drawMarkers(double latitude, double longitude) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18);
        aMap.moveCamera(cameraUpdate);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(latitude, longitude));
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_pin_two));
        markerOption.draggable(false);//设置Marker是否可拖动
        markerOption.visible(true);
        aMap.addMarker(markerOption).showInfoWindow();
    }

    /**
     * Returns the straight-line distance in meters between the assigned coordinate saved in
     * LoginAccountInfo and the last location result. Double.valueOf throws NumberFormatException
     * on an empty or non-numeric string, and NullPointerException on null, so a status response
     * must have stored the coordinate first.
     */
    private float calculationDistance() {
        double mPresentLongitude = Double.valueOf(LoginAccountInfo.getInstance().longitude);//经度
        double mPresentLatitude = Double.valueOf(LoginAccountInfo.getInstance().latitude);//纬度
        LatLng latLngSource = new LatLng(mPresentLatitude, mPresentLongitude);
        LatLng latLngOnline = new LatLng(mLatitude, mLongitude);
        return AMapUtils.calculateLineDistance(latLngSource, latLngOnline);
    }

    /**
     * Sends the check-in as a GET request with the coordinate, stat, distance and address as
     * string parameters. String.valueOf would turn a null address into the text "null", but
     * onClick refuses to call this with an empty address.
     */
    private void submitCheckIn(String id, Double longitude, Double mLatitude, int status, float distance, String address) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.internship-app.example:8080/fieldwork/api/student/checkin/add";
        task.addFilter(refreshIndicator);
        task.request.params.put("student_id", id);
        task.request.params.put("lng", String.valueOf(longitude));
        task.request.params.put("lat", String.valueOf(mLatitude));
        task.request.params.put("stat", String.valueOf(status));
        task.request.params.put("distance", String.valueOf(distance));
        task.request.params.put("addr", String.valueOf(address));

        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    // On success the status is reloaded, which switches the screen to the
                    // checked-in layout. Server errors show the server's message, and network
                    // failure or cancellation shows nothing.
                    if (result.code == 0) {
                        getCheckInStatus(LoginAccountInfo.getInstance().userId);
                        Util.showToast(getActivity(), "签到成功", R.mipmap.icon_toast_right);
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * 同步地图生命周期
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map view needs this call to save its own state. It restores that state from the
        // bundle passed to mapView.onCreate in onCreateView.
        super.onSaveInstanceState(outState);
        if (null != mapView) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 同步地图生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != mapView) {
            // Forwarded so the map view resumes drawing along with the fragment.
            mapView.onResume();
        }

    }

    /**
     * 同步地图生命周期
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != mapView) {
            // Forwarded so the map view pauses along with the fragment.
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so no refresh notification reaches this
        // fragment after it is destroyed.
        HANotificationCenter.getInstance().removeNotificationObserver(this);
        // The location client outlives the view and is released only here. That is also why
        // initMapView releases any earlier client before creating a new one.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            //销毁定位客户端，同时销毁本地定位服务。
            mLocationClient.onDestroy();
        }
        if (null != mapView) {
            mapView.onDestroy();
        }

    }

    @Override
    public void updateTime(String date, String time, String hour) {
        // This can be called after the view is unbound, so each field is null-checked. The date
        // and time strings come ready-formatted from UpdateTimeManager.
        if (null != tvDate)
            tvDate.setText(date);
        if (null != btCheckIn)
            btCheckIn.setText("签到" + "\n" + time);
    }

    private void getAddressByLatlng(LatLng latLng) {
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(point, 500, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A null result or address leaves mAddress as the address from the location result.
        if (null == regeocodeResult || null == regeocodeResult.getRegeocodeAddress()) {
            return;
        }
        mAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        // The label is written only while the view is bound.
        if (null != tvAddress)
            tvAddress.setText("当前位置：" + mAddress);

    }

    /**
     * Only reverse geocoding is requested in this fragment, so this callback has nothing to
     * handle.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
