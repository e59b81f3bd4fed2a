/*
 * Binds MyFocusActivity's annotated fields to views in its layout and routes clicks on
 * nradio_xb_group to the activity's onClick. ButterKnife.bind(this) in the activity's onCreate
 * creates it, and unbind undoes each of those steps.
 */
package com.evvirio.qyhl.view.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class MyFocusActivity_ViewBinding implements Unbinder {
  private MyFocusActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131624259;

  @UiThread
  public MyFocusActivity_ViewBinding(MyFocusActivity target) {
    // For an activity, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFocusActivity_ViewBinding(final MyFocusActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting the field name in its message, if the id is missing or has the
    // wrong type. A layout change therefore fails at bind time instead of as a null later.
    target.datanull = Utils.findRequiredViewAsType(source, R.id.datanull, "field 'datanull'", TextView.class);
    target.tab_sea = Utils.findRequiredViewAsType(source, R.id.tab_sea, "field 'tab_sea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nradio_xb_group, "field 'nradio_xb_group' and method 'onClick'");
    target.nradio_xb_group = Utils.castView(view, R.id.nradio_xb_group, "field 'nradio_xb_group'", LinearLayout.class);
    view2131624259 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFocusActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer holds views after unbinding.
    target.datanull = null;
    target.tab_sea = null;
    target.nradio_xb_group = null;
    target.actionBar = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    view2131624259.setOnClickListener(null);
    view2131624259 = null;
  }
}
