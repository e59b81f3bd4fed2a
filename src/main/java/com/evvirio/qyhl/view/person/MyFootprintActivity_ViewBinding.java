/*
 * Connects a MyFootprintActivity to its layout. The constructor looks up six views by resource id,
 * stores each in the activity's fields, and sends clicks on nradio_xb_group to the activity's
 * onClick. unbind later clears those fields and removes the listener. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. unbind may run only
 * once.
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

public class MyFootprintActivity_ViewBinding implements Unbinder {
  private MyFootprintActivity target;

  private View nradioXbGroupView;

  @UiThread
  public MyFootprintActivity_ViewBinding(MyFootprintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFootprintActivity_ViewBinding(final MyFootprintActivity target, View source) {
    this.target = target;

    target.datanull = Utils.findRequiredViewAsType(source, R.id.datanull, "field 'datanull'", TextView.class);
    target.tab_sea = Utils.findRequiredViewAsType(source, R.id.tab_sea, "field 'tab_sea'", TextView.class);
    // The view is kept both as the typed field and in nradioXbGroupView, so unbind can still
    // remove its click listener after the activity's field has been set to null.
    View view = Utils.findRequiredView(source, R.id.nradio_xb_group, "field 'nradio_xb_group' and method 'onClick'");
    target.nradio_xb_group = Utils.castView(view, R.id.nradio_xb_group, "field 'nradio_xb_group'", LinearLayout.class);
    nradioXbGroupView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap reaches onClick once.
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
    MyFootprintActivity target = this.target;
    // A second unbind throws here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datanull = null;
    target.tab_sea = null;
    target.nradio_xb_group = null;
    target.actionBar = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    nradioXbGroupView.setOnClickListener(null);
    nradioXbGroupView = null;
  }
}
