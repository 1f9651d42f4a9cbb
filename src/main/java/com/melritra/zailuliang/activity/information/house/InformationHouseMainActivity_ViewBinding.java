/*
 * Routes clicks on release_post_iv to the activity's onReleaseClick and removes that listener
 * again on unbind.
 */
package com.melritra.zailuliang.activity.information.house;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class InformationHouseMainActivity_ViewBinding<T extends InformationHouseMainActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view only so unbind() can detach its listener.
   */
  private View view2131301283;

  public InformationHouseMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.release_post_iv, "method 'onReleaseClick'");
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
    // The target is nulled at the end of this method, so calling unbind twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131301283.setOnClickListener(null);
    view2131301283 = null;

    this.target = null;
  }
}
