/*
 * Builds a drop-down window for picking a work place from a two-column picker: provinces on the
 * left, and cities or districts on the right. The constructor loads region data through
 * LocationUtils, wires both lists and sets the window properties. show restores the preselected
 * province and sub-item once, then drops the window below an anchor. Clicking a province refills
 * the right-hand list, and clicking a row there (or the national header) reports the choice
 * through Callback and closes the window. Positions are list indices with header rows subtracted,
 * where -1 means a header row was chosen.
 */
package com.jalnezo.trainee.Position;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.trainee.Adapter.AreaPopupWindowAdapter;
import com.jalnezo.trainee.Adapter.CityPopupWindowAdapter;
import com.jalnezo.trainee.Adapter.ProvincePopupWindowAdapter;
import com.jalnezo.trainee.Model.AreaModel;
import com.jalnezo.trainee.Model.CityModel;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkingPlacePopupWindow extends PopupWindow {
    /**
     * Receives the outcome. On every sub-list click, selectedProvincePosition is called before
     * selectedWorkPlace, while a national-header click calls only selectedProvincePosition.
     */
    public interface Callback {
        void selectedProvincePosition(int mProvinceSelectedPosition);
        void selectedWorkPlace(String id, String title, int mAreaOrCitySelectedPosition);
    }

    private Callback mCallback;

    private TextView tvNational;
    private TextView tvAllCityOrArea;
    private View vAllCityOrAreaLine;
    private View provinceHeaderView;
    private View areaHerderView;

    private LinearLayout popupLL;

    /**
     * True until the first show call restores the preselected rows; later shows keep whatever the
     * lists currently display.
     */
    private boolean myIsDirty=true;


    private LayoutInflater inflater = null;
    private View myMenuView;

    private Context myContext;
    private ListView lvProvince;
    private ProvincePopupWindowAdapter provincePopupWindowAdapter;
    private CityPopupWindowAdapter cityPopupWindowAdapter;
    private AreaPopupWindowAdapter areaPopupWindowAdapter;

    private LocationUtils mLocationUtils;
    private ListView lvArea;
    private List<AreaModel> CQAreaList =new ArrayList<>();
    /**
     * Tells the sub-list listener which adapter is on lvArea: true reads AreaModel items from
     * areaPopupWindowAdapter, false reads CityModel items from cityPopupWindowAdapter, so it must
     * be set every time lvArea gets a new adapter.
     */
    private boolean isZXS=true;

    /**
     * -1 means the national header, with no province; otherwise the same index is used into
     * mPList, ct and mProvinceList.
     */
    private int mProvinceSelectedPosition=-1;
    /**
     * -1 means the whole-province header row; otherwise an index into the current sub-list
     * adapter.
     */
    private int mAreaOrCitySelectedPosition=-1;
    /**
     * Province the popup was built with; it is never changed afterwards, so it only tells whether
     * a later province click returns to that original province.
     */
    private int mCurrentClickProvinceSelectedPosition=-1;

    public WorkingPlacePopupWindow(Context context, Callback callback, int mProvinceSelectedPosition, int mAreaOrCitySelectedPosition) {
                inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myMenuView = inflater.inflate(R.layout.popupwindow_work_place, null);
        myContext = context;
        mCallback=callback;
        this.mProvinceSelectedPosition=mProvinceSelectedPosition;
        this.mAreaOrCitySelectedPosition=mAreaOrCitySelectedPosition;
        mCurrentClickProvinceSelectedPosition=mProvinceSelectedPosition;
        mLocationUtils=new LocationUtils(context);

        // 将第21个省份下前两个城市的区县合并为一个列表
        CQAreaList =mLocationUtils.mProvinceList.get(21).getCityList().get(0).getAreaModelList();
        // Appends the second city's districts after the first city's, so positions continue across
        // both; e.g. 26 and 12 districts give indices 0 to 37.
        for (int i = 0; i < mLocationUtils.mProvinceList.get(21).getCityList().get(1).getAreaModelList().size(); i++) {
            CQAreaList
                    .add(mLocationUtils.mProvinceList.get(21).getCityList().get(1).getAreaModelList().get(i));
        }
        initWidget();
        setPopup();
    }

    private void initWidget() {
        lvProvince = (ListView) myMenuView
                .findViewById(R.id.lv_province);
        provinceHeaderView = View.inflate(myContext, R.layout.popupwindow_list_item_province, null);
        // The header becomes position 0, so every click subtracts getHeaderViewsCount to get a
        // data index; clicking this header yields -1, the national choice.
        lvProvince.addHeaderView(provinceHeaderView);
        tvNational= (TextView) provinceHeaderView.findViewById(R.id.tv_name);

        lvArea = (ListView) myMenuView
                .findViewById(R.id.lv_area);
        // The area header is the whole-province row; its text and line colors show whether that
        // row is the current choice.
        areaHerderView = View.inflate(myContext, R.layout.popupwindow_list_item_area, null);lvArea.addHeaderView(areaHerderView);
        tvAllCityOrArea= (TextView) areaHerderView.findViewById(R.id.tv_name);
        vAllCityOrAreaLine =areaHerderView.findViewById(R.id.v_line);

        popupLL = (LinearLayout) myMenuView.findViewById(R.id.popup_layout);

        lvProvince.setOnItemClickListener(provinceItemClickListener);
        lvArea.setOnItemClickListener(areaItemClickListener);

        provincePopupWindowAdapter =new ProvincePopupWindowAdapter(myContext,mLocationUtils.mPList);
        lvProvince.setAdapter(provincePopupWindowAdapter);

        // The cast requires popupLL to sit in a RelativeLayout; the panel is sized to
        // AppConst.SCREEN_WIDTH and centered horizontally.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) popupLL.getLayoutParams();
        layoutParams.width= AppConst.SCREEN_WIDTH;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        popupLL.setLayoutParams(layoutParams);

    }
    private void isShowAreaHeaderView(boolean isShowHeader) {
        if (isShowHeader) {
            areaHerderView.setVisibility(View.VISIBLE);
        } else {
            areaHerderView.setVisibility(View.GONE);
        }
    }

    private AdapterView.OnItemClickListener provinceItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // Highlights the whole-province row only when the clicked province is the one the
            // popup opened with, since the saved sub-choice belongs to it; e.g. opened on 3,
            // clicking 3 turns it blue, clicking 5 turns it gray.
            if (mCurrentClickProvinceSelectedPosition!=(position - lvProvince.getHeaderViewsCount())) {
                tvAllCityOrArea.setTextColor(myContext.getResources().getColor(R.color.gray_44));
                vAllCityOrAreaLine.setBackgroundColor(myContext.getResources().getColor(R.color.gray_E5));
            }else {
                tvAllCityOrArea.setTextColor(myContext.getResources().getColor(R.color.blue_1D));
                vAllCityOrAreaLine.setBackgroundColor(myContext.getResources().getColor(R.color.blue_1D));
            }
            mProvinceSelectedPosition=position-lvProvince.getHeaderViewsCount();
            provincePopupWindowAdapter.setSelectItem(mProvinceSelectedPosition);
            // Redraws the rows so the new selection highlight shows.
            provincePopupWindowAdapter.notifyDataSetInvalidated();
            // National header: report -1, hide the whole-province row, replace the sub-list with
            // an empty city list so no old entries remain, then close.
            if (mProvinceSelectedPosition==-1) {
                mCallback.selectedProvincePosition(mProvinceSelectedPosition);
                isShowAreaHeaderView(false);
                tvNational.setBackgroundColor(myContext.getResources().getColor(R.color.white));
                cityPopupWindowAdapter = new CityPopupWindowAdapter(myContext, new ArrayList<CityModel>(),-1);
                lvArea.setAdapter(cityPopupWindowAdapter);
                dismiss();
            } else {

                isShowAreaHeaderView(true);
                tvNational.setBackgroundColor(myContext.getResources().getColor(R.color.gray_F8));
                // Three layouts for the sub-list: the province matching this literal uses the
                // merged CQAreaList; a province whose first ct entry matches the next literal
                // shows its first city's districts directly; any other province lists its cities.
                // show repeats the same branching, so the two must stay alike.
                if (mLocationUtils.mPList.get(mProvinceSelectedPosition).equals("重庆市")) {
                    isZXS = true;
                    areaPopupWindowAdapter = new AreaPopupWindowAdapter(myContext, CQAreaList,-1);
                    lvArea.setAdapter(areaPopupWindowAdapter);
                }else if (mLocationUtils.ct.get(mProvinceSelectedPosition).get(0).equals("市辖区")) {
                    isZXS = true;
                    areaPopupWindowAdapter = new AreaPopupWindowAdapter(myContext, mLocationUtils.mProvinceList.get(mProvinceSelectedPosition).getCityList().get(0).getAreaModelList(),-1);
                    lvArea.setAdapter(areaPopupWindowAdapter);
                }else {
                    isZXS = false;
                    cityPopupWindowAdapter = new CityPopupWindowAdapter(myContext, mLocationUtils.mProvinceList.get(mProvinceSelectedPosition).getCityList(),-1);
                    lvArea.setAdapter(cityPopupWindowAdapter);
                }
            }
        }
    };
    private AdapterView.OnItemClickListener areaItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The header row maps to -1 (whole province); data rows map to indices in the adapter
            // chosen by the last province click.
            mAreaOrCitySelectedPosition=position-lvArea.getHeaderViewsCount();
            mCallback.selectedProvincePosition(mProvinceSelectedPosition);
            if (mAreaOrCitySelectedPosition==-1){//如果点击了省份的整个
                // The whole province is reported with its own id and name and -1 as the position.
                mCallback.selectedWorkPlace(mLocationUtils.mProvinceList.get(mProvinceSelectedPosition).getId(),mLocationUtils.mProvinceList.get(mProvinceSelectedPosition).getName(),-1);
            }else {
                tvAllCityOrArea.setTextColor(myContext.getResources().getColor(R.color.gray_44));
                vAllCityOrAreaLine.setBackgroundColor(myContext.getResources().getColor(R.color.gray_E5));
                // isZXS decides which adapter is read and which model type the item is cast to.
                if (isZXS) {
                    AreaModel areaModel = (AreaModel) areaPopupWindowAdapter.getItem(mAreaOrCitySelectedPosition);
                    mCallback.selectedWorkPlace(areaModel.getId(),areaModel.getName(),mAreaOrCitySelectedPosition);
                } else {
                    CityModel cityModel = (CityModel) cityPopupWindowAdapter.getItem(mAreaOrCitySelectedPosition);
                    mCallback.selectedWorkPlace(cityModel.getId(),cityModel.getName(),mAreaOrCitySelectedPosition);
                }
            }

            dismiss();

        }
    };

    /**
     * The window is focusable with a background, and 0x33000000 is black at about 20% alpha (0x33
     * = 51 of 255), dimming everything around the panel.
     */
    private void setPopup() {
        this.setContentView(myMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popup_window_animation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x33000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Touches that reach the root view: on ACTION_UP below popupLL's bottom or left or right
        // of it, the window closes; e.g. a panel ending at y 900 closes on a release at y 1200.
        // Returning true consumes every event reaching the root.
        myMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = popupLL.getBottom();
                int left = popupLL.getLeft();
                int right = popupLL.getRight();
                System.out.println("--popupLL.getBottom()--:" + popupLL.getBottom());
                int y = (int) event.getY();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height || x < left || x > right) {
                        System.out.println("---点击位置在列表下方--");
                        dismiss();                    }
                }
                return true;
            }
        });
    }

    /**
     * First call only: marks the preselected province and rebuilds the sub-list with the saved
     * sub-position as its highlight, scrolling to both. If the sub-position is -1 the
     * whole-province row is colored instead; with no province, the national row gets a white
     * background.
     */
    public void show(View parent) {

        if (myIsDirty) {
            myIsDirty = false;
            if (mProvinceSelectedPosition!=-1) {
                provincePopupWindowAdapter.setSelectItem(mProvinceSelectedPosition);
                provincePopupWindowAdapter.notifyDataSetInvalidated();
                lvProvince.setSelection(mProvinceSelectedPosition);
                if (mLocationUtils.mPList.get(mProvinceSelectedPosition).equals("重庆市")) {
                    isZXS = true;
                    areaPopupWindowAdapter = new AreaPopupWindowAdapter(myContext, CQAreaList,mAreaOrCitySelectedPosition);

                    lvArea.setAdapter(areaPopupWindowAdapter);
                } else if (mLocationUtils.ct.get(mProvinceSelectedPosition).get(0).equals("市辖区")) {
                    isZXS = true;
                    areaPopupWindowAdapter = new AreaPopupWindowAdapter(myContext, mLocationUtils.mProvinceList.get(mProvinceSelectedPosition).getCityList().get(0).getAreaModelList(), mAreaOrCitySelectedPosition);

                    lvArea.setAdapter(areaPopupWindowAdapter);
                } else {
                    isZXS = false;
                    cityPopupWindowAdapter = new CityPopupWindowAdapter(myContext, mLocationUtils.mProvinceList.get(mProvinceSelectedPosition).getCityList(),mAreaOrCitySelectedPosition);
                    lvArea.setAdapter(cityPopupWindowAdapter);
                }
                if (mAreaOrCitySelectedPosition != -1) {

                    lvArea.setSelection(mAreaOrCitySelectedPosition);
                }else {
                    tvAllCityOrArea.setTextColor(myContext.getResources().getColor(R.color.blue_1D));
                    vAllCityOrAreaLine.setBackgroundColor(myContext.getResources().getColor(R.color.blue_1D));
                }
            }else {
                tvNational.setBackgroundColor(myContext.getResources().getColor(R.color.white));                    }
        }
        // Goes through the override below, which resizes the window on newer platforms.
        showAsDropDown(parent);
    }

    /**
     * On API 24 and up, the height becomes the display height minus the anchor's bottom edge in
     * screen coordinates, so the window runs from the anchor down; e.g. 1920 - 300 = 1620 pixels.
     * Older versions keep MATCH_PARENT from setPopup.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if ( Build.VERSION.SDK_INT >= 24 ){
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            this.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
