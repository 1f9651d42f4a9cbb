/*
 * Shows takeaway supermarket products as rows in a RecyclerView and sends row, add, reduce and
 * specification taps to one ItemCallBack. Each row is inflated once in onCreateViewHolder, where
 * ItemViewHolder sizes the picture and builds its button backgrounds; refreshData then fills the
 * row from the product bean and the optional shop bean on every bind. The three button listeners
 * are shared by all rows and find their product through the view tag R.id.selected_view, which
 * refreshData sets before attaching them. The list, shop bean and callback are swapped through
 * setters, and the adapter never calls notify methods itself, so a change only shows on rows bound
 * afterwards.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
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
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;

import java.util.List;

public class SuperMarketProListRecyclerAdapter extends RecyclerView.Adapter{
    private List<TakeawayShopProdBean> shopProdBeanList;
    private ItemCallBack callBack;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * One shared image loader instance; refreshData uses it to load each row's picture
     * asynchronously over a placeholder.
     */
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Single listener instances serve every row, so they keep no per-row state and read the
     * product from the tapped view's R.id.selected_view tag.
     */
    private AddShopcarClickListen mAddShopcarClickListen= new AddShopcarClickListen();
    private SpecificaitonListener mSpecificationClickListen = new SpecificaitonListener();
    private ReduceShopListener mReduceShopListener = new ReduceShopListener();
    /**
     * May stay null; refreshData then skips the closed-shop check and always shows the operate
     * area.
     */
    private TakeAwayOutShopBean shopBean;
    /**
     * Pixel size written straight into the picture's layout params once per created holder, so
     * changing it later does not resize existing rows.
     */
    private int itemWidth,itemHeight;
    /**
     * 是否是三列网格显示
     */
    private boolean isThreeGrid;

    /**
     * The list may be null, in which case getItemCount reports zero rows; it is held by reference,
     * not copied.
     */
    public SuperMarketProListRecyclerAdapter(Context c, List<TakeawayShopProdBean> shopProdBeanList,
                                             int itemWidth,int itemHeight,boolean isThreeGrid) {
        this.shopProdBeanList = shopProdBeanList;
        this.mContext = c;
        mInflater = LayoutInflater.from(c);
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
        this.isThreeGrid = isThreeGrid;
    }

    /**
     * A new instance is made on every bind, so it captures that bind's bean and position, but it
     * passes the adapter's list as it is when the tap happens.
     */
    class ItemClickListen implements View.OnClickListener{
        private TakeawayShopProdBean bean;
        private int position;

        public ItemClickListen(TakeawayShopProdBean bean,int position){
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (callBack != null){
                callBack.itemClick(bean,shopProdBeanList,position);
            }
        }
    }

    /**
     * Only stored; rows already bound keep their closed-shop state until they are bound again.
     */
    public void setShopBean(TakeAwayOutShopBean shopBean){
        this.shopBean = shopBean;
    }

    public void setCallBack(ItemCallBack callBack) {
        this.callBack = callBack;
    }

    public List<TakeawayShopProdBean> getShopProdBeanList() {
        return shopProdBeanList;
    }

    /**
     * Replaces the reference without notifying RecyclerView, so the caller has to trigger a
     * refresh for the new list to appear.
     */
    public void setShopProdBeanList(List<TakeawayShopProdBean> list){
        shopProdBeanList = list;
    }

    class AddShopcarClickListen implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The tag is set by refreshData on the plus icon before this listener is attached, so
            // it belongs to the row last bound to that view.
            TakeawayShopProdBean selectedBean = (TakeawayShopProdBean) v.getTag(R.id.selected_view);
            if (callBack != null){
                callBack.addShopCarClick(selectedBean,v);
            }
        }
    }

    class SpecificaitonListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Attached only to the specification button, whose tag refreshData sets on each bind.
            TakeawayShopProdBean selectedBean = (TakeawayShopProdBean) v.getTag(R.id.selected_view);
            if (callBack != null){
                callBack.specificaitonClick(selectedBean,v);
            }
        }
    }

    class ReduceShopListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Attached only to the minus icon; the callback decides how the cart count changes.
            TakeawayShopProdBean selectedBean = (TakeawayShopProdBean) v.getTag(R.id.selected_view);
            if (callBack != null){
                callBack.reduceShopCarClick(selectedBean,v);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout's root layout_ attributes are not resolved
        // against the RecyclerView.
        View view = mInflater.inflate(R.layout.supermarket_item_shop, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).refreshData(getItemData(position),position);
    }

    /**
     * No bounds check; positions come from RecyclerView, which stays within getItemCount.
     */
    private TakeawayShopProdBean getItemData(int pos){
        return shopProdBeanList.get(pos);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return shopProdBeanList == null?0:shopProdBeanList.size();
    }


    /**
     * Holds the row's views; styling that depends on adapter settings is applied once in initview,
     * and the row's content is rebound in refreshData.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private View itemMainView, takeawayOperateView;
        private ImageView marketShopIv;
        private TextView priceTv, salesCountTv, marketShopNameTv, takeawayFloridianTv, attrView,
                discountTv, costPriceTv, addMoreView;
        public TextView tvBuyNumber;
        private ImageView addIvView;
        public LinearLayout addLayout;

        /**
         * 加入购物车 底部的加号
         */
        public View image;
        /**
         * 购物车数量的减号
         */
        public View reduceImg;

        public View shopNumberMainView;

        public View reduceBtnLayout;

        public EditText countView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            initview(itemView);
        }

        /**
         * Runs once per holder, so the skin button colour and the isThreeGrid choice read here
         * stay fixed for the life of the holder even if they change later.
         */
        private void initview(View itemView){
            itemMainView = itemView.findViewById(R.id.supermarket_item_shop_main);
            marketShopIv = (ImageView)itemView.findViewById(R.id.market_shop_iv);
            takeawayOperateView = itemView.findViewById(R.id.takeaway_operate_view);
            priceTv = (TextView)itemView.findViewById(R.id.price_tv);
            salesCountTv = (TextView)itemView.findViewById(R.id.sales_count_tv);
            marketShopNameTv = (TextView)itemView.findViewById(R.id.market_shop_name_tv);
            attrView = (TextView)itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_attr);
            takeawayFloridianTv = (TextView)itemView.findViewById(R.id.takeaway_floridian_tv);
            discountTv = (TextView)itemView.findViewById(R.id.takeaway_discount_tv);
            costPriceTv = (TextView)itemView.findViewById(R.id.cost_price_tv);
            addMoreView = (TextView)itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_more_layout);
            addIvView = (ImageView)itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_iv);
            image = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon);
            reduceImg = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_reduceicon);

            reduceBtnLayout = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_reduce_layout);

            shopNumberMainView = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_ly);


            countView = (EditText)itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_count);
            tvBuyNumber = itemView.findViewById(R.id.tv_buy_number);

            // Writes into the existing layout params, so it relies on the inflated picture view
            // already having them.
            marketShopIv.getLayoutParams().width = itemWidth;
            marketShopIv.getLayoutParams().height = itemHeight;
            int radiusColor = mContext.getResources().getColor(R.color.transparent);
            int strockColor = mContext.getResources().getColor(R.color.gray_c4);
            // Transparent fill with a 0.5dp grey stroke gives the minus button a ring outline.
            GradientDrawable addOvaldrawable = GradientDrawableUtils.getOvalShapDrawable(radiusColor,
                    DensityUtils.dip2px(BaseApplication.getInstance(), 0.5f),strockColor,0,0);
            reduceBtnLayout.setBackgroundDrawable(addOvaldrawable);

            addLayout = (LinearLayout)itemView.findViewById(R.id.takeaway_shopmenu_listcontent_add_layout);

            // The specification button and the add layout share the skin button colour for both
            // fill and 1px stroke, with 12dp rounded corners.
            int btnColor = SkinUtils.getInstance().getBtnBgColor();
            attrView.setTextColor(mContext.getResources().getColor(android.R.color.white));
            float cornerRadii = DensityUtils.dip2px(BaseApplication.getInstance(),12.0f);
            int width = 1;
            int strokeColor = btnColor;
            GradientDrawable attrDrawable = GradientDrawableUtils.getRectangleShapDrawable(btnColor, width,
                    strokeColor, 0, 0,cornerRadii,cornerRadii,cornerRadii,cornerRadii);
            attrView.setBackgroundDrawable(attrDrawable);

            GradientDrawable addMoreDrawable = GradientDrawableUtils.getRectangleShapDrawable(btnColor, width,
                    strokeColor, 0, 0,cornerRadii,cornerRadii,cornerRadii,cornerRadii);
            addLayout.setBackgroundDrawable(addMoreDrawable);

            // Three-column rows get a plain white background; other layouts use the shaped
            // drawable. setBackground exists only above API 15, so older devices use
            // setBackgroundDrawable.
            if(isThreeGrid){
                itemMainView.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
            }else{
                if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                    itemMainView.setBackground(mContext.getResources().getDrawable(R.drawable.takeaway_shop_item_bg_shape));
                }else{
                    itemMainView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_shop_item_bg_shape));
                }

            }

        }

        /**
         * Rows are recycled, so every view whose visibility, text or paint flags this method
         * changes is reset here on each bind rather than relying on earlier state.
         */
        private void refreshData(final TakeawayShopProdBean bean,final int position){
            // Reset to visible first so a recycled row from a closed-shop bind recovers; INVISIBLE
            // keeps the row's layout space when the shop is closed.
            takeawayOperateView.setVisibility(View.VISIBLE);
            if (shopBean != null && TakeAwaySendTimeUtil.isTakeAwayClose(shopBean)){
                takeawayOperateView.setVisibility(View.INVISIBLE);
            }
            // Placeholder text only; both branches below overwrite priceTv.
            priceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(bean.getC())));
            // Any product type other than General is treated as discounted and shows the discount
            // label with its icon.
            if (bean.getMoreFlag() != TakeawayProductType.General.findByType()){
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_discount_label_img);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                discountTv.setCompoundDrawables(drawable,null,null,null);
                // For discounted products the shown price comes from getSc, while getC is shown
                // struck through below as the original price.
                String dc = MathExtendUtil.isHashDeimalPoint(String.valueOf(bean.getSc()));
                discountTv.setVisibility(View.VISIBLE);
                priceTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext,dc,10,15));

                // A sale_cnt_flag of 1 selects the "月销" prefix, otherwise "销量"; the same rule is
                // repeated in the general branch.
                HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                if(homeResult != null &&
                        homeResult.getAbout() != null &&
                        homeResult.getAbout().sale_cnt_flag == 1){
                    salesCountTv.setText("月销"+ NumberDisplyFormat.takeawaySaleCountForPro(Integer.valueOf(bean.getS())));
                }else{
                    salesCountTv.setText("销量"+NumberDisplyFormat.takeawaySaleCountForPro(Integer.valueOf(bean.getS())));
                }

                String originalPrice = MathExtendUtil.isHashDeimalPoint(String.valueOf(bean.getC()));
                costPriceTv.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(originalPrice));
                // setFlags replaces all paint flags, which also clears anti-aliasing, so the next
                // line turns it back on.
                costPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                costPriceTv.getPaint().setAntiAlias(true);//抗锯齿

                // HalfPrice shows the original price as the current price and clears the
                // struck-through text; VipPrice swaps the label icon for the VIP icon with no
                // text; other types show the discount rate and purchase limit.
                switch (TakeawayProductType.getObjWithType(bean.getMoreFlag())){
                    case HalfPrice:
                        discountTv.setText(mContext.getString(R.string.takeaway_half_price_hint));
                        costPriceTv.setText("");
                        priceTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext,originalPrice,10,15));
                        break;
                    case VipPrice:
                        Drawable vipDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_activi_vip_icon);
                        vipDrawable.setBounds(0,0,vipDrawable.getMinimumWidth(),vipDrawable.getMinimumHeight());
                        discountTv.setCompoundDrawables(vipDrawable,null,null,null);
                        discountTv.setText("");
                        break;
                    default:
                        // A limit of 9999 or more is shown as no limit: dc 8 with ln 5 gives "8折
                        // 限5份", while ln 9999 gives just "8折".
                        if(bean.getLn() >= 9999){
                            discountTv.setText(bean.getDc() + "折");
                        }else{
                            discountTv.setText(bean.getDc() + "折  限" + bean.getLn() + "份");
                        }
                        break;
                }
            }else {
                // General products hide the discount label and show the sales count in costPriceTv
                // instead of a struck-through original price.
                discountTv.setVisibility(View.GONE);
                String dc = MathExtendUtil.isHashDeimalPoint(String.valueOf(bean.getC()));
                priceTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext,dc,10,15));
                salesCountTv.setText("");
                HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                if(homeResult != null &&
                        homeResult.getAbout() != null &&
                        homeResult.getAbout().sale_cnt_flag == 1) {
                    costPriceTv.setText("月销"+NumberDisplyFormat.takeawaySaleCountForPro(Integer.valueOf(bean.getS())));
                }else{
                    costPriceTv.setText("销量"+NumberDisplyFormat.takeawaySaleCountForPro(Integer.valueOf(bean.getS())));
                }
                // Clears any strike-through left by a discounted product previously bound to this
                // row; since this also drops anti-aliasing, the next line restores it.
                costPriceTv.getPaint().setFlags(0);
                costPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            }
            //先隐藏规格按钮、数量区和购买数
            attrView.setVisibility(View.GONE);
            shopNumberMainView.setVisibility(View.GONE);
            tvBuyNumber.setVisibility(View.GONE);

            // An getO of 0 marks the product sold out: the sold-out label shows and no
            // specification button or quantity controls remain.
            if(bean.getO() == 0){//售罄
                takeawayFloridianTv.setVisibility(View.VISIBLE);
                attrView.setVisibility(View.GONE);
                reduceImg.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);
            }else{
                takeawayFloridianTv.setVisibility(View.GONE);
                // Multi-specification products get the specification button plus a cart-count
                // badge; the quantity area stays hidden from the reset above.
                if(bean.getF() != 0) {//多规格
                    attrView.setVisibility(View.VISIBLE);
                    if (bean.getShopcartCount() > 0) {
                        tvBuyNumber.setVisibility(View.VISIBLE);
                        tvBuyNumber.setText(String.valueOf(bean.getShopcartCount()));
                    } else {
                        tvBuyNumber.setVisibility(View.GONE);
                    }
                    // With more than one specification, the button text includes the count of
                    // specifications.
                    if(bean.getMoreCount() > 1){
                        attrView.setText(mContext.getString(R.string.takeaway_shop_add_many_specifications,bean.getMoreCount()));
                    }else{
                        attrView.setText(mContext.getString(R.string.takeaway_shop_add_specifications));
                    }
                }else{
                    // Single-specification products use the inline quantity area: with items in
                    // the cart the minus icon, count and plus icon show, otherwise only the plus
                    // icon or the "+N" specifications text when moreCount is above 1.
                    shopNumberMainView.setVisibility(View.VISIBLE);
                    if (bean.getShopcartCount() > 0){
                        addIvView.setVisibility(View.VISIBLE);
                        addMoreView.setText("");
                        reduceImg.setVisibility(View.VISIBLE);
                        countView.setVisibility(View.VISIBLE);
                        countView.setText(String.valueOf(bean.getShopcartCount()));
                    }else{
                        reduceImg.setVisibility(View.GONE);
                        countView.setVisibility(View.GONE);
                        if (bean.getMoreCount() > 1){
                            addIvView.setVisibility(View.GONE);
                            addMoreView.setText("+" + mContext.getString(R.string.takeaway_shop_add_many_specifications,bean.getMoreCount()));
                        }else{
                            addMoreView.setText("");
                            addIvView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            marketShopNameTv.setText(bean.getN());
            // The default picture is set first so a recycled row does not show the previous
            // product's image while the new one loads.
            marketShopIv.setImageResource(R.drawable.cs_pub_default_pic);
            // The image address is the bean's picture path with the ".middle.jpg" suffix appended.
            mImageLoader.display(marketShopIv,bean.getP() + ".middle.jpg");

            // ItemClickListen ignores these tags because it already holds the bean; both the
            // picture and the row body open the same item callback.
            marketShopIv.setTag(R.id.selected_view,bean);
            marketShopIv.setOnClickListener(new ItemClickListen(bean,position));

            itemMainView.setTag(R.id.selected_view,bean);
            itemMainView.setOnClickListener(new ItemClickListen(bean,position));

            // These tags are what the shared listeners read, so each must be set on every bind
            // before a tap can reach the callback.
            image.setTag(R.id.selected_view,bean);
            image.setOnClickListener(mAddShopcarClickListen);

            attrView.setTag(R.id.selected_view,bean);
            attrView.setOnClickListener(mSpecificationClickListen);

            reduceImg.setTag(R.id.selected_view,bean);
            reduceImg.setOnClickListener(mReduceShopListener);
        }

    }

    /**
     * Each method receives the product bound to the tapped view; the View argument is the tapped
     * icon or button, and itemClick also gets the full list and the row position.
     */
    public interface ItemCallBack{
        public void itemClick(TakeawayShopProdBean bean,List<TakeawayShopProdBean> list, int position);
        public void addShopCarClick(TakeawayShopProdBean bean,View view);
        public void specificaitonClick(TakeawayShopProdBean bean,View view);
        public void reduceShopCarClick(TakeawayShopProdBean bean,View view);
    }
}
