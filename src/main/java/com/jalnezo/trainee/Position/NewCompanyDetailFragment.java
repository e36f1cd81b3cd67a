/*
 * Shows one company's profile with its pictures and open positions. newInstance stores the company
 * and position ids as arguments, onCreate reads them back, and onCreateView binds the views, fills
 * the title bar and starts the detail request. On success, the request callback parses the
 * enterprise object into the header fields and the picture strip, and parses the job array into
 * the position list. Tapping a picture opens a full preview; tapping a position opens its detail,
 * or pops back for the position this page was opened with.
 */
package com.jalnezo.trainee.Position;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.CompanyDetailPictureAdapter;
import com.jalnezo.trainee.Adapter.CompanyDetailPositionListAdapter;
import com.jalnezo.trainee.CustomerViews.ExpandableTextView;
import com.jalnezo.trainee.CustomerViews.RecycleViewDivider;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.EnterPriseModelItem;
import com.jalnezo.trainee.Model.PositionModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.CompanyTypeUtils;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.jalnezo.trainee.Utils.LocationUtils;
import com.jalnezo.trainee.Utils.WorkIndustryUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewCompanyDetailFragment extends BaseFragment{

    /**
     * Request code for the picture preview activity that is launched from the picture strip.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;

    /**
     * These fields are package-private so the binder in this package can assign them; they are
     * null before the bind in onCreateView and after unbind.
     */
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_company_homepage)
    TextView tvCompanyHomepage;
    @Bind(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @Bind(R.id.tv_company_type)
    TextView tvCompanyType;
    @Bind(R.id.tv_company_industry)
    TextView tvCompanyIndustry;
    @Bind(R.id.tv_company_number)
    TextView tvCompanyNumber;
    @Bind(R.id.tv_company_code)
    TextView tvCompanyCode;
    @Bind(R.id.expand_text_view)
    ExpandableTextView expandableTextView;
    @Bind(R.id.expandable_text)
    TextView tvIntroduce;
    @Bind(R.id.rv_company_picture)
    RecyclerView rvCompanyPicture;
    @Bind(R.id.tv_picture_hint)
    TextView tvPictureHint;
    @Bind(R.id.rv_position_list)
    RecyclerView rvPositionList;

    /**
     * Both ids are replaced in onCreate by the arguments set in newInstance; mPositionId marks the
     * position whose tap closes this page instead of opening a new one.
     */
    private String mCompanyId = "";
    private String mPositionId = "";// 职位id

    /**
     * Filled from the response's job array and handed to the position adapter.
     */
    private List<PositionModelItem> mPositionModelItemList = new ArrayList<>();

    /**
     * Stays empty until a response carries a non-empty homepage; while it is empty, taps on the
     * homepage text do nothing.
     */
    private String mHomePageUrl = ""; // 企业官网链接

    public static NewCompanyDetailFragment newInstance(String company_id, String position_id){

        // The ids travel in the arguments Bundle rather than in fields, so the framework can
        // restore them when it recreates the fragment.
        NewCompanyDetailFragment newCompanyDetailFragment = new NewCompanyDetailFragment();
        Bundle args = new Bundle();
        args.putString("company_id", company_id);
        args.putString("position_id", position_id);
        newCompanyDetailFragment.setArguments(args);

        return newCompanyDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompanyId = getArguments().getString("company_id");
        mPositionId = getArguments().getString("position_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_new_company_detail, container, false);

        // Binding must come before initTitleBar and initView, since both use bound fields.
        ButterKnife.bind(this, view);

        initTitleBar();
        initView();

        return view;
    }

    private void initTitleBar() {
        tvTitle.setText("公司详情");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // The layout managers are set on the RecyclerViews below; the adapters are set later, in
        // the request's callback.
        companyDetail(mCompanyId);// 公司详情

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Pictures scroll horizontally with a white divider between them, while positions are
        // listed vertically.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCompanyPicture.setLayoutManager(linearLayoutManager);
        rvCompanyPicture.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 30, ContextCompat.getColor(getActivity(), R.color.white)));

        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity());
        verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPositionList.setLayoutManager(verticalLayoutManager);
    }

    @OnClick({R.id.titlebar_left, R.id.tv_company_homepage})
    public void onClick(View view) {
        // The clicked view is compared with the bound fields, so only the two ids listed in
        // @OnClick are handled.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();

        } else if (view.equals(tvCompanyHomepage)) {// 企业官网
            if (!TextUtils.isEmpty(mHomePageUrl)) {
                try {
                    Uri uri;
                    if (mHomePageUrl.contains("http://") || mHomePageUrl.contains("https://")) {
                        uri = Uri.parse(mHomePageUrl);
                    } else {
                        uri = Uri.parse("http://" + mHomePageUrl);
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(uri);
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void companyDetail(String enterprise_id) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);

        task.request.url = "http://api.internship-app.example:8080/fieldwork/api/student/enterprise/get";
        task.request.params.put("enterprise_id", enterprise_id);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {

                // Only a succeeded task is handled, and any other status ends silently. Within it,
                // code 0 takes the data path, and any other code shows the server's message as an
                // error toast.
                if(task.status == HAHttpTask.HttpTaskStatusSucceeded){
                    HttpResult result = (HttpResult)task.result;
                    if(result.code == 0){
                        JSONObject dataObject = result.data.optJSONObject("enterprise");
                        EnterPriseModelItem enterPriseModelItem = new EnterPriseModelItem();
                        // parseJson receives whatever optJSONObject returned, which is null when
                        // the data holds no enterprise object.
                        enterPriseModelItem.parseJson(dataObject);

                        updateUI(enterPriseModelItem);

                        JSONArray positionArray = result.data.optJSONArray("job");
                        // A missing or empty job array skips the clear, so the list keeps any
                        // entries from an earlier response.
                        if(positionArray != null && positionArray.length() > 0){
                            mPositionModelItemList.clear();
                            for(int i = 0; i < positionArray.length(); i++){
                                JSONObject data = positionArray.optJSONObject(i);
                                PositionModelItem positionModelItem = new PositionModelItem();
                                positionModelItem.parseJson(data);

                                mPositionModelItemList.add(positionModelItem);
                            }
                        }
                        // This runs on every code-0 response, even when no jobs came back, so the
                        // position RecyclerView always gets an adapter there; on a first load with
                        // no jobs, that adapter is empty.
                        updatePositionList(mPositionModelItemList);

                    }else{
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }

                }
            }
        });
    }

    private void updateUI(EnterPriseModelItem itemModel){

        ImageLoaderUtils.loadCompanyLogo(itemModel.logo, ivCompanyLogo);
        tvCompanyName.setText(itemModel.name);
        if (!TextUtils.isEmpty(itemModel.homePageUrl)) {
            mHomePageUrl = itemModel.homePageUrl;
            tvCompanyHomepage.setText(itemModel.homePageUrl);
        }

        // A trade id of 0 means no industry, and the industry text is left as the layout sets it.
        if(Integer.valueOf(itemModel.tradeId) != 0) {
            WorkIndustryUtils workIndustryUtils = new WorkIndustryUtils(getActivity());
            tvCompanyIndustry.setText(workIndustryUtils.getIndustryNameById(Integer.valueOf(itemModel.tradeId)));
        }
        // When both bounds are 0, the not-uploaded placeholder is shown; otherwise the range is
        // printed with a people suffix, so bounds of 50 and 200 give "50-200人".
        if (Integer.valueOf(itemModel.employeeLow) == 0 && Integer.valueOf(itemModel.employeeUp) == 0) {
            tvCompanyNumber.setText("公司未上传");
        } else {
            String companyNumber = itemModel.employeeLow + "-" + itemModel.employeeUp;
            tvCompanyNumber.setText(companyNumber+"人");
        }
        // The placeholder appears only when the area id and the address text are both missing;
        // otherwise the area name looked up by id is put in front of the address text.
        if(itemModel.areaId == 0 && TextUtils.isEmpty(itemModel.companyAddress)){
            tvCompanyAddress.setText("公司未上传");
        }else{
            LocationUtils locationUtils = new LocationUtils(getActivity());
            tvCompanyAddress.setText(locationUtils.getLocationByAreaId(itemModel.areaId)+itemModel.companyAddress);
        }

        CompanyTypeUtils typeUtils = new CompanyTypeUtils(getActivity());
        // The company type is always looked up and set, with no placeholder branch.
        tvCompanyType.setText(typeUtils.getCompanyTypeNameById(itemModel.companyType));
        // An empty code leaves whatever the text view already shows.
        if (!TextUtils.isEmpty(itemModel.companyCode)) {
            tvCompanyCode.setText(itemModel.companyCode);
        }

        // The colour is applied to the bound inner text view while the text goes through the
        // expandable view: gray_88 for a real introduction, gray_44 for the placeholder.
        if(!TextUtils.isEmpty(itemModel.introduction)){
            tvIntroduce.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_88));
            expandableTextView.setText(itemModel.introduction);
        }else{
            tvIntroduce.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_44));
            expandableTextView.setText("公司未上传");
        }

        updateCompanyPicture(itemModel);
    }

    /**
     * 更新公司宣传图
     */
    private void updateCompanyPicture(EnterPriseModelItem itemModel) {

        // The list is final so the click listener can capture it. The five leaflet fields are
        // added in order and empty ones are skipped; for example, if only leaflet1 and leaflet3
        // are set, there are two entries and index 1 is leaflet3.
        final ArrayList<String> urlList = new ArrayList<>();
        if (!TextUtils.isEmpty(itemModel.leaflet1)) {
            urlList.add(itemModel.leaflet1);
        }
        if (!TextUtils.isEmpty(itemModel.leaflet2)) {
            urlList.add(itemModel.leaflet2);
        }
        if (!TextUtils.isEmpty(itemModel.leaflet3)) {
            urlList.add(itemModel.leaflet3);
        }
        if (!TextUtils.isEmpty(itemModel.leaflet4)) {
            urlList.add(itemModel.leaflet4);
        }
        if (!TextUtils.isEmpty(itemModel.leaflet5)) {
            urlList.add(itemModel.leaflet5);
        }

        // With no pictures, the strip is hidden and the hint text takes its place.
        if(urlList.size() > 0){
            rvCompanyPicture.setVisibility(View.VISIBLE);
            tvPictureHint.setVisibility(View.GONE);

            CompanyDetailPictureAdapter companyDetailPictureAdapter = new CompanyDetailPictureAdapter(getActivity(), urlList);
            rvCompanyPicture.setAdapter(companyDetailPictureAdapter);

            companyDetailPictureAdapter.setOnRecyclerViewItemClickListener(new BaseRecyclerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // 图片预览
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
                    // The clicked adapter position indexes the same urlList that is handed to the
                    // preview, so the preview opens on the tapped picture.
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(urlList);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            });

        }else{
            rvCompanyPicture.setVisibility(View.GONE);
            tvPictureHint.setVisibility(View.VISIBLE);
        }
    }

    public void updatePositionList(List<PositionModelItem> mPositionList) {

        // A new adapter is built on every call; it is final so the click listener can read from
        // it.
        final CompanyDetailPositionListAdapter companyDetailPositionListAdapter
                = new CompanyDetailPositionListAdapter(getActivity(), mPositionList);
        rvPositionList.setAdapter(companyDetailPositionListAdapter);

        companyDetailPositionListAdapter.setOnRecyclerViewItemClickListener(new BaseRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The entry is looked up in the adapter's own list at the clicked position, and a
                // null entry is ignored.
                PositionModelItem positionModelItem = companyDetailPositionListAdapter.getmList().get(position);
                if (positionModelItem != null) {
                    if (mPositionId.equals(positionModelItem.id)) {
                        // 点击已被选中的职位，直接关闭当前页面
                        popFragment();
                    } else {
                        // Any other position opens its detail page, passing the item's id and
                        // source.
                        pushFragment(PositionDetailFragment.newInstance(positionModelItem.id, positionModelItem.source));
                    }
                }

            }
        });

    }

}
