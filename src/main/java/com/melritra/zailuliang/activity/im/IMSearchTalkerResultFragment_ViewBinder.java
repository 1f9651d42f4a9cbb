/*
 * Creates the IMSearchTalkerResultFragment binding for a fragment and view source, returning it as
 * the Unbinder used later to clear the fields.
 */
package com.melritra.zailuliang.activity.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IMSearchTalkerResultFragment_ViewBinder implements ViewBinder<IMSearchTalkerResultFragment> {
  @Override
  public Unbinder bind(Finder finder, IMSearchTalkerResultFragment target, Object source) {
    return new IMSearchTalkerResultFragment_ViewBinding<>(target, finder, source);
  }
}
