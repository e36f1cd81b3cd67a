/*
 * Builds a save-or-discard dialog from the default save-edit layout or one the caller supplies,
 * and keeps references to its message text and two buttons. Callers set the message, button titles
 * and click listeners before showing it. These calls need a layout containing tv_content,
 * bt_not_save and bt_save. Touching outside does not close the dialog.
 */
package com.jalnezo.trainee.CustomerViews;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnezo.trainee.R;

public class SaveEditDialog extends Dialog {

    private Button btSave;
    private Button btNotSave;
    private TextView contentView;

    public SaveEditDialog(Context context) {
        super(context, R.style.CustomDialog);
        setCustomDialog(R.layout.dialog_save_edit);
    }

    public SaveEditDialog(Context context, int layoutID) {
        super(context, R.style.CustomDialog);
        setCustomDialog(layoutID);
    }

    private void setCustomDialog(int layoutID) {
        View mView = LayoutInflater.from(getContext()).inflate(layoutID, null);
        contentView = (TextView) mView.findViewById(R.id.tv_content);
        btNotSave = (Button) mView.findViewById(R.id.bt_not_save);
        btSave = (Button) mView.findViewById(R.id.bt_save);

        super.setContentView(mView);
        setCanceledOnTouchOutside(false);
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public void setContent(String s) {
        // Visibility is forced on, so the message shows even if the layout starts the view hidden
        // or gone.
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(s);
    }

    public void setContent(int r) {
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(r);
    }

    public TextView getContentView() {
        return contentView;
    }

    /**
     * Only swaps the reference used by getContent and setContent; the dialog keeps showing the
     * inflated view unless the new view is part of it.
     */
    public void setContentView(TextView contentView) {
        this.contentView = contentView;
    }

    /**
     * The left button is the not-save button and the right one is the save button; the titles
     * replace the layout's text.
     */
    public void setLeftButtonTitle(String title) {
        btNotSave.setText(title);
    }

    public void setRightButtonTitle(String title) {
        btSave.setText(title);
    }

    public void setOnNotSaveListener(View.OnClickListener listen) {
        btNotSave.setOnClickListener(listen);
    }

    public void setOnSaveListener(View.OnClickListener listen) {
        btSave.setOnClickListener(listen);
    }
}
