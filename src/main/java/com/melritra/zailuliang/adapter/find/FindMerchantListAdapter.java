/*
 * Shows merchant rows in a RecyclerView and opens a merchant's detail screen when a row is tapped.
 * The constructor stores the list and the user's coordinates, and builds the inline badge icons
 * that setShowContent places into shop names. onBindViewHolder fills each row from one
 * FindMerchantBean: logo, level image, badged name, distance, closed state, promotion lines,
 * average price, discount and star rating. Each bound row stores its position as a tag, which
 * itemClickListener reads to find the shop id. setLocation changes the coordinates used by rows
 * bound after the call.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.FindMerchantMainActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.FindMerchantBean;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SplicingFlagUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * @Description: (商家列表适配器)
 */

public class FindMerchantListAdapter extends RecyclerView.Adapter<FindMerchantListAdapter.MerchantHolder> {

    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";
    private final String NEW_STORE_TAG = "[#new_store]";
    private VerticalImageSpan mGroupBuySpan = null;
    private VerticalImageSpan mRecommendSpan = null;
    private VerticalImageSpan mFastBuySpan = null;
    private VerticalImageSpan mLimitBuySpan = null;
    private VerticalImageSpan mNewStoreSpan = null;//新店开张
    private StringBuilder mContentStr = null;
    private SpannableString mSpannableStr = null;


    private Context mContext;
    /**
     * 商家列表
     */
    private List<FindMerchantBean> shoplist;
    private BitmapManager mImageLoader;
    private double myLongitude;
    private double myLatitude;
    private int levelImgWidth;
    private int levelImgHeight;

    public FindMerchantListAdapter(Context context, List<FindMerchantBean> shoplist, double myLongitude, double myLatitude) {

        this.shoplist = shoplist;
        this.myLongitude = myLongitude;
        this.myLatitude = myLatitude;
        this.mContext = context;
        mImageLoader = BitmapManager.get();
        setAppendImgFlag(mContext);
        levelImgWidth = DensityUtils.dip2px(mContext, 45);
        // Keeps the level image at a 96:32 width-to-height ratio; e.g. 45dp at density 2 gives
        // 90px wide and 90 * 32 / 96 = 30px high.
        levelImgHeight = (int) (levelImgWidth * 32f / 96f); //按 96:32 的宽高比
    }

    public void setLocation(double myLongitude, double myLatitude) {
        this.myLongitude = myLongitude;
        this.myLatitude = myLatitude;
    }

    /**
     * Builds the badge spans once per adapter; every row's name then reuses these same span
     * instances.
     */
    private void setAppendImgFlag(Context cxt) {

        mContentStr = new StringBuilder();
        Drawable icon = cxt.getResources().getDrawable(R.drawable.commodity_03);
        int iconWidth = DensityUtils.dip2px(cxt, 13);
        icon.setBounds(0, 0, iconWidth, iconWidth);
        mGroupBuySpan = new VerticalImageSpan(icon);

        icon = cxt.getResources().getDrawable(R.drawable.commodity_05);
        icon.setBounds(0, 0, iconWidth, iconWidth);
        mRecommendSpan = new VerticalImageSpan(icon);

        icon = cxt.getResources().getDrawable(R.drawable.commodity_13);
        icon.setBounds(0, 0, iconWidth, iconWidth);
        mFastBuySpan = new VerticalImageSpan(icon);

        icon = cxt.getResources().getDrawable(R.drawable.commodity_07);
        icon.setBounds(0, 0, iconWidth, iconWidth);
        mLimitBuySpan = new VerticalImageSpan(icon);

        icon = cxt.getResources().getDrawable(R.drawable.new_store_open_img);
        // The new-store badge keeps the drawable's own minimum size rather than the 13dp square
        // used by the other badges.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        mNewStoreSpan = new VerticalImageSpan(icon);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return shoplist == null ? 0 : shoplist.size();
    }

    @Override
    public MerchantHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(mContext).inflate(R.layout.merchant_item_merchant_item, parent, false);
        return new MerchantHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MerchantHolder viewHolder, int position) {

        // Holders are recycled, so every optional view below is set to VISIBLE or GONE on each
        // bind; a branch that only showed a view would leave stale content from an earlier row.
        FindMerchantBean item = shoplist.get(position);
        mImageLoader.display(viewHolder.shopIv, item.logoImage);

        //商家等级
        if (!StringUtils.isNullWithTrim(item.levelpic)) {
            viewHolder.shopLevelIv.setVisibility(View.VISIBLE);
            viewHolder.shopLevelIv.getLayoutParams().width = levelImgWidth;
            viewHolder.shopLevelIv.getLayoutParams().height = levelImgHeight;
            mImageLoader.display(viewHolder.shopLevelIv, item.levelpic);
        } else {
            viewHolder.shopLevelIv.setVisibility(View.GONE);

        }

        setShowContent(item, item.shopname, viewHolder.shopNameTv);
        viewHolder.addressTv.setText(item.address);

        // Distance is shown only when both coordinates are non-blank; otherwise the text is
        // cleared so a recycled row does not keep another shop's distance.
        if (!StringUtils.isNullWithTrim(item.longitude) && !StringUtils.isNullWithTrim(item.latitude)) {

            viewHolder.distanceTv.setText(Util.getDistance(myLongitude, myLatitude,
                    Double.valueOf(item.longitude), Double.valueOf(item.latitude))); //距离
        } else {
            viewHolder.distanceTv.setText("");
        }

        //isclose 1--暂停营业;2--休息中
        if (item.isclose == 1) {
            viewHolder.closedwonTv.setVisibility(View.VISIBLE);
            viewHolder.closedwonTv.setText("暂停营业");
        } else if (item.isclose == 2) {
            viewHolder.closedwonTv.setVisibility(View.VISIBLE);
            viewHolder.closedwonTv.setText("休息中");
        } else {
            viewHolder.closedwonTv.setVisibility(View.GONE);
        }

        // Joins all deduction rules into one line, with ",\t" only between entries, e.g. two rules
        // give "满A减B,\t满C减D" and one rule has no separator.
        if (item.deduct != null && item.deduct.size() > 0) {
            viewHolder.reduceLayout.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < item.deduct.size(); i++) {

                sb.append("满");
                sb.append(MathExtendUtil.isHashDeimalPoint(item.deduct.get(i).getCost() + ""));
                sb.append("减").append(MathExtendUtil.isHashDeimalPoint(item.deduct.get(i).getMoney() + ""));
                if (i < item.deduct.size() - 1) {
                    sb.append(",\t");
                }
            }
            viewHolder.reduceFlagTv.setText(sb.toString());
        } else {
            viewHolder.reduceLayout.setVisibility(View.GONE);
        }

        // Only the first gift entry is shown, even if the list holds several.
        if (item.give != null && item.give.size() > 0) {
            viewHolder.giveLayout.setVisibility(View.VISIBLE);
            GiveEntity give = item.give.get(0);
            viewHolder.giveFlagTv.setText("满" + MathExtendUtil.isHashDeimalPoint(give.getCost() + "") + "赠送" + give.getName() + give.getCount() + "份");
        } else
            viewHolder.giveLayout.setVisibility(View.GONE);

        // Only the first return entry is shown; the currency label comes from MoneysymbolUtils for
        // each amount.
        if (item.retrunArr != null && item.retrunArr.size() > 0) {
            viewHolder.backLayout.setVisibility(View.VISIBLE);
            ReturnEntity enty = item.retrunArr.get(0);
            viewHolder.backFlagTv.setText("每满" + (MathExtendUtil.isHashDeimalPoint(enty.getCost() + "")) + MoneysymbolUtils.getCurMoneyUnitLabel() + "返"
                    + MathExtendUtil.isHashDeimalPoint(enty.getMoney() + "") + MoneysymbolUtils.getCurMoneyUnitLabel() + "优惠券, "
                    + MathExtendUtil.isHashDeimalPoint(enty.getMax_money() + "") + MoneysymbolUtils.getCurMoneyUnitLabel() + "封顶");
        } else
            viewHolder.backLayout.setVisibility(View.GONE);

        // A minimum order of zero or less hides the delivery line.
        if (item.least_money > 0) {
            viewHolder.startsendLayout.setVisibility(View.VISIBLE);
            viewHolder.startsendTv.setText("每满" + MathExtendUtil.isHashDeimalPoint(item.least_money + "") + MoneysymbolUtils.getCurMoneyUnitLabel() + "配送");
        } else
            viewHolder.startsendLayout.setVisibility(View.GONE);

        if (item.percost > 0) {
            viewHolder.avgPriceTv.setVisibility(View.VISIBLE);
            viewHolder.avgPriceTv.setText("人均" + MathExtendUtil.isHashDeimalPoint(item.percost + "") + MoneysymbolUtils.getCurMoneyUnitLabel());
        } else
            viewHolder.avgPriceTv.setVisibility(View.GONE);

        //折扣
        if (item.discount > 0) {
            viewHolder.discountTv.setVisibility(View.VISIBLE);
            viewHolder.discountTv.setText(MathExtendUtil.isHashDeimalPoint(item.discount + "") + mContext.getResources().getString(R.string.public_discount_flag));
        } else {
            viewHolder.discountTv.setVisibility(View.GONE);
        }

        //评价星级
        viewHolder.merchantRatingBar.setRating(Float.valueOf(item.score + "") / 2.0f);

        // The divider and flag container are hidden only when the reduce, give and back lines are
        // all hidden; the minimum-order line does not affect this check.
        if (viewHolder.reduceLayout.getVisibility() == View.GONE && viewHolder.giveLayout.getVisibility() == View.GONE
                && viewHolder.backLayout.getVisibility() == View.GONE) {
            viewHolder.mLineView.setVisibility(View.GONE);
            viewHolder.flagListLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mLineView.setVisibility(View.VISIBLE);
            viewHolder.flagListLayout.setVisibility(View.VISIBLE);
        }
        // The position saved here is what itemClickListener reads to look up the tapped shop.
        viewHolder.parentLayout.setTag(position);
    }

    /**
     * Builds the shop name with image badges: the tags are written as text, then each tag's text
     * range is replaced by its span. The StringBuilder is shared across binds, so it is cleared
     * first. For example, recommended == 1 plus a new store gives "[recommed] [#new_store] Name",
     * with the recommend span on 0–10 and the new-store span on 11–23.
     */
    private void setShowContent(FindMerchantBean item, String content, TextView contentView) {
        mContentStr.setLength(0);
        if (item.recommended == 1) {//推荐
            mContentStr.append(RECOMMEND_TAG);
            mContentStr.append(" ");
        }
        //新店开张
        if (SplicingFlagUtils.newStoreOpen(item.created)) {
            mContentStr.append(NEW_STORE_TAG).append(" ");
        }

        mContentStr.append(content);
        mSpannableStr = new SpannableString(mContentStr);
        // indexOf finds only the first occurrence, so a tag repeated in the name is badged once;
        // the group-buy and fast-buy tags are never added here and get a badge only if the shop
        // name itself contains them.
        int start = mContentStr.indexOf(GROUP_BUY_TAG);
        int end = start + GROUP_BUY_TAG.length();
        if (start >= 0)
            mSpannableStr.setSpan(mGroupBuySpan, start, end, 1);
        //绘制新店开张商标
        start = mContentStr.indexOf(NEW_STORE_TAG);
        end = start + NEW_STORE_TAG.length();
        if (start >= 0) {
            mSpannableStr.setSpan(mNewStoreSpan, start, end, 1);
        }
        start = mContentStr.indexOf(RECOMMEND_TAG);
        end = start + RECOMMEND_TAG.length();
        if (start >= 0)
            mSpannableStr.setSpan(mRecommendSpan, start, end, 1);

        start = mContentStr.indexOf(FAST_BUY_TAG);
        end = start + FAST_BUY_TAG.length();
        if (start >= 0)
            mSpannableStr.setSpan(mFastBuySpan, start, end, 1);
        contentView.setText(mSpannableStr);
    }

    /**
     * Looks up the row's child views once per created holder, so binding does not search the
     * layout again.
     */
    public class MerchantHolder extends RecyclerView.ViewHolder {

        private ImageView shopIv;                    //头像
        private ImageView shopLevelIv;              //商家等级
        private TextView shopNameTv;                 //商家名称
        private TextView discountTv;
        private TextView avgPriceTv;
        private RatingBar merchantRatingBar;        //商家评分
        private TextView merchantScoreTv;
        private TextView addressTv;                //商家地址
        private TextView distanceTv;                //距离
        private TextView closedwonTv;
        private LinearLayout flagListLayout;        //满减，赠送，返券，起送 列表容器
        private LinearLayout reduceLayout;
        private LinearLayout giveLayout;
        private LinearLayout backLayout;
        private TextView reduceFlagTv;
        private TextView giveFlagTv;
        private TextView backFlagTv;
        private LinearLayout parentLayout;
        private View mLineView;
        private TextView startsendTv;
        private LinearLayout startsendLayout;


        public MerchantHolder(View view) {
            super(view);

            shopIv = (ImageView) view.findViewById(R.id.shop_iv);
            shopLevelIv = (ImageView) view.findViewById(R.id.shop_level_iv);
            shopNameTv = (TextView) view.findViewById(R.id.shop_name_tv);
            discountTv = (TextView) view.findViewById(R.id.discount_tv);
            avgPriceTv = (TextView) view.findViewById(R.id.avg_price_tv);
            merchantRatingBar = (RatingBar) view.findViewById(R.id.merchant_rating);
            addressTv = (TextView) view.findViewById(R.id.address_tv);
            distanceTv = (TextView) view.findViewById(R.id.distance_tv);
            closedwonTv = (TextView)view.findViewById(R.id.iv_closedwon);
            flagListLayout = (LinearLayout) view.findViewById(R.id.flag_list_layout);
            reduceLayout = (LinearLayout) view.findViewById(R.id.reduce_ly);
            giveLayout = (LinearLayout) view.findViewById(R.id.give_ly);
            backLayout = (LinearLayout) view.findViewById(R.id.back_ly);
            reduceFlagTv = (TextView) view.findViewById(R.id.reduce_txtview);
            giveFlagTv = (TextView) view.findViewById(R.id.give_flag_tv);
            backFlagTv = (TextView) view.findViewById(R.id.back_flag_tv);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            mLineView = view.findViewById(R.id.dash_line_view);
            startsendTv = (TextView) view.findViewById(R.id.startsend_flag_tv);
            startsendLayout = (LinearLayout) view.findViewById(R.id.startsend_ly);
            // The shared listener is a field initialised when the adapter is built, so it is
            // already set before any holder is created.
            parentLayout.setOnClickListener(itemClickListener);

        }
    }

    /**
     * Maps the tapped row's saved position back to its shop and opens the merchant screen with the
     * shop id under "merchant_id".
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int pos = (int) view.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("merchant_id", shoplist.get(pos).shopid);
            IntentUtils.showActivity(mContext, FindMerchantMainActivity.class, bundle);
        }
    };
}
