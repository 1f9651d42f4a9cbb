/*
 * Creates the Butter Knife binding for NewsBaseGuideActivity by building a
 * NewsBaseGuideActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsBaseGuideActivity_ViewBinder implements ViewBinder<NewsBaseGuideActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsBaseGuideActivity target, Object source) {
    return new NewsBaseGuideActivity_ViewBinding<>(target, finder, source);
  }
}
