/*
 * Fills the position name, type name and root layout fields of a job-name search result holder
 * from the row view; each lookup fails with the quoted field name if the id is missing or the view
 * is of another type. unbind clears those fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RecruitJobNameSearchResultAdapter$DowanloadHolder_ViewBinding<T extends RecruitJobNameSearchResultAdapter.DowanloadHolder> implements Unbinder {
  protected T target;

  public RecruitJobNameSearchResultAdapter$DowanloadHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.positionNameTv = finder.findRequiredViewAsType(source, R.id.recruit_item_positionname, "field 'positionNameTv'", TextView.class);
    target.typeNameTv = finder.findRequiredViewAsType(source, R.id.recruit_item_typename, "field 'typeNameTv'", TextView.class);
    // The root layout id is recruit_list_root_layout, although the field is named
    // resumeListRootLayout.
    target.resumeListRootLayout = finder.findRequiredViewAsType(source, R.id.recruit_list_root_layout, "field 'resumeListRootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.positionNameTv = null;
    target.typeNameTv = null;
    target.resumeListRootLayout = null;

    this.target = null;
  }
}
