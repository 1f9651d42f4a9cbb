/*
 * Shows a paged list of share-car trips, filtered by three pop-up selectors: add type, order type
 * and hot line. Each fetch goes through SharecarRequestHelper, and the reply comes back into
 * dispatchNetResponse, keyed by request type. mPage is the shared paging cursor. It is reset to 0
 * by a refresh, a retry or a filter change, and it advances only when a full page arrives. Joining
 * or cancelling a trip posts the changed ShareCarTripListBean on EventBus, and onRefreshEvent
 * applies such beans to matching rows. The activity registers for EventBus in setRootView and
 * unregisters in onDestroy.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.sharecar.SharecarSleTypeCommonAdapter;
import com.melritra.zailuliang.adapter.sharecar.SharecarTripsListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.WheelItem;
import com.melritra.zailuliang.data.helper.SharecarRequestHelper;
import com.melritra.zailuliang.data.sharecar.ShareCarHotLineEntity;
import com.melritra.zailuliang.data.sharecar.ShareCarTripListBean;
import com.melritra.zailuliang.data.sharecar.ShareCarTripMainBean;
import com.melritra.zailuliang.enums.ShareCarAddType;
import com.melritra.zailuliang.enums.ShareCarOrderype;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyPopupWindow;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.SharecarPubliushTypeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 顺风车 行程列表
 */
public class ShareCarTripListActivity extends BaseTitleBarActivity {

	@BindView(R.id.autoLy) AutoRefreshLayout mAutoRefreshLayout;
	@BindView(R.id.base_loadDataView) LoadDataView mLoadDataView;

	/**
	 * Shown once the accumulated scroll passes mMaxHeight; tapping it scrolls to the top.
	 */
	@BindView(R.id.sharecar_main_top) ImageView mMeanUpIv; //返回顶部

	@BindView(R.id.sharecar_triplist_type1_label) TextView mType1Label;
	@BindView(R.id.sharecar_triplist_type2_label) TextView mType2Label;
	@BindView(R.id.sharecar_triplist_type3_label) TextView mType3Label;
	@BindView(R.id.sharecar_triplist_type_line) View mTypeLine;

	@BindView(R.id.titlebar_share) ImageView mSearchIv;

	Dialog mCallDialog;

	private Unbinder unBinder;

	/**
	 * Zero-based page index sent with each list request; it is incremented in displayData only
	 * after a page of 10 or more rows.
	 */
	private int mPage;
	private List<ShareCarTripListBean> mDataList;
	private SharecarTripsListAdapter mAdapter;

	/**
	 * Current add-type filter value, read from the intent and replaced by selector 1.
	 */
	private int ttype;

	private int ordertype;
	/**
	 * Set to 1 when no hot lines are known yet and 0 otherwise, on every getData call.
	 */
	private int htype_fetch;
	private String hotid;
	/**
	 * A value of -1 means the selected row has not been looked up yet; each popup resolves its
	 * position on first open.
	 */
	private int typePostion1 = -1;
	private int typePostion2 = -1;
	private int typePostion3 = -1;
	private List<WheelItem> typeList1;
	private List<WheelItem> typeList2;
	private List<WheelItem> typeList3;

	/**
	 * Running sum of vertical scroll deltas, reset to 0 by the back-to-top button.
	 */
	private int scrollHeight;
	private int mMaxHeight;

	/**
	 * The row whose join/cancel request is in flight, so the 70917 reply knows which bean to flip.
	 */
	private ShareCarTripListBean selShareCarTripListBean;

	/**
	 * Comes from the intent, or from the first list response when the intent carried none.
	 */
	private List<ShareCarHotLineEntity> hotLines;

	/**
	 * Extras whose argument is null are left out, so initData falls back to ALL, NEWS and hot line
	 * "0".
	 */
	public static void launcher(Context mContext, ShareCarAddType ttype, ShareCarOrderype ordertype, String hotid,
			ArrayList<ShareCarHotLineEntity> hotlines) {
		Intent intent = new Intent(mContext, ShareCarTripListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (ttype != null) {
			intent.putExtra("type1id", ttype.getType());
		}
		if (ordertype != null) {
			intent.putExtra("type2id", ordertype.getType());
		}
		if (hotid != null) {
			intent.putExtra("hotlineid", hotid);
		}
		if (hotlines != null) {
			intent.putParcelableArrayListExtra("hotlines", hotlines);
		}
		mContext.startActivity(intent);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.sharecar_activity_triplist);
		unBinder = ButterKnife.bind(this);
		EventBus.getDefault().register(this);
	}

	@Override
	public void initData() {
		super.initData();
		ttype = getIntent().getIntExtra("type1id", ShareCarAddType.ALL.getType());
		ordertype = getIntent().getIntExtra("type2id", ShareCarOrderype.NEWS.getType());
		hotid = getIntent().getStringExtra("hotlineid");
		// A blank id becomes "0", which matches the "全部" entry in selector 3 and keeps hotid
		// non-null for the equals calls in displayTabLabel and showType3Dialog.
		if (StringUtils.isNullWithTrim(hotid)) {
			hotid = "0";
		}
		// May be null; getData then asks with htype_fetch 1, and displayData fills the list from
		// the reply.
		hotLines = getIntent().getParcelableArrayListExtra("hotlines");
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initListView();
		displayTabLabel();
		mLoadDataView.loading();
		getData();
	}

	private void displayTabLabel() {
		mType1Label.setText(ShareCarAddType.getObjWithType(ttype).getValue());
		mType2Label.setText(ShareCarOrderype.getObjWithType(ordertype).getValue());

		// Falls back to "全部" when hotLines is null or no entry's id equals hotid.
		String label = "全部";
		if (hotLines != null) {
			for (ShareCarHotLineEntity hotLineEntity : hotLines) {
				if (hotLineEntity != null) {
					if (hotid.equals(hotLineEntity.getId())) {
						label = hotLineEntity.getStartpoi() + "-" + hotLineEntity.getEndpoi();
						break;
					}
				}
			}
		}
		mType3Label.setText(label);
	}

	/**
	 * 初始化头部Bar
	 */
	private void initTitleBar() {
		setTitle("顺风车");
	}

	private void initListView() {
		mDataList = new ArrayList<>();
		mAdapter = new SharecarTripsListAdapter(this, mDataList);
		mAutoRefreshLayout.setAdapter(mAdapter);
		// A pull refresh restarts at page 0, while load more reuses mPage, which displayData has
		// already advanced.
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		mAutoRefreshLayout.setItemSpacing(0);
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

			@Override
			public void onRefresh() {
				mPage = 0;
				getData();
			}

			@Override
			public void onLoadMore() {
				getData();
			}
		});

		mAdapter.setOnOnTriptemListener(new SharecarTripsListAdapter.OnTriptemListener() {
			@Override
			public void callback(int mPostion) {
				ShareCarTripDetailActivity.launcher(mContext, mDataList.get(mPostion));
			}
		});

		mAdapter.setmTripDelBtnListener(new SharecarTripsListAdapter.TripDelBtnListener() {
			@Override
			public void callback(final int mPostion) {
				// The bean is captured before login so the callback acts on the row that was
				// tapped.
				final ShareCarTripListBean item = mDataList.get(mPostion);
				if (item != null) {
					LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
						@Override
						public void onLogin(LoginBean loginData) {
							selShareCarTripListBean = item;
							// Method 1 is sent for a trip not yet added and 2 when addtripflag is
							// 1; the reply handler flips the flag locally.
							int ethode = 1;
							if (item.getAddtripflag() == 1) {
								ethode = 2;
							}
							showProgressDialog();
							sharecarTripcol(loginData.id, item.getId(), ethode);
						}
					});
				}
			}
		});

		// 拨打电话
		mAdapter.setmTripSetBtnListener(new SharecarTripsListAdapter.TripSetBtnListener() {
			@Override
			public void callback(final int mPostion) {
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(LoginBean bean) {
						// The row is looked up only after login succeeds, using the position
						// captured at tap time.
						ShareCarTripListBean item = mDataList.get(mPostion);
						if (!StringUtils.isNullWithTrim(item.getMobile())) {
							callPhone(item.getMobile());
						} else {
							ToastUtils.showShortToast(mContext, "电话号码是空的");
						}
					}
				});
			}
		});

		//滚动监听
		mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Example: scrolling down 300 then up 100 leaves scrollHeight at 200, and the
				// button shows if that exceeds mMaxHeight.
				scrollHeight += dy;
				if (scrollHeight > mMaxHeight) {
					mMeanUpIv.setVisibility(View.VISIBLE);
				} else {
					mMeanUpIv.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 拨打电话前的提示框
	 */
	private void callPhone(final String telNum) {
		mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, telNum, new DialogCallBack() {
			@Override
			public void onCallBack() {
				// The confirm dialog is closed before the phone permission request starts the call
				// flow.
				mCallDialog.dismiss();
				requestPhonePerssion(telNum);
			}
		});
	}

	//获取数据
	private void getData() {
		if (hotLines == null || hotLines.isEmpty()) {
			htype_fetch = 1;
		} else {
			htype_fetch = 0;
		}
		// The arguments are passed in the order page, add type, htype_fetch, order type, hot line
		// id, which getTripsData forwards unchanged.
		getTripsData(mPage, ttype, htype_fetch, ordertype, hotid);
	}
	// 加行程
	private void sharecarTripcol(String userid, String triplid, int ethode) {
		SharecarRequestHelper.sharecarTripcol(this, userid, triplid, ethode);
	}

	//获取顺风车行程数据
	private void getTripsData(int mPage, int type1, int type2, int type3, String type4) {
		SharecarRequestHelper.getShareCarTrips(this, mPage, type1, type2, type3, type4);
	}

	@Override
	protected void dispatchNetResponse(String resulecode, int urltype, String resultmsg, Object data) {
		switch (urltype) {
		case 70946: // 行程列表
			// The refresh indicator is stopped and the loading view cleared for every outcome
			// before the result code is examined.
			mAutoRefreshLayout.onRefreshComplete();
			mLoadDataView.loadSuccess();
			// "500" is the code this screen treats as success; "-1" is shown as a network problem.
			if (resulecode.equals("500")) {

				if (data != null) {
					displayData((ShareCarTripMainBean) data);
				} else {
					// The full-screen empty or failure state is used only on the first page, so
					// rows already loaded stay visible when a later page fails.
					if (mPage == 0) {
						mLoadDataView.loadNoData();
					}
					mAutoRefreshLayout.onLoadMoreFinish();
				}
			} else if (resulecode.equals("-1")) {
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				if (mPage == 0) {
					mLoadDataView.loadFailure();
				}
				mAutoRefreshLayout.onLoadMoreError();
			} else {
				if (mPage == 0) {
					mLoadDataView.loadNoData();
				}
				mAutoRefreshLayout.onLoadMoreError();
			}
			break;
		case 70917: // 加入/取消行程
			cancelProgressDialog();
			if (resulecode.equals("500")) {
				// The local flag is toggled to match what the request did, since the reply carries
				// no new state.
				if (selShareCarTripListBean.getAddtripflag() == 0) {
					selShareCarTripListBean.setAddtripflag(1);
					ToastUtils.showShortToast(mContext, R.string.sharecar_trip_add_success_tip);
				} else {
					selShareCarTripListBean.setAddtripflag(0);
					ToastUtils.showShortToast(mContext, R.string.sharecar_trip_cancel_success_tip);
				}
				// Refresh status 5 tells onRefreshEvent subscribers, this activity included, to
				// copy only addtripflag.
				selShareCarTripListBean.setRefreshstatu(5);
				EventBus.getDefault().post(selShareCarTripListBean);
				mAutoRefreshLayout.notifyDataSetChanged();
			} else if ("-1".equals(resulecode)) {
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
			}
			break;
		}
	}

	/**
	 * 显示数据
	 */
	private void displayData(ShareCarTripMainBean entity) {
		// Page 0 replaces the list and later pages append to it.
		if (mPage == 0) {
			mDataList.clear();
		}
		// Hot lines are taken from the reply only when none are known. Example: a first load
		// without lines sends htype_fetch 1; if the reply carries 3 lines, the next fetch sends 0.
		if (hotLines == null || hotLines.isEmpty()) {
			hotLines = entity.getHotlines();
		}
		List<ShareCarTripListBean> list = entity.getTrip();
		if (entity != null && list.size() > 0) {
			mDataList.addAll(list);

			// 10 rows is treated as a full page. Example: 10 rows move mPage from 0 to 1 and keep
			// load more enabled; 7 rows end paging with mPage left at 0.
			if (list.size() >= 10) {
				mPage++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}
		} else {
			if (mPage == 0) {
				mLoadDataView.loadNoData();
			}
			mAutoRefreshLayout.onLoadMoreFinish();
		}
		mAutoRefreshLayout.notifyDataSetChanged();
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		// A retry after a failed first load restarts from page 0.
		mPage = 0;
		getData();
	}

	@Override
	@OnClick({ R.id.sharecar_main_top, R.id.sharecar_main_publish, R.id.sharecar_triplist_type1_main,
			R.id.sharecar_triplist_type2_main,R.id.sharecar_triplist_type3_main
	}) public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sharecar_main_publish:
			new SharecarPubliushTypeDialog(mContext).show();
			break;
		case R.id.sharecar_main_top:
			mAutoRefreshLayout.scrollToPosition(0);
			// The counter is reset with the jump so the button stays hidden until the user scrolls
			// down again.
			scrollHeight = 0;
			mMeanUpIv.setVisibility(View.GONE);
			break;
		case R.id.sharecar_triplist_type1_main:
			showType1Dialog(mTypeLine);
			break;
		case R.id.sharecar_triplist_type2_main:
			showType2Dialog(mTypeLine);
			break;
		case R.id.sharecar_triplist_type3_main:
			showType3Dialog(mTypeLine);
			break;

		default:
			break;
		}
	}

	/**
	 * The option list is built once. Each open creates a new popup after dismissing one that is
	 * still showing. Picking an option updates the label and the filter, then reloads from page 0
	 * with the loading view shown.
	 */
	private void showType1Dialog(View view) {
		if (typeList1 == null) {
			typeList1 = new ArrayList<>();

			WheelItem item1 = new WheelItem();
			item1.setType(ShareCarAddType.ALL.getType());
			item1.setValue(ShareCarAddType.ALL.getValue());
			item1.setFvalue(ShareCarAddType.ALL.getValue());
			typeList1.add(item1);

			WheelItem item2 = new WheelItem();
			item2.setType(ShareCarAddType.FINDCAR.getType());
			item2.setValue(ShareCarAddType.FINDCAR.getValue());
			item2.setFvalue(ShareCarAddType.FINDCAR.getValue());
			typeList1.add(item2);

			WheelItem item3 = new WheelItem();
			item3.setType(ShareCarAddType.FINDMAN.getType());
			item3.setValue(ShareCarAddType.FINDMAN.getValue());
			item3.setFvalue(ShareCarAddType.FINDMAN.getValue());
			typeList1.add(item3);

		}

		// The lookup runs only while no position is known; if ttype matches no option, the
		// position stays -1.
		if (typePostion1 < 0) {
			for (int i = 0; i < typeList1.size(); i++) {
				WheelItem item = typeList1.get(i);
				if (ttype == item.getType()) {
					typePostion1 = i;
					break;
				}
			}
		}

		if (mTypePopupWindow1 != null && mTypePopupWindow1.isShowing()) {
			mTypePopupWindow1.dismiss();
		}

		SharecarSleTypeCommonAdapter adapter = new SharecarSleTypeCommonAdapter(mContext, typeList1,typePostion1);
		mTypePopupWindow1 = new MyPopupWindow(mContext, new AdapterView.OnItemClickListener() {

			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				typePostion1 = position;
				mType1Label.setText(typeList1.get(position).getValue());
				ttype = typeList1.get(position).getType();
			    mTypePopupWindow1.dismiss();
				mLoadDataView.loading();
				mPage = 0;
				getData();
			}
		}, adapter,typePostion1);

		PopwindowUtils.show(mTypePopupWindow1, view, 0, 0);
	}

	/**
	 * Same flow as selector 1, applied to the order type.
	 */
	private void showType2Dialog(View view) {
		if (typeList2 == null) {
			typeList2 = new ArrayList<>();

			WheelItem item1 = new WheelItem();
			item1.setType(ShareCarOrderype.NEWS.getType());
			item1.setValue(ShareCarOrderype.NEWS.getValue());
			item1.setFvalue(ShareCarOrderype.NEWS.getValue());
			typeList2.add(item1);

			WheelItem item2 = new WheelItem();
			item2.setType(ShareCarOrderype.FAST.getType());
			item2.setValue(ShareCarOrderype.FAST.getValue());
			item2.setFvalue(ShareCarOrderype.FAST.getValue());
			typeList2.add(item2);
		}

		if (typePostion2 < 0) {
			for (int i = 0; i < typeList2.size(); i++) {
				WheelItem item = typeList2.get(i);
				if (ordertype == item.getType()) {
					typePostion2 = i;
					break;
				}
			}
		}

		if (mTypePopupWindow2 != null && mTypePopupWindow2.isShowing()) {
			mTypePopupWindow2.dismiss();
		}

		SharecarSleTypeCommonAdapter adapter = new SharecarSleTypeCommonAdapter(mContext, typeList2,typePostion2);
		mTypePopupWindow2 = new MyPopupWindow(mContext, new AdapterView.OnItemClickListener() {

			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				typePostion2 = position;
				mType2Label.setText(typeList2.get(position).getValue());
				ordertype = typeList2.get(position).getType();
			    mTypePopupWindow2.dismiss();
				mLoadDataView.loading();
				mPage = 0;
				getData();
			}
		}, adapter,typePostion2);

		PopwindowUtils.show(mTypePopupWindow2, view, 0, 0);
	}

	/**
	 * Same flow, keyed by hot line id. The list is built from hotLines as they are at the first
	 * opening, and hot lines with blank ids are skipped.
	 */
	private void showType3Dialog(View view) {
		if (typeList3 == null) {
			typeList3 = new ArrayList<>();
			WheelItem item1 = new WheelItem();
			item1.setId("0");
			item1.setValue("全部");
			item1.setFvalue("全部");
			typeList3.add(item1);
			if (hotLines != null && !hotLines.isEmpty()) {
				for (ShareCarHotLineEntity item : hotLines) {
					if (!StringUtils.isNullWithTrim(item.getId())) {
						WheelItem item2 = new WheelItem();
						item2.setId(item.getId());
						item2.setValue(item.getStartpoi() + "-" + item.getEndpoi());
						item2.setFvalue(item.getStartpoi() + "-" + item.getEndpoi());
						typeList3.add(item2);
					}
				}
			}
		}

		if (typePostion3 < 0) {
			for (int i = 0; i < typeList3.size(); i++) {
				WheelItem item = typeList3.get(i);
				// hotid is never null here because initData replaces a blank value with "0".
				if (hotid.equals(item.getId())) {
					typePostion3 = i;
					break;
				}
			}
		}

		if (mTypePopupWindow3 != null && mTypePopupWindow3.isShowing()) {
			mTypePopupWindow3.dismiss();
		}

		SharecarSleTypeCommonAdapter adapter = new SharecarSleTypeCommonAdapter(mContext, typeList3,typePostion3);
		mTypePopupWindow3 = new MyPopupWindow(mContext, new AdapterView.OnItemClickListener() {

			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				typePostion3 = position;
				mType3Label.setText(typeList3.get(position).getValue());
				// The "全部" entry puts hotid back to "0".
				hotid = typeList3.get(position).getId();
			    mTypePopupWindow3.dismiss();
				mLoadDataView.loading();
				mPage = 0;
				getData();
			}
		}, adapter,typePostion3);

		PopwindowUtils.show(mTypePopupWindow3, view, 0, 0);
	}

	/**
	 * Each popup is replaced on every open of its selector and dismissed first if still showing.
	 */
	private MyPopupWindow mTypePopupWindow1;
	private MyPopupWindow mTypePopupWindow2;
	private MyPopupWindow mTypePopupWindow3;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshEvent(ShareCarTripListBean entity) {
		if (entity == null) {
			return;
		}
		for (ShareCarTripListBean item : mDataList) {
			if (item.getId().equals(entity.getId())) {
				// This check runs before the refresh status, so a bean with trip status 3 is
				// removed whatever its refresh status.
				if (entity.getTripStatu() == 3) {
					// Breaking right after removal stops the for-each loop before its iterator can
					// throw ConcurrentModificationException.
					mDataList.remove(item);
					break;
				}
				if (entity.getRefreshstatu() == 1) {//刷新时间
					item.setRefreshTime(entity.getRefreshTime());
				} else if (entity.getRefreshstatu() == 2) {//修改时间类型
					item.setStartTime(entity.getStartTime());
				} else if (entity.getRefreshstatu() == 3) {//状态类型
					item.setTripStatu(entity.getTripStatu());
				} else if (entity.getRefreshstatu() == 4) { //删除类型
					mDataList.remove(item);
					break;
				} else if (entity.getRefreshstatu() == 5) { //设置
					item.setAddtripflag(entity.getAddtripflag());
				}
			}
		}

		mAutoRefreshLayout.notifyDataSetChanged();

		// Shows the empty state when the last row of the first page has been removed.
		if (mDataList.isEmpty() && mPage == 0) {
			mLoadDataView.loadNoData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in setRootView, so the destroyed activity receives no more
		// events.
		EventBus.getDefault().unregister(this);
		unBinder.unbind();
	}
}
