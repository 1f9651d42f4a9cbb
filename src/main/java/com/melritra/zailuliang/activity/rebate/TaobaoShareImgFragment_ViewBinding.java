/*
 * Fills TaobaoShareImgFragment's card view fields from the fragment's inflated layout, and
 * connects the WeChat, Moments and save-to-album buttons to onViewClicked. The three buttons are
 * not stored in the fragment, so each is kept in a field here for unbind to remove its listener.
 * unbind may run only once: it nulls the fragment's fields, detaches the three listeners and drops
 * the target.
 */
package com.melritra.zailuliang.activity.rebate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class TaobaoShareImgFragment_ViewBinding<T extends TaobaoShareImgFragment> implements Unbinder {
  protected T target;

  /**
   * Share-to-WeChat button, held only so unbind can detach its listener. The next two fields do
   * the same for the Moments and save buttons.
   */
  private View view2131301720;

  private View view2131301721;

  private View view2131301500;

  public TaobaoShareImgFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw when an id is missing, so a layout lacking any of these views fails
    // on binding rather than with a null field later.
    View view;
    target.mSharePicturesIv = finder.findRequiredViewAsType(source, R.id.share_pictures_iv, "field 'mSharePicturesIv'", ImageView.class);
    target.mShareTitleIv = finder.findRequiredViewAsType(source, R.id.share_title_iv, "field 'mShareTitleIv'", TextView.class);
    target.mQrCodeIv = finder.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
    target.mCouponTv = finder.findRequiredViewAsType(source, R.id.coupon_tv, "field 'mCouponTv'", TextView.class);
    target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mCouponRl = finder.findRequiredViewAsType(source, R.id.coupon_rl, "field 'mCouponRl'", FrameLayout.class);
    target.mOriginalPriceTv = finder.findRequiredViewAsType(source, R.id.original_price_tv, "field 'mOriginalPriceTv'", TextView.class);
    target.mGraphicCv = finder.findRequiredViewAsType(source, R.id.graphic_cv, "field 'mGraphicCv'", CardView.class);
    // All three buttons share onViewClicked, which tells them apart by view id. Each listener is
    // debounced, so a quick double tap triggers one save or share.
    view = finder.findRequiredView(source, R.id.share_wx_tv, "method 'onViewClicked'");
    view2131301720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_wxf_tv, "method 'onViewClicked'");
    view2131301721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_album_tv, "method 'onViewClicked'");
    view2131301500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSharePicturesIv = null;
    target.mShareTitleIv = null;
    target.mQrCodeIv = null;
    target.mCouponTv = null;
    target.mPriceTv = null;
    target.mCouponRl = null;
    target.mOriginalPriceTv = null;
    target.mGraphicCv = null;

    view2131301720.setOnClickListener(null);
    view2131301720 = null;
    view2131301721.setOnClickListener(null);
    view2131301721 = null;
    view2131301500.setOnClickListener(null);
    view2131301500 = null;

    this.target = null;
  }
}
