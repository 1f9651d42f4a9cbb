/*
 * Binds the part-time job posting screen's views to fields of a RecruitIssuePartTimeJobActivity
 * and sends taps on them to its handler methods, using ButterKnife's Finder and Unbinder contract.
 * The constructor looks up each view once, stores typed references on the target, and attaches
 * debounced click listeners whose handlers call back into that same target. Each view that gets a
 * listener is also kept in a private field, so unbind can later detach the listener and release
 * the reference. unbind must run after construction and at most once, because a second call
 * throws.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LimitEditTextLayout;

/**
 * Generic over T so one binding serves the activity and any subclass of it. target is the
 * binding's only link to the screen and becomes null after unbind.
 */
public class RecruitIssuePartTimeJobActivity_ViewBinding<T extends RecruitIssuePartTimeJobActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these private View fields holds a view that was given a click listener, so unbind can
   * remove that listener. For the row layouts bound near the end of the constructor, this field is
   * the only reference the binding keeps, because those views are never stored on the target.
   */
  private View view2131690154;

  private View view2131691042;

  private View view2131691047;

  private View view2131691052;

  private View view2131691054;

  private View view2131691061;

  private View view2131691067;

  private View view2131691068;

  private View view2131690239;

  private View view2131690240;

  private View view2131691048;

  private View view2131691053;

  private View view2131691055;

  private View view2131691056;

  private View view2131691070;

  private View view2131298591;

  /**
   * source is passed unchanged to Finder for every lookup. findRequiredView throws, naming the
   * quoted field or method, if the id is absent, and castView throws if the view is of another
   * class. A layout missing any of these ids or types therefore aborts binding.
   */
  public RecruitIssuePartTimeJobActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error message when lookup fails. It names both
    // the field and the handler, so the failure points at every binding that needs this id.
    view = finder.findRequiredView(source, R.id.recruit_issueptjob_submit_btn_tv, "field 'issueptJobSubmitBtnTv' and method 'submit'");
    target.issueptJobSubmitBtnTv = finder.castView(view, R.id.recruit_issueptjob_submit_btn_tv, "field 'issueptJobSubmitBtnTv'", TextView.class);
    view2131690154 = view;
    // DebouncingOnClickListener drops further clicks on all such listeners until the main thread
    // has run again. A quick double tap on the submit view therefore calls target.submit() once,
    // not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // This field and its row, recruit_issceptjob_balance_type_layout, both invoke
    // balanceTypeLayout, so a tap on either starts the same action. The same pairing holds for job
    // time, job type, workspace, company industry and company size, so renaming or changing one of
    // those handlers affects two views.
    view = finder.findRequiredView(source, R.id.recruit_issceptjob_balance_type_edit, "field 'balanceTypeEt' and method 'balanceTypeLayout'");
    target.balanceTypeEt = finder.castView(view, R.id.recruit_issceptjob_balance_type_edit, "field 'balanceTypeEt'", EditText.class);
    view2131691042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balanceTypeLayout();
      }
    });
    // Plain input fields use findRequiredViewAsType, which finds and casts in one step. No
    // listener is attached, so no private field is needed for unbind.
    target.mNameEdit = finder.findRequiredViewAsType(source, R.id.recruit_issueptjob_name_edit, "field 'mNameEdit'", EditText.class);
    view = finder.findRequiredView(source, R.id.recruit_issueptjob_job_time_edit, "field 'mJobTimeEdit' and method 'onSelJobTime'");
    target.mJobTimeEdit = finder.castView(view, R.id.recruit_issueptjob_job_time_edit, "field 'mJobTimeEdit'", EditText.class);
    view2131691047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelJobTime();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_issueptjob_type_edit, "field 'mJobTypeEdit' and method 'jobTypeClick'");
    target.mJobTypeEdit = finder.castView(view, R.id.recruit_issueptjob_type_edit, "field 'mJobTypeEdit'", EditText.class);
    view2131691052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobTypeClick();
      }
    });
    target.mJobWagesEdit = finder.findRequiredViewAsType(source, R.id.recruit_issceptjob_wages_edit, "field 'mJobWagesEdit'", EditText.class);
    target.mJobCompanyNameEdit = finder.findRequiredViewAsType(source, R.id.recruit_issceptjob_company_name_edit, "field 'mJobCompanyNameEdit'", EditText.class);
    view = finder.findRequiredView(source, R.id.recruit_issceptjob_workspace_edit, "field 'mJobWorkspaceEdit' and method 'workspaceClick'");
    target.mJobWorkspaceEdit = finder.castView(view, R.id.recruit_issceptjob_workspace_edit, "field 'mJobWorkspaceEdit'", EditText.class);
    view2131691054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workspaceClick();
      }
    });
    target.mJobDetailAddressEdit = finder.findRequiredViewAsType(source, R.id.recruit_issceptjob_detail_address_edit, "field 'mJobDetailAddressEdit'", EditText.class);
    target.mJobContactsEdit = finder.findRequiredViewAsType(source, R.id.recruit_issceptjob_contacts_edit, "field 'mJobContactsEdit'", EditText.class);
    target.mContactsPhoneEdit = finder.findRequiredViewAsType(source, R.id.recruit_issceptjob_contacts_phone_edit, "field 'mContactsPhoneEdit'", EditText.class);
    target.mDescriptionLayout = finder.findRequiredViewAsType(source, R.id.recruit_issceptjob_description_layout, "field 'mDescriptionLayout'", LimitEditTextLayout.class);
    target.recruitRemindTv = finder.findRequiredViewAsType(source, R.id.recruit_remind_tv, "field 'recruitRemindTv'", TextView.class);
    target.recruitIssueptJobScrollview = finder.findRequiredViewAsType(source, R.id.recruit_issueptjob_scrollview, "field 'recruitIssueptJobScrollview'", ScrollView.class);
    target.recruitDescriptionLayout = finder.findRequiredViewAsType(source, R.id.recruit_description_layout, "field 'recruitDescriptionLayout'", LinearLayout.class);
    // mBatteryMainView and mBatteryLy are bound as bare View with no cast. The activity can call
    // only View methods on them unless it casts them itself.
    target.mBatteryMainView = finder.findRequiredView(source, R.id.battery_publish_main, "field 'mBatteryMainView'");
    target.mBatteryNameET = finder.findRequiredViewAsType(source, R.id.battery_publish_name_et, "field 'mBatteryNameET'", EditText.class);
    target.mBatteryBackET = finder.findRequiredViewAsType(source, R.id.battery_publish_back_et, "field 'mBatteryBackET'", EditText.class);
    target.mBatteryCountET = finder.findRequiredViewAsType(source, R.id.battery_publish_count_et, "field 'mBatteryCountET'", EditText.class);
    target.mBatteryOnLineTimeTv = finder.findRequiredViewAsType(source, R.id.battery_publish_onlinetime_et, "field 'mBatteryOnLineTimeTv'", TextView.class);
    // mBatteryTogle must be a SwitchView from ch.ielse.view in the layout, or the cast inside
    // findRequiredViewAsType fails.
    target.mBatteryTogle = finder.findRequiredViewAsType(source, R.id.housesell_release_battery_togle, "field 'mBatteryTogle'", SwitchView.class);
    target.mBatteryLy = finder.findRequiredView(source, R.id.housesell_release_battery_ly, "field 'mBatteryLy'");
    view = finder.findRequiredView(source, R.id.recruit_company_industry_edit, "field 'recruitCompanyIndustryEdit' and method 'companyIndustryClick'");
    target.recruitCompanyIndustryEdit = finder.castView(view, R.id.recruit_company_industry_edit, "field 'recruitCompanyIndustryEdit'", EditText.class);
    view2131691067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyIndustryClick();
      }
    });
    // recruitCompanyEt triggers companySizeClick, the same handler as the
    // recruit_company_size_layout row bound below. Both bindings must keep pointing at one method
    // for the field and the row to behave alike.
    view = finder.findRequiredView(source, R.id.recruit_company_edit, "field 'recruitCompanyEt' and method 'companySizeClick'");
    target.recruitCompanyEt = finder.castView(view, R.id.recruit_company_edit, "field 'recruitCompanyEt'", EditText.class);
    view2131691068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companySizeClick();
      }
    });
    // From here on, each view is bound only for its click. Nothing is stored on target, so the
    // private field assigned next is the only way unbind can reach the view.
    view = finder.findRequiredView(source, R.id.recruit_company_detail_address_location, "method 'selLocation'");
    view2131690239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_company_industry_layout, "method 'companyIndustryClick'");
    view2131690240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyIndustryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_company_size_layout, "method 'companySizeClick'");
    view2131691048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companySizeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_issueptjob_job_time_layout, "method 'onSelJobTime'");
    view2131691053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelJobTime();
      }
    });
    view = finder.findRequiredView(source, R.id.battery_publish_onlinetime_ly, "method 'onSelBatteryOnLineTimeClick'");
    view2131691055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelBatteryOnLineTimeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_issceptjob_balance_type_layout, "method 'balanceTypeLayout'");
    view2131691056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balanceTypeLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_issueptjob_type_layout, "method 'jobTypeClick'");
    view2131691061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_issceptjob_workspace_layout, "method 'workspaceClick'");
    view2131691070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workspaceClick();
      }
    });
    // This is the last listener set. If any earlier lookup threw, construction stops before this
    // point, no Unbinder instance exists, and the listeners already attached stay in place.
    view = finder.findRequiredView(source, R.id.housesell_release_battery_notice, "method 'onShowNotice'");
    view2131298591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowNotice();
      }
    });
  }

  /**
   * Undoes the constructor in three steps: it clears the target's view fields, then detaches every
   * listener this class added, then drops target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag. It is non-null only between construction and the first
    // unbind, so a second call throws IllegalStateException here, before it would reach the
    // already-null private view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the views be collected even if the activity object outlives its
    // layout. Views bound only for clicks are not listed here, because they were never stored on
    // the target.
    target.issueptJobSubmitBtnTv = null;
    target.balanceTypeEt = null;
    target.mNameEdit = null;
    target.mJobTimeEdit = null;
    target.mJobTypeEdit = null;
    target.mJobWagesEdit = null;
    target.mJobCompanyNameEdit = null;
    target.mJobWorkspaceEdit = null;
    target.mJobDetailAddressEdit = null;
    target.mJobContactsEdit = null;
    target.mContactsPhoneEdit = null;
    target.mDescriptionLayout = null;
    target.recruitRemindTv = null;
    target.recruitIssueptJobScrollview = null;
    target.recruitDescriptionLayout = null;
    target.mBatteryMainView = null;
    target.mBatteryNameET = null;
    target.mBatteryBackET = null;
    target.mBatteryCountET = null;
    target.mBatteryOnLineTimeTv = null;
    target.mBatteryTogle = null;
    target.mBatteryLy = null;
    target.recruitCompanyIndustryEdit = null;
    target.recruitCompanyEt = null;

    // Each listener is an anonymous class that captures target. Removing it keeps the view from
    // holding the activity, and nulling the field means this binding no longer holds the view
    // either. The order of the pairs below does not matter, but every field assigned in the
    // constructor must appear once, or its listener keeps the activity reachable.
    view2131690154.setOnClickListener(null);
    view2131690154 = null;
    view2131691042.setOnClickListener(null);
    view2131691042 = null;
    view2131691047.setOnClickListener(null);
    view2131691047 = null;
    view2131691052.setOnClickListener(null);
    view2131691052 = null;
    view2131691054.setOnClickListener(null);
    view2131691054 = null;
    view2131691067.setOnClickListener(null);
    view2131691067 = null;
    view2131691068.setOnClickListener(null);
    view2131691068 = null;
    view2131690239.setOnClickListener(null);
    view2131690239 = null;
    view2131690240.setOnClickListener(null);
    view2131690240 = null;
    view2131691048.setOnClickListener(null);
    view2131691048 = null;
    view2131691053.setOnClickListener(null);
    view2131691053 = null;
    view2131691055.setOnClickListener(null);
    view2131691055 = null;
    view2131691056.setOnClickListener(null);
    view2131691056 = null;
    view2131691061.setOnClickListener(null);
    view2131691061 = null;
    view2131691070.setOnClickListener(null);
    view2131691070 = null;
    view2131298591.setOnClickListener(null);
    view2131298591 = null;

    // target is cleared last, so the guard at the top trips on any later call.
    this.target = null;
  }
}
