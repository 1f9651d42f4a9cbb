/*
 * Butter Knife view binder for the product list activity: bind creates an
 * EbussinessActivityProdListActivity_ViewBinding for the target and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessActivityProdListActivity_ViewBinder implements ViewBinder<EbussinessActivityProdListActivity> {
    @Override
    public Unbinder bind(Finder finder, final EbussinessActivityProdListActivity target, Object source) {
        return new EbussinessActivityProdListActivity_ViewBinding<>(target, finder, source);
    }
}
