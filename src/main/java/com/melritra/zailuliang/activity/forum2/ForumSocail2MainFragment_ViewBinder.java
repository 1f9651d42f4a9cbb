/*
 * Builds a ForumSocail2MainFragment_ViewBinding, which does every view lookup in its constructor
 * and is handed back as the Unbinder that later releases them.
 */
package com.melritra.zailuliang.activity.forum2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumSocail2MainFragment_ViewBinder implements ViewBinder<ForumSocail2MainFragment> {
  @Override
  public Unbinder bind(Finder finder, ForumSocail2MainFragment target, Object source) {
    return new ForumSocail2MainFragment_ViewBinding<>(target, finder, source);
  }
}
