/*
 * Shows the yellow-page merchants the user recently called, read from the local call-history
 * database, and lets the user call one again or clear the history. initWidget builds the list and
 * adapter and installs the call and clear handlers. It then loads every stored entry and switches
 * the load view to the content or to the empty state. The adapter, the clear handler and the
 * loader all share one list object, so it is changed in place and the adapter notified, never
 * replaced.
 */
package com.melritra.zailuliang.activity.yellowpage;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.yellowpage.YellowPageListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.database.YellowPageCallHistoryDB;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.view.dialog.YellowPageCallPhoneDialog;
import com.melritra.zailuliang.view.dialog.YellowPageCallTwoPhoneDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近拨打电话信息
 */
public class YellowPageRecentlyActivity extends BaseTitleBarActivity {
	private YellowPageListAdapter pageListAdapter;

	private List<YellowPageBean540> mYellowPageDataList;

	private RecyclerView mRecyclerView;
	
	private double lbsLatitude;

	private double lbsLongitude;

	@Override
	public void setRootView() {
		setContentView(R.layout.yellowpage_activity_recently_call);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		loading();
		// The list in this layout has the id autorefresh_layout but is used directly as a
		// RecyclerView.
		mRecyclerView = (RecyclerView) findViewById(R.id.autorefresh_layout);
		LocationEntity locationEntity = LBSUtils.getLastLocation();
		// With no last known location, both coordinates default to 0.0 and are passed on as they
		// are.
		lbsLatitude = locationEntity == null ? 0.0 : locationEntity.getLat();
		lbsLongitude = locationEntity == null ? 0.0 : locationEntity.getLng();
		mYellowPageDataList = new ArrayList<>();
		pageListAdapter = new YellowPageListAdapter(mContext, mYellowPageDataList);
		// setLocation takes longitude first, then latitude.
		pageListAdapter.setLocation(lbsLongitude, lbsLatitude);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setAdapter(pageListAdapter);

		setTitle(getString(R.string.yellow_recently_callphone_history));
		setRightTxt(getString(R.string.yellow_clear_history_text));
		//拨打电话
		pageListAdapter.setOnCallListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				YellowPageBean540 yellowPageBean540 = (YellowPageBean540) view.getTag();
				//拨打电话商户
				//不包含 固话和手机号码 弹出框
				if (StringUtils.isNullWithTrim(yellowPageBean540.getTelephone())
						|| StringUtils.isNullWithTrim(yellowPageBean540.getTelephone1())) {
					YellowPageCallPhoneDialog yellowPageCallPhoneDialog = new YellowPageCallPhoneDialog(YellowPageRecentlyActivity.this, yellowPageBean540);
					yellowPageCallPhoneDialog.show();
				} else {
					YellowPageCallTwoPhoneDialog twoPhoneDialog = new YellowPageCallTwoPhoneDialog(YellowPageRecentlyActivity.this, yellowPageBean540);
					twoPhoneDialog.show();
				}
			}
		});
		//右标题按钮 删除
		setmOnRightClickListener(new OnTitleBarRightClickListener() {
			@Override
			public void onClick(View view) {
				// Deletes only the rows currently shown, then empties the same list instance the
				// adapter holds; when the list is already empty the button does nothing.
				if(mYellowPageDataList != null && mYellowPageDataList.size() > 0) {
					YellowPageCallHistoryDB.getInstance(mContext).deleteAllList(mYellowPageDataList);
					mYellowPageDataList.clear();
					pageListAdapter.notifyDataSetChanged();
				}
			}
		});
		List<YellowPageBean540> list = YellowPageCallHistoryDB.getInstance(mContext).queryAll();
		// A null result from queryAll is handled the same way as an empty history.
		if(list != null && list.size() > 0) {
			mYellowPageDataList.addAll(list);
			pageListAdapter.notifyDataSetChanged();
			loadSuccess();
		} else {
			loadNoData();
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		
	}
}
