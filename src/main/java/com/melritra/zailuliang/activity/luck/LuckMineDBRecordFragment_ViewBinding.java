/*
 * Looks up the record fragment's three views by id and stores them in its fields, and clears them
 * on unbind.
 */
package com.melritra.zailuliang.activity.luck;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class LuckMineDBRecordFragment_ViewBinding<T extends LuckMineDBRecordFragment> implements Unbinder {
  protected T target;

  public LuckMineDBRecordFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each id must exist in the inflated layout with a matching type. The quoted field name is
    // used in the error message.
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mMeanUp = finder.findRequiredViewAsType(source, R.id.mean_up, "field 'mMeanUp'", ImageView.class);
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target below makes a repeated unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadDataView = null;
    target.mMeanUp = null;
    target.mAutorefreshLayout = null;

    this.target = null;
  }
}
