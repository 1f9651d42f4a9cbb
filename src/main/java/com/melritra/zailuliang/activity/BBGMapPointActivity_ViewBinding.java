/*
 * Assigns BBGMapPointActivity's WebView and progress bar fields from views found by id in source,
 * and clears them again on unbind. The lookups happen in the constructor, so the fields are ready
 * once bind returns. Unbind works only once: the nulled target makes a second call throw
 * IllegalStateException.
 */
package com.melritra.zailuliang.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;

public class BBGMapPointActivity_ViewBinding<T extends BBGMapPointActivity> implements Unbinder {
  protected T target;

  public BBGMapPointActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebView = finder.findRequiredViewAsType(source, R.id.wv_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'mProgressBar'", NumberProgressBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
