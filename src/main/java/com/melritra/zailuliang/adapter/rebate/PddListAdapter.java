/*
 * Drives a RecyclerView of mixed rows for a goods list, in which each ProductIndexEntity's
 * index_type picks one of four holders: ad carousel, category shortcut, sort header or product
 * card. That type is read both when a holder is created and when it is bound. onBindViewHolder
 * casts the holder, calls its initData, and keeps the last bound holder of each kind in a field,
 * so the carousel timer can be started and stopped from outside. Sort state lives in screenNum
 * along with the colors and arrow drawables passed in, and the header repaints from them on each
 * bind and reports taps through PddScreenCallBack. Product cards compute the after-coupon price, a
 * struck-through original price and two commission amounts from the goods bean.
 */
package com.melritra.zailuliang.adapter.rebate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.rebate.PddProdDetailsActivity;
import com.melritra.zailuliang.activity.rebate.PddShareActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.rebate.PddGoodsBean;
import com.melritra.zailuliang.data.rebate.PddProdDetailsBean;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.enums.RebateTypeBySort;
import com.melritra.zailuliang.mode.PddAdScrollMode;
import com.melritra.zailuliang.mode.RebateMainTypeMode;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 拼多多adapter
 */

public class PddListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ProductIndexEntity> mProductIndexList;
    /**
     * Last bound ad holder, which startTimer and stopTimer act on; both are no-ops until an ad row
     * has been bound once.
     */
    private PddListAdapter.AdViewHolder adViewHolder;
    private PddListAdapter.ShortCutViewHolder shortCutViewHolder;
    private HeadScreenHolder mHeadScreenHolder;
    /**
     * While true, the next bind of an ad row loads its data; AdViewHolder.initData resets it to
     * false, so the carousel loads again only after another setIsPageZero(true).
     */
    private boolean isPageZero;//是否是第一页
    /**
     * Sort state from 0 to 6 read by HeadScreenHolder.initData: 0 selects the first tab, and the
     * pairs 1/2, 3/4 and 5/6 select the second, third and fourth tab with the down or up drawable;
     * any other value leaves every tab in the default look.
     */
    private int screenNum;//筛选的type
    /**
     * Header tab text colors; the three-argument constructor leaves both at 0.
     */
    private int defColor;
    private int selColor;
    /**
     * Right-hand arrows for the header tabs; the three-argument constructor leaves them null, and
     * setCompoundDrawables then shows no arrow.
     */
    private Drawable mDownDrawable;
    private Drawable mUpDrawable;
    private Drawable mNoDrawable;
    private FragmentManager manager;
    private PddScreenCallBack mPddScreenCallBack;
    /**
     * Rounded gradient background for the coupon badge, one instance shared by every product row.
     */
    private GradientDrawable mGradientDrawable;
    private GradientDrawable mShapDrawable;//布局下面的按钮
    private BitmapManager mManager;
    /**
     * mPx_5 is 5dp in pixels, used for the badge corner radii; mPicImgW is the side of the square
     * product image, both set in init.
     */
    private int mPx_5,mPicImgW;


    /**
     * Leaves the header colors at 0 and the drawables null, so a header row bound through this
     * constructor shows no arrows.
     */
    public PddListAdapter(Context context,List<ProductIndexEntity> data,FragmentManager manager){
        this.mContext = context;
        this.manager = manager;
        this.mProductIndexList = data;
        this.mInflater = LayoutInflater.from(context);
        this.mManager = BitmapManager.get();
        init();
    }

    /**
     * Same as the shorter constructor, plus the header tab colors and the down, up and neutral
     * arrow drawables.
     */
    public PddListAdapter(Context context,List<ProductIndexEntity> data,FragmentManager manager,int defColor,int selColor,Drawable down,Drawable up,Drawable no){
        this.mContext = context;
        this.manager = manager;
        this.mProductIndexList = data;
        this.mInflater = LayoutInflater.from(context);
        this.mManager = BitmapManager.get();
        this.defColor = defColor;
        this.selColor = selColor;
        this.mDownDrawable = down;
        this.mUpDrawable = up;
        this.mNoDrawable = no;
        init();
    }

    /**
     * Called last in both constructors because dip2px and getScreenW need mContext; it builds the
     * two shared backgrounds once instead of once per holder.
     */
    private void init(){
        mPx_5 = DensityUtils.dip2px(mContext,5);
        int mStrColor = Color.parseColor("#FF6A33");
        int mEndColor = Color.parseColor("#FF201E");
        mGradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(mStrColor, mEndColor, mPx_5, mPx_5, mPx_5, mPx_5);
        // The image side is 39.5% of the screen width, truncated by the int cast: a 1080 px wide
        // screen gives 426.6, so 426 px.
        mPicImgW = (int)(DensityUtils.getScreenW(mContext)*(39.5/100));
        // 2dp in pixels, used as all four corner radii of the buy button background.
        int mBtnPx = DensityUtils.dip2px(mContext,2);
        int mBtnStartColor = Color.parseColor("#ff6d34");//按钮 颜色使用
        int mBtnEndColor = Color.parseColor("#ff1d1d");//按钮 颜色使用
        float mBtnRadius = mBtnPx;
        mShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(mBtnStartColor, mBtnEndColor, mBtnRadius, mBtnRadius, mBtnRadius, mBtnRadius);
    }

    public void setIsPageZero(boolean isPageZero){
        this.isPageZero = isPageZero;
    }

    /**
     * The raw index_type is the view type, so onCreateViewHolder and onBindViewHolder both map it
     * through ProductModeType.getType and must arrive at the same holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return mProductIndexList.get(position).getIndex_type();
    }

    /**
     * 广告循环
     */
    public void startTimer(){
        // Only the most recently bound ad holder is started; nothing happens before one has been
        // bound.
        if (adViewHolder!=null){
            adViewHolder.startTime();
        }
    }
    /**
     * 停止广告循环
     */
    public void stopTimer(){
        if (adViewHolder!=null){
            adViewHolder.stopTime();
        }
    }

    public void updateScreenData(int type){
        screenNum = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates its layout without a parent and wraps the view in the holder class
        // for that type.
        ProductModeType type = ProductModeType.getType(viewType);
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (type){
            case Ad://广告轮播
                view = mInflater.inflate(R.layout.pdd_item_balance_ad_layout,null);
                holder = new PddListAdapter.AdViewHolder(view);
                break;
            case ShortCut:
                view = mInflater.inflate(R.layout.merchant_item_type_scoller,null);
                holder = new PddListAdapter.ShortCutViewHolder(view);
                break;
            case TakeAwayMerchantScreen://筛选
                view = mInflater.inflate(R.layout.pdd_item_screening_conditions,null);
                holder = new HeadScreenHolder(view);
                break;
            case ProductList://商品列表
                view = mInflater.inflate(R.layout.pdd_product_item_mode,null);
                holder = new PddListHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read from the entity again rather than from the holder, so the casts below
        // hold only while the entity at this position has the same index_type it had when the
        // holder was created.
        ProductIndexEntity mProductIndexEntity = mProductIndexList.get(position);
        ProductModeType type = ProductModeType.getType(mProductIndexEntity.getIndex_type());
        switch (type){
            case Ad://广告轮播
                // Stored so that startTimer and stopTimer reach this carousel; a later ad bind
                // replaces it.
                adViewHolder = (PddListAdapter.AdViewHolder)holder;
                // Data loads only while isPageZero is true, and initData clears the flag, so
                // rebinding this row on scroll does not pass the list to the carousel again.
                if (isPageZero){
                    adViewHolder.initData(mProductIndexEntity);
                }
                adViewHolder.mItemView.setTag(position);
                break;
            case ShortCut:
                shortCutViewHolder = (PddListAdapter.ShortCutViewHolder)holder;
                shortCutViewHolder.initData(mProductIndexEntity);
                shortCutViewHolder.mItemView.setTag(position);
                break;
            case TakeAwayMerchantScreen://筛选
                mHeadScreenHolder = (PddListAdapter.HeadScreenHolder)holder;
                // The header repaints from screenNum and the color fields on every bind, so
                // calling updateScreenData and then rebinding this row moves the highlight.
                mHeadScreenHolder.initData();
                mHeadScreenHolder.mItemView.setTag(position);
                break;
            case ProductList://商品列表
                mPddListHolder = (PddListHolder)holder;
                mPddListHolder.initData(mProductIndexEntity);
                mPddListHolder.mItemView.setTag(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no bind or type lookup ever runs against it.
        return mProductIndexList==null?0:mProductIndexList.size();
    }

    /**
     * Most recently bound product holder; each product bind overwrites it.
     */
    private PddListHolder mPddListHolder;
    /**
     * Product card: the constructor finds and sizes the views once, and initData fills them from a
     * PddGoodsBean and sets both click listeners again on every bind.
     */
    class PddListHolder extends RecyclerView.ViewHolder{
        View mItemView;//条目view
        private ImageView mGoodsImg;
        private TextView mGoodsNameTv;
        private TextView priceTv;//卷后价:
        private TextView originalPriceTv;//卷前价
        private TextView buyReturnTv;//购买后赚:
        private TextView numTv;
        private CardView buyTv;
        private TextView shareTv;
        private TextView couponTv;//优惠卷
        private View couponRl;//优惠卷 位置
        private View rootLayout;

        public PddListHolder(View itemView){
            super(itemView);
            this.mItemView = itemView;
            mGoodsImg = (ImageView) mItemView.findViewById(R.id.goods_img);
            mGoodsNameTv = (TextView)mItemView.findViewById(R.id.goods_name_tv);
            rootLayout = mItemView.findViewById(R.id.root_ll);
            buyReturnTv = (TextView)mItemView.findViewById(R.id.buy_return_tv);
            couponRl = mItemView.findViewById(R.id.coupon_rl);
            couponTv = (TextView)mItemView.findViewById(R.id.coupon_tv);
            shareTv = (TextView)mItemView.findViewById(R.id.share_tv);
            numTv = (TextView)mItemView.findViewById(R.id.num_tv);
            buyTv = (CardView)mItemView.findViewById(R.id.topic_zan_cardview);
            priceTv = (TextView)mItemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView)mItemView.findViewById(R.id.original_price_tv);
            // Every row uses the same mGradientDrawable and mShapDrawable instances as
            // backgrounds.
            couponRl.setBackgroundDrawable(mGradientDrawable);
            // Makes the image an mPicImgW square by editing the existing layout params, which the
            // inflated layout must already provide.
            mGoodsImg.getLayoutParams().height = mPicImgW;
            mGoodsImg.getLayoutParams().width = mPicImgW;
            buyTv.setBackground(mShapDrawable);
        }

        public void initData(ProductIndexEntity mProductIndexEntity){
            if (mProductIndexEntity==null){
                return;
            }
            // Rows whose data object is not a PddGoodsBean, including null, return here and keep
            // whatever the recycled view showed before.
            if (!(mProductIndexEntity.getDataObject() instanceof PddGoodsBean)){
                return;
            }
            final PddGoodsBean goodsBean = (PddGoodsBean)mProductIndexEntity.getDataObject();
            mManager.display(mGoodsImg, goodsBean.goodsThumbnailUrl);
            RebateTypeBySort.setTaskType(mContext,2,mGoodsNameTv,goodsBean.goodsName);
            // The badge shows only when both the discount and the remaining quantity are positive;
            // INVISIBLE keeps the badge's space in the layout.
            if (goodsBean.couponDiscount>0&&goodsBean.couponRemainQuantity>0){
                // The discount is scaled by 0.01 before formatting, so a couponDiscount of 500
                // becomes 5.0.
                String mCoupon = MathExtendUtil.isHashDeimalPoint(""+MathExtendUtil.multiply(goodsBean.couponDiscount,0.01));//优惠卷金额
                mCoupon = MoneysymbolUtils.getComponMoneyUnitValue(mCoupon);
                couponTv.setText("立减"+mCoupon);
                couponRl.setVisibility(View.VISIBLE);
            }else{
                couponRl.setVisibility(View.INVISIBLE);
            }
            // The after-coupon price is (goodsPrice - couponDiscount) * 0.01 regardless of the
            // remaining coupon quantity, so goodsPrice 1990 with couponDiscount 500 gives 14.9;
            // this string also feeds both commission amounts below.
            String mLastP = MathExtendUtil.getFormatPointNo(MathExtendUtil.multiply(MathExtendUtil.subtract(goodsBean.goodsPrice,goodsBean.couponDiscount),0.01));//卷后价格
            Spannable mSpannableStr = PriceUtil.formatPriceSizeMoney(mContext,mLastP,22,14,14);
            priceTv.setText(mSpannableStr);
            // setFlags replaces all paint flags with strike-through, which is why anti-aliasing is
            // set again on the next line.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceTv.getPaint().setAntiAlias(true);
            // The pre-coupon price is goodsPrice * 0.01, so 1990 is shown from 19.9.
            String mLastEit = MathExtendUtil.getFormatPointNo(MathExtendUtil.multiply(goodsBean.goodsPrice,0.01));//卷前价格
            originalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(mLastEit));
            numTv.setText("月销: "+goodsBean.salesTip);
            // Self-buy commission is promotionRate * after-coupon price * 0.001, so a rate of 200
            // on 14.9 gives 2.98; a rate that is not positive clears the text so a recycled row
            // shows nothing.
            if (goodsBean.promotionRate>0){
                //计算自购返提成
                String mShare = MathExtendUtil.getFormatPointNo(MathExtendUtil.multiply(0.001, MathExtendUtil.multiply("" + goodsBean.promotionRate, mLastP)));
                buyReturnTv.setText(MoneysymbolUtils.getComponMoneysybolValue(mShare));
            }else{
                buyReturnTv.setText("");
            }
            // Share commission uses the same formula with promotionRateShare; when that rate is
            // not positive the label keeps only its fixed prefix.
            if (goodsBean.promotionRateShare>0){
                //计算分享提成
                String mShare = MathExtendUtil.getFormatPointNo(MathExtendUtil.multiply(0.001, MathExtendUtil.multiply("" + goodsBean.promotionRateShare, mLastP)));
                shareTv.setText("分享赚"+MoneysymbolUtils.getComponMoneysybolValue(mShare));
            }else{
                shareTv.setText("分享赚");
            }
            // The listeners are replaced on each bind, so a tap uses the goods bean of the row's
            // current data, captured as final.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PddProdDetailsActivity.launchActivity(mContext,goodsBean.goodsId);//跳转商品详情
                }
            });
            shareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the share bean from list data alone, with one picture that prefers
                    // goodsImageUrl over goodsThumbnailUrl, and an empty picList if both are
                    // blank.
                    PddProdDetailsBean mSaveGoodsBean = new PddProdDetailsBean();
                    mSaveGoodsBean.picList = new ArrayList<>();
                    if (!StringUtils.isNullWithTrim(goodsBean.goodsImageUrl)){
                        mSaveGoodsBean.picList.add(goodsBean.goodsImageUrl);
                    } else if (!StringUtils.isNullWithTrim(goodsBean.goodsThumbnailUrl)){
                        mSaveGoodsBean.picList.add(goodsBean.goodsThumbnailUrl);
                    }
                    mSaveGoodsBean.promotionRate = goodsBean.promotionRate;
                    mSaveGoodsBean.promotionRateShare = goodsBean.promotionRateShare;
                    mSaveGoodsBean.goodsId = goodsBean.goodsId;
                    mSaveGoodsBean.goodsPrice = goodsBean.goodsPrice;
                    mSaveGoodsBean.couponDiscount = goodsBean.couponDiscount;
                    mSaveGoodsBean.couponRemainQuantity = goodsBean.couponRemainQuantity;
                    mSaveGoodsBean.goodsName = goodsBean.goodsName;
                    PddShareActivity.launchActivity(mContext,mSaveGoodsBean);
                }
            });
        }
    }


    /**
     * 头部轮播图
     */
    class AdViewHolder  extends RecyclerView.ViewHolder{
        /**
         * Created on the first initData that finds a non-empty list and then reused, so later
         * loads only hand a new list to the same mode.
         */
        PddAdScrollMode mAdScrollMode;
        View mItemView;//条目view
        public AdViewHolder(View itemView){
            super(itemView);
            this.mItemView = itemView;
        }

        public void initData(ProductIndexEntity mProductIndexEntity){
            // Cleared before the checks, so even an entity with no usable list uses up the
            // page-zero load.
            isPageZero = false;
            if (mProductIndexEntity==null){
                return;
            }
            if (!(mProductIndexEntity.getDataObject() instanceof List)){
                return;
            }
            List mList = (List)mProductIndexEntity.getDataObject();
            if (mList==null||mList.size()<=0){
                return;
            }
            if (mAdScrollMode==null){
                mAdScrollMode = new PddAdScrollMode(mItemView);
            }
            mAdScrollMode.setBalanceScroll(mList);
        }

        /**
         * Calls stop before start, so a repeated startTimer restarts the loop instead of calling
         * start on a mode that is already running.
         */
        public void startTime(){
            if (mAdScrollMode!=null){
                mAdScrollMode.stop();
                mAdScrollMode.start();
            }
        }

        public void stopTime(){
            if (mAdScrollMode!=null){
                mAdScrollMode.stop();
            }
        }
    }

    /**
     * 分类入口
     */
    class ShortCutViewHolder  extends RecyclerView.ViewHolder{
        /**
         * Built once from the first non-empty list and the adapter's FragmentManager; later binds
         * only ask it to refresh.
         */
        private RebateMainTypeMode typeItemMode;
        private View mItemView;//条目view
        public ShortCutViewHolder(View itemView){
            super(itemView);
            this.mItemView = itemView;
        }

        public void initData(ProductIndexEntity mProductIndexEntity){
            if (mProductIndexEntity==null){
                return;
            }
            if (!(mProductIndexEntity.getDataObject() instanceof List)){
                return;
            }
            List itemCateMode = (List)mProductIndexEntity.getDataObject();
            // An empty list leaves the shortcut row as it was.
            if (itemCateMode!=null&&itemCateMode.size()>0){
                if (typeItemMode==null){
                    typeItemMode = new RebateMainTypeMode(mItemView,manager,itemCateMode);
                }else {
                    typeItemMode.adapterNotifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sort header with four tabs. The ButterKnife binding class assigns these same fields, and
     * this constructor also looks them up with findViewById.
     */
    class HeadScreenHolder extends  RecyclerView.ViewHolder{

        TextView mPddRecommendTv;//推荐
        RelativeLayout mPddRecommendLayout;
        TextView mPddProportionTv; //佣金价
        RelativeLayout mPddProportionLayout;
        TextView mPddPriceLevelTv;//价格
        RelativeLayout mPddPriceLevelLayout;
        TextView mPddSaleNumTv;//销量
        RelativeLayout mPddSaleNumLayout;
        LinearLayout mPddHeadLl;
        View mItemView;

        public HeadScreenHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mPddRecommendTv = (TextView)itemView.findViewById(R.id.pdd_recommend_tv);
            mPddRecommendLayout = (RelativeLayout)itemView.findViewById(R.id.pdd_recommend_layout);
            mPddProportionTv = (TextView)itemView.findViewById(R.id.pdd_proportion_tv);
            mPddProportionLayout = (RelativeLayout)itemView.findViewById(R.id.pdd_proportion_layout);
            mPddPriceLevelTv = (TextView)itemView.findViewById(R.id.pdd_price_level_tv);
            mPddPriceLevelLayout = (RelativeLayout)itemView.findViewById(R.id.pdd_price_level_layout);
            mPddSaleNumTv = (TextView)itemView.findViewById(R.id.pdd_sale_num_tv);
            mPddSaleNumLayout = (RelativeLayout)itemView.findViewById(R.id.pdd_sale_num_layout);
            mPddHeadLl = (LinearLayout)itemView.findViewById(R.id.pdd_head_ll);
            // A tap reports a type code rather than a tab index: 0, 1, 3 and 5 for the four tabs,
            // paired with the row's adapter position, which is RecyclerView.NO_POSITION (-1) if
            // the row is no longer in the adapter.
            mPddRecommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a callback, taps do nothing; the highlight itself moves only when
                    // screenNum changes through updateScreenData.
                    if (mPddScreenCallBack!=null){
                        mPddScreenCallBack.onScreenTypeListener(0,getAdapterPosition());
                    }
                }
            });
            mPddProportionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPddScreenCallBack!=null){
                        mPddScreenCallBack.onScreenTypeListener(1,getAdapterPosition());
                    }
                }
            });
            mPddPriceLevelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPddScreenCallBack!=null){
                        mPddScreenCallBack.onScreenTypeListener(3,getAdapterPosition());
                    }
                }
            });
            mPddSaleNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPddScreenCallBack!=null){
                        mPddScreenCallBack.onScreenTypeListener(5,getAdapterPosition());
                    }
                }
            });
        }

        public void initData(){
            // All four tabs are reset to the default look first, because a recycled holder may
            // still show an earlier selection; after that, at most one tab gets selColor.
            mPddRecommendTv.setTextColor(defColor);
            mPddProportionTv.setTextColor(defColor);
            mPddProportionTv.setCompoundDrawables(null,null,mNoDrawable,null);
            mPddPriceLevelTv.setTextColor(defColor);
            mPddPriceLevelTv.setCompoundDrawables(null,null,mNoDrawable,null);
            mPddSaleNumTv.setTextColor(defColor);
            mPddSaleNumTv.setCompoundDrawables(null,null,mNoDrawable,null);
            // Each odd code 1, 3 or 5 sets the down drawable on a tab, and the even code after it
            // sets the up drawable on the same tab; for example, 3 gives mPddPriceLevelTv a down
            // arrow and 4 gives it an up arrow.
            switch (screenNum){
                case 0:
                    mPddRecommendTv.setTextColor(selColor);
                    break;
                case 1:
                    mPddProportionTv.setTextColor(selColor);
                    mPddProportionTv.setCompoundDrawables(null,null,mDownDrawable,null);
                    break;
                case 2:
                    mPddProportionTv.setTextColor(selColor);
                    mPddProportionTv.setCompoundDrawables(null,null,mUpDrawable,null);
                    break;
                case 3:
                    mPddPriceLevelTv.setTextColor(selColor);
                    mPddPriceLevelTv.setCompoundDrawables(null,null,mDownDrawable,null);
                    break;
                case 4:
                    mPddPriceLevelTv.setTextColor(selColor);
                    mPddPriceLevelTv.setCompoundDrawables(null,null,mUpDrawable,null);
                    break;
                case 5:
                    mPddSaleNumTv.setTextColor(selColor);
                    mPddSaleNumTv.setCompoundDrawables(null,null,mDownDrawable,null);
                    break;
                case 6:
                    mPddSaleNumTv.setTextColor(selColor);
                    mPddSaleNumTv.setCompoundDrawables(null,null,mUpDrawable,null);
                    break;
            }
        }
    }


    /**
     * Only one listener is kept; a later call replaces it, and null turns the header taps off.
     */
    public void setOnScreenListener(PddScreenCallBack mCallBack){
        mPddScreenCallBack = mCallBack;
    }

    /**
     * type is 0, 1, 3 or 5 as sent by the header taps, and pos is the header row's adapter
     * position.
     */
    public interface PddScreenCallBack{
        void onScreenTypeListener(int type,int pos);
    }

}
