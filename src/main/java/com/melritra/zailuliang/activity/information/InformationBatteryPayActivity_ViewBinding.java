/*
 * Connects InformationBatteryPayActivity's fourteen view fields to their layout IDs and routes
 * three clicks: the bottom bar to rechangeMoneyClick, the balance row to checkBlance and the
 * recharge text to rechangeMoney. Each lookup is required, so a missing ID fails at bind time.
 * unbind nulls the fields, removes the three listeners and drops the target, after which another
 * unbind throws.
 */
package com.melritra.zailuliang.activity.information;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

public class InformationBatteryPayActivity_ViewBinding<T extends InformationBatteryPayActivity> implements Unbinder {
  protected T target;

  /**
   * Bottom bar view kept only so unbind can detach its rechangeMoneyClick listener.
   */
  private View bottomBarClickView;

  /**
   * Balance row kept so unbind can detach its checkBlance listener.
   */
  private View rlayoutBalanceClickView;

  /**
   * Recharge text kept so unbind can detach its rechangeMoney listener.
   */
  private View rechargeClickView;

  public InformationBatteryPayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.payWayList = finder.findRequiredViewAsType(source, R.id.pay_way_list, "field 'payWayList'", IListView.class);

    View view;
    // The bottom bar is both a field and a click target, so the found view is cast once for the
    // field and reused for the listener.
    view = finder.findRequiredView(source, R.id.bottom_bar_view, "field 'bottomBarView' and method 'rechangeMoneyClick'");
    target.bottomBarView = finder.castView(view, R.id.bottom_bar_view, "field 'bottomBarView'", RelativeLayout.class);
    bottomBarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechangeMoneyClick();
      }
    });

    // submit_pay_tv is bound as a field only; no click is wired to it here.
    target.payCommitTv = finder.findRequiredViewAsType(source, R.id.submit_pay_tv, "field 'payCommitTv'", TextView.class);

    target.batteryNameTv = finder.findRequiredViewAsType(source, R.id.infomartion_battery_name, "field 'batteryNameTv'", TextView.class);

    target.batteryBackPriceTv = finder.findRequiredViewAsType(source, R.id.infomartion_battery_backprice, "field 'batteryBackPriceTv'", TextView.class);

    target.batteryCountTv = finder.findRequiredViewAsType(source, R.id.infomartion_battery_count, "field 'batteryCountTv'", TextView.class);

    target.batteryPayMoneyTv = finder.findRequiredViewAsType(source, R.id.infomartion_battery_paymoney, "field 'batteryPayMoneyTv'", TextView.class);

    target.batteryOnTimeTv = finder.findRequiredViewAsType(source, R.id.infomartion_battery_ontime, "field 'batteryOnTimeTv'", TextView.class);

    target.mainView = finder.findRequiredView(source, R.id.mainview, "field 'mainView'");

    target.mBalanceStrTv = finder.findRequiredViewAsType(source, R.id.balance_str_tv, "field 'mBalanceStrTv'", TextView.class);

    target.mBalanceTv = finder.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);

    // The checkbox gets no listener here; toggling the balance goes through the whole row's click
    // to checkBlance.
    target.mBalanceCheckbox = finder.findRequiredViewAsType(source, R.id.balance_checkbox, "field 'mBalanceCheckbox'", CheckBox.class);

    // view is reused for each click target; its earlier value is already stored in
    // bottomBarClickView.
    view = finder.findRequiredView(source, R.id.rlayout_balance, "field 'mRlayoutBalance' and method 'checkBlance'");
    target.mRlayoutBalance = finder.castView(view, R.id.rlayout_balance, "field 'mRlayoutBalance'", RelativeLayout.class);
    rlayoutBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBlance();
      }
    });

    view = finder.findRequiredView(source, R.id.recharge_tv, "field 'rechargeTv' and method 'rechangeMoney'");
    target.rechargeTv = finder.castView(view, R.id.recharge_tv, "field 'rechargeTv'", TextView.class);
    rechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechangeMoney();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payWayList = null;
    target.bottomBarView = null;
    target.payCommitTv = null;
    target.batteryNameTv = null;
    target.batteryBackPriceTv = null;
    target.batteryCountTv = null;
    target.batteryPayMoneyTv = null;
    target.batteryOnTimeTv = null;
    target.mainView = null;
    target.mBalanceStrTv = null;
    target.mBalanceTv = null;
    target.mBalanceCheckbox = null;
    target.mRlayoutBalance = null;
    target.rechargeTv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a
    // callback into the activity.
    bottomBarClickView.setOnClickListener(null);
    bottomBarClickView = null;

    rlayoutBalanceClickView.setOnClickListener(null);
    rlayoutBalanceClickView = null;

    rechargeClickView.setOnClickListener(null);
    rechargeClickView = null;

    // Clearing target last makes any later unbind hit the check above.
    this.target = null;
  }
}
