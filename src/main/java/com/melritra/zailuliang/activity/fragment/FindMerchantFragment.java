/*
 * Builds the merchant recommendation screen as a pull-to-refresh list of ProductIndexEntity rows,
 * each tagged with an index type that the adapter uses to pick a row layout. Requests go through
 * FindRequestHelper with the current page and a flag saying whether categories must be fetched,
 * and replies are handled in dispatchNetResponse. setModeData then turns the ad banner,
 * categories, template blocks and shop list into rows, and advances the page only when a reply
 * brought at least ten shops. Once a location is known it is passed to the adapter. Pause, resume
 * and hide changes stop or restart the adapter's timer and free or rebind the row bitmaps.
 */
package com.melritra.zailuliang.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.SearchActivity;
import com.melritra.zailuliang.adapter.find.FindMerchantMainAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.PublicTplsEntity;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.FindMerchantBean;
import com.melritra.zailuliang.data.find.MerchantMainBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.home.AppShopCategoryEntity;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖(商家推荐)
 * 
 *
 */
public class FindMerchantFragment extends BaseTitleBarFragment implements
        AutoRefreshLayout.RefreshListen {

    private View mView;
    private AutoRefreshLayout mAutoRefreshLayout;// 主页面刷新组件
    private FindMerchantMainAdapter merchantListAdapter;// 商家列表数据适配器
    /**
     * Next page index to request. It is reset to 0 on pull-down and incremented by setModeData
     * only after a page with at least ten shops, so load-more asks for the following page.
     */
    private int mPage;
    /**
     * Passed to the adapter at construction. setModeData clears and appends to this same instance
     * before notifying the layout, so it must not be replaced with a new list.
     */
    private List<ProductIndexEntity> productIndexList;// 商家内容实体集合
    /**
     * Recomputed from the cached home result by hasMerchantType and hasGetMerchantType, and set to
     * 0 once setModeData has added a category row.
     */
    private int typeFetch = 0;// 0为已有首页缓存的分类，1为需要请求分类
    private ImageView mMoveToTop;// 滑动到顶部
    /**
     * Running sum of the dy values from onScrolled, not an offset read from the RecyclerView. Only
     * a tap on the to-top button resets it to 0.
     */
    private int scrollHeight = 0;// 已滑动的高度
    /**
     * Set in initView to 1.5 screen heights, e.g. 2,400 px on a screen 1,600 px tall.
     */
    private int mMaxHeight = 0;// 显示滑动到顶部按钮的最大高度
    private List<AppShopCategoryEntity> merchantTypeList;// 商家分类列表

    /**
     * These start at 0.0 and are passed to the adapter constructor. initLBS overwrites them only
     * when a last known location exists.
     */
    double lat = 0.0;
    double lng = 0.0;
    private ImageView searchIv;

    public static FindMerchantFragment getInstance() {
        return new FindMerchantFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        mView = setContentView(inflater, container,
                R.layout.merchant_fragment_main_layout);
        // initView looks up views through mView, so it must run after the layout has been set.
        initView();
        return mView;
    }

    /**
     * Wires the list in both pull-down and load-more modes, then reads the cached categories
     * before the first request so that typeFetch is already set. It then shows the loading state,
     * requests page 0, and finally asks for location permission.
     */
    private void initView() {
        mAutoRefreshLayout = (AutoRefreshLayout) mView
                .findViewById(R.id.pullto_refresh_layout);
        mMoveToTop = (ImageView) mView.findViewById(R.id.merchant_mean_up);
        searchIv = (ImageView) mView.findViewById(R.id.search_iv);
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        productIndexList = new ArrayList<ProductIndexEntity>();
        merchantListAdapter = new FindMerchantMainAdapter(mContext,
                productIndexList, BaseApplication.mScreenW, getChildFragmentManager(),lat,lng);
        mAutoRefreshLayout.setAdapter(merchantListAdapter);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setOnRefreshListen(this);
        // Must run before onPullDown so the first request carries the right typeFetch, and so
        // setModeData can reuse the cached categories on page 0.
        hasMerchantType();
        setMoveToTop();
        loading();
        onPullDown();
        
        initLBS();
    }
    
    /**
     * On permission success, the last cached location is used when present; otherwise LBSUtils is
     * asked for a new location. In both cases longitude and latitude go to the adapter and the
     * list is redrawn. The new-location path updates only the adapter, not the lat and lng fields.
     * Permission failure and location errors leave the rows with their earlier coordinates.
     */
    private void initLBS() {
        PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            
            @Override
            public void onSucuess() {
                LocationEntity locationEntity = LBSUtils.getLastLocation();
                if(locationEntity != null){
                    lat = locationEntity.getLat();
                    lng = locationEntity.getLng();
                    // Skips the update if the list or the adapter has not been set up when the
                    // callback runs.
                    if (mAutoRefreshLayout != null
                            && merchantListAdapter != null) {
                        // setLocation takes longitude first, then latitude.
                        merchantListAdapter.setLocation(lng, lat);
                        mAutoRefreshLayout.notifyDataSetChanged();
                    }
                }else {
                    LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                        
                        @Override
                        public void Success(AMapLocation aMapLocation) {
                            if (mAutoRefreshLayout != null
                                    && merchantListAdapter != null) {
                                merchantListAdapter.setLocation(
                                        aMapLocation.getLongitude(),
                                        aMapLocation.getLatitude());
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

    /**
     * 根据滑动距离显示滑动到顶部按钮
     */
    private void setMoveToTop() {
        // Button visibility follows the summed dy. For example, with mMaxHeight at 2,400,
        // scrolling down 2,500 px shows the button, and scrolling back up 200 px (total 2,300)
        // hides it again.
        mAutoRefreshLayout
                .setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView,
                            int newState) {
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx,
                            int dy) {
                        scrollHeight += dy;
                        if (scrollHeight > mMaxHeight) {
                            mMoveToTop.setVisibility(View.VISIBLE);
                        } else {
                            mMoveToTop.setVisibility(View.GONE);
                        }
                    }
                });
        mMoveToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scrollHeight is only a running sum, so it is zeroed here to match the jump to
                // the first row and to keep the button hidden.
                mAutoRefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                mMoveToTop.setVisibility(View.GONE);
            }
        });
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.launchActivity(mContext, 1,0);
            }
        });
    }

    /**
     * Copies the cached home result's merchant categories into a new merchantTypeList. typeFetch
     * becomes 1 when there is no cached result or its category list is null or empty, and 0
     * otherwise.
     */
    private void hasMerchantType() {
        merchantTypeList = new ArrayList<AppShopCategoryEntity>();
        HomeResultBean mResult = mAppcation.getHomeResult();
        if (mResult != null) {
            List<AppShopCategoryEntity> mList = mResult.getMerchantTypeList();
            if (mList == null || mList.size() == 0) {
                typeFetch = 1;
            } else {
                merchantTypeList.clear();
                merchantTypeList.addAll(mList);
                typeFetch = 0;
            }
        } else {
            typeFetch = 1;
        }
    }

    /**
     * Uses the same test as hasMerchantType but only updates typeFetch. merchantTypeList is left
     * unchanged, so a refresh keeps the categories gathered so far.
     */
    private void hasGetMerchantType() {
        HomeResultBean mResult = mAppcation.getHomeResult();
        if (mResult != null) {
            List<AppShopCategoryEntity> mType = mResult.getMerchantTypeList();
            if (mType != null && mType.size() > 0) {
                typeFetch = 0;
            } else {
                typeFetch = 1;
            }
        } else {
            typeFetch = 1;
        }
    }

    /**
     * Restarting at page 0 makes setModeData clear the list and add the first-page rows when the
     * reply arrives.
     */
    private void onPullDown() {
        mPage = 0;
        loadData();
    }

    @Override
    public void onRefresh() {
        // Re-reads the cache before requesting, so the flag reflects categories stored by an
        // earlier reply.
        hasGetMerchantType();
        onPullDown();
    }

    @Override
    public void onLoadMore() {
        // Uses the current mPage, which setModeData advanced after the last full page.
        loadData();
    }

    private void loadData() {
        // Passes this fragment with the page and the category flag. Replies are handled in
        // dispatchNetResponse.
        FindRequestHelper.getShopIndexThread(this, mPage, typeFetch);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry after a failed load starts again from page 0.
        onPullDown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer is not restarted while the fragment is hidden. hind is set in onHiddenChanged.
        if (!hind)
            merchantListAdapter.startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is stopped on every pause, whether the fragment is hidden or not.
        merchantListAdapter.stopTimer();
    }

    /**
     * Last value passed to onHiddenChanged. It is read by onResume and by the delayed release
     * check.
     */
    private boolean hind = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        if (hidden) {
            merchantListAdapter.stopTimer();
            // Bitmaps are freed 200 ms later, and only if the fragment is still hidden at that
            // point, so a quick hide and show does not drop images that are about to be shown
            // again.
            mAutoRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hind)
                        relaseResours();
                }
            }, 200);
        } else {
            // Redraws the rows so that images cleared by relaseResours are bound again, then
            // restarts the timer.
            reloadResours();
            merchantListAdapter.startTimer();
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        // Clears the adapter's bitmaps, then the image views of each attached row according to its
        // holder type. Any exception during this walk is swallowed, so the BitmapManager memory
        // clear below still runs.
        try {
            if (merchantListAdapter != null)
                merchantListAdapter.releaseBitmap();
            RecyclerView.LayoutManager mLayoutManager = mAutoRefreshLayout.getRecyclerView()
                    .getLayoutManager();
            // Only the children currently attached to the layout manager are visited.
            for (int i = 0; i < mLayoutManager.getChildCount(); i++) {
                View mView = mLayoutManager.getChildAt(i);
                RecyclerView.ViewHolder holder = mAutoRefreshLayout.getRecyclerView().getChildViewHolder(mView);
                // 大左小右
                if (holder instanceof FindMerchantMainAdapter.OneBigTwoSmallHolder) {
                    FindMerchantMainAdapter.OneBigTwoSmallHolder mHolder = (FindMerchantMainAdapter.OneBigTwoSmallHolder) holder;
                    if (mHolder != null) {
                        mHolder.titleIconIv.setImageBitmap(null);
                        mHolder.pic_1.setImageBitmap(null);
                        mHolder.pic_2.setImageBitmap(null);
                        mHolder.pic_3.setImageBitmap(null);
                    }
                } else if (holder instanceof FindMerchantMainAdapter.TwoLineEightPicHolder) {
                    FindMerchantMainAdapter.TwoLineEightPicHolder mHolder = (FindMerchantMainAdapter.TwoLineEightPicHolder) holder;
                    if (mHolder != null) {
                        mHolder.titleIconIv.setImageBitmap(null);
                        // Grid cells are searched for the pic_iv view, and cells without one are
                        // skipped.
                        for (int j = 0; j < mHolder.fourGridView.getChildCount(); j++) {
                            View view = mHolder.fourGridView.getChildAt(j)
                                    .findViewById(R.id.pic_iv);
                            if (view != null) {
                                ((ImageView) view).setImageBitmap(null);
                            }
                        }
                    }
                } else if (holder instanceof FindMerchantMainAdapter.TwoLineEightPicHolderNoTxt) {
                    FindMerchantMainAdapter.TwoLineEightPicHolderNoTxt mHolder = (FindMerchantMainAdapter.TwoLineEightPicHolderNoTxt) holder;
                    if (mHolder != null) {
                        mHolder.titleIconIv.setImageBitmap(null);
                        for (int j = 0; j < mHolder.fourGridView.getChildCount(); j++) {
                            View view = mHolder.fourGridView.getChildAt(j)
                                    .findViewById(R.id.pic_iv);
                            if (view != null) {
                                ((ImageView) view).setImageBitmap(null);
                            }
                        }
                    }
                }
                // 大右小左
                else if (holder instanceof FindMerchantMainAdapter.TwoSmallOneBigHolder) {
                    FindMerchantMainAdapter.TwoSmallOneBigHolder mHolder = (FindMerchantMainAdapter.TwoSmallOneBigHolder) holder;
                    if (mHolder != null) {
                        mHolder.pic_1.setImageBitmap(null);
                        mHolder.pic_2.setImageBitmap(null);
                        mHolder.pic_3.setImageBitmap(null);
                    }
                } else if (holder instanceof FindMerchantMainAdapter.TwoSmallOneBigHolderNoTxt) {
                    FindMerchantMainAdapter.TwoSmallOneBigHolderNoTxt mHolder = (FindMerchantMainAdapter.TwoSmallOneBigHolderNoTxt) holder;
                    if (mHolder != null) {
                        mHolder.pic_1.setImageBitmap(null);
                        mHolder.pic_2.setImageBitmap(null);
                        mHolder.pic_3.setImageBitmap(null);
                    }
                } else if (holder instanceof FindMerchantMainAdapter.TwoLineEightPicHolder) {
                    FindMerchantMainAdapter.TwoLineEightPicHolder mHolder = (FindMerchantMainAdapter.TwoLineEightPicHolder) holder;
                    if (mHolder != null) {
                        mHolder.titleIconIv.setImageBitmap(null);
                        for (int j = 0; j < mHolder.fourGridView.getChildCount(); j++) {
                            View view = mHolder.fourGridView.getChildAt(j)
                                    .findViewById(R.id.pic_iv);
                            if (view != null) {
                                ((ImageView) view).setImageBitmap(null);
                            }
                        }
                    }
                } else if (holder instanceof FindMerchantMainAdapter.ThreePicInLineHolder) {
                    FindMerchantMainAdapter.ThreePicInLineHolder mHolder = (FindMerchantMainAdapter.ThreePicInLineHolder) holder;
                    if (mHolder != null) {
                        mHolder.titleIconIv.setImageBitmap(null);
                        // In this layout the grid children are themselves the images, and children
                        // that are not ImageViews are skipped.
                        for (int j = 0; j < mHolder.itemGridView.getChildCount(); j++) {
                            View view = mHolder.itemGridView.getChildAt(j);
                            if (view instanceof ImageView) {
                                if (view != null) {
                                    ((ImageView) view).setImageBitmap(null);
                                }
                            }
                        }
                    }
                } else if (holder instanceof FindMerchantMainAdapter.TxtLeftPicRightHolder) {
                    FindMerchantMainAdapter.TxtLeftPicRightHolder mHolder = (FindMerchantMainAdapter.TxtLeftPicRightHolder) holder;
                    if (mHolder != null) {
                        mHolder.titleIconIv.setImageBitmap(null);
                        for (int j = 0; j < mHolder.itemGv.getChildCount(); j++) {
                            View view = mHolder.itemGv.getChildAt(j)
                                    .findViewById(R.id.head_pic_iv);
                            if (view != null) {
                                ((ImageView) view).setImageBitmap(null);
                            }
                        }
                    }
                } else if (holder instanceof FindMerchantMainAdapter.TxtRightPicLeftHolder) {
                    FindMerchantMainAdapter.TxtRightPicLeftHolder mHolder = (FindMerchantMainAdapter.TxtRightPicLeftHolder) holder;
                    if (mHolder != null) {
                        mHolder.titleIconIv.setImageBitmap(null);
                        for (int j = 0; j < mHolder.itemGv.getChildCount(); j++) {
                            View view = mHolder.itemGv.getChildAt(j)
                                    .findViewById(R.id.head_pic_iv);
                            if (view != null) {
                                ((ImageView) view).setImageBitmap(null);
                            }
                        }
                    }
                } else if (holder instanceof FindMerchantMainAdapter.MerchantListViewHolder) {
                    FindMerchantMainAdapter.MerchantListViewHolder mHolder = (FindMerchantMainAdapter.MerchantListViewHolder) holder;
                    if (mHolder != null) {
                        mHolder.shopIv.setImageBitmap(null);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Runs even when the loop above threw.
        BitmapManager.get().clearMemory(mContext);
    }

    @Override
    protected void dispatchNetResponse(String mark, int entityid,
            String message, Object object) {
        // Only entityid 4148 is handled. The refresh spinner is stopped first in every branch.
        if (entityid == 4148) {
            mAutoRefreshLayout.onRefreshComplete();
            // A "500" mark with a MerchantMainBean builds the rows, and a "500" without one shows
            // the no-data state. "-1" shows a no-network toast and the failure state, and any
            // other mark shows the no-data state. Because equals is called on mark, a null mark
            // would throw here.
            if (mark.equals("500")) {
                if (object != null && object instanceof MerchantMainBean) {
                    loadSuccess();
                    setModeData((MerchantMainBean) object);
                } else {
                    loadNodata(mPage);
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            } else if (mark.equals("-1")) {
                ToastUtils.showShortToast(mActivity,TipStringUtils.noNetworkCheckNetwork());
                mAutoRefreshLayout.onLoadMoreError();
                loadFailure(mPage);
            } else {
                mAutoRefreshLayout.onLoadMoreError();
                loadNodata(mPage);
            }
        }
    }

    /**
     * Appends rows in a fixed order: ad banner, category shortcut, template blocks, then the shop
     * header and the shops. On page 0 the list is cleared first, and later pages are appended
     * after the existing rows.
     */
    private void setModeData(MerchantMainBean bean) {
        if (bean == null) {
            return;
        }
        // 清除缓存数据
        if (mPage == 0) {
            productIndexList.clear();
            merchantListAdapter.setIsPageZero(true);
        }else{
            merchantListAdapter.setIsPageZero(false);
        }
        
        // 顶部滚动广告
        if (bean.getAd() != null && bean.getAd().size() > 0) {
            // This row is added on every page whose reply carries ads, not only on page 0.
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            productIndexEntity.setIndex_type(ProductModeType.Ad.findById());
            productIndexEntity.setDataObject(bean.getAd());
            productIndexList.add(productIndexEntity);
        }

        // Cached categories take priority on page 0. Otherwise, categories from the reply are used
        // on any page, appended to merchantTypeList and written back to the cached home result if
        // one exists.
        if (merchantTypeList != null && merchantTypeList.size() > 0
                && mPage == 0) { // 分类
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            productIndexEntity
                    .setIndex_type(ProductModeType.ShortCut.findById());
            productIndexEntity.setDataObject(merchantTypeList);
            productIndexList.add(productIndexEntity);
            typeFetch = 0;
        } else if (bean.getType() != null && bean.getType().size() > 0) { // 分类
            // 接口返回的分类
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            productIndexEntity
                    .setIndex_type(ProductModeType.ShortCut.findById());
            productIndexEntity.setDataObject(bean.getType());
            productIndexList.add(productIndexEntity);
            // 存入数据缓存
            HomeResultBean mResult = mAppcation.getHomeResult();
            if (mResult != null) {
                merchantTypeList.addAll(bean.getType());
                mResult.setMerchantTypeList(merchantTypeList);
            }
            typeFetch = 0;
        }
        // 商家推荐内容
        List<PublicTplsEntity> tpls = bean.getTpls();
        if (tpls != null && tpls.size() > 0) {
            // Null entries are skipped. Template 2, 3 or 4 with type 0 maps to 201, 301 or 401,
            // and any other combination keeps the template number. For example, tpl 3 with type 5
            // gives index type 3, while tpl 3 with type 0 gives 301.
            for (int j = 0; j < tpls.size(); j++) {
                if (tpls.get(j) != null) {
                    ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                    productIndexEntity.setModeType(tpls.get(j).getType());// 添加商家类型，便于样式数据区分
                    if (tpls.get(j).getTpl() == 2) {
                        if (tpls.get(j).getType() == 0) {
                            productIndexEntity.setIndex_type(201);
                        } else {
                            productIndexEntity.setIndex_type(tpls.get(j)
                                    .getTpl());
                        }
                    } else if (tpls.get(j).getTpl() == 3) {
                        if (tpls.get(j).getType() == 0) {
                            productIndexEntity.setIndex_type(301);
                        } else {
                            productIndexEntity.setIndex_type(tpls.get(j)
                                    .getTpl());
                        }
                    } else if (tpls.get(j).getTpl() == 4) {
                        if (tpls.get(j).getType() == 0) {
                            productIndexEntity.setIndex_type(401);
                        } else {
                            productIndexEntity.setIndex_type(tpls.get(j)
                                    .getTpl());
                        }
                    } else {
                        productIndexEntity
                                .setIndex_type(tpls.get(j).getTpl());
                    }
                    productIndexEntity.setDataObject(tpls.get(j));
                    productIndexList.add(productIndexEntity);
                }
            }
        }
        // 商家列表
        List<FindMerchantBean> shoplist = bean.getShoplist();
        if (shoplist != null && shoplist.size() > 0) {
            // The takeaway header row is added only on the first page.
            if (mPage == 0) {
                ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                productIndexEntity
                        .setIndex_type(ProductModeType.TakeAwayMerchantHead
                                .findById()); // 外卖头部
                productIndexList.add(productIndexEntity);
            }
            for (int i = 0; i < shoplist.size(); i++) {
                ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setDataObject(bean.getShoplist().get(i));
                productIndexEntity
                        .setIndex_type(ProductModeType.ProductList.findById());
                productIndexList.add(productIndexEntity);
            }
        }
        // 商家列表数量不少于10则可以继续加载下一页
        if (shoplist != null && shoplist.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // Notifies once, after every row for this reply has been added.
        mAutoRefreshLayout.notifyDataSetChanged();
    }
}
