/*
 * Builds a hint dialog from an inflated layout, either the default login hint layout or one the
 * caller supplies, and exposes its message text and two buttons. The constructors cache the text
 * view and the buttons by the ids tv_content, bt_enter and bt_change_phone_number. The content and
 * listener methods therefore need a layout containing those ids. Callers set the text and click
 * listeners, then show the dialog. Touching outside the dialog does not close it.
 */
package com.jalnezo.trainee.CustomerViews;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnezo.trainee.R;

public class LoginHintDialog extends Dialog {

    private Button btEnter;
    private Button btChangePhoneNumber;
    private TextView tvContent;
    public LinearLayout customLayout;


    public LoginHintDialog(Context context) {
        super(context, R.style.CustomDialog);
        setCustomDialog(R.layout.dialog_login_hint);
    }

    public LoginHintDialog(Context context, int layoutID) {
        super(context, R.style.CustomDialog);
        setCustomDialog(layoutID);
    }

    private void setCustomDialog(int layoutID) {
        // Inflating with no parent means layout_ attributes on the layout's root are ignored.
        View mView = LayoutInflater.from(getContext()).inflate(layoutID, null);
        tvContent = (TextView) mView.findViewById(R.id.tv_content);
        btEnter = (Button) mView.findViewById(R.id.bt_enter);
        btChangePhoneNumber = (Button) mView.findViewById(R.id.bt_change_phone_number);

        super.setContentView(mView);
        setCanceledOnTouchOutside(false);
    }

    public String getContent() {
        return tvContent.getText().toString();
    }

    public void setContent(String s) {
       tvContent.setText(s);
    }

    public void setContent(int r) {
        tvContent.setText(r);
    }

    public View getCustomView() {
        return customLayout;
    }

    /**
     * Any existing children are replaced by the given view; while customLayout is null the call
     * does nothing.
     */
    public void setCustomtView(View view) {
        if (customLayout != null) {
            customLayout.removeAllViews();
            customLayout.addView(view);
        }
    }

    public void setOnEnterListener(View.OnClickListener listen) {
        btEnter.setOnClickListener(listen);
    }

    public void setOnChangePhoneNumberListener(View.OnClickListener listen) {
        btChangePhoneNumber.setOnClickListener(listen);
    }
}
