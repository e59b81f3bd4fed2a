/*
 * Wires the eleven views of one market row into the fields of MemberAllAdapter.MarketViewHolder,
 * and later releases them. The constructor looks each view up by id under the row root and checks
 * its type, throwing IllegalStateException if a view is missing or has the wrong class. unbind
 * drops the holder reference first and then nulls every field. It works exactly once: a second
 * call throws.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class MemberAllAdapter$MarketViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private MemberAllAdapter.MarketViewHolder target;

  @UiThread
  public MemberAllAdapter$MarketViewHolder_ViewBinding(MemberAllAdapter.MarketViewHolder target,
      View source) {
    this.target = target;

    // The quoted label is used only in the exception message raised when the id is absent under
    // source or the view is not a TextView.
    target.pro_title = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'pro_title'", TextView.class);
    target.pro_xmbh = Utils.findRequiredViewAsType(source, R.id.pro_xmbh, "field 'pro_xmbh'", TextView.class);
    target.pro_jylx = Utils.findRequiredViewAsType(source, R.id.pro_jylx, "field 'pro_jylx'", TextView.class);
    target.pro_sshy = Utils.findRequiredViewAsType(source, R.id.pro_sshy, "field 'pro_sshy'", TextView.class);
    target.pro_szdq = Utils.findRequiredViewAsType(source, R.id.pro_szdq, "field 'pro_szdq'", TextView.class);
    target.pro_price = Utils.findRequiredViewAsType(source, R.id.pro_price, "field 'pro_price'", TextView.class);
    target.pro_rq = Utils.findRequiredViewAsType(source, R.id.pro_rq, "field 'pro_rq'", TextView.class);
    target.pro_gz = Utils.findRequiredViewAsType(source, R.id.pro_gz, "field 'pro_gz'", TextView.class);
    target.title_bs = Utils.findRequiredViewAsType(source, R.id.title_bs, "field 'title_bs'", TextView.class);
    target.pro_wy = Utils.findRequiredViewAsType(source, R.id.pro_wy, "field 'pro_wy'", TextView.class);
    // This is the only ImageView in the row; every other field is a TextView.
    target.pro_img = Utils.findRequiredViewAsType(source, R.id.pro_img, "field 'pro_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAllAdapter.MarketViewHolder target = this.target;
    // A second unbind finds the reference already null and fails here, before touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so this binding no longer holds the holder
    // once unbind returns.
    this.target = null;

    target.pro_title = null;
    target.pro_xmbh = null;
    target.pro_jylx = null;
    target.pro_sshy = null;
    target.pro_szdq = null;
    target.pro_price = null;
    target.pro_rq = null;
    target.pro_gz = null;
    target.title_bs = null;
    target.pro_wy = null;
    target.pro_img = null;
  }
}
