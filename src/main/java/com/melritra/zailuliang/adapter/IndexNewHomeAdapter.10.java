package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.coupon.CouponCenterActivity;
import com.melritra.zailuliang.activity.redpacke.RedPacketMainActivity;
import com.melritra.zailuliang.adapter.recruit.HomeRecruitGridAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.home.AppRecommendProductEntity;
import com.melritra.zailuliang.data.recruit.RecruitBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import java.util.List;

/**
 * This is the home page list adapter. Its holders are inner classes that read the outer fields
 * mContext, homeResultBean, commonBitmapParam, productItemclickListen, the tag spans and
 * mContentStr. Those fields must be ready before any holder is constructed or bound.
 */
public class IndexNewHomeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private HomeResultBean homeResultBean;
    private int rightMargin;
    private BitmapManager mImageLoader = BitmapManager.get();
    private ProductItemClickListen productItemclickListen;
    private BitmapParam commonBitmapParam;
    private VerticalImageSpan mGroupBuySpan = null;
    private VerticalImageSpan mRecommendSpan = null;
    private VerticalImageSpan mFastBuySpan = null;
    private VerticalImageSpan mLimitBuySpan = null;
    private VerticalImageSpan mNewBuySpan = null;
    private VerticalImageSpan mLadderBuySpan = null;
    private StringBuilder mContentStr = null;

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public ImageView couponImgView;

        public CouponViewHolder(Context context, View view) {
            super(view);
            couponImgView = view.findViewById(R.id.coupon_img);
            couponImgView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CouponCenterActivity.class);
                    // NEW_TASK lets the start succeed when mContext is not an Activity. CLEAR_TOP
                    // reuses an existing coupon center in the task and drops the screens above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(context);
            int mScreenW = displayMetrics.widthPixels;
            ViewGroup.LayoutParams param = couponImgView.getLayoutParams();
            param.width = mScreenW;
            // The banner is scaled to the screen width at a 640:180 ratio. For example, a 1080 px
            // screen gives 1080 * 180 / 640 = 303.75, which truncates to 303 px.
            param.height = (int) ((mScreenW * 180f) / 640f);
        }
    }

    public class RedPacketViewHolder extends RecyclerView.ViewHolder {
        public ImageView redpacketImgView;

        public RedPacketViewHolder(Context context, View view) {
            super(view);
            redpacketImgView = (ImageView) view
                    .findViewById(R.id.redpacket_img);
            redpacketImgView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The red packet screen opens only from the login callback, so it requires a
                    // logged-in user.
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean user) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, RedPacketMainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                }
            });
            DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(context);
            int mScreenW = displayMetrics.widthPixels;
            ViewGroup.LayoutParams param = redpacketImgView.getLayoutParams();
            param.width = mScreenW;
            // The same 640:180 ratio as the coupon banner applies here; a 720 px screen gives 202
            // px.
            param.height = (int) ((mScreenW * 180f) / 640f);
        }

    }

    public class RecuritViewHolder1 extends RecyclerView.ViewHolder {
        public GridView mGridView;
        /**
         * This field initializer runs before the constructor body and reads the outer adapter's
         * homeResultBean at that moment, so that bean must be set before this holder is created.
         * The grid keeps this list reference.
         */
        public List<RecruitBean> jobLists = homeResultBean.getmJobList();
        public HomeRecruitGridAdapter adapter;

        public RecuritViewHolder1(Context context, View view) {
            super(view);
            mGridView = view.findViewById(R.id.job_gridView);
            final float interalBetweenProductModule = mContext
                    .getResources().getDimension(
                            R.dimen.home_modular_padding);
            DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(mContext);
            final int mScreenW = displayMetrics.widthPixels;
            // 计算每个gridview子元素宽度
            int desWidth = (int) ((mScreenW - interalBetweenProductModule * 5) / 2);
            // Images are 4:3, so with the width above the height is 490 * 3 / 4 = 367 px after
            // truncation.
            BitmapParam param = new BitmapParam(desWidth, (int) (desWidth * 3 / 4f));
            adapter = new HomeRecruitGridAdapter(mContext, jobLists, param);
            mGridView.setAdapter(adapter);

        }

    }

    /**
     * This row holds a grid of time-limited products taken from the home result.
     */
    public class LimittimeViewHolder extends RecyclerView.ViewHolder {
        private GridView mGridView;
        private HomeLimittimeProductAdapter adapter;
        private List<FindProdListBean> mRecommendLists;

        /**
         * The column count follows the module template. Template 2 gives two columns, and template
         * 1 or any other value gives three. The template is also passed to the item adapter.
         */
        public LimittimeViewHolder(Context context, AppHomeTemplatesEntity homeModulesBean, View view) {
            super(view);
            mGridView = view.findViewById(R.id.limittime_gridView);
            mRecommendLists = homeResultBean.getmLimittimeProductList();
            if (homeModulesBean.getTemplate() == 1) {
                mGridView.setNumColumns(3);
            } else if (homeModulesBean.getTemplate() == 2) {
                mGridView.setNumColumns(2);
            } else {
                mGridView.setNumColumns(3);
            }
            adapter = new HomeLimittimeProductAdapter(mContext, mRecommendLists, homeModulesBean.getTemplate());
            mGridView.setAdapter(adapter);
        }
    }

    /**
     * This row shows two recommended products side by side. Fields ending in 1 belong to the right
     * slot.
     */
    public class ProductsViewHolder2 extends RecyclerView.ViewHolder {
        public View recommend_ly;
        public ImageView iv_shop;
        public TextView tv_info;
        public LinearLayout flag_item1_layout;
        public TextView tv_num;
        public TextView tv_disPrice;
        public TextView tv_price;

        public View recommend_ly1;
        public ImageView iv_shop1;
        public TextView tv_info1;
        public LinearLayout flag_item2_layout;
        public TextView tv_num1;
        public TextView tv_disPrice1;
        public TextView tv_price1;

        private SpannableString mSpannableStr = null;
        /**
         * The jfbuy_type value that marks a product bought with points.
         */
        private static final int INTEGRAL_STATE = 1;// 积分购物

        public ProductsViewHolder2(View view) {
            super(view);
            recommend_ly = view.findViewById(R.id.recommend_ly);
            recommend_ly.setOnClickListener(productItemclickListen);
            iv_shop = view.findViewById(R.id.recommend_img);
            flag_item1_layout = (LinearLayout) view.findViewById(R.id.flag_item1_layout);
            // With no shared bitmap parameter, the image keeps the height from its layout.
            if (commonBitmapParam != null) {
                iv_shop.getLayoutParams().height = commonBitmapParam.getDesHeight();
            }
            tv_info = view.findViewById(R.id.fav_shop_title);
            tv_num = view.findViewById(R.id.fav_shop_sale_num);
            tv_disPrice = view.findViewById(R.id.fav_shop_coupon_price);
            tv_price = view.findViewById(R.id.fav_shop_price);

            recommend_ly1 = view.findViewById(R.id.recommend_ly1);
            recommend_ly1.setOnClickListener(productItemclickListen);
            iv_shop1 = view.findViewById(R.id.recommend_img1);
            flag_item2_layout = (LinearLayout) view.findViewById(R.id.flag_item2_layout);
            if (commonBitmapParam != null) {
                iv_shop1.getLayoutParams().height = commonBitmapParam.getDesHeight();
            }
            tv_info1 = view.findViewById(R.id.fav_shop_title1);
            tv_num1 = view.findViewById(R.id.fav_shop_sale_num1);
            tv_disPrice1 = view.findViewById(R.id.fav_shop_coupon_price1);
            tv_price1 = view.findViewById(R.id.fav_shop_price1);
        }

        /**
         * Holders are recycled, so both slots first go back to the default image and INVISIBLE.
         * INVISIBLE keeps each slot's space, so a single product stays in the left half. A null
         * list, an empty list or one with more than two items leaves both slots hidden.
         */
        public void initData(List<AppRecommendProductEntity> productEntities) {
            iv_shop.setImageResource(R.drawable.cs_pub_default_pic);
            iv_shop1.setImageResource(R.drawable.cs_pub_default_pic);
            recommend_ly.setVisibility(View.INVISIBLE);
            recommend_ly1.setVisibility(View.INVISIBLE);

            if (productEntities == null) {
                return;
            }
            if (productEntities.size() == 2) {
                setData1(productEntities.get(0));
                setData2(productEntities.get(1));
            } else if (productEntities.size() == 1) {
                setData1(productEntities.get(0));
            }
        }

        private void setData1(AppRecommendProductEntity shopDetailEntity) {
            if (shopDetailEntity == null) {
                return;
            }
            // The bound entity is stored on the view that carries the shared click listener; each
            // rebind replaces it.
            recommend_ly.setTag(shopDetailEntity);
            recommend_ly.setVisibility(View.VISIBLE);
            mImageLoader.display(iv_shop,
                    shopDetailEntity.getMiddle_image());

            setShowContent(shopDetailEntity, shopDetailEntity.getName(), tv_info);

            // A sale_cnt_flag of 1 selects the monthly sales wording. A missing home result or
            // about block falls back to the plain count.
            HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
            if (homeResult != null && homeResult.getAbout() != null
                    && homeResult.getAbout().sale_cnt_flag == 1) { //1按月
                tv_num.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), shopDetailEntity.getSale_count() + ""));
            } else {
                tv_num.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), shopDetailEntity.getSale_count() + ""));
            }

            // 阶梯购
            if (shopDetailEntity.getLadder_buy() == 1) {
                tv_price.setVisibility(View.GONE);
            } else {
                tv_price.setVisibility(View.GONE);
                // setFlags replaces the paint's whole flag set, so afterwards strike-through is
                // the only flag set on it.
                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                String formatSizePrice1 = NumberDisplyFormat.showPrice(shopDetailEntity.getPrice());
                formatSizePrice1 = MathExtendUtil.isHashDeimalPoint(formatSizePrice1);
                formatSizePrice1 = MoneysymbolUtils.getComponMoneysybolIntervalValue(formatSizePrice1);
                tv_price.setText(formatSizePrice1);
            }
            // A points product (type 1) shows its points count instead of a money price.
            if (shopDetailEntity.getJfbuy_type() == INTEGRAL_STATE) {
                tv_disPrice.setText(PriceUtil.formatJfenSize(mContext, shopDetailEntity.getJfcount() + ""));
            }else {
                tv_disPrice.setText(PriceUtil.formatPriceSizeMoney(mContext, shopDetailEntity.getDiscount_price()));
            }
            // 限时购
            if (shopDetailEntity.getTime_buy() == 1) {
                tv_disPrice.setText(PriceUtil.formatPriceSizeMoney(mContext, shopDetailEntity.getTime_price() + ""));
            }

            if (shopDetailEntity.getTag() != null) {
                // Tags from an earlier bind are removed first, because the layout is reused. An
                // empty tag list leaves the layout visible but empty.
                flag_item1_layout.removeAllViews();
                flag_item1_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < shopDetailEntity.getTag().size(); i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i != shopDetailEntity.getTag().size()) {
                        params.rightMargin = DensityUtil
                                .dip2px(mContext, 2);
                    }
                    textView.setText(shopDetailEntity.getTag().get(i)
                            .getN());
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    textView.setMaxLines(1);
                    textView.setTextColor(Color.parseColor("#FF5660"));
                    // This cast needs shop_send_flag_shape to inflate to a GradientDrawable; any
                    // other drawable type throws ClassCastException.
                    GradientDrawable gradientDrawable = (GradientDrawable) textView
                            .getBackground();
                    gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                    textView.setLayoutParams(params);
                    flag_item1_layout.addView(textView);
                }
            } else {
                flag_item1_layout.setVisibility(View.INVISIBLE);
            }
        }

        private void setData2(AppRecommendProductEntity shopDetailEntity) {
            if (shopDetailEntity == null) {
                return;
            }
            recommend_ly1.setTag(shopDetailEntity);
            recommend_ly1.setVisibility(View.VISIBLE);
            mImageLoader.display(iv_shop1,
                    shopDetailEntity.getMiddle_image());

            setShowContent(shopDetailEntity, shopDetailEntity.getName(), tv_info1);

            HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
            if (homeResult != null && homeResult.getAbout() != null
                    && homeResult.getAbout().sale_cnt_flag == 1) { //1按月
                tv_num1.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), shopDetailEntity.getSale_count() + ""));
            } else {
                tv_num1.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), shopDetailEntity.getSale_count() + ""));
            }

            // 阶梯购
            if (shopDetailEntity.getLadder_buy() == 1) {
                tv_price1.setVisibility(View.GONE);
            } else {
                tv_price1.setVisibility(View.GONE);
                tv_price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                String formatSizePrice1 = NumberDisplyFormat.showPrice(shopDetailEntity.getPrice());
                formatSizePrice1 = MathExtendUtil.isHashDeimalPoint(formatSizePrice1);
                formatSizePrice1 = MoneysymbolUtils.getComponMoneysybolIntervalValue(formatSizePrice1);
                tv_price1.setText(formatSizePrice1);
            }
            if (shopDetailEntity.getJfbuy_type() == INTEGRAL_STATE) {
                tv_disPrice1.setText(PriceUtil.formatJfenSize(mContext, shopDetailEntity.getJfcount() + ""));
            }else {
                tv_disPrice1.setText(PriceUtil.formatPriceSizeMoney(mContext, shopDetailEntity.getDiscount_price()));
            }
            // 限时购
            if (shopDetailEntity.getTime_buy() == 1) {
                tv_disPrice1.setText(PriceUtil.formatPriceSizeMoney(mContext, shopDetailEntity.getTime_price() + ""));
            }

            if (shopDetailEntity.getTag() != null) {
                flag_item2_layout.removeAllViews();
                flag_item2_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < shopDetailEntity.getTag().size(); i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i != shopDetailEntity.getTag().size()) {
                        // This margin is 5 raw pixels, while the first slot converts 2 dp.
                        params.rightMargin = 5;
                    }
                    textView.setText(shopDetailEntity.getTag().get(i)
                            .getN());
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    textView.setTextColor(Color.parseColor("#FF5660"));
                    GradientDrawable gradientDrawable = (GradientDrawable) textView
                            .getBackground();
                    gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                    textView.setLayoutParams(params);
                    flag_item2_layout.addView(textView);
                }
            } else {
                flag_item2_layout.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * 设置商品标题及活动标签
         */
        private void setShowContent(AppRecommendProductEntity shopDetailEntity, String mBrandTitle, TextView tv_info) {
            // The builder is shared by every holder of this adapter, so it is cleared before each
            // title; without this, titles from earlier binds would pile up in front of the new
            // one.
            mContentStr.setLength(0); // 需要清空
            mContentStr.append(mBrandTitle);

            // 拼团
            if (shopDetailEntity.getGroup_buy() == 1) {
                mContentStr.append(" ");
                mContentStr.append("[groupbuy]");
            }
            // 推荐
            if (shopDetailEntity.getRecommended() == 1) {
                mContentStr.append(" ");
                mContentStr.append("[recommed]");
            }

            // 抢购
            if (shopDetailEntity.getPanic_buy() == 1) {
                mContentStr.append(" ");
                mContentStr.append("[fastbuy]");
            }

            // 限时购（时间购）
            if (shopDetailEntity.getTime_buy() == 1) {
                mContentStr.append(" ");
                mContentStr.append("[limitbuy]");
            }

            // 新品
            if (shopDetailEntity.getNew_buy() == 1) {
                mContentStr.append(" ");
                mContentStr.append("[newbuy]");
            }
            // 阶梯购
            if (shopDetailEntity.getLadder_buy() == 1) {
                mContentStr.append(" ");
                mContentStr.append("[ladderbuy]");
            }

            // Each bracketed marker appended above is swapped for its image span over exactly the
            // marker's characters. The markers are found by their first occurrence, so a product
            // name that itself contains a marker's text would take that span instead.
            mSpannableStr = new SpannableString(mContentStr);
            final int tag0Index = mContentStr
                    .indexOf("[groupbuy]");
            // When the marker is absent the index is -1 and this end value is meaningless; it is
            // used only after the index check.
            final int tag0end = tag0Index + "[groupbuy]".length();
            if (tag0Index >= 0) {
                // The span flag is passed as the raw int 1 rather than a named constant.
                mSpannableStr.setSpan(mGroupBuySpan,
                        tag0Index, tag0end, 1);
            }
            final int tag1Index = mContentStr
                    .indexOf("[recommed]");
            final int tag1end = tag1Index + "[recommed]".length();
            if (tag1Index >= 0) {
                mSpannableStr.setSpan(mRecommendSpan,
                        tag1Index, tag1end, 1);
            }
            final int tag2Index = mContentStr
                    .indexOf("[fastbuy]");
            final int tag2end = tag2Index + "[fastbuy]".length();
            if (tag2Index >= 0) {
                mSpannableStr.setSpan(mFastBuySpan,
                        tag2Index, tag2end,
                        1);
            }
            final int tag3Index = mContentStr
                    .indexOf("[limitbuy]");
            final int tag3end = tag3Index + "[limitbuy]".length();
            if (tag3Index >= 0) {
                mSpannableStr.setSpan(mLimitBuySpan,
                        tag3Index, tag3end, 1);
            }
            final int tag4Index = mContentStr
                    .indexOf("[newbuy]");
            final int tag4end = tag4Index + "[newbuy]".length();
            if (tag4Index >= 0) {
                mSpannableStr.setSpan(mNewBuySpan,
                        tag4Index, tag4end, 1);
            }
            final int tag5Index = mContentStr
                    .indexOf("[ladderbuy]");
            final int tag5end = tag5Index + "[ladderbuy]".length();
            if (tag5Index >= 0) {
                mSpannableStr.setSpan(mLadderBuySpan,
                        tag5Index, tag5end, 1);
            }
            tv_info.setText(mSpannableStr);
        }
    }

    public class ProductsViewHolder3 extends RecyclerView.ViewHolder {

        private View titlely;

        public ProductsViewHolder3(View view, AppHomeTemplatesEntity data) {
            super(view);
            titlely = view.findViewById(R.id.home_recommend_productlist_toptitlely);
            // The title row is given a match-parent width so it spans the list.
            RecyclerView.LayoutParams layoutParams1 = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titlely.setLayoutParams(layoutParams1);

            ImageView iv = view.findViewById(R.id.home_bar_img);
            LinearLayout ll = view
                    .findViewById(R.id.home_bar_ll);
            TextView tv = view.findViewById(R.id.home_bar_name);

            // A blank or missing image URL shows the text title. Otherwise the title image is
            // shown and the text row is hidden.
            if (StringUtils.isNullWithTrim(data.getImg())) {
                iv.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                tv.setText(data.getTitle());
            } else {
                iv.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);

                // The title image takes 35% of the screen width, and its height is 31% of that.
                // For example, a 1080 px screen gives 378 x 117 px.
                int width = (int) (BaseApplication.mScreenW * 0.35f);
                iv.getLayoutParams().width = width;
                iv.getLayoutParams().height = (int) (0.31f * width);
                mImageLoader.display(iv, data.getImg());
            }
        }
    }

    /**
     * This is the header of the forum card, with a white background and rounded corners taken from
     * the module corner dimension.
     */
    public class BBSTitleViewHolder extends RecyclerView.ViewHolder {
        private View cardHead;

        public BBSTitleViewHolder(View view) {
            super(view);
            // The root view gets RecyclerView layout params so it fills the list width.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            cardHead = view.findViewById(R.id.card_head);
            int defaultBGColor = mContext.getResources().getColor(R.color.white);
            // Both radius values that are set come from the same dimension, so that corner is
            // circular. All other radius values are zero.
            float leftTopX = mContext.getResources()
                    .getDimension(R.dimen.home_modular_layout_cornerradius);
            float leftTopY = leftTopX;
            cardHead.setBackgroundDrawable(GradientDrawableUtils
                    .getRectangleShapDrawable(defaultBGColor,
                            0, 0, 0, 0,
                            leftTopX, leftTopY, 0f, 0f));
        }
    }
}
