/*
 * Connects BidDetailView's @BindView fields to the views under a source view, and routes clicks on
 * bid_bjjl to the target's onClick. The one-argument constructor uses the target itself as the
 * source, which matches init inflating its layout into the view. Every lookup is required, so an
 * absent id or a view of a different type throws while binding. unbind clears the fields and the
 * click listener; a second call throws IllegalStateException because target is already null.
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

public final class BidDetailView_ViewBinding implements Unbinder {
  private BidDetailView target;

  /**
   * Keeps the clickable view so that unbind can detach its listener later.
   */
  private View view2131624415;

  @UiThread
  public BidDetailView_ViewBinding(BidDetailView target) {
    this(target, target);
  }

  @UiThread
  public BidDetailView_ViewBinding(final BidDetailView target, View source) {
    this.target = target;

    View view;
    target.bid_jypl = Utils.findRequiredViewAsType(source, R.id.bid_jypl, "field 'bid_jypl'", TextView.class);
    target.bid_sshy = Utils.findRequiredViewAsType(source, R.id.bid_sshy, "field 'bid_sshy'", TextView.class);
    target.bid_szdq = Utils.findRequiredViewAsType(source, R.id.bid_szdq, "field 'bid_szdq'", TextView.class);
    target.bid_zzf = Utils.findRequiredViewAsType(source, R.id.bid_zzf, "field 'bid_zzf'", TextView.class);
    target.bid_lxr = Utils.findRequiredViewAsType(source, R.id.bid_lxr, "field 'bid_lxr'", TextView.class);
    target.bid_lxdh = Utils.findRequiredViewAsType(source, R.id.bid_lxdh, "field 'bid_lxdh'", TextView.class);
    target.lin_jypl = Utils.findRequiredViewAsType(source, R.id.lin_jypl, "field 'lin_jypl'", TextView.class);
    target.lin_sshy = Utils.findRequiredViewAsType(source, R.id.lin_sshy, "field 'lin_sshy'", TextView.class);
    target.lin_szdq = Utils.findRequiredViewAsType(source, R.id.lin_szdq, "field 'lin_szdq'", TextView.class);
    // This single lookup both fills bid_bjjl and wires the click, so the view must be both present
    // and a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.bid_bjjl, "field 'bid_bjjl' and method 'onClick'");
    target.bid_bjjl = Utils.castView(view, R.id.bid_bjjl, "field 'bid_bjjl'", RelativeLayout.class);
    view2131624415 = view;
    // The debouncing listener filters out rapid repeated clicks before calling onClick, so a quick
    // double tap does not open the record screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bid_title = Utils.findRequiredViewAsType(source, R.id.bid_title, "field 'bid_title'", TextView.class);
    target.srecyclerView = Utils.findRequiredViewAsType(source, R.id.bid_show, "field 'srecyclerView'", RecyclerView.class);
    target.brecyclerView = Utils.findRequiredViewAsType(source, R.id.bid_entrust, "field 'brecyclerView'", RecyclerView.class);
    target.trecyclerView = Utils.findRequiredViewAsType(source, R.id.bid_tab, "field 'trecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BidDetailView target = this.target;
    // target doubles as the "still bound" flag. Clearing it first makes any later unbind fail
    // fast.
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

    // Removing the listener drops the view's reference back to the target before the field itself
    // is cleared.
    view2131624415.setOnClickListener(null);
    view2131624415 = null;
  }
}
