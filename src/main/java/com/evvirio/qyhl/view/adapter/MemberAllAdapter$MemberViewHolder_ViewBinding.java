/*
 * Wires the seven views of one member row into MemberAllAdapter.MemberViewHolder, including the
 * nested image grid and the tappable LinearLayout. Each lookup by id under the row root throws if
 * the view is absent or of another class. unbind nulls them all and may run only once.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class MemberAllAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes any later unbind throw.
   */
  private MemberAllAdapter.MemberViewHolder target;

  @UiThread
  public MemberAllAdapter$MemberViewHolder_ViewBinding(MemberAllAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    // The nested RecyclerView that the member adapter later fills with a three-column grid.
    target.img_recycler = Utils.findRequiredViewAsType(source, R.id.img_recycler, "field 'img_recycler'", RecyclerView.class);
    target.title_bs = Utils.findRequiredViewAsType(source, R.id.title_bs, "field 'title_bs'", TextView.class);
    target.pro_title = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'pro_title'", TextView.class);
    target.men_xmbh = Utils.findRequiredViewAsType(source, R.id.men_xmbh, "field 'men_xmbh'", TextView.class);
    target.men_data = Utils.findRequiredViewAsType(source, R.id.men_data, "field 'men_data'", TextView.class);
    target.mem_wgcs = Utils.findRequiredViewAsType(source, R.id.mem_wgcs, "field 'mem_wgcs'", TextView.class);
    // The LinearLayout that receives the member row's click listener.
    target.mem_lin = Utils.findRequiredViewAsType(source, R.id.mem_lin, "field 'mem_lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAllAdapter.MemberViewHolder target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_recycler = null;
    target.title_bs = null;
    target.pro_title = null;
    target.men_xmbh = null;
    target.men_data = null;
    target.mem_wgcs = null;
    target.mem_lin = null;
  }
}
