/*
 * Connects a bidding input panel's views to an InputBoxNormal instance. The constructor looks up
 * each view by resource id under the given root, casts it, and stores it in the target's fields.
 * It routes clicks on the dismiss area, the minus and plus buttons and the bid button to the
 * target's single onClick. The clicked views are also kept in this object, so unbind can detach
 * their listeners after the target's fields are cleared. The constructor runs on the UI thread
 * once the layout exists, and unbind may be called only once.
 */
package com.evvirio.qyhl.view.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class InputBoxNormal_ViewBinding implements Unbinder {
    private InputBoxNormal target;

    private View layDissView;
    private View btnMinsView;
    private View btnMaxsView;
    private View bidBtnView;

    /**
     * Each lookup throws an exception naming the field if the id is absent under source or the
     * view has another type. A layout missing any of these seven views therefore fails here rather
     * than at first use.
     */
    @UiThread
    public InputBoxNormal_ViewBinding(final InputBoxNormal target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lay_diss, "field 'lay_diss' and method 'onClick'");
        target.lay_diss = Utils.castView(view, R.id.lay_diss, "field 'lay_diss'", LinearLayout.class);
        layDissView = view;
        // The debouncing listener drops a second click that lands before the main thread resets
        // its shared flag, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mins, "field 'btn_mins' and method 'onClick'");
        target.btn_mins = Utils.castView(view, R.id.btn_mins, "field 'btn_mins'", ImageButton.class);
        btnMinsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_maxs, "field 'btn_maxs' and method 'onClick'");
        target.btn_maxs = Utils.castView(view, R.id.btn_maxs, "field 'btn_maxs'", ImageButton.class);
        btnMaxsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bid_yuan = Utils.findRequiredViewAsType(source, R.id.bid_yuan, "field 'bid_yuan'", TextView.class);
        target.bid_price = Utils.findRequiredViewAsType(source, R.id.bid_price, "field 'bid_price'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bid_btn, "field 'bid_btn' and method 'onClick'");
        target.bid_btn = Utils.castView(view, R.id.bid_btn, "field 'bid_btn'", Button.class);
        bidBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.itemview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputBoxNormal target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lay_diss = null;
        target.btn_mins = null;
        target.btn_maxs = null;
        target.bid_yuan = null;
        target.bid_price = null;
        target.bid_btn = null;
        target.recyclerView = null;

        // Listeners are removed through the stored view references because the target's fields
        // were nulled above. This also ends the anonymous listeners' hold on the target.
        layDissView.setOnClickListener(null);
        layDissView = null;
        btnMinsView.setOnClickListener(null);
        btnMinsView = null;
        btnMaxsView.setOnClickListener(null);
        btnMaxsView = null;
        bidBtnView.setOnClickListener(null);
        bidBtnView = null;
    }
}
