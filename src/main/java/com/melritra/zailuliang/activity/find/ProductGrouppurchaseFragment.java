/*
 * Shows the detail page for one group-buy or time-limited product, taken from a
 * FindProdShopDetailsEntity passed in the fragment arguments. After ButterKnife binds the views,
 * displayData fills each section: photos, price and tags, services, the first comment, the
 * countdown, merchant, packages and notices. A scroll listener shows a floating copy of the buy
 * bar once the page scrolls past the in-page one. Buying goes through a login gate, then a
 * quantity popup, then an OrderPaymentEntity handed to the payment screen. The quantity rules read
 * mFindProdShopDetailsEntity, mProductBuyCount and selOnhand, and setBuyPopWindow must set
 * selOnhand before any limit is checked. Collect and uncollect requests report back through
 * dispatchNetResponse, which updates the entity's collect flag.
 */
package com.melritra.zailuliang.activity.find;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ProdDetailsCommentActivity;
import com.melritra.zailuliang.activity.ProdGraphicDetailsActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.order.OrderPaymentActivity;
import com.melritra.zailuliang.adapter.find.CommentPictureAdapter;
import com.melritra.zailuliang.adapter.find.FindProductDetailServiceDescrptionListAdater;
import com.melritra.zailuliang.adapter.find.FindProductNoticeListAdapter;
import com.melritra.zailuliang.adapter.find.FindProductPackageListAdapter;
import com.melritra.zailuliang.adapter.find.FindShopsDetailsAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;
import com.melritra.zailuliang.data.find.FindProdShopDetailsNotifyEntity;
import com.melritra.zailuliang.data.find.FindProdShopDetailsPackageAttrEntity;
import com.melritra.zailuliang.data.find.FindProdShopDetailsPackageEntity;
import com.melritra.zailuliang.data.find.ProdDetailsCommentEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.order.OrderPaymentEntity;
import com.melritra.zailuliang.data.order.OrderProductEntity;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.MyCountTimerHHMMSS;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.utils.tip.FindTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.MyScrollView;
import com.melritra.zailuliang.view.PageIndicatorView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

public class ProductGrouppurchaseFragment extends BaseFragment {
    /**
     * ButterKnife fills these fields in initWidget and releases them in onDestroy, so they may
     * only be touched between those calls. ButterKnife cannot inject private fields, which is why
     * they have package visibility.
     */
    @BindView(R.id.txt_topbar_back)
    ImageView mTopback;
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.topbar_more_btn)
    FrameLayout mTopMore;
    @BindView(R.id.moreIv)
    ImageView mMoreIv;
    @BindView(R.id.company_info_photo_viewpager)
    ViewPager mPhotoViewPager;
    @BindView(R.id.company_info_photo_viewpager_icon_page_indicator)
    PageIndicatorView mIndicator;
    @BindView(R.id.topBg)
    View mTopBarView;
    @BindView(R.id.top_bottom_divider)
    View mTopLineView;
    @BindView(R.id.top_bottom_divider_p)
    View mTopMsgView;
    @BindView(R.id.product_photo_layout)
    RelativeLayout mProductPhotoLayout;
    @BindView(R.id.discuss_info_iv)
    CircleImageView discussHeadImg;
    @BindView(R.id.user_info_ly)
    UserPerInfoView mUserInfo_ly;
    @BindView(R.id.discuss_time_tv)
    TextView discussTimeTv;
    @BindView(R.id.discuss_rb)
    RatingBar discussRatingBar;
    @BindView(R.id.discuss_info_tv)
    TextView discussInfoTv;
    @BindView(R.id.discuss_question_iv)
    IGridView discussShowPicture;
    /**
     * In-page buy bar. Its on-screen position is measured once after layout to compute
     * popviewTopHeight, and clicking it runs toBuy.
     */
    @BindView(R.id.mian_buy_ly_p)
    View mBuyLy;
    /**
     * Floating copy of the buy bar. The scroll listener shows it only while scrollY is at least
     * popviewTopHeight, and it shares the toBuy click handler with mBuyLy.
     */
    @BindView(R.id.mian_buy_ly_pop)
    View mBuyLy1;
    @BindView(R.id.sold_title)
    TextView soldShopTv;
    /**
     * Price text inside the floating bar. displayProductBaseInfo keeps it equal to mShowPriceTv.
     */
    @BindView(R.id.mian_buy_money_tv_pop)
    TextView mShowPriceTv1;
    /**
     * Floating copy of the buy button. displayLimitTimeInfo always changes its text, enabled state
     * and background together with mBuyBtnTv.
     */
    @BindView(R.id.mian_buy_btn_tv_pop)
    TextView mBuyBtnTv1;
    @BindView(R.id.buy_money_symbol_tv_pop)
    TextView moneySymbolTv;
    @BindView(R.id.details_info_tv)
    View mDeailInfoView;
    @BindView(R.id.product_info_title_tv)
    TextView infoTitleTv;
    @BindView(R.id.free_shipping_tv)
    TextView freeShippingTv;
    @BindView(R.id.prime_cost_tv)
    TextView primeCostTv;
    @BindView(R.id.mian_buy_money_tv_p)
    TextView mShowPriceTv;
    @BindView(R.id.left_count_tv)
    TextView leftCountTv;
    @BindView(R.id.buy_money_symbol_tv_p)
    TextView moneySymbolCopyTv;
    @BindView(R.id.prime_cost_tv1)
    TextView primeCostTv1;
    @BindView(R.id.discuss_info_view)
    LinearLayout discussLayout;
    @BindView(R.id.no_discuss_tv)
    TextView noCommentTv;
    @BindView(R.id.more_all_discuss_part)
    TextView moreAllCountCommentTv;
    @BindView(R.id.more_discuss_btn_tv)
    TextView moreCommentTv;
    @BindView(R.id.leftTopTips)
    ImageView recommendIv;
    @BindView(R.id.ExMainScrollView)
    MyScrollView mainScrollView;
    @BindView(R.id.linear_product_limittime)
    View mLimittimeLy;
    @BindView(R.id.product_limittime_label_1)
    TextView mLimittimeLabelTv;
    @BindView(R.id.product_limittime_time_1)
    TextView mLimittimeTv;
    @BindView(R.id.limittime_buy_label_tv)
    TextView mLimittimeBuyLabelTv;
    @BindView(R.id.limittime_buy_count_1)
    TextView mLimittimeBuycountTv;
    /**
     * Main buy button. Its enabled state and background are switched off whenever the offer has
     * ended or stock is used up.
     */
    @BindView(R.id.dialog_button_1)
    TextView mBuyBtnTv;
    @BindView(R.id.merchant_profile_ly)
    View mMerchantAddressLy;
    @BindView(R.id.merchant_name_tv)
    TextView mMerchantNameTv;
    @BindView(R.id.merchant_icon_iv)
    ImageView mMerchantIcon;
    @BindView(R.id.merchant_businesshour_tv)
    TextView mMerchantBusinesshourTv;
    @BindView(R.id.merchant_gzcount_tv)
    TextView mMerchantGzcountTv;
    @BindView(R.id.merchant_description_tv)
    TextView mMerchantDescriptionTv;
    @BindView(R.id.merchant_service_tv)
    TextView mMerchantserviceTv;
    @BindView(R.id.merchant_logistics_tv)
    TextView mMerchantLogisticsTv;
    /**
     * Shows the shop address text. A click on this same view goes to conactToMerchant, which opens
     * the call dialog for the shop's phone number.
     */
    @BindView(R.id.contact_merchant_btn)
    TextView mMerchantAddressTv;
    @BindView(R.id.product_package_main)
    LinearLayout mProductPackageMainLy;
    /**
     * Filled by displayPackageInfo with a flat list in which each package title row is followed by
     * that package's attribute rows.
     */
    @BindView(R.id.product_details_package_listview)
    IListView mProductPackageLv;

    @BindView(R.id.product_details_notice_main)
    LinearLayout mProductNoticeMainLy;
    @BindView(R.id.product_details_notice_listview)
    IListView mProductNoticeLv;
    /**
     * The product being shown. initData reads it from the arguments, and the click handlers,
     * share, buy and limit logic read it later. dispatchNetResponse changes only its collect flag.
     */
    private FindProdShopDetailsEntity mFindProdShopDetailsEntity;
    @BindView(R.id.service_name_1)
    TextView serviceDes1Tv;
    @BindView(R.id.service_name_2)
    TextView serviceDes2Tv;
    @BindView(R.id.service_name_3)
    TextView serviceDes3Tv;
    @BindView(R.id.service_main)
    RelativeLayout serviceMainLy;
    private Unbinder unbinder;
    /**
     * Countdown timers, one for the time-limited offer and one for the group-buy end time. Each is
     * cancelled before it is replaced and again in onDestroy, so an old timer cannot keep writing
     * to the label.
     */
    MyCountTimerHHMMSS mMyCountTimerHHMMSS, mMyCountTimerHHMMSS1;

    /**
     * Replaced on every login callback. Its id is sent with the collect requests, and
     * order_first_used is checked on submit.
     */
    LoginBean mLoginBean;
    /**
     * Unread count, recomputed in onResume. It drives the badge view and is copied onto the menu
     * item built in showMoreItem.
     */
    private int msgNumber;
    /**
     * Placeholder markers. setShowContent appends them to the title text, finds them again with
     * indexOf, and covers each found marker with an icon span so the marker text is not seen as
     * text.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";

    /**
     * Scroll offset, in pixels, at which the floating buy bar appears. It stays 0 until the posted
     * measurement runs, so until then any scroll position shows the floating bar.
     */
    private int popviewTopHeight = 0; // 两个购买框的位置差

    public ProductGrouppurchaseFragment() {
    }

    /**
     * The Bundle is always attached, even when the entity is null. getArguments() is therefore
     * never null afterwards, but the "proddetail" entry is missing when null was passed.
     */
    public static ProductGrouppurchaseFragment newInstance(FindProdShopDetailsEntity findProdShopDetailsEntity) {
        ProductGrouppurchaseFragment productGrouppurchaseFragment = new ProductGrouppurchaseFragment();
        Bundle bundle = new Bundle();
        if (findProdShopDetailsEntity != null) {
            bundle.putSerializable("proddetail", findProdShopDetailsEntity);
        }
        productGrouppurchaseFragment.setArguments(bundle);
        return productGrouppurchaseFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup rootContainer, Bundle savedInstanceState) {
        // Inflating with a null root means the root view's own layout params from the XML are not
        // applied against any parent here.
        return inflater.inflate(R.layout.find_fragment_product_grouppurchase_details_layout, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on getArguments() being non-null, which newInstance guarantees. The cast yields
        // null when no entity was stored.
        Bundle bundle = getArguments();
        mFindProdShopDetailsEntity = (FindProdShopDetailsEntity) bundle.getSerializable("proddetail");
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        OLog.e("==========ProductGrouppurchaseFragment===========initWidget=======");
        // Binding must happen before the init* calls below, because they set listeners and layout
        // params on the bound views.
        unbinder = ButterKnife.bind(this, parentView);
        initImagesViewPager();
        initProductCommentInfoView();
        initServiceDescriptionView();
        // Reads the entity from the arguments again, not from the field. displayData skips every
        // section when this is null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            FindProdShopDetailsEntity findProdShopDetailsEntity = (FindProdShopDetailsEntity) bundle.getSerializable("proddetail");
            displayData(findProdShopDetailsEntity);
        }
        // Posting defers the measurement until after layout, when getGlobalVisibleRect returns
        // real screen coordinates rather than zeros.
        mBuyLy.post(new Runnable() {
            @Override
            public void run() {
                Rect frame = new Rect();
                mBuyLy.getGlobalVisibleRect(frame); // frame.top是mBuyLy距离屏幕顶端的高度
                // getGlobalVisibleRect包含statusBar在内
                // 这时要考虑标题栏的高度
                popviewTopHeight = frame.top - DensityUtils.getStatusHeight(mContext) - DensityUtils.dip2px(mContext, 50);
            }
        });
        mainScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Equality counts as reached, so the floating bar appears exactly when the in-page
                // bar reaches the bottom edge of the top bar.
                if (scrollY >= popviewTopHeight) {
                    mBuyLy1.setVisibility(View.VISIBLE);
                } else {
                    mBuyLy1.setVisibility(View.GONE);
                }
            }
        });
        initTheme();
    }

    /**
     * Sizes and colours the top bar from the current skin. When the skin draws under the status
     * bar, the bar grows by the status bar height so its 50dp content sits below it.
     */
    private void initTheme() {
        if (SkinUtils.getInstance().isSetStatusBar()) {
            mTopBarView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
        } else {

            mTopBarView.getLayoutParams().height = DensityUtils.dip2px(mContext, 50);
        }
        mTopback.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mMoreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());

        ThemeColorUtils.setTopNavTxtColor(mTitleTv);
        ThemeColorUtils.setTopNavBgColor(mTopBarView, mTopLineView);
    }

    private void initImagesViewPager() {
        // Makes the photo area square at full screen width, so a 1080px-wide screen gives a
        // 1080x1080 pager. The page listener only keeps the indicator dot in step with the
        // selected page.
        int w = DensityUtils.getScreenW(mContext);
        mProductPhotoLayout.setLayoutParams(new LinearLayout.LayoutParams(w, w));
        mPhotoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setSelPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initProductCommentInfoView() {
        discussHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the first comment, set by displayCommentInfo only when comments
                // exist. Both this listener and the nickname listener open that commenter's home
                // page.
                ProdDetailsCommentEntity prodDetailsCommentEntity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, prodDetailsCommentEntity.getUserid());
            }
        });
        mUserInfo_ly.mNickNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity prodDetailsCommentEntity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, prodDetailsCommentEntity.getUserid());
            }
        });
        moreCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the whole product entity, set by displayCommentInfo. The null
                // check makes clicks do nothing when no comment was ever shown.
                FindProdShopDetailsEntity findProdShopDetailsEntity = (FindProdShopDetailsEntity) v.getTag(R.id.selected_view);
                if (findProdShopDetailsEntity != null) {
                    ProdDetailsCommentActivity.launcher(mContext, String.valueOf(findProdShopDetailsEntity.getId()));
                }
            }
        });
        discussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindProdShopDetailsEntity findProdShopDetailsEntity = (FindProdShopDetailsEntity) v.getTag(R.id.selected_view);
                if (findProdShopDetailsEntity != null) {
                    ProdDetailsCommentActivity.launcher(mContext, String.valueOf(findProdShopDetailsEntity.getId()));
                }
            }
        });
    }

    private void initServiceDescriptionView() {
        // Hidden by default. This runs before displayData, so displayServiceDescData can still
        // reveal the section when the product has services.
        serviceMainLy.setVisibility(View.GONE);
    }

    @OnClick(R.id.txt_topbar_back)
    public void topBack() {
        mActivity.finish();
    }

    @OnClick(R.id.topbar_more_btn)
    public void topMore() {
        showMoreItem(mTopMore);
    }

    /**
     * 显示服务说明
     */
    @OnClick(R.id.service_layout_btn)
    public void showServiceDescripWindow() {
        // The anchor is only used for its window; the popup is shown full screen at 0,0 with no
        // gravity.
        showServiceDescriptionPopWindow(mTopMore);
    }

    /**
     * 购买
     */
    @OnClick({R.id.mian_buy_ly_p, R.id.mian_buy_ly_pop})
    public void toBuy() {
        // Resets the quantity, then rejects a closed store before asking for login, so a closed
        // store never opens the login screen.
        mProductBuyCount = 1;
        if (mFindProdShopDetailsEntity.getIsClose() == 1) {//店铺关闭
            ToastUtils.showShortToast(mActivity, FindTipStringUtils.storeClose());
            return;
        }
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                // Type 0 is passed through to every AttrPopWindowListener built for the popup.
                setBuyPopWindow(mTopback, mFindProdShopDetailsEntity, 0);
            }

        });
    }

    /**
     * 商家详情
     */
    @OnClick(R.id.merchant_name_tv)
    public void goMerchantDetail() {
        // Opens the shop's page by passing the shop id with the fixed value 1001.
        EbussinessCommonFragmentActivity.launcher(mContext, 1001,
                mFindProdShopDetailsEntity.getShopid());
    }

    /**
     * 在地图上查看
     */
    @OnClick(R.id.merchant_profile_ly)
    public void showAddressOnMap() {
        MapJumpUtils.goLBSMap(mContext, mFindProdShopDetailsEntity.getLatitude(),
                mFindProdShopDetailsEntity.getLongitude());
    }

    /**
     * 联系商家
     */
    @OnClick(R.id.contact_merchant_btn)
    public void conactToMerchant() {
        // callPhone ignores a blank number, so this click does nothing when the shop has no phone.
        callPhone(mFindProdShopDetailsEntity.getPhone());
    }

    /**
     * 商品详情
     */
    @OnClick(R.id.details_info_tv)
    public void goProDetailImgTxtInfo() {
        ProdGraphicDetailsActivity.launcher(mContext, mFindProdShopDetailsEntity.getImage_desc(), mFindProdShopDetailsEntity.getDescription());
    }

    /**
     * Unit price used for both display and ordering. When time_buy is 1, the numeric time price is
     * turned into a string; otherwise the discount price string is used. Callers parse the result
     * with Double, so it must be numeric text.
     */
    private String getLowPrice(FindProdShopDetailsEntity findProdShopDetailsEntity) {
        if (findProdShopDetailsEntity.getTime_buy() == 1) {
            return findProdShopDetailsEntity.getTime_price() + "";
        } else {
            return findProdShopDetailsEntity.getDiscount_price();
        }
    }

    /**
     * Builds the top menu from MenuUtils items 1002 and 1003; the second carries the unread count.
     * Item 1009 is added only when a product is loaded. The callback claims only type 1009,
     * running collection and returning true; every other type returns false.
     */
    private void showMoreItem(View v) {
        List<OMenuItem> itemList = new ArrayList<>();
        itemList.add(MenuUtils.getMenuItem(1002));

        OMenuItem msgItem = MenuUtils.getMenuItem(1003);
        msgItem.setMsgNumber(msgNumber);
        itemList.add(msgItem);
        if (mFindProdShopDetailsEntity != null) {
            itemList.add(MenuUtils.getMenuItem(1009));
        }

        TopNavMenuWindow navWindow = new TopNavMenuWindow((BaseActivity) mActivity, itemList, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int postion) {
                switch (oMenuItem.getType()) {
                    case 1009: // 收藏
                        collection(mFindProdShopDetailsEntity);
                        return true;
                }

                return false;
            }
        });
        // The collect state is shown only when collect_flag is non-blank, and it is parsed as an
        // integer, so it must hold digit text such as "0" or "1".
        if (mFindProdShopDetailsEntity != null && !StringUtils.isNullWithTrim(mFindProdShopDetailsEntity.getCollect_flag())) {
            navWindow.setCollectionState(Integer.valueOf(mFindProdShopDetailsEntity.getCollect_flag()));
        }
        navWindow.setmShareObj(getShareObj());
        navWindow.showPopupwindow(v);
    }

    /**
     * Toggles the collect state after login. A flag of "1" sends the delete request, and any other
     * value, blank included, sends the add request. Both show a progress dialog that
     * dispatchNetResponse closes when the reply arrives.
     */
    private void collection(final FindProdShopDetailsEntity entity) {
        if (entity != null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if ("1".equals(entity.getCollect_flag())) {
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(ProductGrouppurchaseFragment.this, 1, entity.getId() + "", mLoginBean.id);
                    } else {
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(ProductGrouppurchaseFragment.this, entity.getId(), 1, mLoginBean.id);
                    }

                }
            });

        }
    }

    /**
     * Returns null when no product is loaded. The image falls back from small_image to the first
     * of the images array, and stays null when both are missing.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        String imgUrl = null;
        if (mFindProdShopDetailsEntity != null) {
            shareObj = new ShareObj();
            if (!StringUtils.isNullWithTrim(mFindProdShopDetailsEntity.getSmall_image())) {
                imgUrl = mFindProdShopDetailsEntity.getSmall_image();
            } else {
                if (mFindProdShopDetailsEntity.getImages() != null && mFindProdShopDetailsEntity.getImages().length > 0) {
                    imgUrl = mFindProdShopDetailsEntity.getImages()[0];
                }
            }
            shareObj.setTitle(mFindProdShopDetailsEntity.getName());
            shareObj.setContent(mFindProdShopDetailsEntity.getDescription());
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareUrl(mFindProdShopDetailsEntity.getShareUrl());
            shareObj.setShareType(1);
            shareObj.setShareId(String.valueOf(mFindProdShopDetailsEntity.getId()));
        }
        return shareObj;
    }

    /**
     * Fills every section from one entity. A null entity leaves all sections in their inflated
     * default state.
     */
    private void displayData(FindProdShopDetailsEntity findProdShopDetailsEntity) {
        if (findProdShopDetailsEntity != null) {
            displayProductImagesData(findProdShopDetailsEntity.getImages());
            displayProductBaseInfo(findProdShopDetailsEntity);
            displayServiceDescData(findProdShopDetailsEntity.getServices());
            displayCommentInfo(findProdShopDetailsEntity);
            displayLimitTimeInfo(findProdShopDetailsEntity);
            displayMerchantinfo(findProdShopDetailsEntity);
            displayPackageInfo(findProdShopDetailsEntity.getGroupPackages());
            displayNoticeInfo(findProdShopDetailsEntity.getTips());
        }
    }

    /**
     * With one image the pager is set but no indicator is added; with two or more, one dot per
     * image is added and the first is selected.
     */
    private void displayProductImagesData(String[] imageUrls) {
        if (imageUrls != null && imageUrls.length > 0) {
            FindShopsDetailsAdapter imageViewPagerAdapter = new FindShopsDetailsAdapter(getChildFragmentManager(), imageUrls);
            mPhotoViewPager.setAdapter(imageViewPagerAdapter);
            if (imageUrls.length > 1) {
                mIndicator.addIndicator(imageUrls.length);
                mIndicator.setSelPosition(0);
            }
        }
    }

    /**
     * Shows the currency symbol, the recommend badge, the tagged title, shipping or distance text,
     * the price, the list price, the sales count and the stock left.
     */
    private void displayProductBaseInfo(FindProdShopDetailsEntity findProdShopDetailsEntity) {
        moneySymbolTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        moneySymbolCopyTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        if (findProdShopDetailsEntity.getRecommended() == 1) {
            recommendIv.setVisibility(View.VISIBLE);
        } else {
            recommendIv.setVisibility(View.GONE);
        }
        setShowContent(mFindProdShopDetailsEntity, findProdShopDetailsEntity.getName(), infoTitleTv);
        // sendType 0 shows the shipping fee, with a separate text when it is 0. Any other sendType
        // shows the distance from the last known location to the shop.
        if (findProdShopDetailsEntity.getSendType() == 0) {
            if (findProdShopDetailsEntity.getShipping_fee() == 0) {
                freeShippingTv.setText("免运费");
            } else {
                freeShippingTv.setText("运费" + MoneysymbolUtils.getComponMoneysybolValue(findProdShopDetailsEntity.getShipping_fee() + ""));
            }
        } else {
            // With no last location both coordinates stay 0. Longitude is passed before latitude,
            // and the shop's coordinates are parsed from strings with Double.valueOf.
            double lng = 0;
            double lat = 0;
            LocationEntity locationEntity = LBSUtils.getLastLocation();
            if (locationEntity != null) {
                lat = locationEntity.getLat();
                lng = locationEntity.getLng();
            }
            String distanceStr = Util.getDistance(lng, lat, Double.valueOf(findProdShopDetailsEntity.getLongitude()), Double.valueOf(findProdShopDetailsEntity.getLatitude()));
            freeShippingTv.setText(distanceStr + "之内");
        }
        // Both price views get the same value as getLowPrice, chosen by whether time_buy is 1.
        if (findProdShopDetailsEntity.getTime_buy() == 1) {
            mShowPriceTv.setText(findProdShopDetailsEntity.getTime_price() + "");
            mShowPriceTv1.setText(findProdShopDetailsEntity.getTime_price() + "");
        } else {
            mShowPriceTv.setText(findProdShopDetailsEntity.getDiscount_price());
            mShowPriceTv1.setText(findProdShopDetailsEntity.getDiscount_price());
        }
        primeCostTv.setText("门市价:" + MoneysymbolUtils.getComponMoneysybolValue(findProdShopDetailsEntity.getPrice()));
        primeCostTv1.setText("门市价:" + MoneysymbolUtils.getComponMoneysybolValue(findProdShopDetailsEntity.getPrice()));
        HomeResultBean about = BaseApplication.getInstance().getHomeResult();
        // The monthly sales string is used only when the home result's about block has
        // sale_cnt_flag 1; otherwise the plain sales string is used.
        if (about != null && about.getAbout() != null && about.getAbout().sale_cnt_flag == 1) {
            soldShopTv.setText(
                    String.format(mContext.getResources().getString(R.string.public_buy_num_month), findProdShopDetailsEntity.getSale_count() + ""));
        } else {
            soldShopTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), findProdShopDetailsEntity.getSale_count() + ""));
        }
        // A negative stock value is shown as 9999 through getLeftCount.
        leftCountTv.setText("还剩" + getLeftCount(findProdShopDetailsEntity.getOnhand()) + "件");
    }

    /**
     * Any positive time_buy takes the time-limited branch; otherwise the group-buy branch runs.
     * Each branch decides the label text, the per-person limit line, the countdown and whether
     * both buy buttons are enabled.
     */
    private void displayLimitTimeInfo(FindProdShopDetailsEntity findProdShopDetailsEntity) {
        if (findProdShopDetailsEntity.getTime_buy() > 0) {
            mLimittimeLy.setVisibility(View.VISIBLE);
            mLimittimeBuyLabelTv.setText("限时优惠");
            // A per-person limit of 0 hides the line with INVISIBLE, so it still keeps its space
            // in the layout.
            if (findProdShopDetailsEntity.getTime_count() > 0) {
                mLimittimeBuycountTv.setVisibility(View.VISIBLE);
                mLimittimeBuycountTv.setText("每人最多购" + findProdShopDetailsEntity.getTime_count() + "次");
            } else {
                mLimittimeBuycountTv.setVisibility(View.INVISIBLE);
            }
            // When whole days remain, only a day count is shown, the hh:mm:ss timer stays hidden
            // and both buttons are enabled.
            int days = DateUtils.getDeleyDay(findProdShopDetailsEntity.getTime_date());
            if (days > 0) {
                mLimittimeLabelTv.setText("距离限时优惠结束还剩" + days + "天");
                mLimittimeTv.setVisibility(View.GONE);
                int width = DensityUtils.dip2px(mContext, 10);
                ThemeColorUtils.setBtnBgWithPaddingColor(mBuyBtnTv1, width, width, width, width);
                mBuyBtnTv1.setEnabled(true);
                ThemeColorUtils.setBtnBgWithPaddingColor(mBuyBtnTv, width, width, width, width);
                mBuyBtnTv.setEnabled(true);
            } else {

                // Both buttons are enabled first, so the ended case below only has to switch them
                // off. A product that was ended before is re-enabled if its deadline moved.
                int width = DensityUtils.dip2px(mContext, 10);
                ThemeColorUtils.setBtnBgWithPaddingColor(mBuyBtnTv1, width, width, width, width);
                mBuyBtnTv1.setEnabled(true);
                ThemeColorUtils.setBtnBgWithPaddingColor(mBuyBtnTv, width, width, width, width);
                mBuyBtnTv.setEnabled(true);
                // groupBuyCountTime gives either the string "false", treated as ended, or a number
                // that is parsed as the timer's first argument, with 1000 as its second.
                String time = DateUtils.groupBuyCountTime(findProdShopDetailsEntity.getTime_date());
                if (time.equals("false")) {
                    mLimittimeLabelTv.setText("已结束");
                    mLimittimeTv.setVisibility(View.GONE);
                    mBuyBtnTv.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                    mBuyBtnTv.setEnabled(false);
                    mBuyBtnTv1.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                    mBuyBtnTv1.setEnabled(false);
                } else {
                    // The raw time string is also kept as the label's tag, and it is passed to the
                    // timer constructor.
                    mLimittimeTv.setTag(time);
                    if (mMyCountTimerHHMMSS != null) {
                        mMyCountTimerHHMMSS.cancel();
                    }
                    mMyCountTimerHHMMSS = new MyCountTimerHHMMSS((Long.parseLong(time)), 1000, time, 2);
                    mMyCountTimerHHMMSS.setShowTxt(mLimittimeTv);
                    // The finish callback null-checks every view because it can fire after the
                    // views are unbound.
                    mMyCountTimerHHMMSS.setCallBack(new MyCountTimerHHMMSS.CountTimerCallBack() {
                        @Override
                        public void onFinish(String t) {
                            if (mLimittimeLabelTv != null) {
                                mLimittimeLabelTv.setText("已结束");
                            }
                            if (mLimittimeTv != null) {
                                mLimittimeTv.setVisibility(View.GONE);
                            }
                            if (mBuyBtnTv != null) {
                                mBuyBtnTv.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                                mBuyBtnTv.setEnabled(false);
                            }
                            if (mBuyBtnTv1 != null) {
                                mBuyBtnTv1.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                                mBuyBtnTv1.setEnabled(false);
                            }
                        }
                    });
                    mMyCountTimerHHMMSS.start();
                }
            }
            // Set after the state is decided, so the buttons show the time price text in the
            // active, counting and ended cases alike.
            mBuyBtnTv.setText(
                    MoneysymbolUtils.getComponMoneysybolValue(findProdShopDetailsEntity.getTime_price() + "") + "立即秒杀");
            mBuyBtnTv1.setText(
                    MoneysymbolUtils.getComponMoneysybolValue(findProdShopDetailsEntity.getTime_price() + "") + "立即秒杀");
        } else {
            mLimittimeBuyLabelTv.setText("团购优惠");
            mLimittimeLy.setVisibility(View.VISIBLE);
            if (findProdShopDetailsEntity.getGbuy_count() > 0) {
                mLimittimeBuycountTv.setVisibility(View.VISIBLE);
                mLimittimeBuycountTv.setText("每人最多购" + findProdShopDetailsEntity.getGbuy_count() + "次");
            } else {
                mLimittimeBuycountTv.setVisibility(View.INVISIBLE);
            }
            // Stock is checked first. When sold out, the end time is never evaluated and the label
            // shows the sold-out text.
            int leftCount = getLeftCount(findProdShopDetailsEntity.getOnhand());
            if (leftCount <= 0) {
                mLimittimeLabelTv.setText("已抢完");
                mBuyBtnTv.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                mBuyBtnTv.setEnabled(false);
                mBuyBtnTv1.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                mBuyBtnTv1.setEnabled(false);
            } else {
                int width = DensityUtils.dip2px(mContext, 10);
                ThemeColorUtils.setBtnBgWithPaddingColor(mBuyBtnTv, width, width, width, width);
                mBuyBtnTv.setEnabled(true);
                ThemeColorUtils.setBtnBgWithPaddingColor(mBuyBtnTv1, width, width, width, width);
                mBuyBtnTv1.setEnabled(true);
                // A blank or "0" end time means there is no deadline, so both the label and the
                // timer are hidden.
                if (StringUtils.isNullWithTrim(findProdShopDetailsEntity.getGbuy_end_time())
                        || "0".equals(findProdShopDetailsEntity.getGbuy_end_time())) {
                    mLimittimeLabelTv.setVisibility(View.GONE);
                    mLimittimeTv.setVisibility(View.GONE);
                } else {
                    // Same day, countdown and ended logic as the time-limited branch, but driven
                    // by gbuy_end_time and using the second timer field.
                    int days = DateUtils.getDeleyDay(findProdShopDetailsEntity.getGbuy_end_time());
                    if (days > 0) {
                        mLimittimeLabelTv.setText("距离团购优惠结束还剩" + days + "天");
                        mLimittimeTv.setVisibility(View.GONE);
                    } else {
                        String time = DateUtils.groupBuyCountTime(findProdShopDetailsEntity.getGbuy_end_time());
                        if (time.equals("false")) {
                            mLimittimeLabelTv.setText("已结束");
                            mLimittimeTv.setVisibility(View.GONE);
                            mBuyBtnTv.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                            mBuyBtnTv.setEnabled(false);
                            mBuyBtnTv1.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                            mBuyBtnTv1.setEnabled(false);
                        } else {
                            mLimittimeTv.setTag(time);
                            if (mMyCountTimerHHMMSS1 != null) {
                                mMyCountTimerHHMMSS1.cancel();
                            }
                            mMyCountTimerHHMMSS1 = new MyCountTimerHHMMSS((Long.parseLong(time)), 1000, time, 2);
                            mMyCountTimerHHMMSS1.setShowTxt(mLimittimeTv);
                            mMyCountTimerHHMMSS1.setCallBack(new MyCountTimerHHMMSS.CountTimerCallBack() {
                                @Override
                                public void onFinish(String t) {
                                    if (mLimittimeLabelTv != null) {
                                        mLimittimeLabelTv.setText("已结束");
                                    }
                                    if (mLimittimeTv != null) {
                                        mLimittimeTv.setVisibility(View.GONE);
                                    }
                                    if (mBuyBtnTv != null) {
                                        mBuyBtnTv.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                                        mBuyBtnTv.setEnabled(false);
                                    }
                                    if (mBuyBtnTv1 != null) {
                                        mBuyBtnTv1.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                                        mBuyBtnTv1.setEnabled(false);
                                    }
                                }

                            });
                            mMyCountTimerHHMMSS1.start();
                        }
                    }

                }
            }
            mBuyBtnTv.setText("立即团购");
            mBuyBtnTv1.setText("立即团购");
        }
    }

    /**
     * Fills the merchant card. Business hours are from_time and to_time joined by "-", and the
     * address row is shown only when sendType is 1.
     */
    private void displayMerchantinfo(FindProdShopDetailsEntity findProdShopDetailsEntity) {
        BitmapManager.get().display(mMerchantIcon, findProdShopDetailsEntity.getHeadimage());
        mMerchantNameTv.setText(findProdShopDetailsEntity.getShopname());
        String fromTime = findProdShopDetailsEntity.getFrom_time();
        String toTime = findProdShopDetailsEntity.getTo_time();
        String onBusinessHours = fromTime + "-" + toTime;
        mMerchantBusinesshourTv.setText(onBusinessHours);
        mMerchantGzcountTv.setText(String.valueOf(findProdShopDetailsEntity.getCom_collect()));
        mMerchantDescriptionTv.setText(findProdShopDetailsEntity.getCom_quality_score());
        mMerchantLogisticsTv.setText(findProdShopDetailsEntity.getCom_logistics_score());
        mMerchantserviceTv.setText(findProdShopDetailsEntity.getCom_service_score());
        mMerchantAddressTv.setText(findProdShopDetailsEntity.getAddress());
        if (findProdShopDetailsEntity.getSendType() == 1) {
            mMerchantAddressLy.setVisibility(View.VISIBLE);
        } else {
            mMerchantAddressLy.setVisibility(View.GONE);
        }
    }

    /**
     * Flattens packages into one list in which each package adds a title-only row followed by its
     * attributes. Packages A with 2 attributes and B with null attributes give [A title, a1, a2, B
     * title]. An empty or null list hides the section.
     */
    private void displayPackageInfo(List<FindProdShopDetailsPackageEntity> lists) {
        if (lists != null && !lists.isEmpty()) {
            List<FindProdShopDetailsPackageAttrEntity> findProductPackageList = new ArrayList<>();
            for (FindProdShopDetailsPackageEntity findProdShopDetailsPackageEntity : lists) {
                FindProdShopDetailsPackageAttrEntity findTopicEntity = new FindProdShopDetailsPackageAttrEntity();
                findTopicEntity.setTitle(findProdShopDetailsPackageEntity.getTitle());
                findProductPackageList.add(findTopicEntity);
                if (findProdShopDetailsPackageEntity.getPackageAttrList() != null) {
                    findProductPackageList.addAll(findProdShopDetailsPackageEntity.getPackageAttrList());
                }
            }
            mProductPackageMainLy.setVisibility(View.VISIBLE);
            FindProductPackageListAdapter findProductPackageListAdapter = new FindProductPackageListAdapter(mProductPackageLv, findProductPackageList);
            mProductPackageLv.setAdapter(findProductPackageListAdapter);
        } else {
            mProductPackageMainLy.setVisibility(View.GONE);
        }

    }

    /**
     * The notices list is shown as given. A null or empty list hides the section.
     */
    private void displayNoticeInfo(List<FindProdShopDetailsNotifyEntity> entities) {
        if (entities != null && !entities.isEmpty()) {
            mProductNoticeMainLy.setVisibility(View.VISIBLE);
            FindProductNoticeListAdapter findProductNoticeListAdapter = new FindProductNoticeListAdapter(mProductNoticeLv, entities);
            mProductNoticeLv.setAdapter(findProductNoticeListAdapter);
        } else {
            mProductNoticeMainLy.setVisibility(View.GONE);
        }

    }

    /**
     * Only the first three service names get a slot; any further entries are ignored here. The
     * popup from showServiceDescriptionPopWindow lists them all.
     */
    private void displayServiceDescData(List<FindProdShopDetailsNotifyEntity> entities) {
        if (entities != null && !entities.isEmpty()) {
            serviceMainLy.setVisibility(View.VISIBLE);
            serviceDes1Tv.setVisibility(View.GONE);
            serviceDes2Tv.setVisibility(View.GONE);
            serviceDes3Tv.setVisibility(View.GONE);
            for (int i = 0; i < entities.size(); i++) {
                FindProdShopDetailsNotifyEntity findProdShopDetailsNotifyEntity = entities.get(i);
                if (i == 0) {
                    serviceDes1Tv.setVisibility(View.VISIBLE);
                    serviceDes1Tv.setText(findProdShopDetailsNotifyEntity.getName());
                } else if (i == 1) {
                    serviceDes2Tv.setVisibility(View.VISIBLE);
                    serviceDes2Tv.setText(findProdShopDetailsNotifyEntity.getName());
                } else if (i == 2) {
                    serviceDes3Tv.setVisibility(View.VISIBLE);
                    serviceDes3Tv.setText(findProdShopDetailsNotifyEntity.getName());
                }
            }
        } else {
            serviceMainLy.setVisibility(View.GONE);
        }
    }

    /**
     * 设置添加描述
     *
     * @param findProdShopDetailsEntity
     */
    private void setShowContent(FindProdShopDetailsEntity findProdShopDetailsEntity, String contentString, TextView contentTv) {
        StringBuffer buffer = new StringBuffer();
        buffer.setLength(0);
        buffer.append(contentString);
        if (findProdShopDetailsEntity.getGroup_buy() > 0) {
            buffer.append(" ");
            buffer.append(GROUP_BUY_TAG);
        }
        if (findProdShopDetailsEntity.getRecommended() == 1) {
            buffer.append(" ");
            buffer.append(RECOMMEND_TAG);
        }
        if (findProdShopDetailsEntity.getPanic_buy() == 1) {
            buffer.append(" ");
            buffer.append(FAST_BUY_TAG);
        }
        if (findProdShopDetailsEntity.getTime_buy() == 1) {
            buffer.append(" ");
            buffer.append(LIMIT_BUY_TAG);
        }
        SpannableString sp = new SpannableString(buffer);
        int groupBuyStart = buffer.indexOf(GROUP_BUY_TAG);
        int groupBuyEnd = groupBuyStart + GROUP_BUY_TAG.length();
        // Each icon is a square as wide as the text size in pixels, so a 42px font gives 42x42
        // icons that line up with the text.
        int spWidth = (int) contentTv.getTextSize();
        Drawable groupBuy = mContext.getResources().getDrawable(R.drawable.commodity_03);
        groupBuy.setBounds(0, 0, spWidth, spWidth);
        VerticalImageSpan groupBuySpan = new VerticalImageSpan(groupBuy);

        Drawable recommend = mContext.getResources().getDrawable(R.drawable.commodity_05);
        recommend.setBounds(0, 0, spWidth, spWidth);
        VerticalImageSpan recommendSpan = new VerticalImageSpan(recommend);

        Drawable fastBuy = mContext.getResources().getDrawable(R.drawable.commodity_13);
        fastBuy.setBounds(0, 0, spWidth, spWidth);
        VerticalImageSpan fastBuySpan = new VerticalImageSpan(fastBuy);

        Drawable limitBuy = mContext.getResources().getDrawable(R.drawable.commodity_07);
        limitBuy.setBounds(0, 0, spWidth, spWidth);
        VerticalImageSpan limitBuySpan = new VerticalImageSpan(limitBuy);
        // indexOf returns -1 for a marker that was not appended, so the check skips attaching an
        // icon for that flag.
        if (groupBuyStart >= 0) {
            sp.setSpan(groupBuySpan, groupBuyStart, groupBuyEnd,
                    1);
        }

        int recommendStart = buffer.indexOf(RECOMMEND_TAG);
        int recommendEnd = recommendStart + RECOMMEND_TAG.length();
        if (recommendStart >= 0) {
            sp.setSpan(recommendSpan, recommendStart, recommendEnd,
                    1);
        }

        int fastBuyStart = buffer.indexOf(FAST_BUY_TAG);
        int fastBuyEnd = fastBuyStart + FAST_BUY_TAG.length();
        if (fastBuyStart >= 0) {
            sp.setSpan(fastBuySpan, fastBuyStart, fastBuyEnd,
                    1);
        }
        int limitBuyStart = buffer.indexOf(LIMIT_BUY_TAG);
        int limitBuyEnd = limitBuyStart + LIMIT_BUY_TAG.length();
        if (limitBuyStart >= 0) {
            sp.setSpan(limitBuySpan, limitBuyStart, limitBuyEnd,
                    1);
        }
        contentTv.setText(sp);
    }

    /**
     * Shows only the first comment and stores it as the tag for the avatar and nickname click
     * handlers. Without comments, the whole comment area is hidden.
     */
    private void displayCommentInfo(FindProdShopDetailsEntity findProdShopDetailsEntity) {
        List<ProdDetailsCommentEntity> prodDetailsCommentEntities = findProdShopDetailsEntity.getComments();
        if (prodDetailsCommentEntities != null && prodDetailsCommentEntities.size() > 0) {
            noCommentTv.setVisibility(View.GONE);
            ProdDetailsCommentEntity prodDetailsCommentEntity = prodDetailsCommentEntities.get(0);
            discussHeadImg.setTag(R.id.selected_view, prodDetailsCommentEntity);
            BitmapManager.get().display(discussHeadImg, prodDetailsCommentEntity.getHeadimage());
            mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(prodDetailsCommentEntity.getNickname()));
            mUserInfo_ly.setLevelMt(prodDetailsCommentEntity.mtitle);
            mUserInfo_ly.setLevelValue(prodDetailsCommentEntity.level + "");
            // The comment's lc value must be a hex colour without the leading "#", since one is
            // prefixed before parsing.
            mUserInfo_ly.setColor(Color.parseColor("#" + prodDetailsCommentEntity.lc));
            mUserInfo_ly.setMedalPicture(prodDetailsCommentEntity.getMedal_pic());
            mUserInfo_ly.mNickNameTv.setTag(R.id.selected_view, prodDetailsCommentEntity);
            discussTimeTv.setText(DateUtils.fromTheCurrenTimeStr(prodDetailsCommentEntity.getTime()));
            // The score is parsed as a float and halved, so a score of "8" shows 4 stars.
            float starts = Float.valueOf(prodDetailsCommentEntity.getScore());
            discussRatingBar.setRating(starts / 2);
            discussInfoTv.setText(prodDetailsCommentEntity.getContent());
            Linkify.addLinks(discussInfoTv, Linkify.ALL);
            // Picture cell width is the screen width minus 60dp, split four ways: 1080px minus
            // 180px at density 3 gives 225px per cell.
            CommentPictureAdapter commentPictureAdapter = new CommentPictureAdapter(mContext, findProdShopDetailsEntity.getComments().get(0).getThb_pictures(), findProdShopDetailsEntity.getComments().get(0).getPictures(), (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 60)) / 4);
            discussShowPicture.setAdapter(commentPictureAdapter);
            moreAllCountCommentTv.setText("全部评论" + "(" + findProdShopDetailsEntity.getComment_count() + ")");
            // The product entity is stored as a tag so the comment-list click handlers can open
            // the full comment list by product id.
            moreCommentTv.setTag(R.id.selected_view, findProdShopDetailsEntity);
            discussLayout.setTag(R.id.selected_view, findProdShopDetailsEntity);
        } else {
            discussLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Full-screen popup listing every service. Tapping the backdrop or the close view dismisses
     * it. Its inner panel starts one third of the way down the usable height.
     */
    private void showServiceDescriptionPopWindow(View v) {
        View serivceDescripPopWindow = LayoutInflater.from(mContext).inflate(
                R.layout.find_product_detail_servicelist_popwindow, null);
        // 获取屏幕高度
        DisplayMetrics outMetrics = DensityUtils.getDisplayMetrics(mContext);
        // Usable height is the screen height minus 110dp and the status bar, for example 2340 -
        // 330 - 90 = 1920px. The panel margin is then 1920 / 3 = 640px.
        int screenHeight = outMetrics.heightPixels - DensityUtils.dip2px(mContext, 110) - DensityUtils.getStatusHeight(mContext);
        final PopupWindow serviceDescripPopupWindow = new PopupWindow(serivceDescripPopWindow, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        serviceDescripPopupWindow.setFocusable(true);
        serviceDescripPopupWindow.setOutsideTouchable(true);
        serviceDescripPopupWindow.update();
        // A non-null background is set so the outside-touch and focus settings above can dismiss
        // the window.
        serviceDescripPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        serivceDescripPopWindow.findViewById(R.id.forum_rewardlist_pop_main)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        serviceDescripPopupWindow.dismiss();
                    }
                });
        ListView serviceListView = (ListView) serivceDescripPopWindow.findViewById(R.id.forum_rewardList_pop_listview);
        FindProductDetailServiceDescrptionListAdater findProductDetailServiceDescrptionListAdater = new FindProductDetailServiceDescrptionListAdater(serviceListView, mFindProdShopDetailsEntity.getServices());
        serviceListView.setAdapter(findProductDetailServiceDescrptionListAdater);
        serivceDescripPopWindow.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceDescripPopupWindow.dismiss();
            }
        });
        LinearLayout pop_layout = (LinearLayout) serivceDescripPopWindow.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) pop_layout.getLayoutParams();
        layoutParam.setMargins(0, screenHeight / 3, 0, 0);
        Animation animation = AnimationUtils.loadAnimation(serivceDescripPopWindow.getContext(), R.anim.shopwindow_translate_in);
        pop_layout.setAnimation(animation);
        serviceDescripPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        serviceDescripPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Handles replies to the collect requests. Every handled reply closes the progress dialog.
     * Code "500" is success and updates the cached collect flag, "-1" shows the no-network toast,
     * and anything else shows the server message.
     */
    @Override
    protected void dispatchNetResponse(String code, int responseCode,
                                       String result_msg, Object resultObj) {
        switch (responseCode) {
            // 1795 and 4130 share the add path: on success collect_flag becomes "1", so the next
            // collection() call sends the delete request.
            case 1795:
            case 4130:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    if (mFindProdShopDetailsEntity != null) {
                        mFindProdShopDetailsEntity.setCollect_flag("1");
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), result_msg);
                }
                break;
            // The delete path: on success collect_flag becomes "0", so the next toggle adds again.
            case 1794:// 取消收藏
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    if (mFindProdShopDetailsEntity != null) {
                        mFindProdShopDetailsEntity.setCollect_flag("0");
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), result_msg);
                }
                break;
        }
    }

    /**
     * Asks for confirmation first, and only then runs the permission request for the number.
     */
    private void callPhone(final String telPhone) {
        if (!StringUtils.isNullWithTrim(telPhone)) {
            DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, telPhone, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(telPhone);
                }
            });
        }
    }

    /**
     * Recomputed each time the fragment resumes, so the badge reflects messages read on other
     * screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        msgNumber = getMsgNumber();
        if (msgNumber > 0) {
            mTopMsgView.setVisibility(View.VISIBLE);
        } else {
            mTopMsgView.setVisibility(View.GONE);
        }
    }

    /**
     * Push messages are added only when their count is positive; otherwise the result is the chat
     * unread count alone.
     */
    private int getMsgNumber() {
        int pushNum = EaseHelper.getInstance().getUnreadPushMsg();
        int easeMsgNum = EaseHelper.getInstance().getEaseUnreadMsg();
        if (pushNum > 0) {
            return easeMsgNum + pushNum;
        } else {
            return easeMsgNum;
        }
    }

    /**
     * Current quantity, shared by the text watcher, the plus and minus buttons and the submit
     * handler. Each of these reads and writes this single field.
     */
    private int mProductBuyCount = 1; // 商品当前购买数量

    /**
     * Builds the quantity popup anchored at the screen bottom. The price and stock come from the
     * product, and it must set selOnhand before any listener calls getMaxCount.
     */
    private void setBuyPopWindow(View v, final FindProdShopDetailsEntity findProdShopDetailsEntity, int type) {
        View attr = LayoutInflater.from(mContext).inflate(R.layout.csl_commodity_attribute, null);
        final PopupWindow attributeWindow = new PopupWindow(attr, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        attributeWindow.setFocusable(true);
        attributeWindow.setOutsideTouchable(true);
        attributeWindow.update();
        attributeWindow.setBackgroundDrawable(new BitmapDrawable());
        View attr_popwindow_layout = attr.findViewById(R.id.attr_popwindow_layout);
        RoundedImageView prod_show_img = (RoundedImageView) attr.findViewById(R.id.prod_show_img);
        ImageView close_exit_iv = (ImageView) attr.findViewById(R.id.close_exit_iv);
        TextView prod_money_tv = (TextView) attr.findViewById(R.id.prod_money_tv);
        TextView prod_stock_tv = (TextView) attr.findViewById(R.id.prod_stock_tv);
        TextView submit_tv = (TextView) attr.findViewById(R.id.submit_tv);
        ImageView red_imageview = (ImageView) attr.findViewById(R.id.redImageView);
        ImageView add_imageview = (ImageView) attr.findViewById(R.id.addImageView);
        final EditText buy_Number = (EditText) attr.findViewById(R.id.buy_Number);

        // The quantity is reset to 1 and the cursor is put at the end each time the popup opens.
        buy_Number.clearFocus();
        mProductBuyCount = 1;
        buy_Number.setText(String.valueOf(mProductBuyCount));
        buy_Number.setSelection(String.valueOf(mProductBuyCount).length());
        buy_Number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting all the text on click lets the next keystroke replace the number.
                if (!StringUtils.isNullWithTrim(buy_Number.getText().toString())) {
                    buy_Number.setSelection(0, buy_Number.getText().toString().length());
                }
            }
        });
        buy_Number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps typed input to the allowed range. An empty field keeps the count at 1
                // without changing the text. Writing to the field re-enters this watcher, so with
                // a max of 5, typing "8" sets the text to "5", and the second pass then stores 5.
                String number = s.toString();
                if (StringUtils.isNullWithTrim(number)) {
                    mProductBuyCount = 1;
                    return;
                }
                // "0" becomes 1 only when at least one unit can be bought. With a max of 0 it
                // falls through and the count becomes 0, which submit then rejects.
                if ("0".equals(number)) {
                    if (getMaxCount() >= 1) {
                        mProductBuyCount = 1;
                        buy_Number.setText(String.valueOf(1));
                        return;
                    }
                }
                Integer inputNumber = Integer.valueOf(number);
                // 最大购买数量
                int maxCount = getMaxCount();
                if (inputNumber > maxCount) {
                    buy_Number.setText(String.valueOf(maxCount));
                    mProductBuyCount = getMaxCount();
                    if (getMaxCount() != 0) {
                        ToastUtils.showShortToast(mContext, "最多只能购买" + getMaxCount() + "件哦");
                    }
                } else {
                    mProductBuyCount = inputNumber;
                }
                buy_Number.setSelection(String.valueOf(mProductBuyCount).length());
            }
        });
        // 弹窗关闭
        attr_popwindow_layout
                .setOnClickListener(new AttrPopWindowListener(attributeWindow,
                        findProdShopDetailsEntity, type));
        close_exit_iv
                .setOnClickListener(new AttrPopWindowListener(attributeWindow,
                        findProdShopDetailsEntity, type));

        add_imageview
                .setOnClickListener(new AttrPopWindowListener(attributeWindow,
                        findProdShopDetailsEntity, type));
        red_imageview
                .setOnClickListener(new AttrPopWindowListener(attributeWindow,
                        findProdShopDetailsEntity, type));

        // 提交请求
        submit_tv
                .setOnClickListener(new AttrPopWindowListener(attributeWindow,
                        findProdShopDetailsEntity, type));

        RelativeLayout animation_display_layout = (RelativeLayout) attr
                .findViewById(R.id.animation_display_layout);
        Animation animation = AnimationUtils.loadAnimation(attr.getContext(),
                R.anim.shopwindow_translate_in);
        animation_display_layout.setAnimation(animation);
        // 商品显示图片
        BitmapManager.get().display(prod_show_img, findProdShopDetailsEntity.getSmall_image());

        View product_attrs_main = attr.findViewById(R.id.product_attrs_main);
        String proPrice = getLowPrice(findProdShopDetailsEntity);
        // 不支持属性
        product_attrs_main.setVisibility(View.GONE);
        // Shows the unit price with trailing zeros removed through d2int, so "25.0" shows as 25.
        prod_money_tv.setText(MoneysymbolUtils.getComponMoneysybolValue(d2int(Double.parseDouble(proPrice))));
        selProPrice = proPrice;
        // A negative stock is treated as 9999. This value also caps getMaxBuyCount, so it has to
        // be set before any quantity check runs.
        selOnhand = findProdShopDetailsEntity.getOnhand();
        if (selOnhand < 0) {
            selOnhand = 9999;
        }
        prod_stock_tv.setText("库存" + selOnhand + "件");
        // With zero stock the submit button is disabled and given the no-stock background.
        if (selOnhand == 0) {
            submit_tv.setEnabled(false);
            submit_tv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
        } else {
            submit_tv.setEnabled(true);
            submit_tv.setBackgroundResource(R.drawable.find_prod_attribute_selector);
        }
        attributeWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        attributeWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        attributeWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * One instance is attached to each clickable view in the popup, all sharing the same popup.
     * onClick chooses its action by the clicked view's id.
     */
    private class AttrPopWindowListener implements View.OnClickListener {
        private PopupWindow mPopupWindow;
        private FindProdShopDetailsEntity popFindProdShopDetailsEntity;
        private int flag;

        public AttrPopWindowListener(PopupWindow mPopupWindow, FindProdShopDetailsEntity findProdShopDetailsEntity,
                                     int flag) {
            this.mPopupWindow = mPopupWindow;
            this.popFindProdShopDetailsEntity = findProdShopDetailsEntity;
            this.flag = flag;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 减
                case R.id.redImageView:
                    // The count never drops below 1. Setting the text runs the watcher, which
                    // stores the same value again.
                    if (mProductBuyCount > 1) {
                        mProductBuyCount--;
                    }
                    ((TextView) mPopupWindow.getContentView().findViewById(
                            R.id.buy_Number)).setText(String
                            .valueOf(mProductBuyCount));
                    break;
                // 加
                case R.id.addImageView:
                    // The count rises only while below getMaxCount. At the cap, a toast names the
                    // limit unless the cap is 0.
                    if (mProductBuyCount < getMaxCount()) {
                        mProductBuyCount++;
                    } else {
                        if (getMaxCount() != 0) {
                            ToastUtils.showShortToast(mContext,
                                    "最多只能购买" + getMaxCount() + "件哦");
                        }
                    }
                    ((TextView) mPopupWindow.getContentView().findViewById(
                            R.id.buy_Number)).setText(String
                            .valueOf(mProductBuyCount));
                    break;
                case R.id.submit_tv:
                    // Rejects sold-out stock or a zero quantity before login is requested.
                    if (selOnhand == 0 || mProductBuyCount == 0) {
                        ToastUtils.showShortToast(mContext, FindTipStringUtils.soldOut());
                        return;
                    }
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                            // A new-customer item cannot be ordered by a user whose login data
                            // marks the first order as used.
                            if (popFindProdShopDetailsEntity.getNewBuyFlag() == 1 && mLoginBean.order_first_used == 1) {
                                ToastUtils.showShortToast(mContext, FindTipStringUtils.orderFirstUsed());
                                return;
                            }
                            OrderPaymentEntity orderPaymentEntity = new OrderPaymentEntity();
                            orderPaymentEntity.setCashFlag(mFindProdShopDetailsEntity.getCash_flag());
                            orderPaymentEntity.setDeduct(mFindProdShopDetailsEntity.getDeduct());//积分抵扣价格
                            orderPaymentEntity.setGive(mFindProdShopDetailsEntity.getGive());//赠送积分

                            orderPaymentEntity.setInvoice(mFindProdShopDetailsEntity.getInvoice());
                            orderPaymentEntity.setSendType(mFindProdShopDetailsEntity.getSendType());
                            orderPaymentEntity.setShopId(mFindProdShopDetailsEntity.getShopid());
                            orderPaymentEntity.setShopName(mFindProdShopDetailsEntity.getShopname());
                            // sendType 1 orders carry no shipping fee; other types copy the
                            // product's fee.
                            if (mFindProdShopDetailsEntity.getSendType() == 1) {//到店消费
                                orderPaymentEntity.setShippingFee(0.0);//平台运费
                            } else {
                                orderPaymentEntity.setShippingFee(mFindProdShopDetailsEntity.getShipping_fee());//平台运费
                            }
                            OrderProductEntity orderProductEntity = new OrderProductEntity();
                            orderProductEntity.setProductId(String.valueOf(mFindProdShopDetailsEntity.getId()));
                            orderProductEntity.setProductName(mFindProdShopDetailsEntity.getName());
                            orderProductEntity.setBuyCount(mProductBuyCount);
                            orderProductEntity.setJfBuyType(mFindProdShopDetailsEntity.getJfbuy_type());
                            orderProductEntity.setPanicBuy(mFindProdShopDetailsEntity.getPanic_buy()); //panic_buy:1 秒杀
                            orderProductEntity.setTime_buy(mFindProdShopDetailsEntity.getTime_buy()); // 1 限时购买
                            orderProductEntity.setNewBuyFlag(mFindProdShopDetailsEntity.getNewBuyFlag()); // newBuyFlag：1 新客专区
                            orderProductEntity.setSmallImage(mFindProdShopDetailsEntity.getSmall_image());
                            orderProductEntity.setGroupBuy(mFindProdShopDetailsEntity.getGroup_buy());
                            orderProductEntity.setPrice(Double.valueOf(getLowPrice(mFindProdShopDetailsEntity)));
                            orderProductEntity.setGbuy_end_time(mFindProdShopDetailsEntity.getGbuy_end_time());
                            orderProductEntity.setGbuy_use_time(mFindProdShopDetailsEntity.getGbuy_use_time());
                            orderPaymentEntity.setOrderProductEntity(orderProductEntity);
                            orderPaymentEntity.setOrderPayMoney(Double.valueOf(getLowPrice(mFindProdShopDetailsEntity)));
                            orderPaymentEntity.setReturnEntityList(mFindProdShopDetailsEntity.getReturnEntityList());
                            orderPaymentEntity.setFromTime(mFindProdShopDetailsEntity.getFrom_time());
                            orderPaymentEntity.setToTime(mFindProdShopDetailsEntity.getTo_time());
                            orderPaymentEntity.setRestToTime(mFindProdShopDetailsEntity.getRest_to());
                            orderPaymentEntity.setRestFromTime(mFindProdShopDetailsEntity.getRest_from());
                            // This later call replaces the unit price set above with quantity
                            // times unit price, so 3 units at 19.9 give 59.7.
                            orderPaymentEntity.setOrderPayMoney(MathExtendUtil.multiply(mProductBuyCount, Double.valueOf(getLowPrice(mFindProdShopDetailsEntity)).doubleValue()));
                            orderPaymentEntity.setLeastMoeny(mFindProdShopDetailsEntity.getLeastMoney());
                            orderPaymentEntity.setOrderType(1);
                            OrderPaymentActivity.launcher(mContext, orderPaymentEntity, orderPaymentEntity.getOrderType());
                            // The popup is dismissed only after the payment screen is launched.
                            // Clearing the field makes later dismiss clicks on this listener do
                            // nothing.
                            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                mPopupWindow.dismiss();
                                mPopupWindow = null;
                            }
                        }
                    });
                    break;
                case R.id.close_exit_iv:
                case R.id.attr_popwindow_layout:
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mPopupWindow = null;
                    }
                    break;

            }
        }
    }

    // 去除小数点后的0
    private String d2int(double num) {
        // Returns the integer form when the value is whole, so 25.0 gives "25" and 25.5 stays
        // "25.5".
        int tmp = (int) num;
        if (tmp == num)
            return String.valueOf(tmp);
        else {
            return String.valueOf(num);
        }

    }

    /**
     * Set by setBuyPopWindow. selOnhand is 0 until the popup first opens, which caps
     * getMaxBuyCount at 0.
     */
    private String selProPrice;
    private int selOnhand;

    /**
     * Chooses the base limit by priority: time-limited, then flash sale, then group buy, then
     * normal. A limit of 0 means no per-person limit and leaves 9999. A normal item uses its
     * stock, with -1 mapped to 200. For example, group buy with gbuy_count 0 and selOnhand 50
     * gives 9999, which the stock cap turns into 50.
     */
    private int getMaxBuyCount(
            FindProdShopDetailsEntity findProdShopDetailsEntity) {
        int count = 9999;
        if (findProdShopDetailsEntity.getTime_buy() == 1) { // 限时购
            int max_count = findProdShopDetailsEntity.getTime_count();
            if (max_count != 0) {
                count = max_count;
            }
        } else if (findProdShopDetailsEntity.getPanic_buy() == 1) { // 秒杀
            int max_count = findProdShopDetailsEntity.getPanic_buy_max();
            if (max_count != 0) {
                count = max_count;
            }
        } else {
            if (findProdShopDetailsEntity.getGroup_buy() > 0) { // 团购
                int max_count = findProdShopDetailsEntity.getGbuy_count();
                if (max_count != 0) {
                    count = max_count;
                }
            } else { // 普通
                if (findProdShopDetailsEntity.getOnhand() == -1) {
                    count = 200;
                } else {
                    count = findProdShopDetailsEntity.getOnhand();
                }
            }
        }
        // 当前商品属性的库存与最大可购买数量差别
        if (count > selOnhand) {
            count = selOnhand;
        }
        // A new-customer item is capped at one unit, whatever its stock.
        if (findProdShopDetailsEntity.getNewBuyFlag() == 1 && count > 1) {// 新手大礼包商品只能买一个
            count = 1;
        }
        return count;
    }

    /**
     * Caps the limit at 200, so 9999 becomes 200 while 50 stays 50.
     */
    private int getMaxCount() {
        if (getMaxBuyCount(mFindProdShopDetailsEntity) > 200) {
            return 200;
        }
        return getMaxBuyCount(mFindProdShopDetailsEntity);
    }

    /**
     * Cancels both countdowns before unbinding, so no timer tick or finish callback keeps working
     * with released views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMyCountTimerHHMMSS != null) {
            mMyCountTimerHHMMSS.cancel();
        }
        if (mMyCountTimerHHMMSS1 != null) {
            mMyCountTimerHHMMSS1.cancel();
        }
        unbinder.unbind();
    }

    /**
     * Maps any negative stock to 9999, so -1 gives 9999 while 12 stays 12.
     */
    private int getLeftCount(int leftCount) {
        if (leftCount < 0) {
            leftCount = 9999;
        }
        if (leftCount < 0) {
            leftCount = 0;
        }
        return leftCount;
    }
}
