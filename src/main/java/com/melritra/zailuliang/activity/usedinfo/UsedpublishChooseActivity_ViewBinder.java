/*
 * Creates the binding for UsedpublishChooseActivity, wrapping target, finder and source in a
 * UsedpublishChooseActivity_ViewBinding; its Unbinder must be kept so the views can be released
 * later.
 */
package com.melritra.zailuliang.activity.usedinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UsedpublishChooseActivity_ViewBinder implements ViewBinder<UsedpublishChooseActivity> {

    @Override
    public Unbinder bind(Finder finder, UsedpublishChooseActivity target, Object source) {
        return new UsedpublishChooseActivity_ViewBinding<UsedpublishChooseActivity >(target, finder, source);
    }
}
