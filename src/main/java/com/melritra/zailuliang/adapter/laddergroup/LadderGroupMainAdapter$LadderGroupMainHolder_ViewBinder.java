/*
 * Creates the binding for a LadderGroupMainHolder, passing the finder and source through so that
 * the holder's view fields get filled.
 */
package com.melritra.zailuliang.adapter.laddergroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LadderGroupMainAdapter$LadderGroupMainHolder_ViewBinder implements ViewBinder<LadderGroupMainAdapter.LadderGroupMainHolder> {
  @Override
  public Unbinder bind(Finder finder, LadderGroupMainAdapter.LadderGroupMainHolder target, Object source) {
    return new LadderGroupMainAdapter$LadderGroupMainHolder_ViewBinding<>(target, finder, source);
  }
}
