/*
 * Looks up every view the pay activity declares, assigns it to the matching field and routes
 * clicks on the pay and recharge views to widgetClick. unbind reverses all of this, so the
 * activity must not touch those views afterwards.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

public class OneShoppingOrderPayActivity_ViewBinding<T extends OneShoppingOrderPayActivity> implements Unbinder {
  protected T target;

  private View submitPayClickView;

  private View prepaidClickView;

  /**
   * Each required lookup fails with an exception naming the field if the layout lacks that id, so
   * layout and fields must stay in step.
   */
  public OneShoppingOrderPayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.buyNumberTv = finder.findRequiredViewAsType(source, R.id.buy_number_tv, "field 'buyNumberTv'", TextView.class);
    target.countMoneyTv = finder.findRequiredViewAsType(source, R.id.count_money_tv, "field 'countMoneyTv'", TextView.class);
    target.expandInfoBox = finder.findRequiredViewAsType(source, R.id.expand_info_box, "field 'expandInfoBox'", CheckBox.class);
    target.buyShopInfo = finder.findRequiredViewAsType(source, R.id.buy_shop_info, "field 'buyShopInfo'", IListView.class);
    target.balanceLayout = finder.findRequiredViewAsType(source, R.id.balance_layout, "field 'balanceLayout'", RelativeLayout.class);
    target.meBalanceTv = finder.findRequiredViewAsType(source, R.id.me_balance_tv, "field 'meBalanceTv'", TextView.class);
    target.meBalacneBox = finder.findRequiredViewAsType(source, R.id.me_balacne_box, "field 'meBalacneBox'", CheckBox.class);
    View view;
    view = finder.findRequiredView(source, R.id.submit_pay_tv, "field 'submitPayTv' and method 'widgetClick'");
    target.submitPayTv = finder.castView(view, R.id.submit_pay_tv, "field 'submitPayTv'", TextView.class);
    // The view is kept so that unbind can remove its listener.
    submitPayClickView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap does not submit the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.prepaid_money_tv, "field 'prepaidMoneyTv' and method 'widgetClick'");
    target.prepaidMoneyTv = finder.castView(view, R.id.prepaid_money_tv, "field 'prepaidMoneyTv'", TextView.class);
    prepaidClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.currencyTv = finder.findRequiredViewAsType(source, R.id.currency_tv, "field 'currencyTv'", TextView.class);
    target.nomoneyShowLayout = finder.findRequiredViewAsType(source, R.id.nomoney_show_layout, "field 'nomoneyShowLayout'", RelativeLayout.class);
    target.bottomBarView = finder.findRequiredViewAsType(source, R.id.bottom_bar_view, "field 'bottomBarView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buyNumberTv = null;
    target.countMoneyTv = null;
    target.expandInfoBox = null;
    target.buyShopInfo = null;
    target.balanceLayout = null;
    target.meBalanceTv = null;
    target.meBalacneBox = null;
    target.submitPayTv = null;
    target.prepaidMoneyTv = null;
    target.currencyTv = null;
    target.nomoneyShowLayout = null;
    target.bottomBarView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    submitPayClickView.setOnClickListener(null);
    submitPayClickView = null;
    prepaidClickView.setOnClickListener(null);
    prepaidClickView = null;

    this.target = null;
  }
}
