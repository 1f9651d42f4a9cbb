/*
 * Shows the user's saved addresses so one can be picked as the errand's pickup address (取件) or its
 * receive address (收件), and returns both addresses to the calling fragment. A caller starts it
 * through SelectAddress, initData reads the extras, and initWidget sets up the mode and requests
 * the address list. The list response is sorted by confirmAddress into mUsableList and
 * mDisabledList; some addresses are sorted later by an asynchronous ride-route distance check in
 * countDistance. addAddress and delAddress rebuild mAllbeanList, the adapter's data, as usable
 * addresses followed by disabled ones. mClassifyGeneration lets route results from an earlier
 * sorting pass be dropped, and mTmpSelAddress with mIsUse carry the tapped item from itemListener
 * to the later delete or edit result.
 */
package com.melritra.zailuliang.activity.delivery;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.RunErrandsSelectAddressAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.runerrands.RunErrandsBuyBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.eventbus.RunErrandsAddressEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.AMapUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RunErrandsSelectAddressActivity extends BaseTitleBarActivity implements RunErrandsSelectAddressAdapter.ItemListener{

    /**
     * Holds the address list; its adapter shows mAllbeanList.
     */
    AutoRefreshLayout mAutoRefreshLayout;
    private Unbinder mUnbinder;
    /**
     * Adapter data, rebuilt as mUsableList followed by mDisabledList each time addAddress or
     * delAddress runs.
     */
    private List<TakeAwayAddressBean> mAllbeanList;
    private TakeAwayAddressBean mGetAddressBean;//取件对象
    private TakeAwayAddressBean mSendAddressBean;//派件对象
    /**
     * The address already chosen for the current mode; addAddress marks the entry with the same
     * address_id as checked and moves it to the front of its list.
     */
    private TakeAwayAddressBean mAddressBean;
    /**
     * True when picking the pickup address, which also selects ORDER_COME_IN; false when picking
     * the receive address, which selects ORDER_ACCEPT_IN.
     */
    private boolean isAcceptPerson;
    /**
     * Raw list from the last successful list response; the search screen gets it, and delAddress
     * removes deleted entries from it.
     */
    private List<TakeAwayAddressBean> mAwayListBean;
    private RunErrandsSelectAddressAdapter mDisabledAdapter;
    LoadDataView mLoadDataView;
    RelativeLayout mAddAddress;
    private LoginBean mLoginBean;
    private List<TakeAwayAddressBean> mUsableList;
    private List<TakeAwayAddressBean> mDisabledList;
    /**
     * Set on every item tap in itemListener; delAddress and the 205 edit result use it to find the
     * entry to remove.
     */
    private TakeAwayAddressBean mTmpSelAddress;
    /**
     * Records whether the tapped entry was usable, so later code removes it from the matching
     * list.
     */
    private Boolean mIsUse;
    /**
     * Incremented before each full re-sort; countDistance copies it and ignores route results
     * whose copy no longer matches.
     */
    private int mClassifyGeneration;

    /**
     * Largest allowed pickup-to-receive distance in kilometres; zero or less means no limit.
     */
    private double maxscope;

    //配送范围
    private List<List<List<Double>>> runMaps;
    //发件 和取件定点配送
    private List<List<List<Double>>>  mSendList;
    private boolean appoint;
    /**
     * Used as a request code when starting this screen and as the result code this screen sets.
     */
    public static final int ORDER_COME_IN = 501;

    public static final int ORDER_ACCEPT_IN = 502;

    /**
     * Opens the screen from a fragment with the pickup-mode flag and the appointed-delivery flag;
     * the fragment gets the result under the request code that matches the mode.
     */
    public static void SelectAddress(Fragment mContext, List<List<List<Double>>> mmapsLevl, double maxscope,
                                     TakeAwayAddressBean entitySend, TakeAwayAddressBean entityGet,
                                     boolean isAcceptPerson, boolean appoint) {
        Intent intent = new Intent(mContext.getActivity(), RunErrandsSelectAddressActivity.class);
        intent.putExtra("entitySend", entitySend);
        intent.putExtra("entityGet", entityGet);
        intent.putExtra("isAcceptPerson", isAcceptPerson);//是否取货
        // The cast only compiles the call; the list object must really be Serializable, for
        // example an ArrayList, or a ClassCastException is thrown at runtime.
        intent.putExtra("runMaps", (Serializable) mmapsLevl);//配送范围
        intent.putExtra("maxscope", maxscope);//配送范围
        intent.putExtra("appoint", appoint);//是否指定配送
        if (isAcceptPerson) {
            mContext.startActivityForResult(intent, ORDER_COME_IN);
        } else {
            mContext.startActivityForResult(intent, ORDER_ACCEPT_IN);
        }
    }

    /**
     * Sends no "appoint" extra, so initData's getBoolean default turns on appointed delivery.
     */
    public static void SelectAddress(Fragment mContext, List<List<List<Double>>> mmapsLevl, double maxscope, TakeAwayAddressBean entitySend, TakeAwayAddressBean entityGet, boolean isAcceptPerson) {
        Intent intent = new Intent(mContext.getActivity(), RunErrandsSelectAddressActivity.class);
        intent.putExtra("entitySend", entitySend);
        intent.putExtra("entityGet", entityGet);
        intent.putExtra("isAcceptPerson", isAcceptPerson);//是否取货
        intent.putExtra("runMaps", (Serializable) mmapsLevl);//配送范围
        intent.putExtra("maxscope", maxscope);//配送范围
        if (isAcceptPerson) {
            mContext.startActivityForResult(intent, ORDER_COME_IN);
        } else {
            mContext.startActivityForResult(intent, ORDER_ACCEPT_IN);
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.runerrands_activity_select_address_layout);
        mUnbinder = ButterKnife.bind(this);
        // Registers for onMobileEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // With no extras every field keeps its Java default: null addresses, receive mode, appoint
        // false, no polygons and maxscope 0.
        if (getIntent().getExtras() != null) {
            mGetAddressBean = (TakeAwayAddressBean) getIntent().getExtras().getSerializable("entityGet");
            mSendAddressBean = (TakeAwayAddressBean) getIntent().getExtras().getSerializable("entitySend");
            isAcceptPerson = getIntent().getExtras().getBoolean("isAcceptPerson");//是否取货
            appoint= getIntent().getExtras().getBoolean("appoint",true);//是否指定配送
            runMaps = (List<List<List<Double>>>) getIntent().getExtras().getSerializable("runMaps");//配送范围
            maxscope = getIntent().getExtras().getDouble("maxscope");
        }
        ThemeColorUtils.setBtnBgColorNoRadio(mAddAddress);
        // Supplies the user id for the list and delete requests; when it or its id is null, the
        // list request is never sent and the loading view stays up.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

    }


    @Override
    public void initWidget() {
        super.initWidget();
        setmOnRightClickListener(new OnTitleBarRightClickListener() {

            @Override
            public void onClick(View view) {
                // The search icon does nothing until a non-empty list has loaded; the lists are
                // passed through static fields of the search activity before it starts.
                if (mAwayListBean != null && mAwayListBean.size() != 0) {
                    RunErrandsSearchAddressActivity.mAddressList = mAwayListBean;
                    RunErrandsSearchAddressActivity.mDisabledList=mDisabledList;
                    RunErrandsSearchAddressActivity.mUsableList=mUsableList;
                    RunErrandsSearchAddressActivity.selectAddress(
                            RunErrandsSelectAddressActivity.this,runMaps,maxscope,isAcceptPerson,mGetAddressBean);
                }
            }
        });

        // initWidget reads isAcceptPerson and the addresses set by initData.
        if (isAcceptPerson) {
            setTitle("选择取件地址");
            mAddressBean = mGetAddressBean;
        } else {
            setTitle("选择收件地址");
            mAddressBean = mSendAddressBean;
            //判断发件地址是否定点配送
            if(appoint){
                getSendMaps();
            }else{
                mSendList=runMaps;
            }
        }
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getOutAddressThread();
            }
        });

        // The lists must exist before the first response arrives, because the response handler
        // clears mUsableList and mDisabledList.
        initListView();

        getOutAddressThread();
    }

    /**
     * 判断下单地址位于代发范围内，走代发范围
     */
    private void getSendMaps() {
        // Uses all of runMaps when there are no polygons, no pickup address, or a blank pickup
        // latitude, so receive addresses are then tested against the whole area.
        if(runMaps == null||runMaps.isEmpty()||mGetAddressBean==null||
                StringUtils.isNullWithTrim(mGetAddressBean.latitude)){
            mSendList=runMaps;
            return;
        }
        LatLng mAcceptLatlng = new LatLng(Double.valueOf(mGetAddressBean.latitude),
                Double.valueOf(mGetAddressBean.longitude));
        mSendList = AMapUtil.ptInPolygons(runMaps, mAcceptLatlng);
    }

    private void initListView() {
        mAllbeanList = new ArrayList<TakeAwayAddressBean>();
        mUsableList = new ArrayList<TakeAwayAddressBean>();
        mDisabledList = new ArrayList<>();

        mDisabledAdapter = new RunErrandsSelectAddressAdapter(mContext, mAllbeanList, 0);
        mAutoRefreshLayout.setItemSpacing(0);
        // Pull-to-refresh is turned off; the list reloads only through the failure view, the
        // loading callback or a takeaway MobileEvent.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        mAutoRefreshLayout.setAdapter(mDisabledAdapter);
        mDisabledAdapter.setItemListener(this);
    }

    /**
     * 获取外卖地址列表
     */
    private void getOutAddressThread() {
        // Shows the loading state first; dispatchNetResponse replaces it with success, no data or
        // failure.
        mLoadDataView.loading();
        if (mLoginBean != null && mLoginBean.id != null) {
            TakeAwayRequestHelper.getOutAddressList(RunErrandsSelectAddressActivity.this, mLoginBean.id);
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int mWhat, String msg, Object obj) {
        super.dispatchNetResponse(code, mWhat, msg, obj);
        switch (mWhat) {
            //查询送货地址列表
            case 5636:
                mLoadDataView.loadSuccess();
                mAutoRefreshLayout.onRefreshComplete();
                if ("500".equals(code)) {
                    mAwayListBean = (List<TakeAwayAddressBean>) obj;
                    if (null != mAwayListBean && mAwayListBean.size() > 0) {
                        setRightIcon(SkinUtils.getInstance().getTopSearchIcon());
                        mUsableList.clear();
                        mDisabledList.clear();
                        // Bumped before re-sorting so route results still pending from an earlier
                        // load are not added a second time.
                        mClassifyGeneration++;
                        setData(mAwayListBean);
                    } else {
                        setRightTxt(null);
                        mLoadDataView.loadNoData();
                    }
                } else if ("-1".equals(code)) {//超时或网络断开,网络设置
                    mLoadDataView.loadFailure();
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    if (obj != null) {
                        mLoadDataView.loadFailure(obj.toString());
                    } else {
                        mLoadDataView.loadFailure();
                    }
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), obj);
                }
                break;

            //删除外卖地址
            case 5638:
                cancelProgressDialog();
                if (code.equals("500")) {
                    delAddress();
                } else {//请求失败
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), obj);
                }
                break;
        }

    }

    /**
     * Addresses sorted without a route check land in the lists at once; addresses that need
     * countDistance land later, when their callbacks arrive.
     */
    private void setData(List<TakeAwayAddressBean> list) {
        for (int i = 0; i < list.size(); i++) {
            confirmAddress(list.get(i));
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }


    /**
     * 判断地址是否可用
     *
     * @param bean
     */
    private void confirmAddress(final TakeAwayAddressBean bean) {
        // Pickup mode: an address is usable when no polygons are set or it lies inside any polygon
        // of runMaps; the distance limit does not apply.
        if (isAcceptPerson) {
            if (runMaps == null || runMaps.isEmpty()) {
                //范围无限制
                bean.isuse = true;
                addAddress(bean, mUsableList);
            } else {
                LatLng latLng = new LatLng(Double.valueOf(bean.latitude), Double.valueOf(bean.longitude));
                List<List<List<Double>>> inPoly = AMapUtil.ptInPolygons(runMaps, latLng);
                if (inPoly != null && !inPoly.isEmpty()) {
                    bean.isuse = true;
                    addAddress(bean, mUsableList);
                } else {
                    bean.isuse = false;
                    addAddress(bean, mDisabledList);
                }
            }

        } else {
            //发货地址在范围内，定点配送
            if(runMaps==null||runMaps.isEmpty()){//无限制
                if(maxscope<=0){//不限制取货距离
                    bean.isuse = true;
                    addAddress(bean, mUsableList);
                }else{//判断取货距离
                    if(mGetAddressBean != null && mGetAddressBean.latitude != null                                          //发件地址
                            && mGetAddressBean.longitude != null
                            && appoint){//是否是定点配送
                        countDistance(mGetAddressBean.latitude, mGetAddressBean.longitude,
                                bean.latitude, bean.longitude, bean);
                    } else {
                        bean.isuse = true;
                        addAddress(bean, mUsableList);
                    }
                }
                return;
            }else if(mSendList==null||mSendList.isEmpty()){
                bean.isuse = false;
                addAddress(bean, mDisabledList);
                return;
            }
            LatLng latLng = new LatLng(Double.valueOf(bean.latitude), Double.valueOf(bean.longitude));
            List<List<List<Double>>> inPoly = AMapUtil.ptInPolygons(mSendList, latLng);

            // Inside an allowed polygon the distance check still runs under appointed delivery
            // even when maxscope is 0 or less; the callback then marks the address usable but
            // stores its distance.
            if(inPoly!=null&&!inPoly.isEmpty()){
                if(mGetAddressBean != null && mGetAddressBean.latitude != null                                          //发件地址
                        && mGetAddressBean.longitude != null
                    && appoint){//是否是定点配送
                    countDistance(mGetAddressBean.latitude, mGetAddressBean.longitude,
                            bean.latitude, bean.longitude, bean);
                } else {
                    bean.isuse = true;
                    addAddress(bean, mUsableList);
                }
            }else{
                bean.isuse = false;
                addAddress(bean, mDisabledList);
            }
        }
    }



    /**
     * Requests a ride route from the pickup point to the address and sorts the address once the
     * callback arrives. The route distance is in metres and is divided by 1000 before
     * MathExtendUtil.caluteCeil; for example 2350 m is passed as 2.35, and if the returned value
     * is above a maxscope of 2 the address goes to mDisabledList. If any of the four coordinates
     * is blank, nothing is sorted.
     */
    public void countDistance(final String sendLat,final String sendLng,
                              final String acceptLat,final String acceptLng, final TakeAwayAddressBean addressBean) {

        if(StringUtils.isNullWithTrim(sendLat)
        ||StringUtils.isNullWithTrim(sendLng)
                ||StringUtils.isNullWithTrim(acceptLat)
                ||StringUtils.isNullWithTrim(acceptLng)){
            return;
        }
        // Captured now so the callback can tell whether setData has started a newer pass since
        // this request.
        final int generation = mClassifyGeneration;
        try {
            RouteSearch mRouteSearch = new RouteSearch(mContext);

            LatLonPoint sendPoint = new LatLonPoint(Double.parseDouble(sendLat)
                    , Double.parseDouble(sendLng));
            LatLonPoint acceptPoint = new LatLonPoint(Double.parseDouble(acceptLat)
                    , Double.parseDouble(acceptLng));
            // 起点终点列表,这里设置出发点和目的点
            RouteSearch.FromAndTo fAndT = new RouteSearch.FromAndTo(sendPoint, acceptPoint);

            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fAndT);
            mRouteSearch.calculateRideRouteAsyn(query);// 骑行路线规划异步查询
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
                }

                @Override
                public void onRideRouteSearched(RideRouteResult result, int errorCode) {
                    cancelProgressDialog();
                    if (generation != mClassifyGeneration) {
                        return;
                    }
                    if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                        // Only the first path's distance is used; a successful search without a
                        // path list disables the address.
                        if (result != null && result.getPaths() != null) {
                            float distance = result.getPaths()
                                    .get(0).getDistance();

                            double caluteCeil = MathExtendUtil.caluteCeil(distance / 1000);
                            addressBean.distance = caluteCeil;
                            if (maxscope > 0 && caluteCeil>maxscope) {//定点配送 取货距离超出范围
                                addressBean.isuse = false;
                                addAddress(addressBean, mDisabledList);
                            }else{
                                addressBean.isuse = true;
                                addAddress(addressBean, mUsableList);
                            }
                        } else {
                            addressBean.isuse = false;
                            addAddress(addressBean, mDisabledList);
                        }
                    } else {
                        // On a route error the Util.getDistanceFromKm value, called with longitude
                        // before latitude, is used without dividing by 1000, under the same
                        // maxscope rule.
                        double caluteCeil = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(Double.parseDouble(sendLng)
                                , Double.parseDouble(sendLat), Double.parseDouble(acceptLng)
                                , Double.parseDouble(acceptLat)));
                        addressBean.distance = caluteCeil;
                        if (maxscope > 0 && caluteCeil>maxscope) {//定点配送 取货距离超出范围
                            addressBean.isuse = false;
                            addAddress(addressBean, mDisabledList);
                        }else{
                            addressBean.isuse = true;
                            addAddress(addressBean, mUsableList);
                        }
                    }
                }
            });
        } catch (AMapException e) {
            // The AMapException branch runs synchronously and applies the same distance rule to
            // the getDistanceFromKm value.
            cancelProgressDialog();
            double distance = Util.getDistanceFromKm(Double.parseDouble(sendLng)
                    , Double.parseDouble(sendLat), Double.parseDouble(acceptLng)
                    , Double.parseDouble(acceptLat));
            double caluteCeil = MathExtendUtil.caluteCeil(distance);
            addressBean.distance = caluteCeil;
            if (maxscope > 0 && caluteCeil>maxscope) {//定点配送 取货距离超出范围
                addressBean.isuse = false;
                addAddress(addressBean, mDisabledList);
            }else{
                addressBean.isuse = true;
                addAddress(addressBean, mUsableList);
            }
        }
    }

    /**
     * Adds one sorted address, then refreshes the disabled-first marker and rebuilds the adapter
     * data.
     */
    private void addAddress(TakeAwayAddressBean bean, List<TakeAwayAddressBean> list) {

        if (mAddressBean != null) {
            if (Integer.valueOf(bean.address_id).equals(mAddressBean.address_id)) {
                bean.checked = true;
                list.add(0, bean);
            } else {
                list.add(bean);
            }
        } else {
            list.add(bean);
        }

        // Keeps isunUseFirst true on only the head of mDisabledList; for example, after B is added
        // to [A] only A carries it.
        for (TakeAwayAddressBean disabled : mDisabledList) {
            disabled.isunUseFirst = false;
        }
        if (!mDisabledList.isEmpty()) {
            mDisabledList.get(0).isunUseFirst = true;
        }
        mAllbeanList.clear();
        mAllbeanList.addAll(mUsableList);
        mAllbeanList.addAll(mDisabledList);
        // Once more than 100 addresses are usable, each add skips the refresh; setData's final
        // notifyDataSetChanged covers bulk loads.
        if (mUsableList.size() <= 100) {
            mAutoRefreshLayout.notifyDataSetChanged();
        }

    }

    /**
     * Runs after the server confirms a delete of mTmpSelAddress.
     */
    private void delAddress() {

        if (mTmpSelAddress != null) {
            //如果删除的是当前选中地址、需要重置购物车中参数
            if(BaseApplication.getInstance().getAddressBean() != null){
                // Clears the application-wide address when it has the same address_id as the
                // deleted one.
                if(BaseApplication.getInstance().getAddressBean() != null && Integer.valueOf(BaseApplication.getInstance()
                        .getAddressBean().address_id).equals(mTmpSelAddress.address_id)){
                    BaseApplication.getInstance().setAddressBean(null);
                }
            }
        }
        // Clears the pickup or send address this screen will return if it was the one deleted.
        if (mGetAddressBean != null && mTmpSelAddress.address_id == mGetAddressBean.address_id) {
            mGetAddressBean = null;
        }
        if (mSendAddressBean != null && mTmpSelAddress.address_id == mSendAddressBean.address_id) {
            mSendAddressBean = null;
        }
        // Tells subscribers about the deleted address; the true flag is passed to the event
        // constructor.
        RunErrandsAddressEvent event1 = new RunErrandsAddressEvent(mTmpSelAddress,true);
        EventBus.getDefault().post(event1);

        if (mIsUse) {
            mUsableList.remove(mTmpSelAddress);
            if (mUsableList.isEmpty()) {
                // With both lists empty, the no-data view is shown and recentaddress is cleared on
                // the application's send and buy errand data.
                if (mDisabledList == null || mDisabledList.isEmpty()) {// 无地址数据
                    mLoadDataView.loadNoData();
                    RunErrandsSendBean runErrandsMainSendBean = mAppcation.getRunErrandsMainSendBean();
                    if(runErrandsMainSendBean != null){
                        runErrandsMainSendBean.recentaddress = null;
                    }
                    RunErrandsBuyBean runErrandsBuyBean = mAppcation.getRunErrandsBuyBean();
                    if(runErrandsBuyBean != null){
                        runErrandsBuyBean.recentaddress = null;
                    }
                }
            } else if (mAddressBean != null&&mTmpSelAddress.address_id == mAddressBean.address_id && !mUsableList.isEmpty()) {// 如果下单不为空，地址还有地址，且删除的是选中地址
                mUsableList.get(0).checked = true;
                if (isAcceptPerson) {
                    mGetAddressBean = mUsableList.get(0);
                } else {
                    mSendAddressBean = mUsableList.get(0);
                }
            }
        } else {
            if (mTmpSelAddress != null) {
                mDisabledList.remove(mTmpSelAddress);
            }
            if (mDisabledList.isEmpty()) {
                if (null == mUsableList || mUsableList.isEmpty()) {// 无地址数据
                    mLoadDataView.loadNoData();
                    RunErrandsSendBean runErrandsMainSendBean = mAppcation.getRunErrandsMainSendBean();
                    if(runErrandsMainSendBean != null){
                        runErrandsMainSendBean.recentaddress = null;
                    }
                    RunErrandsBuyBean runErrandsBuyBean = mAppcation.getRunErrandsBuyBean();
                    if(runErrandsBuyBean != null){
                        runErrandsBuyBean.recentaddress = null;
                    }
                }
            }
        }
        // The deleted entry is also removed from the raw list so the search screen no longer
        // receives it.
        mAwayListBean.remove(mTmpSelAddress);
        mAllbeanList.clear();
        mAllbeanList.addAll(mUsableList);
        mAllbeanList.addAll(mDisabledList);
        mAutoRefreshLayout.notifyDataSetChanged();
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Pickup mode gives the add screen all of runMaps; receive mode gives it mSendList and
            // the pickup address, so a new address faces the same limits.
            case R.id.add_address:// 添加地址
                if (isAcceptPerson) {
                    RunErrandsAddAddressActivity.addGetAddress(this,runMaps,maxscope);
                } else {
                    RunErrandsAddAddressActivity.addSendAddress(this,mSendList,maxscope,mGetAddressBean);
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        mLoadDataView.loading();
        if (mLoginBean != null && mLoginBean.id != null) {
            TakeAwayRequestHelper.getOutAddressList(this, mLoginBean.id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void itemListener(View view, Boolean flag) {
        mTmpSelAddress = (TakeAwayAddressBean) view.getTag();
        mIsUse = mTmpSelAddress.isuse;
        final TakeAwayAddressBean finalBean = mTmpSelAddress;
        switch (view.getId()) {
            case R.id.address_rl://地址
            case R.id.check_cb://选中按钮
                // An entry flagged with changemobile 1 opens the number dialog instead of being
                // selected.
                if (finalBean.changemobile == 1) {//异地登录下
                    showNumber(finalBean);
                }else {
                    // Tapping a disabled entry does nothing.
                    if (!mIsUse) {
                        return;
                    }
                    Intent intent = new Intent();
                    if (isAcceptPerson) {
                        // setResult keeps this Intent object, so extras added afterwards, before
                        // finish(), are still returned.
                        setResult(ORDER_COME_IN, intent);
                        intent.putExtra("entityGet", finalBean);
                        intent.putExtra("entitySend", mSendAddressBean);
                    } else {
                        setResult(ORDER_ACCEPT_IN, intent);
                        intent.putExtra("entitySend", finalBean);
                        intent.putExtra("entityGet", mGetAddressBean);
                    }
                    finish();
                }

                break;
            case R.id.edit_tv://编辑地址
                RunErrandsAddAddressActivity.editAddress(this,finalBean);
                break;
            case R.id.del_tv://删除地址
                // Asks for confirmation first; only then is the delete request sent with the id as
                // a string, and the progress dialog stays up until the response.
                ODialog.showLCDialog(this, BaseApplication.mScreenW * 4 / 5, true, true,
                        "", "是否删除该地址!", "确定", "取消", -1, -1, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                showProgressDialog();
                                TakeAwayRequestHelper.deleteOutAddress(RunErrandsSelectAddressActivity.this,
                                        mLoginBean.id, finalBean.address_id + "");
                            }
                        }, null).show();
                break;
        }

    }

    /**
     * On confirm, opens the add-address screen with CODE 204 and the entry, so its result arrives
     * in onActivityResult.
     */
    private void showNumber(final TakeAwayAddressBean finalBean) {

        DialogUtils.ComfirmDialog.abnormalNumberDialog(this, finalBean.mobile
                , new DialogCallBack() {

                    @Override
                    public void onCallBack() {
                        Intent intent = new Intent(RunErrandsSelectAddressActivity.this
                                , RunErrandsAddAddressActivity.class);
                        intent.putExtra("CODE",204);
                        intent.putExtra("entity",finalBean);
                        startActivityForResult(intent,204);
                    }
                }, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data){
            return;
        }
        // Chooses by result code: 205 is an edited address, while 206 and 207 return a new pickup
        // or send address to the caller straight away.
        switch (resultCode){
            case 205:// 编辑地址返回
                TakeAwayAddressBean entity = (TakeAwayAddressBean) data
                        .getExtras().getSerializable("entity");
                // The edited object replaces the copy that was tapped, so the old object is
                // removed from the list that held it.
                if (mIsUse) {// 按照可用地址处理数据
                    mUsableList.remove(mTmpSelAddress);

                } else {// 按照不可用地址处理数据
                    mDisabledList.remove(mTmpSelAddress);
                }
                // When the edited address is the pickup address, mSendList is rebuilt from its new
                // position and all addresses are sorted again, since receive eligibility depends
                // on the pickup point.
                if(mGetAddressBean != null && entity.address_id == mGetAddressBean.address_id){//当前取件地址
                    mGetAddressBean = entity;
                    getSendMaps();
                    List<TakeAwayAddressBean>  mAddressList = new ArrayList<>();
                    mAddressList.add(entity);
                    if (mUsableList != null) {// 按照可用地址处理数据
                        mAddressList.addAll(mUsableList);
                        mUsableList.clear();
                    }
                    if (mDisabledList != null) {// 按照不可用地址处理数据
                        mAddressList.addAll(mDisabledList);
                        mDisabledList.clear();
                    }
                    mClassifyGeneration++;
                    setData(mAddressList);
                }else{
                    // Any other edited address is sorted alone; it may land in the list it did not
                    // come from.
                    confirmAddress(entity);
                    mAutoRefreshLayout.notifyDataSetChanged();
                }
                if(mSendAddressBean != null && entity.address_id == mSendAddressBean.address_id){//当前发件地址
                    mSendAddressBean = entity;
                }
                break;
            case 206:
                TakeAwayAddressBean entityget = (TakeAwayAddressBean) data
                        .getExtras().getSerializable("entity");
                Intent intent = new Intent();
                setResult(ORDER_COME_IN, intent);
                intent.putExtra("entityGet", entityget);
                intent.putExtra("entitySend", mSendAddressBean);
                finish();
                break;
            case 207:
                TakeAwayAddressBean entitysend= (TakeAwayAddressBean) data
                        .getExtras().getSerializable("entity");
                Intent intentsend = new Intent();
                setResult(ORDER_ACCEPT_IN, intentsend);
                intentsend.putExtra("entitySend", entitysend);
                intentsend.putExtra("entityGet", mGetAddressBean);
                finish();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        onChageReturn();
    }
    private void onChageReturn() {
        Intent intent = new Intent();
        if (isAcceptPerson) {
            setResult(ORDER_COME_IN, intent);
            intent.putExtra("entityGet", mGetAddressBean);
            intent.putExtra("entitySend", mSendAddressBean);
        } else {
            setResult(ORDER_ACCEPT_IN, intent);
            intent.putExtra("entitySend", mSendAddressBean);
            intent.putExtra("entityGet", mGetAddressBean);
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MobileEvent event) {

        if (event == null||StringUtils.isNullWithTrim(event.getMobile())){
            return;
        }
        event.getAddressBean();

        // Type 0 clears changemobile on every address with that number, so tapping it selects it
        // again instead of opening the dialog.
        if(event.getType() == 0 ){//关闭异地登录
            if (mAwayListBean != null && !mAwayListBean.isEmpty()) {
                for (int i = 0; i < mAwayListBean.size(); i++) {
                    if (mAwayListBean.get(i).mobile.equals(event.getMobile())) {
                        mAwayListBean.get(i).changemobile = 0;
                    }
                }
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        }else if(event.getType() ==  MobileEvent.TYPE_TAKEAWAY){
            if (mLoginBean != null && mLoginBean.id != null) {
                mLoadDataView.loading();
                TakeAwayRequestHelper.getOutAddressList(this, mLoginBean.id);
            }
        }
    }
}
