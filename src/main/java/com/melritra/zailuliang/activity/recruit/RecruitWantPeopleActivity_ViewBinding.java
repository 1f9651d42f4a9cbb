/*
 * Connects RecruitWantPeopleActivity to its layout. The constructor finds each needed view, stores
 * eleven of them in the activity's fields, and attaches debounced click listeners that call seven
 * of its click methods. Views that get listeners are also kept in private fields so that unbind
 * can detach each listener later. unbind reverses this: it nulls the activity's view fields,
 * removes and forgets each listener, then drops the target, so a second call throws
 * IllegalStateException.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RecruitWantPeopleActivity_ViewBinding<T extends RecruitWantPeopleActivity> implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These seven fields hold the views given click listeners, only so unbind can clear them.
   */
  private View view2131301109;

  private View view2131300933;

  private View view2131300874;

  private View view2131301032;

  private View view2131300820;

  private View view2131301078;

  private View view2131301080;

  public RecruitWantPeopleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The post button is both a field and a click target, so it is found once, cast to TextView,
    // and also kept for unbind; the description string names what the view serves.
    view = finder.findRequiredView(source, R.id.recruit_post_jobs_tv, "field 'recruitPostJobsBtnTv' and method 'postJobsClick'");
    target.recruitPostJobsBtnTv = finder.castView(view, R.id.recruit_post_jobs_tv, "field 'recruitPostJobsBtnTv'", TextView.class);
    view2131301080 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postJobsClick();
      }
    });
    // The header stays a plain View with no cast, since the activity only sets its background.
    target.recruitPostJobsHeaderLy = finder.findRequiredView(source, R.id.recruit_header_ly, "field 'recruitPostJobsHeaderLy'");
    target.recruitJobReleaseNumTv = finder.findRequiredViewAsType(source, R.id.recruit_post_job_releasecount, "field 'recruitJobReleaseNumTv'", TextView.class);
    target.recruitLeftReleaseNumTv = finder.findRequiredViewAsType(source, R.id.recruit_want_people_leftreleasenum_tv, "field 'recruitLeftReleaseNumTv'", TextView.class);
    target.recruitLeftDownNumTv = finder.findRequiredViewAsType(source, R.id.recruit_want_people_leftdownnum_tv, "field 'recruitLeftDownNumTv'", TextView.class);
    target.recruitLeftRefreshNumTv = finder.findRequiredViewAsType(source, R.id.recruit_want_people_leftrefreshnum_tv, "field 'recruitLeftRefreshNumTv'", TextView.class);
    target.recruitLeftTopNumTv = finder.findRequiredViewAsType(source, R.id.recruit_want_people_leftopnum_tv, "field 'recruitLeftTopNumTv'", TextView.class);
    target.recruitJobsTv = finder.findRequiredViewAsType(source, R.id.recruit_jobs_tv, "field 'recruitJobsTv'", TextView.class);
    target.recruitCertificationTv = finder.findRequiredViewAsType(source, R.id.recruit_certification_tv, "field 'recruitCertificationTv'", TextView.class);
    // This inner layout is the badge anchor; its click area is the separate _all layout found
    // below.
    target.recruitReumeReceivedLayout = finder.findRequiredViewAsType(source, R.id.recruit_reume_received_layout, "field 'recruitReumeReceivedLayout'", LinearLayout.class);
    target.recruitDownLayout = finder.findRequiredViewAsType(source, R.id.recruit_download_job_layout, "field 'recruitDownLayout'", LinearLayout.class);
    // Click-only views are not stored in the activity; only the private fields here keep them.
    view = finder.findRequiredView(source, R.id.recruit_jobs_layout, "method 'jobsClick'");
    view2131301032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_certification_layout, "method 'certificationClick'");
    view2131300820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.certificationClick();
      }
    });
    // Calls postJobClick, which is a different method from the button's postJobsClick.
    view = finder.findRequiredView(source, R.id.recruit_post_job_layout_all, "method 'postJobClick'");
    view2131301078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postJobClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_reume_received_layout_all, "method 'reumeReceivedClick'");
    view2131301109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reumeReceivedClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_information_layout, "method 'informationClick'");
    view2131300933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.informationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_download_job_layout_all, "method 'downloadJobClick'");
    view2131300874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadJobClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind after the bindings are cleared fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to its views.
    target.recruitPostJobsBtnTv = null;
    target.recruitPostJobsHeaderLy = null;
    target.recruitJobReleaseNumTv = null;
    target.recruitLeftReleaseNumTv = null;
    target.recruitLeftDownNumTv = null;
    target.recruitLeftRefreshNumTv = null;
    target.recruitLeftTopNumTv = null;
    target.recruitJobsTv = null;
    target.recruitCertificationTv = null;
    target.recruitReumeReceivedLayout = null;
    target.recruitDownLayout = null;

    // Each anonymous listener captures the target, so removing it ends that reference too.
    view2131301080.setOnClickListener(null);
    view2131301080 = null;
    view2131301032.setOnClickListener(null);
    view2131301032 = null;
    view2131300820.setOnClickListener(null);
    view2131300820 = null;
    view2131301078.setOnClickListener(null);
    view2131301078 = null;
    view2131301109.setOnClickListener(null);
    view2131301109 = null;
    view2131300933.setOnClickListener(null);
    view2131300933 = null;
    view2131300874.setOnClickListener(null);
    view2131300874 = null;

    // Cleared last, so the check above catches any later call.
    this.target = null;
  }
}
