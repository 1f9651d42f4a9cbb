/*
 * Tells ButterKnife how to bind NewsDetailsActivity. bind builds a
 * NewsDetailsActivity_ViewBinding, which fills the activity's view fields at once, and returns it
 * as the Unbinder that clears them.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsDetailsActivity_ViewBinder implements ViewBinder<com.melritra.zailuliang.activity.news.NewsDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsDetailsActivity target, Object source) {
    return new com.melritra.zailuliang.activity.news.NewsDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
