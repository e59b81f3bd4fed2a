/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required child
 * view in source and stores it in the fragment's fields. Seven of those views also get debounced
 * click listeners, and every listener forwards to the fragment's single onClick(View). Those seven
 * views are also kept in this object's own fields so that unbind can detach their listeners.
 * unbind may succeed only once per binding: it nulls the fragment's view fields, the saved views
 * and its own target, and a second call throws IllegalStateException.
 */
package com.evvirio.qyhl.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnoto.lbanners.LMBanners;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.IndicatorView;
import com.evvirio.qyhl.widget.TranslucentActionBar;
import com.evvirio.qyhl.widget.TranslucentScrollView;

/**
 * Implements ButterKnife's Unbinder, so its owner can undo the binding by calling unbind when the
 * fragment's view goes away.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private HomeFragment target;

  /**
   * These seven fields hold the clickable views so that unbind can clear their listeners later.
   * Each one is assigned right after its findRequiredView lookup in the constructor.
   */
  private View view2131624476;

  private View view2131624480;

  private View view2131624478;

  private View view2131624484;

  private View view2131624482;

  private View view2131624486;

  private View view2131624487;

  /**
   * Runs on the UI thread. Every Utils.findRequired... call throws if its id is missing from
   * source or the view has the wrong type. The quoted string names the field in that error, so the
   * layout must contain every id used here.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Temporary reused for each view that also gets a listener. Its value is copied into the
    // matching field before the next lookup overwrites it.
    View view;
    target.translucentScrollView = Utils.findRequiredViewAsType(source, R.id.pullzoom_scrollview, "field 'translucentScrollView'", TranslucentScrollView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionBar'", TranslucentActionBar.class);
    target.mLBanners = Utils.findRequiredViewAsType(source, R.id.banners, "field 'mLBanners'", LMBanners.class);
    target.entranceViewPager = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_vp, "field 'entranceViewPager'", ViewPager.class);
    target.entranceIndicatorView = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator, "field 'entranceIndicatorView'", IndicatorView.class);
    target.homeEntranceLayout = Utils.findRequiredViewAsType(source, R.id.homeEntranceLayout, "field 'homeEntranceLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // For clickable views the lookup and the cast are separate steps, so the untyped View can be
    // saved and given a listener. The description names both the field and onClick, so an error
    // for a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.market_up, "field 'market_up' and method 'onClick'");
    target.market_up = Utils.castView(view, R.id.market_up, "field 'market_up'", TextView.class);
    view2131624476 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a burst of taps reaches target.onClick once. Because all seven views share
    // that one method, onClick has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bidding_up, "field 'bidding_up' and method 'onClick'");
    target.bidding_up = Utils.castView(view, R.id.bidding_up, "field 'bidding_up'", TextView.class);
    view2131624480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_marketmore, "field 'lay_marketmore' and method 'onClick'");
    target.lay_marketmore = Utils.castView(view, R.id.lay_marketmore, "field 'lay_marketmore'", TextView.class);
    view2131624478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tab_member is only looked up and gets no listener, so it has no saved view field to clear in
    // unbind.
    target.tab_member = Utils.findRequiredViewAsType(source, R.id.tab_member, "field 'tab_member'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.member_up, "field 'member_up' and method 'onClick'");
    target.member_up = Utils.castView(view, R.id.member_up, "field 'member_up'", TextView.class);
    view2131624484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_root, "field 'zRecyclerView'", RecyclerView.class);
    target.bRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_bid, "field 'bRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_bidmore, "field 'lay_bidmore' and method 'onClick'");
    target.lay_bidmore = Utils.castView(view, R.id.lay_bidmore, "field 'lay_bidmore'", TextView.class);
    view2131624482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_membermore, "field 'lay_membermore' and method 'onClick'");
    // lay_membermore and lay_notice are cast to LinearLayout rather than TextView, so the layout
    // must declare those ids on LinearLayout-compatible views or the cast fails.
    target.lay_membermore = Utils.castView(view, R.id.lay_membermore, "field 'lay_membermore'", LinearLayout.class);
    view2131624486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_notice, "field 'lay_notice' and method 'onClick'");
    target.lay_notice = Utils.castView(view, R.id.lay_notice, "field 'lay_notice'", LinearLayout.class);
    view2131624487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // notice_name and notice_rq are display-only lookups, bound last and cleared last among the
    // fragment fields.
    target.notice_name = Utils.findRequiredViewAsType(source, R.id.notice_name, "field 'notice_name'", TextView.class);
    target.notice_rq = Utils.findRequiredViewAsType(source, R.id.notice_rq, "field 'notice_rq'", TextView.class);
  }

  /**
   * Releases everything the constructor set, in reverse roles: the fragment's fields first, then
   * the listeners on the saved views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here instead of going on to clear fields and listeners that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes means that even a failure part-way through leaves
    // this binding marked as used.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // object lives on. After unbind the fragment must not use these fields until it is bound
    // again.
    target.translucentScrollView = null;
    target.actionBar = null;
    target.mLBanners = null;
    target.entranceViewPager = null;
    target.entranceIndicatorView = null;
    target.homeEntranceLayout = null;
    target.mRecyclerView = null;
    target.market_up = null;
    target.bidding_up = null;
    target.lay_marketmore = null;
    target.tab_member = null;
    target.member_up = null;
    target.zRecyclerView = null;
    target.bRecyclerView = null;
    target.lay_bidmore = null;
    target.lay_membermore = null;
    target.lay_notice = null;
    target.notice_name = null;
    target.notice_rq = null;

    // Each listener is removed because the anonymous listeners capture target. Leaving them on the
    // views would keep the fragment reachable from the old views.
    view2131624476.setOnClickListener(null);
    view2131624476 = null;
    view2131624480.setOnClickListener(null);
    view2131624480 = null;
    view2131624478.setOnClickListener(null);
    view2131624478 = null;
    view2131624484.setOnClickListener(null);
    view2131624484 = null;
    view2131624482.setOnClickListener(null);
    view2131624482 = null;
    view2131624486.setOnClickListener(null);
    view2131624486 = null;
    view2131624487.setOnClickListener(null);
    view2131624487 = null;
  }
}
