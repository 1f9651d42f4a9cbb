/*
 * Shows a bottom sheet that lists a yellow-page entry's two telephone numbers and lets the user
 * pick one to call, or cancel. onCreate turns the window into a full-width sheet at the bottom of
 * the screen and puts each number into its own text view. A tap on either number goes through the
 * same listener logic into call(). call() closes the sheet, asks the activity for phone
 * permission, stores the entry in the call history and, when the network is available, posts a
 * call-count report for the logged-in user. mHandler both runs that posted work and receives the
 * report's response.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.YellowPageCallHistoryDB;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.YellowPageRequestHelper;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;
import com.melritra.zailuliang.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情打电话，两个手机号的弹窗
 */
public class YellowPageCallTwoPhoneDialog extends Dialog {
	
	private BaseActivity mContext;
	private YellowPageBean540 detailBean;
	
	public YellowPageCallTwoPhoneDialog(BaseActivity context,  YellowPageBean540 detailBean) {
		super(context, R.style.red_dialog);
		
		this.mContext = context;
		this.detailBean = detailBean;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_dialog_bottom_lay);

		// Window setup follows setContentView, and the zero decor padding lets the MATCH_PARENT
		// width reach both screen edges.
		Window win = getWindow();
		win.setWindowAnimations(R.style.Animation_Bottom_Rising);// 动画
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(lp);
		win.setGravity(Gravity.BOTTOM);// 显示在底部

		RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.bottommenu_main);
		// The sheet's root is also forced to the full screen width in pixels, matching the window
		// width set above.
		parentLayout.getLayoutParams().width = DensityUtils.getScreenW(mContext);
		
		TextView telephoneTv = (TextView) findViewById(R.id.telephone_tv);
		TextView telephone1Tv = (TextView) findViewById(R.id.telephone1_tv);
		TextView cancelTv = (TextView) findViewById(R.id.cancel_tv);
		
		cancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		// Either number may be empty, and a tap then passes an empty string to call().
		telephoneTv.setText(detailBean.getTelephone());
		telephone1Tv.setText(detailBean.getTelephone1());

		// Each number gets its own listener instance, and each one dials whatever text its view
		// shows at the moment of the tap, so changing a view's text changes the number dialed.
		telephoneTv.setOnClickListener(getClick());
		telephone1Tv.setOnClickListener(getClick());
	}
	
	private View.OnClickListener getClick(){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The guard skips any non-TextView source; the text is trimmed so surrounding
				// spaces never reach the permission request.
				if(v instanceof TextView){
					TextView telephoneTv = (TextView) v;
					String phoneNum = telephoneTv.getText().toString().trim();
					call(phoneNum);
				}
			}
		};
	}
	
	/**
	 * Order matters here: the sheet closes first, then the permission request and history save
	 * run, and the network report only after that.
	 */
	private void call(String phoneNum){
		dismiss();
		mContext.requestPhonePerssion(phoneNum);
		//保存到数据库
		YellowPageCallHistoryDB.getInstance(mContext).saveOrUpdate(detailBean);
		//上传到接口
		if(Util.enableNetwork(mContext)){
			// Deferred through mHandler; the report is skipped entirely when the network check
			// fails.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					LoginBean loginStatus = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(BaseApplication.getInstance()).getObject("APP_USER_KEY");
					// Without a stored login nothing is sent, although the local history was
					// already updated.
					if(loginStatus != null){
						YellowPageRequestHelper.setCallCount(mContext,loginStatus.id, detailBean.getShopid()+"", mHandler);
					}
				}
			});
		}
	}
	
	/**
	 * Bound to the looper of the thread that builds the dialog; it receives the response to
	 * setCallCount because it is passed as that call's handler.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message is expected to carry a NetStatus; any other obj would throw a
			// ClassCastException.
			NetStatus status = (NetStatus) msg.obj;
			switch (status.reponseTag) {
			case 4356:
				// Only a "500" info is parsed; a missing "msg" yields an empty string, and invalid
				// JSON is caught and only logged.
				if("500".equals(status.info)){
					try{
						JSONObject jsonObject = new JSONObject(status.json);
						String msgInfo = jsonObject.optString("msg");
						OLog.i("TAG", "msgInfo: "+msgInfo);
					}catch(JSONException e){
						OLog.d("TAG", "callphone is error!!!");
					}
				}
				break;
			default:
				break;
			}
		}
	};

}
