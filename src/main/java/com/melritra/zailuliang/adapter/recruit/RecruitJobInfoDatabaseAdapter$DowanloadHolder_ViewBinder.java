/*
 * Plugs the DowanloadHolder of RecruitJobInfoDatabaseAdapter into ButterKnife: bind creates the
 * binding object that looks up the holder's views and returns it as the Unbinder.
 */
package com.melritra.zailuliang.adapter.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitJobInfoDatabaseAdapter$DowanloadHolder_ViewBinder
		implements ViewBinder<RecruitJobInfoDatabaseAdapter.DowanloadHolder> {
	@Override
	public Unbinder bind(Finder finder, RecruitJobInfoDatabaseAdapter.DowanloadHolder target,
			Object source) {
		return new RecruitJobInfoDatabaseAdapter$DowanloadHolder_ViewBinding<>(target, finder, source);
	}
}
