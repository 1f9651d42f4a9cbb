/*
 * Creates the ButterKnife binding for ShareCarTripListActivity by passing the target, finder and
 * source on to ShareCarTripListActivity_ViewBinding.
 */
package com.melritra.zailuliang.activity.sharecar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareCarTripListActivity_ViewBinder implements ViewBinder<ShareCarTripListActivity> {
	@Override
	public Unbinder bind(Finder finder, ShareCarTripListActivity target, Object source) {
		return new ShareCarTripListActivity_ViewBinding<>(target, finder, source);
	}
}
