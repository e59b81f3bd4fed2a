/*
 * Finds the two password inputs and the submit button in the fragment's inflated view and stores
 * them in the fragment's fields. Clicks on the submit button are forwarded to the fragment's
 * onClick. unbind() undoes this once, nulling the fields and removing the listener.
 */
package com.evvirio.qyhl.view.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class LostPwdStepFragment_ViewBinding implements Unbinder {
  private LostPwdStepFragment target;

  /**
   * Kept so unbind() can remove the listener after btn_pwdsubmit has been nulled.
   */
  private View view2131624181;

  @UiThread
  public LostPwdStepFragment_ViewBinding(final LostPwdStepFragment target, View source) {
    this.target = target;

    View view;
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'et_pwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pwdsubmit, "field 'btn_pwdsubmit' and method 'onClick'");
    target.btn_pwdsubmit = Utils.castView(view, R.id.btn_pwdsubmit, "field 'btn_pwdsubmit'", Button.class);
    view2131624181 = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not start two
    // submits.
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
    LostPwdStepFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd = null;
    target.et_pwd2 = null;
    target.btn_pwdsubmit = null;

    view2131624181.setOnClickListener(null);
    view2131624181 = null;
  }
}
