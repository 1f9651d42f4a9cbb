/*
 * Fills the six view fields of RunErrandsVipCostExplainActivity from their layout ids when
 * constructed, and unbind sets them all back to null. The findRequired calls throw if an id is
 * missing or has the wrong type, and the quoted field name appears in that error.
 */
package com.melritra.zailuliang.activity.delivery;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

public class RunErrandsVipCostExplainActivity_ViewBinding<T extends RunErrandsVipCostExplainActivity> implements Unbinder {
  protected T target;

  public RunErrandsVipCostExplainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAreaLv = finder.findRequiredViewAsType(source, R.id.area_lv, "field 'mAreaLv'", IListView.class);
    target.mRuleTimeLv = finder.findRequiredViewAsType(source, R.id.rule_time_lv, "field 'mRuleTimeLv'", IListView.class);
    target.mRuleTimeRl = finder.findRequiredViewAsType(source, R.id.rule_time_rl, "field 'mRuleTimeRl'", RelativeLayout.class);
    target.mRulePremiumTv = finder.findRequiredViewAsType(source, R.id.rule_premium_tv, "field 'mRulePremiumTv'", TextView.class);
    // mOtherFeeLy is a plain View, so no type check is needed.
    target.mOtherFeeLy = finder.findRequiredView(source, R.id.otherfee_rl, "field 'mOtherFeeLy'");
    target.mOtherFeeTv = finder.findRequiredViewAsType(source, R.id.otherfee_label_tv, "field 'mOtherFeeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAreaLv = null;
    target.mRuleTimeLv = null;
    target.mRuleTimeRl = null;
    target.mRulePremiumTv = null;
    target.mOtherFeeLy = null;
    target.mOtherFeeTv = null;

    this.target = null;
  }
}
