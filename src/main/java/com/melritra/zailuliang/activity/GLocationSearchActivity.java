/*
 * Lets the user pick an address: typed text starts paged AMap POI searches limited to the current
 * city, and tapping a result returns its coordinates and names to the caller. The city filter
 * comes from the last known location, from a tapped entry in the lettered area list, or from a
 * province/city/area wheel dialog. The wheel dialog's data is fetched through RunErrandsHelper and
 * cached in platform preferences under a version number. The fields keyword and page are shared by
 * the text watcher, the load-more listener and the async search callback. The callback drops any
 * result whose keyword or page no longer matches them.
 */
package com.melritra.zailuliang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.LocationPOIRecyclerAdapter;
import com.melritra.zailuliang.adapter.delivery.RunerrandsAreaAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.WheelItem;
import com.melritra.zailuliang.data.address.AreaBean;
import com.melritra.zailuliang.data.address.CdNewDataBean;
import com.melritra.zailuliang.data.address.CityBean;
import com.melritra.zailuliang.data.address.ProvinceBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.runerrands.AreaListBean;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SideBarView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.SelAreaDialog;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GLocationSearchActivity extends BaseActivity {
    ImageView mLeftIv;
    TextView mTitleTv;
    TextView mSearchTv;
    RelativeLayout mSearchRl;
    View mBarBarBg;
    View mRlTitleBarBg;
    LinearLayout mSelectLl;
    AutoRefreshLayout searchAddressResultAutolayout;
    LoadDataView searchLoadView;
    EditText mSearchAddressEdit;
    ImageView mSearchDeleteIv;
    TextView mLocationTv;
    TextView mAreaTv;
    RecyclerView selectAreaList;
    RelativeLayout selectAreaLl;
    SideBarView barList;
    LinearLayout searchAddressLl;
    RelativeLayout searchAddressRl;
    ImageView mArrowsIv;

    /**
     * Pipe-separated POI category names, passed as the type filter of every PoiSearch.Query built
     * in getAddress.
     */
    String search_alltype = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|事件活动|室内设施|通行设施";
    public static final String DATA_SEL_ADDRESS = "DATA_SEL_ADDRESS";

    /**
     * Sent as the result code in getAddressSuccess instead of RESULT_OK, so callers must compare
     * resultCode against 3010.
     */
    public static final int LOACTION_CODE = 3010;
    private Drawable mTopBackIcon;

    private LocationPOIRecyclerAdapter adapter;
    private List<PoiItem> itemList;
    /**
     * Two distinct fields: keyWord is the area name chosen in the wheel dialog and is prefixed to
     * every query; keyword is the trimmed text from the search box.
     */
    private String keyWord, keyword;
    /**
     * City name given to the POI query as its city; setArea keeps the full string here even when
     * the label is shortened.
     */
    private String area;
    /**
     * Flat list of area entries, each tagged with its initial letter, filled in alphabetical
     * bucket order by setAreaData.
     */
    private List<AreaListBean> areaList;
    private List<String> letters;
    // index 头部渲染
    private RunerrandsAreaAdapter mAreaAdapter;

    private Unbinder mUnbinder;
    /**
     * Version of the cached area dataset; a server response replaces the cache only when its
     * version is greater than this.
     */
    private int mCdversion;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_location_search_layout);
        // Binding must follow setContentView so the views exist; the Unbinder is released in
        // onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    public static void launcherForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, GLocationSearchActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Next result page to request, starting at 1; a successful full page of 30 results advances
     * it, and each new search resets it to 1.
     */
    private int page = 1;

    @Override
    public void initData() {
        super.initData();
        itemList = new ArrayList<>();
        areaList = new ArrayList<>();
        letters = new ArrayList<>();

        // When a last location is known, its city becomes both the search city and the label of
        // the "use current location" row; otherwise area stays null until the user picks one.
        LocationEntity entity = LBSUtils.getLastLocation();
        if (entity != null) {
            setArea(entity.getCity());
            mLocationTv.setText(entity.getCity());
        }
        mCdversion = this.mPlateformPreference.readInt("APP_PLATEFORM_AREA_VERSION_KEY_EB");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTitlebBar();
        initSearch();
        initArea();
        // Focusing the search box switches to search mode: the cancel text and search panel
        // appear, stale results are hidden, the area list closes and the arrow returns to its
        // select icon.
        mSearchAddressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    searchAddressResultAutolayout.setVisibility(View.GONE);
                    mSearchTv.setVisibility(View.VISIBLE);
                    searchAddressLl.setVisibility(View.VISIBLE);
                    mArrowsIv.setImageResource(R.drawable.forum_screen_select);
                    selectAreaLl.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initTitlebBar() {
        mTitleTv.setText("选择地址");
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg);
        mTitleTv.setTextColor(Color.WHITE);
        mSearchTv.setTextColor(Color.WHITE);
        ThemeColorUtils.setBtnBgColorNoRadio(mSearchRl);
        ThemeColorUtils.setBtnBgColorNoRadio(mRlTitleBarBg);
        ThemeColorUtils.setBtnBgColorNoRadio(mBarBarBg);

        mTopBackIcon = SkinUtils.getInstance().getTopBackIcon();
        if (mTopBackIcon != null) {
            // setTint is used from Lollipop on; older versions get the same white through a SRC_IN
            // colour filter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mTopBackIcon.setTint(Color.parseColor("#FFFFFF"));
            } else {
                mTopBackIcon.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
            }
            mLeftIv.setImageDrawable(mTopBackIcon);
        }
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                softHideDimmiss();
                finish();
            }
        });
    }

    private void initSearch() {
        adapter = new LocationPOIRecyclerAdapter(this, itemList);
        //上拉加载
        searchAddressResultAutolayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onLoadMore() {
                // Load-more reuses the current keyword; page has already been advanced by the last
                // full result page.
                goSearch();
            }

            @Override
            public void onRefresh() {
            }
        });
        searchAddressResultAutolayout.setAdapter(adapter);
        // Only pulling from the end is enabled, so onRefresh above is never needed.
        searchAddressResultAutolayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        searchAddressResultAutolayout.setItemSpacing(DensityUtils.dip2px(mContext, 1));
        adapter.setItemListen(new LocationPOIRecyclerAdapter.ItemClickListen() {
            @Override
            public void onItem(PoiItem poiItem) {
                getAddressSuccess(poiItem);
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
                //这个方法在onchange 后面执行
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
        //接受外部键盘 事件
        mSearchAddressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the action, even when
                // the keyword is blank.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = mSearchAddressEdit.getText().toString().trim();
                    if (StringUtils.isNullWithTrim(keyword)) {
                        ToastUtil.show(mContext, "请输入关键字");
                        return true;
                    }
                    try {
                        // Failures while hiding the keyboard are ignored so they cannot block the
                        // search below.
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(mSearchAddressEdit.getWindowToken(), 0); //隐藏键盘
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        selectAreaList.setLayoutManager(layoutManager);
        mAreaAdapter = new RunerrandsAreaAdapter(mContext, areaList);
        selectAreaList.setItemAnimator(new DefaultItemAnimator());
        selectAreaList.setHasFixedSize(true);
        selectAreaList.addItemDecoration(new StickyHeaderDecoration(mAreaAdapter));
        selectAreaList.setAdapter(mAreaAdapter);
        barList.setOnLetterChangeListener(new SideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String s, int i) {
                // The adapter returns -1 when no entry starts with the touched letter, and the
                // list then does not move.
                int position = mAreaAdapter.getSortLettersFirstPosition(s);
                if (position != -1) {
                    // scrollToPositionWithOffset with 0 puts the letter's first entry at the top
                    // edge, while plain scrollToPosition only brings it into view.
                    if (selectAreaList.getLayoutManager() instanceof LinearLayoutManager) {
                        (((LinearLayoutManager) selectAreaList.getLayoutManager()))
                                .scrollToPositionWithOffset(position, 0);
                    } else {
                        selectAreaList.getLayoutManager().scrollToPosition(position);
                    }

                }
            }
        });
        mAreaAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Item views carry their adapter position as an Integer tag, which indexes
                // areaList directly.
                if (view.getTag() != null && view.getTag() instanceof Integer) {
                    int postion = (int) view.getTag();
                    // The list is scrolled back to the top before the chosen name becomes the
                    // search city through setArea.
                    selectAreaList.getLayoutManager().scrollToPosition(0);
                    AreaListBean areaListBean = areaList.get(postion);
                    setArea(areaListBean.getName());
                }
            }
        });
    }

    private void search(String keyword) {
        searchAddressResultAutolayout.setVisibility(View.VISIBLE);
        // Only the first page shows the full-screen loader; later pages use the load-more footer
        // of the result layout.
        if (page == 1) {
            searchLoadView.setVisibility(View.VISIBLE);
            searchLoadView.loading();
        }
        getAddress(keyword, page);
    }

    /**
     * Dispatches clicks by view id; the cancel, area-select and delete cases all clear keyword and
     * itemList so that a late search callback finds no matching keyword and is discarded.
     */
    public void onViewClicked(View view) {
        InputMethodManager imm = (InputMethodManager) mSearchAddressEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.search_tv:
                // Cancel leaves search mode: focus, cancel text, search panel and area list are
                // dropped, and the loader is reset before the box is emptied.
                mSearchAddressEdit.clearFocus();
                mSearchTv.setVisibility(View.GONE);
                searchAddressLl.setVisibility(View.GONE);
                selectAreaLl.setVisibility(View.GONE);
                searchLoadView.loadSuccess();
                try {
                    imm.hideSoftInputFromWindow(mSearchAddressEdit.getWindowToken(), 0); //隐藏键盘
                } catch (Exception e) {
                }
                // setText("") fires afterTextChanged with length 0, which only hides the delete
                // icon, so keyword is cleared separately here.
                mSearchAddressEdit.setText("");
                keyword = "";
                itemList.clear();
                searchAddressResultAutolayout.notifyDataSetChanged();
                showHint();
                break;
            case R.id.location_ll:
                setArea(mLocationTv.getText().toString().trim());
                break;
            case R.id.select_ll:
                // The area button asks for the area dataset; the wheel dialog opens later from
                // dispatchNetResponse.
                page = 1;
                onSelectClick();
                mSearchTv.setVisibility(View.GONE);
                mSearchAddressEdit.clearFocus();
                imm.hideSoftInputFromWindow(mSearchAddressEdit.getWindowToken(), 0); //隐藏键盘
                mSearchAddressEdit.setText("");
                keyword = "";
                itemList.clear();
                searchAddressResultAutolayout.notifyDataSetChanged();
                break;
            case R.id.search_delete_iv:
                mSearchAddressEdit.setText("");
                keyword = "";
                itemList.clear();
                searchAddressResultAutolayout.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Turns the province tree into the three inputs of SelAreaDialog: a province list, a map from
     * province id to its cities, and a map from city id to its areas. Area items get only a value,
     * no id. Provinces or cities without children get no map entry. A null or empty list passes
     * all three inputs as null.
     */
    private void showAreas(List<ProvinceBean> list) {
        Map<String, List<WheelItem>> hashMap = null;
        Map<String, List<WheelItem>> hashMap2 = null;
        List<WheelItem> arrayList = null;
        if (list != null && !list.isEmpty()) {
            hashMap = new HashMap<String, List<WheelItem>>();
            hashMap2 = new HashMap<String, List<WheelItem>>();
            arrayList = new ArrayList<WheelItem>();
            for (ProvinceBean provinceBean : list) {
                WheelItem wheelItem = new WheelItem();
                wheelItem.setId(provinceBean.getProvinceid());
                wheelItem.setValue(provinceBean.getProvincename());
                arrayList.add(wheelItem);
                List<CityBean> citys = provinceBean.getCitys();
                if (citys != null && !citys.isEmpty()) {
                    List<WheelItem> arrayList2 = new ArrayList<WheelItem>();
                    for (CityBean city : citys) {
                        WheelItem wheelItem2 = new WheelItem();
                        wheelItem2.setId(city.getCityid());
                        wheelItem2.setValue(city.getCityname());
                        arrayList2.add(wheelItem2);
                        List<AreaBean> area = city.getArea();
                        if (area != null && !area.isEmpty()) {
                            List<WheelItem> arrayList3 = new ArrayList<WheelItem>();
                            for (AreaBean areaBean : area) {
                                WheelItem wheelItem3 = new WheelItem();
                                wheelItem3.setValue(areaBean.getAreaname());
                                arrayList3.add(wheelItem3);
                            }
                            hashMap2.put(wheelItem2.getId(), arrayList3);
                        }
                    }
                    hashMap.put(wheelItem.getId(), arrayList2);
                }
            }
        }
        SelAreaDialog selAreaDialog = new SelAreaDialog(this.mContext, new SelAreaDialog.SelAreaCallBack() {
            public void onCancel() {
                mArrowsIv.setImageResource(R.drawable.forum_screen_select);
            }

            // The chosen area name becomes keyWord, the query prefix, and the city name becomes
            // area. Picking city "C" and area "D" and then typing "x" searches "Dx" inside "C".
            public void onGetSuccess(WheelItem provinceItem, WheelItem cityItem, WheelItem areaItem) {
                mArrowsIv.setImageResource(R.drawable.forum_screen_select);
                AreaBean areaBean2 = new AreaBean();
                areaBean2.setAreaname(areaItem.getValue());
                keyWord = areaBean2.getAreaname();
                area = cityItem.getValue();
                mAreaTv.setText(areaBean2.getAreaname());
            }
        }, arrayList, hashMap, hashMap2, R.layout.item_wheel_address, R.id.tv_wheel_address);
        selAreaDialog.show();
    }


    /**
     * Stores the full name as the search city but shows at most four characters, so "ABCDEF" is
     * shown as "ABCD...". str must be non-null because its length is read. keyWord from an earlier
     * dialog pick is left unchanged.
     */
    private void setArea(String str) {
        area = str;
        if (area.length() > 4) {
            mAreaTv.setText(area.substring(0, 4) + "...");
        } else {
            mAreaTv.setText(area);
        }
        mArrowsIv.setImageResource(R.drawable.forum_screen_select);
        showHint();
    }

    public void onSelectClick() {
        // The arrow switches to its normal icon while the request runs; cancel or success in the
        // dialog switches it back.
        searchLoadView.loading();
        RunErrandsHelper.getCdnewdata(this, mCdversion);
        mArrowsIv.setImageResource(R.drawable.forum_screen_normal);
    }


    public void showArea() {
        selectAreaLl.setVisibility(View.VISIBLE);
        searchAddressResultAutolayout.setVisibility(View.GONE);
    }

    public void showHint() {
        // Hides both the area list and the search results, leaving the plain hint state.
        selectAreaLl.setVisibility(View.GONE);
        searchAddressResultAutolayout.setVisibility(View.GONE);
    }

    @Override
    protected void dispatchNetResponse(String str, int i, String str2, Object obj) {
        super.dispatchNetResponse(str, i, str2, obj);
        // The loader is reset for every response, before the response code is checked.
        searchLoadView.loadSuccess();
        // Only responses with code 71443 are handled here. A "500" status carrying a CdNewDataBean
        // is compared against the cached version. "-1" falls back to the cache. Any other status
        // shows the failure message.
        if (i == 71443) {
            cancelProgressDialog();
            if (str.equals("500")) {
                if (obj != null && (obj instanceof CdNewDataBean)) {
                    CdNewDataBean cdnewdataBean = (CdNewDataBean) obj;
                    int cdversion = cdnewdataBean.getCdversion();
                    List<ProvinceBean> arraylist = cdnewdataBean.getData();
                    // A newer dataset is stored with its version and shown. For example, a stored
                    // version 3 and a server version 4 saves and opens the dialog, while a server
                    // version 3 reuses the cache. A newer but empty list is saved without opening
                    // the dialog.
                    if (arraylist != null && cdversion > mCdversion) {
                        this.mPlateformPreference.put("APP_PLATEFORM_AREA_VERSION_KEY_EB", cdversion);
                        this.mPlateformPreference.put("APP_PLATEFORM_AREA_KEY_EB", GsonUtil.toJson(arraylist));
                        mCdversion = cdversion;
                        if (arraylist != null && !arraylist.isEmpty()) {
                            showAreas(arraylist);
                            return;
                        }
                    } else {
                        showCacheProvinceData();
                        return;
                    }
                } else {
                    searchLoadView.loadNoData();
                }
            } else if ("-1".equals(str)) {
                showCacheProvinceData();
            } else {
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), str2);
                searchLoadView.loadFailure();
            }
        }
    }

    /**
     * Reads the province JSON saved by dispatchNetResponse and opens the wheel dialog from it; a
     * blank string or an empty parsed list returns without showing anything.
     */
    private void showCacheProvinceData() {
        String json = this.mPlateformPreference.readString("APP_PLATEFORM_AREA_KEY_EB");
        if (StringUtils.isNullWithTrim(json)) {
            return;
        }
        List<ProvinceBean> arraylist = (List<ProvinceBean>) GsonUtil.toBean(json, new TypeToken<List<ProvinceBean>>() {
        }.getType());
        if (arraylist == null || arraylist.isEmpty()) {
            return;
        }
        showAreas(arraylist);
    }

    private void setAreaData(AreaListBean areaListBean) {
        // Both lists are rebuilt from scratch, so letters holds each non-empty bucket once, in A
        // to Z order, matching the order of entries in areaList.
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

    /**
     * Adds the letter once per non-empty bucket and one tagged entry per name, so a B bucket of
     * two names adds "B" once and two entries tagged 'B'; a null or empty bucket adds nothing.
     */
    private void areaListAdd(List<String> list, char code) {
        if (list == null || list.isEmpty())
            return;
        letters.add(code + "");
        for (int i = 0; i < list.size(); i++) {
            areaList.add(new AreaListBean(list.get(i), code));
        }
    }

    private void goSearch() {
        search(keyword);
    }

    /**
     * 根据地址获取 坐标
     */
    private void getAddress(String keyword, int page) {
        // A blank area leaves the city empty; otherwise the stored city name is passed as the
        // query city.
        String cityCode = "";
        if (!StringUtils.isNullWithTrim(area)) {
            cityCode = area;
        }
        // The query text is the dialog's area name followed by the typed keyword, with an empty
        // prefix when no area was picked.
        PoiSearch.Query query = new PoiSearch.Query((keyWord == null ? "" : keyWord) + keyword, search_alltype, cityCode);
        // Page size 30 matches the size check in the callback that decides whether another page is
        // requested.
        query.setPageSize(30);
        query.setPageNum(page);
        // City limit keeps results inside cityCode instead of letting the service widen the
        // search.
        query.setCityLimit(true);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // The keyword and page captured when this search started must still equal the
                    // current fields; otherwise a newer search or a reset has happened and this
                    // result is ignored.
                    if (!TextUtils.equals(keyword, GLocationSearchActivity.this.keyword) || page != GLocationSearchActivity.this.page) {
                        return;
                    }
                    searchLoadView.loadSuccess();
                    searchAddressResultAutolayout.onLoadMoreSuccesse();
                    if (i == AMapException.CODE_AMAP_SUCCESS) {
                        List<PoiItem> list = poiResult.getPois();
                        // The comparator never returns 0, so two POIs at the same distance become
                        // separate entries instead of one replacing the other, and values() yields
                        // them in ascending distance.
                        Map<Double, PoiItem> treeMap = new TreeMap<Double, PoiItem>(new Comparator<Double>() {
                            @Override
                            public int compare(Double o1, Double o2) {
                                return o1 > o2 ? 1 : -1;
                            }
                        });
                        // Sorting needs the last location; without it the results keep the order
                        // the service returned.
                        if (list != null && !list.isEmpty() && LBSUtils.getLastLocation() != null) {
                            for (int j = 0; j < list.size(); j++) {
                                // Each POI is keyed by its distance from the last location; note
                                // the longitude-first argument order.
                                treeMap.put(Util.getDistanceFromKm(LBSUtils.getLastLocation().getLng(), LBSUtils.getLastLocation().getLat(),
                                        list.get(j).getLatLonPoint().getLongitude(), list.get(j).getLatLonPoint().getLatitude()), list.get(j));
                            }
                            // The service's list is refilled with the sorted POIs, and the code
                            // below uses it as the page content.
                            list.clear();
                            list.addAll(treeMap.values());
                        }
                        // A first page replaces the previous results and scrolls to the top; later
                        // pages append.
                        if (page == 1) {
                            itemList.clear();
                            searchAddressResultAutolayout.scrollToPosition(0);
                        }
                        if (list != null && !list.isEmpty()) {
                            // A full page of 30 means more may exist, so the next load-more asks
                            // for page + 1. Thirty results on page 1 set page to 2; twelve results
                            // on page 2 end loading and leave page at 2.
                            if (list.size() >= 30) {
                                GLocationSearchActivity.this.page = page + 1;
                            } else {
                                searchAddressResultAutolayout.onLoadMoreFinish();
                            }
                            itemList.addAll(list);
                        } else {
                            // An empty first page shows the no-data view; an empty later page only
                            // ends the load-more footer.
                            if (GLocationSearchActivity.this.page == 1) {
                                searchLoadView.loadNoData();
                            } else {
                                searchAddressResultAutolayout.onLoadMoreFinish();
                            }
                        }
                        searchAddressResultAutolayout.notifyDataSetChanged();
                    } else {
                        // Any non-success code is handled like an empty page.
                        if (GLocationSearchActivity.this.page == 1) {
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
            if (page == 1) {
                searchLoadView.loadFailure();
            } else {
                searchAddressResultAutolayout.onLoadMoreSuccesse();
            }
        }
    }

    /**
     * Packs the tapped POI's coordinates, snippet as address, title, district, city and province
     * into a MapPoiEntity under DATA_SEL_ADDRESS, then returns it to the caller and closes the
     * screen.
     */
    private void getAddressSuccess(PoiItem poiItem) {
        Intent intent = new Intent();
        softHideDimmiss();
        MapPoiEntity addressInfo = new MapPoiEntity();
        Bundle bundle = new Bundle();
        addressInfo.setLat(poiItem.getLatLonPoint().getLatitude());
        addressInfo.setLng(poiItem.getLatLonPoint().getLongitude());
        addressInfo.setAddress(poiItem.getSnippet());
        addressInfo.setPoiname(poiItem.getTitle());
        addressInfo.setArea(poiItem.getAdName());
        addressInfo.setCity(poiItem.getCityName());
        addressInfo.setProvince(poiItem.getProvinceName());
        bundle.putSerializable(DATA_SEL_ADDRESS, addressInfo);
        intent.putExtras(bundle);
        setResult(LOACTION_CODE, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is closed before the views are unbound.
        closeKeyBoard();
        mUnbinder.unbind();
    }

    /**
     * Any exception while hiding the keyboard, such as when no view has focus, is logged and not
     * thrown.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

}
