/*
 * Shows one first-level category's e-commerce goods as a paged, pull-to-refresh list, headed by an
 * ad carousel and a sort bar. Goods passed to getInstance fill the first page. Otherwise getData
 * requests page mPage with sort mOrderType, and dispatchNetResponse passes the reply to setData,
 * which rebuilds or extends mBeanList, a list shared with the adapter. Sort taps, on the pinned
 * header or on the in-list sort row through the adapter callback, set mOrderType, restyle the bar
 * and reload from page zero. A scroll listener tracks distance for the back-to-top button and pins
 * the header once the sort row scrolls past.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.secondarysales.SecondaryEbusinessAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.SecondaryHelper;
import com.melritra.zailuliang.data.secondarysales.SecondaryEbGoodsBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryEbussBean;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级分收-电商Fragment
 */
public class SecondaryEbusinessFragment extends BaseFragment {

    private Unbinder unbinder;
    AutoRefreshLayout mAutorefreshLayout;
    LoadDataView mLoadDataView;
    ImageView meanUpIv;

    /**
     * Next page to request. When it is 0, the next reply replaces the list, and setData advances
     * it only when a page brings goods.
     */
    private int mPage;//分页
    private LoginBean mLoginBean;
    private SecondaryEbussBean mDetailBean;
    private SecondaryEbusinessAdapter mListAdapter;

    /**
     * isLoadData marks a first load put off until the page becomes visible. inInit is true between
     * inflating and destroying the view, so setUserVisibleHint only touches views that exist.
     */
    private boolean isVisibleToUser, isLoadData, inInit;
    private boolean hind;

    /**
     * Set in initData to 1.5 screen heights, e.g. 2880px on a 1920px screen. Once scrollHeight
     * passes it, the back-to-top button shows.
     */
    private int mMaxHeight = 0;//记录向上滑动的最大距离
    /**
     * Running sum of vertical scroll deltas, reset to 0 by the back-to-top button.
     */
    private int scrollHeight = 0;//记录焦点当前最新位置

    private ArrayList mAds;//广告
    private ArrayList<SecondaryEbGoodsBean> mGoodsBeans;//商品列表
    private String mFirstCatBean;//一级分类id
    private int selColor;//选中颜色
    private int defColor;//默认颜色
    /**
     * Index of the sort-row item in mBeanList. It is used to pin the header, to refresh that row
     * and to scroll back after a re-sort.
     */
    private int takeawayScreenPosition;//电商筛选的位置

    LinearLayout mPddHeadLl;
    TextView mPddRecommendTv;
    RelativeLayout mPddRecommendLayout;
    TextView mPddProportionTv;
    RelativeLayout mPddProportionLayout;
    TextView mPddPriceLevelTv;
    RelativeLayout mPddPriceLevelLayout;
    TextView mPddSaleNumTv;
    RelativeLayout mPddSaleNumLayout;
    /**
     * Sort code sent with each request. 0 is recommended; 1/2, 3/4 and 5/6 are the up/down arrow
     * states of the proportion, price and sales labels, as mapped in setScreenTypeBold.
     */
    private int mOrderType;
    private Drawable mDownDrawable;
    private Drawable mUpDrawable;
    private Drawable mNoDrawable;
    /**
     * Flat list of typed rows (ad, sort row, products) shared with the adapter, so it is changed
     * in place and then notified.
     */
    private List<ProductIndexEntity> mBeanList;
    /**
     * True while a reload comes from a sort tap, so that setData scrolls back to the sort row.
     * Refresh and load-more clear it.
     */
    private boolean screenMethod;

    /**
     * Packs the category id, an optional first page of goods and the ads into arguments. initData
     * reads them back under the same keys and casts beans to a list of SecondaryEbGoodsBean.
     */
    public static SecondaryEbusinessFragment getInstance(String one_cat_id, ArrayList beans, ArrayList ads) {
        SecondaryEbusinessFragment fragment = new SecondaryEbusinessFragment();
        Bundle args = new Bundle();
        args.putString("firstCatBean", one_cat_id);
        args.putSerializable("beanList", beans);
        args.putSerializable("ads", ads);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs a load that initWidget put off, once the page becomes visible and only while the view
     * exists. Clearing isLoadData first keeps it to one run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && isLoadData && inInit) {
            isLoadData = false;
            mPage = 0;
            mLoadDataView.loading();
            getData();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the view fields and wires the click handlers; the returned
        // Unbinder is released in onDestroyView.
        View view = inflater.inflate(R.layout.secondary_ebusiness_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        inInit = true;
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        mFirstCatBean = getArguments().getString("firstCatBean");
        mAds = (ArrayList) getArguments().getSerializable("ads");
        mGoodsBeans = (ArrayList<SecondaryEbGoodsBean>) getArguments().getSerializable("beanList");
        defColor = getResources().getColor(R.color.gray_4a);
        selColor = getResources().getColor(R.color.sharecar_btn_txtcolor);

        mDownDrawable = getResources().getDrawable(R.drawable.one_shopping_main_down);
        // All three arrow icons are scaled to a 10dp height, keeping their aspect ratio; e.g. a
        // 24x36 icon at a 30px height gets width 24*30/36 = 20. setBounds is needed because
        // setCompoundDrawables draws with the bounds already set.
        int height = DensityUtils.dip2px(mContext, 10.0F);//取等高比例
        int width = mDownDrawable.getMinimumWidth() * height / mDownDrawable.getMinimumHeight();
        mDownDrawable.setBounds(0, 0, width, height);

        mUpDrawable = getResources().getDrawable(R.drawable.one_shopping_main_up);
        width = mUpDrawable.getMinimumWidth() * height / mUpDrawable.getMinimumHeight();
        mUpDrawable.setBounds(0, 0, width, height);

        mNoDrawable = getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
        width = mNoDrawable.getMinimumWidth() * height / mNoDrawable.getMinimumHeight();
        mNoDrawable.setBounds(0, 0, width, height);

        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5); //会显示向上的按钮
        mBeanList = new ArrayList<>();
        mPage = 0;
    }

    @Override
    protected void initWidget(View view) {
        // Relies on initData having run, since the adapter takes the colors and icons prepared
        // there.
        super.initWidget(view);
        mPddRecommendTv.setTextColor(selColor);
        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page zero. Load-more keeps mPage, which setData already
                // advanced.
                mPage = 0;
                screenMethod = false;
                getData();
            }

            @Override
            public void onLoadMore() {
                screenMethod = false;
                getData();
            }
        });

        mListAdapter = new SecondaryEbusinessAdapter(mContext, mBeanList, getChildFragmentManager(), defColor, selColor, mDownDrawable, mUpDrawable, mNoDrawable);
        mAutorefreshLayout.setAdapter(mListAdapter);
        // Must follow the adapter's creation, because setMoveToTop registers the adapter's sort
        // callback.
        setMoveToTop();
        // Highlights the current sort, initially 0 (recommended), and refreshes the sort row.
        setScreenTypeBold();
        // Goods from the arguments are shown without a request. mPage is still 0, so setData
        // treats them as the first page and advances mPage, and the next load-more fetches page 1.
        if (mGoodsBeans != null && !mGoodsBeans.isEmpty()) { //有默认数据，读取默认数据
            mLoadDataView.loading();
            setData(mGoodsBeans);
            mLoadDataView.loadSuccess();
        } else {
            // With no preset goods, fetch now only if visible. A hidden page sets isLoadData so
            // setUserVisibleHint loads it later.
            if (getUserVisibleHint() || isVisibleToUser) { //可见状态加载数据
                mLoadDataView.loading();
                this.getData();
                isLoadData = false;
            } else {
                isLoadData = true;
            }
        }
        // The retry button on the failure view repeats the request for the same mPage.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                getData();
            }
        });
        // The pinned header starts hidden; the scroll and touch listeners show it once the sort
        // row reaches the top.
        mPddHeadLl.setVisibility(View.GONE);
    }

    /**
     * Turns one page of goods into list rows. On page 0 it clears the list and puts an ad row (if
     * mAds is non-empty) and a sort row (if the page has goods) ahead of the products; later pages
     * only append products. Null items are skipped.
     */
    private void setData(ArrayList<SecondaryEbGoodsBean> beans) {
        if (mPage == 0) {
            mBeanList.clear();
            mListAdapter.setIsPageZero(true);
        } else {
            mListAdapter.setIsPageZero(false);
        }

        if (mPage == 0) {
            //添加轮播图
            if (mAds != null && mAds.size() > 0) {
                ProductIndexEntity bean = new ProductIndexEntity();
                bean.setIndex_type(ProductModeType.Ad.findById());
                bean.setDataObject(mAds);
                mBeanList.add(bean);
            }
            //筛选按钮
            if (beans != null && beans.size() > 0) {
                ProductIndexEntity bean = new ProductIndexEntity();
                bean.setIndex_type(ProductModeType.TakeAwayMerchantScreen.findById());
                mBeanList.add(bean);
                if (mBeanList.size() >= 1) {
                    mPddHeadLl.setVisibility(View.GONE);
                } else {
                    mPddHeadLl.setVisibility(View.VISIBLE);
                }
            }
        }
        //数据
        if (beans != null && beans.size() > 0) {
            for (SecondaryEbGoodsBean itemBean : beans) {
                if (itemBean != null) {
                    ProductIndexEntity bean = new ProductIndexEntity();
                    bean.setDataObject(itemBean);
                    bean.setIndex_type(ProductModeType.ProductList.findById());
                    mBeanList.add(bean);
                }
            }
        }
        //设置电商筛选标签的下标
        for (int i = 0; i < mBeanList.size(); i++) {
            if (mBeanList.get(i).getIndex_type() == ProductModeType.TakeAwayMerchantScreen.findById()) {
                takeawayScreenPosition = i;
                break;
            }
        }
        // Only sort-triggered reloads jump back to the sort row, so a refresh or load-more keeps
        // the user's place.
        if (screenMethod) {
            mAutorefreshLayout.scrollToPosition(takeawayScreenPosition);
        }
        // A page with at least one good advances mPage and keeps load-more open. An empty or null
        // page ends paging; e.g. after pages 0 and 1 return goods, mPage is 2, and an empty page 2
        // calls onLoadMoreFinish.
        if (beans != null && beans.size() >= 1) {
            mPage = mPage + 1;
            mAutorefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutorefreshLayout.onLoadMoreFinish();
        }
        // Shows the empty state when the first page yields no rows at all.
        if (mBeanList.size() <= 0 && mPage == 0) {
            mLoadDataView.loadNoData();
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }

    private void getData() {
        // Requests page mPage of this category's goods with the current sort, passing the two null
        // arguments as they are. Replies are handled in dispatchNetResponse under what 610305.
        SecondaryHelper.getEcommerceGoods(this, mLoginBean.id, mFirstCatBean, null, null, mOrderType, mPage);
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String msg, Object obj) {
        if (what == 610305) {
            mAutorefreshLayout.onRefreshComplete();
            mLoadDataView.loadSuccess();
            cancelProgressDialog();
            if ("500".equals(code)) {
                // A "500" reply without a SecondaryEbussBean counts as no data: an empty state on
                // page 0, end of paging later.
                if (obj != null && (obj instanceof SecondaryEbussBean)) {
                    mDetailBean = (SecondaryEbussBean) obj;
                    // Ads are replaced only on page 0, because only the first page builds the ad
                    // row.
                    if (mPage == 0) {
                        mAds = mDetailBean.ads;
                    }
                    setData(mDetailBean.goods);
                } else {
                    if (mPage == 0) {
                        mLoadDataView.loadNoData();
                    } else {
                        mAutorefreshLayout.onLoadMoreFinish();
                    }
                }
            } else if ("-1".equals(code)) {
                //没有网络
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                // For "-1", a failed first page shows the failure view with its retry callback. A
                // failed later page reports a load-more error and leaves mPage unchanged, so a
                // retry asks for the same page.
                if (mPage == 0) {
                    mLoadDataView.loadFailure();
                } else {
                    mAutorefreshLayout.onLoadMoreError();
                }
            } else {
                // For any other code, page 0 shows the payload's text in the empty state when
                // there is one.
                if (mPage == 0) {
                    if (obj != null) {
                        mLoadDataView.loadNoData(obj.toString());
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    mAutorefreshLayout.onLoadMoreError();
                }
            }
        }
    }

    /**
     * Back-to-top also resets scrollHeight, since the running sum would otherwise keep the button
     * visible on the next scroll.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mean_up:
                //回到顶部
                mAutorefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each sort label toggles between two codes on repeat taps: proportion 2 then 1, price 3 then
     * 4, sales 6 then 5, while recommended always sets 0. E.g. from 0, tapping price gives 3,
     * again gives 4, again 3. Each tap restyles the bar and reloads from page 0.
     */
    public void onScreenClicked(View view) {
        switch (view.getId()) {
            //筛选按钮
            case R.id.pdd_recommend_layout:
                screenMethod = true;
                mOrderType = 0;
                setScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.pdd_proportion_layout:
                screenMethod = true;
                if (mOrderType != 2) {
                    mOrderType = 2;
                } else {
                    mOrderType = 1;
                }
                setScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.pdd_price_level_layout:
                screenMethod = true;
                if (mOrderType != 3) {
                    mOrderType = 3;
                } else {
                    mOrderType = 4;
                }
                setScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.pdd_sale_num_layout:
                screenMethod = true;
                if (mOrderType != 6) {
                    mOrderType = 6;
                } else {
                    mOrderType = 5;
                }
                setScreenTypeBold();
                onScreenLoading();
                break;
        }
    }

    /**
     * 滚动监听
     */
    private void setMoveToTop() {
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // E.g. with mMaxHeight 2880, the button appears once the summed scroll exceeds
                // 2880px and hides again below it.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }

                //筛选标签滚动监听
                int firstPosition = -1;
                // The first visible child's tag is read as an int position. An untagged child
                // leaves -1, which is below any index and hides the header.
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    firstPosition = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                }
                if (firstPosition < takeawayScreenPosition) {
                    mPddHeadLl.setVisibility(View.GONE);
                } else {
                    mPddHeadLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        mAutorefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int downY;
            int moveY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        int state = moveY - downY;
                        // When the sort row is item 0, the drag direction decides: dragging down
                        // hides the pinned header, dragging up shows it. Returning false leaves
                        // the event to the list.
                        if (takeawayScreenPosition == 0) {
                            if (state > 0) {
                                mPddHeadLl.setVisibility(View.GONE);
                            } else {
                                mPddHeadLl.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
                return false;
            }
        });
        mListAdapter.setOnScreenListener(new SecondaryEbusinessAdapter.PddScreenCallBack() {
            @Override
            public void onScreenTypeListener(final int type, int position) {
                // Brings the tapped sort row to the top, then after 100 ms clicks the matching
                // pinned-header layout, so onScreenClicked applies the same toggling. Type 0 maps
                // to recommended, 1 to proportion, 3 to price and any other value to sales.
                mAutorefreshLayout.scrollToPositionOffset(position, 0);
                Handler handler = new Handler();
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (type == 0) {
                            mPddRecommendLayout.performClick();
                        } else if (1 == type) {
                            mPddProportionLayout.performClick();
                        } else if (3 == type) {
                            mPddPriceLevelLayout.performClick();
                        } else {
                            mPddSaleNumLayout.performClick();
                        }

                    }
                };
                handler.postDelayed(runnable, 100);
            }
        });
    }

    /**
     * Resets all four labels to the default color and the neutral icon, then highlights the one
     * for mOrderType: the up icon for 1, 3, 5 and down for 2, 4, 6. A code outside 0–6 leaves them
     * all plain. The code also goes to the adapter, and the sort row is refreshed so the in-list
     * bar matches the pinned one.
     */
    private void setScreenTypeBold() {
        mPddRecommendTv.setTextColor(defColor);
        mPddProportionTv.setTextColor(defColor);
        mPddProportionTv.setCompoundDrawables(null, null, mNoDrawable, null);
        mPddPriceLevelTv.setTextColor(defColor);
        mPddPriceLevelTv.setCompoundDrawables(null, null, mNoDrawable, null);
        mPddSaleNumTv.setTextColor(defColor);
        mPddSaleNumTv.setCompoundDrawables(null, null, mNoDrawable, null);
        switch (mOrderType) {
            case 0:
                mPddRecommendTv.setTextColor(selColor);
                break;
            case 1:
                mPddProportionTv.setTextColor(selColor);
                mPddProportionTv.setCompoundDrawables(null, null, mUpDrawable, null);
                break;
            case 2:
                mPddProportionTv.setTextColor(selColor);
                mPddProportionTv.setCompoundDrawables(null, null, mDownDrawable, null);
                break;
            case 3:
                mPddPriceLevelTv.setTextColor(selColor);
                mPddPriceLevelTv.setCompoundDrawables(null, null, mUpDrawable, null);
                break;
            case 4:
                mPddPriceLevelTv.setTextColor(selColor);
                mPddPriceLevelTv.setCompoundDrawables(null, null, mDownDrawable, null);
                break;
            case 5:
                mPddSaleNumTv.setTextColor(selColor);
                mPddSaleNumTv.setCompoundDrawables(null, null, mUpDrawable, null);
                break;
            case 6:
                mPddSaleNumTv.setTextColor(selColor);
                mPddSaleNumTv.setCompoundDrawables(null, null, mDownDrawable, null);
                break;
        }
        mListAdapter.updateScreenData(mOrderType);
        mAutorefreshLayout.notifyItemChanged(takeawayScreenPosition);
    }

    /**
     * 筛选条件加载数据
     */
    private void onScreenLoading() {
        // Restarts from page 0 so setData replaces the list; dispatchNetResponse closes the
        // dialog.
        showProgressDialog();
        mPage = 0;
        getData();
    }

    @Override
    public void onDestroyView() {
        // Clears inInit along with the bindings, so a later setUserVisibleHint doesn't call into
        // the now-null views.
        unbinder.unbind();
        inInit = false;
        super.onDestroyView();
    }
}
