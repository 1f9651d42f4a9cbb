/*
 * Connects CouponDetailsReceiveActivity to its layout. The constructor looks up the progress bar
 * and web view by id into the activity's fields and sets a click listener on the back image that
 * calls onViewClicked. unbind undoes all of this by clearing the fields, the listener and its own
 * target.
 */
package com.melritra.zailuliang.activity.coupon;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;

public class CouponDetailsReceiveActivity_ViewBinding<T extends CouponDetailsReceiveActivity> implements Unbinder {
  protected T target;

  private View backIv;

  public CouponDetailsReceiveActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.webViewProgressbar = finder.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'webViewProgressbar'", NumberProgressBar.class);
    target.takeawayWebView = finder.findRequiredViewAsType(source, R.id.takeaway_webView, "field 'takeawayWebView'", WebView.class);
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIv = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewProgressbar = null;
    target.takeawayWebView = null;

    backIv.setOnClickListener(null);
    backIv = null;

    this.target = null;
  }
}
