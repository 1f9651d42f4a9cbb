/*
 * Builds an EbFictitiousOrderDetailsFragment_ViewBinding for the given fragment and source,
 * returning it as the Unbinder the caller later uses to release the views.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbFictitiousOrderDetailsFragment_ViewBinder implements ViewBinder<EbFictitiousOrderDetailsFragment> {
    @Override
    public Unbinder bind(Finder finder, EbFictitiousOrderDetailsFragment target, Object source) {
        return new EbFictitiousOrderDetailsFragment_ViewBinding<>(target, finder, source);
    }
}
