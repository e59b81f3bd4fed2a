/*
 * Binds a MyInfoActivity to its layout. The constructor finds the action bar, the avatar image,
 * three clickable rows and eight text views by id, and writes them into the activity's fields.
 * Clicks on all three rows go to the activity's single onClick, which tells them apart by view id.
 * The rows are also kept here, so unbind can remove their listeners after the activity's fields
 * are cleared. Every lookup is required, so a layout missing any of these ids fails at bind time.
 */
package com.evvirio.qyhl.view.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.CircleImageView;
import com.evvirio.qyhl.widget.NormalActionBar;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  private View linAvatarView;

  private View linMoblieView;

  private View linEmailView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    // MyInfoActivity calls ButterKnife.bind only after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.demobar, "field 'actionBar'", NormalActionBar.class);
    target.info_img = Utils.findRequiredViewAsType(source, R.id.info_img, "field 'info_img'", CircleImageView.class);
    View view = Utils.findRequiredView(source, R.id.lin_avatar, "field 'lin_avatar' and method 'onClick'");
    target.lin_avatar = Utils.castView(view, R.id.lin_avatar, "field 'lin_avatar'", RelativeLayout.class);
    linAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for each row. Each row's own field here keeps the
    // reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.lin_moblie, "field 'lin_moblie' and method 'onClick'");
    target.lin_moblie = Utils.castView(view, R.id.lin_moblie, "field 'lin_moblie'", RelativeLayout.class);
    linMoblieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_email, "field 'lin_email' and method 'onClick'");
    target.lin_email = Utils.castView(view, R.id.lin_email, "field 'lin_email'", RelativeLayout.class);
    linEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", TextView.class);
    target.tv_useridmc = Utils.findRequiredViewAsType(source, R.id.tv_useridmc, "field 'tv_useridmc'", TextView.class);
    target.tv_userid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tv_userid'", TextView.class);
    target.info_smrz = Utils.findRequiredViewAsType(source, R.id.info_smrz, "field 'info_smrz'", TextView.class);
    target.tv_realnamemc = Utils.findRequiredViewAsType(source, R.id.tv_realnamemc, "field 'tv_realnamemc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // Calling unbind twice throws, so the owner must call it at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.info_img = null;
    target.lin_avatar = null;
    target.lin_moblie = null;
    target.lin_email = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_email = null;
    target.tv_realname = null;
    target.tv_useridmc = null;
    target.tv_userid = null;
    target.info_smrz = null;
    target.tv_realnamemc = null;

    // Listeners are removed through the saved row references, because the activity's row fields
    // were already set to null above.
    linAvatarView.setOnClickListener(null);
    linAvatarView = null;
    linMoblieView.setOnClickListener(null);
    linMoblieView = null;
    linEmailView.setOnClickListener(null);
    linEmailView = null;
  }
}
