/*
 * Broadcast receiver that registers the app id currently in Constants.APP_ID with WeChat on each
 * broadcast it receives.
 */
package com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.core.utils.OLog;

/**
 *微信sdk工具类
 *	内容：注册到微信
 *	说明：不要让宿主app直接调用相关方法 需要一个中间类来 调用
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);

		OLog.d("TAG", "APP_ID: "+Constants.APP_ID);
		// Read at receive time, so it reflects any appid WXPay stored earlier in the same process.
		api.registerApp(Constants.APP_ID);
	}
}
