/*
 * Binds a TakeAwayProductDetailActivity to its layout. The constructor fetches nineteen required
 * views into target fields and attaches debounced click listeners to three views. The bottom
 * shopping-cart menu calls target.goShopcarList(), while return_btn and flayout_expand both call
 * target.topBack with the tapped view. The three clickable views are kept in private fields only
 * so unbind can remove their listeners. unbind then nulls every field the constructor set and
 * throws on a second call.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.rebound.ReBoundLayout;

public class TakeAwayProductDetailActivity_ViewBinding<T extends TakeAwayProductDetailActivity> implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  protected T target;

  private View view2131302502;

  private View view2131301335;

  private View view2131297801;

  public TakeAwayProductDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing from source or the view is not the stated class, and
    // the quoted text names the field in that error.
    target.bar_layout = finder.findRequiredViewAsType(source, R.id.bar_layout, "field 'bar_layout'", RelativeLayout.class);
    target.rightMsgNum = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'rightMsgNum'", Button.class);
    target.rebound_layout = finder.findRequiredViewAsType(source, R.id.rebound_layout, "field 'rebound_layout'", ReBoundLayout.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.takeawayShopcartFrameLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopcart_frame_layout, "field 'takeawayShopcartFrameLayout'", FrameLayout.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the untyped
    // view is also needed for the listener and for the retained reference.
    view = finder.findRequiredView(source, R.id.takeaway_shopmenu_bottommenu, "field 'takeawayShopmenuBottommenu' and method 'goShopcarList'");
    target.takeawayShopmenuBottommenu = finder.castView(view, R.id.takeaway_shopmenu_bottommenu, "field 'takeawayShopmenuBottommenu'", RelativeLayout.class);
    view2131302502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goShopcarList takes no argument, so the clicked view p0 is dropped.
        target.goShopcarList();
      }
    });
    target.takeawayShopcartHintTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopcart_hint_tv, "field 'takeawayShopcartHintTv'", TextView.class);
    target.takeawayShopmenuBottommenuShow = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_show, "field 'takeawayShopmenuBottommenuShow'", LinearLayout.class);
    target.takeawayShopmenuBottommenuShopcart = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart, "field 'takeawayShopmenuBottommenuShopcart'", ImageView.class);
    target.mShopcarNumberTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart_num, "field 'mShopcarNumberTv'", TextView.class);
    target.mTotalPriceTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_totalprice, "field 'mTotalPriceTv'", TextView.class);
    target.takeawayShopmenuBottommenuCostprice = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_costprice, "field 'takeawayShopmenuBottommenuCostprice'", TextView.class);
    target.mStartPriceTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_start, "field 'mStartPriceTv'", TextView.class);
    target.takeawayShopmenuBottommenuStartOld = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_start_old, "field 'takeawayShopmenuBottommenuStartOld'", TextView.class);
    target.takeawayShopmenuBottommenuMentionTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_mention_tv, "field 'takeawayShopmenuBottommenuMentionTv'", TextView.class);
    target.takeawayShopmenuBottommenuOk = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_ok, "field 'takeawayShopmenuBottommenuOk'", TextView.class);
    target.takeawayShopmenuBottommenuTip = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_tip, "field 'takeawayShopmenuBottommenuTip'", LinearLayout.class);
    target.reduceTipsBottomTv = finder.findRequiredViewAsType(source, R.id.takeaway_reduce_tips_bottom_tv, "field 'reduceTipsBottomTv'", TextView.class);
    target.takeawayNotBottomTv = finder.findRequiredViewAsType(source, R.id.takeaway_not_bottom_tv, "field 'takeawayNotBottomTv'", TextView.class);
    // return_btn and flayout_expand are bound only for their click; neither is stored in a target
    // field, so only the private references keep them for unbind.
    view = finder.findRequiredView(source, R.id.return_btn, "method 'topBack'");
    view2131301335 = view;
    // Both this listener and the flayout_expand one call topBack, so the two views act the same
    // unless topBack inspects p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flayout_expand, "method 'topBack'");
    view2131297801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checking before clearing makes a repeated unbind fail with a clear message instead of
    // calling setOnClickListener on fields the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_layout = null;
    target.rightMsgNum = null;
    target.rebound_layout = null;
    target.viewpager = null;
    target.takeawayShopcartFrameLayout = null;
    target.takeawayShopmenuBottommenu = null;
    target.takeawayShopcartHintTv = null;
    target.takeawayShopmenuBottommenuShow = null;
    target.takeawayShopmenuBottommenuShopcart = null;
    target.mShopcarNumberTv = null;
    target.mTotalPriceTv = null;
    target.takeawayShopmenuBottommenuCostprice = null;
    target.mStartPriceTv = null;
    target.takeawayShopmenuBottommenuStartOld = null;
    target.takeawayShopmenuBottommenuMentionTv = null;
    target.takeawayShopmenuBottommenuOk = null;
    target.takeawayShopmenuBottommenuTip = null;
    target.reduceTipsBottomTv = null;
    target.takeawayNotBottomTv = null;

    // Detaching each listener removes the link from the view back to target through the anonymous
    // listener class.
    view2131302502.setOnClickListener(null);
    view2131302502 = null;
    view2131301335.setOnClickListener(null);
    view2131301335 = null;
    view2131297801.setOnClickListener(null);
    view2131297801 = null;
  }
}
