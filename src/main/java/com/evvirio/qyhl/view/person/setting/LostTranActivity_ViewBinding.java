/*
 * Connects LostTranActivity to its layout. The constructor finds each view by id, assigns it to
 * the activity's fields and puts debouncing click listeners on both buttons that forward to
 * onClick. unbind undoes all of this.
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

public class LostTranActivity_ViewBinding implements Unbinder {
  private LostTranActivity target;

  private View transcodeView;
  private View transsubmitView;

  @UiThread
  public LostTranActivity_ViewBinding(LostTranActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; the
    // activity binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LostTranActivity_ViewBinding(final LostTranActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is missing or the view has
    // the wrong type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.et_deal = Utils.findRequiredViewAsType(source, R.id.et_deal, "field 'et_deal'", EditText.class);
    target.et_deal2 = Utils.findRequiredViewAsType(source, R.id.et_deal2, "field 'et_deal2'", EditText.class);
    target.et_dealcode = Utils.findRequiredViewAsType(source, R.id.et_dealcode, "field 'et_dealcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_transcode, "field 'btn_transcode' and method 'onClick'");
    target.btn_transcode = Utils.castView(view, R.id.btn_transcode, "field 'btn_transcode'", Button.class);
    // The button is also kept here so that unbind can detach its listener.
    transcodeView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transsubmit, "field 'btn_transsubmit' and method 'onClick'");
    target.btn_transsubmit = Utils.castView(view, R.id.btn_transsubmit, "field 'btn_transsubmit'", Button.class);
    transsubmitView = view;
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
    LostTranActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.et_deal = null;
    target.et_deal2 = null;
    target.et_dealcode = null;
    target.btn_transcode = null;
    target.btn_transsubmit = null;

    // Removing the listeners means the views no longer reach the activity through these anonymous
    // classes.
    transcodeView.setOnClickListener(null);
    transcodeView = null;
    transsubmitView.setOnClickListener(null);
    transsubmitView = null;
  }
}
