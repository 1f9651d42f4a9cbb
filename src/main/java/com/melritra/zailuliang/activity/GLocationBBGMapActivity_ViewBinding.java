/*
 * Finds three views by id in source and assigns them to the activity's fields. On unbind it clears
 * those fields and its own reference to the target. The findRequired calls fail when an id is
 * missing or has the wrong type.
 */
package com.melritra.zailuliang.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;

public class GLocationBBGMapActivity_ViewBinding<T extends GLocationBBGMapActivity> implements Unbinder {
  protected T target;

  public GLocationBBGMapActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    target.mWebView = finder.findRequiredViewAsType(source, R.id.wv_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'mProgressBar'", NumberProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarBarBg = null;
    target.mWebView = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
