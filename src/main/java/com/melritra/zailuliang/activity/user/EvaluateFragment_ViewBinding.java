/*
 * Fills EvaluateFragment's three view fields by looking up their ids in the inflated layout, and
 * sets them back to null on unbind so that the fragment drops its view references.
 */
package com.melritra.zailuliang.activity.user;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class EvaluateFragment_ViewBinding<T extends EvaluateFragment> implements Unbinder {
  protected T target;

  public EvaluateFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of the wrong type, so all three ids
    // must be present in evaluate_list_fragment.
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mMeanUp = finder.findRequiredViewAsType(source, R.id.mean_up, "field 'mMeanUp'", ImageView.class);
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadDataView = null;
    target.mMeanUp = null;
    target.mAutorefreshLayout = null;

    // Dropping target also marks this binding as spent for the check above.
    this.target = null;
  }
}
