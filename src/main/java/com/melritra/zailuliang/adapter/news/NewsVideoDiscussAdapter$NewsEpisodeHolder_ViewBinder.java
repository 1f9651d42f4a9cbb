/*
 * Butter Knife binder for NewsEpisodeHolder: it builds the view binding that fills the holder's
 * fields and returns it as the Unbinder that clears them.
 */
package com.melritra.zailuliang.adapter.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsVideoDiscussAdapter$NewsEpisodeHolder_ViewBinder implements ViewBinder<NewsVideoDiscussAdapter.NewsEpisodeHolder> {
  @Override
  public Unbinder bind(Finder finder, NewsVideoDiscussAdapter.NewsEpisodeHolder target, Object source) {
    return new NewsVideoDiscussAdapter$NewsEpisodeHolder_ViewBinding<>(target, finder, source);
  }
}
