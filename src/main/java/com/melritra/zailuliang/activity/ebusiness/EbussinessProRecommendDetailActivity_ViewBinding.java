/*
 * Looks up each bound view of the activity in the source through Finder, stores it in the
 * activity's field, and attaches a click listener on the "more" text that calls the activity's
 * more(). unbind reverses this: it nulls every field, removes the listener and drops the target,
 * so it may run only once.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;

public class EbussinessProRecommendDetailActivity_ViewBinding<T extends EbussinessProRecommendDetailActivity> implements Unbinder {
  protected T target;

  private View moreView;

  /**
   * The findRequired lookups throw when the id is absent or the view is of the wrong type; the
   * quoted field names only label that error.
   */
  public EbussinessProRecommendDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mWebView = finder.findRequiredViewAsType(source, R.id.ebussiness_prorecommend_detail_webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'mProgressBar'", NumberProgressBar.class);
    target.mGridView = finder.findRequiredViewAsType(source, R.id.ebussiness_prorecommend_detail_gridView, "field 'mGridView'", GridView.class);
    target.mVideoContainer = finder.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
    View view;
    // One lookup serves both the mMore field and the more() click handler. The view is kept in
    // moreView so unbind can remove the listener later.
    view = finder.findRequiredView(source, R.id.ebussiness_prorecommend_detail_more, "field 'mMore' and method 'more'");
    target.mMore = finder.castView(view, R.id.ebussiness_prorecommend_detail_more, "field 'mMore'", TextView.class);
    moreView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so more() is
    // not fired twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    target.mImg = finder.findRequiredViewAsType(source, R.id.ebussiness_prorecommend_detail_img, "field 'mImg'", ImageView.class);
    target.mMoreLl = finder.findRequiredViewAsType(source, R.id.ebussiness_prorecommend_detail_more_ll, "field 'mMoreLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mProgressBar = null;
    target.mGridView = null;
    target.mVideoContainer = null;
    target.mMore = null;
    target.mImg = null;
    target.mMoreLl = null;

    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
