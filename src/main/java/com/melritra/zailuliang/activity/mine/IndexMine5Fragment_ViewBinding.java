/*
 * Wires the views of IndexMine5Fragment's layout into that fragment's fields and routes taps on 25
 * of them to its single onClick(View) method. The constructor does every lookup in one pass. Each
 * view is found by resource ID in source through the Finder, cast to the field's declared type and
 * stored on the target. Clickable views also get a debouncing listener and are remembered in a
 * private field here. unbind() releases all of this: it nulls the target's view fields, detaches
 * every listener it attached and then drops the target, so it can succeed only once per binding.
 */
package com.melritra.zailuliang.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.TakeawayOrderQuickView;
import com.melritra.zailuliang.view.UserPerInfoView;

/**
 * The type parameter lets a subclass of IndexMine5Fragment reuse this binding, since every field
 * write and every onClick call goes through T.
 */
public class IndexMine5Fragment_ViewBinding<T extends IndexMine5Fragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind() finishes; unbind() treats null here as its
   * "already cleared" marker.
   */
  protected T target;

  /**
   * Each of these 25 fields keeps the exact view that received a click listener in the
   * constructor, so unbind() can detach that listener later. Fourteen of them are the same views
   * the fragment also holds in a field. The other eleven, starting with loginInfoLayoutClick, are
   * bound for clicks only and are referenced nowhere else.
   */
  private View uploadLyClick;
  private View myHeadImgClick;
  private View loginInfoLayoutClick;
  private View collectionItemClick;
  private View kefuItemClick;
  private View signLayoutClick;
  private View forumItemClick;
  private View storeEnterItemClick;
  private View platformItemClick;
  private View messageIvClick;
  private View commentLayoutClick;
  private View addressLayoutClick;
  private View inviteTvClick;
  private View settingIvClick;
  private View gameLayoutClick;
  private View llMytracksClick;
  private View shopcartLayoutClick;
  private View batteryLayoutClick;
  private View informationLayoutClick;
  private View couponItemClick;
  private View onebuyItemClick;
  private View jifItemClick;
  private View mineVipClick;
  private View amountItemClick;
  private View storeAttentionLayoutClick;

  /**
   * Must run after source already contains the inflated layout, because every lookup is required.
   * A missing ID or a view of the wrong class throws from the Finder and stops binding part way,
   * with the earlier fields already set. The description strings are used only in that error
   * message, to name the field and/or method that needed the view.
   */
  public IndexMine5Fragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so one lookup serves both the field cast
    // and the listener registration.
    View view;
    // Find and cast in one call; used for views that need a typed field and no listener.
    target.uploadIcon = finder.findRequiredViewAsType(source, R.id.upload_icon, "field 'uploadIcon'", ImageView.class);
    target.leftShortMsgNum = finder.findRequiredViewAsType(source, R.id.left_short_msg_num, "field 'leftShortMsgNum'", Button.class);
    // Looked up as a plain View first, because the same instance is needed both cast, for the
    // field, and uncast, for listener cleanup in unbind().
    view = finder.findRequiredView(source, R.id.upload_ly, "field 'uploadLayout' and method 'onClick'");
    // castView checks that the view really is a RelativeLayout. If upload_ly were inflated as some
    // other class, this throws instead of storing a value of the wrong type.
    target.uploadLayout = finder.castView(view, R.id.upload_ly, "field 'uploadLayout'", RelativeLayout.class);
    uploadLyClick = view;
    // The debouncing listener drops a repeat tap that arrives before its re-enable post has run on
    // the main thread, so a quick double tap here produces one onClick call. The enabled flag is
    // shared by all such listeners, so in that short window it also blocks a tap on a different
    // bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to this same onClick, so the fragment has to
        // tell taps apart by p0's ID. Adding a clickable view means handling its ID there as well.
        target.onClick(p0);
      }
    });
    target.mySignIv = finder.findRequiredViewAsType(source, R.id.sign_tv, "field 'mySignIv'", TextView.class);
    target.isLoginTv = finder.findRequiredViewAsType(source, R.id.is_login_tv, "field 'isLoginTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.my_head_img, "field 'myHeadIcon' and method 'onClick'");
    target.myHeadIcon = finder.castView(view, R.id.my_head_img, "field 'myHeadIcon'", CircleImageView.class);
    myHeadImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Custom view classes such as UserPerInfoView go through the same type check as the framework
    // widgets.
    target.mUserInfo_ly = finder.findRequiredViewAsType(source, R.id.user_ly, "field 'mUserInfo_ly'", UserPerInfoView.class);
    target.mineAddressTv = finder.findRequiredViewAsType(source, R.id.mine_address_tv, "field 'mineAddressTv'", TextView.class);
    target.sexImg = finder.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
    target.signNumberDay = finder.findRequiredViewAsType(source, R.id.sign_number_day, "field 'signNumberDay'", TextView.class);
    target.mineJyProgressbar = finder.findRequiredViewAsType(source, R.id.mine_jy_progressbar, "field 'mineJyProgressbar'", ProgressBar.class);
    target.mineJyLabel = finder.findRequiredViewAsType(source, R.id.mine_jy_label, "field 'mineJyLabel'", TextView.class);
    target.loginLayout = finder.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.headParentLayout = finder.findRequiredViewAsType(source, R.id.head_parent_layout, "field 'headParentLayout'", RelativeLayout.class);
    target.headParentMainLayout = finder.findRequiredViewAsType(source, R.id.head_parent_main_layout, "field 'headParentMainLayout'", RelativeLayout.class);
    target.headParentBgIv = finder.findRequiredViewAsType(source, R.id.head_parent_main_bg, "field 'headParentBgIv'", ImageView.class);
    target.collectionTv = finder.findRequiredViewAsType(source, R.id.collection_tv, "field 'collectionTv'", TextView.class);
    target.kefuTv = finder.findRequiredViewAsType(source, R.id.kefu_tv, "field 'kefuTv'", TextView.class);
    target.forumTv = finder.findRequiredViewAsType(source, R.id.forum_tv, "field 'forumTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.forum_item, "field 'forumItemLy' and method 'onClick'");
    // No cast is needed here because the field is declared as a plain View, so the found view is
    // stored as is. The same holds for batteryView, couponItem and jfll below.
    target.forumItemLy = view;
    forumItemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.storeEnterTv = finder.findRequiredViewAsType(source, R.id.store_enter_tv, "field 'storeEnterTv'", TextView.class);
    target.platformTv = finder.findRequiredViewAsType(source, R.id.platform_tv, "field 'platformTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.message_iv, "field 'messageIv' and method 'onClick'");
    target.messageIv = finder.castView(view, R.id.message_iv, "field 'messageIv'", ImageView.class);
    messageIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onClick'");
    target.commentLayout = finder.castView(view, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    commentLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentIv = finder.findRequiredViewAsType(source, R.id.comment_iv, "field 'commentIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    addressLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressIv = finder.findRequiredViewAsType(source, R.id.address_iv, "field 'addressIv'", ImageView.class);
    target.shopcartNumTv = finder.findRequiredViewAsType(source, R.id.shopcart_num_tv, "field 'shopcartNumTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.invite_tv, "field 'inviteTv' and method 'onClick'");
    target.inviteTv = finder.castView(view, R.id.invite_tv, "field 'inviteTv'", ImageView.class);
    inviteTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_iv, "field 'settingIv' and method 'onClick'");
    target.settingIv = finder.castView(view, R.id.setting_iv, "field 'settingIv'", ImageView.class);
    settingIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.game_layout, "field 'gameLayout' and method 'onClick'");
    target.gameLayout = finder.castView(view, R.id.game_layout, "field 'gameLayout'", LinearLayout.class);
    gameLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gameIv = finder.findRequiredViewAsType(source, R.id.game_iv, "field 'gameIv'", ImageView.class);
    // v_line, storeAttentionPoint and mineFavLy are stored as plain Views, with no type check and
    // no listener.
    target.v_line = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.cartIv = finder.findRequiredViewAsType(source, R.id.cart_iv, "field 'cartIv'", ImageView.class);
    target.signIv = finder.findRequiredViewAsType(source, R.id.sign_iv, "field 'signIv'", ImageView.class);
    target.storeAttentionPoint = finder.findRequiredView(source, R.id.store_attention_point, "field 'storeAttentionPoint'");
    target.storeAttentionIv = finder.findRequiredViewAsType(source, R.id.store_attention_iv, "field 'storeAttentionIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.battery_layout, "field 'batteryView' and method 'onClick'");
    target.batteryView = view;
    batteryLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.batteryIv = finder.findRequiredViewAsType(source, R.id.battery_iv, "field 'batteryIv'", ImageView.class);
    target.informationIv = finder.findRequiredViewAsType(source, R.id.information_iv, "field 'informationIv'", ImageView.class);
    target.mymoneyIv = finder.findRequiredViewAsType(source, R.id.mymoney_tv, "field 'mymoneyIv'", TextView.class);
    view = finder.findRequiredView(source, R.id.coupon_item, "field 'couponItem' and method 'onClick'");
    target.couponItem = view;
    couponItemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.couponIv = finder.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponIv'", TextView.class);
    target.onebuyIv = finder.findRequiredViewAsType(source, R.id.onebuy_tv, "field 'onebuyIv'", TextView.class);
    target.jifTv = finder.findRequiredViewAsType(source, R.id.jif_tv, "field 'jifTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.onebuy_item, "field 'onebuyItem' and method 'onClick'");
    target.onebuyItem = finder.castView(view, R.id.onebuy_item, "field 'onebuyItem'", RelativeLayout.class);
    onebuyItemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named jfll while the ID is jif_item. The lookup goes by ID only, and the name
    // shows up only in the error text if the view is missing.
    view = finder.findRequiredView(source, R.id.jif_item, "field 'jfll' and method 'onClick'");
    target.jfll = view;
    jifItemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_vip, "field 'mineVip' and method 'onClick'");
    target.mineVip = finder.castView(view, R.id.mine_vip, "field 'mineVip'", LinearLayout.class);
    mineVipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vipRootLl = finder.findRequiredViewAsType(source, R.id.vip_root_ll, "field 'vipRootLl'", LinearLayout.class);
    target.vipStateTv = finder.findRequiredViewAsType(source, R.id.vip_state_tv, "field 'vipStateTv'", TextView.class);
    target.mineFavLy = finder.findRequiredView(source, R.id.mine_fav_ly, "field 'mineFavLy'");
    target.takeawayOrderQuickView = finder.findRequiredViewAsType(source, R.id.takeaway_order_quick_view, "field 'takeawayOrderQuickView'", TakeawayOrderQuickView.class);
    // The tab layout and the pager are only stored here; nothing in this binding links them to
    // each other.
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // From here on, views are bound for clicks only. The description names just the method, the
    // target gets no field, and the Click field is the only reference kept for cleanup.
    view = finder.findRequiredView(source, R.id.login_info_layout, "method 'onClick'");
    loginInfoLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collection_item, "method 'onClick'");
    collectionItemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kefu_item, "method 'onClick'");
    kefuItemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_layout, "method 'onClick'");
    signLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_enter_item, "method 'onClick'");
    storeEnterItemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.platform_item, "method 'onClick'");
    platformItemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mytracks, "method 'onClick'");
    llMytracksClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopcart_layout, "method 'onClick'");
    shopcartLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.amount_item, "method 'onClick'");
    amountItemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_attention_layout, "method 'onClick'");
    storeAttentionLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // information_layout is registered last but is released in the middle of unbind(). The order
    // of removal does not matter, because each listener is detached independently.
    view = finder.findRequiredView(source, R.id.information_layout, "method 'onClick'");
    informationLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call at most once. A second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // This guard relies on the last step below nulling this.target. Without the guard, a second
    // call would dereference the null local target and fail with a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls all 54 view fields that the constructor assigned, including the ones that also carry
    // listeners, so the fragment no longer references the old view hierarchy through them.
    target.uploadIcon = null;
    target.leftShortMsgNum = null;
    target.uploadLayout = null;
    target.mySignIv = null;
    target.isLoginTv = null;
    target.myHeadIcon = null;
    target.mUserInfo_ly = null;
    target.mineAddressTv = null;
    target.sexImg = null;
    target.signNumberDay = null;
    target.mineJyProgressbar = null;
    target.mineJyLabel = null;
    target.loginLayout = null;
    target.headParentLayout = null;
    target.headParentMainLayout = null;
    target.headParentBgIv = null;
    target.collectionTv = null;
    target.kefuTv = null;
    target.forumTv = null;
    target.forumItemLy = null;
    target.storeEnterTv = null;
    target.platformTv = null;
    target.messageIv = null;
    target.commentLayout = null;
    target.commentIv = null;
    target.addressLayout = null;
    target.addressIv = null;
    target.shopcartNumTv = null;
    target.inviteTv = null;
    target.settingIv = null;
    target.gameLayout = null;
    target.gameIv = null;
    target.v_line = null;
    target.cartIv = null;
    target.signIv = null;
    target.storeAttentionPoint = null;
    target.storeAttentionIv = null;
    target.batteryView = null;
    target.batteryIv = null;
    target.informationIv = null;
    target.mymoneyIv = null;
    target.couponItem = null;
    target.couponIv = null;
    target.onebuyIv = null;
    target.jifTv = null;
    target.onebuyItem = null;
    target.jfll = null;
    target.mineVip = null;
    target.vipRootLl = null;
    target.vipStateTv = null;
    target.mineFavLy = null;
    target.takeawayOrderQuickView = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Each listener is an anonymous class that holds the final target, so detaching it removes the
    // view's reference to the fragment. The field is then nulled so this binding stops holding the
    // view too.
    uploadLyClick.setOnClickListener(null);
    uploadLyClick = null;
    myHeadImgClick.setOnClickListener(null);
    myHeadImgClick = null;
    loginInfoLayoutClick.setOnClickListener(null);
    loginInfoLayoutClick = null;
    collectionItemClick.setOnClickListener(null);
    collectionItemClick = null;
    kefuItemClick.setOnClickListener(null);
    kefuItemClick = null;
    signLayoutClick.setOnClickListener(null);
    signLayoutClick = null;
    forumItemClick.setOnClickListener(null);
    forumItemClick = null;
    storeEnterItemClick.setOnClickListener(null);
    storeEnterItemClick = null;
    platformItemClick.setOnClickListener(null);
    platformItemClick = null;
    messageIvClick.setOnClickListener(null);
    messageIvClick = null;
    commentLayoutClick.setOnClickListener(null);
    commentLayoutClick = null;
    addressLayoutClick.setOnClickListener(null);
    addressLayoutClick = null;
    inviteTvClick.setOnClickListener(null);
    inviteTvClick = null;
    settingIvClick.setOnClickListener(null);
    settingIvClick = null;
    gameLayoutClick.setOnClickListener(null);
    gameLayoutClick = null;
    llMytracksClick.setOnClickListener(null);
    llMytracksClick = null;
    shopcartLayoutClick.setOnClickListener(null);
    shopcartLayoutClick = null;
    batteryLayoutClick.setOnClickListener(null);
    batteryLayoutClick = null;
    informationLayoutClick.setOnClickListener(null);
    informationLayoutClick = null;
    couponItemClick.setOnClickListener(null);
    couponItemClick = null;
    onebuyItemClick.setOnClickListener(null);
    onebuyItemClick = null;
    jifItemClick.setOnClickListener(null);
    jifItemClick = null;
    mineVipClick.setOnClickListener(null);
    mineVipClick = null;
    amountItemClick.setOnClickListener(null);
    amountItemClick = null;
    storeAttentionLayoutClick.setOnClickListener(null);
    storeAttentionLayoutClick = null;

    // Done last, so the guard above reports the binding as cleared only after every field and
    // listener has been released.
    this.target = null;
  }
}
