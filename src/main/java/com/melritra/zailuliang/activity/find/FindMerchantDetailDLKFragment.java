/*
 * Shows one merchant's detail page: a list header with a photo carousel, hours, address, coupon,
 * red-packet and discount info, followed by a paged list of the shop's products that can be sorted
 * and switched between two layouts. newInstance stores the shop id and shop object in the
 * arguments, onAttach reads them back, and inflaterView binds the views and builds the header and
 * list through initView. Actions such as favoriting, customer service, wifi or phone, and the sort
 * tabs either open other screens or send requests through the helper classes, and
 * dispatchNetResponse applies each reply by its result code. Paging state lives in mPage, sort
 * state in typeItemStatus and levelStatus, and the scroll offset sy decides whether the sort bar
 * sits inside the header or is pinned in topBarFL.
 */
package com.melritra.zailuliang.activity.find;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.coupon.CouponShopActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.activity.redpacke.RedPacketMainActivity;
import com.melritra.zailuliang.adapter.find.MerchantProductScreenAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.FocusBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ShopCartBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.FindBusinessShop;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.MerchantLucksAndRedEnitity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.RemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.utils.tip.FindTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ConnWifiDialog;
import com.melritra.zailuliang.widget.BalanceScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment for one merchant; it expects its arguments to be set by newInstance, and its header
 * views come from a separately inflated header layout rather than from the fragment layout.
 */
public class FindMerchantDetailDLKFragment extends BaseFragment {

    /**
     * Like most of the bound views below, this field is reassigned in createHeaderView to the
     * matching view inside the list header; that runs after ButterKnife.bind in inflaterView, so
     * the header instance is the one the rest of the code uses.
     */
    @BindView(R.id.store_imgs_layout)
    FrameLayout storeImgsLayout;                  //商家图片布局

    @BindView(R.id.vb)
    CarouselPageIndicatorView ovalLayout;           //轮播图圆点容器

    @BindView(R.id.focus_tv)
    TextView focusTv;                              //收藏

    @BindView(R.id.business_time_tv)
    TextView businessTimeTv;                      //营业时间
    /**
     * Not reassigned in createHeaderView, so this stays bound to the view in the fragment layout.
     */
    @BindView(R.id.ll_wifi)
    LinearLayout wifiLayout;                      //wifi或者拨打电话
    /**
     * setData chooses this view's left icon from the wifi flag, and sets its text only when the
     * shop has no wifi.
     */
    @BindView(R.id.tv_wifi)
    TextView wifiTextView;
    @BindView(R.id.merchant_photos_vp)
    BalanceScrollView mPhotoViewPager;             //商家轮播图
    @BindView(R.id.tv_location_ly)
    View locationLy;
    @BindView(R.id.tv_location)
    TextView locationTv;                          //地址
    @BindView(R.id.takeaway_layout)
    LinearLayout takeawayLayout;                  //配送
    @BindView(R.id.coupon_layout)
    RelativeLayout couponLayout;                  //优惠券布局
    @BindView(R.id.coupon_desc_info_tv)
    TextView couponDescInfoTv;                     //优惠描述
    @BindView(R.id.redpacket_layout)
    RelativeLayout redpacketLayout;               //红包布局
    @BindView(R.id.redpacket_desc_info_tv)
    TextView redpacketDescInfoTv;                  //红包描述
    @BindView(R.id.coupon_info_layout)
    View couponInfoLayout;                        //优惠信息总布局
    @BindView(R.id.ll_shopgively)
    LinearLayout shopGiveLy;
    @BindView(R.id.tv_shopgive)
    TextView shopGiveTv;
    @BindView(R.id.ll_shopreducely)
    LinearLayout shopReduceLy;
    @BindView(R.id.tv_shopreduce)
    TextView shopReduceTv;
    @BindView(R.id.ll_shopreturnly)
    LinearLayout shopReturnLy;                    //返现
    @BindView(R.id.tv_shopreturn)
    TextView shopReturnTv;
    /**
     * Clicks on this id are routed to callServiceShow from both onClick and the header listener.
     */
    @BindView(R.id.ll_callService)
    LinearLayout callServiceLayout;                //联系客服
    @BindView(R.id.hot_view)
    View hotView;
    @BindView(R.id.hot_tv)
    TextView hotTv;
    @BindView(R.id.hot_layout)
    RelativeLayout hotLayout;
    @BindView(R.id.certpicture_layout)
    View certpictureView;
    @BindView(R.id.new_product_view)
    View newProductView;
    @BindView(R.id.new_product_tv)
    TextView newProductTv;
    @BindView(R.id.new_product_layout)
    RelativeLayout newProductLayout;
    @BindView(R.id.sale_num_view)
    View saleNumView;
    @BindView(R.id.sale_num_tv)
    TextView saleNumTv;
    @BindView(R.id.sale_num_layout)
    RelativeLayout saleNumLayout;
    @BindView(R.id.price_level_view)
    View priceLevelView;
    @BindView(R.id.price_level_tv)
    TextView priceLevelTv;
    @BindView(R.id.price_level_layout)
    RelativeLayout pricetevelLayout;
    @BindView(R.id.change_mode_iv)
    ImageView changeModeIv;
    @BindView(R.id.change_mode_layout)
    LinearLayout changeModeLayout;
    @BindView(R.id.tv_dynamic)
    TextView dynamicTv;
    /**
     * Hosts both the inflated header view and the product list; setAdapter is called again on it
     * whenever the first page loads or the layout mode changes.
     */
    @BindView(R.id.auto_refresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.merchant_introduce)
    View merchantIntroduceView;
    /**
     * Moved between headerTopBarFL and topBarFL by the scroll listener, so at any moment it has
     * exactly one of the two as parent.
     */
    @BindView(R.id.screent_bar_layout)
    LinearLayout screentBarLayout;                    //头部固定栏布局


    /**
     * Taken from the fragment layout and never reassigned, so it stays in place while the header
     * scrolls away; the sort bar is moved into it once scrolled past popviewTopHeight.
     */
    @BindView(R.id.top_bar_fl)
    FrameLayout topBarFL;

    /**
     * Container inside the header that holds the sort bar while the header is still on screen.
     */
    @BindView(R.id.screent_bar_layout_fl)
    FrameLayout headerTopBarFL;

    /**
     * Set only when the host activity is a FindMerchantMainActivity; stays null otherwise.
     */
    private FindMerchantMainActivity pActivity;
    private View mView;
    /**
     * Comes from the arguments; its collect_flag is overwritten by cancelMerchant and
     * focusMerchant, so it always reflects the last known favorite state.
     */
    private FindBusinessShop findBusinessShop;         //商家信息
    private String mShopId;
    /**
     * Remembers which action asked for a login, so onActivityResult can resume it; -1 means none,
     * and each action sets it before checking the login.
     */
    private int loginOperation = -1;
    private static final int OPERATION_FOCUS = 0x00010010;
    private static final int OPERATION_CALL_KEFU = 0x00010011;
    private LoginBean loginBean;
    private Unbinder unbinder;
    /**
     * Index of the next page to request: 0 for the first page, incremented in setProdData only
     * after a full page of 10 items.
     */
    private int mPage;     //页数
    /**
     * Shared with productAdapter, so it is cleared and appended in place instead of being
     * replaced.
     */
    private  List<FindProdListBean> prodBeanList;
    private MerchantProductScreenAdapter productAdapter;
    /**
     * Only passed to the adapter constructor; later layout switches use changeMode.
     */
    private int layoutMode = 0;
    /**
     * Selected sort tab: 0 hot, 1 newest, 2 sales, 3 price; -1 until initRecyclerView selects tab
     * 0.
     */
    private int typeItemStatus = -1;           //点击筛选项

    /**
     * Toggled between 0 and 1; mode 1 uses item spacing 1 and passes 1 to setAdapter, mode 0 uses
     * spacing 5 and passes 2.
     */
    private int changeMode = 0; //商品列表布局模式

    /**
     * Sort value sent to getProdList: 5 for hot, 8 for newest, 1 for sales, and 3 or 7 for price,
     * which setTypeTitleVisible shows with the ascending or descending icon.
     */
    private int levelStatus;  //排序状态
    /**
     * Gap in pixels between the price label and its sort icon, set to 5dp in onAttach.
     */
    private int levelPadding = 0;

    private HeaderOnClickListern headerOnClickListern = new HeaderOnClickListern();

    /**
     * Scroll distance at which the sort bar reaches the pinned position; stays 0 until the post in
     * initView runs after layout.
     */
    private int popviewTopHeight;                   //固定筛选栏距离顶部的高度
    /**
     * Running total of vertical scroll reported by the list, compared with popviewTopHeight to
     * place the sort bar.
     */
    private int sy = 0;

    public FindMerchantDetailDLKFragment() {

    }

    /**
     * Packs the shop id under "merchant_id" and the shop object under "merchant_data"; onAttach
     * reads the same keys, so both sides must change together.
     */
    public static FindMerchantDetailDLKFragment newInstance(String shopId,FindBusinessShop findBusinessShop){
        FindMerchantDetailDLKFragment merchantDetailDLKFragment = new FindMerchantDetailDLKFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchant_id", shopId);
        bundle.putSerializable("merchant_data", findBusinessShop);
        merchantDetailDLKFragment.setArguments(bundle);
        return merchantDetailDLKFragment;
    }

    /**
     * Arguments are read here, before inflaterView runs, so setData in initView already has
     * findBusinessShop and loadData has mShopId.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            mShopId = getArguments().getString("merchant_id");
            findBusinessShop = (FindBusinessShop) getArguments().getSerializable("merchant_data");
        }
        levelPadding = DensityUtils.dip2px(mContext, 5);
    }

    /**
     * ButterKnife.bind must come before initView, because createHeaderView then overwrites the
     * header fields with views from the header layout.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.find_fragment_merchant_detail_dlk, container, false);
        unbinder = ButterKnife.bind(this,mView);
        // Cached user; isLogined reloads it before every action that needs a login.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        initView();
        return mView;
    }

    private void initView(){
        initRecyclerView();
        // Keeps a 640:340 ratio against screen width; a 1080-pixel-wide screen gives 1080 × 340 /
        // 640 = 573.75, truncated to 573 pixels.
        int photoHeight = (int) (BaseApplication.mScreenW * 340.0f / 640.0f);  //设置产品轮播高
        storeImgsLayout.getLayoutParams().height = photoHeight;
        // Without shop data the header keeps its layout defaults, but the product list still loads
        // by shop id.
        if(findBusinessShop != null){
            setData();
        }
        // Posted so the bar's window position is read after layout; read earlier it could report
        // zero.
        screentBarLayout.post(new Runnable() {
            @Override
            public void run() {
                int[] position = new int[2];
                screentBarLayout.getLocationInWindow(position);
                // Subtracts 50dp and the status bar height from the bar's window y; for example y
                // = 800, 50dp = 150 and a 75-pixel status bar give 575 pixels of scroll before the
                // bar pins.
                popviewTopHeight = position[1]-DensityUtils.dip2px(mContext, 50)- DensityUtils.getStatusHeight(mContext);
            }
        });

        if(mActivity instanceof FindMerchantMainActivity){
            pActivity = (FindMerchantMainActivity) mActivity;
        }
    }

    /**
     * Routes clicks on the customer-service and wifi views; the header listener handles the same
     * ids too.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_callService: // 联系客服
                callServiceShow();
                break;
            case R.id.ll_wifi: // wifi
                wifiOrPhoneShow();
                break;
        }
    }

    /**
     * 显示商家轮播图
     *
     * @param imageUrl
     */
    private void displayProductImagesData(String[] imageUrl) {
        if (imageUrl != null && imageUrl.length > 0) {
            List<AppAdvEntity> advInfoList = new ArrayList<AppAdvEntity>();

            for (int i = 0; i < imageUrl.length; i++) {
                AppAdvEntity advInfo = new AppAdvEntity();
                advInfo.setImageUrl(imageUrl[i]);
                advInfoList.add(advInfo);
            }
            mPhotoViewPager.start(mContext, advInfoList, ovalLayout);
        }
    }

    /**
     * Restarts auto-paging when returning, unless the user is currently sliding the carousel.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mPhotoViewPager != null && !mPhotoViewPager.isSlide())
            mPhotoViewPager.startTimer();
    }

    /**
     * Stops the carousel timer while the fragment is not in front; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mPhotoViewPager != null)
            mPhotoViewPager.stopTimer();
    }

    /**
     * Builds the takeaway entry from the shop's outid, turned into a String by concatenation, and
     * its product count; setData shows this entry only when outid is greater than 0.
     */
    private void toTakeawayActivity() {
        if(findBusinessShop != null) {
            TakeAwayOutShopBean takeAwayOutShopBean = new TakeAwayOutShopBean();
            takeAwayOutShopBean.id = "" + findBusinessShop.outid;
            takeAwayOutShopBean.prod_count = findBusinessShop.outprod_count;
            IntentUtils.showTakeawayActivity(mContext, takeAwayOutShopBean, takeAwayOutShopBean.prod_count, 0);
        }
    }

    /**
     * 收藏点击
     */
    private void onFocusMethod() {
        loginOperation = OPERATION_FOCUS;
        if(!isLogined())
            return;
        if(findBusinessShop == null)
            return;

        // Disabled until the reply for result code 1794 or 1795 re-enables it, so a second tap
        // cannot send another request meanwhile.
        focusTv.setEnabled(false);
        // Flag "1" means already favorited, so it sends a removal; any other value sends an add,
        // and the shop id must parse as an integer there.
        if (findBusinessShop.collect_flag.equals("1")) {
            MineRemoteRequestHelper.deteteCollectData(this, 4,
                    findBusinessShop.shopid, loginBean.id);
        } else {
            CommonRequestHelper.collection(this, Integer.valueOf(findBusinessShop.shopid), 4,
                    loginBean.id);
        }
    }

    /*前往优惠券页面*/
    private void goToCoupon() {
        if(findBusinessShop != null){
            Intent intent = new Intent(mContext, CouponShopActivity.class);
            intent.putExtra("shop_id_coupons", findBusinessShop.shopid);
            startActivity(intent);
        }
    }

    /*前往红包页面*/
    private void goToRedpacket() {
        if(findBusinessShop ==null)
            return;
        RedPacketMainActivity.launcher(mContext,findBusinessShop.shopid);
    }

    /*WIFI或者拨打电话*/
    private void wifiOrPhoneShow() {
        if(findBusinessShop != null) {
            if(findBusinessShop.wifi==1){                               //有wifi
                final ConnWifiDialog diaolog = new ConnWifiDialog(mContext,findBusinessShop.wifilist);
                diaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Marks the dialog closed whenever it is dismissed, by any means.
                        diaolog.setIsclose(true);
                    }
                });
                diaolog.show();
            }else{
                callPhone();
            }
        }
    }

    // 拨打电话
    private void callPhone() {
        if (!StringUtils.isNullWithTrim(findBusinessShop.phone)) {
            DialogUtils.ComfirmDialog.showCallPhoneDialog(
                    mContext, findBusinessShop.phone,
                    new DialogCallBack() {

                        @Override
                        public void onCallBack() {
                            // Only after the user confirms the call dialog is the phone request
                            // made, with the same number.
                            requestPhonePerssion(findBusinessShop.phone);
                        }
                    });
        }
    }

    /*联系客服*/
    private void callServiceShow() {
        loginOperation = OPERATION_CALL_KEFU;
        if(!isLogined())
            return;

        if (findBusinessShop != null) {


            if ( findBusinessShop.clerk_cnt > 0){
                KeFuActivity.launcher(mContext,findBusinessShop.shopid);
            }else {
                if (!StringUtils.isNullWithTrim(findBusinessShop.hxuname)) {
                    ChatUser chatUser = new ChatUser();
                    chatUser.setUserid(findBusinessShop.hxuname);
                    chatUser.setNickname(findBusinessShop.nickname);
                    chatUser.setHead(findBusinessShop.logoImage);
                    chatUser.setUsername(findBusinessShop.userid);
                    // The chat user is saved locally before the chat screen opens, with nickname
                    // and logo from the shop.
                    ChatUserDB.getInstance(mContext).saveOrUpdate(chatUser);
                    ChatActivity.launcher(mContext, chatUser);
                }
            }
        }
    }

    /**
     * Reads the user again from preferences; when none is stored it starts LoginActivity with
     * request code 1001 and returns false, and onActivityResult resumes the action named by
     * loginOperation.
     */
    private boolean isLogined(){
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean == null) {
            IntentUtils.showActivityForResult(this, LoginActivity.class, null,1001);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            switch (loginOperation) {
                case OPERATION_FOCUS:
                    // For a favorite, the new user comes from the "logindata" extra and the
                    // current flag and cart count are fetched, rather than toggling right away.
                    LoginBean tmepBean = (LoginBean) data.getSerializableExtra("logindata");
                    if (tmepBean != null) {
                        loginBean = tmepBean;
                        getFocusFlagThread();// 获取收藏状态
                    }
                    break;
                case OPERATION_CALL_KEFU:
                    // Runs callServiceShow again, which re-checks the login before opening a chat.
                    callServiceShow();
                    break;
            }
        }
    }

    /**
     * 获取收藏标记和购物车数量
     */
    private void getFocusFlagThread() {
        RemoteRequestHelper.getFocusFlag(this, loginBean.id,
                mShopId, 4);
        RemoteRequestHelper.getCartCnt(this, loginBean.id);
    }

    /**
     * 处理收藏标记、收藏操作、购物车数量和商品列表的请求结果
     * @param status
     * @param resultCode
     * @param msg
     * @param data
     */
    @Override
    protected void dispatchNetResponse(String status, int resultCode, String msg, Object data) {
        switch (resultCode) {
            case 17:    //收藏标记
                if ("500".equals(status)) {
                    // A flag of 0 shows the not-favorited style, any other value the favorited
                    // one; both also update findBusinessShop.collect_flag.
                    if (data != null && data instanceof FocusBean) {
                        FocusBean focusBean = (FocusBean) data;
                        if(focusBean != null) {
                            if (focusBean.getFlag() == 0)
                                cancelMerchant();
                            else
                                focusMerchant();
                        }
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils
                            .noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils
                            .executeFailure(), msg);
                }
                break;

            case 1794:  //取消收藏
                // Re-enabled whatever the status, so a failed request still lets the user tap
                // again.
                focusTv.setEnabled(true);
                if ("500".equals(status)) {
                    cancelMerchant();
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils
                            .noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils
                            .executeFailure(), msg);
                }
                break;

            case 1795:  //收藏
                focusTv.setEnabled(true);
                if ("500".equals(status)) {
                    focusMerchant();
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils
                            .noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils
                            .executeFailure(), msg);
                }
                break;
            case 16:    //购物车数量
                if ("500".equals(status)) {
                    ShopCartBean shopCartBean = (ShopCartBean)data;
                    setShopCartBean(shopCartBean);
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils
                            .noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils
                            .executeFailure(), msg);
                }
                break;
            case 4128:  //商品列表
                // Stops the refresh indicator and the dialog shown by setTypeTitleVisible before
                // the status is checked, so they end on failure too.
                mAutoRefreshLayout.onRefreshComplete();
                cancelProgressDialog();
                if ("500".equals(status)) {
                    // A List reply goes to setProdData; any other success payload counts as no
                    // items.
                    if (data != null && data instanceof List<?>) {
                        setProdData((List<FindProdListBean>) data);

                    } else
                    {
                        // On the first page this empties the list and shows a no-data toast; on
                        // later pages it only ends load-more.
                        if(mPage==0) {
                            prodBeanList.clear();
                            mAutoRefreshLayout.notifyDataSetChanged();
                            ToastUtils.showShortToast(mContext,FindTipStringUtils.noShopData());
                        } else
                            mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(status)) {
                    // On a network failure the toast shows only for the first page, while
                    // load-more is marked failed on every page.
                    if(mPage==0)
                        ToastUtils.showShortToast(mContext,TipStringUtils.getLoadingFaulure());
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // The server text is shown only on the first page and only when non-blank.
                    if(mPage==0&&data!=null&&!StringUtils.isNullWithTrim(data.toString()))
                        ToastUtils.showShortToast(mContext,data.toString());

                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示购物车右上角数量
     *
     * @param shopCartBean
     */
    private void setShopCartBean(ShopCartBean shopCartBean) {
        if (shopCartBean == null)
            return;
        int cnt = shopCartBean.getCnt();
        ((FindMerchantMainActivity) getActivity()).setCartNum(cnt);
    }

    /**
     * 取消收藏 操作并修改背景
     */
    private void cancelMerchant() {
        findBusinessShop.collect_flag = "0";
        showFocusBtn(0);
    }

    /**
     * 收藏 操作并修改背景
     */
    private void focusMerchant() {
        // Sets the stored flag to "1" so the next tap sends a removal.
        findBusinessShop.collect_flag = "1";
        showFocusBtn(1);
    }

    /**
     * Flag 1 shows the "cancel favorite" label in gray on a white rounded background; any other
     * value shows the "favorite" label in white on an orange one.
     */
    private void showFocusBtn(int flag) {
        if (flag == 1) {
            focusTv.setPadding(DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 5),
                    DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 5));
            focusTv.setTextColor(getResources().getColor(R.color.gray_4a));
            focusTv.setText(R.string.label_merchant_cancel_focus);
            focusTv.setBackgroundResource(R.drawable.common_corners5dp_shap);
            // The cast works because common_corners5dp_shap is a shape drawable, which the
            // platform inflates as a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable)focusTv.getBackground();
            gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        } else {
            focusTv.setText(R.string.label_merchant_focus);
            focusTv.setTextColor(getResources().getColor(android.R.color.white));
            focusTv.setPadding(DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 5),
                    DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 5));
            focusTv.setBackgroundResource(R.drawable.common_corners5dp_shap);
            GradientDrawable gradientDrawable = (GradientDrawable)focusTv.getBackground();
            gradientDrawable.setColor(Color.parseColor("#FF5000"));
        }
    }

    /*设置详情界面显示数据*/
    private void setData() {

        displayProductImagesData(findBusinessShop.images);

        if (!StringUtils.isNullWithTrim(findBusinessShop.collect_flag)) {
            focusTv.setVisibility(View.VISIBLE);
            // A non-blank collect_flag must be numeric here; a blank one hides the favorite
            // button.
            showFocusBtn(Integer.valueOf(findBusinessShop.collect_flag));
        } else {
            focusTv.setVisibility(View.GONE);
        }

        // With a rest period, the hours show as "from_time-rest_from   rest_to-to_time", for
        // example 09:00-12:00   14:00-21:00; otherwise only "from_time-to_time".
        if (!StringUtils.isNullWithTrim(findBusinessShop.rest_from)
                && !StringUtils.isNullWithTrim(findBusinessShop.rest_to))
            businessTimeTv.setText("营业时间:" + "  " + findBusinessShop.from_time + "-"
                + findBusinessShop.rest_from + "   " + findBusinessShop.rest_to + "-"
                + findBusinessShop.to_time);
        else
            businessTimeTv.setText("营业时间:" + "  " + findBusinessShop.from_time + "-"
                    + findBusinessShop.to_time);   //营业时间

        if (!StringUtils.isNullWithTrim(findBusinessShop.address))
            locationTv.setText(findBusinessShop.address);

        // The takeaway entry appears only for a positive outid, which toTakeawayActivity sends on.
        if (findBusinessShop.outid > 0)
            takeawayLayout.setVisibility(View.VISIBLE);
        else
            takeawayLayout.setVisibility(View.GONE);


        MerchantLucksAndRedEnitity coupons = findBusinessShop.coupons;
        // Shown only when the total is non-zero; for example t = 10, g = 4, u = 6 gives
        // "已发10优惠券,已领取4个,未领取6个".
        if(coupons != null && coupons.getT() != 0) {
            couponLayout.setVisibility(View.VISIBLE);
            StringBuilder descStr = new StringBuilder();
            descStr.append("已发").append(coupons.getT()).append("优惠券").append(",已领取").append(coupons.getG()).append("个")
                    .append(",未领取").append(coupons.getU()).append("个");
            couponDescInfoTv.setText(descStr);
        } else
            couponLayout.setVisibility(View.GONE);


        // Same layout and rule as the coupons, using the red-packet counts.
        MerchantLucksAndRedEnitity lucks = findBusinessShop.lucks;
        if(lucks != null && lucks.getT() != 0) {
            StringBuilder descStr = new StringBuilder();
            descStr.append("已发").append(lucks.getT()).append("红包").append(",已领取").append(lucks.getG()).
                    append("个").append(",未领取").append(lucks.getU()).append("个");
            redpacketLayout.setVisibility(View.VISIBLE);
            redpacketDescInfoTv.setText(descStr);
        } else
            redpacketLayout.setVisibility(View.GONE);


        // Icon bounds must be set by hand, because setCompoundDrawables, unlike the
        // intrinsic-bounds variant, draws with the drawable's current bounds.
        if(findBusinessShop!=null) {
            if (findBusinessShop.wifi == 1) {                       //有wifi
                Drawable drawable = getResources().getDrawable(R.drawable.find_business_wifi);
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                wifiTextView.setCompoundDrawables(drawable,null,null,null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.merchant_detail_call_ic);
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                wifiTextView.setCompoundDrawables(drawable,null,null,null);
                wifiTextView.setText(getString(R.string.find_no_wifi_callphone));
            }

        }

        setDiscountCoupnDesc();
    }

    /**
     * 设置满减优惠券描述信息
     */
    private void setDiscountCoupnDesc() {
        List<DeductEntity> deduct = findBusinessShop.deduct;
        List<GiveEntity> give = findBusinessShop.give;
        List<ReturnEntity> mreturn = findBusinessShop.mreturn;
        // When all three lists are null or empty, the whole block is hidden and no row is touched.
        if((deduct == null || deduct.size() == 0) && (give == null || give.size() == 0) && (mreturn == null || mreturn.size() == 0))
        {
            couponInfoLayout.setVisibility(View.GONE);
            return;
        }
        couponInfoLayout.setVisibility(View.VISIBLE);

        // Each row appears only when its list has items and the built text is non-blank; otherwise
        // that row alone is hidden.
        String shopReduceTasgEnt = getReduceTip(deduct);
        if(deduct != null && deduct.size() > 0 && !StringUtils.isNullWithTrim(shopReduceTasgEnt)){
            shopReduceLy.setVisibility(View.VISIBLE);
            shopReduceTv.setText(shopReduceTasgEnt);
        }else{
            shopReduceLy.setVisibility(View.GONE);
        }

        String shopGiveTagEnt = getGiveTip(give);
        if(give != null && give.size() > 0 && !StringUtils.isNullWithTrim(shopGiveTagEnt)){
            shopGiveLy.setVisibility(View.VISIBLE);
            shopGiveTv.setText(shopGiveTagEnt);
        }else{
            shopGiveLy.setVisibility(View.GONE);
        }

        String shopRetunTagEnt = getRetunTip(mreturn);
        if(mreturn != null && mreturn.size() > 0 && !StringUtils.isNullWithTrim(shopRetunTagEnt)){
            shopReturnLy.setVisibility(View.VISIBLE);
            shopReturnTv.setText(shopRetunTagEnt);
        }else{
            shopReturnLy.setVisibility(View.GONE);
        }
    }

    /**
     *  减活动
     */
    private String getReduceTip(List<DeductEntity> deduct) {
        if(deduct != null && !deduct.isEmpty()){
            StringBuffer reduceSbf = new StringBuffer();
            for (int i = 0; i < deduct.size(); i++) {
                DeductEntity deductEntity= deduct.get(i);
                reduceSbf.append("满");
                String cost = MathExtendUtil.isHashDeimalPoint(String.valueOf(deductEntity.getCost()));
                reduceSbf.append(cost);
                reduceSbf.append("减");
                String money = MathExtendUtil.isHashDeimalPoint(String.valueOf(deductEntity.getMoney()));
                reduceSbf.append(money);
                if(i != deduct.size() -1){
                    reduceSbf.append(",");
                }
            }
            return reduceSbf.toString();
        }
        return null;
    }

    /**
     * 获取赠送气泡提示信息
     *
     * @param give
     * @return
     */
    private String getGiveTip(List<GiveEntity> give) {
        if (give != null && !give.isEmpty()) {
            StringBuffer giveSbf = new StringBuffer();
            for (int i = 0; i < give.size(); i++) {
                GiveEntity giveEntity = give.get(i);
                giveSbf.append("满");
                String cost = MathExtendUtil.isHashDeimalPoint(String.valueOf(giveEntity.getCost()));
                giveSbf.append(cost);
                giveSbf.append("赠送");
                giveSbf.append(giveEntity.getName());
                giveSbf.append(giveEntity.getCount());
                giveSbf.append("份");
                if(i != give.size() -1){
                    giveSbf.append(",");
                }
            }
            return giveSbf.toString();
        }
        return null;
    }

    /**
     * 获取返现气泡提示
     */
    private String getRetunTip(List<ReturnEntity> mreturn) {
        if (mreturn != null && !mreturn.isEmpty()) {
            StringBuffer returnSbf = new StringBuffer();
            for (int i = 0; i < mreturn.size(); i++) {
                ReturnEntity returnEntity = mreturn.get(i);
                returnSbf.append("每满");
                String cost = MathExtendUtil.isHashDeimalPoint(String.valueOf(returnEntity.getCost()));
                returnSbf.append(MoneysymbolUtils.getComponMoneysybolValue(cost));
                returnSbf.append("返");
                String money = MathExtendUtil.isHashDeimalPoint(String.valueOf(returnEntity.getMoney()));
                returnSbf.append(MoneysymbolUtils.getComponMoneysybolValue(money));
                returnSbf.append(",");
                String max_money = MathExtendUtil.isHashDeimalPoint(String.valueOf(returnEntity.getMax_money()));
                returnSbf.append(MoneysymbolUtils.getComponMoneysybolValue(max_money));
                returnSbf.append("封顶");
                if(i != mreturn.size() -1){
                    returnSbf.append(",");
                }
            }
            return returnSbf.toString();
        }
        return null;
    }


    /*初始化列表*/
    private void initRecyclerView(){
        View headerView=createHeaderView();
        mAutoRefreshLayout.setHeaderView(headerView);
        prodBeanList = new ArrayList<>();
        productAdapter = new MerchantProductScreenAdapter(mContext,layoutMode,prodBeanList,0,0);
        mAutoRefreshLayout.setItemSpacing(5);
        // Starts with 2, matching changeMode 0 and item spacing 5.
        mAutoRefreshLayout.setAdapter(productAdapter,null, 2);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Sums each scroll delta; past popviewTopHeight the bar moves to the pinned
                // container, otherwise back into the header.
                sy+=dy;
                if(sy>popviewTopHeight){
                    // Both containers are emptied first, because a view that still has a parent
                    // cannot be added to another one.
                    topBarFL.removeAllViews();
                    headerTopBarFL.removeAllViews();
                    topBarFL.addView(screentBarLayout);
                }else {
                    topBarFL.removeAllViews();
                    headerTopBarFL.removeAllViews();
                    headerTopBarFL.addView(screentBarLayout);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        // Only pulling from the end is enabled, so onLoadMore drives paging and onRefresh does
        // nothing.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The reported position is one ahead of the list index, so position 1 opens
                // prodBeanList.get(0).
                int index = position-1;
                ProductDetailsActivity.laucnher(mContext, prodBeanList.get(index));
            }
        });
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        newProductView.setBackgroundResource(R.color.merchant_detail_prod_title_color);
        hotView.setBackgroundResource(R.color.merchant_detail_prod_title_color);
        saleNumView.setBackgroundResource(R.color.merchant_detail_prod_title_color);
        priceLevelView.setBackgroundResource(R.color.merchant_detail_prod_title_color);
        // Selecting tab 0 sets levelStatus 5 and, through setTypeTitleVisible, loads the first
        // page.
        typeItemStatus = 0;
        typeItemSelect();
        // 上次定位坐标
        LocationEntity lastLocation = LBSUtils.getLastLocation();
        if(lastLocation != null){
            productAdapter.setMyLatitude(lastLocation.getLat());
            productAdapter.setMyLongitude(lastLocation.getLng());
        }

        // With location permission granted, a new fix updates the adapter's coordinates and
        // redraws the list; denial or a failed fix keeps the cached values.
        PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation location) {
                        productAdapter.setMyLatitude(location.getLatitude());
                        productAdapter.setMyLongitude(location.getLongitude());
                        productAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void Error() {

                    }
                });
            }

            @Override
            public void onFailed() {

            }
        },null,null);
    }


    /**
     * Inflates the header on its own and points the header fields at its views; it must run after
     * ButterKnife.bind, whose assignments it replaces.
     */
    private View createHeaderView(){
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.find_fragment_merchant_detail_dlk_header, null);
        storeImgsLayout = (FrameLayout) headerView.findViewById(R.id.store_imgs_layout);
        mPhotoViewPager = (BalanceScrollView) headerView.findViewById(R.id.merchant_photos_vp);
        ovalLayout = (CarouselPageIndicatorView) headerView.findViewById(R.id.vb);
        focusTv = (TextView) headerView.findViewById(R.id.focus_tv);

        businessTimeTv = (TextView) headerView.findViewById(R.id.business_time_tv);
        locationLy = headerView.findViewById(R.id.tv_location_ly);
        locationTv = (TextView) headerView.findViewById(R.id.tv_location);
        takeawayLayout = (LinearLayout) headerView.findViewById(R.id.takeaway_layout);
        couponLayout = (RelativeLayout) headerView.findViewById(R.id.coupon_layout);
        couponDescInfoTv = (TextView) headerView.findViewById(R.id.coupon_desc_info_tv);
        redpacketLayout = (RelativeLayout) headerView.findViewById(R.id.redpacket_layout);
        redpacketDescInfoTv = (TextView) headerView.findViewById(R.id.redpacket_desc_info_tv);
        couponInfoLayout = headerView.findViewById(R.id.coupon_info_layout);

        shopGiveLy = (LinearLayout) headerView.findViewById(R.id.ll_shopgively);
        shopGiveTv = (TextView) headerView.findViewById(R.id.tv_shopgive);
        shopReduceLy = (LinearLayout) headerView.findViewById(R.id.ll_shopreducely);
        shopReduceTv = (TextView) headerView.findViewById(R.id.tv_shopreduce);
        shopReturnLy = (LinearLayout) headerView.findViewById(R.id.ll_shopreturnly);
        shopReturnTv = (TextView) headerView.findViewById(R.id.tv_shopreturn);

        //商品分布类型
        hotView = headerView.findViewById(R.id.hot_view);
        hotTv = (TextView) headerView.findViewById(R.id.hot_tv);
        hotLayout = (RelativeLayout) headerView.findViewById(R.id.hot_layout);

        certpictureView = headerView.findViewById(R.id.certpicture_layout);

        newProductView = headerView.findViewById(R.id.new_product_view);
        newProductTv = (TextView) headerView.findViewById(R.id.new_product_tv);
        newProductLayout = (RelativeLayout) headerView.findViewById(R.id.new_product_layout);

        saleNumView = headerView.findViewById(R.id.sale_num_view);
        saleNumTv = (TextView) headerView.findViewById(R.id.sale_num_tv);
        saleNumLayout = (RelativeLayout) headerView.findViewById(R.id.sale_num_layout);

        priceLevelView = headerView.findViewById(R.id.price_level_view);
        priceLevelTv = (TextView) headerView.findViewById(R.id.price_level_tv);
        pricetevelLayout = (RelativeLayout) headerView.findViewById(R.id.price_level_layout);

        changeModeIv = (ImageView) headerView.findViewById(R.id.change_mode_iv);
        changeModeLayout = (LinearLayout) headerView.findViewById(R.id.change_mode_layout);

        dynamicTv = (TextView) headerView.findViewById(R.id.tv_dynamic);
        merchantIntroduceView = headerView.findViewById(R.id.merchant_introduce);
        headerTopBarFL = (FrameLayout)headerView.findViewById(R.id.screent_bar_layout_fl);
        screentBarLayout = (LinearLayout)headerView.findViewById(R.id.screent_bar_layout);

        // Every header click goes through one shared listener, which switches on the view id.
        locationLy.setOnClickListener(headerOnClickListern);
        takeawayLayout.setOnClickListener(headerOnClickListern);
        couponLayout.setOnClickListener(headerOnClickListern);
        redpacketLayout.setOnClickListener(headerOnClickListern);
        focusTv.setOnClickListener(headerOnClickListern);
        dynamicTv.setOnClickListener(headerOnClickListern);
        merchantIntroduceView.setOnClickListener(headerOnClickListern);
        certpictureView.setOnClickListener(headerOnClickListern);
        hotLayout.setOnClickListener(headerOnClickListern);
        newProductLayout.setOnClickListener(headerOnClickListern);
        saleNumLayout.setOnClickListener(headerOnClickListern);
        pricetevelLayout.setOnClickListener(headerOnClickListern);
        changeModeLayout.setOnClickListener(headerOnClickListern);
        return headerView;
    }

    /**
     * Maps the selected tab to levelStatus, shows the underline of that tab alone, colors its
     * label, and reloads from page 0.
     */
    private void typeItemSelect(){
        switch (typeItemStatus){
            case 0:                 //热销单品
                levelStatus = 5;
                setTypeTitleVisible(newProductView,saleNumView,priceLevelView,hotView);
                setTypeTitleColor(newProductTv,saleNumTv,priceLevelTv,hotTv);
                break;
            case 1:                 //最新
                levelStatus = 8;
                setTypeTitleVisible(saleNumView,priceLevelView,hotView,newProductView);
                setTypeTitleColor(hotTv,saleNumTv,priceLevelTv,newProductTv);
                break;
            case 2:                 //销量
                levelStatus = 1;
                setTypeTitleVisible(priceLevelView,newProductView,hotView,saleNumView);
                setTypeTitleColor(newProductTv,hotTv,priceLevelTv,saleNumTv);
                break;
            case 3:                 //价格
                // Repeated price taps alternate 3 and 7 (3 to 7, 7 to 3); from any other sort the
                // first tap gives 3.
                if(levelStatus==3||levelStatus==7)
                    levelStatus=levelStatus==3?7:3;
                else
                    levelStatus=3;
                setTypeTitleVisible(newProductView,hotView,saleNumView,priceLevelView);
                setTypeTitleColor(newProductTv,saleNumTv,hotTv,priceLevelTv);
                break;
        }
    }

    /**
     * Resets to the first page before loading, so setProdData clears the list and re-sets the
     * adapter.
     */
    private void pullUp(){
        mPage = 0;
        loadData();
    }

    /**
     * Hides the first three underlines and shows the last, then sets the price icon from
     * levelStatus: ascending for 3, descending for 7, unselected otherwise.
     */
    private void setTypeTitleVisible(View endView,View startView,
                                     View temp1,View tempEndView){
        endView.setVisibility(View.GONE);
        startView.setVisibility(View.GONE);
        temp1.setVisibility(View.GONE);
        tempEndView.setVisibility(View.VISIBLE);

        switch (levelStatus){
            case 3:                 //正序图标
                Drawable drawable1 = getResources().getDrawable(R.drawable.one_shopping_main_up);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null,null,drawable1,null);
                priceLevelTv.setCompoundDrawablePadding(levelPadding);
                break;
            case 7:                 //逆序图标
                Drawable drawable2 = getResources().getDrawable(R.drawable.one_shopping_main_down);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null,null,drawable2,null);
                priceLevelTv.setCompoundDrawablePadding(levelPadding);
                break;
            default:
                Drawable drawable3 = getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null,null,drawable3,null);
                priceLevelTv.setCompoundDrawablePadding(levelPadding);
                break;
        }

        // Every tab change ends here with a dialog and a fresh first-page load; the 4128 reply
        // closes the dialog.
        showProgressDialog();
        pullUp();
    }

    /**
     * The first three labels turn gray and the last turns the highlight color.
     */
    private void setTypeTitleColor(TextView textView1,TextView textView2,
                                   TextView textView3,TextView textView4){
        int grayColor = getResources().getColor(R.color.gray_23);
        int redColor = getResources().getColor(R.color.merchant_detail_prod_title_color);

        textView1.setTextColor(grayColor);
        textView2.setTextColor(grayColor);
        textView3.setTextColor(grayColor);
        textView4.setTextColor(redColor);
    }

    /**
     * Uses the last cached location, or 0 and 0 when there is none, sent as strings such as "0.0".
     */
    private void loadData(){
        double lat = 0;
        double lng = 0;
        LocationEntity lastLocation = LBSUtils.getLastLocation();
        if(lastLocation != null){
            lat = lastLocation.getLat();
            lng = lastLocation.getLng();
        }
        FindRequestHelper.getProdList(this,0,mPage,mShopId,levelStatus,"","",String.valueOf(lat),String.valueOf(lng));
    }


    /*切换布局类型*/
    private void changLayoutMode(){
        productAdapter.changeMode(changeMode);
        int dy;
        int adapterMode;
        // If scrolled past the pin point (say sy = 700, popviewTopHeight = 575), it passes 50dp
        // with mode 1 and clamps sy to 575; otherwise, say sy = 200, it passes -200 with mode 0.
        if(sy-popviewTopHeight>=0){
            dy=DensityUtils.dip2px(mContext, 50);
            sy = popviewTopHeight;
            adapterMode=1;
        }else {
            dy = -sy;
            adapterMode=0;
        }

        if(changeMode==1)
        {
            mAutoRefreshLayout.setItemSpacing(1);
            mAutoRefreshLayout.setAdapter(productAdapter,null,1, adapterMode,dy);
        }

        else
        {
            mAutoRefreshLayout.setItemSpacing(5);
            mAutoRefreshLayout.setAdapter(productAdapter,null,2,adapterMode,dy);
        }
    }

    /*设置商品列表数据*/
    private void setProdData(List<FindProdListBean> prodList){
        // Saved before mPage may be incremented below, so the later check still knows whether this
        // was the first page.
        int page = mPage;
        if(page == 0)
            prodBeanList.clear();

        if(prodList != null && prodList.size() > 0)
            prodBeanList.addAll(prodList);
        else if(mPage == 0)
            ToastUtils.showShortToast(mContext,FindTipStringUtils.noShopData());

        // 满一页时页数加一，否则没有更多数据
        if(prodList != null && prodList.size() >= 10){
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        }else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        // The first page re-sets the adapter with the same offset rule as changLayoutMode; later
        // pages only notify it.
        if(page <= 0){
            int dy;
            int adapterMode;
            if(sy-popviewTopHeight>=0){
                dy=DensityUtils.dip2px(mContext, 50);
                sy = popviewTopHeight;
                adapterMode=1;
            }else {
                dy = -sy;
                adapterMode=0;
            }

            if(changeMode==1)
            {
                mAutoRefreshLayout.setItemSpacing(1);
                mAutoRefreshLayout.setAdapter(productAdapter,null,1,adapterMode,dy);
            }
            else
            {
                mAutoRefreshLayout.setItemSpacing(5);
                mAutoRefreshLayout.setAdapter(productAdapter,null,2,adapterMode,dy);
            }
        }else {
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }


    /**
     * Handles every click wired in createHeaderView, dispatching on the view id.
     */
    public class HeaderOnClickListern implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.hot_layout:   //热销
                    // Tapping the tab already selected does nothing, which avoids a reload.
                    if(typeItemStatus==0)
                        return;
                    typeItemStatus = 0;
                    typeItemSelect();
                    break;
                case R.id.new_product_layout://最新
                    if(typeItemStatus==1)
                        return;
                    typeItemStatus = 1;
                    typeItemSelect();
                    break;
                case R.id.sale_num_layout://销量
                    if(typeItemStatus==2)
                        return;
                    typeItemStatus = 2;
                    typeItemSelect();
                    break;
                case R.id.price_level_layout://价格
                    // Price has no early return, so each tap flips its order and reloads.
                    typeItemStatus = 3;
                    typeItemSelect();
                    break;
                case R.id.tv_location_ly://地址
                    if(findBusinessShop != null){
                        MapJumpUtils.goLBSMap(mContext, findBusinessShop.latitude, findBusinessShop.longitude);
                    }
                    break;
                case R.id.certpicture_layout://卫生资质照片
                    // Shows the certificate photo first, then any sanitary photos, opened in mode
                    // 1; the album case opens the shop images in mode 0.
                    if(findBusinessShop == null)
                        break;
                    List<String> temp = new ArrayList<String>();
                    if(!StringUtils.isNullWithTrim(findBusinessShop.certpicture)){
                        temp.add(findBusinessShop.certpicture);
                    }
                    if(findBusinessShop.sanitarypics != null && findBusinessShop.sanitarypics.length > 0){
                        Collections.addAll(temp, findBusinessShop.sanitarypics);
                    }
                    MerchantPhotosActivity.launchMerchantPhotosActivity(mContext, temp.toArray(new String[temp.size()]), 1);
                    break;
                case R.id.takeaway_layout:	 //配送
                    toTakeawayActivity();
                    break;
                case R.id.tv_dynamic:	 // 动态
                case R.id.merchant_dynamic_title_layout:
                    if (!StringUtils.isNullWithTrim(mShopId)) {
                        Bundle b = new Bundle();
                        b.putString("merchant_id", mShopId);
                        IntentUtils.showActivity(mContext, FindMerchantDynamicActivity.class, b);
                    }
                    break;
                case R.id.merchant_photos_iv:	// 相册
                case R.id.merchant_photos_tv:
                    if(findBusinessShop != null){
                        MerchantPhotosActivity.launchMerchantPhotosActivity(mContext, findBusinessShop.images, 0);
                    }
                    break;
                case R.id.merchant_introduce:	//商家简介
                    if(findBusinessShop != null){
                        FindMerchantShortIntroduceActivity.launcher(mContext, findBusinessShop.description);
                    }
                    break;
                case R.id.coupon_layout:	 //优惠券
                    goToCoupon();
                    break;
                case R.id.redpacket_layout://红包
                    goToRedpacket();
                    break;
                case R.id.focus_tv:	//收藏
                    onFocusMethod();
                    break;
                case R.id.ll_callService: // 联系客服
                    callServiceShow();
                    break;
                case R.id.ll_wifi: // wifi
                    wifiOrPhoneShow();
                    break;
                case R.id.change_mode_layout://切换布局模式
                    // The icon shows the other layout as the one to switch to next, then the list
                    // is rebuilt in the new mode.
                    changeMode=changeMode==0?1:0;
                    if(changeMode==0)
                        changeModeIv.setImageResource(R.drawable.product_chang_gv_img);
                    else
                        changeModeIv.setImageResource(R.drawable.product_chang_lv_img);
                    changLayoutMode();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in inflaterView.
        unbinder.unbind();
    }
}
