/*
 * Binds and clears the three view fields of QucikFoucsFragment. The constructor looks up each
 * field by id in source, and findRequiredViewAsType throws if a view is missing or of the wrong
 * type. unbind sets the fields to null and can succeed only once.
 */
package com.evvirio.qyhl.view.person.quickBid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class QucikFoucsFragment_ViewBinding implements Unbinder {
  private QucikFoucsFragment target;

  @UiThread
  public QucikFoucsFragment_ViewBinding(QucikFoucsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nulldate = Utils.findRequiredViewAsType(source, R.id.nulldate, "field 'nulldate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QucikFoucsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind throw IllegalStateException.
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.nulldate = null;
  }
}
