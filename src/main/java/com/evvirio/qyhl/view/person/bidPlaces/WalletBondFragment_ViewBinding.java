/*
 * Binds a fragment's list views for WalletBondFragment. The constructor finds three required views
 * in the inflated layout and stores them, cast, into the fragment's fields. unbind clears those
 * fields again. A second unbind, or one after the target was dropped, throws an
 * IllegalStateException.
 */
package com.evvirio.qyhl.view.person.bidPlaces;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class WalletBondFragment_ViewBinding implements Unbinder {
  private WalletBondFragment target;

  @UiThread
  public WalletBondFragment_ViewBinding(WalletBondFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when the id is missing or the view has another type,
    // rather than leaving a null field for later code to trip over.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nulldate = Utils.findRequiredViewAsType(source, R.id.nulldate, "field 'nulldate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletBondFragment target = this.target;
    // Reading the field into a local first lets the check and the clearing work on the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.nulldate = null;
  }
}
