/*
 * Generated ButterKnife factory: bind creates the view binding that fills the target's fields from
 * source, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseGuidePagesActivity_ViewBinder implements ViewBinder<ReleaseGuidePagesActivity> {
  @Override public Unbinder bind(Finder finder, ReleaseGuidePagesActivity target, Object source) {
    return new ReleaseGuidePagesActivity_ViewBinding<>(target, finder, source);
  }
}
