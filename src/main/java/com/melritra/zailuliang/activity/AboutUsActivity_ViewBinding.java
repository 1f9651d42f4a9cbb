/*
 * Finds AboutUsActivity's views in the source, stores them in its fields, and sends clicks on four
 * views to target.onClick through debouncing listeners. The clickable views are also kept here,
 * because the website and phone views have no field on the target and unbind needs all four to
 * detach their listeners. unbind nulls the target's fields, removes the listeners and may run only
 * once.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
    protected T target;

    private View privacyPolicyView;
    private View userAgreementView;
    private View companyWebView;
    private View phoneView;

    /**
     * target is final so the anonymous listeners below can capture it.
     */
    public AboutUsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mLogoIv = finder.findRequiredViewAsType(source, R.id.about_company_logo_img, "field 'mLogoIv'", RoundedImageView.class);
        target.aboutCompanyTv = finder.findRequiredViewAsType(source, R.id.about_company_tv, "field 'aboutCompanyTv'", TextView.class);
        target.aboutCompanyEnTv = finder.findRequiredViewAsType(source, R.id.about_company_en_tv, "field 'aboutCompanyEnTv'", TextView.class);
        // One lookup serves both the field and the listener; castView then checks that the view is
        // a TextView. The description names both so a missing view's error points at each use.
        privacyPolicyView = finder.findRequiredView(source, R.id.privacy_policy_tv, "field 'privacyPolicyTv' and method 'onClick'");
        target.privacyPolicyTv = finder.castView(privacyPolicyView, R.id.privacy_policy_tv, "field 'privacyPolicyTv'", TextView.class);
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself
        // on the main thread, so a double tap runs onClick once.
        privacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        userAgreementView = finder.findRequiredView(source, R.id.user_agreement_tv, "field 'userAgreementTv' and method 'onClick'");
        target.userAgreementTv = finder.castView(userAgreementView, R.id.user_agreement_tv, "field 'userAgreementTv'", TextView.class);
        userAgreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        target.aboutEmailTv = finder.findRequiredViewAsType(source, R.id.about_email_tv, "field 'aboutEmailTv'", TextView.class);
        target.aboutVersionTv = finder.findRequiredViewAsType(source, R.id.about_version_tv, "field 'aboutVersionTv'", TextView.class);
        target.aboutIntroduceTv = finder.findRequiredViewAsType(source, R.id.about_introduce_tv, "field 'aboutIntroduceTv'", TextView.class);

        // Only a click handler is bound here; the activity has no field for this view.
        companyWebView = finder.findRequiredView(source, R.id.about_company_web_tv, "method 'onClick'");
        companyWebView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        phoneView = finder.findRequiredView(source, R.id.about_phone_tv, "method 'onClick'");
        phoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a repeated call fails here before touching any
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLogoIv = null;
        target.aboutCompanyTv = null;
        target.aboutCompanyEnTv = null;
        target.privacyPolicyTv = null;
        target.userAgreementTv = null;
        target.aboutEmailTv = null;
        target.aboutVersionTv = null;
        target.aboutIntroduceTv = null;

        // Listeners are removed so the views no longer hold the anonymous classes that reference
        // the activity.
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        companyWebView.setOnClickListener(null);
        companyWebView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;

        this.target = null;
    }
}
