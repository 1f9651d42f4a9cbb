/*
 * Binds an activity's view fields to views found by resource id in a layout source, and routes
 * clicks on the back icon and the right-hand layout to the activity's onViewClicked. The
 * constructor does every lookup and attaches both listeners. It also keeps the two clickable views
 * so unbind can detach their listeners. unbind then nulls every field and listener it set, and it
 * may run only once.
 */
package com.melritra.zailuliang.activity.optimization;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class OptimizationAllTypeActivity_ViewBinding<T extends OptimizationAllTypeActivity>
    implements Unbinder {
  /**
   * Cleared to null at the end of unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Held here so unbind can remove this view's listener after target's field has already been
   * nulled.
   */
  private View leftIvView;

  private View rlRightView;

  public OptimizationAllTypeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    target.mRlTitleBarBg = finder.findRequiredView(source, R.id.rl_title_bar_bg, "field 'mRlTitleBarBg'");
    // Looked up as a plain View first so the same instance serves both as the typed field and as
    // the click source.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onViewClicked'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
    leftIvView = view;
    // The anonymous listener captures target, so it keeps the activity reachable until the
    // listener is removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Finding and casting in one call means a missing id or wrong view type fails here, at bind
    // time.
    target.mRightMoreIv = finder.findRequiredViewAsType(source, R.id.right_more_iv, "field 'mRightMoreIv'", ImageView.class);
    target.mRightMsgNum = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'mRightMsgNum'", Button.class);
    view = finder.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = finder.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    rlRightView = view;
    // Both listeners call the same handler, so onViewClicked must tell them apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mBuyCartIv = finder.findRequiredViewAsType(source, R.id.buy_cart_iv, "field 'mBuyCartIv'", ImageView.class);
    target.mCartNumberTv = finder.findRequiredViewAsType(source, R.id.cart_number_tv, "field 'mCartNumberTv'", TextView.class);
    target.mRlayoutBuyCart = finder.findRequiredViewAsType(source, R.id.rlayout_buy_cart, "field 'mRlayoutBuyCart'", RelativeLayout.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mRlTitleBar = finder.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    target.mTypeMenuLv = finder.findRequiredViewAsType(source, R.id.type_menu_lv, "field 'mTypeMenuLv'", ListView.class);
    target.mShopmenuItemRecylv = finder.findRequiredViewAsType(source, R.id.shopmenu_item_recylv, "field 'mShopmenuItemRecylv'", RecyclerView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mShopmenuItemLayout = finder.findRequiredViewAsType(source, R.id.shopmenu_item_layout, "field 'mShopmenuItemLayout'", FrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarBarBg = null;
    target.mRlTitleBarBg = null;
    target.mLeftIv = null;
    target.mRightMoreIv = null;
    target.mRightMsgNum = null;
    target.mRlRight = null;
    target.mBuyCartIv = null;
    target.mCartNumberTv = null;
    target.mRlayoutBuyCart = null;
    target.mTitleTv = null;
    target.mRlTitleBar = null;
    target.mTypeMenuLv = null;
    target.mShopmenuItemRecylv = null;
    target.mLoadDataView = null;
    target.mShopmenuItemLayout = null;

    // Detaching the listeners drops the captured target references held by the views.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;

    // Cleared last so that any later unbind call hits the check above.
    this.target = null;
  }
}
