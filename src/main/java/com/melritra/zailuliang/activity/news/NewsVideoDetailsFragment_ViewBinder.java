/*
 * Gives ButterKnife a binder for NewsVideoDetailsFragment; bind builds the fragment's view binding
 * and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsVideoDetailsFragment_ViewBinder implements ViewBinder<NewsVideoDetailsFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsVideoDetailsFragment target, Object source) {
    return new NewsVideoDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
