/*
 * Connects QuickBidActivity's action bar, pager and tab fields to views, and clears them again.
 * Each lookup fails if the id is missing or the view has another type. unbind nulls the three
 * fields and may run only once.
 */
package com.evvirio.qyhl.view.person.quickBid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.MainViewPager;
import com.evvirio.qyhl.widget.NormalActionBar;

public class QuickBidActivity_ViewBinding implements Unbinder {
  private QuickBidActivity target;

  @UiThread
  public QuickBidActivity_ViewBinding(QuickBidActivity target) {
    // Without a separate root, the window's decor view is searched, so lookups cover the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickBidActivity_ViewBinding(QuickBidActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", MainViewPager.class);
    target.tab_quick = Utils.findRequiredViewAsType(source, R.id.tab_quick, "field 'tab_quick'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickBidActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.vPager = null;
    target.tab_quick = null;
  }
}
