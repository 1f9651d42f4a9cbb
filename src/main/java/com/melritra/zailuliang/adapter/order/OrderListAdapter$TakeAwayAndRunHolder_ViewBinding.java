/*
 * Fills the view fields of an OrderListAdapter.TakeAwayAndRunHolder from its layout and clears
 * them on unbind, in the same way as the OrderHolder binding. All but the two address views use
 * the same IDs and types as that binding, so one layout can serve the shared views of both. The
 * buy-count, attribute, price, single-shop layout and shop list views are not looked up at all.
 * Every lookup happens in the constructor, and unbind nulls the fields and then target, so it
 * works only once.
 */
package com.melritra.zailuliang.adapter.order;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class OrderListAdapter$TakeAwayAndRunHolder_ViewBinding<T extends OrderListAdapter.TakeAwayAndRunHolder> implements Unbinder {
  /**
   * Holder being filled. It is null only after unbind has run, which guards against a repeated
   * unbind.
   */
  protected T target;

  /**
   * Each lookup requires its view under source with the given type, and the quoted description
   * names the field if it is missing. A failure partway leaves earlier fields assigned.
   */
  public OrderListAdapter$TakeAwayAndRunHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.orderListShopNameTv = finder.findRequiredViewAsType(source, R.id.order_list_shop_name_tv, "field 'orderListShopNameTv'", TextView.class);
    target.orderListShopStatusTv = finder.findRequiredViewAsType(source, R.id.order_list_shop_status_tv, "field 'orderListShopStatusTv'", TextView.class);
    target.orderListShopIconIv = finder.findRequiredViewAsType(source, R.id.order_list_shop_icon_iv, "field 'orderListShopIconIv'", ImageView.class);
    target.orderListBuyShopNameTv = finder.findRequiredViewAsType(source, R.id.order_list_buy_shop_name_tv, "field 'orderListBuyShopNameTv'", TextView.class);
    target.orderListPayPirceTv = finder.findRequiredViewAsType(source, R.id.order_list_pay_pirce_tv, "field 'orderListPayPirceTv'", TextView.class);
    target.orderListFlagTv = finder.findRequiredViewAsType(source, R.id.order_list_flag_tv, "field 'orderListFlagTv'", TextView.class);
    target.bottomRl = finder.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    target.orderListBtn1Layout = finder.findRequiredViewAsType(source, R.id.order_list_btn_1_click_score_layout, "field 'orderListBtn1Layout'", FrameLayout.class);
    target.orderListBtn2Layout = finder.findRequiredViewAsType(source, R.id.order_list_btn_2_click_score_layout, "field 'orderListBtn2Layout'", FrameLayout.class);
    target.orderListBtn1Tv = finder.findRequiredViewAsType(source, R.id.order_list_btn_1_tv, "field 'orderListBtn1Tv'", TextView.class);
    target.orderListBtn2Tv = finder.findRequiredViewAsType(source, R.id.order_list_btn_2_tv, "field 'orderListBtn2Tv'", TextView.class);
    target.orderListFinishIv = finder.findRequiredViewAsType(source, R.id.order_list_finish_iv, "field 'orderListFinishIv'", ImageView.class);
    // These two address views are the only lookups here that the OrderHolder binding does not
    // share, so the layout used with this holder must define both IDs.
    target.orderRunTakegoodsAddressTv = finder.findRequiredViewAsType(source, R.id.order_run_takegoods_address_tv, "field 'orderRunTakegoodsAddressTv'", TextView.class);
    target.orderRunPickupAddressTv = finder.findRequiredViewAsType(source, R.id.order_run_pickup_address_tv, "field 'orderRunPickupAddressTv'", TextView.class);
    // Bound as an ImageView, the same type the OrderHolder binding uses for this ID.
    target.delStatusTv = finder.findRequiredViewAsType(source, R.id.del_status_tv, "field 'delStatusTv'", ImageView.class);
  }

  /**
   * Drops the holder's view references. A second call throws, because target is already null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These clears must stay in step with the constructor's assignments, one per bound field.
    target.orderListShopNameTv = null;
    target.orderListShopStatusTv = null;
    target.orderListShopIconIv = null;
    target.orderListBuyShopNameTv = null;
    target.orderListPayPirceTv = null;
    target.orderListFlagTv = null;
    target.bottomRl = null;
    target.orderListBtn1Layout = null;
    target.orderListBtn2Layout = null;
    target.orderListBtn1Tv = null;
    target.orderListBtn2Tv = null;
    target.orderListFinishIv = null;
    target.orderRunTakegoodsAddressTv = null;
    target.orderRunPickupAddressTv = null;
    target.delStatusTv = null;

    // Cleared last so the guard above catches any later unbind.
    this.target = null;
  }
}
