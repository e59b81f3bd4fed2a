/*
 * Connects InputBoxOne's four annotated views to the views found under a root, and routes clicks
 * on the dismiss area and bid button to InputBoxOne.onClick. The two clicked views are kept here
 * so unbind can remove their listeners after the fragment's fields are cleared. unbind may run
 * only once per binding.
 */
package com.evvirio.qyhl.view.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class InputBoxOne_ViewBinding implements Unbinder {
    private InputBoxOne target;

    private View layDissView;
    private View bidBtnView;

    @UiThread
    public InputBoxOne_ViewBinding(final InputBoxOne target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lay_diss, "field 'lay_diss' and method 'onClick'");
        target.lay_diss = Utils.castView(view, R.id.lay_diss, "field 'lay_diss'", LinearLayout.class);
        layDissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // bid_yuan and bid_price are only looked up and cast, with no listener attached, so they
        // need no saved reference for unbind.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        InputBoxOne target = this.target;
        // Clearing target first makes a repeat unbind throw rather than touch views that were
        // already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lay_diss = null;
        target.bid_yuan = null;
        target.bid_price = null;
        target.bid_btn = null;

        // Detaching the listeners also ends the references to the fragment captured by the
        // anonymous listener classes.
        layDissView.setOnClickListener(null);
        layDissView = null;
        bidBtnView.setOnClickListener(null);
        bidBtnView = null;
    }
}
