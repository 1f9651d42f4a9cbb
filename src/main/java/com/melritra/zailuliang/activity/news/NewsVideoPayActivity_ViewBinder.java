/*
 * Gives ButterKnife the binder for NewsVideoPayActivity; bind constructs a
 * NewsVideoPayActivity_ViewBinding that fills the activity's view fields and can later clear them.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsVideoPayActivity_ViewBinder implements ViewBinder<NewsVideoPayActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsVideoPayActivity target, Object source) {
    return new NewsVideoPayActivity_ViewBinding<>(target, finder, source);
  }
}
