/*
 * Builds a shareable product card from a detail bean passed in the intent, then saves that card as
 * an image or shares it to WeChat contacts or Moments. initData reads the bean and fills the card
 * through initDrawab, then fetches the login bean that initWidget uses for the avatar and
 * nickname, so initData must run before initWidget. Save and share both render the card view into
 * a bitmap with rounded corners. Saving first asks for storage permission and writes a
 * timestamp-named PNG, while sharing hands the bitmap to ShareUtils as image content.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.zxingscan.CodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EbussinessImageShareActivity extends BaseTitleBarActivity {

    TextView mShareTitleIv;
    ImageView mQrCodeIv;
    TextView mOriginalPriceTv;
    TextView mPriceTv;
    TextView mCouponTv;
    FrameLayout mCouponRl;
    ImageView mSharePicturesIv;
    CardView mGraphicCv;
    RoundedImageView userIv;
    TextView name_tv;
    /**
     * Pixel size of 100dp, set in initData; it gives the QR code's side and the coupon
     * background's corner radius.
     */
    private int mPx_100;
    private EbProDetailBean mDetailBean;
    private Bitmap bitmap;
    private Unbinder mUnbinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on setRootView having run, since mUnbinder is assigned only there.
        mUnbinder.unbind();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_activity_image_share);
        // Binding right after setContentView means the views exist when ButterKnife looks them up.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // initDrawab reads fields of this bean without a null check, so the intent must carry
            // it under "proid".
            mDetailBean = (EbProDetailBean) mBundle.getSerializable("proid");
        }
        mPx_100 = DensityUtils.dip2px(mContext, 100);
        initDrawab();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        int orangeColor = Color.parseColor("#FF6A33");
        int redColor = Color.parseColor("#FF201E");
        // All four corners use mPx_100 / 25, the pixel size of 4dp (e.g. 300 / 25 = 12 when 100dp
        // is 300 pixels), with an orange-to-red gradient.
        GradientDrawable gradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(orangeColor, redColor, mPx_100 / 25, mPx_100 / 25, mPx_100 / 25, mPx_100 / 25);
        mCouponRl.setBackgroundDrawable(gradientDrawable);
    }

    private LoginBean mLoginBean;

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("图片分享");
        // mLoginBean comes from initData, and its nickname must be non-null for the length check
        // below.
        BitmapManager.get().display(userIv, mLoginBean.headimage);
        String nickname=mLoginBean.nickname;
        // Nicknames longer than eight characters are cut to their first eight.
        if(nickname.length() > 8){
            nickname=nickname.substring(0,8);
        }
        name_tv.setText("专属推荐 | "+nickname);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void initDrawab() {
        // The card width is the screen width minus 110dp, and the product image is a square with
        // the same side.
        int width = mAppcation.mScreenW - DensityUtils.dip2px(mContext, 110);
        mGraphicCv.getLayoutParams().width = width;
        mSharePicturesIv.getLayoutParams().height = width;
        mSharePicturesIv.getLayoutParams().width = width;
        // Only the first picture is shown; a null or empty list leaves the image unset.
        if (mDetailBean.picList != null && !mDetailBean.picList.isEmpty())
            BitmapManager.get().display(mSharePicturesIv, mDetailBean.picList.get(0));
        String showPrice = "";
        // When any of bits 8, 4 or 2 of buyType is set, a non-blank aminprice is preferred over
        // price; e.g. buyType 6 passes because 6 & 4 == 4, while buyType 1 falls to the else
        // branch and shows price.
        if ((mDetailBean.buyType & 8) == 8 || (mDetailBean.buyType & 4) == 4 || (mDetailBean.buyType & 2) == 2) {
            if (StringUtils.isNullWithTrim(mDetailBean.aminprice)) {
                showPrice = MathExtendUtil.getFormatPointNo(mDetailBean.price);
            } else {
                // aminprice is parsed with Double.valueOf, so a non-numeric value throws
                // NumberFormatException.
                showPrice = MathExtendUtil.getFormatPointNo(Double.valueOf(mDetailBean.aminprice).doubleValue());
            }
        } else {
            showPrice = MathExtendUtil.getFormatPointNo(mDetailBean.price);
        }
        Spannable Spannable = PriceUtil.formatPriceSizeMoney(mContext, showPrice, 22, 22,14);
        mPriceTv.setText(Spannable);
        // The strike-through flag crosses out the old price; setFlags replaces any other paint
        // flags, so anti-aliasing is set again afterwards.
        mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mOriginalPriceTv.getPaint().setAntiAlias(true);
        mOriginalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPointNo(Double.valueOf(mDetailBean.oldPrice).doubleValue())));
        mOriginalPriceTv.setVisibility(View.VISIBLE);
        String brokerage = MoneysymbolUtils.getMoney("" + mDetailBean.brokerage);
        mCouponTv.setText("约赚" + brokerage);
        // INVISIBLE rather than GONE keeps the coupon row's space in the card even though its text
        // and background are filled above.
        mCouponRl.setVisibility(View.INVISIBLE);
        mShareTitleIv.setText(mDetailBean.name);
        String shareUrl = mDetailBean.shareUrl;
        // The QR code encodes the share URL as an mPx_100 square; a null result leaves the image
        // view unchanged.
        Bitmap qrBitmap = CodeUtils.createBitmap(shareUrl, mPx_100, mPx_100);
        if (qrBitmap != null) {
            mQrCodeIv.setImageBitmap(qrBitmap);
        }
    }

    /**
     * Dispatches by view id; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_album_tv:
                save();
                break;
            case R.id.share_wx_tv:
                share(Wechat.NAME);
                break;
            case R.id.share_wxf_tv:
                share(WechatMoments.NAME);
                break;
        }
    }

    private void save() {
        // The card bitmap and its rounded copy are built before the permission request, so the
        // callback saves the card as it looked when tapped.
        bitmap = BitmapUtil.getViewBitmap(mGraphicCv);
        final Bitmap saveImg = BitmapUtil.toRoundCorner(bitmap, DensityUtils.dip2px(mContext, 5));
        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                showProgressDialog(TipStringUtils.savePictureLoading());
                // Names come from the yyyyMMdd_HHmmss pattern, so two saves within the same second
                // target the same path.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String fileName_fils = format.format(new Date());
                mString = FileDeskAllocator.getExternalStoragePublicDirectoryImgPath().getPath()
                        + File.separator + fileName_fils + ".png";
                BitmapManager.get().saveBitmap(mContext, mString, saveImg, new BitmapCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
                        cancelProgressDialog();
                        ToastUtils.showToast(TipStringUtils.savePictreSucced(), 2000);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        cancelProgressDialog();
                        ToastUtils.showToast(TipStringUtils.savePictureFailure(), 2000);
                    }
                });
            }

            @Override
            public void onFailed() {
            }
        }, null, null);
    }


    private void share(String platform) {
        Bitmap viewBitmap = BitmapUtil.getViewBitmap(mGraphicCv);
        // A null capture aborts with a toast before any share object is built.
        if (viewBitmap == null) {
            ToastUtils.showShortToast(mContext, "分享失败");
            return;
        }
        Bitmap shareBitmap = BitmapUtil.toRoundCorner(viewBitmap, DensityUtils.dip2px(mContext, 5));

        ShareObj mShareobj = new ShareObj();
        mShareobj.setImageData(shareBitmap);
        // Content type 1 together with image data marks this as an image share to the given
        // platform name.
        mShareobj.setShareContentType(1);
        mShareobj.setPlatform(platform);
        // mContext is cast to BaseActivity, so it must refer to an activity of that type.
        ShareUtils.getInstance().showImgShare((BaseActivity) mContext, mShareobj, null, false);
    }

    private String mString;

}
