package com.evvirio.qyhl.view.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View uesinfoView;

  private View aboutusView;

  private View signOutButtonView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    view = Utils.findRequiredView(source, R.id.uesinfo, "field 'uesinfo' and method 'onClick'");
    target.uesinfo = Utils.castView(view, R.id.uesinfo, "field 'uesinfo'", RelativeLayout.class);
    uesinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutus, "field 'aboutus' and method 'onClick'");
    target.aboutus = Utils.castView(view, R.id.aboutus, "field 'aboutus'", RelativeLayout.class);
    aboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out_button, "field 'sign_out_button' and method 'onClick'");
    target.sign_out_button = Utils.castView(view, R.id.sign_out_button, "field 'sign_out_button'", Button.class);
    signOutButtonView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.uesinfo = null;
    target.aboutus = null;
    target.sign_out_button = null;

    uesinfoView.setOnClickListener(null);
    uesinfoView = null;
    aboutusView.setOnClickListener(null);
    aboutusView = null;
    signOutButtonView.setOnClickListener(null);
    signOutButtonView = null;
  }
}
