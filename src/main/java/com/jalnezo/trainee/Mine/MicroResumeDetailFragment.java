/*
 * Shows a read-only micro resume. The avatar, name, gender, student details and self-description
 * come from the LoginAccountInfo singleton, and the work experience list comes from the fragment
 * arguments. newInstance stores the list in the arguments, and onCreate reads it back into
 * mWorkExperienceModelItemList. onCreateView then inflates the layout, binds the views, and fills
 * the title bar and body in that order. A click on the back arrow leaves the screen through
 * popFragment.
 */
package com.jalnezo.trainee.Mine;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.jalnezo.trainee.Adapter.MicroResumeDetailAdapter;
import com.jalnezo.trainee.CustomerViews.NoScrollListView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.WorkExperienceModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MicroResumeDetailFragment extends BaseFragment {
    /**
     * Starts empty, but onCreate replaces it with the list from the arguments, which must not be
     * null because initView calls size() on it.
     */
    private List<WorkExperienceModelItem> mWorkExperienceModelItemList = new ArrayList<WorkExperienceModelItem>();
    private MicroResumeDetailAdapter mMicroResumeDetailAdapter;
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
    @Bind(R.id.ll_mine_advantage)
    LinearLayout llMineAdvantage;
    @Bind(R.id.tv_mine_advantage)
    TextView tvMineAdvantage;
    @Bind(R.id.ll_work_experience)
    LinearLayout llWorkExperience;
    @Bind(R.id.lv_work_experience)
    NoScrollListView lvWorkExperience;

    /**
     * The list must itself be Serializable, such as an ArrayList; otherwise the cast throws
     * ClassCastException. onCreate reads the list back under the same key.
     */
    public static MicroResumeDetailFragment newInstance(List<WorkExperienceModelItem> workExperienceList) {
        MicroResumeDetailFragment fg = new MicroResumeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("work_experience_list", (Serializable)workExperienceList);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been built by newInstance; without arguments,
        // getArguments() returns null and this line throws.
        mWorkExperienceModelItemList = (List<WorkExperienceModelItem>)getArguments().getSerializable("work_experience_list");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_micro_resume_detail, container, false);
        // Binding must come before initTitleBar and initView, because both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.micro_resume);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // Draws an opaque light grey divider, 2 pixels high, between the work experience rows.
        lvWorkExperience.setDivider(new ColorDrawable(0xffcccccc));
        lvWorkExperience.setDividerHeight(2);
        ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar, ivUserAvatar);
        // Gender 1 and 2 each append a marker to the name, giving for example "name | 男" for 1.
        // For any other value this method sets no text on tvUserName, so the user's name is not
        // shown either.
        if (LoginAccountInfo.getInstance().gender == 1) {
            tvUserName.setText(LoginAccountInfo.getInstance().userName + " | 男");
        } else if (LoginAccountInfo.getInstance().gender == 2) {
            tvUserName.setText(LoginAccountInfo.getInstance().userName + " | 女");
        }
        tvStudentNumber.setText("学号：" + LoginAccountInfo.getInstance().sid);
        tvStudentCollege.setText("学院：" + LoginAccountInfo.getInstance().universityName);
        tvStudentSpecialty.setText("专业：" + LoginAccountInfo.getInstance().specialtyName);
        tvStudentClass.setText("班级：" + LoginAccountInfo.getInstance().className);
        tvStudentPhone.setText("电话：" + LoginAccountInfo.getInstance().phone);

        // TextUtils.isEmpty treats both null and "" as empty. Either one hides the whole advantage
        // section, header included, rather than showing a blank text view.
        if (!TextUtils.isEmpty(LoginAccountInfo.getInstance().resume)) {
            llMineAdvantage.setVisibility(View.VISIBLE);
            tvMineAdvantage.setText(LoginAccountInfo.getInstance().resume);
        } else {
            llMineAdvantage.setVisibility(View.GONE);
        }

        // With zero entries the section is hidden and no adapter is created, so
        // mMicroResumeDetailAdapter stays null. Any later code that uses it must check for that.
        if (mWorkExperienceModelItemList.size() > 0) {
            llWorkExperience.setVisibility(View.VISIBLE);
            mMicroResumeDetailAdapter = new MicroResumeDetailAdapter(getActivity(), mWorkExperienceModelItemList);
            lvWorkExperience.setAdapter(mMicroResumeDetailAdapter);
        } else {
            llWorkExperience.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.titlebar_left})
    public void onClick(View v) {
        // Only the back arrow is registered in the annotation. The identity check means that
        // further ids added there would not pop the fragment by accident.
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }
}
