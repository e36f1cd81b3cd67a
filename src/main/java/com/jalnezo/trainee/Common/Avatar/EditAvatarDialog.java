/*
 * Builds a bottom-anchored dialog in code: a white vertical LinearLayout holding three full-width
 * text rows made by addItem, in a window stretched to screen width with a transparent background.
 * Callers attach actions to the first two rows through setPositiveButton and setNeutralButton. The
 * third row cancels the dialog until setNegativeButton replaces that listener. The constructor
 * calls show() itself, so creating the dialog displays it, and listeners are attached after it is
 * already visible.
 */
package com.jalnezo.trainee.Common.Avatar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet to choose the avatar source: 拍照 (positive), 从相册选择 (neutral), 取消
 * (negative). It shows itself when created.
 */
public class EditAvatarDialog extends Dialog {

    private final TextView mCamera;
    private final TextView mAlbum;
    private final TextView mCancel;

    public EditAvatarDialog(Context context) {
        super(context);
        // Must come before setContentView, since a window feature can no longer be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        mCamera = addItem(layout, "拍照");
        mAlbum = addItem(layout, "从相册选择");
        mCancel = addItem(layout, "取消");
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setContentView(layout);
        // The window is styled after the content is set and before show(), so bottom gravity and
        // full width apply on the first display.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    private TextView addItem(LinearLayout layout, String text) {
        TextView item = new TextView(getContext());
        // 14 dp in pixels: at density 2.0 this is 28 px of padding on each side of the row.
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(16);
        item.setTextColor(0xFF333333);
        item.setText(text);
        layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    public void setPositiveButton(View.OnClickListener listener) {
        mCamera.setOnClickListener(listener);
    }

    public void setNeutralButton(View.OnClickListener listener) {
        mAlbum.setOnClickListener(listener);
    }

    public void setNegativeButton(View.OnClickListener listener) {
        // This replaces the default cancel() listener, so the new listener must close the dialog
        // itself if it should close.
        mCancel.setOnClickListener(listener);
    }
}
