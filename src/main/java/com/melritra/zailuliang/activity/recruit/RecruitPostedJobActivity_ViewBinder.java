/*
 * Supplies Butter Knife's ViewBinder for RecruitPostedJobActivity; each bind call creates a new
 * binding whose unbind() releases what it bound.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitPostedJobActivity_ViewBinder implements ViewBinder<RecruitPostedJobActivity> {
    @Override
    public Unbinder bind(Finder finder, RecruitPostedJobActivity target, Object source) {
        return new RecruitPostedJobActivity_ViewBinding<>(target, finder, source);
    }
}
