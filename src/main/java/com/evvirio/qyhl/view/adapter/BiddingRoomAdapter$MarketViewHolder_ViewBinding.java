/*
 * Binds the seven views of a BiddingRoomAdapter.MarketViewHolder by id and clears them again,
 * following ButterKnife's Unbinder contract. The constructor fills the holder's fields from the
 * row view, and unbind sets them to null. The target field is the state shared between the two
 * calls, and it lets unbind run only once.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class BiddingRoomAdapter$MarketViewHolder_ViewBinding implements Unbinder {
  private BiddingRoomAdapter.MarketViewHolder target;

  /**
   * Each lookup uses findRequiredViewAsType, so a missing id or a view of the wrong type fails
   * here, when the holder is built, rather than later when a row is bound.
   */
  @UiThread
  public BiddingRoomAdapter$MarketViewHolder_ViewBinding(BiddingRoomAdapter.MarketViewHolder target,
      View source) {
    this.target = target;

    target.bid_title = Utils.findRequiredViewAsType(source, R.id.bid_title, "field 'bid_title'", TextView.class);
    target.bid_price = Utils.findRequiredViewAsType(source, R.id.bid_price, "field 'bid_price'", TextView.class);
    target.bid_me = Utils.findRequiredViewAsType(source, R.id.bid_me, "field 'bid_me'", TextView.class);
    target.bid_btn = Utils.findRequiredViewAsType(source, R.id.bid_btn, "field 'bid_btn'", Button.class);
    target.bid_sysj = Utils.findRequiredViewAsType(source, R.id.bid_sysj, "field 'bid_sysj'", TextView.class);
    target.bid_type = Utils.findRequiredViewAsType(source, R.id.bid_type, "field 'bid_type'", TextView.class);
    target.bid_down = Utils.findRequiredViewAsType(source, R.id.bid_down, "field 'bid_down'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingRoomAdapter.MarketViewHolder target = this.target;
    // A second call throws, because the first call set target to null before it cleared the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bid_title = null;
    target.bid_price = null;
    target.bid_me = null;
    target.bid_btn = null;
    target.bid_sysj = null;
    target.bid_type = null;
    target.bid_down = null;
  }
}
