/*
 * Fills the activity's signEt and numberTv fields from the et_sign and number_tv views, failing if
 * either is missing or of the wrong type. unbind nulls both fields. It may run once only, since a
 * second call finds target cleared and throws.
 */
package com.melritra.zailuliang.activity.forum;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ForumTypeNoticeActivity_ViewBinding<T extends ForumTypeNoticeActivity> implements Unbinder {
  protected T target;

  public ForumTypeNoticeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.signEt = finder.findRequiredViewAsType(source, R.id.et_sign, "field 'signEt'", EditText.class);
    target.numberTv = finder.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signEt = null;
    target.numberTv = null;

    this.target = null;
  }
}
