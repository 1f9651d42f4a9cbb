/*
 * Connects the nine view fields of a HeadScreenHolder to views in its layout and later clears them
 * again. The constructor looks each view up by id in source and assigns it straight into the
 * holder. unbind then sets each field back to null and forgets the holder, so a binding can be
 * cleared only once.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class SecondaryEbusinessAdapter$HeadScreenHolder_ViewBinding<T extends SecondaryEbusinessAdapter.HeadScreenHolder> implements Unbinder {
  /**
   * Holds the holder whose fields were filled; it becomes null after unbind, which is how a second
   * unbind is detected and rejected.
   */
  protected T target;

  public SecondaryEbusinessAdapter$HeadScreenHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails for a missing view or one of the wrong class, and uses the
    // quoted field text in its message, so the layout must contain all nine ids with matching view
    // types.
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
