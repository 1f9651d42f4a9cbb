/*
 * Makes the ButterKnife view binding for ShareCarTripDetailActivity by returning a
 * ShareCarTripDetailActivity_ViewBinding built from the target, finder and source.
 */
package com.melritra.zailuliang.activity.sharecar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareCarTripDetailActivity_ViewBinder implements ViewBinder<ShareCarTripDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, ShareCarTripDetailActivity target, Object source) {
        return new ShareCarTripDetailActivity_ViewBinding<>(target, finder, source);
    }
}
