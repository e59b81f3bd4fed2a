/*
 * Assigns GrSucResultActivity's action bar field from its view tree and clears that field again on
 * unbind.
 */
package com.evvirio.qyhl.view.person.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;

public class GrSucResultActivity_ViewBinding implements Unbinder {
  private GrSucResultActivity target;

  @UiThread
  public GrSucResultActivity_ViewBinding(GrSucResultActivity target) {
    // Uses the window's decor view as lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrSucResultActivity_ViewBinding(GrSucResultActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or it is not a NormalActionBar, naming the field in the
    // message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrSucResultActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
  }
}
