/*
 * Butter Knife entry point for FindMerchantIntroduceFragment: bind builds a
 * FindMerchantIntroduceFragment_ViewBinding, which finds the views and is returned as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindMerchantIntroduceFragment_ViewBinder implements ViewBinder<FindMerchantIntroduceFragment> {
    @Override
    public Unbinder bind(Finder finder, FindMerchantIntroduceFragment target, Object source) {
        return new FindMerchantIntroduceFragment_ViewBinding<>(target, finder, source);
    }
}
