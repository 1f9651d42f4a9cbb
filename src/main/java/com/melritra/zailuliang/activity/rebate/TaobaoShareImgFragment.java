/*
 * Builds a shareable product card from the TaobaoGoodsBean passed in its arguments: picture,
 * title, discounted price, struck-through original price, an optional coupon badge and a QR code
 * of the item's link. getInstance stores the bean, inflaterView binds the views, and initData
 * reads the bean back and fills the card. The binding routes taps on three buttons to
 * onViewClicked. That method either saves a snapshot of mGraphicCv as a PNG after a permission
 * check, or hands a snapshot to the share utility for WeChat friends or Moments.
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
import com.melritra.zailuliang.data.rebate.TaobaoGoodsBean;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsLinkBean;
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

public class TaobaoShareImgFragment extends BaseFragment {

    ImageView mSharePicturesIv;
    TextView mShareTitleIv;
    ImageView mQrCodeIv;
    TextView mCouponTv;
    TextView mPriceTv;
    FrameLayout mCouponRl;
    TextView mOriginalPriceTv;
    CardView mGraphicCv;

    private TaobaoGoodsBean mDetailsBean;
    /**
     * Argument key under which getInstance stores the goods bean and initData reads it.
     */
    public static String KEY_LIST = "KEY_LIST";
    /**
     * 100 dp in pixels. QR codes are drawn at this size, and the coupon badge corners use a
     * twentieth of it, which is 5 dp.
     */
    private int mPx_100;
    /**
     * Snapshot of the card taken by save; the rounded copy of it is what gets written to disk.
     */
    private Bitmap bitmap;
    private String mString;
    private Unbinder unbinder;

    /**
     * 获取实例
     */
    public static TaobaoShareImgFragment getInstance(TaobaoGoodsBean pDetailsBean) {

        // The bean travels in the arguments Bundle, so the fragment can read it again when the
        // system recreates the fragment.
        TaobaoShareImgFragment fragment = new TaobaoShareImgFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_LIST, pDetailsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layoutView = inflater.inflate(R.layout.pdd_share_img_fragment, container, false);
        unbinder = ButterKnife.bind(this, layoutView);

        return layoutView;
    }

    @Override
    protected void initData() {
        super.initData();

        mDetailsBean = (TaobaoGoodsBean) this.getArguments().getSerializable(KEY_LIST);

        // mPx_100 must be set before initDrawab, which sizes the QR code from it. On a density-3
        // screen it is 300 px, giving the badge a 15 px corner radius below.
        mPx_100 = DensityUtils.dip2px(mContext, 100);
        initDrawab();
        int greenColor = Color.parseColor("#FF6A33");
        int blackColor = Color.parseColor("#FF201E");
        GradientDrawable rectangleDrawable = GradientDrawableUtils.getRectangleShapDrawable(greenColor, blackColor,
                mPx_100 / 20, mPx_100 / 20, mPx_100 / 20, mPx_100 / 20);
        mCouponRl.setBackgroundDrawable(rectangleDrawable);
    }

    private void initDrawab() {

        // The card and its picture form a square whose side is the screen width less 110 dp. For
        // example, a 1080 px wide screen at density 3 gives 1080 − 330 = 750 px.
        int graphicWh = BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 110);
        mGraphicCv.getLayoutParams().width = graphicWh;
        mSharePicturesIv.getLayoutParams().height = graphicWh;
        mSharePicturesIv.getLayoutParams().width = graphicWh;
        // A blank picture URL skips loading and leaves the ImageView as laid out.
        if (!StringUtils.isNullWithTrim(mDetailsBean.pictUrl))
            BitmapManager.get().display(mSharePicturesIv, mDetailsBean.pictUrl);

        // The displayed price subtracts couponAmount directly; for example, zkFinalPrice 59.9 and
        // couponAmount 10 show 49.9.
        String resultPrice = MathExtendUtil.getFormatPointNo(MathExtendUtil.subtract(mDetailsBean.zkFinalPrice,mDetailsBean.couponAmount));

        Spannable msp = PriceUtil.formatPriceSizeMoney(mContext, resultPrice, 22f, 22f, 14f);
        mPriceTv.setText(msp);

        // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is turned
        // back on right after adding the strike-through.
        mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mOriginalPriceTv.getPaint().setAntiAlias(true);
        mOriginalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPointNo(mDetailsBean.zkFinalPrice)));

        // The badge shows only for a positive coupon with copies left. INVISIBLE rather than GONE
        // keeps its space, so the layout does not shift.
        if (mDetailsBean.couponAmount > 0 && mDetailsBean.couponRemainCount > 0) {
            String money = MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(mDetailsBean.couponAmount)));
            mCouponTv.setText(money + "券");
            mCouponRl.setVisibility(View.VISIBLE);
        } else {
            mCouponRl.setVisibility(View.INVISIBLE);
        }
       RebateTypeBySort.setTaskType(mContext,mDetailsBean.userType,mShareTitleIv,mDetailsBean.title);

        // The QR code encodes shareUrl when it is non-blank, otherwise couponClickUrl. With no
        // link bean, or when createBitmap returns null, the QR view keeps its layout content.
        if (mDetailsBean.getLinkBean() != null) {
            TaobaoGoodsLinkBean linkBean = mDetailsBean.getLinkBean();
            if (!StringUtils.isNullWithTrim(linkBean.shareUrl)) {

                Bitmap bitmap = CodeUtils.createBitmap(linkBean.shareUrl, mPx_100, mPx_100);

                if (bitmap != null) {
                    mQrCodeIv.setImageBitmap(bitmap);
                }

            } else {

                Bitmap bitmap = CodeUtils.createBitmap(linkBean.couponClickUrl, mPx_100, mPx_100);

                if (bitmap != null) {
                    mQrCodeIv.setImageBitmap(bitmap);
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views. Click handlers rely on those fields, so they must not run after
        // destroy.
        unbinder.unbind();
    }

    @Override
    protected void dispatchNetResponse(String transferId, int state, String url, Object data) {

    }

    /**
     * Reached through the binding's debounced listeners. The view id decides between saving and
     * sharing to one of the two WeChat targets.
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
            default:
                break;
        }
    }

    /**
     * The snapshot and its 5 dp rounded copy are taken before the permission request, so the saved
     * image shows the card as it was at the tap.
     */
    private void save() {
        bitmap = BitmapUtil.getViewBitmap(mGraphicCv);

        Bitmap bitmap1 = BitmapUtil.toRoundCorner(bitmap, DensityUtils.dip2px(mContext, 5));

        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                showProgressDialog(TipStringUtils.savePictureLoading());

                // Files are named by time down to the second in the public image directory, so two
                // saves within one second target the same path.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                mString = FileDeskAllocator.getExternalStoragePublicDirectoryImgPath().getPath() + File.separator + timeStamp + ".png";
                BitmapManager.get().saveBitmap(mContext, mString, bitmap1, new BitmapCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
                        // The progress dialog shown above is cancelled on both success and
                        // failure, before the toast.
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

    private void share(String name) {
        Bitmap viewBitmap = BitmapUtil.getViewBitmap(mGraphicCv);
        // A null snapshot stops the share with a failure toast.
        if (viewBitmap == null) {
            ToastUtils.showShortToast(mContext, "分享失败");
            return;
        }

        Bitmap bitmap = BitmapUtil.toRoundCorner(viewBitmap, DensityUtils.dip2px(mContext, 5));
        ShareObj shareObj = new ShareObj();
        shareObj.setImageData(bitmap);
        // The card goes out as image data with content type 1 and the platform name picked in
        // onViewClicked. mContext must be a BaseActivity for the cast below.
        shareObj.setShareContentType(1);
        shareObj.setPlatform(name);
        ShareUtils.getInstance().showImgShare((BaseActivity) mContext, shareObj, null, false);

    }
}
