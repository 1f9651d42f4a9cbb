/*
 * Builds a full-screen popup with a product poster card and a horizontal list of five share
 * choices. The card holds the first picture, the name, the prices, a badge chosen from buyType and
 * a QR code of the share link. Taps go through onItemClick. Saving, and QQ or QZone when no saved
 * file exists, capture mGraphicCv as a rounded bitmap, ask PermissionUtils, write a timestamped
 * PNG and pass its path on. WeChat choices share a fresh capture instead. Every share goes through
 * share(), which needs a login and resumes from LoginActivity's callback when none exists, and
 * mString keeps the last saved path so later QQ or QZone taps reuse that file.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.MenuAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;
import com.melritra.zailuliang.zxingscan.CodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EBussinessPosterWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    /**
     * Poster width in pixels: screen width minus 60dp. It is also the square size requested for
     * the product picture and, divided by four, the QR code side.
     */
    private int mInt;
    private Context mContext;
    private EbProDetailBean mDetailBean;
    private ProgressCustomDialog mLoadingDialog;
    private LinearLayout mForumRewardlistPopMain;
    private HorizontalListView mMenulistpopShareList;
    private LinearLayout mMenulistpopShareListLy;
    private TextView mMenulistpopCancel;
    private CardView mGraphicCv;
    private ImageView mSharePicturesIv;
    private ImageView mQrCodeIv;
    private TextView mShareTitleIv;
    private TextView mPriceTv;
    private TextView mOriginalPriceTv;
    private ImageView mIconIv;
    /**
     * Timestamp part of the last saved file name, in yyyyMMdd_HHmmss form.
     */
    private String mFileName;
    /**
     * Full path of the last poster PNG. It is set just before each save starts, so it can also
     * hold the path of a save that did not finish, which is why onItemClick checks that the file
     * exists before reusing it.
     */
    private String mString;
    /**
     * The capture taken by save before its corners are rounded.
     */
    private Bitmap bitmap;

    /**
     * The bean must be non-null, because initView reads its fields straight away.
     */
    public EBussinessPosterWindow(Context context, EbProDetailBean ebProDetailBean) {
        mContext = context;
        mDetailBean = ebProDetailBean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_poster_popwindow, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());

        mSharePicturesIv = view.findViewById(R.id.share_pictures_iv);
        mShareTitleIv = view.findViewById(R.id.share_title_iv);
        mQrCodeIv = view.findViewById(R.id.qr_code_iv);
        mPriceTv = view.findViewById(R.id.price_tv);
        mOriginalPriceTv = view.findViewById(R.id.original_price_tv);
        mIconIv = view.findViewById(R.id.icon_iv);
        mGraphicCv = view.findViewById(R.id.graphic_cv);
        mMenulistpopShareList = view.findViewById(R.id.menulistpop_share_list);
        mMenulistpopShareListLy = view.findViewById(R.id.menulistpop_share_list_ly);
        mMenulistpopCancel = view.findViewById(R.id.menulistpop_cancel);
        mForumRewardlistPopMain = view.findViewById(R.id.forum_rewardlist_pop_main);
        mInt = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 60);
        // Share row height is a fifth of the screen width less 20dp, plus 30dp. On a 1080px screen
        // at density 3 this gives (1080 - 60) / 5 = 204px per icon and 204 + 90 = 294px for the
        // row, while mInt becomes 1080 - 180 = 900px.
        int iconW = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20)) / 5;
        int heightItemgroup = iconW + DensityUtils.dip2px(mContext, 30);
        mMenulistpopShareList.getLayoutParams().height = heightItemgroup;

        mMenulistpopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //如果商品类型是团购
        if ((mDetailBean.buyType & 4) == 4) {
            // Bits are tested in the order 4, 2, 8, so only the first set bit picks the badge. A
            // buyType of 6 shows the group-buy icon, and a value with none of these bits keeps the
            // layout's own image.
            mIconIv.setImageResource(R.drawable.ebussiness_poster_group_buy_icon);
        } else if ((mDetailBean.buyType & 2) == 2) {
            mIconIv.setImageResource(R.drawable.ebussiness_poster_panic_buying_icon);
        } else if ((mDetailBean.buyType & 8) == 8) {
            mIconIv.setImageResource(R.drawable.ebussiness_poster_spell_group_icon);
        }

        if (mDetailBean.picList != null && !mDetailBean.picList.isEmpty()) {
            // Only the first picture is shown, requested at mInt by mInt. With a null or empty
            // list the view keeps its layout default.
            BitmapManager.get().display(mSharePicturesIv, mDetailBean.picList.get(0), mInt, mInt);
        }

        mShareTitleIv.setText(mDetailBean.name);

        int maxPriceTextSize1 = 24;
        int maxPriceTextSize = 12;
        int pSize = 12;
        // aminprice is turned into text with String.valueOf and passed through
        // MathExtendUtil.isHashDeimalPoint. PriceUtil then styles it with the three size values
        // above.
        Spannable spannable = PriceUtil.formatPriceSizeMoney(mContext,
                MathExtendUtil.isHashDeimalPoint(String.valueOf(mDetailBean.aminprice)),
                maxPriceTextSize1, maxPriceTextSize, pSize);
        mPriceTv.setText(spannable);

        mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        mOriginalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        // oldPrice goes through the same isHashDeimalPoint step, then through MoneysymbolUtils,
        // before being shown struck through.
        String componMoneysybolValue = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mDetailBean.oldPrice));
        mOriginalPriceTv.setText(componMoneysybolValue); //原价

        // The QR side is a quarter of the poster width, which is 225px in the 900px example.
        int v = mInt / 4;
        Bitmap qrCodeBitmap;
        // shareGroupUrl is encoded whenever it is non-blank; otherwise shareUrl is used.
        if (!StringUtils.isNullWithTrim(mDetailBean.shareGroupUrl)) { //团购的二维码
            qrCodeBitmap = CodeUtils.createBitmap(mDetailBean.shareGroupUrl, v, v);
        } else {
            qrCodeBitmap = CodeUtils.createBitmap(mDetailBean.shareUrl, v, v);
        }

        // A null result from CodeUtils leaves the QR view with whatever the layout gives it.
        if (qrCodeBitmap != null) {
            mQrCodeIv.setImageBitmap(qrCodeBitmap);
        }

        //分享列表
        MenuAdapter adapter = new MenuAdapter(mContext, getShareList());
        // onItemClick reads each item's type rather than its position, so reordering getShareList
        // needs no change there.
        mMenulistpopShareList.setAdapter(adapter);
        mMenulistpopShareList.setOnItemClickListener(this);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopwindowUtils.fitPopupWindowOverStatusBar(this,true);
    }

    /**
     * Places the popup in the given view's window with gravity 0 at offset 0,0, rather than
     * anchoring it below the view.
     */
    public void showAsDropDownOrderWindow(View view) {
        showAtLocation(view, 0, 0, 0);
    }

    /**
     * These type codes must match the cases in onItemClick: 1101 and 1102 are the two WeChat
     * targets, 1105 is QZone, 1104 is QQ and 1028 is save.
     */
    private List<OMenuItem> getShareList() {
        List<OMenuItem> list = new ArrayList<>();
        list.add(MenuUtils.getMenuItem(1101));
        list.add(MenuUtils.getMenuItem(1102));
        list.add(MenuUtils.getMenuItem(1105));
        list.add(MenuUtils.getMenuItem(1104));
        list.add(MenuUtils.getMenuItem(1028));
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read back from the adapter, so its type picks the action. An unknown type
        // only dismisses the window.
        OMenuItem oMenuItem = (OMenuItem) parent.getAdapter().getItem(position);
        int i = oMenuItem.getType();
        switch (i) {
            case 1028:
                save(null);
                break;
            case 1101:
                share(Wechat.NAME);
                break;
            case 1102:
                share(WechatMoments.NAME);
                break;
            case 1104:
                // QQ is given an image path, so an existing saved poster is shared at once.
                // Otherwise save writes one first and shares it from its success callback.
                if (!StringUtils.isNullWithTrim(mString) && new File(mString).exists()) {
                    share(QQ.NAME);
                } else {
                    save(QQ.NAME);
                }
                break;
            case 1105:
                // Same existing-file check as the QQ case, for QZone.
                if (!StringUtils.isNullWithTrim(mString) && new File(mString).exists()) {
                    share(QZone.NAME);
                } else {
                    save(QZone.NAME);
                }
                break;

        }
        // The window is dismissed right after dispatch for every choice. save has already captured
        // the card by this point, and the later steps continue from their callbacks.
        dismiss();
    }


    // 保存到本地
    private void save(String palm) {
        // The card is captured and rounded with a 5dp radius before the permission request, so the
        // saved image shows the poster as it looked when tapped.
        bitmap = BitmapUtil.getViewBitmap(mGraphicCv);
        final Bitmap finalBitmap = BitmapUtil.toRoundCorner(bitmap, DensityUtils.dip2px(mContext, 5));
        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                // Runs only after permission is granted. palm is null for a plain save, and holds
                // a platform name when a QQ or QZone share is waiting for the file.
                showProgressDialog(TipStringUtils.savePictureLoading());
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                // 文件名
                mFileName = format.format(new Date());
                mString = FileDeskAllocator.getExternalStoragePublicDirectoryImgPath().getPath() + File.separator + mFileName + ".png";
                BitmapManager.get().saveBitmap(mContext, mString, finalBitmap, new BitmapCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
                        // The progress dialog is closed on both outcomes before any toast or
                        // share.
                        cancelProgressDialog();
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

            @Override
            public void onFailed() {

            }
        }, null, null);
    }

    //分享
    private void share(final String palm) {
        // With no stored login the user is sent to LoginActivity. The share continues only when
        // its callback delivers a LoginBean, and then uses that bean.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    typeShareShow(palm, bean);
                }
            });
        } else {
            typeShareShow(palm, loginBean);
        }
    }


    /**
     * palm must be non-null, because a switch on a null String throws NullPointerException. A name
     * that matches no case still shares, but with no image set on shareObj.
     */
    private void typeShareShow(String palm, LoginBean bean) {
        ShareObj shareObj = new ShareObj();
        switch (palm) {
            case "Wechat":
            case "WechatMoments":
                // WeChat targets take a new capture of the card as image data rather than a file.
                // A null capture shows a failure toast and nothing is shared.
                Bitmap viewBitmap = BitmapUtil.getViewBitmap(mGraphicCv);
                if (viewBitmap == null) {
                    ToastUtils.showShortToast(mContext, "分享失败");
                    return;
                }
                shareObj.setImageData(BitmapUtil.toRoundCorner(viewBitmap, DensityUtils.dip2px(mContext, 5)));
                break;
            case "QQ":
                // QQ and QZone share the saved file path held in mString.
                shareObj.setImagePath(mString);
                break;
            case "QZone":
                shareObj.setImagePath(mString);
                break;
        }
        shareObj.setShareContentType(1);
        shareObj.setPlatform(palm);
        // mContext must be a BaseActivity here, or the cast throws ClassCastException.
        ShareUtils.getInstance().showImgShare((BaseActivity) mContext, shareObj, null, false);
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog(String customInfo) {
        String str;
        // A null or empty customInfo falls back to the default loading tip string.
        if (StringUtils.isEmpty(customInfo)) {
            str = mContext.getResources().getString(R.string.loading_dialog_default_tips);
        } else {
            str = customInfo;
        }
        // Any dialog still held is cancelled first, so mLoadingDialog refers only to the newest
        // one.
        cancelProgressDialog();
        mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(mContext, str, null);
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * 取消进度条
     */
    public void cancelProgressDialog() {
        // Only a dialog that is still showing is cancelled and released. One that has already
        // closed stays referenced until the next show call replaces it.
        if (mLoadingDialog != null && mLoadingDialog.isShow()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }


}
