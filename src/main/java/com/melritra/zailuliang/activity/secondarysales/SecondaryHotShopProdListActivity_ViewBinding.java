/*
 * Binds the product list screen's five view fields from a view source and clears them again. The
 * constructor looks up each id through the Finder and stores the result in the target's fields,
 * and unbind sets those fields back to null and forgets the target.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SecondaryHotShopProdListActivity_ViewBinding<T extends SecondaryHotShopProdListActivity>
    implements Unbinder {
  protected T target;

  public SecondaryHotShopProdListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with the quoted field name in its message when the layout lacks
    // that id or the view has a different type.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadDataView'", LoadDataView.class);
    target.shopcarIv = finder.findRequiredViewAsType(source, R.id.shopcar, "field 'shopcarIv'", ImageView.class);
    target.shopcarLy = finder.findRequiredView(source, R.id.shopcar_item, "field 'shopcarLy'");
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tablayout_title, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;
    target.shopcarIv = null;
    target.shopcarLy = null;
    target.mTabLayout = null;

    this.target = null;
  }
}
