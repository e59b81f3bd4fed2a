/*
 * Binds the activity's action bar, WebView, follow and share icons, bottom bar and join button to
 * its fields. It sends clicks on the two icons and the button to target.onClick. unbind clears
 * those fields and the three click listeners.
 */
package com.evvirio.qyhl.view.proMarket;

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

public class ProMarketDetailActivity_ViewBinding implements Unbinder {
  private ProMarketDetailActivity target;

  /**
   * Keeps the three clickable views so unbind can remove their listeners.
   */
  private View view2131624167;

  private View view2131624275;

  private View view2131624276;

  @UiThread
  public ProMarketDetailActivity_ViewBinding(ProMarketDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProMarketDetailActivity_ViewBinding(final ProMarketDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.pro_detail = Utils.findRequiredViewAsType(source, R.id.pro_detail, "field 'pro_detail'", WebView.class);
    view = Utils.findRequiredView(source, R.id.focus_img, "field 'focus_img' and method 'onClick'");
    target.focus_img = Utils.castView(view, R.id.focus_img, "field 'focus_img'", ImageView.class);
    view2131624167 = view;
    // The debouncing listener drops a repeated click that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img, "field 'share_img' and method 'onClick'");
    target.share_img = Utils.castView(view, R.id.share_img, "field 'share_img'", ImageView.class);
    view2131624275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.botton_lin = Utils.findRequiredViewAsType(source, R.id.botton_lin, "field 'botton_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pro_btn, "field 'pro_btn' and method 'onClick'");
    target.pro_btn = Utils.castView(view, R.id.pro_btn, "field 'pro_btn'", Button.class);
    view2131624276 = view;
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
    ProMarketDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.pro_detail = null;
    target.focus_img = null;
    target.share_img = null;
    target.botton_lin = null;
    target.pro_btn = null;

    // Removing the listeners releases their references to the activity.
    view2131624167.setOnClickListener(null);
    view2131624167 = null;
    view2131624275.setOnClickListener(null);
    view2131624275 = null;
    view2131624276.setOnClickListener(null);
    view2131624276 = null;
  }
}
