/*
 * Connects AddFormalDetailActivity's annotated fields and its onClick method to views found under
 * a source view, and undoes that in unbind. The one-argument constructor uses the activity
 * window's decor view as the source. The two-argument constructor looks up each required view,
 * casts it and stores it in the target; for the follow, share and sign-up views it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. The three View fields keep those
 * clickable views so unbind can detach their listeners after nulling every target field.
 */
package com.evvirio.qyhl.view.proMarket.additional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.evvirio.qyhl.widget.OnWebView;

public class AddFormalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and cleared by unbind; null marks the bindings as already released.
   */
  private AddFormalDetailActivity target;

  /**
   * Holds the follow block so unbind can remove its listener; the next two fields do the same for
   * the share block and the sign-up button.
   */
  private View view2131624165;

  private View view2131624166;

  private View view2131624164;

  @UiThread
  public AddFormalDetailActivity_ViewBinding(AddFormalDetailActivity target) {
    // The decor view contains the layout set by setContentView, so this constructor must run after
    // that call, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFormalDetailActivity_ViewBinding(final AddFormalDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is absent or the view has another type, and the quoted field
    // text identifies the field in the error message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.add_mjze = Utils.findRequiredViewAsType(source, R.id.add_mjze, "field 'add_mjze'", TextView.class);
    target.add_cgbl = Utils.findRequiredViewAsType(source, R.id.add_cgbl, "field 'add_cgbl'", TextView.class);
    target.add_xmbh = Utils.findRequiredViewAsType(source, R.id.add_xmbh, "field 'add_xmbh'", TextView.class);
    target.add_sshy = Utils.findRequiredViewAsType(source, R.id.add_sshy, "field 'add_sshy'", TextView.class);
    target.add_ssdq = Utils.findRequiredViewAsType(source, R.id.add_ssdq, "field 'add_ssdq'", TextView.class);
    target.add_title = Utils.findRequiredViewAsType(source, R.id.add_title, "field 'add_title'", TextView.class);
    target.add_fbqzrq = Utils.findRequiredViewAsType(source, R.id.add_fbqzrq, "field 'add_fbqzrq'", TextView.class);
    target.add_djs = Utils.findRequiredViewAsType(source, R.id.add_djs, "field 'add_djs'", TextView.class);
    target.addwebview = Utils.findRequiredViewAsType(source, R.id.addwebview, "field 'addwebview'", OnWebView.class);
    target.isfocus = Utils.findRequiredViewAsType(source, R.id.isfocus, "field 'isfocus'", TextView.class);
    target.focus_img = Utils.findRequiredViewAsType(source, R.id.focus_img, "field 'focus_img'", ImageView.class);
    // The raw View is kept before the cast so its listener can be attached now and removed later.
    view = Utils.findRequiredView(source, R.id.layout_follow, "field 'layout_follow' and method 'onClick'");
    target.layout_follow = Utils.castView(view, R.id.layout_follow, "field 'layout_follow'", LinearLayout.class);
    view2131624165 = view;
    // A debouncing listener drops a click that arrives before an earlier click from any debouncing
    // listener has been handled, so the one onClick method receives one call per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layout_share' and method 'onClick'");
    target.layout_share = Utils.castView(view, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
    view2131624166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bm_btn, "field 'bm_btn' and method 'onClick'");
    target.bm_btn = Utils.castView(view, R.id.bm_btn, "field 'bm_btn'", Button.class);
    view2131624164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.add_xs = Utils.findRequiredViewAsType(source, R.id.add_xs, "field 'add_xs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFormalDetailActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the check above.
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
    target.tv_add = null;
    target.add_xs = null;

    // Removing the listeners drops the references from the views back to the activity held by the
    // anonymous click handlers.
    view2131624165.setOnClickListener(null);
    view2131624165 = null;
    view2131624166.setOnClickListener(null);
    view2131624166 = null;
    view2131624164.setOnClickListener(null);
    view2131624164 = null;
  }
}
