/*
 * Wires the web screen's views into BaseWebActivity's fields by id and empties those fields again
 * on unbind. Each lookup throws an exception that names the field when the id is missing from the
 * layout or the view has another type.
 */
package com.evvirio.qyhl.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.widget.NormalActionBar;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
    this.target = target;

    target.normalActionBar = Utils.findRequiredViewAsType(source, R.id.normalbar, "field 'normalActionBar'", NormalActionBar.class);
    target.pro_webview = Utils.findRequiredViewAsType(source, R.id.pro_webview, "field 'pro_webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalActionBar = null;
    target.pro_webview = null;
  }
}
