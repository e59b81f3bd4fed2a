/*
 * Connects FilterBidListFragment's eight view fields to views inside a given root view and sends
 * clicks from five of them to the fragment's onClick. The constructor looks up each view by id and
 * casts it where the field has a specific type. It keeps the five clickable views in private
 * fields so that unbind can remove their listeners. This class takes the root explicitly and has
 * no window-based constructor. Call unbind at most once; a second call throws.
 */
package com.evvirio.qyhl.view.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class FilterBidListFragment_ViewBinding implements Unbinder {
  private FilterBidListFragment target;

  private View view2131624451;

  private View view2131624453;

  private View view2131624455;

  private View view2131624460;

  private View view2131624461;

  /**
   * source is the root view that the fragment passes to ButterKnife.bind, which is its inflated
   * layout.
   */
  @UiThread
  public FilterBidListFragment_ViewBinding(final FilterBidListFragment target, View source) {
    this.target = target;

    View view;
    // The field is a plain View, so it is stored without a type check.
    target.v_statusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'v_statusbar'");
    // gragview is also a plain View, so the found view is assigned directly with no castView step.
    view = Utils.findRequiredView(source, R.id.gragview, "field 'gragview' and method 'onClick'");
    target.gragview = view;
    view2131624451 = view;
    // Every listener calls the one onClick, which switches on the view id. The debouncing base
    // class drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onClick'");
    // castView throws with the field name in the message if the view under this id is not a
    // TextView.
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    view2131624453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finish_tv' and method 'onClick'");
    target.finish_tv = Utils.castView(view, R.id.finish_tv, "field 'finish_tv'", TextView.class);
    view2131624455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'onClick'");
    target.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", Button.class);
    view2131624460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    view2131624461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is declared as ListView, so this requires a ListView despite the field's name.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and then nulled first, so calling unbind again fails the
    // null check and throws.
    FilterBidListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_statusbar = null;
    target.gragview = null;
    target.title_tv = null;
    target.cancel_tv = null;
    target.finish_tv = null;
    target.btn_clear = null;
    target.btn_ok = null;
    target.expandableListView = null;

    // Removing the five listeners drops the views' references to the anonymous listeners, which
    // hold the fragment.
    view2131624451.setOnClickListener(null);
    view2131624451 = null;
    view2131624453.setOnClickListener(null);
    view2131624453 = null;
    view2131624455.setOnClickListener(null);
    view2131624455 = null;
    view2131624460.setOnClickListener(null);
    view2131624460 = null;
    view2131624461.setOnClickListener(null);
    view2131624461 = null;
  }
}
