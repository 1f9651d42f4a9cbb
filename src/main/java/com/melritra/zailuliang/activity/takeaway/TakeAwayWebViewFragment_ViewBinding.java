/*
 * Finds each view of the fragment's layout by id, assigns it to the matching fragment field and
 * wires three click targets to onViewClicked. Each findRequired call carries a description string
 * that ButterKnife uses when a view is missing or has the wrong type. unbind reverses all of it:
 * it nulls the fields, clears the listeners and drops the target, and a second call throws.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;

public class TakeAwayWebViewFragment_ViewBinding<T extends TakeAwayWebViewFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can still clear their listeners after the
   * fragment's fields have been nulled.
   */
  private View leftIvView;

  private View rlRightView;

  private View rlayoutSearchView;

  public TakeAwayWebViewFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.webViewProgressbar = finder.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'webViewProgressbar'", NumberProgressBar.class);
    target.takeawayWebView = finder.findRequiredViewAsType(source, R.id.takeaway_webView, "field 'takeawayWebView'", WebView.class);
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    target.mRlTitleBarBg = finder.findRequiredView(source, R.id.rl_title_bar_bg, "field 'mRlTitleBarBg'");
    View view;
    // The same view fills both the mLeftIv field and the click target, so it is found once and
    // then cast.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onViewClicked'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
    leftIvView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not call finish()
    // or open a popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRightMoreIv = finder.findRequiredViewAsType(source, R.id.right_more_iv, "field 'mRightMoreIv'", ImageView.class);
    target.mRightMsgNum = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'mRightMsgNum'", Button.class);
    view = finder.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = finder.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchIv = finder.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);
    // Clicks on the search layout also reach onViewClicked, though no case in its switch matches
    // this id.
    view = finder.findRequiredView(source, R.id.rlayout_search, "field 'rlayoutSearch' and method 'onViewClicked'");
    target.rlayoutSearch = finder.castView(view, R.id.rlayout_search, "field 'rlayoutSearch'", RelativeLayout.class);
    rlayoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTitleBar = finder.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.loaddataview, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind; the fragment calls it once, from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewProgressbar = null;
    target.takeawayWebView = null;
    target.mBarBarBg = null;
    target.mRlTitleBarBg = null;
    target.mLeftIv = null;
    target.mRightMoreIv = null;
    target.mRightMsgNum = null;
    target.mRlRight = null;
    target.searchIv = null;
    target.rlayoutSearch = null;
    target.mRlTitleBar = null;
    target.mTitleTv = null;
    target.mLoadDataView = null;

    // Listeners are cleared through the saved views because the target fields were nulled just
    // above.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    rlayoutSearchView.setOnClickListener(null);
    rlayoutSearchView = null;

    this.target = null;
  }
}
