/*
 * Connects the image and text views of a member row to a MemberViewHolder's fields and clears them
 * again in unbind. A second unbind throws because the holder reference is already null.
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

public class MemberAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private MemberAdapter.MemberViewHolder target;

  @UiThread
  public MemberAdapter$MemberViewHolder_ViewBinding(MemberAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    // Both ids must be present in the row layout with these types, or binding fails and names the
    // field.
    target.memImage = Utils.findRequiredViewAsType(source, R.id.memImage, "field 'memImage'", ImageView.class);
    target.memtext = Utils.findRequiredViewAsType(source, R.id.memtext, "field 'memtext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAdapter.MemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memImage = null;
    target.memtext = null;
  }
}
