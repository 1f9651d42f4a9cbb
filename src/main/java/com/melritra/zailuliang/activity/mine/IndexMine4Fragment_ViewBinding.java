/*
 * Wires the views of an IndexMine4Fragment's layout to the fragment's fields and its click
 * handler, using ButterKnife's Finder to look up each view by resource id in the source object.
 * The constructor fills 31 fragment fields and attaches a debouncing click listener to ten views.
 * Every one of those listeners forwards to target.onClick, so the fragment tells the clicks apart
 * by the View it receives. Each clickable view is also kept in a private field of this binding so
 * that unbind can detach its listener later. unbind is meant to run once after the constructor: it
 * clears every bound field, removes the listeners and drops the target, and a second call throws.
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
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.TakeawayOrderQuickView;
import com.melritra.zailuliang.view.UserPerInfoView;

public class IndexMine4Fragment_ViewBinding<T extends IndexMine4Fragment> implements Unbinder {
  /**
   * The fragment whose fields this binding fills; it is set first in the constructor and set to
   * null at the end of unbind, which uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * Holds the upload_ly view so that unbind can remove its click listener; each of the other
   * private View fields below plays the same role for one clickable view.
   */
  private View view2131303269;

  private View view2131299667;

  private View view2131299638;

  private View view2131299557;

  private View view2131299079;

  private View view2131301695;

  private View view2131299577;

  private View view2131299347;

  private View view2131296491;

  private View view2131297202;

  /**
   * Looks up every view from source through finder; if a required id is missing from the layout,
   * or a view has the wrong type, the finder throws, quoting the field or method description given
   * here in its message.
   */
  public IndexMine4Fragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for views that
    // only need a field and no listener.
    target.uploadIcon = finder.findRequiredViewAsType(source, R.id.upload_icon, "field 'uploadIcon'", ImageView.class);
    target.leftShortMsgNum = finder.findRequiredViewAsType(source, R.id.left_short_msg_num, "field 'leftShortMsgNum'", Button.class);
    // A view that needs both a field and a click handler is found once as a plain View, then cast
    // for the field, while the uncast reference receives the listener.
    view = finder.findRequiredView(source, R.id.upload_ly, "field 'uploadLayout' and method 'onClick'");
    target.uploadLayout = finder.castView(view, R.id.upload_ly, "field 'uploadLayout'", RelativeLayout.class);
    view2131303269 =view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before clicks are
    // re-enabled on the main thread after the previous one, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call this same target.onClick, so the fragment distinguishes the
        // source by the v passed in.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_sign_iv, "field 'mySignIv' and method 'onClick'");
    target.mySignIv = finder.castView(view, R.id.my_sign_iv, "field 'mySignIv'", ImageView.class);
    view2131299667 =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.isLoginTv = finder.findRequiredViewAsType(source, R.id.is_login_tv, "field 'isLoginTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.my_head_img, "field 'myHeadIcon' and method 'onClick'");
    target.myHeadIcon = finder.castView(view, R.id.my_head_img, "field 'myHeadIcon'", CircleImageView.class);
    view2131299638 =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    view = finder.findRequiredView(source, R.id.message_iv, "field 'messageIv' and method 'onClick'");
    target.messageIv = finder.castView(view, R.id.message_iv, "field 'messageIv'", ImageView.class);
    view2131299557 =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.amountTv = finder.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    target.couponTv = finder.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    target.jfTv = finder.findRequiredViewAsType(source, R.id.jf_tv, "field 'jfTv'", TextView.class);
    target.jifHintTv = finder.findRequiredViewAsType(source, R.id.jif_hint_tv, "field 'jifHintTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.jf_item, "field 'jfLL' and method 'onClick'");
    // jfLL receives the uncast View, so no type check is made for jf_item.
    target.jfLL = view;
    view2131299079 =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.centreGv = finder.findRequiredViewAsType(source, R.id.centre_gv, "field 'centreGv'", MyGridView.class);
    view = finder.findRequiredView(source, R.id.setting_iv, "field 'settingIv' and method 'onClick'");
    target.settingIv = finder.castView(view, R.id.setting_iv, "field 'settingIv'", ImageView.class);
    view2131301695 =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_vip, "field 'mineVip' and method 'onClick'");
    target.mineVip = finder.castView(view, R.id.mine_vip, "field 'mineVip'", LinearLayout.class);
    view2131299577 =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vipRootLl = finder.findRequiredViewAsType(source, R.id.vip_root_ll, "field 'vipRootLl'", LinearLayout.class);
    target.vipStateTv = finder.findRequiredViewAsType(source, R.id.vip_state_tv, "field 'vipStateTv'", TextView.class);
    target.takeawayOrderQuickView = finder.findRequiredViewAsType(source, R.id.takeaway_order_quick_view, "field 'takeawayOrderQuickView'", TakeawayOrderQuickView.class);
    // mineFavLy is likewise stored as a plain View, and no listener is attached to it.
    target.mineFavLy = finder.findRequiredView(source, R.id.mine_fav_ly, "field 'mineFavLy'");
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // login_info_layout, amount_item and coupon_item only get a click handler; no fragment field
    // refers to them, so the private reference kept next is the only way unbind can reach them.
    view = finder.findRequiredView(source, R.id.login_info_layout, "method 'onClick'");
    view2131299347 =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.amount_item, "method 'onClick'");
    view2131296491 =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_item, "method 'onClick'");
    view2131297202 =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: it clears the fragment fields, then detaches the click
   * listeners, then drops the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of a successful unbind, so a second call lands here and throws
    // instead of running the steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor assigned, including jfLL and mineFavLy, so the fragment no
    // longer refers to these views.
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
    target.messageIv = null;
    target.amountTv = null;
    target.couponTv = null;
    target.jfTv = null;
    target.jifHintTv = null;
    target.jfLL = null;
    target.centreGv = null;
    target.settingIv = null;
    target.mineVip = null;
    target.vipRootLl = null;
    target.vipStateTv = null;
    target.takeawayOrderQuickView = null;
    target.mineFavLy = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Each listener is removed before its reference is dropped, because after this binding clears
    // the reference it has no other way to reach the view.
    view2131303269.setOnClickListener(null);
    view2131303269 = null;
    view2131299667.setOnClickListener(null);
    view2131299667 = null;
    view2131299638.setOnClickListener(null);
    view2131299638 = null;
    view2131299557.setOnClickListener(null);
    view2131299557 = null;
    view2131299079.setOnClickListener(null);
    view2131299079 = null;
    view2131301695.setOnClickListener(null);
    view2131301695 = null;
    view2131299577.setOnClickListener(null);
    view2131299577 = null;
    view2131299347.setOnClickListener(null);
    view2131299347 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;

    // Cleared last, so the guard above only reports an already-cleared binding once every earlier
    // step has completed.
    this.target = null;
  }
}
