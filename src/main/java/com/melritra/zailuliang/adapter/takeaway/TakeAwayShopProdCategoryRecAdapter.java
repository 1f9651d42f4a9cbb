/*
 * Lays out the shop menu's category column in a RecyclerView, with one row per
 * TakeawayShopProdListBean plus one extra 80dp filler row at the end. Each category row shows its
 * name with a cart-count badge, a marker for discount, half-price or coupon categories, and a
 * white, bold look when selected. The row's position is kept as its view tag, so the listener
 * passed to setOnItemClickListener can tell which category was tapped. That listener must be set
 * before rows are created, because each holder reads it only in its constructor.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdListBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

import q.rorbin.badgeview.Badge;

/**
 * @Title: TakeAwayShopProdCategoryRecAdapter
 * @Package com.melritra.zailuliang.adapter.takeaway
 * @Description: 分类列表
 */

public class TakeAwayShopProdCategoryRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private List<TakeawayShopProdListBean> shopProdList;
    private TakeAwayOutShopBean shopBean ;
    private static final int CATEGORY =0;
    private static final int EMPTY =1;
    private View.OnClickListener mShopProdCategoryListener;
    /**
     * Shared across binds and reloaded from resources on every discount or coupon bind, so it
     * holds only the drawable set most recently.
     */
    private Drawable mProdCategoryDrawable;//左边显示图标

    public void setOnItemClickListener(View.OnClickListener listener){
        this.mShopProdCategoryListener =listener;
    }
    public  TakeAwayShopProdCategoryRecAdapter(Context context,List<TakeawayShopProdListBean> shopProdList){
        this.mContext =context;
        this.shopProdList =shopProdList;
    }

    public void setShopBean(TakeAwayOutShopBean shopBean) {
        this.shopBean = shopBean;
    }

    public TakeawayShopProdListBean getItem(int position) {
        return shopProdList.get(position);
    }


    public List<TakeawayShopProdListBean> getDatas() {
        return shopProdList;
    }

    public void setDatas(List<TakeawayShopProdListBean> shopProdList) {
        this.shopProdList = shopProdList;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With three categories getItemCount is 4, so
        // position 3 is EMPTY and positions 0 to 2 are CATEGORY. An empty list still yields one
        // footer row.
        if(position ==getItemCount()-1){
            return EMPTY ;
        }else{
            return CATEGORY;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer is a plain TextView with background color gray_f1, used only as 80dp of
        // filler below the last category.
        if(viewType ==EMPTY){
            TextView textView = new TextView(mContext);
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f1));
            textView.setHeight(DensityUtil.dip2px(mContext, 80));
            return new BottomHolder(textView);
        }else {
            View categoryView  = LayoutInflater.from(mContext).inflate(R.layout.takeaway_shopmenu_listcategory_item, parent,false);
            return new TakeAwayCategoryHolder(categoryView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows have no data to bind, and their position equals the list size, so they must
        // not reach shopProdList.get.
        if(getItemViewType(position)!=EMPTY) {
            TakeAwayCategoryHolder itemHolder = (TakeAwayCategoryHolder) holder;
            TakeawayShopProdListBean dataBean = shopProdList.get(position);
            itemHolder.name.setText(dataBean.getN());
            itemHolder.badge.setBadgeNumber(dataBean.getShopCartNum());
            //周边外卖店铺关闭情况处理
            if(shopBean!=null&&TakeAwaySendTimeUtil.isTakeAwayClose(shopBean)){
                // When TakeAwaySendTimeUtil reports the shop as closed, the count set just above
                // is replaced by 0.
                itemHolder.badge.setBadgeNumber(0);
            }

            // -1: 折扣分类, -2: 半价分类
            if (dataBean.getI() == -1) {
                mProdCategoryDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_actegory_discount_img);
                mProdCategoryDrawable.setBounds(0, 0, mProdCategoryDrawable.getMinimumWidth(), mProdCategoryDrawable.getMinimumHeight());
                itemHolder.name.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
                itemHolder.name.setCompoundDrawables(mProdCategoryDrawable, null, null, null);
            } else if (dataBean.getI() == -2) {
                // Two leading spaces: the image span replaces the first character, and the second
                // keeps a gap before the name.
                SpannableString spannable = new SpannableString("  "+dataBean.getN());
                //图标高度12dp
                int height = DensityUtils.dip2px(mContext,12);
                Drawable d = mContext.getResources().getDrawable(R.drawable.takeaway_actegory_half_price_img);
                //按高度等比设置图标的边界
                d.setBounds(0, 0, d.getMinimumWidth()*height/d.getMinimumHeight(), height);
                spannable.setSpan(new VerticalImageSpan(d), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemHolder.name.setText(spannable);
                // Clears any left drawable a recycled row may still have from an earlier discount
                // or coupon bind, since the half-price marker now lives inside the text.
                itemHolder.name.setCompoundDrawables(null, null, null, null);
            }else if (dataBean.isCoupons()) {
                mProdCategoryDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_categroy_coupon_img);
                mProdCategoryDrawable.setBounds(0, 0, mProdCategoryDrawable.getMinimumWidth(), mProdCategoryDrawable.getMinimumHeight());
                itemHolder.name.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
                itemHolder.name.setCompoundDrawables(mProdCategoryDrawable, null, null, null);
            } else {
                itemHolder.name.setCompoundDrawables(null, null, null, null);
            }
            // Both branches set the background and the bold flag, because a recycled row may still
            // carry the other state.
            if (dataBean.isselect()) {
                itemHolder.menuRootLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
                itemHolder.name.getPaint().setFakeBoldText(true);
            } else {
                itemHolder.menuRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f7));
                itemHolder.name.getPaint().setFakeBoldText(false);
            }
            // Stored as an Integer so the shared click listener can map the tapped view back to a
            // category position.
            itemHolder.itemView.setTag(Integer.valueOf(position));
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer. A null list gives zero rows and no footer.
        return shopProdList==null?0:shopProdList.size()+1;
    }

    /**
     * Category row views are looked up once per holder. The badge is created with the application
     * context and bound to the count view.
     */
    public class TakeAwayCategoryHolder extends RecyclerView.ViewHolder{
        TextView name ;
        Badge badge ;
        View takeawayShopMenuLineView;
        RelativeLayout menuRootLayout;//左边菜单项布局
        TextView itemAdditionalAttrTv;
        public TakeAwayCategoryHolder(View itemView) {
            super(itemView);
            name=(TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcategory_item_name);
            badge= ViewUtils.createWhiteStrokeNoGravityBadgeView(mContext.getApplicationContext());
            badge.bindTarget(itemView.findViewById(R.id.takeaway_shopmenu_listcategory_item_selcount));
            takeawayShopMenuLineView =itemView.findViewById(R.id.takeaway_shopmenu_line_view);
            menuRootLayout = (RelativeLayout)itemView.findViewById(R.id.takeaway_shopmenu_listcategory_root_layout);
            itemAdditionalAttrTv = (TextView)itemView.findViewById(R.id.takeaway_shopcart_poplistcontent_item_additional_attr);

            int selColorPin =mContext.getResources().getColor(R.color.gray_b6);
            int selCircleRadius = 3;
            int selshowLineWidth = 2;
            // View.setBackground exists only from API 16 onward, so older versions fall back to
            // setBackgroundDrawable with the same line drawable.
            if (Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                takeawayShopMenuLineView.setBackground(GradientDrawableUtils.getLineShapDrawable(selColorPin, 1, selColorPin,
                        selCircleRadius, selshowLineWidth));
            }else{
                takeawayShopMenuLineView.setBackgroundDrawable(GradientDrawableUtils.getLineShapDrawable(selColorPin,1,selColorPin,
                        selCircleRadius, selshowLineWidth));
            }
            // Read only at construction, so holders created before setOnItemClickListener is
            // called never get a click listener.
            if(mShopProdCategoryListener!=null){
                itemView.setOnClickListener(mShopProdCategoryListener);
            }
        }
    }
    class BottomHolder extends RecyclerView.ViewHolder{
        public BottomHolder(View itemView) {
            super(itemView);
        }
    }

}
