/*
 * Hands back a new GroupBuyMainNewFragment_ViewBinding for the target and source; its views are
 * released through the returned Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupBuyMainNewFragment_ViewBinder implements ViewBinder<GroupBuyMainNewFragment> {
    @Override
    public Unbinder bind(Finder finder, GroupBuyMainNewFragment target, Object source) {
        return new GroupBuyMainNewFragment_ViewBinding<>(target, finder, source);
    }
}
