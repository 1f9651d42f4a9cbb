/*
 * Looks up the company detail page's views by id in the bound source and stores them in the
 * activity's fields. The Finder raises an error if a required view is missing or has the wrong
 * type. The first image view also gets a debounced listener that calls companyPicClick. unbind
 * clears every field and the listener and marks the binding as spent, so it may run only once.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RecruitCompanyDetailInfoActivity_ViewBinding<T extends RecruitCompanyDetailInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Held so that unbind can remove the click listener from the first image.
     */
    private View view2131297072;

    public RecruitCompanyDetailInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, and is used in the Finder's
        // error message if the view is absent.
        view = finder.findRequiredView(source, R.id.company_firstimg_iv, "field 'comFirstIconTv' and method 'companyPicClick'");
        target.comFirstIconTv = finder.castView(view, R.id.company_firstimg_iv, "field 'comFirstIconTv'", ImageView.class);
        view2131297072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.companyPicClick();
            }
        });
        // imgcountView and contentLy keep the plain View type, so they need no cast.
        target.imgcountView = finder.findRequiredView(source, R.id.company_imgcount_ly, "field 'imgcountView'");
        target.imgcountTv = finder.findRequiredViewAsType(source, R.id.company_imgcount_tv, "field 'imgcountTv'", TextView.class);
        target.companyNameTv = finder.findRequiredViewAsType(source, R.id.company_name, "field 'companyNameTv'", TextView.class);
        target.companyContentDescTv = finder.findRequiredViewAsType(source, R.id.company_content_desc, "field 'companyContentDescTv'", TextView.class);
        target.companyWebsiteTv = finder.findRequiredViewAsType(source, R.id.company_website, "field 'companyWebsiteTv'", TextView.class);
        target.companyIntroduceTv = finder.findRequiredViewAsType(source, R.id.company_introduce, "field 'companyIntroduceTv'", TextView.class);
        target.comLogoTv = finder.findRequiredViewAsType(source, R.id.company_content_logo, "field 'comLogoTv'", ImageView.class);
        target.contentLy = finder.findRequiredView(source, R.id.company_info_ly, "field 'contentLy'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run; throwing keeps a second call from acting on
        // cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.comFirstIconTv = null;
        target.imgcountView = null;
        target.imgcountTv = null;
        target.companyNameTv = null;
        target.companyContentDescTv = null;
        target.companyWebsiteTv = null;
        target.companyIntroduceTv = null;
        target.comLogoTv = null;
        target.contentLy = null;

        view2131297072.setOnClickListener(null);
        view2131297072 = null;

        this.target = null;
    }
}
