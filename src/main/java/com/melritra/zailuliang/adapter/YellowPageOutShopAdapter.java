/*
 * Shows a RecyclerView list of linked takeaway shops, one card per RelationOutShopBean. The
 * adapter reads the manually chosen location once, at construction. onBindViewHolder hands each
 * bean to MyHolder.initData, which fills labels, fees, distance and tag chips and stores the bean
 * as a view tag. Taps on the card go to ProductItemClickListener, which reads that tag to open the
 * shop, and taps on the tag area go to a listener supplied from outside. Because holders are
 * reused across positions, initData resets the visibility of most views on every bind.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.data.yellowpage.RelationOutShopBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SplicingFlagUtils;
import com.melritra.zailuliang.utils.TextUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.view.ExpandFlowLayout;

import java.util.List;

public class YellowPageOutShopAdapter extends RecyclerView.Adapter<YellowPageOutShopAdapter.MyHolder> {
    private Context mContext;
    private List<RelationOutShopBean> mList;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Listener for the tag-chip area; it is attached only in the MyHolder constructor, so it must
     * be set before holders are created.
     */
    private View.OnClickListener expandClickListener;
    /**
     * User coordinates captured once in the constructor; both stay 0.0 when no manual location
     * exists, and initData treats that zero pair as no location.
     */
    private double mLongitude;
    private double mLatitude;

    public YellowPageOutShopAdapter(Context context, List<RelationOutShopBean> list) {
        mContext = context;
        mList = list;
        // Because the location is read here, a later change is not reflected until a new adapter
        // is built.
        LocationEntity location = LBSUtils.getManuallyLocation();
        mLongitude = location == null ? 0.0 : location.getLng();
        mLatitude = location == null ? 0.0 : location.getLat();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_yellowpage_outshop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Assumes the list still holds a bean at this position; initData ignores a null bean, so
        // the holder keeps whatever it showed before.
        holder.initData(mList.get(position));

    }

    /**
     * Has no effect on holders that already exist, since the listener is attached only when a
     * holder is constructed.
     */
    public void setOnExpandClickListener(View.OnClickListener expandClickListener) {
        this.expandClickListener = expandClickListener;
    }


    /**
     * Opens the shop screen for the tapped card. It relies on initData having stored the bean as
     * the parentLayout tag, and it does nothing if no bean was set.
     */
    private final class ProductItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RelationOutShopBean bean = (RelationOutShopBean) v.getTag();
            if (bean != null) {
                IntentUtils.showTakeawayActivity(mContext, bean.getId(), bean.getProdCount(), 0);
            }
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_commodity_head)
        ImageView commodityHeadIv;
        @BindView(R.id.tv_commodity_name)
        TextView commodityNameTxt;
        @BindView(R.id.tv_sales_number)
        TextView salesNumberTxt;
        @BindView(R.id.tv_type_flag)
        TextView typeFlagTxt;
        @BindView(R.id.takeaway_spec_layout)
        RelativeLayout takeawaySpecLayout;
        @BindView(R.id.flag_flowlayout)
        ExpandFlowLayout mFlowLayout;
        @BindView(R.id.takeaway_spec_arrow_iv)
        ImageView takeawaySpecArrowIv;
        @BindView(R.id.iv_closedwon)
        TextView closeDownStoreIv;
        @BindView(R.id.iv_send_type_flag)
        ImageView sendPaltFormIv;
        @BindView(R.id.tv_send_time)
        TextView sendTimeTv;
        @BindView(R.id.parent_layout)
        RelativeLayout parentLayout;
        @BindView(R.id.takeaway_score_tv)
        TextView takeawayScoreTv;

        @BindView(R.id.new_store_open_tv)
        ImageView newStoreOpenTv;//新店开业标签
        @BindView(R.id.original_price_tv)
        TextView originalPriceTv;//原价
        @BindView(R.id.comment_shop_tv)
        TextView commentShopTv;//公告

        @BindView(R.id.takeaway_level_tv)
        TextView takeawayLevelTv;//外卖店铺评分
        @BindView(R.id.takeaway_level_iv)
        ImageView takeawayLevelIv;//外卖店铺评分

        /**
         * Listeners are attached once per holder, not on every bind. The card listener finds its
         * data through the view tag, so it stays correct after the holder is recycled.
         */
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (expandClickListener != null) {
                takeawaySpecLayout.setOnClickListener(expandClickListener);
            }
            parentLayout.setOnClickListener(new ProductItemClickListener());
        }

        /**
         * Rebuilds the tag chips: up to length activity chips, then a pickup chip when sendType is
         * 1, then an invoice chip when invoice is 1. length must not exceed the activity count, or
         * get throws. With null or empty activities the loop is skipped whatever length is. For
         * example, three activities with length 2, sendType 1 and invoice 0 give three chips.
         */
        private void setFlowLayout(ExpandFlowLayout mFlowLayout, RelativeLayout takeawaySpecLayout, RelationOutShopBean productBean, int length) {
            // Clearing first stops chips from a recycled holder's previous bean from piling up.
            mFlowLayout.removeAllViews();
            /*
              优惠信息
             */
            if (productBean.getActivities() != null && productBean.getActivities().size() > 0) {
                int resourceColor = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
                for (int i = 0; i < length; i++) {
                    TakeAwaySpecialEntity specialEntity = productBean.getActivities().get(i);
                    takeawaySpecLayout.setVisibility(View.VISIBLE);
                    // Activities of type 12 get an image chip inserted at index 0, ahead of the
                    // chips already added; all other types get a red text chip showing the
                    // activity title.
                    if (specialEntity.type == 12) {
                        View imgView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                        mFlowLayout.addView(imgView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView tvSearchName = view.findViewById(R.id.tv_host_searchname);
                        tvSearchName.setText(specialEntity.title);
                        tvSearchName.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, resourceColor));
                        tvSearchName.setTextColor(resourceColor);
                        mFlowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }

            /*
              自提
             */
            if (productBean.getSendType() == 1) {
                // The pickup chip is added regardless of length, after any activity chips; like
                // every chip branch, it shows the tag area, which the caller hides beforehand.
                takeawaySpecLayout.setVisibility(View.VISIBLE);

                int resourceColor = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
                View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView tvSearchName = view.findViewById(R.id.tv_host_searchname);
                tvSearchName.setText("支持自提");
                tvSearchName.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, resourceColor));
                tvSearchName.setTextColor(resourceColor);
                mFlowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            /*
            *开发票
            * */
            if (productBean.getInvoice() == 1) {
                takeawaySpecLayout.setVisibility(View.VISIBLE);
                int resourceColor = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
                View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView tvSearchName = view.findViewById(R.id.tv_host_searchname);
                tvSearchName.setText("开发票");
                tvSearchName.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, resourceColor));
                tvSearchName.setTextColor(resourceColor);
                mFlowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        /**
         * Fills the card for one bean. The order matters at the end: the tag area is hidden, the
         * chips are rebuilt (which may show it again), and only then is the placeholder check run,
         * because that check reads the chip count and the visibility set by the earlier steps.
         */
        public void initData(RelationOutShopBean bean) {
            if (bean == null) {
                return;
            }
            // The bean is stored here for ProductItemClickListener, and on the tag area for
            // whatever listener was supplied for it.
            parentLayout.setTag(bean);
            takeawaySpecLayout.setTag(bean);

            //公告
            if (!StringUtils.isNullWithTrim(bean.getReview())) {
                commentShopTv.setText(bean.getReview());
                commentShopTv.setVisibility(View.VISIBLE);
            } else {
                commentShopTv.setVisibility(View.GONE);
            }

            // The status label has three outcomes. When isClose is 1 it shows a grey pause label.
            // Otherwise a non-blank stips shows a green label built from the destine-time string
            // resource, and if neither applies the label is hidden. The closed state wins even
            // when stips is set.
            if (bean.getIsClose() == 1) {
                closeDownStoreIv.setVisibility(View.VISIBLE);
                closeDownStoreIv.setText("暂停营业");
                closeDownStoreIv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            } else {
                if (!StringUtils.isNullWithTrim(bean.getStips())) {
                    closeDownStoreIv.setBackgroundColor(Color.parseColor("#22AC38"));
                    closeDownStoreIv.setVisibility(View.VISIBLE);
                    closeDownStoreIv.setText(mContext.getString(R.string.takeaway_destine_time_hint, bean.getStips()));
                } else {
                    closeDownStoreIv.setVisibility(View.GONE);
                }
            }
            if (bean.getSendFlag() == 0) {
                sendPaltFormIv.setVisibility(View.VISIBLE);
            } else {
                sendPaltFormIv.setVisibility(View.GONE);
            }
            if (!StringUtils.isNullWithTrim(bean.getName())) {
                commodityNameTxt.setText(bean.getName());
            }
            if (SplicingFlagUtils.newStoreOpen(bean.getCreated())) {
                newStoreOpenTv.setVisibility(View.VISIBLE);
            } else {
                newStoreOpenTv.setVisibility(View.GONE);
            }
            // A score of 0 means no rating: the text reads no-score in grey next to the empty
            // star. Any other score is halved, formatted and shown in orange next to the filled
            // star.
            if (bean.getScore() != 0) {
                takeawayLevelTv.setText(MathExtendUtil.getFormatOnePoint(bean.getScore() / 2));
                takeawayLevelTv.setTextColor(Color.parseColor("#EE7D34"));
                takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star));
            } else {
                takeawayLevelTv.setText("无评分");
                takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star_no));
                takeawayLevelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            }
            // A global flag in the application's home result chooses the prefix. When
            // sale_cnt_flag is 1 the monthly-sales prefix is used; a missing home result or about
            // section falls back to the total-sales prefix.
            HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
            if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 1) {
                //月销
                salesNumberTxt.setText("月销 " + NumberDisplyFormat.takeawaySaleCount(bean.getSaleCount()));
            } else {
                //销量
                salesNumberTxt.setText("销量 " + NumberDisplyFormat.takeawaySaleCount(bean.getSaleCount()));
            }
            StringBuilder spPriceBuilder = new StringBuilder();
            spPriceBuilder.append("起送" + MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(bean.getLeastMoney() + "")).append("  ");

            // takeawayScoreTv is also passed to getTakeawayFee, and its visibility feeds the
            // placeholder check at the end.
            double realShippingFee = TakeAwayDataUtils.getTakeawayFee(bean, takeawayScoreTv);//实际配送费
            // With a shipping cut, the bean's shipping fee is shown struck through, and the cut is
            // subtracted from the real fee with a floor of 0. A real fee of 5 with a cut of 3
            // leaves 2; with a cut of 6 it becomes 0, so the free label is used.
            if (bean.getShippingCut() > 0) {
                originalPriceTv.setVisibility(View.VISIBLE);
                originalPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(bean.getShippingFee() + ""));
                // setFlags replaces every paint flag, which also clears anti-aliasing, so the next
                // line turns it back on.
                originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
                realShippingFee = MathExtendUtil.subtract(realShippingFee, bean.getShippingCut());
                if (realShippingFee <= 0) {
                    realShippingFee = 0;
                }
            } else {
                originalPriceTv.setVisibility(View.GONE);
            }
            // An INDUSTRY_ID of 769 switches the wording from delivery fee to service fee in both
            // branches. The same test picks which free label getSpanTxt highlights.
            if (realShippingFee == 0) {//为0显示免配送费
                if (Constant.INDUSTRY_ID == 769) {
                    spPriceBuilder.append("免服务费");
                } else {
                    spPriceBuilder.append("免配送费");
                }
            } else {//不为0显示配送费
                if (Constant.INDUSTRY_ID == 769) {
                    spPriceBuilder.append("服务");
                } else {
                    spPriceBuilder.append("配送");
                }
                spPriceBuilder.append(MoneysymbolUtils.getCurMoneysybolLabel()).append(MathExtendUtil.isHashDeimalPoint("" + realShippingFee));
            }
            typeFlagTxt.setText(ForumUtil.getSpanTxt(spPriceBuilder.toString(), Constant.INDUSTRY_ID == 769 ? "免服务费" : "免配送费"));
            /*
             *默认经纬度没有获取到时，显示转单时间
             */
            if ((mLongitude == 0) && (mLatitude == 0)) {
                // A (0, 0) user location counts as unknown, so only the transit minutes are shown.
                // Distance is added only when both shop coordinates are present, and those strings
                // are parsed with Double.parseDouble.
                sendTimeTv.setText(bean.getTransitTime() + "分钟");
            } else if ((bean.getLongitude() != null) && (bean.getLatitude() != null)) {//当前用户的经纬度不为空 && 店铺的经纬度不为空
                sendTimeTv.setText(bean.getTransitTime() + "分钟 "
                        + Util.getDistance(mLongitude, mLatitude, Double.parseDouble(bean.getLongitude()), Double.parseDouble(bean.getLatitude())));
            } else {
                sendTimeTv.setText(bean.getTransitTime() + "分钟");
            }
            /*
             * 优惠信息
             */
            takeawaySpecLayout.setVisibility(View.GONE);
            // The tag area and its arrow are hidden before the chips are rebuilt. setFlowLayout
            // shows the area again only if it adds a chip, so a recycled holder does not keep a
            // stale visible state.
            takeawaySpecArrowIv.setVisibility(View.GONE);
            if (bean.isExpand()) {
                takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_up2);
            } else {
                takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_down2);
            }

            mFlowLayout.setExpand(bean.isExpand());
            takeawaySpecLayout.setTag(bean);

            // Collapsed cards use the chip count from TextUtils.getFlowLayout, which also receives
            // the arrow view. Expanded cards use every activity, or 0 when there are none.
            int length = TextUtils.getFlowLayout(mContext, bean.getActivities(), bean.getSendType(), bean.getInvoice(), takeawaySpecArrowIv);
            if (!bean.isExpand()) {
                setFlowLayout(mFlowLayout, takeawaySpecLayout, bean, length);
            } else {//被点击了全部展开
                length = (bean.getActivities() != null && bean.getActivities().size() > 0) ? bean.getActivities().size() : 0;
                setFlowLayout(mFlowLayout, takeawaySpecLayout, bean, length);
            }
            mImageLoader.display(commodityHeadIv, bean.getPicture());

            //没有标签和提示时保留占位
            if (mFlowLayout != null && mFlowLayout.getChildCount() <= 0 && commentShopTv.getVisibility() == View.GONE
                    && closeDownStoreIv.getVisibility() == View.GONE && takeawayScoreTv.getVisibility() == View.GONE) {
                // With no chips, no notice, no status label and no score view, the status label is
                // made INVISIBLE rather than GONE so that it still reserves its space in the
                // layout.
                closeDownStoreIv.setVisibility(View.INVISIBLE);
            }
        }
    }

}
