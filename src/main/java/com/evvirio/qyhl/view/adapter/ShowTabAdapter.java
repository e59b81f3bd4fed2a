/*
 * Shows the detail tabs, one TAB_NAME per row, and reports the position of a tapped row to a
 * ClickListenerInterface. The adapter itself is the click listener of every row view.
 * onBindViewHolder stores the position in the view's tag, and onClick reads it back. Rows come
 * from notifyDataSetChanged(ArrayList) and start out empty.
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
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：详情标签的适配器
 */
public class ShowTabAdapter extends RecyclerView.Adapter<ShowTabAdapter.ShowViewHolder> implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<BidDetail.detailTabList> showlist;
    /**
     * Must be set through setClickListener before any row is tapped, because onClick calls it
     * directly.
     */
    ClickListenerInterface clickListenerInterface;

    public void setClickListener(ClickListenerInterface ksbjListener) {
        clickListenerInterface = ksbjListener;
    }

    public ShowTabAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        showlist = new ArrayList<>();

    }

    @Override
    public ShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_bidtab_item, parent, false);
        // One listener is attached when the view is created. Rebinding only updates the tag, so a
        // recycled view reports the position it was last bound to.
        view.setOnClickListener(this);
        return new ShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShowViewHolder holder, int position) {
        BidDetail.detailTabList menu = showlist.get(position);
        // The tab name passes through TextUtil.isSetNull before it is shown.
        holder.bid_tab.setText(TextUtil.isSetNull(menu.getTAB_NAME()));
        // The tag holds an autoboxed Integer, which is the type onClick casts it back to.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return showlist.size();
    }

    @Override
    public void onClick(View v) {
        // Forwards the tapped row's position, read from the tag set during the latest bind, to the
        // registered listener.
        clickListenerInterface.clickListener((Integer) v.getTag());
    }


    class ShowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bid_tab)
        TextView bid_tab;


        public ShowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    /**
     * A null or empty argument is ignored and the old tabs stay. A non-empty list replaces
     * showlist by reference, and every row is redrawn.
     */
    public void notifyDataSetChanged(ArrayList<BidDetail.detailTabList> ItemsData) {
        if (ItemsData != null && ItemsData.size() != 0) {
            showlist = ItemsData;
            notifyDataSetChanged();
        }
    }
}
