/*
 * Adjusts IMKit message list rows after the base adapter has bound them. For rows whose message
 * object name is RC:ImgTextMsg, it hides the time view and clears the item layout's padding. For
 * every row, it sets the content container's margins to zero.
 */
package com.jalnezo.trainee.RongCloud.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnezo.trainee.R;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class WorkNoticeAdapter  extends MessageListAdapter {

    private Context mContext;

    public WorkNoticeAdapter(Context context) {
        super(context);
        mContext = context;
    }

    protected void bindView(View v, int position, final UIMessage data) {
        super.bindView(v, position, data);
        if ("RC:ImgTextMsg".equals(data.getMessage().getObjectName())
                && v != null) {
            View viewTime = v.findViewById(R.id.rc_time);
            viewTime.setVisibility(View.GONE);
            View viewMessage = v.findViewById(R.id.rc_layout_item_message);
            viewMessage.setPadding(0, 0, 0, 0);
        }

        //去掉消息内容区域的外边距
        ProviderContainerView providerContainerView = (ProviderContainerView) findViewById(v, R.id.rc_content);
        // This constructor copies only the width and height from the current params, so weight and
        // gravity go back to defaults before the margins are set to zero.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(providerContainerView.getLayoutParams());
        layoutParam.setMargins(0, 0, 0, 0);
        providerContainerView.setLayoutParams(layoutParam);
    }

}
