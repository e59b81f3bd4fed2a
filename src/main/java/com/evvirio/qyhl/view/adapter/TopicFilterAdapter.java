/*
 * Shows topic filter chips from a list of Value items and reports the position of a tapped chip to
 * a ClickListenerInterface. Each chip's look follows its flag: flagged items get
 * shape_topicfilte_unselect with tab_text colour, and the others get shape_jjfd_btn with
 * text_gray. The list passed in is shared, not copied, so changes the caller makes to it show once
 * the adapter is refreshed.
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
import com.evvirio.qyhl.bean.Value;
import com.evvirio.qyhl.listener.ClickListenerInterface;

import java.util.List;

/**
 * 描述：主题筛选的适配器
 */

public class TopicFilterAdapter extends RecyclerView.Adapter<TopicFilterAdapter.BidViewHolder>   implements View.OnClickListener {

    private final LayoutInflater mLayoutInflater;
    private List<Value> homeEntrances;
    private Context mContext;
    /**
     * Must be set via setClickListener before a chip is tapped; onClick calls it without a check.
     */
    ClickListenerInterface clickListenerInterface;

    public TopicFilterAdapter(Context context, List<Value> datas) {
        mContext = context;
        this.homeEntrances = datas;

        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setClickListener(ClickListenerInterface ksbjListener) {

        clickListenerInterface = ksbjListener;
    }


    @Override
    public BidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the inflater does not apply the layout params declared
        // on the layout's root.
        View view = mLayoutInflater.inflate(R.layout.item_topicfilter_main, null, false);
        // The adapter is the click listener for every chip view. onClick reads the position from
        // the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        BidViewHolder holder = new BidViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BidViewHolder holder, final int position) {

        Value menu = homeEntrances.get(position);

        holder.bid_jjfd.setText(menu.getNAME());

        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // look of its previous item.
        if (menu.isFlag()) {

            holder.bid_jjfd.setBackgroundResource(R.drawable.shape_topicfilte_unselect);
            holder.bid_jjfd.setTextColor(mContext.getResources().getColor(R.color.tab_text));
        } else {

            holder.bid_jjfd.setBackgroundResource(R.drawable.shape_jjfd_btn);
            holder.bid_jjfd.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }

        // Set after the background, because a new background drawable can reset the view's
        // padding. The values are raw pixels: 30 left and right, 5 top and bottom.
        holder.bid_jjfd.setPadding(30,5,30,5);
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return homeEntrances.size();
    }


    class BidViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bid_topic)
        TextView bid_jjfd;

        public BidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        // Casts the tag to Integer and passes that position, from the latest bind, to the
        // listener.
        clickListenerInterface.clickListener((Integer) v.getTag());
    }
}
