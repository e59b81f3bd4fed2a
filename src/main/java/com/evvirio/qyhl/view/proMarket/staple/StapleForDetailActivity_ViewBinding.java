/*
 * Connects each annotated field of the activity to a view found under a root view, and gives the
 * four clickable views a listener that forwards to target.onClick. The one-argument constructor
 * uses the window's decor view as that root. The four clickable views are also kept in fields so
 * unbind can remove their listeners later. unbind clears target first, then nulls every field and
 * detaches the listeners, so a second call fails immediately.
 */
package com.evvirio.qyhl.view.proMarket.staple;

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
import com.evvirio.qyhl.widget.HotListView;
import com.evvirio.qyhl.widget.NormalActionBar;

public class StapleForDetailActivity_ViewBinding implements Unbinder {
  private StapleForDetailActivity target;

  private View view2131624165;

  private View view2131624166;

  private View view2131624164;

  private View view2131624327;

  @UiThread
  public StapleForDetailActivity_ViewBinding(StapleForDetailActivity target) {
    // The decor view holds the inflated layout only after setContentView, which is why onCreate
    // binds after it. The required lookups throw when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StapleForDetailActivity_ViewBinding(final StapleForDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast into the target field, kept for
    // unbind and then given its listener.
    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.isfocus = Utils.findRequiredViewAsType(source, R.id.isfocus, "field 'isfocus'", TextView.class);
    target.focus_img = Utils.findRequiredViewAsType(source, R.id.focus_img, "field 'focus_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_follow, "field 'layout_follow' and method 'onClick'");
    target.layout_follow = Utils.castView(view, R.id.layout_follow, "field 'layout_follow'", LinearLayout.class);
    view2131624165 = view;
    // Repeat clicks are filtered before p0 reaches the shared onClick switch, which tells the
    // views apart by id.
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
    target.staple_xmbh = Utils.findRequiredViewAsType(source, R.id.staple_xmbh, "field 'staple_xmbh'", TextView.class);
    target.staple_zrfmc = Utils.findRequiredViewAsType(source, R.id.staple_zrfmc, "field 'staple_zrfmc'", TextView.class);
    // This text view is also a click target, so it takes the same find-cast-listen path as the
    // layouts instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.staple_zrsqycnh, "field 'staple_zrsqycnh' and method 'onClick'");
    target.staple_zrsqycnh = Utils.castView(view, R.id.staple_zrsqycnh, "field 'staple_zrsqycnh'", TextView.class);
    view2131624327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.staple_title = Utils.findRequiredViewAsType(source, R.id.staple_title, "field 'staple_title'", TextView.class);
    target.staple_zrdj = Utils.findRequiredViewAsType(source, R.id.staple_zrdj, "field 'staple_zrdj'", TextView.class);
    target.staple_zcly = Utils.findRequiredViewAsType(source, R.id.staple_zcly, "field 'staple_zcly'", TextView.class);
    target.staple_qmrq = Utils.findRequiredViewAsType(source, R.id.staple_qmrq, "field 'staple_qmrq'", TextView.class);
    target.staple_qsrq = Utils.findRequiredViewAsType(source, R.id.staple_qsrq, "field 'staple_qsrq'", TextView.class);
    target.staple_dyqk = Utils.findRequiredViewAsType(source, R.id.staple_dyqk, "field 'staple_dyqk'", TextView.class);
    target.staple_yxgmq = Utils.findRequiredViewAsType(source, R.id.staple_yxgmq, "field 'staple_yxgmq'", TextView.class);
    target.staple_jgmc = Utils.findRequiredViewAsType(source, R.id.staple_jgmc, "field 'staple_jgmc'", TextView.class);
    target.staple_lxr = Utils.findRequiredViewAsType(source, R.id.staple_lxr, "field 'staple_lxr'", TextView.class);
    target.staple_lxdh = Utils.findRequiredViewAsType(source, R.id.staple_lxdh, "field 'staple_lxdh'", TextView.class);
    target.staple_xmfzr = Utils.findRequiredViewAsType(source, R.id.staple_xmfzr, "field 'staple_xmfzr'", TextView.class);
    target.staple_xmlxdh = Utils.findRequiredViewAsType(source, R.id.staple_xmlxdh, "field 'staple_xmlxdh'", TextView.class);
    target.staple_bmfzr = Utils.findRequiredViewAsType(source, R.id.staple_bmfzr, "field 'staple_bmfzr'", TextView.class);
    target.staple_bmlxdh = Utils.findRequiredViewAsType(source, R.id.staple_bmlxdh, "field 'staple_bmlxdh'", TextView.class);
    target.sta_wthy = Utils.findRequiredViewAsType(source, R.id.sta_wthy, "field 'sta_wthy'", LinearLayout.class);
    target.tv_xs = Utils.findRequiredViewAsType(source, R.id.tv_xs, "field 'tv_xs'", TextView.class);
    target.lin_xs = Utils.findRequiredViewAsType(source, R.id.lin_xs, "field 'lin_xs'", LinearLayout.class);
    target.staplelsitview = Utils.findRequiredViewAsType(source, R.id.staplelsitview, "field 'staplelsitview'", HotListView.class);
  }

  /**
   * Clearing target before anything else makes a repeated unbind throw instead of running twice.
   * The activity's fields are then nulled so they no longer hold views.
   */
  @Override
  @CallSuper
  public void unbind() {
    StapleForDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.isfocus = null;
    target.focus_img = null;
    target.layout_follow = null;
    target.layout_share = null;
    target.bm_btn = null;
    target.staple_xmbh = null;
    target.staple_zrfmc = null;
    target.staple_zrsqycnh = null;
    target.staple_title = null;
    target.staple_zrdj = null;
    target.staple_zcly = null;
    target.staple_qmrq = null;
    target.staple_qsrq = null;
    target.staple_dyqk = null;
    target.staple_yxgmq = null;
    target.staple_jgmc = null;
    target.staple_lxr = null;
    target.staple_lxdh = null;
    target.staple_xmfzr = null;
    target.staple_xmlxdh = null;
    target.staple_bmfzr = null;
    target.staple_bmlxdh = null;
    target.sta_wthy = null;
    target.tv_xs = null;
    target.lin_xs = null;
    target.staplelsitview = null;

    // Removing the listeners stops these views from holding callbacks that still reference the
    // activity after unbinding.
    view2131624165.setOnClickListener(null);
    view2131624165 = null;
    view2131624166.setOnClickListener(null);
    view2131624166 = null;
    view2131624164.setOnClickListener(null);
    view2131624164 = null;
    view2131624327.setOnClickListener(null);
    view2131624327 = null;
  }
}
