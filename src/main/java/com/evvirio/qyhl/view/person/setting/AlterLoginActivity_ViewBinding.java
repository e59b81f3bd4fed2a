/*
 * Looks up AlterLoginActivity's action bar, four input fields and two buttons in a given view tree
 * and assigns them to the annotated fields. Both buttons' clicks go to the single onClick, which
 * tells them apart by view id. unbind nulls every field, detaches both listeners, and throws if
 * the bindings were already cleared.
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

public class AlterLoginActivity_ViewBinding implements Unbinder {
  private AlterLoginActivity target;

  /**
   * The code button, held so unbind can remove its listener.
   */
  private View view2131624180;

  /**
   * The submit button, held for the same reason.
   */
  private View view2131624181;

  @UiThread
  public AlterLoginActivity_ViewBinding(AlterLoginActivity target) {
    // Defaults to the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterLoginActivity_ViewBinding(final AlterLoginActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.et_oldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'et_oldpwd'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'et_pwd2'", EditText.class);
    target.et_pwdcode = Utils.findRequiredViewAsType(source, R.id.et_pwdcode, "field 'et_pwdcode'", EditText.class);
    // A required lookup, so a layout without btn_pwdcode fails here at binding time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.btn_pwdcode, "field 'btn_pwdcode' and method 'onClick'");
    target.btn_pwdcode = Utils.castView(view, R.id.btn_pwdcode, "field 'btn_pwdcode'", Button.class);
    view2131624180 = view;
    // Each button gets its own debouncing listener, but both forward to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pwdsubmit, "field 'btn_pwdsubmit' and method 'onClick'");
    target.btn_pwdsubmit = Utils.castView(view, R.id.btn_pwdsubmit, "field 'btn_pwdsubmit'", Button.class);
    view2131624181 = view;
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
    AlterLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the exception above.
    this.target = null;

    target.actionBar = null;
    target.et_oldpwd = null;
    target.et_pwd = null;
    target.et_pwd2 = null;
    target.et_pwdcode = null;
    target.btn_pwdcode = null;
    target.btn_pwdsubmit = null;

    // Removing the listeners drops both buttons' references to the activity.
    view2131624180.setOnClickListener(null);
    view2131624180 = null;
    view2131624181.setOnClickListener(null);
    view2131624181 = null;
  }
}
