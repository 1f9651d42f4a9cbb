/*
 * Gives ButterKnife a PosterImageShareActivity_ViewBinding for the given activity, finder and
 * source, returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PosterImageShareActivity_ViewBinder implements ViewBinder<PosterImageShareActivity> {
  @Override
  public Unbinder bind(Finder finder, PosterImageShareActivity target, Object source) {
    return new PosterImageShareActivity_ViewBinding<>(target, finder, source);
  }
}
