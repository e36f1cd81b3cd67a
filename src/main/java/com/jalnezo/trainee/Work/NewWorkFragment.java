/*
 * Builds the trainee work screen: a title bar, a rolling notice line and four grids of task tiles,
 * all filled from one GET request that returns tasks under "itmtype" and notices under "notify".
 * getWorkList runs when the view is created and again on pull-to-refresh; updateUI splits the task
 * list into the four grids by type, and updateNoticeUI feeds notice titles to the AutoTextView,
 * whose selection callback keeps mNotifyModelItem on the notice being shown. Four click listeners
 * switch on the tapped item's id; for many ids, itmId 0 opens an entry screen and a non-zero itmId
 * opens that record's detail. A REFRESH_WORK_LIST_DATA notification updates itmId on the cached
 * items and redraws without a request.
 */
package com.jalnezo.trainee.Work;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.jalnezo.trainee.Account.WebViewActivity;
import com.jalnezo.trainee.Adapter.WorkGridAdapter;
import com.jalnezo.trainee.CustomerViews.AutoTextView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.File.FileFragment;
import com.jalnezo.trainee.Model.ItmModelItem;
import com.jalnezo.trainee.Model.NotifyModelItem;
import com.jalnezo.trainee.Model.WorkGridModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.MPermissionUtils;
import com.jalnezo.trainee.Work.New.EmploymentAgreementFragment;
import com.jalnezo.trainee.Work.New.EnterpriseQualificationDetailFragment;
import com.jalnezo.trainee.Work.New.EnterpriseQualificationFragment;
import com.jalnezo.trainee.Work.New.IndependentAccommodationDetailFragment;
import com.jalnezo.trainee.Work.New.IndependentAccommodationFragment;
import com.jalnezo.trainee.Work.New.InternshipAgreementFragment;
import com.jalnezo.trainee.Work.New.PersonnelTrainingProgramFragment;
import com.jalnezo.trainee.Work.New.SampleOneDetailFragment;
import com.jalnezo.trainee.Work.New.ScanQRCodeActivity;
import com.jalnezo.trainee.Work.New.SubmitSampleOneFragment;
import com.jalnezo.trainee.Work.New.Video.VideoCourseListActivity;
import com.jalnezo.trainee.Work.Weekly.WeeklyReportListActivity;
import com.jalnezo.trainee.Work.Weekly.WriteWeeklyReportActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own callback for three sources: AutoTextView selection (autoRollTextSelect),
 * pull-to-refresh (onRefresh) and the notification center (onNotification).
 */
public class NewWorkFragment extends BaseFragment implements AutoTextView.AutoRollTextSelectItem, PullToRefreshBase.OnRefreshListener, HANotificationCenter.HANotificationListener {

    /**
     * Compared in onActivityResult. A screen opened for result must return 100 for the list to
     * enter its refreshing state; this is not Activity.RESULT_OK, which is -1.
     */
    public static final int RESULT_OK = 100;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.ll_parent)
    LinearLayout llParent;

    @Bind(R.id.auto_text_view)
    AutoTextView mAutoTextView;

    @Bind(R.id.iv_forward)
    ImageView ivForward;

    @Bind(R.id.scroll_view)
    PullToRefreshScrollView pullToRefreshScrollView;

    @Bind(R.id.gv_trainee_class)
    GridView mGvTraineeClass;

    @Bind(R.id.gv_trainee_file)
    GridView mGvTraineeFile;

    @Bind(R.id.gv_trainee_change)
    GridView mGvTraineeChange;

    @Bind(R.id.gv_trainee_data)
    GridView mGvTraineeData;

    /**
     * Each adapter is created on the first updateUI that has views and is later refreshed through
     * update instead of being replaced.
     */
    private WorkGridAdapter mTraineeClassGridAdapter;
    private WorkGridAdapter mTraineeFileGridAdapter;
    private WorkGridAdapter mTraineeChangeGridAdapter;
    private WorkGridAdapter mTraineeDataGridAdapter;
    /**
     * Task items from the last response whose "itmtype" array was non-empty; onNotification edits
     * these objects in place and regroups them.
     */
    private List<WorkGridModelItem> mWorkGridModelItemList = new ArrayList<>();
    /**
     * Titles in the same order as mNotifyModelItemList, so a position reported by AutoTextView
     * indexes both lists.
     */
    private List<String> mNoticeList = new ArrayList<>();
    private List<NotifyModelItem> mNotifyModelItemList = new ArrayList<>();
    /**
     * Notice opened when the rolling line is tapped; null before any notice is set and after a
     * response with no notices.
     */
    private NotifyModelItem mNotifyModelItem;
    /**
     * Per-grid subsets of mWorkGridModelItemList, cleared and refilled by updateUI; the adapters
     * are built over these same list objects.
     */
    private List<WorkGridModelItem> mTraineeClassGridList = new ArrayList<>();
    private List<WorkGridModelItem> mTraineeFileGridList = new ArrayList<>();
    private List<WorkGridModelItem> mTraineeChangeGridList = new ArrayList<>();
    private List<WorkGridModelItem> mTraineeDataGridList = new ArrayList<>();
    /**
     * Request code for the QR scan screen started by checkCameraPermission.
     */
    public static final int REQUEST_CODE = 111;

    public NewWorkFragment() {
    }

    /**
     * No arguments are set; the data comes from LoginAccountInfo and the server response.
     */
    public static NewWorkFragment newInstance() {
        NewWorkFragment fragment = new NewWorkFragment();
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so notifications named
        // REFRESH_WORK_LIST_DATA reach onNotification for the fragment's whole lifetime, not just
        // while its view exists.
        HANotificationCenter.getInstance().addNotificationObserver(this, "REFRESH_WORK_LIST_DATA", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HANotificationCenter.getInstance().removeNotificationObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initTitleView and initView, since both read bound views and
        // getWorkList uses refreshIndicator as a task filter.
        View rootView = inflater.inflate(R.layout.fragment_new_work, container, false);
        ButterKnife.bind(this, rootView);
        initTitleView();
        initView();
        return rootView;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.work);
        ivTitleBarLeft.setImageResource(R.mipmap.icon_faq);
    }

    private void initView() {
        pullToRefreshScrollView.setOnRefreshListener(this);
        getWorkList();
    }

    @OnClick({R.id.iv_forward, R.id.auto_text_view, R.id.titlebar_left})
    public void onClick(View view) {
        // The three click targets are told apart by identity with the bound views. A tap on the
        // notice line does nothing until mNotifyModelItem has been set by updateNoticeUI or
        // autoRollTextSelect.
        if (view.equals(ivForward)) {
            pushFragment(NoticeListFragment.newInstance());
        } else if (view.equals(mAutoTextView)) {
            if (null != mNotifyModelItem) {
                pushFragment(NoticeDetailFragment.newInstance(mNotifyModelItem.title, String.valueOf(mNotifyModelItem.id)));
            }
        }else if (view.equals(ivTitleBarLeft)){
            startActivity(new Intent(getActivity(), FAQActivity.class));
        }
    }

    @Override
    public void autoRollTextSelect(int position) {
        // AutoTextView reports the index of the title it shows; that index is valid here because
        // updateNoticeUI builds the titles from mNotifyModelItemList in order.
        mNotifyModelItem = mNotifyModelItemList.get(position);
    }

    /**
     * 获取任务
     */
    private void getWorkList() {
        // The task reports progress through refreshIndicator. Each of the three statuses handled
        // below calls onRefreshComplete, so the pull-to-refresh view leaves its refreshing state
        // whether the request succeeds, fails or is canceled.
        final HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.trainee-service.example:8080/fieldwork/api/student/univitm/list";
        // Student and university come from the logged-in account; universityId is converted to a
        // string for the query.
        task.request.params.put("student_id", LoginAccountInfo.getInstance().userId);
        task.request.params.put("univ_id", String.valueOf(LoginAccountInfo.getInstance().universityId));
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    // Code 0 is the server's success mark; any other code ends the refresh and
                    // shows result.message as an error toast.
                    if (result.code == 0) {
                        pullToRefreshScrollView.onRefreshComplete();
                        JSONArray workArrayList = result.data.optJSONArray("itmtype");
                        // A missing or empty "itmtype" keeps the previous items and grids as they
                        // were; only a non-empty array replaces mWorkGridModelItemList.
                        if (workArrayList != null && workArrayList.length() > 0) {
                            mWorkGridModelItemList.clear();
                            for (int i = 0; i < workArrayList.length(); i++) {
                                JSONObject workObject = workArrayList.optJSONObject(i);
                                WorkGridModelItem workGridModelItem = new WorkGridModelItem();
                                workGridModelItem.parseJson(workObject);
                                mWorkGridModelItemList.add(workGridModelItem);
                            }
                            //刷新UI
                            updateUI(mWorkGridModelItemList);
                        }
                        //通知
                        JSONArray noticeListArray = result.data.optJSONArray("notify");
                        // Unlike the task list, a missing or empty "notify" array clears the
                        // notices and hides the rolling line, so notices that disappear from the
                        // server also disappear on refresh.
                        if (noticeListArray != null && noticeListArray.length() > 0) {
                            mNotifyModelItemList.clear();
                            for (int i = 0; i < noticeListArray.length(); i++) {
                                JSONObject noticeListItem = noticeListArray.optJSONObject(i);
                                NotifyModelItem notifyModelItem = new NotifyModelItem();
                                notifyModelItem.parseJson(noticeListItem);
                                mNotifyModelItemList.add(notifyModelItem);
                            }
                            //更新
                            updateNoticeUI(mNotifyModelItemList);
                        } else {
                            mNotifyModelItemList.clear();
                            // Nulling the selection keeps a later tap on the hidden line from
                            // opening a notice that is no longer listed.
                            mNotifyModelItem = null;
                            // Rolling is stopped before hiding so the view does not keep cycling
                            // titles while invisible.
                            mAutoTextView.stopRoll();
                            mAutoTextView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        pullToRefreshScrollView.onRefreshComplete();
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == HAHttpTask.HttpTaskStatusFailed) {
                    pullToRefreshScrollView.onRefreshComplete();
                } else if (task.status == HAHttpTask.HttpTaskStatusCanceled) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 刷新消息滚动的UI
     */
    private void updateNoticeUI(final List<NotifyModelItem> list) {
        // Titles are rebuilt from the list passed in, which is mNotifyModelItemList, keeping
        // positions aligned with the model list.
        mNoticeList.clear();
        for (NotifyModelItem forumModelItem : list) {
            mNoticeList.add(forumModelItem.title);
        }
        // With exactly one notice the selection is set here; with more, it is set only through
        // autoRollTextSelect, so until that first callback it keeps whatever value it had.
        if (mNoticeList.size() == 1) {
            mNotifyModelItem = mNotifyModelItemList.get(0);
        }
        mAutoTextView.setVisibility(View.VISIBLE);
        // The delegate is set on each update so selection callbacks from the rolling line reach
        // autoRollTextSelect.
        mAutoTextView.delegate = this;
        mAutoTextView.setNewInfoList(mNoticeList);
        // Stopping first means a roll already running from an earlier response is restarted on the
        // new titles.
        mAutoTextView.stopRoll();
        mAutoTextView.startRoll();
    }

    /**
     * 刷新UI
     */
    private void updateUI(final List<WorkGridModelItem> list) {
        // The null check skips all grid work when the bound views are not set, as can happen if a
        // response or notification arrives without a view.
        if (null != llParent) {
            llParent.setVisibility(View.VISIBLE);
            //刷新adapter
            mTraineeClassGridList.clear();
            mTraineeFileGridList.clear();
            mTraineeChangeGridList.clear();
            mTraineeDataGridList.clear();
            // Grids are chosen by type 1 to 4, and an item of any other type appears in none.
            // Example: types [1, 3, 3, 5] give one class tile, two change tiles, an empty file and
            // data grid, and nothing for type 5.
            for (WorkGridModelItem workGridModelItem : list) {
                if (workGridModelItem.type == 1) {
                    mTraineeClassGridList.add(workGridModelItem);
                }
                if (workGridModelItem.type == 2) {
                    mTraineeFileGridList.add(workGridModelItem);
                }
                if (workGridModelItem.type == 3) {
                    mTraineeChangeGridList.add(workGridModelItem);
                }
                if (workGridModelItem.type == 4) {
                    mTraineeDataGridList.add(workGridModelItem);
                }
            }
            //实训学习
            if (null == mTraineeClassGridAdapter) {
                mTraineeClassGridAdapter = new WorkGridAdapter(getActivity(), mTraineeClassGridList);
                mGvTraineeClass.setAdapter(mTraineeClassGridAdapter);
            } else {
                mTraineeClassGridAdapter.update(mTraineeClassGridList);
            }
            //文件中心
            if (null == mTraineeFileGridAdapter) {
                mTraineeFileGridAdapter = new WorkGridAdapter(getActivity(), mTraineeFileGridList);
                mGvTraineeFile.setAdapter(mTraineeFileGridAdapter);
            } else {
                mTraineeFileGridAdapter.update(mTraineeFileGridList);
            }
            //信息变更
            if (null == mTraineeChangeGridAdapter) {
                mTraineeChangeGridAdapter = new WorkGridAdapter(getActivity(), mTraineeChangeGridList);
                mGvTraineeChange.setAdapter(mTraineeChangeGridAdapter);
            } else {
                mTraineeChangeGridAdapter.update(mTraineeChangeGridList);
            }
            //资料上传
            if (null == mTraineeDataGridAdapter) {
                mTraineeDataGridAdapter = new WorkGridAdapter(getActivity(), mTraineeDataGridList);
                mGvTraineeData.setAdapter(mTraineeDataGridAdapter);
            } else {
                mTraineeDataGridAdapter.update(mTraineeDataGridList);
            }

            //设置监听
            mGvTraineeClass.setOnItemClickListener(traineeClassItemClick);
            mGvTraineeFile.setOnItemClickListener(traineeFileItemClick);
            mGvTraineeChange.setOnItemClickListener(traineeChangeItemClick);
            mGvTraineeData.setOnItemClickListener(traineeDataItemClick);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Reruns the same request; its completion handler ends the refreshing state.
        getWorkList();
    }

    @Override
    public void onNotification(Object sender, Object data) {
        // sender is cast to ItmModelItem and data is ignored. Its type is matched against task ids
        // and its id stored as itmId, so the matching tile opens a detail screen on the next tap.
        // Example: sender with type 100007 and id 42 sets itmId 42 on item 100007, and a tap then
        // pushes SubmitWorkDetailFragment(100007, 42, 0).
        ItmModelItem item = (ItmModelItem) sender;
        for (WorkGridModelItem workGridModelItem : mWorkGridModelItemList) {
            if (workGridModelItem.id == item.type) {
                workGridModelItem.itmId = item.id;
            }
        }
        // Regroups the edited cached items into the grids without a new request.
        updateUI(mWorkGridModelItemList);
    }

    /**
     * Request code for the camera and storage request in checkCameraPermission; its result reaches
     * MPermissionUtils through onRequestPermissionsResult.
     */
    private final int PERMISSION_CAMERA_RESULT_CODE = 101;
    private AdapterView.OnItemClickListener traineeClassItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent,android.view.View view,int position,long id) {
            // The item is taken from the grid's adapter by position, so it matches the tile the
            // user tapped.
            WorkGridModelItem workGridModelItem = (WorkGridModelItem) mGvTraineeClass.getAdapter().getItem(position);
            // Three ids open the exam list with their own id as argument; any id not listed opens
            // the item's url in WebViewActivity.
            switch (workGridModelItem.id) {
                case 100021://视频公开课
                    Intent i = new Intent(getActivity(), VideoCourseListActivity.class);
                    startActivity(i);
                    break;
                case 100000:
                    pushFragment(ExamListFragment.newInstance(workGridModelItem.id));
                    break;
                case 100001:
                    pushFragment(ExamListFragment.newInstance(workGridModelItem.id));
                    break;
                case 100002:
                    pushFragment(ExamListFragment.newInstance(workGridModelItem.id));
                    break;
                case 100023:
                    //启动指定app
                    PackageManager packageManager = getActivity().getPackageManager();
                    String packageName = "com.zjy.ykt";
                    Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task instead of
                        // on this app's back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Intent intent1 = new Intent();
                        // When the store app checked by isMobile_spExist is installed, the market
                        // URI is sent straight to a fixed activity in it; otherwise a web page
                        // opens in whatever handles ACTION_VIEW.
                        if (isMobile_spExist()) {
                            intent1.setAction("android.intent.action.VIEW");
                            Uri uri = Uri.parse("market://details?id=" + packageName);
                            // startActivity throws when that store activity cannot be started, and
                            // the catch falls back to the same web page used when the store is
                            // absent.
                            try {
                                intent1.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");
                                intent1.setData(uri);
                                startActivity(intent1);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=" + packageName + "&fromcase=40003"));
                                startActivity(webIntent);
                            }
                        } else {
                            // The toast reports that the app is missing just before the browser
                            // opens the download page.
                            Util.showToast(getContext(), "未安装", R.mipmap.icon_toast_error);
                            Uri packageURI = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=" + packageName + "&fromcase=40003");
                            intent1.setData(packageURI);
                            intent1.setAction("android.intent.action.VIEW");
                            getActivity().startActivity(intent1);
                        }

                    }
                    break;
                default:
                    // Any other class-grid id opens its url from the server in WebViewActivity
                    // under the "url" extra.
                    Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", workGridModelItem.url);
                    intent2.putExtras(bundle);
                    startActivity(intent2);
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener traineeFileItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent,android.view.View view,int position,long id) {
            WorkGridModelItem workGridModelItem = (WorkGridModelItem) mGvTraineeFile.getAdapter().getItem(position);
            // Both ids open PersonnelTrainingProgramFragment, each passing its own id.
            switch (workGridModelItem.id) {
                case 100003:
                case 100022:
                    pushFragment(PersonnelTrainingProgramFragment.newInstance(workGridModelItem.id));
                    break;
                case 100004://文件中心
                    pushFragment(FileFragment.newInstance());
                    break;
                default:
                    // Unlisted file-grid ids fall back to the item's url in WebViewActivity.
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", workGridModelItem.url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener traineeChangeItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent,android.view.View view,int position,long id) {
            WorkGridModelItem workGridModelItem = (WorkGridModelItem) mGvTraineeChange.getAdapter().getItem(position);
            switch (workGridModelItem.id) {
                case 100005://信息变更（电话）
                    // itmId 0 opens the entry screen; a non-zero itmId, from the server or from
                    // onNotification, opens that record's detail.
                    if (workGridModelItem.itmId == 0) {
                        pushFragment(PhoneChangeFragment.newInstance(0));
                    } else {
                        pushFragment(PhoneChangeDetailFragment.newInstance(workGridModelItem.itmId, 0));
                    }
                    break;
                case 100006://信息变更（单位）
                    if (workGridModelItem.itmId == 0) {
                        // Before Android 6.0 (M) permissions are granted at install time, so the
                        // entry screen opens directly; from M on, the location, network and
                        // Bluetooth permissions are requested first and the screen opens only once
                        // they are granted.
                        int mSDKVersion = Build.VERSION.SDK_INT;
                        if (mSDKVersion >= Build.VERSION_CODES.M) {
                            // This request uses MPermissionUtils.PERMISSION_RESULT_CODE rather
                            // than PERMISSION_CAMERA_RESULT_CODE; both results are passed on to
                            // MPermissionUtils in onRequestPermissionsResult.
                            MPermissionUtils.requestPermissionsResult(NewWorkFragment.this,
                                    MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_NETWORK_STATE,
                                            Manifest.permission.ACCESS_WIFI_STATE,
                                            Manifest.permission.CHANGE_WIFI_STATE,
                                            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                                            Manifest.permission.BLUETOOTH,
                                            Manifest.permission.BLUETOOTH_ADMIN

                                    }, new MPermissionUtils.OnPermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            pushFragment(CompanyChangeFragment.newInstance(0));
                                        }

                                        @Override
                                        public void onPermissionDenied() {
                                            // A denial shows the helper's tips dialog and opens
                                            // nothing.
                                            MPermissionUtils.showTipsDialog(getActivity());
                                        }
                                    }
                            );
                        } else {
                            pushFragment(CompanyChangeFragment.newInstance(0));
                        }
                    } else {
                        // The detail path skips the permission request entirely.
                        pushFragment(CompanyChangeDetailFragment.newInstance(workGridModelItem.itmId, 0));
                    }
                    break;
                default:
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", workGridModelItem.url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener traineeDataItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent,android.view.View view,int position,long id) {
            // Nine of the listed ids follow one rule: itmId 0 opens a submit screen, otherwise a
            // detail screen, each given the item id and 0 as its last argument. The other ids open
            // the weekly report screens, the report screen, the scan screen, or only a toast.
            WorkGridModelItem workGridModelItem = (WorkGridModelItem) mGvTraineeData.getAdapter().getItem(position);
            switch (workGridModelItem.id) {
                case 100007:
                    if (workGridModelItem.itmId == 0) {
                        pushFragment(SubmitWorkFragment.newInstance(100007, 0));
                    } else {
                        pushFragment(SubmitWorkDetailFragment.newInstance(100007, workGridModelItem.itmId, 0));
                    }
                    break;
                case 100008:
                    if (workGridModelItem.itmId == 0) {
                        pushFragment(SubmitWorkFragment.newInstance(100008, 0));
                    } else {
                        pushFragment(SubmitWorkDetailFragment.newInstance(100008, workGridModelItem.itmId, 0));
                    }
                    break;
                case 100009:
                    if (workGridModelItem.itmId == 0) {
                        pushFragment(SubmitSampleOneFragment.newInstance(100009, 0));
                    } else {
                        pushFragment(SampleOneDetailFragment.newInstance(100009, workGridModelItem.itmId, 0));
                    }
                    break;
                case 100010:
                    if (workGridModelItem.itmId == 0) {
                        pushFragment(SubmitSampleOneFragment.newInstance(100010, 0));
                    } else {
                        pushFragment(SampleOneDetailFragment.newInstance(100010, workGridModelItem.itmId, 0));
                    }
                    break;
                case 100011://企业资质认可
                    if (workGridModelItem.itmId == 0) {
                        pushFragment(EnterpriseQualificationFragment.newInstance(100011, 0));
                    } else {
                        pushFragment(EnterpriseQualificationDetailFragment.newInstance(100011, workGridModelItem.itmId, 0));
                    }
                    break;
                // This id and 100018 each open their own form when new, but both use
                // SubmitWorkDetailFragment for an existing record.
                case 100012://实习协议
                    if (workGridModelItem.itmId == 0) {
                        pushFragment(InternshipAgreementFragment.newInstance(100012, 0));
                    } else {
                        pushFragment(SubmitWorkDetailFragment.newInstance(100012, workGridModelItem.itmId, 0));
                    }
                    break;
                case 100013://独立住宿申请
                    if (workGridModelItem.itmId == 0) {
                        pushFragment(IndependentAccommodationFragment.newInstance(100013, 0));
                    } else {
                        pushFragment(IndependentAccommodationDetailFragment.newInstance(100013, workGridModelItem.itmId, 0));
                    }
                    break;
                case 100015://学生周报
                    Intent intentWeekly;
                    // With no report yet, the write screen is opened for result with request code
                    // 100; if it returns 100, onActivityResult puts the list into its refreshing
                    // state. With a report, the list screen opens without a result.
                    if (workGridModelItem.itmId == 0) {//未上传周报
                        intentWeekly = new Intent(getActivity(), WriteWeeklyReportActivity.class);
                        startActivityForResult(intentWeekly,100);
                    } else {
                        intentWeekly = new Intent(getActivity(), WeeklyReportListActivity.class);
                        startActivity(intentWeekly);
                    }
                    break;
                case 100014://实训报告
                    pushFragment(ReportFragment.newInstance(100014));
                    break;
                case 100016:
                    // Both this id and 100020 open the QR scan screen with their own title and id,
                    // after camera and storage permission on Android 6.0 and later.
                    checkCameraPermission("实习报告",100016);
                    break;
                case 100017:
                    // This id shows a toast and opens nothing.
                    Util.showToast(getActivity(), "敬请期待", R.mipmap.icon_toast_right);
                    break;
                case 100018://就业协议
                    if (workGridModelItem.itmId == 0) {
                        pushFragment(EmploymentAgreementFragment.newInstance(100018, 0));
                    } else {
                        pushFragment(SubmitWorkDetailFragment.newInstance(100018, workGridModelItem.itmId, 0));
                    }
                    break;
                case 100019://填写入职信息
                    if (workGridModelItem.itmId == 0) {
                        pushFragment(JobInformationFragment.newInstance(100019, 0));
                    } else {
                        pushFragment(JobInformationDetailFragment.newInstance(100019, workGridModelItem.itmId, 0));
                    }
                    break;
                case 100020:
                    checkCameraPermission("毕业设计",100020);
                    break;
                default:
                    // Any other data-grid id opens the item's url in WebViewActivity.
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", workGridModelItem.url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for both request codes used here are passed on to MPermissionUtils, the helper
        // that received the grant and deny listeners when each request was made.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any screen opened for result from here, the weekly report
        // writer or the QR scanner, triggers a refresh if it returns 100.
        if (resultCode == RESULT_OK) {
            // The result can arrive when the view is not set, so the scroll view is checked before
            // use.
            if (pullToRefreshScrollView != null) {
                pullToRefreshScrollView.setRefreshing(true);
            }
        }
    }

    /**
     * Opens ScanQRCodeActivity for result with REQUEST_CODE, passing title and item_type_id as
     * extras. From Android 6.0 it asks for camera and storage permission first, and a denial shows
     * the helper's tips dialog instead; on older versions the screen opens directly.
     */
    private void checkCameraPermission(final String title,final int itemTypeId) {
        int mSDKVersion = Build.VERSION.SDK_INT;
        if (mSDKVersion >= Build.VERSION_CODES.M) {
            MPermissionUtils.requestPermissionsResult(NewWorkFragment.this,
                    PERMISSION_CAMERA_RESULT_CODE, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", title);
                            bundle.putInt("item_type_id", itemTypeId);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, REQUEST_CODE);
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    }
            );
        } else {
            Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putInt("item_type_id", itemTypeId);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * 判断qq下载助手是否安装
     */
    public boolean isMobile_spExist() {
        // Walks every installed package and compares names ignoring case; returns true on the
        // first match and false when none matches, including an empty package list.
        PackageManager manager = getActivity().getPackageManager();
        List<PackageInfo> infos = manager.getInstalledPackages(0);
        for (int i = 0; i < infos.size(); i++) {
            String pn = infos.get(i).packageName;
            if (pn.equalsIgnoreCase("com.tencent.android.qqdownloader")) {
                return true;
            }
        }
        return false;
    }
}
