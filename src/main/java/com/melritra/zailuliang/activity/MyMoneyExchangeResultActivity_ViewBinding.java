/*
 * During ButterKnife.bind, looks up the pull-to-refresh list by result_pullto_lv and stores it in
 * mResultLv. unbind sets the field to null and throws if called a second time.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;

public class MyMoneyExchangeResultActivity_ViewBinding<T extends MyMoneyExchangeResultActivity> implements Unbinder {
  protected T target;

  public MyMoneyExchangeResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the layout lacks this id or holds another view type there.
    target.mResultLv = finder.findRequiredViewAsType(source, R.id.result_pullto_lv, "field 'mResultLv'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mResultLv = null;

    this.target = null;
  }
}
