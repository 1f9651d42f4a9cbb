/*
 * Lets the user search either shops or products by keyword. defualtType (1 or 2) decides which
 * request is sent, which search-history rows are shown and which hot words are loaded. Typed
 * searches, history taps and hot-word taps all go through searchInfoThread, which sends the
 * request through SearchRequestHelper. dispatchNetResponse later either opens SearchResultActivity
 * with the results or shows a toast. Typed keywords are stored in SearchHistoryDB, and the
 * in-memory hotSearchList is reloaded from it after each save. At start, hot words are fetched
 * right away if a stored location exists; otherwise location permission and a location fix come
 * first.
 */
package com.melritra.zailuliang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.SearchHistoryAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.database.SearchHistoryDB;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.SearchHistoryEntity;
import com.melritra.zailuliang.data.helper.SearchRequestHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayHotSerachBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe：商品 店铺 搜索界面
 */

public class SearchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    /**
     * These view fields are filled by SearchActivity_ViewBinding when setRootView binds and are
     * set to null by unbind in onDestroy. They are package-visible so that binding class can
     * assign them.
     */
    ImageView returnIv;
    RadioGroup searchRg;
    RadioButton searchShopRb;
    RadioButton searchStoreRb;
    EditText keywordEt;
    ImageView emptyEtIv;
    ImageView searchBtn;
    View hostSearchLy;
    FlowLayout mHostSearchFl;
    View historySearchLy;
    IListView hostSearchLv;
    LoadDataView lbsLoadView;
    RelativeLayout mTitleBar;
    View mTitleBarLine;

    /**
     * Read from the "type" extra in initWidget. A value of 1 makes the first tab the shop search;
     * any other value makes it the product search.
     */
    private int searchType = 1;
    /**
     * Read from the "forall" extra and passed on unchanged into every search request and into
     * SearchResultActivity.
     */
    private int forall = 1;
    // 1 店铺 2 商品
    private int defualtType;

    private List<TakeAwayHotSerachBean> awayHotBeanList; //热门搜索关键字数据
    /**
     * Holds only rows whose type equals defualtType. The same list object is shared with
     * mSearchHistoryAdapter, so it is cleared and refilled in place and never replaced.
     */
    private List<SearchHistoryEntity> hotSearchList; //搜索记录
    private SearchHistoryAdapter mSearchHistoryAdapter;//搜索记录adapter
    private List<AppRecommendedShopEntity> shopList;//店铺
    private List<FindProdListBean> productList;//商品

    private String searchKeyWord;//搜索关键字
    private LoginBean mLoginBean;
    /**
     * Footer of the history list that clears the history when tapped. Its visibility is kept in
     * step with historySearchLy.
     */
    private TextView textView;

    private Unbinder mUnbinder;

    /**
     * Binding right after setContentView fills the view fields that the rest of this class uses.
     * The returned Unbinder is released in onDestroy.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_search);
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Stores the first int under "type" and the second under "forall". initWidget reads them back
     * and uses 2 and 1 when they are absent.
     */
    public static void launchActivity(Context mContext, int type, int searchType) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", type);
        mBundle.putInt("forall", searchType);
        IntentUtils.showActivity(mContext, SearchActivity.class, mBundle);
    }

    /**
     * Loads the logged-in user, if there is one. When this is null, searchInfoThread sends "0" as
     * the user id.
     */
    @Override
    public void initData() {
        super.initData();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        OLog.e("=====================SearchActivity===================");
        super.initStatusBar();
        initTheme();
        // The default here differs from the field initialiser: a missing "type" extra gives 2, so
        // the product search becomes the first tab.
        searchType = getIntent().getIntExtra("type", 2);
        forall = getIntent().getIntExtra("forall", 1);
        if (searchType == 1) {
            defualtType = 1;
        } else {
            defualtType = 2;
        }
        hotSearchList = new ArrayList<>();
        // The keyboard's Done action runs the same search as the search button. Other actions
        // return false so their default handling still runs.
        keywordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    search();
                    return true;
                }
                return false;
            }
        });

        keywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon while there is text and hides it when the field is empty,
                // including when widgetClick clears the field.
                if (s == null || s.length() == 0) {
                    emptyEtIv.setVisibility(View.GONE);
                } else {
                    if (emptyEtIv.getVisibility() != View.VISIBLE) {
                        emptyEtIv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The footer is built in code rather than inflated. It gets 10dp padding on every side,
        // converted to pixels for the current screen.
        textView = new TextView(this);
        textView.setText("清空搜索记录");
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(getResources().getColor(android.R.color.white));
        textView.setTextColor(getResources().getColor(R.color.gray_c6));
        int padding = DensityUtils.dip2px(mContext, 10);
        textView.setPadding(padding, padding, padding, padding);
        awayHotBeanList = new ArrayList<>();
        // History is loaded before visibility is decided. At this point defualtType still comes
        // from searchType, so only rows of the first tab's type are taken.
        getHistoryKeyDataFromLocal();
        hostSearchLv.addFooterView(textView);
        if (hotSearchList.size() == 0) {
            textView.setVisibility(View.GONE);
            historySearchLy.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            historySearchLy.setVisibility(View.VISIBLE);
        }
        mSearchHistoryAdapter = new SearchHistoryAdapter(this, hotSearchList);
        hostSearchLv.setAdapter(mSearchHistoryAdapter);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are deleted from the database before the list is cleared, because the list
                // is what tells deleteAllList which rows to remove. Only rows of the current type
                // are in it, so the other tab's history remains.
                SearchHistoryDB.getInstance(mContext).deleteAllList(hotSearchList);
                hotSearchList.clear();
                mSearchHistoryAdapter.notifyDataSetChanged();
                textView.setVisibility(View.GONE);
                historySearchLy.setVisibility(View.GONE);
            }
        });
        hostSearchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A history tap searches directly with the stored keyword. It does not write the
                // keyword into the edit text or save it to history again.
                searchKeyWord = hotSearchList.get(position).getKeyword();
                showProgressDialog(getString(R.string.progress_search_doing));
                searchInfoThread();
            }
        });

        // The first radio button gets the label of the type chosen by searchType, and the second
        // gets the other label. onCheckedChanged maps them back the same way.
        if (searchType == 1) {
            searchStoreRb.setText(getResources().getString(R.string.finder_menu_shop_str));
            searchShopRb.setText(getResources().getString(R.string.finder_menu_goods_str));
        } else {
            searchStoreRb.setText(getResources().getString(R.string.finder_menu_goods_str));
            searchShopRb.setText(getResources().getString(R.string.finder_menu_shop_str));
        }
        searchRg.setOnCheckedChangeListener(this);
        // Checking the first tab runs onCheckedChanged when this changes the check state. That
        // sets the hint, clears the text, reloads history and requests hot words.
        searchStoreRb.setChecked(true);

        // When Constant.INDUSTRY_ID is 728 or 681, the stored location comes from
        // LBSUtils.getManuallyLocation; otherwise it comes from BaseApplication's search location,
        // the same source searchInfoThread reads. If a location is present, hot words are fetched
        // at once; otherwise permission is requested first.
        if (Constant.INDUSTRY_ID == 728 || Constant.INDUSTRY_ID == 681) {
            if (LBSUtils.getManuallyLocation() != null) {
                lbsLoadView.loadSuccess();
                getHostSearchThread();
            } else {
                lbsPermissLocation();
            }
        } else {
            if (BaseApplication.getInstance().getSearchLocationEntity() != null) {
                lbsLoadView.loadSuccess();
                getHostSearchThread();
            } else {
                lbsPermissLocation();
            }
        }
    }

    /**
     * 权限
     */
    private void lbsPermissLocation() {
        // Shows the loading state, then asks for location permission. Success starts a location
        // fix; failure shows the no-permission view. Tapping that view calls this method again, so
        // the user can retry as often as they like.
        lbsLoadView.loading();
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                lsbLocationUtils();
            }

            @Override
            public void permissFailure() {
                lbsLoadView.loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
            }
        });
        lbsLoadView.setNoPermissionClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                lbsPermissLocation();
            }
        });
    }

    /**
     * 高德定位
     */
    private void lsbLocationUtils() {
        // Uses the same INDUSTRY_ID test as initWidget to pick the locating call, and both
        // callbacks behave the same way. The AMapLocation handed to Success is not read here; shop
        // searches rely on the stored location that searchInfoThread reads.
        if (Constant.INDUSTRY_ID == 728 || Constant.INDUSTRY_ID == 681) {
            LBSUtils.location(SearchActivity.this, true, new LBSUtils.LocationCallback() {
                @Override
                public void Success(AMapLocation amapLocation) {
                    lbsLoadView.loadSuccess();
                    getHostSearchThread();
                }

                @Override
                public void Error() {
                    lbsLoadView.loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                }
            });
        } else {
            LBSUtils.locationSearchMain(SearchActivity.this, new LBSUtils.LocationCallback() {
                @Override
                public void Success(AMapLocation amapLocation) {
                    lbsLoadView.loadSuccess();
                    getHostSearchThread();
                }

                @Override
                public void Error() {
                    lbsLoadView.loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                }
            });
        }
    }


    /***
     * 初始化换肤
     */
    private void initTheme() {
        // The title bar is 50dp tall, plus the status bar height when the skin draws under the
        // status bar. For example, at density 3 with a 72px status bar, the height is 150 + 72 =
        // 222px.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            mTitleBar.getLayoutParams().height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
        } else {
            mTitleBar.getLayoutParams().height = DensityUtils.dip2px(mContext, 50);
        }
        ThemeColorUtils.setTopNavBgColor(mTitleBar, mTitleBarLine);
        ThemeColorUtils.setTopNavRBTabColor(searchRg, searchStoreRb, null, searchShopRb, null, null);
        returnIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
    }

    //获取本地数据
    private void getHistoryKeyDataFromLocal() {
        // Keeps only rows that match defualtType. The list is cleared only when the database
        // returns rows, so a null or empty result leaves hotSearchList as it was.
        List<SearchHistoryEntity> historyEntityList = SearchHistoryDB.getInstance(this).queryAll();
        if (historyEntityList != null && historyEntityList.size() > 0) {
            hotSearchList.clear();
            for (SearchHistoryEntity item : historyEntityList
                    ) {
                if (item.getType() == defualtType) {
                    hotSearchList.add(item);
                }
            }

        }
    }

    /**
     * Receives clicks from the three views that SearchActivity_ViewBinding wires to this method.
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_btn:
                search();
                break;
            case R.id.empty_edit_text:
                // Clearing the text fires onTextChanged, which hides this icon.
                keywordEt.setText("");
                break;
            default:
                break;
        }
    }

    private void search() {
        // The keyword is trimmed, so input made only of spaces counts as empty and shows the
        // prompt toast instead of searching.
        searchKeyWord = keywordEt.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKeyWord)) {
            softHideDimmiss();
            showProgressDialog(getString(R.string.progress_search_doing));
            // The request is sent before the history is written. Its result comes back later
            // through dispatchNetResponse.
            searchInfoThread();
            SearchHistoryEntity searchHistoryEntity = new SearchHistoryEntity();
            searchHistoryEntity.setKeyword(searchKeyWord);
            searchHistoryEntity.setType(defualtType);
            // Any row with the same keyword and type is deleted before the new one is saved. For
            // example, searching "tea" twice in the shop tab leaves one "tea" row, not two. Only
            // the first match is removed.
            if (hotSearchList != null && !hotSearchList.isEmpty()) {
                for (int i = 0; i < hotSearchList.size(); i++) {
                    SearchHistoryEntity entity = hotSearchList.get(i);
                    if (searchHistoryEntity.getKeyword().equals(entity.getKeyword()) && searchHistoryEntity.getType() == entity.getType()) {
                        SearchHistoryDB.getInstance(this).deleteOneEntity(entity);
                        break;
                    }
                }
            }
            SearchHistoryDB.getInstance(this).save(searchHistoryEntity);
            // hotSearchList is refilled from the database rather than appended to, so its order
            // follows what queryAll returns.
            getHistoryKeyDataFromLocal();
            mSearchHistoryAdapter.notifyDataSetChanged();
            if (textView.getVisibility() == View.GONE) {
                textView.setVisibility(View.VISIBLE);
            }
            historySearchLy.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
        }
    }

    /**
     * merchant_rb (searchStoreRb) is the first tab and recommend_rb the second; which one means
     * shops depends on searchType, matching the labels set in initWidget. For example, searchType
     * 1 with recommend_rb checked gives defualtType 2, the product search. Each switch resets the
     * hint, text, history and hot words for the new type.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.merchant_rb:
                if (searchType == 1) {
                    if (defualtType != 1) {
                        defualtType = 1;
                    }
                } else {
                    if (defualtType != 2) {
                        defualtType = 2;
                    }
                }

                setKeyWordEt();
                keywordEt.setText("");
                resetSearchHistory();
                getHostSearchThread();
                break;
            case R.id.recommend_rb:
                if (searchType == 1) {
                    if (defualtType != 2) {
                        defualtType = 2;
                    }
                } else {
                    if (defualtType != 1) {
                        defualtType = 1;
                    }
                }
                setKeyWordEt();
                keywordEt.setText("");
                resetSearchHistory();
                getHostSearchThread();
                break;
        }
    }

    /**
     * The hint follows defualtType: 2 asks for a product, anything else asks for a shop.
     */
    private void setKeyWordEt() {
        if (defualtType == 2) {
            keywordEt.setHint("搜索商品");
        } else {
            keywordEt.setHint("搜索店铺");
        }
    }

    /**
     * Unlike getHistoryKeyDataFromLocal, this clears the list first, so a tab with no saved rows
     * shows an empty, hidden history section.
     */
    private void resetSearchHistory() {
        hotSearchList.clear();
        List<SearchHistoryEntity> sList = SearchHistoryDB.getInstance(this).queryAll();
        if (sList != null && sList.size() > 0) {
            for (SearchHistoryEntity entity : sList
                    ) {
                if (entity.getType() == defualtType) {
                    hotSearchList.add(entity);
                }
            }
        }

        if (hotSearchList.size() == 0) {
            textView.setVisibility(View.GONE);
            historySearchLy.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            historySearchLy.setVisibility(View.VISIBLE);
        }
        mSearchHistoryAdapter.notifyDataSetChanged();

    }

    /*
    *
    * 搜索
    * */
    private void searchInfoThread() {
        // Without a logged-in user the id sent is "0". Both requests ask for page 0 with the
        // current forall value.
        String userId = mLoginBean != null ? mLoginBean.id : "0";
        if (defualtType == 2) {
            SearchRequestHelper.getSearchProList(this, searchKeyWord, 0, userId, forall);
        } else {
            LocationEntity entity = null;
            if (Constant.INDUSTRY_ID == 728 || Constant.INDUSTRY_ID == 681) {
                entity = LBSUtils.getManuallyLocation();
            } else {
                entity = BaseApplication.getInstance().getSearchLocationEntity();
            }
            // A missing location sends 0 for both longitude and latitude.
            SearchRequestHelper.getSearchShopList(this, searchKeyWord, 0, userId, forall, entity == null ? 0 : entity.getLng(), entity == null ? 0 : entity.getLat());
        }
    }

    /*
    *
    * 获取热门搜索
    * */
    private void getHostSearchThread() {
        // Requests the hot words for the current type. The reply arrives in dispatchNetResponse as
        // type 5635.
        TakeAwayRequestHelper.getHotSearchWords(this, defualtType);
    }

    /**
     * Handles replies to the requests above by type: 4104 carries shop results, 4105 product
     * results and 5635 hot words. In each case, method "500" carries the data in obj, "-1" shows a
     * no-network toast and any other value shows a message parsed from status. The progress dialog
     * is cancelled first for every reply, including hot words.
     */
    @Override
    protected void dispatchNetResponse(String method, int type, String status, Object obj) {
        super.dispatchNetResponse(method, type, status, obj);
        cancelProgressDialog();
        switch (type) {
            case 4104:
                if (method.equals("500")) {
                    // A non-empty list is passed whole to SearchResultActivity as a Serializable
                    // extra, together with the type, forall and keyword, so the list object must
                    // be serializable. A null or empty list shows a no-merchant toast instead.
                    List<AppRecommendedShopEntity> list = (List<AppRecommendedShopEntity>) obj;
                    if (list != null && list.size() > 0) {
                        Intent intent = new Intent(this, SearchResultActivity.class);
                        intent.putExtra("type", defualtType);
                        intent.putExtra("forall", forall);
                        intent.putExtra("result", (Serializable) list);
                        intent.putExtra("key_words", searchKeyWord);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(mContext, SearchTipStringUtils.doNotSearchMerchant());
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsgShowLong(mActivity, SearchTipStringUtils.searchFailure(), status);
                }
                break;
            case 4105:
                if (method.equals("500")) {
                    // Works the same as the shop case, but with product beans and a no-commodity
                    // toast.
                    List<FindProdListBean> list = (List<FindProdListBean>) obj;
                    if (list != null && list.size() > 0) {
                        Intent intent = new Intent(this, SearchResultActivity.class);
                        intent.putExtra("type", defualtType);
                        intent.putExtra("forall", forall);
                        intent.putExtra("result", (Serializable) list);
                        intent.putExtra("key_words", searchKeyWord);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(mContext, SearchTipStringUtils.doNotSearchCommodity());
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsgShowLong(mActivity, SearchTipStringUtils.searchFailure(), status);
                }
                break;
            case 5635:
                if (method.equals("500")) {
                    List<TakeAwayHotSerachBean> list = (List<TakeAwayHotSerachBean>) obj;
                    // Old data and chips are removed first, so repeated replies (one per tab
                    // switch) never stack up chips.
                    awayHotBeanList.clear();
                    mHostSearchFl.removeAllViews();
                    if (list != null && list.size() > 0) {
                        awayHotBeanList.addAll(list);
                        hostSearchLy.setVisibility(View.VISIBLE);
                        for (int i = 0; i < awayHotBeanList.size(); i++) {
                            // Each keyword becomes one inflated chip. The keyword is kept as the
                            // view's tag, so the click handler reads it back without indexing
                            // awayHotBeanList, which may be refilled later.
                            View itemView = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
                            TextView tv_host_searchname = (TextView) itemView.findViewById(R.id.tv_host_searchname);
                            tv_host_searchname.setText(awayHotBeanList.get(i).getKeyword());
                            mHostSearchFl.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            tv_host_searchname.setTag(awayHotBeanList.get(i).getKeyword());
                            tv_host_searchname.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hot-word searches are not saved to the history.
                                    searchKeyWord = (String) v.getTag();
                                    showProgressDialog(getString(R.string.progress_search_doing));
                                    searchInfoThread();
                                }
                            });
                        }
                    } else {
                        hostSearchLy.setVisibility(View.GONE);
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsgShowLong(mActivity, TipStringUtils.getLoadingFaulure(), status);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. Calling unbind a second time would throw
        // IllegalStateException.
        mUnbinder.unbind();
    }

}
