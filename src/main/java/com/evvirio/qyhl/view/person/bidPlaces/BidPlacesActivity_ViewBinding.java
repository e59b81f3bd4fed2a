/*
 * Wires the activity's three annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup throws an
 * exception naming the field if the id is missing or the view has another type. unbind drops the
 * target before nulling the fields, so a second call throws.
 */
package com.evvirio.qyhl.view.person.bidPlaces;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.MainViewPager;
import com.evvirio.qyhl.widget.NormalActionBar;

public class BidPlacesActivity_ViewBinding implements Unbinder {
  private BidPlacesActivity target;

  @UiThread
  public BidPlacesActivity_ViewBinding(BidPlacesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidPlacesActivity_ViewBinding(BidPlacesActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'",
        NormalActionBar.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'",
        MainViewPager.class);
    target.tab_bond = Utils.findRequiredViewAsType(source, R.id.tab_bond, "field 'tab_bond'",
        TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidPlacesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.vPager = null;
    target.tab_bond = null;
  }
}
