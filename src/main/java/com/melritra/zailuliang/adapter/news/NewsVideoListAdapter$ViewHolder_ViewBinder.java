/*
 * Creates the binding that fills a NewsVideoListAdapter.ViewHolder's view fields and later clears
 * them, passing the finder and source straight through.
 */
package com.melritra.zailuliang.adapter.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsVideoListAdapter$ViewHolder_ViewBinder implements ViewBinder<NewsVideoListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewsVideoListAdapter.ViewHolder target, Object source) {
    return new NewsVideoListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
