/*
 * Looks up the five views of a JobSearchHolder by resource id when it is constructed and clears
 * them again on unbind, so it holds the holder only between those two calls.
 */
package com.melritra.zailuliang.adapter.information;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class InformationAllSearchListAdater$JobSearchHolder_ViewBinding<T extends InformationAllSearchListAdater.JobSearchHolder> implements Unbinder {
  protected T target;

  public InformationAllSearchListAdater$JobSearchHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is not found in source or
    // the view is not of the given class.
    target.forjobItemDesTv = finder.findRequiredViewAsType(source, R.id.forjob_item_des_tv, "field 'forjobItemDesTv'", TextView.class);
    target.forjobItemNameTv = finder.findRequiredViewAsType(source, R.id.forjob_item_name_tv, "field 'forjobItemNameTv'", TextView.class);
    target.forjobItemPriceTv = finder.findRequiredViewAsType(source, R.id.forjob_item_price_tv, "field 'forjobItemPriceTv'", TextView.class);
    target.forjobCompanyTv = finder.findRequiredViewAsType(source, R.id.forjob_company_tv, "field 'forjobCompanyTv'", TextView.class);
    target.recruitSearchJobRootLayout = finder.findRequiredViewAsType(source, R.id.recruit_search_job_root_layout, "field 'recruitSearchJobRootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forjobItemDesTv = null;
    target.forjobItemNameTv = null;
    target.forjobItemPriceTv = null;
    target.forjobCompanyTv = null;
    target.recruitSearchJobRootLayout = null;

    // Dropping the reference here is what makes a later unbind throw.
    this.target = null;
  }
}
