/*
 * Lets ButterKnife bind a NewsSearchActivity by constructing its binding, whose constructor looks
 * up and wires the views.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsSearchActivity_ViewBinder implements ViewBinder<NewsSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsSearchActivity target, Object source) {
    return new NewsSearchActivity_ViewBinding<>(target, finder, source);
  }
}
