/*
 * Creates a RecruitMJobPosterWindow_ViewBinding for a given window and view source, and returns it
 * as the Unbinder that releases those fields.
 */
package com.melritra.zailuliang.view.popwindow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitMJobPosterWindow_ViewBinder implements ViewBinder<RecruitMJobPosterWindow> {
    @Override
    public Unbinder bind(Finder finder, RecruitMJobPosterWindow target, Object source) {
        return new RecruitMJobPosterWindow_ViewBinding<>(target, finder, source);
    }
}
