/*
 * Binds the views of an image-sharing screen to fields on the activity and sends clicks on three
 * share and save views to its onViewClicked method. The constructor looks up each required view by
 * id through the Finder and assigns it to the target, so the activity's fields are usable only
 * after this object is built. unbind reverses it by nulling those fields, detaching the three
 * click listeners and clearing target, which makes a second unbind call throw.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

public class EbussinessImageShareActivity_ViewBinding<T extends EbussinessImageShareActivity>
        implements Unbinder {
    protected T target;

    /**
     * Each clickable view is kept here only so that unbind can remove its listener and drop the
     * reference.
     */
    private View view2131301720;

    private View view2131301721;

    private View view2131301500;

    public EbussinessImageShareActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the given class;
        // the quoted field name is used in that failure message.
        target.mSharePicturesIv = finder.findRequiredViewAsType(source, R.id.share_pictures_iv,
                "field 'mSharePicturesIv'", ImageView.class);
        target.mShareTitleIv = finder.findRequiredViewAsType(source, R.id.share_title_iv,
                "field 'mShareTitleIv'", TextView.class);
        target.mQrCodeIv =
                finder.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'mQrCodeIv'",
                        ImageView.class);
        target.mCouponTv =
                finder.findRequiredViewAsType(source, R.id.coupon_tv, "field 'mCouponTv'",
                        TextView.class);
        target.mPriceTv =
                finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'",
                        TextView.class);
        target.mCouponRl =
                finder.findRequiredViewAsType(source, R.id.coupon_rl, "field 'mCouponRl'",
                        FrameLayout.class);
        target.mOriginalPriceTv =
                finder.findRequiredViewAsType(source, R.id.original_price_tv, "field 'mOriginalPriceTv'",
                        TextView.class);
        target.mGraphicCv =
                finder.findRequiredViewAsType(source, R.id.graphic_cv, "field 'mGraphicCv'",
                        CardView.class);
        target.userIv =
                finder.findRequiredViewAsType(source, R.id.user_iv, "field 'userIv'",
                        RoundedImageView.class);
        target.name_tv =
                finder.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'",
                        TextView.class);
        view2131301720 =
                finder.findRequiredView(source, R.id.share_wx_tv, "method 'onViewClicked'");
        // The debouncing listener swallows a second click that arrives before the first one has
        // finished being handled, so a fast double tap calls onViewClicked only once.
        view2131301720.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All three views share the same handler, so the activity must tell them apart by
                // the id of the passed view.
                target.onViewClicked(view);
            }
        });
        view2131301721 =
                finder.findRequiredView(source, R.id.share_wxf_tv, "method 'onViewClicked'");
        view2131301721.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131301500 =
                finder.findRequiredView(source, R.id.save_album_tv, "method 'onViewClicked'");
        view2131301500.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so this check rejects a second unbind.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mSharePicturesIv = null;
        target.mShareTitleIv = null;
        target.mQrCodeIv = null;
        target.mCouponTv = null;
        target.mPriceTv = null;
        target.mCouponRl = null;
        target.mOriginalPriceTv = null;
        target.mGraphicCv = null;
        target.userIv = null;
        target.name_tv = null;

        // The listener is removed before the reference is dropped so the view no longer holds the
        // anonymous class, which holds the activity.
        view2131301720.setOnClickListener(null);
        view2131301720 = null;
        view2131301721.setOnClickListener(null);
        view2131301721 = null;
        view2131301500.setOnClickListener(null);
        view2131301500 = null;

        this.target = null;
    }
}
