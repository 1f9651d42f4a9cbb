/*
 * Creates the fragment's view binding: bind passes the target, finder and source to
 * LadderGroupProdBasicInfoFragment_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.laddergroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LadderGroupProdBasicInfoFragment_ViewBinder implements ViewBinder<LadderGroupProdBasicInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, LadderGroupProdBasicInfoFragment target, Object source) {
    return new LadderGroupProdBasicInfoFragment_ViewBinding<>(target, finder, source);
  }
}
