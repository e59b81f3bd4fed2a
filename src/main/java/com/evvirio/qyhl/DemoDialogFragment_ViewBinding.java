/*
 * Assigns the four button and text views of DemoDialogFragment from the given root view, and sets
 * them back to null on unbind. Each lookup names its field, so a missing or wrongly typed view is
 * reported by that name.
 */
package com.evvirio.qyhl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DemoDialogFragment_ViewBinding implements Unbinder {
    private DemoDialogFragment target;

    @UiThread
    public DemoDialogFragment_ViewBinding(DemoDialogFragment target, View source) {
        this.target = target;

        target.btnSingle = Utils.findRequiredViewAsType(source, R.id.btnSingle, "field 'btnSingle'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.dia_price = Utils.findRequiredViewAsType(source, R.id.dia_price, "field 'dia_price'", TextView.class);
        target.dia_dxprice = Utils.findRequiredViewAsType(source, R.id.dia_dxprice, "field 'dia_dxprice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DemoDialogFragment target = this.target;
        // Guards against a second unbind; target is cleared before the fields so the state is
        // marked as unbound first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSingle = null;
        target.btnCancel = null;
        target.dia_price = null;
        target.dia_dxprice = null;
    }
}
