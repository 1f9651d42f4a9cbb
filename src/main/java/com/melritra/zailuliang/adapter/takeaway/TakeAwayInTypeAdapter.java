/*
 * Binds takeaway shops into RecyclerView rows, each showing picture, name, rating, sales, fee
 * text, delivery time with optional distance, status banners and a flow of promotion tags. Rows
 * whose bean carries posters also get a horizontal strip of poster products, with an empty
 * placeholder at the front and, from eight entries on, one at the end. Scrolling that strip far
 * enough past its end counts as a click on the row. The user's coordinates, given to the
 * constructor or setLocation, are shared by all rows for the distance text, and row, poster and
 * overscroll clicks all report the adapter position to one OnItemClickListener.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SplicingFlagUtils;
import com.melritra.zailuliang.utils.TextUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.view.ExpandFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayInTypeAdapter extends RecyclerView.Adapter<TakeAwayInTypeAdapter.TakeAwayHolder> implements View.OnClickListener {
    private BitmapManager mImageLoader = BitmapManager.get();
    private List<TakeAwayOutShopBean> outShopBeanList;
    private Context mContext;
    // 定位点经纬度
    private double mLatitude = 0f;
    private double mLongitude = 0f;

    /**
     * Attached to each holder's promotion area inside the holder constructor, so it must be set
     * before the RecyclerView creates its holders; holders built earlier never get it.
     */
    private View.OnClickListener expandClickListener;
    private OnItemClickListener mItemClickListener;


    /**
     * Note the argument order: longitude comes before latitude, the same as in setLocation.
     */
    public TakeAwayInTypeAdapter(Context mContext, List<TakeAwayOutShopBean> outShopBeanList, double mLongitude, double mLatitude) {

        this.mContext = mContext;
        this.outShopBeanList = outShopBeanList;
        this.mLongitude = mLongitude;
        this.mLatitude = mLatitude;
    }

    public void setOnExpandClickListener(View.OnClickListener expandClickListener) {
        this.expandClickListener = expandClickListener;
    }

    /**
     * Only updates the stored coordinates. Rows already on screen keep their old distance text
     * until they are bound again.
     */
    public void setLocation(double longitude, double latitude) {

        mLongitude = longitude;
        mLatitude = latitude;
    }

    @Override
    public int getItemCount() {
        return outShopBeanList == null ? 0 : outShopBeanList.size();
    }

    @Override
    public TakeAwayHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_takeaway_home, parent, false);
        return new TakeAwayHolder(item);
    }

    @Override
    public void onBindViewHolder(final TakeAwayHolder holder, final int position) {

        final TakeAwayOutShopBean bean = outShopBeanList.get(position);

        // A null entry is skipped without touching any of the holder's views.
        if (bean == null) return;

        // 如果是广告位
        if (bean.poster != null && bean.poster.size() > 0) {
            holder.searchProdRv.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.color.white);
            // A new layout manager and a new adapter are created on every bind, so the strip
            // starts again from its first item for each shop.
            holder.searchProdRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            List<TakeawayShopProdBean> adProdList = new ArrayList<TakeawayShopProdBean>();
            TakeawayShopProdBean adItem = new TakeawayShopProdBean();
            // 添加一个绘制头部广告图位
            adProdList.add(adItem);
            adProdList.addAll(bean.poster);
            // 超过8个添加一个绘制尾部广告位
            if (adProdList.size() >= 8) {
                adProdList.add(new TakeawayShopProdBean());
            }
            final TakeawaySearchRecommendedProdAdapter adapter = new TakeawaySearchRecommendedProdAdapter(mContext, adProdList);
            holder.searchProdRv.setAdapter(adapter);
            // Tapping any poster product reports the shop row's position, the same as tapping the
            // row itself.
            adapter.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClick(position);
                }
            });
            // 复用的holder重新绑定时，去掉上一个商家的滚动监听
            holder.searchProdRv.clearOnScrollListeners();
            holder.searchProdRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        RecyclerView.LayoutManager layoutManager = holder.searchProdRv.getLayoutManager();
                        // Position 8 only exists when the trailing placeholder was added, so
                        // strips with fewer than eight entries never enter this branch.
                        if (layoutManager instanceof LinearLayoutManager
                                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= 8) {
                            // The last attached child is the rightmost visible item in this
                            // horizontal list.
                            View childAt = holder.searchProdRv.getChildAt(holder.searchProdRv.getChildCount()-1);
                            // 如果左边距右边距离小于 弹回来
                            if ((childAt.getLeft() + DensityUtils.dip2px(mContext, 40)) <= DensityUtils.getScreenW(mContext)) {
                                if (mItemClickListener != null)
                                    mItemClickListener.onItemClick(position);
                            }
                            // Example: on a 1080px screen with the last child's left edge at 900,
                            // distance is 180, and scrollBy(-180, 0) moves the content so that
                            // child's left edge sits on the screen's right edge. The click above
                            // fired only if 900 plus 40dp was within 1080.
                            int distance = DensityUtils.getScreenW(mContext) - childAt.getLeft();
                            holder.searchProdRv.scrollBy(-distance, 0);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } else {
            holder.searchProdRv.setVisibility(View.GONE);
        }

        // 暂无评价
        if (!StringUtils.isNullWithTrim(bean.review)) {
            holder.commentShopTv.setText(bean.review);
            holder.commentShopTv.setVisibility(View.VISIBLE);
        } else {
            holder.commentShopTv.setVisibility(View.GONE);
        }
        // 暂停营业
        if (bean.isClose == 1) {
            holder.closeDownStoreIv.setVisibility(View.VISIBLE);
            holder.closeDownStoreIv.setText("暂停营业");
            holder.closeDownStoreIv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        } else if (!StringUtils.isNullWithTrim(bean.stips)) {
            holder.closeDownStoreIv.setBackgroundColor(Color.parseColor("#22AC38"));
            holder.closeDownStoreIv.setVisibility(View.VISIBLE);
            holder.closeDownStoreIv.setText(mContext.getString(R.string.takeaway_destine_time_hint, bean.stips));
        } else {
            holder.closeDownStoreIv.setVisibility(View.GONE);
        }

        // 商家平台配送
        if (bean.send_flag == 0) {
            holder.sendPaltFormIv.setVisibility(View.VISIBLE);
        } else {
            holder.sendPaltFormIv.setVisibility(View.GONE);
        }
        if (!StringUtils.isNullWithTrim(bean.name)) {
            holder.commodityNameTxt.setText(bean.name);
        } else {
            holder.commodityNameTxt.setText("");
        }
        // 新商家开业
        if (SplicingFlagUtils.newStoreOpen(bean.created)) {
            holder.newStoreOpenTv.setVisibility(View.VISIBLE);
        } else {
            holder.newStoreOpenTv.setVisibility(View.GONE);
        }
        // A score of exactly 0 counts as unrated. Any other value is halved before formatting,
        // e.g. a stored 9 becomes 4.5.
        if (bean.score != 0f) {
            holder.takeawayLevelTv.setText(MathExtendUtil.getFormatOnePoint(bean.score/2));
            holder.takeawayLevelTv.setTextColor(Color.parseColor("#EE7D34"));
            holder.takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star));
        } else {
            holder.takeawayLevelTv.setText("无评分");
            holder.takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star_no));
            holder.takeawayLevelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        }
        // The wording comes from the app-wide home result: sale_cnt_flag of 1 selects 月销, while
        // any other value or a missing result selects 销量.
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
        if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 1) {
            holder.salesNumberTxt.setText("月销 " + bean.sale_count);
        } else {
            holder.salesNumberTxt.setText("销量 " + bean.sale_count);
        }
        StringBuilder typeFlageStr = new StringBuilder();
        // Text is built in order: minimum order amount and two spaces, then either the free
        // wording or the fee.
        typeFlageStr.append("起送" + MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(bean.least_money + "") + "  ");
        // Receives takeawayScoreTv along with the bean; that view's visibility is read near the
        // end of this bind.
        double sendCost = TakeAwayDataUtils.getTakeawayFee(bean, holder.takeawayScoreTv);
        // With a shipping discount, the listed shipping_fee is shown struck through and the
        // discount is taken off the fee, clamped so it never drops below 0. Example: fee 5 with a
        // cut of 8 gives -3, clamped to 0, which then takes the free branch below.
        if (bean.shippingCut > 0) {
            holder.originalPriceTv.setVisibility(View.VISIBLE);
            holder.originalPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel()
                    + MathExtendUtil.isHashDeimalPoint(bean.shipping_fee + ""));
            // setFlags replaces every paint flag with strike-through alone, which is why
            // anti-aliasing is switched back on right after.
            holder.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            sendCost = MathExtendUtil.subtract(sendCost, bean.shippingCut);
            sendCost = sendCost <=0 ? 0 : sendCost;
        } else {
            holder.originalPriceTv.setVisibility(View.GONE);
        }
        // Only a fee of exactly 0 selects the free wording. When Constant.INDUSTRY_ID is 769, the
        // 服务 wording replaces 配送 in both branches.
        if (sendCost == 0) {
            if (Constant.INDUSTRY_ID == 769) {
                typeFlageStr.append("免服务费");
            } else {
                typeFlageStr.append("免配送费");
            }
        } else {
            if (Constant.INDUSTRY_ID == 769) {
                typeFlageStr.append("服务" + MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(sendCost + ""));
            } else {
                typeFlageStr.append("配送" + MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(sendCost + ""));
            }
        }
        holder.typeFlagTxt.setText(ForumUtil.getSpanTxt(typeFlageStr.toString(), "免配送费"));

        // Without a location or the shop's coordinates only the transit time is shown.
        if ((mLongitude == 0 && mLatitude == 0)
                || StringUtils.isNullWithTrim(bean.longitude) || StringUtils.isNullWithTrim(bean.latitude)) {
            holder.sendTimeTv.setText(bean.transit_time + "分钟");
        } else {
            // Shop coordinates arrive as strings and are parsed here. Util.getDistance gets
            // longitude before latitude for both points.
            holder.sendTimeTv.setText(bean.transit_time + "分钟  " + Util.getDistance(mLongitude,mLatitude, Double.parseDouble(bean.longitude), Double.parseDouble(bean.latitude)));
        }

        // Hidden first because the holder may be recycled. setFlowViewLayout shows it again as
        // soon as it adds any tag.
        holder.takeawaySpecLayout.setVisibility(View.GONE);
        if (bean.isExpand) {
            holder.takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_up2);
        } else {
            holder.takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_down2);
        }
        holder.mFlowLayout.setExpand(bean.isExpand);
        // Tags hold the position so the shared expand listener can tell which row was tapped.
        holder.takeawaySpecLayout.setTag(position);
        holder.mFlowLayout.setTag(position);
        // This result is used as the tag count only while collapsed. When expanded, every activity
        // is shown. In both cases the self-pickup and invoice tags follow.
        int xmlflowLayout = TextUtils.getFlowLayout(mContext, bean.activities, bean.sendType, bean.invoice, holder.takeawaySpecArrowIv);
        if (!bean.isExpand) { // 默认比较优惠信息
            setFlowViewLayout(holder, bean, xmlflowLayout);
        } else {
            int activitySize = 0;
            if (bean.activities != null && bean.activities.size() > 0)
                activitySize = bean.activities.size();
            setFlowViewLayout(holder, bean, activitySize);
        }
        mImageLoader.display(holder.commodityHeadIv, bean.picture);
        // When the row has no tags, no review, no banner and takeawayScoreTv is hidden, the banner
        // becomes INVISIBLE rather than GONE so it still takes up its space.
        if (holder.mFlowLayout != null && holder.mFlowLayout.getChildCount() <= 0 && holder.commentShopTv.getVisibility() == View.GONE
                && holder.closeDownStoreIv.getVisibility() == View.GONE && holder.takeawayScoreTv.getVisibility() == View.GONE)
            holder.closeDownStoreIv.setVisibility(View.INVISIBLE);
        // The position tag is read back in onClick and reported to the item listener.
        holder.parentLayout.setTag(position);
        holder.parentLayout.setOnClickListener(this);
    }

    /***
     * 设置优惠信息对应的UI
     *
     * @param bean
     */
    private void setFlowViewLayout(TakeAwayHolder holder, TakeAwayOutShopBean bean, int count) {
        int onecolor;
        // Clears tags from the previous bind, since holders are recycled and every tag is added
        // again on each call.
        holder.mFlowLayout.removeAllViews();
        if (bean.activities != null && bean.activities.size() > 0) {
            onecolor = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
            TakeAwaySpecialEntity flowFlagBean;
            // Reads activities.get(i) for every i below count, so count must not exceed the number
            // of activities.
            for (int i = 0; i < count; i++) {
                flowFlagBean = bean.activities.get(i);
                holder.takeawaySpecLayout.setVisibility(View.VISIBLE);
                // Type 12 entries use an image tag inserted at index 0, ahead of every tag already
                // added. Other types become red text tags appended at the end.
                if (flowFlagBean.type == 12) {
                    View view_host_searchname = LayoutInflater.from(mContext).inflate(
                            R.layout.takeaway_item_flow_flag_img_layout, null);
                    holder.mFlowLayout.addView(view_host_searchname, 0, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    View view_host_searchname = LayoutInflater.from(mContext).inflate(
                            R.layout.takeaway_item_flow_flag_layout, null);
                    TextView textView = (TextView) view_host_searchname.findViewById(R.id.tv_host_searchname);
                    textView.setText(flowFlagBean.title);
                    textView.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, onecolor));
                    textView.setTextColor(onecolor);
                    holder.mFlowLayout.addView(view_host_searchname, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }


        // Self-pickup (sendType 1) and invoice (invoice 1) tags are orange and are added after the
        // activity tags.
        if (bean.sendType == 1) {
            holder.takeawaySpecLayout.setVisibility(View.VISIBLE);
            onecolor = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            View view_host_searchname = LayoutInflater.from(mContext).inflate(
                    R.layout.takeaway_item_flow_flag_layout, null);
            TextView textView = (TextView) view_host_searchname.findViewById(R.id.tv_host_searchname);
            textView.setText("支持自提");
            textView.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, onecolor));
            textView.setTextColor(onecolor);

            holder.mFlowLayout.addView(view_host_searchname, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (bean.invoice == 1) {
            holder.takeawaySpecLayout.setVisibility(View.VISIBLE);
            onecolor = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            View view_host_searchname = LayoutInflater.from(mContext).inflate(
                    R.layout.takeaway_item_flow_flag_layout, null);
            TextView textView = (TextView) view_host_searchname.findViewById(R.id.tv_host_searchname);
            textView.setText("开发票");
            textView.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, onecolor));
            textView.setTextColor(onecolor);

            holder.mFlowLayout.addView(view_host_searchname, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }


    }


    @Override
    public void onClick(View view) {
        // The tag is unboxed to int, so every view using this adapter as its click listener must
        // carry an Integer position tag; parentLayout gets one in onBindViewHolder.
        int position = (int) view.getTag();
        if (mItemClickListener != null)
            mItemClickListener.onItemClick(position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * An inner class, so its constructor can read the adapter's expandClickListener.
     */
    public class TakeAwayHolder extends RecyclerView.ViewHolder {
        //广告
        RecyclerView searchProdRv;
        // 商户图标
        ImageView commodityHeadIv;
        //商户名
        TextView commodityNameTxt;
        //销量
        TextView salesNumberTxt;
        //距离
        ImageView distanceNumberTxt;
        //配送信息
        TextView typeFlagTxt;
        //特色
        RelativeLayout takeawaySpecLayout;
        //活动
        ExpandFlowLayout mFlowLayout;

        ImageView takeawaySpecArrowIv;

        TextView closeDownStoreIv;

        ImageView sendPaltFormIv;

        //配送时间
        TextView sendTimeTv;

        //点击外卖商家列表布局
        RelativeLayout parentLayout;

        TextView takeawayScoreTv;
        // 新商家开业
        ImageView newStoreOpenTv;
        // 原配送费
        TextView originalPriceTv;
        // 评分
        TextView takeawayLevelTv;
        //评分图标
        ImageView takeawayLevelIv;

        // 暂无评价
        TextView commentShopTv;

        public TakeAwayHolder(View itemView) {
            super(itemView);
            searchProdRv = (RecyclerView) itemView.findViewById(R.id.search_prod_rv);
            commodityHeadIv = (ImageView) itemView.findViewById(R.id.iv_commodity_head);
            commodityNameTxt = (TextView) itemView.findViewById(R.id.tv_commodity_name);
            salesNumberTxt = (TextView) itemView.findViewById(R.id.tv_sales_number);
            distanceNumberTxt = (ImageView) itemView.findViewById(R.id.tv_distance_number);
            typeFlagTxt = (TextView) itemView.findViewById(R.id.tv_type_flag);
            takeawaySpecLayout = (RelativeLayout) itemView.findViewById(R.id.takeaway_spec_layout);
            mFlowLayout = (ExpandFlowLayout) itemView.findViewById(R.id.flag_flowlayout);
            takeawaySpecArrowIv = (ImageView) itemView.findViewById(R.id.takeaway_spec_arrow_iv);
            closeDownStoreIv = (TextView) itemView.findViewById(R.id.iv_closedwon);
            sendPaltFormIv = (ImageView) itemView.findViewById(R.id.iv_send_type_flag);
            sendTimeTv = (TextView) itemView.findViewById(R.id.tv_send_time);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
            takeawayScoreTv = (TextView) itemView.findViewById(R.id.takeaway_score_tv);
            newStoreOpenTv = (ImageView) itemView.findViewById(R.id.new_store_open_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            takeawayLevelTv = (TextView) itemView.findViewById(R.id.takeaway_level_tv);
            takeawayLevelIv = (ImageView) itemView.findViewById(R.id.takeaway_level_iv);
            commentShopTv = (TextView) itemView.findViewById(R.id.comment_shop_tv);


            // The expand listener is attached once per holder, not once per bind. The tapped row
            // is found from the position tag that onBindViewHolder sets on takeawaySpecLayout.
            if (expandClickListener != null)
                takeawaySpecLayout.setOnClickListener(expandClickListener);
        }
    }
}
