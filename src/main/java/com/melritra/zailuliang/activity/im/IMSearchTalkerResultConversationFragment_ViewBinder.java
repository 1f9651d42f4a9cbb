/*
 * Gives Butter Knife a factory that builds the view binding for an
 * IMSearchTalkerResultConversationFragment and returns it as the Unbinder that undoes it.
 */
package com.melritra.zailuliang.activity.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IMSearchTalkerResultConversationFragment_ViewBinder implements ViewBinder<IMSearchTalkerResultConversationFragment> {
  @Override public Unbinder bind(Finder finder, IMSearchTalkerResultConversationFragment target,
      Object source) {
    return new IMSearchTalkerResultConversationFragment_ViewBinding<>(target, finder, source);
  }
}
