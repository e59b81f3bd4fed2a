/*
 * Binds the views of a NormalSubmitDoubleDialog and releases them again. The constructor finds
 * each view by id in the inflated source, checks its class and assigns it to the dialog's
 * package-private field. unbind nulls the same fields, and it may succeed only once, because it
 * clears its own reference to the dialog first.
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

public class NormalSubmitDoubleDialog_ViewBinding implements Unbinder {
  private NormalSubmitDoubleDialog target;

  @UiThread
  public NormalSubmitDoubleDialog_ViewBinding(NormalSubmitDoubleDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another class, so a
    // mismatch fails at bind time.
    target.btnSingle = Utils.findRequiredViewAsType(source, R.id.btnSingle, "field 'btnSingle'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.dia_price = Utils.findRequiredViewAsType(source, R.id.dia_price, "field 'dia_price'", TextView.class);
    target.dia_dxprice = Utils.findRequiredViewAsType(source, R.id.dia_dxprice, "field 'dia_dxprice'", TextView.class);
    // dia_num is the one view bound here beyond those of the single-amount dialog binding.
    target.dia_num = Utils.findRequiredViewAsType(source, R.id.dia_num, "field 'dia_num'", TextView.class);
    target.dia_fwf = Utils.findRequiredViewAsType(source, R.id.dia_fwf, "field 'dia_fwf'", TextView.class);
    target.dia_total = Utils.findRequiredViewAsType(source, R.id.dia_total, "field 'dia_total'", TextView.class);
    target.lin_fwf = Utils.findRequiredViewAsType(source, R.id.lin_fwf, "field 'lin_fwf'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalSubmitDoubleDialog target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access through these fields throws NullPointerException, so no dialog code
    // may touch them once the views are released.
    target.btnSingle = null;
    target.btnCancel = null;
    target.dia_price = null;
    target.dia_dxprice = null;
    target.dia_num = null;
    target.dia_fwf = null;
    target.dia_total = null;
    target.lin_fwf = null;
  }
}
