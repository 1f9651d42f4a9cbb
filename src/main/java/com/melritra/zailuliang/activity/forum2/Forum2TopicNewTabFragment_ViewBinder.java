/*
 * Creates the view binding for Forum2TopicNewTabFragment from a ButterKnife Finder and the source
 * it is given.
 */
package com.melritra.zailuliang.activity.forum2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Forum2TopicNewTabFragment_ViewBinder implements ViewBinder<Forum2TopicNewTabFragment> {
    @Override
    public Unbinder bind(Finder finder, Forum2TopicNewTabFragment target, Object source) {
        // The returned Unbinder's unbind clears the view fields again.
        return new Forum2TopicNewTabFragment_ViewBinding<Forum2TopicNewTabFragment>(target, finder, source);
    }
}
