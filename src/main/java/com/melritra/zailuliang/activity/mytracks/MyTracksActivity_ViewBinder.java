/*
 * Connects ButterKnife to MyTracksActivity: each bind call builds a MyTracksActivity_ViewBinding,
 * which does the view lookups and serves as the returned Unbinder.
 */
package com.melritra.zailuliang.activity.mytracks;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTracksActivity_ViewBinder implements ViewBinder<MyTracksActivity> {
  @Override
  public Unbinder bind(Finder finder, MyTracksActivity target, Object source) {
    return new MyTracksActivity_ViewBinding<>(target, finder, source);
  }
}
