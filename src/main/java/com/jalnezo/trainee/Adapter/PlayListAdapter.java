/*
 * Shows the videos of a play list as numbered radio buttons in a RecyclerView, with one entry
 * chosen at a time. covert labels each row and checks it when its position equals index. On a new
 * check it stores the position, tells the Callback and rebinds all rows, which unchecks the
 * previous choice.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.trainee.Model.VideoUrlModelItem;
import com.jalnezo.trainee.R;

import java.util.Collection;

public class PlayListAdapter extends BaseRecyclerAdapter<VideoUrlModelItem>{

    @Bind(R.id.rb_number)
    RadioButton rbNumber;

    private Callback mCallback;

    public PlayListAdapter(Context context, Collection<VideoUrlModelItem> list,Callback mCallback) {
        super(context, list);
        this.mCallback = mCallback;
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.list_item_play_list;
    }

    /**
     * Position of the chosen row; -1 means none is chosen, so every row starts unchecked.
     */
    public int index = -1;

    @Override
    protected void covert(BaseViewHolder holder, final VideoUrlModelItem data, final int position) {
        // Labels are one-based, so position 0 shows "1".
        rbNumber.setText(String.valueOf(position + 1));
        rbNumber.setOnCheckedChangeListener(null);
        // The chosen row gets no listener, so tapping it again does nothing.
        if (index == position) {
            rbNumber.setChecked(true);
        } else {
            // The box is unchecked before the new listener is set. Any listener left from
            // recycling has already been removed above.
            rbNumber.setChecked(false);
            rbNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        index = position;
                        mCallback.itemClick(data);
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }

    public interface  Callback{
        void itemClick(VideoUrlModelItem videoUrlModelItem);
    }
}
