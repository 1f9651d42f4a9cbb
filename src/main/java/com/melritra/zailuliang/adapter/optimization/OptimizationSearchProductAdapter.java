/*
 * Binds product search results into a RecyclerView list, one optimization_item_product_search row
 * per OptimizationProdListBean. The constructor gets the shared image loader and prepares six 13dp
 * icon spans once. convert fills each row with a square picture, the name, the sales count, a
 * struck-through original price, a discounted price and a row of coloured tag labels built at bind
 * time. setShowContent reuses one StringBuilder and the prepared spans to append placeholder tags
 * such as [groupbuy] after a text and cover each one with its icon, so the builder and spans are
 * state shared across calls.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.optimization.OptimizationProdListBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class OptimizationSearchProductAdapter extends RecyclerBaseAdapter<OptimizationProdListBean> {
    /**
     * Placeholder texts that setShowContent appends and then covers with image spans; only their
     * position and length matter, and each must be distinct so indexOf finds the right one.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";
    private final String TAKEAWAY_TAG = "[takeaway]";

    private final String NEW_BUY_TAG = "[newbuy]";
    private BitmapManager mImageLoader;

    /**
     * Span setup runs here, so all six icon spans exist before any setShowContent call; the given
     * context supplies their drawables.
     */
    public OptimizationSearchProductAdapter(Context context, List<OptimizationProdListBean> data) {
        super(context, data, R.layout.optimization_item_product_search);
        mImageLoader = BitmapManager.get();
        setAppendImgFlag(context);
    }

    /**
     * Built once by setAppendImgFlag and reused for every call; each wraps a drawable already
     * bounded to a 13dp square.
     */
    private VerticalImageSpan mGroupBuySpan = null;
    private VerticalImageSpan mRecommendSpan = null;
    private VerticalImageSpan mFastBuySpan = null;
    private VerticalImageSpan mLimitBuySpan = null;
    private VerticalImageSpan mTakeAwaySpan = null;
    private VerticalImageSpan mNewBuySpan = null;
    /**
     * Scratch buffer cleared on each setShowContent call, and the last spannable string composed
     * from it.
     */
    private StringBuilder mContentStr = null;
    private SpannableString mSpannableStr = null;

    @Override
    protected void convert(RecyclerBaseHolder holder, OptimizationProdListBean item) {
        ImageView product_icon_img = holder.getView(R.id.product_icon_img);
        TextView shop_title_tv = holder.getView(R.id.shop_title_tv);
        TextView price_tv = holder.getView(R.id.shop_coupon_price_tv);
        TextView shop_price_tv = holder.getView(R.id.shop_price_tv);
        TextView buy_num_tv = holder.getView(R.id.buy_num_tv);
        LinearLayout labels_ll = holder.getView(R.id.flag_layout);
        // setFlags replaces the whole flag set with strike-through and so clears anti-aliasing,
        // which is why anti-aliasing is switched back on right after.
        shop_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        shop_price_tv.getPaint().setAntiAlias(true);
        //设置控件宽高
        int width = (int) (DensityUtils.getScreenW(mContext) * 0.3f);
        product_icon_img.getLayoutParams().height = width;
        product_icon_img.getLayoutParams().width = width;
        mImageLoader.display(product_icon_img, item.image);
        shop_title_tv.setText(item.name);
        // The sale count is turned into a string and inserted into the public_buy_num format text.
        buy_num_tv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + item.saleCount));
        shop_price_tv.setText(
                MoneysymbolUtils.getComponMoneysybolIntervalValue(
                        MathExtendUtil.isHashDeimalPoint(
                                MathExtendUtil.isHashDeimalPoint("" + item.price))));
        price_tv.setText(
                PriceUtil.formatPriceSizeMoney(
                        mContext,
                        MathExtendUtil.isHashDeimalPoint("" + item.discountPrice)));
        // A null tag list hides the label row with INVISIBLE, which keeps its space in the layout;
        // an empty list leaves the row visible and empty.
        if (item.tags != null) {
            // Removes labels added by an earlier bind of this recycled row before the current
            // product's are added.
            labels_ll.removeAllViews();
            labels_ll.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.tags.size(); i++) {
                TextView textview = new TextView(mContext);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Gap of 5 raw pixels after every label but the last, e.g. three tags get right
                // margins 5, 5 and 0.
                if (i != item.tags.size() - 1) {
                    p.rightMargin = 5;
                }
                textview.setText(item.tags.get(i).getN());
                textview.setGravity(Gravity.CENTER);
                textview.setBackgroundResource(R.drawable.shop_send_flag_shape);
                textview.setMaxLines(1);
                if (!StringUtils.isNullWithTrim(item.tags.get(i).getB())) {
                    // mutate gives this label its own drawable state, so recolouring it leaves the
                    // shape background used by other labels unchanged; the cast holds only while
                    // shop_send_flag_shape loads as a GradientDrawable.
                    GradientDrawable myGrad = (GradientDrawable) textview.getBackground().mutate();
                    // B holds a hex colour without the leading #; Color.parseColor throws
                    // IllegalArgumentException on text that is not a valid colour.
                    myGrad.setColor(Color.parseColor("#" + item.tags.get(i).getB()));
                }
                // White is the default text colour, replaced only when C holds a non-blank hex
                // value.
                textview.setTextColor(mContext.getResources().getColor(android.R.color.white));
                if (!StringUtils.isNullWithTrim(item.tags.get(i).getC())) {
                    textview.setTextColor(Color.parseColor("#" + item.tags.get(i).getC()));
                }
                // Size 9 in density-independent pixels, so the label scales with screen density
                // but not with the user's font size setting.
                textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                textview.setLayoutParams(p);
                labels_ll.addView(textview);
            }
        } else {
            labels_ll.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the six tag drawables and gives each the same square bounds, since an image span draws
     * its drawable at the bounds set on it; widthTag is used for both sides.
     */
    private void setAppendImgFlag(Context context) {
        mContentStr = new StringBuilder();
        Drawable groupBuyTag = context.getResources().getDrawable(R.drawable.commodity_03);
        int widthTag = DensityUtils.dip2px(context, 13);
        int heightTag = widthTag;
        groupBuyTag.setBounds(0, 0, widthTag, heightTag);
        mGroupBuySpan = new VerticalImageSpan(groupBuyTag);

        Drawable recommendTag = context.getResources().getDrawable(R.drawable.commodity_05);
        recommendTag.setBounds(0, 0, widthTag, heightTag);
        mRecommendSpan = new VerticalImageSpan(recommendTag);

        Drawable fastBuyTag = context.getResources().getDrawable(R.drawable.commodity_13);
        fastBuyTag.setBounds(0, 0, widthTag, heightTag);
        mFastBuySpan = new VerticalImageSpan(fastBuyTag);

        Drawable limitBuyTag = context.getResources().getDrawable(R.drawable.commodity_07);
        limitBuyTag.setBounds(0, 0, widthTag, heightTag);
        mLimitBuySpan = new VerticalImageSpan(limitBuyTag);

        Drawable takeAwayTag = context.getResources().getDrawable(R.drawable.business_12);
        takeAwayTag.setBounds(0, 0, widthTag, heightTag);
        mTakeAwaySpan = new VerticalImageSpan(takeAwayTag);

        Drawable newBuyTag = context.getResources().getDrawable(R.drawable.commodity_new_buy_flag);
        newBuyTag.setBounds(0, 0, widthTag, heightTag);
        mNewBuySpan = new VerticalImageSpan(newBuyTag);
    }

    /**
     * Appends one space and placeholder per active flag to conStr, in a fixed order, then covers
     * each placeholder with its icon span and sets the result on textView. E.g. conStr "Tea" with
     * group_buy and new_buy set gives "Tea [groupbuy] [newbuy]": [groupbuy] spans 4 to 14 and
     * [newbuy] spans 15 to 23.
     */
    private void setShowContent(OptimizationProdListBean item, String conStr, TextView textView) {
        // Clearing the reused builder keeps text from the previous call out of this one.
        mContentStr.setLength(0);
        mContentStr.append(conStr);

        if (item.group_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(GROUP_BUY_TAG);
        }
        if (item.recommended == 1) {
            mContentStr.append(" ");
            mContentStr.append(RECOMMEND_TAG);
        }
        if (item.panic_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(FAST_BUY_TAG);
        }
        if (item.time_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(LIMIT_BUY_TAG);
        }
        // The takeaway mark needs type_id 1 and an INDUSTRY_ID other than 377, while every other
        // mark needs its flag to be 1.
        if (item.type_id == 1 && Constant.INDUSTRY_ID != 377){
            mContentStr.append(" ");
            mContentStr.append(TAKEAWAY_TAG);
        }
        if (item.new_buy == 1) {
            mContentStr.append(" ");
            mContentStr.append(NEW_BUY_TAG);
        }

        // Spans attach to this copy of the text, so the builder can be reused after the result is
        // set on the view.
        mSpannableStr = new SpannableString(mContentStr);

        // 拼团
        int indexGroupBuy = mContentStr.indexOf(GROUP_BUY_TAG);
        int groupBuyTagLen = GROUP_BUY_TAG.length();
        // indexOf returns -1 when the flag was off and no placeholder was appended, so no span is
        // set; the same check guards each mark below.
        if (indexGroupBuy >= 0) {
            mSpannableStr.setSpan(mGroupBuySpan, indexGroupBuy, indexGroupBuy + groupBuyTagLen, 1);
        }

        // 推荐
        int indexRecommend = mContentStr.indexOf(RECOMMEND_TAG);
        int recommendTagLen = RECOMMEND_TAG.length();
        if (indexRecommend >= 0) {
            mSpannableStr.setSpan(mRecommendSpan, indexRecommend, indexRecommend + recommendTagLen, 1);
        }

        // 快抢
        int indexFastBuy = mContentStr.indexOf(FAST_BUY_TAG);
        int fastBuyTagLen = FAST_BUY_TAG.length();
        if (indexFastBuy >= 0) {
            mSpannableStr.setSpan(mFastBuySpan, indexFastBuy, indexFastBuy + fastBuyTagLen, 1);
        }

        // 限时
        int indexLimitBuy = mContentStr.indexOf(LIMIT_BUY_TAG);
        int limitBuyTagLen = LIMIT_BUY_TAG.length();
        if (indexLimitBuy >= 0) {
            mSpannableStr.setSpan(mLimitBuySpan, indexLimitBuy, indexLimitBuy + limitBuyTagLen, 1);
        }

        // 外卖
        int indexTakeAway = mContentStr.indexOf(TAKEAWAY_TAG);
        int takeAwayTagLen = TAKEAWAY_TAG.length();
        if (indexTakeAway >= 0) {
            mSpannableStr.setSpan(mTakeAwaySpan, indexTakeAway, indexTakeAway + takeAwayTagLen, 1);
        }

        // 新品购
        int indexNewBuy = mContentStr.indexOf(NEW_BUY_TAG);
        int newBuyTagLen = NEW_BUY_TAG.length();
        if (indexNewBuy >= 0) {
            mSpannableStr.setSpan(mNewBuySpan, indexNewBuy, indexNewBuy + newBuyTagLen, 1);
        }
        textView.setText(mSpannableStr);
    }
}
