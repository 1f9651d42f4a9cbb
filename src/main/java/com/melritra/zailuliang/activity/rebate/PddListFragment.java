/*
 * Shows a paged, sortable goods list inside a refreshable RecyclerView and keeps a sort bar in
 * step with it. Data arrives as a PddProdListBean, either from the fragment arguments or from
 * RebateRequestHelper.getPddGoodsList. A requested page comes back through dispatchNetResponse
 * into setData, which flattens ads, shortcut categories, an in-list sort row and goods into
 * mBeanList as typed ProductIndexEntity rows. Each getData call sends the shared mPage and
 * mOrderType; refresh, sort taps and the deferred first load reset mPage to 0, and a full page
 * advances it. A header copy of the sort bar (mPddHeadLl) is shown or hidden from scroll and touch
 * events by comparing positions with takeawayScreenPosition.
 */
package com.melritra.zailuliang.activity.rebate;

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
import com.melritra.zailuliang.adapter.rebate.PddListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.RebateRequestHelper;
import com.melritra.zailuliang.data.rebate.PddGoodsBean;
import com.melritra.zailuliang.data.rebate.PddProdListBean;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.WithdrawRuleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼多多商品列表页
 */

public class PddListFragment extends BaseFragment {
    // 列表Key
    public static String KEY_LIST = "KEY_LIST";
    // 类型Key
    public static String KEY_TYPE = "KEY_TYPE";
    /**
     * The views from mLoadDataView to mPddHeadLl are assigned by PddListFragment_ViewBinding in
     * inflaterView and set back to null by unbind in onDestroyView, so they are usable only
     * between those two calls.
     */
    LoadDataView mLoadDataView;
    AutoRefreshLayout mAutorefreshLayout;
    ImageView meanUpIv;// 滑动向上的图标
    TextView mPddRecommendTv;// 推荐
    RelativeLayout mPddRecommendLayout;
    TextView mPddProportionTv;// 拼多多分佣比例排序
    RelativeLayout mPddProportionLayout;
    TextView mPddPriceLevelTv;// 拼多多价格排序
    RelativeLayout mPddPriceLevelLayout;
    TextView mPddSaleNumTv;// 拼多多销量排序
    RelativeLayout mPddSaleNumLayout;
    LinearLayout mPddHeadLl;
    /**
     * True between inflaterView and onDestroyView; setUserVisibleHint checks it so a deferred load
     * only touches bound views.
     */
    private boolean inInit;
    private boolean isVisibleToUser;
    /**
     * Sort sent with each request, drawn by setScreenTypeBold: 0 recommended, 1/2 proportion with
     * up/down arrow, 3/4 price up/down, 5/6 sale number up/down.
     */
    private int mOrderType;
    /**
     * setData clears and appends to this same instance, which initWidget passes to PddListAdapter.
     */
    private List<ProductIndexEntity> mBeanList;
    private LoginBean mLoginBean;
    /**
     * Holds either the list passed in through KEY_LIST or the last page received; when present at
     * initWidget it is shown without a request.
     */
    private PddProdListBean mProdlist;
    private PddListAdapter mListAdapter;
    private Unbinder unbinder;
    /**
     * Page index sent to getPddGoodsList; at 0, setData clears the list and adds the header rows.
     */
    private int mPage;
    /**
     * 默认颜色
     */
    private int defColor;
    /**
     * 选中颜色
     */
    private int selColor;
    private Drawable mDownDrawable;
    private Drawable mUpDrawable;
    private Drawable mNoDrawable;
    /**
     * Running sum of scroll deltas; the back-to-top icon shows once it passes mMaxHeight, 1.5
     * screen heights. Example: a 2000 px screen gives a limit of 3000 px.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;

    /**
     * Set by a sort tap so the next page-0 setData scrolls to the sort row; refresh and load-more
     * clear it.
     */
    private boolean screenMethod;
    /**
     * Found by scanning mBeanList in setData; keeps its last value, initially 0, when no sort row
     * exists, as when mType is "0".
     */
    private int takeawayScreenPosition; // 外卖筛选栏当前的位置
    private String mType;


    /**
     * Packs the type and an optional preloaded list into the arguments that initData reads back;
     * with a null rebateBean the first data comes from a request.
     */
    public static PddListFragment getInstance(String type, PddProdListBean rebateBean) {
        PddListFragment rebateListFragment = new PddListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putSerializable(KEY_LIST, rebateBean);
        rebateListFragment.setArguments(bundle);
        return rebateListFragment;
    }

    /**
     * Marks a first load put off because the fragment was not visible when initWidget ran;
     * setUserVisibleHint performs it once and clears it.
     */
    private boolean isLoadData;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Requires all three at once: visible now, a load pending, and views bound.
        if (isVisibleToUser && isLoadData && inInit) {
            isLoadData = false;
            mPage = 0;
            mLoadDataView.loading();
            getData();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdd_list_fragment, container, false);
        // Binding fills the view fields; unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        inInit = true;
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        defColor = getResources().getColor(R.color.gray_4a);
        selColor = getResources().getColor(R.color.sharecar_btn_txtcolor);
        mDownDrawable = getResources().getDrawable(R.drawable.one_shopping_main_down);
        // Each arrow icon is scaled to 10 dp high with its width kept in proportion. Example: a
        // 20x30 px drawable with 10 dp = 30 px gets width 30 * 20 / 30 = 20 px.
        int up_down_width = DensityUtils.dip2px(mContext, 10);
        int down_width = up_down_width * mDownDrawable.getMinimumWidth() / mDownDrawable.getMinimumHeight();
        mDownDrawable.setBounds(0, 0, down_width, up_down_width);

        mUpDrawable = getResources().getDrawable(R.drawable.one_shopping_main_up);
        int up_width = up_down_width * mUpDrawable.getMinimumWidth() / mUpDrawable.getMinimumHeight();
        mUpDrawable.setBounds(0, 0, up_width, up_down_width);

        mNoDrawable = getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
        int no_width = up_down_width * mNoDrawable.getMinimumWidth() / mNoDrawable.getMinimumHeight();
        mNoDrawable.setBounds(0, 0, no_width, up_down_width);
        mLoginBean = BaseApplication.getInstance().getLoginBean();

        // Without arguments mProdlist and mType stay null; a null mType does not equal "0", so the
        // sort header stays in use.
        if (getArguments() != null) {
            mProdlist = (PddProdListBean) getArguments().getSerializable(KEY_LIST);
            mType = getArguments().getString(KEY_TYPE);
        }
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);

        mBeanList = new ArrayList<>();
        mPage = 0;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // Recommended (mOrderType 0) is the starting sort, so its label starts highlighted.
        mPddRecommendTv.setTextColor(selColor);
        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 0 without scrolling to the sort row.
                mPage = 0;
                screenMethod = false;
                getData();
            }

            @Override
            public void onLoadMore() {
                // mPage is left as is, because setData already advanced it after the last full
                // page.
                screenMethod = false;
                getData();

            }
        });
        // Created before setMoveToTop and setScreenTypeBold, since both call into mListAdapter.
        mListAdapter = new PddListAdapter(mContext, mBeanList, getChildFragmentManager(), defColor, selColor, mDownDrawable, mUpDrawable, mNoDrawable);
        mAutorefreshLayout.setAdapter(mListAdapter);
        setMoveToTop();
        setScreenTypeBold();
        // A preloaded list is shown at once; otherwise the first request is made now if visible,
        // or left to setUserVisibleHint.
        if (mProdlist != null) {
            mLoadDataView.loading();
            setData(mProdlist);
            mLoadDataView.loadSuccess();
        } else {
            if (getUserVisibleHint() || isVisibleToUser) {
                mLoadDataView.loading();
                getData();
                isLoadData = false;
            } else {
                isLoadData = true;
            }
        }
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                // Retry from the failure view repeats the request with the current page and sort.
                mLoadDataView.loading();
                getData();
            }
        });

        // 类型为0时不显示头部的筛选
        if ("0".equals(mType)) {
            mPddHeadLl.setVisibility(View.GONE);
        }

    }

    /**
     * 设置滑动置顶
     */
    private void setMoveToTop() {
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reset to 0 only when the back-to-top icon is tapped.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
                // 获取屏幕中第一个可见的View
                View topView = recyclerView.getLayoutManager().getChildAt(0);
                int position = -1;
                // A row tagged with its position reports it; without a tag position stays -1,
                // below any takeawayScreenPosition, so the header hides.
                if (topView.getTag() != null) {
                    position = (int) topView.getTag();
                }

                // While the top row is above the in-list sort row the header copy is hidden; from
                // that row on it stands in for it, except for type "0".
                if (position < takeawayScreenPosition) {
                    mPddHeadLl.setVisibility(View.GONE);
                } else {
                    if (!"0".equals(mType)) {
                        mPddHeadLl.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // Only acts when the sort row is the first row (takeawayScreenPosition 0). Returning false
        // leaves the event to the list's own scrolling.
        mAutorefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {

            private int downY; // 触点按下的y坐标
            private int moveY; // 触点移动时的y坐标


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:// 手指移动
                        moveY = (int) event.getY();
                        // Example: down at y=300 and move to y=340 gives dsry=40, a downward drag,
                        // so the header hides; a move to y=260 gives -40 and shows it.
                        int dsry = moveY - downY;

                        if (takeawayScreenPosition == 0) {
                            if (dsry > 0) {
                                mPddHeadLl.setVisibility(View.GONE);
                            } else {
                                if (!"0".equals(mType)) {
                                    mPddHeadLl.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        break;
                    case MotionEvent.ACTION_DOWN:// 手指按下
                        downY = (int) event.getY();
                        break;
                }
                return false;
            }
        });
        // The in-list sort row forwards taps here: the list jumps to that row, the header copy is
        // shown, and 100 ms later the matching header layout is clicked so onScreenClicked runs
        // the same toggle. Type 0 maps to recommended, 1 to proportion, 3 to price and any other
        // value to sale number.
        mListAdapter.setOnScreenListener(new PddListAdapter.PddScreenCallBack() {

            @Override
            public void onScreenTypeListener(final int type, int position) {
                mAutorefreshLayout.scrollToPositionOffset(position, 0);
                if (!"0".equals(mType)) {
                    mPddHeadLl.setVisibility(View.VISIBLE);
                }
                new Handler().postDelayed(new Runnable() {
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
                }, 100);

            }
        });
    }

    /**
     * Requests one page with the current sort, type and page; the reply arrives in
     * dispatchNetResponse.
     */
    private void getData() {
        RebateRequestHelper.getPddGoodsList(this, mOrderType, mType, mPage);
    }

    @Override
    protected void dispatchNetResponse(String code, int resultid, String msg, Object obj) {
        // Only the reply with result id 606211 is handled; the progress, refresh and loading
        // states end before the code is examined.
        if (resultid == 606211) {
            cancelProgressDialog();
            mAutorefreshLayout.onRefreshComplete();
            mLoadDataView.loadSuccess();
            // Code "500" with a PddProdListBean goes to setData; without one, only page 0 shows
            // the empty state.
            if ("500".equals(code)) {
                if (obj != null && obj instanceof PddProdListBean) {
                    mProdlist = (PddProdListBean) obj;
                    setData(mProdlist);
                } else {
                    if (mPage == 0) {
                        mLoadDataView.loadNoData();
                    }
                }
            } else if ("-1".equals(code)) {
                // Code "-1": after the toast, page 0 shows the failure view and later pages report
                // a load-more error.
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                if (mPage == 0) {
                    mLoadDataView.loadFailure();
                } else {
                    mAutorefreshLayout.onLoadMoreError();
                }
            } else {
                // Any other code: page 0 shows the empty state, with obj's text when given; later
                // pages show msg and a load-more error.
                if (mPage == 0) {
                    if (obj != null)
                        mLoadDataView.loadNoData(obj.toString());
                    else
                        mLoadDataView.loadNoData();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    mAutorefreshLayout.onLoadMoreError();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter's timer runs while the fragment is resumed and not hidden.
        mListAdapter.startTimer();
    }

    /**
     * Last value from onHiddenChanged; onPause skips stopTimer when hidden, since onHiddenChanged
     * already stopped it.
     */
    private boolean hind;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        if (hidden) {
            mListAdapter.stopTimer();
        } else {
            mListAdapter.startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!hind) {
            mListAdapter.stopTimer();
        }
    }

    /**
     * Builds rows in order: an optional ad row, then on page 0 a shortcut row and, unless type is
     * "0", the sort row, then one row per goods with a non-blank goodsId.
     */
    private void setData(PddProdListBean list) {
        if (list == null) {
            return;
        }
        if (mPage == 0) {
            mBeanList.clear();
            mListAdapter.setIsPageZero(true);
        } else {
            mListAdapter.setIsPageZero(false);
        }

        // Unlike the shortcut and sort rows, the ad row is added for any page that carries
        // adTheme.
        if (list.adTheme != null && list.adTheme.size() > 0) {   //广告
            ProductIndexEntity adEntity = new ProductIndexEntity();
            adEntity.setIndex_type(ProductModeType.Ad.findById());
            adEntity.setDataObject(list.adTheme);
            mBeanList.add(adEntity);
        }

        if (mPage == 0) {
            if (list.catSecond != null && list.catSecond.size() > 0) {   //导航
                ProductIndexEntity adEntity = new ProductIndexEntity();
                adEntity.setIndex_type(ProductModeType.ShortCut.findById());
                adEntity.setDataObject(list.catSecond);
                mBeanList.add(adEntity);
            }

            if (!"0".equals(mType)) {
                ProductIndexEntity screenEntity = new ProductIndexEntity();
                screenEntity.setIndex_type(ProductModeType.TakeAwayMerchantScreen.findById());
                mBeanList.add(screenEntity);
                if (screenMethod) {
                    // Uses takeawayScreenPosition from the previous build, because the scan below
                    // runs after this.
                    mAutorefreshLayout.scrollToPosition(takeawayScreenPosition);
                }
            }
        }

        List<PddGoodsBean> listpList = list.goods;
        if (listpList != null && listpList.size() > 0) {
            PddGoodsBean productBean = null;
            for (int i = 0; i < listpList.size(); i++) {
                productBean = listpList.get(i);
                // Null entries and goods with a blank goodsId get no row.
                if (productBean != null && !StringUtils.isNullWithTrim(productBean.goodsId)) {
                    ProductIndexEntity data = new ProductIndexEntity();
                    data.setDataObject(productBean);
                    data.setIndex_type(ProductModeType.ProductList.findById());
                    mBeanList.add(data);
                }
            }
        }
        // At least 10 goods counts as a full page, so the next load-more asks for mPage + 1.
        // Example: 10 goods on page 0 moves mPage to 1; 7 goods ends paging. The count includes
        // goods skipped above.
        if (listpList != null && listpList.size() >= 10) {
            mPage++;
            mAutorefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutorefreshLayout.onLoadMoreFinish();
        }
        mAutorefreshLayout.notifyDataSetChanged();

        // 记录筛选栏位置
        for (int i = 0; i < mBeanList.size(); i++) {
            // Only the first sort row's index is kept; with none the old value stays.
            if (mBeanList.get(i).getIndex_type() == ProductModeType.TakeAwayMerchantScreen.findById()) {
                takeawayScreenPosition = i;
                break;
            }
        }
        // With the sort row first, the header copy is shown at once instead of waiting for a
        // scroll.
        if (takeawayScreenPosition == 0) {
            if (!"0".equals(mType)) {
                mPddHeadLl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so setUserVisibleHint stops using the views that unbind nulls.
        inInit = false;
        unbinder.unbind();
    }


    /**
     * Handles its three bound views: back-to-top scrolls to row 0 and resets scrollHeight,
     * my_order opens the order list, and rebate_dec shows WithdrawRuleDialog with 2.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mean_up:
                mAutorefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
                break;
            case R.id.my_order:
                RebateOrderListActivity.start(mContext, 2); // 跳转到订单列表页面传入type=2
                break;
            case R.id.rebate_dec:
                WithdrawRuleDialog withdrawRuleDialog = new WithdrawRuleDialog(mContext, null, 2);
                withdrawRuleDialog.show();
                break;
        }
    }

    /**
     * Each tap marks the reload as a sort change. Recommended always sets 0; the other three first
     * switch to one value, then toggle. Example: price goes 0 to 3, then 4, then 3; proportion
     * goes to 2 (down arrow), then 1; sale number goes to 6, then 5.
     */
    public void onScreenClicked(View view) {
        switch (view.getId()) {
            case R.id.pdd_recommend_layout:
                screenMethod = true;
                mOrderType = 0;
                setScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.pdd_proportion_layout:
                screenMethod = true;
                if (mOrderType != 2)
                    mOrderType = 2;
                else
                    mOrderType = 1;
                setScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.pdd_price_level_layout:
                screenMethod = true;
                if (mOrderType != 3)
                    mOrderType = 3;
                else
                    mOrderType = 4;
                setScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.pdd_sale_num_layout:
                screenMethod = true;
                if (mOrderType != 6)
                    mOrderType = 6;
                else
                    mOrderType = 5;
                setScreenTypeBold();
                onScreenLoading();
                break;
        }
    }

    /**
     * Resets all four labels to defColor and the neutral icon, then highlights the one for
     * mOrderType; the order type also goes to the adapter and the sort row is redrawn so both bars
     * match.
     */
    private void setScreenTypeBold() {
        mPddRecommendTv.setTextColor(defColor);
        mPddProportionTv.setTextColor(defColor);
        // setCompoundDrawables draws with the bounds already set, which initData gave each icon.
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
     * Shows a progress dialog, cancelled in dispatchNetResponse, and reloads from page 0.
     */
    private void onScreenLoading() {
        showProgressDialog();
        mPage = 0;
        getData();
    }

}
