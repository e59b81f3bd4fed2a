/*
 * Connects MyBiddingActivity's five @BindView fields to views found by id under a source view,
 * checking each view's type. The one-argument constructor uses the window's decor view as that
 * source. unbind sets the fields back to null and can succeed only once.
 */
package com.evvirio.qyhl.view.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class MyBiddingActivity_ViewBinding implements Unbinder {
  private MyBiddingActivity target;

  @UiThread
  public MyBiddingActivity_ViewBinding(MyBiddingActivity target) {
    // The decor view is the root of the whole window, so every id in activity_mybidding can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBiddingActivity_ViewBinding(MyBiddingActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionBar'", NormalActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tab_bidding = Utils.findRequiredViewAsType(source, R.id.tab_bidding, "field 'tab_bidding'", TabLayout.class);
    target.nulldate = Utils.findRequiredViewAsType(source, R.id.nulldate, "field 'nulldate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBiddingActivity target = this.target;
    // A second unbind throws, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.tab_bidding = null;
    target.nulldate = null;
  }
}
