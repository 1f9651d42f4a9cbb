/*
 * Connects an ExpressOrderDetailsActivity instance to the views of its inflated layout and later
 * disconnects it. The constructor looks up each required view in source through the Finder and
 * assigns it to the matching field on the target. For six views it also installs a debounced click
 * listener that forwards to target.onClick. Those six views are kept in private fields so that
 * unbind can remove their listeners. unbind is meant to run once after construction: it nulls
 * every bound field on the target, detaches the listeners, then drops the target, and a second
 * call throws.
 */
package com.melritra.zailuliang.activity.express;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;

public class ExpressOrderDetailsActivity_ViewBinding<T extends ExpressOrderDetailsActivity> implements Unbinder {
  /**
   * Kept only until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Holds the clickable view found under order_btn_tv1 so unbind can clear its listener; each of
   * the other View fields below plays the same role for one clickable view.
   */
  private View view2131300104;

  private View view2131300105;

  private View view2131301671;

  private View view2131301667;

  private View view2131303501;

  private View view2131300173;

  /**
   * Every lookup here is required, so a layout lacking any of these ids makes the Finder throw,
   * leaving the target only partly bound. The description strings passed along serve only for that
   * error message.
   */
  public ExpressOrderDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, so a view of another class under this id fails
    // here rather than at first use.
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mScrollView'", PullToRefreshScrollView.class);
    // Views that need a listener are fetched untyped first, because the same View object is both
    // cast into the target field and stored for unbind.
    view = finder.findRequiredView(source, R.id.order_btn_tv1, "field 'mOrderBtnTv1' and method 'onClick'");
    target.mOrderBtnTv1 = finder.castView(view, R.id.order_btn_tv1, "field 'mOrderBtnTv1'", TextView.class);
    view2131300104 = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it resets,
    // so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.onClick, so that method has to tell the clicked
        // views apart, for example by the id of the passed view.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_btn_tv2, "field 'mOrderBtnTv2' and method 'onClick'");
    target.mOrderBtnTv2 = finder.castView(view, R.id.order_btn_tv2, "field 'mOrderBtnTv2'", TextView.class);
    view2131300105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBottomLayout = finder.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    target.mOrderStateImg = finder.findRequiredViewAsType(source, R.id.order_state_img, "field 'mOrderStateImg'", ImageView.class);
    target.mOrderStateTv = finder.findRequiredViewAsType(source, R.id.order_state_tv, "field 'mOrderStateTv'", TextView.class);
    target.mOrderStateDescribeTv = finder.findRequiredViewAsType(source, R.id.order_state_describe_tv, "field 'mOrderStateDescribeTv'", TextView.class);
    target.mGetAddressTv = finder.findRequiredViewAsType(source, R.id.get_address_tv, "field 'mGetAddressTv'", TextView.class);
    target.mGetAddressRl = finder.findRequiredViewAsType(source, R.id.get_address_rl, "field 'mGetAddressRl'", RelativeLayout.class);
    target.mSnedImg = finder.findRequiredViewAsType(source, R.id.sned_img, "field 'mSnedImg'", ImageView.class);
    target.mSendAddressTv = finder.findRequiredViewAsType(source, R.id.send_address_tv, "field 'mSendAddressTv'", TextView.class);
    target.mSendNameTv = finder.findRequiredViewAsType(source, R.id.send_name_tv, "field 'mSendNameTv'", TextView.class);
    target.mSendPhoneTv = finder.findRequiredViewAsType(source, R.id.send_phone_tv, "field 'mSendPhoneTv'", TextView.class);
    target.mSendAddressRl = finder.findRequiredViewAsType(source, R.id.send_address_rl, "field 'mSendAddressRl'", RelativeLayout.class);
    target.mBfeeRl = finder.findRequiredViewAsType(source, R.id.bfee_rl, "field 'mBfeeRl'", RelativeLayout.class);
    target.mBfeeTv = finder.findRequiredViewAsType(source, R.id.bfee_tv, "field 'mBfeeTv'", TextView.class);
    target.mTipFeeRl = finder.findRequiredViewAsType(source, R.id.tip_fee_rl, "field 'mTipFeeRl'", RelativeLayout.class);
    target.mTipFeeTv = finder.findRequiredViewAsType(source, R.id.tip_fee_tv, "field 'mTipFeeTv'", TextView.class);
    target.mSpeciallyFeeRl = finder.findRequiredViewAsType(source, R.id.specially_fee_rl, "field 'mSpeciallyFeeRl'", RelativeLayout.class);
    target.mSpeciallyFeeTv = finder.findRequiredViewAsType(source, R.id.specially_fee_tv, "field 'mSpeciallyFeeTv'", TextView.class);
    target.mFirstFeeRl = finder.findRequiredViewAsType(source, R.id.first_fee_rl, "field 'mFirstFeeRl'", RelativeLayout.class);
    target.mFirstFeeTv = finder.findRequiredViewAsType(source, R.id.first_fee_tv, "field 'mFirstFeeTv'", TextView.class);
    target.mCouponFeeRl = finder.findRequiredViewAsType(source, R.id.coupon_fee_rl, "field 'mCouponFeeRl'", RelativeLayout.class);
    target.mCouponFeeTv = finder.findRequiredViewAsType(source, R.id.coupon_fee_tv, "field 'mCouponFeeTv'", TextView.class);
    target.mDifFeeRl = finder.findRequiredViewAsType(source, R.id.dif_fee_rl, "field 'mDifFeeRl'", RelativeLayout.class);
    target.mDifFeeTv = finder.findRequiredViewAsType(source, R.id.dif_fee_tv, "field 'mDifFeeTv'", TextView.class);
    target.mTotalMoneyTv = finder.findRequiredViewAsType(source, R.id.total_money_tv, "field 'mTotalMoneyTv'", TextView.class);
    target.mActuallyMoneyTv = finder.findRequiredViewAsType(source, R.id.actually_money_tv, "field 'mActuallyMoneyTv'", TextView.class);
    target.mPaymentLl = finder.findRequiredViewAsType(source, R.id.payment_ll, "field 'mPaymentLl'", LinearLayout.class);
    target.mDeliveryLl = finder.findRequiredViewAsType(source, R.id.delivery_ll, "field 'mDeliveryLl'", LinearLayout.class);
    target.mGoodsTypeTv = finder.findRequiredViewAsType(source, R.id.goods_type_tv, "field 'mGoodsTypeTv'", TextView.class);
    target.mDeliveryTypeTv = finder.findRequiredViewAsType(source, R.id.delivery_type_tv, "field 'mDeliveryTypeTv'", TextView.class);
    // Cast to LinearLayout, so the target's mKefuRl field must be declared with a type that a
    // LinearLayout can be assigned to, or the cast fails here.
    target.mKefuRl = finder.findRequiredViewAsType(source, R.id.kefu_rl, "field 'mKefuRl'", LinearLayout.class);
    target.mKefuPhoneTv = finder.findRequiredViewAsType(source, R.id.kefu_phone_tv, "field 'mKefuPhoneTv'", TextView.class);
    target.mSenderNameTv = finder.findRequiredViewAsType(source, R.id.sender_name_tv, "field 'mSenderNameTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.sender_phone_tv, "field 'mSenderPhoneTv' and method 'onClick'");
    target.mSenderPhoneTv = finder.castView(view, R.id.sender_phone_tv, "field 'mSenderPhoneTv'", TextView.class);
    view2131301671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSenderRl = finder.findRequiredViewAsType(source, R.id.sender_rl, "field 'mSenderRl'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.sender_chat_iv, "field 'mSenderChatIv' and method 'onClick'");
    target.mSenderChatIv = finder.castView(view, R.id.sender_chat_iv, "field 'mSenderChatIv'", ImageView.class);
    view2131301667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOrderNoTv = finder.findRequiredViewAsType(source, R.id.order_no_tv, "field 'mOrderNoTv'", TextView.class);
    target.mAddOrderTimeTv = finder.findRequiredViewAsType(source, R.id.add_order_time_tv, "field 'mAddOrderTimeTv'", TextView.class);
    target.mServiceOrderTimeTv = finder.findRequiredViewAsType(source, R.id.service_order_time_tv, "field 'mServiceOrderTimeTv'", TextView.class);
    target.mPayWayTv = finder.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'mPayWayTv'", TextView.class);
    target.mRemarkTv = finder.findRequiredViewAsType(source, R.id.remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mRemarkRl = finder.findRequiredViewAsType(source, R.id.remark_rl, "field 'mRemarkRl'", RelativeLayout.class);
    target.mVoucherTv = finder.findRequiredViewAsType(source, R.id.voucher_tv, "field 'mVoucherTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.voucher_iv, "field 'mVoucherIv' and method 'onClick'");
    target.mVoucherIv = finder.castView(view, R.id.voucher_iv, "field 'mVoucherIv'", ImageView.class);
    view2131303501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_state_rl gets only a click handler and no field on the target, so view2131300173 holds
    // its only reference here.
    view = finder.findRequiredView(source, R.id.order_state_rl, "method 'onClick'");
    view2131300173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the null check and all the clearing below act on one
    // reference.
    T target = this.target;
    // target is set to null at the end of this method, so a second call to unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the target outlive its views without keeping them reachable.
    target.mScrollView = null;
    target.mOrderBtnTv1 = null;
    target.mOrderBtnTv2 = null;
    target.mBottomLayout = null;
    target.mOrderStateImg = null;
    target.mOrderStateTv = null;
    target.mOrderStateDescribeTv = null;
    target.mGetAddressTv = null;
    target.mGetAddressRl = null;
    target.mSnedImg = null;
    target.mSendAddressTv = null;
    target.mSendNameTv = null;
    target.mSendPhoneTv = null;
    target.mSendAddressRl = null;
    target.mBfeeRl = null;
    target.mBfeeTv = null;
    target.mTipFeeRl = null;
    target.mTipFeeTv = null;
    target.mSpeciallyFeeRl = null;
    target.mSpeciallyFeeTv = null;
    target.mFirstFeeRl = null;
    target.mFirstFeeTv = null;
    target.mCouponFeeRl = null;
    target.mCouponFeeTv = null;
    target.mDifFeeRl = null;
    target.mDifFeeTv = null;
    target.mTotalMoneyTv = null;
    target.mActuallyMoneyTv = null;
    target.mPaymentLl = null;
    target.mDeliveryLl = null;
    target.mGoodsTypeTv = null;
    target.mDeliveryTypeTv = null;
    target.mKefuRl = null;
    target.mKefuPhoneTv = null;
    target.mSenderNameTv = null;
    target.mSenderPhoneTv = null;
    target.mSenderRl = null;
    target.mSenderChatIv = null;
    target.mOrderNoTv = null;
    target.mAddOrderTimeTv = null;
    target.mServiceOrderTimeTv = null;
    target.mPayWayTv = null;
    target.mRemarkTv = null;
    target.mRemarkRl = null;
    target.mVoucherTv = null;
    target.mVoucherIv = null;

    // Each listener captures target, so removing it cuts the reference from the view back to the
    // activity; the stored view is then dropped too.
    view2131300104.setOnClickListener(null);
    view2131300104 = null;
    view2131300105.setOnClickListener(null);
    view2131300105 = null;
    view2131301671.setOnClickListener(null);
    view2131301671 = null;
    view2131301667.setOnClickListener(null);
    view2131301667 = null;
    view2131303501.setOnClickListener(null);
    view2131303501 = null;
    view2131300173.setOnClickListener(null);
    view2131300173 = null;

    // Cleared only after all other cleanup, which marks this binding as used for the check at the
    // top.
    this.target = null;
  }
}
