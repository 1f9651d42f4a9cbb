/*
 * Starts an Alipay payment from an Activity, choosing the path by AliPayParam's al_type. For type
 * 1, the order info is opened as a URI in the installed Alipay app, and a confirm dialog repeats
 * until the user reports the payment done; that report is taken as success with no result from the
 * app. For any other type, the order string goes to the SDK's PayTask on a worker thread. The raw
 * result comes back through mHandler on the thread that created this helper, is parsed by
 * PayResult, and is mapped by status to success, pending or failure on the stored callBack.
 * getOrderInfo, sign and getPayInfo build and sign an order string from the parameter fields.
 */
package com.melritra.zailuliang.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AliPayHelper {
    /**
     * The only message code the handler acts on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Activity mContext;
    private AliPayParam mAliPayParam;

    public AliPayHelper(Activity context) {
        this.mContext = context;
    }


    /**
     * 判断本地是否安装支付宝
     *
     * @param context
     * @return true 安装 false 没安装
     */
    public static boolean isAliPayInstalled(Context context) {
        // Only checks whether any activity can handle this URI scheme; nothing is launched.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    public void pay(AliPayParam aliPayParam, PayCallBack callBack) {
        if (aliPayParam != null) {
            // This branch never uses the SDK or the handler. The callBack field stays unset here,
            // so only the callback passed to showDialog hears about the outcome.
            if (aliPayParam.getAl_type() == 1) {  // 客户端
                boolean isInstalliAli = isAliPayInstalled(mContext);
                if (isInstalliAli) {
                    payAlipay(aliPayParam);
                    showDialog(aliPayParam, callBack);
                } else {
                    ToastUtils.showShortToast(mContext, "您还未安装支付宝客户端，请先下载安装!");
                }

            } else {
                this.mAliPayParam = aliPayParam;
                // The SDK path needs prepared order info. A blank value shows an error dialog and
                // returns without calling back.
                if (StringUtils.isNullWithTrim(aliPayParam.getOrderInfo())) {
                    new AlertDialog.Builder(mContext).setTitle("警告").setMessage("支付宝配置信息错误!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.dismiss();
                        }
                    }).show();
                    return;
                }

                String orderInfo = "";
                if (!StringUtils.isNullWithTrim(mAliPayParam.getOrderInfo())) {

                    orderInfo = mAliPayParam.getOrderInfo();
                } else {
                    orderInfo = getPayInfo(aliPayParam);

                }
                // Stored before the thread starts so the handler has it when the result arrives. A
                // later pay call replaces both this and mAliPayParam.
                this.callBack = callBack;
                new PayThead(mContext, orderInfo).start();
            }
        } else {
            ToastUtils.showShortToast(mContext, TipStringUtils.payParameterNoRight());
        }
    }


    private class PayThead extends Thread {
        private String payInfo;
        private Activity context;

        public PayThead(Activity context, String payInfo) {
            this.payInfo = payInfo;
            this.context = context;
        }

        @Override
        public void run() {
            // Runs away from the creating thread and posts the raw result string back through
            // mHandler rather than handling it here.
            PayTask alipay = new PayTask(mContext);
            String result = alipay.pay(payInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    }

    private void showDialog(AliPayParam param, PayCallBack payCallBack) {
        // The first button reopens the URI and shows a fresh dialog, so the loop lasts until the
        // second button, which reports onPaySuccess.
        DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, "您是否支付成功", "继续支付", "支付完成", new DialogCallBack() {
            @Override
            public void onCallBack() {
                payAlipay(param);
                showDialog(param, payCallBack);
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                payCallBack.onPaySuccess(param);
            }
        });
    }

    private void payAlipay(AliPayParam param) {
        // The order info must be a complete URI that an installed app can open.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(param.getOrderInfo()));
        mContext.startActivity(intent);
    }

    private PayCallBack callBack;
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    try {
                        PayResult payResult = new PayResult((String) msg.obj);

                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签

                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();

                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。

                            if (callBack != null) {
                                callBack.onPaySuccess(mAliPayParam);
                            }
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            // 判断resultStatus 为非“9000”则代表可能支付失败
                            // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，支付系统最终结果为准。
                            // 支付结果确认中(正在处理中)
                            if (callBack != null) {
                                callBack.onPayWaitResult();
                            }
                        } else {
                            // Any other status is reported as a number through onPayFailre. A null
                            // or non-numeric status falls back to 4000.
                            int payStaus = 4000;
                            try {
                                payStaus = Integer.valueOf(resultStatus);
                            } catch (NumberFormatException e) {
                                payStaus = 4000;
                            }

                            if (callBack != null) {
                                callBack.onPayFailre(payStaus);

                            }
                        }
                    } catch (Exception e) {
                        // Any failure while parsing the result is reported as pending, not as a
                        // failure.
                        OLog.e(e.toString());
                        if (callBack != null) {
                            callBack.onPayWaitResult();
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Signs the unsigned order string, URL-encodes the signature and appends it in quotes,
     * followed by the sign type. If encoding fails, the raw signature is used. The result has the
     * shape partner="…"…&sign="…"&sign_type="RSA".
     */
    private String getPayInfo(AliPayParam param) {
        String orderInfo = getOrderInfo(param);
        // 对订单信息进行签名
        String signVal = sign(orderInfo, param.getBusinessPkcs8PrivateKey());
        try {
            signVal = URLEncoder.encode(signVal, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            OLog.e(e.toString());
        }
        return orderInfo + "&sign=" + "\"" + signVal + "\"" + "&" + getSignType();
    }

    /**
     * create the order info. 创建订单信息
     */
    public String getOrderInfo(AliPayParam param) {
        // Each value is wrapped in double quotes and joined with "&". Values are inserted exactly
        // as the parameter holds them.
        String orderInfo = "partner=" + "\"" + param.getPartnerId() + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + param.getAccount() + "\"";

        // 商户网站唯一订单号
        String orderNo = param.getOrderNo();
        // Generates a number when none is supplied.
        if (StringUtils.isNullWithTrim(orderNo)) {
            orderNo = getOutTradeNo();
        }
        orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + param.getShopName() + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + param.getShopInfo() + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + param.getPrice() + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + param.getPayNotifyUrl() + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 未付款交易的超时时间，默认15m
        String itb_pay = param.getItBPaytTime();
        // An empty setting gives "15m". Otherwise the value goes through
        // DateUtils.orderPayTimeInterval, and an empty result from that also falls back to "15m".
        if (TextUtils.isEmpty(itb_pay)) {
            orderInfo += "&it_b_pay=\"" + "15m" + "\"";
        } else {
            String timeMinute = DateUtils.orderPayTimeInterval(itb_pay);
            if (!TextUtils.isEmpty(timeMinute)) {
                orderInfo += "&it_b_pay=\"" + timeMinute + "\"";
            } else {
                orderInfo += "&it_b_pay=\"" + "15m" + "\"";
            }
        }

        // 支付完成后的返回地址
        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }


    /**
     * 获取外部订单号
     */
    private static String getOutTradeNo() {
        // Builds a 10-character MMddHHmmss stamp plus r.nextInt(), then keeps the first 15
        // characters. A draw of 123456789 leaves the stamp followed by "12345"; a negative draw
        // leaves the stamp, a "-" and four digits.
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, Math.min(15, key.length()));
        return key;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public String sign(String content, String partnerPrivKey) {
        // Delegates to SignUtils with the partner's PKCS8 private key.
        return SignUtils.sign(content, partnerPrivKey, true);
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }


    /**
     * Reports success with the parameters used, failure with a numeric status, or a result still
     * pending.
     */
    public interface PayCallBack {
        void onPaySuccess(AliPayParam param);

        void onPayFailre(int error);

        void onPayWaitResult();
    }
}
