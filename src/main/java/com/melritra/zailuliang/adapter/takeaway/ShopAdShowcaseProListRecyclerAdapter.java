/*
 * Binds a list of TakeawayShopProdBean items to fixed-size product tiles in a RecyclerView.
 * onCreateViewHolder inflates the tile, and ItemViewHolder.initview looks up its views, sizes the
 * tile and image from the constructor's itemWidth and itemHeight, and applies skin-coloured
 * backgrounds once per holder. refreshData then runs on every bind to set the price text, the buy
 * controls, the name and the image. Taps on the tile, the plus icon, the attribute button and the
 * minus icon all reach the shared ItemCallBack through ItemClickListen. The shop bean given to
 * setShopBean is read on each bind, so it takes effect for every row bound after it is set.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;

import java.util.List;

public class ShopAdShowcaseProListRecyclerAdapter  extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * May stay null; clicks are then ignored in ItemClickListen.onClick.
     */
    private TakeAwayShopProdContentListAdater.ItemCallBack callBack;
    /**
     * May be null, in which case getItemCount reports 0 and nothing is bound.
     */
    private List<TakeawayShopProdBean> shopProdBeanList;
    private LayoutInflater mInflater;
    /**
     * When null, the closed-shop check in refreshData is skipped and the operate area stays
     * visible.
     */
    private TakeAwayOutShopBean shopBean;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Applied to each holder only once, in initview, as the tile width and the image width and
     * height.
     */
    private int  itemWidth,itemHeight;

    public ShopAdShowcaseProListRecyclerAdapter(Context context, List<TakeawayShopProdBean> shopProdBeanList, int itemWidth, int itemHeight) {
        this.shopProdBeanList = shopProdBeanList;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
    }

    public void setShopBean(TakeAwayOutShopBean shopBean) {
        this.shopBean = shopBean;
    }

    public void setCallBack(TakeAwayShopProdContentListAdater.ItemCallBack callBack) {
        this.callBack = callBack;
    }

    public List<TakeawayShopProdBean> getShopProdBeanList() {
        return shopProdBeanList;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the list to be redrawn.
     */
    public void setShopProdBeanList(List<TakeawayShopProdBean> shopProdBeanList) {
        this.shopProdBeanList = shopProdBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so initview sets the tile width itself through
        // getLayoutParams.
        View view = mInflater.inflate(R.layout.shopad_showcase_item_shop, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder)holder).refreshData(getItemData(position), position);
    }

    /**
     * Does no range check; position must lie within the current list, as RecyclerView guarantees
     * when the count is kept in step.
     */
    private TakeawayShopProdBean getItemData(int position) {
        return shopProdBeanList.get(position);
    }
    @Override
    public int getItemCount() {
        return shopProdBeanList == null ? 0 : shopProdBeanList.size();
    }

    /**
     * Captures the bean and position from the bind that created it, so a rebind must install a
     * fresh listener.
     */
    class ItemClickListen implements View.OnClickListener {

        TakeawayShopProdBean bean;
        int position;

        public ItemClickListen(TakeawayShopProdBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (callBack != null) {
                // Passes the whole list along with the position, so the callback can reach items
                // other than the tapped one.
                callBack.itemClick(v, bean, shopProdBeanList, position);
            }
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        public View takeawayOperateView;
        private View itemMainView;
        private ImageView marketShopIv;

        private TextView priceTv;
        private TextView salesCountTv;
        private TextView marketShopNameTv;
        private TextView takeawayFloridianTv;
        private TextView costPriceTv;//原价
        private TextView addMoreView;//+N
        private ImageView addIvView;
        public TextView tvBuyNumber;
        private TextView attrView;

        //添加数据的父布局
        public LinearLayout addLayout;
        //（-）号图片
        public View reduceImg;
        public View reduceBtnLayout;//减号的父控件
        //（+）号图片
        public View image;
        //商品数量
        public EditText countView;
        //商品是否显示
        public View shopNumberMainView;

        public ItemViewHolder(View view) {
            super(view);
            initview(view);
        }

        private void initview(View view) {
            takeawayOperateView = view.findViewById(R.id.takeaway_operate_view);
            itemMainView = view.findViewById(R.id.supermarket_item_shop_main);
            marketShopIv = (ImageView) view.findViewById(R.id.market_shop_iv);
            priceTv = (TextView) view.findViewById(R.id.price_tv);
            salesCountTv = (TextView) view.findViewById(R.id.sales_count_tv);
            marketShopNameTv = (TextView) view.findViewById(R.id.market_shop_name_tv);
            attrView = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_attr);
            takeawayFloridianTv = (TextView) view.findViewById(R.id.takeaway_floridian_tv);
            costPriceTv = (TextView) view.findViewById(R.id.cost_price_tv);
            addMoreView = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_more_layout);
            addIvView = (ImageView) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_iv);
            image = itemView
                    .findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon);
            reduceImg = itemView
                    .findViewById(R.id.takeaway_shopmenu_listcontent_item_reduceicon);
            reduceBtnLayout = itemView
                    .findViewById(R.id.takeaway_shopmenu_listcontent_reduce_layout);
            shopNumberMainView = itemView
                    .findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_ly);
            countView = (EditText) itemView
                    .findViewById(R.id.takeaway_shopmenu_listcontent_item_count);
            tvBuyNumber = itemView.findViewById(R.id.tv_buy_number);
            // These sizes are set once per holder, so every tile built by this adapter has the
            // same dimensions.
            itemMainView.getLayoutParams().width = itemWidth;
            marketShopIv.getLayoutParams().width = itemWidth;
            marketShopIv.getLayoutParams().height = itemHeight;

            // The minus button's parent gets a transparent oval with a 0.5dp gray_c4 outline.
            int roundColor = mContext.getResources().getColor(R.color.transparent);
            int strokeColor = mContext.getResources().getColor(R.color.gray_c4);
            int strokeWidth = DensityUtils.dip2px(BaseApplication.getInstance(), 0.5f);
            reduceBtnLayout.setBackgroundDrawable(GradientDrawableUtils.getOvalShapDrawable(roundColor, strokeWidth,
                    strokeColor, 0, 0));

            addLayout = (LinearLayout) itemView
                    .findViewById(R.id.takeaway_shopmenu_listcontent_add_layout);


            /**
             * 使用皮肤管理
             */
            int color = SkinUtils.getInstance().getBtnBgColor();
            attrView.setTextColor(mContext.getResources().getColor(android.R.color.white));
            // A 12dp radius is applied to all four corners. Each view gets its own
            // GradientDrawable instance, so they share no mutable drawable state.
            float round = DensityUtils.dip2px(BaseApplication.getInstance(), 12f);
            GradientDrawable allRound = GradientDrawableUtils.getRectangleShapDrawable(color, 1,
                    color, 0, 0,
                    round,round,round,round);
            attrView.setBackgroundDrawable(allRound);


            GradientDrawable layoutShape = GradientDrawableUtils.getRectangleShapDrawable(
                    color, 1,
                    color, 0, 0,
                    round,round,round,round);
            addLayout.setBackgroundDrawable(layoutShape);
        }

        private void refreshData(TakeawayShopProdBean bean, int position) {
            priceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(bean.getC())));

            // Holders are recycled, so visibility is reset to VISIBLE first and then hidden only
            // when a shop bean is set and TakeAwaySendTimeUtil reports it closed.
            takeawayOperateView.setVisibility(View.VISIBLE);
            if (shopBean != null && TakeAwaySendTimeUtil.isTakeAwayClose(shopBean)) {
                takeawayOperateView.setVisibility(View.INVISIBLE);
            }


            // For any type other than General, the main price comes from getSc() and getC() is
            // shown struck through. HalfPrice then clears the struck text and shows getC() as the
            // main price instead.
            if (bean.getMoreFlag() != TakeawayProductType.General.findByType()) {
                String sf = MathExtendUtil.isHashDeimalPoint(String.valueOf(bean.getSc()));
                priceTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext, sf, 10, 15));
                String oldPrice = MoneysymbolUtils.getComponMoneysybolIntervalValue(
                        MathExtendUtil.isHashDeimalPoint(String.valueOf(bean.getC())));
                costPriceTv.setText(oldPrice);// 原价
                // setFlags replaces every paint flag with strike-through alone, which is why
                // anti-aliasing is switched back on in the next line.
                costPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                costPriceTv.getPaint().setAntiAlias(true);
                salesCountTv.setVisibility(View.GONE);
                if (bean.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                    // 原价
                    costPriceTv.setText("");
                    String price = MathExtendUtil.isHashDeimalPoint(String.valueOf(bean
                            .getC()));
                    priceTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext, price, 10, 15));
                }
            } else {
                costPriceTv.setText("");
                String sf = MathExtendUtil.isHashDeimalPoint(String.valueOf(bean.getC()));
                priceTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext, sf, 10, 15));
                salesCountTv.setText("");
                salesCountTv.setVisibility(View.GONE);
            }
            // These three views are hidden before the branches below, so a recycled holder never
            // keeps the buy controls of a previous item.
            attrView.setVisibility(View.GONE);
            shopNumberMainView.setVisibility(View.GONE);
            tvBuyNumber.setVisibility(View.GONE);

            // When getO() is 0, takeawayFloridianTv is shown and the minus icon, count and
            // attribute button stay hidden.
            if (bean.getO() == 0) {
                takeawayFloridianTv.setVisibility(View.VISIBLE);
                attrView.setVisibility(View.GONE);
                reduceImg.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);
            } else {
                takeawayFloridianTv.setVisibility(View.GONE);
                // A non-zero getF() switches the tile to the attribute button with a cart-count
                // badge; for example, a count of 2 shows "2", while a count of 0 hides the badge.
                if (bean.getF() != 0) {
                    attrView.setVisibility(View.VISIBLE);
                    if (bean.getShopcartCount() > 0) {
                        tvBuyNumber.setVisibility(View.VISIBLE);
                        tvBuyNumber.setText(String.valueOf(bean.getShopcartCount()));
                    } else {
                        tvBuyNumber.setVisibility(View.GONE);
                    }
                    // For more than one option the count is formatted into the string resource;
                    // otherwise the plain label is used.
                    if (bean.getMoreCount() > 1) {
                        attrView.setText(mContext.getString(R.string.takeaway_shop_add_many_specifications, bean.getMoreCount()));
                    } else {
                        attrView.setText(mContext.getString(R.string.takeaway_shop_add_specifications));
                    }
                } else {
                    // Otherwise the plus/minus stepper is shown. With a count of 3, the minus icon
                    // and a count field reading "3" appear next to the plus icon.
                    shopNumberMainView.setVisibility(View.VISIBLE);
                    if (bean.getShopcartCount() > 0) {
                        addIvView.setVisibility(View.VISIBLE);
                        addMoreView.setText("");
                        reduceImg.setVisibility(View.VISIBLE);
                        countView.setVisibility(View.VISIBLE);
                        countView.setText(String.valueOf(bean.getShopcartCount()));
                    } else {
                        reduceImg.setVisibility(View.GONE);
                        countView.setVisibility(View.GONE);
                        // With nothing in the cart and more than one option, the plus icon is
                        // replaced by a "+" followed by the formatted option text.
                        if (bean.getMoreCount() > 1) {
                            addIvView.setVisibility(View.GONE);
                            addMoreView.setText("+"+ mContext.getString(R.string.takeaway_shop_add_many_specifications,bean.getMoreCount()) );
                        } else {
                            addMoreView.setText("");
                            addIvView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            marketShopNameTv.setText(bean.getN());
            // The placeholder is set before loading, so a recycled tile does not show the previous
            // item's picture while the new one loads.
            marketShopIv.setImageResource(R.drawable.cs_pub_default_pic);
            // The image address is getP() with ".middle.jpg" appended; for example, "abc" becomes
            // "abc.middle.jpg".
            mImageLoader.display(marketShopIv, bean.getP() + ".middle.jpg");

            // Each clickable view is tagged with the bound bean and gets a new listener carrying
            // the current position, replacing any left from an earlier bind.
            itemMainView.setTag(R.id.selected_view, bean);
            itemMainView.setOnClickListener(new ItemClickListen(bean, position));
            image.setTag(R.id.selected_view, bean);
            image.setOnClickListener(new ItemClickListen(bean, position));

            attrView.setTag(R.id.selected_view, bean);
            attrView.setOnClickListener(new ItemClickListen(bean, position));
            reduceImg.setTag(R.id.selected_view, bean);
            reduceImg.setOnClickListener(new ItemClickListen(bean, position));
        }
    }

}
