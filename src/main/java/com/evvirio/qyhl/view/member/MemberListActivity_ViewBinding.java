/*
 * Binds the member list screen's views to the fields of a MemberListActivity and wires three of
 * them to its onClick handler. The one-argument constructor uses the window's decor view as the
 * search root and delegates to the two-argument one. That constructor looks up every view by id
 * and fails at once if one is missing or has the wrong type. References to the three clickable
 * views are kept so unbind can detach their listeners, and unbind then nulls every field it set
 * and can run only once.
 */
package com.evvirio.qyhl.view.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.evvirio.qyhl.widget.SortTagListBar;

public class MemberListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MemberListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the title view.
   */
  private View view2131624251;

  private View view2131624255;

  private View view2131624256;

  @UiThread
  public MemberListActivity_ViewBinding(MemberListActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberListActivity_ViewBinding(final MemberListActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.tab_memeber = Utils.findRequiredViewAsType(source, R.id.tab_memeber, "field 'tab_memeber'", TabLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.mrecyclerView, "field 'mrecyclerView'", RecyclerView.class);
    // Looked up untyped first because the same view is both stored in a field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.mem_title, "field 'mem_title' and method 'onClick'");
    target.mem_title = Utils.castView(view, R.id.mem_title, "field 'mem_title'", TextView.class);
    view2131624251 = view;
    // Each tap is forwarded to the activity's onClick with the tapped view, so the activity tells
    // the three clickable views apart by view id; the debouncing listener drops a repeat tap that
    // arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mem_bdzs = Utils.findRequiredViewAsType(source, R.id.mem_bdzs, "field 'mem_bdzs'", TextView.class);
    target.mem_cjcs = Utils.findRequiredViewAsType(source, R.id.mem_cjcs, "field 'mem_cjcs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mem_cjxm, "field 'mem_cjxm' and method 'onClick'");
    target.mem_cjxm = Utils.castView(view, R.id.mem_cjxm, "field 'mem_cjxm'", Button.class);
    view2131624255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_jggs, "field 'mem_jggs' and method 'onClick'");
    target.mem_jggs = Utils.castView(view, R.id.mem_jggs, "field 'mem_jggs'", Button.class);
    view2131624256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nulldate = Utils.findRequiredViewAsType(source, R.id.nulldate, "field 'nulldate'", LinearLayout.class);
    target.sortbar = Utils.findRequiredViewAsType(source, R.id.sortbar, "field 'sortbar'", SortTagListBar.class);
    target.marketlayout = Utils.findRequiredViewAsType(source, R.id.marketlayout, "field 'marketlayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberListActivity target = this.target;
    // Reading and clearing target before anything else makes a second call fail here instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.tab_memeber = null;
    target.mRefreshLayout = null;
    target.mrecyclerView = null;
    target.mem_title = null;
    target.mem_bdzs = null;
    target.mem_cjcs = null;
    target.mem_cjxm = null;
    target.mem_jggs = null;
    target.nulldate = null;
    target.sortbar = null;
    target.marketlayout = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity,
    // from views that may outlive it.
    view2131624251.setOnClickListener(null);
    view2131624251 = null;
    view2131624255.setOnClickListener(null);
    view2131624255 = null;
    view2131624256.setOnClickListener(null);
    view2131624256 = null;
  }
}
