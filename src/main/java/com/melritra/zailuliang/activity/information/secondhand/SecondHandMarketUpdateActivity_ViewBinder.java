/*
 * Creates the update screen's binding: bind passes finder, target and source to its constructor
 * and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.information.secondhand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondHandMarketUpdateActivity_ViewBinder implements ViewBinder<SecondHandMarketUpdateActivity> {
	@Override
	public Unbinder bind(Finder finder, SecondHandMarketUpdateActivity target, Object source) {
		return new SecondHandMarketUpdateActivity_ViewBinding<>(target, finder, source);
	}
}
