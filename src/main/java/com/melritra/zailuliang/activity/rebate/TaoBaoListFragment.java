/*
 * Shows a paged list of Taobao goods in a refreshable list, with a sort header that switches the
 * sort key mTaoType between recommended, rate, price and sales orders. Rows come either from a
 * TaoBaoCart passed in the arguments or from RebateRequestHelper.getTaobaoGoodsList. That
 * request's reply arrives in dispatchNetResponse, and setData merges it into the data list that
 * TaoBaoListAdapter renders. The field mPage is shared state: zero means the next reply replaces
 * the list, and setData advances it after each page that has results. Sharing a product needs a
 * login and, when the product's link is not yet authorised, a second request for the goods link.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.rebate.TaoBaoListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.RebateRequestHelper;
import com.melritra.zailuliang.data.rebate.TaoBaoCart;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsBean;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsLinkBean;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.TaobaoAuthorizationDialog;

import java.util.ArrayList;
import java.util.List;

public class TaoBaoListFragment extends BaseFragment {
    @BindView(R.id.taobao_recommend_tv)
    TextView mTaobaoRecommendTv;
    @BindView(R.id.taobao_recommend_layout)
    RelativeLayout mTaobaoRecommendLayout;
    @BindView(R.id.taobao_price_tv)
    TextView mTaobaoPricTv;
    @BindView(R.id.taobao_price_layout)
    RelativeLayout mTaobaoPricLayout;
    @BindView(R.id.taobao_coupon_tv)
    TextView mTaobaoCouponlTv;
    @BindView(R.id.taobao_coupon_layout)
    RelativeLayout mTaobaoCouponlLayout;
    @BindView(R.id.taobao_sales_num_tv)
    TextView mTaobaoSaleNumTv;
    @BindView(R.id.taobao_sales_num_layout)
    RelativeLayout mTaobaoSaleNumLayout;
    @BindView(R.id.btn_ll)
    LinearLayout mBtnLl;
    @BindView(R.id.line)
    View mLine;

    @BindView(R.id.taobao_head_ll)
    LinearLayout mTaobaoHeadLl;

    /**
     * Argument keys: getInstance writes the type string and the TaoBaoCart under these keys, and
     * initData reads them back.
     */
    public static String KEY_TYPE = "KEY_TYPE";
    public static String KEY_LIST = "KEY_LIST";

    private Unbinder unbinder;
    @BindView(R.id.autorefresh_layout)
    AutoRefreshLayout mAutorefreshLayout;
    @BindView(R.id.mean_up)
    ImageView meanUpIv;
    @BindView(R.id.loadDataView)
    LoadDataView mLoadDataView;

    /**
     * Preset first page taken from the arguments; when it is non-null, initWidget shows it without
     * sending a request.
     */
    private TaoBaoCart mProdlist;

    /**
     * Backing list shared with the adapter; a first page holds an optional shortcut row, then the
     * sort header row, then one row per product.
     */
    private List<ProductIndexEntity> data;

    /**
     * Index of the in-list sort header row in data, found in setData. The scroll listener compares
     * it with the first visible row's tag to decide whether to show the pinned header
     * mTaobaoHeadLl.
     */
    private int takeawayScreenPosition;
    /**
     * inInit is true from inflation until onDestroyView, so the views are bound. isLoadData marks
     * a first load deferred by initWidget until setUserVisibleHint(true).
     */
    private boolean inInit, isLoadData;
    private TaoBaoListAdapter mListAdapter;
    /**
     * Page index sent with each request; refresh, a sort change and a deferred load reset it to 0,
     * and setData increments it only when a page had results.
     */
    private int mPage;
    private LoginBean mLoginBean;
    /**
     * Vertical scroll in pixels summed from onScrolled deltas since the last reset; mMaxHeight is
     * 1.5 screen heights, so on a 1920 px screen the back-to-top button appears past 2880 px.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;
    private String mType;

    private int defColor, selColor;
    private Drawable mDownDrawable, mUpDrawable, mNoDrawable;
    /**
     * Product whose share button was last tapped; dispatchNetResponse reads it again when the link
     * reply arrives, so a later tap replaces it before an earlier reply lands.
     */
    private TaobaoGoodsBean mTaobaoGoodsBean;
    /**
     * Current sort key sent with every list request; the empty string means recommended order, and
     * each other key flips between its _des and _asc forms on repeated taps.
     */
    private String mTaoType = "";

    /**
     * Last value passed to setUserVisibleHint; initWidget also checks it, because the hint can
     * arrive before the view exists.
     */
    private boolean isVisibleToUser;

    /**
     * Bundles the type and an optional preset cart; with a null cart the fragment fetches its
     * first page itself.
     */
    public static TaoBaoListFragment getInstance(String type, TaoBaoCart prodlist) {
        TaoBaoListFragment fragment = new TaoBaoListFragment();
        Bundle b = new Bundle();
        b.putString(TaoBaoListFragment.KEY_TYPE, type);
        b.putSerializable(TaoBaoListFragment.KEY_LIST, prodlist);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Runs the deferred first load once, and only when the views are bound (inInit), because
        // it touches mLoadDataView.
        if (isVisibleToUser) {
            if (isLoadData && inInit) {
                isLoadData = false;
                mPage = 0;
                mLoadDataView.loading();
                getData();
            }
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taobao_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Tells setUserVisibleHint that the bound views may now be used.
        inInit = true;
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        if (getArguments() != null) {
            this.mProdlist = (TaoBaoCart) getArguments().getSerializable(
                    KEY_LIST);
            this.mType = getArguments().getString(
                    KEY_TYPE);
        }
        // Threshold for the back-to-top button, cast to whole pixels.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        data = new ArrayList<>();
        mPage = 0;
        defColor = getResources().getColor(R.color.gray_4a);
        selColor = getResources().getColor(R.color.sharecar_btn_txtcolor);
        mDownDrawable = getResources().getDrawable(R.drawable.one_shopping_main_down);
        // Each arrow drawable is scaled to 10 dp high and keeps its aspect ratio. For example, at
        // 3x density dp is 30 px, and a drawable with a minimum size of 20x40 gets a width of
        // 30*20/40 = 15. Multiplying before dividing keeps integer precision.
        int dp = DensityUtils.dip2px(mContext, 10);
        int dpw = dp * mDownDrawable.getMinimumWidth() / mDownDrawable.getMinimumHeight();
        mDownDrawable.setBounds(0, 0, dpw, dp);
        mUpDrawable = getResources().getDrawable(R.drawable.one_shopping_main_up);
        int dpWidth = dp * mUpDrawable.getMinimumWidth() / mUpDrawable.getMinimumHeight();
        mUpDrawable.setBounds(0, 0, dpWidth, dp);

        mNoDrawable = getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
        int dpNow = dp * mNoDrawable.getMinimumWidth() / mNoDrawable.getMinimumHeight();
        mNoDrawable.setBounds(0, 0, dpNow, dp);
        // Paints the pinned header for the starting key "", which highlights the recommended
        // label.
        setTaobaoScreenTypeBold();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        setMoveToTop();
        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Refresh restarts at page 0; load-more reuses mPage, which setData has already advanced
        // past the last filled page.
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                //刷新
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // The adapter is attached before any setData call so that notifyDataSetChanged reaches it.
        mListAdapter = new TaoBaoListAdapter(mContext, data, getChildFragmentManager());
        mAutorefreshLayout.setAdapter(mListAdapter);
        // The preset path goes through setData with mPage 0, so it builds the header row and
        // advances mPage; the first load-more then asks for page 1.
        if (mProdlist != null) {
            mLoadDataView.loading();
            setData(mProdlist);
            mLoadDataView.loadSuccess();
        } else {
            // Loads now if the fragment is already visible; otherwise it sets isLoadData so that
            // setUserVisibleHint loads later.
            if (getUserVisibleHint() || isVisibleToUser) {
                mLoadDataView.loading();
                getData();
                isLoadData = false;
            } else {
                isLoadData = true;
            }
        }
        // Retry on the failure view requests the current mPage again, because failed replies never
        // change it.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                getData();
            }
        });
        // The tapped view's tag carries the product. After the login check, a product whose link
        // already has isAuth 1 opens the share screen directly. Otherwise the goods link is
        // requested with the product's numIid and the login id, and dispatchNetResponse handles
        // the reply.
        mListAdapter.setShareOnClick(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (v.getTag() != null && v.getTag() instanceof TaobaoGoodsBean) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mTaobaoGoodsBean = (TaobaoGoodsBean) v.getTag();
                            if (mTaobaoGoodsBean.getLinkBean() != null && mTaobaoGoodsBean.getLinkBean().isAuth == 1) {
                                TaobaoShareActivity.launchActivity(mContext, mTaobaoGoodsBean);
                            } else {
                                showProgressDialog();
                                RebateRequestHelper.getTaobaoGoodsLink(TaoBaoListFragment.this, mTaobaoGoodsBean.numIid, loginBean.id);
                            }
                        }
                    });
                }
            }
        });
        // The in-list header reports type codes: 0 is recommended, 1 is rate, 3 is price and 5 is
        // sales. Other codes leave mTaoType unchanged but still reload. For example, tapping 1
        // three times gives tk_rate_des, then tk_rate_asc, then tk_rate_des again. The work runs
        // 100 ms later on the current thread's looper.
        mListAdapter.setOnScreenListener(new TaoBaoListAdapter.PddScreenCallBack() {
            @Override
            public void onScreenTypeListener(final int type, int position) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switch (type) {
                            case 0:
                                mTaoType = "";
                                break;
                            case 1:
                                if (!mTaoType.equals("tk_rate_des")) {
                                    mTaoType = "tk_rate_des";
                                } else {
                                    mTaoType = "tk_rate_asc";
                                }
                                break;
                            case 3:
                                if (!mTaoType.equals("price_asc")) {
                                    mTaoType = "price_asc";
                                } else {
                                    mTaoType = "price_des";
                                }
                                break;
                            case 5:
                                if (!mTaoType.equals("total_sales_des")) {
                                    mTaoType = "total_sales_des";
                                } else {
                                    mTaoType = "total_sales_asc";
                                }
                                break;
                        }
                        // Keeps the pinned header, the adapter's header row and the loaded data in
                        // step with the new key.
                        setTaobaoScreenTypeBold();
                        mListAdapter.updateScreenData(mTaoType);
                        mAutorefreshLayout.notifyItemChanged(takeawayScreenPosition);
                        onScreenLoading();
                    }
                }, 100);
            }
        });
    }

    /**
     * Page 0 makes the reply replace the list under the new sort; the progress dialog is closed in
     * dispatchNetResponse.
     */
    private void onScreenLoading() {
        showProgressDialog();
        mPage = 0;
        getData();
    }

    private void setMoveToTop() {
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is relative, so the total is only correct if it is reset whenever the list
                // jumps to the top, as onViewClicked and setData do.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
                // Rows are expected to carry their Integer position as a tag. A row without a tag
                // yields -1, which is below any takeawayScreenPosition, so the pinned header
                // hides.
                int position = 0;
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    position = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                } else {
                    position = -1;
                }
                if (position < takeawayScreenPosition) {
                    mTaobaoHeadLl.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);
                } else {
                    mLine.setVisibility(View.VISIBLE);
                    mTaobaoHeadLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
            }
        });
        // Only when the sort row is the very first row: dragging down hides the pinned header, and
        // dragging up shows it unless mType is "0". It returns false so the list still receives
        // the touch and scrolls.
        mAutorefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int downY;
            int moveY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        int difY = moveY - downY;
                        if (takeawayScreenPosition == 0) {
                            if (difY > 0) {
                                mTaobaoHeadLl.setVisibility(View.GONE);
                                mLine.setVisibility(View.GONE);
                            } else if(!"0".equals(mType)){
                                mLine.setVisibility(View.VISIBLE);
                                mTaobaoHeadLl.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.mean_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mean_up:
                mAutorefreshLayout.scrollToPosition(0);
                // Resets the scroll total together with the jump, since the scroll listener only
                // sums deltas.
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
                break;
        }
    }

    private void getData() {
        // Sends an empty string, the sort key, the type and the page; the reply arrives in
        // dispatchNetResponse.
        RebateRequestHelper.getTaobaoGoodsList(this, "", mTaoType, mType, mPage);
    }

    @Override
    protected void dispatchNetResponse(String actionCode, int reqId, String message, Object object) {
        switch (reqId) {
            // List reply: the refresh, the load view and the dialog are closed before branching.
            // "500" with a TaoBaoCart is merged by setData. "-1" shows a network toast and, on
            // page 0, the failure view. Any other code shows a no-data view on page 0, or an error
            // message and a load-more error on later pages. mPage stays unchanged on failure.
            case 606217:
                mAutorefreshLayout.onRefreshComplete();
                mLoadDataView.loadSuccess();
                cancelProgressDialog();
                if ("500".equals(actionCode)) {
                    if (null != object && object instanceof TaoBaoCart) {
                        setData((TaoBaoCart) object);
                    } else {
                        if (mPage == 0) {
                            mLoadDataView.loadNoData();
                        }
                    }
                } else if ("-1".equals(actionCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    if (mPage == 0) {
                        mLoadDataView.loadFailure();
                    }
                } else {
                    if (mPage == 0) {
                        if (object != null) {
                            mLoadDataView.loadNoData(object.toString());
                        } else {
                            mLoadDataView.loadNoData();
                        }
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), message);
                        mAutorefreshLayout.onLoadMoreError();
                    }
                }
                break;
            // Link reply: with isAuth 1 the link is stored on the tapped product, so a later tap
            // on the same product skips the request, and the share screen opens; otherwise an
            // authorization dialog opens with authUrl.
            case 606225:
                cancelProgressDialog();
                if ("500".equals(actionCode)) {
                    if (object instanceof TaobaoGoodsLinkBean) {
                        TaobaoGoodsLinkBean linkBean = (TaobaoGoodsLinkBean) object;
                        if (linkBean.isAuth == 1) {
                            mTaobaoGoodsBean.setLinkBean(linkBean);
                            TaobaoShareActivity.launchActivity(mContext, mTaobaoGoodsBean);
                        } else {
                            new TaobaoAuthorizationDialog(mActivity, linkBean.authUrl).show();
                        }
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), message);
                    }
                } else if ("-1".equals(actionCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), message);
                }
                break;
        }
    }

    /**
     * On page 0 the list is cleared and the scroll state reset before rows are added. Products
     * that are null or have a blank numIid are skipped.
     */
    private void setData(final TaoBaoCart object) {
        if (mPage == 0) {
            mAutorefreshLayout.scrollToPosition(0);
            scrollHeight = 0;
            meanUpIv.setVisibility(View.GONE);
            data.clear();
        }
        if (object != null) {
            if (mPage == 0) {
                // The shortcut row needs a non-empty favorites list and an mType other than "0";
                // the header row follows, so it lands at index 1 with the shortcut row or at 0
                // without it.
                if (null != object.favorites && object.favorites.size() > 0 && !"0".equals(mType)) {
                    ProductIndexEntity entityShortCut = new ProductIndexEntity();
                    entityShortCut.setIndex_type(ProductModeType.ShortCut
                            .findById());
                    entityShortCut.setDataObject(object.favorites);
                    data.add(entityShortCut);
                }
                ProductIndexEntity entityTitle = new ProductIndexEntity();
                entityTitle.setIndex_type(ProductModeType.TakeAwayMerchantScreen
                        .findById());
                data.add(entityTitle);
                if (data.size() < 1) {
                    mTaobaoHeadLl.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                }
            }
            if (null != object.resultList && object.resultList.size() > 0) {
                for (TaobaoGoodsBean bean : object.resultList) {
                    if (bean != null && !StringUtils.isNullWithTrim(bean.numIid)) {
                        ProductIndexEntity entityProduct = new ProductIndexEntity();
                        entityProduct.setDataObject(bean);
                        entityProduct.setIndex_type(ProductModeType.ProductList
                                .findById());
                        data.add(entityProduct);
                    }
                }
            } else {
                if (mPage == 0) {
                    mLoadDataView.loadNoData();
                }
            }
            // Finds the first header row; later pages append only products, so the index stays
            // where page 0 put it.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getIndex_type() == ProductModeType.TakeAwayMerchantScreen.findById()) {
                    takeawayScreenPosition = i;
                    break;
                }
            }
            // An empty page leaves mPage where it is and marks load-more finished; a page with
            // results moves to the next page.
            if (null != object.resultList && object.resultList.size() >= 1) {
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
        } else {
            if (mPage == 0) {
                mLoadDataView.loadNoData();
            }
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops setUserVisibleHint from touching views that unbind is about to release.
        inInit = false;
        unbinder.unbind();
    }

    /**
     * Mode 0 allows both pulls, and any other value allows only pull-from-end. Calls made before
     * the view exists are ignored.
     */
    public void setRefreshMode(int refreshMode) {
        if (mAutorefreshLayout != null) {
            if (refreshMode == 0) {
                mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            } else {
                mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
            }
        }
    }

    /**
     * Click handler for the pinned header's labels; it toggles keys the same way as the in-list
     * header's codes 0, 1, 3 and 5. After any id, including an unknown one, it syncs the adapter's
     * header row.
     */
    public void onTaobaoScreenClicked(View view) {
        switch (view.getId()) {
            case R.id.taobao_recommend_layout:
                mTaoType = "";
                setTaobaoScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.taobao_price_layout://返利最高
                if (!mTaoType.equals("tk_rate_des")) {
                    mTaoType = "tk_rate_des";
                } else {
                    mTaoType = "tk_rate_asc";
                }
                setTaobaoScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.taobao_coupon_layout://价格由低到高
                if (!mTaoType.equals("price_asc")) {
                    mTaoType = "price_asc";
                } else {
                    mTaoType = "price_des";
                }
                setTaobaoScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.taobao_sales_num_layout://销量由高到低
                if (!mTaoType.equals("total_sales_des")) {
                    mTaoType = "total_sales_des";
                } else {
                    mTaoType = "total_sales_asc";
                }
                setTaobaoScreenTypeBold();
                onScreenLoading();
                break;
        }
        mListAdapter.updateScreenData(mTaoType);
        mAutorefreshLayout.notifyItemChanged(takeawayScreenPosition);
    }

    /**
     * Every label is reset to the default color with no arrow, then the label for mTaoType is
     * highlighted. _des keys get the down arrow and _asc keys the up arrow, while recommended gets
     * only the color. An unknown key leaves all labels at the default.
     */
    private void setTaobaoScreenTypeBold() {
        mTaobaoRecommendTv.setTextColor(defColor);

        mTaobaoPricTv.setTextColor(defColor);
        mTaobaoPricTv.setCompoundDrawables(null, null, mNoDrawable, null);

        mTaobaoCouponlTv.setTextColor(defColor);
        mTaobaoCouponlTv.setCompoundDrawables(null, null, mNoDrawable, null);

        mTaobaoSaleNumTv.setTextColor(defColor);
        mTaobaoSaleNumTv.setCompoundDrawables(null, null, mNoDrawable, null);

        switch (mTaoType) {
            case "":
                mTaobaoRecommendTv.setTextColor(selColor);
                break;
            case "tk_rate_des":
                mTaobaoPricTv.setTextColor(selColor);
                mTaobaoPricTv.setCompoundDrawables(null, null, mDownDrawable, null);
                break;
            case "tk_rate_asc":
                mTaobaoPricTv.setTextColor(selColor);
                mTaobaoPricTv.setCompoundDrawables(null, null, mUpDrawable, null);
                break;
            case "price_asc":
                mTaobaoCouponlTv.setTextColor(selColor);
                mTaobaoCouponlTv.setCompoundDrawables(null, null, mUpDrawable, null);
                break;
            case "price_des":
                mTaobaoCouponlTv.setTextColor(selColor);
                mTaobaoCouponlTv.setCompoundDrawables(null, null, mDownDrawable, null);
                break;
            case "total_sales_asc":
                mTaobaoSaleNumTv.setTextColor(selColor);
                mTaobaoSaleNumTv.setCompoundDrawables(null, null, mUpDrawable, null);
                break;
            case "total_sales_des":
                mTaobaoSaleNumTv.setTextColor(selColor);
                mTaobaoSaleNumTv.setCompoundDrawables(null, null, mDownDrawable, null);
                break;
        }
    }
}
