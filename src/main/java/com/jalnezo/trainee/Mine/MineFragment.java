/*
 * Shows the signed-in student's profile: avatar, name, student number, college, major and class,
 * all read from the LoginAccountInfo singleton, plus a title bar and five menu rows. onCreateView
 * inflates the layout, binds the views through ButterKnife and then fills them. A single onClick
 * routes every tap to another fragment, to the FAQ screen or into the avatar flow. That flow runs
 * the permission check, the choice dialog, ImageSelectActivity, onActivityResult and then
 * uploadAvatar. The upload callback updates LoginAccountInfo and the RongIM user on success, or
 * restores the stored avatar on failure.
 */
package com.jalnezo.trainee.Mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Account.FAQActivity;
import com.jalnezo.trainee.Common.Avatar.EditAvatarDialog;
import com.jalnezo.trainee.Common.Avatar.ImageSelectActivity;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.jalnezo.trainee.Utils.MPermissionUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class MineFragment extends BaseFragment {

    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;

    @Bind(R.id.tv_user_name)
    TextView tvUserName;

    @Bind(R.id.tv_student_number)
    TextView tvStudentNumber;

    @Bind(R.id.tv_college_name)
    TextView tvCollegeName;

    @Bind(R.id.tv_major)
    TextView tvMajor;

    @Bind(R.id.tv_class)
    TextView tvClass;

    @Bind(R.id.rl_checkin_rate)
    RelativeLayout rlCheckInRate;

    @Bind(R.id.rl_micro_resume)
    RelativeLayout rlMicroResume;

    @Bind(R.id.rl_tutor)
    RelativeLayout rlTutor;

    @Bind(R.id.rl_family_information)
    RelativeLayout rlFamilyInformation;

    @Bind(R.id.rl_internship_company)
    RelativeLayout rlInternshipCompany;

    /**
     * The shared ImageLoader is used in onActivityResult to preview the chosen file before it is
     * uploaded.
     */
    private ImageLoader mImageLoader;
    private DisplayImageOptions mDisplayImageOptions;

    /**
     * Request code passed to MPermissionUtils for the camera and storage request made when the
     * avatar is tapped.
     */
    private final int PERMISSION_RESULT_CODE = 100;

    /**
     * Local path of the last image returned by ImageSelectActivity; it starts empty and is set in
     * onActivityResult.
     */
    private String mFileUrl = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // An empty URI and a failed load both fall back to the default avatar, and RGB_565 stores
        // two bytes per pixel instead of four.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_avatar)
                .showImageOnFail(R.mipmap.default_avatar)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        mImageLoader = ImageLoader.getInstance();

        super.onCreate(savedInstanceState);
    }

    /**
     * Takes no arguments, because everything the screen shows is read from LoginAccountInfo when
     * the view is created.
     */
    public static MineFragment newInstance() {

        MineFragment mineFragment = new MineFragment();
        return mineFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before initTitleBar and initView, which read the bound fields and
        // would throw a NullPointerException on unbound ones.
        ButterKnife.bind(this, view);

        initTitleBar();
        initView();

        return view;
    }

    private void initTitleBar() {

        // The title bar layout is shared with other screens, so its title and icons are set here:
        // settings on the right and FAQ on the left.
        tvTitle.setText(R.string.mine);
        ivTitleBarRight.setImageResource(R.mipmap.mine_setting);
        ivTitleBarLeft.setImageResource(R.mipmap.icon_faq);
    }

    private void initView() {

        // Values are read once per view creation, so later changes to LoginAccountInfo show only
        // when onCreateView runs again. The avatar is the exception, since onActivityResult and
        // the upload callback set it directly.
        ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar, ivAvatar);
        tvUserName.setText(LoginAccountInfo.getInstance().userName);
        // Each label is a fixed prefix plus the stored value, joined by string concatenation, so a
        // null value is displayed as the text null.
        tvStudentNumber.setText("学号：" + LoginAccountInfo.getInstance().sid);
        tvCollegeName.setText("学院：" + LoginAccountInfo.getInstance().departmentName);
        tvMajor.setText("专业：" + LoginAccountInfo.getInstance().specialtyName);
        tvClass.setText("班级：" + LoginAccountInfo.getInstance().className);
    }

    /**
     * The listed ids must match the ones given listeners in the binder, since that is where clicks
     * are actually wired to this method.
     */
    @OnClick({R.id.titlebar_right, R.id.iv_avatar, R.id.rl_checkin_rate, R.id.rl_micro_resume, R.id.rl_tutor, R.id.rl_family_information, R.id.rl_internship_company, R.id.titlebar_left})
    public void onClick(View v) {

        // Views are matched by equals, which for View is reference identity, against the bound
        // fields.
        if (v.equals(ivTitleBarRight)) {

            pushFragment(SettingFragment.newInstance());
        } else if (v.equals(ivAvatar)) {

            // From API 23 camera and storage permissions are granted at run time, so they are
            // requested first and chooseHeadPortrait runs from the listener. Earlier versions
            // grant them at install time and go straight to the dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MPermissionUtils.requestPermissionsResult(this, PERMISSION_RESULT_CODE, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new PermissionListener());
            } else {
                chooseHeadPortrait();
            }
        } else if (v.equals(rlMicroResume)) {

            pushFragment(MicroResumeFragment.newInstance());
        } else if (v.equals(rlTutor)) {

            pushFragment(MineTutorFragment.newInstance());
        } else if (v.equals(rlFamilyInformation)) {

            pushFragment(FamilyInformationFragment.newInstance());
        } else if (v.equals(rlInternshipCompany)) {

            // A companyId of 0 counts as no company on record: the user gets an error toast and no
            // fragment is pushed.
            if (LoginAccountInfo.getInstance().companyId == 0) {

                Util.showToast(getActivity(), "请在地址设置中填写企业信息后再来查看", R.mipmap.icon_toast_error);
                return;
            }

            pushFragment(MineCompanyFragment.newInstance());
        } else if (v.equals(rlCheckInRate)) {

            // The statistics screen is opened for the current user's id.
            pushFragment(TraineeStatisticsFragment.newInstance(LoginAccountInfo.getInstance().userId));
        } else if (v.equals(ivTitleBarLeft)) {

            Intent intent = new Intent(getActivity(), FAQActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Receives the outcome of the avatar permission request. A grant continues to the choice
     * dialog; a denial shows MPermissionUtils' tips dialog, and the flow stops there.
     */
    private class PermissionListener implements MPermissionUtils.OnPermissionListener {
        @Override
        public void onPermissionGranted() {
            chooseHeadPortrait();
        }

        @Override
        public void onPermissionDenied() {
            MPermissionUtils.showTipsDialog(getActivity());
        }
    }

    /**
     * Offers two ways to pick an image. The positive and neutral buttons both start
     * ImageSelectActivity with cropping on and request code 1, and differ only in
     * image_select_type (1 or 2). Each button cancels the dialog before starting the activity, and
     * the negative button only cancels.
     */
    private void chooseHeadPortrait() {

        final EditAvatarDialog myDialog = new EditAvatarDialog(getActivity());
        myDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.cancel();
                Intent intent = new Intent(getActivity(), ImageSelectActivity.class);
                intent.putExtra("iscrop", true);
                intent.putExtra("image_select_type", 1);
                // Request code 1 is what onActivityResult checks to pick up the chosen image.
                startActivityForResult(intent, 1);
            }
        });
        myDialog.setNeutralButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.cancel();
                Intent intent = new Intent(getActivity(), ImageSelectActivity.class);
                intent.putExtra("iscrop", true);
                intent.putExtra("image_select_type", 2);
                startActivityForResult(intent, 1);
            }
        });
        myDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.cancel();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK starts an upload, so a cancelled pick leaves the
        // current avatar untouched. super runs in every case, so other results still reach the
        // base class.
        if (requestCode == 1) {
            if (resultCode == getActivity().RESULT_OK) {
                mFileUrl = data.getStringExtra("imgPath");
                mImageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(mFileUrl), ivAvatar);
                uploadAvatar(LoginAccountInfo.getInstance().userId, mFileUrl);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the image as a multipart form with student_id and an image part, named trainee.jpg
     * with type image/jpg whatever file was picked. The callback handles only the succeeded and
     * failed statuses; any other status does nothing.
     */
    private void uploadAvatar(String studentId, String imagePath) {
        HAHttpTask task = HttpRequest.makeTask(this);

        task.request.url = "http://api.trainee-service.example:8080/fieldwork/api/student/file/uploadstudentavatar";
        task.request.params.put("student_id", studentId);

        HAHttpTask.HAFormPostFile file = new HAHttpTask.HAFormPostFile();
        file.fileName = "trainee.jpg";
        file.filePath = imagePath;
        file.contentType = "image/jpg";
        task.request.params.put("image", file);
        // 1 = POST
        task.request.method = HAHttpTask.HttpMethodPost;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {

                switch (task.status) {
                    // completed
                    case HAHttpTask.HttpTaskStatusSucceeded: {

                        HttpResult result = (HttpResult) task.result;
                        // A succeeded request can still carry a non-zero code, in which case the
                        // server's message is shown as an error toast.
                        if (result.code == 0) {

                            // The avatar URL from the response replaces the stored one and is
                            // saved, so the next initView loads it.
                            String avatar = result.data.optString("avatar");

                            LoginAccountInfo.getInstance().userAvatar = avatar;
                            LoginAccountInfo.getInstance().save();

                            // The chat user id is the prefix student plus the user id, so user 42
                            // becomes student42. The update is skipped when RongIM has no
                            // instance.
                            if (RongIM.getInstance() != null)
                                RongIM.getInstance().setCurrentUserInfo(new UserInfo("student" + LoginAccountInfo.getInstance().userId, LoginAccountInfo.getInstance().userName, Uri.parse(avatar)));
                            Util.showToast(getActivity(), "头像上传成功", R.mipmap.icon_toast_right);
                        } else
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                    break;
                    // failed
                    case HAHttpTask.HttpTaskStatusFailed: {
                        // When the task fails, the view is reloaded from the stored avatar, which
                        // undoes the local preview.
                        ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar, ivAvatar);
                        Util.showToast(getActivity(), "头像上传失败", R.mipmap.icon_toast_error);
                    }
                    break;
                }
            }
        });
    }

    /**
     * Forwards the system's grant results to MPermissionUtils, through which this fragment's
     * permission requests are made; super is called first.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
