/*
 * Connects ProReadyDetailActivity's annotated fields to views found by id under a source view, and
 * routes clicks on nine of them to the activity's onClick through debouncing listeners. The
 * constructor does every lookup at once, so it must run after the layout is set; a missing id or a
 * view of the wrong type throws immediately. Each clickable view is also kept in its own field, so
 * that unbind can remove its listener after nulling the activity's fields and dropping the target.
 */
package com.evvirio.qyhl.view.proMarket.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;

public class ProReadyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ProReadyDetailActivity target;

  /**
   * Clickable views are held only so that unbind can clear their listeners.
   */
  private View view2131624291;

  private View view2131624293;

  private View view2131624294;

  private View view2131624298;

  private View view2131624165;

  private View view2131624166;

  private View view2131624164;

  private View view2131624299;

  private View view2131624300;

  /**
   * Uses the activity window's decor view as the search root, so every bound id must already be in
   * the content view when this runs.
   */
  @UiThread
  public ProReadyDetailActivity_ViewBinding(ProReadyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Plain fields are looked up with findRequiredViewAsType. Clickable ones use findRequiredView
   * and then castView, because the untyped view is also stored for unbinding and given a listener.
   */
  @UiThread
  public ProReadyDetailActivity_ViewBinding(final ProReadyDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view before its reference is copied into a field.
    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.pro_nzrbl = Utils.findRequiredViewAsType(source, R.id.pro_nzrbl, "field 'pro_nzrbl'", TextView.class);
    target.pro_xmbh = Utils.findRequiredViewAsType(source, R.id.pro_xmbh, "field 'pro_xmbh'", TextView.class);
    target.pro_sshy = Utils.findRequiredViewAsType(source, R.id.pro_sshy, "field 'pro_sshy'", TextView.class);
    target.pro_ssdq = Utils.findRequiredViewAsType(source, R.id.pro_ssdq, "field 'pro_ssdq'", TextView.class);
    target.pro_title = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'pro_title'", TextView.class);
    target.pro_plqzrq = Utils.findRequiredViewAsType(source, R.id.pro_plqzrq, "field 'pro_plqzrq'", TextView.class);
    target.pro_djs = Utils.findRequiredViewAsType(source, R.id.pro_djs, "field 'pro_djs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_zrbdjbqk, "field 'rel_zrbdjbqk' and method 'onClick'");
    target.rel_zrbdjbqk = Utils.castView(view, R.id.rel_zrbdjbqk, "field 'rel_zrbdjbqk'", RelativeLayout.class);
    view2131624291 = view;
    // Forwards to onClick with the clicked view, whose id then selects the action.
    // DebouncingOnClickListener drops further clicks until its re-enable runnable runs on the main
    // thread, and that flag is shared by every such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_zrfjbqk, "field 'rel_zrfjbqk' and method 'onClick'");
    target.rel_zrfjbqk = Utils.castView(view, R.id.rel_zrfjbqk, "field 'rel_zrfjbqk'", RelativeLayout.class);
    view2131624293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_jysrtj, "field 'rel_jysrtj' and method 'onClick'");
    target.rel_jysrtj = Utils.castView(view, R.id.rel_jysrtj, "field 'rel_jysrtj'", RelativeLayout.class);
    view2131624294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_qtplxx, "field 'rel_qtplxx' and method 'onClick'");
    target.rel_qtplxx = Utils.castView(view, R.id.rel_qtplxx, "field 'rel_qtplxx'", RelativeLayout.class);
    view2131624298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pro_plggq = Utils.findRequiredViewAsType(source, R.id.pro_plggq, "field 'pro_plggq'", TextView.class);
    target.pro_pljzrq = Utils.findRequiredViewAsType(source, R.id.pro_pljzrq, "field 'pro_pljzrq'", TextView.class);
    target.rel_pljzrq = Utils.findRequiredViewAsType(source, R.id.rel_pljzrq, "field 'rel_pljzrq'", RelativeLayout.class);
    target.isfocus = Utils.findRequiredViewAsType(source, R.id.isfocus, "field 'isfocus'", TextView.class);
    target.focus_img = Utils.findRequiredViewAsType(source, R.id.focus_img, "field 'focus_img'", ImageView.class);
    // The follow and share layouts get the same forwarding as the section rows; onClick tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.layout_follow, "field 'layout_follow' and method 'onClick'");
    target.layout_follow = Utils.castView(view, R.id.layout_follow, "field 'layout_follow'", LinearLayout.class);
    view2131624165 = view;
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
    // The join button is wired even while upDataView keeps it hidden, so the handler is in place
    // once it is shown.
    view = Utils.findRequiredView(source, R.id.bm_btn, "field 'bm_btn' and method 'onClick'");
    target.bm_btn = Utils.castView(view, R.id.bm_btn, "field 'bm_btn'", Button.class);
    view2131624164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_xs = Utils.findRequiredViewAsType(source, R.id.tv_xs, "field 'tv_xs'", TextView.class);
    target.lin_xs = Utils.findRequiredViewAsType(source, R.id.lin_xs, "field 'lin_xs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_wthy, "field 'rel_wthy' and method 'onClick'");
    target.rel_wthy = Utils.castView(view, R.id.rel_wthy, "field 'rel_wthy'", RelativeLayout.class);
    view2131624299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_jyjg, "field 'rel_jyjg' and method 'onClick'");
    target.rel_jyjg = Utils.castView(view, R.id.rel_jyjg, "field 'rel_jyjg'", RelativeLayout.class);
    view2131624300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Can run only once: the first call clears target and a second call throws
   * IllegalStateException. Afterwards the activity's bound fields are null, so code that touches
   * them gets a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    ProReadyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.pro_nzrbl = null;
    target.pro_xmbh = null;
    target.pro_sshy = null;
    target.pro_ssdq = null;
    target.pro_title = null;
    target.pro_plqzrq = null;
    target.pro_djs = null;
    target.rel_zrbdjbqk = null;
    target.rel_zrfjbqk = null;
    target.rel_jysrtj = null;
    target.rel_qtplxx = null;
    target.pro_plggq = null;
    target.pro_pljzrq = null;
    target.rel_pljzrq = null;
    target.isfocus = null;
    target.focus_img = null;
    target.layout_follow = null;
    target.layout_share = null;
    target.bm_btn = null;
    target.tv_xs = null;
    target.lin_xs = null;
    target.rel_wthy = null;
    target.rel_jyjg = null;

    // Listeners are removed from the stored views, so those views no longer call back into the
    // activity even if they stay in the view tree.
    view2131624291.setOnClickListener(null);
    view2131624291 = null;
    view2131624293.setOnClickListener(null);
    view2131624293 = null;
    view2131624294.setOnClickListener(null);
    view2131624294 = null;
    view2131624298.setOnClickListener(null);
    view2131624298 = null;
    view2131624165.setOnClickListener(null);
    view2131624165 = null;
    view2131624166.setOnClickListener(null);
    view2131624166 = null;
    view2131624164.setOnClickListener(null);
    view2131624164 = null;
    view2131624299.setOnClickListener(null);
    view2131624299 = null;
    view2131624300.setOnClickListener(null);
    view2131624300 = null;
  }
}
