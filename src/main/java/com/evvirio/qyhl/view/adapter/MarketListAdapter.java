/*
 * A RecyclerView adapter that shows a list of Market items and opens a detail screen for a tapped
 * row. onCreateViewHolder inflates a row and registers the adapter itself as that row's click
 * listener. onBindViewHolder fills the texts, hides empty fields, loads an image with Glide and
 * stores the Market in the row's tag, which onClick later reads. notifyDataSetChanged(list, home)
 * either shows the whole given list or, in home mode, a window of three items. mposition keeps
 * that window's position between calls, so each call moves on to the next window.
 */
package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.GlideApp;
import com.evvirio.qyhl.GlobalContants;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.Market;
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

import java.util.ArrayList;
import java.util.List;

public class MarketListAdapter extends RecyclerView.Adapter<MarketListAdapter.MarketViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * The items currently shown. In non-home mode this field points at the caller's own list, so
     * later changes the caller makes to that list show here too.
     */
    private List<Market> listItems;
    private final LayoutInflater mLayoutInflater;
    /**
     * Start index in the source list of the next home window. It keeps its value across calls to
     * notifyDataSetChanged(list, home).
     */
    private int mposition;

    public MarketListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        listItems = new ArrayList<>();
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_market_item, parent, false);
        // One listener serves every row; onClick tells rows apart by the Market stored as the tag
        // in onBindViewHolder.
        view.setOnClickListener(this);
        return new MarketViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        // A value of "1" from getSJLY opens the general detail screen by getID. Any other value
        // picks one of six screens by getJYPL and getPLLX, passing getXMID. A combination that
        // matches no branch starts nothing.
        Market proMarket = (Market) view.getTag();
        if ("1".equals(proMarket.getSJLY())) {
            //业务大厅的

            ProMarketDetailActivity.start(mContext, proMarket.getID());

        } else {
            //成员进行的
            if ("1C".equals(proMarket.getJYPL())) {
                //增资扩股详情
                if ("2".equals(proMarket.getPLLX())) {
                    AddFormalDetailActivity.start(mContext, proMarket.getXMID());
                } else if ("1".equals(proMarket.getPLLX())) {
                    AddReadyDetailActivity.start(mContext, proMarket.getXMID());
                }
            } else if ("GQ".equals(proMarket.getJYPL())) {
                //产权转让详情
                if ("2".equals(proMarket.getPLLX())) {
                    ProFormalDetailActivity.start(mContext, proMarket.getXMID());
                } else if ("1".equals(proMarket.getPLLX())) {
                    ProReadyDetailActivity.start(mContext, proMarket.getXMID());
                }
            } else if ("1D".equals(proMarket.getJYPL())) {
                //大宗物资详情
                if ("2".equals(proMarket.getPLLX())) {
                    StapleForDetailActivity.start(mContext, proMarket.getXMID());
                } else if ("1".equals(proMarket.getPLLX())) {
                    StapleReaDetailActivity.start(mContext, proMarket.getXMID());
                }
            }
        }


    }

    @Override
    public void onBindViewHolder(MarketViewHolder holder, int position) {
        Market proMarket = listItems.get(position);
        // Optional fields below set their visibility in both branches because holders are
        // recycled; without the VISIBLE branch, a row that once hid a field would keep it hidden.
        holder.title_bs.setText(proMarket.getPLLXMC());
        //项目名称
        holder.pro_title.setText(proMarket.getXMMC());
        //项目编号
        holder.pro_xmbh.setText(proMarket.getXMBH());
        //所在地区

        if (!TextUtil.isEmpty(proMarket.getSZSFMC())) {
            holder.pro_szdq.setVisibility(View.VISIBLE);
            holder.pro_szdq.setText(proMarket.getSZSFMC());
        } else {
            holder.pro_szdq.setVisibility(View.GONE);
        }
        //所属行业
        if (!TextUtil.isEmpty(proMarket.getZZFMC())) {
            holder.pro_sshy.setVisibility(View.VISIBLE);
            holder.pro_sshy.setText(proMarket.getZZFMC());
        } else {
            holder.pro_sshy.setVisibility(View.GONE);
        }
        //交易类型

        if (!TextUtil.isEmpty(proMarket.getJYPLMC())) {
            holder.pro_jylx.setVisibility(View.VISIBLE);
            holder.pro_jylx.setText(proMarket.getJYPLMC());
        } else {
            holder.pro_jylx.setVisibility(View.GONE);
        }
        //日期
        holder.pro_rq.setText(DateUtil.getformatDay(proMarket.getPLKSRQ()));

        //围观次数

        holder.pro_gz.setText(proMarket.getWGCS());

        //转让价格
        holder.pro_price.setText(proMarket.getJGSM());

        // The logo is preferred over the project picture. Either one is loaded from HOST plus the
        // item's relative path, and the image view is hidden when the item has neither.
        if (proMarket.isHasLogo()) {
            holder.pro_img.setVisibility(View.VISIBLE);
            String murl = GlobalContants.HOST + proMarket.getXmlogoURL();
            Log.i("+++++++++", "getXmlogoURL" + murl);
            GlideApp.with(mContext).load(murl).centerCrop().into(holder.pro_img);
        } else if (proMarket.isHasXmtp()) {
            holder.pro_img.setVisibility(View.VISIBLE);
            String murl = GlobalContants.HOST + proMarket.getXmtpURL();
            Log.i("+++++++++", "getXmtpURL" + murl);
            GlideApp.with(mContext).load(murl).centerCrop().into(holder.pro_img);
        } else {
            holder.pro_img.setVisibility(View.GONE);
        }
        // These calls run on every bind, including for views just set to GONE.
        GlobalUtil.addDesc(mContext, holder.pro_jylx, R.mipmap.icon_xmjs_category);
        GlobalUtil.addDesc(mContext, holder.pro_szdq, R.mipmap.icon_xmjs_add);
        GlobalUtil.addDesc(mContext, holder.pro_sshy, R.mipmap.icon_xmjs_organizer);
        GlobalUtil.addDesc(mContext, holder.pro_rq, R.mipmap.icon_xmjs_time);
        GlobalUtil.addDesc(mContext, holder.pro_gz, R.mipmap.icon_xmjs_watch);
        // onClick reads this tag, so it must be set for every bound row.
        holder.itemView.setTag(proMarket);
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Null or empty input returns at once, leaving the current rows and mposition unchanged and
     * sending no refresh.
     */
    public void notifyDataSetChanged(List<Market> ItemsData, boolean home) {
        if (ItemsData == null || ItemsData.size() == 0) {
            return;
        }
        if (home) {
            listItems.clear();
            // With fewer items than SUB, every item is shown and mposition is not touched.
            if (ItemsData.size() < GlobalContants.SUB) {//不足一组时全部显示

                for (Market member : ItemsData) {
                    listItems.add(member);

                }
            } else {
                //按组轮换显示，越过末尾时从头补齐
                if (mposition >= ItemsData.size()) {
                    mposition = 0;
                }
                // The window ends exactly at the last item. For example, with 6 items and
                // mposition 3 it shows items 3, 4 and 5, then starts again from 0.
                if (mposition + GlobalContants.SUB == ItemsData.size()) {
                    listItems.add(ItemsData.get(mposition));
                    listItems.add(ItemsData.get(mposition + 1));
                    listItems.add(ItemsData.get(mposition + 2));
                    mposition = 0;
                } else if (mposition + GlobalContants.SUB > ItemsData.size()) {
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

                    listItems.add(ItemsData.get(mposition));
                    listItems.add(ItemsData.get(mposition + 1));
                    listItems.add(ItemsData.get(mposition + 2));
                    mposition = mposition + GlobalContants.SUB;

                }


            }
        } else {
            // Non-home mode adopts the given list itself rather than a copy.
            listItems = ItemsData;
        }

        // Every path that reaches this point refreshes the whole list.
        this.notifyDataSetChanged();
    }


    /**
     * Holds one row's views. The fields are filled by ButterKnife.bind, so every listed id must be
     * present in layout_market_item.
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

        public MarketViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
