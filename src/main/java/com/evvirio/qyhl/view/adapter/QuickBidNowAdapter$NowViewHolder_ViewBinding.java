/*
 * Finds the six views of a quick-bid row by id (one Button, four TextViews and one ImageView) and
 * stores them in the matching QuickBidNowAdapter.NowViewHolder fields, and
 * Utils.findRequiredViewAsType throws when a view is missing or of another type. unbind nulls all
 * six fields and the stored holder, so a second unbind throws IllegalStateException.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class QuickBidNowAdapter$NowViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled, which is null once unbind has run.
   */
  private QuickBidNowAdapter.NowViewHolder target;

  @UiThread
  public QuickBidNowAdapter$NowViewHolder_ViewBinding(QuickBidNowAdapter.NowViewHolder target,
      View source) {
    this.target = target;

    // The string names the field in the error raised when the view cannot be found.
    target.now_jjfd = Utils.findRequiredViewAsType(source, R.id.now_jjfd, "field 'now_jjfd'", Button.class);
    target.now_wdbj = Utils.findRequiredViewAsType(source, R.id.now_wdbj, "field 'now_wdbj'", TextView.class);
    target.now_dqj = Utils.findRequiredViewAsType(source, R.id.now_dqj, "field 'now_dqj'", TextView.class);
    target.now_title = Utils.findRequiredViewAsType(source, R.id.now_title, "field 'now_title'", TextView.class);
    target.now_sysj = Utils.findRequiredViewAsType(source, R.id.now_sysj, "field 'now_sysj'", TextView.class);
    target.now_img = Utils.findRequiredViewAsType(source, R.id.now_img, "field 'now_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickBidNowAdapter.NowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that any repeated call fails the check above.
    this.target = null;

    target.now_jjfd = null;
    target.now_wdbj = null;
    target.now_dqj = null;
    target.now_title = null;
    target.now_sysj = null;
    target.now_img = null;
  }
}
