/*
 * Lists footprint groups of type FootBidding. Each row shows a label taken from getBelong and a
 * nested list of that group's bid projects. Every bind gives the row's inner RecyclerView a new
 * vertical LinearLayoutManager and a new FootBidChildAdapter filled from getDataList. The inner
 * rows are therefore rebuilt each time the outer row is bound.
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
import com.evvirio.qyhl.bean.FootBidding;
import com.evvirio.qyhl.widget.SwipeItemLayout;

import java.util.List;

public class FootBidListAdapter extends RecyclerView.Adapter<FootBidListAdapter.MemberViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Stored by reference, so changes the caller makes to this list appear once the caller
     * notifies this adapter.
     */
    private List<FootBidding> listItems;

    public FootBidListAdapter(Context context, List<FootBidding> mlistItems) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.listItems = mlistItems;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_foot_item, parent, false);
        MemberViewHolder memberViewHolder = new MemberViewHolder(view);
        // A swipe listener is added once per row, so recycled rows keep exactly one.
        memberViewHolder.foot_recycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        return memberViewHolder;
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        FootBidding member = listItems.get(position);
        // The label is shown only for items whose isDate is true, but its text is set either way,
        // so a recycled row never keeps another group's text.
        if (member.isDate()) {
            holder.foot_time.setVisibility(View.VISIBLE);
        } else {
            holder.foot_time.setVisibility(View.GONE);
        }
        holder.foot_time.setText(member.getBelong());

        holder.foot_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        FootBidChildAdapter memberChildAdapter = new FootBidChildAdapter(mContext);
        holder.foot_recycler.setAdapter(memberChildAdapter);
        // A null or empty group list makes the child's notifyDataSetChanged return early. The new
        // child adapter then keeps its empty starting list and the row shows no inner items.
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
