/*
 * Lists Notice items with their name and a formatted creation date. A tap anywhere on a row goes
 * to a ClickListenerInterface as that row's position. The list passed to the constructor is used
 * directly, so the caller owns later changes and the notifications that go with them.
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
import com.evvirio.qyhl.bean.Notice;
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.utils.DateUtil;

import java.util.ArrayList;

public class NotcieListAdapter extends RecyclerView.Adapter<NotcieListAdapter.ShowViewHolder> {


    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<Notice> showlist;

    /**
     * Must be set through setClickListener before a row is tapped, since every row click calls it.
     */
    ClickListenerInterface clickListenerInterface;
    public NotcieListAdapter(Context mContext, ArrayList<Notice> mListitem) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.showlist = mListitem;
    }

    //设置回调接口
    public void setClickListener(ClickListenerInterface ksbjListener) {
        this.clickListenerInterface = ksbjListener;
    }

    @Override
    public ShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_notice_item, parent, false);
        return new ShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShowViewHolder holder, final int position) {
        Notice menu = showlist.get(position);
        holder.notice_name.setText(menu.getXMMC());
        holder.notice_rq.setText(DateUtil.getformatDay(menu.getCJRQ()));

        // A new listener is attached on every bind, so a recycled row reports the position it now
        // shows rather than the one it was first created for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListenerInterface.clickListener(position);
            }
        });
        // The row's tag holds the same bound position, boxed as an Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return showlist.size();
    }


    class ShowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notice_name)
        TextView notice_name;
        @BindView(R.id.notice_rq)
        TextView notice_rq;

        public ShowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
