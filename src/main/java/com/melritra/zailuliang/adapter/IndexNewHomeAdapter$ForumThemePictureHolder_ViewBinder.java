/*
 * Binds ForumThemePictureHolder by constructing its _ViewBinding with target, finder and source;
 * this class holds no state, so one instance can bind many holders.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexNewHomeAdapter$ForumThemePictureHolder_ViewBinder implements ViewBinder<IndexNewHomeAdapter.ForumThemePictureHolder> {
  @Override public Unbinder bind(Finder finder, IndexNewHomeAdapter.ForumThemePictureHolder target, Object source) {
    return new IndexNewHomeAdapter$ForumThemePictureHolder_ViewBinding<>(target, finder, source);
  }
}
