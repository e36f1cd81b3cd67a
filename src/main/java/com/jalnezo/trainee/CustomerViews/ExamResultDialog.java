/*
 * Builds in code a white dialog with a heading, a large score and two equal-width buttons; the
 * texts and the score colour depend on whether the score is at least 60. Callers attach actions
 * with setOnPositiveListener and setOnNegativeListener. There is no default listener, so the
 * buttons close nothing unless the caller's listener does. A touch outside does not close it.
 */
package com.jalnezo.trainee.CustomerViews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quiz result: the score, pass (60 or more) or fail, and two buttons. Passed: positive "再测一次",
 * negative "返回"; failed: positive "返回", negative "重新测试".
 */
public class ExamResultDialog extends Dialog {

    private final Button mPositive;
    private final Button mNegative;

    public ExamResultDialog(Context context, int score) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The threshold is inclusive: 60 passes and 59 fails.
        boolean passed = score >= 60;
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor("#444444"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setText(passed ? "恭喜你，测试通过" : "很遗憾，测试未通过");
        root.addView(title);

        TextView tvScore = new TextView(context);
        tvScore.setGravity(Gravity.CENTER);
        tvScore.setTextColor(passed ? Color.parseColor("#1D8CF0") : Color.parseColor("#F04134"));
        tvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        tvScore.setPadding(0, pad / 2, 0, pad / 2);
        // Example: a score of 85 shows as 85 followed by the unit character.
        tvScore.setText(score + "分");
        root.addView(tvScore);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mNegative = new Button(context);
        mNegative.setText(passed ? "返回" : "重新测试");
        mPositive = new Button(context);
        mPositive.setText(passed ? "再测一次" : "返回");
        // The negative button sits on the left and the positive on the right; a zero width with
        // weight 1 splits the row equally.
        buttons.addView(mNegative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mPositive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
        setCanceledOnTouchOutside(false);
        // A transparent window background leaves only the white root visible, without the default
        // dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        mPositive.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        mNegative.setOnClickListener(listener);
    }
}
