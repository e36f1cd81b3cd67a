/*
 * Edits one free-text resume section, chosen by the type extra: 10, 12 and 13 each select their
 * own title, hint, empty-input message and request parameter. onCreate reads the content and the
 * type, then initView pre-fills the text and starts a live character counter. Save trims the text,
 * rejects it if it is empty, and otherwise posts it. When the server returns code 0, the saved
 * text goes back to the caller with result code 103.
 */
package com.jalnezo.trainee.Mine.New;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

public class EditContentActivity extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_text_number)
    TextView tvTextNumber;
 
    @Bind(R.id.bt_save)
    Button btSave;

    private String mContent = "";
    /**
     * Selects the section. Any value other than 10, 12 or 13, including the default 0 when no
     * extra is given, leaves the title and hint unset and sends the text with no section
     * parameter.
     */
    private int mType = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_skill);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // getString yields null when the key is missing, and initView's isEmpty check treats
            // that the same as empty text.
            mContent = bundle.getString("content");
            mType = bundle.getInt("type");
        }
        initTitleView();
        initView();
    }

    private void initTitleView(){
        if (mType == 10){
            tvTitleBarTitle.setText("校园经历");
        }else if (mType == 12){
            tvTitleBarTitle.setText("技能特长");
        }else if (mType == 13){
            tvTitleBarTitle.setText("自我评价");
        }
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView(){
        if (!TextUtils.isEmpty(mContent)){
            etContent.setText(mContent);
            // The counter starts at the length of the pre-filled text, for example 42 for a
            // 42-character text. When nothing was passed, it keeps whatever the layout shows until
            // the first edit.
            tvTextNumber.setText(String.valueOf(mContent.length()));
        }else {
            if (mType == 10){
                etContent.setHint("请输入300字以内荣誉奖励");
            }else if (mType == 12){
                etContent.setHint("请输入300字以内技能特长，例：英语；产品设计；压力管理");
            }else if (mType == 13){
                etContent.setHint("请输入300字以内自我评价");
            }
        }
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the whole current text, untrimmed, after every change. Spaces and line
                // breaks are therefore included, even though checkData trims the text before
                // saving.
                int size = charSequence.length();
                tvTextNumber.setText(String.valueOf(size));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.titlebar_left,R.id.bt_save})
    public void onClick(View view){
        if (view.equals(ivTitleBarLeft)){
            finish();
        }else if (view.equals(btSave)){
            checkData();
        }
    }

    private void checkData(){
        // Whitespace-only input trims to empty, so it is rejected with the section's message and
        // never sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            if (mType == 10){
                Util.showToast(this,"请输入荣誉奖励",R.mipmap.icon_toast_error);
            }
            if (mType == 12){
                Util.showToast(this,"请输入技能特长",R.mipmap.icon_toast_error);
            }else if (mType == 13){
                Util.showToast(this,"请输入自我评价",R.mipmap.icon_toast_error);
            }
        }else {
            submit(content);
        }
    }

    private void submit(final String content){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/resume/update";
        // The type chooses which resume field the text updates: campusexp for 10, skill for 12 and
        // resume for 13.
        if (mType == 10){
            task.request.params.put("campusexp",content);
        }
        else if (mType == 12){
            task.request.params.put("skill",content);
        }else if (mType == 13){
            task.request.params.put("resume",content);
        }
        task.request.method = HAHttpTask.HttpMethodPost;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if(task.status == HAHttpTask.HttpTaskStatusSucceeded){
                    HttpResult resp = (HttpResult)task.result;
                    if(resp.code == 0){
                        Intent intent = new Intent();
                        // Returns the trimmed text, which is the value actually sent, under the
                        // same key it was received with.
                        intent.putExtra("content",content);
                        setResult(103,intent);
                        finish();
                    }else{
                        Util.showToast(EditContentActivity.this,resp.message,R.mipmap.icon_toast_error);
                    }
                }else if(task.status != HAHttpTask.HttpTaskStatusFailed){

                }
            }
        });
    }

}
