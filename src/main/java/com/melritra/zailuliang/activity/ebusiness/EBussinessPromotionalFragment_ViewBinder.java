/*
 * Binds EBussinessPromotionalFragment's views for ButterKnife: for a Finder and source, it returns
 * the Unbinder that undoes the binding.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessPromotionalFragment_ViewBinder implements ViewBinder<EBussinessPromotionalFragment> {
    @Override public Unbinder bind(Finder finder, EBussinessPromotionalFragment target, Object source) {
        return new EBussinessPromotionalFragment_ViewBinding<>(target, finder, source);
    }
}
