/*
 * Binds the views of an IndexMine6Fragment layout to the fragment's fields and routes taps on
 * fourteen views to the fragment's onClick or onTabClick. It uses ButterKnife's Finder to look
 * each view up by resource ID in the given source. The constructor does every lookup, cast and
 * listener hookup in one pass. A missing view or a wrong type makes Finder throw and stops the
 * rest of the binding. Each clickable view is also kept in a private field so unbind can later
 * detach its listener. unbind clears every bound field, detaches all fourteen listeners and nulls
 * the target, so any second call throws.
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
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.TakeawayOrderQuickView;
import com.melritra.zailuliang.view.UserPerInfoView;

/**
 * Generic over T so a subclass of IndexMine6Fragment can be bound by this same code.
 */
public class IndexMine6Fragment_ViewBinding<T extends IndexMine6Fragment> implements Unbinder {
  /**
   * The fragment whose fields get filled. It becomes null once unbind has run, which is how unbind
   * detects a repeated call.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; nothing else in this
   * class reads these fields.
   */
  private View loginParentLayoutView;

  private View inviteTvView;

  private View settingIvView;

  private View uploadLyView;

  private View couponItemView;

  private View luckDrawItemClickView;

  private View jfItemView;

  private View amountItemView;

  private View mineVipView;

  private View messageIvView;

  private View aboutUsTvView;

  private View shopcartLayoutView;

  private View mySignLlView;

  private View storeAttentionLayoutView;

  /**
   * The Finder decides what kind of object source is, such as a View, an Activity or a Dialog. The
   * description strings are used only in the error thrown when an ID is missing or has the wrong
   * type.
   */
  public IndexMine6Fragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One scratch reference is reused for each view that needs both a field and a listener. This
    // keeps the listener on the same instance the field holds.
    View view;
    // Views that are not clickable use findRequiredViewAsType, which looks up the view and casts
    // it in one call.
    target.headParentLayout = finder.findRequiredViewAsType(source, R.id.head_parent_layout, "field 'headParentLayout'", RelativeLayout.class);
    target.headParentMainLayout = finder.findRequiredViewAsType(source, R.id.head_parent_main_layout, "field 'headParentMainLayout'", RelativeLayout.class);
    target.headParentBgIv = finder.findRequiredViewAsType(source, R.id.head_parent_main_bg, "field 'headParentBgIv'", ImageView.class);
    // The clickable views take two steps: findRequiredView gets the raw view, then castView checks
    // its type. The same instance is then stored in the fragment field, kept here for unbind and
    // given a listener.
    view = finder.findRequiredView(source, R.id.login_parent_layout, "field 'loginParentLayout' and method 'onClick'");
    target.loginParentLayout = finder.castView(view, R.id.login_parent_layout, "field 'loginParentLayout'", LinearLayout.class);
    loginParentLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick. The anonymous
    // class captures the final target, so the view keeps the fragment reachable until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Nine views share the fragment's single onClick, so that method gets the tapped view and
        // must tell the callers apart from it.
        target.onClick(p0);
      }
    });
    target.myHeadImg = finder.findRequiredViewAsType(source, R.id.my_head_img, "field 'myHeadImg'", CircleImageView.class);
    target.isLoginTv = finder.findRequiredViewAsType(source, R.id.is_login_tv, "field 'isLoginTv'", TextView.class);
    target.mLoginLayout = finder.findRequiredViewAsType(source, R.id.login_layout, "field 'mLoginLayout'", LinearLayout.class);
    target.userLy = finder.findRequiredViewAsType(source, R.id.user_ly, "field 'userLy'", UserPerInfoView.class);
    target.mineAddressTv = finder.findRequiredViewAsType(source, R.id.mine_address_tv, "field 'mineAddressTv'", TextView.class);
    target.sexImg = finder.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
    target.signNumberDay = finder.findRequiredViewAsType(source, R.id.sign_number_day, "field 'signNumberDay'", TextView.class);
    target.mineJyProgressbar = finder.findRequiredViewAsType(source, R.id.mine_jy_progressbar, "field 'mineJyProgressbar'", ProgressBar.class);
    target.mineJyLabel = finder.findRequiredViewAsType(source, R.id.mine_jy_label, "field 'mineJyLabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.invite_tv, "field 'inviteTv' and method 'onClick'");
    target.inviteTv = finder.castView(view, R.id.invite_tv, "field 'inviteTv'", ImageView.class);
    inviteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_iv, "field 'settingIv' and method 'onClick'");
    target.settingIv = finder.castView(view, R.id.setting_iv, "field 'settingIv'", ImageView.class);
    settingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_ly, "field 'uploadLayout' and method 'onClick'");
    target.uploadLayout = finder.castView(view, R.id.upload_ly, "field 'uploadLayout'", RelativeLayout.class);
    uploadLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.uploadIcon = finder.findRequiredViewAsType(source, R.id.upload_icon, "field 'uploadIcon'", ImageView.class);
    target.storeAttentionIv = finder.findRequiredViewAsType(source, R.id.store_attention_iv, "field 'storeAttentionIv'", ImageView.class);
    target.storeAttentionTv = finder.findRequiredViewAsType(source, R.id.store_attention_tv, "field 'storeAttentionTv'", TextView.class);
    // Bound as a plain View with no cast, so any widget type at this ID is accepted.
    target.storeAttentionPoint = finder.findRequiredView(source, R.id.store_attention_point, "field 'storeAttentionPoint'");
    target.shopcartIv = finder.findRequiredViewAsType(source, R.id.shopcart_iv, "field 'shopcartIv'", ImageView.class);
    target.shopcartTv = finder.findRequiredViewAsType(source, R.id.shopcart_tv, "field 'shopcartTv'", TextView.class);
    target.typeGv = finder.findRequiredViewAsType(source, R.id.type_gv, "field 'typeGv'", MyGridView.class);
    target.mySignTv = finder.findRequiredViewAsType(source, R.id.my_sign_tv, "field 'mySignTv'", TextView.class);
    target.mySignIv = finder.findRequiredViewAsType(source, R.id.my_sign_iv, "field 'mySignIv'", TextView.class);
    // From here the coupon, luck draw, jf and amount items call onTabClick instead of onClick, so
    // their handling lives in a separate method.
    view = finder.findRequiredView(source, R.id.coupon_item, "field 'couponItemLayout' and method 'onTabClick'");
    target.couponItemLayout = finder.castView(view, R.id.coupon_item, "field 'couponItemLayout'", LinearLayout.class);
    couponItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.couponTv = finder.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.luck_draw_item, "field 'luckDrawItemLayout' and method 'onTabClick'");
    target.luckDrawItemLayout = finder.castView(view, R.id.luck_draw_item, "field 'luckDrawItemLayout'", LinearLayout.class);
    luckDrawItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.luckDrawTv = finder.findRequiredViewAsType(source, R.id.luck_draw_tv, "field 'luckDrawTv'", TextView.class);
    target.luckDrawItemView = finder.findRequiredView(source, R.id.luck_draw_item_view, "field 'luckDrawItemView'");
    view = finder.findRequiredView(source, R.id.jf_item, "field 'jfItemLayout' and method 'onTabClick'");
    target.jfItemLayout = finder.castView(view, R.id.jf_item, "field 'jfItemLayout'", LinearLayout.class);
    jfItemView = view;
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
    amountItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.amountTv = finder.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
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
    // messageIv calls onTabClick, while the other header icons, inviteTv and settingIv, call
    // onClick.
    view = finder.findRequiredView(source, R.id.message_iv, "field 'messageIv' and method 'onTabClick'");
    target.messageIv = finder.castView(view, R.id.message_iv, "field 'messageIv'", ImageView.class);
    messageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // Custom views are cast like platform ones, so the layout must place these exact classes, or
    // their subclasses, at these IDs or the cast throws.
    target.takeawayOrderQuickView = finder.findRequiredViewAsType(source, R.id.takeaway_order_quick_view, "field 'takeawayOrderQuickView'", TakeawayOrderQuickView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The last four click targets have no fragment field, which is why the description names only
    // the method. Each view is held only here, for unbind.
    view = finder.findRequiredView(source, R.id.about_us_tv, "method 'onClick'");
    aboutUsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopcart_layout, "method 'onClick'");
    shopcartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_sign_ll, "method 'onClick'");
    mySignLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_attention_layout, "method 'onClick'");
    storeAttentionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run at most once per binding; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    // Copying the field to a local lets the method check and use one value, even though the field
    // itself is cleared at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the fragment's references to the old view tree. Fragment code
    // that reads them after unbind gets null.
    target.headParentLayout = null;
    target.headParentMainLayout = null;
    target.headParentBgIv = null;
    target.loginParentLayout = null;
    target.myHeadImg = null;
    target.isLoginTv = null;
    target.mLoginLayout = null;
    target.userLy = null;
    target.mineAddressTv = null;
    target.sexImg = null;
    target.signNumberDay = null;
    target.mineJyProgressbar = null;
    target.mineJyLabel = null;
    target.inviteTv = null;
    target.settingIv = null;
    target.uploadLayout = null;
    target.uploadIcon = null;
    target.storeAttentionIv = null;
    target.storeAttentionTv = null;
    target.storeAttentionPoint = null;
    target.shopcartIv = null;
    target.shopcartTv = null;
    target.typeGv = null;
    target.mySignTv = null;
    target.mySignIv = null;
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
    target.mineVip = null;
    target.vipRootLl = null;
    target.vipStateTv = null;
    target.messageIv = null;
    target.takeawayOrderQuickView = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Each listener holds the target, so clearing it cuts the link from the view to the fragment.
    // The kept view is then nulled so this binding no longer holds the view tree either.
    loginParentLayoutView.setOnClickListener(null);
    loginParentLayoutView = null;
    inviteTvView.setOnClickListener(null);
    inviteTvView = null;
    settingIvView.setOnClickListener(null);
    settingIvView = null;
    uploadLyView.setOnClickListener(null);
    uploadLyView = null;
    couponItemView.setOnClickListener(null);
    couponItemView = null;
    luckDrawItemClickView.setOnClickListener(null);
    luckDrawItemClickView = null;
    jfItemView.setOnClickListener(null);
    jfItemView = null;
    amountItemView.setOnClickListener(null);
    amountItemView = null;
    mineVipView.setOnClickListener(null);
    mineVipView = null;
    messageIvView.setOnClickListener(null);
    messageIvView = null;
    aboutUsTvView.setOnClickListener(null);
    aboutUsTvView = null;
    shopcartLayoutView.setOnClickListener(null);
    shopcartLayoutView = null;
    mySignLlView.setOnClickListener(null);
    mySignLlView = null;
    storeAttentionLayoutView.setOnClickListener(null);
    storeAttentionLayoutView = null;

    // This is set last so that a repeat call fails at the null check above instead of
    // dereferencing view fields that are already null.
    this.target = null;
  }
}
