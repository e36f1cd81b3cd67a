/*
 * Shows one submitted accommodation application and lets the student withdraw it or open a new
 * application form. newInstance stores type, item id and entry source in the arguments, and
 * onCreate reads them back. onCreateView then binds the views, starts the map's lifecycle,
 * requests the detail from the server and configures the map. When the response succeeds, updateUI
 * fills in the fields, picks which buttons and tutor panels to show from the approval state, fills
 * the picture grid and centers the map on a pin. The fragment's resume, pause, save and destroy
 * callbacks are forwarded to the map view.
 */
package com.jalnezo.trainee.Work.New;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.PictureGridAdapter;
import com.jalnezo.trainee.CustomerViews.NoScrollGridView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.IndependentAccommodationModelItem;
import com.jalnezo.trainee.Model.ItmModelItem;
import com.jalnezo.trainee.Model.TutorModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndependentAccommodationDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener {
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
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.tv_accommodation_type)
    TextView tvAccommodationType;
    @Bind(R.id.grid_view)
    NoScrollGridView gridView;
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

    /**
     * Request code passed when the photo preview activity is started from the picture grid.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;

    private PictureGridAdapter mPictureGridAdapter;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    /**
     * Application type read from the arguments; it is passed unchanged to the resubmit form and
     * into the refresh notification after a withdrawal.
     */
    private int mType;
    /**
     * Entry source read from the arguments; cancelAudit navigates one way for 0 and another for
     * every other value, and resubmit forwards it to the form.
     */
    private int mFromEnter = 0;
    /**
     * Set from the response's request flag in getDetail; updateUI shows the resubmit button only
     * when this is true.
     */
    private boolean isResubmit = false;
    private int mItmId;
    /**
     * Picture URLs filled by getDetail. The grid adapter and the preview intent receive this same
     * list, so a tapped grid position selects the same URL in the preview.
     */
    private ArrayList<String> mPicUrlList = new ArrayList<String>();

    private AMapLocationClient mLocationClient = null;  //定位发起端

    /**
     * Arguments go into the Bundle so they survive the system recreating the fragment; onCreate
     * reads them back with the same keys, and a missing key reads as 0.
     */
    public static IndependentAccommodationDetailFragment newInstance(int type, int itmId, int fromEnter) {
        IndependentAccommodationDetailFragment fragment = new IndependentAccommodationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("itm_id", itmId);
        bundle.putInt("from_enter", fromEnter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be built through newInstance, because otherwise getArguments()
        // returns null.
        mType = getArguments().getInt("type");
        mItmId = getArguments().getInt("itm_id");
        mFromEnter = getArguments().getInt("from_enter");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_indpendent_accommodation_detail, container, false);
        ButterKnife.bind(this, rootView);
        // The MapView must receive onCreate before initMapView calls getMap; passing the saved
        // state restores what onSaveInstanceState stored for the map.
        mapView.onCreate(savedInstanceState);
        initTitleView();
        initView();
        return rootView;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.independent_accommodation_apply);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // getDetail's completion listener ends in drawMarkers, which uses the aMap that
        // initMapView sets here.
        getDetail(String.valueOf(mItmId));
        initMapView();
    }

    /**
     * Fetches the map only once and reuses it on later calls. Turns off the zoom buttons, zoom
     * gestures and the my-location layer, then zooms to level 18 without a position; drawMarkers
     * later recenters at that same zoom.
     */
    private void initMapView() {
        if (aMap == null) {
            aMap = mapView.getMap();

        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        aMap.setMyLocationEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
    }

    /**
     * Tells the sender apart by comparing it with the bound fields. Back pops this fragment,
     * resubmit pushes the application form with the same type and entry source, and cancel sends
     * the withdrawal for this item.
     */
    @OnClick({R.id.titlebar_left, R.id.bt_resubmit, R.id.bt_cancel_audit})
    public void onClick(View v) {
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (v.equals(btResubmit)) {
            pushFragment(IndependentAccommodationFragment.newInstance(mType, mFromEnter));
        } else if (v.equals(btCancelAudit)) {
            cancelAudit(String.valueOf(mItmId));
        }
    }

    /**
     * 请求实习详情
     *
     * @param itmId
     */
    private void getDetail(String itmId) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.app.example:8080/fieldwork/api/student/itm/get";
        // A GET whose only parameter is item_id; cancelAudit builds the same request shape against
        // a different path.
        task.request.params.put("item_id", itmId);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only a succeeded task with code 0 and non-null data updates the screen. A
                // nonzero code shows the server message as an error toast, and other task statuses
                // change nothing on screen.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        if (result.data != null) {
                            // optBoolean returns false when the key is absent, so resubmission
                            // stays off unless the response enables it.
                            isResubmit = result.data.optBoolean("request");
                            JSONObject itmJsonObject = result.data.optJSONObject("itm");
                            ItmModelItem itmModelItem = new ItmModelItem();
                            itmModelItem.parseJson(itmJsonObject);

                            JSONObject independentAccommodationJsonObject = result.data.optJSONObject("selflodging");
                            IndependentAccommodationModelItem independentAccommodationModelItem = new IndependentAccommodationModelItem();
                            independentAccommodationModelItem.parseJson(independentAccommodationJsonObject);

                            JSONObject tutorJsonObject = result.data.optJSONObject("teacher");
                            TutorModelItem tutorModelItem = new TutorModelItem();
                            tutorModelItem.parseJson(tutorJsonObject);

                            // Each array element is an object whose url field is appended. The
                            // URLs are added to the existing list rather than replacing it, and
                            // optString yields an empty string when url is missing.
                            JSONArray picJsonArray = result.data.optJSONArray("itmfile");
                            String url = null;
                            if (picJsonArray != null && picJsonArray.length() > 0) {
                                for (int i = 0; i < picJsonArray.length(); i++) {
                                    url = picJsonArray.optJSONObject(i).optString("url");
                                    mPicUrlList.add(url);
                                }
                            }

                            //是否只能申请一次 1==只能一次
                            int onetime = result.data.optInt("onetime", 1);

                            updateUI(itmModelItem, independentAccommodationModelItem, tutorModelItem, mPicUrlList, onetime);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == HAHttpTask.HttpTaskStatusFailed) {

                } else {
                    int xx = task.status;
                }
            }
        });
    }

    /**
     * The avatar and name shown come from the logged-in account, not from the response. Visibility
     * is set only for approval values 0, -1 and 1; any other value leaves the buttons and panels
     * as the layout inflated them.
     */
    private void updateUI(ItmModelItem itmModelItem, IndependentAccommodationModelItem modelItem, TutorModelItem tutorModelItem,List<String> picUrlList, int onetime) {
        tvDate.setText(DateUtils.stampToStrDate(itmModelItem.time, "yyyy年MM月dd日 HH:mm"));
        ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar, ivUserAvatar);
        tvUserName.setText(LoginAccountInfo.getInstance().userName);
        // Location and address are concatenated with nothing between them.
        tvLocation.setText(modelItem.location + modelItem.address);
        // Type 1 gets one fixed label; every other value, including 0, gets the other label.
        if (modelItem.type == 1) {
            tvAccommodationType.setText("单位安排");
        } else {
            tvAccommodationType.setText("自主住宿");
        }


        if (itmModelItem.approved == 0) {  //审核中
            ivAuditStatus.setImageResource(R.mipmap.icon_audit);
            btResubmit.setVisibility(View.GONE);
            btCancelAudit.setVisibility(View.VISIBLE);
            rlApprover.setVisibility(View.VISIBLE);
            llSuggestion.setVisibility(View.GONE);
        } else if (itmModelItem.approved == -1) {//审核失败
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
            // When the flag is false, this branch leaves the resubmit button with whatever
            // visibility it already had.
            if (isResubmit) {
                btResubmit.setVisibility(View.VISIBLE);
            }
            btCancelAudit.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(itmModelItem.reviews)) {
                tvSuggestion.setText("修改意见：无");
            } else {
                tvSuggestion.setText("修改意见：" + itmModelItem.reviews);
            }
        } else if (itmModelItem.approved == 1) { //审核通过
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
            btResubmit.setVisibility(View.GONE);
            btCancelAudit.setVisibility(View.GONE);
            rlApprover.setVisibility(View.VISIBLE);
            llSuggestion.setVisibility(View.GONE);

            // Both conditions must hold: with isResubmit true and onetime 0 the button appears,
            // but with onetime 1 (also the default) it stays hidden.
            if (isResubmit && onetime != 1) {
                btResubmit.setVisibility(View.VISIBLE);
            }
        }

        // A rejected application puts the tutor in the reviewer row inside the suggestion panel;
        // otherwise the tutor goes in the approver row. Each matches the panel made visible above.
        if (itmModelItem.approved == -1) {
            tvReviewerName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar, ivReviewerAvatar);
        } else {
            tvTutorName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar, ivTutorAvatar);
        }

        // The adapter receives the same list object that onItemClick later hands to the preview.
        mPictureGridAdapter = new PictureGridAdapter(getActivity(), picUrlList);
        gridView.setAdapter(mPictureGridAdapter);
        gridView.setOnItemClickListener(this);

        // Centers the map on the application's coordinates and places the pin there.
        drawMarkers(Double.valueOf(modelItem.latitude), Double.valueOf(modelItem.longitude));
    }


    /**
     * Moves the camera straight to the point at zoom 18 and adds a non-draggable pin with its info
     * window open. Each call adds another marker and leaves earlier ones in place.
     */
    private void drawMarkers(double lat, double lng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 18);
        aMap.moveCamera(cameraUpdate);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(lat, lng));
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_pin_two));
        markerOption.draggable(false);
        markerOption.visible(true);
        Marker marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
    }


    /**
     * Sends the withdrawal for this item, then leaves the screen. With entry source 0 it posts
     * REFRESH_WORK_LIST_DATA carrying a model built from mType and the returned itm_id (0 if
     * absent), then returns to the root fragment. Any other entry source pops one back-stack entry
     * instead.
     */
    private void cancelAudit(String itemId) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.app.example:8080/fieldwork/api/student/itm/del";
        task.request.params.put("item_id", itemId);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        if (result.data != null) {
                            if (mFromEnter == 0) {
                                int itmId = result.data.optInt("itm_id", 0);
                                ItmModelItem itmModelItem = new ItmModelItem();
                                itmModelItem.type = mType;
                                itmModelItem.id = itmId;
                                HANotificationCenter.getInstance().postNotification("REFRESH_WORK_LIST_DATA", itmModelItem);
                                popToRootFragment();
                            } else {
                                //消除fragment在activityStack中的引用
                                getActivity().getSupportFragmentManager().popBackStack(null, 0);
                            }
                            // Runs after the navigation call, hiding the withdraw button and
                            // showing the success toast through this fragment's activity.
                            btCancelAudit.setVisibility(View.GONE);
                            Util.showToast(getActivity(), "撤回成功", R.mipmap.icon_toast_right);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == HAHttpTask.HttpTaskStatusFailed) {

                } else {
                    int xx = task.status;
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the preview over the whole URL list, starting at the tapped position.
        PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
        intent.setCurrentItem(position);
        intent.setPhotoPaths(mPicUrlList);
        startActivityForResult(intent, REQUEST_PREVIEW_CODE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mapView is null until onCreateView binds it, so this forward and the ones below skip the
        // map in that case.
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
        // Stops and releases the location client only if one was created, then destroys the map
        // view so it can free its resources.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (myLocationStyle != null) {
            myLocationStyle = null;
        }
    }
}
