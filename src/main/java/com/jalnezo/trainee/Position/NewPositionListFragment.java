/*
 * Shows a paged list of positions with three filters (industry, work place, position type), a
 * strip of recommended companies and one feedback entry. Tapping a filter header opens a popup,
 * and a choice stores an id in mTradeId, mCityId or mPositionTypeId, then calls
 * refreshLayout.autoRefresh, whose onRefresh resets paging and calls getPositionList. That method
 * sends a GET with the non-empty filters and the page cursor. Its callback stores the next cursor,
 * enables or disables load-more, and passes the parsed data to updateFeedbackUI,
 * updateEnterpriseUI and updateUI. isLoadMore decides whether updateUI appends or replaces.
 */
package com.jalnezo.trainee.Position;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.trainee.Account.FAQActivity;
import com.jalnezo.trainee.Adapter.PositionListAdapter;
import com.jalnezo.trainee.Adapter.PositionRecommendAdapter;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.PositionFeedbackModelItem;
import com.jalnezo.trainee.Model.PositionModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.jalnezo.trainee.Utils.PositionTypeUtils;
import com.jalnezo.trainee.Utils.WorkIndustryUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passed as this both to the work-place popup, which reports choices through the Callback methods,
 * and to the job list adapter, which reports taps through onItemClick.
 */
public class NewPositionListFragment extends BaseFragment implements WorkingPlacePopupWindow.Callback, BaseRecyclerAdapter.OnRecyclerViewItemClickListener{

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.ll_recommend)
    LinearLayout llRecommend;
    @Bind(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @Bind(R.id.ll_feedback)
    LinearLayout llFeedback;
    @Bind(R.id.iv_feedback_company_logo)
    ImageView ivFeedbackCompanyLogo;
    @Bind(R.id.tv_feedback_company_name)
    TextView tvFeedbackCompanyName;
    @Bind(R.id.tv_feedback_content)
    TextView tvFeedbackContent;
    @Bind(R.id.tv_feedback_date)
    TextView tvFeedbackDate;
    @Bind(R.id.ll_screening)
    LinearLayout llScreening;
    @Bind(R.id.rl_industry)
    RelativeLayout rlIndustry;
    @Bind(R.id.tv_industry_name)
    TextView tvIndustryName;
    @Bind(R.id.rl_work_place)
    RelativeLayout rlWorkPlace;
    @Bind(R.id.tv_work_place)
    TextView tvWorkPlace;
    @Bind(R.id.rl_position_type)
    RelativeLayout rlPositionType;
    @Bind(R.id.tv_position_type)
    TextView tvPositionType;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.appbar)
    AppBarLayout appBarLayout;
    @Bind(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * A new popup is built on every header tap. These fields hold the latest one so its item
     * listener can dismiss it and its show can be posted later.
     */
    private IndustryPopupWindow industryPopupWindow;
    private WorkingPlacePopupWindow workingPlacePopupWindow;
    private PositionTypePopupWindow positionTypePopupWindow;

    private PositionListAdapter mPositionListAdapter;
    private PositionRecommendAdapter mPositionRecommendAdapter;

    /**
     * industryNameList and industryIdList are the same list objects that workIndustryUtils holds,
     * not copies. The row inserted in onCreate therefore also shifts the utility's lists, and
     * index i means the same industry in all of them.
     */
    private ArrayList<String> industryNameList;
    private ArrayList<Integer> industryIdList;
    private WorkIndustryUtils workIndustryUtils;

    private ArrayList<String> positionTypeList;
    private ArrayList<Integer> positionTypeIdList;
    private PositionTypeUtils positionTypeUtils;

    /**
     * Header indices understood by selectedScreening: 0 is industry, 1 is work place, 2 is
     * position type.
     */
    private final int SELECTED_INDUSTRY = 0;
    private final int SELECTED_WORK_PLACE = 1;
    private final int SELECTED_POSITION_TYPE = 2;

    /**
     * Filter ids sent to the server. An empty string leaves the parameter out of the request,
     * while "0", from an all-entries choice, is sent explicitly.
     */
    private String mTradeId = "";
    private String mCityId = "";
    private String mPositionTypeId = "";

    /**
     * Last chosen row in each popup, or -1 for none. Each value is handed to the next popup of
     * that kind so it can mark the previous choice.
     */
    private int mIndustrySelectedPosition = -1;
    private int mProvinceSelectedPosition = -1;
    private int mAreaOrCitySelectedPosition = -1;
    private int mPositionTypeSelectedPosition = -1;

    private List<PositionModelItem> mRecommendItemList = new ArrayList<>();
    private List<PositionModelItem> mPositionModelItemList = new ArrayList<>();
    /**
     * The page cursor returned by the server as nextpage. It is empty before the first response
     * and after the last page. The completion callback also reads it to tell whether the request
     * that just finished was a refresh or a load-more.
     */
    private String nextPage = "";

    /**
     * Set by the refresh listener: true after a load-more, false after a refresh. updateUI reads
     * it to choose between appending and replacing rows.
     */
    private boolean isLoadMore = false;

    public static NewPositionListFragment newInstance() {
        NewPositionListFragment fragment = new NewPositionListFragment();
        return fragment;
    }

    /**
     * Runs before onCreateView, so both option lists, with their leading all-entries rows, exist
     * before any popup can be built from them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取行业列表数据、职位类型数据
        workIndustryUtils = new WorkIndustryUtils(getActivity());
        industryNameList = workIndustryUtils.industryNameList;
        // Row 0 becomes the all-industries entry with id 0, inserted into both lists together so
        // popup row n still maps to industryIdList.get(n). For example, tapping row 0 sets
        // mTradeId to "0", and tapping row 3 uses the id that sat at index 2 before the insert.
        industryNameList.add(0, "所有行业");
        industryIdList = workIndustryUtils.industryIdList;
        industryIdList.add(0, 0);

        positionTypeUtils = new PositionTypeUtils(getActivity());
        positionTypeList = positionTypeUtils.positionTypeNameList;
        // The same leading-row insert for position types keeps positionTypeList and
        // positionTypeIdList aligned index for index.
        positionTypeList.add(0, "所有职位");
        positionTypeIdList = positionTypeUtils.positionTypeIdList;
        positionTypeIdList.add(0, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_position_list, container, false);
        // Binding has to happen before initTitleBar and initView, because both read the bound
        // fields.
        ButterKnife.bind(this, rootView);
        initTitleBar();
        initView();
        return rootView;
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.position);
        ivTitleBarRight.setImageResource(R.mipmap.icon_position_collect);
        ivTitleBarLeft.setImageResource(R.mipmap.icon_faq);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A vertical manager for the job list and a horizontal one for the recommended-company
        // strip.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(getActivity());
        recommendLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        rvRecommend.setLayoutManager(recommendLayoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // This single listener drives both paging directions. It is installed before the first
        // fetch so that later autoRefresh calls reach onRefresh.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Sends the stored cursor, and isLoadMore makes updateUI append the page that
                // comes back.
                isLoadMore = true;
                getPositionList(nextPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing the cursor both drops the page parameter and makes the completion
                // callback call finishRefresh rather than finishLoadMore.
                nextPage = "";
                isLoadMore = false;
                getPositionList(nextPage);
            }
        });

        // The first load when the view is created, with no filters and no page parameter.
        getPositionList(nextPage);
    }

    @OnClick({R.id.titlebar_right, R.id.rl_industry, R.id.rl_work_place, R.id.rl_position_type, R.id.titlebar_left, R.id.ll_feedback})
    public void onClick(View view) {
        // Branches by identity with the bound fields. The ids in the annotation above and these
        // branches must name the same six views.
        if (view.equals(ivTitleBarRight)) {
            pushFragment(CollectPositionListFragment.newInstance());
        } else if (view.equals(rlIndustry)) {
            // Collapses the app bar at once, without animation, before the popup is anchored to
            // llScreening.
            appBarLayout.setExpanded(false, false);
            industryPopupWindow = new IndustryPopupWindow(getActivity(), industryPopupItemListener, industryNameList, mIndustrySelectedPosition);
            // show is posted 50 ms later rather than called here, so the dismiss listener and the
            // highlighted header set just below are in place before the popup appears.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    industryPopupWindow.show(llScreening);
                }
            }, 50);
            industryPopupWindow.setOnDismissListener(industryPopupDismissListener);
            selectedScreening(SELECTED_INDUSTRY, true);
        } else if (view.equals(rlWorkPlace)) {
            appBarLayout.setExpanded(false, false);
            // this is passed as the callback, so the work-place choice arrives in
            // selectedWorkPlace and selectedProvincePosition instead of through an item listener.
            workingPlacePopupWindow = new WorkingPlacePopupWindow(getActivity(), this, mProvinceSelectedPosition, mAreaOrCitySelectedPosition);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    workingPlacePopupWindow.show(llScreening);
                }
            }, 50);
            workingPlacePopupWindow.setOnDismissListener(workPlaceDismissListener);
            selectedScreening(SELECTED_WORK_PLACE, true);
        } else if (view.equals(rlPositionType)) {
            appBarLayout.setExpanded(false, false);
            positionTypePopupWindow = new PositionTypePopupWindow(getActivity(), positionPopupItemListener, positionTypeList, mPositionTypeSelectedPosition);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    positionTypePopupWindow.show(llScreening);
                }
            }, 50);
            positionTypePopupWindow.setOnDismissListener(positionPopupDismissListener);
            selectedScreening(SELECTED_POSITION_TYPE, true);
        } else if (view.equals(ivTitleBarLeft)) {
            startActivity(new Intent(getActivity(), FAQActivity.class));
        } else if (view.equals(llFeedback)) {
            pushFragment(PositionFeedbackFragment.newInstance());
        }

    }

    /**
     * 选中筛选条件
     * @param position 0(行业)，1(工作地点)，2(职位类型)
     * @param isSelected 选中(字体蓝色；向上箭头)，非选中(字体灰色，向下箭头)
     */
    private void selectedScreening(int position, boolean isSelected) {
        Drawable drawable;
        int fontColor;
        if (isSelected) {
            drawable = getActivity().getResources().getDrawable(R.mipmap.icon_up_blue);
            fontColor = getResources().getColor(R.color.blue_1D);
        } else {
            drawable = getActivity().getResources().getDrawable(R.mipmap.icon_down);
            fontColor = getResources().getColor(R.color.gray_44);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set from
        // its minimum size first. Without them the arrow would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // An index other than 0, 1 or 2 changes no header, although the drawable and color are
        // still loaded.
        switch (position) {
            case SELECTED_INDUSTRY:
                tvIndustryName.setTextColor(fontColor);
                tvIndustryName.setCompoundDrawables(null, null, drawable, null);
                break;

            case SELECTED_WORK_PLACE:
                tvWorkPlace.setTextColor(fontColor);
                tvWorkPlace.setCompoundDrawables(null, null, drawable, null);
                break;

            case SELECTED_POSITION_TYPE:
                tvPositionType.setTextColor(fontColor);
                tvPositionType.setCompoundDrawables(null, null, drawable, null);
                break;
        }

    }

    /**
     * Handles taps in the industry popup. position indexes the list that includes the inserted
     * all-industries row.
     */
    private AdapterView.OnItemClickListener industryPopupItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads from the utility's list, which is the same object as industryNameList, so row
            // 0 here is the all-industries entry.
            String industryName = workIndustryUtils.industryNameList.get(position);
            tvIndustryName.setText(industryName);
            mIndustrySelectedPosition = position;
            // Row 0 yields "0". Any other row yields that industry's id as text, which
            // getPositionList then sends as trade_id.
            mTradeId = String.valueOf(industryIdList.get(position));
            industryPopupWindow.dismiss();
            // autoRefresh leads to onRefresh, which clears the cursor and refetches with the new
            // filter. The dismiss call above restores the header style first, through its dismiss
            // listener.
            refreshLayout.autoRefresh();
        }
    };

    private AdapterView.OnItemClickListener positionPopupItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            String name = positionTypeList.get(position);
            tvPositionType.setText(name);
            mPositionTypeSelectedPosition = position;
            // Row 0 yields "0". Any other row yields the type id that getPositionList sends as
            // type.
            mPositionTypeId = String.valueOf(positionTypeIdList.get(position));
            positionTypePopupWindow.dismiss();
            refreshLayout.autoRefresh();
        }
    };

    @Override
    public void selectedWorkPlace(String cityId, String name, int position) {
        Log.e("id=======", cityId);
        // Records only the area or city row and its id. The province row is reported separately
        // through selectedProvincePosition.
        mCityId = cityId;
        mAreaOrCitySelectedPosition = position;
        tvWorkPlace.setText(name);
        refreshLayout.autoRefresh();
    }

    @Override
    public void selectedProvincePosition(int position) {
        // -1 stands for the nationwide choice: the city filter becomes "0" and the list reloads
        // straight away. Any other province only records the row and waits for a city to be
        // picked.
        if (position == -1) {
            mCityId = "0";
            tvWorkPlace.setText("全国");
            refreshLayout.autoRefresh();
        }
        mProvinceSelectedPosition = position;
    }

    /**
     * Each dismiss listener returns its header to the gray, down-arrow style, whether the popup
     * closed after a choice or without one.
     */
    private PopupWindow.OnDismissListener workPlaceDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            selectedScreening(SELECTED_WORK_PLACE, false);
        }
    };

    private PopupWindow.OnDismissListener industryPopupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            selectedScreening(SELECTED_INDUSTRY, false);
        }
    };

    private PopupWindow.OnDismissListener positionPopupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            selectedScreening(SELECTED_POSITION_TYPE, false);
        }
    };

    /**
     * 获取职位列表数据
     * @param nextPage 加载下一页数据的下标
     */
    private void getPositionList(final String nextPage) {
        // The task is created for this fragment and refreshIndicator is added as a filter on it.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/job/list";
        // Each filter is sent only when it is non-empty. Before any choice, none of trade_id,
        // city_id or type is sent; after picking the all-industries row, trade_id=0 is sent.
        if(!TextUtils.isEmpty(mTradeId)) {
            task.request.params.put("trade_id", mTradeId);
        }
        if(!TextUtils.isEmpty(mCityId)) {
            task.request.params.put("city_id", mCityId);
        }
        if(!TextUtils.isEmpty(mPositionTypeId)) {
            task.request.params.put("type", mPositionTypeId);
        }
        // The check reads the field while the value sent is the argument. Every call passes the
        // field itself, so the two agree.
        if(!TextUtils.isEmpty(this.nextPage)) {
            task.request.params.put("page", nextPage);
        }
        // GET
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Runs before nextPage is overwritten below. An empty cursor here means this
                // request was a refresh or the first load, and a non-empty one means a load-more.
                if (TextUtils.isEmpty(NewPositionListFragment.this.nextPage)) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                // 8: 请求成功
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0 && result.data != null) {

                        // Both lists are emptied for every response, so mPositionModelItemList
                        // holds only the page just received. Joining pages is left to the
                        // adapter's loadMore.
                        mPositionModelItemList.clear();
                        mRecommendItemList.clear();

                        // 下一页的开始下标
                        NewPositionListFragment.this.nextPage = result.data.optString("nextpage", "");
                        refreshLayout.setEnableRefresh(true);
                        if (TextUtils.isEmpty(NewPositionListFragment.this.nextPage)) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }

                        // 职位反馈
                        JSONObject feedbackJson = result.data.optJSONObject("feedback");
                        // With no feedback object, the feedback section keeps whatever it showed
                        // before.
                        if (feedbackJson != null) {
                            final PositionFeedbackModelItem item = new PositionFeedbackModelItem();
                            item.parseJson(feedbackJson);
                            updateFeedbackUI(item);
                        }
                        // 企业推荐
                        JSONArray recommendArray = result.data.optJSONArray("enterprise");
                        // An absent or empty array skips updateEnterpriseUI, so the company strip
                        // keeps its previous content and visibility, and its adapter is never
                        // created from an empty list.
                        if (recommendArray != null && recommendArray.length() > 0) {
                            for (int i = 0; i < recommendArray.length(); i++) {
                                JSONObject recommendSubJson = recommendArray.optJSONObject(i);
                                PositionModelItem recommendItem = new PositionModelItem();
                                recommendItem.parseJson(recommendSubJson);
                                mRecommendItemList.add(recommendItem);
                            }

                            updateEnterpriseUI(mRecommendItemList);
                        }

                        // 职位列表
                        JSONArray array = result.data.optJSONArray("job");
                        // The null check sits in the loop condition, so a missing job array gives
                        // an empty list that is still passed to updateUI.
                        for (int i = 0; array != null && i < array.length(); i++) {
                            JSONObject subJson = array.optJSONObject(i);
                            PositionModelItem item = new PositionModelItem();
                            item.parseJson(subJson);
                            mPositionModelItemList.add(item);
                        }
                        updateUI(mPositionModelItemList);
                    }
                }
            }
        });
    }


    private void updateUI(List<PositionModelItem> mList) {
        // The first successful result creates the adapter whatever isLoadMore says. Later results
        // go to loadMore or refresh.
        if(mPositionListAdapter == null) {
            mPositionListAdapter = new PositionListAdapter(getActivity(), mList);
            recyclerView.setAdapter(mPositionListAdapter);
        } else {
            if (isLoadMore) {
                mPositionListAdapter.loadMore(mList);
            } else {
                mPositionListAdapter.refresh(mList);
            }
        }

        // Registered after every update, with this fragment as target, so row taps reach
        // onItemClick below.
        mPositionListAdapter.setOnRecyclerViewItemClickListener(this);
    }


    @Override
    public void onItemClick(int position) {
        // Looks the item up in the adapter's list rather than in mPositionModelItemList, which
        // holds only the latest page.
        PositionModelItem item = mPositionListAdapter.getmList().get(position);
        if (item != null) {
            // Opens the detail screen with the job's id and source.
            pushFragment(PositionDetailFragment.newInstance(item.id, item.source));
        }
    }

    /***
     * 如果企业推荐数据为空，隐藏该部分
     */
    private void updateEnterpriseUI(List<PositionModelItem> recommendItemList) {
        // getPositionList calls this only with at least one item, so the adapter exists by the
        // time its click listener is set below.
        if(recommendItemList.size() <= 0) {
            llRecommend.setVisibility(View.GONE);
        } else {
            llRecommend.setVisibility(View.VISIBLE);
            if (mPositionRecommendAdapter == null) {
                mPositionRecommendAdapter = new PositionRecommendAdapter(getActivity(), recommendItemList);
                rvRecommend.setAdapter(mPositionRecommendAdapter);
            } else {
                mPositionRecommendAdapter.refresh(recommendItemList);
            }
        }
        // A tap on a recommended company opens its company page with the enterprise id and the
        // item's id.
        mPositionRecommendAdapter.setOnRecyclerViewItemClickListener(new BaseRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PositionModelItem item =  mPositionRecommendAdapter.getmList().get(position);
                if (item != null) {
                    pushFragment(NewCompanyDetailFragment.newInstance(item.enterpriseId, item.id));
                }
            }
        });
    }

    /***
     * 如果反馈数据为空，隐藏该部分
     */
    private void updateFeedbackUI(PositionFeedbackModelItem item) {
        // An empty company name hides the whole section rather than showing blank text.
        if (TextUtils.isEmpty(item.enterpriseName)) {
            llFeedback.setVisibility(View.GONE);
        } else {
            llFeedback.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadCompanyLogo(item.enterpriseLogo, ivFeedbackCompanyLogo);
            tvFeedbackCompanyName.setText(item.enterpriseName);
            tvFeedbackContent.setText(item.feedback);
            // The date is shown as month.day only when a timestamp is present and is not the text
            // "null". Otherwise the date view keeps its earlier text.
            if (!TextUtils.isEmpty(item.feedbackTs) && !item.feedbackTs.equals("null")) {
                tvFeedbackDate.setText(DateUtils.stampToStrDate(item.feedbackTs, "MM.dd"));
            }
        }
    }
}
