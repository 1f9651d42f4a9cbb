/*
 * Shows one product's details: three tabbed child pages, a bottom bar with chat, cart, add-to-cart
 * and buy actions, and a popup where the buyer picks up to two attribute levels and a quantity.
 * The entity passed to newInstance is read back in initData, which adjusts its stock and splits
 * its attribute rows into attrNodes1 and attrNodes2. initWidget then binds the views and builds
 * the bottom bar and tabs from that entity, so initData must run first. Popup clicks write the
 * shared fields attrNodesIndex1, attrNodesIndex2, selOnhand, selProPrice and mProductBuyCount,
 * which buyNew and addCart read to build an order or a cart request. Network replies for cart,
 * cart-count and favourite requests arrive through dispatchNetResponse, and login-change
 * broadcasts arrive over EventBus.
 */
package com.melritra.zailuliang.activity.optimization;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.find.ProductOrdinaryCommentInfoFragment;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.activity.order.OrderPaymentActivity;
import com.melritra.zailuliang.adapter.find.ProductOrdinaryDetailsPagerAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ShopCartBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.find.FindProdAttrEntity;
import com.melritra.zailuliang.data.find.FindProdAttrNodeEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.OptimizationRequestHelper;
import com.melritra.zailuliang.data.helper.RemoteRequestHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.optimization.OptProdShopDetailsEntity;
import com.melritra.zailuliang.data.order.OrderPaymentEntity;
import com.melritra.zailuliang.data.order.OrderProductEntity;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.eventbus.CartEvent;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.FindTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class OptimizationProductOrdinaryFragment extends BaseFragment {
    Unbinder unbinder;
    /**
     * Filled from the fragment arguments in initData; most methods below dereference it without a
     * null check, so it must be set before any view or click code runs.
     */
    private OptProdShopDetailsEntity mDetailsEntity;

    @BindView(R.id.product_shopcar_fl)
    View productShopcarNumberLy;//购物车数量
    @BindView(R.id.product_details_addshopcart_tv)
    TextView mShopCartAddTv;//加入购物车
    @BindView(R.id.product_details_buy_tv)
    TextView mBuyTv;//立即购买

    /**
     * Child pages in tab order: basic info, detail, comments; goToImgTxtFragment and
     * goToCommentFragment rely on indexes 1 and 2.
     */
    private List<Fragment> mFragmentList;

    /**
     * One node per distinct first-level attribute value, in the order each value first appears in
     * the attribute rows.
     */
    List<FindProdAttrNodeEntity> attrNodes1;
    /**
     * Second-level nodes; because initProdAttrNodeList clears and refills it for every first-level
     * key, it ends holding only the nodes collected under the last key placed in attrNodes1.
     */
    List<FindProdAttrNodeEntity> attrNodes2;

    private BitmapManager mImageLoader = BitmapManager.get();

    private LoginBean mLoginBean;
    /**
     * Stock of the current selection. -2 marks "not yet taken from the entity"; setBuyPopWindow
     * replaces it with the entity stock and turns any negative value into 9999. Attribute clicks
     * overwrite it, and getMaxBuyCount never returns more than it.
     */
    private int selOnhand = -2;
    /**
     * Price string of the current selection, written when the popup opens with nothing selected
     * and on each attribute click, then parsed by buyNew.
     */
    private String selProPrice;
    /**
     * Quantity shared by the popup's text watcher, the +/- buttons, buyNew and addCart; goBuy and
     * every attribute click reset it to 1.
     */
    private int mProductBuyCount = 1;//数量

    /**
     * Badge bound to the cart icon; created in initbottomView, so showShopCartView must not run
     * before that.
     */
    QBadgeView productShopcarNumberBadge;

    @BindView(R.id.top_titlebar_back)
    public ImageView mTopback;
    @BindView(R.id.top_more)
    FrameLayout mTopMore;
    @BindView(R.id.top_more_iv)
    ImageView mMoreIv;

    @BindView(R.id.top_title_img_txt)
    TextView mImgTxtTitleBar;
    @BindView(R.id.tabs_text)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.top_root_layout)
    View mTopBarView;
    @BindView(R.id.top_line_v)
    View mTopLineView;
    @BindView(R.id.top_msg_tip_view)
    View mTopMsgView;

    @BindView(R.id.bar_bar_bg)
    View mBarBarBg;

    /**
     * Unread chat count refreshed in onResume and handed to the "more" menu item of type 1003.
     */
    private int msgNumber;

    /**
     * Stores the entity under "proddetail". A null entity leaves the key out, and initData would
     * then fail on getTypeid, so callers must pass a real entity.
     */
    public static BaseFragment newInstance(OptProdShopDetailsEntity entity) {
        OptimizationProductOrdinaryFragment fragment = new OptimizationProductOrdinaryFragment();
        Bundle mArgs = new Bundle();
        if (entity != null) {
            mArgs.putSerializable("proddetail", entity);
        }
        fragment.setArguments(mArgs);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.optimization_fragment_product_ordinary_details_layout, null);
        // Registers for EventBus delivery of onLoginEvent; balanced by the unregister in
        // onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    protected void initData() {
        mDetailsEntity = (OptProdShopDetailsEntity) getArguments().getSerializable("proddetail");
        // For typeid 2 the stock is derived rather than taken as sent: a non-negative gi minus
        // sale_count, e.g. gi 50 and sale_count 12 give onhand 38; a negative gi is copied
        // unchanged, and later code reads a negative stock as 9999.
        if(mDetailsEntity.getTypeid() == 2){
            if(mDetailsEntity.getGi()<0){
                mDetailsEntity.setOnhand(mDetailsEntity.getGi());
            }else{
                mDetailsEntity.setOnhand(mDetailsEntity.getGi()-mDetailsEntity.getSale_count());
            }
        }
        // Attribute lists must exist before the popup is built; the entity's rows are grouped here
        // once per fragment creation.
        initProdAttrNodeList(mDetailsEntity.getAttrList());
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // Binding must come before initTheme, initbottomView and initTabLayoutAndViewPager, which
        // all touch the bound views.
        unbinder = ButterKnife.bind(this, parentView);
        initTheme();
        initbottomView();
        initTabLayoutAndViewPager();
    }

    private void initbottomView() {
        productShopcarNumberBadge = ViewUtils.createBadgeView(mContext.getApplicationContext());
        productShopcarNumberBadge.bindTarget(productShopcarNumberLy);
        // Shows the cart count the entity arrived with until a cart-count reply or a cart-screen
        // result replaces it.
        showShopCartView(mDetailsEntity.getCart());
        // Typeid 2 products offer only direct purchase, so the add-to-cart button is hidden for
        // them.
        if(mDetailsEntity.getTypeid() == 2){
            mShopCartAddTv.setVisibility(View.GONE);
        }else{
            mShopCartAddTv.setVisibility(View.VISIBLE);
        }

        mBuyTv.setBackgroundResource(R.color.red_dark);
        mShopCartAddTv.setBackgroundResource(R.color.yellow_fe);

        // The code reads a result other than "false" for the start time as "not yet started" and a
        // "false" result for the end time as "ended"; in either case buy is greyed and disabled
        // and the method returns before the count reset.
        if(mDetailsEntity.getTypeid() == 2){// 限时秒杀，还未开始
            if(!DateUtils.groupBuyCountTime(mDetailsEntity.getTime()).equals("false")){
                mBuyTv.setBackgroundResource(R.color.gray_8d);
                mBuyTv.setEnabled(false);
                mShopCartAddTv.setBackgroundResource(R.color.gray_8d);
                return;
            }else if(DateUtils.groupBuyCountTime(mDetailsEntity.getEndtime()).equals("false")){ //限时秒杀 已结束
                mBuyTv.setBackgroundResource(R.color.gray_8d);
                mBuyTv.setEnabled(false);
                mShopCartAddTv.setBackgroundResource(R.color.gray_8d);
                return;
            }
        }
        // Reached only when the product is not typeid 2 or its time window is open.
        mProductBuyCount = 1;
    }

    /**
     * Applies skin icons and theme colours to the top bar, the status-bar background view and the
     * tab strip.
     */
    private void initTheme() {
        mTopback.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mMoreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
        ThemeColorUtils.setTopNavBgColor(mTopBarView,mTopLineView);
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext,mBarBarBg);

        ThemeColorUtils.setTopTabLayoutColor(mTabLayout);
    }

    private void initTabLayoutAndViewPager() {
        String[] mTitles = {"商品", "详情", "评论"};
        mFragmentList = new ArrayList<Fragment>();
        // Index i picks both the page and its title, so mTitles and the switch cases must stay in
        // the same order.
        for(int i=0;i<3;i++){
            switch (i) {
                case 0:
                    mFragmentList.add(OptimizationProductOrdinaryBasicInfoFragment.newInstance(mDetailsEntity));
                    break;
                case 1:
                    mFragmentList.add(OptimizationProductDetailInfoFragment.newInstance(mDetailsEntity));
                    break;
                case 2:
                    mFragmentList.add(ProductOrdinaryCommentInfoFragment.newInstance(mDetailsEntity.getPid()));
                    break;
                default:
                    break;
            }

            mTabLayout.addTab(mTabLayout.newTab().setText(mTitles[i]));
        }

        ProductOrdinaryDetailsPagerAdapter adapter = new ProductOrdinaryDetailsPagerAdapter(getChildFragmentManager(),mFragmentList);
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all three child pages alive instead of recreating
        // them when the user swipes.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles added in the loop
        // are set again on the rebuilt tabs below.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText(mTitles[0]);
        mTabLayout.getTabAt(1).setText(mTitles[1]);
        mTabLayout.getTabAt(2).setText(mTitles[2]);
    }

    public void goToImgTxtFragment(){
        mViewPager.setCurrentItem(1);
    }

    public void goToCommentFragment(){
        mViewPager.setCurrentItem(2);
    }

    /**
     * Groups flat attribute rows by their first-level value. Each row yields the key
     * pOneId__pOneName__oneId__oneName; a LinkedHashMap keeps first-appearance order and merges
     * rows with the same key. Example: rows (A,x), (A,y), (B,x) give attrNodes1 = [A, B], and
     * attrNodes2 ends as B's list [x], since that list is copied last.
     */
    private void initProdAttrNodeList(List<FindProdAttrEntity> list){

        FindProdAttrNodeEntity node;

        // Lists are reused rather than replaced when the method runs again, so outside references
        // to them stay valid.
        if(attrNodes1!=null){
            attrNodes1.clear();
        }else{
            attrNodes1 = new ArrayList<FindProdAttrNodeEntity>();
        }

        if(attrNodes2!=null){
            attrNodes2.clear();
        }else{
            attrNodes2 = new ArrayList<FindProdAttrNodeEntity>();
        }

        String key;

        LinkedHashMap<String, List<FindProdAttrNodeEntity>> obj = new LinkedHashMap<>();
        LinkedHashMap<String, FindProdAttrEntity> attrs = new LinkedHashMap<String, FindProdAttrEntity>();


        if (list!=null) {
            for (FindProdAttrEntity itemMap : list) {
                key = itemMap.getpOneId() + "__" + itemMap.getpOneName() + "__" + itemMap.getOneId() + "__" + itemMap.getOneName();
                attrs.put(key, itemMap);

                List<FindProdAttrNodeEntity> objSelList;

                if (obj.containsKey(key)) {
                    objSelList = obj.get(key);
                } else {
                    objSelList = new ArrayList<FindProdAttrNodeEntity>();
                    obj.put(key, objSelList);
                }

                // A second-level node is made only when the row names a non-blank second-level
                // parent other than "0"; otherwise the key still gets an entry, with an empty
                // list.
                if(!StringUtils.isNullWithTrim(itemMap.getpTwoid())&&!"0".equals(itemMap.getpTwoid())) {
                    node = new FindProdAttrNodeEntity();
                    node.setNodeId(itemMap.getTwoId());
                    node.setNodeName(itemMap.getTwoName());
                    node.setNodeParentId(itemMap.getpTwoid());
                    node.setNodeParentName(itemMap.getpTwoname());
                    // Node price is fixed at 0; prices shown in the popup come from the matching
                    // attribute row through getSelAttrEntity instead.
                    node.setPrice(0D);
                    node.setOnhand(itemMap.getOnhane());
                    objSelList.add(node);
                }
            }
        }

        if(!obj.isEmpty()){
            // Turns each grouped key back into a first-level node by splitting on "__" in the
            // order the key was built: parent id, parent name, node id, node name.
            for(String ketnode:obj.keySet()){
                node = new FindProdAttrNodeEntity();
                String[] keyArr = ketnode.split("__");
                node.setNodeParentId(keyArr[0]);
                node.setNodeParentName(keyArr[1]);
                node.setNodeId(keyArr[2]);
                node.setNodeName(keyArr[3]);
                List<FindProdAttrNodeEntity> nodes = obj.get(ketnode);
                // Starts unchecked; the popup's first-item auto-click is what checks a node.
                node.setIscheck(false);
                if(nodes!=null){
                    attrNodes2.clear();
                    attrNodes2.addAll(nodes);
                }
                attrNodes1.add(node);
            }
        }
    }

    /**
     * The node the user last checked at each level. They are set only by the checkbox handlers and
     * read by the submit check, buyNew and addCart; they survive between popup openings.
     */
    private FindProdAttrNodeEntity attrNodesIndex1= null,attrNodesIndex2=null;

    @OnClick({R.id.product_details_bottom_chat_layout, R.id.product_shopcar_fl, R.id.product_details_addshopcart_tv,
            R.id.product_details_buy_tv, R.id.top_titlebar_back, R.id.top_titlebar_more})
    public void onViewClicked(View view) {
        // The add-to-cart and buy buttons share goBuy, told apart by flag 1 and 0.
        switch (view.getId()) {
            case R.id.top_titlebar_more:
                showMoreItem(true);
                break;
            case R.id.top_titlebar_back:
                mActivity.finish();
                break;
            case R.id.product_details_bottom_chat_layout:
                goChat();
                break;
            case R.id.product_details_addshopcart_tv:
                goBuy(1);
                break;
            case R.id.product_details_buy_tv:
                goBuy(0);
                break;
            case R.id.product_shopcar_fl:
                // The cart screen is opened for result with request code 1001, which
                // onActivityResult reads to refresh the badge.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        CartActivity.launcherForResult(OptimizationProductOrdinaryFragment.this, mLoginBean.id, 1001);
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Flag 1 means add to cart and flag 0 means buy now. The typeid 2 time checks repeat those in
     * initbottomView but show a toast, since the buttons may still receive clicks.
     */
    public void goBuy(final int flag){
        if(mDetailsEntity.getTypeid() == 2){// 限时秒杀，还未开始
            if(!DateUtils.groupBuyCountTime(mDetailsEntity.getTime()).equals("false")){
                ToastUtils.showShortToast(mContext, FindTipStringUtils.panicBuyingStart());
                return;
            }else if(DateUtils.groupBuyCountTime(mDetailsEntity.getEndtime()).equals("false")){ //限时秒杀 已结束
                ToastUtils.showShortToast(mContext, FindTipStringUtils.panicBuyingEnd());
                return;
            }
        }
        mProductBuyCount = 1;
        // popupAttrBox returns true, so after login the attribute popup is shown and the action
        // runs from its submit button.
        if(popupAttrBox()){
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                    setBuyPopWindow(mTopback,mDetailsEntity,flag);
                }
            });
        }else{
            if(flag==1){
                addCart();
            }else{
                buyNew();
            }
        }
    }

    /**
     * Fixed at true; goBuy's choice of the popup path rests on this value.
     */
    private boolean popupAttrBox(){
        return true;
    }
    /**
     * Unchecks every node at both levels; attrNodesIndex1 and attrNodesIndex2 keep their values.
     */
    private void clearAttrList(){
        if(attrNodes1!=null){
            for(FindProdAttrNodeEntity node:attrNodes1){
                node.setIscheck(false);
            }
        }

        if(attrNodes2!=null){
            for(FindProdAttrNodeEntity node:attrNodes2){
                node.setIscheck(false);
            }
        }
    }

    //聊天
    public void goChat() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                mLoginBean = bean;
                if (mDetailsEntity.getClerk_cnt() > 0) {
                    KeFuActivity.launcher(mContext, mDetailsEntity.getShopid());
                } else {
                    if (StringUtils.isNullWithTrim(mDetailsEntity.getUserid())
                            || mDetailsEntity.getUserid().equals("0")
                            || StringUtils.isNullWithTrim(mDetailsEntity
                            .getNickname())
                            || StringUtils.isNullWithTrim(mDetailsEntity
                            .getHxuname())) {
                        ToastUtils.showShortToast(mContext, FindTipStringUtils.clerkEmpty());
                        return;
                    }

                    ChatUser user = new ChatUser();
                    user.setHead(mDetailsEntity.getHeadimage());
                    user.setUserid(mDetailsEntity.getHxuname());
                    user.setNickname(mDetailsEntity.getNickname());
                    user.setUsername(mDetailsEntity.getUserid());
                    ChatUserDB.getInstance(mContext).saveOrUpdate(user);
                    ChatActivity.launcher(mContext, user);
                }
            }
        });
    }


    /**
     * Builds a new popup on each call; state kept from earlier openings lives only in the shared
     * fields and in the nodes' check flags.
     */
    public void setBuyPopWindow(View view, final OptProdShopDetailsEntity entity,final int flag){
        View popwindowView = LayoutInflater.from(mContext).inflate(R.layout.csl_commodity_attribute, null);

        final PopupWindow mPopupWindow = new PopupWindow(popwindowView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable and outside-touchable, with a background drawable set, so that taps outside
        // the content dismiss the window.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.update();

        View mAttrPopWindowLayout = popwindowView
                .findViewById(R.id.attr_popwindow_layout);// main
        RoundedImageView mProdShowImg = (RoundedImageView) popwindowView.findViewById(R.id.prod_show_img);//预览图
        ImageView mColseIv = (ImageView) popwindowView.findViewById(R.id.close_exit_iv);
        final TextView mProdMoneyTv = (TextView) popwindowView.findViewById(R.id.prod_money_tv);
        final TextView mProdStockTv = (TextView) popwindowView.findViewById(R.id.prod_stock_tv);
        TextView Product = (TextView) popwindowView.findViewById(R.id.submit_tv);
        TextView ProductName = (TextView) popwindowView.findViewById(R.id.submit_tip);
        ImageView Productredbutton = (ImageView) popwindowView.findViewById(R.id.redImageView);
        ImageView Productaddbutton = (ImageView) popwindowView.findViewById(R.id.addImageView);
        final EditText Productgoodsnumber1 = (EditText) popwindowView.findViewById(R.id.buy_Number);
        Productgoodsnumber1.clearFocus();

        // The field starts at the current quantity with the cursor at the end.
        Productgoodsnumber1.setText(String.valueOf(mProductBuyCount));
        Productgoodsnumber1.setSelection(String.valueOf(mProductBuyCount).length());

        // Tapping the field selects its whole text so a new number replaces the old one.
        Productgoodsnumber1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullWithTrim(Productgoodsnumber1.getText().toString()))
                    Productgoodsnumber1.setSelection(0, Productgoodsnumber1.getText().toString().length());
            }
        });

        Productgoodsnumber1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Validates each edit. Blank text sets the quantity to 1 and leaves the field blank.
            // "0" becomes "1" when at least one unit can be bought. Text that does not parse as an
            // int is treated as Integer.MAX_VALUE. Anything above getMaxCount is rewritten to the
            // max: with max 5, typing 12 sets "5", shows a toast and sets the quantity to 5. The
            // rewrite runs this watcher again, which stops because 5 is not above 5.
            @Override
            public void afterTextChanged(Editable s) {
                String strVal=s.toString();
                if(StringUtils.isNullWithTrim(strVal)){
                    mProductBuyCount =1;
                    return;
                }else if("0".equals(strVal)&&getMaxCount()>=1){
                    mProductBuyCount =1;
                    Productgoodsnumber1.setText("1");
                    return;
                }
                Integer tempNumber;
                try {
                    tempNumber = Integer.valueOf(strVal);
                } catch (NumberFormatException e) {
                    tempNumber = Integer.MAX_VALUE;
                }
                if (tempNumber > getMaxCount()) {
                    Productgoodsnumber1.setText(String.valueOf(getMaxCount()));
                    // With a max of 0 the text is still clamped to "0", and the quantity becomes 0
                    // without a toast; submit then reports sold out.
                    if(getMaxCount()!=0)
                        ToastUtils.showShortToast(mContext, "最多只能购买" +
                                getMaxCount() + "件哦");
                    mProductBuyCount = getMaxCount();
                } else {
                    mProductBuyCount = tempNumber;
                }
                Productgoodsnumber1.setSelection(String.valueOf(mProductBuyCount).length());
            }
        });

        // Each view gets its own listener instance, and each one clears only its own reference to
        // the popup when dismissing.
        mAttrPopWindowLayout.setOnClickListener(new AttrPopWindowListener(mPopupWindow,entity,flag));

        mColseIv.setOnClickListener(new AttrPopWindowListener(mPopupWindow,entity,flag));
        Productaddbutton.setOnClickListener(new AttrPopWindowListener(mPopupWindow,entity,flag));
        Productredbutton.setOnClickListener(new AttrPopWindowListener(mPopupWindow,entity,flag));
        Product.setOnClickListener(new AttrPopWindowListener(mPopupWindow,entity,flag));

        Animation shopWindowlOpenAnim = AnimationUtils.loadAnimation(popwindowView.getContext(), R.anim.shopwindow_translate_in);
        RelativeLayout mAnimationDisplayLayout = (RelativeLayout) popwindowView.findViewById(R.id.animation_display_layout);
        mAnimationDisplayLayout.setAnimation(shopWindowlOpenAnim);
        // The image view is filled asynchronously by BitmapManager from the small image URL.
        mImageLoader.display(mProdShowImg, entity.getSmall_image());

        // 属性列表
        View mProdAttrMain = popwindowView.findViewById(R.id.product_attrs_main);
        TextView mAttrTitle1 = (TextView) popwindowView.findViewById(R.id.product_attrs1_title);
        final FlowLayout mAttrGrideList1 = (FlowLayout) popwindowView.findViewById(R.id.product_attrs1_fl);
        final FlowLayout mAttrGrideList2 = (FlowLayout) popwindowView.findViewById(R.id.product_attrs2_fl);
        TextView mAttrTitle2 = (TextView) popwindowView.findViewById(R.id.product_attrs2_title);

        final String disProPrice = entity.getDiscount_price();
        // Example: the first opening with entity stock -1 turns -2 into -1, then into 9999. A
        // selOnhand set by an earlier attribute choice is kept instead of being reread from the
        // entity.
        if(selOnhand == -2 ){
            selOnhand = entity.getOnhand();
        }
        if(selOnhand < 0){
            selOnhand = 9999;
        }

        // Each level's title is taken from its first node's parent name. Building level 1
        // auto-clicks its first value, which selects it and updates price and stock; level 2 is
        // built afterwards and auto-clicks its first value too. With no first-level attributes the
        // whole attribute block is hidden.
        if(attrNodes1 != null && !attrNodes1.isEmpty()){
            mAttrTitle1.setText(attrNodes1.get(0).getNodeParentName());
            showOneAttr1ListView(mAttrGrideList1, mProdMoneyTv, mProdStockTv, Product, Productgoodsnumber1);
            if(attrNodes2 != null && !attrNodes2.isEmpty()){
                mAttrTitle2.setText(attrNodes2.get(0).getNodeParentName());
                showOneAttr2ListView(mAttrGrideList2, mProdMoneyTv, mProdStockTv, Product, Productgoodsnumber1);
            }
        }else{
            mProdAttrMain.setVisibility(View.GONE);
        }

        // With no first-level selection the price shown and stored is the entity's discount price;
        // otherwise it is the selProPrice written by the last attribute click.
        if(attrNodesIndex1 == null){
            mProdMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(d2int(Double.parseDouble(disProPrice))));
            selProPrice = disProPrice;
        }else{
            mProdMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(d2int(Double.parseDouble(selProPrice))));
        }
        mProdStockTv.setText("库存"+selOnhand+"件");
        // Submit is disabled when either the selection's stock or the entity's own stock is 0.
        if(selOnhand == 0 || mDetailsEntity.getOnhand() == 0){
            Product.setEnabled(false);
            Product.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
        }else{
            Product.setEnabled(true);
            Product.setBackgroundResource(R.drawable.find_prod_attribute_selector);
        }
        // Each call replaces the mode, so the window ends with SOFT_INPUT_ADJUST_RESIZE.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored at the bottom of the window that holds the given view; goBuy passes the back
        // button.
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Drops a zero fraction for display: 12.0 gives "12", 12.5 gives "12.5". The cast truncates
     * toward zero, so the check passes only when the value is already a whole number in int range.
     */
    private String d2int(double doubletValue){
        int intVlaue = (int) doubletValue;
        if(intVlaue == doubletValue){
            return String.valueOf(intVlaue);
        }else{
            return String.valueOf(doubletValue);
        }
    }

    /**
     * Handles every clickable part of one popup: closing, submitting, and the minus and plus
     * buttons, carrying the popup and the action flag it was opened with.
     */
    private class AttrPopWindowListener implements View.OnClickListener{

        private PopupWindow mPopupWindow;
        private OptProdShopDetailsEntity popFindProdShopDetailsEntity;
        private int flag;

        public AttrPopWindowListener(PopupWindow popupWindow,OptProdShopDetailsEntity entity,int flag){
            this.mPopupWindow = popupWindow;
            this.popFindProdShopDetailsEntity = entity;
            this.flag = flag;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_exit_iv:
                // A tap on the popup's main layout closes it the same way as the close icon.
                case R.id.attr_popwindow_layout:
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mPopupWindow = null;
                    }
                    break;
                case R.id.submit_tv: //购买
                    // Stock is checked before login. Zero stock or a zero quantity shows sold out;
                    // a quantity above stock, e.g. 5 against 3, shows insufficient inventory.
                    if(selOnhand == 0 || mProductBuyCount == 0){
                        ToastUtils.showShortToast(mContext, FindTipStringUtils.soldOut());
                        return;
                    }else if(selOnhand < mProductBuyCount){
                        ToastUtils.showShortToast(mContext, FindTipStringUtils.insufficientInventory());
                        return;
                    }
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            mLoginBean = bean;
                            // After login, a chosen first-level value is required whenever
                            // first-level values exist, and a second-level value only when
                            // first-level is chosen and second-level values exist; either gap
                            // shows the empty-attribute toast and keeps the popup open.
                            if (attrNodes1 != null&&!attrNodes1.isEmpty()){
                                if (attrNodesIndex1 == null) {
                                    ToastUtils.showShortToast(mContext, FindTipStringUtils.attrEmpty());
                                    return;
                                }else if (attrNodes2 != null&&!attrNodes2.isEmpty()){
                                    if (attrNodesIndex2 == null) {
                                        ToastUtils.showShortToast(mContext, FindTipStringUtils.attrEmpty());
                                        return;
                                    }
                                }
                            }

                            if(flag==1){
                                addCart();
                            }else if(flag==0){
                                buyNew();
                            }
                            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                mPopupWindow.dismiss();
                                mPopupWindow = null;
                            }
                        }
                    });
                    break;
                case R.id.redImageView: //数量减法
                    // The quantity never drops below 1 here; setting the text also runs the
                    // watcher, which accepts the same value.
                    if (mProductBuyCount > 1) {
                        mProductBuyCount -= 1;
                    }
                    TextView Productgoodsnumber1 = (TextView) mPopupWindow.getContentView().findViewById(R.id.buy_Number);
                    Productgoodsnumber1.setText(String.valueOf(mProductBuyCount));
                    break;
                case R.id.addImageView:  // 数量加法
                    // Raises the quantity by one up to getMaxCount, e.g. stock 9999 is capped to
                    // 200; at the cap a toast is shown unless the max is 0.
                    if (mProductBuyCount < getMaxCount()) {
                        mProductBuyCount += 1;
                    }else{
                        if(getMaxCount()!=0)
                            ToastUtils.showShortToast(mContext, "最多只能购买" +
                                    getMaxCount() + "件哦");
                    }
                    TextView Productgoodsnumber2 = (TextView) mPopupWindow.getContentView().findViewById(R.id.buy_Number);
                    Productgoodsnumber2.setText(String.valueOf(mProductBuyCount));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a one-product order for the payment screen from the current selection: only non-null
     * selected nodes go into the attribute list, the quantity is mProductBuyCount, and the price
     * is parsed from selProPrice.
     */
    private void buyNew(){
        List<FindProdAttrNodeEntity> checkAttrList = new ArrayList<FindProdAttrNodeEntity>();
        if(attrNodesIndex1 != null){
            checkAttrList.add(attrNodesIndex1);
        }
        if(attrNodesIndex2 != null){
            checkAttrList.add(attrNodesIndex2);
        }
        OrderPaymentEntity bean = new OrderPaymentEntity();
        bean.setCashFlag(0); //支付标示
        bean.setInvoice(mDetailsEntity.getInvoice());
        bean.setSendType(0); //配送方式
        bean.setShopId(mDetailsEntity.getShopid());
        bean.setShopName(getString(R.string.optimization_main_title));

        // The send type is set to 0 just above, so the shipping fee comes from the entity.
        if(bean.getSendType() == 1){
            bean.setShippingFee(0);
        }else{
            bean.setShippingFee(mDetailsEntity.getShipping_fee());
        }

        OrderProductEntity productBean = new OrderProductEntity();
        productBean.setProductId(String.valueOf(mDetailsEntity.getPid()));
        productBean.setProductName(mDetailsEntity.getName());
        productBean.setBuyCount(mProductBuyCount);
        productBean.setJfBuyType(0);
        productBean.setPanicBuy(2);
        productBean.setSmallImage(mDetailsEntity.getSmall_image());
        productBean.setTime_buy(0);
        productBean.setNewBuyFlag(0);
        productBean.setNewBuyFlag(0);

        // For typeid 2 the start time string is parsed as "yyyy-MM-dd HH:mm:ss" and stored in
        // epoch seconds; a parse failure is only logged and the time stays unset.
        if(mDetailsEntity.getTypeid() == 2){// 判断是否是限时秒杀
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                productBean.setTime(format.parse(mDetailsEntity.getTime()).getTime()/1000);
            } catch (ParseException e) {
                OLog.e(e.toString());
            }
        }
        productBean.setTypeId(mDetailsEntity.getTypeid());
        productBean.setPerid(mDetailsEntity.getPerid());
        productBean.setExpid(mDetailsEntity.getExpid());
        double price = Double.valueOf(selProPrice);
        productBean.setPrice(price);
        productBean.setCheckAttrList(checkAttrList);

        bean.setOrderProductEntity(productBean);
        // The payment amount is MathExtendUtil.multiply applied to the quantity and the unit
        // price.
        bean.setOrderPayMoney(MathExtendUtil.multiply(mProductBuyCount,price));
        bean.setOrderType(2);
        OrderPaymentActivity.launcher(mContext,bean, bean.getOrderType());
    }

    /**
     * Sends the add-to-cart request after login. Selected nodes become JSON pairs keyed by level,
     * so choosing both levels gives pid1, id1, pid2 and id2; a level with no selection adds
     * nothing. The progress dialog opened here is closed at the start of dispatchNetResponse.
     */
    private void addCart(){
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                mLoginBean = bean;
                List<FindProdAttrNodeEntity> checkAttrList = new ArrayList<FindProdAttrNodeEntity>();
                checkAttrList.add(attrNodesIndex1);
                checkAttrList.add(attrNodesIndex2);

                JSONObject object = new JSONObject();
                for (FindProdAttrNodeEntity attrNode : checkAttrList) {
                    if(attrNode!=null){
                        try {
                            object.put("pid"+attrNode.getLevel(),attrNode.getNodeParentId());
                            object.put("id"+attrNode.getLevel(),attrNode.getNodeId());
                        } catch (JSONException e) {
                            OLog.e(e.toString());
                        }
                    }
                }
                showProgressDialog();
                OptimizationRequestHelper.addShopCar(OptimizationProductOrdinaryFragment.this, mLoginBean.id, mDetailsEntity.getOacid()+"", mDetailsEntity.getPid(),mProductBuyCount+"",object);
            }
        });
    }

    /**
     * Rebuilds the first-level choices as checkboxes tagged with their nodes. A click works like a
     * radio group: the clicked node becomes attrNodesIndex1 at level 1 and its siblings are
     * unchecked. The handler then looks up the row matching this value and any checked
     * second-level value, updates price, stock and submit state, and resets the quantity to 1.
     */
    private void showOneAttr1ListView(final FlowLayout parent,final TextView prodMoneyTv,final  TextView prodStockTv,final TextView submitTv,final EditText buyNumber) {
        parent.removeAllViews();
        if(attrNodes1!=null&&!attrNodes1.isEmpty()){
            for (int i=0;i<attrNodes1.size();i++) {
                FindProdAttrNodeEntity item = attrNodes1.get(i);
                View commentTagView = getAttrView(item);
                CheckBox mProdChecking = (CheckBox) commentTagView
                        .findViewById(R.id.reprot_gride_item_check_iv);
                mProdChecking.setText(item.getNodeName());
                mProdChecking.setChecked(item.ischeck());
                mProdChecking.setTag(item);
                mProdChecking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindProdAttrNodeEntity tag = (FindProdAttrNodeEntity) v.getTag();
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            CheckBox checkBox = ((CheckBox) parent.getChildAt(i).findViewById(R.id.reprot_gride_item_check_iv));
                            FindProdAttrNodeEntity tag2 = (FindProdAttrNodeEntity) checkBox.getTag();
                            if (tag.getNodeId() == tag2.getNodeId()) {
                                checkBox.setChecked(true);
                                tag2.setIscheck(true);
                                attrNodesIndex1 = tag2;
                                attrNodesIndex1.setLevel(1);
                            }else{
                                checkBox.setChecked(false);
                                tag2.setIscheck(false);
                            }
                        }

                        FindProdAttrNodeEntity chickTag2=null;

                        // The second-level value used is whichever node is still checked,
                        // including one checked during an earlier opening; none checked passes
                        // null.
                        if(attrNodes2 !=null &&!attrNodes2.isEmpty()){
                            for(FindProdAttrNodeEntity node: attrNodes2){
                                if(node.ischeck()){
                                    chickTag2 = node;
                                    break;
                                }
                            }
                        }
                        String oneId=null,twoId=null;
                        oneId = tag.getNodeId();
                        if(chickTag2 != null){
                            twoId = chickTag2.getNodeId();
                        }
                        FindProdAttrEntity selAttr = getSelAttrEntity(oneId, twoId);
                        // If no row matches the pair, the price and stock from the previous
                        // selection stay as they are.
                        if(selAttr!=null){
                            double discountPrice = selAttr.getDiscountPrice();
                            selProPrice = d2int(discountPrice);
                            prodMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(selProPrice));
                            int onhane = selAttr.getOnhane();
                            // Row stock -1 is shown and stored as 9999.
                            if(onhane == -1){
                                prodStockTv.setText("库存"+"9999件");
                                selOnhand = 9999;
                            }else{
                                if(onhane == 0){
                                    submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                                }
                                prodStockTv.setText("库存"+onhane+"件");
                                selOnhand = onhane;
                            }
                        }
                        if(selOnhand == 0 || mDetailsEntity.getOnhand() == 0){
                            submitTv.setEnabled(false); //按钮不可点击
                            submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                        }else{
                            submitTv.setEnabled(true); //按钮可点击
                            submitTv.setBackgroundResource(R.drawable.find_prod_attribute_selector);
                        }
                        mProductBuyCount = 1;
                        // Setting "1" also runs the quantity watcher; when the max is 0 it
                        // rewrites the text to "0" and sets the quantity to 0.
                        buyNumber.setText("1");
                    }
                });
                parent.addView(commentTagView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The click must come after addView, because the handler walks the parent's
                // children to find and check the clicked node.
                if(i==0){
                    mProdChecking.performClick();
                }

            }
        }
    }

    /**
     * Mirror of showOneAttr1ListView for the second level: a click sets attrNodesIndex2 at level 2
     * and looks up the row using the checked first-level value as oneId.
     */
    private void showOneAttr2ListView(final FlowLayout parent,final TextView prodMoneyTv,final  TextView prodStockTv,
                                      final TextView submitTv,final EditText buyNumber) {
        parent.removeAllViews();
        if(attrNodes2!=null&&!attrNodes2.isEmpty()){

            for (int i=0;i<attrNodes2.size();i++) {
                FindProdAttrNodeEntity item = attrNodes2.get(i);
                View commentTagView = getAttrView(item);
                CheckBox mProdChecking = (CheckBox) commentTagView
                        .findViewById(R.id.reprot_gride_item_check_iv);
                mProdChecking.setText(item.getNodeName());
                mProdChecking.setChecked(item.ischeck());
                mProdChecking.setTag(item);
                mProdChecking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindProdAttrNodeEntity tag = (FindProdAttrNodeEntity) v.getTag();
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            CheckBox checkBox = ((CheckBox) parent.getChildAt(i).findViewById(R.id.reprot_gride_item_check_iv));
                            FindProdAttrNodeEntity tag2 = (FindProdAttrNodeEntity) checkBox.getTag();
                            if (tag.getNodeId() == tag2.getNodeId()) {
                                checkBox.setChecked(true);
                                tag2.setIscheck(true);
                                attrNodesIndex2 = tag2;
                                attrNodesIndex2.setLevel(2);
                            }else{
                                checkBox.setChecked(false);
                                tag2.setIscheck(false);
                            }
                        }

                        FindProdAttrNodeEntity chickTag2=null;

                        if(attrNodes1 !=null &&!attrNodes1.isEmpty()){
                            for(FindProdAttrNodeEntity node: attrNodes1){
                                if(node.ischeck()){
                                    chickTag2 = node;
                                    break;
                                }
                            }
                        }
                        String oneId=null,twoId=null;
                        twoId = tag.getNodeId();
                        if(chickTag2 != null){
                            oneId = chickTag2.getNodeId();
                        }
                        FindProdAttrEntity selAttr = getSelAttrEntity(oneId, twoId);
                        if(selAttr!=null){
                            double discountPrice = selAttr.getDiscountPrice();
                            selProPrice = d2int(discountPrice);
                            prodMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(selProPrice));
                            int onhane = selAttr.getOnhane();
                            if(onhane == -1){
                                prodStockTv.setText("库存"+"9999件");
                                selOnhand = 9999;
                            }else{
                                if(onhane == 0){
                                    submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                                }
                                prodStockTv.setText("库存"+onhane+"件");
                                selOnhand = onhane;
                            }
                        }
                        if(selOnhand == 0 || mDetailsEntity.getOnhand() == 0){
                            submitTv.setEnabled(false); //按钮不可点击
                            submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
                        }else{
                            submitTv.setEnabled(true); //按钮可点击
                            submitTv.setBackgroundResource(R.drawable.find_prod_attribute_selector);
                        }
                        mProductBuyCount = 1;
                        buyNumber.setText("1");
                    }
                });
                parent.addView(commentTagView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Same ordering rule as level 1: the first value is added to the parent before it
                // is auto-clicked.
                if(i==0){
                    mProdChecking.performClick();
                }
            }
        }
    }

    /**
     * Inflates a fresh, unattached item view per node; the node argument is not read here.
     */
    private View getAttrView(FindProdAttrNodeEntity item) {
        return LayoutInflater.from(mContext).inflate(R.layout.find_item_prodattr_grid_item, null);
    }

    /**
     * Returns the first attribute row whose one and two ids both match. Both sides go through
     * String.valueOf, so a null id matches a row whose id is also null ("null" equals "null");
     * with no match or no rows it returns null.
     */
    private FindProdAttrEntity getSelAttrEntity(String one,String two){
        List<FindProdAttrEntity> list = mDetailsEntity.getAttrList();
        if(list != null && !list.isEmpty()){
            for(FindProdAttrEntity item:list){
                if(String.valueOf(item.getOneId()).equals(String.valueOf(one))&&String.valueOf(item.getTwoId()).equals(String.valueOf(two))){
                    return item;
                }
            }
        }
        return null;
    }

    /***
     * 获取可购的库存
     */
    private int getMaxBuyCount(OptProdShopDetailsEntity findProdShopDetailsEntity) {
        int maxcount = 0;
        if(mDetailsEntity.getTypeid() == 2){
            int onhand = findProdShopDetailsEntity.getOnhand();
            if (onhand < 0){
                onhand = 9999;
            }
            if(findProdShopDetailsEntity.getMax_num()<0){ //未配置  判断总体库存
                maxcount = onhand;
            }else{
                if(onhand>findProdShopDetailsEntity.getMax_num()){//购买上限库存 大于最大购买数量 获取最大购买数量  库存小于最大购买数量 获取最少库存
                    maxcount = findProdShopDetailsEntity.getMax_num();
                }else{
                    maxcount = onhand;
                }
            }
        }else if(mDetailsEntity.getTypeid() == 0){
            if(findProdShopDetailsEntity.getOnhand()==-1){
                maxcount = 9999;
            }else{
                maxcount = findProdShopDetailsEntity.getOnhand();
            }
        }

        if(maxcount > selOnhand){
            maxcount = selOnhand;
        }
        return maxcount;
    }

    /***
     * 获取可购的库存，最多200
     * @return
     */
    private int getMaxCount(){
        return getMaxBuyCount(mDetailsEntity) <= 200 ? getMaxBuyCount(mDetailsEntity) : 200;
    }

    /**
     * 更多菜单
     */
    public void showMoreItem(boolean flag){
        List<OMenuItem> listItem = new ArrayList<>();
        if(flag){
            listItem.add(MenuUtils.getMenuItem(1002));
            OMenuItem menuItem = MenuUtils.getMenuItem(1003);
            menuItem.setMsgNumber(msgNumber);

            listItem.add(menuItem);
            if (mDetailsEntity != null) {
                listItem.add(MenuUtils.getMenuItem(1009));
            }
        }

        TopNavMenuWindow window = new TopNavMenuWindow((BaseActivity)mActivity, listItem, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item,int position) {
                switch (item.getType()) {
                    case 1009: //收藏
                        collection(mDetailsEntity);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        // The menu's favourite state is parsed from collect_flag when that flag is non-blank.
        if (mDetailsEntity != null&&!StringUtils.isNullWithTrim(mDetailsEntity.getCollect_flag())) {
            window.setCollectionState(Integer.valueOf(mDetailsEntity.getCollect_flag()));
        }
        window.setmShareObj(getShareObj());

        window.showPopupwindow(mTopMore);
    }

    /**
     * Toggles the favourite after login: collect_flag "1" sends the delete request, anything else
     * sends the add request. The reply branches in dispatchNetResponse set the flag to "1" or "0",
     * so the next tap goes the other way.
     */
    private void collection(final OptProdShopDetailsEntity entity){
        if(entity != null){
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                    if("1".equals(entity.getCollect_flag())){ //取消收藏
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(OptimizationProductOrdinaryFragment.this, 9, entity.getId()+"", mLoginBean.id);
                    }else{ //收藏
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(OptimizationProductOrdinaryFragment.this,Integer.valueOf(entity.getId()), 9,mLoginBean.id);
                    }
                }
            });

        }
    }

    /***
     * 分享
     */
    private ShareObj getShareObj(){
        ShareObj shareObj = null;
        if(mDetailsEntity != null){
            shareObj = new ShareObj();
            String imageUrl = null;
            if(!StringUtils.isNullWithTrim(mDetailsEntity.getSmall_image())){
                imageUrl = mDetailsEntity.getSmall_image();
            }else if(mDetailsEntity .getImages() != null && mDetailsEntity.getImages().length  > 0){
                imageUrl = mDetailsEntity.getImages()[0];
            }
            shareObj.setTitle(mDetailsEntity.getName());
            shareObj.setContent(mDetailsEntity.getDescription());
            shareObj.setImgUrl(imageUrl);
            shareObj.setShareUrl(mDetailsEntity.getShareUrl());
            shareObj.setShareType(21);
            shareObj.setShareId(String.valueOf(mDetailsEntity.getId()));
        }
        return shareObj;
    }

    /**
     * Delivered on the main thread for any posted String event; only the login-change action is
     * handled. It reloads the user from preferences under "APP_USER_KEY" and asks for a fresh cart
     * count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String action){
        if(StringUtils.isNullWithTrim(action)){
            return ;
        }

        if(action.equalsIgnoreCase("csl.loginchangstate.broadcast")){
            mLoginBean = (LoginBean)mUserPreference.getObject("APP_USER_KEY");
            getCartCntThread();
        }
    }

    /***
     *  查询购物车数量
     */
    private  void getCartCntThread(){
        if(mLoginBean != null){
            RemoteRequestHelper.getCartCnt(this, mLoginBean.id);
        }
    }

    /**
     * Request code 1001 comes from opening the cart; a result without data leaves the badge
     * unchanged, and a missing "shopcount" shows 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if(data != null){
                    int shopCartCount = data.getIntExtra("shopcount",0);
                    showShopCartView(shopCartCount);
                }
                break;
        }
    }

    /***
     * 显示购物车数量
     * @param shopCartCount
     */
    private void showShopCartView(int shopCartCount) {
        productShopcarNumberBadge.setBadgeNumber(shopCartCount);
    }

    /**
     * The unread count is reread on every resume, so returning from chat updates the dot and the
     * value later passed to the menu.
     */
    @Override
    public void onResume() {
        super.onResume();
        msgNumber = getMsgNumber();
        if (msgNumber > 0) {
            mTopMsgView.setVisibility(View.VISIBLE);
        }else {
            mTopMsgView.setVisibility(View.GONE);
        }
    }

    /***
     * 获取消息的未读数
     * @return
     */
    private int getMsgNumber(){
        //未读消息条数
        int unReadCount = EaseHelper.getInstance().getUnreadMsg();
        return unReadCount;
    }

    @Override
    public void onDestroyView() {
        // Ends the EventBus registration made in inflaterView.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ButterKnife binding made in initWidget is released here, after the view is already
        // gone.
        unbinder.unbind();
    }

    @Override
    protected void dispatchNetResponse(String serviceStatus, int requestId,
                                       String jsonContent, Object extraData) {
        // Runs for every reply, so any progress dialog opened before a request is always closed.
        cancelProgressDialog();
        switch (requestId) {
            case 16:
                // On status "500" the cart count comes from the ShopCartBean passed as extraData;
                // a null bean leaves the old count on the badge. Status "-1" shows the no-network
                // toast, and any other status shows the message parsed from the JSON.
                if ("500".equalsIgnoreCase(serviceStatus)) {
                    ShopCartBean cartBean = (ShopCartBean)extraData;
                    if(cartBean != null){
                        mDetailsEntity.setCart(cartBean.getCnt());
                    }
                    showShopCartView(mDetailsEntity.getCart());
                } else if ("-1".equals(serviceStatus)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity,TipStringUtils.executeFailure(), jsonContent);
                }
                break;
            case 70409:
                cancelProgressDialog();
                // The status is parsed as an int, so "-1" becomes -1 and reaches the string
                // comparison in the next branch.
                int stateCode = Integer.valueOf(serviceStatus);
                if(stateCode==500){
                    try {
                        // The "msg" field holds a JSON string that is parsed a second time to read
                        // add_count. Any non-zero value raises the cart count by exactly one, e.g.
                        // add_count 3 still adds 1. A parse failure is logged, and the badge,
                        // event and toast still follow.
                        String msg = new JSONObject(jsonContent).getString("msg");
                        JSONObject mJsonobj = new JSONObject(msg);
                        int add_count = mJsonobj.getInt("add_count");
                        if(add_count != 0){
                            mDetailsEntity.setCart(mDetailsEntity.getCart()+1);
                        }
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    showShopCartView(mDetailsEntity.getCart());
                    // Other subscribers receive the new cart count through a CartEvent.
                    EventBus.getDefault().post(new CartEvent(mDetailsEntity.getCart()));
                    ToastUtils.showShortToast(mContext, FindTipStringUtils.addShoppingCart());
                } else if ("-1".equals(serviceStatus)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity,TipStringUtils.executeFailure(), jsonContent);
                }
                break;
            case 1795:
                // Favourite-add reply: on "500" the flag becomes "1", so the next toggle removes
                // the favourite. Error text is read from extraData rather than jsonContent.
                if ("500".equals(serviceStatus)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    mDetailsEntity.setCollect_flag("1");
                } else if ("-1".equals(serviceStatus)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), extraData);
                }
                break;
            case 1794:
                // Favourite-remove reply: on "500" the flag becomes "0", so the next toggle adds
                // the favourite again.
                if ("500".equals(serviceStatus)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    mDetailsEntity.setCollect_flag("0");
                } else if ("-1".equals(serviceStatus)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), extraData);
                }
                break;
            default:
                break;
        }
    }

}
