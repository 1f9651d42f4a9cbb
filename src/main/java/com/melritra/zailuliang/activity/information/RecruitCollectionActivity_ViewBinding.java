/*
 * Connects RecruitCollectionActivity's refreshable list, back-to-top button and release button to
 * its fields. The back-to-top button gets a debouncing listener that calls meanUpToTop. That
 * button is kept in its own field so unbind can remove the listener. unbind then clears the three
 * fields and the target, and a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.information;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RecruitCollectionActivity_ViewBinding<T extends RecruitCollectionActivity> implements Unbinder {
  protected T target;

  private View view2131299497;

  public RecruitCollectionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    // findRequiredView throws if mean_up is missing from the layout, naming both the field and the
    // method in the error.
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUp' and method 'meanUpToTop'");
    target.meanUp = finder.castView(view, R.id.mean_up, "field 'meanUp'", ImageView.class);
    view2131299497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meanUpToTop();
      }
    });
    // The release button is only looked up here, and no click listener is attached to it.
    target.releasePostIv = finder.findRequiredView(source, R.id.release_post_iv, "field 'releasePostIv'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.meanUp = null;
    target.releasePostIv = null;

    view2131299497.setOnClickListener(null);
    view2131299497 = null;

    this.target = null;
  }
}
