/*
 * Binds ContentEditActivity's edit field and counter text by id when constructed, failing if
 * either is missing or of another type. Both are set back to null on unbind, which may run only
 * once.
 */
package com.melritra.zailuliang.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ContentEditActivity_ViewBinding<T extends ContentEditActivity> implements Unbinder {
  protected T target;

  public ContentEditActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.signEt = finder.findRequiredViewAsType(source, R.id.et_sign, "field 'signEt'", EditText.class);
    target.numberTv = finder.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signEt = null;
    target.numberTv = null;

    this.target = null;
  }
}
