/*
 * Connects InformationMainFragment's list, floating layout, loading view and title bar views to
 * their IDs, and sets four click bindings. The left icon, the right area and the search row all
 * call onViewClicked with the clicked view, so the fragment tells them apart by that view. The
 * release icon calls onReleaseClick and has no field. unbind nulls the thirteen fields, detaches
 * the four listeners and clears the target, and throws if called again.
 */
package com.melritra.zailuliang.activity.information;

import android.view.View;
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
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class InformationMainFragment_ViewBinding<T extends InformationMainFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these views holds a listener that unbind must remove.
   */
  private View leftIvClickView;

  private View rlRightClickView;

  private View rlayoutSearchClickView;

  /**
   * release_post_iv has no field on the fragment, so this is the only reference to it.
   */
  private View releasePostClickView;

  public InformationMainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.informationLayout = finder.findRequiredViewAsType(source, R.id.information_layout, "field 'informationLayout'", AutoRefreshLayout.class);

    target.suspensionLayout = finder.findRequiredViewAsType(source, R.id.suspension_layout, "field 'suspensionLayout'", FrameLayout.class);

    target.informationTypeLoadView = finder.findRequiredViewAsType(source, R.id.information_type_loadview, "field 'informationTypeLoadView'", LoadDataView.class);

    // Plain View fields use findRequiredView without a cast since no narrower type is needed.
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");

    target.mRlTitleBarBg = finder.findRequiredView(source, R.id.rl_title_bar_bg, "field 'mRlTitleBarBg'");

    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onViewClicked'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
    leftIvClickView = view;
    // p0 is the tapped view, passed through so onViewClicked can branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Bound as fields only; neither gets a listener.
    target.mRightMoreIv = finder.findRequiredViewAsType(source, R.id.right_more_iv, "field 'mRightMoreIv'", ImageView.class);

    target.mRightMsgNum = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'mRightMsgNum'", Button.class);

    view = finder.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = finder.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    rlRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.searchIv = finder.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);

    view = finder.findRequiredView(source, R.id.rlayout_search, "field 'rlayoutSearch' and method 'onViewClicked'");
    target.rlayoutSearch = finder.castView(view, R.id.rlayout_search, "field 'rlayoutSearch'", RelativeLayout.class);
    rlayoutSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.mRlTitleBar = finder.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);

    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);

    // Method-only binding: the view is found and wired but not stored on the fragment.
    view = finder.findRequiredView(source, R.id.release_post_iv, "method 'onReleaseClick'");
    releasePostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReleaseClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.informationLayout = null;
    target.suspensionLayout = null;
    target.informationTypeLoadView = null;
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

    leftIvClickView.setOnClickListener(null);
    leftIvClickView = null;

    rlRightClickView.setOnClickListener(null);
    rlRightClickView = null;

    rlayoutSearchClickView.setOnClickListener(null);
    rlayoutSearchClickView = null;

    // Detaches the release icon's callback into the fragment before the reference is dropped.
    releasePostClickView.setOnClickListener(null);
    releasePostClickView = null;

    this.target = null;
  }
}
