/*
 * Connects SpellGroupMainFragment to its layout. The constructor finds each required view by id,
 * casts it to the field's type, stores it on the target, and routes clicks on four views to
 * target.onViewClicked through debouncing listeners. Those four views are kept in fields so unbind
 * can remove their listeners. unbind then nulls every bound field and the target, and a second
 * call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class SpellGroupMainFragment_ViewBinding<T extends SpellGroupMainFragment> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners, held only so that unbind can detach them.
   */
  private View view2131301358;

  private View view2131301567;

  private View view2131299162;

  private View view2131301300;

  public SpellGroupMainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each string names the field or method being bound and goes into the error raised when a
    // required view is missing from the layout.
    target.mView = finder.findRequiredView(source, R.id.state_view, "field 'mView'");
    view = finder.findRequiredView(source, R.id.right_more_iv, "field 'mRightMoreIv' and method 'onViewClicked'");
    target.mRightMoreIv = finder.castView(view, R.id.right_more_iv, "field 'mRightMoreIv'", ImageView.class);
    view2131301358 = view;
    // DebouncingOnClickListener ignores quick repeated taps, so a double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlRight = finder.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = finder.castView(view, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
    view2131301567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", ImageView.class);
    target.mRlTitleBar = finder.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mLlTitleBar = finder.findRequiredView(source, R.id.ll_title_bar, "field 'mLlTitleBar'");
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mBottomLl = finder.findRequiredViewAsType(source, R.id.bottom_ll, "field 'mBottomLl'", LinearLayout.class);
    target.mInfoLl = finder.findRequiredViewAsType(source, R.id.info_ll, "field 'mInfoLl'", LinearLayout.class);
    target.mInfoTv = finder.findRequiredViewAsType(source, R.id.info_tv, "field 'mInfoTv'", TextView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.type_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.delivery_viewpager, "field 'viewPager'", ViewPager.class);
    // The back and remind views have no field on the target; they are looked up only to attach the
    // click handler.
    view = finder.findRequiredView(source, R.id.left_iv, "method 'onViewClicked'");
    view2131299162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remind_iv, "method 'onViewClicked'");
    view2131301300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields lets the fragment's views be released. It also makes the mInfoTv null
    // checks in the fragment's timer and animation callbacks skip their work.
    target.mView = null;
    target.mRightMoreIv = null;
    target.mRlRight = null;
    target.mSearchIv = null;
    target.mTitleTv = null;
    target.mRlTitleBar = null;
    target.mLlTitleBar = null;
    target.mLoadDataView = null;
    target.mBottomLl = null;
    target.mInfoLl = null;
    target.mInfoTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // target.
    view2131301358.setOnClickListener(null);
    view2131301358 = null;
    view2131301567.setOnClickListener(null);
    view2131301567 = null;
    view2131299162.setOnClickListener(null);
    view2131299162 = null;
    view2131301300.setOnClickListener(null);
    view2131301300 = null;

    this.target = null;
  }
}
