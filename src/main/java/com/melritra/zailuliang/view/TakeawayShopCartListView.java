/*
 * A pop-up shopping-cart panel for one takeaway shop is shown or closed by
 * setTakeAwayDataCallBack, which reads the shop's saved cart from TakeawayShopcartDB and inserts
 * this view into a host frame. Inside the panel, the plus, minus and clear buttons change the cart
 * through TakeAwayProdDetailUtils, recompute the packing-fee line, refresh the list, and tell
 * listeners through the callback and EventBus. setPopView must run first, because it supplies the
 * host frame, tip views, shop and callback that every later step uses. disimiss plays the exit
 * animation and then reports through the callback whether the panel closed or the cart was
 * emptied.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.takeaway.PackingChargesActivity;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayShopcartPopListAdater;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.database.TakeawayShopcartDB;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEvent;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.data.TakeAwayProdDetailUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 外卖购物车列表弹窗
 */
public class TakeawayShopCartListView extends RelativeLayout {

    private LayoutInflater mLayoutInflater;
    private View mPopView;
    private View mMainView;
    private ViewGroup mShopcartFrameLayout;
    private ViewGroup mShopcartFrameLayout1;
    private Context mContext;
    private TextView mReduceTipsTv;//提示
    private ListView mCartListView;//购物车
    TakeAwayDataCallBack callBack;
    private TextView mTakeawayReduceTipsBottomTv;
    private LinearLayout mTakeawayShopcartlistPopSecmain;
    private TextView mBoxFeeTv;
    private LinearLayout mBoxFeeLl;
    /**
     * Set by setPopView; a null shop makes setTakeAwayDataCallBack return without showing
     * anything.
     */
    private TakeAwayOutShopBean mOutShopBean;
    /**
     * Cart items whose count is 0, rebuilt each time the panel opens and shared with the add and
     * reduce helpers.
     */
    private List<TakeAwayShopCartEntity750> mInvalidList;//失效的购物车
    private View mTakeawayShopcartHintTv;


    public TakeawayShopCartListView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public TakeawayShopCartListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeawayShopCartListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.init(context);
    }

    private void init(Context context) {
        mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = mLayoutInflater.inflate(R.layout.takeaway_shopcartlist_popwindow, this);
        mMainView = mPopView.findViewById(R.id.takeaway_shopcartlist_pop_main);
        mReduceTipsTv = (TextView) mPopView.findViewById(R.id.takeaway_reduce_tips);
        mCartListView = (ListView) mPopView.findViewById(R.id.takeaway_shopcartList_pop_listview);
        mTakeawayShopcartlistPopSecmain = (LinearLayout) mPopView.findViewById(R.id.takeaway_shopcartlist_pop_secmain);
        mBoxFeeTv = (TextView) mPopView.findViewById(R.id.box_fee_tv);
        mBoxFeeLl = (LinearLayout) mPopView.findViewById(R.id.box_fee_ll);
    }

    /**
     * Only stores references and builds no UI; call it before setTakeAwayDataCallBack, which
     * dereferences the frame, the hint view and the callback.
     */
    public void setPopView(ViewGroup shopCartFrameLayout, TextView takeawayReduceTipsBottomTv, View takeawayShopcartHintTv, TakeAwayOutShopBean outShopBean, TakeAwayDataCallBack callBack) {
        mShopcartFrameLayout = shopCartFrameLayout;
        mTakeawayReduceTipsBottomTv = takeawayReduceTipsBottomTv;
        mTakeawayShopcartHintTv = takeawayShopcartHintTv;
        mOutShopBean = outShopBean;
        this.callBack = callBack;
    }

    /**
     * 回调
     */
    public interface TakeAwayDataCallBack{
        void onShopCartDisimiss();
        void onClearBack();
        void onRefreshShopCar();
    }

    /**
     * Toggles the panel: it returns when there is no shop or the cart is empty, closes the panel
     * if it is already in the host frame, and otherwise builds and opens it.
     */
    public void setTakeAwayDataCallBack(){
        if (mOutShopBean == null) {
            return;
        }
        List<TakeAwayShopCartEntity750> shopCartList = TakeawayShopcartDB.getInstance(mContext).queryAll(mOutShopBean.id+"");;
        if (shopCartList == null || shopCartList.isEmpty()) {
            return;
        }
        //动画时
        long duration = 200;
        if(shopCartList != null && shopCartList.size()>0){
            if(shopCartList.size() >=3){
                if(shopCartList.size()>=3 && shopCartList.size()<5){
                    duration = 350;
                }else{
                    duration = 500;
                }
            }
        }
        // When the frame already holds the panel's main view, this call closes it with the normal
        // close callback instead of adding a second copy.
        if(mShopcartFrameLayout.getChildCount() > 0){
            View other =mShopcartFrameLayout.findViewById(R.id.takeaway_shopcartlist_pop_main);
            if(other !=null){
                disimiss(other, callBack,false);
                return;
            }
        }
        //查看包装费明细
        mBoxFeeLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the list as it stands when the panel opens; later add and
                // reduce clicks change that same list object.
                PackingChargesActivity.start(mContext, shopCartList);
            }
        });
        // The usable height is the screen height minus the status bar minus 70 dp. For example,
        // 1920 − 72 − 210 (70 dp at density 3) = 1638, so the panel's top margin becomes 546.
        final int maxHeight = DensityUtils.getDisplayMetrics(mContext).heightPixels - DensityUtils.getStatusHeight(mContext) - DensityUtils.dip2px(mContext, 70);

        // Inflating with this view as root returns this view, so mPopView is this view itself, and
        // the whole view is placed into the host frame.
        mShopcartFrameLayout.addView(mPopView);
        // A tap on the area outside the content panel closes it as a normal dismissal.
        mMainView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                disimiss(mTakeawayShopcartlistPopSecmain,callBack,false);
            }
        });
        //控制购物车满减优惠提示
        mReduceTipsTv.setVisibility(View.GONE);
        setVisible(mTakeawayReduceTipsBottomTv);
        //初始化购买列表数据
        final TakeAwayShopCartEntity750 mealEnity = new TakeAwayShopCartEntity750();//餐盒费
        // Industry id 377 gets its own fee label string; every other id uses the default one.
        if (Constant.INDUSTRY_ID == 377) {
            mealEnity.setProdName(mContext.getString(R.string.takeaway_meals_fee_377));
        } else {
            mealEnity.setProdName(mContext.getString(R.string.takeaway_meals_fee));
        }
        //购物车失效商品
        mInvalidList = new ArrayList<>();
        if (!shopCartList.isEmpty()) {
            //统计餐盒费用
            double boxFeeTotal = 0;
            // The fee is the sum of mealfee × count. For example, items of (1.5, 2) and (2, 0)
            // give 3.0. The second item counts as invalid because its count is 0.
            for (TakeAwayShopCartEntity750 cartEntity750 : shopCartList) {
                boxFeeTotal = MathExtendUtil.add(MathExtendUtil.multiply(cartEntity750.getMealfee(), Util.getShopCarCount(cartEntity750)), boxFeeTotal);
                if (Util.getShopCarCount(cartEntity750) == 0) {//失效的商品
                    mInvalidList.add(cartEntity750);
                }
            }
            mealEnity.setProdPrice(String.valueOf(boxFeeTotal));
            setMealFree(mealEnity);

            if (mInvalidList != null && !mInvalidList.isEmpty()) {
                // Removing the invalid entries and then appending them moves them to the end of
                // the list, so valid items are listed first.
                shopCartList.removeAll(mInvalidList);
                shopCartList.addAll(mInvalidList);
            }
        }
        final TakeAwayShopcartPopListAdater listAdater = new TakeAwayShopcartPopListAdater( mCartListView,shopCartList,mOutShopBean);
        listAdater.setClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // While TakeAwaySendTimeUtil reports the shop closed or outside its hours, taps on
                // plus, minus and clear are ignored.
                if (isOverTimeShop(mOutShopBean)){
                    return;
                }

                if (view.getId() == R.id.takeaway_shopcart_poplist_item_reduceicon) {//减少
                    final TakeAwayShopCartEntity750 tag = (TakeAwayShopCartEntity750) view.getTag();
                    TakeAwayProdDetailUtils.reduceShoppingCart(mContext, tag, shopCartList,mealEnity,mInvalidList);
                    // If the reduce step leaves the adapter with no data, the panel starts to
                    // close, while the remaining refresh steps below still run.
                    if (listAdater.getDatas().isEmpty()) {//数据为空是删除弹窗
                        disimiss(mTakeawayShopcartlistPopSecmain,callBack,false);
                    }
                    setMealFree(mealEnity);
                    listAdater.notifyDataSetChanged();
                    if (callBack != null) {
                        callBack.onRefreshShopCar();//刷新外卖购物车btn
                    }

                    setVisible(mTakeawayReduceTipsBottomTv);

                    // Tells other screens the product's new count so that they can update their
                    // own quantity displays.
                    TakeAwayShopCartEvent shopCartEvent = new TakeAwayShopCartEvent(TakeAwayShopCartEvent.EventType.SHOP_CAR_NUMBER);
                    shopCartEvent.setShopCarNumber(tag.getShopCarCount());
                    shopCartEvent.setProdId(tag.getProdId());
                    EventBus.getDefault().post(shopCartEvent);

                } else if (view.getId() == R.id.takeaway_shopcart_poplist_item_addicon) {//增加
                    final TakeAwayShopCartEntity750 tag = (TakeAwayShopCartEntity750) view.getTag();
                    boolean addCarFlag = TakeAwayProdDetailUtils.addShoppingCart(mContext, tag, shopCartList,mealEnity,mInvalidList);
                    // When the helper refuses the add, nothing is refreshed and no event is
                    // posted.
                    if (!addCarFlag) {
                        return;
                    }
                    setMealFree(mealEnity);
                    listAdater.notifyDataSetChanged();
                    if (callBack != null) {
                        callBack.onRefreshShopCar();//刷新外卖购物车btn
                    }
                    setVisible(mTakeawayReduceTipsBottomTv);

                    TakeAwayShopCartEvent shopCartEvent = new TakeAwayShopCartEvent(TakeAwayShopCartEvent.EventType.SHOP_CAR_NUMBER);
                    shopCartEvent.setShopCarNumber(tag.getShopCarCount());
                    shopCartEvent.setProdId(tag.getProdId());
                    EventBus.getDefault().post(shopCartEvent);
                } else if(view.getId() == R.id.clear_btn_tv){
                    // Only the invalid items are removed, first from the database and then from
                    // the displayed list. The panel closes if nothing is left.
                    TakeawayShopcartDB.getInstance(mContext).delete(mInvalidList);//删除本地购物车
                    shopCartList.removeAll(mInvalidList);
                    listAdater.notifyDataSetChanged();
                    if (listAdater.getDatas().isEmpty()) {
                        disimiss(mTakeawayShopcartlistPopSecmain,callBack,false);
                    }
                }
            }
        });
        mCartListView.setAdapter(listAdater);

        TextView shopcartTitleTv = (TextView) mPopView.findViewById(R.id.takeaway_clear_shopcart_title_tv);
        View clearCartView = mPopView.findViewById(R.id.takeaway_shopcartList_pop_clearall);
        // The clear-all control shows only when the cart has items.
        if (shopCartList != null && !shopCartList.isEmpty()) {
            clearCartView.setVisibility(VISIBLE);
        } else {
            clearCartView.setVisibility(GONE);
        }
        clearCartView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties this shop's cart in the database and in memory. Passing true makes the
                // close report onClearBack instead of onShopCartDisimiss.
                TakeawayShopcartDB.getInstance(mContext).deleteAll(mOutShopBean.id);
                shopCartList.clear();
                listAdater.notifyDataSetChanged();
                //点击后都移除了
                disimiss(mTakeawayShopcartlistPopSecmain,callBack,true);
            }
        });
        LinearLayout subtotalSecMainLayout =(LinearLayout) mPopView.findViewById(R.id.takeaway_shopcartlist_pop_secmain);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) subtotalSecMainLayout.getLayoutParams();
        params.setMargins(0, maxHeight / 3, 0, 0);

        // The entry animation uses the duration chosen from the cart size above. The hint view is
        // then made visible.
        Animation inAnim = AnimationsUtils.windowInTranslation(duration);
        subtotalSecMainLayout.setAnimation(inAnim);
        mTakeawayShopcartHintTv.setVisibility(VISIBLE);

    }

    /**
     * Shows the fee row only when the parsed price is above zero, with the formatted amount
     * highlighted inside the label. A total of 0.0 hides the row.
     */
    private void setMealFree(TakeAwayShopCartEntity750 mealEnity) {
        if (Double.parseDouble(mealEnity.getProdPrice()) > 0) {
            mBoxFeeLl.setVisibility(VISIBLE);

            String boxFee = MoneysymbolUtils.getComponMoneysybolValue(mealEnity.getProdPrice());
            CharSequence stringBuilder = StringUtils.keywordSpanStr(mContext, "（包装费" + boxFee + ")", boxFee, Color.parseColor("#FA5F55"));
            mBoxFeeTv.setText(stringBuilder);
        } else {//为0时隐藏
            mBoxFeeLl.setVisibility(GONE);
        }
    }

    /**
     * Mirrors the bottom discount tip into the panel. The text is copied only while that view
     * reports isShown, which also requires all of its ancestors to be visible.
     */
    public void setVisible(TextView view) {
        if (view.isShown()) {
            mReduceTipsTv.setVisibility(View.VISIBLE);//购物车列表-满减提示
            mReduceTipsTv.setText(view.getText());
        } else {
            mReduceTipsTv.setVisibility(View.GONE);
        }
    }
    /**
     * The passed view can be the content panel itself or a view that contains it, since
     * findViewById also matches the view it is called on. This method removes no view itself; it
     * only animates for 200 ms and then calls the callback.
     */
    public void disimiss(View takeawayShopcartlistPopSecmain, final TakeAwayDataCallBack clearCallBack, final boolean isClear){
        LinearLayout subtotalSecMainLayout =(LinearLayout) takeawayShopcartlistPopSecmain.findViewById(R.id.takeaway_shopcartlist_pop_secmain);

        final TranslateAnimation outAnim = AnimationsUtils.windowOutTranslation(200);
        subtotalSecMainLayout.startAnimation(outAnim);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(clearCallBack!=null){
                    // isClear chooses which callback runs after the animation ends. With a null
                    // callback, only the animation plays.
                    if(isClear) {
                        clearCallBack.onClearBack();
                    }else{
                        clearCallBack.onShopCartDisimiss();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * With no shop, the result is false, so cart edits are allowed.
     */
    private boolean isOverTimeShop(TakeAwayOutShopBean outShopBean) {
        if (outShopBean != null) {
            return TakeAwaySendTimeUtil.isoverwithshop(outShopBean.isClose, outShopBean.from_time, outShopBean.to_time, outShopBean.rest_from, outShopBean.rest_to);
        } else {
            return false;
        }
    }
}
