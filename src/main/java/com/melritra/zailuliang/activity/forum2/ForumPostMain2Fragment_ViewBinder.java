/*
 * Creates the view binding for ForumPostMain2Fragment from a ButterKnife Finder and the source it
 * is given.
 */
package com.melritra.zailuliang.activity.forum2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumPostMain2Fragment_ViewBinder implements ViewBinder<ForumPostMain2Fragment> {
    @Override
    public Unbinder bind(Finder finder, ForumPostMain2Fragment target, Object source) {
        // Passes the target, finder and source straight to the binding constructor, the same
        // pattern as the topic fragment binder.
        return new ForumPostMain2Fragment_ViewBinding<ForumPostMain2Fragment>(target, finder, source);
    }
}
