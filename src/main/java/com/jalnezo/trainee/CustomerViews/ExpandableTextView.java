package com.jalnezo.trainee.CustomerViews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnezo.trainee.R;

/**
 * Text shown folded to a few lines in its child TextView expandable_text (made here when the layout
 * has none); a tap unfolds it fully and a second tap folds it again.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 4;
    private boolean mExpanded;
    private TextView mText;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setOnClickListener(this);
    }

    private TextView text() {
        if (mText == null) {
            mText = (TextView) findViewById(R.id.expandable_text);
            if (mText == null) {
                mText = new TextView(getContext());
                mText.setId(R.id.expandable_text);
                addView(mText);
            }
            mText.setMaxLines(COLLAPSED_LINES);
            mText.setEllipsize(TextUtils.TruncateAt.END);
        }
        return mText;
    }

    public void setText(CharSequence text) {
        text().setText(text);
    }

    @Override
    public void onClick(View v) {
        mExpanded = !mExpanded;
        text().setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
