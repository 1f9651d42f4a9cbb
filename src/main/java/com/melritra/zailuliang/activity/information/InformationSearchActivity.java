/*
 * Runs a keyword search limited to one category, picked by an int passed in the launch intent. The
 * category decides which result list and adapter initWidget builds, and which request load()
 * sends. Keywords typed or picked from history are saved per category in InformationSearchDB and
 * shown newest first above a footer that clears them. A search hides the history, resets mPage and
 * requests page 0. dispatchNetResponse picks a branch by netMark, adds the rows to that category's
 * list, and moves mPage on only when a page has at least 10 rows, so onLoadMore asks for the next
 * page.
 */
package com.melritra.zailuliang.activity.information;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.information.CarSpecificListAdapter;
import com.melritra.zailuliang.adapter.information.InformationSearchHistoryKeyAdapter;
import com.melritra.zailuliang.adapter.information.InformationSearchPubAdapter;
import com.melritra.zailuliang.adapter.information.UsedInfoListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.database.InformationSearchDB;
import com.melritra.zailuliang.data.helper.HouseRequestHelper;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.data.house.HouseMainBean;
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.data.information.CarSpecificMainBean;
import com.melritra.zailuliang.data.information.InformationSearchHistoryEntity;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.data.used.UsedMainDataBean;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯搜索页面
 *
 */
public class InformationSearchActivity extends BaseActivity {

	private Unbinder mUnbinder;
	/**
	 * Intent extra key for the category; initWidget reads it with default 0, which matches no
	 * case, so no result adapter is set and load() only ends the loading state.
	 */
	public static final String INFORMATION_SEARCH_TYPE = "type";

	/**
	 * Opens the search page for one category; the values the code handles are 2, 3, 5, 6, 7, 8 and
	 * 9.
	 */
	public static void launchInformationSearchActivity(Context context, int type) {
		Intent intent = new Intent(context, InformationSearchActivity.class);
		intent.putExtra(INFORMATION_SEARCH_TYPE, type);
		context.startActivity(intent);
	}
	/**
	 * These view fields are filled by the binding in setRootView and set back to null when
	 * onDestroy unbinds.
	 */
	SearchBoxView mSearchBoxView;
	LinearLayout mHistoryLayout;
	ListView mHistroyLv;
	AutoRefreshLayout mHistoryRefreshLayout;
	LoadDataView loadDataView;
	
	private InformationSearchHistoryKeyAdapter keyAdapter;

	private InformationSearchPubAdapter informationSearchPubAdapter;
	/**
	 * Holds the history entries for mType that keyAdapter shows; index 0 is the most recent
	 * keyword.
	 */
	private List<InformationSearchHistoryEntity> mHistoryList;

	/**
	 * Category read from the intent; it fixes the adapter, the request in load() and the type id
	 * under which history is saved.
	 */
	private int mType;

	private TextView clearTv;
	private CarSpecificListAdapter mCarAdapter;
	private List<CarSpecificListBean> mCarList;
	private List<HouseListItemBean> houseInfoList;

	private List<UsedListItemBean> mUsedList;

	private UsedInfoListAdapter mUsedInfoListAdapter;

	private String keyword;
	/**
	 * Zero-based index of the next page to request: initLoadingData resets it to 0, and a response
	 * of 10 or more rows adds 1. For example, a first page of 10 rows sets it to 1, so the next
	 * onLoadMore asks for page 1; a first page of 7 rows leaves it at 0 and ends load-more.
	 */
	private int mPage;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.information_activity_search_layout);
		// Binding must come after setContentView, because the binding finds the views in the
		// inflated layout.
		mUnbinder = ButterKnife.bind(this);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initStatusBar();
		mType = getIntent().getIntExtra(INFORMATION_SEARCH_TYPE, 0);
		mSearchBoxView.setBackOnClickListener(this);
		mSearchBoxView.setSearchOnClickListener(this);
		mSearchBoxView.mSearchEt.setHint("请输入关键词");
		// Types 2, 3, 6, 8 and 9 share houseInfoList and one adapter, which is also given mType; 5
		// and 7 each get their own list and an item click that opens the detail page; any other
		// type leaves the result view with no adapter.
		switch (mType){
			case 2:
			case 3:
			case 8:
			case 6:
			case 9:
				houseInfoList = new ArrayList<HouseListItemBean>();
				informationSearchPubAdapter = new InformationSearchPubAdapter(mContext, houseInfoList,mType);
				mHistoryRefreshLayout.setAdapter(informationSearchPubAdapter);
				break;
			case 5:
				mCarList = new ArrayList<CarSpecificListBean>();
				mCarAdapter = new CarSpecificListAdapter(mContext, mCarList);
				mHistoryRefreshLayout.setAdapter(mCarAdapter);
				mCarAdapter.setOnItemClick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The clicked view's tag is read as the row position in mCarList.
						int position = (int) v.getTag();
						String id = mCarList.get(position).id;
						InformationPublicDetailActivity.launchActivity(mContext, id, 5);
					}
				});
				break;
			case 7:
				mUsedList = new ArrayList<UsedListItemBean>();
				mUsedInfoListAdapter = new UsedInfoListAdapter(mContext, mUsedList);
				mHistoryRefreshLayout.setAdapter(mUsedInfoListAdapter);
				mUsedInfoListAdapter.setOnItemClick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = (int) v.getTag();
						String id = mUsedList.get(position).getId();
						InformationPublicDetailActivity.launchActivity(mContext, id, 7);
					}
				});
				break;
				default:
		}

		mHistoryRefreshLayout.setItemSpacing(1);
		// Only the load-more direction is used; onRefresh is empty, so the only request here is
		// onLoadMore fetching page mPage for the current keyword.
		mHistoryRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
		mHistoryRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
			}
			
			@Override
			public void onLoadMore() {
				load();
			}
		});
		// Results stay hidden until a search runs; history is shown first.
		mHistoryRefreshLayout.setVisibility(View.GONE);

		mHistoryList = new ArrayList<InformationSearchHistoryEntity>();
		keyAdapter = new InformationSearchHistoryKeyAdapter(mContext, mHistoryList);
		mHistroyLv.setAdapter(keyAdapter);
		clearTv = new TextView(this);
		clearTv.setText( "清空搜索记录");
		clearTv.setWidth(BaseApplication.getInstance().mScreenW);
		clearTv.setGravity(Gravity.CENTER);
		clearTv.setBackgroundColor(getResources().getColor(android.R.color.white));
		clearTv.setTextColor(getResources().getColor(R.color.gray_c6));
		int padding = DensityUtils.dip2px(mContext, 10.0f);
		clearTv.setPadding(padding, padding, padding, padding);
		// The clear footer sits below the history rows and handles its own clicks through
		// clearTv's listener.
		mHistroyLv.addFooterView(clearTv);
		mHistroyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking a history keyword moves it to the top: its stored entity is deleted and
				// removed from the list, then a new entity with the same keyword is saved and
				// inserted at index 0, so the keyword keeps one entry.
				softHideDimmiss();
				keyword = mHistoryList.get(position).getKeyword();
				mHistoryRefreshLayout.setVisibility(View.VISIBLE);
				mHistoryLayout.setVisibility(View.GONE);
				InformationSearchDB.getInstance(mContext).deleteEntity(mHistoryList.get(position));
				mHistoryList.remove(position);
				
				InformationSearchHistoryEntity entity = new InformationSearchHistoryEntity();
				entity.setKeyword(keyword);
				entity.setTypeId(mType);
				InformationSearchDB.getInstance(mContext).save(entity);
				//更新搜索记录
				mHistoryList.add(0, entity);
				keyAdapter.notifyDataSetChanged();
				
				initLoadingData();
			}
			
		});
		
		clearTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Deletes only the records saved under the current type; the history of other
				// categories stays.
				InformationSearchDB.getInstance(mContext).byTypeDeleteAll(mType);
				mHistoryList.clear();
				keyAdapter.notifyDataSetChanged();
				clearTv.setVisibility(View.GONE);
			}
		});
		
		//搜索记录
		List<InformationSearchHistoryEntity> historyEntities = InformationSearchDB.getInstance(mContext).byTypeFindData(mType);
		// Null or empty history leaves the list empty, which hides the history layout below.
		if (historyEntities != null && historyEntities.size() > 0) {
			mHistoryList.addAll(historyEntities);
			keyAdapter.notifyDataSetChanged();
		}
		
		setClearTvVisible();
	}
	
	/**
	 * 是否显示清空RecordLayout
	 */
	private void setClearTvVisible() {
		// The history block is shown only when there is at least one saved keyword.
		if (mHistoryList != null && mHistoryList.size() > 0) {
			mHistoryLayout.setVisibility(View.VISIBLE);
		} else {
			mHistoryLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void widgetClick(View v) {
		
		switch (v.getId()) {
		case R.id.return_iv:
			finish();
			break;
		case R.id.search_tv:
			// The trimmed text is the keyword; empty or blank input sends no request and shows the
			// history again.
			keyword = mSearchBoxView.mSearchEt.getText().toString().trim();
			if( ! StringUtils.isNullWithTrim(keyword) ){
				softHideDimmiss();
				mHistoryRefreshLayout.setVisibility(View.VISIBLE);
				mHistoryLayout.setVisibility(View.GONE);
				
				InformationSearchHistoryEntity entity = new InformationSearchHistoryEntity();
				entity.setKeyword(keyword);
				entity.setTypeId(mType);
				// Each search saves the keyword under mType and puts it at index 0, so the newest
				// keyword is listed first.
				InformationSearchDB.getInstance(mContext).save(entity);
				
				mHistoryList.add(0, entity);
				keyAdapter.notifyDataSetChanged();
				clearTv.setVisibility(View.VISIBLE);
				
				initLoadingData();
			}else {
				mHistoryRefreshLayout.setVisibility(View.GONE);
				mHistoryLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

    private void initLoadingData(){
		// A new search starts at page 0, so the first response clears the previous results rather
		// than adding to them.
		loadDataView.loading();
		mPage = 0;
		load();
	}

	/**
	 * 加载数据
	 */
    private void load(){
    	switch (mType){
			case 2:
				// The last two arguments set the search variant; 2 and 3 differ only in the final
				// one, 2 and 6 only in the one before it, 8 and 9 likewise.
				HouseRequestHelper.getHouseDataSearch(this, mPage,  keyword, "", 0,  0);
				break;
			case 3:
				HouseRequestHelper.getHouseDataSearch(this, mPage,  keyword, "", 0,  1);
				break;
			case 5:
				InformationHelper.getCarsaleSearchData(this, mPage,  keyword);
				break;
			case 6:
				HouseRequestHelper.getHouseDataSearch(this, mPage,  keyword, "", 1,  0);
				break;
			case 7:
				InformationHelper.getUsedSearchData(this, mPage,  keyword);
				break;
			case 8:
				HouseRequestHelper.getHouseDataSearch(this, mPage,  keyword, "", 2,  2);
				break;
			case 9:
				HouseRequestHelper.getHouseDataSearch(this, mPage,  keyword, "", 3,  2);
				break;
			// Types with no search request just end the loading state.
			default:
				loadDataView.loadSuccess();
				break;
		}
	}

	@Override
	protected void dispatchNetResponse(String mark, int netMark, String resultStr, Object resultObj) {
		super.dispatchNetResponse(mark, netMark, resultStr, resultObj);
    	// Every branch follows one pattern: the "500" mark fills the list, "-1" and any other mark
    	// report a load-more error, and the full-page state (no data or failure) is changed only
    	// while mPage is 0, so results already shown stay visible.
    	switch (netMark){
			case 524295:
				if ("500".equals(mark)) {
					if( resultObj != null && resultObj instanceof HouseMainBean ){
						HouseMainBean houseMainBean = (HouseMainBean) resultObj;
						if( houseMainBean != null ){
							loadDataView.loadSuccess();
							List<HouseListItemBean> houseList = houseMainBean.getHouselist();
							// On page 0 the old results are cleared so a new keyword replaces
							// them.
							if( mPage == 0 ){
								houseInfoList.clear();
							}
							if( houseList != null && houseList.size() > 0 ){
								houseInfoList.addAll(houseList);
							}
							// A page of 10 or more rows is taken to mean more may follow: mPage
							// goes up and load-more stays open; fewer rows, or none, end
							// load-more.
							if( houseList != null && houseList.size() >= 10 ){
								mPage ++;
								mHistoryRefreshLayout.onLoadMoreSuccesse();//上拉加载正常
							}else {
								mHistoryRefreshLayout.onLoadMoreFinish();//上拉加载完成
							}
							mHistoryRefreshLayout.notifyDataSetChanged();
							// This empty check runs only when page 0 came back with fewer than 10
							// rows, because a full page has already raised mPage to 1.
							if( mPage == 0 && houseInfoList.size() == 0){
								loadDataView.loadNoData();
							}
						}else {
							if( mPage == 0 ){
								loadDataView.loadNoData();
							}
							mHistoryRefreshLayout.onLoadMoreFinish();
						}
					}else {
						if( mPage == 0 ){
							loadDataView.loadNoData();
						}
						mHistoryRefreshLayout.onLoadMoreFinish();
					}
				} else if ("-1".equals(mark)) {
					// "-1" shows a no-network toast; on a later page only the load-more footer
					// shows the error, so rows already loaded remain.
					ToastUtils.showShortToast(mActivity,TipStringUtils.noNetworkCheckNetwork());
					if( mPage == 0 ){
						loadDataView.loadFailure();
					}
					mHistoryRefreshLayout.onLoadMoreError();
				} else {
					if( mPage == 0 ){
						loadDataView.loadNoData();
					}
					mHistoryRefreshLayout.onLoadMoreError();
				}
				break;
			case 602117:
				if ("500".equals(mark)) {
					loadDataView.loadSuccess();
					// The result object is cast to CarSpecificMainBean directly, without the
					// instanceof check the other branches make.
					CarSpecificMainBean carSpecificMainBean = (CarSpecificMainBean) resultObj;
					if (carSpecificMainBean != null) {
						savaData(carSpecificMainBean);
					} else {
						if( mPage == 0 ){
							loadDataView.loadNoData();
						}
						mHistoryRefreshLayout.onLoadMoreFinish();
					}
				} else if ("-1".equals(mark)) {
					if( mPage == 0 ){
						loadDataView.loadFailure();
					}
					mHistoryRefreshLayout.onLoadMoreError();
				} else {
					if( mPage == 0 ){
						loadDataView.loadNoData();
					}
					mHistoryRefreshLayout.onLoadMoreError();
				}
				break;
			case 589827:
				// The refresh state is ended for every mark in this branch before the mark is
				// checked.
				mHistoryRefreshLayout.onRefreshComplete();
				if ("500".equals(mark)) {
					if( resultObj != null && resultObj instanceof UsedMainDataBean ){
						loadDataView.loadSuccess();
						UsedMainDataBean usedMainDataBean = (UsedMainDataBean) resultObj;
						if (usedMainDataBean != null) {
							savaData(usedMainDataBean);
						} else {
							if( mPage == 0 ){
								loadDataView.loadNoData();
							}
							mHistoryRefreshLayout.onLoadMoreFinish();
						}
					}else {
						if( mPage == 0 ){
							loadDataView.loadNoData();
						}
						mHistoryRefreshLayout.onLoadMoreFinish();
					}
				} else if ("-1".equals(mark)) {
					if( mPage == 0 ){
						loadDataView.loadFailure();
					}
					mHistoryRefreshLayout.onLoadMoreError();
				} else {
					if( mPage == 0 ){
						loadDataView.loadNoData();
					}
					mHistoryRefreshLayout.onLoadMoreError();
				}
				break;
				default:
		}
	}

	/**
	 * Merges a page of used-item rows the same way as the house branch. A null row list ends
	 * load-more and leaves mUsedList as it is, and an empty merged list shows the no-data view on
	 * any page.
	 */
	private void savaData(UsedMainDataBean usedMainDataBean) {
		List<UsedListItemBean> tempList = usedMainDataBean.getUsedlist();
		if (tempList != null) {
			if( mPage == 0 ){
				mUsedList.clear();
			}
			if (tempList != null && tempList.size() > 0) {
				mUsedList.addAll(tempList);
			}
			if (tempList.size() >= 10) {
				mPage++;
				mHistoryRefreshLayout.onLoadMoreSuccesse();// 上拉加载正常
			} else {
				mHistoryRefreshLayout.onLoadMoreFinish();// 上拉加载完成
			}
			mHistoryRefreshLayout.notifyDataSetChanged();
		} else {
			mHistoryRefreshLayout.onLoadMoreFinish();
		}
		if (mUsedList.size() == 0) {
			loadDataView.loadNoData();
		}

	}
	
	/**
	 * Same merge as the used-item version, applied to mCarList and the car sale rows.
	 */
	private void savaData(CarSpecificMainBean carSpecificMainBean) {
		List<CarSpecificListBean> tempList = carSpecificMainBean.getCarsalelist();
		if (tempList != null) {
			if( mPage == 0 ){
				mCarList.clear();
			}
			if( tempList != null && tempList.size() > 0 ){
				mCarList.addAll(tempList);
			}
			if( tempList.size() >= 10 ){
				mPage ++;
				mHistoryRefreshLayout.onLoadMoreSuccesse();//上拉加载正常
			}else {
				mHistoryRefreshLayout.onLoadMoreFinish();//上拉加载完成
			}
			mHistoryRefreshLayout.notifyDataSetChanged();
		}else {
			mHistoryRefreshLayout.onLoadMoreFinish();
		}
		if( mCarList.size() == 0){
			loadDataView.loadNoData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding sets the bound view fields back to null, so no view field may be used after
		// this.
		mUnbinder.unbind();
	}
}
