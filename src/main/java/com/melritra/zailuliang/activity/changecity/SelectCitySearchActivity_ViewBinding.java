/*
 * Fills the search activity's search box, result list and load-state view from the source by view
 * id, and nulls those fields again on unbind.
 */
package com.melritra.zailuliang.activity.changecity;

import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class SelectCitySearchActivity_ViewBinding<T extends SelectCitySearchActivity> implements Unbinder {
  protected T target;

  public SelectCitySearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail at bind time if the id is absent or the view is not of the given
    // class, so a layout mismatch surfaces at once.
    target.mSearchCityEt = finder.findRequiredViewAsType(source, R.id.search_city_et, "field 'mSearchCityEt'", EditText.class);
    target.mListSearch = finder.findRequiredViewAsType(source, R.id.list_search, "field 'mListSearch'", ListView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works only once: target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchCityEt = null;
    target.mListSearch = null;
    target.mLoadDataView = null;

    this.target = null;
  }
}
