/*
 * Connects a FeedBackActivity's text field and its length label to views found by id, failing if
 * either view is absent or has another type. On unbind it clears both fields and its own target,
 * so a second unbind throws IllegalStateException.
 */
package com.melritra.zailuliang.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  public FeedBackActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mEditText = finder.findRequiredViewAsType(source, R.id.content, "field 'mEditText'", EditText.class);
    target.mTextView = finder.findRequiredViewAsType(source, R.id.length, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;
    target.mTextView = null;

    this.target = null;
  }
}
