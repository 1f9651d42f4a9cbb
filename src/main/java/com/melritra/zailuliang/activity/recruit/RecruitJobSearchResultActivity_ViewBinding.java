/*
 * Fills each @BindView field of RecruitJobSearchResultActivity by looking up its id in the source
 * through the Butter Knife Finder, and sets the same fields back to null on unbind. All lookups
 * happen at once in the constructor. unbind may run only once, and it also drops the reference to
 * the activity.
 */
package com.melritra.zailuliang.activity.recruit;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RecruitJobSearchResultActivity_ViewBinding<T extends RecruitJobSearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * Each required lookup throws if its id is missing from the layout or has another view type, so
   * removing or retyping a view makes binding fail at startup. The quoted field name appears in
   * that error message.
   */
  public RecruitJobSearchResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.backIv = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'backIv'", ImageView.class);
    target.titlebarRg = finder.findRequiredViewAsType(source, R.id.titlebar_radio_rg, "field 'titlebarRg'", RadioGroup.class);
    target.merchantRb = finder.findRequiredViewAsType(source, R.id.merchant_dynamic_rb, "field 'merchantRb'", RadioButton.class);
    target.myRb = finder.findRequiredViewAsType(source, R.id.my_dynamic_rb, "field 'myRb'", RadioButton.class);
    target.contentPager = finder.findRequiredViewAsType(source, R.id.content_pager, "field 'contentPager'", ViewPager.class);
    target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'titleBarLayout'", RelativeLayout.class);
    // lineView is a plain View, so this lookup checks no view type.
    target.lineView = finder.findRequiredView(source, R.id.topnav_line, "field 'lineView'");
    target.mFilteTv = finder.findRequiredViewAsType(source, R.id.recruit_jobsearch_filter_tv, "field 'mFilteTv'", TextView.class);
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.screenTypeWindowLayout = finder.findRequiredViewAsType(source, R.id.screen_type_window_layout, "field 'screenTypeWindowLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titlebarRg = null;
    target.merchantRb = null;
    target.myRb = null;
    target.contentPager = null;
    target.titleBarLayout = null;
    target.lineView = null;
    target.mFilteTv = null;
    target.drawerLayout = null;
    target.screenTypeWindowLayout = null;

    // After this the binding no longer holds the activity.
    this.target = null;
  }
}
