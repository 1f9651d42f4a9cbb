/*
 * Binds the order-detail layout of RunErrandsNewOrderDetailsActivity with Butter Knife. The
 * constructor resolves each id in source through the Finder, casts each view to its declared type
 * and writes it into a field of the target, so the activity can read those fields only after
 * construction returns. Five views also get click listeners, and all of them forward to the
 * target's single onClick(View), which must tell them apart by the view it receives. The binding
 * keeps its own references to those five views so unbind() can clear the target's fields, detach
 * each listener and finally drop the target; after that the binding cannot be used again.
 */
package com.melritra.zailuliang.activity.delivery;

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
import com.melritra.zailuliang.ease.VoiceView;
import com.melritra.zailuliang.view.IGridView;

public class RunErrandsNewOrderDetailsActivity_ViewBinding<T extends RunErrandsNewOrderDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * References to the clickable views are held apart from the target's fields so unbind() can
   * still reach them; orderStateView has no matching target field at all.
   */
  private View orderBtnTv1View;

  private View orderBtnTv2View;

  private View senderPhoneView;

  private View senderChatView;

  private View orderStateView;

  /**
   * Any missing id or wrong view type makes the Finder throw, and the error names the quoted field
   * or method from the description string. A layout change that drops or retypes one of these ids
   * therefore fails at bind time, not later as a null field. The lookups run in order, so an
   * earlier failure leaves only the fields before it assigned.
   */
  public RunErrandsNewOrderDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: findRequiredView fetches it
    // untyped, castView checks the type, and the same reference then gets the listener.
    View view;
    // Bound first, so a missing refreshlayout id fails before any other field is set.
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mScrollView'", PullToRefreshScrollView.class);
    view = finder.findRequiredView(source, R.id.order_btn_tv1, "field 'mOrderBtnTv1' and method 'onClick'");
    target.mOrderBtnTv1 = finder.castView(view, R.id.order_btn_tv1, "field 'mOrderBtnTv1'", TextView.class);
    orderBtnTv1View = view;
    // Each listener calls target.onClick with the tapped view p0; for example, a tap on
    // order_btn_tv1 arrives with p0 being mOrderBtnTv1. Butter Knife's debouncing drops further
    // taps from any debouncing listener until the main thread has run again after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second button routes to the same onClick(View), so only the view's id separates it from
    // the first.
    view = finder.findRequiredView(source, R.id.order_btn_tv2, "field 'mOrderBtnTv2' and method 'onClick'");
    target.mOrderBtnTv2 = finder.castView(view, R.id.order_btn_tv2, "field 'mOrderBtnTv2'", TextView.class);
    orderBtnTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on come plain field bindings with no listener; their order matters only in that a
    // failure stops the rest.
    target.mBottomLayout = finder.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    target.mOrderStateImg = finder.findRequiredViewAsType(source, R.id.order_state_img, "field 'mOrderStateImg'", ImageView.class);
    target.mOrderStateTv = finder.findRequiredViewAsType(source, R.id.order_state_tv, "field 'mOrderStateTv'", TextView.class);
    target.mOrderStateDescribeTv = finder.findRequiredViewAsType(source, R.id.order_state_describe_tv, "field 'mOrderStateDescribeTv'", TextView.class);
    target.mVoiceView = finder.findRequiredViewAsType(source, R.id.voiceview, "field 'mVoiceView'", VoiceView.class);
    target.mGoodsNameTv = finder.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'mGoodsNameTv'", TextView.class);
    target.mPhotoRecordingGv = finder.findRequiredViewAsType(source, R.id.photo_recording_gv, "field 'mPhotoRecordingGv'", IGridView.class);
    // The get_* and send_* groups mirror each other: each side has an image, address, name and
    // phone text, plus two RelativeLayout containers.
    target.mGetImg = finder.findRequiredViewAsType(source, R.id.get_img, "field 'mGetImg'", ImageView.class);
    target.mGetAddressTv = finder.findRequiredViewAsType(source, R.id.get_address_tv, "field 'mGetAddressTv'", TextView.class);
    target.mGetNameTv = finder.findRequiredViewAsType(source, R.id.get_name_tv, "field 'mGetNameTv'", TextView.class);
    target.mGetPhoneTv = finder.findRequiredViewAsType(source, R.id.get_phone_tv, "field 'mGetPhoneTv'", TextView.class);
    target.mGetAddressRl = finder.findRequiredViewAsType(source, R.id.get_address_rl, "field 'mGetAddressRl'", RelativeLayout.class);
    target.mGetAddressImportRl = finder.findRequiredViewAsType(source, R.id.get_address_import_rl, "field 'mGetAddressImportRl'", RelativeLayout.class);
    target.mSnedImg = finder.findRequiredViewAsType(source, R.id.sned_img, "field 'mSnedImg'", ImageView.class);
    target.mSendAddressTv = finder.findRequiredViewAsType(source, R.id.send_address_tv, "field 'mSendAddressTv'", TextView.class);
    target.mSendNameTv = finder.findRequiredViewAsType(source, R.id.send_name_tv, "field 'mSendNameTv'", TextView.class);
    target.mSendPhoneTv = finder.findRequiredViewAsType(source, R.id.send_phone_tv, "field 'mSendPhoneTv'", TextView.class);
    target.mSendAddressRl = finder.findRequiredViewAsType(source, R.id.send_address_rl, "field 'mSendAddressRl'", RelativeLayout.class);
    target.mSendAddressImportRl = finder.findRequiredViewAsType(source, R.id.send_address_import_rl, "field 'mSendAddressImportRl'", RelativeLayout.class);
    // Fee rows come in pairs of a RelativeLayout container and a TextView, for bfee, tip,
    // specially, first, coupon, weight, distance and dif, with num_tv bound between the bfee pair.
    target.mBfeeRl = finder.findRequiredViewAsType(source, R.id.bfee_rl, "field 'mBfeeRl'", RelativeLayout.class);
    target.mNumTv = finder.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTv'", TextView.class);
    target.mBfeeTv = finder.findRequiredViewAsType(source, R.id.bfee_tv, "field 'mBfeeTv'", TextView.class);
    target.mTipFeeRl = finder.findRequiredViewAsType(source, R.id.tip_fee_rl, "field 'mTipFeeRl'", RelativeLayout.class);
    target.mTipFeeTv = finder.findRequiredViewAsType(source, R.id.tip_fee_tv, "field 'mTipFeeTv'", TextView.class);
    target.mSpeciallyFeeRl = finder.findRequiredViewAsType(source, R.id.specially_fee_rl, "field 'mSpeciallyFeeRl'", RelativeLayout.class);
    target.mSpeciallyFeeTv = finder.findRequiredViewAsType(source, R.id.specially_fee_tv, "field 'mSpeciallyFeeTv'", TextView.class);
    target.mFirstFeeRl = finder.findRequiredViewAsType(source, R.id.first_fee_rl, "field 'mFirstFeeRl'", RelativeLayout.class);
    target.mFirstFeeTv = finder.findRequiredViewAsType(source, R.id.first_fee_tv, "field 'mFirstFeeTv'", TextView.class);
    target.mCouponFeeRl = finder.findRequiredViewAsType(source, R.id.coupon_fee_rl, "field 'mCouponFeeRl'", RelativeLayout.class);
    target.mCouponFeeTv = finder.findRequiredViewAsType(source, R.id.coupon_fee_tv, "field 'mCouponFeeTv'", TextView.class);
    target.mWeightFeeRl = finder.findRequiredViewAsType(source, R.id.weight_fee_rl, "field 'mWeightFeeRl'", RelativeLayout.class);
    target.mWeightFeeTv = finder.findRequiredViewAsType(source, R.id.weight_fee_tv, "field 'mWeightFeeTv'", TextView.class);
    target.mDistanceFeeRl = finder.findRequiredViewAsType(source, R.id.distance_fee_rl, "field 'mDistanceFeeRl'", RelativeLayout.class);
    target.mDistanceFeeTv = finder.findRequiredViewAsType(source, R.id.distance_fee_tv, "field 'mDistanceFeeTv'", TextView.class);
    target.mDifFeeRl = finder.findRequiredViewAsType(source, R.id.dif_fee_rl, "field 'mDifFeeRl'", RelativeLayout.class);
    target.mDifFeeTv = finder.findRequiredViewAsType(source, R.id.dif_fee_tv, "field 'mDifFeeTv'", TextView.class);
    // Totals are two separate TextViews, total_money_tv and actually_money_tv, and neither is
    // computed here.
    target.mTotalMoneyTv = finder.findRequiredViewAsType(source, R.id.total_money_tv, "field 'mTotalMoneyTv'", TextView.class);
    target.mActuallyMoneyTv = finder.findRequiredViewAsType(source, R.id.actually_money_tv, "field 'mActuallyMoneyTv'", TextView.class);
    target.mPaymentLl = finder.findRequiredViewAsType(source, R.id.payment_ll, "field 'mPaymentLl'", LinearLayout.class);
    target.mDeliveryLl = finder.findRequiredViewAsType(source, R.id.delivery_ll, "field 'mDeliveryLl'", LinearLayout.class);
    target.mGetGoodsTimeTv = finder.findRequiredViewAsType(source, R.id.get_goods_time_tv, "field 'mGetGoodsTimeTv'", TextView.class);
    target.mReceiveTimeTv = finder.findRequiredViewAsType(source, R.id.receive_time_tv, "field 'mReceiveTimeTv'", TextView.class);
    target.mSendGoodsTimeTv = finder.findRequiredViewAsType(source, R.id.send_goods_time_tv, "field 'mSendGoodsTimeTv'", TextView.class);
    target.mDistanceTv = finder.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistanceTv'", TextView.class);
    target.mSenderNameTv = finder.findRequiredViewAsType(source, R.id.sender_name_tv, "field 'mSenderNameTv'", TextView.class);
    // The id is sender_phone_tv and the type is TextView, though the field name ends in Iv;
    // castView checks against TextView, so the layout must keep a TextView here.
    view = finder.findRequiredView(source, R.id.sender_phone_tv, "field 'mSenderPhoneIv' and method 'onClick'");
    target.mSenderPhoneIv = finder.castView(view, R.id.sender_phone_tv, "field 'mSenderPhoneIv'", TextView.class);
    senderPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSenderRl = finder.findRequiredViewAsType(source, R.id.sender_rl, "field 'mSenderRl'", RelativeLayout.class);
    // The chat image next to the sender row also forwards to onClick(View).
    view = finder.findRequiredView(source, R.id.sender_chat_iv, "field 'mSenderChatIv' and method 'onClick'");
    target.mSenderChatIv = finder.castView(view, R.id.sender_chat_iv, "field 'mSenderChatIv'", ImageView.class);
    senderChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGetCodeTv = finder.findRequiredViewAsType(source, R.id.get_code_tv, "field 'mGetCodeTv'", TextView.class);
    target.mSendCodeTv = finder.findRequiredViewAsType(source, R.id.send_code_tv, "field 'mSendCodeTv'", TextView.class);
    target.mOrderNoTv = finder.findRequiredViewAsType(source, R.id.order_no_tv, "field 'mOrderNoTv'", TextView.class);
    target.mAddOrderTimeTv = finder.findRequiredViewAsType(source, R.id.add_order_time_tv, "field 'mAddOrderTimeTv'", TextView.class);
    target.mPayWayTv = finder.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'mPayWayTv'", TextView.class);
    target.mRemarkTv = finder.findRequiredViewAsType(source, R.id.remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mRemarkRl = finder.findRequiredViewAsType(source, R.id.remark_rl, "field 'mRemarkRl'", RelativeLayout.class);
    // The field name repeats the id, shipping_fee_769, and the layout must keep it a TextView.
    target.shipping_fee_769 = finder.findRequiredViewAsType(source, R.id.shipping_fee_769, "field 'shipping_fee_769'", TextView.class);
    // Bound only for the click: the description names just the method, no target field gets this
    // view, and orderStateView is the only handle unbind() has to it.
    view = finder.findRequiredView(source, R.id.order_state_rl, "method 'onClick'");
    orderStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run once, after the activity stops using its views; calling it again throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even while the activity object lives on; any
    // code in the activity that reads them afterwards sees null.
    target.mScrollView = null;
    target.mOrderBtnTv1 = null;
    target.mOrderBtnTv2 = null;
    target.mBottomLayout = null;
    target.mOrderStateImg = null;
    target.mOrderStateTv = null;
    target.mOrderStateDescribeTv = null;
    target.mVoiceView = null;
    target.mGoodsNameTv = null;
    target.mPhotoRecordingGv = null;
    target.mGetImg = null;
    target.mGetAddressTv = null;
    target.mGetNameTv = null;
    target.mGetPhoneTv = null;
    target.mGetAddressRl = null;
    target.mGetAddressImportRl = null;
    target.mSnedImg = null;
    target.mSendAddressTv = null;
    target.mSendNameTv = null;
    target.mSendPhoneTv = null;
    target.mSendAddressRl = null;
    target.mSendAddressImportRl = null;
    target.mBfeeRl = null;
    target.mNumTv = null;
    target.mBfeeTv = null;
    target.mTipFeeRl = null;
    target.mTipFeeTv = null;
    target.mSpeciallyFeeRl = null;
    target.mSpeciallyFeeTv = null;
    target.mFirstFeeRl = null;
    target.mFirstFeeTv = null;
    target.mCouponFeeRl = null;
    target.mCouponFeeTv = null;
    target.mWeightFeeRl = null;
    target.mWeightFeeTv = null;
    target.mDistanceFeeRl = null;
    target.mDistanceFeeTv = null;
    target.mDifFeeRl = null;
    target.mDifFeeTv = null;
    target.mTotalMoneyTv = null;
    target.mActuallyMoneyTv = null;
    target.mPaymentLl = null;
    target.mDeliveryLl = null;
    target.mGetGoodsTimeTv = null;
    target.mReceiveTimeTv = null;
    target.mSendGoodsTimeTv = null;
    target.mDistanceTv = null;
    target.mSenderNameTv = null;
    target.mSenderPhoneIv = null;
    target.mSenderRl = null;
    target.mSenderChatIv = null;
    target.mGetCodeTv = null;
    target.mSendCodeTv = null;
    target.mOrderNoTv = null;
    target.mAddOrderTimeTv = null;
    target.mPayWayTv = null;
    target.mRemarkTv = null;
    target.mRemarkRl = null;
    target.shipping_fee_769 = null;

    // Listeners are removed before the references drop, because each anonymous listener captures
    // target and would otherwise keep it reachable from the view.
    orderBtnTv1View.setOnClickListener(null);
    orderBtnTv1View = null;
    orderBtnTv2View.setOnClickListener(null);
    orderBtnTv2View = null;
    senderPhoneView.setOnClickListener(null);
    senderPhoneView = null;
    senderChatView.setOnClickListener(null);
    senderChatView = null;
    orderStateView.setOnClickListener(null);
    orderStateView = null;

    // Cleared last, so the guard above makes any later unbind() fail.
    this.target = null;
  }
}
