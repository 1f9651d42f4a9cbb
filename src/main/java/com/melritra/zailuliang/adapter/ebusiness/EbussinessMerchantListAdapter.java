/*
 * Backs a RecyclerView list of merchants, turning each FindMerchantBean into one row: logo, title
 * with activity icons, distance from the user, open state, address, counts, up to three shop
 * photos, text labels and coupons. The adapter keeps the list, the user's coordinates and one set
 * of icon spans, built once in the constructor and attached to every row's title. onBindViewHolder
 * calls small helpers, one per area of the row. Each helper first resets its views to a hidden or
 * empty state, because recycled holders still show the previous merchant. Row clicks go through a
 * single shared listener that finds the merchant by the position stored as the row's tag.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.FindMerchantBean;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.SingleLineFlowLayout;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * 精选电商列表适配器
 */

public class EbussinessMerchantListAdapter extends RecyclerView.Adapter<EbussinessMerchantListAdapter.MerchantHolder> {

    private Context mContext;
    private BitmapManager mImageLoader;

    /**
     * Origin for the distance shown on each row; setLocation replaces it, and rows pick up the new
     * value only when they are bound again.
     */
    private double myLongitude, myLatitude;

    /**
     * Placeholder tokens that setShowContent puts in front of the title and then covers with icon
     * spans, so each token's text is replaced by its drawable on screen.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String SPIKE_TAG = "[spike]";
    private final String BUSSINESS_ALL_TAG = "[bussinessall]";
    private final String BUSSINESS_SPELLGROUP_TAG = "[spellgroupbuy]";
    private VerticalImageSpan mGroupBuySpan = null;//拼团
    private VerticalImageSpan mSpellGroupBuySpan = null;//拼团
    private VerticalImageSpan mSpikedSpan = null;//秒杀
    private VerticalImageSpan mBussinessSpan = null;//商联
    /**
     * Reused by every setShowContent call and reset to length 0 each time, so binds must stay on
     * one thread.
     */
    private StringBuilder mContentStr = null;
    private SpannableString mSpannableStr = null;
    private List<FindMerchantBean> shoplist;
    private int levelImgWidth, levelImgHeight;

    /**
     * setAppendImgFlag must run here, before any bind, because setShowContent uses mContentStr and
     * the four spans it creates.
     */
    public EbussinessMerchantListAdapter(Context mContext, List<FindMerchantBean> shoplist, double longitude, double latitude) {
        this.shoplist = shoplist;
        this.myLongitude = longitude;
        this.myLatitude = latitude;
        this.mContext = mContext;
        mImageLoader = BitmapManager.get();
        setAppendImgFlag(mContext);
        levelImgWidth = DensityUtils.dip2px(mContext, 45);
        // Keeps a 96:32 width-to-height ratio; if 45dp comes to 90px, the height is 90 * 32 / 96 =
        // 30px.
        levelImgHeight = (int) (levelImgWidth * 32.0f / 96);
    }

    public void setLocation(double mLongitude, double mLatitude) {
        this.myLongitude = mLongitude;
        this.myLatitude = mLatitude;
    }

    /**
     * Loads the four activity flag drawables and gives each the same square bounds of 13dp, for
     * example 26x26px at density 2. An ImageSpan-style span needs these bounds to measure and draw
     * its image.
     */
    private void setAppendImgFlag(Context context) {
        mContentStr = new StringBuilder();

        Drawable groupBuyDraw = context.getResources().getDrawable(R.drawable.ebussiness_pt_flag);
        int size = DensityUtils.dip2px(context, 13);
        groupBuyDraw.setBounds(0, 0, size, size);

        mGroupBuySpan = new VerticalImageSpan(groupBuyDraw);

        Drawable spellGroupBuyDraw = context.getResources().getDrawable(R.drawable.ebussiness_ptnew_flag);
        spellGroupBuyDraw.setBounds(0, 0, size, size);

        mSpellGroupBuySpan = new VerticalImageSpan(spellGroupBuyDraw);

        Drawable spikedDraw = context.getResources().getDrawable(R.drawable.ebussiness_ms_flag);
        spikedDraw.setBounds(0, 0, size, size);

        mSpikedSpan = new VerticalImageSpan(spikedDraw);

        Drawable bussinessDraw = context.getResources().getDrawable(R.drawable.ebussiness_sl_flag);
        bussinessDraw.setBounds(0, 0, size, size);

        mBussinessSpan = new VerticalImageSpan(bussinessDraw);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return shoplist == null ? 0 : shoplist.size();
    }

    @Override
    public MerchantHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MerchantHolder holder;
        View conver = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_merchant_new_list_item, parent, false);
        holder = new MerchantHolder(conver);
        return holder;
    }

    @Override
    public void onBindViewHolder(MerchantHolder holder, int position) {
        // The click listener reads the position stored as the row's tag and looks up the merchant
        // from the same shoplist.
        FindMerchantBean item = shoplist.get(position);
        // 显示店铺LOGO
        mImageLoader.display(holder.shopIv, item.logos);

        // Concatenating with "" turns a null title into the text "null" instead of passing null
        // on.
        String title = item.title + "";
        setShowContent(item, title, holder.shopNameTv);

        // 显示距离
        holder.distanceTv.setText(null);
        if (!StringUtils.isNullWithTrim(item.longitude) && !StringUtils.isNullWithTrim(item.latitude)) {
            holder.distanceTv.setText(Util.getDistance(myLongitude, myLatitude, Double.valueOf(item.longitude), Double.valueOf(item.latitude)));
        }
        // isclose 1 and 2 each show a state label ("suspended" and "resting"); any other value
        // hides the label.
        if (item.isclose == 1) {
            holder.closedwonTv.setVisibility(View.VISIBLE);
            holder.closedwonTv.setText("暂停营业");
        } else if (item.isclose == 2) {
            holder.closedwonTv.setVisibility(View.VISIBLE);
            holder.closedwonTv.setText("休息中");
        } else {
            holder.closedwonTv.setVisibility(View.GONE);
        }
        holder.shop_addressTv.setText(item.address);
        holder.collect_count_tv.setText("人气 "+item.like_count);

        holder.sale_count_tv.setText(String.valueOf("销量 " + item.sale_count));

        showShopImg(item.shop_pic, holder);
        showShopFlag(item.label, holder.lv_flagLayout);

        // The shared itemClickListener reads this tag to find which merchant was tapped; it is
        // reset on every bind because holders are reused for other positions.
        holder.parentLayout.setTag(position);

        initCoupon(holder,item);


    }

    private void initCoupon(MerchantHolder holder, FindMerchantBean item){
        // Hidden and emptied first so a recycled row never shows the previous merchant's coupons;
        // filling and showing the layout is left to EbCouponUtils.setLabelData.
        holder.flowlayout_coupon.setVisibility(View.GONE);
        holder.flowlayout_coupon.removeAllViews();
        if (item != null && item.getCoupon_label() != null && item.getCoupon_label().size() > 0) {
            EbCouponUtils.setLabelData(mContext,holder.flowlayout_coupon,item.getCoupon_label());
        }
    }

    // 显示商家标签
    private void showShopFlag(List<String> flags, FlowLayout lv_flagLayout) {
        // A null list makes the layout INVISIBLE, so it keeps its space, while an empty list
        // leaves it visible with no children.
        if (flags != null) {
            lv_flagLayout.removeAllViews();
            lv_flagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < flags.size(); i++) {
                TextView textView = new TextView(mContext);
                // Each label takes its height from the flow layout's own params, which
                // MerchantHolder fixes at 15dp.
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, lv_flagLayout.getLayoutParams().height);
                // Every label but the last gets a 5dp right gap, so the row has no trailing space.
                if (i != flags.size() - 1) {
                    layoutParams.rightMargin = DensityUtils.dip2px(mContext, 5);
                }
                textView.setText(flags.get(i));
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.shop_label_flag_shape);
                textView.setMaxLines(1);
                textView.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                textView.setLayoutParams(layoutParams);

                lv_flagLayout.addView(textView);
            }
        } else {
            lv_flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    // 显示商家其他照片
    private void showShopImg(List<String> shopPics, MerchantHolder holder) {
        // Every photo view and spacer is hidden first, then only the ones needed for this count
        // are shown again.
        holder.shopShowIvLy.setVisibility(View.GONE);
        holder.shopShowIv1.setVisibility(View.GONE);
        holder.shopShowIv2.setVisibility(View.GONE);
        holder.shopShowSpace2.setVisibility(View.GONE);
        holder.shopShowIv3.setVisibility(View.GONE);
        holder.shopShowSpace3.setVisibility(View.GONE);
        // A null or empty list leaves the whole photo strip hidden.
        if (shopPics == null || shopPics.isEmpty())
            return;
        if (shopPics.size() == 3) {
            holder.shopShowIvLy.setVisibility(View.VISIBLE);
            holder.shopShowIv1.setVisibility(View.VISIBLE);
            holder.shopShowIv2.setVisibility(View.VISIBLE);
            holder.shopShowSpace2.setVisibility(View.VISIBLE);
            holder.shopShowIv3.setVisibility(View.VISIBLE);
            holder.shopShowSpace3.setVisibility(View.VISIBLE);
            BitmapManager.get().display(holder.shopShowIv1, shopPics.get(0));
            BitmapManager.get().display(holder.shopShowIv2, shopPics.get(1));
            BitmapManager.get().display(holder.shopShowIv3, shopPics.get(2));

        } else if (shopPics.size() == 2) {
            holder.shopShowIvLy.setVisibility(View.VISIBLE);
            holder.shopShowIv1.setVisibility(View.VISIBLE);
            holder.shopShowIv2.setVisibility(View.VISIBLE);
            holder.shopShowSpace2.setVisibility(View.VISIBLE);
            BitmapManager.get().display(holder.shopShowIv1, shopPics.get(0));
            BitmapManager.get().display(holder.shopShowIv2, shopPics.get(1));
        } else {
            holder.shopShowIvLy.setVisibility(View.VISIBLE);
            holder.shopShowIv1.setVisibility(View.VISIBLE);
            BitmapManager.get().display(holder.shopShowIv1, shopPics.get(0));
        }
    }

    private void setShowContent(FindMerchantBean item, String title, TextView shop_name) {
        // activity_flag is a bit set: 1 adds the spell-group token, 2 spike, 4 business-all and 8
        // group-buy, always in that order. For example, flag 6 builds "[spike] [bussinessall] "
        // followed by the title.
        mContentStr.setLength(0);

        if ((item.activity_flag & 1) > 0) {
            mContentStr.append(BUSSINESS_SPELLGROUP_TAG);
            mContentStr.append(" ");
        }
        if ((item.activity_flag & 2) > 0) {
            mContentStr.append(SPIKE_TAG);
            mContentStr.append(" ");
        }
        if ((item.activity_flag & 4) > 0) {
            mContentStr.append(BUSSINESS_ALL_TAG);
            mContentStr.append(" ");
        }
        if ((item.activity_flag & 8) > 0) {
            mContentStr.append(GROUP_BUY_TAG);
            mContentStr.append(" ");
        }
        mContentStr.append(title);
        mSpannableStr = new SpannableString(mContentStr);

        // indexOf searches the whole built text and returns -1 for a token that was not added, so
        // each span is set only when its token is present. The span covers exactly the token's
        // characters, leaving the following space as a gap before the next icon.
        int startIndex = mContentStr.indexOf(BUSSINESS_SPELLGROUP_TAG);

        int endIndex = startIndex + BUSSINESS_SPELLGROUP_TAG.length();
        if (startIndex >= 0) {
            mSpannableStr.setSpan(mSpellGroupBuySpan, startIndex, endIndex, 1);
        }

        startIndex = mContentStr.indexOf(SPIKE_TAG);
        endIndex = startIndex + SPIKE_TAG.length();
        if (startIndex >= 0) {
            mSpannableStr.setSpan(mSpikedSpan, startIndex, endIndex, 1);
        }

        startIndex = mContentStr.indexOf(BUSSINESS_ALL_TAG);
        endIndex = startIndex + BUSSINESS_ALL_TAG.length();
        if (startIndex >= 0) {
            mSpannableStr.setSpan(mBussinessSpan, startIndex, endIndex, 1);
        }

        startIndex = mContentStr.indexOf(GROUP_BUY_TAG);
        endIndex = startIndex + GROUP_BUY_TAG.length();
        if (startIndex >= 0) {
            mSpannableStr.setSpan(mGroupBuySpan, startIndex, endIndex, 1);
        }

        shop_name.setText(mSpannableStr);
    }

    /**
     * Inner, not static, so it can read mContext and the adapter's itemClickListener. Holders are
     * created only after the adapter has been constructed, so that listener is already set.
     */
    public class MerchantHolder extends RecyclerView.ViewHolder {

        private ImageView shopIv;
        private TextView shopNameTv;
        private TextView distanceTv;
        private TextView closedwonTv;
        private TextView shop_addressTv;
        private TextView sale_count_tv;
        private TextView collect_count_tv;
        private LinearLayout parentLayout;
        private FlowLayout lv_flagLayout;//标签命
        private ImageView shopShowIv1, shopShowIv2, shopShowIv3;
        private View shopShowIvLy;
        private View shopShowSpace2, shopShowSpace3;
        @BindView(R.id.flowlayout_coupon)
        SingleLineFlowLayout flowlayout_coupon;

        public MerchantHolder(View conver) {
            super(conver);
            // ButterKnife fills only flowlayout_coupon, through the generated binding; every other
            // view is looked up by hand below.
            ButterKnife.bind(this, conver);
            shopIv = conver.findViewById(R.id.shop_iv);
            shopNameTv = conver.findViewById(R.id.shop_name_tv);
            distanceTv = conver.findViewById(R.id.distance_tv);
            shop_addressTv = conver.findViewById(R.id.shop_address);
            closedwonTv = conver.findViewById(R.id.iv_closedwon);

            sale_count_tv = conver.findViewById(R.id.sale_count_tv);
            collect_count_tv = conver.findViewById(R.id.collect_count_tv);

            parentLayout = conver.findViewById(R.id.parent_layout);
            // All rows share one listener; which merchant was clicked comes from the position tag
            // set in onBindViewHolder.
            parentLayout.setOnClickListener(itemClickListener);
            shopShowIvLy = conver.findViewById(R.id.img_ly);
            shopShowIv1 = conver.findViewById(R.id.img1);
            shopShowIv2 = conver.findViewById(R.id.img2);
            shopShowSpace2 = conver.findViewById(R.id.img2_space);
            shopShowIv3 = conver.findViewById(R.id.img3);
            shopShowSpace3 = conver.findViewById(R.id.img3_space);

            lv_flagLayout = (FlowLayout) conver.findViewById(R.id.flag_layout);
            // Fixes the label row at 15dp, and showShopFlag copies this height into each label it
            // creates.
            lv_flagLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 15);

        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the adapter position stored at bind time; it is used as an index into
            // shoplist, and that merchant's id is passed to the launched screen.
            int id = (int) v.getTag();
            OLog.e("=======================@@@@@@@@@@@@@@=======222");
            EbussinessCommonFragmentActivity.launcher(mContext, 1001, shoplist.get(id).id);
        }
    };

}
