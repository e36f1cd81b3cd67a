/*
 * Shows a pull-to-refresh list of positions that can be narrowed by industry and by work place,
 * and opens a detail page when an item is tapped. Two screening rows open popup windows. The
 * fragment receives the choices through the popups' callbacks and keeps the chosen trade id, city
 * id and selected indexes, and it hands those indexes back to a new popup the next time one opens.
 * Each filter change builds a new list model from the current trade and city ids and puts the list
 * into its refreshing state. The row whose popup is open is highlighted on open and restored on
 * dismiss.
 */
package com.jalnezo.trainee.Position;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.PositionListModel;
import com.jalnezo.trainee.Model.PositionModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.WorkIndustryUtils;
import com.jalnezo.trainee.ViewHolder.PositionListViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAListView.HAListItemViewHolder;
import com.midera.HAModel.HAModel;

public class PositionListFragment extends BaseListViewFragment<PositionListModel, PositionListViewHolder> implements HAListItemViewHolder.HAListItemViewClickListener, IndustryPopupWindow.Callback, WorkingPlacePopupWindow.Callback {
    /**
     * Takes no arguments, so every filter in a new instance starts unrestricted.
     */
    public static PositionListFragment newInstance() {
        PositionListFragment positionListFragment = new PositionListFragment();

        return positionListFragment;
    }
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;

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

    private WorkIndustryUtils mWorkIndustryUtils;
    private IndustryPopupWindow mIndustryPopupWindow;
    private WorkingPlacePopupWindow mWorkingPlacePopupWindow;

    /**
     * Tags passed to selectedScreening to choose which screening row is restyled.
     */
    private final int SELECTED_INDUSTRY = 0;
    private final int SELECTED_WORK_PLACE = 1;

    /**
     * An empty string means no restriction; both ids go into each new PositionListModel.
     */
    private String mTradeId = "";
    private String mCityId = "";
    /**
     * -1 means nothing chosen; these indexes are handed to the popups so they can mark the earlier
     * choice, and the unrestricted callbacks reset them to -1.
     */
    private int mIndustrySelectedPosition = -1;
    private int mProvinceSelectedPosition = -1;
    private int mAreaOrCitySelectedPosition = -1;


    public PositionListFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment, so the industry popup and the item listener read the same
        // industryNameList and industryIdList.
        mWorkIndustryUtils = new WorkIndustryUtils(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_position_list, container, false);
        // Binding must come before initTitleBar and the screening rows use the bound fields.
        ButterKnife.bind(this, view);
        emptyIndicator = (LinearLayout) view.findViewById(R.id.empty_indicator);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // When the fragment's view is recreated while its adapter still holds items, they are
        // shown again without a request; otherwise the first load starts with the spinner showing.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            HAHttpTask task = refreshData(true, null);
            // refreshIndicator is attached only to this first request; refreshes started by the
            // filters do not add it.
            task.addFilter(refreshIndicator);
        }

        initTitleBar();
        initView();
        return view;
    }


    private void initTitleBar() {
        tvTitle.setText(R.string.position);
        ivTitleBarRight.setImageResource(R.mipmap.position_collect);
    }


    private  void initView(){

    }

    @OnClick({R.id.titlebar_right, R.id.rl_industry, R.id.rl_work_place})
    public void onClick(View view) {
        // Views are matched by identity against the bound fields, so a click from any other view
        // does nothing.
        if (view.equals(ivTitleBarRight)) {
            pushFragment(CollectPositionListFragment.newInstance());
        } else if (view.equals(rlIndustry)) {
            // A new popup is built on each tap and seeded with the last selected index.
            mIndustryPopupWindow = new IndustryPopupWindow(getActivity(), industryPopupItemListener, mWorkIndustryUtils.industryNameList,
                    mIndustrySelectedPosition, this);
            mIndustryPopupWindow.show(llScreening);
            // Whenever the popup closes, including after an item is chosen, this listener restores
            // the row's idle look.
            mIndustryPopupWindow.setOnDismissListener(industryPopupDismissListener);
            selectedScreening(SELECTED_INDUSTRY, true);
        } else if (view.equals(rlWorkPlace)) {
            mWorkingPlacePopupWindow = new WorkingPlacePopupWindow(getActivity(), this, mProvinceSelectedPosition, mAreaOrCitySelectedPosition);
            mWorkingPlacePopupWindow.show(llScreening);
            mWorkingPlacePopupWindow.setOnDismissListener(workPlaceDismissListener);
            selectedScreening(SELECTED_WORK_PLACE, true);
        }
    }

    /**
     * When isSelected is true, the row gets the selected arrow and green text; otherwise it gets
     * the plain arrow and gray text. A selectedType other than the two tags changes neither row.
     */
    private void selectedScreening(int selectedType, boolean isSelected) {
        Drawable drawable;
        int showColor;
        if (isSelected) {
            drawable = getActivity().getResources().getDrawable(R.mipmap.down_arrow_selected);
            showColor = getResources().getColor(R.color.green_5c);
        } else {
            drawable = getActivity().getResources().getDrawable(R.mipmap.down_arrow);
            showColor = getResources().getColor(R.color.gray_66);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // here or the arrow would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (selectedType) {
            case SELECTED_INDUSTRY:
                tvIndustryName.setTextColor(showColor);
                tvIndustryName.setCompoundDrawables(null, null, drawable, null);
                break;
            case SELECTED_WORK_PLACE:
                tvWorkPlace.setTextColor(showColor);
                tvWorkPlace.setCompoundDrawables(null, null, drawable, null);
                break;
        }
    }

    private PopupWindow.OnDismissListener industryPopupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            selectedScreening(SELECTED_INDUSTRY, false);
        }
    };

    private AdapterView.OnItemClickListener industryPopupItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String industryName = mWorkIndustryUtils.industryNameList.get(position);
            mIndustrySelectedPosition = position;
            // position indexes industryNameList and industryIdList in parallel, so both lists must
            // stay in the same order; tapping row 2 takes the id at index 2 as the trade id.
            mTradeId = String.valueOf(mWorkIndustryUtils.industryIdList.get(position));
            // Dismissing also runs industryPopupDismissListener, which resets the row's look
            // before the search starts.
            mIndustryPopupWindow.dismiss();
            getSearchResult();
        }
    };

    private PopupWindow.OnDismissListener workPlaceDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            selectedScreening(SELECTED_WORK_PLACE, false);
        }
    };

    /**
     * 选择到特定区或城市
     * @param locationId 区或城市id
     * @param areaOrCitySelectedPosition 区或城市选中的位置
     */
    @Override
    public void selectedWorkPlace(String locationId, int areaOrCitySelectedPosition) {
        // Only the city id and the area index are set here; the province index arrives separately
        // through selectedProvincePosition.
        mCityId = locationId;
        mAreaOrCitySelectedPosition = areaOrCitySelectedPosition;
        requireListModel();
        getSearchResult();
    }

    /**
     * 不限行业
     */
    @Override
    public void unrestrictedArea() {
        // Clears only the industry filter; the work place filter stays as it is.
        mTradeId = "";
        mIndustrySelectedPosition = -1;
        // The null check covers a call made before any industry popup has been created.
        if(mIndustryPopupWindow!=null){
            mIndustryPopupWindow.dismiss();
        }
        getSearchResult();
    }

    /**
     * 不限工作地点
     */
    @Override
    public void unrestrictedWorkPlace() {
        // Clears the city id and both place indexes, so the next work place popup opens with
        // nothing marked; the industry filter is kept.
        mCityId = "";
        mAreaOrCitySelectedPosition = -1;
        mProvinceSelectedPosition = -1;
        if(mWorkingPlacePopupWindow!=null){
            mWorkingPlacePopupWindow.dismiss();
        }
        getSearchResult();
    }

    /**
     * 选中的省的位置
     * @param selectedProvincePosition 选中的省的位置
     */
    @Override
    public void selectedProvincePosition(int selectedProvincePosition) {
        // Only stored; no search runs until a city or area is chosen.
        mProvinceSelectedPosition = selectedProvincePosition;
    }

    private void getSearchResult() {
        // The adapter gets a fresh model built from the current ids, replacing the model that
        // holds the earlier results; then the list is put into its refreshing state.
        adapter.listModel = requireListModel();
        listView.setRefreshing(true);
    }

    @Override
    public PositionListModel requireListModel() {
        return new PositionListModel(mTradeId, mCityId);
    }

    @Override
    public PositionListViewHolder requireViewHolder() {
        PositionListViewHolder positionListViewHolder = new PositionListViewHolder();
        // Every holder reports item taps back to this fragment's onClickListItem.
        positionListViewHolder.setListener(this);

        return positionListViewHolder;
    }

    @Override
    public void onClickListItem(HAModel model) {
        // The cast assumes the items in this list are PositionModelItem; a null model opens
        // nothing.
        PositionModelItem positionModelItem = (PositionModelItem)model;
        if(positionModelItem!=null){
            pushFragment(PositionDetailFragment.newInstance(positionModelItem.id));
        }
    }

}
