/*
 * Connects the two views of a footprint group row, its time label and its nested list, to
 * FootBidListAdapter.MemberViewHolder, and clears them again in unbind. The constructor runs from
 * ButterKnife.bind inside the holder's constructor. unbind may run only once; a second call throws
 * because target is already null.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class FootBidListAdapter$MemberViewHolder_ViewBinding implements Unbinder {
    private FootBidListAdapter.MemberViewHolder target;

    @UiThread
    public FootBidListAdapter$MemberViewHolder_ViewBinding(FootBidListAdapter.MemberViewHolder target, View source) {
        this.target = target;

        // A missing foot_recycler or foot_time id, or a view of another class, throws here with
        // the quoted field name in the message.
        target.foot_recycler = Utils.findRequiredViewAsType(source, R.id.foot_recycler, "field 'foot_recycler'", RecyclerView.class);
        target.foot_time = Utils.findRequiredViewAsType(source, R.id.foot_time, "field 'foot_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FootBidListAdapter.MemberViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.foot_recycler = null;
        target.foot_time = null;
    }
}
