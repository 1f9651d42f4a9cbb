/*
 * Builds a ShareCarCollectDriversActivity_ViewBinding for the given activity and source, and
 * returns it as the Unbinder the activity releases in onDestroy.
 */
package com.melritra.zailuliang.activity.sharecar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareCarCollectDriversActivity_ViewBinder implements ViewBinder<ShareCarCollectDriversActivity> {
    @Override
    public Unbinder bind(Finder finder, ShareCarCollectDriversActivity target, Object source) {
        return new ShareCarCollectDriversActivity_ViewBinding<>(target, finder, source);
    }
}
