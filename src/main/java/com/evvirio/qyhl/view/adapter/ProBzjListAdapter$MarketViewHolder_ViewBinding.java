/*
 * Finds the four TextViews of a row by id in the given view and stores them in the matching
 * ProBzjListAdapter.MarketViewHolder fields, and Utils.findRequiredViewAsType throws when one is
 * missing or of another type. unbind nulls those fields and the stored holder, and calling it
 * twice throws IllegalStateException.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class ProBzjListAdapter$MarketViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is caught.
   */
  private ProBzjListAdapter.MarketViewHolder target;

  @UiThread
  public ProBzjListAdapter$MarketViewHolder_ViewBinding(ProBzjListAdapter.MarketViewHolder target,
      View source) {
    this.target = target;

    target.probond_type = Utils.findRequiredViewAsType(source, R.id.probond_type, "field 'probond_type'", TextView.class);
    target.probond_time = Utils.findRequiredViewAsType(source, R.id.probond_time, "field 'probond_time'", TextView.class);
    target.probond_title = Utils.findRequiredViewAsType(source, R.id.probond_title, "field 'probond_title'", TextView.class);
    target.probond_price = Utils.findRequiredViewAsType(source, R.id.probond_price, "field 'probond_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProBzjListAdapter.MarketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later call hits the check above.
    this.target = null;

    target.probond_type = null;
    target.probond_time = null;
    target.probond_title = null;
    target.probond_price = null;
  }
}
