/*
 * Wires StapleReaDetailActivity to its layout in ButterKnife's binding style. The constructor
 * finds each view by id under a root view, casts it to the field's type and stores it in the
 * activity's field. It also attaches debouncing click listeners to four views, each of which
 * forwards the tapped view to the activity's onClick. unbind reverses this by nulling every field
 * and removing those listeners, and it can run only once.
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

/**
 * One instance is created per bind; the activity fields stay valid until unbind.
 */
public class StapleReaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private StapleReaDetailActivity target;

  /**
   * These four views are kept only so that unbind can detach the click listeners attached here.
   */
  private View viewLayoutFollow;
  private View viewLayoutShare;
  private View viewBmBtn;
  private View viewStapleZrsqycnh;

  @UiThread
  public StapleReaDetailActivity_ViewBinding(StapleReaDetailActivity target) {
    // With no root given, the activity window's decor view is searched, so all of the activity's
    // content is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StapleReaDetailActivity_ViewBinding(final StapleReaDetailActivity target, View source) {
    this.target = target;

    // The string names the field in the error ButterKnife raises when the id is missing from the
    // root or the view has a different type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.isfocus = Utils.findRequiredViewAsType(source, R.id.isfocus, "field 'isfocus'", TextView.class);
    target.focus_img = Utils.findRequiredViewAsType(source, R.id.focus_img, "field 'focus_img'", ImageView.class);
    // The view is looked up once and used twice: it is cast into the field and it also gets the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.layout_follow, "field 'layout_follow' and method 'onClick'");
    target.layout_follow = Utils.castView(view, R.id.layout_follow, "field 'layout_follow'", LinearLayout.class);
    viewLayoutFollow = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before doClick runs, so onClick
    // is not entered several times by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The tapped view is passed along so that onClick can switch on its id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layout_share' and method 'onClick'");
    target.layout_share = Utils.castView(view, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
    viewLayoutShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bm_btn, "field 'bm_btn' and method 'onClick'");
    target.bm_btn = Utils.castView(view, R.id.bm_btn, "field 'bm_btn'", Button.class);
    viewBmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.staple_xmbh = Utils.findRequiredViewAsType(source, R.id.staple_xmbh, "field 'staple_xmbh'", TextView.class);
    target.staple_zrfmc = Utils.findRequiredViewAsType(source, R.id.staple_zrfmc, "field 'staple_zrfmc'", TextView.class);
    target.staple_title = Utils.findRequiredViewAsType(source, R.id.staple_title, "field 'staple_title'", TextView.class);
    target.staple_zrdj = Utils.findRequiredViewAsType(source, R.id.staple_zrdj, "field 'staple_zrdj'", TextView.class);
    target.staple_zclb = Utils.findRequiredViewAsType(source, R.id.staple_zclb, "field 'staple_zclb'", TextView.class);
    target.staple_yplgg = Utils.findRequiredViewAsType(source, R.id.staple_yplgg, "field 'staple_yplgg'", TextView.class);
    target.staple_qsrq = Utils.findRequiredViewAsType(source, R.id.staple_qsrq, "field 'staple_qsrq'", TextView.class);
    target.staple_xmfzr = Utils.findRequiredViewAsType(source, R.id.staple_xmfzr, "field 'staple_xmfzr'", TextView.class);
    target.staple_xmlxdh = Utils.findRequiredViewAsType(source, R.id.staple_xmlxdh, "field 'staple_xmlxdh'", TextView.class);
    target.staple_bmfzr = Utils.findRequiredViewAsType(source, R.id.staple_bmfzr, "field 'staple_bmfzr'", TextView.class);
    target.staple_bmlxdh = Utils.findRequiredViewAsType(source, R.id.staple_bmlxdh, "field 'staple_bmlxdh'", TextView.class);
    target.tv_xs = Utils.findRequiredViewAsType(source, R.id.tv_xs, "field 'tv_xs'", TextView.class);
    target.lin_xs = Utils.findRequiredViewAsType(source, R.id.lin_xs, "field 'lin_xs'", LinearLayout.class);
    target.staplelsitview = Utils.findRequiredViewAsType(source, R.id.staplelsitview, "field 'staplelsitview'", HotListView.class);
    // This id gets a listener but no field, so only the local view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.staple_zrsqycnh, "method 'onClick'");
    viewStapleZrsqycnh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StapleReaDetailActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call to unbind sees the bindings as gone.
    this.target = null;

    target.actionBar = null;
    target.isfocus = null;
    target.focus_img = null;
    target.layout_follow = null;
    target.layout_share = null;
    target.bm_btn = null;
    target.staple_xmbh = null;
    target.staple_zrfmc = null;
    target.staple_title = null;
    target.staple_zrdj = null;
    target.staple_zclb = null;
    target.staple_yplgg = null;
    target.staple_qsrq = null;
    target.staple_xmfzr = null;
    target.staple_xmlxdh = null;
    target.staple_bmfzr = null;
    target.staple_bmlxdh = null;
    target.tv_xs = null;
    target.lin_xs = null;
    target.staplelsitview = null;

    // Removing each listener drops the anonymous listener objects, and with them their reference
    // to the activity.
    viewLayoutFollow.setOnClickListener(null);
    viewLayoutFollow = null;
    viewLayoutShare.setOnClickListener(null);
    viewLayoutShare = null;
    viewBmBtn.setOnClickListener(null);
    viewBmBtn = null;
    viewStapleZrsqycnh.setOnClickListener(null);
    viewStapleZrsqycnh = null;
  }
}
