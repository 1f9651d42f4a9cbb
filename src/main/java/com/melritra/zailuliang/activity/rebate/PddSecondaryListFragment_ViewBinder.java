/*
 * Connects ButterKnife to this fragment by returning a new PddSecondaryListFragment_ViewBinding
 * for the target, finder and source.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PddSecondaryListFragment_ViewBinder implements ViewBinder<PddSecondaryListFragment> {
    @Override
    public Unbinder bind(Finder finder, PddSecondaryListFragment target, Object source) {
        return new PddSecondaryListFragment_ViewBinding<>(target, finder,source);
    }
}
