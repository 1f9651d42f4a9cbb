/*
 * Looks up the views of RecruitPerfectJobInfoActivity's layout through a Finder, stores fourteen
 * of them in the activity's fields, and sends clicks on seven views to the activity's handler
 * methods. The constructor does all of the binding in one pass, and unbind undoes it: it nulls the
 * activity's view fields, detaches each click listener and drops the target. The listeners and the
 * binding share the one target reference, so unbind may run only once, and a second call throws.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.LimitEditTextLayout;

public class RecruitPerfectJobInfoActivity_ViewBinding<T extends RecruitPerfectJobInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null here marks a binding that has
   * already been cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept in a field of its own so that unbind can detach its listener. Only
   * two of the seven also appear in target fields, and unbind nulls those before it reaches the
   * listeners.
   */
  private View view2131301632;

  private View view2131301056;

  private View view2131301059;

  private View view2131301060;

  private View view2131301062;

  private View view2131301065;

  private View view2131300934;

  /**
   * Every lookup is required, so a missing view makes the finder fail, and the text argument names
   * the field or method in that error. Each listener captures the final target.
   */
  public RecruitPerfectJobInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The head image is both stored as a CircleImageView and made clickable, so one view object
    // serves the cast and the listener.
    view = finder.findRequiredView(source, R.id.self_head_img, "field 'headImgIv' and method 'onHeadIconClick'");
    target.headImgIv = finder.castView(view, R.id.self_head_img, "field 'headImgIv'", CircleImageView.class);
    view2131301632 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onHeadIconClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadIconClick();
      }
    });
    // The complete button follows the same pattern: it is cast to TextView for the field and also
    // kept here for its listener.
    view = finder.findRequiredView(source, R.id.recruit_pjobi_complete_btn_tv, "field 'recruitPjobiCompleteBtnTv' and method 'onCompleteClick'");
    target.recruitPjobiCompleteBtnTv = finder.castView(view, R.id.recruit_pjobi_complete_btn_tv, "field 'recruitPjobiCompleteBtnTv'", TextView.class);
    view2131301059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
    // These views are only stored on the target and get no listener, so unbind only has to null
    // them.
    target.recruitPjobiBirthdayTv = finder.findRequiredViewAsType(source, R.id.recruit_pjobi_birthday_tv, "field 'recruitPjobiBirthdayTv'", TextView.class);
    target.recruitPjobiExpectedSalaryTv = finder.findRequiredViewAsType(source, R.id.recruit_pjobi_expected_salary_tv, "field 'recruitPjobiExpectedSalaryTv'", TextView.class);
    target.recruitPjobiJobStateTv = finder.findRequiredViewAsType(source, R.id.recruit_pjobi_job_state_tv, "field 'recruitPjobiJobStateTv'", TextView.class);
    target.recruitPjobiExpectedAreaTv = finder.findRequiredViewAsType(source, R.id.recruit_pjobi_expected_area_tv, "field 'recruitPjobiExpectedAreaTv'", TextView.class);
    target.recruitJobLabelFlowLayout = finder.findRequiredViewAsType(source, R.id.recruit_job_label_flowlayout, "field 'recruitJobLabelFlowLayout'", FlowLayout.class);
    target.realNameEdit = finder.findRequiredViewAsType(source, R.id.recruit_pjobi_real_name_edit, "field 'realNameEdit'", EditText.class);
    target.sexRadioGroup = finder.findRequiredViewAsType(source, R.id.recruit_pjobi_sex_radioGroup, "field 'sexRadioGroup'", RadioGroup.class);
    target.boyRadioBtn = finder.findRequiredViewAsType(source, R.id.recruit_pjobi_boy_radioBtn, "field 'boyRadioBtn'", RadioButton.class);
    target.grilRadioBtn = finder.findRequiredViewAsType(source, R.id.recruit_pjobi_gril_radioBtn, "field 'grilRadioBtn'", RadioButton.class);
    target.phoneEdit = finder.findRequiredViewAsType(source, R.id.recruit_pjobi_phone_edit, "field 'phoneEdit'", EditText.class);
    target.recruitLimitEditLayout = finder.findRequiredViewAsType(source, R.id.recruit_limit_edit_layout, "field 'recruitLimitEditLayout'", LimitEditTextLayout.class);
    target.recruitPjobiScrollview = finder.findRequiredViewAsType(source, R.id.recruit_pjobi_scrollview, "field 'recruitPjobiScrollview'", ScrollView.class);
    // The remaining five views get click handlers but no target field, so this saved reference is
    // the only copy unbind can use.
    view = finder.findRequiredView(source, R.id.recruit_pjobi_birthday_layout, "method 'onBirthdayDateClick'");
    view2131301056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayDateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_pjobi_expected_salary_layout, "method 'expectedSalaryClick'");
    view2131301062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expectedSalaryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_pjobi_job_state_layout, "method 'jobStateClick'");
    view2131301065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobStateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_pjobi_expected_area_layout, "method 'areaClick'");
    view2131301060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.areaClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_intention_job_layout, "method 'intentionJobClick'");
    view2131300934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentionJobClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check runs first, so a second call fails with this message rather than a
    // NullPointerException on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImgIv = null;
    target.recruitPjobiCompleteBtnTv = null;
    target.recruitPjobiBirthdayTv = null;
    target.recruitPjobiExpectedSalaryTv = null;
    target.recruitPjobiJobStateTv = null;
    target.recruitPjobiExpectedAreaTv = null;
    target.recruitJobLabelFlowLayout = null;
    target.realNameEdit = null;
    target.sexRadioGroup = null;
    target.boyRadioBtn = null;
    target.grilRadioBtn = null;
    target.phoneEdit = null;
    target.recruitLimitEditLayout = null;
    target.recruitPjobiScrollview = null;

    // Each listener is removed before its field is nulled, because the anonymous listeners hold
    // the target and would keep it reachable through the view.
    view2131301632.setOnClickListener(null);
    view2131301632 = null;
    view2131301059.setOnClickListener(null);
    view2131301059 = null;
    view2131301056.setOnClickListener(null);
    view2131301056 = null;
    view2131301062.setOnClickListener(null);
    view2131301062 = null;
    view2131301065.setOnClickListener(null);
    view2131301065 = null;
    view2131301060.setOnClickListener(null);
    view2131301060 = null;
    view2131300934.setOnClickListener(null);
    view2131300934 = null;

    // Cleared last, and this null is what the check above sees on any later call.
    this.target = null;
  }
}
