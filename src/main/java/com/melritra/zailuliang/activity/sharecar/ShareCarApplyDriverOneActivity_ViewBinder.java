/*
 * Supplies Butter Knife with the binding for ShareCarApplyDriverOneActivity: bind builds its
 * ViewBinding from the finder, target and source and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.sharecar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareCarApplyDriverOneActivity_ViewBinder implements ViewBinder<ShareCarApplyDriverOneActivity> {
    @Override public Unbinder bind(Finder finder, ShareCarApplyDriverOneActivity target, Object source) {
        return new ShareCarApplyDriverOneActivity_ViewBinding<>(target, finder, source);
    }
}
