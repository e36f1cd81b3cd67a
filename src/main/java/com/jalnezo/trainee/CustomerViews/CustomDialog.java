/*
 * A dialog inflated from dialog_custom with the CustomDialog style; its title and content stay
 * hidden until their setters give them text. Both buttons dismiss the dialog by default.
 * setOnPositiveListener and setOnNegativeListener replace that default, so a new listener has to
 * dismiss the dialog itself. A touch outside does not close it.
 */
package com.jalnezo.trainee.CustomerViews;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnezo.trainee.R;

/**
 * A confirm dialog: a title, a content text and one or two buttons. A text left unset stays hidden.
 */
public class CustomDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvContent;
    private Button btNegative;
    private Button btPositive;

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        btNegative = (Button) view.findViewById(R.id.bt_negative);
        btPositive = (Button) view.findViewById(R.id.bt_positive);
        // GONE rather than INVISIBLE, so an unset title or content takes no space.
        tvTitle.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        btNegative.setOnClickListener(dismiss);
        btPositive.setOnClickListener(dismiss);
        setContentView(view);
        // Only touches outside are ignored; the back key still cancels, because cancelable is left
        // at its default.
        setCanceledOnTouchOutside(false);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        tvContent.setText(content);
        tvContent.setVisibility(View.VISIBLE);
    }

    public void setContentGravity(int gravity) {
        tvContent.setGravity(gravity);
    }

    /**
     * Only the positive button.
     */
    public void setSingleButton(boolean single) {
        // GONE removes the negative button from the layout rather than leaving an empty slot.
        btNegative.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    public void setPositiveTitle(String title) {
        btPositive.setText(title);
    }

    public void setNegativeTitle(String title) {
        btNegative.setText(title);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        btPositive.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        btNegative.setOnClickListener(listener);
    }
}
