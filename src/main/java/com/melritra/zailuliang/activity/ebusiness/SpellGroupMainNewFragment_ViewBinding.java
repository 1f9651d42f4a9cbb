/*
 * Puts the views of a SpellGroupMainNewFragment's layout into the fragment's fields and sends
 * clicks on five of them to the fragment's single onViewClicked method, then undoes both in
 * unbind. The constructor looks up each id under source through Finder, which fails if a required
 * view is missing, and casts the view where the field needs a widget type. Each clickable view is
 * also kept in a private field of this class so that unbind can detach its listener. unbind works
 * once after construction: it clears target at the end, so a second call throws.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SpellGroupMainNewFragment_ViewBinding<T extends SpellGroupMainNewFragment> implements Unbinder {
  /**
   * The fragment being bound; it is set back to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Keeps the left_iv view so unbind can remove its listener; the next four fields do the same for
   * right_more_iv, search_iv, remind_iv and mine_order.
   */
  private View view2131755670;

  private View view2131755671;

  private View view2131756677;

  private View view2131757106;

  private View view2131756681;

  public SpellGroupMainNewFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onViewClicked'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
    view2131755670 = view;
    // Every clickable view forwards to the same onViewClicked, which receives the clicked view so
    // it can tell which one fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_more_iv, "field 'mRightMoreIv' and method 'onViewClicked'");
    target.mRightMoreIv = finder.castView(view, R.id.right_more_iv, "field 'mRightMoreIv'", ImageView.class);
    view2131755671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRlRight is only stored, with no click listener, so it needs no field for unbind.
    target.mRlRight = finder.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = finder.castView(view, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
    view2131756677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // These two fields are plain Views, so no cast is needed.
    target.mLlTitleBar = finder.findRequiredView(source, R.id.ll_title_bar, "field 'mLlTitleBar'");
    target.mTitleBgBar = finder.findRequiredView(source, R.id.title_bg_view, "field 'mTitleBgBar'");
    view = finder.findRequiredView(source, R.id.remind_iv, "field 'mRemindIv' and method 'onViewClicked'");
    target.mRemindIv = finder.castView(view, R.id.remind_iv, "field 'mRemindIv'", ImageView.class);
    view2131757106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mHeadSpaceView = finder.findRequiredView(source, R.id.head_space_view, "field 'mHeadSpaceView'");
    view = finder.findRequiredView(source, R.id.mine_order, "field 'mMineOrderView' and method 'onViewClicked'");
    // The field is a plain View, so the found view is assigned without castView.
    target.mMineOrderView = view;
    view2131756681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.conditionHeadView = finder.findRequiredViewAsType(source, R.id.head_condition, "field 'conditionHeadView'", LinearLayout.class);
    target.mHeadSpaceLineView = finder.findRequiredView(source, R.id.head_space_line_view, "field 'mHeadSpaceLineView'");
    target.mSubHeadView = finder.findRequiredView(source, R.id.home_bg_head_bar, "field 'mSubHeadView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields below are only valid once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLeftIv = null;
    target.mRightMoreIv = null;
    target.mRlRight = null;
    target.mSearchIv = null;
    target.mTitleTv = null;
    target.mLlTitleBar = null;
    target.mTitleBgBar = null;
    target.mRemindIv = null;
    target.mLoadDataView = null;
    target.mHeadSpaceView = null;
    target.mMineOrderView = null;
    target.mAutoRefreshLayout = null;
    target.conditionHeadView = null;
    target.mHeadSpaceLineView = null;
    target.mSubHeadView = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // fragment reachable after unbind.
    view2131755670.setOnClickListener(null);
    view2131755670 = null;
    view2131755671.setOnClickListener(null);
    view2131755671 = null;
    view2131756677.setOnClickListener(null);
    view2131756677 = null;
    view2131757106.setOnClickListener(null);
    view2131757106 = null;
    view2131756681.setOnClickListener(null);
    view2131756681 = null;

    this.target = null;
  }
}
