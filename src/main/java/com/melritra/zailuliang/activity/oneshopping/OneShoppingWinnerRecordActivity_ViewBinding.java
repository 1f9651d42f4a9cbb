/*
 * Finds the activity's pull-to-refresh list and empty layout in the given source, assigns them to
 * its fields, and clears those fields again on unbind.
 */
package com.melritra.zailuliang.activity.oneshopping;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.EmptyLayout;

public class OneShoppingWinnerRecordActivity_ViewBinding<T extends OneShoppingWinnerRecordActivity> implements Unbinder {
  protected T target;

  public OneShoppingWinnerRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or has another view type, so the
    // layout must contain both.
    target.mPullToRefreshList = finder.findRequiredViewAsType(source, R.id.one_shopping_winnerrecode_listview, "field 'mPullToRefreshList'", PullToRefreshListView.class);
    target.emptylayout = finder.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", EmptyLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefreshList = null;
    target.emptylayout = null;

    this.target = null;
  }
}
