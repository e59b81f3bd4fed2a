/*
 * Connects TopicsActivity's view fields to views found by id under a root view, and routes clicks
 * on the back arrow and on the dropdown icon to the activity's onClick. A missing id or a view of
 * the wrong type makes the lookup throw an exception whose message names the field. unbind
 * reverses the binding by nulling the fields and detaching both click listeners, and it can run
 * only once.
 */
package com.evvirio.qyhl.view.topics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class TopicsActivity_ViewBinding implements Unbinder {
    private TopicsActivity target;

    /**
     * Kept so unbind can detach the click listeners from these two views.
     */
    private View actionbarLeftView;
    private View linImgView;



    @UiThread
    public TopicsActivity_ViewBinding(TopicsActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicsActivity_ViewBinding(final TopicsActivity target, View source) {
        this.target = target;

        target.v_statusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'v_statusbar'");
        target.tab_topics = Utils.findRequiredViewAsType(source, R.id.tab_topics, "field 'tab_topics'", TabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.actionbar_left, "field 'actionbar_left' and method 'onClick'");
        target.actionbar_left = Utils.castView(view, R.id.actionbar_left, "field 'actionbar_left'", ImageView.class);
        actionbarLeftView = view;
        // The debouncing listener filters out rapid repeated clicks before passing the view to
        // onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.showbox = Utils.findRequiredViewAsType(source, R.id.showbox, "field 'showbox'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.lin_img, "field 'lin_img' and method 'onClick'");
        target.lin_img = Utils.castView(view, R.id.lin_img, "field 'lin_img'", ImageView.class);
        linImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.irecyclerView = Utils.findRequiredViewAsType(source, R.id.itemview, "field 'irecyclerView'", RecyclerView.class);
        target.nulldate = Utils.findRequiredViewAsType(source, R.id.nulldate, "field 'nulldate'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicsActivity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.v_statusbar = null;
        target.tab_topics = null;
        target.actionbar_left = null;
        target.showbox = null;
        target.lin_img = null;
        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.irecyclerView = null;
        target.nulldate = null;

        // Removing the listeners stops the views from holding a reference to the activity through
        // the anonymous click handlers.
        actionbarLeftView.setOnClickListener(null);
        actionbarLeftView = null;
        linImgView.setOnClickListener(null);
        linImgView = null;
    }
}
