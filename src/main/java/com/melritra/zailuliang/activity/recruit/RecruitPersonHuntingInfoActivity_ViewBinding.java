/*
 * Binds the views of the job-hunter detail screen to fields of a RecruitPersonHuntingInfoActivity
 * through Butter Knife, and later releases them. The constructor looks up each required view by id
 * in the given source and stores it on the target. For four clickable views it also keeps a
 * private reference and attaches a debouncing click listener that calls a target method. unbind()
 * may be called only once; afterwards the target's fields, these references and the target itself
 * are null.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.FlowLayout;

public class RecruitPersonHuntingInfoActivity_ViewBinding<T extends RecruitPersonHuntingInfoActivity> implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind(), and a second unbind() relies on
     * that to detect it was already called.
     */
    protected T target;

    /**
     * The four views below get click listeners; they are kept here so that unbind() can detach
     * those listeners after the target's own fields have been cleared.
     */
    private View recruitHuntingInfoBottomLayoutView;
    private View recruitCallPhoneBtnView;
    private View recruitInvitingBtnView;
    private View recruitMoreBtnView;

    /**
     * Any required id missing from the source makes the finder throw, so construction fails
     * instead of leaving a field null; the quoted text names the field in that error.
     */
    public RecruitPersonHuntingInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mHeadIv = finder.findRequiredViewAsType(source, R.id.recruit_jobhuninfo_head_iv, "field 'mHeadIv'", CircleImageView.class);
        target.mNameTv = finder.findRequiredViewAsType(source, R.id.recruit_jobhuninfo_name_tv, "field 'mNameTv'", TextView.class);
        target.mSexBrithdayTv = finder.findRequiredViewAsType(source, R.id.recruit_jobhuninfo_sex_brithday_tv, "field 'mSexBrithdayTv'", TextView.class);
        target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.recruit_jobhuninfo_phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mJobLabelFlowLayout = finder.findRequiredViewAsType(source, R.id.recruit_job_label_flowlayout, "field 'mJobLabelFlowLayout'", FlowLayout.class);
        target.mSalaryTv = finder.findRequiredViewAsType(source, R.id.recruit_expected_salary_tv, "field 'mSalaryTv'", TextView.class);
        target.mAreaTv = finder.findRequiredViewAsType(source, R.id.recruit_expected_area_tv, "field 'mAreaTv'", TextView.class);
        target.jobStateTv = finder.findRequiredViewAsType(source, R.id.recruit_job_state_tv, "field 'jobStateTv'", TextView.class);

        target.introdcutionTv = finder.findRequiredViewAsType(source, R.id.recruit_introdcution_tv, "field 'introdcutionTv'", TextView.class);

        // Each clickable view is found once as a plain View and then cast, so the same instance
        // serves both the field and the listener.
        View view;
        view = finder.findRequiredView(source, R.id.recruit_hunting_info_bottom_layout,
                "field 'recruitHuntingInfoBottomLayout' and method 'lookResumeClick'");
        // The cast checks that the view with this id is a TextView, despite the field's name, and
        // fails with the quoted description if it is not.
        target.recruitHuntingInfoBottomLayout = finder.castView(view,
                R.id.recruit_hunting_info_bottom_layout, "field 'recruitHuntingInfoBottomLayout'", TextView.class);
        recruitHuntingInfoBottomLayoutView = view;
        // Butter Knife's debouncing listener drops repeated taps that arrive before it re-enables
        // clicks, so lookResumeClick is not fired twice by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.lookResumeClick();
            }
        });

        // This view gets no listener, so it needs no private reference for unbind().
        target.recruitDoInfoBottomLayout = finder.findRequiredViewAsType(source,
                R.id.recruit_do_info_bottom_layout, "field 'recruitDoInfoBottomLayout'", LinearLayout.class);

        // Same pattern as above: look up, cast to TextView, remember the view, then route taps to
        // callPhoneClick.
        view = finder.findRequiredView(source, R.id.recruit_callphone_btn_tv, "field 'recruitCallPhoneBtnTv' and method 'callPhoneClick'");
        target.recruitCallPhoneBtnTv = finder.castView(view, R.id.recruit_callphone_btn_tv, "field 'recruitCallPhoneBtnTv'", TextView.class);
        recruitCallPhoneBtnView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.callPhoneClick();
            }
        });

        // Taps on the invite button are forwarded to invitingClick.
        view = finder.findRequiredView(source, R.id.recruit_inviting_btn_tv, "field 'recruitInvitingBtnTv' and method 'invitingClick'");
        target.recruitInvitingBtnTv =  finder.castView(view, R.id.recruit_inviting_btn_tv, "field 'recruitInvitingBtnTv'", TextView.class);
        recruitInvitingBtnView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.invitingClick();
            }
        });

        // Taps on the "more" button are forwarded to moreClick.
        view = finder.findRequiredView(source, R.id.recruit_more_btn_tv, "field 'recruitMoreBtnTv' and method 'moreClick'");
        target.recruitMoreBtnTv = finder.castView(view, R.id.recruit_more_btn_tv, "field 'recruitMoreBtnTv'", TextView.class );
        recruitMoreBtnView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                 target.moreClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field so the null check and the clearing below work on one value.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clears every field set by the constructor, so the activity no longer holds the views.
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
        target.recruitDoInfoBottomLayout = null;
        target.recruitCallPhoneBtnTv = null;
        target.recruitInvitingBtnTv = null;
        target.recruitMoreBtnTv = null;

        // Listeners are removed through the saved views because the target fields were already
        // nulled; without this each view would keep a listener that refers to the target.
        recruitHuntingInfoBottomLayoutView.setOnClickListener(null);
        recruitHuntingInfoBottomLayoutView = null;
        recruitCallPhoneBtnView.setOnClickListener(null);
        recruitCallPhoneBtnView = null;
        recruitInvitingBtnView.setOnClickListener(null);
        recruitInvitingBtnView = null;
        recruitMoreBtnView.setOnClickListener(null);
        recruitMoreBtnView = null;

        // Marks this binding as used up; a further unbind() throws.
        this.target = null;
    }
}
