/*
 * Shows a centered confirm dialog that asks whether to call a yellow-page entry's telephone
 * number. onCreate fills a shared two-button layout with the title, the number formatted into the
 * message, and cancel and call labels. The call button closes the dialog, hands the number to the
 * activity's permission request, stores the entry in the call history database and, when the
 * network is available, posts work that reports the call for the logged-in user. The response
 * comes back through mHandler, which logs the server message only for one response tag when the
 * info is "500".
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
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
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情打电话的弹窗
 */
public class YellowPageCallPhoneDialog extends Dialog{
	
	/**
	 * Stored as BaseActivity rather than Context because requestPhonePerssion is called on it.
	 */
	private BaseActivity mContext;
	private TextView titleTv,messageTv,noBtnTv,yesBtnTv;
	private LinearLayout parentLayout;
	private YellowPageBean540 detailBean;
	
	public YellowPageCallPhoneDialog(BaseActivity context, YellowPageBean540 detailBean) {
		super(context, R.style.red_dialog);
		
		this.mContext = context;
		this.detailBean = detailBean;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_dialog_comfirm_layout1);
		
		parentLayout = (LinearLayout) findViewById(R.id.dialog_layout);
		titleTv = (TextView) findViewById(R.id.dialog_title);
		messageTv = (TextView) findViewById(R.id.dialog_message);
		noBtnTv = (TextView) findViewById(R.id.no);
		yesBtnTv = (TextView) findViewById(R.id.yes);
		
		// Four fifths of the screen width; e.g. a 1080px wide screen gives an 864px dialog.
		int parentWidth = (int) (DensityUtils.getScreenW(mContext) * 4f/5);
		parentLayout.getLayoutParams().width = parentWidth;
		
		// The layout also holds a single-button row, which is hidden because this dialog uses the
		// two-button row.
		LinearLayout one_btn_layout = (LinearLayout) findViewById(R.id.one_btn_layout);
		one_btn_layout.setVisibility(View.GONE);
		
		titleTv.setText(mContext.getString(R.string.dialog_title_phone_call));
		
		noBtnTv.setText(mContext.getString(R.string.dialog_public_cancel_btn));
		yesBtnTv.setText(mContext.getString(R.string.dialog_call_sure_btn));
		
		// The telephone number is inserted into the message string resource, so the user sees the
		// exact number that will be dialed.
		String showPhoneLabel = ResourceFormat.formatStrResource(mContext, R.string.dialog_content_phone_call_show, detailBean.getTelephone());
		messageTv.setText(showPhoneLabel);
		
		noBtnTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		yesBtnTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first keeps the dialog from remaining on screen behind the dial or
				// permission flow.
				dismiss();
				mContext.requestPhonePerssion(detailBean.getTelephone());
				//保存到数据库
				YellowPageCallHistoryDB.getInstance(mContext).saveOrUpdate(detailBean);
				//上传到接口
				if(Util.enableNetwork(mContext)){
					// The login lookup and request run in a later pass of mHandler's queue rather
					// than directly in the click.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							LoginBean loginStatus = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(BaseApplication.getInstance()).getObject("APP_USER_KEY");
							// No report is sent without a stored login, so anonymous calls are
							// recorded only in the local history.
							if(loginStatus != null){
								// mHandler is passed as the callback, so the response arrives in
								// handleMessage below.
								YellowPageRequestHelper.setCallCount(mContext, loginStatus.id, detailBean.getShopid()+"", mHandler);
							}
						}
					});
				}
			}
		});
	}
	
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the dialog.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Assumes every message carries a NetStatus; any other obj would throw a
			// ClassCastException, and a null one would fail on the next line.
			NetStatus status = (NetStatus) msg.obj;
			switch (status.reponseTag) {
			case 4356:
				// Only a "500" info is parsed; optString returns an empty string when "msg" is
				// absent, and invalid JSON is caught and logged.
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
