/*
 * Binds the two TextView fields of a ShowAdapter.ShowViewHolder, pro_mc and pro_nr, by looking up
 * each by id under the source view. unbind clears them again.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class ShowAdapter$ShowViewHolder_ViewBinding implements Unbinder {
    private ShowAdapter.ShowViewHolder target;

    @UiThread
    public ShowAdapter$ShowViewHolder_ViewBinding(ShowAdapter.ShowViewHolder target, View source) {
        this.target = target;

        // These are required lookups: a missing view, or one that is not a TextView, makes binding
        // fail here.
        target.pro_mc = Utils.findRequiredViewAsType(source, R.id.pro_mc, "field 'pro_mc'", TextView.class);
        target.pro_nr = Utils.findRequiredViewAsType(source, R.id.pro_nr, "field 'pro_nr'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws IllegalStateException instead of
        // clearing the fields again.
        ShowAdapter.ShowViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pro_mc = null;
        target.pro_nr = null;
    }
}
