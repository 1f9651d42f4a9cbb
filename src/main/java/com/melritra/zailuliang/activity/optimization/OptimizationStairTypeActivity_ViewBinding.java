/*
 * Connects the activity's layout views to its fields and routes mean_up clicks to onViewClicked;
 * unbind undoes both.
 */
package com.melritra.zailuliang.activity.optimization;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class OptimizationStairTypeActivity_ViewBinding<T extends OptimizationStairTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view after the target fields
   * are cleared.
   */
  private View view2131299497;

  public OptimizationStairTypeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.pullto_refresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    View view;
    // The description strings name the field and method tied to this view, so a failed lookup
    // reports which binding needed it.
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'onViewClicked'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    view2131299497 = view;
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
    // A null target marks a finished unbind, so a second call fails at once instead of writing to
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.meanUpIv = null;

    view2131299497.setOnClickListener(null);
    view2131299497 = null;

    this.target = null;
  }
}
