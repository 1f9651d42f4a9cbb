/*
 * Binds the record list layout and the back-to-top image onto the activity, and routes taps on
 * that image to meanUpToTop through a debouncing listener. unbind nulls both fields, detaches the
 * listener through the saved view and clears target, so it works only once.
 */
package com.melritra.zailuliang.activity.luck;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class LuckCjRecordAccersActivity_ViewBinding<T extends LuckCjRecordAccersActivity> implements Unbinder {
  protected T target;

  private View recruitMeanUpClickView;

  public LuckCjRecordAccersActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mPostedJobAutoLayout = finder.findRequiredViewAsType(source, R.id.recruit_posted_job_autolayout, "field 'mPostedJobAutoLayout'", AutoRefreshLayout.class);
    // Taps on this view call meanUpToTop with no argument. The view is kept in
    // recruitMeanUpClickView so unbind can clear its listener after the field is nulled.
    view = finder.findRequiredView(source, R.id.recruit_mean_up, "field 'recruitMeanUp' and method 'meanUpToTop'");
    target.recruitMeanUp = finder.castView(view, R.id.recruit_mean_up, "field 'recruitMeanUp'", ImageView.class);
    recruitMeanUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meanUpToTop();
      }
    });
  }

  /**
   * Calling this a second time throws IllegalStateException, because target is null after the
   * first call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPostedJobAutoLayout = null;
    target.recruitMeanUp = null;

    recruitMeanUpClickView.setOnClickListener(null);
    recruitMeanUpClickView = null;

    this.target = null;
  }
}
