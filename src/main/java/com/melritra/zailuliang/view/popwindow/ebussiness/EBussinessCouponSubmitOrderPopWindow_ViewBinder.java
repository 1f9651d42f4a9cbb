/*
 * Gives ButterKnife an EBussinessCouponSubmitOrderPopWindow_ViewBinding for the window and its
 * source, which binds and later clears its five view fields.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessCouponSubmitOrderPopWindow_ViewBinder implements ViewBinder<EBussinessCouponSubmitOrderPopWindow> {

	@Override
	public Unbinder bind(Finder finder, EBussinessCouponSubmitOrderPopWindow target, Object source) {
		return new EBussinessCouponSubmitOrderPopWindow_ViewBinding<>(target, finder, source);
	}

}
