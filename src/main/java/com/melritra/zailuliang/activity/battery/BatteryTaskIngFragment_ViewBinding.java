/*
 * Assigns the fragment's view fields from the inflated source and clears them again on unbind. The
 * constructor looks up each view by its resource id with findRequiredViewAsType, which fails when
 * a view is absent or of another type and names the field in its message. unbind sets every field
 * and the target to null, so a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.battery;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class BatteryTaskIngFragment_ViewBinding<T extends BatteryTaskIngFragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  protected T target;

  public BatteryTaskIngFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The autorefresh_layout view must exist, because the fragment uses mContentPager without null
    // checks in initWidget.
    target.mContentPager = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mContentPager'", AutoRefreshLayout.class);
    target.mTasksTypeTv = finder.findRequiredViewAsType(source, R.id.tasks_type_tv, "field 'mTasksTypeTv'", TextView.class);
    target.mDefaultTv = finder.findRequiredViewAsType(source, R.id.default_tv, "field 'mDefaultTv'", TextView.class);
    target.mRecommendTv = finder.findRequiredViewAsType(source, R.id.recommend_tv, "field 'mRecommendTv'", TextView.class);
    target.mHeatTv = finder.findRequiredViewAsType(source, R.id.heat_tv, "field 'mHeatTv'", TextView.class);
    target.mHeatIv = finder.findRequiredViewAsType(source, R.id.heat_iv, "field 'mHeatIv'", ImageView.class);
    target.mBrokerageTv = finder.findRequiredViewAsType(source, R.id.brokerage_tv, "field 'mBrokerageTv'", TextView.class);
    target.mBrokerageIv = finder.findRequiredViewAsType(source, R.id.brokerage_iv, "field 'mBrokerageIv'", ImageView.class);
    target.mItemScreenLayout = finder.findRequiredViewAsType(source, R.id.item_screen_layout, "field 'mItemScreenLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentPager = null;
    target.mTasksTypeTv = null;
    target.mDefaultTv = null;
    target.mRecommendTv = null;
    target.mHeatTv = null;
    target.mHeatIv = null;
    target.mBrokerageTv = null;
    target.mBrokerageIv = null;
    target.mItemScreenLayout = null;

    this.target = null;
  }
}
