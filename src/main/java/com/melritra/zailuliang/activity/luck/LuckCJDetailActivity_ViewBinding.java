/*
 * Fills the activity's view fields from its layout and wires four clickable views to the
 * activity's onViewClicked handler. The constructor looks up every id in source, casts each to its
 * declared type and stores it on target. Each clickable view is also kept in a private field, so
 * unbind can later detach its listener. unbind reverses all of this once: it nulls the activity's
 * fields, clears the listeners and drops target, so a second call fails.
 */
package com.melritra.zailuliang.activity.luck;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.luckturntable.LuckyMonkeyPanelView;

public class LuckCJDetailActivity_ViewBinding<T extends LuckCJDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind. After unbind it is null, and that null is what marks
   * the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these four fields keeps the raw view that got a click listener, so unbind can remove
   * the listener even after the activity's typed field has been nulled.
   */
  private View luckCJAllBtnClickView;

  private View luckCJAccWayBuybtnClickView;

  private View shopLyClickView;

  private View luckerMyproIvClickView;

  public LuckCJDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is not in source, or when the
    // view is not of the given class. A layout missing any of these ids therefore fails at bind
    // time rather than later with a null field.
    target.luckyMoney1Iv = finder.findRequiredViewAsType(source, R.id.luck_point1_iv, "field 'luckyMoney1Iv'", ImageView.class);
    target.luckyMoney2Iv = finder.findRequiredViewAsType(source, R.id.luck_point2_iv, "field 'luckyMoney2Iv'", ImageView.class);
    target.luckyPanelView = finder.findRequiredViewAsType(source, R.id.lucky_panel, "field 'luckyPanelView'", LuckyMonkeyPanelView.class);
    target.mDrawBtn = finder.findRequiredViewAsType(source, R.id.id_draw_btn, "field 'mDrawBtn'", ImageView.class);
    target.rl_panel_view = finder.findRequiredViewAsType(source, R.id.rl_panel_view, "field 'rl_panel_view'", RelativeLayout.class);
    target.zpLy = finder.findRequiredView(source, R.id.luck_zp_ly, "field 'zpLy'");
    target.luckUserInfoListBannerLy = finder.findRequiredView(source, R.id.lucker_list_layout, "field 'luckUserInfoListBannerLy'");
    target.luckerShopname = finder.findRequiredViewAsType(source, R.id.lucker_shopname, "field 'luckerShopname'", TextView.class);
    target.mLuckAccUserCountTv = finder.findRequiredViewAsType(source, R.id.luck_cj_acc_usercount, "field 'mLuckAccUserCountTv'", TextView.class);
    target.myRecyclerView = finder.findRequiredViewAsType(source, R.id.sign_listv, "field 'myRecyclerView'", RecyclerView.class);
    // The view is looked up once and then reused three ways: castView gives the typed field, the
    // private field keeps it for unbinding, and it receives the listener.
    view = finder.findRequiredView(source, R.id.luck_cj_all_btn, "field 'mLuckCJAllBtn' and method 'onViewClicked'");
    target.mLuckCJAllBtn = finder.castView(view, R.id.luck_cj_all_btn, "field 'mLuckCJAllBtn'", TextView.class);
    luckCJAllBtnClickView = view;
    // DebouncingOnClickListener drops a further click that arrives before the pending one has been
    // dispatched. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLuckCJAccuserLy = finder.findRequiredView(source, R.id.luck_cj_acc_user_ly, "field 'mLuckCJAccuserLy'");
    target.mLuckCJAccWayInfo = finder.findRequiredViewAsType(source, R.id.luck_cj_accway_info, "field 'mLuckCJAccWayInfo'", TextView.class);
    view = finder.findRequiredView(source, R.id.luck_cj_accway_buy_btn, "field 'mLuckCJAccWayBuybtn' and method 'onViewClicked'");
    target.mLuckCJAccWayBuybtn = finder.castView(view, R.id.luck_cj_accway_buy_btn, "field 'mLuckCJAccWayBuybtn'", TextView.class);
    luckCJAccWayBuybtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLuckCJProList = finder.findRequiredViewAsType(source, R.id.luck_cj_accway_info_list, "field 'mLuckCJProList'", RecyclerView.class);
    target.mLuckCJProeListLy = finder.findRequiredView(source, R.id.luck_cj_accway_info1_ly, "field 'mLuckCJProeListLy'");
    target.mLuckCJPrizeList = finder.findRequiredViewAsType(source, R.id.luck_cj_prize_list, "field 'mLuckCJPrizeList'", RecyclerView.class);
    target.mLuckCJStartTimeTv = finder.findRequiredViewAsType(source, R.id.luck_cj_starttime, "field 'mLuckCJStartTimeTv'", TextView.class);
    target.mLuckCJDescTv = finder.findRequiredViewAsType(source, R.id.luck_cj_desc, "field 'mLuckCJDescTv'", TextView.class);
    target.shopHeadIv = finder.findRequiredViewAsType(source, R.id.shop_head_iv, "field 'shopHeadIv'", ImageView.class);
    target.shopNameTv = finder.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.shopSaleAdTipTv = finder.findRequiredViewAsType(source, R.id.shop_sale_adtip_tv, "field 'shopSaleAdTipTv'", TextView.class);
    target.shopAddressTv = finder.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddressTv'", TextView.class);
    // shopLy is stored as a plain View with no cast, because its field is typed View.
    view = finder.findRequiredView(source, R.id.shop_info_ly, "field 'shopLy' and method 'onViewClicked'");
    target.shopLy = view;
    shopLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four tips views are only stored, with no listeners.
    target.tips1View = finder.findRequiredView(source, R.id.tips1, "field 'tips1View'");
    target.tips2View = finder.findRequiredView(source, R.id.tips2, "field 'tips2View'");
    target.tips3View = finder.findRequiredView(source, R.id.tips3, "field 'tips3View'");
    target.tips4View = finder.findRequiredView(source, R.id.tips4, "field 'tips4View'");
    // This id is bound only for its click: the activity has no field for it. The click reaches it
    // solely through onViewClicked, with the view passed in so the handler can tell which id was
    // tapped.
    view = finder.findRequiredView(source, R.id.lucker_mypro_iv, "method 'onViewClicked'");
    luckerMyproIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * This must run once and after the constructor has finished. A second call throws
   * IllegalStateException, because target has already been set to null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.luckyMoney1Iv = null;
    target.luckyMoney2Iv = null;
    target.luckyPanelView = null;
    target.mDrawBtn = null;
    target.rl_panel_view = null;
    target.zpLy = null;
    target.luckUserInfoListBannerLy = null;
    target.luckerShopname = null;
    target.mLuckAccUserCountTv = null;
    target.myRecyclerView = null;
    target.mLuckCJAllBtn = null;
    target.mLuckCJAccuserLy = null;
    target.mLuckCJAccWayInfo = null;
    target.mLuckCJAccWayBuybtn = null;
    target.mLuckCJProList = null;
    target.mLuckCJProeListLy = null;
    target.mLuckCJPrizeList = null;
    target.mLuckCJStartTimeTv = null;
    target.mLuckCJDescTv = null;
    target.shopHeadIv = null;
    target.shopNameTv = null;
    target.shopSaleAdTipTv = null;
    target.shopAddressTv = null;
    target.shopLy = null;
    target.tips1View = null;
    target.tips2View = null;
    target.tips3View = null;
    target.tips4View = null;

    // The listeners are cleared through the saved views, because the activity fields above are
    // already null. Clearing them drops each listener's reference to target.
    luckCJAllBtnClickView.setOnClickListener(null);
    luckCJAllBtnClickView = null;
    luckCJAccWayBuybtnClickView.setOnClickListener(null);
    luckCJAccWayBuybtnClickView = null;
    shopLyClickView.setOnClickListener(null);
    shopLyClickView = null;
    luckerMyproIvClickView.setOnClickListener(null);
    luckerMyproIvClickView = null;

    this.target = null;
  }
}
