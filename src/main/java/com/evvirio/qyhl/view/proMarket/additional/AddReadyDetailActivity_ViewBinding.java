/*
 * Connects AddReadyDetailActivity's view fields to its layout and routes taps on the follow area,
 * the share area and the participate button to the activity's onClick. The constructor looks up
 * each id under the root view and casts it to the field's type. It keeps the three clickable views
 * so unbind can detach their listeners. unbind clears every field and listener and may run only
 * once per binding.
 */
package com.evvirio.qyhl.view.proMarket.additional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;

public class AddReadyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddReadyDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the activity's own field has
   * been cleared.
   */
  private View layoutFollowView;

  private View layoutShareView;

  private View bmBtnView;

  @UiThread
  public AddReadyDetailActivity_ViewBinding(AddReadyDetailActivity target) {
    // Uses the window's decor view as root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddReadyDetailActivity_ViewBinding(final AddReadyDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.add_mjze = Utils.findRequiredViewAsType(source, R.id.add_mjze, "field 'add_mjze'", TextView.class);
    target.add_cgbl = Utils.findRequiredViewAsType(source, R.id.add_cgbl, "field 'add_cgbl'", TextView.class);
    target.add_xmbh = Utils.findRequiredViewAsType(source, R.id.add_xmbh, "field 'add_xmbh'", TextView.class);
    target.add_sshy = Utils.findRequiredViewAsType(source, R.id.add_sshy, "field 'add_sshy'", TextView.class);
    target.add_ssdq = Utils.findRequiredViewAsType(source, R.id.add_ssdq, "field 'add_ssdq'", TextView.class);
    target.add_title = Utils.findRequiredViewAsType(source, R.id.add_title, "field 'add_title'", TextView.class);
    target.add_fbqzrq = Utils.findRequiredViewAsType(source, R.id.add_fbqzrq, "field 'add_fbqzrq'", TextView.class);
    target.add_djs = Utils.findRequiredViewAsType(source, R.id.add_djs, "field 'add_djs'", TextView.class);
    target.addwebview = Utils.findRequiredViewAsType(source, R.id.addwebview, "field 'addwebview'", WebView.class);
    target.isfocus = Utils.findRequiredViewAsType(source, R.id.isfocus, "field 'isfocus'", TextView.class);
    target.focus_img = Utils.findRequiredViewAsType(source, R.id.focus_img, "field 'focus_img'", ImageView.class);
    // Clickable views are stored once and given a debouncing listener that forwards to onClick; it
    // ignores a repeated click until the main thread has handled the first.
    View view = Utils.findRequiredView(source, R.id.layout_follow, "field 'layout_follow' and method 'onClick'");
    target.layout_follow = Utils.castView(view, R.id.layout_follow, "field 'layout_follow'", LinearLayout.class);
    layoutFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layout_share' and method 'onClick'");
    target.layout_share = Utils.castView(view, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bm_btn, "field 'bm_btn' and method 'onClick'");
    target.bm_btn = Utils.castView(view, R.id.bm_btn, "field 'bm_btn'", Button.class);
    bmBtnView = view;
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
    AddReadyDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.add_mjze = null;
    target.add_cgbl = null;
    target.add_xmbh = null;
    target.add_sshy = null;
    target.add_ssdq = null;
    target.add_title = null;
    target.add_fbqzrq = null;
    target.add_djs = null;
    target.addwebview = null;
    target.isfocus = null;
    target.focus_img = null;
    target.layout_follow = null;
    target.layout_share = null;
    target.bm_btn = null;

    // The listeners are removed through the kept views because the activity's fields are already
    // null here.
    layoutFollowView.setOnClickListener(null);
    layoutFollowView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    bmBtnView.setOnClickListener(null);
    bmBtnView = null;
  }
}
