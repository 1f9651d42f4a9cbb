/*
 * Finds the fragment's result list, back-to-top button, download button and selected-count label
 * in the given source. It then sets debounced click listeners that call meanUpToTop and
 * downResumes. unbind reverses this by clearing the fields and the listeners. After that, target
 * is null, so a second unbind throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RecruitJobSearchResultFragment_ViewBinding<T extends RecruitJobSearchResultFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131300917;

  private View view2131301072;

  public RecruitJobSearchResultFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recruitForJobAutoLayout = finder.findRequiredViewAsType(source, R.id.recruit_forjob_autolayout, "field 'recruitForJobAutoLayout'", AutoRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.recruit_forjob_mean_up, "field 'recruitForJobMeanUp' and method 'meanUpToTop'");
    target.recruitForJobMeanUp = finder.castView(view, R.id.recruit_forjob_mean_up, "field 'recruitForJobMeanUp'", ImageView.class);
    view2131300917 = view;
    // Debouncing stops a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meanUpToTop();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_post_down_tv, "field 'recruitDownTv' and method 'downResumes'");
    target.recruitDownTv = finder.castView(view, R.id.recruit_post_down_tv, "field 'recruitDownTv'", TextView.class);
    view2131301072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downResumes();
      }
    });
    target.selectedNumTv = finder.findRequiredViewAsType(source, R.id.recruit_post_selectednum_tv, "field 'selectedNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recruitForJobAutoLayout = null;
    target.recruitForJobMeanUp = null;
    target.recruitDownTv = null;
    target.selectedNumTv = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the fragment.
    view2131300917.setOnClickListener(null);
    view2131300917 = null;
    view2131301072.setOnClickListener(null);
    view2131301072 = null;

    this.target = null;
  }
}
