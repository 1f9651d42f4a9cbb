/*
 * Second-hand home screen: a refreshable list of listings below a header that holds an ad carousel
 * and a category grid. requestData fetches one page using mPage and the typeFetch/areaFetch flags,
 * which say whether categories and districts are missing from the home result cached in
 * BaseApplication. dispatchNetResponse routes the reply to savaData, which fills the ads, the list
 * and the grid and writes fetched categories and districts back to that cache. Pull-down resets
 * the page to 0 and recomputes the flags, and load-more asks for the next page. An upload-service
 * broadcast and onResume both refresh the upload indicator from TaskInfoDB.
 */
package com.melritra.zailuliang.activity.usedinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.used.UseHeadTypeAdapter;
import com.melritra.zailuliang.adapter.used.UsedInfoListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.helper.UsedRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.data.used.UsedMainDataBean;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手主页
 *
 */
public class UsedMainActivity extends BaseTitleBarActivity {

	private static final String TYPE_ALL_TITLE = "全部";

	private LoginBean mLoginBean;
	private UsedInfoListAdapter mUsedInfoAdapter;
	private List<UsedListItemBean> usedInfoList; 
	private List<AppUsedSortEntity> soreCategoryList ; 
	
	private UseHeadTypeAdapter useHeadTypeAdapter;
	private CarouselAdPagerMode mCarouselAdPagerMode;
	private List<AppAdvEntity> advEntityList ;

	/**
	 * Page index sent with each request; reset to 0 on refresh and advanced only after a page of
	 * at least 10 items.
	 */
	private int mPage = 0;
	private int typeFetch=0 ;  //0 表示已经有二手分类，可以不用重新去获取  1 表示还没有二手分类，需要获取
	private int areaFetch = 0 ; // 0 表示已经有城市列表  不用重新获取 ,1 表示没有城市列表  需要重新获取
	private Unbinder unbinder;
	AutoRefreshLayout mAutoRefreshLayout;

	/**
	 * Running sum of vertical scroll deltas; reset to 0 when the back-to-top button is used.
	 */
	private int scrollHeight = 0 ;
	private int mMaxHeight = 0;
	/**
	 * Reacts only to the upload-task action, and refreshes the upload indicator only when the
	 * item's status is 2 and its type is the USED task type.
	 */
	private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {

				UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
				if (item.getStatus() == 2&&item.getType() == TaskType.USED.findById()) {
					initUploadTaskView(item.getUserId());
				}
			}
		}
	};

	@Override
	public void setRootView() {
		setContentView(R.layout.used_activity_main);
	}
	@Override
	public void initData() {
		super.initData();
		//发布模块监听服务中的广播
		IntentFilter mIntentFilter = new IntentFilter("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
		// Registered in initData and unregistered in onDestroy, so broadcasts are received only
		// while the activity exists.
		LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, mIntentFilter);

	}
	
	@Override
	public void initWidget() {
		// Binding comes first so that mAutoRefreshLayout and meanUpIv are set before initInfoLv
		// uses them; requestData then sends the first page with the flags that initInfoLv
		// computed.
		unbinder = ButterKnife.bind(this);
		initTitleBar();
		initInfoLv();
		loading() ;
		requestData();
	}

	private void initTitleBar() {
		String views_title_name = getString(R.string.used_title_name);
		// These four industry ids use the alternative title string.
		if(Constant.INDUSTRY_ID ==61||Constant.INDUSTRY_ID ==337||Constant.INDUSTRY_ID ==338||Constant.INDUSTRY_ID ==343){
			views_title_name = getString(R.string.used_title_name_bbg);
		}
		setTitle(views_title_name);
		setRightIcon(SkinUtils.getInstance().getTopEditIcon());
		setmOnRightClickListener(new OnTitleBarRightClickListener() {
			@Override
			public void onClick(View v) {
				// Publishing requires login; once logged in, the callback keeps the login info and
				// opens the publish screen with an empty int array.
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(LoginBean info) {
						mLoginBean = info;
						int[] urls = new int[]{};
						UsedPublishActivity.startUsedPublishActivity(mContext,urls);
					}
				});
			}
		});
	}

	/**
	 * 从缓存中获取二手的城市列表总览
	 *
	 */
	private void initGetDataType() {
		// Used once at setup: it raises a flag to 1 only when the cached data is missing and fills
		// the grid from the cached categories. If there is no home result, both flags stay at
		// their initial 0.
		if(BaseApplication.getInstance().getHomeResult()!=null){
			List<AppUsedSortEntity> mSoreCategoryList =  BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
			if(mSoreCategoryList==null||mSoreCategoryList.size()== 0) {
				//没有数据，需要重新获取
				typeFetch = 1;
			}else{
				setGridType(mSoreCategoryList) ;
			}
			List<AppUsedDistrictEntity> mAreaList = BaseApplication.getInstance().getHomeResult().getDistrictList();
			if(mAreaList==null||mAreaList.size()==0){
				areaFetch = 1 ;
			}

		}
	}
	/**
	 * 从缓存中获取二手的城市列表总览
	 *
	 */
	private void hasGetDataType() {
		// Unlike initGetDataType, this sets both flags on every branch and sets both to 1 when
		// there is no cached home result.
		if(BaseApplication.getInstance().getHomeResult()!=null){
			List<AppUsedSortEntity> mSoreCategoryList =  BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
			if(mSoreCategoryList==null||mSoreCategoryList.size()== 0) {
				//没有数据，需要重新获取
				typeFetch = 1;
			}else{
				typeFetch = 0;
			}
			List<AppUsedDistrictEntity> mAreaList = BaseApplication.getInstance().getHomeResult().getDistrictList();
			if(mAreaList==null||mAreaList.size()==0){
				areaFetch = 1 ;
			}else{
				areaFetch = 0 ;
			}

		} else {
			typeFetch = 1;
			areaFetch = 1;
		}
	}

	/**
	 * 初始化列表数据
	 */
	private void initInfoLv() {
		usedInfoList = new ArrayList<UsedListItemBean>();

		LinearLayout headerView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.used_item_main_head,null);

		mAutoRefreshLayout.setHeaderView(headerView);
		mAutoRefreshLayout.setItemSpacing(1);
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		// This list must exist before initGetDataType runs, because setGridType fills it from the
		// cache.
		soreCategoryList = new ArrayList<AppUsedSortEntity>() ;
		advEntityList = new ArrayList<>() ;
		mCarouselAdPagerMode = new CarouselAdPagerMode(headerView);
		MyGridView gv_type_menu = headerView.findViewById(R.id.gv_type_menu);
		useHeadTypeAdapter = new UseHeadTypeAdapter(soreCategoryList);
		gv_type_menu.setAdapter(useHeadTypeAdapter);

		useHeadTypeAdapter.setCallBack(new ItemClickCallBack() {
			@Override
			public void onCallBack(View view, Object object, int click) {
				// click is the grid position and indexes soreCategoryList. An entry with id "0"
				// opens the all-types screen; any other entry opens UsedElectrcalActivity with the
				// entity under "COME_IN_MAIN_TYPE".
				AppUsedSortEntity entity = soreCategoryList.get(click);
				if("0".equals(entity.getId())){
					Bundle bundle = new Bundle();
					IntentUtils.showActivity(mContext,UsedAllTypeActivity.class);
				}else{
					Bundle mTypeBundle = new Bundle();
					mTypeBundle.putSerializable("COME_IN_MAIN_TYPE",entity);
					IntentUtils.showActivity(mContext,UsedElectrcalActivity.class,mTypeBundle);
                    
				}
			}
		});


		// 从缓存中获取二手的城市停留总览，如果有的话 直接用，没有的话 重新请求数据。
		initGetDataType() ;


		//列表 适配
		mUsedInfoAdapter = new UsedInfoListAdapter(mContext,usedInfoList);
		mAutoRefreshLayout.setAdapter(mUsedInfoAdapter);

		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
				// The flags are recomputed from the cache before the reset to page 0, so a refresh
				// asks for categories or districts only when the cache lacks them.
				hasGetDataType();
				pullDown();
			}

			@Override
			public void onLoadMore() {
				// Sends the current mPage, which savaData already advanced after the last full
				// page.
				requestData();
			}
		});

		mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// With mMaxHeight at 0, the button shows as soon as the net scroll down from the
				// top is positive and hides again back at the top.
				scrollHeight = scrollHeight+dy ;
				if(scrollHeight>mMaxHeight){
					meanUpIv.setVisibility(View.VISIBLE);
				}else {
					meanUpIv.setVisibility(View.GONE);
				}

			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int i) {
			}
		});
	}
	
	@Override
	public void LoadingFarlureClickCallBack() {
		// Retrying after a load failure restarts from page 0.
		pullDown() ;
	}

	ImageView meanUpIv;
	public void onClick(){
		// Bound to the back-to-top view. Resetting scrollHeight keeps the running sum in step with
		// the list now being at the top.
		mAutoRefreshLayout.scrollToPosition(0);
		scrollHeight = 0 ;
		meanUpIv.setVisibility(View.GONE);
	}
	
	@SuppressWarnings("deprecation")
	private void initUploadTaskView(String userId){
		// A blank userId skips the query and leaves the indicator as it is.
		if (StringUtils.isNullWithTrim(userId)){
			return;
		}
		List<TaskInfoEntity> list = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userId, TaskType.USED.findById());
		if (list != null && !list.isEmpty()){
			showUploadView(true);
		}else{
			showUploadView(false);
		}
	}
	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		// The stored user is read under "APP_USER_KEY"; without one, the indicator is left
		// unchanged. The carousel started here is stopped in onPause.
		LoginBean userinfoPreference = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (userinfoPreference!=null){
			initUploadTaskView(userinfoPreference.id);
		}
		
		mCarouselAdPagerMode.start();
	}
	
	/**
	 * 下拉刷新
	 */
	private void pullDown() {
		mPage=0 ;
		requestData();
	}
	/***
	 * 获取网络数据
	 */
	private void requestData() {

		// Only the page and the two flags vary; every text filter is sent empty and the last
		// argument is always 1.
		UsedRequestHelper.getUsedData(this, "","",
				"","","", "", "",
				"", mPage, typeFetch, areaFetch,
				1);
	}
	
	@Override
	protected void dispatchNetResponse(String resultCode, int netTag, String resultContent, Object responseObj) {
		// Only responses tagged 589827 are handled, and the refresh spinner is ended first. "500"
		// takes the success path, "-1" shows the failure view with a load-more error, and any
		// other code shows the no-data view with a load-more error.
		if (netTag == 589827) {
			mAutoRefreshLayout.onRefreshComplete();
			if("500".equals(resultCode)){
				if(responseObj != null&&responseObj instanceof UsedMainDataBean){
					loadSuccess();
					UsedMainDataBean UsedMainDataBean = (UsedMainDataBean)responseObj;
					if(UsedMainDataBean!=null){
						savaData(UsedMainDataBean);
					} else {
						loadNoData(mPage) ;
						mAutoRefreshLayout.onLoadMoreFinish();
					}
				} else {
					loadNoData(mPage) ;
					mAutoRefreshLayout.onLoadMoreFinish();
				}
				
			}else if("-1".equals(resultCode)){
				loadFailure(mPage);
				mAutoRefreshLayout.onLoadMoreError();
			}else{
				loadNoData(mPage) ;
				mAutoRefreshLayout.onLoadMoreError();
			}
		}
	}

	/**
	 * 保存返回的二手列表结果
	 * @param data
     */
	private void savaData(UsedMainDataBean data) {
		List<UsedListItemBean> List = data.getUsedlist() ;
		// A page that carries ads replaces the carousel contents. An empty ad list clears the
		// carousel only on page 0, so later pages keep the current ads.
		if(data.getAdlist()!=null && data.getAdlist().size()>0){
			advEntityList.clear() ;
			advEntityList.addAll(data.getAdlist()) ;
			mCarouselAdPagerMode.setAdvList(advEntityList);
		}else if(mPage==0){
			advEntityList.clear() ;
			mCarouselAdPagerMode.setAdvList(advEntityList);
		}
		if(List!=null){
			// On page 0 the list is cleared first, so a refresh replaces the listings instead of
			// appending to them.
			if(mPage==0){
				usedInfoList.clear() ;
				// When either flag was 1, the fetched districts and types are stored in the cached
				// home result and the grid is rebuilt. Each flag is then inverted: a 1 becomes 0
				// and a 0 becomes 1.
				if(typeFetch==1||areaFetch==1){
					if(BaseApplication.getInstance().getHomeResult()!=null&&data.getArea()!=null){
						BaseApplication.getInstance().getHomeResult().setDistrictList(data.getArea());
					}
					if(BaseApplication.getInstance().getHomeResult()!=null&&data.getType()!=null){
						BaseApplication.getInstance().getHomeResult().setUsedSortTypeList(data.getType());
						setGridType(data.getType()) ;
					}
					typeFetch = typeFetch==1?0:1;
					areaFetch = areaFetch==1?0:1;
				}
			}

			if(List!=null&&List.size()>0){
				usedInfoList.addAll(List) ;
			}
			// Ten items count as a full page. For example, 10 items move mPage from 0 to 1 and
			// keep load-more open; 7 items finish load-more and leave mPage unchanged.
			if(List.size()>=10){
				mPage = mPage + 1;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			}else{
				mAutoRefreshLayout.onLoadMoreFinish();
			}
			mAutoRefreshLayout.notifyDataSetChanged();
		}else{
			// A null list from the server shows the no-data view for the current page.
			loadNoData(mPage) ;
			mAutoRefreshLayout.onLoadMoreFinish();
		}
	}

	/**
	 * 设置二手的分类 类型
	 * @param cateList
     */
	private void setGridType(List<AppUsedSortEntity> cateList) {
		// Copies every entry except id "0". If more than six remain, the first raw entry is
		// inserted at index 5. For example, ids "0" to "8" keep eight entries, then entry "0" goes
		// in sixth, giving nine.
		soreCategoryList.clear() ;
		for(int i = 0; i<cateList.size(); i++){  //首页分类去掉全部的分类
			if("0".equals(cateList.get(i).getId())){
				continue ;
			}
			soreCategoryList.add(cateList.get(i));

		}
		if(soreCategoryList.size()>6&&cateList.size()>0){
			soreCategoryList.add(5,cateList.get(0)) ;
		}

		useHeadTypeAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the carousel while the screen is paused; onResume restarts it.
		mCarouselAdPagerMode.stop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Mirrors the registration in initData, then releases the carousel and the view bindings.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);
		mCarouselAdPagerMode.destoryResource() ;
		unbinder.unbind();
	}

}
