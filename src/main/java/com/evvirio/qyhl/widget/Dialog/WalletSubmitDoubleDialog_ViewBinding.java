/*
 * Connects WalletSubmitDoubleDialog's eleven view fields to the inflated layout. The constructor
 * looks up each id in source, checks its type and assigns it to the target, and unbind clears
 * every field and the target reference. unbind may run only once per binding, and a second call
 * throws IllegalStateException.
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

public class WalletSubmitDoubleDialog_ViewBinding implements Unbinder {
    private WalletSubmitDoubleDialog target;

    @UiThread
    public WalletSubmitDoubleDialog_ViewBinding(WalletSubmitDoubleDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view is of
        // another type; the quoted field name goes into that error message.
        target.btnSingle = Utils.findRequiredViewAsType(source, R.id.btnSingle, "field 'btnSingle'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.dia_price = Utils.findRequiredViewAsType(source, R.id.dia_price, "field 'dia_price'", TextView.class);
        target.dia_dxprice = Utils.findRequiredViewAsType(source, R.id.dia_dxprice, "field 'dia_dxprice'", TextView.class);
        target.tv_kyje = Utils.findRequiredViewAsType(source, R.id.tv_kyje, "field 'tv_kyje'", TextView.class);
        target.tv_djje = Utils.findRequiredViewAsType(source, R.id.tv_djje, "field 'tv_djje'", TextView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.dia_num = Utils.findRequiredViewAsType(source, R.id.dia_num, "field 'dia_num'", TextView.class);
        target.dia_fwf = Utils.findRequiredViewAsType(source, R.id.dia_fwf, "field 'dia_fwf'", TextView.class);
        target.dia_total = Utils.findRequiredViewAsType(source, R.id.dia_total, "field 'dia_total'", TextView.class);
        target.lin_fwf = Utils.findRequiredViewAsType(source, R.id.lin_fwf, "field 'lin_fwf'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletSubmitDoubleDialog target = this.target;
        // A null target means unbind already ran on this binding object.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the dialog
        // after this call.
        this.target = null;

        // Nulling each field drops the dialog's references to the views of the discarded layout;
        // any field used afterwards is null.
        target.btnSingle = null;
        target.btnCancel = null;
        target.dia_price = null;
        target.dia_dxprice = null;
        target.tv_kyje = null;
        target.tv_djje = null;
        target.tv_msg = null;
        target.dia_num = null;
        target.dia_fwf = null;
        target.dia_total = null;
        target.lin_fwf = null;
    }
}
