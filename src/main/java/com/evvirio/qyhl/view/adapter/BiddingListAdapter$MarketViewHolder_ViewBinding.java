/*
 * Connects the ten view fields of a bidding-list row holder to views in its inflated layout, and
 * later releases them. The constructor looks up each view by id under the given source view and
 * assigns it to the matching holder field. unbind nulls the same fields. The binding keeps the
 * holder until unbind, which may run only once.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class BiddingListAdapter$MarketViewHolder_ViewBinding implements Unbinder {
  private BiddingListAdapter.MarketViewHolder target;

  @UiThread
  public BiddingListAdapter$MarketViewHolder_ViewBinding(BiddingListAdapter.MarketViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type; the quoted field
    // name goes into that error message.
    target.pro_title = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'pro_title'", TextView.class);
    target.bid_zt = Utils.findRequiredViewAsType(source, R.id.bid_zt, "field 'bid_zt'", TextView.class);
    target.pro_company = Utils.findRequiredViewAsType(source, R.id.pro_company, "field 'pro_company'", TextView.class);
    target.pro_time = Utils.findRequiredViewAsType(source, R.id.pro_time, "field 'pro_time'", TextView.class);
    target.pro_price = Utils.findRequiredViewAsType(source, R.id.pro_price, "field 'pro_price'", TextView.class);
    target.bid_bjcs = Utils.findRequiredViewAsType(source, R.id.bid_bjcs, "field 'bid_bjcs'", TextView.class);
    target.bid_img = Utils.findRequiredViewAsType(source, R.id.bid_img, "field 'bid_img'", ImageView.class);
    target.bid_countimg = Utils.findRequiredViewAsType(source, R.id.bid_countimg, "field 'bid_countimg'", LinearLayout.class);
    target.bid_wgstyle = Utils.findRequiredViewAsType(source, R.id.bid_wgstyle, "field 'bid_wgstyle'", TextView.class);
    target.bid_jgstyle = Utils.findRequiredViewAsType(source, R.id.bid_jgstyle, "field 'bid_jgstyle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingListAdapter.MarketViewHolder target = this.target;
    // A second unbind fails here, because the stored holder is cleared before its fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.pro_title = null;
    target.bid_zt = null;
    target.pro_company = null;
    target.pro_time = null;
    target.pro_price = null;
    target.bid_bjcs = null;
    target.bid_img = null;
    target.bid_countimg = null;
    target.bid_wgstyle = null;
    target.bid_jgstyle = null;
  }
}
