/*
 * Shows one user's house, shop or business listings of a single category in a paged
 * pull-to-refresh list, and lets each row be refreshed, topped, promoted, edited or deleted. The
 * integer type from the arguments chooses the houseType/saleType filters used for loading. It also
 * chooses the codes sent with the delete, refresh, top and promotion requests. A row action saves
 * the row's index in a position field and sends an asynchronous request with this fragment as
 * receiver. dispatchNetResponse later reads that index to change mHouseDataList and redraw.
 * EventBus events from other screens also change rows by id, so registration in inflaterView is
 * paired with unregistration in onDestroyView.
 */
package com.melritra.zailuliang.activity.information.house;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationQuickUpdateActivity;
import com.melritra.zailuliang.activity.information.InformationTopChargeActivity;
import com.melritra.zailuliang.activity.information.InformationTopSuccessActivity;
import com.melritra.zailuliang.adapter.information.InformationMyReleaseAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.helper.HouseRequestHelper;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.data.house.HouseMainBean;
import com.melritra.zailuliang.eventbus.InformationOpEvent;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.popwindow.classification.ClassificationInfoPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseMySendFragment extends BaseTitleBarFragment {

	/**
	 * init uses this right after ButterKnife.bind, so it must be non-null by then; it hosts the
	 * list, the refresh and load-more callbacks and the load-more states.
	 */
	AutoRefreshLayout mAutorefreshLayout;
	private Unbinder mUnbinder;
	public final static String HOUSE_USERID = "userid";
	public final static String HOUSE_TYPE = "type"; //类型
	private String mUserid;
	private List<HouseListItemBean> mHouseDataList;
	private LoginBean mLoginBen;
	/**
	 * Zero-based page to request next: reset to 0 by pull-to-refresh and retry, and raised by one
	 * only when a reply brings 10 or more items.
	 */
	private int mPage;
	private InformationMyReleaseAdapter informationSearchPubAdapter;
	/**
	 * Category code from the arguments; 2, 3, 6, 8 and 9 are the values every switch maps, and any
	 * other value leaves houseType and saleType at their default 0.
	 */
	private int type;
	private int deletePosition; //删除条目的位置
	private int topPosition; //置顶条目的位置
	private int refreshPosition; //刷新条目的位置
	private Dialog auditDialog; //审核的提示框
	/**
	 * Kept in a field so the menu item handlers in more() can dismiss the menu they were opened
	 * from.
	 */
	private BottomMenuDialog bottomMenuDialog;
	/**
	 * Request filters derived from type in init and sent by load().
	 */
	private int houseType;
	private int saleType;


	/**
	 * init reads HOUSE_TYPE and HOUSE_USERID from getArguments(), so the fragment must be created
	 * through one of these factories.
	 */
	public static HouseMySendFragment getInstance(int type) {
		HouseMySendFragment fragment = new HouseMySendFragment();
		Bundle args = new Bundle();
		args.putInt(HOUSE_TYPE, type);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Same as getInstance(type) but with the id of the user whose listings are loaded; a blank id
	 * falls back to the signed-in user in init.
	 */
	public static HouseMySendFragment getInstance(int type,String userId) {
		HouseMySendFragment fragment = new HouseMySendFragment();
		Bundle args = new Bundle();
		args.putInt(HOUSE_TYPE, type);
		args.putString(HOUSE_USERID, userId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		OLog.e("==============getHouseDataSearch===========331=========");
		View view = setContentView(inflater, container, R.layout.csl_my_house_activity);
		// Binding comes before init because init uses mAutorefreshLayout straight away.
		mUnbinder = ButterKnife.bind(this, view);

		// Register as a subscriber
		EventBus.getDefault().register(this);

		// EventBus registration comes before init, so OrderTypeEvent and InformationOpEvent
		// already reach the fragment while the first page loads.
		init();
		return view;
	}

	private void init() {
		mUserid = getArguments().getString(HOUSE_USERID);
		type = getArguments().getInt(HOUSE_TYPE);
		mLoginBen = BaseApplication.getInstance().getLoginBean();

		// When StringUtils.isNullWithTrim reports the argument id empty, the signed-in user's id
		// is used instead, if someone is signed in.
		if (StringUtils.isNullWithTrim(mUserid)) {
			if (mLoginBen != null) {
				mUserid = mLoginBen.id;
			}
		}
		mHouseDataList = new ArrayList<>();
		// The adapter is built on mHouseDataList, and every change to that list below is followed
		// by mAutorefreshLayout.notifyDataSetChanged to redraw the rows.
		informationSearchPubAdapter = new InformationMyReleaseAdapter(mContext, mHouseDataList, type);
		mAutorefreshLayout.setAdapter(informationSearchPubAdapter);

		//刷新
		informationSearchPubAdapter.setRefreshClickListener(new OnItemClickListener() {
			@Override public void onItemClick(int position) {
				// The index is saved because the refresh reply arrives later in
				// dispatchNetResponse, which stamps modified_time on the row at refreshPosition.
				refreshPosition = position;
				HouseListItemBean listItemBean = mHouseDataList.get(position);
				showProgressDialog();
				// getNewType converts the category for the request, e.g. type 3 is sent as 1 and
				// type 6 as 3.
				InformationHelper.infomationOperationRefresh(HouseMySendFragment.this, mLoginBen.id, listItemBean.getId(),getNewType(type));
			}
		});
		//删除 需要判断删除提示
		informationSearchPubAdapter.setDeleteClickListener(new OnItemClickListener() {
			@Override public void onItemClick(int position) {
				deletePosition = position;

				HouseListItemBean itemBean= mHouseDataList.get(deletePosition);

				// A bstatus of 1 or 2 blocks deletion: only the in-audit notice is shown and no
				// request is sent.
				if (itemBean.getBstatus() == 1||itemBean.getBstatus() == 2) {
					auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext,
							new DialogCallBack() {
								@Override public void onCallBack() {
									auditDialog.dismiss();
								}
							});
				} else {

					DialogUtils.ComfirmDialog.showDeleteInformationMySendDialog(mContext,
							new DialogCallBack() {
								@Override public void onCallBack() {
									showProgressDialog(getString(R.string.progress_public_delete));
									// The id is read at confirmation time through deletePosition,
									// and the same index is removed from the list when the delete
									// reply succeeds.
									HouseRequestHelper.houseDelete(HouseMySendFragment.this, mLoginBen.id, mHouseDataList.get(deletePosition).getId(),
											getHouseDelType());

								}
							});
				}

			}
		});

		//推广
		informationSearchPubAdapter.setPubClickListener(new OnItemClickListener() {
			@Override public void onItemClick(final int position) {
				OLog.e("==============getHouseDataSearch===========3312=========");
				if (mHouseDataList == null) return;
				HouseListItemBean itemBean= mHouseDataList.get(position);
				if (itemBean == null) return;

				// Promotion is refused when bstatus is 1 or 2, or when status is 2. Otherwise an
				// order pop-up opens below the list with the item id and getBatteryPayType(type)
				// as text, e.g. type 6 gives "9".
				if (itemBean.getBstatus() == 1||itemBean.getBstatus() == 2) {
					auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext,"这条信息已经提交了推广!",
							new DialogCallBack() {
								@Override
								public void onCallBack() {
									auditDialog.dismiss();
								}
							});
				}else if (itemBean.getStatus() == 2) {
					auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext,"信息未通过审核,不能推广",
							new DialogCallBack() {
								@Override
								public void onCallBack() {
									auditDialog.dismiss();
								}
							});
				}  else {
					//购买
					new ClassificationInfoPopWindow(getActivity(), itemBean.getId(), getBatteryPayType(type)+"").showAsDropDownOrderWindow(mAutorefreshLayout);
				}
			}
		});

		//更多
		informationSearchPubAdapter.setMoreClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				more(position);

			}
		});

		// 设置刷新
		mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override public void onRefresh() {
				// Pull-to-refresh restarts at page 0 so the next reply clears the list before
				// adding; load-more keeps mPage as the last reply left it.
				mPage = 0;
				load();
			}

			@Override public void onLoadMore() {
				load();
			}
		});
		// Category to filters as houseType/saleType: 2→0/0, 3→0/1, 6→1/0, 8→2/2, 9→3/2; other
		// values keep both at 0.
		switch (type) {
			case 2://出租
				houseType = 0;
				saleType = 0;
				break;
			case 3://出售
				houseType = 0;
				saleType = 1;
				break;

			case 6://商铺出租
				houseType = 1;
				saleType = 0;
				break;
			case 8://商铺转让
				houseType = 2;
				saleType = 2;
				break;
			case 9://生意转让
				houseType = 3;
				saleType = 2;
				break;

		}
		// Shows the loading state and fetches the first page only after the listeners and filters
		// are in place.
		loading();
		mPage = 0;
		load();
	}

	/**
	 * Delete request code per category: 2→1, 3→2, 6→3, 8→4, 9→5; any other type keeps the starting
	 * value 1.
	 */
	private int getHouseDelType() {

		int houseDelType = 1;
		switch (type){
			case 2:
				houseDelType=1;
				break;
			case 3:
				houseDelType=2;
				break;
			case 6:
				houseDelType=3;
				break;
			case 8:
				houseDelType=4;
				break;
			case 9:
				houseDelType=5;
				break;

		}

		return houseDelType;
	}

	/**
	 * Builds the bottom menu for one row. The top entry appears only for status 1, bstatus not 1
	 * and a type that Util.isInformationTopOpen accepts. The edit entry appears only for bstatus 0
	 * and status 1, and delete always appears.
	 */
	private void more(final int position) {
		final HouseListItemBean listItemBean = mHouseDataList.get(position);
		BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);

		if (listItemBean.getStatus() == 1 && listItemBean.getBstatus()!=1&& Util.isInformationTopOpen(type)) {
			// An item already recommended gets a plain label with a null handler, so it can't be
			// topped again from here.
			if (listItemBean.getRecommend() == 1) {
				builder.addMenu(getResources().getString(R.string.dialog_item_top1_label), null);
			} else {
				builder.addMenu(getResources().getString(R.string.dialog_item_top_label), new View.OnClickListener() {
					@Override public void onClick(View v) {
						topPosition = position;
						showProgressDialog();
						// topPosition lets the top reply find the row to mark as recommended and
						// to take the share id from.
						InformationHelper.infomationOperationTop(HouseMySendFragment.this, mLoginBen.id, listItemBean.getId(),getNewType(type));
						bottomMenuDialog.dismiss();
					}
				});
			}
		}
		if (listItemBean.getBstatus() == 0 && listItemBean.getStatus() == 1) {
			builder.addMenu(getResources().getString(R.string.dialog_item_update_label), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each category opens its own edit screen, except that items with islightning
					// 1 always go to the quick update screen with the type and id.
					if (2 == type) {
						HouseListItemBean listItemBean2 = mHouseDataList.get(position);
						if (listItemBean2.islightning == 1) {
							InformationQuickUpdateActivity.launcher(mContext, type, listItemBean2.getId());
						} else {
							HouseLeaseUpdateActivity.launcher(mContext, listItemBean2.getId(), type);
						}
					} else if (3 == type) {
						HouseListItemBean listItemBean2 = mHouseDataList.get(position);
						if (listItemBean2.islightning == 1) {
							InformationQuickUpdateActivity.launcher(mContext, type, listItemBean2.getId());
						} else {
							HouseSellUpdateActivity.launcher(mContext, listItemBean2.getId());
						}
					} else if (6 == type) {
						HouseListItemBean listItemBean2 = mHouseDataList.get(position);
						if (listItemBean2.islightning == 1) {
							InformationQuickUpdateActivity.launcher(mContext, type, listItemBean2.getId());
						} else {
							ShopRentalUpdateActivity.launcher(mContext, listItemBean2.getId());
						}
					} else if (8 == type) {
						HouseListItemBean listItemBean2 = mHouseDataList.get(position);
						if (listItemBean2.islightning == 1) {
							InformationQuickUpdateActivity.launcher(mContext, type, listItemBean2.getId());
						} else {
							ShopTransferUpdateActivity.launcher(mContext, listItemBean2.getId());
						}
					} else if (9 == type) {
						HouseListItemBean listItemBean2 = mHouseDataList.get(position);
						if (listItemBean2.islightning == 1) {
							InformationQuickUpdateActivity.launcher(mContext, type, listItemBean2.getId());
						} else {
							BussinessTransferUpdateActivity.launcher(mContext, listItemBean2.getId());
						}
					}

					bottomMenuDialog.dismiss();

				}
			});
		}

		// Same checks as the row delete button: bstatus 1 or 2 shows the audit notice, and
		// anything else asks for confirmation before houseDelete is sent.
		builder.addMenu(getResources().getString(R.string.idialog_item_del_label), new View.OnClickListener() {
			@Override public void onClick(View v) {
				deletePosition = position;

				HouseListItemBean itemBean= mHouseDataList.get(deletePosition);

				if (itemBean.getBstatus() == 1 ||itemBean.getBstatus() == 2) {
					auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext,
							new DialogCallBack() {
								@Override public void onCallBack() {
									auditDialog.dismiss();
								}
							});
				} else {

					DialogUtils.ComfirmDialog.showDeleteInformationMySendDialog(mContext,
							new DialogCallBack() {
								@Override public void onCallBack() {
									showProgressDialog(getString(R.string.progress_public_delete));
									HouseRequestHelper.houseDelete(HouseMySendFragment.this, mLoginBen.id, mHouseDataList.get(deletePosition).getId(),
											getHouseDelType());

								}
							});
				}
				// The menu closes in both branches, leaving only the notice or the confirmation
				// dialog on screen.
				bottomMenuDialog.dismiss();
			}
		});
		// Stored in a field because the click handlers above are created before the dialog exists
		// and dismiss it through this field.
		bottomMenuDialog = builder.create();
		bottomMenuDialog.show();
	}

	/**
	 * Single callback for the requests sent with this fragment as receiver. action tells which
	 * request replied, and code gives the outcome: "500" applies the result, "-1" shows the
	 * no-network toast and the remaining codes take the failure path.
	 */
	@Override protected void dispatchNetResponse(String code, int action, String orgJson, Object response) {
		switch (action) {
			// 加载
			case 524295: {
				if ("500".equals(code)) {
					mAutorefreshLayout.onRefreshComplete();
					if (response != null && response instanceof HouseMainBean) {
						loadSuccess();
						HouseMainBean houseMainBean = (HouseMainBean) response;
						if (houseMainBean != null) {
							List<HouseListItemBean> houseListBeens = houseMainBean.getHouselist();
							// Page 0 replaces the list; later pages append to it.
							if (mPage == 0) {
								mHouseDataList.clear();
							}
							if (houseListBeens != null && houseListBeens.size() > 0) {
								mHouseDataList.addAll(houseListBeens);
							}
							// A reply of 10 or more items means more may follow: 10 items move
							// mPage from 0 to 1 and keep load-more on, while 4 items are appended
							// and load-more ends with mPage unchanged.
							if (houseListBeens != null && houseListBeens.size() >= 10) {
								mPage++;
								mAutorefreshLayout.onLoadMoreSuccesse();
							} else {
								mAutorefreshLayout.onLoadMoreFinish();
							}
							mAutorefreshLayout.notifyDataSetChanged();
							// An empty list after the reply, including an empty first page, shows
							// the no-data view.
							if (mHouseDataList.size() == 0) {
								loadNodata();
							}
						} else {
							if (mPage == 0) {
								loadNodata();
							}
							mAutorefreshLayout.onLoadMoreFinish();
						}
					} else {
						if (mPage == 0) {
							loadNodata();
						}
						mAutorefreshLayout.onLoadMoreFinish();
					}
				} else if ("-1".equals(code)) {
					mAutorefreshLayout.onRefreshComplete();
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
					// A network failure on the first page switches to the failure view; on later
					// pages the loaded rows stay and only load-more reports the error.
					if (mPage == 0) {
						loadFailure();
					}
					mAutorefreshLayout.onLoadMoreError();
				} else {
					mAutorefreshLayout.onRefreshComplete();
					if (mPage == 0) {
						loadNodata();
					}
					mAutorefreshLayout.onLoadMoreError();
				}
			}
			break;

			// 删除
			case 524293: {
				cancelProgressDialog();
				if ("500".equals(code)) {
					// deletePosition still holds the row chosen before the confirmation dialog, so
					// that row is the one removed.
					mHouseDataList.remove(deletePosition);
					mAutorefreshLayout.notifyDataSetChanged();
					ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
				} else if ("-1".equals(code)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), response);
				}
			}
			break;

			// 刷新
			case 602120: {
				cancelProgressDialog();
				if ("500".equals(code)) {
					Util.parseJsonMsg(mContext, "刷新成功", orgJson);
					// Stamps the row with the current time in seconds, e.g. 1,234,567,890,123 ms
					// becomes 1,234,567,890.
					mHouseDataList.get(refreshPosition).modified_time = System.currentTimeMillis() / 1000;
					mAutorefreshLayout.notifyDataSetChanged();
				} else if ("-1".equals(code)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), response);
				}
			}
			break;

			// 置顶，成功后跳转分享页面
			case 602121: {
				cancelProgressDialog();
				if ("500".equals(code)) {
					ForumPostEntity entity = (ForumPostEntity) response;
					// A new share entity is built so the info type and row id are set even when
					// the reply carries no entity; the share fields are copied only when it does.
					ForumPostEntity shareEntity = new ForumPostEntity();
					shareEntity.setInfotype(this.type);
					shareEntity.setId(mHouseDataList.get(topPosition).getId());
					if (entity != null) {
						shareEntity.setShare_url(entity.getShare_url());
						shareEntity.setShare_title(entity.getShare_title());
						shareEntity.setShare_img(entity.getShare_img());
						shareEntity.setShare_desc(entity.getShare_desc());
					}
					mHouseDataList.get(topPosition).setRecommend(1);
					mAutorefreshLayout.notifyDataSetChanged();
					InformationTopSuccessActivity.launcher(mContext, shareEntity);
				} else if ("-1".equals(code)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), response);
					// Code 506 also opens the charge screen for this row after the failure
					// message.
					if ("506".equals(code)) {
						InformationTopChargeActivity.launcher(mContext, getNewType(this.type), mHouseDataList.get(topPosition).getId());
					}
				}
			}
			break;

			default:
				break;
		}
	}

	/**
	 * Retry from the failure view shows loading again and restarts at page 0.
	 */
	@Override public void LoadingFarlureClickCallBack() {
		loading();
		mPage = 0;
		load();
	}

	//加载列表数据
	private void load() {
		// Requests only when someone is signed in; otherwise the loading state ends and the list
		// stays empty.
		LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
		if (loginBean != null) {
			HouseRequestHelper.getHouseDataMy(HouseMySendFragment.this, houseType, saleType, mUserid, mPage, -1);
		} else {
			loadSuccess();
		}
	}

	/**
	 * 购买成功后修改状态
	 */

	@Subscribe(threadMode = ThreadMode.MAIN) public void OrderTypeEvent(OrderTypeEvent event) {
		if (event == null) {
			return;
		}
		BatteryPublishEntity batteryInfo = event.batteryInfo;
		if (batteryInfo != null) {
			if (mHouseDataList.size() > 0) {
				for (int i = 0; i < mHouseDataList.size(); i++) {

					// Ids are compared ignoring case and the loop covers all rows, so each match
					// gets bstatus 1. From then on that row's delete and promotion are blocked and
					// its top entry is hidden.
					if (!StringUtils.isNullWithTrim(batteryInfo.getPid()) && mHouseDataList.get(i).getId().equalsIgnoreCase(batteryInfo.getPid())) {
						mHouseDataList.get(i).setBstatus(1);
						mAutorefreshLayout.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void OpTypeEvent(InformationOpEvent event) {

		// Only infoType 1 to 5 is handled. Type 1 marks the item as recommended, type 2 copies
		// refreshTime when it is above 0, and type 4 removes the matching item; each stops at the
		// first match and drops any exception.
		if (event != null && (event.infoType == 1 || event.infoType == 2 || event.infoType == 3 || event.infoType == 4 || event.infoType == 5)) {
			String id = event.id;
			if (event.type == 1) {
				try {
					if (mHouseDataList.size() > 0) {
						for (int i = 0; i < mHouseDataList.size(); i++) {

							if (mHouseDataList.get(i).getId().equals(id)) {
								mHouseDataList.get(i).setRecommend(1);
								mAutorefreshLayout.notifyDataSetChanged();
								return;
							}
						}
					}
				} catch (Exception e) {

				}
			} else if (event.type == 2) {
				try {
					if (mHouseDataList.size() > 0 && event.refreshTime > 0) {
						for (int i = 0; i < mHouseDataList.size(); i++) {
							if (mHouseDataList.get(i).getId().equals(id)) {
								mHouseDataList.get(i).modified_time = event.refreshTime;
								mAutorefreshLayout.notifyDataSetChanged();
								return;
							}
						}
					}
				} catch (Exception e) {

				}
			} else if (event.type == 4) {
				try {
					for (int i = 0; i < mHouseDataList.size(); i++) {
						if (mHouseDataList.get(i).getId().equals(id)) {
							// Returning right after remove stops the loop before it reaches
							// indices that shifted down.
							mHouseDataList.remove(i);
							mAutorefreshLayout.notifyDataSetChanged();
							return;
						}
					}
				} catch (Exception e) {

				}
			}
		}
	}

	@Override public void onDestroyView() {
		super.onDestroyView();

		// Unregister
		EventBus.getDefault().unregister(this);
		// The EventBus subscription from inflaterView is dropped before the views are unbound, so
		// subscriber methods stop reaching this fragment first.
		mUnbinder.unbind();
	}

	/**
	 * 获取推广的任务类型
	 */
	private int getBatteryPayType(int type) {
		// Promotion code per category, sent as text to the order pop-up: 2→5, 3→6, 6→9, 8→11,
		// 9→12, others 0.
		int PayType = 0;
		switch (type) {
		case 2:
			PayType = 5;
			break;
		case 3:
			PayType = 6;
			break;

		case 6:
			PayType = 9;
			break;
		case 8:
			PayType = 11;
			break;
		case 9:
			PayType = 12;
			break;
		default:
			PayType = 0;
			break;
		}
		return PayType;
	}
	/**
	 * 获取新版本推广的任务类型
	 */
	private int getNewType(int type) {
		// Category code sent with refresh and top and passed to the charge screen: 2→2, 3→1, 6→3,
		// 8→4, 9→5, 5→6, 7→7, others 0.
		int PayType = 0;
		switch (type) {
			case 2:
				PayType = 2;
				break;
			case 3:
				PayType = 1;
				break;

			case 6:
				PayType = 3;
				break;
			case 8:
				PayType = 4;
				break;
			case 9:
				PayType = 5;
				break;
			case 5:
				PayType = 6;
				break;
			case 7:
				PayType = 7;
				break;
			default:
				PayType = 0;
				break;
		}
		return PayType;
	}


}
