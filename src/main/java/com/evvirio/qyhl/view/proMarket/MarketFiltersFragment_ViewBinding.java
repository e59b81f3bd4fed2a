/*
 * Connects MarketFiltersFragment's annotated fields to the views with matching ids in the inflated
 * layout, and routes clicks on five of them to the fragment's onClick. The constructor does the
 * lookups and attaches the listeners; unbind undoes this once, clearing the fragment's fields and
 * removing each listener.
 */
package com.evvirio.qyhl.view.proMarket;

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

public class MarketFiltersFragment_ViewBinding implements Unbinder {
  private MarketFiltersFragment target;

  /**
   * The five clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131624451;

  private View view2131624453;

  private View view2131624455;

  private View view2131624460;

  private View view2131624461;

  /**
   * Every lookup uses a required variant, so a layout lacking one of these ids fails here instead
   * of leaving a null field; the string argument names the field in that failure.
   */
  @UiThread
  public MarketFiltersFragment_ViewBinding(final MarketFiltersFragment target, View source) {
    this.target = target;

    View view;
    // v_statusbar, title_tv and expandableListView are bound without a listener.
    target.v_statusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'v_statusbar'");
    view = Utils.findRequiredView(source, R.id.gragview, "field 'gragview' and method 'onClick'");
    target.gragview = view;
    view2131624451 = view;
    // DebouncingOnClickListener drops taps that come too close together and passes the rest to
    // doClick, which calls the shared onClick; onClick switches on the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onClick'");
    // castView checks that the found view really is a TextView before assigning it.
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
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketFiltersFragment target = this.target;
    // A second unbind throws, because the first call clears target.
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

    // Removing the listeners stops these views from calling into the fragment after unbinding.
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
