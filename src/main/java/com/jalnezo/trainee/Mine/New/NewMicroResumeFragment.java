/*
 * Shows a resume screen made of a header and five sections, and sends each section to an editor
 * activity and back. onCreateView binds the views, sets up the internship list and title, fills
 * the header from LoginAccountInfo and starts getMicroResume. The success callback of that fetch
 * parses the reply, and updateUI stores each section in a field and calls that section's update
 * method. onClick and onItemClick start editors for result, passing the stored value.
 * onActivityResult writes the returned value into the same field and reruns the same update
 * method, so the stored fields and the views change together.
 */
package com.jalnezo.trainee.Mine.New;

import android.content.Intent;
import android.os.Bundle;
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
import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.InternshipExperienceAdapter;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.MicroResumeBasicInfoModelItem;
import com.jalnezo.trainee.Model.MicroResumeModel;
import com.jalnezo.trainee.Model.WorkExperienceModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.jalnezo.trainee.Utils.LocationUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewMicroResumeFragment extends BaseFragment implements BaseRecyclerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Request codes passed to startActivityForResult. onActivityResult switches on them to decide
     * which section the returned Intent updates, so each value must stay distinct.
     */
    public static final int REQUEST_BASIC_INFORMATION = 100;
    public static final int REQUEST_CAMPUS_EXPERIENCE = 101;
    public static final int REQUEST_INTERNSHIP_EXPERIENCE = 102;
    public static final int REQUEST_SKILL = 103;
    public static final int REQUEST_SELF_ASSESSMENT = 104;

    /**
     * Values of the "action" extra exchanged with EditInternshipExperienceActivity. onClick sends
     * the literal 1 and onItemClick the literal 2, which equal ADD and EDIT. onActivityResult
     * compares the returned action against all three.
     */
    public static final int INTERNSHIP_EXPERIENCE_ADD = 1;
    public static final int INTERNSHIP_EXPERIENCE_EDIT = 2;
    public static final int INTERNSHIP_EXPERIENCE_DELETE = 3;

    /**
     * Sent as the "type" extra so that the shared EditContentActivity can tell which text section
     * it is editing.
     */
    public static final int TYPE_CAMPUS_EXPERIENCE = 10;
    public static final int TYPE_INTERNSHIP_EXPERIENCE = 11;
    public static final int TYPE_SKILL = 12;
    public static final int TYPE_SELF_ASSESSMENT = 13;

    @Bind(R.id.titlebar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_university_name)
    TextView tvUniversityName;

    @Bind(R.id.ll_basic_information)
    LinearLayout llBasicInformation;
    @Bind(R.id.tv_modify_basic_information)
    TextView tvModifyBasicInformation;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_native_place)
    TextView tvNativePlace;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.tv_height)
    TextView tvHeight;
    @Bind(R.id.tv_weight)
    TextView tvWeight;

    @Bind(R.id.ll_campus_experience)
    LinearLayout llCampusExperience;
    @Bind(R.id.tv_modify_campus)
    TextView tvModifyCampus;
    @Bind(R.id.tv_college_name)
    TextView tvCollegeName;
    @Bind(R.id.tv_campus_experience)
    TextView tvCampusExperience;

    @Bind(R.id.tv_add_internship)
    TextView tvAddInternship;
    @Bind(R.id.rv_internship_experience)
    RecyclerView rvInternshipExperience;
    /**
     * Created in initRecyclerView over mWorkExperienceModelItemList. Later list changes reach the
     * screen only through refresh calls.
     */
    private InternshipExperienceAdapter mInternshipExperienceAdapter;

    @Bind(R.id.ll_skill)
    LinearLayout llSkill;
    @Bind(R.id.tv_modify_skill)
    TextView tvModifySkill;
    @Bind(R.id.tv_skill)
    TextView tvSkill;

    @Bind(R.id.ll_self_assessment)
    LinearLayout llSelfAssessment;
    @Bind(R.id.tv_modify_self_assessment)
    TextView tvModifySelfAssessment;
    @Bind(R.id.tv_self_assessment)
    TextView tvSelfAssessment;

    /**
     * Last known value of each section, shared by two flows: updateUI and onActivityResult write
     * these fields, and onClick reads them to prefill the editors. The basic-info model stays null
     * until a fetch succeeds, while the strings start empty, so an editor opened early receives
     * null or an empty string.
     */
    private MicroResumeBasicInfoModelItem mMicroResumeBasicInfoModelItem;
    private String mCampusExperience = "";
    /**
     * Replaced by the fetched model's list in updateUI, then changed in place by add, edit and
     * delete results.
     */
    private List<WorkExperienceModelItem> mWorkExperienceModelItemList = new ArrayList<>();
    private String mSkill = "";
    private String mSelfAssessment = "";

    /**
     * Takes no arguments and sets no state; everything shown is loaded from onCreateView onward.
     */
    public static NewMicroResumeFragment newInstance(){
        NewMicroResumeFragment newMicroResumeFragment = new NewMicroResumeFragment();
        return newMicroResumeFragment;
    }

    /**
     * Inflates without attaching to container. It binds views before initView and initTitleView
     * because both write to bound fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_new_micro_resume, container, false);
        ButterKnife.bind(this, view);

        initView();
        initTitleView();

        return view;
    }

    /**
     * Fills the header synchronously from the LoginAccountInfo singleton, then starts the network
     * fetch. The recycler is set up first so that updateUI finds an adapter to refresh.
     */
    private void initView() {
        initRecyclerView();

        ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar, ivUserAvatar);
        tvUserName.setText(LoginAccountInfo.getInstance().userName);
        // Joins the university and the grade, e.g. a grade of 3 shows as the university name, then
        // " | ", then "3级".
        tvUniversityName.setText(LoginAccountInfo.getInstance().universityName + " | " + LoginAccountInfo.getInstance().grade + "级");
        tvCollegeName.setText(LoginAccountInfo.getInstance().departmentName + "/" + LoginAccountInfo.getInstance().specialtyName);

        // The fetch is asynchronous, so the resume sections keep their layout defaults until the
        // callback calls updateUI.
        getMicroResume();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInternshipExperience.setLayoutManager(layoutManager);

        mInternshipExperienceAdapter = new InternshipExperienceAdapter(getActivity(), mWorkExperienceModelItemList);
        rvInternshipExperience.setAdapter(mInternshipExperienceAdapter);
        // Row taps then reach onItemClick with the adapter position.
        mInternshipExperienceAdapter.setOnRecyclerViewItemClickListener(this);
    }

    private void initTitleView() {
        tvTitleBarTitle.setText(R.string.micro_resume);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    /**
     * One handler serves all six clickable views. The back icon pops the fragment. Every other
     * branch packs the current section value into a Bundle and starts the matching editor for
     * result, under the request code that onActivityResult later switches on.
     */
    @OnClick({R.id.titlebar_left, R.id.tv_modify_basic_information, R.id.tv_modify_campus, R.id.tv_modify_skill, R.id.tv_modify_self_assessment, R.id.tv_add_internship})
    public void onClick(View v){
        // Compares against the bound field instances, so each branch matches only the exact view
        // that the binder assigned.
        if(v.equals(ivTitleBarLeft)){
            popFragment();
        } else if(v.equals(tvModifyBasicInformation)){
            Intent intent = new Intent();
            intent.setClass(getActivity(), EditBasicInformationActivity.class);
            Bundle bundle = new Bundle();
            // Sends the whole basic-info model as a Serializable; it is null if no fetch has
            // succeeded yet.
            bundle.putSerializable("micro_resume_basic_info_model", mMicroResumeBasicInfoModelItem);
            intent.putExtras(bundle);

            startActivityForResult(intent, REQUEST_BASIC_INFORMATION);
        } else if(v.equals(tvModifyCampus)){
            Intent intent = new Intent();
            intent.setClass(getActivity(), EditContentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("content", mCampusExperience);
            // The editor receives the current text plus a TYPE_ code, and its result comes back
            // under the same "content" key that onActivityResult reads.
            bundle.putInt("type", TYPE_CAMPUS_EXPERIENCE);
            intent.putExtras(bundle);

            startActivityForResult(intent, REQUEST_CAMPUS_EXPERIENCE);
        }else if(v.equals(tvModifySkill)){
            Intent intent = new Intent();
            intent.setClass(getActivity(), EditContentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("content", mSkill);
            bundle.putInt("type", TYPE_SKILL);
            intent.putExtras(bundle);

            startActivityForResult(intent, REQUEST_SKILL);
        }else if(v.equals(tvModifySelfAssessment)){
            Intent intent = new Intent();
            intent.setClass(getActivity(), EditContentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("content", mSelfAssessment);
            bundle.putInt("type", TYPE_SELF_ASSESSMENT);
            intent.putExtras(bundle);

            startActivityForResult(intent, REQUEST_SELF_ASSESSMENT);
        }else if(v.equals(tvAddInternship)){
            Intent intent = new Intent();
            intent.setClass(getActivity(), EditInternshipExperienceActivity.class);
            Bundle bundle = new Bundle();
            // Action 1 equals INTERNSHIP_EXPERIENCE_ADD. No model is sent because the entry does
            // not exist yet.
            bundle.putInt("action", 1);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_INTERNSHIP_EXPERIENCE);
        }
    }

    /**
     * GETs the whole resume, with refreshIndicator added as a filter on the task. The completion
     * listener below decides what reaches the UI.
     */
    private void getMicroResume(){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.service.example:8080/fieldwork/api/student/resume/get";
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only a succeeded task is handled; any other status ends here with nothing shown
                // or changed.
                if(task.status == HAHttpTask.HttpTaskStatusSucceeded){
                    HttpResult result = (HttpResult) task.result;
                    // Code 0 with non-null data parses the "resume" object and redraws every
                    // section. Code 0 with null data changes nothing. Any other code only shows
                    // the server message as an error toast.
                    if(result.code == 0){
                        if(result.data != null){
                            // optJSONObject returns null instead of throwing when "resume" is
                            // missing or not an object, and that value goes straight to parseJson.
                            JSONObject data = result.data.optJSONObject("resume");

                            MicroResumeModel microResumeModel = new MicroResumeModel();
                            microResumeModel.parseJson(data);

                            updateUI(microResumeModel);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * Copies each section of the parsed model into its field and redraws it, so that later edits
     * start from the server values. Each section touches only its own views, so the order of these
     * steps does not matter.
     */
    private void updateUI(MicroResumeModel microResumeModel) {
        mMicroResumeBasicInfoModelItem = microResumeModel.microResumeBasicInfoModelItem;
        updateBasicInformation(mMicroResumeBasicInfoModelItem);

        mCampusExperience = microResumeModel.campusexp;
        updateCampusExperience(mCampusExperience);

        // The field now refers to the model's list rather than the one the adapter was built with,
        // so the adapter only sees it through the refresh below.
        mWorkExperienceModelItemList = microResumeModel.workExperienceModelItemList;
        updateInternshipExperience(mWorkExperienceModelItemList);

        mSkill = microResumeModel.skill;
        updateSkillUI(mSkill);

        mSelfAssessment = microResumeModel.resume;
        updateSelfAssessment(mSelfAssessment);
    }

    /**
     * Each row shows its value or, when the value is empty or zero, blank text with a placeholder
     * hint. The phone row is the exception: it falls back to the account phone instead of a hint.
     */
    private void updateBasicInformation(MicroResumeBasicInfoModelItem microResumeBasicInfoModelItem) {
        //出生日期
        if(TextUtils.isEmpty(microResumeBasicInfoModelItem.birthday)){
            tvBirthday.setText("");
            tvBirthday.setHint("待完善");
        } else {
            try {
                // Parses the stored date and then reformats it with DateUtils. If either step
                // throws, the stack trace is printed and tvBirthday keeps whatever text it had
                // before.
                tvBirthday.setText(DateUtils.ConverToStringYYMM2(DateUtils.ConverToDateYYMMDD(microResumeBasicInfoModelItem.birthday)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //老家
        if(microResumeBasicInfoModelItem.hometown == 000000){
            // 000000 is an octal int literal equal to 0, so this branch runs when hometown is
            // zero. Any other value is turned into a place name by LocationUtils.
            tvNativePlace.setText("");
            tvNativePlace.setHint("待完善");
        } else {
            LocationUtils locationUtils = new LocationUtils(getActivity());
            tvNativePlace.setText(locationUtils.getLocationByAreaId(microResumeBasicInfoModelItem.hometown));
        }

        //联系方式
        if(TextUtils.isEmpty(microResumeBasicInfoModelItem.jobphone)){
            // An empty job phone shows LoginAccountInfo's phone, so this row never falls back to
            // the hint.
            tvPhoneNumber.setText(LoginAccountInfo.getInstance().phone);
        } else {
            tvPhoneNumber.setText(microResumeBasicInfoModelItem.jobphone);
        }

        //邮箱地址
        if(TextUtils.isEmpty(microResumeBasicInfoModelItem.email)){
            tvEmail.setText("");
            tvEmail.setHint("待完善");
        } else {
            tvEmail.setText(microResumeBasicInfoModelItem.email);
        }

        //身高
        if(microResumeBasicInfoModelItem.height == 0){
            // Height and weight treat 0 as unset and show the hint. Any other number, e.g. 175, is
            // shown as its plain decimal string.
            tvHeight.setText("");
            tvHeight.setHint("待完善");
        } else {
            tvHeight.setText(String.valueOf(microResumeBasicInfoModelItem.height));
        }

        //体重
        if(microResumeBasicInfoModelItem.weight == 0){
            tvWeight.setText("");
            tvWeight.setHint("待完善");
        } else {
            tvWeight.setText(String.valueOf(microResumeBasicInfoModelItem.weight));
        }
    }

    /**
     * Null or empty text hides the body view and gives the button its add label. Otherwise the
     * body is shown with the text and the button switches to its modify label.
     */
    private void updateCampusExperience(String campusExperience) {
        if(TextUtils.isEmpty(campusExperience)){
            tvModifyCampus.setText("添加");
            tvCampusExperience.setVisibility(View.GONE);
        } else {
            tvModifyCampus.setText("修改");
            tvCampusExperience.setVisibility(View.VISIBLE);
            tvCampusExperience.setText(campusExperience);
        }
    }

    /**
     * The null branch builds and attaches a fresh adapter. Once initRecyclerView has run, the
     * adapter exists, and the list is handed to refresh instead.
     */
    private void updateInternshipExperience(List<WorkExperienceModelItem> workExperienceModelItemList){
        if(mInternshipExperienceAdapter == null){
            mInternshipExperienceAdapter = new InternshipExperienceAdapter(getActivity(), workExperienceModelItemList);
            rvInternshipExperience.setAdapter(mInternshipExperienceAdapter);
            mInternshipExperienceAdapter.setOnRecyclerViewItemClickListener(this);
        } else {
            mInternshipExperienceAdapter.refresh(workExperienceModelItemList);
        }
    }

    /**
     * Uses the same add-or-modify rule as campus experience, but hides the whole llSkill container
     * rather than only the text view.
     */
    private void updateSkillUI(String skill) {
        if(TextUtils.isEmpty(skill)){
            llSkill.setVisibility(View.GONE);
            tvModifySkill.setText("添加");
        } else {
            llSkill.setVisibility(View.VISIBLE);
            tvModifySkill.setText("修改");
            tvSkill.setText(skill);
        }
    }

    /**
     * Mirrors updateSkillUI, with llSelfAssessment as the container that is hidden or shown.
     */
    private void updateSelfAssessment(String selfAssessment) {
        if(TextUtils.isEmpty(selfAssessment)){
            llSelfAssessment.setVisibility(View.GONE);
            tvModifySelfAssessment.setText("添加");
        } else {
            llSelfAssessment.setVisibility(View.VISIBLE);
            tvModifySelfAssessment.setText("修改");
            tvSelfAssessment.setText(selfAssessment);
        }
    }

    /**
     * Routes the returned Intent by request code. Each case needs both the Intent and its extras
     * to be non-null. resultCode is not consulted, so any returned Intent that carries extras is
     * applied.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case REQUEST_BASIC_INFORMATION:
                if(data != null){
                    Bundle bundle = data.getExtras();
                    if(bundle != null) {
                        // The editor returns a complete model under the same key it was sent with,
                        // and that model replaces the field outright.
                        mMicroResumeBasicInfoModelItem = (MicroResumeBasicInfoModelItem) bundle.getSerializable("micro_resume_basic_info_model");
                        updateBasicInformation(mMicroResumeBasicInfoModelItem);
                    }
                }
                break;
            case REQUEST_CAMPUS_EXPERIENCE:
                if(data != null){
                    Bundle bundle = data.getExtras();
                    if(bundle != null) {
                        mCampusExperience = bundle.getString("content");
                        updateCampusExperience(mCampusExperience);
                    }
                }
                break;
            case REQUEST_INTERNSHIP_EXPERIENCE:
                if(data != null){
                    Bundle bundle = data.getExtras();
                    if(bundle != null) {
                        // getInt yields 0 when "action" is absent, which matches none of the three
                        // codes, so nothing changes.
                        int action = bundle.getInt("action");
                        if(action == INTERNSHIP_EXPERIENCE_ADD){
                            WorkExperienceModelItem item = (WorkExperienceModelItem) bundle.getSerializable("internship_experience_model");
                            // Appends the returned item to the shared list; refresh then shows it
                            // as the last row.
                            mWorkExperienceModelItemList.add(item);
                            mInternshipExperienceAdapter.refresh(mWorkExperienceModelItemList);
                        } else if(action == INTERNSHIP_EXPERIENCE_EDIT){
                            WorkExperienceModelItem workExperienceModelItem = (WorkExperienceModelItem) bundle.getSerializable("internship_experience_model");

                            // Finds the entry with the same id and copies the five editable fields
                            // onto it, so that entry keeps its object and its position. If no id
                            // matches, the list is unchanged.
                            for(int i = 0; i < mWorkExperienceModelItemList.size(); i++){
                                if(workExperienceModelItem.id.equals(mWorkExperienceModelItemList.get(i).id)){
                                    mWorkExperienceModelItemList.get(i).title = workExperienceModelItem.title;
                                    mWorkExperienceModelItemList.get(i).enterpriseName = workExperienceModelItem.enterpriseName;
                                    mWorkExperienceModelItemList.get(i).startTime = workExperienceModelItem.startTime;
                                    mWorkExperienceModelItemList.get(i).endTime = workExperienceModelItem.endTime;
                                    mWorkExperienceModelItemList.get(i).content = workExperienceModelItem.content;
                                    break;
                                }
                            }

                            mInternshipExperienceAdapter.refresh(mWorkExperienceModelItemList);
                        } else if(action == INTERNSHIP_EXPERIENCE_DELETE){
                            WorkExperienceModelItem workExperienceModelItem = (WorkExperienceModelItem) bundle.getSerializable("internship_experience_model");

                            // Removes the first entry with a matching id. The break right after
                            // remove is required, because continuing a for-each loop over the list
                            // after a removal would normally throw ConcurrentModificationException
                            // on the next step.
                            for(WorkExperienceModelItem workExperienceModelItem1 : mWorkExperienceModelItemList){
                                if(workExperienceModelItem.id.equals(workExperienceModelItem1.id)){
                                    mWorkExperienceModelItemList.remove(workExperienceModelItem1);
                                    break;
                                }
                            }
                            mInternshipExperienceAdapter.refresh(mWorkExperienceModelItemList);
                        }
                    }
                }
                break;
            case REQUEST_SKILL:
                if(data != null){
                    Bundle bundle = data.getExtras();
                    if(bundle != null) {
                        mSkill = bundle.getString("content");
                        updateSkillUI(mSkill);
                    }
                }
                break;
            case REQUEST_SELF_ASSESSMENT:
                if(data != null){
                    Bundle bundle = data.getExtras();
                    if(bundle != null) {
                        mSelfAssessment = bundle.getString("content");
                        updateSelfAssessment(mSelfAssessment);
                    }
                }
                break;
        }
    }

    /**
     * Reads the tapped item from the adapter's own list at that position. It sends action 2, which
     * equals INTERNSHIP_EXPERIENCE_EDIT, together with the item, so the result can later be
     * matched back by id.
     */
    @Override
    public void onItemClick(int position) {
        WorkExperienceModelItem workExperienceModelItem = mInternshipExperienceAdapter.getmList().get(position);
        // A null entry at that position opens nothing.
        if(workExperienceModelItem != null){
            Intent intent = new Intent();
            intent.setClass(getActivity(), EditInternshipExperienceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("action", 2);
            bundle.putSerializable("internship_experience_model", workExperienceModelItem);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_INTERNSHIP_EXPERIENCE);
        }
    }
}
