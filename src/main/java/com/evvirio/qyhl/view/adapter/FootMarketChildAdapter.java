/*
 * Shows footprint rows of projects in a RecyclerView and lets the user open or delete each one.
 * Rows come only from listItems. notifyDataSetChanged(List, boolean) either copies a window of the
 * input into listItems, moving the cursor mposition on between calls, or makes listItems the
 * caller's own list. A tap on a row starts a detail screen chosen by the project's SJLY, JYPL and
 * PLLX codes. The delete button posts to the server and removes the project from listItems once
 * the reply reports success.
 */
package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.GlideApp;
import com.evvirio.qyhl.GlobalContants;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.Market;
import com.evvirio.qyhl.utils.DateUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.view.proMarket.ProMarketDetailActivity;
import com.evvirio.qyhl.view.proMarket.additional.AddFormalDetailActivity;
import com.evvirio.qyhl.view.proMarket.additional.AddReadyDetailActivity;
import com.evvirio.qyhl.view.proMarket.property.ProFormalDetailActivity;
import com.evvirio.qyhl.view.proMarket.property.ProReadyDetailActivity;
import com.evvirio.qyhl.view.proMarket.staple.StapleForDetailActivity;
import com.evvirio.qyhl.view.proMarket.staple.StapleReaDetailActivity;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FootMarketChildAdapter extends RecyclerView.Adapter<FootMarketChildAdapter.MarketViewHolder> {
    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Rows shown, in order. The list starts empty. In home mode it is refilled in place; otherwise
     * it is replaced by the caller's list, so removals made here act on that list object.
     */
    private List<Market> listItems;
    /**
     * Start index of the next window in home mode. It starts at 0 and carries over from one call
     * to the next.
     */
    private int mposition;
    /**
     * Loading dialog of the latest delete request. Both callbacks dismiss whatever dialog this
     * field holds at the time they run.
     */
    MProgressDialog mProgressDialog;

    public FootMarketChildAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        listItems = new ArrayList<>();
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_footmarket_item, parent, false);
        return new MarketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MarketViewHolder holder, int position) {
        Market proMarket = listItems.get(position);
        holder.title_bs.setText(proMarket.getPLLXMC());
        holder.pro_title.setText(proMarket.getXMMC());
        holder.pro_xmbh.setText(proMarket.getXMBH());
        // Each of these three labels is hidden when its text is empty and shown otherwise. Both
        // branches are needed because a recycled holder keeps the visibility left by an earlier
        // row.
        if (!TextUtil.isEmpty(proMarket.getSZSFMC())) {
            holder.pro_szdq.setVisibility(View.VISIBLE);
            holder.pro_szdq.setText(proMarket.getSZSFMC());
        }else {
            holder.pro_szdq.setVisibility(View.GONE);
        }
        if (!TextUtil.isEmpty(proMarket.getZZFMC())) {
            holder.pro_sshy.setVisibility(View.VISIBLE);
            holder.pro_sshy.setText(proMarket.getZZFMC());
        }else {
            holder.pro_sshy.setVisibility(View.GONE);
        }
        if (!TextUtil.isEmpty(proMarket.getJYPLMC())) {
            holder.pro_jylx.setVisibility(View.VISIBLE);
            holder.pro_jylx.setText(proMarket.getJYPLMC());
        }else {
            holder.pro_jylx.setVisibility(View.GONE);
        }
        holder.pro_rq.setText(DateUtil.getformatDay(proMarket.getPLKSRQ()));
        holder.pro_gz.setText(proMarket.getWGCS());
        holder.pro_price.setText(proMarket.getJGSM());

        // The logo wins over the project image. A project with both shows HOST plus the logo URL,
        // one with only an image shows HOST plus the image URL, and one with neither hides
        // pro_img.
        if (proMarket.isHasLogo()) {
            holder.pro_img.setVisibility(View.VISIBLE);
            String murl = GlobalContants.HOST + proMarket.getXmlogoURL();
            GlideApp.with(mContext)
                    .load(murl)
                    .centerCrop()
                    .into(holder.pro_img);
        } else {
            if (proMarket.isHasXmtp()) {
                holder.pro_img.setVisibility(View.VISIBLE);
                String murl = GlobalContants.HOST + proMarket.getXmtpURL();
                GlideApp.with(mContext)
                        .load(murl)
                        .centerCrop()
                        .into(holder.pro_img);
            } else {
                holder.pro_img.setVisibility(View.GONE);
            }
        }
        // addDesc runs for each of these labels on every bind, whether or not the label was hidden
        // above.
        GlobalUtil.addDesc(mContext, holder.pro_jylx, R.mipmap.icon_xmjs_category);
        GlobalUtil.addDesc(mContext, holder.pro_szdq, R.mipmap.icon_xmjs_add);
        GlobalUtil.addDesc(mContext, holder.pro_sshy, R.mipmap.icon_xmjs_organizer);
        GlobalUtil.addDesc(mContext, holder.pro_rq, R.mipmap.icon_xmjs_time);
        GlobalUtil.addDesc(mContext, holder.pro_gz, R.mipmap.icon_xmjs_watch);


        // A new listener is set on every bind and replaces the one from any earlier row this
        // holder showed. A tap therefore always uses the project bound last.
        holder.xmmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SJLY "1" opens the own-project screen by
                // ID; the other branches use XMID and go by JYPL and then PLLX, and an unmatched
                // pair does nothing.
                if ("1".equals(proMarket.getSJLY())) {
                    ProMarketDetailActivity.start(mContext, proMarket.getID());//自有
                } else if ("1C".equals(proMarket.getJYPL())) {
                    if ("2".equals(proMarket.getPLLX())) {
                        AddFormalDetailActivity.start(mContext, proMarket.getXMID());//增发定增
                    } else if ("1".equals(proMarket.getPLLX())) {
                        AddReadyDetailActivity.start(mContext, proMarket.getXMID());//增发预披露
                    }
                } else if ("GQ".equals(proMarket.getJYPL())) {
                    if ("2".equals(proMarket.getPLLX())) {
                        ProFormalDetailActivity.start(mContext, proMarket.getXMID());//产权定增
                    } else if ("1".equals(proMarket.getPLLX())) {
                        ProReadyDetailActivity.start(mContext, proMarket.getXMID());//产权预披露
                    }
                } else if ("1D".equals(proMarket.getJYPL())) {
                    if ("2".equals(proMarket.getPLLX())) {
                        StapleForDetailActivity.start(mContext, proMarket.getXMID());//定增
                    } else if ("1".equals(proMarket.getPLLX())) {
                        StapleReaDetailActivity.start(mContext, proMarket.getXMID());//预披露
                    }
                }
            }
        });
        holder.xmdelete.setText("删 除\n足 迹");
        // The listener captures this row's Market object and passes it on, so the reply can remove
        // that object even if rows have moved since the tap.
        holder.xmdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete key follows the same rule as the click: ID for SJLY "1",
                // XMID otherwise, and SJLY is always sent with it.
                if ("1".equals(proMarket.getSJLY())) {
                    getDelete(proMarket.getID(), proMarket.getSJLY(), proMarket);
                } else {
                    getDelete(proMarket.getXMID(), proMarket.getSJLY(), proMarket);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through
     * FootMarketChildAdapter$MarketViewHolder_ViewBinding, so each field and ID here must match
     * that class.
     */
    class MarketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_bs)
        TextView title_bs;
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
        @BindView(R.id.pro_wy)
        TextView pro_wy;
        @BindView(R.id.pro_img)
        ImageView pro_img;
        @BindView(R.id.xmmain)
        LinearLayout xmmain;
        @BindView(R.id.xmdelete)
        Button xmdelete;

        public MarketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * market is the row's project; the reply removes it wherever it is in the list by then.
     */
    public void getDelete(String keyid, String sjly, final Market market) {
        // The dialog is shown before the request is sent and is kept in the field so the callbacks
        // can dismiss it.
        mProgressDialog = SnackUtil.showLoading(mContext);
        // keyid goes out as the xmid parameter, whichever ID the caller chose. The request runs
        // asynchronously, and the callbacks below fire later.
        EasyHttp.post("/service/psncenter/footprint/delete_footprint")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("xmid", keyid)
                .params("sjly", sjly)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // A reply that is not JSON, or that lacks success, throws
                            // JSONException. The exception is only printed: the list stays as it
                            // was and no message is shown.
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // remove(Object) drops the first element equal to market, so the
                                // right row goes even if positions have shifted. If the object is
                                // no longer in the list, nothing changes. The whole list is then
                                // redrawn.
                                listItems.remove(market);
                                notifyDataSetChanged();
                            } else {
                                // When success is false, the server's msg is shown. If msg is
                                // missing, getString throws, and the catch below handles it.
                                SnackUtil.showToast(mContext, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Null or empty input returns at once and leaves the rows and mposition untouched. With home
     * false, the adapter adopts ItemsData itself. With home true, listItems is rebuilt: it takes
     * all of ItemsData when the list is shorter than SUB, and otherwise three items starting at
     * mposition, wrapping to the front as needed.
     */
    public void notifyDataSetChanged(List<Market> ItemsData, boolean home) {
        if (ItemsData == null || ItemsData.size() == 0) {
            return;
        }
        if (home) {
            listItems.clear();
            // Example with SUB 3 and seven items: calls from mposition 0 show items 0,1,2 and then
            // 3,4,5 (mposition 6). The next call shows 6,0,1 through the two-over case (mposition
            // 2). Then come 2,3,4 (mposition 5), and then 5,6,0 through the one-over case
            // (mposition 1).
            if (ItemsData.size() < GlobalContants.SUB) {//小于三个直接取出
                for (Market member : ItemsData) {
                    listItems.add(member);
                }
            } else if (mposition + GlobalContants.SUB == ItemsData.size()) {//正好到末尾,从mposition开始取3个
                listItems.add(ItemsData.get(mposition));
                listItems.add(ItemsData.get(mposition + 1));
                listItems.add(ItemsData.get(mposition + 2));
                mposition = 0;
            } else if (mposition + GlobalContants.SUB > ItemsData.size()) {//超出末尾,按超出1个或2个从头补足
                // The excess decides how many items come from the front. One over takes two items
                // from mposition plus item 0; two over takes one item from mposition plus items 0
                // and 1. In each case the new mposition equals the number of items taken from the
                // front.
                if (mposition + GlobalContants.SUB - ItemsData.size() == 1) {
                    listItems.add(ItemsData.get(mposition));
                    listItems.add(ItemsData.get(mposition + 1));
                    listItems.add(ItemsData.get(0));
                    mposition = 1;
                }
                if (mposition + GlobalContants.SUB - ItemsData.size() == 2) {
                    listItems.add(ItemsData.get(mposition));
                    listItems.add(ItemsData.get(0));
                    listItems.add(ItemsData.get(1));
                    mposition = 2;
                }
            } else if (mposition + GlobalContants.SUB < ItemsData.size()) {//未到末尾,从mposition开始取3个
                listItems.add(ItemsData.get(mposition));
                listItems.add(ItemsData.get(mposition + 1));
                listItems.add(ItemsData.get(mposition + 2));
                mposition += GlobalContants.SUB;
            }
        } else {
            // No copy is made. Later changes the owner makes to ItemsData, and removals made in
            // getDelete, act on the same list.
            listItems = ItemsData;
        }
        notifyDataSetChanged();
    }
}
