/*
 * Shows a company description that is handed over in the fragment arguments under the key
 * company_describe.
 */
package com.jalnezo.trainee.Position;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.trainee.R;

/**
 * Company description tab of the old company detail page. An empty description shows 公司未上传.
 */
public class CompanyDescribeFragment extends BaseFragment {

    /**
     * The text goes into the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static CompanyDescribeFragment newInstance(String companyDescribe) {
        CompanyDescribeFragment fragment = new CompanyDescribeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("company_describe", companyDescribe);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_describe, container, false);
        // Missing arguments give null, which TextUtils.isEmpty treats like an empty string, so the
        // fallback text also covers a fragment created without newInstance.
        String describe = getArguments() == null ? null : getArguments().getString("company_describe");
        ((TextView) view.findViewById(R.id.tv_company_describe)).setText(TextUtils.isEmpty(describe) ? "公司未上传" : describe);
        return view;
    }
}
