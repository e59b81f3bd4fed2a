/*
 * Binds the project footprint fragment's list views. The constructor finds three required views in
 * the inflated layout and casts them into the fragment's fields. unbind nulls those fields again
 * and throws an IllegalStateException if called after they were already cleared.
 */
package com.evvirio.qyhl.view.person.footPrint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class FootMarketFragment_ViewBinding implements Unbinder {
  private FootMarketFragment target;

  @UiThread
  public FootMarketFragment_ViewBinding(FootMarketFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at once if the id is absent or the view type does not match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nulldate = Utils.findRequiredViewAsType(source, R.id.nulldate, "field 'nulldate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootMarketFragment target = this.target;
    // Clearing target after this check makes a repeated unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.nulldate = null;
  }
}
