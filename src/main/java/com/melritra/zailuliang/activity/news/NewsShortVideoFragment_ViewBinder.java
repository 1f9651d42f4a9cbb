/*
 * Builds the binding that fills NewsShortVideoFragment's view fields from a source and returns it,
 * so the fragment can clear them later.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsShortVideoFragment_ViewBinder implements ViewBinder<NewsShortVideoFragment> {
  @Override public Unbinder bind(Finder finder, NewsShortVideoFragment target, Object source) {
    return new com.melritra.zailuliang.activity.news.NewsShortVideoFragment_ViewBinding<>(target, finder, source);
  }
}
