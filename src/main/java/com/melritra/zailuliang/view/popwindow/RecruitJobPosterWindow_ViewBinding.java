/*
 * Binds the layout views of a RecruitJobPosterWindow to its fields and later releases them. The
 * constructor looks up each view by resource id in `source` and assigns it to the matching field
 * on `target`; `unbind()` nulls those same fields and then this binding's own reference.
 * Butterknife's required lookups throw if a view is absent or of the wrong type, so a layout
 * lacking any listed id fails at bind time, not later when the field is used. The binding can be
 * released only once.
 */
package com.melritra.zailuliang.view.popwindow;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.HorizontalListView;

public class RecruitJobPosterWindow_ViewBinding<T extends RecruitJobPosterWindow> implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind(), so a null value here marks this binding as
     * already released.
     */
    protected T target;

    public RecruitJobPosterWindow_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup passes the field description used in Butterknife's error message, so a
        // missing id names the field it was meant for.
        target.mQrCodeIv = finder.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
        target.mMenulistpopShareList = finder.findRequiredViewAsType(source, R.id.menulistpop_share_list, "field 'mMenulistpopShareList'", HorizontalListView.class);
        // Bound with the untyped lookup, so any View subclass is accepted here; the same holds for
        // mainContentView and jobLabelLy.
        target.animationDisplayLayout = finder.findRequiredView(source, R.id.forum_rewardlist_pop_main, "field 'animationDisplayLayout'");
        target.plamnameTv = finder.findRequiredViewAsType(source, R.id.recruit_plamname, "field 'plamnameTv'", TextView.class);
        target.mainContentView = finder.findRequiredView(source, R.id.forum_rewardlist_pop_main_content, "field 'mainContentView'");
        target.mJobTitleTv = finder.findRequiredViewAsType(source, R.id.recruit_jobtitle_tv, "field 'mJobTitleTv'", TextView.class);
        target.mJobTimeDescTv = finder.findRequiredViewAsType(source, R.id.recruit_job_time_desc_tv, "field 'mJobTimeDescTv'", TextView.class);
        target.mJobPriceTv = finder.findRequiredViewAsType(source, R.id.recruit_job_price_tv, "field 'mJobPriceTv'", TextView.class);
        target.workingDescTv = finder.findRequiredViewAsType(source, R.id.working_desc_tv, "field 'workingDescTv'", TextView.class);
        target.recruitJobCompanyNameTv = finder.findRequiredViewAsType(source, R.id.recruit_job_company_name_tv, "field 'recruitJobCompanyNameTv'", TextView.class);
        target.recruitJobCompanyDescTv = finder.findRequiredViewAsType(source, R.id.recruit_job_company_desc_tv, "field 'recruitJobCompanyDescTv'", TextView.class);
        target.recruitJobCompanyLogoIv = finder.findRequiredViewAsType(source, R.id.recruit_job_company_logo, "field 'recruitJobCompanyLogoIv'", ImageView.class);
        target.forJobContactsTv = finder.findRequiredViewAsType(source, R.id.forjob_contacts_tv, "field 'forJobContactsTv'", TextView.class);
        target.forJobPhoneTv = finder.findRequiredViewAsType(source, R.id.forjob_phone_tv, "field 'forJobPhoneTv'", TextView.class);
        target.forJobAddressTv = finder.findRequiredViewAsType(source, R.id.forjob_address_tv, "field 'forJobAddressTv'", TextView.class);
        // Looked up as a TextView, so the view at this id must be a TextView or the cast check
        // throws.
        target.recruitDetailsJobDesLayout = finder.findRequiredViewAsType(source, R.id.recruit_details_job_des_layout, "field 'recruitDetailsJobDesLayout'", TextView.class);
        target.jobLabelFlowLayout = finder.findRequiredViewAsType(source, R.id.recruit_job_label_flowlayout, "field 'jobLabelFlowLayout'", FlowLayout.class);
        target.jobLabelLy = finder.findRequiredView(source, R.id.recruit_job_label_ly, "field 'jobLabelLy'");
        target.jobCompanyLabelFlowLayout = finder.findRequiredViewAsType(source, R.id.recruit_job_company_label_fl, "field 'jobCompanyLabelFlowLayout'", FlowLayout.class);
        target.recruitDetailsWebview = finder.findRequiredViewAsType(source, R.id.recruit_details_webview, "field 'recruitDetailsWebview'", WebView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the null check and the field clearing below work on one reference.
        T target = this.target;
        // A second unbind() call fails here, because the last step below clears the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing every bound field drops the window's references to the layout views, so they
        // can be collected once the window no longer shows them.
        target.mQrCodeIv = null;
        target.mMenulistpopShareList = null;
        target.animationDisplayLayout = null;
        target.plamnameTv = null;
        target.mainContentView = null;
        target.mJobTitleTv = null;
        target.mJobTimeDescTv = null;
        target.mJobPriceTv = null;
        target.workingDescTv = null;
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
        target.recruitDetailsWebview = null;

        // Cleared last, after all fields are released, so an exception above would leave the
        // binding still marked as active.
        this.target = null;
    }
}
