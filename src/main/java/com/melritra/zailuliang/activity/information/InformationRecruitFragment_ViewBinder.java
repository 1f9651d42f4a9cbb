/*
 * Creates an InformationRecruitFragment_ViewBinding for the given target and source, returning it
 * as the Unbinder that releases the binding later.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationRecruitFragment_ViewBinder implements ViewBinder<InformationRecruitFragment> {
  @Override
  public Unbinder bind(Finder finder, InformationRecruitFragment target, Object source) {
    return new InformationRecruitFragment_ViewBinding<>(target, finder, source);
  }
}
