/*
 * Binds SecondaryTodayDetailsActivity to its views: it fills mAutorefreshLayout and meanUpIv from
 * source and forwards debounced clicks on the back-to-top icon to onViewClicked. unbind nulls both
 * fields, detaches that listener and clears target, so it can run only once.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SecondaryTodayDetailsActivity_ViewBinding<T extends SecondaryTodayDetailsActivity> implements Unbinder {
  protected T target;

  private View meanUpIvView;

  public SecondaryTodayDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'onViewClicked'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    // Kept so unbind can remove the listener after meanUpIv has been nulled.
    meanUpIvView = view;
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
    // A repeated call throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mAutorefreshLayout = null;
    target.meanUpIv = null;

    meanUpIvView.setOnClickListener(null);
    meanUpIvView = null;

    this.target = null;
  }
}
