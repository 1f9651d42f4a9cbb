/*
 * Implements ButterKnife's ViewBinder so that binding this activity creates a
 * ForumMoreInfoActivity_ViewBinding for it.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMoreInfoActivity_ViewBinder implements ViewBinder<ForumMoreInfoActivity> {
	@Override
	public Unbinder bind(Finder finder, ForumMoreInfoActivity target,
                         Object source) {
		return new ForumMoreInfoActivity_ViewBinding<>(target, finder, source);
	}
}
