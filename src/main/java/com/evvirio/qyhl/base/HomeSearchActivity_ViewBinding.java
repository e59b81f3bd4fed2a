/*
 * Connects HomeSearchActivity's annotated fields and its click handler to views found under a root
 * view, and later releases them. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.evvirio.qyhl.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
    private HomeSearchActivity target;

    /**
     * This keeps the search_btn view so unbind can remove its click listener.
     */
    private View view2131624268;

    @UiThread
    public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing. The message names both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'onClick'");
        target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", TextView.class);
        view2131624268 = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
        target.v_statusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'v_statusbar'");
        target.tab_search = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'tab_search'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchActivity target = this.target;
        // unbind may run only once. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_btn = null;
        target.search_edit = null;
        target.v_statusbar = null;
        target.tab_search = null;

        view2131624268.setOnClickListener(null);
        view2131624268 = null;
    }
}
