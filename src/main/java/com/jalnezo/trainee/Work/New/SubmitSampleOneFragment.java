/*
 * Shows a photo-submission page whose title and step texts depend on the type argument. It fetches
 * a download link and sample pictures for that type, then lets the user pick up to eight photos,
 * compress them and upload them one by one, and finally submit the collected server URLs.
 * mImagePathList feeds the grid and carries an "add" placeholder tile. mUploadSuccessMap holds
 * every upload that succeeded, and mWaitUploadSize counts uploads still running. Picker and
 * preview results come back through onActivityResult and go into checkAndUpload, and each upload
 * outcome funnels into uploadFinish, which redraws the grid once the counter reaches zero.
 */
package com.jalnezo.trainee.Work.New;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.jalnezo.trainee.Adapter.SimplePictureAdapter;
import com.jalnezo.trainee.Adapter.SubmitSampleOnePictureAdapter;
import com.jalnezo.trainee.CustomerViews.HorizontalListView;
import com.jalnezo.trainee.CustomerViews.LoadDataLayout;
import com.jalnezo.trainee.CustomerViews.NoScrollGridView;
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
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import top.zibin.luban.OnCompressListener;

/***
 * 未成年实习申请、自主实习的照片提交页
 */
public class SubmitSampleOneFragment extends BaseFragment implements SubmitSampleOnePictureAdapter.Callback, AdapterView.OnItemClickListener {

    /**
     * These request codes separate picker results from preview results in onActivityResult; the
     * sample-picture preview in updateUI also uses REQUEST_PREVIEW_CODE.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.layout_load_data)
    LoadDataLayout loadDataLayout;
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;
    @Bind(R.id.tv_one)
    TextView tvOne;
    @Bind(R.id.tv_download_url)
    TextView tvDownloadUrl;
    @Bind(R.id.bt_copy)
    Button btCopy;
    @Bind(R.id.tv_two)
    TextView tvTwo;
    @Bind(R.id.show_list_view)
    HorizontalListView showListView;
    @Bind(R.id.tv_three)
    TextView tvThree;
    @Bind(R.id.edit_list_view)
    NoScrollGridView editListView;
    @Bind(R.id.bt_submit)
    Button btSubmit;


    /**
     * Besides photo paths this list may hold the literal "add", which the grid shows as the add
     * tile. loadAdapter appends it while fewer than 8 entries exist, and onItemClick removes it
     * before passing the list to the picker or the preview.
     */
    private ArrayList<String> mImagePathList = new ArrayList<>();//点击添加按钮，添加到这个集合中，用于加载到grid上去显示的
    /**
     * Only successful uploads are stored here. Its values are what the submit button sends, and
     * its keys are used to rebuild mImagePathList.
     */
    private HashMap<String, String> mUploadSuccessMap = new HashMap<>();//key为file，value为uploadUrl，指上传成功后的这个文件的网络地址
    private SubmitSampleOnePictureAdapter mSubmitSampleOnePictureAdapter;
    private List<String> mWaitUploadList = new ArrayList<>();//这个集合中装的是等待上传的file
    /**
     * checkAndUpload sets this to the number of pending files. Every outcome (success, server
     * error, network failure, compression error) lowers it by exactly one, and reaching zero hides
     * the indicator and redraws the grid.
     */
    private int mWaitUploadSize;//等待上传图片的计数器

    /**
     * mType is sent as the "type" parameter to both the info and the submit endpoints. mFromEnter
     * chooses where to navigate after a successful submit.
     */
    private int mType = 0;
    private String mDownloadUrl = "";
    private int mFromEnter = 0;

    /**
     * 第二个参数从哪个页进来的
     * 0：工作页
     * 其他：别的页面进来
     */
    public static SubmitSampleOneFragment newInstance(int type, int fromEnter) {
        SubmitSampleOneFragment fragment = new SubmitSampleOneFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("from_enter", fromEnter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only filled when the fragment was built through newInstance; a missing
        // key reads as 0.
        mType = getArguments().getInt("type");
        mFromEnter = getArguments().getInt("from_enter");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit_sample_one, container, false);
        // Binding has to come before initTitleView and initView, because both use the bound fields
        // right away.
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        // Only 100009 and 100010 set a title; any other type keeps whatever text the layout
        // supplies.
        switch (mType) {
            case 100009:
                tvTitle.setText(R.string.nonage_internship_apply);
                break;
            case 100010:
                tvTitle.setText(R.string.independent_internship);
                break;
        }
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // Ties the load-state view to the content layout and gives it a retry action that repeats
        // the same info request.
        loadDataLayout.setBindView(rlParent);
        loadDataLayout.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSampleInfo(String.valueOf(mType));
            }
        });

        String one = null;
        String two = null;
        String three = null;
        // For any type other than the two cases, all three strings stay null, so the step texts
        // are set empty.
        switch (mType) {
            case 100009:
                one = "将同意书的下载链接地址发送给监护人";
                two = "监护人打印同意书，按照要求手动填写完成后，将同意书拍照发送给学生（需填写完整、拍摄清晰，参考如下案例）";
                three = "在此处提交照片，等待指导教师审核";
                break;
            case 100010:
                one = "复制下载链接，下载并打印申请表";
                two = "手动填写申请表，填写完成后拍下照片（需填写完整、拍摄清晰，参考如下案例）";
                three = "在此处提交照片，等待指导教师审核";
                break;
        }
        tvOne.setText(one);
        tvTwo.setText(two);
        tvThree.setText(three);

        // The grid is prepared before the info request, so the add tile is available while the
        // request is still loading.
        initEditListView();
        getSampleInfo(String.valueOf(mType));
    }

    @OnClick({R.id.titlebar_left, R.id.tv_download_url, R.id.bt_copy, R.id.bt_submit})
    public void OnClick(View view) {
        // Each branch matches the clicked view against a bound field, so the order of checks does
        // not matter.
        if (view.equals(ivTitleBarLeft)) {
            //返回键
            popFragment();
        } else if (view.equals(tvDownloadUrl)) {
            //打开下载地址
            if (!TextUtils.isEmpty(mDownloadUrl)) {
                Uri uri = Uri.parse(mDownloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        } else if (view.equals(btCopy)) {
            if (!TextUtils.isEmpty(mDownloadUrl)) {
                ClipboardManager cbm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The URL is used as both the clip label and the clip text.
                cbm.setPrimaryClip(ClipData.newPlainText(mDownloadUrl, mDownloadUrl));
                Util.showToast(getActivity(), "下载链接已复制到粘贴板", R.mipmap.icon_toast_right);
            }
        } else if (view.equals(btSubmit)) {
            //提交照片
            List<String> urlList = new ArrayList<>();
            // Only map values are collected, so photos whose upload failed or is still running are
            // left out. The order follows the HashMap's iteration, not the grid order.
            for (String url : mUploadSuccessMap.values()) {
                urlList.add(url);
            }
            if (urlList.size() > 0) {
                submitPictures(String.valueOf(mType), StringUtils.listToString(urlList));
            } else {
                Util.showToast(getActivity(), "请选择图片！", R.mipmap.icon_toast_error);
            }
        }
    }

    private void initEditListView() {
        // The list starts with only the placeholder, so the grid first shows a single add tile.
        mImagePathList.add("add");
        mSubmitSampleOnePictureAdapter = new SubmitSampleOnePictureAdapter(getActivity(), mImagePathList, this);
        editListView.setAdapter(mSubmitSampleOnePictureAdapter);
        editListView.setOnItemClickListener(this);
    }

    @Override
    public void deleteImagePath(String imagePath) {
        if (mImagePathList.contains(imagePath)) {
            mImagePathList.remove(imagePath);
        }
        if (mUploadSuccessMap.containsKey(imagePath)) {
            mUploadSuccessMap.remove(imagePath);
        }
        Log.e("imagePath====", "delete");
        loadAdapter();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This empty list is used for a cancelled or failed result. checkAndUpload(list, false)
        // then only redraws the grid, which puts back the "add" entry that onItemClick removed
        // before launching the picker or preview.
        ArrayList<String> list = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA_CODE) {
                // The picker result goes through merge detection, so map entries whose path is no
                // longer selected are dropped and only paths without an upload are sent.
                ArrayList<String> results = data.getStringArrayListExtra("select_result");
                Log.e("===", "list: list = [" + results.size());
                checkAndUpload(results, true);
                Log.e("ActivityResult(((", "3333333333");
            } else if (requestCode == REQUEST_PREVIEW_CODE) {
                ArrayList<String> imagePaths = data.getStringArrayListExtra("preview_result");
                // The preview result keeps only uploaded entries whose path is still in the
                // returned list. The grid list is then rebuilt from the map and redrawn, with no
                // new upload.
                mUploadSuccessMap.keySet().retainAll(imagePaths);
                uploadFinishList();
                Log.d("===", "ListExtra: ListExtra = [" + imagePaths.size());
                checkAndUpload(imagePaths, false);
                Log.e("ActivityResult(((", "222222222");
            }
        } else {
            Log.e("ActivityResult(((", "1111");
            checkAndUpload(list, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to MPermissionUtils, which drives the grant or deny listener
        // registered in onItemClick.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Compresses the file and uploads the compressed copy. If compression fails, the file still
     * counts as finished but gets an empty URL, so mWaitUploadSize still reaches zero and the
     * indicator is hidden.
     */
    public void photoCompression(final String filePath) {
        CompressionUtils.getInstance().setZIP(getActivity(), filePath, new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // The path passed on here is the compressed file's, and uploadPicture later
                // records its result under that path.
                uploadPicture(LoginAccountInfo.getInstance().userId, file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                // The counter is lowered before uploadFinish, so the last failing file still sees
                // zero and triggers the redraw.
                mWaitUploadSize--;
                uploadFinish(filePath, "");
            }
        });
    }

    private void uploadPicture(String userId, final String filePath) {
        // Sends a multipart POST carrying the student id and the image file under a fixed file
        // name and JPEG content type.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/file/uploaditmfile";
        task.request.params.put("student_id", userId);
        HAHttpTask.HAFormPostFile file = new HAHttpTask.HAFormPostFile();
        file.fileName = "trainee.jpg";
        file.filePath = filePath;
        file.contentType = "image/jpg";
        task.request.params.put("image", file);
        task.request.method = HAHttpTask.HttpMethodPost;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Each of the three branches lowers the counter exactly once. Only code 0 can
                // store a URL, and if "fileurl" is absent optString gives "", which uploadFinish
                // ignores.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        //成功
                        Log.e("========", "==============");
                        String uploadUrl = result.data.optString("fileurl");
                        mWaitUploadSize--;
                        uploadFinish(filePath, uploadUrl);
                    } else {
                        Log.e("--------", "--------------");
                        mWaitUploadSize--;
                        uploadFinish(filePath, "");
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else {
                    mWaitUploadSize--;
                    uploadFinish(filePath, "");
                }
            }
        });
    }

    private void checkAndUpload(ArrayList<String> imagePaths, boolean isMergeDetect) {
        // Worked example: the map holds A and B and the picker returns [B, C, D]. retainAll drops
        // A, the wait list becomes [C, D], the counter becomes 2 and two compressions start. If
        // the picker returns [A, B], the counter is 0 and the grid is rebuilt from the map at
        // once.
        if (isMergeDetect) {
            mUploadSuccessMap.keySet().retainAll(imagePaths);
            mWaitUploadList.clear();
            for (String path : imagePaths) {
                if (!mUploadSuccessMap.containsKey(path)) {
                    mWaitUploadList.add(path);
                }
            }

            mWaitUploadSize = mWaitUploadList.size();//一共有多少个文件等待上传
            if (mWaitUploadSize > 0) {
                refreshIndicator.setVisibility(View.VISIBLE);
                // All compressions start together and finish in any order, so completion is judged
                // by the counter, never by list position.
                for (int i = 0; i < mWaitUploadSize; i++) {
                    photoCompression(mWaitUploadList.get(i));
                }
            } else {
                uploadFinishList();
                loadAdapter();
            }
        } else {
            loadAdapter();
        }
    }

    private void uploadFinish(String key, String value) {
        // An empty value means the attempt failed, so nothing is stored for that path.
        if (!TextUtils.isEmpty(value)) {
            mUploadSuccessMap.put(key, value);
        }
        // The grid list is rebuilt after every outcome, but the adapter is only replaced once the
        // last pending upload has reported.
        uploadFinishList();
        if (mWaitUploadSize <= 0) {
            refreshIndicator.setVisibility(View.GONE);
            loadAdapter();
        }
    }


    private void uploadFinishList() {
        // The list is rebuilt only from successful keys, which also removes "add" and any path
        // without a URL; the order follows the HashMap's key iteration.
        mImagePathList.clear();
        for (String string : mUploadSuccessMap.keySet()) {
            mImagePathList.add(string);
        }
    }

    private void loadAdapter() {
        // The limit of 8 matches the picker's maximum. Three photos give four items (the tile is
        // appended last), while eight photos leave no tile.
        if (mImagePathList.size() < 8 && !mImagePathList.contains("add")) {
            mImagePathList.add("add");
        }
        // A new adapter over the same list is set each time instead of updating the existing one.
        mSubmitSampleOnePictureAdapter = new SubmitSampleOnePictureAdapter(getActivity(), mImagePathList, this);
        editListView.setAdapter(mSubmitSampleOnePictureAdapter);
    }

    private void getSampleInfo(String type) {
        // refreshIndicator is registered as a filter on this task, and the content stays hidden
        // until updateUI makes it visible.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/uidata/get";
        task.request.params.put("type", type);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        // A successful response with no data leaves the page in its current load
                        // state.
                        if (result.data != null) {
                            //下载地址
                            String dataUrl = null;
                            try {
                                // The link arrives URL-encoded and is decoded as UTF-8. If
                                // decoding throws, dataUrl stays null and the download and copy
                                // buttons do nothing.
                                dataUrl = URLDecoder.decode(result.data.optString("data_url"), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            //中间说明性图片集合
                            final ArrayList<String> picUrlList = new ArrayList<>();
                            // A missing or empty "true_img" array yields an empty sample list, and
                            // each element is read as a string URL.
                            JSONArray response_data = result.data.optJSONArray("true_img");
                            if (response_data != null && response_data.length() > 0) {
                                for (int i = 0; i < response_data.length(); i++) {
                                    String pictureUrl = response_data.optString(i);
                                    picUrlList.add(pictureUrl);
                                }
                            }
                            updateUI(dataUrl, picUrlList);
                        }
                    } else {
                        // A server error code, a failed task and a cancelled task all switch to
                        // the error state, whose retry repeats this request.
                        loadDataLayout.showError();
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == HAHttpTask.HttpTaskStatusFailed) {
                    loadDataLayout.showError();
                } else if (task.status == HAHttpTask.HttpTaskStatusCanceled) {
                    loadDataLayout.showError();
                }
            }
        });
    }

    private void updateUI(String url, final ArrayList<String> picUrlList) {
        // Reveals the content, stores the decoded link for the download and copy buttons, and
        // fills the horizontal sample strip.
        rlParent.setVisibility(View.VISIBLE);
        loadDataLayout.showSuccess();
        mDownloadUrl = url;
        tvDownloadUrl.setText(mDownloadUrl);
        final SimplePictureAdapter simplePictureAdapter = new SimplePictureAdapter(getActivity(), picUrlList);
        showListView.setAdapter(simplePictureAdapter);
        showListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String pictureUrl = (String) simplePictureAdapter.getItem(position);
                if (!TextUtils.isEmpty(pictureUrl)) {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(picUrlList);
                    // The sample preview reuses REQUEST_PREVIEW_CODE, so its result goes through
                    // the same preview branch of onActivityResult.
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            }
        });
    }

    /**
     * 提交照片
     */
    private void submitPictures(String type, String urls) {
        HAHttpTask task = HttpRequest.makeTask(this);
        // The indicator filter is attached as in getSampleInfo. Only a successful task is handled
        // below, so a failed or cancelled submit shows no message.
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/itm/add";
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
                        //成功后，发一个通知给工作页，刷新列表
                        int itmId = result.data.optInt("itm_id");
                        ItmModelItem itmModelItem = new ItmModelItem();
                        itmModelItem.type = mType;
                        itmModelItem.id = itmId;
                        // From the work page (0) the fragment notifies that page and pops to the
                        // root; from any other entry it clears the whole back stack instead.
                        if (mFromEnter == 0) {
                            HANotificationCenter.getInstance().postNotification("REFRESH_WORK_LIST_DATA", itmModelItem);
                            popToRootFragment();
                        } else {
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
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The clicked item is either the "add" placeholder or a local photo path. On Android M and
        // later the same handling runs only after camera and storage permissions are granted, and
        // older versions run it directly.
        final String pictureUrl = (String) mSubmitSampleOnePictureAdapter.getItem(position);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MPermissionUtils.requestPermissionsResult(getActivity(), MPermissionUtils.PERMISSION_RESULT_CODE,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            if (pictureUrl.equals("add")) {
                                PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                                intent.setSelectModel(SelectModel.MULTI);
                                intent.setShowCarema(true);
                                // The limit of 8 matches loadAdapter's threshold, so the add tile
                                // disappears exactly when the picker is full.
                                intent.setMaxTotal(8);
                                if (mImagePathList.contains("add")) {
                                    // The placeholder is removed so the picker is not handed "add"
                                    // as a selected path. loadAdapter puts it back after any
                                    // result, including a cancel.
                                    mImagePathList.remove("add");
                                }
                                intent.setSelectedPaths(mImagePathList);
                                startActivityForResult(intent, REQUEST_CAMERA_CODE);
                            } else {
                                PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
                                // "add" is always appended last, so removing it leaves the clicked
                                // position pointing at the same photo in the list passed to the
                                // preview.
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
        } else {
            // Same branching as in the permission callback above, for versions that need no
            // runtime permission request.
            if (pictureUrl.equals("add")) {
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
}
