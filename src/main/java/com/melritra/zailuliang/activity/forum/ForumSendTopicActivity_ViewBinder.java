/*
 * Creates a ForumSendTopicActivity_ViewBinding for the activity, binding its views at once and
 * returning the Unbinder that clears them.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumSendTopicActivity_ViewBinder implements ViewBinder<ForumSendTopicActivity> {
    @Override
    public Unbinder bind(Finder finder, ForumSendTopicActivity target, Object source) {
        return new ForumSendTopicActivity_ViewBinding<>(target, finder, source);
    }
}
