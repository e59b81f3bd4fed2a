/*
 * Connects a BidOfficeAdpater.BidOfficeViewHolder to the six TextViews of its row. The constructor
 * looks up each view by id inside source and stores it in the holder field of the same name, and
 * unbind clears those fields again; one instance serves one holder.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class BidOfficeAdpater$BidOfficeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private BidOfficeAdpater.BidOfficeViewHolder target;

  @UiThread
  public BidOfficeAdpater$BidOfficeViewHolder_ViewBinding(BidOfficeAdpater.BidOfficeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not a
    // TextView; the quoted field name is used in that error message.
    target.bj_zt = Utils.findRequiredViewAsType(source, R.id.bj_zt, "field 'bj_zt'", TextView.class);
    target.bj_wo = Utils.findRequiredViewAsType(source, R.id.bj_wo, "field 'bj_wo'", TextView.class);
    target.bj_you = Utils.findRequiredViewAsType(source, R.id.bj_you, "field 'bj_you'", TextView.class);
    target.bj_jg = Utils.findRequiredViewAsType(source, R.id.bj_jg, "field 'bj_jg'", TextView.class);
    target.bj_lsh = Utils.findRequiredViewAsType(source, R.id.bj_lsh, "field 'bj_lsh'", TextView.class);
    target.bj_sj = Utils.findRequiredViewAsType(source, R.id.bj_sj, "field 'bj_sj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidOfficeAdpater.BidOfficeViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bj_zt = null;
    target.bj_wo = null;
    target.bj_you = null;
    target.bj_jg = null;
    target.bj_lsh = null;
    target.bj_sj = null;
  }
}
