/*
 * Fills the four view fields of RecruitJobSearchActivity by resource id in the constructor and
 * nulls them in unbind. It only does lookups and attaches no click listeners. Each lookup throws
 * if its view is missing, and unbind may run only once.
 */
package com.melritra.zailuliang.activity.recruit;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;

public class RecruitJobSearchActivity_ViewBinding<T extends RecruitJobSearchActivity> implements Unbinder {
  protected T target;

  public RecruitJobSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recruitSearchHistoryLv = finder.findRequiredViewAsType(source, R.id.recruit_search_history_lv, "field 'recruitSearchHistoryLv'", ListView.class);
    target.recruitSearchHistoryLayout = finder.findRequiredViewAsType(source, R.id.recruit_search_history_layout, "field 'recruitSearchHistoryLayout'", LinearLayout.class);
    // Assigned as a plain View without a cast, unlike the three typed lookups around it.
    target.mHotSearchLy = finder.findRequiredView(source, R.id.gv_host_search_ly, "field 'mHotSearchLy'");
    target.mHotSearchFl = finder.findRequiredViewAsType(source, R.id.host_search_fl, "field 'mHotSearchFl'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recruitSearchHistoryLv = null;
    target.recruitSearchHistoryLayout = null;
    target.mHotSearchLy = null;
    target.mHotSearchFl = null;

    this.target = null;
  }
}
