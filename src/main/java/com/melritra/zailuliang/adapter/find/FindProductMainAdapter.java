/*
 * Feeds a RecyclerView from a list of ProductIndexEntity rows, and each row's index_type picks one
 * of sixteen layouts in onCreateViewHolder and the matching binder in onBindViewHolder. Most
 * template rows carry a PublicTplsEntity with a header icon, a name, an optional hex colour and a
 * list of link entries; link clicks go through MappingUtils.mappingForumJump. Product rows carry
 * FindProdListBean data, and clicks on them open ProductDetailsActivity. The adapter keeps the
 * last bound holder of each kind in fields, which the host uses to start or stop the ad carousel
 * and to drop bitmaps through releaseBitmap. The title spans, the shared StringBuilder and the
 * click listeners are built once in the constructor, and every holder uses them.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayIndexMode8DataAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.PublicLinkEntity;
import com.melritra.zailuliang.data.PublicTplsEntity;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.find.ProductIndexCountEnitity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.mode.BalanceAdScrollMode;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

public class FindProductMainAdapter extends RecyclerView.Adapter {

    /**
     * Gates the ad row's data load. The host sets it with setIsPageZero, and AdViewHolder.initData
     * clears it after its first load, so the carousel data is pushed again only after the flag is
     * set to true once more.
     */
    private boolean isPageZero;//是否第一页
    /**
     * The caller's list is stored by reference, so edits the caller makes to it show up here after
     * the caller notifies the adapter.
     */
    private List<ProductIndexEntity> mProductIndexList;
    private Context mContext;
    private LayoutInflater mInflater;
    private int screenWidth;//屏幕宽度
    /**
     * Only passed through to ProductMenuItemAdapter in the shortcut row.
     */
    private int jumpTypeMode;//跳转类型
    /**
     * Side length in pixels of the square pictures in the one-big-two-small and two-small-one-big
     * rows, and the cell size handed to FindProductTwoEightAdapter.
     */
    private int shopImgWidth;
    /**
     * One listener instance serves every text-and-picture item. It reads the PublicLinkEntity that
     * initData stores in the clicked view's tag.
     */
    private MenuItemClickListener menuItemClickListener;

    /**
     * Holder fields: each keeps only the holder most recently bound for its type. startTimer,
     * stopTimer and releaseBitmap act on these references only.
     */
    private AdViewHolder adViewHolder;
    private ShortCutViewHolder shortCutViewHolder;
    private ShopCartViewHolder shopCartViewHolder;
    private OneBigTwoSmallHolder oneBigTwoSmallHolder;
    private OneBigTwoSmallHolderNoTxt oneBigTwoSmallHolderNoTxt;
    private TwoSmallOneBigHolder twoSmallOneBigHolder;
    private TwoSmallOneBigHolderNoTxt twoSmallOneBigHolderNoTxt;
    private TwoLineEightPicHolder twoLineEightPicHolder;
    private TwoLineEightPicHolderNoTxt twoLineEightPicHolderNoTxt;
    private TxtLeftPicRightHolder txtLeftPicRightHolder;
    private TxtRightPicLeftHolder txtRightPicLeftHolder;
    private ThreePicInLineHolder threePicInLineHolder;
    private Mode8TwoPicHolder mode8TwoPicHolder;
    private ProductListViewHolder productListViewHolder;
    private ProductGridViewHolder productGridViewHolder;
    //图标
    private VerticalImageSpan mGroupBuySpan = null;
    /**
     * Each span is created once in setAppendImgFlag and reused on every product title.
     */
    private VerticalImageSpan mRecommendSpan = null;
    private VerticalImageSpan mFastBuySpan = null;
    private VerticalImageSpan mLimitBuySpan = null;
    private VerticalImageSpan mNewBuySpan = null;
    private VerticalImageSpan mLadderBuySpan = null;
    private ProductItemClickListener productItemClickListener;
    /**
     * Placeholder words appended to a product name in setShowContent and then covered by an image
     * span. The span end offsets used there are these strings' lengths: 10, 10, 9, 10, 8 and 11
     * characters.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";
    private final String NEW_BUY_TAG = "[newbuy]";
    private final String LADDER_BUY_TAG = "[ladderbuy]";
    //角标高度
    private int flagHeight;
    /**
     * Scratch buffer shared by both setShowContent methods. Each call empties it first, so one
     * title must be finished before the next one starts.
     */
    private StringBuilder mContentStr = null;
    private BitmapManager mImageLoader = null;
    /**
     * Device position used in ProductListViewHolder for the distance text. It is updated by
     * setLocation.
     */
    private double myLongitude;//经度
    private double myLatitude;//纬度
    /**
     * Square target size for the two product images in a grid row. It is built in initparams
     * before any holder exists.
     */
    private BitmapParam commonBitmapParam;

    /**
     * Passed to the shop-cart item adapter on every bind of that row. Set it before binding, or
     * the adapter receives null.
     */
    private ProductIndexCountEnitity countEnitity;

    /**
     * The inflater, the image loader and the listeners created here are reused by every holder
     * created later.
     */
    public FindProductMainAdapter(Context context, List<ProductIndexEntity> productIndexList, int screenWidth, double longitude, double latitude, int jumpTypeMode) {
        mContext = context;
        mProductIndexList = productIndexList;
        this.screenWidth = screenWidth;
        myLongitude = longitude;
        myLatitude = latitude;
        this.jumpTypeMode = jumpTypeMode;
        // A quarter of the screen width plus 10 dp. For example, on a 1080 px screen where 10 dp
        // comes to 30 px, 1080 / 4 + 30 = 300 px.
        shopImgWidth = (int) (screenWidth/(3+1f))+ DensityUtils.dip2px(context,10);
        mImageLoader = BitmapManager.get();
        mInflater = LayoutInflater.from(mContext);
        menuItemClickListener = new MenuItemClickListener();

        // Must run before any holder is created: ProductListViewHolder attaches
        // productItemClickListener, and ProductGridViewHolder reads commonBitmapParam, in their
        // constructors.
        initparams();
        setAppendImgFlag(context);
    }

    /**
     * Only rows bound after this call use the new position. Nothing is redrawn here.
     */
    public void setLocation(double longitude, double latitude) {
        myLongitude = longitude;
        myLatitude = latitude;
    }

    /**
     * Call with true before the ad row binds if that row should load its slides.
     * AdViewHolder.initData sets the flag back to false.
     */
    public void setIsPageZero(boolean isPageZero) {
        this.isPageZero = isPageZero;
    }

    public void setProductIndexCountEntity(ProductIndexCountEnitity em) {
        countEnitity = em;
    }

    //初始化参数
    private void initparams() {
        // Fixed at 15 dp converted to pixels.
        flagHeight = DensityUtils.dip2px(mContext, 15);
        productItemClickListener = new ProductItemClickListener();
        // Half of the display width after a 5 dp gutter. For example, with 1080 px and 5 dp at 15
        // px, (1080 - 15) / 2 = 532 px, used as both width and height.
        int imgWidth = (DensityUtils.getDisplayMetrics(mContext).widthPixels - DensityUtils.dip2px(mContext, 5)) / 2;
        commonBitmapParam = new BitmapParam(imgWidth, imgWidth);
    }

    /**
     * Builds the six title badge spans. An ImageSpan measures its picture by the drawable's
     * bounds, so each drawable gets 13 dp square bounds before it is wrapped.
     */
    private void setAppendImgFlag(Context context) {
        mContentStr = new StringBuilder();
        //创建标签图标
        Drawable groupBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_03);
        int size = DensityUtils.dip2px(context, 13);
        groupBuyDrawable.setBounds(0, 0, size, size);
        mGroupBuySpan = new VerticalImageSpan(groupBuyDrawable);
        Drawable recommendDrawable = context.getResources().getDrawable(R.drawable.commodity_05);
        recommendDrawable.setBounds(0, 0, size, size);
        mRecommendSpan = new VerticalImageSpan(recommendDrawable);
        Drawable fastDrawable = context.getResources().getDrawable(R.drawable.commodity_13);
        fastDrawable.setBounds(0, 0, size, size);
        mFastBuySpan = new VerticalImageSpan(fastDrawable);
        Drawable limitBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_07);
        limitBuyDrawable.setBounds(0, 0, size, size);
        mLimitBuySpan = new VerticalImageSpan(limitBuyDrawable);
        Drawable newBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_new_buy_flag);
        newBuyDrawable.setBounds(0, 0, size, size);
        mNewBuySpan = new VerticalImageSpan(newBuyDrawable);
        Drawable ladderBuyDrawable = context.getResources().getDrawable(R.drawable.order_list_lad_flag);
        ladderBuyDrawable.setBounds(0, 0, size, size);
        mLadderBuySpan = new VerticalImageSpan(ladderBuyDrawable);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built without data shows nothing.
        return mProductIndexList == null ? 0 : mProductIndexList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same index_type value reaches onCreateViewHolder as the view type and is read again
        // in onBindViewHolder, so the cast made there matches the holder created for that type.
        return mProductIndexList.get(position).getIndex_type();
    }

    //开始计时
    public void startTimer() {
        // Does nothing until an ad row has been bound at least once, because adViewHolder is only
        // set in onBindViewHolder.
        if (adViewHolder != null) {
            adViewHolder.startTime();
        }
    }

    //停止计时
    public void stopTimer() {
        // Stops only the carousel of the last bound ad holder.
        if (adViewHolder != null) {
            adViewHolder.stopTime();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Turns the raw view type back into the enum so the switch can pick a layout and a holder
        // class. A type with no case leaves viewHolder null.
        ProductModeType productModeType = ProductModeType.getType(i);
        RecyclerView.ViewHolder viewHolder = null;
        View itemView = null;
        switch (productModeType) {
            case Ad:
                // Inflating with a null parent means the layout root's own width and height
                // attributes are not turned into LayoutParams. RecyclerView gives the row default
                // params when it is attached.
                itemView = mInflater.inflate(R.layout.public_item_balance_ad_layout, null);
                viewHolder = new AdViewHolder(itemView);
                break;
            case ShortCut:
                itemView = mInflater.inflate(R.layout.csl_item_tab_home_short_pager, null);
                viewHolder = new ShortCutViewHolder(itemView);
                break;
            case ShopCart:
                // The shop-cart, text-left and text-right rows inflate the same layout. They
                // differ only in how their holders set up ProductModeShopCartItemAdapter.
                itemView = mInflater.inflate(R.layout.product_item_shoppe_type, null);
                viewHolder = new ShopCartViewHolder(itemView);
                break;
            case OneBigTwoSmall:
                itemView = mInflater.inflate(R.layout.product_item_mode_1, null);
                viewHolder = new OneBigTwoSmallHolder(itemView);
                break;
            case OneBigTwoSmallNoTxt:
                itemView = mInflater.inflate(R.layout.product_item_mode_3, null);
                viewHolder = new OneBigTwoSmallHolderNoTxt(itemView);
                break;
            case TwoSmallOneBig:
                itemView = mInflater.inflate(R.layout.product_item_mode_2, null);
                viewHolder = new TwoSmallOneBigHolder(itemView);
                break;
            case TwoSmallOneBigNoTxt:
                itemView = mInflater.inflate(R.layout.product_item_mode_4, null);
                viewHolder = new TwoSmallOneBigHolderNoTxt(itemView);
                break;
            case TwoLineEightPic:
                itemView = mInflater.inflate(R.layout.product_item_mode_5, null);
                viewHolder = new TwoLineEightPicHolder(itemView);
                break;
            case TwoLineEightPicNoTxt:
                // This is the same layout as the text version. TwoLineEightPicHolderNoTxt differs
                // only in the mode number it gives its grid adapter.
                itemView = mInflater.inflate(R.layout.product_item_mode_5, null);
                viewHolder = new TwoLineEightPicHolderNoTxt(itemView);
                break;
            case TxtLeftPicRight:
                itemView = mInflater.inflate(R.layout.product_item_shoppe_type, null);
                viewHolder = new TxtLeftPicRightHolder(itemView);
                break;
            case TxtRightPicLeft:
                itemView = mInflater.inflate(R.layout.product_item_shoppe_type, null);
                viewHolder = new TxtRightPicLeftHolder(itemView);
                break;
            case ThreePicInLine:
                itemView = mInflater.inflate(R.layout.product_item_mode_6, null);
                viewHolder = new ThreePicInLineHolder(itemView);
                break;
            case MODE8TwoPic:
                itemView = mInflater.inflate(R.layout.product_item_mode_8, null);
                viewHolder = new Mode8TwoPicHolder(itemView);
                break;
            case HeadLineView:
                // A HeadLineView row is inflated here but has no case in onBindViewHolder, so it
                // shows the layout as inflated.
                itemView = mInflater.inflate(R.layout.home_item_header_line_view, null);
                viewHolder = new HeadLineViewHolder(itemView);
                break;
            case ProductList:
                itemView = mInflater.inflate(R.layout.merchant_item_product_lv_item, null);
                viewHolder = new ProductListViewHolder(itemView);
                break;
            case ProductGrid:
                itemView = mInflater.inflate(R.layout.find_item_product_grid_mode, null);
                viewHolder = new ProductGridViewHolder(itemView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The mode is read again from the entity rather than from the holder, which keeps the cast
        // below in step with getItemViewType.
        ProductIndexEntity entity = mProductIndexList.get(position);
        ProductModeType modeType = ProductModeType.getType(entity.getIndex_type());
        switch (modeType) {
            case Ad:
                // The ad holder is remembered even when nothing is loaded, so startTimer and
                // stopTimer can reach it.
                adViewHolder = (AdViewHolder) holder;
                //仅在第一页时加载广告数据
                if (isPageZero) {
                    adViewHolder.initData(entity);
                }
                break;
            case ShortCut:
                // The holder reference is stored before binding so that releaseBitmap and the
                // timers act on the row bound last.
                shortCutViewHolder = (ShortCutViewHolder) holder;
                shortCutViewHolder.setData(entity);
                break;
            case ShopCart:
                shopCartViewHolder = (ShopCartViewHolder) holder;
                shopCartViewHolder.initData(entity);
                break;
            case OneBigTwoSmall:
                oneBigTwoSmallHolder = (OneBigTwoSmallHolder) holder;
                oneBigTwoSmallHolder.initData(entity);
                break;
            case OneBigTwoSmallNoTxt:
                oneBigTwoSmallHolderNoTxt = (OneBigTwoSmallHolderNoTxt) holder;
                oneBigTwoSmallHolderNoTxt.initData(entity);
                break;
            case TwoSmallOneBig:
                twoSmallOneBigHolder = (TwoSmallOneBigHolder) holder;
                twoSmallOneBigHolder.initData(entity);
                break;
            case TwoSmallOneBigNoTxt:
                twoSmallOneBigHolderNoTxt = (TwoSmallOneBigHolderNoTxt) holder;
                twoSmallOneBigHolderNoTxt.initData(entity);
                break;
            case TwoLineEightPic:
                twoLineEightPicHolder = (TwoLineEightPicHolder) holder;
                twoLineEightPicHolder.initData(entity);
                break;
            case TwoLineEightPicNoTxt:
                twoLineEightPicHolderNoTxt = (TwoLineEightPicHolderNoTxt) holder;
                twoLineEightPicHolderNoTxt.initData(entity);
                break;
            case TxtLeftPicRight:
                txtLeftPicRightHolder = (TxtLeftPicRightHolder) holder;
                txtLeftPicRightHolder.initData(entity);
                break;
            case TxtRightPicLeft:
                txtRightPicLeftHolder = (TxtRightPicLeftHolder) holder;
                txtRightPicLeftHolder.initData(entity);
                break;
            case ThreePicInLine:
                threePicInLineHolder = (ThreePicInLineHolder) holder;
                threePicInLineHolder.initData(entity);
                break;
            case MODE8TwoPic:
                mode8TwoPicHolder = (Mode8TwoPicHolder) holder;
                mode8TwoPicHolder.initData(entity);
                break;
            case ProductList:
                productListViewHolder = (ProductListViewHolder) holder;
                productListViewHolder.initData(entity);
                break;
            case ProductGrid:
                productGridViewHolder = (ProductGridViewHolder) holder;
                productGridViewHolder.initData(entity);
                break;
        }
    }

    //释放图片资源
    public void releaseBitmap() {
        // Grid children are looked up by the head_pic_iv id. A child without that view is skipped.
        if (shopCartViewHolder != null && shopCartViewHolder.itemGv != null) {
            for (int j = 0; j < shopCartViewHolder.itemGv.getChildCount(); j++) {
                ImageView itemIconIv = shopCartViewHolder.itemGv.getChildAt(j).findViewById(R.id.head_pic_iv);
                if (itemIconIv != null) {
                    itemIconIv.setImageBitmap(null);
                }
            }
        }
        // Unlike the grid-based rows, these holders clear fixed image fields directly, and those
        // fields were filled in their constructors.
        if (oneBigTwoSmallHolder != null) {
            oneBigTwoSmallHolder.titleIconIv.setImageBitmap(null);
            oneBigTwoSmallHolder.pic_1.setImageBitmap(null);
            oneBigTwoSmallHolder.pic_2.setImageBitmap(null);
            oneBigTwoSmallHolder.pic_3.setImageBitmap(null);
        }
        if (twoLineEightPicHolderNoTxt != null) {
            twoLineEightPicHolderNoTxt.titleIconIv.setImageBitmap(null);
            // Each cell of the eight-picture grid is searched for the pic_iv id.
            for (int j = 0; j < twoLineEightPicHolderNoTxt.fourGridView.getChildCount(); j++) {
                ImageView itemIconIv = twoLineEightPicHolderNoTxt.fourGridView.getChildAt(j).findViewById(R.id.pic_iv);
                if (itemIconIv != null) {
                    itemIconIv.setImageBitmap(null);
                }
            }
        }
        if (twoSmallOneBigHolder != null) {
            twoSmallOneBigHolder.pic_1.setImageBitmap(null);
            twoSmallOneBigHolder.pic_2.setImageBitmap(null);
            twoSmallOneBigHolder.pic_3.setImageBitmap(null);
        }
        if (twoSmallOneBigHolderNoTxt != null) {
            twoSmallOneBigHolderNoTxt.pic_1.setImageBitmap(null);
            twoSmallOneBigHolderNoTxt.pic_2.setImageBitmap(null);
            twoSmallOneBigHolderNoTxt.pic_3.setImageBitmap(null);
        }
        if (twoLineEightPicHolder != null) {
            twoLineEightPicHolder.titleIconIv.setImageBitmap(null);
            for (int j = 0; j < twoLineEightPicHolder.fourGridView.getChildCount(); j++) {
                ImageView itemIconIv = twoLineEightPicHolder.fourGridView.getChildAt(j).findViewById(R.id.pic_iv);
                if (itemIconIv != null) {
                    itemIconIv.setImageBitmap(null);
                }
            }
        }
        if (threePicInLineHolder != null) {
            threePicInLineHolder.titleIconIv.setImageBitmap(null);
            // In the three-picture row the grid children are checked for being ImageViews
            // themselves rather than searched by id.
            for (int j = 0; j < threePicInLineHolder.itemGridView.getChildCount(); j++) {
                View linkView = threePicInLineHolder.itemGridView.getChildAt(j);
                if (linkView instanceof ImageView) {
                    ImageView itemIconIv = (ImageView) linkView;
                    if (itemIconIv != null) {
                        itemIconIv.setImageBitmap(null);
                    }
                }
            }
        }
        if (txtLeftPicRightHolder != null) {
            txtLeftPicRightHolder.titleIconIv.setImageBitmap(null);
            for (int j = 0; j < txtLeftPicRightHolder.itemGv.getChildCount(); j++) {
                ImageView itemIconIv = txtLeftPicRightHolder.itemGv.getChildAt(j).findViewById(R.id.head_pic_iv);
                if (itemIconIv != null) {
                    itemIconIv.setImageBitmap(null);
                }
            }
        }
        if (txtRightPicLeftHolder != null) {
            txtRightPicLeftHolder.titleIconIv.setImageBitmap(null);
            for (int j = 0; j < txtRightPicLeftHolder.itemGv.getChildCount(); j++) {
                ImageView itemIconIv = txtRightPicLeftHolder.itemGv.getChildAt(j).findViewById(R.id.head_pic_iv);
                if (itemIconIv != null) {
                    itemIconIv.setImageBitmap(null);
                }
            }
        }

        // List and grid product rows hold a single image, or two images, directly.
        if (productListViewHolder != null) {
            productListViewHolder.lv_productIcon.setImageBitmap(null);

        }
        if (productGridViewHolder != null) {
            productGridViewHolder.iv_shop.setImageBitmap(null);
            productGridViewHolder.iv_shop1.setImageBitmap(null);
        }
    }

    //轮播广告
    class AdViewHolder extends RecyclerView.ViewHolder {

        View mItemView;
        /**
         * Created lazily on the first non-empty load and then reused for later loads into the same
         * holder.
         */
        BalanceAdScrollMode mAdScrollMode;

        public AdViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }

        /**
         * Loads slides only when the row's data object is a non-empty List. Otherwise the current
         * carousel, if any, stays stopped and keeps its old slides.
         */
        public void initData(ProductIndexEntity entity) {
            // The old cycle is stopped before new slides are set, so a running timer does not go
            // on with the previous data.
            stopTime();
            // Clears the adapter-wide flag, so later binds skip this method until the host calls
            // setIsPageZero(true).
            isPageZero = false;
            if (entity != null && entity.getDataObject() instanceof List) {
                List mSlideDataList = (List) entity.getDataObject();
                if (mSlideDataList != null && mSlideDataList.size() > 0) {
                    if (mAdScrollMode == null) {
                        mAdScrollMode = new BalanceAdScrollMode(mItemView);
                    }

                    // New slides replace the old ones in the same carousel instance. Nothing here
                    // restarts the timer; startTimer does that.
                    mAdScrollMode.setBalanceScroll(mSlideDataList);
                }
            }
        }

        //开始计时
        public void startTime() {
            // Calls stop before start so that calling startTimer twice does not leave two cycles
            // running.
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
                mAdScrollMode.start();
            }
        }

        //停止计时
        public void stopTime() {
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
            }
        }
    }

    //快捷菜单
    class ShortCutViewHolder extends RecyclerView.ViewHolder {

        private IGridView menusGridView;
        private List<ProdTypeEntity> prodTypeList;
        private ProductMenuItemAdapter menuItemAdapter;

        public ShortCutViewHolder(View itemView) {
            super(itemView);
            menusGridView = (IGridView) itemView.findViewById(R.id.menu_item_girdView);
            // Five columns. The spacing set below is derived from the same count.
            menusGridView.setNumColumns(5);
            prodTypeList = new ArrayList<ProdTypeEntity>();
            // The adapter holds prodTypeList, so the clear-and-refill in setData plus
            // notifyDataSetChanged is enough to redraw it.
            menuItemAdapter = new ProductMenuItemAdapter(mContext, prodTypeList, jumpTypeMode);
            menusGridView.setAdapter(menuItemAdapter);
            // Spacing is a quarter of one fifth of the screen width. For example, on a 1080 px
            // screen, 1080 / 5 = 216 and 216 / 4 = 54 px.
            menusGridView.setHorizontalSpacing((int) ((DensityUtils.getScreenW(mContext) / 5d) / 4d));
        }

        /**
         * If the data object is not a List, the previous entries stay on screen.
         */
        private void setData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof List) {
                // Emptied before refilling so that entries from a previous bind of this recycled
                // holder do not pile up.
                prodTypeList.clear();
                List<ProdTypeEntity> homeModeSortEntityList = (List) entity.getDataObject();
                if (homeModeSortEntityList != null) {
                    // With more than 11 entries it shows entries 1 to 9 and then entry 0 last, ten
                    // cells in all. With 11 or fewer it shows every entry except entry 0. For
                    // example, 12 entries give indices 1 to 9 plus 0, and 11 entries give indices
                    // 1 to 10.
                    if (homeModeSortEntityList.size() > 11) {
                        for (int j = 1; j < 10; j++) {
                            prodTypeList.add(homeModeSortEntityList.get(j));
                        }
                        prodTypeList.add(homeModeSortEntityList.get(0));
                    } else {
                        for (int j = 1; j < homeModeSortEntityList.size(); j++) {
                            prodTypeList.add(homeModeSortEntityList.get(j));
                        }
                    }
                }
                // Runs even when the list was null, so the grid is redrawn empty in that case.
                menuItemAdapter.notifyDataSetChanged();
            }
        }
    }

    public class ShopCartViewHolder extends RecyclerView.ViewHolder {

        public ImageView titleIconIv;
        public TextView titleNameTv;
        public IGridView itemGv;
        public ProductModeShopCartItemAdapter shopCartItemAdapter;

        public ShopCartViewHolder(View itemView) {
            super(itemView);
            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGv = (IGridView) itemView.findViewById(R.id.item_grid_view);
            // Cells span the screen minus 10 dp of margin on each side.
            int itemWdith = BaseApplication.getInstance().mScreenW - DensityUtils.dip2px(mContext, 10 + 10);
            shopCartItemAdapter = new ProductModeShopCartItemAdapter(mContext, 1, itemWdith);
        }

        private void initData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity indexTitleEnitiy = (PublicTplsEntity) entity.getDataObject();
                mImageLoader.display(titleIconIv, indexTitleEnitiy.getPic());
                titleNameTv.setText(indexTitleEnitiy.getName());
                // Title colour is applied only when a non-blank hex string is given. The leading #
                // is added here, and a string Color.parseColor cannot read makes it throw.
                if (!StringUtils.isNullWithTrim(indexTitleEnitiy.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + indexTitleEnitiy.getColor()));
                }
                // The template's type value is passed through to the item adapter unchanged.
                shopCartItemAdapter.setAdapterData(indexTitleEnitiy.getLink(), indexTitleEnitiy.getType());
                shopCartItemAdapter.setPorductIndexCount(countEnitity);
                // The adapter is set again on every bind after its data is updated, so the grid
                // rebuilds its cells from the new data.
                itemGv.setAdapter(shopCartItemAdapter);
            }
        }


    }

    public class OneBigTwoSmallHolder extends RecyclerView.ViewHolder {

        public LinearLayout parentLayout;
        public ImageView titleIconIv;
        public TextView titleNameTv;

        public ImageView pic_1;
        public ImageView pic_2;
        public ImageView pic_3;

        public TextView item1TitleTv;
        public TextView item1SubTitleTv;
        public TextView item1DescpTv;

        public TextView item2TitleTv;
        public TextView item2SubTitleTv;
        public TextView item2DescpTv;

        public TextView item3TitleTv;
        public TextView item3SubTitleTv;
        public TextView item3DescpTv;

        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;
        public LinearLayout centreLayout;

        public OneBigTwoSmallHolder(View itemView) {
            super(itemView);

            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);

            pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            item1TitleTv = (TextView) itemView.findViewById(R.id.item_1_title_tv);
            item1SubTitleTv = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
            item1DescpTv = (TextView) itemView.findViewById(R.id.item_1_descp_tv);

            item2TitleTv = (TextView) itemView.findViewById(R.id.item_2_title_tv);
            item2SubTitleTv = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
            item2DescpTv = (TextView) itemView.findViewById(R.id.item_2_descp_tv);

            item3TitleTv = (TextView) itemView.findViewById(R.id.item_3_title_tv);
            item3SubTitleTv = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
            item3DescpTv = (TextView) itemView.findViewById(R.id.item_3_descp_tv);

            item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);
            // The centre block is half the screen width tall, for example 540 px on a 1080 px
            // screen.
            int itemHeight = (int) (screenWidth / 2f);
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = itemHeight;

            // All three pictures are squares of shopImgWidth, whichever slot they fill.
            pic_1.getLayoutParams().width =  shopImgWidth;
            pic_1.getLayoutParams().height = shopImgWidth;
            pic_2.getLayoutParams().width =  shopImgWidth;
            pic_2.getLayoutParams().height = shopImgWidth;
            pic_3.getLayoutParams().width =  shopImgWidth;
            pic_3.getLayoutParams().height = shopImgWidth;

            // The click target for each slot is its layout. The listener finds the entity through
            // the tag set in initData.
            item1Layout.setOnClickListener(menuItemClickListener);
            item2Layout.setOnClickListener(menuItemClickListener);
            item3Layout.setOnClickListener(menuItemClickListener);
        }

        private void initData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity indexTitleEnitiy = (PublicTplsEntity) entity.getDataObject();
                mImageLoader.display(titleIconIv, indexTitleEnitiy.getPic());
                titleNameTv.setText(indexTitleEnitiy.getName());
                if (!StringUtils.isNullWithTrim(indexTitleEnitiy.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + indexTitleEnitiy.getColor()));
                }
                // All three slots are hidden first and only the ones with data are shown again, so
                // a recycled holder never shows a slot left from a previous row. INVISIBLE keeps
                // their space in the layout.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                List<PublicLinkEntity> productModeMenuEntityList = indexTitleEnitiy.getLink();

                if (productModeMenuEntityList != null && productModeMenuEntityList.size() > 0) {
                    // Only indices 0 to 2 have a case. Link entries beyond the third are looped
                    // over but not shown.
                    for (int j = 0; j < productModeMenuEntityList.size(); j++) {
                        PublicLinkEntity enity = productModeMenuEntityList.get(j);
                        switch (j) {
                            case 0:
                                mImageLoader.display(pic_1,productModeMenuEntityList.get(j).getPic());
                                item1TitleTv.setText(enity.getTitle());
                                item1SubTitleTv.setText(enity.getSubtitle());
                                item1DescpTv.setText(enity.getDescp());
                                // The entity is stored in the tag for MenuItemClickListener.
                                // Colours are applied only when given, so a recycled text view
                                // keeps its previous colour when the new entry has none.
                                item1Layout.setTag(enity);
                                if (!StringUtils.isNullWithTrim(enity.gettColor())) {
                                    item1TitleTv.setTextColor(Color.parseColor("#" + enity.gettColor()));
                                }
                                if (!StringUtils.isNullWithTrim(enity.getScolor())) {
                                    item1SubTitleTv.setTextColor(Color.parseColor("#" + enity.getScolor()));
                                }
                                if (!StringUtils.isNullWithTrim(enity.getDcolor())) {
                                    item1DescpTv.setTextColor(Color.parseColor("#" + enity.getDcolor()));
                                }
                                item1Layout.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                mImageLoader.display(pic_2,productModeMenuEntityList.get(j).getPic());
                                item2TitleTv.setText(enity.getTitle());
                                item2SubTitleTv.setText(enity.getSubtitle());
                                item2DescpTv.setText(enity.getDescp());
                                item2Layout.setTag(enity);
                                if (!StringUtils.isNullWithTrim(enity.gettColor())) {
                                    item2TitleTv.setTextColor(Color.parseColor("#" + enity.gettColor()));
                                }
                                if (!StringUtils.isNullWithTrim(enity.getScolor())) {
                                    item2SubTitleTv.setTextColor(Color.parseColor("#" + enity.getScolor()));
                                }
                                if (!StringUtils.isNullWithTrim(enity.getDcolor())) {
                                    item2DescpTv.setTextColor(Color.parseColor("#" + enity.getDcolor()));
                                }
                                item2Layout.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                mImageLoader.display(pic_3,productModeMenuEntityList.get(j).getPic());
                                item3TitleTv.setText(enity.getTitle());
                                item3SubTitleTv.setText(enity.getSubtitle());
                                item3DescpTv.setText(enity.getDescp());
                                if (!StringUtils.isNullWithTrim(enity.gettColor())) {
                                    item3TitleTv.setTextColor(Color.parseColor("#" + enity.gettColor()));
                                }
                                if (!StringUtils.isNullWithTrim(enity.getScolor())) {
                                    item3SubTitleTv.setTextColor(Color.parseColor("#" + enity.getScolor()));
                                }
                                if (!StringUtils.isNullWithTrim(enity.getDcolor())) {
                                    item3DescpTv.setTextColor(Color.parseColor("#" + enity.getDcolor()));
                                }
                                item3Layout.setTag(enity);
                                item3Layout.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Picture-only version of the one-big-two-small row. Each picture is its own click target.
     */
    class OneBigTwoSmallHolderNoTxt extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;

        private ImageView pic_1;
        private ImageView pic_2;
        private ImageView pic_3;
        private LinearLayout centreLayout;

        public OneBigTwoSmallHolderNoTxt(View itemView) {
            super(itemView);

            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);

            pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            // Integer halving, giving the same height as the float form used in the text version
            // for any non-negative width.
            int itemHeight = screenWidth / 2;
            centreLayout.getLayoutParams().height = itemHeight;
        }

        private void initData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity indexTitleEnitiy = (PublicTplsEntity) entity.getDataObject();
                mImageLoader.display(titleIconIv, indexTitleEnitiy.getPic());
                titleNameTv.setText(indexTitleEnitiy.getName());
                if (!StringUtils.isNullWithTrim(indexTitleEnitiy.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + indexTitleEnitiy.getColor()));
                }

                // Pictures are hidden first so that slots without data stay blank on recycled
                // holders.
                pic_1.setVisibility(View.INVISIBLE);
                pic_2.setVisibility(View.INVISIBLE);
                pic_3.setVisibility(View.INVISIBLE);

                List<PublicLinkEntity> productModeMenuEntityList = indexTitleEnitiy.getLink();
                if (productModeMenuEntityList != null && productModeMenuEntityList.size() > 0) {
                    for (int j = 0; j < productModeMenuEntityList.size(); j++) {
                        switch (j) {
                            case 0:
                                pic_1.setVisibility(View.VISIBLE);
                                mImageLoader.display(pic_1,productModeMenuEntityList.get(j).getPic());
                                // A new listener that holds this entry is attached on each bind,
                                // so the click does not depend on view tags.
                                pic_1.setOnClickListener(new MenuItemPositionClickListener(productModeMenuEntityList.get(j)));
                                break;
                            case 1:
                                pic_2.setVisibility(View.VISIBLE);
                                mImageLoader.display(pic_2,productModeMenuEntityList.get(j).getPic());
                                pic_2.setOnClickListener(new MenuItemPositionClickListener(productModeMenuEntityList.get(j)));
                                break;
                            case 2:
                                pic_3.setVisibility(View.VISIBLE);
                                mImageLoader.display(pic_3,productModeMenuEntityList.get(j).getPic());
                                pic_3.setOnClickListener(new MenuItemPositionClickListener(productModeMenuEntityList.get(j)));
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same binding as OneBigTwoSmallHolder with the mode-2 layout, which places the pictures
     * differently.
     */
    public class TwoSmallOneBigHolder extends RecyclerView.ViewHolder {

        public ImageView titleIconIv;
        public TextView titleNameTv;

        public ImageView pic_1;
        public ImageView pic_2;
        public ImageView pic_3;

        public TextView item1TitleTv;
        public TextView item1SubTitleTv;
        public TextView item1DescpTv;

        public TextView item2TitleTv;
        public TextView item2SubTitleTv;
        public TextView item2DescpTv;

        public TextView item3TitleTv;
        public TextView item3SubTitleTv;
        public TextView item3DescpTv;

        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;
        public LinearLayout centreLayout;

        public TwoSmallOneBigHolder(View itemView) {
            super(itemView);

            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);

            pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            item1TitleTv = (TextView) itemView.findViewById(R.id.item_1_title_tv);
            item1SubTitleTv = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
            item1DescpTv = (TextView) itemView.findViewById(R.id.item_1_descp_tv);

            item2TitleTv = (TextView) itemView.findViewById(R.id.item_2_title_tv);
            item2SubTitleTv = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
            item2DescpTv = (TextView) itemView.findViewById(R.id.item_2_descp_tv);

            item3TitleTv = (TextView) itemView.findViewById(R.id.item_3_title_tv);
            item3SubTitleTv = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
            item3DescpTv = (TextView) itemView.findViewById(R.id.item_3_descp_tv);

            item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);
            int itemHeight = (int) (screenWidth / 2f);
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = itemHeight;

            pic_1.getLayoutParams().width =  shopImgWidth;
            pic_1.getLayoutParams().height = shopImgWidth;
            pic_2.getLayoutParams().width =  shopImgWidth;
            pic_2.getLayoutParams().height = shopImgWidth;
            pic_3.getLayoutParams().width =  shopImgWidth;
            pic_3.getLayoutParams().height = shopImgWidth;

            // These layouts share the one adapter-wide menuItemClickListener, which reads the tag
            // set in initData.
            item1Layout.setOnClickListener(menuItemClickListener);
            item2Layout.setOnClickListener(menuItemClickListener);
            item3Layout.setOnClickListener(menuItemClickListener);
        }

        private void initData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity indexTitleEnitiy = (PublicTplsEntity) entity.getDataObject();
                mImageLoader.display(titleIconIv, indexTitleEnitiy.getPic());
                titleNameTv.setText(indexTitleEnitiy.getName());
                if (!StringUtils.isNullWithTrim(indexTitleEnitiy.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + indexTitleEnitiy.getColor()));
                }

                // Slots are reset to INVISIBLE before the loop shows only those backed by data.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                List<PublicLinkEntity> productModeMenuEntityList = indexTitleEnitiy.getLink();

                if (productModeMenuEntityList != null && productModeMenuEntityList.size() > 0) {
                    // Entries past index 2 fall through the switch without effect.
                    for (int j = 0; j < productModeMenuEntityList.size(); j++) {
                        PublicLinkEntity enity = productModeMenuEntityList.get(j);
                        switch (j) {
                            case 0:
                                mImageLoader.display(pic_1,productModeMenuEntityList.get(j).getPic());
                                item1TitleTv.setText(enity.getTitle());
                                item1SubTitleTv.setText(enity.getSubtitle());
                                item1DescpTv.setText(enity.getDescp());
                                item1Layout.setTag(enity);
                                if (!StringUtils.isNullWithTrim(enity.gettColor())) {
                                    item1TitleTv.setTextColor(Color.parseColor("#" + enity.gettColor()));
                                }
                                if (!StringUtils.isNullWithTrim(enity.getScolor())) {
                                    item1SubTitleTv.setTextColor(Color.parseColor("#" + enity.getScolor()));
                                }
                                if (!StringUtils.isNullWithTrim(enity.getDcolor())) {
                                    item1DescpTv.setTextColor(Color.parseColor("#" + enity.getDcolor()));
                                }
                                item1Layout.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                mImageLoader.display(pic_2,productModeMenuEntityList.get(j).getPic());
                                item2TitleTv.setText(enity.getTitle());
                                item2SubTitleTv.setText(enity.getSubtitle());
                                item2DescpTv.setText(enity.getDescp());
                                item2Layout.setTag(enity);
                                if (!StringUtils.isNullWithTrim(enity.gettColor())) {
                                    item2TitleTv.setTextColor(Color.parseColor("#" + enity.gettColor()));
                                }
                                if (!StringUtils.isNullWithTrim(enity.getScolor())) {
                                    item2SubTitleTv.setTextColor(Color.parseColor("#" + enity.getScolor()));
                                }
                                if (!StringUtils.isNullWithTrim(enity.getDcolor())) {
                                    item2DescpTv.setTextColor(Color.parseColor("#" + enity.getDcolor()));
                                }
                                item2Layout.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                mImageLoader.display(pic_3,productModeMenuEntityList.get(j).getPic());
                                item3TitleTv.setText(enity.getTitle());
                                item3SubTitleTv.setText(enity.getSubtitle());
                                item3DescpTv.setText(enity.getDescp());
                                item3Layout.setTag(enity);
                                if (!StringUtils.isNullWithTrim(enity.gettColor())) {
                                    item3TitleTv.setTextColor(Color.parseColor("#" + enity.gettColor()));
                                }
                                if (!StringUtils.isNullWithTrim(enity.getScolor())) {
                                    item3SubTitleTv.setTextColor(Color.parseColor("#" + enity.getScolor()));
                                }
                                if (!StringUtils.isNullWithTrim(enity.getDcolor())) {
                                    item3DescpTv.setTextColor(Color.parseColor("#" + enity.getDcolor()));
                                }
                                item3Layout.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Picture-only counterpart of TwoSmallOneBigHolder, with per-picture listeners.
     */
    public class TwoSmallOneBigHolderNoTxt extends RecyclerView.ViewHolder {

        public ImageView titleIconIv;
        public TextView titleNameTv;

        public ImageView pic_1;
        public ImageView pic_2;
        public ImageView pic_3;

        public LinearLayout centreLayout;

        public TwoSmallOneBigHolderNoTxt(View itemView) {
            super(itemView);

            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);

            pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            // Centre block height is half the screen width, using integer division.
            int itemHeight = screenWidth / 2;
            centreLayout.getLayoutParams().height = itemHeight;
        }

        private void initData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity indexTitleEnitiy = (PublicTplsEntity) entity.getDataObject();
                mImageLoader.display(titleIconIv, indexTitleEnitiy.getPic());
                titleNameTv.setText(indexTitleEnitiy.getName());
                if (!StringUtils.isNullWithTrim(indexTitleEnitiy.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + indexTitleEnitiy.getColor()));
                }

                // Reset so that a recycled holder shows only the pictures of the current row.
                pic_1.setVisibility(View.INVISIBLE);
                pic_2.setVisibility(View.INVISIBLE);
                pic_3.setVisibility(View.INVISIBLE);

                List<PublicLinkEntity> productModeMenuEntityList = indexTitleEnitiy.getLink();
                if (productModeMenuEntityList != null && productModeMenuEntityList.size() > 0) {
                    for (int j = 0; j < productModeMenuEntityList.size(); j++) {
                        switch (j) {
                            case 0:
                                pic_1.setVisibility(View.VISIBLE);
                                mImageLoader.display(pic_1,productModeMenuEntityList.get(j).getPic());

                                pic_1.setOnClickListener(new MenuItemPositionClickListener(productModeMenuEntityList.get(j)));
                                break;
                            case 1:
                                pic_2.setVisibility(View.VISIBLE);
                                mImageLoader.display(pic_2,productModeMenuEntityList.get(j).getPic());

                                pic_2.setOnClickListener(new MenuItemPositionClickListener(productModeMenuEntityList.get(j)));
                                break;
                            case 2:
                                pic_3.setVisibility(View.VISIBLE);
                                mImageLoader.display(pic_3,productModeMenuEntityList.get(j).getPic());

                                pic_3.setOnClickListener(new MenuItemPositionClickListener(productModeMenuEntityList.get(j)));
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Two-line, eight-picture grid with titles. Cell drawing is left to
     * FindProductTwoEightAdapter.
     */
    public class TwoLineEightPicHolder extends RecyclerView.ViewHolder {

        public ImageView titleIconIv;
        public TextView titleNameTv;
        public IGridView fourGridView;
        public FindProductTwoEightAdapter eightAdapter;

        public TwoLineEightPicHolder(View itemView) {
            super(itemView);

            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
            fourGridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            // The mode argument 1 here, against 0 in TwoLineEightPicHolderNoTxt, is the only
            // difference in how the two holders set up their grid adapters.
            eightAdapter = new FindProductTwoEightAdapter(mContext, 1, shopImgWidth);
        }

        private void initData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity indexTitleEnitiy = (PublicTplsEntity) entity.getDataObject();
                mImageLoader.display(titleIconIv, indexTitleEnitiy.getPic());
                titleNameTv.setText(indexTitleEnitiy.getName());
                if (!StringUtils.isNullWithTrim(indexTitleEnitiy.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + indexTitleEnitiy.getColor()));
                }

                // Data is set before the adapter is attached, so the grid builds its cells from
                // the new link list.
                eightAdapter.setAdapterData(indexTitleEnitiy.getLink());
                fourGridView.setAdapter(eightAdapter);
            }
        }
    }

    /**
     * Same as TwoLineEightPicHolder but builds its grid adapter with mode 0.
     */
    public class TwoLineEightPicHolderNoTxt extends RecyclerView.ViewHolder {

        public ImageView titleIconIv;
        public TextView titleNameTv;
        public IGridView fourGridView;
        public FindProductTwoEightAdapter eightAdapter;

        public TwoLineEightPicHolderNoTxt(View itemView) {
            super(itemView);

            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
            fourGridView = (IGridView) itemView.findViewById(R.id.four_gridview);

            // Mode 0 is the value that sets this holder apart from the titled version.
            eightAdapter = new FindProductTwoEightAdapter(mContext, 0, shopImgWidth);
        }

        private void initData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity indexTitleEnitiy = (PublicTplsEntity) entity.getDataObject();
                mImageLoader.display(titleIconIv, indexTitleEnitiy.getPic());
                titleNameTv.setText(indexTitleEnitiy.getName());
                if (!StringUtils.isNullWithTrim(indexTitleEnitiy.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + indexTitleEnitiy.getColor()));
                }

                eightAdapter.setAdapterData(indexTitleEnitiy.getLink());
                fourGridView.setAdapter(eightAdapter);
            }
        }
    }

    /**
     * A header plus a grid driven by ProductModeShopCartItemAdapter in mode 0 at full screen
     * width.
     */
    public class TxtLeftPicRightHolder extends RecyclerView.ViewHolder {

        public ImageView titleIconIv;
        public TextView titleNameTv;
        public IGridView itemGv;
        public ProductModeShopCartItemAdapter itemAdapter;

        public TxtLeftPicRightHolder(View itemView) {
            super(itemView);

            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGv = (IGridView) itemView.findViewById(R.id.item_grid_view);
            // Full screen width, with no side margin taken off as in ShopCartViewHolder.
            int itemWdith = BaseApplication.getInstance().mScreenW;
            itemAdapter = new ProductModeShopCartItemAdapter(mContext, 0, itemWdith);
        }

        private void initData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity indexTitleEnitiy = (PublicTplsEntity) entity.getDataObject();
                mImageLoader.display(titleIconIv, indexTitleEnitiy.getPic());
                titleNameTv.setText(indexTitleEnitiy.getName());
                if (!StringUtils.isNullWithTrim(indexTitleEnitiy.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + indexTitleEnitiy.getColor()));
                }
                // Passes the template type to the adapter and also uses it to pick the grid's row
                // gap below.
                itemAdapter.setAdapterData(indexTitleEnitiy.getLink(), indexTitleEnitiy.getType());
                // Type 0 gives cells no vertical gap. Any other type gives a 1 px gap.
                if (indexTitleEnitiy.getType() == 0) {
                    itemGv.setVerticalSpacing(0);
                } else {
                    itemGv.setVerticalSpacing(1);
                }
                itemGv.setAdapter(itemAdapter);
            }
        }
    }

    /**
     * Identical to TxtLeftPicRightHolder except that its adapter is built with mode 1.
     */
    public class TxtRightPicLeftHolder extends RecyclerView.ViewHolder {

        public ImageView titleIconIv;
        public TextView titleNameTv;
        public IGridView itemGv;
        public ProductModeShopCartItemAdapter itemAdapter;

        public TxtRightPicLeftHolder(View itemView) {
            super(itemView);

            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGv = (IGridView) itemView.findViewById(R.id.item_grid_view);
            int itemWdith = BaseApplication.getInstance().mScreenW;
            // Mode 1 at full screen width. ShopCartViewHolder also uses mode 1, but with a
            // narrower width.
            itemAdapter = new ProductModeShopCartItemAdapter(mContext, 1, itemWdith);
        }

        private void initData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity indexTitleEnitiy = (PublicTplsEntity) entity.getDataObject();
                mImageLoader.display(titleIconIv, indexTitleEnitiy.getPic());
                titleNameTv.setText(indexTitleEnitiy.getName());
                if (!StringUtils.isNullWithTrim(indexTitleEnitiy.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + indexTitleEnitiy.getColor()));
                }
                itemAdapter.setAdapterData(indexTitleEnitiy.getLink(), indexTitleEnitiy.getType());
                // The type again decides the row gap: 0 px for type 0, 1 px otherwise.
                if (indexTitleEnitiy.getType() == 0) {
                    itemGv.setVerticalSpacing(0);
                } else {
                    itemGv.setVerticalSpacing(1);
                }
                itemGv.setAdapter(itemAdapter);
            }
        }
    }

    //一行三图片
    public class ThreePicInLineHolder extends RecyclerView.ViewHolder {

        public ImageView titleIconIv;
        public TextView titleNameTv;
        public IGridView itemGridView;
        public FindProductThreePicAdapter threePicAdapter;
        /**
         * Also passed to FindProductThreePicAdapter, so the cells and the grid use one height.
         */
        public int imgHeight;

        public ThreePicInLineHolder(View itemView) {
            super(itemView);

            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGridView = (IGridView) itemView.findViewById(R.id.item_gv);
            // Three 10 dp gaps are taken off the width before dividing by three. For example, on
            // 1080 px with 10 dp at 30 px, (1080 - 90) / 3 = 330 px.
            imgHeight = (screenWidth - DensityUtils.dip2px(mContext, 10) * 3) / 3;
            // The grid's height is fixed to one picture height, so the row shows a single line.
            itemGridView.getLayoutParams().height = imgHeight;
            threePicAdapter = new FindProductThreePicAdapter(mContext, imgHeight);
        }

        private void initData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity indexTitleEnitiy = (PublicTplsEntity) entity.getDataObject();
                mImageLoader.display(titleIconIv, indexTitleEnitiy.getPic());
                titleNameTv.setText(indexTitleEnitiy.getName());
                if (!StringUtils.isNullWithTrim(indexTitleEnitiy.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + indexTitleEnitiy.getColor()));
                }

                // Here the adapter is attached before its data is set, the reverse of the other
                // grid holders. The update then relies on setAdapterData refreshing the attached
                // grid.
                itemGridView.setAdapter(threePicAdapter);
                threePicAdapter.setAdapterData(indexTitleEnitiy.getLink());
            }
        }
    }


    /**
     * 模板8，两图
     */
    class Mode8TwoPicHolder extends RecyclerView.ViewHolder {

        private ImageView titleIconIv;
        private TextView titleNameTv;
        private IGridView itemGv;
        private TakeAwayIndexMode8DataAdapter mode8DataAdapter;

        public Mode8TwoPicHolder(View itemView) {
            super(itemView);
            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGv = (IGridView) itemView.findViewById(R.id.item_gv);
            // The grid adapter gets the full screen width from the application singleton, not the
            // width passed to this adapter.
            mode8DataAdapter = new TakeAwayIndexMode8DataAdapter(mContext, BaseApplication.getInstance().mScreenW);
        }

        private void initData(ProductIndexEntity enity) {
            if (enity != null && enity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity productModeMenuEntity = (PublicTplsEntity) enity.getDataObject();
                mImageLoader.display(titleIconIv, productModeMenuEntity.getPic());
                titleNameTv.setText(productModeMenuEntity.getName());
                if (!StringUtils.isNullWithTrim(productModeMenuEntity.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + productModeMenuEntity.getColor()));
                }

                // The link list is handed over and the adapter is attached again on each bind.
                mode8DataAdapter.setAdapterData(productModeMenuEntity.getLink());
                itemGv.setAdapter(mode8DataAdapter);
            }
        }
    }

    //菜单点击
    private class MenuItemPositionClickListener implements View.OnClickListener {
        private PublicLinkEntity linkEntity;

        public MenuItemPositionClickListener(PublicLinkEntity enity) {
            this.linkEntity = enity;
        }

        @Override
        public void onClick(View v) {
            // Jumps by the entry's title and mapping through MappingUtils. Nothing is done with
            // the result here.
            MappingUtils.mappingForumJump(mContext, linkEntity.getTitle(), linkEntity.getMapping());
        }
    }

    //商品列表
    public class ProductListViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout parent_layout;
        public ImageView lv_productIcon;//商品图片
        public TextView lv_shopTitleTv;//商品标题
        public TextView lv_couponPriceTv;//优惠券价格
        public TextView lv_priceTv;//原价
        public TextView lv_saleNumTv;//购买人数
        public TextView lv_shopNameTv;//商品商家名称
        public TextView lv_distanceTv;//距商家距离
        public LinearLayout lv_flagLayout;
        //标题与标签图标组合后的文本
        public SpannableString mSpannableStr = null;

        public ProductListViewHolder(View itemView) {
            super(itemView);

            parent_layout = (LinearLayout) itemView.findViewById(R.id.product_parent_layout);
            lv_productIcon = (ImageView) itemView.findViewById(R.id.product_lv_icon_img);
            lv_shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            lv_shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            lv_couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            lv_priceTv = (TextView) itemView.findViewById(R.id.shop_price_tv);
            lv_saleNumTv = (TextView) itemView.findViewById(R.id.buy_num_tv);
            lv_distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);
            lv_flagLayout = (LinearLayout) itemView.findViewById(R.id.flag_layout);
            // Strikes through the original price. Paint.setFlags replaces every other paint flag,
            // so anti-aliasing is set again on the next line.
            lv_priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            lv_priceTv.getPaint().setAntiAlias(true);
            // The shared productItemClickListener opens details using the bean stored in this
            // layout's tag.
            parent_layout.setOnClickListener(productItemClickListener);
        }

        /**
         * Only a FindProdListBean data object is bound. Any other object leaves the recycled views
         * showing the previous product.
         */
        public void initData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof FindProdListBean) {
                FindProdListBean entiy = (FindProdListBean) entity.getDataObject();
                // The tag is the bean itself, which ProductItemClickListener casts back on click.
                parent_layout.setTag(entiy);
                mImageLoader.display(lv_productIcon, entiy.image);
                setShowContent(entiy, entiy.name, lv_shopTitleTv);

                lv_shopNameTv.setText(entiy.shopname);
                // This first text is always replaced below by one of two formats, chosen by the
                // app-wide sale_cnt_flag.
                lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), entiy.sale_count + ""));
                HomeResultBean result = BaseApplication.getInstance().getHomeResult();
                // When the cached home result's sale_cnt_flag is 1, the per-month string is used.
                // In every other case, including a missing result, the general count string is
                // used.
                if (null != result && null != result.getAbout() && result.getAbout().sale_cnt_flag == 1) {
                    lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), entiy.sale_count + ""));
                } else {
                    lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), entiy.sale_count + ""));
                }
                // Ladder-price products hide the crossed-out original price. All other products
                // show it, formatted with the money symbol.
                if (entiy.ladder_buy == 1) {
                    lv_priceTv.setVisibility(View.GONE);
                } else {
                    lv_priceTv.setVisibility(View.VISIBLE);
                    String shopZhePrice = MoneysymbolUtils.getComponMoneysybolIntervalValue(PriceUtil.formatPrice(entiy.price));
                    lv_priceTv.setText(shopZhePrice);
                }
                // The current price is picked in steps, with later steps overwriting earlier ones.
                // First points (jfcount) if jfbuy_type is 1, else discount_price.
                if (entiy.jfbuy_type == 1) {
                    //////////////积分购买，显示的是积分价格
                    lv_couponPriceTv.setText(PriceUtil.formatJfenSize(mContext, entiy.jfcount + ""));
                } else {
                    lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, entiy.discount_price));
                }
                // A time-limited price replaces it only when panic_buy is not also 1. For example,
                // time_buy 1 with panic_buy 0 shows time_price.
                if (entiy.time_buy == 1 && entiy.panic_buy != 1) {
                    //判断是不是限时购
                    lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, entiy.time_price));
                }
                // A panic-buy price replaces it only when time_buy is not also 1. If both flags
                // are 1, neither override runs, and the points or discount price from the first
                // step stays.
                if (entiy.panic_buy == 1 && entiy.time_buy != 1) {
                    //判断是不是抢购
                    lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, entiy.panic_buy_price));
                }
                // Distance is written only when both coordinates are non-blank. Otherwise the text
                // is cleared. A non-numeric coordinate makes
                // Double.valueOf throw NumberFormatException.
                if (!StringUtils.isNullWithTrim(entiy.longitude) && !StringUtils.isNullWithTrim(entiy.latitude)) {
                    lv_distanceTv.setText(Util.getDistance(myLongitude, myLatitude, Double.valueOf(entiy.longitude), Double.valueOf(entiy.latitude)));
                } else {
                    lv_distanceTv.setText("");
                }
                // A null tag list hides the flag row and keeps its space. An empty but non-null
                // list leaves it visible with no flags.
                if (entiy.tag != null) {
                    // Old flags are removed first because this holder may be recycled from another
                    // product.
                    lv_flagLayout.removeAllViews();
                    lv_flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < entiy.tag.size(); i++) {
                        TextView tvflag = new TextView(mContext);
                        // A fresh TextView and params are made for each flag, so the flags do not
                        // share layout state.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Every flag but the last gets a 5 px right margin. The margin is in raw
                        // pixels, not dp.
                        if (i != entiy.tag.size() - 1) {
                            layoutParams.rightMargin = 5;
                        }
                        tvflag.setText(entiy.tag.get(i).getN());
                        tvflag.setGravity(Gravity.CENTER);
                        // Every flag starts from the same background resource. The per-flag colour
                        // change below works on a mutated copy.
                        tvflag.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tvflag.setMaxLines(1);
                        // mutate() gives this flag its own drawable state. Without it, setting the
                        // fill colour would change the shared drawable that the other flags built
                        // from the same resource use.
                        if (!StringUtils.isNullWithTrim(entiy.tag.get(i).getB())) {
                            ((GradientDrawable) tvflag.getBackground().mutate()).setColor(Color.parseColor("#" + entiy.tag.get(i).getB()));
                        }
                        // White is the default text colour, replaced only when the tag gives a
                        // non-blank hex colour.
                        tvflag.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        if (!StringUtils.isNullWithTrim(entiy.tag.get(i).getC())) {
                            tvflag.setTextColor(Color.parseColor("#" + entiy.tag.get(i).getC()));
                        }
                        // 10 dp is turned into pixels and then into sp, and setTextSize reads the
                        // number as sp by default. The grid rows instead pass 9 dip directly.
                        tvflag.setTextSize(DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext,10)));
                        tvflag.setLayoutParams(layoutParams);
                        lv_flagLayout.addView(tvflag);
                    }
                } else {
                    // INVISIBLE, not GONE, so rows without tags keep the same height as rows with
                    // them.
                    lv_flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }

        //加载标签
        private void setShowContent(FindProdListBean entiy, String name, TextView textView) {
            // Clears the shared builder, since it still holds the last title built by any holder.
            mContentStr.setLength(0);
            mContentStr.append(name);
            if (entiy.group_buy == 1) {
                mContentStr.append(" ");
                mContentStr.append(GROUP_BUY_TAG);//团购
            }
            if (entiy.recommended == 1) {
                mContentStr.append(" ");
                mContentStr.append(RECOMMEND_TAG);//推荐
            }
            if (entiy.panic_buy == 1) {
                mContentStr.append(" ");
                mContentStr.append(FAST_BUY_TAG);//快速购买
            }
            if (entiy.time_buy == 1) {
                mContentStr.append(" ");
                mContentStr.append(LIMIT_BUY_TAG);//限购
            }
            if (entiy.new_buy == 1) {
                mContentStr.append(" ");
                mContentStr.append(NEW_BUY_TAG);//新产品
            }
            if (entiy.ladder_buy == 1) {
                mContentStr.append(" ");
                mContentStr.append(LADDER_BUY_TAG);//阶梯购买
            }
            // The spannable copies the text as it is at this point, so the offsets found below in
            // mContentStr match it.
            mSpannableStr = new SpannableString(mContentStr);

            // Each span runs from the placeholder's first index for the placeholder's length. For
            // example, name "Tea" with group_buy and new_buy builds "Tea [groupbuy] [newbuy]", so
            // [groupbuy] covers 4 to 14 and [newbuy] covers 15 to 23.
            int groupBuyIndex = mContentStr.indexOf(GROUP_BUY_TAG);
            int groupBuyIndexEnd = groupBuyIndex + 10;
            // indexOf returns -1 when the flag was not appended, and the span is skipped in that
            // case.
            if (groupBuyIndex >= 0) {
                mSpannableStr.setSpan(mGroupBuySpan, groupBuyIndex, groupBuyIndexEnd, 1);
            }
            int recommendIndex = mContentStr.indexOf(RECOMMEND_TAG);
            int recommendIndexEnd = recommendIndex + 10;
            if (recommendIndex >= 0) {
                mSpannableStr.setSpan(mRecommendSpan, recommendIndex, recommendIndexEnd, 1);
            }
            int fastBuyIndex = mContentStr.indexOf(FAST_BUY_TAG);
            int fastBuyIndexEnd = fastBuyIndex + 9;
            if (fastBuyIndex >= 0) {
                mSpannableStr.setSpan(mFastBuySpan, fastBuyIndex, fastBuyIndexEnd, 1);
            }
            int limitBuyIndex = mContentStr.indexOf(LIMIT_BUY_TAG);
            int limitBuyIndexEnd = limitBuyIndex + 10;
            if (limitBuyIndex >= 0) {
                mSpannableStr.setSpan(mLimitBuySpan, limitBuyIndex, limitBuyIndexEnd, 1);
            }

            int newBuyIndex = mContentStr.indexOf(NEW_BUY_TAG);
            int newBuyIndexEnd = newBuyIndex + 8;
            if (newBuyIndex >= 0) {
                mSpannableStr.setSpan(mNewBuySpan, newBuyIndex, newBuyIndexEnd, 1);
            }
            int ladderBuyIndex = mContentStr.indexOf(LADDER_BUY_TAG);
            int ladderBuyIndexEnd = ladderBuyIndex + 11;
            if (ladderBuyIndex >= 0) {
                mSpannableStr.setSpan(mLadderBuySpan, ladderBuyIndex, ladderBuyIndexEnd, 1);
            }
            // The badge spans come from the adapter-wide fields, so the same span objects sit in
            // many titles at once.
            textView.setText(mSpannableStr);
        }
    }

    /**
     * Shared by product list rows and both cells of product grid rows. Each clickable view's tag
     * must hold a FindProdListBean.
     */
    private class ProductItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The cast assumes any tag on the view is a FindProdListBean. An untagged view yields
            // null, and the click then does nothing.
            FindProdListBean bean = (FindProdListBean) v.getTag();
            if (bean != null) {
                ProductDetailsActivity.laucnher(mContext, bean);
            }
        }
    }

    //菜单点击
    private class MenuItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The instanceof check skips clicks on layouts whose tag was never set, such as slots
            // a bind left unused.
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity enity = (PublicLinkEntity) v.getTag();
                MappingUtils.mappingForumJump(mContext, enity.getTitle(), enity.getMapping());
            }
        }
    }

    //商品网格，每行两个
    public class ProductGridViewHolder extends RecyclerView.ViewHolder {
        public View recommend_ly;//商品内容布局
        public ImageView iv_shop;//商品示例图
        public TextView tv_info;//商品描述
        public TextView tv_num;//购买人数
        public TextView tv_disPrice;//价格
        public TextView tv_price;//原价
        public LinearLayout flag_item1_layout;

        /**
         * Value of jfbuy_type that switches the price text to a points amount.
         */
        private static final int INTEGRAL_STATE = 0x01;
        public SpannableString mSpannableStr = null;

        public View recommend_ly1;//商品内容布局
        public ImageView iv_shop1;//商品示例图
        public TextView tv_info1;//商品描述
        public TextView tv_num1;//购买人数
        public TextView tv_disPrice1;//价格
        public TextView tv_price1;//原价
        public LinearLayout flag_item2_layout;

        public ProductGridViewHolder(View itemView) {
            super(itemView);

            recommend_ly = itemView.findViewById(R.id.recommend_ly);
            iv_shop = (ImageView) itemView.findViewById(R.id.recommend_img);
            // When set, both images are forced to the square size from initparams, half the
            // display width after the gutter.
            if (commonBitmapParam != null) {
                iv_shop.getLayoutParams().width = commonBitmapParam.getDesWidth();
                iv_shop.getLayoutParams().height = commonBitmapParam.getDesHeight();
            }
            tv_info = (TextView) itemView.findViewById(R.id.fav_shop_title);
            tv_num = (TextView) itemView.findViewById(R.id.fav_shop_sale_num);
            tv_disPrice = (TextView) itemView.findViewById(R.id.fav_shop_coupon_price);
            tv_price = (TextView) itemView.findViewById(R.id.fav_shop_price);
            flag_item1_layout = (LinearLayout) itemView.findViewById(R.id.flag_item1_layout);
            recommend_ly1 = itemView.findViewById(R.id.recommend_ly1);
            // Both cells share the product click listener and are told apart by the bean in their
            // own tags.
            recommend_ly1.setOnClickListener(productItemClickListener);
            recommend_ly.setOnClickListener(productItemClickListener);

            iv_shop1 = (ImageView) itemView.findViewById(R.id.recommend_img1);
            if (commonBitmapParam != null) {
                iv_shop1.getLayoutParams().width = commonBitmapParam.getDesWidth();
                iv_shop1.getLayoutParams().height = commonBitmapParam.getDesHeight();
            }
            tv_info1 = (TextView) itemView.findViewById(R.id.fav_shop_title1);
            tv_num1 = (TextView) itemView.findViewById(R.id.fav_shop_sale_num1);
            tv_disPrice1 = (TextView) itemView.findViewById(R.id.fav_shop_coupon_price1);
            tv_price1 = (TextView) itemView.findViewById(R.id.fav_shop_price1);
            flag_item2_layout = (LinearLayout) itemView.findViewById(R.id.flag_item2_layout);

            // Both flag rows start at 15 dp tall. setData2 later changes the second one.
            flag_item1_layout.getLayoutParams().height = DensityUtils.dip2px(mContext, 13 + 2);
            flag_item2_layout.getLayoutParams().height = DensityUtils.dip2px(mContext, 13 + 2);
        }

        public void initData(ProductIndexEntity entity) {
            // Only a List data object is bound, and its elements are cast as FindProdListBean.
            if (entity != null && entity.getDataObject() instanceof List) {
                List<FindProdListBean> dataList = (List<FindProdListBean>) entity.getDataObject();
                // Both images are reset to the placeholder picture before loading, so a recycled
                // cell does not show the previous product while the new image loads.
                iv_shop.setImageResource(R.drawable.cs_pub_default_pic);
                iv_shop1.setImageResource(R.drawable.cs_pub_default_pic);
                // Both cells start hidden, and setData1 or setData2 shows the cell that gets data.
                recommend_ly.setVisibility(View.INVISIBLE);
                recommend_ly1.setVisibility(View.INVISIBLE);
                if (dataList != null) {
                    // Exactly two items fill both cells and one item fills the left cell. Zero
                    // items, or more than two, leave both cells hidden.
                    if (dataList.size() == 2) {
                        setData1(dataList.get(0));
                        setData2(dataList.get(1));
                    } else if (dataList.size() == 1) {
                        setData1(dataList.get(0));
                    }
                }
            }
        }

        /**
         * Fills the left cell. A null bean leaves it hidden.
         */
        private void setData1(FindProdListBean entiy) {
            if (entiy != null) {
                recommend_ly.setTag(entiy);
                recommend_ly.setVisibility(View.VISIBLE);
                mImageLoader.display(iv_shop, entiy.middle_image);
                setShowContent(entiy, entiy.name, tv_info);
                // Overwritten right after by the format chosen from sale_cnt_flag.
                tv_num.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), entiy.sale_count + ""));
                HomeResultBean result = BaseApplication.getInstance().getHomeResult();
                if (null != result && null != result.getAbout() && result.getAbout().sale_cnt_flag == 1) {
                    tv_num.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), entiy.sale_count + ""));
                } else {
                    tv_num.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), entiy.sale_count + ""));
                }
                // Points price when jfbuy_type is 1, otherwise the discount price.
                if (entiy.jfbuy_type == INTEGRAL_STATE) {
                    //////////////积分购买，显示的是积分价格
                    tv_disPrice.setText(PriceUtil.formatJfenSize(mContext, entiy.jfcount + ""));
                } else {
                    tv_disPrice.setText(PriceUtil.formatPriceSizeMoney(mContext, entiy.discount_price));
                }
                // Unlike the list row, time_buy alone decides here. The time price replaces the
                // earlier text whether or not panic_buy is set, and no panic-buy price is shown.
                if (entiy.time_buy == 1) {
                    //限时购
                    tv_disPrice.setText(PriceUtil.formatPriceSizeMoney(mContext, entiy.time_price + ""));
                }

                // A null tag list hides the left flag row and keeps its space. A non-null list
                // rebuilds it from scratch.
                if (entiy.tag != null) {
                    flag_item1_layout.removeAllViews();
                    flag_item1_layout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < entiy.tag.size(); i++) {
                        TextView tvflag = new TextView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // A 5 px right margin on every flag except the last.
                        if (i != entiy.tag.size() - 1) {
                            layoutParams.rightMargin = 5;
                        }
                        tvflag.setText(entiy.tag.get(i).getN());
                        tvflag.setGravity(Gravity.CENTER);
                        tvflag.setBackgroundResource(R.drawable.shop_send_flag_shape);

                        // The drawable is mutated before colouring so each flag's fill colour
                        // stays its own.
                        if (!StringUtils.isNullWithTrim(entiy.tag.get(i).getB())) {
                            ((GradientDrawable) tvflag.getBackground().mutate()).setColor(Color.parseColor("#" + entiy.tag.get(i).getB()));
                        }
                        tvflag.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        if (!StringUtils.isNullWithTrim(entiy.tag.get(i).getC())) {
                            tvflag.setTextColor(Color.parseColor("#" + entiy.tag.get(i).getC()));
                        }
                        tvflag.setMaxLines(1);
                        // Flag text is 9 dip, smaller than the list row's flags.
                        tvflag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tvflag.setLayoutParams(layoutParams);
                        flag_item1_layout.addView(tvflag);
                    }
                } else {
                    flag_item1_layout.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Fills the right cell in the same way as setData1, except for the flag row height below.
         */
        private void setData2(FindProdListBean entiy) {
            if (entiy != null) {
                recommend_ly1.setTag(entiy);
                recommend_ly1.setVisibility(View.VISIBLE);
                mImageLoader.display(iv_shop1, entiy.middle_image);
                setShowContent(entiy, entiy.name, tv_info1);
                HomeResultBean result = BaseApplication.getInstance().getHomeResult();
                if (null != result && null != result.getAbout() && result.getAbout().sale_cnt_flag == 1) {
                    tv_num1.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), entiy.sale_count + ""));
                } else {
                    tv_num1.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), entiy.sale_count + ""));
                }
                if (entiy.jfbuy_type == INTEGRAL_STATE) {
                    //////////////积分购买，显示的是积分价格
                    tv_disPrice1.setText(PriceUtil.formatJfenSize(mContext, entiy.jfcount + ""));
                } else {
                    tv_disPrice1.setText(PriceUtil.formatPriceSizeMoney(mContext, entiy.discount_price));
                }
                if (entiy.time_buy == 1) {
                    //限时购
                    tv_disPrice1.setText(PriceUtil.formatPriceSizeMoney(mContext, entiy.time_price + ""));
                }
                // Resets the right flag row to 12 dp on every bind, while the left one keeps the
                // 15 dp set in the constructor.
                flag_item2_layout.getLayoutParams().height = DensityUtils.dip2px(mContext, 13 - 1);
                if (entiy.tag != null) {
                    flag_item2_layout.removeAllViews();
                    flag_item2_layout.setVisibility(View.VISIBLE);
                    // Flags are rebuilt in the order of the tag list, with text, optional fill
                    // colour and optional text colour taken from each entry.
                    for (int i = 0; i < entiy.tag.size(); i++) {
                        TextView tvflag = new TextView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (i != entiy.tag.size() - 1) {
                            layoutParams.rightMargin = 5;
                        }
                        tvflag.setText(entiy.tag.get(i).getN());
                        tvflag.setMaxLines(1);
                        tvflag.setGravity(Gravity.CENTER);
                        tvflag.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        if (!StringUtils.isNullWithTrim(entiy.tag.get(i).getB())) {
                            ((GradientDrawable) tvflag.getBackground().mutate()).setColor(Color.parseColor("#" + entiy.tag.get(i).getB()));
                        }
                        tvflag.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        if (!StringUtils.isNullWithTrim(entiy.tag.get(i).getC())) {
                            tvflag.setTextColor(Color.parseColor("#" + entiy.tag.get(i).getC()));
                        }
                        tvflag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tvflag.setLayoutParams(layoutParams);
                        flag_item2_layout.addView(tvflag);
                    }
                } else {
                    flag_item2_layout.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Same badge-building steps as in ProductListViewHolder, writing into the same shared
         * mContentStr.
         */
        private void setShowContent(FindProdListBean entiy, String name, TextView textView) {
            mContentStr.setLength(0);
            mContentStr.append(name);
            if (entiy.group_buy == 1) {
                mContentStr.append(" ");
                mContentStr.append(GROUP_BUY_TAG);//团购
            }
            if (entiy.recommended == 1) {
                mContentStr.append(" ");
                mContentStr.append(RECOMMEND_TAG);//推荐
            }
            if (entiy.panic_buy == 1) {
                mContentStr.append(" ");
                mContentStr.append(FAST_BUY_TAG);//快速购买
            }
            if (entiy.time_buy == 1) {
                mContentStr.append(" ");
                mContentStr.append(LIMIT_BUY_TAG);//限购
            }
            if (entiy.new_buy == 1) {
                mContentStr.append(" ");
                mContentStr.append(NEW_BUY_TAG);//新产品
            }
            if (entiy.ladder_buy == 1) {
                mContentStr.append(" ");
                mContentStr.append(LADDER_BUY_TAG);//阶梯购买
            }
            mSpannableStr = new SpannableString(mContentStr);

            // Offsets come from the text built above. Each end adds the placeholder's length, for
            // example 8 for [newbuy].
            int groupBuyIndex = mContentStr.indexOf(GROUP_BUY_TAG);
            int groupBuyIndexEnd = groupBuyIndex + 10;
            if (groupBuyIndex >= 0) {
                mSpannableStr.setSpan(mGroupBuySpan, groupBuyIndex, groupBuyIndexEnd, 1);
            }
            int recommendIndex = mContentStr.indexOf(RECOMMEND_TAG);
            int recommendIndexEnd = recommendIndex + 10;
            if (recommendIndex >= 0) {
                mSpannableStr.setSpan(mRecommendSpan, recommendIndex, recommendIndexEnd, 1);
            }
            int fastBuyIndex = mContentStr.indexOf(FAST_BUY_TAG);
            int fastBuyIndexEnd = fastBuyIndex + 9;
            if (fastBuyIndex >= 0) {
                mSpannableStr.setSpan(mFastBuySpan, fastBuyIndex, fastBuyIndexEnd, 1);
            }
            int limitBuyIndex = mContentStr.indexOf(LIMIT_BUY_TAG);
            int limitBuyIndexEnd = limitBuyIndex + 10;
            if (limitBuyIndex >= 0) {
                mSpannableStr.setSpan(mLimitBuySpan, limitBuyIndex, limitBuyIndexEnd, 1);
            }

            int newBuyIndex = mContentStr.indexOf(NEW_BUY_TAG);
            int newBuyIndexEnd = newBuyIndex + 8;
            if (newBuyIndex >= 0) {
                mSpannableStr.setSpan(mNewBuySpan, newBuyIndex, newBuyIndexEnd, 1);
            }
            int ladderBuyIndex = mContentStr.indexOf(LADDER_BUY_TAG);
            int ladderBuyIndexEnd = ladderBuyIndex + 11;
            if (ladderBuyIndex >= 0) {
                mSpannableStr.setSpan(mLadderBuySpan, ladderBuyIndex, ladderBuyIndexEnd, 1);
            }
            textView.setText(mSpannableStr);
        }
    }

    //头条视图
    class HeadLineViewHolder extends RecyclerView.ViewHolder {
        public HeadLineViewHolder(View itemView) {
            super(itemView);

        }
    }
}
