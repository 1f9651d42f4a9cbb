/*
 * Drives a RecyclerView page of mixed rows: an image ad carousel, a shortcut strip, a bar of sort
 * tabs and product cards, each chosen by the index_type of the matching ProductIndexEntity.
 * getItemViewType returns that raw type, onCreateViewHolder maps it through ProductModeType to
 * inflate a layout and holder, and onBindViewHolder maps it again to fill the holder from the
 * entity's data object. The adapter keeps the most recently bound holder of each kind, which is
 * how startTimer and stopTimer reach the carousel. The selected tab comes from updateScreenData,
 * tab clicks go out through PddScreenCallBack, and tab colours and arrows come from the longer
 * constructor.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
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
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.secondarysales.SecondaryEbGoodsBean;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.mode.BalanceAdScrollMode;
import com.melritra.zailuliang.mode.RebateMainTypeMode;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class SecondaryEbusinessAdapter extends RecyclerView.Adapter {
    /**
     * Set to true from outside to let the next ad bind load its images. AdViewHolder.initData sets
     * it back to false, so later rebinds of the ad row keep the carousel already loaded.
     */
    private boolean isPageZero;
    /**
     * Selected tab code, 0 to 6, which HeadScreenHolder.initData reads when the tab row is bound.
     * Changing it has no visible effect until that row is bound again.
     */
    private int screenNum;
    /**
     * Side length in pixels of the square product image, set to 0.395 of the screen width. For
     * example, a screen 1080 px wide gives (int) 426.6 = 426.
     */
    private int mPicImgW;
    private int mPx_5;
    private Context mContext;
    /**
     * Last ad holder bound. It is null until an ad row has been bound, and until then startTimer
     * and stopTimer do nothing.
     */
    private AdViewHolder adViewHolder;
    private ShortCutViewHolder shortCutViewHolder;
    private BitmapManager mManager;
    private LayoutInflater mInflater;
    private HeadScreenHolder mHeadScreenHolder;
    private ProductListHolder mPddListHolder;
    private List<ProductIndexEntity> mProductIndexList;
    private FragmentManager manager;
    private PddScreenCallBack mPddScreenCallBack;
    /**
     * These drawables and colours are set only by the longer constructor. With the short
     * constructor the drawables stay null and the colours stay 0, so the tab bar then shows no
     * arrows and uses colour value 0.
     */
    private Drawable mUpDrawable, mDownDrawable, mNoDrawable;
    private int defColor, selColor;

    public void setIsPageZero(boolean isPageZero) {
        this.isPageZero = isPageZero;
    }


    public SecondaryEbusinessAdapter(Context mContext, List<ProductIndexEntity> mProductIndexList, FragmentManager manager) {
        this.mContext = mContext;
        this.manager = manager;
        this.mProductIndexList = mProductIndexList;
        this.mInflater = LayoutInflater.from(mContext);
        mManager = BitmapManager.get();
        init();
    }

    /**
     * Takes the tab colours and arrow drawables that HeadScreenHolder.initData applies. The
     * drawables go to setCompoundDrawables, which uses each drawable's existing bounds, so their
     * bounds must be set before they are passed in.
     */
    public SecondaryEbusinessAdapter(Context mContext, List<ProductIndexEntity> mProductIndexList, FragmentManager manager, int defColor, int selColor, Drawable downDrawable, Drawable upDrawable, Drawable nodrawable) {
        this.mContext = mContext;
        this.manager = manager;
        this.mProductIndexList = mProductIndexList;
        this.mInflater = LayoutInflater.from(mContext);
        mManager = BitmapManager.get();
        this.defColor = defColor;
        this.selColor = selColor;
        this.mDownDrawable = downDrawable;
        this.mUpDrawable = upDrawable;
        this.mNoDrawable = nodrawable;
        init();
    }

    /**
     * Computes pixel sizes from the context. It must run before any ProductListHolder is created,
     * because that holder reads mPicImgW in its constructor; both constructors call it last.
     */
    private void init() {
        mPx_5 = DensityUtils.dip2px(mContext, 5f);
        mPicImgW = (int) (DensityUtils.getScreenW(mContext) * 0.395);
    }


    @Override
    public int getItemViewType(int i) {
        // Returns the entity's raw index_type. onCreateViewHolder receives this number and maps it
        // back through ProductModeType.getType.
        return mProductIndexList.get(i).getIndex_type();
    }

    //是否开启定时器
    public void startTimer() {
        if (adViewHolder != null) {
            adViewHolder.startTime();
        }
    }

    //是否关闭定时器
    public void stopTimer() {
        if (adViewHolder != null) {
            adViewHolder.stopTime();
        }
    }

    /**
     * Stores the selected tab code only. The tab row must be bound again for the highlight to
     * change.
     */
    public void updateScreenData(int type) {
        this.screenNum = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Maps the view type back to a ProductModeType. A type outside the four cases handled here
        // falls to default, and holder stays null.
        ProductModeType holderType = ProductModeType.getType(i);
        RecyclerView.ViewHolder holder = null;
        switch (holderType) {
            case Ad:
                View adView = mInflater.inflate(R.layout.secondary_eb_item_balance_ad_layout, null);
                holder = new AdViewHolder(adView);
                break;
            case ShortCut:
                View shortCutView = mInflater.inflate(R.layout.merchant_item_type_scoller, null);
                holder = new ShortCutViewHolder(shortCutView);
                break;
            case TakeAwayMerchantScreen:
                View hscView = mInflater.inflate(R.layout.pdd_item_screening_conditions, null);
                holder = new HeadScreenHolder(hscView);
                break;
            case ProductList:
                View productView = mInflater.inflate(R.layout.secondary_product_item_mode, null);
                holder = new ProductListHolder(productView);
                break;

            default:
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Looks the entity up again by position. Each case then casts the holder, and the cast
        // matches because onCreateViewHolder built that holder from the same index_type.
        ProductIndexEntity mPddProductIndexEntity = mProductIndexList.get(i);
        ProductModeType holderType = ProductModeType.getType(mPddProductIndexEntity.getIndex_type());
        switch (holderType) {
            case Ad:
                // Keeping this reference lets startTimer and stopTimer reach the carousel. Ad data
                // loads only while isPageZero is set, and initData clears the flag.
                adViewHolder = (AdViewHolder) viewHolder;
                if (isPageZero) {
                    adViewHolder.initData(mPddProductIndexEntity);
                }
                adViewHolder.itemView.setTag(i);
                break;
            case ShortCut:
                shortCutViewHolder = (ShortCutViewHolder) viewHolder;
                shortCutViewHolder.initData(mPddProductIndexEntity);
                shortCutViewHolder.itemView.setTag(i);
                break;
            case TakeAwayMerchantScreen:
                mHeadScreenHolder = (HeadScreenHolder) viewHolder;
                mHeadScreenHolder.initData();
                mHeadScreenHolder.itemView.setTag(i);
                break;
            case ProductList:
                mPddListHolder = (ProductListHolder) viewHolder;
                mPddListHolder.initData(mPddProductIndexEntity);
                mPddListHolder.itemView.setTag(i);
                break;

            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mProductIndexList == null ? 0 : mProductIndexList.size();
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        BalanceAdScrollMode mAdScrollMode;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
        }

        /**
         * Turns each string in the data object into an AppAdvEntity image URL and hands the list
         * to the carousel; for example, two strings give two slides. Data that is not a list, or
         * an empty list, leaves the carousel as it was, but isPageZero is still cleared first.
         */
        public void initData(ProductIndexEntity mProductIndexEntity) {
            isPageZero = false;
            if (mProductIndexEntity != null && mProductIndexEntity.getDataObject() instanceof List) {
                List<String> adList = (List<String>) mProductIndexEntity.getDataObject();
                if (null != adList && adList.size() > 0) {
                    // The carousel mode is built once per holder and reused by later loads.
                    if (mAdScrollMode == null) {
                        mAdScrollMode = new BalanceAdScrollMode(mItemView);// 首页广告条轮播
                    }
                    List<AppAdvEntity> mList = new ArrayList<>();
                    for (int i = 0; i < adList.size(); i++) {
                        AppAdvEntity mAppAdvEntity = new AppAdvEntity();
                        mAppAdvEntity.setImageUrl(adList.get(i));
                        mList.add(mAppAdvEntity);
                    }
                    mAdScrollMode.setBalanceScroll(mList);
                }
            }
        }

        //开始轮询
        public void startTime() {
            // stop runs before start on every call, so two startTimer calls in a row never call
            // start twice without a stop between them.
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
                mAdScrollMode.start();
            }
        }

        //关闭轮询
        public void stopTime() {
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
            }
        }
    }

    class ShortCutViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RebateMainTypeMode typeItemMode;

        public ShortCutViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
        }

        /**
         * Builds the shortcut mode from the first non-empty list. Later binds do not pass their
         * new list to it; they only ask the existing mode to refresh its adapter.
         */
        public void initData(ProductIndexEntity mEntity) {
            if (mEntity != null && mEntity.getDataObject() instanceof List) {
                List mList = (List) mEntity.getDataObject();
                if (null != mList && mList.size() > 0) {
                    if (typeItemMode == null) {
                        typeItemMode = new RebateMainTypeMode(mItemView, manager, mList);
                    } else {
                        typeItemMode.adapterNotifyDataSetChanged();
                    }

                }
            }
        }
    }

    /**
     * Tab bar with four clickable tabs. Its fields are also the targets of the Butterknife binding
     * class, but this constructor looks them up itself with findViewById.
     */
    class HeadScreenHolder extends RecyclerView.ViewHolder {
        View mItemView;
        TextView mPddRecommendTv;
        RelativeLayout mPddRecommendLayout;
        TextView mPddProportionTv;
        RelativeLayout mPddProportionLayout;
        TextView mPddPriceLevelTv;
        RelativeLayout mPddPriceLevelLayout;
        TextView mPddSaleNumTv;
        RelativeLayout mPddSaleNumLayout;
        LinearLayout mPddHeadLl;

        public HeadScreenHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mPddRecommendTv = (TextView) itemView.findViewById(R.id.pdd_recommend_tv);
            mPddRecommendLayout = (RelativeLayout) itemView.findViewById(R.id.pdd_recommend_layout);
            mPddProportionTv = (TextView) itemView.findViewById(R.id.pdd_proportion_tv);
            mPddProportionLayout = (RelativeLayout) itemView.findViewById(R.id.pdd_proportion_layout);
            mPddPriceLevelTv = (TextView) itemView.findViewById(R.id.pdd_price_level_tv);
            mPddPriceLevelLayout = (RelativeLayout) itemView.findViewById(R.id.pdd_price_level_layout);
            mPddSaleNumTv = (TextView) itemView.findViewById(R.id.pdd_sale_num_tv);
            mPddSaleNumLayout = (RelativeLayout) itemView.findViewById(R.id.pdd_sale_num_layout);
            mPddHeadLl = (LinearLayout) itemView.findViewById(R.id.pdd_head_ll);

            // Each tab sends a fixed code along with this row's adapter position: recommend sends
            // 0, proportion 1, price level 3 and sale count 5. Nothing is sent when no callback is
            // registered, and the highlight does not change here.
            mPddRecommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPddScreenCallBack != null) {
                        mPddScreenCallBack.onScreenTypeListener(0, getAdapterPosition());
                    }
                }
            });
            mPddProportionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPddScreenCallBack != null) {
                        mPddScreenCallBack.onScreenTypeListener(1, getAdapterPosition());
                    }
                }
            });
            mPddPriceLevelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPddScreenCallBack != null) {
                        mPddScreenCallBack.onScreenTypeListener(3, getAdapterPosition());
                    }
                }
            });
            mPddSaleNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPddScreenCallBack != null) {
                        mPddScreenCallBack.onScreenTypeListener(5, getAdapterPosition());
                    }
                }
            });
        }


        /**
         * Resets all four tabs to defColor and the three arrow tabs to the neutral drawable, then
         * highlights only the tab for screenNum. Codes 1, 3 and 5 show the up arrow and codes 2, 4
         * and 6 the down arrow, on proportion, price level and sale count in that order. Code 0
         * highlights recommend with no arrow, and any other value leaves all tabs unselected.
         */
        public void initData() {
            mPddRecommendTv.setTextColor(defColor);
            mPddProportionTv.setTextColor(defColor);
            mPddProportionTv.setCompoundDrawables(null, null, mNoDrawable, null);
            mPddPriceLevelTv.setTextColor(defColor);
            mPddPriceLevelTv.setCompoundDrawables(null, null, mNoDrawable, null);
            mPddSaleNumTv.setTextColor(defColor);
            mPddSaleNumTv.setCompoundDrawables(null, null, mNoDrawable, null);

            switch (screenNum) {
                case 0:
                    mPddRecommendTv.setTextColor(selColor);
                    break;
                case 1:
                    mPddProportionTv.setTextColor(selColor);
                    mPddProportionTv.setCompoundDrawables(null, null, mUpDrawable, null);
                    break;
                case 2:
                    mPddProportionTv.setTextColor(selColor);
                    mPddProportionTv.setCompoundDrawables(null, null, mDownDrawable, null);
                    break;
                case 3:
                    mPddPriceLevelTv.setTextColor(selColor);
                    mPddPriceLevelTv.setCompoundDrawables(null, null, mUpDrawable, null);
                    break;
                case 4:
                    mPddPriceLevelTv.setTextColor(selColor);
                    mPddPriceLevelTv.setCompoundDrawables(null, null, mDownDrawable, null);
                    break;
                case 5:
                    mPddSaleNumTv.setTextColor(selColor);
                    mPddSaleNumTv.setCompoundDrawables(null, null, mUpDrawable, null);
                    break;
                case 6:
                    mPddSaleNumTv.setTextColor(selColor);
                    mPddSaleNumTv.setCompoundDrawables(null, null, mDownDrawable, null);
                    break;
            }
        }
    }

    class ProductListHolder extends RecyclerView.ViewHolder {
        View mItemView;
        private ImageView mGoodsImg;
        private View rootLayout;
        private TextView mGoodsNameTv;
        private TextView shareTv;
        private View shareLl;
        private ImageView shareIv;
        private TextView priceTv;
        private TextView numTv;

        public ProductListHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mGoodsImg = (ImageView) mItemView.findViewById(R.id.goods_img);
            mGoodsNameTv = (TextView) mItemView.findViewById(R.id.goods_name_tv);
            rootLayout = mItemView.findViewById(R.id.root_ll);
            shareTv = (TextView) mItemView.findViewById(R.id.share_tv);
            shareLl = mItemView.findViewById(R.id.share_ll);
            shareIv = (ImageView) mItemView.findViewById(R.id.share_iv);
            numTv = (TextView) mItemView.findViewById(R.id.num_tv);
            priceTv = (TextView) mItemView.findViewById(R.id.price_tv);
            // Forces the image to a square of mPicImgW pixels, whatever size the layout gives it.
            mGoodsImg.getLayoutParams().height = mPicImgW;
            mGoodsImg.getLayoutParams().width = mPicImgW;
        }

        /**
         * Does nothing unless the entity's data object is a SecondaryEbGoodsBean.
         */
        public void initData(ProductIndexEntity mPddProductIndexEntity) {
            if (mPddProductIndexEntity != null && mPddProductIndexEntity.getDataObject() instanceof SecondaryEbGoodsBean) {
                final SecondaryEbGoodsBean goodsBean = (SecondaryEbGoodsBean) mPddProductIndexEntity.getDataObject();
                mManager.display(mGoodsImg, goodsBean.picture);
                // Shows gname, or falls back to name when StringUtils.isNullWithTrim reports gname
                // as empty.
                if (StringUtils.isNullWithTrim(goodsBean.gname)) {
                    mGoodsNameTv.setText(goodsBean.name);
                } else {
                    mGoodsNameTv.setText(goodsBean.gname);
                }
                String priceStr = MathExtendUtil.getFormatPointNo(goodsBean.price);
                Spannable span = PriceUtil.formatPriceSizeMoney(mContext, priceStr, 22, 14, 14);
                priceTv.setText(span);
                HomeResultBean bean = BaseApplication.getInstance().getHomeResult();
                // The label depends on the app-wide home result. A sale_cnt_flag of 1 selects the
                // monthly-sales label; any other value, or a missing result or about object,
                // selects the plain sales label. The count is formatted the same way in both
                // cases.
                if (bean != null && bean.getAbout() != null && bean.getAbout().sale_cnt_flag == 1) {
                    numTv.setText("月销:  " + NumberDisplyFormat.takeawaySaleCount(goodsBean.saleCount));
                } else {
                    numTv.setText("销量:  " + NumberDisplyFormat.takeawaySaleCount(goodsBean.saleCount));
                }
                BitmapManager.get().loadLocalGif(mContext, shareIv, R.drawable.secondary_proud_share);
                shareTv.setText(goodsBean.brokerage);

                // A new listener is set on each bind, so a click opens the details page for the
                // goods id of the row currently shown.
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EBussinessProdDetailsActivity.launcherSecondary(mContext, goodsBean.id);
                    }
                });
            }

        }
    }

    /**
     * 设置屏幕事件的条目对象点击接口
     *
     * @param listener
     */
    public void setOnScreenListener(PddScreenCallBack listener) {
        // Only one listener is held: a new call replaces the old one, and null turns tab clicks
        // off.
        this.mPddScreenCallBack = listener;
    }

    /**
     * screenType is one of the codes the tab clicks send (0, 1, 3 or 5), and position is the tab
     * row's adapter position.
     */
    public interface PddScreenCallBack {
        void onScreenTypeListener(int screenType, int position);
    }

}
