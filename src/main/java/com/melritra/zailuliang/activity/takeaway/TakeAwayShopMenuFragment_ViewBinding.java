/*
 * Fills six view fields of TakeAwayShopMenuFragment from the source by id and clears them all on
 * unbind, which can succeed once per binding.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.TakeawayShopAdShowcaseView;

public class TakeAwayShopMenuFragment_ViewBinding<T extends TakeAwayShopMenuFragment> implements Unbinder {
  protected T target;

  public TakeAwayShopMenuFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an id is missing or its view
    // has another type, so the layout must contain all six ids with matching classes.
    target.mCategroyListView = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_contaier_headerlistview, "field 'mCategroyListView'", RecyclerView.class);
    target.mContentListView = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_contaier_contentlistview, "field 'mContentListView'", RecyclerView.class);
    target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadDataView.class);
    target.contaierMainLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_contaier_main, "field 'contaierMainLayout'", LinearLayout.class);
    target.headerLayout = finder.findRequiredViewAsType(source, R.id.adshowcase_header_layout, "field 'headerLayout'", TakeawayShopAdShowcaseView.class);
    target.appbarLayout = finder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException. After the first call the fragment's six view
    // fields are null, so any later code that touches them must check for null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCategroyListView = null;
    target.mContentListView = null;
    target.mEmptyLayout = null;
    target.contaierMainLayout = null;
    target.headerLayout = null;
    target.appbarLayout = null;

    this.target = null;
  }
}
