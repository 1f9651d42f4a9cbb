/*
 * Shows a list of followed shops in a RecyclerView, where each row's layout is chosen by the
 * item's type_id: 0 gives a merchant row and 1 gives a takeaway row. onCreateViewHolder inflates
 * the layout for the type, and onBindViewHolder passes the item at that position to the holder's
 * initData, which fills text, images, tag views and visibility. Both inner holders read adapter
 * state: the context, inflater, image loader, click listeners and the user's coordinates given to
 * the constructor. Merchant rows also share one StringBuilder and a set of prebuilt image spans
 * that decorate shop names. The expand listener must be set before holders are created, because
 * holders attach it only in their constructor.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.ShopAttentionlBean;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.TextUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;
import com.melritra.zailuliang.view.ExpandFlowLayout;
import com.melritra.zailuliang.view.SingleLineFlowLayout;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class ShopAttentionAdapter extends RecyclerView.Adapter {
    /**
     * These are placeholder texts that setShowContent looks for in a shop name. When one appears
     * exactly as written, it is covered by the matching icon span.
     */
    private final String GROUP_BUY_TAG="[groupbuy]";
    private final String RECOMMEND_TAG="[recommed]";
    private final String FAST_BUY_TAG="[fastbuy]";
    /**
     * Built once in setAppendImgFlag and reused for every row, so each span object can be set on
     * many SpannableStrings.
     */
    private VerticalImageSpan mGroupBuySpan=null;
    private VerticalImageSpan mRecommendSpan=null;
    private VerticalImageSpan mFastBuySpan=null;
    private VerticalImageSpan mNewStoreSpan=null;
    /**
     * One buffer shared by all setShowContent calls. Each call clears it before building the next
     * name.
     */
    private StringBuilder mContentStr=new StringBuilder();
    private SpannableString mSpannableStr=null;
    private Context mContext;
    private List<ShopAttentionlBean> mProductIndexList;
    private View.OnClickListener mClickListener;
    private LayoutInflater mInflater;
    /**
     * User coordinates used for distance text. Takeaway rows treat 0/0 as unknown and leave the
     * distance out.
     */
    private double mLongitude;
    private double mLatitude;
    private BitmapManager mImageLoader = BitmapManager.get();

    /**
     * Holds the most recently bound holder of each kind. onBindViewHolder overwrites it on every
     * bind.
     */
    private TakeAwayListHolder mTakeAwayListHolder;
    private MerchantListViewHolder mMerchantListViewHolder;

    /**
     * The list is stored by reference, not copied, so later changes to it show once the
     * RecyclerView rebinds. A null list gives an item count of zero.
     */
    public ShopAttentionAdapter(Context context,
                                List<ShopAttentionlBean> resault, double longitude, double latitude){
        mLongitude = longitude;
        mLatitude = latitude;
        mContext = context;
        mProductIndexList = resault;
        mInflater = LayoutInflater.from(mContext);
        setAppendImgFlag(mContext);

    }

    /**
     * The three tag icons share one 13dp square size. The new-store icon keeps its own minimum
     * width and height.
     */
    private void setAppendImgFlag(Context context) {
        mContentStr=new StringBuilder();
        Drawable groupBuyImgDrawable=context.getResources().getDrawable(R.drawable.commodity_03);
        int imgSize= DensityUtils.dip2px(context,13);
        groupBuyImgDrawable.setBounds(0,0,imgSize,imgSize);
        mGroupBuySpan=new VerticalImageSpan(groupBuyImgDrawable);

        Drawable recommendImgDrawable=context.getResources().getDrawable(R.drawable.commodity_05);
        recommendImgDrawable.setBounds(0,0,imgSize,imgSize);
        mRecommendSpan=new VerticalImageSpan(recommendImgDrawable);


        Drawable fastbuyImgDrawable=context.getResources().getDrawable(R.drawable.commodity_13);
        fastbuyImgDrawable.setBounds(0,0,imgSize,imgSize);
        mFastBuySpan=new VerticalImageSpan(fastbuyImgDrawable);

        Drawable newStoreDrawable=context.getResources().getDrawable(R.drawable.new_store_open_img);
        newStoreDrawable.setBounds(0,0,newStoreDrawable.getMinimumWidth(),newStoreDrawable.getMinimumHeight());
        mNewStoreSpan=new VerticalImageSpan(newStoreDrawable);
    }

    /**
     * The listener is read at click time, so it can be set before or after rows exist. The clicked
     * view is parentLayout, whose tag holds the bound ShopAttentionlBean.
     */
    public void setClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    /**
     * The item's type_id is passed to onCreateViewHolder as viewType. Only 0 and 1 are handled
     * there.
     */
    @Override
    public int getItemViewType(int position) {
        return mProductIndexList.get(position).type_id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case 0://商家
                // Inflating with a null parent means the layout root's own layout_ attributes are
                // not turned into LayoutParams for the RecyclerView.
                view = mInflater.inflate(R.layout.merchant_item_merchant_item, null);
                viewHolder = new MerchantListViewHolder(view);
                break;
            case 1://外卖
                view = mInflater.inflate(R.layout.item_list_takeaway_home, null);
                viewHolder = new TakeAwayListHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * An empty or null coupon list hides flowlayout_coupon, so a recycled row does not show its
     * previous labels.
     */
    private void initCoupon(MerchantListViewHolder mViewHolder,ShopAttentionlBean bean){
        if(bean!=null&&bean.getCoupon_label()!=null && bean.getCoupon_label().size()>0) {
            mViewHolder.flowlayout_coupon.setVisibility(View.VISIBLE);
            EbCouponUtils.setLabelData(mContext, mViewHolder.flowlayout_coupon, bean.getCoupon_label());
         }else{
            mViewHolder.flowlayout_coupon.setVisibility(View.GONE);
         }
    }
    /**
     * Builds the displayed name as an optional "[#new_store] " prefix when newshop is 1, followed
     * by the content. It then covers the first occurrence of each tag with its icon span, because
     * indexOf finds only the first. For example, with newshop 1 and content "Shop[groupbuy]", the
     * text is "[#new_store] Shop[groupbuy]". The new-store span covers 0 to 12, and the group-buy
     * span covers 17 to 27. A null content is appended as the text null.
     */
    private void setShowContent(ShopAttentionlBean pro,String content,TextView nameTv){
        mContentStr.setLength(0);
        if(pro.newshop == 1){
            mContentStr.append("[#new_store]").append(" ");
        }
        mContentStr.append(content);
        // The SpannableString is made only after the whole text is assembled, so every indexOf
        // result below refers to the same characters the spans are set on.
        mSpannableStr=new SpannableString(mContentStr);
        // indexOf returns -1 when the tag is absent. The end is still computed, but it is used
        // only when the start is 0 or more.
        int groupBuyStart=mContentStr.indexOf(GROUP_BUY_TAG);
        int groupBuyEnd=groupBuyStart+GROUP_BUY_TAG.length();
        if(groupBuyStart>=0){
            mSpannableStr.setSpan(mGroupBuySpan,groupBuyStart,groupBuyEnd,1);
        }
        //新店开业展示
        int newStoreStart=mContentStr.indexOf("[#new_store]");
        int newStoreEnd= newStoreStart+"[#new_store]".length();
        if(newStoreStart>=0){
            mSpannableStr.setSpan(mNewStoreSpan,newStoreStart,newStoreEnd,1);
        }
        int recommendImgStart=mContentStr.indexOf(RECOMMEND_TAG);
        int recommendImgEnd=recommendImgStart+RECOMMEND_TAG.length();
        if(recommendImgStart>=0){
            mSpannableStr.setSpan(mRecommendSpan,recommendImgStart,recommendImgEnd,1);
        }
        int fastBuyImgStart=mContentStr.indexOf(FAST_BUY_TAG);
        int fastBuyImgEnd=fastBuyImgStart+FAST_BUY_TAG.length();
        if(fastBuyImgStart>=0){
            mSpannableStr.setSpan(mFastBuySpan,fastBuyImgStart,fastBuyImgEnd,1);
        }
        nameTv.setText(mSpannableStr);

    }

    /**
     * This listener is read only in the TakeAwayListHolder constructor. Holders created before it
     * is set never get it.
     */
    private View.OnClickListener expandClickListener;
    public void setOnExpandClickListener(View.OnClickListener listener){
        this.expandClickListener=listener;
    }

    /**
     * Clears the flow layout and adds the first actLen activities, then an orange self-pickup tag
     * when send_type is 1 and an invoice tag when invoice is 1. Any tag added makes
     * takeawaySpecLayout visible. The caller hides the layout first, so it stays hidden when
     * nothing is added. actLen must not exceed the activities size, and it is ignored when
     * activities is null or empty.
     */
    private void setFlowLayout(ExpandFlowLayout mFlowLayout,
                               RelativeLayout takeawaySpecLayout,ShopAttentionlBean entity, int actLen){

        mFlowLayout.removeAllViews();
        if(entity.activities!=null){
            if(entity.activities.size()>0){
                int color=mContext.getResources().getColor(R.color.takeaway_flag_red_color);
                for(int i=0; i<actLen; i++){
                    TakeAwaySpecialEntity specialEntity=entity.activities.get(i);
                    if(takeawaySpecLayout.getVisibility()!=View.VISIBLE){
                        takeawaySpecLayout.setVisibility(View.VISIBLE);
                    }
                    View actView;
                    // Icon activities of type 12 are inserted at index 0, while text tags are
                    // appended. For example, types [3, 12] end up ordered as icon then text. Icons
                    // therefore come before the text and the self-pickup and invoice tags.
                    if(specialEntity.type == 12){
                        //判断如果是图标标记，就显示图片
                         actView=LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_layout,null);
                        mFlowLayout.addView(actView,0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    }else{
                         actView=LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout,null);
                         TextView mSearchTv=(TextView)actView.findViewById(R.id.tv_host_searchname);
                         mSearchTv.setText(specialEntity.title);
                         mSearchTv.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext,color));
                         mSearchTv.setTextColor(color);
                         mFlowLayout.addView(actView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }
        // The self-pickup and invoice tags are added whatever actLen is, so they appear even when
        // activities are collapsed.
        if(entity.send_type == 1){
            takeawaySpecLayout.setVisibility(View.VISIBLE);

            int color=mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            View actView=LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout,null);
            TextView mSearchTv=(TextView)actView.findViewById(R.id.tv_host_searchname);
            mSearchTv.setText("支持自提");
            mSearchTv.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext,color));
            mSearchTv.setTextColor(color);
            mFlowLayout.addView(actView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if(entity.invoice == 1){
            takeawaySpecLayout.setVisibility(View.VISIBLE);

            int color=mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            View actView=LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout,null);
            TextView mSearchTv=(TextView)actView.findViewById(R.id.tv_host_searchname);
            mSearchTv.setText("开发票");
            mSearchTv.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext,color));
            mSearchTv.setTextColor(color);
            mFlowLayout.addView(actView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * Dispatches on the holder's class rather than on the view type. A holder of any other class
     * is left untouched.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MerchantListViewHolder) {
            mMerchantListViewHolder = (MerchantListViewHolder)viewHolder;
            mMerchantListViewHolder.initData(mProductIndexList.get(position));
        }else if(viewHolder instanceof TakeAwayListHolder){
            mTakeAwayListHolder=(TakeAwayListHolder)viewHolder;
            mTakeAwayListHolder.initData(mProductIndexList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mProductIndexList == null ? 0 : mProductIndexList.size();
    }
    /**
     * Row for takeaway shops. It reads the adapter's listeners, coordinates and image loader
     * through the enclosing instance.
     */
    class TakeAwayListHolder extends RecyclerView.ViewHolder {
        ImageView commodityHeadIv;//商品图片
        TextView commodityNameTxt;//商品名字
        TextView salesNumberTxt;//销量
        ImageView distanceNumberTxt;//距离
        TextView typeFlagTxt;//起送价与配送费
        RelativeLayout takeawaySpecLayout;//特殊标记Layout
        ImageView takeawaySpecArrowIv;//特殊标记Arrow
        ExpandFlowLayout mFlowLayout;//流布局
        TextView closeDownStoreIv;//暂停营业或预订提示
        RelativeLayout parentLayout;//整个item根布局
        ImageView sendPaltFormIv;
        TextView sendTimeTv;
        TextView takeawayScoreTv;//评分
        ImageView newStoreOpenTv;//是否显示新店开业
        TextView originalPriceTv;//原价外卖费
        TextView takeawayLevelTv;
        ImageView takeawayLevelIv;
        TextView commentShopTv;
        public TakeAwayListHolder(View view) {
            super(view);
            commodityHeadIv=(ImageView)view.findViewById(R.id.iv_commodity_head);
            commodityNameTxt=(TextView)view.findViewById(R.id.tv_commodity_name);
            salesNumberTxt=(TextView)view.findViewById(R.id.tv_sales_number);
            distanceNumberTxt=(ImageView)view.findViewById(R.id.tv_distance_number);
            typeFlagTxt=(TextView)view.findViewById(R.id.tv_type_flag);
            takeawaySpecLayout=(RelativeLayout)view.findViewById(R.id.takeaway_spec_layout);
            mFlowLayout=(ExpandFlowLayout)view.findViewById(R.id.flag_flowlayout);
            takeawaySpecArrowIv=(ImageView)view.findViewById(R.id.takeaway_spec_arrow_iv);
            closeDownStoreIv=(TextView)view.findViewById(R.id.iv_closedwon);
            sendPaltFormIv=(ImageView)view.findViewById(R.id.iv_send_type_flag);
            sendTimeTv=(TextView)view.findViewById(R.id.tv_send_time);
            parentLayout=(RelativeLayout)view.findViewById(R.id.parent_layout);
            takeawayScoreTv = (TextView) view.findViewById(R.id.takeaway_score_tv);
            newStoreOpenTv = (ImageView) view.findViewById(R.id.new_store_open_tv);
            originalPriceTv = (TextView) view.findViewById(R.id.original_price_tv);
            takeawayLevelTv =(TextView) view.findViewById(R.id.takeaway_level_tv);
            takeawayLevelIv =(ImageView)view.findViewById(R.id.takeaway_level_iv);
            commentShopTv=(TextView)view.findViewById(R.id.comment_shop_tv);
            // The listener check runs at click time, so a click listener set after this holder is
            // created still works.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onClick(v);
                    }
                }
            });
            // The expand listener is attached only if it was set before this holder was
            // constructed.
            if (expandClickListener!=null){
                takeawaySpecLayout.setOnClickListener(expandClickListener);
            }
        }

        /**
         * The entity becomes parentLayout's tag so the row click listener can read it. Most views
         * are set on both sides of each check, because recycled holders keep their earlier state.
         */
        public void initData(ShopAttentionlBean entity) {
            parentLayout.setTag(entity);
            if(!StringUtils.isNullWithTrim(entity.review)){
                commentShopTv.setText(entity.review);
                commentShopTv.setVisibility(View.VISIBLE);
            }else{
                commentShopTv.setVisibility(View.GONE);
            }
            // A closed shop (isClose 1) takes priority over a reservation tip. Otherwise a
            // non-blank stips is formatted into the reservation hint on a green background.
            if(entity.isClose == 1){
                closeDownStoreIv.setVisibility(View.VISIBLE);
                closeDownStoreIv.setText("暂停营业");
                closeDownStoreIv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            }else if(!StringUtils.isNullWithTrim(entity.stips)) {
                closeDownStoreIv.setBackgroundColor(Color.parseColor("#22AC38"));
                closeDownStoreIv.setVisibility(View.VISIBLE);
                closeDownStoreIv.setText(mContext.getString(R.string.takeaway_destine_time_hint, entity.stips));
            }else {
                closeDownStoreIv.setVisibility(View.GONE);
            }
            if(entity.send_flag == 0){
                sendPaltFormIv.setVisibility(View.VISIBLE);
            }else{
                sendPaltFormIv.setVisibility(View.GONE);
            }
            StringBuilder typeBuilder=new StringBuilder();
            if(!StringUtils.isNullWithTrim(entity.shopname)){
                commodityNameTxt.setText(entity.shopname);
            }
            if(entity.newshop == 1){
                newStoreOpenTv.setVisibility(View.VISIBLE);
            }else{
                newStoreOpenTv.setVisibility(View.GONE);
            }
            // A score of 0 means no rating. Any other score is divided by 2 and formatted by
            // getFormatOnePoint, with the filled star.
            if(entity.score != 0){
                takeawayLevelTv.setText(MathExtendUtil.getFormatOnePoint(entity.score/2));
                takeawayLevelTv.setTextColor(Color.parseColor("#EE7D34"));
                takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star));
            }else{
                takeawayLevelTv.setText("无评分");
                takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star_no));
                takeawayLevelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            }
            //月销
            HomeResultBean mResult= BaseApplication.getInstance().getHomeResult();
            if(mResult != null && mResult.getAbout() != null && mResult.getAbout().sale_cnt_flag == 1){
                salesNumberTxt.setText("月销 " + NumberDisplyFormat.takeawaySaleCount(entity.sale_count));
            }else{
                salesNumberTxt.setText("销量 " + NumberDisplyFormat.takeawaySaleCount(entity.sale_count));
            }
            // Builds text of the form minimum-order symbol and amount, two spaces, then the
            // delivery-fee part.
            typeBuilder.append("起送");
            typeBuilder.append(MoneysymbolUtils.getCurMoneysybolLabel());
            typeBuilder.append(MathExtendUtil.isHashDeimalPoint(""+entity.least_money));
            typeBuilder.append("  ");
            double sendPlatPrice = entity.shipping_fee;
            // When there is a shipping cut, the original fee is shown struck through and the cut
            // is subtracted, with the result clamped at 0. For example, a fee of 5 with a cut of 3
            // gives 2, and a fee of 3 with a cut of 5 gives -2, which becomes 0 and shows the
            // free-fee wording.
            if(entity.shipping_cut > 0){
               originalPriceTv.setVisibility(View.VISIBLE);
                originalPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel()+MathExtendUtil.isHashDeimalPoint(""+entity.shipping_fee));
                // setFlags replaces every paint flag with strike-through, so anti-aliasing is
                // switched back on in the next line.
                originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
                sendPlatPrice = MathExtendUtil.subtract(sendPlatPrice , entity.shipping_cut);
                sendPlatPrice= sendPlatPrice<=0?0:sendPlatPrice;
            }else{
                originalPriceTv.setVisibility(View.GONE);
            }
            // A fee of 0 shows the free wording and a positive fee shows the amount. When
            // Constant.INDUSTRY_ID is 769, the wording says service fee instead of delivery fee.
            if(sendPlatPrice==0){
                if(Constant.INDUSTRY_ID == 769 ){//行业不一样
                    typeBuilder.append("免服务费");
                }else {
                    typeBuilder.append("免配送费");
                }
            }else{
                if(Constant.INDUSTRY_ID == 769 ){//行业不一样
                    typeBuilder.append("服务");
                }else {
                    typeBuilder.append("配送");
                }
                typeBuilder.append(MoneysymbolUtils.getCurMoneysybolLabel());
                typeBuilder.append(MathExtendUtil.isHashDeimalPoint(""+sendPlatPrice));
            }
            // When send_area is 1, this view is hidden. Its visibility also feeds the blank-row
            // check at the end.
            if(entity.send_area == 1){
                takeawayScoreTv.setVisibility(View.GONE);
            }else{
                takeawayScoreTv.setVisibility(View.VISIBLE);
            }
            typeFlagTxt.setText(typeBuilder.toString());
            // When both stored coordinates are exactly 0, or the entity's coordinates are blank, the
            // distance is left out. Otherwise the entity's longitude and latitude must be numeric
            // strings, or parseDouble throws.
            if((mLongitude==0 && mLatitude==0) || StringUtils.isNullWithTrim(entity.longitude) || StringUtils.isNullWithTrim(entity.latitude)){
                sendTimeTv.setText(entity.transit_time+ "分钟");
            }else{
                sendTimeTv.setText(entity.transit_time+ "分钟"+"  "+  Util.getDistance(mLongitude,mLatitude,Double.parseDouble(entity.longitude),Double.parseDouble(entity.latitude))  );
            }
            // The layout is hidden before setFlowLayout runs, which makes it visible again only if
            // at least one tag is added.
            takeawaySpecLayout.setVisibility(View.GONE);

            if (entity.isExpand){
                takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_up2);
            }else{
                takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_down2);
            }
            mFlowLayout.setExpand(entity.isExpand);
            // The expand listener finds the row's entity through this tag, including its isExpand
            // flag.
            takeawaySpecLayout.setTag(entity);
            // Collapsed rows show the count returned by TextUtils.getFlowLayout, which also
            // receives the arrow view. Expanded rows show every activity, or none when the list is
            // null or empty.
            int defaultActLen = TextUtils.getFlowLayout(mContext,entity.activities,entity.send_type,entity.invoice,takeawaySpecArrowIv);
            if(!entity.isExpand){
               setFlowLayout(mFlowLayout,takeawaySpecLayout,entity,defaultActLen);
            }else{
                int nnLen = (entity.activities!=null && entity.activities.size()>0)?entity.activities.size():0;
                setFlowLayout(mFlowLayout,takeawaySpecLayout,entity,nnLen);
            }
            mImageLoader.display(commodityHeadIv, entity.logoImage);

            // When the row has no tags, review, banner or visible takeawayScoreTv, the banner is
            // made INVISIBLE instead of GONE, so it still takes up its layout space.
            if(mFlowLayout != null && mFlowLayout.getChildCount() <= 0 && commentShopTv.getVisibility() == View.GONE &&
                    closeDownStoreIv.getVisibility() == View.GONE && takeawayScoreTv.getVisibility() == View.GONE){
                closeDownStoreIv.setVisibility(View.INVISIBLE);
            }
        }
    }
/**
 * Row for merchant shops. It uses the adapter's context, image loader, click listener, coordinates
 * and shared name spans.
 */
public class MerchantListViewHolder extends RecyclerView.ViewHolder {
    public int levelImgWidth;
    public int levelImgHeight;

    public ImageView shopIv;
    public ImageView shopLevelIv;
    public TextView shopNameTv;//商品名字
    public TextView discountTv;//折扣
    public TextView avgPriceTv;//人均价格
    public RatingBar merchantRatingBar;//商家评分
    public TextView merchantScoreTv;
    public TextView addressTv;//商家地址
    public TextView distanceTv;//距离
    public TextView closedwonTv;//休息中
    public LinearLayout flagListLayout;//标记集合

    public LinearLayout reduceLayout;//减标记
    public LinearLayout giveLayout;//赠标记
    public LinearLayout backLayout;//返标记
    public LinearLayout startsendLayout;//起送
    public TextView reduceFlagTv;//减标记
    public TextView giveFlagTv;//赠标记
    public TextView backFlagTv;//返标记
    public TextView startsendTv;//起送


    public LinearLayout parentLayout;//整个item根布局
    public View mLineView;
    SingleLineFlowLayout flowlayout_coupon;
    public MerchantListViewHolder(View view){
        super(view);
        // Butter Knife fills flowlayout_coupon through the generated binding. The other views are
        // looked up with findViewById below.
        ButterKnife.bind(this, view);
        // The level image is 45dp wide, and its height keeps a 32:96 ratio. For example, a width
        // of 90px gives a height of 30px.
        levelImgWidth=DensityUtils.dip2px(mContext,45);
        levelImgHeight=(int)(32f*levelImgWidth/96f);
        shopIv=(ImageView)view.findViewById(R.id.shop_iv);
        shopLevelIv=(ImageView)view.findViewById(R.id.shop_level_iv);
        shopNameTv=(TextView)view.findViewById(R.id.shop_name_tv);
        discountTv=(TextView)view.findViewById(R.id.discount_tv);
        avgPriceTv=(TextView)view.findViewById(R.id.avg_price_tv);
        merchantRatingBar=(RatingBar)view.findViewById(R.id.merchant_rating);

        addressTv=(TextView)view.findViewById(R.id.address_tv);
        distanceTv=(TextView)view.findViewById(R.id.distance_tv);
        closedwonTv=(TextView)view.findViewById(R.id.iv_closedwon);
        flagListLayout=(LinearLayout)view.findViewById(R.id.flag_list_layout);

        reduceLayout=(LinearLayout)view.findViewById(R.id.reduce_ly);
        giveLayout=(LinearLayout)view.findViewById(R.id.give_ly);
        backLayout=(LinearLayout)view.findViewById(R.id.back_ly);
        startsendLayout=(LinearLayout)view.findViewById(R.id.startsend_ly);


        reduceFlagTv=(TextView)view.findViewById(R.id.reduce_txtview);
        giveFlagTv=(TextView)view.findViewById(R.id.give_flag_tv);

        backFlagTv=(TextView)view.findViewById(R.id.back_flag_tv);
        startsendTv=(TextView)view.findViewById(R.id.startsend_flag_tv);

        parentLayout=(LinearLayout)view.findViewById(R.id.parent_layout);
        mLineView=view.findViewById(R.id.dash_line_view);
    }
    /**
     * A new click listener is created on every bind. It checks mClickListener at click time and
     * passes parentLayout, whose tag is the entity.
     */
    public void initData(ShopAttentionlBean entity){
        parentLayout.setTag(entity);
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onClick(v);
                }
            }
        });
        mImageLoader.display(shopIv, entity.logoImage);
        // The size is written straight into the existing layout params, so it takes effect at the
        // next layout pass without calling setLayoutParams.
        shopLevelIv.getLayoutParams().width=levelImgWidth;
        shopLevelIv.getLayoutParams().height=levelImgHeight;
        if (!StringUtils.isNullWithTrim(entity.levelpic)){
            shopLevelIv.setVisibility(View.VISIBLE);
            mImageLoader.display(shopLevelIv, entity.levelpic, levelImgWidth, levelImgHeight);
        }else {
            shopLevelIv.setVisibility(View.GONE);
        }
        setShowContent(entity, entity.shopname, shopNameTv);
        addressTv.setText(entity.address);
        // The distance is set only when both coordinates are non-blank, and cleared otherwise.
        // Non-numeric values make Double.valueOf throw.
        if(!StringUtils.isNullWithTrim(entity.longitude) && !StringUtils.isNullWithTrim(entity.latitude)){
            // Uses the stored user coordinates as they are, even when they are 0, unlike the
            // takeaway row.
            distanceTv.setText(Util.getDistance(mLongitude,mLatitude,Double.valueOf(entity.longitude),Double.valueOf(entity.latitude)));
        }else{
            distanceTv.setText("");
        }
        //人均
        if(entity.percost > 0){
            avgPriceTv.setVisibility(View.VISIBLE);
            // The per-person cost is turned into a string and formatted by isHashDeimalPoint,
            // followed by the currency unit label. The row is hidden when the cost is 0 or less.
            avgPriceTv.setText("人均" + MathExtendUtil.isHashDeimalPoint (""+ entity.percost)+MoneysymbolUtils.getCurMoneyUnitLabel());
        }else{
            avgPriceTv.setVisibility(View.GONE);
        }
        //折扣
        if(entity.discount > 0){
            discountTv.setVisibility(View.VISIBLE);
            discountTv.setText(MathExtendUtil.isHashDeimalPoint (""+ entity.discount) + mContext.getResources().getString(R.string.public_discount_flag));
        }else{
            discountTv.setVisibility(View.GONE);
        }

        // isClose 1 shows "paused" and 2 shows "resting". Any other value hides the banner.
        if(entity.isClose == 1){
            closedwonTv.setVisibility(View.VISIBLE);
            closedwonTv.setText("暂停营业");
        }else if(entity.isClose == 2){
            closedwonTv.setVisibility(View.VISIBLE);
            closedwonTv.setText("休息中");
        }else{
            closedwonTv.setVisibility(View.GONE);
        }



        // activities_cm must be non-null, because it is dereferenced without a check. The deduct,
        // give and mreturn lists inside it may be null.
        if(entity.activities_cm.deduct !=null && entity.activities_cm.deduct.size()>0){
            //减标记
            reduceLayout.setVisibility(View.VISIBLE);
            StringBuilder reduceBuilder=new StringBuilder();
            // Each tier is written as 满 cost 减 money, with tiers joined by a comma and tab and no
            // separator after the last. For example, two tiers give "满30减5,\t满50减10".
            for(int i=0; i<entity.activities_cm.deduct.size(); i++){
                reduceBuilder.append("满").append(MathExtendUtil.isHashDeimalPoint(""+entity.activities_cm.deduct.get(i).getCost()))
                        .append("减").append(MathExtendUtil.isHashDeimalPoint(""+entity.activities_cm.deduct.get(i).getMoney()));
                if(i<entity.activities_cm.deduct.size()-1){
                    reduceBuilder.append(",\t");
                }
            }
            reduceFlagTv.setText(reduceBuilder.toString());

        }else{
            reduceLayout.setVisibility(View.GONE);
        }
        if(entity.activities_cm.give !=null && entity.activities_cm.give.size()>0){
            //赠标记
            giveLayout.setVisibility(View.VISIBLE);
            // Only the first give entry is displayed, even if there are more.
            GiveEntity mEntity=entity.activities_cm.give.get(0);
            giveFlagTv.setText("满"+MathExtendUtil.isHashDeimalPoint(""+mEntity.getCost())+"赠送"+mEntity.getName()+mEntity.getCount()+"份");
        }else{
            giveLayout.setVisibility(View.GONE);
        }
        if(entity.activities_cm.mreturn !=null && entity.activities_cm.mreturn.size()>0){
            //返标记
            backLayout.setVisibility(View.VISIBLE);
            // Only the first return entry is displayed. It shows the step amount, the coupon
            // amount and the cap, each followed by the unit label.
            ReturnEntity mEntity=entity.activities_cm.mreturn.get(0);
            backFlagTv.setText("每满"+MathExtendUtil.isHashDeimalPoint(""+mEntity.getCost())+MoneysymbolUtils.getCurMoneyUnitLabel()+"返"
                    +MathExtendUtil.isHashDeimalPoint(""+mEntity.getMoney())+MoneysymbolUtils.getCurMoneyUnitLabel()+"优惠券, "
                    +MathExtendUtil.isHashDeimalPoint(""+mEntity.getMax_money())+MoneysymbolUtils.getCurMoneyUnitLabel()+"封顶");
        }else{
            backLayout.setVisibility(View.GONE);
        }
        if(entity.least_money >0){
            //起送
            startsendLayout.setVisibility(View.VISIBLE);
            startsendTv.setText("每满"+MathExtendUtil.isHashDeimalPoint(""+entity.least_money)+MoneysymbolUtils.getCurMoneyUnitLabel()+"配送");
        }else{
            startsendLayout.setVisibility(View.GONE);
        }

            // The score is parsed from its string form and halved, so both "9" and "9.0" give a
            // rating of 4.5.
            merchantRatingBar.setRating(Float.valueOf(""+entity.score)/2);



        //标记集合

        if(reduceLayout.getVisibility() == View.GONE && giveLayout.getVisibility() == View.GONE && backLayout.getVisibility() == View.GONE &&
                startsendLayout.getVisibility() == View.GONE){
            // This is reached only when none of the four flag rows is visible. The dashed line and
            // the flag container are then hidden as well.
            mLineView.setVisibility(View.GONE);
            flagListLayout.setVisibility(View.GONE);
        }else{
            mLineView.setVisibility(View.VISIBLE);
            flagListLayout.setVisibility(View.VISIBLE);
        }
        // Coupon labels are set last. An empty or null coupon list hides the coupon row for this
        // entity.
        initCoupon(this,entity);

    }

   }

}
