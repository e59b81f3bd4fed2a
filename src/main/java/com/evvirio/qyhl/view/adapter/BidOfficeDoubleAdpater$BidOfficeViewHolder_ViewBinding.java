/*
 * Connects a BidOfficeDoubleAdpater.BidOfficeViewHolder to the seven TextViews of its row, bj_sl
 * included. The constructor looks up each view by id inside source and stores it in the holder
 * field of the same name. unbind nulls all seven fields and may be called only once per instance.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class BidOfficeDoubleAdpater$BidOfficeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, so a later unbind call can tell that the bindings
   * are already cleared.
   */
  private BidOfficeDoubleAdpater.BidOfficeViewHolder target;

  @UiThread
  public BidOfficeDoubleAdpater$BidOfficeViewHolder_ViewBinding(
      BidOfficeDoubleAdpater.BidOfficeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not a TextView; the
    // quoted field name appears in that error.
    target.bj_zt = Utils.findRequiredViewAsType(source, R.id.bj_zt, "field 'bj_zt'", TextView.class);
    target.bj_wo = Utils.findRequiredViewAsType(source, R.id.bj_wo, "field 'bj_wo'", TextView.class);
    target.bj_you = Utils.findRequiredViewAsType(source, R.id.bj_you, "field 'bj_you'", TextView.class);
    target.bj_jg = Utils.findRequiredViewAsType(source, R.id.bj_jg, "field 'bj_jg'", TextView.class);
    target.bj_lsh = Utils.findRequiredViewAsType(source, R.id.bj_lsh, "field 'bj_lsh'", TextView.class);
    target.bj_sj = Utils.findRequiredViewAsType(source, R.id.bj_sj, "field 'bj_sj'", TextView.class);
    // bj_sl must exist in this row layout too, or construction fails here.
    target.bj_sl = Utils.findRequiredViewAsType(source, R.id.bj_sl, "field 'bj_sl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidOfficeDoubleAdpater.BidOfficeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the exception above.
    this.target = null;

    target.bj_zt = null;
    target.bj_wo = null;
    target.bj_you = null;
    target.bj_jg = null;
    target.bj_lsh = null;
    target.bj_sj = null;
    target.bj_sl = null;
  }
}
