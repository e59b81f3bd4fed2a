/*
 * Binds the ten views of a WalletSubmitDialog and releases them again. The constructor finds each
 * view by id in the inflated source, checks its class and stores it in the dialog's
 * package-private field. unbind nulls every one of those fields and works only once per binding,
 * because it drops its reference to the dialog first.
 */
package com.evvirio.qyhl.widget.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class WalletSubmitDialog_ViewBinding implements Unbinder {
  private WalletSubmitDialog target;

  @UiThread
  public WalletSubmitDialog_ViewBinding(WalletSubmitDialog target, View source) {
    this.target = target;

    // Any missing id or class mismatch throws here, so a layout change fails at bind time rather
    // than as a null field.
    target.btnSingle = Utils.findRequiredViewAsType(source, R.id.btnSingle, "field 'btnSingle'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.dia_price = Utils.findRequiredViewAsType(source, R.id.dia_price, "field 'dia_price'", TextView.class);
    target.dia_dxprice = Utils.findRequiredViewAsType(source, R.id.dia_dxprice, "field 'dia_dxprice'", TextView.class);
    target.tv_kyje = Utils.findRequiredViewAsType(source, R.id.tv_kyje, "field 'tv_kyje'", TextView.class);
    target.tv_djje = Utils.findRequiredViewAsType(source, R.id.tv_djje, "field 'tv_djje'", TextView.class);
    // tv_msg gets both text and a click listener in the dialog, so it must be a TextView in the
    // layout.
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.dia_fwf = Utils.findRequiredViewAsType(source, R.id.dia_fwf, "field 'dia_fwf'", TextView.class);
    target.dia_total = Utils.findRequiredViewAsType(source, R.id.dia_total, "field 'dia_total'", TextView.class);
    target.lin_fwf = Utils.findRequiredViewAsType(source, R.id.lin_fwf, "field 'lin_fwf'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletSubmitDialog target = this.target;
    // Calling unbind again throws, because the reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any access through these fields throws NullPointerException, so dialog code
    // must not use them after the views are released.
    target.btnSingle = null;
    target.btnCancel = null;
    target.dia_price = null;
    target.dia_dxprice = null;
    target.tv_kyje = null;
    target.tv_djje = null;
    target.tv_msg = null;
    target.dia_fwf = null;
    target.dia_total = null;
    target.lin_fwf = null;
  }
}
