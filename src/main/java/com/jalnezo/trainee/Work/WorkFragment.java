/*
 * Shows a student's work menu: a title, a rolling notice ticker and three grids of work entries,
 * all reloaded by pull-to-refresh. onCreateView binds the views and starts a refresh, and
 * onRefresh runs getWorkList, whose callback parses "itmtype" into grid items for updateUI and
 * "notify" into notices for updateNoticeUI. updateUI sorts items by type into the manage, change
 * and report grids, each with its own adapter and item-click listener, and those listeners switch
 * on the item id to push the matching screen. A "REFRESH_WORK_LIST_DATA" notification copies a
 * record id onto matching items and redraws the grids without a new request.
 */
package com.jalnezo.trainee.Work;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.jalnezo.trainee.Adapter.WorkGridChangeAdapter;
import com.jalnezo.trainee.Adapter.WorkGridManageAdapter;
import com.jalnezo.trainee.Adapter.WorkGridReportAdapter;
import com.jalnezo.trainee.CustomerViews.AutoTextView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.ItmModelItem;
import com.jalnezo.trainee.Model.NotifyModelItem;
import com.jalnezo.trainee.Model.WorkGridModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.MPermissionUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkFragment extends BaseFragment implements AutoTextView.AutoRollTextSelectItem, PullToRefreshBase.OnRefreshListener, HANotificationCenter.HANotificationListener{


    /**
     * Ids compared with WorkGridModelItem.id in the manage grid's click listener, and passed on to
     * the pushed screen so it knows which kind of work it serves.
     */
    public static final int WORK_SAFETY_EDUCATION = 100000;             //安全教育
    public static final int WORK_TUITION_COLLECTION = 100001;          //学费收取
    public static final int WORK_INTERNSHIPS_INSURANCE = 100002;        //实习生保险
    public static final int WORK_INDEPENDENT_INTERNSHIP = 100003;       //自主实习登记
    public static final int WORK_INDEPENDENT_ACCOMMODATION = 100004;    //自主实习住宿登记
    public static final int WORK_EMPLOYMENT_AGREEMENT = 100005;         //就业协议
    public static final int WORK_ENTERPRISE_QUALIFICATION = 100006;     //企业资质

    public static final int WORK_PAPER_DESIGN = 100007;                 //论文设计
    public static final int WORK_SUMMARY_REPORT = 100008;               //实习总结报告
    public static final int WORK_JOB_AGREEMENT = 100009;                //就业约面谈交流

    /**
     * Ids handled only by the change grid's click listener.
     */
    public static final int WORK_PHONE_CHANGE = 100010;                 //手机通讯变更
    public static final int WORK_COMPANY_CHANGE = 100011;               //企业变更

    /**
     * Ids handled by the report grid's click listener; each opens ReportFragment with that same
     * id.
     */
    public static final int WORK_REPORT_DIARY = 100012;                 //工作日记
    public static final int WORK_REPORT_WEEKLY = 100013;                //周记

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.ll_parent)
    LinearLayout llParent;

    @Bind(R.id.auto_text_view)
    AutoTextView mAutoTextView;

    /**
     * This fragment is its refresh listener, and every branch of the request callback calls
     * onRefreshComplete so the spinner always stops.
     */
    @Bind(R.id.scroll_view)
    PullToRefreshScrollView pullToRefreshScrollView;

    @Bind(R.id.tv_manage)
    TextView tvManage;

    @Bind(R.id.grid_view_manage)
    GridView mGridViewManage;

    @Bind(R.id.tv_change)
    TextView tvChange;

    @Bind(R.id.grid_view_change)
    GridView mGridViewChange;

    @Bind(R.id.tv_report)
    TextView tvReport;

    @Bind(R.id.grid_view_report)
    GridView mGridViewReport;

    @Bind(R.id.tv_more_notice)
    TextView tvMoreNotice;
    /**
     * The adapters are replaced with new instances on each updateUI call.
     */
    private WorkGridManageAdapter mWorkGridManageAdapter;
    private WorkGridChangeAdapter mWorkGridChangeAdapter;
    private WorkGridReportAdapter mWorkGridReportAdapter;

    /**
     * The three per-section lists are cleared and refilled in place by updateUI, so the adapters
     * built there keep pointing at these same instances.
     */
    private List<WorkGridModelItem> mManageWorkGridList = new ArrayList<>();
    private List<WorkGridModelItem> mChangeWorkGridList = new ArrayList<>();
    private List<WorkGridModelItem> mReportWorkGridList = new ArrayList<>();
    /**
     * Holds every item from the last response with a non-empty "itmtype"; a missing or empty array
     * keeps the previous list, and onNotification edits its items in place.
     */
    private List<WorkGridModelItem> mWorkGridModelItemList = new ArrayList<>();
    /**
     * Titles in the same order as mNotifyModelItemList, so a ticker position indexes both lists.
     */
    private List<String> mNoticeList = new ArrayList<>();
    private List<NotifyModelItem> mNotifyModelItemList = new ArrayList<>();

    /**
     * The notice the ticker last reported as selected; it stays null until the first report, and
     * while null a tap on the ticker does nothing.
     */
    private NotifyModelItem mNotifyModelItem;


    public WorkFragment() {
        // Required empty public constructor
    }

    public static WorkFragment newInstance() {
        WorkFragment fragment = new WorkFragment();
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The observer for "REFRESH_WORK_LIST_DATA" is this fragment, so each posted notification
        // reaches onNotification.
        HANotificationCenter.getInstance().addNotificationObserver(this, "REFRESH_WORK_LIST_DATA", this , null);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_work, container, false);
        // Binding must come before initTitleView and initView, since both use the bound fields.
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.work);
    }

    private void initView() {
        pullToRefreshScrollView.setOnRefreshListener(this);
        // getWorkList is called only from onRefresh, so the first load depends on this call
        // reaching the listener set on the line above.
        pullToRefreshScrollView.autoRefresh();
    }

    /**
     * position indexes mNotifyModelItemList because updateNoticeUI feeds the ticker titles in that
     * list's order; position 2, for example, selects the third notice.
     */
    @Override
    public void autoRollTextSelect(int position) {
        mNotifyModelItem = mNotifyModelItemList.get(position);
    }

    /**
     * One handler serves both bound views and tells them apart by comparing v with the fields.
     */
    @OnClick({R.id.tv_more_notice, R.id.auto_text_view})
    public void onClick(View v) {
        if (v.equals(tvMoreNotice)) {
            pushFragment(NoticeListFragment.newInstance());
        } else if (v.equals(mAutoTextView)) {
            if (mNotifyModelItem == null) {
                return;
            }
            // The notice id is converted to a String because the detail screen takes it in that
            // form.
            pushFragment(NoticeDetailFragment.newInstance(mNotifyModelItem.title, String.valueOf(mNotifyModelItem.id)));
        }
    }

    /**
     * Sends a GET with the logged-in student id and university id; the result is applied only in
     * the completion callback, on the views bound at that time.
     */
    private void getWorkList() {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/univitm/list";
        task.request.params.put("student_id", LoginAccountInfo.getInstance().userId);
        task.request.params.put("univ_id", String.valueOf(LoginAccountInfo.getInstance().universityId));
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Success, failure and cancel each end the refresh; a failed or canceled request
                // leaves the grids and ticker as they were.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    // A code of 0 means the payload is usable; any other code shows the server's
                    // message as an error toast.
                    if (result.code == 0) {
                        pullToRefreshScrollView.onRefreshComplete();
                        JSONArray workListArray = result.data.optJSONArray("itmtype");
                        // A missing or empty array skips the rebuild, so the grids keep their
                        // previous contents instead of being emptied.
                        if (workListArray != null && workListArray.length() > 0) {
                            mWorkGridModelItemList = new ArrayList<>();
                            for (int i = 0; i < workListArray.length(); i++) {
                                JSONObject jsonObject = workListArray.optJSONObject(i);
                                WorkGridModelItem item = new WorkGridModelItem();
                                item.parseJson(jsonObject);
                                mWorkGridModelItemList.add(item);
                            }
                            updateUI(mWorkGridModelItemList);
                        }

                        // Notices are handled apart from the grid items, so either array may be
                        // absent without affecting the other.
                        JSONArray noticeListArray = result.data.optJSONArray("notify");
                        if (noticeListArray != null && noticeListArray.length() > 0) {
                            mNotifyModelItemList = new ArrayList<>();
                            for (int i = 0; i < noticeListArray.length(); i++) {
                                JSONObject jsonObject = noticeListArray.optJSONObject(i);
                                NotifyModelItem notifyModelItem = new NotifyModelItem();
                                notifyModelItem.parseJson(jsonObject);
                                mNotifyModelItemList.add(notifyModelItem);
                            }
                            updateNoticeUI(mNotifyModelItemList);
                        }
                    } else {
                        pullToRefreshScrollView.onRefreshComplete();
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == HAHttpTask.HttpTaskStatusFailed) {
                    pullToRefreshScrollView.onRefreshComplete();
                } else if(task.status == HAHttpTask.HttpTaskStatusCanceled){
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Rebuilds the ticker's title list from the notices, keeping their order so positions match,
     * and makes this fragment the ticker's selection delegate. The ticker is stopped before being
     * started again, because each successful refresh calls this method once more.
     */
    private void updateNoticeUI(List<NotifyModelItem> list) {
        mNoticeList.clear();
        for (NotifyModelItem item : list) {
            mNoticeList.add(item.title);
        }
        mAutoTextView.delegate = WorkFragment.this;
        mAutoTextView.setNewInfoList(mNoticeList);
        mAutoTextView.stopRoll();
        mAutoTextView.startRoll();
    }

    /**
     * Shows the container, then sorts items into the three sections by type, so items typed [1, 1,
     * 3] give two manage entries, no change entries and one report entry. Any type other than 1, 2
     * or 3 appears in no grid.
     */
    private void updateUI(List<WorkGridModelItem> list) {
        llParent.setVisibility(View.VISIBLE);
        mManageWorkGridList.clear();
        mChangeWorkGridList.clear();
        mReportWorkGridList.clear();
        for (WorkGridModelItem item : list) {
            if (item.type == 1) {
                mManageWorkGridList.add(item);
            }
            if (item.type == 2) {
                mChangeWorkGridList.add(item);
            }
            if (item.type == 3) {
                mReportWorkGridList.add(item);
            }
        }
        // Only a section's header is hidden when its list is empty; the grid still gets an
        // adapter, just with no items.
        if (mManageWorkGridList.size() == 0) {
            tvManage.setVisibility(View.GONE);
        } else {
            tvManage.setVisibility(View.VISIBLE);
        }
        if (mChangeWorkGridList.size() == 0) {
            tvChange.setVisibility(View.GONE);
        } else {
            tvChange.setVisibility(View.VISIBLE);
        }
        if (mReportWorkGridList.size() == 0) {
            tvReport.setVisibility(View.GONE);
        } else {
            tvReport.setVisibility(View.VISIBLE);
        }
        // New adapters are built over the reused lists on every call, including calls from
        // onNotification.
        mWorkGridManageAdapter = new WorkGridManageAdapter(getActivity(), mManageWorkGridList);
        mGridViewManage.setAdapter(mWorkGridManageAdapter);
        mWorkGridChangeAdapter = new WorkGridChangeAdapter(getActivity(), mChangeWorkGridList);
        mGridViewChange.setAdapter(mWorkGridChangeAdapter);
        mWorkGridReportAdapter = new WorkGridReportAdapter(getActivity(), mReportWorkGridList);
        mGridViewReport.setAdapter(mWorkGridReportAdapter);

        // Each listener reads the tapped item back from its own grid's adapter, so the listeners
        // stay valid across adapter replacement.
        mGridViewManage.setOnItemClickListener(workManageAdapter);
        mGridViewChange.setOnItemClickListener(workChangeAdapter);
        mGridViewReport.setOnItemClickListener(workReportAdapter);
    }

    /**
     * Item点击
     */

    private AdapterView.OnItemClickListener workManageAdapter = new AdapterView.OnItemClickListener() {
        // An itmId of 0 means no record exists yet, so the submit form opens; otherwise the detail
        // of record itmId opens. For example, id 100001 with itmId 0 opens
        // SubmitWorkFragment.newInstance(WORK_TUITION_COLLECTION, 0). Safety education opens its
        // list whatever itmId is, and ids not listed here do nothing.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            WorkGridModelItem item = (WorkGridModelItem) mGridViewManage.getAdapter().getItem(position);
            switch (item.id) {
                case WORK_SAFETY_EDUCATION://安全教育
                    pushFragment(SafetyEducationListFragment.newInstance(WORK_SAFETY_EDUCATION));
                    break;
                case WORK_TUITION_COLLECTION://学费收取
                    if (item.itmId == 0) {
                        pushFragment(SubmitWorkFragment.newInstance(WORK_TUITION_COLLECTION, 0));
                    } else {
                        pushFragment(SubmitWorkDetailFragment.newInstance(WORK_TUITION_COLLECTION, item.itmId, 0));
                    }
                    break;
                case WORK_INTERNSHIPS_INSURANCE://实习生保险
                    if (item.itmId == 0) {
                        pushFragment(SubmitWorkFragment.newInstance(WORK_INTERNSHIPS_INSURANCE, 0));
                    } else {
                        pushFragment(SubmitWorkDetailFragment.newInstance(WORK_INTERNSHIPS_INSURANCE, item.itmId, 0));
                    }
                    break;
                case WORK_INDEPENDENT_INTERNSHIP://自主实习登记
                    if (item.itmId == 0) {
                        pushFragment(SubmitWorkFragment.newInstance(WORK_INDEPENDENT_INTERNSHIP, 0));
                    } else {
                        pushFragment(SubmitWorkDetailFragment.newInstance(WORK_INDEPENDENT_INTERNSHIP, item.itmId, 0));
                    }
                    break;
                case WORK_INDEPENDENT_ACCOMMODATION://自主实习住宿登记
                    if (item.itmId == 0) {
                        pushFragment(SubmitWorkFragment.newInstance(WORK_INDEPENDENT_ACCOMMODATION, 0));
                    } else {
                        pushFragment(SubmitWorkDetailFragment.newInstance(WORK_INDEPENDENT_ACCOMMODATION, item.itmId, 0));
                    }
                    break;
                case WORK_EMPLOYMENT_AGREEMENT://就业协议
                    if (item.itmId == 0) {
                        pushFragment(SubmitWorkFragment.newInstance(WORK_EMPLOYMENT_AGREEMENT, 0));
                    } else {
                        pushFragment(SubmitWorkDetailFragment.newInstance(WORK_EMPLOYMENT_AGREEMENT, item.itmId, 0));
                    }
                    break;
                case WORK_ENTERPRISE_QUALIFICATION://企业资质
                    if (item.itmId == 0) {
                        pushFragment(SubmitWorkFragment.newInstance(WORK_ENTERPRISE_QUALIFICATION, 0));
                    } else {
                        pushFragment(SubmitWorkDetailFragment.newInstance(WORK_ENTERPRISE_QUALIFICATION, item.itmId, 0));
                    }
                    break;
                case WORK_PAPER_DESIGN://论文设计
                    break;
                case WORK_SUMMARY_REPORT://实习总结报告
                    break;
                case WORK_JOB_AGREEMENT://就业约面谈交流
                    if (item.itmId == 0) {
                        pushFragment(SubmitWorkFragment.newInstance(WORK_JOB_AGREEMENT, 0));
                    } else {
                        pushFragment(SubmitWorkDetailFragment.newInstance(WORK_JOB_AGREEMENT, item.itmId, 0));
                    }
                    break;
            }
        }
    };

    /**
     * Phone and company changes follow the same rule: itmId 0 opens the form for a new change, and
     * any other value opens the detail for that record.
     */
    private AdapterView.OnItemClickListener workChangeAdapter = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            WorkGridModelItem item = (WorkGridModelItem) mGridViewChange.getAdapter().getItem(position);
            switch (item.id) {
                case WORK_PHONE_CHANGE:
                    if (item.itmId == 0) {
                        pushFragment(PhoneChangeFragment.newInstance(0));
                    } else {
                        pushFragment(PhoneChangeDetailFragment.newInstance(item.itmId, 0));
                    }
                    break;
                case WORK_COMPANY_CHANGE:
                    if (item.itmId == 0) {
                        //判断系统版本，6.0及以上需要动态申请定位等权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The company change form is pushed only from onPermissionGranted, and
                            // a denial shows a tips dialog instead. The grant result reaches
                            // MPermissionUtils through onRequestPermissionsResult further down.
                            MPermissionUtils.requestPermissionsResult(WorkFragment.this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{
                                            "android.permission.ACCESS_COARSE_LOCATION",
                                            "android.permission.ACCESS_FINE_LOCATION",
                                            "android.permission.ACCESS_NETWORK_STATE",
                                            "android.permission.ACCESS_WIFI_STATE",
                                            "android.permission.CHANGE_WIFI_STATE",
                                            "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS",
                                            "android.permission.BLUETOOTH",
                                            "android.permission.BLUETOOTH_ADMIN"},
                                    new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    pushFragment(CompanyChangeFragment.newInstance(0));
                                }

                                @Override
                                public void onPermissionDenied() {
                                    MPermissionUtils.showTipsDialog(getActivity());
                                }
                            });
                        }else{
                            pushFragment(CompanyChangeFragment.newInstance(0));
                        }
                    } else {
                        // An existing company change record opens its detail screen with no
                        // permission request.
                        pushFragment(CompanyChangeDetailFragment.newInstance(item.itmId, 0));
                    }
                    break;
            }
        }
    };

    /**
     * Both report entries open ReportFragment with their own id, and ids not listed here do
     * nothing.
     */
    private AdapterView.OnItemClickListener workReportAdapter = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            WorkGridModelItem item = (WorkGridModelItem) mGridViewReport.getAdapter().getItem(position);
            switch (item.id) {

                case WORK_REPORT_DIARY:
                    pushFragment(ReportFragment.newInstance(WORK_REPORT_DIARY));
                    break;
                case WORK_REPORT_WEEKLY:
                    pushFragment(ReportFragment.newInstance(WORK_REPORT_WEEKLY));
                    break;

            }
        }
    };

    /**
     * Runs for every pull and for the automatic refresh started in initView, and reloads both the
     * grids and the notices.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        Log.e("======","22222222");
        getWorkList();
    }

    /**
     * data must be an ItmModelItem, since the cast has no check. Each item whose id equals the
     * record's type gets that record's id, so a record of type 100001 with id 57 sets the tuition
     * item's itmId to 57, and its next tap opens the detail instead of the form. The grids are
     * then rebuilt from the stored list, with no new request.
     */
    @Override
    public void onNotification(Object data, Object extra) {
        ItmModelItem itmModelItem = (ItmModelItem)data;
        for(WorkGridModelItem workGridModelItem : mWorkGridModelItemList){
            if(workGridModelItem.id == itmModelItem.type){
                workGridModelItem.itmId = itmModelItem.id;
            }
        }
        updateUI(mWorkGridModelItemList);
    }

    /**
     * Passes permission results on to MPermissionUtils so it can settle the request made from the
     * change grid's listener and call its granted or denied callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
