/*
 * Lets ButterKnife create this activity's binding: bind wraps the target and source in a new
 * FindShopStairTypeActivity_ViewBinding.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindShopStairTypeActivity_ViewBinder implements ViewBinder<FindShopStairTypeActivity> {
	@Override
	public Unbinder bind(Finder finder, FindShopStairTypeActivity target, Object source) {
		return new FindShopStairTypeActivity_ViewBinding<>(target, finder, source);
	}
}
