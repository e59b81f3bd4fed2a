/*
 * Lists MsgList messages with title, date and body, and marks unread ones. Taps on a row's delete
 * button are reported to a ClickListenerInterface with the row position. The caller's list is kept
 * as given, so the caller changes it and notifies the adapter itself.
 */
package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.MsgList;
import com.evvirio.qyhl.listener.ClickListenerInterface;

import java.util.ArrayList;
import java.util.List;

public class MsgListAdpater extends RecyclerView.Adapter<MsgListAdpater.FocusViewHolder> {

    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private List<MsgList> mListItems;//数据

    /**
     * Receives clickListener(position) from each delete button. It must be set through
     * setClickListener before any button is tapped.
     */
    ClickListenerInterface clickListenerInterface;

    public MsgListAdpater(Context mContext,ArrayList<MsgList> Items) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mListItems =Items ;
    }

    //设置回调接口
    public void setClickListener(ClickListenerInterface ksbjListener) {
        this.clickListenerInterface = ksbjListener;
    }

    @Override
    public FocusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_msg_list, parent, false);
        return new FocusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FocusViewHolder holder, final int position) {
        MsgList proMarket =mListItems.get(position);

        holder.tv_title.setText(proMarket.getTITLE());
        holder.tv_data.setText(proMarket.getFSRQ());
        holder.tv_content.setText(proMarket.getFSNR());

        // Any ISREAD value other than "1" counts as unread: msg_num is shown and the title is
        // black. Read rows hide msg_num and use the tab_nom color. Both branches set both values
        // because holders are recycled.
        if(!proMarket.getISREAD().equals("1")){
            holder.msg_num.setVisibility(View.VISIBLE);
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.black));
        }else  {
            holder.msg_num.setVisibility(View.GONE);
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.tab_nom));
        }

        //触发删监听
        holder.marketdelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position passed is the one captured when this row was last bound.
                clickListenerInterface.clickListener(position);
            }
        });
        holder.marketdelete.setText("删 除");
    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }


    class FocusViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_data)
        TextView tv_data;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.msg_num)
        TextView msg_num;
        @BindView(R.id.marketdelete)
        Button marketdelete;

        public FocusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }


}
