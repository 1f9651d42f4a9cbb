/*
 * Finds the title bar, web view, progress and container views of a WebViewActivity and assigns
 * them to its fields. Four of them, the back, close, refresh and share icons, also get click
 * listeners. findRequiredView and findRequiredViewAsType fail when a view is missing from the
 * layout. unbind clears every field, removes the four listeners and drops the target, so a second
 * call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept in fields so unbind can detach their listeners.
   */
  private View backClickView;

  private View closeClickView;

  private View refreshClickView;

  private View shareClickView;

  /**
   * Each clickable view is looked up once and then cast, so the same view instance is both stored
   * on the activity and given the listener.
   */
  public WebViewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleBarLineView = finder.findRequiredView(source, R.id.topnav_line, "field 'mTitleBarLineView'");
    target.titleTV = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'titleTV'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_back, "field 'backWebIV' and method 'widgetClick'");
    target.backWebIV = finder.castView(view, R.id.iv_left_back, "field 'backWebIV'", ImageView.class);
    backClickView = view;
    // All four icons call the same widgetClick method and pass the clicked view. widgetClick
    // therefore has to tell back, close, refresh and share apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled.
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_close, "field 'closeIV' and method 'widgetClick'");
    target.closeIV = finder.castView(view, R.id.iv_left_close, "field 'closeIV'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_refresh, "field 'refreshWebIV' and method 'widgetClick'");
    target.refreshWebIV = finder.castView(view, R.id.iv_right_refresh, "field 'refreshWebIV'", ImageView.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_share, "field 'shareIV' and method 'widgetClick'");
    target.shareIV = finder.castView(view, R.id.iv_right_share, "field 'shareIV'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // These views are only assigned to fields and get no listeners from this binding.
    target.mWebView = finder.findRequiredViewAsType(source, R.id.wv_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'mProgressBar'", NumberProgressBar.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'loadDataView'", LoadDataView.class);
    target.mVideoContainer = finder.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
    target.msgNumBtn = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'msgNumBtn'", Button.class);
    target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
  }

  /**
   * Fields are cleared first and listeners are detached next, then the target is set to null. The
   * null target is what makes a repeated unbind throw.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBarLineView = null;
    target.titleTV = null;
    target.backWebIV = null;
    target.closeIV = null;
    target.refreshWebIV = null;
    target.shareIV = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.loadDataView = null;
    target.mVideoContainer = null;
    target.msgNumBtn = null;
    target.titleBarLayout = null;

    // Detaching each listener releases its reference to the activity, held through the captured
    // target.
    backClickView.setOnClickListener(null);
    backClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;

    this.target = null;
  }
}
