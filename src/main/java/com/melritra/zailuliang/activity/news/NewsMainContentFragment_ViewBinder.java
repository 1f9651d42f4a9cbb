/*
 * Gives the ViewBinder entry point for NewsMainContentFragment: each bind call builds a new
 * binding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsMainContentFragment_ViewBinder implements ViewBinder<NewsMainContentFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsMainContentFragment target, Object source) {
    return new NewsMainContentFragment_ViewBinding<>(target, finder, source);
  }
}
