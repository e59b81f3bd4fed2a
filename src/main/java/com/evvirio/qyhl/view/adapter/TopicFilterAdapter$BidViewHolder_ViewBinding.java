/*
 * Binds the bid_jjfd field of a TopicFilterAdapter.BidViewHolder to the TextView with id
 * bid_topic, and clears it on unbind. The field name and the id differ, so the id is what must
 * match the item layout.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class TopicFilterAdapter$BidViewHolder_ViewBinding implements Unbinder {
    private TopicFilterAdapter.BidViewHolder target;

    @UiThread
    public TopicFilterAdapter$BidViewHolder_ViewBinding(TopicFilterAdapter.BidViewHolder target, View source) {
        this.target = target;

        target.bid_jjfd = Utils.findRequiredViewAsType(source, R.id.bid_topic, "field 'bid_jjfd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws IllegalStateException.
        TopicFilterAdapter.BidViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bid_jjfd = null;
    }
}
