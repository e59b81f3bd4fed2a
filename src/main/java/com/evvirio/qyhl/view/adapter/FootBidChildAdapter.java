/*
 * Shows a list of BidProject entries as footprint rows, each with a title, company, price, logo,
 * status badge and delete button. The list comes in through notifyDataSetChanged(List, boolean).
 * onBindViewHolder picks the badge text, icons and visible time and price fields from the
 * project's style code and its JJMS value. Tapping a row opens the bid detail through GlobalUtil.
 * The delete button posts the project's ID and SJLY to the footprint delete service and, on a
 * success response, removes that project from the held list.
 */
package com.evvirio.qyhl.view.adapter;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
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
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.BidProject;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FootBidChildAdapter extends RecyclerView.Adapter<FootBidChildAdapter.MarketViewHolder> {
    /**
     * Loading dialog from the most recent getDelete call, dismissed by that call's callbacks.
     */
    MProgressDialog mProgressDialog;
    private int mposition;
    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Starts as an empty list. After notifyDataSetChanged(List, boolean) it is the caller's own
     * list, held by reference and not copied.
     */
    private List<BidProject> listItems;

    public FootBidChildAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        listItems = new ArrayList<>();
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_footbidchild_item, parent, false);
        MarketViewHolder marketViewHolder = new MarketViewHolder(view);
        return marketViewHolder;
    }

    @Override
    public void onBindViewHolder(MarketViewHolder holder, final int position) {
        final BidProject proMarket = listItems.get(position);
        holder.pro_title.setText(proMarket.getBDMC());
        holder.pro_company.setText(proMarket.getZZFMC());
        // The price text always begins with "¥ ", which setRMB relies on to shrink only the
        // currency sign.
        setRMB(holder.pro_price, "¥ " + TextUtil.formatMoney(proMarket.getBjz()));
        // Drops every full-width colon, so a value such as "X：" shows as "X".
        holder.bid_jgstyle.setText(proMarket.getBj().replace("：", ""));
        GlobalUtil.addBidDesc(mContext, holder.pro_time, R.mipmap.home_icon_clock);
        GlideApp.with(mContext)
                .load(GlobalContants.HOST + proMarket.getLOGO())
                .placeholder(R.mipmap.xmjs_default_img)
                .centerCrop()
                .into(holder.bid_img);
        // Rows are recycled, and the "cj"/"dd" branch hides price and price style when JJMS is
        // "8". Resetting both to visible here keeps a reused row from inheriting that hidden
        // state.
        holder.pro_price.setVisibility(View.VISIBLE);
        holder.bid_jgstyle.setVisibility(View.VISIBLE);
        // At most one branch runs per style code. A code matching none changes only the fields
        // already set above.
        if ("wks".equals(proMarket.getStyle())) {
            holder.bid_countimg.setVisibility(View.VISIBLE);
            holder.bid_countimg.setBackgroundResource(R.mipmap.jjdt_icon_offer_soon);
            holder.bid_zt.setText("未开始");
            holder.bid_wgstyle.setText("次围观");
            holder.pro_time.setVisibility(View.VISIBLE);
            holder.pro_time.setText(proMarket.getZYBJKSSJ());
            holder.bid_bjcs.setText(proMarket.getWGCS());
            holder.bid_zt.setBackgroundResource(R.drawable.shape_bidwks_background);
        } else if ("zbz".equals(proMarket.getStyle()) || "jpz".equals(proMarket.getStyle()) || "zt".equals(proMarket.getStyle())) {
            holder.bid_countimg.setBackgroundResource(R.mipmap.jjdt_icon_offer_now);
            holder.bid_zt.setBackgroundResource(R.drawable.shape_bidjpz_background);
            holder.bid_zt.setText(proMarket.getJYZT_MC());
            holder.bid_wgstyle.setText("次报价");
            holder.bid_bjcs.setText(proMarket.getBJCS());
            holder.pro_time.setVisibility(View.VISIBLE);
            // For JJMS "2" or "4" the time text is still filled but hidden with INVISIBLE, which
            // keeps its space in the layout, while the count icon is removed with GONE. Any other
            // value shows getZYBJJSSJ instead of getZYBJKSSJ, along with the icon.
            if ("2".equals(proMarket.getJJMS()) || "4".equals(proMarket.getJJMS())) {
                holder.pro_time.setText(proMarket.getZYBJKSSJ());
                holder.pro_time.setVisibility(View.INVISIBLE);
                holder.bid_countimg.setVisibility(View.GONE);
            } else {
                holder.pro_time.setText(proMarket.getZYBJJSSJ());
                holder.bid_countimg.setVisibility(View.VISIBLE);
            }
        } else if ("cj".equals(proMarket.getStyle()) || "dd".equals(proMarket.getStyle())) {
            holder.bid_countimg.setVisibility(View.VISIBLE);
            holder.bid_countimg.setBackgroundResource(R.mipmap.jjdt_icon_offer_over);
            holder.bid_zt.setBackgroundResource(R.drawable.shape_bidyjs_background);
            holder.pro_time.setVisibility(View.INVISIBLE);
            holder.bid_zt.setText("已结束");
            holder.bid_wgstyle.setText("次报价");
            holder.bid_bjcs.setText(proMarket.getBJCS());
            // In this branch only JJMS "8" hides the price and price style; any other value shows
            // them.
            if ("8".equals(proMarket.getJJMS())) {
                holder.pro_price.setVisibility(View.GONE);
                holder.bid_jgstyle.setVisibility(View.GONE);
            } else {
                holder.pro_price.setVisibility(View.VISIBLE);
                holder.bid_jgstyle.setVisibility(View.VISIBLE);
            }
        } else if ("lp".equals(proMarket.getStyle())) {
            // Items with this code show no count icon and no time. They get the same ended badge
            // text as the branch above.
            holder.bid_countimg.setVisibility(View.GONE);
            holder.pro_time.setVisibility(View.INVISIBLE);
            holder.bid_zt.setBackgroundResource(R.drawable.shape_bidyjs_background);
            holder.bid_zt.setText("已结束");
        }
        // Listeners are set on every bind, replacing those from the row's previous item, so taps
        // act on the project now shown.
        holder.jjmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalUtil.getBidDetail(proMarket.getID(), mContext);
            }
        });
        // The line break in the label splits the delete button text over two lines.
        holder.jjdelete.setText("删 除\n足 迹");
        holder.jjdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDelete(proMarket);
            }
        });
    }

    /**
     * Shows str with its first character at 10 density-independent pixels (the true flag) and the
     * rest at the TextView's own size. For "¥ 12", only "¥" is shrunk. str must be at least one
     * character long, or setSpan throws.
     */
    public void setRMB(TextView textView, String str) {
        Spannable sp = new SpannableString(str);
        sp.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(sp);
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * A null or empty list returns early, so the rows already shown stay and nothing is cleared.
     * Otherwise the given list replaces the held one by reference and every row is redrawn.
     */
    public void notifyDataSetChanged(List<BidProject> ItemsData, boolean isHome) {
        if (ItemsData == null || ItemsData.size() == 0) {
            return;
        }
        listItems = ItemsData;
        notifyDataSetChanged();
    }

    /**
     * The dialog appears before the request and is dismissed in both callbacks: directly in
     * onError, and in the finally block of onSuccess whether or not the body parses. On success,
     * remove(Object) drops the first element equal to proMarket, and because listItems is the
     * caller's list, that list changes too.
     */
    public void getDelete(final BidProject proMarket) {
        mProgressDialog = SnackUtil.showLoading(mContext);
        EasyHttp.post("/service/psncenter/footprint/delete_footprint")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("xmid", proMarket.getID())
                .params("sjly", proMarket.getSJLY())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            // A body without a "success" key, or without "msg" when success is
                            // false, throws JSONException. The exception is only printed, and the
                            // row stays in the list.
                            JSONObject jb = new JSONObject(s);
                            if (!jb.getBoolean("success")) {
                                // On a false flag the server's message is shown as a toast and the
                                // list is left unchanged.
                                SnackUtil.showToast(mContext, jb.getString("msg"));
                            } else {
                                // Removes the deleted project itself, then redraws the
                                // whole list.
                                listItems.remove(proMarket);
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            mProgressDialog.dismiss();
                        }
                    }
                });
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
        ImageView bid_img;
        @BindView(R.id.bid_countimg)
        LinearLayout bid_countimg;
        @BindView(R.id.bid_wgstyle)
        TextView bid_wgstyle;
        @BindView(R.id.bid_jgstyle)
        TextView bid_jgstyle;
        @BindView(R.id.jjmain)
        LinearLayout jjmain;
        @BindView(R.id.jjdelete)
        Button jjdelete;

        public MarketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
