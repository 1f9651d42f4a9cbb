/*
 * Shows a full-screen popup that lays out a takeaway shop poster from the shop's logo and name,
 * the signed-in user's avatar and nickname, and a QR code made from the shop's share URL. The
 * poster card is captured as a bitmap with rounded corners. WeChat and Moments shares send that
 * bitmap from memory, while QQ and QZone shares send a saved PNG whose path lives in mString.
 * Saving and sharing are linked: save can be told a platform name and then goes on to share once
 * the file is written. Every share first passes a login check, and a progress dialog is shown
 * while the file is being written.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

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
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;
import com.melritra.zailuliang.zxingscan.CodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 分享海报
 */

public class TakeawayShopPosterWindow extends PopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Latest poster snapshot taken by save; only save writes it.
     */
    private Bitmap bitmap;
    private CardView mGraphicCv;
    private ImageView mSharePicturesIv;
    private TextView mShopNameIv;
    private ImageView mQrCodeIv;
    private ImageView mIconIv;
    private TextView mNameTv;
    private LoginBean mLoginBean;
    private ProgressCustomDialog mLoadingDialog;
    private Context mContext;
    private TakeAwayOutShopBean mShopBean;
    private int mInt;
    /**
     * Timestamp-based name of the most recent PNG, without the extension.
     */
    private String mFileName;
    private ImageView mShopLogoIv;
    /**
     * Absolute path of the most recent PNG. It stays null until save gets permission, and the QQ
     * and QZone paths depend on it.
     */
    private String mString;

    public TakeawayShopPosterWindow(Context context, TakeAwayOutShopBean shopBean) {
        super();
        this.mContext = context;
        this.mShopBean = shopBean;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so the popup's own width and height settings below decide its
        // size.
        View pop = inflater.inflate(R.layout.takeaway_shop_poster_popwindow, null);
        setContentView(pop);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);// 取得焦点
        setOutsideTouchable(true);// 注意 这个要设为true
        update();
        // A non-null background lets outside touches and the back key dismiss a focusable
        // PopupWindow on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());

        mGraphicCv = pop.findViewById(R.id.graphic_cv);
        mSharePicturesIv = pop.findViewById(R.id.share_pictures_iv);
        mShopLogoIv = pop.findViewById(R.id.shop_logo_iv);
        mShopNameIv = pop.findViewById(R.id.shop_name_iv);
        mQrCodeIv = pop.findViewById(R.id.qr_code_iv);
        mIconIv = pop.findViewById(R.id.user_iv);
        mNameTv = pop.findViewById(R.id.name_tv);
        TextView shareWxTv = (TextView) pop.findViewById(R.id.share_wx_tv);
        TextView shareWxfTv = (TextView) pop.findViewById(R.id.share_wxf_tv);
        TextView saveAlbumTv = (TextView) pop.findViewById(R.id.save_album_tv);

        shareWxTv.setOnClickListener(this);
        shareWxfTv.setOnClickListener(this);
        saveAlbumTv.setOnClickListener(this);

        // The poster image takes 62% of the screen width, and its height keeps a 701:207 ratio. On
        // a 1080 px screen the width is 669 and the height is 669*207/701f, which is about 197.5
        // and becomes 197.
        mSharePicturesIv.getLayoutParams().width = (int) (DensityUtils.getScreenW(mContext) * 0.62);
        mSharePicturesIv.getLayoutParams().height = (int) (mSharePicturesIv.getLayoutParams().width * 207 / 701f);
        // The card matches the image width, so the captured snapshot is exactly that wide.
        mGraphicCv.getLayoutParams().width = (int) (DensityUtils.getScreenW(mContext) * 0.62);
        // Needs a signed-in user here, because headimage and nickname are read without a null
        // check.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        BitmapManager.get().display(mIconIv, mLoginBean.headimage);
        BitmapManager.get().display(mShopLogoIv,mShopBean.picture);
        mShopNameIv.setText(mShopBean.name);
        String name;
        // Nicknames longer than 8 characters keep only their first 8, so a 10-character nickname
        // loses its last 2.
        if (mLoginBean.nickname.length() > 8) {
            name = mLoginBean.nickname.substring(0, 8);
        } else {
            name = mLoginBean.nickname;
        }
        mNameTv.setText("专属推荐" + " | " + name);

        // The QR code is a square 25% of the screen wide, for example 270 px on a 1080 px screen.
        int qrWidth = (int) (DensityUtils.getScreenW(mContext) * 0.25);
        mQrCodeIv.getLayoutParams().height = qrWidth;
        mQrCodeIv.getLayoutParams().width = qrWidth;

        Bitmap bitmap = null;
        // A QR code is generated only when share_url has non-blank text. Otherwise the image view
        // keeps whatever the layout gives it.
        if (!StringUtils.isNullWithTrim(mShopBean.share_url)) {
            bitmap = CodeUtils.createBitmap(mShopBean.share_url, qrWidth, qrWidth);
        }
        if (bitmap != null) {
            mQrCodeIv.setImageBitmap(bitmap);
        }

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);
    }

    /**
     * Shown at 0,0 with no gravity, so the anchor view only supplies the window token.
     */
    public void showAsDropDownOrderWindow(View view) {
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Builds the menu entries whose type codes match the cases in onItemClick: 1101 WeChat, 1102
     * Moments, 1105 QZone, 1104 QQ and 1028 save.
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
        // The adapter's items must be OMenuItem, or this cast fails.
        OMenuItem menuItem = (OMenuItem) parent.getAdapter().getItem(position);
        switch (menuItem.getType()) {
            case 1028:
                save(null);
                break;
            case 1101:
                share(Wechat.NAME);
                break;
            case 1102:
                share(WechatMoments.NAME);
                break;
            case 1105:
                // QZone shares by file path. When no saved file exists yet, save runs first with
                // the platform name so its success callback finishes the share; otherwise the
                // existing file is reused.
                if (StringUtils.isNullWithTrim(mString) || !(new File(mString).exists())) {
                    save(QZone.NAME);
                } else {
                    share(QZone.NAME);
                }
                break;
            case 1104:
                if (StringUtils.isNullWithTrim(mString) || !(new File(mString).exists())) {
                    save(QQ.NAME);
                } else {
                    share(QQ.NAME);
                }
                break;
        }
        // Every menu choice dismisses the popup, whereas the button clicks in onClick leave it
        // open.
        dismiss();
    }

    /**
     * A null palm only saves and shows a toast. A platform name saves first and then shares to
     * that platform.
     */
    private void save(final String palm) {
        //保存至相册
        Bitmap viewBitmap = BitmapUtil.getViewBitmap(mGraphicCv);
        bitmap = viewBitmap;
        // The snapshot is taken and its corners rounded by 5 dp before permission is asked, so it
        // reflects the card as it looks at this moment.
        final Bitmap roundCorner = BitmapUtil.toRoundCorner(bitmap, DensityUtils.dip2px(mContext, 5));
        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                showProgressDialog(TipStringUtils.savePictureLoading());
                // Names have one-second resolution, so two saves within the same second give the
                // same path.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                mFileName = format.format(new Date());
                // The path is recorded before the write finishes. If the write fails, the path may
                // not exist, which the existence checks in onItemClick allow for.
                mString = FileDeskAllocator.getExternalStoragePublicDirectoryImgPath().getPath() + File.separator + mFileName + ".png";
                BitmapManager.get().saveBitmap(mContext, mString, roundCorner, new BitmapCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
                        cancelProgressDialog();
                        // A blank platform means a plain save, so the user gets a toast. Otherwise
                        // sharing continues with the file just written.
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

            // When permission is denied nothing is shown, and no progress dialog was ever opened.
            @Override
            public void onFailed() {

            }
        }, null, null);
    }

    /**
     * A signed-out user is sent to login, and sharing resumes with the bean returned by the login
     * callback.
     */
    private void share(final String palm) {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    typeShareShow(palm, loginBean);
                }
            });
        } else {
            typeShareShow(palm, loginBean);
        }
    }

    /**
     * palm must not be null, since a switch on a null String throws. Names other than the four
     * listed leave no image set on shareObj.
     */
    private void typeShareShow(String palm, LoginBean loginBean) {
        ShareObj shareObj = new ShareObj();
        switch (palm) {
            case "Wechat":
            case "WechatMoments":
                // A fresh snapshot is taken here rather than reusing the bitmap field, so WeChat
                // shares never need a saved file.
                Bitmap bitmap = BitmapUtil.getViewBitmap(mGraphicCv);
                // If the card cannot be captured, a toast is shown and the share is abandoned.
                if (null == bitmap) {
                    ToastUtils.showShortToast(mContext, "分享失败");
                    return;
                } else {
                    final Bitmap roundCorner = BitmapUtil.toRoundCorner(bitmap, DensityUtils.dip2px(mContext, 5));
                    shareObj.setImageData(roundCorner);
                }
                break;
            case "QQ":
                //本地地址
                shareObj.setImagePath(mString);
                break;
            case "QZone":
                //本地地址
                shareObj.setImagePath(mString);
                break;
        }
        shareObj.setShareContentType(1);
        shareObj.setPlatform(palm);
        // mContext must be a BaseActivity, or this cast fails.
        ShareUtils.getInstance().showImgShare((BaseActivity)mContext, shareObj, null, false);
    }

    @Override
    public void onClick(View v) {
        // The three poster buttons offer WeChat, Moments and save. QQ and QZone are reached only
        // through onItemClick.
        switch (v.getId()) {
            case R.id.share_wx_tv:
                share(Wechat.NAME);
                break;
            case R.id.share_wxf_tv:
                share(WechatMoments.NAME);
                break;
            case R.id.save_album_tv:
                save(null);
                break;
        }
    }

    public void showProgressDialog(String msg) {
        // An empty message falls back to the default loading text.
        if (StringUtils.isEmpty(msg)) {
            msg = mContext.getResources().getString(R.string.loading_dialog_default_tips);
        }
        // Any current dialog is closed first, so only one is ever tracked.
        cancelProgressDialog();
        mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(mContext, msg, null);
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void cancelProgressDialog() {
        // A dialog is cancelled only while it is showing. One that exists but is hidden stays
        // referenced.
        if (mLoadingDialog != null && mLoadingDialog.isShow()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }
}
