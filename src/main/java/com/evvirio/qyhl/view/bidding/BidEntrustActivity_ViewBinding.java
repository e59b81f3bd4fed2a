/*
 * Binds BidEntrustActivity's four @BindView fields to views found under the window's decor view,
 * and unbind sets them back to null. Every lookup is required, so a layout without one of the ids,
 * or with a view of another type, throws during ButterKnife.bind in onCreate. unbind works once;
 * after that target is null and a repeat call throws IllegalStateException.
 */
package com.evvirio.qyhl.view.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class BidEntrustActivity_ViewBinding implements Unbinder {
  private BidEntrustActivity target;

  @UiThread
  public BidEntrustActivity_ViewBinding(BidEntrustActivity target) {
    // The decor view holds the content from setContentView, so binding has to come after that
    // call, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidEntrustActivity_ViewBinding(BidEntrustActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nulldate = Utils.findRequiredViewAsType(source, R.id.nulldate, "field 'nulldate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidEntrustActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.nulldate = null;
  }
}
