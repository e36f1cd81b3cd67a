/*
 * Lets the student edit the free-text advantage shown on the micro resume and save it to the
 * server. onCreateView binds the views, fills the title bar and loads the stored text from
 * LoginAccountInfo into the editor, while a text watcher keeps a live character count. On save,
 * non-empty text is posted. Only on a success code is the local account copy updated and persisted
 * and the fragment popped, so a failed save keeps the user's edits on screen.
 */
package com.jalnezo.trainee.Mine;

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

public class MineAdvantageFragment extends BaseFragment {
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_text_number)
    TextView tvTextNumber;
    @Bind(R.id.bt_save)
    Button btSave;

    public MineAdvantageFragment() {}

    public static MineAdvantageFragment newInstance() {
        MineAdvantageFragment fragment = new MineAdvantageFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        View view = inflater.inflate(R.layout.fragment_mine_advantage, container, false);

        ButterKnife.bind(this, view);

        initTitleBar();
        initView();

        return view;
    }

    private void initTitleBar(){
        tvTitle.setText(R.string.mine_advantage);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView(){
        // The watcher is added after setText, so the stored text does not trigger it, and the
        // count label keeps its layout value until the first edit.
        etContent.setText(LoginAccountInfo.getInstance().resume);

        // 实时显示已输入的字数
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the characters of the whole text after each change; for example, typing a
                // fifth character shows 5. No limit is enforced here.
                int length = s.length();
                tvTextNumber.setText(String.valueOf(length));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @OnClick({R.id.titlebar_left, R.id.bt_save})
    public void onClick(View v){
        if(v.equals(ivTitleBarLeft)){//返回按钮
            popFragment();
        }else if(v.equals(btSave)){//保存按钮
            // An empty string is rejected with a toast before any request. Text made only of
            // spaces passes, because isEmpty checks length alone.
            final String advantage = etContent.getText().toString();
            if(TextUtils.isEmpty(advantage)){
                Util.showToast(getActivity(), "请填写您的优势", R.mipmap.icon_toast_error);
            }else {
                save(advantage);
            }
        }
    }

    private void save(final String advantage){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/student/resume";
        // Sent as a POST parameter named resume.
        task.request.params.put("resume", advantage);
        task.request.method = HAHttpTask.HttpMethodPost;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask haHttpTask) {
                // Statuses other than succeeded produce no toast and leave the screen open.
                switch (haHttpTask.status){
                    case HAHttpTask.HttpTaskStatusSucceeded:
                        HttpResult result = (HttpResult) haHttpTask.result;
                        if(result.code == 0){
                            // This screen updates and saves LoginAccountInfo only after code 0, so
                            // it writes only text the server accepted. The parameter is final so
                            // this callback can read it.
                            LoginAccountInfo.getInstance().resume = advantage;
                            LoginAccountInfo.getInstance().save();
                            Util.showToast(getActivity(), "保存成功", R.mipmap.icon_toast_right);
                            popFragment();
                        }else{
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                }
            }
        });
    }
}
