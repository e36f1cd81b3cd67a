/*
 * Shows a form for changing a trainee's internship company, pre-filled from the logged-in account,
 * and submits it together with the device's current position. onCreate loads the area, industry
 * and pay lookup lists, and onCreateView binds the views, fills the form, sets up the map and
 * starts a location request. The location callback stores latitude and longitude, then starts a
 * reverse geocode whose callback replaces the stored address. The three pickers each write an id
 * (area, trade, pay) kept as text, with an empty string meaning not chosen. Submit checks every
 * field and the stored position in a fixed order, sends them in one GET request, and on success
 * saves the new company id and leaves the screen.
 */
package com.jalnezo.trainee.Work;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.ItmModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.HttpUtils;
import com.jalnezo.trainee.Utils.LocationUtils;
import com.jalnezo.trainee.Utils.MPermissionUtils;
import com.jalnezo.trainee.Utils.PayUtils;
import com.jalnezo.trainee.Utils.WorkIndustryUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;
import com.midera.HAUtil.HAStringUtil;

import java.util.ArrayList;

/**
 * Registered as both the location listener and the geocode-search listener in initMapView, so both
 * callbacks arrive on this fragment.
 */
public class CompanyChangeFragment extends BaseFragment
        implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * The view fields are package-private so the binder in this package can assign them. All are
     * null until onCreateView binds them.
     */
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.sv_parent)
    ScrollView svParent;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.et_reason)
    EditText etReason;
    @Bind(R.id.tv_reason_number)
    TextView tvReasonNumber;
    @Bind(R.id.et_company_name)
    EditText etCompanyName;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.et_company_address)
    EditText etCompanyAddress;
    @Bind(R.id.tv_work)
    TextView tvWork;
    @Bind(R.id.et_work)
    EditText etWork;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.et_company_contact_name)
    EditText etCompanyContactName;
    @Bind(R.id.et_company_contact_phone)
    EditText etCompanyContactPhone;
    @Bind(R.id.bt_submit)
    Button btSubmit;

    /**
     * Obtained from mapView in initMapView. It is fetched only while still null, so a repeated
     * setup reuses the same map.
     */
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    private GeocodeSearch mGeocodeSearch;
    private PayUtils mPayUtils;
    private WorkIndustryUtils mWorkIndustryUtils;
    private LocationUtils mLocationUtils;

    private OptionsPickerView locationOptionsPopupWindow;
    private OptionsPickerView workIndustryOptionsPopupWindow;

    private OptionsPickerView payOptionsPopupWindow;

    /**
     * Three levels of names: provinces, the cities of each province, and the districts of each
     * city. Position i at one level lines up with the list at position i one level down, which the
     * location picker relies on. onCreate replaces these empty lists with LocationUtils' own
     * lists.
     */
    private ArrayList<String> mProvinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> ct = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> pcd = new ArrayList<>();

    /**
     * The last picked province, city and district names. They are used only to build the location
     * label.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;

    /**
     * The ids chosen for area, trade and pay, held as text. An empty string means not chosen and
     * stops submission at validation. initView copies them from the account when it already has a
     * company.
     */
    private String mAreaId = "";
    private String mTradeId = "";
    private String mPayId = "";

    /**
     * Created and started in initMapView. It is stopped after the first non-null location result
     * and destroyed in onDestroy.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Copied from the account in initView. They are used only to fill the two contact fields.
     */
    private String mCompanyTutorName, mCompanyTutorPhone;

    /**
     * Entry mode read from the arguments. 0 makes a successful submit post a list-refresh
     * notification and pop to the root. Any other value clears the whole back stack instead.
     */
    private int mFromEnter = 0;

    /**
     * Both coordinates stay 0.0 until a successful location callback, and checkRequestData treats
     * a 0 as no fix. mAddress first holds the address from the location result, then the
     * reverse-geocoded one if that query returns an address.
     */
    private double mLongitude;
    private double mLatitude;
    private String mAddress;

    /**
     * The entry mode goes into the arguments Bundle, so it is read back from there in onCreate
     * rather than passed as a constructor parameter.
     */
    public static CompanyChangeFragment newInstance(int fromEnter) {
        CompanyChangeFragment fragment = new CompanyChangeFragment();
        Bundle args = new Bundle();
        args.putInt("from_enter", fromEnter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read first, so the submit callback later knows which way to leave the screen.
        mFromEnter = getArguments().getInt("from_enter");
        //一级地点列表
        mLocationUtils = new LocationUtils(getActivity());
        //一级工作行业列表
        mWorkIndustryUtils = new WorkIndustryUtils(getActivity());
        //薪资模型
        mPayUtils = new PayUtils(getActivity());
        //地点
        mProvinceList = mLocationUtils.mPList;
        // These assign references, not copies. The location picker and the id lookup in its
        // listener therefore read the same nested lists that LocationUtils built.
        ct = mLocationUtils.ct;
        pcd = mLocationUtils.pcd;
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the returned view is what the container attaches.
        View view = inflater.inflate(R.layout.fragment_company_change, container, false);
        // Binding must come before any view field is used, because initTitleView, initView and
        // initMapView all touch them.
        ButterKnife.bind(this, view);
        // The MapView gets its onCreate with the saved state before initMapView calls getMap. This
        // also comes before the onResume, onPause and onDestroy forwarding further down.
        mapView.onCreate(savedInstanceState);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.work_change);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    // 初始化页面元素
    private void initView() {
        // A nonzero companyId means the account already has a company, and its stored values
        // pre-fill the form. When it is 0, every field starts empty and all three ids stay empty
        // strings.
        if (LoginAccountInfo.getInstance().companyId != 0) {
            mAreaId = String.valueOf(LoginAccountInfo.getInstance().areaId);
            etCompanyName.setText(LoginAccountInfo.getInstance().companyName);
            tvLocation.setText(mLocationUtils.getLocationByAreaId(LoginAccountInfo.getInstance().areaId));
            etCompanyAddress.setText(LoginAccountInfo.getInstance().companyAddress);
            // Trade and pay are 0 when unset. Their ids are copied only when nonzero, so an unset
            // value keeps the empty "not chosen" state instead of becoming "0".
            if (LoginAccountInfo.getInstance().tradeId != 0) {
                mTradeId = String.valueOf(LoginAccountInfo.getInstance().tradeId);
                tvWork.setText(mWorkIndustryUtils.getIndustryNameById(LoginAccountInfo.getInstance().tradeId));
            }
            etWork.setText(LoginAccountInfo.getInstance().title);
            if (LoginAccountInfo.getInstance().payment != 0) {
                mPayId = String.valueOf(LoginAccountInfo.getInstance().payment);
                tvPay.setText(mPayUtils.getPayById(LoginAccountInfo.getInstance().payment));
            }
            mCompanyTutorName = LoginAccountInfo.getInstance().companyManagerName;
            mCompanyTutorPhone = LoginAccountInfo.getInstance().companyManagerPhone;
            etCompanyContactName.setText(mCompanyTutorName);
            etCompanyContactPhone.setText(mCompanyTutorPhone);
        }

        // Of the three callbacks, only onTextChanged does any work: it refreshes the character
        // counter.
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //显示已输入字数
                int number = s.length();
                // Shows the current length against a fixed 90. For example, 37 characters displays
                // 37/90. This listener only counts; it does not stop input at 90.
                tvReasonNumber.setText(String.valueOf(number) + "/90");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Map and location setup runs last, after the form is filled, and it starts locating
        // straight away.
        initMapView();
    }

    /**
     * 初始化地图和定位
     */
    private void initMapView() {
        // getMap is called only while aMap is null; later calls keep the existing map.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Zoom buttons and pinch-zoom are both turned off, so the map stays at the level set a few
        // lines below.
        UiSettings uiSettings = aMap.getUiSettings();
        //不显示缩放控件
        uiSettings.setZoomControlsEnabled(false);
        //不能手势缩放
        uiSettings.setZoomGesturesEnabled(false);
        // Both colours set on the style have alpha 0. This makes the accuracy circle invisible, so
        // only the icon marks the position.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));// 地图缩放级别
        myLocationStyle.myLocationType(1);// 定位一次，且将视角移动到地图中心点。
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_location_one));
        // The style is applied only after all of its properties have been set above.
        aMap.setMyLocationStyle(myLocationStyle);

        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位场景为签到
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

        //地址解析
        mGeocodeSearch = new GeocodeSearch(getActivity());
        // The location callback calls getAddressByLatlng, which uses mGeocodeSearch. This listener
        // setup is what routes the reverse-geocode results to onRegeocodeSearched.
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * All five debounced controls land here, and the branch is picked by comparing the tapped view
     * with the bound fields. Each picker tap builds a new picker and replaces the reference that
     * onPause and onDestroy dismiss.
     */
    @OnClick({R.id.titlebar_left, R.id.tv_work, R.id.tv_location, R.id.tv_pay,
            R.id.bt_submit})
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(tvWork)) {
            //行业选项择器
            workIndustryOptionsPopupWindow = new OptionsPickerView<String>(getActivity());
            // industryNameList and industryIdList are parallel lists. The selected index picks the
            // label from one and the id from the other.
            workIndustryOptionsPopupWindow.setPicker(mWorkIndustryUtils.industryNameList);
            workIndustryOptionsPopupWindow.setCyclic(false);
            workIndustryOptionsPopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The picker has a single column, so only the first wheel index is meaningful.
                    mTradeId = String.valueOf(mWorkIndustryUtils.industryIdList.get(options1));

                    tvWork.setText(mWorkIndustryUtils.industryNameList.get(options1));
                }
            });
            workIndustryOptionsPopupWindow.show();
        } else if (view.equals(tvLocation)) {
            //地址选择器
            locationOptionsPopupWindow = new OptionsPickerView(getActivity());
            // Three linked wheels: province, that province's cities, and that city's districts,
            // fed from the nested lists.
            locationOptionsPopupWindow.setPicker(mProvinceList, ct, pcd, true);
            locationOptionsPopupWindow.setCyclic(false);
            locationOptionsPopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The same indices are used for the name lists and for the models in
                    // LocationUtils.mProvinceList. The two structures must therefore be in the
                    // same order.
                    mProvince = mProvinceList.get(options1);
                    mCity = ct.get(options1).get(option2);
                    //有区县级时取区县，没有时取城市
                    if (pcd.get(options1).get(option2).size() > 0) {
                        // A city that has districts yields the district name and the district's
                        // id. A city with none yields an empty district and the city's own id. For
                        // example, picking 2,0,3 under a city with four districts stores the id of
                        // district 3.
                        mDistrict = pcd.get(options1).get(option2).get(options3);
                        mAreaId = mLocationUtils
                                .mProvinceList.get(options1).getCityList().get(option2).getAreaModelList().get(options3).getId();
                    } else {
                        // With no district level, the third wheel index is ignored and the label
                        // ends at the city.
                        mDistrict = "";
                        mAreaId = mLocationUtils
                                .mProvinceList.get(options1).getCityList().get(option2).getId();
                    }
                    //省市区，省市
                    if (mProvince.equals(mCity)) {
                        // When the province and city names are equal, the city is left out.
                        // Province A, city A, district D shows AD; province A, city B, district D
                        // shows ABD.
                        tvLocation.setText(mProvince + mDistrict);
                    } else {
                        tvLocation.setText(mProvince + mCity + mDistrict);
                    }
                }
            });
            locationOptionsPopupWindow.show();

        } else if (view.equals(tvPay)) {
            //薪资选项择器
            payOptionsPopupWindow = new OptionsPickerView<String>(getActivity());
            // A single-column picker of pay labels.
            payOptionsPopupWindow.setPicker(mPayUtils.payList);
            payOptionsPopupWindow.setCyclic(false);
            payOptionsPopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The pay id comes from PayUtils by index rather than from a parallel id list.
                    mPayId = mPayUtils.getIdByIndex(options1);
                    tvPay.setText(mPayUtils.payList.get(options1));
                }
            });
            payOptionsPopupWindow.show();
        } else if (view.equals(btSubmit)) {
            // Submit only starts validation here. The request is sent from checkRequestData once
            // every check passes.
            checkRequestData();
        }
    }

    /**
     * 验证填写信息，全部通过且定位成功后提交
     */
    private void checkRequestData() {
        //公司名称
        String companyName = etCompanyName.getText().toString().trim();
        //公司详细地址
        String companyAddress = etCompanyAddress.getText().toString().trim();
        //工作岗位
        String work = etWork.getText().toString().trim();
        //变更原因
        String reason = etReason.getText().toString().trim();
        //企业联系人姓名
        String contactName = etCompanyContactName.getText().toString().trim();
        //企业联系人手机号码
        String contactPhone = etCompanyContactPhone.getText().toString().trim();

        // Checks run in this order and stop at the first failure, showing one toast. The text
        // inputs were trimmed, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(companyName)) {
            Util.showToast(getActivity(), "请输入公司名称", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            Util.showToast(getActivity(), "请填写变更原因", R.mipmap.icon_toast_error);
            return;
        }
        // The three ids come from the pickers or the account, not from text fields, so they are
        // checked as stored.
        if (TextUtils.isEmpty(mAreaId)) {
            Util.showToast(getActivity(), "请选择公司所在地", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(companyAddress)) {
            Util.showToast(getActivity(), "请输入公司详细地址", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(mTradeId)) {
            Util.showToast(getActivity(), "请选择实习行业", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(work)) {
            Util.showToast(getActivity(), "请填写具体工作岗位", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(mPayId)) {
            Util.showToast(getActivity(), "请选择实习薪资", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(contactName)) {
            Util.showToast(getActivity(), "请填写企业联系人姓名", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            Util.showToast(getActivity(), "请填写企业联系人手机号码", R.mipmap.icon_toast_error);
            return;
        }

        // The format check comes after the empty check. An empty phone therefore gets the "fill
        // in" message, not the "incorrect number" one.
        if (!HAStringUtil.isPhone(contactPhone)) {
            Util.showToast(getActivity(), "请填写正确企业联系人手机号码", R.mipmap.icon_toast_error);
            return;
        }

        // A coordinate of exactly 0 means no successful location result has arrived, and an empty
        // mAddress means no address came back. This check runs last, so form errors are reported
        // before a missing fix.
        if (mLongitude == 0 || mLatitude == 0 || TextUtils.isEmpty(mAddress)) {
            Util.showToast(getActivity(), "定位失败，请定位成功后提交", R.mipmap.icon_toast_error);
            return;
        }

        // Coordinates go out as String.valueOf of the doubles. mAddress is whichever address was
        // stored last, from the location result or the reverse geocode.
        submitCheckInAddress(
                LoginAccountInfo.getInstance().userId,
                String.valueOf(mLongitude),
                String.valueOf(mLatitude),
                reason,
                companyName,
                mAreaId,
                mTradeId,
                companyAddress,
                contactName,
                contactPhone,
                mPayId,
                work,
                mAddress
        );
    }

    /**
     * 变更公司
     *
     * @param studentId    学生id
     * @param lng          经度
     * @param lat          纬度
     * @param reason       变更原因
     * @param company      企业名称
     * @param areaId       公司所在地id
     * @param tradeId      实习行业id
     * @param addr         公司详细地址
     * @param manager      企业联系人姓名
     * @param phone        企业联系人手机号
     * @param payment      实习薪资
     * @param title        具体工作岗位
     * @param location     地址
     */
    private void submitCheckInAddress(String studentId,
                                         String lng,
                                         String lat,
                                         String reason,
                                         String company,
                                         String areaId,
                                         String tradeId,
                                         String addr,
                                         String manager,
                                         String phone,
                                         String payment,
                                         String title,
                                         String location) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/changecheckin/add";
        task.addFilter(refreshIndicator);
        // Each form value is sent under its own server parameter name. The contact name goes as
        // manager and the contact phone as phone.
        task.request.params.put("student_id", studentId);
        task.request.params.put("lng", lng);
        task.request.params.put("lat", lat);
        task.request.params.put("reason", reason);
        task.request.params.put("company", company);
        task.request.params.put("manager", manager);
        task.request.params.put("phone", phone);
        task.request.params.put("area_id", areaId);
        task.request.params.put("trade_id", tradeId);
        task.request.params.put("addr", addr);
        task.request.params.put("title", title);
        task.request.params.put("payment", payment);
        task.request.params.put("location", location);

        // The task goes out as GET with the thirteen parameters set above.
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only a succeeded task is handled; for any other status this callback does
                // nothing.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    // Code 0 means success. Any other code shows the server's message and leaves
                    // the form as it was.
                    if (result.code == 0) {
                        // org.json's optInt returns 0 when comp_id is missing or not numeric, and
                        // that value is saved as the account's company id.
                        int companyId = result.data.optInt("comp_id");
                        LoginAccountInfo.getInstance().companyId = companyId;
                        LoginAccountInfo.getInstance().save();
                        Util.showToast(getActivity(), "提交成功", R.mipmap.icon_toast_right);
                        //提交成功后需要更新上个页面的实习列表页面
                        int itmId = result.data.optInt("itm_id");
                        ItmModelItem model = new ItmModelItem();
                        model.type = 100006;
                        model.id = itmId;
                        // Entry mode 0 posts the returned itm_id, so the list below can refresh,
                        // then returns to the root. Any other mode clears the whole back stack
                        // without posting.
                        if (mFromEnter == 0) {
                            HANotificationCenter.getInstance().postNotification("REFRESH_WORK_LIST_DATA", model);
                            popToRootFragment();
                        } else {
                            // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every
                            // entry on the back stack.
                            getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result is ignored and leaves the client running. Otherwise location is stopped
        // after either branch, so only one result is used per start.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                Log.e("AmapError", aMapLocation.toString());
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                // Only latitude, longitude and the address are kept; the results of the other
                // getters in this block are discarded.
                mLatitude = aMapLocation.getLatitude();//获取纬度
                mLongitude = aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                aMapLocation.getProvince(); //省信息
                aMapLocation.getCity(); //城市信息
                aMapLocation.getDistrict(); //城区信息
                aMapLocation.getStreet(); //街道信息
                aMapLocation.getStreetNum(); //街道门牌号信息
                mAddress = aMapLocation.getAddress();//详细地址
                aMapLocation.getCityCode();//获取当前城市编码
                aMapLocation.getAdCode();//获取当前区域编码
                aMapLocation.getAoiName();   //获取当前定位点的AOI信息
                aMapLocation.getBuildingId();    //获取当前室内定位的建筑物Id
                aMapLocation.getFloor();   // 获取当前室内定位的楼层
                aMapLocation.getGpsAccuracyStatus();   //获取GPS的当前状态
                // Starts an asynchronous reverse geocode of this fix. Its callback replaces
                // mAddress and shows it in tvAddress.
                getAddressByLatlng(new LatLng(mLatitude, mLongitude));

                // A successful fix makes the submit button clickable and gives it the blue normal
                // background.
                btSubmit.setClickable(true);
                btSubmit.setBackgroundResource(R.drawable.button_blue_normal_bg);
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // Every failure code is uploaded with a "Company" prefix and shows a toast, except
                // 12. Code 12 shows the permission tips dialog and leaves the screen without
                // uploading.
                switch (aMapLocation.getErrorCode()) {
                    case 11:
                        HttpUtils.uploadAMapErrorCode(getActivity(),"Company==ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        Util.showToast(getActivity(), "请检查是否安装SIM卡。", R.mipmap.icon_toast_error);
                        break;
                    case 12:
                        MPermissionUtils.showTipsDialog(getActivity());
                        popFragment();
                        Util.showToast(getActivity(), "缺少定位权限,请在设备的设置中开启app的定位权限。", R.mipmap.icon_toast_error);
                        break;
                    case 14:
                        HttpUtils.uploadAMapErrorCode(getActivity(),"Company==ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        Util.showToast(getActivity(), "定位失败，由于手机当前GPS信号差。", R.mipmap.icon_toast_error);
                        break;
                    case 18:
                        HttpUtils.uploadAMapErrorCode(getActivity(),"Company==ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        Util.showToast(getActivity(), "定位失败，由于手机WIFI功能被关闭同时设置为飞行模式。", R.mipmap.icon_toast_error);
                        break;
                    case 19:
                        HttpUtils.uploadAMapErrorCode(getActivity(),"Company==ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        Util.showToast(getActivity(), "定位失败，由于手机没插sim卡且WIFI功能被关闭", R.mipmap.icon_toast_error);
                        break;
                    default:
                        HttpUtils.uploadAMapErrorCode(getActivity(),"Company==ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        Util.showToast(getActivity(), "定位失败，请稍后重试。", R.mipmap.icon_toast_error);
                        break;

                }
            }
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onResume() {
        // Each MapView lifecycle call is forwarded after the fragment's own. mapView is null until
        // onCreateView has bound it, which is what the null checks guard.
        super.onResume();

        //在activity执行onResume时调用mapView.onResume ()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Open pickers are dismissed on pause. Each reference stays null until its control has
        // been tapped at least once.
        if (locationOptionsPopupWindow != null) {
            locationOptionsPopupWindow.dismiss();
        }

        if (workIndustryOptionsPopupWindow != null) {
            workIndustryOptionsPopupWindow.dismiss();
        }
        if (payOptionsPopupWindow != null) {
            payOptionsPopupWindow.dismiss();
        }
        if (mapView != null) {
            //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown stops and destroys the location client first, then dismisses the pickers, then
        // destroys the map.
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (locationOptionsPopupWindow != null) {
            locationOptionsPopupWindow.dismiss();
        }

        if (workIndustryOptionsPopupWindow != null) {
            workIndustryOptionsPopupWindow.dismiss();
        }
        if (payOptionsPopupWindow != null) {
            payOptionsPopupWindow.dismiss();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Drops the style reference. A new initMapView call would build a fresh style anyway.
        if (myLocationStyle != null) {
            myLocationStyle = null;
        }
    }

    /**
     * 根据经纬度逆地理编码获取地址
     */
    private void getAddressByLatlng(LatLng latLng) {
        //逆编码地址
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude,
                latLng.longitude);
        //第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500,
                "autonavi");
        // The query uses this fix, a 500-metre range and the coordinate-type string. Its result
        // arrives in onRegeocodeSearched.
        mGeocodeSearch.getFromLocationAsyn(query);

    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // A null result or null address keeps the address from the location callback. rCode itself
        // is not checked.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        // The formatted address overwrites the one from the location result, so it is the one that
        // gets submitted.
        mAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        tvAddress.setText(mAddress);
    }

    /**
     * Forward geocoding is never requested, so this callback is left empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
