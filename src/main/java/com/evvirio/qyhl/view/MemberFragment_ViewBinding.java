/*
 * Fills MemberFragment's four @BindView fields from an inflated layout and clears them again on
 * unbind. Unlike the home binding, it attaches no listeners, so unbind only has fields to null.
 */
package com.evvirio.qyhl.view;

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

public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  /**
   * Each lookup throws if its id is missing from source or the view has a different type, so
   * fragment_member must contain all four ids.
   */
  @UiThread
  public MemberFragment_ViewBinding(MemberFragment target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.memberbar, "field 'actionBar'", NormalActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nulldate = Utils.findRequiredViewAsType(source, R.id.nulldate, "field 'nulldate'", LinearLayout.class);
  }

  /**
   * Allowed once: target is cleared before the fields, and a repeat call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.nulldate = null;
  }
}
