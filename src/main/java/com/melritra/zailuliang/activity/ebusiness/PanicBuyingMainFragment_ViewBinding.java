/*
 * Attaches PanicBuyingMainFragment's views to its fields and routes three buttons to
 * onViewClicked. The constructor finds each required view by id and casts it where the field has a
 * type; unbind() reverses this. The three clickable views are kept in private fields so unbind can
 * detach their listeners, and it then nulls the target's fields and drops the target.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class PanicBuyingMainFragment_ViewBinding<T extends PanicBuyingMainFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener; views without a click handler need no such
   * field.
   */
  private View rightMoreIvView;

  private View searchIvView;

  private View leftIvView;

  public PanicBuyingMainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mView = finder.findRequiredView(source, R.id.state_view, "field 'mView'");
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView.
    view = finder.findRequiredView(source, R.id.right_more_iv, "field 'mRightMoreIv' and method 'onViewClicked'");
    target.mRightMoreIv = finder.castView(view, R.id.right_more_iv, "field 'mRightMoreIv'", ImageView.class);
    rightMoreIvView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and forwards the rest
    // to onViewClicked, whose switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlRight = finder.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = finder.castView(view, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", ImageView.class);
    target.mRlTitleBar = finder.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    // mLlTitleBar is bound as a plain View; initWidget only sets its background.
    target.mLlTitleBar = finder.findRequiredView(source, R.id.ll_title_bar, "field 'mLlTitleBar'");
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mBottomLl = finder.findRequiredViewAsType(source, R.id.bottom_ll, "field 'mBottomLl'", LinearLayout.class);
    target.mInfoLl = finder.findRequiredViewAsType(source, R.id.info_ll, "field 'mInfoLl'", LinearLayout.class);
    target.mInfoTv = finder.findRequiredViewAsType(source, R.id.info_tv, "field 'mInfoTv'", TextView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.type_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.delivery_viewpager, "field 'viewPager'", ViewPager.class);
    target.mTimeRecyclerview = finder.findRequiredViewAsType(source, R.id.time_recyclerview, "field 'mTimeRecyclerview'", RecyclerView.class);
    // left_iv has no field and is bound only for its click, which finishes the activity.
    view = finder.findRequiredView(source, R.id.left_iv, "method 'onViewClicked'");
    leftIvView = view;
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
    // Throws on a second call, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.mTimeRecyclerview = null;

    // Listeners are removed because each one holds the target; left in place, they would keep the
    // fragment reachable from its views.
    rightMoreIvView.setOnClickListener(null);
    rightMoreIvView = null;
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    leftIvView.setOnClickListener(null);
    leftIvView = null;

    this.target = null;
  }
}
