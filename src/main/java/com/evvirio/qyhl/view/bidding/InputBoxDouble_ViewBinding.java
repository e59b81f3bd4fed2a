/*
 * Wires InputBoxDouble's view fields to the views in its inflated layout and sends clicks on six
 * of them to its onClick. The constructor fills each field with a findRequiredView lookup, which
 * fails if the id is missing from the layout. It also keeps every clicked view so that unbind can
 * later remove its listener and clear the fragment's fields.
 */
package com.evvirio.qyhl.view.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class InputBoxDouble_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private InputBoxDouble target;

  /**
   * These six fields each hold one clicked view, kept only so unbind can remove its click
   * listener.
   */
  private View view2131624490;

  private View view2131624495;

  private View view2131624496;

  private View view2131624491;

  private View view2131624492;

  private View view2131624497;

  @UiThread
  public InputBoxDouble_ViewBinding(final InputBoxDouble target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found and cast to its field type, then gets a
    // DebouncingOnClickListener, which ignores rapid repeat clicks and passes the view on to
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.lay_diss, "field 'lay_diss' and method 'onClick'");
    target.lay_diss = Utils.castView(view, R.id.lay_diss, "field 'lay_diss'", LinearLayout.class);
    view2131624490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment tells the sources apart by checking view ids in its switch.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mins, "field 'btn_mins' and method 'onClick'");
    target.btn_mins = Utils.castView(view, R.id.btn_mins, "field 'btn_mins'", ImageButton.class);
    view2131624495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_maxs, "field 'btn_maxs' and method 'onClick'");
    target.btn_maxs = Utils.castView(view, R.id.btn_maxs, "field 'btn_maxs'", ImageButton.class);
    view2131624496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nummins, "field 'btn_nummins' and method 'onClick'");
    target.btn_nummins = Utils.castView(view, R.id.btn_nummins, "field 'btn_nummins'", ImageButton.class);
    view2131624491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nummaxs, "field 'btn_nummaxs' and method 'onClick'");
    target.btn_nummaxs = Utils.castView(view, R.id.btn_nummaxs, "field 'btn_nummaxs'", ImageButton.class);
    view2131624492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast.
    target.bid_number = Utils.findRequiredViewAsType(source, R.id.bid_number, "field 'bid_number'", EditText.class);
    target.bid_yuan = Utils.findRequiredViewAsType(source, R.id.bid_yuan, "field 'bid_yuan'", TextView.class);
    target.bid_price = Utils.findRequiredViewAsType(source, R.id.bid_price, "field 'bid_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bid_btn, "field 'bid_btn' and method 'onClick'");
    target.bid_btn = Utils.castView(view, R.id.bid_btn, "field 'bid_btn'", Button.class);
    view2131624497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.itemview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputBoxDouble target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views after unbinding.
    target.lay_diss = null;
    target.btn_mins = null;
    target.btn_maxs = null;
    target.btn_nummins = null;
    target.btn_nummaxs = null;
    target.bid_number = null;
    target.bid_yuan = null;
    target.bid_price = null;
    target.bid_btn = null;
    target.recyclerView = null;

    // Removing the listeners drops the references back to the fragment that the anonymous click
    // listeners hold.
    view2131624490.setOnClickListener(null);
    view2131624490 = null;
    view2131624495.setOnClickListener(null);
    view2131624495 = null;
    view2131624496.setOnClickListener(null);
    view2131624496 = null;
    view2131624491.setOnClickListener(null);
    view2131624491 = null;
    view2131624492.setOnClickListener(null);
    view2131624492 = null;
    view2131624497.setOnClickListener(null);
    view2131624497 = null;
  }
}
