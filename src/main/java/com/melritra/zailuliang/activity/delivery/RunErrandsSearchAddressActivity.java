/*
 * Searches a set of saved addresses by keyword and shows the matches as a usable list, in the
 * header RecyclerView, and a disabled list, in the main AutoRefreshLayout. Callers start it
 * through selectAddress, which passes delivery polygons, a maximum distance, a pickup address and
 * the receiver/sender role; initData reads these back. search filters the static address lists by
 * substring, then either reuses the existing usable/disabled split or sorts each match through
 * confirmAddress, which may hand off to countDistance's asynchronous ride-route query. Tapping a
 * usable entry returns it through setResult and finishes. Entries with changemobile set open a
 * dialog leading to the add-address screen, and when that screen returns the list is reloaded and
 * searched again.
 */
package com.melritra.zailuliang.activity.delivery;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.RunErrandsSelectAddressAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.AMapUtil;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.widget.recyleview.CalculationLinearManager;
import com.melritra.zailuliang.widget.recyleview.DividerDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RunErrandsSearchAddressActivity extends BaseActivity implements RunErrandsSelectAddressAdapter.ItemListener{
    /**
     * Static and shared: nothing here assigns a list to it, it is only read, refilled in
     * dispatchNetResponse and set to null in onDestroy, so search finds nothing unless it was
     * filled before this screen opened.
     */
    public static List<TakeAwayAddressBean> mAddressList;   //地址列表
    /**
     * Pre-sorted halves of mAddressList; search trusts them only when their combined size equals
     * mAddressList's size.
     */
    public static  List<TakeAwayAddressBean> mUsableList;   //可用地址
    public static List<TakeAwayAddressBean> mDisabledList;            //禁用地址
    /**
     * Polygons as lists of points, each point a list of Doubles, handed unchanged to
     * AMapUtil.ptInPolygons.
     */
    private List<List<List<Double>>> mRunMaps;       //配送区域
    /**
     * Compared against distances in kilometres; a value of zero or below disables the distance
     * limit.
     */
    private double maxscope; //配送区域授权距离
    /**
     * Pickup address used as the route start in countDistance when checking sender entries.
     */
    private TakeAwayAddressBean mGetAddressBean;
    /**
     * Backing list of mUsableAdapter; cleared and refilled by each search, and also appended to
     * later by route callbacks.
     */
    private List<TakeAwayAddressBean> mUsableBeanList;
    /**
     * Backing list of mDisabledAdapter, handled the same way as mUsableBeanList.
     */
    private List<TakeAwayAddressBean> mDisabledBeanList;
    /**
     * Chooses the request code in selectAddress, the sorting rules in confirmAddress and the
     * result code in itemListener.
     */
    private boolean isAcceptPerson;
    private String mKeyword;
    /**
     * Search generation counter: each search increments it, and route callbacks compare their
     * captured value so that results from an older search are dropped.
     */
    private int mSearchId;
    private Unbinder mUnbinder;
    /**
     * Header notice, made visible whenever an entry lands in the disabled list.
     */
    private TextView mInfoTv;
    private LoginBean mLoginBean;
    private Boolean mIsUse;
    /**
     * Header RecyclerView that shows the usable entries above the disabled ones.
     */
    private RecyclerView mHeadLv;
    private TakeAwayAddressBean mTmpSelBean;

    @BindView(R.id.search_box_view)
    SearchBoxView mSearchBoxView;

    @BindView(R.id.loaddata_view)
    LoadDataView mLoadDataView;

    @BindView(R.id.auto_refresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;

    /**
     * The usable adapter is placed in the header RecyclerView, and the disabled adapter is the
     * main adapter of mAutoRefreshLayout.
     */
    private RunErrandsSelectAddressAdapter mUsableAdapter;
    private RunErrandsSelectAddressAdapter mDisabledAdapter;


    /*
    *@param runMaps 配送区域
    *@param maxscope 配送区域的授权范围
    *@param isAcceptPerson 是收货人还是发货人，true为收货人，false为发货人
    * */
    public static void selectAddress(Activity activity,List<List<List<Double>>> runMaps ,double maxscope,boolean isAcceptPerson ,TakeAwayAddressBean getAddressBean) {
        // Packs the arguments under the keys that initData reads back.
        Intent intent = new Intent(activity,RunErrandsSearchAddressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("entityGend", getAddressBean);
        intent.putExtra("isAcceptPerson", isAcceptPerson);
        // The cast requires the runtime list to be Serializable (an ArrayList, for example);
        // otherwise a ClassCastException is thrown here.
        intent.putExtra("runMaps",(Serializable) runMaps);
        intent.putExtra("maxscope",maxscope);
        // The caller receives request code 501 for a receiver and 502 for a sender.
        if(isAcceptPerson){
            activity.startActivityForResult(intent, 501);
        }else{
            activity.startActivityForResult(intent, 502);
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_runerrands_search_address);
        // Registration here pairs with the unregister call in onDestroy and is what lets
        // onMobileEvent receive events.
        EventBus.getDefault().register(this);
        mUnbinder = ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        // Without extras the fields keep their defaults (no polygons, maxscope 0, sender role), so
        // confirmAddress puts every match in the usable list.
        if(getIntent().getExtras() != null){
            mRunMaps = (List<List<List<Double>>>) getIntent().getSerializableExtra("runMaps");
            maxscope = getIntent().getExtras().getDouble("maxscope");
            mGetAddressBean = (TakeAwayAddressBean)getIntent().getExtras().getSerializable("entityGend");
            isAcceptPerson = getIntent().getExtras().getBoolean("isAcceptPerson");
        }
        // Its id is needed to reload the address list in onActivityResult.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initListView();
        mSearchBoxView.mSearchEt.setHint("请输入关键字");
        mSearchBoxView.mSearchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchBoxView.mSearchEt.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchBoxView.mSearchEt.
                setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // 修改回车键功能
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            String key = mSearchBoxView.mSearchEt.getText().toString().trim();
                            search(key);
                            return true;
                        }
                        return false;
                    }
                });
        mSearchBoxView.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = mSearchBoxView.mSearchEt.getText().toString().trim();
                search(key);
            }
        });


        mSearchBoxView.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * The header layout is inflated by hand, so its views are looked up on that view, not through
     * ButterKnife.
     */
    private void initListView() {
        mUsableBeanList = new ArrayList<TakeAwayAddressBean>();
        mDisabledBeanList = new ArrayList<TakeAwayAddressBean>();
        mUsableAdapter = new RunErrandsSelectAddressAdapter(mContext,mUsableBeanList,1,false);
        mDisabledAdapter = new RunErrandsSelectAddressAdapter(mContext,mDisabledBeanList,2,false);

        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_runerrands_select_address_head, null);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        mAutoRefreshLayout.setAdapter(mDisabledAdapter);
        mAutoRefreshLayout.setHeaderView(view);
        mUsableAdapter.setItemListener(this);
        mDisabledAdapter.setItemListener(this);
        mHeadLv = (RecyclerView) view.findViewById(R.id.head_lv);
        mInfoTv = (TextView) view.findViewById(R.id.tv_info);
        mInfoTv.setVisibility(View.GONE);
        mHeadLv.setItemAnimator(new DefaultItemAnimator());
        mHeadLv.setFocusable(false);
        mHeadLv.setFocusableInTouchMode(false);
        mHeadLv.setLayoutManager(new CalculationLinearManager(mContext));
        DividerDecoration itemDecoration = new DividerDecoration(mContext);
        itemDecoration.setDividerColor(getResources().getColor(R.color.base_bg_color));
        mHeadLv.addItemDecoration(itemDecoration);
        mHeadLv.setAdapter(mUsableAdapter);
    }

    /**
     * mKeyword is stored before the empty check, so a blank search also clears the keyword that
     * dispatchNetResponse uses to decide whether to search again.
     */
    private void search(String key) {
        mKeyword = key;
        if(StringUtils.isNullWithTrim(key)){
            ToastUtil.show(mContext, "请输入关键字");
            return;
        }
        // Incrementing the counter invalidates any ride-route callbacks still pending from the
        // previous search.
        mSearchId++;
        softHideDimmiss();
        mLoadDataView.loading();
        if(mAddressList != null && !mAddressList.isEmpty()){
            int usableSize = mUsableList == null?0:mUsableList.size();
            int disableSize = mDisabledList == null?0:mDisabledList.size();
            // The stored split is reused only if it covers every address: with 10 addresses split
            // 6 usable and 4 disabled it is reused, but a split of 6 and 3, or null lists, sends
            // every match through confirmAddress again.
            if((usableSize + disableSize) == mAddressList.size()){
                // match returns null for a null or empty input, so both results are null-checked
                // below.
                List<TakeAwayAddressBean> usableList = match(mUsableList);
                List<TakeAwayAddressBean> disableList = match(mDisabledList);
                mUsableBeanList.clear();
                if(usableList != null)
                    mUsableBeanList.addAll(usableList);
                mDisabledBeanList.clear();
                if(disableList != null)
                    mDisabledBeanList.addAll(disableList);
                if(disableList != null && disableList.size() > 0){
                    mInfoTv.setVisibility(View.VISIBLE);
                }else{
                    mInfoTv.setVisibility(View.GONE);
                }
                mLoadDataView.loadSuccess();
                mUsableAdapter.notifyDataSetChanged();
                mAutoRefreshLayout.notifyDataSetChanged();
                // When nothing matches, loadSuccess is shown first and then replaced by the
                // no-data state.
                if((usableList == null || usableList.isEmpty())
                        && (disableList == null || disableList.isEmpty())){
                    mLoadDataView.loadNoData();
                }
            }else{
                // Entries that go through countDistance's route query are added later by its
                // callback, so the lists can keep growing after the notify calls below.
                List<TakeAwayAddressBean> result = match(mAddressList);
                mUsableBeanList.clear();
                mDisabledBeanList.clear();
                mInfoTv.setVisibility(View.GONE);
                if(result != null && !result.isEmpty()){
                    mLoadDataView.loadSuccess();
                    for(int i = 0 ; i < result.size(); i++){
                        confirmAddress(result.get(i));
                    }
                    mUsableAdapter.notifyDataSetChanged();
                    mAutoRefreshLayout.notifyDataSetChanged();
                }else{
                    mLoadDataView.loadNoData();
                }
            }
        }else{
            mLoadDataView.loadNoData();
        }
    }


    /**
     * 匹配关键字后的list
     * @param children 需要匹配的list
     * @return 匹配关键字后的list
     */
    private List<TakeAwayAddressBean> match(List<TakeAwayAddressBean> children) {
        if(children == null || children.isEmpty())
            return null;
        List<TakeAwayAddressBean> child = new ArrayList<>();
        for(int i = 0 ; i < children.size(); i++){
            if(children.get(i).address != null && children.get(i).address.contains(mKeyword)){
                child.add(children.get(i));
            }else if(children.get(i).detailaddr != null && children.get(i).detailaddr.contains(mKeyword)){
                child.add(children.get(i));
            }else if(children.get(i).contact != null && children.get(i).contact.contains(mKeyword)){
                child.add(children.get(i));
            }
        }
        return child;
    }





    /**
     * 判断选择地址是否合理
     * @param takeAwayAddressBean 要匹配的地址
     */
    private void confirmAddress(TakeAwayAddressBean takeAwayAddressBean) {
        if (isAcceptPerson) { //收货人
            if (mRunMaps != null && !mRunMaps.isEmpty()) {
                // The entry's latitude and longitude strings must parse as numbers, otherwise
                // Double.valueOf throws.
                com.amap.api.maps.model.LatLng latLngPoi = new com.amap.api.maps.model.LatLng(Double.valueOf(takeAwayAddressBean.latitude),Double.valueOf(takeAwayAddressBean.longitude));
                List<List<List<Double>>>  run = AMapUtil.ptInPolygons(mRunMaps, latLngPoi);
                // A non-empty result from ptInPolygons counts as lying inside the delivery area.
                if(run != null && !run.isEmpty()){
                    //在范围内
                    mUsableBeanList.add(takeAwayAddressBean);
                } else {
                    //不在范围内
                    if(mInfoTv.getVisibility() == View.GONE)
                        mInfoTv.setVisibility(View.VISIBLE);
                    mDisabledBeanList.add(takeAwayAddressBean);
                }
            }else{
                //没有设置区域
                mUsableBeanList.add(takeAwayAddressBean);
            }
        } else {
            if (mRunMaps != null && !mRunMaps.isEmpty()) {
                if(mRunMaps != null && !mRunMaps.isEmpty()){
                    com.amap.api.maps.model.LatLng latLngPoi = new com.amap.api.maps.model.LatLng(Double.valueOf(takeAwayAddressBean.latitude),Double.valueOf(takeAwayAddressBean.longitude));
                    List<List<List<Double>>>  run = AMapUtil.ptInPolygons(mRunMaps, latLngPoi);
                    // Inside the area, a sender entry still needs the pickup coordinates; without
                    // them it is accepted directly.
                    if(run != null && !run.isEmpty()){
                        //在范围内
                        if(mGetAddressBean != null && mGetAddressBean.latitude != null && mGetAddressBean.longitude != null)
                            countDistance(mGetAddressBean.latitude, mGetAddressBean.longitude, takeAwayAddressBean.latitude, takeAwayAddressBean.longitude,takeAwayAddressBean);
                        else//取货地址都为空
                            mUsableBeanList.add(takeAwayAddressBean);
                    } else {
                        if(mInfoTv.getVisibility() == View.GONE)
                            mInfoTv.setVisibility(View.VISIBLE);
                        mDisabledBeanList.add(takeAwayAddressBean);
                    }
                }else {
                    if(mInfoTv.getVisibility() == View.GONE)
                        mInfoTv.setVisibility(View.VISIBLE);
                    mDisabledBeanList.add(takeAwayAddressBean);
                }
            } else {
                // With no polygons and no distance limit, every sender entry is usable.
                if (maxscope <= 0) {
                    //没有设置区域也没有设置配送距离
                    mUsableBeanList.add(takeAwayAddressBean);

                } else {
                    // If the entry's own coordinates are blank, countDistance returns without
                    // adding it to either list.
                    if(mGetAddressBean != null && mGetAddressBean.latitude != null && mGetAddressBean.longitude != null)
                        countDistance(mGetAddressBean.latitude, mGetAddressBean.longitude, takeAwayAddressBean.latitude, takeAwayAddressBean.longitude,takeAwayAddressBean);
                    else//取货地址都为空
                        mUsableBeanList.add(takeAwayAddressBean);
                }
            }
        }

    }

    /**
     * Sorts one entry by distance from the pickup point. All four coordinates must be non-blank.
     * If RouteSearch cannot be created, the straight-line distance is used at once; otherwise the
     * ride-route result arrives later in a callback.
     */
    public void countDistance(String defalut_lat, String defalut_lng, String rec_lat, String rec_lng,TakeAwayAddressBean addressBean) {
        if (StringUtils.isNullWithTrim(defalut_lat) || StringUtils.isNullWithTrim(defalut_lng) || StringUtils.isNullWithTrim(rec_lat) || StringUtils.isNullWithTrim(rec_lng))
            return;
        RouteSearch mRouteSearch;
        try {
            mRouteSearch = new RouteSearch(mContext);
        } catch (AMapException e1) {
            // 路线搜索不可用时按直线距离计算
            cancelProgressDialog();
            // The arguments go in longitude, latitude, longitude, latitude order. Only a distance
            // strictly above maxscope disables the entry, so with maxscope 5 a distance of 5.0
            // stays usable.
            double distance = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(Double.parseDouble(defalut_lng),Double.parseDouble(defalut_lat),Double.parseDouble(rec_lng),Double.parseDouble(rec_lat)));
            // The distance is written onto the bean itself, so the shared static entries carry it
            // too.
            addressBean.distance = distance;
            if(maxscope > 0) {
                if (distance > maxscope) {
                    if(mInfoTv.getVisibility() == View.GONE)
                        mInfoTv.setVisibility(View.VISIBLE);
                    mDisabledBeanList.add(addressBean);
                } else {
                    mUsableBeanList.add(addressBean);
                }
            }else{
                mUsableBeanList.add(addressBean);
            }
            mUsableAdapter.notifyDataSetChanged();
            mAutoRefreshLayout.notifyDataSetChanged();
            return;
        }
        LatLonPoint mStartPoint = new LatLonPoint(Double.parseDouble(defalut_lat), Double.parseDouble(defalut_lng));//起点，
        LatLonPoint mEndPoint = new LatLonPoint(Double.parseDouble(rec_lat), Double.parseDouble(rec_lng));//终点
        final RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        RouteSearch.RideRouteQuery mQuery = new RouteSearch.RideRouteQuery(mFromAndTo);
        // Captures the search generation so the callback can tell whether a newer search has
        // started.
        final int searchId = mSearchId;
        mRouteSearch.calculateRideRouteAsyn(mQuery);// 计算路线
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onRideRouteSearched(RideRouteResult result, int errorCode) {
                cancelProgressDialog();
                // If the user searches "a" and then "ab" before this reply arrives, mSearchId is 2
                // against a captured 1, and the reply is ignored. The progress dialog is cancelled
                // first either way.
                if (searchId != mSearchId)
                    return;
                if(errorCode == AMapException.CODE_AMAP_SUCCESS){
                    // A successful reply with no paths puts the entry in the disabled list.
                    if(result != null && result.getPaths() != null && !result.getPaths().isEmpty()){
                        final RidePath mRidePath = result.getPaths().get(0);
                        // The first path's distance, in metres, is divided by 1000 to match
                        // maxscope's kilometres; 3450 m becomes 3.45 before caluteCeil is applied.
                        double distance = MathExtendUtil.caluteCeil(mRidePath.getDistance() / 1000.0F);
                        addressBean.distance = distance;
                        if(maxscope > 0) {
                            if (distance > maxscope) {
                                if(mInfoTv.getVisibility() == View.GONE)
                                    mInfoTv.setVisibility(View.VISIBLE);
                                mDisabledBeanList.add(addressBean);
                            } else {
                                mUsableBeanList.add(addressBean);
                            }
                        }else{
                            mUsableBeanList.add(addressBean);
                        }
                    }else{
                        if(mInfoTv.getVisibility() == View.GONE)
                            mInfoTv.setVisibility(View.VISIBLE);
                        mDisabledBeanList.add(addressBean);
                    }
                }else{
                    // A failed route query falls back to the same straight-line calculation used
                    // when RouteSearch cannot be created.
                    double distance = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(Double.parseDouble(defalut_lng),Double.parseDouble(defalut_lat),Double.parseDouble(rec_lng),Double.parseDouble(rec_lat)));
                    addressBean.distance = distance;
                    if(maxscope > 0){
                        if(distance > maxscope){
                            if(mInfoTv.getVisibility() == View.GONE)
                                mInfoTv.setVisibility(View.VISIBLE);
                            mDisabledBeanList.add(addressBean);
                        }else{
                            mUsableBeanList.add(addressBean);
                        }
                    }else{
                        mUsableBeanList.add(addressBean);
                    }
                }
               // Both adapters are refreshed after each callback, once for every entry that was
               // routed.
               mUsableAdapter.notifyDataSetChanged();
                mAutoRefreshLayout.notifyDataSetChanged();
            }

            // Only ride routes are requested, so the other route callbacks do nothing.
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }
        });
    }

    @Override
    protected void dispatchNetResponse(String status, int requestCode, String errorMessage, Object result) {
        super.dispatchNetResponse(status, requestCode, errorMessage, result);
        // 获取外卖地址列表
        if (requestCode == 5636) {
            if("500".equals(status)){
                List<TakeAwayAddressBean> outAddressList = (List<TakeAwayAddressBean>) result;
                if(outAddressList != null && outAddressList.size() > 0){
                    if(!StringUtils.isNullWithTrim(mKeyword)){
                        if(mUsableList != null)
                            mUsableList.clear();
                        if(mDisabledList != null)
                            mDisabledList.clear();
                        mAddressList.clear();
                        mAddressList.addAll(outAddressList);
                        search(mKeyword);
                    }else{
                        mLoadDataView.loadSuccess();
                    }
                }else{
                    // An empty reload shows the empty address-book placeholder.
                    mLoadDataView.loadNoData(R.drawable.loadnodata_addressmanager_icon, TipStringUtils.noAddressManagerTips(), TipStringUtils.noAddressManagermsgTips(), null);
                }
            }else if("-1".equals(status)){
                mLoadDataView.loadFailure();
            }else if(result != null){
                mLoadDataView.loadFailure(result.toString());
            }else{
                mLoadDataView.loadFailure();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The static lists are set to null so that a later instance does not reuse this one's
        // data.
        mUnbinder.unbind();
        mAddressList = null;
        mUsableList = null;
        mDisabledList = null;
    }

    @Override
    public void itemListener(View view, Boolean isUse) {
        // 选择地址
        TakeAwayAddressBean entity = (TakeAwayAddressBean) view.getTag();
        mTmpSelBean = entity;
        mIsUse = isUse;
        switch (view.getId()) {
            case R.id.address_rl:
            case R.id.check_cb:
                // A flagged entry opens the number dialog even when it is in the disabled list.
                if (entity.changemobile == 1) {    //号码被抽出来了
                    showNumber(entity);
                } else {
                    // Taps on disabled entries are ignored.
                    if (!isUse){
                        return;
                    }
                    Intent data = new Intent();
                    // The chosen entry goes back under "entity", with result code 206 for a
                    // receiver and 207 for a sender.
                    if(isAcceptPerson) {
                        data.putExtra("entity", entity);
                        setResult(206, data);
                    }else{
                        data.putExtra("entity",entity);
                        setResult(207,data);
                    }
                    finish();
                }
                break;
        }
    }

    private void showNumber(TakeAwayAddressBean entity) {
        // Confirming the dialog opens RunErrandsAddAddressActivity with CODE 204 and request code
        // 204 to edit the entry.
        DialogUtils.ComfirmDialog.abnormalNumberDialog(RunErrandsSearchAddressActivity.this,entity.mobile,new DialogCallBack() {
            @Override
            public void onCallBack() {
                Intent intent = new Intent(RunErrandsSearchAddressActivity.this,RunErrandsAddAddressActivity.class);
                intent.putExtra("CODE", 204);
                intent.putExtra("entity", entity);
                startActivityForResult(intent, 204);
            }
        },null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks the result code, not the request code, then reloads the address list, whose
        // reply is handled in dispatchNetResponse.
        if(resultCode == 204){
            mLoadDataView.loading();
            TakeAwayRequestHelper.getOutAddressList(RunErrandsSearchAddressActivity.this, mLoginBean.id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MobileEvent event) {
        // Only type-0 events with a non-blank mobile clear the changemobile flag, on every entry
        // in all three static lists whose mobile equals the event's mobile.
        if(event != null && !StringUtils.isNullWithTrim(event.getMobile()) && event.getType() == 0){           //改变changemobile 为0
            if(mAddressList != null && !mAddressList.isEmpty()){
                for(int i = 0; i < mAddressList.size();i++){
                    if(mAddressList.get(i).mobile.equals(event.getMobile())){
                        mAddressList.get(i).changemobile = 0;
                    }
                }
            }
            if(mUsableList != null && !mUsableList.isEmpty()){
                for(int i = 0; i < mUsableList.size();i++){
                    if(mUsableList.get(i).mobile.equals(event.getMobile())){
                        mUsableList.get(i).changemobile = 0;
                    }
                }
            }
            if(mDisabledList != null && !mDisabledList.isEmpty()){
                for(int i = 0; i < mDisabledList.size();i++){
                    if(mDisabledList.get(i).mobile.equals(event.getMobile())){
                        mDisabledList.get(i).changemobile = 0;
                    }
                }
            }
            mUsableAdapter.notifyDataSetChanged();
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }


}
