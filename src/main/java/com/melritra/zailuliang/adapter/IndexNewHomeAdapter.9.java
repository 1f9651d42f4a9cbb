package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.recruit.RecruitdetailActivity;
import com.melritra.zailuliang.adapter.recruit.HomeRecruitHListAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitListAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeawaySearchRecommendedProdAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.recruit.RecruitBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SplicingFlagUtils;
import com.melritra.zailuliang.utils.TextUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.view.ExpandFlowLayout;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.MyRecyclerView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.widget.recyleview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds home-feed rows: takeaway shop cards and two recruit layouts. mLatitude and mLongitude both
 * at 0 are read as "no location known", which hides the distance text.
 */
public class IndexNewHomeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private HomeResultBean homeResultBean;
    private BitmapManager mImageLoader = BitmapManager.get();
    private double mLatitude;
    private double mLongitude;
    private AutoRefreshLayout mAutoRefreshLayout;

    /**
     * One takeaway shop card. A recycled holder is rebound through initData, so every view whose
     * visibility or text depends on the shop is reset on each bind.
     */
    class TakeAwayListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RecyclerView searchProdRv;
        ImageView commodityHeadIv;
        TextView commodityNameTxt;
        TextView salesNumberTxt;
        TextView typeFlagTxt;
        RelativeLayout takeawaySpecLayout;
        ExpandFlowLayout mFlowLayout;
        ImageView takeawaySpecArrowIv;
        TextView closeDownStoreIv;
        ImageView sendPaltFormIv;
        TextView sendTimeTv;
        RelativeLayout parentLayout;
        TextView takeawayScoreTv;
        // 新开店
        ImageView newStoreOpenTv;
        // 评论
        TextView commentShopTv;
        // 原价 只有有满减才显示
        TextView originalPriceTv;
        // 外卖评分
        TextView takeawayLevelTv;
        ImageView takeawayLevelIv;

        public TakeAwayListHolder(View itemView) {
            super(itemView);
            searchProdRv = (RecyclerView) itemView.findViewById(R.id.search_prod_rv);
            commodityHeadIv = (ImageView) itemView.findViewById(R.id.iv_commodity_head);
            commodityNameTxt = (TextView) itemView.findViewById(R.id.tv_commodity_name);
            salesNumberTxt = (TextView) itemView.findViewById(R.id.tv_sales_number);
            typeFlagTxt = (TextView) itemView.findViewById(R.id.tv_type_flag);
            takeawaySpecLayout = (RelativeLayout) itemView.findViewById(R.id.takeaway_spec_layout);
            mFlowLayout = (ExpandFlowLayout) itemView.findViewById(R.id.flag_flowlayout);
            takeawaySpecArrowIv = (ImageView) itemView.findViewById(R.id.takeaway_spec_arrow_iv);
            closeDownStoreIv = (TextView) itemView.findViewById(R.id.iv_closedwon);
            sendPaltFormIv = (ImageView) itemView.findViewById(R.id.iv_send_type_flag);
            sendTimeTv = (TextView) itemView.findViewById(R.id.tv_send_time);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);

            takeawayScoreTv = (TextView) itemView.findViewById(R.id.takeaway_score_tv);
            newStoreOpenTv = itemView.findViewById(R.id.new_store_open_tv);
            commentShopTv = itemView.findViewById(R.id.comment_shop_tv);
            originalPriceTv = itemView.findViewById(R.id.original_price_tv);
            takeawayLevelTv = itemView.findViewById(R.id.takeaway_level_tv);
            takeawayLevelIv = itemView.findViewById(R.id.takeaway_level_iv);
            takeawaySpecLayout.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
        }

        /***
         * 设置流式布局
         * @param mFlowLayout
         * @param specialLayout
         * @param mShopBean
         * @param specSize
         */
        private void setFlowLayout(ExpandFlowLayout mFlowLayout, RelativeLayout specialLayout, final TakeAwayOutShopBean mShopBean, int specSize) {
            // Cleared first because the holder is recycled; otherwise tags from the previously
            // bound shop would pile up.
            mFlowLayout.removeAllViews();
            if (mShopBean.activities != null && mShopBean.activities.size() > 0) {
                int vSize = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
                // specSize is how many activities to render; the caller passes the full list size
                // when expanded.
                for (int j = 0; j < specSize; j++) {
                    TakeAwaySpecialEntity specialEntity = mShopBean.activities.get(j);
                    // Shown only when at least one tag is added. The caller sets this layout GONE
                    // beforehand, so a shop with no activities, pickup or invoice keeps it hidden.
                    specialLayout.setVisibility(View.VISIBLE);
                    // 类型 12 显示图片标签
                    if (specialEntity.type == 12) {
                        View newUserFlagView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                        // Inserted at index 0, so image tags always come before text tags,
                        // whatever their order in the list.
                        mFlowLayout.addView(newUserFlagView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        View flagView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView flagTxt = (TextView) flagView.findViewById(R.id.tv_host_searchname);
                        flagTxt.setText(specialEntity.title);
                        flagTxt.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, vSize));
                        flagTxt.setTextColor(vSize);
                        mFlowLayout.addView(flagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }

            //自提标签
            if (mShopBean.sendType == 1) {
                specialLayout.setVisibility(View.VISIBLE);
                int vSize = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
                View flagView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView flagTxt = (TextView) flagView.findViewById(R.id.tv_host_searchname);
                flagTxt.setText("支持自提");

                flagTxt.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, vSize));
                flagTxt.setTextColor(vSize);
                mFlowLayout.addView(flagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            //发票标签 ( invoice 为 1 表示开启发票 )
            if (mShopBean.invoice == 1) {
                specialLayout.setVisibility(View.VISIBLE);
                int vSize = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
                View flagView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView flagTxt = (TextView) flagView.findViewById(R.id.tv_host_searchname);
                flagTxt.setText("开发票");

                flagTxt.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, vSize));
                flagTxt.setTextColor(vSize);
                mFlowLayout.addView(flagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        /**
         * Fills the card for one shop. A null bean leaves every view as the previous bind left it.
         */
        public void initData(final TakeAwayOutShopBean shopBean) {
            if (shopBean != null) {
                // The click handlers read the shop from these tags, so they must be set before any
                // click can arrive.
                parentLayout.setTag(shopBean);
                takeawaySpecLayout.setTag(shopBean);
                if (shopBean.poster != null && !shopBean.poster.isEmpty()) {
                    searchProdRv.setVisibility(View.VISIBLE);
                    itemView.setBackgroundResource(R.color.white);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
                    searchProdRv.setLayoutManager(linearLayoutManager);
                    List<TakeawayShopProdBean> temps = new ArrayList<>();
                    // An empty bean is added at the front, then the posters. When the list reaches
                    // 8 items, an empty bean is added at the end too. Example: 7 posters give 8
                    // items, so the tail is added at index 8 and the list holds 9.
                    temps.add(new TakeawayShopProdBean());
                    temps.addAll(shopBean.poster);
                    if (temps.size() >= 8) {
                        temps.add(new TakeawayShopProdBean());
                    }
                    TakeawaySearchRecommendedProdAdapter adapter = new TakeawaySearchRecommendedProdAdapter(mContext, temps);
                    searchProdRv.setAdapter(adapter);
                    adapter.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (shopBean != null) {
                                IntentUtils.showTakeawayActivity(mContext, shopBean, shopBean.prod_count, 0);
                            }
                        }
                    });
                    searchProdRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Only acts once scrolling has stopped, so the jump to the shop fires
                            // at most once per fling.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                RecyclerView.LayoutManager layoutManager = searchProdRv.getLayoutManager();
                                if (layoutManager instanceof LinearLayoutManager) {
                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                                    // Once the item at index 8 or later is visible, the last
                                    // laid-out child is treated as the tail item.
                                    if (lastVisibleItem >= 8) {
                                        View view = searchProdRv.getChildAt(searchProdRv.getChildCount() - 1);
                                        // Opens the shop when the tail has been pulled 40dp or
                                        // more into view. Example at 3x density (40dp = 120px),
                                        // screen 1080px: a left edge at 960 gives 1080, so the
                                        // shop opens; at 1000 it gives 1120, so it does not.
                                        if (view.getLeft() + DensityUtils.dip2px(mContext, 40) <= DensityUtils.getScreenW(mContext) && shopBean != null) {
                                            IntentUtils.showTakeawayActivity(mContext, shopBean, shopBean.prod_count, 0);
                                        }
                                        // Either way, the list is then scrolled back by (screen
                                        // width minus left edge), which puts the tail's left edge
                                        // at the screen edge again. Example: left 1000 on 1080
                                        // scrolls back 80px.
                                        int scrollX = DensityUtils.getScreenW(mContext) - view.getLeft();
                                        searchProdRv.scrollBy(-scrollX, 0);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                        }
                    });
                } else {
                    OLog.e("=======================initData=========GONE=");
                    searchProdRv.setVisibility(View.GONE);
                }

                if (!StringUtils.isNullWithTrim(shopBean.review)) {
                    commentShopTv.setText(shopBean.review);
                    commentShopTv.setVisibility(View.VISIBLE);
                } else {
                    commentShopTv.setVisibility(View.GONE);
                }

                if (shopBean.isClose == 1) {
                    closeDownStoreIv.setVisibility(View.VISIBLE);
                    closeDownStoreIv.setText("暂停营业");
                    closeDownStoreIv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                } else {
                    // Only for open shops: a non-blank stips shows a reservation banner in the
                    // same view as the paused banner. The paused state takes priority.
                    if (!StringUtils.isNullWithTrim(shopBean.stips)) {
                        closeDownStoreIv.setBackgroundColor(Color.parseColor("#22AC38"));
                        closeDownStoreIv.setVisibility(View.VISIBLE);
                        closeDownStoreIv.setText(mContext.getString(R.string.takeaway_destine_time_hint, shopBean.stips));
                    } else {
                        closeDownStoreIv.setVisibility(View.GONE);
                    }
                }
                if (shopBean.send_flag == 0) {
                    sendPaltFormIv.setVisibility(View.VISIBLE);
                } else {
                    sendPaltFormIv.setVisibility(View.GONE);
                }
                //店铺名称
                if (!StringUtils.isNullWithTrim(shopBean.name)) {
                    commodityNameTxt.setText(shopBean.name);
                }
                // 判断是否是新开店
                if (SplicingFlagUtils.newStoreOpen(shopBean.created)) {
                    newStoreOpenTv.setVisibility(View.VISIBLE);
                } else {
                    newStoreOpenTv.setVisibility(View.GONE);
                }
                // 外卖星级
                if (shopBean.score != 0) {
                    // The score is halved before formatting to one decimal. A score of exactly 0
                    // counts as unrated.
                    takeawayLevelTv.setText(MathExtendUtil.getFormatOnePoint(shopBean.score / 2));
                    takeawayLevelTv.setTextColor(Color.parseColor("#EE7D34"));
                    takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star));
                } else {
                    takeawayLevelTv.setText("无评分");
                    takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star_no));
                    takeawayLevelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                }
                //销量
                HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                // sale_cnt_flag == 1 in the app-wide home result switches the label from total
                // sales to monthly sales; the same count is shown either way.
                if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 1) {
                    salesNumberTxt.setText("月销 " + NumberDisplyFormat.takeawaySaleCount(shopBean.sale_count));
                } else {
                    salesNumberTxt.setText("销量 " + NumberDisplyFormat.takeawaySaleCount(shopBean.sale_count));
                }

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("起送");
                stringBuilder.append(MoneysymbolUtils.getCurMoneysybolLabel());
                stringBuilder.append(MathExtendUtil.isHashDeimalPoint(shopBean.least_money + ""));
                stringBuilder.append("  ");
                // 获取配送费
                double distributionFee = TakeAwayDataUtils.getTakeawayFee(shopBean, takeawayScoreTv);
                // Hidden whatever the fee lookup did with it. The empty-card check at the end
                // relies on this view being GONE.
                takeawayScoreTv.setVisibility(View.GONE);
                // 如果有满减 显示满减后的配送费
                if (shopBean.shippingCut > 0) {
                    originalPriceTv.setVisibility(View.VISIBLE);
                    originalPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(shopBean.shipping_fee + ""));
                    // 中线
                    originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    //设置抗锯齿
                    originalPriceTv.getPaint().setAntiAlias(true);
                    // The shipping cut is subtracted from the fee and clamped at 0. Example: a fee
                    // of 5 with a cut of 3 shows 2; with a cut of 6 it shows free. The
                    // struck-through text shows shipping_fee, not the looked-up fee.
                    distributionFee = MathExtendUtil.subtract(distributionFee, shopBean.shippingCut);
                    if (distributionFee <= 0) {
                        distributionFee = 0;
                    }
                } else {
                    originalPriceTv.setVisibility(View.GONE);
                }
                // Only an exact 0 produces the free wording. INDUSTRY_ID 769 switches the wording
                // between service and delivery.
                if (distributionFee == 0) {
                    if (Constant.INDUSTRY_ID == 769) {
                        stringBuilder.append("免服务费");
                    } else {
                        stringBuilder.append("免配送费");
                    }
                } else {
                    if (Constant.INDUSTRY_ID == 769) {
                        stringBuilder.append("服务");
                    } else {
                        stringBuilder.append("配送");
                    }
                    stringBuilder.append(MoneysymbolUtils.getCurMoneysybolLabel());
                    stringBuilder.append(MathExtendUtil.isHashDeimalPoint(distributionFee + ""));
                }
                typeFlagTxt.setText(ForumUtil.getSpanTxt(stringBuilder.toString(), "免配送费"));
                //配送时间 有定位时才显示距离
                if (mLongitude == 0 && mLatitude == 0) {
                    sendTimeTv.setText(shopBean.transit_time + "分钟");
                    sendTimeTv.setVisibility(View.GONE);
                } else {
                    sendTimeTv.setVisibility(View.VISIBLE);
                    // Shop coordinates are strings parsed here, so they must be numeric whenever a
                    // location is known, or parseDouble throws.
                    sendTimeTv.setText(shopBean.transit_time + "分钟 " + Util.getDistance(mLongitude, mLatitude, Double.parseDouble(shopBean.longitude), Double.parseDouble(shopBean.latitude)));
                }

                // Reset to GONE before setFlowLayout, which turns it VISIBLE again only if a tag
                // gets added.
                takeawaySpecLayout.setVisibility(View.GONE);
                takeawaySpecArrowIv.setVisibility(View.GONE);
                if (shopBean.isExpand) {
                    takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_up2);
                } else {
                    takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_down2);
                }
                mFlowLayout.setExpand(shopBean.isExpand);
                takeawaySpecLayout.setTag(shopBean);
                int height = TextUtils.getFlowLayout(mContext, shopBean.activities, shopBean.sendType, shopBean.invoice, takeawaySpecArrowIv);
                if (shopBean.isExpand) {
                    int specSize = 0;
                    if (shopBean.activities != null && shopBean.activities.size() > 0) {
                        specSize = shopBean.activities.size();
                    }
                    setFlowLayout(mFlowLayout, takeawaySpecLayout, shopBean, specSize);
                } else {
                    // When collapsed, the value from TextUtils.getFlowLayout is passed as the
                    // number of activity tags to render.
                    setFlowLayout(mFlowLayout, takeawaySpecLayout, shopBean, height);
                }
                //外卖店铺头像
                mImageLoader.display(commodityHeadIv, shopBean.picture);
                if (mFlowLayout != null) {
                    // A card with no tags, no review and no banner makes the banner INVISIBLE
                    // rather than GONE, so it still takes up its space.
                    if (mFlowLayout.getChildCount() <= 0 && commentShopTv.getVisibility() == View.GONE && closeDownStoreIv.getVisibility() == View.GONE &&
                            takeawayScoreTv.getVisibility() == View.GONE
                    ) {
                        closeDownStoreIv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        /**
         * The fold button flips isExpand on the shared bean and rebinds the whole list. If
         * mAutoRefreshLayout is null, the flag still changes but shows only on the next bind.
         */
        @Override
        public void onClick(View v) {
            final Object obj = v.getTag();
            if(v.getId() == R.id.takeaway_spec_layout){ // 折叠框按钮
                TakeAwayOutShopBean tagShopBeans = (TakeAwayOutShopBean) v.getTag();
                tagShopBeans.isExpand = !tagShopBeans.isExpand;
                if(mAutoRefreshLayout!=null){
                    mAutoRefreshLayout.notifyDataSetChanged();
                }
            }else{ // 普通点击
                // Any other click (the card body) opens the shop from the tag set in initData; a
                // null tag is ignored.
                if (obj != null) {
                    final TakeAwayOutShopBean shopBean = (TakeAwayOutShopBean) obj;
                    if (shopBean != null) {
                        IntentUtils.showTakeawayActivity(mContext,shopBean,shopBean.prod_count,0);
                    }
                }

            }
        }
    }

    /**
     * 招聘 列表viewholder
     */
    public class RecuritViewHolder2 extends RecyclerView.ViewHolder {
        /**
         * Read from the outer homeResultBean when the holder is constructed, so that bean must
         * already be set by then, or construction fails.
         */
        public List<RecruitBean> jobLists = homeResultBean.getmJobList();
        public MyRecyclerView myRecyclerView;
        public RecruitListAdapter listAdapter;

        public RecuritViewHolder2(Context context, View view) {
            super(view);
            myRecyclerView = (MyRecyclerView) view.findViewById(R.id.job_listview);
            // The adapter is built once per holder with the list read at construction.
            listAdapter = new RecruitListAdapter(mContext, jobLists, 1);
            myRecyclerView.setHasFixedSize(true);
            myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtils.dip2px(mContext, 1), mContext.getResources().getColor(R.color.base_dividingline_color));
            myRecyclerView.addItemDecoration(divider);
            myRecyclerView.setAdapter(listAdapter);
        }
    }

    /**
     * 招聘 横向列表viewholder
     */
    public class RecuritViewHolder3 extends RecyclerView.ViewHolder {
        public HorizontalListView mListView;
        public HomeRecruitHListAdapter adapter;
        /**
         * Read when the holder is constructed, like RecuritViewHolder2; homeResultBean must be set
         * by then.
         */
        public List<RecruitBean> jobLists = homeResultBean.getmJobList();

        public RecuritViewHolder3(Context context, View view) {
            super(view);
            mListView = (HorizontalListView) view.findViewById(R.id.job_list);
            float padding = mContext.getResources().getDimension(R.dimen.home_modular_padding);
            DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
            // Three items per screen width, separated by four paddings. Example: 1080px with 30px
            // padding gives (1080 - 120) / 3 = 320px.
            int itemWidth = (int) ((dm.widthPixels - 4 * padding) / 3);
            // The list height is a square image of itemWidth plus 90dp for the text below it.
            mListView.getLayoutParams().height = itemWidth + DensityUtils.dip2px(mContext, 90);
            BitmapParam bitmapParam = new BitmapParam(itemWidth, itemWidth);
            adapter = new HomeRecruitHListAdapter(mContext, jobLists, bitmapParam);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RecruitBean bean = (RecruitBean) adapter.getItem(position);
                    // The item at the clicked position is cast to RecruitBean, so the adapter's
                    // items must be RecruitBean instances.
                    RecruitdetailActivity.launcher(mContext, bean.getId());
                }
            });
        }
    }

}
