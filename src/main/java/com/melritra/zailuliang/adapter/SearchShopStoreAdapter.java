/*
 * Drives a RecyclerView of shop search results and picks one of two row layouts from each item's
 * type id: type 1 gets the store row, and every other value gets the multi-merchant row. Binding
 * fills images, address, distance from the viewer's coordinates, closed-state labels and promotion
 * tags, and marks each match of the search keyword in the shop name in red. Badge images are built
 * once as VerticalImageSpans and laid over bracketed placeholder tokens in a shared StringBuilder,
 * so binds must not interleave across threads. Click listeners are attached when holders are
 * created, and each row's position is stored as a view tag for them.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SplicingFlagUtils;
import com.melritra.zailuliang.utils.TextUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;
import com.melritra.zailuliang.view.ExpandFlowLayout;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.SingleLineFlowLayout;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * 店铺搜索
 */
public class SearchShopStoreAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private BitmapManager mImageLoader;
    /**
     * The list is held by reference, so size and type lookups read the caller's list directly;
     * changes to it only show after a matching notify call.
     */
    private List<AppRecommendedShopEntity> businessList;
    /**
     * The viewer's coordinates are the origin for every row's distance text and are set only in
     * the constructor.
     */
    private double myLongitude;
    private double myLatitude;

    private View.OnClickListener mExpandClickListener;

    private View.OnClickListener mItemClickListener;

    /**
     * Matched case-sensitively with String.indexOf against the shop name; when
     * StringUtils.isNullWithTrim reports it empty, highlighting is skipped.
     */
    private String keyword;//关键字

    /**
     * Applied to the level badge on each bind. The height keeps a 96:32 ratio to the width, so a
     * width of 135px gives (int)(135*32/96)=45px.
     */
    private int levelImgWidth;
    private int levelImgHeight;


    /**
     * Placeholder tokens go into the text buffer, and binding then finds each one with indexOf and
     * covers it with the matching image span. In merchant rows the tokens come before the name, so
     * indexOf reaches a token before any copy of it inside the name.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";//普通团购标识符
    private final String RECOMMEND_TAG = "[recommed]";//推荐标识符
    private final String FAST_BUY_TAG = "[fastbuy]";//闪速标识符
    private final String TAKWAWAY_TAG = "[takeaway]";//外卖标识符

    /**
     * Merchant-row tokens chosen by bits of activity_flag: bit 1 selects spell group, 2 spike, 4
     * business-all and 8 merchant group buy.
     */
    private final String GROUP_BUY_TAG_MERCHANT = "[mgroupbuy]";//多商户团购标识符
    private final String SPIKE_TAG = "[spike]";//秒杀标识符
    private final String BUSSINESS_ALL_TAG = "[bussinessall]";//商联标识符
    private final String BUSSINESS_SPELLGROUP_TAG = "[spellgroupbuy]";//拼团标识符

    /**
     * These span objects are built once in setAppendImgFlag and reused on every bind instead of
     * being allocated per row.
     */
    private VerticalImageSpan mMerchantGroupBuySpan = null;//多商户团购VerticalImageSpan
    private VerticalImageSpan mMerchantSpellGroupBuySpan = null;//多商户拼团购VerticalImageSpan
    private VerticalImageSpan mSpikedSpan = null;//秒杀VerticalImageSpan
    private VerticalImageSpan mBussinessSpan = null;//商联VerticalImageSpan


    //商户的VerticalImageSpan
    private VerticalImageSpan mGroupBuySpan = null;//团购VerticalImageSpan
    private VerticalImageSpan mRecommendSpan = null;
    private VerticalImageSpan mFastBuySpan = null;
    private VerticalImageSpan mTakeawaySpan = null;//外卖标志VerticalImageSpan
    private VerticalImageSpan mNewStoreSpan = null;//新店开张


    /**
     * Shared scratch buffer and result for row text. Each build method empties the buffer with
     * setLength(0) before use, so two builds must never run at the same time.
     */
    private StringBuilder mContentStr = null;
    private SpannableString mSpannableStr = null;

    /**
     * Scratch slot for the icon of the promotion line being built; publicFlagInfo overwrites it
     * for each line.
     */
    private Drawable storeDrawable;//显示标签

    /**
     * Sum of the intrinsic widths of the badges shown before the store name. It is recomputed from
     * 0 in every setShowContent call and subtracted from the name's max width.
     */
    private int shopNameFlagWidth = 0;//显示标签的宽度

    public boolean isShowLocationTip() {
        return showLocationTip;
    }

    /**
     * When false, the fee line is hidden on every row. A change only takes effect the next time
     * each row is bound.
     */
    public void setShowLocationTip(boolean showLocationTip) {
        this.showLocationTip = showLocationTip;
    }

    private boolean showLocationTip = true;//是否显示外卖的配送费

    /**
     * setAppendImgFlag also allocates mContentStr, so it has to run here, before any bind. The
     * level badge is fixed at 45dp wide.
     */
    public SearchShopStoreAdapter(Context mContext, List<AppRecommendedShopEntity> businessList, double myLongitude, double myLatitude) {
        this.mContext = mContext;
        this.businessList = businessList;
        this.myLongitude = myLongitude;
        this.myLatitude = myLatitude;

        mImageLoader = BitmapManager.get();
        setAppendImgFlag(mContext);

        levelImgWidth = DensityUtils.dip2px(mContext, 45);
        levelImgHeight = (int) (levelImgWidth * 32f / 96f);
    }


    public String getKeyword() {
        return keyword;
    }

    /**
     * Only rows bound after this call get the new highlight; visible rows keep the old one until
     * they are rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Only StoreHolder's constructor reads this listener, so it must be set before holders are
     * created; later calls never reach existing holders.
     */
    public void setOnExpandClickListener(View.OnClickListener listener) {
        this.mExpandClickListener = listener;
    }

    /**
     * Both holder constructors read this with the same timing rule. MerchantHolder attaches it
     * even when it is null, while StoreHolder skips a null.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * Allocates the shared text buffer and decodes each badge drawable once. A Drawable draws
     * inside its bounds and starts with empty ones, so each gets bounds here: a 13dp square for
     * most, and the image's own minimum size for the new-store badge.
     */
    private void setAppendImgFlag(Context context) {
        mContentStr = new StringBuilder();

        //团购
        Drawable vd = context.getResources().getDrawable(R.drawable.commodity_03);
        int vdHeight = DensityUtils.dip2px(context, 13);
        vd.setBounds(0, 0, vdHeight, vdHeight);
        mGroupBuySpan = new VerticalImageSpan(vd);

        //推荐
        Drawable vdRecommend = context.getResources().getDrawable(R.drawable.commodity_05);
        vdRecommend.setBounds(0, 0, vdHeight, vdHeight);
        mRecommendSpan = new VerticalImageSpan(vdRecommend);

        //闪速
        Drawable vdFastBuy = context.getResources().getDrawable(R.drawable.commodity_13);
        vdFastBuy.setBounds(0, 0, vdHeight, vdHeight);
        mFastBuySpan = new VerticalImageSpan(vdFastBuy);

        //外卖
        Drawable vdTakeaway = context.getResources().getDrawable(R.drawable.business_12);
        vdTakeaway.setBounds(0, 0, vdHeight, vdHeight);
        mTakeawaySpan = new VerticalImageSpan(vdTakeaway);


        //新店开张
        Drawable vdSt = context.getResources().getDrawable(R.drawable.new_store_open_img);
        // Because this badge keeps its own size, its width, which shopNameFlagWidth also reads,
        // can differ from the 13dp badges.
        vdSt.setBounds(0, 0, vdSt.getMinimumWidth(), vdSt.getMinimumHeight());
        mNewStoreSpan = new VerticalImageSpan(vdSt);

        //多商户团购
        Drawable vdMerchantGroupBuy = context.getResources().getDrawable(R.drawable.ebussiness_pt_flag);
        int vdMerchantGroupBuyHeight = DensityUtils.dip2px(context, 13);
        vdMerchantGroupBuy.setBounds(0, 0, vdMerchantGroupBuyHeight, vdMerchantGroupBuyHeight);
        mMerchantGroupBuySpan = new VerticalImageSpan(vdMerchantGroupBuy);

        //多商户拼团购
        Drawable vdMerchantSpellGroupBuy = context.getResources().getDrawable(R.drawable.ebussiness_ptnew_flag);
        vdMerchantSpellGroupBuy.setBounds(0, 0, vdMerchantGroupBuyHeight, vdMerchantGroupBuyHeight);
        mMerchantSpellGroupBuySpan = new VerticalImageSpan(vdMerchantSpellGroupBuy);

        //秒杀
        Drawable vdSpike = context.getResources().getDrawable(R.drawable.ebussiness_ms_flag);
        vdSpike.setBounds(0, 0, vdMerchantGroupBuyHeight, vdMerchantGroupBuyHeight);
        mSpikedSpan = new VerticalImageSpan(vdSpike);

        //商联
        Drawable vdSl = context.getResources().getDrawable(R.drawable.ebussiness_sl_flag);
        vdSl.setBounds(0, 0, vdMerchantGroupBuyHeight, vdMerchantGroupBuyHeight);
        mBussinessSpan = new VerticalImageSpan(vdSl);

    }


    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return businessList == null ? 0 : businessList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type id doubles as the view type, and onCreateViewHolder only tells 1 apart
        // from everything else.
        return businessList.get(position).getType_id();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 inflates the store row; any other value, for example 2 or 0, falls through to the
        // merchant row.
        if (viewType == 1) {//店铺
            // Passing the parent with attachToRoot false gives the row proper layout params and
            // leaves attaching it to RecyclerView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_item_shop_store_layout, viewGroup, false);
            return new StoreHolder(view);
        } else {//多商户
            View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_merchant_new_list_item, viewGroup, false);
            return new MerchantHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == 1) {//店铺
            StoreHolder holder = (StoreHolder) viewHolder;
            AppRecommendedShopEntity shopBean = businessList.get(position);

            mImageLoader.display(holder.shopIv, shopBean.getLogoImage());

            if (!StringUtils.isNullWithTrim(shopBean.levelpic)) {//店铺等级图
                // The badge size is reapplied on every bind because a recycled row may have been
                // hidden or changed by an earlier bind.
                holder.shopLevelIv.setVisibility(View.VISIBLE);
                holder.shopLevelIv.getLayoutParams().width = levelImgWidth;
                holder.shopLevelIv.getLayoutParams().height = levelImgHeight;
                mImageLoader.display(holder.shopLevelIv, shopBean.levelpic);
            } else holder.shopLevelIv.setVisibility(View.GONE);

            // Builds the name and its badge text and caps the name's width; the badge spans from
            // the constructor must already exist.
            setShowContent(shopBean, shopBean.getShopname(), holder.shopNameTv, holder.shopNameFlagImgTv);
            holder.addressTv.setText(shopBean.getAddress());

            double shopLongitude = 0.0;
            double shopLatitude = 0.0;
            // Cleared first so a recycled row never keeps the previous shop's distance when this
            // shop has no coordinates.
            holder.distanceTv.setText(null);
            if (!StringUtils.isNullWithTrim(shopBean.getLongitude()) && !StringUtils.isNullWithTrim(shopBean.getLatitude())) {
                // Coordinates that are not blank must parse as numbers, because Double.valueOf
                // throws NumberFormatException otherwise.
                shopLongitude = Double.valueOf(shopBean.getLongitude());
                shopLatitude = Double.valueOf(shopBean.getLatitude());
                holder.distanceTv.setText(Util.getDistance(myLongitude, myLatitude, shopLongitude, shopLatitude));
            }

            // The review line appears only when review has text and is hidden otherwise, so a
            // recycled row never shows old text.
            if (!StringUtils.isNullWithTrim(shopBean.review)) {//评论（外卖）
                holder.commentShopTv.setText(shopBean.review);
                holder.commentShopTv.setVisibility(View.VISIBLE);
            } else {
                holder.commentShopTv.setVisibility(View.GONE);
            }

            // Hidden by default; publicFlagInfo shows it again when it adds any promotion line.
            holder.dashLineView.setVisibility(View.GONE);
            // Type 1 rows label isClose 2 as 打烊中 and get the expandable takeaway tags; other types
            // label it 休息中 and get the plain promotion lines. isClose 1 reads 暂停营业 in both
            // branches, and any other value hides the label.
            if (shopBean.getType_id() == 1) {
                if (shopBean.isClose == 1) {
                    holder.closedwonTv.setVisibility(View.VISIBLE);
                    holder.closedwonTv.setText("暂停营业");
                } else if (shopBean.isClose == 2) {
                    holder.closedwonTv.setVisibility(View.VISIBLE);
                    holder.closedwonTv.setText("打烊中");
                } else {
                    holder.closedwonTv.setVisibility(View.GONE);
                }
                takeawayFlagInfo(holder, position, shopBean);
            } else {
                if (shopBean.isClose == 1) {
                    holder.closedwonTv.setVisibility(View.VISIBLE);
                    holder.closedwonTv.setText("暂停营业");
                } else if (shopBean.isClose == 2) {
                    holder.closedwonTv.setVisibility(View.VISIBLE);
                    holder.closedwonTv.setText("休息中");
                } else {
                    holder.closedwonTv.setVisibility(View.GONE);
                }
                publicFlagInfo(holder, position, shopBean);
            }

            // The position tag on the tappable spec area is the only row index carried on the view
            // that the expand listener receives.
            holder.storeSpecLayout.setTag(position);
            if (shopBean.getPercost() > 0) {
                holder.avgPriceTv.setVisibility(View.VISIBLE);
                // The price is concatenated into its Java string form before MathExtendUtil
                // formats it, and it is shown only when positive.
                String avgPrice = MathExtendUtil.isHashDeimalPoint((shopBean.getPercost() + ""));
                holder.avgPriceTv.setText("人均" + avgPrice + MoneysymbolUtils.getCurMoneyUnitLabel());
            } else {
                holder.avgPriceTv.setVisibility(View.GONE);
            }

            // The discount badge is shown only for a positive discount, with its unit text taken
            // from the public_discount_flag string.
            if (shopBean.getDiscount() > 0) {
                holder.discountTv.setVisibility(View.VISIBLE);
                String discount = MathExtendUtil.isHashDeimalPoint((shopBean.getDiscount() + ""));
                holder.discountTv.setText(discount + mContext.getResources().getString(R.string.public_discount_flag));
            } else {
                holder.discountTv.setVisibility(View.GONE);
            }

            // The fee line depends on both type 1 and showLocationTip; TakeAwayDataUtils writes it
            // into takeawayScoreTv.
            if (shopBean.getType_id() == 1 && showLocationTip) {//外卖配送费提示
                TakeAwayDataUtils.getTakeawayFee(shopBean, holder.takeawayScoreTv);
            } else {
                holder.takeawayScoreTv.setVisibility(View.GONE);
            }

            if (shopBean.getType_id() == 1) {
                // The score is halved for the rating bar, so 9 gives 4.5. Type 1 formats the half
                // as text and parses it back with Float.valueOf, so that text must be numeric.
                holder.merchantRatingBar.setRating(Float.valueOf(MathExtendUtil.getFormatOnePoint(shopBean.score / 2.0f)));//外卖展示1位小数
            } else {
                holder.merchantRatingBar.setRating(shopBean.score / 2.0f);
            }
            // The row index travels to the shared item click listener on the clicked view.
            holder.parentLayout.setTag(position);

        } else {//多商户
            MerchantHolder holder = (MerchantHolder) viewHolder;
            AppRecommendedShopEntity shopBean = businessList.get(position);
            mImageLoader.display(holder.shopIv, shopBean.getLogoImage());

            setShowMerchantContent(shopBean, shopBean.getShopname(), holder.shopNameTv);
            // Same reset as in the store branch, so a recycled merchant row drops its stale
            // distance.
            holder.distanceTv.setText(null);
            if (!StringUtils.isNullWithTrim(shopBean.getLongitude()) && !StringUtils.isNullWithTrim(shopBean.getLatitude())) {
                double shopLongitude = Double.valueOf(shopBean.getLongitude());
                double shopLatitude = Double.valueOf(shopBean.getLatitude());
                holder.distanceTv.setText(Util.getDistance(myLongitude, myLatitude, shopLongitude, shopLatitude));
            }
            if (shopBean.isClose == 1) {
                holder.closedwonTv.setVisibility(View.VISIBLE);
                holder.closedwonTv.setText("暂停营业");
            } else if (shopBean.isClose == 2) {
                holder.closedwonTv.setVisibility(View.VISIBLE);
                holder.closedwonTv.setText("休息中");
            } else {
                holder.closedwonTv.setVisibility(View.GONE);
            }
            holder.shop_addressTv.setText(shopBean.getAddress());
            // Prefers the collect_count string and falls back to the like_count field when that
            // string is blank.
            if (!StringUtils.isNullWithTrim(shopBean.getCollect_count())) {
                holder.collect_count_tv.setText("人气 " + shopBean.getCollect_count());
            } else {
                holder.collect_count_tv.setText("人气 " + shopBean.like_count);
            }
            holder.sale_count_tv.setText("销量 " + shopBean.sale_count);
            holder.parentLayout.setTag(position);
            showShopImg(shopBean.shop_pic, holder);
            showShopFlag(shopBean.label, holder.lv_flagLayout);

            //推展通用优惠券
            initCoupon(holder, shopBean);
        }
    }

    /*
          initCoupon  推展通用优惠券
     */
    private void initCoupon(MerchantHolder holder, AppRecommendedShopEntity shopBean) {
        // Does nothing for a null entity or for a null or empty coupon list; otherwise
        // EbCouponUtils fills the coupon layout that Butter Knife bound.
        if (shopBean != null) {
            if (shopBean.getCoupon_label() != null && shopBean.getCoupon_label().size() > 0) {
                EbCouponUtils.setLabelData(mContext, holder.flowlayout_coupon, shopBean.getCoupon_label());
            }
        }

    }


    /**
     * Builds the merchant name line: one token for each set bit of activity_flag, always in the
     * order 1, 2, 4, 8 and each followed by a space, then the shop name, after which image spans
     * cover the tokens. For example, activity_flag 3 puts "[spellgroupbuy] [spike] " (16+8=24
     * chars) before the name.
     */
    private void setShowMerchantContent(AppRecommendedShopEntity shopBean, String shopName, TextView mTextView) {
        mContentStr.setLength(0);

        // Each bit is tested on its own, so several badges can show together, and a flag of 0
        // leaves just the name.
        if ((shopBean.activity_flag & 1) > 0) {
            mContentStr.append(BUSSINESS_SPELLGROUP_TAG);
            mContentStr.append(" ");
        }
        if ((shopBean.activity_flag & 2) > 0) {
            mContentStr.append(SPIKE_TAG);
            mContentStr.append(" ");
        }
        if ((shopBean.activity_flag & 4) > 0) {
            mContentStr.append(BUSSINESS_ALL_TAG);
            mContentStr.append(" ");
        }
        if ((shopBean.activity_flag & 8) > 0) {
            mContentStr.append(GROUP_BUY_TAG_MERCHANT);
            mContentStr.append(" ");
        }

        mContentStr.append(shopName);
        // Spans go onto a fresh SpannableString each time; only the StringBuilder is reused.
        mSpannableStr = new SpannableString(mContentStr);
        //多商户团购拼团标识
        int spellGroupStart = mContentStr.indexOf(BUSSINESS_SPELLGROUP_TAG);
        int spellGroupEnd = spellGroupStart + BUSSINESS_SPELLGROUP_TAG.length();
        if (spellGroupStart >= 0)
            mSpannableStr.setSpan(mMerchantSpellGroupBuySpan, spellGroupStart, spellGroupEnd, 1);

        //多商户团购秒杀标识
        int spikeStart = mContentStr.indexOf(SPIKE_TAG);
        int spikeEnd = spikeStart + SPIKE_TAG.length();
        if (spikeStart >= 0)
            mSpannableStr.setSpan(mSpikedSpan, spikeStart, spikeEnd, 1);

        //多商户团购商联标识
        int bussinessStart = mContentStr.indexOf(BUSSINESS_ALL_TAG);
        int bussinessEnd = bussinessStart + BUSSINESS_ALL_TAG.length();
        if (bussinessStart >= 0)
            mSpannableStr.setSpan(mBussinessSpan, bussinessStart, bussinessEnd, 1);

        //多商户团购标识
        int merchantGroupStart = mContentStr.indexOf(GROUP_BUY_TAG_MERCHANT);
        int merchantGroupEnd = merchantGroupStart + GROUP_BUY_TAG_MERCHANT.length();
        if (merchantGroupStart >= 0)
            mSpannableStr.setSpan(mMerchantGroupBuySpan, merchantGroupStart, merchantGroupEnd, 1);


        //关键字红色
        if (!StringUtils.isNullWithTrim(keyword) && !StringUtils.isNullWithTrim(shopName)) {
            int offset = 0;
            //店名前面有标识符，关键字位置要加上店名的起始位置
            int nameStart = mContentStr.length() - shopName.length();

            // Marks every non-overlapping, case-sensitive match. For keyword "e", spans go at 24+1
            // and 24+8, and then offset 9 ends the loop. Offset jumps past each match, so "aa" in
            // "aaa" is marked once. A zero-length keyword would never move offset forward, so the
            // guard above must reject it.
            while (shopName.indexOf(keyword, offset) != -1) {
                mSpannableStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), nameStart + shopName.indexOf(keyword, offset),
                        nameStart + shopName.indexOf(keyword, offset) + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                offset = shopName.indexOf(keyword, offset) + keyword.length();
            }

        }
        mTextView.setText(mSpannableStr);
    }

    // 显示标签（普通店铺）
    private void publicFlagInfo(StoreHolder holder, int position, AppRecommendedShopEntity shopBean) {
        // Switches the row to the plain promotion list: it hides the takeaway tag flow and the
        // arrow, and clears lines left by an earlier bind. Lines are appended in a fixed order
        // (deduct, give, return, least_money), and dashLineView shows when any line is added.
        holder.flagFlowlayout.setVisibility(View.GONE);
        holder.storeSpecArrowIv.setVisibility(View.GONE);
        holder.storeSpecLayout.setVisibility(View.VISIBLE);
        holder.storeFavorableType.setVisibility(View.VISIBLE);
        holder.storeFavorableType.removeAllViews();

        if (shopBean.deduct != null && shopBean.deduct.size() > 0) {
            holder.dashLineView.setVisibility(View.VISIBLE);

            int deductSize = shopBean.deduct.size();
            TextView tv_host_searchname = new TextView(mContext);

            StringBuilder deductStr = new StringBuilder();
            // All deduct tiers share one line joined by a comma and a tab; with formatted tiers
            // 30/5 and 50/10 it reads 满30减5,\t满50减10.
            for (int i = 0; i < deductSize; i++) {
                deductStr.append("满").append(MathExtendUtil.isHashDeimalPoint(shopBean.deduct.get(i).getCost() + ""));
                deductStr.append("减").append(MathExtendUtil.isHashDeimalPoint(shopBean.deduct.get(i).getMoney() + ""));
                if (i < deductSize - 1)
                    deductStr.append(",").append("\t");
            }

            // Each promotion line is a new TextView with a left icon. The icon is sized to its
            // minimum dimensions first, since a fresh drawable has empty bounds.
            storeDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_reduce_flag_ic);
            storeDrawable.setBounds(0, 0, storeDrawable.getMinimumWidth(), storeDrawable.getMinimumHeight());
            tv_host_searchname.setCompoundDrawables(storeDrawable, null, null, null);
            tv_host_searchname.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
            // setTextSize takes sp, so 11dp is converted to pixels and then to the sp value that
            // renders at that pixel size.
            tv_host_searchname.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 11)));
            tv_host_searchname.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
            tv_host_searchname.setText(deductStr.toString());
            holder.storeFavorableType.addView(tv_host_searchname);
        }

        if (shopBean.give != null && shopBean.give.size() > 0) {
            holder.dashLineView.setVisibility(View.VISIBLE);

            TextView tv_host_searchname = new TextView(mContext);

            // Only the first give entry is shown, in the form 满<cost>赠送<name><count>份.
            GiveEntity giveBean = shopBean.give.get(0);
            String cost = MathExtendUtil.isHashDeimalPoint(giveBean.getCost() + "");
            String name = giveBean.getName();
            int count = giveBean.getCount();

            storeDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_give_flag_ic);
            storeDrawable.setBounds(0, 0, storeDrawable.getMinimumWidth(), storeDrawable.getMinimumHeight());
            tv_host_searchname.setCompoundDrawables(storeDrawable, null, null, null);
            tv_host_searchname.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
            tv_host_searchname.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 11)));
            tv_host_searchname.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
            tv_host_searchname.setText("满" + cost + "赠送" + name + count + "份");
            holder.storeFavorableType.addView(tv_host_searchname);
        }

        if (shopBean.retrunArr != null && shopBean.retrunArr.size() > 0) {
            holder.dashLineView.setVisibility(View.VISIBLE);

            TextView tv_host_searchname = new TextView(mContext);
            // Only the first return entry is shown. The same currency label is read three times,
            // once each for the threshold, the coupon amount and the cap.
            ReturnEntity returnBean = shopBean.retrunArr.get(0);
            String cost = MathExtendUtil.isHashDeimalPoint(returnBean.getCost() + "");
            String costUnit = MoneysymbolUtils.getCurMoneyUnitLabel();
            String money = MathExtendUtil.isHashDeimalPoint(returnBean.getMoney() + "");
            String moneyUnit = MoneysymbolUtils.getCurMoneyUnitLabel();
            String maxMoney = MathExtendUtil.isHashDeimalPoint(returnBean.getMax_money() + "");
            String maxUnit = MoneysymbolUtils.getCurMoneyUnitLabel();

            storeDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_back_flag_ic);
            storeDrawable.setBounds(0, 0, storeDrawable.getMinimumWidth(), storeDrawable.getMinimumHeight());
            tv_host_searchname.setCompoundDrawables(storeDrawable, null, null, null);
            tv_host_searchname.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
            tv_host_searchname.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 11)));
            tv_host_searchname.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
            tv_host_searchname.setText("每满" + cost + costUnit + "返" + money + moneyUnit + "优惠券, " + maxMoney + maxUnit + "封顶");
            holder.storeFavorableType.addView(tv_host_searchname);
        }


        // The minimum-order line appears only when least_money is positive.
        if (shopBean.least_money > 0) {
            holder.dashLineView.setVisibility(View.VISIBLE);
            TextView tv_host_searchname = new TextView(mContext);
            String cost = MathExtendUtil.isHashDeimalPoint(shopBean.least_money + "");
            String costUnit = MoneysymbolUtils.getCurMoneyUnitLabel();

            storeDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_send_flag_ic);
            storeDrawable.setBounds(0, 0, storeDrawable.getMinimumWidth(), storeDrawable.getMinimumHeight());
            tv_host_searchname.setCompoundDrawables(storeDrawable, null, null, null);
            tv_host_searchname.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
            tv_host_searchname.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 11)));
            tv_host_searchname.setTextColor(mContext.getResources().getColor(R.color.gray_8e));
            tv_host_searchname.setText("每满" + cost + costUnit + "配送");
            holder.storeFavorableType.addView(tv_host_searchname);
        }

    }

    /*
        takeawayFlagInfo  外卖标签，可展开/收起
     */
    private void takeawayFlagInfo(StoreHolder holder, final int position, AppRecommendedShopEntity shopBean) {
        // Shows the tag flow in place of the promotion list. TextUtils.getFlowLayout receives the
        // arrow view and returns how many activities show while collapsed; an expanded row shows
        // them all.
        holder.flagFlowlayout.setVisibility(View.VISIBLE);
        holder.storeFavorableType.setVisibility(View.GONE);

        int cllEndPosition = TextUtils.getFlowLayout(mContext, shopBean.activities, shopBean.getSendType(), shopBean.invoice, shopBean.shippingCut, holder.storeSpecArrowIv);

        // isExpand lives on the entity, so the expand state survives recycling and is reapplied
        // here; the arrow icon below follows the same flag.
        holder.flagFlowlayout.setExpand(shopBean.isExpand);
        if (!shopBean.isExpand) {
            setFlowViewLayout(holder, shopBean, cllEndPosition);

        } else {
            // When expanded, the count is the full size of activities, or 0 when that list is null
            // or empty.
            int expandCount = shopBean.activities != null && shopBean.activities.size() > 0 ? shopBean.activities.size() : 0;//展开时显示
            setFlowViewLayout(holder, shopBean, expandCount);

        }


        if (shopBean.isExpand) {
            holder.storeSpecArrowIv.setImageResource(R.drawable.takeaway_list_special_up2);
        } else {
            holder.storeSpecArrowIv.setImageResource(R.drawable.takeaway_list_special_down2);
        }
    }


    /*
      setFlowViewLayout 新外卖标签排版
     */
    private void setFlowViewLayout(StoreHolder holder, AppRecommendedShopEntity shopBean, int endIndex) {
        // Clears the tags from the previous bind and keeps storeSpecLayout hidden until a tag is
        // actually added. Tags are added in the order shipping cut, activities up to endIndex,
        // self pickup, then invoice.
        holder.flagFlowlayout.removeAllViews();
        holder.storeSpecLayout.setVisibility(View.GONE);
        if (shopBean.shippingCut > 0) {//配送费

            holder.storeSpecLayout.setVisibility(View.VISIBLE);
            int color = mContext.getResources().getColor(R.color.takeaway_flag_red_color);

            // Inflated with no parent, so LayoutParams are passed on addView. A fresh view is
            // needed for each tag because a view can have only one parent.
            View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);//这里每次都要取新的
            TextView tv = view.findViewById(R.id.tv_host_searchname);
            // INDUSTRY_ID 769 only changes the wording to 服务费减; the amount shown is the same.
            if (Constant.INDUSTRY_ID == 769) {
                tv.setText("服务费减" + MathExtendUtil.isHashDeimalPoint(shopBean.shippingCut + ""));
            } else {
                tv.setText("配送费减" + MathExtendUtil.isHashDeimalPoint((shopBean.shippingCut) + ""));
            }
            tv.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, color));
            tv.setTextColor(color);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.flagFlowlayout.addView(view, params);
        }

        if (shopBean.activities != null && shopBean.activities.size() > 0) {//活动

            int color = mContext.getResources().getColor(R.color.takeaway_flag_red_color);

            // endIndex must not exceed activities.size(), or get(i) throws
            // IndexOutOfBoundsException. A null or empty list skips the loop whatever endIndex is.
            for (int i = 0; i < endIndex; i++) {
                final TakeAwaySpecialEntity specialBean = shopBean.activities.get(i);
                holder.storeSpecLayout.setVisibility(View.VISIBLE);
                if (specialBean.type == 12) {

                    View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);

                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Index 0 puts this image tag ahead of every tag already added, including the
                    // shipping-cut one.
                    holder.flagFlowlayout.addView(view, 0, params);
                } else {

                    View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                    TextView tv = view.findViewById(R.id.tv_host_searchname);
                    tv.setText(specialBean.title);

                    tv.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, color));
                    tv.setTextColor(color);

                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.flagFlowlayout.addView(view, params);
                }
            }
        }

        // sendType 1 adds an orange 支持自提 tag, and invoice 1 below adds 开发票 in the same style.
        if (shopBean.getSendType() == 1) {//自提

            holder.storeSpecLayout.setVisibility(View.VISIBLE);
            int color = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);//这里每次都要取新的
            TextView tv = view.findViewById(R.id.tv_host_searchname);
            tv.setText("支持自提");
            tv.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, color));
            tv.setTextColor(color);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.flagFlowlayout.addView(view, params);

        }

        if (shopBean.invoice == 1) {
            holder.storeSpecLayout.setVisibility(View.VISIBLE);
            int color = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);//这里每次都要取新的
            TextView tv = view.findViewById(R.id.tv_host_searchname);
            tv.setText("开发票");
            tv.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, color));
            tv.setTextColor(color);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.flagFlowlayout.addView(view, params);
        }
    }

    /**
     * Unlike merchant rows, the store name and its badges go to two TextViews. mContentStr holds
     * only the name, while the badge tokens go into a separate flagBuilder shown in mFlagTextView,
     * in the order recommend, new store, takeaway.
     */
    private void setShowContent(AppRecommendedShopEntity shopBean, String shopName, TextView mTextView, TextView mFlagTextView) {
        mContentStr.setLength(0);
        mContentStr.append(shopName);

        StringBuilder flagBuilder = new StringBuilder();

        // Reset on every call. Each badge adds its drawable's intrinsic width, which can differ
        // from the 13dp bounds set on it.
        shopNameFlagWidth = 0;
        if (shopBean.getRecommended() == 1) {
            flagBuilder.append(RECOMMEND_TAG);
            flagBuilder.append(" ");

            shopNameFlagWidth = shopNameFlagWidth + mRecommendSpan.getDrawable().getIntrinsicWidth();
        }
        if (SplicingFlagUtils.newStoreOpen(shopBean.created)) {
            flagBuilder.append("[#new_store]");
            flagBuilder.append(" ");

            shopNameFlagWidth = shopNameFlagWidth + mNewStoreSpan.getDrawable().getIntrinsicWidth();
        }

        // Type 1 rows get the takeaway badge unless INDUSTRY_ID is 377.
        if (shopBean.getType_id() == 1 && Constant.INDUSTRY_ID != 377) {//外卖标志
            flagBuilder.append(TAKWAWAY_TAG);
            flagBuilder.append(" ");

            shopNameFlagWidth = shopNameFlagWidth + mTakeawaySpan.getDrawable().getIntrinsicWidth();
        }

        // Created only after every badge is appended, because a SpannableString copies the text
        // when it is constructed.
        SpannableString mFlagSpannableStr = new SpannableString(flagBuilder);
        mSpannableStr = new SpannableString(mContentStr);

        //团购
        int start = mContentStr.indexOf(GROUP_BUY_TAG);
        int end = start + GROUP_BUY_TAG.length();
        if (start >= 0)
            mSpannableStr.setSpan(mGroupBuySpan, start, end, 1);

        //推荐
        int startRecommend = flagBuilder.indexOf(RECOMMEND_TAG);
        int endRecommend = startRecommend + RECOMMEND_TAG.length();
        if (startRecommend >= 0)
            mFlagSpannableStr.setSpan(mRecommendSpan, startRecommend, endRecommend, 1);

        //新店开张
        int startNewStore = flagBuilder.indexOf("[#new_store]");
        int endNewStore = startNewStore + "[#new_store]".length();
        if (startNewStore >= 0)
            mFlagSpannableStr.setSpan(mNewStoreSpan, startNewStore, endNewStore, 1);

        //闪速
        int startBuyInfo = flagBuilder.indexOf(FAST_BUY_TAG);
        int endBuyInfo = startBuyInfo + FAST_BUY_TAG.length();
        if (startBuyInfo >= 0)
            mFlagSpannableStr.setSpan(mFastBuySpan, startBuyInfo, endBuyInfo, 1);

        //外卖
        int startTakeaway = flagBuilder.indexOf(TAKWAWAY_TAG);
        int endTakeaway = startTakeaway + TAKWAWAY_TAG.length();
        if (startTakeaway >= 0)
            mFlagSpannableStr.setSpan(mTakeawaySpan, startTakeaway, endTakeaway, 1);

        mFlagTextView.setText(mFlagSpannableStr);

        // Leaves room for the badges. On a 1080px screen where 102dp is 306px and two badges
        // report 40px each, the name is capped at 1080-306-80 = 694px.
        mTextView.setMaxWidth(BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 102) - shopNameFlagWidth);

        if (!StringUtils.isNullWithTrim(keyword) && !StringUtils.isNullWithTrim(shopName)) {
            int offset = 0;

            // Indices need no prefix offset because mContentStr is exactly the shop name;
            // otherwise matching works as in setShowMerchantContent.
            while (shopName.indexOf(keyword, offset) != -1) {
                mSpannableStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), shopName.indexOf(keyword, offset),
                        shopName.indexOf(keyword, offset) + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                offset = shopName.indexOf(keyword, offset) + keyword.length();
            }

        }

        mTextView.setText(mSpannableStr);
    }

    /**
     * @param label
     * @param lv_flagLayout
     */
    private void showShopFlag(List<String> label, FlowLayout lv_flagLayout) {
        // A null list makes the layout INVISIBLE, keeping its space, while an empty list leaves it
        // VISIBLE with no tags.
        if (label != null) {
            lv_flagLayout.removeAllViews();
            lv_flagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < label.size(); i++) {
                TextView vg = new TextView(mContext);

                // Each tag takes the layout's own height, which MerchantHolder sets to 15dp, and
                // every tag but the last gets a 5dp right gap.
                FlowLayout.LayoutParams tvParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, lv_flagLayout.getLayoutParams().height);
                if (i != label.size() - 1) {
                    tvParams.rightMargin = DensityUtils.dip2px(mContext, 5);
                }

                vg.setText(label.get(i));
                vg.setGravity(Gravity.CENTER);
                vg.setBackgroundResource(R.drawable.shop_label_flag_shape);
                vg.setMaxLines(1);
                vg.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                vg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                vg.setLayoutParams(tvParams);

                lv_flagLayout.addView(vg);
            }
        } else {
            lv_flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void showShopImg(List<String> shop_pic, MerchantHolder holder) {
        // Everything starts hidden so a recycled row shows no stale images. Three pictures show
        // three images, two show two, and any other non-zero count shows only the first, so four
        // pictures show just shop_pic[0].
        holder.shopShowIvLy.setVisibility(View.GONE);
        holder.shopShowIv1.setVisibility(View.GONE);
        holder.shopShowIv2.setVisibility(View.GONE);
        holder.shopShowSpace2.setVisibility(View.GONE);
        holder.shopShowIv3.setVisibility(View.GONE);
        holder.shopShowSpace3.setVisibility(View.GONE);

        // A null or empty list keeps the whole image strip gone.
        if (shop_pic == null || shop_pic.isEmpty()) return;
        if (shop_pic.size() == 3) {//3图，显示3图
            holder.shopShowIvLy.setVisibility(View.VISIBLE);
            holder.shopShowIv1.setVisibility(View.VISIBLE);
            holder.shopShowIv2.setVisibility(View.VISIBLE);
            holder.shopShowSpace2.setVisibility(View.VISIBLE);
            holder.shopShowIv3.setVisibility(View.VISIBLE);
            holder.shopShowSpace3.setVisibility(View.VISIBLE);

            BitmapManager.get().display(holder.shopShowIv1, shop_pic.get(0));
            BitmapManager.get().display(holder.shopShowIv2, shop_pic.get(1));
            BitmapManager.get().display(holder.shopShowIv3, shop_pic.get(2));
        } else if (shop_pic.size() == 2) {//两图
            holder.shopShowIvLy.setVisibility(View.VISIBLE);
            holder.shopShowIv1.setVisibility(View.VISIBLE);
            holder.shopShowIv2.setVisibility(View.VISIBLE);
            holder.shopShowSpace2.setVisibility(View.VISIBLE);
            BitmapManager.get().display(holder.shopShowIv1, shop_pic.get(0));
            BitmapManager.get().display(holder.shopShowIv2, shop_pic.get(1));
        } else {
            holder.shopShowIvLy.setVisibility(View.VISIBLE);
            holder.shopShowIv1.setVisibility(View.VISIBLE);
            BitmapManager.get().display(holder.shopShowIv1, shop_pic.get(0));
        }
    }


    /**
     * Looks up views by id once per inflated row. Listeners are attached here, so only listeners
     * set before the holder is created reach it.
     */
    public class StoreHolder extends RecyclerView.ViewHolder {

        TextView shopNameTv;
        TextView shopNameFlagImgTv;
        TextView discountTv;
        TextView avgPriceTv;
        TextView addressTv;
        TextView distanceTv;
        TextView takeawayScoreTv;
        TextView closedwonTv;
        TextView commentShopTv;
        ImageView shopIv;
        ImageView shopLevelIv;
        ImageView storeSpecArrowIv;
        RatingBar merchantRatingBar;
        LinearLayout storeFavorableType;//优惠（店）
        RelativeLayout storeSpecLayout;

        LinearLayout parentLayout;
        ExpandFlowLayout flagFlowlayout;
        View dashLineView;

        public StoreHolder(View itemView) {
            super(itemView);
            shopIv = (ImageView) itemView.findViewById(R.id.shop_iv);
            shopLevelIv = (ImageView) itemView.findViewById(R.id.shop_level_iv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            shopNameFlagImgTv = itemView.findViewById(R.id.shop_name_flag_img_tv);
            discountTv = (TextView) itemView.findViewById(R.id.discount_tv);
            avgPriceTv = (TextView) itemView.findViewById(R.id.avg_price_tv);
            merchantRatingBar = (RatingBar) itemView.findViewById(R.id.merchant_rating);
            addressTv = (TextView) itemView.findViewById(R.id.address_tv);
            distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);

            storeSpecLayout = (RelativeLayout) itemView.findViewById(R.id.store_spec_layout);
            storeSpecArrowIv = (ImageView) itemView.findViewById(R.id.store_spec_arrow_iv);
            storeFavorableType = (LinearLayout) itemView.findViewById(R.id.store_favorable_type);
            closedwonTv = (TextView) itemView.findViewById(R.id.closedwon_tv);

            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);

            takeawayScoreTv = (TextView) itemView.findViewById(R.id.takeaway_score_tv);

            dashLineView = itemView.findViewById(R.id.dash_line_view);

            commentShopTv = itemView.findViewById(R.id.comment_shop_tv);

            flagFlowlayout = itemView.findViewById(R.id.flag_flowlayout);

            if (mExpandClickListener != null)
                storeSpecLayout.setOnClickListener(mExpandClickListener);
            if (mItemClickListener != null)
                parentLayout.setOnClickListener(mItemClickListener);
        }
    }

    /**
     * ButterKnife.bind fills flowlayout_coupon through the generated binding, and findViewById
     * fills the other fields.
     */
    public class MerchantHolder extends RecyclerView.ViewHolder {

        private ImageView shopIv;

        private TextView shopNameTv;
        private TextView shop_addressTv;
        private TextView collect_count_tv, sale_count_tv;

        private TextView closedwonTv;
        private TextView distanceTv;
        private LinearLayout parentLayout;

        private View shopShowIvLy;
        private ImageView shopShowIv1;
        private ImageView shopShowIv2;
        private View shopShowSpace2;
        private ImageView shopShowIv3;
        private View shopShowSpace3;
        private FlowLayout lv_flagLayout;
        SingleLineFlowLayout flowlayout_coupon;

        public MerchantHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            shopIv = (ImageView) itemView.findViewById(R.id.shop_iv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);
            shop_addressTv = itemView.findViewById(R.id.shop_address);
            closedwonTv = (TextView) itemView.findViewById(R.id.iv_closedwon);
            sale_count_tv = (TextView) itemView.findViewById(R.id.sale_count_tv);
            collect_count_tv = (TextView) itemView.findViewById(R.id.collect_count_tv);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            parentLayout.setOnClickListener(mItemClickListener);

            shopShowIvLy = itemView.findViewById(R.id.img_ly);
            shopShowIv1 = itemView.findViewById(R.id.img1);
            shopShowIv2 = itemView.findViewById(R.id.img2);
            shopShowSpace2 = itemView.findViewById(R.id.img2_space);
            shopShowIv3 = itemView.findViewById(R.id.img3);
            shopShowSpace3 = itemView.findViewById(R.id.img3_space);
            lv_flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // Fixes the tag row height at 15dp; showShopFlag reads this height for each tag.
            lv_flagLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 15);
        }

    }
}
