/*
 * Lets ButterKnife bind a NewsEpisodeHolder by creating the matching view binding, which finds the
 * holder's views in source through finder and returns the Unbinder that clears them.
 */
package com.melritra.zailuliang.adapter.news;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsEpisodeDiscussAdapter$NewsEpisodeHolder_ViewBinder implements ViewBinder<NewsEpisodeDiscussAdapter.NewsEpisodeHolder> {
  @Override
  @NonNull
  public Unbinder bind(@NonNull Finder finder, @NonNull NewsEpisodeDiscussAdapter.NewsEpisodeHolder target, @Nullable Object source) {
    return new NewsEpisodeDiscussAdapter$NewsEpisodeHolder_ViewBinding<>(target, finder, source);
  }
}
