/*
 * Gives ButterKnife the binder for the category grid fragment. bind wraps the target, finder and
 * source in a new FindSocailMainGZPostTypeItemFragment_ViewBinding, which is the Unbinder
 * returned.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindSocailMainGZPostTypeItemFragment_ViewBinder
    implements ViewBinder<FindSocailMainGZPostTypeItemFragment> {
  @Override
  public Unbinder bind(Finder finder, FindSocailMainGZPostTypeItemFragment target, Object source) {
    return new FindSocailMainGZPostTypeItemFragment_ViewBinding<>(target, finder, source);
  }
}
