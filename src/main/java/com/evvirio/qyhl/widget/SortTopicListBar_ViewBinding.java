/*
 * Connects the three tab TextViews of SortTopicListBar, found under a root the caller supplies, to
 * the bar's fields, and gives each a debouncing listener that calls the bar's onClick. A missing
 * or mistyped view throws in the constructor. unbind may run only once: it clears the fields first
 * and then removes the listeners.
 */
package com.evvirio.qyhl.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class SortTopicListBar_ViewBinding implements Unbinder {
  private SortTopicListBar target;

  /**
   * These fields keep the views for unbind, which empties the bar's fields before it uses them.
   */
  private View tabMrView;

  private View tabOneView;

  private View tabTwoView;

  @UiThread
  public SortTopicListBar_ViewBinding(final SortTopicListBar target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_mr, "field 'tab_mr' and method 'onClick'");
    target.tab_mr = Utils.castView(view, R.id.tab_mr, "field 'tab_mr'", TextView.class);
    tabMrView = view;
    // Only the first click of a rapid burst reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_one, "field 'tab_one' and method 'onClick'");
    target.tab_one = Utils.castView(view, R.id.tab_one, "field 'tab_one'", TextView.class);
    tabOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_two, "field 'tab_two' and method 'onClick'");
    target.tab_two = Utils.castView(view, R.id.tab_two, "field 'tab_two'", TextView.class);
    tabTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SortTopicListBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.tab_mr = null;
    target.tab_one = null;
    target.tab_two = null;

    // Removing each listener breaks the link from that view back to the bar.
    tabMrView.setOnClickListener(null);
    tabMrView = null;
    tabOneView.setOnClickListener(null);
    tabOneView = null;
    tabTwoView.setOnClickListener(null);
    tabTwoView = null;
  }
}
