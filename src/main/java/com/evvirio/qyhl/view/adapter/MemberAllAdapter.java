/*
 * Shows either a member list or a market list in one RecyclerView, chosen by the int field type.
 * That field is set through notifyDataSetChanged(List, List, int): 1 means members and any other
 * value means markets. getItemCount, getItemViewType and onBindViewHolder all read the same field,
 * so the row count, view type and holder cast stay consistent. Member rows embed a three-column
 * grid of MemberChildAdapter images and open a topic list when tapped. Market rows show or hide
 * their optional labels and image, and when tapped route to one of seven detail screens according
 * to the row's codes.
 */
package com.evvirio.qyhl.view.adapter;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.GlideApp;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.Market;
import com.evvirio.qyhl.bean.Member;
import com.evvirio.qyhl.utils.DateUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.view.proMarket.ProMarketDetailActivity;
import com.evvirio.qyhl.view.proMarket.additional.AddFormalDetailActivity;
import com.evvirio.qyhl.view.proMarket.additional.AddReadyDetailActivity;
import com.evvirio.qyhl.view.proMarket.property.ProFormalDetailActivity;
import com.evvirio.qyhl.view.proMarket.property.ProReadyDetailActivity;
import com.evvirio.qyhl.view.proMarket.staple.StapleForDetailActivity;
import com.evvirio.qyhl.view.proMarket.staple.StapleReaDetailActivity;
import com.evvirio.qyhl.view.topics.TopicListActivity;

import java.util.ArrayList;
import java.util.List;

public class MemberAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Both lists start empty, and only the list that matches type is ever read.
     */
    private List<Member> melistItems;
    private List<Market> malistItems;
    /**
     * Defaults to 0, so until the first data call the adapter behaves as the market list, which is
     * empty at that point.
     */
    private int type;

    public MemberAllAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        melistItems = new ArrayList<>();
        malistItems = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two enum ordinals; getItemViewType only
        // returns those two.
        RecyclerView.ViewHolder holder = null;
        // View types are enum ordinals, MEM is 0 and MAR is 1, and these differ from the values of
        // the type field, where 1 means member.
        if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_MEM.ordinal()) {
            View view = mLayoutInflater.inflate(R.layout.layout_member_item, parent, false);
            holder = new MemberViewHolder(view);
        } else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_MAR.ordinal()) {
            View view = mLayoutInflater.inflate(R.layout.layout_market_item, parent, false);
            holder = new MarketViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        // The cast below depends on getItemViewType having read the same type value; changing type
        // without a notify could hand a holder of the other class to this method.
        if (type == 1) {
            final MemberViewHolder holder = (MemberViewHolder) holders;
            final Member member = melistItems.get(position);
            holder.title_bs.setText(member.getZTLXMC());
            holder.pro_title.setText(member.getZCMC());
            holder.men_xmbh.setText(member.getZZFMC());
            // Shows a date range made of the formatted start day, a hyphen, and the formatted end
            // day.
            holder.men_data.setText(DateUtil.formatDay(member.getKSRQ())+"-"+DateUtil.formatDay(member.getJSRQ()));
            holder.mem_wgcs.setText(member.getWGCS());
            // Each bind creates a new layout manager and child adapter, so a recycled row always
            // shows its own member's images.
            holder.img_recycler.setLayoutManager(new GridLayoutManager(mContext,3));
            MemberChildAdapter memberChildAdapter = new MemberChildAdapter(mContext,member.getXmList());
            holder.img_recycler.setAdapter(memberChildAdapter);
            memberChildAdapter.notifyDataSetChanged();
            // The listener captures this row's final member, so a tap opens the topic list with
            // that member's ID and type name.
            holder.mem_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TopicListActivity.start(mContext,member.getID(), member.getZTLXMC());
                }
            });
        } else {
            final MarketViewHolder holder = (MarketViewHolder) holders;
            final Market proMarket = malistItems.get(position);
            holder.title_bs.setText(proMarket.getPLLXMC());
            holder.pro_title.setText(proMarket.getXMMC());
            holder.pro_xmbh.setText(proMarket.getXMBH());
            // Each optional label sets its visibility in both branches because rows are recycled.
            // A label hidden for one market would otherwise stay hidden for the next market bound
            // into the same holder.
            if (!TextUtil.isEmpty(proMarket.getSZSFMC())){
                holder.pro_szdq.setVisibility(View.VISIBLE);
                holder.pro_szdq.setText(proMarket.getSZSFMC());
            }else{
                holder.pro_szdq.setVisibility(View.GONE);
            }
            if (!TextUtil.isEmpty(proMarket.getZZFMC())){
                holder.pro_sshy.setVisibility(View.VISIBLE);
                holder.pro_sshy.setText(proMarket.getZZFMC());
            }else{
                holder.pro_sshy.setVisibility(View.GONE);
            }
            if (!TextUtil.isEmpty(proMarket.getJYPLMC())){
                holder.pro_jylx.setVisibility(View.VISIBLE);
                holder.pro_jylx.setText(proMarket.getJYPLMC());
            }else{
                holder.pro_jylx.setVisibility(View.GONE);
            }
            holder.pro_rq.setText(DateUtil.getformatDay(proMarket.getPLKSRQ()));
            holder.pro_gz.setText(proMarket.getWGCS());
            holder.pro_price.setText(proMarket.getJGSM());
            // The logo takes priority over the project picture. The URL is GlobalContants.HOST
            // followed by the item's relative path. The image is hidden only when neither is
            // present.
            if(proMarket.isHasLogo()){
                holder.pro_img.setVisibility(View.VISIBLE);
                String murl = GlobalContants.HOST + proMarket.getXmlogoURL();
                GlideApp.with(mContext).load(murl).centerCrop().into(holder.pro_img);
            }else{
                if(proMarket.isHasXmtp()){
                    holder.pro_img.setVisibility(View.VISIBLE);
                    String murl = GlobalContants.HOST + proMarket.getXmtpURL();
                    GlideApp.with(mContext).load(murl).centerCrop().into(holder.pro_img);
                }else{
                    holder.pro_img.setVisibility(View.GONE);
                }
            }
            // These calls run on every bind, including for labels that were just set to GONE.
            GlobalUtil.addDesc(mContext,holder.pro_jylx,R.mipmap.icon_xmjs_category);
            GlobalUtil.addDesc(mContext,holder.pro_szdq,R.mipmap.icon_xmjs_add);
            GlobalUtil.addDesc(mContext,holder.pro_sshy,R.mipmap.icon_xmjs_organizer);
            GlobalUtil.addDesc(mContext,holder.pro_rq,R.mipmap.icon_xmjs_time);
            GlobalUtil.addDesc(mContext,holder.pro_gz,R.mipmap.icon_xmjs_watch);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When SJLY is "1", the general detail screen opens with ID. Otherwise JYPL
                    // and PLLX together pick a screen that receives XMID. For example, JYPL "GQ"
                    // with PLLX "1" opens ProReadyDetailActivity. Any other combination of codes
                    // does nothing on tap.
                    if("1".equals(proMarket.getSJLY())){
                        ProMarketDetailActivity.start(mContext,proMarket.getID());
                    }else{
                        if("1C".equals(proMarket.getJYPL())){
                            if("2".equals(proMarket.getPLLX())){
                                AddFormalDetailActivity.start(mContext,proMarket.getXMID());
                            }else if("1".equals(proMarket.getPLLX())){
                                AddReadyDetailActivity.start(mContext,proMarket.getXMID());
                            }
                        }else if("GQ".equals(proMarket.getJYPL())){
                            if("2".equals(proMarket.getPLLX())){
                                ProFormalDetailActivity.start(mContext,proMarket.getXMID());
                            }else if("1".equals(proMarket.getPLLX())){
                                ProReadyDetailActivity.start(mContext,proMarket.getXMID());
                            }
                        }else if("1D".equals(proMarket.getJYPL())){
                            if("2".equals(proMarket.getPLLX())){
                                StapleForDetailActivity.start(mContext,proMarket.getXMID());
                            }else if("1".equals(proMarket.getPLLX())){
                                StapleReaDetailActivity.start(mContext,proMarket.getXMID());
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same view type; only the current type field decides which one.
        if (type == 1) {
            return Item_Type.RECYCLEVIEW_ITEM_TYPE_MEM.ordinal();
        } else {
            return Item_Type.RECYCLEVIEW_ITEM_TYPE_MAR.ordinal();
        }
    }

    @Override
    public int getItemCount() {

        // Counts only the active list, so the inactive list is ignored even if it is not empty.
        if (type == 1) {
            return melistItems.size();
        } else {
            return malistItems.size();
        }
    }

    /**
     * Sets type and stores only the list that matches it by reference; the other argument is
     * ignored and the previously held list is kept. The full refresh afterwards makes count, view
     * type and bind pick up the new mode.
     */
    public void notifyDataSetChanged(List<Member> meItemsData, List<Market> maItemsData,int itemType) {
        type = itemType;
        if (type == 1) {
            this.melistItems = meItemsData;
        } else {
            this.malistItems = maItemsData;
        }
        notifyDataSetChanged();

    }

    /**
     * Holder for market rows. Its annotated fields are filled by ButterKnife.bind in the
     * constructor.
     */
    class MarketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pro_title)
        TextView pro_title;
        @BindView(R.id.pro_xmbh)
        TextView pro_xmbh;
        @BindView(R.id.pro_jylx)
        TextView pro_jylx;
        @BindView(R.id.pro_sshy)
        TextView pro_sshy;
        @BindView(R.id.pro_szdq)
        TextView pro_szdq;
        @BindView(R.id.pro_price)
        TextView pro_price;
        @BindView(R.id.pro_rq)
        TextView pro_rq;
        @BindView(R.id.pro_gz)
        TextView pro_gz;
        @BindView(R.id.title_bs)
        TextView title_bs;
        @BindView(R.id.pro_wy)
        TextView pro_wy;
        @BindView(R.id.pro_img)
        ImageView pro_img;

        public MarketViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for member rows; bound the same way as the market holder.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pro_title)
        TextView pro_title;
        @BindView(R.id.men_xmbh)
        TextView men_xmbh;
        @BindView(R.id.men_data)
        TextView men_data;
        @BindView(R.id.mem_wgcs)
        TextView mem_wgcs;
        @BindView(R.id.title_bs)
        TextView title_bs;
        @BindView(R.id.img_recycler)
        RecyclerView img_recycler;
        @BindView(R.id.mem_lin)
        LinearLayout mem_lin;

        public MemberViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Only the ordinal is used, as the int view type passed between getItemViewType and
     * onCreateViewHolder.
     */
    public enum Item_Type {
        RECYCLEVIEW_ITEM_TYPE_MEM,
        RECYCLEVIEW_ITEM_TYPE_MAR
    }
}
