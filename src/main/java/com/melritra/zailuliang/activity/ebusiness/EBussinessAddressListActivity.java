/*
 * Shows the logged-in user's e-commerce delivery addresses as a paged pull-to-refresh list, and
 * lets the user pick, edit, add or delete an address. Requests go out through EbussinessHelper.
 * Their answers come back in dispatchNetResponse, keyed by action type, which updates
 * mAddressList, the adapter and the load view. mPage and tempDeletePosition carry state from a
 * request to its answer: refresh resets the page to 0 and a full page advances it, while a
 * long-press stores the row to remove when the delete answer arrives. Results from the add/edit
 * screen are merged into the list locally without reloading, and picking a row posts an
 * EbAddressEvent and closes the screen.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessAddressAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.eventbus.EbAddressEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 电商 地址列表
 * 
 */
public class EBussinessAddressListActivity extends BaseTitleBarActivity {

	/**
	 * Views assigned by the binding class when ButterKnife.bind runs and set to null on unbind, so
	 * they are usable only between setRootView and onDestroy.
	 */
	AutoRefreshLayout addressAutoLayout;
	LoadDataView loadView;
	RelativeLayout addAddressLayout;

	private Unbinder mUnbinder;
	
	/**
	 * Same list instance the adapter holds; changes show only after notifyDataSetChanged on the
	 * refresh layout.
	 */
	private List<TakeAwayAddressBean> mAddressList;
	private EbussinessAddressAdapter mAddressAdapter;
	/**
	 * Read from the login bean in initWidget and sent with both the list and the delete request.
	 */
	private String userId = "";
	/**
	 * Zero-based page for the next list request; refresh sets it to 0 and only a full page
	 * advances it.
	 */
	private int mPage;
	/**
	 * Row chosen by long-press for deletion, -1 when none; a successful delete answer removes this
	 * index and resets it.
	 */
	private int tempDeletePosition = -1;
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_takeaway_address_manager);
		// Must follow setContentView so the bound views can be found; initWidget uses them right
		// away.
		mUnbinder = ButterKnife.bind(this);

	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		setTitle("地址管理");
		mAddressList = new ArrayList<>();
		userId = BaseApplication.getInstance().getLoginBean().id;
		mAddressAdapter = new EbussinessAddressAdapter(this, mAddressList);
		addressAutoLayout.setAdapter(mAddressAdapter);
		addressAutoLayout.setItemSpacing(1);
		// The view tag holds the row position; it is stored before the login step so the dialog's
		// callback knows which row to delete.
		mAddressAdapter.setOnItemDeleteListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				tempDeletePosition = (int) v.getTag();
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(LoginBean loginBean) {
						softHideDimmiss();

						// Dialog width is four fifths of the screen width, e.g. 1080 px gives 864
						// px; only the confirm button has a callback, which starts deleteAddress.
						ODialog.showLCDialog(EBussinessAddressListActivity.this, BaseApplication.mScreenW * 4 / 5, true, true,
								"", "是否删除该地址信息!", "确定", "取消", -1, -1, new DialogCallBack() {
									@Override
									public void onCallBack() {
										deleteAddress();
									}
								}, null).show();

					}
				});

				// Returning true consumes the long-press so no click is also delivered for it.
				return true;
			}
		});

		mAddressAdapter.setOnEditListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row's bean goes under eb_change with eb_ischange true, and the request code
				// is 1111; the edited bean comes back through onActivityResult.
				int position = (int) v.getTag();
				Bundle bundle = new Bundle();
				bundle.putBoolean("eb_ischange", true);
				bundle.putSerializable("eb_change", (Serializable) mAddressList.get(position));
				IntentUtils.showActivityForResult(EBussinessAddressListActivity.this, EBussinessAddAddressActivity.class,
						bundle, 1111);
			}
		});
		mAddressAdapter.setItemOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int position = (int) v.getTag();

				TakeAwayAddressBean mAddressBean = mAddressList.get(position);
				
				// The chosen address goes out on the default EventBus before finish closes the
				// list.
				EventBus.getDefault().post(new EbAddressEvent(1118465, mAddressBean));

				finish();
			}
		});


		addressAutoLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
				// Refresh restarts at page 0 so the answer clears the list before adding;
				// load-more reuses mPage as advanced after the last full page.
				mPage = 0;
				requesetData();
			}

			@Override
			public void onLoadMore() {
				requesetData();
			}
		});

		loadView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
			@Override
			public void onclick() {
				// Retry from the failure view shows loading again and repeats the request for the
				// current mPage.
				loadView.loading();
				requesetData();
			}
		});

		loadView.loading();
		requesetData();
	}

	private void deleteAddress() {
		// The row stays in the list until the answer arrives in dispatchNetResponse, which also
		// closes the progress dialog.
		showProgressDialog();
		EbussinessHelper.deleteEcAddress(this,userId,mAddressList.get(tempDeletePosition).address_id+"");
	}

	private void requesetData() {
		// Asynchronous; the answer is handled by the 5636 case of dispatchNetResponse.
		EbussinessHelper.getEcommerceAddressList(this,userId, mPage);
	}

	/**
	 * 添加新地址
	 */
	public void addAddressClick() {
		// The result is handled by its result code in onActivityResult, not by this request code.
		IntentUtils.showActivityForResult(this, EBussinessAddAddressActivity.class, null, 1110);
	}

	@Override
	protected void dispatchNetResponse(String errType, int actionType, String responseStr, Object object) {
		super.dispatchNetResponse(errType, actionType, responseStr, object);
		@SuppressWarnings("unchecked")
		List<TakeAwayAddressBean> list = null;
		
		switch (actionType) {
		// The load view and refresh indicator are settled before errType is read, so both stop on
		// success and failure alike.
		case 5636:
			loadView.loadSuccess();
			addressAutoLayout.onRefreshComplete();
			// errType "500" takes the success path, "-1" the network-failure path, and any other
			// value is treated as a server error whose object may carry a message.
			if ("500".equals(errType)) {
				list = (List<TakeAwayAddressBean>) object;

				// A page-0 answer replaces the rows and later pages append.
				if (mPage == 0) {
					mAddressList.clear();
				}
				if (list != null && list.size() > 0) {
					mAddressList.addAll(list);
				}
				// A page of 20 or more rows means more may follow, e.g. 20 rows on page 0 sets
				// mPage to 1 and keeps load-more on; 7 rows leaves mPage unchanged and ends
				// load-more.
				if (list != null && list.size() >= 20) {
					this.mPage += 1;
					addressAutoLayout.onLoadMoreSuccesse();
				} else {
					addressAutoLayout.onLoadMoreFinish();
				}

				if (mAddressList.size() == 0) {
					loadView.loadNoData();
				}

				addressAutoLayout.notifyDataSetChanged();
			} else if ("-1".equals(errType)) {
				// A failure on a later page keeps the shown rows; only a first-page failure
				// replaces them with the failure view.
				if (this.mPage == 0) {
					loadView.loadFailure();
				}
			} else {
				if (this.mPage == 0) {
					if (object != null) {
						loadView.loadFailure(object.toString());
					} else {
						loadView.loadFailure();
					}
				}
			}
			break;
		case 5638:
			cancelProgressDialog();
			if ("500".equals(errType)) {
				// Skipped when no row was chosen, so the event is posted only for an actual
				// removal.
				if (tempDeletePosition > -1) {
					TakeAwayAddressBean bean = mAddressList.remove(tempDeletePosition);

					addressAutoLayout.notifyDataSetChanged();
					// True when rows remain and false when the list has become empty; it is sent
					// with the removed bean.
					boolean isEmpty = mAddressList.size() == 0 ? false : true;

					EventBus.getDefault().post(new EbAddressEvent(1118467, bean, isEmpty));
				}

				// Reset after success so a later answer cannot remove the same index again.
				tempDeletePosition = -1;
				if (mAddressList.size() == 0) {
					loadView.loadNoData("暂无地址,请新增地址!");
				}

			} else if ("-1".equals(errType)) {
				// On failure the row and tempDeletePosition are kept.
				ToastUtil.show(mContext, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
			}
			break;
		
		default:
			break;
		}
	}

	// 添加/修改 处理。
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		TakeAwayAddressBean addressBean;
		// Branches on the result code from the add/edit screen; data must be non-null for these
		// codes because getExtras is called on it directly.
		switch (resultCode) {
		case EBussinessAddAddressActivity.EB_ADD_ADDRESS_CODE:
			addressBean = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
			if (addressBean != null) {
				// A new default address clears the flag on every row already listed before it is
				// inserted.
				if(addressBean.defaultFlag == 1) {
					for (int index = 0; index < mAddressList.size(); index++) {
						mAddressList.get(index).defaultFlag = 0;
					}
				}

				// Inserted at the top without reloading, so the paging state is not changed.
				mAddressList.add(0, addressBean);
				addressAutoLayout.notifyDataSetChanged();
			}

			// Replaces an empty or failure state once at least one row exists.
			if (mAddressList.size() > 0) {
				loadView.loadSuccess();
			}
			break;
		case EBussinessAddAddressActivity.EB_CHANGE_ADDRESS_CODE:
			addressBean = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
			if (addressBean != null) {
				boolean isDefault = addressBean.defaultFlag == 1;
				// Default flags are cleared as the scan goes. The row with the same address_id is
				// replaced, and the scan stops there unless the edited row is default.
				for (int index = 0; index < mAddressList.size(); index++) {
					if(isDefault) {
						if (mAddressList.get(index).defaultFlag == 1) {
							mAddressList.get(index).defaultFlag = 0;
						}
					}

					// Rows are matched by address_id, and the matched row is replaced by the
					// returned bean.
					if (addressBean.address_id == mAddressList.get(index).address_id) {
						mAddressList.set(index, addressBean);
						addressAutoLayout.notifyDataSetChanged();
						if (!isDefault) {
							break;
						}
					}
				}
			}

			if (mAddressList.size() > 0) {
				loadView.loadSuccess();
			}

			break;
		default:
			break;
		}

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after the base teardown and clears the bound view fields and the add-address click
		// listener.
		mUnbinder.unbind();
	}
	/**
	 * No action here; retries go through the callback set on loadView in initWidget.
	 */
	@Override
	public void LoadingFarlureClickCallBack() {
	}


	
}
