/*
 * Creates the view binding for a Forum2MyCollectActivity when ButterKnife binds it; onDestroy
 * later calls unbind on the returned Unbinder.
 */
package com.melritra.zailuliang.activity.forum2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Forum2MyCollectActivity_ViewBinder implements ViewBinder<Forum2MyCollectActivity> {
  @Override public Unbinder bind(Finder finder, Forum2MyCollectActivity target, Object source) {
    return new Forum2MyCollectActivity_ViewBinding<>(target, finder, source);
  }
}
