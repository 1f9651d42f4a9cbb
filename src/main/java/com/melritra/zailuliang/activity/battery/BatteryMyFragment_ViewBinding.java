/*
 * Binds the views of a BatteryMyFragment layout into the fragment's fields and sends taps on ten
 * of those views to the fragment's single onClick(View). The constructor looks up each view by
 * resource id through the Finder and casts it where the field has a concrete type. It also keeps
 * every clickable view in its own private field so that unbind can detach that view's listener.
 * Call unbind only once: it nulls the fragment's view fields, clears the ten listeners and drops
 * the target, and a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.battery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.LoadDataView;

public class BatteryMyFragment_ViewBinding<T extends BatteryMyFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind; the null check at the top of unbind uses it to detect a
   * repeated call.
   */
  protected T target;

  /**
   * The ten private View fields are kept only so that unbind can remove their click listeners;
   * this one holds the title bar's right icon.
   */
  private View view2131296644;

  private View view2131300308;

  private View view2131300719;

  private View view2131303539;

  private View view2131296567;

  private View view2131301281;

  private View view2131299100;

  private View view2131297337;

  private View view2131298988;

  private View view2131298752;

  /**
   * The findRequired lookups fail with an error naming the quoted field or method when a view is
   * missing from the layout. target is final so that each anonymous listener can capture it.
   */
  public BatteryMyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fields bound with plain findRequiredView stay typed as View, so no cast is made.
    target.publicTitleBarMlayout = finder.findRequiredView(source, R.id.public_title_bar_layout_bg, "field 'publicTitleBarMlayout'");
    target.mBarlayoutStabar = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'mBarlayoutStabar'");
    // A view that is both a field and a click source is found once as a View and then cast for the
    // field, so the listener goes on the same instance the fragment holds.
    view = finder.findRequiredView(source, R.id.base_titlebar_right_icon, "field 'rightIcon' and method 'onClick'");
    target.rightIcon = finder.castView(view, R.id.base_titlebar_right_icon, "field 'rightIcon'", ImageView.class);
    view2131296644 = view;
    // DebouncingOnClickListener filters out rapid repeated taps before it calls doClick, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick, so the fragment has to tell the source
        // views apart by v.getId().
        target.onClick(v);
      }
    });
    target.leftIconIv = finder.findRequiredViewAsType(source, R.id.base_titlebar_left_icon, "field 'leftIconIv'", ImageView.class);
    target.centerTxtTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'centerTxtTv'", TextView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.headLl = finder.findRequiredView(source, R.id.head_ll, "field 'headLl'");
    target.mMyHeadImg = finder.findRequiredViewAsType(source, R.id.my_head_img, "field 'mMyHeadImg'", CircleImageView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mGradeTv = finder.findRequiredViewAsType(source, R.id.grade_tv, "field 'mGradeTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.pay_tv, "field 'mPayTv' and method 'onClick'");
    target.mPayTv = finder.castView(view, R.id.pay_tv, "field 'mPayTv'", TextView.class);
    view2131300308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGradeCv = finder.findRequiredViewAsType(source, R.id.grade_cv, "field 'mGradeCv'", CardView.class);
    target.mTabLay = finder.findRequiredViewAsType(source, R.id.tab_lay, "field 'mTabLay'", TabLayout.class);
    target.mGridView = finder.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.real_time_layout, "field 'mRealTimeLayout' and method 'onClick'");
    // mRealTimeLayout is a plain View field, so it is assigned without castView.
    target.mRealTimeLayout = view;
    view2131300719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRealTimeView = finder.findRequiredView(source, R.id.real_time_view, "field 'mRealTimeView'");
    target.mImgRl = finder.findRequiredViewAsType(source, R.id.img_rl, "field 'mImgRl'", RelativeLayout.class);
    target.mCommissionTv = finder.findRequiredViewAsType(source, R.id.commission_tv, "field 'mCommissionTv'", TextView.class);
    target.mAvailableTv = finder.findRequiredViewAsType(source, R.id.available_tv, "field 'mAvailableTv'", TextView.class);
    target.mTotalTv = finder.findRequiredViewAsType(source, R.id.total_tv, "field 'mTotalTv'", TextView.class);
    target.mTaskLl = finder.findRequiredViewAsType(source, R.id.task_ll, "field 'mTaskLl'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.withdraw_tv, "field 'mWithdrawTv' and method 'onClick'");
    target.mWithdrawTv = finder.castView(view, R.id.withdraw_tv, "field 'mWithdrawTv'", TextView.class);
    view2131303539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mReleaseNumTv = finder.findRequiredViewAsType(source, R.id.release_num_tv, "field 'mReleaseNumTv'", TextView.class);
    target.mJoinNumTv = finder.findRequiredViewAsType(source, R.id.join_num_tv, "field 'mJoinNumTv'", TextView.class);
    target.mLoadview = finder.findRequiredViewAsType(source, R.id.loadview, "field 'mLoadview'", LoadDataView.class);
    // The field mView holds the view whose id is available_img, cast to ImageView.
    view = finder.findRequiredView(source, R.id.available_img, "field 'mView' and method 'onClick'");
    target.mView = finder.castView(view, R.id.available_img, "field 'mView'", ImageView.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nodaView = finder.findRequiredView(source, R.id.noda_view, "field 'nodaView'");
    // The last five click sources have no field on the fragment, so the private field here is the
    // only reference kept for unbind.
    view = finder.findRequiredView(source, R.id.release_layout, "method 'onClick'");
    view2131301281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.join_layout, "method 'onClick'");
    view2131299100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_tv, "method 'onClick'");
    view2131297337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fl, "method 'onClick'");
    view2131298988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.infe_rl, "method 'onClick'");
    view2131298752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this step the fragment holds no references to the views it was bound to.
    target.publicTitleBarMlayout = null;
    target.mBarlayoutStabar = null;
    target.rightIcon = null;
    target.leftIconIv = null;
    target.centerTxtTv = null;
    target.scrollView = null;
    target.headLl = null;
    target.mMyHeadImg = null;
    target.mNameTv = null;
    target.mGradeTv = null;
    target.mPayTv = null;
    target.mGradeCv = null;
    target.mTabLay = null;
    target.mGridView = null;
    target.mRealTimeLayout = null;
    target.mRealTimeView = null;
    target.mImgRl = null;
    target.mCommissionTv = null;
    target.mAvailableTv = null;
    target.mTotalTv = null;
    target.mTaskLl = null;
    target.mWithdrawTv = null;
    target.mReleaseNumTv = null;
    target.mJoinNumTv = null;
    target.mLoadview = null;
    target.mView = null;
    target.nodaView = null;

    // The listener is cleared before the reference is dropped. Each of these fields was set in the
    // constructor, because any failed lookup there would have stopped construction.
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131300308.setOnClickListener(null);
    view2131300308 = null;
    view2131300719.setOnClickListener(null);
    view2131300719 = null;
    view2131303539.setOnClickListener(null);
    view2131303539 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131301281.setOnClickListener(null);
    view2131301281 = null;
    view2131299100.setOnClickListener(null);
    view2131299100 = null;
    view2131297337.setOnClickListener(null);
    view2131297337 = null;
    view2131298988.setOnClickListener(null);
    view2131298988 = null;
    view2131298752.setOnClickListener(null);
    view2131298752 = null;

    // Clearing target here makes any later unbind call fail at the guard.
    this.target = null;
  }
}
