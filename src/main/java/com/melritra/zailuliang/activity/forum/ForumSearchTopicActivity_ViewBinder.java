/*
 * Creates a ForumSearchTopicActivity_ViewBinding for the activity, which looks up its views at
 * once; the returned Unbinder clears them again.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumSearchTopicActivity_ViewBinder implements ViewBinder<ForumSearchTopicActivity> {
    @Override public Unbinder bind(Finder finder, ForumSearchTopicActivity target, Object source) {
        return new ForumSearchTopicActivity_ViewBinding<>(target, finder, source);
    }
}
