/*
 * Creates the ViewBinding for RecruitCompanyDetailInfoActivity when ButterKnife binds it; bind
 * adds no logic of its own and returns that binding as the Unbinder.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitCompanyDetailInfoActivity_ViewBinder implements ViewBinder<RecruitCompanyDetailInfoActivity> {
    @Override
    public Unbinder bind(Finder finder, RecruitCompanyDetailInfoActivity target, Object source) {
        return new RecruitCompanyDetailInfoActivity_ViewBinding<>(target, finder, source);
    }
}
