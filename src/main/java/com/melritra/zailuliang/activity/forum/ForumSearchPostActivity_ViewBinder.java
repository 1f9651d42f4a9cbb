package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** Simplifies the creation of {@link Unbinder ButterKnife Unbinders}. */
@SuppressWarnings("unused") // Used in generated code.
public final class ForumSearchPostActivity_ViewBinder
    implements ViewBinder<ForumSearchPostActivity> {
  /**
   * Each call creates a new binding that fills the target's view fields from source.
   */
  @Override
  public Unbinder bind(final Finder finder, final ForumSearchPostActivity target,
      Object source) {
    return new ForumSearchPostActivity_ViewBinding<>(target, finder, source);
  }
}
