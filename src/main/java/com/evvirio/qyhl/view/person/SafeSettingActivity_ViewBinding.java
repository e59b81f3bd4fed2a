/*
 * Connects the seven view fields of SafeSettingActivity to its layout and routes taps on the four
 * setting rows to onClick. Each of those rows is also kept in a field of its own so unbind can
 * remove the listener it installed; the other three views are only assigned. Every lookup is
 * required and throws if the id is absent or the view has another type.
 */
package com.evvirio.qyhl.view.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;

public class SafeSettingActivity_ViewBinding implements Unbinder {
  private SafeSettingActivity target;

  /**
   * References to the clickable rows, kept apart from the activity's fields so unbind can still
   * reach them after those fields are set to null.
   */
  private View safeSmrzView;
  private View safeJymmView;
  private View safeDlmmView;
  private View safeSjbdView;

  @UiThread
  public SafeSettingActivity_ViewBinding(SafeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeSettingActivity_ViewBinding(final SafeSettingActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.tv_realuser = Utils.findRequiredViewAsType(source, R.id.tv_realuser, "field 'tv_realuser'", TextView.class);
    // Uses findRequiredView and then castView instead of one typed lookup, because the untyped
    // view is also needed for the listener and for the stored reference.
    View view = Utils.findRequiredView(source, R.id.safe_smrz, "field 'safe_smrz' and method 'onClick'");
    target.safe_smrz = Utils.castView(view, R.id.safe_smrz, "field 'safe_smrz'", RelativeLayout.class);
    safeSmrzView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on a row does
    // not open its screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_jymm, "field 'safe_jymm' and method 'onClick'");
    target.safe_jymm = Utils.castView(view, R.id.safe_jymm, "field 'safe_jymm'", LinearLayout.class);
    safeJymmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_dlmm, "field 'safe_dlmm' and method 'onClick'");
    target.safe_dlmm = Utils.castView(view, R.id.safe_dlmm, "field 'safe_dlmm'", LinearLayout.class);
    safeDlmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_sjbd, "field 'safe_sjbd' and method 'onClick'");
    target.safe_sjbd = Utils.castView(view, R.id.safe_sjbd, "field 'safe_sjbd'", LinearLayout.class);
    safeSjbdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeSettingActivity target = this.target;
    // A second unbind throws, because target is the only record that the binding is still active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.tv_realuser = null;
    target.safe_smrz = null;
    target.safe_jymm = null;
    target.safe_dlmm = null;
    target.safe_sjbd = null;
    target.img_right = null;

    // The listeners are removed because each anonymous listener refers to the activity through
    // target.
    safeSmrzView.setOnClickListener(null);
    safeSmrzView = null;
    safeJymmView.setOnClickListener(null);
    safeJymmView = null;
    safeDlmmView.setOnClickListener(null);
    safeDlmmView = null;
    safeSjbdView.setOnClickListener(null);
    safeSjbdView = null;
  }
}
