/*
 * Screen for writing this week's report. It restores a locally stored draft keyed by the week's
 * date range, lets the user attach up to six pictures that are compressed and uploaded one at a
 * time, and can fill in a reverse-geocoded address. Submitting posts title, content, address and
 * the joined picture URLs. mImageUrlList is the shared picture state: it holds uploaded URLs plus
 * an optional "add" marker at index 0 that the adapter shows as an add tile, and loadAdapter
 * re-syncs the layout and adapter after every change. Location flows from the switch through
 * permission, AMapLocationClient, onLocationChanged and reverse geocoding into mAddress.
 */
package com.jalnezo.trainee.Work.Weekly;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.jalnezo.hacommon.Request.SqlRequest;
import com.jalnezo.hacommon.Util.StringUtils;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.WriteWeeklyReportPictureAdapter;
import com.jalnezo.trainee.CustomerViews.HorizontalListView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.CustomerViews.SaveEditDialog;
import com.jalnezo.trainee.CustomerViews.ShSwitchView;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Table.WeeklyReportContentModel;
import com.jalnezo.trainee.Table.WeeklyReportContentTable;
import com.jalnezo.trainee.Table.WeeklyReportPicModel;
import com.jalnezo.trainee.Table.WeeklyReportPicTable;
import com.jalnezo.trainee.Utils.DateUtils;
import com.jalnezo.trainee.Utils.MPermissionUtils;
import com.jalnezo.trainee.Utils.QBitmapFactory;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives the picture adapter's delete and item-click callbacks, the switch's state changes,
 * location fixes and geocode results, so every asynchronous event ends up back in this activity's
 * fields.
 */
public class WriteWeeklyReportActivity extends BaseActivity implements WriteWeeklyReportPictureAdapter.Callback,
        ShSwitchView.OnSwitchStateChangeListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * The fields below are filled by the generated ViewBinder when ButterKnife.bind runs, and are
     * nulled again by its unbind.
     */
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.rl_no_picture)
    RelativeLayout rlNoPicture;
    @Bind(R.id.rl_have_picture)
    RelativeLayout rlHavePicture;
    @Bind(R.id.ll_add_picture)
    LinearLayout llAddPicture;
    @Bind(R.id.h_list_view)
    HorizontalListView hListView;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.switch_view)
    ShSwitchView shSwitchView;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    private WriteWeeklyReportPictureAdapter mWriteWeeklyReportPictureAdapter;
    /**
     * Holds uploaded server URLs and draft URLs, plus at most one "add" marker that loadAdapter
     * puts at index 0; code that counts or sends pictures removes the marker first.
     */
    private ArrayList<String> mImageUrlList = new ArrayList<>();
    /**
     * Request codes that let onActivityResult tell a multi-picture pick, which needs uploading,
     * from a preview, which returns the edited list.
     */
    private final int REQUEST_CAMERA_CODE = 10;
    private final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Upper bound on pictures; the picker's limit is this minus the current list size, and
     * loadAdapter stops adding the "add" tile once the list reaches it.
     */
    private final int MAX_PICTURE_NUMBER = 6;
    /**
     * Set only by selectIsHaveTextDraft; it is null when no text draft exists for the current
     * week.
     */
    private WeeklyReportContentModel mDraft;
    private final int ACTION_SAVE = 1;
    private final int ACTION_SUBMIT = 2;
    /**
     * Number of uploads still outstanding; every upload callback decrements it once, and
     * uploadFinish reloads the adapter when it reaches zero.
     */
    private int mWaitUploadSize;
    private List<String> mWaitUploadList = new ArrayList<>();

    //定位
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Empty unless the switch is on and a reverse geocode succeeded; submitWeeklyReport sends it
     * as the location.
     */
    private String mAddress = "";

    /**
     * Formats a day as two-digit month and day with the Chinese month/day suffixes; two of these
     * joined by "-" form the week key.
     */
    private DateFormat df = new SimpleDateFormat("MM月dd日");
    /**
     * Key for both draft tables; built once in initView, so a draft saved in one week is not found
     * in the next.
     */
    private String mCurrentWeekTitleDate = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind, because bind looks the ids up in the
        // content view; the init methods then rely on the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_weekly_report);
        ButterKnife.bind(this);
        initTitleView();
        initView();
        initLocation();
    }

    /**
     * Only reverse geocoding is requested here, through getFromLocationAsyn, so the
     * forward-geocode callback has nothing to do.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 初始化标题栏
     */
    private void initTitleView() {
        tvTitle.setText(R.string.weekly);
        ivTitleBarLeft.setImageResource(R.mipmap.new_back);
        ivTitleBarRight.setImageResource(R.mipmap.icon_report_record);
    }

    private void initView() {
        shSwitchView.setOnSwitchStateChangeListener(this);
        // Builds the week key from DateUtils' start and end of the week, e.g. "<start>-<end>" with
        // both parts in df's month-day pattern.
        mCurrentWeekTitleDate = df.format(DateUtils.getBeginDayOfWeek()) + "-" + df.format(DateUtils.getEndDayOfWeek());
        // A stored draft restores title and content; a draft saved with an empty title gets the
        // week range as real text, so it passes the submit title check.
        if (selectIsHaveTextDraft(mCurrentWeekTitleDate)) {
            if (TextUtils.isEmpty(mDraft.title)) {
                etTitle.setText(mCurrentWeekTitleDate);
            } else {
                etTitle.setText(mDraft.title);
            }
            etContent.setText(mDraft.content);
        } else {
            // Without a draft the range is only a hint, which getText does not return, so
            // submitting without typing a title is rejected.
            etTitle.setHint(mCurrentWeekTitleDate);
        }
        // Pictures load whether or not a text draft exists, because the two tables are read
        // separately.
        selectPicDraft(mCurrentWeekTitleDate);
    }

    @OnClick({R.id.titlebar_left, R.id.titlebar_right, R.id.ll_add_picture, R.id.bt_submit})
    public void onClick(View view) {
        // Dispatches on view identity against the bound fields, so this relies on bind having run
        // and on the ids matching the @OnClick list.
        if (view.equals(ivTitleBarLeft)) {
            action(ACTION_SAVE);
        } else if (view.equals(ivTitleBarRight)) {
            startActivity(new Intent(this, WeeklyReportListActivity.class));
        } else if (view.equals(llAddPicture)) {
            // From API 23 the camera and storage permissions must be granted at runtime before
            // opening the picker; older versions open it directly.
            if (Build.VERSION.SDK_INT >= 23) {
                MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                noPictureAdd();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(WriteWeeklyReportActivity.this);
                            }
                        });
            } else {
                noPictureAdd();
            }

        } else if (view.equals(btSubmit)) {
            action(ACTION_SUBMIT);
        }
    }

    /**
     * Title and content are trimmed, so whitespace-only input counts as empty in both the save
     * prompt and the submit checks.
     */
    private void action(int action) {
        final String title = etTitle.getText().toString().trim();
        final String content = etContent.getText().toString().trim();
        switch (action) {
            case ACTION_SAVE:
                // The save dialog appears only when there is something to keep: any picture entry,
                // a title or content; otherwise the screen just closes.
                if (mImageUrlList.size() > 0 || !TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                    final SaveEditDialog saveEditDialog = new SaveEditDialog(this);
                    saveEditDialog.setContent("保留此次编辑？");
                    saveEditDialog.setLeftButtonTitle("不保留");
                    saveEditDialog.setRightButtonTitle("保留");
                    saveEditDialog.setOnSaveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the title and content captured when the dialog was built, and
                            // the live picture list, then closes the screen.
                            saveDraft(title, content, mImageUrlList);
                            saveEditDialog.dismiss();
                            finish();
                        }
                    });
                    saveEditDialog.setOnNotSaveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining deletes every stored draft row in both tables, not just
                            // this week's.
                            notSaveDraft();
                            saveEditDialog.dismiss();
                            finish();
                        }
                    });
                    saveEditDialog.show();
                } else {
                    finish();
                }
                break;
            case ACTION_SUBMIT:
                if (TextUtils.isEmpty(title)) {
                    Util.showToast(this, "请填写周报标题", R.mipmap.icon_toast_error);
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    Util.showToast(this, "请填写周报内容", R.mipmap.icon_toast_error);
                    return;
                }
                // Length is measured after trimming, so 14 characters plus trailing spaces is
                // still rejected and exactly 15 passes.
                if (content.length() < 15) {
                    Util.showToast(this, "请输入15字以上周报内容", R.mipmap.icon_toast_error);
                    return;
                }
                // The marker must not reach the server, so it is removed before the list is joined
                // into the urls parameter.
                if (mImageUrlList.contains("add")) {
                    mImageUrlList.remove("add");
                }
                submitWeeklyReport(title, content, mAddress, StringUtils.listToString(mImageUrlList));

                break;
        }
    }

    /**
     * Resets mDraft and then lets the query listener fill it, so the return value reflects this
     * query only if executeQuery has called the listener by the time it returns.
     */
    private boolean selectIsHaveTextDraft(String weekTitle) {
        mDraft = null;
        String sql = WeeklyReportContentTable.selectWeeklyReportContentTableByDate(weekTitle);
        SqlRequest.getInstance().executeQuery(sql, new SqlRequest.ResultSetListener() {
            @Override
            public void onResult(Cursor cursor) {
                if (cursor != null) {
                    // With several rows for the same week, each one replaces mDraft, so the last
                    // row read wins.
                    while (cursor.moveToNext()) {
                        mDraft = new WeeklyReportContentModel();
                        mDraft.parseSqlData(cursor);
                    }
                }
            }
        });
        return mDraft != null;
    }

    /**
     * Appends stored URLs to mImageUrlList without clearing it first, then refreshes the layout
     * and adapter through loadAdapter.
     */
    private void selectPicDraft(final String date) {
        String sql = WeeklyReportPicTable.selectWeeklyReportPicTableByDate(date);
        SqlRequest.getInstance().executeQuery(sql, new SqlRequest.ResultSetListener() {
            @Override
            public void onResult(Cursor cursor) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        WeeklyReportPicModel picModel = new WeeklyReportPicModel();
                        picModel.parseSqlData(cursor);
                        mImageUrlList.add(picModel.picUrl);
                    }
                }
            }
        });
        loadAdapter();
    }

    private void saveDraft(String title, String content, List<String> picUrl) {
        String draftSql;
        // Re-running the lookup picks insert or update for this week's row and also refreshes
        // mDraft as a side effect.
        if (!selectIsHaveTextDraft(mCurrentWeekTitleDate)) {
            draftSql = WeeklyReportContentTable.insertWeeklyReportContentTable(mCurrentWeekTitleDate, title, content);
        } else {
            draftSql = WeeklyReportContentTable.updateWeeklyReportContentTable(mCurrentWeekTitleDate, title, content);
        }
        SqlRequest.getInstance().executeUpdate(draftSql);
        // The delete wipes the whole picture table, so saving with no pictures leaves none. Each
        // non-marker entry is inserted under this week's key.
        String deleteSql = WeeklyReportPicTable.deleteAllWeeklyReportPicTable();
        SqlRequest.getInstance().executeUpdate(deleteSql);
        if (picUrl.size() > 0) {
            for (int i = 0; i < picUrl.size(); i++) {
                // The marker is skipped so only real URLs are stored; a list holding only "add"
                // therefore saves no pictures.
                if (!picUrl.get(i).equals("add")) {
                    String draftPicSql = WeeklyReportPicTable.insertWeeklyReportPicTable(mCurrentWeekTitleDate, picUrl.get(i));
                    SqlRequest.getInstance().executeUpdate(draftPicSql);
                }
            }
        }
        Util.showToast(this, "保存成功", R.mipmap.icon_toast_right);
    }

    private void notSaveDraft() {
        // Both deletes clear whole tables, so drafts kept under an earlier week key are removed
        // too.
        String deleteSql = WeeklyReportContentTable.deleteAllWeeklyReportContentTable();
        SqlRequest.getInstance().executeUpdate(deleteSql);
        String deletePicSql = WeeklyReportPicTable.deleteAllWeeklyReportPicTable();
        SqlRequest.getInstance().executeUpdate(deletePicSql);
    }

    //界面改变样式
    private void initAddPictureContentLayout() {
        // Chooses which panel is visible; a list holding only the marker is emptied so the
        // empty-state panel shows and loadAdapter will not treat it as having pictures.
        if (mImageUrlList.size() > 0) {
            if (mImageUrlList.size() == 1 && mImageUrlList.contains("add")) {
                mImageUrlList.clear();
                rlNoPicture.setVisibility(View.VISIBLE);
                rlHavePicture.setVisibility(View.GONE);
            } else {
                rlHavePicture.setVisibility(View.VISIBLE);
                rlNoPicture.setVisibility(View.GONE);
            }
        } else {
            rlNoPicture.setVisibility(View.VISIBLE);
            rlHavePicture.setVisibility(View.GONE);
        }
    }

    //添加图片
    private void noPictureAdd() {
        PhotoPickerIntent intent = new PhotoPickerIntent(WriteWeeklyReportActivity.this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        // With an empty list the limit is 6; each existing entry, the marker included, lowers it
        // by one, e.g. three URLs give 3.
        intent.setMaxTotal(MAX_PICTURE_NUMBER - mImageUrlList.size()); // 最多选择照片数量，默认为六张
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> photos = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // Freshly picked local paths go to upload; they enter mImageUrlList only as
                    // server URLs, once each upload completes.
                    photos = data.getStringArrayListExtra("select_result");
                    checkAndUpload(photos, true);
                    break;
                case REQUEST_PREVIEW_CODE:
                    photos = data.getStringArrayListExtra("preview_result");
                    // The preview returns the kept paths, which replace the whole list, so
                    // pictures removed during preview disappear here.
                    if (photos != null) {
                        mImageUrlList.clear();
                        mImageUrlList.addAll(photos);
                    }
                    checkAndUpload(photos, false);
                    break;
            }
        } else {
            // A cancelled or failed result is treated as an empty selection, and only the adapter
            // is reloaded.
            photos = new ArrayList<>();
            Log.e("ActivityResult(((", "1111");
            checkAndUpload(photos, false);
        }
    }

    /**
     * With needUpload the paths are copied, the counter is set to their number and one upload
     * starts per path; an empty selection starts nothing and leaves the adapter as it was.
     */
    private void checkAndUpload(ArrayList<String> photos, boolean needUpload) {
        if (needUpload) {
            mWaitUploadList.clear();
            for (String photo : photos) {
                mWaitUploadList.add(photo);
            }
            mWaitUploadSize = mWaitUploadList.size();
            if (mWaitUploadSize > 0) {
                refreshIndicator.setVisibility(View.VISIBLE);
                for (int i = 0; i < mWaitUploadSize; i++) {
                    uploadPicture(LoginAccountInfo.getInstance().userId, mWaitUploadList.get(i));
                }
            }
        } else {
            loadAdapter();
        }
    }

    /**
     * A non-empty uploadFileUrl is appended, so URLs enter the list in completion order, not
     * selection order; a failed upload adds nothing but still counts toward finishing.
     */
    private void uploadFinish(String fileUrl, String uploadFileUrl) {
        if (!TextUtils.isEmpty(uploadFileUrl)) {
            mImageUrlList.add(uploadFileUrl);
            // Only the callback that brings the counter to zero hides the spinner and reloads;
            // e.g. with three uploads, the first two only append and the third also refreshes.
            if (mWaitUploadSize <= 0) {
                refreshIndicator.setVisibility(View.GONE);
                loadAdapter();
            }
        } else {
            if (mWaitUploadSize <= 0) {
                refreshIndicator.setVisibility(View.GONE);
                loadAdapter();
            }
        }
        Log.e("&&&&&" + fileUrl, uploadFileUrl);
    }

    private void loadAdapter() {
        // Layout is decided before the marker is inserted, so the one-marker case in
        // initAddPictureContentLayout only arises when the list holds just the marker.
        initAddPictureContentLayout();
        // Adds the add tile only when there are 1 to 5 entries and no marker yet; e.g. three URLs
        // become four entries with "add" first, six URLs stay six and an empty list stays empty.
        if (mImageUrlList.size() != 0 && mImageUrlList.size() < MAX_PICTURE_NUMBER && !mImageUrlList.contains("add"))
            mImageUrlList.add(0, "add");
        // The adapter is created once, sharing mImageUrlList; later changes go through update.
        if (mWriteWeeklyReportPictureAdapter == null) {
            mWriteWeeklyReportPictureAdapter = new WriteWeeklyReportPictureAdapter(
                    this, mImageUrlList, this);
            hListView.setAdapter(mWriteWeeklyReportPictureAdapter);
        } else {
            mWriteWeeklyReportPictureAdapter.update(mImageUrlList);
        }
    }

    @Override
    public void deletePictureUrl(String url) {
        if (mImageUrlList.contains(url)) {
            mImageUrlList.remove(url);
        }
        loadAdapter();
    }

    @Override
    public void onItemClick(final String pictureUrl, final int position) {
        if (Build.VERSION.SDK_INT >= 23) {
            MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            if (pictureUrl.equals("add")) {
                                PhotoPickerIntent intent = new PhotoPickerIntent(WriteWeeklyReportActivity.this);
                                intent.setSelectModel(SelectModel.MULTI);
                                intent.setShowCarema(true); // 是否显示拍照
                                // The marker is dropped before computing the limit, so it does not
                                // count as a picture; e.g. marker plus two URLs allows 4 more.
                                if (mImageUrlList.contains("add")) {
                                    mImageUrlList.remove("add");
                                }
                                intent.setMaxTotal(MAX_PICTURE_NUMBER - mImageUrlList.size()); // 最多选择照片数量，默认为六张
                                startActivityForResult(intent, REQUEST_CAMERA_CODE);
                            } else {
                                PhotoPreviewIntent previewIntent = new PhotoPreviewIntent(WriteWeeklyReportActivity.this);
                                previewIntent.setCurrentItem(position);
                                // The marker is dropped so the preview gets only real pictures and
                                // its returned list can replace mImageUrlList directly.
                                if (mImageUrlList.contains("add")) {
                                    mImageUrlList.remove("add");
                                }
                                previewIntent.setPhotoPaths(mImageUrlList);
                                startActivityForResult(previewIntent, REQUEST_PREVIEW_CODE);
                            }

                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(WriteWeeklyReportActivity.this);
                        }
                    });
        } else {
            if (pictureUrl.equals("add")) {
                PhotoPickerIntent intent = new PhotoPickerIntent(WriteWeeklyReportActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                if (mImageUrlList.contains("add")) {
                    mImageUrlList.remove("add");
                }
                intent.setMaxTotal(MAX_PICTURE_NUMBER - mImageUrlList.size()); // 最多选择照片数量，默认为六张
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            } else {
                PhotoPreviewIntent previewIntent = new PhotoPreviewIntent(WriteWeeklyReportActivity.this);
                previewIntent.setCurrentItem(position);
                if (mImageUrlList.contains("add")) {
                    mImageUrlList.remove("add");
                }
                previewIntent.setPhotoPaths(mImageUrlList);
                startActivityForResult(previewIntent, REQUEST_PREVIEW_CODE);
            }

        }

    }

    //上传图片
    private void uploadPicture(String studentId, final String fileUrl) {
        float maxWidth = 1280f;
        float maxHeight = 960f;
        // The image is rescaled by QBitmapFactory with bounds of 1280 by 960 and written out; the
        // saved copy, not the original file, is uploaded.
        Bitmap bitmap = QBitmapFactory.ratio(fileUrl, maxWidth, maxHeight);
        String compressUrl = QBitmapFactory.saveOutput(bitmap);
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.weekly-report.example:8080/fieldwork/api/student/file/uploaditmfile";
        task.request.params.put("student_id", studentId);
        HAHttpTask.HAFormPostFile imgFile = new HAHttpTask.HAFormPostFile();
        imgFile.fileName = "trainee.jpg";
        imgFile.filePath = compressUrl;
        imgFile.contentType = "image/jpg";
        // Sent as a multipart file part named image, alongside the student_id form field.
        task.request.params.put("image", imgFile);
        // 1: POST
        task.request.method = HAHttpTask.HttpMethodPost;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                switch (task.status) {
                    // 8: 请求成功
                    case HAHttpTask.HttpTaskStatusSucceeded:
                        HttpResult result = (HttpResult) task.result;
                        // A server code of 0 means success, and the stored URL is read from the
                        // fileurl field of data.
                        if (result.code == 0) {
                            Log.e("========", "==============");
                            String jsonFileUrl = result.data.optString("fileurl");
                            // Every outcome decrements the counter exactly once before
                            // uploadFinish, so the counter reaches zero after the last upload
                            // whether it succeeded or not.
                            mWaitUploadSize -= 1;
                            uploadFinish(fileUrl, jsonFileUrl);
                        } else {
                            Log.e("--------", "--------------");
                            mWaitUploadSize -= 1;
                            uploadFinish(fileUrl, "");
                            Util.showToast(WriteWeeklyReportActivity.this, result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                    default:
                        mWaitUploadSize -= 1;
                        uploadFinish(fileUrl, "");
                        break;
                }
            }
        });
    }

    /**
     * 提交周报数据
     *
     * @param title    周报标题
     * @param content  周报内容
     * @param location 所在位置
     * @param urls     图片地址
     */
    private void submitWeeklyReport(String title, String content, String location, String urls) {
        // The task's filter is given refreshIndicator before execution.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.weekly-report.example:8080/fieldwork/api/student/weekly/add";
        task.request.params.put("title", title);
        task.request.params.put("content", content);
        task.request.params.put("location", location);
        task.request.params.put("urls", urls);
        // 1: POST
        task.request.method = HAHttpTask.HttpMethodPost;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                switch (task.status) {
                    // 8: 请求成功
                    case HAHttpTask.HttpTaskStatusSucceeded:
                        HttpResult result = (HttpResult) task.result;
                        // On code 0 the list screen opens, result code 100 is set for any caller
                        // and this screen closes; the local draft rows are left as they are.
                        if (result.code == 0) {
                            Intent it = new Intent(WriteWeeklyReportActivity.this, WeeklyReportListActivity.class);
                            startActivity(it);
                            WriteWeeklyReportActivity.this.setResult(100);
                            WriteWeeklyReportActivity.this.finish();
                            Util.showToast(WriteWeeklyReportActivity.this, "提交成功", R.mipmap.icon_toast_right);
                        } else {
                            // Shows the server's message for a non-zero code; statuses other than
                            // succeeded fall through the switch and show nothing.
                            Util.showToast(WriteWeeklyReportActivity.this, result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                }
            }
        });
    }

    //权限请求
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            // The grant callback turns the switch on and starts locating; a denial forces the
            // switch back off so it never stays on without permission.
            MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE,
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.CHANGE_WIFI_STATE,
                            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN,
                    },
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            shSwitchView.setOn(true);
                            tvLocation.setText("定位中");
                            mLocationClient.startLocation();
                        }

                        @Override
                        public void onPermissionDenied() {
                            shSwitchView.setOn(false);
                            MPermissionUtils.showTipsDialog(WriteWeeklyReportActivity.this);
                        }
                    });
        } else {
            tvLocation.setText("定位中");
            // Below API 23 permissions are granted at install time, so locating starts
            // immediately.
            mLocationClient.startLocation();
            shSwitchView.setOn(true);
        }
    }

    private void initLocation() {
        // The listener and option are configured before setLocationOption hands them to the
        // client, so startLocation later uses high-accuracy mode.
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);

        //地理位置搜索
        mGeocodeSearch = new GeocodeSearch(this);
        // This activity receives reverse-geocode results in onRegeocodeSearched.
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                int type = aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见官方定位类型表
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                float accuracy = aMapLocation.getAccuracy();//获取精度信息
                LatLng latLng = new LatLng(latitude, longitude);
                getAddressByLatlng(latLng);
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // On failure the address is cleared and the switch turned off, so a stale address
                // is never submitted.
                mAddress = "";
                tvLocation.setText("定位失败");
                shSwitchView.setOn(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 按照坐标进行逆编码
     *
     * @param latLng 坐标
     */
    private void getAddressByLatlng(LatLng latLng) {
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Queries around the fix with 500 as the search radius; the answer arrives asynchronously
        // in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 500, "autonavi");
        mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            // The switch is checked so a result arriving after the user turned location off does
            // not bring the address back.
            if (shSwitchView.isOn()) {
                mAddress = "";
                tvLocation.setText("定位失败");
                shSwitchView.setOn(false);
            }
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        // Only a live switch takes the formatted address, so mAddress stays empty when the switch
        // was turned off while the query was running.
        if (shSwitchView.isOn()) {
            mAddress = regeocodeAddress.getFormatAddress();
            tvLocation.setText(mAddress);
        }
    }

    @Override
    public void onSwitchStateChange(boolean isOn) {
        if (isOn) {
            requestLocationPermission();
        } else {
            mLocationClient.stopLocation();
            mAddress = "";
            tvLocation.setText("所在位置");
            mLocationClient.stopLocation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same save prompt as the title-bar back icon; super is not called here, so
        // the activity closes only through action's finish calls.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            action(ACTION_SAVE);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
            mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
        }
    }
}
