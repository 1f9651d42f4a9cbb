/*
 * Fills the nine header view fields of a HeadScreenHolder by resource id and clears them again on
 * unbind. The constructor does every lookup immediately, so creating the binding fails if any id
 * is absent from source. The target reference is kept only so unbind can reach the same holder,
 * and unbind drops it to mark the binding as spent.
 */
package com.melritra.zailuliang.adapter.rebate;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

/**
 * T is bounded by HeadScreenHolder, so subclasses of that holder can use this binding too.
 */
public class PddListAdapter$HeadScreenHolder_ViewBinding<T extends PddListAdapter.HeadScreenHolder> implements Unbinder {
  protected T target;

  public PddListAdapter$HeadScreenHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not of the given class, and the
    // quoted field name appears in that error.
    target.mPddRecommendTv = finder.findRequiredViewAsType(source, R.id.pdd_recommend_tv, "field 'mPddRecommendTv'", TextView.class);
    target.mPddRecommendLayout = finder.findRequiredViewAsType(source, R.id.pdd_recommend_layout, "field 'mPddRecommendLayout'", RelativeLayout.class);
    target.mPddProportionTv = finder.findRequiredViewAsType(source, R.id.pdd_proportion_tv, "field 'mPddProportionTv'", TextView.class);
    target.mPddProportionLayout = finder.findRequiredViewAsType(source, R.id.pdd_proportion_layout, "field 'mPddProportionLayout'", RelativeLayout.class);
    target.mPddPriceLevelTv = finder.findRequiredViewAsType(source, R.id.pdd_price_level_tv, "field 'mPddPriceLevelTv'", TextView.class);
    target.mPddPriceLevelLayout = finder.findRequiredViewAsType(source, R.id.pdd_price_level_layout, "field 'mPddPriceLevelLayout'", RelativeLayout.class);
    target.mPddSaleNumTv = finder.findRequiredViewAsType(source, R.id.pdd_sale_num_tv, "field 'mPddSaleNumTv'", TextView.class);
    target.mPddSaleNumLayout = finder.findRequiredViewAsType(source, R.id.pdd_sale_num_layout, "field 'mPddSaleNumLayout'", RelativeLayout.class);
    target.mPddHeadLl = finder.findRequiredViewAsType(source, R.id.pdd_head_ll, "field 'mPddHeadLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPddRecommendTv = null;
    target.mPddRecommendLayout = null;
    target.mPddProportionTv = null;
    target.mPddProportionLayout = null;
    target.mPddPriceLevelTv = null;
    target.mPddPriceLevelLayout = null;
    target.mPddSaleNumTv = null;
    target.mPddSaleNumLayout = null;
    target.mPddHeadLl = null;

    this.target = null;
  }
}
