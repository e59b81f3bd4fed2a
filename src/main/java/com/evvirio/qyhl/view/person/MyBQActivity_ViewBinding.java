/*
 * Binds the action bar, RecyclerView and SwipeToLoadLayout of a MyBQActivity by id, failing at
 * once if one is missing or has the wrong type, and nulls them again in unbind. The one-argument
 * constructor searches the window's decor view, and unbind may be called only once.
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

public class MyBQActivity_ViewBinding implements Unbinder {
  private MyBQActivity target;

  @UiThread
  public MyBQActivity_ViewBinding(MyBQActivity target) {
    // The decor view covers the entire window, so every id in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBQActivity_ViewBinding(MyBQActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBQActivity target = this.target;
    // target is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
  }
}
