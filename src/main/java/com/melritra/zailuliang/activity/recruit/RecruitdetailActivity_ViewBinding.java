/*
 * Connects RecruitdetailActivity's annotated fields to views found in a source through a Finder.
 * The constructor assigns each field and, for the five clickable views, keeps a reference and
 * installs a listener that forwards clicks to the activity's onClick. unbind reverses this once:
 * it clears the target's fields, removes those listeners and then refuses a second call.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;

public class RecruitdetailActivity_ViewBinding<T extends RecruitdetailActivity> implements Unbinder {
  protected T target;

  /**
   * References to the five clickable views are kept here, apart from the target's fields, so
   * unbind can still remove their listeners after those fields are nulled.
   */
  private View backWebIVView;

  private View closeIVView;

  private View refreshWebIVView;

  private View shareIVView;

  private View phoneBtnView;

  public RecruitdetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of these ids fails the bind; the string
    // names the field for the error message.
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
    target.titleBarLine = finder.findRequiredView(source, R.id.topnav_line, "field 'titleBarLine'");
    target.titleTV = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'titleTV'", TextView.class);
    // Clickable views are found once, cast into the field, and then reused to attach the listener,
    // so field and listener share one view.
    view = finder.findRequiredView(source, R.id.iv_left_back, "field 'backWebIV' and method 'onClick'");
    target.backWebIV = finder.castView(view, R.id.iv_left_back, "field 'backWebIV'", ImageView.class);
    backWebIVView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the view to
    // target.onClick, where the view id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_close, "field 'closeIV' and method 'onClick'");
    target.closeIV = finder.castView(view, R.id.iv_left_close, "field 'closeIV'", ImageView.class);
    closeIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_refresh, "field 'refreshWebIV' and method 'onClick'");
    target.refreshWebIV = finder.castView(view, R.id.iv_right_refresh, "field 'refreshWebIV'", ImageView.class);
    refreshWebIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_share, "field 'shareIV' and method 'onClick'");
    target.shareIV = finder.castView(view, R.id.iv_right_share, "field 'shareIV'", ImageView.class);
    shareIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOperatorLay = finder.findRequiredViewAsType(source, R.id.news_operator_lay, "field 'mOperatorLay'", LinearLayout.class);
    target.phoneTv = finder.findRequiredViewAsType(source, R.id.news_detail_phone_tv, "field 'phoneTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.news_detail_phone_btn, "field 'phoneBtn' and method 'onClick'");
    target.phoneBtn = finder.castView(view, R.id.news_detail_phone_btn, "field 'phoneBtn'", TextView.class);
    phoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.mWebView = finder.findRequiredViewAsType(source, R.id.news_webView, "field 'mWebView'", WebView.class);
    target.msgNumBtn = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'msgNumBtn'", Button.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'mProgressBar'", NumberProgressBar.class);
    target.mVideoContainer = finder.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity release its views; any later use of them in the
    // activity sees null.
    target.mBarBarBg = null;
    target.titleBarLayout = null;
    target.titleBarLine = null;
    target.titleTV = null;
    target.backWebIV = null;
    target.closeIV = null;
    target.refreshWebIV = null;
    target.shareIV = null;
    target.mOperatorLay = null;
    target.phoneTv = null;
    target.phoneBtn = null;
    target.container = null;
    target.mWebView = null;
    target.msgNumBtn = null;
    target.mProgressBar = null;
    target.mVideoContainer = null;

    // Listeners are removed through the kept view references, since the target's fields were
    // cleared just above.
    backWebIVView.setOnClickListener(null);
    backWebIVView = null;
    closeIVView.setOnClickListener(null);
    closeIVView = null;
    refreshWebIVView.setOnClickListener(null);
    refreshWebIVView = null;
    shareIVView.setOnClickListener(null);
    shareIVView = null;
    phoneBtnView.setOnClickListener(null);
    phoneBtnView = null;

    // Clearing target last marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
