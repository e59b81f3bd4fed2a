/*
 * Binds the three view fields of QuickBidActivity from its layout and releases them again. Each
 * lookup is required, so a missing id or a view of another type fails with an exception that names
 * the field; unbind clears the fields and refuses a second call.
 */
package com.evvirio.qyhl.view.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class QuickBidActivity_ViewBinding implements Unbinder {
  private QuickBidActivity target;

  @UiThread
  public QuickBidActivity_ViewBinding(QuickBidActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run when
    // binding starts.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickBidActivity_ViewBinding(QuickBidActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickBidActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
  }
}
