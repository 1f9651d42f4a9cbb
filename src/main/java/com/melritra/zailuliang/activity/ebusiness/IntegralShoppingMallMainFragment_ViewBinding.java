/*
 * Looks up, by resource id, the title bar, sort header, list, back-to-top and loading views that
 * IntegralShoppingMallMainFragment uses, and stores each one in the matching fragment field. The
 * constructor fills all the fields in one pass. unbind later nulls each field it set and drops the
 * target, so a second unbind call throws. The fragment must not touch these fields after unbind.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

/**
 * The type parameter lets a subclass of the fragment reuse this binding. target stays set until
 * unbind, and a null target marks bindings that have already been cleared.
 */
public class IntegralShoppingMallMainFragment_ViewBinding<T extends IntegralShoppingMallMainFragment> implements Unbinder {
  protected T target;

  /**
   * source is the root that views are looked up in. findRequiredView throws with the given
   * description when an id is missing, so a failure partway leaves the fields assigned before it
   * set.
   */
  public IntegralShoppingMallMainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Plain findRequiredView fills fields typed as View. The AsType calls below also check and
    // cast the view to the given class, and fail if the view has another type.
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    target.mRlTitleBarBg = finder.findRequiredView(source, R.id.rl_title_bar_bg, "field 'mRlTitleBarBg'");
    target.mLeftIv = finder.findRequiredViewAsType(source, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
    target.mRightMoreIv = finder.findRequiredViewAsType(source, R.id.right_more_iv, "field 'mRightMoreIv'", ImageView.class);
    target.mRightMsgNum = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'mRightMsgNum'", Button.class);
    target.mRlRight = finder.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.searchIv = finder.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);
    target.rlayoutSearch = finder.findRequiredViewAsType(source, R.id.rlayout_search, "field 'rlayoutSearch'", RelativeLayout.class);
    target.mRlTitleBar = finder.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleBarLine = finder.findRequiredView(source, R.id.title_line, "field 'mTitleBarLine'");
    target.titleIv = finder.findRequiredViewAsType(source, R.id.titlebar_center_icon, "field 'titleIv'", ImageView.class);
    // The app's own AutoRefreshLayout and LoadDataView are looked up the same way as the platform
    // widgets.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.typeHeadLayout = finder.findRequiredViewAsType(source, R.id.type_head_layout, "field 'typeHeadLayout'", LinearLayout.class);
    target.floatRecommendLayout = finder.findRequiredViewAsType(source, R.id.head_recommend_layout, "field 'floatRecommendLayout'", RelativeLayout.class);
    target.floatSaleNumLayout = finder.findRequiredViewAsType(source, R.id.head_sale_num_layout, "field 'floatSaleNumLayout'", RelativeLayout.class);
    target.floatPriceLevelLayout = finder.findRequiredViewAsType(source, R.id.head_price_level_layout, "field 'floatPriceLevelLayout'", RelativeLayout.class);
    target.floatRecommendView = finder.findRequiredView(source, R.id.head_recommend_view, "field 'floatRecommendView'");
    target.floatSaleNumView = finder.findRequiredView(source, R.id.head_sale_num_view, "field 'floatSaleNumView'");
    target.floatPriceLevelView = finder.findRequiredView(source, R.id.head_price_level_view, "field 'floatPriceLevelView'");
    target.floatRecommendTv = finder.findRequiredViewAsType(source, R.id.head_recommend_tv, "field 'floatRecommendTv'", TextView.class);
    target.floatSaleNumTv = finder.findRequiredViewAsType(source, R.id.head_sale_num_tv, "field 'floatSaleNumTv'", TextView.class);
    target.floatPriceLevelTv = finder.findRequiredViewAsType(source, R.id.head_price_level_tv, "field 'floatPriceLevelTv'", TextView.class);
    target.floatChangeModeLayout = finder.findRequiredViewAsType(source, R.id.head_change_mode_layout, "field 'floatChangeModeLayout'", LinearLayout.class);
    target.floatChangeModeIv = finder.findRequiredViewAsType(source, R.id.head_change_mode_iv, "field 'floatChangeModeIv'", ImageView.class);
    target.meanUpIv = finder.findRequiredViewAsType(source, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.loaddataview, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The check stops a second unbind, which would otherwise run on a binding that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field lets the views be released while the fragment object lives on.
    target.mBarBarBg = null;
    target.mRlTitleBarBg = null;
    target.mLeftIv = null;
    target.mRightMoreIv = null;
    target.mRightMsgNum = null;
    target.mRlRight = null;
    target.searchIv = null;
    target.rlayoutSearch = null;
    target.mRlTitleBar = null;
    target.mTitleTv = null;
    target.mTitleBarLine = null;
    target.titleIv = null;
    target.mAutoRefreshLayout = null;
    target.typeHeadLayout = null;
    target.floatRecommendLayout = null;
    target.floatSaleNumLayout = null;
    target.floatPriceLevelLayout = null;
    target.floatRecommendView = null;
    target.floatSaleNumView = null;
    target.floatPriceLevelView = null;
    target.floatRecommendTv = null;
    target.floatSaleNumTv = null;
    target.floatPriceLevelTv = null;
    target.floatChangeModeLayout = null;
    target.floatChangeModeIv = null;
    target.meanUpIv = null;
    target.mLoadDataView = null;

    // Clearing target last means any later unbind call hits the guard above.
    this.target = null;
  }
}
