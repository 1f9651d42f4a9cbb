/*
 * Binds a fragment's views to its fields and click handlers through ButterKnife's Finder, and
 * undoes that binding in unbind. The constructor looks up each required view in the source by
 * resource id, casts it to the field's type and stores it on the target. Views that take clicks
 * also get a DebouncingOnClickListener that forwards to either target.onClick or
 * target.onTabClick, and those views are kept in private fields here. unbind clears the target's
 * fields, removes every listener it set and nulls target, so only the first call succeeds and any
 * later call throws.
 */
package com.melritra.zailuliang.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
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
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.TakeawayOrderQuickView;
import com.melritra.zailuliang.view.UserLevelView;

/**
 * T is bounded by IndexMine7Fragment, so the same binding works for any subclass, and the
 * anonymous listeners can call onClick and onTabClick on it.
 */
public class IndexMine7Fragment_ViewBinding<T extends IndexMine7Fragment> implements Unbinder {
  /**
   * The fragment being filled in. It stays non-null from construction until unbind, and unbind
   * uses null here to tell that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each private View field holds a clickable view found in the constructor. It lets unbind detach
   * that view's listener after the matching target field has been set to null.
   */
  private View myHeadImgView;

  private View settingIvView;

  private View inviteTvView;

  private View uploadLayoutView;

  private View shopcartTvView;

  private View couponItemLayoutView;

  private View luckDrawItemLayoutView;

  private View jfItemLayoutView;

  private View amountItemLayoutView;

  private View messageIvView;

  private View mineVipView;

  private View loginInfoLayoutView;

  /**
   * Every findRequired call throws if the id is absent from source, so a layout missing any of
   * these ids fails here rather than later with a null field. The string argument only names the
   * field or method in that error message.
   */
  public IndexMine7Fragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.headFrameLayout = finder.findRequiredViewAsType(source, R.id.head_frame_layout, "field 'headFrameLayout'", FrameLayout.class);
    // A scratch variable reused for each clickable view, because the same instance must be cast
    // into the target field, saved for unbind and given a listener.
    View view;
    // The description names both the field and the handler, so a missing-id error shows which of
    // the two bindings needed it.
    view = finder.findRequiredView(source, R.id.my_head_img, "field 'myHeadImg' and method 'onClick'");
    target.myHeadImg = finder.castView(view, R.id.my_head_img, "field 'myHeadImg'", CircleImageView.class);
    myHeadImgView = view;
    // In ButterKnife, DebouncingOnClickListener ignores a click that arrives while the listener
    // has not yet re-enabled itself on the main thread, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick must branch on the view's id. It is
        // shared by the head image, settings, invite, upload, shopping cart, VIP and login info
        // views.
        target.onClick(p0);
      }
    });
    target.isLoginTv = finder.findRequiredViewAsType(source, R.id.is_login_tv, "field 'isLoginTv'", TextView.class);
    target.mLoginLayout = finder.findRequiredViewAsType(source, R.id.login_layout, "field 'mLoginLayout'", LinearLayout.class);
    target.nickNameTv = finder.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    target.userLevelLy = finder.findRequiredViewAsType(source, R.id.user_level_ly, "field 'userLevelLy'", UserLevelView.class);
    target.medicImg = finder.findRequiredViewAsType(source, R.id.medic_img, "field 'medicImg'", ImageView.class);
    target.mineAddressTv = finder.findRequiredViewAsType(source, R.id.mine_address_tv, "field 'mineAddressTv'", TextView.class);
    target.sexImg = finder.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
    target.signNumberDay = finder.findRequiredViewAsType(source, R.id.sign_number_day, "field 'signNumberDay'", TextView.class);
    target.mineJyProgressbar = finder.findRequiredViewAsType(source, R.id.mine_jy_progressbar, "field 'mineJyProgressbar'", ProgressBar.class);
    target.mineJyLabel = finder.findRequiredViewAsType(source, R.id.mine_jy_label, "field 'mineJyLabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.setting_iv, "field 'settingIv' and method 'onClick'");
    target.settingIv = finder.castView(view, R.id.setting_iv, "field 'settingIv'", ImageView.class);
    settingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_tv, "field 'inviteTv' and method 'onClick'");
    // The cast checks the real widget type. If the layout puts a widget of a different class under
    // invite_tv, binding fails at this point.
    target.inviteTv = finder.castView(view, R.id.invite_tv, "field 'inviteTv'", ImageView.class);
    inviteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_ly, "field 'uploadLayout' and method 'onClick'");
    target.uploadLayout = finder.castView(view, R.id.upload_ly, "field 'uploadLayout'", RelativeLayout.class);
    uploadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.uploadIcon = finder.findRequiredViewAsType(source, R.id.upload_icon, "field 'uploadIcon'", ImageView.class);
    target.typeGv = finder.findRequiredViewAsType(source, R.id.type_gv, "field 'typeGv'", MyGridView.class);
    view = finder.findRequiredView(source, R.id.shopcart_tv, "field 'shopcartTv' and method 'onClick'");
    target.shopcartTv = finder.castView(view, R.id.shopcart_tv, "field 'shopcartTv'", TextView.class);
    shopcartTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The coupon, luck draw, jf, amount and message views forward to onTabClick instead of
    // onClick. Like onClick, onTabClick gets the clicked view to tell them apart.
    view = finder.findRequiredView(source, R.id.coupon_item, "field 'couponItemLayout' and method 'onTabClick'");
    target.couponItemLayout = finder.castView(view, R.id.coupon_item, "field 'couponItemLayout'", LinearLayout.class);
    couponItemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.couponTv = finder.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.luck_draw_item, "field 'luckDrawItemLayout' and method 'onTabClick'");
    target.luckDrawItemLayout = finder.castView(view, R.id.luck_draw_item, "field 'luckDrawItemLayout'", LinearLayout.class);
    luckDrawItemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.luckDrawTv = finder.findRequiredViewAsType(source, R.id.luck_draw_tv, "field 'luckDrawTv'", TextView.class);
    // This uses the untyped lookup, so the field receives a plain View with no cast. mineFavLy
    // below is bound the same way.
    target.luckDrawItemView = finder.findRequiredView(source, R.id.luck_draw_item_view, "field 'luckDrawItemView'");
    view = finder.findRequiredView(source, R.id.jf_item, "field 'jfItemLayout' and method 'onTabClick'");
    target.jfItemLayout = finder.castView(view, R.id.jf_item, "field 'jfItemLayout'", LinearLayout.class);
    jfItemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.jiHintTv = finder.findRequiredViewAsType(source, R.id.jif_hint_tv, "field 'jiHintTv'", TextView.class);
    target.jfTv = finder.findRequiredViewAsType(source, R.id.jf_tv, "field 'jfTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.amount_item, "field 'amountItemLayout' and method 'onTabClick'");
    target.amountItemLayout = finder.castView(view, R.id.amount_item, "field 'amountItemLayout'", LinearLayout.class);
    amountItemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.amountTv = finder.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.message_iv, "field 'messageIv' and method 'onTabClick'");
    target.messageIv = finder.castView(view, R.id.message_iv, "field 'messageIv'", ImageView.class);
    messageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // Only a lookup. No listener is attached, so clicks on this view are not routed to the
    // fragment by this binding.
    target.mineFavLy = finder.findRequiredView(source, R.id.mine_fav_ly, "field 'mineFavLy'");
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
    target.takeawayOrderQuickView = finder.findRequiredViewAsType(source, R.id.takeaway_order_quick_view, "field 'takeawayOrderQuickView'", TakeawayOrderQuickView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // This view has a handler but no target field, so the description names only the method. The
    // view is kept solely in loginInfoLayoutView.
    view = finder.findRequiredView(source, R.id.login_info_layout, "method 'onClick'");
    loginInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Meant to be called once, when the fragment no longer needs its views.
   */
  @Override
  public void unbind() {
    // A local copy, so the null check and all the clearing below act on the same reference.
    T target = this.target;
    // A second call finds target already null and throws, instead of calling setOnClickListener on
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any fragment code that reads these fields gets null. Callers must therefore
    // guard view access once unbind has run.
    target.headFrameLayout = null;
    target.myHeadImg = null;
    target.isLoginTv = null;
    target.mLoginLayout = null;
    target.nickNameTv = null;
    target.userLevelLy = null;
    target.medicImg = null;
    target.mineAddressTv = null;
    target.sexImg = null;
    target.signNumberDay = null;
    target.mineJyProgressbar = null;
    target.mineJyLabel = null;
    target.settingIv = null;
    target.inviteTv = null;
    target.uploadLayout = null;
    target.uploadIcon = null;
    target.typeGv = null;
    target.shopcartTv = null;
    target.couponItemLayout = null;
    target.couponTv = null;
    target.luckDrawItemLayout = null;
    target.luckDrawTv = null;
    target.luckDrawItemView = null;
    target.jfItemLayout = null;
    target.jiHintTv = null;
    target.jfTv = null;
    target.amountItemLayout = null;
    target.amountTv = null;
    target.messageIv = null;
    target.mineFavLy = null;
    target.mineVip = null;
    target.vipRootLl = null;
    target.vipStateTv = null;
    target.takeawayOrderQuickView = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Each anonymous listener holds the final target parameter. Removing the listeners means the
    // saved views no longer route clicks to the fragment or keep a reference to it through a
    // listener.
    myHeadImgView.setOnClickListener(null);
    myHeadImgView = null;
    settingIvView.setOnClickListener(null);
    settingIvView = null;
    inviteTvView.setOnClickListener(null);
    inviteTvView = null;
    uploadLayoutView.setOnClickListener(null);
    uploadLayoutView = null;
    shopcartTvView.setOnClickListener(null);
    shopcartTvView = null;
    couponItemLayoutView.setOnClickListener(null);
    couponItemLayoutView = null;
    luckDrawItemLayoutView.setOnClickListener(null);
    luckDrawItemLayoutView = null;
    jfItemLayoutView.setOnClickListener(null);
    jfItemLayoutView = null;
    amountItemLayoutView.setOnClickListener(null);
    amountItemLayoutView = null;
    messageIvView.setOnClickListener(null);
    messageIvView = null;
    mineVipView.setOnClickListener(null);
    mineVipView = null;
    // Only this field still reaches the login info layout, because the target has no field for it.
    loginInfoLayoutView.setOnClickListener(null);
    loginInfoLayoutView = null;

    // Cleared last, once every other reference has been released, so the guard above marks the
    // binding as finished.
    this.target = null;
  }
}
