/*
 * Collects a written reason from the user and sends it, with the coordinates, distance and address
 * passed in, as a check-in request with stat 2. newInstance stores those values in the arguments,
 * onCreate copies them into fields, and onCreateView binds the views and attaches the fragment
 * itself as the text watcher. The watcher turns the submit button on only once the reason has at
 * least five characters. onClick rejects an empty reason and otherwise calls submitCheckIn, whose
 * success path posts a refresh notification and closes the screen.
 */
package com.jalnezo.trainee.CheckIn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;

public class AddressIsNotFragment extends BaseFragment implements TextWatcher
{

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.et_content)
    EditText                  etContent;
    @Bind(R.id.bt_submit)
    Button                    btSubmit;
    @Bind(R.id.titlebar_left)
    ImageView   ivTitleBarLeft;
    @Bind(R.id.titlebar_title)
    TextView    tvTitle;
    /**
     * Filled from the arguments in onCreate and sent unchanged by submitCheckIn.
     */
    private double mLongitude;
    private double mLatitude;
    private float mDistance;
    private String mAddress;

    /**
     * The boxed longitude and latitude are unboxed by putDouble, so passing null throws a
     * NullPointerException here.
     */
    public static AddressIsNotFragment newInstance(Double longitude,Double latitude, float distance,String address)
    {
        AddressIsNotFragment addressIsNotFragment=new AddressIsNotFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble("longitude", longitude);
        bundle.putDouble("latitude", latitude);
        bundle.putFloat("distance", distance);
        bundle.putString("address", address);
        addressIsNotFragment.setArguments(bundle);
        return addressIsNotFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // The keys must match those written by newInstance, so the fragment has to be created
        // through newInstance to have arguments to read.
        mLatitude = getArguments().getDouble("latitude");
        mLongitude = getArguments().getDouble("longitude");
        mDistance = getArguments().getFloat("distance");
        mAddress = getArguments().getString("address");

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_address_is_not, container, false);
        // Binding must come before initTitleBar and initView, because both use the bound fields.
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar()
    {
        tvTitle.setText(R.string.address_is_not_cause);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView()
    {
        // Of the three watcher callbacks only onTextChanged does any work.
        etContent.addTextChangedListener(this);
    }

    @OnClick({R.id.titlebar_left, R.id.bt_submit})
    public void onClick(View view)
    {
        // Both the back icon and the submit button route here, so the view is matched against the
        // bound fields.
        if (view.equals(ivTitleBarLeft))
    {
        popFragment();
    }else if(view.equals(btSubmit)){
        String etContentText = etContent.getText().toString();
        // An empty reason shows an error toast and sends nothing.
        if (TextUtils.isEmpty(etContentText))
        {
            Util.showToast(getActivity(), "请填写原因", R.mipmap.icon_toast_error);
            return;
        }
        // The student id comes from the shared login singleton, and 2 is passed as the stat value.
        String studentId = LoginAccountInfo.getInstance().userId;
        submitCheckIn(studentId,mLongitude,mLatitude,2,mDistance,mAddress,etContentText);
    }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // The length is that of the whole text after the change: typing the fifth character of
        // "abcde" gives 5 and turns the button blue and clickable, while deleting back to 4 grays
        // it and makes it unclickable again.
        if (s.length() >= 5)
        {
            btSubmit.setClickable(true);
            btSubmit.setBackgroundResource(R.drawable.button_blue_normal_bg);

        }
        else
        {
            btSubmit.setClickable(false);
            btSubmit.setBackgroundResource(R.drawable.button_unclickable_round_corner_gray_bg);
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    /**
     * Every value is sent as a string parameter of a GET request; a longitude of 116.4 becomes
     * "116.4", and because the address goes through String.valueOf, a null address is sent as the
     * text "null".
     */
    private void submitCheckIn(String studentId, Double longitude, Double latitude, int stat, float distance, String address,String reasn)
    {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.checkin.example:8080/fieldwork/api/student/checkin/add";

        task.addFilter(this.refreshIndicator);
        task.request.params.put("student_id", studentId);
        task.request.params.put("lng", String.valueOf(longitude));
        task.request.params.put("lat", String.valueOf(latitude));
        task.request.params.put("stat", String.valueOf(stat));
        task.request.params.put("distance",String.valueOf(distance));
        task.request.params.put("addr",String.valueOf(address));
        task.request.params.put("reason",reasn);

        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener()
        {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task)
            {
                // Only a succeeded task is handled, so any other status shows nothing to the user.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded)
                {
                    HttpResult result = (HttpResult) task.result;
                    // On a zero code the REFRESH_CHECK_IN_STATUS notification lets listeners
                    // elsewhere reload, and this fragment is popped before the toast is shown.
                    if (result.code == 0)
                    {
                        HANotificationCenter.getInstance().postNotification("REFRESH_CHECK_IN_STATUS", "");
                        popFragment();
                        Util.showToast(getActivity(),"签到成功", R.mipmap.icon_toast_right);
                    }
                    else
                    {
                        // A non-zero code shows the server's message as an error toast and keeps
                        // the screen open for another attempt.
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }

                }
            }
        });
    }
}
