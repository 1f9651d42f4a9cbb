/*
 * Gives Butterknife a binder for HeadScreenHolder, and each bind call creates a new view binding
 * that looks up the holder's views in the given source.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryEbusinessAdapter$HeadScreenHolder_ViewBinder implements ViewBinder<SecondaryEbusinessAdapter.HeadScreenHolder> {
  @Override
  public Unbinder bind(Finder finder, SecondaryEbusinessAdapter.HeadScreenHolder target, Object source) {
    return new SecondaryEbusinessAdapter$HeadScreenHolder_ViewBinding<>(target, finder, source);
  }
}
