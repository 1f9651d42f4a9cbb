/*
 * Shows a ladder group-buy product page. It reads a product id from the launching intent, requests
 * the product detail through LadderGroupRequestHelper, and handles the reply in
 * dispatchNetResponse. There the bean is stored in mDetailsEntity, the bottom bar is set up and
 * the basic-info fragment is shown. Two fragments share one container and are swapped by
 * changeFragment, with baseFragment tracking the visible one so that back navigation returns to
 * basic info before finishing. Buying opens a quantity popup clamped by getMaxCount; submitting it
 * after login turns the ladder prices into an order for the commit-order screen.
 */
package com.melritra.zailuliang.activity.laddergroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.find.ProductOrdinaryDetailInfoFragment;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ShopCartBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;
import com.melritra.zailuliang.data.helper.LadderGroupRequestHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.laddergroup.LadderBuyNumBean;
import com.melritra.zailuliang.data.laddergroup.LadderGroupNotifyBean;
import com.melritra.zailuliang.data.laddergroup.LadderGroupOrderProdEntity;
import com.melritra.zailuliang.data.laddergroup.LadderGroupProdDetailsBean;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.FindTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 阶梯拼团商品详情
 */
public class LadderGroupProdDetailsActivity extends BaseActivity{

    /**
     * Title bar, bottom bar, load state and container views read by initTheme,
     * dispatchNetResponse, onResume and the click handlers; none of them is null-checked before
     * use.
     */
    View mBarBarBg;
    TextView mCartNumberTv;
    TextView mBuyBtnTv;
    ImageView mExpandIv;
    RelativeLayout mTitleBarLayout;
    View mTopLineView;
    ImageView mIvLeft;
    TextView mTvCenterTitle;
    LoadDataView mLoadview;
    LinearLayout mProductDetailsBottomChatLayout;
    LinearLayout mProductDetailsBottomLayout;
    Button mMsgNum;
    FrameLayout mProductShopcarFl;
    FrameLayout mProductDetailsContainer;

    /**
     * Badge attached to the cart frame in initWidget; showShopCartView writes the cart count into
     * it.
     */
    QBadgeView productShopcarNumberBadge;
    private Unbinder mUnbinder;
    /**
     * The fragment currently shown in the container. changeFragment hides it before showing
     * another, and the back handlers compare it with basicInfoFragment to decide between switching
     * back and finishing.
     */
    private BaseFragment baseFragment;
    private BaseFragment detailInfoFragment;
    /**
     * Set only by a successful detail response; the cart and buy-count responses later change
     * fields on this same object, so later readers see those updates.
     */
    private LadderGroupProdDetailsBean mDetailsEntity;
    private LadderGroupProdBasicInfoFragment basicInfoFragment;

    /**
     * Set by refresh() and consumed by the next changeFragment(0), which then rebinds the new data
     * into the existing basic-info fragment and clears the flag.
     */
    private boolean isRefresh;
    private String prodId;
    /**
     * Null means no login yet, which is how the buy button chooses between opening the popup
     * directly and going through login first; every login callback replaces it.
     */
    private LoginBean mLoginBean;
    /**
     * Unread message total recomputed in onResume and attached to menu item 1003 when the nav menu
     * is shown.
     */
    private int msgNumber = 0;
    //购买数量
    private int mProductBuyCount = 1;
    private BitmapManager mImageLoader = BitmapManager.get();//图形加载类
    /**
     * Stock used by the popup and by submit; it is replaced from the product's onhand each time
     * the popup opens, with negative stock stored as 9999.
     */
    private int selOnhand = 2;

    /**
     * Stores prodId under "detailId", the key initData reads back. FLAG_ACTIVITY_NEW_TASK lets
     * callers start it from a non-activity context.
     */
    public static void laucnher(Context mContext,String prodId){
        Intent intent = new Intent(mContext, LadderGroupProdDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bd = new Bundle();
        bd.putString("detailId", prodId);
        intent.putExtras(bd);
        mContext.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.laddergroup_prod_details_activity);
        mUnbinder = ButterKnife.bind(this);
        initStatusBar();
        // The loading state is shown before any request so the view stays busy until
        // dispatchNetResponse resolves it; tapping a failure state retries getData with the same
        // prodId.
        mLoadview.loading();
        initTheme();
        mLoadview.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getData();
            }
        });
    }

    /**
     * Applies the skin's colours and icons to the status bar background and title bar; the status
     * bar view is also resized to the title-bar height.
     */
    private void initTheme(){
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg, 0);
        ThemeColorUtils.setTopNavBgColor(mTitleBarLayout, mTopLineView);
        mTvCenterTitle.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
        mIvLeft.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mExpandIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
    }

    @Override
    public void initData() {
        super.initData();
        // 获取参数
        Bundle save_bd = getIntent().getExtras();
        // With no extras prodId stays null and the detail request is still sent with it.
        if (null != save_bd) {
            prodId = save_bd.getString("detailId");
        }
        // Snapshot of the login at start; it may be null, and the click handlers check it.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        getData();
    }

    private void getData() {
        LadderGroupRequestHelper.getLadderProdDetail(this,prodId);
    }

    /**
     * Same request as getData, but the flag makes the later changeFragment(0) redraw the existing
     * fragment instead of only showing it.
     */
    public void refresh(){
        isRefresh = true;
        LadderGroupRequestHelper.getLadderProdDetail(this,prodId);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Created with the application context and bound to the cart frame so the count floats
        // over it.
        productShopcarNumberBadge = ViewUtils.createBadgeView(mContext.getApplicationContext());
        productShopcarNumberBadge.bindTarget(mProductShopcarFl);
    }

    /**
     * 0为基本信息，1为商品详情
     */
    public void changeFragment(int flag){
        // Each call opens and commits its own transaction; flag 0 shows basic info and flag 1
        // shows the description page; other values commit nothing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (flag){
            case 0:
                mTvCenterTitle.setText("商品详情");
                if(basicInfoFragment == null){
                    // First display: the fragment is added with the loaded bean and nothing is
                    // hidden, since no fragment has been shown yet.
                    transaction.add(R.id.product_details_container, basicInfoFragment = LadderGroupProdBasicInfoFragment.newInstance(mDetailsEntity)).commit();
                }else{
                    if(isRefresh){
                        isRefresh = false;
                        // After a refresh the old countdown is cancelled before the fresh bean is
                        // rebound into the same fragment.
                        if(null != basicInfoFragment.mCountTimer){
                            basicInfoFragment.mCountTimer.cancel();
                        }
                        basicInfoFragment.displayData(mDetailsEntity);
                    }
                    // When basic info is already visible, baseFragment is this same fragment, so
                    // the hide then show leaves it shown.
                    transaction.hide(baseFragment).show(basicInfoFragment).commit();
                }
                baseFragment = basicInfoFragment;
                break;

            case 1:
                mTvCenterTitle.setText("商品详情");
                // Built once from the description, image descriptions, specs and tips copied into
                // a FindProdShopDetailsEntity; later calls reuse it, so it keeps the values from
                // its first creation.
                if(detailInfoFragment == null){
                    FindProdShopDetailsEntity bean = new FindProdShopDetailsEntity();
                    bean.setDescription(mDetailsEntity.getDescription());
                    bean.setImage_desc(mDetailsEntity.getImage_desc());
                    bean.setSpecs(mDetailsEntity.getSpecs());
                    bean.setTips(mDetailsEntity.getTips());
                    detailInfoFragment = ProductOrdinaryDetailInfoFragment.newInstance(bean);
                    transaction.hide(baseFragment).add(R.id.product_details_container, detailInfoFragment).commit();
                }else{
                    transaction.hide(baseFragment).show(detailInfoFragment).commit();
                }
                baseFragment = detailInfoFragment;
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String errMsg, Object response) {
        super.dispatchNetResponse(code, what, errMsg, response);
        // The progress dialog is dismissed for every response, whichever request it answers.
        cancelProgressDialog();
        switch (what) {
            case 70658:
                // Marks success first; the no-data and failure branches below then replace that
                // state.
                mLoadview.loadSuccess();
                // In this handler "500" is the success code and "-1" the network-failure code.
                if ("500".equals(code)) {
                    // Only a LadderGroupProdDetailsBean is accepted; any other payload shows the
                    // no-data state.
                    if (null != response && response instanceof LadderGroupProdDetailsBean ) {
                        mDetailsEntity = (LadderGroupProdDetailsBean) response;
                        initbottomView();
                        changeFragment(0);
                    } else {
                        mLoadview.loadNoData();
                        ToastUtils.showShortToast(mContext, TipStringUtils.noDataTips());
                    }
                } else if ("-1".equals(code)) {
                    mLoadview.loadFailure();
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    // Shows the response text in the failure view when there is one, then shows
                    // the parsed error message.
                    if(response == null){
                        mLoadview.loadFailure();
                    }else{
                        mLoadview.loadFailure(response.toString());
                    }
                    Util.parseJsonMsg(this, TipStringUtils.getLoadingFaulure(), response);
                }
                break;
            // Cart-count reply. A null bean keeps the previous cart value, which is still pushed
            // to the badge; mDetailsEntity must already be loaded here.
            case 16:
                if ("500".equalsIgnoreCase(code)) {
                    ShopCartBean bean = (ShopCartBean) response;
                    if(null != bean){
                        mDetailsEntity.setCart(bean.getCnt());
                    }
                    showShopCartView(mDetailsEntity.getCart());
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errMsg);
                }
                break;

            // Buy-count reply: stores last_buy, which getMaxCount uses as one of its caps, then
            // opens the buy popup with the updated bean.
            case 70660:
                if ("500".equalsIgnoreCase(code)) {
                    LadderBuyNumBean bean = (LadderBuyNumBean) response;
                    if(null != bean){
                        mDetailsEntity.setLast_buy(bean.getLast_buy());
                    }
                    setBuyPopWindow(mIvLeft, mDetailsEntity);
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errMsg);
                }
                break;
        }
    }

    /**
     * Shows the cart count that arrived with the detail data and colours the buy button.
     */
    private void initbottomView() {
        showShopCartView(mDetailsEntity.getCart());
        mBuyBtnTv.setBackgroundResource(R.color.red_dark);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first returns from the description page to basic info; only on basic info, or
        // before any fragment is shown, does it finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(baseFragment != null&&baseFragment!=basicInfoFragment){
                changeFragment(0);
            }else{
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Routes clicks on the title bar and bottom bar by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_titlebar_back:
                // Before data loads both fragment references are null and therefore equal, so back
                // simply finishes.
                if(baseFragment!=basicInfoFragment){
                    changeFragment(0);
                }else{
                    finish();
                }
                break;
            case R.id.iv_expand:
                showMoreItem(true);
                break;
            case R.id.product_shopcar_fl://购物车
                // Opens the cart only after login, with request code 1001, which onActivityResult
                // matches to read the returned count.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean login) {
                        mLoginBean = login;
                        CartActivity.launcherForResult(LadderGroupProdDetailsActivity.this, mLoginBean.id,1001);
                    }
                });
                break;
            case R.id.product_details_bottom_chat_layout: //客服
                goChat();
                break;
            case R.id.product_details_buy_tv:
                // The two paths differ. A user already logged in gets the popup at once. A new
                // login first requests the buy count instead, whose reply updates last_buy and
                // opens the popup.
                if(mLoginBean!=null){
                    // The group counts as full when deposit_status is 2 and deposit_count, a
                    // string, equals max_people as text; for example "10" with max_people 10 shows
                    // the full toast.
                    if (mDetailsEntity.getDeposit_status() == 2 && mDetailsEntity.getDeposit_count().equals(mDetailsEntity.getMax_people()+"")){
                        ToastUtils.showShortToast(mContext, getString(R.string.laddergroup_number_full));
                    }else {
                        setBuyPopWindow(mIvLeft, mDetailsEntity);
                    }
                }else {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean login) {
                            mLoginBean = login;
                            if (mDetailsEntity.getDeposit_status() == 2 && mDetailsEntity.getDeposit_count().equals(mDetailsEntity.getMax_people()+"")){
                                ToastUtils.showShortToast(mContext, getString(R.string.laddergroup_number_full));
                            }else {
                                // Sends the new login's id with the product id and getPerid() to
                                // fetch the user's buy count.
                                LadderGroupRequestHelper.getMaxNumCnt(LadderGroupProdDetailsActivity.this,mLoginBean.id,mDetailsEntity.getId(),mDetailsEntity.getPerid());
                            }

                        }
                    });
                }
                break;
            // Invite opens the same menu without the nav items, leaving the share content.
            case R.id.product_invite_friends_tv:
                showMoreItem(false);
                break;
        }
    }

    /**
     * 购买PopWindow规格
     * @param anchor
     * @param bean
     */
    private void setBuyPopWindow(View anchor,LadderGroupProdDetailsBean bean) {
        // Builds a fresh popup on every call. It is focusable so the quantity field can take the
        // keyboard, and a background drawable is set so outside touches can dismiss it.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.csl_commodity_attribute, null);
        final PopupWindow pop = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.update();
        View attr_popwindow_ll = view
                .findViewById(R.id.attr_popwindow_layout);
        RoundedImageView prod_show_img = (RoundedImageView) view
                .findViewById(R.id.prod_show_img);
        ImageView close_exit_iv = (ImageView) view
                .findViewById(R.id.close_exit_iv);
        TextView prod_money_tv = (TextView) view
                .findViewById(R.id.prod_money_tv);// 现价
        TextView prod_stock_tv = (TextView) view
                .findViewById(R.id.prod_stock_tv);// 库存
        TextView submit_tv = (TextView) view
                .findViewById(R.id.submit_tv);// 提交
        TextView property_tv = (TextView) view.findViewById(R.id.property);
        ImageView redImageView = (ImageView) view.findViewById(R.id.redImageView);
        ImageView addImageView = (ImageView) view.findViewById(R.id.addImageView);
        EditText buyNumber = (EditText) view.findViewById(R.id.buy_Number);

        // No specification choice is offered here, so the property label and, below, the attribute
        // block are hidden.
        property_tv.setVisibility(View.INVISIBLE);

        //默认购买数量
        buyNumber.clearFocus();
        //默认购买数量
        buyNumber.setText(String.valueOf(mProductBuyCount));
        //购买数量之后的光标，默认在最后一个数字的后面。
        buyNumber.setSelection(String.valueOf(mProductBuyCount).length());
        //选中购买数量
        buyNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field selects the whole number so typing replaces it rather than
                // appending.
                if (!StringUtils.isNullWithTrim(buyNumber.getText().toString())) {
                    buyNumber.setSelection(0, buyNumber.getText().toString().length());
                }

            }
        });

        //购买数量改变监听
        buyNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field sets the count to 1 but leaves the text empty, so the user can
                // keep typing.
                String numStr = s.toString();
                if (StringUtils.isNullWithTrim(numStr)) {
                    mProductBuyCount = 1;
                    return;
                }

                //获取用户输入的购买数量当"0"的时候，展示为1,最小展示为1
                if ("0".equals(numStr) && getMaxCount() >= 1) {
                    // "0" is rewritten as "1" when at least one can be bought; setText runs this
                    // watcher again with "1", which takes the plain branch. When the maximum is 0,
                    // "0" falls through and the count becomes 0.
                    mProductBuyCount = 1;
                    buyNumber.setText("1");
                    return;
                }

                // The field holds only digits at this point, and the value is parsed straight into
                // the count.
                Integer result = Integer.valueOf(numStr);
                //超过最大可购数量时回退为最大值
                if (result> getMaxCount()) {
                    // Clamps to the maximum; for example with a maximum of 5, typing 12 sets the
                    // text to "5", shows the toast and stores 5, and the re-entered watcher then
                    // accepts "5".
                    buyNumber.setText(String.valueOf(getMaxCount()));
                    // No toast when nothing can be bought; the text is still set to "0".
                    if(getMaxCount()!=0){
                        ToastUtils.showShortToast(mContext,"最多只能购买"+getMaxCount()+"件哦");
                    }
                    mProductBuyCount = getMaxCount();
                } else {
                    mProductBuyCount = result;

                }
                //购买数量之后的光标，默认在最后一个数字的后面。
                buyNumber.setSelection(String.valueOf(mProductBuyCount).length());
            }
        });


        //点击整个空白(非选择界面) 选择界面消失
        attr_popwindow_ll.setOnClickListener(new AttrPopWindowListener(pop, bean));
        // Each view gets its own listener, but all of them share this popup and bean, and the
        // shared mProductBuyCount field.
        close_exit_iv.setOnClickListener(new AttrPopWindowListener(pop, bean));
        addImageView.setOnClickListener(new AttrPopWindowListener(pop, bean));
        redImageView.setOnClickListener(new AttrPopWindowListener(pop, bean));
        submit_tv.setOnClickListener(new AttrPopWindowListener(pop, bean));
        RelativeLayout animation_display_layout= (RelativeLayout) view.findViewById(R.id.animation_display_layout);
        // The inner layout slides in when the popup appears.
        Animation animation= AnimationUtils.loadAnimation(view.getContext(), R.anim.shopwindow_translate_in);
        animation_display_layout.setAnimation(animation);

        mImageLoader.display(prod_show_img, bean.getSmall_image());

        View product_attrs_main = view
                .findViewById(R.id.product_attrs_main);
        TextView product_attrs1_title_tv = (TextView) view
                .findViewById(R.id.product_attrs1_title);
        TextView product_attrs2_title_tv = (TextView) view
                .findViewById(R.id.product_attrs2_title);

        product_attrs_main.setVisibility(View.GONE);

        // Stock is taken from mDetailsEntity rather than the bean argument; negative stock is
        // shown as "库存9999件".
        selOnhand=mDetailsEntity.getOnhand();
        selOnhand = selOnhand < 0 ? 9999 : selOnhand;
        // The deposit price is parsed as a double and trimmed by d2int; "30.00" shows as 30,
        // "29.5" stays 29.5.
        prod_money_tv.setText(MoneysymbolUtils.getComponMoneysybolValue(d2int(Double.parseDouble(mDetailsEntity.getDeposit_price()))));
        prod_stock_tv.setText("库存" + selOnhand + "件");
        // With no stock the submit button is disabled and given the sold-out style; otherwise it
        // is enabled with the normal selector.
        if (selOnhand == 0) {
            submit_tv.setEnabled(false);
            submit_tv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
        } else {
            submit_tv.setEnabled(true);
            submit_tv.setBackgroundResource(R.drawable.find_prod_attribute_selector);
        }
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    /* anchor 为定位此弹出窗口的锚点 */
        pop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    //确保如果小数点后全是0，去掉小数点
    private String d2int(double d) {
        // The cast truncates toward zero, so the values are equal only when the fraction is zero:
        // 12.0 gives "12", 12.5 gives "12.5".
        int i = (int) d;
        if (i == d) {
            return String.valueOf(i);
        }
        return String.valueOf(d);
    }

    /**
     * 根据库存、团人数以及最大购买数量，提供最大值
     *
     * @return
     */
    private int getMaxCount() {
        // Returns the smallest of max_buy, onhand, max_people and last_buy, each negative one
        // counting as 200, then caps the result at 200. Example: max_buy -1 becomes 200, onhand
        // 50, max_people 30, last_buy 8, so the result is 8.
        int limit = 200;
        int maxCount = 0;
        maxCount = mDetailsEntity.getMax_buy() < 0 ? limit : mDetailsEntity.getMax_buy(); //商品购买最大数
        int max_total = mDetailsEntity.getOnhand() < 0 ? limit : mDetailsEntity.getOnhand();
        max_total = maxCount <= max_total ? maxCount : max_total; //库存  如果用户最大可购买数=库存，就等于库存，用户最大可购买数小于库存就等于用户最大可购买数
        //团人数<最大可购数、库存
        int max_people = mDetailsEntity.getMax_people() < 0 ? limit : mDetailsEntity.getMax_people();
        max_total = max_total > max_people ? max_people : max_total;
        // last_buy comes from the buy-count reply when that request has run; otherwise the value
        // in the detail bean is used.
        int lastBuyLimit = mDetailsEntity.getLast_buy() < 0 ? limit : mDetailsEntity.getLast_buy();
        max_total = max_total > lastBuyLimit ? lastBuyLimit : max_total;
        max_total = max_total > limit ? limit : max_total;

        return max_total;
    }

    //立即购买
    private void buyNew() {
        // The deposit is a per-unit price string used both for the order line and to derive the
        // balance.
        String deposit_price = mDetailsEntity.getDeposit_price();//定金
        int nowBuyCount = Integer.valueOf(mDetailsEntity.getDeposit_count());
        if (mDetailsEntity.getMax_people() == mDetailsEntity.getMax_people()){
            // The buyer is counted as one more participant on top of the current deposit count, so
            // "9" becomes 10.
            nowBuyCount = Integer.valueOf(mDetailsEntity.getDeposit_count())+1;
        }

        // The tier list must be non-empty and ordered by ascending num, because the last entry is
        // treated as the highest tier.
        List<LadderGroupNotifyBean> mList = mDetailsEntity.getLadder();
        // "1" stays the price when no tier matches, for example when the count is below the first
        // tier's num.
        String balance_price = "1";


        // Counts at or beyond the last tier's num use the last tier's price.
        if (nowBuyCount >= mList.get(mList.size()-1).getNum()){
            //最后一个价格
            balance_price = mList.get(mList.size()-1).getPrice();
        } else {
            // A tier matches on an exact num or when the count lies between that tier and the
            // next. With tiers 5→100, 10→90 and 20→80, a count of 12 matches the second tier and
            // gives 90.
            for (int i=0;i<mList.size();i++){
                //刚好等于某个阶梯人数
                if (nowBuyCount == mList.get(i).getNum()){
                    balance_price = mList.get(i).getPrice();
                }

                if (nowBuyCount > mList.get(i).getNum()){
                    if (nowBuyCount < mList.get(i+1).getNum()) {
                        balance_price = mList.get(i).getPrice();
                    }
                }
            }
        }
        // The balance per unit is the tier price minus the deposit, for example 90 − 30 = 60.
        balance_price = MathExtendUtil.subtract(balance_price,deposit_price)+"";
        // Totals use the popup quantity; for 2 units, 2 × 30 = 60 in deposit and 2 × 60 = 120 in
        // balance.
        double deposit_all = MathExtendUtil.multiply(mProductBuyCount,deposit_price);
        double balance_all = MathExtendUtil.multiply(mProductBuyCount,balance_price);

        // Packs product details, quantity, deposit and balance into the order entity handed to the
        // commit-order screen.
        LadderGroupOrderProdEntity ladderGroupOrderProdEntity = new LadderGroupOrderProdEntity();
        ladderGroupOrderProdEntity.setProductId(mDetailsEntity.getId());
        ladderGroupOrderProdEntity.setProductName(mDetailsEntity.getName());
        ladderGroupOrderProdEntity.setShopName(mDetailsEntity.getShopname());
        ladderGroupOrderProdEntity.setSmallImage(mDetailsEntity.getSmall_image());
        ladderGroupOrderProdEntity.setBuyCount(mProductBuyCount);
        ladderGroupOrderProdEntity.setBargainPrice(deposit_price);
        ladderGroupOrderProdEntity.setBargainAll(deposit_all);
        ladderGroupOrderProdEntity.setBalancePrice(balance_price);
        ladderGroupOrderProdEntity.setBalanceAll(balance_all);
        LadderGroupCommitOrderActivity.laucnher(mContext,ladderGroupOrderProdEntity);

    }

    private void goChat() {
        // Requires login. Shops with clerks open the customer-service page for the shop; otherwise
        // a direct chat needs a userid other than "0", a nickname and a hxuname, or a toast says
        // no clerk is available.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean login) {
                mLoginBean = login;
                if (mDetailsEntity.getClerk_cnt() > 0) {
                    KeFuActivity.launcher(mContext, mDetailsEntity.getShopid());
                } else {
                    if (StringUtils.isNullWithTrim(mDetailsEntity.getUserid()) || mDetailsEntity.getUserid().equals("0")
                            ||StringUtils.isNullWithTrim(mDetailsEntity.getNickname()) || StringUtils.isNullWithTrim(mDetailsEntity.getHxuname())) {
                        ToastUtils.showShortToast(mContext, FindTipStringUtils.clerkEmpty());
                        return;
                    }
                    ChatUser chatUser = new ChatUser();
                    chatUser.setHead(mDetailsEntity.getHeadimage());
                    chatUser.setUserid(mDetailsEntity.getHxuname());
                    chatUser.setNickname(mDetailsEntity.getNickname());
                    chatUser.setUsername(mDetailsEntity.getUserid());
                    // The contact is stored in ChatUserDB before the chat screen is opened with
                    // it.
                    ChatUserDB.getInstance(mContext).saveOrUpdate(chatUser);
                    ChatActivity.launcher(mContext, chatUser);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the cart (request 1001) are read; a missing "shopcount" extra gives 0.
        if (requestCode == 1001 && data != null) {
            showShopCartView(data.getIntExtra("shopcount", 0));
        }
    }

    /**
     * 展示购物车数量角标
     * @param cartNum
     */
    private void showShopCartView(int cartNum) {
        productShopcarNumberBadge.setBadgeNumber(cartNum);
    }

    /**
     * 显示更多操作
     */
    public void showMoreItem(boolean needNav){
        // With needNav, menu items 1002 and 1003 come first, the latter carrying the unread count
        // from the last onResume; every item click returns false.
        List<OMenuItem> menuItemList = new ArrayList<OMenuItem>();
        if(needNav){
            menuItemList.add(MenuUtils.getMenuItem(1002));
            OMenuItem menuItem = MenuUtils.getMenuItem(1003);
            menuItem.setMsgNumber(msgNumber);
            menuItemList.add(menuItem);
        }

        TopNavMenuWindow iconMenuDialog = new TopNavMenuWindow(this, menuItemList,
                (oMenuItem, index) -> false);
        // getShareObj returns null until the detail has loaded.
        iconMenuDialog.setmShareObj(getShareObj());
        iconMenuDialog.showPopupwindow(mTitleBarLayout);
    }

    /**
     * 获取消息条数
     * @return
     */
    private int getMsgNumber(){
        // Push messages are added only when their count is positive: push -1 with 3 chat messages
        // gives 3, push 2 with 3 gives 5.
        int msgNum = EaseHelper.getInstance().getUnreadPushMsg();
        int unReadMsgNum = EaseHelper.getInstance().getEaseUnreadMsg();
        msgNum = (msgNum > 0) ? (unReadMsgNum + msgNum) : unReadMsgNum;
        return msgNum;
    }

    private ShareObj getShareObj(){
        // Built only when the detail is loaded; the image prefers small_image and falls back to
        // the first entry of images.
        ShareObj shareObj = null;
        LadderGroupProdDetailsBean bean =mDetailsEntity;
        if(null != bean){
            shareObj = new ShareObj();
            String fileUrl = null;
            if(!StringUtils.isNullWithTrim(bean.getSmall_image())){
                fileUrl = bean.getSmall_image();
            }else if(bean.getImages() != null){
                String[] fileArr = bean.getImages();
                if(fileArr != null && fileArr.length > 0){
                    fileUrl = bean.getImages()[0];
                }
            }
            shareObj.setTitle(bean.getName());
            shareObj.setContent(bean.getDescription());
            shareObj.setImgUrl(fileUrl);
            shareObj.setShareUrl(mDetailsEntity.getShareUrl());
            shareObj.setShareType(22);
            shareObj.setShareId(bean.getId()+"");
        }
        return shareObj;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is refreshed on every resume; the button only shows or hides and does not
        // display the number.
        msgNumber  = getMsgNumber();
        if (msgNumber > 0) {
            mMsgNum.setVisibility(View.VISIBLE);
        } else {
            mMsgNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // ButterKnife bindings are released before the base class tears the activity down.
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * Click handler shared by the popup's controls; it changes the activity's mProductBuyCount and
     * closes its own popup.
     */
    private class AttrPopWindowListener implements View.OnClickListener {

        private PopupWindow mPopupWindow;
        private LadderGroupProdDetailsBean popFindProdShopDetailsEntity;

        public AttrPopWindowListener(PopupWindow mPopupWindow,LadderGroupProdDetailsBean popFindProdShopDetailsEntity) {
            this.mPopupWindow = mPopupWindow;
            this.popFindProdShopDetailsEntity = popFindProdShopDetailsEntity;
        }

        @Override
        public void onClick(View v) {
            View view;
            TextView buyCount;
            switch (v.getId()) {
                case R.id.addImageView://增加购买数量
                    // Adds one up to getMaxCount; at the limit the toast shows unless the limit is
                    // 0. Writing the text also runs the quantity field's watcher.
                    if (mProductBuyCount < getMaxCount()) {
                        mProductBuyCount++;
                    } else {
                        if(getMaxCount()!=0){
                            ToastUtils.showShortToast(mContext,"最多只能购买"+getMaxCount()+"件哦");
                        }
                    }
                    view = mPopupWindow.getContentView();
                    buyCount = (TextView) view.findViewById(R.id.buy_Number);
                    buyCount.setText(String.valueOf(mProductBuyCount));
                    break;
                case R.id.redImageView://减少购买数量
                    // Counts down no further than 1.
                    if (mProductBuyCount > 1) {
                        mProductBuyCount--;
                    }
                    view = mPopupWindow.getContentView();
                    buyCount = (TextView) view.findViewById(R.id.buy_Number);
                    buyCount.setText(String.valueOf(mProductBuyCount));
                    break;
                // A tap on the popup's backdrop and a tap on the close icon both dismiss it.
                case R.id.attr_popwindow_layout:
                case R.id.close_exit_iv://关闭规格popupwindow

                    // popWindow消失
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mPopupWindow = null;
                    }
                    break;
                case R.id.submit_tv: // 提交

                    // Submit needs stock, then a quantity from 1 up to selOnhand, then a login;
                    // only after that is the order built and the popup closed.
                    if (selOnhand != 0) {
                        if (selOnhand >= mProductBuyCount
                                && mProductBuyCount >= 1) {
                            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    mLoginBean = loginBean;
                                    buyNew();
                                    // The outer listener's field is named explicitly because this
                                    // code runs inside the login callback.
                                    if (null != AttrPopWindowListener.this.mPopupWindow
                                            && AttrPopWindowListener.this.mPopupWindow.isShowing()) {
                                        AttrPopWindowListener.this.mPopupWindow.dismiss();
                                        mPopupWindow=null;
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showShortToast(mContext, FindTipStringUtils.insufficientInventory());
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, FindTipStringUtils.soldOut());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
