/*
 * Finds the six views of DateTimeSettingActivity by id and writes them into the activity's fields,
 * then unbind sets them back to null. findRequiredViewAsType fails when an id is missing or the
 * view has another type, so all six ids, including the hour and minute wheels, must be in the
 * layout even when those wheels are hidden.
 */
package com.melritra.zailuliang.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.wheelview.widget.WheelView;

public class DateTimeSettingActivity_ViewBinding<T extends DateTimeSettingActivity> implements Unbinder {
  protected T target;

  public DateTimeSettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.yearWheelView = finder.findRequiredViewAsType(source, R.id.wheelview_year, "field 'yearWheelView'", WheelView.class);
    target.monthWheelView = finder.findRequiredViewAsType(source, R.id.wheelview_month, "field 'monthWheelView'", WheelView.class);
    target.dayWheelView = finder.findRequiredViewAsType(source, R.id.wheelview_day, "field 'dayWheelView'", WheelView.class);
    target.hourWheelView = finder.findRequiredViewAsType(source, R.id.wheelview_hour, "field 'hourWheelView'", WheelView.class);
    target.minWheelView = finder.findRequiredViewAsType(source, R.id.wheelview_min, "field 'minWheelView'", WheelView.class);
    target.birthdayTv = finder.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works only once: target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yearWheelView = null;
    target.monthWheelView = null;
    target.dayWheelView = null;
    target.hourWheelView = null;
    target.minWheelView = null;
    target.birthdayTv = null;

    this.target = null;
  }
}
