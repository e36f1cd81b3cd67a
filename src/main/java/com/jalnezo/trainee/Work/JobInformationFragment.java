/*
 * Shows a form where a student enters employment details, and posts them to a server. onCreate
 * reads the type and entry-point arguments and loads the option lists from the utility classes.
 * onCreateView inflates and binds the layout, so onCreate has to run first because the pickers
 * read those lists. Tapping a selector opens an OptionsPickerView whose callback stores the chosen
 * id in a field and shows the label. Submit runs checkRequestData, which stops at the first
 * missing or malformed value; otherwise submit sends a POST and, on success, either notifies the
 * work list and returns to the root or clears the back stack.
 */
package com.jalnezo.trainee.Work;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.ItmModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.CompanySizeUtils;
import com.jalnezo.trainee.Utils.CompanyTypeUtils;
import com.jalnezo.trainee.Utils.LocationUtils;
import com.jalnezo.trainee.Utils.PayUtils;
import com.jalnezo.trainee.Utils.WorkIndustryUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;
import com.midera.HAUtil.HAStringUtil;

import java.util.ArrayList;

/**
 * The bound view fields are filled by ButterKnife.bind in onCreateView and are null before that
 * call and after unbinding.
 */
public class JobInformationFragment extends BaseFragment {

    /* UI */
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.et_company_name)
    EditText etCompanyName;
    @Bind(R.id.et_company_code)
    EditText etCompanyCode;
    @Bind(R.id.tv_company_location)
    TextView tvCompanyLocation;
    @Bind(R.id.et_company_address)
    EditText etCompanyAddress;
    @Bind(R.id.et_company_contact)
    EditText etCompanyContact;
    @Bind(R.id.et_company_contact_phone)
    EditText etCompanyContactPhone;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.et_work)
    EditText etWork;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_company_type)
    TextView tvCompanyType;
    @Bind(R.id.tv_company_scale)
    TextView tvCompanyScale;
    @Bind(R.id.bt_submit)
    Button btSubmit;

    /**
     * A new picker is built on every tap, so these fields hold only the most recently opened
     * picker of each kind.
     */
    private OptionsPickerView mLocationOptionsPopupWindow;
    private OptionsPickerView mIndustryOptionsPopupWindow;
    private OptionsPickerView mPayOptionsPopupWindow;
    private OptionsPickerView mCompanyTypePopupWindow;
    private OptionsPickerView mCompanyNumberPopupWindow;

    private LocationUtils mLocationUtils;
    /**
     * Three parallel lists drive the linked location picker: index i of the province list matches
     * ct.get(i) (its cities) and pcd.get(i) (one district list per city). onCreate replaces these
     * empty lists with LocationUtils' own lists.
     */
    private ArrayList<String> mProvinceList = new ArrayList<String>();
    private ArrayList<ArrayList<String>> ct = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> pcd = new ArrayList<ArrayList<ArrayList<String>>>();

    private WorkIndustryUtils mWorkIndustryUtils;

    private PayUtils mPayUtils;

    private CompanyTypeUtils mCompanyTypeUtils;
    private ArrayList<String> mCompanyTypeList = new ArrayList<String>();

    private CompanySizeUtils mCompanySizeUtils;
    private ArrayList<String> mCompanyNumberList = new ArrayList<String>();

    /**
     * These display names are used only to build the location label; the submitted value is
     * mAreaId.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;

    /**
     * Every selected id starts empty, and an empty value tells checkRequestData that the matching
     * picker has not been used yet.
     */
    private String mAreaId="";
    private String mIndustryId="";
    private String mPayId="";
    private String mCompanyTypeId="";

    /**
     * Both bounds are set together from the same picker index, and submission needs both to be
     * non-empty.
     */
    private String mEmployeeUp="";
    private String mEmployeeLow="";

    /**
     * Copied from the arguments; mType is stored on the item posted after a successful submit, and
     * mFromEnter chooses how the fragment leaves afterward.
     */
    private int mType=0;
    private int mFromEnter=0;

    /**
     * Instances should come from here, since onCreate reads both values from the arguments and
     * would fail if none had been set.
     */
    public static JobInformationFragment newInstance(int type,int fromEnter) {
        JobInformationFragment fragment = new JobInformationFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        args.putInt("from_enter",fromEnter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mType=getArguments().getInt("type");
        mFromEnter=getArguments().getInt("from_enter");

        mLocationUtils=new LocationUtils(getActivity());

        mWorkIndustryUtils =new WorkIndustryUtils(getActivity());

        mPayUtils=new PayUtils(getActivity());

        // These assign references, not copies, so the picker and the id lookups in the callbacks
        // index the same lists that LocationUtils built.
        mProvinceList=mLocationUtils.mPList;
        ct=mLocationUtils.ct;
        pcd=mLocationUtils.pcd;

        mCompanyTypeUtils=new CompanyTypeUtils(getActivity());
        mCompanyTypeList=mCompanyTypeUtils.companyTypeNameList;

        mCompanySizeUtils=new CompanySizeUtils(getActivity());
        mCompanyNumberList=mCompanySizeUtils.companySizeNameList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, and binding must happen
        // before initTitleView, which writes to the bound title fields.
        View view = inflater.inflate(R.layout.fragment_job_information, container, false);
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.job_information);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {

    }

    /**
     * One handler serves all seven clickable views; it tells them apart by comparing the clicked
     * view with the bound fields.
     */
    @OnClick({R.id.titlebar_left,R.id.tv_company_location,R.id.tv_industry,R.id.tv_pay,R.id.tv_company_type,R.id.tv_company_scale,R.id.bt_submit})
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)){
            popFragment();
        }else if (view.equals(tvCompanyLocation)){
            mLocationOptionsPopupWindow = new OptionsPickerView<>(getActivity());
            // The true flag links the three wheels, so the city and district wheels follow the
            // chosen province and city, matching the nested list layout.
            mLocationOptionsPopupWindow.setPicker(mProvinceList, ct, pcd, true);
            mLocationOptionsPopupWindow.setCyclic(false);
            mLocationOptionsPopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The three indices select along the same path in the name lists and in
                    // LocationUtils.mProvinceList, so the id read below belongs to the name that
                    // is shown.
                    mProvince = mProvinceList.get(options1);
                    mCity = ct.get(options1).get(option2);
                    
                    // cities without districts use the city id as the area id
                    if (pcd.get(options1).get(option2).size() > 0) {
                        mDistrict = pcd.get(options1).get(option2).get(options3);
                        mAreaId=mLocationUtils.mProvinceList.get(options1).getCityList().get(option2).getAreaModelList().get(options3).getId();
                    }else{
                        mDistrict = "";
                        mAreaId=mLocationUtils.mProvinceList.get(options1).getCityList().get(option2).getId();
                    }

                    // When the province and city names are equal the city is left out; for
                    // example, province "A", city "A" and district "B" show "AB" instead of "AAB".
                    // If there are no districts, mDistrict is empty and adds nothing.
                    if (mProvince.equals(mCity)){
                        tvCompanyLocation.setText(mProvince + mDistrict);
                    } else {
                        tvCompanyLocation.setText(mProvince + mCity + mDistrict);
                    }


                }
            });
            mLocationOptionsPopupWindow.show();
        }else if (view.equals(tvIndustry)){
            mIndustryOptionsPopupWindow = new OptionsPickerView<>(getActivity());
            mIndustryOptionsPopupWindow.setPicker(mWorkIndustryUtils.industryNameList);
            mIndustryOptionsPopupWindow.setCyclic(false);
            mIndustryOptionsPopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The industry id is read from the id list at the same index as the chosen
                    // name, so both lists must stay the same length and order.
                    mIndustryId=String.valueOf(mWorkIndustryUtils.industryIdList.get(options1));
                    tvIndustry.setText(mWorkIndustryUtils.industryNameList().get(options1));
                }
            });
            mIndustryOptionsPopupWindow.show();
        }else if (view.equals(tvPay)){
            mPayOptionsPopupWindow=new OptionsPickerView<String>(getActivity());
            mPayOptionsPopupWindow.setPicker(mPayUtils.payList);
            mPayOptionsPopupWindow.setCyclic(false);
            mPayOptionsPopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The pay id comes from PayUtils by the same index used for the shown label.
                    mPayId=mPayUtils.getIdByIndex(options1);
                    tvPay.setText(mPayUtils.payList.get(options1));
                }
            });
            mPayOptionsPopupWindow.show();

        }else if (view.equals(tvCompanyType)){
            mCompanyTypePopupWindow=new OptionsPickerView<String>(getActivity());
            mCompanyTypePopupWindow.setPicker(mCompanyTypeList);
            mCompanyTypePopupWindow.setCyclic(false);
            mCompanyTypePopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The type id is derived from the index and not looked up: choosing the third
                    // entry (index 2) stores "100002".
                    mCompanyTypeId=String.valueOf(100000+options1);
                    tvCompanyType.setText(mCompanyTypeList.get(options1));
                }
            });
            mCompanyTypePopupWindow.show();
        }else if (view.equals(tvCompanyScale)){
            mCompanyNumberPopupWindow=new OptionsPickerView<String>(getActivity());
            mCompanyNumberPopupWindow.setPicker(mCompanyNumberList);
            mCompanyNumberPopupWindow.setCyclic(false);
            mCompanyNumberPopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Both bounds come from one index, so they always describe the same size range
                    // as the label shown.
                    mEmployeeLow=mCompanySizeUtils.indexByLowSize(options1);
                    mEmployeeUp=mCompanySizeUtils.indexByUpSize(options1);
                    tvCompanyScale.setText(mCompanyNumberList.get(options1));
                }
            });
            mCompanyNumberPopupWindow.show();
        }else if (view.equals(btSubmit)){

            // Submission only goes through validation; submit itself is never called without it.
            checkRequestData();
        }
    }

    /**
     * Text fields are trimmed first, so input made only of spaces counts as empty. The checks run
     * in a fixed order and each one returns after its toast, so the user sees one message per tap
     * and submit runs only when every check passes.
     */
    private void checkRequestData(){
        String companyName= etCompanyName.getText().toString().trim();
        String companyCode=etCompanyCode.getText().toString().trim();

        String companyAddress=etCompanyAddress.getText().toString().trim();
        String companyContact=etCompanyContact.getText().toString().trim();
        String companyContactPhone=etCompanyContactPhone.getText().toString().trim();
        String companyWork=etWork.getText().toString().trim();

        if (TextUtils.isEmpty(companyName)){
            Util.showToast(getActivity(),"请输入就业单位名称",R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(mIndustryId)){
            Util.showToast(getActivity(),"请选择所属行业",R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(mCompanyTypeId)){
            Util.showToast(getActivity(),"请选择公司类型",R.mipmap.icon_toast_error);
            return;
        }

        if (TextUtils.isEmpty(companyCode)){
            Util.showToast(getActivity(), "请输入统一社会信用代码", R.mipmap.icon_toast_error);
            return;
        } else if (companyCode.length() != 18) {
            Util.showToast(getActivity(), "请输入正确统一社会信用代码", R.mipmap.icon_toast_error);
            return;
        }

        // Either bound missing counts as no size chosen, although the picker always sets both
        // together.
        if (TextUtils.isEmpty(mEmployeeLow)||TextUtils.isEmpty(mEmployeeUp)){
            Util.showToast(getActivity(), "请选择公司规模", R.mipmap.icon_toast_error);
            return;
        }

        if (TextUtils.isEmpty(mAreaId)) {
            Util.showToast(getActivity(), "请选择单位地址", R.mipmap.icon_toast_error);
            return;
        }

        if (TextUtils.isEmpty(companyAddress)) {
            Util.showToast(getActivity(), "请输入单位具体地址", R.mipmap.icon_toast_error);
            return;
        }

        if (TextUtils.isEmpty(companyWork)) {
            Util.showToast(getActivity(), "请输入具体工作岗位", R.mipmap.icon_toast_error);
            return;
        }

        if (TextUtils.isEmpty(mPayId)){
            Util.showToast(getActivity(), "请选择就业薪资", R.mipmap.icon_toast_error);
            return;
        }

        if (TextUtils.isEmpty(companyContact)) {
            Util.showToast(getActivity(), "请输入单位联系人", R.mipmap.icon_toast_error);
            return;
        }

        // The phone is first checked for presence and then for format with
        // HAStringUtil.isTelephone, so each case shows a different message.
        if (TextUtils.isEmpty(companyContactPhone)){
            Util.showToast(getActivity(), "请输入单位联系电话", R.mipmap.icon_toast_error);
            return;
        }else if (!HAStringUtil.isTelephone(companyContactPhone)){
            Util.showToast(getActivity(), "请输入正确单位联系电话", R.mipmap.icon_toast_error);
            return;
        }

        // The picker ids are passed alongside the trimmed text; the argument order must match
        // submit's parameter list, because all of them are Strings and a swap would not fail to
        // compile.
        submit(companyName,companyCode,mAreaId,companyAddress,companyContact,companyContactPhone,mIndustryId,companyWork,mPayId,mCompanyTypeId,mEmployeeLow,mEmployeeUp);
    }

    /**
     * Each parameter maps to one request field named in the puts below.
     */
    private void submit(String companyName,String companyCode,String areaId,String addr,String linkman,String linkPhone,String tradeId,String position,String payMent,String etypeId,String employeeLow,String employeeUp){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);

        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/itm/employinfo";
        task.request.params.put("name", companyName);
        task.request.params.put("code", companyCode);
        task.request.params.put("area_id", areaId);
        task.request.params.put("etype_id",etypeId);
        task.request.params.put("employee_low",employeeLow);
        task.request.params.put("employee_up",employeeUp);
        task.request.params.put("addr",addr);
        task.request.params.put("linkman",linkman);
        task.request.params.put("linkphone",linkPhone);
        task.request.params.put("trade_id",tradeId);
        task.request.params.put("position",position);
        task.request.params.put("payment",payMent);
        // The request is sent as a POST with the form fields as parameters.
        task.request.method = HAHttpTask.HttpMethodPost;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // This listener acts only when the task status is succeeded and does nothing for
                // other statuses; within a success, result.code 0 means accepted and any other
                // code shows the server's message.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        Util.showToast(getActivity(), "提交成功", R.mipmap.icon_toast_right);
                        // update list
                        int itmId=result.data.optInt("itm_id");
                        // The item carries the new record's itm_id and this form's type, so
                        // listeners of the notification can tell which entry to refresh.
                        ItmModelItem modelItem=new ItmModelItem();
                        modelItem.type=mType;
                        modelItem.id=itmId;

                        // From the default entry (0) the work list is told to refresh and the
                        // fragment returns to the root; from any other entry the whole back stack
                        // is popped instead and no notification is sent.
                        if (mFromEnter==0) {
                            HANotificationCenter.getInstance().postNotification("REFRESH_WORK_LIST_DATA", modelItem);
                            popToRootFragment();
                        }else {
                            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the
                            // activity's fragment back stack.
                            getActivity().getSupportFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }
}
