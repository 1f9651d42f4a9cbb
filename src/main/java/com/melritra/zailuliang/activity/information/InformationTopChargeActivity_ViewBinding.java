/*
 * Binds nine views of InformationTopChargeActivity and adds click listeners to three of them,
 * which call the activity's rechangeMoneyClick, blanceClick and rechangeMoney. The binding keeps
 * its own references to those three views so that unbind can remove their listeners after nulling
 * the activity's fields. Unbinding twice throws IllegalStateException.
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
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.IListView;

public class InformationTopChargeActivity_ViewBinding<T extends InformationTopChargeActivity> implements Unbinder {
  protected T target;

  /**
   * These references outlive the nulled target fields so unbind can still reach the views and
   * detach their listeners, which hold the target.
   */
  private View bottomBarViewRef;
  private View rlayoutBalanceViewRef;
  private View rechargeViewRef;

  public InformationTopChargeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mSelectRechMoneyGv = finder.findRequiredViewAsType(source, R.id.select_rechMoney_gv, "field 'mSelectRechMoneyGv'", IGridView.class);
    target.mPayWayList = finder.findRequiredViewAsType(source, R.id.pay_way_list, "field 'mPayWayList'", IListView.class);
    target.mSubmitPayTv = finder.findRequiredViewAsType(source, R.id.submit_pay_tv, "field 'mSubmitPayTv'", TextView.class);
    View view;
    // The plain view is looked up first so the same instance can be cast into the field, kept as a
    // reference and given the listener.
    view = finder.findRequiredView(source, R.id.bottom_bar_view, "field 'mBottomBarView' and method 'rechangeMoneyClick'");
    target.mBottomBarView = finder.castView(view, R.id.bottom_bar_view, "field 'mBottomBarView'", RelativeLayout.class);
    bottomBarViewRef = view;
    // ButterKnife's DebouncingOnClickListener drops quick repeat clicks and forwards the accepted
    // ones to doClick, which calls the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechangeMoneyClick();
      }
    });
    target.mBalanceStrTv = finder.findRequiredViewAsType(source, R.id.balance_str_tv, "field 'mBalanceStrTv'", TextView.class);
    target.mBalanceTv = finder.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
    target.mBalanceCheckbox = finder.findRequiredViewAsType(source, R.id.balance_checkbox, "field 'mBalanceCheckbox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.rlayout_balance, "field 'mRlayoutBalance' and method 'blanceClick'");
    target.mRlayoutBalance = finder.castView(view, R.id.rlayout_balance, "field 'mRlayoutBalance'", RelativeLayout.class);
    rlayoutBalanceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blanceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_tv, "field 'rechargeTv' and method 'rechangeMoney'");
    target.rechargeTv = finder.castView(view, R.id.recharge_tv, "field 'rechargeTv'", TextView.class);
    rechargeViewRef = view;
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
    // target is null after a first unbind, so a second call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectRechMoneyGv = null;
    target.mPayWayList = null;
    target.mSubmitPayTv = null;
    target.mBottomBarView = null;
    target.mBalanceStrTv = null;
    target.mBalanceTv = null;
    target.mBalanceCheckbox = null;
    target.mRlayoutBalance = null;
    target.rechargeTv = null;

    // Listeners are removed through the kept references, because the matching activity fields were
    // set to null just above.
    bottomBarViewRef.setOnClickListener(null);
    bottomBarViewRef = null;
    rlayoutBalanceViewRef.setOnClickListener(null);
    rlayoutBalanceViewRef = null;
    rechargeViewRef.setOnClickListener(null);
    rechargeViewRef = null;

    this.target = null;
  }
}
