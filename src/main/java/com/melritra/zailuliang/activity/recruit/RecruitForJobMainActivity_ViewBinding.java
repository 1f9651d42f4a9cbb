/*
 * Attaches the views of a recruitment screen to fields of RecruitForJobMainActivity and sends six
 * different clicks to its one onClick method. The constructor looks up each required view through
 * the Finder and stores it on the target. It also keeps every clickable view in a private field so
 * that unbind can later detach its listener. unbind nulls the target's view fields, clears the six
 * listeners and drops the target. It may run only once, because a second call finds target null
 * and throws.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;

public class RecruitForJobMainActivity_ViewBinding<T extends RecruitForJobMainActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six numbered fields holds one view that got a click listener. They are kept only
   * so unbind can remove those listeners.
   */
  private View view2131301094;

  private View view2131301114;

  private View view2131300876;

  private View view2131300793;

  private View view2131300830;

  private View view2131300919;

  /**
   * The source must contain every id looked up below, because ButterKnife's required lookups throw
   * instead of returning null when an id is missing.
   */
  public RecruitForJobMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for each clickable view, so the same reference can be stored on the
    // target and in its private field.
    View view;
    target.mRecruitHeadIv = finder.findRequiredViewAsType(source, R.id.recruit_head_iv, "field 'mRecruitHeadIv'", CircleImageView.class);
    target.mRecruitNameTv = finder.findRequiredViewAsType(source, R.id.recruit_name_tv, "field 'mRecruitNameTv'", TextView.class);
    target.mRecruitInfoTv = finder.findRequiredViewAsType(source, R.id.recruit_info_tv, "field 'mRecruitInfoTv'", TextView.class);
    target.mRecruitDesTv = finder.findRequiredViewAsType(source, R.id.recruit_des_tv, "field 'mRecruitDesTv'", TextView.class);
    target.mRefreshJob = finder.findRequiredViewAsType(source, R.id.recruit_refresh_job_label_tv, "field 'mRefreshJob'", TextView.class);
    // The refresh row goes onto the target as a plain View, with no cast, and is also kept for
    // unbinding.
    view = finder.findRequiredView(source, R.id.recruit_refresh_job, "field 'mRefreshJobLy' and method 'onClick'");
    target.mRefreshJobLy = view;
    view2131301094 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled.
    // Each listener passes the clicked view, which lets the single onClick tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_search_btn, "field 'mSearchBtn' and method 'onClick'");
    // The same view is cast to TextView for the field, while the untyped reference is the one that
    // gets the listener.
    target.mSearchBtn = finder.castView(view, R.id.recruit_search_btn, "field 'mSearchBtn'", TextView.class);
    view2131301114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNojlinfoView = finder.findRequiredView(source, R.id.recruit_forjob_nojlinfo, "field 'mNojlinfoView'");
    target.mJlinfoView = finder.findRequiredView(source, R.id.recruit_forjob_jlinfo, "field 'mJlinfoView'");
    target.autoTogleView = finder.findRequiredViewAsType(source, R.id.recruit_setting_auto_togle, "field 'autoTogleView'", SwitchView.class);
    target.autoView = finder.findRequiredView(source, R.id.recruit_setting_auto_ly, "field 'autoView'");
    // The last four views are only click targets and get no field on the activity.
    view = finder.findRequiredView(source, R.id.recruit_edit_job, "method 'onClick'");
    view2131300876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_applyinfo_btn, "method 'onClick'");
    view2131300793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_collect_btn, "method 'onClick'");
    view2131300830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_forjob_nojlinfo_create, "method 'onClick'");
    view2131300919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecruitHeadIv = null;
    target.mRecruitNameTv = null;
    target.mRecruitInfoTv = null;
    target.mRecruitDesTv = null;
    target.mRefreshJob = null;
    target.mRefreshJobLy = null;
    target.mSearchBtn = null;
    target.mNojlinfoView = null;
    target.mJlinfoView = null;
    target.autoTogleView = null;
    target.autoView = null;

    // Each anonymous listener captures target, so clearing the listeners breaks the path from
    // these views back to the activity.
    view2131301094.setOnClickListener(null);
    view2131301094 = null;
    view2131301114.setOnClickListener(null);
    view2131301114 = null;
    view2131300876.setOnClickListener(null);
    view2131300876 = null;
    view2131300793.setOnClickListener(null);
    view2131300793 = null;
    view2131300830.setOnClickListener(null);
    view2131300830 = null;
    view2131300919.setOnClickListener(null);
    view2131300919 = null;

    this.target = null;
  }
}
