/*
 * Lets the user write feedback, attach up to eight photos, and submit both. Taps on the photo grid
 * open a picker or a previewer, whose results return through onActivityResult. Newly picked photos
 * pass through checkAndUpload, photoCompression and uploadPicture, and each one ends in
 * uploadFinish. mUploadSuccessMap links every uploaded local path to its remote URL and is the
 * source from which the grid's paths are rebuilt. mWaitUploadSize counts uploads still running and
 * decides when the grid is redrawn. Submitting sends the text together with the map's remote URLs.
 */
package com.jalnezo.trainee.Mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.StringUtils;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.SubmitSampleOnePictureAdapter;
import com.jalnezo.trainee.CustomerViews.NoScrollGridView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.CompressionUtils;
import com.jalnezo.trainee.Utils.MPermissionUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import top.zibin.luban.OnCompressListener;

// 提交意见反馈
public class FeedBackFragment extends BaseFragment implements SubmitSampleOnePictureAdapter.Callback, AdapterView.OnItemClickListener {


    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivLeft;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.edit_list_view)
    NoScrollGridView editListView;


    /**
     * These request codes let onActivityResult tell a picker result from a preview result.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;

    /**
     * Backing list for the grid: local photo paths, plus the sentinel "add" tile while fewer than
     * eight photos are attached. It is refilled from mUploadSuccessMap's keys, so a photo whose
     * upload failed drops out of the grid.
     */
    private ArrayList<String> mImagePathList = new ArrayList<>();

    /**
     * Maps each successfully uploaded local path to its remote URL. The keys feed the grid and the
     * values are what submit sends.
     */
    private HashMap<String, String> mUploadSuccessMap = new HashMap<>();

    // 预上传图片list对象
    private List<String> mWaitUploadList = new ArrayList<>();

    // 正在等待上传的图片数量
    private int mWaitUploadSize;


    /**
     * Replaced by a fresh instance every time loadAdapter runs.
     */
    private SubmitSampleOnePictureAdapter mSubmitSampleOnePictureAdapter;


    public static FeedBackFragment newInstance() {

        FeedBackFragment feedBackFragment = new FeedBackFragment();
        return feedBackFragment;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_feed_back,container,false);
        // Fields must be bound before initTitleBar and initView use them.
        ButterKnife.bind(this,view);

        initTitleBar();
        initView();
        return view;
    }


    private void initTitleBar() {
        tvTitle.setText(R.string.problem_feedback);
        ivLeft.setImageResource(R.mipmap.back);
    }
    private void initView() {

        initEditListView();

    }

    @OnClick({R.id.titlebar_left, R.id.bt_submit})
    public void OnClick(View view){
        if(view.equals(ivLeft)){
            popFragment();
        }else if(view.equals(btSubmit)){

            String content = etContent.getText().toString();
            // Empty text stops the submit with an error toast; attached photos alone are not
            // enough.
            if(TextUtils.isEmpty(content)){
                Util.showToast(getActivity(),"请填写您的问题或输入您的宝贵意见",R.mipmap.icon_toast_error);
                return;
            }

            // Only the remote URLs of finished uploads are sent, so a photo still uploading at
            // submit time is left out.
            List<String> picList = new ArrayList<>();
            for(String path : mUploadSuccessMap.values()){
                picList.add(path);
            }

            feedBack(LoginAccountInfo.getInstance().userId,content, StringUtils.listToString(picList));
        }
    }

    // 意见反馈数据提交
    private void feedBack(String userId, final String content, String urls) {

        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = String.format("http://api.internship.example:8080/fieldwork/api/student/feedback/add");
        task.request.params.put("student_id",userId);
        task.request.params.put("content",content);
        task.request.params.put("urls",urls);

        // POST
        task.request.method = HAHttpTask.HttpMethodPost;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // 8: 请求完成
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    // Reached only when the task status is succeeded. Any other status leaves the
                    // screen open with no message.
                    HttpResult result = (HttpResult) (task.result);
                    // Code 0 closes the screen and confirms success. Any other code shows the
                    // server's message and keeps the typed text for another try.
                    if (result.code == 0) {

                        // 添加成功
                        popFragment();
                        Util.showToast(getActivity(),"反馈成功",R.mipmap.icon_toast_right);
                    }else {
                        Util.showToast(getActivity(),result.message,R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    // init gridView
    private void initEditListView() {

        // The grid starts with only the "add" tile, so the first tap opens the picker.
        mImagePathList.add("add");

        mSubmitSampleOnePictureAdapter = new SubmitSampleOnePictureAdapter(getActivity(),mImagePathList,this);
        editListView.setAdapter(mSubmitSampleOnePictureAdapter);
        // Taps on grid items arrive in onItemClick; deletions come back from the adapter through
        // deleteImagePath.
        editListView.setOnItemClickListener(this);

    }

    @Override
    public void deleteImagePath(String imagePath) {
        // Removing the path from the map as well keeps its URL out of the submit. loadAdapter then
        // restores the "add" tile once fewer than eight photos remain; for example, deleting one
        // of eight leaves seven plus the tile.
        if(mImagePathList.contains(imagePath)){
            mImagePathList.remove(imagePath);
        }
        if(mUploadSuccessMap.containsKey(imagePath)){
            mUploadSuccessMap.remove(imagePath);
        }
        Log.e("imagePath====","delete");
        loadAdapter();
    }

    /**
     * When the picker returns, the new picks are uploaded. When the preview returns, the photos
     * it kept replace the grid's. When the user cancels, the grid is only rebuilt.
     * Rebuilding puts back the "add" tile that onItemClick removed before launching.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> listExtra = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA_CODE) {
                // checkAndUpload treats this list as the whole selection. Uploaded photos missing
                // from it are dropped, and only the new ones are uploaded.
                listExtra = data.getStringArrayListExtra("select_result");
                Log.e("===", "list: list = [" + listExtra.size());
                checkAndUpload(listExtra, true);
                Log.e("ActivityResult(((","3333333333");

            } else if (requestCode == REQUEST_PREVIEW_CODE) {
                listExtra = data.getStringArrayListExtra("preview_result");
                // Drops uploads the user removed in the preview, then rebuilds the grid list from
                // the remaining map keys before redrawing.
                mUploadSuccessMap.keySet().retainAll(listExtra);
                uploadFinishList();
                Log.d("===", "ListExtra: ListExtra = [" + listExtra.size());
                checkAndUpload(listExtra, false);
                Log.e("ActivityResult(((","222222222");

            }
        }else {
            Log.e("ActivityResult(((","1111");
            // listExtra is still empty here, and with false checkAndUpload only redraws the grid.
            checkAndUpload(listExtra, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // 上传前先压缩图片，压缩成功后上传压缩后的文件
    public void photoCompression(final String fileUrl) {
        // Compresses the photo first. On success the compressed file is uploaded. On error the
        // photo counts as finished with no URL, so it does not appear in the grid.
        CompressionUtils compressionUtils = CompressionUtils.getInstance();
        compressionUtils.setZIP(getActivity(), fileUrl, new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                String path = file.getAbsolutePath();
                // 上传图片
                uploadPicture(LoginAccountInfo.getInstance().userId,path);
            }

            @Override
            public void onError(Throwable e) {
                // Each path decrements the counter once, either here or in one branch of
                // uploadPicture's callback, so the count reaches zero after the last photo.
                mWaitUploadSize--;
                uploadFinish(fileUrl, "");
            }
        });

    }

    //上传
    private void uploadPicture(final String userId, final String fileUrl) {

        HAHttpTask task = HttpRequest.makeTask(this);

        task.request.url = String.format("http://api.internship.example:8080/fieldwork/api/student/file/uploadfeedbackfile");
        task.request.params.put("student_id",userId);
        HAHttpTask.HAFormPostFile data = new HAHttpTask.HAFormPostFile();
        // Every upload uses the same file name and JPEG type. The photo is tracked by the local
        // path in fileUrl, not by this name.
        data.fileName = "trainee.jpg";
        data.filePath = fileUrl;
        data.contentType = "image/jpg";
        task.request.params.put("file",data);

        // POST
        task.request.method = HAHttpTask.HttpMethodPost;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // 8: 请求完成
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) (task.result);
                    if (result.code == 0) {
                        Log.e("========","==============");
                        // The remote URL comes from the fileurl field of the response data. If
                        // that value is empty, uploadFinish treats the upload as failed.
                        String remoteUrl = result.data.optString("fileurl");
                        mWaitUploadSize--;
                        uploadFinish(fileUrl, remoteUrl);

                    }else {
                        // A rejected upload counts as finished with no URL, and the server's
                        // message is toasted.
                        Log.e("--------","--------------");
                        mWaitUploadSize--;
                        uploadFinish(fileUrl, "");

                        Util.showToast(getActivity(),result.message,R.mipmap.icon_toast_error);
                    }
                } else {
                    // A failed task also counts as finished with no URL, but no message is shown.
                    mWaitUploadSize--;
                    uploadFinish(fileUrl, "");
                }
            }
        });

    }

    /**
     * Example: the map holds A and B and the picker returns B and C. retainAll drops A, the wait
     * list becomes [C], the counter is 1, the indicator shows, and C is compressed and uploaded.
     * When nothing is new, the grid is rebuilt at once.
     */
    private void checkAndUpload(ArrayList<String> listExtra, boolean isUpload) {
        if (isUpload) {
            mUploadSuccessMap.keySet().retainAll(listExtra);
            mWaitUploadList.clear();
            for (String path : listExtra) {
                if (!mUploadSuccessMap.containsKey(path)) {
                    mWaitUploadList.add(path);
                }
            }
            // The counter is set to the full count before any compression starts, so each
            // completion only counts down from the total.
            mWaitUploadSize = mWaitUploadList.size();
            if (mWaitUploadSize > 0) {
                refreshIndicator.setVisibility(View.VISIBLE);
            } else {
                uploadFinishList();
                loadAdapter();
            }
            // Starts one compression-then-upload chain per new path, and each chain ends in
            // uploadFinish.
            for (int i = 0; i < mWaitUploadSize; i++) {
                photoCompression(mWaitUploadList.get(i));
            }
        } else {
            loadAdapter();
        }

    }

    /**
     * Called once per photo. It rebuilds the grid list after every completion but hides the
     * indicator and redraws only at zero. Example: with three uploads, the first two finish at
     * counts 2 and 1 with no redraw, and the third reaches 0 and redraws.
     */
    private void uploadFinish(String localPath, String remotePath) {
        if (!TextUtils.isEmpty(remotePath)) {
            mUploadSuccessMap.put(localPath, remotePath);
        }
        uploadFinishList();
        if (mWaitUploadSize <= 0) {
            refreshIndicator.setVisibility(View.GONE);
            loadAdapter();
        }
    }

    private void uploadFinishList() {

        mImagePathList.clear();
        // The grid follows the HashMap's iteration order, not the order the photos were picked.
        Set<String> localPathlist = mUploadSuccessMap.keySet();
        for (String localPath : localPathlist) {
            mImagePathList.add(localPath);
        }
    }
    private void loadAdapter() {

        // The "add" tile shows only while there are fewer than eight entries, matching the
        // picker's limit. Seven photos give eight tiles including "add"; eight photos give eight
        // tiles with no "add".
        if (mImagePathList.size() < 8 && !mImagePathList.contains("add")) {
            mImagePathList.add("add");
        }

        // A new adapter is built each time instead of notifying the old one of the changed list.
        mSubmitSampleOnePictureAdapter = new SubmitSampleOnePictureAdapter(getActivity(),mImagePathList,this);
        editListView.setAdapter(mSubmitSampleOnePictureAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // The clicked entry is either a local photo path or the sentinel "add".
        final String pictureUrl = (String) mSubmitSampleOnePictureAdapter.getItem(position);
        // From API 23, camera and storage permission must be granted at runtime before the picker
        // or previewer opens. Lower levels launch directly.
        if (Build.VERSION.SDK_INT >= 23) {
            MPermissionUtils.requestPermissionsResult(getActivity(), MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}
                    , new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            if(pictureUrl.equals("add")){

                                PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                                intent.setSelectModel(SelectModel.MULTI);
                                intent.setShowCarema(true); // 是否显示拍照
                                intent.setMaxTotal(8); // 最多选择照片数量
                                // The sentinel is removed so that only real paths reach the
                                // picker. The rebuild in onActivityResult puts it back.
                                if (mImagePathList.contains("add")) {
                                    mImagePathList.remove("add");
                                }
                                intent.setSelectedPaths(mImagePathList); // 已选中的照片地址
                                startActivityForResult(intent, REQUEST_CAMERA_CODE);

                            }else {

                                PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
                                // position matches the photo's index in the path list, because the
                                // "add" tile is always appended after the photos.
                                intent.setCurrentItem(position);
                                if (mImagePathList.contains("add")) {
                                    mImagePathList.remove("add");
                                }
                                intent.setPhotoPaths(mImagePathList); // 已选中的照片地址

                                startActivityForResult(intent, REQUEST_PREVIEW_CODE);

                            }
                        }
                        @Override
                        public void onPermissionDenied()
                        {
                          // On refusal only a tips dialog appears, and the list keeps its "add"
                          // tile.
                          MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });
        }else {
                // Same branching as the granted path above, run without any permission request.
                if(pictureUrl.equals("add")){

                    PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(8); // 最多选择照片数量
                    if (mImagePathList.contains("add")) {
                        mImagePathList.remove("add");
                    }
                    intent.setSelectedPaths(mImagePathList); // 已选中的照片地址
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);

                }else {

                    PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
                    intent.setCurrentItem(position);
                    if (mImagePathList.contains("add")) {
                        mImagePathList.remove("add");
                    }
                    intent.setPhotoPaths(mImagePathList); // 已选中的照片地址

                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);

                }
        }

    }
}
