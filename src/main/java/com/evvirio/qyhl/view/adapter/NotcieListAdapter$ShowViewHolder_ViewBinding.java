/*
 * Binds the name and date text fields of a NotcieListAdapter.ShowViewHolder to their views and
 * sets them back to null in unbind.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class NotcieListAdapter$ShowViewHolder_ViewBinding implements Unbinder {
  private NotcieListAdapter.ShowViewHolder target;

  @UiThread
  public NotcieListAdapter$ShowViewHolder_ViewBinding(NotcieListAdapter.ShowViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing under source or names a view that is not a TextView.
    target.notice_name = Utils.findRequiredViewAsType(source, R.id.notice_name, "field 'notice_name'", TextView.class);
    target.notice_rq = Utils.findRequiredViewAsType(source, R.id.notice_rq, "field 'notice_rq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotcieListAdapter.ShowViewHolder target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notice_name = null;
    target.notice_rq = null;
  }
}
