/*
 * Shows a centered daily-task prompt whose button shares the task to WechatMoments.NAME and whose
 * close icon only dismisses. All share content comes from the JoinTaskBean.DayTask given to the
 * constructor. The login bean is cached in onCreate for the user id. onCreate also sizes the root
 * and the header image from the screen width. After a successful share the optional
 * BatteryShareDialog.ShareCallBack is notified.
 */
package com.melritra.zailuliang.view.dialog.battery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.battery.JoinTaskBean;
import com.melritra.zailuliang.utils.ShareUtils;

/***
 * 每日任务分享
 */

public class BatteryDayTaskDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private View parentLayout;
    private TextView mWxTv;
    private ImageView mWxfTv;

    /**
     * Called only from the share success callback, and null-checked there, so passing null is
     * allowed.
     */
    private BatteryShareDialog.ShareCallBack mCallBack;
    private LoginBean mLoginBean;

    /**
     * Supplies every share field and is dereferenced on click without a check, so it must be
     * non-null.
     */
    private JoinTaskBean.DayTask mDaytask;

    public BatteryDayTaskDialog(Context context, JoinTaskBean.DayTask daytask, BatteryShareDialog.ShareCallBack call) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mCallBack = call;
        this.mDaytask = daytask;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_battery_daytask_layout);
        // Read once here and used on click. Its id is read directly, so a logged-in user is
        // required before the start button is tapped.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        getWindow().setGravity(Gravity.CENTER);// 设置生效
        parentLayout = findViewById(R.id.root_ll);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mWxTv = (TextView) findViewById(R.id.btn_tv);
        mWxfTv = (ImageView) findViewById(R.id.close_iv);
        ImageView imgHeadIv = (ImageView) findViewById(R.id.img_head_iv);
        mWxTv.setOnClickListener(this);
        mWxfTv.setOnClickListener(this);

        ImageView imgIv = (ImageView) findViewById(R.id.img_iv);
        TextView titleTv = (TextView)findViewById(R.id.title_tv);
        TextView declaration_tv = (TextView)findViewById(R.id.declaration_tv);

        // For example, 1080 * 9 / 10 = 972 px for a 1080 px screen.
        int width = DensityUtils.getScreenW(mContext) * 9 / 10;
        parentLayout.getLayoutParams().width = width;

        // The header image takes the root width minus 30 dp and keeps a 620:287 aspect. If 30 dp
        // is 90 px, iwidth = 882 and height = (int)(882 * 287 / 620f) = 408.
        int iwidth = width - DensityUtils.dip2px(mContext, 30);
        imgHeadIv.getLayoutParams().width = iwidth;
        imgHeadIv.getLayoutParams().height = (int) (iwidth * 287 / 620f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The target is always WechatMoments.NAME with share type 0. The URL is share_url with
            // Constant.TypeLable.SHARE_URL_POST appended by plain string concatenation.
            case R.id.btn_tv:    //开启任务
                ShareObj mShareObj = new ShareObj();
                String platform = WechatMoments.NAME;
                mShareObj.setContent(mDaytask.share_desc);
                mShareObj.setImgUrl(mDaytask.share_img);
                mShareObj.setShareUrl(mDaytask.share_url + Constant.TypeLable.SHARE_URL_POST);
                mShareObj.setTitle(mDaytask.share_title);
                mShareObj.setUserId(mLoginBean.id);
                mShareObj.setShareType(0);
                mShareObj.setPlatform(platform);
                // dismiss() runs right after this hand-off. mCallBack may therefore fire after the
                // dialog is gone, and it must not touch this dialog's views.
                ShareUtils.getInstance().showImgShare((BaseActivity) mContext, mShareObj, new ShareUtils.ShareCallBack() {
                    @Override
                    public void onsuccess() {
                        if(mCallBack!=null){
                            mCallBack.onListener();
                        }
                    }
                }, false);
                dismiss();
                break;
            case R.id.close_iv:
                dismiss();
                break;
        }
    }

    public interface ShareCallBack {
        void onListener();
    }


}
