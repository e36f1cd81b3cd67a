/*
 * Lets a student fill in and submit their internship company. Location, industry and pay are
 * chosen from wheel pickers whose callbacks store ids in mAreaId, mTradeId and mPayId. Name,
 * address and job title come from text fields, and the manager name and phone from the logged-in
 * account. On submit, checkRequestData validates these in a fixed order before saveCompanyInfo
 * sends them. A success reply is copied into the LoginAccountInfo singleton and saved, a refresh
 * notification is posted, and the fragment is popped. onPause dismisses any picker still open.
 */
package com.jalnezo.trainee.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.LocationUtils;
import com.jalnezo.trainee.Utils.PayUtils;
import com.jalnezo.trainee.Utils.WorkIndustryUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;

import java.util.ArrayList;

public class MineEditCompanyFragment extends BaseFragment {

    /**
     * Package-private so the generated ViewBinder can assign these fields; they are null until
     * onCreateView binds them.
     */
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.rl_tutor_info)
    RelativeLayout rlTutorInfo;
    @Bind(R.id.rl_location)
    RelativeLayout rlLocation;
    @Bind(R.id.et_company_name)
    EditText etCompanyName;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.et_company_address)
    EditText etCompanyAddres;
    @Bind(R.id.tv_work)
    TextView tvWork;
    @Bind(R.id.et_work)
    EditText etWork;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    /**
     * Kept as fields only so onPause can dismiss them; each click builds a fresh picker and
     * overwrites the previous one.
     */
    private OptionsPickerView optionsPopupWindow;
    private OptionsPickerView workIndustryOptionsPopupWindow;
    private OptionsPickerView payOptionsPopupWindow;

    private WorkIndustryUtils mWorkIndustryUtils;
    private LocationUtils mLocationUtils;
    private PayUtils mPayUtils;
    /**
     * Replaced in onCreate by LocationUtils' lists. They are indexed in parallel:
     * mProvinceList[p], ct[p][c] and pcd[p][c][d] line up with mLocationUtils.mProvinceList, its
     * city list and its area list.
     */
    private ArrayList<String> mProvinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> ct = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> pcd = new ArrayList<>();

    private String mProvince;
    private String mCity;
    private String mDistrict;

    /**
     * An empty string means "not chosen yet"; checkRequestData rejects an empty id. Each id is set
     * only by its picker callback.
     */
    private String mAreaId = "";
    private String mTradeId = "";
    private String mPayId = "";
    /**
     * Never edited on this screen; snapshotted from the account in onCreate and sent unchanged.
     */
    private String mManagerName;
    private String mManagerPhone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an attached activity, so the picker data is ready before any view can be clicked.
        mWorkIndustryUtils = new WorkIndustryUtils(getActivity());
        mLocationUtils = new LocationUtils(getActivity());
        mPayUtils = new PayUtils(getActivity());
        // Assigns LocationUtils' own list references, so the picker and the callback below read
        // the same lists.
        mProvinceList = mLocationUtils.mPList;
        ct = mLocationUtils.ct;
        pcd = mLocationUtils.pcd;
        mManagerName = LoginAccountInfo.getInstance().companyManagerName;
        mManagerPhone = LoginAccountInfo.getInstance().companyManagerPhone;
    }

    public static MineEditCompanyFragment newInstance() {
        MineEditCompanyFragment fragment = new MineEditCompanyFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initTitleBar, which uses tvTitle and ivTitleBarLeft.
        View contentView = inflater.inflate(R.layout.fragment_mine_edit_company, container, false);
        ButterKnife.bind(this, contentView);
        initTitleBar();
        return contentView;
    }

    private void initTitleBar(){
        tvTitle.setText(R.string.internship_company);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    /**
     * One handler for all five clickable views, told apart by comparing with the bound fields.
     */
    @OnClick({R.id.tv_work, R.id.rl_location, R.id.bt_submit, R.id.tv_pay, R.id.titlebar_left})
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(rlLocation)) {
            optionsPopupWindow = new OptionsPickerView(getActivity());
            // The nested lists give the columns province, city and district.
            optionsPopupWindow.setPicker(mProvinceList, ct, pcd, true);
            optionsPopupWindow.setCyclic(false);
            optionsPopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int pisition, int position1, int position2) {
                    mProvince = mProvinceList.get(pisition);
                    mCity = ct.get(pisition).get(position1);
                    // A city with no districts has an empty district list. In that case no
                    // district name is shown and the city's own id becomes the area id, so mAreaId
                    // is set either way.
                    if (pcd.get(pisition).get(position1).size() > 0) {
                        mDistrict = pcd.get(pisition).get(position1).get(position2);
                        mAreaId = mLocationUtils.mProvinceList.get(pisition).getCityList().get(position1)
                                .getAreaModelList().get(position2).getId();
                    } else {
                        // City without districts: use the city's id as the area id
                        mDistrict = "";
                        mAreaId = mLocationUtils.mProvinceList.get(pisition).getCityList().get(position1)
                                .getId();
                    }

                    // When province and city share a name, the name is shown once. With province
                    // "X", city "X" and district "Y", the text is "XY" rather than "XXY".
                    if (mProvince.equals(mCity)) {
                        tvLocation.setText(mProvince + mDistrict);
                    } else {
                        tvLocation.setText(mProvince + mCity + mDistrict);
                    }
                }
            });
            optionsPopupWindow.show();
        } else if (view.equals(tvWork)) {
            workIndustryOptionsPopupWindow = new OptionsPickerView(getActivity());
            workIndustryOptionsPopupWindow.setPicker(mWorkIndustryUtils.industryNameList);
            workIndustryOptionsPopupWindow.setCyclic(false);
            workIndustryOptionsPopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int pisition, int position1, int position2) {
                    // The index is used in both industryIdList and the name list, so the two must
                    // be in the same order.
                    mTradeId = String.valueOf(mWorkIndustryUtils.industryIdList.get(pisition));
                    tvWork.setText(mWorkIndustryUtils.industryNameList().get(pisition));
                }
            });
            workIndustryOptionsPopupWindow.show();
        }  else if (view.equals(tvPay)) {
            payOptionsPopupWindow = new OptionsPickerView(getActivity());
            payOptionsPopupWindow.setPicker(mPayUtils.payList);
            payOptionsPopupWindow.setCyclic(false);
            payOptionsPopupWindow.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int pisition, int position1, int position2) {
                    // mPayId comes from getIdByIndex, while the label comes from payList at the
                    // same index.
                    mPayId = mPayUtils.getIdByIndex(pisition);
                    tvPay.setText(mPayUtils.payList.get(pisition));
                }
            });
            payOptionsPopupWindow.show();
        } else if (view.equals(btSubmit)) {
            checkRequestData();
        }
    }

    /**
     * Checks run in the order the form is laid out. The first empty value shows an error toast and
     * returns, so only one message appears per tap and no request is sent.
     */
    private void checkRequestData(){
        final String companyName = etCompanyName.getText().toString();
        final String companyAddress = etCompanyAddres.getText().toString();
        final String work = etWork.getText().toString();

        if (TextUtils.isEmpty(companyName)) {
            Util.showToast(getActivity(), "请输入公司名称", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(mAreaId)) {
            Util.showToast(getActivity(), "请选择公司所在地", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(companyAddress)) {
            Util.showToast(getActivity(), "请输入公司详细地址", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(mTradeId)) {
            Util.showToast(getActivity(), "请选择实习行业", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(work)) {
            Util.showToast(getActivity(), "请填写具体工作岗位", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(mPayId)) {
            Util.showToast(getActivity(), "请选择实习薪资", R.mipmap.icon_toast_error);
            return;
        }
        // These values are never typed on this screen; an empty one means the account had none
        // when onCreate ran.
        if (TextUtils.isEmpty(mManagerName)) {
            Util.showToast(getActivity(), "请填写企业指导教师姓名", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(mManagerPhone)) {
            Util.showToast(getActivity(), "请填写企业指导教师手机号", R.mipmap.icon_toast_error);
            return;
        }
        // Passes the current user's id from the account singleton as the student id.
        saveCompanyInfo(LoginAccountInfo.getInstance().userId, companyName, mManagerName, mManagerPhone,
                mAreaId, mTradeId, companyAddress, work, mPayId);
    }

    private void saveCompanyInfo(final String studentId, final String companyName, final String managerName,
                                 final String managerPhone, final String areaId, final String subtradeId,
                                 final String address, final String title, final String payment) {
        // The task is tied to this fragment, and refreshIndicator is added as a filter on it.
        final HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.trainee.example:8080/fieldwork/api/student/company/save";
        task.request.params.put("student_id", studentId);
        task.request.params.put("name", companyName);
        task.request.params.put("manager", managerName);
        task.request.params.put("phone", managerPhone);
        task.request.params.put("area_id", areaId);
        // trade_id takes mTradeId, the id from the industry picker.
        task.request.params.put("trade_id", subtradeId);// 二级行业
        task.request.params.put("addr", address);
        task.request.params.put("title", title);// 岗位
        task.request.params.put("payment", payment);
        // Every field goes as a request parameter on a GET.
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {

            @Override
            public void onHAHttpTaskCompleted(HAHttpTask taskFrom) {
                // Only a succeeded task is handled; any other status ends with no toast and no
                // state change.
                if (taskFrom.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) taskFrom.result;
                    if (result.code == 0) {
                        // company_id is parsed with Integer.valueOf, so it must be a decimal
                        // integer string. areaId, subtradeId and payment are parsed the same way
                        // below.
                        String companyIdText = result.data.optString("company_id");
                        LoginAccountInfo.getInstance().companyName = companyName;
                        LoginAccountInfo.getInstance().companyId = Integer.valueOf(companyIdText);
                        LoginAccountInfo.getInstance().companyManagerName = managerName;
                        LoginAccountInfo.getInstance().companyManagerPhone = managerPhone;
                        LoginAccountInfo.getInstance().areaId = Integer.valueOf(areaId);
                        LoginAccountInfo.getInstance().tradeId = Integer.valueOf(subtradeId);
                        LoginAccountInfo.getInstance().companyAddress = address;
                        LoginAccountInfo.getInstance().title = title;
                        LoginAccountInfo.getInstance().payment = Integer.valueOf(payment);
                        // Saved only after every field is set, so the stored account holds the
                        // full new company record.
                        LoginAccountInfo.getInstance().save();
                        // The company name travels with the notification to listeners of
                        // "REFRESH_STUDENT_INFO".
                        HANotificationCenter.getInstance().postNotification("REFRESH_STUDENT_INFO", companyName);
                        Util.showToast(getActivity(), "提交成功", R.mipmap.icon_toast_right);
                        // The toast is shown first, then the fragment leaves the back stack.
                        popFragment();
                    } else {
                        // A non-zero code shows the server's own message, and the form stays open
                        // for another try.
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * Each picker is dismissed so none stays on screen after the fragment pauses. The null checks
     * cover pickers never opened, since the fields are only set on the first click.
     */
    @Override
    public void onPause() {
        if (optionsPopupWindow != null) {
            optionsPopupWindow.dismiss();
        }
        if (workIndustryOptionsPopupWindow != null) {
            workIndustryOptionsPopupWindow.dismiss();
        }

        if (payOptionsPopupWindow != null) {
            payOptionsPopupWindow.dismiss();
        }
        super.onPause();
    }
}
