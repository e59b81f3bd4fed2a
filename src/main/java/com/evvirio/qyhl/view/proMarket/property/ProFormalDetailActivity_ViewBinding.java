/*
 * Connects a ProFormalDetailActivity to the views of its layout through Butter Knife. The
 * constructor looks up each view by resource id and stores it in the activity's matching field.
 * Eleven of these views also get a debouncing click listener that forwards every click to the
 * activity's single onClick(View). Those eleven are kept in this object's own fields so that
 * unbind() can detach their listeners later. Binding must happen once the layout is in place, and
 * unbind() may run only once afterwards, since a second call throws.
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
import com.evvirio.qyhl.widget.HotListView;
import com.evvirio.qyhl.widget.NormalActionBar;

/**
 * Implements Unbinder so the owner can release every reference set here with one unbind() call.
 */
public class ProFormalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; a null value here is what marks the binding as
   * already released.
   */
  private ProFormalDetailActivity target;

  /**
   * Each of these fields holds one clickable view so unbind() can remove its listener later; the
   * constructor shows which view goes into which field, for example view2131624164 receives
   * bm_btn.
   */
  private View view2131624164;

  private View view2131624291;

  private View view2131624293;

  private View view2131624294;

  private View view2131624296;

  private View view2131624297;

  private View view2131624298;

  private View view2131624299;

  private View view2131624300;

  private View view2131624165;

  private View view2131624166;

  @UiThread
  public ProFormalDetailActivity_ViewBinding(ProFormalDetailActivity target) {
    // Binds against the window's decor view, which contains the whole content hierarchy; the
    // activity's content view must already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProFormalDetailActivity_ViewBinding(final ProFormalDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast into the activity's field, saved for
    // unbind(), and then given its listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is not
    // found under source, and it also fails when the view is not of the given class. A layout
    // change that drops or retypes any of these ids therefore breaks binding as soon as this
    // constructor runs.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.pro_zrdj = Utils.findRequiredViewAsType(source, R.id.pro_zrdj, "field 'pro_zrdj'", TextView.class);
    target.pro_nzrbl = Utils.findRequiredViewAsType(source, R.id.pro_nzrbl, "field 'pro_nzrbl'", TextView.class);
    target.pro_xmbh = Utils.findRequiredViewAsType(source, R.id.pro_xmbh, "field 'pro_xmbh'", TextView.class);
    target.pro_sshy = Utils.findRequiredViewAsType(source, R.id.pro_sshy, "field 'pro_sshy'", TextView.class);
    target.pro_ssdq = Utils.findRequiredViewAsType(source, R.id.pro_ssdq, "field 'pro_ssdq'", TextView.class);
    target.pro_title = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'pro_title'", TextView.class);
    target.pro_plqzrq = Utils.findRequiredViewAsType(source, R.id.pro_plqzrq, "field 'pro_plqzrq'", TextView.class);
    target.pro_djs = Utils.findRequiredViewAsType(source, R.id.pro_djs, "field 'pro_djs'", TextView.class);
    // The description names both the field and the method, so a lookup failure reports everything
    // that depends on this id.
    view = Utils.findRequiredView(source, R.id.rel_zrbdjbqk, "field 'rel_zrbdjbqk' and method 'onClick'");
    target.rel_zrbdjbqk = Utils.castView(view, R.id.rel_zrbdjbqk, "field 'rel_zrbdjbqk'", RelativeLayout.class);
    // Saved before the listener is attached; unbind() dereferences these fields without null
    // checks, so it relies on this constructor having run to the end.
    view2131624291 = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind() clears the listener. DebouncingOnClickListener ignores a second click that
    // arrives before the first has finished being dispatched, so rapid taps do not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the eleven listeners calls this same method with the clicked view, so the
        // activity's onClick has to tell them apart by view id.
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
    view = Utils.findRequiredView(source, R.id.rel_xxplq, "field 'rel_xxplq' and method 'onClick'");
    target.rel_xxplq = Utils.castView(view, R.id.rel_xxplq, "field 'rel_xxplq'", RelativeLayout.class);
    view2131624296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_jjfs, "field 'rel_jjfs' and method 'onClick'");
    target.rel_jjfs = Utils.castView(view, R.id.rel_jjfs, "field 'rel_jjfs'", RelativeLayout.class);
    view2131624297 = view;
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
    // Bound without a listener; only views fetched through findRequiredView and castView in this
    // constructor receive clicks.
    target.isfocus = Utils.findRequiredViewAsType(source, R.id.isfocus, "field 'isfocus'", TextView.class);
    target.focus_img = Utils.findRequiredViewAsType(source, R.id.focus_img, "field 'focus_img'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.bm_btn, "field 'bm_btn' and method 'onClick'");
    target.bm_btn = Utils.castView(view, R.id.bm_btn, "field 'bm_btn'", Button.class);
    // Bound last among the clickable views even though its field is declared first; unbind()
    // follows the constructor's order, not the order of the field declarations.
    view2131624164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_xs = Utils.findRequiredViewAsType(source, R.id.tv_xs, "field 'tv_xs'", TextView.class);
    target.lin_xs = Utils.findRequiredViewAsType(source, R.id.lin_xs, "field 'lin_xs'", LinearLayout.class);
    target.pro_pljzrq = Utils.findRequiredViewAsType(source, R.id.pro_pljzrq, "field 'pro_pljzrq'", TextView.class);
    target.pro_xxplggq = Utils.findRequiredViewAsType(source, R.id.pro_xxplggq, "field 'pro_xxplggq'", TextView.class);
    // Like every lookup here this one is required, so the layout must contain a HotListView with
    // the prolsitview id.
    target.prolsitview = Utils.findRequiredViewAsType(source, R.id.prolsitview, "field 'prolsitview'", HotListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProFormalDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below are touched, so the binding counts as released from this
    // point on.
    this.target = null;

    // Nulls every field the constructor set on the activity, so the activity no longer references
    // its views after unbind().
    target.actionBar = null;
    target.pro_zrdj = null;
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
    target.rel_xxplq = null;
    target.rel_jjfs = null;
    target.rel_qtplxx = null;
    target.rel_wthy = null;
    target.rel_jyjg = null;
    target.isfocus = null;
    target.focus_img = null;
    target.layout_follow = null;
    target.layout_share = null;
    target.bm_btn = null;
    target.tv_xs = null;
    target.lin_xs = null;
    target.pro_pljzrq = null;
    target.pro_xxplggq = null;
    target.prolsitview = null;

    // Removing each listener drops the anonymous listener and, with it, its captured reference to
    // the activity; nulling the field afterwards means this object holds no views either.
    view2131624291.setOnClickListener(null);
    view2131624291 = null;
    view2131624293.setOnClickListener(null);
    view2131624293 = null;
    view2131624294.setOnClickListener(null);
    view2131624294 = null;
    view2131624296.setOnClickListener(null);
    view2131624296 = null;
    view2131624297.setOnClickListener(null);
    view2131624297 = null;
    view2131624298.setOnClickListener(null);
    view2131624298 = null;
    view2131624299.setOnClickListener(null);
    view2131624299 = null;
    view2131624300.setOnClickListener(null);
    view2131624300 = null;
    view2131624165.setOnClickListener(null);
    view2131624165 = null;
    view2131624166.setOnClickListener(null);
    view2131624166 = null;
    view2131624164.setOnClickListener(null);
    view2131624164 = null;
  }
}
