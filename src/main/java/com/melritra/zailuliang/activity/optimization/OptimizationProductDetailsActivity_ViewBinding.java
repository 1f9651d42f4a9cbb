/*
 * Looks up the activity's title bar views and load view by resource id and wires the back icon's
 * click to onViewClicked. The click goes through DebouncingOnClickListener, which drops a click
 * arriving too soon after the previous one. unbind nulls the fields and removes that listener. A
 * missing id or wrong view type fails at bind time.
 */
package com.melritra.zailuliang.activity.optimization;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class OptimizationProductDetailsActivity_ViewBinding<T extends OptimizationProductDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener, which otherwise still references the target
   * activity.
   */
  private View ivLeftView;

  public OptimizationProductDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mPublicTitleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'mPublicTitleBarLayout'", RelativeLayout.class);
    target.mLoadview = finder.findRequiredViewAsType(source, R.id.loadview, "field 'mLoadview'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarBarBg = null;
    target.mIvLeft = null;
    target.mPublicTitleBarLayout = null;
    target.mLoadview = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
