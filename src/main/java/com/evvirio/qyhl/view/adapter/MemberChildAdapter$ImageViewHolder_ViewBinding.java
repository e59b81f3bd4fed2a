/*
 * Binds the single member_img ImageView of MemberChildAdapter.ImageViewHolder by id under the row
 * view, throwing if it is missing or is not an ImageView. unbind clears it and throws if called a
 * second time.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class MemberChildAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private MemberChildAdapter.ImageViewHolder target;

  @UiThread
  public MemberChildAdapter$ImageViewHolder_ViewBinding(MemberChildAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.member_img = Utils.findRequiredViewAsType(source, R.id.member_img, "field 'member_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberChildAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so the holder is no longer referenced.
    this.target = null;

    target.member_img = null;
  }
}
