/*
 * Connects BidEntrustDoubleActivity's four view fields to views in its layout and clears them
 * again later. Each lookup uses findRequiredViewAsType, which fails if the id is missing or the
 * view is of another type. unbind works once: it nulls its own target first, so a second call
 * throws IllegalStateException.
 */
package com.evvirio.qyhl.view.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class BidEntrustDoubleActivity_ViewBinding implements Unbinder {
    private BidEntrustDoubleActivity target;

    @UiThread
    public BidEntrustDoubleActivity_ViewBinding(BidEntrustDoubleActivity target) {
        // The window's decor view is the search root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BidEntrustDoubleActivity_ViewBinding(BidEntrustDoubleActivity target, View source) {
        // The activity is kept so unbind can null the same fields later.
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.nulldate = Utils.findRequiredViewAsType(source, R.id.nulldate, "field 'nulldate'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BidEntrustDoubleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.nulldate = null;
    }
}
