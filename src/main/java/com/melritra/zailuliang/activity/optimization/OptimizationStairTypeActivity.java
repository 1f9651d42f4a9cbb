/*
 * Shows the product list for one first-level category, chosen by typeId, with pull-to-refresh and
 * paged load-more through an AutoRefreshLayout. Before the first request it reads the parent-type
 * and sub-type lists cached on mAppcation. From whether those caches were empty it sets the
 * pTypeFecth and typeFectch flags that loadData sends with each list request. Each response with
 * request code 70405 reaches dispatchNetResponse, and setView turns it into adapter entries: an ad
 * block, a shortcut block of sub-types and one entry per product. setView also writes any type
 * lists returned by the server back to the shared caches, and a scroll counter shows a back-to-top
 * button once the list has moved far enough.
 */
package com.melritra.zailuliang.activity.optimization;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.optimization.OptimizationProductStairTypeAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.find.ProdTypePartBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.OptimizationRequestHelper;
import com.melritra.zailuliang.data.optimization.OptProductInTypeDataBean;
import com.melritra.zailuliang.data.optimization.OptimizationProdListBean;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 优质页面一级分类页面
 */

public class OptimizationStairTypeActivity extends BaseTitleBarActivity implements AutoRefreshLayout.RefreshListen {

    AutoRefreshLayout mAutoRefreshLayout;
    ImageView meanUpIv;
    /**
     * Zero-based page index sent with each request; pullDown resets it to 0, and it advances only
     * after a full page of at least 10 products.
     */
    private int mPage;
    private OptimizationProductStairTypeAdapter typeAdapter;
    private List<ProductIndexEntity> productIndexEntityList;
    /**
     * Set to 0 when the cached parent-type list had entries and to 1 when it was null or empty;
     * loadData passes it with each request.
     */
    private int pTypeFecth;
    /**
     * Uses the same convention for the sub-type list of typeId; setView sets it to 0 once
     * sub-types are known.
     */
    private int typeFectch = 1;//二级分类
    private static final String SHOP_TYPE_ID = "SHOP_TYPE_ID";
    private int typeId;
    /**
     * Parent types searched for the title of typeId; setView also appends the types returned by
     * the server.
     */
    private List<ProdTypeEntity> prodTypeEntityList;
    /**
     * Sub-types shown in the shortcut entry; that entry holds this same list object, so a refresh
     * refills it in place.
     */
    private List<ProdTypeEntity> prodTypeSubEntityList;
    /**
     * Running sum of vertical scroll deltas since the list was last sent to the top, compared
     * against mMaxHeight.
     */
    private int scrollHeight = 0;
    /**
     * Set to 1.5 screen heights in initView; for a 1920 px screen the button appears after more
     * than 2880 px of downward scroll.
     */
    private int mMaxHeight = 0;
    private Unbinder unbinder;

    /**
     * Passes the category id through the Bundle; initWidget reads it back and falls back to 0 when
     * the extra is absent.
     */
    public static void launch(Context context, int typeId) {
        Bundle bundle = new Bundle();
        bundle.putInt(SHOP_TYPE_ID, typeId);
        IntentUtils.showActivity(context, OptimizationStairTypeActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.optimization_activity_shop_stairtype_layout);
    }
    @Override
    public void initWidget() {
        super.initWidget();
        // Binding must come before initView, which dereferences mAutoRefreshLayout and meanUpIv,
        // the fields the binding assigns.
        unbinder= ButterKnife.bind(this);
        typeId = getIntent().getIntExtra(SHOP_TYPE_ID, 0);
        initView();
    }


    private void initView() {
        productIndexEntityList = new ArrayList<>();
        // The adapter keeps productIndexEntityList, so later pages change this same list and then
        // call notifyDataSetChanged instead of creating a new adapter.
        typeAdapter = new OptimizationProductStairTypeAdapter(mContext, productIndexEntityList,
                mAppcation, getSupportFragmentManager(), typeId);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(typeAdapter);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setOnRefreshListen(this);
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        // The category caches are read before loadData, so both fetch flags and the title are
        // settled when the first request is built.
        hasCategoryType();
        hasSubCategoryType();
        setMoveToTop();
        loadSuccess();
        loading();
        loadData();

        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive downward and negative upward, so scrolling back up lowers the
                // total and hides the button again once it falls below the threshold.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Bound to the mean_up view by the binding class; scrolling to the first item and zeroing the
     * counter keeps the button state in line with the new position.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mean_up) {
            mAutoRefreshLayout.scrollToPosition(0);
            scrollHeight = 0;
            meanUpIv.setVisibility(View.GONE);
        }
    }

    /**
     * 读取一级分类并设置标题
     */
    private void hasCategoryType() {
        List<ProdTypeEntity> optParTypeArray = mAppcation.getHomeResult().getOptParTypeArray();
        prodTypeEntityList = new ArrayList<>();
        // A null cache and an empty one both end with pTypeFecth 1 and an empty
        // prodTypeEntityList, so no title is set until a response supplies ptype.
        if (optParTypeArray != null && optParTypeArray.size() > 0) {
            pTypeFecth = 0;
            prodTypeEntityList.addAll(optParTypeArray);
        } else {
            pTypeFecth = 1;
        }
        setTitleBarTitle();
    }

    /**
     * 判断子分类是否为空
     */
    private void hasSubCategoryType() {
        prodTypeSubEntityList = new ArrayList<>();
        // SparseArray.get returns null when no entry exists for typeId, and that case takes the
        // same path as an empty sub list.
        ProdTypePartBean prodTypePartBean = mAppcation.getOptSubTypeArray().get(typeId);
        if (null != prodTypePartBean) {
            List<ProdTypeEntity> subList = prodTypePartBean.getSub();
            if (subList != null && subList.size() > 0) {
                typeFectch = 0;
                prodTypeSubEntityList.addAll(subList);
            } else {
                typeFectch = 1;
            }
        } else {
            typeFectch = 1;
        }
    }

    /**
     * Used on pull-to-refresh: unlike hasSubCategoryType it refills the existing list instead of
     * creating a new one, and when the cache is empty it leaves the previous contents untouched.
     */
    private void hasGetSubCategoryType() {
        ProdTypePartBean prodTypePartBean = mAppcation.getOptSubTypeArray().get(typeId);
        if (null != prodTypePartBean) {
            List<ProdTypeEntity> subList = prodTypePartBean.getSub();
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
     * 设置标题栏信息
     */
    private void setTitleBarTitle() {
        if (null != prodTypeEntityList && prodTypeEntityList.size() > 0) {
            // Linear search by id: the first match sets the title, and when nothing matches the
            // title is left as it was.
            for(int i = 0; i < prodTypeEntityList.size(); i++){
                if(typeId == prodTypeEntityList.get(i).getId()){
                    setTitle(prodTypeEntityList.get(i).getTitle());
                    break;
                }
            }
        }
    }


    /**
     * 点击回到头部
     */
    private void setMoveToTop() {
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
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
            public void onClick(View view) {
                mAutoRefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The sub-type list is refreshed from the cache before the page reset, so the page-0
        // response can rebuild the shortcut entry from it.
        hasGetSubCategoryType();
        pullDown();
    }

    @Override
    public void onLoadMore() {
        // Requests mPage as it stands, because setView has already advanced it after the last full
        // page.
        loadData();
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        mPage = 0;
        loadData();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry after a failed load restarts from page 0.
        pullDown();
    }

    /**
     * 加载请求数据
     */
    private void loadData() {
        OptimizationRequestHelper.getGlobalprodlist(this, mPage,
                1, typeId, 0, pTypeFecth, typeFectch, 1);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The adapter's timer runs only while the activity is in the foreground: it starts here
        // and stops in onPause.
        typeAdapter.startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        typeAdapter.stopTimer();
    }

    @Override
    protected void dispatchNetResponse(String resultStatus, int requestCode, String resultMsg, Object data) {
        super.dispatchNetResponse(resultStatus, requestCode, resultMsg, data);
        // Responses with any other request code are left to the base class call above.
        if (requestCode == 70405) {
            // The refresh state is finished for every outcome of this request, before the status
            // is examined.
            mAutoRefreshLayout.onRefreshComplete();
            loadSuccess();
            // Only status "500" with an OptProductInTypeDataBean payload is rendered; a missing or
            // different payload ends load-more and shows the no-data state for the current page.
            if ("500".equals(resultStatus)) {
                if (null != data && data instanceof OptProductInTypeDataBean) {
                    setView((OptProductInTypeDataBean) data);
                } else {
                    mAutoRefreshLayout.onLoadMoreFinish();
                    loadNoData(mPage);
                }
            } else if ("-1".equals(resultStatus)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                mAutoRefreshLayout.onLoadMoreError();
                loadFailure(mPage);
            } else {
                // For any other status, a failed first page shows the server payload as text when
                // there is one, while a later page only marks load-more as failed and keeps the
                // existing items.
                if (mPage == 0) {
                    if (data != null) {
                        loadNoData(data.toString());
                    } else {
                        loadNoData(mPage);
                    }
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }
            }
        }
    }

    private void setView(OptProductInTypeDataBean optProductInTypeDataBean) {
        // Page 0 replaces all entries; later pages append to the entries already shown.
        if (mPage == 0) {
            typeAdapter.setIsPageZero(true);
            productIndexEntityList.clear();
        } else {
            typeAdapter.setIsPageZero(false);
        }

        // Entries are added in a fixed order (ad block, shortcut block, then products), each
        // tagged with its ProductModeType id for the adapter.
        if (optProductInTypeDataBean.getAd() != null && optProductInTypeDataBean.getAd().size() > 0) {
            ProductIndexEntity productIndexEntity2 = new ProductIndexEntity();
            productIndexEntity2.setIndex_type(ProductModeType.Ad.findById());
            productIndexEntity2.setDataObject(optProductInTypeDataBean.getAd());
            productIndexEntityList.add(productIndexEntity2);
        }

        // Returned parent types replace the contents of the shared cache, or create the cache when
        // it is null, and are appended to prodTypeEntityList before the title lookup runs again.
        if (optProductInTypeDataBean.getPtype() != null && optProductInTypeDataBean.getPtype().size() > 0) {
            if(mAppcation.getHomeResult().getOptParTypeArray() != null){
                mAppcation.getHomeResult().getOptParTypeArray().clear();
                mAppcation.getHomeResult().getOptParTypeArray().addAll(optProductInTypeDataBean.getPtype());
                prodTypeEntityList.addAll(optProductInTypeDataBean.getPtype());
                setTitleBarTitle();
            }else{
                List<ProdTypeEntity> mInfo= new ArrayList<>();
                mInfo.clear();
                mInfo.addAll(optProductInTypeDataBean.getPtype());
                prodTypeEntityList.addAll(optProductInTypeDataBean.getPtype());
                mAppcation.getHomeResult().setOptParTypeArray(mInfo);
                setTitleBarTitle();
            }
        }

        // On page 0 a known sub-type list is reused for the shortcut entry; otherwise a non-empty
        // type list from the response is cached in the shared SparseArray under typeId, together
        // with the ad list, and then shown.
        if(null != prodTypeSubEntityList && prodTypeSubEntityList.size() > 0 && mPage == 0){
            typeFectch = 0;
            ProductIndexEntity productIndexEntity3 = new ProductIndexEntity();
            productIndexEntity3.setIndex_type(ProductModeType.ShortCut.findById());
            productIndexEntity3.setDataObject(prodTypeSubEntityList);
            productIndexEntityList.add(productIndexEntity3);
        }else{
            if (optProductInTypeDataBean.getType() != null && optProductInTypeDataBean.getType().size() > 0) {
                typeFectch = 0;
                SparseArray<ProdTypePartBean> prodTypePartBeanSparseArray = mAppcation.getOptSubTypeArray();
                ProdTypePartBean prodTypePartBean = new ProdTypePartBean();
                prodTypePartBean.setSub(optProductInTypeDataBean.getType());
                prodTypePartBean.setAd(optProductInTypeDataBean.getAd());
                prodTypeSubEntityList.addAll(optProductInTypeDataBean.getType());
                prodTypePartBeanSparseArray.put(typeId, prodTypePartBean);
                ProductIndexEntity productIndexEntity3 = new ProductIndexEntity();
                productIndexEntity3.setIndex_type(ProductModeType.ShortCut.findById());
                productIndexEntity3.setDataObject(prodTypeSubEntityList);
                productIndexEntityList.add(productIndexEntity3);
            }
        }

        List<OptimizationProdListBean> optimizationProdListBeanList = optProductInTypeDataBean.getProdlist();
        if (optimizationProdListBeanList != null) {
            for (int i = 0; i < optimizationProdListBeanList.size(); i++) {
                ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setIndex_type(ProductModeType.OptimizationList.findById());
                productIndexEntity.setDataObject(optimizationProdListBeanList.get(i));
                productIndexEntityList.add(productIndexEntity);
            }
        }
        // A page of 10 or more products counts as full: 10 items move mPage from 0 to 1 and keep
        // load-more open, while 7 items leave mPage unchanged and end load-more.
        if (null != optimizationProdListBeanList && optimizationProdListBeanList.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the click listener; the binding throws
        // IllegalStateException if unbind runs a second time.
        unbinder.unbind();
    }
}
