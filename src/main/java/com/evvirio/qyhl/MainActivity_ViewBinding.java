/*
 * Connects MainActivity's annotated fields and its tab click handler to views in the layout, then
 * releases them on unbind. The four tab layouts route clicks to onTabClick. The label and icon
 * lists are filled in tab-index order, and the highlight colour is resolved from resources.
 */
package com.evvirio.qyhl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.widget.MainViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before binding or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // A missing view id throws an exception whose message uses the quoted description to name the
    // field or method affected.
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", MainViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_layout, "method 'onTabClick'");
    homeLayout = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so one tap does not run onTabClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_layout, "method 'onTabClick'");
    topicLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.treasure_layout, "method 'onTabClick'");
    treasureLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_layout, "method 'onTabClick'");
    personLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // The order here fixes tab indices 0 to 3 used by setTabSelection and clearSelection; it must
    // match the imageViews list below.
    target.nameViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.home_text, "field 'nameViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.topic_text, "field 'nameViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.treasure_text, "field 'nameViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.person_text, "field 'nameViews'", TextView.class));
    target.imageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.home_image, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.treasure_image, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.person_image, "field 'imageViews'", ImageView.class));
    target.red = ContextCompat.getColor(source.getContext(), R.color.tab_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPager = null;
    target.nameViews = null;
    target.imageViews = null;

    homeLayout.setOnClickListener(null);
    homeLayout = null;
    topicLayout.setOnClickListener(null);
    topicLayout = null;
    treasureLayout.setOnClickListener(null);
    treasureLayout = null;
    personLayout.setOnClickListener(null);
    personLayout = null;
  }

  /**
   * Kept only so unbind can detach the listeners from the four tab layouts.
   */
  private View homeLayout;

  private View topicLayout;

  private View treasureLayout;

  private View personLayout;
}
