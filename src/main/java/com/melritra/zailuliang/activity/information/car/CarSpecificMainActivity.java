/*
 * Shows the vehicle home screen: a pull-to-refresh list of car entries under a header with a
 * category grid and an ad carousel, plus a back-to-top button, a release button and a share menu.
 * initWidget builds the list and header, then requests page mPage through InformationHelper. The
 * answer comes back in dispatchNetResponse, which hands the data to savaData to fill the list and
 * ads, and also the category grid when typeFetch is 1. mPage and typeFetch are shared by the
 * request and response paths: mPage advances only after a full page, and typeFetch asks for
 * categories when the app-wide home result has none cached.
 */
package com.melritra.zailuliang.activity.information.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseSelOptionActivity;
import com.melritra.zailuliang.activity.usedinfo.UsedAllTypeActivity;
import com.melritra.zailuliang.adapter.information.CarSpecificListAdapter;
import com.melritra.zailuliang.adapter.used.UseHeadTypeAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.data.information.CarSpecificMainBean;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆入口类
 */
public class CarSpecificMainActivity extends BaseTitleBarActivity {
	/** 列表分页页码 */
	private int mPage;
	/** 滚动的高度 */
	private int scrollHeight = 0;
	/** 超过该滚动高度时显示回到顶部按钮 */
	private int mMaxHeight = 0;

	/**
	 * Back-to-top button, shown or hidden by the scroll listener in initLv; filled in by
	 * CarSpecificMainActivity_ViewBinding.
	 */
	ImageView meanUpIv;

	AutoRefreshLayout mAutoreRreshLayout;
	private List<CarSpecificListBean> mCarList;
	private CarSpecificListAdapter mCarAdapter;
	private Unbinder mUnbinder;

	private UseHeadTypeAdapter useHeadTypeAdapter;
	private List<AppUsedSortEntity> soreCategoryList;

	/** 轮播图 */
	private CarouselAdPagerMode mCarouselAdPagerMode;
	/** 轮播图数据源 */
	private List<AppAdvEntity> advEntityList;

	LoadDataView loadDataView;
	View releasePostIv;

	public static void launchActivity(Context context) {
		IntentUtils.showActivity(context, CarSpecificMainActivity.class);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.used_activity_main);
		mUnbinder = ButterKnife.bind(this);
	}

	@Override
	public void initWidget() {
		super.initWidget();

		releasePostIv.setVisibility(View.VISIBLE);
		initTitle();
		// initLv has to run before loadData because the response handler writes into the list,
		// adapters and carousel that it creates.
		initLv();
		loadDataView.loading();
		loadData();
	}

	private void initLv() {
		mCarList = new ArrayList<>();
		soreCategoryList = new ArrayList<>();
		// Inflated with no parent and handed to the refresh layout as its list header; the
		// category grid and the carousel both live inside it.
		LinearLayout headerView = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.used_item_main_head, null);
		mAutoreRreshLayout.setHeaderView(headerView);
		mAutoreRreshLayout.setItemSpacing(1);
		mAutoreRreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		mCarAdapter = new CarSpecificListAdapter(mContext, mCarList);
		mAutoreRreshLayout.setAdapter(mCarAdapter);

		mCarAdapter.setOnItemClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Expects the clicked row's tag to hold its list position as an Integer; that
				// position indexes mCarList, the same list the adapter was built on.
				int pos = (Integer) view.getTag();
				CarSpecificListBean bean = mCarList.get(pos);
				InformationPublicDetailActivity.launchActivity(mContext,
						bean.id, 5);
			}
		});
		MyGridView gv_type_menu = (MyGridView) headerView.findViewById(R.id.gv_type_menu);
		useHeadTypeAdapter = new UseHeadTypeAdapter(soreCategoryList);
		gv_type_menu.setAdapter(useHeadTypeAdapter);
		useHeadTypeAdapter.setCallBack(new ItemClickCallBack() {
			@Override
			public void onCallBack(View view, Object o, int position) {
				AppUsedSortEntity appUsedSortEntity = soreCategoryList.get(position);

				// A category with id "0" opens the full type list instead of a single
				// classification screen.
				if("0".equals(appUsedSortEntity.getId())){
					UsedAllTypeActivity.launchActivity(mContext,1);
				}else{
					CarSpecificClassificationActivity.launchActivity(mContext,appUsedSortEntity.getId(),"0");
				}
			}
		});

		mAutoreRreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
				// typeFetch is decided before mPage is reset, so the refresh request asks for
				// categories only when none are cached app-wide.
				hasGetDataType();
				mPage = 0;
				loadData();
			}

			@Override
			public void onLoadMore() {
				// Load more reuses mPage, which savaData has already advanced after the last full
				// page.
				loadData();
			}
		});
		mAutoreRreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

				// scrollHeight is a running sum of dy, and onClick resets it to 0 after jumping to
				// the top. With mMaxHeight at 0, any net downward scroll shows the button.
				scrollHeight += dy;
				if (scrollHeight > mMaxHeight) {
					meanUpIv.setVisibility(View.VISIBLE);
				} else {
					meanUpIv.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			}
		});
		// Needs useHeadTypeAdapter to exist, since setGridType notifies it. Unlike hasGetDataType,
		// it leaves typeFetch at 0 when the home result is null.
		initGetDataType();
		advEntityList = new ArrayList<>();
		mCarouselAdPagerMode = new CarouselAdPagerMode(headerView);

	}

	private void initTitle() {
		setTitle("车辆");
		setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
		setmOnRightClickListener(new OnTitleBarRightClickListener() {
			@Override
			public void onClick(View view) {
				// 更多
				showMoreItem(view);
			}
		});

	}

	public void onReleaseClick() {
		InformationReleaseSelOptionActivity.launcher(mContext, 5);
	}

	/** 回到顶部 */
	public void onClick() {
		// Back-to-top handler: jumps to the first row and clears the scroll sum, so the button
		// stays hidden until the user scrolls down again.
		mAutoreRreshLayout.scrollToPosition(0);
		scrollHeight = 0;
		meanUpIv.setVisibility(View.GONE);
	}

	/** 加载列表数据 */
	private void loadData() {
		// 加载列表资源
		InformationHelper.getCarsaleData(this,"","","","",0,"","","","",
				mPage,typeFetch,0,1);
	}

	/**
	 * A value of 1 asks the server to include the category list with the next list request;
	 * savaData sets it back to 0 after a first page that was requested with it.
	 */
	private int typeFetch = 0;

	@Override
	protected void dispatchNetResponse(String tips, int event, String msgText, Object result) {
		super.dispatchNetResponse(tips, event, msgText, result);
		// Only this event is handled as this screen's list response, and every outcome of it first
		// ends the refresh animation.
		if (event == 602117) {
			mAutoreRreshLayout.onRefreshComplete();
			if ("500".equals(tips)) {// 网络请求成功
				loadDataView.loadSuccess();
				CarSpecificMainBean carSpecificMainBean = (CarSpecificMainBean) result;
				if (carSpecificMainBean != null) {
					// Share details are taken only from first-page responses, so a refresh
					// replaces them and load-more keeps them.
					if (mPage == 0) {
						mShareTitle = carSpecificMainBean.getShareTitle();
						mShareDesc = carSpecificMainBean.getShareDesc();
						mShareImg = carSpecificMainBean.getShareImg();
						mShareUrl = carSpecificMainBean.getShareUrl();
					}
					savaData(carSpecificMainBean);
				} else {
					// A null result on a later page keeps the rows already shown and only stops
					// further paging.
					if (mPage == 0) {
						loadDataView.loadNoData();
					}
					mAutoreRreshLayout.onLoadMoreFinish();
				}
			} else if ("-1".equals(tips)) {
				// Failures after the first page leave the list visible and just mark load-more as
				// failed.
				if (mPage == 0) {
					loadDataView.loadFailure();
				}
				mAutoreRreshLayout.onLoadMoreError();
			} else {
				if (mPage == 0) {
					loadDataView.loadNoData();
				}
				mAutoreRreshLayout.onLoadMoreError();
			}
		}
	}

	/** 保存车辆数据 */
	private void savaData(CarSpecificMainBean carSpecificMainBean) {
		if (carSpecificMainBean == null) {
			return;
		}
		List<CarSpecificListBean> mSubBeanList = carSpecificMainBean.getCarsalelist();
		// Ads are replaced whenever the response has any. An empty ad list clears the carousel
		// only on page 0, so paging keeps the banners from the first page.
		if (carSpecificMainBean.getAdlist() != null
				&& carSpecificMainBean.getAdlist().size() > 0) {
			advEntityList.clear();
			advEntityList.addAll(carSpecificMainBean.getAdlist());
			mCarouselAdPagerMode.setAdvList(advEntityList);
		} else {
			if (mPage == 0) {
				advEntityList.clear();
				mCarouselAdPagerMode.setAdvList(advEntityList);
			}
		}

		if (mSubBeanList != null) {
			if (mPage == 0) {
				mCarList.clear();
				if (typeFetch == 1) {
					if (BaseApplication.getInstance().getHomeResult() != null) {
						if (carSpecificMainBean.getType() != null) {
							BaseApplication.getInstance().getHomeResult()
									.setCarTypeList(carSpecificMainBean.getType());
							//设置顶部分类
							setGridType(carSpecificMainBean.getType());
						}
					}
					// Inside this branch typeFetch is 1, so this sets it to 0 and later pages skip
					// the category request.
					typeFetch = typeFetch == 1 ? 0 : 1;
				}
			}

			if (mSubBeanList != null && mSubBeanList.size() > 0) {
				mCarList.addAll(mSubBeanList);
			}
			// A page of 10 or more rows counts as full, so mPage advances and load-more stays on.
			// For example, 10 rows on page 0 make mPage 1, while 7 rows keep mPage at 0 and end
			// paging.
			if (mSubBeanList.size() >= 10) {
				mPage++;
				mAutoreRreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoreRreshLayout.onLoadMoreFinish();
			}
			mAutoreRreshLayout.notifyDataSetChanged();
		} else {
			mAutoreRreshLayout.onLoadMoreFinish();
		}

		// The empty view appears only when there are no ads and no cars while mPage is still 0.
		if (advEntityList.size() == 0 && mCarList.size() == 0) {
			if (mPage == 0) {
				loadDataView.loadNoData();
			}
		}
	}

	/**请求分类图标*/
	private void initGetDataType(){
		// Reads the categories cached on the application's home result: if there are none, the
		// first request asks for them; otherwise the grid is filled at once.
		if (BaseApplication.getInstance().getHomeResult() != null) {
			List<AppUsedSortEntity> mSubBeanList = BaseApplication.getInstance().getHomeResult().getCarTypeList();
			if (mSubBeanList == null || mSubBeanList.size() == 0) {
				typeFetch = 1;
			}else{
				setGridType(mSubBeanList);
			}
		}
	}

	/** 判断是否有图标资源*/
	private void hasGetDataType() {
		if (BaseApplication.getInstance().getHomeResult() != null) {
			List<AppUsedSortEntity> mSubBeanList = BaseApplication.getInstance().getHomeResult().getCarTypeList();
			if (mSubBeanList == null || mSubBeanList.size() == 0) {
				typeFetch = 1;
			} else {
				typeFetch = 0;
			}
		}else{
			// A missing home result also makes the next request ask for categories.
			typeFetch = 1;
		}
	}

	/**设置图标显示*/
	private void setGridType(List<AppUsedSortEntity> mTycheBeanList) {
		// Entries with id "0" are dropped; then, only when more than six remain, the input's first
		// entry is inserted at index 5 so it shows as the sixth cell. For example, an "0" entry
		// first followed by 8 others gives 8 kept entries, then 9 with the "0" entry at position
		// 5.
		soreCategoryList.clear();
		for (int i = 0; i < mTycheBeanList.size(); i++) {
			if(!"0".equals(mTycheBeanList.get(i).getId())){
				soreCategoryList.add(mTycheBeanList.get(i));
			}
		}
		if(soreCategoryList.size()>6){
			if(mTycheBeanList.size() >0){
				//添加全部分类
				soreCategoryList.add(5,mTycheBeanList.get(0));
			}
		}
		useHeadTypeAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The carousel runs only while the screen is in the foreground; onPause stops it.
		mCarouselAdPagerMode.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mCarouselAdPagerMode.stop();
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		// Retrying after a failed load restarts from page 0 and keeps the current typeFetch value.
		loadDataView.loading();
		mPage = 0;
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Carousel resources are released before unbinding, after which the bound view fields are
		// null.
		mCarouselAdPagerMode.destoryResource();
		mUnbinder.unbind();
	}

	// ** 更多的点击事件-----------start---- */
	public void showMoreItem(View v) {
		// Passes an empty item list and a callback that returns false for any item, plus the share
		// data from getShareObj, which may be null.
		ArrayList<OMenuItem> menuList = new ArrayList<>();
		TopNavMenuWindow nav = new TopNavMenuWindow(this, menuList, new MenuItemClickCallBack() {
			@Override
			public boolean onCallBack(OMenuItem obj, int position) {
				return false;
			}
		}, false, false, true);

		nav.setmShareObj(getShareObj());
		nav.showPopupwindow(v);
	}

	// 头部分享内容
	private String mShareUrl;
	private String mShareTitle;
	private String mShareDesc;
	private String mShareImg;

	/**
	 * 获取分享实体对象
	 * 
	 * @return ShareObj
	 */
	private ShareObj getShareObj() {
		// Stays null unless mShareUrl is non-null and either the URL or the description is
		// non-blank; all four share fields come from the last page-0 response.
		ShareObj so = null;
		// 设置分享参数
		if (mShareUrl != null
				&& (!StringUtils.isNullWithTrim(mShareUrl) || !StringUtils
						.isNullWithTrim(mShareDesc))) {
			so = new ShareObj();
			so.setTitle(mShareTitle);
			so.setShareId("0");
			so.setContent(mShareDesc);
			so.setShareUrl(mShareUrl);
			so.setImgUrl(mShareImg);
			so.setShareType(1112);
			// The Wx user name and path are set only when ConfigTypeUtils returns a non-blank id.
			if (!StringUtils.isNullWithTrim(ConfigTypeUtils.getInformationWxsappId())) {
				so.setWxUserName(ConfigTypeUtils.getInformationWxsappId());
				so.setWxPath(WebSiteUtils.getInformationIndexWxPath(9));
			}
		}
		return so;
	}
	// ** 更多的点击事件-----------end---- */
}
