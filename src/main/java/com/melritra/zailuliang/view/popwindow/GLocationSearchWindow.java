/*
 * Searches points of interest by keyword through the AMap PoiSearch service in a full-width popup.
 * The search is limited to the category string given at construction and, when a last location
 * exists, to its city code and a 2000 m circle around it. The keyboard search action hides the
 * keyboard and starts a new search at page 0, and pulling at the list end requests the next page
 * for the same keyword. Results accumulate in itemList, which the adapter shares. Tapping an item
 * turns it into a MapPoiEntity, hands it to the listener and closes the window. page and searchSeq
 * are shared between the request methods and the asynchronous callback.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.RunErrandsGLocationSearchAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索弹窗
 */
public class GLocationSearchWindow extends PopupWindow{

    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.cancel_btn_tv)
    TextView cancelBtnTv;
    @BindView(R.id.search_address_layout)
    RelativeLayout searchAddressLayout;
    @BindView(R.id.search_address_result_autolayout)
    AutoRefreshLayout searchAddressResultAutolayout;
    @BindView(R.id.search_address_edit)
    EditText searchAddressEdit;
    @BindView(R.id.search_delete_iv)
    ImageView searchDeleteIv;
    @BindView(R.id.search_load_view)
    LoadDataView searchLoadView;

    /**
     * The same list instance is given to the adapter and is only cleared or appended in place, so
     * notifyDataSetChanged reflects each change.
     */
    private List<PoiItem> itemList;

    /**
     * Zero-based page to request next; it advances only after a full page of 50 results.
     */
    private int page = 0;
    /**
     * Keyword of the current search, reused unchanged by load-more.
     */
    private String keyword;
    /**
     * Incremented for every new keyword search, so callbacks of earlier searches are ignored.
     */
    private int searchSeq = 0;
    /**
     * Passed as the type argument of PoiSearch.Query.
     */
    private final String mSeltype;

    private Context mContext;
    private RunErrandsGLocationSearchAdapter adapter;

    public GLocationSearchWindow(Context context, String seltype){
        super(context);
        this.mContext = context;
        this.mSeltype = seltype;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.glocation_window_search_layout, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        setWidth(outMetrics.widthPixels);
        // Height is the screen height minus the status bar and 50 dp: 1920 - 72 - 150 = 1698 px at
        // density 3.
        setHeight(outMetrics.heightPixels - DensityUtils.getStatusHeight(mContext) - DensityUtils.dip2px(mContext, 50));
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);

        //皮肤色
        searchRl.setBackgroundColor(SkinUtils.getInstance().getThemeColor());

        itemList = new ArrayList<PoiItem>();
        adapter = new RunErrandsGLocationSearchAdapter(mContext, itemList);
        searchAddressResultAutolayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            // Refresh does nothing; the mode set below only pulls from the end.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more repeats the stored keyword at the current page without bumping
                // searchSeq, so its callback is still accepted.
                goSearch();
            }
        });
        searchAddressResultAutolayout.setAdapter(adapter);
        searchAddressResultAutolayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        searchAddressResultAutolayout.setItemSpacing(DensityUtils.dip2px(mContext,1));
        adapter.setItemListen(new RunErrandsGLocationSearchAdapter.ItemClickListen() {
            @Override
            public void onItem(PoiItem poiItem) {
                // The listener receives the address before the window is dismissed.
                getAddressSuccess(poiItem);
                dismiss();
            }
        });

        searchAddressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Any failure while hiding the keyboard is swallowed so the search still
                    // starts.
                    try{
                        InputMethodManager imm = (InputMethodManager) v.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(searchAddressEdit.getWindowToken(), 0);
                        }
                    } catch(Exception e){}
                    toSearch();
                    return true;
                }
                return false;
            }
        });
        //显示键盘
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested twice at construction, once through showSoftInput and once
        // through toggleSoftInput, both with SHOW_FORCED.
        inputMethodManager.showSoftInput(searchAddressEdit, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        searchAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is visible only while the field contains text.
                if (s.length() > 0) {
                    searchDeleteIv.setVisibility(View.VISIBLE);
                } else {
                    searchDeleteIv.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.cancel_btn_tv)
    public void onViewClicked() {
        // Focus is cleared and the keyboard hidden before the window closes; failures to hide it
        // are ignored.
        searchAddressEdit.clearFocus();
        try{
            InputMethodManager imm = (InputMethodManager) searchAddressEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchAddressEdit.getWindowToken(), 0);
        } catch(Exception e){}
        dismiss();
    }

    @OnClick(R.id.search_delete_iv)
    public void searchDeleteClick() {
        // Clearing the text hides the delete icon through the text watcher; it does not start a
        // search.
        searchAddressEdit.setText("");
    }

    //开始搜索
    private void toSearch() {
        // The input is trimmed, and an empty keyword is still sent.
        keyword = searchAddressEdit.getText().toString().trim();
        // 新关键字从第一页开始
        page = 0;
        // Bumping the sequence makes callbacks from any earlier query that is still running return
        // early.
        searchSeq++;
        this.search(keyword);
    }

    private void search(String keyword){
        // The result list and the loading view are made visible on every request, including
        // load-more.
        searchAddressResultAutolayout.setVisibility(View.VISIBLE);
        searchLoadView.setVisibility(View.VISIBLE);
        getAddress(keyword, page);
    }

    private void goSearch(){
        this.search(keyword);
    }

    //获取搜索结果
    private void getAddress(String keyword, int pageIndex){
        // Captured so the callback can tell whether a newer keyword search started in the
        // meantime.
        final int seq = searchSeq;
        LocationEntity locationEntity =  LBSUtils.getLastLocation();
        // Without a last location, cityCode stays null and no search bound is set.
        String cityCode = null;
        if(locationEntity != null){
            cityCode = locationEntity.getCitycode();
        }
        PoiSearch.Query query = new PoiSearch.Query(keyword, mSeltype, cityCode);
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageIndex);// 设置查询页码
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(mContext, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int rCode) {
                    if (seq != searchSeq) {
                        return;
                    }
                    // Both loading indicators stop for every accepted response, whatever rCode is.
                    searchLoadView.loadSuccess();
                    searchAddressResultAutolayout.onLoadMoreSuccesse();
                    // Only code 1000 takes the result path; any other code goes to the else branch
                    // below.
                    if (rCode == 1000) {
                        List<PoiItem> poiItems = poiResult.getPois();
                        // A first-page response replaces the list; later pages append to it.
                        if(page == 0){
                            itemList.clear();
                        }
                        if (poiItems != null && !poiItems.isEmpty()) {
                            // A full page of 50 means more may follow: page goes from 0 to 1 and
                            // the next load-more asks for page 1. A page of 12 results ends
                            // load-more instead.
                            if(poiItems.size() >= 50){
                                page++;
                            } else{
                                searchAddressResultAutolayout.onLoadMoreFinish();
                            }
                            itemList.addAll(poiItems);
                        } else{
                            // An empty first page shows the no-data view; an empty later page only
                            // ends load-more.
                            if(page == 0){
                                searchLoadView.loadNoData();
                            } else{
                                searchAddressResultAutolayout.onLoadMoreFinish();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if(page == 0){
                            searchAddressResultAutolayout.scrollToPosition(0);
                        }
                    } else{
                        // Failure codes use the same split: no-data on the first page, end of
                        // load-more afterwards.
                        if(page == 0){
                            searchLoadView.loadNoData();
                        } else{
                            searchAddressResultAutolayout.onLoadMoreFinish();
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            // 设置搜索区域为以当前定位点为圆心，半径2000米的圆形区域
            if (locationEntity != null) {
                // The bound is a 2000 m circle centred on the last known latitude and longitude.
                PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(locationEntity.getLat(), locationEntity.getLng()),2000);
                poiSearch.setBound(searchBound);
            }
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private void getAddressSuccess(PoiItem poiItem){
        MapPoiEntity entity = new MapPoiEntity();
        // Latitude and longitude come from the item's LatLonPoint, the address from its snippet
        // and the name from its title.
        entity.setLat(poiItem.getLatLonPoint().getLatitude());
        entity.setLng(poiItem.getLatLonPoint().getLongitude());
        entity.setAddress(poiItem.getSnippet());
        entity.setPoiname(poiItem.getTitle());
        // With no listener set, the entity is built and then discarded.
        if(mOnAddressListener != null){
            mOnAddressListener.onSelectAddressListener(entity);
        }
    }

    private GLocationSearchWindow.OnAddressInterface mOnAddressListener;

    public void setOnSelectAddressListener(GLocationSearchWindow.OnAddressInterface listener) {
        mOnAddressListener = listener;
    }

    public interface OnAddressInterface{

        public void onSelectAddressListener(MapPoiEntity entity);

    }
}
