/*
 * Binds the EditText with id clear_et to a PhoneSettingActivity's mClearEt on construction and
 * sets it back to null in unbind. There are no listeners to remove, and a second unbind throws
 * IllegalStateException.
 */
package com.melritra.zailuliang.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class PhoneSettingActivity_ViewBinding<T extends PhoneSettingActivity> implements Unbinder {
  protected T target;

  public PhoneSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mClearEt = finder.findRequiredViewAsType(source, R.id.clear_et, "field 'mClearEt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClearEt = null;

    this.target = null;
  }
}
