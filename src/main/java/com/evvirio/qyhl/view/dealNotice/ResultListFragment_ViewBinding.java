/*
 * Connects ResultListFragment's three view fields to the views in its inflated layout and clears
 * them again. The constructor looks each view up by id and casts it to the field's type, and
 * unbind sets the same three fields back to null.
 */
package com.evvirio.qyhl.view.dealNotice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class ResultListFragment_ViewBinding implements Unbinder {
  private ResultListFragment target;

  @UiThread
  public ResultListFragment_ViewBinding(ResultListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nulldate = Utils.findRequiredViewAsType(source, R.id.nulldate, "field 'nulldate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultListFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.nulldate = null;
  }
}
