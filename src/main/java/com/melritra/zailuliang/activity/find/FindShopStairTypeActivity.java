/*
 * Activity that lists the products of one first-level category, whose id comes from the launch
 * bundle. On start it fills the first-level and sub-level category lists from the app-wide
 * home-result cache. It sets two flags that go with every product request to tell the server
 * whether those lists are still needed, then requests data. dispatchNetResponse handles request
 * 4144, and setView flattens the reply into ad, shortcut and product rows for the adapter.
 * Pull-down and retry reset mPage to 0, while load-more requests the current mPage, which setView
 * advances only after a full page.
 */
package com.melritra.zailuliang.activity.find;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.SearchActivity;
import com.melritra.zailuliang.adapter.find.ProductStairTypeAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.find.ProdTypePartBean;
import com.melritra.zailuliang.data.find.ProductInTypeDataBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered in initView as the refresh listener, so AutoRefreshLayout calls onRefresh on
 * pull-down and onLoadMore at the list end.
 */
public class FindShopStairTypeActivity extends BaseTitleBarActivity

        implements AutoRefreshLayout.RefreshListen{
    private Unbinder unbinder;
    private List<ProductIndexEntity> productIndexEntityList;
    /**
     * These three are assigned by the ButterKnife bind in initWidget and nulled by unbind in
     * onDestroy. They must not be touched outside that window.
     */
    ImageView searchIv;
    ImageView meanUpIv;
    AutoRefreshLayout mAutoRefreshLayout;
    private ProductStairTypeAdapter typeAdapter;

    private int typeId;//一级类型ID
    /**
     * Sent as the last argument of every getProdData call. Set to 0 once sub-types come from the
     * cache or from a reply.
     */
    private int typeFectch = 1;//判断是否刷新二级类型  0不刷新 1刷新
    private int pTypeFecth;//判断是否刷新一级类型 0不刷新 1刷新
    /**
     * Zero-based page index. When it is 0, setView replaces the adapter's rows instead of
     * appending to them.
     */
    private int mPage;
    /**
     * Running sum of the dy values from onScrolled. It is reset to 0 only by the back-to-top
     * click.
     */
    private int scrollHeight = 0;
    /**
     * 1.5 screen heights. For example, a 1920 px screen gives 2880 px of scrolling before the
     * back-to-top icon shows.
     */
    private int mMaxHeight = 0;
    private List<ProdTypeEntity> prodTypeEntityList;
    private List<ProdTypeEntity> prodTypeSubEntityList;
    private static final String SHOP_TYPE_ID = "SHOP_TYPE_ID";

    /**
     * The id travels in the bundle under SHOP_TYPE_ID, and initWidget reads it back with a default
     * of 0.
     */
    public static void launchFindShopStairTypeActivity(Context mActivity, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt(SHOP_TYPE_ID, id);
        IntentUtils.showActivity(mActivity, FindShopStairTypeActivity.class, bundle);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_shop_stairtype_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        unbinder = ButterKnife.bind(this);
        // Read before initView, because both the adapter and every request use typeId.
        typeId = getIntent().getIntExtra(SHOP_TYPE_ID, 0);
        initView();
    }

    /**
     * The order matters. The category lookups set pTypeFecth and typeFectch before loadData sends
     * them, and loading() shows the loading state before the first request goes out.
     */
    private void initView() {
        productIndexEntityList = new ArrayList<ProductIndexEntity>();
        typeAdapter = new ProductStairTypeAdapter(mContext, productIndexEntityList, mAppcation, getSupportFragmentManager(), typeId);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(typeAdapter);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setOnRefreshListen(this);
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        hasCategoryType();
        hasSubCategoryType();
        setMoveToTop();
        loading();
        loadData();
        requestLBSPermissCallBack();
    }

    /**
     * If permission is granted and a fix arrives, the adapter gets the coordinates and the list
     * redraws. The null check skips this once onDestroy has unbound the views. A location error or
     * a denied permission leaves the adapter without coordinates.
     */
    private void requestLBSPermissCallBack() {
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation aMapLocation) {
                        if (mAutoRefreshLayout != null && typeAdapter != null) {
                            typeAdapter.setLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                            mAutoRefreshLayout.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void Error() {
                    }
                });
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * Copies the cached first-level list. pTypeFecth is 0 when the cache has entries and 1 when it
     * is missing or empty. With an empty cache the title stays unset until a reply carries ptype.
     */
    private void hasCategoryType() {
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        prodTypeEntityList = new ArrayList<ProdTypeEntity>();
        if (homeResultBean != null && homeResultBean.getProdTypeEntityList() != null && homeResultBean.getProdTypeEntityList().size() > 0) {
            pTypeFecth = 0;
            prodTypeEntityList.addAll(homeResultBean.getProdTypeEntityList());
        } else {
            pTypeFecth = 1;
        }
        setTitleBarTitle();
    }

    /**
     * Sub-types come from the sparse array keyed by typeId, and it is consulted only while a home
     * result is cached. In every other case typeFectch stays 1, so the server is asked for the
     * sub-types.
     */
    private void hasSubCategoryType() {
        prodTypeSubEntityList = new ArrayList<ProdTypeEntity>();
        if (mAppcation.getHomeResult() != null) {
            ProdTypePartBean partBean = mAppcation.getProdSubTypeArray().get(typeId);
            if (partBean != null) {
                List<ProdTypeEntity> subList = partBean.getSub();
                if (subList != null && subList.size() > 0) {
                    typeFectch = 0;
                    prodTypeSubEntityList.addAll(subList);
                } else {
                    typeFectch = 1;
                }
            } else {
                typeFectch = 1;
            }
        } else {
            typeFectch = 1;
        }
    }

    /**
     * Runs on each pull-down. Unlike hasSubCategoryType, it does not check getHomeResult, and it
     * replaces the list only when the cache has entries. Otherwise the current list is kept and
     * the flag is set back to 1.
     */
    private void hasGetSubCategoryType() {
        ProdTypePartBean partBean = mAppcation.getProdSubTypeArray().get(typeId);
        if (partBean != null) {
            List<ProdTypeEntity> subList = partBean.getSub();
            if (subList != null && subList.size() > 0) {
                typeFectch = 0;
                prodTypeSubEntityList.clear();
                prodTypeSubEntityList.addAll(subList);
            } else {
                typeFectch = 1;
            }
        } else {
            typeFectch = 1;
        }
    }

    /**
     * 设置主标题
     */
    private void setTitleBarTitle() {
        if (prodTypeEntityList == null || prodTypeEntityList.size() <= 0) {
            return;
        }
        // Linear scan in which the first id match sets the title. With no match, the title is left
        // as it was.
        for (int i = 0; i < prodTypeEntityList.size(); i++) {
            if (typeId == prodTypeEntityList.get(i).getId()) {
                setTitle(prodTypeEntityList.get(i).getTitle());
                break;
            }
        }
    }

    private void setMoveToTop() {
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Downward scrolls add to the sum and upward scrolls subtract from it. For
                // example, with mMaxHeight 2880, a downward scroll to 3000 shows the icon, and
                // scrolling back up by 200 leaves 2800 and hides it.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }
        });
        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter is reset here by hand because jumping to position 0 is not counted
                // back through dy.
                mAutoRefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.launchActivity(mContext, 2, 0);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The sub-types are re-read from the cache before the page is reset, so the page-0 reply
        // can build its shortcut row from the latest cached list.
        hasGetSubCategoryType();
        pullDown();
    }

    @Override
    public void onLoadMore() {
        // The page is not changed here. It was already advanced in setView after the previous full
        // page.
        loadData();
    }

    private void pullDown() {
        mPage = 0;
        loadData();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a load failure starts again from the first page.
        pullDown();
    }

    private void loadData() {
        // Without a last known location, the request still goes out with 0 for both coordinates.
        double lng = 0;
        double lat = 0;
        LocationEntity entity = LBSUtils.getLastLocation();
        if (entity != null) {
            lat = entity.getLat();
            lng = entity.getLng();
        }
        // Both category flags are sent each time, so the server can leave out lists that the
        // activity already holds.
        FindRequestHelper.getProdData(this, mPage, 4, typeId, 0, lat, lng, pTypeFecth, typeFectch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter's timer runs only while the activity is in the foreground. It is started
        // here and stopped in onPause.
        typeAdapter.startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        typeAdapter.stopTimer();
    }

    @Override
    protected void dispatchNetResponse(String responseCode, int requestCode, String errorMsg, Object obj) {
        super.dispatchNetResponse(responseCode, requestCode, errorMsg, obj);
        // Only request 4144 is handled here. Other request codes are left to the base class.
        if (requestCode == 4144) {
            // The refresh indicator and loading state are ended first, whatever the response code.
            mAutoRefreshLayout.onRefreshComplete();
            loadSuccess();
            // With code "500", a ProductInTypeDataBean payload is rendered. Any other payload,
            // including null, ends load-more and shows the empty state for the current page.
            if ("500".equals(responseCode)) {
                if (obj != null && obj instanceof ProductInTypeDataBean) {
                    setView((ProductInTypeDataBean) obj);
                } else {
                    mAutoRefreshLayout.onLoadMoreFinish();
                    loadNoData(mPage);
                }
            } else if ("-1".equals(responseCode)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                mAutoRefreshLayout.onLoadMoreError();
                loadFailure(mPage);
            } else {
                // For other codes, the first page shows the reply's text if there is one and
                // otherwise the empty state. Later pages only mark load-more as failed, so the
                // rows already shown stay in place.
                if (mPage == 0) {
                    if (obj != null) {
                        loadNoData(obj.toString());
                    } else {
                        loadNoData(mPage);
                    }
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }
            }
        }
    }

    private void setView(ProductInTypeDataBean dataBean) {
        // Page 0 clears the rows and tells the adapter it is a first page. Later pages append to
        // the existing rows.
        if (mPage == 0) {
            typeAdapter.setIsPageZero(true);
            productIndexEntityList.clear();
        } else {
            typeAdapter.setIsPageZero(false);
        }
        // An ad row is added for any page whose reply has ads, not only for page 0.
        if (dataBean.getAd() != null && dataBean.getAd().size() > 0) {
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(ProductModeType.Ad.findById());
            entity.setDataObject(dataBean.getAd());
            productIndexEntityList.add(entity);
        }
        // Returned first-level types overwrite the cached home-result list and are appended to the
        // local list. The title lookup then runs again.
        if (dataBean.getPtype() != null && dataBean.getPtype().size() > 0 && mAppcation.getHomeResult() != null) {
            HomeResultBean homeResultBean = mAppcation.getHomeResult();
            homeResultBean.setProdTypeEntityList(dataBean.getPtype());
            prodTypeEntityList.addAll(dataBean.getPtype());
            setTitleBarTitle();
        }
        // Cached sub-types take priority and give the shortcut row on page 0. Otherwise, returned
        // types are appended, cached under typeId together with the reply's ads, and shown as the
        // shortcut row. After either branch, typeFectch is 0 so later requests skip the sub-types.
        if (prodTypeSubEntityList != null && prodTypeSubEntityList.size() > 0 && mPage == 0) {
            typeFectch = 0;
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(ProductModeType.ShortCut.findById());
            entity.setDataObject(prodTypeSubEntityList);
            productIndexEntityList.add(entity);
        } else if (dataBean.getType() != null && dataBean.getType().size() > 0) {
            typeFectch = 0;
            prodTypeSubEntityList.addAll(dataBean.getType());
            if (mAppcation.getHomeResult() != null) {
                SparseArray<ProdTypePartBean> prodTypeSparseArray = mAppcation.getProdSubTypeArray();
                ProdTypePartBean partBean = new ProdTypePartBean();
                partBean.setSub(dataBean.getType());
                partBean.setAd(dataBean.getAd());
                prodTypeSparseArray.put(typeId, partBean);
            }
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(ProductModeType.ShortCut.findById());
            entity.setDataObject(prodTypeSubEntityList);
            productIndexEntityList.add(entity);
        }
        final List<FindProdListBean> prodList = dataBean.getProdlist();
        if (prodList != null) {
            // Each product becomes its own row after the ad and shortcut rows.
            for (int i = 0; i < prodList.size(); i++) {
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setIndex_type(ProductModeType.ProductList.findById());
                entity.setDataObject(prodList.get(i));
                productIndexEntityList.add(entity);
            }
        }
        // A page of 10 or more products advances the page and keeps load-more open. For example,
        // 10 products on page 0 set mPage to 1, while 7 products leave mPage at 0 and finish
        // load-more.
        if (prodList != null && prodList.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // All row changes are redrawn with a single notify at the end.
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which the location callback's null check relies on
        // after destruction.
        unbinder.unbind();
        BitmapManager.get().clearMemory(this);
    }
}
