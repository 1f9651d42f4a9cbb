/*
 * Looks up the activity's three required views from the given source, stores them in its fields,
 * and routes clicks on mean_up and release_post_iv to meanUpToTop and onReleaseClick. unbind later
 * undoes all of this and may run only once.
 */
package com.melritra.zailuliang.activity.information.secondhand;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SecondCollectionActivity_ViewBinding<T extends SecondCollectionActivity> implements Unbinder {
  protected T target;

  private View view2131299497;

  private View view2131301283;

  public SecondCollectionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUp' and method 'meanUpToTop'");
    target.meanUp = finder.castView(view, R.id.mean_up, "field 'meanUp'", ImageView.class);
    view2131299497 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap does not run
    // meanUpToTop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meanUpToTop();
      }
    });
    view = finder.findRequiredView(source, R.id.release_post_iv, "field 'releasePostIv' and method 'onReleaseClick'");
    target.releasePostIv = view;
    view2131301283 = view;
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
    // A second unbind finds target already null and throws, so callers such as onDestroy must call
    // it at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.meanUp = null;
    target.releasePostIv = null;

    // Clearing the listeners removes their references to target, so the activity can be collected
    // even if a view outlives it.
    view2131299497.setOnClickListener(null);
    view2131299497 = null;
    view2131301283.setOnClickListener(null);
    view2131301283 = null;

    this.target = null;
  }
}
