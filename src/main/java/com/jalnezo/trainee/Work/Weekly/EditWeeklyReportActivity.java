/*
 * Screen for writing a weekly report, where mAction from the launching intent chooses between a
 * new report (1, built from title and week extras) and an existing one (3, restored from a
 * serialized item). The submit button posts the form to an add or an update endpoint to match.
 * Pictures come from a photo picker and are compressed and uploaded one request each. The returned
 * URLs collect in mImageUrlList, which also feeds the horizontal list, where a literal "add" entry
 * at index 0 stands for the add tile and is stripped before the list is counted, previewed or
 * submitted. A switch starts a single high-accuracy location fix, and its coordinates are reverse
 * geocoded into mAddress and the location label. From API 23 the permission prompts go through
 * MPermissionUtils, whose callbacks rely on onRequestPermissionsResult being forwarded to it.
 */
package com.jalnezo.trainee.Work.Weekly;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.StringUtils;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.WriteWeeklyReportPictureAdapter;
import com.jalnezo.trainee.CustomerViews.HorizontalListView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.CustomerViews.SaveEditDialog;
import com.jalnezo.trainee.CustomerViews.ShSwitchView;
import com.jalnezo.trainee.Model.WeeklyReportDetailModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.MPermissionUtils;
import com.jalnezo.trainee.Utils.QBitmapFactory;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own picture-adapter callback, switch listener, location listener and geocode
 * listener, so every result lands on this instance and works on its shared fields.
 */
public class EditWeeklyReportActivity extends BaseActivity implements WriteWeeklyReportPictureAdapter.Callback, ShSwitchView.OnSwitchStateChangeListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener{
    @Bind(R.id.refresh_indicator) RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title) TextView tvTitle;
    @Bind(R.id.titlebar_left) ImageView ivTitleBarLeft;
    @Bind(R.id.rl_no_picture) RelativeLayout rlNoPicture;
    @Bind(R.id.rl_have_picture) RelativeLayout rlHavePicture;
    @Bind(R.id.ll_add_picture) LinearLayout llAddPicture;
    @Bind(R.id.h_list_view) HorizontalListView hListView;
    @Bind(R.id.et_title) EditText etTitle;
    @Bind(R.id.et_content) EditText etContent;
    @Bind(R.id.tv_location) TextView tvLocation;
    @Bind(R.id.switch_view) ShSwitchView shSwitchView;
    @Bind(R.id.bt_submit) Button btSubmit;

    /**
     * Created by the first loadAdapter; after that it is only handed the current list through
     * update.
     */
    private WriteWeeklyReportPictureAdapter mWriteWeeklyReportPictureAdapter;
    /**
     * Holds uploaded picture URLs. When it is non-empty with fewer than MAX_PICTURE_NUMBER
     * entries, it also holds the "add" marker at index 0. In action 3 it is replaced by the item's
     * own list.
     */
    private ArrayList<String> mImageUrlList = new ArrayList<>();  //图片Url集合数组
    private final int REQUEST_CAMERA_CODE = 10;
    private final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Caps the picker, since each launch asks for at most 6 minus the real pictures already held.
     */
    private final int MAX_PICTURE_NUMBER = 6;   //最大图片选择数量
    private List<String> mWaitUploadList = new ArrayList<>();   //待上传集合
    /**
     * Counts uploads still in flight. Each completion decrements it, and only the completion that
     * brings it to 0 hides the indicator and refreshes the list.
     */
    private int mWaitUploadSize;    //待上传集合的大小
    public AMapLocationClient mLocationClient = null;//定位服务类
    public AMapLocationClientOption mLocationOption = null;//定位参数

    private GeocodeSearch mGeocodeSearch;//逆地址服务类
    private String mAddress = "";    //工作地址
    private String mCurrentWeekTitleDate = "";  //周报标题：第几周
    /**
     * Only 1 and 3 do any work in initView, onClick and submitWeeklyReport; 0 (the default when no
     * extras arrive) and 2 load no fields and submit nothing.
     */
    private int mAction = 0;    //操作状态
    private String mTitle = "";     //标题
    private String mWeekIndex = "";     //第几周
    private String mYear = "";  //第几年
    private String mMonth = "";     //月份

    /**
     * Set only for action 3; it supplies the title, content, pictures, location and the weekly_id
     * sent on update.
     */
    private WeeklyReportDetailModelItem mWeeklyReportDetailModelItem = null;    //周报实例

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_weekly_report);
        // Binding must come before initTitleView and initView, which write to the bound views.
        ButterKnife.bind(this);
        //获取数据
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // getInt yields 0 when "action" is absent, and no case below handles 0.
            mAction = bundle.getInt("action");
            switch (mAction){
                case 1:
                    mTitle = bundle.getString("title");
                    mWeekIndex = bundle.getString("week_index");
                    mYear = bundle.getString("year");
                    mMonth = bundle.getString("month");
                    Log.e("1=====", "1======");
                    break;
                case 2:
                    break;
                case 3:
                    // For action 3 the extra must hold a WeeklyReportDetailModelItem, because its
                    // week fields are read from it straight away.
                    mWeeklyReportDetailModelItem = (WeeklyReportDetailModelItem)bundle.getSerializable("weekly_detail_model");
                    mYear = mWeeklyReportDetailModelItem.year;
                    mMonth = mWeeklyReportDetailModelItem.month;
                    mWeekIndex = mWeeklyReportDetailModelItem.weekIndex;
                    Log.e("2=====", "2======");
                    break;
            }
        }
        initTitleView();
        initView();
        // Creates mLocationClient, which onSwitchStateChange, requestLocationPermission and
        // onDestroy use.
        initLocation();
    }

    /**
     * 初始化定位和逆地址服务
     */
    private void initLocation() {
        // Client and option are kept in fields so the switch handlers can start and stop location
        // and onDestroy can release the client.
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位获取最新结果
        mLocationOption.setOnceLocationLatest(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        // Reverse-geocode replies come back asynchronously through onRegeocodeSearched on this
        // activity.
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location is ignored, leaving the label at its locating text.
        if(amapLocation != null){
            if(amapLocation.getErrorCode() == 0){
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                double currentLatitude = amapLocation.getLatitude();//获取纬度
                double currentLongitude = amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息

                // A successful fix is turned into an address by an async reverse geocode; mAddress
                // stays unchanged until that reply arrives.
                getAddressByLatlng(new LatLng(currentLatitude, currentLongitude));
            }else{
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError","location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // On failure mAddress is cleared, so submit sends an empty location; the label
                // shows the failure text and the switch is turned off.
                mAddress = "";
                tvLocation.setText("定位失败");
                shSwitchView.setOn(false);
            }
        }
    }

    /**
     * 地理编码回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 地址信息回调
     * @param regeocodeResult 逆地理编码结果
     * @param i 返回码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only a null result or a null address stops here; any other reply is shown.
        if(regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null){
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        // A reply that arrives after the switch was turned off is dropped, so the cleared mAddress
        // stays empty.
        if(shSwitchView.isOn()){
            mAddress = regeocodeAddress.getFormatAddress();
            tvLocation.setText(mAddress);
        }
    }

    /**
     * 由坐标转换成地址
     * @param latLng 坐标
     */
    private void getAddressByLatlng(LatLng latLng){
        // The fix is copied into a LatLonPoint and queried with a 500 metre range in the AMAP
        // coordinate type.
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        //第一个参数表示坐标点，第二个参数表示范围多少米以内，第三个参数表示坐标系类型-gps为 GPS 坐标系，autonavi为高德坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500,GeocodeSearch.AMAP);
        // The call is async, and the answer arrives in onRegeocodeSearched.
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    private void initTitleView(){
        tvTitle.setText(R.string.weekly);
        ivTitleBarLeft.setImageResource(R.mipmap.new_back);
    }

    /**
     * Fills the form for the current action and then calls loadAdapter, so the picture area
     * matches mImageUrlList.
     */
    private void initView(){
        switch(mAction){
            case 1:
                etTitle.setText(mTitle);
                // The location switch is live only for action 1. In action 3 it is preset from the
                // stored location and hidden, and the update request sends no location.
                shSwitchView.setOnSwitchStateChangeListener(this);
                break;
            case 3:
                if(mWeeklyReportDetailModelItem != null){
                    etTitle.setText(mWeeklyReportDetailModelItem.title);
                    etContent.setText(mWeeklyReportDetailModelItem.content);
                    // Assigns the item's own list object, so later uploads and "add" insertions
                    // write into it; it must be non-null because loadAdapter reads its size.
                    mImageUrlList = mWeeklyReportDetailModelItem.pictureUrlList;
                    if(!TextUtils.isEmpty(mWeeklyReportDetailModelItem.location)){
                        tvLocation.setText(mWeeklyReportDetailModelItem.location);
                        shSwitchView.setOn(true);
                    }
                    shSwitchView.setVisibility(View.GONE);
                }
                break;
        }
        loadAdapter();
    }

    /**
     * One handler serves the three bound views, which it tells apart by identity with the bound
     * fields.
     */
    @OnClick({R.id.titlebar_left, R.id.ll_add_picture, R.id.bt_submit})
    public void onClick(View view){
        if(view.equals(ivTitleBarLeft)){
            finish();
        }else if(view.equals(llAddPicture)){
            // From API 23, camera and storage permissions are requested at runtime before the
            // picker opens; older versions open it directly.
            if (Build.VERSION.SDK_INT >= 23) {
                String[] mPermissionList = new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE};
                MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, mPermissionList, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        noPictureAdd();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(EditWeeklyReportActivity.this);
                    }
                });
            }else{
                noPictureAdd();
            }
        }else if(view.equals(btSubmit)){
            // Action 3 asks for confirmation first; both routes end in checkSubmitData.
            switch(mAction){
                case 1:
                    checkSubmitData();
                    break;
                case 3:
                    submitHint();
                    break;
            }
        }
    }

    /**
     * 初始化添加图片布局样式
     */
    private void initAddPictureContentLayout(){
        // Picks between the empty-state layout and the picture strip. A list holding only the
        // "add" marker counts as empty and is cleared: for example, [add] left after deleting the
        // last picture becomes [] and the empty layout shows.
        if(mImageUrlList.size() > 0){
            if(mImageUrlList.size() == 1 && mImageUrlList.contains("add")){
                mImageUrlList.clear();
                rlNoPicture.setVisibility(View.VISIBLE);
                rlHavePicture.setVisibility(View.GONE);
            }else{
                rlHavePicture.setVisibility(View.VISIBLE);
                rlNoPicture.setVisibility(View.GONE);
            }
        }else{
            rlNoPicture.setVisibility(View.VISIBLE);
            rlHavePicture.setVisibility(View.GONE);
        }
    }

    /**
     * 无图片添加
     */
    private void noPictureAdd(){
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        // Remaining slots; with the empty list behind the no-picture layout this allows 6 picks.
        intent.setMaxTotal(MAX_PICTURE_NUMBER - mImageUrlList.size());
        startActivityForResult(intent, REQUEST_CAMERA_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts empty so the cancel branch has a non-null list to pass.
        ArrayList<String> list = new ArrayList<>();
        if(resultCode == Activity.RESULT_OK){
            switch(requestCode){
                case REQUEST_CAMERA_CODE:
                    // Picked paths are only queued for upload here; mImageUrlList grows later, as
                    // each upload completes.
                    list = data.getStringArrayListExtra("select_result");
                    checkAndUpload(list, true);
                    break;
                case REQUEST_PREVIEW_CODE:
                    list = data.getStringArrayListExtra("preview_result");
                    // The preview screen returns the pictures still kept, and they replace the
                    // whole list before the adapter reloads.
                    mImageUrlList = list;
                    checkAndUpload(list, false);
                    break;
            }
        }else{
            Log.e("ActivityResult(((", "1111");
            // A cancelled picker or preview still reloads the adapter, which puts back the "add"
            // entry that onItemClick removed before launching it.
            checkAndUpload(list, false);
        }

    }

    /**
     * 添加图片刷新内容
     * @param list  图片集合
     * @param isPhoto   是否从图片选择中添加
     */
    private void checkAndUpload(ArrayList<String> list, boolean isPhoto){
        // With isPhoto true the picks are copied and one upload per path starts at once. With
        // false the list argument is ignored and the view is only redrawn from mImageUrlList.
        if(isPhoto){
            mWaitUploadList.clear();
            for(String li : list){
                mWaitUploadList.add(li);
            }
            // Set before the loop to the number of requests about to be made: for example, 3 picks
            // give 3, and the counter reaches 0 on the third completion.
            mWaitUploadSize = mWaitUploadList.size();
            if(mWaitUploadSize > 0){
                refreshIndicator.setVisibility(View.VISIBLE);
                for(int i = 0; i < mWaitUploadSize; i ++){
                    uploadPicture(LoginAccountInfo.getInstance().userId, mWaitUploadList.get(i));
                }
            }
        }else{
            loadAdapter();
        }
    }

    /**
     * 完成
     * @param pictureUrl 图片地址
     * @param uploadPictureUrl 上传后的图片地址
     */
    private void uploadFinish(String pictureUrl, String uploadPictureUrl){
        // Only non-empty URLs are appended, in completion order, and failed uploads add nothing.
        // In either branch the completion that leaves mWaitUploadSize at 0 hides the indicator and
        // reloads, which re-inserts the "add" marker if there is room.
        if(!TextUtils.isEmpty(uploadPictureUrl)){
            mImageUrlList.add(uploadPictureUrl);
            if(mWaitUploadSize <= 0){
                refreshIndicator.setVisibility(View.GONE);
                loadAdapter();
            }
        }else{
            if(mWaitUploadSize <= 0){
                refreshIndicator.setVisibility(View.GONE);
                loadAdapter();
            }
        }
        Log.e("&&&&&" + pictureUrl, uploadPictureUrl);
    }

    /**
     * 刷新图片集合
     */
    private void loadAdapter(){
        // The layout is chosen first, and an "add"-only list is cleared there, before the marker
        // check below.
        initAddPictureContentLayout();
        // Adds the tile at index 0 only when at least one real picture exists, fewer than 6
        // entries are held and no marker is present. For example, [a,b] becomes [add,a,b], while 6
        // real pictures get no tile.
        if(mImageUrlList.size() != 0 && mImageUrlList.size() < MAX_PICTURE_NUMBER && !mImageUrlList.contains("add")){
            mImageUrlList.add(0 ,"add");
        }
        // The adapter is built once and afterwards receives the current list through update; this
        // matters because onActivityResult can replace the list object.
        if(mWriteWeeklyReportPictureAdapter == null){
            mWriteWeeklyReportPictureAdapter = new WriteWeeklyReportPictureAdapter(this, mImageUrlList, this);
            hListView.setAdapter(mWriteWeeklyReportPictureAdapter);
        }else{
            mWriteWeeklyReportPictureAdapter.update(mImageUrlList);
        }
    }

    @Override
    public void deletePictureUrl(String pictureUrl) {
        // Removes the first matching entry; loadAdapter then re-evaluates the layout and the
        // marker.
        if(mImageUrlList.contains(pictureUrl)){
            mImageUrlList.remove(pictureUrl);
        }
        loadAdapter();
    }

    /**
     * 检查数据
     */
    private void checkSubmitData(){
        // Both fields are trimmed before checking, so whitespace-only text counts as empty.
        String weeklyTitle = etTitle.getText().toString().trim();
        String weeklyContent = etContent.getText().toString().trim();
        if(TextUtils.isEmpty(weeklyTitle)){
            Util.showToast(EditWeeklyReportActivity.this, "请填写周报标题",R.mipmap.icon_toast_error);
            return;
        }
        if(TextUtils.isEmpty(weeklyContent)){
            Util.showToast(EditWeeklyReportActivity.this, "请填写周报内容",R.mipmap.icon_toast_error);
            return;
        }
        // Counts the characters of the trimmed content: 14 are rejected and 15 are accepted.
        if(weeklyContent.length() < 15){
            Util.showToast(EditWeeklyReportActivity.this, "请输入15字以上周报内容",R.mipmap.icon_toast_error);
            return;
        }
        // The marker is removed so only uploaded URLs are joined into the urls parameter.
        if(mImageUrlList.contains("add")){
            mImageUrlList.remove("add");
        }
        // mAddress is passed for both actions, but submitWeeklyReport sends it as location only
        // for action 1.
        submitWeeklyReport(weeklyTitle, weeklyContent, mAddress, StringUtils.listToString(mImageUrlList), mYear, mMonth, mWeekIndex);
    }

    /**
     * On an adapter tap, the "add" tile reopens the picker for the remaining slots and any other
     * tile opens the preview at position. From API 23 the same two branches run only after camera
     * and storage permission is granted.
     */
    @Override
    public void onItemClick(final String pictureUrl, final int position) {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE};
            MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, mPermissionList, new MPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    if(pictureUrl.equals("add")){
                        PhotoPickerIntent intent = new PhotoPickerIntent(EditWeeklyReportActivity.this);
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(true);
                        if(mImageUrlList.contains("add")){
                            mImageUrlList.remove("add");
                        }
                        // The marker is removed before counting: for example, [add,a,b] gives 6 -
                        // 2 = 4 more picks.
                        intent.setMaxTotal(MAX_PICTURE_NUMBER - mImageUrlList.size());
                        startActivityForResult(intent, REQUEST_CAMERA_CODE);
                    }else{
                        PhotoPreviewIntent intent = new PhotoPreviewIntent(EditWeeklyReportActivity.this);
                        intent.setCurrentItem(position);
                        if(mImageUrlList.contains("add")){
                            mImageUrlList.remove("add");
                        }
                        // The preview gets the list without the marker, and its result replaces
                        // mImageUrlList in onActivityResult.
                        intent.setPhotoPaths(mImageUrlList);
                        startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                    }
                }

                @Override
                public void onPermissionDenied() {
                    MPermissionUtils.showTipsDialog(EditWeeklyReportActivity.this);
                }
            });
        }else{
            if(pictureUrl.equals("add")){
                PhotoPickerIntent intent = new PhotoPickerIntent(EditWeeklyReportActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                if(mImageUrlList.contains("add")){
                    mImageUrlList.remove("add");
                }
                intent.setMaxTotal(MAX_PICTURE_NUMBER - mImageUrlList.size());
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }else{
                PhotoPreviewIntent intent = new PhotoPreviewIntent(EditWeeklyReportActivity.this);
                intent.setCurrentItem(position);
                if(mImageUrlList.contains("add")){
                    mImageUrlList.remove("add");
                }
                intent.setPhotoPaths(mImageUrlList);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        }
    }

    /**
     * 图片上传
     * @param userId  学生id
     * @param uploadPictureUrl  图片地址
     */
    private void uploadPicture(String userId, final String uploadPictureUrl){
        // The picked file is scaled by QBitmapFactory.ratio against 1280 by 960 and then saved,
        // and the path of the saved copy is what gets uploaded.
        String cFile = QBitmapFactory.saveOutput(QBitmapFactory.ratio(uploadPictureUrl,1280,960));
        HAHttpTask hahttpTask = HttpRequest.makeTask(this);
        hahttpTask.request.url = "http://api.trainee-service.example:8080/fieldwork/api/student/file/uploaditmfile";
        // Sent as a POST carrying student_id and a file part named trainee.jpg with an image/jpg
        // content type.
        hahttpTask.request.params.put("student_id", userId);
        HAHttpTask.HAFormPostFile  file = new HAHttpTask.HAFormPostFile();
        file.fileName = "trainee.jpg";
        file.filePath = cFile;
        file.contentType = "image/jpg";
        hahttpTask.request.params.put("image", file);
        hahttpTask.request.method = HAHttpTask.HttpMethodPost;
        // Each outcome (success, server rejection or failed task) decrements mWaitUploadSize once
        // and calls uploadFinish, so the counter reaches 0 even when uploads fail.
        HttpRequest.getInstance().execute(hahttpTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult httpResult = (HttpResult)task.result;
                    if (httpResult.code == 0) {
                        Log.e("========", "==============");
                        // optString returns an empty string when fileurl is missing, and
                        // uploadFinish then adds nothing for this picture.
                        String url = httpResult.data.optString("fileurl");

                        mWaitUploadSize --;
                        uploadFinish(uploadPictureUrl, url);
                    } else {
                        Log.e("--------", "--------------");

                        mWaitUploadSize --;
                        uploadFinish(uploadPictureUrl, "");
                        // Server rejections also show the server's message; failed tasks below
                        // show nothing.
                        Util.showToast(EditWeeklyReportActivity.this, httpResult.message, R.mipmap.icon_toast_error);
                    }
                } else {
                    mWaitUploadSize --;
                    uploadFinish(uploadPictureUrl, "");
                }
            }
        });
    }

    /**
     * 提交周报
     * @param title 周报标题
     * @param content   周报内容
     * @param address   定位地点
     * @param urlStr 图片地址
     * @param year  年
     * @param month 月
     * @param weekIndex 第几周
     */
    private void submitWeeklyReport(String title, String content, String address, String urlStr, String year, String month, String weekIndex){
        HAHttpTask hahttpTask = HttpRequest.makeTask(this);
        hahttpTask.addFilter(refreshIndicator);
        // Action 1 posts to the add endpoint with the location, action 3 posts to update with the
        // item's id, and action 2 sets no URL.
        switch(mAction){
            case 1:
                hahttpTask.request.url = "http://api.trainee-service.example:8080/fieldwork/api/student/weekly/add";
                hahttpTask.request.params.put("location", address);
                break;
            case 2:
                break;
            case 3:
                hahttpTask.request.url = "http://api.trainee-service.example:8080/fieldwork/api/student/weekly/update";
                hahttpTask.request.params.put("weekly_id", mWeeklyReportDetailModelItem.id);
                break;
        }

        // These fields are shared by both actions; urls is the joined picture string built in
        // checkSubmitData.
        hahttpTask.request.params.put("title", title);
        hahttpTask.request.params.put("content", content);
        hahttpTask.request.params.put("urls", urlStr);
        hahttpTask.request.params.put("year", year);
        hahttpTask.request.params.put("month", month);
        hahttpTask.request.params.put("weekidx", weekIndex);
        hahttpTask.request.method = HAHttpTask.HttpMethodPost;
        HttpRequest.getInstance().execute(hahttpTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult httpResult = (HttpResult)task.result;
                    // On code 0 the activity returns result code 100 with an empty intent and
                    // finishes, then shows a toast and logs an analytics event whose name depends
                    // on the action.
                    if (httpResult.code == 0) {
                        Intent intent = new Intent();
                        switch(mAction){
                            case 1:
                                setResult(100, intent);
                                EditWeeklyReportActivity.this.finish();
                                Util.showToast(EditWeeklyReportActivity.this, "提交成功",R.mipmap.icon_toast_right);
                                MobclickAgent.onEvent(EditWeeklyReportActivity.this, "weekly_catchup");
                                break;
                            case 2:
                                break;
                            case 3:
                                setResult(100, intent);
                                EditWeeklyReportActivity.this.finish();
                                Util.showToast(EditWeeklyReportActivity.this, "提交成功",R.mipmap.icon_toast_right);
                                MobclickAgent.onEvent(EditWeeklyReportActivity.this, "weekly_edit");
                                break;
                        }
                    } else {
                        // A non-zero code keeps the screen open and shows the server message; a
                        // failed task gets no feedback.
                        Util.showToast(EditWeeklyReportActivity.this, httpResult.message,R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * 提交确认弹窗
     */
    private void submitHint(){
        // Confirmation before an edit is submitted: "yes" dismisses the dialog and runs
        // checkSubmitData, while "no" only dismisses it.
        final SaveEditDialog saveEditDialog = new SaveEditDialog(this);
        saveEditDialog.setContent("是否确认提交？");
        saveEditDialog.setLeftButtonTitle("否");
        saveEditDialog.setRightButtonTitle("是");
        saveEditDialog.setOnSaveListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                saveEditDialog.dismiss();
                checkSubmitData();
            }
        });
        saveEditDialog.setOnNotSaveListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                saveEditDialog.dismiss();
            }
        });
        saveEditDialog.show();
    }

    /**
     * 权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets MPermissionUtils call the granted or denied listener registered with the
        // matching request.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 请求获取定位权限
     */
    private void requestLocationPermission(){
        // From API 23 this asks for the location, network, Wi-Fi and Bluetooth permissions. On
        // grant it turns the switch on, shows the locating text and starts a fix; on denial it
        // turns the switch off and shows a tips dialog.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN};
            MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, mPermissionList, new MPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    shSwitchView.setOn(true);
                    tvLocation.setText("定位中");
                    mLocationClient.startLocation();
                }

                @Override
                public void onPermissionDenied() {
                    shSwitchView.setOn(false);
                    MPermissionUtils.showTipsDialog(EditWeeklyReportActivity.this);

                }
            });
        }else{
            // Below API 23 the fix starts without asking.
            tvLocation.setText("定位中");
            mLocationClient.startLocation();
            shSwitchView.setOn(true);
        }
    }

    /**
     * 定位开关状态变化
     * @param isChecked 是否开启定位
     */
    @Override
    public void onSwitchStateChange(boolean isChecked) {
        // Turning on goes through the permission request. Turning off stops location, clears
        // mAddress and restores the placeholder label, and any later geocode reply is then dropped
        // by the isOn check.
        if(isChecked){
            requestLocationPermission();
        }else{
            mLocationClient.stopLocation();
            mAddress = "";
            tvLocation.setText("所在位置");
            mLocationClient.stopLocation();
        }
    }

    /**
     * 销毁定位
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client exists only after initLocation has run; here it is stopped first and then
        // released.
        if(mLocationClient != null){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
