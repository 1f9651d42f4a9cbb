/*
 * Finds the activity's views by id in the source, stores them in its package-visible fields, and
 * routes taps on the bottom bar to onViewClicked. unbind nulls those fields and removes the click
 * listener. The required lookups fail when a view is missing or has the wrong type, and the quoted
 * description names the field involved.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

public class RecruitRechargeMoneyActivity_ViewBinding<T extends RecruitRechargeMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after the target's field has been nulled.
   */
  private View bottomBarClickView;

  public RecruitRechargeMoneyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.submitPayTv = finder.findRequiredViewAsType(source, R.id.submit_pay_tv, "field 'submitPayTv'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.bottom_bar_view, "field 'bottomBarView' and method 'onViewClicked'");
    target.bottomBarView = finder.castView(view, R.id.bottom_bar_view, "field 'bottomBarView'", RelativeLayout.class);
    bottomBarClickView = view;
    // The debouncing listener lets a quick double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rechargeMoneyPriceTv = finder.findRequiredViewAsType(source, R.id.recharge_money_price_tv, "field 'rechargeMoneyPriceTv'", TextView.class);
    target.inputRechMoneyLayout = finder.findRequiredViewAsType(source, R.id.input_rechMoney_layout, "field 'inputRechMoneyLayout'", LinearLayout.class);
    target.payWayList = finder.findRequiredViewAsType(source, R.id.pay_way_list, "field 'payWayList'", IListView.class);
    target.payWayLayout = finder.findRequiredViewAsType(source, R.id.pay_way_layout, "field 'payWayLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.submitPayTv = null;
    target.bottomBarView = null;
    target.rechargeMoneyPriceTv = null;
    target.inputRechMoneyLayout = null;
    target.payWayList = null;
    target.payWayLayout = null;

    bottomBarClickView.setOnClickListener(null);
    bottomBarClickView = null;

    this.target = null;
  }
}
