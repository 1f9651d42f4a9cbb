/*
 * Fills the three view fields of TakeAwayWebViewActivity from its layout when constructed, and
 * clears them again in unbind. The constructor must run after the layout is set, because each
 * lookup is required and fails if the id is missing or has another type. unbind can run only once
 * per binding, because it drops its own reference to the activity.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;

public class TakeAwayWebViewActivity_ViewBinding<T extends TakeAwayWebViewActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  public TakeAwayWebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup gives the field name, which appears in the error when the view is missing or of
    // the wrong type.
    target.webViewProgressbar = finder.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'webViewProgressbar'", NumberProgressBar.class);
    target.takeawayWebView = finder.findRequiredViewAsType(source, R.id.takeaway_webView, "field 'takeawayWebView'", WebView.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds no target and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewProgressbar = null;
    target.takeawayWebView = null;
    target.loadDataView = null;

    // Dropping the reference lets the activity be garbage-collected even if this binding object is
    // still held somewhere.
    this.target = null;
  }
}
