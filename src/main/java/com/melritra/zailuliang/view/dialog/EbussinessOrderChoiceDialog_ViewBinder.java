/*
 * Hands ButterKnife an EbussinessOrderChoiceDialog_ViewBinding for the given dialog; the returned
 * Unbinder releases the views it assigned.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessOrderChoiceDialog_ViewBinder
implements ViewBinder<EbussinessOrderChoiceDialog> {
    @Override
    public Unbinder bind(Finder finder, EbussinessOrderChoiceDialog target, Object source) {
        return new EbussinessOrderChoiceDialog_ViewBinding<>(target, finder, source);
    }
}
