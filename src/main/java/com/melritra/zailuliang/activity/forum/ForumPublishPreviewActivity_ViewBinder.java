/*
 * Gives ButterKnife a ForumPublishPreviewActivity_ViewBinding, which fills the preview activity's
 * bound view fields such as its list.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumPublishPreviewActivity_ViewBinder implements ViewBinder<ForumPublishPreviewActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumPublishPreviewActivity target, Object source) {
    return new ForumPublishPreviewActivity_ViewBinding<>(target, finder, source);
  }
}
