/*
 * Renders a list of product entries in a RecyclerView as either grid cards or list rows, chosen by
 * the mode passed to the constructor or to changeMode. onCreateViewHolder inflates a GvHolder or
 * LvHolder for the current mode, and onBindViewHolder hands the holder and its product to
 * setGvModeData or setLvModeData. Both fill the title through setShowContent, which appends
 * bracketed tag text for each promotion flag and covers it with one of the icon spans built once
 * in the constructor, then set the price, the sales text and a row of coloured tag labels rebuilt
 * on every bind. List rows also show the shop name and the distance from the stored viewer
 * coordinates.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.graphics.Color;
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
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class NewUserProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values for mMode; MODE_GV also equals RecyclerView's default view type of 0.
     */
    public static final int MODE_GV=0;
    public static final int MODE_LV=1;
    private List<FindProdListBean> prodListBeanList;
    private Context mContext;

    /**
     * Created once by setAppendImgFlag and reused for every title; each is set over one of the
     * bracketed tag strings below.
     */
    private VerticalImageSpan mGroupBuySpan=null;
    private VerticalImageSpan mRecommendSpan=null;
    private VerticalImageSpan mFastBuySpan=null;
    private VerticalImageSpan mLimitBuySpan=null;
    private VerticalImageSpan mNewBuySpan=null;
    // 拼团购商品标志
    private final String GROUP_BUY_TAG = "[groupbuy]";
    /**
     * Placeholder texts that setShowContent writes into the title, each then covered along its
     * full length by the matching span.
     */
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";
    // 新商品(新品)
    private final String NEW_BUY_TAG = "[newbuy]";
    /**
     * Scratch buffer shared by every setShowContent call, so it must be cleared before each use.
     */
    private StringBuilder mContentStr=null;
    private SpannableString mSpannableStr=null;
    private BitmapManager mImageLoader = BitmapManager.get();

    private int mMode=MODE_GV;
    private View.OnClickListener onItemClickListener;
    /**
     * Viewer position passed to Util.getDistance in list mode; the setters below do not rebind, so
     * a new value shows only when rows are next bound.
     */
    private double myLongitude, myLatitude;// 我的位置经纬度

    public NewUserProductAdapter(Context context,int mode
                                , List<FindProdListBean> list,double myLongitude,double myLatitude ){
        this.mMode=mode;
        // Kept by reference, not copied, so later changes to the list appear only after a notify
        // call.
        this.prodListBeanList=list;
        this.mContext=context;
        this.myLongitude = myLongitude;
        this.myLatitude = myLatitude;
        // Builds the five icon spans once, reading drawables from the context's resources.
        setAppendImgFlag(mContext);
    }
    /**
     * Only holders created after this call get the listener, because holders attach it in their
     * constructors; the clicked view's tag holds the position set in onBindViewHolder.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    public void changeMode(int mode){
        this.mMode=mode;
        // Rebinds every item; holders created from now on use the new mode's layout.
        notifyDataSetChanged();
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
     * 设置附属图片标志
     *
     * @param context
     */
    private void setAppendImgFlag(Context context) {
        mContentStr=new StringBuilder();
        // 拼团购商品标志
        Drawable mGroupBuyFlagDrawable = context.getResources().getDrawable(
                R.drawable.commodity_03);
        // 13dp converted to pixels; every icon gets this square bound, which sets the size its
        // span draws it at.
        int d = DensityUtils.dip2px(context, 13);
        mGroupBuyFlagDrawable.setBounds(0, 0, d, d);
        mGroupBuySpan = new VerticalImageSpan(mGroupBuyFlagDrawable);
        Drawable mRecommendFlagDrawable = context.getResources().getDrawable(
                R.drawable.commodity_05);
        mRecommendFlagDrawable.setBounds(0, 0, d, d);
        mRecommendSpan = new VerticalImageSpan(mRecommendFlagDrawable);
        Drawable mFastBuyFlagDrawable = context.getResources().getDrawable(
                R.drawable.commodity_13);
        mFastBuyFlagDrawable.setBounds(0, 0, d, d);
        mFastBuySpan = new VerticalImageSpan(mFastBuyFlagDrawable);
        Drawable mLimitBuyFlagDrawable = context.getResources().getDrawable(
                R.drawable.commodity_07);
        mLimitBuyFlagDrawable.setBounds(0, 0, d, d);
        mLimitBuySpan = new VerticalImageSpan(mLimitBuyFlagDrawable);
        // 新商品(新品)
        Drawable mNewBuyFlagDrawable = context.getResources().getDrawable(
                R.drawable.commodity_new_buy_flag);
        mNewBuyFlagDrawable.setBounds(0, 0, d, d);
        mNewBuySpan = new VerticalImageSpan(mNewBuyFlagDrawable);
    }

    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor was null.
        return prodListBeanList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建布局时，调用
        if (mMode==MODE_GV){
            View view = LayoutInflater.from(mContext).inflate(R.layout.merchant_item_product_gv_item, null);
            //创建一个ViewHolder
            return new GvHolder(view);
        }else{
            View view = LayoutInflater.from(mContext).inflate(R.layout.merchant_item_product_lv_item, null);
            //创建一个ViewHolder
            return new LvHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //绑定数据时，调用
        int viewType=getItemViewType(position);
        // getItemViewType is not overridden, so it returns RecyclerView's default 0, which equals
        // MODE_GV; the holder's class is what selects the branch below.
        FindProdListBean prodItem=prodListBeanList.get(position);
        if (viewType==MODE_GV && holder instanceof GvHolder){
            GvHolder gvHolder= (GvHolder) holder;
            setGvModeData(gvHolder,prodItem);
            // The position tag lets the shared click listener tell which item was tapped.
            gvHolder.parentLayout.setTag(position);
        }else if (holder instanceof  LvHolder){
            LvHolder lvHolder= (LvHolder) holder;
            setLvModeData(lvHolder,prodItem);
            lvHolder.parentLayout.setTag(position);
        }
    }

    private class GvHolder extends RecyclerView.ViewHolder{
        ImageView gv_productIcon;
        TextView gv_shopTitleTv;
        TextView gv_couponPriceTv;
        TextView gv_priceTv;
        TextView gv_saleNumTv;
        LinearLayout gv_flagLayout;
        LinearLayout parentLayout;

        public GvHolder(View itemView) {
            super(itemView);
            gv_productIcon = (ImageView)itemView.findViewById(R.id.product_gv_icon_img);
            gv_shopTitleTv = (TextView)itemView.findViewById(R.id.shop_title_tv);
            // The image height is half of DensityUtils.getScreenW, so the picture is sized from
            // the screen rather than from the layout file.
            gv_productIcon.getLayoutParams().height = DensityUtils.getScreenW(mContext)/2;
            gv_couponPriceTv = (TextView)itemView.findViewById(R.id.shop_coupon_price_tv);
            gv_priceTv = (TextView)itemView.findViewById(R.id.shop_price_tv);
            gv_saleNumTv = (TextView)itemView.findViewById(R.id.shop_sale_num_tv);
            gv_flagLayout = (LinearLayout)itemView.findViewById(R.id.flag_layout);
            parentLayout = (LinearLayout)itemView.findViewById(R.id.parent_layout);
            if (onItemClickListener!=null){
                parentLayout.setOnClickListener(onItemClickListener);
            }

        }
    }
    private class LvHolder extends RecyclerView.ViewHolder{
        ImageView lv_productIcon;
        TextView lv_shopTitleTv;
        TextView lv_shopNameTv;
        TextView lv_couponPriceTv;
        TextView lv_priceTv;
        TextView lv_saleNumTv;
        TextView lv_distanceTv;
        LinearLayout lv_flagLayout;
        LinearLayout parentLayout;

        public LvHolder(View itemView) {
            super(itemView);
            lv_productIcon = (ImageView)itemView.findViewById(R.id.product_lv_icon_img);
            lv_shopTitleTv = (TextView)itemView.findViewById(R.id.shop_title_tv);
            lv_shopNameTv = (TextView)itemView.findViewById(R.id.shop_name_tv);
            lv_couponPriceTv = (TextView)itemView.findViewById(R.id.shop_coupon_price_tv);
            lv_priceTv = (TextView)itemView.findViewById(R.id.shop_price_tv);
            lv_saleNumTv = (TextView)itemView.findViewById(R.id.buy_num_tv);
            lv_distanceTv = (TextView)itemView.findViewById(R.id.distance_tv);
            lv_flagLayout = (LinearLayout)itemView.findViewById(R.id.flag_layout);
            parentLayout = (LinearLayout)itemView.findViewById(R.id.product_parent_layout);
            if (onItemClickListener!=null){
                parentLayout.setOnClickListener(onItemClickListener);
            }
        }
    }
    /**
     * Grid card: shows middle_image, the decorated title, only the discount price with the regular
     * price hidden, the sales text and the tag labels.
     */
    private void setGvModeData(GvHolder holder, FindProdListBean item) {
        mImageLoader.display(holder.gv_productIcon, item.middle_image);
        setShowContent(item, item.name,
                holder.gv_shopTitleTv);
        // 优惠卷价格
        holder.gv_couponPriceTv.setText(PriceUtil
                .formatPriceSizeMoney(mContext,
                        "" + item.discount_price));
        holder.gv_priceTv.setVisibility(View.GONE);
        // 销量
        HomeResultBean resultBean = BaseApplication.getInstance().getHomeResult();
        // sale_cnt_flag == 1 on the app-wide home result selects the monthly sales wording; a
        // missing result or about section falls back to the plain wording.
        if (resultBean != null && resultBean.getAbout() != null && resultBean.getAbout().sale_cnt_flag == 1) {
            holder.gv_saleNumTv.setText(String
                    .format(mContext.getResources().getString(R.string.public_buy_num_month), "" + item.sale_count));
        } else {
            holder.gv_saleNumTv.setText(String
                    .format(mContext.getResources().getString(R.string.public_buy_num), "" + item.sale_count));
        }
        // 显示标签布局
        holder.gv_flagLayout.getLayoutParams().height = DensityUtils
                .dip2px(mContext, 14);
        if (item.tag != null) {
            // Holders are recycled, so the previous item's labels are removed before the new ones
            // are built.
            holder.gv_flagLayout.removeAllViews();
            holder.gv_flagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.tag.size(); i++) {
                TextView tv = new TextView(mContext);
                LinearLayout.LayoutParams view_param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Labels are 5 raw pixels apart with none after the last; with three tags, labels
                // 0 and 1 get the margin.
                if (i != item.tag.size() - 1) {
                    view_param.rightMargin = 5;
                }
                tv.setText(item.tag.get(i).getN());
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                // b is a hex colour without the hash, so "FF6600" becomes "#FF6600";
                // Color.parseColor throws IllegalArgumentException on text it cannot parse.
                if (!StringUtils.isNullWithTrim(item.tag.get(i)
                        .getB())) {
                    // mutate gives this label its own drawable state, so recolouring it leaves the
                    // shared background of other labels from the same resource unchanged.
                    GradientDrawable myGrad = (GradientDrawable) tv
                            .getBackground().mutate();
                    myGrad.setColor(Color.parseColor("#"
                            + item.tag
                            .get(i)
                            .getB()));
                }
                tv.setMaxLines(1);
                // White is the default text colour, replaced when c is non-blank.
                tv.setTextColor(mContext.getResources().getColor(
                        android.R.color.white));
                if (!StringUtils.isNullWithTrim(item.tag.get(i)
                        .getC())) {
                    tv.setTextColor(Color.parseColor("#"
                            + item.tag
                            .get(i)
                            .getC()));
                }
                // Size is 9 in density-independent units, whereas list rows pass a scaled-pixel
                // value.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                tv.setLayoutParams(view_param);
                holder.gv_flagLayout.addView(tv);
            }
        } else {
            // INVISIBLE keeps the row's space; labels left from an earlier item stay in the
            // layout, only hidden.
            holder.gv_flagLayout.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * List row: like the grid card but with the full image, the shop name, the distance and
     * differently sized tag labels.
     */
    private void setLvModeData(LvHolder holder, FindProdListBean item) {
        mImageLoader.display(holder.lv_productIcon, item.image);
        setShowContent(item, item.name,
                holder.lv_shopTitleTv);
        holder.lv_shopNameTv.setText(item.shopname);
        holder.lv_couponPriceTv.setText(PriceUtil
                .formatPriceSizeMoney(mContext,
                        "" + item.discount_price));
        holder.lv_priceTv.setVisibility(View.GONE);
        holder.lv_saleNumTv.setText(String.format(
                mContext.getResources()
                        .getString(R.string.public_buy_num),
                "" + item.sale_count));
        // 销量
        HomeResultBean resultBean = BaseApplication.getInstance().getHomeResult();
        if (resultBean != null && resultBean.getAbout() != null && resultBean.getAbout().sale_cnt_flag == 1) {
            holder.lv_saleNumTv.setText(String
                    .format(mContext.getResources().getString(R.string.public_buy_num_month), "" + item.sale_count));
        } else {
            holder.lv_saleNumTv.setText(String
                    .format(mContext.getResources().getString(R.string.public_buy_num), "" + item.sale_count));
        }
        // Distance is set only when both coordinates are non-blank, and cleared otherwise.
        // Non-numeric values make Double.valueOf throw NumberFormatException.
        // Arguments go longitude first, then latitude.
        if (!StringUtils.isNullWithTrim(item.longitude)
                && !StringUtils.isNullWithTrim(item.latitude)) {
            holder.lv_distanceTv
                    .setText(Util.getDistance(myLongitude,
                            myLatitude,
                            Double.valueOf(item.longitude),
                            Double.valueOf(item.latitude)));
        } else {
            holder.lv_distanceTv.setText("");
        }
        // 设置标签
        if (item.tag != null) {
            holder.lv_flagLayout.removeAllViews();
            holder.lv_flagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.tag.size(); i++) {
                TextView tv = new TextView(mContext);
                LinearLayout.LayoutParams view_param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i != item.tag.size() - 1) {
                    view_param.rightMargin = 5;
                }
                tv.setMaxLines(1);
                tv.setText(item.tag.get(i).getN());
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                if (!StringUtils.isNullWithTrim(item.tag.get(i)
                        .getB())) {
                    ((GradientDrawable) tv.getBackground().mutate())
                            .setColor(Color.parseColor("#"
                                    + item.tag
                                    .get(i)
                                    .getB()));
                }
                tv.setTextColor(mContext.getResources().getColor(
                        android.R.color.white));
                if (!StringUtils.isNullWithTrim(item.tag.get(i)
                        .getC())) {
                    tv.setTextColor(Color.parseColor("#"
                            + item.tag
                            .get(i)
                            .getC()));
                }
                // setTextSize without a unit takes scaled pixels; the value is 10dp turned into
                // pixels and then into sp.
                tv.setTextSize(DensityUtils.px2sp(mContext,
                                DensityUtils.dip2px(mContext, 10)));
                tv.setLayoutParams(view_param);
                holder.lv_flagLayout.addView(tv);
            }
        } else {
            holder.lv_flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置显示内容
     *
     * @param item
     * @param content
     * @param textView
     */
    private void setShowContent(FindProdListBean item, String content,
                                TextView textView) {
        // Clears the previous title, since the builder is shared across calls.
        mContentStr.setLength(0);
        mContentStr.append(content);
        // 拼团购
        if (item.group_buy == 1) {
            // Each flag equal to 1 appends a space and its tag in this fixed order; any other
            // value adds nothing.
            mContentStr.append(" ");
            mContentStr.append(GROUP_BUY_TAG);
        }
        // 推荐
        if (item.recommended == 1) {
            mContentStr.append(" ");
            mContentStr.append(RECOMMEND_TAG);
        }
        // 急速购
        if (item.panic_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(FAST_BUY_TAG);
        }
        // 限时购
        if (item.time_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(LIMIT_BUY_TAG);
        }
        // 新品
        if (item.new_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(NEW_BUY_TAG);
        }
        // Example: name "Tea" with group_buy and new_buy set gives "Tea [groupbuy] [newbuy]"; the
        // group-buy span covers indices 4 to 14 and the new-item span 15 to 23.
        mSpannableStr = new SpannableString(mContentStr);
        // 拼团购图标
        int gbuyIndex = mContentStr.indexOf(GROUP_BUY_TAG);
        // indexOf returns -1 when the flag was not appended, which skips the span; the end index
        // is exclusive.
        if (gbuyIndex >= 0) {
            mSpannableStr.setSpan(mGroupBuySpan, gbuyIndex,
                    gbuyIndex + GROUP_BUY_TAG.length(),
                    1);
        }
        // 推荐
        int recommendGbuyIndex = mContentStr
                .indexOf(RECOMMEND_TAG);
        if (recommendGbuyIndex >= 0) {
            mSpannableStr.setSpan(mRecommendSpan,
                    recommendGbuyIndex, recommendGbuyIndex
                            + RECOMMEND_TAG.length(),
                    1);
        }
        // 急速购
        int fastGbuyIndex = mContentStr.indexOf(FAST_BUY_TAG);
        if (fastGbuyIndex >= 0) {
            mSpannableStr.setSpan(mFastBuySpan,
                    fastGbuyIndex,
                    fastGbuyIndex + FAST_BUY_TAG.length(),
                    1);
        }
        // 限时购
        int limitGbuyIndex = mContentStr.indexOf(LIMIT_BUY_TAG);
        if (limitGbuyIndex >= 0) {
            mSpannableStr.setSpan(mLimitBuySpan, limitGbuyIndex,
                    limitGbuyIndex + LIMIT_BUY_TAG.length(),
                    1);
        }
        // 新品
        int newGbuyIndex = mContentStr.indexOf(NEW_BUY_TAG);
        if (newGbuyIndex >= 0) {
            mSpannableStr.setSpan(mNewBuySpan, newGbuyIndex,
                    newGbuyIndex + NEW_BUY_TAG.length(),
                    1);
        }
        // Every title holds the same five span instances rather than copies.
        textView.setText(mSpannableStr);
    }
}
