/*
 * Renders a list of WorkGridModel sections, each showing a category title above a nested
 * three-column grid of that section's items, which WorkListChildAdapter draws. Each row's view
 * type is the model's own type code, and covert maps codes 1 to 4 to fixed titles before it
 * rebuilds the nested grid for that row. covert writes through the adapter's own tvTitle and
 * recyclerView fields, which its ViewBinder fills, rather than through views taken from the
 * holder.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.trainee.CustomerViews.GridDividerItemDecoration;
import com.jalnezo.trainee.Model.WorkGridModel;
import com.jalnezo.trainee.R;

import java.util.Collection;

public class WorkListAdapter extends BaseRecyclerAdapter<WorkGridModel> {

    /**
     * Type codes compared against WorkGridModel.getmType(); a code outside 1 to 4 leaves the title
     * text as it was.
     */
    private final int INTERNSHIP_CLASS = 1;
    private final int INTERNSHIP_FILE = 2;
    private final int INTERNSHIP_CHANGE = 3;
    private final int INTERNSHIP_INFORMATION = 4;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    public WorkListAdapter(Context c, Collection<WorkGridModel> val) {
        super(c, val);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the model's type code directly, so sections of different types get different
        // view types even though getContentView gives one layout for every index.
        return getmList().get(position).getmType();
    }

    @Override
    protected void covert(BaseViewHolder baseViewHolder, WorkGridModel data, int position) {
        if (data.getmType() == INTERNSHIP_CLASS) {
            tvTitle.setText("实习课堂");
        } else if (data.getmType() == INTERNSHIP_FILE) {
            tvTitle.setText("实习文件");
        } else if (data.getmType() == INTERNSHIP_CHANGE) {
            tvTitle.setText("实习变更");
        } else if (data.getmType() == INTERNSHIP_INFORMATION) {
            tvTitle.setText("实习资料");
        }

        // A new vertical three-column manager and a new child adapter are set on every bind,
        // replacing whatever the recycled nested list showed before.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The tag marks a RecyclerView that already has its divider; without this check each
        // rebind would add one more decoration and the lines would thicken.
        if (recyclerView.getTag() == null) {
            recyclerView.addItemDecoration(new GridDividerItemDecoration(2, ContextCompat.getColor(mContext, R.color.gray_E5)));
            recyclerView.setTag(Boolean.TRUE);
        }
        WorkListChildAdapter adapter = new WorkListChildAdapter(mContext, data.getmWorkGridModelItemList());
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected int getContentView(int index) {
        return R.layout.list_item_work;
    }

}
