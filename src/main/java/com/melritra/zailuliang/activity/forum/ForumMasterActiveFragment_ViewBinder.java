/*
 * Builds the ViewBinding object that ButterKnife uses to attach ForumMasterActiveFragment's layout
 * views and later release them.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMasterActiveFragment_ViewBinder implements ViewBinder<ForumMasterActiveFragment> {
    @Override
    public Unbinder bind(Finder finder, ForumMasterActiveFragment target, Object source) {
        return new ForumMasterActiveFragment_ViewBinding<>(target, finder, source);
    }
}
