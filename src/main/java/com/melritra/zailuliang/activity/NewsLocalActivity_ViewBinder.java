/*
 * Lets ButterKnife bind a NewsLocalActivity by constructing its binding, which looks up and wires
 * all the views at once.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsLocalActivity_ViewBinder implements ViewBinder<NewsLocalActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsLocalActivity target, Object source) {
    return new NewsLocalActivity_ViewBinding<>(target, finder, source);
  }
}
