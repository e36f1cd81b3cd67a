/*
 * Shows the logged-in student's micro resume: profile details read from LoginAccountInfo, plus a
 * list of work experiences fetched from the server and kept in mWorkExperienceList. onCreateView
 * binds the views, fills the title bar and profile fields, then starts a GET request. On success
 * that request refills the list and hands it to updateWorkExperience. Two notification observers
 * registered in onCreate keep the list current when other screens add or edit an entry, and taps
 * push the editing, advantage or detail fragments. The adapter is created on first data and reused
 * afterwards through its update method.
 */
package com.jalnezo.trainee.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.WorkExperienceAdapter;
import com.jalnezo.trainee.CustomerViews.NoScrollListView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.WorkExperienceModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MicroResumeFragment extends BaseFragment implements AdapterView.OnItemClickListener, HANotificationCenter.HANotificationListener {
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_student_number)
    TextView tvStudentNumber;
    @Bind(R.id.tv_student_college)
    TextView tvStudentCollege;
    @Bind(R.id.tv_student_specialty)
    TextView tvStudentSpecialty;
    @Bind(R.id.tv_student_class)
    TextView tvStudentClass;
    @Bind(R.id.tv_student_phone)
    TextView tvStudentPhone;
    @Bind(R.id.rl_mine_advantage)
    RelativeLayout rlMineAdvantage;
    @Bind(R.id.lv_work_experience)
    NoScrollListView lvWorkExperience;
    @Bind(R.id.rl_add_work_experience)
    RelativeLayout rlAddWorkExperience;
    @Bind(R.id.bt_show_micro_resume)
    Button btShowMicroResume;
    /**
     * Null until data first arrives, either from the request or from a notification, which is why
     * both update paths check it before use.
     */
    private WorkExperienceAdapter mWorkExperienceAdapter;
    /**
     * A single list object is shared by the adapter, the notifications and the detail screen. The
     * request clears and refills it in place, so anything holding this same object sees the new
     * contents.
     */
    private List<WorkExperienceModelItem> mWorkExperienceList = new ArrayList<>();

    public MicroResumeFragment() {}

    public static MicroResumeFragment newInstance() {
        MicroResumeFragment fragment = new MicroResumeFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);

        // The fragment itself handles REFRESH_WORK_EXPERIENCE by appending a new entry, while
        // UPDATE_WORK_EXPERIENCE goes to a separate listener that edits entries in place. Both are
        // registered in onCreate, ahead of onCreateView.
        HANotificationCenter.getInstance().addNotificationObserver(this, "REFRESH_WORK_EXPERIENCE", this, null);
        HANotificationCenter.getInstance().addNotificationObserver(this, "UPDATE_WORK_EXPERIENCE", updateExperienceListener, null);
    }

    // 点击修改工作经验更新工作经验列表
    private HANotificationCenter.HANotificationListener updateExperienceListener = new HANotificationCenter.HANotificationListener() {
        @Override
        public void onNotification(Object o, Object o1) {
            // The notification object must be a WorkExperienceModelItem. Every entry whose id
            // equals its id gets the five edited fields copied over. If no id matches, the list is
            // unchanged but the adapter is still refreshed.
            WorkExperienceModelItem updateItem = (WorkExperienceModelItem) o;
            for (WorkExperienceModelItem item : mWorkExperienceList) {
                if(item.id.equals(updateItem.id)) {
                    item.enterpriseName = updateItem.enterpriseName;
                    item.startTime = updateItem.startTime;
                    item.endTime = updateItem.endTime;
                    item.content = updateItem.content;
                    item.result = updateItem.result;
                }
            }

            // If nothing has filled the list yet, the adapter is built here over the same list
            // object.
            if (mWorkExperienceAdapter == null) {
                mWorkExperienceAdapter = new WorkExperienceAdapter(getActivity(), mWorkExperienceList);
                lvWorkExperience.setAdapter(mWorkExperienceAdapter);
            } else {
                mWorkExperienceAdapter.update(mWorkExperienceList);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        // Passing false means the container only supplies layout params, and the view is attached
        // by whoever adds the fragment.
        View view = inflater.inflate(R.layout.fragment_micro_resume, container, false);

        // Binding must come before initTitleBar and initView, since both dereference the bound
        // fields.
        ButterKnife.bind(this, view);

        initTitleBar();
        initView();

        return view;
    }

    private void initTitleBar(){
        tvTitle.setText(R.string.micro_resume);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView(){
        // Avatar and profile text are read from the LoginAccountInfo singleton only when the view
        // is created, so later profile changes show only after the view is built again.
        ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar, ivUserAvatar);

        // Gender 1 and 2 each append a label after the name; any other value leaves tvUserName
        // with its layout text.
        if(LoginAccountInfo.getInstance().gender == 1){
            tvUserName.setText(LoginAccountInfo.getInstance().userName + " | 男");
        }else if(LoginAccountInfo.getInstance().gender == 2){
            tvUserName.setText(LoginAccountInfo.getInstance().userName + " | 女");
        }
        tvStudentNumber.setText("学号：" + LoginAccountInfo.getInstance().sid);
        tvStudentCollege.setText("学院：" + LoginAccountInfo.getInstance().universityName);
        tvStudentSpecialty.setText("专业：" + LoginAccountInfo.getInstance().specialtyName);
        tvStudentClass.setText("班级：" + LoginAccountInfo.getInstance().className);
        tvStudentPhone.setText("电话：" + LoginAccountInfo.getInstance().phone);

        // The request starts on each view creation, not once per fragment instance.
        getJobExperience();
    }

    @OnClick({R.id.titlebar_left, R.id.rl_mine_advantage, R.id.rl_add_work_experience, R.id.bt_show_micro_resume})
    public void onClick(View v){
        // Clicks are matched by comparing the view with the bound fields, so this works only after
        // bind has set them.
        if(v.equals(ivTitleBarLeft)){//返回按钮
            popFragment();
        }else if(v.equals(rlMineAdvantage)){//编辑我的优势按钮
            MineAdvantageFragment fragment = MineAdvantageFragment.newInstance();
            pushFragment(fragment);
        }else if(v.equals(rlAddWorkExperience)){
            // Mode 0 with a fresh WorkExperienceModelItem here, versus mode 1 with an existing
            // list entry in onItemClick.
            WorkExperienceFragment fragment = WorkExperienceFragment.newInstance(0, new WorkExperienceModelItem());
            pushFragment(fragment);
        }else if(v.equals(btShowMicroResume)){
            // Hands over mWorkExperienceList as it stands, which is empty until the request or a
            // notification has filled it.
            MicroResumeDetailFragment fragment = MicroResumeDetailFragment.newInstance(mWorkExperienceList);
            pushFragment(fragment);
        }
    }

    private void getJobExperience(){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/jobexp/list";
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask haHttpTask) {
                // Only the succeeded status is handled; any other status ends the callback with no
                // message.
                switch (haHttpTask.status){
                    case HAHttpTask.HttpTaskStatusSucceeded:
                        HttpResult result = (HttpResult) haHttpTask.result;
                        // Code 0 is taken as success; any other code shows the server's message in
                        // an error toast.
                        if(result.code == 0){
                            JSONArray jsonArray = result.data.optJSONArray("list");
                            // A missing or empty list leaves mWorkExperienceList and the adapter
                            // as they were. For example, a response with list [] keeps the entries
                            // already shown.
                            if(jsonArray != null && jsonArray.length() > 0){
                                // The list is cleared before refilling so a repeated request does
                                // not duplicate entries, including ones appended earlier by
                                // REFRESH_WORK_EXPERIENCE.
                                mWorkExperienceList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element becomes a new model item, added in server
                                    // order.
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    WorkExperienceModelItem item = new WorkExperienceModelItem();
                                    item.parseJson(jsonObject);
                                    mWorkExperienceList.add(item);
                                }
                                updateWorkExperience(mWorkExperienceList);
                            }
                        }else{
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                }
            }
        });
    }

    private void updateWorkExperience(List<WorkExperienceModelItem> list){

        // The adapter is rebuilt when the field is null or when the list view has no adapter. The
        // second case covers a newly created list view while the old adapter field survives.
        // Otherwise the existing adapter just receives the list.
        if(mWorkExperienceAdapter == null || lvWorkExperience.getAdapter() == null){
            mWorkExperienceAdapter = new WorkExperienceAdapter(getActivity(), list);
            lvWorkExperience.setAdapter(mWorkExperienceAdapter);
        }else{
            mWorkExperienceAdapter.update(list);
        }
        // Set on every call; setting the same listener again simply replaces it.
        lvWorkExperience.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry is read from the adapter at the tapped position, so the position matches what
        // the adapter shows. A null item opens nothing.
        WorkExperienceModelItem item = (WorkExperienceModelItem) mWorkExperienceAdapter.getItem(position);
        if(item != null){
            WorkExperienceFragment fragment = WorkExperienceFragment.newInstance(1, item);
            pushFragment(fragment);
        }
    }

    // 刷新工作经历列表
    @Override
    public void onNotification(Object object, Object userInfo) {
        // The notification object is appended at the end and the whole list is pushed to the
        // adapter. The same item sent twice is added twice.
        WorkExperienceModelItem item = (WorkExperienceModelItem) object;
        mWorkExperienceList.add(item);
        updateWorkExperience(mWorkExperienceList);
    }
}
