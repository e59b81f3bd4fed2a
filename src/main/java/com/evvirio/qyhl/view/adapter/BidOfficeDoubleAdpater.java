/*
 * Lists Entrust records in a RecyclerView using layout_bidoffice_double_item rows. It works like
 * BidOfficeAdpater, but each row also shows the requested quantity in bj_sl. It also has three
 * status cases instead of two. onBindViewHolder reads ZT, FID_LEVEL, KHH_YXF and the saved khh
 * string to choose text, colors and which badges are visible. It then fills in quantity, price,
 * sequence number and time. Data arrives only through notifyDataSetChanged(ArrayList), and the
 * list starts empty.
 */
package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.Entrust;
import com.evvirio.qyhl.utils.DateUtil;
import com.evvirio.qyhl.utils.SharePrefsUtil;
import com.evvirio.qyhl.utils.TextUtil;

import java.util.ArrayList;

public class BidOfficeDoubleAdpater extends RecyclerView.Adapter<BidOfficeDoubleAdpater.BidOfficeViewHolder> {
    /**
     * Rows in display order; replaced as a whole and never edited here.
     */
    private ArrayList<Entrust> listItems;
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Passed unchanged to TextUtil.formatCQJG for the price text.
     */
    private boolean isWan;//格式化时使用

    public BidOfficeDoubleAdpater(Context context, boolean isWan) {
        mContext = context;
        this.isWan = isWan;
        mLayoutInflater = LayoutInflater.from(context);
        listItems = new ArrayList<Entrust>();
    }

    @Override
    public BidOfficeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same inflate pattern as the single adapter but with the double layout, which must
        // contain bj_sl for the binding to succeed.
        View view = mLayoutInflater.inflate(R.layout.layout_bidoffice_double_item, parent, false);
        return new BidOfficeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BidOfficeViewHolder holder, int position) {
        Entrust item = listItems.get(position);
        //我的委托
        holder.bj_wo.setTextColor(mContext.getResources().getColor(R.color.tab_text));
        // Reset on every bind because holders are reused across positions.
        holder.bj_wo.setBackgroundResource(R.drawable.shape_entrust_text);
        //状态 有效2，部分有效1，其余出局
        if ("2".equals(item.getZT())) {
            holder.bj_zt.setText("状态：有效");
            holder.bj_zt.setTextColor(mContext.getResources().getColor(R.color.tab_text));
            holder.bj_you.setTextColor(mContext.getResources().getColor(R.color.tab_text));
            holder.bj_jg.setTextColor(mContext.getResources().getColor(R.color.tab_text));
            holder.bj_lsh.setTextColor(mContext.getResources().getColor(R.color.tab_text));
            holder.bj_sj.setTextColor(mContext.getResources().getColor(R.color.tab_text));
            holder.bj_sl.setTextColor(mContext.getResources().getColor(R.color.tab_text));
            //领先
            holder.bj_you.setBackgroundResource(R.drawable.shape_entrust_text);
        } else if ("1".equals(item.getZT())) {
            holder.bj_zt.setText("状态：部分有效");
            holder.bj_zt.setTextColor(mContext.getResources().getColor(R.color.tab_text));
            holder.bj_you.setTextColor(mContext.getResources().getColor(R.color.tab_text));
            holder.bj_jg.setTextColor(mContext.getResources().getColor(R.color.tab_text));
            holder.bj_lsh.setTextColor(mContext.getResources().getColor(R.color.tab_text));
            holder.bj_sj.setTextColor(mContext.getResources().getColor(R.color.tab_text));
            holder.bj_sl.setTextColor(mContext.getResources().getColor(R.color.tab_text));
            //领先
            holder.bj_you.setBackgroundResource(R.drawable.shape_entrust_text);
        } else {
            holder.bj_zt.setText("状态：出局");
            holder.bj_zt.setTextColor(mContext.getResources().getColor(R.color.black_dft));
            holder.bj_you.setTextColor(mContext.getResources().getColor(R.color.black_dft));
            holder.bj_jg.setTextColor(mContext.getResources().getColor(R.color.black_dft));
            holder.bj_lsh.setTextColor(mContext.getResources().getColor(R.color.black_dft));
            holder.bj_sj.setTextColor(mContext.getResources().getColor(R.color.black_dft));
            holder.bj_sl.setTextColor(mContext.getResources().getColor(R.color.black_dft));
            holder.bj_you.setBackgroundResource(R.drawable.shape_entrust_shape);
        }
        // A null KHH_YXF never matches, so bj_wo is hidden for that record.
        String khh = SharePrefsUtil.getInstance(mContext).getString("khh", "");
        if (khh.equals(item.getKHH_YXF())) {
            holder.bj_wo.setVisibility(View.VISIBLE);
        } else {
            holder.bj_wo.setVisibility(View.GONE);
        }
        // Only FID_LEVEL "1" shows bj_you, independent of the ZT branch above.
        if ("1".equals(item.getFID_LEVEL())) {
            holder.bj_you.setVisibility(View.VISIBLE);
        } else {
            holder.bj_you.setVisibility(View.GONE);
        }
        // Quantity is concatenated as-is; for example, WTSL 500 gives the label followed by 500
        // and the share unit.
        holder.bj_sl.setText("申购数量：" + item.getWTSL() + "股");
        holder.bj_jg.setText("价格：" + TextUtil.formatCQJG(isWan, item.getWTJG()));
        holder.bj_lsh.setText("序号：" + item.getXH());
        // The date is formatted by DateUtil.formatDay, then one space and FID_WTSJ unchanged.
        holder.bj_sj.setText("时间：" + DateUtil.formatDay(item.getFID_WTRQ()) + " " + item.getFID_WTSJ());

    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Null or empty input is ignored, so the rows already shown stay. Otherwise the caller's list
     * object becomes the data and all rows rebind.
     */
    public void notifyDataSetChanged(ArrayList<Entrust> ItemsData) {
        if (ItemsData != null && ItemsData.size() != 0) {
            this.listItems = ItemsData;
            this.notifyDataSetChanged();
        }
    }

    class BidOfficeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bj_zt)
        TextView bj_zt;//委托状态
        @BindView(R.id.bj_wo)
        TextView bj_wo;//我的委托 是/否
        @BindView(R.id.bj_you)
        TextView bj_you;//价格领先 是/否
        @BindView(R.id.bj_jg)
        TextView bj_jg;
        @BindView(R.id.bj_lsh)
        TextView bj_lsh;//流水号
        @BindView(R.id.bj_sj)
        TextView bj_sj;//时间
        @BindView(R.id.bj_sl)
        TextView bj_sl;//申购数量

        public BidOfficeViewHolder(View itemView) {
            super(itemView);
            // Fills all seven @BindView fields from itemView; a missing id throws here.
            ButterKnife.bind(this, itemView);
        }
    }

}
