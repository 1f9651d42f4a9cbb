/*
 * Lets Butter Knife bind an ExpressAddressManagerActivity by creating its view binding, which does
 * the lookups and serves as the Unbinder.
 */
package com.melritra.zailuliang.activity.express;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressAddressManagerActivity_ViewBinder implements ViewBinder<ExpressAddressManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, ExpressAddressManagerActivity target, Object source) {
    return new ExpressAddressManagerActivity_ViewBinding<>(target, finder, source);
  }
}
