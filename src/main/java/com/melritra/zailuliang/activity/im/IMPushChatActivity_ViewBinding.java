/*
 * Wires an IMPushChatActivity's refresh layout, list, list wrapper and load-state view from its
 * layout by id, and clears them again on unbind. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.melritra.zailuliang.activity.im;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class IMPushChatActivity_ViewBinding<T extends IMPushChatActivity> implements Unbinder {
  protected T target;

  public IMPushChatActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id makes the finder throw with the quoted field name
    // in its message.
    target. mAutoRefreshLayout = finder. findRequiredViewAsType(source, R.id.refresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target. gameListView = finder. findRequiredViewAsType(source, R.id.game_list, "field 'gameListView'", RecyclerView.class);
    target. gameListViewLy = finder. findRequiredView(source, R.id.game_list_ly, "field 'gameListViewLy'");
    target. dataView = finder. findRequiredViewAsType(source, R.id.load_data_view, "field 'dataView'", LoadDataView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails this check because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target. mAutoRefreshLayout = null;
    target. gameListView = null;
    target. gameListViewLy = null;
    target. dataView = null;

    this.target = null;
  }
}
