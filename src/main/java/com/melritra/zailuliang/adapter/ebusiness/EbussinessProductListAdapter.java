/*
 * Shows a product list in a RecyclerView either as a grid or as a list, chosen for the whole
 * adapter by typeMode. getItemViewType returns that mode for every position, and
 * onCreateViewHolder inflates the matching layout into a GvHolder or LvHolder. onBindViewHolder
 * fills the holder with the image, title, sale count, price, a buy-type control and a row of tag
 * chips. Each bind stores the position on the item view and the product on the cart icon. Row
 * clicks report the position to OnItemClickListener, and cart clicks pass the product through the
 * adapter's onClick to OnShopCarClickListener.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.FlowLayout;

import java.util.List;

public class EbussinessProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<EbProdListBean> prodDataList;
    /**
     * Any value other than MODE_GV is treated as the list mode by getItemViewType.
     */
    private int typeMode;//0 gv 1lv;
    public static final int MODE_GV = 0;
    public static final int MODE_LV = 1;
    /**
     * One shared loader, obtained in the constructor and used by both binders.
     */
    private BitmapManager mImageLoader = null;
    private double myLongitude;
    private double myLatitude;
    /**
     * Either listener may be null; both click paths check before calling.
     */
    private OnItemClickListener onItemClickListener;
    private OnShopCarClickListener onShopCarClickListener;

    /**
     * The list is held by reference, so the caller's later changes show up on the next count or
     * bind once the adapter is notified.
     */
    public EbussinessProductListAdapter(Context context, int typeMode, List<EbProdListBean> datas, double myLongitude, double myLatitude) {
        this.mContext = context;
        this.typeMode = typeMode;
        this.prodDataList = datas;
        this.myLongitude = myLongitude;
        this.myLatitude = myLatitude;
        mImageLoader = BitmapManager.get();
    }


    public double getMyLongitude() {
        return myLongitude;
    }

    public void setMyLongitude(double myLongitude) {
        this.myLongitude = myLongitude;
    }

    public double getMyLatitude() {
        return myLatitude;
    }

    public void setMyLatitude(double myLatitude) {
        this.myLatitude = myLatitude;
    }

    /**
     * 改变模式
     *
     * @param mode
     */
    public void changeMode(int mode) {
        // Only records the mode; nothing is redrawn until the adapter is notified or new rows are
        // bound.
        this.typeMode = mode;

    }

    /**
     * 通知模式更改
     *
     * @param mode
     */
    public void notifyMode(int mode) {
        // notifyDataSetChanged makes RecyclerView query getItemViewType again, and since the type
        // changes for every row, holders of the other kind are created through onCreateViewHolder.
        this.typeMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        int count = prodDataList == null ? 0 : prodDataList.size();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type; for example, typeMode 1 or any unknown value yields
        // MODE_LV.
        return typeMode == MODE_GV ? MODE_GV : MODE_LV;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == MODE_GV) {
            // Inflating with the parent and false applies the parent's layout params but leaves
            // attaching the view to RecyclerView.
            View gvView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebussiness_productlist_gv_item, parent, false);
            holder = new GvHolder(gvView);
        } else {
            View lvView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebussiness_productlist_lv_item, parent, false);
            holder = new LvHolder(lvView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EbProdListBean prod = prodDataList.get(position);
        // Both holders' click handlers read back this position tag; it is rewritten on every bind,
        // so a recycled view reports its current row.
        holder.itemView.setTag(position);
        // The holder's class, not the current typeMode, picks the binder, so each holder is always
        // filled against its own layout.
        if (holder instanceof GvHolder) {
            this.setGvModeData(holder, prod);
        } else {
            this.setLvModeData(holder, prod);
        }
    }

    /**
     * 设置Lv Mode Holder 的数据
     *
     * @param holder
     * @param prod
     */
    private void setLvModeData(RecyclerView.ViewHolder holder, EbProdListBean prod) {
        // Reached only for holders that are not GvHolder, which onCreateViewHolder creates as
        // LvHolder.
        LvHolder lvHolder = (LvHolder) holder;
        mImageLoader.display(lvHolder.lv_productIcon, prod.picture);
        lvHolder.lv_shopTitleTv.setText(prod.name);
        lvHolder.lv_shopNameTv.setText(prod.shopname);
        // public_buy_num is a format string whose placeholder receives the sale count as text.
        lvHolder.lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + prod.sale_count));
        lvHolder.lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, prod.price));
        // buy_type 0 shows the cart icon; 1, 2 and 3 swap it for the label button with the
        // matching text; any other value hides both.
        if (prod.buy_type==0){
            lvHolder.shopCarIV.setVisibility(View.VISIBLE);
            lvHolder.pt_btn_tv.setVisibility(View.GONE);
        }else{
            lvHolder.shopCarIV.setVisibility(View.GONE);
            lvHolder.pt_btn_tv.setVisibility(View.VISIBLE);
            if (prod.buy_type==1){//拼团
                lvHolder.pt_btn_tv.setText(R.string.eb_activity_pt_label);
            }else if (prod.buy_type==2){//秒杀
                lvHolder.pt_btn_tv.setText(R.string.eb_activity_ms_label);
            }else if (prod.buy_type==3){
                lvHolder.pt_btn_tv.setText(R.string.eb_activity_tg_label);
            }else{
                lvHolder.pt_btn_tv.setVisibility(View.GONE);
            }
        }
        // The product on the cart icon's tag is what onClick hands to OnShopCarClickListener; the
        // adapter itself is the listener for every row.
        lvHolder.shopCarIV.setTag(prod);
        lvHolder.shopCarIV.setOnClickListener(this);

        // Old chips are removed first because a recycled holder still carries the previous
        // product's chips; a non-null empty list leaves the layout visible with no chips.
        if (prod.ptag != null) {
            lvHolder.lv_flagLayout.removeAllViews();
            lvHolder.lv_flagLayout.setVisibility(View.VISIBLE);
            for (int ii = 0; ii < prod.ptag.size(); ii++) {
                TextView flagTv = new TextView(mContext);
                // Each chip wraps its width and copies the flag layout's height, which the holder
                // constructor set to 15 dp.
                FlowLayout.LayoutParams LP = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, lvHolder.lv_flagLayout.getLayoutParams().height);
                // Every tag but the last gets a 2 dp right margin.
                if (ii != prod.ptag.size() - 1) {
                    LP.rightMargin = DensityUtils.dip2px(mContext, 2);
                }
                flagTv.setText(prod.ptag.get(ii));
                flagTv.setGravity(Gravity.CENTER);
                flagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                flagTv.setMaxLines(1);
                // The cast needs shop_send_flag_shape to load as a GradientDrawable; its fill
                // color is then set in code.
                GradientDrawable myGrad = (GradientDrawable) flagTv.getBackground();
                myGrad.setColor(Color.parseColor("#FEEAEB"));
                flagTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                flagTv.setTextColor(Color.parseColor("#FF5660"));
                // Chips use 9 sp text on one centered line.
                flagTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                flagTv.setLayoutParams(LP);
                lvHolder.lv_flagLayout.addView(flagTv);
            }
        } else {
            // INVISIBLE keeps the layout's space, so rows without tags keep the height of tagged
            // rows; chips from an earlier bind stay inside the layout but are not shown.
            lvHolder.lv_flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same binding as list mode without the shop name, writing the sale count to the grid layout's
     * own sale view.
     */
    private void setGvModeData(RecyclerView.ViewHolder holder, EbProdListBean prod) {
        GvHolder gvHolder = (GvHolder) holder;
        mImageLoader.display(gvHolder.gv_productIcon, prod.picture);
        gvHolder.gv_shopTitleTv.setText(prod.name);
        BaseApplication.getInstance().getHomeResult();
        gvHolder.gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + prod.sale_count));
        gvHolder.gv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, prod.price));
        if (prod.buy_type==0){
            gvHolder.shopCarIV.setVisibility(View.VISIBLE);
            gvHolder.pt_btn_tv.setVisibility(View.GONE);
        }else{
            gvHolder.shopCarIV.setVisibility(View.GONE);
            gvHolder.pt_btn_tv.setVisibility(View.VISIBLE);
            if (prod.buy_type==1){//拼团
                gvHolder.pt_btn_tv.setText(R.string.eb_activity_pt_label);
            }else if (prod.buy_type==2){//秒杀
                gvHolder.pt_btn_tv.setText(R.string.eb_activity_ms_label);
            }else if (prod.buy_type==3){
                gvHolder.pt_btn_tv.setText(R.string.eb_activity_tg_label);
            }else{
                gvHolder.pt_btn_tv.setVisibility(View.GONE);
            }
        }
        gvHolder.shopCarIV.setTag(prod);
        gvHolder.shopCarIV.setOnClickListener(this);
        // Chips are rebuilt exactly as in list mode: cleared, then one chip per tag with a 2 dp
        // gap except after the last.
        if (prod.ptag != null) {
            gvHolder.gv_flagLayout.removeAllViews();
            gvHolder.gv_flagLayout.setVisibility(View.VISIBLE);
            for (int ii = 0; ii < prod.ptag.size(); ii++) {
                TextView flagTv = new TextView(mContext);
                FlowLayout.LayoutParams LP = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, gvHolder.gv_flagLayout.getLayoutParams().height);
                if (ii != prod.ptag.size() - 1) {
                    LP.rightMargin = DensityUtils.dip2px(mContext, 2);
                }
                flagTv.setText(prod.ptag.get(ii));
                flagTv.setGravity(Gravity.CENTER);
                flagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                flagTv.setMaxLines(1);
                GradientDrawable myGrad = (GradientDrawable) flagTv.getBackground();
                myGrad.setColor(Color.parseColor("#FEEAEB"));
                flagTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                flagTv.setTextColor(Color.parseColor("#FF5660"));
                flagTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                flagTv.setLayoutParams(LP);
                gvHolder.gv_flagLayout.addView(flagTv);
            }
        } else {
            // As in list mode, hiding keeps the space and leaves any earlier chips unseen.
            gvHolder.gv_flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cart icon reaches this handler, recognized by its id; its tag is the product
        // stored at bind time.
        int viewId = v.getId();
        if (viewId==R.id.shopcar){
            EbProdListBean tag = (EbProdListBean) v.getTag();
            if (onShopCarClickListener!=null){
                onShopCarClickListener.onclick(tag);
            }
        }
    }

    /**
     * A non-static inner class, so it can read the adapter's mContext and onItemClickListener.
     */
    private class LvHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView lv_productIcon;
        TextView lv_shopTitleTv;
        TextView lv_shopNameTv;
        TextView lv_couponPriceTv;
        TextView lv_saleNumTv;
        TextView lv_distanceTv;
        FlowLayout lv_flagLayout;
        ImageView shopCarIV;
        TextView pt_btn_tv;

        public LvHolder(View lvHolderView) {
            super(lvHolderView);
            this.lv_productIcon = (ImageView) lvHolderView.findViewById(R.id.product_lv_icon_img);
            this.lv_shopTitleTv = (TextView) lvHolderView.findViewById(R.id.shop_title_tv);
            this.lv_shopNameTv = (TextView) lvHolderView.findViewById(R.id.shop_name_tv);
            this.lv_couponPriceTv = (TextView) lvHolderView.findViewById(R.id.shop_coupon_price_tv);
            this.lv_saleNumTv = (TextView) lvHolderView.findViewById(R.id.buy_num_tv);
            this.lv_distanceTv = (TextView) lvHolderView.findViewById(R.id.distance_tv);
            this.lv_flagLayout = (FlowLayout) lvHolderView.findViewById(R.id.flag_layout);
            // Fixes the flag row at 15 dp once per holder; chips built during binding copy this
            // height.
            lv_flagLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 15);
            this.shopCarIV = (ImageView) lvHolderView.findViewById(R.id.shopcar);
            this.pt_btn_tv = (TextView) lvHolderView.findViewById(R.id.pt_btn_tv);
            // The label button is themed once when the holder is created, not on each bind.
            ThemeColorUtils.setBtnBgColor(pt_btn_tv);
            // The whole row is clickable, with the holder as its listener.
            lvHolderView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // v is the item view, whose tag is the Integer position written by the last
                // onBindViewHolder.
                onItemClickListener.onItemClick((int) v.getTag());
            }
        }
    }

    /**
     * Grid counterpart of LvHolder; it has no shop-name or distance view and reads the sale count
     * from shop_sale_num_tv.
     */
    private class GvHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView gv_productIcon;
        TextView gv_shopTitleTv;
        TextView gv_couponPriceTv;
        TextView gv_saleNumTv;
        FlowLayout gv_flagLayout;
        ImageView shopCarIV;
        TextView pt_btn_tv;

        public GvHolder(View gvHolderView) {
            super(gvHolderView);
            this.gv_productIcon = (ImageView) gvHolderView.findViewById(R.id.product_gv_icon_img);
            this.gv_shopTitleTv = (TextView) gvHolderView.findViewById(R.id.shop_title_tv);
            this.gv_couponPriceTv = (TextView) gvHolderView.findViewById(R.id.shop_coupon_price_tv);
            this.gv_saleNumTv = (TextView) gvHolderView.findViewById(R.id.shop_sale_num_tv);
            this.gv_flagLayout = (FlowLayout) gvHolderView.findViewById(R.id.flag_layout);
            // Same fixed 15 dp flag-row height as the list holder.
            gv_flagLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 15);
            this.shopCarIV = (ImageView) gvHolderView.findViewById(R.id.shopcar);
            this.pt_btn_tv = (TextView) gvHolderView.findViewById(R.id.pt_btn_tv);
            ThemeColorUtils.setBtnBgColor(pt_btn_tv);
            gvHolderView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // Reports the position stored on the item view at its last bind, as in list mode.
                onItemClickListener.onItemClick((int) v.getTag());
            }
        }
    }


    /**
     * 商品列表界面点击条目后的回调
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * The listener receives the product whose cart icon was tapped; only rows with buy_type 0 show
     * that icon.
     */
    public void setOnShopCarClickListener(OnShopCarClickListener listener){
        this.onShopCarClickListener = listener;
    }
    /**
     * 点击购物车回调
     */
    public interface OnShopCarClickListener{
        /**
         * pt_item is the EbProdListBean stored on the cart icon's tag during binding.
         */
        void onclick(EbProdListBean pt_item);
    }
}
