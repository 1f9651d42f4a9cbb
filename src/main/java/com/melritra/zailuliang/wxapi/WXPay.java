/*
 * Starts a WeChat payment for an order from its constructor, but only when the WeChat app is
 * installed. If the order's Weixin data names both a mini program id and a page, it launches that
 * mini program and then asks the user through a dialog whether payment succeeded. "Continue"
 * relaunches the mini program and asks again, and "done" broadcasts success. Otherwise it fills a
 * PayReq from the same data and sends it as an in-app payment. The order id and app id are kept in
 * the static Constants fields, where the other classes read them.
 */
package com.melritra.zailuliang.wxapi;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy.Constants;

/**
 * describe：微信支付sdk
 * 配置了小程序时拉起小程序支付，否则通过 PayReq 发起 APP 支付。
 */
public class WXPay {
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI msgApi = null;
    /**
     * Created only on the in-app payment branch; it stays null when the mini program branch is
     * taken.
     */
    private PayReq mPayReq;
    private Context mContext;
    /**
     * Kept after construction because the dialog callbacks and genPayReq read it later; it must
     * not be null.
     */
    private AddOrderEntity.Weixin mWeiXin;

    public WXPay(Context mContext, String wxAppId, String wxPayOrderId, final AddOrderEntity.Weixin weiXin) {
        // Stored before the install check, so it is updated even when WeChat is missing.
        Constants.wxPayOrderId = wxPayOrderId;
        this.mWeiXin = weiXin;
        this.mContext = mContext;
        // Created without an app id; each branch registers the id it needs before sending a
        // request.
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        if (msgApi.isWXAppInstalled()) {
            // Both the mini program id and the page must be non-blank to choose the mini program;
            // for example, an id with a blank page falls through to PayReq payment.
            if (!StringUtils.isNullWithTrim(weiXin.getWxApplets()) && !StringUtils.isNullWithTrim(weiXin.getWxAppage())) {
                msgApi.registerApp(ShareUtils.getWxappId());
                //跳转小程序支付

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = weiXin.getWxApplets(); // 小程序原始id,小程序管理后台查看
                if (!StringUtils.isNullWithTrim(weiXin.getWxAppage())) {
                    req.path = weiXin.getWxAppage(); //拉起的小程序页面的可带参路径，不填默认拉起小程序首页
                }
                // 0 is the SDK's release-build type.
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                msgApi.sendReq(req);

               // The dialog opens right after the request is sent, not when WeChat returns, and it
               // is this branch's only way to report success.
               showDialog(mContext);

            } else {
                //将该app注册到微信
                Constants.APP_ID = mWeiXin.getAppid();
                // The order's appid was just stored in Constants.APP_ID, which WXPayEntryActivity
                // and AppRegister read when they create their own API objects.
                msgApi.registerApp(mWeiXin.getAppid());
                //初始化参数对象
                mPayReq = new PayReq();
                //组装并发送支付请求
                genPayReq();
            }
        } else {
            // Without WeChat only a toast is shown and no request is sent.
            ToastUtils.showShortToast(BaseApplication.getInstance().getBaseContext(), TipStringUtils.weixinNoUpload());
        }
    }

    private  void showDialog( final  Context context) {
        // The first callback re-registers, relaunches the same mini program page and opens this
        // dialog again; the second sends the success broadcast.
        DialogUtils.ComfirmDialog.showRunerrandsDialog(context, "您是否支付成功", "继续支付", "支付完成", new DialogCallBack() {
            @Override
            public void onCallBack() {
                //将该app注册到微信
                msgApi.registerApp(ShareUtils.getWxappId());
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = mWeiXin.getWxApplets(); // 小程序原始id,小程序管理后台查看
                if (!StringUtils.isNullWithTrim(mWeiXin.getWxAppage())) {
                    req.path = mWeiXin.getWxAppage(); //拉起的小程序页面的可带参路径，不填默认拉起小程序首页
                }
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                msgApi.sendReq(req);
                // Each relaunch is followed by the same prompt again.
                showDialog(context);
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                ypaySucess();
            }
        });
    }

    /**
     * Success here rests only on the user's answer, always code 200. It is sent both as a global
     * broadcast through the context and as a local broadcast, so receivers registered either way
     * get it.
     */
    private void ypaySucess() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        Intent i = new Intent("csl.find.shop.pay.succed.broadcast");
        i.putExtra("code", 200);
        mContext.sendBroadcast(i);
        localBroadcastManager.sendBroadcast(i);
    }

    /**
     * 生成支付订单
     */
    private void genPayReq() {
        // All fields, including sign, come from the order data and are not computed here;
        // packageValue is the fixed value WeChat app payment expects.
        mPayReq.appId = mWeiXin.getAppid();
        mPayReq.partnerId = mWeiXin.getPartnerid();
        mPayReq.prepayId = mWeiXin.getPrepayid();
        mPayReq.packageValue = "Sign=WXPay";
        mPayReq.nonceStr = mWeiXin.getNoncestr();
        mPayReq.timeStamp = mWeiXin.getTimestamp();
        mPayReq.sign = mWeiXin.getSign();
        // 将该app注册到微信
        msgApi.registerApp(mPayReq.appId);
        // The app is registered under this appId just before the request is sent.
        msgApi.sendReq(mPayReq);
    }
}
