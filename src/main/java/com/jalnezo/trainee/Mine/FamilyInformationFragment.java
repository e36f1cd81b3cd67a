/*
 * Shows the signed-in user's family contacts, home address and postcode, and lets the user text or
 * dial each contact. onCreate builds the contact list from the LoginAccountInfo singleton.
 * onCreateView binds the views and hands that list to FamilyInformationAdapter, which calls back
 * into sendSms or callPhone with the tapped item. On API 23 and above, those calls first ask
 * MPermissionUtils for permission, and the answer comes back through onRequestPermissionsResult
 * before the messaging or dialer screen opens.
 */
package com.jalnezo.trainee.Mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.trainee.Adapter.FamilyInformationAdapter;
import com.jalnezo.trainee.Model.FamilyInformationModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.MPermissionUtils;

import java.util.ArrayList;
import java.util.List;

// 我的家庭信息
public class FamilyInformationFragment extends BaseFragment implements FamilyInformationAdapter.Callback {


    /**
     * Set by the view binder during onCreateView, so it is null before binding and after
     * unbinding.
     */
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_postcode)
    TextView tvPostCode;


    /**
     * Rebuilt in every onCreateView. It shows the list below and reports taps through this
     * fragment's Callback methods.
     */
    private FamilyInformationAdapter mFamilyInformationAdapter;
    /**
     * Filled only in onCreate, so it holds zero, one or two contacts and does not follow later
     * changes to the account data.
     */
    private List<FamilyInformationModelItem> mFamilyInformationModelItemList;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The list must exist before onCreateView, which passes it straight to the adapter.
        mFamilyInformationModelItemList = new ArrayList<>();

        // 第一个直系亲属
        if(!TextUtils.isEmpty(LoginAccountInfo.getInstance().firstLink)){
            FamilyInformationModelItem familyInformationModelItem1 = new FamilyInformationModelItem();
            familyInformationModelItem1.setAvatar("");
            familyInformationModelItem1.setName(LoginAccountInfo.getInstance().firstLink);
            familyInformationModelItem1.setPhone(LoginAccountInfo.getInstance().firstNum);
            mFamilyInformationModelItemList.add(familyInformationModelItem1);
        }

        // 第二个直系亲属
        if(!TextUtils.isEmpty(LoginAccountInfo.getInstance().secondLink)) {
            FamilyInformationModelItem familyInformationModelItem2 = new FamilyInformationModelItem();
            familyInformationModelItem2.setAvatar("");
            familyInformationModelItem2.setName(LoginAccountInfo.getInstance().secondLink);
            familyInformationModelItem2.setPhone(LoginAccountInfo.getInstance().secondNum);
            mFamilyInformationModelItemList.add(familyInformationModelItem2);
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Takes no arguments; all displayed data is read from the account singleton in onCreate.
     */
    public static FamilyInformationFragment newInstance() {

        FamilyInformationFragment familyInformationFragment = new FamilyInformationFragment();
        return  familyInformationFragment;
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_information, container, false);
        // Binding has to happen before initTitleBar and initView, because both write to bound
        // fields.
        ButterKnife.bind(this,view);
        initTitleBar();
        initView();
        return view;
    }

    private void initView() {
        mFamilyInformationAdapter = new FamilyInformationAdapter(getActivity(),mFamilyInformationModelItemList,this);
        listView.setAdapter(mFamilyInformationAdapter);

        tvAddress.setText(LoginAccountInfo.getInstance().homeAddress);
        // String.valueOf turns the postcode into text. An int passed straight to setText would be
        // read as a string resource id instead.
        tvPostCode.setText(String.valueOf(LoginAccountInfo.getInstance().zipCode));

    }

    private void initTitleBar() {
        tvTitle.setText(R.string.family_information);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View view){
        // Only the back arrow is wired to this handler; the comparison ignores any other view.
        if(view.equals(ivTitleBarLeft)){
            popFragment();
        }
    }

    @Override
    public void sendSms(final FamilyInformationModelItem FIMI) {
        final String phonenum = FIMI.getPhone();
        if(!TextUtils.isEmpty(phonenum)){
            // Runtime permission prompts exist only from API 23. Below that, the intent starts at
            // once.
            if (Build.VERSION.SDK_INT >= 23) {
                MPermissionUtils.requestPermissionsResult(FamilyInformationFragment.this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.SEND_SMS}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+phonenum));
                                startActivity(intent);
                            }

                            @Override
                            public void onPermissionDenied() {
                                // On refusal only a tips dialog is shown, and no messaging screen
                                // opens.
                                MPermissionUtils.showTipsDialog(getActivity());
                            }
                        });
            }else {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+phonenum));
                startActivity(intent);
            }
        }


    }

    @Override
    public void callPhone(final FamilyInformationModelItem FIMI) {
        final String phonenum = FIMI.getPhone();
        if(!TextUtils.isEmpty(FIMI.getPhone())){
            if (Build.VERSION.SDK_INT >= 23) {
                MPermissionUtils.requestPermissionsResult(FamilyInformationFragment.this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.CALL_PHONE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + phonenum);
                                intent.setData(data);
                                startActivity(intent);
                            }

                            @Override
                            public void onPermissionDenied() {
                                // A refused CALL_PHONE permission shows the tips dialog and leaves
                                // the dialer closed.
                                MPermissionUtils.showTipsDialog(getActivity());
                            }
                        });
            }else {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phonenum);
                intent.setData(data);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system's answer to MPermissionUtils, which made the requests above, so
        // their granted or denied listener can run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
