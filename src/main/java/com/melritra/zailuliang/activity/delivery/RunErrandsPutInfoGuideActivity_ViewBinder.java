/*
 * bind passes target, finder and source to the guide page's ViewBinding constructor and returns it
 * as the Unbinder for the caller to release later.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsPutInfoGuideActivity_ViewBinder
    implements ViewBinder<RunErrandsPutInfoGuideActivity> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsPutInfoGuideActivity target, Object source) {
    return new RunErrandsPutInfoGuideActivity_ViewBinding<>(target, finder, source);
  }
}
