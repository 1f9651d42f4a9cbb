/*
 * Returns, as the Unbinder, a new DatePickerDialog_ViewBinding that connects the given
 * DatePickerDialog to the views found in source.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DatePickerDialog_ViewBinder implements ViewBinder<DatePickerDialog> {
  @Override
  public Unbinder bind(Finder finder, DatePickerDialog target, Object source) {
    return new DatePickerDialog_ViewBinding<>(target, finder, source);
  }
}
