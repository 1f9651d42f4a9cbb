/*
 * Binds allTypeLv of ForumMainAllTypeActivity to the all_type_lv ListView, throwing if the id is
 * missing or holds another type; unbind nulls the field and then target, so unbinding twice
 * throws.
 */
package com.melritra.zailuliang.activity.forum;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ForumMainAllTypeActivity_ViewBinding<T extends ForumMainAllTypeActivity> implements Unbinder {
  protected T target;

  public ForumMainAllTypeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.allTypeLv = finder.findRequiredViewAsType(source, R.id.all_type_lv, "field 'allTypeLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.allTypeLv = null;

    this.target = null;
  }
}
