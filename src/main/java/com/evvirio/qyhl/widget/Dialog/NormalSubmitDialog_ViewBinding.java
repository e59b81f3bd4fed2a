/*
 * Binds the views of a NormalSubmitDialog and releases them again. The constructor looks up each
 * view by id in the inflated source view, checks its class and stores it in the dialog's
 * package-private field. unbind clears the same fields, and it can succeed only once per binding
 * object, because it drops its reference to the dialog before doing anything else.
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

public class NormalSubmitDialog_ViewBinding implements Unbinder {
  private NormalSubmitDialog target;

  @UiThread
  public NormalSubmitDialog_ViewBinding(NormalSubmitDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, so a
    // layout without one of these views fails right here instead of leaving a null field.
    target.btnSingle = Utils.findRequiredViewAsType(source, R.id.btnSingle, "field 'btnSingle'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.dia_price = Utils.findRequiredViewAsType(source, R.id.dia_price, "field 'dia_price'", TextView.class);
    target.dia_dxprice = Utils.findRequiredViewAsType(source, R.id.dia_dxprice, "field 'dia_dxprice'", TextView.class);
    target.dia_fwf = Utils.findRequiredViewAsType(source, R.id.dia_fwf, "field 'dia_fwf'", TextView.class);
    target.dia_total = Utils.findRequiredViewAsType(source, R.id.dia_total, "field 'dia_total'", TextView.class);
    target.lin_fwf = Utils.findRequiredViewAsType(source, R.id.lin_fwf, "field 'lin_fwf'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalSubmitDialog target = this.target;
    // A second call finds the reference already cleared and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSingle = null;
    target.btnCancel = null;
    target.dia_price = null;
    target.dia_dxprice = null;
    target.dia_fwf = null;
    target.dia_total = null;
    target.lin_fwf = null;
  }
}
