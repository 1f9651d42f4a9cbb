/*
 * Binds the income screen's views and clicks: the constructor finds the required refresh layout
 * and mean_up image, stores them on the target, and forwards debounced clicks on the image to
 * onViewClicked. unbind clears those fields and the listener, and may run only once.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SecondaryIncomeActivity_ViewBinding<T extends SecondaryIncomeActivity> implements Unbinder {
  protected T target;

  private View mMeanUpView;

  public SecondaryIncomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'onViewClicked'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    mMeanUpView = view;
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
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutorefreshLayout = null;
    target.meanUpIv = null;

    mMeanUpView.setOnClickListener(null);
    mMeanUpView = null;
  }
}
