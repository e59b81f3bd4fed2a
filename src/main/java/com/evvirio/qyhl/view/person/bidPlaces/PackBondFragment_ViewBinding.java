/*
 * Assigns the fragment's three annotated view fields from views found by id under the given root,
 * and clears them on unbind. Each lookup throws with a message naming the field if its id is
 * absent or the view is of another type. unbind drops the target before nulling the fields, so a
 * second call throws instead of running twice.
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

public class PackBondFragment_ViewBinding implements Unbinder {
  private PackBondFragment target;

  @UiThread
  public PackBondFragment_ViewBinding(PackBondFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'",
        RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout,
        "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nulldate = Utils.findRequiredViewAsType(source, R.id.nulldate, "field 'nulldate'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackBondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.nulldate = null;
  }
}
