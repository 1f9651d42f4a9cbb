/*
 * Renders one scrolling list of mixed rows from a list of ProductIndexEntity, where each row's
 * index_type picks one of six holders through ProductModeType: sort-and-filter bar, no-result
 * notice, sized blank area, shop card, shortcut menu and ad carousel. The adapter holds the state
 * that several holders read during binding: screenNum and mOrderType, set by updateScreenData,
 * drive the filter bar, and isPageZero lets an Ad row load its data once before the ad holder
 * clears it. startTimer and stopTimer reach the carousel through the ad holder that was bound most
 * recently. Clicks leave the list in two ways: shop cards open the shop screen with the bean
 * stored in the view tag, and filter-bar and clear buttons report to a TakeAwayScreenCallBack.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.PublicLinkEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainMenuBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.enums.TakeAwayTypeBySort;
import com.melritra.zailuliang.listener.takeaway.TakeAwayScreenCallBack;
import com.melritra.zailuliang.mode.BalanceAdScrollMode;
import com.melritra.zailuliang.mode.TakeAwayMainTypeMode;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.SplicingFlagUtils;
import com.melritra.zailuliang.utils.TextUtils;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.view.ExpandFlowLayout;

import java.util.List;

/**
 *
 * [二次消费首页外卖adapter]
 *
 */
public class SecondaryTakeAwayAdapter extends RecyclerView.Adapter{
    private BitmapManager mImageLoader;
    private LayoutInflater		mInflater;
    private Context mContext;
    private double mLatitude;
    private double mLongitude;
    private List<ProductIndexEntity> mProductIndexList;
    /**
     * Most recently bound ad holder. It stays null until an Ad row is bound, and while it is null
     * startTimer and stopTimer do nothing.
     */
    private AdViewHolder adViewHolder;//轮播广告
    private ShortCutViewHolder shortCutViewHolder;
    /**
     * Replaced on every shop-card bind, so it always points at the card bound last, not at any
     * particular row.
     */
    private TakeAwayListHolder takeAwayListHolder;
    /**
     * Replaced on each bind of the filter-bar row.
     */
    private TakeAwayHeadScreenHolder mHeadScreenHolder;//顶部筛选
    private TakeAwayNoSearchHolder mNoSearchHolder;//暂无结果
    /**
     * Count of active filters. A value above 0 shows it as a badge on the filter bar. It is
     * written only by updateScreenData.
     */
    private int screenNum;
    /**
     * When true, the next bind of an Ad row pushes its data into the carousel.
     * AdViewHolder.initData sets it back to false, so the caller must set it again for the next
     * load.
     */
    private boolean isPageZero;//是否是第一页

    /**
     * Current sort code as read by the filter bar: 5 highlights the distance tab, 4 highlights the
     * sales tab, and any other value is shown as the comprehensive-sort label.
     */
    private int mOrderType;//排序方式
    /**
     * Read only in the TakeAwayListHolder constructor. A listener set after cards are created does
     * not reach those cards.
     */
    private View.OnClickListener expandClickListener;
    /**
     * One shared instance serves every shop card. It finds the shop through the clicked view's
     * tag, not through the holder.
     */
    private ProductItemClickListener productItemClickListener;
    private FragmentManager manager;

    /**
     * Longitude comes before latitude in this signature, and the same order is used in
     * setLocation.
     */
    public SecondaryTakeAwayAdapter(Context context, List<ProductIndexEntity> pProductIndexList, int screenNum, FragmentManager manager, double longitude,double latitude) {
        super();
        this.mImageLoader = BitmapManager.get();
        this.mContext = context;
        this.mProductIndexList = pProductIndexList;
        this.manager = manager;
        this.mLongitude = longitude;
        this.mLatitude = latitude;
        mInflater = LayoutInflater.from(context);
        // Created once here so that every TakeAwayListHolder constructor can attach the same
        // listener.
        this.productItemClickListener =new ProductItemClickListener();
    }

    public void setOnExpandClickListener(View.OnClickListener pListener){
        // Set this before the list creates its shop cards, because holders read it only while they
        // are being constructed.
        this.expandClickListener = pListener;
    };

    public void setLocation(double pLongitude,double pLatitude){
        // Only stores the coordinates. Rows already on screen are not rebound.
        this.mLongitude = pLongitude;
        this.mLatitude = pLatitude;
    }

    public void setIsPageZero(boolean isPageZero){
        // Set to true before refreshing to let the Ad row load new carousel data on its next bind.
        this.isPageZero = isPageZero;
    }



    @Override
    public int getItemViewType(int position) {
        // The raw index_type is returned as the view type, and onCreateViewHolder turns it into a
        // ProductModeType again.
        return mProductIndexList.get(position).getIndex_type();
    }

    /**
     * 开始计时
     */
    public void startTimer(){
        // Forwards only to the ad holder bound last, so with several Ad rows only one carousel is
        // started.
        if(adViewHolder != null){
            adViewHolder.startTime();
        }
    }
    /**
     * 停止计时
     */
    public void stopTimer(){
        if(adViewHolder != null){
            adViewHolder.stopTime();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no other method reads the list.
        return mProductIndexList == null ? 0 : mProductIndexList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second parameter is the view type from getItemViewType despite its name. A type
        // outside the six cases returns null.
        RecyclerView.ViewHolder viewHolder = null;

        ProductModeType type = ProductModeType.getType(position);

        switch (type){
            case TakeAwayMerchantScreen:
                // Each root is inflated without a parent, so layout_ attributes declared on the
                // layout's root element are not applied.
                View root1 = mInflater.inflate(R.layout.takeaway_item_screening_conditions,null);
                viewHolder = new TakeAwayHeadScreenHolder(root1);
                break;
            case TakeAwayNoSearchReuslt:
                View root2 = mInflater.inflate(R.layout.takeaway_item_search_noresult_layout,null);
                viewHolder = new TakeAwayNoSearchHolder(root2);
                break;

            case TakeAwayEmpty:
                View root3 = mInflater.inflate(R.layout.takeaway_item_empty_layout,null);
                viewHolder = new TakeAwayEmptyHolder(root3);
                break;
            case ProductList:
                View root4 = mInflater.inflate(R.layout.item_list_takeaway_home, null);
                viewHolder = new TakeAwayListHolder(root4);
                break;
            case ShortCut:
                View root5 = mInflater.inflate(R.layout.merchant_item_type_scoller, null);
                viewHolder = new ShortCutViewHolder(root5);
                break;
            case Ad:
                View root6 = mInflater.inflate(R.layout.public_item_balance_ad_layout, null);
                viewHolder = new AdViewHolder(root6);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The type is read again from the entity. The casts below hold only while getItemViewType
        // and this lookup agree on the same index_type.
        ProductIndexEntity tProductIndexData = mProductIndexList.get(i);
        ProductModeType type = ProductModeType.getType(tProductIndexData.getIndex_type());
        switch (type){
            case TakeAwayMerchantScreen:
                mHeadScreenHolder = (TakeAwayHeadScreenHolder) viewHolder;
                // Every branch stores the adapter position on itemView.
                mHeadScreenHolder.itemView.setTag(i);
                mHeadScreenHolder.setData();
                break;
            case TakeAwayNoSearchReuslt:
                mNoSearchHolder = (TakeAwayNoSearchHolder) viewHolder;
                mNoSearchHolder.itemView.setTag(i);
                mNoSearchHolder.setData(tProductIndexData);
                break;
            case TakeAwayEmpty:
                TakeAwayEmptyHolder  mEmptyHolder = (TakeAwayEmptyHolder) viewHolder;
                mEmptyHolder.itemView.setTag(i);
                mEmptyHolder.setData(tProductIndexData);
                break;
            case ProductList:
                takeAwayListHolder = (TakeAwayListHolder) viewHolder;
                takeAwayListHolder.initData(tProductIndexData);
                takeAwayListHolder.itemView.setTag(i);
                break;
            case ShortCut:
                shortCutViewHolder = (ShortCutViewHolder) viewHolder;
                shortCutViewHolder.initData(tProductIndexData);
                shortCutViewHolder.itemView.setTag(i);
                break;
            case Ad:
                adViewHolder = (AdViewHolder) viewHolder;
                // Without the flag the holder keeps whatever carousel data it already shows.
                // Scrolling the row back into view therefore does not reset the carousel.
                if (isPageZero) {
                    adViewHolder.initData(tProductIndexData);
                }
                adViewHolder.itemView.setTag(i);
                break;
        }
    }

    class TakeAwayListHolder extends RecyclerView.ViewHolder {

        /**
         * Shop card. All views are looked up once here, and initData overwrites every field it
         * uses because holders are recycled between shops.
         */
        ImageView commodityHeadIv;//店主logo
        TextView zuanTv;//佣金
        TextView commodityNameTxt;//店名
        TextView salesNumberTxt;//销量
        ImageView distanceNumberTxt;//距离
        TextView typeFlagTxt;//标签
        RelativeLayout takeawaySpecLayout;//展开按钮布局


        ExpandFlowLayout mFlowLayout;//展开标签
        ImageView takeawaySpecArrowIv;//展开按钮
        TextView closeDownStoreIv;//休息中标志
        ImageView sendPaltFormIv;//配送方式
        TextView sendTimeTv;//配送时间
        RelativeLayout parentLayout;


        TextView takeawayScoreTv;//商家评分
        ImageView newStoreOpenTv;//新店标识
        TextView originalPriceTv;//原始配送费
        TextView takeawayLevelTv;//评分
        ImageView takeawayLevelIv;//评分星星


        TextView commentShopTv;//最新评论

        public TakeAwayListHolder(View itemView) {
            super(itemView);

            commodityHeadIv = itemView.findViewById(R.id.iv_commodity_head);
            zuanTv = itemView.findViewById(R.id.zuan_tv);
            commodityNameTxt = itemView.findViewById(R.id.tv_commodity_name);
            salesNumberTxt = itemView.findViewById(R.id.tv_sales_number);
            distanceNumberTxt = itemView.findViewById(R.id.tv_distance_number);
            typeFlagTxt = itemView.findViewById(R.id.tv_type_flag);
            takeawaySpecLayout = itemView.findViewById(R.id.takeaway_spec_layout);
            mFlowLayout = itemView.findViewById(R.id.flag_flowlayout);
            takeawaySpecArrowIv = itemView.findViewById(R.id.takeaway_spec_arrow_iv);
            closeDownStoreIv = itemView.findViewById(R.id.iv_closedwon);
            sendPaltFormIv = itemView.findViewById(R.id.iv_send_type_flag);
            sendTimeTv = itemView.findViewById(R.id.tv_send_time);
            parentLayout = itemView.findViewById(R.id.parent_layout);


            takeawayScoreTv = itemView.findViewById(R.id.takeaway_score_tv);
            newStoreOpenTv = itemView.findViewById(R.id.new_store_open_tv);
            originalPriceTv = itemView.findViewById(R.id.original_price_tv);
            takeawayLevelTv = itemView.findViewById(R.id.takeaway_level_tv);
            takeawayLevelIv = itemView.findViewById(R.id.takeaway_level_iv);

            commentShopTv = itemView.findViewById(R.id.comment_shop_tv);

            // Checked only at construction, so cards created before setOnExpandClickListener get
            // no expand click handler.
            if(expandClickListener != null){
                takeawaySpecLayout.setOnClickListener(expandClickListener);
            }

            // The shop is found through parentLayout's tag, which initData sets to the bound
            // TakeAwayOutShopBean.
            parentLayout.setOnClickListener(productItemClickListener);
        }

        //设置flow标签
        private void setFlowLayout(ExpandFlowLayout pFlowLayout,RelativeLayout pLayout,TakeAwayOutShopBean pEntity,int pSize){
            // Cleared first because a recycled card still holds the chips of the shop it showed
            // before.
            pFlowLayout.removeAllViews();
            // Adds chips for the first pSize activities, then the self-pickup and invoice chips.
            // For example, three activities with pSize 2 and sendType 1 give two activity chips
            // and then "支持自提". pSize must not exceed activities.size() when that list is
            // non-empty.
            if(pEntity.activities!=null&&pEntity.activities.size()>0) {
                int color = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
                TakeAwaySpecialEntity entity;
                for (int i = 0; i < pSize; i++) {
                    entity = pEntity.activities.get(i);
                    // pLayout is only ever made visible here, never hidden, so its visibility
                    // depends on what initData did beforehand.
                    pLayout.setVisibility(View.VISIBLE);
                    // A type-12 activity adds an image chip at index 0, so it goes before the text
                    // chips whatever its position in the list. The other activities get red text
                    // chips in list order.
                    if(entity.type==12){
                        View flowImgView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                        pFlowLayout.addView(flowImgView,0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }else {
                        View flowChild = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView mSearchHotNameTxt = flowChild.findViewById(R.id.tv_host_searchname);
                        mSearchHotNameTxt.setText(entity.title);


                        mSearchHotNameTxt.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, color));
                        mSearchHotNameTxt.setTextColor(color);
                        pFlowLayout.addView(flowChild, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
            // These two chips use the orange colour and are added after the activity chips.
            // Because they do not count toward pSize, a collapsed card can show more chips than
            // pSize.
            if(pEntity.sendType==1){//支持自提
                pLayout.setVisibility(View.VISIBLE);
                int color = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
                View flowChild = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView mSearchHotNameTxt = flowChild.findViewById(R.id.tv_host_searchname);
                mSearchHotNameTxt.setText("支持自提");


                mSearchHotNameTxt.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, color));
                mSearchHotNameTxt.setTextColor(color);
                pFlowLayout.addView(flowChild, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if(pEntity.invoice==1){//发票
                pLayout.setVisibility(View.VISIBLE);
                int color = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
                View flowChild = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView mSearchHotNameTxt = flowChild.findViewById(R.id.tv_host_searchname);
                mSearchHotNameTxt.setText("开发票");


                mSearchHotNameTxt.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, color));
                mSearchHotNameTxt.setTextColor(color);
                pFlowLayout.addView(flowChild, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

        }

        public void initData(ProductIndexEntity pProductIndexEntity){
            // Anything other than a TakeAwayOutShopBean is ignored, and the recycled views keep
            // the previous shop's content.
            if(pProductIndexEntity != null && pProductIndexEntity.getDataObject() instanceof TakeAwayOutShopBean){
                TakeAwayOutShopBean tProductData = (TakeAwayOutShopBean)pProductIndexEntity.getDataObject();

                // Both the card and the expand area carry the bean, so their separate click
                // listeners can read the shop that is currently bound.
                parentLayout.setTag(tProductData);
                takeawaySpecLayout.setTag(tProductData);//展开设置监听
                if(!StringUtils.isNullWithTrim(tProductData.review)){
                    commentShopTv.setText(tProductData.review);
                    commentShopTv.setVisibility(View.VISIBLE);
                }else{
                    commentShopTv.setVisibility(View.GONE);
                }



                // A closed shop (isClose == 1) wins over stips. stips is shown, on a fixed green
                // background, only for an open shop, and otherwise the badge is hidden.
                if(tProductData.isClose == 1){
                    closeDownStoreIv.setVisibility(View.VISIBLE);
                    closeDownStoreIv.setText("暂停营业");
                    closeDownStoreIv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                }else if(!StringUtils.isNullWithTrim(tProductData.stips)){
                    closeDownStoreIv.setBackgroundColor(Color.parseColor("#22AC38"));
                    closeDownStoreIv.setVisibility(View.VISIBLE);
                    closeDownStoreIv.setText(mContext.getString(R.string.takeaway_destine_time_hint,tProductData.stips));
                }else{
                    closeDownStoreIv.setVisibility(View.GONE);
                }

                //配送方式
                if (tProductData.send_flag == 0){
                    sendPaltFormIv.setVisibility(View.VISIBLE);
                }else {
                    sendPaltFormIv.setVisibility(View.GONE);
                }

                // A blank name clears the text the recycled holder already had.
                if(!StringUtils.isNullWithTrim(tProductData.name)){
                    commodityNameTxt.setText(tProductData.name);
                }else{
                    commodityNameTxt.setText("");
                }

                //是否是新店
                if(SplicingFlagUtils.newStoreOpen(tProductData.created)){
                    newStoreOpenTv.setVisibility(View.VISIBLE);
                }else{
                    newStoreOpenTv.setVisibility(View.GONE);
                }

                //店铺评分，按五星制显示
                if(tProductData.score != 0){
                    takeawayLevelTv.setText(MathExtendUtil.getFormatOnePoint(tProductData.score/2f));
                    takeawayLevelTv.setTextColor(Color.parseColor("#EE7D34"));
                    takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star));
                }else{
                    takeawayLevelTv.setText("无评分");
                    takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star_no));
                    takeawayLevelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                }

                HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                // The sales label says monthly only when the global home result exists and its
                // sale_cnt_flag is 1. Otherwise, including when there is no home result, the
                // generic label is used.
                if(homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag ==1){
                    salesNumberTxt.setText("月销 "+ NumberDisplyFormat.takeawaySaleCount(tProductData.sale_count));
                }else{
                    salesNumberTxt.setText("销量 "+ NumberDisplyFormat.takeawaySaleCount(tProductData.sale_count));
                }
                zuanTv.setVisibility(View.VISIBLE);
                zuanTv.setText(tProductData.brokerage);
                // The summary is built as "起送", currency symbol, least_money, two spaces, and then
                // the delivery-fee part added below.
                StringBuilder builder = new StringBuilder();
                builder.append("起送");
                builder.append(MoneysymbolUtils.getCurMoneysybolLabel());
                builder.append(MathExtendUtil.isHashDeimalPoint(tProductData.least_money+""));
                builder.append("  ");


                // When shippingCut is positive, the struck-through price shows the raw
                // shipping_fee and the cut is subtracted from the computed fee, floored at 0. For
                // example, a fee of 5 with a cut of 3 shows "配送" followed by the symbol and 2,
                // while a cut of 6 gives 0 and "免配送费".
                double takeawayFee = TakeAwayDataUtils.getTakeawayFee(tProductData,null);
                if(tProductData.shippingCut>0){//原始配送费
                    originalPriceTv.setVisibility(View.VISIBLE);
                    originalPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel()+MathExtendUtil.isHashDeimalPoint(tProductData.shipping_fee+""));
                    // setFlags replaces the whole flag set, anti-alias included, which is why
                    // anti-aliasing is turned back on on the next line.
                    originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    originalPriceTv.getPaint().setAntiAlias(true);

                    takeawayFee = MathExtendUtil.subtract(takeawayFee,tProductData.shippingCut);
                    if(takeawayFee<=0){
                        takeawayFee = 0;
                    }
                }else{
                    originalPriceTv.setVisibility(View.GONE);
                }
                // When Constant.INDUSTRY_ID is 769 the wording uses "服务" instead of "配送", both for
                // the free case and for the priced case.
                if(takeawayFee == 0){
                    if(Constant.INDUSTRY_ID==769){
                        builder.append("免服务费");
                    }else{
                        builder.append("免配送费");
                    }
                }else{
                    if(Constant.INDUSTRY_ID==769){
                        builder.append("服务");
                    }else{
                        builder.append("配送");
                    }
                    builder.append(MoneysymbolUtils.getCurMoneysybolLabel());
                    builder.append(MathExtendUtil.isHashDeimalPoint(takeawayFee+""));
                }
                // The phrase passed in is chosen by the same INDUSTRY_ID test as the text appended
                // above, so it matches the wording inside the built string.
                typeFlagTxt.setText(ForumUtil.getSpanTxt(builder.toString(),Constant.INDUSTRY_ID==769 ? "免服务费" : "免配送费"));

                //设置flow标签
                sendTimeTv.setText("");
                // The expand area is always shown and the arrow is hidden before
                // TextUtils.getFlowLayout runs. That call receives the arrow view together with
                // the activities, sendType and invoice.
                takeawaySpecLayout.setVisibility(View.VISIBLE);
                takeawaySpecArrowIv.setVisibility(View.GONE);
                // isExpand lives on the bean, so the expanded or collapsed state follows the shop
                // and not the recycled card.
                if(tProductData.isExpand){//展开，否则折叠
                    takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_up2);
                }else{
                    takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_down2);
                }
                mFlowLayout.setExpand(tProductData.isExpand);
                takeawaySpecLayout.setTag(tProductData);
                // The returned count is the number of activity chips used when the card is
                // collapsed.
                int defaultSize = TextUtils.getFlowLayout(mContext,tProductData.activities,tProductData.sendType,tProductData.invoice,takeawaySpecArrowIv);
                if(!tProductData.isExpand){//折叠
                    setFlowLayout(mFlowLayout,takeawaySpecLayout,tProductData,defaultSize);
                }else{//展开状态，设置全部
                    // An expanded card shows every activity, and 0 when the list is null or empty.
                    // The pickup and invoice chips are added in both states.
                    int  flowCount = tProductData.activities!=null&&tProductData.activities.size()>0 ?  tProductData.activities.size():0;
                    setFlowLayout(mFlowLayout,takeawaySpecLayout,tProductData,flowCount);
                }

                mImageLoader.display(commodityHeadIv,tProductData.picture);
            }
        }
    }

    /**
     * Ad carousel holder. Its BalanceAdScrollMode is created on the first non-empty list and
     * reused for every later list.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        View mItemView;

        BalanceAdScrollMode mAdScrollMode;

        AdViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }

        public void initData(ProductIndexEntity pProductIndexEntity){
            // The flag is cleared before the data is checked, so even a null or empty payload uses
            // up the page-zero load.
            isPageZero = false;
            if(pProductIndexEntity != null && pProductIndexEntity.getDataObject() instanceof List){
                List tData = (List)pProductIndexEntity.getDataObject();
                if(tData != null && tData.size() > 0){
                    if(mAdScrollMode == null){
                        mAdScrollMode = new BalanceAdScrollMode(mItemView);
                    }
                    // A later non-empty list replaces the carousel content on the same mode
                    // instance.
                    mAdScrollMode.setBalanceScroll(tData);
                }
            }
        }

        /**
         * 开始
         */
        public void startTime(){
            // Stops before starting, so calling this while the carousel is already running leaves
            // one start in effect.
            if(mAdScrollMode != null){
                mAdScrollMode.stop();
                mAdScrollMode.start();
            }
        }
        /**
         * 停止
         */
        public void stopTime(){
            if(mAdScrollMode != null){
                mAdScrollMode.stop();
            }
        }
    }

    /**
     * Shortcut menu holder. Its TakeAwayMainTypeMode is built from the first list bound and then
     * only refreshed.
     */
    class ShortCutViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TakeAwayMainTypeMode typeItemMode;

        ShortCutViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }

        public void initData(ProductIndexEntity pProductIndexEntity){
            if(pProductIndexEntity != null && pProductIndexEntity.getDataObject() instanceof List){
                List<TakeAwayMainMenuBean> tData = (List<TakeAwayMainMenuBean>)pProductIndexEntity.getDataObject();
                if(tData != null && tData.size() > 0){
                    // Only the first entry with id 0 is removed, and the loop then stops. The list
                    // belongs to the entity, so each bind changes it in place. For example, ids
                    // [0, 3, 0] become [3, 0] after one bind.
                    for (int i = 0; i <tData.size() ; i++) {
                        TakeAwayMainMenuBean mBean = tData.get(i);
                        if(mBean.getId() == 0){//id为0时移除该项数据
                            tData.remove(i);
                            break;
                        }
                    }
                    // Later binds do not pass tData on; they only ask the existing mode to refresh
                    // whatever list it was built with.
                    if(typeItemMode == null){
                        typeItemMode = new TakeAwayMainTypeMode(mItemView,manager,tData);
                    }else{
                        typeItemMode.adapterNotifyDataSetChanged();
                    }
                }
            }
        }
    }
    /**
     * Opens the shop screen with the bean stored in the clicked view's tag, passing the bean's
     * prod_count and 0. A view with no tag is ignored.
     */
    private class ProductItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TakeAwayOutShopBean bean = (TakeAwayOutShopBean) v.getTag();
            if (bean != null) {
                IntentUtils.showTakeawayActivity(mContext, bean, bean.prod_count, 0);
            }
        }
    }
    /**
     * Acts only when the view's tag is a PublicLinkEntity, and sends its title and mapping to
     * MappingUtils.
     */
    private class MenuItemClickListener implements View.OnClickListener{
        @Override
        public void onClick(View pView) {
            if(pView.getTag() instanceof PublicLinkEntity){
                PublicLinkEntity pData = (PublicLinkEntity) pView.getTag();
                MappingUtils.mappingForumJump(mContext, pData.getTitle(), pData.getMapping());
            }
        }
    }
    //推荐标签item监听
    private class MenuItemPositionClickListener implements View.OnClickListener {
        /**
         * The link is fixed when the listener is created, so the click does not depend on the
         * view's tag.
         */
        private PublicLinkEntity linkEntity;
        public MenuItemPositionClickListener(PublicLinkEntity linkEntity){
            this.linkEntity = linkEntity;
        }

        @Override
        public void onClick(View pView) {
            MappingUtils.mappingForumJump(mContext, linkEntity.getTitle(), linkEntity.getMapping());
        }
    }

    /*******  头部 筛选 item ********/
    class TakeAwayHeadScreenHolder extends RecyclerView.ViewHolder{
        /**
         * Filter-bar holder. Its click handlers report sort codes through mTakeAwayScreenListener,
         * and setData draws the current mOrderType and screenNum.
         */
        TextView takeawayScreenComprehensiveTv,takeawayScreenDispatchingTv;
        TextView takeawayScreenSalesTv;
        LinearLayout takeawayScreeInfoLayout;
        TextView takeawayScreenInfoTv;
        TextView takeawayScreenNumTv;
        TextView takeawayScreenInfoFlagIv;
        public TakeAwayHeadScreenHolder(View itemView) {
            super(itemView);
            takeawayScreenComprehensiveTv = itemView.findViewById(R.id.takeaway_screen_comprehensive_tv);
            takeawayScreenDispatchingTv = itemView.findViewById(R.id.takeaway_screen_dispatching_tv);
            takeawayScreenSalesTv = itemView.findViewById(R.id.takeaway_screen_sales_tv);
            takeawayScreeInfoLayout = itemView.findViewById(R.id.takeaway_screen_info_layout);
            takeawayScreenInfoTv = itemView.findViewById(R.id.takeaway_screen_info_tv);
            takeawayScreenNumTv = itemView.findViewById(R.id.takeaway_screen_num_tv);
            takeawayScreenInfoFlagIv = itemView.findViewById(R.id.takeaway_screen_info_flag_iv);

            // When the current sort is 5 or 4, a tap on this tab reports 0 to return to
            // comprehensive sorting. Otherwise it reports the current mOrderType again, which lets
            // the caller reopen that choice.
            takeawayScreenComprehensiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTakeAwayScreenListener!=null){
                        if(5==mOrderType || 4==mOrderType){
                            mTakeAwayScreenListener.onScreenTypeListener(0,getAdapterPosition());
                        }else{
                            mTakeAwayScreenListener.onScreenTypeListener(mOrderType,getAdapterPosition());
                        }

                    }
                }
            });
            // Tapping the distance tab always reports 5, and tapping the sales tab below always
            // reports 4. Both pass along the holder's adapter position.
            takeawayScreenDispatchingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTakeAwayScreenListener!=null){
                        mTakeAwayScreenListener.onScreenTypeListener(5,getAdapterPosition());//距离由近到远
                    }
                }
            });
            takeawayScreenSalesTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTakeAwayScreenListener!=null){
                        mTakeAwayScreenListener.onScreenTypeListener(4,getAdapterPosition());//销量由高到低
                    }
                }
            });
            // The filter-details area reports code 101 instead of a sort code.
            takeawayScreeInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTakeAwayScreenListener!=null){
                        mTakeAwayScreenListener.onScreenTypeListener(101,getAdapterPosition());
                    }
                }
            });
        }
        /**
         * Reads screenNum and mOrderType from the adapter. Changes made through updateScreenData
         * appear only after this row is bound again.
         */
        public void setData(){
            // For example, screenNum 3 shows a "3" badge, hides the flag icon and makes the label
            // bold in the primary text colour. 0 or less reverses all of these.
            if(screenNum>0){
                takeawayScreenNumTv.setVisibility(View.VISIBLE);
                takeawayScreenNumTv.setText(""+screenNum);
                takeawayScreenInfoFlagIv.setVisibility(View.GONE);
                takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else{
                takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
                takeawayScreenNumTv.setVisibility(View.GONE);
                takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // With a distance or sales sort, the comprehensive tab goes grey and shows the name
            // for code 0. Otherwise it shows the name for mOrderType in bold.
            if(mOrderType==5 || mOrderType==4){
                takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(0));
            }else{
                takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(mOrderType));
                takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            if(mOrderType==5){//距离由近到远
                takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else{
                takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            if(mOrderType==4){//销量由高到低4
                takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else{
                takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

        }
    }

    /**
     * Shared by the filter bar and the no-result notice. While it is null, their taps do nothing.
     */
    private TakeAwayScreenCallBack mTakeAwayScreenListener;
    /*******  筛选 无结果 ********/
    class TakeAwayNoSearchHolder extends RecyclerView.ViewHolder{
        /**
         * No-result notice. Its clear button tells the callback to reset filters, and its data
         * decides whether the consumption section is shown.
         */
        TextView clearScreenBtnTv;
        LinearLayout consumptionLayout;
        public TakeAwayNoSearchHolder(View itemView) {
            super(itemView);
            clearScreenBtnTv = itemView.findViewById(R.id.clear_screen_btn_tv);
            consumptionLayout = itemView.findViewById(R.id.takeaway_everybody_consumption_layout);
            setClearBtnBg(clearScreenBtnTv);
            clearScreenBtnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTakeAwayScreenListener!=null){
                        mTakeAwayScreenListener.onClearScreenListener();
                    }
                }
            });
        }
        /**
         * Builds a rectangle drawable in the current theme colour, using the 30dp value for the
         * last four arguments. The text takes the same theme colour.
         */
        private void setClearBtnBg(TextView pView){
            int tHeightBg = DensityUtils.dip2px(BaseApplication.getInstance(),30);
            int color =  SkinUtils.getInstance().getThemeColor();
            pView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(GradientDrawable.RECTANGLE,1,color,0,0,tHeightBg,tHeightBg,tHeightBg,tHeightBg));
            pView.setTextColor(color);
        }
        public void setData(ProductIndexEntity pProductIndexEntity){
            // An Integer above 0 shows the consumption section and 0 or less hides it. A
            // non-Integer payload leaves the visibility as it was.
            if(pProductIndexEntity != null && pProductIndexEntity.getDataObject() instanceof Integer){
                int distanceType = (int) pProductIndexEntity.getDataObject();
                if(distanceType>0){
                    consumptionLayout.setVisibility(View.VISIBLE);
                }else{
                    consumptionLayout.setVisibility(View.GONE);
                }
            }
        }
    }
    /*******  顶部筛选条 监听 ********/
    public void setOnScreenListener(TakeAwayScreenCallBack pListener){
        // Replaces any earlier listener, and the filter-bar and no-result holders read this field
        // at click time.
        this.mTakeAwayScreenListener = pListener;
    }
    //更新筛选信息
    public void updateScreenData(int pScreenNum,int pOrderType){
        // Only stores the values and does not notify the adapter, so the caller must refresh the
        // filter-bar row to show them.
        this.screenNum = pScreenNum;
        this.mOrderType = pOrderType;
    }


    /***
     *
     * [暂无结果]
     *
     */
    class TakeAwayEmptyHolder extends RecyclerView.ViewHolder{
        /**
         * Blank filler row whose height comes from the entity's Integer payload.
         */
        LinearLayout mEmptyLayout;
        public TakeAwayEmptyHolder(View itemView) {
            super(itemView);
            mEmptyLayout = (LinearLayout) itemView.findViewById(R.id.takeaway_empty_layout);
        }

        public void setData(ProductIndexEntity pProductIndexEntity){
            if(pProductIndexEntity != null && pProductIndexEntity.getDataObject() instanceof Integer){

                // The Integer is used as the height in pixels with full width. For example, 600
                // makes the area 600 px tall, and a non-Integer payload keeps the previous size.
                int emptyLayoutHeight = (int) pProductIndexEntity.getDataObject();
                LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyLayoutHeight);
                mEmptyLayout.setLayoutParams(emptyParams);
            }
        }
    }

}
