/*
 * Shows ProWallet records as RecyclerView rows built from layout_prowallet_item.
 * onCreateViewHolder inflates a row, MarketViewHolder binds four text views through ButterKnife,
 * and onBindViewHolder fills the title, time, type and price from the record at that position. The
 * list is held by reference, and getItemCount reads its size on every call, so a null list fails
 * there.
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
import com.evvirio.qyhl.bean.ProWallet;
import com.evvirio.qyhl.utils.TextUtil;

import java.util.ArrayList;

public class ProBzjListAdapter extends RecyclerView.Adapter<ProBzjListAdapter.MarketViewHolder> {
    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private ArrayList<ProWallet> listItems;

    public ProBzjListAdapter(Context context, ArrayList<ProWallet> mlistItems) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.listItems = mlistItems;
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false so the row gets the parent's layout
        // params while RecyclerView attaches it.
        View view = mLayoutInflater.inflate(R.layout.layout_prowallet_item, parent, false);
        return (new MarketViewHolder(view));
    }

    @Override
    public void onBindViewHolder(MarketViewHolder holder, final int position) {
        ProWallet proMarket = listItems.get(position);
        holder.probond_title.setText(proMarket.getTCMC());
        // FKSJ is shown as stored, with no date formatting.
        holder.probond_time.setText("更新时间：" + proMarket.getFKSJ());
        holder.probond_type.setText(proMarket.getBZJSQBZMC());
        // BZJ_YXF goes through TextUtil.formatMoney and gets a yuan sign in front.
        holder.probond_price.setText("¥" + TextUtil.formatMoney(proMarket.getBZJ_YXF()));
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    class MarketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.probond_type)
        TextView probond_type;
        @BindView(R.id.probond_time)
        TextView probond_time;
        @BindView(R.id.probond_title)
        TextView probond_title;
        @BindView(R.id.probond_price)
        TextView probond_price;

        public MarketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
