/*
 * Connects RealUserAuthenticActivity to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it in the activity. It also gives the five clickable
 * views listeners that forward to the activity's onClick. unbind reverses this, clearing every
 * field and listener, and may be called only once. A missing view or a wrong type is reported by
 * the Utils lookup during construction, using the description string passed with it.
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

public class RealUserAuthenticActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private RealUserAuthenticActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View sendVcodeView;

  private View btnRealView;

  private View reSecView;

  private View reCityView;

  private View reProvinceView;

  @UiThread
  public RealUserAuthenticActivity_ViewBinding(RealUserAuthenticActivity target) {
    // Binds against the window's decor view, so it must run after the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealUserAuthenticActivity_ViewBinding(final RealUserAuthenticActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable element: it is first found untyped, then cast into the activity
    // field, then given its listener.
    View view;
    target.et_realname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'et_realname'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    target.again_dealpwd = Utils.findRequiredViewAsType(source, R.id.again_dealpwd, "field 'again_dealpwd'", EditText.class);
    target.real_code = Utils.findRequiredViewAsType(source, R.id.real_code, "field 'real_code'", EditText.class);
    target.dealpwd = Utils.findRequiredViewAsType(source, R.id.dealpwd, "field 'dealpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_vcode, "field 'send_vcode' and method 'onClick'");
    target.send_vcode = Utils.castView(view, R.id.send_vcode, "field 'send_vcode'", Button.class);
    sendVcodeView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to the activity's
    // shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_real, "field 'btn_real' and method 'onClick'");
    target.btn_real = Utils.castView(view, R.id.btn_real, "field 'btn_real'", Button.class);
    btnRealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_sec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tv_sec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_sec, "field 're_sec' and method 'onClick'");
    target.re_sec = Utils.castView(view, R.id.re_sec, "field 're_sec'", RelativeLayout.class);
    reSecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_city, "field 're_city' and method 'onClick'");
    target.re_city = Utils.castView(view, R.id.re_city, "field 're_city'", RelativeLayout.class);
    reCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_province, "field 're_province' and method 'onClick'");
    target.re_province = Utils.castView(view, R.id.re_province, "field 're_province'", RelativeLayout.class);
    reProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target is reset. A second
    // call finds null and throws IllegalStateException.
    RealUserAuthenticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_realname = null;
    target.et_idcard = null;
    target.again_dealpwd = null;
    target.real_code = null;
    target.dealpwd = null;
    target.send_vcode = null;
    target.btn_real = null;
    target.tv_addr = null;
    target.tv_city = null;
    target.tv_province = null;
    target.tv_sec = null;
    target.re_sec = null;
    target.re_city = null;
    target.re_province = null;
    target.mFlowLayout = null;
    target.actionBar = null;

    // Listeners are removed through the stored views, because the activity's fields are already
    // null at this point.
    sendVcodeView.setOnClickListener(null);
    sendVcodeView = null;
    btnRealView.setOnClickListener(null);
    btnRealView = null;
    reSecView.setOnClickListener(null);
    reSecView = null;
    reCityView.setOnClickListener(null);
    reCityView = null;
    reProvinceView.setOnClickListener(null);
    reProvinceView = null;
  }
}
