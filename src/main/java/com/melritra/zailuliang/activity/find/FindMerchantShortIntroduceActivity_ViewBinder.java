/*
 * Hands ButterKnife a FindMerchantShortIntroduceActivity_ViewBinding for the given target and
 * source; the returned Unbinder is what onDestroy releases.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindMerchantShortIntroduceActivity_ViewBinder
    implements ViewBinder<FindMerchantShortIntroduceActivity> {
  @Override
  public Unbinder bind(Finder finder, FindMerchantShortIntroduceActivity target, Object source) {
    return new FindMerchantShortIntroduceActivity_ViewBinding<>(target, finder, source);
  }
}
