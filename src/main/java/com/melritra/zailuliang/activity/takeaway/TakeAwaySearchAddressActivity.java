/*
 * Lets the user filter their saved takeaway delivery addresses by keyword and pick one for the
 * current shop. The static lists mAddressList, mUsableList and mDisabledList are not created here:
 * search() reads them, a network reload refills them, and onDestroy sets them to null. search()
 * matches the keyword against them. When the usable/disabled split no longer covers every address,
 * it re-splits the matches through isUse and countDistanceInScore, which check the shop's drawn
 * delivery areas or its maxkm limit using an asynchronous riding route, with
 * Util.getDistanceFromKm as the fallback. Usable matches fill the header list and disabled matches
 * fill the main list. Tapping a usable row returns it as the activity result, while tapping a
 * disabled row offers a jump back to the takeaway home.
 */
package com.melritra.zailuliang.activity.takeaway;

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
import com.melritra.zailuliang.adapter.delivery.RunErrandsSelectAddressAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 外卖地址搜索
 */
public class TakeAwaySearchAddressActivity extends BaseActivity implements RunErrandsSelectAddressAdapter.ItemListener {

    /**
     * Full shared address list; search() shows no data while it is null or empty, and onDestroy
     * sets it back to null.
     */
    public static List<TakeAwayAddressBean> mAddressList;
    /**
     * Addresses already split into usable and disabled; search reuses this split only when the
     * sizes of both add up to mAddressList's size.
     */
    public static List<TakeAwayAddressBean> mUsableList;
    public static List<TakeAwayAddressBean> mDisabledList;

    private RecyclerView mHeadLv;
    private TextView mInfoTv;
    private Unbinder mUnbinder;

    /**
     * Last keyword passed to search; match() filters with it, and a network reload reruns search
     * with it.
     */
    private String mKeyword ;
    /**
     * Search generation counter, bumped on every non-blank search; countDistanceInScore captures
     * it so that route results from an older search are dropped.
     */
    private int mSearchSeq;

    /**
     * Lists handed to the two adapters at construction; the code clears and refills them in place
     * and then calls notifyDataSetChanged.
     */
    private ArrayList<TakeAwayAddressBean> mUsableBeanList;
    private ArrayList<TakeAwayAddressBean> mDisabledBeanList;


    /**
     * mUsableAdapter drives the RecyclerView inside the header and mDisabledAdapter drives the
     * main AutoRefreshLayout list; both report taps to itemListener.
     */
    private RunErrandsSelectAddressAdapter mUsableAdapter;
    private RunErrandsSelectAddressAdapter mDisabledAdapter;
    /**
     * Address bean of the row most recently tapped.
     */
    private TakeAwayAddressBean mAwayAddressBean;

    /**
     * Shop passed in by selectAddress; its map areas, coordinates and maxkm decide which addresses
     * count as usable.
     */
    private TakeAwayOutShopBean mShopBean;
    /**
     * Its id is sent with every address-list reload.
     */
    private LoginBean mLoginBean;
    private TakeAwayAddressBean mAddressBean;

    @BindView(R.id.SearchBoxView)
    SearchBoxView mSearchBoxView;

    @BindView(R.id.load_data_view)
    LoadDataView mLoadDataView;

    @BindView(R.id.autorefresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;

    /**
     * 跳转到地址搜索
     *
     * @param activity
     * @param addressBean
     * @param shopBean
     */
    public static void selectAddress(Activity activity, TakeAwayAddressBean addressBean, TakeAwayOutShopBean shopBean) {
        Intent intent = new Intent(activity, TakeAwaySearchAddressActivity.class);
        // With CLEAR_TOP, an existing instance of this screen in the task is brought forward and
        // the activities above it are closed, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("addressBean", addressBean);
        intent.putExtra("shopBean", shopBean);
        // Request code 1; a chosen address comes back through setResult in itemListener under
        // ORDER_COME_IN, with the bean in the "entity" extra.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_search_address);
        mUnbinder = ButterKnife.bind(this);
        // Registered here for MobileEvent and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Without extras, mShopBean stays null, and isUse then puts recalculated matches in
        // neither list.
        if (getIntent().getExtras() != null) {
            mAddressBean = (TakeAwayAddressBean) getIntent().getSerializableExtra("addressBean");
            mShopBean = (TakeAwayOutShopBean) getIntent().getExtras().getSerializable("shopBean");
        }
        mLoginBean = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initListView();
        mSearchBoxView.mSearchEt.setHint("请输入关键字");
        // The search IME action plus a plain text input class gives the keyboard a search key,
        // which the listener below handles.
        mSearchBoxView.mSearchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchBoxView.mSearchEt.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchBoxView.mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other editor actions
                // to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mSearchBoxView.mSearchEt.getText().toString().trim();
                    search(key);
                    return true;
                }
                return false;
            }
        });
        //搜索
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

        // Retrying after a failed load refetches the whole address list, and the answer arrives in
        // dispatchNetResponse.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                TakeAwayRequestHelper.getOutAddressList(TakeAwaySearchAddressActivity.this,mLoginBean.id);
            }
        });
    }
    /**
     * Builds a two-part list: usable matches in a RecyclerView placed in the header view, and
     * disabled matches as the main AutoRefreshLayout content, with the header's tv_info view
     * hidden until a disabled match appears.
     */
    private void initListView() {
        mUsableBeanList = new ArrayList<>();
        mDisabledBeanList = new ArrayList<>();
        mUsableAdapter = new RunErrandsSelectAddressAdapter(mContext, mUsableBeanList, 1,false);
        mDisabledAdapter = new RunErrandsSelectAddressAdapter(mContext, mDisabledBeanList, 2,false);

        View headerView = LayoutInflater.from(mContext).inflate(R.layout.activity_runerrands_select_address_head, null);

        mAutoRefreshLayout.setItemSpacing(0);
        // Pull-to-refresh is off; reloads happen only through the retry callback or after an
        // address edit returns.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        mAutoRefreshLayout.setAdapter(mDisabledAdapter);
        mAutoRefreshLayout.setHeaderView(headerView);

        mUsableAdapter.setItemListener(this);
        mDisabledAdapter.setItemListener(this);

        mHeadLv = (RecyclerView) headerView.findViewById(R.id.head_lv);
        mInfoTv = (TextView) headerView.findViewById(R.id.tv_info);
        mInfoTv.setVisibility(View.GONE);

        mHeadLv.setItemAnimator(new DefaultItemAnimator());
        mHeadLv.setFocusable(false);
        mHeadLv.setFocusableInTouchMode(false);
        //初始化布局管理
        RecyclerView.LayoutManager linearLayoutManager = new CalculationLinearManager(mContext);
        mHeadLv.setLayoutManager(linearLayoutManager);

        RecyclerView.ItemDecoration itemDecoration = new DividerDecoration(mContext);
        ((DividerDecoration) itemDecoration).setDividerColor(getResources().getColor(R.color.base_bg_color));
        mHeadLv.setAdapter(mUsableAdapter);
    }

    /**
     * 搜索地址
     */
    private void search(String key) {
        //查询
        mKeyword = key;
        // A blank keyword only shows a toast; nothing is reloaded and the lists keep their
        // previous rows.
        if (StringUtils.isNullWithTrim(mKeyword)) {
            ToastUtil.show(mContext, "请输入关键字");
        } else {
            softHideDimmiss();
            mLoadDataView.loading();
            // Bumping the sequence here invalidates any route query still pending from the
            // previous search, so its callback cannot add rows to the lists cleared below.
            mSearchSeq++;
            // With no shared address list there is nothing to filter, so the view goes straight to
            // the no-data state.
            if (mAddressList!=null&&!mAddressList.isEmpty()){
                //配送范围两个集合长度加起来，跟地址集合长度比较，如果相等就直接在配送范围集合中搜索，反之，需要重新计算
                int length = (mUsableList == null?0:mUsableList.size()) + (mDisabledList == null?0:mDisabledList.size());
                // Example: 3 usable plus 2 disabled against 5 addresses reuses the existing split,
                // while 3 plus 1 against 5 means the split is stale and every match is
                // re-classified.
                if (length == mAddressList.size()){
                    // match() returns null rather than an empty list for a null or empty source,
                    // hence the null checks below.
                    List<TakeAwayAddressBean> usableMatch = match(mUsableList);
                    List<TakeAwayAddressBean> disabledMatch = match(mDisabledList);

                    mUsableBeanList.clear();
                    if (usableMatch!=null)
                        mUsableBeanList.addAll(usableMatch) ;
                    mDisabledBeanList.clear();
                    if (disabledMatch!=null)
                        mDisabledBeanList.addAll(disabledMatch);

                    // The tv_info notice is shown only when at least one match falls outside the
                    // delivery range.
                    if (disabledMatch!=null && !disabledMatch.isEmpty()){
                        mInfoTv.setVisibility(View.VISIBLE);
                    }else {
                        mInfoTv.setVisibility(View.GONE);
                    }
                    mLoadDataView.loadSuccess();
                    mUsableAdapter.notifyDataSetChanged();
                    mAutoRefreshLayout.notifyDataSetChanged();
                    // When both match lists are empty, the no-data state replaces the success
                    // state set just above.
                    if ((usableMatch == null || usableMatch.isEmpty()) && (disabledMatch == null || disabledMatch.isEmpty())){
                        mLoadDataView.loadNoData();
                    }
                }else {
                    // Stale split: filter the full list, then classify each match; rows checked by
                    // route distance are added later, asynchronously, as results arrive.
                    List<TakeAwayAddressBean> match = match(mAddressList);
                    mUsableBeanList.clear();
                    mDisabledBeanList.clear();
                    // Hidden up front; isUse or a route callback turns it back on when a match is
                    // out of range.
                    mInfoTv.setVisibility(View.GONE);
                    if (match!=null && !match.isEmpty()){
                        mLoadDataView.loadSuccess();
                        for (int i = 0;i<match.size();i++){
                            isUse(match.get(i));
                        }
                        // Refreshes the rows that the drawn-area check placed synchronously;
                        // route-based rows refresh in their own callback.
                        mUsableAdapter.notifyDataSetChanged();
                        mAutoRefreshLayout.notifyDataSetChanged();
                    }else {
                        mLoadDataView.loadNoData();
                    }
                }

            }else {
                mLoadDataView.loadNoData();
            }

        }
    }


    //根据关键字过滤地址
    private List<TakeAwayAddressBean> match(List<TakeAwayAddressBean> mOriginList){
        // Keeps addresses whose address, detailaddr or contact contains mKeyword as a
        // case-sensitive substring, so "Park" matches "Park Rd" but not "park rd". The else-if
        // chain adds each address at most once.
        if (mOriginList!=null && !mOriginList.isEmpty()){
            List<TakeAwayAddressBean> newlist = new ArrayList<>() ;
            for (int i =0;i<mOriginList.size();i++){
                if (mOriginList.get(i).address!=null &&mOriginList.get(i).address.contains(mKeyword)){
                    newlist.add(mOriginList.get(i)) ;
                }else if (mOriginList.get(i).detailaddr!=null &&mOriginList.get(i).detailaddr.contains(mKeyword)){
                    newlist.add(mOriginList.get(i)) ;
                }else if (mOriginList.get(i).contact!=null &&mOriginList.get(i).contact.contains(mKeyword)){
                    newlist.add(mOriginList.get(i)) ;
                }
            }
            return newlist ;
        }
        return null ;
    }

    /**
     * Classifies one address against mShopBean and does nothing when mShopBean is null. With drawn
     * areas, the address is usable only if AMapUtil.getTakeawayMap returns an area for its point;
     * that area is stored on the bean, and the route call afterwards only fills in the distance.
     * Without drawn areas, countDistanceInScore decides by maxkm.
     */
    private void isUse(TakeAwayAddressBean addressBean) {
        if (mShopBean != null) {
            if (mShopBean.map != null && mShopBean.map.size() >= 1) {
                //用脚圈
                LatLng mlatLng = new LatLng(Double.parseDouble(addressBean.latitude),Double.parseDouble(addressBean.longitude));
                TakeAwayOutShopBean.MapEntity map =  AMapUtil.getTakeawayMap(mShopBean.map,mlatLng) ;
                if (map != null) {
                    //在脚圈里面
                    addressBean.mapEntity = map;
                    mUsableBeanList.add(addressBean);
                    countDistanceInScore(Double.parseDouble(mShopBean.latitude), Double.parseDouble(mShopBean.longitude),
                            Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude), addressBean);
                } else {
                    if (mInfoTv.getVisibility() == View.GONE) {
                        mInfoTv.setVisibility(View.VISIBLE);
                    }
                    mDisabledBeanList.add(addressBean);
                }
            } else {
                //用最大范围
                countDistanceInScore(Double.parseDouble(mShopBean.latitude), Double.parseDouble(mShopBean.longitude),
                        Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude), addressBean);
            }
        }
    }

    /**
     * 根据经纬度计算该用户是否能购买这个商家
     *
     * @param shopLat
     * @param shopLng
     * @param lat_1
     * @param lng_1
     * @param addressBean
     */
    public void countDistanceInScore(double shopLat, double shopLng, double lat_1, double lng_1,TakeAwayAddressBean addressBean) {
        // Captures the current search generation for the route callback below.
        final int seq = mSearchSeq;
        RouteSearch mRouteSearch = null;
        // If RouteSearch cannot be created, the distance comes synchronously from
        // Util.getDistanceFromKm, which takes longitude before latitude, rounded by caluteCeil,
        // and the lists are refreshed right away.
        try {
            mRouteSearch = new RouteSearch(this);
        } catch (AMapException e) {
            double distance = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(shopLng, shopLat, lng_1, lat_1));
            addressBean.distance = distance ;
            // The maxkm test applies only when the shop has no drawn areas; with areas, isUse has
            // already classified the address and only the distance is set here.
            if (mShopBean.map == null || mShopBean.map.size() < 1) {
                //没勾画范围，就只能用最大范围
                if (distance > mShopBean.maxkm) {
                    addressBean.distance = 0 ;
                    mDisabledBeanList.add(addressBean);
                    if (mInfoTv.getVisibility() == View.GONE) {
                        mInfoTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    mUsableBeanList.add(addressBean);
                }
            }
            mUsableAdapter.notifyDataSetChanged();
            mAutoRefreshLayout.notifyDataSetChanged();
            return;
        }
        LatLonPoint mStartPoint = new LatLonPoint(shopLat, shopLng);
        LatLonPoint mEndPoint = new LatLonPoint(lat_1, lng_1);
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // Only a riding route from shop to address is requested, so only onRideRouteSearched acts
        // on the result.
        RouteSearch.RideRouteQuery mRideQuery = new RouteSearch.RideRouteQuery(mFromAndTo);
        mRouteSearch.calculateRideRouteAsyn(mRideQuery);//异步路径规划骑行模式查询

        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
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
            public void onRideRouteSearched(RideRouteResult result, int i) {
                // The result belongs to an earlier search whose lists have since been cleared, so
                // its bean must not be added.
                if (seq != mSearchSeq) {
                    return;
                }
                if (result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
                    RidePath ridePath = result.getPaths().get(0);//选择第一条路线计算
                    // The path distance is divided by 1000 so it can be compared with maxkm; for
                    // example, 2345 becomes 2.345 before caluteCeil rounds it.
                    double distance = MathExtendUtil.caluteCeil(ridePath.getDistance() / 1000f);//单位为mi,根据精度保留小数

                    addressBean.distance = distance ;

                    if (mShopBean.map == null || mShopBean.map.size() < 1) {
                        //没勾画范围，就只能用最大范围
                        if (distance > mShopBean.maxkm) {
                            addressBean.distance = 0 ;
                            mDisabledBeanList.add(addressBean);
                            if (mInfoTv.getVisibility() == View.GONE) {
                                mInfoTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mUsableBeanList.add(addressBean) ;
                        }
                    }
                } else {
                    // No route returned: the same Util.getDistanceFromKm fallback and maxkm rule
                    // apply as when RouteSearch cannot be created.
                    double distance = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(shopLng, shopLat, lng_1, lat_1));
                    addressBean.distance = distance ;
                    if (mShopBean.map == null || mShopBean.map.size() < 1) {
                        //没勾画范围，就只能用最大范围
                        if (distance > mShopBean.maxkm) {
                            addressBean.distance = 0 ;
                            mDisabledBeanList.add(addressBean);
                            if (mInfoTv.getVisibility() == View.GONE) {
                                mInfoTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mUsableBeanList.add(addressBean) ;
                        }
                    }
                }
                // Each returned route refreshes both lists, so rows appear one by one as the
                // queries complete.
                mUsableAdapter.notifyDataSetChanged();
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        // After this, search on a later launch shows no data until the shared lists are set again.
        mAddressList = null ;
        mUsableList = null ;
        mDisabledList = null ;
    }

    @Override
    public void itemListener(View view, Boolean usable) {
        // The tapped view's tag is read as that row's address bean.
        mAwayAddressBean = (TakeAwayAddressBean) view.getTag();
        switch (view.getId()){
            case R.id.address_rl :
            case R.id.check_cb :
                // An address whose number changed cannot be chosen from either list until it is
                // updated through the edit screen.
                if (mAwayAddressBean.changemobile == 1) { // 对方修改了手机号
                    showNumber(mAwayAddressBean);
                } else {
                    // A disabled address is not returned; confirming the dialog opens the takeaway
                    // home instead.
                    if (!usable) {
                        DialogUtils.ComfirmDialog.showDisabledAddress(mContext,"用此地址下单，需回外卖首页重新选择商家", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                TakeAwayMainActivity.launcherSingleTask(mContext);
                            }
                        }).show();
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("entity", mAwayAddressBean);
                        // The result reaches the caller of selectAddress under
                        // TakeAwayAddressManagerActivity.ORDER_COME_IN.
                        setResult(TakeAwayAddressManagerActivity.ORDER_COME_IN, intent);
                        finish();
                    }
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MobileEvent event) {
        // Only events of type 0 with a non-blank mobile act. They clear changemobile on every
        // address with exactly that number in all three shared lists, so the next tap on such an
        // address selects it directly.
        if (event != null&&!StringUtils.isNullWithTrim(event.getMobile())){
            if (event.getType() == 0){
                if (mAddressList!=null && !mAddressList.isEmpty()){
                    for (int i = 0 ;i<mAddressList.size();i++){
                        if (mAddressList.get(i).mobile.equals(event.getMobile())){
                            mAddressList.get(i).changemobile = 0 ;
                        }
                    }
                }
                if (mUsableList!=null && !mUsableList.isEmpty()){
                    for (int i = 0 ;i<mUsableList.size();i++){
                        if (mUsableList.get(i).mobile.equals(event.getMobile())){
                            mUsableList.get(i).changemobile = 0 ;
                        }
                    }
                }
                if (mDisabledList!=null && !mDisabledList.isEmpty()){
                    for (int i = 0 ;i<mDisabledList.size();i++){
                        if (mDisabledList.get(i).mobile.equals(event.getMobile())){
                            mDisabledList.get(i).changemobile = 0 ;
                        }
                    }
                }
                // The adapter lists hold the same bean objects as the shared lists, so the cleared
                // flags show without running a new search.
                mUsableAdapter.notifyDataSetChanged();
                mAutoRefreshLayout.notifyDataSetChanged();

            }
        }

    }

    /**
     * Warns about an address whose number changed; confirming opens the edit screen with
     * PROBLEM_ADDRESS_CODE, and onActivityResult handles what comes back.
     */
    private void showNumber(final TakeAwayAddressBean bean) {
        DialogUtils.ComfirmDialog.abnormalNumberDialog(this, bean.mobile, new DialogCallBack() {
            @Override
            public void onCallBack() {
                TakeAwayEditAddressActivity.launcher(TakeAwaySearchAddressActivity.this, bean, mShopBean, TakeAwayEditAddressActivity.PROBLEM_ADDRESS_CODE);
            }
        }, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks resultCode, not requestCode, so any child screen finishing with
        // PROBLEM_ADDRESS_CODE triggers a full address reload.
        if (resultCode == TakeAwayEditAddressActivity.PROBLEM_ADDRESS_CODE) {
            mLoadDataView.loading();
            TakeAwayRequestHelper.getOutAddressList(TakeAwaySearchAddressActivity.this,mLoginBean.id);
        }
    }

    @Override
    protected void dispatchNetResponse(String status, int requestCode, String errorMsg, Object obj) {
        super.dispatchNetResponse(status, requestCode, errorMsg, obj);
        // Only responses for request code 5636 are handled here.
        if (requestCode == 5636) {
            // Status "500" carries the address list in obj; "-1" shows a plain failure, and any
            // other status shows obj's text when present.
            if ("500".equals(status)) {
                List<TakeAwayAddressBean> mAvailableList = (List<TakeAwayAddressBean>) obj;
                if (mAvailableList != null && mAvailableList.size() > 0) {
                    // With a keyword, the shared list is replaced by the fresh addresses and both
                    // split lists are emptied, so the size check in search fails and every match
                    // is re-classified; without a keyword the loading view is left as is.
                    if (!StringUtils.isNullWithTrim(mKeyword)){
                        mUsableList.clear();
                        mDisabledList.clear();
                        mAddressList.clear();
                        mAddressList.addAll(mAvailableList) ;
                        search(mKeyword);
                    }
                } else {
                    // An empty list shows the address-manager empty state with its tip texts.
                    mLoadDataView.loadNoData(R.drawable.loadnodata_addressmanager_icon, TipStringUtils.noAddressManagerTips(), TipStringUtils.noAddressManagermsgTips(), null);
                }
            } else if ("-1".equals(status)) {
                mLoadDataView.loadFailure();
            } else {
                if (obj != null) {
                    mLoadDataView.loadFailure(obj.toString());
                } else {
                    mLoadDataView.loadFailure();
                }
            }
        }
    }


}
