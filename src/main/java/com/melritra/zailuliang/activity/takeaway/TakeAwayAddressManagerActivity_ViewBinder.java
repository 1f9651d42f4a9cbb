/*
 * Gives ButterKnife the binder for the address manager activity; each bind call creates a new
 * binding over the given source.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayAddressManagerActivity_ViewBinder implements ViewBinder<TakeAwayAddressManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, TakeAwayAddressManagerActivity target, Object source) {
    return new TakeAwayAddressManagerActivity_ViewBinding<>(target, finder, source);
  }
}
