/*
 * Looks up views in a source layout, stores them in fields of a GroupBuyMainNewFragment, and
 * attaches debounced click listeners that all forward to the fragment's onViewClicked. The
 * constructor does all lookups and listener wiring in one pass, keeping each clickable view in its
 * own field. unbind reverses this by nulling the fragment's fields and detaching every listener.
 * Each instance is meant to be unbound once, since a second unbind throws.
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

public class GroupBuyMainNewFragment_ViewBinding<T extends GroupBuyMainNewFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is also how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Each view field holds one clickable view so unbind can remove its listener after the
   * fragment's own references are cleared.
   */
  private View view2131821675;

  private View view2131822059;

  private View view2131822473;

  private View view2131822456;

  private View view2131821811;

  /**
   * Uses findRequiredView, so each id must be present in source; a missing view fails construction
   * rather than leaving a field null.
   */
  public GroupBuyMainNewFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, so a lookup failure can report
    // which binding needed this view.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onViewClicked'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
    view2131821675 = view;
    // The debouncing listener drops rapid repeat clicks; the handler receives the clicked view,
    // letting one onViewClicked tell the five views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_more_iv, "field 'mRightMoreIv' and method 'onViewClicked'");
    target.mRightMoreIv = finder.castView(view, R.id.right_more_iv, "field 'mRightMoreIv'", ImageView.class);
    view2131822059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound with no click listener, so it needs no view field and no cleanup in unbind beyond
    // nulling.
    target.mRlRight = finder.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = finder.castView(view, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
    view2131822473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mLlTitleBar = finder.findRequiredView(source, R.id.ll_title_bar, "field 'mLlTitleBar'");
    target.mTitleBgBar = finder.findRequiredView(source, R.id.title_bg_view, "field 'mTitleBgBar'");
    view = finder.findRequiredView(source, R.id.remind_iv, "field 'mRemindIv' and method 'onViewClicked'");
    target.mRemindIv = finder.castView(view, R.id.remind_iv, "field 'mRemindIv'", ImageView.class);
    view2131822456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mHeadSpaceView = finder.findRequiredView(source, R.id.head_space_view, "field 'mHeadSpaceView'");
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.conditionHeadView = finder.findRequiredViewAsType(source, R.id.head_condition, "field 'conditionHeadView'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.mine_order, "field 'mMineOrderView' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so the fragment field needs no narrower type.
    target.mMineOrderView = view;
    view2131821811 = view;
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
    // Guards against double unbinding, because this.target is null only after a completed unbind.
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
    target.mAutoRefreshLayout = null;
    target.conditionHeadView = null;
    target.mMineOrderView = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment, so the views no
    // longer reference it.
    view2131821675.setOnClickListener(null);
    view2131821675 = null;
    view2131822059.setOnClickListener(null);
    view2131822059 = null;
    view2131822473.setOnClickListener(null);
    view2131822473 = null;
    view2131822456.setOnClickListener(null);
    view2131822456 = null;
    view2131821811.setOnClickListener(null);
    view2131821811 = null;

    // Cleared last so the null check above can detect a later call.
    this.target = null;
  }
}
