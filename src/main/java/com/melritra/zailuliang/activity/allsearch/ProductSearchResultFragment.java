/*
 * Shows paged product search results for a keyword in a list with pull-to-refresh and load-more.
 * As with the news tab, the first fetch runs once the view exists and the fragment is visible;
 * otherwise isLoadData defers it to setUserVisibleHint, and setKeyword uses the same flag.
 * pullDown resets the paging state and getData sends the request through SearchRequestHelper.
 * dispatchNetResponse then keeps the returned fill_num and fill_page and passes the list to
 * setData. An item click picks its target screen from the bean's type_id and requiredType.
 */
package com.melritra.zailuliang.activity.allsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayProductDetailActivity;
import com.melritra.zailuliang.adapter.SearchProductAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.data.AllSearchProductBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.helper.SearchRequestHelper;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索 商品tab
 */
public class ProductSearchResultFragment extends BaseTitleBarFragment {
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
	private List<FindProdListBean> mProductList;
	private SearchProductAdapter mSearchProductAdapter;
	private View headerView;
	/**
	 * Set when a load is due but cannot run because the fragment is hidden or its view is not
	 * built; cleared once the load starts.
	 */
	private boolean isLoadData = false;

	public ProductSearchResultFragment() {
	}

	public static ProductSearchResultFragment getInstance(String keyword) {
		ProductSearchResultFragment f = new ProductSearchResultFragment();
		Bundle args = new Bundle();
		args.putString("keyword", keyword);
		f.setArguments(args);
		return f;
	}

	/**
	 * 设置要搜索的关键字
	 * @param keyword
	 */
	public void setKeyword(String keyword){
		this.keyword=keyword;
		// The flag is set first so that, if the fragment is hidden or not built,
		// setUserVisibleHint or initView loads the new keyword later.
		isLoadData=true;
		if(getUserVisibleHint()&&mAutoRefreshLayout != null){
			loading();
			pullDown();
			isLoadData=false;
		}
	}



	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// mAutoRefreshLayout is null until initView runs, so an early visibility change leaves the
		// flag set, and initView performs the load.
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
		// Without a last known location, 0 is used for both coordinates, sent as "0.0".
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
	 * 创建头部提示
	 */
	private View createheaderView() {
		// Inflated once per view so each first-page reply can attach or detach the same header.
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
		mProductList = new ArrayList<FindProdListBean>();
		mSearchProductAdapter = new SearchProductAdapter(mContext, mProductList);
		mAutoRefreshLayout.setAdapter(mSearchProductAdapter);
		mSearchProductAdapter.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Item views carry their list position as an Integer tag, which is looked up in
				// mProductList; a stale position after the list changes would index a different
				// item or go out of range.
				if (v.getTag() != null && v.getTag() instanceof Integer) {
					int position = (Integer) v.getTag();
					FindProdListBean dto = mProductList.get(position);
					// type_id 1 with requiredType 1 opens the web screen for the shop; type_id 1
					// with any other requiredType opens TakeAwayProductDetailActivity with a
					// one-item id list; any other type_id opens EBussinessProdDetailsActivity.
					if (dto.type_id == 1) {
						if (dto.requiredType == 1) {
							IntentUtils.showTakeawayWebActivity(mContext, dto.shopid, dto.prod_count, null, null, null, null, null, 0,2);
						} else {
							ArrayList<String> prodList = new ArrayList<String>();
							prodList.add(dto.id);
							TakeAwayProductDetailActivity.launcher(mContext, dto.shopid, prodList, 0);
						}
					} else {
						EBussinessProdDetailsActivity.launcher(mContext, dto.id);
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
		// Unlike the news tab, the adapter keyword is not set here; it is updated only when a
		// first-page reply arrives.
		fill_num = null;
		fill_page = null;
		mPage = 0;
		getData();
	}

	private void getData() {
		searchProductByKeyword(mUserid, keyword, mPage, fill_num, fill_page, lbsLatitude + "", lbsLongitude + "");
	}


	/**
	 * 点击搜索商品
	 *
	 * @param key
	 * @param pageNum
	 */
	private void searchProductByKeyword(String userid, String key, int pageNum, String fill_num, String fill_page, String lc_lat, String lc_lng) {
		SearchRequestHelper.searchAllProList(this, userid, key, pageNum, fill_num, fill_page, lc_lat, lc_lng);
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
					if (obj != null && obj instanceof AllSearchProductBean) {
						AllSearchProductBean allSearchProductBean=(AllSearchProductBean)obj;
						// Only the first page sets the adapter keyword and the header, which is
						// shown when getDatatype() returns "2".
						if(mPage==0) {
							mSearchProductAdapter.setKeyword(keyword);
							if("2".equals(allSearchProductBean.getDatatype())){
								mAutoRefreshLayout.setHeaderView(headerView);
							}else{
								mAutoRefreshLayout.setHeaderView(null);
							}
						}
						fill_num = allSearchProductBean.getFill_num();
						fill_page = allSearchProductBean.getFill_page();
						setData(allSearchProductBean.getList());
					} else {
						// A "500" reply without an AllSearchProductBean shows the no-data view on
						// the first page and ends paging.
						if(mPage==0){
							loadNodata();
						}
						mAutoRefreshLayout.onLoadMoreFinish();
					}
				} else if ("-1".equals(message)) {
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
	private void setData(List<FindProdListBean> list) {
		if (mPage == 0) {
			mProductList.clear();
		}
		if (list != null) {
			if (list.size() > 0) {
				mProductList.addAll(list);
			} else if (mPage == 0) {
				loadNodata();
			}

			// For example, 12 items advance mPage from 0 to 1 and allow another load-more, while 4
			// items end paging; an empty first page also shows the no-data view.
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
