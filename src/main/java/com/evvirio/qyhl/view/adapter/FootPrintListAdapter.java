/*
 * Lists footprint groups. Each row shows a date label, which may be hidden, above a nested
 * RecyclerView of that group's projects. Each bind gives the nested list a fresh
 * FootMarketChildAdapter fed with the group's data list in non-home mode, so the child shows that
 * very list and deletes from it. The outer list belongs to the caller, and nothing here adds to it
 * or removes from it.
 */
package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.FootMarket;
import com.evvirio.qyhl.widget.SwipeItemLayout;

import java.util.List;

public class FootPrintListAdapter extends RecyclerView.Adapter<FootPrintListAdapter.MemberViewHolder> {
    private Context mContext;
    /**
     * Shared with the caller, not copied. Whoever changes it must call a notify method.
     */
    private List<FootMarket> listItems;
    private LayoutInflater mLayoutInflater;

    public FootPrintListAdapter(Context context, List<FootMarket> mlistItems) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        listItems = mlistItems;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_foot_item, parent, false);
        MemberViewHolder holder = new MemberViewHolder(view);
        // The swipe listener is added here, once per holder, so it does not pile up each time the
        // holder is rebound.
        holder.foot_recycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        return holder;
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        FootMarket member = listItems.get(position);
        // The label text is set either way; isDate only decides whether the label shows. Both
        // branches are needed because recycled holders keep their last visibility.
        if (member.isDate()){
            holder.foot_time.setVisibility(View.VISIBLE);
        }else {
            holder.foot_time.setVisibility(View.GONE);
        }
        holder.foot_time.setText(member.getBelong());
        // Each bind makes a new layout manager and child adapter. The swipe touch listener is
        // added once, when the view holder is created.
        holder.foot_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        FootMarketChildAdapter memberChildAdapter = new FootMarketChildAdapter(mContext);
        holder.foot_recycler.setAdapter(memberChildAdapter);
        // Passing false makes the child adopt member's list directly. A null or empty list leaves
        // the new child adapter with no rows.
        memberChildAdapter.notifyDataSetChanged(member.getDataList(), false);
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.foot_time)
        TextView foot_time;
        @BindView(R.id.foot_recycler)
        RecyclerView foot_recycler;

        public MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
