/*
 * Assigns the activity's search box, history container and history list from the layout by id, and
 * clears them again in unbind. No click listeners are attached here; the activity wires its own in
 * initWidget and initSearchView. A missing id or wrong view type fails binding. A second unbind
 * throws because target is already null.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.SearchBoxView;

public class SecondarySearchActivity_ViewBinding<T extends SecondarySearchActivity> implements Unbinder {
  protected T target;

  public SecondarySearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.search_box_view, "field 'mSearchBoxView'", SearchBoxView.class);
    target.mHistoryLayout = finder.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    target.mHistroyLv = finder.findRequiredViewAsType(source, R.id.histroy_lv, "field 'mHistroyLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchBoxView = null;
    target.mHistoryLayout = null;
    target.mHistroyLv = null;

    // Clearing target last is what makes a repeated unbind call throw.
    this.target = null;
  }
}
