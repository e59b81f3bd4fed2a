/*
 * Looks up the nullbar view as a NormalActionBar, stores it in NullViewActivity.actionBar, and
 * clears it again in unbind. Without a root view the activity's decor view is searched, so the
 * layout must already be set. A missing or mistyped view throws.
 */
package com.evvirio.qyhl.view.proMarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;

public class NullViewActivity_ViewBinding implements Unbinder {
  private NullViewActivity target;

  @UiThread
  public NullViewActivity_ViewBinding(NullViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NullViewActivity_ViewBinding(NullViewActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.nullbar, "field 'actionBar'", NormalActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NullViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws.
    this.target = null;

    target.actionBar = null;
  }
}
