/*
 * Connects JGRealUserAuthenticActivity's package-visible fields to views in its layout and routes
 * clicks from seven of them to the activity's single onClick(View). The constructor looks up each
 * view by id, checks its type and assigns the matching field. For each clickable view it also
 * keeps the view in a private field and attaches a debouncing listener. unbind reverses this by
 * emptying the activity's fields and detaching each listener it attached, and it may run only once
 * per binding.
 */
package com.evvirio.qyhl.view.person.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class JGRealUserAuthenticActivity_ViewBinding implements Unbinder {
  private JGRealUserAuthenticActivity target;

  /**
   * These keep the clickable views reachable for unbind, which detaches their listeners after the
   * activity's own fields have been nulled.
   */
  private View viewSex;
  private View viewReProvince;
  private View viewReSec;
  private View viewJjlx;
  private View viewReCity;
  private View viewBtnReal;
  private View viewSendVcode;

  @UiThread
  public JGRealUserAuthenticActivity_ViewBinding(JGRealUserAuthenticActivity target) {
    // Roots the lookup at the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JGRealUserAuthenticActivity_ViewBinding(final JGRealUserAuthenticActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type,
    // quoting the field name in the message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.et_allname = Utils.findRequiredViewAsType(source, R.id.et_allname, "field 'et_allname'", EditText.class);
    target.et_realname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'et_realname'", EditText.class);
    target.et_zczb = Utils.findRequiredViewAsType(source, R.id.et_zczb, "field 'et_zczb'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    target.again_dealpwd = Utils.findRequiredViewAsType(source, R.id.again_dealpwd, "field 'again_dealpwd'", EditText.class);
    target.et_lxrsj = Utils.findRequiredViewAsType(source, R.id.et_lxrsj, "field 'et_lxrsj'", EditText.class);
    target.et_lxrxm = Utils.findRequiredViewAsType(source, R.id.et_lxrxm, "field 'et_lxrxm'", EditText.class);
    target.dealpwd = Utils.findRequiredViewAsType(source, R.id.dealpwd, "field 'dealpwd'", EditText.class);
    target.et_jyfw = Utils.findRequiredViewAsType(source, R.id.et_jyfw, "field 'et_jyfw'", EditText.class);
    target.real_code = Utils.findRequiredViewAsType(source, R.id.real_code, "field 'real_code'", EditText.class);
    // Lookup and cast are split because this view backs both a field and the click method, as the
    // message text records.
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onClick'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", RelativeLayout.class);
    viewSex = view;
    // The debouncing listener filters rapid repeat clicks before forwarding. All seven views reach
    // the same onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_province, "field 're_province' and method 'onClick'");
    target.re_province = Utils.castView(view, R.id.re_province, "field 're_province'", RelativeLayout.class);
    viewReProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_sec, "field 're_sec' and method 'onClick'");
    target.re_sec = Utils.castView(view, R.id.re_sec, "field 're_sec'", RelativeLayout.class);
    viewReSec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jjlx, "field 'jjlx' and method 'onClick'");
    target.jjlx = Utils.castView(view, R.id.jjlx, "field 'jjlx'", RelativeLayout.class);
    viewJjlx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_city, "field 're_city' and method 'onClick'");
    target.re_city = Utils.castView(view, R.id.re_city, "field 're_city'", RelativeLayout.class);
    viewReCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_real, "field 'btn_real' and method 'onClick'");
    target.btn_real = Utils.castView(view, R.id.btn_real, "field 'btn_real'", Button.class);
    viewBtnReal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_vcode, "field 'send_vcode' and method 'onClick'");
    target.send_vcode = Utils.castView(view, R.id.send_vcode, "field 'send_vcode'", Button.class);
    viewSendVcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text views are only assigned and get no click handler.
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.zj_name = Utils.findRequiredViewAsType(source, R.id.zj_name, "field 'zj_name'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.jjlx_name = Utils.findRequiredViewAsType(source, R.id.jjlx_name, "field 'jjlx_name'", TextView.class);
    target.tv_sec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tv_sec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JGRealUserAuthenticActivity target = this.target;
    // Nulling target first means a repeated unbind throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mFlowLayout = null;
    target.et_allname = null;
    target.et_realname = null;
    target.et_zczb = null;
    target.et_idcard = null;
    target.again_dealpwd = null;
    target.et_lxrsj = null;
    target.et_lxrxm = null;
    target.dealpwd = null;
    target.et_jyfw = null;
    target.real_code = null;
    target.sex = null;
    target.re_province = null;
    target.re_sec = null;
    target.jjlx = null;
    target.re_city = null;
    target.btn_real = null;
    target.send_vcode = null;
    target.tv_city = null;
    target.zj_name = null;
    target.tv_addr = null;
    target.tv_province = null;
    target.jjlx_name = null;
    target.tv_sec = null;

    // Removing the listeners drops each view's reference back to the activity through the captured
    // target.
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewReProvince.setOnClickListener(null);
    viewReProvince = null;
    viewReSec.setOnClickListener(null);
    viewReSec = null;
    viewJjlx.setOnClickListener(null);
    viewJjlx = null;
    viewReCity.setOnClickListener(null);
    viewReCity = null;
    viewBtnReal.setOnClickListener(null);
    viewBtnReal = null;
    viewSendVcode.setOnClickListener(null);
    viewSendVcode = null;
  }
}
