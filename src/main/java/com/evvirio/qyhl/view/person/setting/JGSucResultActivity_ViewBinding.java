/*
 * Binds JGSucResultActivity's action bar, message text and button to its layout and routes the
 * button's clicks to onClick(View). unbind clears those fields and detaches the listener, and may
 * run once per binding.
 */
package com.evvirio.qyhl.view.person.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;

public class JGSucResultActivity_ViewBinding implements Unbinder {
  private JGSucResultActivity target;

  private View viewSuccBtn;

  @UiThread
  public JGSucResultActivity_ViewBinding(JGSucResultActivity target) {
    // Uses the decor view as lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JGSucResultActivity_ViewBinding(final JGSucResultActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.succ_sqwts = Utils.findRequiredViewAsType(source, R.id.succ_sqwts, "field 'succ_sqwts'", TextView.class);
    // Lookup and cast are separate because the button backs both a field and the click method.
    view = Utils.findRequiredView(source, R.id.succ_btn, "field 'succ_btn' and method 'onClick'");
    target.succ_btn = Utils.castView(view, R.id.succ_btn, "field 'succ_btn'", Button.class);
    viewSuccBtn = view;
    // Filters rapid repeat taps before calling onClick, and holds the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JGSucResultActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.succ_sqwts = null;
    target.succ_btn = null;

    viewSuccBtn.setOnClickListener(null);
    viewSuccBtn = null;
  }
}
