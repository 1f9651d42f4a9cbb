/*
 * Tells ButterKnife how to bind NewsDiscussDetailsActivity. bind builds a
 * NewsDiscussDetailsActivity_ViewBinding, which fills the view fields at once, and returns it as
 * the Unbinder that clears them.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsDiscussDetailsActivity_ViewBinder implements ViewBinder<com.melritra.zailuliang.activity.news.NewsDiscussDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsDiscussDetailsActivity target, Object source) {
    return new com.melritra.zailuliang.activity.news.NewsDiscussDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
