/*
 * Creates the fragment's view binding from the fragment, finder and source, and returns it as the
 * Unbinder the fragment keeps in its unbinder field.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumTopicZanTabFragment_ViewBinder implements ViewBinder<ForumTopicZanTabFragment> {
  @Override
  public Unbinder bind(Finder finder, ForumTopicZanTabFragment target, Object source) {
    return new ForumTopicZanTabFragment_ViewBinding<>(target, finder, source);
  }
}
