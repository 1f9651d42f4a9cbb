/*
 * Tells ButterKnife how to bind NewsEpisodeFragment. bind builds a NewsEpisodeFragment_ViewBinding
 * for the target and source, and returns it as the Unbinder that later clears the bindings.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsEpisodeFragment_ViewBinder implements ViewBinder<com.melritra.zailuliang.activity.news.NewsEpisodeFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsEpisodeFragment target, Object source) {
    return new com.melritra.zailuliang.activity.news.NewsEpisodeFragment_ViewBinding<>(target, finder, source);
  }
}
