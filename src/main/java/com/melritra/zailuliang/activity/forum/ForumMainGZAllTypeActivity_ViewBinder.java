/*
 * Connects the category activity to ButterKnife: bind passes target, finder and source to a new
 * ForumMainGZAllTypeActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMainGZAllTypeActivity_ViewBinder implements ViewBinder<ForumMainGZAllTypeActivity> {
    @Override
    public Unbinder bind(Finder finder, ForumMainGZAllTypeActivity target, Object source) {
        return new ForumMainGZAllTypeActivity_ViewBinding<>(target, finder, source);
    }
}
