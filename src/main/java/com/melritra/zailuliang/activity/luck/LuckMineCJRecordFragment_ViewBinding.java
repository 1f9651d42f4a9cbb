/*
 * Fills LuckMineCJRecordFragment's three view fields from source and clears them again in unbind.
 * No listeners are attached here, so unbind only nulls the fields.
 */
package com.melritra.zailuliang.activity.luck;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class LuckMineCJRecordFragment_ViewBinding<T extends LuckMineCJRecordFragment> implements Unbinder {
  protected T target;

  public LuckMineCJRecordFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mMeanUp = finder.findRequiredViewAsType(source, R.id.mean_up, "field 'mMeanUp'", ImageView.class);
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadDataView = null;
    target.mMeanUp = null;
    target.mAutorefreshLayout = null;

    this.target = null;
  }
}
