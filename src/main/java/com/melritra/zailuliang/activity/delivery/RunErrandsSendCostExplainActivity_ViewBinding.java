/*
 * Binds the views of the errand cost-explanation screen into fields of the target activity, and
 * later releases them. The constructor looks up each view in the source by resource id and assigns
 * it to the matching field on the target, so the target's fields are filled as soon as the binding
 * exists. unbind clears those same fields and then drops the held target. A binding therefore goes
 * through one bind and at most one unbind: a second unbind finds the target already null and
 * throws.
 */
package com.melritra.zailuliang.activity.delivery;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

public class RunErrandsSendCostExplainActivity_ViewBinding<T extends RunErrandsSendCostExplainActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled; it stays non-null from construction until unbind,
   * and unbind uses that null check to detect a repeated call.
   */
  protected T target;

  /**
   * The source is the object the finder searches, and the finder resolves each id against it. Each
   * lookup is required, so a layout that lacks one of these ids, or has a view of another class
   * there, stops construction with an error that names the quoted field.
   */
  public RunErrandsSendCostExplainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is cast to the declared class, so a field's type here and the view's type in the
    // layout must agree; changing one without the other breaks binding.
    target.mExplainLl = finder.findRequiredViewAsType(source, R.id.explain_ll, "field 'mExplainLl'", LinearLayout.class);
    target.mBaseFreeTv = finder.findRequiredViewAsType(source, R.id.base_free_tv, "field 'mBaseFreeTv'", TextView.class);
    target.mDistanceRl = finder.findRequiredViewAsType(source, R.id.distance_rl, "field 'mDistanceRl'", RelativeLayout.class);
    target.mDistanceTv = finder.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistanceTv'", TextView.class);
    target.mDistanceFreeTv = finder.findRequiredViewAsType(source, R.id.distance_free_tv, "field 'mDistanceFreeTv'", TextView.class);
    target.mWeightRl = finder.findRequiredViewAsType(source, R.id.weight_rl, "field 'mWeightRl'", RelativeLayout.class);
    target.mWeightTv = finder.findRequiredViewAsType(source, R.id.weight_tv, "field 'mWeightTv'", TextView.class);
    target.mWeightFreeTv = finder.findRequiredViewAsType(source, R.id.weight_free_tv, "field 'mWeightFreeTv'", TextView.class);
    target.mTipRl = finder.findRequiredViewAsType(source, R.id.tip_rl, "field 'mTipRl'", RelativeLayout.class);
    target.mTipFreeTv = finder.findRequiredViewAsType(source, R.id.tip_free_tv, "field 'mTipFreeTv'", TextView.class);
    target.mSpecialistRl = finder.findRequiredViewAsType(source, R.id.specialist_rl, "field 'mSpecialistRl'", RelativeLayout.class);
    target.mSpecialistFreeTv = finder.findRequiredViewAsType(source, R.id.specialist_free_tv, "field 'mSpecialistFreeTv'", TextView.class);
    target.mFirstRl = finder.findRequiredViewAsType(source, R.id.first_rl, "field 'mFirstRl'", RelativeLayout.class);
    target.mFirstFreeTv = finder.findRequiredViewAsType(source, R.id.first_free_tv, "field 'mFirstFreeTv'", TextView.class);
    target.mCouponRl = finder.findRequiredViewAsType(source, R.id.coupon_rl, "field 'mCouponRl'", RelativeLayout.class);
    target.mCouponFreeTv = finder.findRequiredViewAsType(source, R.id.coupon_free_tv, "field 'mCouponFreeTv'", TextView.class);
    target.mTotalMoneyTv = finder.findRequiredViewAsType(source, R.id.total_money_tv, "field 'mTotalMoneyTv'", TextView.class);
    target.mRuleBaseFreeStr = finder.findRequiredViewAsType(source, R.id.rule_base_free_str, "field 'mRuleBaseFreeStr'", TextView.class);
    target.mRuleBaseFreeTv = finder.findRequiredViewAsType(source, R.id.rule_base_free_tv, "field 'mRuleBaseFreeTv'", TextView.class);
    target.mRuleDistanceLl = finder.findRequiredViewAsType(source, R.id.rule_distance_ll, "field 'mRuleDistanceLl'", LinearLayout.class);
    target.mRuleDistance1Rl = finder.findRequiredViewAsType(source, R.id.rule_distance1_rl, "field 'mRuleDistance1Rl'", RelativeLayout.class);
    target.mRuleDistance1Str = finder.findRequiredViewAsType(source, R.id.rule_distance1_str, "field 'mRuleDistance1Str'", TextView.class);
    target.mRuleDistance1Tv = finder.findRequiredViewAsType(source, R.id.rule_distance1_tv, "field 'mRuleDistance1Tv'", TextView.class);
    target.mRuleDistance2Rl = finder.findRequiredViewAsType(source, R.id.rule_distance2_rl, "field 'mRuleDistance2Rl'", RelativeLayout.class);
    target.mRuleDistance2Str = finder.findRequiredViewAsType(source, R.id.rule_distance2_str, "field 'mRuleDistance2Str'", TextView.class);
    target.mRuleDistance2Tv = finder.findRequiredViewAsType(source, R.id.rule_distance2_tv, "field 'mRuleDistance2Tv'", TextView.class);
    target.mRuleWeightTv = finder.findRequiredViewAsType(source, R.id.rule_weight_tv, "field 'mRuleWeightTv'", TextView.class);
    target.mRuleWeightLl = finder.findRequiredViewAsType(source, R.id.rule_weight_ll, "field 'mRuleWeightLl'", RelativeLayout.class);
    target.mRuleSpecialistRl = finder.findRequiredViewAsType(source, R.id.rule_specialist_rl, "field 'mRuleSpecialistRl'", RelativeLayout.class);
    target.mRuleSpecialistTv = finder.findRequiredViewAsType(source, R.id.rule_specialist_tv, "field 'mRuleSpecialistTv'", TextView.class);
    target.mRuleTimeRl = finder.findRequiredViewAsType(source, R.id.rule_time_rl, "field 'mRuleTimeRl'", RelativeLayout.class);
    // Both list fields use the project's own IListView class, so the layout must declare these two
    // ids with that class, not a stock list view.
    target.mRuleTimeLv = finder.findRequiredViewAsType(source, R.id.rule_time_lv, "field 'mRuleTimeLv'", IListView.class);
    target.mRulePremiumTv = finder.findRequiredViewAsType(source, R.id.rule_premium_tv, "field 'mRulePremiumTv'", TextView.class);
    target.mBasicShippingFee769 = finder.findRequiredViewAsType(source, R.id.basic_shipping_fee_769, "field 'mBasicShippingFee769'", TextView.class);
    target.mRuleShopTypeLv = finder.findRequiredViewAsType(source, R.id.rule_shoptype_lv, "field 'mRuleShopTypeLv'", IListView.class);
    // This is the only lookup without a class argument: the view only has to exist, and no type
    // check is made on it.
    target.mOtherFeeLy = finder.findRequiredView(source, R.id.otherfee_rl, "field 'mOtherFeeLy'");
    target.mOtherFeeTv = finder.findRequiredViewAsType(source, R.id.otherfee_label_tv, "field 'mOtherFeeTv'", TextView.class);
    // Every lookup runs before the constructor returns. The activity can use all of these fields
    // as soon as binding completes, and it must not read them before that.
    target.mRuleFeeTitleTv = finder.findRequiredViewAsType(source, R.id.rule_fee_title, "field 'mRuleFeeTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local so the null check and the clearing below both act on the same
    // reference.
    T target = this.target;
    // A second unbind, or one after a failed construction that never stored the target, lands here
    // instead of clearing the fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The list clears the same fields the constructor set, in the same order. A field added above
    // and left out here would stay referenced after unbind.
    target.mExplainLl = null;
    target.mBaseFreeTv = null;
    target.mDistanceRl = null;
    target.mDistanceTv = null;
    target.mDistanceFreeTv = null;
    target.mWeightRl = null;
    target.mWeightTv = null;
    target.mWeightFreeTv = null;
    target.mTipRl = null;
    target.mTipFreeTv = null;
    target.mSpecialistRl = null;
    target.mSpecialistFreeTv = null;
    target.mFirstRl = null;
    target.mFirstFreeTv = null;
    target.mCouponRl = null;
    target.mCouponFreeTv = null;
    target.mTotalMoneyTv = null;
    target.mRuleBaseFreeStr = null;
    target.mRuleBaseFreeTv = null;
    target.mRuleDistanceLl = null;
    target.mRuleDistance1Rl = null;
    target.mRuleDistance1Str = null;
    target.mRuleDistance1Tv = null;
    target.mRuleDistance2Rl = null;
    target.mRuleDistance2Str = null;
    target.mRuleDistance2Tv = null;
    target.mRuleWeightTv = null;
    target.mRuleWeightLl = null;
    target.mRuleSpecialistRl = null;
    target.mRuleSpecialistTv = null;
    target.mRuleTimeRl = null;
    target.mRuleTimeLv = null;
    target.mRulePremiumTv = null;
    target.mBasicShippingFee769 = null;
    target.mRuleShopTypeLv = null;
    target.mOtherFeeLy = null;
    target.mOtherFeeTv = null;
    target.mRuleFeeTitleTv = null;

    // Clearing the target last releases the activity and marks the binding as used, so any later
    // call is rejected at the check above.
    this.target = null;
  }
}
