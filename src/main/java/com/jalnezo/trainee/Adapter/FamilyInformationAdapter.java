/*
 * Shows contact rows from the shared list and loads each avatar through ImageLoaderUtils. Taps on
 * the two action icons are forwarded to the caller's Callback together with the row's item. Rows
 * are recycled through a holder stored in the view tag. The listeners are reattached on every
 * getView, so a recycled row always reports the item it currently shows.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.trainee.Model.FamilyInformationModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;

import java.util.List;

/**
 * Family contact rows: avatar, name and phone, with SMS (iv_message) and dial (iv_call) icons
 * that hand the row's item to Callback.
 */
public class FamilyInformationAdapter extends BaseMyAdapter<FamilyInformationModelItem> {
    /**
     * The click handlers call this without a null check, so a null callback throws on the first
     * icon tap.
     */
    private Callback mCallback;

    public FamilyInformationAdapter(Context context, List<FamilyInformationModelItem> list, Callback callback) {
        super(context, list);
        this.mCallback = callback;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row root's layout parameters are not applied by
            // any parent.
            convertView = mInflater.inflate(R.layout.list_item_family_information, null);
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.ivMessage = (ImageView) convertView.findViewById(R.id.iv_message);
            holder.ivCall = (ImageView) convertView.findViewById(R.id.iv_call);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // final so the listeners below capture this position's item. Because both listeners are
        // replaced on each bind, a recycled view never keeps an earlier position's item.
        final FamilyInformationModelItem item = mList.get(position);
        ImageLoaderUtils.loadUserAvatar(item.getAvatar(), holder.ivAvatar);
        holder.tvName.setText(item.getName());
        holder.tvPhone.setText(item.getPhone());
        holder.ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.sendSms(item);
            }
        });
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.callPhone(item);
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvPhone;
        private ImageView ivMessage;
        private ImageView ivCall;
    }

    /**
     * The adapter only forwards the item; sending the SMS and placing the call are up to the
     * implementer.
     */
    public interface Callback {
        void sendSms(FamilyInformationModelItem item);
        void callPhone(FamilyInformationModelItem item);
    }
}
