/*
 * Fills each RecyclerView row of a quick-bid list from a NowBidding record and sends taps either
 * to the bid detail page or to a ClickListenerInterface supplied by the caller. onCreateViewHolder
 * inflates layout_quickbid_item and NowViewHolder binds its six views through ButterKnife.
 * onBindViewHolder then loads the logo, sets the current price, the user's latest quote, the
 * button text and the remaining-time text, and picks the price colour. The list is held by
 * reference and read on every bind and count. setClickListener must run before a button tap on a
 * row outside states 340 and 350, because that path calls the listener directly.
 */
package com.evvirio.qyhl.view.adapter;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.GlideApp;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.NowBidding;
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.utils.DateUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.maning.mndialoglibrary.MProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class QuickBidNowAdapter extends RecyclerView.Adapter<QuickBidNowAdapter.NowViewHolder> {
    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private List<NowBidding> nowlistItems;
    /**
     * Receives the row position when the bid button is tapped outside states 340 and 350, and
     * stays null until setClickListener runs.
     */
    ClickListenerInterface clickListenerInterface;
    MProgressDialog mProgressDialog;

    public QuickBidNowAdapter(Context context, ArrayList<NowBidding> listItems) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.nowlistItems = listItems;
    }

    public void setClickListener(ClickListenerInterface ksbjListener) {
        this.clickListenerInterface = ksbjListener;
    }

    @Override
    public NowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_quickbid_item, parent, false);
        return (new NowViewHolder(view));
    }

    @Override
    public void onBindViewHolder(NowViewHolder holder, final int position) {
        final NowBidding nowBidding = nowlistItems.get(position);
        // The image URL is HOST, then the record's LOGO, then a fixed suffix, and the placeholder
        // shows until the load finishes.
        GlideApp.with(mContext).load(GlobalContants.HOST + nowBidding.getLOGO() + "_NDAwLDQwMA==.jpg")
                .placeholder(R.mipmap.xmjs_default_img)
                .centerCrop().into(holder.now_img);
        holder.now_title.setText(nowBidding.getCPMC());
        // When ZXJ is null or zero by TextUtil.isNullZreo, QPJ is shown instead, so the price view
        // always gets a formatted figure.
        if (TextUtil.isNullZreo(nowBidding.getZXJ())) {
            holder.now_dqj.setText("¥" + TextUtil.formatMoney(nowBidding.getQPJ()));
        } else {
            holder.now_dqj.setText("¥" + TextUtil.formatMoney(nowBidding.getZXJ()));
        }
        holder.now_wdbj.setText("我的最新报价：¥" + TextUtil.formatMoney(nowBidding.getWDZXJ()));

        // States 340/350 open the quote page; otherwise the button shows the bid step
        if ("340".equals(nowBidding.getJYZT()) || "350".equals(nowBidding.getJYZT())) {
            holder.now_jjfd.setText("进入报价");
        } else {
            // A JYMS of 4 or 6 puts a minus before the step JJFD and any other mode puts a plus: a
            // JJFD of "50" shows "-50" or "+50".
            if ("4".equals(nowBidding.getJYMS()) || "6".equals(nowBidding.getJYMS())) {
                holder.now_jjfd.setText("-" + nowBidding.getJJFD());
            } else {
                holder.now_jjfd.setText("+" + nowBidding.getJJFD());
            }
        }

        // A missing or non-numeric Jgbh counts as 0. At zero or below, the price takes the ybj
        // colour.
        long time2 = TextUtil.getParseLong(nowBidding.getJgbh());
        // A COUNT of "0" takes the wbj colour whatever Jgbh holds, so time2 only matters for other
        // counts.
        if ("0".equals(nowBidding.getCOUNT())) {
            holder.now_dqj.setTextColor(GlobalUtil.getResColor(mContext, R.color.bidding_wbj));
        } else {
            if (time2 <= 0) {
                holder.now_dqj.setTextColor(mContext.getResources().getColor(R.color.bidding_ybj));
            } else {
                holder.now_dqj.setTextColor(mContext.getResources().getColor(R.color.bidding_now));
            }
        }
        // Jyzt is read through a different getter than JYZT above and picks the time text. For a
        // value that none of these branches match, the text is left unset, so a reused row keeps
        // its previous text.
        if ("wks".equals(nowBidding.getJyzt())) {
            holder.now_sysj.setText("未开始");
        } else if ("jpz".equals(nowBidding.getJyzt())) {
            String time = nowBidding.getSTAMP();
            // STAMP is read as a long, an empty one as 0.
            holder.now_sysj.setText("剩余时间：" + DateUtil.formatDuring(TextUtil.getParseLong(time)));
        } else if ("zt".equals(nowBidding.getJyzt())) {
            holder.now_sysj.setText("暂停");
        } else if ("dd".equals(nowBidding.getJyzt())) {
            holder.now_sysj.setText("等待");
        } else if ("lp".equals(nowBidding.getJyzt()) || "cj".equals(nowBidding.getJyzt()) || "qt".equals(nowBidding.getJyzt())) {
            holder.now_sysj.setText("结束");
        }

        // Listeners are set again on each bind and replace those of the record the recycled row
        // showed before, so every tap acts on the current record.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalUtil.getBidDetail(nowBidding.getID(), mContext);
            }
        });

        holder.now_jjfd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("340".equals(nowBidding.getJYZT()) || "350".equals(nowBidding.getJYZT())) {
                    GlobalUtil.getBidDetail(nowBidding.getID(), mContext);
                } else {
                    // position is the one captured at bind time and is not re-read when the tap
                    // happens.
                    clickListenerInterface.clickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return nowlistItems.size();
    }

    class NowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.now_jjfd)
        Button now_jjfd;
        @BindView(R.id.now_wdbj)
        TextView now_wdbj;
        @BindView(R.id.now_dqj)
        TextView now_dqj;
        @BindView(R.id.now_title)
        TextView now_title;
        @BindView(R.id.now_sysj)
        TextView now_sysj;
        @BindView(R.id.now_img)
        ImageView now_img;

        public NowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
