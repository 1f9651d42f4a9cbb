/*
 * Renders a shareable product card: picture, title, price after coupon, struck-through original
 * price, an optional coupon badge and a QR code of the share link. initData reads the bean from
 * the arguments and fills the card. The QR code appears only after the host calls setUrl. The
 * three buttons either share a bitmap snapshot of the card to a WeChat target or save that
 * snapshot to the public image folder after a permission check. This fragment makes no network
 * requests itself, so dispatchNetResponse is empty.
 */
package com.melritra.zailuliang.activity.rebate;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.rebate.PddProdDetailsBean;
import com.melritra.zailuliang.enums.RebateTypeBySort;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.zxingscan.CodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拼多多分享图片列表
 *
 */

public class PddShareImgFragment extends BaseFragment {
    /**
     * The argument key under which getInstance stores the product bean and initData reads it back.
     */
    public static String KEY_LIST = "KEY_LIST";

    ImageView mSharePicturesIv;
    TextView mShareTitleIv;
    ImageView mQrCodeIv;//短连接生成二维码
    TextView mCouponTv, mPriceTv;
    FrameLayout mCouponRl;
    TextView mOriginalPriceTv;
    CardView mGraphicCv;

    private PddProdDetailsBean mDetailsBean;
    private Bitmap bitmap;
    private String mString;
    private Unbinder unbinder;
    /**
     * The value dip2px returns for 100, set in initData. It sizes the badge corners and the QR
     * bitmap, so setUrl depends on initData having run first.
     */
    private int mPx_100;

    public static PddShareImgFragment getInstance(PddProdDetailsBean detailsBean) {
        PddShareImgFragment fragment = new PddShareImgFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_LIST, detailsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdd_share_img_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        mDetailsBean = (PddProdDetailsBean) getArguments().getSerializable(KEY_LIST);
        initDrawab();
        //生成圆角背景
        mPx_100 = DensityUtils.dip2px(mContext, 100);
        int mStartColor = Color.parseColor("#FF6A33");
        int mEndColor = Color.parseColor("#FF201E");
        // Each corner radius is mPx_100 / 25; for example, mPx_100 = 300 gives 12 px corners on a
        // gradient running from the first color to the second.
        GradientDrawable drawable = GradientDrawableUtils.getRectangleShapDrawable(mStartColor, mEndColor,
                mPx_100 / 25, mPx_100 / 25, mPx_100 / 25, mPx_100 / 25);
        mCouponRl.setBackgroundDrawable(drawable);
    }

    @Override
    protected void dispatchNetResponse(String method, int requestId, String responseString, Object data) {

    }

    private void initDrawab() {
        // The card width is the screen width minus the value for 110, and the picture is a square
        // with that same width.
        int tmpW = BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 110);
        mGraphicCv.getLayoutParams().width = tmpW;
        mSharePicturesIv.getLayoutParams().height = tmpW;
        mSharePicturesIv.getLayoutParams().width = tmpW;
        // Only the first picture is shown. With a null or empty list, the image view keeps
        // whatever its layout provides.
        if (mDetailsBean.picList != null && !mDetailsBean.picList.isEmpty()) {
            BitmapManager.get().display(mSharePicturesIv, mDetailsBean.picList.get(0));
        }

        // Prices are multiplied by 0.01 for display: goodsPrice 2000 with couponDiscount 500 gives
        // 1500 * 0.01 = 15.
        String price = MathExtendUtil.getFormatPointNo(MathExtendUtil
                .multiply(MathExtendUtil.subtract(mDetailsBean.goodsPrice, mDetailsBean.couponDiscount), 0.01));
        Spannable spannable;
        spannable = PriceUtil.formatPriceSizeMoney(mContext, price, 22, 22, 14);
        mPriceTv.setText(spannable);
        // setFlags replaces all paint flags, which would drop anti-aliasing, so the next line adds
        // it back.
        mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mOriginalPriceTv.getPaint().setAntiAlias(true);

        String original = MathExtendUtil.getFormatPointNo(MathExtendUtil
                .multiply(mDetailsBean.goodsPrice, 0.01));
        mOriginalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(original));

        // The badge needs both a positive discount and coupons remaining. Otherwise INVISIBLE
        // hides it but keeps its space, so the layout does not shift. Example: couponDiscount 500
        // becomes 500 * 1.0 / 100 = 5.0 before isHashDeimalPoint and unit formatting.
        if (mDetailsBean.couponDiscount > 0 && mDetailsBean.couponRemainQuantity > 0) {
            String couponPrice = MathExtendUtil.isHashDeimalPoint(String.valueOf((mDetailsBean.couponDiscount * 1.0)/100));
            couponPrice = MoneysymbolUtils.getComponMoneyUnitValue(couponPrice);
            mCouponTv.setText(couponPrice + "券");
            mCouponRl.setVisibility(View.VISIBLE);
        } else {
            mCouponRl.setVisibility(View.INVISIBLE);
        }
        RebateTypeBySort.setTaskType(mContext, 2, mShareTitleIv, mDetailsBean.goodsName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in inflaterView; calling unbind a second time would throw.
        unbinder.unbind();
    }

    /**
     * Handles the three buttons through the binding's debounced listeners; any other id is
     * ignored.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.share_wx_tv:
                share(Wechat.NAME);
                break;
            case R.id.share_wxf_tv:
                share(WechatMoments.NAME);
                break;
            case R.id.save_album_tv:
                save();
                break;
        }
    }

    private void save() {
        // The snapshot and its rounded copy are taken before the permission prompt, so the saved
        // image shows the card as it looked at the time of the click.
        bitmap = BitmapUtil.getViewBitmap(mGraphicCv);
        final Bitmap bitmap1 = BitmapUtil.toRoundCorner(bitmap, DensityUtils.dip2px(mContext, 5));
        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                showProgressDialog(TipStringUtils.savePictureLoading());
                //生成文件名
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String strDate = simpleDateFormat.format(new Date());

                String coverPath = FileDeskAllocator.getExternalStoragePublicDirectoryImgPath().getPath()
                        + File.separator + strDate + ".png";

                String fileName = coverPath;
                mString = fileName;
                // The progress dialog opened above is closed on both success and failure.
                BitmapManager.get().saveBitmap(mContext, fileName, bitmap1, new BitmapCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
                        cancelProgressDialog();
                        ToastUtils.showToast(TipStringUtils.savePictreSucced(), 2000);//保存成功
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        super.onFailure(ex);
                        cancelProgressDialog();
                        ToastUtils.showToast(TipStringUtils.savePictureFailure(), 2000);//保存失败
                    }
                });
            }

            // If permission is refused, nothing is saved and no message is shown.
            @Override
            public void onFailed() {
            }
        }, null, null);
    }


    /**
     * Called by the host activity when the link arrives. Blank urls are ignored, and a null QR
     * bitmap leaves any earlier image in place. The code is drawn as a square of mPx_100 pixels.
     */
    public void setUrl(String url) {
        if (!StringUtils.isNullWithTrim(url)) {
            Bitmap qrBitmap = CodeUtils.createBitmap(url, mPx_100, mPx_100);
            if (qrBitmap != null) {
                mQrCodeIv.setImageBitmap(qrBitmap);
            }
        }
    }

    private void share(String platform) {
        Bitmap bitmap = BitmapUtil.getViewBitmap(mGraphicCv);
        // A null snapshot stops the share with a toast before anything is passed to the share
        // utility.
        if (bitmap == null) {
            ToastUtils.showShortToast(mContext, "分享失败");
            return;
        }
        final Bitmap bitmap1 = BitmapUtil.toRoundCorner(bitmap, DensityUtils.dip2px(mContext, 5));

        //图片分享
        ShareObj mShareObj = new ShareObj();
        mShareObj.setImageData(bitmap1);
        mShareObj.setShareContentType(1);

        mShareObj.setPlatform(platform);
        // mContext is cast to BaseActivity here, so this fragment must be hosted by one.
        ShareUtils.getInstance().showImgShare((BaseActivity) mContext, mShareObj, null, false);
    }
}
