/*
 * Gives ButterKnife a binder for NewsShortVideoListAdapter.ViewHolder: bind creates the matching
 * ViewBinding for target and source and returns it as the Unbinder.
 */
package com.melritra.zailuliang.adapter.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsShortVideoListAdapter$ViewHolder_ViewBinder
        implements ViewBinder<NewsShortVideoListAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, NewsShortVideoListAdapter.ViewHolder target, Object source) {
    return new NewsShortVideoListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
