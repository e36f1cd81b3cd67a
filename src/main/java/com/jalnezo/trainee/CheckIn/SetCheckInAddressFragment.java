/*
 * Screen where a trainee registers their first check-in company together with the device's current
 * location. onCreate loads the region, industry and pay lists. onCreateView binds the views and
 * starts a one-shot, high-accuracy location request. onLocationChanged stores the coordinates and
 * raw address, stops the client and starts a reverse-geocode lookup. onRegeocodeSearched then
 * replaces the address with the formatted one. Pickers opened from onClick fill the area, industry
 * and pay ids. The submit button validates every field plus that fix, then sends one GET request;
 * on success it stores the company id, posts a refresh notification and pops the fragment.
 */
package com.jalnezo.trainee.CheckIn;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

public class SetCheckInAddressFragment extends BaseFragment implements AMapLocationListener,GeocodeSearch.OnGeocodeSearchListener {
	@Bind(R.id.refresh_indicator)
	RefreshIndicator refreshIndicator;

	//---Title View---
	@Bind(R.id.titlebar_title) TextView tvTitle;
	@Bind(R.id.titlebar_left) ImageView ivTitleBarLeft;
	//------

	@Bind(R.id.sv_parent)
	ScrollView svParent;
	//------


	//--MapView---
	@Bind(R.id.tv_address)
	TextView tvAddress;
	@Bind(R.id.map_view)
	MapView mapView;
	/**
	 * Obtained lazily from mapView in initMapView, so it exists only after onCreateView has run.
	 */
	private AMap aMap;
	private MyLocationStyle myLocationStyle;

	//高德定位
	private LocationUtils mLocationUtils;
	private WorkIndustryUtils mWorkIndustryUtils;
	private PayUtils mPayUtils;
	private AMapLocationClient mLocationClient = null;
	private AMapLocationClientOption mLocationOption = null;
	//经纬度
	private double mLatitude = 0.0;
	/**
	 * With mLatitude, 0.0 means no usable fix yet; checkRequestData refuses to submit while either
	 * coordinate is exactly zero.
	 */
	private double mLongitude = 0.0;
	/**
	 * Set first from the location result, then overwritten by the reverse-geocoded formatted
	 * address when that lookup succeeds; an empty value blocks submission.
	 */
	private String mAddress = "";

//	地址选择器
	private OptionsPickerView optionsPopupWindow;
	private OptionsPickerView workIndustryOptionsPopupWindow;
	private OptionsPickerView payOptionsPopupWindow;

	/**
	 * Three parallel levels for the region picker: provinces, cities per province, and districts
	 * per city. Index i of one level lines up with index i of the next, so selection indexes can
	 * be used directly.
	 */
	private ArrayList<String> mProvinceList = new ArrayList<>();
	private ArrayList<ArrayList<String>> ct = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<String>>> pcd = new ArrayList<>();
	private String mProvince;
	private String mCity;
	private String mDistrict;

	//	----地址编码、地址反编码-----
	private GeocodeSearch mGeocodeSearch;


	@Bind(R.id.et_company_name)
	EditText etCompanyName;
	@Bind(R.id.tv_location) TextView tvLocation;
	@Bind(R.id.et_company_address) EditText etCompanyAddress;
	@Bind(R.id.tv_work) TextView tvWork;
	@Bind(R.id.et_work) EditText etWork;
	@Bind(R.id.tv_pay) TextView tvPay;
	@Bind(R.id.et_company_contact_name) EditText etCompanyContactName;
	@Bind(R.id.et_company_contact_phone) EditText etCompanyContactPhone;

	@Bind(R.id.bt_submit) Button btSubmit;

	/**
	 * Empty string means nothing chosen yet; each is filled only by its picker's confirm callback
	 * and checked before submitting.
	 */
	private String mAreaId = "";
	private String mTradeId = "";
	private String mPayId = "";


	/**
	 * The picker lists are taken as the same list objects held by mLocationUtils, not copies. Area
	 * ids are read back from mLocationUtils.mProvinceList with the same indexes.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		mLocationUtils = new LocationUtils(getActivity());
		mWorkIndustryUtils = new WorkIndustryUtils(getActivity());
		mPayUtils = new PayUtils(getActivity());

		this.mProvinceList = mLocationUtils.mPList;
		this.ct = mLocationUtils.ct;
		this.pcd = mLocationUtils.pcd;
		super.onCreate(savedInstanceState);
	}

	public static SetCheckInAddressFragment newInstance() {
		SetCheckInAddressFragment fragment = new SetCheckInAddressFragment();
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// mapView must receive onCreate with the saved state right after binding, before
		// initMapView asks it for the map.
		View contentView = inflater.inflate(R.layout.fragment_set_checkin_address, container, false);
		ButterKnife.bind(this, contentView);
		mapView.onCreate(savedInstanceState);

		initTitleBar();
		initView();

		return contentView;
	}

	private void initTitleBar()
	{
		tvTitle.setText(R.string.set_checkin_address);
		ivTitleBarLeft.setImageResource(R.mipmap.back);
	}

	private void initView() {
		svParent.setVisibility(View.VISIBLE);

		initMapView();
	}

	private void initMapView()
	{
		// Reuses an existing map if present; otherwise asks the freshly bound mapView for one.
		if (aMap == null) {
			aMap = mapView.getMap();
		}

		UiSettings mUiSettings = aMap.getUiSettings();

		/**隐藏缩放控件*/
		mUiSettings.setZoomControlsEnabled(false);
		/**关闭地图缩放手势*/
		mUiSettings.setZoomGesturesEnabled(false);

		myLocationStyle = new MyLocationStyle();

		// 自定义精度范围的圆形边框颜色
		myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
		// 设置圆形的填充颜色
		myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

		aMap.setMyLocationEnabled(true);
		aMap.moveCamera(CameraUpdateFactory.zoomTo(18));

		/**设置定位蓝点模式**/
		myLocationStyle.myLocationType(1);
		/**显示定位蓝点**/
		myLocationStyle.showMyLocation(true);
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.mipmap.icon_location_one));
		aMap.setMyLocationStyle(myLocationStyle);

		//初始化定位
		mLocationClient = new AMapLocationClient(getActivity());
		//设置定位回调监听
		mLocationClient.setLocationListener(this);
		// Single fix, most accurate result, with the address included; onLocationChanged stops the
		// client after the first non-null result.
		mLocationOption = new AMapLocationClientOption();

		//设置一些参数
		//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//定位场景为签到
		mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
		//单次定位最准确
		mLocationOption.setOnceLocationLatest(true);
		//设置需要返回地址信息
		mLocationOption.setNeedAddress(true);

		//给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		//启动定位
		mLocationClient.startLocation();


		// The geocoder must exist before a location arrives, because onLocationChanged calls
		// getAddressByLatlng, which uses it right away.
		mGeocodeSearch = new GeocodeSearch(getActivity());
		mGeocodeSearch.setOnGeocodeSearchListener(this);
	}


	/**
	 * Compares the clicked view with the bound fields. Each picker branch builds a new picker on
	 * every tap, replacing the field that onPause later dismisses.
	 */
	@OnClick({R.id.titlebar_left, R.id.tv_location, R.id.tv_work, R.id.tv_pay, R.id.bt_submit})
	public void onClick(View v)
	{
		if(v.equals(ivTitleBarLeft))
		{
			this.popFragment();
		}
//		选择地区
		else if(v.equals(tvLocation))
		{
			optionsPopupWindow = new OptionsPickerView(getActivity());
			//显示省、市、区三级列表
			optionsPopupWindow.setPicker(this.mProvinceList, this.ct, this.pcd, true);
			optionsPopupWindow.setCyclic(false);
			//监听确定选择按钮
			optionsPopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					mProvince = mProvinceList.get(options1);
					mCity = ct.get(options1).get(option2);
					if(pcd.get(options1).get(option2).size()>0)
					{
						mDistrict = pcd.get(options1).get(option2).get(options3);
						mAreaId = mLocationUtils.mProvinceList.get(options1).getCityList().get(option2).getAreaModelList().get(options3).getId();
					}
					else
					{
						mDistrict = "";
						mAreaId = mLocationUtils.mProvinceList.get(options1).getCityList().get(option2).getId();
					}
					// When province and city have the same name, the city is left out of the label
					// to avoid showing it twice; the label then reads province, space, district.
					if(mProvince.equals(mCity))
					{
						tvLocation.setText(mProvince +" "+ mDistrict);
					}
					else
					{
						tvLocation.setText(mProvince +" "+ mCity +" "+ mDistrict);
					}
				}
			});
			optionsPopupWindow.show();
		}
		else if(v.equals(tvWork))
		{
			workIndustryOptionsPopupWindow = new OptionsPickerView(getActivity());
			workIndustryOptionsPopupWindow.setPicker(mWorkIndustryUtils.industryNameList);
			workIndustryOptionsPopupWindow.setCyclic(false);
			//监听确定选择按钮
			workIndustryOptionsPopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					// The industry id is taken from the id list at the same index as the chosen
					// name and stored as text.
					mTradeId = String.valueOf(mWorkIndustryUtils.industryIdList.get(options1));
					tvWork.setText(mWorkIndustryUtils.industryNameList().get(options1));
				}
			});
			workIndustryOptionsPopupWindow.show();
		}
		else if(v.equals(tvPay))
		{
			payOptionsPopupWindow = new OptionsPickerView(getActivity());
			payOptionsPopupWindow.setPicker(mPayUtils.payList);
			payOptionsPopupWindow.setCyclic(false);
			//监听确定选择按钮
			payOptionsPopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					// PayUtils maps the picker index to its pay id; the label shows the text at
					// that index.
					mPayId = mPayUtils.getIdByIndex(options1);
					tvPay.setText(mPayUtils.payList.get(options1));
				}
			});
			payOptionsPopupWindow.show();
		}
		else if(v.equals(btSubmit))
		{
			checkRequestData();
		}
	}

	/**
	 * Checks run in form order, and the first failing one shows its own toast and stops. The
	 * location check comes last, so form errors are reported before a missing fix.
	 */
	private void checkRequestData() {
		String companyName = etCompanyName.getText().toString().trim();
		String companyAddress = etCompanyAddress.getText().toString().trim();
		String work = etWork.getText().toString().trim();
		String companyContactName = etCompanyContactName.getText().toString().trim();
		String companyContactPhone = etCompanyContactPhone.getText().toString().trim();

		if(TextUtils.isEmpty(companyName))
		{
			Util.showToast(getActivity(), "请输入公司名称", R.mipmap.icon_toast_error);
			return;
		}
		if(TextUtils.isEmpty(this.mAreaId))
		{
			Util.showToast(getActivity(), "请选择公司所在地", R.mipmap.icon_toast_error);
			return;
		}
		if(TextUtils.isEmpty(companyAddress))
		{
			Util.showToast(getActivity(), "请输入公司详细地址", R.mipmap.icon_toast_error);
			return;
		}
		if(TextUtils.isEmpty(this.mTradeId))
		{
			Util.showToast(getActivity(), "请选择实习行业", R.mipmap.icon_toast_error);
			return;
		}
		if(TextUtils.isEmpty(work))
		{
			Util.showToast(getActivity(), "请填写具体工作岗位", R.mipmap.icon_toast_error);
			return;
		}
		if(TextUtils.isEmpty(this.mPayId))
		{
			Util.showToast(getActivity(), "请选择实习薪资", R.mipmap.icon_toast_error);
			return;
		}
		if(TextUtils.isEmpty(companyContactName))
		{
			Util.showToast(getActivity(), "请填写企业联系人姓名", R.mipmap.icon_toast_error);
			return;
		}
		if(TextUtils.isEmpty(companyContactPhone))
		{
			Util.showToast(getActivity(), "请填写企业联系人手机号码", R.mipmap.icon_toast_error);
			return;
		}
		// Non-empty is not enough: the phone must also pass HAStringUtil.isPhone.
		if(!HAStringUtil.isPhone(companyContactPhone))
		{
			Util.showToast(getActivity(), "请填写正确企业联系人手机号码", R.mipmap.icon_toast_error);
			return;
		}
		if(this.mLongitude==0 || this.mLatitude==0 || TextUtils.isEmpty(this.mAddress))
		{
			Util.showToast(getActivity(), "定位失败，请定位成功后提交。", R.mipmap.icon_toast_error);
			return;
		}
		// The longitude and latitude doubles are sent as their decimal text, and the reason is a
		// fixed string for the first check-in.
		this.submitCheckInAddress(LoginAccountInfo.getInstance().userId,
				String.valueOf(this.mLongitude),
				String.valueOf(this.mLatitude),
				"首次签到",
				companyName,
				mAreaId,
				mTradeId,
				companyAddress,
				companyContactName,
				companyContactPhone,
				mPayId,
				work,
				this.mAddress);
	}

	/**
	 * 定位after
	 * @param aMapLocation
	 */
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// A null result is ignored, and the client is then left running. Success and each error
		// code both end with stopLocation below.
		if (null != aMapLocation) {
			if (aMapLocation.getErrorCode() == 0) {
				Log.e("AmapError", aMapLocation.toString());
				//可在其中解析amapLocation获取相应内容。
				int locationType = aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
				this.mLatitude = aMapLocation.getLatitude();//获取纬度
				this.mLongitude = aMapLocation.getLongitude();//获取经度
				float accuracy = aMapLocation.getAccuracy();//获取精度信息
				String province = aMapLocation.getProvince();//省信息
				String city = aMapLocation.getCity();//城市信息
				String district = aMapLocation.getDistrict();//城区信息
				String street = aMapLocation.getStreet();//街道信息
				String streetNum = aMapLocation.getStreetNum();//街道门牌号信息
				this.mAddress = aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。

				String city1 = aMapLocation.getCityCode();//城市编码
				String country = aMapLocation.getAdCode();//地区编码
				String aoi = aMapLocation.getAoiName();//获取当前定位点的AOI信息
				String buildingId = aMapLocation.getBuildingId();//获取当前室内定位的建筑物Id
				String floor = aMapLocation.getFloor();//获取当前室内定位的楼层
				int gpsStatus = aMapLocation.getGpsAccuracyStatus();//获取GPS的当前状态

				// Starts the asynchronous reverse geocode; its answer lands in onRegeocodeSearched
				// and may replace mAddress.
				this.getAddressByLatlng(new LatLng(mLatitude, mLongitude));
				// The submit button is made clickable and restyled only after a successful fix.
				btSubmit.setClickable(true);
				btSubmit.setBackgroundResource(R.drawable.button_blue_normal_bg);
			} else {
				//定位失败
				Log.e("AmapError", "location Error, ErrCode:"
						+ aMapLocation.getErrorCode() + ", errInfo:"
						+ aMapLocation.getErrorInfo());
				// Every branch shows a toast. All codes except 12 also upload the code and message
				// through HttpUtils.uploadAMapErrorCode. The coordinates stay at their previous
				// values, so submission remains blocked if no fix has ever succeeded.
				switch (aMapLocation.getErrorCode())
				{
					case 11:
						/**一些重要的信息*/
						HttpUtils.uploadAMapErrorCode(this.getActivity(), "FirstCheckIn==" +
								"ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:"
								+ aMapLocation.getErrorInfo());
						Util.showToast(this.getActivity(), "请检查是否安装SIM卡。", R.mipmap.icon_toast_error);
						break;
					case 12:
						/**一些重要的信息*/
						MPermissionUtils.showTipsDialog(this.getActivity());
						this.popFragment();
						Util.showToast(this.getActivity(), "缺少定位权限,请在设备的设置中开启app的定位权限。", R.mipmap.icon_toast_error);
						break;
					case 14:
						/**一些重要的信息*/
						HttpUtils.uploadAMapErrorCode(this.getActivity(), "FirstCheckIn==" +
								"ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:"
								+ aMapLocation.getErrorInfo());
						Util.showToast(this.getActivity(), "定位失败，由于手机当前GPS信号差。", R.mipmap.icon_toast_error);
						break;
					case 18:
						/**一些重要的信息*/
						HttpUtils.uploadAMapErrorCode(this.getActivity(), "FirstCheckIn==" +
								"ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:"
								+ aMapLocation.getErrorInfo());
						Util.showToast(this.getActivity(), "定位失败，由于手机WIFI功能被关闭同时设置为飞行模式。", R.mipmap.icon_toast_error);
						break;
					case 19:
						/**一些重要的信息*/
						HttpUtils.uploadAMapErrorCode(this.getActivity(), "FirstCheckIn==" +
								"ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:"
								+ aMapLocation.getErrorInfo());
						Util.showToast(this.getActivity(), "定位失败，由于手机没插sim卡且WIFI功能被关闭", R.mipmap.icon_toast_error);
						break;
					default:
						/**一些重要的信息*/
						HttpUtils.uploadAMapErrorCode(this.getActivity(), "FirstCheckIn==" +
								"ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:"
								+ aMapLocation.getErrorInfo());
						Util.showToast(this.getActivity(), "定位失败，请稍后重试。", R.mipmap.icon_toast_error);
						break;
				}
			}
			mLocationClient.stopLocation(); //停止定位后，本地定位服务并不会被销毁
		}
	}

	/**
	 * Parameter names differ from request keys: contactName is sent as manager, myPhone as phone,
	 * title (the job text) as title, and locationAddress as location.
	 */
	private void submitCheckInAddress(String studentId
			, String longitude
			, String latitude
			, String reason
			, String companyName
			, String areaId
			, String industryId
			, String address
			, String contactName
			, String myPhone
			, String payId
			, String title
			, String locationAddress
			)
	{
		HAHttpTask task = HttpRequest.makeTask(this);
		task.request.url = "http://api.trainee-app.example:8080/fieldwork/api/student/changecheckin/add";
		// refreshIndicator is attached to the task through addFilter before it executes.
		task.addFilter(refreshIndicator);
		task.request.params.put("student_id", studentId);
		task.request.params.put("lng", longitude);
		task.request.params.put("lat", latitude);
		task.request.params.put("reason", reason);
		task.request.params.put("company", companyName);
		task.request.params.put("manager", contactName);
		task.request.params.put("phone", myPhone);
		task.request.params.put("area_id", areaId);
		task.request.params.put("trade_id", industryId);
		task.request.params.put("addr", address);
		task.request.params.put("title", title);
		task.request.params.put("payment", payId);
		task.request.params.put("location", locationAddress);
		// All parameters are sent as a GET request.
		task.request.method = HAHttpTask.HttpMethodGet;
		HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
			@Override
			public void onHAHttpTaskCompleted(HAHttpTask task) {
				switch (task.status) {
					case HAHttpTask.HttpTaskStatusSucceeded:
						HttpResult result = (HttpResult) task.result;
						// Only code 0 counts as success; any other code shows the server's message
						// and keeps the user on the form.
						if (result.code==0) {
//							执行成功，跳回原页面。
							int companyId = result.data.optInt("comp_id");
							LoginAccountInfo.getInstance().companyId = companyId;
							LoginAccountInfo.getInstance().save();
							Util.showToast(getActivity(), "已提交，请等待审核", R.mipmap.icon_toast_right);
							HANotificationCenter.getInstance().postNotification("REFRESH_CHECK_IN_STATUS", "");
							SetCheckInAddressFragment.this.popFragment();
						} else {
							Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
						}
						break;
					case HAHttpTask.HttpTaskStatusFailed:
						break;
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	@Override
	public void onResume() {
		super.onResume();
		// mapView is only set after onCreateView binds the views, so each lifecycle call is
		// forwarded only when it exists.
		if(mapView!=null)
		{
			mapView.onResume();
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(mapView!=null)
		{
			mapView.onSaveInstanceState(outState);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Dismisses whichever picker of each kind was created last, so none stays open while the
		// fragment is paused.
		if(this.optionsPopupWindow!=null)
		{
			this.optionsPopupWindow.dismiss();
		}
		if(this.workIndustryOptionsPopupWindow!=null)
		{
			this.workIndustryOptionsPopupWindow.dismiss();
		}
		if(this.payOptionsPopupWindow!=null)
		{
			this.payOptionsPopupWindow.dismiss();
		}

		if(mapView!=null)
		{
			mapView.onPause();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopping alone leaves the local location service alive; onDestroy on the client releases
		// it.
		if(mLocationClient!=null)
		{
			mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
			mLocationClient.onDestroy();
		}
		if(mapView!=null)
		{
			//在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
			mapView.onDestroy();
		}
	}

	private void getAddressByLatlng(LatLng temp)
	{
		//逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
		LatLonPoint latLonPoint = new LatLonPoint(temp.latitude, temp.longitude);
		// Searches within 500 metres of the point using the autonavi coordinate type; the result
		// is delivered to this fragment as the listener set in initMapView.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, "autonavi");
		mGeocodeSearch.getFromLocationAsyn(query);
	}


	//---逆地址编码后续事件---开始------
	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
		//didnothing
	}
	/**
	 * A lookup can return no address; then mAddress keeps the value from the location fix and
	 * tvAddress is left unchanged.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
		// 逆转地里编码不是每次都可以得到对应地址信息
		if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
			return;
		}
		this.mAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
		tvAddress.setText(this.mAddress);
	}

}
