/*
 * Shows a dialog listing LostUser entries in a single-choice list and hands the chosen user name
 * to the confirm listener. The Builder holds the list and the chosen name. initView inflates the
 * layout, wires both buttons to act on finger lift and attaches MoneyListAdapter to the list. A
 * row click marks that position checked on the list view and stores that entry's USERNAME in the
 * Builder, and the confirm button later passes that name on. The adapter takes its highlight from
 * the list view's checked position, so the list view and the adapter share that state.
 */
package com.evvirio.qyhl.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.LostUser;
import com.evvirio.qyhl.listener.CustomDialogInterface;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.widget.HotListView;

import java.util.ArrayList;
import java.util.List;

public class MoneyUpDialog extends Dialog {
	private CharSequence title;

	private CustomDialogInterface.OnEditListenter btnSingleOnClickListener;
	private CustomDialogInterface.OnClickListenter btnCancelOnClickListener;
	private CustomDialogInterface.OnClickListenter btnCNHOnClickListener;

	private MoneyUpDialog(Context context) {
		super(context);
	}

	private MoneyUpDialog(Context context, int theme) {
		super(context, theme);
	}
	public static class Builder {
		private Context context;
		private List<LostUser> listItems;
		/**
		 * Holds the name of the row picked last. It stays null until a row is clicked, and that
		 * null is what the confirm listener receives if no row was picked.
		 */
		private String usertname;
		private MoneyUpDialog dialog;

		/**
		 * This constructor starts with an empty listItems, so the list shows no rows.
		 */
		public Builder(Context context) {
			this.context = context;
			dialog = new MoneyUpDialog(context, R.style.AlertDialog);
			listItems = new ArrayList<LostUser>();
		}

		public Builder(Context context, List<LostUser> list) {
			this.context = context;
			dialog = new MoneyUpDialog(context, R.style.AlertDialog);
			// The given list is kept by reference. Later changes to it reach the rows only after
			// the adapter's next notifyDataSetChanged.
			listItems = list;
		}


		/**
		 * 设置对话框title
		 */
		public Builder setTitle(CharSequence title) {
			dialog.title = title;
			return this;
		}

		/**
		 * 设置全宽按钮监听
		 */
		public Builder setSingleButton(CustomDialogInterface.OnEditListenter listenter) {
			dialog.btnSingleOnClickListener = listenter;
			return this;
		}

		/**
		 * 设置取消按钮监听
		 */
		public Builder setCancelButton(
				CustomDialogInterface.OnClickListenter listenter) {
			dialog.btnCancelOnClickListener = listenter;
			return this;
		}

		/**
		 * 创建对话框
		 */
		public MoneyUpDialog create() {
			View view = initView();
			dialog.setContentView(view);
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}

		private View initView() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.dialog_moneyup, null);
			// The cast means the layout must declare a HotListView under this id.
			final HotListView listView = (HotListView)  view.findViewById(R.id.nun_money);
			Button btnSingle = (Button) view.findViewById(R.id.btnSingle);
			Button btnCancel = (Button) view.findViewById(R.id.btnCancel);

			btnCancel.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (v.getId() == R.id.btnCancel) {
						if (MotionEvent.ACTION_UP == event.getAction()) {
							dialog.btnCancelOnClickListener.onClick(v);
							dialog.dismiss();
						}
					}
					return false;
				}
			});
			btnSingle.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (v.getId() == R.id.btnSingle) {
						if (MotionEvent.ACTION_UP == event.getAction()) {
								// Passes usertname, which the row click handler below sets.
								dialog.btnSingleOnClickListener.onClick(v,usertname);
								dialog.dismiss();

						}
					}
					return false;
				}
			});

			// Single-choice mode lets setItemChecked keep exactly one checked position, and
			// getView reads that position to highlight a row.
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			MoneyListAdapter newsListAdapter = new MoneyListAdapter(context, listItems, listView);
			listView.setAdapter(newsListAdapter);
			newsListAdapter.notifyDataSetChanged();
			final MoneyListAdapter finalNewsListAdapter = newsListAdapter;
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// 让adapter改变选中状态
					listView.setItemChecked(position, true);
					// Refreshes all visible rows so getView colours the newly checked row and
					// clears the previously checked one.
					finalNewsListAdapter.notifyDataSetChanged();
					LostUser useinfo = finalNewsListAdapter.getItem(position);

					usertname=useinfo.getUSERNAME();

				}
			});

			return view;

		}




	}
	/**
	 * Renders each LostUser as one row. Its checked state comes from the ListView passed in rather
	 * than from a field of its own.
	 */
	public static class MoneyListAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		public List<LostUser> list;
		ListView listView;
		Context mContext;

		public MoneyListAdapter(Context context, List<LostUser> mListItems, ListView listView2) {
			// 初始化inflater对象
			mInflater = LayoutInflater.from(context);
			list = mListItems;
			listView = listView2;
			mContext=context;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public LostUser getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int id) {
			// Returns the position as the id.
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// View holder pattern: a recycled row keeps its looked-up child views in its tag, so
			// findViewById runs once per inflated row.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.layout_money_item, null);
				holder.tv_cpmc = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tv_data = (ImageView) convertView.findViewById(R.id.tv_data);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			LostUser  dm  =list.get(position);

			// The label is the user name, with KHQC added in brackets when TextUtil.isNull reports
			// a value. For example, USERNAME "u1" and KHQC "K" give "u1(K)".
			if(TextUtil.isNull(dm.getKHQC())){
				holder.tv_cpmc.setText(dm.getUSERNAME());
			}else {
				holder.tv_cpmc.setText(dm.getUSERNAME() + "(" + dm.getKHQC() + ")" );
			}
			// Both branches set colour and visibility, because a recycled row may still carry the
			// other state.
			if (listView.isItemChecked(position)) {
				holder.tv_cpmc.setTextColor(mContext.getResources().getColor(R.color.tab_text));
				holder.tv_data.setVisibility(View.VISIBLE);

			} else {
				holder.tv_cpmc.setTextColor(mContext.getResources().getColor(R.color.text_gray));
				holder.tv_data.setVisibility(View.GONE);

			}
			return convertView;
		}

		class ViewHolder {
			TextView tv_cpmc;

			ImageView tv_data;
		}
	}
}
