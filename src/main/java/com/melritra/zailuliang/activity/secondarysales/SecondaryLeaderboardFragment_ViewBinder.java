/*
 * Supplies ButterKnife with the binding object for SecondaryLeaderboardFragment by constructing
 * SecondaryLeaderboardFragment_ViewBinding for the given target.
 */
package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryLeaderboardFragment_ViewBinder implements ViewBinder<SecondaryLeaderboardFragment> {
  @Override public Unbinder bind(Finder finder, SecondaryLeaderboardFragment target,
      Object source) {
    return new SecondaryLeaderboardFragment_ViewBinding<>(target, finder, source);
  }
}
