/*
 * Looks up four required views under source and stores them in the activity's fields, casting
 * three of them to their widget types. None of them gets a listener, so unbind only has to null
 * the fields and drop the target. The constructor fails through Finder if an id is missing or has
 * the wrong type. unbind throws if it is called a second time, because target is already null.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SpellGroupSearchActivity_ViewBinding<T extends SpellGroupSearchActivity> implements Unbinder {
  protected T target;

  public SpellGroupSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBarLine = finder.findRequiredView(source, R.id.topnav_line, "field 'titleBarLine'");
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.search_autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarLine = null;
    target.mAutorefreshLayout = null;
    target.mLoadDataView = null;
    target.mSearchBoxView = null;

    this.target = null;
  }
}
