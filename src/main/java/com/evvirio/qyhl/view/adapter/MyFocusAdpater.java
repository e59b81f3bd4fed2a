/*
 * Lists MarketFocus entries with name, number, type and price, and lets the user cancel a focus
 * through a callback. Tapping the main layout opens a detail screen chosen from the entry's Xxly,
 * CLASS and Plfs codes. Cancel taps go to the ClickListenerInterface with the bound position. The
 * screen is chosen inside the click listener that onBindViewHolder builds for each row. The item
 * list is the caller's own and is read on every bind.
 */
package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.MarketFocus;
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.view.proMarket.NullViewActivity;
import com.evvirio.qyhl.view.proMarket.ProMarketDetailActivity;
import com.evvirio.qyhl.view.proMarket.additional.AddFormalDetailActivity;
import com.evvirio.qyhl.view.proMarket.additional.AddReadyDetailActivity;
import com.evvirio.qyhl.view.proMarket.property.ProFormalDetailActivity;
import com.evvirio.qyhl.view.proMarket.property.ProReadyDetailActivity;
import com.evvirio.qyhl.view.proMarket.staple.StapleForDetailActivity;
import com.evvirio.qyhl.view.proMarket.staple.StapleReaDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyFocusAdpater extends RecyclerView.Adapter<MyFocusAdpater.FocusViewHolder> implements View.OnClickListener {

    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private List<MarketFocus> mListItems;//数据

    /**
     * Gets clickListener(position) when a cancel button is tapped. Set it with setClickListener
     * before any tap.
     */
    ClickListenerInterface clickListenerInterface;

    public MyFocusAdpater(Context mContext,ArrayList<MarketFocus> Items) {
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
        View view = mLayoutInflater.inflate(R.layout.layout_focusmarket_item, parent, false);
        // The adapter registers itself on each row's root view. Navigation itself is handled by
        // the marketmain listener set in onBindViewHolder.
        view.setOnClickListener(this);
        return new FocusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FocusViewHolder holder, final int position) {
        final MarketFocus proMarket =mListItems.get(position);

        holder.pro_title.setText(proMarket.getXmmc());
        holder.pro_xmbh.setText(proMarket.getXmbh());

        // Entries with Xxly "0" hide the number line, and the else branch restores it on a
        // recycled holder. The constant-first equals means a null Xxly simply counts as not "0".
        if("0".equals(proMarket.getXxly())){
            holder.pro_xmbh.setVisibility(View.GONE);
        }else {
            holder.pro_xmbh.setVisibility(View.VISIBLE);
        }

        holder.pro_price.setText(proMarket.getCkjg());
        holder.pro_jylx.setText(proMarket.getCLASS_MC());
        GlobalUtil.addDesc(mContext, holder.pro_jylx, R.mipmap.icon_xmjs_category);
        //触发删监听
        holder.marketdelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is the adapter position captured when this row was bound.
                clickListenerInterface.clickListener(position);
            }
        });
        holder.marketdelete.setText("取 消\n关 注");
        holder.marketmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Xxly "1" opens ProMarketDetailActivity. Xxly "2" picks by CLASS (GQ, 1C, 1D) and
                // then by Plfs: "2" and "1" open that class's pair of screens, and any other Plfs
                // opens NullViewActivity. Xxly "0" calls GlobalUtil.getBidDetail. Any other Xxly,
                // or a CLASS outside those three, does nothing. Example: Xxly "2", CLASS "1C",
                // Plfs "1" opens AddReadyDetailActivity.
                if ("1".equals(proMarket.getXxly())) {
                    ProMarketDetailActivity.start(mContext, proMarket.getXmid());
                } else if ("2".equals(proMarket.getXxly())){
                    // The three CLASS checks are separate ifs, but their values differ, so at most
                    // one of them runs for an entry.
                    if ("GQ".equals(proMarket.getCLASS())) {
                        if ("2".equals(proMarket.getPlfs())) {
                            ProFormalDetailActivity.start(mContext, proMarket.getXmid());
                        } else if ("1".equals(proMarket.getPlfs())) {
                            ProReadyDetailActivity.start(mContext, proMarket.getXmid());
                        } else {
                            NullViewActivity.start(mContext);
                        }
                    }
                    //1C
                    if ("1C".equals(proMarket.getCLASS())) {
                        if ("2".equals(proMarket.getPlfs())) {
                            AddFormalDetailActivity.start(mContext, proMarket.getXmid());
                        } else if ("1".equals(proMarket.getPlfs())) {
                            AddReadyDetailActivity.start(mContext, proMarket.getXmid());
                        } else {
                            NullViewActivity.start(mContext);
                        }
                    }
                    //1D
                    if ("1D".equals(proMarket.getCLASS())) {
                        if ("2".equals(proMarket.getPlfs())) {
                            StapleForDetailActivity.start(mContext, proMarket.getXmid());
                        } else if ("1".equals(proMarket.getPlfs())) {
                            StapleReaDetailActivity.start(mContext, proMarket.getXmid());
                        } else {
                            NullViewActivity.start(mContext);
                        }
                    }
                } else if ("0".equals(proMarket.getXxly())) {
                    GlobalUtil.getBidDetail(proMarket.getXmid(),mContext);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    @Override
    public void onClick(View view) {

    }

    class FocusViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pro_title)
        TextView pro_title;
        @BindView(R.id.pro_xmbh)
        TextView pro_xmbh;
        @BindView(R.id.pro_jylx)
        TextView pro_jylx;
        @BindView(R.id.pro_price)
        TextView pro_price;
        @BindView(R.id.marketdelete)
        Button marketdelete;
        @BindView(R.id.marketmain)
        RelativeLayout marketmain;

        public FocusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

}
