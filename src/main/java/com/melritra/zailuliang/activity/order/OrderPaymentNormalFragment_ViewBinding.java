/*
 * Binds the payment fragment's views and click handlers. The constructor looks up each required
 * view in source, stores it in a field of target, and wires four views to fragment methods through
 * debouncing listeners. The invoice row, the balance row, the submit button and the clear icon
 * call onInvoiceClick, selBalance, submitOrder and clearEtRemark respectively. unbind undoes all
 * of this exactly once, so the fields are valid only between the constructor and unbind.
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

public class OrderPaymentNormalFragment_ViewBinding<T extends OrderPaymentNormalFragment>
  implements Unbinder
{
  /**
   * Non-null while bound; unbind nulls it and uses that to refuse a second call.
   */
  protected T target;
  /**
   * The four clickable views are kept only so that unbind can detach their listeners.
   */
  private View view2131367553;
  private View view2131368739;
  private View view2131367734;
  private View view2131363971;
  
  public OrderPaymentNormalFragment_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    // Each lookup fails if the id is missing from source or the view has another class, and the
    // quoted text names the field in that failure. These ids must therefore exist in every layout
    // this fragment inflates.
    target.tv_actual_moeny = finder.findRequiredViewAsType(source, R.id.tv_actual_moeny, "field 'tv_actual_moeny'", TextView.class);
    target.tv_receive_method = finder.findRequiredViewAsType(source, R.id.tv_receive_method, "field 'tv_receive_method'", TextView.class);
    target.tv_receive_method_tips = finder.findRequiredViewAsType(source, R.id.tv_receive_method_tips, "field 'tv_receive_method_tips'", TextView.class);
    target.tv_need_pay = finder.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tv_need_pay'", TextView.class);
    target.tv_shipping_fee = finder.findRequiredViewAsType(source, R.id.tv_shipping_fee, "field 'tv_shipping_fee'", TextView.class);
    target.tv_integral = finder.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_pay_way = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    target.mParentScrollView = finder.findRequiredViewAsType(source, R.id.sv_parent, "field 'mParentScrollView'", ScrollView.class);
    // Both stubs are bound as ViewStub. Once a stub is inflated, Android removes it from the
    // hierarchy, so these fields keep pointing at the stub rather than at the inflated view.
    target.mInBuyVs = finder.findRequiredViewAsType(source, R.id.vs_in_buy, "field 'mInBuyVs'", ViewStub.class);
    target.mToStoreVs = finder.findRequiredViewAsType(source, R.id.vs_to_store, "field 'mToStoreVs'", ViewStub.class);
    target.mStoreNameTv = finder.findRequiredViewAsType(source, R.id.tv_stroe_name, "field 'mStoreNameTv'", TextView.class);
    target.mBuyGoodLv = finder.findRequiredViewAsType(source, R.id.lv_buy_good, "field 'mBuyGoodLv'", IListView.class);
    target.rl_order_info = finder.findRequiredViewAsType(source, R.id.rl_order_info, "field 'rl_order_info'", RelativeLayout.class);
    target.mCountMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_count_money, "field 'mCountMoneyTv'", TextView.class);
    target.mFreightMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_freight_money, "field 'mFreightMoneyTv'", TextView.class);
    target.payMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'payMoneyTv'", TextView.class);
    target.flagInfoLv = finder.findRequiredViewAsType(source, R.id.lv_flag_info, "field 'flagInfoLv'", IListView.class);
    target.mReachMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_reach_money, "field 'mReachMoneyTv'", TextView.class);
    // A view that is both a field and a click target is fetched once, cast and stored, so the
    // field and the listener share one instance.
    View view = finder.findRequiredView(source, R.id.invoice_layout, "field 'invoiceLayout' and method 'onInvoiceClick'");
    target.invoiceLayout = finder.castView(view, R.id.invoice_layout, "field 'invoiceLayout'", RelativeLayout.class);
    view2131367553 = view;
    // Debouncing drops clicks that arrive before the listener re-enables, so a double tap calls
    // onInvoiceClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onInvoiceClick();
      }
    });
    target.invoiceTv = finder.findRequiredViewAsType(source, R.id.invoice_tv, "field 'invoiceTv'", TextView.class);
    target.mCouponLayout = finder.findRequiredViewAsType(source, R.id.rlayout_coupon, "field 'mCouponLayout'", RelativeLayout.class);
    target.mCouponMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'mCouponMoneyTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.rlayout_balance, "field 'mBalanceLayout' and method 'selBalance'");
    target.mBalanceLayout = finder.castView(view, R.id.rlayout_balance, "field 'mBalanceLayout'", RelativeLayout.class);
    view2131367734 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.selBalance();
      }
    });
    target.mBalanceTv = finder.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
    target.mBalancePayCb = finder.findRequiredViewAsType(source, R.id.balance_pay_cb, "field 'mBalancePayCb'", BalancCheckBox.class);
    target.mPayWayLv = finder.findRequiredViewAsType(source, R.id.lv_pay_way, "field 'mPayWayLv'", IListView.class);
    target.mRemarkEt = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'mRemarkEt'", EditText.class);
    // Double taps on submit are absorbed the same way, so submitOrder runs once per debounce
    // window.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'mCommitTv' and method 'submitOrder'");
    target.mCommitTv = finder.castView(view, R.id.submit_tv, "field 'mCommitTv'", TextView.class);
    view2131368739 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.submitOrder();
      }
    });
    // iv_clear has no field, only a handler. It is therefore fetched without a cast and appears in
    // unbind only as a listener to detach.
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'clearEtRemark'");
    view2131363971 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.clearEtRemark();
      }
    });
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    // Throws on a second unbind, because the first call set target to null below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the fields means fragment code that runs after unbind sees null views, so that code
    // must check for null or not touch them.
    target.tv_actual_moeny = null;
    target.tv_receive_method = null;
    target.tv_receive_method_tips = null;
    target.tv_need_pay = null;
    target.tv_shipping_fee = null;
    target.tv_integral = null;
    target.tv_pay_way = null;
    target.mParentScrollView = null;
    target.mInBuyVs = null;
    target.mToStoreVs = null;
    target.mStoreNameTv = null;
    target.mBuyGoodLv = null;
    target.rl_order_info = null;
    target.mCountMoneyTv = null;
    target.mFreightMoneyTv = null;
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
    // Listeners are removed in a different order from the one they were wired in, which does not
    // matter since each view is handled on its own. Removing them drops the references the
    // anonymous listeners hold to target.
    view2131367553.setOnClickListener(null);
    view2131367553 = null;
    view2131367734.setOnClickListener(null);
    view2131367734 = null;
    view2131368739.setOnClickListener(null);
    view2131368739 = null;
    view2131363971.setOnClickListener(null);
    view2131363971 = null;
    // Cleared last, so any later call hits the guard.
    this.target = null;
  }
}
