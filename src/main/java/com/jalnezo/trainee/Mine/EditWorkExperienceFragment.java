/*
 * Edits one text field of a work-experience item, either its content or its result, on one shared
 * screen chosen by a type code. newInstance stores the type and the item in the arguments;
 * onCreate reads them back. The type then picks the title, the initial text, the validation
 * message, and which notification carries the result. Saving rejects empty text with an error
 * toast; otherwise it posts "UPDATE_WORK_CONTENT" or "UPDATE_WORK_RESULT" with the text and pops.
 * The item is only read here, so the new text reaches the caller only through that notification.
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
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.WorkExperienceModelItem;
import com.jalnezo.trainee.R;
import com.midera.HAUtil.HANotificationCenter;

public class EditWorkExperienceFragment extends BaseFragment {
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

    /**
     * Type codes passed to newInstance; WORK_CONTENT selects the item's content field and
     * WORK_RESULT its result field.
     */
    public static final int WORK_CONTENT = 0;
    public static final int WORK_RESULT = 1;

    private WorkExperienceModelItem mWorkExperienceModelItem;
    private int mType;
    /**
     * The item must be Serializable for the bundle; any type other than the two constants leaves
     * the screen blank and the save button inert.
     */
    public static EditWorkExperienceFragment newInstance(int type,WorkExperienceModelItem model) {
        EditWorkExperienceFragment fragment = new EditWorkExperienceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putSerializable("work_experience_model",model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 when the key is missing, which would select WORK_CONTENT.
        mType = getArguments().getInt("type");
        // The item is read back as the same type it was stored as by newInstance; initView reads
        // it, so it must not be null for either known type.
        mWorkExperienceModelItem = (WorkExperienceModelItem) getArguments().getSerializable("work_experience_model");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_work_experience, container, false);
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar() {
        String title = "";
        // An unknown type matches no case, so the title stays empty.
        switch (mType){
            case WORK_CONTENT:
                title = "工作内容";
                break;
            case WORK_RESULT:
                title = "工作成果";
                break;
        }
        tvTitle.setText(title);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // The watcher is attached before setText below, so the counter shows the initial length
        // straight away.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the full text length, e.g. 12 characters gives "12".
                int length = s.length();
                tvTextNumber.setText(String.valueOf(length));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The type decides which field fills the editor; an unknown type leaves it empty.
        switch (mType){
            case WORK_CONTENT:
                etContent.setText(mWorkExperienceModelItem.content);
                break;
            case WORK_RESULT:
                etContent.setText(mWorkExperienceModelItem.result);
                break;
        }
    }

    /**
     * Both ids map to this one method, so it branches on which bound view was clicked.
     */
    @OnClick({R.id.titlebar_left, R.id.bt_save})
    public void onClick(View v) {
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (v.equals(btSave)) {
            checkInputContent();
        }
    }

    /**
     * TextUtils.isEmpty only rejects null or "", so text of just spaces passes and is posted.
     */
    private void checkInputContent(){
        String content = etContent.getText().toString();
        // Each branch pairs its own error text with its own notification name, so the two types
        // never mix.
        switch (mType){
            case WORK_CONTENT:
                if(TextUtils.isEmpty(content)){
                    Util.showToast(getActivity(),"请输入工作内容！",R.mipmap.icon_toast_error);
                }else {
                    // Posting before popping lets subscribers update before the previous screen
                    // comes back; an empty field keeps the editor open instead.
                    HANotificationCenter.getInstance().postNotification("UPDATE_WORK_CONTENT", content);
                    popFragment();
                }
                break;
            case WORK_RESULT:
                if(TextUtils.isEmpty(content)){
                    Util.showToast(getActivity(),"请输入工作成果！",R.mipmap.icon_toast_error);
                }else {
                    // The result text goes out under its own notification name, separate from the
                    // content one, so listeners can tell which field changed.
                    HANotificationCenter.getInstance().postNotification("UPDATE_WORK_RESULT", content);
                    popFragment();
                }
                break;
        }
    }
}
