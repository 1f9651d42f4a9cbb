/*
 * Called by ButterKnife to bind a NewsdetailsActivity. bind creates a
 * NewsdetailsActivity_ViewBinding, which does all lookups and listener wiring, and returns it for
 * a later unbind.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsdetailsActivity_ViewBinder implements ViewBinder<NewsdetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsdetailsActivity target, Object source) {
    return new NewsdetailsActivity_ViewBinding<>(target, finder, source);
  }
}
