/*
 * Shows PackWallet records as RecyclerView rows, each built from one layout_packlist_item view.
 * onCreateViewHolder inflates a row, MarketViewHolder binds its text views through ButterKnife,
 * and onBindViewHolder fills the title, update time, type and price from the record at that
 * position. The list is kept by reference, so the row count and each row's data come from its
 * current contents.
 */
package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.PackWallet;
import com.evvirio.qyhl.utils.DateUtil;
import com.evvirio.qyhl.utils.TextUtil;

import java.util.ArrayList;

public class PackListAdapter extends RecyclerView.Adapter<PackListAdapter.MarketViewHolder> {
    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private ArrayList<PackWallet> listItems;

    public PackListAdapter(Context context, ArrayList<PackWallet> mlistItems) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.listItems = mlistItems;
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = mLayoutInflater.inflate(R.layout.layout_packlist_item, parent, false);
        return (new MarketViewHolder(view));
    }

    @Override
    public void onBindViewHolder(MarketViewHolder holder, final int position) {
        PackWallet proMarket = listItems.get(position);
        holder.pack_title.setText(proMarket.getFID_CPMC());
        // Joins the date formatted by DateUtil.getformatDay and the raw FID_CJSJ value with a
        // space.
        holder.pack_time.setText("更新时间：" + DateUtil.getformatDay(proMarket.getFID_CJRQ()) + " " + proMarket.getFID_CJSJ());
        holder.pack_type.setText(proMarket.getFID_RZBZMC());
        holder.pack_price.setText("¥" + TextUtil.formatMoney(proMarket.getFID_BZJ()));
        // The record is stored as the row's tag so that code holding only the view can reach it.
        holder.itemView.setTag(proMarket);
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    class MarketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pack_type)
        TextView pack_type;
        @BindView(R.id.pack_time)
        TextView pack_time;
        @BindView(R.id.pack_title)
        TextView pack_title;
        @BindView(R.id.pack_price)
        TextView pack_price;
        @BindView(R.id.pack_num)
        TextView pack_num;

        public MarketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
