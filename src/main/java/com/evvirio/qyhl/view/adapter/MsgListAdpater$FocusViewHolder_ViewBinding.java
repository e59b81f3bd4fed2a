/*
 * Binds the four text fields and the delete button of a MsgListAdpater.FocusViewHolder to their
 * views in a message item layout. unbind sets them back to null, so the holder stops referring to
 * those views.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class MsgListAdpater$FocusViewHolder_ViewBinding implements Unbinder {
  private MsgListAdpater.FocusViewHolder target;

  @UiThread
  public MsgListAdpater$FocusViewHolder_ViewBinding(MsgListAdpater.FocusViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or belongs to a view of another class,
    // so the layout must provide all five ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.msg_num = Utils.findRequiredViewAsType(source, R.id.msg_num, "field 'msg_num'", TextView.class);
    target.marketdelete = Utils.findRequiredViewAsType(source, R.id.marketdelete, "field 'marketdelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListAdpater.FocusViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_data = null;
    target.tv_content = null;
    target.msg_num = null;
    target.marketdelete = null;
  }
}
