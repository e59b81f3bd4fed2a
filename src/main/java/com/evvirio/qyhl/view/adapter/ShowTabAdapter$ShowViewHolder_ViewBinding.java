/*
 * Binds the single bid_tab TextView of a ShowTabAdapter.ShowViewHolder by id under the source
 * view, and clears it on unbind.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class ShowTabAdapter$ShowViewHolder_ViewBinding implements Unbinder {
    private ShowTabAdapter.ShowViewHolder target;

    @UiThread
    public ShowTabAdapter$ShowViewHolder_ViewBinding(ShowTabAdapter.ShowViewHolder target, View source) {
        this.target = target;

        target.bid_tab = Utils.findRequiredViewAsType(source, R.id.bid_tab, "field 'bid_tab'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling it first makes a second unbind throw
        // IllegalStateException instead of repeating.
        ShowTabAdapter.ShowViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bid_tab = null;
    }
}
