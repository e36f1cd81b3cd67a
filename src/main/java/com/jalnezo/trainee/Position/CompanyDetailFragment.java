/*
 * Shows one company's profile: a collapsing header with a rotating image banner, logo, name,
 * homepage, industry and staff range, and two tabs held in a ViewPager below it. onCreate reads
 * the company and position ids from the arguments and subscribes to a position-count notification.
 * onCreateView binds the views and starts the company request. A successful response fills the
 * header, creates the tab pager adapter and feeds the banner. The auto-rotation flag set at that
 * point is then followed by onResume and onPause. The radio group and the pager keep each other in
 * step, and each also moves the underline marker.
 */
package com.jalnezo.trainee.Position;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.CompanyDetailTagPageAdapter;
import com.jalnezo.trainee.CustomerViews.Convenientbanner.ConvenientBanner;
import com.jalnezo.trainee.CustomerViews.Convenientbanner.holder.CBViewHolderCreator;
import com.jalnezo.trainee.CustomerViews.Convenientbanner.holder.ShufflingFigureImageHolderView;
import com.jalnezo.trainee.CustomerViews.Convenientbanner.listener.OnItemClickListener;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.EnterPriseModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.jalnezo.trainee.Utils.WorkIndustryUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CompanyDetailFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
        ViewPager.OnPageChangeListener,HANotificationCenter.HANotificationListener{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.appbar)
    AppBarLayout appBarLayout;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.iv_top_back)
    ImageView ivTopBack;
    @Bind(R.id.iv_bottom_back)
    ImageView ivBottomBack;

    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    @Bind(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_company_homepage)
    TextView tvCompanyHomepage;
    @Bind(R.id.tv_trade)
    TextView tvTrade;

    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.rb_company_describe)
    RadioButton rbCompanyDescribe;
    @Bind(R.id.iv_bottom_company_describe)
    ImageView ivBottomCompanyDescribeLine;
    @Bind(R.id.rb_position)
    RadioButton rbPosition;
    @Bind(R.id.iv_bottom_position)
    ImageView ivBottomPositionLine;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private String mCompanyId = "";
    private String mPositionId = "";

    /**
     * This flag is true only when the banner has more than one image. It decides whether the
     * lifecycle callbacks start or stop rotation.
     */
    private boolean isStartTurning = false;

    private CompanyDetailTagPageAdapter mCompanyDetailTagPageAdapter;

    private WorkIndustryUtils mWorkIndustryUtils;

    /**
     * Two tab titles are added once in onCreate. Their order must match pager pages 0 and 1 as
     * used by onCheckedChanged and onPageSelected.
     */
    private List<String> tags = new ArrayList<>();

    /**
     * The ids are stored in the arguments Bundle, which Android keeps when it recreates the
     * fragment. onCreate reads them back under the same keys.
     */
    public static CompanyDetailFragment newInstance(String id, String positionId) {
        CompanyDetailFragment fragment = new CompanyDetailFragment();
        Bundle args = new Bundle();
        args.putString("company_id", id);
        args.putString("position_id", positionId);

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance. Otherwise getArguments returns null at
        // this point.
        mCompanyId = getArguments().getString("company_id");
        mPositionId = getArguments().getString("position_id");

        mWorkIndustryUtils = new WorkIndustryUtils(getActivity());

        tags.add("公司概况");
        tags.add("热招职位");

        // Posts named UPDATE_POSITION_NUMBER arrive in onNotification and relabel the positions
        // tab.
        HANotificationCenter.getInstance().addNotificationObserver(this, "UPDATE_POSITION_NUMBER", this, null);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_company_detail, container, false);
        ButterKnife.bind(this, rootView);

        initTitleBar();

        initView();

        return rootView;
    }

    private void initTitleBar() {
        tvTitle.setText("职位详情");
        ivTopBack.setImageResource(R.mipmap.round_back);
        ivBottomBack.setImageResource(R.mipmap.back);
    }
    private void initView() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when the header is expanded to minus the total scroll
                // range when it is collapsed, so this ratio runs from 0 to 1. For example, a range
                // of 300 and an offset of -150 give an alpha of 0.5, which fades the toolbar,
                // title and bottom back image in as the header collapses.
                float offset = Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange());
                toolbar.setAlpha(offset);
                tvTitle.setAlpha(offset);
                ivBottomBack.setAlpha(offset);
            }
        });

        companyDetail(mCompanyId);

        radioGroup.setOnCheckedChangeListener(this);
        // The listener is attached first so this call fires onCheckedChanged, which shows the
        // first underline and selects page 0.
        rbCompanyDescribe.setChecked(true);
    }

    @OnClick({R.id.iv_top_back, R.id.iv_bottom_back})
    public void onClick(View view) {
        // Both images do the same thing. The top one sits on the expanded header, and the bottom
        // one fades in with the toolbar.
        if (view.equals(ivTopBack)) {
            popFragment();
        }
        else if (view.equals(ivBottomBack)) {
            popFragment();
        }
    }

    //获取公司数据
    private void companyDetail(String id) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/enterprise/get";
        task.request.params.put("enterprise_id", id);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // The header is filled only when the task succeeds and the server code is 0. A
                // non-zero code shows the server message as a toast, and any other task status
                // does nothing.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult httpResult = (HttpResult) task.result;
                    if (httpResult.code == 0) {
                        // optJSONObject returns null when "enterprise" is missing or is not an
                        // object.
                        JSONObject jsonObject = httpResult.data.optJSONObject("enterprise");

                        EnterPriseModelItem item = new EnterPriseModelItem();
                        item.parseJson(jsonObject);

                        updateUI(item);
                    }
                    else {
                        Util.showToast(getActivity(),httpResult.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    //更新界面
    private void updateUI(EnterPriseModelItem item) {
        //更新数据
        ImageLoaderUtils.loadCompanyLogo(item.logo, ivCompanyLogo);
        tvCompanyName.setText(item.name);
        tvCompanyHomepage.setText(item.homePageUrl);
        // For example, employeeLow 50 and employeeUp 200 give "50-200", so the trade line reads
        // "<industry>  |  50-200人".
        String staffNum = item.employeeLow + "-" + item.employeeUp;

        tvTrade.setText(mWorkIndustryUtils.getIndustryNameById(Integer.valueOf(item.tradeId))
                                + "  |  " + staffNum + "人");


        // A new adapter is built on each response. It is given the tab titles, the company
        // introduction and both ids.
        mCompanyDetailTagPageAdapter = new CompanyDetailTagPageAdapter(getChildFragmentManager(),
                tags, item.introduction, mCompanyId, mPositionId);
        viewPager.setAdapter(mCompanyDetailTagPageAdapter);
        viewPager.addOnPageChangeListener(this);
        // With only two pages, a limit of 2 keeps both tab fragments alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(2);

        List<String> modelItems = makeConvenientBannerData(item);
        updateBanner(modelItems);

    }
    //构建轮播数据
    private List<String> makeConvenientBannerData(EnterPriseModelItem item) {
        // Up to five non-empty leaflet URLs are collected in field order. When there are none, the
        // logo is used so the banner always has at least one entry.
        List<String> modelItems = new ArrayList<>();
        if (!TextUtils.isEmpty(item.leaflet1)) {
            modelItems.add(item.leaflet1);
        }
        if (!TextUtils.isEmpty(item.leaflet2)) {
            modelItems.add(item.leaflet2);
        }
        if (!TextUtils.isEmpty(item.leaflet3)) {
            modelItems.add(item.leaflet3);
        }
        if (!TextUtils.isEmpty(item.leaflet4)) {
            modelItems.add(item.leaflet4);
        }
        if (!TextUtils.isEmpty(item.leaflet5)) {
            modelItems.add(item.leaflet5);
        }

        if (modelItems.size() == 0) {
            modelItems.add(item.logo);
        }

        // The list cannot be empty at this point. One image stays still, while two or more start
        // rotating every 5000 ms right away, because onResume has usually already run before the
        // response arrives.
        if (modelItems.size() == 1) {
            isStartTurning = false;
        }
        else if (modelItems.size() > 1) {
            isStartTurning = true;
            convenientBanner.startTurning(5000);
        }
        return modelItems;
    }
    //更新轮播
    private void updateBanner(List<String> modelItems) {
        // The pages come from the list built above. The indicator uses the gray image for idle
        // dots and the green image for the current dot, aligned to the right. Item clicks are
        // ignored.
        convenientBanner.setPages(
                new CBViewHolderCreator<ShufflingFigureImageHolderView>() {
                    @Override
                    public ShufflingFigureImageHolderView createHolder() {
                        return new ShufflingFigureImageHolderView();
                    }
                }, modelItems)
                        //设置指示器的方向
                .setPageIndicator(new int[]{R.mipmap.point_gray, R.mipmap.point_green})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (isStartTurning) {
            convenientBanner.startTurning(5000);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (isStartTurning && convenientBanner != null) {
            convenientBanner.stopTurning();
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Each button maps to one pager page. setCurrentItem triggers onPageSelected, which checks
        // the same button again. Because the button is already checked, no second change event
        // fires, so the two listeners do not loop.
        switch (id) {
            case R.id.rb_company_describe:
                showBottomTriangle(R.id.iv_bottom_company_describe);
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_position:
                showBottomTriangle(R.id.iv_bottom_position);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    private void showBottomTriangle(int id) {
        // One marker is shown and the other is hidden. Any other id leaves both markers as they
        // are.
        switch (id) {
            case R.id.iv_bottom_company_describe:
                ivBottomCompanyDescribeLine.setVisibility(View.VISIBLE);
                ivBottomPositionLine.setVisibility(View.GONE);
                break;
            case R.id.iv_bottom_position:
                ivBottomPositionLine.setVisibility(View.VISIBLE);
                ivBottomCompanyDescribeLine.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe updates the checked button and the marker to match the page. Positions other
        // than 0 and 1 are ignored.
        switch (position) {
            case 0:
                rbCompanyDescribe.setChecked(true);
                showBottomTriangle(R.id.iv_bottom_company_describe);
                break;
            case 1:
                rbPosition.setChecked(true);
                showBottomTriangle(R.id.iv_bottom_position);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onNotification(Object data, Object extra) {
        // data must be non-null. For example, a value of 5 makes the tab read "热招职位(5)".
        String number = data.toString();
        rbPosition.setText("热招职位("+number + ")");
    }
}
