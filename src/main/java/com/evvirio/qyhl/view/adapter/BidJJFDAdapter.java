/*
 * Shows a list of Filter items as money amounts in a RecyclerView and reports the position of a
 * tapped row to a ClickListenerInterface. onBindViewHolder stores each row's position as the view
 * tag. The adapter's own onClick, attached to every row when it is created, reads that tag back.
 * setClickListener must be called before any row is tapped.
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
import com.evvirio.qyhl.bean.Filter;
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.utils.TextUtil;

import java.util.List;

public class BidJJFDAdapter extends RecyclerView.Adapter<BidJJFDAdapter.BidViewHolder> implements View
        .OnClickListener {

    private Context mContext;
    private final LayoutInflater mLayoutInflater;

    private List<Filter> homeEntrances;
    ClickListenerInterface clickListenerInterface;

    public BidJJFDAdapter(Context context, List<Filter> datas) {
        mContext = context;
        homeEntrances = datas;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setClickListener(ClickListenerInterface ksbjListener){
        this.clickListenerInterface = ksbjListener;
    }

    @Override
    public BidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params on the XML root are not applied to the
        // row.
        View view = mLayoutInflater.inflate(R.layout.item_bidjjfd_main, null, false);
        view.setOnClickListener(this);
        BidViewHolder viewHolder = new BidViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BidViewHolder holder, int position) {
        Filter menu = homeEntrances.get(position);
        // The Filter's name is formatted as money and prefixed with "¥"; for example, if
        // formatMoney returns "1,200.00", the row reads "¥1,200.00".
        holder.bid_jjfd.setText("¥"+ TextUtil.formatMoney(menu.getName()));

        // The tag is rewritten on every bind because a recycled row can show a different position.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return homeEntrances.size();
    }


    @Override
    public void onClick(View view) {
        // The tag holds the Integer set in onBindViewHolder, so the listener receives that row's
        // adapter position.
        clickListenerInterface.clickListener((Integer) view.getTag());
    }

    class BidViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bid_jjfd)
        TextView bid_jjfd;

        public BidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
