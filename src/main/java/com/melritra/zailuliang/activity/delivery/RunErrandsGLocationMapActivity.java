/*
 * Lets the user pick an address on an AMap map and returns it to the calling activity as a
 * MapPoiEntity. The map starts at a point passed in the intent or at a fresh device location, and
 * a pin is fixed at the center of the map view. After each finished camera move, the code converts
 * the screen point centerPoint to a coordinate and runs a 2 km nearby POI search that refills the
 * nearby list. A separate keyword search runs paged POI queries limited to the chosen area, and
 * the area itself comes from the device location or from an alphabetized area picker that is
 * loaded from the server or from a preferences cache. A tap in either list builds selMapPoiEntity,
 * and onAddressSuccess finishes with it, after checking that it lies inside the runMaps polygons
 * when those are supplied.
 */
package com.melritra.zailuliang.activity.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.RunErrandsGLocationSearchAdapter;
import com.melritra.zailuliang.adapter.delivery.RunerrandsAreaAdapter;
import com.melritra.zailuliang.adapter.delivery.RunerrandsLocationPOIAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.runerrands.AreaListBean;
import com.melritra.zailuliang.data.runerrands.RunerrandsAreaListBean;
import com.melritra.zailuliang.enums.MapSelAddressType;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.AMapUtil;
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

/**
 * 跑腿地图
 *
 */
public class RunErrandsGLocationMapActivity extends BaseActivity implements AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener {
    /**
     * ButterKnife binding created in setRootView; onDestroy releases it after the map view has
     * been destroyed.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.map_view)
    TextureMapView mMapView;
    @BindView(R.id.locationImageView)
    ImageView locationIv;
    @BindView(R.id.search_address_autolayout)
    AutoRefreshLayout searchAddressResultAutolayout;
    @BindView(R.id.selcity_list)
    ListView selcity_list;//附近地点列表
    @BindView(R.id.right_layout)
    RelativeLayout selectAreaLl;
    LinearLayout mSelectLl;
    @BindView(R.id.area_recyclerView)
    RecyclerView selectAreaList;//城市列表
    @BindView(R.id.side_bar)
    SideBarView barList;
    @BindView(R.id.arrows_iv)
    ImageView mArrowsIv;
    @BindView(R.id.select_tv)
    TextView mAreaTv;
    @BindView(R.id.location_tv)
    TextView mLocationTv;
    @BindView(R.id.address_edit)
    EditText mSearchAddressEdit;
    @BindView(R.id.map_ll)
    LinearLayout amapLl;
    @BindView(R.id.search_address_ll)
    LinearLayout searchAddressLl;
    @BindView(R.id.scearch_rl)
    RelativeLayout searchAddressRl;

    @BindView(R.id.left_back_iv)
    ImageView mLeftIv;

    @BindView(R.id.scearch_tv)
    TextView mSearchTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.rl_title_bar_bg)
    View mRlTitleBarBg;
    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.search_delete_iv)
    ImageView mSearchDeleteIv;
    @BindView(R.id.rl_title_bar_bg_top)
    RelativeLayout mSearchRl;
    @BindView(R.id.load_view)
    LoadDataView searchLoadView;
    /**
     * Key under which onAddressSuccess puts the chosen MapPoiEntity into the result bundle.
     */
    public static final String RESULT_DATA_ARGS = "RESULT_DATA_ARGS";
    /**
     * Passed to setResult in place of RESULT_OK, so a caller must compare the resultCode in
     * onActivityResult with this value to detect a selection.
     */
    public static final int LOACTION_CODE = 3010;
    /**
     * Intent extra holding the starting MapPoiEntity; when it is absent, initMap falls back to a
     * device location fix.
     */
    public static final String DATA_PARAM_ARGS = "DATA_PARAM_ARGS";

    /**
     * Pin image laid over the map's center by addcenterPoi; it stays still while the map pans
     * underneath, so it marks whatever point the nearby search will use.
     */
    private ImageView pimgView;

    private AMap mAMap;
    /**
     * Nearby POIs backing selcity_list; created in showMapData and replaced only when the
     * coordinate-based getAddress succeeds.
     */
    private List<PoiItem> itemList;
    /**
     * Keyword search results, accumulated page after page; cleared when page 1 answers and when
     * the search panel is closed or the area picker opens.
     */
    private List<PoiItem> mPoiItemList;
    private MapPoiEntity paramMapPoiEntity;
    /**
     * Starts as the passed point, then is overwritten with the map coordinate under centerPoint
     * after every finished camera move.
     */
    private LatLng paramPoint;
    /**
     * The current selection; replaced by a location fix, by the passed point or by a list tap, and
     * onAddressSuccess accepts it only with a non-blank poiname.
     */
    private MapPoiEntity selMapPoiEntity;
    /**
     * Screen pixel position computed once in initCenterPosition and converted to a map coordinate
     * after each camera move.
     */
    private Point centerPoint;
    private String cityCode;
    private RunerrandsLocationPOIAdapter adapter;
    private RunErrandsGLocationSearchAdapter mSearchAdapter;
    /**
     * Read from the "fromType" extra with -1 as default; initType receives it but does not use it.
     */
    private int fromType;
    /**
     * Pipe-separated list of POI category names, used as the type filter for both the keyword
     * search and the nearby search.
     */
    String search_alltype = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|事件活动|室内设施|通行设施";
    /**
     * Current search text; a keyword-search answer whose query keyword no longer equals this value
     * is dropped.
     */
    private String keyword = "";
    /**
     * City or district name used as the city of keyword searches; written only through setArea and
     * the location callback.
     */
    private String area;
    /**
     * Flat list of areas, each tagged with its letter, in letter order; it backs mAreaAdapter and
     * its sticky headers.
     */
    private List<AreaListBean> areaList;
    /**
     * One entry per letter that has at least one area, in A to Z order, given to the side bar.
     */
    private List<String> letters;
    private RunerrandsAreaAdapter mAreaAdapter;

    private String seltype = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|事件活动|室内设施|通行设施";
    /**
     * Page number for the next keyword query; reset to 1 for new text and increased only when a
     * full page of 30 items arrives.
     */
    private int page = 1;
    /**
     * Kept from onCreate so that initMap can hand it to mMapView.onCreate.
     */
    private Bundle savedInstanceState;
    /**
     * Polygons from the "runMaps" extra as nested lists of doubles; when non-empty, a selection is
     * returned only if AMapUtil.ptInPolygons finds it inside one of them.
     */
    private List<List<List<Double>>> runMaps;
    private Drawable mTopBackIcon;
    /**
     * Version of the area list cached in preferences; server data replaces the cache only when its
     * cdversion is greater than this.
     */
    private int mCdversion;


    /**
     * Puts only the start point and the type code into the intent, with no "runMaps" extra, so an
     * activity started here reads null for runMaps and skips the range check.
     */
    public static void launcherForResult(Activity from, MapPoiEntity dataPoint, int reqCode, MapSelAddressType type) {
        Intent intent = new Intent(from, RunErrandsGLocationMapActivity.class);
        intent.putExtra(DATA_PARAM_ARGS, dataPoint);
        intent.putExtra("fromType", type.getType());
        from.startActivityForResult(intent, reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored because the map view's onCreate is called later, from initMap, and needs the same
        // bundle.
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.runerrands_location_map_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();

        // When the extra is absent, paramPoint stays null and initMap requests a location fix
        // instead of showing a passed point.
        paramMapPoiEntity = (MapPoiEntity) getIntent().getSerializableExtra(DATA_PARAM_ARGS);
        if (paramMapPoiEntity != null) {
            paramPoint = new LatLng(paramMapPoiEntity.getLat(), paramMapPoiEntity.getLng());
        }
        fromType = getIntent().getIntExtra("fromType", -1);
        // Unchecked cast of a serializable extra; a missing extra leaves runMaps null, which
        // onAddressSuccess treats as no delivery range.
        runMaps = (List<List<List<Double>>>) getIntent().getSerializableExtra("runMaps");
        areaList = new ArrayList<>();
        letters = new ArrayList<>();
        // Computes centerPoint before the map and its camera listener, which reads it, are set up
        // in initWidget.
        initCenterPosition();
        initType(fromType);
        // Loads the cached area-list version so that the first server response can be compared
        // with it in dispatchNetResponse.
        mCdversion = mPlateformPreference.readInt("APP_PLATEFORM_AREA_VERSION_KEY");

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTitlebBar();
        initMap(paramPoint);
        initSearch();

        initArea();

        // Gaining focus shows the map together with the search bar, hides old search results and
        // closes the area picker; losing focus changes nothing here.
        mSearchAddressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    searchAddressResultAutolayout.setVisibility(View.GONE);
                    mSearchTv.setVisibility(View.VISIBLE);
                    amapLl.setVisibility(View.VISIBLE);
                    searchAddressLl.setVisibility(View.VISIBLE);
                    mArrowsIv.setImageResource(R.drawable.forum_screen_select);
                    selectAreaLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Ignores its argument, so seltype is always the full category list whatever type the caller
     * passed.
     */
    private void initType(int fromType) {
        seltype = search_alltype;
    }

    /**
     * 标题栏初始化
     */
    private void initTitlebBar() {
        mTitleTv.setText("选择地址");
        mTitleTv.setTextColor(Color.WHITE);
        mSearchTv.setTextColor(Color.WHITE);
        // Sets the status view's height through SkinUtils and paints the title areas with the
        // theme button color.
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mStatusView, 0);
        ThemeColorUtils.setBtnBgColorNoRadio(mRlTitleBarBg);
        ThemeColorUtils.setBtnBgColorNoRadio(mStatusView);
        ThemeColorUtils.setBtnBgColorNoRadio(mSearchRl);
        mTopBackIcon = SkinUtils.getInstance().getTopBackIcon();
        if (mTopBackIcon != null) {
            // setTint exists only from API 21, so older devices get the same white through a
            // SRC_IN color filter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mTopBackIcon.setTint(Color.parseColor("#FFFFFF"));
            } else {
                mTopBackIcon.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
            }

            mLeftIv.setImageDrawable(mTopBackIcon);
        }

        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                softHideDimmiss();
                finish();
            }
        });
    }

    private void initSearch() {
        mPoiItemList = new ArrayList<>();
        mSearchAdapter = new RunErrandsGLocationSearchAdapter(mContext, mPoiItemList);
        searchAddressResultAutolayout.setAdapter(mSearchAdapter);
        // Only pull-from-end loading is enabled, which is why onRefresh is empty and paging runs
        // through onLoadMore.
        searchAddressResultAutolayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        searchAddressResultAutolayout.setItemSpacing(DensityUtils.dip2px(mContext, 0.5f));
        searchAddressResultAutolayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more repeats the current keyword at the current page, which the previous
                // answer already advanced after a full page.
                goSearch();
            }
        });
        mSearchAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit that leaves text starts a new search from page 1, so typing fires many
                // queries and the stale check in onPoiSearched discards the older answers;
                // emptying the box only hides the delete icon.
                if (editable.length() > 0) {
                    mSearchDeleteIv.setVisibility(View.VISIBLE);
                    keyword = mSearchAddressEdit.getText().toString().trim();
                    page = 1;
                    search(keyword);
                } else {
                    mSearchDeleteIv.setVisibility(View.GONE);
                }

            }

        });

        mSearchAdapter.setItemListen(new RunErrandsGLocationSearchAdapter.ItemClickListen() {
            @Override
            public void onItem(PoiItem item) {
                // A tap on a search result becomes the selection and goes straight to
                // onAddressSuccess, which may finish the activity.
                if (item != null) {
                    selMapPoiEntity = new MapPoiEntity();
                    selMapPoiEntity.setPoiname(item.getTitle());
                    selMapPoiEntity.setAddress(item.getSnippet());
                    selMapPoiEntity.setLng(item.getLatLonPoint().getLongitude());
                    selMapPoiEntity.setLat(item.getLatLonPoint().getLatitude());
                    onAddressSuccess();
                }
            }
        });

        mSearchAddressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled and consumed; any other action returns
                // false so the default handling runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = mSearchAddressEdit.getText().toString().trim();
                    // A blank keyword shows a toast and still consumes the action, so no query is
                    // sent.
                    if (StringUtils.isNullWithTrim(keyword)) {
                        ToastUtil.show(mContext, "请输入关键字");
                        return true;
                    }
                    // Hiding the keyboard is best effort; any exception is swallowed so the search
                    // still runs.
                    try {
                        InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(mSearchAddressEdit.getWindowToken(), 0);
                        }
                    } catch (Exception e) {

                    }

                    page = 1;
                    search(keyword);
                    return true;
                }
                return false;
            }
        });
    }

    private void initArea() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(
                mContext, LinearLayoutManager.VERTICAL, false);
        selectAreaList.setLayoutManager(mLinearLayoutManager);

        mAreaAdapter = new RunerrandsAreaAdapter(mContext, areaList);
        selectAreaList.setItemAnimator(new DefaultItemAnimator());
        selectAreaList.setHasFixedSize(true);
        // Sticky letter headers are drawn from the same adapter that groups areaList by letter.
        StickyHeaderDecoration decor = new StickyHeaderDecoration(mAreaAdapter);
        selectAreaList.addItemDecoration(decor);
        selectAreaList.setAdapter(mAreaAdapter);

        barList.setOnLetterChangeListener(new SideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter, int position) {
                // Looks up the first row for the touched letter; -1 means the letter has no row,
                // and then the list does not scroll.
                int position1 = mAreaAdapter.getSortLettersFirstPosition(letter);
                if (position1 != -1) {
                    if (selectAreaList.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) selectAreaList.getLayoutManager()).scrollToPositionWithOffset(position1, 0);
                    } else {
                        selectAreaList.getLayoutManager().scrollToPosition(position1);
                    }
                }

            }
        });

        mAreaAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's tag carries its index in areaList, and a missing or non-Integer tag
                // ignores the click; the list scrolls back to the top so the next opening starts
                // there.
                if (view.getTag() != null && view.getTag() instanceof Integer) {
                    int index = (int) view.getTag();
                    selectAreaList.getLayoutManager().scrollToPosition(0);
                    AreaListBean bean = areaList.get(index);
                    setArea(bean.getName());
                }
            }
        });
    }

    private void initMap(LatLng paramPoiLatLng) {
        // The map view must receive onCreate with the saved state before getMap returns a usable
        // map.
        mMapView.onCreate(savedInstanceState);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setCompassEnabled(true);//指北针
            mAMap.getUiSettings().setZoomControlsEnabled(false);//缩放按钮
            mAMap.getUiSettings().setScaleControlsEnabled(true);//比例尺
            mAMap.getUiSettings().setLogoBottomMargin(-50);//隐藏logo ：默认显示 -50隐藏
            mAMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层
        }
        // With no passed point, the map data is set up only after goLBS gets a location fix;
        // otherwise the passed point becomes the selection at once.
        if (paramPoiLatLng == null) {
            goLBS(0);
        } else {
            selMapPoiEntity = new MapPoiEntity();
            selMapPoiEntity.setLat(paramPoiLatLng.latitude);
            selMapPoiEntity.setLng(paramPoiLatLng.longitude);
            selMapPoiEntity.setAddress(null);
            // paramPoiLatLng can only be non-null here when initData built it from
            // paramMapPoiEntity, so the entity exists at this point; its address is taken as the
            // POI name.
            selMapPoiEntity.setPoiname(paramMapPoiEntity.getAddress());
            if (paramMapPoiEntity != null) {
                selMapPoiEntity.setDetailAddress(paramMapPoiEntity.getDetailAddress());
            }

            // The area label comes from the last cached device location, not from the passed
            // point, and always uses the city name.
            LocationEntity locationEntity = LBSUtils.getLastLocation();
            if (locationEntity != null) {

                setArea(locationEntity.getCity());
                mLocationTv.setText(locationEntity.getCity());
            }
            showMapData(selMapPoiEntity);
        }
    }

    /**
     * Moves the camera only; the finished move then triggers a fresh nearby search, but the
     * selection itself stays unchanged.
     */
    private void showSelPoiData(MapPoiEntity mapPoiEntity) {
        if (mapPoiEntity != null) {
            LatLng latlng = new LatLng(mapPoiEntity.getLat(), mapPoiEntity.getLng());
            mapToLocation(latlng);
        }
    }

    /**
     * The camera listener below reads itemList and adapter, which are created at the end of this
     * method, and showMapData runs once per initMap path, so the pin is added once.
     */
    private void showMapData(MapPoiEntity mapPoiEntity) {
        mAMap.setOnMapLoadedListener(this);
        mAMap.setOnMyLocationChangeListener(this);

        addcenterPoi();

        showSelPoiData(mapPoiEntity);
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Converts the fixed pin position to a map coordinate; each finished move,
                // including the initial moveCamera and goLBS(1) recenters, runs a new search
                // around it.
                paramPoint = mAMap.getProjection().fromScreenLocation(centerPoint);
                // The progress dialog appears only while the list is still empty, so later moves
                // refresh the list without a dialog.
                if (itemList.isEmpty())
                    showProgressDialog();//加载对话框

                getAddress("", paramPoint.latitude, paramPoint.longitude, seltype);
            }

        });

        itemList = new ArrayList<PoiItem>();
        adapter = new RunerrandsLocationPOIAdapter(this, itemList);
        selcity_list.setAdapter(adapter);
        selcity_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The ListView position maps directly to itemList, since the adapter is built on
                // that same list.
                PoiItem item = itemList.get(i);
                if (item != null) {
                    selMapPoiEntity = new MapPoiEntity();
                    selMapPoiEntity.setPoiname(item.getTitle());
                    selMapPoiEntity.setAddress(item.getSnippet());
                    selMapPoiEntity.setLng(item.getLatLonPoint().getLongitude());
                    selMapPoiEntity.setLat(item.getLatLonPoint().getLatitude());
                    onAddressSuccess();
                }
            }
        });

    }

    /**
     * 添加中心图标
     */
    private void addcenterPoi() {
        // The pin view is centered in the map view's FrameLayout with wrap-content size, so it
        // overlays the map's visual center.
        pimgView = new ImageView(this);
        FrameLayout.LayoutParams pimglp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pimglp.gravity = Gravity.CENTER;
        pimgView.setLayoutParams(pimglp);
        pimgView.setImageResource(R.drawable.location);
        mMapView.addView(pimgView);
    }

    //根据经纬度移动地图
    private void mapToLocation(LatLng cenPoint) {
        // Always zooms to level 20, whatever zoom the user had before.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(cenPoint, 20.0f);
        mAMap.moveCamera(update);
    }

    //获取屏幕中心点的Point对象
    private void initCenterPosition() {
        DisplayMetrics dm = DensityUtils.getDisplayMetrics(this);
        int screenWith = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Half of the screen height left after the status bar and 50.5dp, minus 100.5dp; with a
        // 1920 px screen, a 72 px status bar, and dip2px giving 152 and 302, this is
        // (1920-72-152)/2-302 = 546.
        int mapH = (int) ((screenHeight - DensityUtils.getStatusHeight(this) - DensityUtils.dip2px(this, 50.5f)) / 2.0f) - DensityUtils.dip2px(this, 100.5f);
        centerPoint = new Point();
        centerPoint.x = (int) (screenWith / 2.0f);
        // In that example the point is 546/2 = 273 px from the top, and on a 1080 px wide screen x
        // is 540.
        centerPoint.y = (int) (mapH / 2.0f);
    }

    /**
     * 定位成功跳到定位地点
     *
     * @param type 0地图  1 附近地址
     */
    private void goLBS(final int type) {


        // Denied permission reaches the empty onFailed, so nothing is shown and, for the first
        // setup, the map gets no data.
        PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation aMapLocation) {
                        // The fix's own address and POI name become the new selection, replacing
                        // any earlier one.
                        selMapPoiEntity = new MapPoiEntity();
                        selMapPoiEntity.setLat(aMapLocation.getLatitude());
                        selMapPoiEntity.setLng(aMapLocation.getLongitude());
                        selMapPoiEntity.setAddress(aMapLocation.getAddress());
                        selMapPoiEntity.setPoiname(aMapLocation.getPoiName());

                        // When the app's home config has a district value above 0, the district
                        // name is used as the area; otherwise the city name is used.
                        if (BaseApplication.getInstance().getHomeResult().getAbout().district > 0) {
                            area = aMapLocation.getDistrict();
                        } else {
                            area = aMapLocation.getCity();
                        }
                        setArea(area);
                        mLocationTv.setText(area);
                        // Type 0 is the first setup and installs the listeners, pin and list; type
                        // 1 only moves the camera, since those already exist.
                        if (type == 0) {
                            showMapData(selMapPoiEntity);
                        } else {
                            showSelPoiData(selMapPoiEntity);
                        }

                    }

                    @Override
                    public void Error() {
                        // A failed fix closes the activity for both types, including the recenter
                        // button.
                        ToastUtils.showShortToast(mContext, "定位失败,请打开位置服务开关");
                        finish();
                    }
                });
            }

            @Override
            public void onFailed() {

            }
        }, null, null);

    }

    @Override
    public void onBackPressed() {
        // The map view is destroyed in onDestroy, after the activity finishes on back press.


        super.onBackPressed();
    }

    @Override
    public void onMapLoaded() {
    }

    @OnClick(R.id.locationImageView)
    public void locationClick() {
        // Recenters on a fresh fix and resets the area and the location label to that fix.
        goLBS(1);
    }

    private void goSearch() {
        search(keyword);
    }

    private void search(String keyword) {
        searchAddressResultAutolayout.setVisibility(View.VISIBLE);
        // Only the first page shows the full loading view; later pages rely on the list's own
        // load-more footer.
        if (page == 1) {
            searchLoadView.setVisibility(View.VISIBLE);
            searchLoadView.loading();
        }

        getAddress(keyword, page);

    }

    /**
     * 输入关键字搜索
     */
    private void getAddress(final String keyword, final int pageNum) {
        // A blank area sends an empty city, and setCityLimit(true) then keeps the results within
        // whatever city the query names.
        String country_city = "";
        if (!StringUtils.isNullWithTrim(area)) {
            country_city = area;
        }
        PoiSearch.Query query = new PoiSearch.Query(keyword, seltype, country_city);
        query.setPageSize(30);
        query.setPageNum(pageNum);//设置查询页码
        query.setCityLimit(true);
        try {
            PoiSearch poiSearch = new PoiSearch(mContext, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // Drops stale answers; for example, if "ab" and then "abc" are typed and the
                    // "ab" answer arrives last, its keyword no longer matches, and a load-more
                    // answer arriving after a new search reset page to 1 is dropped too.
                    if (!keyword.equals(RunErrandsGLocationMapActivity.this.keyword) || pageNum != page) {
                        return;
                    }
                    // Both loading indicators are cleared before the result code is checked, so
                    // failure paths below set their own no-data or finished state.
                    searchLoadView.loadSuccess();
                    searchAddressResultAutolayout.onLoadMoreSuccesse();
                    if (i == 1000) {
                        List<PoiItem> poiItems = poiResult.getPois();
                        // The comparator never returns 0, so equal distances are kept as separate
                        // entries and values() comes back from nearest to farthest.
                        TreeMap<Double, PoiItem> treeMap = new TreeMap<Double, PoiItem>(new Comparator<Double>() {
                            @Override
                            public int compare(Double o1, Double o2) {
                                return o1 > o2 ? 1 : -1;//按距离由近到远
                            }
                        });
                        // Sorting needs the last cached device location; without one, the items
                        // keep the order the search returned.
                        if (poiItems != null && !poiItems.isEmpty() && LBSUtils.getLastLocation() != null) {

                            for (int ii = 0; ii < poiItems.size(); ii++) {
                                // Keys each item by its distance from the last cached location,
                                // computed by Util.getDistanceFromKm.
                                treeMap.put(Util.getDistanceFromKm(LBSUtils.getLastLocation().getLng(), LBSUtils.getLastLocation().getLat(), poiItems.get(ii).getLatLonPoint().getLongitude(), poiItems.get(ii).getLatLonPoint().getLatitude()), poiItems.get(ii));
                            }

                            poiItems.clear();
                            poiItems.addAll(treeMap.values());
                        }


                        // Page 1 means a new search, so the old results are replaced rather than
                        // appended.
                        if (page == 1) {
                            mPoiItemList.clear();
                            searchAddressResultAutolayout.scrollToPosition(0);
                        }

                        if (poiItems != null && !poiItems.isEmpty()) {
                            // A full page of 30 may mean more results, so the page advances for
                            // the next load-more; for example, 30 items move to page 2, while 12
                            // items end paging.
                            if (poiItems.size() >= 30) {
                                page++;
                            } else {
                                searchAddressResultAutolayout.onLoadMoreFinish();
                            }
                            mPoiItemList.addAll(poiItems);
                        } else {
                            // An empty first page shows the no-data view, while an empty later
                            // page only ends load-more.
                            if (page == 1) {
                                searchLoadView.loadNoData();
                            } else {
                                searchAddressResultAutolayout.onLoadMoreFinish();
                            }
                        }
                        searchAddressResultAutolayout.notifyDataSetChanged();
                    } else {
                        if (page == 1) {
                            searchLoadView.loadNoData();
                        } else {
                            searchAddressResultAutolayout.onLoadMoreFinish();
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();

        }
    }

    /***
     * 搜索中心点周边地点
     */
    private void getAddress(String searchText, double latitude, double longitude, String type) {
        // This query has no city and is limited by the 2000 m bound set below, not by the area.
        PoiSearch.Query query = new PoiSearch.Query(searchText, type);
        query.setPageSize(30);
        query.setPageNum(0);//设置查询页码
        query.setCityLimit(true);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    cancelProgressDialog();// 隐藏对话框
                    if (i == 1000) {
                        // The list is cleared only on result code 1000; on any other code the
                        // previous items stay, and the notify and scroll below still run.
                        itemList.clear();
                        ArrayList<PoiItem> items = poiResult.getPois();

                        if (items != null) {
                            itemList.addAll(items);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    //放到列表顶端
                    if (!itemList.isEmpty())
                        selcity_list.setSelection(0);
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {
                    cancelProgressDialog();// 隐藏对话框
                }
            });
            // Search circle of 2000 m around the map center coordinate passed in.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 2000));
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Stores the provider name of the reported location in cityCode.
        cityCode = location.getProvider();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // The map is hidden while paused and shown again in onResume, alongside the map view's own
        // lifecycle calls.
        mMapView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        mMapView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the views are unbound and before the base class
        // teardown.
        mMapView.onDestroy();
        mUnbinder.unbind();
        super.onDestroy();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    private void onAddressSuccess() {
        // A selection without a non-blank POI name is refused with a toast, and the activity stays
        // open.
        if (selMapPoiEntity != null && !StringUtils.isNullWithTrim(selMapPoiEntity.getPoiname())) {
            if (runMaps != null && !runMaps.isEmpty()) {
                LatLng latLng = new LatLng(selMapPoiEntity.getLat(), selMapPoiEntity.getLng());
                // A null or empty result means the point is outside every delivery polygon, so a
                // toast is shown and the activity stays open.
                List<List<List<Double>>> ptInList = AMapUtil.ptInPolygons(runMaps, latLng);
                if (ptInList != null && !ptInList.isEmpty()) {
                    Intent result = new Intent();
                    Bundle data = new Bundle();
                    // The returned address is overwritten with the POI name; for example, an item
                    // titled "X" with snippet "Y" comes back with address "X".
                    selMapPoiEntity.setAddress(selMapPoiEntity.getPoiname());
                    data.putSerializable(RESULT_DATA_ARGS, selMapPoiEntity);
                    result.putExtras(data);
                    setResult(LOACTION_CODE, result);
                    finish();
                } else {
                    ToastUtils.showShortToast(mContext, "购买地点超出了最大配送范围");
                }
            } else {
                Intent result = new Intent();
                Bundle data = new Bundle();
                selMapPoiEntity.setAddress(selMapPoiEntity.getPoiname());
                data.putSerializable(RESULT_DATA_ARGS, selMapPoiEntity);
                result.putExtras(data);
                setResult(LOACTION_CODE, result);
                finish();
            }
        } else {
            ToastUtils.showShortToast(mContext, "请选择地址");
        }
    }

    @OnClick({R.id.location_ll, R.id.search_delete_iv, R.id.search_tv, R.id.select_ll})
    public void onViewClicked(View view) {
        // One InputMethodManager is fetched for all four click targets, though only two of them
        // hide the keyboard.
        InputMethodManager imm = (InputMethodManager) mSearchAddressEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.location_ll:
                // Applies the current location label as the area, which also closes the picker and
                // returns to the map view.
                setArea(mLocationTv.getText().toString().trim());
                break;
            case R.id.search_delete_iv:
                // Setting empty text fires afterTextChanged, which only hides the delete icon, so
                // the results panel is hidden here directly.
                mSearchAddressEdit.setText("");
                keyword = "";
                searchLoadView.loadSuccess();
                searchAddressResultAutolayout.setVisibility(View.GONE);
                break;
            case R.id.search_tv:
                // The cancel button leaves search mode: it drops focus, returns to the map view,
                // hides the keyboard and empties the query and results.
                mSearchAddressEdit.clearFocus();
                mSearchTv.setVisibility(View.GONE);
                showHint();
                searchLoadView.loadSuccess();
                try {
                    imm.hideSoftInputFromWindow(mSearchAddressEdit.getWindowToken(), 0);
                } catch (Exception e) {

                }

                mSearchAddressEdit.setText("");
                keyword = "";
                mPoiItemList.clear();
                searchAddressResultAutolayout.notifyDataSetChanged();
                softHideDimmiss();
                break;
            case R.id.select_ll:
                // Toggles the area picker first, then clears the search state so no old results
                // show when the user comes back.
                onSelectClick();
                mSearchTv.setVisibility(View.GONE);
                mSearchAddressEdit.clearFocus();

                try {
                    imm.hideSoftInputFromWindow(mSearchAddressEdit.getWindowToken(), 0);
                } catch (Exception e) {

                }
                mSearchAddressEdit.setText("");
                keyword = "";
                mPoiItemList.clear();
                searchAddressResultAutolayout.notifyDataSetChanged();
                break;
        }
    }

    private void setArea(String addressName) {
        // addressName must be non-null, since its length is read at once; labels longer than 4
        // characters are cut to 4 characters followed by "...".
        area = addressName;
        if (area.length() > 4) {
            mAreaTv.setText(area.substring(0, 4) + "...");
        } else {
            mAreaTv.setText(area);
        }

        // Changing the area does not rerun any search; only the next keyword query uses the new
        // area.
        showHint();
        selectAreaLl.setVisibility(View.GONE);
        mArrowsIv.setImageResource(R.drawable.forum_screen_select);
    }

    public void onSelectClick() {
        if (selectAreaLl.getVisibility() == View.GONE) {
            // The server is asked for areas only while the list is empty, with the cached version,
            // and dispatchNetResponse fills the list later.
            if (areaList == null || areaList.isEmpty()) {
                searchLoadView.loading();
                RunErrandsHelper.getcddataList(this, mCdversion);
            } else {
                searchLoadView.loadSuccess();
            }
            mArrowsIv.setImageResource(R.drawable.forum_screen_normal);
            showArea();
        } else {
            mArrowsIv.setImageResource(R.drawable.forum_screen_select);
            showHint();
        }
    }

    /**
     * Area picker view: only the picker is visible, and the map, search bar and results are
     * hidden.
     */
    public void showArea() {
        selectAreaLl.setVisibility(View.VISIBLE);
        amapLl.setVisibility(View.GONE);
        searchAddressLl.setVisibility(View.GONE);
        searchAddressResultAutolayout.setVisibility(View.GONE);
    }

    /**
     * Map view: only the map section is visible.
     */
    public void showHint() {
        amapLl.setVisibility(View.VISIBLE);
        selectAreaLl.setVisibility(View.GONE);
        searchAddressLl.setVisibility(View.GONE);
        searchAddressResultAutolayout.setVisibility(View.GONE);
    }

    /**
     * Search view: the search bar and its results are shown in place of the map.
     */
    public void showSearch() {
        amapLl.setVisibility(View.GONE);
        selectAreaLl.setVisibility(View.GONE);
        searchAddressLl.setVisibility(View.VISIBLE);
        searchAddressResultAutolayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int taskId, String message, Object retParamsk) {
        super.dispatchNetResponse(errorCode, taskId, message, retParamsk);
        // The loading view is cleared for every response, including task ids this method otherwise
        // ignores.
        searchLoadView.loadSuccess();
        if (taskId == 71443) {
            cancelProgressDialog();
            if (errorCode.equals("500")) {
                if (retParamsk != null && retParamsk instanceof RunerrandsAreaListBean) {
                    RunerrandsAreaListBean result = (RunerrandsAreaListBean) retParamsk;
                    // A newer server version replaces and caches the list; otherwise the cached
                    // list is used. For example, cached 3 with server 4 stores 4, while server 3
                    // reads the cached list.
                    if (result.data != null && result.cdversion > mCdversion) {

                        setAreaData(result.data);
                        mPlateformPreference.put("APP_PLATEFORM_AREA_VERSION_KEY", result.cdversion);
                        mPlateformPreference.putObject(result.data, "APP_PLATEFORM_AREA_KEY");
                        mCdversion = result.cdversion;
                    } else {
                        // The cached object is read back as an AreaListBean, so only what
                        // putObject stored under this key can be loaded here.
                        AreaListBean areaListBean = (AreaListBean) mPlateformPreference.getObject("APP_PLATEFORM_AREA_KEY");
                        if (areaListBean != null) {
                            setAreaData(areaListBean);
                        }
                    }
                    mAreaAdapter.notifyDataSetChanged();
                } else {
                    searchLoadView.loadNoData();
                }
            } else if ("-1".equals(errorCode)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                searchLoadView.loadFailure();
            } else {
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), message);
                searchLoadView.loadFailure();
            }
        }
    }

    /**
     * Rebuilds both lists from the 26 letter groups in A to Z order, so that the side bar letters
     * and the sticky sections line up.
     */
    private void setAreaData(AreaListBean areaListBean) {
        areaList.clear();
        letters.clear();
        areaListAdd(areaListBean.getA(), 'A');
        areaListAdd(areaListBean.getB(), 'B');
        areaListAdd(areaListBean.getC(), 'C');
        areaListAdd(areaListBean.getD(), 'D');
        areaListAdd(areaListBean.getE(), 'E');
        areaListAdd(areaListBean.getF(), 'F');
        areaListAdd(areaListBean.getG(), 'G');
        areaListAdd(areaListBean.getH(), 'H');
        areaListAdd(areaListBean.getI(), 'I');
        areaListAdd(areaListBean.getJ(), 'J');
        areaListAdd(areaListBean.getK(), 'K');
        areaListAdd(areaListBean.getL(), 'L');
        areaListAdd(areaListBean.getM(), 'M');
        areaListAdd(areaListBean.getN(), 'N');
        areaListAdd(areaListBean.getO(), 'O');
        areaListAdd(areaListBean.getP(), 'P');
        areaListAdd(areaListBean.getQ(), 'Q');
        areaListAdd(areaListBean.getR(), 'R');
        areaListAdd(areaListBean.getS(), 'S');
        areaListAdd(areaListBean.getT(), 'T');
        areaListAdd(areaListBean.getU(), 'U');
        areaListAdd(areaListBean.getV(), 'V');
        areaListAdd(areaListBean.getW(), 'W');
        areaListAdd(areaListBean.getX(), 'X');
        areaListAdd(areaListBean.getY(), 'Y');
        areaListAdd(areaListBean.getZ(), 'Z');
        barList.setLetters(letters);
    }

    private void areaListAdd(List<String> cityes, char c) {
        // Null or empty groups are skipped, so no letter appears without at least one area under
        // it.
        if (cityes != null && !cityes.isEmpty()) {
            letters.add(c + "");
            for (int i = 0; i < cityes.size(); i++) {
                // Each name is wrapped with its group letter, which the adapter uses for headers
                // and for letter lookup.
                areaList.add(new AreaListBean(cityes.get(i), c));
            }
        }
    }
}
