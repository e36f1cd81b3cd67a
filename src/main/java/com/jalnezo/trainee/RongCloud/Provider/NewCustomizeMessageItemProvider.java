/*
 * Shows rich-content messages with a title, text, image, send time and an unread marker, but no
 * portrait. newView inflates the item layout once and caches its child views in a ViewHolder
 * stored as the view's tag. bindView reads that tag back to fill the cached views for each
 * message, so it only works on views that newView created. The conversation-list summary is built
 * from the content text alone.
 */
package com.jalnezo.trainee.RongCloud.Provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnezo.trainee.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.RichContentMessage;

@ProviderTag(messageContent = RichContentMessage.class, showPortrait = false, showSummaryWithName = false)
public class NewCustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<RichContentMessage> {

    class ViewHolder {
        LinearLayout rcLayout;
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;
        AsyncImageView asyncImageView;
        ImageView ivReadStatus;
    }

    @Override
    public void bindView(View v, int position, RichContentMessage content, UIMessage message) {
        // A view that did not come from newView carries no holder, so binding fails here.
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.tvTitle.setText(content.getTitle());
        holder.tvContent.setText(content.getContent());
        // A null image URL is passed on as a null resource instead of going through Uri.parse.
        holder.asyncImageView.setResource(content.getImgUrl() == null ? null : Uri.parse(content.getImgUrl()));


        String conversationFormatDate = RongDateUtils.getConversationFormatDate(message.getSentTime(), v.getContext());
        holder.tvTime.setText(conversationFormatDate);

        // The marker is hidden once the received status says the message was downloaded, and shown
        // otherwise.
        if (message.getReceivedStatus().isDownload()) {
            holder.ivReadStatus.setVisibility(View.GONE);
        } else {
            holder.ivReadStatus.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public Spannable getContentSummary(RichContentMessage data) {
        return new SpannableString(data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, RichContentMessage content, UIMessage message) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // The layout is inflated with no parent, and the holder is attached with setTag so later
        // binds can skip findViewById.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_customize_message_provider, null);
        ViewHolder holder = new ViewHolder();
        holder.rcLayout = (LinearLayout) view.findViewById(R.id.rc_layout);
        holder.tvTitle = (TextView) view.findViewById(R.id.rc_title);
        holder.tvTime = (TextView) view.findViewById(R.id.rc_time);
        holder.tvContent = (TextView) view.findViewById(R.id.rc_content);
        holder.asyncImageView = (AsyncImageView) view.findViewById(R.id.rc_img);
        holder.ivReadStatus = (ImageView) view.findViewById(R.id.iv_read_status);
        view.setTag(holder);
        return view;
    }

    /**
     * This overload gives no summary; only getContentSummary builds one.
     */
    @Override
    public Spannable getSummary(UIMessage message) {
        return null;
    }
}
