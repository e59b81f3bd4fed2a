/*
 * Adapts a list of Filter items for a BaseAdapter list, showing each item's name in a single
 * TextView from layout_card_item.
 */
package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.Filter;

import java.util.List;

public class CardTypeAdapter extends BaseAdapter {
	private Context mContext;
	private List<Filter> listItems;


	public CardTypeAdapter(Context mContext, List<Filter> mListItems) {
		this.mContext = mContext;
		listItems=mListItems;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Filter getItem(final int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A row is inflated and its TextView looked up only when no recycled view is passed in. A
		// recycled row brings its ViewHolder back through the view tag, and the name is set on
		// every call.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView= View.inflate(mContext, R.layout.layout_card_item, null);
			viewHolder.XZQYMC=(TextView) convertView.findViewById(R.id.XZQYMC);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final Filter mapFilter=listItems.get(position);
		viewHolder.XZQYMC.setText(mapFilter.getName());

		return convertView;
	}

	static class ViewHolder {
		private TextView XZQYMC;
	}

	}
