/*
 * Fills ForumPublishCostSetActivity's listView and mainView from the layout ids cost_list and
 * cost_main, failing at bind time if either is missing. No listeners are attached, so unbind only
 * nulls the two fields and the target.
 */
package com.melritra.zailuliang.activity.forum;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ForumPublishCostSetActivity_ViewBinding<T extends ForumPublishCostSetActivity> implements Unbinder {
  protected T target;

  public ForumPublishCostSetActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.cost_list, "field 'listView'", ListView.class);
    target.mainView = finder.findRequiredViewAsType(source, R.id.cost_main, "field 'mainView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.mainView = null;

    this.target = null;
  }
}
