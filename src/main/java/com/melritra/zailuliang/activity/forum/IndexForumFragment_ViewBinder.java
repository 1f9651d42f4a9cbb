/*
 * Builds the IndexForumFragment binding for a fragment and view source; the Unbinder it returns is
 * what later clears those fields.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexForumFragment_ViewBinder implements ViewBinder<IndexForumFragment> {
  @Override
  public Unbinder bind(Finder finder, IndexForumFragment target, Object source) {
    // Any failed view lookup in the binding's constructor propagates out of bind.
    return new IndexForumFragment_ViewBinding<>(target, finder, source);
  }
}
