/*
 * Looks up the CouponDetailsBuyActivity views in the bound layout, assigns them to its fields, and
 * sends buy button clicks to onViewClicked. unbind nulls every field and clears that listener. It
 * may run only once, since a second call finds the target cleared and throws.
 */
package com.melritra.zailuliang.activity.coupon;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class CouponDetailsBuyActivity_ViewBinding<T extends CouponDetailsBuyActivity> implements Unbinder {
  protected T target;

  /**
   * view2131296781 keeps the buy button so unbind can remove its click listener.
   */
  private View view2131296781;

  public CouponDetailsBuyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is not
    // of the given class.
    target.mCouponPriceTv = finder.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'mCouponPriceTv'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.button_tv, "field 'mButtonTv' and method 'onViewClicked'");
    // castView checks that the button found above is a TextView before it is stored.
    target.mButtonTv = finder.castView(view, R.id.button_tv, "field 'mButtonTv'", TextView.class);
    view2131296781 = view;
    // DebouncingOnClickListener suppresses rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mBottomRl = finder.findRequiredViewAsType(source, R.id.bottom_rl, "field 'mBottomRl'", RelativeLayout.class);
    target.mBalanceAd = finder.findRequiredViewAsType(source, R.id.balance_ad_layout, "field 'mBalanceAd'", RelativeLayout.class);
    target.mCouponTitleTv = finder.findRequiredViewAsType(source, R.id.coupon_title_tv, "field 'mCouponTitleTv'", TextView.class);
    target.mCouponDescriptionTv = finder.findRequiredViewAsType(source, R.id.coupon_description_tv, "field 'mCouponDescriptionTv'", TextView.class);
    target.mCouponCountTv = finder.findRequiredViewAsType(source, R.id.coupon_count_tv, "field 'mCouponCountTv'", TextView.class);
    target.mCouponSalesTv = finder.findRequiredViewAsType(source, R.id.coupon_sales_tv, "field 'mCouponSalesTv'", TextView.class);
    target.mCouponSurplusTv = finder.findRequiredViewAsType(source, R.id.coupon_surplus_tv, "field 'mCouponSurplusTv'", TextView.class);
    target.mCouponListLv = finder.findRequiredViewAsType(source, R.id.coupon_list_lv, "field 'mCouponListLv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCouponPriceTv = null;
    target.mButtonTv = null;
    target.mBottomRl = null;
    target.mBalanceAd = null;
    target.mCouponTitleTv = null;
    target.mCouponDescriptionTv = null;
    target.mCouponCountTv = null;
    target.mCouponSalesTv = null;
    target.mCouponSurplusTv = null;
    target.mCouponListLv = null;

    // The listener is cleared so the button no longer calls into the activity after unbinding.
    view2131296781.setOnClickListener(null);
    view2131296781 = null;

    this.target = null;
  }
}
