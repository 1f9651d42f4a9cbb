/*
 * Binds mPostTypeGV of FindSocailMainGZPostTypeItemFragment to the post_type_gv GridView, throwing
 * if the id is missing or holds another type; unbind nulls the field and then target, so unbinding
 * twice throws.
 */
package com.melritra.zailuliang.activity.forum;

import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class FindSocailMainGZPostTypeItemFragment_ViewBinding<T extends FindSocailMainGZPostTypeItemFragment> implements Unbinder {
  protected T target;

  public FindSocailMainGZPostTypeItemFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mPostTypeGV = finder.findRequiredViewAsType(source, R.id.post_type_gv, "field 'mPostTypeGV'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPostTypeGV = null;

    this.target = null;
  }
}
