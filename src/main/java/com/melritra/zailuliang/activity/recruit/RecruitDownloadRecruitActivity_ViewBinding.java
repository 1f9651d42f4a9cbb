/*
 * Looks up the activity's four views by id, assigns them to its package-private fields, and
 * attaches click handlers that call meanUpToTop and invateToPost. The constructor does all the
 * binding at once. unbind clears the fields and both listeners, and a second call throws
 * IllegalStateException because target is already null.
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

public class RecruitDownloadRecruitActivity_ViewBinding<T extends RecruitDownloadRecruitActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131301045;

  private View view2131301075;

  public RecruitDownloadRecruitActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The required lookups fail when the id is absent from the layout, and the quoted text names
    // the field in that error.
    target.dowanloadAutoLayout = finder.findRequiredViewAsType(source, R.id.recruit_dowanload_autolayout, "field 'dowanloadAutoLayout'", AutoRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.recruit_mean_up_iv, "field 'recruitMeanUpIv' and method 'meanUpToTop'");
    target.recruitMeanUpIv = finder.castView(view, R.id.recruit_mean_up_iv, "field 'recruitMeanUpIv'", ImageView.class);
    view2131301045 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap runs meanUpToTop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meanUpToTop();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_post_invate_tv, "field 'recruitInvateTv' and method 'invateToPost'");
    target.recruitInvateTv = finder.castView(view, R.id.recruit_post_invate_tv, "field 'recruitInvateTv'", TextView.class);
    view2131301075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invateToPost();
      }
    });
    target.selectedNumTv = finder.findRequiredViewAsType(source, R.id.recruit_post_selectednum_tv, "field 'selectedNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dowanloadAutoLayout = null;
    target.recruitMeanUpIv = null;
    target.recruitInvateTv = null;
    target.selectedNumTv = null;

    view2131301045.setOnClickListener(null);
    view2131301045 = null;
    view2131301075.setOnClickListener(null);
    view2131301075 = null;

    this.target = null;
  }
}
