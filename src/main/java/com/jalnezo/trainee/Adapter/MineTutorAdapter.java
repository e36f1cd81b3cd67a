/*
 * Lists tutor contacts in a ListView, each row with avatar, name, role and three action icons.
 * getView reuses recycled rows through a tagged ViewHolder, fills them from mList, and sends each
 * icon tap, with the row's ContactModelItem, to one Callback method. The Callback passed to the
 * constructor therefore has to handle all three actions.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.trainee.Model.ContactModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;

import java.util.List;

public class MineTutorAdapter extends BaseMyAdapter<ContactModelItem> {
    private Callback mCallback;

    public MineTutorAdapter(Context context, List<ContactModelItem> list, Callback callback) {
        super(context, list);
        this.mCallback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with a null parent, so the layout parameters on the XML root are
            // not applied against the list.
            convertView = mInflater.inflate(R.layout.list_time_mine_tutor, null);
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.ivMessage = (ImageView) convertView.findViewById(R.id.iv_message);
            holder.ivCall = (ImageView) convertView.findViewById(R.id.iv_call);
            holder.ivShortMessage = (ImageView) convertView.findViewById(R.id.iv_short_message);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is final so the three listeners below can capture it; each getView call
        // replaces the listeners, so a recycled row reports its new item, not the old one.
        final ContactModelItem contactModelItem = mList.get(position);
        ImageLoaderUtils.loadUserAvatar(contactModelItem.avatar, holder.ivAvatar);
        holder.tvName.setText(contactModelItem.name);
        holder.tvType.setText(contactModelItem.actor);

        // iv_message goes to sendSms and iv_short_message to sendShortSms; this icon-to-method
        // pairing is set only here.
        holder.ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.sendSms(contactModelItem);
            }
        });
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.callPhone(contactModelItem);
            }
        });

        holder.ivShortMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.sendShortSms(contactModelItem);
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        private ImageView ivAvatar;
        private TextView tvName;
        private ImageView ivMessage;
        private TextView tvType;
        private ImageView ivCall;
        private ImageView ivShortMessage;
    }

    /**
     * The row position doubles as the item id, so ids shift whenever entries are inserted or
     * removed before a row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    public interface Callback {
        public void sendSms(ContactModelItem tutorModelItem);
        public void sendShortSms(ContactModelItem tutorModelItem);
        public void callPhone(ContactModelItem tutorModelItem);
    }

}
