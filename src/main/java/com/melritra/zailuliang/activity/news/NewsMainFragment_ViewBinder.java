/*
 * Satisfies ButterKnife's ViewBinder contract for NewsMainFragment by passing target, finder and
 * source into NewsMainFragment_ViewBinding.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsMainFragment_ViewBinder implements ViewBinder<NewsMainFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsMainFragment target, Object source) {
    return new NewsMainFragment_ViewBinding<>(target, finder, source);
  }
}
