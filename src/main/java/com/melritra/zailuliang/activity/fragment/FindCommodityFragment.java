/*
 * Shows a product feed in a pull-to-refresh list. Pages are requested through FindRequestHelper
 * with a page index and a category flag. Replies come back through dispatchNetResponse.
 * setModeData turns each reply into typed ProductIndexEntity rows for FindProductMainAdapter.
 * mPage goes back to 0 on pull-down and goes up only when a reply holds at least 10 products.
 * typeFecth is 0 once a category list is known and 1 otherwise. When the fragment is hidden, the
 * adapter timer stops and, after a short delay, bitmaps in attached rows are cleared; showing it
 * again rebinds the rows.
 */
package com.melritra.zailuliang.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.SearchActivity;
import com.melritra.zailuliang.adapter.find.FindProductMainAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.PublicTplsEntity;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.ProdIndexBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.find.ProductIndexCountEnitity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RefreshListen, so the refresh layout calls onRefresh on pull-down and onLoadMore at
 * the list end.
 */
public class FindCommodityFragment extends BaseTitleBarFragment implements AutoRefreshLayout.RefreshListen {

    private View mView;

    private AutoRefreshLayout mAutoRefreshLayout;
    private FindProductMainAdapter productMainAdapter;
    /**
     * Row list handed to the adapter at construction; setModeData clears or appends to it and then
     * calls notifyDataSetChanged.
     */
    private List<ProductIndexEntity> productIndexEntityList;
    /**
     * Zero-based page index sent with each request; setModeData reads it before advancing it.
     */
    private int mPage;

    /**
     * Passed with every request; hasCategoryType, hasGetCategory and setModeData set it to 0 when
     * categories are available and to 1 when they are not.
     */
    private int typeFecth = 1;
    /**
     * Local category list: seeded from the home result on creation and extended by setModeData
     * when a reply carries types.
     */
    private List<ProdTypeEntity> prodTypeEntityList;

    private ImageView meanUpIv, searchIv;
    /**
     * Running sum of vertical scroll deltas, used as an estimate of the distance from the top.
     */
    private int scrollHeight = 0;
    /**
     * Threshold for the back-to-top button; for example, a 1920 px screen gives (int)(1920 * 1.5)
     * = 2880 px.
     */
    private int mMaxHeight = 0;

    /**
     * Both start at 0 and are given to the adapter in that state, because initLBS runs after the
     * adapter is built.
     */
    double lat = 0, lng = 0;

    public static FindCommodityFragment getInstance() {
        return new FindCommodityFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated into mView before initView, since initView looks up every
        // view through mView.
        mView = setContentView(inflater, container, R.layout.csl_find_commodity_fragment);
        initView();
        return mView;
    }


    private void initView() {
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        meanUpIv = mView.findViewById(R.id.mean_up);
        searchIv = mView.findViewById(R.id.search_iv);
        mAutoRefreshLayout = mView.findViewById(R.id.pullto_refresh_layout);

        productIndexEntityList = new ArrayList<>();
        HomeResultBean homeResult = mAppcation.getHomeResult();
        // The template value falls back to 0 when the application has no home result; location is
        // passed as lng then lat, the same order setLocation uses.
        productMainAdapter = new FindProductMainAdapter(mContext, productIndexEntityList, BaseApplication.mScreenW, lng, lat, homeResult != null ? homeResult.getPtype_template() : 0);
        mAutoRefreshLayout.setAdapter(productMainAdapter);
        // BOTH enables the pull-down (onRefresh) and load-more (onLoadMore) callbacks.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setOnRefreshListen(this);

        // Must run before the first loadData so that typeFecth and prodTypeEntityList are set for
        // the page-0 request and for its reply.
        hasCategoryType();
        setMoveToTop();
        loading();
        // Issues the first request, for page 0.
        onPullDown();
        // Runs after the adapter exists, so the location callbacks can push coordinates into it.
        initLBS();
    }


    private void initLBS() {

        // Once permission is granted, a cached location is tried first and a fresh fix is
        // requested only when none exists; onFailed does nothing, so coordinates stay 0.
        PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {

                LocationEntity entity = LBSUtils.getLastLocation();
                if (entity != null) {
                    // Only this branch writes the lat and lng fields; the fresh-fix branch below
                    // passes coordinates to the adapter alone.
                    lat = entity.getLat();
                    lng = entity.getLng();
                    if (mAutoRefreshLayout != null && productMainAdapter != null) {
                        productMainAdapter.setLocation(lng, lat);
                        mAutoRefreshLayout.notifyDataSetChanged();
                    }
                } else {
                    // If Error is called, nothing changes and the adapter keeps its earlier
                    // coordinates.
                    LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                        @Override
                        public void Success(AMapLocation location) {
                            if (mAutoRefreshLayout != null && productMainAdapter != null) {
                                productMainAdapter.setLocation(location.getLongitude(), location.getLatitude());
                                mAutoRefreshLayout.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void Error() {

                        }
                    });
                }
            }

            @Override
            public void onFailed() {

            }
        }, null, null);
    }


    private void setMoveToTop() {
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // dy is positive when scrolling down and negative when scrolling up; for example,
                // scrolling 3000 px down and then 200 px up leaves 2800, which hides the button at
                // an 2880 threshold.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The jump to the top is not added to the running total through dy, so the total
                // is reset here; the button then stays hidden until another 1.5 screens have been
                // scrolled.
                mAutoRefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.launchActivity(mContext, 2, 0);
            }
        });
    }


    /**
     * Called once from initView; it replaces prodTypeEntityList with a copy of the home result's
     * categories and sets typeFecth to 0 only if that list is non-empty.
     */
    private void hasCategoryType() {

        HomeResultBean entity = mAppcation.getHomeResult();
        prodTypeEntityList = new ArrayList<>();
        if (entity != null && entity.getProdTypeEntityList() != null && entity.getProdTypeEntityList().size() > 0) {
            typeFecth = 0;
            prodTypeEntityList.addAll(entity.getProdTypeEntityList());
        } else {
            typeFecth = 1;
        }
    }


    /**
     * Used on refresh; it recomputes only the flag and leaves prodTypeEntityList as it is, since
     * setModeData already appends fetched types to it.
     */
    private void hasGetCategory() {

        HomeResultBean entity = mAppcation.getHomeResult();
        if (entity != null && entity.getProdTypeEntityList() != null && entity.getProdTypeEntityList().size() > 0) {
            typeFecth = 0;
        } else {
            typeFecth = 1;
        }
    }


    @Override
    public void onRefresh() {

        // The flag is recomputed before onPullDown so the page-0 request carries the current
        // value.
        hasGetCategory();
        onPullDown();
    }


    @Override
    public void onLoadMore() {
        // Requests the page mPage points to; the previous full reply has already advanced it.
        loadData();
    }


    private void onPullDown() {
        // Resetting to 0 makes setModeData clear the rows and rebuild the first-page sections.
        mPage = 0;
        loadData();
    }


    private void loadData() {
        // The fragment itself is passed as the receiver; dispatchNetResponse handles only request
        // code 4145.
        FindRequestHelper.getProdIndexThread(this, mPage, typeFecth);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without this check, a resume while the fragment is hidden would restart the timer that
        // onHiddenChanged stopped.
        if (!hind) {
            productMainAdapter.startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        productMainAdapter.stopTimer();
    }

    /**
     * Mirrors the last value given to onHiddenChanged; onResume and the delayed release read it.
     */
    private boolean hind = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        if (hidden) {
            productMainAdapter.stopTimer();
            // The release waits 200 ms and checks hind again, so a quick hide-then-show does not
            // strip images from a fragment that is visible again.
            mAutoRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hind) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            // Rebinding first reloads images that relaseResours cleared, and only then is the
            // timer restarted.
            reloadResours();
            productMainAdapter.startTimer();
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void relaseResours() {
        // Releases the adapter's bitmaps and then clears the ImageViews of each attached row by
        // holder type; the try block swallows any exception, so clearMemory below still runs.
        super.relaseResours();
        try {
            if (productMainAdapter != null) {
                productMainAdapter.releaseBitmap();
            }
            RecyclerView.LayoutManager manager = mAutoRefreshLayout.getRecyclerView().getLayoutManager();
            // getChildCount counts only views attached to the RecyclerView, so recycled holders
            // are not visited here.
            for (int i = 0; i < manager.getChildCount(); i++) {
                View childView = manager.getChildAt(i);
                Object object = mAutoRefreshLayout.getRecyclerView().getChildViewHolder(childView);

                if (object instanceof FindProductMainAdapter.ShopCartViewHolder) {
                    FindProductMainAdapter.ShopCartViewHolder holder = (FindProductMainAdapter.ShopCartViewHolder) object;
                    if (holder != null && holder.itemGv != null) {
                        ImageView imageView;
                        for (int j = 0; j < holder.itemGv.getChildCount(); j++) {
                            // Grid children are found by id; a child without that id gives null
                            // and is skipped.
                            imageView = holder.itemGv.getChildAt(j).findViewById(R.id.head_pic_iv);
                            if (imageView != null) {
                                imageView.setImageBitmap(null);
                            }
                        }
                    }

                } else if (object instanceof FindProductMainAdapter.OneBigTwoSmallHolder) {
                    FindProductMainAdapter.OneBigTwoSmallHolder holder = (FindProductMainAdapter.OneBigTwoSmallHolder) object;
                    if (holder != null) {
                        // Fields of this holder are used without null checks, so an exception here
                        // stops the loop and falls through to clearMemory.
                        holder.titleIconIv.setImageBitmap(null);
                        holder.pic_1.setImageBitmap(null);
                        holder.pic_2.setImageBitmap(null);
                        holder.pic_3.setImageBitmap(null);
                    }

                } else if (object instanceof FindProductMainAdapter.TwoLineEightPicHolderNoTxt) {
                    FindProductMainAdapter.TwoLineEightPicHolderNoTxt holder = (FindProductMainAdapter.TwoLineEightPicHolderNoTxt) object;
                    if (holder != null) {
                        holder.titleIconIv.setImageBitmap(null);
                        ImageView imageView;
                        for (int j = 0; j < holder.fourGridView.getChildCount(); j++) {
                            imageView = holder.fourGridView.getChildAt(j).findViewById(R.id.pic_iv);
                            if (imageView != null) {
                                imageView.setImageBitmap(null);
                            }
                        }
                    }

                } else if (object instanceof FindProductMainAdapter.TwoSmallOneBigHolder) {
                    FindProductMainAdapter.TwoSmallOneBigHolder holder = (FindProductMainAdapter.TwoSmallOneBigHolder) object;
                    if (holder != null) {
                        holder.pic_1.setImageBitmap(null);
                        holder.pic_2.setImageBitmap(null);
                        holder.pic_3.setImageBitmap(null);
                    }

                } else if (object instanceof FindProductMainAdapter.TwoSmallOneBigHolderNoTxt) {
                    FindProductMainAdapter.TwoSmallOneBigHolderNoTxt holder = (FindProductMainAdapter.TwoSmallOneBigHolderNoTxt) object;
                    if (holder != null) {
                        holder.pic_1.setImageBitmap(null);
                        holder.pic_2.setImageBitmap(null);
                        holder.pic_3.setImageBitmap(null);
                    }

                } else if (object instanceof FindProductMainAdapter.TwoLineEightPicHolder) {
                    FindProductMainAdapter.TwoLineEightPicHolder holder = (FindProductMainAdapter.TwoLineEightPicHolder) object;
                    if (holder != null) {
                        holder.titleIconIv.setImageBitmap(null);
                        ImageView imageView;
                        for (int j = 0; j < holder.fourGridView.getChildCount(); j++) {
                            imageView = holder.fourGridView.getChildAt(j).findViewById(R.id.pic_iv);
                            if (imageView != null) {
                                imageView.setImageBitmap(null);
                            }
                        }
                    }

                } else if (object instanceof FindProductMainAdapter.ThreePicInLineHolder) {
                    FindProductMainAdapter.ThreePicInLineHolder holder = (FindProductMainAdapter.ThreePicInLineHolder) object;
                    if (holder != null) {
                        holder.titleIconIv.setImageBitmap(null);
                        ImageView imageView;
                        for (int j = 0; j < holder.itemGridView.getChildCount(); j++) {
                            // Children of this grid are ImageViews themselves, so they are
                            // type-checked and cast instead of being looked up by id.
                            if (holder.itemGridView.getChildAt(j) instanceof ImageView) {
                                imageView = (ImageView) holder.itemGridView.getChildAt(j);
                                if (imageView != null) {
                                    imageView.setImageBitmap(null);
                                }
                            }
                        }
                    }

                } else if (object instanceof FindProductMainAdapter.TxtLeftPicRightHolder) {
                    FindProductMainAdapter.TxtLeftPicRightHolder holder = (FindProductMainAdapter.TxtLeftPicRightHolder) object;
                    if (holder != null) {
                        holder.titleIconIv.setImageBitmap(null);
                        ImageView imageView;
                        for (int j = 0; j < holder.itemGv.getChildCount(); j++) {
                            imageView = holder.itemGv.getChildAt(j).findViewById(R.id.head_pic_iv);
                            if (imageView != null) {
                                imageView.setImageBitmap(null);
                            }
                        }
                    }

                } else if (object instanceof FindProductMainAdapter.TxtRightPicLeftHolder) {
                    FindProductMainAdapter.TxtRightPicLeftHolder holder = (FindProductMainAdapter.TxtRightPicLeftHolder) object;
                    if (holder != null) {
                        holder.titleIconIv.setImageBitmap(null);
                        ImageView imageView;
                        for (int j = 0; j < holder.itemGv.getChildCount(); j++) {
                            imageView = holder.itemGv.getChildAt(j).findViewById(R.id.head_pic_iv);
                            if (imageView != null) {
                                imageView.setImageBitmap(null);
                            }
                        }
                    }

                } else if (object instanceof FindProductMainAdapter.ProductListViewHolder) {
                    FindProductMainAdapter.ProductListViewHolder holder = (FindProductMainAdapter.ProductListViewHolder) object;
                    if (holder != null) {
                        holder.lv_productIcon.setImageBitmap(null);
                    }

                } else if (object instanceof FindProductMainAdapter.ProductGridViewHolder) {
                    FindProductMainAdapter.ProductGridViewHolder holder = (FindProductMainAdapter.ProductGridViewHolder) object;
                    if (holder != null) {
                        holder.iv_shop.setImageBitmap(null);
                        holder.iv_shop1.setImageBitmap(null);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Outside the try block, so the memory cache is cleared even when the row loop threw.
        BitmapManager.get().clearMemory(mContext);
    }


    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a failed load starts again from page 0.
        onPullDown();
    }


    @Override
    protected void dispatchNetResponse(final String resultCode, int requestCode, String resultMsg, final Object result) {
        // Every outcome for this code first ends the refresh animation and calls loadSuccess, and
        // only then branches on the result code.
        if (requestCode == 4145) {
            mAutoRefreshLayout.onRefreshComplete();
            loadSuccess();
            // Only "500" with a ProdIndexBean builds rows; "500" with anything else counts as no
            // data and ends load-more.
            if (resultCode.equals("500")) {
                if (result != null && result instanceof ProdIndexBean) {
                    setModeData((ProdIndexBean) result);
                } else {
                    loadNodata(mPage);
                    mAutoRefreshLayout.onLoadMoreFinish();
                }

            } else if (resultCode.equals("-1")) {
                // "-1" shows the no-network toast and marks both the page load and load-more as
                // failed; any other code is handled in the branch below.
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                loadFailure(mPage);
                mAutoRefreshLayout.onLoadMoreError();

            } else {
                loadNodata(mPage);
                mAutoRefreshLayout.onLoadMoreError();
            }
        }
    }


    /**
     * Adds rows in a fixed order: ad carousel, then categories, then templates, then (page 0 only)
     * the headline row, then products. Page 0 clears the list first; later pages append to it.
     */
    private void setModeData(ProdIndexBean result) {
        if (result == null) {
            return;
        }
        if (mPage == 0) {
            productIndexEntityList.clear();
            // Tells the adapter whether this reply replaces the list or extends it.
            productMainAdapter.setIsPageZero(true);
        } else {
            productMainAdapter.setIsPageZero(false);
        }
        /**轮播图**/
        if (result.getAd() != null && result.getAd().size() > 0) {
            ProductIndexEntity adEntity = new ProductIndexEntity();
            adEntity.setIndex_type(ProductModeType.Ad.findById());
            adEntity.setDataObject(result.getAd());
            productIndexEntityList.add(adEntity);
        }
        /**首页统计数量**/
        if (mPage == 0) {
            // Counts are not a row; they are stored on the adapter, and only for page 0.
            ProductIndexCountEnitity countEnitity = new ProductIndexCountEnitity();
            countEnitity.setGlobal_cnt(result.getGlobal_cnt());
            countEnitity.setGroup_cnt(result.getGroup_cnt());
            countEnitity.setNew_cnt(result.getNew_cnt());
            countEnitity.setPanic_cnt(result.getPanic_cnt());
            countEnitity.setScore_cnt(result.getScore_cnt());
            countEnitity.setTime_cnt(result.getTime_cnt());
            productMainAdapter.setProductIndexCountEntity(countEnitity);
        }
        /**首页商品分类**/
        if (prodTypeEntityList != null && prodTypeEntityList.size() > 0 && mPage == 0) {
            ProductIndexEntity prodTypeEntity = new ProductIndexEntity();
            prodTypeEntity.setIndex_type(ProductModeType.ShortCut.findById());
            prodTypeEntity.setDataObject(prodTypeEntityList);
            productIndexEntityList.add(prodTypeEntity);
            // From here on, requests are sent with 0.
            typeFecth = 0;
        } else if (result.getType() != null && result.getType().size() > 0) {
            ProductIndexEntity prodTypeEntity = new ProductIndexEntity();
            prodTypeEntity.setIndex_type(ProductModeType.ShortCut.findById());
            prodTypeEntity.setDataObject(result.getType());
            productIndexEntityList.add(prodTypeEntity);
            HomeResultBean homeResultBean = mAppcation.getHomeResult();
            if (homeResultBean != null) {
                // Storing the types in the home result lets hasGetCategory on the next refresh set
                // typeFecth to 0; the local list is extended only when a home result exists.
                homeResultBean.setProdTypeEntityList(result.getType());
                prodTypeEntityList.addAll(result.getType());
            }
            typeFecth = 0;
        }
        /** 模板 tpl**/
        List<PublicTplsEntity> tpls = result.getTpls();
        // The row type equals the tpl value, except that tpl 2, 3 or 4 with type 0 maps to 201,
        // 301 or 401. For example, tpl 3 with type 0 gives 301, while tpl 3 with type 5 gives 3.
        // Null entries are skipped.
        if (tpls != null && tpls.size() > 0) {
            for (int i = 0; i < tpls.size(); i++) {
                if (tpls.get(i) != null) {
                    ProductIndexEntity entity = new ProductIndexEntity();
                    entity.setModeType(tpls.get(i).getType());
                    if (tpls.get(i).getTpl() == 2) {
                        if (tpls.get(i).getType() == 0) {
                            entity.setIndex_type(201);
                        } else {
                            entity.setIndex_type(tpls.get(i).getTpl());
                        }
                    } else if (tpls.get(i).getTpl() == 3) {
                        if (tpls.get(i).getType() == 0) {
                            entity.setIndex_type(301);
                        } else {
                            entity.setIndex_type(tpls.get(i).getTpl());
                        }
                    } else if (tpls.get(i).getTpl() == 4) {
                        if (tpls.get(i).getType() == 0) {
                            entity.setIndex_type(401);
                        } else {
                            entity.setIndex_type(tpls.get(i).getTpl());
                        }
                    } else {
                        entity.setIndex_type(tpls.get(i).getTpl());
                    }
                    entity.setDataObject(tpls.get(i));
                    productIndexEntityList.add(entity);
                }
            }
        }

        // This check runs before mPage is advanced below, so the headline row is added only for
        // the first page.
        if (mPage == 0) {
            ProductIndexEntity headLineEntity = new ProductIndexEntity();
            headLineEntity.setIndex_type(ProductModeType.HeadLineView.findById());
            productIndexEntityList.add(headLineEntity);
        }

        List item = result.getProdlist();
        // Ten or more products advance the page and keep load-more open; fewer end it. For
        // example, 10 items move mPage from 0 to 1, while 9 items call onLoadMoreFinish.
        if (item != null && item.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        if (item != null && item.size() > 0) {

            // prodtpl 1 makes one row per product and 2 makes rows of two; any other value adds no
            // product rows.
            if (result.getProdtpl() == 1) {
                for (int i = 0; i < item.size(); i++) {
                    ProductIndexEntity productListEntity = new ProductIndexEntity();
                    productListEntity.setIndex_type(ProductModeType.ProductList.findById());
                    productListEntity.setDataObject(item.get(i));

                    productIndexEntityList.add(productListEntity);
                }
            } else if (result.getProdtpl() == 2) {
                // two products per grid row
                for (int i = 0; i < item.size(); i++) {
                    ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                    productIndexEntity.setIndex_type(ProductModeType.ProductGrid.findById());
                    List entities = new ArrayList<>(2);
                    entities.add(item.get(i));
                    i++;
                    // When the count is odd, the last row holds a single product and the loop
                    // stops there.
                    if (i >= result.getProdlist().size()) {
                        productIndexEntity.setDataObject(entities);
                        productIndexEntityList.add(productIndexEntity);
                        break;
                    }
                    entities.add(item.get(i));
                    productIndexEntity.setDataObject(entities);
                    productIndexEntityList.add(productIndexEntity);
                }
            }
        }
        // A single notify is sent after all sections are added, so the list redraws once per
        // reply.
        mAutoRefreshLayout.notifyDataSetChanged();
    }


}
