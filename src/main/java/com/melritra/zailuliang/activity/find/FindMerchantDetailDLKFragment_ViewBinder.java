/*
 * Butter Knife entry point for FindMerchantDetailDLKFragment: bind builds a
 * FindMerchantDetailDLKFragment_ViewBinding, which finds the views and is returned as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindMerchantDetailDLKFragment_ViewBinder implements ViewBinder<FindMerchantDetailDLKFragment> {
    @Override
    public Unbinder bind(Finder finder, FindMerchantDetailDLKFragment target, Object source) {
        return new FindMerchantDetailDLKFragment_ViewBinding<>(target, finder, source);
    }
}
