/*
 * Puts the input field and the count label from the source into the activity's fields; unbind
 * nulls them and can run only once.
 */
package com.melritra.zailuliang.activity.forum;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ForumPlayTourSettingActivity_ViewBinding<T extends ForumPlayTourSettingActivity> implements Unbinder {
  protected T target;

  public ForumPlayTourSettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout without these ids fails at bind time instead of leaving
    // a null field.
    target.inputEdit = finder.findRequiredViewAsType(source, R.id.input_edit, "field 'inputEdit'", EditText.class);
    target.inputNumHintTv = finder.findRequiredViewAsType(source, R.id.input_num_hint_tv, "field 'inputNumHintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputEdit = null;
    target.inputNumHintTv = null;

    this.target = null;
  }
}
