/*
 * Maps RecruitRecruitDetailsActivity to its view binding. bind hands the activity, finder and
 * source to a new RecruitRecruitDetailsActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitRecruitDetailsActivity_ViewBinder implements ViewBinder<RecruitRecruitDetailsActivity> {
    @Override
    public Unbinder bind(Finder finder, RecruitRecruitDetailsActivity target, Object source) {
        return new RecruitRecruitDetailsActivity_ViewBinding<>(target, finder, source);
    }
}
