/*
 * Creates the fragment's view binding from the given finder and source and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.melritra.zailuliang.activity.sharecar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharecarMyAddtripFragment_ViewBinder implements ViewBinder<SharecarMyAddtripFragment> {
  @Override public Unbinder bind(Finder finder, SharecarMyAddtripFragment target, Object source) {
    return new SharecarMyAddtripFragment_ViewBinding<>(target, finder, source);
  }
}
