/*
 * Finds the fragment's four required views in the source, assigns them to its fields, and sends
 * clicks on the back-to-top image to onViewClicked through a debouncing listener. unbind reverses
 * this: it nulls the fields, removes the click listener and drops the target, and a second call
 * throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SecondaryHotShopFragment_ViewBinding<T extends SecondaryHotShopFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view so that unbind can remove its listener after the fragment's field has
   * been nulled.
   */
  private View view2131299497;

  public SecondaryHotShopFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails when its id is missing from the layout, so the layout must
    // contain all four ids with the expected view types.
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'onViewClicked'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    view2131299497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tablayout_title, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadDataView = null;
    target.mAutoRefreshLayout = null;
    target.meanUpIv = null;
    target.mTabLayout = null;

    view2131299497.setOnClickListener(null);
    view2131299497 = null;

    this.target = null;
  }
}
