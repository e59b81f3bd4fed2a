/*
 * Feeds a grid of filter options, one TextView per Filter, styled as selected when its flag is
 * set. notifyDataSetChanged(boolean, List) picks which options show: the first three when
 * collapsed, or all of them when unfolded. The adapter keeps the Filter objects themselves, so
 * flag changes made elsewhere show after the next refresh.
 */
package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.Filter;

import java.util.ArrayList;
import java.util.List;

public class MarketChildAdapter extends BaseAdapter {

	private List<Filter> listItems = new ArrayList<>();
	private Context mContext;
	/**
	 * One holder field reused by every getView call. It is reassigned at the start of each call,
	 * so its value is only meaningful within that call.
	 */
	private ViewHolder holder = null;

	public MarketChildAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return listItems == null ? 0 : listItems.size();
	}

	@Override
	public Filter getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {// 初始化
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.main_item_filter_child, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setVisibility(View.VISIBLE);
		final Filter childContent = listItems.get(position);
		if (childContent.isFlag()) {
			holder.tv_name.setBackgroundResource(R.drawable.shape_select_yes);
			holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
		} else {
			holder.tv_name.setBackgroundResource(R.drawable.shape_select_not);
			holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.text_gray));
		}
		holder.tv_name.setText(childContent.getName());
		// Names over 12 characters, for example 13, are drawn at size 10 sp. The text size is not
		// set in any other case.
		if (childContent.getName().length() > 12) {
			holder.tv_name.setTextSize(10);
		}
		return convertView;
	}
	
	static class ViewHolder {
		private TextView tv_name;
	}
	
	@Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
	
	public void notifyDataSetChanged(boolean isUnfold, List<Filter> tempData) {
		if (tempData == null || tempData.size() == 0) {
			return;
		}
		listItems.clear();
		// A collapsed list of three or more shows items 0 to 2. A collapsed list of two shows
		// both, and an unfolded list shows all. The old items are cleared only after the
		// null-or-empty check has passed.
		if (!isUnfold && tempData.size() >= 3) {// 初始化时显示的数据
			listItems.add(tempData.get(0));
			listItems.add(tempData.get(1));
			listItems.add(tempData.get(2));
		} else {
			listItems.addAll(tempData);
		}
		notifyDataSetChanged();
	}
}
