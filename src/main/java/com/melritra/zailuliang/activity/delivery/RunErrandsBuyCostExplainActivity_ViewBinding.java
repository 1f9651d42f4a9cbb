/*
 * Performs the view injection for the fee-explain activity. The constructor looks up every
 * annotated view by id in the source and stores it into the activity's fields. unbind later nulls
 * those same fields and drops the target reference, so the pair runs once per bind. Required
 * lookups fail immediately when an id is absent from the inflated layout or has an incompatible
 * type. The quoted field descriptions exist only for those error messages.
 */
package com.melritra.zailuliang.activity.delivery;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

public class RunErrandsBuyCostExplainActivity_ViewBinding<T extends RunErrandsBuyCostExplainActivity>
    implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
   */
  protected T target;

  public RunErrandsBuyCostExplainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequiredViewAsType finds the id in source and casts to the given class. Any missing
    // or mistyped view raises an exception naming the field instead of leaving it null.
    target.mBaseFreeTv = finder.findRequiredViewAsType(source, R.id.base_free_tv, "field 'mBaseFreeTv'", TextView.class);
    target.mDistanceAddStr = finder.findRequiredViewAsType(source, R.id.distance_add_str, "field 'mDistanceAddStr'", TextView.class);
    target.mDistanceTv = finder.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistanceTv'", TextView.class);
    target.mDistanceFreeTv = finder.findRequiredViewAsType(source, R.id.distance_free_tv, "field 'mDistanceFreeTv'", TextView.class);
    target.mDistanceRl = finder.findRequiredViewAsType(source, R.id.distance_rl, "field 'mDistanceRl'", RelativeLayout.class);
    target.mTipFreeTv = finder.findRequiredViewAsType(source, R.id.tip_free_tv, "field 'mTipFreeTv'", TextView.class);
    target.mTipRl = finder.findRequiredViewAsType(source, R.id.tip_rl, "field 'mTipRl'", RelativeLayout.class);
    target.mSpecialistFreeTv = finder.findRequiredViewAsType(source, R.id.specialist_free_tv, "field 'mSpecialistFreeTv'", TextView.class);
    target.mSpecialistRl = finder.findRequiredViewAsType(source, R.id.specialist_rl, "field 'mSpecialistRl'", RelativeLayout.class);
    target.mFirstFreeTv = finder.findRequiredViewAsType(source, R.id.first_free_tv, "field 'mFirstFreeTv'", TextView.class);
    target.mFirstRl = finder.findRequiredViewAsType(source, R.id.first_rl, "field 'mFirstRl'", RelativeLayout.class);
    target.mCouponRl = finder.findRequiredViewAsType(source, R.id.coupon_rl, "field 'mCouponRl'", RelativeLayout.class);
    target.mCouponFreeTv = finder.findRequiredViewAsType(source, R.id.coupon_free_tv, "field 'mCouponFreeTv'", TextView.class);
    target.mTotalMoneyTv = finder.findRequiredViewAsType(source, R.id.total_money_tv, "field 'mTotalMoneyTv'", TextView.class);
    target.mDesignatedBuyRl = finder.findRequiredViewAsType(source, R.id.designated_buy_rl, "field 'mDesignatedBuyRl'", RelativeLayout.class);
    target.mRuleBaseFreeStr = finder.findRequiredViewAsType(source, R.id.rule_base_free_str, "field 'mRuleBaseFreeStr'", TextView.class);
    target.mRuleBaseFreeTv = finder.findRequiredViewAsType(source, R.id.rule_base_free_tv, "field 'mRuleBaseFreeTv'", TextView.class);
    target.mNearbyBuyRl = finder.findRequiredViewAsType(source, R.id.nearby_buy_rl, "field 'mNearbyBuyRl'", RelativeLayout.class);
    target.mNearbyBuyTv = finder.findRequiredViewAsType(source, R.id.nearby_buy_tv, "field 'mNearbyBuyTv'", TextView.class);
    target.mRuleDistanceTv = finder.findRequiredViewAsType(source, R.id.rule_distance_tv, "field 'mRuleDistanceTv'", TextView.class);
    target.mRuleDistanceRl = finder.findRequiredViewAsType(source, R.id.rule_distance_rl, "field 'mRuleDistanceRl'", RelativeLayout.class);
    target.mRuleSpecialistTv = finder.findRequiredViewAsType(source, R.id.rule_specialist_tv, "field 'mRuleSpecialistTv'", TextView.class);
    target.mRuleSpecialistRl = finder.findRequiredViewAsType(source, R.id.rule_specialist_rl, "field 'mRuleSpecialistRl'", RelativeLayout.class);
    target.mRuleTimeLv = finder.findRequiredViewAsType(source, R.id.rule_time_lv, "field 'mRuleTimeLv'", IListView.class);
    target.mRuleTimeRl = finder.findRequiredViewAsType(source, R.id.rule_time_rl, "field 'mRuleTimeRl'", RelativeLayout.class);
    target.mRulePremiumTv = finder.findRequiredViewAsType(source, R.id.rule_premium_tv, "field 'mRulePremiumTv'", TextView.class);
    target.shipping_fee_769 = finder.findRequiredViewAsType(source, R.id.shipping_fee_769, "field 'shipping_fee_769'", TextView.class);
    target.basicshipping_fee_769 = finder.findRequiredViewAsType(source, R.id.basic_shipping_fee_769, "field 'basicshipping_fee_769'", TextView.class);
    // Uses findRequiredView without a class because the activity field is declared as View.
    target.mOtherFeeLy = finder.findRequiredView(source, R.id.otherfee_rl, "field 'mOtherFeeLy'");
    target.mOtherFeeTv = finder.findRequiredViewAsType(source, R.id.otherfee_label_tv, "field 'mOtherFeeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views of its destroyed layout.
    target.mBaseFreeTv = null;
    target.mDistanceAddStr = null;
    target.mDistanceTv = null;
    target.mDistanceFreeTv = null;
    target.mDistanceRl = null;
    target.mTipFreeTv = null;
    target.mTipRl = null;
    target.mSpecialistFreeTv = null;
    target.mSpecialistRl = null;
    target.mFirstFreeTv = null;
    target.mFirstRl = null;
    target.mCouponRl = null;
    target.mCouponFreeTv = null;
    target.mTotalMoneyTv = null;
    target.mDesignatedBuyRl = null;
    target.mRuleBaseFreeStr = null;
    target.mRuleBaseFreeTv = null;
    target.mNearbyBuyRl = null;
    target.mNearbyBuyTv = null;
    target.mRuleDistanceTv = null;
    target.mRuleDistanceRl = null;
    target.mRuleSpecialistTv = null;
    target.mRuleSpecialistRl = null;
    target.mRuleTimeLv = null;
    target.mRuleTimeRl = null;
    target.mRulePremiumTv = null;
    target.shipping_fee_769 = null;
    target.basicshipping_fee_769 = null;

    target.mOtherFeeLy = null;
    target.mOtherFeeTv = null;
    // Cleared last so the guard above rejects any later unbind call.
    this.target = null;
  }
}
