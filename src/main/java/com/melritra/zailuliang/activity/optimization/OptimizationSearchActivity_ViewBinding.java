/*
 * Generated ButterKnife binding that fills the five view fields of OptimizationSearchActivity by
 * id and clears them again on unbind; sharing the activity's package lets it set those
 * package-private fields.
 */
package com.melritra.zailuliang.activity.optimization;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.SearchBoxView;

public class OptimizationSearchActivity_ViewBinding<T extends OptimizationSearchActivity> implements Unbinder {
  protected T target;

  public OptimizationSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has another type.
    target.mGvHostSearchLy = finder.findRequiredViewAsType(source, R.id.gv_host_search_ly, "field 'mGvHostSearchLy'", LinearLayout.class);
    target.mLvHostSearch = finder.findRequiredViewAsType(source, R.id.lv_host_search, "field 'mLvHostSearch'", IListView.class);
    target.mLvHostSearchLy = finder.findRequiredViewAsType(source, R.id.lv_host_search_ly, "field 'mLvHostSearchLy'", LinearLayout.class);
    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
    target.mHostSearchFl = finder.findRequiredViewAsType(source, R.id.host_search_fl, "field 'mHostSearchFl'", FlowLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGvHostSearchLy = null;
    target.mLvHostSearch = null;
    target.mLvHostSearchLy = null;
    target.mSearchBoxView = null;
    target.mHostSearchFl = null;

    this.target = null;
  }
}
