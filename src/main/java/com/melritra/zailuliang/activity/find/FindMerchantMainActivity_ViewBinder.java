/*
 * Gives ButterKnife a FindMerchantMainActivity_ViewBinding for the activity; it is returned as the
 * Unbinder that onDestroy later releases.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindMerchantMainActivity_ViewBinder implements ViewBinder<FindMerchantMainActivity> {
    @Override
    public Unbinder bind(Finder finder, FindMerchantMainActivity target, Object source) {
        return new FindMerchantMainActivity_ViewBinding<>(target, finder, source);
    }
}
