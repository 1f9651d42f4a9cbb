/*
 * Creates the binding for UsedSecondSortListActivity, wrapping target, finder and source in a
 * UsedSecondSortListActivity_ViewBinding; its Unbinder must be kept so the views can be released
 * later.
 */
package com.melritra.zailuliang.activity.usedinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UsedSecondSortListActivity_ViewBinder implements ViewBinder<UsedSecondSortListActivity> {

    @Override
    public Unbinder bind(Finder finder, UsedSecondSortListActivity target, Object source) {
        return new UsedSecondSortListActivity_ViewBinding<UsedSecondSortListActivity>(target, finder, source);
    }
}
