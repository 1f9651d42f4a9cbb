/*
 * Asks the user which kind of shared-car trip to publish, offering two cards. Each card, once a
 * login is supplied, opens the add-trip screen with the matching trip type. ButterKnife binds the
 * two cards and routes their clicks to onClick, and onCreate sizes both cards from the screen
 * width.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.sharecar.ShareCarAddTripActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.enums.ShareCarAddType;

public class SharecarPubliushTypeDialog extends Dialog {
    CardView mFindmanView;
    CardView mFindcarView;
    private Context mContext;
    /**
     * Created on the thread that builds the dialog, so the delayed dismiss runs on that thread's
     * looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Forwarded to the add-trip screen; it stays false when the one-argument constructor is used.
     */
    private boolean fromBattery;

    public SharecarPubliushTypeDialog(Context context) {
        super(context, R.style.red_dialog);
        this.mContext = context;
    }

    public SharecarPubliushTypeDialog(Context context,boolean fromBattery) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.fromBattery = fromBattery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sharecar_publishtype_popwindow_layout);
        // Binds the dialog as both target and view source, which fills the card fields and wires
        // their clicks; the sizing below reads those fields, so binding must come first.
        ButterKnife.bind(this, this);
        // Each card takes 390/500 of the screen width with a 390:217 aspect ratio; on a screen
        // 1080 px wide that gives a width of 842 and a height of 468.
        int width = (int)(390f/500f*DensityUtils.getDisplayMetrics(mContext).widthPixels);
        int height = (int)(217f/390f*width);
        mFindmanView.getLayoutParams().width = width;
        mFindmanView.getLayoutParams().height = height;

        mFindcarView.getLayoutParams().width = width;
        mFindcarView.getLayoutParams().height = height;
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sharecar_publishtype_popwindow_findman:
                // The launch runs inside the login callback, so the trip screen opens only once a
                // LoginBean is supplied, and it uses that bean's id.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ShareCarAddTripActivity.launcher(mContext, loginBean.id, ShareCarAddType.FINDMAN, fromBattery);
                    }
                });
                // The dismiss is posted to run 1000 ms later instead of at once, and it runs
                // whether or not a login completes.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000);
                break;
            case R.id.sharecar_publishtype_popwindow_findcar:
                // Same flow as the other card, with FINDCAR as the trip type.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ShareCarAddTripActivity.launcher(mContext, loginBean.id, ShareCarAddType.FINDCAR, fromBattery);
                    }
                });
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000);
                break;
        }
    }
}
