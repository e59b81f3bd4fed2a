/*
 * Shows the user's followed projects in a RecyclerView, one card per QuickFocus item, and lets the
 * user open a project or stop following it. onCreateViewHolder inflates the card layout.
 * onBindViewHolder fills in the logo, title, prices, status text, bid button and price colour from
 * the item, and wires three click handlers. The list given to the constructor is held, not copied,
 * so the adapter and its caller share it. generateNotFocus posts an unfollow request and, on
 * success, removes the matching item from that list and refreshes the whole view.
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
import com.evvirio.qyhl.bean.QuickFocus;
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.utils.DateUtil;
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

/**
 * 描述：关注项目的适配器
 */
public class QuickFoucsAdapter extends RecyclerView.Adapter<QuickFoucsAdapter.FocusViewHolder> {
    private Context mContext;
    private final LayoutInflater mLayoutInflater;

    /**
     * This is the backing list shared with the caller. getItemCount and every bind read it, and a
     * successful unfollow removes from it.
     */
    private List<QuickFocus> foclistItems;
    /**
     * Set through setClickListener. It receives the adapter position when the bid button is tapped
     * while JYZT is neither "340" nor "350".
     */
    ClickListenerInterface clickListenerInterface;
    /**
     * Holds the loading dialog of the latest unfollow request so that request's callbacks can
     * dismiss it. A new request replaces the reference.
     */
    MProgressDialog mProgressDialog;


    public QuickFoucsAdapter(Context context, ArrayList<QuickFocus> listItems) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.foclistItems = listItems;

    }

    public void setClickListener(ClickListenerInterface ksbjListener) {

        clickListenerInterface = ksbjListener;
    }

    @Override
    public FocusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false gives the card the RecyclerView's
        // layout params and leaves attaching it to the RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.layout_focusbid_item, parent, false);

        FocusViewHolder holder = new FocusViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(FocusViewHolder holder, final int position) {
        final QuickFocus project = foclistItems.get(position);

        // The image URL is the HOST constant, then the item's LOGO path, then a fixed suffix
        // appended as is. The placeholder shows until loading finishes, and the image is
        // center-cropped into foc_img.
        GlideApp.with(mContext)
                .load(GlobalContants.HOST + project.getLOGO() + "_NDAwLDQwMA==.jpg")
                .placeholder(R.mipmap.xmjs_default_img)
                .centerCrop()
                .into(holder.foc_img);

        holder.foc_title.setText(project.getXMMC());
        holder.foc_qsj.setText("起始价：¥" + TextUtil.formatMoney(project.getZDBJ()));

        // When TextUtil.isNullZreo accepts ZGJ, foc_dqj falls back to ZDBJ, the same value shown
        // in foc_qsj. Otherwise it shows ZGJ, formatted with TextUtil.formatMoney.
        if (TextUtil.isNullZreo(project.getZGJ())) {
            holder.foc_dqj.setText("¥" + TextUtil.formatMoney(project.getZDBJ()));
        } else {
            holder.foc_dqj.setText("¥" + TextUtil.formatMoney(project.getZGJ()));
        }

        // The Jyztsm code picks the foc_sysj text, and only "jpz" shows a duration: STAMP is
        // parsed to a long and formatted by DateUtil.formatDuring. For a code not listed here the
        // text is not set, so a recycled holder keeps what an earlier item wrote.
        if ("wks".equals(project.getJyztsm())) {
            holder.foc_sysj.setText("未开始");
        } else if ("jpz".equals(project.getJyztsm())) {
            String time = project.getSTAMP();
            holder.foc_sysj.setText("剩余时间：" + DateUtil.formatDuring(TextUtil.getParseLong(time)));
        } else if ("zt".equals(project.getJyztsm())) {
            holder.foc_sysj.setText("暂停");
        } else if ("dd".equals(project.getJyztsm())) {
            holder.foc_sysj.setText("等待");
        } else if ("lp".equals(project.getJyztsm()) || "cj".equals(project.getJyztsm()) || "qt".equals(project.getJyztsm())) {
            holder.foc_sysj.setText("结束");
        }

        // For JYZT "340" or "350" the button shows a fixed label. Otherwise it shows JJFD with a
        // sign taken from JJMS: "-" for modes "4" and "6", "+" for all others. For example, JJMS
        // "6" with JJFD "100" gives "-100".
        if ("340".equals(project.getJYZT()) || "350".equals(project.getJYZT())) {
            holder.foc_jjfd.setText("进入报价");
        } else {
            if ("4".equals(project.getJJMS()) || "6".equals(project.getJJMS())) {
                holder.foc_jjfd.setText("-" + project.getJJFD());
            } else {
                holder.foc_jjfd.setText("+" + project.getJJFD());
            }
        }


        // Sets the colour of foc_dqj. COUNT "0" gives bidding_wbj. Otherwise a Jgbh that parses to
        // zero or less gives bidding_ybj, and a positive one gives bidding_now. COUNT is checked
        // first, so a "0" count wins even when Jgbh is positive.
        long jgbhTime = TextUtil.getParseLong(project.getJgbh());
        if ("0".equals(project.getCOUNT())) {

            holder.foc_dqj.setTextColor(GlobalUtil.getResColor(mContext, R.color.bidding_wbj));
        } else if (!(jgbhTime > 0)) {
            holder.foc_dqj.setTextColor(mContext.getResources().getColor(R.color.bidding_ybj));
        } else {
            holder.foc_dqj.setTextColor(mContext.getResources().getColor(R.color.bidding_now));
        }

        // Tapping anywhere on the card opens the project's details through GlobalUtil.getBidDetail
        // with the item's ID.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalUtil.getBidDetail(project.getID(), mContext);
            }
        });

        // Tapping foc_diss starts the unfollow request for this item's ID.
        holder.foc_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateNotFocus(project.getID());
            }
        });

        holder.foc_jjfd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the same JYZT test used for the button label, so the click matches what
                // the button shows. Otherwise the position captured at bind time goes to the
                // listener.
                if ("340".equals(project.getJYZT()) || "350".equals(project.getJYZT())) {
                    GlobalUtil.getBidDetail(project.getID(), mContext);
                } else {
                    clickListenerInterface.clickListener(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return foclistItems.size();
    }

    class FocusViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.foc_jjfd)
        Button foc_jjfd;
        @BindView(R.id.foc_qsj)
        TextView foc_qsj;
        @BindView(R.id.foc_dqj)
        TextView foc_dqj;
        @BindView(R.id.foc_title)
        TextView foc_title;
        @BindView(R.id.foc_sysj)
        TextView foc_sysj;
        @BindView(R.id.foc_img)
        ImageView foc_img;
        @BindView(R.id.foc_diss)
        TextView foc_diss;

        public FocusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Shows a loading dialog, then posts the project ID as xmid with the shared headers from
     * GlobalUtil.getHeaders. Both callbacks close the dialog.
     */
    private void generateNotFocus(final String ID) {

        mProgressDialog = SnackUtil.showLoading(mContext);

        EasyHttp.post("/service/psncenter/wdgz/cancelFocusPrj")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("xmid", ID)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // The body must be JSON with a boolean "success". When it is false,
                            // "msg" is shown as a toast and the list stays as it is. A missing key
                            // or a malformed body throws JSONException, which is only printed.
                            JSONObject jsonObject = new JSONObject(response);
                            if(!jsonObject.getBoolean("success")){
                                SnackUtil.showToast(mContext,jsonObject.getString("msg"));
                            }else {
                                //移除已取消关注的项目
                                for (int i = 0; i < foclistItems.size(); i++) {
                                    // Only the first item whose ID matches is removed. If none
                                    // matches, the list is unchanged but the view is still
                                    // refreshed.
                                    if (ID.equals(foclistItems.get(i).getID())) {
                                        foclistItems.remove(i);
                                        break;
                                    }
                                }
                                notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }finally {

                            // Runs in finally, so the dialog closes whether parsing succeeded or
                            // threw.
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On a network or API error the dialog is closed; the list and the view
                        // stay unchanged.
                        mProgressDialog.dismiss();
                    }
                });
    }

}
