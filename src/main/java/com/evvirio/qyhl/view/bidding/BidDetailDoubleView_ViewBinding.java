/*
 * Connects a BidDetailDoubleView to its views. The constructor looks up every bound id, assigns
 * the fields and routes the add button's clicks to the view's onClick. unbind undoes all of this.
 * The one-argument form searches the view's own tree.
 */
package com.evvirio.qyhl.view.bidding;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public final class BidDetailDoubleView_ViewBinding implements Unbinder {
  private BidDetailDoubleView target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View bidBjjlView;

  @UiThread
  public BidDetailDoubleView_ViewBinding(BidDetailDoubleView target) {
    this(target, target);
  }

  @UiThread
  public BidDetailDoubleView_ViewBinding(BidDetailDoubleView target, View source) {
    this.target = target;

    target.bid_jypl = Utils.findRequiredViewAsType(source, R.id.bid_jypl, "field 'bid_jypl'", TextView.class);
    target.bid_sshy = Utils.findRequiredViewAsType(source, R.id.bid_sshy, "field 'bid_sshy'", TextView.class);
    target.bid_szdq = Utils.findRequiredViewAsType(source, R.id.bid_szdq, "field 'bid_szdq'", TextView.class);
    target.bid_zzf = Utils.findRequiredViewAsType(source, R.id.bid_zzf, "field 'bid_zzf'", TextView.class);
    target.bid_lxr = Utils.findRequiredViewAsType(source, R.id.bid_lxr, "field 'bid_lxr'", TextView.class);
    target.bid_lxdh = Utils.findRequiredViewAsType(source, R.id.bid_lxdh, "field 'bid_lxdh'", TextView.class);
    target.lin_jypl = Utils.findRequiredViewAsType(source, R.id.lin_jypl, "field 'lin_jypl'", TextView.class);
    target.lin_sshy = Utils.findRequiredViewAsType(source, R.id.lin_sshy, "field 'lin_sshy'", TextView.class);
    target.lin_szdq = Utils.findRequiredViewAsType(source, R.id.lin_szdq, "field 'lin_szdq'", TextView.class);
    // The button is first found as a plain View so the same reference can hold the click listener,
    // then cast to RelativeLayout for the field. A missing id or a different view type throws an
    // exception naming the field.
    View view = Utils.findRequiredView(source, R.id.bid_bjjl, "field 'bid_bjjl' and method 'onClick'");
    target.bid_bjjl = Utils.castView(view, R.id.bid_bjjl, "field 'bid_bjjl'", RelativeLayout.class);
    bidBjjlView = view;
    // DebouncingOnClickListener suppresses clicks that follow each other very quickly, so a fast
    // double tap usually reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bid_title = Utils.findRequiredViewAsType(source, R.id.bid_title, "field 'bid_title'", TextView.class);
    // Field names and ids differ here: srecyclerView is bid_show, brecyclerView is bid_entrust and
    // trecyclerView is bid_tab.
    target.srecyclerView = Utils.findRequiredViewAsType(source, R.id.bid_show, "field 'srecyclerView'", RecyclerView.class);
    target.brecyclerView = Utils.findRequiredViewAsType(source, R.id.bid_entrust, "field 'brecyclerView'", RecyclerView.class);
    target.trecyclerView = Utils.findRequiredViewAsType(source, R.id.bid_tab, "field 'trecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BidDetailDoubleView target = this.target;
    // target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bid_jypl = null;
    target.bid_sshy = null;
    target.bid_szdq = null;
    target.bid_zzf = null;
    target.bid_lxr = null;
    target.bid_lxdh = null;
    target.lin_jypl = null;
    target.lin_sshy = null;
    target.lin_szdq = null;
    target.bid_bjjl = null;
    target.bid_title = null;
    target.srecyclerView = null;
    target.brecyclerView = null;
    target.trecyclerView = null;

    // Removing the listener stops the button from holding a reference back to the view through its
    // callback.
    bidBjjlView.setOnClickListener(null);
    bidBjjlView = null;
  }
}
