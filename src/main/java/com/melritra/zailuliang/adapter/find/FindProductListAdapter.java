/*
 * Binds a list of FindProdListBean products into RecyclerView rows: image, title with inline badge
 * icons, shop name, sales count, struck-through original price, a display price, distance from the
 * user's coordinates and a row of colored tag labels. The four badge spans and a reusable
 * StringBuilder are built once in the constructor and shared by every bind, where setShowContent
 * appends placeholder tags and covers each with its image span. An edit flag shows or hides a
 * delete button per row. Delete and item clicks go to listeners supplied from outside, which get
 * the item or its position through view tags.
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
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * 商品列表adapter
 *
 */
public class FindProductListAdapter extends RecyclerView.Adapter<FindProductListAdapter.ProductHolder> {


    private Context mContext;

    /**
     * Scratch buffer reused for every title; setShowContent clears it before each use, so it only
     * ever holds the row being bound.
     */
    private StringBuilder mContentStr = null;

    /**
     * Badge spans created once in setAppendImgFlag and attached to many titles; each wraps its own
     * 13 dp square drawable.
     */
    private VerticalImageSpan mGroupBuySpan = null;
    private VerticalImageSpan mRecommendSpan = null;
    private VerticalImageSpan mFastBuySpan = null;
    private VerticalImageSpan mLimitBuySpan = null;
    /**
     * Placeholder texts appended after the product name; each run of placeholder text is then
     * covered by the matching badge span.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";
    private BitmapManager mImageLoader = BitmapManager.get();
    private List<FindProdListBean> prodListBeanList;
    /**
     * User position, paired with each product's coordinates in Util.getDistance when a row is
     * bound.
     */
    private double myLongitude;
    private double myLatitude;
    //删除按钮点击
    private View.OnClickListener onDeleteListener;
    /**
     * Attached to recommend_ly only when a holder is created, so it must be set before the first
     * rows are created; holders built earlier keep no item listener.
     */
    private View.OnClickListener mOnItemClickListener;
    //编辑状态
    private boolean isOpen;

    public double getMyLongitude() {
        return myLongitude;
    }

    /**
     * Stores the value only; rows already on screen keep their old distance until they are bound
     * again.
     */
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
     * The list is held by reference, not copied, so later changes to it show after a notify call;
     * badge spans are built here from the context's resources.
     */
    public FindProductListAdapter(Context context, List<FindProdListBean> list, double myLongitude, double myLatitude) {
        mContext = context;
        this.myLongitude = myLongitude;
        this.myLatitude = myLatitude;
        prodListBeanList = list;
        setAppendImgFlag(context);
    }

    public void setOnItemClickListener(View.OnClickListener itemOnClickListener) {
        this.mOnItemClickListener = itemOnClickListener;
    }

    /**
     * 设置插入图片标志
     *
     * @param context
     */
    private void setAppendImgFlag(Context context) {
        mContentStr = new StringBuilder();
        // Each badge gets a separate Drawable whose bounds are set to a 13 dp square, converted to
        // pixels by DensityUtils, before it is wrapped in a span.
        Drawable drawable = context.getResources().getDrawable(R.drawable.commodity_03);
        int ImagSize = DensityUtils.dip2px(context, 13);
        drawable.setBounds(0, 0, ImagSize, ImagSize);
        mGroupBuySpan = new VerticalImageSpan(drawable);

        drawable = context.getResources().getDrawable(R.drawable.commodity_05);
        drawable.setBounds(0, 0, ImagSize, ImagSize);
        mRecommendSpan = new VerticalImageSpan(drawable);

        drawable = context.getResources().getDrawable(R.drawable.commodity_13);
        drawable.setBounds(0, 0, ImagSize, ImagSize);
        mFastBuySpan = new VerticalImageSpan(drawable);

        drawable = context.getResources().getDrawable(R.drawable.commodity_07);
        drawable.setBounds(0, 0, ImagSize, ImagSize);
        mLimitBuySpan = new VerticalImageSpan(drawable);
    }

    /**
     * Changes the delete mode without redrawing, so the new state shows only as rows are next
     * bound; setOpenDelete sets the same flag and refreshes every row.
     */
    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setOpenDelete(boolean isOpen) {
        this.isOpen = isOpen;
        notifyDataSetChanged();
    }

    //删除
    public void setDeleteListener(View.OnClickListener deleteListener) {
        this.onDeleteListener = deleteListener;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent so RecyclerView can add the view itself, while
        // parent still supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.collect_item_product_list, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        // The flag is applied on every bind because holders are recycled and may still show the
        // previous item's delete state.
        FindProdListBean productEntity = prodListBeanList.get(position);
        if (isOpen) {
            holder.delete_tv.setVisibility(View.VISIBLE);
        } else {
            holder.delete_tv.setVisibility(View.GONE);
        }

        //设置划线
        holder.lv_priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaces all paint flags with strike-through alone, which drops anti-aliasing,
        // so it is turned back on here.
        holder.lv_priceTv.getPaint().setAntiAlias(true);

        mImageLoader.display(holder.lv_productIcon, productEntity.image);
        setShowContent(productEntity, productEntity.name, holder.lv_shopTitleTv);
        holder.lv_shopNameTv.setText(productEntity.shopname);
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
        // The monthly sales string is chosen only when the cached home result and its about block
        // exist and sale_cnt_flag is 1; otherwise the plain count string is used.
        if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 1) {
            holder.lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), productEntity.sale_count + ""));
        } else {
            holder.lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), productEntity.sale_count + ""));
        }
        String formatPrice = PriceUtil.formatPrice(productEntity.price);
        formatPrice = MoneysymbolUtils.getComponMoneysybolIntervalValue(formatPrice);
        holder.lv_priceTv.setText(formatPrice);
        // Display price is chosen in order: points price or discount price first, then a
        // time-limited or panic-buy price overrides it. For example time_buy 1 with panic_buy 0
        // shows time_price; if both are 1, neither override runs and the points or discount price
        // stays.
        if (productEntity.jfbuy_type == 1) { //是否可以积分购买   0 否 1 是
            holder.lv_couponPriceTv.setText(PriceUtil.formatJfenSize(mContext, productEntity.jfcount + ""));
        } else {
            holder.lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, productEntity.discount_price));
        }

        if (productEntity.time_buy == 1 && productEntity.panic_buy != 1) {
            holder.lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, productEntity.time_price));
        }
        if (productEntity.panic_buy == 1 && productEntity.time_buy != 1) {
            holder.lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, productEntity.panic_buy_price));
        }
        // Distance is set only when both coordinates are non-blank, and cleared otherwise; the
        // strings are parsed as doubles in degrees.
        if (!StringUtils.isNullWithTrim(productEntity.longitude) && !StringUtils.isNullWithTrim(productEntity.latitude))
        holder.lv_distanceTv.setText(Util.getDistance(myLongitude, myLatitude,
                Double.valueOf(productEntity.longitude).doubleValue(), Double.valueOf(productEntity.latitude).doubleValue()));
        else
        holder.lv_distanceTv.setText("");
        //主要标签刷新
        if (productEntity.tag != null) {
            // Labels are rebuilt from scratch because a recycled holder still holds the previous
            // product's TextViews.
            holder.lv_flagLayout.removeAllViews();
            holder.lv_flagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < productEntity.tag.size(); i++) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every label but the last gets a right margin of 5, in raw pixels since
                // LayoutParams margins are pixel values; with three tags, the first two get it.
                if (i != productEntity.tag.size() - 1) {
                    params.rightMargin = 5;
                }
                textView.setText(productEntity.tag.get(i).getN());
                textView.setGravity(Gravity.CENTER);
                textView.setMaxLines(1);
                textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                if (!StringUtils.isNullWithTrim(productEntity.tag.get(i).getB())) {
                    // mutate gives this view its own copy of the background state, so recoloring
                    // it leaves other labels using the same drawable resource unchanged.
                    GradientDrawable drawable = (GradientDrawable) textView.getBackground().mutate();
                    // B and C hold hex colors without the leading '#'; Color.parseColor throws if
                    // the joined string is not a valid color.
                    drawable.setColor(Color.parseColor("#" + productEntity.tag.get(i).getB()));
                }
                // White is the default text color, replaced only when C is non-blank.
                textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                if (!StringUtils.isNullWithTrim(productEntity.tag.get(i).getC())) {
                    textView.setTextColor(Color.parseColor("#" + productEntity.tag.get(i).getC()));
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                textView.setLayoutParams(params);
                holder.lv_flagLayout.addView(textView);
            }
        } else {
            // INVISIBLE keeps the layout's space; any old label views stay in place but hidden.
            holder.lv_flagLayout.setVisibility(View.INVISIBLE);
        }
        // The bound product rides on the delete view's tag so the outside delete listener can tell
        // which item was tapped; the wrapper skips the call when no listener is set.
        holder.delete_tv.setTag(productEntity);
        holder.delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onClick(v);
                }
            }
        });
        // Position stored for the item click listener set on this view in the holder constructor;
        // refreshed on every bind because holders move between positions.
        holder.recommend_ly.setTag(Integer.valueOf(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return prodListBeanList == null ? 0 : prodListBeanList.size();
    }

    /**
     * 设置列表显示的内容
     *
     * @param entity
     * @param textViewStr
     * @param textView
     */
    private void setShowContent(FindProdListBean entity, String textViewStr, TextView textView) {
        // Example: name Tea with group_buy and time_buy both 1 builds "Tea [groupbuy] [limitbuy]";
        // the group tag is found at index 4 and spans 4 to 14, the limit tag spans 15 to 25, and
        // each range is drawn as its badge.
        mContentStr.setLength(0);
        mContentStr.append(textViewStr);
        if (entity.group_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(GROUP_BUY_TAG);
        }
        if (entity.recommended == 1) {
            mContentStr.append(" ");
            mContentStr.append(RECOMMEND_TAG);
        }
        if (entity.panic_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(FAST_BUY_TAG);
        }
        if (entity.time_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(LIMIT_BUY_TAG);
        }
        // The spannable copies the buffer's text now, so clearing the buffer on the next bind
        // leaves text already set untouched.
        SpannableString spannableString = new SpannableString(mContentStr);

        // indexOf returns -1 when a flag was not set, so the span step is skipped for badges the
        // product lacks.
        int indexGroup = mContentStr.indexOf(GROUP_BUY_TAG);
        if (indexGroup >= 0) {
            spannableString.setSpan(mGroupBuySpan, indexGroup, indexGroup + GROUP_BUY_TAG.length(),
                    1);
        }

        int indexRecomm = mContentStr.indexOf(RECOMMEND_TAG);
        if (indexRecomm >= 0) {
            spannableString.setSpan(mRecommendSpan, indexRecomm, indexRecomm + RECOMMEND_TAG.length(),
                    1);
        }

        int indexFastBuy = mContentStr.indexOf(FAST_BUY_TAG);
        if (indexFastBuy >= 0) {
            spannableString.setSpan(mFastBuySpan, indexFastBuy, indexFastBuy + FAST_BUY_TAG.length(),
                    1);
        }

        int indexLimitBuy = mContentStr.indexOf(LIMIT_BUY_TAG);
        if (indexLimitBuy >= 0) {
            spannableString.setSpan(mLimitBuySpan, indexLimitBuy, indexLimitBuy + LIMIT_BUY_TAG.length(),
                    1);
        }
        textView.setText(spannableString);
    }



    /**
     * Finds each row's child views once when the holder is created, so every later bind reuses
     * these references.
     */
    public class ProductHolder extends RecyclerView.ViewHolder{
        /**
         * 图标
         */
        ImageView lv_productIcon;

        /**
         * 标题
         */
        TextView lv_shopTitleTv;

        /**
         * 名称
         */
        TextView lv_shopNameTv;

        /**
         * 优惠券价格
         */
        TextView lv_couponPriceTv;

        /**
         * 价格
         */
        TextView lv_priceTv;

        /**
         * 销售量
         */
        TextView lv_saleNumTv;

        /**
         * 距离
         */
        TextView lv_distanceTv;
        TextView delete_tv;
        /**
         * 标签
         */
        LinearLayout lv_flagLayout;
        LinearLayout recommend_ly;

        public ProductHolder(View itemView){
            super(itemView);
            lv_productIcon = (ImageView)itemView.findViewById(R.id.product_lv_icon_img);
            lv_shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            lv_shopNameTv = (TextView)itemView.findViewById(R.id.shop_name_tv);
            lv_couponPriceTv = (TextView)itemView.findViewById(R.id.shop_coupon_price_tv);
            lv_priceTv = (TextView)itemView.findViewById(R.id.shop_price_tv);
            lv_saleNumTv = (TextView)itemView.findViewById(R.id.buy_num_tv);
            lv_distanceTv = (TextView)itemView.findViewById(R.id.distance_tv);
            lv_flagLayout = (LinearLayout)itemView.findViewById(R.id.flag_layout);
            delete_tv = (TextView)itemView.findViewById(R.id.delete_tv);
            recommend_ly = (LinearLayout)itemView.findViewById(R.id.recommend_ly);
            // As an inner class the holder reads the adapter's listener at construction time,
            // which is why the listener must exist before holders are made.
            if (mOnItemClickListener != null) {
                recommend_ly.setOnClickListener(mOnItemClickListener);
            }
        }

    }
}
