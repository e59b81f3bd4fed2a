/*
 * Shows a list of BiddingRoom records as RecyclerView rows and turns two buttons on each row into
 * network requests. onBindViewHolder reads each record's string fields to set the status label,
 * the price text and its color, the current-user marker, and the remaining-time text and button
 * style. The main button calls getBidDetail, which posts the record ID and opens a detail activity
 * chosen by the returned JJMS. The bid_down link calls getJJJGURL, which fetches a file path and
 * passes the full URL to DownPdfService. Both requests set the mProgressDialog field when they
 * start, and their callbacks dismiss it.
 */
package com.evvirio.qyhl.view.adapter;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.BidDetail;
import com.evvirio.qyhl.bean.BiddingRoom;
import com.evvirio.qyhl.utils.DateUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SharePrefsUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.utils.version.DownPdfService;
import com.evvirio.qyhl.view.bidding.BidMoreDetailActivity;
import com.evvirio.qyhl.view.bidding.BidMoreDoubleActivity;
import com.evvirio.qyhl.view.bidding.BidMoreReverseActivity;
import com.evvirio.qyhl.view.bidding.BidMoreVmodelActivity;
import com.evvirio.qyhl.view.bidding.BidOneDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BiddingRoomAdapter extends RecyclerView.Adapter<BiddingRoomAdapter.MarketViewHolder> {

    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * The caller's list is kept by reference, and getItemCount and onBindViewHolder read it
     * directly, so any change to it shows only after the caller notifies the adapter.
     */
    private ArrayList<BiddingRoom> listItems;
    /**
     * Assigned by getBidDetail and getJJJGURL when a request starts, and dismissed from that
     * request's callbacks.
     */
    MProgressDialog mProgressDialog;

    public BiddingRoomAdapter(Context context, ArrayList<BiddingRoom> mlistItems) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        listItems = mlistItems;
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself while the parent's layout
        // params still apply.
        View view = mLayoutInflater.inflate(R.layout.layout_mybidding_item, parent, false);
        return new MarketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MarketViewHolder holder, int position) {
        // Declared final so the two click listeners below can capture this record.
        final BiddingRoom proMarket = listItems.get(position);
        holder.bid_title.setText(proMarket.getCPMC());

        // JYZT is parsed as a number, and at 390 or more a fixed label replaces the JYZTSM text. A
        // null or non-numeric JYZT makes parseLong throw NumberFormatException, and the price
        // check below parses it again.
        if (Long.parseLong(proMarket.getJYZT()) >= 390) {
            holder.bid_type.setText("已结束");
        }else {
            holder.bid_type.setText(proMarket.getJYZTSM());
        }
       // Only the exact string "true" shows the bid_down link. Any other value, including null,
       // hides it.
       if("true".equals(proMarket.getIsCjr())){
           holder.bid_down.setVisibility(View.VISIBLE);
       }else {
           holder.bid_down.setVisibility(View.GONE);
       }
       // The listener is set on every row, but it can only be tapped where bid_down is visible.
       holder.bid_down.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               getJJJGURL(proMarket.getCPDM(),proMarket.getCC());
           }
       });

        // ISWAN is written back into the record on every bind, taken from XSBQ: "1" gives true,
        // and any other value, including null, gives false. Each formatCQJG call below reads it.
        if("1".equals(proMarket.getXSBQ())){
            proMarket.setISWAN(true);
        }else {
            proMarket.setISWAN(false);
        }

        //处理成交价格
        if (("2".equals(proMarket.getJYMS())||"4".equals(proMarket.getJYMS()))&&(!"350".equals(proMarket.getJYZT()))&&(Long.parseLong(proMarket.getJYZT()) < 390)) {
            // This branch runs only when JYMS is 2 or 4 and JYZT is below 390 and not 350, for
            // example JYMS "2" with JYZT "300". Such rows show ZDBJ in the bidding_wbj color and
            // never show the user marker.
            holder.bid_price.setText(TextUtil.formatCQJG(proMarket.getISWAN(), proMarket.getZDBJ()));
            holder.bid_price.setTextColor(mContext.getResources().getColor(R.color.bidding_wbj));
            holder.bid_me.setVisibility(View.GONE);
        } else {

            // For style wks, or a COUNT of "0", the row shows ZDBJ, or WTXX when JYMS is 7.
            // Otherwise it shows ZGJ. Example: style "jpz" with COUNT "3" shows ZGJ.
            if ("wks".equals(proMarket.getStyle()) || "0".equals(proMarket.getCOUNT())) {
                if("7".equals(proMarket.getJYMS())){
                    holder.bid_price.setText(TextUtil.formatCQJG(proMarket.getISWAN(), proMarket.getWTXX()));
                }else {
                    holder.bid_price.setText(TextUtil.formatCQJG(proMarket.getISWAN(), proMarket.getZDBJ()));
                }
            } else {
                holder.bid_price.setText(TextUtil.formatCQJG(proMarket.getISWAN(), proMarket.getZGJ()));
            }

            //当前用户的客户号与记录一致时显示标识
            if (SharePrefsUtil.getInstance(mContext).getString("khh", "").equals(proMarket.getKHH())) {
                holder.bid_me.setVisibility(View.VISIBLE);
            } else {
                holder.bid_me.setVisibility(View.GONE);
            }

            //价格文字颜色处理
            long time2 = TextUtil.getParseLong(proMarket.getJgbh());
            if("0".equals(proMarket.getCOUNT())) {
                holder.bid_price.setTextColor(GlobalUtil.getResColor(mContext,R.color.bidding_wbj));
            }else {
                if (time2 <= 0) {
                    holder.bid_price.setTextColor(mContext.getResources().getColor(R.color.bidding_ybj));
                } else {
                    holder.bid_price.setTextColor(mContext.getResources().getColor(R.color.bidding_now));
                }
            }
        }

        // STAMP is read as a long for the "jpz" and "wks" styles, an empty one as 0. The "wks"
        // branch leaves the button untouched, so a recycled row keeps whatever button text and
        // style it had before.
        if ("jpz".equals(proMarket.getStyle())){
            holder.bid_sysj.setVisibility(View.VISIBLE);
            holder.bid_sysj.setText("剩余时间：" + DateUtil.formatDuring(TextUtil.getParseLong(proMarket.getSTAMP())));
            holder.bid_btn.setBackgroundResource(R.drawable.shape_bid_sumbit);
            holder.bid_btn.setTextColor(GlobalUtil.getResColor(mContext,R.color.tab_text));
            holder.bid_btn.setText("我要报价");
        } else if("wks".equals(proMarket.getStyle())){
            holder.bid_sysj.setVisibility(View.VISIBLE);
            holder.bid_sysj.setText("剩余时间：" + DateUtil.formatDuring(TextUtil.getParseLong(proMarket.getSTAMP())));
        }else {
            holder.bid_sysj.setVisibility(View.GONE);
            holder.bid_btn.setBackgroundResource(R.drawable.shape_bid_detail);
            holder.bid_btn.setTextColor(GlobalUtil.getResColor(mContext,R.color.black_dft));
            holder.bid_btn.setText("查看详情");
        }

        //查看详情
        holder.bid_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBidDetail(proMarket.getID());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    class MarketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bid_title)
        TextView bid_title;
        @BindView(R.id.bid_price)
        TextView bid_price;
        @BindView(R.id.bid_me)
        TextView bid_me;
        @BindView(R.id.bid_btn)
        Button bid_btn;
        @BindView(R.id.bid_sysj)
        TextView bid_sysj;
        @BindView(R.id.bid_type)
        TextView bid_type;  //竞价状态
        @BindView(R.id.bid_down)
        TextView bid_down;
        public MarketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows a loading dialog and posts the id with the shared headers. On a true success flag it
     * parses object, then uses Gson to turn its detail string into a BidDetail. JJMS picks the
     * screen: 1, 3 or 12 open BidMoreDetailActivity, 2 or 4 open BidOneDetailActivity, 6 opens
     * BidMoreReverseActivity, 7 opens BidMoreVmodelActivity and 8 opens BidMoreDoubleActivity. Any
     * other value opens nothing. A false flag shows msg as a toast.
     */
    public void getBidDetail(String keyid) {
        mProgressDialog = SnackUtil.showLoading(mContext);
        EasyHttp.post("/service/s/bid/jjdt/app_detail")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("id", keyid)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request only dismisses the dialog and shows nothing to the
                        // user.
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(mContext, jsonObject.getString("msg"));
                            } else {
                                // object is read as a string and parsed a second time, and its
                                // detail field is parsed a third time by Gson.
                                JSONObject json = new JSONObject(jsonObject.getString("object"));

                                BidDetail bidDetail= new Gson().fromJson(json.getString("detail") , new TypeToken<BidDetail>(){}.getType());
                                if("1".equals(bidDetail.getJJMS())||"3".equals(bidDetail.getJJMS())||"12".equals(bidDetail.getJJMS())){
                                    BidMoreDetailActivity.start(mContext,bidDetail.getID(),bidDetail);
                                }else if("2".equals(bidDetail.getJJMS())){
                                    BidOneDetailActivity.start(mContext,bidDetail.getID(),bidDetail);
                                }else if("4".equals(bidDetail.getJJMS())){
                                    BidOneDetailActivity.start(mContext,bidDetail.getID(),bidDetail);
                                }else if("6".equals(bidDetail.getJJMS())){
                                    BidMoreReverseActivity.start(mContext,bidDetail.getID(),bidDetail);
                                }else if("7".equals(bidDetail.getJJMS())){
                                    BidMoreVmodelActivity.start(mContext,bidDetail.getID(),bidDetail);
                                }else if("8".equals(bidDetail.getJJMS())){
                                    BidMoreDoubleActivity.start(mContext,bidDetail.getID(),bidDetail);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // The finally block dismisses the dialog on every way out of
                            // onSuccess. This includes a JSONException, which is only printed.
                            mProgressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Follows the same request pattern as getBidDetail, with cpdm and jjcc as parameters. On
     * success it prefixes jjjgtzdURL with GlobalContants.HOST, starts DownPdfService with that URL
     * and a file name, and shows a fixed toast.
     */
    public void getJJJGURL(String cpdm,String jjcc) {
        mProgressDialog = SnackUtil.showLoading(mContext);
        EasyHttp.post("/service/psncenter/wdjj/getJJJGURL")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("cpdm", cpdm)
                .params("jjcc", jjcc)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(mContext, jsonObject.getString("msg"));
                            } else {
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                Uri url = Uri.parse(GlobalContants.HOST + json.getString("jjjgtzdURL"));
                                Intent intent = new Intent(mContext, DownPdfService.class);
                                intent.putExtra("URL", GlobalContants.HOST + json.getString("jjjgtzdURL"));
                                // Example: cpdm "A1" and jjcc "2" give "jjjgtzd_A1_2", followed by
                                // the DateUtil.getNowTime() text and ".pdf".
                                intent.putExtra("NAME", "jjjgtzd_"+cpdm +"_"+jjcc+ DateUtil.getNowTime() +".pdf");
                                mContext.startService(intent);
                                SnackUtil.showToast(mContext, "下载中……");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            mProgressDialog.dismiss();
                        }
                    }
                });
    }
}
