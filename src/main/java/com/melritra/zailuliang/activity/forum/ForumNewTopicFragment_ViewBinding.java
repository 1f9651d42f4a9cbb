/*
 * Finds the required list view by id when constructed and stores it in the fragment; unbind clears
 * both it and the target, and may run only once.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumNewTopicFragment_ViewBinding<T extends ForumNewTopicFragment> implements Unbinder {

    protected T target;

    public ForumNewTopicFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mTopicAutoRefreshLayout= finder.findRequiredViewAsType(source, R.id.my_topic_autolayout, "field 'mTopicAutoRefreshLayout'", AutoRefreshLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopicAutoRefreshLayout=null;
        this.target = null;
    }
}
