/*
 * Connects NewsSearchActivity to ButterKnife: bind creates a NewsSearchActivity_ViewBinding, which
 * fills the activity's view fields and is returned as its Unbinder.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsSearchActivity_ViewBinder implements ViewBinder<NewsSearchActivity> {
  @Override public Unbinder bind(Finder finder, NewsSearchActivity target, Object source) {
    return new NewsSearchActivity_ViewBinding<>(target, finder, source);
  }
}
