/*
 * Shows one submitted workplace-change request with its audit state, and lets the trainee
 * resubmit, withdraw it, or contact the company's tutor. newInstance packs the item ID and an
 * entry flag into arguments that onCreate reads. onCreateView binds the views, starts the detail
 * request and prepares the map. On a successful reply, updateUI fills the views and stores the
 * phone number used by the SMS and call buttons, and drawMarkers centres the map on the new work
 * location. The fragment forwards its own lifecycle calls to the map view and routes permission
 * results to MPermissionUtils.
 */
package com.jalnezo.trainee.Work;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import com.amap.api.location.AMapLocationClient;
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
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.ChangeWorkModelItem;
import com.jalnezo.trainee.Model.ItmModelItem;
import com.jalnezo.trainee.Model.TutorModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.jalnezo.trainee.Utils.LocationUtils;
import com.jalnezo.trainee.Utils.MPermissionUtils;
import com.jalnezo.trainee.Utils.PayUtils;
import com.jalnezo.trainee.Utils.WorkIndustryUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Views are package-private because the binder in this package assigns them directly; they are
 * null until ButterKnife.bind runs in onCreateView.
 */
public class CompanyChangeDetailFragment extends BaseFragment {
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.iv_audit_status)
    ImageView ivAuditStatus;
    @Bind(R.id.tv_date)
    TextView tvDate;

    @Bind(R.id.tv_address)
    TextView tvAddress;

    @Bind(R.id.map_view)
    MapView mapView;

    @Bind(R.id.tv_reason)
    TextView tvReason;

    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.tv_jobs)
    TextView tvJobs;
    @Bind(R.id.tv_salary)
    TextView tvSalary;

    @Bind(R.id.tv_company_tutor_name)
    TextView tvCompanyTutorName;
    @Bind(R.id.tv_message)
    TextView tvCompanySendSms;
    @Bind(R.id.tv_call)
    TextView tvCompanyCall;

    @Bind(R.id.rl_approver)
    RelativeLayout rlApprover;
    @Bind(R.id.tv_tutor_name)
    TextView tvTutorName;
    @Bind(R.id.iv_tutor_avatar)
    ImageView ivTutorAvatar;

    @Bind(R.id.ll_suggestion)
    LinearLayout llSuggestion;
    @Bind(R.id.iv_reviewer_avatar)
    ImageView ivReviewerAvatar;
    @Bind(R.id.tv_reviewer_name)
    TextView tvReviewerName;
    @Bind(R.id.tv_suggestion)
    TextView tvSuggestion;

    @Bind(R.id.bt_resubmit)
    Button btResubmit;
    @Bind(R.id.bt_cancel_audit)
    Button btCancelAudit;

    private AMapLocationClient mLocationClient = null;
    /**
     * Fetched from mapView in initMapView and used by drawMarkers, so drawing before initMapView
     * has run would dereference null.
     */
    private AMap aMap;
    private MyLocationStyle myLocationStyle;

    /**
     * Server ID of the change request, read from arguments and sent as item_id by both the detail
     * and withdraw requests.
     */
    private int mItmId;
    /**
     * Formats the epoch-millisecond time as year, month, day, hour and minute, using the device's
     * default time zone.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    /**
     * Starts empty so the SMS and call buttons do nothing until updateUI stores the manager phone
     * from the reply.
     */
    private String mCompanyTutorPhone = "";
    /**
     * Entry flag from arguments. With 0, a successful withdrawal posts a list refresh and pops to
     * the root; any other value pops one back-stack entry instead. The flag is also passed on to
     * CompanyChangeFragment on resubmit.
     */
    private int mFromEnter = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super, so the fragment must be created through newInstance or
        // otherwise given arguments; without them getArguments returns null and this line throws.
        // A missing key reads as 0.
        mItmId = getArguments().getInt("itm_id");
        mFromEnter = getArguments().getInt("from_enter");
        super.onCreate(savedInstanceState);
    }

    /**
     * formEnter is stored under from_enter; both ints travel in the arguments Bundle, so they come
     * back when the fragment is recreated, unlike plain fields.
     */
    public static CompanyChangeDetailFragment newInstance(int itmId, int formEnter) {
        CompanyChangeDetailFragment fragment = new CompanyChangeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("itm_id", itmId);
        bundle.putInt("from_enter", formEnter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_change_detail, container, false);
        // Binding must precede the next lines, which read mapView, tvTitle and the other bound
        // fields.
        ButterKnife.bind(this, view);

        // The map view needs the saved state on creation, matching the onResume, onPause,
        // onSaveInstanceState and onDestroy forwards below.
        mapView.onCreate(savedInstanceState);
        initTitleView();
        initView();

        return view;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.work_change);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // The detail request is started here; its reply reaches drawMarkers, which relies on aMap
        // being set by initMapView.
        getDetail(String.valueOf(mItmId));
        initMapView();
    }

    private void initMapView() {
        // The map object is fetched only once per fragment instance.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // Zoom buttons and pinch zoom are turned off and the my-location layer is disabled, so the
        // map shows only the fixed marker. Zoom 18 is applied now and again when drawMarkers
        // centres the camera.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false); //隐藏放大缩小按钮
        uiSettings.setZoomGesturesEnabled(false); //禁止手势放大缩小

        myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
    }

    /**
     * All five wired views route here. Each branch compares the clicked view with a bound field,
     * and View does not override equals, so this is an identity check; a click on any other view
     * does nothing.
     */
    @OnClick({R.id.titlebar_left, R.id.bt_resubmit, R.id.tv_call, R.id.tv_message, R.id.bt_cancel_audit})
    public void onClick(View v) {
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (v.equals(btResubmit)) {
            //需获取定位权限
            if (Build.VERSION.SDK_INT >= 23) { // 6.0 android 定位权限申请
                // On API 23 and above the location, network, Wi-Fi and Bluetooth permissions are
                // requested first, and the change form opens only from the granted callback. Older
                // versions open it directly.
                MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // The entry flag is passed through unchanged to the change form.
                                pushFragment(CompanyChangeFragment.newInstance(mFromEnter));
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(getActivity());
                            }
                        });
            } else {
                pushFragment(CompanyChangeFragment.newInstance(mFromEnter));
            }
        } else if (v.equals(tvCompanySendSms)) { //发信息
            // An empty or null phone, as before the detail reply arrives, makes the tap a no-op.
            if (!TextUtils.isEmpty(mCompanyTutorPhone)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE,
                            new String[]{Manifest.permission.SEND_SMS},
                            new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // smsto: with ACTION_SENDTO opens a messaging app addressed to
                                    // the number; the user still writes and sends the message.
                                    Uri uri = Uri.parse("smsto:" + mCompanyTutorPhone);
                                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void onPermissionDenied() {
                                    MPermissionUtils.showTipsDialog(getActivity());
                                }
                            });
                } else {
                    Uri uri = Uri.parse("smsto:" + mCompanyTutorPhone);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    startActivity(intent);
                }
            }
        } else if (v.equals(tvCompanyCall)) { //打电话
            if (!TextUtils.isEmpty(mCompanyTutorPhone)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE,
                            new String[]{Manifest.permission.CALL_PHONE},
                            new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // the user places the call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + mCompanyTutorPhone);
                                    intent.setData(data);
                                    startActivity(intent);
                                }

                                @Override
                                public void onPermissionDenied() {
                                    MPermissionUtils.showTipsDialog(getActivity());
                                }
                            });
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mCompanyTutorPhone);
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        } else if (v.equals(btCancelAudit)) {
            // Withdraws the request immediately, with no confirmation step.
            cancelAudit(String.valueOf(mItmId));
        }
    }

    /**
     * Fetches the request by ID over GET, with the refresh indicator attached to the task.
     */
    private void getDetail(String itemId) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/itm/get";
        task.request.params.put("item_id", itemId);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only a succeeded task is handled. Any other status is ignored silently, and a
                // non-zero code shows the server message as an error toast.
                switch (task.status) {
                    case HAHttpTask.HttpTaskStatusSucceeded: {
                        HttpResult result = (HttpResult) task.result;
                        if (result.code == 0) {
                            if (result.data != null) {
                                // The reply carries three objects, itm, teacher and changework,
                                // each parsed into its own model. optJSONObject gives null for a
                                // missing key, and that null is passed on to parseJson.
                                JSONObject jItm = result.data.optJSONObject("itm");
                                ItmModelItem itemItmList = new ItmModelItem();
                                itemItmList.parseJson(jItm);

                                JSONObject jTutor = result.data.optJSONObject("teacher");
                                TutorModelItem itemTutor = new TutorModelItem();
                                itemTutor.parseJson(jTutor);

                                JSONObject jChangeWork = result.data.optJSONObject("changework");
                                ChangeWorkModelItem itemWorkChange = new ChangeWorkModelItem();
                                itemWorkChange.parseJson(jChangeWork);

                                // The UI is updated only when code is 0 and data is non-null; a
                                // success with null data leaves the screen unfilled.
                                updateUI(itemItmList, itemWorkChange, itemTutor);
                            }
                        } else {
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }

                    }
                    break;
                }
            }
        });
    }

    /**
     * Maps the audit state onto the layout. approved 0 shows the cancel button and the approver
     * row; -1 shows resubmit and the suggestion block; 1 shows resubmit and the approver row. Any
     * other value leaves those views as the layout declared them.
     */
    private void updateUI(ItmModelItem itemItmList, ChangeWorkModelItem itemChangeWork, TutorModelItem itemTutor) {
        // time must be a decimal string of epoch milliseconds, since Long.valueOf throws on
        // anything else, including null.
        Date date = new Date(Long.valueOf(itemItmList.time));
        tvDate.setText(mSdf.format(date));
        //用户头像、用户名
        ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar, ivUserAvatar);
        tvUserName.setText(LoginAccountInfo.getInstance().userName);

        if (itemItmList.approved == 0) { //审核中
            ivAuditStatus.setImageResource(R.mipmap.icon_audit);
            btResubmit.setVisibility(View.GONE);
            btCancelAudit.setVisibility(View.VISIBLE);

            rlApprover.setVisibility(View.VISIBLE);
            llSuggestion.setVisibility(View.GONE);
        } else if (itemItmList.approved == -1) { //未通过
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
            btResubmit.setVisibility(View.VISIBLE);
            btCancelAudit.setVisibility(View.GONE);

            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.VISIBLE);

            // An empty or null reviews string shows the suggestion label followed by a fixed
            // "none" text instead of the reviewer's comment.
            if (TextUtils.isEmpty(itemItmList.reviews)) {
                tvSuggestion.setText("修改意见：无");
            } else {
                tvSuggestion.setText("修改意见：" + itemItmList.reviews);
            }

        } else if (itemItmList.approved == 1) { //已通过
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
            btResubmit.setVisibility(View.VISIBLE);
            btCancelAudit.setVisibility(View.GONE);

            rlApprover.setVisibility(View.VISIBLE);
            llSuggestion.setVisibility(View.GONE);
        }

        // The teacher fills the reviewer block when the request was rejected and the approver
        // block otherwise, matching whichever of rlApprover and llSuggestion was made visible
        // above. An unknown state still writes to the approver block.
        if (itemItmList.approved == -1) { //未通过
            //审核老师信息
            tvReviewerName.setText(itemTutor.name);
            ImageLoaderUtils.loadTutorAvatar(itemTutor.avatar, ivReviewerAvatar);
        } else { //审核中或已通过
            tvTutorName.setText(itemTutor.name);
            ImageLoaderUtils.loadTutorAvatar(itemTutor.avatar, ivTutorAvatar);
        }

        tvReason.setText(itemItmList.reason);
        //公司信息
        tvCompanyName.setText(itemChangeWork.newCompanyModelItem.companyName);
        LocationUtils locationUtils = new LocationUtils(getActivity());
        // The area name looked up from the area ID is joined directly to the street address, with
        // no separator between them.
        tvCompanyAddress.setText(locationUtils.getLocationByAreaId(itemChangeWork.newCompanyModelItem.companyAreaId) + itemChangeWork.newCompanyModelItem.companyAddress);
        WorkIndustryUtils workIndustryUtils = new WorkIndustryUtils(getActivity());
        tvIndustry.setText(workIndustryUtils.getIndustryNameById(itemChangeWork.newCompanyModelItem.companyTradeId));
        tvJobs.setText(itemChangeWork.title);
        PayUtils payUtils = new PayUtils(getActivity());
        // payment arrives as a string and must parse as an int before it is used to look up the
        // pay label.
        tvSalary.setText(payUtils.getPayById(Integer.valueOf(itemChangeWork.payment)));
        //公司导师负责人信息
        tvCompanyTutorName.setText(itemChangeWork.newCompanyModelItem.companyManegerName);
        // Stored for the SMS and call branches of onClick; a null or empty value here makes those
        // branches do nothing.
        mCompanyTutorPhone = itemChangeWork.newCompanyModelItem.companyManagerPhone;
        //地点信息
        tvAddress.setText(itemChangeWork.newCoordModelItem.coordLocation);
        // Latitude and longitude arrive as strings and must parse as doubles before the map is
        // centred on them.
        drawMarkers(Double.valueOf(itemChangeWork.newCoordModelItem.coordLatitude),
                Double.valueOf(itemChangeWork.newCoordModelItem.coordLongitude));
    }

    /**
     * Each call moves the camera to the point at zoom 18 and adds one non-draggable marker with
     * the pin icon, then opens its info window; earlier markers are not removed.
     */
    private void drawMarkers(double latitude, double longitude) {
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18f);
        aMap.moveCamera(update);

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(latitude, longitude));
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_pin_two));
        markerOption.draggable(false);
        markerOption.visible(true);
        aMap.addMarker(markerOption).showInfoWindow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result on to MPermissionUtils so the listener given in onClick can be
        // answered.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Withdraws the request by ID, using the same GET pattern as getDetail. On success it
     * navigates away first, then hides the cancel button and shows a success toast; a non-zero
     * code shows the server message instead.
     */
    private void cancelAudit(String itemId) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/itm/del";
        task.request.params.put("item_id", itemId);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                switch (task.status) {
                    case HAHttpTask.HttpTaskStatusSucceeded:
                        HttpResult result = (HttpResult) task.result;
                        if (result.code == 0) {
                            if (result.data != null) {
                                //实习撤回成功
                                if (mFromEnter == 0) {
                                    int itemId = result.data.optInt("itm_id", 0);
                                    ItmModelItem itemItmList = new ItmModelItem();
                                    itemItmList.type = 100006; //实习
                                    itemItmList.id = itemId;
                                    HANotificationCenter.getInstance().postNotification("REFRESH_WORK_LIST_DATA", itemItmList);
                                    popToRootFragment();
                                } else {
                                    // Any other flag pops only the top back-stack entry, since a
                                    // null name with flags 0 removes just the most recent
                                    // transaction.
                                    FragmentManager fm = getActivity().getSupportFragmentManager();
                                    fm.popBackStack(null, 0);
                                }
                                //调整布局
                                btCancelAudit.setVisibility(View.GONE);
                                Util.showToast(getActivity(), "撤回成功", R.mipmap.icon_toast_right);

                            }
                        } else {
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each map forward checks for null because mapView is set only once onCreateView has bound
        // the views.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client only if one was set.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端。
        }
        if (mapView != null) {
            // Destroying the map view releases the map's resources, ending the lifecycle forwarded
            // since onCreateView.
            mapView.onDestroy();
        }
        if (myLocationStyle != null) {
            myLocationStyle = null;
        }
    }
}
