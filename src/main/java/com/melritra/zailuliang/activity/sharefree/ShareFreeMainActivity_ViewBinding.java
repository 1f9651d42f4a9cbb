/*
 * Looks up each view field of ShareFreeMainActivity by id and assigns it. Clicks on four views
 * (back-to-top icon, back icon, more area and rule text) are routed to widgetClick. Those four
 * views are kept so unbind can remove their listeners; unbind then nulls every field and the
 * target.
 */
package com.melritra.zailuliang.activity.sharefree;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ShareFreeMainActivity_ViewBinding<T extends ShareFreeMainActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks this binding as already released.
   */
  protected T target;

  /**
   * This and the three fields below are held only so unbind can remove each view's click listener.
   */
  private View mMeanUpIvView;

  private View leftIvView;

  private View rlRightView;

  private View ruleTvView;

  public ShareFreeMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The findRequired lookups throw when an id is not in the layout, so the activity must set its
    // content view before binding, as setRootView does.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.freefride_main_pullto_refresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.sharecar_main_top, "field 'mMeanUpIv' and method 'widgetClick'");
    target.mMeanUpIv = finder.castView(view, R.id.sharecar_main_top, "field 'mMeanUpIv'", ImageView.class);
    mMeanUpIvView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // quick double tap calls widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    target.mRlTitleBarBg = finder.findRequiredView(source, R.id.rl_title_bar_bg, "field 'mRlTitleBarBg'");
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'widgetClick'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
    leftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mRightMoreIv = finder.findRequiredViewAsType(source, R.id.right_more_iv, "field 'mRightMoreIv'", ImageView.class);
    target.mRightMsgNum = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'mRightMsgNum'", Button.class);
    view = finder.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'widgetClick'");
    target.mRlRight = finder.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rule_tv, "field 'mRuleTv' and method 'widgetClick'");
    target.mRuleTv = finder.castView(view, R.id.rule_tv, "field 'mRuleTv'", TextView.class);
    ruleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.titleBarLineView = finder.findRequiredView(source, R.id.base_titlebar_line, "field 'titleBarLineView'");
    target.mRlTitleBar = finder.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.mMeanUpIv = null;
    target.mBarBarBg = null;
    target.mRlTitleBarBg = null;
    target.mLeftIv = null;
    target.mRightMoreIv = null;
    target.mRightMsgNum = null;
    target.mRlRight = null;
    target.mRuleTv = null;
    target.mTitleTv = null;
    target.titleBarLineView = null;
    target.mRlTitleBar = null;
    target.mLoadDataView = null;

    // Removing the listeners stops later taps from calling widgetClick on the released activity.
    mMeanUpIvView.setOnClickListener(null);
    mMeanUpIvView = null;
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    ruleTvView.setOnClickListener(null);
    ruleTvView = null;

    this.target = null;
  }
}
