/*
 * Shows a list of Filter names as a full-width drop-down popup. The constructor inflates the
 * layout, sizes and configures the window, then wires a ViewHolder-based adapter to the caller's
 * list; because the adapter keeps that same list, callers change it and call notifyChanged to
 * refresh.
 */
package com.evvirio.qyhl.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.Filter;

import java.util.ArrayList;

public class MarketFocusPop extends PopupWindow {

	private Context context;
	private ListView dialog;
	private View conentView;
	private MyAdapter myAdapter;
	private ArrayList<Filter> mListItem;

	public MarketFocusPop(Context context, ArrayList<Filter> item) {
		this.mListItem=item;
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The context is later cast to Activity to read the display size, so it must be an
		// Activity.
		conentView = inflater.inflate(R.layout.pop_stock_dialog, null);
		dialog = (ListView) conentView.findViewById(R.id.dialog);

		((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
		int w = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

		// 设置弹出窗体的View
		this.setContentView(conentView);

		// 设置弹出窗体的宽
		this.setWidth(w);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setTouchable(true);
		// 设置弹出窗体外部可点击
		this.setOutsideTouchable(true);

		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 刷新状态
		this.update();
		// The adapter is created last so that the ListView from the inflated layout already
		// exists.
		initView();

	}

	private void initView() {
		myAdapter = new MyAdapter(context, mListItem);
		dialog.setAdapter(myAdapter);
	}

	/**
	 * Exposed so callers can attach item click listeners to the list.
	 */
	public ListView getdialogView() {
		return dialog;
	}

	public void notifyChanged() {
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * Toggles the popup: a second call while it is showing dismisses it; the 1 px y offset places
	 * it just below the anchor view.
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			// 以下拉方式显示popupwindow
			this.showAsDropDown(parent, 0, 1);
		} else {
			this.dismiss();
		}
	}

	public class MyAdapter extends BaseAdapter {

		public ArrayList<Filter> list;
		public Context context;

		class ViewHolder {
			TextView market_title;
		}

		public MyAdapter(Context mContext, ArrayList<Filter> mListItem) {
			this.context = mContext;
			this.list = mListItem;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Filter getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		/**
		 * Reuses a recycled row and its cached TextView when one is given, so inflation and lookup
		 * run only for new rows.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parentView) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.main_item_market, null);

				holder.market_title = (TextView) convertView.findViewById(R.id.market_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Filter stock = list.get(position);

			holder.market_title.setText(stock.getName());
			return convertView;
		}
	}

}
