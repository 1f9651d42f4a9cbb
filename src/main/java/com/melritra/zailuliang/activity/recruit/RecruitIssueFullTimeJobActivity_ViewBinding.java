/*
 * Binds the full-time job posting screen's views to fields of a RecruitIssueFullTimeJobActivity
 * and routes taps on them to its handler methods through ButterKnife. The constructor looks up
 * every view in source with the given Finder, casts it to the field's type, and attaches
 * debouncing click listeners that call back into target. Several handlers are reachable from two
 * views, such as an edit box and its surrounding layout, so tapping either one runs the same
 * method. unbind reverses this: it nulls the target's fields, detaches every listener it attached,
 * and then drops target, so it may run only once per binding.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.CheckBox;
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

public class RecruitIssueFullTimeJobActivity_ViewBinding<T extends RecruitIssueFullTimeJobActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the target's fields; set to null at the end of unbind, which is what
   * makes a second unbind call throw.
   */
  protected T target;

  /**
   * These private fields hold the views that got click listeners, kept only so unbind can detach
   * the listener from the very same object later; nothing else reads them.
   */
  private View view2131300921;

  private View view2131300959;

  private View view2131300961;

  private View view2131300952;

  private View view2131300957;

  private View view2131300971;

  private View view2131300840;

  private View view2131300839;

  private View view2131300838;

  private View view2131300965;

  private View view2131300962;

  private View view2131298591;

  private View view2131296670;

  private View view2131300841;

  private View view2131300843;

  private View view2131300960;

  private View view2131300970;

  private View view2131300953;

  private View view2131300958;

  private View view2131300972;

  /**
   * target is final so the anonymous listeners below can call it; source is what finder searches
   * for the ids. findRequiredView fails with an exception that quotes the description string if an
   * id is absent, so a layout lacking any of these views stops binding at construction.
   */
  public RecruitIssueFullTimeJobActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Finds and casts in one step; if the view is not a TextView the cast fails with the field
    // name from the description in the message.
    target.recruitRemindTv = finder.findRequiredViewAsType(source, R.id.recruit_remind_tv, "field 'recruitRemindTv'", TextView.class);
    // The view is found once and then cast for the field, so the field and the listener below
    // refer to the same object.
    view = finder.findRequiredView(source, R.id.recruit_fulltimejob_submit_btn_tv, "field 'fullTimeJobSubmitBtnTv' and method 'fullTimeJobSubmitTv'");
    target.fullTimeJobSubmitBtnTv = finder.castView(view, R.id.recruit_fulltimejob_submit_btn_tv, "field 'fullTimeJobSubmitBtnTv'", TextView.class);
    view2131300921 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a double tap on submit does not call fullTimeJobSubmitTv twice; the clicked
    // view p0 is ignored and the handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullTimeJobSubmitTv();
      }
    });
    // Assigning view inside the argument keeps a handle on the uncast view, which is stored and
    // given the listener on the next lines.
    target.fulltJobTypeEdit = finder.castView(view = finder.findRequiredView(source, R.id.recruit_issfulltjob_job_edit, "field 'fulltJobTypeEdit' and method 'jobTypeClick'"), R.id.recruit_issfulltjob_job_edit, "field 'fulltJobTypeEdit'", EditText.class);
    view2131300959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobTypeClick();
      }
    });
    // Tapping the labels edit box calls jobWagesClick, the same handler bound to the wages layout
    // further down, not a separate labels handler.
    target.fulltJobLabelsEt = finder.castView(view = finder.findRequiredView(source, R.id.recruit_issfulltjob_labels_edit, "field 'fulltJobLabelsEt' and method 'jobWagesClick'"), R.id.recruit_issfulltjob_labels_edit, "field 'fulltJobLabelsEt'", EditText.class);
    view2131300961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobWagesClick();
      }
    });
    // The year edit box and the year layout bound later both call jobYearClick.
    target.fulltJobYearEt = finder.castView(view = finder.findRequiredView(source, R.id.recruit_issfulljob_year_edit, "field 'fulltJobYearEt' and method 'jobYearClick'"), R.id.recruit_issfulljob_year_edit, "field 'fulltJobYearEt'", EditText.class);
    view2131300952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobYearClick();
      }
    });
    target.fulltJobEducationLevelEt = finder.castView(view = finder.findRequiredView(source, R.id.recruit_issfulltjob_education_level_edit, "field 'fulltJobEducationLevelEt' and method 'educationLevelClick'"), R.id.recruit_issfulltjob_education_level_edit, "field 'fulltJobEducationLevelEt'", EditText.class);
    view2131300957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.educationLevelClick();
      }
    });
    // From here to the company industry edit, views are bound to fields only and get no listener,
    // so unbind only nulls them and has no listener to detach.
    target.fulltJobNameEdit = finder.findRequiredViewAsType(source, R.id.recruit_issfulltjob_name_edit, "field 'fulltJobNameEdit'", TextView.class);
    target.faceCheckBox = finder.findRequiredViewAsType(source, R.id.recruit_issfulltjob_slary_face_checkbox, "field 'faceCheckBox'", CheckBox.class);
    // faceCheckLabel and salaryLy are kept as plain View, so the activity can use only View
    // methods on them without its own cast.
    target.faceCheckLabel = finder.findRequiredView(source, R.id.recruit_issfulltjob_slary_face_checklabel, "field 'faceCheckLabel'");
    target.salaryLy = finder.findRequiredView(source, R.id.recruit_issfulltjob_slary_edit_ly, "field 'salaryLy'");
    target.minSalaryET = finder.findRequiredViewAsType(source, R.id.recruit_issfulltjob_slary_low_edit, "field 'minSalaryET'", EditText.class);
    target.maxSalaryET = finder.findRequiredViewAsType(source, R.id.recruit_issfulltjob_slary_high_edit, "field 'maxSalaryET'", EditText.class);
    target.fulltJobCompanyEdit = finder.findRequiredViewAsType(source, R.id.recruit_issfulltjob_company_edit, "field 'fulltJobCompanyEdit'", EditText.class);
    // Bound to workspaceClick here and again through the workspace layout near the end of the
    // constructor.
    target.fulltJobWorkspaceEdit = finder.castView(view = finder.findRequiredView(source, R.id.recruit_issfulltjob_workspace_edit, "field 'fulltJobWorkspaceEdit' and method 'workspaceClick'"), R.id.recruit_issfulltjob_workspace_edit, "field 'fulltJobWorkspaceEdit'", EditText.class);
    view2131300971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workspaceClick();
      }
    });
    target.fullDetailAddressEdit = finder.findRequiredViewAsType(source, R.id.recruit_issceptjob_detail_address_edit, "field 'fullDetailAddressEdit'", EditText.class);
    target.fullContactsEdit = finder.findRequiredViewAsType(source, R.id.recruit_issceptjob_contacts_edit, "field 'fullContactsEdit'", EditText.class);
    target.fullContactsPhoneEdit = finder.findRequiredViewAsType(source, R.id.recruit_issceptjob_contacts_phone_edit, "field 'fullContactsPhoneEdit'", EditText.class);
    target.fulltJobDescriptionLayout = finder.findRequiredViewAsType(source, R.id.recruit_issfulltjob_description_layout, "field 'fulltJobDescriptionLayout'", LimitEditTextLayout.class);
    target.recruitFulltimeScrollView = finder.findRequiredViewAsType(source, R.id.recruit_fulltime_scrollview, "field 'recruitFulltimeScrollView'", ScrollView.class);
    target.recruitDescriptionLayout = finder.findRequiredViewAsType(source, R.id.recruit_description_layout, "field 'recruitDescriptionLayout'", LinearLayout.class);
    // The battery block fields are looked up in the same source as the job fields, so the layout
    // must contain these ids too or binding fails.
    target.mBatteryMainView = finder.findRequiredView(source, R.id.battery_publish_main, "field 'mBatteryMainView'");
    target.mBatteryNameET = finder.findRequiredViewAsType(source, R.id.battery_publish_name_et, "field 'mBatteryNameET'", EditText.class);
    target.mBatteryBackET = finder.findRequiredViewAsType(source, R.id.battery_publish_back_et, "field 'mBatteryBackET'", EditText.class);
    target.mBatteryCountET = finder.findRequiredViewAsType(source, R.id.battery_publish_count_et, "field 'mBatteryCountET'", EditText.class);
    target.mBatteryOnLineTimeTv = finder.findRequiredViewAsType(source, R.id.battery_publish_onlinetime_et, "field 'mBatteryOnLineTimeTv'", TextView.class);
    target.mBatteryTogle = finder.findRequiredViewAsType(source, R.id.housesell_release_battery_togle, "field 'mBatteryTogle'", SwitchView.class);
    target.mBatteryLy = finder.findRequiredView(source, R.id.housesell_release_battery_ly, "field 'mBatteryLy'");
    // companyIndustryClick is attached both to this edit box and to the industry layout below, so
    // either tap opens the same flow.
    target.recruitCompanyIndustryEdit = finder.castView(view = finder.findRequiredView(source, R.id.recruit_company_industry_edit, "field 'recruitCompanyIndustryEdit' and method 'companyIndustryClick'"), R.id.recruit_company_industry_edit, "field 'recruitCompanyIndustryEdit'", EditText.class);
    view2131300840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyIndustryClick();
      }
    });
    // The field named for the company edit box runs companySizeClick, matching the size layout
    // bound later.
    target.recruitCompanyEt = finder.castView(view = finder.findRequiredView(source, R.id.recruit_company_edit, "field 'recruitCompanyEt' and method 'companySizeClick'"), R.id.recruit_company_edit, "field 'recruitCompanyEt'", EditText.class);
    view2131300839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companySizeClick();
      }
    });
    // Views from here on are bound for a method only and get no target field; the private field is
    // the one reference unbind has to reach them.
    view = finder.findRequiredView(source, R.id.recruit_company_detail_address_location, "method 'selLocation'");
    view2131300838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selLocation();
      }
    });
    // The surrounding layout, not the checkbox itself, gets the click, so onCheckFaceJob decides
    // how the checkbox state changes.
    view = finder.findRequiredView(source, R.id.recruit_issfulltjob_slary_face_checkLayout, "method 'onCheckFaceJob'");
    view2131300965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckFaceJob();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_issfulltjob_name, "method 'onSelJobName'");
    view2131300962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelJobName();
      }
    });
    view = finder.findRequiredView(source, R.id.housesell_release_battery_notice, "method 'onShowNotice'");
    view2131298591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowNotice();
      }
    });
    view = finder.findRequiredView(source, R.id.battery_publish_onlinetime_ly, "method 'onSelBatteryOnLineTimeClick'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelBatteryOnLineTimeClick();
      }
    });
    // These layout listeners duplicate handlers already attached to edit boxes above, widening the
    // tap area to the whole row.
    view = finder.findRequiredView(source, R.id.recruit_company_industry_layout, "method 'companyIndustryClick'");
    view2131300841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyIndustryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_company_size_layout, "method 'companySizeClick'");
    view2131300843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companySizeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_issfulltjob_job_layout, "method 'jobTypeClick'");
    view2131300960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_issfulltjob_wages_layout, "method 'jobWagesClick'");
    view2131300970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobWagesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_issfulljob_year_layout, "method 'jobYearClick'");
    view2131300953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobYearClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_issfulltjob_education_level_layout, "method 'educationLevelClick'");
    view2131300958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.educationLevelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_issfulltjob_workspace_layout, "method 'workspaceClick'");
    view2131300972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workspaceClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is checked so a cleared binding is reported with IllegalStateException instead
    // of a NullPointerException partway through.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the views be released while the activity object itself is
    // still referenced.
    target.recruitRemindTv = null;
    target.fullTimeJobSubmitBtnTv = null;
    target.fulltJobTypeEdit = null;
    target.fulltJobLabelsEt = null;
    target.fulltJobYearEt = null;
    target.fulltJobEducationLevelEt = null;
    target.fulltJobNameEdit = null;
    target.faceCheckBox = null;
    target.faceCheckLabel = null;
    target.salaryLy = null;
    target.minSalaryET = null;
    target.maxSalaryET = null;
    target.fulltJobCompanyEdit = null;
    target.fulltJobWorkspaceEdit = null;
    target.fullDetailAddressEdit = null;
    target.fullContactsEdit = null;
    target.fullContactsPhoneEdit = null;
    target.fulltJobDescriptionLayout = null;
    target.recruitFulltimeScrollView = null;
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

    // Each listener is removed before the reference is dropped, because the anonymous listener
    // holds target and would otherwise keep it reachable through the view.
    view2131300921.setOnClickListener(null);
    view2131300921 = null;
    view2131300959.setOnClickListener(null);
    view2131300959 = null;
    view2131300961.setOnClickListener(null);
    view2131300961 = null;
    view2131300952.setOnClickListener(null);
    view2131300952 = null;
    view2131300957.setOnClickListener(null);
    view2131300957 = null;
    view2131300971.setOnClickListener(null);
    view2131300971 = null;
    view2131300840.setOnClickListener(null);
    view2131300840 = null;
    view2131300839.setOnClickListener(null);
    view2131300839 = null;
    view2131300838.setOnClickListener(null);
    view2131300838 = null;
    view2131300965.setOnClickListener(null);
    view2131300965 = null;
    view2131300962.setOnClickListener(null);
    view2131300962 = null;
    view2131298591.setOnClickListener(null);
    view2131298591 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131300841.setOnClickListener(null);
    view2131300841 = null;
    view2131300843.setOnClickListener(null);
    view2131300843 = null;
    view2131300960.setOnClickListener(null);
    view2131300960 = null;
    view2131300970.setOnClickListener(null);
    view2131300970 = null;
    view2131300953.setOnClickListener(null);
    view2131300953 = null;
    view2131300958.setOnClickListener(null);
    view2131300958 = null;
    view2131300972.setOnClickListener(null);
    view2131300972 = null;

    // Cleared last, after all field and listener work, so an exception above leaves target set and
    // this binding still marked as active.
    this.target = null;
  }
}
