/*
 * Lets ButterKnife bind a ForumNewTopicFragment by building the binding object that fills its list
 * view field and can later clear it.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumNewTopicFragment_ViewBinder implements ViewBinder<ForumNewTopicFragment>{
    @Override
    public Unbinder bind(Finder finder, ForumNewTopicFragment source, Object obj) {
        return new ForumNewTopicFragment_ViewBinding<ForumNewTopicFragment>(source,finder,obj);
    }
}
