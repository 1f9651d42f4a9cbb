/*
 * Assigns the activity's etpRementContainerLayout field from the
 * recruit_etp_rement_container_layout FrameLayout in the source, and sets it back to null in
 * unbind.
 */
package com.melritra.zailuliang.activity.recruit;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RecruitEnterpriseRecruitmentActivity_ViewBinding<T extends RecruitEnterpriseRecruitmentActivity> implements Unbinder {
    protected T target;

    public RecruitEnterpriseRecruitmentActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.etpRementContainerLayout = finder.findRequiredViewAsType(source, R.id.recruit_etp_rement_container_layout, "field 'etpRementContainerLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etpRementContainerLayout = null;

        this.target = null;
    }
}
