/*
 * Finds the empty layout and the task ListView in the source and assigns them to the activity's
 * fields. findRequiredViewAsType fails when either view is missing. unbind clears both fields and
 * the target, so a second unbind throws IllegalStateException.
 */
package com.melritra.zailuliang.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.EmptyLayout;

public class TaskListActivity_ViewBinding<T extends TaskListActivity> implements Unbinder {
  protected T target;

  public TaskListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.task_listview, "field 'mListView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyLayout = null;
    target.mListView = null;

    this.target = null;
  }
}
