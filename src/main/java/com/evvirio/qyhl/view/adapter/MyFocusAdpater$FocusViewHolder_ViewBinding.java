/*
 * Binds the title, number, type and price text fields, the delete button and the main layout of a
 * MyFocusAdpater.FocusViewHolder to their views. unbind sets all six fields back to null.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class MyFocusAdpater$FocusViewHolder_ViewBinding implements Unbinder {
  private MyFocusAdpater.FocusViewHolder target;

  @UiThread
  public MyFocusAdpater$FocusViewHolder_ViewBinding(MyFocusAdpater.FocusViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, so the focus item layout
    // must provide all six views.
    target.pro_title = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'pro_title'", TextView.class);
    target.pro_xmbh = Utils.findRequiredViewAsType(source, R.id.pro_xmbh, "field 'pro_xmbh'", TextView.class);
    target.pro_jylx = Utils.findRequiredViewAsType(source, R.id.pro_jylx, "field 'pro_jylx'", TextView.class);
    target.pro_price = Utils.findRequiredViewAsType(source, R.id.pro_price, "field 'pro_price'", TextView.class);
    target.marketdelete = Utils.findRequiredViewAsType(source, R.id.marketdelete, "field 'marketdelete'", Button.class);
    target.marketmain = Utils.findRequiredViewAsType(source, R.id.marketmain, "field 'marketmain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFocusAdpater.FocusViewHolder target = this.target;
    // target is cleared before the fields, so unbinding twice throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pro_title = null;
    target.pro_xmbh = null;
    target.pro_jylx = null;
    target.pro_price = null;
    target.marketdelete = null;
    target.marketmain = null;
  }
}
