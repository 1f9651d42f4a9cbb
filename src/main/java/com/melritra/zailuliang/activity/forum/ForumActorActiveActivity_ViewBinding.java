/*
 * Fills the activity's refresh layout and load view by id from source. findRequiredViewAsType
 * fails at bind time if a view is absent or of the wrong type. unbind nulls both fields and drops
 * the target.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumActorActiveActivity_ViewBinding<T extends ForumActorActiveActivity> implements Unbinder {
  protected T target;

  public ForumActorActiveActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mActorAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.actor_active_autorefreshlayout, "field 'mActorAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second unbind ends here with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActorAutoRefreshLayout = null;
    target.mLoadDataView = null;

    this.target = null;
  }
}
