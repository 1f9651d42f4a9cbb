/*
 * Shows a square dialog listing the purchase numbers one user holds for one product term. onCreate
 * binds an empty shared list to a grid adapter and starts an AsyncTask that passes the user,
 * product and term ids and mHandler to the request helper. The handler parses the reply into that
 * same list, sets the count text and refreshes the grid. The submit text dismisses the dialog.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.DuoBaoNumberAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.BuyNoBean;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.OneShoppingRequestHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LookDuoBaoDialog extends Dialog implements View.OnClickListener{
	private Context mContext;
	private TextView duobao_num_tv,submit_tv;
	private GridView number_per_Gv;
	/**
	 * The adapter keeps this exact list instance, so it is cleared and refilled in place rather
	 * than replaced.
	 */
	private List<BuyNoBean> mBuyBeanList=new ArrayList<BuyNoBean>();
	private DuoBaoNumberAdapter dbNumberAdapter;
	private String useId;
	private int prodId,termId;

	private LookDuoBaoDialog(Context context) {

		super(context);
		mContext=context;
	}
	public LookDuoBaoDialog(Context context,String userId,int prodId,int termId) {

		super(context,R.style.red_dialog);
		mContext=context;
		this.useId=userId;
		this.prodId=prodId;
		this.termId=termId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.oneshop_lookduobao_layout);
		RelativeLayout duoboLookLy=(RelativeLayout) findViewById(R.id.duobao_look_layout);
		DisplayMetrics mDisplayMetrics=DensityUtils.getDisplayMetrics(mContext);
		// The box is square, two thirds of the screen width: 1080px gives 720 by 720.
		int duoboW=(int) (mDisplayMetrics.widthPixels*2.0f/3.0f);
		duoboLookLy.getLayoutParams().width=duoboW;
		duoboLookLy.getLayoutParams().height=duoboW;
		duobao_num_tv=(TextView) findViewById(R.id.duobao_num_tv);
		submit_tv=(TextView) findViewById(R.id.submit_tv);
		number_per_Gv=(GridView) findViewById(R.id.number_per_Gv);
		dbNumberAdapter=new DuoBaoNumberAdapter(mBuyBeanList, mContext);
		number_per_Gv.setAdapter(dbNumberAdapter);
		submit_tv.setOnClickListener(this);
		new GetBuyNumbetThread().execute();
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	private class GetBuyNumbetThread extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... arg0) {
			// The result comes back as a Message through mHandler, whose obj is read as a
			// NetStatus.
			OneShoppingRequestHelper.getOneShoppingMyBuyDetail(mContext,useId,prodId,termId,mHandler);
			return null;
		}
	}

	/**
	 * Handler() binds to the Looper of the thread that builds the dialog, so the view updates
	 * below run on that thread.
	 */
	private Handler mHandler=new Handler(){

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			NetStatus result=(NetStatus) msg.obj;
			// msg.obj must be a non-null NetStatus; only an info of "500" is parsed, and any other
			// leaves the grid as it was.
			if("500".equals(result.info)){
				try {
					// The number list is a JSON string stored under "msg", so it is read as a
					// string and then parsed again with Gson.
					String buyJsonNo=new JSONObject(result.json).optString("msg");
					Gson mGson=new Gson();
					// The list is cleared before parsing, so a reply that parses to null leaves it
					// empty without updating the count text or the adapter.
					mBuyBeanList.clear();
					List<BuyNoBean> buyconList=mGson.fromJson(buyJsonNo, new TypeToken<List<BuyNoBean>>() {
					}.getType());
					if(buyconList!=null){
						mBuyBeanList.addAll(buyconList);
						// The count is the size of the parsed list; three numbers show "3".
						duobao_num_tv.setText(buyconList.size()+"");
						dbNumberAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					OLog.e(e.toString());
				}

			}

		}

	};

}
