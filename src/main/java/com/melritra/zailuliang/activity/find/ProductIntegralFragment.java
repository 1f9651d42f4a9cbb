/*
 * Shows a product that is exchanged for points, optionally plus cash, and turns the user's choices
 * into an order for the payment screen. initData reads the product entity from the fragment
 * arguments. It derives the per-unit points price, cash price and stock, and flattens the
 * attribute list into selectable nodes (attrNodes1). initWidget relies on that state to bind and
 * fill the views. Attribute taps, the quantity buttons and the receive-method window all change
 * shared fields (prodJfCount, buyPrice, prodOnhand, mBuyCount, sendType) and then call
 * showBottomPriceJF to recompute the total and the buy button state. The exchange button checks
 * login, selection and balance before building an OrderPaymentEntity, and an order-success local
 * broadcast calls clear() to reset the selection.
 */
package com.melritra.zailuliang.activity.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ProdDetailsCommentActivity;
import com.melritra.zailuliang.activity.ProdGraphicDetailsActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.order.OrderPaymentActivity;
import com.melritra.zailuliang.adapter.find.CommentPictureAdapter;
import com.melritra.zailuliang.adapter.find.FindShopsDetailsAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.find.FindProdAttrEntity;
import com.melritra.zailuliang.data.find.FindProdAttrNodeEntity;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;
import com.melritra.zailuliang.data.find.ProdDetailsCommentEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.order.OrderPaymentEntity;
import com.melritra.zailuliang.data.order.OrderProductEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.FindTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.PageIndicatorView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessIntegralReceiveMethodWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分兑换商品Fragment
 */
public class ProductIntegralFragment extends BaseFragment {

    @BindView(R.id.top_bar_back)
    ImageView mTopback;
    @BindView(R.id.top_text_title)
    TextView mTitleTv;
    @BindView(R.id.top_frame_more)
    FrameLayout mTopMore;
    @BindView(R.id.nav_more_iv)
    ImageView mMoreIv;
    @BindView(R.id.top_bar)
    View mTopBarView;
    @BindView(R.id.top_line)
    View mTopLineView;
    /**
     * Red dot that onResume shows only while the unread message count is above zero.
     */
    @BindView(R.id.top_red_new_tip)
    View mTopMsgView;

    // 商品图片试图
    @BindView(R.id.product_photo_layout)
    RelativeLayout mProductPhotoLayout;
    /**
     * Image pager filled by displayProductImagesData; the listener in initImagesViewPager moves
     * mIndicator's selection as pages change.
     */
    @BindView(R.id.product_photo_viewpager)
    ViewPager mPhotoViewPager;
    /**
     * Dots are added only when the product has more than one image.
     */
    @BindView(R.id.product_photo_indicatory)
    PageIndicatorView mIndicator;
    // 商品基本信息试图
    @BindView(R.id.recommend_iv)
    ImageView recommendIv;
    @BindView(R.id.info_title_tv)
    TextView infoTitleTv;
    /**
     * Unit price line written by showJfPriceView as points, then an optional "+" and a cash amount
     * in 元.
     */
    @BindView(R.id.price_tv)
    TextView jfPriceTv;
    @BindView(R.id.tv_show_price)
    TextView mShowPriceTv;
    /**
     * Shipping label; choosing pick-up saves its current text in shippingFeeStr, and choosing
     * delivery again puts that text back.
     */
    @BindView(R.id.free_shipping_tv)
    TextView freeShippingTv;
    @BindView(R.id.sold_shop_tv)
    TextView soldShopTv;
    /**
     * Remaining stock text, written by showJfPriceView from prodOnhand.
     */
    @BindView(R.id.left_count_tv)
    TextView leftCountTv;

    // 商品属性列表试图
    @BindView(R.id.product_attribe_title_tv)
    TextView mProductAttribeTitleTv;
    /**
     * Holds one checkbox per first-level attribute node; showOneAttr1ListView rebuilds it.
     */
    @BindView(R.id.product_attribe_fl)
    FlowLayout mProductAttribeFL;
    @BindView(R.id.buy_add_view)
    LinearLayout mBuyAddView;
    /**
     * Shows mBuyCount; the shown code only writes to this field, and the quantity used everywhere
     * is mBuyCount itself.
     */
    @BindView(R.id.buy_count_portext)
    EditText mBuyCountEView;
    @BindView(R.id.buy_reduce_view)
    LinearLayout mBuyReduceView;

    // 产品评论视图
    @BindView(R.id.discuss_layout)
    LinearLayout discussLayout;
    @BindView(R.id.discuss_headimg)
    CircleImageView discussHeadImg;
    @BindView(R.id.discuss_rating_bar)
    RatingBar discussRatingBar;
    @BindView(R.id.discuss_info_tv)
    TextView discussInfoTv;
    /**
     * Thumbnail grid for the first comment's pictures.
     */
    @BindView(R.id.show_discuss_piture)
    IGridView discussShowPicture;
    @BindView(R.id.discuss_time_tv)
    TextView discussTimeTv;
    @BindView(R.id.more_comment_tv)
    TextView moreCommentTv;
    @BindView(R.id.more_all_count_comment_tv)
    TextView moreAllCountCommentTv;
    /**
     * Placeholder that is hidden when a comment exists.
     */
    @BindView(R.id.no_comment_tv)
    TextView noCommentTv;


    // 产品所属商家视图
    @BindView(R.id.merchant_view)
    View mMerchantView;
    @BindView(R.id.merchant_icon_iv)
    ImageView mMerchantIcon;
    @BindView(R.id.merchant_name_tv)
    TextView mMerchantNameTv;
    @BindView(R.id.merchant_ad_tv)
    TextView mMerchantAdTv;
    @BindView(R.id.merchant_fans_tv)
    TextView mMerchantFansTv;

    // 用户信息
    @BindView(R.id.search_user_layout)
    UserPerInfoView mUserInfo_ly;

    //  去购买试图
    @BindView(R.id.go_buy_rl)
    View mGoBuyRL;
    @BindView(R.id.buy_tv)
    TextView mBuyTv;
    /**
     * Remaining or missing points after this exchange; hidden when no user is logged in.
     */
    @BindView(R.id.left_jfcount_tv)
    TextView mLeftJfTv;
    /**
     * Order total: points for the quantity (plus shipping when delivering), and cash for the
     * quantity when the unit cash price is positive.
     */
    @BindView(R.id.bottom_price_jf)
    TextView mBottomPriceJfTv;
    /**
     * The text of this view also acts as state: receiveMethod picks the window's preselected
     * option by comparing it with "送货上门".
     */
    @BindView(R.id.tv_receive_method)
    TextView tv_receive_method;
    @BindView(R.id.tv_receive_method_tips)
    TextView tv_receive_method_tips;

    /**
     * Quantity to exchange. It starts at 1, the +/- handlers keep it between 1 and prodOnhand (0
     * when stock is 0), and a new selection or clear() resets it.
     */
    int mBuyCount = 1;

    /**
     * First-level attribute nodes built by initProdAttrNodeList. Their ischeck flags record the
     * current choice, and goJFExchange reads those flags to pick the node it sends.
     */
    private List<FindProdAttrNodeEntity> attrNodes1;

    /**
     * Node most recently tapped. While it is null and nodes exist, the quantity buttons refuse to
     * change the count.
     */
    private FindProdAttrNodeEntity checkEntity;
    /**
     * Quantity per node id, so switching back to a node restores the count chosen for it; clear()
     * empties it.
     */
    Map<String, Integer> buyCountMap = new HashMap<String, Integer>();//buyCountMap

    /**
     * Product data from the arguments. It supplies the base prices, stock and shipping fee, and
     * clear() restores the page from it.
     */
    private FindProdShopDetailsEntity mFindProdShopDetailsEntity;

    /**
     * Current user. Its score string is the points balance compared against totals; when it is
     * null the remaining-points label is hidden.
     */
    private LoginBean mLoginBean;

    /**
     * Points balance carried in the product response; initData writes it into the stored user's
     * score.
     */
    private int myJfCount;
    /**
     * Points per unit for the current selection. It starts as the product's jfcount and becomes
     * the node's price once an attribute is picked.
     */
    private int prodJfCount;
    /**
     * Cash per unit charged on top of the points; zero or less means no cash part is shown.
     */
    private float buyPrice;
    /**
     * Stock for the current selection after getLeftCount, and the upper bound for mBuyCount.
     */
    private int prodOnhand;
    /**
     * Created and registered in registerBroadcast, and removed in unRegisterBroadcast.
     */
    private PaySuccedReceiver mPaySuccedReceiver;

    /**
     * Unread message count refreshed in onResume and shown on the more-menu item.
     */
    private int msgNumber;
    /**
     * Shipping text saved when switching to pick-up, so it can be shown again on switching back to
     * delivery.
     */
    private String shippingFeeStr = "";

    /**
     * Set in registerBroadcast; unRegisterBroadcast uses it, so registration must happen first.
     */
    private LocalBroadcastManager mBroadcastManager;


    /**
     * Stores the entity under "proddetail"; a null entity leaves the key out of the bundle.
     */
    public static ProductIntegralFragment newInstance(FindProdShopDetailsEntity entity) {
        ProductIntegralFragment fragment = new ProductIntegralFragment();
        Bundle bundle = new Bundle();
        if (entity != null) {
            bundle.putSerializable("proddetail", entity);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root gets no parent-derived layout params
        // here.
        return inflater.inflate(R.layout.find_fragment_product_integral_details_layout, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads back the entity that newInstance stored; every later method reads from it.
        mFindProdShopDetailsEntity = (FindProdShopDetailsEntity) getArguments().getSerializable("proddetail");
        // The int casts drop any fractional part of the points values.
        prodJfCount = (int) mFindProdShopDetailsEntity.getJfcount();
        buyPrice = mFindProdShopDetailsEntity.getBuy_price();
        myJfCount = (int) mFindProdShopDetailsEntity.getJifen();
        prodOnhand = getLeftCount(mFindProdShopDetailsEntity.getOnhand());

        // Copies the balance from the product response into the cached user's score, then saves it
        // to preferences and to the application. Other screens and showBottomPriceJF then see the
        // same balance.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            mLoginBean.score = "" + myJfCount;
            mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
            mAppcation.setLoginBean(mLoginBean);
        }

        // Flattens the attributes now so that initWidget can render the nodes.
        initProdAttrNodeList(mFindProdShopDetailsEntity.getAttrList());
    }

    @Override
    protected void registerBroadcast() {
        // Listens only for the local order-success action, which triggers clear() through
        // PaySuccedReceiver.
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter("com.melritra.zailuliang.product.order.success.action");
        mPaySuccedReceiver = new PaySuccedReceiver();
        mBroadcastManager.registerReceiver(mPaySuccedReceiver, filter);
    }

    @Override
    protected void unRegisterBroadcast() {
        // Unregisters the receiver created in registerBroadcast.
        mBroadcastManager.unregisterReceiver(mPaySuccedReceiver);
    }

    /**
     * Receives the order-success broadcast and resets the page to its starting prices, quantity
     * and selection.
     */
    private class PaySuccedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, because LocalBroadcastManager delivers to receivers there
            // and clear() touches views.
            clear();
        }

    }

    /**
     * Restores the unit prices and stock from the product entity, sets the quantity back to 1,
     * clears every node's checked flag and the saved quantities, and goes back to delivery. It
     * then rebuilds the attribute views and redraws the whole page.
     */
    private void clear() {
        prodJfCount = (int) mFindProdShopDetailsEntity.getJfcount();
        buyPrice = mFindProdShopDetailsEntity.getBuy_price();
        prodOnhand = getLeftCount(mFindProdShopDetailsEntity.getOnhand());

        mBuyCount = 1;
        // Clears the flags so that goJFExchange cannot find a choice left over from the finished
        // order.
        if (attrNodes1 != null) {
            for (FindProdAttrNodeEntity rentity : attrNodes1) {
                rentity.setIscheck(false);
            }
        }

        mBuyCountEView.setText(String.valueOf(mBuyCount));
        // Drops the per-node quantities so each node starts again at 1.
        buyCountMap.clear();

        // checkEntity does not stay null when nodes exist: the auto-click on the first node inside
        // initProductAttribe selects that node again.
        checkEntity = null;
        sendType = 0;
        // Rebuilds the checkboxes first; displayData then redraws the page and resets the receive
        // method to delivery.
        initProductAttribe();
        displayData(mFindProdShopDetailsEntity);
    }

    /**
     * Binds the views, then fills them from the state that initData prepared.
     */
    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        OLog.e("==========ProductIntegralFragment===========initWidget=======");
        // Must run before any @BindView field is touched by the calls below.
        ButterKnife.bind(this, parentView);

        // Images are set up before displayData so that the pager listener already exists when the
        // adapter is attached.
        initImagesViewPager();
        initProductCommentInfoView();
        // 商品属性列表试图
        initProductAttribe();
        displayData(mFindProdShopDetailsEntity);
        initTheme();
    }

    /**
     * 加载主题颜色
     */
    private void initTheme() {
        // 根据是否设置状态栏调整topBar高度
        if (SkinUtils.getInstance().isSetStatusBar()) {

            // With a themed status bar the top bar grows by the status-bar height; for example, a
            // 24px status bar plus 50dp gives 24px + dip2px(50).
            mTopBarView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
        } else {
            mTopBarView.getLayoutParams().height = DensityUtils.dip2px(mContext, 50);
        }
        // 设置topBar背景,文字
        mTopback.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mMoreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
        ThemeColorUtils.setTopNavTxtColor(mTitleTv);
        ThemeColorUtils.setTopNavBgColor(mTopBarView, mTopLineView);
    }

    /**
     * Groups the flat attribute rows into first-level nodes keyed by parent id, parent name, id,
     * name and row id. Rows without a second level also put the discount price, stock and buy
     * price in the key, giving an eight-part key such as "3__颜色__7__红__12__200.0__5__0.0", which
     * becomes a node with price 200, stock 5 and buy price 0. Rows with a second level give a
     * five-part key, so their node keeps the default price and stock.
     */
    private void initProdAttrNodeList(List<FindProdAttrEntity> list) {
        // Logging loop only; a null list is swapped for an empty one so the loop is skipped.
        for (FindProdAttrEntity entity : list != null ? list : new ArrayList<FindProdAttrEntity>()) {
            OLog.e("====initProdAttrNodeList====entity=" + entity.toString());
        }
        // Reuses the existing list when one is present, so repeated calls replace the nodes rather
        // than adding to them.
        if (attrNodes1 != null) {
            attrNodes1.clear();
        } else {
            attrNodes1 = new ArrayList<FindProdAttrNodeEntity>();
        }
        // LinkedHashMap keeps first-seen order, so nodes appear in the order of the server rows,
        // and rows with identical keys collapse into one node.
        LinkedHashMap<String, List<FindProdAttrNodeEntity>> parentMap = new LinkedHashMap<String, List<FindProdAttrNodeEntity>>();
        LinkedHashMap<String, FindProdAttrEntity> attrMap = new LinkedHashMap<String, FindProdAttrEntity>();
        if (list != null) {
            for (FindProdAttrEntity entity : list) {
                // For eight-part keys, rows that differ only in price, stock or buy price make
                // separate nodes; five-part keys merge them.
                String parentKey = "";

                // 无二级属性时，价格、库存和购买价一并放入key中
                if (StringUtils.isNullWithTrim(entity.getpTwoid()) || "0".equals(entity.getpTwoid())) {
                    parentKey = entity.getpOneId() + "__" + entity.getpOneName() + "__" + entity.getOneId() + "__" + entity.getOneName() + "__" + entity.getId() + "__" + entity.getDiscountPrice() + "__" + entity.getOnhane() + "__" + entity.getBuy_price();
                } else {
                    parentKey = entity.getpOneId() + "__" + entity.getpOneName() + "__" + entity.getOneId() + "__" + entity.getOneName() + "__" + entity.getId();
                }

                attrMap.put(parentKey, entity);
                List<FindProdAttrNodeEntity> list2 = null;
                if (parentMap.containsKey(parentKey)) {
                    list2 = parentMap.get(parentKey);
                } else {
                    list2 = new ArrayList<FindProdAttrNodeEntity>();
                    parentMap.put(parentKey, list2);
                }
                // Second-level rows also become child nodes carrying their own price, stock and
                // buy price, collected per parent key.
                if (!(StringUtils.isNullWithTrim(entity.getpTwoid()) || "0".equals(entity.getpTwoid()))) {
                    FindProdAttrNodeEntity node = new FindProdAttrNodeEntity();
                    node.setNodeId(entity.getTwoId());
                    node.setNodeName(entity.getTwoName());
                    node.setNodeParentId(entity.getpTwoid());
                    node.setNodeParentName(entity.getpTwoname());
                    node.setPrice(entity.getDiscountPrice());
                    node.setOnhand(entity.getOnhane());
                    node.setBuy_price(entity.getBuy_price());
                    list2.add(node);
                }
            }
        }

        // Each distinct key becomes one node, rebuilt by splitting the key back on "__".
        if (!parentMap.isEmpty()) {
            for (String nodeParentKey : parentMap.keySet()) {
                FindProdAttrNodeEntity node1 = new FindProdAttrNodeEntity();
                // Index 0 is the parent id, 1 the parent name, 2 the node id, 3 the node name and
                // 4 the row id, which is stored as jifId.
                String[] array = nodeParentKey.split("__");
                node1.setNodeParentId(array[0]);
                node1.setNodeParentName(array[1]);
                node1.setNodeId(array[2]);
                node1.setNodeName(array[3]);
                node1.setJifId(array[4]);
                // Indexes 5 to 7 exist only in the eight-part keys, so these checks leave
                // five-part nodes at their default numbers.
                if (array.length > 5) {
                    node1.setPrice(Double.parseDouble(array[5]));
                }
                if (array.length > 6) {
                    node1.setOnhand(Integer.parseInt(array[6]));
                }
                if (array.length > 7) {
                    node1.setBuy_price(Float.parseFloat(array[7]));
                }
                attrNodes1.add(node1);
            }
        }
    }

    /**
     * Makes the image area a square as wide as the screen and keeps the indicator in step with the
     * current page.
     */
    private void initImagesViewPager() {
        int screenW = DensityUtils.getScreenW(mContext);
        // For example, a 1080px-wide screen gives a 1080 × 1080 image area.
        mProductPhotoLayout.setLayoutParams(new LinearLayout.LayoutParams(screenW, screenW));

        mPhotoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mIndicator.setSelPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the selector title, such as "选择商品颜色及数量" when the first node's parent name is "颜色", or
     * "选择商品数量" when there are no nodes. It also renders the checkboxes and the current quantity.
     */
    private void initProductAttribe() {
        mProductAttribeFL.setVisibility(View.VISIBLE);

        StringBuffer buffer = new StringBuffer();
        buffer.append("选择商品");
        // Shows the product-level price and stock before the auto-click below replaces them with
        // the first node's values.
        if (attrNodes1 != null && !attrNodes1.isEmpty()) {
            showJfPriceView(prodJfCount, prodOnhand);
            buffer.append(attrNodes1.get(0).getNodeParentName());
            buffer.append("及");
        }

        // Rebuilds the checkboxes; when nodes exist this also selects the first one, which changes
        // prices, stock and mBuyCount.
        showOneAttr1ListView(mProductAttribeFL);

        showBuyCount(mBuyCount);
        buffer.append("数量");


        mProductAttribeTitleTv.setText(buffer.toString());
    }

    /**
     * Adds one checkbox per node, tagged with its node. A tap selects only that node, updates the
     * shared price and stock fields, refreshes the totals and restores the node's saved quantity.
     */
    private void showOneAttr1ListView(final FlowLayout parent) {
        parent.removeAllViews();
        // With no nodes the layout is simply left empty, and the quantity buttons work without a
        // selection.
        if (attrNodes1 != null && !attrNodes1.isEmpty()) {
            for (int i = 0; i < attrNodes1.size(); i++) {
                FindProdAttrNodeEntity node = attrNodes1.get(i);
                View view = getAttrView(node);
                CheckBox textView = (CheckBox) view.findViewById(R.id.reprot_gride_item_check_iv);
                textView.setText(node.getNodeName());
                // Each box starts unchecked; the node in its tag lets the click handler match
                // boxes to nodes.
                textView.setChecked(false);
                textView.setTag(node);
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Single selection: the box whose node id matches the tapped node is
                        // checked, and every other box and node flag is cleared.
                        checkEntity = (FindProdAttrNodeEntity) (v.getTag());
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            View view = parent.getChildAt(i);
                            CheckBox box = (CheckBox) view.findViewById(R.id.reprot_gride_item_check_iv);
                            FindProdAttrNodeEntity vn = (FindProdAttrNodeEntity) box.getTag();
                            if (checkEntity.getNodeId() == vn.getNodeId()) {
                                box.setChecked(true);
                                vn.setIscheck(true);
                            } else {
                                box.setChecked(false);
                                vn.setIscheck(false);
                            }
                        }
                        // The node's price is used as points per unit and cast to int; for
                        // example, a node price of 200.0 sets prodJfCount to 200.
                        prodJfCount = (int) checkEntity.getPrice();
                        buyPrice = checkEntity.getBuy_price();
                        OLog.e("===============checkEntity=" + checkEntity.toString());
                        // A negative node stock is mapped by getLeftCount, the same way as the
                        // product stock.
                        prodOnhand = getLeftCount(checkEntity.getOnhand());

                        showJfPriceView(prodJfCount, prodOnhand);
                        // The totals are recomputed with the quantity still in mBuyCount;
                        // refreshBuyCount below then swaps in this node's saved quantity.
                        showBottomPriceJF(prodJfCount, mBuyCount, mFindProdShopDetailsEntity.getShipping_fee(), sendType);
                        // Nodes never tapped before start again at 1; nodes visited earlier get
                        // back the count held in buyCountMap.
                        refreshBuyCount(checkEntity.getNodeId());
                    }
                });
                parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // The first node is clicked automatically after its view is added, so a selection
                // and its price exist as soon as nodes are shown.
                if (i == 0) {
                    textView.performClick();// 模拟点击事件
                }
            }
        }
    }

    /**
     * Maps a stock value for display and limits: negatives become 9999, anything else passes
     * through. For example, -1 gives 9999, 0 stays 0 and 5 stays 5.
     */
    private int getLeftCount(int oh) {
        int on = oh;
        // After this step the value is never negative, so the next check never changes it.
        if (on < 0) {
            on = 9999;
        }
        if (on < 0) {
            on = 0;
        }
        return on;
    }

    /**
     * Sets mBuyCount and the edit field to the quantity saved for this node id, or to 1 for a
     * blank or unknown id.
     */
    private void refreshBuyCount(String key) {
        if (!StringUtils.isNullWithTrim(key)) {
            if (buyCountMap.containsKey(key)) {
                mBuyCount = buyCountMap.get(key);
                mBuyCountEView.setText(String.valueOf(mBuyCount));
            } else {
                mBuyCount = 1;
                mBuyCountEView.setText(String.valueOf(1));
            }
        } else {
            mBuyCount = 1;
            mBuyCountEView.setText(String.valueOf(1));
        }
    }

    private View getAttrView(FindProdAttrNodeEntity node) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.find_item_prodattr_grid_item, null);

        return view;
    }

    /**
     * The listeners read the comment or product that displayCommentInfo stores under
     * R.id.selected_view. The two comment-list listeners do nothing while that tag is null.
     */
    private void initProductCommentInfoView() {
        discussHeadImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity mProdDetailsCommentEntity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, mProdDetailsCommentEntity.getUserid());
            }
        });
        mUserInfo_ly.mNickNameTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity mProdDetailsCommentEntity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, mProdDetailsCommentEntity.getUserid());
            }
        });

        moreCommentTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FindProdShopDetailsEntity mFindProdShopDetailsEntity = (FindProdShopDetailsEntity) v.getTag(R.id.selected_view);
                if (mFindProdShopDetailsEntity != null) {
                    ProdDetailsCommentActivity.launcher(mContext, String.valueOf(mFindProdShopDetailsEntity.getId()));
                }
            }
        });

        discussLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FindProdShopDetailsEntity mFindProdShopDetailsEntity = (FindProdShopDetailsEntity) v.getTag(R.id.selected_view);
                if (mFindProdShopDetailsEntity != null) {
                    ProdDetailsCommentActivity.launcher(mContext, String.valueOf(mFindProdShopDetailsEntity.getId()));
                }
            }
        });
    }

    @OnClick(R.id.top_bar_back)
    public void topBack() {
        mActivity.finish();
    }

    @OnClick(R.id.top_frame_more)
    public void topMore() {
        showMoreItem(mTopMore);
    }

    /**
     * Raises the quantity, capped at the selected stock. For example, with prodOnhand 3 a count of
     * 3 becomes 4, a toast appears, and the count goes back to 3. With stock 0 the count drops
     * from 1 to 0.
     */
    @OnClick(R.id.buy_add_view)
    public void buyCountAdd() {
        // When attributes exist, one must be chosen before the quantity can change.
        if (attrNodes1 != null && !attrNodes1.isEmpty() && checkEntity == null) {
            ToastUtils.showShortToast(mContext, FindTipStringUtils.attrEmpty());
            return;
        }
        mBuyCount++;

        // The cap is applied after the increment, so a failed increase shows the
        // insufficient-stock toast and leaves the count at the limit.
        if (mBuyCount > prodOnhand) {
            ToastUtils.showShortToast(mContext, FindTipStringUtils.insufficientInventory());
            mBuyCount = prodOnhand;
        }

        // Saves the count for the current node so that switching nodes and back restores it.
        if (checkEntity != null) {
            buyCountMap.put(checkEntity.getNodeId(), mBuyCount);
        }

        showBuyCount(mBuyCount);
        showBottomPriceJF(prodJfCount, mBuyCount, mFindProdShopDetailsEntity.getShipping_fee(), sendType);
    }

    /**
     * Lowers the quantity, keeping it at least 1 and then at most the stock. For example, 1
     * becomes 0 and then 1 again, while stock 0 still forces 0.
     */
    @OnClick(R.id.buy_reduce_view)
    public void buyCountReduce() {
        if (attrNodes1 != null && !attrNodes1.isEmpty() && checkEntity == null) {
            ToastUtils.showShortToast(mContext, FindTipStringUtils.attrEmpty());
            return;
        }
        mBuyCount--;
        // The floor is applied before the stock cap, so zero stock wins and leaves 0.
        if (mBuyCount < 1) {
            mBuyCount = 1;
        }
        if (mBuyCount > prodOnhand) {
            mBuyCount = prodOnhand;
        }

        if (checkEntity != null) {
            buyCountMap.put(checkEntity.getNodeId(), mBuyCount);
        }

        showBuyCount(mBuyCount);
        showBottomPriceJF(prodJfCount, mBuyCount, mFindProdShopDetailsEntity.getShipping_fee(), sendType);
    }

    /**
     * A jcom_type of 0 opens the store page with code 1001; any other type opens the takeaway shop
     * with the product count.
     */
    @OnClick(R.id.merchant_view)
    public void laucnherMerchantInfo() {
        if (mFindProdShopDetailsEntity.getJcom_type() == 0) {//商超
            EbussinessCommonFragmentActivity.launcher(mContext, 1001, String.valueOf(mFindProdShopDetailsEntity.getJcom_id()));

        } else {//外卖

            // Only the id and the product count are filled in for the takeaway screen.
            TakeAwayOutShopBean out = new TakeAwayOutShopBean();
            out.id = "" + mFindProdShopDetailsEntity.getJcom_id();
            out.prod_count = mFindProdShopDetailsEntity.getJprod_count();

            IntentUtils.showTakeawayActivity(mContext, out, out.prod_count, 0);
        }
    }

    /**
     * Exchange flow: closed stores are refused at once. The rest runs only after login, checks the
     * selection, the quantity and the points balance, then builds the order and opens the payment
     * screen.
     */
    @OnClick(R.id.buy_tv)
    public void goJFExchange() {
        // The store check happens before the login prompt.
        if (mFindProdShopDetailsEntity.getIsClose() == 1) {
            ToastUtils.showShortToast(mActivity, FindTipStringUtils.storeClose());
            return;
        }
        // The callback runs after login succeeds, with the user who logged in.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean loginBean) {
                // 跳转到支付页
                mLoginBean = loginBean;

                List<FindProdAttrNodeEntity> list1 = null;
                // Only the first checked node is sent, marked as level 1. When nodes exist but
                // none is checked, the flow stops with the attribute toast.
                if (attrNodes1 != null && !attrNodes1.isEmpty()) {
                    list1 = new ArrayList<FindProdAttrNodeEntity>();
                    for (FindProdAttrNodeEntity pentity : attrNodes1) {
                        if (pentity.ischeck()) {
                            pentity.setLevel(1);
                            list1.add(pentity);
                            break;
                        }
                    }
                    if (list1.isEmpty()) {
                        ToastUtils.showShortToast(mContext, FindTipStringUtils.attrEmpty());
                        return;
                    }
                }

                // Reached when zero stock has forced the quantity to 0.
                if (mBuyCount < 1) {
                    ToastUtils.showShortToast(mContext, FindTipStringUtils.numberEmpty());
                    return;
                }

                // A score that is missing or not a number counts as a balance of 0.
                int myJf = 0;
                try {
                    myJf = Integer.parseInt(mLoginBean.score);
                } catch (Exception e) {

                }

                // Required points: for example, 200 per unit × 2 + 10 shipping gives 410 for
                // delivery, or 400 for pick-up, which adds no shipping.
                int left = sendType == 0 ? (prodJfCount * mBuyCount + mFindProdShopDetailsEntity.getShipping_fee()) : prodJfCount * mBuyCount;
                if (myJf < left) {
                    ToastUtils.showShortToast(mContext, FindTipStringUtils.notEnoughPoints());
                    return;
                }
                // Copies the store's payment settings from the product entity into the order.
                OrderPaymentEntity mOrderPaymentEntity = new OrderPaymentEntity();
                mOrderPaymentEntity.setCashFlag(mFindProdShopDetailsEntity.getCash_flag());
                mOrderPaymentEntity.setDeduct(mFindProdShopDetailsEntity.getDeduct());
                mOrderPaymentEntity.setGive(mFindProdShopDetailsEntity.getGive());
                mOrderPaymentEntity.setInvoice(mFindProdShopDetailsEntity.getInvoice());
                // This product-level send type is overwritten further down by the user's chosen
                // sendType, because the later call wins.
                mOrderPaymentEntity.setSendType(mFindProdShopDetailsEntity.getSendType());
                mOrderPaymentEntity.setShopId(mFindProdShopDetailsEntity.getShopid());
                mOrderPaymentEntity.setShopName(mFindProdShopDetailsEntity.getShopname());

                OrderProductEntity mOrderProductEntity = new OrderProductEntity();
                mOrderProductEntity.setProductId(String.valueOf(mFindProdShopDetailsEntity.getId()));
                mOrderProductEntity.setProductName(mFindProdShopDetailsEntity.getName());
                mOrderProductEntity.setBuyCount(mBuyCount);
                mOrderProductEntity.setJfBuyType(mFindProdShopDetailsEntity.getJfbuy_type());
                mOrderProductEntity.setPanicBuy(mFindProdShopDetailsEntity.getPanic_buy());
                mOrderProductEntity.setTime_buy(mFindProdShopDetailsEntity.getTime_buy());
                mOrderProductEntity.setNewBuyFlag(mFindProdShopDetailsEntity.getNewBuyFlag());
                mOrderProductEntity.setGroupBuy(mFindProdShopDetailsEntity.getGroup_buy());
                mOrderProductEntity.setSmallImage(mFindProdShopDetailsEntity.getSmall_image());
                // The price sent is the points per unit of the current selection, not the
                // product's list price.
                mOrderProductEntity.setPrice(prodJfCount);
                mOrderProductEntity.setGbuy_end_time(mFindProdShopDetailsEntity.getGbuy_end_time());
                mOrderProductEntity.setGbuy_use_time(mFindProdShopDetailsEntity.getGbuy_use_time());
                mOrderProductEntity.setCheckAttrList(list1);
                mOrderPaymentEntity.setOrderProductEntity(mOrderProductEntity);

                // Pay amount is quantity × points per unit, with no shipping and no cash part; for
                // example, 2 × 200 = 400.
                mOrderPaymentEntity.setOrderPayMoney(MathExtendUtil.multiply(mBuyCount,
                        prodJfCount));

                // 优惠信息
                mOrderPaymentEntity.setReturnEntityList(mFindProdShopDetailsEntity.getReturnEntityList());
                // 开始营业时间
                mOrderPaymentEntity.setFromTime(mFindProdShopDetailsEntity.getFrom_time());
                // 结束营业时间
                mOrderPaymentEntity.setToTime(mFindProdShopDetailsEntity.getTo_time());
                // 休息结束时间
                mOrderPaymentEntity.setRestToTime(mFindProdShopDetailsEntity.getRest_to());
                // 休息开始时间
                mOrderPaymentEntity.setRestFromTime(mFindProdShopDetailsEntity.getRest_from());
                // 送货方式
                mOrderPaymentEntity.setSendType(sendType);
                // Pick-up orders carry zero shipping, which matches the balance check above.
                if (sendType == 1) {
                    mOrderPaymentEntity.setShippingFee(0.0);
                } else {
                    mOrderPaymentEntity.setShippingFee(mFindProdShopDetailsEntity.getShipping_fee());
                }
                //最低消费金额
                mOrderPaymentEntity.setLeastMoeny(mFindProdShopDetailsEntity.getLeastMoney());
                // Order type 1 is set and passed on to the payment launcher.
                mOrderPaymentEntity.setOrderType(1);

                mOrderPaymentEntity.setBuyCount(mBuyCount);
                // The cash part travels as the unit price, alongside the quantity.
                mOrderPaymentEntity.setBuy_price(buyPrice);
                OrderPaymentActivity.launcher(mContext, mOrderPaymentEntity, mOrderPaymentEntity.getOrderType());
            }

        });
    }


    /**
     * Opens the linked product by jprod_id; displayProductGoBuyInfo shows this row only when that
     * id is above 0.
     */
    @OnClick(R.id.go_buy_rl)
    public void goProductDetailToBuy() {
        ProductDetailsActivity.laucnher(mContext, String.valueOf(mFindProdShopDetailsEntity.getJprod_id()));
    }

    /**
     * An H5 page, when present, opens in a WebView with sharing off; otherwise the native page is
     * shown from the image description and text.
     */
    @OnClick({R.id.product_img_txt_tv, R.id.info_doc_enter_iv})
    public void goProDetailImgTxtInfo() {
        if (!StringUtils.isNullWithTrim(mFindProdShopDetailsEntity.getH5url())) {
            Bundle bundle = new Bundle();
            bundle.putString("uri_key", mFindProdShopDetailsEntity.getH5url());
            bundle.putString("name", getString(R.string.title_prod_graphic_details));
            bundle.putBoolean("shareflag", false);
            IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
        } else {
            ProdGraphicDetailsActivity.launcher(mContext, mFindProdShopDetailsEntity.getImage_desc(), mFindProdShopDetailsEntity.getDescription());
        }
    }

    /**
     * Receive method: 0 is delivery and adds the shipping fee to totals and orders, 1 is pick-up
     * and adds none. displayData and clear() reset it to 0.
     */
    private int sendType = 0;

    /**
     * Opens the receive-method window anchored under the label, preselected from the label text.
     * Each choice updates sendType, the tips, the shipping label and the totals.
     */
    @OnClick(R.id.rl_receive_method)
    public void receiveMethod() {
        // Any label text other than "送货上门" preselects option 1.
        EBussinessIntegralReceiveMethodWindow mBussinessIntegralReceiveMethodWindow = new EBussinessIntegralReceiveMethodWindow(mActivity, !"送货上门".equals(tv_receive_method.getText()) ? 1 : 0);
        mBussinessIntegralReceiveMethodWindow.showAsDropDownOrderWindow(tv_receive_method);
        mBussinessIntegralReceiveMethodWindow.setmOnPopWindowCloseListener(new EBussinessIntegralReceiveMethodWindow.OnPopWindowCloseListener() {
            @Override
            public void onDeliveryToHome() {
                sendType = 0;
                tv_receive_method.setText("送货上门");
                tv_receive_method_tips.setText("兑换成功后，商品将配送到您指定的地址");
                // Totals are recomputed after sendType changes so that shipping is added back.
                showBottomPriceJF(prodJfCount, mBuyCount, mFindProdShopDetailsEntity.getShipping_fee(), sendType);
                // Puts back the shipping text saved when pick-up was chosen, or leaves the label
                // empty if none was saved.
                freeShippingTv.setText(StringUtils.isNullWithTrim(shippingFeeStr) ? "" : shippingFeeStr);
            }

            @Override
            public void onPickUp() {
                sendType = 1;
                tv_receive_method.setText("上门自提");
                // The tip adds the platform phone number from the home data held by the
                // application.
                tv_receive_method_tips.setText("请与平台联系取货地址" + BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
                showBottomPriceJF(prodJfCount, mBuyCount, mFindProdShopDetailsEntity.getShipping_fee(), sendType);
                // The current shipping text must be saved before it is replaced with "免运费", or
                // switching back would show the wrong text.
                shippingFeeStr = freeShippingTv.getText().toString().trim();
                freeShippingTv.setText("免运费");
            }
        });

    }

    private void showBuyCount(int count) {
        mBuyCountEView.setText(String.valueOf(count));
    }

    /**
     * 显示更多menu
     *
     * @param view 弹窗的锚点视图
     */
    private void showMoreItem(View view) {
        // Always adds menu types 1002 and 1003, the latter showing the unread count, and adds type
        // 1009 when the product exists.
        List<OMenuItem> oItems = new ArrayList<OMenuItem>();
        OMenuItem item = MenuUtils.getMenuItem(1002);
        oItems.add(item);

        item = MenuUtils.getMenuItem(1003);
        item.setMsgNumber(msgNumber);
        oItems.add(item);

        // 如果当前是商品详请，则在菜单中添加收藏按钮
        if (mFindProdShopDetailsEntity != null) {
            item = MenuUtils.getMenuItem(1009);
            oItems.add(item);
        }

        TopNavMenuWindow tnWindow = new TopNavMenuWindow((BaseActivity) mActivity,
                oItems, new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem item, int clickPosition) {
                // Only type 1009 is handled here, by toggling the collection; other types return
                // false.
                int t = item.getType();
                if (t == 1009) {
                    collection(mFindProdShopDetailsEntity);
                    return true;
                }
                return false;
            }

        });
        // The collect flag is parsed as an integer to set the menu's collection state; a blank
        // flag leaves it untouched.
        if (mFindProdShopDetailsEntity != null
                && !StringUtils.isNullWithTrim(mFindProdShopDetailsEntity.getCollect_flag())) {
            tnWindow.setCollectionState(Integer.valueOf(mFindProdShopDetailsEntity.getCollect_flag()));
        }
        // Share data comes from getShareObj.
        tnWindow.setmShareObj(getShareObj());
        tnWindow.showPopupwindow(view);
    }

    /**
     * Builds share data from the product, returning null when there is no product.
     */
    private ShareObj getShareObj() {
        ShareObj sharable = null;
        if (mFindProdShopDetailsEntity != null) {
            sharable = new ShareObj();

            String shareImgUrl = null;
            // Prefers the small image and falls back to the first gallery image; with neither, the
            // image URL stays null.
            if (!StringUtils.isNullWithTrim(mFindProdShopDetailsEntity.getSmall_image())) {
                shareImgUrl = mFindProdShopDetailsEntity.getSmall_image();
            } else if (mFindProdShopDetailsEntity.getImages() != null && mFindProdShopDetailsEntity.getImages().length > 0) {
                shareImgUrl = mFindProdShopDetailsEntity.getImages()[0];
            }
            sharable.setTitle(mFindProdShopDetailsEntity.getName());
            sharable.setContent(mFindProdShopDetailsEntity.getDescription());
            sharable.setImgUrl(shareImgUrl);
            sharable.setShareUrl(mFindProdShopDetailsEntity.getShareUrl());
            sharable.setShareType(1);
            sharable.setShareId(String.valueOf(mFindProdShopDetailsEntity.getId()));
        }
        return sharable;
    }

    /**
     * Fills every section from the entity in order. The bottom bar comes last, so the receive
     * method is reset to delivery each time.
     */
    private void displayData(FindProdShopDetailsEntity entity) {
        if (entity != null) {
            displayProductImagesData(entity.getImages());
            displayProductBaseInfo(entity);
            displayCommentInfo(entity);
            displayProductMerchantInfo(entity);// 商品的商家视图信息显示
            displayProductGoBuyInfo(entity);// 去购买视图信息显示
            displayBottomNavInfo(entity);
        }
    }

    /**
     * With no images the pager gets no adapter.
     */
    private void displayProductImagesData(String[] imageUrls) {
        if (imageUrls == null || imageUrls.length <= 0) {
            return;
        }
        FindShopsDetailsAdapter mShopsDetailsAdapter = new FindShopsDetailsAdapter(getChildFragmentManager(), imageUrls);
        mPhotoViewPager.setAdapter(mShopsDetailsAdapter);
        // A single image gets no dots.
        if (imageUrls.length > 1) {
            mIndicator.addIndicator(imageUrls.length);
            mIndicator.setSelPosition(0);
        }
    }

    /**
     * Shows the recommended badge, the title, the shipping text, the unit price and stock, the
     * list price and the number of exchanges.
     */
    private void displayProductBaseInfo(FindProdShopDetailsEntity entity) {
        if (entity.getRecommended() == 1) {
            recommendIv.setVisibility(View.VISIBLE);
        } else {
            recommendIv.setVisibility(View.GONE);
        }
        infoTitleTv.setText(entity.getName());

        // Delivery products with a fee above 0 show "运费" plus the fee and the points label; every
        // other case shows free shipping.
        if (entity.getSendType() == 0) {
            if (entity.getShipping_fee() <= 0) {
                freeShippingTv.setText("免运费");
            } else {
                freeShippingTv.setText("运费" + entity.getShipping_fee() + ConfigTypeUtils.getLabelJIfenType());
            }
        } else {
            freeShippingTv.setText("免运费");
        }

        // Shows the current selection's prices, which may already come from the auto-selected
        // node.
        showJfPriceView(prodJfCount, prodOnhand);
        mShowPriceTv.setText("门市价: " + MoneysymbolUtils.getComponMoneysybolIntervalValue(entity.getPrice()));
        soldShopTv.setText(entity.getSale_count() + "人已兑换");
    }

    /**
     * Formats the unit price. For example, 200 points and 5.5 cash give "200<label>+5.5元", 0
     * points and 5.5 cash give "+5.5元", and 200 points with no cash give "200<label>".
     */
    private void showJfPriceView(int jfcount, int onhand) {
        // Zero or negative points are left out entirely.
        String d1 = jfcount > 0 ? jfcount+ConfigTypeUtils.getLabelJIfenType() : "";
        String d2 = buyPrice > 0 ? buyPrice+"元" : "";
        String d3 = (!StringUtils.isNullWithTrim(d2) ? "+" : "");
        jfPriceTv.setText(d1+d3+d2);
        leftCountTv.setText("还剩" + onhand + "件");
    }

    /**
     * The go-buy row is shown only for a positive linked product id.
     */
    private void displayProductGoBuyInfo(FindProdShopDetailsEntity entity) {
        if (entity != null && entity.getJprod_id() > 0) {
            mGoBuyRL.setVisibility(View.VISIBLE);
        } else {
            mGoBuyRL.setVisibility(View.GONE);
        }
    }

    /**
     * The merchant row is shown only for a positive merchant id.
     */
    private void displayProductMerchantInfo(FindProdShopDetailsEntity entity) {
        if (entity != null && entity.getJcom_id() > 0) {
            mMerchantView.setVisibility(View.VISIBLE);
            BitmapManager.get().display(mMerchantIcon, entity.getJcom_pic());
            mMerchantNameTv.setText(entity.getJcom_name());
            mMerchantAdTv.setText(entity.getJshop_ad());
            mMerchantFansTv.setText("粉丝 " + entity.getJcom_fans());
        } else {
            mMerchantView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the first comment, with its author, time, star rating, text and pictures. It
     * stores that comment and the product in view tags for the click listeners.
     */
    private void displayCommentInfo(FindProdShopDetailsEntity entity) {
        List<ProdDetailsCommentEntity> commentList = entity.getComments();
        if (commentList != null && commentList.size() > 0) {
            noCommentTv.setVisibility(View.GONE);
            // The comment is stored on the avatar and nickname views below, so a tap on either
            // opens that user's home page.
            ProdDetailsCommentEntity mdComment = commentList.get(0);
            discussHeadImg.setTag(R.id.selected_view, mdComment);
            BitmapManager.get().display(discussHeadImg, mdComment.getHeadimage());
            mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(mdComment.getNickname()));
			mUserInfo_ly.setLevelMt(mdComment.mtitle);
			mUserInfo_ly.setLevelValue(mdComment.level + "");
			// The level colour is the comment's lc value with "#" put in front.
			mUserInfo_ly.setColor(Color.parseColor("#" + mdComment.lc));
			mUserInfo_ly.setMedalPicture(mdComment.getMedal_pic());


            mUserInfo_ly.mNickNameTv.setTag(R.id.selected_view, mdComment);
            discussTimeTv.setText(DateUtils.fromTheCurrenTimeStr(mdComment.getTime()));
            // Ratings are halved; for example, a score of 8 shows 4 stars.
            discussRatingBar.setRating(Float.valueOf(mdComment.getScore()) / 2);
            discussInfoTv.setText(mdComment.getContent());
            // 把文本中的邮件地址、实际地址、电话号码和网页地址转换成可点击的文本
            Linkify.addLinks(discussInfoTv, Linkify.ALL);
            // Thumbnail width is a quarter of the screen width minus 60dp; for example, (1080 -
            // 180) / 4 = 225px at 3x density.
            CommentPictureAdapter mCommentPictureAdapter = new CommentPictureAdapter(mContext, entity.getComments()
                    .get(0).getThb_pictures(), entity.getComments().get(0).getPictures(), (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 60)) / 4);
            discussShowPicture.setAdapter(mCommentPictureAdapter);

            // Shows the full comment count next to the single comment preview.
            moreAllCountCommentTv.setText("全部评论(" + entity.getComment_count() + ")");
            moreCommentTv.setTag(R.id.selected_view, entity);
            discussLayout.setTag(R.id.selected_view, entity);
        } else {
            // Without comments the whole comment block is hidden.
            discussLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the receive method to delivery and redraws the total with the entity's shipping fee.
     */
    private void displayBottomNavInfo(FindProdShopDetailsEntity entity) {
        sendType = 0;
        tv_receive_method.setText("送货上门");
        tv_receive_method_tips.setText("兑换成功后，商品将配送到您指定的地址");
        showBottomPriceJF(prodJfCount, mBuyCount, entity.getShipping_fee(), sendType);
    }

    /**
     * Computes the order total and the button state. For example, 200 points × 2 + 10 shipping
     * with delivery gives 410 points, and a 5.5 cash price adds "+11.0元". A balance of 500 then
     * shows "还剩90" and enables the button; a balance of 300 shows "还差110", greys the button and
     * makes it unclickable.
     */
    private void showBottomPriceJF(int jfcount, int count, int shippingFee, int sendType) {
        int countjf = 0;
        // The sendType parameter shadows the field; callers pass the field value.
        if (sendType == 0) {
            countjf = jfcount * count + shippingFee;
        } else {
            countjf = jfcount * count;
        }
        String d1 = countjf > 0 ? countjf + ConfigTypeUtils.getLabelJIfenType() : "";
        // The cash total uses MathExtendUtil.multiply with the count.
        String d2 = buyPrice > 0 ? MathExtendUtil.multiply(buyPrice,count)+"元" : "";
        String d3 = (!StringUtils.isNullWithTrim(d2) ? "+" : "");
        mBottomPriceJfTv.setText(d1+d3+d2);
        // Without a logged-in user the button keeps its current state and only the
        // remaining-points label is hidden.
        if (mLoginBean == null) {
            mLeftJfTv.setVisibility(View.GONE);
        } else {
            mLeftJfTv.setVisibility(View.VISIBLE);
            int myjf = 0;
            try {
                myjf = Integer.parseInt(mLoginBean.score);
            } catch (Exception e) {
            }

            // A score that is not a number counts as 0, so any positive total shows as missing
            // points.
            int left = myjf - countjf;
            if (left < 0) {
                mLeftJfTv.setText("还差" + (countjf - myjf) + ConfigTypeUtils.getLabelJIfenType());
                // The button is greyed out and made unclickable when the balance is short.
                mBuyTv.setClickable(false);
                mBuyTv.setText("积分不足");
                mBuyTv.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_r30_bcbcbc));
            } else {
                mLeftJfTv.setText("还剩" + left + ConfigTypeUtils.getLabelJIfenType());
                mBuyTv.setClickable(true);
                mBuyTv.setText("立即兑换");
                mBuyTv.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_r30_ff5000));
            }
        }
    }

    /**
     * 收藏商品
     */
    private void collection(final FindProdShopDetailsEntity shopEntity) {
        // Requires login, then adds or removes the favourite depending on the entity's collect
        // flag. dispatchNetResponse handles the result and updates the flag.
        if (shopEntity != null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    // A flag of "1" means the product is already collected, so this tap removes
                    // it.
                    if ("1".equals(shopEntity.getCollect_flag())) {
                        showProgressDialog("取消收藏中...");
                        // 取消收藏
                        MineRemoteRequestHelper.deteteCollectData(ProductIntegralFragment.this,
                                16, shopEntity.getId() + "",
                                mLoginBean.id);
                    } else {
                        showProgressDialog("收藏中...");
                        // 收藏商品
                        CommonRequestHelper.collection(ProductIntegralFragment.this, shopEntity.getId(),
                                16, mLoginBean.id);
                    }
                }

            });

        }
    }

    /**
     * Handles the collection requests: it closes the progress dialog, and on success it shows a
     * toast and updates the collect flag so the next menu shows the new state.
     */
    @Override
    protected void dispatchNetResponse(String status, int requestCode, String message, Object responseData) {
        switch (requestCode) {
            // Request codes 1795 and 4130 share the add-to-collection handling.
            case 1795:
            case 4130:// 收藏商品
                cancelProgressDialog();
                // Status "500" is treated as success here, and "-1" as no network.
                if ("500".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    if (mFindProdShopDetailsEntity != null) {
                        mFindProdShopDetailsEntity.setCollect_flag("1");
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // Any other status shows the message parsed from the response, or a generic
                    // failure text.
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), message);
                }
                break;
            case 1794:// 取消收藏
                cancelProgressDialog();
                // Successful removal sets the flag to "0", so the next tap adds the product again.
                if ("500".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    if (mFindProdShopDetailsEntity != null) {
                        mFindProdShopDetailsEntity.setCollect_flag("0");
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), message);
                }
                break;
        }
    }

    /**
     * Refreshes the user from the application, since login may have happened on another screen,
     * and redraws the total and the unread dot.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Replaces the user that initData loaded from preferences.
        mLoginBean = mAppcation.getLoginBean();
        if (mLoginBean != null) {
            // With no user the bottom bar is left as it was.
            showBottomPriceJF(prodJfCount, mBuyCount, mFindProdShopDetailsEntity.getShipping_fee(), sendType);
        }
        // The count is kept so that the more menu shows it on item 1003.
        msgNumber = getMsgNumber();
        if (msgNumber > 0) {
            mTopMsgView.setVisibility(View.VISIBLE);
        } else {
            mTopMsgView.setVisibility(View.GONE);
        }
    }
    /**
     * 获取未读消息数量
     */
    private int getMsgNumber() {
        // Asks EaseHelper for the unread message count.
        return EaseHelper.getInstance().getUnreadMsg();
    }

}
