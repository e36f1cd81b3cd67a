/*
 * Shows the signed-in trainee's profile page: personal and school details, an optional employer
 * block and a contact list, all read from the shared LoginAccountInfo singleton. When the view is
 * created, fields are bound, a pull-to-refresh handler is attached, and the three sections are
 * filled from cached account data. Pulling down fetches the student record, parses it into
 * LoginAccountInfo, saves it and redraws every section. Taps open other screens or an
 * avatar-choice dialog whose picker result is shown at once and then uploaded. Contact rows call
 * back into sendShortMessage and callPhone, and permission requests on API 23+ go through
 * MPermissionUtils.
 */
package com.jalnezo.trainee.Mine.New;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalnezo.trainee.Adapter.MineContactAdapter;
import com.jalnezo.trainee.Common.Avatar.EditAvatarDialog;
import com.jalnezo.trainee.Common.Avatar.ImageSelectActivity;
import com.jalnezo.trainee.Mine.SettingFragment;
import com.jalnezo.trainee.Mine.TraineeStatisticsFragment;
import com.jalnezo.trainee.Model.ContactModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.jalnezo.trainee.Utils.MPermissionUtils;
import com.jalnezo.trainee.Utils.PayUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the adapter's callback so that each contact row can ask this fragment to text or dial
 * the row's number.
 */
public class NewMineFragment extends BaseFragment implements MineContactAdapter.Callback{
    /**
     * These view fields are filled by the generated binder inside onCreateView. They are null
     * before that call and after unbinding.
     */
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_right_text)
    TextView tvTitleRightText;
    @Bind(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @Bind(R.id.tv_micro_resume)
    TextView tvMicroResume;
    @Bind(R.id.tv_trainee_statistics)
    TextView tvTraineeStatistics;
    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_university_name)
    TextView tvUniversityName;
    @Bind(R.id.tv_college_name)
    TextView tvCollegeName;
    @Bind(R.id.tv_major)
    TextView tvMajor;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.tv_home_address)
    TextView tvHomeAddress;
    @Bind(R.id.ll_company_info)
    LinearLayout llCompanyInfo;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_work)
    TextView tvWork;
    @Bind(R.id.tv_salary)
    TextView tvSalary;
    @Bind(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @Bind(R.id.rv_contact)
    RecyclerView rvContact;
    /**
     * A new adapter is built on every contact rebuild instead of updating the old one.
     */
    private MineContactAdapter mMineContactAdapter;
    /**
     * Created once per fragment and used only to turn the stored payment value into salary text.
     */
    private PayUtils mPayUtils;
    /**
     * Replaced by a new list on every rebuild, so rows from an earlier refresh never carry over.
     */
    private List<ContactModelItem> mContactModelItemList;

    /**
     * Takes no arguments. Everything the page shows comes from LoginAccountInfo at draw time.
     */
    public static NewMineFragment newInstance() {
        return new NewMineFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pay helper needs the host activity, which is attached by the time onCreate runs.
        mPayUtils = new PayUtils(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachment leaves adding the view to the container to the fragment
        // system.
        View view = inflater.inflate(R.layout.fragment_new_mine, container, false);
        // Binding has to come before initView, because initView and the update methods read the
        // bound views right away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // A pull only starts the request. The spinner is stopped inside the request's completion
        // callback.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //下拉刷新
                getUserInfo();
            }
        });
        // The first draw uses cached account data, and no network request is made until the user
        // pulls down.
        updateBasicInformationUI();
        updateContactDataAndView();
        updateCompanyInformationUI();
    }

    @OnClick({R.id.titlebar_left, R.id.titlebar_right_text, R.id.iv_user_avatar, R.id.tv_micro_resume, R.id.tv_trainee_statistics})
    public void onClick(View v) {
        // Identifies the tapped view by comparing it with the bound fields, which are always set
        // before any listener can fire.
        if(v.equals(ivTitleBarLeft)) {
            Intent intent = new Intent(getActivity(), FAQActivity.class);
            startActivity(intent);

        } else if(v.equals(tvTitleRightText)) {
            SettingFragment fragment = SettingFragment.newInstance();
            pushFragment(fragment);

        } else if(v.equals(ivUserAvatar)) {
            // Camera and storage are runtime permissions from API 23. Older systems grant them at
            // install, so the chooser opens directly.
            if (Build.VERSION.SDK_INT >= 23) {
                // The grant or deny answer arrives only because onRequestPermissionsResult
                // forwards results to MPermissionUtils.
                MPermissionUtils.requestPermissionsResult(this, PERMISSION_RESULT_CODE, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        chooseHeadPortrait();
                    }
                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(getActivity());
                    }
                });
            } else {
                chooseHeadPortrait();
            }

        } else if(v.equals(tvMicroResume)) {
            NewMicroResumeFragment fragment = NewMicroResumeFragment.newInstance();
            pushFragment(fragment);

        } else if(v.equals(tvTraineeStatistics)) {
            // The statistics screen is opened for the signed-in user's id, read at tap time.
            TraineeStatisticsFragment fragment = TraineeStatisticsFragment.newInstance(LoginAccountInfo.getInstance().userId);
            pushFragment(fragment);
        }
    }


    private void updateBasicInformationUI() {
        ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar, ivUserAvatar);
        tvUserName.setText(LoginAccountInfo.getInstance().userName);
        tvCollegeName.setText(LoginAccountInfo.getInstance().departmentName);
        tvMajor.setText(LoginAccountInfo.getInstance().specialtyName);
        tvClass.setText(LoginAccountInfo.getInstance().className);
        tvHomeAddress.setText(LoginAccountInfo.getInstance().homeAddress);
        // Combines university and enrolment year on one line. For example, universityName "X" and
        // grade 2016 give "X | 2016级".
        tvUniversityName.setText(LoginAccountInfo.getInstance().universityName + " | " + String.valueOf(LoginAccountInfo.getInstance().grade) + "级");
    }

    private void updateCompanyInformationUI() {
        // isEmpty treats null and "" alike. With no company name, the whole company block is
        // hidden.
        if(TextUtils.isEmpty(LoginAccountInfo.getInstance().companyName)) {
            llCompanyInfo.setVisibility(View.GONE);
            tvCompanyName.setText("暂无");
        } else {
            llCompanyInfo.setVisibility(View.VISIBLE);
            tvCompanyName.setText(LoginAccountInfo.getInstance().companyName);
            // The remaining company fields are written only in this branch. If the company later
            // becomes empty, they keep their old text but stay hidden.
            tvWork.setText(LoginAccountInfo.getInstance().title);
            // Salary text comes from mPayUtils for the stored payment value, not from the raw
            // value itself.
            tvSalary.setText(mPayUtils.getPayById(LoginAccountInfo.getInstance().payment));
            tvCompanyAddress.setText(LoginAccountInfo.getInstance().companyAddress);
        }
    }

    private void updateContactDataAndView() {
        mContactModelItemList = new ArrayList<>();
        // When the tutor and class-teacher names match, one row with the combined label stands for
        // both, using the tutor's avatar and phone. For example, both names "A" give one row, and
        // both empty give no row.
        if(LoginAccountInfo.getInstance().teacherName.equals(LoginAccountInfo.getInstance().tutorName)) {
            if(!TextUtils.isEmpty(LoginAccountInfo.getInstance().tutorName)) {
                //指导教师/班主任
                ContactModelItem contactModelItem = new ContactModelItem();
                contactModelItem.avatar = LoginAccountInfo.getInstance().tutorAvatar;
                contactModelItem.name = LoginAccountInfo.getInstance().tutorName;
                contactModelItem.phone = LoginAccountInfo.getInstance().tutorPhone;
                contactModelItem.actor = "指导教师/班主任";
                mContactModelItemList.add(contactModelItem);
            }
        } else {
            // When the names differ, up to two rows are added, and the tutor always comes before
            // the class teacher.
            if(!TextUtils.isEmpty(LoginAccountInfo.getInstance().tutorName)) {
                //指导教师
                ContactModelItem contactModelItem = new ContactModelItem();
                contactModelItem.avatar = LoginAccountInfo.getInstance().tutorAvatar;
                contactModelItem.name = LoginAccountInfo.getInstance().tutorName;
                contactModelItem.phone = LoginAccountInfo.getInstance().tutorPhone;
                contactModelItem.actor = "指导教师";
                mContactModelItemList.add(contactModelItem);
            }

            if(!TextUtils.isEmpty(LoginAccountInfo.getInstance().teacherName)) {
                //班主任
                ContactModelItem contactModelItem = new ContactModelItem();
                contactModelItem.avatar = LoginAccountInfo.getInstance().teacherAvatar;
                contactModelItem.name = LoginAccountInfo.getInstance().teacherName;
                contactModelItem.phone = LoginAccountInfo.getInstance().teacherPhone;
                contactModelItem.actor = "班主任";
                mContactModelItemList.add(contactModelItem);
            }
        }


        // Company and family contacts have no stored avatar, so an empty string is passed for the
        // adapter to handle.
        if(!TextUtils.isEmpty(LoginAccountInfo.getInstance().companyManagerName)) {
            //企业联系人
            ContactModelItem contactModelItem = new ContactModelItem();
            contactModelItem.avatar = "";
            contactModelItem.name = LoginAccountInfo.getInstance().companyManagerName;
            contactModelItem.phone = LoginAccountInfo.getInstance().companyManagerPhone;
            contactModelItem.actor = "企业联系人";
            mContactModelItemList.add(contactModelItem);
        }

        //第一联系人
        if(!TextUtils.isEmpty(LoginAccountInfo.getInstance().firstLink)) {
            // The first family contact is added whenever a name exists, even if its number is
            // empty.
            ContactModelItem contactModelItem = new ContactModelItem();
            contactModelItem.avatar = "";
            contactModelItem.name = LoginAccountInfo.getInstance().firstLink;
            contactModelItem.phone = LoginAccountInfo.getInstance().firstNum;
            contactModelItem.actor = "家庭联系人";
            mContactModelItemList.add(contactModelItem);
        }

        //第二联系人
        if(!TextUtils.isEmpty(LoginAccountInfo.getInstance().secondLink)) {
            // The second family contact is added only if both its name and its number differ from
            // the first. For example, first "A"/"123" with second "B"/"123" is skipped because the
            // number matches, and "A"/"456" is skipped because the name matches.
            if(!LoginAccountInfo.getInstance().firstLink.equals(LoginAccountInfo.getInstance().secondLink)) {
                if(!LoginAccountInfo.getInstance().firstNum.equals(LoginAccountInfo.getInstance().secondNum)) {
                    ContactModelItem contactModelItem = new ContactModelItem();
                    contactModelItem.avatar = "";
                    contactModelItem.name = LoginAccountInfo.getInstance().secondLink;
                    contactModelItem.phone = LoginAccountInfo.getInstance().secondNum;
                    contactModelItem.actor = "家庭联系人";
                    mContactModelItemList.add(contactModelItem);
                }
            }
        }

        // The layout manager and adapter are set again on every rebuild, so the list always shows
        // the newly built rows.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContact.setLayoutManager(mLinearLayoutManager);
        // Passing this as the callback sends row actions to sendShortMessage and callPhone.
        mMineContactAdapter = new MineContactAdapter(getActivity(), mContactModelItemList, this);
        rvContact.setAdapter(mMineContactAdapter);
    }

    @Override
    public void sendShortMessage(ContactModelItem item) {
        // Copied into a final local so the permission listener can use it after this method
        // returns.
        final String phoneNumber = item.phone;
        // Rows without a phone number do nothing when tapped, and no permission is requested.
        if(TextUtils.isEmpty(phoneNumber))
            return;

        if (Build.VERSION.SDK_INT >= 23) {
            MPermissionUtils.requestPermissionsResult(this, PERMISSION_RESULT_CODE, new String[]{Manifest.permission.SEND_SMS}, new MPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // SENDTO with an smsto URI opens a messaging app with the number filled in.
                    // The user still sends the message.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                    startActivity(intent);
                }
                @Override
                public void onPermissionDenied() {
                    MPermissionUtils.showTipsDialog(getActivity());
                }
            });
        } else {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            startActivity(intent);
        }
    }

    @Override
    public void callPhone(ContactModelItem item) {
        // An empty number exits before any permission prompt appears.
        if(TextUtils.isEmpty(item.phone))
            return;

        final String phoneNumber = item.phone;
        if(TextUtils.isEmpty(item.phone))
            return;

        if (Build.VERSION.SDK_INT >= 23) {
            MPermissionUtils.requestPermissionsResult(this, PERMISSION_RESULT_CODE, new String[] {Manifest.permission.CALL_PHONE}, new MPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // ACTION_DIAL opens the dialer with the number filled in. The user still
                    // places the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(dialIntent);
                }
                @Override public void onPermissionDenied() {
                    MPermissionUtils.showTipsDialog(getActivity());
                }
            });
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNumber);
            intent.setData(data);
            startActivity(intent);
        }
    }

    private void getUserInfo() {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/student/get";
        // Requests the record of the signed-in user by id.
        task.request.params.put("student_id", LoginAccountInfo.getInstance().userId);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Stopped first so the spinner ends on every outcome, including a failed task
                // status, which shows nothing else.
                refreshLayout.finishRefresh();
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult httpResult = (HttpResult) task.result;
                    // Code 0 means success. Any other code shows the server's message in an error
                    // toast.
                    if (httpResult.code == 0) {
                        if (httpResult.data != null) {

                            // optJSONObject yields null instead of throwing when the student key
                            // is absent.
                            JSONObject studentObject = httpResult.data.optJSONObject("student");
                            //解析学生信息，并刷新UI
                            LoginAccountInfo.getInstance().parseJson(studentObject);
                            // The parsed data is saved before the redraw, so the cached first draw
                            // on later opens matches what is shown now.
                            LoginAccountInfo.getInstance().save();
                            // Redraws all three sections from the singleton that was just updated.
                            updateUI();
                        }
                    } else {
                        Util.showToast(getActivity(), httpResult.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    private void updateUI() {
        // Redraws the same three sections as initView. The company section and contact list write
        // to separate views, so their order here does not matter.
        refreshLayout.finishRefresh();
        updateBasicInformationUI();
        updateCompanyInformationUI();
        updateContactDataAndView();
    }

    /**
     * Both picker buttons launch the same activity with cropping on and request code 1, which
     * onActivityResult checks. They differ only in image_select_type: 1 for the positive button
     * and 2 for the neutral one. The negative button only closes the dialog.
     */
    private void chooseHeadPortrait() {
        final EditAvatarDialog myDialog = new EditAvatarDialog(getActivity());
        myDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the picker launches.
                myDialog.cancel();

                Intent intent = new Intent(getActivity(), ImageSelectActivity.class);
                intent.putExtra("iscrop", true);
                intent.putExtra("image_select_type", 1);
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

    /**
     * The one request code used for every permission request made by this fragment.
     */
    private final int PERMISSION_RESULT_CODE = 100;
    /**
     * Holds the path of the most recently picked avatar image, or "" before any pick.
     */
    private String mFileUrl = "";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a successful result for request code 1, so cancelled picks and other
        // requests leave the avatar unchanged.
        if ((requestCode == 1) && (resultCode == getActivity().RESULT_OK)) {
            mFileUrl = data.getStringExtra("imgPath");
            // The local file is shown at once, wrapped with the file scheme for the image loader,
            // so the preview appears before the upload finishes and whatever its result.
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(mFileUrl), ivUserAvatar);

            //头像上传
            uploadAvatar(LoginAccountInfo.getInstance().userId, mFileUrl);
        }
        // The parent class is still called for every request code, including the one handled
        // above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a multipart POST carrying the student id and the picked image as the "image" part.
     */
    private void uploadAvatar(String studentId, String filePath) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/file/uploadstudentavatar";
        task.request.params.put("student_id", studentId);
        HAHttpTask.HAFormPostFile formPostFile = new HAHttpTask.HAFormPostFile();
        // The file name and content type are fixed for every upload, whatever file was picked.
        formPostFile.fileName = "trainee.jpg";
        formPostFile.filePath = filePath;
        formPostFile.contentType = "image/jpg";
        task.request.params.put("image", formPostFile);
        task.request.method = HAHttpTask.HttpMethodPost;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult httpResult = (HttpResult) task.result;
                    if (httpResult.code == 0) {
                        //获取头像url
                        String avatar = httpResult.data.optString("avatar");
                        LoginAccountInfo.getInstance().userAvatar = avatar;
                        LoginAccountInfo.getInstance().save();

                        //设置融云用户信息
                        if (RongIM.getInstance() != null) {
                            //设置用户信息
                            RongIM.getInstance().setCurrentUserInfo(new UserInfo("student" + LoginAccountInfo.getInstance().userId, LoginAccountInfo.getInstance().userName, Uri.parse(avatar)));
                        }
                        Util.showToast(getActivity(), "头像上传成功", R.mipmap.icon_toast_right);
                    } else {
                        // Server-side failures show the server's message. A failed task status
                        // shows nothing, and the local preview stays.
                        Util.showToast(getActivity(), httpResult.message, R.mipmap.icon_toast_error);
                    }
                }

            }
        });
    }

    /**
     * Forwarding is required: without it, the grant and deny listeners given to MPermissionUtils
     * would never be called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
