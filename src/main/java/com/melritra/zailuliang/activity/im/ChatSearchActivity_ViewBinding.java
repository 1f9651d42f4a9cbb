/*
 * Fills and clears the view fields of a ChatSearchActivity. The constructor finds the search box
 * and result list by id in the source and assigns them; unbind sets both back to null and drops
 * the target.
 */
package com.melritra.zailuliang.activity.im;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.SearchBoxView;

public class ChatSearchActivity_ViewBinding<T extends ChatSearchActivity> implements Unbinder {
  protected T target;

  public ChatSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
    target.hostSearchLv = finder.findRequiredViewAsType(source, R.id.lv_host_search, "field 'hostSearchLv'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchBoxView = null;
    target.hostSearchLv = null;

    this.target = null;
  }
}
