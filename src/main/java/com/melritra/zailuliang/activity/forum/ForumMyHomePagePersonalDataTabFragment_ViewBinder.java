/*
 * Gives ButterKnife a binder for the fragment; bind creates a
 * ForumMyHomePagePersonalDataTabFragment_ViewBinding, which does all view lookups and listener
 * setup.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMyHomePagePersonalDataTabFragment_ViewBinder implements ViewBinder<ForumMyHomePagePersonalDataTabFragment> {
  @Override
  public Unbinder bind(Finder finder, ForumMyHomePagePersonalDataTabFragment target, Object source) {
    return new ForumMyHomePagePersonalDataTabFragment_ViewBinding<>(target, finder, source);
  }
}
