/*
 * Connects AlterEmailActivity's annotated fields to views in a given view tree and sends the email
 * button's clicks to its onClick. unbind reverses this and may run only once; a second call
 * throws.
 */
package com.evvirio.qyhl.view.person.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;

public class AlterEmailActivity_ViewBinding implements Unbinder {
  private AlterEmailActivity target;

  /**
   * Kept so unbind can remove the click listener from the same button.
   */
  private View view2131624172;

  @UiThread
  public AlterEmailActivity_ViewBinding(AlterEmailActivity target) {
    // With no explicit source, the whole window decor view of the activity is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterEmailActivity_ViewBinding(final AlterEmailActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_email, "field 'btn_email' and method 'onClick'");
    target.btn_email = Utils.castView(view, R.id.btn_email, "field 'btn_email'", Button.class);
    view2131624172 = view;
    // DebouncingOnClickListener ignores taps that follow an accepted tap too quickly, then
    // forwards the click to the activity.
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
    AlterEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.actionBar = null;
    target.et_email = null;
    target.btn_email = null;

    // Detaching the listener drops the button's reference back to the activity.
    view2131624172.setOnClickListener(null);
    view2131624172 = null;
  }
}
