/*
 * Assigns a ShopCarOrderPaymentNorFragment's view fields using the same resource ids and click
 * wiring as the OrderPaymentOptFragment binding. The constructor finds each view in source, in the
 * order written, casts it, and stores it on the target. Three views also get click listeners that
 * call the fragment's invoice, balance and submit methods. unbind must follow exactly once: it
 * nulls the fields, detaches the listeners and clears the target, and a second call throws.
 */
package com.melritra.zailuliang.activity.order;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.BalancCheckBox;
import com.melritra.zailuliang.view.IListView;

public class ShopCarOrderPaymentNorFragment_ViewBinding<T extends ShopCarOrderPaymentNorFragment> implements Unbinder {
  /**
   * Null only after unbind; the unbind check relies on that.
   */
  protected T target;

  /**
   * Separate reference to the invoice row, needed because unbind clears the fragment's
   * invoiceLayout before removing listeners.
   */
  private View invoiceLayoutView;

  /**
   * Separate reference to the balance row, used only to detach its listener in unbind.
   */
  private View balanceLayoutView;

  /**
   * Separate reference to the submit view, used only to detach its listener in unbind.
   */
  private View submitTvView;

  /**
   * Each required lookup throws when its id is missing from source or has the wrong type. Fields
   * bound before the failing lookup keep their values.
   */
  public ShopCarOrderPaymentNorFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mParentScrollView = finder.findRequiredViewAsType(source, R.id.sv_parent, "field 'mParentScrollView'", ScrollView.class);
    target.mInBuyVs = finder.findRequiredViewAsType(source, R.id.vs_in_buy, "field 'mInBuyVs'", ViewStub.class);
    target.mToStoreVs = finder.findRequiredViewAsType(source, R.id.vs_to_store, "field 'mToStoreVs'", ViewStub.class);
    target.mStoreNameTv = finder.findRequiredViewAsType(source, R.id.tv_stroe_name, "field 'mStoreNameTv'", TextView.class);
    target.mBuyGoodLv = finder.findRequiredViewAsType(source, R.id.lv_buy_good, "field 'mBuyGoodLv'", IListView.class);
    target.mCountMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_count_money, "field 'mCountMoneyTv'", TextView.class);
    target.mFreightMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_freight_money, "field 'mFreightMoneyTv'", TextView.class);
    target.mActualMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_actual_moeny, "field 'mActualMoneyTv'", TextView.class);
    target.payMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'payMoneyTv'", TextView.class);
    target.flagInfoLv = finder.findRequiredViewAsType(source, R.id.lv_flag_info, "field 'flagInfoLv'", IListView.class);
    target.mReachMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_reach_money, "field 'mReachMoneyTv'", TextView.class);
    // The description covers both the field and the click method, so an error message names
    // whichever use needs this id.
    View view = finder.findRequiredView(source, R.id.invoice_layout, "field 'invoiceLayout' and method 'onInvoiceClick'");
    target.invoiceLayout = finder.castView(view, R.id.invoice_layout, "field 'invoiceLayout'", RelativeLayout.class);
    invoiceLayoutView = view;
    // The debouncing listener ignores a repeat click that arrives before its re-enable post runs,
    // so fast repeated taps reach onInvoiceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvoiceClick();
      }
    });
    target.invoiceTv = finder.findRequiredViewAsType(source, R.id.invoice_tv, "field 'invoiceTv'", TextView.class);
    target.mCouponLayout = finder.findRequiredViewAsType(source, R.id.rlayout_coupon, "field 'mCouponLayout'", RelativeLayout.class);
    target.mCouponMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'mCouponMoneyTv'", TextView.class);
    // Balance row: one lookup both fills mBalanceLayout and registers the selBalance click.
    view = finder.findRequiredView(source, R.id.rlayout_balance, "field 'mBalanceLayout' and method 'selBalance'");
    target.mBalanceLayout = finder.castView(view, R.id.rlayout_balance, "field 'mBalanceLayout'", RelativeLayout.class);
    balanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Called only while the listener is attached; unbind removes it.
        target.selBalance();
      }
    });
    target.mBalanceTv = finder.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
    target.mBalancePayCb = finder.findRequiredViewAsType(source, R.id.balance_pay_cb, "field 'mBalancePayCb'", BalancCheckBox.class);
    target.mPayWayLv = finder.findRequiredViewAsType(source, R.id.lv_pay_way, "field 'mPayWayLv'", IListView.class);
    target.mRemarkEt = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'mRemarkEt'", EditText.class);
    // Submit view: a tap here runs submitOrder on the fragment.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'mCommitTv' and method 'submitOrder'");
    target.mCommitTv = finder.castView(view, R.id.submit_tv, "field 'mCommitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Refers to the constructor's target parameter captured by the listener, not to
        // this.target.
        target.submitOrder();
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy so the null check and the clears all use one value.
    T target = this.target;
    // Guards against a second unbind, which would otherwise null the fields twice and call
    // setOnClickListener on fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mParentScrollView = null;
    target.mInBuyVs = null;
    target.mToStoreVs = null;
    target.mStoreNameTv = null;
    target.mBuyGoodLv = null;
    target.mCountMoneyTv = null;
    target.mFreightMoneyTv = null;
    target.mActualMoneyTv = null;
    target.payMoneyTv = null;
    target.flagInfoLv = null;
    target.mReachMoneyTv = null;
    target.invoiceLayout = null;
    target.invoiceTv = null;
    target.mCouponLayout = null;
    target.mCouponMoneyTv = null;
    target.mBalanceLayout = null;
    target.mBalanceTv = null;
    target.mBalancePayCb = null;
    target.mPayWayLv = null;
    target.mRemarkEt = null;
    target.mCommitTv = null;

    // Detaching the listeners releases the views' hold on the fragment through the anonymous click
    // objects.
    invoiceLayoutView.setOnClickListener(null);
    invoiceLayoutView = null;
    balanceLayoutView.setOnClickListener(null);
    balanceLayoutView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;

    // Done last; from here on the guard above throws.
    this.target = null;
  }
}
