/*
 * Shows a paged, sortable list of rebate goods for one category, whose id and title come from the
 * launching intent, and lets a logged-in user share a goods item. getData sends a list request
 * with the current sort key, category and page. The reply reaches dispatchNetResponse, which hands
 * a TaoBaoCart to setData to append rows and advance mPage. Pull-to-refresh and each sort tap
 * reset mPage to 0 so the next reply replaces the list, while load-more keeps appending. A share
 * tap requires login and then either opens sharing directly or first requests a promotion link,
 * whose reply decides between sharing and an authorization dialog.
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.rebate.TaoBaoListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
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
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.TaobaoAuthorizationDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘好返二级列表
 */

public class TaobaoSecondaryListActivity extends BaseActivity {
    /**
     * Filled by the view binding in setRootView, like the other view fields declared without
     * modifiers; all of them are null again after onDestroy unbinds.
     */
    AutoRefreshLayout mAutorefreshLayout;
    LoadDataView mLoadDataView;

    /**
     * Category id sent with every list request; initData reads it from the intent key "catId".
     */
    private String catId;
    /**
     * Running sum of vertical scroll deltas in pixels, compared with mMaxHeight to show or hide
     * the back-to-top button; it is reset to 0 whenever the list jumps to the top.
     */
    private int scrollHeight;
    /**
     * Page index for the next request: 0 means the reply replaces the list, and setData increments
     * it after each non-empty reply.
     */
    private int mPage;
    /**
     * Backing list shared with the adapter by reference, so setData changes it in place and then
     * notifies the layout.
     */
    private List<ProductIndexEntity> mBeanList;
    /**
     * Last list reply; setData reads its resultList.
     */
    private TaoBaoCart mTaoBaoCart;
    // 上拉
    private Drawable mUpDrawable;
    // 下拉
    private Drawable mDownDrawable;
    // 默认不排序
    private Drawable mNoDrawable;
    /**
     * Goods item whose share was last tapped; the link reply is stored on this object, so a later
     * share of the same item passes the isAuth check and skips the request.
     */
    private TaobaoGoodsBean mTaobaoGoodsBean;

    /**
     * Starts this screen with the category id and title that initData reads back under the same
     * keys.
     */
    public static void launchActivity(Context context, String catId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("catId", catId);
        bundle.putString("name", name);
        IntentUtils.showActivity(context, TaobaoSecondaryListActivity.class, bundle);
    }


    View mPublicTitleBarLayoutStabar;
    TextView mBaseTitlebarCenterTxt;
    FrameLayout mBaseTitlebarCenterMain;
    RelativeLayout mPublicTitleBarLayout;
    TextView mTaobaoRecommendTv;
    TextView mTaobaoPriceTv;
    TextView mTaobaoCouponTv;
    TextView mTaobaoSalesNumTv;
    ImageView mMyOrder;
    ImageView mMeanUp;

    private Unbinder mBind;
    private String name;
    /**
     * Sort key sent with each list request; the empty string is the recommended order, and
     * setScreenTypeBold matches against these exact strings.
     */
    private String mOrderType = "";

    @Override
    public void setRootView() {
        // The layout must be set before binding, because binding looks up each field's view by id
        // in it.
        setContentView(R.layout.taobao_secondary_list_activity);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        catId = getIntent().getStringExtra("catId");
        name = getIntent().getStringExtra("name");
        // Created before initWidget builds the adapter, which keeps this same list instance.
        mBeanList = new ArrayList<>();
        mPage = 0;

        mBaseTitlebarCenterTxt.setText(name);

        // Unselected and selected tab text colors; initList and setScreenTypeBold read them, so
        // this method must run before initWidget.
        defColor = getResources().getColor(R.color.gray_4a);
        selColor = getResources().getColor(R.color.sharecar_btn_txtcolor);
        // 下拉第一个icon
        mDownDrawable = getResources().getDrawable(R.drawable.one_shopping_main_down);
        // Each arrow is scaled to a 10dp height with its aspect ratio kept in integer math, e.g. a
        // 24x36 drawable with a 30px target height becomes 24*30/36 = 20px wide; setBounds is
        // needed because setCompoundDrawables draws with the bounds as set.
        int height = DensityUtils.dip2px(mContext, 10);
        int width = mDownDrawable.getMinimumWidth() * height / mDownDrawable.getMinimumHeight();
        mDownDrawable.setBounds(0, 0, width, height);
        // 上拉第一个icon
        mUpDrawable = getResources().getDrawable(R.drawable.one_shopping_main_up);
        width = mUpDrawable.getMinimumWidth() * height / mUpDrawable.getMinimumHeight();
        mUpDrawable.setBounds(0, 0, width, height);
        // 默认不排序icon
        mNoDrawable = getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
        width = mNoDrawable.getMinimumWidth() * height / mNoDrawable.getMinimumHeight();
        mNoDrawable.setBounds(0, 0, width, height);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mPublicTitleBarLayoutStabar, 0);
        initList();
        // A tap on the failure view shows loading again and retries the current page.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                getData();
            }
        });
        // First load, with mPage still 0.
        mLoadDataView.loading();
        getData();
    }

    private void initList() {
        // Recommended order is the starting sort, so its tab starts highlighted.
        mTaobaoRecommendTv.setTextColor(selColor);
        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0 so setData clears the list; load-more keeps mPage
                // as setData last left it.
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // The adapter holds mBeanList itself, so later changes are shown through
        // notifyDataSetChanged on the layout.
        TaoBaoListAdapter mAdapter = new TaoBaoListAdapter(mContext, mBeanList, getSupportFragmentManager());
        mAutorefreshLayout.setAdapter(mAdapter);
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down, so the sum grows as the user moves away from
                // the top and drops back as they return.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    mMeanUp.setVisibility(View.VISIBLE);
                } else {
                    mMeanUp.setVisibility(View.GONE);
                }
            }
        });
        mAdapter.setShareOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter puts the goods bean in the clicked view's tag; clicks with any other
                // tag are ignored.
                if (v.getTag() != null && v.getTag() instanceof TaobaoGoodsBean) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // Kept in a field because the link reply arrives later in
                            // dispatchNetResponse, which attaches the link to this item.
                            mTaobaoGoodsBean = (TaobaoGoodsBean) v.getTag();
                            // 判断是否已经授权发送链接
                            if (mTaobaoGoodsBean.getLinkBean() != null && mTaobaoGoodsBean.getLinkBean().isAuth == 1) {
                                TaobaoShareActivity.launchActivity(mContext, mTaobaoGoodsBean);
                            } else {
                                showProgressDialog();
                                // Requests the link for the item's numIid and the logged-in user's
                                // id; dispatchNetResponse closes the progress dialog when the
                                // reply comes.
                                RebateRequestHelper.getTaobaoGoodsLink(TaobaoSecondaryListActivity.this, mTaobaoGoodsBean.numIid, loginBean.id);
                            }
                        }
                    });
                }
            }
        });
    }

    private int defColor;
    private int selColor;

    /**
     * 获取列表数据
     */
    private void getData() {
        // Sends the sort key, category id and page; nothing is returned here, and the reply comes
        // back through dispatchNetResponse.
        RebateRequestHelper.getTaobaoGoodsList(this, null, mOrderType, catId, mPage);
    }

    private void setData() {
        // Without a reply there is nothing to show.
        if (mTaoBaoCart == null) {
            return;
        }
        // A page-0 reply replaces the list, so the old rows are dropped and both the list position
        // and the back-to-top state go back to the top.
        if (mPage == 0) {
            mBeanList.clear();
            mAutorefreshLayout.scrollToPosition(0);
            scrollHeight = 0;
            mMeanUp.setVisibility(View.GONE);
        }
        List<TaobaoGoodsBean> beanList = mTaoBaoCart.resultList;
        if (beanList != null && beanList.size() > 0) {
            for (TaobaoGoodsBean bean : beanList) {
                // Null beans and beans whose numIid is blank after trimming are skipped; each kept
                // bean is wrapped as a product-list entry for the adapter.
                if (bean != null && !StringUtils.isNullWithTrim(bean.numIid)) {
                    ProductIndexEntity entity = new ProductIndexEntity();
                    entity.setDataObject(bean);
                    entity.setIndex_type(ProductModeType.ProductList.findById());
                    mBeanList.add(entity);
                }
            }
        }
        // Paging follows the raw reply size, not the rows that passed the filter: a reply of 3
        // beans with 1 blank id adds 2 rows and still advances mPage, while an empty or null list
        // marks loading as finished without advancing.
        if (beanList != null && beanList.size() >= 1) {
            mPage++;
            mAutorefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutorefreshLayout.onLoadMoreFinish();
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void dispatchNetResponse(String ex, int what, String response, Object obj) {
        // ex selects the branch: on "500" obj is used as the payload, on "-1" a no-network toast
        // is shown, and any other value is handled as an error.
        switch (what) {
            case 606217: //获取淘宝商品列表
                // The loading view, refresh indicator and progress dialog are cleared first, so no
                // spinner is left running whatever the outcome.
                mLoadDataView.loadSuccess();
                mAutorefreshLayout.onRefreshComplete();
                cancelProgressDialog();
                if ("500".equals(ex)) {
                    // A success without a TaoBaoCart payload shows the empty state and leaves the
                    // list untouched.
                    if (obj != null && obj instanceof TaoBaoCart) {
                        mTaoBaoCart = (TaoBaoCart) obj;
                        setData();
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else if ("-1".equals(ex)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    // The failure view leads back to the retry callback set in initWidget.
                    mLoadDataView.loadFailure();
                } else {
                    if (obj != null) {
                        mLoadDataView.loadNoData(obj.toString());
                    } else {
                        mLoadDataView.loadNoData();
                    }
                }
                break;
            case 606225: // 获取商品推广链接
                cancelProgressDialog();
                if ("500".equals(ex)) {
                    if (obj != null && obj instanceof TaobaoGoodsLinkBean) {
                        final TaobaoGoodsLinkBean bean = (TaobaoGoodsLinkBean) obj;
                        // With isAuth 1 the link is cached on the current goods item, so the next
                        // share tap opens sharing directly; otherwise the authorization dialog
                        // opens with the returned authUrl.
                        if (bean.isAuth == 1) {
                            mTaobaoGoodsBean.setLinkBean(bean);
                            TaobaoShareActivity.launchActivity(mContext, mTaobaoGoodsBean);
                        } else {
                            TaobaoAuthorizationDialog dialog = new TaobaoAuthorizationDialog(mActivity, bean.authUrl);
                            dialog.show();
                        }
                    } else {
                        // A success without a link bean and any other error go through the same
                        // JSON message parser, with a generic failure text.
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), response);
                    }
                } else if ("-1".equals(ex)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), response);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and detaches the bound click listeners.
        mBind.unbind();
    }

    /**
     * Scroll threshold for the back-to-top button; at 0, any net downward scroll shows the button
     * and a return to the top hides it.
     */
    private int mMaxHeight = 0;

    /**
     * Click target for the title bar, order and back-to-top views, wired up by the view binding.
     */
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.base_titlebar_left_container:// 返回
                finish();
                break;
            case R.id.my_order:// 我的订单
                RebateOrderListActivity.start(mContext, 1);
                break;
            case R.id.mean_up:// 悬浮按钮向上滚动
                // Jumping to the top also resets the running scroll sum, so the show/hide test
                // starts again from 0.
                mAutorefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                mMeanUp.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each sort tab sets mOrderType, refreshes the highlight and reloads from page 0. Commission
     * and sales start descending and price starts ascending; each further tap on the same tab
     * flips the direction, e.g. price goes "" -> "price_asc" -> "price_des" -> "price_asc".
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.taobao_recommend_layout://推荐
                mOrderType = "";
                setScreenTypeBold();
                onScreenLoading();
                break;
            // The price layout drives the tk_rate keys and the coupon layout drives the price
            // keys; setScreenTypeBold pairs them with the same text views.
            case R.id.taobao_price_layout://佣金
                if (!mOrderType.equals("tk_rate_des")) {
                    mOrderType = "tk_rate_des";
                } else {
                    mOrderType = "tk_rate_asc";
                }
                setScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.taobao_coupon_layout://价格
                if (!mOrderType.equals("price_asc")) {
                    mOrderType = "price_asc";
                } else {
                    mOrderType = "price_des";
                }
                setScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.taobao_sales_num_layout://销量
                if (!mOrderType.equals("total_sales_des")) {
                    mOrderType = "total_sales_des";
                } else {
                    mOrderType = "total_sales_asc";
                }
                setScreenTypeBold();
                onScreenLoading();
                break;
        }
    }

    /**
     * Resets every tab to the default color and the neutral arrow, then highlights only the tab
     * matching mOrderType, with the up arrow for ascending and the down arrow for descending; the
     * recommended tab gets color only.
     */
    private void setScreenTypeBold() {
        mTaobaoRecommendTv.setTextColor(defColor);
        mTaobaoPriceTv.setTextColor(defColor);
        mTaobaoPriceTv.setCompoundDrawables(null, null, mNoDrawable, null);
        mTaobaoCouponTv.setTextColor(defColor);
        mTaobaoCouponTv.setCompoundDrawables(null, null, mNoDrawable, null);
        mTaobaoSalesNumTv.setTextColor(defColor);
        mTaobaoSalesNumTv.setCompoundDrawables(null, null, mNoDrawable, null);
        switch (mOrderType) {
            case "tk_rate_asc":// 佣金升序
                mTaobaoPriceTv.setTextColor(selColor);
                mTaobaoPriceTv.setCompoundDrawables(null, null, mUpDrawable, null);
                break;
            case "tk_rate_des":// 佣金降序
                mTaobaoPriceTv.setTextColor(selColor);
                mTaobaoPriceTv.setCompoundDrawables(null, null, mDownDrawable, null);
                break;
            case "price_asc":// 价格升序
                mTaobaoCouponTv.setTextColor(selColor);
                mTaobaoCouponTv.setCompoundDrawables(null, null, mUpDrawable, null);
                break;
            case "price_des":// 价格降序
                mTaobaoCouponTv.setTextColor(selColor);
                mTaobaoCouponTv.setCompoundDrawables(null, null, mDownDrawable, null);
                break;
            case "total_sales_asc":// 销量升序
                mTaobaoSalesNumTv.setTextColor(selColor);
                mTaobaoSalesNumTv.setCompoundDrawables(null, null, mUpDrawable, null);
                break;
            case "total_sales_des":// 销量降序
                mTaobaoSalesNumTv.setTextColor(selColor);
                mTaobaoSalesNumTv.setCompoundDrawables(null, null, mDownDrawable, null);
                break;
            case "":// 推荐
                mTaobaoRecommendTv.setTextColor(selColor);
                break;
            // An unknown key leaves every tab unhighlighted.
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog, which closes when the list reply is dispatched, and reloads page 0
     * with the new sort key.
     */
    private void onScreenLoading() {
        showProgressDialog();
        mPage = 0;
        getData();
    }
}
