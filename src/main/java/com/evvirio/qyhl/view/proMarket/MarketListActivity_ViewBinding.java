/*
 * Copies the views of MarketListActivity's layout into the activity's fields and clears them again
 * in unbind. The one-argument constructor searches the window's decor view, so setContentView must
 * already have run. The two-argument constructor searches any root it is given. A missing id, or a
 * view of another type, throws at once with the field named in the message.
 */
package com.evvirio.qyhl.view.proMarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.evvirio.qyhl.widget.SortTagListBar;

public class MarketListActivity_ViewBinding implements Unbinder {
  private MarketListActivity target;

  @UiThread
  public MarketListActivity_ViewBinding(MarketListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketListActivity_ViewBinding(MarketListActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.marketbar, "field 'actionBar'", NormalActionBar.class);
    target.sortbar = Utils.findRequiredViewAsType(source, R.id.sortbar, "field 'sortbar'", SortTagListBar.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.nulldate = Utils.findRequiredViewAsType(source, R.id.nulldate, "field 'nulldate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes a second unbind throw instead of passing
    // silently.
    this.target = null;

    target.actionBar = null;
    target.sortbar = null;
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.nulldate = null;
  }
}
