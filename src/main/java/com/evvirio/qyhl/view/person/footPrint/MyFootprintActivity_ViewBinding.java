package com.evvirio.qyhl.view.person.footPrint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.MainViewPager;
import com.evvirio.qyhl.widget.NormalActionBar;

/**
 * Binds the footprint activity's action bar, pager and tab strip. The one-argument constructor
 * searches the window's decor view. The two-argument form stores the three required views into the
 * activity's fields. unbind clears those fields and throws an IllegalStateException if the
 * bindings were already cleared.
 */
public class MyFootprintActivity_ViewBinding implements Unbinder {
  private MyFootprintActivity target;

  @UiThread
  public MyFootprintActivity_ViewBinding(MyFootprintActivity target) {
    // The decor view is the window's root, so the lookups cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFootprintActivity_ViewBinding(MyFootprintActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class fails here, at bind time.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", MainViewPager.class);
    target.tab_foot = Utils.findRequiredViewAsType(source, R.id.tab_foot, "field 'tab_foot'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootprintActivity target = this.target;
    // Taking target out before nulling it means a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.vPager = null;
    target.tab_foot = null;
  }
}
