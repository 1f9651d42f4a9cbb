/*
 * Hands ButterKnife a new NewsAtlasPhotoActivity_ViewBinding for the given target, finder and
 * source, returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsAtlasPhotoActivity_ViewBinder
    implements ViewBinder<NewsAtlasPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsAtlasPhotoActivity target, Object source) {
    return new NewsAtlasPhotoActivity_ViewBinding<>(target, finder, source);
  }
}
