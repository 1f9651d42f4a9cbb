/*
 * Handles messages that WeChat hands back to the app when a mini program returns. It reads the
 * JSON extension message, and if it carries an order_id, sends the local payment broadcast with a
 * code taken from status_code. It then opens the app's launcher screen if no app activity is on
 * the stack, and closes. App-extend messages shown from WeChat only have their extInfo displayed
 * as a toast.
 */
package com.melritra.zailuliang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg){
        // A missing extension message becomes "{}", which parses to an empty object, so both
        // optString calls return "" and no broadcast is sent.
        String extMsg = msg.wxminiprogram_ext_msg == null ? "{}" : msg.wxminiprogram_ext_msg;
        JSONObject mJSONObject = null;
        try {
            OLog.e(extMsg);
            mJSONObject = new JSONObject(extMsg);
            String status_code = mJSONObject.optString("status_code");
            String order_id = mJSONObject.optString("order_id");
            // Only a non-blank order_id triggers the broadcast; status_code alone is ignored.
            if (!StringUtils.isNullWithTrim(order_id)) {
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                Intent i = new Intent("csl.find.shop.pay.succed.broadcast");
                i.setAction("csl.find.shop.pay.succed.broadcast");
                // status_code "1" maps to code 200 and "2" to 202, for example
                // {"order_id":"A1","status_code":"2"} sends 202; any other value sends the
                // broadcast with no code extra.
                if ("1".equals(status_code)) {
                    i.putExtra("code", 200);
                } else if ("2".equals(status_code)) {
                    i.putExtra("code", 202);
                }
                localBroadcastManager.sendBroadcast(i);
            }
        } catch (JSONException e) {
            OLog.e(e.toString());
            // A parse error still falls through to the relaunch check and finish below.
            ToastUtil.show(this, "数据错误");
        }

        /**
         * 启动主app的相关页面
         */
        Activity act = null;
        // Any failure while reading the stack is ignored, so it is treated the same as an empty
        // stack.
        try {
            act = OActivityStack.create().topActivity();
        } catch (Exception e) {
        }
        // With no app activity open, the package's launcher intent is started so finishing this
        // activity does not leave the user outside the app.
        if (act == null) {
            PackageManager packageManager = getPackageManager();// 获取packagemanager
            Intent intent2 = packageManager.getLaunchIntentForPackage(getPackageName());// 获取当前应用的入口Activity对应的Intent
            startActivity(intent2);
        }
        // Reached on every path, including after a JSON error.
        finish();
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Null messages, null media objects and any media type other than WXAppExtendObject are
        // ignored.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            ToastUtils.showShortToast(this, obj.extInfo);
        }
    }
}
