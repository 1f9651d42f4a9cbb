/*
 * Gives ButterKnife the binder for the release list row holder: each bind call builds a view
 * binding that fills the holder's view fields from the given source and returns it as the
 * Unbinder.
 */
package com.melritra.zailuliang.adapter.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsNewReleaseAdapter$ReleaseHolder_ViewBinder implements ViewBinder<RunErrandsNewReleaseAdapter.ReleaseHolder> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsNewReleaseAdapter.ReleaseHolder target, Object source) {
    return new RunErrandsNewReleaseAdapter$ReleaseHolder_ViewBinding<>(target, finder, source);
  }
}
