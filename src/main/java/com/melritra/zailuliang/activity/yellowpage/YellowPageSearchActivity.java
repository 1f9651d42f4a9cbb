/*
 * Searches yellow-page merchants by keyword and shows the paged results with a total count; the
 * user can call a merchant from the list. A new search starts from the search button or a pull
 * refresh, both of which reset the page to 0, while load-more reuses the last keyword at the
 * current page. All requests go through YellowPageRequestHelper, whose reply arrives in
 * dispatchNetResponse and is merged into the list by setData. mPage advances only when a reply
 * holds 10 or more items, and a keyword passed at launch serves both as the hint and as the
 * fallback search term.
 */
package com.melritra.zailuliang.activity.yellowpage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.yellowpage.YellowPageListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.YellowPageRequestHelper;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.YellowPageCallPhoneDialog;
import com.melritra.zailuliang.view.dialog.YellowPageCallTwoPhoneDialog;

import java.util.ArrayList;
import java.util.List;

public class YellowPageSearchActivity extends BaseActivity {
	SearchBoxView mSearchBoxView;
	AutoRefreshLayout mAutoRefreshLayout;
	TextView searchResultNumberTv;
	LoadDataView mLoadDataView;

	private Unbinder unbinder;

	private YellowPageListAdapter pageListAdapter;

	private List<YellowPageBean540> mYellowPageDataList;

	// 分页页数
	private int mPage = 0;
	// 搜索关键字
	private String mKeyWrod;// 用户输入搜索关键字
	private double lbsLatitude;// 用户定位纬度
	private double lbsLongitude;// 用户定位经度

	/**
	 * Keyword received through launcher; it is null when the activity was started without that
	 * extra.
	 */
	private String dkeywork;

	//跳转方式
	public static void launcher(Context context, String keyword) {
		Intent intent = new Intent(context, YellowPageSearchActivity.class);
		intent.putExtra("searchkeword", keyword);
		// CLEAR_TOP closes any activities above an existing instance of this screen, and NEW_TASK
		// allows the start from a context that is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.yellowpage_activity_search);

	}

	@Override
	public void initWidget() {
		// Binding must happen before initSearchList, which uses the bound mAutoRefreshLayout and
		// mSearchBoxView.
		unbinder = ButterKnife.bind(this);
		dkeywork = getIntent().getStringExtra("searchkeword");
		initSearchList();
		mSearchBoxView.setBackOnClickListener(this);
		mSearchBoxView.setSearchOnClickListener(this);
		// The hint shows the launch keyword, which searchYellowList also uses when the box is left
		// empty.
		if(!StringUtils.isNullWithTrim(dkeywork)){
			mSearchBoxView.mSearchEt.setHint(dkeywork);
		}else{
			mSearchBoxView.mSearchEt.setHint(getResources().getString(R.string.yellow_input_search_keyword));
		}
	}

	@Override
	public void initData() {
		super.initData();
		initStatusBar();
		LocationEntity locationEntity = LBSUtils.getLastLocation();
		// Coordinates are read at each request, so searches send these values, or 0.0 when no
		// location is known.
		lbsLatitude = locationEntity == null ? 0.0 : locationEntity.getLat();
		lbsLongitude = locationEntity == null ? 0.0 : locationEntity.getLng();
	}

	// 初始化黄页搜索列表
	private void initSearchList() {
		mYellowPageDataList = new ArrayList<>();
		pageListAdapter = new YellowPageListAdapter(mContext, mYellowPageDataList);
		pageListAdapter.setLocation(lbsLongitude, lbsLatitude);
		mAutoRefreshLayout.post(new Runnable() {

			@Override
			public void run() {
				softShowDimmiss(mSearchBoxView.mSearchEt);
				mSearchBoxView.mSearchEt.setFocusable(true);
			}
		});
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
		mAutoRefreshLayout.setItemSpacing(1);
		mAutoRefreshLayout.setAdapter(pageListAdapter);
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

			@Override
			public void onRefresh() {// 刷新
				// A refresh restarts at page 0, so setData replaces the results instead of
				// appending to them.
				mPage = 0;
				searchYellowList();
			}

			@Override
			public void onLoadMore() {// 加载更多
				// Load-more repeats the previous keyword at mPage, which setData already advanced
				// after the last full page.
				loadData();
			}
		});
		
		//拨打电话
		pageListAdapter.setOnCallListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				YellowPageBean540 yellowPageBean540 = (YellowPageBean540) view.getTag();
				//拨打电话商户
				//不包含 固话和手机号码 弹出框
				if(StringUtils.isNullWithTrim(yellowPageBean540.getTelephone()) || StringUtils.isNullWithTrim(yellowPageBean540.getTelephone1())) {
					YellowPageCallPhoneDialog yellowPageCallPhoneDialog = new YellowPageCallPhoneDialog(YellowPageSearchActivity.this, yellowPageBean540);
					yellowPageCallPhoneDialog.show();
				} else {
					YellowPageCallTwoPhoneDialog twoPhoneDialog = new YellowPageCallTwoPhoneDialog(YellowPageSearchActivity.this, yellowPageBean540);
					twoPhoneDialog.show();
				}
			}
		});
	}

	private void searchYellowList() {
		// 关键字
		mKeyWrod = mSearchBoxView.mSearchEt.getText().toString().trim();
		// When the box is empty the launch keyword is used; only when both are blank does the
		// search stop, and the refresh indicator is ended first so it does not stay visible.
		if (StringUtils.isNullWithTrim(mKeyWrod)) {
			if(StringUtils.isNullWithTrim(dkeywork)){
				mAutoRefreshLayout.onRefreshComplete();
				ToastUtils.showShortToast(mActivity, SearchTipStringUtils.pleaseInputSearchKeyword());
				return;
			}else{
				mKeyWrod = dkeywork;
			}
		}
		softHideDimmiss();
		mLoadDataView.loading();
        // The reply comes back asynchronously through dispatchNetResponse, not as a return value.
        YellowPageRequestHelper.searchYellowList(this, mKeyWrod, mPage, lbsLatitude, lbsLongitude);
	}

	// 加载更多
	private void loadData() {
		// Unlike searchYellowList, this does no keyword check and shows no loading view, so it
		// relies on mKeyWrod from an earlier search.
		YellowPageRequestHelper.searchYellowList(this, mKeyWrod, mPage, lbsLatitude, lbsLongitude);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_tv:
			mPage = 0;
			searchYellowList();
			break;
		case R.id.return_iv:
			finish();
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void dispatchNetResponse(String type, int key, String errorMsg, Object data) {
		switch (key) {
		case 4354:// 黄页信息列表查询
			// The refresh indicator is stopped first, whatever the outcome; other keys are
			// ignored.
			mAutoRefreshLayout.onRefreshComplete();
			if ("500".equals(type)) {// 请求成功
				// A success reply with null data counts as no results and stops further load-more.
				if (data != null) {
					mLoadDataView.loadSuccess();
					List<YellowPageBean540> yellowPageDataList = (List<YellowPageBean540>) data;
					setData(yellowPageDataList);
				} else {
					loadNodata();
					mAutoRefreshLayout.onLoadMoreFinish();
				}
			} else if ("-1".equals(type)) {//暂无网络
				loadFailure();
				mAutoRefreshLayout.onLoadMoreError();
			} else {//其他错误 均显示暂无数据
				loadNodata();
				mAutoRefreshLayout.onLoadMoreError();
			}
			break;

		default:
			break;
		}
	}
	
	//加载失败不可加载更多
	private void loadFailure(){
		// Only the first page switches the whole view to failure; on later pages the results
		// already shown stay, and only the load-more footer reports the error.
		if(mPage == 0){
			mLoadDataView.loadFailure();
		}
	}
	
	//加载正常无数据
	private void loadNodata(){
		if(mPage == 0){
			mLoadDataView.loadNoData();
		}
	}

	// 设置黄页列表信息
	private void setData(List<YellowPageBean540> yellowPageList) {
		if (yellowPageList != null && yellowPageList.size() > 0) {
			if (mPage == 0) {
				mYellowPageDataList.clear();
			}
			if (yellowPageList.size() > 0) {
				mYellowPageDataList.addAll(yellowPageList);
			} else {
				if (mPage == 0) {
					// 无数据
					mLoadDataView
							.loadNoData(getResources().getString(R.string.yellow_no_search_result));
				}
			}
			// 首次加载第一条数据包含搜索结果总数
			if (mPage == 0 && mYellowPageDataList.size() > 0
					&& mYellowPageDataList.get(0).getScount() > 0) {
				// The total count comes only from the first item of the first page, and is shown
				// as 0 when that value is not positive.
				int scount = mYellowPageDataList.get(0).getScount();
				setSearchNum(scount);
			} else if (mPage == 0) {
				setSearchNum(0);
			}

			// Pages hold 10 items: a first page of 10 sets mPage to 1 and allows load-more, and a
			// following reply of 4 is appended and ends load-more with mPage still at 1.
			if (yellowPageList.size() >= 10) {
				mPage++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}
			mAutoRefreshLayout.notifyDataSetChanged();
		} else {
			// An empty or null reply on page 0 clears the old results and shows the no-result
			// message; on later pages it only ends load-more.
			if (mPage == 0) {
				setSearchNum(0);
				mYellowPageDataList.clear();
				mAutoRefreshLayout.notifyDataSetChanged();
				mLoadDataView
						.loadNoData(getResources().getString(R.string.yellow_no_search_result));
			}
			mAutoRefreshLayout.onLoadMoreFinish();
		}
	}

	// 设置搜索结果总数
	private void setSearchNum(int scount) {
		// Once shown, the count label stays visible for later searches, and its text is replaced
		// each time.
		searchResultNumberTv.setVisibility(View.VISIBLE);
		searchResultNumberTv.setText("搜索结果(" + scount + ")");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}
}
