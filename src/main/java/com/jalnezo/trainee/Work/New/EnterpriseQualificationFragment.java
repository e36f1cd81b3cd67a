/*
 * Collects an enterprise qualification form with a company name, an industry, a company type, an
 * employee-size range, an 18-character code and one licence photo, then validates it and posts it
 * to the server. Photos travel from the picker or preview screen through onActivityResult to
 * checkAndUpload, then to photoCompression and uploadPicture, and finally to uploadFinish.
 * mUploadSuccessMap, which maps a local path to the remote URL, is the record of uploaded photos.
 * mImagePathList is rebuilt from that map's keys, plus an "add" placeholder cell, and backs the
 * grid adapter. mWaitUploadSize counts the uploads still in flight, and the progress indicator is
 * hidden when it reaches zero. After a successful submit, the arguments given to newInstance
 * decide whether a refresh notification is posted or the whole back stack is cleared.
 */
package com.jalnezo.trainee.Work.New;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.jalnezo.trainee.Model.ItmModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.CompanySizeUtils;
import com.jalnezo.trainee.Utils.CompanyTypeUtils;
import com.jalnezo.trainee.Utils.CompressionUtils;
import com.jalnezo.trainee.Utils.MPermissionUtils;
import com.jalnezo.trainee.Utils.WorkIndustryUtils;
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

import top.zibin.luban.OnCompressListener;

public class EnterpriseQualificationFragment extends BaseFragment implements SubmitSampleOnePictureAdapter.Callback, AdapterView.OnItemClickListener{

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.et_company_name)
    EditText etCompanyName;

    @Bind(R.id.tv_industry)
    TextView tvIndustry;

    @Bind(R.id.tv_company_type)
    TextView tvCompanyType;

    @Bind(R.id.tv_company_number)
    TextView tvCompanyNumber;

    @Bind(R.id.et_company_code)
    EditText etCompanyCode;

    @Bind(R.id.grid_view)
    NoScrollGridView gridView;

    @Bind(R.id.bt_submit)
    Button btSubmit;

    /**
     * A new picker is created on each tap of its field, and any that exist are dismissed in
     * onDestroyView.
     */
    private OptionsPickerView mIndustryPopupWindow;
    private OptionsPickerView mCompanyTypePopupWindow;
    private OptionsPickerView mCompanyNumberPopupWindow;
    private WorkIndustryUtils mWorkIndustryUtils;
    private CompanyTypeUtils mCompanyTypeUtils;
    private CompanySizeUtils mCompanySizeUtils;
    /**
     * These placeholders are replaced in initData by the utility objects' own lists. Picker
     * indexes then refer to positions in those lists.
     */
    private ArrayList<String> mIndustryList = new ArrayList<>();
    private ArrayList<String> mCompanyTypeList = new ArrayList<>();
    private ArrayList<String> mCompanyNumberList = new ArrayList<>();
    /**
     * An empty string means nothing has been selected yet, and checkSubmitData rejects the form
     * while any of the required ids or bounds is still empty.
     */
    private String mIndustry = "";
    private String mIndustryId = "";
    private String mCompanyTypeId = "";
    private String mEmployeeUp = "";
    private String mEmployeeLow = "";
    /**
     * Read from the arguments and copied into the ItmModelItem that is posted after a successful
     * submit.
     */
    private int mType = 0;

    // 图片的编辑
    private static final int REQUEST_CAMERA_CODE = 10;
    /**
     * Request codes that onActivityResult uses to tell a picker result from a preview result.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Used both as the picker's selection limit and as the threshold in loadAdapter. With a value
     * of 1, the "add" cell appears only while no photo is listed.
     */
    private final int MAX_PICTURE_NUMBER = 1;
    private SubmitSampleOnePictureAdapter mSubmitSampleOnePictureAdapter;
    /**
     * Number of compress-and-upload jobs not yet finished. It is set in checkAndUpload and
     * decremented once on each finishing path before uploadFinish checks it.
     */
    private int mWaitUploadSize;
    /**
     * The grid's backing list of photo paths, which may also hold the literal "add" as the
     * placeholder cell. The adapter is given this same list object.
     */
    private ArrayList<String> mImagePathList = new ArrayList<>();
    /**
     * Maps a local file path to the remote URL returned by the upload. Only the values are
     * submitted, and failed uploads never enter the map.
     */
    private HashMap<String, String> mUploadSuccessMap = new HashMap<>();
    private List<String> mWaitUploadList = new ArrayList<>();

    /**
     * When this is 0, a successful submit posts a refresh notification and pops to the root
     * fragment; any other value clears the activity's whole back stack instead.
     */
    private int mFromEnter = 0;

    public EnterpriseQualificationFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is the only way type and fromEnter reach the fragment. onCreate reads
     * them back by the same keys.
     */
    public static EnterpriseQualificationFragment newInstance(int type, int fromEnter) {
        EnterpriseQualificationFragment f = new EnterpriseQualificationFragment();
        Bundle bdl = new Bundle();
        bdl.putInt("type", type);
        bdl.putInt("from_enter", fromEnter);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This requires arguments set through newInstance. getInt returns 0 for a key that is
        // missing from a non-null bundle.
        mType = getArguments().getInt("type");
        mFromEnter = getArguments().getInt("from_enter");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_enterprise_qualification, container, false);
        // Binding has to happen before the init methods, because each of them touches bound fields
        // such as tvTitle and gridView.
        ButterKnife.bind(this, view);

        initTitleView();
        initView();
        initData();

        return view;
    }

    private void initTitleView() {

        tvTitle.setText(R.string.enterprise_qualification);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        initEditListView();
    }

    // 初始化附件列表
    private void initEditListView() {
        // The literal "add" is the placeholder item. onItemClick treats it as the trigger for
        // opening the photo picker rather than a path to preview.
        mImagePathList.add("add");
        mSubmitSampleOnePictureAdapter = new SubmitSampleOnePictureAdapter(getActivity(), mImagePathList, this);
        gridView.setAdapter(mSubmitSampleOnePictureAdapter);
        gridView.setOnItemClickListener(this);
    }

    private void initData() {

        mWorkIndustryUtils = new WorkIndustryUtils(getActivity());
        // The lists are taken from the utility objects' public fields, so a picker index also
        // lines up with the matching id and size lists in those objects.
        mIndustryList = mWorkIndustryUtils.industryNameList;

        mCompanyTypeUtils = new CompanyTypeUtils(getActivity());
        mCompanyTypeList = mCompanyTypeUtils.companyTypeNameList;

        mCompanySizeUtils = new CompanySizeUtils(getActivity());
        mCompanyNumberList = mCompanySizeUtils.companySizeNameList;

    }

    @OnClick({R.id.titlebar_left, R.id.tv_industry, R.id.tv_company_type, R.id.tv_company_number,
             R.id.bt_submit})
    public void OnClick(View view) {

        // The method is shared by five views and dispatches by identity against the bound fields.
        // An unmatched view does nothing.
        if (view.equals(ivTitleBarLeft)) {

            popFragment();

        }  else if (view.equals(tvIndustry)) {

            mIndustryPopupWindow = new OptionsPickerView(getActivity());
            mIndustryPopupWindow.setPicker(mIndustryList);
            mIndustryPopupWindow.setCyclic(false);
            mIndustryPopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    // options1 indexes both the name list and industryIdList, so the two lists
                    // must be in the same order.
                    mIndustryId = String.valueOf(mWorkIndustryUtils.industryIdList.get(options1));
                    mIndustry = mIndustryList.get(options1);

                    tvIndustry.setText(mIndustry);
                }
            });
            mIndustryPopupWindow.show();
        }  else if (view.equals(tvCompanyType)) {

            mCompanyTypePopupWindow = new OptionsPickerView(getActivity());
            mCompanyTypePopupWindow.setPicker(mCompanyTypeList);
            mCompanyTypePopupWindow.setCyclic(false);
            mCompanyTypePopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    // The id is derived from the picked position, not taken from the utility
                    // object. For example, options1 = 2 gives "100002".
                    mCompanyTypeId = 100000 + options1 +"";
                    tvCompanyType.setText(mCompanyTypeList.get(options1));
                }
            });
            mCompanyTypePopupWindow.show();

        }   else if (view.equals(tvCompanyNumber)) {

            mCompanyNumberPopupWindow = new OptionsPickerView(getActivity());
            mCompanyNumberPopupWindow.setPicker(mCompanyNumberList);
            mCompanyNumberPopupWindow.setCyclic(false);
            mCompanyNumberPopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    // Both bounds come from the size utility using the same index. Validation
                    // fails if either one comes back empty.
                    mEmployeeLow = mCompanySizeUtils.indexByLowSize(options1);
                    mEmployeeUp = mCompanySizeUtils.indexByUpSize(options1);
                    tvCompanyNumber.setText(mCompanyNumberList.get(options1));
                }
            });
            mCompanyNumberPopupWindow.show();

        }   else if (view.equals(btSubmit)) {

            checkSubmitData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Starts empty so that a cancelled result reaches checkAndUpload with isNeed false. That
        // only reloads the adapter, which puts back the "add" cell that onItemClick removed.
        ArrayList<String> resultMapList = new ArrayList<String>();
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    resultMapList = data.getStringArrayListExtra("select_result");
                    // isNeed true makes checkAndUpload start uploads for any newly chosen paths.
                    checkAndUpload(resultMapList, true);
                    break;
                case REQUEST_PREVIEW_CODE:
                    resultMapList = data.getStringArrayListExtra("preview_result");
                    // The preview screen can drop photos. Pruning the map to the returned paths
                    // removes their uploads, and the grid list is rebuilt from what remains before
                    // the adapter reloads.
                    mUploadSuccessMap.keySet().retainAll(resultMapList);
                    uploadFinishList();
                    checkAndUpload(resultMapList, false);
                    break;
            }

        } else {
            checkAndUpload(resultMapList, false);
        }
    }

    // 校正是否需要上传以及是否上传完成
    private void checkAndUpload(ArrayList<String> resultMapList, boolean isNeed) {

        // For example, with the map holding {a} and a result of [a, b], a stays in the map, b is
        // queued, and mWaitUploadSize becomes 1.
        if (isNeed) {
            mUploadSuccessMap.keySet().retainAll(resultMapList);
            mWaitUploadList.clear();
            for (String photoPath : resultMapList) {
                if (!mUploadSuccessMap.containsKey(photoPath)) {
                    mWaitUploadList.add(photoPath);
                }
            }

            // The count is captured before any job starts, because each job's callbacks decrement
            // it.
            mWaitUploadSize = mWaitUploadList.size();
            if (mWaitUploadSize > 0) {
                refreshIndicator.setVisibility(View.VISIBLE);
                // All jobs start at once. Each one ends in uploadFinish either through a
                // compression error or an upload callback.
                for (int k = 0; k < mWaitUploadSize; k++) {
                    photoCompression(mWaitUploadList.get(k));
                }
            } else {
                // There is nothing new to upload, so the grid simply reflects the pruned map.
                uploadFinishList();
                loadAdapter();
            }

        } else {
            loadAdapter();
        }
    }

    // 上传完成
    private void uploadFinish(String localPath, String remotePath) {

        // An empty remote path marks a failure. That path is not recorded, so it drops out of the
        // rebuilt list.
        if (!TextUtils.isEmpty(remotePath)) {
            mUploadSuccessMap.put(localPath, remotePath);
        }

        // The list is rebuilt after every finished job, but the adapter is reloaded and the
        // indicator hidden only when the last pending job has finished.
        uploadFinishList();

        if (mWaitUploadSize <= 0) {
            refreshIndicator.setVisibility(View.GONE);
            loadAdapter();
        }
    }

    // 上传成功后的list数组
    private void uploadFinishList() {
        // Any "add" placeholder is dropped here as well; loadAdapter adds it back when needed.
        mImagePathList.clear();
        for(String localPath : mUploadSuccessMap.keySet()) {
            mImagePathList.add(localPath);
        }
    }

    //加载adapter
    private void loadAdapter(){

        // The "add" cell is appended only below the photo limit, and never twice.
        if(mImagePathList.size() < MAX_PICTURE_NUMBER){

            if(!mImagePathList.contains("add")){
                mImagePathList.add("add");
            }

        }

        // A fresh adapter is built over the same list rather than notifying the existing one.
        mSubmitSampleOnePictureAdapter = new SubmitSampleOnePictureAdapter(getActivity(), mImagePathList, this);
        gridView.setAdapter(mSubmitSampleOnePictureAdapter);
    }

    /**
     * The checks run in a fixed order: name, industry, type, size bounds, empty code, then code
     * length. Only the first failing check shows a toast, and nothing is sent.
     */
    private void checkSubmitData() {

        String companyName = etCompanyName.getText().toString().trim();
        String code = etCompanyCode.getText().toString().trim();

        if (TextUtils.isEmpty(companyName)) {

            Util.showToast(getActivity(), "请填写企业名称", R.mipmap.icon_toast_error);

        }else if(TextUtils.isEmpty(mIndustryId)){

            Util.showToast(getActivity(), "请选择所属行业", R.mipmap.icon_toast_error);

        }else if(TextUtils.isEmpty(mCompanyTypeId)){

            Util.showToast(getActivity(), "请选择公司类型", R.mipmap.icon_toast_error);

        }else if(TextUtils.isEmpty(mEmployeeLow)|| TextUtils.isEmpty(mEmployeeUp)){

            Util.showToast(getActivity(), "请选择从业人数", R.mipmap.icon_toast_error);

        }else if(TextUtils.isEmpty(code)){

            Util.showToast(getActivity(), "请填写统一社会信用代码", R.mipmap.icon_toast_error);

        }else if(code.length() != 18){

            Util.showToast(getActivity(), "请填写正确统一社会信用代码", R.mipmap.icon_toast_error);

        }else{

            List<String> list = new ArrayList<>();
            // Only remote URLs from successful uploads are sent. If there are none, the photo
            // toast is shown instead of submitting.
            for (String url : mUploadSuccessMap.values()) {
                list.add(url);
            }

            if(list.size() > 0){
                submit(companyName, mIndustryId, mCompanyTypeId, mEmployeeLow, mEmployeeUp, code, StringUtils.listToString(list));
            }else{
                Util.showToast(getActivity(), "请上传企业营业执照照片", R.mipmap.icon_toast_error);
            }
        }
    }

    /**
     * 图片压缩
     */
    public void photoCompression(final String photoPath){

        // Compression runs first, and only the compressed file is uploaded. A compression error
        // counts as a finished job with no remote URL.
        CompressionUtils.getInstance().setZIP(getActivity(), photoPath, new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // The compressed file's path, not photoPath, becomes fileUrl. On success that
                // compressed path is the key stored in the map and shown in the grid.
                uploadPicture(LoginAccountInfo.getInstance().userId, file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                // The count is decremented before uploadFinish so that its zero check sees this
                // job as done.
                mWaitUploadSize--;
                uploadFinish(photoPath, "");
                Util.showToast(getActivity(), "图片处理失败", R.mipmap.icon_toast_error);
            }
        });
    }

    // 图片上传
    private void uploadPicture(String studentId, final String fileUrl) {

        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/file/uploaditmfile";
        task.request.params.put("student_id", studentId);
        HAHttpTask.HAFormPostFile file = new HAHttpTask.HAFormPostFile();
        file.fileName = "trainee.jpg";
        file.filePath = fileUrl;
        file.contentType = "image/jpg";
        // The compressed file is sent as a multipart file part under the "image" key, with a fixed
        // file name and JPEG content type, alongside the student id.
        task.request.params.put("image", file);
        task.request.method = HAHttpTask.HttpMethodPost;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {

            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {

                // A result code of 0 means the server accepted the file, and the remote URL is
                // read from "fileurl". Each success and failure branch decrements the count and
                // calls uploadFinish once. Any other status leaves the count unchanged.
                switch (task.status) {

                    case HAHttpTask.HttpTaskStatusSucceeded:
                        HttpResult result = (HttpResult) task.result;
                        if (result.code == 0) {

                            if (result.code == 0) {
                                Log.e("========", "==============");
                                String url = result.data.optString("fileurl");

                                mWaitUploadSize--;
                                uploadFinish(fileUrl, url);

                            } else {
                                Log.e("--------", "--------------");
                                mWaitUploadSize--;
                                uploadFinish(fileUrl, "");
                                Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                            }

                        } else {

                            mWaitUploadSize--;
                            uploadFinish(fileUrl, "");
                            // For a non-zero code, the server's message is shown and the photo is
                            // recorded as failed.
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                        break;

                    case HAHttpTask.HttpTaskStatusFailed:
                        mWaitUploadSize--;
                        uploadFinish(fileUrl, "");
                        Util.showToast(getActivity(), "图片上传失败", R.mipmap.icon_toast_error);
                        break;

                    default:
                        break;

                }
            }
        });
    }

    //提交
    private void submit(String name, String tradeId, String etypeId, String employeeLow, String employeeUp, String code, String urls){

        // All form values are posted as plain parameters. urls is the joined list of remote photo
        // URLs built in checkSubmitData.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/itm/qualification";
        task.request.params.put("name", name);
        task.request.params.put("trade_id", tradeId);
        task.request.params.put("etype_id", etypeId);
        task.request.params.put("employee_low", employeeLow);
        task.request.params.put("employee_up", employeeUp);
        task.request.params.put("code", code);
        task.request.params.put("urls", urls);
        task.request.method = HAHttpTask.HttpMethodPost;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {

            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {

                switch (task.status) {

                    case HAHttpTask.HttpTaskStatusSucceeded:
                        HttpResult result = (HttpResult) task.result;
                        if (result.code == 0) {

                            Util.showToast(getActivity(), "提交成功", R.mipmap.icon_toast_right);

                            // The new record's id from the response is paired with mType so that
                            // listeners of REFRESH_WORK_LIST_DATA can identify it.
                            int itmId = result.data.optInt("itm_id");
                            ItmModelItem modelItem = new ItmModelItem();
                            modelItem.type = mType;
                            modelItem.id = itmId;

                            if (mFromEnter == 0){
                                HANotificationCenter.getInstance().postNotification("REFRESH_WORK_LIST_DATA", modelItem);
                                popToRootFragment();
                            }else{
                                // Popping with a null name and the inclusive flag removes every
                                // entry on the activity's fragment back stack.
                                getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            }

                        } else {

                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);

                        }

                        break;

                    // A failed request shows no message and leaves the form in place.
                    case HAHttpTask.HttpTaskStatusFailed:
                        break;

                    default:
                        break;

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only pickers that were actually created are dismissed, so they do not outlive the
        // fragment's view.
        if (mIndustryPopupWindow != null) {
            mIndustryPopupWindow.dismiss();
        }
        if (mCompanyTypePopupWindow != null) {
            mCompanyTypePopupWindow.dismiss();
        }
        if (mCompanyNumberPopupWindow != null) {
            mCompanyNumberPopupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

        // The item is either a stored path or the "add" placeholder.
        final String s = (String) mSubmitSampleOnePictureAdapter.getItem(position);

        // Camera and storage permissions are requested at runtime only from API 23 on. Below that,
        // the same picker and preview logic runs directly.
        if (Build.VERSION.SDK_INT >= 23) {

            MPermissionUtils.requestPermissionsResult(getActivity(), MPermissionUtils.PERMISSION_RESULT_CODE,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            if (s.equals("add")) {
                                PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                                intent.setSelectModel(SelectModel.MULTI);
                                intent.setShowCarema(true); // 是否显示拍照
                                intent.setMaxTotal(MAX_PICTURE_NUMBER); // 最多选择照片数量

                                // "add" is removed from the shared list itself before the list is
                                // passed as the preselected paths. loadAdapter restores it after
                                // onActivityResult, including when the picker is cancelled.
                                if (mImagePathList.contains("add")) {
                                    mImagePathList.remove("add");
                                }

                                intent.setSelectedPaths(mImagePathList); // 已选中的照片地址， 用于回显选中状态
                                startActivityForResult(intent, REQUEST_CAMERA_CODE);

                            } else {
                                PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
                                // The tapped position is passed through unchanged as the preview's
                                // starting index.
                                intent.setCurrentItem(position);

                                if (mImagePathList.contains("add")) {
                                    mImagePathList.remove("add");
                                }

                                intent.setPhotoPaths(mImagePathList);
                                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                            }
                            return;
                        }

                        @Override
                        public void onPermissionDenied() {

                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });

        } else {

            if (s.equals("add")) {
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

    // 删除选取图片
    @Override
    public void deleteImagePath(String path) {
        if (mImagePathList.contains(path)){
            mImagePathList.remove(path);
        }
        if (mUploadSuccessMap.containsKey(path)){
            mUploadSuccessMap.remove(path);
        }

        loadAdapter();
    }
}
