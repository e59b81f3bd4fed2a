/*
 * Connects AlterPhoneActivity's fields to the views in its layout and routes clicks on the code
 * and submit buttons to the activity's onClick. The one-argument constructor searches the window's
 * decor view, and the two-argument one does the lookups and listener setup against any root it is
 * given. The views that carry listeners are kept in fields, so unbind can detach those listeners
 * and null every bound field; unbind works only once.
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

public class AlterPhoneActivity_ViewBinding implements Unbinder {
  private AlterPhoneActivity target;

  /**
   * Code button, kept so unbind can remove its listener.
   */
  private View view2131624184;

  /**
   * Submit button, kept for the same reason.
   */
  private View view2131624185;

  @UiThread
  public AlterPhoneActivity_ViewBinding(AlterPhoneActivity target) {
    // Uses the whole window as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterPhoneActivity_ViewBinding(final AlterPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has a different type, so a layout
    // change that drops one of these views fails at bind time.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_phonecode = Utils.findRequiredViewAsType(source, R.id.et_phonecode, "field 'et_phonecode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_code, "field 'phone_code' and method 'onClick'");
    target.phone_code = Utils.castView(view, R.id.phone_code, "field 'phone_code'", Button.class);
    view2131624184 = view;
    // Clicks are forwarded to the activity's single onClick, which switches on the view id; the
    // debouncing listener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131624185 = view;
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
    AlterPhoneActivity target = this.target;
    // A second unbind throws instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.et_phone = null;
    target.et_phonecode = null;
    target.phone_code = null;
    target.btn_submit = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    view2131624184.setOnClickListener(null);
    view2131624184 = null;
    view2131624185.setOnClickListener(null);
    view2131624185 = null;
  }
}
