/*
 * Gives ButterKnife an EBussinessCouponDescriptionPopWindow_ViewBinding for the window and its
 * source, which binds iv_back and mWebView and can later clear them.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessCouponDescriptionPopWindow_ViewBinder implements ViewBinder<EBussinessCouponDescriptionPopWindow> {

	@Override
	public Unbinder bind(Finder finder, EBussinessCouponDescriptionPopWindow target, Object source) {
		return new EBussinessCouponDescriptionPopWindow_ViewBinding<>(target, finder, source);
	}

}
