/*
 * Feeds a RecyclerView with rows of bidding projects: each row is inflated from one layout, filled
 * from a BidProject in onBindViewHolder, and opens the project's detail when tapped. The project
 * behind a row travels as the row view's tag, written at bind time and read by the adapter itself
 * as the single click listener. Data arrives through the two-argument notifyDataSetChanged. In
 * home mode it copies a window of three projects taken in turn from the given list, moving a saved
 * offset on each call; otherwise it shows the given list. notifyItemChanged swaps one shown
 * project for another.
 */
package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.GlideApp;
import com.evvirio.qyhl.GlobalContants;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.BidProject;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * des:招标列表数据适配器
 */
public class BiddingListAdapter extends RecyclerView.Adapter<BiddingListAdapter.MarketViewHolder> implements View.OnClickListener {
    private Context mContext;

    private List<BidProject> listItems;

    private final LayoutInflater mLayoutInflater;

    /**
     * Index into the last home-mode input where the next window of three starts; it persists
     * between calls, so successive refreshes step through the list and wrap to its start.
     */
    private int mposition;

    public BiddingListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        listItems = new ArrayList<>();
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_bidlist_item, parent, false);

        // The listener is set once per created view; since RecyclerView reuses views, the project
        // it reports comes from the tag refreshed on every bind.
        view.setOnClickListener(this);

        return new MarketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MarketViewHolder holder, int position) {
        // position indexes listItems, the same list whose size getItemCount returns.
        BidProject proMarket = listItems.get(position);
        holder.pro_title.setText(proMarket.getBDMC());
        holder.pro_company.setText(proMarket.getZZFMC());
        setRMB(holder.pro_price,"¥ " +TextUtil.formatMoney(proMarket.getBjz()));

        // Removes every full-width colon from the text before showing it.
        holder.bid_jgstyle.setText(proMarket.getBj().replace("：",""));
        GlobalUtil.addBidDesc(mContext, holder.pro_time, R.mipmap.home_icon_clock);
        Log.i("+++++++++","bidding"+GlobalContants.HOST + proMarket.getLOGO());
        GlideApp.with(mContext)
                .load(GlobalContants.HOST + proMarket.getLOGO())
                .placeholder(R.mipmap.xmjs_default_img)
                .centerCrop()
                .into(holder.bid_img);

        // Reset to visible before the status branches, because a reused holder may still hold GONE
        // from an earlier row that took the JJMS "8" path.
        holder.pro_price.setVisibility(View.VISIBLE);
        holder.bid_jgstyle.setVisibility(View.VISIBLE);

        if ("wks".equals(proMarket.getStyle())) {
            //状态：竞价未开始
            holder.bid_countimg.setVisibility(View.VISIBLE);
            holder.bid_countimg.setBackgroundResource(R.mipmap.jjdt_icon_offer_soon);

            holder.bid_zt.setText("未开始");
            holder.bid_wgstyle.setText("次围观");
            holder.pro_time.setVisibility(View.VISIBLE);
            holder.pro_time.setText(proMarket.getZYBJKSSJ());

            holder.bid_bjcs.setText(proMarket.getWGCS());

            holder.bid_zt.setBackgroundResource(R.drawable.shape_bidwks_background);
        } else
            //状态：竞价中
            if ("zbz".equals(proMarket.getStyle()) || "jpz".equals(proMarket.getStyle()) || "zt".equals(proMarket.getStyle())) {
            holder.bid_countimg.setBackgroundResource(R.mipmap.jjdt_icon_offer_now);

            holder.bid_zt.setBackgroundResource(R.drawable.shape_bidjpz_background);
            holder.bid_zt.setText(proMarket.getJYZT_MC());
            holder.bid_wgstyle.setText("次报价");

            holder.bid_bjcs.setText(proMarket.getBJCS());

            holder.pro_time.setVisibility(View.VISIBLE);
            // For these two JJMS values the time text is still set but hidden with INVISIBLE, so
            // it keeps its space, and bid_countimg is removed with GONE. Other values show
            // ZYBJJSSJ instead of ZYBJKSSJ and keep bid_countimg visible.
            if ("2".equals(proMarket.getJJMS()) || "4".equals(proMarket.getJJMS())) {
                holder.pro_time.setText(proMarket.getZYBJKSSJ());
                holder.pro_time.setVisibility(View.INVISIBLE);
                holder.bid_countimg.setVisibility(View.GONE);

            } else {
                holder.pro_time.setText(proMarket.getZYBJJSSJ());
                holder.bid_countimg.setVisibility(View.VISIBLE);
            }
        } else
            //状态：已结束
            if ("cj".equals(proMarket.getStyle()) || "dd".equals(proMarket.getStyle())) {
            holder.bid_countimg.setVisibility(View.VISIBLE);
            holder.bid_countimg.setBackgroundResource(R.mipmap.jjdt_icon_offer_over);

            holder.bid_zt.setBackgroundResource(R.drawable.shape_bidyjs_background);
            holder.pro_time.setVisibility(View.INVISIBLE);
            holder.bid_zt.setText("已结束");
            holder.bid_wgstyle.setText("次报价");

            holder.bid_bjcs.setText(proMarket.getBJCS());

            // A JJMS of "8" hides both the price and the bid_jgstyle text with GONE; any other
            // value shows them.
            if ("8".equals(proMarket.getJJMS())) {
                holder.pro_price.setVisibility(View.GONE);
                holder.bid_jgstyle.setVisibility(View.GONE);
            } else {
                holder.pro_price.setVisibility(View.VISIBLE);
                holder.bid_jgstyle.setVisibility(View.VISIBLE);
            }
        } else
            //状态：流拍
            if ("lp".equals(proMarket.getStyle())) {
            holder.bid_countimg.setVisibility(View.GONE);
            holder.pro_time.setVisibility(View.INVISIBLE);
            holder.bid_zt.setBackgroundResource(R.drawable.shape_bidyjs_background);
            holder.bid_zt.setText("已结束");
        }

        // onClick reads this tag, so it must be set on every bind to keep a reused row pointing at
        // its current project.
        holder.itemView.setTag(proMarket);
    }

    //    将¥修改为小一号字体
    public void setRMB(TextView tv, String price) {
        Spannable sp = new SpannableString(price);
        //文字的尺寸
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
        // The span covers only index 0 to 1, the first character, so the caller's string must
        // start with the ¥ sign and must not be empty. With the true flag the size 10 is in dip.
        // For "¥ 12.00" only "¥" shrinks.
        sp.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(sp);
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public void onClick(View view) {
        // Reads the project stored by onBindViewHolder and passes its ID, with the context, to
        // GlobalUtil.getBidDetail.
        BidProject bidProject = (BidProject) view.getTag();
        GlobalUtil.getBidDetail(bidProject.getID(), mContext);
    }

    public void notifyDataSetChanged(List<BidProject> ItemsData, boolean ishome) {
        // A null or empty list returns early, leaving the shown rows and mposition unchanged and
        // sending no change notification.
        if (ItemsData == null || ItemsData.size() == 0)
            return;

        if (ishome) {
            listItems.clear();
            // A shorter list than last time could leave the offset past its end, so it restarts at
            // the first project.
            if (mposition >= ItemsData.size()) {
                mposition = 0;
            }
            //首页
            if (ItemsData.size() < GlobalContants.SUB) {
                // With fewer items than GlobalContants.SUB, every item is shown and mposition is
                // left as is.
                for (BidProject member : ItemsData) {
                    listItems.add(member);
                }
            } else if (mposition + GlobalContants.SUB == ItemsData.size()) {
                listItems.add(ItemsData.get(mposition));
                listItems.add(ItemsData.get(mposition + 1));
                listItems.add(ItemsData.get(mposition + 2));
                mposition = 0;
            } else if (mposition + GlobalContants.SUB > ItemsData.size()) {
                // An overshoot of one or two wraps the window to the list start and sets mposition
                // just past the wrapped items. For example, an overshoot of one shows mposition,
                // mposition + 1 and item 0, then saves 1. After that assignment the second check
                // cannot also match, since the list holds at least SUB items here.
                if ((mposition + GlobalContants.SUB - ItemsData.size()) == 1) {
                    listItems.add(ItemsData.get(mposition));
                    listItems.add(ItemsData.get(mposition + 1));
                    listItems.add(ItemsData.get(0));
                    mposition = 1;
                }
                if ((mposition + GlobalContants.SUB - ItemsData.size()) == 2) {
                    listItems.add(ItemsData.get(mposition));
                    listItems.add(ItemsData.get(0));
                    listItems.add(ItemsData.get(1));
                    mposition = 2;
                }
            } else if (mposition + GlobalContants.SUB < ItemsData.size()) {
                // The window fits with room to spare, so mposition moves forward by SUB for the
                // next call.
                listItems.add(ItemsData.get(mposition));
                listItems.add(ItemsData.get(mposition + 1));
                listItems.add(ItemsData.get(mposition + 2));
                mposition += GlobalContants.SUB;
            }
        } else {
            // Non-home mode keeps a reference to the caller's list instead of copying it, so later
            // edits to that list reach the adapter on the next notification.
            listItems = ItemsData;
        }
        notifyDataSetChanged();
    }

    /**
     * Home mode shows a copy of three rows: a project fetched again replaces its old row there, if shown.
     */
    public void notifyItemChanged(BidProject old, BidProject now) {
        // indexOf compares with BidProject.equals; for a project that is not shown it returns -1
        // and nothing changes.
        int position = listItems.indexOf(old);
        if (position >= 0) {
            listItems.set(position, now);
            notifyItemChanged(position);
        }
    }

    class MarketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pro_title)
        TextView pro_title;
        @BindView(R.id.bid_zt)
        TextView bid_zt;
        @BindView(R.id.pro_company)
        TextView pro_company;
        @BindView(R.id.pro_time)
        TextView pro_time;
        @BindView(R.id.pro_price)
        TextView pro_price;
        @BindView(R.id.bid_bjcs)
        TextView bid_bjcs;
        @BindView(R.id.bid_img)
        ImageView
                bid_img;
        @BindView(R.id.bid_countimg)
        LinearLayout bid_countimg;
        @BindView(R.id.bid_wgstyle)
        TextView bid_wgstyle;
        @BindView(R.id.bid_jgstyle)
        TextView bid_jgstyle;

        public MarketViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the BiddingListAdapter$MarketViewHolder_ViewBinding class,
            // whose constructor fills the @BindView fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
