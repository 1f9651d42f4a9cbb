/*
 * Creates the Butter Knife binding for NewsCollectActivity by building a
 * NewsCollectActivity_ViewBinding and returning it as the Unbinder.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsCollectActivity_ViewBinder implements ViewBinder<NewsCollectActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsCollectActivity target, Object source) {
    return new NewsCollectActivity_ViewBinding<>(target, finder, source);
  }
}
