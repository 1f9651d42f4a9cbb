/*
 * Looks up AllSearchResultActivity's title line, search box, tab indicator and pager by view id
 * when constructed, casting the last three to their types, and unbind nulls all four fields. Each
 * lookup is required, so a layout missing any of these ids makes ButterKnife.bind in setRootView
 * fail.
 */
package com.melritra.zailuliang.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.widget.newsindicator.MagicIndicator;

public class AllSearchResultActivity_ViewBinding<T extends AllSearchResultActivity> implements Unbinder {
  protected T target;

  public AllSearchResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBarLine = finder.findRequiredView(source, R.id.topnav_line, "field 'titleBarLine'");
    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
    target.newsTabIndicator = finder.findRequiredViewAsType(source, R.id.all_search_result_tab_indicator, "field 'newsTabIndicator'", MagicIndicator.class);
    target.newsContentPager = finder.findRequiredViewAsType(source, R.id.all_search_result_content_pager, "field 'newsContentPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarLine = null;
    target.mSearchBoxView = null;
    target.newsTabIndicator = null;
    target.newsContentPager = null;

    this.target = null;
  }
}
