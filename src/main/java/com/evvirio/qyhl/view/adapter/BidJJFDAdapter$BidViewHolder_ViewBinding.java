/*
 * Finds the bid_jjfd TextView in a list row and stores it in the BidJJFDAdapter.BidViewHolder's
 * field; unbind() clears that field and may run only once.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class BidJJFDAdapter$BidViewHolder_ViewBinding implements Unbinder {
  private BidJJFDAdapter.BidViewHolder target;

  @UiThread
  public BidJJFDAdapter$BidViewHolder_ViewBinding(BidJJFDAdapter.BidViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no bid_jjfd view or that view is not a TextView; the quoted string
    // names the field in the error.
    target.bid_jjfd = Utils.findRequiredViewAsType(source, R.id.bid_jjfd, "field 'bid_jjfd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidJJFDAdapter.BidViewHolder target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bid_jjfd = null;
  }
}
