/*
 * Builds the ButterKnife binding for CouponRunErrandsActivity by passing target, finder and source
 * to CouponRunErrandsActivity_ViewBinding.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponRunErrandsActivity_ViewBinder implements ViewBinder<CouponRunErrandsActivity> {
    @Override
    public Unbinder bind(Finder finder, CouponRunErrandsActivity target, Object source) {
        return new CouponRunErrandsActivity_ViewBinding<>(target, finder, source);
    }

}
