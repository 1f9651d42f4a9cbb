/*
 * Fills the view fields of an InviteAwardsActivity from its layout and clears them again in
 * unbind(). No click listeners are attached, so unbinding only nulls the fields and then the
 * target. The constructor must succeed for every listed id, because each lookup is required.
 * unbind() can run only once; a repeated call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.inviteawards;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class InviteAwardsActivity_ViewBinding<T extends InviteAwardsActivity> implements Unbinder {
  /**
   * Stays set until unbind(); null marks the bindings as already cleared.
   */
  protected T target;

  public InviteAwardsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and checks its type; the description text names
    // the field in Finder's error.
    target.typeTabLayout = finder.findRequiredViewAsType(source, R.id.type_tablayout, "field 'typeTabLayout'", TabLayout.class);
    target.contentPager = finder.findRequiredViewAsType(source, R.id.content_pager, "field 'contentPager'", ViewPager.class);
    target.mMainContent = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", CoordinatorLayout.class);
    // These two are plain Views, so no type is checked.
    target.mTitleBarBg = finder.findRequiredView(source, R.id.title_bar_bg, "field 'mTitleBarBg'");
    target.mBarMlayout = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarMlayout'");
    target.mIvLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mImgTv = finder.findRequiredViewAsType(source, R.id.img_tv, "field 'mImgTv'", ImageView.class);
    target.mTopicDetailMain = finder.findRequiredViewAsType(source, R.id.topic_detail_main, "field 'mTopicDetailMain'", FrameLayout.class);
    target.mAppbarlayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarlayout'", AppBarLayout.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind() after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeTabLayout = null;
    target.contentPager = null;
    target.mMainContent = null;
    target.mTitleBarBg = null;
    target.mBarMlayout = null;
    target.mIvLeft = null;
    target.mImgTv = null;
    target.mTopicDetailMain = null;
    target.mAppbarlayout = null;
    target.mTitleTv = null;
    target.mLoadDataView = null;

    // After this, any later unbind() call throws.
    this.target = null;
  }
}
