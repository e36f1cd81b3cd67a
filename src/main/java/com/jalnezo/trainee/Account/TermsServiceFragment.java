/*
 * Shows static terms text under a title bar whose back icon pops the fragment. onCreateView
 * inflates and binds the layout, then fills in the title and body. OnClick is the only
 * interaction, and it ignores any view other than the back icon.
 */
package com.jalnezo.trainee.Account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.trainee.R;

public class TermsServiceFragment extends BaseFragment {

    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivLeft;
    @Bind(R.id.tv_content)
    TextView tvContent;

    public static TermsServiceFragment newInstance(){
        return new TermsServiceFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms_service, container, false);
        // Binding must come before initTitleBar and initView, because both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar(){
        tvTitle.setText("用户协议");
        ivLeft.setImageResource(R.mipmap.back);
    }

    private void initView(){
        // The body comes from a string resource, so the terms can change without code edits.
        tvContent.setText(R.string.terms_service_content);
    }

    @OnClick({R.id.titlebar_left})
    public void OnClick(View view){
        if(view.equals(ivLeft)){
            popFragment();
        }
    }
}
