/*
 * Static helpers for a takeaway shop page: cart-icon states, a fly-to-cart badge animation, and
 * text, visibility and enabled state for shop banners, fee labels and the pay bar. They also build
 * a commit-order entity from the local cart rows and join a cart item's spec, extra and label
 * names into one line. startPathAnim adds a badge from createMoveView to the given root and moves
 * it along a curve to the cart image. When the curve ends it removes the badge, starts the frame
 * animation from shopcartanim and calls the optional listener. The class keeps no state, so every
 * method works only on the views and beans passed in.
 */
package com.melritra.zailuliang.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.takeaway.TakeAwayNewCommitOrderActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.database.TakeawayShopcartDB;
import com.melritra.zailuliang.data.takeaway.TakeAwayAdditionalAttributes;
import com.melritra.zailuliang.data.takeaway.TakeAwayCommitOrderEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayLabelShop;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialOffersEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayCheckAttrNodeEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayCheckAttrParamsEntity;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.data.TakeAwayProdDetailUtils;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖商店相关工具类
 */
public class TakeAwayShopUtils {

    /**
     * Builds the moving badge: a 20dp by 20dp TextView with the cart-number background and white
     * text. It has no parent yet; startPathAnim adds it to its root and removes it again when the
     * animation ends.
     */
    public static View createMoveView(Context context) {
        TextView dummyView = new TextView(context);
        int dip = DensityUtils.dip2px(context, 20.0f);
        int dip1 = DensityUtils.dip2px(context, 20.0f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dip, dip1);
        dummyView.setLayoutParams(layoutParams);
        dummyView.setBackgroundResource(R.drawable.cs_pub_shopcart_num);
        dummyView.setTextColor(context.getResources().getColor(R.color.white));
        return dummyView;
    }

    /**
     * 设置购物车小图片
     *
     * @param imgView
     */
    public static void setShopCarImg(ImageView imgView) {
        // Leaves an AnimationDrawable alone, so calling this while the frames set by shopcartanim
        // are showing does not replace them. Otherwise it uses the skin icon and falls back to the
        // bundled resource when the skin returns null.
        if (!(imgView.getDrawable() instanceof AnimationDrawable)) {
            Drawable mImage = SkinUtils.getInstance().getTakeawayShoppingCartIcon1();
            if (null != mImage) {
                imgView.setImageDrawable(mImage);
            } else {
                imgView.setImageResource(R.drawable.takeaway_shopcart);
            }
        }
    }

    /**
     * 购物车小图标
     *
     * @param imgView
     */
    public static void setShopCarImgNo(ImageView imgView) {
        // Unlike setShopCarImg, this replaces the image unconditionally, even an AnimationDrawable
        // that shopcartanim is playing.
        Drawable mImage = SkinUtils.getInstance().getTakeawayShoppingCartIcon();
        if (null != mImage) {
            imgView.setImageDrawable(mImage);
        } else {
            imgView.setImageResource(R.drawable.takeaway_shopcart_nodata);
        }
    }

    /**
     * 加入购物车动画
     */
    public static void shopcartanim(Context context, ImageView carview) {
        Drawable dableshopcart1 = SkinUtils.getInstance().getTakeawayShoppingCart1Icon();
        if (dableshopcart1 != null) {
            carview.setImageDrawable(dableshopcart1);
        } else {
            carview.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.takeaway_shopcart_anim)); // 设置ImageView的显示图片
        }
        // The cast requires the skin drawable or the fallback resource to be an AnimationDrawable;
        // any other drawable type throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) carview
                .getDrawable();
        animationDrawable.start(); // 开始播放动画
    }

    /**
     * Flies a badge from startView to endView inside root, then plays the cart animation on
     * endView and calls listenerEnd. Both views' positions are read with getLocationInWindow, so
     * both must already be laid out.
     */
    public static void startPathAnim(final Context mContext, View startView, long startDelay, final ViewGroup root, final ImageView endView, final View.OnClickListener listenerEnd) {
        final float[] mCurrentPosition = new float[2];
        final View dummyView = createMoveView(mContext);
        root.addView(dummyView);
        DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
        int width = dm.widthPixels;
        int cH = 0;
        // The status-bar height is subtracted only from the start point, and only when the skin
        // does not handle the status bar itself; the end point is never shifted.
        if (!SkinUtils.getInstance().isSetStatusBar()) {
            cH = DensityUtils.getStatusHeight(mContext);
        }
        int maxH = DensityUtils.dip2px(mContext, 50.0f);
        int lessW = DensityUtils.dip2px(mContext, 20.0f);

        Path path = new Path();
        int[] startArr = new int[2];
        startView.getLocationInWindow(startArr);
        int startX = startArr[0];
        int startY = startArr[1];
        path.moveTo(startX, startY - cH); // 定位到起始小球的坐标点
        int[] endArr = new int[2];
        endView.getLocationInWindow(endArr);
        final int endX = endArr[0];
        final int endY = endArr[1];
        int diffX = Math.abs(startX - endX); // 结束坐标和开始坐标的相差
        int diffY = Math.abs(endY - startY); // 结束坐标和开始坐标的相差
        // The straight-line distance sets the speed. For example, diffX 300 and diffY 400 give a
        // distance of 500, and 500 / 3 truncates to a duration of 166 ms.
        double diffH = Math.sqrt(diffX * diffX + diffY * diffY);
        final long duration = (int) (diffH / 3);
        // The control point sits a third of the screen width left of the start and 50dp above it,
        // so the curve bows up and to the left. It ends 20dp right of the cart image's left edge.
        path.quadTo(startX - width / 3, startY - maxH, endX + lessW, endY);
        // With forceClosed set to true, getLength includes the straight closing line from the
        // curve's end back to the start. The animator therefore runs from 0 to half of that closed
        // length, not to the end of the measured contour.
        final PathMeasure mPathMeasure = new PathMeasure(path, true);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength() / 2);
        // An accelerating interpolator makes the badge speed up as it nears the cart.
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                // The tangent array is null because only the position is needed. The shared
                // two-element array is reused on every frame.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);// 获取当前点坐标封装到mCurrentPosition
                dummyView.setX(mCurrentPosition[0]);// 设置小球的x坐标
                dummyView.setY(mCurrentPosition[1]);// 设置小球的y坐标
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls onAnimationEnd after a cancel, so the badge is removed
                // and the cart animation starts even when the animation is cancelled.
                dummyView.setVisibility(View.GONE);
                root.removeView(dummyView); // 移除动画效果的小球view
                shopcartanim(mContext, endView);// 结束小球动画，购物车图片播放动画
                if (listenerEnd != null) {
                    // The listener receives a null View, so any OnClickListener passed in must not
                    // use its argument.
                    listenerEnd.onClick(null);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.start(); // 开始动画
    }

    /**
     * 外卖商品预订提醒
     *
     * @param shopBean
     * @param txtReservationReminder
     */
    public static void showTakeawayShopReservationReminder(TakeAwayOutShopBean shopBean, TextView txtReservationReminder) {
        // isTakeAwayClose is checked first, so it hides the reminder even when stips is set. The
        // reminder shows only when isClose is true and stips is not blank.
        if (TakeAwaySendTimeUtil.isTakeAwayClose(shopBean)) {//如果店铺休息，没有预计送达时间，就设置隐藏
            txtReservationReminder.setVisibility(View.GONE);
        } else {
            if (TakeAwaySendTimeUtil.isClose(shopBean) && !com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(shopBean.stips)) {//如果休息但有预计送达时间，就设置显示
                txtReservationReminder.setVisibility(View.VISIBLE);
                txtReservationReminder.setText("接受预订中，" + shopBean.stips + "开始配送");
            } else {//工作时间，就设置隐藏
                txtReservationReminder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 外卖商品减免提示
     *
     * @param txtTakeawayReduceTips
     * @param couponTip
     * @param shopBean
     */
    public static void showTakeawayShopReduceTips(TextView txtTakeawayReduceTips, String couponTip, TakeAwayOutShopBean shopBean) {
        // The tip shows only when couponTip is not blank and isTakeAwayClose is false; every other
        // case hides the view.
        if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(couponTip) && couponTip.length() > 0 && !TakeAwaySendTimeUtil.isTakeAwayClose(shopBean)) {
            txtTakeawayReduceTips.setText(couponTip);
            txtTakeawayReduceTips.setVisibility(View.VISIBLE);
        } else {
            txtTakeawayReduceTips.setVisibility(View.GONE);
        }
    }

    /**
     * 设置配送费和原配送费
     *
     * @param shopBean
     * @param txt_dispatchingFee
     * @param txt_dispatchingFee_former
     */
    public static void calculateMoneyShowFee(TakeAwayOutShopBean shopBean, TextView txt_dispatchingFee, TextView txt_dispatchingFee_former) {
        // The current fee label is always made visible. Only the struck-through former fee can be
        // hidden.
        txt_dispatchingFee.setVisibility(View.VISIBLE);
        if (shopBean.shippingMin == 0) {
            // When Constant.INDUSTRY_ID is 769, both fee texts use the 服务费 wording instead of 配送费.
            // A shippingMin of exactly 0 shows the free text, and any other value shows the
            // formatted amount with the money symbol.
            if (Constant.INDUSTRY_ID == 769) {
                txt_dispatchingFee.setText("免服务费");
            } else {
                txt_dispatchingFee.setText("免配送费");
            }
        } else {
            if (Constant.INDUSTRY_ID == 769) {
                txt_dispatchingFee.setText("另需服务费" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(shopBean.shippingMin + "")));
            } else {
                txt_dispatchingFee.setText("另需配送费" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(shopBean.shippingMin + "")));
            }
        }
        // The former fee appears only when it differs from shippingMin. setFlags replaces all
        // paint flags with anti-alias plus strike-through.
        if (shopBean.shippingMin != shopBean.shippingFormer) {
            txt_dispatchingFee_former.getPaint().setAntiAlias(true);
            txt_dispatchingFee_former.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            txt_dispatchingFee_former.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(shopBean.shippingFormer + "")));
            txt_dispatchingFee_former.setVisibility(View.VISIBLE);
        } else {
            txt_dispatchingFee_former.setVisibility(View.GONE);
        }
    }

    /**
     * 设置背景色
     *
     * @param txtShopCart
     */
    public static void setBackground(TextView txtShopCart, Context context) {
        // A null TextView is skipped. Both backgrounds are rectangles with 16dp rounding on all
        // four corners and no stroke, one filled with the skin theme color and one with gray_8d.
        if (txtShopCart != null) {
            float radius = DensityUtils.dip2px(context, 16);

            int start1 = SkinUtils.getInstance().getThemeColor();
            GradientDrawable mBgSelected = GradientDrawableUtils.getRectangleShapDrawable(start1, 0, 0, 0, 0, radius, radius, radius, radius);

            int disablecolor = context.getResources().getColor(R.color.gray_8d);
            GradientDrawable mBgUnSelected = GradientDrawableUtils.getRectangleShapDrawable(disablecolor, 0, 0, 0, 0, radius, radius, radius, radius);
            // StateDrawableUtils combines the gray drawable and the theme-colored drawable into
            // one StateListDrawable, so the visible background depends on the view's state, such
            // as the enabled flag that setShopcartView sets.
            StateListDrawable mItemBg = StateDrawableUtils.getEnabledStateListDrawable(mBgUnSelected, mBgSelected);
            txtShopCart.setBackground(mItemBg);
        }
    }

    /**
     * 设置付款栏
     *
     * @param notChooseStanrd
     * @param orderPrice
     * @param shopInfo
     * @param txtShopCart
     */
    public static void setShopcartView(int notChooseStanrd, Context context, double orderPrice, TakeAwayOutShopBean shopInfo, TextView txtShopCart,
                                boolean isChanged, boolean isChoiced) {
        txtShopCart.setVisibility(View.VISIBLE);
        // This reduces to requiredType == 1 and not isChoiced, plus either notChooseStanrd <= 0 or
        // isChanged. In that case the required-item tip shows and the bar stays enabled. A null
        // shopInfo always skips this branch.
        if (shopInfo != null && ((shopInfo.requiredType == 1 && !isChoiced && notChooseStanrd <= 0) || (shopInfo.requiredType == 1 && !isChoiced && notChooseStanrd > 0 && isChanged))) {
            txtShopCart.setText(TakeawayTipStringUtils.noChoiceRequiredTips());
            txtShopCart.setEnabled(true);
        } else {
            // A positive orderPrice always disables the bar. For example, orderPrice 5.5 with
            // notChooseStanrd 2 gives "差" + the formatted 5.5 + "起送". With notChooseStanrd 0, the
            // text has no "差" prefix.
            if (orderPrice > 0.0) {
                if (notChooseStanrd <= 0) {
                    txtShopCart.setEnabled(false);
                    txtShopCart.setText(MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(orderPrice + "")) + "起送");
                } else {
                    txtShopCart.setEnabled(false);
                    txtShopCart.setText("差" + MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(orderPrice + "")) + "起送");
                }
            } else {
                // With orderPrice at zero or below, the pay text shows, and the bar is enabled
                // only when notChooseStanrd is greater than 0.
                txtShopCart.setText(context.getResources().getString(R.string.takeaway_to_pay_btn));
                if (notChooseStanrd <= 0) {
                    txtShopCart.setEnabled(false);
                } else {
                    txtShopCart.setEnabled(true);
                }
            }
        }
    }

    /**
     * 跳转支付超市下单页面
     *
     * @param context
     * @param shopInfoBean
     */
    public static void paySupermarketOrder(Context context, TakeAwayOutShopBean shopInfoBean, BatteryGoodsEntity goodsEntity,
                                    List<TakeAwaySpecialOffersEntity> specialOffersList) {
        //购买实体
        TakeAwayCommitOrderEntity commitOrderBean = new TakeAwayCommitOrderEntity();
        commitOrderBean.shopInfoBean = shopInfoBean;
        // A null or empty offer list leaves specialOfferList at the entity's own default.
        if (null != specialOffersList && !specialOffersList.isEmpty()) {
            commitOrderBean.specialOfferList = specialOffersList;
        }
        ArrayList<TakeAwaySubEntity> buySubList = new ArrayList<>();
        // Cart rows are read from the local database by the shop id as a string; a null result
        // counts the same as an empty cart.
        List<TakeAwayShopCartEntity750> shopcartlist = TakeawayShopcartDB.getInstance(context)
                .queryAll(String.valueOf(shopInfoBean.id));
        if (shopcartlist != null) {
            boolean k = true;
            for (TakeAwayShopCartEntity750 shopcartbean : shopcartlist) {
                int count = Util.getShopCarCount(shopcartbean);
                // Rows whose count from Util.getShopCarCount is 0 or less are skipped and never
                // reach the order.
                if (count > 0) {
                    k = TakeAwayProdDetailUtils.takeawayLimitBuyNumNoTips(context,
                            shopcartbean);
                    // The first row that fails the purchase-limit check ends the whole method: no
                    // order page opens, and the entries built so far are dropped.
                    if (!k) {
                        return;
                    }
                    TakeAwaySubEntity subEntity = new TakeAwaySubEntity();
                    subEntity.goods_name = shopcartbean.getProdName();
                    subEntity.prodPic = shopcartbean.getProdPic();
                    subEntity.goods_number = shopcartbean.getShopCarCount() + "";
                    subEntity.goods_price = shopcartbean
                            .getProdPrice();
                    subEntity.goods_id = Integer.valueOf(shopcartbean
                            .getProdId());
                    subEntity.discount = shopcartbean.getDiscount();
                    subEntity.discountNum = shopcartbean.getDiscountNum();
                    subEntity.dicountPrice = shopcartbean
                            .getDicountPrice();
                    subEntity.k = shopcartbean.getStockNum();
                    subEntity.mealfee = shopcartbean.getMealfee();
                    subEntity.tmust = shopcartbean.getTmust();
                    subEntity.prodClass = shopcartbean
                            .getProdClass();
                    subEntity.platformid = shopcartbean.getPlatformid();
                    subEntity.moreFlag = shopcartbean.getMoreFlag();
                    subEntity.moreCount = shopcartbean.getMoreCount();
                    List<TakeawayCheckAttrNodeEntity> goods_attr = null;
                    boolean isHaveAttr = true; //判断商品是否有规格
                    TakeawayCheckAttrParamsEntity checkAttr = null;
                    // A row counts as having specs only when getPoneId is not blank. Without
                    // specs, goods_attr and checkAttr stay null on the sub-entity.
                    if (com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(shopcartbean.getPoneId())) {
                        isHaveAttr = false;
                    }
                    if (isHaveAttr) {
                        checkAttr = new TakeawayCheckAttrParamsEntity();
                        goods_attr = new ArrayList<>();
                        TakeawayCheckAttrNodeEntity goodsAttr = new TakeawayCheckAttrNodeEntity();
                        goodsAttr.setName(shopcartbean.getPoneName());
                        goodsAttr.setValue(shopcartbean.getAoneName());
                        goods_attr.add(goodsAttr);
                        checkAttr.setPai1(shopcartbean.getPoneId());
                        checkAttr.setPai1name(shopcartbean.getPoneName());
                        checkAttr.setAi1(shopcartbean.getAoneId());
                        checkAttr.setAi1name(shopcartbean.getAoneName());
                        // The second spec pair is added only when getPtwoId is not blank. When it
                        // is, goods_attr holds two nodes in the order first, second.
                        if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(shopcartbean.getPtwoId())) {
                            TakeawayCheckAttrNodeEntity twogoodsAttr = new TakeawayCheckAttrNodeEntity();
                            twogoodsAttr.setName(shopcartbean.getPtwoName());
                            twogoodsAttr.setValue(shopcartbean.getAtwoName());
                            goods_attr.add(twogoodsAttr);
                            checkAttr.setPai2(shopcartbean.getPtwoId());
                            checkAttr.setPai2name(shopcartbean.getPtwoName());
                            checkAttr.setAi2(shopcartbean.getAtwoId());
                            checkAttr.setAi2name(shopcartbean.getAtwoName());
                        }
                    }
                    subEntity.goods_attr = goods_attr;
                    subEntity.checkAttr = checkAttr;
                    subEntity.additionalAttr = TakeAwayDataUtils.getAdditionalAttrList(shopcartbean.getAdditionalJson());
                    // The anonymous TypeToken subclass keeps the generic List<TakeAwayLabelShop>
                    // type, so Gson can build label objects instead of untyped maps.
                    subEntity.extendLabel = (List<TakeAwayLabelShop>) GsonUtil.toBean(shopcartbean.getTakeAwayLabelJson(),
                            new TypeToken<List<TakeAwayLabelShop>>() {
                            }.getType());
                    buySubList.add(subEntity);
                }
            }
        }
        // An empty list here means either no row had a positive count or the cart was empty or
        // null. The user then gets the choose-at-least-one toast and nothing launches.
        if (buySubList.isEmpty()) {
            ToastUtils.showShortToast(context, TakeawayTipStringUtils.choiceAtLeastCommodity());
            return;
        }
        commitOrderBean.buySubList = buySubList;
        if (null != goodsEntity) {
            commitOrderBean.goodsEntity = goodsEntity;
        }
        // The order page is opened only after at least one item has passed the limit check and
        // goods have been attached.
        TakeAwayNewCommitOrderActivity.launcher(context, commitOrderBean);
    }

    /**
     * 拼接规格、附加属性和标签描述
     *
     * @param subBean
     * @return
     */
    public static StringBuffer getTakeawayErr(TakeAwaySubEntity subBean) {
        // Joins three groups in order, each separated by " + ": spec values, extra names from
        // getN, and label texts from getV. A separator goes between groups only when the text
        // before it is not blank. For example, specs [Large, Spicy], extras [Egg] and no labels
        // give "Large + Spicy + Egg". With nothing set, the buffer is empty.
        StringBuffer errBuffer = new StringBuffer();

        List<TakeawayCheckAttrNodeEntity> goods_attr = null;
        boolean isHaveAttr = true; //判断商品是否有规格
        goods_attr = subBean.goods_attr;
        if (null == goods_attr || subBean.goods_attr.isEmpty()) {
            isHaveAttr = false;
        }
        if (isHaveAttr) {
            for (int j = 0; j < subBean.goods_attr.size(); j++) {
                TakeawayCheckAttrNodeEntity goodsAttrBean = subBean.goods_attr.get(j);
                errBuffer.append(goodsAttrBean.getValue());
                if (j != subBean.goods_attr.size() - 1) {
                    errBuffer.append(" + ");
                }
            }
        }
        List<TakeAwayAdditionalAttributes> additionalAttrList = subBean.additionalAttr;
        if (additionalAttrList != null && additionalAttrList.size() > 0) {
            if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(errBuffer.toString())) {
                errBuffer.append(" + ");
            }
            for (int j = 0; j < additionalAttrList.size(); j++) {
                TakeAwayAdditionalAttributes additionalBean = additionalAttrList.get(j);
                errBuffer.append(additionalBean.getN());
                if (j != additionalAttrList.size() - 1) {
                    errBuffer.append(" + ");
                }
            }
        }
        List<TakeAwayLabelShop> additionalLabelList = subBean.extendLabel;
        if (additionalLabelList != null && additionalLabelList.size() > 0) {
            if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(errBuffer.toString())) {
                errBuffer.append(" + ");
            }
            for (int j = 0; j < additionalLabelList.size(); j++) {
                TakeAwayLabelShop additionalLabelBean = additionalLabelList.get(j);
                errBuffer.append(additionalLabelBean.getV());
                if (j != additionalLabelList.size() - 1) {
                    errBuffer.append(" + ");
                }
            }
        }
        return errBuffer;
    }

    /**
     * 获取属性组合
     *
     * @param shopcartbean
     * @return
     */
    public static String getAttrStr(TakeAwayShopCartEntity750 shopcartbean) {
        // Works like getTakeawayErr but reads from a stored cart row and parses the extras and
        // labels from their JSON fields. A null row returns an empty string.
        StringBuffer attrBuffer = new StringBuffer();
        if (shopcartbean != null) {
            // The first spec needs both getPoneId and getAoneId to be non-blank and appends
            // getAoneName. The second spec checks getPtwoId and getAtwoName instead.
            if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(shopcartbean.getPoneId()) && !com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(shopcartbean.getAoneId())) {
                attrBuffer.append(shopcartbean.getAoneName());
            }
            if ((!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(shopcartbean.getPtwoId())
                    && !com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(shopcartbean.getAtwoName()))) {
                if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(attrBuffer.toString())) {
                    attrBuffer.append(" + ");
                }
                attrBuffer.append(shopcartbean.getAtwoName());
            }

            List<TakeAwayAdditionalAttributes> additionalList = new ArrayList<>();
            if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(shopcartbean.getAdditionalJson())) {
                // A blank JSON string skips parsing entirely. A parsed list that is null or empty
                // adds no separator.
                List<TakeAwayAdditionalAttributes> list = (List<TakeAwayAdditionalAttributes>) GsonUtil.toBean(shopcartbean.getAdditionalJson(),
                        new TypeToken<List<TakeAwayAdditionalAttributes>>() {
                        }.getType());
                if (list != null && list.size() > 0) {
                    if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(attrBuffer.toString())) {
                        attrBuffer.append(" + ");
                    }
                    additionalList.addAll(list);
                    for (int j = 0; j < additionalList.size(); j++) {
                        TakeAwayAdditionalAttributes additionalBean = additionalList.get(j);
                        attrBuffer.append(additionalBean.getN());
                        if (j != additionalList.size() - 1) {
                            attrBuffer.append(" + ");
                        }
                    }
                }
            }
            List<TakeAwayLabelShop> additionalLabelList = new ArrayList<>();
            if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(shopcartbean.getTakeAwayLabelJson())) {
                List<TakeAwayLabelShop> list = (List<TakeAwayLabelShop>) GsonUtil.toBean(shopcartbean.getTakeAwayLabelJson(),
                        new TypeToken<List<TakeAwayLabelShop>>() {
                        }.getType());
                if (list != null && list.size() > 0) {
                    if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(attrBuffer.toString())) {
                        attrBuffer.append(" + ");
                    }
                    additionalLabelList.addAll(list);
                    for (int j = 0; j < additionalLabelList.size(); j++) {
                        TakeAwayLabelShop additionalLabelBean = additionalLabelList.get(j);
                        attrBuffer.append(additionalLabelBean.getV());
                        if (j != additionalLabelList.size() - 1) {
                            attrBuffer.append(" + ");
                        }
                    }
                }
            }
        }
        return attrBuffer.toString();
    }
}
