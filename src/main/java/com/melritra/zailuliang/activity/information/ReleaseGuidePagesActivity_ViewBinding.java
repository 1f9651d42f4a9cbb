/*
 * Generated ButterKnife binding that looks up the required grid view in source and stores it in
 * the activity's mGridview field. unbind clears that field and drops the target, and it can run
 * only once.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MyGridView;

public class ReleaseGuidePagesActivity_ViewBinding<T extends ReleaseGuidePagesActivity> implements Unbinder {
  protected T target;

  public ReleaseGuidePagesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mGridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", MyGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridview = null;

    this.target = null;
  }
}
