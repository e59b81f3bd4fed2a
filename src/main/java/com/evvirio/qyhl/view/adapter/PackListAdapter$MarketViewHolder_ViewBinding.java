/*
 * Finds the five TextViews of a pack list row by id in the given view and stores them in the
 * matching MarketViewHolder fields, and Utils.findRequiredViewAsType throws when a view is missing
 * or of another type. unbind nulls those fields and the stored holder, and a second unbind throws
 * IllegalStateException.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class PackListAdapter$MarketViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what the check in unbind detects.
   */
  private PackListAdapter.MarketViewHolder target;

  @UiThread
  public PackListAdapter$MarketViewHolder_ViewBinding(PackListAdapter.MarketViewHolder target,
      View source) {
    this.target = target;

    target.pack_type = Utils.findRequiredViewAsType(source, R.id.pack_type, "field 'pack_type'", TextView.class);
    target.pack_time = Utils.findRequiredViewAsType(source, R.id.pack_time, "field 'pack_time'", TextView.class);
    target.pack_title = Utils.findRequiredViewAsType(source, R.id.pack_title, "field 'pack_title'", TextView.class);
    target.pack_price = Utils.findRequiredViewAsType(source, R.id.pack_price, "field 'pack_price'", TextView.class);
    target.pack_num = Utils.findRequiredViewAsType(source, R.id.pack_num, "field 'pack_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackListAdapter.MarketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.pack_type = null;
    target.pack_time = null;
    target.pack_title = null;
    target.pack_price = null;
    target.pack_num = null;
  }
}
