/*
 * Fills a FootPrintListAdapter.MemberViewHolder with its nested RecyclerView and its date label
 * from the row view, and sets both fields back to null on unbind.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class FootPrintListAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private FootPrintListAdapter.MemberViewHolder target;

  @UiThread
  public FootPrintListAdapter$MemberViewHolder_ViewBinding(FootPrintListAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required. Butter Knife throws if either ID is missing from source or
    // belongs to another view class.
    target.foot_recycler = Utils.findRequiredViewAsType(source, R.id.foot_recycler, "field 'foot_recycler'", RecyclerView.class);
    target.foot_time = Utils.findRequiredViewAsType(source, R.id.foot_time, "field 'foot_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootPrintListAdapter.MemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind throw.
    this.target = null;

    target.foot_recycler = null;
    target.foot_time = null;
  }
}
