/*
 * Shows a trainee's check-in record for one month, both as colored day marks on a calendar and as
 * a pie chart of shares. The student id arrives through the arguments set in newInstance.
 * onCreateView binds the views, and initCalendarView stores the shown year and month and calls
 * sendRequest, which turns them into the month's first and last day for getCheckInList. The
 * response's item list feeds updateCalendarUI, and its counts feed updatePieChartUI. Arrow clicks
 * scroll the calendar, whose month-change callback repeats the same load; tapping a checked-in day
 * opens a detail fragment.
 */
package com.jalnezo.trainee.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CheckIn.AddressIsNotDetailFragment;
import com.jalnezo.trainee.CheckIn.CheckInAddressDetailFragment;
import com.jalnezo.trainee.CustomerViews.PieChart.PieChart;
import com.jalnezo.trainee.CustomerViews.PieChart.PieData;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.TraineeStatisticsCheckInModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TraineeStatisticsFragment extends BaseFragment {
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.iv_last)
    ImageView ivLast;
    @Bind(R.id.tv_year_month)
    TextView tvYearMonth;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.calendar_view)
    CalendarView calendarView;

    @Bind(R.id.pie_chart)
    PieChart pieChart;
    /**
     * Rebuilt on each non-empty load, keyed by each Calendar's toString, and handed whole to the
     * calendar view as its set of marks.
     */
    private Map<String , Calendar> calendarMap;

    /**
     * Year and month are kept as strings in the form the calendar reports them, with the month
     * 1-based, and sendRequest parses them back to numbers.
     */
    private String mYear;
    private String mMonth;
    private String mStudentId;
    private ArrayList<PieData> mPieDatas = new ArrayList<>();
    /**
     * Guards updatePieChartUI; while it is false, every load redraws the chart.
     */
    private boolean isSetPieChatData = false;

    /**
     * Status codes of the server's check-in items; only these two count as checked in and can open
     * a detail screen, while -1 and 0 are compared as literals.
     */
    private final int CHECK_IN_STATUS_CHECKINED = 1;
    private final int CHECK_IN_STATUS_ADDRESS_IS_NOT = 2;

    /**
     * mCheckInModelItemList holds every parsed day of the last non-empty response;
     * mHaveCheckInList is the subset with status 1 or 2, searched when a day is tapped.
     */
    private List<TraineeStatisticsCheckInModelItem> mCheckInModelItemList = new ArrayList<>();
    private List<TraineeStatisticsCheckInModelItem> mHaveCheckInList = new ArrayList<>();

    public static TraineeStatisticsFragment newInstance(String studentId) {
        TraineeStatisticsFragment fragment = new TraineeStatisticsFragment();
        Bundle args = new Bundle();
        args.putString("student_id", studentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The id is read from the same "student_id" key that newInstance writes, before the base
        // class's onCreate runs.
        mStudentId = getArguments().getString("student_id");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_trainee_statistics, container, false);
        // Binding has to precede initTitleView and initView because both dereference the bound
        // fields; initView also starts the first network load.
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    /**
     * 初始化顶部标题栏
     */
    private void initTitleView() {
        tvTitle.setText(R.string.trainee_statistics);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView(){
        initCalendarView();
    }

    /**
     * Converts mYear and mMonth into the inclusive date range of that month, formatted yyyy-MM-dd,
     * and requests it for mStudentId.
     */
    private void sendRequest(){
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.YEAR, Integer.valueOf(mYear));
        // Calendar months are zero-based, so an mMonth of "2" sets MONTH to 1, which is February.
        calendar.set(java.util.Calendar.MONTH, Integer.valueOf(mMonth) - 1);
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
        String strStart_Month = DateUtils.stampToStrDate(calendar.getTime().getTime()+"","yyyy-MM-dd");
        // Adding one month to the 1st and then stepping back one day lands on the month's last
        // day: the 28th or 29th for February depending on the year, and the 31st for a 31-day
        // month.
        calendar.add(java.util.Calendar.MONTH,1);
        calendar.add(java.util.Calendar.DATE, -1);
        String strStartEnd_Month = DateUtils.stampToStrDate(calendar.getTime().getTime()+"","yyyy-MM-dd");
        Log.e("Year_Month====",strStart_Month + "===" + strStartEnd_Month);
        getCheckInList(mStudentId,strStart_Month,strStartEnd_Month);
    }

    /**
     * 初始化日历控件
     */
    private void initCalendarView(){
        // Starts on the calendar's current month and loads it; later months load from onMonthChange.
        mYear = calendarView.getCurYear() + "";
        mMonth = calendarView.getCurMonth() + "";
        // Registered before the first load so that any later month change refreshes the label and
        // requests the new month.
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                mYear = year + "";
                mMonth = month + "";
                tvYearMonth.setText(String.format(getString(R.string.s_year_s_month),mYear,mMonth));
                sendRequest();
            }
        });
        tvYearMonth.setText(String.format(getString(R.string.s_year_s_month),mYear,mMonth));
        sendRequest();
    }

    @OnClick({R.id.titlebar_left, R.id.iv_last, R.id.iv_next})
    public void onClick(View view) {
        // The view is matched against the bound fields rather than by id; the binder routes all
        // three buttons to this method.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(ivLast)) {
            calendarView.scrollToPre();
        } else if (view.equals(ivNext)) {
            calendarView.scrollToNext();
        }
    }

    /**
     * 获取实习生签到列表
     */
    private void getCheckInList(String studentId,String start,String end) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.trainee-service.example:8080/fieldwork/api/student/checkin/list";
        // The parameters are the student id and the inclusive first and last day in yyyy-MM-dd, as
        // built by sendRequest.
        task.request.params.put("student_id", studentId);
        task.request.params.put("start", start);
        task.request.params.put("end", end);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // 8: request completed
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        if (result.data != null){
                            JSONArray jsonArray = result.data.optJSONArray("list");
                            // An empty or missing list leaves the calendar marks,
                            // mCheckInModelItemList and mHaveCheckInList from the previous load as
                            // they were, yet the pie chart below still updates.
                            if (jsonArray != null && jsonArray.length() > 0){
                                // Cleared only once new items exist, so the list is replaced
                                // rather than appended to.
                                mCheckInModelItemList.clear();
                                for (int i = 0;i < jsonArray.length();i++){
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    TraineeStatisticsCheckInModelItem checkInModelItem = new TraineeStatisticsCheckInModelItem();
                                    checkInModelItem.parseJson(jsonObject);
                                    mCheckInModelItemList.add(checkInModelItem);
                                }
                                updateCalendarUI(mCheckInModelItemList);
                            }
                            // optInt yields 0 for missing red, green or yellow counts and -1 for a
                            // missing working-day count, so only an explicit zero reaches the grey
                            // branch of updatePieChartUI.
                            int redPercent = result.data.optInt("red");
                            int greenPercent = result.data.optInt("green");
                            int yellowPercent = result.data.optInt("yellow");
                            int workingDay = result.data.optInt("workingday",-1);
                            updatePieChartUI(redPercent,greenPercent,yellowPercent,workingDay);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * Draws the month's shares afresh on every load.
     */
    private void updatePieChartUI(int redPercent,int greenPercent,int yellowPercent,int workingDay) {
        // Emptied first so that slices from the previous month are not added to.
        mPieDatas.clear();
        if (!isSetPieChatData) {
            float progress[];
            int color[];
            float checkProgress = 0f;
            //百分比精确到一位小数
            DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            // With no working days the chart is a single grey slice of 100, and the center reads
            // 0.0% because checkProgress stays 0.
            if (workingDay == 0){
                progress = new float[]{100};
                color = new int[]{getResources().getColor(R.color.gray_99)};
            }else {
                // Each share is rounded to one decimal before use. For example, green 15 and
                // yellow 3 of 20 working days give 75.0 and 15.0, a checked share of 90.0 and a
                // red remainder of 10.0. Red is taken as the rest, so the slices add up to 100.
                float newGreenPercent = Float.valueOf(decimalFormat.format(((float) greenPercent / (float) workingDay) * 100));
                float newYellowPercent = Float.valueOf(decimalFormat.format(((float) yellowPercent / (float) workingDay) * 100));
                checkProgress = newGreenPercent + newYellowPercent;
                float newRedPercent = 100 - checkProgress;
                progress = new float[]{newGreenPercent,newYellowPercent,newRedPercent};
                color = new int[]{getResources().getColor(R.color.blue_1D),getResources().getColor(R.color.yellow_fb),getResources().getColor(R.color.red_F0)};
            }
            PieData mPieData = null;
            // progress and color are parallel arrays, giving one PieData per slice in the order
            // green, yellow, red.
            for (int index = 0; index < progress.length; index++) {
                mPieData = new PieData();
                mPieData.setValue(progress[index]);
                mPieData.setColor(color[index]);
                mPieDatas.add(mPieData);
            }
            pieChart.setPieData(mPieDatas);
            // The center text is the checked share, green plus yellow, for example "90.0%".
            pieChart.setName(decimalFormat.format(checkProgress) + "%");
            pieChart.setStartAngle(90f);
            pieChart.setCenterTextColor(getResources().getColor(R.color.gray_66));
            pieChart.invalidate();
        }
    }

    /**
     * Rebuilds the day marks and the tapped-day lookup list from one month's items, then registers
     * the select listener again.
     */
    private void updateCalendarUI(List<TraineeStatisticsCheckInModelItem> checkInModelItemList) {
        mHaveCheckInList.clear();
        if (calendarMap == null){
            calendarMap = new HashMap<>();
        }else {
            calendarMap.clear();
        }
        // Starts as white; a status outside -1, 0, 1 and 2 keeps whatever color was set for the
        // previous item.
        int schemeColor = ContextCompat.getColor(getActivity(), R.color.white);
        for (TraineeStatisticsCheckInModelItem item : checkInModelItemList) {
            Calendar calendar = new Calendar();
            calendar.setYear(item.year);
            calendar.setMonth(item.month);
            calendar.setDay(item.day);
            // Status -1 is marked red and 0 white; 1 and 2 are also collected into
            // mHaveCheckInList, so only those days can be opened.
            if (item.status == -1) {
                schemeColor = ContextCompat.getColor(getActivity(), R.color.red_FF);
            } else if (item.status == 0) {
                schemeColor = ContextCompat.getColor(getActivity(), R.color.white);
            } else if (item.status == CHECK_IN_STATUS_CHECKINED) {
                mHaveCheckInList.add(item);
                schemeColor = ContextCompat.getColor(getActivity(), R.color.blue_1D);
            } else if (item.status == CHECK_IN_STATUS_ADDRESS_IS_NOT) {
                mHaveCheckInList.add(item);
                schemeColor = ContextCompat.getColor(getActivity(), R.color.yellow_FF);
            }
            // The status text becomes the scheme, and the map key comes from the Calendar's
            // toString, so two items with equal keys keep only the later one.
            calendar.setScheme(item.status + "");
            calendar.setSchemeColor(schemeColor);
            calendarMap.put(calendar.toString(), calendar);
        }
        calendarView.setSchemeDate(calendarMap);
        // The listener reads the mHaveCheckInList field when a day is tapped, so it searches the
        // list of the latest load.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Selections reported with isClick false are ignored.
                if (isClick) {
                    // Day and month are zero-padded to match item.strDate, so month 3 and day 7
                    // end in "-03-07".
                    String day = calendar.getDay() > 9 ? calendar.getDay() + "" : "0" + calendar.getDay();
                    String month = calendar.getMonth() > 9 ? calendar.getMonth() + "" : "0" + calendar.getMonth();
                    String strSelectDate = calendar.getYear() + "-" + month + "-" + day;
                    TraineeStatisticsCheckInModelItem checkInModelItem = null;
                    if (mHaveCheckInList.size() > 0) {
                        for (TraineeStatisticsCheckInModelItem item : mHaveCheckInList) {
                            if (!TextUtils.isEmpty(item.strDate) && item.strDate.equals(strSelectDate)) {
                                checkInModelItem = item;
                                break;
                            }
                        }
                        // Days with no matching item, including items without strDate, do nothing.
                        if (checkInModelItem == null) {
                            return;
                        }
                        // Status 2 opens the address-not-detail screen and status 1 the check-in
                        // address detail, each given the matching item.
                        if (checkInModelItem.status == CHECK_IN_STATUS_ADDRESS_IS_NOT) {
                            pushFragment(AddressIsNotDetailFragment.newInstance(checkInModelItem));
                        } else if (checkInModelItem.status == CHECK_IN_STATUS_CHECKINED) {
                            pushFragment(CheckInAddressDetailFragment.newInstance(checkInModelItem));
                        }
                    }
                }
            }
        });
    }



}
