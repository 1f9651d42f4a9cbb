/*
 * Tells ButterKnife how to bind NewsEpisodeDetailsFragment. bind builds a
 * NewsEpisodeDetailsFragment_ViewBinding, which fills the view fields at once, and returns it as
 * the Unbinder that clears them.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsEpisodeDetailsFragment_ViewBinder implements ViewBinder<com.melritra.zailuliang.activity.news.NewsEpisodeDetailsFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsEpisodeDetailsFragment target, Object source) {
    return new com.melritra.zailuliang.activity.news.NewsEpisodeDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
