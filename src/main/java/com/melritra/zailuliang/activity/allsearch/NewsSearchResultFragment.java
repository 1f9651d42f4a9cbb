/*
 * Shows paged news search results for a keyword in a list with pull-to-refresh and load-more. The
 * first fetch runs when the view is built and the fragment is visible; otherwise isLoadData defers
 * it until setUserVisibleHint reports visibility, and setKeyword uses the same flag. pullDown
 * resets the paging state and calls getData, which sends the request through SearchRequestHelper
 * with this fragment as the receiver. dispatchNetResponse then handles the reply, keeps the
 * returned fill_num and fill_page for the next page, and passes the list to setData, which fills
 * the adapter's list and advances mPage.
 */
package com.melritra.zailuliang.activity.allsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.news.NewsAtlasPhotoActivity;
import com.melritra.zailuliang.activity.news.NewsDetailsActivity;
import com.melritra.zailuliang.adapter.news.NewsSearchResultAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.data.AllSearchNeswsBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.SearchRequestHelper;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻搜索列表
 */
public class NewsSearchResultFragment extends BaseTitleBarFragment {
	private View mView;
	private String keyword;
	private double lbsLatitude, lbsLongitude;// 经纬度
	private AutoRefreshLayout mAutoRefreshLayout;
	/**
	 * Zero-based page index sent with each request; pullDown resets it to 0 and setData raises it
	 * only after a page of at least 10 items.
	 */
	private int mPage;
	private String mUserid;
	/**
	 * Values taken from the last reply and sent back with the next page request; both are null for
	 * the first page.
	 */
	private String fill_num;
	private String fill_page;
	private List<NewsListBean> newsBeanList;
	/**
	 * Set when a load is due but cannot run yet because the fragment is hidden or its view is not
	 * built; cleared once the load starts.
	 */
	private boolean isLoadData = false;
	private NewsSearchResultAdapter infoListAdapter;
	private View headerView;

	public NewsSearchResultFragment() {
	}

	public static NewsSearchResultFragment getInstance(String keyword) {
		NewsSearchResultFragment f = new NewsSearchResultFragment();
		Bundle args = new Bundle();
		args.putString("keyword", keyword);
		f.setArguments(args);
		return f;
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// mAutoRefreshLayout stays null until initView runs, so a visibility change before then
		// leaves the flag set, and initView performs the load instead.
		if (isVisibleToUser&&isLoadData&&mAutoRefreshLayout != null) {
			loading();
			pullDown();
			isLoadData=false;
		}
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
		initData();
		initView();
		return mView;
	}

	@Override
	public void initData() {
		LocationEntity locationEntity = LBSUtils.getLastLocation();
		// Without a last known location, 0 is used for both coordinates.
		lbsLatitude = locationEntity == null ? 0 : locationEntity.getLat();
		lbsLongitude = locationEntity == null ? 0 : locationEntity.getLng();
		if (getArguments() != null) {
			keyword = getArguments().getString("keyword");
		}
		LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (loginBean != null) {
			mUserid = loginBean.id;
		} else {
			// "0" is used as the user id when no login object is stored under APP_USER_KEY.
			mUserid = "0";
		}
	}

	/**
	 * 更新关键字，每次更新关键字重新刷新数据
	 * @param keyword
	 */
	public void setKeyword(String keyword){
		this.keyword=keyword;
		// The flag is set first so that, if the fragment is hidden or not built,
		// setUserVisibleHint or initView loads the new keyword later.
		isLoadData=true;
		if(getUserVisibleHint()&&mAutoRefreshLayout!=null){
			loading();
			pullDown();
			isLoadData=false;
		}
	}

	/**
	 * 创建头部提示
	 */
	private View createheaderView() {
		// Inflated once per view and kept, so dispatchNetResponse can attach or detach the same
		// header on each first-page reply.
		headerView = LayoutInflater.from(mContext).inflate(R.layout.all_search_noresult_header, null,false);
		return headerView;
	}


	private void initView() {
		setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
			@Override
			public void onclick() {
				loading();
				pullDown();
			}
		});
		mAutoRefreshLayout = (AutoRefreshLayout) mView.findViewById(R.id.autorefresh_layout);
		mAutoRefreshLayout.setItemSpacing(1);
		createheaderView();
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

			@Override
			public void onRefresh() {

				pullDown();
			}

			@Override
			public void onLoadMore() {
				getData();
			}
		});
		newsBeanList = new ArrayList<NewsListBean>();
		infoListAdapter = new NewsSearchResultAdapter(mContext, newsBeanList);
		// The keyword is set before the first load; pullDown and the first-page reply set it
		// again, so the adapter follows later keyword changes.
		infoListAdapter.setKey(keyword);
		mAutoRefreshLayout.setAdapter(infoListAdapter);
		infoListAdapter.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each item view carries its NewsListBean as the tag; a click on a view with no
				// such tag does nothing.
				if (v.getTag() != null && v.getTag() instanceof NewsListBean) {
					NewsListBean newsListBean = (NewsListBean) v.getTag();
					// type 2 opens NewsAtlasPhotoActivity; 3, 4 and 5 pass their own type to
					// NewsDetailsActivity, and any other value is sent as type 1.
					if (newsListBean.type == 5) {
						NewsDetailsActivity.laucnher(mContext, 5, newsListBean);
					} else if (newsListBean.type == 4) {
						NewsDetailsActivity.laucnher(mContext, 4, newsListBean);
					} else if (newsListBean.type == 3) {
						NewsDetailsActivity.laucnher(mContext, 3, newsListBean);
					} else if (newsListBean.type == 2) {
						//图集
						NewsAtlasPhotoActivity.luanchActivity(mContext, newsListBean);
					} else {
						NewsDetailsActivity.laucnher(mContext, 1, newsListBean);
					}
				}
			}
		});

		// When the fragment is not visible, the first load waits for setUserVisibleHint(true).
		if(getUserVisibleHint()){
			loading();
			pullDown();
			isLoadData=false;
		}else{
			isLoadData=true;
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		pullDown();
	}

	private void pullDown() {
		// Clearing the fill values and mPage makes getData ask for the first page, and setData
		// then clears the old list.
		fill_num = null;
		fill_page = null;
		mPage = 0;
		infoListAdapter.setKey(keyword);
		getData();
	}

	private void getData() {
		// The coordinates are sent as strings; without a location each becomes "0.0".
		searchByKeyword(mUserid,keyword, mPage,fill_num,fill_page,lbsLatitude+"",lbsLongitude+"");
	}

	/**
	 * 全局搜索新闻
	 *
	 * @param key     搜索关键字
	 * @param pageNum 页码(从0开始）
	 */
	private void searchByKeyword(String userID, String key, int pageNum, String fill_num, String fill_page, String lc_lat, String lc_lng) {
		SearchRequestHelper.searchAllNewsList(this, userID, key, pageNum,fill_num,fill_page,lc_lat,lc_lng);
	}

	@Override
	protected void dispatchNetResponse(String message, int tag, String errMsg, Object obj) {
		// The progress dialog, refresh indicator and load state are reset for every reply before
		// the tag and message are checked.
		cancelProgressDialog();
		mAutoRefreshLayout.onRefreshComplete();
		loadSuccess();
		switch (tag) {
			case 69632:
				if ("500".equals(message)) {
					if (obj != null && obj instanceof AllSearchNeswsBean) {
						AllSearchNeswsBean allSearchNeswsBean=(AllSearchNeswsBean)obj;
						// Only the first page sets the header: it is shown when getDatatype()
						// returns "2" and removed otherwise.
						if(mPage==0) {
							infoListAdapter.setKey(keyword);
							if("2".equals(allSearchNeswsBean.getDatatype())){
								mAutoRefreshLayout.setHeaderView(headerView);
							}else{
								mAutoRefreshLayout.setHeaderView(null);
							}
						}
						fill_num = allSearchNeswsBean.getFill_num();
						fill_page = allSearchNeswsBean.getFill_page();
						setData(allSearchNeswsBean.getList());
					} else {
						// A "500" reply without an AllSearchNeswsBean shows the no-data view on
						// the first page and ends paging.
						if(mPage==0){
							loadNodata();
						}
						mAutoRefreshLayout.onLoadMoreFinish();
					}
				} else if ("-1".equals(message)) {
					// The current page is passed to loadFailure, and the pending load-more is
					// marked as failed.
					loadFailure(mPage);
					mAutoRefreshLayout.onLoadMoreError();
				} else {
					// For any other message on the first page, obj (when present) is shown as the
					// no-data text; on later pages the load-more is marked as failed.
					if (mPage == 0) {
						if (obj != null) {
							loadNodata(obj.toString());
						} else {
							loadNodata();

						}
					} else {
						mAutoRefreshLayout.onLoadMoreError();
					}
				}
				break;
		}
	}

	/**
	 * 获取列表成功
	 * @param list
	 */
	private void setData(List<NewsListBean> list) {
		// Page 0 replaces the list contents; later pages are appended.
		if (mPage == 0) {
			newsBeanList.clear();
		}
		if (list != null) {
			if (list.size() > 0) {
				newsBeanList.addAll(list);
			} else if (mPage == 0) {
				loadNodata();
			}
			// A page of 10 or more items advances mPage and allows another load-more; fewer items
			// end paging. For example, 10 items on page 0 make the next getData ask for page 1,
			// while 7 items stop there.
			if (list.size() >= 10) {
				mPage++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}
		} else if (mPage == 0) {
			loadNodata();
		} else {
			mAutoRefreshLayout.onLoadMoreFinish();
		}
		mAutoRefreshLayout.notifyDataSetChanged();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
