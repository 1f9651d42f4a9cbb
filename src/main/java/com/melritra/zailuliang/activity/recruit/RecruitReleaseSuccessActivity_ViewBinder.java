/*
 * Maps RecruitReleaseSuccessActivity to its view binding. bind passes the activity, finder and
 * source to a new RecruitReleaseSuccessActivity_ViewBinding and returns it.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitReleaseSuccessActivity_ViewBinder implements ViewBinder<RecruitReleaseSuccessActivity> {
    @Override
    public Unbinder bind(Finder finder, RecruitReleaseSuccessActivity target, Object source) {
        return new RecruitReleaseSuccessActivity_ViewBinding<>(target, finder, source);
    }
}
