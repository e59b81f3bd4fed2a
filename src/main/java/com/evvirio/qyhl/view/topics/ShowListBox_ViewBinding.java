/*
 * Connects ShowListBox to its inflated layout. The constructor looks up the required lin_item and
 * flowlayout views, stores them in the fragment's fields, and sends lin_item clicks through a
 * debouncing listener to the fragment's onClick. unbind undoes all of this.
 */
package com.evvirio.qyhl.view.topics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShowListBox_ViewBinding implements Unbinder {
  private ShowListBox target;

  private View viewLinItem;

  @UiThread
  public ShowListBox_ViewBinding(final ShowListBox target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_item, "field 'lin_item' and method 'onClick'");
    target.lin_item = Utils.castView(view, R.id.lin_item, "field 'lin_item'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener after the fragment's field is cleared.
    viewLinItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowListBox target = this.target;
    // A second unbind throws instead of running on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_item = null;
    target.mFlowLayout = null;

    viewLinItem.setOnClickListener(null);
    viewLinItem = null;
  }
}
