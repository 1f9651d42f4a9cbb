/*
 * Connects RecruitJobHuntingInfoActivity's view fields to the views in its layout and wires the
 * bottom button's click to lookResumeClick. The constructor fills every field at once and unbind
 * reverses it, so unbind may run only once per binding; the activity calls it in onDestroy.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.FlowLayout;

public class RecruitJobHuntingInfoActivity_ViewBinding<T extends RecruitJobHuntingInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target field, so unbind can still remove the click listener after clearing
   * the fields.
   */
  private View bottomLayoutView;

  public RecruitJobHuntingInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is absent or has a different view type, so the layout
    // and these fields must stay in step.
    target.mHeadIv = finder.findRequiredViewAsType(source, R.id.recruit_jobhuninfo_head_iv, "field 'mHeadIv'", CircleImageView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.recruit_jobhuninfo_name_tv, "field 'mNameTv'", TextView.class);
    target.mSexBrithdayTv = finder.findRequiredViewAsType(source, R.id.recruit_jobhuninfo_sex_brithday_tv, "field 'mSexBrithdayTv'", TextView.class);
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.recruit_jobhuninfo_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mJobLabelFlowLayout = finder.findRequiredViewAsType(source, R.id.recruit_job_label_flowlayout, "field 'mJobLabelFlowLayout'", FlowLayout.class);
    target.mSalaryTv = finder.findRequiredViewAsType(source, R.id.recruit_expected_salary_tv, "field 'mSalaryTv'", TextView.class);
    target.mAreaTv = finder.findRequiredViewAsType(source, R.id.recruit_expected_area_tv, "field 'mAreaTv'", TextView.class);
    target.jobStateTv = finder.findRequiredViewAsType(source, R.id.recruit_job_state_tv, "field 'jobStateTv'", TextView.class);
    target.introdcutionTv = finder.findRequiredViewAsType(source, R.id.recruit_introdcution_tv, "field 'introdcutionTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.recruit_hunting_info_bottom_layout, "field 'recruitHuntingInfoBottomLayout' and method 'lookResumeClick'");
    target.recruitHuntingInfoBottomLayout = finder.castView(view, R.id.recruit_hunting_info_bottom_layout, "field 'recruitHuntingInfoBottomLayout'", TextView.class);
    bottomLayoutView = view;
    // DebouncingOnClickListener guards against rapid repeated taps starting several download
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lookResumeClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadIv = null;
    target.mNameTv = null;
    target.mSexBrithdayTv = null;
    target.mPhoneTv = null;
    target.mJobLabelFlowLayout = null;
    target.mSalaryTv = null;
    target.mAreaTv = null;
    target.jobStateTv = null;
    target.introdcutionTv = null;
    target.recruitHuntingInfoBottomLayout = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into a destroyed activity.
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;

    this.target = null;
  }
}
