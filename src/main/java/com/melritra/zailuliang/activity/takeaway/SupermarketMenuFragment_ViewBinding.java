/*
 * Fills six view fields of a SupermarketMenuFragment on construction: the category list, loading
 * view, main container, vertical pager, ad header and app bar. unbind clears the same six and then
 * the stored target, so a later unbind throws.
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

import me.kaelaela.verticalviewpager.VerticalViewPager;

public class SupermarketMenuFragment_ViewBinding<T extends SupermarketMenuFragment> implements Unbinder {
  protected T target;

  public SupermarketMenuFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.mCategroyListView = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_contaier_headerlistview, "field 'mCategroyListView'", RecyclerView.class);
    target.loadview = finder.findRequiredViewAsType(source, R.id.loadview, "field 'loadview'", LoadDataView.class);
    target.contaierMainLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_contaier_main, "field 'contaierMainLayout'", LinearLayout.class);
    target.mVerticalViewPager = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_content_viewpager, "field 'mVerticalViewPager'", VerticalViewPager.class);
    target.adshowcaseHeaderLayout = finder.findRequiredViewAsType(source, R.id.adshowcase_header_layout, "field 'adshowcaseHeaderLayout'", TakeawayShopAdShowcaseView.class);
    target.appbarLayout = finder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind after this.target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCategroyListView = null;
    target.loadview = null;
    target.contaierMainLayout = null;
    target.mVerticalViewPager = null;
    target.adshowcaseHeaderLayout = null;
    target.appbarLayout = null;

    // Every field set in the constructor is nulled above; adding a binding needs a matching line
    // in both places.
    this.target = null;
  }
}
