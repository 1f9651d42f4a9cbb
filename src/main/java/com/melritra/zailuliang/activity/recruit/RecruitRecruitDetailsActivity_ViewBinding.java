/*
 * Connects RecruitRecruitDetailsActivity to its layout. The constructor looks up each required
 * view by id, checks its type where one is given, and stores it in the activity's fields. It then
 * attaches debounced click listeners that forward taps to six activity methods. unbind reverses
 * this: it nulls the activity fields, detaches the listeners and drops the target, so the activity
 * and its views stop referencing each other. Any missing or wrongly typed view makes construction
 * throw, so a half-bound instance is never returned.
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

public class RecruitRecruitDetailsActivity_ViewBinding<T extends RecruitRecruitDetailsActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to reject a second call.
     */
    protected T target;
    /**
     * view0 to view5 are kept only so unbind can remove their listeners: company block, update,
     * refresh, to-top, delete and doing-method, in that order.
     */
    private View view0;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    public RecruitRecruitDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Reused for each listener lookup; the fields view0 to view5 keep the references.
        View view;
        // The quoted string names the field in the exception thrown when the id is absent or the
        // view is not an ImageView, so a layout change fails here at bind time instead of as a
        // later NullPointerException.
        target.recruitJobCompanyLogoIv = finder.findRequiredViewAsType(source, R.id.ivCompanyLogo, "field 'recruitJobCompanyLogoIv'", ImageView.class);
        target.recruitJobCompanyNameTv = finder.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'recruitJobCompanyNameTv'", TextView.class);
        target.recruitRemindTv = finder.findRequiredViewAsType(source, R.id.tvRemind, "field 'recruitRemindTv'", TextView.class);
        target.numOfApplicantsTv = finder.findRequiredViewAsType(source, R.id.tvNumberOfApplicants, "field 'numOfApplicantsTv'", TextView.class);
        target.callPhoneNumTv = finder.findRequiredViewAsType(source, R.id.tvCallPhoneNum, "field 'callPhoneNumTv'", TextView.class);
        target.browseNumTv = finder.findRequiredViewAsType(source, R.id.tvBrowseNum, "field 'browseNumTv'", TextView.class);
        target.mJobTitleTv = finder.findRequiredViewAsType(source, R.id.tvJobTitle, "field 'mJobTitleTv'", TextView.class);
        target.mJobPriceTv = finder.findRequiredViewAsType(source, R.id.tvJobPrice, "field 'mJobPriceTv'", TextView.class);
        target.mJobTimeDescTv = finder.findRequiredViewAsType(source, R.id.tvTimeDesc, "field 'mJobTimeDescTv'", TextView.class);
        target.workingDescTv = finder.findRequiredViewAsType(source, R.id.tvbgColorName, "field 'workingDescTv'", TextView.class);
        target.jobCompanyLabelFlowLayout = finder.findRequiredViewAsType(source, R.id.flexboxLayoutCompany, "field 'jobCompanyLabelFlowLayout'", FlowLayout.class);
        target.recruitJobCompanyDescTv = finder.findRequiredViewAsType(source, R.id.tvCompanyDesc, "field 'recruitJobCompanyDescTv'", TextView.class);
        // Plain View lookup with no cast, so any view class under this id is accepted.
        target.recruitJobCompanyLy = finder.findRequiredView(source, R.id.llRecruitJobCompanyLy, "field 'recruitJobCompanyLy'");
        target.recruitConactLy = finder.findRequiredView(source, R.id.llRecruitConactLy, "field 'recruitConactLy'");
        target.recruitConactNameTv = finder.findRequiredViewAsType(source, R.id.tvRecruitConactName, "field 'recruitConactNameTv'", TextView.class);
        target.recruitConactMobileTv = finder.findRequiredViewAsType(source, R.id.tvRecruitConactMobile, "field 'recruitConactMobileTv'", TextView.class);
        target.recruitDetailsJobDesLayout = finder.findRequiredViewAsType(source, R.id.tvJobDescription, "field 'recruitDetailsJobDesLayout'", TextView.class);
        target.recruitDetailsWebview = finder.findRequiredViewAsType(source, R.id.wvRecruitDetailsWebview, "field 'recruitDetailsWebview'", WebView.class);
        target.forJobContactsTv = finder.findRequiredViewAsType(source, R.id.tvForJobContacts, "field 'forJobContactsTv'", TextView.class);
        target.forJobPhoneTv = finder.findRequiredViewAsType(source, R.id.tvForJobPhone, "field 'forJobPhoneTv'", TextView.class);
        target.forJobAddressTv = finder.findRequiredViewAsType(source, R.id.tvForJobAddress, "field 'forJobAddressTv'", TextView.class);
        target.jobLabelFlowLayout = finder.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'jobLabelFlowLayout'", FlowLayout.class);
        target.jobLabelLy = finder.findRequiredView(source, R.id.jobLabelLy, "field 'jobLabelLy'");
        target.recruitDoingMethodTv = finder.findRequiredViewAsType(source, R.id.tvDoingMethod, "field 'recruitDoingMethodTv'", TextView.class);
        target.recruitRefreshTv = finder.findRequiredViewAsType(source, R.id.tvRecruitRefresh, "field 'recruitRefreshTv'", TextView.class);
        target.recruitUpdateTv = finder.findRequiredViewAsType(source, R.id.tvRecruitUpdate, "field 'recruitUpdateTv'", TextView.class);
        target.recruitToTopTv = finder.findRequiredViewAsType(source, R.id.tvRecruitToTop, "field 'recruitToTopTv'", TextView.class);
        target.recruitDeleteTv = finder.findRequiredViewAsType(source, R.id.tvRecruitDelete, "field 'recruitDeleteTv'", TextView.class);
        target.mVideoContainer = finder.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
        // Same id as the recruitJobCompanyLy field, so the listener sits on that bound view.
        view = finder.findRequiredView(source, R.id.llRecruitJobCompanyLy, "method 'companyInfoClick'");
        view0 = view;
        // Debounced: once a click is dispatched, further clicks are ignored until the main thread
        // re-enables them, so a quick double tap calls companyInfoClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so this listener can capture it; the listener keeps the activity
                // reachable until unbind removes it.
                target.companyInfoClick();
            }
        });
        // Update, refresh, to-top and delete reuse the ids of the TextView fields bound above, and
        // each handler takes no argument.
        view = finder.findRequiredView(source, R.id.tvRecruitUpdate, "method 'onUpdateClick'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvRecruitRefresh, "method 'onRefreshClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvRecruitToTop, "method 'toTopClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toTopClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvRecruitDelete, "method 'onDeleteClick'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }
        });
        // tvDoingMethod is both the recruitDoingMethodTv field and the trigger for
        // doingMethodClick.
        view = finder.findRequiredView(source, R.id.tvDoingMethod, "method 'doingMethodClick'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doingMethodClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // this.target is nulled only at the end of unbind, so any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the views be collected while the activity object lives on.
        // Activity code that touches them after unbind sees null.
        target.recruitJobCompanyLogoIv = null;
        target.recruitJobCompanyNameTv = null;
        target.recruitRemindTv = null;
        target.numOfApplicantsTv = null;
        target.callPhoneNumTv = null;
        target.browseNumTv = null;
        target.mJobTitleTv = null;
        target.mJobPriceTv = null;
        target.mJobTimeDescTv = null;
        target.workingDescTv = null;
        target.jobCompanyLabelFlowLayout = null;
        target.recruitJobCompanyDescTv = null;
        target.recruitJobCompanyLy = null;
        target.recruitConactLy = null;
        target.recruitConactNameTv = null;
        target.recruitConactMobileTv = null;
        target.recruitDetailsJobDesLayout = null;
        target.recruitDetailsWebview = null;
        target.forJobContactsTv = null;
        target.forJobPhoneTv = null;
        target.forJobAddressTv = null;
        target.jobLabelFlowLayout = null;
        target.jobLabelLy = null;
        target.recruitDoingMethodTv = null;
        target.recruitRefreshTv = null;
        target.recruitUpdateTv = null;
        target.recruitToTopTv = null;
        target.recruitDeleteTv = null;
        target.mVideoContainer = null;

        // Each listener captures target, so removing it breaks the view-to-activity link. view0 to
        // view5 are all set here because construction either finished or threw.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;

        // Cleared last so the guard above catches any later call.
        this.target = null;
    }
}
