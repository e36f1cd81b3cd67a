/*
 * Edits a company name on its own screen and sends the result back through a notification, not a
 * return value. newInstance puts the current name in the arguments; onCreate reads it back;
 * onCreateView binds the views, sets up the title bar, and fills the text field. A text watcher
 * keeps the counter equal to the text length. Save posts "REFRESH_COMPANY_NAME" with the text and
 * then pops the fragment; close pops without posting, so the caller only hears about saved edits.
 */
package com.jalnezo.trainee.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.trainee.R;
import com.midera.HAUtil.HANotificationCenter;

public class EditCompanyNameFragment extends BaseFragment {
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_text_number)
    TextView tvTextNumber;

    /**
     * The default of "" only lasts until onCreate replaces it with the argument value.
     */
    private String mCompanyName = "";

    /**
     * The name goes into the arguments bundle, so it is restored along with the fragment.
     */
    public static EditCompanyNameFragment newInstance(String company_name) {
        EditCompanyNameFragment fragment = new EditCompanyNameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("company_name", company_name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; a fragment built some other way has none to
        // read.
        mCompanyName = getArguments().getString("company_name");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_company_name, container, false);
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar() {
        // The close and save icons here are images, so their meaning comes from the mipmaps set
        // next.
        tvTitle.setText(R.string.company_name);
        ivTitleBarLeft.setImageResource(R.mipmap.edit_company_name_close);
        ivTitleBarRight.setImageResource(R.mipmap.edit_company_name_save);
    }

    private void initView() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters in the whole text, not the change, e.g. typing into "Acme" to
                // get "Acme Ltd" shows 8.
                int length = s.length();
                tvTextNumber.setText(String.valueOf(length));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The text is set after the watcher is attached, so the counter shows the initial length
        // at once; in the other order it would keep the layout's default until the first edit.
        etContent.setText(mCompanyName);
    }

    @OnClick({R.id.titlebar_left, R.id.titlebar_right})
    public void onClick(View v) {
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (v.equals(ivTitleBarRight)) {
            // The text is not validated, so an empty name is posted too.
            String content = etContent.getText().toString();
            // Subscribers to "REFRESH_COMPANY_NAME" get the text before the pop, so the previous
            // screen can update as it reappears.
            HANotificationCenter.getInstance().postNotification("REFRESH_COMPANY_NAME", content);
            popFragment();
        }
    }
}
