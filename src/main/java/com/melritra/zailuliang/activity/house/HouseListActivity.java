/*
 * Shows a paged list of housing listings with an ad carousel as the list header. Pages are
 * requested through HouseRequestHelper and their results arrive in dispatchNetResponse. Three
 * popup filters (rent range, room type, source) each store a selection, set page back to 0 and
 * request again. Pull-to-refresh and the no-data and failure views also start again from page 0,
 * while load-more asks for whatever page the last full response moved to. A local broadcast
 * receiver and onResume both query the task database to show or hide the upload indicator.
 */
package com.melritra.zailuliang.activity.house;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.TaskListActivity;
import com.melritra.zailuliang.adapter.HouseInfoListAdapter;
import com.melritra.zailuliang.adapter.HouseRentListAdapter;
import com.melritra.zailuliang.adapter.HouseSortAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.helper.HouseRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.data.house.HouseMainBean;
import com.melritra.zailuliang.data.house.HouseRentEntity;
import com.melritra.zailuliang.data.house.HouseSortEntity;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.ParseUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyPopupWindow;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HouseListActivity extends BaseTitleBarActivity {

	/**
	 * Created in setRootView by ButterKnife.bind and released as the last step of onDestroy.
	 */
	private Unbinder unbinder;

	RelativeLayout house_sort_money_rl;

	RelativeLayout house_sort_room_type_rl;

	RelativeLayout house_sort_from_rl;

	TextView house_sort_rent_tv, house_sort_room_tv, house_sort_from_tv;

	AutoRefreshLayout mAutoRefreshLayout;

	LoadDataView mLoadDataView;

	View house_divider;
	ImageView meanUpIv;

	private ArrayList<HouseListItemBean> houseInfoList;// 房源列表
	private HouseInfoListAdapter mHouseInfoListAdpater;

	// 广告
	private RelativeLayout adHeadView;
	private CarouselAdPagerMode mCarouselAdPagerMode;
	private List<AppAdvEntity> advEntityList;

	/**
	 * Zero-based page index sent with each request. When it is 0, the response replaces the list
	 * instead of appending to it, and only then may the no-data or failure view be shown.
	 */
	private int page = 0;

	// 当前 排序
	private String defaultRentLabel, defaultRoomLabel, defaultFromLabel;

	// 参数 1是需要获取
	private int areaFetch = 0;// 记录百姓是否要获取地区数据，且是否刷新列表 1获取，0不获取
	/**
	 * Request code for the publish screen; onActivityResult reloads from page 0 only when that
	 * screen returns RESULT_OK.
	 */
	public static final int HOUSE_PUBLISH_CODE = 100; // 房源发布结果Code
	/**
	 * These values are also used as message ids for mHandler, sent once a filter list has been
	 * parsed on a background thread.
	 */
	public static final int PARSE_RENT_CODE = 101;
	public static final int PARSE_ROOM_CODE = 102;
	public static final int PARSE_FROM_CODE = 103;

	/**
	 * Running sum of every dy reported by the list. For example, scrolling 300 down and then 200
	 * up leaves 100. Only the back-to-top tap resets it.
	 */
	private int scrollHeight = 0;
	/**
	 * Threshold for the back-to-top icon. This class never changes it from 0, so any positive
	 * scroll sum shows the icon.
	 */
	private int mMaxHeight = 0;

	/**
	 * Set by the login callback of the publish button; onResume declares its own local variable of
	 * the same name instead.
	 */
	private LoginBean mLoginBean;

	// 后台上传
	private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Registered in initData and unregistered in onDestroy. It only reacts to an item
			// whose status is 2 and whose type matches the house task type, and then rechecks that
			// user's uploading tasks.
			String action = intent.getAction();
			if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
				UploadItem update = (UploadItem) intent
						.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
				// 房源发布完成
				if (update.getStatus() == 2
						&& update.getType() == TaskType.HOUSE.findById()) {
					initUploadTaskView(update.getUserId());
				}
			}
		}
	};

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_house_info);
		// Binding has to follow setContentView because ButterKnife looks up the views in the
		// layout that call inflates.
		unbinder = ButterKnife.bind(HouseListActivity.this);
	}

	@Override
	public void initData() {
		// These four industry ids get alternative default labels for the three filter headers. The
		// same labels come back whenever position 0 is picked in a filter popup.
		if ((Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337
				|| Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 343)) {
			defaultRentLabel = getString(R.string.house_list_rent_bbg);
			defaultRoomLabel = getString(R.string.house_list_room_bbg);
			defaultFromLabel = getString(R.string.house_list_from_bbg);
		} else {
			defaultRentLabel = getString(R.string.house_list_rent);
			defaultRoomLabel = getString(R.string.house_list_room);
			defaultFromLabel = getString(R.string.house_list_from);
		}

		IntentFilter filter = new IntentFilter(
				"com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
		LocalBroadcastManager.getInstance(HouseListActivity.this)
				.registerReceiver(msgReceiver, filter);
	}

	@Override
	public void initWidget() {
		// initViews sends the first request and builds the list. setMoveToTop runs after it and
		// attaches the scroll listener to the same list view.
		initTitleBar();
		initViews();
		setMoveToTop();
	}

	/**
	 * 设置回到顶部
	 */
	private void setMoveToTop() {
		mAutoRefreshLayout
				.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
					@Override
					public void onScrolled(RecyclerView recyclerView, int dx,
							int dy) {
						// A positive dy means scrolling down and a negative dy means scrolling up,
						// so the sum follows the distance from the top for as long as the listener
						// sees every scroll.
						scrollHeight += dy;
						if (scrollHeight > mMaxHeight) {
							meanUpIv.setVisibility(View.VISIBLE);
						} else {
							meanUpIv.setVisibility(View.GONE);
						}
					}

					@Override
					public void onScrollStateChanged(RecyclerView recyclerView,
							int newState) {

					}
				});

		meanUpIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sum is reset here as well, so it matches the new top position; otherwise the
				// icon would reappear on the next small scroll.
				mAutoRefreshLayout.scrollToPosition(0);
				scrollHeight = 0;
				meanUpIv.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Sends one request using the current page and filter values; the answer comes back through
	 * dispatchNetResponse. For ids 61, 337 and 338, areaFetch is recomputed whenever a home result
	 * exists; for 343 this happens only while it is 0. Example: id 61 with an empty district list
	 * sets areaFetch to 1, so the first-page response stores the districts through
	 * setAreaDataInBaiGei.
	 */
	private void getHouseListData() {
		// 百姓网获取地区数据
		if ((Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337
				|| Constant.INDUSTRY_ID == 338 || (Constant.INDUSTRY_ID == 343 && areaFetch == 0))
				&& BaseApplication.getInstance().getHomeResult() != null) {
			List<AppUsedDistrictEntity> mAreaList = BaseApplication
					.getInstance().getHomeResult().getDistrictList();
			if (mAreaList == null || mAreaList.size() == 0) {
				areaFetch = 1;
			} else {
				areaFetch = 0;
			}
		}
		// maxRent, minRent, room and identity stay null until the matching filter has been picked
		// once.
		HouseRequestHelper.getHouseData(HouseListActivity.this, maxRent,
				minRent, room, hall, identity, null, page, room, identity,
				areaFetch, 1);
	}

	/**
	 * A null or blank userId leaves the indicator as it was. Otherwise it is shown only when the
	 * database returns at least one uploading house task for that user.
	 */
	private void initUploadTaskView(String userId) {
		if (!StringUtils.isNullWithTrim(userId)) {
			List<TaskInfoEntity> list = TaskInfoDB.getInstance(mContext)
					.queryUpLoadingTaskWithTaskByType(userId,
							TaskType.HOUSE.findById());
			if (list != null && !list.isEmpty()) {
				showUploadView(true);
			} else {
				showUploadView(false);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reads the stored user again on every resume, so tasks that finished while the screen was
		// paused are reflected.
		LoginBean mLoginBean = (LoginBean) mUserPreference
				.getObject("APP_USER_KEY");
		if (mLoginBean != null) {
			initUploadTaskView(mLoginBean.id);
		}

		// Matched by stop in onPause, so the carousel only turns while the screen is in the
		// foreground.
		mCarouselAdPagerMode.start();
	}

	private void initTitleBar() {
		// Stays 0 when the home result or its about data is missing, which leaves the publish icon
		// and its listener unset.
		int house_flag = 0;
		if (mAppcation.getHomeResult() != null
				&& mAppcation.getHomeResult().getAbout() != null) {

			house_flag = mAppcation.getHomeResult().getAbout().house_flag;
		}
		String title = "";
		if (Constant.INDUSTRY_ID == 88) {
			title = this.getResources().getString(
					R.string.house_housing_apartment);
		} else {
			title = this.getResources().getString(
					R.string.house_apartment_housing);
		}
		setTitle(title);
		if (house_flag == 1) {
			setRightIcon(SkinUtils.getInstance().getTopEditIcon());
			setmOnRightClickListener(new OnTitleBarRightClickListener() {

				@Override
				public void onClick(View v) {
					// The publish screen is only opened from inside the login callback, and its
					// result comes back under HOUSE_PUBLISH_CODE.
					LoginActivity.navigateNeedLogin(mContext,
							new LoginCallBack() {
								@Override
								public void onLogin(LoginBean loginBean) {
									mLoginBean = loginBean;
									Intent _intent = new Intent(mContext,
											HousePublishActivity.class);
									startActivityForResult(_intent,
											HOUSE_PUBLISH_CODE);
								}
							});
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code, or any other request code, leaves the list unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case HOUSE_PUBLISH_CODE:
				page = 0;
				showProgressDialog();
				getHouseListData();
				break;
			}
		}
	}

	private void initViews() {
		house_sort_rent_tv.setText(defaultRentLabel);
		house_sort_room_tv.setText(defaultRoomLabel);
		house_sort_from_tv.setText(defaultFromLabel);
		// The first page is requested here, before the ad header and the adapter are built further
		// down in this method.
		showProgressDialog();
		getHouseListData();

		adHeadView = (RelativeLayout) LayoutInflater.from(mContext).inflate(
				R.layout.public_item_carouse_ad_layout, null);
		// dispatchNetResponse removes this header when a first page arrives without ads, and adds
		// it back when ads arrive.
		mAutoRefreshLayout.setHeaderView(adHeadView);
		// 广告
		advEntityList = new ArrayList<AppAdvEntity>();
		mCarouselAdPagerMode = new CarouselAdPagerMode(adHeadView);

		houseInfoList = new ArrayList<HouseListItemBean>();
		// The adapter is given the same houseInfoList instance, so dispatchNetResponse changes
		// that list directly and then only needs to notify.
		mHouseInfoListAdpater = new HouseInfoListAdapter(mContext,
				houseInfoList);

		mAutoRefreshLayout.setAdapter(mHouseInfoListAdpater);
		mAutoRefreshLayout.setItemSpacing(1);

		// 设置监听
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
				pullDown();
			}

			@Override
			public void onLoadMore() {
				// Load-more does not change page; it requests the page number that the last full
				// response moved to.
				getHouseListData();
			}
		});
		mLoadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {

			@Override
			public void onclick() {
				pullDown();
			}
		});

		mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

			@Override
			public void onclick() {
				pullDown();
			}
		});

	}

	@Override
	public void showProgressDialog() {
		// Shows the loading state of mLoadDataView instead of a dialog. Success, no-data and
		// failure replace this state later.
		mLoadDataView.loading();
	}

	/**
	 * 下拉刷新
	 */
	private void pullDown() {
		page = 0;
		getHouseListData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.upload_ly:
			startActivity(new Intent(this, TaskListActivity.class));
			break;
		case R.id.house_sort_money_rl:
			showRentPopupWindow();
			break;
		case R.id.house_sort_from_rl:
			showFromPopupWindow();
			break;
		case R.id.house_sort_room_type_rl:
			showRoomTypePopupwindow();
			break;
		}
	}

	/**
	 * Popup state shared by the three filters. The selected positions last between openings, so a
	 * popup opens with the previous choice marked.
	 */
	private MyPopupWindow myPopupWindow;
	private List<HouseRentEntity> rentList;
	private HouseRentListAdapter rentListAdapter;
	private int rentSelPos;
	private List<HouseSortEntity> roomList;
	private List<HouseSortEntity> fromList;
	private int roomTypeSelPos;
	private int fromPos;
	private String maxRent;
	private String minRent;
	private String room;// 房间
	private String hall;// 厅室
	private String identity;// 来源：业主、经纪人

	private void showRentPopupWindow() {
		// The rent list is rebuilt on the calling thread every time, so this popup needs no
		// handler refresh.
		rentList = ParseUtils.getRentList();
		rentListAdapter = new HouseRentListAdapter(mContext, rentList,
				rentSelPos);
		myPopupWindow = new MyPopupWindow(mContext,
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						myPopupWindow.dismiss();
						rentSelPos = position;
						// Position 0 only brings back the default label; max and min rent are
						// still read from entry 0 on the next lines.
						if (position == 0) {
							house_sort_rent_tv.setText(defaultRentLabel);
						} else {
							house_sort_rent_tv.setText(rentList.get(position)
									.getTitle());
						}
						maxRent = rentList.get(position).getMaxRent();
						minRent = rentList.get(position).getMinRent();
						page = 0;
						showProgressDialog();
						getHouseListData();
					}
				}, rentListAdapter, rentSelPos);
		PopwindowUtils.show(myPopupWindow, house_divider, 0, 0);
	}

	private void showRoomTypePopupwindow() {
		// On the first opening the room list is parsed on a background thread. The adapter is
		// created at once, possibly with a null list, and mHandler refreshes it once parsing is
		// done.
		if (roomList == null) {
			new Thread() {
				@Override
				public void run() {
					roomList = ParseUtils.getRoomList(mContext);
					mHandler.sendEmptyMessage(PARSE_ROOM_CODE);
				}

			}.start();
		}
		// One sortAdapter field is shared by the room and source popups, so a refresh message
		// updates whichever of them was created last.
		sortAdapter = new HouseSortAdapter(mContext, roomList, roomTypeSelPos);
		myPopupWindow = new MyPopupWindow(mContext,
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						myPopupWindow.dismiss();
						roomTypeSelPos = position;
						if (position == 0) {
							house_sort_room_tv.setText(defaultRoomLabel);
						} else {
							house_sort_room_tv.setText(roomList.get(position)
									.getName());
						}
						// Position 0 sends the id of entry 0, just like any other entry.
						room = roomList.get(position).getId();
						page = 0;
						showProgressDialog();
						getHouseListData();
					}
				}, sortAdapter, roomTypeSelPos);
		PopwindowUtils.show(myPopupWindow, house_divider, 0, 0);
	}

	private HouseSortAdapter sortAdapter;

	private void showFromPopupWindow() {
		if (fromList == null) {
			new Thread() {
				@Override
				public void run() {
					fromList = ParseUtils.getFromList(mContext);
					mHandler.sendEmptyMessage(PARSE_FROM_CODE);
				}

			}.start();
		}
		sortAdapter = new HouseSortAdapter(mContext, fromList, fromPos);
		myPopupWindow = new MyPopupWindow(mContext,
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						myPopupWindow.dismiss();
						fromPos = position;
						if (position == 0) {
							house_sort_from_tv.setText(defaultFromLabel);
						} else {
							house_sort_from_tv.setText(fromList.get(position)
									.getName());
						}
						identity = fromList.get(position).getId();
						page = 0;
						showProgressDialog();
						getHouseListData();
					}
				}, sortAdapter, fromPos);
		PopwindowUtils.show(myPopupWindow, house_divider, 0, 0);
	}

	/**
	 * The no-argument Handler constructor binds to the looper of the creating thread, which here
	 * is the main thread, so adapter refreshes run on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 租金
			case PARSE_RENT_CODE:
				rentListAdapter.refresh(rentList);
				break;
			// 房间
			case PARSE_ROOM_CODE:
				sortAdapter.refresh(roomList);
				break;
			// 来源
			case PARSE_FROM_CODE:
				sortAdapter.refresh(fromList);
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void dispatchNetResponse(String errCode, int errType,
									   String errMessage, Object responeData) {
		// Called first for every response, so the refresh spinner stops whatever the outcome.
		mAutoRefreshLayout.onRefreshComplete();
		switch (errType) {
		// Only this errType is handled; any other response falls through and only stops the
		// refresh.
		case 524295:
			if ("500".equals(errCode)) {
				if (responeData != null
						&& responeData instanceof HouseMainBean) {
					HouseMainBean mHouseMailBean = (HouseMainBean) responeData;
					// 获取分页结果
					if (mHouseMailBean != null) {
						// 隐藏加载页面
						mLoadDataView.loadSuccess();
						List<HouseListItemBean> listtemp = mHouseMailBean
								.getHouselist();

						// A first-page response clears the old rows before appending, and is also
						// the only point where district data is stored.
						if (page == 0) {
							houseInfoList.clear();
							setAreaDataInBaiGei(mHouseMailBean);
						}
						// get广告
						if (mHouseMailBean.getAdlist() != null
								&& mHouseMailBean.getAdlist().size() > 0) {
							advEntityList.clear();
							advEntityList.addAll(mHouseMailBean.getAdlist());
							mAutoRefreshLayout.setHeaderView(adHeadView);
							mCarouselAdPagerMode.setAdvList(advEntityList);
						} else {
							if (page == 0) {
								advEntityList.clear();
								mCarouselAdPagerMode.setAdvList(advEntityList);
								mAutoRefreshLayout.setHeaderView(null);
							}
						}
						if (listtemp != null && listtemp.size() > 0) {
							houseInfoList.addAll(listtemp);
						} else {
							// The no-data view appears only when a first page brings neither
							// listings nor ads.
							if (page == 0 && advEntityList.size() == 0) {
								mLoadDataView.loadNoData();
							}
						}

						// Fewer than 10 items ends paging, while 10 or more moves page forward.
						// For example, page 0 with 10 items sets page to 1; if page 1 then returns
						// 4 items, load-more finishes and page stays 1.
						if (listtemp == null || listtemp.size() < 10) {// 没有更多数据
							mAutoRefreshLayout.onLoadMoreFinish();
						} else {
							page++;
							mAutoRefreshLayout.onLoadMoreSuccesse();
						}
						mAutoRefreshLayout.notifyDataSetChanged();
					} else {
						if (page == 0) {
							mLoadDataView.loadNoData();
						}
						mAutoRefreshLayout.onLoadMoreFinish();
					}
				} else {
					if (page == 0) {
						mLoadDataView.loadNoData();
					}
					mAutoRefreshLayout.onLoadMoreFinish();
				}
			} else if ("-1".equals(errCode)) {// 无网络
				// Without a network a toast is shown, and loadFailure switches to the failure view
				// only on page 0.
				ToastUtils.showShortToast(mActivity,
						TipStringUtils.noNetworkCheckNetwork());
				loadFailure();
				mAutoRefreshLayout.onLoadMoreError();
			} else {// 其他错误
				if (page == 0) {
					mLoadDataView.loadNoData();
				}
				mAutoRefreshLayout.onLoadMoreError();
			}
			break;

		}
	}

	@Override
	public void loadFailure() {
		// On later pages a failure keeps the rows already shown and only marks load-more as
		// failed.
		if (page == 0)
			mLoadDataView.loadFailure();
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}

	/**
	 * 处理百业网数据逻辑，获取地区数据
	 *
	 * @param mHouseMailBean
	 */
	private void setAreaDataInBaiGei(HouseMainBean mHouseMailBean) {
		// Districts are stored only when the request asked for them. Setting areaFetch back to 0
		// stops later first pages from writing them again.
		if (areaFetch == 1) {
			if ((Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337
					|| Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 343)
					&& BaseApplication.getInstance().getHomeResult() != null) {
				BaseApplication.getInstance().getHomeResult()
						.setDistrictList(mHouseMailBean.getArea());
			}
			areaFetch = 0;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mCarouselAdPagerMode.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		desroryResourse(true);
		// Removes pending parse messages, so that no adapter refresh can run after the activity is
		// destroyed.
		mHandler.removeCallbacksAndMessages(null);
		LocalBroadcastManager.getInstance(HouseListActivity.this)
				.unregisterReceiver(msgReceiver);
		mCarouselAdPagerMode.destoryResource();
		unbinder.unbind();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		if (isLevelRelease(level))
			desroryResourse(false);
	}

	public void desroryResourse(boolean isReroot) {

	}
}
