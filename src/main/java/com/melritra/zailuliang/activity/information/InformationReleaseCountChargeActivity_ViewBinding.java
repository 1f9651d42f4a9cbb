/*
 * Binds the charge screen's grid, lists, text views, checkbox and layouts to fields of
 * InformationReleaseCountChargeActivity, and connects three views to its click methods. Clickable
 * views are kept in private fields so unbind can remove their listeners as well as null the
 * target's fields. The target reference marks whether the binding is still live, so unbind may run
 * only once; after that the activity's view fields are null.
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

/**
 * ButterKnife
 */
public class InformationReleaseCountChargeActivity_ViewBinding<T extends InformationReleaseCountChargeActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can detach their click listeners; the matching
   * target fields are nulled separately.
   */
  private View bottomBarView;

  private View rlayoutBalanceView;

  private View rechargeTvView;

  public InformationReleaseCountChargeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is absent or the view is not of the requested type.
    target.mSelectRechMoneyGv = finder.findRequiredViewAsType(source, R.id.select_rechMoney_gv, "field 'mSelectRechMoneyGv'", IGridView.class);
    target.mPayWayList = finder.findRequiredViewAsType(source, R.id.pay_way_list, "field 'mPayWayList'", IListView.class);
    target.mSubmitPayTv = finder.findRequiredViewAsType(source, R.id.submit_pay_tv, "field 'mSubmitPayTv'", TextView.class);
    // The error text names both the field and the method, since this one view serves both. It is
    // then cast to RelativeLayout for the field.
    view = finder.findRequiredView(source, R.id.bottom_bar_view, "field 'mBottomBarView' and method 'rechangeMoneyClick'");
    target.mBottomBarView = finder.castView(view, R.id.bottom_bar_view, "field 'mBottomBarView'", RelativeLayout.class);
    bottomBarView = view;
    // DebouncingOnClickListener suppresses clicks that arrive right after another, so a quick
    // double tap calls rechangeMoneyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechangeMoneyClick();
      }
    });
    target.mBalanceStrTv = finder.findRequiredViewAsType(source, R.id.balance_str_tv, "field 'mBalanceStrTv'", TextView.class);
    target.mBalanceTv = finder.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
    target.mBalanceCheckbox = finder.findRequiredViewAsType(source, R.id.balance_checkbox, "field 'mBalanceCheckbox'", CheckBox.class);
    // Same pattern as the bottom bar: the balance row is stored as a field, kept for unbinding,
    // and routes its clicks to blanceClick.
    view = finder.findRequiredView(source, R.id.rlayout_balance, "field 'mRlayoutBalance' and method 'blanceClick'");
    target.mRlayoutBalance = finder.castView(view, R.id.rlayout_balance, "field 'mRlayoutBalance'", RelativeLayout.class);
    rlayoutBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blanceClick();
      }
    });
    // The recharge text routes its clicks to rechangeMoney, which is a different method from
    // rechangeMoneyClick on the bottom bar.
    view = finder.findRequiredView(source, R.id.recharge_tv, "field 'rechargeTv' and method 'rechangeMoney'");
    target.rechargeTv = finder.castView(view, R.id.recharge_tv, "field 'rechargeTv'", TextView.class);
    rechargeTvView = view;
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
    // A second unbind throws, because target was cleared by the first.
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

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    bottomBarView.setOnClickListener(null);
    bottomBarView = null;
    rlayoutBalanceView.setOnClickListener(null);
    rlayoutBalanceView = null;
    rechargeTvView.setOnClickListener(null);
    rechargeTvView = null;

    this.target = null;
  }
}
