/*
 * Turns a list of recommended shop entities into RecyclerView rows, each showing a logo, an
 * optional level badge, the shop name with icon flags, distance, review, closed state, average
 * price, discount and a rating. The constructor prepares shared image spans once, and each bind
 * reuses them. onBindViewHolder then splits rows into two paths: type_id 1 shows tag chips through
 * takeawayFlagInfo and setFlowViewLayout, and every other type shows text promotion rows through
 * publicFlagInfo. Each bind stores the row position as a tag on parentLayout and storeSpecLayout.
 * The shared itemClickListener and an expand listener supplied from outside read that tag back to
 * find the entity. Several fields (the name builders, storeDrawable, shopNameFlagWidth) are
 * scratch state overwritten on every bind.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SplicingFlagUtils;
import com.melritra.zailuliang.utils.TextUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.view.ExpandFlowLayout;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * Binds one layout type for every row; the data list is held by reference, so the caller must
 * notify the adapter after changing it.
 */
public class RecommendShopAdapter extends RecyclerView.Adapter<RecommendShopAdapter.MerchantHolder> {

    /**
     * Placeholder tokens: setShowContent writes them as plain text and then covers each token's
     * character range with an image span, so the icon is drawn in place of the bracketed text.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String TAKWAWAY_TAG = "[takeaway]";

    /**
     * Built once in setAppendImgFlag and reused for every row, so the same span objects are
     * attached to many SpannableStrings.
     */
    private VerticalImageSpan mGroupBuySpan = null;
    private VerticalImageSpan mRecommendSpan = null;
    private VerticalImageSpan mFastBuySpan = null;
    private VerticalImageSpan mTakeawaySpan = null;
    private VerticalImageSpan mNewStoreSpan = null;
    /**
     * Reused builder for the shop name; setShowContent clears it with setLength(0) before each
     * use.
     */
    private StringBuilder mContentStr = null;
    private SpannableString mSpannableStr = null;
    private Context mContext;
    private List<AppRecommendedShopEntity> shoplist;
    private BitmapManager mImageLoader;
    /**
     * User position used as the origin for every row's distance text.
     */
    private double myLongitude;
    private double myLatitude;
    private View.OnClickListener mExpandClickListener;
    /**
     * Sum of the flag icons' intrinsic widths for the row being bound; reset to 0 at the start of
     * each setShowContent call.
     */
    private int shopNameFlagWidth;
    /**
     * Overwritten with a freshly loaded icon for each promotion row built in publicFlagInfo.
     */
    private Drawable storeDrawable;
    /**
     * Level badge size in pixels, computed once in the constructor and applied to each shown
     * badge.
     */
    private int levelImgWidth;
    private int levelImgHeight;

    /**
     * MerchantHolder reads this listener only in its constructor, so it must be set before holders
     * are created; holders made earlier get no expand click handling.
     */
    public void setOnExpandClickListener(View.OnClickListener expandClickListener) {
        mExpandClickListener = expandClickListener;
    }

    /**
     * Changes only the origin for rows bound afterwards; rows already on screen keep their old
     * distance until they are rebound.
     */
    public void setLocation(double longitude, double latitude) {
        this.myLongitude = longitude;
        this.myLatitude = latitude;
    }

    public RecommendShopAdapter(Context context, List<AppRecommendedShopEntity> shoplist, double longitude, double latitude) {
        this.shoplist = shoplist;
        this.myLongitude = longitude;
        this.myLatitude = latitude;
        mContext = context;
        mImageLoader = BitmapManager.get();
        // Must run before any bind, because it creates mContentStr, which setShowContent uses.
        setAppendImgFlag(context);
        // Badge width is 45dp and height keeps a 96:32 ratio; at density 2 the width is 90px and
        // the height is 90 * 32 / 96 = 30px.
        levelImgWidth = DensityUtils.dip2px(mContext, 45);
        levelImgHeight = (int) ((levelImgWidth * 32.0F) / 96);
    }

    /**
     * Loads the five flag drawables. Four are squared to 13dp, and the new-store drawable keeps
     * its own minimum size. Each drawable is wrapped in a VerticalImageSpan.
     */
    private void setAppendImgFlag(Context context) {
        mContentStr = new StringBuilder();

        Drawable discountDrawable = context.getResources().getDrawable(R.drawable.commodity_03);
        // Shared 13dp square edge, in pixels, for the group-buy, recommend, fast-buy and takeaway
        // icons.
        int with = DensityUtils.dip2px(context, 13);
        discountDrawable.setBounds(0, 0, with, with);
        mGroupBuySpan = new VerticalImageSpan(discountDrawable);

        Drawable recommendDrawable = context.getResources().getDrawable(R.drawable.commodity_05);
        recommendDrawable.setBounds(0, 0, with, with);
        mRecommendSpan = new VerticalImageSpan(recommendDrawable);

        Drawable fastBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_13);
        fastBuyDrawable.setBounds(0, 0, with, with);
        mFastBuySpan = new VerticalImageSpan(fastBuyDrawable);

        Drawable takeawayDrawable = context.getResources().getDrawable(R.drawable.business_12);

        takeawayDrawable.setBounds(0, 0, with, with);
        mTakeawaySpan = new VerticalImageSpan(takeawayDrawable);

        Drawable newStoreDrawable = context.getResources().getDrawable(R.drawable.new_store_open_img);
        // The new-store tag is not squared; its bounds come from the drawable's own minimum width
        // and height.
        int tagWidth = newStoreDrawable.getMinimumWidth();
        int tagheight = newStoreDrawable.getMinimumHeight();
        newStoreDrawable.setBounds(0, 0, tagWidth, tagheight);
        mNewStoreSpan = new VerticalImageSpan(newStoreDrawable);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows.
        return shoplist == null ? 0 : shoplist.size();
    }

    @Override
    public MerchantHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for correct layout params but not attached, since
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_item_shop_store_layout, parent, false);
        return new MerchantHolder(view);
    }

    @Override
    public void onBindViewHolder(final MerchantHolder holder, int position) {
        // Position comes from RecyclerView and must be a valid index into shoplist.
        AppRecommendedShopEntity entity = shoplist.get(position);
        mImageLoader.display(holder.shopIv, entity.getLogoImage());
        // The badge size is set explicitly on each bind because the holder may be recycled from a
        // row whose badge was hidden.
        if (!StringUtils.isNullWithTrim(entity.levelpic)) {
            holder.shopLevelIv.getLayoutParams().width = levelImgWidth;
            holder.shopLevelIv.getLayoutParams().height = levelImgHeight;
            holder.shopLevelIv.setVisibility(View.VISIBLE);
            mImageLoader.display(holder.shopLevelIv, entity.levelpic);
        } else {
            holder.shopLevelIv.setVisibility(View.GONE);
        }
        setShowContent(entity, entity.getShopname(), holder.shopNameTv, holder.shopNameFlagImgTv);
        holder.addressTv.setText(entity.getAddress());

        // Distance is shown only when both shop coordinates are non-blank; Double.valueOf throws
        // NumberFormatException if either is not numeric.
        if (!StringUtils.isNullWithTrim(entity.getLongitude()) && !StringUtils.isNullWithTrim(entity.getLatitude())) {
            holder.distanceTv.setText(Util.getDistance(myLongitude, myLatitude, Double.valueOf(entity.getLongitude()), Double.valueOf(entity.getLatitude())));
        } else {
            holder.distanceTv.setText("");
        }

        // Review text appears only when non-blank; otherwise the view is collapsed with GONE.
        if (!StringUtils.isNullWithTrim(entity.review)) {
            holder.commentShopTv.setText(entity.review);
            holder.commentShopTv.setVisibility(View.VISIBLE);
        } else {
            holder.commentShopTv.setVisibility(View.GONE);
        }

        // 隐藏虚线
        holder.dashLineView.setVisibility(View.GONE);
        // For isClose, 1 and 2 show a label and any other value hides it; for value 2 this branch
        // and the next one use different wording.
        if (entity.getType_id() == 1) {
            // 外卖
            if (entity.isClose == 1) {
                holder.closedwonTv.setVisibility(View.VISIBLE);
                holder.closedwonTv.setText("暂停营业");
            } else if (entity.isClose == 2) {
                holder.closedwonTv.setVisibility(View.VISIBLE);
                holder.closedwonTv.setText("打烊中");
            } else {
                holder.closedwonTv.setVisibility(View.GONE);
            }
            takeawayFlagInfo(holder, position, entity);
        } else {
            // Covers every type_id other than 1, with the same isClose values.
            if (entity.isClose == 1) {
                holder.closedwonTv.setVisibility(View.VISIBLE);
                holder.closedwonTv.setText("暂停营业");
            } else if (entity.isClose == 2) {
                holder.closedwonTv.setVisibility(View.VISIBLE);
                holder.closedwonTv.setText("休息中");
            } else {
                holder.closedwonTv.setVisibility(View.GONE);
            }
            publicFlagInfo(holder, position, entity);
        }

        // Read back by the expand click listener to find which row's entity to toggle.
        holder.storeSpecLayout.setTag(position);
        // Shown only for a positive value: the "人均" prefix, then the amount formatted by
        // isHashDeimalPoint, then the current currency label.
        if (entity.getPercost() > 0) {
            holder.avgPriceTv.setVisibility(View.VISIBLE);
            holder.avgPriceTv.setText("人均" + MathExtendUtil.isHashDeimalPoint(entity.getPercost() + "") + MoneysymbolUtils.getCurMoneyUnitLabel());
        } else {
            holder.avgPriceTv.setVisibility(View.GONE);
        }

        // Shown only when positive; the formatted amount is followed by the public_discount_flag
        // string resource.
        if (entity.getDiscount() > 0) {
            holder.discountTv.setVisibility(View.VISIBLE);
            holder.discountTv.setText(MathExtendUtil.isHashDeimalPoint(entity.getDiscount() + "") + mContext.getResources().getString(R.string.public_discount_flag));
        } else {
            holder.discountTv.setVisibility(View.GONE);
        }

        // The score is halved to fit the bar, so a score of 8 fills 4 stars. The takeaway path
        // also passes the half through getFormatOnePoint and parses it back as a Float.
        if (entity.getType_id() == 1) {
            holder.merchantRatingBar.setRating(Float.valueOf(MathExtendUtil.getFormatOnePoint(entity.score / 2)));
        } else {
            holder.merchantRatingBar.setRating(entity.score / 2);
        }

        if (entity.getType_id() == 1) {
            // TakeAwayDataUtils receives the TextView itself and fills it from the entity; other
            // types hide this view.
            TakeAwayDataUtils.getTakeawayFee(entity, holder.takeawayScoreTv);
        } else {
            holder.takeawayScoreTv.setVisibility(View.GONE);
        }
        // itemClickListener reads this tag to find the clicked entity.
        holder.parentLayout.setTag(position);
    }

    /**
     * Builds up to four text rows in a fixed order: all deduct tiers on one line, then the first
     * give entry, the first return entry, and the least_money delivery line. Each row has a left
     * icon at its minimum size, 5dp padding, 11dp gray text, and also turns on the dash line.
     */
    private void publicFlagInfo(final MerchantHolder holder, int position, AppRecommendedShopEntity entity) {
        holder.flagFlowlayout.setVisibility(View.GONE);
        holder.storeSpecArrowIv.setVisibility(View.GONE);
        holder.storeFavorableType.setVisibility(View.VISIBLE);
        // Cleared on every bind, or a recycled holder would pile up rows from earlier shops.
        holder.storeFavorableType.removeAllViews();
        if (entity.deduct != null && entity.deduct.size() > 0) { // 满减
            holder.dashLineView.setVisibility(View.VISIBLE);

            TextView textView = new TextView(mContext);
            StringBuilder builder = new StringBuilder();
            // Each tier becomes 满{cost}减{money}. For tiers cost 100/money 20 and cost 200/money
            // 50, the text is the first tier, then ",\t", then the second, with amounts formatted
            // by isHashDeimalPoint.
            for (int j = 0; j < entity.deduct.size(); j++) {
                builder.append("满");
                builder.append(MathExtendUtil.isHashDeimalPoint(entity.deduct.get(j).getCost() + ""));
                builder.append("减");
                builder.append(MathExtendUtil.isHashDeimalPoint(entity.deduct.get(j).getMoney() + ""));
                // The separator goes only between tiers, so the last tier has none after it.
                if (j < entity.deduct.size() - 1) {
                    builder.append(",\t");
                }
            }

            storeDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_reduce_flag_ic);
            int width = storeDrawable.getMinimumWidth();
            int height = storeDrawable.getMinimumHeight();
            storeDrawable.setBounds(0, 0, width, height);
            textView.setCompoundDrawables(storeDrawable, null, null, null);
            textView.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
            // 11dp is converted to pixels and then to sp, because setTextSize(float) reads its
            // argument as sp.
            textView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 11)));
            textView.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
            textView.setText(builder.toString());
            holder.storeFavorableType.addView(textView);
        }
        if (entity.give != null && entity.give.size() > 0) {
            holder.dashLineView.setVisibility(View.VISIBLE);
            TextView textView = new TextView(mContext);
            // 店铺优惠活动赠送优惠信息
            GiveEntity give = entity.give.get(0);

            String money = MathExtendUtil.isHashDeimalPoint(give.getCost() + "");
            StringBuilder builder = new StringBuilder();
            String name = give.getName();
            int count = give.getCount();
            storeDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_give_flag_ic);
            int width = storeDrawable.getMinimumWidth();
            int height = storeDrawable.getMinimumHeight();
            storeDrawable.setBounds(0, 0, width, height);
            textView.setCompoundDrawables(storeDrawable, null, null, null);
            textView.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
            textView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 11)));
            textView.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
            // Produces 满{cost}赠送{name}{count}份, with cost formatted and count appended as a plain
            // integer.
            builder.append("满").append(money).append("赠送").append(name).append(count).append("份");
            textView.setText(builder.toString());
            holder.storeFavorableType.addView(textView);
        }
        if (entity.retrunArr != null && entity.retrunArr.size() > 0) {
            holder.dashLineView.setVisibility(View.VISIBLE);
            TextView textView = new TextView(mContext);
            // Only the first return entry is shown.
            ReturnEntity returnEntity = entity.retrunArr.get(0);

            StringBuilder builder = new StringBuilder();
            // Three parts, each amount followed by the currency label: 每满 the threshold, 返 the
            // coupon amount, then the cap before 封顶.
            builder.append("每满").append(MathExtendUtil.isHashDeimalPoint(returnEntity.getCost() + "")).append(MoneysymbolUtils.getCurMoneyUnitLabel());
            builder.append("返").append(MathExtendUtil.isHashDeimalPoint(returnEntity.getMoney() + "")).append(MoneysymbolUtils.getCurMoneyUnitLabel());
            builder.append("优惠券, ").append(MathExtendUtil.isHashDeimalPoint(returnEntity.getMax_money() + "")).append(MoneysymbolUtils.getCurMoneyUnitLabel()).append("封顶");

            storeDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_back_flag_ic);
            int width = storeDrawable.getMinimumWidth();
            int height = storeDrawable.getMinimumHeight();
            storeDrawable.setBounds(0, 0, width, height);
            textView.setCompoundDrawables(storeDrawable, null, null, null);
            textView.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
            textView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 11)));
            textView.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
            textView.setText(builder.toString());
            holder.storeFavorableType.addView(textView);
        }
        // Shown only for a positive least_money; the text is 每满, the formatted amount and currency
        // label, then 配送.
        if (entity.least_money > 0) {  // 公共配送
            holder.dashLineView.setVisibility(View.VISIBLE);
            TextView textView = new TextView(mContext);
            StringBuilder builder = new StringBuilder();
            builder.append("每满").append(MathExtendUtil.isHashDeimalPoint(entity.least_money + "")).append(MoneysymbolUtils.getCurMoneyUnitLabel());
            builder.append("配送");
            storeDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_send_flag_ic);
            int width = storeDrawable.getMinimumWidth();
            int height = storeDrawable.getMinimumHeight();
            storeDrawable.setBounds(0, 0, width, height);
            textView.setCompoundDrawables(storeDrawable, null, null, null);
            textView.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
            textView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 11)));
            textView.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
            textView.setText(builder.toString());
            holder.storeFavorableType.addView(textView);
        }
    }

    /**
     * Shows the chip flow layout and hides the text promotion container. TextUtils.getFlowLayout
     * gives the activity count used while collapsed; when expanded, every activity is shown. The
     * isExpand flag lives on the entity, so the state survives recycling and drives both the
     * layout and the arrow icon.
     */
    private void takeawayFlagInfo(final MerchantHolder holder, int position, AppRecommendedShopEntity entity) {
        holder.flagFlowlayout.setVisibility(View.VISIBLE);
        holder.storeFavorableType.setVisibility(View.GONE);
        int defaultCount = TextUtils.getFlowLayout(
                mContext, entity.activities, entity.getSendType(), entity.invoice, holder.storeSpecArrowIv);
        holder.flagFlowlayout.setExpand(entity.isExpand);
        if (!entity.isExpand) {
            setFlowViewLayout(holder, entity, defaultCount);
        } else {
            // A null or empty activities list gives 0; otherwise it gives the full size.
            int activitiesSize = entity.activities == null ? 0 :
                    entity.activities.size() > 0 ? entity.activities.size() : 0;
            setFlowViewLayout(holder, entity, activitiesSize);
        }
        if (entity.isExpand) {
            holder.storeSpecArrowIv.setImageResource(R.drawable.takeaway_list_special_up2);
        } else {
            holder.storeSpecArrowIv.setImageResource(R.drawable.takeaway_list_special_down2);
        }
    }

    /**
     * Rebuilds the chips in order: shipping cut, the first length activities, self-pickup, then
     * invoice. When activities is non-empty, length must not exceed its size or get(i) throws
     * IndexOutOfBoundsException; when activities is null or empty, length is ignored.
     */
    private void setFlowViewLayout(MerchantHolder holder, AppRecommendedShopEntity mstoreInfo, int length) {
        // Cleared first so chips from a recycled row are not kept.
        holder.flagFlowlayout.removeAllViews();
        if (mstoreInfo.shippingCut > 0) {       // 文本标签,服务费/配送费减
            int textColor = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
            View reductionView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView tvhsRedc = (TextView) reductionView.findViewById(R.id.tv_host_searchname);
            // The prefix wording depends on Constant.INDUSTRY_ID; the amount after it is formatted
            // the same way in both cases.
            if (Constant.INDUSTRY_ID == 769) {
                tvhsRedc.setText("服务费减" + MathExtendUtil.isHashDeimalPoint(mstoreInfo.shippingCut + ""));
            } else {
                tvhsRedc.setText("配送费减" + MathExtendUtil.isHashDeimalPoint(mstoreInfo.shippingCut + ""));
            }
            tvhsRedc.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, textColor));
            tvhsRedc.setTextColor(textColor);
            holder.flagFlowlayout.addView(reductionView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        if (mstoreInfo.activities != null && mstoreInfo.activities.size() > 0) { // 活动标签
            int textColor = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
            // The loop is bounded by length, so collapsed rows show only the leading activities.
            for (int i = 0; i < length; i++) {
                TakeAwaySpecialEntity raws = mstoreInfo.activities.get(i);
                holder.storeSpecLayout.setVisibility(View.VISIBLE);
                // Type 12 inflates the image-chip layout and inserts it at index 0, ahead of the
                // shipping-cut chip and any activity chips added before it.
                if (raws.type == 12) { // 图片标签,放在最前
                    View storeView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                    holder.flagFlowlayout.addView(storeView, 0, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    View storeView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                    TextView tvhsRedc = (TextView) storeView.findViewById(R.id.tv_host_searchname);
                    tvhsRedc.setText(raws.title);
                    tvhsRedc.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, textColor));
                    tvhsRedc.setTextColor(textColor);
                    holder.flagFlowlayout.addView(storeView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }

        // A sendType of 1 adds an orange self-pickup chip after the activity chips.
        if (mstoreInfo.getSendType() == 1) { // 是否支持自提
            holder.storeSpecLayout.setVisibility(View.VISIBLE);
            int textColor = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            View jfreductionView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView tvHsNumred = (TextView) jfreductionView.findViewById(R.id.tv_host_searchname);
            tvHsNumred.setText("支持自提");
            tvHsNumred.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, textColor));
            tvHsNumred.setTextColor(textColor);
            holder.flagFlowlayout.addView(jfreductionView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // 开发票标签
        if (mstoreInfo.invoice == 1) {
            holder.storeSpecLayout.setVisibility(View.VISIBLE);
            int textColor = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            View storeView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView tvhsRedc = (TextView) storeView.findViewById(R.id.tv_host_searchname);
            tvhsRedc.setText("开发票");
            tvhsRedc.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, textColor));
            tvhsRedc.setTextColor(textColor);
            holder.flagFlowlayout.addView(storeView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }


    /**
     * Splits the title across two views: the shop name goes into shopNameTv, and the flags are
     * built as tokens in a separate string for shopFlagImgTv. The name's max width leaves room for
     * the flags. With a 1080px screen at density 3 and 120px of flag icons, the max width is 1080
     * - 306 - 120 = 654px.
     */
    private void setShowContent(AppRecommendedShopEntity entity, String content, TextView shopNameTv, TextView shopFlagImgTv) {
        // Clears the shared builder so text from the previous row does not carry over.
        mContentStr.setLength(0);
        int index = 0;
        mContentStr.append(content);
        StringBuilder flagStr = new StringBuilder();
        shopNameFlagWidth = 0;
        // Each flag that applies appends its token and a space, and adds its drawable's intrinsic
        // width (not the 13dp bounds) to shopNameFlagWidth.
        if (entity.getRecommended() == 1) {
            flagStr.append(RECOMMEND_TAG);//标记推荐商家
            flagStr.append(" ");
            shopNameFlagWidth += mRecommendSpan.getDrawable().getIntrinsicWidth();
        }

        // SplicingFlagUtils.newStoreOpen decides from the created value whether the new-store flag
        // applies.
        if (SplicingFlagUtils.newStoreOpen(entity.created)) {
            flagStr.append("[#new_store]");
            flagStr.append(" ");
            shopNameFlagWidth += mNewStoreSpan.getDrawable().getIntrinsicWidth();
        }
        // The takeaway flag needs type_id 1 and an INDUSTRY_ID other than 377.
        if (entity.getType_id() == 1 && Constant.INDUSTRY_ID != 377) { // 标记外卖商家
            flagStr.append(TAKWAWAY_TAG);
            flagStr.append(" ");
            shopNameFlagWidth += mTakeawaySpan.getDrawable().getIntrinsicWidth();
        }

        SpannableString cSps = new SpannableString(flagStr);
        mSpannableStr = new SpannableString(mContentStr);
        // The shop name itself is also scanned, so a name containing the group-buy or new-store
        // token shows that icon inline.
        index = mContentStr.indexOf(GROUP_BUY_TAG);
        int length = GROUP_BUY_TAG.length();
        if (index >= 0)
            mSpannableStr.setSpan(mGroupBuySpan, index, index + length, 1);
        int index1 = mContentStr.indexOf("[#new_store]");
        int length1 = "[#new_store]".length();
        if (index1 >= 0)
            mSpannableStr.setSpan(mNewStoreSpan, index1, index1 + length1, 1);
        // indexOf finds only the first occurrence, so each token gets at most one span per string.
        index = flagStr.indexOf(RECOMMEND_TAG);
        length = RECOMMEND_TAG.length();
        if (index >= 0) {
            cSps.setSpan(mRecommendSpan, index, index + length, 1);
        }

        index1 = flagStr.indexOf("[#new_store]");
        length1 = "[#new_store]".length();
        if (index1 >= 0) {
            cSps.setSpan(mNewStoreSpan, index1, index1 + length1, 1);
        }

        index = flagStr.indexOf(FAST_BUY_TAG);
        length = FAST_BUY_TAG.length();
        if (index >= 0) {
            cSps.setSpan(mFastBuySpan, index, index + length, 1);
        }
        index = flagStr.indexOf(TAKWAWAY_TAG);
        length = TAKWAWAY_TAG.length();
        if (index >= 0) {
            cSps.setSpan(mTakeawaySpan, index, index + length, 1);
        }
        shopFlagImgTv.setText(cSps);
        // BaseApplication.mScreenW minus a fixed 102dp minus the flags' width; a very long flag
        // set can make this small or negative.
        int flagImgWidth = BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 102) - shopNameFlagWidth;
        shopNameTv.setMaxWidth(flagImgWidth);
        shopNameTv.setText(mSpannableStr);
    }

    /**
     * One listener shared by all rows. type_id 0 opens the e-business screen with code 1001 and
     * the shop id as text; any other type opens the takeaway screen with a TakeAwayOutShopBean
     * carrying the id and product count.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer stored in onBindViewHolder, unboxed here; the entity is
            // looked up in the current shoplist at click time.
            int position = (int) v.getTag();
            AppRecommendedShopEntity entity = shoplist.get(position);
            if (entity.getType_id() == 0) {
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, "" + entity.getShopid());
            } else {
                TakeAwayOutShopBean outShop = new TakeAwayOutShopBean();
                outShop.id = entity.getShopid() + "";
                outShop.prod_count = entity.getProd_count();
                IntentUtils.showTakeawayActivity(mContext, outShop, outShop.prod_count, 0);
            }
        }
    };


    /**
     * Caches the row's views; click listeners are attached once here, not on each bind.
     */
    public class MerchantHolder extends RecyclerView.ViewHolder {
        private ImageView shopIv;
        private ImageView shopLevelIv;
        private TextView shopNameTv;
        TextView closedwonTv;
        private TextView discountTv;
        private TextView avgPriceTv;
        private RatingBar merchantRatingBar;
        private TextView merchantScoreTv;
        private TextView addressTv;
        private TextView distanceTv;
        private RelativeLayout storeSpecLayout;
        private ImageView storeSpecArrowIv;
        private LinearLayout storeFavorableType;
        private LinearLayout parentLayout;
        private TextView takeawayScoreTv;
        View dashLineView;
        private TextView shopNameFlagImgTv;
        TextView commentShopTv;
        ExpandFlowLayout flagFlowlayout;

        public MerchantHolder(View itemView) {
            super(itemView);
            shopIv = (ImageView) itemView.findViewById(R.id.shop_iv);
            shopLevelIv = (ImageView) itemView.findViewById(R.id.shop_level_iv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            shopNameFlagImgTv = (TextView) itemView.findViewById(R.id.shop_name_flag_img_tv);
            discountTv = (TextView) itemView.findViewById(R.id.discount_tv);
            avgPriceTv = (TextView) itemView.findViewById(R.id.avg_price_tv);
            merchantRatingBar = (RatingBar) itemView.findViewById(R.id.merchant_rating);
            addressTv = (TextView) itemView.findViewById(R.id.address_tv);
            distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);
            closedwonTv = (TextView) itemView.findViewById(R.id.closedwon_tv);
            storeSpecLayout = (RelativeLayout) itemView.findViewById(R.id.store_spec_layout);
            storeSpecArrowIv = (ImageView) itemView.findViewById(R.id.store_spec_arrow_iv);
            storeFavorableType = (LinearLayout) itemView.findViewById(R.id.store_favorable_type);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            takeawayScoreTv = (TextView) itemView.findViewById(R.id.takeaway_score_tv);
            dashLineView = itemView.findViewById(R.id.dash_line_view);
            // Every row shares the same listener and tells rows apart only by the position tag.
            parentLayout.setOnClickListener(itemClickListener);

            commentShopTv = (TextView) itemView.findViewById(R.id.comment_shop_tv);

            flagFlowlayout = (ExpandFlowLayout) itemView.findViewById(R.id.flag_flowlayout);
            dashLineView = itemView.findViewById(R.id.dash_line_view);

            // Checked only at creation, so setOnExpandClickListener must come before the
            // RecyclerView creates holders.
            if (mExpandClickListener != null) {
                storeSpecLayout.setOnClickListener(mExpandClickListener);
            }

        }
    }
}
