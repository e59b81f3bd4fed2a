/*
 * Connects BidWebQYActivity's view fields to the views in its layout and sends clicks from three
 * of them to the activity's single onClick method. The constructor looks up each view by id,
 * checks its type and stores it in the activity's field. It also keeps the three clickable views
 * in private fields so that unbind can detach their listeners. Call unbind at most once; a second
 * call throws.
 */
package com.evvirio.qyhl.view.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;

public class BidWebQYActivity_ViewBinding implements Unbinder {
  private BidWebQYActivity target;

  private View view2131624364;

  private View view2131624366;

  private View view2131624367;

  @UiThread
  public BidWebQYActivity_ViewBinding(BidWebQYActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidWebQYActivity_ViewBinding(final BidWebQYActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or the view has another type, this throws an exception
    // whose message names the field.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", WebView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    // The view is found once as a plain View and then cast for the field. The same reference is
    // kept in the private field for unbind.
    view = Utils.findRequiredView(source, R.id.bid_xy, "field 'bid_xy' and method 'onClick'");
    target.bid_xy = Utils.castView(view, R.id.bid_xy, "field 'bid_xy'", LinearLayout.class);
    view2131624364 = view;
    // All three listeners call the same onClick, which must tell the views apart by their ids. The
    // debouncing base class drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bid_bty, "field 'bid_bty' and method 'onClick'");
    target.bid_bty = Utils.castView(view, R.id.bid_bty, "field 'bid_bty'", Button.class);
    view2131624366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bid_ty, "field 'bid_ty' and method 'onClick'");
    target.bid_ty = Utils.castView(view, R.id.bid_ty, "field 'bid_ty'", Button.class);
    view2131624367 = view;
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
    // The field is read into a local and then nulled first, so a second unbind call fails the null
    // check and throws.
    BidWebQYActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.agreement = null;
    target.select = null;
    target.bid_xy = null;
    target.bid_bty = null;
    target.bid_ty = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view2131624364.setOnClickListener(null);
    view2131624364 = null;
    view2131624366.setOnClickListener(null);
    view2131624366 = null;
    view2131624367.setOnClickListener(null);
    view2131624367 = null;
  }
}
