/*
 * Finds the apply button, WebView and progress bar by id in source, stores them in the activity's
 * fields, and sends button clicks to the activity's onClick. unbind reverses this and can be
 * called only once.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;

public class ShareCarDriverApplyMainActivity_ViewBinding<T extends ShareCarDriverApplyMainActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the apply button so unbind can detach its click listener even after target.mApplyBtn is
   * nulled.
   */
  private View view2131756404;

  public ShareCarDriverApplyMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string is used in
    // that error message.
    view = finder.findRequiredView(source, R.id.sharecar_driver_main_applybtn, "field 'mApplyBtn' and method 'onClick'");
    target.mApplyBtn = finder.castView(view, R.id.sharecar_driver_main_applybtn, "field 'mApplyBtn'", Button.class);
    view2131756404 = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebView = finder.findRequiredViewAsType(source, R.id.driver_webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'mProgressBar'", NumberProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A nulled target marks bindings as already released, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mApplyBtn = null;
    target.mWebView = null;
    target.mProgressBar = null;

    view2131756404.setOnClickListener(null);
    view2131756404 = null;

    this.target = null;
  }
}
