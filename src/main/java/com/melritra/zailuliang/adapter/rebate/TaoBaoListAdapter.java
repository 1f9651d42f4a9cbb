/*
 * Drives a recycler list that mixes three kinds of rows: a horizontal shortcut strip, a sort
 * header and goods cards. The row kind is chosen per item from the entity's index_type through
 * ProductModeType. init prepares the arrow icons, colours and gradient backgrounds once, and every
 * holder reuses them. The sort key set by updateScreenData and the keyword set by setKeyword are
 * read only at bind time, so callers set them before refreshing the list. Header tab taps and
 * share taps go to the listeners registered through setOnScreenListener and setShareOnClick; the
 * adapter itself changes no sort state.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.rebate.TaobaoProdDetailsActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsBean;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.enums.RebateTypeBySort;
import com.melritra.zailuliang.mode.RebateMainTypeMode;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;

import java.util.List;

public class TaoBaoListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ProductIndexEntity> mProductIndexList;
    private final BitmapManager mManager;
    /**
     * Point at the holder most recently bound for each row kind; onBindViewHolder overwrites them
     * on every bind.
     */
    private ShortCutViewHolder shortCutViewHolder;
    private HeadScreenHolder mHeadScreenHolder;
    private TaoListHolder mPddListHolder;
    private int mPx_5;
    /**
     * Coupon badge background; one instance is shared by every goods card.
     */
    private GradientDrawable mGradientDrawable;
    private GradientDrawable mShapDrawable;
    /**
     * Side length in pixels of the square goods image, 0.395 of the screen width. On a 1080 px
     * wide screen that is (int) 426.6, which gives 426.
     */
    private int mPicImgW;
    private FragmentManager manager;
    /**
     * Current sort key. The empty default highlights the recommend tab, and a null value would
     * make the string switch in HeadScreenHolder.initData throw NullPointerException.
     */
    private String screenNum = "";
    private Drawable mDownDrawable, mNoDrawable, mUpDrawable;
    /**
     * 默认的颜色
     */
    private int defColor, selColor;
    /**
     * Optional handler for share taps; cards check it for null before forwarding the tap.
     */
    private View.OnClickListener mShareOnClick;
    /**
     * Optional receiver for header tab taps; each tab checks it for null before calling.
     */
    private PddScreenCallBack mPddScreenCallBack;
    /**
     * Search term passed along with each title so RebateTypeBySort.setTaskTypeWithKeyWord can mark
     * it in the goods name.
     */
    private String keyword;
    private boolean isPageZero;

    public TaoBaoListAdapter(Context mContext, List<ProductIndexEntity> mProductIndexList, FragmentManager manager) {
        this.mContext = mContext;
        this.manager = manager;
        this.mProductIndexList = mProductIndexList;
        this.mInflater = LayoutInflater.from(mContext);
        mManager = BitmapManager.get();
        init();
    }

    private void init() {
        defColor = mContext.getResources().getColor(R.color.gray_4a);
        selColor = mContext.getResources().getColor(R.color.sharecar_btn_txtcolor);
        mDownDrawable = mContext.getResources().getDrawable(R.drawable.one_shopping_main_down);
        // px_15 holds the pixel size of 10 dp and is the common height of all three arrow icons.
        int px_15 = DensityUtils.dip2px(mContext, 10);
        // The width keeps the icon's aspect ratio: a 20 by 10 icon drawn 30 px high becomes 60 px
        // wide. The minimum height must be non-zero, or the integer division throws.
        int px_down_w = mDownDrawable.getMinimumWidth() * px_15 / mDownDrawable.getMinimumHeight();
        // Explicit bounds are required because the header uses setCompoundDrawables, which draws
        // with whatever bounds the drawable already has.
        mDownDrawable.setBounds(0, 0, px_down_w, px_15);

        mUpDrawable = mContext.getResources().getDrawable(R.drawable.one_shopping_main_up);
        int px_up_w = mUpDrawable.getMinimumWidth() * px_15 / mUpDrawable.getMinimumHeight();
        mUpDrawable.setBounds(0, 0, px_up_w, px_15);

        mNoDrawable = mContext.getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
        int px_no_w = mNoDrawable.getMinimumWidth() * px_15 / mNoDrawable.getMinimumHeight();
        mNoDrawable.setBounds(0, 0, px_no_w, px_15);

        mPx_5 = DensityUtils.dip2px(mContext, 5);
        // Coupon badge gradient with a 5 dp radius on all four corners.
        mGradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(Color.parseColor("#FF6A33"), Color.parseColor("#FF201E"), mPx_5, mPx_5, mPx_5, mPx_5);

        // Truncated to int, so the image side is rounded down to whole pixels.
        mPicImgW = (int) (DensityUtils.getScreenW(mContext) * 0.395);
        int shapRedio = DensityUtils.dip2px(mContext, 2);
        // Buy button gradient with 2 dp corners on all sides.
        mShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(Color.parseColor("#ff6d34"),
                Color.parseColor("#ff1d1d"), shapRedio, shapRedio, shapRedio, shapRedio);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Only stores the key; the header shows it on its next bind, so the caller must refresh the
     * header row afterwards.
     */
    public void updateScreenData(String screenNum) {
        this.screenNum = screenNum;
    }


    @Override
    public int getItemViewType(int position) {
        // The raw index_type becomes the view type, and onCreateViewHolder receives that value
        // back to pick the layout.
        return mProductIndexList.get(position).getIndex_type();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        // Each of the three known types gets its own layout and holder class; any other type
        // leaves the holder null.
        ProductModeType type = ProductModeType.getType(i);
        View v = null;
        switch (type) {
            case ShortCut:
                v = mInflater.inflate(R.layout.taobao_item_type_scoller, null);
                holder = new ShortCutViewHolder(v);
                break;
            case TakeAwayMerchantScreen:
                v = mInflater.inflate(R.layout.taobao_item_screening, null);
                holder = new HeadScreenHolder(v);
                break;
            case ProductList:
                v = mInflater.inflate(R.layout.taobao_list_item, null);
                holder = new TaoListHolder(v);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProductIndexEntity productEntity = mProductIndexList.get(i);
        // The casts below rely on onCreateViewHolder having built the holder from the same
        // index_type, so the row kind and the holder class match.
        ProductModeType type = ProductModeType.getType(productEntity.getIndex_type());
        switch (type) {
            case ShortCut:
                shortCutViewHolder = (ShortCutViewHolder) viewHolder;
                shortCutViewHolder.initData(productEntity);
                // The item view's tag records the position it was last bound to.
                shortCutViewHolder.itemView.setTag(i);
                break;
            case TakeAwayMerchantScreen:
                mHeadScreenHolder = (HeadScreenHolder) viewHolder;
                mHeadScreenHolder.initData();
                mHeadScreenHolder.itemView.setTag(i);
                break;
            case ProductList:
                mPddListHolder = (TaoListHolder) viewHolder;
                mPddListHolder.initData(productEntity);
                mPddListHolder.itemView.setTag(i);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter rather than a crash.
        return mProductIndexList == null ? 0 : mProductIndexList.size();
    }

    public void setShareOnClick(View.OnClickListener shareOnClick) {
        mShareOnClick = shareOnClick;
    }

    public void setOnScreenListener(PddScreenCallBack screenCallBack) {
        mPddScreenCallBack = screenCallBack;
    }

    class TaoListHolder extends RecyclerView.ViewHolder {
        View mItemView;
        private ImageView mGoodsImg;
        private TextView mGoodsNameTv;
        private View rootLayout;
        private TextView buyReturnTv;
        private View couponRl;
        private TextView couponTv;
        private TextView shareTv;
        private TextView numTv;
        private CardView buyTv;
        private TextView priceTv;
        private TextView originalPriceTv;


        public TaoListHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mGoodsImg = (ImageView) mItemView.findViewById(R.id.goods_img);
            mGoodsNameTv = (TextView) mItemView.findViewById(R.id.goods_name_tv);
            rootLayout = mItemView.findViewById(R.id.root_ll);
            buyReturnTv = (TextView) mItemView.findViewById(R.id.buy_return_tv);
            couponRl = mItemView.findViewById(R.id.coupon_rl);
            couponTv = (TextView) mItemView.findViewById(R.id.coupon_tv);
            shareTv = (TextView) mItemView.findViewById(R.id.share_tv);
            numTv = (TextView) mItemView.findViewById(R.id.num_tv);
            buyTv = (CardView) mItemView.findViewById(R.id.topic_zan_cardview);
            priceTv = (TextView) mItemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) mItemView.findViewById(R.id.original_price_tv);

            // The badge, button background and square image size don't depend on the bound item,
            // so they are set once per holder.
            couponRl.setBackgroundDrawable(mGradientDrawable);
            mGoodsImg.getLayoutParams().height = mPicImgW;
            mGoodsImg.getLayoutParams().width = mPicImgW;
            buyTv.setBackground(mShapDrawable);
        }

        public void initData(ProductIndexEntity productEntity) {
            // Rows whose data object is not a TaobaoGoodsBean keep whatever content they showed
            // before.
            if (productEntity == null || !(productEntity.getDataObject() instanceof TaobaoGoodsBean)) {
                return;
            }
            final TaobaoGoodsBean goodsBean = (TaobaoGoodsBean) productEntity.getDataObject();
            mManager.display(mGoodsImg, goodsBean.pictUrl);
            RebateTypeBySort.setTaskTypeWithKeyWord(mContext, goodsBean.userType, mGoodsNameTv, goodsBean.title, keyword);
            double couponPrice = 0;
            // A coupon counts only when it has an amount and some remain. INVISIBLE keeps the
            // badge's space, so the card layout doesn't shift between rows.
            if (goodsBean.couponAmount > 0 && goodsBean.couponRemainCount > 0) {
                couponPrice = goodsBean.couponAmount;
                couponTv.setText("立减" + MathExtendUtil.isHashDeimalPoint(goodsBean.couponAmount + "") + MoneysymbolUtils.getCurMoneyUnitLabel());
                couponRl.setVisibility(View.VISIBLE);
            } else {
                couponRl.setVisibility(View.INVISIBLE);
            }
            // The displayed price is the final price less the usable coupon: 59.9 less a 10 coupon
            // gives 49.9. Without a usable coupon it stays the final price.
            double realPrice = MathExtendUtil.subtract(goodsBean.zkFinalPrice, couponPrice);
            String price = MathExtendUtil.getFormatPointNo(realPrice);
            Spannable spanPrice = PriceUtil.formatPriceSizeMoney(mContext, price, 22, 14, 14);
            priceTv.setText(spanPrice);
            // setFlags replaces every paint flag with strike-through, so anti-aliasing has to be
            // switched back on right after.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceTv.getPaint().setAntiAlias(true);
            originalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPointNo(goodsBean.zkFinalPrice)));
            numTv.setText("月销: " + goodsBean.volume);
            if (goodsBean.commissionRate > 0) {
                // The commission is the rate taken as a percentage of the coupon-adjusted price: a
                // rate of 20 on 49.9 gives 0.01 × 20 × 49.9 = 9.98.
                String valueTxt = MathExtendUtil.getFormatPointNo(MathExtendUtil.multiply(0.01, MathExtendUtil.multiply(goodsBean.commissionRate, realPrice)));
                buyReturnTv.setText(MoneysymbolUtils.getComponMoneysybolValue(valueTxt));
                buyReturnTv.setVisibility(View.VISIBLE);
            } else {
                buyReturnTv.setVisibility(View.GONE);
            }
            // The share label shows the same commission figure, computed the same way.
            if(goodsBean.commissionRate > 0){
                String shareValueTxt = MathExtendUtil.getFormatPointNo(MathExtendUtil.multiply(0.01, MathExtendUtil.multiply(goodsBean.commissionRate, realPrice)));
                shareTv.setText("分享赚" + MoneysymbolUtils.getComponMoneysybolValue(shareValueTxt));
            }
            // The bean rides on the view's tag, so the shared share handler can tell which goods
            // was tapped from the view it receives.
            shareTv.setTag(goodsBean);

            // Listeners are recreated on each bind so they capture the current row's goods rather
            // than the one first bound to this holder.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaobaoProdDetailsActivity.launchActivity(mContext, goodsBean);
                }
            });

            shareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShareOnClick != null) {
                        mShareOnClick.onClick(v);
                    }
                }
            });
        }
    }

    class HeadScreenHolder extends RecyclerView.ViewHolder {
        View mItemView;
        TextView mRecommendTv;
        RelativeLayout mRecommendLayout;
        TextView mProportionTv;
        RelativeLayout mProportionLayout;
        TextView mPriceLevelTv;
        RelativeLayout mPriceLevelLayout;
        TextView mSaleNumTv;
        RelativeLayout mSaleNumLayout;

        public HeadScreenHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRecommendTv = (TextView) mItemView.findViewById(R.id.taobao_recommend_tv);
            mRecommendLayout = (RelativeLayout) mItemView.findViewById(R.id.taobao_recommend_layout);
            mProportionTv = (TextView) mItemView.findViewById(R.id.taobao_price_tv);
            mProportionLayout = (RelativeLayout) mItemView.findViewById(R.id.taobao_price_layout);
            mPriceLevelTv = (TextView) mItemView.findViewById(R.id.taobao_coupon_tv);
            mPriceLevelLayout = (RelativeLayout) mItemView.findViewById(R.id.taobao_coupon_layout);
            mSaleNumTv = (TextView) mItemView.findViewById(R.id.taobao_sales_num_tv);
            mSaleNumLayout = (RelativeLayout) mItemView.findViewById(R.id.taobao_sales_num_layout);
            // Each tab sends a fixed screen type code together with the header's position; the
            // callback decides the new sort key.
            mRecommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPddScreenCallBack != null) {
                        // getAdapterPosition is evaluated at tap time, so the position follows
                        // inserts or removals above the header.
                        mPddScreenCallBack.onScreenTypeListener(0, getAdapterPosition());
                    }
                }
            });
            mProportionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPddScreenCallBack != null) {
                        mPddScreenCallBack.onScreenTypeListener(1, getAdapterPosition());
                    }
                }
            });
            mPriceLevelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPddScreenCallBack != null) {
                        mPddScreenCallBack.onScreenTypeListener(3, getAdapterPosition());
                    }
                }
            });
            mSaleNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPddScreenCallBack != null) {
                        mPddScreenCallBack.onScreenTypeListener(5, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Resets all four tabs to the default colour, giving the three sortable tabs the neutral
         * icon, then highlights only the tab that matches screenNum. The recommend tab never shows
         * an icon, and an unknown key leaves every tab in its default state.
         */
        public void initData() {

            mRecommendTv.setTextColor(defColor);

            mProportionTv.setTextColor(defColor);
            mProportionTv.setCompoundDrawables(null, null, mNoDrawable, null);

            mPriceLevelTv.setTextColor(defColor);
            mPriceLevelTv.setCompoundDrawables(null, null, mNoDrawable, null);

            mSaleNumTv.setTextColor(defColor);
            mSaleNumTv.setCompoundDrawables(null, null, mNoDrawable, null);

            switch (screenNum) {
                case "":
                    mRecommendTv.setTextColor(selColor);
                    break;
                // Keys ending in _asc show the up icon and keys ending in _des the down icon, each
                // on its own tab.
                case "tk_rate_asc":
                    mProportionTv.setTextColor(selColor);
                    mProportionTv.setCompoundDrawables(null, null, mUpDrawable, null);
                    break;
                case "tk_rate_des":
                    mProportionTv.setTextColor(selColor);
                    mProportionTv.setCompoundDrawables(null, null, mDownDrawable, null);
                    break;
                case "price_asc":
                    mPriceLevelTv.setTextColor(selColor);
                    mPriceLevelTv.setCompoundDrawables(null, null, mUpDrawable, null);
                    break;
                case "price_des":
                    mPriceLevelTv.setTextColor(selColor);
                    mPriceLevelTv.setCompoundDrawables(null, null, mDownDrawable, null);
                    break;
                case "total_sales_asc":
                    mSaleNumTv.setTextColor(selColor);
                    mSaleNumTv.setCompoundDrawables(null, null, mUpDrawable, null);
                    break;
                case "total_sales_des":
                    mSaleNumTv.setTextColor(selColor);
                    mSaleNumTv.setCompoundDrawables(null, null, mDownDrawable, null);
                    break;
            }
        }
    }

    /**
     * Receives header taps. screenType is the fixed code of the tapped tab, and adapterPosi is the
     * header's adapter position, which RecyclerView reports as NO_POSITION (-1) while the holder
     * has none.
     */
    public interface PddScreenCallBack {
        /**
         * @param adapterPosi 当前Item
         */
        void onScreenTypeListener(int screenType, int adapterPosi);

    }

    class ShortCutViewHolder extends RecyclerView.ViewHolder {
        /**
         * Built on the first bind that carries a non-empty list and then kept for the life of the
         * holder.
         */
        private RebateMainTypeMode typeItemMode;
        private View mItemView;

        public ShortCutViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }

        public void initData(ProductIndexEntity productEntity) {
            // Entities whose data object is not a List, or whose list is empty, leave the strip as
            // it was.
            if (productEntity != null && productEntity.getDataObject() instanceof List) {
                List shortCutsList = (List) productEntity.getDataObject();
                if (shortCutsList == null || shortCutsList.size() <= 0) {
                    return;
                }
                // Later binds don't hand the current entity's list to the existing mode; they only
                // call adapterNotifyDataSetChanged on it.
                if (typeItemMode == null) {
                    typeItemMode = new RebateMainTypeMode(mItemView, manager, shortCutsList);
                } else {
                    typeItemMode.adapterNotifyDataSetChanged();
                }
            }

        }
    }
}
