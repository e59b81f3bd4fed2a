/*
 * Lists filter groups; each row has a name, an arrow and a grid of the group's options that can be
 * folded or unfolded. getView builds a new MarketChildAdapter for the grid on every bind and loads
 * it from the group's filter list according to the MarketFilter's expanded state. Tapping the
 * header flips that state and refreshes both the grid and this list. Tapping an option makes it
 * the only flagged filter in its group.
 */
package com.evvirio.qyhl.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.Filter;
import com.evvirio.qyhl.bean.MarketFilter;
import com.evvirio.qyhl.widget.CustomGridView;

import java.util.ArrayList;

public class MarketFilterAdapter extends BaseAdapter {
	/**
	 * The caller's list. The groups, their expanded state and their flags are read and changed in
	 * place.
	 */
	private ArrayList<MarketFilter> filters;

	private Context mContext;

	public MarketFilterAdapter(Context context, ArrayList<MarketFilter> filters) {
		mContext = context;
		this.filters = filters;
	}

	@Override
	public int getCount() {
		return filters.size();
	}

	@Override
	public MarketFilter getItem(int position) {
		return filters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.market_item_filter, null);
			holder.channel_group_name = (TextView) convertView.findViewById(R.id.channel_name);
			holder.channel_imageview = (ImageView) convertView.findViewById(R.id.channel_imageview);
			holder.gv_gridview = (CustomGridView) convertView.findViewById(R.id.gv_gridview);
			holder.channel_rel = (RelativeLayout)convertView.findViewById(R.id.channel_rel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MarketFilter data = filters.get(position);
		holder.channel_group_name.setText(data.getNAME());

		final MarketChildAdapter adapter = new MarketChildAdapter(mContext);
		// A transparent selector hides the grid's default press highlight, so only the flag
		// styling marks a choice.
		holder.gv_gridview.setSelector(new ColorDrawable(0));
		holder.gv_gridview.setAdapter(adapter);
		if (data.getExpanded()) {// 展开
			holder.channel_imageview.setImageResource(R.mipmap.filter_arrow_up);
			adapter.notifyDataSetChanged(true, data.getFilterList());
		} else {
			holder.channel_imageview.setImageResource(R.mipmap.filter_arrow_down);
			adapter.notifyDataSetChanged(false, data.getFilterList());
		}

		final ViewHolder clickHolder = holder;
		holder.channel_rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The arrow set in this branch is replaced when the list redraws the row after
				// notifyDataSetChanged below, because getView then sets the arrow from the new
				// expanded state.
				if (data.getExpanded()) {// 展开
					clickHolder.channel_imageview.setImageResource(R.mipmap.filter_arrow_up);
					data.setExpanded(false);
				} else {
					clickHolder.channel_imageview.setImageResource(R.mipmap.filter_arrow_down);
					data.setExpanded(true);
				}

				adapter.notifyDataSetChanged(data.getExpanded(), data.getFilterList());
				notifyDataSetChanged();
			}
		});

		holder.gv_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clearing every flag first keeps one selected option per group. Grid position i
				// is filter-list index i because the child shows the list from index 0 in order,
				// whether it shows the first three or all of them.
				for (Filter filter : data.getFilterList()) {
					filter.setFlag(false);
				}
				data.getFilterList().get(position).setFlag(true);
				adapter.notifyDataSetChanged();
			}
		});
		return convertView;
	}

	static class ViewHolder {
		public TextView channel_group_name;
		public ImageView channel_imageview;
		public CustomGridView gv_gridview;
		public RelativeLayout channel_rel;
	}
}
