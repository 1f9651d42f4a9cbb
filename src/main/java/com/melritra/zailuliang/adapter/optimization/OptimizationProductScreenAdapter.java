/*
 * Shows a list of OptimizationProdListBean products in a RecyclerView, either as grid cells or as
 * list rows, chosen by typeMode. getItemViewType reports typeMode for every position, so
 * onCreateViewHolder inflates a GvHolder or an LvHolder, and onBindViewHolder passes each bean to
 * setGvModeData or setLvModeData. Each bind fills in the image, name, sale count and prices, then
 * rebuilds the tag badges as TextViews inside a LinearLayout. A click on an item goes through its
 * holder to the listener from setOnItemClickListener, with the adapter position. The constructor
 * also prepares five image spans and a shared StringBuilder, which setShowContent uses to put
 * icons after a title.
 */
package com.melritra.zailuliang.adapter.optimization;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.optimization.OptimizationProdListBean;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class OptimizationProductScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mode values also serve as view types; any value other than MODE_GV is shown as a list row.
     */
    public static final int MODE_GV = 0;
    public static final int MODE_LV = 1;

    private Context mContext;
    private int typeMode;
    private OnItemClickListener onItemClickListener;
    private List<OptimizationProdListBean> prodDataList;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Scratch buffer reused by setShowContent; it stays null until setAppendImgFlag runs in the
     * constructor.
     */
    private StringBuilder mContentStr = null;

    private VerticalImageSpan mGroupBuySpan = null;
    private VerticalImageSpan mRecommendSpan = null;
    private VerticalImageSpan mFastBuySpan = null;
    private VerticalImageSpan mLimitBuySpan = null;
    private VerticalImageSpan mNewBuySpan = null;

    /**
     * Marker text that setShowContent appends to a title and then covers with the matching image
     * span; matching is by exact text, so each span only finds the marker written here.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";
    private final String NEW_BUY_TAG = "[newbuy]";

    /**
     * Builds the five icon spans, giving each drawable 13dp square bounds, because a Drawable
     * loaded from resources starts with empty bounds and an image span draws it at its bounds. The
     * StringBuilder is created here too, so this must run before setShowContent.
     */
    private void setAppendImgFlag(Context context) {
        mContentStr = new StringBuilder();
        Drawable groupBuyImage = context.getResources().getDrawable(R.drawable.commodity_03);
        int size = DensityUtils.dip2px(context, 13);
        groupBuyImage.setBounds(0, 0, size, size);
        mGroupBuySpan = new VerticalImageSpan(groupBuyImage);

        Drawable recommendImage = context.getResources().getDrawable(R.drawable.commodity_05);
        recommendImage.setBounds(0, 0, size, size);
        mRecommendSpan = new VerticalImageSpan(recommendImage);

        Drawable fastBuyImage = context.getResources().getDrawable(R.drawable.commodity_13);
        fastBuyImage.setBounds(0, 0, size, size);
        mFastBuySpan = new VerticalImageSpan(fastBuyImage);

        Drawable limitBuyImage = context.getResources().getDrawable(R.drawable.commodity_07);
        limitBuyImage.setBounds(0, 0, size, size);
        mLimitBuySpan = new VerticalImageSpan(limitBuyImage);

        Drawable newBuyImage = context.getResources().getDrawable(R.drawable.commodity_new_buy_flag);
        newBuyImage.setBounds(0, 0, size, size);
        mNewBuySpan = new VerticalImageSpan(newBuyImage);
    }

    public OptimizationProductScreenAdapter(Context mContext, int typeMode, List<OptimizationProdListBean> prodDataList) {
        this.mContext = mContext;
        this.typeMode = typeMode;
        this.prodDataList = prodDataList;
        // Spans are built once per adapter with the constructor's context.
        setAppendImgFlag(mContext);

    }


    /**
     * Only stores the mode, with no notify call; rows already bound keep their holders until the
     * adapter is told to refresh, so use notifyMode when the switch should show at once.
     */
    public void changeMode(int mode) {
        this.typeMode = mode;
    }


    /**
     * notifyDataSetChanged makes RecyclerView ask getItemViewType again, so rows are bound again
     * with holders of the new type.
     */
    public void notifyMode(int mode) {
        this.typeMode = mode;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is shown instead of the adapter throwing.
        return prodDataList == null ? 0 : prodDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so the whole list is either grid or list at any
        // one time.
        return typeMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder class depends on viewType, which getItemViewType takes from typeMode, and
        // onBindViewHolder fills each holder by its own view type.
        if (viewType == MODE_GV) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.opt_merchant_item_product_gv_item, parent, false);
            return new GvHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.opt_merchant_item_product_lv_item, parent, false);
            return new LvHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // No null check is needed here: getItemCount returns 0 for a null list, so RecyclerView
        // never binds in that case.
        OptimizationProdListBean prodListBean = prodDataList.get(position);
        // Dispatch goes by the holder's own type, not by typeMode, so each holder reaches the
        // method whose cast matches its class.
        if (holder.getItemViewType() == MODE_GV) {
            setGvModeData(holder, prodListBean);
        } else {
            setLvModeData(holder, prodListBean);
        }
    }

    /**
     * 设置列表型数据数据
     *
     * @param holder
     * @param prodListBean
     */
    private void setLvModeData(RecyclerView.ViewHolder holder, OptimizationProdListBean prodListBean) {
        LvHolder lvHolder = (LvHolder) holder;
        // The icon is square at 30% of the screen width; for example, a 1080 px wide screen gives
        // 324 px on each side.
        int roundIconW = (int) (DensityUtils.getScreenW(mContext) * 0.3f);
        lvHolder.lv_productIcon.getLayoutParams().height = roundIconW;
        lvHolder.lv_productIcon.getLayoutParams().width = roundIconW;
        mImageLoader.display(lvHolder.lv_productIcon, prodListBean.image);
        lvHolder.lv_shopTitleTv.setText(prodListBean.name);
        // public_buy_num is a format string that takes the sale count as text.
        lvHolder.lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + prodListBean.saleCount));
        // The original price is formatted, then given the money symbol; LvHolder draws this field
        // struck through.
        String priceStr = MoneysymbolUtils.getComponMoneysybolIntervalValue(PriceUtil.formatPrice(prodListBean.price));
        lvHolder.lv_priceTv.setText(priceStr);
        lvHolder.lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, String.valueOf(prodListBean.discountPrice)));

        // Badges are rebuilt on each bind because holders are recycled; without removeAllViews, an
        // earlier product's badges would stay. With null tags the layout is only made INVISIBLE,
        // which hides its old children but keeps its space, so the row height stays the same.
        if (prodListBean.tags != null) {
            //初始化标签
            lvHolder.lv_flagLayout.removeAllViews();
            lvHolder.lv_flagLayout.setVisibility(View.VISIBLE);
            for (int j = 0; j < prodListBean.tags.size(); j++) {
                TextView flagTv = new TextView(mContext);
                LinearLayout.LayoutParams index_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every badge except the last gets a 5 px right margin; with three tags, badges 0
                // and 1 get it and badge 2 does not.
                if (j != prodListBean.tags.size() - 1) {
                    index_lp.rightMargin = 5;
                }
                flagTv.setText(prodListBean.tags.get(j).getN());
                flagTv.setMaxLines(1);
                flagTv.setGravity(Gravity.CENTER);
                flagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                if (!StringUtils.isNullWithTrim(prodListBean.tags.get(j).getB())) {
                    // mutate gives this badge its own drawable state, so setting its colour does
                    // not recolour other views that use shop_send_flag_shape. The cast holds only
                    // while that resource is a GradientDrawable.
                    GradientDrawable gd = (GradientDrawable) flagTv.getBackground().mutate();
                    // B is a hex colour without the hash, so for example FF5000 becomes #FF5000;
                    // Color.parseColor throws IllegalArgumentException on text it cannot parse.
                    gd.setColor(Color.parseColor("#" + prodListBean.tags.get(j).getB()));
                }
                // White is the default text colour, replaced when the tag supplies a C colour.
                flagTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                if (!StringUtils.isNullWithTrim(prodListBean.tags.get(j).getC())) {
                    flagTv.setTextColor(Color.parseColor("#" + prodListBean.tags.get(j).getC()));
                }
                // setTextSize(float) takes sp, so 10dp is converted to pixels and then back to sp.
                flagTv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
                flagTv.setLayoutParams(index_lp);
                lvHolder.lv_flagLayout.addView(flagTv);
            }
        } else {
            lvHolder.lv_flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置宫格型数据
     *
     * @param holder
     * @param prodListBean
     */
    private void setGvModeData(RecyclerView.ViewHolder holder, OptimizationProdListBean prodListBean) {
        GvHolder gvHolder = (GvHolder) holder;
        // The grid cell loads middle_image, while the list row loads image.
        mImageLoader.display(gvHolder.gv_productIcon, prodListBean.middle_image);
        gvHolder.gv_shopTitleTv.setText(prodListBean.name);
        gvHolder.gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + prodListBean.saleCount));
        gvHolder.gv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, String.valueOf(prodListBean.discountPrice)));
        // Each bind sets the badge row height to 14dp, replacing the 15dp set when the holder was
        // created.
        gvHolder.gv_flagLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 14);

        if (prodListBean.tags != null) {
            //初始化标签
            gvHolder.gv_flagLayout.removeAllViews();
            gvHolder.gv_flagLayout.setVisibility(View.VISIBLE);
            for (int j = 0; j < prodListBean.tags.size(); j++) {
                TextView flagTv = new TextView(mContext);
                LinearLayout.LayoutParams index_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (j != prodListBean.tags.size() - 1) {
                    index_lp.rightMargin = 5;
                }
                flagTv.setText(prodListBean.tags.get(j).getN());
                flagTv.setGravity(Gravity.CENTER);
                flagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                flagTv.setMaxLines(1);
                if (!StringUtils.isNullWithTrim(prodListBean.tags.get(j).getB())) {
                    GradientDrawable gd = (GradientDrawable) flagTv.getBackground().mutate();
                    gd.setColor(Color.parseColor("#" + prodListBean.tags.get(j).getB()));
                }
                flagTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                if (!StringUtils.isNullWithTrim(prodListBean.tags.get(j).getC())) {
                    flagTv.setTextColor(Color.parseColor("#" + prodListBean.tags.get(j).getC()));
                }
                // Grid badges use a fixed 9 in dip units, unlike the list row's converted 10dp.
                flagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                flagTv.setLayoutParams(index_lp);
                gvHolder.gv_flagLayout.addView(flagTv);
            }
        } else {
            gvHolder.gv_flagLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 设置商品名称显示
     *
     * @param mProductBean
     * @param content
     * @param tv_title_view
     */
    private void setShowContent(OptimizationProdListBean mProductBean, String content, TextView tv_title_view) {
        // Clears the shared buffer created by setAppendImgFlag, so the previous title does not
        // carry over.
        mContentStr.setLength(0);
        mContentStr.append(content);
        // Each flag equal to 1 appends a space and its marker, in this fixed order; for example, a
        // name Tea with group_buy and new_buy set gives "Tea [groupbuy] [newbuy]".
        if (mProductBean.group_buy == 1) {
            mContentStr.append(" ").append(GROUP_BUY_TAG);
        }

        if (mProductBean.recommended == 1) {
            mContentStr.append(" ").append(RECOMMEND_TAG);
        }

        if (mProductBean.panic_buy == 1) {
            mContentStr.append(" ").append(FAST_BUY_TAG);
        }
        if (mProductBean.time_buy == 1) {
            mContentStr.append(" ").append(LIMIT_BUY_TAG);
        }
        if (mProductBean.new_buy == 1) {
            mContentStr.append(" ").append(NEW_BUY_TAG);
        }

        // Each marker found is covered by its image span, so the marker is drawn as the icon;
        // end_index is only used when indexOf has found the marker.
        SpannableString spannableString = new SpannableString(mContentStr);
        int index = mContentStr.indexOf(GROUP_BUY_TAG);
        int end_index = index + GROUP_BUY_TAG.length();
        if (index >= 0) {
            spannableString.setSpan(mGroupBuySpan, index, end_index, 1);
        }

        index = mContentStr.indexOf(RECOMMEND_TAG);
        end_index = index + RECOMMEND_TAG.length();
        if (index >= 0) {
            spannableString.setSpan(mRecommendSpan, index, end_index, 1);
        }

        index = mContentStr.indexOf(FAST_BUY_TAG);
        end_index = index + FAST_BUY_TAG.length();
        if (index >= 0) {
            spannableString.setSpan(mFastBuySpan, index, end_index, 1);
        }

        index = mContentStr.indexOf(LIMIT_BUY_TAG);
        end_index = index + LIMIT_BUY_TAG.length();
        if (index >= 0) {
            spannableString.setSpan(mLimitBuySpan, index, end_index, 1);
        }


        index = mContentStr.indexOf(NEW_BUY_TAG);
        end_index = index + NEW_BUY_TAG.length();
        if (index >= 0) {
            spannableString.setSpan(mNewBuySpan, index, end_index, 1);
        }

        tv_title_view.setText(spannableString);
    }


    /**
     * Holder for grid cells; the whole item view is the click target.
     */
    private class GvHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView gv_productIcon;
        TextView gv_shopTitleTv;
        TextView gv_couponPriceTv;
        TextView gv_priceTv;
        TextView gv_saleNumTv;
        LinearLayout gv_flagLayout;


        public GvHolder(View itemView) {
            super(itemView);
            gv_productIcon = itemView.findViewById(R.id.product_gv_icon_img);
            gv_shopTitleTv = itemView.findViewById(R.id.shop_title_tv);
            gv_couponPriceTv = itemView.findViewById(R.id.shop_coupon_price_tv);
            gv_priceTv = itemView.findViewById(R.id.shop_price_tv);
            gv_saleNumTv = itemView.findViewById(R.id.shop_sale_num_tv);
            gv_flagLayout = itemView.findViewById(R.id.flag_layout);
            // This height is set once when the holder is created; setGvModeData sets the height
            // again on every bind.
            gv_flagLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 15);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the position at the time of the click, which is
                // RecyclerView.NO_POSITION (-1) while the item is being removed, and the listener
                // receives that value unchanged.
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }


    private class LvHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView lv_productIcon;
        TextView lv_shopTitleTv;
        TextView lv_couponPriceTv;
        TextView lv_priceTv;
        TextView lv_saleNumTv;
        TextView lv_distanceTv;
        LinearLayout lv_flagLayout;

        public LvHolder(View itemView) {
            super(itemView);
            lv_productIcon = itemView.findViewById(R.id.product_lv_icon_img);
            lv_shopTitleTv = itemView.findViewById(R.id.shop_title_tv);
            lv_couponPriceTv = itemView.findViewById(R.id.shop_coupon_price_tv);
            lv_priceTv = itemView.findViewById(R.id.shop_price_tv);
            lv_saleNumTv = itemView.findViewById(R.id.buy_num_tv);
            lv_distanceTv = itemView.findViewById(R.id.distance_tv);
            lv_flagLayout = itemView.findViewById(R.id.flag_layout);
            // setFlags replaces all paint flags with strike-through alone, so anti-aliasing is
            // turned back on after it, and the original price is drawn crossed out.
            lv_priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            lv_priceTv.getPaint().setAntiAlias(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // Reads the adapter's listener on each click, so a listener set after binding
                // still receives clicks.
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }


    /**
     * The listener can be set or replaced at any time, since holders read the field only when
     * clicked.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


}
