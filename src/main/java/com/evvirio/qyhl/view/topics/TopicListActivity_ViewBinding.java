/*
 * Fills TopicListActivity's annotated view fields from a view hierarchy and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root and passes it to the
 * two-argument constructor. That constructor looks up each of the eleven views by id and casts it
 * to its field's type. unbind sets every field to null and may run only once.
 */
package com.evvirio.qyhl.view.topics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.evvirio.qyhl.widget.SortTopicListBar;

public class TopicListActivity_ViewBinding implements Unbinder {
  private TopicListActivity target;

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target) {
    // The decor view contains the content view set by setContentView, so this must run after that
    // call, as ButterKnife.bind(this) does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and names the field in the message. A layout that drops one of these ids therefore fails
    // when the views are bound, not later in use.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.mrecyclerView, "field 'mrecyclerView'", RecyclerView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    target.head_phase = Utils.findRequiredViewAsType(source, R.id.head_phase, "field 'head_phase'", TextView.class);
    target.head_data = Utils.findRequiredViewAsType(source, R.id.head_data, "field 'head_data'", TextView.class);
    target.head_number = Utils.findRequiredViewAsType(source, R.id.head_number, "field 'head_number'", TextView.class);
    target.head_watch = Utils.findRequiredViewAsType(source, R.id.head_watch, "field 'head_watch'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.bidsortbar = Utils.findRequiredViewAsType(source, R.id.bidsortbar, "field 'bidsortbar'", SortTopicListBar.class);
    target.nulldate = Utils.findRequiredViewAsType(source, R.id.nulldate, "field 'nulldate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListActivity target = this.target;
    // Unbinding twice throws. No listeners were set here, so unbinding only drops the view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mrecyclerView = null;
    target.head_title = null;
    target.head_img = null;
    target.head_phase = null;
    target.head_data = null;
    target.head_number = null;
    target.head_watch = null;
    target.mRefreshLayout = null;
    target.bidsortbar = null;
    target.nulldate = null;
  }
}
