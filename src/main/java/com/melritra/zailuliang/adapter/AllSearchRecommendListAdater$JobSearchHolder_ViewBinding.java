/*
 * Binds a job row of the all-search list into the holder: the description, price, name, company
 * and flag views, plus the root layout. unbind nulls them again. The holder's fields are assigned
 * directly from here, so they must stay reachable within the package.
 */
package com.melritra.zailuliang.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class AllSearchRecommendListAdater$JobSearchHolder_ViewBinding<T extends AllSearchRecommendListAdater.JobSearchHolder> implements Unbinder {
  protected T target;

  public AllSearchRecommendListAdater$JobSearchHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type throws while the holder is
    // being created.
    target.forjobItemDesTv = finder.findRequiredViewAsType(source, R.id.forjob_item_des_tv, "field 'forjobItemDesTv'", TextView.class);
    target.forjobItemPriceTv = finder.findRequiredViewAsType(source, R.id.forjob_item_price_tv, "field 'forjobItemPriceTv'", TextView.class);
    target.forjobItemNameTv = finder.findRequiredViewAsType(source, R.id.forjob_item_name_tv, "field 'forjobItemNameTv'", TextView.class);
    target.forJobCompanyFlagLayout = finder.findRequiredViewAsType(source, R.id.forjob_company_flag_layout, "field 'forJobCompanyFlagLayout'", LinearLayout.class);
    // This id is spelled forJob_company_tv with a capital J, while its neighbours use forjob. Ids
    // are case-sensitive, so the layout must match this spelling.
    target.forjobCompanyTv = finder.findRequiredViewAsType(source, R.id.forJob_company_tv, "field 'forjobCompanyTv'", TextView.class);
    target.forJobFlagLayout = finder.findRequiredViewAsType(source, R.id.forjob_flag_layout, "field 'forJobFlagLayout'", LinearLayout.class);
    // The root layout is bound as well, so the whole row is available to the holder as a
    // LinearLayout.
    target.recruitSearchJobRootLayout = finder.findRequiredViewAsType(source, R.id.recruit_search_job_root_layout, "field 'recruitSearchJobRootLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forjobItemDesTv = null;
    target.forjobItemPriceTv = null;
    target.forjobItemNameTv = null;
    target.forJobCompanyFlagLayout = null;
    target.forjobCompanyTv = null;
    target.forJobFlagLayout = null;
    target.recruitSearchJobRootLayout = null;

    this.target = null;
  }
}
