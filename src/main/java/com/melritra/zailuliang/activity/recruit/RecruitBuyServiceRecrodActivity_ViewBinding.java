/*
 * Looks up the tab bar and the pager by id in source and stores them in the activity's fields. The
 * target is kept so that unbind can null those fields later. unbind works once: a second call
 * finds target null and throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.recruit;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class RecruitBuyServiceRecrodActivity_ViewBinding<T extends RecruitBuyServiceRecrodActivity> implements Unbinder {
  protected T target;

  public RecruitBuyServiceRecrodActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Finds the view and checks its type in one step; the description names the field in the error
    // raised when the view is absent.
    target.recruitBuyServiceTb = finder.findRequiredViewAsType(source, R.id.recruit_buy_service_tb, "field 'recruitBuyServiceTb'", TabLayout.class);
    target.recruitBuyServiceVp = finder.findRequiredViewAsType(source, R.id.recruit_buy_service_vp, "field 'recruitBuyServiceVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recruitBuyServiceTb = null;
    target.recruitBuyServiceVp = null;

    // Clearing target is what makes a repeated unbind throw.
    this.target = null;
  }
}
