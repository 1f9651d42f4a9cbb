/*
 * Connects the views of a news details screen to fields of a NewsdetailsActivity and routes six
 * clickable views to its widgetClick method. The constructor finds each view by id in source and
 * casts it to the field's type. For each clickable view it also keeps a private reference and
 * attaches a debouncing click listener; unbind reverses both. Lookups run in order, so the first
 * missing or mistyped view stops binding with an exception and later fields stay unset.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;

public class NewsdetailsActivity_ViewBinding<T extends NewsdetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.discussCommitBtn because unbind nulls the target field first but must
   * still remove the listener from this view. The other five view_ fields follow the same pattern.
   */
  private View view_discuss_commit_tv;

  private View view_iv_left_back;

  private View view_iv_left_close;

  private View view_iv_right_refresh;

  private View view_share_iv;

  private View view_iv_right_share;

  public NewsdetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view. It is found untyped first so the same object can be cast
    // into the field, stored in a view_ field and given a listener.
    View view;
    target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.titleBar_layout, "field 'titleBarLayout'", RelativeLayout.class);
    target.titleBarLine = finder.findRequiredView(source, R.id.titlebar_line, "field 'titleBarLine'");
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progressbar_negativeTravel, "field 'mProgressBar'", NumberProgressBar.class);
    target.mWebView = finder.findRequiredViewAsType(source, R.id.wv_details, "field 'mWebView'", WebView.class);
    target.bottomSv = finder.findRequiredViewAsType(source, R.id.bottom_sv, "field 'bottomSv'", ScrollView.class);
    target.discussInputEt = finder.findRequiredViewAsType(source, R.id.discuss_input_et, "field 'discussInputEt'", EditText.class);
    // The description names both the field and widgetClick, so a failed lookup reports both uses
    // of the view.
    view = finder.findRequiredView(source, R.id.discuss_commit_tv, "field 'discussCommitBtn' and method 'widgetClick'");
    target.discussCommitBtn = finder.castView(view, R.id.discuss_commit_tv, "field 'discussCommitBtn'", TextView.class);
    view_discuss_commit_tv = view;
    // Every click, from whichever of the six views, goes to target.widgetClick with the clicked
    // view. That method must tell the views apart, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_back, "field 'backWebIV' and method 'widgetClick'");
    target.backWebIV = finder.castView(view, R.id.iv_left_back, "field 'backWebIV'", ImageView.class);
    view_iv_left_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_close, "field 'closeIV' and method 'widgetClick'");
    target.closeIV = finder.castView(view, R.id.iv_left_close, "field 'closeIV'", ImageView.class);
    view_iv_left_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_refresh, "field 'refreshWebIV' and method 'widgetClick'");
    target.refreshWebIV = finder.castView(view, R.id.iv_right_refresh, "field 'refreshWebIV'", ImageView.class);
    view_iv_right_refresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The view with id R.id.view is bound as a plain View with no cast, so any view type is
    // accepted.
    target.mBarBarBg = finder.findRequiredView(source, R.id.view, "field 'mBarBarBg'");
    target.titleTV = finder.findRequiredViewAsType(source, R.id.activity_title_name, "field 'titleTV'", TextView.class);
    view = finder.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'widgetClick'");
    target.shareIv = finder.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    view_share_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mVideoContainer = finder.findRequiredViewAsType(source, R.id.video_content, "field 'mVideoContainer'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.iv_right_share, "field 'iv_right_share' and method 'widgetClick'");
    target.iv_right_share = finder.castView(view, R.id.iv_right_share, "field 'iv_right_share'", ImageView.class);
    view_iv_right_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // This is the last lookup. If any lookup throws, the fields and listeners set before it stay
    // in place, but the binding object is never returned, so no unbind can undo them.
    target.msgNumBtn = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'msgNumBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throwing here on a second unbind keeps the code below from dereferencing view_ fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarLayout = null;
    target.titleBarLine = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.bottomSv = null;
    target.discussInputEt = null;
    target.discussCommitBtn = null;
    target.backWebIV = null;
    target.closeIV = null;
    target.refreshWebIV = null;
    target.mBarBarBg = null;
    target.titleTV = null;
    target.shareIv = null;
    target.mVideoContainer = null;
    target.iv_right_share = null;
    target.msgNumBtn = null;

    // Removing each listener drops the anonymous listener, which holds target, so the view no
    // longer references the activity through it.
    view_discuss_commit_tv.setOnClickListener(null);
    view_discuss_commit_tv = null;
    view_iv_left_back.setOnClickListener(null);
    view_iv_left_back = null;
    view_iv_left_close.setOnClickListener(null);
    view_iv_left_close = null;
    view_iv_right_refresh.setOnClickListener(null);
    view_iv_right_refresh = null;
    view_share_iv.setOnClickListener(null);
    view_share_iv = null;
    view_iv_right_share.setOnClickListener(null);
    view_iv_right_share = null;

    // Cleared last; from here on, unbind throws.
    this.target = null;
  }
}
