/*
 * Shows a submitted enterprise qualification with its review state, and lets the user go back,
 * resubmit or withdraw it. newInstance stores the type, item id and entry source in arguments, and
 * onCreate reads them back. onCreateView then binds the views, sets the title and starts
 * getDetail. The getDetail callback parses the item, qualification and teacher objects and passes
 * them to updateUI, which fills the text fields, builds the license picture grid and chooses which
 * buttons and panels to show from the item's approved value. cancelAudit withdraws the item and
 * leaves the screen in one of two ways depending on mFromEnter, and tapping a license picture
 * opens a preview over mPicUrlList.
 */
package com.jalnezo.trainee.Work.New;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalnezo.trainee.Adapter.PictureGridAdapter;
import com.jalnezo.trainee.CustomerViews.NoScrollGridView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.ItmModelItem;
import com.jalnezo.trainee.Model.QualificationModelItem;
import com.jalnezo.trainee.Model.TutorModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.CompanyTypeUtils;
import com.jalnezo.trainee.Utils.DateUtils;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.jalnezo.trainee.Utils.WorkIndustryUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The fragment listens for grid item clicks itself, so a tap on a license thumbnail comes back to
 * onItemClick.
 */
public class EnterpriseQualificationDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener {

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
    @Bind(R.id.iv_audit_status)
    ImageView ivAuditStatus;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.tv_company_type)
    TextView tvCompanyType;
    @Bind(R.id.tv_company_scale)
    TextView tvCompanyScale;
    @Bind(R.id.tv_company_code)
    TextView tvCompanyCode;
    @Bind(R.id.grid_view)
    NoScrollGridView gridView;
    @Bind(R.id.rl_approver)
    RelativeLayout rlApprover;
    @Bind(R.id.tv_tutor_name)
    TextView tvTutorName;
    @Bind(R.id.iv_tutor_avatar)
    ImageView ivTutorAvatar;
    @Bind(R.id.ll_suggestion)
    LinearLayout llSuggestion;
    @Bind(R.id.iv_reviewer_avatar)
    ImageView ivReviewerAvatar;
    @Bind(R.id.tv_reviewer_name)
    TextView tvReviewerName;
    @Bind(R.id.tv_suggestion)
    TextView tvSuggestion;
    @Bind(R.id.bt_resubmit)
    Button btResubmit;
    @Bind(R.id.bt_cancel_audit)
    Button btCancelAudit;

    /**
     * Entry source read from the arguments. When it is 0, a successful withdrawal posts a refresh
     * notification and pops to the root fragment. Any other value pops the back stack instead.
     */
    private int mFromEnter =0;

    /**
     * Passed on to the resubmit screen and set on the refresh notification's item. It is not used
     * for display here.
     */
    private int mType=0;
    /**
     * Sent as a string in the item_id parameter of both the detail request and the withdrawal
     * request.
     */
    private int mItmId=0;
    /**
     * Taken from the response's request flag. Until the detail request succeeds it stays false,
     * and it is the only gate for showing resubmit on a rejected item.
     */
    private boolean isResubmit = false;

    /**
     * This one list backs both the grid adapter and the preview intent, so a grid position indexes
     * the same entries the preview pages through.
     */
    private ArrayList<String> mPicUrlList = new ArrayList<>();
    private static final int REQUEST_PREVIEW_CODE = 20;
    private PictureGridAdapter mPictureGridAdapter;

    /**
     * Values are put in the arguments Bundle rather than fields because Android restores arguments
     * when it recreates the fragment, and onCreate reads them from there.
     */
    public static EnterpriseQualificationDetailFragment newInstance(int type,int itmId,int from_enter) {
        EnterpriseQualificationDetailFragment fragment = new EnterpriseQualificationDetailFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("itm_id", itmId);
        args.putInt("from_enter",from_enter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be built through
        // newInstance. A missing key reads as 0.
        mType = getArguments().getInt("type");
        mItmId = getArguments().getInt("itm_id");
        mFromEnter = getArguments().getInt("from_enter");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enterprise_qualification_detail, container, false);
        // Binding must come before initTitleView and initView, because both use bound fields and
        // getDetail adds refreshIndicator as a filter.
        ButterKnife.bind(this, view);
        initTitleView();
        initView();

        return view;
    }

    private void initTitleView(){
        tvTitle.setText(R.string.enterprise_qualification);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView(){
        // The int id is sent as text. For example, 42 goes out as "42".
        getDetail(String.valueOf(mItmId));
    }

    @OnClick({R.id.titlebar_left, R.id.bt_resubmit, R.id.bt_cancel_audit})
    public void onClick(View view) {
        // The click is matched against the bound field instances rather than by id. A view that is
        // none of these three is ignored.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(btResubmit)) {
            // Resubmitting pushes the qualification form on top of this screen, carrying the same
            // type and entry source.
            pushFragment(EnterpriseQualificationFragment.newInstance(mType,mFromEnter));
        } else if (view.equals(btCancelAudit)) {
            cancelAudit(String.valueOf(mItmId));
        }
    }

    private void getDetail(String itemId) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/itm/get";
        task.request.params.put("item_id", itemId);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only a succeeded task with result code 0 and non-null data reaches updateUI. A
                // non-zero code shows the server message in an error toast. A succeeded task with
                // null data changes nothing on screen.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        if (result.data != null) {
                            // optBoolean returns false when request is absent, so resubmit then
                            // stays unavailable for rejected items.
                            isResubmit = result.data.optBoolean("request");
                            // optJSONObject returns null for a missing key, so each parseJson call
                            // here may receive null.
                            JSONObject jsonItm = result.data.optJSONObject("itm");
                            ItmModelItem itmModelItem = new ItmModelItem();
                            itmModelItem.parseJson(jsonItm);
                            JSONObject jsonQualification = result.data.optJSONObject("qualification");
                            QualificationModelItem qualificationModelItem = new QualificationModelItem();
                            qualificationModelItem.parseJson(jsonQualification);
                            JSONObject jsonTeacher = result.data.optJSONObject("teacher");
                            TutorModelItem tutorModelItem = new  TutorModelItem();
                            tutorModelItem.parseJson(jsonTeacher);
                            // onetime defaults to 1 when absent. In updateUI that value keeps
                            // resubmit hidden for an item whose approved value is 1.
                            int onetime = result.data.optInt("onetime",1);
                            updateUI(itmModelItem,qualificationModelItem,tutorModelItem,onetime);
                        }
                    } else {
                        Util.showToast(getActivity(),result.message,R.mipmap.icon_toast_error);
                    }
                } else if (task.status != HAHttpTask.HttpTaskStatusFailed) {
                    int status = task.status;
                }
            }
        });
    }

    private void updateUI(ItmModelItem itmModelItem,QualificationModelItem qualificationModelItem,TutorModelItem tutorModelItem,int oneTime){
        tvDate.setText(DateUtils.stampToStrDate(itmModelItem.time, "yyyy年MM月dd日 HH:mm"));
        // The avatar and name shown at the top come from the logged-in account, not from this
        // response.
        ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar,ivUserAvatar);
        tvUserName.setText(LoginAccountInfo.getInstance().userName);
        tvCompanyName.setText(qualificationModelItem.name);
        // Industry and company type arrive as ids. Helpers built on the activity turn them into
        // display names.
        WorkIndustryUtils utils = new WorkIndustryUtils(getActivity());
        tvIndustry.setText(utils.getIndustryNameById(qualificationModelItem.tradeId));
        CompanyTypeUtils companyTypeUtils = new CompanyTypeUtils(getActivity());
        tvCompanyType.setText(companyTypeUtils.getCompanyTypeNameById(qualificationModelItem.etypeId));
        showCompanySize(qualificationModelItem.employeeLow,qualificationModelItem.employUp);
        tvCompanyCode.setText(qualificationModelItem.code);
        // A picture and the grid adapter and listener are added only when the license string is
        // non-empty. Without one the grid has no adapter, so no preview can open.
        if (!TextUtils.isEmpty(qualificationModelItem.license)) {
            mPicUrlList.add(qualificationModelItem.license);

            mPictureGridAdapter = new PictureGridAdapter(getActivity(),mPicUrlList);
            gridView.setAdapter(mPictureGridAdapter);
            gridView.setOnItemClickListener(this);
        }
        // The approved value chooses the layout. With 0, withdraw and the tutor row are shown.
        // With -1, the suggestion panel is shown. With 1, the tutor row is shown. Any other value
        // leaves the icon, buttons and panels as they are.
        if (itmModelItem.approved ==0) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit);
            btResubmit.setVisibility(View.GONE);
            btCancelAudit.setVisibility(View.VISIBLE);
            rlApprover.setVisibility(View.VISIBLE);
            llSuggestion.setVisibility(View.GONE);
        }
        else if (itmModelItem.approved ==-1) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
            // On a rejected item, resubmit is made visible only when the response's request flag
            // was true.
            if (isResubmit)
                btResubmit.setVisibility(View.VISIBLE);
            btCancelAudit.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.VISIBLE);
            // A null or empty review text gets the fixed placeholder after the label instead of
            // the reviews.
            if (TextUtils.isEmpty(itmModelItem.reviews)) {
                tvSuggestion.setText("修改意见：无");
            }
            else {
                tvSuggestion.setText("修改意见：" + itmModelItem.reviews);
            }
        }
        else if (itmModelItem.approved ==1) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
            btResubmit.setVisibility(View.GONE);
            btCancelAudit.setVisibility(View.GONE);
            rlApprover.setVisibility(View.VISIBLE);
            llSuggestion.setVisibility(View.GONE);
            // On an item with approved 1, resubmit needs both the flag and an onetime other than
            // 1. For example, request true with onetime 1 keeps it hidden, while request true with
            // onetime 0 shows it.
            if (isResubmit && oneTime!=1) {
                btResubmit.setVisibility(View.VISIBLE);
            }
        }

        // For approved -1 the teacher goes into the reviewer row inside the suggestion panel,
        // because the tutor row is hidden in that state. Every other value fills the tutor row.
        if (itmModelItem.approved ==-1) {
            tvReviewerName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar,ivReviewerAvatar);
        }
        else {
            tvTutorName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar,ivTutorAvatar);
        }
    }

    /**
     * The lower bound is checked first, so sizeLow 1 gives the first fixed label whatever sizeUp
     * is. sizeUp -1 gives the open-ended top label. Any other pair prints the range, so 100 and
     * 499 give "100-499" followed by the unit.
     */
    private void showCompanySize(int sizeLow,int sizeUp) {
        if (sizeLow == 1) {
            tvCompanyScale.setText("20人以下");
        }
        else if (sizeUp == -1) {
            tvCompanyScale.setText("10000人以上");
        }
        else {
            tvCompanyScale.setText(String.valueOf(sizeLow) + "-" + String.valueOf(sizeUp) + "人");
        }
    }

    /**
     * Sends the delete request for the item with the same success checks as getDetail. If data is
     * null on success, the screen and toast stay unchanged.
     */
    private void cancelAudit(String itemId) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/itm/del";
        task.request.params.put("item_id", itemId);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        if (result.data != null) {
                            // With entry source 0, listeners of REFRESH_WORK_LIST_DATA receive an
                            // item that carries only the type and the returned itm_id, which is 0
                            // when absent. After that the fragment pops to the root.
                            if (mFromEnter == 0) {
                                int itm_id = result.data.optInt("itm_id",0);

                                ItmModelItem itmModelItem = new ItmModelItem();
                                itmModelItem.type = mType;
                                itmModelItem.id = itm_id;
                                HANotificationCenter.getInstance().postNotification("REFRESH_WORK_LIST_DATA", itmModelItem);

                                popToRootFragment();
                            }
                            else {
                                // popBackStack(null, 0) pops only the topmost back-stack entry.
                                getActivity().getSupportFragmentManager().popBackStack(null, 0);
                            }

                            // Both exit paths then hide the withdraw button and show the success
                            // toast, using the activity still returned by getActivity().
                            btCancelAudit.setVisibility(View.GONE);
                            Util.showToast(getActivity(), "撤回成功", R.mipmap.icon_toast_right);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status != HAHttpTask.HttpTaskStatusFailed) {
                    int status = task.status;
                }
            }
        });
    }

    //预览图片
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The preview opens at the tapped position over the whole URL list. With a single license
        // that position is 0.
        PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
        intent.setCurrentItem(i);
        intent.setPhotoPaths(mPicUrlList);
        startActivityForResult(intent, REQUEST_PREVIEW_CODE);
    }
}
