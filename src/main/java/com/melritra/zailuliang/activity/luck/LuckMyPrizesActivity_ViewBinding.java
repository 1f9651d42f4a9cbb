/*
 * Binds the refresh layout and back-to-top button of a LuckMyPrizesActivity and routes the
 * button's clicks to meanUpToTop. Unbind clears the fields and the click listener.
 */
package com.melritra.zailuliang.activity.luck;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class LuckMyPrizesActivity_ViewBinding<T extends LuckMyPrizesActivity> implements Unbinder {
  protected T target;

  /**
   * The raw button view is kept so unbind can remove its click listener.
   */
  private View recruitMeanUpView;

  public LuckMyPrizesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPostedJobAutoLayout = finder.findRequiredViewAsType(source, R.id.recruit_posted_job_autolayout, "field 'mPostedJobAutoLayout'", AutoRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.recruit_mean_up, "field 'recruitMeanUp' and method 'meanUpToTop'");
    target.recruitMeanUp = finder.castView(view, R.id.recruit_mean_up, "field 'recruitMeanUp'", ImageView.class);
    recruitMeanUpView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to meanUpToTop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meanUpToTop();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPostedJobAutoLayout = null;
    target.recruitMeanUp = null;

    // Removing the listener stops later clicks from calling into the unbound activity.
    recruitMeanUpView.setOnClickListener(null);
    recruitMeanUpView = null;

    this.target = null;
  }
}
