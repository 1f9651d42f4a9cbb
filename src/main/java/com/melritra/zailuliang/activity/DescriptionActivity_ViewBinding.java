/*
 * Finds the edit box and count label of DescriptionActivity by id and writes them into its fields,
 * failing if either id is missing or has the wrong type; unbind sets them back to null.
 */
package com.melritra.zailuliang.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class DescriptionActivity_ViewBinding<T extends DescriptionActivity> implements Unbinder {
  protected T target;

  public DescriptionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.signEt = finder.findRequiredViewAsType(source, R.id.et_sign, "field 'signEt'", EditText.class);
    target.numberTv = finder.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signEt = null;
    target.numberTv = null;

    this.target = null;
  }
}
