/*
 * Fills the pay-result activity's thirteen view fields from the given source and wires the order
 * and continue-buying text views to the activity's onViewClicked. It keeps those two views in its
 * own fields so that unbind can remove their click listeners after nulling the activity fields.
 * unbind must be called once, and after that the instance holds no references.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

public class EBussinessPaySucceedActivity_ViewBinding<T extends EBussinessPaySucceedActivity> implements Unbinder {
  protected T target;

  private View toOrderTvView;
  private View continueBuyTvView;

  /**
   * target is final so that the anonymous listeners below can call onViewClicked on it. Every
   * lookup is required and throws, with the quoted field description, if the id is absent or if a
   * typed view is of another class.
   */
  public EBussinessPaySucceedActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.payTitleTv = finder.findRequiredViewAsType(source, R.id.pay_info_tv, "field 'payTitleTv'", TextView.class);
    target.verifyCodeTv = finder.findRequiredViewAsType(source, R.id.verify_code_tv, "field 'verifyCodeTv'", TextView.class);
    target.timeTv = finder.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.virtualLl = finder.findRequiredView(source, R.id.virtual_ll, "field 'virtualLl'");
    // The same view serves as both the field and the click source, so it is fetched untyped first
    // and then cast to TextView.
    view = finder.findRequiredView(source, R.id.to_order_tv, "field 'toOrderTv' and method 'onViewClicked'");
    target.toOrderTv = finder.castView(view, R.id.to_order_tv, "field 'toOrderTv'", TextView.class);
    toOrderTvView = view;
    // DebouncingOnClickListener forwards the click through doClick and drops repeat clicks that
    // land in quick succession, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.continue_buy_tv, "field 'continueBuyTv' and method 'onViewClicked'");
    target.continueBuyTv = finder.castView(view, R.id.continue_buy_tv, "field 'continueBuyTv'", TextView.class);
    continueBuyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recommendProdGv = finder.findRequiredViewAsType(source, R.id.recommend_prod_gv, "field 'recommendProdGv'", GridView.class);
    target.luckLv = finder.findRequiredViewAsType(source, R.id.luck_lv, "field 'luckLv'", IListView.class);
    target.mImgIv = finder.findRequiredViewAsType(source, R.id.img_iv, "field 'mImgIv'", ImageView.class);
    target.mHeadIv = finder.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mCouponLv = finder.findRequiredViewAsType(source, R.id.coupon_lv, "field 'mCouponLv'", IListView.class);
    target.mContentRl = finder.findRequiredViewAsType(source, R.id.content_rl, "field 'mContentRl'", RelativeLayout.class);
    target.mParentLayout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payTitleTv = null;
    target.verifyCodeTv = null;
    target.timeTv = null;
    target.virtualLl = null;
    target.toOrderTv = null;
    target.continueBuyTv = null;
    target.recommendProdGv = null;
    target.luckLv = null;
    target.mImgIv = null;
    target.mHeadIv = null;
    target.mCouponLv = null;
    target.mContentRl = null;
    target.mParentLayout = null;

    // Listeners are removed through the saved views, because the activity's own fields were just
    // nulled above.
    toOrderTvView.setOnClickListener(null);
    toOrderTvView = null;
    continueBuyTvView.setOnClickListener(null);
    continueBuyTvView = null;

    this.target = null;
  }
}
