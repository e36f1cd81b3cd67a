/*
 * Backs an Android list view with a snapshot of a list model's items, creating and recycling row
 * view holders that a listener supplies. notifyDataSetChanged copies listModel.modelItems into the
 * adapter's own list before telling the view to refresh, so rows reflect the model only after that
 * call. Row clicks are routed to the holder's listener together with the holder's model.
 */
package com.midera.HAListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.midera.HAModel.HAListModel;
import com.midera.HAModel.HAModel;

import java.util.ArrayList;

public class HAListViewAdapter <M extends HAListModel, V extends HAListItemViewHolder> extends BaseAdapter implements View.OnClickListener {
	protected Context context;
	protected LayoutInflater layoutInflater;
	protected HAListViewListener listViewListener;
	
	protected ArrayList<HAModel> adapterModelList = new ArrayList<HAModel>();
	public M listModel;
	
	public HAListViewAdapter(Context context, HAListViewListener listViewListener) {
		this.context = context;
		this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// A null listener fails construction, because getView needs it to create holders for new
		// rows.
		if (listViewListener == null) {
			throw new RuntimeException("listViewListener can not be null");
		}
		
		this.listViewListener = listViewListener;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// listModel must be set before this is called. Because items are copied, later changes to
		// modelItems stay hidden until the next call.
		this.adapterModelList.clear();
		this.adapterModelList.addAll(this.listModel.modelItems);
		
		super.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.adapterModelList == null ? 0 : this.adapterModelList.size();
	}

	@Override
	public Object getItem(int index) {
		return this.adapterModelList == null ? null : this.adapterModelList.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Row ids are positions, so the same id can refer to different items after the data
		// changes.
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HAModel model = (HAModel) this.getItem(position);
		
		if (model == null) {
			return convertView;
		}
		
		View retView = convertView;
		
		// Only new rows get a holder, an inflated layout, a tag and a click listener; recycled
		// rows reuse the holder stored in their tag.
		if (convertView == null) {
			HAListItemViewHolder viewHolder = this.listViewListener.requireViewHolder();
			
			viewHolder.setContext(this.context);
			
			retView = this.layoutInflater.inflate(viewHolder.getResId(), null);
			retView.setTag(viewHolder);
			viewHolder.init(retView);
			
			retView.setOnClickListener(this);
		}
		
		HAListItemViewHolder viewHolder = (HAListItemViewHolder) retView.getTag();
		if (viewHolder != null) {
			viewHolder.notifyModelChanged(model);
		}
		
		return retView;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() != null && v.getTag() instanceof HAListItemViewHolder) {
			HAListItemViewHolder viewHolder = (HAListItemViewHolder) v.getTag();
			// A click reaches the listener only if the listener implements
			// HAListItemViewClickListener; any other listener is ignored.
			if (viewHolder.getListener() != null && viewHolder.getListener() instanceof HAListItemViewHolder.HAListItemViewClickListener) {
				((HAListItemViewHolder.HAListItemViewClickListener) viewHolder.getListener()).onClickListItem(viewHolder.getModel());
			}
		}
	}
	
	public interface HAListViewListener <V extends HAListItemViewHolder> {
		public V requireViewHolder();
	}
}
