/*
 * Connects a SecondaryIncomeDialog to its layout. The constructor fills cancelTv, paywayLv and
 * mLoadDataView from source by id and forwards debounced cancel clicks to onViewClicked. unbind
 * nulls those fields and the cancel listener, and it throws if called a second time.
 */
package com.melritra.zailuliang.view.dialog.secondary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SecondaryIncomeDialog_ViewBinding<T extends SecondaryIncomeDialog> implements Unbinder {
  protected T target;

  private View cancelTvView;

  public SecondaryIncomeDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = finder.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // paywayLv is looked up by type as an AutoRefreshLayout, so the lookup fails if the view with
    // this id has any other type.
    target.paywayLv = finder.findRequiredViewAsType(source, R.id.payway_lv, "field 'paywayLv'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so it also marks whether the bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelTv = null;
    target.paywayLv = null;
    target.mLoadDataView = null;

    // The cancel listener is cleared because it holds a reference to the dialog.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;

    this.target = null;
  }
}
