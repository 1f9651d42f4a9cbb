/*
 * Lets the user pick an address on an AMap map and returns it to the calling screen as a
 * MapPoiEntity. A caller starts it through one of the launcherForResult overloads; initData reads
 * the passed entity and mode flags, and initWidget sets up the title bar and map, either centring
 * on the passed point or first locating the device. Each time the camera stops, the screen point
 * under the centre marker is turned into coordinates and a nearby POI search refills the list,
 * with the tabs changing that search's keyword and type. Tapping a POI, a search result or the
 * current-location action replaces selMapPoiEntity, which the confirm buttons send back.
 */
package com.melritra.zailuliang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.LocationPOIAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.enums.MapSelAddressType;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GLocationMapActivity extends BaseActivity implements AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener {

    RelativeLayout mTitleBarLayout;
    ImageView mLeftIv;
    TextView mTitle;
    ImageView mSearchIv;
    View mBarBarBg;
    MapView mMapView;
    ImageView locationIv;
    TabLayout mTabLayout;
    ListView selcity_list;
    TextView mRightTv;
    TextView mSelPoiAddressTv;
    TextView mSelPoiNameTv;
    EditText mSelPoiDetailAddressEt;
    View detailLy;
    TextView mCommitTv;
    // 定位附近
    private List<PoiItem> itemList;

    /**
     * Map instance taken from mMapView in initMap; the null check there keeps it from being
     * fetched again.
     */
    private AMap mAMap;
    /**
     * City argument for every POI query; it stays null until onMyLocationChange stores the
     * location's provider string in it.
     */
    private String cityCode;
    /**
     * The address currently chosen: the starting point, the device location, a tapped list row or
     * a search result. onoAddressSuccess returns it.
     */
    private MapPoiEntity selMapPoiEntity;
    private LocationPOIAdapter adapter;
    private MapPoiEntity paramMapPoiEntity;
    /**
     * Search centre: it starts as the caller's coordinates and, after each camera stop, becomes
     * the map position under centerPoint.
     */
    private LatLng paramPoint;
    /**
     * POI type filter for every tab except the second, which uses search_xzl instead; initType
     * fills it.
     */
    String search_alltype = "";
    String search_xzl = "商务住宅";
    /**
     * keyword and seltype hold the current tab's query so that camera-stop searches reuse it. They
     * start as an empty keyword and, after initType, the full type list.
     */
    private String keyword = "";
    private String seltype = "";


    /**
     * Used both as the result code this screen sets on success and as the request code for the
     * search screen, whose reply onActivityResult matches by result code.
     */
    public static final int LOACTION_CODE = 3010;
    public static final String RESULT_DATA_ARGS = "RESULT_DATA_ARGS";
    public static final String DATA_PARAM_ARGS = "DATA_PARAM_ARGS";
    public static final String ADDRESS_MORE = "ADDRESS_MORE";
    private ImageView pimgView;
    /**
     * Screen point under the centre marker, computed by initCenterPosition and converted to map
     * coordinates on each camera stop.
     */
    private Point centerPoint;
    private Bundle savedInstanceState;
    private Unbinder unbinder;
    /**
     * mType 0 shows the detail-address editor and commit button; any larger value shows the right
     * title-bar button instead. Only the Fragment launcher passes it.
     */
    private int mType = 0;
    private int fromType = 0;

    /**
     * Opens the picker from an Activity with mType left at 0; a null data makes the screen locate
     * the device first.
     */
    public static void launcherForResult(Activity context, MapPoiEntity data, int requestCode, MapSelAddressType type) {
        Intent intent = new Intent(context, GLocationMapActivity.class);
        intent.putExtra(DATA_PARAM_ARGS, data);
        intent.putExtra("fromType", type.getType());
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant, so the result arrives in the fragment's onActivityResult; type becomes
     * mType.
     */
    public static void launcherForResult(Fragment fragment, MapPoiEntity data, int requestCode, int type, MapSelAddressType mapType) {
        Intent intent = new Intent(fragment.getActivity(), GLocationMapActivity.class);
        intent.putExtra(DATA_PARAM_ARGS, data);
        intent.putExtra("type", type);
        intent.putExtra("fromType", mapType.getType());
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the first launcher, but it sets ADDRESS_MORE, which switches the title text shown
     * when mType is 0.
     */
    public static void launcherForResult(Activity context, MapPoiEntity data, int requestCode, MapSelAddressType type, boolean type2) {
        Intent intent = new Intent(context, GLocationMapActivity.class);
        intent.putExtra(DATA_PARAM_ARGS, data);
        intent.putExtra(ADDRESS_MORE, type2);
        intent.putExtra("fromType", type.getType());
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so that initMap can forward it to MapView.onCreate.
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_location_map_layout);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // A null entity leaves paramPoint null, which makes initMap locate the device instead of
        // centring on a given point.
        MapPoiEntity data = (MapPoiEntity) getIntent().getSerializableExtra(DATA_PARAM_ARGS);
        paramMapPoiEntity = data;
        if (paramMapPoiEntity != null) {
            paramPoint = new LatLng(paramMapPoiEntity.getLat(), paramMapPoiEntity.getLng());
        }
        mType = getIntent().getIntExtra("type", 0);
        // This is -1 when no launcher supplied it; the value goes to initType.
        fromType = getIntent().getIntExtra("fromType", -1);
        // The centre point must exist before any camera-stop callback converts it to coordinates.
        initCenterPosition();
        initType(fromType);

    }

    private void initType(int fromType) {
        // Categories separated by '|', the form the POI search takes; searches cover all of them
        // until a tab changes seltype.
        search_alltype = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|事件活动|室内设施|通行设施";
        seltype = search_alltype;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // With mType 0 the title depends on ADDRESS_MORE, choosing between two address titles; any
        // other mType uses a plain location title.
        if (mType == 0) {
            if (getIntent().getBooleanExtra(ADDRESS_MORE, false)) {
                mTitle.setText("更多地址");
            } else {
                mTitle.setText("地址管理");
            }

        } else {
            mTitle.setText("位置");
        }
        initStatusBar();
        initTitlebBar();
        // paramPoint is still the caller's point here, or null when none was passed.
        initMap(paramPoint);
    }

    private void initTitlebBar() {
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg);
        ThemeColorUtils.setTopNavBgColor(mTitleBarLayout, null);
        mLeftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mTitle.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GLocationSearchActivity.launcherForResult(GLocationMapActivity.this, LOACTION_CODE);
            }
        });
        ThemeColorUtils.setTopNavTxtColor(mRightTv);
        // Both confirm listeners below run the same logic; mType only decides which of them is
        // visible.
        if (mType > 0) {
            mRightTv.setVisibility(View.VISIBLE);
            detailLy.setVisibility(View.GONE);

        } else {
            mRightTv.setVisibility(View.INVISIBLE);
            detailLy.setVisibility(View.VISIBLE);
        }
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed detail address is attached to the current choice. With no choice yet,
                // the screen closes without setting a result.
                String detailAddress = mSelPoiDetailAddressEt.getText().toString().trim();
                if (selMapPoiEntity != null) {
                    selMapPoiEntity.setDetailAddress(detailAddress);
                    onoAddressSuccess();
                } else {
                    finish();
                }
            }
        });
        mCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String detailAddress = mSelPoiDetailAddressEt.getText().toString().trim();
                if (selMapPoiEntity != null) {
                    selMapPoiEntity.setDetailAddress(detailAddress);
                    onoAddressSuccess();
                } else {
                    finish();
                }
            }
        });
    }

    private void initMap(LatLng paramPoint) {
        // MapView must receive onCreate before getMap so the map is built and can restore saved
        // state.
        mMapView.onCreate(savedInstanceState);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setCompassEnabled(true);// 设置罗盘是否可见
            mAMap.getUiSettings().setScaleControlsEnabled(true);// 设置比例尺是否可见
            mAMap.getUiSettings().setZoomPosition(1);
            mAMap.getUiSettings().setLogoBottomMargin(-50);
            // The built-in location layer stays off; the device position comes from LBSUtils
            // instead.
            mAMap.setMyLocationEnabled(false);
        }
        // With no starting point, showMapData runs only after goLBS(0) gets a fix.
        if (paramPoint == null) {
            goLBS(0);
        } else {
            // The choice is built from the caller's entity: its address becomes the POI name and
            // the address text is left null, while detail, province, city and area are copied
            // over.
            selMapPoiEntity = new MapPoiEntity();
            selMapPoiEntity.setLat(paramPoint.latitude);
            selMapPoiEntity.setLng(paramPoint.longitude);
            selMapPoiEntity.setAddress(null);
            selMapPoiEntity.setPoiname(paramMapPoiEntity.getAddress());
            if (paramMapPoiEntity != null) {
                selMapPoiEntity.setDetailAddress(paramMapPoiEntity.getDetailAddress());
                selMapPoiEntity.setProvince(paramMapPoiEntity.getProvince());
                selMapPoiEntity.setCity(paramMapPoiEntity.getCity());
                selMapPoiEntity.setArea(paramMapPoiEntity.getArea());
            }
            showMapData(selMapPoiEntity);
        }
    }

    /**
     * Fills the two labels and moves the camera to the entity's coordinates; null input is
     * ignored.
     */
    private void showSelPoiData(MapPoiEntity data) {
        if (data != null) {
            mSelPoiNameTv.setText(data.getPoiname());
            mSelPoiAddressTv.setText(data.getAddress());
            mapToLocation(new LatLng(data.getLat(), data.getLng()));
        }
    }

    /**
     * Called from initMap or from the first location fix. It registers the map listeners, adds the
     * centre marker and centres on the point, then creates the list, the tabs and the detail text.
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

                // Reads the map coordinate under the fixed centre marker, so the list describes
                // the place the marker points at.
                paramPoint = mAMap.getProjection().fromScreenLocation(centerPoint);
                // 移动停止
                if (itemList.isEmpty()) {
                    showProgressDialog();
                }
                getAddress(keyword, paramPoint.latitude, paramPoint.longitude, seltype);
            }
        });
        // Later searches clear and refill this same list object and then notify the adapter.
        itemList = new ArrayList<>();
        adapter = new LocationPOIAdapter(this, itemList);
        selcity_list.setAdapter(adapter);
        selcity_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the row's title, snippet, coordinates and region names into a new choice.
                // The detail address is taken from the editor at confirm time.
                PoiItem item = itemList.get(position);
                if (item != null) {
                    selMapPoiEntity = new MapPoiEntity();
                    selMapPoiEntity.setPoiname(item.getTitle());
                    selMapPoiEntity.setAddress(item.getSnippet());
                    selMapPoiEntity.setLng(item.getLatLonPoint().getLongitude());
                    selMapPoiEntity.setLat(item.getLatLonPoint().getLatitude());
                    selMapPoiEntity.setProvince(item.getProvinceName());
                    selMapPoiEntity.setCity(item.getCityName());
                    selMapPoiEntity.setArea(item.getAdName());
                    showSelPoiData(selMapPoiEntity);
                }
            }
        });
        initTabLayoutAndViewPager(mapPoiEntity);
        showAddressDetailInfo(mapPoiEntity.getDetailAddress());
    }

    private void showAddressDetailInfo(String detailAddress) {
        mSelPoiDetailAddressEt.setText(detailAddress);

    }

    /**
     * 添加中心点
     */
    private void addcenterPoi() {
        // The marker is a plain view centred in the map view, not a map marker, so it stays fixed
        // on screen while the map moves beneath it.
        pimgView = new ImageView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        pimgView.setLayoutParams(lp);
        pimgView.setImageResource(R.drawable.location);
        mMapView.addView(pimgView);
    }

    private void mapToLocation(LatLng point) {
        // Moves at once to zoom level 20 and closes any progress dialog opened while locating or
        // searching.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(point, 20);// 设置缩放比例
        mAMap.moveCamera(cameraUpdate);
        cancelProgressDialog();
    }

    @Override
    public void onMapLoaded() {

    }

    private void initTabLayoutAndViewPager(MapPoiEntity entity) {
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tab position matters. Position 0 searches with no keyword, position 1 uses the office
        // type filter, and positions 2 and 3 send their tab name as the keyword together with the
        // full type list.
        String[] tabName = {"全部", "写字楼", "小区", "学校"};
        for (int i = 0; i < tabName.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabName[i]));
            mTabLayout.getTabAt(i).setText(tabName[i]);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int i = tab.getPosition();
                if (i == 1) { // 写字楼
                    seltype = search_xzl;
                } else {
                    seltype = search_alltype;
                }
                // For example, selecting position 3 sets keyword to tabName[3] and seltype to
                // search_alltype.
                if (i != 0) { // 全部
                    keyword = tabName[i];
                } else {
                    keyword = "";
                }
                // Searches around the last camera centre, or around the current choice if no
                // centre is known yet. With neither, the tab only changes the stored query.
                if (paramPoint != null) {
                    showProgressDialog();
                    getAddress(keyword, paramPoint.latitude, paramPoint.longitude, seltype);
                } else {
                    if (selMapPoiEntity != null) {
                        showProgressDialog();
                        getAddress(keyword, selMapPoiEntity.getLat(), selMapPoiEntity.getLng(), seltype);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initCenterPosition() {
        // Centre x is half the screen width, so 1080 px gives 540. For y, take a height of 1920, a
        // status bar of 72 and dip2px results of 151 and 302: (1920 - 72 - 151) / 2f = 848.5,
        // truncated to 848; minus 302 gives 546, and centerPoint.y is 273.
        int width = DensityUtils.getDisplayMetrics(this).widthPixels;
        int height = (int) (( DensityUtils.getDisplayMetrics(this).heightPixels -
                DensityUtils.getStatusHeight(this) - DensityUtils.dip2px(this, 50.5f)) / 2f)
                - DensityUtils.dip2px(this, 100.5f);
        centerPoint = new Point();
        centerPoint.x = (int) (width / 2f);
        centerPoint.y = (int) (height / 2f);

    }

    /**
     * type 0 is the first setup and builds the whole map screen from the fix; any other value only
     * re-centres and relabels. A failed fix shows a toast and closes the screen, while a denied
     * permission does nothing.
     */
    private void goLBS(final int type) {
        PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {

                showProgressDialog("正在定位当前位置...");
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation amapLocation) {
                        cancelProgressDialog();
                        selMapPoiEntity = new MapPoiEntity();
                        selMapPoiEntity.setLat(amapLocation.getLatitude());
                        selMapPoiEntity.setLng(amapLocation.getLongitude());
                        selMapPoiEntity.setAddress(amapLocation.getAddress());
                        selMapPoiEntity.setPoiname(amapLocation.getPoiName());
                        selMapPoiEntity.setProvince(amapLocation.getProvince());
                        selMapPoiEntity.setCity(amapLocation.getCity());
                        selMapPoiEntity.setArea(amapLocation.getDistrict());
                        if (type == 0) {
                            showMapData(selMapPoiEntity);
                        } else {
                            showSelPoiData(selMapPoiEntity);
                        }
                    }

                    @Override
                    public void Error() {
                        cancelProgressDialog();
                        ToastUtils.showShortToast(mContext,"定位失败,请打开位置服务开关");
                        finish();
                    }
                });

            }

            @Override
            public void onFailed() {

            }
        }, null, null);
    }

    private void onoAddressSuccess() {
        // A choice needs a non-blank POI name. Without one, a toast asks the user to pick an
        // address and the screen stays open.
        if (selMapPoiEntity != null && !StringUtils.isNullWithTrim(selMapPoiEntity.getPoiname())) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            if (mType == 0) {
                // In the default mode the returned address text is replaced by the POI name.
                selMapPoiEntity.setAddress(selMapPoiEntity.getPoiname());
            }
            softHideDimmiss();
            bundle.putSerializable(RESULT_DATA_ARGS, selMapPoiEntity);
            data.putExtras(bundle);
            // The result code is LOACTION_CODE rather than RESULT_OK, so callers must compare
            // against that value.
            setResult(LOACTION_CODE, data);
            finish();
        } else {
            ToastUtils.showToast("请选择地址", 3000);
        }
    }

    /**
     * Re-centres on the device: goLBS(1) updates the choice and camera without rebuilding the list
     * or the tabs.
     */
    public void locationClick() {
        goLBS(1);
    }

    /**
     * Runs one asynchronous POI query for up to 100 results on page 1, within 5000 m of the given
     * point; its listener replaces the contents of itemList with the results.
     */
    private void getAddress(String keyword, double latitude, double longitude, String type) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, type, cityCode);
        // keyWord表示搜索字符串，
        // 第二个参数表示POI搜索类型，二者选填其一，
        // 第三个参数表示检索城市区域，
        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页
        try {
            PoiSearch poiSearch = new PoiSearch(GLocationMapActivity.this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiItemSearched(PoiItem item, int rCode) {
                    cancelProgressDialog();
                }

                @Override
                public void onPoiSearched(PoiResult result, int rCode) {
                    cancelProgressDialog();
                    itemList.clear();
                    // Only result code 1000 fills the list; any other code leaves it empty, and
                    // the adapter is refreshed either way.
                    if (rCode == 1000) {
                        ArrayList<PoiItem> infos = result.getPois();
                        if (infos != null) {
                            itemList.addAll(infos);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (!itemList.isEmpty()) {
                        // Scrolls back to the first row after each new result set.
                        selcity_list.setSelection(0);
                    }

                }

            });

            // 设置搜索区域为以该点为圆心，其周围5000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 5000));
            poiSearch.searchPOIAsyn();// 异步搜索

        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // The location's provider string is kept in cityCode, which getAddress passes to each
        // later query.
        cityCode = location.getProvider();
        OLog.i("TAG", "provider: " + cityCode);
    }


    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // The map view is hidden while paused and shown again in onResume.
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
        super.onDestroy();
        mMapView.setVisibility(View.INVISIBLE);
        mMapView.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards state to the map view so that MapView.onCreate can restore it when the activity
        // is recreated.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies from the search screen are matched by result code, not request code. The chosen
        // entity is read from the DATA_SEL_ADDRESS extra and then shown.
        if (resultCode == LOACTION_CODE) {
            Bundle bundle = data.getExtras();
            selMapPoiEntity = (MapPoiEntity) bundle.getSerializable("DATA_SEL_ADDRESS");
            showSelPoiData(selMapPoiEntity);
        }
    }

}
