/*
 * Binds the seven view fields of a QuickFoucsAdapter.FocusViewHolder to the views in its item
 * layout, and later clears them. The constructor looks up each field by resource id under the
 * given source view. unbind nulls the fields again and may run only once per binding object.
 */
package com.evvirio.qyhl.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class QuickFoucsAdapter$FocusViewHolder_ViewBinding implements Unbinder {
    private QuickFoucsAdapter.FocusViewHolder target;

    /**
     * Each lookup uses findRequiredViewAsType. If an id is missing, or its view is not of the
     * stated class, binding fails here, and the quoted field description appears in the error.
     */
    @UiThread
    public QuickFoucsAdapter$FocusViewHolder_ViewBinding(QuickFoucsAdapter.FocusViewHolder target, View source) {
        this.target = target;

        target.foc_jjfd = Utils.findRequiredViewAsType(source, R.id.foc_jjfd, "field 'foc_jjfd'", Button.class);
        target.foc_qsj = Utils.findRequiredViewAsType(source, R.id.foc_qsj, "field 'foc_qsj'", TextView.class);
        target.foc_dqj = Utils.findRequiredViewAsType(source, R.id.foc_dqj, "field 'foc_dqj'", TextView.class);
        target.foc_title = Utils.findRequiredViewAsType(source, R.id.foc_title, "field 'foc_title'", TextView.class);
        target.foc_sysj = Utils.findRequiredViewAsType(source, R.id.foc_sysj, "field 'foc_sysj'", TextView.class);
        target.foc_img = Utils.findRequiredViewAsType(source, R.id.foc_img, "field 'foc_img'", ImageView.class);
        target.foc_diss = Utils.findRequiredViewAsType(source, R.id.foc_diss, "field 'foc_diss'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared. A
        // second unbind call therefore hits the null check and throws instead of repeating
        // silently.
        QuickFoucsAdapter.FocusViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.foc_jjfd = null;
        target.foc_qsj = null;
        target.foc_dqj = null;
        target.foc_title = null;
        target.foc_sysj = null;
        target.foc_img = null;
        target.foc_diss = null;
    }
}
