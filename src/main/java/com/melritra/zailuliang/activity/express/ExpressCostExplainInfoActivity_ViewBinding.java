/*
 * Fills the activity's rule text and weight list fields, which are both required views; unbind
 * nulls them and the target, so it works only once.
 */
package com.melritra.zailuliang.activity.express;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

public class ExpressCostExplainInfoActivity_ViewBinding<T extends ExpressCostExplainInfoActivity> implements Unbinder {
  protected T target;

  public ExpressCostExplainInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRulePremiumTv = finder.findRequiredViewAsType(source, R.id.rule_premium_tv, "field 'mRulePremiumTv'", TextView.class);
    target.mRuleWeightLv = finder.findRequiredViewAsType(source, R.id.rule_weight_lv, "field 'mRuleWeightLv'", IListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRulePremiumTv = null;
    target.mRuleWeightLv = null;

    this.target = null;
  }
}
