/*
 * Binds the three views of a PartakeDialog and releases them. Each lookup finds a view by id in
 * the inflated source and checks its class, and unbind nulls the fields once.
 */
package com.evvirio.qyhl.widget.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class PartakeDialog_ViewBinding implements Unbinder {
  private PartakeDialog target;

  @UiThread
  public PartakeDialog_ViewBinding(PartakeDialog target, View source) {
    this.target = target;

    // Throws at bind time if an id is missing or the view has another class.
    target.btnSingle = Utils.findRequiredViewAsType(source, R.id.btnSingle, "field 'btnSingle'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.dia_text = Utils.findRequiredViewAsType(source, R.id.dia_text, "field 'dia_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartakeDialog target = this.target;
    // A second unbind throws because the reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSingle = null;
    target.btnCancel = null;
    target.dia_text = null;
  }
}
