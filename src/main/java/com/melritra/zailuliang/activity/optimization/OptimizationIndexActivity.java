/*
 * Shows a paged feed built from one server response per page. Each response becomes a flat list of
 * typed rows (ad banner, category shortcuts, panic buy, fixed ad, group buy, a product header and
 * two-product grid rows), which a shared adapter renders inside a pull-to-refresh list. Pull-down
 * and the failure retry reset the page to zero, load-more asks for the current page, and every
 * reply comes back through dispatchNetResponse, which also handles the cart-count reply. Category
 * shortcuts come from the app-wide home result when it has them, and the typeFecth flag sent with
 * each request records whether they are already on hand. Cart count, unread message count and
 * share data drive the title bar and its popup menu, while EventBus delivers cart and login
 * changes between initWidget and onDestroy.
 */
package com.melritra.zailuliang.activity.optimization;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.optimization.OptimizationIndexAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ShopCartBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.OptimizationRequestHelper;
import com.melritra.zailuliang.data.helper.RemoteRequestHelper;
import com.melritra.zailuliang.data.optimization.OptIndexResultBean;
import com.melritra.zailuliang.enums.OptimizationIndexType;
import com.melritra.zailuliang.eventbus.CartEvent;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initWidget and the handlers below use the views bound in setRootView, so binding has to happen
 * before any of them runs.
 */
public class OptimizationIndexActivity extends BaseActivity {

    /**
     * Rows shown by the adapter; the adapter is given this same instance, so setModeData changes
     * it in place and then notifies, and the field must not be replaced.
     */
    private List<ProductIndexEntity> categoryList;

    private Unbinder mBind;
    View mBarBarBg;
    View mRlTitleBarBg;
    ImageView mLeftIv;
    ImageView mRightMoreIv;
    Button mRightMsgNum;
    RelativeLayout mRlRight;
    ImageView mBuyCartIv;
    TextView mCartNumberTv;
    RelativeLayout mRlayoutBuyCart;
    RelativeLayout mRlTitleBar;
    TextView mTitleTv;
    LoadDataView mLoadDataView;
    AutoRefreshLayout mAutorefreshLayout;
    ImageView mMeanUp;
    private View mHeaderView;
    private TextView mKeyword;
    private OptimizationIndexAdapter mAdapter;
    private OptIndexResultBean mResultBean;
    private String mShareUrl;
    private String shareContent;
    /**
     * Last unread count from onMessageNumberLisener, copied onto the message menu item each time
     * the popup opens.
     */
    private int msgNumber = 0;
    private LoginBean loginBean;
    /**
     * Request code used to launch the cart; onActivityResult reads the returned count only when
     * this code matches.
     */
    private int CarNumRequestCode = 2010;
    private String shareTitle;
    /**
     * Running sum of vertical scroll deltas since the last back-to-top tap, compared with
     * mMaxHeight to show or hide that button.
     */
    private int scrollHeight = 0;
    /**
     * Set in initWidget to 1.5 screen heights, e.g. a 1920 px tall screen gives 2880.
     */
    private int mMaxHeight = 0;
    /**
     * Page to request next; 0 means the list is cleared and rebuilt, and it only advances after a
     * page that brought at least 10 products.
     */
    private int mPage = 0;
    @Override
    public void setRootView() {
        setContentView(R.layout.optimization_activity_main);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // just inflated.
        mBind = ButterKnife.bind(this);
    }

    /**
     * Category shortcuts for the page-zero shortcut row, seeded from the app-wide home result in
     * hasCategoryType and extended from server types in setModeData.
     */
    private List<ProdTypeEntity> prodTypeEntityList;
    @Override
    public void initData() {
        super.initData();
        categoryList = new ArrayList<>();
        // The adapter keeps this list instance, so rows added later by setModeData show up after
        // notifyDataSetChanged.
        mAdapter = new OptimizationIndexAdapter(this, categoryList);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Paired with the unregister in onDestroy; onCartEvent and onLoginEvent are delivered on
        // the main thread.
        EventBus.getDefault().register(this);
        initStatusBar();

        mMaxHeight = (int) (DensityUtils.getScreenH(mContext)*1.5);
        initTheme();
        initListView();
        // The loading state stays until the first reply, since dispatchNetResponse calls
        // loadSuccess on every response.
        mLoadDataView.loading();

        // hasCategoryType runs before loadData so typeFecth is already set for the first request.
        hasCategoryType();
        loadData();
    }

    private void initListView() {
        // The header is a search bar; its hint text is replaced by the keyword from page zero, and
        // tapping anywhere on it opens the search screen.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.optimization_search_item_head, null);
        mKeyword = mHeaderView.findViewById(R.id.iv_center);
        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptimizationSearchActivity.launchActivity(mContext, 6);
            }
        });
        mAutorefreshLayout.setHeaderView(mHeaderView);
        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setAdapter(mAdapter);
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum roughly follows the current offset;
                // it is reset only by the back-to-top tap.
                scrollHeight = scrollHeight+dy;
                if (scrollHeight>mMaxHeight){
                    mMeanUp.setVisibility(View.VISIBLE);
                }else{
                    mMeanUp.setVisibility(View.GONE);
                }
            }
        });
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh recomputes typeFecth from the app-wide list without reseeding
                // prodTypeEntityList, then reloads page zero.
                hasGetCategory();
                onPullDown();
            }

            @Override
            public void onLoadMore() {
                // Uses mPage as already advanced by the last full page, so no reset happens here.
                loadData();
            }
        });
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                // Retry after a full-screen failure reloads from page zero, just as pull-down
                // does.
                hasGetCategory();
                onPullDown();
            }
        });
    }

    /**
     * Sets typeFecth to 0 when the app-wide list has entries and to 1 when it is null or empty,
     * and copies those entries into a fresh local list.
     */
    private void hasCategoryType(){
        List<ProdTypeEntity> optParTypeArray = mAppcation.getHomeResult().getOptParTypeArray();
        prodTypeEntityList = new ArrayList<>();
        if (optParTypeArray != null&& optParTypeArray.size()>0) {
            typeFecth = 0;
            prodTypeEntityList.addAll(optParTypeArray);
        }else{
            typeFecth = 1;
        }
    }
    /**
     * Same flag rule as hasCategoryType, but it leaves prodTypeEntityList untouched.
     */
    private void hasGetCategory() {
        List<ProdTypeEntity> optParTypeArray = mAppcation.getHomeResult().getOptParTypeArray();
        if (optParTypeArray != null&& optParTypeArray.size()>0) {
            typeFecth = 0;
        }else{
            typeFecth = 1;
        }
    }

    private void onPullDown() {
        mPage = 0;
        loadData();
    }

    /**
     * Starts at 1 and is sent with every page request; it drops to 0 once categories exist locally
     * or have come back from the server.
     */
    private int typeFecth = 1;
    private void loadData() {
        // The request is asynchronous; its reply is handled in dispatchNetResponse, whose 70401
        // branch builds the rows.
        OptimizationRequestHelper.getOptimizationIndex(this, mPage,typeFecth);
    }

    /**
     * 设置主题颜色
     */
    private void initTheme() {
        // Both title bar backgrounds take the theme colour, and the status bar area is sized to
        // the title bar height.
        ThemeColorUtils.setTopNavBgColor(mRlTitleBarBg, null);
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg);

        mTitleTv.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
        mLeftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mRightMoreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
        mBuyCartIv.setImageDrawable(SkinUtils.getInstance().getTopShopCarIcon());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void dispatchNetResponse(String tag, int actionId, String msg, Object dataResoure) {
        // Any reply clears the loading view and ends the refresh spinner first; the failure
        // branches below then switch the view to its failure state.
        mLoadDataView.loadSuccess();
        mAutorefreshLayout.onRefreshComplete();
        switch (actionId) {
            case 16:
                // The cart-count reply also updates the cached result, so its cart field matches
                // the badge.
                if ("500".equalsIgnoreCase(tag)) {
                    ShopCartBean bean = (ShopCartBean) dataResoure;
                    if (bean != null) {
                        if (mResultBean != null)
                            mResultBean.cart = bean.getCnt();
                        setCartNum(bean.getCnt());
                    }
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
            case 70401:
                if ("500".equalsIgnoreCase(tag)) {
                    if (dataResoure != null && dataResoure instanceof OptIndexResultBean) {
                        mResultBean = (OptIndexResultBean) dataResoure;
                        setModeData(mResultBean);
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    if (mPage == 0) {
                        mLoadDataView.loadFailure();
                    } else {
                        mAutorefreshLayout.onLoadMoreError();
                    }
                } else {
                    // Any other tag is a failure; on page zero the reply object's text, if there
                    // is one, becomes the failure message.
                    if (mPage == 0) {
                        if (dataResoure != null) {
                            mLoadDataView.loadFailure(dataResoure.toString());
                        } else {
                            mLoadDataView.loadFailure();
                        }
                    } else {
                        mAutorefreshLayout.onLoadMoreError();
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Rows are appended in this order: ad, shortcuts, panic buy, fixed ad, group buy, product
     * header, product grid. On later pages the non-product sections are also appended whenever the
     * reply carries them. The parameter shadows the field of the same name, and
     * dispatchNetResponse passes that field in.
     */
    private void setModeData(OptIndexResultBean mResultBean) {
        if (mResultBean == null) {
            return;
        }
        // Only page zero clears the rows and refreshes the keyword, share data and cart badge;
        // later pages append.
        if (mPage == 0) {
            categoryList.clear();
            mAdapter.setIsPageZero(true);
            // A blank keyword leaves the header's existing text in place.
            if (!StringUtils.isNullWithTrim(mResultBean.keyword)){
                mKeyword.setText(mResultBean.keyword);
            }
            mShareUrl = this.mResultBean.share_url;
            shareContent = this.mResultBean.share_txt;
            shareTitle = this.mResultBean.shareTitle;
            setCartNum(this.mResultBean.cart);
        }else{
            mAdapter.setIsPageZero(false);
        }
        if (mResultBean.advList != null && mResultBean.advList.size() > 0) {
            ProductIndexEntity categoryListBean = new ProductIndexEntity();
            categoryListBean.setIndex_type(OptimizationIndexType.Ad.findById());
            categoryListBean.setDataObject(mResultBean.advList);
            categoryList.add(categoryListBean);
        }

        // On page zero the cached categories win; otherwise the server's types build the row and
        // are written into the app-wide home result, so the next hasCategoryType finds them and
        // later requests send typeFecth 0.
        if (prodTypeEntityList != null&&prodTypeEntityList.size()>0 &&mPage==0) {
            ProductIndexEntity categoryListBean = new ProductIndexEntity();
            categoryListBean.setIndex_type(OptimizationIndexType.ShortCut.findById());
            categoryListBean.setDataObject(prodTypeEntityList);
            categoryList.add(categoryListBean);
            typeFecth = 0;
        } else if(mResultBean.types !=null&& mResultBean.types.size()>0){
            ProductIndexEntity categoryListBean = new ProductIndexEntity();
            categoryListBean.setIndex_type(OptimizationIndexType.ShortCut.findById());
            categoryListBean.setDataObject(mResultBean.types);
            categoryList.add(categoryListBean);

            List<ProdTypeEntity> optParTypeArray = mAppcation.getHomeResult().getOptParTypeArray();
            // An existing app-wide list is emptied and refilled in place; when there is none, a
            // new list is created and stored on the home result.
            if (optParTypeArray!=null){
                optParTypeArray.clear();
                optParTypeArray.addAll(mResultBean.types);
                prodTypeEntityList.addAll(mResultBean.types);
            }else{
                List<ProdTypeEntity> prodTypeEntityList = new ArrayList<>();
                prodTypeEntityList.addAll(mResultBean.types);
                this.prodTypeEntityList.addAll(mResultBean.types);
                mAppcation.getHomeResult().setOptParTypeArray(prodTypeEntityList);
            }
            typeFecth = 0;
        }

        mAppcation.getHomeResult();
        if (mResultBean.panic != null&&mResultBean.panic.size()>0) {
            ProductIndexEntity categoryListBean = new ProductIndexEntity();
            categoryListBean.setIndex_type(OptimizationIndexType.PanicBuy.findById());
            categoryListBean.setDataObject(mResultBean.panic);
            categoryList.add(categoryListBean);
        }

        // Only the first fixed ad is used, and only when its image URL is non-null.
        if (mResultBean.fixAdList!=null&&mResultBean.fixAdList.size()>0&&mResultBean.fixAdList.get(0).getImageUrl()!=null) {
            ProductIndexEntity categoryListBean = new ProductIndexEntity();
            categoryListBean.setIndex_type(OptimizationIndexType.IFixAd.findById());
            categoryListBean.setDataObject(mResultBean.fixAdList.get(0));
            categoryList.add(categoryListBean);
        }

        if (mResultBean.group != null&&mResultBean.group.size()>0) {
            ProductIndexEntity categoryListBean = new ProductIndexEntity();
            categoryListBean.setIndex_type(OptimizationIndexType.SpellGroup.findById());
            categoryListBean.setDataObject(mResultBean.group);
            categoryList.add(categoryListBean);
        }

        List prod = mResultBean.prod;
        if (prod!=null){
            if (prod.size()>0){
                if (mPage==0){
                    ProductIndexEntity categoryListBean = new ProductIndexEntity();
                    categoryListBean.setIndex_type(OptimizationIndexType.ProductHead.findById());
                    categoryList.add(categoryListBean);
                }
                // two products per grid row
                for (int i = 0; i < prod.size(); i++) {

                    // The index advances twice per pass so each grid row holds two products; with
                    // 5 products the rows are [0,1], [2,3] and [4], after which the odd leftover
                    // row ends the loop.
                    ProductIndexEntity categoryListBean = new ProductIndexEntity();
                    categoryListBean.setIndex_type(OptimizationIndexType.ProductGrid.findById());
                    List prodListToneInfos = new ArrayList<>(2);
                    prodListToneInfos.add(prod.get(i));
                    i++;
                    if (i<prod.size()) {
                        prodListToneInfos.add(prod.get(i));
                        categoryListBean.setDataObject(prodListToneInfos);
                        categoryList.add(categoryListBean);
                    }else{
                        categoryListBean.setDataObject(prodListToneInfos);
                        categoryList.add(categoryListBean);
                        break;
                    }
                }
            }
        }

        // Ten or more products means another page may follow, so mPage advances; e.g. 7 products
        // call onLoadMoreFinish and leave mPage unchanged.
        if (prod!=null&&prod.size()>=10) {
            mPage++;
            mAutorefreshLayout.onLoadMoreSuccesse();
        }else{
            mAutorefreshLayout.onLoadMoreFinish();
        }

        // A single notify after all rows are added redraws the whole list.
        mAutorefreshLayout.notifyDataSetChanged();
    }
    @Override public void onResume() {
        super.onResume();
        // The adapter's timer runs only while the activity is in the foreground: started here,
        // stopped in onPause.
        mAdapter.startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdapter.stopTimer();
    }

    /**
     * Builds a two-item popup from menu ids 1002 and 1003, puts the unread count on the second
     * item, and attaches the current share data.
     */
    private void showMoreItem(View view) {
        List<OMenuItem> listMenuItems = new ArrayList<>();
        listMenuItems.add(MenuUtils.getMenuItem(1002));
        OMenuItem menuItem = MenuUtils.getMenuItem(1003);
        menuItem.setMsgNumber(msgNumber);
        listMenuItems.add(menuItem);

        TopNavMenuWindow window = new TopNavMenuWindow(this, listMenuItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem itemMenu, int requestCode) {
                return false;
            }
        });
        window.setmShareObj(getShareObj());
        window.showPopupwindow(view);
    }

    /**
     * Returns null only when both the share URL and the share text are blank; a blank title falls
     * back to the page title string and is saved back into shareTitle.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (!(StringUtils.isNullWithTrim(mShareUrl) && StringUtils.isNullWithTrim(shareContent))) {
            shareObj = new ShareObj();
            if (StringUtils.isNullWithTrim(shareTitle)) {
                shareTitle = getResources().getString(R.string.optimization_main_title);
            }
            shareObj.setTitle(shareTitle);
            shareObj.setContent(shareContent);
            shareObj.setShareType(21);
            shareObj.setShareUrl(mShareUrl);
        }
        return shareObj;
    }

    @Override
    public void onMessageNumberLisener(int messageNumber) {
        this.msgNumber = messageNumber;
        if (messageNumber > 0) {
            mRightMsgNum.setVisibility(View.VISIBLE);
        } else {
            mRightMsgNum.setVisibility(View.GONE);
        }
    }

    /**
     * Zero or a negative count hides the badge instead of showing a number.
     */
    public void setCartNum(int cnt) {
        if (cnt > 0) {
            mCartNumberTv.setVisibility(View.VISIBLE);
            mCartNumberTv.setText(cnt + "");
        } else {
            mCartNumberTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CarNumRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra gives 0, which hides the badge.
                int cartNum = data.getIntExtra("shopcount", 0);
                setCartNum(cartNum);
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartEvent(CartEvent cartEvent) {
        setCartNum(cartEvent.cartNumber);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String loginEventCode) {
        if (!StringUtils.isNullWithTrim(loginEventCode) &&
                loginEventCode.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            getCartCntThread();
        }
    }

    private void getCartCntThread() {
        // With no stored user, no cart-count request is sent and the badge keeps its value.
        if (loginBean != null) {
            RemoteRequestHelper.getCartCnt(this, loginBean.id);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and then unbinds the views, so no event handler touches views
        // after they are released.
        EventBus.getDefault().unregister(this);
        mBind.unbind();
    }

    /**
     * All four bound clickable views route here and are told apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.rl_right:
                showMoreItem(mRlTitleBar);
                break;
            case R.id.rlayout_buy_cart:
                // The cart needs a logged-in user; after login it opens for result with
                // CarNumRequestCode, so the count it returns updates the badge.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        loginBean = bean;
                        CartActivity.launcherForResult(OptimizationIndexActivity.this, loginBean.id, CarNumRequestCode);
                    }
                });
                break;
            case R.id.mean_up:
                // Scrolls to the top and resets the scroll sum, so the button stays hidden until
                // the user scrolls past mMaxHeight again.
                mAutorefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                mMeanUp.setVisibility(View.GONE);
                break;
        }
    }
}
