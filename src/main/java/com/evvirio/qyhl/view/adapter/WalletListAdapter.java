/*
 * Shows a list of PackWallet records in a RecyclerView, one row per record with a title, an update
 * time and two money amounts. onCreateViewHolder inflates the rows, and the holder binds its
 * TextViews with ButterKnife. onBindViewHolder then fills them from the record at that position.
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
import com.evvirio.qyhl.bean.PackWallet;
import com.evvirio.qyhl.utils.DateUtil;
import com.evvirio.qyhl.utils.TextUtil;

import java.util.ArrayList;

public class WalletListAdapter extends RecyclerView.Adapter<WalletListAdapter.MarketViewHolder> {

  private final LayoutInflater mLayoutInflater;
  private ArrayList<PackWallet> listItems;
  private Context mContext;

  public WalletListAdapter(Context context, ArrayList<PackWallet> mlistItems) {
    mContext = context;
    this.mLayoutInflater = LayoutInflater.from(mContext);
    listItems = mlistItems;
  }

  @Override
  public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Passing parent with attachToRoot false gives the row its layout params without adding it;
    // RecyclerView attaches the row itself.
    View view = mLayoutInflater.inflate(R.layout.layout_walletlist_item, parent, false);

    return new MarketViewHolder(view);
  }

  @Override
  public void onBindViewHolder(MarketViewHolder holder, int position) {
    PackWallet proMarket = listItems.get(position);
    holder.wallet_title.setText(proMarket.getFID_CPMC());
    // The date field is reformatted by DateUtil and followed by a space and the raw time field.
    holder.wallet_time.setText("更新时间：" + DateUtil.getformatDay(proMarket.getFID_CJRQ())+" "+proMarket.getFID_CJSJ());
    // Both amounts go through TextUtil.formatMoney and get a leading yen sign.
    holder.wallet_kyprice.setText("¥" + TextUtil.formatMoney(proMarket.getFID_KYZJ()));
    holder.wallet_price.setText("¥" + (TextUtil.formatMoney(proMarket.getFID_FSJE())));

    // The row view carries its record as its tag, so code that holds only the view can get the
    // PackWallet back.
    holder.itemView.setTag(proMarket);
  }

  @Override
  public int getItemCount() {
    return listItems.size();
  }

  class MarketViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.wallet_kyprice)
    TextView wallet_kyprice;
    @BindView(R.id.wallet_time)
    TextView wallet_time;
    @BindView(R.id.wallet_title)
    TextView wallet_title;
    @BindView(R.id.wallet_price)
    TextView wallet_price;

    public MarketViewHolder(View itemView) {
      super(itemView);
      // Binding in the constructor fills the four fields once per holder, before any
      // onBindViewHolder call reads them.
      ButterKnife.bind(this, itemView);
    }
  }

}
