/*
 * Shows a centered dialog with two share targets, Wechat.NAME and WechatMoments.NAME, built from a
 * url, image, title and content passed to the constructor. onCreate inflates the layout, wires the
 * two buttons and sets the root to six sevenths of the screen width. A click goes through
 * setShareObject. It reads the current login, builds the share URL through WebSiteUtils, hands a
 * ShareObj to ShareUtils.showImgShare and then dismisses. The optional ShareCallBack fires only
 * when the share reports success.
 */
package com.melritra.zailuliang.view.dialog.battery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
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
 * 得力宝分享
 */

public class BatteryShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Cast to BaseActivity when sharing, so the caller must pass a BaseActivity or the click
     * throws ClassCastException.
     */
    private Context mContext;

    private LinearLayout parentLayout;
    private TextView mWxTv, mWxfTv;
    /**
     * May be null, since it is checked before each call. It is invoked only from the share success
     * callback.
     */
    private ShareCallBack sortCallBack;

    /**
     * Stored as given. The url and title must be non-null for a share to start, while the image
     * and content may be null.
     */
    private String mUrl, mImgUrl, mTitle, mContent;
    private ShareObj mShareObj;
    private LoginBean mMLoginBean;

    public BatteryShareDialog(Context context, String url, String imgUrl, String title, String content, ShareCallBack call) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mUrl = url;
        this.mImgUrl = imgUrl;
        this.mTitle = title;
        this.mContent = content;
        this.sortCallBack = call;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_battery_share_layout);
        getWindow().setGravity(Gravity.CENTER);// 设置生效
        parentLayout = (LinearLayout)findViewById(R.id.root_ll);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mWxTv = (TextView) findViewById(R.id.share_wx_tv);
        mWxfTv = (TextView) findViewById(R.id.share_wxf_tv);
        mWxTv.setOnClickListener(this);
        mWxfTv.setOnClickListener(this);

        // Integer math truncates: a 1080 px screen gives 1080 * 6 / 7 = 925 px.
        int width = DensityUtils.getScreenW(mContext) * 6 / 7;
        parentLayout.getLayoutParams().width = width;

        parentLayout.getLayoutParams().width = width;
    }

    @Override
    public void onClick(View v) {
        // Only the two share buttons are wired. Closing happens through the back key or an outside
        // touch, both enabled above.
        switch (v.getId()) {
            case R.id.share_wx_tv:    //转发微信好友
                setShareObject(1);
                break;
            case R.id.share_wxf_tv:    //转发微信朋友圈
                setShareObject(2);
                break;
        }
    }


    /**
     * sType 1 picks Wechat.NAME and 2 picks WechatMoments.NAME. The login bean is fetched fresh on
     * every click. If the url, the login or the title is null, nothing is shared and the dialog
     * stays open.
     */
    private void setShareObject(int sType) {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        mShareObj = new ShareObj();
        if (mUrl != null && loginBean != null && mTitle != null) {
            String platform = "";
            switch (sType) {
                case 1:
                    platform = Wechat.NAME;
                    break;
                case 2:
                    platform = WechatMoments.NAME;
                    break;
            }
            mShareObj.setContent(mContent);
            mShareObj.setImgUrl(mImgUrl);
            // The stored url is not shared directly. It is combined with "1", the user id and 1 by
            // WebSiteUtils.getBatteryTaskDetailsWebUrl.
            mShareObj.setShareUrl(WebSiteUtils.getBatteryTaskDetailsWebUrl(mUrl, "1", loginBean.id, 1));
            mShareObj.setTitle(mTitle);
            mShareObj.setUserId(loginBean.id);
            mShareObj.setPlatform(platform);
            ShareUtils.getInstance().showImgShare((BaseActivity) mContext, mShareObj, new ShareUtils.ShareCallBack() {
                @Override
                public void onsuccess() {
                    if(sortCallBack!=null){
                        sortCallBack.onListener();
                    }
                }
            }, false);
            // dismiss() runs right after the hand-off, so sortCallBack may fire after the dialog
            // has closed.
            dismiss();
        }
    }

    public interface ShareCallBack {
        void onListener();
    }

}
