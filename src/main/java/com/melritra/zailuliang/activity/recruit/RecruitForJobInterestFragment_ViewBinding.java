/*
 * Generated ButterKnife binding for RecruitForJobInterestFragment. The constructor looks up the
 * refresh layout and the load view by id, checks their type and stores them in the fragment's
 * fields. unbind sets those fields and the held target back to null; a second unbind throws
 * IllegalStateException.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RecruitForJobInterestFragment_ViewBinding<T extends com.melritra.zailuliang.activity.recruit.RecruitForJobInterestFragment> implements Unbinder {
  protected T target;

  public RecruitForJobInterestFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recruitForJobAutoLayout = finder.findRequiredViewAsType(source, R.id.recruit_forjob_autolayout, "field 'recruitForJobAutoLayout'", AutoRefreshLayout.class);
    target.mLoadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recruitForJobAutoLayout = null;
    target.mLoadView = null;

    this.target = null;
  }
}
