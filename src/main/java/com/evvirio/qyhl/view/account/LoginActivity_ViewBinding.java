/*
 * Binds LoginActivity's views by ID and routes clicks on the forgot-password text and both buttons
 * to loginButton. It keeps each clickable view so unbind can detach its listener later. unbind may
 * run only once, because a second call throws.
 */
package com.evvirio.qyhl.view.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs; that null is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept so their listeners can be removed in unbind.
   */
  private View lostpwdView;
  private View signInButtonView;
  private View signQhButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source view given, views are looked up under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the ID is missing or has the wrong type, and the message names
    // the field in the quoted text.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.normalbar, "field 'actionBar'", NormalActionBar.class);
    view = Utils.findRequiredView(source, R.id.lostpwd, "field 'lostpwd' and method 'loginButton'");
    target.lostpwd = Utils.castView(view, R.id.lostpwd, "field 'lostpwd'", TextView.class);
    lostpwdView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has just
    // handled, and passes the view on so loginButton can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButton(p0);
      }
    });
    target.login_id = Utils.findRequiredViewAsType(source, R.id.login_id, "field 'login_id'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'sign_in_button' and method 'loginButton'");
    target.sign_in_button = Utils.castView(view, R.id.sign_in_button, "field 'sign_in_button'", Button.class);
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_qh_button, "field 'sign_qh_button' and method 'loginButton'");
    target.sign_qh_button = Utils.castView(view, R.id.sign_qh_button, "field 'sign_qh_button'", Button.class);
    signQhButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the released views are not reached through it.
    target.actionBar = null;
    target.lostpwd = null;
    target.login_id = null;
    target.password = null;
    target.sign_in_button = null;
    target.sign_qh_button = null;

    // Listeners are detached so the views no longer call back into the activity.
    lostpwdView.setOnClickListener(null);
    lostpwdView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    signQhButtonView.setOnClickListener(null);
    signQhButtonView = null;
  }
}
