/*
 * Builds the binding object for a LadderGroupProdDetailsActivity and returns it as the Unbinder
 * later used to release its views.
 */
package com.melritra.zailuliang.activity.laddergroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LadderGroupProdDetailsActivity_ViewBinder implements ViewBinder<LadderGroupProdDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, LadderGroupProdDetailsActivity target, Object source) {
    return new LadderGroupProdDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
