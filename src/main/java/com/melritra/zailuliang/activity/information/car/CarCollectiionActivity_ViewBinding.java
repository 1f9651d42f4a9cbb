/*
 * Finds the refresh list, the back-to-top image and the release button in the source and stores
 * them on the activity, attaching debounced click listeners that call meanUpToTop() and
 * onReleaseClick(). The clicked views are also kept in fields of their own so that unbind() can
 * detach their listeners and drop every reference.
 */
package com.melritra.zailuliang.activity.information.car;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class CarCollectiionActivity_ViewBinding<T extends CarCollectiionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so that unbind can still reach the view after the target
   * field is nulled.
   */
  private View meanUpClickView;

  private View releasePostClickView;

  public CarCollectiionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUp' and method 'meanUpToTop'");
    target.meanUp = finder.castView(view, R.id.mean_up, "field 'meanUp'", ImageView.class);
    meanUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.meanUpToTop();
      }
    });
    view = finder.findRequiredView(source, R.id.release_post_iv, "field 'releasePostIv' and method 'onReleaseClick'");
    target.releasePostIv = view;
    releasePostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReleaseClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.meanUp = null;
    target.releasePostIv = null;

    // Removing the listeners drops the views' references to the handlers, which capture the
    // activity.
    meanUpClickView.setOnClickListener(null);
    meanUpClickView = null;
    releasePostClickView.setOnClickListener(null);
    releasePostClickView = null;

    this.target = null;
  }
}
