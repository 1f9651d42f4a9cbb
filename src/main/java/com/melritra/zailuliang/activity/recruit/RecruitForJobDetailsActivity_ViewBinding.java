/*
 * Binds RecruitForJobDetailsActivity's job-detail views by id: text fields, expandable description
 * layouts, the recommendation list, the label flow layout, the web view and the video container.
 * It also connects five clickable views to the activity's handler methods. Each listener is a
 * DebouncingOnClickListener, so taps in quick succession call the handler once. The clickable
 * views are also held in fields of this binding so unbind can detach their listeners after nulling
 * the activity's fields, and unbind may run only once.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.ExpandTextLayout;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.MyRecyclerView;

public class RecruitForJobDetailsActivity_ViewBinding<T extends RecruitForJobDetailsActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity. It is nulled as the last step of unbind.
   */
  protected T target;

  /**
   * The copy view is also an activity field, but unbind nulls that field first, so this reference
   * is what lets its listener be removed.
   */
  private View copyClickView;

  private View applyClickView;

  private View collectClickView;

  /**
   * The call and message views have no field on the activity, so these two references are the only
   * way unbind can reach them.
   */
  private View callPhoneClickView;

  private View msmClickView;

  public RecruitForJobDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: each is found once as a plain View, then cast for its field
    // where it has one, and given its listener.
    View view;
    target.mJobTitleTv = finder.findRequiredViewAsType(source, R.id.recruit_jobtitle_tv, "field 'mJobTitleTv'", TextView.class);
    target.mJobTimeTv = finder.findRequiredViewAsType(source, R.id.recruit_job_time_tv, "field 'mJobTimeTv'", TextView.class);
    target.mJobPriceTv = finder.findRequiredViewAsType(source, R.id.recruit_job_price_tv, "field 'mJobPriceTv'", TextView.class);
    target.workingYearTv = finder.findRequiredViewAsType(source, R.id.working_year_tv, "field 'workingYearTv'", TextView.class);
    target.educationalTv = finder.findRequiredViewAsType(source, R.id.educational_tv, "field 'educationalTv'", TextView.class);
    target.recruitNumTv = finder.findRequiredViewAsType(source, R.id.recruit_num_tv, "field 'recruitNumTv'", TextView.class);
    target.browseNumTv = finder.findRequiredViewAsType(source, R.id.browse_num_tv, "field 'browseNumTv'", TextView.class);
    target.recruitJobCompanyNameTv = finder.findRequiredViewAsType(source, R.id.recruit_job_company_name_tv, "field 'recruitJobCompanyNameTv'", TextView.class);
    target.forJobContactsTv = finder.findRequiredViewAsType(source, R.id.forjob_contacts_tv, "field 'forJobContactsTv'", TextView.class);
    target.forJobPhoneTv = finder.findRequiredViewAsType(source, R.id.forjob_phone_tv, "field 'forJobPhoneTv'", TextView.class);
    target.forJobAddressTv = finder.findRequiredViewAsType(source, R.id.forjob_address_tv, "field 'forJobAddressTv'", TextView.class);
    // The description names both the field and the method, so a missing-view error points at both.
    view = finder.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onCopyClick'");
    // castView checks that the found view is a TextView and fails with the field's description
    // otherwise.
    target.copyTv = finder.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
    copyClickView = view;
    // target is final so the anonymous listener can capture it. Each debounced tap calls
    // onCopyClick on the activity bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
    target.recruitJobTypeTv = finder.findRequiredViewAsType(source, R.id.recruit_job_type_tv, "field 'recruitJobTypeTv'", TextView.class);
    target.recruitJobDesTv = finder.findRequiredViewAsType(source, R.id.recruit_job_des_tv, "field 'recruitJobDesTv'", TextView.class);
    target.recruitDetailsJobDesLayout = finder.findRequiredViewAsType(source, R.id.recruit_details_job_des_layout, "field 'recruitDetailsJobDesLayout'", ExpandTextLayout.class);
    target.recruitCompanyTv = finder.findRequiredViewAsType(source, R.id.recruit_company_tv, "field 'recruitCompanyTv'", TextView.class);
    target.recruitCompanyNumTv = finder.findRequiredViewAsType(source, R.id.recruit_company_num_tv, "field 'recruitCompanyNumTv'", TextView.class);
    target.recruitCompanyDesTv = finder.findRequiredViewAsType(source, R.id.recruit_company_des_tv, "field 'recruitCompanyDesTv'", TextView.class);
    target.recruitDetailsCompanyDesLayout = finder.findRequiredViewAsType(source, R.id.recruit_details_company_des_layout, "field 'recruitDetailsCompanyDesLayout'", ExpandTextLayout.class);
    target.mRecommendRecyLv = finder.findRequiredViewAsType(source, R.id.recommend_rlv, "field 'mRecommendRecyLv'", MyRecyclerView.class);
    target.jobLabelFlowLayout = finder.findRequiredViewAsType(source, R.id.recruit_job_label_flowlayout, "field 'jobLabelFlowLayout'", FlowLayout.class);
    target.recruitHotJobLayout = finder.findRequiredViewAsType(source, R.id.recruit_hot_job_layout, "field 'recruitHotJobLayout'", LinearLayout.class);
    // Same pattern as the copy view: the apply button becomes the activity's TextView field and
    // routes taps to applyClick.
    view = finder.findRequiredView(source, R.id.recruit_forjob_details_apply, "field 'forJobDetailsApplyTv' and method 'applyClick'");
    target.forJobDetailsApplyTv = finder.castView(view, R.id.recruit_forjob_details_apply, "field 'forJobDetailsApplyTv'", TextView.class);
    applyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyClick();
      }
    });
    // The collect button follows the same pattern, routing taps to collectClick.
    view = finder.findRequiredView(source, R.id.recruit_forjob_details_collect, "field 'forJobDetailsCollectTv' and method 'collectClick'");
    target.forJobDetailsCollectTv = finder.castView(view, R.id.recruit_forjob_details_collect, "field 'forJobDetailsCollectTv'", TextView.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    target.recruitCertificationSuccedLayout = finder.findRequiredViewAsType(source, R.id.recruit_certification_succed_layout, "field 'recruitCertificationSuccedLayout'", LinearLayout.class);
    target.recruitDetailsWebview = finder.findRequiredViewAsType(source, R.id.recruit_details_webview, "field 'recruitDetailsWebview'", WebView.class);
    target.mVideoContainer = finder.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
    // This view is only a tap target: no activity field receives it, so callPhoneClickView holds
    // the only reference to it.
    view = finder.findRequiredView(source, R.id.recruit_forjob_details_callphone, "method 'callPhoneClick'");
    callPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhoneClick();
      }
    });
    // Like the call view, the message view is bound only for its msmClick listener.
    view = finder.findRequiredView(source, R.id.recruit_forjob_details_msm, "method 'msmClick'");
    msmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.msmClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mJobTitleTv = null;
    target.mJobTimeTv = null;
    target.mJobPriceTv = null;
    target.workingYearTv = null;
    target.educationalTv = null;
    target.recruitNumTv = null;
    target.browseNumTv = null;
    target.recruitJobCompanyNameTv = null;
    target.forJobContactsTv = null;
    target.forJobPhoneTv = null;
    target.forJobAddressTv = null;
    target.copyTv = null;
    target.recruitJobTypeTv = null;
    target.recruitJobDesTv = null;
    target.recruitDetailsJobDesLayout = null;
    target.recruitCompanyTv = null;
    target.recruitCompanyNumTv = null;
    target.recruitCompanyDesTv = null;
    target.recruitDetailsCompanyDesLayout = null;
    target.mRecommendRecyLv = null;
    target.jobLabelFlowLayout = null;
    target.recruitHotJobLayout = null;
    target.forJobDetailsApplyTv = null;
    target.forJobDetailsCollectTv = null;
    target.recruitCertificationSuccedLayout = null;
    target.recruitDetailsWebview = null;
    target.mVideoContainer = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the activity after unbind.
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    applyClickView.setOnClickListener(null);
    applyClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    callPhoneClickView.setOnClickListener(null);
    callPhoneClickView = null;
    msmClickView.setOnClickListener(null);
    msmClickView = null;

    // Clearing target last makes any further unbind call throw.
    this.target = null;
  }
}
