/*
 * Connects the recruit company main page's views to the activity. The constructor looks up a
 * submit TextView, two EditTexts and a MyGridView by id and stores them in the target's fields. It
 * also attaches a debounced click listener to the submit view that calls submitClick. unbind
 * reverses all of that, clearing each field and the listener, and may run only once per binding.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MyGridView;

public class RecruitComMainPageActivity_ViewBinding<T extends RecruitComMainPageActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the submit view so that unbind can still detach its click listener after the target's
     * field has been cleared.
     */
    private View view2131300823;

    public RecruitComMainPageActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.recruit_certification_submit_btn_tv, "field 'certificationSubmitBtnTv' and method 'submitClick'");
        target.certificationSubmitBtnTv = finder.castView(view, R.id.recruit_certification_submit_btn_tv, "field 'certificationSubmitBtnTv'", TextView.class);
        view2131300823 = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap does not
        // run submitClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitClick();
            }
        });
        target.certificationWebSiteEt = finder.findRequiredViewAsType(source, R.id.recruit_commpany_website, "field 'certificationWebSiteEt'", EditText.class);
        target.certificationCommpanyDescEt = finder.findRequiredViewAsType(source, R.id.recruit_commpany_desc, "field 'certificationCommpanyDescEt'", EditText.class);
        target.mFilesGv = finder.findRequiredViewAsType(source, R.id.release_files_gv, "field 'mFilesGv'", MyGridView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws instead of
        // touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.certificationSubmitBtnTv = null;
        target.certificationWebSiteEt = null;
        target.certificationCommpanyDescEt = null;
        target.mFilesGv = null;

        view2131300823.setOnClickListener(null);
        view2131300823 = null;

        this.target = null;
    }
}
