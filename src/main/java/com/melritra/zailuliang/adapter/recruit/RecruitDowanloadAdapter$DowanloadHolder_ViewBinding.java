/*
 * Fills the resume-download holder's twelve view fields by id from the source when it is
 * constructed, and nulls all of them on unbind. The holder's constructor relies on these fields
 * being set, because it changes visibility and attaches listeners right after binding.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;

public class RecruitDowanloadAdapter$DowanloadHolder_ViewBinding<T extends RecruitDowanloadAdapter.DowanloadHolder> implements Unbinder {
  protected T target;

  public RecruitDowanloadAdapter$DowanloadHolder_ViewBinding(T target, Finder finder, Object source
  ) {
    this.target = target;

    target.timeTv = finder.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.recruitHeadIv = finder.findRequiredViewAsType(source, R.id.recruit_head_iv, "field 'recruitHeadIv'", CircleImageView.class);
    target.recruitNameTv = finder.findRequiredViewAsType(source, R.id.recruit_name_tv, "field 'recruitNameTv'", TextView.class);
    target.recruitSexAgeTv = finder.findRequiredViewAsType(source, R.id.recruit_sex_age_tv, "field 'recruitSexAgeTv'", TextView.class);
    target.recruitDesTv = finder.findRequiredViewAsType(source, R.id.recruit_des_tv, "field 'recruitDesTv'", TextView.class);
    target.callPhoneTv = finder.findRequiredViewAsType(source, R.id.call_phone_tv, "field 'callPhoneTv'", TextView.class);
    target.invitationInterviewTv = finder.findRequiredViewAsType(source, R.id.invitation_interview_tv, "field 'invitationInterviewTv'", TextView.class);
    target.moreBtnTv = finder.findRequiredViewAsType(source, R.id.more_btn_tv, "field 'moreBtnTv'", TextView.class);
    target.resumeListRootLayout = finder.findRequiredViewAsType(source, R.id.resume_list_root_layout, "field 'resumeListRootLayout'", LinearLayout.class);
    // checkLayout is looked up without a type check because the field is a plain View.
    target.checkLayout = finder.findRequiredView(source, R.id.checkLayout, "field 'checkLayout'");
    // The checkBox field is bound from the view with id check, a name that differs from the field
    // name.
    target.checkBox = finder.findRequiredViewAsType(source, R.id.check, "field 'checkBox'", CheckBox.class);
    target.salaryTv = finder.findRequiredViewAsType(source, R.id.recruit_salary_tv, "field 'salaryTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared below after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTv = null;
    target.recruitHeadIv = null;
    target.recruitNameTv = null;
    target.recruitSexAgeTv = null;
    target.recruitDesTv = null;
    target.callPhoneTv = null;
    target.invitationInterviewTv = null;
    target.moreBtnTv = null;
    target.resumeListRootLayout = null;
    target.checkLayout = null;
    target.checkBox = null;
    target.salaryTv = null;

    // Dropping the target reference marks these bindings as cleared for the check above.
    this.target = null;
  }
}
