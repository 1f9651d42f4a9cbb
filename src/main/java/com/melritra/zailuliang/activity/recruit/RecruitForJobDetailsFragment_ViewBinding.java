/*
 * Binds the views of a job-details fragment layout to fields of the target fragment and routes
 * five clickable views to its handler methods. The constructor looks up each view by resource id
 * in the given source through the Finder, casts it where a typed field is needed, and keeps each
 * clicked view in a private field so unbind can detach its listener later. unbind reverses all of
 * this: it clears every bound field on the target, removes the five click listeners and drops the
 * target reference. Construction must come first, and unbind may run only once per instance.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;

/**
 * The generic bound lets this binding serve the fragment or any subclass of it.
 */
public class RecruitForJobDetailsFragment_ViewBinding<T extends RecruitForJobDetailsFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Keeps the apply view found in the constructor so unbind can clear its click listener; the next
   * four fields do the same for the call, collect, msm and company-info views.
   */
  private View view7f090ad2;

  private View view7f090acf;

  private View view7f090ad1;

  private View view7f090ad4;

  private View view7f090ad5;

  /**
   * Every lookup uses the required form, so a view missing from the layout makes binding fail at
   * once with an exception naming the field or method in the given description, instead of leaving
   * a null field behind.
   */
  public RecruitForJobDetailsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mJobTitleTv = finder.findRequiredViewAsType(source, R.id.recruit_jobtitle_tv, "field 'mJobTitleTv'", TextView.class);
    target.mJobTimeDescTv = finder.findRequiredViewAsType(source, R.id.recruit_job_time_desc_tv, "field 'mJobTimeDescTv'", TextView.class);
    target.mJobPriceTv = finder.findRequiredViewAsType(source, R.id.recruit_job_price_tv, "field 'mJobPriceTv'", TextView.class);
    target.workingDescTv = finder.findRequiredViewAsType(source, R.id.working_desc_tv, "field 'workingDescTv'", TextView.class);
    // No cast here: the field is declared as a plain View, so any widget at this id is accepted.
    target.recruitConactLy = finder.findRequiredView(source, R.id.recruit_job_conact_info_main_ly, "field 'recruitConactLy'");
    target.recruitConactNameTv = finder.findRequiredViewAsType(source, R.id.recruit_job_conact_info_name, "field 'recruitConactNameTv'", TextView.class);
    target.recruitConactMobileTv = finder.findRequiredViewAsType(source, R.id.recruit_job_conact_info_mobile, "field 'recruitConactMobileTv'", TextView.class);
    target.recruitJobCompanyLy = finder.findRequiredView(source, R.id.recruit_job_company_info_main_ly, "field 'recruitJobCompanyLy'");
    target.recruitJobCompanyNameTv = finder.findRequiredViewAsType(source, R.id.recruit_job_company_name_tv, "field 'recruitJobCompanyNameTv'", TextView.class);
    target.recruitJobCompanyDescTv = finder.findRequiredViewAsType(source, R.id.recruit_job_company_desc_tv, "field 'recruitJobCompanyDescTv'", TextView.class);
    target.recruitJobCompanyLogoIv = finder.findRequiredViewAsType(source, R.id.recruit_job_company_logo, "field 'recruitJobCompanyLogoIv'", ImageView.class);
    target.forJobContactsTv = finder.findRequiredViewAsType(source, R.id.forjob_contacts_tv, "field 'forJobContactsTv'", TextView.class);
    target.forJobPhoneTv = finder.findRequiredViewAsType(source, R.id.forjob_phone_tv, "field 'forJobPhoneTv'", TextView.class);
    target.forJobAddressTv = finder.findRequiredViewAsType(source, R.id.forjob_address_tv, "field 'forJobAddressTv'", TextView.class);
    target.recruitDetailsJobDesLayout = finder.findRequiredViewAsType(source, R.id.recruit_details_job_des_layout, "field 'recruitDetailsJobDesLayout'", TextView.class);
    target.jobLabelFlowLayout = finder.findRequiredViewAsType(source, R.id.recruit_job_label_flowlayout, "field 'jobLabelFlowLayout'", FlowLayout.class);
    target.jobLabelLy = finder.findRequiredView(source, R.id.recruit_job_label_ly, "field 'jobLabelLy'");
    target.jobCompanyLabelFlowLayout = finder.findRequiredViewAsType(source, R.id.recruit_job_company_label_fl, "field 'jobCompanyLabelFlowLayout'", FlowLayout.class);
    // The apply view is found once and then cast, so one lookup serves both the field and the
    // click handler, and the description names both uses.
    view = finder.findRequiredView(source, R.id.recruit_forjob_details_apply, "field 'forJobDetailsApplyTv' and method 'applyClick'");
    target.forJobDetailsApplyTv = finder.castView(view, R.id.recruit_forjob_details_apply, "field 'forJobDetailsApplyTv'", TextView.class);
    view7f090ad2 = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap calls applyClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_forjob_details_callphone, "field 'callPhoneTv' and method 'callPhoneClick'");
    target.callPhoneTv = finder.castView(view, R.id.recruit_forjob_details_callphone, "field 'callPhoneTv'", TextView.class);
    view7f090acf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhoneClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_forjob_details_collect, "field 'forJobDetailsCollectTv' and method 'collectClick'");
    target.forJobDetailsCollectTv = finder.castView(view, R.id.recruit_forjob_details_collect, "field 'forJobDetailsCollectTv'", TextView.class);
    view7f090ad1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    target.recruitDetailsWebview = finder.findRequiredViewAsType(source, R.id.recruit_details_webview, "field 'recruitDetailsWebview'", WebView.class);
    target.mVideoContainer = finder.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
    // The msm and company-info views get only a click handler and no field on the target, so
    // unbind removes their listeners but has no target field to clear for them.
    view = finder.findRequiredView(source, R.id.recruit_forjob_details_msm, "method 'msmClick'");
    view7f090ad4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.msmClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_job_company_info_ly, "method 'companyInfoClick'");
    view7f090ad5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on view fields that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mJobTitleTv = null;
    target.mJobTimeDescTv = null;
    target.mJobPriceTv = null;
    target.workingDescTv = null;
    target.recruitConactLy = null;
    target.recruitConactNameTv = null;
    target.recruitConactMobileTv = null;
    target.recruitJobCompanyLy = null;
    target.recruitJobCompanyNameTv = null;
    target.recruitJobCompanyDescTv = null;
    target.recruitJobCompanyLogoIv = null;
    target.forJobContactsTv = null;
    target.forJobPhoneTv = null;
    target.forJobAddressTv = null;
    target.recruitDetailsJobDesLayout = null;
    target.jobLabelFlowLayout = null;
    target.jobLabelLy = null;
    target.jobCompanyLabelFlowLayout = null;
    target.forJobDetailsApplyTv = null;
    target.callPhoneTv = null;
    target.forJobDetailsCollectTv = null;
    target.recruitDetailsWebview = null;
    target.mVideoContainer = null;

    // Each anonymous listener captures the target, so removing the listeners keeps the views from
    // holding the fragment reachable after unbind.
    view7f090ad2.setOnClickListener(null);
    view7f090ad2 = null;
    view7f090acf.setOnClickListener(null);
    view7f090acf = null;
    view7f090ad1.setOnClickListener(null);
    view7f090ad1 = null;
    view7f090ad4.setOnClickListener(null);
    view7f090ad4 = null;
    view7f090ad5.setOnClickListener(null);
    view7f090ad5 = null;

    // Clearing the target last makes any further unbind call hit the check at the top.
    this.target = null;
  }
}
