/*
 * Draws rich content messages (title, text and image) in the conversation view. newView inflates
 * the item layout and stores its child views in a ViewHolder tag. bindView reads that tag back, so
 * it only works on views built by newView. Binding picks a left or right bubble from the message
 * direction, fills the three fields, and switches text colors and a status label on the received
 * status download flag. The conversation list summary is a fixed label, and taps do nothing.
 */
package com.jalnezo.trainee.RongCloud;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnezo.trainee.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

/**
 * 自定义会话列表展示
 *
 */
@ProviderTag(messageContent = RichContentMessage.class)
public class CustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<RichContentMessage> {
    /**
     * Caches the looked-up child views, so a rebind does not search the layout again.
     */
    class ViewHolder {
        public RelativeLayout rcLayout;
        public TextView tvTitle;
        public TextView tvContent;
        public AsyncImageView asyncImageView;
        public TextView tvReadStatus;
    }

    @Override
    public void bindView(View view, int i, RichContentMessage richContentMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.rcLayout.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.rcLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }

        holder.tvTitle.setText(richContentMessage.getTitle());
        holder.tvContent.setText(richContentMessage.getContent());
        holder.asyncImageView.setResource(Uri.parse(richContentMessage.getImgUrl()));

        // When the download flag is set, the title and content use the lighter gray pair and the
        // status label is hidden. Otherwise the title is darker and the label is shown.
        if(uiMessage.getReceivedStatus().isDownload()) {
            holder.tvTitle.setTextColor(view.getResources().getColor(R.color.gray_99));
            holder.tvContent.setTextColor(view.getResources().getColor(R.color.gray_B2));
            holder.tvReadStatus.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setTextColor(view.getResources().getColor(R.color.black_33));
            holder.tvContent.setTextColor(view.getResources().getColor(R.color.gray_99));
            holder.tvReadStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Spannable getContentSummary(RichContentMessage richContentMessage) {
        return new SpannableString("[图文]");
    }

    @Override
    public void onItemClick(View view, int i, RichContentMessage richContentMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated with a null parent, so the root element's XML layout attributes are not turned
        // into layout params here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_message, null);
        ViewHolder holder = new ViewHolder();
        holder.rcLayout = (RelativeLayout)view.findViewById(R.id.rc_layout);
        holder.tvTitle = (TextView) view.findViewById(R.id.rc_title);
        holder.tvContent = (TextView) view.findViewById(R.id.rc_content);
        holder.asyncImageView = (AsyncImageView) view.findViewById(R.id.rc_img);
        holder.tvReadStatus = (TextView) view.findViewById(R.id.tv_read_status);
        // The holder stored here is the tag that bindView casts back.
        view.setTag(holder);
        return view;
    }
}
