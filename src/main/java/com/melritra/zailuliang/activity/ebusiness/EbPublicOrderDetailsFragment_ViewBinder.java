/*
 * Builds an EbPublicOrderDetailsFragment_ViewBinding for the given fragment and source and returns
 * it as the Unbinder used later to release it.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbPublicOrderDetailsFragment_ViewBinder implements ViewBinder<EbPublicOrderDetailsFragment> {
    @Override
    public Unbinder bind(Finder finder, EbPublicOrderDetailsFragment target, Object source) {
        return new EbPublicOrderDetailsFragment_ViewBinding<>(target, finder, source);
    }
}
