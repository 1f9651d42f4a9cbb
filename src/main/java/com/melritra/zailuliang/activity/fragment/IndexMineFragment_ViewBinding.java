/*
 * Connects an IndexMineFragment to its layout. The constructor resolves each required view by id
 * and stores it in the fragment's fields. It also attaches debounced click listeners to eight
 * views, and all of them forward to the fragment's onClick, which must tell them apart by the View
 * it receives. Views that carry a listener are also kept in private fields of this binding,
 * because three of them have no fragment field and unbind() has to reach all eight to detach their
 * listeners. unbind() nulls every fragment field, then clears each listener, then drops target; it
 * can succeed once per binding.
 */
package com.melritra.zailuliang.activity.fragment;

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

public class IndexMineFragment_ViewBinding<T extends IndexMineFragment> implements Unbinder {
  /**
   * The fragment being bound; null after unbind(), which is how a repeated unbind() is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener set on this view; the same holds for the
   * seven View fields below.
   */
  private View uploadLyView;

  private View mySignIvView;

  private View myHeadImgView;

  private View messageIvView;

  private View mineVipView;

  private View loginInfoLayoutView;

  private View itemOrderImg2View;

  private View deliveryNumTvView;

  /**
   * target is final because the anonymous listeners capture it. They call the fragment through
   * this captured reference, not through this.target, so clearing this.target alone would not stop
   * them; that is why unbind() also resets each listener.
   */
  public IndexMineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.uploadIcon = finder.findRequiredViewAsType(source, R.id.upload_icon, "field 'uploadIcon'", ImageView.class);
    target.leftShortMsgNum = finder.findRequiredViewAsType(source, R.id.left_short_msg_num, "field 'leftShortMsgNum'", Button.class);
    // For views that get both a field and a listener, the view is first found untyped, then cast
    // with castView, so the same View object serves both the field and the listener; a wrong type
    // throws an exception naming the field.
    view = finder.findRequiredView(source, R.id.upload_ly, "field 'uploadLayout' and method 'onClick'");
    target.uploadLayout = finder.castView(view, R.id.upload_ly, "field 'uploadLayout'", RelativeLayout.class);
    uploadLyView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables clicking after the
    // previous one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_sign_iv, "field 'mySignIv' and method 'onClick'");
    target.mySignIv = finder.castView(view, R.id.my_sign_iv, "field 'mySignIv'", ImageView.class);
    mySignIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.isLoginTv = finder.findRequiredViewAsType(source, R.id.is_login_tv, "field 'isLoginTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.my_head_img, "field 'myHeadIcon' and method 'onClick'");
    target.myHeadIcon = finder.castView(view, R.id.my_head_img, "field 'myHeadIcon'", CircleImageView.class);
    myHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    target.headMainParentLayout = finder.findRequiredViewAsType(source, R.id.head_parent_main_layout, "field 'headMainParentLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.message_iv, "field 'messageIv' and method 'onClick'");
    target.messageIv = finder.castView(view, R.id.message_iv, "field 'messageIv'", ImageView.class);
    messageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deliveryItemLayout = finder.findRequiredViewAsType(source, R.id.delivery_item_layout, "field 'deliveryItemLayout'", RelativeLayout.class);
    // This field is typed as plain View, so no cast is applied and any view class at that id is
    // accepted.
    target.noDeliveryLineview = finder.findRequiredView(source, R.id.gap_line_view, "field 'noDeliveryLineview'");
    target.deliveryItemTv = finder.findRequiredViewAsType(source, R.id.delivery_item_tv, "field 'deliveryItemTv'", TextView.class);
    target.centreGv = finder.findRequiredViewAsType(source, R.id.centre_gv, "field 'centreGv'", MyGridView.class);
    target.bottomGv = finder.findRequiredViewAsType(source, R.id.bottom_gv, "field 'bottomGv'", MyGridView.class);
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
    // These three views get only a listener and no fragment field, so the private field is the
    // sole reference that lets unbind() detach the listener.
    view = finder.findRequiredView(source, R.id.login_info_layout, "method 'onClick'");
    loginInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_order_img_2, "method 'onClick'");
    itemOrderImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_num_tv, "method 'onClick'");
    deliveryNumTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point every bound field in the fragment reads null, so fragment code that runs
    // after unbind() must check these fields before use.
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
    target.headMainParentLayout = null;
    target.messageIv = null;
    target.deliveryItemLayout = null;
    target.noDeliveryLineview = null;
    target.deliveryItemTv = null;
    target.centreGv = null;
    target.bottomGv = null;
    target.mineVip = null;
    target.vipRootLl = null;
    target.vipStateTv = null;
    target.takeawayOrderQuickView = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Setting the listener to null breaks the link from each view to the captured fragment, since
    // the anonymous listeners hold target directly; the private reference is then dropped.
    uploadLyView.setOnClickListener(null);
    uploadLyView = null;
    mySignIvView.setOnClickListener(null);
    mySignIvView = null;
    myHeadImgView.setOnClickListener(null);
    myHeadImgView = null;
    messageIvView.setOnClickListener(null);
    messageIvView = null;
    mineVipView.setOnClickListener(null);
    mineVipView = null;
    loginInfoLayoutView.setOnClickListener(null);
    loginInfoLayoutView = null;
    itemOrderImg2View.setOnClickListener(null);
    itemOrderImg2View = null;
    deliveryNumTvView.setOnClickListener(null);
    deliveryNumTvView = null;

    // Cleared last; a null target is what the guard at the top of unbind() checks.
    this.target = null;
  }
}
