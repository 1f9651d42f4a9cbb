/*
 * Wires the views of a house detail screen into fields of a HouseDetailActivity and routes clicks
 * on four of them to its handler methods. The constructor does every lookup once, stores the four
 * clickable views, and attaches a debounced listener to each. unbind undoes this by clearing the
 * activity's view fields, detaching the listeners and dropping the target. It can run only once
 * per binding, because a second call finds the target already null and throws.
 */
package com.melritra.zailuliang.activity.information.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.ExpandTextLayout;
import com.melritra.zailuliang.view.MyGridView;

public class HouseDetailActivity_ViewBinding<T extends HouseDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these four fields keeps one view that got a click listener, so unbind can detach that
   * listener even after the activity's own field has been nulled.
   */
  private View collectListenedView;

  private View messageListenedView;

  private View callphoneListenedView;

  private View releaseListenedView;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding a view of another
   * type, makes the constructor throw and leaves the binding incomplete. The description string
   * passed to each lookup appears in that exception's message.
   */
  public HouseDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The view is fetched untyped first because the same instance serves two purposes: it is cast
    // into the field and also gets the click listener below.
    View collectView = finder.findRequiredView(source, R.id.house_details_collect, "field 'houseDetailsCollect' and method 'collectClick'");
    // castView checks the view against TextView and fails with the field name in the message if
    // the layout declares a different type.
    target.houseDetailsCollect = finder.castView(collectView, R.id.house_details_collect, "field 'houseDetailsCollect'", TextView.class);
    collectListenedView = collectView;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run, so a fast double tap calls collectClick once. The anonymous class captures the
    // final target parameter, not the field, so clicks still reach the activity even after unbind
    // sets the field to null.
    collectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collectClick();
      }
    });
    View messageLayoutView = finder.findRequiredView(source, R.id.house_details_message_layout, "field 'houseDetailsMessageLayout' and method 'onMessageClick'");
    target.houseDetailsMessageLayout = finder.castView(messageLayoutView, R.id.house_details_message_layout, "field 'houseDetailsMessageLayout'", LinearLayout.class);
    messageListenedView = messageLayoutView;
    messageLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClick();
      }
    });
    View callphoneLayoutView = finder.findRequiredView(source, R.id.house_details_callphone_layout, "field 'houseDetailsCallphoneLayout' and method 'callPhoneClick'");
    target.houseDetailsCallphoneLayout = finder.castView(callphoneLayoutView, R.id.house_details_callphone_layout, "field 'houseDetailsCallphoneLayout'", LinearLayout.class);
    callphoneListenedView = callphoneLayoutView;
    callphoneLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhoneClick();
      }
    });
    // Views from here down are display-only: they get no listener and are stored only on the
    // activity, which is why unbind has nothing to detach for them.
    target.houseBottomLayout = finder.findRequiredViewAsType(source, R.id.house_bottom_layout, "field 'houseBottomLayout'", LinearLayout.class);
    target.houseDetailViewpager = finder.findRequiredViewAsType(source, R.id.house_detail_viewpager, "field 'houseDetailViewpager'", ViewPager.class);
    target.houseDetailCurrentPic = finder.findRequiredViewAsType(source, R.id.house_detail_current_pic, "field 'houseDetailCurrentPic'", TextView.class);
    target.houseDetailImgIndexLl = finder.findRequiredViewAsType(source, R.id.house_detail_img_index_ll, "field 'houseDetailImgIndexLl'", LinearLayout.class);
    target.houseDetailImageRl = finder.findRequiredViewAsType(source, R.id.house_detail_image_rl, "field 'houseDetailImageRl'", RelativeLayout.class);
    target.reportLayout = finder.findRequiredViewAsType(source, R.id.report_layout, "field 'reportLayout'", LinearLayout.class);
    target.nameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.priceNameTv = finder.findRequiredViewAsType(source, R.id.price_name_tv, "field 'priceNameTv'", TextView.class);
    target.priceDesTv = finder.findRequiredViewAsType(source, R.id.price_des_tv, "field 'priceDesTv'", TextView.class);
    target.houseShapeNameTv = finder.findRequiredViewAsType(source, R.id.house_shape_name_tv, "field 'houseShapeNameTv'", TextView.class);
    target.houseShapeDesTv = finder.findRequiredViewAsType(source, R.id.house_shape_des_tv, "field 'houseShapeDesTv'", TextView.class);
    target.houseAreaNameTv = finder.findRequiredViewAsType(source, R.id.house_area_name_tv, "field 'houseAreaNameTv'", TextView.class);
    target.houseAreaDesTv = finder.findRequiredViewAsType(source, R.id.house_area_des_tv, "field 'houseAreaDesTv'", TextView.class);
    target.housePushInfoGv = finder.findRequiredViewAsType(source, R.id.house_push_info_gv, "field 'housePushInfoGv'", MyGridView.class);
    target.addressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.supportingFacilitiesGv = finder.findRequiredViewAsType(source, R.id.supporting_facilities_gv, "field 'supportingFacilitiesGv'", MyGridView.class);
    target.houseDetailsDesTv = finder.findRequiredViewAsType(source, R.id.house_details_des_tv, "field 'houseDetailsDesTv'", TextView.class);
    target.houseDetailsExpandLayout = finder.findRequiredViewAsType(source, R.id.house_details_expand_layout, "field 'houseDetailsExpandLayout'", ExpandTextLayout.class);
    target.publisherHeadIv = finder.findRequiredViewAsType(source, R.id.publisher_head_iv, "field 'publisherHeadIv'", CircleImageView.class);
    target.publisherNameTv = finder.findRequiredViewAsType(source, R.id.publisher_name_tv, "field 'publisherNameTv'", TextView.class);
    target.publisherPhoneTv = finder.findRequiredViewAsType(source, R.id.publisher_phone_tv, "field 'publisherPhoneTv'", TextView.class);
    // This is the last clickable view and follows the same three steps as the first three: fetch,
    // cast, keep a reference, attach a listener.
    View releasePostView = finder.findRequiredView(source, R.id.release_post_iv, "field 'releasePostIv' and method 'releaseClick'");
    target.releasePostIv = finder.castView(releasePostView, R.id.release_post_iv, "field 'releasePostIv'", ImageView.class);
    releaseListenedView = releasePostView;
    releasePostView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.releaseClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of hitting null pointers on the listener fields
    // below, which were cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field keeps the activity from holding views past this point; code that
    // reads these fields afterwards gets null.
    target.houseDetailsCollect = null;
    target.houseDetailsMessageLayout = null;
    target.houseDetailsCallphoneLayout = null;
    target.houseBottomLayout = null;
    target.houseDetailViewpager = null;
    target.houseDetailCurrentPic = null;
    target.houseDetailImgIndexLl = null;
    target.houseDetailImageRl = null;
    target.reportLayout = null;
    target.nameTv = null;
    target.priceNameTv = null;
    target.priceDesTv = null;
    target.houseShapeNameTv = null;
    target.houseShapeDesTv = null;
    target.houseAreaNameTv = null;
    target.houseAreaDesTv = null;
    target.housePushInfoGv = null;
    target.addressTv = null;
    target.supportingFacilitiesGv = null;
    target.houseDetailsDesTv = null;
    target.houseDetailsExpandLayout = null;
    target.publisherHeadIv = null;
    target.publisherNameTv = null;
    target.publisherPhoneTv = null;
    target.releasePostIv = null;

    // The listeners are removed before the references are dropped, because each listener holds the
    // activity and would otherwise keep it reachable through the view.
    collectListenedView.setOnClickListener(null);
    collectListenedView = null;
    messageListenedView.setOnClickListener(null);
    messageListenedView = null;
    callphoneListenedView.setOnClickListener(null);
    callphoneListenedView = null;
    releaseListenedView.setOnClickListener(null);
    releaseListenedView = null;

    // Clearing the target last marks the binding as spent, which is what the check at the top of
    // this method tests.
    this.target = null;
  }
}
