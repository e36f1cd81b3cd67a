/*
 * Shows chat-room messages in a RecyclerView, newest first, with each row's text taken from the
 * message's builder field. addMessage is the entry point for new messages: it prepends the
 * message, caps the list size, and refreshes the views.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.trainee.Live.ChatRoomMsg.ChatRoomMsg;
import com.jalnezo.trainee.R;

import java.util.Collection;

public class LiveMessageAdapter extends BaseRecyclerAdapter<ChatRoomMsg> {

    @Bind(R.id.tv_message)
    TextView tvMessage;

    public LiveMessageAdapter(Context context, Collection<ChatRoomMsg> list) {
        super(context, list);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.list_item_live_message;
    }

    @Override
    protected void covert(BaseViewHolder holder, ChatRoomMsg data, int position) {
        tvMessage.setText(data.builder);
    }

    /**
     * Inserts at index 0, so the newest message is first. Both notify calls run after any
     * trimming.
     */
    public void addMessage(ChatRoomMsg chatRoomMsg){
        getmList().add(0,chatRoomMsg);

        // Trimming starts once the list reaches 500 and removes the 50 oldest entries from the
        // tail, so 499 messages plus a new one become 450.
        if(getmList().size()>=500){
            for(int i = 0;i<50;i++){
                getmList().remove(getmList().size()-1);
            }
        }
        notifyDataSetChanged();
        notifyListDataSetChanged();
    }

}
