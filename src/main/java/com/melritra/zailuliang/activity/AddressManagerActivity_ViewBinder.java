/*
 * Creates the ButterKnife binding for AddressManagerActivity and returns an Unbinder that wires
 * its views and later clears them.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressManagerActivity_ViewBinder implements ViewBinder<AddressManagerActivity> {
  @Override public Unbinder bind(Finder finder, AddressManagerActivity target, Object source) {
    return new AddressManagerActivity_ViewBinding<>(target, finder, source);
  }
}
