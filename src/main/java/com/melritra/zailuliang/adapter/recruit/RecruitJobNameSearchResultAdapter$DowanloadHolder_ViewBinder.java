/*
 * Connects the DowanloadHolder of RecruitJobNameSearchResultAdapter to ButterKnife, creating the
 * binding that fills its three view fields and returning it so those views can later be released.
 */
package com.melritra.zailuliang.adapter.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitJobNameSearchResultAdapter$DowanloadHolder_ViewBinder
		implements ViewBinder<RecruitJobNameSearchResultAdapter.DowanloadHolder> {
	@Override
	public Unbinder bind(Finder finder, RecruitJobNameSearchResultAdapter.DowanloadHolder target,
			Object source) {
		return new RecruitJobNameSearchResultAdapter$DowanloadHolder_ViewBinding<>(target, finder, source);
	}
}
