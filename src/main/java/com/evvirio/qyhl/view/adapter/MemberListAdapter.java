/*
 * Shows Member records as cards, each with text fields, a three-column grid of child items drawn
 * by MemberChildAdapter, and a clickable area that opens TopicListActivity for that member. The
 * adapter is its own click listener: onBindViewHolder tags the clickable layout with its Member,
 * and onClick reads the tag back. Data arrives through the overloaded notifyDataSetChanged. In
 * paged mode it keeps a rolling start index across calls, so each call shows the next window of
 * the source list and wraps around to its start.
 */
package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.GlobalContants;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.Member;
import com.evvirio.qyhl.utils.DateUtil;
import com.evvirio.qyhl.view.topics.TopicListActivity;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends RecyclerView
        .Adapter<MemberListAdapter.MemberViewHolder> implements
        View.OnClickListener {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private List<Member> listItems;
    /**
     * Start index of the next window taken from the source list in paged mode. It persists between
     * calls and is reset to 0 when the type string changes.
     */
    private int mposition;
    /**
     * Type string of the last large paged call, compared with the next call's ztlx to decide
     * whether the window restarts at 0.
     */
    private String ztlxs="1";

    public MemberListAdapter(Context mContext) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        listItems = new ArrayList<>();
    }


    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_member_item, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        Member data = (Member) view.getTag();
        TopicListActivity.start(mContext, data.getID(),data.getZTLXMC());
    }

    @Override
    public void onBindViewHolder(final MemberViewHolder holder, int position) {
        final Member data = listItems.get(position);

        holder.title_bs.setText(data.getZTLXMC());
        holder.pro_title.setText(data.getZCMC());
        holder.men_xmbh.setText(data.getZZFMC());
        // Shows the formatted start and end days joined by a hyphen.
        holder.men_data.setText(DateUtil.formatDay(data.getKSRQ()) + "-" + DateUtil.formatDay(data.getJSRQ()));
        holder.mem_wgcs.setText(data.getWGCS());

        // A fresh layout manager and child adapter are built on every bind, because a recycled
        // holder may still show the previous member's children.
        holder.img_recycler.setLayoutManager(new GridLayoutManager(
                mContext, 3));
        MemberChildAdapter adapter = new MemberChildAdapter(mContext, data.getXmList());
        holder.img_recycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        holder.mem_lin.setOnClickListener(this);
        // The tag carries the Member that onClick reads back; the listener registered here is the
        // adapter itself.
        holder.mem_lin.setTag(data);
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }


    /**
     * Null or empty input returns at once, keeping the current rows and sending no notification.
     * With fined false, the adapter then holds the caller's list object itself. With fined true
     * and fewer than SUB items, all items are copied. Otherwise three items starting at mposition
     * are copied, wrapping past the end of the list.
     */
    public void notifyDataSetChanged(List<Member> ItemsData, boolean fined,String ztlx) {
        if (ItemsData == null || ItemsData.size() == 0) {
            return;
        }
        if (fined) {
            if(!ztlx.equals(ztlxs)){
                mposition = 0;
            }
            listItems.clear();
            if (ItemsData.size() < GlobalContants.SUB) {
                for (Member data : ItemsData) {
                    listItems.add(data);
                }
            } else {
                ztlxs=ztlx;
                // Guards against a start index left over from an earlier, longer list.
                if (mposition >= ItemsData.size()) {
                    mposition = 0;
                }
                // Exact fit: the window ends on the last item, so the next call starts again at 0.
                if (mposition + GlobalContants.SUB == ItemsData.size()) {
                    listItems.add(ItemsData.get(mposition));
                    listItems.add(ItemsData.get(mposition + 1));
                    listItems.add(ItemsData.get(mposition + 2));
                    mposition = 0;

                } else if ((mposition + GlobalContants.SUB) > ItemsData.size()) {

                    // Example: if mposition + SUB overshoots the size by one, items mposition,
                    // mposition + 1 and 0 are shown and the next call starts at 1. If it
                    // overshoots by two, items mposition, 0 and 1 are shown and the next start is
                    // 2.
                    if ((mposition + GlobalContants.SUB - ItemsData.size()) == 1) {
                        listItems.add(ItemsData.get((mposition)));
                        listItems.add(ItemsData.get((mposition + 1)));
                        listItems.add(ItemsData.get(0));
                        mposition = 1;
                    }
                    if ((mposition + GlobalContants.SUB - ItemsData.size()) == 2) {
                        listItems.add(ItemsData.get((mposition)));
                        listItems.add(ItemsData.get((0)));
                        listItems.add(ItemsData.get((1)));
                        mposition = 2;
                    }

                } else if (mposition + GlobalContants.SUB < ItemsData.size()) {
                    listItems.add(ItemsData.get(mposition));
                    listItems.add(ItemsData.get((mposition + 1)));
                    listItems.add(ItemsData.get((mposition + 2)));
                    mposition = (mposition + GlobalContants.SUB);
                }
            }
        } else {
            listItems = ItemsData;
        }
        notifyDataSetChanged();
    }


    class MemberViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_recycler)
        RecyclerView img_recycler;
        @BindView(R.id.title_bs)
        TextView title_bs;//图标
        @BindView(R.id.pro_title)
        TextView pro_title;//标题
        @BindView(R.id.men_xmbh)
        TextView men_xmbh;
        @BindView(R.id.men_data)
        TextView men_data;
        @BindView(R.id.mem_wgcs)
        TextView mem_wgcs;
        @BindView(R.id.mem_lin)
        LinearLayout mem_lin;


        public MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
