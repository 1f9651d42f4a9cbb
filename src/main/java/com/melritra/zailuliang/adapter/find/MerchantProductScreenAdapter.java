/*
 * Binds a list of product beans into RecyclerView rows, either as grid cells or as list rows,
 * according to one mode value that is reported as every item's view type. onCreateViewHolder
 * inflates one layout per view type, and onBindViewHolder dispatches by holder class to
 * setGvModeData or setLvModeData. Both binders call setShowContent to build the title with inline
 * flag icons, then fill in the sale count, the price and a row of colored tag labels. The six icon
 * spans and one StringBuilder are created once in the constructor and are shared by every bind.
 * The adapter also holds the viewer's coordinates, which only list rows use to show a distance,
 * and it forwards row clicks to an optional listener by adapter position.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * Lists products as grid cells (MODE_GV) or list rows (any other mode). The layout follows
 * typeMode, reported as the view type, so each bind uses the holder's own class.
 */
public class MerchantProductScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Grid mode. Any value other than MODE_GV, including MODE_LV, selects list rows in
     * onCreateViewHolder.
     */
    public static final int MODE_GV = 0;
    public static final int MODE_LV = 1;
    private Context mContext;
    private List<FindProdListBean> prodDataList;
    /**
     * Current layout mode, returned as the view type for every position, so all rows share one
     * layout at a time.
     */
    private int typeMode;
    /**
     * Viewer coordinates passed to Util.getDistance in list rows. Changing them through the
     * setters shows nothing new until rows are rebound.
     */
    private double myLongitude;
    private double myLatitude;
    private BitmapManager mImageLoader = null;

    /**
     * Reusable buffer for setShowContent. It is reset with setLength(0) on each call, so its text
     * is only meaningful during one bind.
     */
    private StringBuilder mContentStr = null;
    private VerticalImageSpan mGroupBuySpan = null;
    private VerticalImageSpan mRecommendSpan = null;
    private VerticalImageSpan mFastBuySpan = null;
    private VerticalImageSpan mLimitBuySpan = null;
    private VerticalImageSpan mNewBuySpan = null;
    private VerticalImageSpan mLadderBuySpan = null;
    /**
     * Placeholder words appended to the title text. setShowContent finds each one and covers it
     * with the matching image span, so an icon replaces the bracketed text on screen. No
     * placeholder may contain another as a substring, or indexOf would match the wrong one.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";
    private final String NEW_BUY_TAG = "[newbuy]";
    private final String LADDER_BUY_TAG = "[ladderbuy]";

    public MerchantProductScreenAdapter(Context mContext, int typeMode, List<FindProdListBean> prodDataList, double myLongitude, double myLatitude){
        this.mContext = mContext;
        this.typeMode = typeMode;
        this.prodDataList = prodDataList;
        this.myLongitude = myLongitude;
        this.myLatitude = myLatitude;
        this.mImageLoader = BitmapManager.get();
        setAppendImgFlag(this.mContext);
    }

    /**初始化产品标识**/
    @SuppressWarnings("deprecation")
    private void setAppendImgFlag(Context context){
        mContentStr = new StringBuilder();
        Drawable mGroupBuyDraw = context.getResources().getDrawable(R.drawable.commodity_03);
        // Every icon is sized to a 13dp square, converted to pixels once. The span draws the
        // drawable at the bounds set here, so a drawable left without setBounds would have empty
        // bounds.
        int mImgSize = DensityUtils.dip2px(context, 13);
        mGroupBuyDraw.setBounds(0, 0, mImgSize, mImgSize);
        mGroupBuySpan = new VerticalImageSpan(mGroupBuyDraw);

        Drawable mRecommendDraw = context.getResources().getDrawable(R.drawable.commodity_05);
        mRecommendDraw.setBounds(0, 0, mImgSize, mImgSize);
        mRecommendSpan = new VerticalImageSpan(mRecommendDraw);

        Drawable mFastBuyDraw = context.getResources().getDrawable(R.drawable.commodity_13);
        mFastBuyDraw.setBounds(0, 0, mImgSize, mImgSize);
        mFastBuySpan = new VerticalImageSpan(mFastBuyDraw);

        Drawable mLimitBuyDraw = context.getResources().getDrawable(R.drawable.commodity_07);
        mLimitBuyDraw.setBounds(0, 0, mImgSize, mImgSize);
        mLimitBuySpan = new VerticalImageSpan(mLimitBuyDraw);

        Drawable mNewBuyDraw = context.getResources().getDrawable(R.drawable.commodity_new_buy_flag);
        mNewBuyDraw.setBounds(0, 0, mImgSize, mImgSize);
        mNewBuySpan = new VerticalImageSpan(mNewBuyDraw);

        Drawable mLadderBuyDraw = context.getResources().getDrawable(R.drawable.order_list_lad_flag);
        mLadderBuyDraw.setBounds(0, 0, mImgSize, mImgSize);
        mLadderBuySpan = new VerticalImageSpan(mLadderBuyDraw);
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
     * Stores the mode without notifying, so visible rows keep their old layout until the next data
     * change rebinds them. notifyMode does both steps.
     */
    public void changeMode(int typeMode){
        this.typeMode = typeMode;
    }

    /**
     * Use this to switch layouts on screen. notifyDataSetChanged rebinds all rows, and they now
     * report the new view type.
     */
    public void notifyMode(int typeMode){
        this.typeMode = typeMode;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return prodDataList == null ? 0 : prodDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same value for all positions. When the mode changes and the data set is
        // notified, holders of the old type no longer match, so RecyclerView inflates the other
        // layout.
        return typeMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: typeMode 0 inflates the grid item and builds a GvHolder, while 1 or any other
        // value builds an LvHolder.
        if(viewType == MODE_GV){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_product_gv_item, parent, false);
            return new GvHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_product_lv_item, parent, false);
            return new LvHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes prodDataList is non-null whenever getItemCount returned a positive count. The
        // holder's class picks the binder, not the current mode, so each cast in the binders
        // matches the holder it receives.
        FindProdListBean bean = prodDataList.get(position);
        if(holder instanceof GvHolder){
            setGvModeData(holder, bean);
        }else{
            setLvModeData(holder, bean);
        }
    }

    private void setLvModeData(RecyclerView.ViewHolder holder, FindProdListBean bean){
        LvHolder lvHolder = (LvHolder) holder;
        mImageLoader.display(lvHolder.lv_productIcon, bean.image);
        setShowContent(bean, bean.name, lvHolder.lv_shopTitleTv);
        lvHolder.lv_shopNameTv.setText(bean.shopname);

        // The monthly format is used only when the app-wide home result and its about section both
        // exist and sale_cnt_flag is 1. A missing home result, or any other flag value, falls back
        // to the plain total format. sale_count becomes a string that fills the resource's format
        // placeholder.
        HomeResultBean homeData = BaseApplication.getInstance().getHomeResult();
        if(homeData != null && homeData.getAbout() != null ) {
            if(homeData.getAbout().sale_cnt_flag == 1){
                lvHolder.lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), bean.sale_count + ""));
            }else{
                lvHolder.lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), bean.sale_count + ""));
            }
        }else{
            lvHolder.lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), bean.sale_count + ""));
        }
        // List rows show the regular price here, in the view that LvHolder draws struck through.
        String priceStr = MoneysymbolUtils.getComponMoneysybolIntervalValue(PriceUtil.formatPrice(bean.price));
        lvHolder.lv_priceTv.setText(priceStr);
        // The coupon price is chosen in steps. First comes the points count when jfbuy_type is 1,
        // otherwise discount_price. Then a time-limited or panic-buy price overwrites it, but only
        // when exactly one of those two flags is 1. Example: time_buy 1 with panic_buy 0 shows
        // time_price, while both at 1 leaves the discount or points text in place.
        if(bean.jfbuy_type  == 1 ){
            lvHolder.lv_couponPriceTv.setText(PriceUtil.formatJfenSize(mContext, bean.jfcount + ""));
        }else{
            lvHolder.lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, bean.discount_price));
        }

        if(bean.time_buy == 1 && bean.panic_buy != 1){  //限时活动价格
            lvHolder.lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, bean.time_price));
        }
        if(bean.panic_buy == 1 && bean.time_buy != 1){ //处理限时抢购价格
            lvHolder.lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, bean.panic_buy_price));
        }

        // If either coordinate is blank, the distance text is cleared. Non-numeric
        // coordinate text makes Double.valueOf throw NumberFormatException.
        if(!StringUtils.isNullWithTrim(bean.longitude) && !StringUtils.isNullWithTrim(bean.latitude)) {
            lvHolder.lv_distanceTv.setText(Util.getDistance(myLongitude, myLatitude, Double.valueOf(bean.longitude), Double.valueOf(bean.latitude)));//获取距离
        } else {
            lvHolder.lv_distanceTv.setText("");
        }

        // A null tag list hides the strip but keeps its space, whereas an empty list shows it with
        // no labels. Old labels are removed first because the holder may have been bound to
        // another product before.
        if (bean.tag != null) {
            lvHolder.lv_flagLayout.removeAllViews();
            lvHolder.lv_flagLayout.setVisibility(View.VISIBLE);
            TextView changeTV;
            LinearLayout.LayoutParams LP;
            for (int i = 0; i < bean.tag.size(); i++) {
                changeTV = new TextView(mContext);
                // Every label except the last gets a right margin of 5, in raw pixels, because
                // LayoutParams margins are in pixels, not dp.
                LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //只用来区分是否是最后一个，用来是否添加右边距
                if (i != bean.tag.size() - 1)
                    LP.rightMargin = 5;
                changeTV.setText(bean.tag.get(i).getN());
                changeTV.setGravity(Gravity.CENTER);
                changeTV.setBackgroundResource(R.drawable.shop_send_flag_shape);
                changeTV.setMaxLines(1);
                // Tag colors arrive as hex strings without the leading '#'. The background is
                // mutated before it is recolored so the change does not spread to other labels
                // sharing the shape resource. A malformed hex string makes Color.parseColor throw
                // IllegalArgumentException.
                if (!StringUtils.isNullWithTrim(bean.tag.get(i).getB())) {
                    ((GradientDrawable) changeTV.getBackground().mutate()).setColor(Color.parseColor("#" + bean.tag.get(i).getB()));
                }
                // White is the default text color when the tag gives none.
                changeTV.setTextColor(mContext.getResources().getColor(android.R.color.white));
                if (!StringUtils.isNullWithTrim(bean.tag.get(i).getC())) {
                    changeTV.setTextColor(Color.parseColor("#" + bean.tag.get(i).getC()));
                }
                //标签字体
                changeTV.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
                changeTV.setLayoutParams(LP);
                lvHolder.lv_flagLayout.addView(changeTV);
            }
        } else {
            lvHolder.lv_flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void setGvModeData(RecyclerView.ViewHolder holder, FindProdListBean bean){
        GvHolder gvHolder = (GvHolder) holder;
        // Grid cells load middle_image, while list rows load image.
        mImageLoader.display(gvHolder.gv_productIcon, bean.middle_image);
        setShowContent(bean, bean.name, gvHolder.gv_shopTitleTv);
        HomeResultBean homeData = BaseApplication.getInstance().getHomeResult();
        if(homeData != null && homeData.getAbout() != null ){
            if(homeData.getAbout().sale_cnt_flag == 1){
                gvHolder.gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), bean.sale_count + ""));
            }else{
                gvHolder.gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), bean.sale_count + ""));
            }
        }else{
            gvHolder.gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), bean.sale_count + ""));
        }
        if(bean.jfbuy_type  == 1 ){
            gvHolder.gv_couponPriceTv.setText(PriceUtil.formatJfenSize(mContext, bean.jfcount + ""));
        }else {
            gvHolder.gv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, bean.discount_price));
        }

        if(bean.time_buy == 1 && bean.panic_buy != 1){  //限时活动价格
            gvHolder.gv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, bean.time_price));
        }
        if(bean.panic_buy == 1 && bean.time_buy != 1){ //处理限时抢购价格
            gvHolder.gv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, bean.panic_buy_price));
        }

        // Sets the tag strip to 14dp on each bind, replacing the 15dp set when the holder was
        // created.
        int heights = DensityUtils.dip2px(mContext, 14);
        gvHolder.gv_flagLayout.getLayoutParams().height = heights;
        if (bean.tag != null) {
            gvHolder.gv_flagLayout.removeAllViews();
            gvHolder.gv_flagLayout.setVisibility(View.VISIBLE);
            TextView changeTV;
            LinearLayout.LayoutParams LP;
            for (int i = 0; i < bean.tag.size(); i++) {
                changeTV = new TextView(mContext);
                LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //只用来区分是否是最后一个，用来是否添加右边距
                if (i != bean.tag.size() - 1)
                    LP.rightMargin = 5;
                changeTV.setText(bean.tag.get(i).getN());
                changeTV.setGravity(Gravity.CENTER);
                changeTV.setBackgroundResource(R.drawable.shop_send_flag_shape);
                changeTV.setMaxLines(1);
                if (!StringUtils.isNullWithTrim(bean.tag.get(i).getB())) {
                    ((GradientDrawable) changeTV.getBackground().mutate()).setColor(Color.parseColor("#" + bean.tag.get(i).getB()));
                }
                changeTV.setTextColor(mContext.getResources().getColor(android.R.color.white));
                if (!StringUtils.isNullWithTrim(bean.tag.get(i).getC())) {
                    changeTV.setTextColor(Color.parseColor("#" + bean.tag.get(i).getC()));
                }
                // Grid labels use a fixed 9dp text size, whereas list labels convert 10dp to
                // pixels and then to sp.
                changeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                changeTV.setLayoutParams(LP);
                gvHolder.gv_flagLayout.addView(changeTV);
            }
        } else {
            gvHolder.gv_flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**显示
     * @param data
     * @param showStr
     * @param nameTxt
     */
    private void setShowContent(FindProdListBean data, String showStr, TextView nameTxt) {
        // Builds "name [tag] [tag]…" in a fixed order: group, recommend, panic, time, new, ladder.
        // Each flag equal to 1 adds a space and its placeholder. Example: name "Tea" with
        // recommended 1 and new_buy 1 becomes "Tea [recommed] [newbuy]".
        mContentStr.setLength(0);
        mContentStr.append(showStr);
        if (data.group_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(GROUP_BUY_TAG);
        }
        if (data.recommended == 1) {
            mContentStr.append(" ");
            mContentStr.append(RECOMMEND_TAG);
        }
        if (data.panic_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(FAST_BUY_TAG);
        }
        if (data.time_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(LIMIT_BUY_TAG);
        }
        if(data.new_buy == 1){
            mContentStr.append(" ");
            mContentStr.append(NEW_BUY_TAG);
        }
        if(data.ladder_buy == 1){
            mContentStr.append(" ");
            mContentStr.append(LADDER_BUY_TAG);
        }
        // The SpannableString copies the builder's current text, so resetting mContentStr on the
        // next bind does not alter text already shown. The same span objects are attached to the
        // title string of every row.
        SpannableString spanStr = new SpannableString(mContentStr);
        // Each placeholder is looked up, and when found its whole range is covered by its icon
        // span. In the example, "[recommed]" starts at index 4 and its span runs from 4 to 14.
        int groupBuyIndex = mContentStr.indexOf(GROUP_BUY_TAG);
        int endGroupBuyIndex = groupBuyIndex + GROUP_BUY_TAG.length();
        if (groupBuyIndex >= 0) {
            spanStr.setSpan(mGroupBuySpan, groupBuyIndex, endGroupBuyIndex, 1);
        }

        int recommendIndex = mContentStr.indexOf(RECOMMEND_TAG);
        int endRecommendIndex = recommendIndex + RECOMMEND_TAG.length();
        if (recommendIndex >= 0) {
            spanStr.setSpan(mRecommendSpan, recommendIndex, endRecommendIndex, 1);
        }

        int fastBuyIndex = mContentStr.indexOf(FAST_BUY_TAG);
        int endFastBuyIndex = fastBuyIndex + FAST_BUY_TAG.length();
        if (fastBuyIndex >= 0) {
            spanStr.setSpan(mFastBuySpan, fastBuyIndex, endFastBuyIndex, 1);
        }

        int limitBuyIndex = mContentStr.indexOf(LIMIT_BUY_TAG);
        int endLimitBuyIndex = limitBuyIndex + LIMIT_BUY_TAG.length();
        if (limitBuyIndex >= 0) {
            spanStr.setSpan(mLimitBuySpan, limitBuyIndex, endLimitBuyIndex, 1);
        }

        int newBuyIndex = mContentStr.indexOf(NEW_BUY_TAG);
        int endNewBuyIndex = newBuyIndex + NEW_BUY_TAG.length();
        if(newBuyIndex >= 0){
            spanStr.setSpan(mNewBuySpan, newBuyIndex, endNewBuyIndex, 1);
        }

        int ladBuyIndex = mContentStr.indexOf(LADDER_BUY_TAG);
        int endLadBuyIndex = ladBuyIndex + LADDER_BUY_TAG.length();
        if(ladBuyIndex >= 0){
            spanStr.setSpan(mLadderBuySpan, ladBuyIndex, endLadBuyIndex, 1);
        }
        nameTxt.setText(spanStr);
    }

    /**
     * Holds the views of the grid layout and reports clicks on the whole cell.
     */
    private class GvHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView gv_productIcon;
        TextView gv_shopTitleTv;
        TextView gv_couponPriceTv;
        TextView gv_priceTv;
        TextView gv_saleNumTv;
        LinearLayout gv_flagLayout;
        public GvHolder(View itemView) {
            super(itemView);
            gv_productIcon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            gv_shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            gv_couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            gv_priceTv = (TextView) itemView.findViewById(R.id.shop_price_tv);
            gv_saleNumTv = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            gv_flagLayout = (LinearLayout) itemView.findViewById(R.id.flag_layout);
            // Initial strip height of 15dp, which setGvModeData replaces with 14dp on each bind.
            gv_flagLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 15);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(onItemClickListener != null){
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an adapter change
                // is pending layout, so the listener can receive -1.
                onItemClickListener.onItemClick(this.getAdapterPosition());
            }
        }
    }

    /**
     * Holds the views of the list layout, including shop name and distance, and reports clicks on
     * the whole row.
     */
    private class LvHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView lv_productIcon;
        TextView lv_shopTitleTv;
        TextView lv_shopNameTv;
        TextView lv_couponPriceTv;
        TextView lv_priceTv;
        TextView lv_saleNumTv;
        TextView lv_distanceTv;
        LinearLayout lv_flagLayout;

        public LvHolder(View itemView) {
            super(itemView);
            lv_productIcon = (ImageView) itemView.findViewById(R.id.product_lv_icon_img);
            lv_shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            lv_shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            lv_couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            lv_priceTv = (TextView) itemView.findViewById(R.id.shop_price_tv);
            lv_saleNumTv = (TextView) itemView.findViewById(R.id.buy_num_tv);
            lv_distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);
            lv_flagLayout = (LinearLayout) itemView.findViewById(R.id.flag_layout);
            // setFlags replaces all paint flags with strike-through, which drops anti-aliasing, so
            // the next line turns it back on.
            lv_priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            lv_priceTv.getPaint().setAntiAlias(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(onItemClickListener != null){
                onItemClickListener.onItemClick(this.getAdapterPosition());
            }
        }
    }

    /**
     * Optional listener. Both holders check it for null before forwarding a click.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

}
