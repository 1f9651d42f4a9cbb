/*
 * Binds mProductNoticeLv of ProductOrdinaryDetailNoticeInfoFragment to the
 * product_details_notice_listview ListView, throwing if that id is absent or not a ListView;
 * unbind nulls the field, then clears target so a repeat call throws.
 */
package com.melritra.zailuliang.activity.find;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ProductOrdinaryDetailNoticeInfoFragment_ViewBinding<T extends ProductOrdinaryDetailNoticeInfoFragment> implements Unbinder {
  protected T target;

  public ProductOrdinaryDetailNoticeInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mProductNoticeLv = finder.findRequiredViewAsType(source, R.id.product_details_notice_listview, "field 'mProductNoticeLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProductNoticeLv = null;

    this.target = null;
  }
}
