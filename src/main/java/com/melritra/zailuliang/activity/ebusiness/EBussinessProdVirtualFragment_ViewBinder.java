/*
 * Implements ButterKnife's ViewBinder for EBussinessProdVirtualFragment; bind creates its
 * ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessProdVirtualFragment_ViewBinder
        implements ViewBinder<EBussinessProdVirtualFragment> {
    @Override
    public Unbinder bind(Finder finder, EBussinessProdVirtualFragment target,
                         Object source) {
        return new EBussinessProdVirtualFragment_ViewBinding<>(target, finder, source);
    }
}
