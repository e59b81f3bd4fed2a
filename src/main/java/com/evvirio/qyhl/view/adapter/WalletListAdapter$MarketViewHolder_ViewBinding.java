/*
 * Links a WalletListAdapter.MarketViewHolder to its row layout. The constructor fills the holder's
 * four TextView fields by id, and unbind clears them again.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class WalletListAdapter$MarketViewHolder_ViewBinding implements Unbinder {
  private WalletListAdapter.MarketViewHolder target;

  @UiThread
  public WalletListAdapter$MarketViewHolder_ViewBinding(WalletListAdapter.MarketViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not a
    // TextView, so the row layout must contain all four views.
    target.wallet_kyprice = Utils.findRequiredViewAsType(source, R.id.wallet_kyprice, "field 'wallet_kyprice'", TextView.class);
    target.wallet_time = Utils.findRequiredViewAsType(source, R.id.wallet_time, "field 'wallet_time'", TextView.class);
    target.wallet_title = Utils.findRequiredViewAsType(source, R.id.wallet_title, "field 'wallet_title'", TextView.class);
    target.wallet_price = Utils.findRequiredViewAsType(source, R.id.wallet_price, "field 'wallet_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletListAdapter.MarketViewHolder target = this.target;
    // Because target is cleared first, a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wallet_kyprice = null;
    target.wallet_time = null;
    target.wallet_title = null;
    target.wallet_price = null;
  }
}
