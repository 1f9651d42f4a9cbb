/*
 * Feeds a RecyclerView built from ProductIndexEntity items, where each item's index_type is its
 * view type. ProductModeType resolves that type into one of three rows: an ad scroller, a shortcut
 * section or a product card. onCreateViewHolder inflates a layout for each type, and
 * onBindViewHolder passes the entity to that holder's initData. The adapter remembers the last
 * bound holder of each kind; startTimer and stopTimer drive the ad holder's scrolling, and
 * isPageZero controls whether ad data is loaded on bind. Product cards share one StringBuilder and
 * four icon spans created in the constructor, and clicking a card opens ProductDetailsActivity
 * with the tagged product's id.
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

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.mode.BalanceAdScrollMode;
import com.melritra.zailuliang.mode.ShopStairTypeMode;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class ProductStairTypeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ProductIndexEntity> mProductIndexList;
    private ProductItemClickListener productItemClickListener;
    private LayoutInflater mInflater;
    private BaseApplication mAppcation;
    private BitmapManager mImageLoader = null;
    private FragmentManager manager;
    private int typeId;
    /**
     * These are the caller's coordinates for the distance text; both stay 0.0 until setLocation is
     * called, so set them before binding.
     */
    private double myLongitude;
    private double myLatitude;
    /**
     * Each of these holds the last bound holder of its kind and is overwritten on every bind; only
     * adViewHolder is read again, by startTimer and stopTimer.
     */
    private ShortCutViewHolder shortCutViewHolder;
    private ProductListViewHolder productListViewHolder;
    private AdViewHolder adViewHolder;
    //首页是否是第一次展示页面，让广告图自动滚动
    private boolean isPageZero;

    /**
     * Every product bind uses this one builder, and setShowContent clears it first, so binds must
     * run one at a time on the main thread.
     */
    private StringBuilder mContentStr = null;
    private VerticalImageSpan mGroupBuySpan = null;
    private VerticalImageSpan mRecommendSpan = null;
    private VerticalImageSpan mFastBuySpan = null;
    private VerticalImageSpan mLimitBuySpan = null;
    /**
     * Placeholder words are appended to titles and then covered by the matching icon span. indexOf
     * takes the first occurrence, so a title already containing the same text would get the icon
     * on its own text instead.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";

    /**
     * The list is kept by reference, so the caller must notify the adapter after changing it; the
     * icon spans and the click listener are created here once and shared by every row.
     */
    public ProductStairTypeAdapter(Context context, List<ProductIndexEntity> typeList, BaseApplication application, FragmentManager manager, int typeId) {
        this.mProductIndexList = typeList;
        this.mContext = context;
        this.mAppcation = application;
        this.manager = manager;
        this.typeId = typeId;
        mImageLoader = BitmapManager.get();
        mInflater = LayoutInflater.from(mContext);
        setAppendImgFlag(context);
        initparams();
    }

    public void setLocation(double longitude, double latitude) {
        this.myLongitude = longitude;
        this.myLatitude = latitude;
    }
    public void setIsPageZero(boolean isPageZero){
        this.isPageZero = isPageZero;
    }


    /**
     * All four drawables get the same square bounds, 13 dp converted to pixels (for example 39 px
     * at density 3), which fixes the icon size inside the title text.
     */
    private void setAppendImgFlag(Context context) {
        mContentStr = new StringBuilder();
        Drawable groupBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_03);
        int size = DensityUtils.dip2px(context, 13);
        groupBuyDrawable.setBounds(0, 0, size, size);
        mGroupBuySpan = new VerticalImageSpan(groupBuyDrawable);

        Drawable recommendDrawable = context.getResources().getDrawable(R.drawable.commodity_05);
        recommendDrawable.setBounds(0, 0, size, size);
        mRecommendSpan = new VerticalImageSpan(recommendDrawable);

        Drawable fastBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_13);
        fastBuyDrawable.setBounds(0, 0, size, size);
        mFastBuySpan = new VerticalImageSpan(fastBuyDrawable);

        Drawable limitBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_07);
        limitBuyDrawable.setBounds(0, 0, size, size);
        mLimitBuySpan = new VerticalImageSpan(limitBuyDrawable);
    }

    private void initparams() {
        productItemClickListener = new ProductItemClickListener();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mProductIndexList == null ? 0 : mProductIndexList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // index_type is also the view type, so onCreateViewHolder receives this same value and
        // resolves it with ProductModeType.
        return mProductIndexList.get(position).getIndex_type();
    }

    /**
     * This affects only the most recently bound ad holder and does nothing before any ad row has
     * been bound.
     */
    public void startTimer() {
        if (adViewHolder != null) {
            adViewHolder.startTime();
        }
    }

    public void stopTimer() {
        if (adViewHolder != null) {
            adViewHolder.stopTime();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View convertView = null;
        RecyclerView.ViewHolder holder = null;
        switch (ProductModeType.getType(viewType)) {
            case Ad:
                convertView = mInflater.inflate(R.layout.public_item_balance_ad_layout, null);
                holder = new AdViewHolder(convertView);
                break;
            case ShortCut:
                convertView = mInflater.inflate(R.layout.merchant_item_merchant_head, null);
                holder = new ShortCutViewHolder(convertView);
                break;
            case ProductList:
                convertView = mInflater.inflate(R.layout.merchant_item_product_lv_item, null);
                holder = new ProductListViewHolder(convertView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductIndexEntity typeEntity = mProductIndexList.get(position);
        // The type is resolved again from the entity, so each cast below requires the item at this
        // position to keep the index_type that created the holder.
        switch (ProductModeType.getType(typeEntity.getIndex_type())) {
            case Ad:
                adViewHolder = (AdViewHolder) holder;
                //首页是第一页时，进行自动滚动
                if(isPageZero){
                    // initData sets isPageZero back to false, so ad data loads only on the first
                    // bind after setIsPageZero(true); later binds leave the holder showing what it
                    // already has.
                    adViewHolder.initData(typeEntity);
                }
                break;
            case ShortCut:
                shortCutViewHolder = (ShortCutViewHolder) holder;
                shortCutViewHolder.initData(typeEntity);
                break;
            case ProductList:
                productListViewHolder = (ProductListViewHolder) holder;
                productListViewHolder.initData(typeEntity);
                break;

        }
    }

    /*
    * 广告滚动
    * */
    class AdViewHolder extends RecyclerView.ViewHolder {
        public View mItemView;
        //广告滚动管理view
        public BalanceAdScrollMode mAdScrollMode;

        public AdViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }


        /**
         * Scrolling stops before any data is replaced. A null entity, a non-List data object or an
         * empty list leaves the existing scroll mode as it is; otherwise one mode per holder is
         * created and then reused.
         */
        public void initData(ProductIndexEntity array) {
            stopTime();
            isPageZero =false;
            if (array != null && array.getDataObject() instanceof List) {
                List mList = (List) array.getDataObject();
                if (mList != null && mList.size() > 0) {
                    if (mAdScrollMode == null) {
                        mAdScrollMode = new BalanceAdScrollMode(mItemView);
                    }
                    mAdScrollMode.setBalanceScroll(mList);
                }
            }
        }

        public void startTime() {
            //开启循环滚动
            if (mAdScrollMode != null) {
                // Stopping first makes a repeated startTime call begin from a stopped mode instead
                // of calling start on a running one.
                mAdScrollMode.stop();
                mAdScrollMode.start();
            }
        }

        public void stopTime() {
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
            }
        }
    }

    /*
    * 快捷部分
    * */

    public class ShortCutViewHolder extends RecyclerView.ViewHolder {
        public View mItemView;
        public ShopStairTypeMode typeItemMode;

        public ShortCutViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }

        /**
         * The ShopStairTypeMode is built from the first non-empty list this holder receives; later
         * binds only ask it to refresh and do not pass it the new list.
         */
        public void initData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof List) {
                List typeItemList = (List) entity.getDataObject();
                if (typeItemList != null && typeItemList.size() > 0) {
                    if (typeItemMode == null) {
                        typeItemMode = new ShopStairTypeMode(mItemView, manager, typeItemList, typeId, 0);
                    } else {
                        typeItemMode.adapterNotifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 单个ViewHolder
     */
    public class ProductListViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parent_layout;
        public ImageView lv_productIcon;//商品icon
        public TextView lv_shopTitleTv;
        public TextView lv_shopNameTv;//店铺/商户名
        public TextView lv_couponPriceTv;//显示折扣价格
        public TextView lv_priceTv;//一口价
        public TextView lv_saleNumTv;//销量
        public TextView lv_distanceTv;//离自己的距离
        public LinearLayout lv_flagLayout;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            parent_layout = (LinearLayout) itemView.findViewById(R.id.product_parent_layout);
            lv_productIcon = (ImageView) itemView.findViewById(R.id.product_lv_icon_img);
            lv_shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            lv_shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            lv_couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            lv_priceTv = (TextView) itemView.findViewById(R.id.shop_price_tv);
            lv_saleNumTv = (TextView) itemView.findViewById(R.id.buy_num_tv);
            lv_distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);
            lv_flagLayout = (LinearLayout) itemView.findViewById(R.id.flag_layout);
            // The flag is set once per holder, so the one-off price is shown struck through on
            // every bind.
            lv_priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中间横线
            lv_priceTv.getPaint().setAntiAlias(true);// 抗锯齿
            // One shared listener serves every card and reads the product from the tag that
            // initData sets.
            parent_layout.setOnClickListener(productItemClickListener);
        }

        public void initData(ProductIndexEntity productIndex) {
            // Only FindProdListBean data is bound; any other data object leaves the recycled views
            // showing their previous content.
            if (productIndex != null && productIndex.getDataObject() instanceof FindProdListBean) {
                FindProdListBean productBean = (FindProdListBean) productIndex.getDataObject();
                parent_layout.setTag(productBean);
                mImageLoader.display(lv_productIcon, productBean.image);
                setShowContent(productBean, productBean.name, lv_shopTitleTv);
                lv_shopNameTv.setText(productBean.shopname);
                HomeResultBean homeBean = BaseApplication.getInstance().getHomeResult();
                // A sale_cnt_flag of 1 in the app-wide home result picks the monthly-sales
                // wording; a missing home result or about section falls back to the plain count
                // string.
                if (homeBean != null && homeBean.getAbout() != null && homeBean.getAbout().sale_cnt_flag == 1) {
                    lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), productBean.sale_count + ""));
                } else {
                    lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), productBean.sale_count + ""));
                }
                String moneyStr = MoneysymbolUtils.getComponMoneysybolIntervalValue(PriceUtil.formatPrice(productBean.price));
                lv_priceTv.setText(moneyStr);

                // The coupon text is set in layers: points or discount price first, then possibly
                // replaced below. For example, time_buy 1 with panic_buy 0 shows time_price,
                // panic_buy 1 with time_buy 0 shows panic_buy_price, and both 1 keeps the first
                // choice.
                if (productBean.jfbuy_type == 1) {//积分兑换
                    lv_couponPriceTv.setText(PriceUtil.formatJfenSize(mContext, productBean.jfcount + ""));
                } else {//显示折扣价格
                    lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, productBean.discount_price));
                }
                // 正常显示折扣价，限时购时切换成限时购的价格,抢购与限时购同时出现时显示折扣价
                if (productBean.time_buy == 1 && productBean.panic_buy != 1) {
                    lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, productBean.time_price));
                }

                if (productBean.panic_buy == 1 && productBean.time_buy != 1) {
                    lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, productBean.panic_buy_price));
                }


                // A distance is shown only when both coordinates are non-blank, and Double.valueOf
                // throws NumberFormatException on non-numeric text; the user's own position comes
                // from setLocation.
                if (!StringUtils.isNullWithTrim(productBean.longitude) && !StringUtils.isNullWithTrim(productBean.latitude)) {
                    lv_distanceTv.setText(Util.getDistance(myLongitude, myLatitude, Double.valueOf(productBean.longitude), Double.valueOf(productBean.latitude)));
                } else {
                    lv_distanceTv.setText("");
                }

                // Tag chips are rebuilt on every bind because holders are recycled. A null tag
                // list hides the row with INVISIBLE, which keeps its space, while an empty list
                // leaves the row visible and empty.
                if (productBean.tag != null) {
                    lv_flagLayout.removeAllViews();
                    lv_flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < productBean.tag.size(); i++) {
                        TextView textView = new TextView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (i != productBean.tag.size() - 1) {
                            // The margin of 5 is in raw pixels and separates neighbouring chips;
                            // the last chip gets none.
                            layoutParams.rightMargin = 5;
                        }
                        textView.setText(productBean.tag.get(i).getN());
                        textView.setMaxLines(1);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        //标签背景颜色
                        if (!StringUtils.isNullWithTrim(productBean.tag.get(i).getB())) {
                            // mutate gives this chip its own drawable state, so changing its
                            // colour does not recolour other views built from the same shape
                            // resource.
                            GradientDrawable drawable = (GradientDrawable) textView.getBackground().mutate();
                            drawable.setColor(Color.parseColor("#" + productBean.tag.get(i).getB()));
                        }
                        // White is the default text colour and is replaced only when the tag's C
                        // value is non-blank.
                        textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        if (!StringUtils.isNullWithTrim(productBean.tag.get(i).getC())) {
                            textView.setTextColor(Color.parseColor("#" + productBean.tag.get(i).getC()));
                        }
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textView.setLayoutParams(layoutParams);
                        lv_flagLayout.addView(textView);
                    }
                } else {
                    lv_flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * 为标题添加标记图标
         */
        private void setShowContent(FindProdListBean product, String Title, TextView holder) {
            // This clears whatever the previous bind left in the shared builder. For example, the
            // title "Tea" with group_buy and time_buy both 1 becomes "Tea [groupbuy] [limitbuy]";
            // the group icon spans characters 4 to 14 and the limit icon 15 to 25.
            mContentStr.setLength(0);
            mContentStr.append(Title);
            if (product.group_buy == 1) {
                mContentStr.append(" ");
                mContentStr.append(GROUP_BUY_TAG);
            }

            if (product.recommended == 1) {
                mContentStr.append(" ");
                mContentStr.append(RECOMMEND_TAG);
            }

            if (product.panic_buy == 1) {
                mContentStr.append(" ");
                mContentStr.append(FAST_BUY_TAG);
            }

            if (product.time_buy == 1) {
                mContentStr.append(" ");
                mContentStr.append(LIMIT_BUY_TAG);
            }

            SpannableString spannableString = new SpannableString(mContentStr);
            // When a tag is absent, index is -1 and maxIndex is meaningless, so the index >= 0
            // check skips the span.
            int index = mContentStr.indexOf(GROUP_BUY_TAG);
            int maxIndex = index + GROUP_BUY_TAG.length();
            if (index >= 0) {
                spannableString.setSpan(mGroupBuySpan, index, maxIndex, 1);
            }

            index = mContentStr.indexOf(RECOMMEND_TAG);
            maxIndex = index + RECOMMEND_TAG.length();
            if (index >= 0) {
                spannableString.setSpan(mRecommendSpan, index, maxIndex, 1);
            }

            index = mContentStr.indexOf(FAST_BUY_TAG);
            maxIndex = index + FAST_BUY_TAG.length();
            if (index >= 0) {
                spannableString.setSpan(mFastBuySpan, index, maxIndex, 1);
            }

            index = mContentStr.indexOf(LIMIT_BUY_TAG);
            maxIndex = index + LIMIT_BUY_TAG.length();
            if (index >= 0) {
                spannableString.setSpan(mLimitBuySpan, index, maxIndex, 1);
            }
            holder.setText(spannableString);
        }

    }

    private class ProductItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The tag is null until initData has bound a product, and in that case nothing opens.
            FindProdListBean product = (FindProdListBean) view.getTag();
            if (product != null) {
                ProductDetailsActivity.laucnher(mContext, product.id);
            }
        }
    }
}
