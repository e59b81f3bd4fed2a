/*
 * Connects InputBoxReverse's seven annotated views to views found under a root view. Clicks on the
 * dismiss area, the minus and plus buttons and the bid button go to InputBoxReverse.onClick, which
 * switches on the view id. The four clickable views are also held here, because unbind clears the
 * fragment's fields before it removes their listeners. Build it on the UI thread after inflation,
 * and unbind it once.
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

public class InputBoxReverse_ViewBinding implements Unbinder {
    private InputBoxReverse target;

    private View layDissView;
    private View btnMinsView;
    private View btnMaxsView;
    private View bidBtnView;

    @UiThread
    public InputBoxReverse_ViewBinding(final InputBoxReverse target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source, and the description string
        // names the field and method in that error. castView then throws if the view is not a
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.lay_diss, "field 'lay_diss' and method 'onClick'");
        target.lay_diss = Utils.castView(view, R.id.lay_diss, "field 'lay_diss'", LinearLayout.class);
        layDissView = view;
        // The debouncing wrapper lets a second click through only after the main thread has run
        // the reset it posts, so one fast double tap calls onClick once.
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
        // The RecyclerView is bound without a listener; the fragment sets its adapter and layout
        // manager afterwards.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.itemview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputBoxReverse target = this.target;
        // A cleared target marks this binding as spent, so a second unbind throws.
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

        // Each stored view drops its listener and the reference here is cleared, so the binding no
        // longer holds the view tree.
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
