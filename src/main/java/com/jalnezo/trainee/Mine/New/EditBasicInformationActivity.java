/*
 * Lets a user edit the basic part of a micro resume (native place, work phone, email, height and
 * weight) and posts the changes to the resume update endpoint. onCreate binds the views, takes the
 * province and city lists from LocationUtils, reads the model passed in the intent extras and
 * pre-fills the form from it. The native-place row opens a two-column picker that stores the
 * chosen city id in mNativePlace. The save button runs checkSubmitData, which validates the form
 * and then calls submit. When the server returns code 0, the model is updated in place and handed
 * back to the caller with result code 100.
 */
package com.jalnezo.trainee.Mine.New;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.MicroResumeBasicInfoModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.LocationUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HAStringUtil;

import java.util.ArrayList;

public class EditBasicInformationActivity extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.ll_native_place)
    LinearLayout llNativePlace;
    @Bind(R.id.tv_native_place)
    TextView tvNativePlace;

    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_email)
    EditText etEmail;

    @Bind(R.id.et_height)
    EditText etHeight;
    @Bind(R.id.et_weight)
    EditText etWeight;

    @Bind(R.id.bt_save)
    Button btSave;

    /**
     * Supplies the picker's display lists and, through its own province list, the ids that stand
     * behind each picker index.
     */
    private LocationUtils mLocationUtils;

    private String mBirthday = "";
    /**
     * Area id of the chosen native place. 0 means nothing has been chosen yet, and checkSubmitData
     * refuses to save while it stays 0.
     */
    private int mNativePlace = 0;
    private String mPhoneNumber = "";
    private String mEmail = "";
    /**
     * As in the model, 0 stands for "not set", which is why initView leaves the height and weight
     * fields empty for it.
     */
    private int mHeight = 0;
    private int mWeight = 0;

    private MicroResumeBasicInfoModelItem mMicroResumeBasicInfoModelItem = null;

    /**
     * Replaced in onCreate by the lists held in mLocationUtils. mCityList is indexed first by
     * province and then by city within that province, matching the picker's two columns.
     */
    private ArrayList<String> mProvinceList=new ArrayList<>();
    private ArrayList<ArrayList<String>> mCityList=new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> mAreaList=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_basic_information);
        ButterKnife.bind(this);
        mLocationUtils = new LocationUtils(this);
        mProvinceList = mLocationUtils.mPList;
        mCityList = mLocationUtils.ct;

        // Extras may be absent. In that case the model stays null, the form starts empty, and a
        // successful save returns a null model in the result intent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mMicroResumeBasicInfoModelItem = (MicroResumeBasicInfoModelItem)bundle.getSerializable("micro_resume_basic_info_model");
        }
        initTitleView();
        initView();
    }

    private void initTitleView(){
        tvTitleBarTitle.setText("基本信息");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView(){
        if (mMicroResumeBasicInfoModelItem != null){
            if (mMicroResumeBasicInfoModelItem.hometown != 0){
                mNativePlace = mMicroResumeBasicInfoModelItem.hometown;
                LocationUtils locationUtils = new LocationUtils(this);
                tvNativePlace.setText(locationUtils.getLocationByAreaId(mMicroResumeBasicInfoModelItem.hometown));
            }

            // When the resume has no stored job phone, the logged-in account's phone is used
            // instead, so the field is pre-filled from the account.
            if (TextUtils.isEmpty(mMicroResumeBasicInfoModelItem.jobphone)){
                mPhoneNumber = LoginAccountInfo.getInstance().phone;
                etPhoneNumber.setText(LoginAccountInfo.getInstance().phone);
            }else {
                mPhoneNumber = mMicroResumeBasicInfoModelItem.jobphone;
                etPhoneNumber.setText(mMicroResumeBasicInfoModelItem.jobphone);
            }

            if (!TextUtils.isEmpty(mMicroResumeBasicInfoModelItem.email)){
                mEmail = mMicroResumeBasicInfoModelItem.email;
                etEmail.setText(mEmail);
            }

            if (mMicroResumeBasicInfoModelItem.height != 0){
                mHeight = mMicroResumeBasicInfoModelItem.height;
                etHeight.setText(String.valueOf(mHeight));
            }

            if (mMicroResumeBasicInfoModelItem.weight != 0){
                mWeight = mMicroResumeBasicInfoModelItem.weight;
                etWeight.setText(String.valueOf(mWeight));
            }
        }
    }

    @OnClick({R.id.titlebar_left, R.id.ll_native_place, R.id.bt_save})
    public void onClick(View view){
        if (view.equals(ivTitleBarLeft)){
            finish();
        } else if (view.equals(llNativePlace)){
            // A new picker is built on every tap, with province and city columns only. Cycling is
            // turned off so neither column wraps around.
            final OptionsPickerView pickerView = new OptionsPickerView(this);
            pickerView.setPicker(mProvinceList,mCityList,true);
            pickerView.setCyclic(false);
            pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 selects the province and option2 the city within it. For example,
                    // options1 = 0 and option2 = 2 stores the id of the third city of the first
                    // province and shows the first province name followed directly by that city's
                    // name. This relies on mLocationUtils.mProvinceList having the same order as
                    // mPList and ct.
                    mNativePlace = Integer.valueOf(mLocationUtils.mProvinceList.get(options1).getCityList().get(option2).getId());
                    tvNativePlace.setText(mProvinceList.get(options1)+mCityList.get(options1).get(option2));
                }
            });
            pickerView.show();
        } else if (view.equals(btSave)){
            checkSubmitData();
        }
    }

    /**
     * Native place and a well-formed phone number are required. Email is sent as typed, even if
     * empty. An empty height or weight is sent as "0": a blank weight field yields weight = "0",
     * which the success handler can still parse back into the model.
     */
    private void checkSubmitData(){
        if (mNativePlace == 0){
            Util.showToast(this,"请选择家庭籍贯",R.mipmap.icon_toast_error);
            return;
        }

        String phoneNumber = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)){
            Util.showToast(this,"请填写手机号码",R.mipmap.icon_toast_error);
            return;
        } else {
            if (!HAStringUtil.isPhone(phoneNumber)){
                Util.showToast(this,"请填写正确格式手机号码",R.mipmap.icon_toast_error);
                return;
            }
        }

        String email = etEmail.getText().toString().trim();
        String height = etHeight.getText().toString().trim();
        String weight = etWeight.getText().toString().trim();

        if (TextUtils.isEmpty(height)){
            height = "0";
        }

        if (TextUtils.isEmpty(weight)){
            weight = "0";
        }

        submit(String.valueOf(mNativePlace),phoneNumber,email,height,weight);
    }

    private void submit(final String hometown, final String phoneNumber, final String email, final String height, final String weight){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/resume/update";
        task.request.params.put("hometown",hometown);
        task.request.params.put("jobphone",phoneNumber);
        task.request.params.put("email",email);
        task.request.params.put("height",height);
        task.request.params.put("weight",weight);
        task.request.method = HAHttpTask.HttpMethodPost;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only a task that succeeded and returned server code 0 counts as saved. Any other
                // code shows the server's message and keeps the screen open so the user can try
                // again.
                if(task.status == HAHttpTask.HttpTaskStatusSucceeded){
                    HttpResult resp = (HttpResult)task.result;
                    if(resp.code == 0){
                        Util.showToast(EditBasicInformationActivity.this,"修改成功",R.mipmap.icon_toast_right);

                        // The passed-in model is edited in place so the caller gets the new values
                        // without reloading. Height and weight are parsed back from the same
                        // strings that were sent.
                        if (mMicroResumeBasicInfoModelItem != null) {
                            mMicroResumeBasicInfoModelItem.hometown = Integer.valueOf(hometown);
                            mMicroResumeBasicInfoModelItem.jobphone = phoneNumber;
                            mMicroResumeBasicInfoModelItem.email = email;
                            mMicroResumeBasicInfoModelItem.height = Integer.valueOf(height);
                            mMicroResumeBasicInfoModelItem.weight = Integer.valueOf(weight);
                        }

                        Intent intent = new Intent();
                        intent.putExtra("micro_resume_basic_info_model",mMicroResumeBasicInfoModelItem);
                        // Returns result code 100 with the model under the same extra key it
                        // arrived with.
                        setResult(100,intent);
                        finish();
                    }else{
                        Util.showToast(EditBasicInformationActivity.this,resp.message,R.mipmap.icon_toast_error);
                    }
                }else if(task.status != HAHttpTask.HttpTaskStatusFailed){

                }
            }
        });
    }
}
