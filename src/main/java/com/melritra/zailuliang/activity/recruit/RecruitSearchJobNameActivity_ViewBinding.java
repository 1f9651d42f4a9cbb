/*
 * Assigns the activity's view fields from the given source when it is constructed, and sets them
 * back to null in unbind. Each lookup is required, so a layout missing one of these ids fails at
 * bind time instead of leaving a null field.
 */
package com.melritra.zailuliang.activity.recruit;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RecruitSearchJobNameActivity_ViewBinding<T extends RecruitSearchJobNameActivity> implements Unbinder {
  protected T target;

  public RecruitSearchJobNameActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recruitSearchHistoryLv = finder.findRequiredViewAsType(source, R.id.recruit_search_history_lv, "field 'recruitSearchHistoryLv'", ListView.class);
    target.recruitSearchHistoryLayout = finder.findRequiredViewAsType(source, R.id.recruit_search_history_layout, "field 'recruitSearchHistoryLayout'", LinearLayout.class);
    // mHotSearchLy and mResultLy are looked up as plain View with no type check, unlike the other
    // fields.
    target.mHotSearchLy = finder.findRequiredView(source, R.id.gv_host_search_ly, "field 'mHotSearchLy'");
    target.mHotSearchFl = finder.findRequiredViewAsType(source, R.id.host_search_fl, "field 'mHotSearchFl'", FlowLayout.class);
    target.mResultLoadDataView = finder.findRequiredViewAsType(source, R.id.recruit_search_loaddataview, "field 'mResultLoadDataView'", LoadDataView.class);
    target.mResultListView = finder.findRequiredViewAsType(source, R.id.recruit_search_history_autolayout, "field 'mResultListView'", AutoRefreshLayout.class);
    target.mResultLy = finder.findRequiredView(source, R.id.recruit_search_history_list, "field 'mResultLy'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second unbind throws IllegalStateException
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recruitSearchHistoryLv = null;
    target.recruitSearchHistoryLayout = null;
    target.mHotSearchLy = null;
    target.mHotSearchFl = null;
    target.mResultLoadDataView = null;
    target.mResultListView = null;
    target.mResultLy = null;

    // Dropping the reference also releases the activity from this binding.
    this.target = null;
  }
}
