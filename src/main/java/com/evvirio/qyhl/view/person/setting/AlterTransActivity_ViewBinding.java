/*
 * Binds AlterTransActivity's action bar, link text, four input fields and two buttons to their
 * layout views, and routes clicks on the link and both buttons to the activity's onClick. Views
 * are looked up in the window's decor view unless a root is passed in. The three clickable views
 * are kept in fields so unbind can clear their listeners along with every bound field. A second
 * unbind throws.
 */
package com.evvirio.qyhl.view.person.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;

public class AlterTransActivity_ViewBinding implements Unbinder {
  private AlterTransActivity target;

  /**
   * Code button, kept so unbind can remove its listener.
   */
  private View view2131624190;

  /**
   * Submit button, kept for the same reason.
   */
  private View view2131624191;

  /**
   * Link text, kept for the same reason.
   */
  private View view2131624192;

  @UiThread
  public AlterTransActivity_ViewBinding(AlterTransActivity target) {
    // Uses the whole window as the root, so the activity's layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterTransActivity_ViewBinding(final AlterTransActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has a different type, so a missing
    // view fails at bind time rather than on first use.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    view = Utils.findRequiredView(source, R.id.losttran, "field 'losttran' and method 'onClick'");
    target.losttran = Utils.castView(view, R.id.losttran, "field 'losttran'", TextView.class);
    view2131624192 = view;
    // The link's clicks go to the same onClick as the buttons, which tells them apart by view id;
    // the debouncing listener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input fields get no listeners; the activity reads their text only when submit is
    // clicked.
    target.et_olddeal = Utils.findRequiredViewAsType(source, R.id.et_olddeal, "field 'et_olddeal'", EditText.class);
    target.et_deal = Utils.findRequiredViewAsType(source, R.id.et_deal, "field 'et_deal'", EditText.class);
    target.et_deal2 = Utils.findRequiredViewAsType(source, R.id.et_deal2, "field 'et_deal2'", EditText.class);
    target.et_dealcode = Utils.findRequiredViewAsType(source, R.id.et_dealcode, "field 'et_dealcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_transcode, "field 'btn_transcode' and method 'onClick'");
    target.btn_transcode = Utils.castView(view, R.id.btn_transcode, "field 'btn_transcode'", Button.class);
    view2131624190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transsubmit, "field 'btn_transsubmit' and method 'onClick'");
    target.btn_transsubmit = Utils.castView(view, R.id.btn_transsubmit, "field 'btn_transsubmit'", Button.class);
    view2131624191 = view;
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
    AlterTransActivity target = this.target;
    // Clearing target first makes a second call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.losttran = null;
    target.et_olddeal = null;
    target.et_deal = null;
    target.et_deal2 = null;
    target.et_dealcode = null;
    target.btn_transcode = null;
    target.btn_transsubmit = null;

    // Each stored view has its listener removed before its reference is dropped, so no click can
    // reach the activity after unbinding.
    view2131624192.setOnClickListener(null);
    view2131624192 = null;
    view2131624190.setOnClickListener(null);
    view2131624190 = null;
    view2131624191.setOnClickListener(null);
    view2131624191 = null;
  }
}
