/*
 * Fills the view fields of an OrderListAdapter.OrderHolder by looking up each resource ID under
 * the source through the Finder, and clears them again on unbind. Every lookup runs in the
 * constructor, so binding fails at once if the layout lacks any listed ID or holds a view of
 * another type there. The binding keeps the holder in target between the two calls. Unbind nulls
 * each field the constructor set and then target, so a second unbind throws instead of running
 * again.
 */
package com.melritra.zailuliang.adapter.order;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MyRecyclerView;

public class OrderListAdapter$OrderHolder_ViewBinding<T extends OrderListAdapter.OrderHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills. Its being null is the only sign that unbind has
   * already run.
   */
  protected T target;

  /**
   * Lookups run top to bottom, and each one requires its view to exist under source with the
   * stated type. If one fails, fields assigned before it stay set and later ones are untouched,
   * while the quoted description lets the failure be traced to its field.
   */
  public OrderListAdapter$OrderHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.orderListShopNameTv = finder.findRequiredViewAsType(source, R.id.order_list_shop_name_tv, "field 'orderListShopNameTv'", TextView.class);
    target.orderListShopStatusTv = finder.findRequiredViewAsType(source, R.id.order_list_shop_status_tv, "field 'orderListShopStatusTv'", TextView.class);
    target.orderListShopIconIv = finder.findRequiredViewAsType(source, R.id.order_list_shop_icon_iv, "field 'orderListShopIconIv'", ImageView.class);
    target.orderListBuyNumTv = finder.findRequiredViewAsType(source, R.id.order_list_buy_num_tv, "field 'orderListBuyNumTv'", TextView.class);
    target.orderListBuyShopNameTv = finder.findRequiredViewAsType(source, R.id.order_list_buy_shop_name_tv, "field 'orderListBuyShopNameTv'", TextView.class);
    target.orderListAttributeTv = finder.findRequiredViewAsType(source, R.id.order_list_attribute_tv, "field 'orderListAttributeTv'", TextView.class);
    target.orderListPirceTv = finder.findRequiredViewAsType(source, R.id.order_list_pirce_tv, "field 'orderListPirceTv'", TextView.class);
    target.orderListSingleShopeLayout = finder.findRequiredViewAsType(source, R.id.order_list_single_shope_layout, "field 'orderListSingleShopeLayout'", RelativeLayout.class);
    // Fetched as the custom MyRecyclerView type, so the layout must declare that exact view class
    // under this ID for the cast to succeed.
    target.orderListMoreShopeRv = finder.findRequiredViewAsType(source, R.id.order_list_more_shope_rv, "field 'orderListMoreShopeRv'", MyRecyclerView.class);
    target.orderListPayPirceTv = finder.findRequiredViewAsType(source, R.id.order_list_pay_pirce_tv, "field 'orderListPayPirceTv'", TextView.class);
    target.orderListFlagTv = finder.findRequiredViewAsType(source, R.id.order_list_flag_tv, "field 'orderListFlagTv'", TextView.class);
    target.bottomRl = finder.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    target.orderListBtn1Layout = finder.findRequiredViewAsType(source, R.id.order_list_btn_1_click_score_layout, "field 'orderListBtn1Layout'", FrameLayout.class);
    target.orderListBtn2Layout = finder.findRequiredViewAsType(source, R.id.order_list_btn_2_click_score_layout, "field 'orderListBtn2Layout'", FrameLayout.class);
    target.orderListBtn1Tv = finder.findRequiredViewAsType(source, R.id.order_list_btn_1_tv, "field 'orderListBtn1Tv'", TextView.class);
    target.orderListBtn2Tv = finder.findRequiredViewAsType(source, R.id.order_list_btn_2_tv, "field 'orderListBtn2Tv'", TextView.class);
    target.orderListFinishIv = finder.findRequiredViewAsType(source, R.id.order_list_finish_iv, "field 'orderListFinishIv'", ImageView.class);
    // delStatusTv is typed as ImageView here, and the holder field must accept that type for this
    // assignment to compile.
    target.delStatusTv = finder.findRequiredViewAsType(source, R.id.del_status_tv, "field 'delStatusTv'", ImageView.class);
  }

  /**
   * Releases the holder's references to its views. Call it at most once per binding, after which
   * this object does nothing further.
   */
  @Override public void unbind() {
    T target = this.target;
    // A null target can only come from an earlier unbind, since the constructor always stores a
    // holder first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The nulls mirror the constructor's assignments one for one, so a field added there must also
    // be cleared here.
    target.orderListShopNameTv = null;
    target.orderListShopStatusTv = null;
    target.orderListShopIconIv = null;
    target.orderListBuyNumTv = null;
    target.orderListBuyShopNameTv = null;
    target.orderListAttributeTv = null;
    target.orderListPirceTv = null;
    target.orderListSingleShopeLayout = null;
    target.orderListMoreShopeRv = null;
    target.orderListPayPirceTv = null;
    target.orderListFlagTv = null;
    target.bottomRl = null;
    target.orderListBtn1Layout = null;
    target.orderListBtn2Layout = null;
    target.orderListBtn1Tv = null;
    target.orderListBtn2Tv = null;
    target.orderListFinishIv = null;
    target.delStatusTv = null;

    // Cleared last so that the check above rejects any later call.
    this.target = null;
  }
}
