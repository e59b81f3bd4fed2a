/*
 * Finds the bid_jjfd TextView in a list row and stores it in the
 * BidJJFDReverseAdapter.BidViewHolder's field; unbind() clears that field and may run only once.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class BidJJFDReverseAdapter$BidViewHolder_ViewBinding implements Unbinder {
  private BidJJFDReverseAdapter.BidViewHolder target;

  @UiThread
  public BidJJFDReverseAdapter$BidViewHolder_ViewBinding(BidJJFDReverseAdapter.BidViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks a bid_jjfd TextView; the quoted string names the field in the error.
    target.bid_jjfd = Utils.findRequiredViewAsType(source, R.id.bid_jjfd, "field 'bid_jjfd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidJJFDReverseAdapter.BidViewHolder target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bid_jjfd = null;
  }
}
