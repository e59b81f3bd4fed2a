/*
 * Binds BiddingFragment's annotated fields to views found by id in the inflated layout, and sends
 * clicks on the search layout to target.onClick through a debouncing listener. Each required
 * lookup throws when the id is missing, and its message names the field or method. unbind reverses
 * all of it and works only once.
 */
package com.evvirio.qyhl.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.SortTagListBar;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class BiddingFragment_ViewBinding implements Unbinder {
  private BiddingFragment target;

  private View searchLayoutView;

  @UiThread
  public BiddingFragment_ViewBinding(final BiddingFragment target, View source) {
    this.target = target;

    View view;
    // Lookups that pass a class also cast the view to it, so a view of the wrong type fails here
    // rather than at first use.
    target.search_bid = Utils.findRequiredViewAsType(source, R.id.search_bid, "field 'search_bid'", TextView.class);
    target.v_statusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'v_statusbar'");
    target.bidlayout = Utils.findRequiredViewAsType(source, R.id.bidlayout, "field 'bidlayout'", FrameLayout.class);
    target.bidsortbar = Utils.findRequiredViewAsType(source, R.id.bidsortbar, "field 'bidsortbar'", SortTagListBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nulldate = Utils.findRequiredViewAsType(source, R.id.nulldate, "field 'nulldate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    searchLayoutView = view;
    // The debouncing listener drops rapid repeat taps, so the search screen is not started several
    // times by one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_bid = null;
    target.v_statusbar = null;
    target.bidlayout = null;
    target.bidsortbar = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.nulldate = null;

    // Removing the listener drops its reference to the fragment, so the view no longer holds it
    // after unbind.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
