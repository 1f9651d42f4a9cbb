/*
 * Lets the user pick a delivery address for the takeaway screen and hands it back to the caller as
 * an activity result. It asks for location permission, locates the device and sets the search area
 * to the located district or city. It then fills the main list with the current position, the
 * user's saved addresses from the server and a few nearby POIs from an AMap search. Typing in the
 * search box switches to a paged AMap keyword search limited to that area and sorted by distance.
 * An area picker grouped by initial letter lets the user change the area. Tapping an address, POI,
 * search result or map-picked point ends the screen through setResults.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.GLocationMapActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.LocationPOIRecyclerAdapter;
import com.melritra.zailuliang.adapter.delivery.RunerrandsAreaAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayLocationManuallyAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.runerrands.AreaListBean;
import com.melritra.zailuliang.data.runerrands.RunerrandsAreaListBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayBalanceAddressBean;
import com.melritra.zailuliang.enums.MapSelAddressType;
import com.melritra.zailuliang.enums.TakeAwayManuallyType;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SideBarView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

public class TakeAwayLocationManuallyActivity extends BaseActivity {

    /**
     * Intent extra key under which setResults stores the chosen TakeAwayAddressBean for the
     * caller.
     */
    public static final String ADDRESS_MANUALLY = "address_manually";

    /**
     * Request code used to open the map picker from the more-addresses row; the picked point comes
     * back in onActivityResult with result code 3010.
     */
    public static final int ADDRESS_MORE = 1;
    @BindView(R.id.left_iv)
    ImageView mLeftIv;
    @BindView(R.id.select_ll)
    LinearLayout mSelectLl;
    @BindView(R.id.add_address_tv)
    TextView mAddAddressTv;
    @BindView(R.id.load_data_view)
    LoadDataView mLoadDataView;
    @BindView(R.id.location_tv)
    TextView mLocationTv;
    @BindView(R.id.address_rv)
    AutoRefreshLayout mAddressRv;
    @BindView(R.id.search_tv)
    TextView mSearchTv;
    @BindView(R.id.search_delete_iv)
    ImageView mSearchDeleteIv;
    /**
     * Current search term. Each keyword-search callback compares the term it was started with
     * against this field and drops the reply if the user has typed something else since.
     */
    private String keyword = "";
    private String area;//区域名
    @BindView(R.id.search_address_edit)
    EditText mSearchAddressEdit;
    @BindView(R.id.search_rl)
    RelativeLayout mSearchRl;
    @BindView(R.id.search_address_rl)
    RelativeLayout searchAddressRl;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.area_tv)
    TextView mAreaTv;
    @BindView(R.id.arrows_iv)
    ImageView mArrowsIv;
    @BindView(R.id.select_area_list)
    RecyclerView selectAreaList;
    @BindView(R.id.select_area_ll)
    RelativeLayout selectAreaLl;
    @BindView(R.id.side_bar_view)
    SideBarView barList;
    @BindView(R.id.search_rv)
    AutoRefreshLayout mSearchRv;
    @BindView(R.id.rl_title_bar_bg)
    View mRlTitleBarBg;
    @BindView(R.id.rl_title_bar)
    View mRlTitleBar;
    private RotateAnimation mAnimation;
    private ImageView mImageView;
    private List<ProductIndexEntity> categoryList;//综合查询的列表
    private List<PoiItem> itemList;
    private LocationPOIRecyclerAdapter adapter;//搜索结果列表
    private List<PoiItem> searchList;//关键搜索列表
    private TakeAwayLocationManuallyAdapter mAdapter;
    /**
     * Next page to ask for in the keyword search. It is reset to 1 for each new term and moved
     * forward only when a full page of 30 results arrives.
     */
    private int page = 1;
    private List<AreaListBean> areaList;
    private List<String> letters;
    private RunerrandsAreaAdapter mAreaAdapter;
    private LoginBean mLoginBean;
    /**
     * Version of the cached area list. It is sent with the area request and compared with the
     * server's version to decide whether the cache is replaced.
     */
    private int mCdversion;
    /**
     * Last successful fix. setPOIData uses it to build the location row and to skip the nearby POI
     * whose title matches its POI name.
     */
    private AMapLocation mMapLocation;
    private int isLbe = 0;//0:未定位；1:定位成功；2:定位失败且GPS未开启；3:定位失败且GPS已开启
    /**
     * Saved-address reply from request 4150. While it is null, each finished location attempt
     * calls loading() to fetch it.
     */
    private TakeAwayBalanceAddressBean mAddressBean;
    private Drawable mTopBackIcon;
    private Unbinder mUnbinder;
    /**
     * Pipe-separated POI category filter passed as the type to every keyword search, so results
     * span all these categories.
     */
    String search_alltype = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|事件活动|室内设施|通行设施";

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_location_manually);
    }

    @Override
    public void initData() {
        super.initData();
        // Views must be bound before initWidget touches any view field; the Unbinder is released
        // in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        this.areaList = new ArrayList<>();
        this.letters = new ArrayList<>();
        mCdversion = mPlateformPreference.readInt("APP_PLATEFORM_AREA_VERSION_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        OLog.e("====================2223344556687980==================================");
        // List views and adapters are created before locate() runs, because its callbacks write
        // into mAdapter and categoryList.
        initStatusBar();
        initTitleBar();
        initAddressListView();
        initSearch();
        initSearchListView();
        initArea();
        mLoadDataView.loading();
        locate();
        // When the loading view shows its no-permission state, tapping it runs the permission
        // request and location again.
        mLoadDataView.setNoPermissionClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                locate();
            }
        });
    }

    private void initTitleBar() {
        // The bar is 50dp tall, plus the status bar height when the skin draws under the status
        // bar.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            mRlTitleBar.getLayoutParams().height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
        } else {
            mRlTitleBar.getLayoutParams().height = DensityUtils.dip2px(mContext, 50);
        }
        mTitleTv.setTextColor(Color.WHITE);
        mSearchTv.setTextColor(Color.WHITE);
        mAddAddressTv.setTextColor(Color.WHITE);
        ThemeColorUtils.setBtnBgColorNoRadio(mSearchRl);
        ThemeColorUtils.setBtnBgColorNoRadio(mRlTitleBarBg);
        mTopBackIcon = SkinUtils.getInstance().getTopBackIcon();
        if (mTopBackIcon != null) {
            // setTint needs API 21. Older devices get a SRC_IN colour filter instead, which gives
            // the same white icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mTopBackIcon.setTint(Color.parseColor("#FFFFFF"));
            } else {
                mTopBackIcon.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
            }
            mLeftIv.setImageDrawable(mTopBackIcon);
        }
    }

    /**
     * @return void
     * @methods 初始化地址列表
     */
    private void initAddressListView() {
        // Starts with one location row that carries no data, so the list has a first row before
        // any fix arrives. setPOIData rebuilds the list later.
        this.categoryList = new ArrayList<>();

        ProductIndexEntity entity = new ProductIndexEntity();
        entity.setIndex_type(TakeAwayManuallyType.location.findById());
        entity.setDataObject(null);
        categoryList.add(entity);

        this.itemList = new ArrayList<>();
        mAdapter = new TakeAwayLocationManuallyAdapter(this, categoryList);
        mAddressRv.setAdapter(mAdapter);
        mAddressRv.setItemSpacing(2);
        mAddressRv.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        // Rows are told apart by the type of the view's tag. An address bean is returned as it is.
        // A POI is turned into an address bean from its coordinates and title. A String tag opens
        // the map picker, whose choice arrives in onActivityResult.
        mAdapter.setItemClickListener(new TakeAwayLocationManuallyAdapter.ItemClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof TakeAwayAddressBean) {
                    TakeAwayAddressBean addressBean = (TakeAwayAddressBean) v.getTag();
                    if (addressBean != null) {
                        setResults(addressBean);
                    }
                } else if (v.getTag() instanceof PoiItem) {
                    PoiItem item = (PoiItem) v.getTag();
                    TakeAwayAddressBean addressBean = new TakeAwayAddressBean();
                    addressBean.latitude = String.valueOf(item.getLatLonPoint().getLatitude());
                    addressBean.longitude = String.valueOf(item.getLatLonPoint().getLongitude());
                    addressBean.address = item.getTitle();
                    setResults(addressBean);
                } else if (v.getTag() instanceof String) {
                    GLocationMapActivity.launcherForResult(TakeAwayLocationManuallyActivity.this, null,
                            ADDRESS_MORE, MapSelAddressType.TAKEAWAYHOME, true);
                }
            }
        });
        mAdapter.setLocationClickListener(new TakeAwayLocationManuallyAdapter.ItemClickListener() {
            @Override
            public void onClick(View v) {

                // One full turn around the icon's centre every 700 ms, repeated until a location
                // callback clears it.
                mAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                mAnimation.setDuration(700);
                mAnimation.setRepeatCount(Animation.INFINITE);// 设置一直执行
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                mAnimation.setInterpolator(linearInterpolator);
                mAnimation.setFillAfter(true);

                // The tapped view's tag holds the location icon. It is kept in mImageView so the
                // success, error and permission-failure paths can stop the spin and restore the
                // icon.
                mImageView = (ImageView) v.getTag();
                mImageView.setImageDrawable(mContext.getResources()
                        .getDrawable(R.drawable.progressbar));
                mImageView.startAnimation(mAnimation);
                locate();
            }
        });
    }

    private void initSearch() {
        // Focusing the search box hides the area picker and the main list, and shows the search
        // results list with its cancel button.
        mSearchAddressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mSearchTv.setVisibility(View.VISIBLE);
                    mArrowsIv.setImageResource(R.drawable.forum_screen_select);
                    selectAreaLl.setVisibility(View.GONE);
                    mAddressRv.setVisibility(View.GONE);
                    mSearchRv.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearchAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves text restarts the search at page 1, so each keystroke
                // fires a new request; search() filters out stale replies. Emptying the box only
                // hides the delete icon and leaves the last results on screen.
                if (s.length() > 0) {
                    mSearchDeleteIv.setVisibility(View.VISIBLE);
                    keyword = mSearchAddressEdit.getText().toString().trim();
                    page = 1;
                    goSearch(page);
                } else {
                    mSearchDeleteIv.setVisibility(View.GONE);
                }
            }
        });
        mSearchAddressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyboard's search key is consumed even for an empty term, which only shows a
                // toast. Other editor actions return false and fall through to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = mSearchAddressEdit.getText().toString().trim();
                    if (StringUtils.isNullWithTrim(keyword)) {
                        ToastUtil.show(mContext, "请输入关键字");
                        return true;
                    } else {
                        // A failure while hiding the keyboard is ignored, so the search still
                        // runs.
                        try {
                            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context
                                    .INPUT_METHOD_SERVICE);
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(mSearchAddressEdit.getWindowToken(), 0);
                            }
                        } catch (Exception e) {
                        }
                        page = 1;
                        goSearch(page);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initSearchListView() {
        this.searchList = new ArrayList<>();
        adapter = new LocationPOIRecyclerAdapter(this, searchList);
        mSearchRv.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The results callback has already moved page forward after a full page, so this
                // requests the following page.
                goSearch(page);
            }
        });
        mSearchRv.setAdapter(adapter);
        mSearchRv.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mSearchRv.setItemSpacing(DensityUtils.dip2px(mContext, 1));
        adapter.setItemListen(new LocationPOIRecyclerAdapter.ItemClickListen() {
            @Override
            public void onItem(PoiItem poiItem) {
                // Tapping a search result returns it at once through getAddressSuccess.
                getAddressSuccess(poiItem);
            }
        });
    }

    private void initArea() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
                false);
        selectAreaList.setLayoutManager(linearLayoutManager);
        mAreaAdapter = new RunerrandsAreaAdapter(mContext, areaList);
        selectAreaList.setItemAnimator(new DefaultItemAnimator());
        selectAreaList.setHasFixedSize(true);
        // The sticky header decoration draws letter headers from the adapter. The side bar jumps
        // to the first row of a letter, and does nothing when that letter has no rows (index -1).
        selectAreaList.addItemDecoration(new StickyHeaderDecoration(mAreaAdapter));
        selectAreaList.setAdapter(mAreaAdapter);
        barList.setOnLetterChangeListener(new SideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter, int position) {
                //该字母首次出现的i位置
                int index = mAreaAdapter.getSortLettersFirstPosition(letter);
                if (index != -1) {
                    if (selectAreaList.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) selectAreaList.getLayoutManager()).scrollToPositionWithOffset(index, 0);
                    } else {
                        selectAreaList.getLayoutManager().scrollToPosition(index);
                    }
                }
            }
        });
        mAreaAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the row's position in areaList. Picking an area makes it the search
                // area and returns to the main list through setArea. The picker is scrolled back
                // to the top for next time.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    selectAreaList.getLayoutManager().scrollToPosition(0);
                    AreaListBean bean = areaList.get(position);
                    setArea(bean.getName());
                }
            }
        });
    }

    /**
     * @return void
     * @methods 返回选择好的地址
     */
    private void getAddressSuccess(PoiItem item) {
        // Same conversion as the PoiItem branch of the address-list click: the coordinates become
        // strings and the POI title becomes the address.
        TakeAwayAddressBean addressBean = new TakeAwayAddressBean();
        addressBean.latitude = String.valueOf(item.getLatLonPoint().getLatitude());
        addressBean.longitude = String.valueOf(item.getLatLonPoint().getLongitude());
        addressBean.address = item.getTitle();
        setResults(addressBean);
    }

    /**
     * @param page 页数
     * @return void
     * @methods 高德搜索关键字
     */
    private void goSearch(int page) {
        // The request uses the field this.page. The full-screen loading state is shown only for
        // the first page, so load-more keeps the list visible.
        mSearchRv.setVisibility(View.VISIBLE);
        if (this.page == 1) {
            mLoadDataView.setVisibility(View.VISIBLE);
            mLoadDataView.loading();
        }
        search(keyword, this.page);
    }


    /**
     * @param keyword  关键字
     * @param position 请求的页数
     * @return void
     * @methods 搜索POI
     */
    private void search(String keyword, final int position) {
        // A null or blank area is sent as an empty string. setCityLimit(true) restricts results to
        // the given area.
        String area = StringUtils.isNullWithTrim(this.area) ? "" : this.area;
        PoiSearch.Query query = new PoiSearch.Query(keyword, search_alltype, area);
        query.setPageSize(30);
        query.setPageNum(position);
        query.setCityLimit(true);
        // Recording the requested page here lets the callback recognise replies to an older page
        // or term.
        page = position;
        try {
            PoiSearch search = new PoiSearch(this, query);
            search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

                @Override
                public void onPoiSearched(PoiResult result, int errCode) {
                    // Views are unbound once the screen is destroyed; a reply to an earlier search is dropped.
                    if (mLoadDataView == null || !keyword.equals(TakeAwayLocationManuallyActivity.this.keyword) || position != page) {
                        return;
                    }
                    mLoadDataView.loadSuccess();
                    mSearchRv.onRefreshComplete();
                    mSearchRv.onLoadMoreSuccesse();
                    // Only error code 1000 is read as a result; any other code is handled like an
                    // empty page.
                    if (errCode == 1000) {
                        List<PoiItem> list = result.getPois();
                        //按距离排序
                        TreeMap<Double, PoiItem> sortedMap = new TreeMap<>(new Comparator<Double>() {
                            @Override
                            public int compare(Double key1, Double key2) {
                                return key1 > key2 ? 1 : -1;
                            }
                        });
                        // With no last known location, or no results, the list keeps the order
                        // AMap returned.
                        if (list != null && !list.isEmpty() && LBSUtils.getLastLocation() != null) {
                            for (int i = 0; i < list.size(); i++) {
                                double distance =
                                        Util.getDistanceFromKm(LBSUtils.getLastLocation().getLng(),
                                                LBSUtils.getLastLocation().getLat(), list.get(i).getLatLonPoint()
                                                        .getLongitude(), list.get(i).getLatLonPoint().getLatitude());
                                sortedMap.put(distance, list.get(i));
                            }
                            // The returned list is refilled in distance order, so the code below
                            // treats sorted and unsorted replies the same way.
                            list.clear();
                            list.addAll(sortedMap.values());
                        }
                        // A first page replaces earlier results and scrolls to the top; later
                        // pages are appended.
                        if (page == 1) {
                            searchList.clear();
                            mSearchRv.scrollToPosition(0);
                        }
                        if (list != null && !list.isEmpty()) {
                            // A full page of 30 advances page for the next load-more, and a
                            // shorter page ends loading more. Example: 30 hits on page 1 set page
                            // to 2; 12 hits on page 2 stop paging.
                            if (list.size() >= 30) {
                                page++;
                            } else {
                                mSearchRv.onLoadMoreFinish();
                            }
                            searchList.addAll(list);
                        } else {
                            // An empty first page shows the no-data state; an empty later page
                            // only ends paging.
                            if (page == 1) {
                                mLoadDataView.loadNoData();
                            } else {
                                mSearchRv.onLoadMoreFinish();
                            }
                        }
                        mSearchRv.notifyDataSetChanged();
                    } else {
                        if (page == 1) {
                            mLoadDataView.loadNoData();
                        } else {
                            mSearchRv.onLoadMoreFinish();
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem arg0, int arg1) {

                }
            });
            search.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return void
     * @methods 加载最近地址
     */
    private void loading() {
        // Saved addresses are requested only for a logged-in user. The reply arrives in
        // dispatchNetResponse as request 4150.
        if (mLoginBean != null) {
            //请求 地址列表
            TakeAwayRequestHelper.outOrderParam(this, mLoginBean.id, 0, 1, 0, null, 0, 0, 0);
        }
    }

    /**
     * @return void
     * @methods 定位
     */
    private void locate() {
        // The location request runs only after the permission check passes. Success, error and
        // refusal each load saved addresses if none are held yet.
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                LBSUtils.location(TakeAwayLocationManuallyActivity
                        .this, true, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation aMapLocation) {
                        // ButterKnife's unbind in onDestroy sets the bound view fields to null, so
                        // a null mLoadDataView means the screen is gone and the fix is ignored.
                        if (mLoadDataView == null) {
                            return;
                        }
                        mMapLocation = aMapLocation;
                        // The home configuration's district flag chooses how fine the search area
                        // is: a value above 0 uses the district, otherwise the city.
                        if (BaseApplication.getInstance().getHomeResult().getAbout().district > 0) {
                            area = aMapLocation.getDistrict();
                        } else {
                            area = aMapLocation.getCity();
                        }
                        setArea(area);
                        mLocationTv.setText(area);
                        if (mAdapter != null) {
                            TakeAwayAddressBean addressBean = new TakeAwayAddressBean();
                            addressBean.latitude = String.valueOf(mMapLocation.getLatitude());
                            addressBean.longitude = String.valueOf(mMapLocation.getLongitude());
                            addressBean.address = mMapLocation.getPoiName();
                            mAdapter.setLocation(addressBean);
                        }
                        if (mImageView != null) {
                            mImageView.clearAnimation();
                            mImageView.setImageDrawable(mContext.getResources()
                                    .getDrawable(R.drawable.takeaway_manually_location_ic));
                        }
                        // Asks for up to 4 POIs within 5 km of the fix, in its city, to fill the
                        // nearby section.
                        getAddress("", mMapLocation.getLatitude(), mMapLocation.getLongitude(), mMapLocation
                                .getCityCode());
                        // Marks a successful fix. setPOIData shows isLbe only when there is no
                        // fix.
                        isLbe = 1;
                        if (mAddressBean == null) {
                            loading();
                        }
                    }

                    @Override
                    public void Error() {
                        if (mLoadDataView == null) {
                            return;
                        }
                        mAreaTv.setText("定位失败");
                        if (LBSUtils.isGPSOPen(mContext)) {
                            isLbe = 3;
                        } else {
                            isLbe = 2;
                        }
                        // On a failed fix the adapter gets the failure code, 3 with GPS on or 2
                        // with it off, so the location row can show the matching state.
                        mAdapter.setLocation(isLbe);
                        if (mImageView != null) {
                            mImageView.clearAnimation();
                            mImageView.setImageDrawable(mContext.getResources()
                                    .getDrawable(R.drawable.takeaway_manually_location_ic));
                        }
                        // With no saved addresses held, the area picker is opened so the user can
                        // choose an area by hand while they load. Otherwise the current list is
                        // just shown.
                        if (mAddressBean == null) {
                            loading();
                            onSelectClick();
                        } else {
                            mLoadDataView.loadSuccess();
                            mAddressRv.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void permissFailure() {
                // A refused permission is handled exactly like a failed fix.
                mAreaTv.setText("定位失败");
                if (LBSUtils.isGPSOPen(mContext)) {
                    isLbe = 3;
                } else {
                    isLbe = 2;
                }
                mAdapter.setLocation(isLbe);
                if (mImageView != null) {
                    mImageView.clearAnimation();
                    mImageView.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.takeaway_manually_location_ic));
                }
                if (mAddressBean == null) {
                    loading();
                    onSelectClick();
                } else {
                    mLoadDataView.loadSuccess();
                    mAddressRv.notifyDataSetChanged();
                }
            }
        }, "TakeawayMain", null);
    }

    private void getAddress(String keywords, double latitude, double longitude, String city_id) {
        // An empty keyword, no category and a circular bound make this a nearby lookup; only the
        // first page of 4 results is requested.
        PoiSearch.Query query = new PoiSearch.Query(keywords, "", city_id);
        query.setPageSize(4);
        query.setPageNum(0);
        try {
            PoiSearch search = new PoiSearch(this, query);
            search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

                @Override
                public void onPoiSearched(PoiResult result, int errCode) {
                    // Views are unbound once the screen is destroyed.
                    if (mLoadDataView == null) {
                        return;
                    }
                    if (errCode == 1000) {
                        // Only a successful reply replaces itemList. On error the previous nearby
                        // items are kept, and the list is rebuilt either way.
                        itemList.clear();
                        ArrayList<PoiItem> list = result.getPois();
                        if (list != null) {
                            itemList.addAll(list);
                        }
                    }
                    setPOIData(itemList);
                }

                @Override
                public void onPoiItemSearched(PoiItem arg0, int arg1) {
                }
            });
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 5000);
            search.setBound(searchBound);
            search.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dispatchNetResponse(String responseCode, int requestCode, String errorMsg, Object seriaData) {
        super.dispatchNetResponse(responseCode, requestCode, errorMsg, seriaData);
        switch (requestCode) {
            case 4150:
                // The payload is read only when the response code is "500". The list is then
                // rebuilt with the saved addresses placed after the location row.
                if (responseCode.equals("500")) {
                    if (seriaData != null && seriaData instanceof TakeAwayBalanceAddressBean) {
                        mAddressBean = (TakeAwayBalanceAddressBean) seriaData;
                        setPOIData(itemList);
                    }
                } else {
                    // "-1" is treated as no network; any other code shows the server's message.
                    if ("-1".equals(responseCode)) {
                        mLoadDataView.loadFailure();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), errorMsg);
                        mLoadDataView.loadFailure();
                    }
                }
                break;
            // Area list reply requested by onSelectClick; the progress and loading states are
            // cleared whatever the outcome.
            case 71443:
                cancelProgressDialog();
                mLoadDataView.loadSuccess();
                if (responseCode.equals("500")) {
                    if (seriaData != null && seriaData instanceof RunerrandsAreaListBean) {
                        RunerrandsAreaListBean areaListBean = (RunerrandsAreaListBean) seriaData;
                        // Server data is used and cached only when its version is newer than the
                        // cached one; otherwise the cached list is read back. Example: cached 3
                        // and server 3 keep the cache; server 4 replaces it and stores 4.
                        if (areaListBean.data != null && areaListBean.cdversion > mCdversion) {
                            setAreaData(areaListBean.data);
                            mPlateformPreference.put("APP_PLATEFORM_AREA_VERSION_KEY", areaListBean
                                    .cdversion);
                            mPlateformPreference.putObject(areaListBean.data, "APP_PLATEFORM_AREA_KEY");
                            mCdversion = areaListBean.cdversion;
                        } else {
                            AreaListBean bean = null;
                            bean = (AreaListBean) mPlateformPreference.getObject("APP_PLATEFORM_AREA_KEY");
                            if (bean != null) {
                                setAreaData(bean);
                            }
                        }
                        mAreaAdapter.notifyDataSetChanged();
                    } else {
                        // A reply without an area payload shows the no-data state.
                        mLoadDataView.loadNoData();
                    }
                } else {
                    if ("-1".equals(responseCode)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                        mLoadDataView.loadFailure();
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), errorMsg);
                        mLoadDataView.loadFailure();
                    }
                }
                break;
        }
    }

    private void setPOIData(List<PoiItem> list) {
        // Rebuilds the main list from scratch in this order: location row, saved addresses if
        // loaded, a nearby header with some POIs, and a closing more-addresses row.
        mLoadDataView.loadSuccess();
        categoryList.clear();
        // With a fix, the location row carries the position as an address bean; without one it
        // carries isLbe so the adapter can show the reason.
        if (mMapLocation != null) {
            TakeAwayAddressBean addressBean = new TakeAwayAddressBean();
            addressBean.latitude = String.valueOf(mMapLocation.getLatitude());
            addressBean.longitude = String.valueOf(mMapLocation.getLongitude());
            addressBean.address = mMapLocation.getPoiName();
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setDataObject(addressBean);
            entity.setIndex_type(TakeAwayManuallyType.location.findById());
            categoryList.add(entity);
        } else {
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(TakeAwayManuallyType.location.findById());
            entity.setDataObject(isLbe);
            categoryList.add(entity);
        }
        if (mAddressBean != null) {
            setdeliveryData(mAddressBean.getAddlist());
        }

        if (list != null && list.size() > 0) {
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(TakeAwayManuallyType.head.findById());
            entity.setDataObject(new String("附近地址"));
            categoryList.add(entity);

            // 当前定位点不在附近列表中时，最多显示3条附近地址
            boolean isAdd = true;
            // Example with titles A, B, C, D: if the fix's POI name is B, then B is skipped and A,
            // C, D are shown. If no title matches, A, B, C are shown and the loop stops at i == 3.
            for (int i = 0; i < list.size(); i++) {
                ProductIndexEntity entityItem = new ProductIndexEntity();
                PoiItem item = list.get(i);
                if (item.getTitle().equals(mMapLocation.getPoiName())) {
                    isAdd = false;
                } else {
                    if (i == 3 && isAdd) {
                        break;
                    } else {
                        entityItem.setDataObject(list.get(i));
                        entityItem.setIndex_type(TakeAwayManuallyType.nearby.findById());
                        categoryList.add(entityItem);
                    }
                }
            }
            // The closing row carries a String, which the click listener turns into opening the
            // map picker.
            entity = new ProductIndexEntity();
            entity.setIndex_type(TakeAwayManuallyType.nearby.findById());
            entity.setDataObject(new String("更多地址"));
            categoryList.add(entity);
        }
        mAddressRv.notifyDataSetChanged();
    }

    private void setdeliveryData(List<TakeAwayAddressBean> list) {
        mLoadDataView.loadSuccess();
        // Puts the header at index 1 and the addresses from index 2 on. This places them right
        // after the location row that setPOIData puts at index 0, and before the nearby section.
        // Example: two saved addresses occupy indexes 2 and 3.
        if (list != null && list.size() > 0) {
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(TakeAwayManuallyType.head.findById());
            entity.setDataObject(new String("我的收货地址"));
            categoryList.add(1, entity);

            for (int i = 2; i < list.size() + 2; i++) {
                ProductIndexEntity entityItem = new ProductIndexEntity();
                entityItem.setIndex_type(TakeAwayManuallyType.delivery.findById());
                entityItem.setDataObject(list.get(i - 2));
                categoryList.add(i, entityItem);
            }
        }
        mAddressRv.notifyDataSetChanged();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.left_iv, R.id.location_ll, R.id.search_delete_iv, R.id.search_tv, R.id.select_ll, R.id.add_address_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                softHideDimmiss();
                finish();
                break;
            case R.id.search_tv:
                // Cancels the search, drops the results and returns to the main list. Clearing the
                // text runs afterTextChanged, which starts no search when the text is empty.
                mSearchAddressEdit.clearFocus();
                mSearchTv.setVisibility(View.GONE);
                softHideDimmiss();
                mLoadDataView.loadSuccess();
                showHint();
                mSearchAddressEdit.setText("");
                keyword = "";
                searchList.clear();
                mSearchRv.notifyDataSetChanged();
                break;
            case R.id.search_delete_iv:
                // Clears the term but stays on the empty search list, so the user can type again.
                mSearchAddressEdit.setText("");
                keyword = "";
                mLoadDataView.loadSuccess();
                mAddressRv.setVisibility(View.GONE);
                mSearchRv.setVisibility(View.VISIBLE);
                searchList.clear();
                mSearchRv.notifyDataSetChanged();
                break;
            case R.id.select_ll:
                // Leaves search mode and toggles the area picker.
                mSearchTv.setVisibility(View.GONE);
                mSearchAddressEdit.clearFocus();
                softHideDimmiss();
                mSearchAddressEdit.setText("");
                keyword = "";
                searchList.clear();
                mSearchRv.notifyDataSetChanged();
                onSelectClick();
                break;
            case R.id.location_ll:
                // Resets the search area to the located area's name.
                setArea(mLocationTv.getText().toString().trim());
                break;
            case R.id.add_address_tv:
                if (mLoginBean != null) {
                    TakeAwayAddAddressActivity.start(this, null, TakeAwayAddAddressActivity.ADD_ADDRESS_CODE);
                } else {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // After login, saved addresses are requested for the new user before
                            // the add screen opens.
                            TakeAwayRequestHelper.outOrderParam(TakeAwayLocationManuallyActivity.this, loginBean.id, 0,
                                    1, 0, null, 0, 0, 0);
                            TakeAwayAddAddressActivity.start(TakeAwayLocationManuallyActivity.this, null, TakeAwayAddAddressActivity.ADD_ADDRESS_CODE);
                        }
                    });
                }
                break;
        }
    }

    private void setArea(String area) {
        this.area = area;
        // Names longer than 4 characters are cut to 4 plus "..." in the header; a 6-character name
        // shows its first 4. The full name is still used for searching.
        if (this.area.length() > 4) {
            mAreaTv.setText(this.area.substring(0, 4) + "...");
        } else {
            mAreaTv.setText(this.area);
        }
        mArrowsIv.setImageResource(R.drawable.forum_screen_select);
        showHint();
    }

    public void onSelectClick() {
        // The area list is requested only while it is empty. The reply fills it through request
        // 71443.
        if (selectAreaLl.getVisibility() == View.GONE) {
            if (areaList == null || areaList.isEmpty()) {
                mLoadDataView.loading();
                RunErrandsHelper.getcddataList(this, mCdversion);
            } else {
                mLoadDataView.loadSuccess();
            }
            mArrowsIv.setImageResource(R.drawable.forum_screen_normal);
            showArea();
        } else {
            mArrowsIv.setImageResource(R.drawable.forum_screen_select);
            showHint();
        }
    }

    public void showArea() {
        selectAreaLl.setVisibility(View.VISIBLE);
        mSearchRv.setVisibility(View.GONE);//搜索的列表
        mAddressRv.setVisibility(View.GONE);//综合查询的列表
    }

    public void showHint() {
        mAddressRv.setVisibility(View.VISIBLE);//综合查询的列表
        selectAreaLl.setVisibility(View.GONE);
        mSearchRv.setVisibility(View.GONE);//搜索的列表
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new address comes back as result code ADD_ADDRESS_CODE. If saved addresses are shown,
        // it goes at index 2, first under the header. Otherwise a header is added at index 1 and
        // the address at index 2.
        if (resultCode == TakeAwayAddAddressActivity.ADD_ADDRESS_CODE) {//添加收货地址
            TakeAwayAddressBean bean = (TakeAwayAddressBean) data.getSerializableExtra("entity");
            if (bean != null) {
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setIndex_type(TakeAwayManuallyType.delivery.findById());
                entity.setDataObject(bean);
                if (mAddressBean != null && mAddressBean.getAddlist().size() > 0) {
                    categoryList.add(2, entity);
                    mAddressBean.getAddlist().add(bean);
                } else {
                    entity = new ProductIndexEntity();
                    entity.setIndex_type(TakeAwayManuallyType.head.findById());
                    entity.setDataObject(new String("收货地址"));
                    categoryList.add(1, entity);

                    entity = new ProductIndexEntity();
                    entity.setIndex_type(TakeAwayManuallyType.delivery.findById());
                    entity.setDataObject(bean);
                    categoryList.add(2, entity);
                    if (mAddressBean != null) {
                        mAddressBean.getAddlist().add(bean);
                    }
                }
                mAddressRv.notifyDataSetChanged();
            }
        } else if (resultCode == 3010) {//更多后选择的地址
            // The map picker opened through ADDRESS_MORE returns its point under RESULT_DATA_ARGS;
            // it is converted and returned straight away.
            MapPoiEntity entity = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            TakeAwayAddressBean addressBean = new TakeAwayAddressBean();
            addressBean.latitude = String.valueOf(entity.getLat());
            addressBean.longitude = String.valueOf(entity.getLng());
            addressBean.address = entity.getAddress();
            setResults(addressBean);
        }
    }

    /**
     * @return void
     * @methods 返回选择的地址
     */
    private void setResults(TakeAwayAddressBean entity) {
        if (entity == null) {
            return;
        }
        // Hides the keyboard before finishing. The caller reads the bean from the ADDRESS_MANUALLY
        // extra under result code TAKEAWAY_ADDRESS.
        softHideDimmiss();
        Intent it = new Intent();
        it.putExtra(ADDRESS_MANUALLY, entity);
        setResult(TakeAwayMainFragment.TAKEAWAY_ADDRESS, it);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields. The pending location and POI callbacks check for that
        // and stop.
        mUnbinder.unbind();
        super.onDestroy();
    }

    private void setAreaData(AreaListBean bean) {
        // Flattens the A–Z groups into one list in letter order, and records a side-bar letter
        // only when its group has names. Example: only A and C filled gives the letters A and C.
        areaList.clear();
        letters.clear();
        areaListAdd(bean.getA(), 'A');
        areaListAdd(bean.getB(), 'B');
        areaListAdd(bean.getC(), 'C');
        areaListAdd(bean.getD(), 'D');
        areaListAdd(bean.getE(), 'E');
        areaListAdd(bean.getF(), 'F');
        areaListAdd(bean.getG(), 'G');
        areaListAdd(bean.getH(), 'H');
        areaListAdd(bean.getI(), 'I');
        areaListAdd(bean.getJ(), 'J');
        areaListAdd(bean.getK(), 'K');
        areaListAdd(bean.getL(), 'L');
        areaListAdd(bean.getM(), 'M');
        areaListAdd(bean.getN(), 'N');
        areaListAdd(bean.getO(), 'O');
        areaListAdd(bean.getP(), 'P');
        areaListAdd(bean.getQ(), 'Q');
        areaListAdd(bean.getR(), 'R');
        areaListAdd(bean.getS(), 'S');
        areaListAdd(bean.getT(), 'T');
        areaListAdd(bean.getU(), 'U');
        areaListAdd(bean.getV(), 'V');
        areaListAdd(bean.getW(), 'W');
        areaListAdd(bean.getX(), 'X');
        areaListAdd(bean.getY(), 'Y');
        areaListAdd(bean.getZ(), 'Z');
        barList.setLetters(letters);
    }

    private void areaListAdd(List<String> list, char key) {
        // Each name is stored with its group letter. A null or empty group adds nothing, neither
        // rows nor a side-bar letter.
        if (list != null && !list.isEmpty()) {
            letters.add(key + "");
            for (int i = 0; i < list.size(); i++) {
                areaList.add(new AreaListBean(list.get(i), key));
            }
        }
    }
}
