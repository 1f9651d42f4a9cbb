/*
 * Connects the main ladder-group screen's title bar, list container, loading view and back-to-top
 * button to the activity's fields, and routes clicks on four of them to onViewClicked. The
 * constructor resolves each id in the source with findRequiredView, so a layout missing any of
 * them fails at bind time. The activity's setRootView triggers this through ButterKnife.bind after
 * setContentView. onDestroy calls unbind, which clears the fields and listeners and nulls target,
 * so unbinding can happen only once.
 */
package com.melritra.zailuliang.activity.laddergroup;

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

public class LadderGroupMainActivity_ViewBinding<T extends LadderGroupMainActivity> implements Unbinder {
  protected T target;

  /**
   * Click-wired views are kept in their own fields so unbind can detach their listeners apart from
   * clearing the target's fields.
   */
  private View leftIvView;

  private View rlRightView;

  private View ruleTvView;

  private View meanUpView;

  public LadderGroupMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // mBarBarBg and mRlTitleBarBg are bound as plain Views because the activity only colours and
    // resizes them.
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    target.mRlTitleBarBg = finder.findRequiredView(source, R.id.rl_title_bar_bg, "field 'mRlTitleBarBg'");
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onViewClicked'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
    leftIvView = view;
    // Each clickable view shares one handler, onViewClicked, which switches on the clicked view's
    // id; the debounce ignores rapid repeated taps, so a double tap on the back arrow reaches
    // onViewClicked once.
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
    target.mRlTitleBar = finder.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.rule_tv, "field 'mRuleTv' and method 'onViewClicked'");
    target.mRuleTv = finder.castView(view, R.id.rule_tv, "field 'mRuleTv'", TextView.class);
    ruleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    // The back-to-top button is bound both as a field and as a click target; the activity also
    // toggles its visibility from the summed scroll distance.
    view = finder.findRequiredView(source, R.id.mean_up, "field 'mMeanUp' and method 'onViewClicked'");
    target.mMeanUp = finder.castView(view, R.id.mean_up, "field 'mMeanUp'", ImageView.class);
    meanUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of dereferencing the already-nulled listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarBarBg = null;
    target.mRlTitleBarBg = null;
    target.mLeftIv = null;
    target.mRightMoreIv = null;
    target.mRightMsgNum = null;
    target.mRlRight = null;
    target.mRlTitleBar = null;
    target.mTitleTv = null;
    target.mRuleTv = null;
    target.mLoadDataView = null;
    target.mAutorefreshLayout = null;
    target.mMeanUp = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the target through the anonymous listeners.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    ruleTvView.setOnClickListener(null);
    ruleTvView = null;
    meanUpView.setOnClickListener(null);
    meanUpView = null;

    this.target = null;
  }
}
