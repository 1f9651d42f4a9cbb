/*
 * Lists the signed-in user's takeaway delivery addresses and returns the one the user picks to the
 * caller under the ENTITY extra with result code ORDER_COME_IN. initListView starts the load and
 * dispatchNetResponse receives the list. When a shop was passed in, isUse sorts each address into
 * usableList or disabledList, either by the shop's map zones or by a ride-route distance computed
 * asynchronously in countDistanceInScore. addAddress then rebuilds mAllbeanList, the list the
 * adapter shows, as usable entries followed by disabled ones. mLoadGeneration makes route results
 * from an earlier load get ignored. EventBus registration in setRootView is paired with
 * unregistration in onDestroy.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayAddressManagerAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.AMapUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeAwayAddressManagerActivity extends BaseTitleBarActivity implements TakeAwayAddressManagerAdapter.AddListener {
    /**
     * ENTITY carries the currently selected address in and the chosen address out; INFO carries
     * the shop whose delivery area decides which addresses are usable.
     */
    public static final String ENTITY = "entity";
    public static final String INFO = "info";
    /**
     * ORDER_COME_IN is both the result code this screen returns and a result code it forwards when
     * a child screen returns it.
     */
    public static final int ORDER_COME_IN = 501;     //提交订单入口
    AutoRefreshLayout mAutoRefreshLayout;
    LoadDataView mLoadDataView;
    private TakeAwayAddressManagerAdapter mUsableAdapter;
    /**
     * mAwayListBean is the raw list from the latest successful response. mAllbeanList is the same
     * instance the adapter holds, so it is mutated in place and never reassigned.
     */
    private List<TakeAwayAddressBean> mAwayListBean;
    private List<TakeAwayAddressBean> mAllbeanList;
    private List<TakeAwayAddressBean> disabledList;
    private List<TakeAwayAddressBean> usableList;
    private Unbinder mUnbinder;
    private LoginBean mLoginBean;
    private TakeAwayAddressBean mAddressBean;
    private TakeAwayOutShopBean mShopBean;
    /**
     * mIsAlter is set once a problem-address edit returns, and it makes back navigation report a
     * result. mIsProblem is set by a takeaway mobile event, and it stops that later result from
     * reloading a second time.
     */
    private boolean mIsAlter;
    private boolean mIsProblem;
    /**
     * isChecked is true only when the incoming selected address appears in the latest list.
     */
    private boolean isChecked = false;
    /**
     * Incremented on each successful list response; each route callback compares it with the value
     * it captured and ignores itself if they differ.
     */
    private int mLoadGeneration = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_address_manager);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Extras are optional. Without them mAddressBean and mShopBean stay null, and without a
        // shop no usable/disabled split is made.
        if (getIntent().getExtras() != null) {
            mAddressBean = (TakeAwayAddressBean) getIntent().getExtras().getSerializable(ENTITY);
            mShopBean = (TakeAwayOutShopBean) getIntent().getExtras().getSerializable(INFO);
        }
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_address_manager));
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                onChageReturn();
            }
        });
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens only after a non-empty list has loaded. The three lists are handed
                // over through static fields, so they are assigned before selectAddress starts
                // that screen.
                if (mAwayListBean != null && !mAwayListBean.isEmpty()) {
                    TakeAwaySearchAddressActivity.mAddressList = mAwayListBean;
                    TakeAwaySearchAddressActivity.mDisabledList = disabledList;
                    TakeAwaySearchAddressActivity.mUsableList = usableList;
                    TakeAwaySearchAddressActivity.selectAddress(TakeAwayAddressManagerActivity.this, mAddressBean, mShopBean);
                }
            }
        });
        initListView();
    }

    /**
     * 联系方式修改的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MobileEvent event) {
        // A null event or a blank mobile number is ignored.
        if (event == null || StringUtils.isNullWithTrim(event.getMobile())) return;
        // Type 0 clears changemobile on every address with that number, so tapping it no longer
        // opens the abnormal-number dialog.
        if (event.getType() == 0) {
            if (mAwayListBean != null && !mAwayListBean.isEmpty()) {
                for (int i = 0; i < mAwayListBean.size(); i++) {
                    if (mAwayListBean.get(i).mobile.equals(event.getMobile())) {
                        mAwayListBean.get(i).changemobile = 0;
                    }
                }
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        } else if (event.getType() == MobileEvent.TYPE_TAKEAWAY) {//外卖联系方式变更请求
            mIsProblem = true;
            boolean isTag = true;
            if (isTag) {
                // The list is cleared before reloading because the shopless load path appends to
                // mAllbeanList with addAll.
                mAllbeanList.clear();
                getOutAddressThread();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void addListener(View view) {
        // Only views tagged with an address bean are handled; the tag is the clicked row's
        // address.
        if (view.getTag() == null || !(view.getTag() instanceof TakeAwayAddressBean)) {
            return;
        }
        final TakeAwayAddressBean bean = (TakeAwayAddressBean) view.getTag();
        switch (view.getId()) {
            //选择地址
            case R.id.root_Rl:
                // A flagged phone number takes priority: it must be fixed before the address can
                // be used. A usable address is returned at once, and a disabled one offers to go
                // back to the takeaway home screen.
                if (bean.changemobile == 1) {
                    showNumber(bean);
                } else if (bean.isuse) {
                    Intent intent = new Intent();
                    // The Intent is kept by reference, so the extra added after setResult still
                    // reaches the caller.
                    setResult(ORDER_COME_IN, intent);
                    intent.putExtra(ENTITY, (Serializable) view.getTag());
                    finish();
                } else {
                    DialogUtils.ComfirmDialog.showDisabledAddress(mContext, "用此地址下单，需回外卖首页重新选择商家", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            TakeAwayMainActivity.launcherSingleTask(mContext);
                        }
                    }).show();
                }
                break;
            //编辑地址
            case R.id.tv_address_edit:
                // Edits start with request code 207, but onActivityResult dispatches on
                // resultCode, so only the code the editor returns matters.
                TakeAwayEditAddressActivity.launcher(this, bean, mShopBean, 207);
                break;
        }
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.add_address:
                // Adding an address needs a signed-in user; the add screen opens from the login
                // callback.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginUserBean) {
                        TakeAwayAddAddressActivity.start(
                                TakeAwayAddressManagerActivity.this
                                , mShopBean
                                , TakeAwayAddAddressActivity.ADD_ADDRESS_CODE);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by resultCode, not requestCode. Each reload path clears mAllbeanList
        // first because loading appends to it.
        switch (resultCode) {
            case TakeAwayAddAddressActivity.ADD_ADDRESS_CODE:
                mAllbeanList.clear();
                getOutAddressThread();
                break;
            case TakeAwayEditAddressActivity.UPDATE_ADDRESS_CODE:
                mAllbeanList.clear();
                getOutAddressThread();
                break;
            case TakeAwayEditAddressActivity.PROBLEM_ADDRESS_CODE:
                mIsAlter = true;
                boolean isTag = true;
                // isTag is always true here, so the reload depends only on mIsProblem: if a
                // takeaway mobile event already reloaded, this result does not reload again.
                if (isTag && !mIsProblem) {
                    mAllbeanList.clear();
                    getOutAddressThread();
                }
                break;
            case ORDER_COME_IN:
                // Forwards an address chosen on a child screen straight up to this screen's
                // caller. data and its extras must be present, or this throws.
                TakeAwayAddressBean addressBean = (TakeAwayAddressBean) data.getExtras().getSerializable(ENTITY);
                Intent modiIntent = new Intent();
                setResult(ORDER_COME_IN, modiIntent);
                modiIntent.putExtra(ENTITY, addressBean);
                finish();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back is routed through onChageReturn so a changed selection is still reported.
        onChageReturn();
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int requestCode, String errorMsg, Object result) {
        super.dispatchNetResponse(errorCode, requestCode, errorMsg, result);
        switch (requestCode) {
            case 5636:
                // The loading view and refresh state end for every outcome before the error code
                // is checked.
                mLoadDataView.loadSuccess();
                mAutoRefreshLayout.onRefreshComplete();
                // "500" marks success. "-1" shows the generic failure view; any other code shows
                // the result text if there is any.
                if ("500".equals(errorCode)) {
                    // The generation is bumped before reclassifying, so route searches still
                    // pending from the previous load are dropped.
                    mLoadGeneration++;
                    mAwayListBean = (List<TakeAwayAddressBean>) result;
                    if (mAwayListBean != null && mAwayListBean.size() > 0) {
                        setRightIcon(SkinUtils.getInstance().getTopSearchIcon());
                        // Both partitions and isChecked are reset so the addresses are classified
                        // from scratch.
                        disabledList.clear();
                        usableList.clear();
                        isChecked = false;
                        for (TakeAwayAddressBean abean : mAwayListBean) {
                            isUse(abean);
                        }
                        // With no shop nothing is partitioned, so all addresses are shown in
                        // server order; isUse then only marks the selected one.
                        if (mShopBean == null) {
                            mAllbeanList.addAll(mAwayListBean);
                        }
                        mAutoRefreshLayout.notifyDataSetChanged();
                    } else {
                        setRightTxt(null);
                        mLoadDataView.loadNoData(R.drawable.loadnodata_addressmanager_icon, TipStringUtils.noAddressManagerTips(), TipStringUtils.noAddressManagermsgTips(), null);
                    }
                } else {
                    if ("-1".equals(errorCode)) {
                        mLoadDataView.loadFailure();
                    } else {
                        if (result != null) {
                            mLoadDataView.loadFailure(result.toString());
                        } else {
                            mLoadDataView.loadFailure();
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * The lists are created before the first request because addAddress and dispatchNetResponse
     * assume they exist. Pull-to-refresh is disabled, so data reloads only through
     * getOutAddressThread.
     */
    private void initListView() {
        mAllbeanList = new ArrayList<>();
        usableList = new ArrayList<>();
        disabledList = new ArrayList<>();
        mUsableAdapter = new TakeAwayAddressManagerAdapter(this, mAllbeanList);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setSpaceDivider(null);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        mAutoRefreshLayout.setAdapter(mUsableAdapter);
        getOutAddressThread();
        mUsableAdapter.setEditAddressListener(this);
        mUsableAdapter.setEditAddressListener(this);
        mUsableAdapter.setItemListener(this);
        mUsableAdapter.setItemListener(this);
        // Tapping the failure view retries the load.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getOutAddressThread();
            }
        });
    }

    /**
     * Shows the address's phone number in a confirm dialog; confirming opens the editor with
     * PROBLEM_ADDRESS_CODE so its result takes the problem-address branch.
     */
    private void showNumber(final TakeAwayAddressBean bean) {
        DialogUtils.ComfirmDialog.abnormalNumberDialog(this, bean.mobile, new DialogCallBack() {
            @Override
            public void onCallBack() {

                TakeAwayEditAddressActivity.launcher(TakeAwayAddressManagerActivity.this, bean, mShopBean, TakeAwayEditAddressActivity.PROBLEM_ADDRESS_CODE);
            }
        }, null);
    }

    //请求外卖地址接口
    private void getOutAddressThread() {
        // The user is read again on every load, so a login made meanwhile is used; with no user id
        // the login screen opens instead.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null && !TextUtils.isEmpty(mLoginBean.id)) {
            mLoadDataView.loading();
            TakeAwayRequestHelper.getOutAddressList(this, mLoginBean.id);
        } else {
            showActivity(TakeAwayAddressManagerActivity.this, LoginActivity.class);
        }
    }

    /**
     * A result is returned only after a problem-address edit and only for a real selected address
     * (id not 0). If that address was found in the reloaded list, the fresh copy is returned;
     * otherwise a null ENTITY tells the caller the selection is gone. In every other case the
     * screen just closes with no result.
     */
    private void onChageReturn() {
        if (mIsAlter && mAddressBean != null && mAddressBean.address_id != 0) {
            if (isChecked) {
                Intent mIntent = new Intent();
                setResult(ORDER_COME_IN, mIntent);
                mIntent.putExtra(ENTITY, mAddressBean);
                finish();
            } else {
                Intent mIntent = new Intent();
                setResult(ORDER_COME_IN, mIntent);
                this.mAddressBean = null;
                mIntent.putExtra(ENTITY, (Serializable) null);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * The selected address goes to the front of its partition, marked checked, and any other
     * address is appended. The adapter list is then rebuilt as usable followed by disabled. For
     * example, with usable [A] and disabled [B], adding the selected C as usable gives usable [C,
     * A] and a shown list [C, A, B].
     */
    private void addAddress(TakeAwayAddressBean deliveryAddress, List<TakeAwayAddressBean> addressBeen) {
        if (mAddressBean != null) {
            if (Integer.valueOf(deliveryAddress.address_id).equals(mAddressBean.address_id)) {
                deliveryAddress.checked = true;
                addressBeen.add(0, deliveryAddress);
            } else {
                addressBeen.add(deliveryAddress);
            }
        } else {
            addressBeen.add(deliveryAddress);
        }
        if (!disabledList.isEmpty()) {
            // The current first disabled entry is flagged isunUseFirst each time, since any call
            // may change what that first entry is.
            disabledList.get(0).isunUseFirst = true;
        }
        mAllbeanList.clear();
        mAllbeanList.addAll(usableList);
        mAllbeanList.addAll(disabledList);
        // The data is updated either way, but the adapter is notified from here only while
        // usableList has at most 100 entries.
        if (usableList.size() <= 100) {
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }

    /**
     * When an address matches the incoming selection, mAddressBean is replaced by the server copy
     * so the returned bean holds current data. Coordinates are parsed with Double.parseDouble,
     * which throws NumberFormatException on text that is not a number.
     */
    private void isUse(TakeAwayAddressBean tbean) {
        if (mAddressBean != null && Integer.valueOf(tbean.address_id).equals(mAddressBean.address_id)) {
            mAddressBean = tbean;
            mAddressBean.checked = true;
            isChecked = true;
        }
        if (mShopBean != null) {
            // When the shop has zones, an address inside one is usable at once and its distance is
            // filled in later. An address outside every zone is disabled and gets no distance.
            if (mShopBean.map != null && mShopBean.map.size() >= 1) {
                LatLng oldPoint = new LatLng(Double.parseDouble(tbean.latitude), Double.parseDouble(tbean.longitude));
                TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mShopBean.map, oldPoint);
                if (mapEntity != null) {
                    tbean.mapEntity = mapEntity;
                    tbean.isuse = true;
                    addAddress(tbean, usableList);
                    countDistanceInScore(Double.parseDouble(mShopBean.latitude), Double.parseDouble(mShopBean.longitude), Double.parseDouble(tbean.latitude), Double.parseDouble(tbean.longitude), tbean);
                } else {
                    tbean.isuse = false;
                    addAddress(tbean, disabledList);
                }
            } else {
                // When the shop has no zones, classification waits for the route distance, which
                // is compared with maxkm in the callback.
                countDistanceInScore(Double.parseDouble(mShopBean.latitude), Double.parseDouble(mShopBean.longitude), Double.parseDouble(tbean.latitude), Double.parseDouble(tbean.longitude), tbean);
            }
        }
    }

    public void countDistanceInScore(final double start_lat, final double start_lng, final double end_lat, final double end_lng, final TakeAwayAddressBean addressBean) {
        try {
            // The generation is captured now so the callback can tell whether a newer list has
            // replaced this one.
            final int generation = mLoadGeneration;
            RouteSearch routeSearch = new RouteSearch(this);
            LatLonPoint startLatLongPoint = new LatLonPoint(start_lat, start_lng);
            LatLonPoint endLatLongPoint = new LatLonPoint(end_lat, end_lng);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatLongPoint, endLatLongPoint);
            RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo);
            routeSearch.calculateRideRouteAsyn(rideRouteQuery);
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                    // The callback is stale: the lists it would write into have been rebuilt since
                    // the search started.
                    if (generation != mLoadGeneration) {
                        return;
                    }
                    if (rideRouteResult != null
                            && rideRouteResult.getPaths() != null
                            && !rideRouteResult.getPaths().isEmpty()) {
                        RidePath ridePath = rideRouteResult.getPaths().get(0);
                        //计算的单位为km
                        double distancekm = ridePath.getDistance() / 1000;
                        double caluteceil = MathExtendUtil.caluteCeil((float) distancekm);
                        addressBean.distance = caluteceil;
                        // For shops with zones the address was already classified in isUse, so
                        // here only its distance is recorded.
                        if (mShopBean.map == null || mShopBean.map.size() < 1) {
                            // For example, with maxkm 3, a rounded distance of 4 is disabled and
                            // its distance reset to 0, while 3 is usable.
                            if (caluteceil > mShopBean.maxkm) {
                                //超出配送距离,不可用地址处理
                                addressBean.distance = 0;
                                addressBean.isuse = false;
                                addAddress(addressBean, disabledList);

                            } else {
                                //未超出配送距离,可用地址显示
                                addressBean.isuse = true;
                                addAddress(addressBean, usableList);

                            }

                        }
                    } else {
                        //取整摆脱超出配送距离
                        double caluteceil = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(start_lng, start_lat, end_lng, end_lat));
                        addressBean.distance = caluteceil;
                        if (mShopBean.map == null || mShopBean.map.size() < 1) {
                            if (caluteceil > mShopBean.maxkm) {
                                //超出配送距离,不可用地址处理
                                addressBean.distance = 0;
                                addressBean.isuse = false;
                                addAddress(addressBean, disabledList);

                            } else {
                                //未超出配送距离,可用地址显示
                                addressBean.isuse = true;
                                addAddress(addressBean, usableList);

                            }
                        }
                    }

                }
            });

        } catch (AMapException e) {
            //取整摆脱超出配送距离
            double caluteceil = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(start_lng, start_lat, end_lng, end_lat));
            addressBean.distance = caluteceil;
            if (mShopBean.map == null || mShopBean.map.size() < 1) {
                if (caluteceil > mShopBean.maxkm) {
                    //超出配送距离,不可用地址处理
                    addressBean.distance = 0;
                    addressBean.isuse = false;
                    addAddress(addressBean, disabledList);

                } else {
                    //未超出配送距离,可用地址显示
                    addressBean.isuse = true;
                    addAddress(addressBean, usableList);

                }
            }
        }
    }
}
