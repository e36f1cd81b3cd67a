/*
 * Shows a form where a trainee reports self-arranged lodging and posts it to the server: a located
 * address, a typed detail address, a lodging type from a picker and up to eight photos. Photos
 * come back from the picker activity through onActivityResult into checkAndUpload, which
 * compresses and uploads each new one. Every job's outcome passes through uploadFinish, which
 * stores the returned server URL in mUploadSuccessMap and reloads the grid once the pending
 * counter reaches zero. The grid's list is rebuilt from that map's keys, with a trailing "add"
 * entry standing for the add-photo tile. Turning the switch on asks for permissions, starts a
 * location client and reverse-geocodes the fix into mAddress, and checkSubmitData needs all the
 * fields and at least one uploaded URL before submit runs.
 */
package com.jalnezo.trainee.Work.New;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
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
import com.jalnezo.hacommon.Util.StringUtils;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.SubmitSampleOnePictureAdapter;
import com.jalnezo.trainee.CustomerViews.NoScrollGridView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.CustomerViews.ShSwitchView;
import com.jalnezo.trainee.Model.ItmModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.CompressionUtils;
import com.jalnezo.trainee.Utils.MPermissionUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import top.zibin.luban.OnCompressListener;

public class IndependentAccommodationFragment extends BaseFragment implements SubmitSampleOnePictureAdapter.Callback, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AdapterView.OnItemClickListener, ShSwitchView.OnSwitchStateChangeListener {

    /**
     * Replaced by a new adapter on every loadAdapter call.
     */
    private SubmitSampleOnePictureAdapter mSubmitSampleOnePictureAdapter;
    /**
     * Data behind the grid: local paths, plus "add" as the last entry while fewer than eight
     * photos are shown. The same list object goes to the adapter and to the picker and preview
     * intents.
     */
    private ArrayList<String> mImagePathList = new ArrayList<>();//需要显示的图像数据
    /**
     * Maps the path given to uploadFinish to the server URL returned for it. Because it is a
     * HashMap, the grid order and the URL order follow hashing rather than the order photos were
     * picked.
     */
    private HashMap<String, String> mUploadSuccessMap = new HashMap<>();//已经上传成功的图像数据
    /**
     * Compress-and-upload jobs not yet finished. checkAndUpload sets it, and each job lowers it
     * once on success, server error, network failure or compression error.
     */
    private int mWaitUploadSize;
    /**
     * Paths from the latest picker result that had no stored upload yet.
     */
    private List<String> mWaitUploadList = new ArrayList<>();//等待上传数据
    private GeocodeSearch mGeocodeSearch;

    /**
     * Request codes that let onActivityResult tell a preview result from a picker result.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;
    private static final int REQUEST_CAMERA_CODE = 10;

    /**
     * mType is copied into the notification payload after a submit; mFromEnter chooses how the
     * fragment exits.
     */
    private int mType = 0;
    private int mFromEnter = 0;

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * An empty string means there is no usable location, and checkSubmitData refuses to submit.
     */
    private String mAddress = "";
    /**
     * The default of 0.0 counts as "no fix" in checkSubmitData.
     */
    private double mLatitude;
    private double mLongitude;
    private OptionsPickerView mAccommodationTypePickerView;
    private String mAccommodationType = "";
    /**
     * One-based picker index as a string; it stays empty until a type is picked.
     */
    private String mAccommodationTypeId = "";
    private ArrayList<String> mAccommodationTypeList = new ArrayList<>();
    /**
     * Sets the picker's selection limit and the count at which the add tile is hidden.
     */
    private final int MAX_PICTURE_NUMBER =8;

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.switch_view)
    ShSwitchView shSwitchView;
    @Bind(R.id.rl_location)
    RelativeLayout rlLocation;
    @Bind(R.id.et_address_detail)
    EditText etAddressDetail;
    @Bind(R.id.tv_accommodation_type)
    TextView tvAccommodationType;
    @Bind(R.id.grid_view)
    NoScrollGridView editListView;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.tv_location)
    TextView tvLocation;

    /**
     * The two values are stored as arguments so that onCreate can read them back.
     */
    public static IndependentAccommodationFragment newInstance(int type, int fromEnter) {
        IndependentAccommodationFragment independentAccommodationFragment = new IndependentAccommodationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("from_enter", fromEnter);
        independentAccommodationFragment.setArguments(bundle);
        return independentAccommodationFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment is created through newInstance.
        mType = getArguments().getInt("type");
        mFromEnter = getArguments().getInt("from_enter");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_indpendent_accommodation, container, false);
        // Must run before the init methods, which all use bound fields.
        ButterKnife.bind(this, rootView);
        initTitleView();
        initView();
        initData();
        return rootView;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.independent_accommodation);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }


    private void initView() {
        initEditListView();
        shSwitchView.setOnSwitchStateChangeListener(this);
    }

    private void initData() {
        // Copies the type names into the list the picker shows; a name's index decides the type id
        // sent to the server.
        String[] sTypes = getResources().getStringArray(R.array.accommodation_type);
        for (int i = 0; i < sTypes.length; i++) {
            mAccommodationTypeList.add(sTypes[i]);
        }
    }

    @OnClick({R.id.titlebar_left, R.id.tv_accommodation_type, R.id.bt_submit})
    public void OnClick(View v) {
        // Tells the clicked view apart by comparing it with the bound fields.
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (v.equals(tvAccommodationType)) {
            // A new picker is built on each tap, always from the full type list.
            mAccommodationTypePickerView = new OptionsPickerView(getActivity());
            mAccommodationTypePickerView.setPicker(mAccommodationTypeList);
            mAccommodationTypePickerView.setCyclic(false);
            mAccommodationTypePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    mAccommodationType = mAccommodationTypeList.get(options1);
                    // Example: picking the third name gives options1 = 2, so the id becomes "3".
                    mAccommodationTypeId = String.valueOf(options1 + 1);
                    tvAccommodationType.setText(mAccommodationType);
                }
            });
            mAccommodationTypePickerView.show();
        } else if (v.equals(btSubmit)) {
            checkSubmitData();
        }
    }

    private void initEditListView() {
        // At first the grid holds only the add tile.
        mImagePathList.add("add");
        mSubmitSampleOnePictureAdapter = new SubmitSampleOnePictureAdapter(getActivity(), mImagePathList, this);
        editListView.setAdapter(mSubmitSampleOnePictureAdapter);
        editListView.setOnItemClickListener(this);
    }

    /**
     * Called back by the adapter when a photo is removed. The entry is dropped from both the grid
     * list and the URL map, so that photo is no longer submitted. loadAdapter then adds the tile
     * back if the grid is below the limit.
     */
    @Override
    public void deleteImagePath(String path) {
        if (mImagePathList.contains(path)) {
            //删除adapter和mImagePathList中的数据（显示列表）
            mImagePathList.remove(path);
        }
        if (mUploadSuccessMap.containsKey(path)) {
            //删除上传成功的url
            mUploadSuccessMap.remove(path);
        }
        //重新加载adapter
        loadAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts empty so that the cancel branch passes an empty list.
        ArrayList<String> list = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // The picker returns the whole selection, including earlier photos, because
                    // onItemClick passed them in as already selected.
                    list = data.getStringArrayListExtra("select_result");
                    Log.e("===", "list: list = [" + list.size());
                    checkAndUpload(list, true);
                    Log.e("ActivityResult(((", "3333333333");
                    break;

                case REQUEST_PREVIEW_CODE:
                    list = data.getStringArrayListExtra("preview_result");
                    // Calling retainAll on the key-set view removes map entries, so photos dropped
                    // in the preview lose their URLs. After the rebuild, checkAndUpload(list,
                    // false) only reloads the adapter and uploads nothing.
                    mUploadSuccessMap.keySet().retainAll(list);
                    uploadFinishList();
                    Log.d("===", "ListExtra: ListExtra = [" + list.size());
                    checkAndUpload(list, false);
                    Log.e("ActivityResult(((", "222222222");
                    break;
            }
        } else {
            /*当不上传图片时，直接在adapter上添加“添加图片”布局*/
            Log.e("ActivityResult(((", "1111");
            // onItemClick removed "add" before launching, so even a cancel needs loadAdapter to
            // restore the tile.
            checkAndUpload(list, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to MPermissionUtils, the helper the permission listeners in this class
        // are registered with.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Compresses one selected photo and uploads the result. A compression error counts as a
     * finished job, and no URL is recorded for it.
     */
    public void photoCompression(final String filePath) {
        CompressionUtils.getInstance().setZIP(getActivity(), filePath, new OnCompressListener() {
            //　鲁班开始压缩文件
            @Override
            public void onStart() {
            }

            // 压缩　OK
            @Override
            public void onSuccess(File file) {
                //开始具体的网络请求操作
                uploadPicture(LoginAccountInfo.getInstance().userId, file.getAbsolutePath());
            }

            // 鲁班　Error
            @Override
            public void onError(Throwable e) {
                mWaitUploadSize--;
                uploadFinish(filePath, "");
            }

        });
    }

    /**
     * Sends the photo as a multipart POST together with the student id. fileUrl is the compressed
     * file's path, and that path becomes the key stored by uploadFinish.
     */
    private void uploadPicture(String studentId, final String fileUrl) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/file/uploaditmfile";
        task.request.params.put("student_id", studentId);
        HAHttpTask.HAFormPostFile formPostFile = new HAHttpTask.HAFormPostFile();
        // The name and content type are fixed whatever the source file is.
        formPostFile.fileName = "trainee.jpg";
        formPostFile.filePath = fileUrl;
        formPostFile.contentType = "image/jpg";
        task.request.params.put("image", formPostFile);
        task.request.method = HAHttpTask.HttpMethodPost;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {

            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Each of the three branches lowers the counter once and calls uploadFinish. Only
                // code 0 supplies a URL.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        Log.e("========", "==============");
                        // If fileurl is blank, uploadFinish stores nothing, so the photo is
                        // treated as not uploaded.
                        String uploadedUrl = result.data.optString("fileurl");
                        mWaitUploadSize--;
                        uploadFinish(fileUrl, uploadedUrl);
                    } else {
                        Log.e("--------", "--------------");
                        mWaitUploadSize--;
                        uploadFinish(fileUrl, "");
                        // Shows the server's own message.
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else {
                    mWaitUploadSize--;
                    uploadFinish(fileUrl, "");
                }
            }
        });
    }


    /**
     * 方法描述：
     *          检查数据是否需要上传，并且完成上传
     */
    private void checkAndUpload(ArrayList<String> list, boolean sel) {
            // sel is true only for picker results; preview and cancel only refresh the grid.
            if (sel) {
                // Example: with A and B uploaded and the picker returning B and C, the map keeps
                // B, C becomes the only waiting path, and the counter is 1.
                mUploadSuccessMap.keySet().retainAll(list);
                mWaitUploadList.clear();
                for (String value : list) {
                    if (!mUploadSuccessMap.containsKey(value)) {
                        mWaitUploadList.add(value);
                    }
                }
                // The counter is set before any job starts, so a job finishing early sees the
                // remaining count rather than zero.
                mWaitUploadSize = mWaitUploadList.size();
                if (mWaitUploadSize > 0) {
                    refreshIndicator.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mWaitUploadSize; i++) {
                        //压缩照片、然后上传
                        photoCompression(mWaitUploadList.get(i));
                    }
                } else {
                    // Nothing new to upload, so the grid is rebuilt straight from the map.
                    uploadFinishList();
                    loadAdapter();
                }
            } else {
                //当不上传照片时，直接刷新adapter（包括“添加图片”布局）
                loadAdapter();
            }
    }

    /***
     *
     * @param filePath 文件在本地的路径
     * @param uploadUrl 返回的服务器的路径
     */
    private void uploadFinish(String filePath, String uploadUrl) {
        // An empty URL marks a failed job, so the map and the submitted URLs do not gain that
        // photo.
        if (!TextUtils.isEmpty(uploadUrl)) {
            mUploadSuccessMap.put(filePath, uploadUrl);
        }
        uploadFinishList();
        // The indicator is hidden and the grid reloaded only after the last pending job.
        if (mWaitUploadSize <= 0) {
            refreshIndicator.setVisibility(View.GONE);
            loadAdapter();
        }
        Log.e("&&&&&" + filePath, uploadUrl);
    }

    /***
     * 方法描述：
     *          刷新显示图像的list
     */
    private void uploadFinishList() {
        // Clearing also drops "add"; callers rely on loadAdapter to append it again.
        mImagePathList.clear();
        Set<String> set = mUploadSuccessMap.keySet();
        for (String filePath : set) {
            mImagePathList.add(filePath);
            Log.e("&&&&&", filePath);
        }
    }

    /***
     * 方法描述：
     *          加载adapter并且设置 “添加图片”布局的显示与隐藏
     */
    private void loadAdapter() {
        //删除图片时，显示“添加图片”布局
        if (mImagePathList.size() < MAX_PICTURE_NUMBER) {
            // Example: with 7 photos, "add" becomes the 8th and last item; with 8 photos, no tile
            // is shown. Because the tile is always last, each photo's grid position equals its
            // index in the list.
            if (!mImagePathList.contains("add")) {
                mImagePathList.add("add");
            }
        }
        // The adapter is replaced each time instead of being notified of changes.
        mSubmitSampleOnePictureAdapter = new SubmitSampleOnePictureAdapter(getActivity(), mImagePathList, this);
        editListView.setAdapter(mSubmitSampleOnePictureAdapter);
    }

    /***
     * 方法描述：
     *          提交数据检查
     */
    private void checkSubmitData() {
        // Checks run in this order: location, then detail address, then type, then photos. The
        // first one missing shows a toast and stops.
        String etDetailAddress = etAddressDetail.getText().toString().trim();
        // A coordinate of exactly 0.0 (the field default) counts as having no fix. Comparing with
        // Double.valueOf(0) unboxes it to 0.0.
        if (TextUtils.isEmpty(mAddress) || mLatitude == Double.valueOf(0) || mLongitude == Double.valueOf(0)) {
            // The message depends on whether the switch is already on.
            if (shSwitchView.isOn()) {
                Util.showToast(getActivity(), "定位数据错误，请重新打开定位开关并获取所在位置", R.mipmap.icon_toast_error);
            } else {
                Util.showToast(getActivity(), "请打开定位并获取当前所在位置", R.mipmap.icon_toast_error);
            }
        } else {
            if (TextUtils.isEmpty(etDetailAddress)) {
                Util.showToast(getActivity(), "请填写详细地址", R.mipmap.icon_toast_error);
            } else if (TextUtils.isEmpty(mAccommodationTypeId)) {
                Util.showToast(getActivity(), "请选择住宿性质", R.mipmap.icon_toast_error);
            } else {
                List<String> uploadUrlList = new ArrayList<>();
                // Only server URLs are sent; local paths never leave the device.
                for (String url : mUploadSuccessMap.values()) {
                    uploadUrlList.add(url);
                }
                if (uploadUrlList.size() <= 0) {
                    Util.showToast(getActivity(), "请添加住宿地点照片！", R.mipmap.icon_toast_error);
                } else {
                    // Joins the URLs into the single "urls" parameter.
                    String picMuiltUrl = StringUtils.listToString(uploadUrlList);
                    submit(String.valueOf(mLongitude), String.valueOf(mLatitude), mAddress, etDetailAddress, mAccommodationTypeId, picMuiltUrl);
                }
            }
        }
    }

    /**
     * Posts the lodging record; the coordinates arrive already formatted as strings.
     */
    private void submit(String longitude, String latitude, String address, String addressDetail, String typeId, String picUrl) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/itm/selflodging";
        task.request.params.put("lng", longitude);
        task.request.params.put("lat", latitude);
        task.request.params.put("location", address);
        task.request.params.put("addr", addressDetail);
        task.request.params.put("type", typeId);
        task.request.params.put("urls", picUrl);
        task.request.method = HAHttpTask.HttpMethodPost;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {

            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        Util.showToast(getActivity(), "提交成功", R.mipmap.icon_toast_right);
                        // The new record's id is sent with mType to the listeners.
                        int itm_id = result.data.optInt("itm_id");
                        ItmModelItem param = new ItmModelItem();
                        param.type = mType;
                        param.id = itm_id;
                        // With mFromEnter 0, other screens are told to refresh and the stack
                        // returns to its root. Otherwise popBackStack with a null name and the
                        // inclusive flag pops every back-stack entry.
                        if(mFromEnter==0){
                            HANotificationCenter.getInstance().postNotification("REFRESH_WORK_LIST_DATA", param);
                            popToRootFragment();
                        }else{
                            getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /***
     * 方法描述：
     *          申请地理位置权限
     */
    private void requestLocationPermission(){
        // Runtime permissions exist only from API 23; older devices grant them at install, so
        // location starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE,  new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                    Manifest.permission.BLUETOOTH,Manifest.permission.BLUETOOTH_ADMIN},
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // Granted: the switch is shown on, a placeholder is shown until
                            // geocoding finishes, and location starts.
                            shSwitchView.setOn(true);
                            tvLocation.setText("定位中");
                            initLocation();
                            rlLocation.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onPermissionDenied() {
                            // Denied: the switch is turned back off, so no location is taken and
                            // submit stays blocked.
                            shSwitchView.setOn(false);
                            rlLocation.setVisibility(View.GONE);
                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });
        }else{
            shSwitchView.setOn(true);
            tvLocation.setText("定位中");
            rlLocation.setVisibility(View.VISIBLE);
            initLocation();
        }
    }

    //初始化定位
    private void initLocation() {
        // Destroying the previous client means that turning the switch on again leaves one running
        // client, not two.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mLocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);

        // The geocoder is created here, so reverse geocoding works only after this method has run.
        // onLocationChanged, its only caller, is reached only through the client started here.
        mGeocodeSearch = new GeocodeSearch(getActivity());
        mGeocodeSearch.setOnGeocodeSearchListener(this);

        // 启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // A null location is ignored, and the earlier values stay.
        if (null != loc) {
            //解析定位结果
            //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
            if (loc.getErrorCode() == 0) {
                // The coordinates are stored at once, but mAddress is set only later, when
                // geocoding finishes.
                mLatitude = loc.getLatitude();
                mLongitude = loc.getLongitude();
                LatLng latLng = new LatLng(mLatitude, mLongitude);
                getAddressByLatlng(latLng);
            } else {
                //定位失败
                mAddress = "";
                // On failure the address is cleared. Any earlier coordinates stay, but the empty
                // address still blocks submit.
                tvLocation.setText("所在位置");
                Log.e("AmapError", "location Error, ErrCode:"
                        + loc.getErrorCode() + ", errInfo:"
                        + loc.getErrorInfo());
            }
        }
    }

    /*** 根据经纬度查询地址*
     * @param latLng*/
    private void getAddressByLatlng(LatLng latLng) {
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Searches within 500 metres of the point and treats the coordinates as AMap ones. The
        // answer arrives later in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint,500f, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /***逆地理编码回调函数*
     * @param regeocodeResult
     * @param rCode*/
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // rCode is not checked; only a missing result or address stops the update, which leaves
        // the previous text and mAddress in place.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        mAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        tvLocation.setText(mAddress);
    }

    /***地理编码回调函数*
     * @param geocodeResult
     * @param rCode*/
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * Stops and releases the location client along with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The item is either a photo path or the "add" tile marker.
        final String pictureUrl = (String) mSubmitSampleOnePictureAdapter
                .getItem(position);
        if (Build.VERSION.SDK_INT >= 23) {
            // Camera and storage access are requested before the picker or preview opens.
            MPermissionUtils.requestPermissionsResult(getActivity(), MPermissionUtils.PERMISSION_RESULT_CODE,  new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // The add tile opens the multi-select picker; a photo opens the preview at
                    // that photo.
                    if (pictureUrl.equals("add")) {
                        // 进入相册
                        PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(true); // 是否显示拍照
                        intent.setMaxTotal(MAX_PICTURE_NUMBER); // 最多选择照片数量
                        if (mImagePathList.contains("add")) {
                            // The tile marker is taken out of the shared list so the picker sees
                            // only photo paths. onActivityResult or loadAdapter puts it back.
                            mImagePathList.remove("add");
                        }
                        intent.setSelectedPaths(mImagePathList); // 已选中的照片地址， 用于回显选中状态
                        startActivityForResult(intent, REQUEST_CAMERA_CODE);
                    } else {
                        PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
                        intent.setCurrentItem(position);

                        // Removing the trailing tile leaves photo indices unchanged, so position
                        // still points at the tapped photo in the preview.
                        if (mImagePathList.contains("add")) {
                            mImagePathList.remove("add");
                        }
                        intent.setPhotoPaths(mImagePathList);
                        startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                    }
                }

                @Override
                public void onPermissionDenied() {
                    MPermissionUtils.showTipsDialog(getActivity());
                }
            });
        }else{
            // Same flow as the granted branch, without a runtime request.
            if (pictureUrl.equals("add")) {
                // 进入相册
                PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(MAX_PICTURE_NUMBER); // 最多选择照片数量
                if (mImagePathList.contains("add")) {
                    mImagePathList.remove("add");
                }
                intent.setSelectedPaths(mImagePathList); // 已选中的照片地址， 用于回显选中状态
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            } else {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
                intent.setCurrentItem(position);

                if (mImagePathList.contains("add")) {
                    mImagePathList.remove("add");
                }
                intent.setPhotoPaths(mImagePathList);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        }
    }

    /**
     * Switching on goes through the permission request; switching off stops location.
     */
    @Override
    public void onSwitchStateChange(boolean isOn) {
        if(isOn){
            requestLocationPermission();
        }else{
            // Clearing mAddress makes checkSubmitData refuse until a new fix is geocoded. The
            // client is kept and is only destroyed by the next initLocation or by onDestroy.
            mLocationClient.stopLocation();
            mAddress ="";
            rlLocation.setVisibility(View.GONE);
            tvLocation.setText("");
        }
    }
}
