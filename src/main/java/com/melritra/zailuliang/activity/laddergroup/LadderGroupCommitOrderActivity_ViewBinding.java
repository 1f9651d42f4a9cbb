/*
 * Binds the order-commit screen's views to the target activity's fields and wires its buy button,
 * then undoes that on unbind. The constructor looks up each required view by id in the source and
 * stores it on the target. The buy view also gets a debounced click listener that calls
 * commitOrder. unbind may run only once after construction: it nulls every bound field, detaches
 * the listener and clears target, so a second call throws.
 */
package com.melritra.zailuliang.activity.laddergroup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

public class LadderGroupCommitOrderActivity_ViewBinding<T extends LadderGroupCommitOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target's field so unbind can still remove the click listener after the
   * target's fields have been cleared.
   */
  private View productDetailsBuyView;

  public LadderGroupCommitOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvStroeName = finder.findRequiredViewAsType(source, R.id.tv_stroe_name, "field 'mTvStroeName'", TextView.class);
    target.mIvShopHead = finder.findRequiredViewAsType(source, R.id.iv_shop_head, "field 'mIvShopHead'", ImageView.class);
    target.mTvBuyNumber = finder.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'mTvBuyNumber'", TextView.class);
    target.mTvShopTitle = finder.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'mTvShopTitle'", TextView.class);
    target.mTvBargainBalance = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvBargainBalance'", TextView.class);
    target.mMoneySymbolv = finder.findRequiredViewAsType(source, R.id.money_symbol_tv, "field 'mMoneySymbolv'", TextView.class);
    target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mBalancePriceTv = finder.findRequiredViewAsType(source, R.id.balance_price_tv, "field 'mBalancePriceTv'", TextView.class);
    target.mNumberEt = finder.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberEt'", EditText.class);
    target.mLvPayWay = finder.findRequiredViewAsType(source, R.id.lv_pay_way, "field 'mLvPayWay'", IListView.class);
    View view;
    // Looked up once as a plain View because it serves both the field and the click handler;
    // castView then checks that it is a TextView.
    view = finder.findRequiredView(source, R.id.product_details_buy_tv, "field 'mProductDetailsBuyTv' and method 'commitOrder'");
    target.mProductDetailsBuyTv = finder.castView(view, R.id.product_details_buy_tv, "field 'mProductDetailsBuyTv'", TextView.class);
    productDetailsBuyView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap reaches commitOrder
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitOrder();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here stops a second pass from calling
    // setOnClickListener on the already-nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStroeName = null;
    target.mIvShopHead = null;
    target.mTvBuyNumber = null;
    target.mTvShopTitle = null;
    target.mTvBargainBalance = null;
    target.mMoneySymbolv = null;
    target.mPriceTv = null;
    target.mBalancePriceTv = null;
    target.mNumberEt = null;
    target.mLvPayWay = null;
    target.mProductDetailsBuyTv = null;

    productDetailsBuyView.setOnClickListener(null);
    productDetailsBuyView = null;

    this.target = null;
  }
}
