/*
 * Hands ButterKnife a NewsAtlasDiscussActivity_ViewBinding for the target, which does the binding
 * and also acts as its Unbinder.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsAtlasDiscussActivity_ViewBinder
    implements ViewBinder<NewsAtlasDiscussActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsAtlasDiscussActivity target, Object source) {
    return new NewsAtlasDiscussActivity_ViewBinding<>(target, finder, source);
  }
}
