/*
 * Lists name and value pairs from BidDetail.ShowJJCSListBean items, one row each, with the name in
 * pro_mc and the value in pro_nr. It starts with an empty list. Data arrives only through
 * notifyDataSetChanged(ArrayList), which swaps in the caller's list and redraws every row.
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
import com.evvirio.qyhl.bean.BidDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：项目展示的适配器
 */
public class ShowAdapter extends RecyclerView.Adapter<ShowAdapter.ShowViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty, so getItemCount returns 0 and nothing is drawn before the first data call.
     */
    private List<BidDetail.ShowJJCSListBean> showlist;


    public ShowAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        showlist = new ArrayList<>();

    }

    @Override
    public ShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_bidshow_item, parent, false);
        return new ShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShowViewHolder holder, int position) {
        // The position indexes showlist directly, so it must stay below showlist.size().
        BidDetail.ShowJJCSListBean menu = showlist.get(position);
        holder.pro_mc.setText(menu.getName());
        holder.pro_nr.setText(menu.getValue());

    }

    @Override
    public int getItemCount() {
        return showlist.size();
    }


    class ShowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pro_mc)
        TextView pro_mc;
        @BindView(R.id.pro_nr)
        TextView pro_nr;


        public ShowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    /**
     * A null or empty argument is ignored, so the rows already shown stay on screen. A non-empty
     * list is held by reference rather than copied, then all rows are redrawn.
     */
    public void notifyDataSetChanged(ArrayList<BidDetail.ShowJJCSListBean> ItemsData) {
        if (ItemsData != null && ItemsData.size() != 0) {
            showlist = ItemsData;
            notifyDataSetChanged();
        }
    }
}
