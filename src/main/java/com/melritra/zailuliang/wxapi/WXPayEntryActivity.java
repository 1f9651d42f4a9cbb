/*
 * Screenless activity that receives WeChat's payment result and turns it into the app's local
 * payment broadcast. setRootView creates an API with the static Constants.APP_ID and hands it the
 * launching intent. onNewIntent does the same for intents delivered to a running instance, and the
 * SDK then calls onResp.
 */
package com.melritra.zailuliang.wxapi;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy.Constants;

/**
 * 微信客户端回调
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void setRootView() {
		//微信支付重新跳转回app更新数据，这个界面无界面，只有两个方法操作
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		api.handleIntent(getIntent(), this);
	}

	/**
	 * 重写了onNewIntent方法并且调用了setIntent方法给当前页面
	 * 并且把intent对象传递进去
	 * @param intent
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, later getIntent calls would still return the first intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		OLog.d("onPayFinish, errCode = " + resp.errCode);
		int type = resp.getType();
		// 5 is the SDK's pay-response type; other response types are ignored and the activity is
		// left open.
		if (type == 5) {//微信支付
			setPublicPay(resp);
		}
	}

	private void setPublicPay(BaseResp resp) {
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.getApplicationContext());
		Intent intent = new Intent("csl.find.shop.pay.succed.broadcast");
		if (resp.getType() == 5) {
			// errCode 0 maps to 200, -1 to 201 and -2 to 202; any other code sends the broadcast
			// without a code extra.
			switch (resp.errCode) {
				case 0:
					intent.putExtra("code", 200);
					break;
				case -1:
					intent.putExtra("code", 201);
					break;
				case -2:
					intent.putExtra("code", 202);
					break;
			}
			//发送支付成功or失败的广播
			localBroadcastManager.sendBroadcast(intent);
			// The activity closes only after a pay response has been broadcast.
			finish();
		}
	}
}
