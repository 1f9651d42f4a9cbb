/*
 * Shows one merchant's page. It reads the shop id from the launching Intent, requests the shop
 * detail and handles the reply in dispatchNetResponse. When Constant.INDUSTRY_ID is 92, the page
 * shows a single cart-style detail fragment and a cart badge. Otherwise it builds two radio tabs
 * from the home result's shop settings and switches an introduction fragment and a menu fragment
 * by show and hide. A type filter returned from FindMerchantScreenActivity, a local page-change
 * broadcast, and EventBus cart and login events all feed back into the same tab and badge logic.
 */
package com.melritra.zailuliang.activity.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ShopCartBean;
import com.melritra.zailuliang.data.find.FindBusinessShop;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.helper.RemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppShopSetEntity;
import com.melritra.zailuliang.eventbus.CartEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**********
 * 类描述 ：发现 商户主页
 *****/
public class FindMerchantMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * setChangedFragment creates the introduction and menu fragments only when needed and keeps
     * them for show and hide; showDLKFragment creates the DLK fragment once.
     */
    private FindMerchantIntroduceFragment introduceFragment;
    private FindShopMenuFragment menuFragment;
    private FindMerchantDetailDLKFragment dlkMerchantFragment;
    /**
     * Shop detail from the last successful response. It is null until then, so search does nothing
     * and getShareObj returns null.
     */
    private FindBusinessShop findBusinessShop;
    private String shopId;
    /**
     * Type filter returned by the screen activity. setChangedFragment(2) uses it to rebuild the
     * menu fragment and then resets it to null.
     */
    private String typeId;
    public static final String MERCHANT_ID = "merchant_id";
    public static final String TYPE_ID = "type_id";
    public static final String MERCHANT_DATA = "merchant_data";
    /**
     * Shop types passed to FindMerchantScreenActivity. It is only assigned when a response has a
     * non-empty list, so it may still be null.
     */
    public ArrayList<FindBusinessShop.ShopTypes> mTypes;
    /**
     * Fragment currently visible in the container. It is compared by identity to skip show and
     * hide work when the wanted fragment is already showing.
     */
    private BaseFragment mShowFragment;

    ImageView leftIv;
    TextView cartNumberTv;
    Button rightMsgNum;

    RelativeLayout rlTitleBar;
    View rlTitleBarBg;
    View titleBarLine;
    RadioGroup findRadioRg;
    RadioButton merchantRb1;
    RadioButton merchantRb2;
    LoadDataView mLoadDataView;
    View searchLy;
    ImageView searchIv;
    ImageView buyCartIv;
    RelativeLayout rlayoutBuyCart;
    FrameLayout contentMainFL;
    View searchBgView;
    RelativeLayout rlRight;
    ImageView rightMoreIv;
    /**
     * Latest unread message count, copied into the second entry of the more menu.
     */
    private int msgNumber;
    /**
     * Only set when the response's share_url is non-blank, so it can stay null.
     */
    private String mShareUrl;
    /**
     * onActivityResult matches the screen activity's reply against this code in the non-cart mode.
     */
    public static int TypesRequestCode = 1010;
    /**
     * onActivityResult compares against the literal 2010, so changing this value alone would stop
     * cart results from being read.
     */
    private int CarNumRequestCode = 2010;
    private LoginBean loginBean;
    /**
     * Type of the first shop-setting entry. It stays -1 when there are no settings, so no tab
     * matches and no fragment is shown at first.
     */
    private int shotype = -1;
    private Unbinder unbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_merchant_main);
    }

    /**
     * @param context
     * @param merchant_id
     * @param mode        为1时：Intent.FLAG_ACTIVITY_NEW_TASK 其他：Intent.FLAG_ACTIVITY_CLEAR_TOP
     */
    public static void launcher(Context context, String merchant_id, int mode) {
        Intent intent = new Intent(context, FindMerchantMainActivity.class);
        // Mode 1 sets only FLAG_ACTIVITY_NEW_TASK and any other mode sets FLAG_ACTIVITY_CLEAR_TOP.
        // The addFlags call below adds NEW_TASK in both cases, so mode 0 ends with CLEAR_TOP plus
        // NEW_TASK.
        if (mode == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MERCHANT_ID, merchant_id);
        context.startActivity(intent);
    }

    /**
     * Always starts the page with FLAG_ACTIVITY_NEW_TASK and the merchant id as the only extra.
     */
    public static void launcher(Context context, String merchant_id) {
        Intent intent = new Intent(context, FindMerchantMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MERCHANT_ID, merchant_id);
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Binding comes first because initTheme and the load view calls below read the bound view
        // fields.
        unbinder = ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy; onCartEvent and onLoginEvent
        // receive events on the main thread.
        EventBus.getDefault().register(this);
        super.initStatusBar();
        initTheme();
        shopId = getIntent().getStringExtra(MERCHANT_ID);
        // Example: a 1080 px wide screen gives 1080 * 440 / 640 = 742.5, cast to 742. At density 3
        // the next line subtracts 150 px, leaving 592. This replaces the field's starting value of
        // screen height / 3.
        targetHeight = (int) (BaseApplication.mScreenW * 440.0F / 640.0F);
        targetHeight = targetHeight - DensityUtils.dip2px(this, 50);
        // A click on the failure view retries the same detail request.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                loadData();
            }
        });

        // The loading state is shown before the request, and the success, no-data or failure state
        // from dispatchNetResponse replaces it.
        mLoadDataView.loading();
        loadData();
    }

    /**
     * 设置主题样式
     */
    private void initTheme() {
        // With a coloured status bar, the title bar is made tall enough to cover the status bar
        // height plus 50 dp; otherwise it is 50 dp.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            rlTitleBar.getLayoutParams().height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px
                    (mContext, 50);
        } else {
            rlTitleBar.getLayoutParams().height = DensityUtils.dip2px(mContext, 50);
        }
        //background titlebar底色
        ThemeColorUtils.setTopNavBgColor(rlTitleBarBg, titleBarLine);
        // 顶部文字 图标设置
        leftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        rightMoreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());

        if (Constant.INDUSTRY_ID == 92) { //购物车图标
            buyCartIv.setImageDrawable(SkinUtils.getInstance().getTopShopCarIcon());

        } else {
            buyCartIv.setImageDrawable(SkinUtils.getInstance().getTopTypeIcon());  //标签
        }
        // Both stay hidden until a successful detail response reveals the icon; after that
        // setCartNum drives the count text.
        buyCartIv.setVisibility(View.INVISIBLE);
        cartNumberTv.setVisibility(View.INVISIBLE);
        // TopTab
        ThemeColorUtils.setTopNavRBTabColor(findRadioRg, merchantRb1, null, merchantRb2, null, null);
    }

    //初始化顶部切换标签
    private void initTitleCheck() {

        // On the non-cart path, the tabs and the small search icon take the place of the search
        // bar that showDLKFragment uses.
        findRadioRg.setVisibility(View.VISIBLE);
        searchIv.setVisibility(View.VISIBLE);
        searchLy.setVisibility(View.GONE);
        // Only the first two entries are used: index 0 fills the first tab and sets shotype, index
        // 1 fills the second, and further entries are ignored. Titles longer than three characters
        // drop to 11 dp converted to sp.
        List<AppShopSetEntity> shopset = mAppcation.getHomeResult().getShopset();
        if (shopset != null) {
            int size = shopset.size();
            for (int i = 0; i < size; i++) {
                AppShopSetEntity entity = shopset.get(i);
                switch (i) {
                    case 0:
                        shotype = entity.getType();
                        merchantRb1.setTag(entity);
                        if (entity.getTitle().length() > 3) {
                            merchantRb1.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 11)));
                        }
                        merchantRb1.setText(entity.getTitle());
                        break;
                    case 1:
                        merchantRb2.setTag(entity);
                        if (entity.getTitle().length() > 3) {
                            merchantRb2.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 11)));
                        }
                        merchantRb2.setText(entity.getTitle());
                        break;
                }
            }
        }
        // The listener is attached before a tab is checked, so checkRBwithType fires
        // onCheckedChanged and the first fragment is shown.
        findRadioRg.setOnCheckedChangeListener(this);
        checkRBwithType(shotype);
    }


    /***
     * 显示fragment
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the AppShopSetEntity that initTitleCheck stored as the tag. Type 1 shows the
        // introduction, type 2 the menu, and any other type changes nothing.
        RadioButton checkBtn = group.findViewById(checkedId);
        int tag = ((AppShopSetEntity) checkBtn.getTag()).getType();
        switch (tag) {
            case 1:                            //详情
                setChangedFragment(1);
                break;
            case 2:                             //菜单
                setChangedFragment(2);
                break;
        }
    }

    /**
     * 购物车行业的商家详情
     *
     * @param findBusinessShop
     */
    private void showDLKFragment(FindBusinessShop findBusinessShop) {
        // Hides the tabs and search icon and shows the search bar instead.
        findRadioRg.setVisibility(View.GONE);
        searchIv.setVisibility(View.GONE);
        searchLy.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (dlkMerchantFragment == null) {
            // Built once with the shop passed on the first call. A later reload puts the same
            // instance, with its first arguments, back in the container.
            dlkMerchantFragment = FindMerchantDetailDLKFragment.newInstance(findBusinessShop.shopid, findBusinessShop);
        }
        // replace takes out whatever fragment the container held before.
        transaction.replace(R.id.controller_content_layout, dlkMerchantFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置切换
     *
     * @param type
     */
    private void setChangedFragment(int type) {

        // Each call builds one transaction that is committed at the end.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (type) {
            case 1:
                // Arguments are set only when the fragment is created, so shop data that arrives
                // later does not reach an existing introduction fragment.
                if (introduceFragment == null) {
                    introduceFragment = new FindMerchantIntroduceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(MERCHANT_ID, shopId);
                    if (findBusinessShop != null) {
                        bundle.putSerializable(MERCHANT_DATA, findBusinessShop);
                    }
                    introduceFragment.setArguments(bundle);
                }

                // Hide and show are used instead of replace, which keeps both fragments added and
                // their state intact between switches.
                if (mShowFragment != introduceFragment) {
                    if (!introduceFragment.isAdded()) {
                        transaction.add(R.id.controller_content_layout, introduceFragment);
                    }
                    if (menuFragment != null) {
                        transaction.hide(menuFragment);
                    }
                    transaction.show(introduceFragment);
                    mShowFragment = introduceFragment;
                }
                break;
            case 2:
                // A pending typeId forces a fresh menu fragment: the old one is removed and a new
                // one gets TYPE_ID in its arguments. For example, with the menu showing and typeId
                // "5", the new instance differs from mShowFragment, so it is added and shown.
                if (menuFragment != null && typeId != null) {
                    transaction.remove(menuFragment);
                }
                if (menuFragment == null || typeId != null) {      //若typeId不为空 新建menuFragment
                    menuFragment = new FindShopMenuFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(MERCHANT_ID, shopId);
                    if (typeId != null) {
                        bundle.putString(TYPE_ID, typeId);
                    }
                    menuFragment.setArguments(bundle);
                }
                if (mShowFragment != menuFragment) {
                    if (!menuFragment.isAdded()) {
                        transaction.add(R.id.controller_content_layout, menuFragment);
                    }
                    if (introduceFragment != null) {
                        transaction.hide(introduceFragment);
                    }
                    transaction.show(menuFragment);
                    mShowFragment = menuFragment;
                }
                // Cleared so a later tab switch reuses the filtered fragment instead of rebuilding
                // it.
                typeId = null;
                break;
        }
        // commitAllowingStateLoss lets the commit run even after the activity state was saved,
        // where a plain commit would throw an exception.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.rlayout_buy_cart:
                // Cart mode needs a logged-in user. The callback keeps the login and opens the
                // cart for a result under CarNumRequestCode.
                if (Constant.INDUSTRY_ID == 92) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                        @Override
                        public void onLogin(LoginBean loginBean) {
                            FindMerchantMainActivity.this.loginBean = loginBean;
                            CartActivity.launcherForResult(FindMerchantMainActivity.this, FindMerchantMainActivity.this
                                    .loginBean.id, CarNumRequestCode);
                        }
                    });

                } else {
                    // Other industries open the type filter with the current types, which may
                    // still be null.
                    FindMerchantScreenActivity.launcherForResult(this, mTypes, shopId);
                }
                break;
            case R.id.rl_right:
                showMoreItem(rlTitleBar);
                break;
            case R.id.search_iv:
            case R.id.search_lay:
                // Search needs the loaded shop; before the detail arrives, the click does nothing.
                if (findBusinessShop != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", findBusinessShop.shopid);
                    IntentUtils.showActivity(mContext, FindMerchantShopSearchActivity.class, bundle);
                }

                break;
        }
    }

    /**
     * 显示更多条目
     *
     * @param v
     */
    private void showMoreItem(View v) {
        List<OMenuItem> items = new ArrayList<OMenuItem>();
        // Two entries are built from ids 1002 and 1003. Index 1 is the second entry, which carries
        // the message count.
        items.add(MenuUtils.getMenuItem(1002));

        items.add(MenuUtils.getMenuItem(1003));
        items.get(1).setMsgNumber(msgNumber);
        TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow(this, items, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {

                // Returns false for every item.
                return false;
            }
        });
        // Gets null from getShareObj until the shop detail has loaded.
        topNavMenuWindow.setmShareObj(getShareObj());
        topNavMenuWindow.showPopupwindow(v);
    }

    private ShareObj getShareObj() {
        // Share data comes from the loaded shop. Its share URL is null when no response had a
        // non-blank share_url.
        ShareObj shareObj = null;
        if (findBusinessShop != null) {
            shareObj = new ShareObj();
            String logoImage = findBusinessShop.logoImage;
            shareObj.setTitle(findBusinessShop.shopname);
            shareObj.setContent(findBusinessShop.description);
            shareObj.setImgUrl(logoImage);
            shareObj.setShareUrl(mShareUrl);
            shareObj.setShareType(401);
            shareObj.setShareId(String.valueOf(findBusinessShop.shopid));
        }
        return shareObj;
    }

    @Override
    public void onMessageNumberLisener(int msgCount) {
        msgNumber = msgCount;
        // The badge is visible only for positive counts; zero or less hides it.
        if (msgNumber > 0) {
            rightMsgNum.setVisibility(View.VISIBLE);
        } else {
            rightMsgNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void registerBroadcast() {
        super.registerBroadcast();
        // Registers pageChangeBroadcastReceiver locally for this action string; the receiver
        // switches to the menu tab.
        IntentFilter intentFilter = new IntentFilter("csl.merchant.page.change.action");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.registerReceiver(pageChangeBroadcastReceiver, intentFilter);
    }

    @Override
    public void unRegisterBroadcast() {
        super.unRegisterBroadcast();
        // Uses the manager assigned in registerBroadcast, so that method must have run first.
        localBroadcastManager.unregisterReceiver(pageChangeBroadcastReceiver);
    }

    /**
     * Overwritten in initWidget with a value based on screen width.
     */
    float targetHeight = BaseApplication.mScreenH / 3.0F;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // In cart mode only request 2010 with RESULT_OK is read, and its "shopcount" defaults to
        // 0. In this mode the type filter result is never read.
        if (Constant.INDUSTRY_ID == 92) {
            switch (requestCode) {
                case 2010:
                    if (resultCode == RESULT_OK) {

                        int shopcount = data.getIntExtra("shopcount", 0);
                        setCartNum(shopcount);
                    }

                    break;

            }
        } else if (requestCode == TypesRequestCode) {
            switch (resultCode) {
                case RESULT_OK:

                    // If the menu tab is not checked yet, checking it fires onCheckedChanged,
                    // which calls setChangedFragment(2). If it already is, setChecked fires no
                    // change event, so the method is called directly. Either way typeId is used
                    // once; a null typeId leaves the page as it is.
                    typeId = data.getStringExtra(TYPE_ID);
                    if (typeId != null) {
                        if (mShowFragment != menuFragment) {
                            checkRBwithType(2);
                        } else {
                            setChangedFragment(2);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Selecting a different tab here fires onCheckedChanged; when both tabs match, the first one
     * wins.
     */
    private void checkRBwithType(int type) {
        AppShopSetEntity menu1st = (AppShopSetEntity) merchantRb1.getTag();
        AppShopSetEntity menu2nd = (AppShopSetEntity) merchantRb2.getTag();
        // A tab without its AppShopSetEntity tag is skipped. If neither type matches, the
        // current selection stays.
        if (menu1st != null && menu1st.getType() == type) {
            merchantRb1.setChecked(true);
        } else if (menu2nd != null && menu2nd.getType() == type) {
            merchantRb2.setChecked(true);
        }
    }

    private BroadcastReceiver pageChangeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 默认切换到菜单fragment
            if (Constant.INDUSTRY_ID != 92) {
                // Ignored in cart mode, which has no tabs.
                checkRBwithType(2);
            }
        }
    };

    @Override
    protected void dispatchNetResponse(String rspCode, int action, String msg, Object obj) {
        super.dispatchNetResponse(rspCode, action, msg, obj);

        // Action 4113 carries a FindBusinessShop; action 16 carries a ShopCartBean cart count.
        switch (action) {
            case 4113:

                // Only "500" with a FindBusinessShop uses the data. "-1" shows a network toast and
                // the failure view, which retries on click. Any other code shows no-data, with
                // obj's text when present, and hides the more, cart and tab controls.
                if ("500".equals(rspCode)) {
                    if (obj != null && obj instanceof FindBusinessShop) {
                        mLoadDataView.loadSuccess();
                        findBusinessShop = (FindBusinessShop) obj;
                        if (findBusinessShop != null) {
                            // Reveals the cart or type icon that initTheme hid.
                            buyCartIv.setVisibility(View.VISIBLE);
                            if (!StringUtils.isNullWithTrim(findBusinessShop.share_url)) {
                                mShareUrl = findBusinessShop.share_url;
                            }
                            if (findBusinessShop.types != null && findBusinessShop.types.size() > 0) {
                                // An empty or null list leaves mTypes as it was, possibly null.
                                mTypes = (ArrayList) findBusinessShop.types;
                            }
                            // Cart mode shows the shop's cart count and the single detail
                            // fragment. Otherwise the tabs are built, which also selects the first
                            // fragment.
                            if (Constant.INDUSTRY_ID == 92) {
                                if (findBusinessShop.cart > 0) {
                                    cartNumberTv.setVisibility(View.VISIBLE);
                                    cartNumberTv.setText("" + findBusinessShop.cart);
                                } else {
                                    cartNumberTv.setVisibility(View.GONE);
                                }
                                //购物车行业的商家详情
                                showDLKFragment(findBusinessShop);
                            } else {
                                initTitleCheck();
                            }


                        } else {
                            rightMoreIv.setVisibility(View.GONE);
                            buyCartIv.setVisibility(View.GONE);
                            mLoadDataView.loadNoData();
                            findRadioRg.setVisibility(View.GONE);
                        }


                    } else {
                        rightMoreIv.setVisibility(View.GONE);
                        buyCartIv.setVisibility(View.GONE);
                        mLoadDataView.loadNoData();
                        findRadioRg.setVisibility(View.GONE);
                    }
                } else if ("-1".equals(rspCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    buyCartIv.setVisibility(View.GONE);
                    mLoadDataView.loadFailure();
                } else {
                    if (obj != null) {
                        mLoadDataView.loadNoData(obj.toString());
                    } else {
                        mLoadDataView.loadNoData();
                    }
                    rightMoreIv.setVisibility(View.GONE);
                    buyCartIv.setVisibility(View.GONE);
                    findRadioRg.setVisibility(View.GONE);
                }

                break;

            case 16:

                if ("500".equalsIgnoreCase(rspCode)) {
                    ShopCartBean shopCartBean = ((ShopCartBean) obj);
                    // Stores the new count on the loaded shop, then redraws the badge; without a
                    // loaded shop the badge is not touched. Other codes show a loading-failure
                    // message built from msg.
                    if (shopCartBean != null && findBusinessShop != null) {
                        findBusinessShop.cart = shopCartBean.getCnt();
                    }
                    if (findBusinessShop != null) {
                        setCartNum(findBusinessShop.cart);
                    }
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
        }
    }

    /**
     * 加载商家详情
     */
    private void loadData() {
        // Also called by the failure view's retry.
        FindRequestHelper.getShopDetail(this, shopId);
    }

    /**
     * Shows the badge only in cart mode and only for positive counts: 3 shows "3", while 0 or less
     * hides it. Other industries always hide it.
     */
    public void setCartNum(int cartNum) {
        if (Constant.INDUSTRY_ID == 92) {
            if (cartNum > 0) {
                cartNumberTv.setVisibility(View.VISIBLE);
                cartNumberTv.setText("" + cartNum);
            } else {
                cartNumberTv.setVisibility(View.GONE);
            }
        } else {
            cartNumberTv.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartEvent(CartEvent event) {
        // Cart events posted on EventBus update the badge on the main thread.
        setCartNum(event.cartNumber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        // Receives every String posted on EventBus. Only the login-change string reloads the
        // stored user and requests that user's cart count.
        if (!StringUtils.isNullWithTrim(event)) {
            if (event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                getCartCntThread();
            }
        }
    }

    private void getCartCntThread() {
        // No request is made without a logged-in user.
        if (loginBean != null) {
            RemoteRequestHelper.getCartCnt(this, loginBean.id);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initWidget; the views are unbound last.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

}
