/*
 * Binds the shopping cart fragment's title bar, load view, price and action views to its fields in
 * the ButterKnife style, and wires three of them to the fragment's click method. The constructor
 * looks up each id in the source through the Finder, which fails with the quoted field description
 * when a required view is missing or has the wrong type. The three clickable views are kept in
 * this object, so unbind can remove their listeners after nulling every target field; unbind can
 * run only once.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

/**
 * 购物车
 */

public class EbussinessShopCarFragment_ViewBinding<T extends EbussinessShopCarFragment> implements Unbinder {
  /**
   * Set until unbind runs; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Raw views holding click listeners, kept only so unbind can detach them.
   */
  private View selectAllLayoutView;

  private View okView;

  private View deleteItemView;

  public EbussinessShopCarFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    target.titleTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'titleTv'", TextView.class);
    target.leftView = finder.findRequiredView(source, R.id.base_titlebar_left_main, "field 'leftView'");
    target.rightView = finder.findRequiredView(source, R.id.base_titlebar_right_main, "field 'rightView'");
    target.rightTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_right_txt, "field 'rightTv'", TextView.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.base_loadview, "field 'loadDataView'", LoadDataView.class);
    target.statusView = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'statusView'");
    target.titleBarView = finder.findRequiredView(source, R.id.public_title_bar_layout, "field 'titleBarView'");
    target.titleBarLineView = finder.findRequiredView(source, R.id.base_titlebar_line, "field 'titleBarLineView'");
    target.leftIv = finder.findRequiredViewAsType(source, R.id.base_titlebar_left_icon, "field 'leftIv'", ImageView.class);
    target.totalPrice1Tv = finder.findRequiredViewAsType(source, R.id.cart_total_price1, "field 'totalPrice1Tv'", TextView.class);
    target.totalPrice2Tv = finder.findRequiredViewAsType(source, R.id.cart_total_price2, "field 'totalPrice2Tv'", TextView.class);
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.select_all_layout, "field 'selectAllLayout' and method 'click'");
    target.selectAllLayout = finder.castView(view, R.id.select_all_layout, "field 'selectAllLayout'", LinearLayout.class);
    selectAllLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so rapid taps reach click once. All three listeners pass the tapped view, so click
    // can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.selectAllCB = finder.findRequiredViewAsType(source, R.id.select_all_cb, "field 'selectAllCB'", CheckBox.class);
    target.bottomPriceLy = finder.findRequiredView(source, R.id.price_ly, "field 'bottomPriceLy'");
    view = finder.findRequiredView(source, R.id.cart_ok, "field 'ok' and method 'click'");
    target.ok = finder.castView(view, R.id.cart_ok, "field 'ok'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_item_tv, "field 'bottomDeleteBtn' and method 'click'");
    target.bottomDeleteBtn = finder.castView(view, R.id.delete_item_tv, "field 'bottomDeleteBtn'", TextView.class);
    deleteItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.pullToExpandLv = finder.findRequiredViewAsType(source, R.id.listview, "field 'pullToExpandLv'", PullToRefreshExpandableListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.leftView = null;
    target.rightView = null;
    target.rightTv = null;
    target.loadDataView = null;
    target.statusView = null;
    target.titleBarView = null;
    target.titleBarLineView = null;
    target.leftIv = null;
    target.totalPrice1Tv = null;
    target.totalPrice2Tv = null;
    target.selectAllLayout = null;
    target.selectAllCB = null;
    target.bottomPriceLy = null;
    target.ok = null;
    target.bottomDeleteBtn = null;
    target.pullToExpandLv = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // listeners.
    selectAllLayoutView.setOnClickListener(null);
    selectAllLayoutView = null;
    okView.setOnClickListener(null);
    okView = null;
    deleteItemView.setOnClickListener(null);
    deleteItemView = null;

    // Clearing target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
