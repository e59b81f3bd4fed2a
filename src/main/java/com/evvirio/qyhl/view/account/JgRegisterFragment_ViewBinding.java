/*
 * Connects a JgRegisterFragment to its inflated layout. The constructor looks up each bound view
 * by id, stores it in the fragment's field and routes clicks from the two buttons to the
 * fragment's onClick. unbind reverses all of this once.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class JgRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been released.
   */
  private JgRegisterFragment target;

  /**
   * Keeps the send-code button so unbind can detach its click listener.
   */
  private View view2131624467;

  /**
   * Keeps the register button so unbind can detach its click listener.
   */
  private View view2131624468;

  @UiThread
  public JgRegisterFragment_ViewBinding(final JgRegisterFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent or the view has the wrong type; the quoted text names the field in
    // that error.
    target.reg_name = Utils.findRequiredViewAsType(source, R.id.reg_name, "field 'reg_name'", EditText.class);
    target.reg_pwd = Utils.findRequiredViewAsType(source, R.id.reg_pwd, "field 'reg_pwd'", EditText.class);
    target.reg_again = Utils.findRequiredViewAsType(source, R.id.reg_again, "field 'reg_again'", EditText.class);
    target.reg_phone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'reg_phone'", EditText.class);
    target.ver_code = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'ver_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_vcode, "field 'send_vcode' and method 'onClick'");
    target.send_vcode = Utils.castView(view, R.id.send_vcode, "field 'send_vcode'", Button.class);
    view2131624467 = view;
    // The debounced listener collapses rapid repeat taps before forwarding to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regeister, "field 'btn_regeister' and method 'onClick'");
    target.btn_regeister = Utils.castView(view, R.id.btn_regeister, "field 'btn_regeister'", Button.class);
    view2131624468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JgRegisterFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reg_name = null;
    target.reg_pwd = null;
    target.reg_again = null;
    target.reg_phone = null;
    target.ver_code = null;
    target.send_vcode = null;
    target.btn_regeister = null;
    target.mFlowLayout = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    view2131624467.setOnClickListener(null);
    view2131624467 = null;
    view2131624468.setOnClickListener(null);
    view2131624468 = null;
  }
}
