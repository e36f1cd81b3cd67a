/*
 * Shows contacts in a RecyclerView, each row with avatar, name and role plus a message action and
 * a call action. covert fills the bound view fields from a ContactModelItem and hands clicks to
 * the Callback given at construction, so the screen that owns the adapter decides what messaging
 * or calling does.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.trainee.Model.ContactModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;

import java.util.Collection;

public class MineContactAdapter extends BaseRecyclerAdapter<ContactModelItem> {

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_identity)
    TextView tvIdentity;
    @Bind(R.id.tv_short_message)
    TextView tvShortMessage;
    @Bind(R.id.tv_call)
    TextView tvCall;

    /**
     * Receives every click from every row; it is set once in the constructor and never replaced.
     */
    private Callback mCallback;

    public MineContactAdapter(Context context, Collection<ContactModelItem> list,Callback mCallback) {
        super(context, list);
        this.mCallback = mCallback;
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.list_item_mine_contact;
    }

    @Override
    protected void covert(BaseViewHolder holder, final ContactModelItem data, int position) {
        ImageLoaderUtils.loadTutorAvatar(data.avatar, ivAvatar);
        tvName.setText(data.name);
        tvIdentity.setText(data.actor);
        // Each bind sets a fresh listener that captures this row's data and replaces the listener
        // from the item the view showed before, so a click reports the item currently displayed.
        tvShortMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.sendShortMessage(data);
            }
        });
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.callPhone(data);
            }
        });
    }

    public interface Callback {
        void sendShortMessage(ContactModelItem contactModelItem);

        void callPhone(ContactModelItem contactModelItem);
    }
}
