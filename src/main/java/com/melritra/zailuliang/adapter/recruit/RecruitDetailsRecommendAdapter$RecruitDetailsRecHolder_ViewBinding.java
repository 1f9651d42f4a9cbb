/*
 * Looks up the recommendation holder's five views by id from the source and stores them in its
 * fields, then nulls them again on unbind. The lookups happen in the constructor, so the fields
 * are ready as soon as binding returns.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RecruitDetailsRecommendAdapter$RecruitDetailsRecHolder_ViewBinding<T extends RecruitDetailsRecommendAdapter.RecruitDetailsRecHolder> implements Unbinder {
  protected T target;

  public RecruitDetailsRecommendAdapter$RecruitDetailsRecHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.forjobDetailsRecomLayout = finder.findRequiredViewAsType(source, R.id.recruit_forjob_details_recom_layout, "field 'forjobDetailsRecomLayout'", LinearLayout.class);
    target.forjobItemDesTv = finder.findRequiredViewAsType(source, R.id.forjob_item_des_tv, "field 'forjobItemDesTv'", TextView.class);
    target.forjobItemNameTv = finder.findRequiredViewAsType(source, R.id.forjob_item_name_tv, "field 'forjobItemNameTv'", TextView.class);
    target.forjobItemPriceTv = finder.findRequiredViewAsType(source, R.id.forjob_item_price_tv, "field 'forjobItemPriceTv'", TextView.class);
    target.forjobCompanyTv = finder.findRequiredViewAsType(source, R.id.forjob_company_tv, "field 'forjobCompanyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed. target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forjobDetailsRecomLayout = null;
    target.forjobItemDesTv = null;
    target.forjobItemNameTv = null;
    target.forjobItemPriceTv = null;
    target.forjobCompanyTv = null;

    this.target = null;
  }
}
