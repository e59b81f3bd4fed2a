/*
 * Connects QucikNowFragment's three view fields to views in an inflated layout, and clears them
 * again. The constructor looks up each id under the given root and fails if a view is missing or
 * has the wrong type. unbind nulls the fields and may run only once.
 */
package com.evvirio.qyhl.view.person.quickBid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class QucikNowFragment_ViewBinding implements Unbinder {
  private QucikNowFragment target;

  @UiThread
  public QucikNowFragment_ViewBinding(QucikNowFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nulldate = Utils.findRequiredViewAsType(source, R.id.nulldate, "field 'nulldate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QucikNowFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.nulldate = null;
  }
}
