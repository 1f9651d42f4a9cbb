/*
 * Creates the view binding for RecruitEtpRementYesFragment by handing the finder, fragment and
 * view source to RecruitEtpRementYesFragment_ViewBinding.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitEtpRementYesFragment_ViewBinder implements ViewBinder<RecruitEtpRementYesFragment> {
  @Override public Unbinder bind(Finder finder, RecruitEtpRementYesFragment target, Object source) {
    return new RecruitEtpRementYesFragment_ViewBinding<>(target, finder, source);
  }
}
