/*
 * Supplies ButterKnife with the binding object for SecondaryLeaderboardDetailsFragment by
 * constructing SecondaryLeaderboardDetailsFragment_ViewBinding for the given target and source.
 */
package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryLeaderboardDetailsFragment_ViewBinder implements ViewBinder<SecondaryLeaderboardDetailsFragment> {
  @Override public Unbinder bind(Finder finder, SecondaryLeaderboardDetailsFragment target,
      Object source) {
    return new SecondaryLeaderboardDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
