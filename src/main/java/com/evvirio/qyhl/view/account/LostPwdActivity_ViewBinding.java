/*
 * Looks up the lost-password screen's views under a root view and stores them into the
 * LostPwdActivity's fields. It also routes clicks on the phone_code and btn_submit buttons to the
 * activity's single onClick(View). The constructor must run before the activity uses those fields.
 * unbind() then clears the fields and detaches both listeners, and it may be called only once.
 */
package com.evvirio.qyhl.view.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;

public class LostPwdActivity_ViewBinding implements Unbinder {
  private LostPwdActivity target;

  /**
   * Holds the phone_code view so that unbind() can still remove its listener after the target's
   * button field has been nulled.
   */
  private View view2131624184;

  private View view2131624185;

  @UiThread
  public LostPwdActivity_ViewBinding(LostPwdActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LostPwdActivity_ViewBinding(final LostPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.normalbar, "field 'actionBar'", NormalActionBar.class);
    target.steplayout = Utils.findRequiredViewAsType(source, R.id.steplayout, "field 'steplayout'", FrameLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_phonecode = Utils.findRequiredViewAsType(source, R.id.et_phonecode, "field 'et_phonecode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_code, "field 'phone_code' and method 'onClick'");
    target.phone_code = Utils.castView(view, R.id.phone_code, "field 'phone_code'", Button.class);
    view2131624184 = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not call the
    // activity's onClick twice.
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
    LostPwdActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.steplayout = null;
    target.et_phone = null;
    target.et_phonecode = null;
    target.phone_code = null;
    target.btn_submit = null;

    // The listeners are removed through the saved views because the target's button fields were
    // nulled just above.
    view2131624184.setOnClickListener(null);
    view2131624184 = null;
    view2131624185.setOnClickListener(null);
    view2131624185 = null;
  }
}
