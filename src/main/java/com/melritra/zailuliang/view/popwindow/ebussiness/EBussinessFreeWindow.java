/*
 * Builds a full-screen popup that shows a free-order share card and shares it to WeChat, WeChat
 * Moments, QZone or QQ. initView fills the card with the product's picture, name, prices, sales
 * count, tag chips, validity date and a congratulation line, plus a QR code of the share link.
 * onClick sends the WeChat targets straight to share. QQ and QZone first need the card saved as a
 * PNG: save captures mPictureRl, writes it after a permission grant, stores the path in mString
 * and then calls share. share asks for login if needed, then typeShareShow builds the ShareObj.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;
import com.melritra.zailuliang.zxingscan.CodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EBussinessFreeWindow extends PopupWindow implements View.OnClickListener {
    private TextView mSalesCountTv;
    private TextView mOriginalPriceTv;
    private TextView mPriceTv;

    private Context mContext;
    private EbProDetailBean mDetailBean;
    private ImageView mBackIv;
    private TextView mShareTitleIv;
    private FlowLayout mLabelFl;
    private TextView mValidTv;
    private TextView mFreeTv;
    private ImageView mQrCodeIv;
    private ImageView mSharePicturesIv;
    private RelativeLayout mPictureRl;
    private int mInt;
    private String mFileName;
    private String mString;
    private ProgressCustomDialog mLoadingDialog;
    private Bitmap bitmap;

    public EBussinessFreeWindow(Context context, EbProDetailBean bean) {
        this.mContext = context;
        this.mDetailBean = bean;
        initView();

    }
    private void initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_free_popwindow, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());

        mSharePicturesIv = (ImageView) view.findViewById(R.id.share_pictures_iv);
        mBackIv = (ImageView) view.findViewById(R.id.back_iv);

        mBackIv.setOnClickListener(this);
        if (SkinUtils.getInstance().isSetStatusBar()) {
            LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) mBackIv.getLayoutParams();
            rlp.topMargin = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 5);
        }

        mPriceTv = (TextView) view.findViewById(R.id.price_tv);
        mOriginalPriceTv = (TextView) view.findViewById(R.id.original_price_tv);
        mShareTitleIv = (TextView) view.findViewById(R.id.share_title_iv);
        mSalesCountTv = (TextView) view.findViewById(R.id.sales_count_tv);
        mLabelFl = (FlowLayout) view.findViewById(R.id.label_fl);
        mValidTv = (TextView) view.findViewById(R.id.valid_tv);
        mFreeTv = (TextView) view.findViewById(R.id.free_tv);
        mQrCodeIv = (ImageView) view.findViewById(R.id.qr_code_iv);
        mPictureRl = (RelativeLayout) view.findViewById(R.id.picture_rl);

        // Side length in pixels for the square product picture, about screen width minus 40dp. For
        // example, a 1080px-wide screen at density 3 gives 1080 - 120 = 960, and the QR code below
        // gets 960 / 4 = 240.
        mInt = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext,40);

        // Only the first picture is shown; a null or empty picList leaves the image view with its
        // layout content.
        if (mDetailBean.picList != null && !mDetailBean.picList.isEmpty()) {
            BitmapManager.get().display(mSharePicturesIv, mDetailBean.picList.get(0), mInt, mInt);
        }

        mShareTitleIv.setText(mDetailBean.name);
        // aminprice is turned into a String and passed through isHashDeimalPoint before PriceUtil
        // builds the styled Spannable.
        Spannable spannable = PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(String.valueOf(mDetailBean.aminprice)), 24, 12, 12);
        mPriceTv.setText(spannable);

        mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间线
        mOriginalPriceTv.getPaint().setAntiAlias(true);//设置抗锯齿效果
        // The original price goes through the same isHashDeimalPoint step and is prefixed with a
        // money symbol; the strike-through flag set above draws a line through it.
        String price = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mDetailBean.oldPrice));
        mOriginalPriceTv.setText(price);

        // All four share buttons use this window as their listener, so onClick decides what
        // happens by view id.
        view.findViewById(R.id.share_wx_tv).setOnClickListener(this);
        view.findViewById(R.id.share_wxf_tv).setOnClickListener(this);
        view.findViewById(R.id.share_qqzone_tv).setOnClickListener(this);
        view.findViewById(R.id.share_qq_tv).setOnClickListener(this);

        mSalesCountTv.setText("销量:" + mDetailBean.saleCount);

        mLabelFl.removeAllViews();
        // One TextView chip is built per tag. With no tags the FlowLayout is made INVISIBLE rather
        // than GONE, so it still takes up its space.
        if (mDetailBean.ptagList != null && !mDetailBean.ptagList.isEmpty()) {
            mLabelFl.removeAllViews();
            mLabelFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < mDetailBean.ptagList.size (); i++) {
                TextView tv = new TextView(mContext);
                // Each chip's height is copied from the FlowLayout's own declared height, so the
                // layout must give it a fixed height.
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mLabelFl.getLayoutParams().height);
                // Every chip except the last gets a 4dp right margin. With three tags, the first
                // two are spaced and the last sits flush.
                if (i != (mDetailBean.ptagList.size() - 1)) {
                    layoutParams.rightMargin = DensityUtil.dip2px(mContext, 4);
                }
                layoutParams.bottomMargin = DensityUtil.dip2px(mContext, 6);
                tv.setText(mDetailBean.ptagList.get(i));
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                tv.setMaxLines(1);
                ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                tv.setTextColor(Color.parseColor("#FF5660"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                tv.setLayoutParams(layoutParams);
                mLabelFl.addView(tv);
            }
        } else {
            mLabelFl.setVisibility(View.INVISIBLE);

        }

        // Only a nonzero pType shows the validity line. consumeEnd is treated as seconds and
        // turned into milliseconds; the long literal makes the multiplication use long arithmetic.
        if (mDetailBean.pType != 0) {
            mValidTv.setText("有效期: " + TimeUtil.getDatatimeWithyMdMM(mDetailBean.consumeEnd * 1000L));
            mValidTv.setVisibility(View.VISIBLE);
        } else {
            mValidTv.setVisibility(View.GONE);
        }
        String str = "恭喜你！在拼团活动中获得了免单立省" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mDetailBean.oldPrice)) + "，商品免费拿回家";
        SpannableString splitPrice = new SpannableString(str);
        // The red colour and the 18dp size both cover the text from just after the first "省" up to
        // the first "，". This is exactly the saved amount, as long as the money string itself
        // contains neither character.
        splitPrice.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), str.indexOf("省") + 1, str.indexOf("，"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        splitPrice.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 18)), str.indexOf("省") + 1, str.indexOf("，"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFreeTv.setText(splitPrice);
        // This local shadows the field of the same name; the field is only assigned in save.
        Bitmap bitmap = null;
        int i = mInt / 4;
        // The group share link is preferred for the QR code; a blank one falls back to shareUrl.
        // If createBitmap returns null, the QR view keeps whatever the layout gave it.
        if (!StringUtils.isNullWithTrim(mDetailBean.shareGroupUrl)) {
            bitmap = CodeUtils.createBitmap(mDetailBean.shareGroupUrl,i,i);
        } else {
            bitmap = CodeUtils.createBitmap(mDetailBean.shareUrl,i,i);
        }

        if (bitmap != null) {
            mQrCodeIv.setImageBitmap(bitmap);
        }
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Lets the full-screen popup draw over the status bar. This pairs with the extra top
        // margin given to the back button above.
        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);
    }

    /**
     * window下拉
     */
    public void showAsDropDownOrderWindow(View view) {
        // Shows the popup at the top-left of the window that owns the given view; with
        // MATCH_PARENT size it covers the whole screen.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_wx_tv:
                share(Wechat.NAME);
                break;
            case R.id.share_wxf_tv:
                share(WechatMoments.NAME);
                break;
            case R.id.share_qqzone_tv:
                // QQ and QZone share from a file path. If no path has been saved yet, or the saved
                // file no longer exists, the card is saved first and save then calls share;
                // otherwise the existing file is reused.
                if (StringUtils.isNullWithTrim(mString) || !new File(mString).exists()) {
                    save(QZone.NAME);
                } else {
                    share(QZone.NAME);
                }
                break;
            case R.id.share_qq_tv:
                if (StringUtils.isNullWithTrim(mString) || !new File(mString).exists()) {
                    save(QQ.NAME);
                } else {
                    share(QQ.NAME);
                }
                break;
        }
        // Every click, including the back button, dismisses the popup right after dispatch. The
        // save and share steps go on through their own callbacks.
        dismiss();
    }

    private void save(final String palm) {
        // The card is captured and rounded (5dp corners) before permission is asked, so the image
        // reflects the card as it is at click time.
        bitmap = BitmapUtil.getViewBitmap(mPictureRl); // 获取view的bitmap
        final Bitmap roundCorner = BitmapUtil.toRoundCorner(bitmap, DensityUtils.dip2px(mContext, 5));

        //保存分享图片到本地
        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                //保存到本地

                showProgressDialog(TipStringUtils.savePictureLoading());

                // The file name has one-second resolution, so two saves within the same second
                // produce the same path.
                mFileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                mString = FileDeskAllocator.getExternalStoragePublicDirectoryImgPath().getPath() + File.separator + mFileName + ".png";

                BitmapManager.get().saveBitmap(mContext, mString, roundCorner, new BitmapCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
                        cancelProgressDialog();
                        // A blank platform name means save only, so the user gets a toast;
                        // otherwise sharing continues with the file just written, which
                        // typeShareShow reads through mString.
                        if (StringUtils.isNullWithTrim(palm)) {
                            ToastUtils.showToast(TipStringUtils.savePictreSucced(), 2000);
                        } else {
                            share(palm);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        cancelProgressDialog();
                        ToastUtils.showToast(TipStringUtils.savePictureFailure(), 2000);
                    }
                });

            }

            // If permission is refused, nothing is saved, mString keeps its old value and the user
            // gets no message.
            @Override
            public void onFailed() {
            }
        }, null, null);
    }
    private void share(final String palm) {
        //检查是否登入,已经登入统一直接进入分享环节
        LoginBean user = BaseApplication.getInstance().getLoginBean();
        // With no logged-in user, sharing is deferred until LoginActivity reports a login, then
        // goes on with the returned LoginBean.
        if (user == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    typeShareShow(palm, loginBean);
                }
            });
        } else {
            typeShareShow(palm, user);
        }
    }
    /**
     * Fills a ShareObj for the chosen platform and hands it to ShareUtils. The case labels must
     * equal the platform NAME strings passed in from onClick; any other value shares with no image
     * set.
     */
    private void typeShareShow(String platform, LoginBean user) {
                ShareObj shareObj = new ShareObj();
         switch (platform) {
            case "Wechat":
            case "WechatMoments":
                // WeChat targets get a fresh in-memory capture of the card and never use the saved
                // file. A null capture stops the share with a failure toast.
                Bitmap viewBitmap = BitmapUtil.getViewBitmap(mPictureRl);
                if(viewBitmap == null){
                    ToastUtils.showShortToast(mContext, "分享失败");
                    return;
                }
                Bitmap mBitmap = BitmapUtil.toRoundCorner(viewBitmap, DensityUtils.dip2px(mContext, 5));
                shareObj.setImageData(mBitmap);
                break;
            case "QZone":
                // QZone and QQ rely on mString, which save has set and onClick has checked to
                // exist.
                shareObj.setImagePath(mString);
                break;
            case "QQ":
                shareObj.setImagePath(mString);
                break;
        }
        shareObj.setShareContentType(1);
        shareObj.setPlatform(platform);


        // The cast requires the Context given to the constructor to be a BaseActivity; any other
        // Context throws ClassCastException here.
        ShareUtils.getInstance().showImgShare((BaseActivity) mContext, shareObj, null, false);
    }

    /**
     * 加载框.
     */
    public void showProgressDialog(String msg) {
        String text = msg;
        // A null or empty message falls back to the default loading text. Any earlier dialog is
        // cancelled first, so mLoadingDialog tracks at most one dialog.
        if (StringUtils.isEmpty(msg)) {
            text = mContext.getResources().getString(R.string.loading_dialog_default_tips);
        }

        cancelProgressDialog();

        mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(mContext, text, null);
    }

    /**
     * 加载框.
     */
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * 取消加载框.
     */
    public void cancelProgressDialog() {
        // A dialog that exists but is no longer showing is neither cancelled nor cleared, so its
        // reference stays in mLoadingDialog.
        if (mLoadingDialog != null && mLoadingDialog.isShow()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }
}
