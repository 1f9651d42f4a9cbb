/*
 * Shows a group-buy product page that swaps three child fragments (basic info, detail info and
 * comments) in one container, with a skinned title bar and a bottom bar holding a cart badge, chat
 * and buy entries. The product entity arrives through the arguments and every handler reads it.
 * The buy count in mProductBuyCount is shared by the quantity popup, its plus and minus buttons
 * and the order built in buyNew. Actions that need a user go through
 * LoginActivity.navigateNeedLogin and continue in its callback. Cart-count and favourite results
 * come back through dispatchNetResponse, which updates the entity and the badge. The host activity
 * must implement BackHandlerInterface, and onResume hands this fragment to it.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.find.ProductOrdinaryCommentInfoFragment;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.activity.order.OrderPaymentActivity;
import com.melritra.zailuliang.base.BaseActivity;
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
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.RemoteRequestHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.optimization.OptProdShopDetailsEntity;
import com.melritra.zailuliang.data.order.OrderPaymentEntity;
import com.melritra.zailuliang.data.order.OrderProductEntity;
import com.melritra.zailuliang.ease.EaseHelper;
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
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class OptimizationProductGrouppurchaseFragment extends BaseFragment {

    /**
     * Child fragments are created lazily on first use in changeFragment and then kept, so
     * switching back shows the same instance with its state instead of a new one.
     */
    private OptimizationGrouppurchaseBasicInfoFragment basicInfoFragment;
    private BaseFragment detailInfoFragment;
    private BaseFragment commentInfoFragment;
    /**
     * The child currently shown in the container. changeFragment hides it before showing another,
     * and the back handlers compare it with basicInfoFragment to choose between returning to the
     * basic page and leaving.
     */
    private BaseFragment baseFragment;
    private BitmapManager mImageLoader = BitmapManager.get();
    private LoginBean mLoginBean;
    private OptProdShopDetailsEntity mDetailsEntity;
    private int mProductBuyCount = 1;// 购物数量
    /**
     * Unread chat count read in onResume; it drives mMsgNum and is passed to the 1003 menu item in
     * showMoreItem.
     */
    private int msgNumber = 0;
    TextView mBuyBtnTv;
    RelativeLayout mTitleBarLayout;
    TextView mTvCenterTitle;
    ImageView mExpandIv;
    Button mMsgNum;
    ImageView mIvLeft;

    QBadgeView productShopcarNumberBadge;
    View productShopcarNumberLy;

    View mBarBarBg;
    View mTopLineView;
    /**
     * Stock used by the buy popup: the entity's gi, with any negative value replaced by 9999. Zero
     * disables the submit button and leads to the sold-out toast.
     */
    private int selOnhand;
    private int selTabId=R.id.panicbuying_top_1;

    /**
     * 默认都是产品详情页
     */
    public static BaseFragment newInstance(OptProdShopDetailsEntity entity) {
        // The entity is stored only when non-null, so a null entity leaves no "proddetail" key and
        // inflaterView reads null back.
        OptimizationProductGrouppurchaseFragment fragment = new OptimizationProductGrouppurchaseFragment();
        Bundle bundle = new Bundle();
        if(entity!=null){
            bundle.putSerializable("proddetail", entity);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    Unbinder unbinder;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.optimization_fragment_product_grouppurchase_details_layout, null);
        // The Unbinder kept here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initTheme();
        // mDetailsEntity stays null until this line, while changeFragment, initbottomView and the
        // click handlers all dereference it.
        mDetailsEntity = (OptProdShopDetailsEntity) getArguments().getSerializable("proddetail");
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        //创建新的基本信息Fragment
        changeFragment(0);
        initbottomView();
    }

    /**
     * description:底部栏视图初始化
     */
    private void initbottomView() {
        // The badge is built on the application context and attached to the cart area.
        // showShopCartView uses productShopcarNumberBadge, so it only works after this.
        productShopcarNumberBadge = ViewUtils.createBadgeView(mContext.getApplicationContext());
        productShopcarNumberBadge.bindTarget(productShopcarNumberLy);
        showShopCartView(mDetailsEntity.getCart());
        mBuyBtnTv.setBackgroundResource(R.color.red_dark);
        // For type 2 the buy button turns grey when the start-time check returns anything but
        // "false", or when the end-time check returns "false". Only the background changes, and
        // clicks still reach goBuy, which runs the same two checks for type 1.
        if (2==mDetailsEntity.getTypeid()) {
            if (!DateUtils.groupBuyCountTime(mDetailsEntity.getTime()).equals("false")) {
                mBuyBtnTv.setBackgroundResource(R.color.gray_8d);
                return;
            } else if(DateUtils.groupBuyCountTime(mDetailsEntity.getEndtime()).equals("false")){
                mBuyBtnTv.setBackgroundResource(R.color.gray_8d);
                return;
            }
        }
        // Reached only when the button keeps its red background.
        mProductBuyCount=1;
    }

    /**
     * 创建新的Fragment
     */
    public void changeFragment(int fragmentTag) {
        // Each call uses a fresh transaction committed inside its case. A tag other than 0, 1 or 2
        // builds a transaction that is never committed and leaves the title and baseFragment
        // unchanged.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        switch (fragmentTag) {
            case 0:
                mTvCenterTitle.setText("拼团商品详情");
                // Only the very first basic child is added without a hide, since nothing is shown
                // yet. Later calls hide the current child and show the kept instance.
                if (basicInfoFragment == null) {
                    basicInfoFragment = OptimizationGrouppurchaseBasicInfoFragment.newInstance(mDetailsEntity);
                    transaction.add(R.id.optimization_product_details_container, basicInfoFragment).commit();
                } else {
                    transaction.hide(baseFragment).show(basicInfoFragment).commit();
                }
                baseFragment = basicInfoFragment;
                break;
            case 1:
                mTvCenterTitle.setText("拼团商品详情");
                if (detailInfoFragment == null) {
                    detailInfoFragment = OptimizationProductDetailInfoFragment.newInstance(mDetailsEntity);
                    transaction.hide(baseFragment).add(R.id.optimization_product_details_container, detailInfoFragment).commit();
                } else {
                    transaction.hide(baseFragment).show(detailInfoFragment).commit();
                }
                baseFragment = detailInfoFragment;
                break;
            case 2:
                mTvCenterTitle.setText("全部评论");
                if (commentInfoFragment == null) {
                    // The comment list is built from the product id alone, while the other two
                    // children take the whole entity.
                    commentInfoFragment = ProductOrdinaryCommentInfoFragment.newInstance( mDetailsEntity.getPid());
                    transaction.hide(baseFragment).add(R.id.optimization_product_details_container, commentInfoFragment).commit();
                } else {
                    transaction.hide(baseFragment).show(commentInfoFragment).commit();
                }
                baseFragment = commentInfoFragment;
                break;
        }
    }

    /**
     * description: 界面主题设置
     */
    private void initTheme() {
        //状态高度
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);//bar颜色
        // The bar view coloured just above gets its height from the skin here; the title layout
        // and its bottom line are coloured next.
        SkinUtils.getInstance().setViewTitleBarHeight(mContext,mBarBarBg);//bar高度
        ThemeColorUtils.setTopNavBgColor(mTitleBarLayout, mTopLineView);
        //字体颜色
        mTvCenterTitle.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
        //返回
        mIvLeft.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());//返回按钮获取皮肤
        mExpandIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());//更多按钮获取皮肤
    }

    /**
     * Implemented by the host activity, which receives this fragment in onResume; onCreate throws
     * when the host lacks it.
     */
    public interface BackHandlerInterface {
        void setSelectedFragment(OptimizationProductGrouppurchaseFragment selectedFragment);
    }

    protected BackHandlerInterface backHandlerInterface;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @OnClick({R.id.iv_expand, R.id.product_details_bottom_chat_layout,
            R.id.product_details_buy_tv, R.id.product_shopcar_fl, R.id.top_titlebar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_titlebar_back:
                // On the detail or comment child the back arrow returns to the basic info child.
                // Only from the basic child does it finish the activity, the same rule as
                // onBackPressed.
                if(baseFragment!=basicInfoFragment){
                    changeFragment(0);
                }else{
                    getActivity().finish();
                }
                break;
            case R.id.iv_expand:
                showMoreItem(true);
                break;
            case R.id.product_details_bottom_chat_layout:
                goChat();
                break;
            case R.id.product_details_buy_tv:
                goBuy();
                break;
            case R.id.product_shopcar_fl:
                // The cart opens with request code 1001, so onActivityResult can refresh the badge
                // from its result.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        CartActivity.launcherForResult( OptimizationProductGrouppurchaseFragment.this, mLoginBean.id, 1001);
                    }
                });
                break;
        }
    }

    /**
     * description:弹出购物列表
     */
    public void goBuy() {
        // Type 1 products are blocked with a toast when the start-time check returns anything
        // other than "false" (limited-privilege message), or when the end-time check returns
        // "false" (panic-buying-ended message). Other types skip both checks.
        if(1==mDetailsEntity.getTypeid() ){
            if (!DateUtils.groupBuyCountTime(mDetailsEntity.getTime()).equals("false")) {
                ToastUtils.showShortToast(mContext, FindTipStringUtils.limitedPrivilegeEnd());
                return;
            } else if(DateUtils.groupBuyCountTime(mDetailsEntity.getEndtime()).equals("false")){
                ToastUtils.showShortToast(mContext,FindTipStringUtils.panicBuyingEnd());
                return;
            }
        }
        // Each popup starts from a count of 1, whatever was chosen last time.
        mProductBuyCount=1;
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                mLoginBean = bean;
                // mIvLeft only supplies the window the popup attaches to; the popup itself is
                // placed at the bottom of the screen.
                setBuyPopWindow(mIvLeft, mDetailsEntity);
            }
        });
    }

    /**
     * description:购物界面
     */
    public void setBuyPopWindow(View view, final OptProdShopDetailsEntity entity) {
        // A new popup and content view are built on each call; only the listeners attached below
        // refer back to them.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.csl_commodity_attribute, null);
        PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the quantity EditText can receive keyboard input.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.update();

        View paentLayout = contentView.findViewById(R.id.attr_popwindow_layout);
        RoundedImageView prodShowImg = (RoundedImageView) contentView.findViewById(R.id.prod_show_img);
        ImageView closeExitIv = (ImageView) contentView.findViewById(R.id.close_exit_iv);
        TextView prodMoneyTv = (TextView) contentView.findViewById(R.id.prod_money_tv);
        TextView prodStockTv = (TextView) contentView.findViewById(R.id.prod_stock_tv);
        TextView submitTv = (TextView) contentView.findViewById(R.id.submit_tv);
        TextView buyNumberPrompt = (TextView) contentView.findViewById(R.id.property);
        ImageView redImageView = (ImageView) contentView.findViewById(R.id.redImageView);
        ImageView addImageView = (ImageView) contentView.findViewById(R.id.addImageView);
        final EditText buyNumber = (EditText) contentView.findViewById(R.id.buy_Number);
        //设置已选购的数量，已经库存剩余量
        buyNumberPrompt.setVisibility(View.INVISIBLE);
        buyNumber.clearFocus();
        buyNumber.setText(String.valueOf(mProductBuyCount));// 获取默认的购买数量

        buyNumber.setSelection(String.valueOf(mProductBuyCount).length());
        buyNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a non-empty field selects all its digits, so the next keystroke replaces
                // the number.
                if (!StringUtils.isNullWithTrim(buyNumber.getText().toString())) {
                    buyNumber.setSelection(0, buyNumber.getText().toString().length());
                }
            }
        });
        buyNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString();
                // An empty field resets the count to 1 but leaves the text empty, so submit uses 1
                // while the box shows nothing.
                if (StringUtils.isNullWithTrim(s.toString())) {
                    mProductBuyCount = 1;
                    return;
                } else if ("0".equals(num)) {
                    if(1<=getMaxCount()){
                        mProductBuyCount = 1;
                        buyNumber.setText("1");
                        return;
                    }

                }
                Integer bValue = Integer.valueOf(num);
                // setText here runs this watcher again with the capped text. Example: maximum 200
                // and the user types 350; the field becomes "200", the rerun parses 200, which is
                // not above the maximum, and the count becomes 200. The toast is skipped when the
                // maximum is 0.
                if (bValue > getMaxCount()) {
                    buyNumber.setText(String.valueOf(getMaxCount()));
                    if(0!=getMaxCount()){
                        ToastUtils.showShortToast(mContext, "最多只能购买" + getMaxCount() + "件哦");
                    }
                    mProductBuyCount = getMaxCount();
                } else {
                    mProductBuyCount = bValue;
                }
                // Keeps the cursor after the digits, e.g. at position 3 for a count of 200.
                buyNumber.setSelection(String.valueOf(mProductBuyCount).length());
            }
        });
        // 设置各个控件的点击响应
        paentLayout.setOnClickListener(new AttrPopWindowListener(mPopupWindow, entity));
        closeExitIv.setOnClickListener(new AttrPopWindowListener(mPopupWindow, entity));
        addImageView.setOnClickListener(new AttrPopWindowListener(mPopupWindow, entity));
        redImageView.setOnClickListener(new AttrPopWindowListener(mPopupWindow, entity));
        submitTv.setOnClickListener(new AttrPopWindowListener(mPopupWindow, entity));
        // 添加弹出动画
        RelativeLayout animationDisplayLayout = (RelativeLayout) contentView.findViewById(R.id.animation_display_layout);
        Animation rightSwipe = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.shopwindow_translate_in);
        animationDisplayLayout.setAnimation(rightSwipe);
        // 图片加载
        mImageLoader.display(prodShowImg, entity.getSmall_image());
        View attrsMainView = contentView.findViewById(R.id.product_attrs_main);
        TextView attrs1TitleTv = (TextView) contentView.findViewById(R.id.product_attrs1_title);
        TextView attrs2TitleTv = (TextView) contentView.findViewById(R.id.product_attrs2_title);
        // 去掉规格项
        attrsMainView.setVisibility(View.GONE);
        prodStockTv.setVisibility(View.GONE);
        String discountPrice = entity.getDiscount_price();
        selOnhand=entity.getGi();
        // Example: gi -1 gives 9999, so the submit check treats stock as ample; gi 0 disables
        // submit below.
        selOnhand=selOnhand<0?9999:selOnhand;
        // The discount price string is parsed to a double and shortened by d2int before
        // MoneysymbolUtils formats it, e.g. "25.00" passes 25 and "25.5" passes 25.5.
        prodMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(d2int(Double.parseDouble(discountPrice))));
        prodStockTv.setText("库存" + selOnhand + "件");
        if (selOnhand == 0) {
            submitTv.setEnabled(false);
            submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
        } else {
            submitTv.setEnabled(true);
            submitTv.setBackgroundResource(R.drawable.find_prod_attribute_selector);
        }
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The cap is remaining stock, gi minus sale_count, further limited by max_num when max_num is
     * not negative, then by 200. Examples: gi 50, sale 10, max 5 gives 5; the same with max -1
     * gives 40; gi 500, sale 0, max -1 gives 200. A sale count above gi yields a negative result.
     */
    private int getMaxCount() {
        int c= mDetailsEntity.getMax_num()<0?
                mDetailsEntity.getGi()-mDetailsEntity.getSale_count():
                ((mDetailsEntity.getGi()-mDetailsEntity.getSale_count())>mDetailsEntity.getMax_num()?
                        mDetailsEntity.getMax_num():
                        mDetailsEntity.getGi()-mDetailsEntity.getSale_count());
        return  c>200?200:c;
    }

    /**
     * @param  param  将double传化为整数
     */
    private String d2int(double param) {
        // The cast truncates toward zero, so equality holds only for whole values: 12.0 returns
        // "12", while 12.5 fails the test and returns "12.5".
        int y = (int) param;
        if(y == param) {
            return String.valueOf(y);
        } else {
            return String.valueOf(param);
        }
    }

    /**
     * 点击购买popupwindow的监听
     */
    private class AttrPopWindowListener implements View.OnClickListener {

        /**
         * Nulled after a dismiss in the close and submit paths, which check for null and isShowing
         * first.
         */
        private PopupWindow mPopupWindow;
        private OptProdShopDetailsEntity popFindProdShopDetailsEntity;

        public AttrPopWindowListener(PopupWindow popupWindow, OptProdShopDetailsEntity entity) {
            this.mPopupWindow = popupWindow;
            this.popFindProdShopDetailsEntity = entity;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Taps on the outer layout and on the close icon both dismiss the window.
                case R.id.attr_popwindow_layout:
                case R.id.close_exit_iv:// 点击关闭
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mPopupWindow = null;
                    }
                    break;
                case R.id.addImageView:// 购买数量加
                    // The plus button stops at getMaxCount and shows the limit toast unless the
                    // limit is 0, then rewrites the field. That setText also runs the TextWatcher,
                    // which checks the value again.
                    if (mProductBuyCount < getMaxCount()) {
                        mProductBuyCount++;
                    }else{
                        if(0!=getMaxCount()){
                            ToastUtils.showShortToast(mContext, "最多只能购买" + getMaxCount() + "件哦");
                        }
                    }
                    TextView buyNumberTemp = (TextView) mPopupWindow.getContentView()
                            .findViewById(R.id.buy_Number);
                    buyNumberTemp.setText(String.valueOf(mProductBuyCount));
                    break;
                case R.id.redImageView:// 购买数量减
                    // The minus button never takes the count below 1.
                    if (mProductBuyCount > 1) {
                        mProductBuyCount--;
                    }
                    TextView buyNumberTemp2 = (TextView) mPopupWindow.getContentView()
                            .findViewById(R.id.buy_Number);
                    buyNumberTemp2.setText(String.valueOf(mProductBuyCount));

                    break;
                case R.id.submit_tv:// 确认购买
                    // Submit needs stock above zero and a count between 1 and that stock. Login is
                    // checked again before buyNew, and the popup is dismissed only after the order
                    // screen is launched.
                    if (selOnhand != 0) {
                        if (selOnhand >= mProductBuyCount && mProductBuyCount >= 1) {
                            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                @Override
                                public void onLogin(LoginBean bean) {
                                    mLoginBean = bean;
                                    buyNew();
                                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                        mPopupWindow = null;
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
            }
        }
    }
    /**
     * description:立即购买
     */
    private void buyNew() {
        // The order is built from the entity plus mProductBuyCount as it stands at submit. The
        // shop name comes from a string resource, not from the entity.
        OrderPaymentEntity paymentEntity = new OrderPaymentEntity();
        paymentEntity.setCashFlag(0);
        paymentEntity.setInvoice(mDetailsEntity.getInvoice());
        paymentEntity.setSendType(0);
        paymentEntity.setShopId(mDetailsEntity.getShopid());
        paymentEntity.setShopName(getString(R.string.optimization_main_title));
        // sendType is set to 0 just above, so the shipping fee from the entity is used.
        if(paymentEntity.getSendType()==1){
            paymentEntity.setShippingFee(0.0);
        }else{
            paymentEntity.setShippingFee(mDetailsEntity.getShipping_fee());
        }
        OrderProductEntity orderProductEntity = new OrderProductEntity();
        orderProductEntity.setProductId(String.valueOf(mDetailsEntity.getPid()));
        orderProductEntity.setProductName(mDetailsEntity.getName());
        orderProductEntity.setBuyCount(mProductBuyCount);
        orderProductEntity.setJfBuyType(0);
        orderProductEntity.setPanicBuy(2);
        orderProductEntity.setSmallImage(mDetailsEntity.getSmall_image());
        orderProductEntity.setTime_buy(0);
        orderProductEntity.setNewBuyFlag(0);
        orderProductEntity.setTypeId(mDetailsEntity.getTypeid());
        orderProductEntity.setPerid(mDetailsEntity.getPerid());
        // The unit price is the parsed discount price. The total below is the count times the same
        // price string, e.g. 3 and "19.9" for 59.7.
        orderProductEntity.setPrice(Double.valueOf(mDetailsEntity.getDiscount_price()));

        paymentEntity.setOrderProductEntity(orderProductEntity);
        paymentEntity.setOrderPayMoney(MathExtendUtil.multiply(mProductBuyCount, mDetailsEntity.getDiscount_price()));
        paymentEntity.setOrderType(2);
        OrderPaymentActivity.launcher(mContext, paymentEntity, paymentEntity.getOrderType());
    }

    /**
     * description:进入聊天
     */
    public void goChat() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                mLoginBean = bean;
                // A shop with at least one clerk opens the customer-service screen by shop id.
                // Otherwise a direct chat needs a non-empty userid other than "0", a nickname and
                // an hxuname, or the empty-clerk toast is shown.
                if (mDetailsEntity.getClerk_cnt() >0) {
                    KeFuActivity.launcher(mContext, mDetailsEntity.getShopid());
                } else {
                    if (StringUtils.isNullWithTrim(mDetailsEntity.getUserid()) || mDetailsEntity.getUserid().equals("0")
                            || StringUtils.isNullWithTrim(mDetailsEntity.getNickname()) ||
                            StringUtils.isNullWithTrim(mDetailsEntity.getHxuname())) {
                        ToastUtils.showShortToast(mContext, FindTipStringUtils.clerkEmpty());
                    } else {
                        // hxuname becomes the chat user id and the entity's userid becomes the
                        // username. The user is saved to the local chat database before the chat
                        // opens.
                        ChatUser user = new ChatUser();
                        user.setHead(mDetailsEntity.getHeadimage());
                        user.setUserid(mDetailsEntity.getHxuname());
                        user.setNickname(mDetailsEntity.getNickname());
                        user.setUsername(mDetailsEntity.getUserid());

                        ChatUserDB.getInstance(mContext).saveOrUpdate(user);
                        ChatActivity.launcher(mContext, user);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        // Only the login-state string triggers a refresh: the stored user is reloaded from
        // preferences and the cart count is requested. The reply returns through
        // dispatchNetResponse under tag 16.
        if (!StringUtils.isNullWithTrim(event)) {
            if (event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                //得到购物车数量
                getCartCntThread();
            }
        }
    }

    private void getCartCntThread() {
        // Without a logged-in user no request is sent and the badge keeps its value.
        if (mLoginBean != null)
            RemoteRequestHelper.getCartCnt(this, mLoginBean.id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the cart launch in onViewClicked. A missing result Intent leaves the badge
        // unchanged, and a missing "shopcount" extra shows 0.
        if (requestCode == 1001) {
            if (data != null) {
                showShopCartView(data.getIntExtra("shopcount", 0));
            }
        }
    }

    private void showShopCartView(int count) {
        productShopcarNumberBadge.setBadgeNumber(count);
    }

    /**
     * description: 显示更多列表
     */
    public void showMoreItem(boolean generate) {
        // With generate false the menu gets no items from here. Item 1003 carries the unread count
        // from onResume, and 1009 is added only when there is an entity.
        List<OMenuItem> data = new ArrayList<OMenuItem>();
        if (generate) {
            data.add(MenuUtils.getMenuItem(1002));
            OMenuItem ft = MenuUtils.getMenuItem(1003);
            ft.setMsgNumber(msgNumber);
            data.add(ft);
            //有商品时加入收藏菜单
            if(mDetailsEntity!=null){
                data.add(MenuUtils.getMenuItem(1009));
            }
        }

        TopNavMenuWindow navMenuWindow = new TopNavMenuWindow((BaseActivity) getActivity(), data,  new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int pos) {
                // Only type 1009 is handled here and returns true; every other type returns false.
                int menuType = item.getType();
                switch (menuType) {
                    case 1009:
                        collection(mDetailsEntity);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        // collect_flag is parsed as an integer to show the current favourite state;
        // dispatchNetResponse sets it to "1" or "0".
        if (mDetailsEntity != null && !StringUtils.isNullWithTrim(mDetailsEntity.getCollect_flag())) {
            navMenuWindow.setCollectionState(Integer.valueOf(mDetailsEntity.getCollect_flag()));
        }
        navMenuWindow.setmShareObj(getShareObj());
        navMenuWindow.showPopupwindow(mTitleBarLayout);
    }

    /**
     * description:收藏
     */
    private void collection(final OptProdShopDetailsEntity entity) {
        if (entity != null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                    // A flag of "1" removes the favourite and anything else adds it. Both pass
                    // type 9 and open a progress dialog that dispatchNetResponse cancels.
                    if (entity.getCollect_flag()
                            .equals("1")) {//取消收藏
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(OptimizationProductGrouppurchaseFragment.this, 9, entity.getId() + "", mLoginBean.id);
                    } else {//收藏
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(OptimizationProductGrouppurchaseFragment.this, Integer.valueOf(entity.getId()), 9, mLoginBean.id);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so the indicator and the count passed to the menu match the
        // current unread total.
        msgNumber =getMsgNumber();
        if (msgNumber > 0) {
            mMsgNum.setVisibility(View.VISIBLE);
        } else {
            mMsgNum.setVisibility(View.GONE);
        }
        // backHandlerInterface is set in onCreate, which runs before onResume, so it is available
        // here.
        backHandlerInterface.setSelectedFragment(this);
    }

    private int getMsgNumber() {
        return EaseHelper.getInstance().getUnreadMsg();
    }

    /**
     * description: 得到分享对象
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = new ShareObj();
        // Without an entity an empty ShareObj is returned. The image falls back from the small
        // image to the first entry of images, and otherwise stays null.
        if (mDetailsEntity != null) {
            shareObj = new ShareObj();
            String productImage = null;
            if (!StringUtils.isNullWithTrim(mDetailsEntity.getSmall_image())) {
                productImage = mDetailsEntity.getSmall_image();
            } else if (mDetailsEntity.getImages() != null && mDetailsEntity.getImages().length > 0) {
                productImage = mDetailsEntity.getImages()[0];
            }
            shareObj.setTitle(mDetailsEntity.getName());
            shareObj.setContent(mDetailsEntity.getDescription());
            shareObj.setImgUrl(productImage);
            shareObj.setShareUrl(mDetailsEntity.getShareUrl());
            shareObj.setShareType(21);
            shareObj.setShareId(String.valueOf(mDetailsEntity.getId()));
        }
        return shareObj;
    }

    /**
     * Returns true when it used the press to go back to the basic info child, and false when the
     * caller should handle it.
     */
    public boolean onBackPressed() {
        if(baseFragment!=basicInfoFragment){
            changeFragment(0);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is checked once at creation; any other host fails at once with
        // ClassCastException.
        if (getActivity() instanceof BackHandlerInterface) {
            backHandlerInterface = (BackHandlerInterface) getActivity();
        } else {
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        }
    }
    @Override
    protected void dispatchNetResponse(String statusCode, int tag, String message, Object returnObj) {
        // The progress dialog is cancelled for every tag, including the one opened by collection.
        cancelProgressDialog();
        switch (tag) {
            case 16:// 得到购物车数量
                // The "500" branch is the success path: the count from the bean replaces the
                // entity's cart value and the badge is redrawn, and a null bean redraws the old
                // value. "-1" gets the no-network toast, and any other code gets a parsed failure
                // message.
                if ("500".equalsIgnoreCase(statusCode)) {
                    ShopCartBean bean = (ShopCartBean) returnObj;
                    if (bean != null) {
                        mDetailsEntity.setCart(bean.getCnt());
                    }
                    showShopCartView(mDetailsEntity.getCart());

                } else if ("-1".equals(statusCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), message);
                }
                break;
            case 1795:// 增加收藏
                if ("500".equals(statusCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    // The local flag is updated so the next menu shows the new state and the next
                    // collection call takes the other branch.
                    mDetailsEntity.setCollect_flag("1");
                } else if ("-1".equals(statusCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), returnObj);
                }
                break;
            case 1794:// 取消收藏
                if ("500".equals(statusCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    mDetailsEntity.setCollect_flag("0");
                } else if ("-1".equals(statusCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), returnObj);
                }
                break;
            default:
                break;
        }
    }
}
