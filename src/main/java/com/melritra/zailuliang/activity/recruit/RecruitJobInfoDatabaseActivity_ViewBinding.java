/*
 * Connects RecruitJobInfoDatabaseActivity to its layout. The constructor looks up each view by
 * resource id and stores it in the activity's field. For six of the views it also attaches a
 * debounced click listener that calls the matching activity method. Those six views are kept in
 * private fields so unbind can detach their listeners. unbind nulls the activity's view fields,
 * removes the listeners and drops the target; a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RecruitJobInfoDatabaseActivity_ViewBinding<T extends RecruitJobInfoDatabaseActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * This field and the five View fields below it hold the clickable views, so unbind can remove
   * their listeners; views without a click handler are not kept here.
   */
  private View view760;

  private View view333;

  private View view394;

  private View view780;

  private View view374;

  private View view310;

  public RecruitJobInfoDatabaseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and casts it in one step; if the id is missing or
    // the type differs, ButterKnife throws, and the quoted description names the field in the
    // message.
    target.jobDatabaseAutolayout = finder.findRequiredViewAsType(source, R.id.recruit_job_database_autolayout, "field 'jobDatabaseAutolayout'", AutoRefreshLayout.class);
    // Clickable views are fetched as a plain View and cast separately, because the uncast
    // reference is also stored for unbind and receives the listener.
    view = finder.findRequiredView(source, R.id.recruit_job_area_tv, "field 'recruitJobAreaTv' and method 'jobAreaClick'");
    target.recruitJobAreaTv = finder.castView(view, R.id.recruit_job_area_tv, "field 'recruitJobAreaTv'", TextView.class);
    view760 = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after an accepted one;
    // the other five listeners below work the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the listener keeps the
        // activity reachable from the view until unbind removes it.
        target.jobAreaClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_job_position_tv, "field 'recruitJobPositionTv' and method 'jobPositionClick'");
    target.recruitJobPositionTv = finder.castView(view, R.id.recruit_job_position_tv, "field 'recruitJobPositionTv'", TextView.class);
    view333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobPositionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_job_age_tv, "field 'recruitJobAgeTv' and method 'jobAgeClick'");
    target.recruitJobAgeTv = finder.castView(view, R.id.recruit_job_age_tv, "field 'recruitJobAgeTv'", TextView.class);
    view394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobAgeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_job_sex_tv, "field 'recruitJobSexTv' and method 'jobSexClick'");
    target.recruitJobSexTv = finder.castView(view, R.id.recruit_job_sex_tv, "field 'recruitJobSexTv'", TextView.class);
    view780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobSexClick();
      }
    });
    // Assigned without a cast, since findRequiredView returns a plain View.
    target.typeViewLine = finder.findRequiredView(source, R.id.type_view_line, "field 'typeViewLine'");
    target.recruitJobDatabaseLayout = finder.findRequiredViewAsType(source, R.id.recruit_job_database_layout, "field 'recruitJobDatabaseLayout'", LinearLayout.class);
    target.recruitJobDatabaseLoadView = finder.findRequiredViewAsType(source, R.id.recruit_job_database_loadview, "field 'recruitJobDatabaseLoadView'", LoadDataView.class);
    view = finder.findRequiredView(source, R.id.recruit_post_down_tv, "field 'recruitDownTv' and method 'downResumes'");
    target.recruitDownTv = finder.castView(view, R.id.recruit_post_down_tv, "field 'recruitDownTv'", TextView.class);
    view374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downResumes();
      }
    });
    target.selectedNumTv = finder.findRequiredViewAsType(source, R.id.recruit_post_selectednum_tv, "field 'selectedNumTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.recruit_mean_up_iv, "field 'recruitMeanUpIv' and method 'meanUpToTop'");
    target.recruitMeanUpIv = finder.castView(view, R.id.recruit_mean_up_iv, "field 'recruitMeanUpIv'", ImageView.class);
    view310 = view;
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
    // Guards against a second unbind: this.target is nulled at the end, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jobDatabaseAutolayout = null;
    target.recruitJobAreaTv = null;
    target.recruitJobPositionTv = null;
    target.recruitJobAgeTv = null;
    target.recruitJobSexTv = null;
    target.typeViewLine = null;
    target.recruitJobDatabaseLayout = null;
    target.recruitJobDatabaseLoadView = null;
    target.recruitDownTv = null;
    target.selectedNumTv = null;
    target.recruitMeanUpIv = null;

    // Removing each listener breaks the reference from the view to the captured activity, and the
    // field is then dropped.
    view760.setOnClickListener(null);
    view760 = null;
    view333.setOnClickListener(null);
    view333 = null;
    view394.setOnClickListener(null);
    view394 = null;
    view780.setOnClickListener(null);
    view780 = null;
    view374.setOnClickListener(null);
    view374 = null;
    view310.setOnClickListener(null);
    view310 = null;

    this.target = null;
  }
}
