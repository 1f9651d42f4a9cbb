/*
 * Binds CarSpecificMainActivity's list layout, back-to-top button, release button and loading
 * view, and routes taps on the two buttons through debounced listeners to onClick and
 * onReleaseClick. The two button views are also kept privately, so unbind can remove their
 * listeners after nulling the activity's fields. A second unbind finds no target and throws.
 */
package com.melritra.zailuliang.activity.information.car;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class CarSpecificMainActivity_ViewBinding<T extends CarSpecificMainActivity> implements Unbinder {
  protected T target;

  private View meanUpIvView;

  private View releasePostIvView;

  public CarSpecificMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup here is required: a missing id fails with the quoted field description.
    target.mAutoreRreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoreRreshLayout'", AutoRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'onClick'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    meanUpIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.release_post_iv, "field 'releasePostIv' and method 'onReleaseClick'");
    target.releasePostIv = view;
    releasePostIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReleaseClick();
      }
    });
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoreRreshLayout = null;
    target.meanUpIv = null;
    target.releasePostIv = null;
    target.loadDataView = null;

    // Listeners are detached through the saved references because the activity's fields are
    // already null.
    meanUpIvView.setOnClickListener(null);
    meanUpIvView = null;
    releasePostIvView.setOnClickListener(null);
    releasePostIvView = null;

    // Clearing target last marks the binding as spent for the null check at the start of unbind.
    this.target = null;
  }
}
