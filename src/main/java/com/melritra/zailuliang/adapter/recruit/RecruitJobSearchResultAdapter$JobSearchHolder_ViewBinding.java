/*
 * Fills a job search row holder's five view fields from the inflated row and clears them again on
 * unbind. The constructor assigns the views, and `unbind` reverses it once. A second `unbind` call
 * throws, because the stored target is already null by then.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RecruitJobSearchResultAdapter$JobSearchHolder_ViewBinding<T extends RecruitJobSearchResultAdapter.JobSearchHolder> implements Unbinder {
  protected T target;

  public RecruitJobSearchResultAdapter$JobSearchHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, so a layout edit
    // must keep all five ids and types.
    target.forjobItemDesTv = finder.findRequiredViewAsType(source, R.id.forjob_item_des_tv, "field 'forjobItemDesTv'", TextView.class);
    target.forjobItemNameTv = finder.findRequiredViewAsType(source, R.id.forjob_item_name_tv, "field 'forjobItemNameTv'", TextView.class);
    target.forjobItemPriceTv = finder.findRequiredViewAsType(source, R.id.forjob_item_price_tv, "field 'forjobItemPriceTv'", TextView.class);
    target.forjobCompanyTv = finder.findRequiredViewAsType(source, R.id.forjob_company_tv, "field 'forjobCompanyTv'", TextView.class);
    target.recruitSearchJobRootLayout = finder.findRequiredViewAsType(source, R.id.recruit_search_job_root_layout, "field 'recruitSearchJobRootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means `unbind` already ran, so repeat calls are rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forjobItemDesTv = null;
    target.forjobItemNameTv = null;
    target.forjobItemPriceTv = null;
    target.forjobCompanyTv = null;
    target.recruitSearchJobRootLayout = null;

    // Dropping the target reference is what makes a later `unbind` call throw.
    this.target = null;
  }
}
