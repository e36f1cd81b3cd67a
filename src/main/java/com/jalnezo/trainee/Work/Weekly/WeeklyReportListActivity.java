/*
 * Shows the weekly reports grouped by month, with one tab and one page per month, plus a popup for
 * switching the year. onCreate binds the views and starts a single GET request. Its callback
 * parses the reply into a WeeklyMonthModel, and updateUI then fills the year label, keeps the year
 * list and builds the month pager for the returned year and month. Picking a year in the popup
 * rebuilds the pager for that year's months through updateTags. The popup is created on each
 * year-row click and is dismissed on pause, stop and destroy.
 */
package com.jalnezo.trainee.Work.Weekly;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.WeeklyReportListTagPageAdapter;
import com.jalnezo.trainee.CustomerViews.PagerSlidingTabStrip;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.WeeklyMonthModel;
import com.jalnezo.trainee.Model.WeeklyYearModelItem;
import com.jalnezo.trainee.R;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class WeeklyReportListActivity extends BaseActivity {
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.rl_year) RelativeLayout rlYear;
    @Bind(R.id.tv_year) TextView tvYear;

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabStrip;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private WeeklyReportListTagPageAdapter mWeeklyReportListTagPageAdapter;
    /**
     * A new popup is created each time the year row is clicked, and the field stays null until
     * then, which the lifecycle methods check before dismissing.
     */
    private ChoiceYearPopupWindow mChoiceYearPopupWindow;
    /**
     * Starts empty, so the year popup stays closed until a successful load replaces this list with
     * the server's year list.
     */
    private ArrayList<WeeklyYearModelItem> mWeeklyYearModelItemList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_report_list);
        // Views must be bound before initTitleView and initView use them.
        ButterKnife.bind(this);

        initTitleView();
        initView();
    }

    private void initTitleView() {
        tvTitle.setText("全部周记");
        ivTitleBarLeft.setImageResource(R.mipmap.new_back);
    }

    private void initView() {
        tabStrip.setTextColorResource(R.color.gray_44);
        getTags();
    }

    /**
     * Opening the popup is skipped while the year list is empty, which is the state before the
     * first load succeeds.
     */
    @OnClick({R.id.titlebar_left, R.id.rl_year}) public void onClick(View v) {
        if(v.equals(ivTitleBarLeft)) {
            finish();
        }
        else if(v.equals(rlYear)) {
            if(mWeeklyYearModelItemList.size() > 0) {
                mChoiceYearPopupWindow = new ChoiceYearPopupWindow(this, choiceYearPopupItemListener, mWeeklyYearModelItemList);
                mChoiceYearPopupWindow.show(rlYear);
            }
        }
    }

    private void getTags() {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.weekly.example:8080/fieldwork/api/student/weekly/listtrainmonth";
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only a succeeded task with code 0 and non-null data updates the screen. A
                // non-zero code shows the server's message in an error toast, and a failed task or
                // null data changes nothing.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        if (result.data != null) {
                            WeeklyMonthModel mWeeklyMonthModel = new WeeklyMonthModel();
                            mWeeklyMonthModel.parseJson(result.data);

                            updateUI(mWeeklyMonthModel);
                        }
                    } else {
                        Util.showToast(WeeklyReportListActivity.this, result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    private void updateUI(WeeklyMonthModel mWeeklyMonthModel) {
        tvYear.setText(mWeeklyMonthModel.year + "年");

        mWeeklyYearModelItemList = mWeeklyMonthModel.weeklyYearModelItemList;

        // Defaults to an empty list, so the pager is still built, with no pages, when no year item
        // matches the model's year.
        List<String> monthList = new ArrayList<>();
        if(mWeeklyMonthModel.weeklyYearModelItemList.size() > 0) {
            for(WeeklyYearModelItem weeklyYearModelItem : mWeeklyMonthModel.weeklyYearModelItemList) {
                if(weeklyYearModelItem.getYear().equals(mWeeklyMonthModel.year)) {
                    monthList = weeklyYearModelItem.getMonthList();
                    break;
                }
            }
        }

        mWeeklyReportListTagPageAdapter = new WeeklyReportListTagPageAdapter(getSupportFragmentManager(), mWeeklyMonthModel.year, monthList);
        viewPager.setAdapter(mWeeklyReportListTagPageAdapter);
        tabStrip.setViewPager(viewPager);

        // Opens the page whose month string equals the model's month. For months ["3","4","5"] and
        // month "4", the loop stops at i = 1; a month with no match leaves page 0.
        int selectPosition = 0;
        for(int i = 0; i < monthList.size(); i++) {
            if(mWeeklyMonthModel.month.equals(monthList.get(i))) {
                selectPosition = i;
                break;
            }
        }
        viewPager.setCurrentItem(selectPosition);
    }

    /**
     * Unlike updateUI, this calls initSelectedPosition on the tab strip before attaching the new
     * pager, and it does not choose a current month.
     */
    private void updateTagsAdapter(String year, List<String> monthList) {
        mWeeklyReportListTagPageAdapter = new WeeklyReportListTagPageAdapter(getSupportFragmentManager(), year, monthList);
        viewPager.setAdapter(mWeeklyReportListTagPageAdapter);
        tabStrip.initSelectedPosition();
        tabStrip.setViewPager(viewPager);
    }

    private AdapterView.OnItemClickListener choiceYearPopupItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked row's item is read back from the popup list's adapter, and a null item
            // only closes the popup.
            WeeklyYearModelItem weeklyYearModelItem = (WeeklyYearModelItem) parent.getAdapter().getItem(position);
            if(weeklyYearModelItem != null) {
                updateTags(weeklyYearModelItem);
            }
            // onClick sets mChoiceYearPopupWindow before calling show, so it refers to the popup
            // that produced this click.
            mChoiceYearPopupWindow.dismiss();
        }
    };

    /**
     * Sets the year label to the bare year string, without the suffix that updateUI appends.
     */
    private void updateTags(WeeklyYearModelItem weeklyYearModelItem) {
        tvYear.setText(weeklyYearModelItem.getYear());
        updateTagsAdapter(weeklyYearModelItem.getYear(), weeklyYearModelItem.getMonthList());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing the popup in pause, stop and destroy keeps it from outliving the visible
        // activity.
        if(mChoiceYearPopupWindow != null) {
            mChoiceYearPopupWindow.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mChoiceYearPopupWindow != null) {
            mChoiceYearPopupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mChoiceYearPopupWindow != null) {
            mChoiceYearPopupWindow.dismiss();
        }
    }
}
