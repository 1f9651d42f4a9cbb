/*
 * Looks up the views of an IndexMine3Fragment layout through ButterKnife's Finder, stores them in
 * the fragment's fields and wires clicks to its methods, then undoes all of it on request. The
 * constructor does every lookup in one pass over source. Each typed view goes into a target field,
 * and each clickable view gets a debounced listener that calls loginClick, signClick, onOrderClick
 * or onClick. Each of the 25 clickable views is also kept in a private field, so unbind can detach
 * its listener after the target's fields are cleared. unbind works once per instance: it nulls the
 * target's fields, removes the listeners and drops the target.
 */
package com.melritra.zailuliang.activity.mine;

import android.view.View;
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
 * The type parameter lets the same binding fill any subclass of IndexMine3Fragment, since the
 * fields and handler methods it touches are looked up on T.
 */
public class IndexMine3Fragment_ViewBinding<T extends IndexMine3Fragment> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind; a null value here is how unbind
   * tells it has already run.
   */
  protected T target;

  /**
   * This and the other private View fields hold the clickable views so unbind can reach them for
   * setOnClickListener(null). The target's own fields can't serve that purpose, because unbind
   * nulls them first and two clickable views have no target field at all.
   */
  private View myHeadImgView;

  private View loginInfoLayoutView;

  private View mySignIvView;

  private View settingIvView;

  private View messageIvView;

  private View uploadLayoutView;

  private View inviteLayoutView;

  private View moneyLayoutView;

  private View couponLayoutView;

  private View integralLayoutView;

  private View gameLayoutView;

  private View shopcartLayoutView;

  private View storeAttentionLayoutView;

  private View collectLayoutView;

  private View batteryLayoutView;

  private View forumLayoutView;

  private View luckDrawLayoutView;

  private View commentLayoutView;

  private View addressLayoutView;

  private View kefuLayoutView;

  private View businessJoinLayoutView;

  private View aboutUsLayoutView;

  private View mineVipView;

  private View llMytracksView;

  private View informationLayoutView;

  /**
   * A layout lacking one of these IDs, or holding a view of another class under one of them, makes
   * Finder throw partway through. Fields assigned before that point stay set, and the fragment is
   * left half bound.
   */
  public IndexMine3Fragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType combines the required lookup with the cast. The quoted description
    // names the field, so a failure message says which binding broke.
    target.headParentLayout = finder.findRequiredViewAsType(source, R.id.head_parent_layout, "field 'headParentLayout'", RelativeLayout.class);
    target.headParentMainLayout = finder.findRequiredViewAsType(source, R.id.head_parent_main_layout, "field 'headParentMainLayout'", RelativeLayout.class);
    target.headParentBgIv = finder.findRequiredViewAsType(source, R.id.head_parent_main_bg, "field 'headParentBgIv'", ImageView.class);
    // One local is reused for every clickable view, since each view is stored in its own private
    // field before the local is overwritten.
    View view;
    // Clickable views are fetched untyped first. The description names both the field and the
    // handler method, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.my_head_img, "field 'myHeadImg' and method 'loginClick'");
    // castView checks the already-found view against CircleImageView. The untyped reference stays
    // in view for the listener and the private field.
    target.myHeadImg = finder.castView(view, R.id.my_head_img, "field 'myHeadImg'", CircleImageView.class);
    myHeadImgView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag among all its instances and
    // re-enables it through a posted runnable. A second tap on any of these views before that
    // runnable runs is dropped, and only doClick reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    // Same handler as the head image, so a tap on either the avatar or the login info area ends up
    // in loginClick.
    view = finder.findRequiredView(source, R.id.login_info_layout, "field 'loginInfoLayout' and method 'loginClick'");
    target.loginInfoLayout = finder.castView(view, R.id.login_info_layout, "field 'loginInfoLayout'", RelativeLayout.class);
    loginInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    target.isLoginTv = finder.findRequiredViewAsType(source, R.id.is_login_tv, "field 'isLoginTv'", TextView.class);
    target.loginLayout = finder.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.userLy = finder.findRequiredViewAsType(source, R.id.user_ly, "field 'userLy'", UserPerInfoView.class);
    target.mineAddressTv = finder.findRequiredViewAsType(source, R.id.mine_address_tv, "field 'mineAddressTv'", TextView.class);
    target.sexImg = finder.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
    target.signNumberDay = finder.findRequiredViewAsType(source, R.id.sign_number_day, "field 'signNumberDay'", TextView.class);
    target.mineJyProgressbar = finder.findRequiredViewAsType(source, R.id.mine_jy_progressbar, "field 'mineJyProgressbar'", ProgressBar.class);
    target.mineJyLabel = finder.findRequiredViewAsType(source, R.id.mine_jy_label, "field 'mineJyLabel'", TextView.class);
    // signClick takes no argument, so it gets no word on which view was tapped; only this one view
    // calls it.
    view = finder.findRequiredView(source, R.id.my_sign_iv, "field 'mySignIv' and method 'signClick'");
    target.mySignIv = finder.castView(view, R.id.my_sign_iv, "field 'mySignIv'", ImageView.class);
    mySignIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signClick();
      }
    });
    // From here on most views route to onClick with p0, the tapped view. Twenty views share that
    // method, so the view passed in is the only thing telling it which control fired.
    view = finder.findRequiredView(source, R.id.setting_iv, "field 'settingIv' and method 'onClick'");
    target.settingIv = finder.castView(view, R.id.setting_iv, "field 'settingIv'", ImageView.class);
    settingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_iv, "field 'messageIv' and method 'onClick'");
    target.messageIv = finder.castView(view, R.id.message_iv, "field 'messageIv'", ImageView.class);
    messageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onOrderClick also receives the view and is shared with the game layout further down, so it
    // too gets one of two views.
    view = finder.findRequiredView(source, R.id.upload_ly, "field 'uploadLayout' and method 'onOrderClick'");
    target.uploadLayout = finder.castView(view, R.id.upload_ly, "field 'uploadLayout'", RelativeLayout.class);
    uploadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    // Display-only views like this one get no listener and no private field; unbind only nulls
    // their target field.
    target.uploadIcon = finder.findRequiredViewAsType(source, R.id.upload_icon, "field 'uploadIcon'", ImageView.class);
    view = finder.findRequiredView(source, R.id.invite_layout, "field 'inviteLayout' and method 'onClick'");
    target.inviteLayout = finder.castView(view, R.id.invite_layout, "field 'inviteLayout'", LinearLayout.class);
    inviteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inviteIv = finder.findRequiredViewAsType(source, R.id.invite_iv, "field 'inviteIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.money_layout, "field 'moneyLayout' and method 'onClick'");
    target.moneyLayout = finder.castView(view, R.id.money_layout, "field 'moneyLayout'", LinearLayout.class);
    moneyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moneyIv = finder.findRequiredViewAsType(source, R.id.money_iv, "field 'moneyIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout' and method 'onClick'");
    target.couponLayout = finder.castView(view, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.couponIv = finder.findRequiredViewAsType(source, R.id.coupon_iv, "field 'couponIv'", ImageView.class);
    // couponNumTv and couponIv sit beside the coupon layout but are bound on their own, with no
    // click wiring.
    target.couponNumTv = finder.findRequiredViewAsType(source, R.id.coupon_num_tv, "field 'couponNumTv'", TextView.class);
    target.integralIv = finder.findRequiredViewAsType(source, R.id.integral_iv, "field 'integralIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.integral_layout, "field 'integralLayout' and method 'onClick'");
    target.integralLayout = finder.castView(view, R.id.integral_layout, "field 'integralLayout'", LinearLayout.class);
    integralLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.integralTv = finder.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
    // Despite sitting among the onClick views, the game layout is routed to onOrderClick, like the
    // upload layout.
    view = finder.findRequiredView(source, R.id.game_layout, "field 'gameLayout' and method 'onOrderClick'");
    target.gameLayout = finder.castView(view, R.id.game_layout, "field 'gameLayout'", LinearLayout.class);
    gameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    target.gameNumTv = finder.findRequiredViewAsType(source, R.id.game_num_tv, "field 'gameNumTv'", TextView.class);
    target.gameIv = finder.findRequiredViewAsType(source, R.id.game_iv, "field 'gameIv'", ImageView.class);
    // Bound as a plain View with no cast, so any view class under this ID is accepted.
    target.v_line = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // Only the icon is a field; its enclosing ll_mytracks view is bound near the end purely for
    // clicks.
    target.iv_mytracks = finder.findRequiredViewAsType(source, R.id.iv_mytracks, "field 'iv_mytracks'", ImageView.class);
    view = finder.findRequiredView(source, R.id.shopcart_layout, "field 'shopcartLayout' and method 'onClick'");
    target.shopcartLayout = finder.castView(view, R.id.shopcart_layout, "field 'shopcartLayout'", LinearLayout.class);
    shopcartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopcartNumTv = finder.findRequiredViewAsType(source, R.id.shopcart_num_tv, "field 'shopcartNumTv'", TextView.class);
    target.shopcartIv = finder.findRequiredViewAsType(source, R.id.shopcart_iv, "field 'shopcartIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.store_attention_layout, "field 'storeAttentionLayout' and method 'onClick'");
    target.storeAttentionLayout = finder.castView(view, R.id.store_attention_layout, "field 'storeAttentionLayout'", LinearLayout.class);
    storeAttentionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.storeAttentionIv = finder.findRequiredViewAsType(source, R.id.store_attention_iv, "field 'storeAttentionIv'", ImageView.class);
    // storeAttentionPoint is also left as a plain View, so any view class passes.
    target.storeAttentionPoint = finder.findRequiredView(source, R.id.store_attention_point, "field 'storeAttentionPoint'");
    view = finder.findRequiredView(source, R.id.collect_layout, "field 'collectLayout' and method 'onClick'");
    target.collectLayout = finder.castView(view, R.id.collect_layout, "field 'collectLayout'", LinearLayout.class);
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.collectIv = finder.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.battery_layout, "field 'batteryLayout' and method 'onClick'");
    target.batteryLayout = finder.castView(view, R.id.battery_layout, "field 'batteryLayout'", LinearLayout.class);
    batteryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.batteryIv = finder.findRequiredViewAsType(source, R.id.battery_iv, "field 'batteryIv'", ImageView.class);
    // The icon is bound here, while the information_layout that takes its clicks is wired last,
    // without a target field.
    target.informationIv = finder.findRequiredViewAsType(source, R.id.information_iv, "field 'informationIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.forum_layout, "field 'forumLayout' and method 'onClick'");
    target.forumLayout = finder.castView(view, R.id.forum_layout, "field 'forumLayout'", LinearLayout.class);
    forumLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forumIv = finder.findRequiredViewAsType(source, R.id.forum_iv, "field 'forumIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.luck_draw_layout, "field 'luckDrawLayout' and method 'onClick'");
    target.luckDrawLayout = finder.castView(view, R.id.luck_draw_layout, "field 'luckDrawLayout'", LinearLayout.class);
    luckDrawLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.luckDrawIv = finder.findRequiredViewAsType(source, R.id.luck_draw_iv, "field 'luckDrawIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onClick'");
    target.commentLayout = finder.castView(view, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentIv = finder.findRequiredViewAsType(source, R.id.comment_iv, "field 'commentIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressIv = finder.findRequiredViewAsType(source, R.id.address_iv, "field 'addressIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.kefu_layout, "field 'kefuLayout' and method 'onClick'");
    target.kefuLayout = finder.castView(view, R.id.kefu_layout, "field 'kefuLayout'", LinearLayout.class);
    kefuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.kefuIv = finder.findRequiredViewAsType(source, R.id.kefu_iv, "field 'kefuIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.business_join_layout, "field 'businessJoinLayout' and method 'onClick'");
    target.businessJoinLayout = finder.castView(view, R.id.business_join_layout, "field 'businessJoinLayout'", LinearLayout.class);
    businessJoinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.businessJoinIv = finder.findRequiredViewAsType(source, R.id.business_join_iv, "field 'businessJoinIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.about_us_layout, "field 'aboutUsLayout' and method 'onClick'");
    target.aboutUsLayout = finder.castView(view, R.id.about_us_layout, "field 'aboutUsLayout'", LinearLayout.class);
    aboutUsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aboutUsIv = finder.findRequiredViewAsType(source, R.id.about_us_iv, "field 'aboutUsIv'", ImageView.class);
    // mineVip is the last view that is both a field and a click source; vipRootLl and vipStateTv
    // below get no listener.
    view = finder.findRequiredView(source, R.id.mine_vip, "field 'mineVip' and method 'onClick'");
    target.mineVip = finder.castView(view, R.id.mine_vip, "field 'mineVip'", LinearLayout.class);
    mineVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vipRootLl = finder.findRequiredViewAsType(source, R.id.vip_root_ll, "field 'vipRootLl'", LinearLayout.class);
    target.vipStateTv = finder.findRequiredViewAsType(source, R.id.vip_state_tv, "field 'vipStateTv'", TextView.class);
    target.forumLabelTv = finder.findRequiredViewAsType(source, R.id.forum_label, "field 'forumLabelTv'", TextView.class);
    // castView verifies the app's own TakeawayOrderQuickView class, so this ID must hold that
    // exact type or a subclass.
    target.takeawayOrderQuickView = finder.findRequiredViewAsType(source, R.id.takeaway_order_quick_view, "field 'takeawayOrderQuickView'", TakeawayOrderQuickView.class);
    // mineFavLy, like v_line, is stored untyped.
    target.mineFavLy = finder.findRequiredView(source, R.id.mine_fav_ly, "field 'mineFavLy'");
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // This description lists only the method because no field receives the view. llMytracksView is
    // the sole reference kept, and unbind needs it to clear the listener.
    view = finder.findRequiredView(source, R.id.ll_mytracks, "method 'onClick'");
    llMytracksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as ll_mytracks: bound only for clicks, with informationLayoutView as its only
    // stored reference.
    view = finder.findRequiredView(source, R.id.information_layout, "method 'onClick'");
    informationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor in three stages: it clears the target's fields, detaches each
   * listener through the private references, then drops the target. A second call throws.
   */
  @Override
  public void unbind() {
    // Reading the field into a local lets the null check and all later writes use one reference,
    // which stays valid even after this.target is cleared at the end.
    T target = this.target;
    // A repeated unbind, or one on a binding whose target was already dropped, fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, fragment code that reads any of these fields before they are bound
    // again gets null.
    target.headParentLayout = null;
    target.headParentMainLayout = null;
    target.headParentBgIv = null;
    target.myHeadImg = null;
    target.loginInfoLayout = null;
    target.isLoginTv = null;
    target.loginLayout = null;
    target.userLy = null;
    target.mineAddressTv = null;
    target.sexImg = null;
    target.signNumberDay = null;
    target.mineJyProgressbar = null;
    target.mineJyLabel = null;
    target.mySignIv = null;
    target.settingIv = null;
    target.messageIv = null;
    target.uploadLayout = null;
    target.uploadIcon = null;
    target.inviteLayout = null;
    target.inviteIv = null;
    target.moneyLayout = null;
    target.moneyIv = null;
    target.couponLayout = null;
    target.couponIv = null;
    target.couponNumTv = null;
    target.integralIv = null;
    target.integralLayout = null;
    target.integralTv = null;
    target.gameLayout = null;
    target.gameNumTv = null;
    target.gameIv = null;
    target.v_line = null;
    target.iv_mytracks = null;
    target.shopcartLayout = null;
    target.shopcartNumTv = null;
    target.shopcartIv = null;
    target.storeAttentionLayout = null;
    target.storeAttentionIv = null;
    target.storeAttentionPoint = null;
    target.collectLayout = null;
    target.collectIv = null;
    target.batteryLayout = null;
    target.batteryIv = null;
    target.informationIv = null;
    target.forumLayout = null;
    target.forumIv = null;
    target.luckDrawLayout = null;
    target.luckDrawIv = null;
    target.commentLayout = null;
    target.commentIv = null;
    target.addressLayout = null;
    target.addressIv = null;
    target.kefuLayout = null;
    target.kefuIv = null;
    target.businessJoinLayout = null;
    target.businessJoinIv = null;
    target.aboutUsLayout = null;
    target.aboutUsIv = null;
    target.mineVip = null;
    target.vipRootLl = null;
    target.vipStateTv = null;
    target.forumLabelTv = null;
    target.takeawayOrderQuickView = null;
    target.mineFavLy = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Each anonymous listener captures target, so a view that kept its listener would keep calling
    // into the fragment. Setting null removes that path, and nulling the private field then
    // releases the view itself.
    myHeadImgView.setOnClickListener(null);
    myHeadImgView = null;
    loginInfoLayoutView.setOnClickListener(null);
    loginInfoLayoutView = null;
    mySignIvView.setOnClickListener(null);
    mySignIvView = null;
    settingIvView.setOnClickListener(null);
    settingIvView = null;
    messageIvView.setOnClickListener(null);
    messageIvView = null;
    uploadLayoutView.setOnClickListener(null);
    uploadLayoutView = null;
    inviteLayoutView.setOnClickListener(null);
    inviteLayoutView = null;
    moneyLayoutView.setOnClickListener(null);
    moneyLayoutView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    integralLayoutView.setOnClickListener(null);
    integralLayoutView = null;
    gameLayoutView.setOnClickListener(null);
    gameLayoutView = null;
    shopcartLayoutView.setOnClickListener(null);
    shopcartLayoutView = null;
    storeAttentionLayoutView.setOnClickListener(null);
    storeAttentionLayoutView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    batteryLayoutView.setOnClickListener(null);
    batteryLayoutView = null;
    forumLayoutView.setOnClickListener(null);
    forumLayoutView = null;
    luckDrawLayoutView.setOnClickListener(null);
    luckDrawLayoutView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    kefuLayoutView.setOnClickListener(null);
    kefuLayoutView = null;
    businessJoinLayoutView.setOnClickListener(null);
    businessJoinLayoutView = null;
    aboutUsLayoutView.setOnClickListener(null);
    aboutUsLayoutView = null;
    mineVipView.setOnClickListener(null);
    mineVipView = null;
    llMytracksView.setOnClickListener(null);
    llMytracksView = null;
    informationLayoutView.setOnClickListener(null);
    informationLayoutView = null;

    // Cleared last, so an exception in any earlier step leaves target set and a later unbind call
    // retries rather than hitting the guard.
    this.target = null;
  }
}
