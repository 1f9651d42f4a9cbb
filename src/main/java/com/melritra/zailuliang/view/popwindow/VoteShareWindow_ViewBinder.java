/*
 * Tells ButterKnife how to bind a VoteShareWindow: bind wraps the target, finder and source in a
 * VoteShareWindow_ViewBinding, which does the view lookups.
 */
package com.melritra.zailuliang.view.popwindow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VoteShareWindow_ViewBinder implements ViewBinder<VoteShareWindow> {
  @Override
  public Unbinder bind(Finder finder, VoteShareWindow target, Object source) {
    return new VoteShareWindow_ViewBinding<>(target, finder, source);
  }
}
