/*
 * Lets a user pick or take up to eight photos, uploads each one as it is chosen, and then submits
 * the returned server URLs under a numeric type. The "add" string in mImagePathList is a sentinel
 * for the add tile; it is removed before the picker or preview is launched and put back by
 * loadAdapter. A pick flows through onActivityResult, checkAndUpload, photoCompression,
 * uploadPicture and then uploadFinish. mWaitUploadSize counts the pending uploads and hides the
 * progress view when it reaches zero. mUploadSuccessMap is the source of truth for what is shown
 * and what gets submitted.
 */
package com.jalnezo.trainee.Work;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.GridView;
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
import com.jalnezo.trainee.Adapter.PictureGridEditAdapter;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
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

import top.zibin.luban.OnCompressListener;

public class SubmitWorkFragment extends BaseFragment implements AdapterView.OnItemClickListener, PictureGridEditAdapter.Callback {

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;

    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.grid_view)
    GridView gridView;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    /**
     * Local paths backing the grid, plus the "add" sentinel while there are fewer than eight
     * entries; the adapter is given this same list.
     */
    private ArrayList<String> mImagePathList = new ArrayList();
    /**
     * Maps each local path to the URL the server returned for it. Only paths that uploaded
     * successfully are present, and its values are what the submit button sends.
     */
    private HashMap<String, String> mUploadSuccessMap = new HashMap<>();


    private PictureGridEditAdapter mPictureGridEditAdapter;
    private final static int REQUEST_CAMERA_CODE = 10;
    private final static int REQUEST_PREVIEW_CODE = 20;
    private int mType;
    /**
     * Uploads still in flight in the current batch; each finished, failed or uncompressible file
     * decrements it exactly once.
     */
    private int mWaitUploadSize;
    private List<String> mWaitUploadList = new ArrayList<>();
    /**
     * Zero means return to the root fragment and post a refresh notification after a successful
     * submit; any other value pops the whole back stack instead.
     */
    private int mFromEnter = 0;

    /**
     * The only way to supply the arguments onCreate reads; a fragment built without them has null
     * arguments and fails in onCreate.
     */
    public static SubmitWorkFragment newInstance(int type, int fromEnter) {
        SubmitWorkFragment fragment = new SubmitWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("from_enter", fromEnter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so mType and mFromEnter are set before anything else in the
        // lifecycle.
        mType = getArguments().getInt("type");
        mFromEnter = getArguments().getInt("from_enter");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit_work, container, false);
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        // Each listed type code sets its own title and hint. An unlisted code leaves both as the
        // layout defines them, and mType is still sent on submit.
        switch (mType) {
            case 100010:
                tvTitle.setText("实习申请表");
                tvHint.setText("请将您的实习申请表拍照上传");
                break;
            case 100008:
                tvTitle.setText("实习保险");
                tvHint.setText("请将您的实习保险单拍照上传");
                break;
            case 100009:
                tvTitle.setText("未成年实习申请");
                tvHint.setText("请在\"制度模板\"中，将未成年实习申请表下载链接复制发送给监护人(父母)，打印填写签字后拍照上传");
                break;
            case 100018:
                tvTitle.setText("就业协议");
                tvHint.setText("请将您的就业协议拍照上传");
                break;
            case 100011:
                tvTitle.setText("企业资质");
                tvHint.setText("请将您的企业资质拍照上传");
                break;
            case 100012:
                tvTitle.setText("实习协议");
                tvHint.setText("请将您的实习协议拍照上传");
                break;
            case 100007:
                tvTitle.setText("学费收缴");
                tvHint.setText("请将您的学费收据拍照上传");
                break;
            case 100013:
                tvTitle.setText("自主住宿");
                tvHint.setText("请将您的自主住宿拍照上传");
                break;
        }
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // The grid starts with only the add tile, so position 0 opens the picker.
        mImagePathList.add("add");
        mPictureGridEditAdapter = new PictureGridEditAdapter(getActivity(), mImagePathList, this);
        gridView.setAdapter(mPictureGridEditAdapter);
        // A transparent selector hides the default highlight when a tile is tapped.
        gridView.setSelector(new ColorDrawable(0));
        gridView.setOnItemClickListener(this);
    }

    @OnClick({R.id.titlebar_left, R.id.titlebar_right, R.id.bt_submit})
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(ivTitleBarRight)) {

        } else if (view.equals(btSubmit)) {
            // Submits the URLs of successful uploads only; failed or still-pending photos
            // contribute nothing.
            List<String> informationList = new ArrayList<>();
            for (String item : mUploadSuccessMap.values()) {
                informationList.add(item);
            }
            if (informationList.size() > 0) {
                String userId = LoginAccountInfo.getInstance().userId;
                String type = String.valueOf(mType);
                String urlList = StringUtils.listToString(informationList);
                submitPictures(userId, type, urlList);
            } else {
                Util.showToast(getActivity(), "请选择图片！", R.mipmap.icon_toast_error);
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both branches below do the same work; on API 23 and above it runs only after camera and
        // storage permission are granted. The sentinel is always the last entry, so the position
        // of a real image equals its index once "add" is removed, which is what setCurrentItem
        // relies on.
        String imagePath = (String) mPictureGridEditAdapter.getItem(position);
        if(Build.VERSION.SDK_INT >=23 ){
            MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{"android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE"}, new MPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    if (imagePath.equals("add")) {
                        PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(true);
                        intent.setMaxTotal(8);
                        // The sentinel is removed so the picker's preselection holds real paths
                        // only; onActivityResult restores it through loadAdapter.
                        if (mImagePathList.contains("add")) {
                            mImagePathList.remove("add");
                        }
                        intent.setSelectedPaths(mImagePathList);
                        startActivityForResult(intent, REQUEST_CAMERA_CODE);
                    } else {
                        PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
                        // The preview starts on the tapped image and returns its possibly
                        // shortened list as "preview_result".
                        intent.setCurrentItem(position);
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
            if (imagePath.equals("add")) {
                PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                intent.setMaxTotal(8);
                if (mImagePathList.contains("add")) {
                    mImagePathList.remove("add");
                }
                intent.setSelectedPaths(mImagePathList);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> list = new ArrayList<>();
        // A cancelled or failed result falls to the else branch with an empty list, which only
        // runs loadAdapter so the add tile removed before launch comes back.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    list = data.getStringArrayListExtra("select_result");
                    Log.e("===", "list: list = [" + list.size());
                    checkAndUpload(list, true);
                    Log.e("ActivityResult(((","3333333333");
                    break;
                case REQUEST_PREVIEW_CODE:
                    list = data.getStringArrayListExtra("preview_result");
                    // Photos dropped in the preview lose their uploaded URLs. For example, with
                    // uploads for a, b and c and a preview result of [a, c], the entry for b is
                    // discarded and the grid becomes [a, c, add].
                    mUploadSuccessMap.keySet().retainAll(list);
                    mImagePathList.clear();
                    mImagePathList.addAll(list);
                    Log.d("===", "ListExtra: ListExtra = [" + list.size());
                    checkAndUpload(list, false);
                    Log.e("ActivityResult(((","222222222");

                    break;
            }
        } else {
            Log.e("ActivityResult(((","1111");
            checkAndUpload(list, false);
        }
    }

    @Override
    public void deleteImagePath(String imagePath) {
        if (mImagePathList.contains(imagePath)) {
            mImagePathList.remove(imagePath);
        }
        if (mUploadSuccessMap.containsKey(imagePath)) {
            mUploadSuccessMap.remove(imagePath);
        }
        loadAdapter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Compresses one picked file before upload. A successful compression uploads the compressed
     * copy, and uploadPicture then decrements the counter. A failed compression decrements it here
     * and records nothing.
     */
    public void photoCompression(String filePath){
        CompressionUtils.getInstance().setZIP(getActivity(), filePath, new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                uploadPicture(LoginAccountInfo.getInstance().userId, file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                mWaitUploadSize--;
                uploadFinish(filePath, "");
            }
        });
    }

    /**
     * 上传图片的地址
     *
     * @param userId
     * @param picUrl
     */
    private void uploadPicture(String userId, final String picUrl) {
        // Posts one image as a multipart form field together with the student id. Every outcome
        // decrements mWaitUploadSize once and calls uploadFinish keyed by the local path. Only a
        // response with code 0 passes a non-empty "fileurl", so every other outcome leaves the
        // path out of mUploadSuccessMap.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/file/uploaditmfile";
        task.request.params.put("student_id", userId);
        HAHttpTask.HAFormPostFile file = new HAHttpTask.HAFormPostFile();
        file.fileName = "trainee.jpg";
        file.filePath = picUrl;
        file.contentType = "image/jpg";
        task.request.params.put("image", file);
        task.request.method = HAHttpTask.HttpMethodPost;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask httpTask) {
                if (httpTask.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) httpTask.result;
                    if (result.code == 0) {
                        Log.e("========", "==============");
                        String fileUrl = result.data.optString("fileurl");
                        mWaitUploadSize--;
                        uploadFinish(picUrl, fileUrl);
                    } else {
                        Log.e("--------", "--------------");
                        mWaitUploadSize--;
                        uploadFinish(picUrl, "");
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else if (httpTask.status == HAHttpTask.HttpTaskStatusFailed) {
                    mWaitUploadSize--;
                    uploadFinish(picUrl, "");
                } else {
                    mWaitUploadSize--;
                    uploadFinish(picUrl, "");
                }
            }
        });
    }


    /**
     * Only a picker result starts uploads; a preview result just redraws the grid, because its
     * photos were uploaded when first picked.
     */
    private void checkAndUpload(ArrayList<String> list, boolean isFromCarema) {
        if (isFromCarema) {
            mWaitUploadList.clear();
            // The picker returns the full selection, so uploads for deselected paths are dropped
            // and only paths not already uploaded are queued. For example, with {a, d} uploaded
            // and a selection of [a, b, c], d is dropped and b and c are queued, giving a count of
            // 2.
            mUploadSuccessMap.keySet().retainAll(list);
            for (String filePath : list) {
                if (!mUploadSuccessMap.containsKey(filePath)) {
                    mWaitUploadList.add(filePath);
                }
            }
            // The count is set before any compression starts, so completions cannot bring it to
            // zero early within this loop's batch.
            mWaitUploadSize = mWaitUploadList.size();
            if (mWaitUploadSize > 0) {
                refreshIndicator.setVisibility(View.VISIBLE);
                for (int i = 0; i < mWaitUploadSize; i++) {
                    photoCompression(mWaitUploadList.get(i));
                }
            } else {
                // Nothing new to upload, so the grid is rebuilt straight from the paths already
                // uploaded.
                uploadFinishList();
                loadAdapter();
            }
        } else {
            loadAdapter();
        }
    }

    /**
     * An empty fileUrl marks a failure, and that path is left out of the map. The grid is rebuilt
     * and the progress view hidden only when the last pending upload of the batch has finished.
     */
    private void uploadFinish(String filepath, String fileUrl) {
        if (!TextUtils.isEmpty(fileUrl)) {
            mUploadSuccessMap.put(filepath, fileUrl);
        }
        uploadFinishList();
        if (mWaitUploadSize <= 0) {
            refreshIndicator.setVisibility(View.GONE);
            loadAdapter();
        }
        Log.e("&&&&&" + filepath, fileUrl);
    }

    /**
     * Rebuilds the display list from the uploaded paths only, which also drops the sentinel. Order
     * follows HashMap iteration, not the order of selection.
     */
    private void uploadFinishList() {
        mImagePathList.clear();
        for (String key : mUploadSuccessMap.keySet()) {
            mImagePathList.add(key);
            Log.e("&&&&&", key);
        }
    }

    private void loadAdapter() {
        // Restores the add tile only below eight images, matching the picker's maximum of eight.
        // For example, three photos give four tiles, while eight photos give eight tiles and no
        // add tile.
        if (mImagePathList.size() < 8 && !mImagePathList.contains("add")) {
            mImagePathList.add("add");
        }
        // A new adapter is built on each call instead of notifying the old one, so the grid always
        // reflects the current list.
        mPictureGridEditAdapter = new PictureGridEditAdapter(getActivity(), mImagePathList, this);
        gridView.setAdapter(mPictureGridEditAdapter);
    }

    /**
     * 上传url
     *
     * @param userId
     * @param type
     * @param urls
     */
    private void submitPictures(final String userId, final String type, final String urls) {
        // Sends the comma-free URL string from StringUtils.listToString with the student id and
        // the type code. A response with code 0 carries the new record's "itm_id", which is
        // wrapped with mType in an ItmModelItem for listeners.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/itm/add";
        task.request.params.put("student_id", userId);
        task.request.params.put("type", type);
        task.request.params.put("urls", urls);
        task.request.method = HAHttpTask.HttpMethodPost;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        Util.showToast(getActivity(), "提交成功", R.mipmap.icon_toast_right);
                        int itmId = result.data.optInt("itm_id");
                        ItmModelItem modelItem = new ItmModelItem();
                        modelItem.type = mType;
                        modelItem.id = itmId;
                        Log.e("sdsdsdsa",mFromEnter+"");
                        // From the default entry point, listeners of REFRESH_WORK_LIST_DATA
                        // receive the new item before the fragment stack returns to its root.
                        if (mFromEnter == 0) {
                            HANotificationCenter.getInstance().postNotification("REFRESH_WORK_LIST_DATA", modelItem);
                            popToRootFragment();
                        } else {
                            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the
                            // activity's back stack.
                            getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == HAHttpTask.HttpTaskStatusFailed) {

                } else {
                    int status = task.status;
                }
            }
        });
    }
}
