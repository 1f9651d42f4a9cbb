/*
 * Supplies ButterKnife with the NewsVideoFragment binder, which builds a
 * NewsVideoFragment_ViewBinding and returns it as the Unbinder that later releases the views.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsVideoFragment_ViewBinder implements ViewBinder<NewsVideoFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsVideoFragment target, Object source) {
    return new NewsVideoFragment_ViewBinding<>(target, finder, source);
  }
}
