/*
 * Looks up the search box, pager and tab bar in the activity's layout, stores them in the
 * activity's fields, and clears them again on unbind.
 */
package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.widget.NoScrollViewPager;

public class SecondarySearchResultActivity_ViewBinding<T extends SecondarySearchResultActivity> implements Unbinder {
  protected T target;

  public SecondarySearchResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if a view id is missing or the
    // view has another type.
    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    target.mDeliveryTab = finder.findRequiredViewAsType(source, R.id.delivery_tab, "field 'mDeliveryTab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchBoxView = null;
    target.mViewpager = null;
    target.mDeliveryTab = null;

    this.target = null;
  }
}
