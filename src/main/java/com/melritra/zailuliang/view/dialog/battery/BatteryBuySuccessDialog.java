/*
 * Shows a centered share prompt after a purchase, with one button that shares to Wechat.NAME, one
 * that shares to WechatMoments.NAME, and a close icon. The constructor only stores the four share
 * strings. onCreate inflates the layout, wires the three click targets and sizes the root to 80%
 * of screen width. A share click goes through setShareObject. It builds a ShareObj from the stored
 * strings and the current login, passes it to ShareUtils.showImgShare, and then dismisses.
 */
package com.melritra.zailuliang.view.dialog.battery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;

/***
 * 得力宝购买充值成功分享
 */

public class BatteryBuySuccessDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for screen measurement and cast to BaseActivity in setShareObject, so the caller must
     * pass a BaseActivity or the share click throws ClassCastException.
     */
    private Context mContext;

    private View parentLayout;
    private TextView mWxTv, mWxfTv;

    /**
     * The constructor stores these as given. The url and title must be non-null for a share to
     * start; the image and description are passed on even when null.
     */
    private String ashareUrl;
    private String ashareImg;
    private String ashareTitle;
    private String ashareDesc;
    private ShareObj mShareObj;
    private LoginBean mLoginBean;

    public BatteryBuySuccessDialog(Context context, String ashareUrl, String ashareImg, String ashareTitle, String ashareDesc) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.ashareImg = ashareImg;
        this.ashareUrl = ashareUrl;
        this.ashareTitle = ashareTitle;
        this.ashareDesc = ashareDesc;
    }

    /**
     * Runs on the first show(). Views are looked up only after setContentView, because
     * findViewById returns null before the layout is set.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_battery_buy_success_layout);
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        getWindow().setGravity(Gravity.CENTER);// 设置生效
        parentLayout = findViewById(R.id.root_ll);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mWxTv = (TextView) findViewById(R.id.share_wx_tv);
        mWxfTv = (TextView) findViewById(R.id.share_wxf_tv);
        View closeIv = findViewById(R.id.close_iv);
        mWxTv.setOnClickListener(this);
        mWxfTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);

        // Multiplying before dividing keeps integer precision: a 1080 px screen gives 1080 * 8 /
        // 10 = 864 px for the root layout.
        int width = DensityUtils.getScreenW(mContext) * 8 / 10;
        parentLayout.getLayoutParams().width = width;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_wx_tv:    //转发微信好友
                setShareObject(1);
                break;
            case R.id.share_wxf_tv:    //转发微信朋友圈
                setShareObject(2);
                break;
            case R.id.close_iv:
                dismiss();
                break;
        }
    }


    /**
     * sType 1 selects Wechat.NAME and 2 selects WechatMoments.NAME. The login bean is read again
     * on every click rather than taken from mLoginBean. If the url, the login or the title is
     * null, nothing is shared and the dialog stays open.
     */
    private void setShareObject(int sType) {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        mShareObj = new ShareObj();
        if (ashareUrl != null && loginBean != null && ashareTitle != null) {
            String platform = "";
            switch (sType) {
                case 1:
                    platform = Wechat.NAME;
                    break;
                case 2:
                    platform = WechatMoments.NAME;
                    break;
            }
            mShareObj.setContent(ashareDesc);
            mShareObj.setImgUrl(ashareImg);
            mShareObj.setShareUrl(WebSiteUtils.getBatteryTaskDetailsWebUrl(ashareUrl, "1", loginBean.id, 1));
            mShareObj.setTitle(ashareTitle);
            mShareObj.setUserId(loginBean.id);
            mShareObj.setPlatform(platform);
            // The success callback does nothing here, and dismiss() follows at once without
            // waiting for the share result.
            ShareUtils.getInstance().showImgShare((BaseActivity) mContext, mShareObj, new ShareUtils.ShareCallBack() {
                @Override
                public void onsuccess() {
                }
            }, false);
            dismiss();
        }
    }


}
