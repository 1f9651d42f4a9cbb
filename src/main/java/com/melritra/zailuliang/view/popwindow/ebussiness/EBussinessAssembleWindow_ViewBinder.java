/*
 * Gives ButterKnife the binding for EBussinessAssembleWindow by wrapping the target and source in
 * EBussinessAssembleWindow_ViewBinding.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessAssembleWindow_ViewBinder implements ViewBinder<EBussinessAssembleWindow> {

	@Override
	public Unbinder bind(Finder finder, EBussinessAssembleWindow target, Object source) {
		return new EBussinessAssembleWindow_ViewBinding<>(target, finder, source);
	}

}
