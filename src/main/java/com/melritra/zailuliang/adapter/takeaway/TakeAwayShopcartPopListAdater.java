/*
 * Renders each row of a shopping-cart list from one TakeAwayShopCartEntity750, computing the line
 * price from the item's promotion type, its stock and its purchase limit. convert fills name,
 * picture, attributes, price, a struck-through original price and a count stepper, then marks rows
 * whose Util.getShopCarCount is 0 as unavailable, grouped under one header. The optional shop bean
 * hides the stepper when the shop is closed. Clicks on the two stepper views and on the clear
 * button all go to one listener supplied through setClickListener, which must be set before rows
 * are bound for them to respond.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.TakeAwayShopUtils;
import com.melritra.zailuliang.utils.Util;

import java.util.Collection;
import java.util.List;

/**
 * 购物车列表
 */
public class TakeAwayShopcartPopListAdater extends OAdapter<TakeAwayShopCartEntity750> {

    /**
     * Optional shop data, read only to check whether the shop is closed; when null, that check is
     * skipped and the stepper stays visible.
     */
    private  TakeAwayOutShopBean  mOutShopBean;

    /**
     * One listener shared by both stepper views and the clear button; it tells the stepper views
     * apart by id and finds the entry through the view tag set at the end of convert.
     */
    private View.OnClickListener mClickListener ;

    public TakeAwayShopcartPopListAdater(AbsListView listView,
                                         Collection<TakeAwayShopCartEntity750> mDatas,TakeAwayOutShopBean  mOutShopBean) {
        super(listView, mDatas, R.layout.takeaway_shopcart_poplist_item);
        this.mOutShopBean = mOutShopBean;
    }

    public void  setClickListener(View.OnClickListener mClickListener){
        this.mClickListener = mClickListener;
    }


    /**
     * Builds a row in four passes: background and attribute text, price, unavailable state, then
     * stepper visibility. Later passes may override visibility set by earlier ones.
     */
    @Override
    public void convert(com.melritra.zailuliang.core.widget.AdapterHolder helper,
                        TakeAwayShopCartEntity750 item, boolean isScrolling) {
        TextView tvName = helper.getView(R.id.takeaway_shopcart_poplistcontent_item_name);
        LinearLayout addIcon = (LinearLayout) helper.getView(R.id.takeaway_shopcart_poplist_item_reduceicon);
        LinearLayout reduceIcon = (LinearLayout) helper.getView(R.id.takeaway_shopcart_poplist_item_addicon);
        LinearLayout expired_goods_ll = helper.getView(R.id.expired_goods_ll);
        TextView clear_btn_tv = helper.getView(R.id.clear_btn_tv);
        EditText tvCount = (EditText) helper.getView(R.id.takeaway_shopcart_poplist_item_count);
        TextView priceTv = (TextView) helper.getView(R.id.takeaway_shopcart_poplistcontent_item_price);
        TextView attrTv = (TextView) helper.getView(R.id.takeaway_shopcart_poplistcontent_item_attr);
        View count_ly = helper.getView(R.id.takeaway_shopcart_poplist_item_count_ly);
        TextView price_costTv = (TextView) helper.getView(R.id.takeaway_shopcart_poplistcontent_item_prime_cost);
        ImageView goodsIv = (ImageView) helper.getView(R.id.takeaway_shopcart_poplistcontent_item_iv);
        BitmapManager.get().display(goodsIv,item.getProdPic());
        int transparentColor = mCxt.getResources().getColor(R.color.transparent);
        int grayColor = mCxt.getResources().getColor(R.color.gray_c4);
        // A transparent oval with a 0.5dp gray outline. It goes to the view bound from the
        // reduceicon id, while the view bound from the addicon id gets a filled oval in the skin's
        // button colour.
        Drawable disableDrawable = GradientDrawableUtils.getOvalShapDrawable(transparentColor,
                DensityUtils.dip2px(BaseApplication.getInstance(), 0.5f), grayColor,  0, 0);
        addIcon.setBackgroundDrawable(disableDrawable);
        int btnEnableColor = SkinUtils.getInstance().getBtnBgColor();
        Drawable enableDrawable = GradientDrawableUtils.getOvalShapDrawable(btnEnableColor, 0, btnEnableColor, 0, 0);
        reduceIcon.setBackgroundDrawable(enableDrawable);

        // setFlags replaces every paint flag with strike-through, which drops anti-aliasing, so
        // the next line must come after it to turn anti-aliasing back on.
        price_costTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
        price_costTv.getPaint().setAntiAlias(true);//抗锯齿

        // INVISIBLE rather than GONE keeps the attribute line's space when there is no text, so
        // rows keep the same height.
        String tempAttrCodes = TakeAwayShopUtils.getAttrStr(item);
        if (!StringUtils.isNullWithTrim(tempAttrCodes)){
            attrTv.setVisibility(View.VISIBLE);
            attrTv.setText(tempAttrCodes);
        }else{
            attrTv.setVisibility(View.INVISIBLE);
            attrTv.setText(null);
        }

        /**如果有优惠,显示*/
        if(item.getMoreFlag() == TakeawayProductType.Discount.findByType()
                || item.getMoreFlag() == TakeawayProductType.MoreBuy.findByType()
                || item.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()
                || item.getMoreFlag() ==TakeawayProductType.VipPrice.findByType()){
            // For the four promotion types, totalPrice is what the buyer pays and total_cost is
            // the full price (count × prodPrice); the struck-through price is shown only when the
            // two differ.
            price_costTv.setVisibility(View.VISIBLE);

            // disTotNum caps how many units get the discount price; stockNum is the remaining
            // stock. Together they select one of the three branches below.
            int disTotNum =item.getDiscountNum();//限购数量
            int stockNum = item.getStockNum();//库存
            double totalPrice = 0;
            double  total_cost = 0;
            // Only a super VIP gets the discount price, and then on every unit. Otherwise
            // totalPrice equals total_cost and the struck-through price is hidden.
            if(item.getMoreFlag() ==TakeawayProductType.VipPrice.findByType()){
                total_cost = MathExtendUtil.multiply(item.getShopCarCount(),item.getProdPrice());
                if(ConfigTypeUtils.isUserSuperVipFlag()){
                    totalPrice = MathExtendUtil.multiply(item.getShopCarCount(),item.getDicountPrice());
                }else{
                    totalPrice = MathExtendUtil.multiply(item.getShopCarCount(),item.getProdPrice());
                }
            }else{
                // With no stock, nothing is discounted, so both totals are count × prodPrice.
                if(stockNum == 0){//没有库存
                    totalPrice =MathExtendUtil.multiply(item.getShopCarCount(),item.getProdPrice());
                    total_cost=MathExtendUtil.multiply(item.getShopCarCount(),item.getProdPrice());
                }else if(stockNum >0 && stockNum < disTotNum){//如果有库存,库存小于限购总数
                    int buyNum = item.getShopCarCount();
                    if(item.getMoreFlag() ==TakeawayProductType.HalfPrice.findByType()){
                        // Half-price discounts only every second unit: a count of 5 gives 2
                        // discounted units (integer division), and the other 3 are charged at full
                        // price in the next branch.
                        buyNum = item.getShopCarCount()/2;
                    }
                    if(buyNum<=stockNum){
                        totalPrice =MathExtendUtil.multiply(buyNum,item.getDicountPrice());
                        if(item.getMoreFlag() ==TakeawayProductType.HalfPrice.findByType()){
                            // Example: count 5, stock 3, discount 5, price 10: buyNum 2 ≤ 3, so 2
                            // × 5 + 3 × 10 = 40.
                            totalPrice=MathExtendUtil.add(totalPrice,MathExtendUtil.multiply(item.getShopCarCount()-buyNum,item.getProdPrice()));
                        }
                        total_cost=MathExtendUtil.multiply(item.getShopCarCount(),item.getProdPrice());
                    }else{
                        // buyNum now counts the full-price units beyond stock; the first stockNum
                        // units are charged at the discount price.
                        buyNum = item.getShopCarCount()-stockNum;
                        totalPrice =MathExtendUtil.add(MathExtendUtil.multiply(stockNum,item.getDicountPrice()),
                                MathExtendUtil.multiply(buyNum,item.getProdPrice()));
                        total_cost=MathExtendUtil.multiply(item.getShopCarCount(),item.getProdPrice());
                    }
                    if(item.getMoreFlag() ==TakeawayProductType.HalfPrice.findByType() ){
                        if(buyNum >0){
                            attrTv.setVisibility(View.VISIBLE);
                            // The label shows the smaller of buyNum and stockNum; it overrides the
                            // attribute text set earlier.
                            attrTv.setText("含"+Math.min(buyNum, stockNum)+"份半价商品");
                        }
                    }
                }else{
                    // This branch covers stock at or above the limit, and also negative stock, so
                    // the limit caps discounted units. Example: Discount type, count 4, limit 1,
                    // discount 8, price 10: 1 × 8 + 3 × 10 = 38.
                    int buyNum = item.getShopCarCount();
                    if(item.getMoreFlag() ==TakeawayProductType.HalfPrice.findByType()){
                        buyNum = item.getShopCarCount()/2;
                    }
                    if(buyNum<=disTotNum){
                        totalPrice =MathExtendUtil.multiply(buyNum,item.getDicountPrice());
                        if(item.getMoreFlag() ==TakeawayProductType.HalfPrice.findByType()){
                            totalPrice=MathExtendUtil.add(totalPrice,MathExtendUtil.multiply(item.getShopCarCount()-buyNum,item.getProdPrice()));
                        }
                        total_cost =MathExtendUtil.multiply(item.getShopCarCount(),item.getProdPrice());
                    }else{
                        // buyNum becomes the count of units beyond the limit, which are charged at
                        // prodPrice.
                        buyNum = item.getShopCarCount()-disTotNum;
                        totalPrice =MathExtendUtil.add(MathExtendUtil.multiply(disTotNum,item.getDicountPrice()),
                                MathExtendUtil.multiply(buyNum,item.getProdPrice()));
                        total_cost=MathExtendUtil.multiply(item.getShopCarCount(),item.getProdPrice());
                    }

                    if(item.getMoreFlag() ==TakeawayProductType.HalfPrice.findByType() ){
                        if(buyNum >0){
                            attrTv.setVisibility(View.VISIBLE);
                            // The label shows the smaller of buyNum and the limit. Example: count
                            // 6, limit 2 gives buyNum 3, so the label reads 2.
                            if(buyNum<=disTotNum){
                                attrTv.setText("含"+buyNum+"份半价商品");
                            }else{
                                attrTv.setText("含"+disTotNum+"份半价商品");
                            }
                        }
                    }
                }
            }
            String  money = MathExtendUtil.isHashDeimalPoint(""+totalPrice);
            priceTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mCxt, money,10,15));

            // Only a real saving shows the original price. Equal totals, as with stock 0 or a
            // non-super-VIP, hide it and keep its space.
            if(total_cost >totalPrice){
                price_costTv.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(MathExtendUtil.isHashDeimalPoint(""+total_cost)));
            }else{
                price_costTv.setVisibility(View.INVISIBLE);
            }
        }else{
            String money = "";
            // Without a promotion, a row with a shopId shows count × prodPrice, while a row
            // without one shows only the unit price.
            if (!StringUtils.isNullWithTrim(item.getShopId())){
                price_costTv.setVisibility(View.GONE);
                money = MathExtendUtil.isHashDeimalPoint(""+MathExtendUtil.multiply(item.getShopCarCount(),item.getProdPrice()));
                priceTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mCxt, money,10,15));
            }else{
                price_costTv.setVisibility(View.GONE);
                money = MathExtendUtil.isHashDeimalPoint(""+item.getProdPrice());
                priceTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mCxt, money,10,15));
            }
        }
        // A row with no prodId gets no stepper, full opacity, the normal name colour and no
        // unavailable header.
        if (StringUtils.isNullWithTrim(item.getProdId())){
            count_ly.setVisibility(View.INVISIBLE);
            priceTv.setVisibility(View.VISIBLE);
            goodsIv.setAlpha(1.F);
            tvName.setTextColor(mCxt.getResources().getColor(R.color.gray_23));
            tvName.setText(item.getProdName());
            expired_goods_ll.setVisibility(View.GONE);
        }else{
            // Visibility and alpha are set in both branches so each row's look depends only on its
            // own item.
            count_ly.setVisibility(View.VISIBLE);
            priceTv.setVisibility(View.VISIBLE);
            goodsIv.setAlpha(1.F);
            if (mOutShopBean!=null){
                // A closed shop removes the stepper with GONE. The unavailable branch below can
                // still set it to INVISIBLE.
                if (TakeAwaySendTimeUtil.isTakeAwayClose(mOutShopBean)){
                    //打烊状态隐藏加减节点
                    count_ly.setVisibility(View.GONE);
                }
            }
            // Rows whose Util.getShopCarCount is 0 are dimmed, with price and stepper hidden. The
            // header shows at index 0, or when the previous row is not itself an unavailable row
            // with a prodId, so consecutive unavailable rows share one header.
            if ((Util.getShopCarCount(item) == 0)) {//不包含
                // mPosition is used as this row's index. If mDatas is not a List and mPosition is
                // not 0, the header's visibility is left as it was.
                if (mPosition !=0 && mDatas instanceof List) {
                    TakeAwayShopCartEntity750 lastEntity = ((List<TakeAwayShopCartEntity750>) mDatas).get(mPosition - 1);
                    if ((Util.getShopCarCount(lastEntity) == 0) && (!StringUtils.isNullWithTrim(lastEntity.getProdId()))) {//不包含
                        expired_goods_ll.setVisibility(View.GONE);
                    } else {
                        expired_goods_ll.setVisibility(View.VISIBLE);
                    }
                } else if (mPosition == 0) {
                    expired_goods_ll.setVisibility(View.VISIBLE);
                }
                goodsIv.setAlpha(0.5F);
                count_ly.setVisibility(View.INVISIBLE);
                priceTv.setVisibility(View.INVISIBLE);
                price_costTv.setVisibility(View.GONE);
                attrTv.setVisibility(View.GONE);
                tvName.setText(item.getProdName());
                tvName.setTextColor(mCxt.getResources().getColor(R.color.base_txt_three_color));
            } else {
                tvName.setTextColor(mCxt.getResources().getColor(R.color.gray_23));
                tvName.setText(item.getProdName());
                expired_goods_ll.setVisibility(View.GONE);
            }
        }

        // With a count of 0, only the filled-oval view stays visible, so the user can still step
        // the count up from zero.
        if(item.getShopCarCount()>0){
            addIcon.setVisibility(View.VISIBLE);
            reduceIcon.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(item.getShopCarCount()));
        }else{
            reduceIcon.setVisibility(View.VISIBLE);
            addIcon.setVisibility(View.INVISIBLE);
            tvCount.setVisibility(View.INVISIBLE);
        }
        // Both stepper views carry the item so the shared listener can find the entry; the clear
        // button is not tagged.
        addIcon.setTag(item);
        reduceIcon.setTag(item);
        addIcon.setOnClickListener(mClickListener);
        reduceIcon.setOnClickListener(mClickListener);
        clear_btn_tv.setOnClickListener(mClickListener);
    }
}
