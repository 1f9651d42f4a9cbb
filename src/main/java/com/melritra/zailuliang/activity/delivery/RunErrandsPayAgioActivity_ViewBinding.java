/*
 * Connects the pay-difference screen's layout to a RunErrandsPayAgioActivity. The constructor
 * looks up each view by id from source, casts it, stores it in the activity's matching field, and
 * attaches click handlers to the pay button and the other-amount text. unbind reverses this by
 * clearing every field and detaching both listeners. It works only once: the second call throws
 * because target has been set to null.
 */
package com.melritra.zailuliang.activity.delivery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.BalancePaymentView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.IListView;

public class RunErrandsPayAgioActivity_ViewBinding<T extends RunErrandsPayAgioActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards means the bindings are cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View surePayTvView;

  private View otherMoneyTvView;

  public RunErrandsPayAgioActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if sure_pay_tv is absent from the layout; the description string
    // names the field and method in that error message.
    view = finder.findRequiredView(source, R.id.sure_pay_tv, "field 'mSurePayTv' and method 'onClick'");
    target.mSurePayTv = finder.castView(view, R.id.sure_pay_tv, "field 'mSurePayTv'", TextView.class);
    surePayTvView = view;
    // The debouncing listener passes a click to doClick only when no other debounced click is in
    // progress, so a quick double tap on pay calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mGoodsNameTv = finder.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'mGoodsNameTv'", TextView.class);
    target.mBeforeWeightTv = finder.findRequiredViewAsType(source, R.id.before_weight_tv, "field 'mBeforeWeightTv'", TextView.class);
    target.mNowWeightTv = finder.findRequiredViewAsType(source, R.id.now_weight_tv, "field 'mNowWeightTv'", TextView.class);
    target.mPayAgioTv = finder.findRequiredViewAsType(source, R.id.pay_agio_tv, "field 'mPayAgioTv'", TextView.class);
    target.mPayAgioRl = finder.findRequiredViewAsType(source, R.id.pay_agio_rl, "field 'mPayAgioRl'", RelativeLayout.class);
    target.mTipGridview = finder.findRequiredViewAsType(source, R.id.tip_gridview, "field 'mTipGridview'", IGridView.class);
    // One lookup serves both the field assignment and the otherMoney listener, as with the pay
    // button above.
    view = finder.findRequiredView(source, R.id.other_money_tv, "field 'mOtherMoneyTv' and method 'otherMoney'");
    target.mOtherMoneyTv = finder.castView(view, R.id.other_money_tv, "field 'mOtherMoneyTv'", TextView.class);
    otherMoneyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.otherMoney();
      }
    });
    target.mTipDescribeTv = finder.findRequiredViewAsType(source, R.id.tip_describe_tv, "field 'mTipDescribeTv'", TextView.class);
    target.mTipLl = finder.findRequiredViewAsType(source, R.id.tip_ll, "field 'mTipLl'", LinearLayout.class);
    target.mPaymentView = finder.findRequiredViewAsType(source, R.id.balance_payment_view, "field 'mPaymentView'", BalancePaymentView.class);
    target.payWayLv = finder.findRequiredViewAsType(source, R.id.pay_way_lv, "field 'payWayLv'", IListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSurePayTv = null;
    target.mGoodsNameTv = null;
    target.mBeforeWeightTv = null;
    target.mNowWeightTv = null;
    target.mPayAgioTv = null;
    target.mPayAgioRl = null;
    target.mTipGridview = null;
    target.mOtherMoneyTv = null;
    target.mTipDescribeTv = null;
    target.mTipLl = null;
    target.mPaymentView = null;
    target.payWayLv = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable after unbind.
    surePayTvView.setOnClickListener(null);
    surePayTvView = null;
    otherMoneyTvView.setOnClickListener(null);
    otherMoneyTvView = null;

    this.target = null;
  }
}
