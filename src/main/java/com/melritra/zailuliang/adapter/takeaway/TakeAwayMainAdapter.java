/*
 * Binds a takeaway home page list for a RecyclerView, where each ProductIndexEntity's integer
 * index type picks both a layout and an inner holder class. onCreateViewHolder maps the type
 * through ProductModeType to an inflated layout, and onBindViewHolder casts the holder back and
 * passes the entity to its initData or setData. The holders read adapter state directly:
 * screen-width sizes fixed in the constructor, the user location, and the filter count and sort
 * order from updateScreenData. Shared click listeners open shops or mapped links from view tags or
 * captured entities. The ad carousel loads only after setIsPageZero(true), and startTimer and
 * stopTimer drive the most recently bound ad holder.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.takeaway.TakeAwayInTypeActivity;
import com.melritra.zailuliang.activity.takeaway.TakeawayAllTypeActivity;
import com.melritra.zailuliang.adapter.find.FindProductThreePicAdapter;
import com.melritra.zailuliang.adapter.find.FindProductTwoEightAdapter;
import com.melritra.zailuliang.adapter.find.ProductModeShopCartItemAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.PublicLinkEntity;
import com.melritra.zailuliang.data.PublicTplsEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainMenuBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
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
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.view.ExpandFlowLayout;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapping:外卖首页Adapter
 */
public class TakeAwayMainAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate item views, read colors and drawables, size values with DensityUtils, and
     * start activities from click handlers.
     */
    private Context mContext;
    /**
     * One BitmapManager instance, reached by every inner holder through the outer class, loads all
     * icons, pictures and shop images.
     */
    private BitmapManager mImageLoader = BitmapManager.get();
    private LayoutInflater mInflater;
    /**
     * The user's position, from the constructor or setLocation. A pair of exact zeros is read in
     * TakeAwayListHolder as "no location" and hides the distance.
     */
    private double mLongitude;
    private double mLatitude;
    /**
     * Gates loading of ad data. setIsPageZero(true) raises it and AdViewHolder.initData lowers it
     * on its first line, so an ad item rebound later, for example after scrolling back, keeps its
     * current carousel instead of reloading.
     */
    private boolean isPageZero;
    private TxtLeftPicRightHolder txtLeftPicRightHolder;
    private TxtRightPicLeftHolder txtRightPicLeftHolder;
    private OneBigTwoSmallHolderNoTxt oneBigTwoSmallHolderNoTxt;
    private OneBigTwoSmallHolder oneBigTwoSmallHolder;
    private TwoSmallOneBigHolderNoTxt twoSmallOneBigHolderNoTxt;
    private TwoSmallOneBigHolder twoSmallOneBigHolder;
    private TwoLineEightPicHolder twoLineEightPicHolder;
    private TwoLineEightPicHolderNoTxt twoLineEightPicHolderNoTxt;
    private ThreePicInLineHolder threePicInLineHolder;
    private Mode8TwoPicHolder mode8TwoPicHolder;
    /**
     * The last ad holder bound. startTimer and stopTimer act only on this one, so they do nothing
     * until an Ad item has been bound at least once.
     */
    private AdViewHolder adViewHolder;
    private ShortCutViewHolder shortCutViewHolder;
    private ShortCutThreeViewHolder mShortCutThreeViewHolder;
    /**
     * Kept as the reference the caller passed. Item count, view types and bind data are all read
     * from it at call time, so the caller changes this list and then notifies the adapter.
     */
    private List<ProductIndexEntity> mProductIndexList;
    /**
     * Screen width passed by the caller. It sets the half-width middle layouts, the square picture
     * size and the widths given to several grid adapters.
     */
    private int screenWidth;
    private FragmentManager manager;
    /**
     * A single instance is shared by every shop row. It reads the shop from the tag of the clicked
     * view, so each bind must set that tag.
     */
    private ProductItemClickListener productItemClickListener;//商家点击事件
    /**
     * Shared by the three text-and-picture templates. It reads a PublicLinkEntity from the clicked
     * slot's tag and ignores slots whose tag is any other type.
     */
    private MenuItemClickListener menuItemClickListener;

    private TakeAwayConsumptionStoreHolder mConsuptionHolder;//大家都在逛
    private TakeAwayHeadHolder mHeadHolder;//商家列表头部
    private TakeAwayHeadScreenHolder mHeadScreenHolder;//筛选框
    private TakeAwayNoSearchHolder mNoSearchHolder;//搜索无结果
    /**
     * Count of active filters, set by updateScreenData. A value above zero shows the number badge
     * in the filter bar.
     */
    private int screenNum;
    /**
     * Current sort order, set by updateScreenData and read by the filter bar both when binding and
     * when its buttons are clicked. The values 4 and 5 are treated apart from all other values.
     */
    private int mOrderType;
    /**
     * May stay null. Every call site checks it first, so filter and clear clicks are dropped until
     * setOnScreenListener is called.
     */
    private TakeAwayScreenCallBack mTakeAwayScreenListener;//筛选条件
    private TakeAwayListHolder takeAwayListHolder;
    /**
     * Side length in pixels of the square pictures in the three-slot templates, and the width
     * given to the eight-grid adapters. Computed once in the constructor.
     */
    private int shopImgWidth = 0;

    public TakeAwayMainAdapter(Context context, List<ProductIndexEntity> productIndexList,
                               int screenWidth, FragmentManager manager, double mLongitude, double mLatitude) {
        this.mContext = context;
        this.mProductIndexList = productIndexList;
        this.screenWidth = screenWidth;
        this.manager = manager;
        this.mLongitude = mLongitude;
        this.mLatitude = mLatitude;
        // A quarter of the screen plus the pixel value of 10 from dip2px. With a width of 1080 and
        // a dip2px(10) of 30, that is 270 + 30 = 300 pixels.
        float itemWith = screenWidth / 4f;
        shopImgWidth = (int) itemWith + DensityUtils.dip2px(context, 10f);//图片间隔
        mInflater = LayoutInflater.from(mContext);
        // Both listeners are created once here, before any holder exists, so every holder built
        // later can attach the same instances.
        productItemClickListener = new ProductItemClickListener();
        menuItemClickListener = new MenuItemClickListener();
    }

    /**
     * Read only in the TakeAwayListHolder constructor. It must be set before shop rows are
     * created; holders built earlier never receive it.
     */
    private View.OnClickListener expandClickListener;

    public void setOnExpandClickListener(View.OnClickListener l) {
        this.expandClickListener = l;
    }

    /**
     * Only stores the values. Shop rows show the new distance when they are bound again, so the
     * caller must notify the adapter after changing location.
     */
    public void setLocation(double longitude, double latitude) {
        this.mLongitude = longitude;
        this.mLatitude = latitude;
    }

    /**
     * Passing true makes the next bind of an Ad item load its list. That bind resets the flag to
     * false.
     */
    public void setIsPageZero(boolean isZero) {
        this.isPageZero = isZero;
    }

    /**
     * Returns the entity's raw index type. onCreateViewHolder receives this same int and converts
     * it with ProductModeType.getType, so the two methods always agree on the holder class for a
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        ProductIndexEntity indexEntity = mProductIndexList.get(position);
        return indexEntity.getIndex_type();
    }

    /**
     * 开始轮播
     */
    public void startTimer() {
        // Restarts the carousel of the most recently bound ad holder, and does nothing before one
        // exists.
        if (adViewHolder != null) {
            adViewHolder.startTime();
        }
    }

    /**
     * 暂停轮播
     */
    public void stopTimer() {
        // Pauses the same carousel as startTimer. It has no effect if no Ad item has been bound
        // yet.
        if (adViewHolder != null) {
            adViewHolder.stopTime();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return mProductIndexList == null ? 0 : mProductIndexList.size();
    }

    /**
     * Each enum case pairs one layout with one holder class. Some layouts are shared by two
     * holders that differ only in how their adapters are set up.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductModeType type = ProductModeType.getType(viewType);
        View itemView = null;
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case Ad:
                itemView = mInflater.inflate(R.layout.public_item_balance_ad_layout, null);
                holder = new AdViewHolder(itemView);
                break;
            case ShortCut:
                itemView = mInflater.inflate(R.layout.merchant_item_type_scoller, null);
                holder = new ShortCutViewHolder(itemView);
                break;
            case ShortCutThree:
                itemView = mInflater.inflate(R.layout.merchant_item_type_scoller_three, null);
                holder = new ShortCutThreeViewHolder(itemView);
                break;
            case OneBigTwoSmall:
                itemView = mInflater.inflate(R.layout.product_item_mode_1, null);
                holder = new OneBigTwoSmallHolder(itemView);
                break;
            case OneBigTwoSmallNoTxt:
                itemView = mInflater.inflate(R.layout.product_item_mode_3, null);
                holder = new OneBigTwoSmallHolderNoTxt(itemView);
                break;
            case TwoSmallOneBig:
                itemView = mInflater.inflate(R.layout.product_item_mode_2, null);
                holder = new TwoSmallOneBigHolder(itemView);
                break;
            case TwoSmallOneBigNoTxt:
                itemView = mInflater.inflate(R.layout.product_item_mode_4, null);
                holder = new TwoSmallOneBigHolderNoTxt(itemView);
                break;
            case TwoLineEightPic:
                itemView = mInflater.inflate(R.layout.product_item_mode_5, null);
                holder = new TwoLineEightPicHolder(itemView);
                break;
            case TwoLineEightPicNoTxt:
                // Uses the same layout as TwoLineEightPic. The only difference is the mode value
                // this holder gives to its FindProductTwoEightAdapter.
                itemView = mInflater.inflate(R.layout.product_item_mode_5, null);
                holder = new TwoLineEightPicHolderNoTxt(itemView);
                break;
            case TxtLeftPicRight:
                itemView = mInflater.inflate(R.layout.product_item_shoppe_type, null);
                holder = new TxtLeftPicRightHolder(itemView);
                break;
            case TxtRightPicLeft:
                // Uses the same layout as TxtLeftPicRight. The holder passes a different mode
                // value to ProductModeShopCartItemAdapter.
                itemView = mInflater.inflate(R.layout.product_item_shoppe_type, null);
                holder = new TxtRightPicLeftHolder(itemView);
                break;
            case ThreePicInLine:
                itemView = mInflater.inflate(R.layout.product_item_mode_6, null);
                holder = new ThreePicInLineHolder(itemView);
                break;
            case MODE8TwoPic:
                itemView = mInflater.inflate(R.layout.product_item_mode_8, null);
                holder = new Mode8TwoPicHolder(itemView);
                break;
            case TakeAwayConsumptionStore://大家都在逛
                itemView = mInflater.inflate(R.layout.takeaway_item_consumption_store_layout, null);
                holder = new TakeAwayConsumptionStoreHolder(itemView);
                break;
            case TakeAwayMerchantHead:
                itemView = mInflater.inflate(R.layout.takeaway_item_main_merchant_head_new, null);
                holder = new TakeAwayHeadHolder(itemView);
                break;
            case TakeAwayMerchantScreen://筛选框
                itemView = mInflater.inflate(R.layout.takeaway_item_screening_conditions, null);
                holder = new TakeAwayHeadScreenHolder(itemView);
                break;
            case TakeAwayNoSearchReuslt://搜索无结果
                itemView = mInflater.inflate(R.layout.takeaway_item_search_noresult_layout, null);
                holder = new TakeAwayNoSearchHolder(itemView);
                break;
            // Filler space for an empty list. Its pixel height comes from the entity at bind time.
            case TakeAwayEmpty://搜索空白
                itemView = mInflater.inflate(R.layout.takeaway_item_empty_layout, null);
                holder = new TakeAwayEmptyHolder(itemView);
                break;
            case ProductList:
                itemView = mInflater.inflate(R.layout.item_list_takeaway_home, null);
                holder = new TakeAwayListHolder(itemView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the type from the entity again, not from the holder. The cast below matches the
        // created holder as long as the entity at this position still has the type it had when the
        // holder was created.
        ProductIndexEntity indexEntity = mProductIndexList.get(position);
        ProductModeType type = ProductModeType.getType(indexEntity.getIndex_type());
        switch (type) {
            case Ad:
                // Unlike the other cases, the ad list is passed in only when isPageZero is set.
                // Otherwise the holder keeps the carousel it already shows.
                adViewHolder = (AdViewHolder) holder;
                if (isPageZero) {
                    adViewHolder.initData(indexEntity);
                }
                // Every case stores the bound position as the item view's tag. The value is the
                // position at bind time and is not refreshed when items move.
                adViewHolder.itemView.setTag(position);
                break;

            case ShortCut:
                shortCutViewHolder = (ShortCutViewHolder) holder;
                shortCutViewHolder.initData(indexEntity);
                shortCutViewHolder.itemView.setTag(position);
                break;

            case ShortCutThree:
                mShortCutThreeViewHolder = (ShortCutThreeViewHolder) holder;
                mShortCutThreeViewHolder.initData(indexEntity);
                mShortCutThreeViewHolder.itemView.setTag(position);
                break;

            case OneBigTwoSmall:
                oneBigTwoSmallHolder = (OneBigTwoSmallHolder) holder;
                oneBigTwoSmallHolder.initData(indexEntity);
                oneBigTwoSmallHolder.itemView.setTag(position);
                break;

            case OneBigTwoSmallNoTxt:
                oneBigTwoSmallHolderNoTxt = (OneBigTwoSmallHolderNoTxt) holder;
                oneBigTwoSmallHolderNoTxt.initData(indexEntity);
                oneBigTwoSmallHolderNoTxt.itemView.setTag(position);
                break;

            case TwoSmallOneBig:
                twoSmallOneBigHolder = (TwoSmallOneBigHolder) holder;
                twoSmallOneBigHolder.initData(indexEntity);
                twoSmallOneBigHolder.itemView.setTag(position);
                break;

            case TwoSmallOneBigNoTxt:
                twoSmallOneBigHolderNoTxt = (TwoSmallOneBigHolderNoTxt) holder;
                twoSmallOneBigHolderNoTxt.initData(indexEntity);
                twoSmallOneBigHolderNoTxt.itemView.setTag(position);
                break;

            case TwoLineEightPic:
                twoLineEightPicHolder = (TwoLineEightPicHolder) holder;
                twoLineEightPicHolder.initData(indexEntity);
                twoLineEightPicHolder.itemView.setTag(position);
                break;

            case TwoLineEightPicNoTxt:
                twoLineEightPicHolderNoTxt = (TwoLineEightPicHolderNoTxt) holder;
                twoLineEightPicHolderNoTxt.initData(indexEntity);
                twoLineEightPicHolderNoTxt.itemView.setTag(position);
                break;

            case TxtLeftPicRight:
                txtLeftPicRightHolder = (TxtLeftPicRightHolder) holder;
                txtLeftPicRightHolder.initData(indexEntity);
                txtLeftPicRightHolder.itemView.setTag(position);
                break;

            case TxtRightPicLeft:
                txtRightPicLeftHolder = (TxtRightPicLeftHolder) holder;
                txtRightPicLeftHolder.initData(indexEntity);
                txtRightPicLeftHolder.itemView.setTag(position);
                break;

            case ThreePicInLine:
                threePicInLineHolder = (ThreePicInLineHolder) holder;
                threePicInLineHolder.initData(indexEntity);
                threePicInLineHolder.itemView.setTag(position);
                break;

            case MODE8TwoPic:
                mode8TwoPicHolder = (Mode8TwoPicHolder) holder;
                mode8TwoPicHolder.initData(indexEntity);
                mode8TwoPicHolder.itemView.setTag(position);
                break;

            case TakeAwayConsumptionStore:
                mConsuptionHolder = (TakeAwayConsumptionStoreHolder) holder;
                mConsuptionHolder.initData(indexEntity);
                mConsuptionHolder.itemView.setTag(position);
                break;
            case TakeAwayMerchantHead:
                // The merchant header is a static layout, so binding only tags it.
                mHeadHolder = (TakeAwayHeadHolder) holder;
                mHeadHolder.itemView.setTag(position);
                break;
            case TakeAwayMerchantScreen://筛选
                // The filter bar takes no data from the entity. setData reads screenNum and
                // mOrderType from the adapter instead.
                mHeadScreenHolder = (TakeAwayHeadScreenHolder) holder;
                mHeadScreenHolder.itemView.setTag(position);
                mHeadScreenHolder.setData();
                break;
            case TakeAwayNoSearchReuslt://搜索无结果
                // For this type the entity's data object is an Integer that decides whether the
                // "everyone is browsing" block is shown.
                mNoSearchHolder = (TakeAwayNoSearchHolder) holder;
                mNoSearchHolder.itemView.setTag(position);
                mNoSearchHolder.setData(indexEntity);
                break;
            case TakeAwayEmpty:
                // The empty holder is not kept in a field, unlike every other case.
                TakeAwayEmptyHolder emptyHolder = (TakeAwayEmptyHolder) holder;
                emptyHolder.itemView.setTag(position);
                emptyHolder.setData(indexEntity);
                break;
            case ProductList:
                // Shop rows are the repeating items of the list. The field keeps only the last one
                // bound.
                takeAwayListHolder = (TakeAwayListHolder) holder;
                takeAwayListHolder.initData(indexEntity);
                takeAwayListHolder.itemView.setTag(position);
                break;
        }
    }

    /**
     * @Wrapping: 广告
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root view of the ad item. BalanceAdScrollMode is built from it.
         */
        View mItemView;
        /**
         * Created on the first bind that has a non-empty list, then reused. New lists are handed
         * to it through setBalanceScroll.
         */
        BalanceAdScrollMode mAdScrollMode;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
        }

        /**
         * Loads the ad list into the carousel. Because the flag is cleared before anything else, a
         * bind with an empty or non-list payload still uses up the isPageZero request.
         */
        public void initData(ProductIndexEntity indexEntity) {
            isPageZero = false;
            // Only a List payload is accepted. Any other object, or an empty list, leaves the
            // carousel as it was.
            if (indexEntity != null && indexEntity.getDataObject() instanceof List) {
                List data_list = (List) indexEntity.getDataObject();
                if (data_list != null && data_list.size() > 0) {
                    if (mAdScrollMode == null) {//广告轮播
                        mAdScrollMode = new BalanceAdScrollMode(mItemView);
                    }
                    mAdScrollMode.setBalanceScroll(data_list);
                }
            }
        }

        /**
         * 重新开始轮播
         */
        public void startTime() {
            // Stops before starting, so every startTimer call, such as one on each resume, goes
            // through a full stop and start. It has no effect before the carousel is created.
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
                mAdScrollMode.start();
            }
        }

        /**
         * 暂停轮播
         */
        public void stopTime() {
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
            }
        }
    }

    /**
     * Wrapping: 入口图标
     */
    class ShortCutViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root view handed to TakeAwayMainTypeMode, which builds the icon menu inside it.
         */
        private View mItemView;
        /**
         * typeItemList holds the list last passed to the mode. The check below compares
         * references, not contents.
         */
        private TakeAwayMainTypeMode typeItemMode;
        private List<TakeAwayMainMenuBean> typeItemList;

        public ShortCutViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
        }

        /**
         * Removes the first entry with id 0 from the bound list itself, then builds the icon menu
         * from what is left. The removal changes the entity's own data, so later binds of the same
         * list find no such entry to remove.
         */
        public void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof List) {
                List<TakeAwayMainMenuBean> data_list = (List<TakeAwayMainMenuBean>) indexEntity.getDataObject();
                if (data_list != null && data_list.size() > 0) {
                    // Only the first id-0 entry is removed. For ids [0, 3, 0] the list becomes [3,
                    // 0], and the second zero stays.
                    for (int i = 0; i < data_list.size(); i++) {
                        if (data_list.get(i).getId() == 0) {
                            data_list.remove(i);
                            break;
                        }
                    }

                    // Made visible only when the list is non-empty after the size check. An empty
                    // or non-list payload leaves the visibility as it was.
                    mItemView.setVisibility(View.VISIBLE);
                    // The menu mode is built from the bound list and rebuilt whenever a different
                    // list is bound. Rebinding the same list only calls adapterNotifyDataSetChanged.
                    if (typeItemMode == null || typeItemList != data_list) {//入口icon菜单
                        typeItemList = data_list;
                        typeItemMode = new TakeAwayMainTypeMode(mItemView, manager, data_list);
                    } else {
                        // Same list object as before: the existing mode is reused and only its
                        // adapterNotifyDataSetChanged is called.
                        typeItemMode.adapterNotifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * Wrapping: 外卖分类
     */
    class ShortCutThreeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created on the first bind with mData and given the item-click callback. Later binds
         * refill mData and call notifyDataSetChanged on this adapter.
         */
        private TakeawayMainShortAdapter mAdapter;
        private View mItemView;
        private MyGridView merchantTypeGv;
        /**
         * Refilled on every bind. It is the list object given to TakeawayMainShortAdapter when
         * that adapter is created.
         */
        private List<TakeAwayMainMenuBean> mData;

        public ShortCutThreeViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            merchantTypeGv = (MyGridView) itemView.findViewById(R.id.merchant_type_threr_gv);
            mData = new ArrayList<TakeAwayMainMenuBean>();
        }

        /**
         * Builds up to 15 category entries, then sizes and fills the grid. The grid height is
         * computed from the screen width and the number of rows of five.
         */
        public void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof List) {
                List<TakeAwayMainMenuBean> data_list = (List<TakeAwayMainMenuBean>) indexEntity.getDataObject();
                if (data_list != null && data_list.size() > 0) {
                    mData.clear();
                    // As in ShortCutViewHolder, the first entry with id 0 is removed from the
                    // bound list itself, so a server id 0 cannot be confused with the "all
                    // categories" entry added below.
                    for (int i = 0; i < data_list.size(); i++) {
                        if (data_list.get(i).getId() == 0) {
                            data_list.remove(i);
                            break;
                        }
                    }

                    // More than 14 entries: the first 14 are kept and an entry with id 0 is added,
                    // making 15, which is three full rows of five. With 20 entries the grid shows
                    // 14 plus the extra one. With exactly 14, all are shown and nothing is added.
                    if (data_list.size() > 14) {
                        for (int i = 0; i < 14; i++) {
                            mData.add(data_list.get(i));
                        }
                        TakeAwayMainMenuBean englishMenu = new TakeAwayMainMenuBean();
                        englishMenu.setTitle("全部分类");
                        englishMenu.setId(0);
                        // On this extra entry, the type field holds a drawable resource id instead
                        // of a category type.
                        englishMenu.setType(R.drawable.takeaway_mian_type_all);
                        mData.add(englishMenu);
                    } else {
                        mData.addAll(data_list);
                    }

                    int screenW = DensityUtils.getScreenW(mContext);


                    // The column gap is a twentieth of the screen width. On a 1080-pixel screen
                    // that is 54 pixels.
                    int hor = (int) (screenW / 5.0 / 4.0);
                    // Row term: a fifteenth of the width, truncated, then times 0.42, plus
                    // dip2px(9). With 1080 and a dip2px(9) of 27: 72 * 0.42 = 30.24, then 30 + 27
                    // = 57.
                    int ver = (int) ((int) (screenW / 5f / 3f) * 0.42f) + DensityUtils.dip2px(mContext, 9);
                    //分类宽度
                    int itemW = (int) ((screenW - 4 * hor - DensityUtils.dip2px(mContext, 20f)) / 5.0);
                    //显示总行数
                    int lineCount = (int) Math.ceil(mData.size() / 5.0);

                    // Continuing the example with a dip2px(20) of 60: itemW = (1080 - 4 * 54 - 60)
                    // / 5 = 804 / 5 → 160. With 15 entries, lineCount = ceil(15 / 5) = 3, and
                    // verticalE = 3 * 160 + 60 = 540.
                    int verticalE = lineCount * itemW + DensityUtils.dip2px(mContext, 20f);
                    int verticalD = DensityUtils.dip2px(mContext, 10f);
                    //高度
                    int itemsH = (int) (verticalE + verticalD + lineCount * ver + verticalD * (lineCount - 1) - (lineCount - 1) * itemW * 0.4f);
                    //列距
                    merchantTypeGv.setHorizontalSpacing(hor);
                    // Continuing with a dip2px(10) of 30: itemsH = 540 + 30 + 3 * 57 + 30 * 2 - 2
                    // * 160 * 0.4 = 801 - 128 = 673. If removing id 0 left mData empty, lineCount
                    // is 0 and the lineCount - 1 terms go negative: 60 + 30 - 30 + 64 = 124.
                    merchantTypeGv.setMaxHeight(itemsH);

                    // The adapter and its callback are built only once, since the holder keeps
                    // them across binds.
                    if (mAdapter == null) {
                        mAdapter = new TakeawayMainShortAdapter(mContext, mData);
                        merchantTypeGv.setAdapter(mAdapter);
                        mAdapter.setCallBack(new ItemClickCallBack() {

                            @Override
                            public void onCallBack(View v, Object obj, int position) {
                                // Entries with id 0, which includes the added "all categories"
                                // entry, open TakeawayAllTypeActivity. Any other id opens
                                // TakeAwayInTypeActivity with that id under the key
                                // TAKEAWAY_TYPE_ID.
                                if (obj != null && obj instanceof TakeAwayMainMenuBean) {
                                    TakeAwayMainMenuBean mode = (TakeAwayMainMenuBean) obj;
                                    if (mode.getId() == 0) {
                                        IntentUtils.showActivity(mContext, TakeawayAllTypeActivity.class);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("TAKEAWAY_TYPE_ID", mode.getId());
                                        IntentUtils.showActivity(mContext, TakeAwayInTypeActivity.class, bundle);
                                    }
                                }
                            }
                        });
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * Wrapping: 一大两小
     */
    class OneBigTwoSmallHolder extends RecyclerView.ViewHolder {
        /**
         * Title row shared by the template: an icon and a name whose color can come from the data.
         */
        private ImageView titleIconIv;
        private TextView titleNameTv;

        private ImageView pic_1;
        private ImageView pic_2;
        private ImageView pic_3;

        private TextView item1TitleTv;
        private TextView item1SubTitleTv;
        private TextView item1DescpTv;

        private TextView item2TitleTv;
        private TextView item2SubTitleTv;
        private TextView item2DescpTv;

        private TextView item3TitleTv;
        private TextView item3SubTitleTv;
        private TextView item3DescpTv;

        /**
         * Three clickable slots, each with a picture and three text lines. Their tags hold the
         * PublicLinkEntity read by menuItemClickListener.
         */
        private RelativeLayout item1Layout;
        private RelativeLayout item2Layout;
        private RelativeLayout item3Layout;

        private LinearLayout centreLayout;

        /**
         * Links from the latest bind. Only the first three fill slots; the switch below ignores
         * any index above 2.
         */
        private List<PublicLinkEntity> linkEntityList;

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


            // The middle row is half the screen width high, for example 540 pixels on a 1080-pixel
            // screen.
            int Cheight = (int) (screenWidth / 2f);
            //中间部分的容器布局设置数高度
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            // Changes the existing layout params object in place before the first layout pass, so
            // the height applies without a setLayoutParams call.
            centreLayout.getLayoutParams().height = Cheight;

            // The shared listener reads each slot's tag, which initData sets to that slot's link.
            item1Layout.setOnClickListener(menuItemClickListener);
            item2Layout.setOnClickListener(menuItemClickListener);
            item3Layout.setOnClickListener(menuItemClickListener);

            // All three pictures are squares with the constructor's shopImgWidth, for example 300
            // by 300.
            pic_1.getLayoutParams().width = shopImgWidth;
            pic_1.getLayoutParams().height = shopImgWidth;
            pic_2.getLayoutParams().width = shopImgWidth;
            pic_2.getLayoutParams().height = shopImgWidth;
            pic_3.getLayoutParams().width = shopImgWidth;
            pic_3.getLayoutParams().height = shopImgWidth;
        }

        /**
         * Fills the title, then shows one slot for each of the first three links. Slots without a
         * link are left invisible but keep their space.
         */
        private void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity data = (PublicTplsEntity) indexEntity.getDataObject();

                mImageLoader.display(titleIconIv, data.getPic());
                titleNameTv.setText(data.getName());

                // Colors arrive without a leading '#', so one is added. Color.parseColor then
                // needs six or eight hex digits and throws IllegalArgumentException for other
                // text. A blank value leaves the current color in place.
                if (!StringUtils.isNullWithTrim(data.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + data.getColor()));
                }

                // All slots are hidden first, so with two links the third slot stays invisible
                // instead of keeping data from an earlier bind.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);

                linkEntityList = data.getLink();
                if (linkEntityList != null && linkEntityList.size() > 0) {
                    for (int i = 0; i < linkEntityList.size(); i++) {
                        PublicLinkEntity mEntity = linkEntityList.get(i);
                        switch (i) {
                            case 0:
                                mImageLoader.display(pic_1, mEntity.getPic());
                                item1TitleTv.setText(mEntity.getTitle());
                                item1SubTitleTv.setText(mEntity.getSubtitle());
                                item1DescpTv.setText(mEntity.getDescp());
                                // The tag is what menuItemClickListener reads when this slot is
                                // clicked.
                                item1Layout.setTag(mEntity);

                                if (!StringUtils.isNullWithTrim(mEntity.gettColor())) {
                                    item1TitleTv.setTextColor(Color.parseColor("#" + mEntity.gettColor()));
                                }

                                if (!StringUtils.isNullWithTrim(mEntity.getScolor())) {
                                    item1SubTitleTv.setTextColor(Color.parseColor("#" + mEntity.getScolor()));
                                }

                                if (!StringUtils.isNullWithTrim(mEntity.getDcolor())) {
                                    item1DescpTv.setTextColor(Color.parseColor("#" + mEntity.getDcolor()));
                                }

                                item1Layout.setVisibility(View.VISIBLE);
                                break;

                            case 1:
                                mImageLoader.display(pic_2, mEntity.getPic());
                                item2TitleTv.setText(mEntity.getTitle());
                                item2SubTitleTv.setText(mEntity.getSubtitle());
                                item2DescpTv.setText(mEntity.getDescp());
                                item2Layout.setTag(mEntity);

                                if (!StringUtils.isNullWithTrim(mEntity.gettColor())) {
                                    item2TitleTv.setTextColor(Color.parseColor("#" + mEntity.gettColor()));
                                }

                                if (!StringUtils.isNullWithTrim(mEntity.getScolor())) {
                                    item2SubTitleTv.setTextColor(Color.parseColor("#" + mEntity.getScolor()));
                                }

                                if (!StringUtils.isNullWithTrim(mEntity.getDcolor())) {
                                    item2DescpTv.setTextColor(Color.parseColor("#" + mEntity.getDcolor()));
                                }

                                item2Layout.setVisibility(View.VISIBLE);
                                break;

                            case 2:
                                // Reads the same element as mEntity, just fetched from the list
                                // again.
                                mImageLoader.display(pic_3, linkEntityList.get(i).getPic());
                                item3TitleTv.setText(mEntity.getTitle());
                                item3SubTitleTv.setText(mEntity.getSubtitle());
                                item3DescpTv.setText(mEntity.getDescp());
                                item3Layout.setTag(mEntity);

                                if (!StringUtils.isNullWithTrim(mEntity.gettColor())) {
                                    item3TitleTv.setTextColor(Color.parseColor("#" + mEntity.gettColor()));
                                }

                                if (!StringUtils.isNullWithTrim(mEntity.getScolor())) {
                                    item3SubTitleTv.setTextColor(Color.parseColor("#" + mEntity.getScolor()));
                                }

                                if (!StringUtils.isNullWithTrim(mEntity.getDcolor())) {
                                    item3DescpTv.setTextColor(Color.parseColor("#" + mEntity.getDcolor()));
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
     * Wrapping: 无标题一大两小
     */
    class OneBigTwoSmallHolderNoTxt extends RecyclerView.ViewHolder {
        /**
         * Same title row as the text version. The three slots here are bare pictures.
         */
        private ImageView titleIconIv;
        private TextView titleNameTv;

        private ImageView pic_1;
        private ImageView pic_2;
        private ImageView pic_3;

        private LinearLayout centreLayout;

        /**
         * Links from the latest bind. Each picture gets a listener that captures its own link.
         */
        private List<PublicLinkEntity> linkEntityList;

        public OneBigTwoSmallHolderNoTxt(View itemView) {
            super(itemView);
            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);

            pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            //中间部分的容器布局设置数高度
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            // Integer division: a 1081-pixel screen gives a 540-pixel middle row.
            centreLayout.getLayoutParams().height = screenWidth / 2;
        }

        /**
         * Pictures are hidden, then shown and wired for the first three links only. Clicks go
         * through a new MenuItemPositionClickListener per picture per bind instead of tags.
         */
        private void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity data = (PublicTplsEntity) indexEntity.getDataObject();

                mImageLoader.display(titleIconIv, data.getPic());
                titleNameTv.setText(data.getName());

                if (!StringUtils.isNullWithTrim(data.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + data.getColor()));
                }

                pic_1.setVisibility(View.INVISIBLE);
                pic_2.setVisibility(View.INVISIBLE);
                pic_3.setVisibility(View.INVISIBLE);

                linkEntityList = data.getLink();
                if (linkEntityList != null && linkEntityList.size() > 0) {
                    for (int i = 0; i < linkEntityList.size(); i++) {
                        switch (i) {
                            case 0:
                                pic_1.setVisibility(View.VISIBLE);
                                mImageLoader.display(pic_1, linkEntityList.get(i).getPic());
                                // Binding replaces the previous listener, so a reused holder opens
                                // the link of its current data.
                                pic_1.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
                                break;

                            case 1:
                                pic_2.setVisibility(View.VISIBLE);
                                mImageLoader.display(pic_2, linkEntityList.get(i).getPic());
                                pic_2.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
                                break;

                            case 2:
                                pic_3.setVisibility(View.VISIBLE);
                                mImageLoader.display(pic_3, linkEntityList.get(i).getPic());
                                pic_3.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Wrapping: 两小一大
     */
    class TwoSmallOneBigHolder extends RecyclerView.ViewHolder {
        /**
         * Same fields as OneBigTwoSmallHolder. Only the layout, product_item_mode_2, places the
         * slots differently.
         */
        private ImageView titleIconIv;
        private TextView titleNameTv;

        private ImageView pic_1;
        private ImageView pic_2;
        private ImageView pic_3;

        private TextView item1TitleTv;
        private TextView item1SubTitleTv;
        private TextView item1DescpTv;

        private TextView item2TitleTv;
        private TextView item2SubTitleTv;
        private TextView item2DescpTv;

        private TextView item3TitleTv;
        private TextView item3SubTitleTv;
        private TextView item3DescpTv;

        private RelativeLayout item1Layout;
        private RelativeLayout item2Layout;
        private RelativeLayout item3Layout;

        private LinearLayout centreLayout;

        private List<PublicLinkEntity> linkEntityList;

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

            // Half the screen width, as in the one-big-two-small template.
            int Cheight = (int) (screenWidth / 2f);

            //中间部分的容器布局设置数高度
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = Cheight;

            pic_1.getLayoutParams().width = shopImgWidth;
            pic_1.getLayoutParams().height = shopImgWidth;
            pic_2.getLayoutParams().width = shopImgWidth;
            pic_2.getLayoutParams().height = shopImgWidth;
            pic_3.getLayoutParams().width = shopImgWidth;
            pic_3.getLayoutParams().height = shopImgWidth;

            // Slots are wired to the shared tag-reading listener. Tags are set per link in
            // initData.
            item1Layout.setOnClickListener(menuItemClickListener);
            item2Layout.setOnClickListener(menuItemClickListener);
            item3Layout.setOnClickListener(menuItemClickListener);
        }

        /**
         * Same binding rules as OneBigTwoSmallHolder: all slots start invisible, and at most three
         * links are shown.
         */
        private void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity data = (PublicTplsEntity) indexEntity.getDataObject();

                mImageLoader.display(titleIconIv, data.getPic());
                titleNameTv.setText(data.getName());

                if (!StringUtils.isNullWithTrim(data.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + data.getColor()));
                }

                // Hides every slot so that unused ones stay blank but keep their space.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);

                linkEntityList = data.getLink();
                if (linkEntityList != null && linkEntityList.size() > 0) {
                    for (int i = 0; i < linkEntityList.size(); i++) {
                        PublicLinkEntity mEntity = linkEntityList.get(i);
                        switch (i) {
                            case 0:
                                mImageLoader.display(pic_1, linkEntityList.get(i).getPic());
                                item1TitleTv.setText(mEntity.getTitle());
                                item1SubTitleTv.setText(mEntity.getSubtitle());
                                item1DescpTv.setText(mEntity.getDescp());
                                item1Layout.setTag(mEntity);

                                if (!StringUtils.isNullWithTrim(mEntity.gettColor())) {
                                    item1TitleTv.setTextColor(Color.parseColor("#" + mEntity.gettColor()));
                                }

                                if (!StringUtils.isNullWithTrim(mEntity.getScolor())) {
                                    item1SubTitleTv.setTextColor(Color.parseColor("#" + mEntity.getScolor()));
                                }

                                if (!StringUtils.isNullWithTrim(mEntity.getDcolor())) {
                                    item1DescpTv.setTextColor(Color.parseColor("#" + mEntity.getDcolor()));
                                }

                                item1Layout.setVisibility(View.VISIBLE);
                                break;

                            case 1:
                                mImageLoader.display(pic_2, linkEntityList.get(i).getPic());
                                item2TitleTv.setText(mEntity.getTitle());
                                item2SubTitleTv.setText(mEntity.getSubtitle());
                                item2DescpTv.setText(mEntity.getDescp());
                                item2Layout.setTag(mEntity);

                                if (!StringUtils.isNullWithTrim(mEntity.gettColor())) {
                                    item2TitleTv.setTextColor(Color.parseColor("#" + mEntity.gettColor()));
                                }

                                if (!StringUtils.isNullWithTrim(mEntity.getScolor())) {
                                    item2SubTitleTv.setTextColor(Color.parseColor("#" + mEntity.getScolor()));
                                }

                                if (!StringUtils.isNullWithTrim(mEntity.getDcolor())) {
                                    item2DescpTv.setTextColor(Color.parseColor("#" + mEntity.getDcolor()));
                                }

                                item2Layout.setVisibility(View.VISIBLE);
                                break;

                            case 2:
                                mImageLoader.display(pic_3, linkEntityList.get(i).getPic());
                                item3TitleTv.setText(mEntity.getTitle());
                                item3SubTitleTv.setText(mEntity.getSubtitle());
                                item3DescpTv.setText(mEntity.getDescp());
                                item3Layout.setTag(mEntity);

                                if (!StringUtils.isNullWithTrim(mEntity.gettColor())) {
                                    item3TitleTv.setTextColor(Color.parseColor("#" + mEntity.gettColor()));
                                }

                                if (!StringUtils.isNullWithTrim(mEntity.getScolor())) {
                                    item3SubTitleTv.setTextColor(Color.parseColor("#" + mEntity.getScolor()));
                                }

                                if (!StringUtils.isNullWithTrim(mEntity.getDcolor())) {
                                    item3DescpTv.setTextColor(Color.parseColor("#" + mEntity.getDcolor()));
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
     * Wrapping:无标题 两小一大
     */
    class TwoSmallOneBigHolderNoTxt extends RecyclerView.ViewHolder {
        /**
         * Picture-only variant of two-small-one-big. Each picture carries a listener created for
         * its link.
         */
        private ImageView titleIconIv;
        private TextView titleNameTv;

        private ImageView pic_1;
        private ImageView pic_2;
        private ImageView pic_3;


        private LinearLayout centreLayout;

        private List<PublicLinkEntity> linkEntityList;

        public TwoSmallOneBigHolderNoTxt(View itemView) {
            super(itemView);
            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);

            pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);


            //中间部分的容器布局设置数高度
            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
            // Middle row height in whole pixels, half the screen width.
            centreLayout.getLayoutParams().height = screenWidth / 2;
        }

        /**
         * Pictures start invisible. The first three links each show a picture and attach a
         * listener with that link.
         */
        private void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity data = (PublicTplsEntity) indexEntity.getDataObject();

                mImageLoader.display(titleIconIv, data.getPic());
                titleNameTv.setText(data.getName());

                if (!StringUtils.isNullWithTrim(data.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + data.getColor()));
                }

                pic_1.setVisibility(View.INVISIBLE);
                pic_2.setVisibility(View.INVISIBLE);
                pic_3.setVisibility(View.INVISIBLE);


                linkEntityList = data.getLink();
                if (linkEntityList != null && linkEntityList.size() > 0) {
                    for (int i = 0; i < linkEntityList.size(); i++) {
                        switch (i) {
                            case 0:
                                pic_1.setVisibility(View.VISIBLE);
                                mImageLoader.display(pic_1, linkEntityList.get(i).getPic());
                                pic_1.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
                                break;

                            case 1:
                                pic_2.setVisibility(View.VISIBLE);
                                mImageLoader.display(pic_2, linkEntityList.get(i).getPic());
                                pic_2.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
                                break;

                            case 2:
                                pic_3.setVisibility(View.VISIBLE);
                                mImageLoader.display(pic_3, linkEntityList.get(i).getPic());
                                pic_3.setOnClickListener(new MenuItemPositionClickListener(linkEntityList.get(i)));
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Wrapping:两行八宫格
     */
    class TwoLineEightPicHolder extends RecyclerView.ViewHolder {
        /**
         * Title row plus an IGridView filled by FindProductTwoEightAdapter.
         */
        private ImageView titleIconIv;
        private TextView titleNameTv;
        private IGridView fourGridView;
        private FindProductTwoEightAdapter eightAdapter;

        public TwoLineEightPicHolder(View itemView) {
            super(itemView);
            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
            // The adapter is created once per holder in mode 1 with the square size shopImgWidth.
            // Its data is replaced on each bind.
            fourGridView = (IGridView) itemView.findViewById(R.id.four_gridview);

            //有标题的八宫格
            eightAdapter = new FindProductTwoEightAdapter(mContext, 1, shopImgWidth);
        }

        private void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity data = (PublicTplsEntity) indexEntity.getDataObject();

                mImageLoader.display(titleIconIv, data.getPic());
                titleNameTv.setText(data.getName());

                if (!StringUtils.isNullWithTrim(data.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + data.getColor()));
                }

                // New links go into the same adapter, and setAdapter runs again. On an AdapterView
                // this makes the grid rebuild its children from the adapter.
                eightAdapter.setAdapterData(data.getLink());

                fourGridView.setAdapter(eightAdapter);
            }
        }
    }

    /**
     * Wrapping:两行八宫格无标题
     */
    class TwoLineEightPicHolderNoTxt extends RecyclerView.ViewHolder {
        /**
         * Same structure as the eight-grid with text. Its adapter is built in mode 0.
         */
        private ImageView titleIconIv;
        private TextView titleNameTv;
        private IGridView fourGridView;
        private FindProductTwoEightAdapter eightAdapter;

        public TwoLineEightPicHolderNoTxt(View itemView) {
            super(itemView);
            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
            fourGridView = (IGridView) itemView.findViewById(R.id.four_gridview);

            //无标题的八宫格
            eightAdapter = new FindProductTwoEightAdapter(mContext, 0, shopImgWidth);
        }

        private void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity data = (PublicTplsEntity) indexEntity.getDataObject();

                mImageLoader.display(titleIconIv, data.getPic());
                titleNameTv.setText(data.getName());

                if (!StringUtils.isNullWithTrim(data.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + data.getColor()));
                }

                // Same flow as the titled eight-grid: replace the data, then set the adapter
                // again.
                eightAdapter.setAdapterData(data.getLink());

                fourGridView.setAdapter(eightAdapter);
            }
        }
    }

    /**
     * Wrapping: 单行三图
     */
    class ThreePicInLineHolder extends RecyclerView.ViewHolder {
        private ImageView titleIconIv;
        private TextView titleNameTv;
        private IGridView itemGridView;
        /**
         * Height in pixels of one picture row, computed once from the screen width.
         */
        private int imgHeight;

        private FindProductThreePicAdapter threePicAdapter;

        public ThreePicInLineHolder(View itemView) {
            super(itemView);
            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGridView = (IGridView) itemView.findViewById(R.id.item_gv);
            // Screen width minus three dip2px(10) gaps, split in three. With 1080 and 30-pixel
            // gaps: (1080 - 90) / 3 = 330. The grid is fixed to that single-row height.
            imgHeight = (screenWidth - DensityUtils.dip2px(mContext, 10) * 3) / 3;
            itemGridView.getLayoutParams().height = imgHeight;

            threePicAdapter = new FindProductThreePicAdapter(mContext, imgHeight);
        }

        /**
         * Fills the title, then the three-picture grid. Unlike the other grid holders, the adapter
         * is attached before its data is set.
         */
        private void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity data = (PublicTplsEntity) indexEntity.getDataObject();

                mImageLoader.display(titleIconIv, data.getPic());//标题头像
                titleNameTv.setText(data.getName());//标题

                if (!StringUtils.isNullWithTrim(data.getColor())) {//标题色值
                    titleNameTv.setTextColor(Color.parseColor("#" + data.getColor()));
                }

                itemGridView.setAdapter(threePicAdapter);
                threePicAdapter.setAdapterData(data.getLink());
            }
        }
    }

    /**
     * Wrapping: 标题靠左_图片居右
     */
    class TxtLeftPicRightHolder extends RecyclerView.ViewHolder {
        private ImageView titleIconIv;
        private TextView titleNameTv;
        /**
         * Grid filled by ProductModeShopCartItemAdapter, built with mode 0 and the screen width.
         */
        private IGridView itemGv;
        private ProductModeShopCartItemAdapter itemAdapter;

        public TxtLeftPicRightHolder(View itemView) {
            super(itemView);
            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGv = (IGridView) itemView.findViewById(R.id.item_grid_view);

            itemAdapter = new ProductModeShopCartItemAdapter(mContext, 0, screenWidth);
        }

        /**
         * The template's type sets the grid's vertical spacing: 0 pixels for type 0, 1 pixel for
         * any other type. The same type is passed to the adapter along with the links.
         */
        private void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity data = (PublicTplsEntity) indexEntity.getDataObject();

                mImageLoader.display(titleIconIv, data.getPic());
                titleNameTv.setText(data.getName());

                if (!StringUtils.isNullWithTrim(data.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + data.getColor()));
                }

                if (data.getType() == 0) {
                    itemGv.setVerticalSpacing(0);
                } else {
                    itemGv.setVerticalSpacing(1);
                }

                itemAdapter.setAdapterData(data.getLink(), data.getType());

                itemGv.setAdapter(itemAdapter);
            }
        }
    }

    /**
     * Wrapping: 标题居右_图片左
     */
    class TxtRightPicLeftHolder extends RecyclerView.ViewHolder {
        private ImageView titleIconIv;
        private TextView titleNameTv;
        private IGridView itemGv;
        /**
         * Same adapter class as TxtLeftPicRightHolder, built with mode 1.
         */
        private ProductModeShopCartItemAdapter itemAdapter;

        public TxtRightPicLeftHolder(View itemView) {
            super(itemView);
            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGv = (IGridView) itemView.findViewById(R.id.item_grid_view);

            itemAdapter = new ProductModeShopCartItemAdapter(mContext, 1, screenWidth);
        }

        /**
         * Same steps as TxtLeftPicRightHolder, except the adapter data is set before the spacing.
         */
        private void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity data = (PublicTplsEntity) indexEntity.getDataObject();

                mImageLoader.display(titleIconIv, data.getPic());
                titleNameTv.setText(data.getName());

                if (!StringUtils.isNullWithTrim(data.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + data.getColor()));
                }

                itemAdapter.setAdapterData(data.getLink(), data.getType());
                if (data.getType() == 0) {
                    itemGv.setVerticalSpacing(0);
                } else {
                    itemGv.setVerticalSpacing(1);
                }
                itemGv.setAdapter(itemAdapter);
            }
        }
    }

    /**
     * Wrapping: 两图
     */
    class Mode8TwoPicHolder extends RecyclerView.ViewHolder {
        private ImageView titleIconIv;
        private TextView titleNameTv;
        private IGridView itemGv;

        /**
         * Adapter built once with the screen width. Each bind gives it the template's links.
         */
        private TakeAwayIndexMode8DataAdapter mode8DataAdapter;

        public Mode8TwoPicHolder(View itemView) {
            super(itemView);
            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGv = (IGridView) itemView.findViewById(R.id.item_gv);

            mode8DataAdapter = new TakeAwayIndexMode8DataAdapter(mContext, screenWidth);
        }

        /**
         * Fills the title and then the two-picture grid. The adapter is attached again after its
         * data changes.
         */
        private void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity data = (PublicTplsEntity) indexEntity.getDataObject();

                mImageLoader.display(titleIconIv, data.getPic());
                titleNameTv.setText(data.getName());

                if (!StringUtils.isNullWithTrim(data.getColor())) {
                    titleNameTv.setTextColor(Color.parseColor("#" + data.getColor()));
                }

                mode8DataAdapter.setAdapterData(data.getLink());

                itemGv.setAdapter(mode8DataAdapter);
            }
        }
    }

    /**
     * Wrapping: 外卖商家列表
     */
    class TakeAwayListHolder extends RecyclerView.ViewHolder {

        /**
         * Horizontal strip of the shop's recommended products. It is hidden when the shop has
         * none.
         */
        RecyclerView searchProdRv;
        ImageView commodityHeadIv;//头像
        TextView commodityNameTxt;//商家名字
        TextView salesNumberTxt;//销售数目
        TextView typeFlagTxt;//起送价与配送费

        RelativeLayout takeawaySpecLayout;//特色标签布局
        ExpandFlowLayout mFlowLayout;
        ImageView takeawaySpecArrowIv;//特色标签

        /**
         * Text badge shared by the closed notice and the booking notice. It can also be left
         * invisible just to keep space.
         */
        TextView closeDownStoreIv;//闭店
        ImageView sendPaltFormIv;//平台配送
        TextView sendTimeTv;//配送时间
        RelativeLayout parentLayout;
        TextView takeawayScoreTv;
        ImageView newStoreOpenTv;
        TextView commentShopTv;
        TextView originalPriceTv;
        private TextView takeawayLevelTv;
        private ImageView takeawayLevelIv;

        /**
         * Finds the row's views and attaches the listeners once. The shop row's data arrives later
         * through its tags.
         */
        public TakeAwayListHolder(View itemView) {
            super(itemView);
            searchProdRv = (RecyclerView) itemView.findViewById(R.id.search_prod_rv);
            commodityHeadIv = (ImageView) itemView.findViewById(R.id.iv_commodity_head);
            commodityNameTxt = (TextView) itemView.findViewById(R.id.tv_commodity_name);//商家名字
            salesNumberTxt = (TextView) itemView.findViewById(R.id.tv_sales_number);//销售数目
            typeFlagTxt = (TextView) itemView.findViewById(R.id.tv_type_flag);//起送价与配送费

            takeawaySpecLayout = (RelativeLayout) itemView.findViewById(R.id.takeaway_spec_layout);
            mFlowLayout = (ExpandFlowLayout) itemView.findViewById(R.id.flag_flowlayout);
            takeawaySpecArrowIv = (ImageView) itemView.findViewById(R.id.takeaway_spec_arrow_iv);//特色标签角标
            closeDownStoreIv = (TextView) itemView.findViewById(R.id.iv_closedwon);//闭店
            sendPaltFormIv = (ImageView) itemView.findViewById(R.id.iv_send_type_flag);//平台配送
            sendTimeTv = (TextView) itemView.findViewById(R.id.tv_send_time);//配送时间
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
            takeawayScoreTv = (TextView) itemView.findViewById(R.id.takeaway_score_tv);
            newStoreOpenTv = (ImageView) itemView.findViewById(R.id.new_store_open_tv);//新店开业
            commentShopTv = (TextView) itemView.findViewById(R.id.comment_shop_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);

            takeawayLevelTv = (TextView) itemView.findViewById(R.id.takeaway_level_tv);
            takeawayLevelIv = (ImageView) itemView.findViewById(R.id.takeaway_level_iv);

            // Attached only if the host set expandClickListener before this holder was created.
            // The label area passes the shop to it through its tag.
            if (expandClickListener != null) {
                takeawaySpecLayout.setOnClickListener(expandClickListener);
            }

            // The shared shop listener reads parentLayout's tag, which initData sets to the bound
            // shop.
            parentLayout.setOnClickListener(productItemClickListener);
        }

        /**
         * Fills one shop row: the product strip, notices, name, rating, sales, minimum order and
         * fees, delivery time and distance, and labels. Only a TakeAwayOutShopBean payload is
         * bound; anything else leaves the row unchanged.
         */
        public void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof TakeAwayOutShopBean) {
                final TakeAwayOutShopBean outShopBean = (TakeAwayOutShopBean) indexEntity.getDataObject();
                // Both tags point at the shop so that the row click and the label-area click know
                // which shop was clicked.
                parentLayout.setTag(outShopBean);
                takeawaySpecLayout.setTag(outShopBean);

                List<TakeawayShopProdBean> listProd = outShopBean.poster;
                // A null or empty poster list hides the strip. The OLog line records that branch.
                if (listProd == null || outShopBean.poster.isEmpty()) {
                    OLog.e("=======================initData=========GONE=");
                    searchProdRv.setVisibility(View.GONE);
                } else {
                    searchProdRv.setVisibility(View.VISIBLE);
                    itemView.setBackgroundResource(R.color.white);
                    // A new layout manager and a new adapter are created on every bind, so a
                    // reused row never shows the previous shop's products.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                            LinearLayoutManager.HORIZONTAL, false);
                    searchProdRv.setLayoutManager(linearLayoutManager);
                    List<TakeawayShopProdBean> poster = new ArrayList<>();

                    // An empty TakeawayShopProdBean goes first, and another goes last once the
                    // list, leading one included, reaches 8. Seven products give 8 items and then
                    // 9; six products give 7 items and no trailing one.
                    poster.add(new TakeawayShopProdBean());
                    poster.addAll(listProd);
                    if (poster.size() >= 8) {
                        poster.add(new TakeawayShopProdBean());
                    }
                    TakeawaySearchRecommendedProdAdapter itemAdapter = new TakeawaySearchRecommendedProdAdapter(mContext, poster);
                    searchProdRv.setAdapter(itemAdapter);
                    // A click on any product in the strip opens the shop screen with its product
                    // count and 0.
                    itemAdapter.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (outShopBean != null) {
                                IntentUtils.showTakeawayActivity(mContext, outShopBean, outShopBean.prod_count, 0);
                            }
                        }
                    });
                    // 复用的holder重新绑定时，去掉上一个商家的滚动监听
                    searchProdRv.clearOnScrollListeners();
                    searchProdRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // The check below can run only when the trailing empty item exists.
                            // Position 8 exists only when the list reached 9 items, which requires
                            // that trailing item.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {//当不滚动时
                                RecyclerView.LayoutManager layoutManager = searchProdRv.getLayoutManager();
                                if (layoutManager instanceof LinearLayoutManager) {//判断是当前layoutManager是否为LinearLayoutManager
                                    // 获取最后一个可见view的位置
                                    int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                                    // Uses the last child laid out in the strip and compares its
                                    // left edge, in strip coordinates, with the screen width. With
                                    // a 1080-pixel screen and a dip2px(40) of 120, a left edge of
                                    // 900 gives 1020 ≤ 1080, so the shop opens; 1000 gives 1120,
                                    // so it does not.
                                    if (lastItemPosition >= 8) {
                                        //判断recyclerview右边与屏幕右边重叠
                                        View view = searchProdRv.getChildAt(searchProdRv.getChildCount() - 1);
                                        if (view.getLeft() + DensityUtils.dip2px(mContext, 40) <=
                                                DensityUtils.getScreenW(mContext)) {
                                            if (outShopBean != null) {
                                                IntentUtils.showTakeawayActivity(mContext, outShopBean,
                                                        outShopBean.prod_count, 0);
                                            }
                                        }
                                        // Scrolls back toward the start by the distance from the
                                        // last child's left edge to the screen's right edge. A
                                        // left of 1000 scrolls back 80 pixels and puts that edge
                                        // at 1080.
                                        int left = DensityUtils.getScreenW(mContext) - view.getLeft();
                                        searchProdRv.scrollBy(-left, 0);
                                    }
                                }
                            }
                        }
                    });
                }

                // 优惠信息
                if (!StringUtils.isNullWithTrim(outShopBean.review)) {
                    // Shown only when the text is not blank. Otherwise the line is removed from
                    // the layout.
                    commentShopTv.setText(outShopBean.review);
                    commentShopTv.setVisibility(View.VISIBLE);
                } else {
                    commentShopTv.setVisibility(View.GONE);
                }

                //闭店预定
                if (outShopBean.isClose == 1) {
                    // isClose == 1 takes priority: a gray "暂停营业" badge is shown whatever stips
                    // holds. Otherwise a non-blank stips gives a green booking badge from the
                    // takeaway_destine_time_hint string, and a blank one hides the badge.
                    closeDownStoreIv.setVisibility(View.VISIBLE);
                    closeDownStoreIv.setText("暂停营业");
                    closeDownStoreIv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                } else {
                    if (!StringUtils.isNullWithTrim(outShopBean.stips)) {
                        closeDownStoreIv.setBackgroundColor(Color.parseColor("#22AC38"));
                        closeDownStoreIv.setVisibility(View.VISIBLE);
                        closeDownStoreIv.setText(mContext.getString(R.string.takeaway_destine_time_hint, outShopBean.stips));
                    } else {
                        closeDownStoreIv.setVisibility(View.GONE);
                    }
                }

                //下单方式 0=>平台配送 1=>入店自提
                if (outShopBean.send_flag == 0) {
                    //平台配送
                    sendPaltFormIv.setVisibility(View.VISIBLE);
                } else {
                    //入店自提
                    sendPaltFormIv.setVisibility(View.GONE);
                }

                // A blank name is cleared to empty text, so a reused row does not keep the
                // previous shop's name.
                if (!StringUtils.isNullWithTrim(outShopBean.name)) {
                    commodityNameTxt.setText(outShopBean.name);
                } else {
                    commodityNameTxt.setText("");
                }

                //新店开业
                if (SplicingFlagUtils.newStoreOpen(outShopBean.created)) {
                    // SplicingFlagUtils.newStoreOpen decides from the creation value whether the
                    // new-store icon appears.
                    newStoreOpenTv.setVisibility(View.VISIBLE);
                } else {
                    newStoreOpenTv.setVisibility(View.GONE);
                }

                // 评分
                if (outShopBean.score != 0) {
                    // Scores are halved before display. A score of 9 becomes 4.5f, formatted by
                    // MathExtendUtil.getFormatOnePoint. A score of 0 shows "无评分" with the empty
                    // star and the gray color.
                    takeawayLevelTv.setText(MathExtendUtil.getFormatOnePoint(outShopBean.score / 2f));
                    takeawayLevelTv.setTextColor(Color.parseColor("#EE7D34"));
                    takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star));
                } else {
                    takeawayLevelTv.setText("无评分");
                    takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star_no));
                    takeawayLevelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                }

                HomeResultBean homeBean = BaseApplication.getInstance().getHomeResult();
                // The sales label depends on the app-wide home result. Only sale_cnt_flag == 1
                // uses "月销 "; any other value, or a missing home result or about block, uses "销量
                // ".
                if (homeBean != null && homeBean.getAbout() != null) {
                    if (homeBean.getAbout().sale_cnt_flag == 1) {
                        salesNumberTxt.setText("月销 " + NumberDisplyFormat.takeawaySaleCount(outShopBean.sale_count));
                    } else {
                        salesNumberTxt.setText("销量 " + NumberDisplyFormat.takeawaySaleCount(outShopBean.sale_count));
                    }
                } else {
                    salesNumberTxt.setText("销量 " + NumberDisplyFormat.takeawaySaleCount(outShopBean.sale_count));
                }

                StringBuilder buffer = new StringBuilder();
                // The first part of the line is "起送", the currency label, the formatted
                // least_money and two spaces. The fee part is appended below.
                buffer.append("起送" + MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(outShopBean.least_money + "") + "  ");
                // The base delivery fee comes from TakeAwayDataUtils.getTakeawayFee, which also
                // receives the score view. The value may be reduced by the discount below.
                double shipFee = TakeAwayDataUtils.getTakeawayFee(outShopBean, takeawayScoreTv);
                // With a discount, the original shipping_fee is shown struck through, and the
                // discount is subtracted from the fee with a floor of zero. A fee of 5 with a cut
                // of 3 shows 2; with a cut of 6 the result, -1, becomes 0.
                if (outShopBean.shippingCut > 0) {//有活动
                    originalPriceTv.setVisibility(View.VISIBLE);
                    originalPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(outShopBean.shipping_fee + ""));
                    Paint paint = originalPriceTv.getPaint();
                    // Paint.setFlags replaces every flag on the paint, including anti-aliasing, so
                    // anti-aliasing is switched back on right after the strike-through is set.
                    paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    paint.setAntiAlias(true);
                    shipFee = MathExtendUtil.subtract(shipFee, outShopBean.shippingCut);
                    if (shipFee <= 0) {
                        shipFee = 0;
                    }
                } else {
                    originalPriceTv.setVisibility(View.GONE);
                }
                // A zero fee, whether from the data or from the discount floor, shows free-fee
                // wording. INDUSTRY_ID 769 uses the "服务" wording in both branches; any other value
                // uses "配送".
                if (shipFee == 0) {
                    if (Constant.INDUSTRY_ID == 769) {
                        buffer.append("免服务费");
                    } else {
                        buffer.append("免配送费");
                    }
                } else {
                    if (Constant.INDUSTRY_ID == 769) {
                        buffer.append("服务");
                    } else {
                        buffer.append("配送");
                    }
                    buffer.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(shipFee + ""));
                }
                typeFlagTxt.setText(ForumUtil.getSpanTxt(buffer.toString(), "免配送费"));

                // A longitude and latitude of both 0 mean no location is known, and only the
                // transit time is shown, as for a shop without coordinates. Any other pair adds
                // the distance to the shop.
                if ((mLongitude == 0 && mLatitude == 0)
                        || StringUtils.isNullWithTrim(outShopBean.longitude) || StringUtils.isNullWithTrim(outShopBean.latitude)) {
                    // Minutes only: the user position is 0,0, or the shop's longitude or latitude
                    // is blank. Non-blank coordinates go to Double.parseDouble in the other
                    // branch, which throws NumberFormatException if the text is not a number.
                    sendTimeTv.setText(outShopBean.transit_time + "分钟");
                } else {
                    sendTimeTv.setText(outShopBean.transit_time + "分钟 " + Util.getDistance(mLongitude, mLatitude, Double.parseDouble(outShopBean.longitude), Double.parseDouble(outShopBean.latitude)));
                }
                //特色标签
                takeawaySpecLayout.setVisibility(View.GONE);
                // The label area and the arrow start hidden on every bind. setFlowLayout shows the
                // area again whenever it adds at least one label.
                takeawaySpecArrowIv.setVisibility(View.GONE);
                if (outShopBean.isExpand) {
                    takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_up2);
                } else {
                    takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_down2);
                }
                // The flow layout's expanded state follows the shop's isExpand, which the expand
                // click handler is expected to change on the bean before rebinding.
                mFlowLayout.setExpand(outShopBean.isExpand);
                takeawaySpecLayout.setTag(outShopBean);
                //获取flowLayout显示数量
                int specialCount = TextUtils.getFlowLayout(mContext, outShopBean.activities, outShopBean.sendType
                        , outShopBean.invoice, takeawaySpecArrowIv);
                // Collapsed rows show as many activities as TextUtils.getFlowLayout returned.
                // Expanded rows pass the full activity count, or 0 when the list is null or empty.
                if (!outShopBean.isExpand) {//收起时只显示部分标签
                    setFlowLayout(mFlowLayout, takeawaySpecLayout, outShopBean, specialCount);
                } else {//展开时显示全部标签
                    int outCount = 0;
                    if (outShopBean.activities != null && outShopBean.activities.size() > 0) {
                        outCount = outShopBean.activities.size();
                    }
                    setFlowLayout(mFlowLayout, takeawaySpecLayout, outShopBean, outCount);

                }

                // Loads the shop picture last, after all text and labels are set.
                mImageLoader.display(commodityHeadIv, outShopBean.picture);
                //没有标签和其他提示时，闭店View占位但不显示

                if (mFlowLayout != null && mFlowLayout.getChildCount() <= 0) {
                    // Runs after setFlowLayout, so the child count reflects this shop's labels.
                    // The badge is made invisible, which keeps its space, only when no label or
                    // notice is visible.
                    if (commentShopTv.getVisibility() == View.GONE && closeDownStoreIv.getVisibility() == View.GONE
                            && takeawayScoreTv.getVisibility() == View.GONE) {
                        closeDownStoreIv.setVisibility(View.INVISIBLE);
                    }
                }
            }

        }

        /**
         * Rebuilds the labels from scratch: the first count activities, then "支持自提" when sendType
         * is 1, then "开发票" when invoice is 1. Adding any label makes the given layout visible.
         */
        private void setFlowLayout(ExpandFlowLayout mFlowLayout, RelativeLayout layout, TakeAwayOutShopBean outShopBean, int count) {
            mFlowLayout.removeAllViews();
            if (outShopBean.activities != null && outShopBean.activities.size() > 0) {
                for (int i = 0; i < count; i++) {
                    // count is used as an index limit into activities, so callers pass a value no
                    // larger than the list size.
                    TakeAwaySpecialEntity specialEntity = outShopBean.activities.get(i);
                    layout.setVisibility(View.VISIBLE);
                    int specialColor = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
                    // Activities of type 12 use the image label and are inserted at index 0, so
                    // they end up ahead of text labels and in reverse order among themselves. For
                    // activities [A type 3, B type 12] and sendType 1, the order is B, A, "支持自提".
                    if (specialEntity.type == 12) {//优惠
                        View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                        mFlowLayout.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView Label = (TextView) view.findViewById(R.id.tv_host_searchname);
                        Label.setText(specialEntity.title);
                        Label.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, specialColor));
                        Label.setTextColor(specialColor);
                        mFlowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
            //支持自提
            if (outShopBean.sendType == 1) {
                // The pickup label uses the orange color, unlike the red activity labels, and
                // always comes after them.
                layout.setVisibility(View.VISIBLE);
                int specialColor = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
                View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView Label = (TextView) view.findViewById(R.id.tv_host_searchname);
                Label.setText("支持自提");
                Label.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, specialColor));
                Label.setTextColor(specialColor);
                mFlowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            //开发票
            if (outShopBean.invoice == 1) {
                // Added last, after the activity and pickup labels, also in orange.
                layout.setVisibility(View.VISIBLE);
                int specialColor = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
                View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView Label = (TextView) view.findViewById(R.id.tv_host_searchname);
                Label.setText("开发票");
                Label.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, specialColor));
                Label.setTextColor(specialColor);
                mFlowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

    }

    /**
     * @Wrapping: 商家列表点击事件
     */
    private class ProductItemClickListener implements View.OnClickListener {
        public ProductItemClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The view's tag is expected to be a TakeAwayOutShopBean, set in
            // TakeAwayListHolder.initData. A view clicked before any bind has a null tag and does
            // nothing.
            TakeAwayOutShopBean outShopBean = (TakeAwayOutShopBean) v.getTag();
            if (outShopBean != null) {
                IntentUtils.showTakeawayActivity(mContext, outShopBean, outShopBean.prod_count, 0);
            }
        }
    }

    /**
     * Wrapping: 小图标
     */
    private class MenuItemClickListener implements View.OnClickListener {
        public MenuItemClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The instanceof check also skips views whose tag is null, so an unbound slot does
            // nothing.
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity linkEntity = (PublicLinkEntity) v.getTag();
                MappingUtils.mappingForumJump(mContext, linkEntity.getTitle(), linkEntity.getMapping());
            }
        }
    }

    /**
     * Wrapping: 大小图标
     */
    private class MenuItemPositionClickListener implements View.OnClickListener {
        /**
         * The link captured when the picture was bound. A new listener replaces it on the next
         * bind.
         */
        private PublicLinkEntity linkEntity;

        public MenuItemPositionClickListener(PublicLinkEntity mEntity) {
            this.linkEntity = mEntity;
        }

        @Override
        public void onClick(View v) {
            // Opens the captured link's mapping, using its title, with no tag lookup.
            MappingUtils.mappingForumJump(mContext, linkEntity.getTitle(), linkEntity.getMapping());
        }
    }

    /**
     * Wrapping: 大家都在逛
     */
    class TakeAwayConsumptionStoreHolder extends RecyclerView.ViewHolder {
        /**
         * Horizontal product strip for this section. Its layout manager is set once in the
         * constructor.
         */
        RecyclerView mConsumptionRv;
        TakeAwayConsumptionAdapter takeAwayConsumptionAdapter;

        public TakeAwayConsumptionStoreHolder(View itemView) {
            super(itemView);
            mConsumptionRv = (RecyclerView) itemView.findViewById(R.id.takeaway_consumption_rv);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mConsumptionRv.setLayoutManager(layoutManager);
        }

        /**
         * A new TakeAwayConsumptionAdapter is built from the list on each bind. A payload that is
         * not a List leaves the previous adapter in place.
         */
        public void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof List) {
                List dataList = (List) indexEntity.getDataObject();
                takeAwayConsumptionAdapter = new TakeAwayConsumptionAdapter(mContext, dataList);
                mConsumptionRv.setAdapter(takeAwayConsumptionAdapter);
            }
        }
    }


    /**
     * Wrapping:外卖商家头部
     */
    class TakeAwayHeadHolder extends RecyclerView.ViewHolder {

        public TakeAwayHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Wrapping:外卖商家列表筛选框
     */
    class TakeAwayHeadScreenHolder extends RecyclerView.ViewHolder {
        /**
         * Three sort buttons and a filter area with a count badge and a flag. Click handlers
         * report codes to mTakeAwayScreenListener along with this item's adapter position.
         */
        TextView takeawayScreenComprehensiveTv;
        TextView takeawayScreenDispatchingTv;
        TextView takeawayScreenSalesTv;

        LinearLayout takeawayScreeInfoLayout;
        TextView takeawayScreenInfoTv;
        TextView takeawayScreenNumTv;
        TextView takeawayScreenInfoFlagIv;


        public TakeAwayHeadScreenHolder(View itemView) {
            super(itemView);
            takeawayScreenComprehensiveTv = (TextView) itemView.findViewById(R.id.takeaway_screen_comprehensive_tv);
            takeawayScreenDispatchingTv = (TextView) itemView.findViewById(R.id.takeaway_screen_dispatching_tv);
            takeawayScreenSalesTv = (TextView) itemView.findViewById(R.id.takeaway_screen_sales_tv);

            takeawayScreeInfoLayout = (LinearLayout) itemView.findViewById(R.id.takeaway_screen_info_layout);//筛选
            takeawayScreenInfoTv = (TextView) itemView.findViewById(R.id.takeaway_screen_info_tv);//筛选
            takeawayScreenNumTv = (TextView) itemView.findViewById(R.id.takeaway_screen_num_tv);
            takeawayScreenInfoFlagIv = (TextView) itemView.findViewById(R.id.takeaway_screen_info_flag_iv);

            //综合
            takeawayScreenComprehensiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the sort order is 5 or 4, the comprehensive button reports 0. Otherwise
                    // it reports the current order again.
                    if (mTakeAwayScreenListener != null) {
                        if (5 == mOrderType || 4 == mOrderType) {
                            mTakeAwayScreenListener.onScreenTypeListener(0, getAdapterPosition());
                        } else {
                            mTakeAwayScreenListener.onScreenTypeListener(mOrderType, getAdapterPosition());
                        }
                    }
                }
            });

            //配送
            takeawayScreenDispatchingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dispatching button always reports 5, the same value that setData checks
                    // to highlight it.
                    if (mTakeAwayScreenListener != null) {
                        mTakeAwayScreenListener.onScreenTypeListener(5, getAdapterPosition());
                    }
                }
            });

            //销量
            takeawayScreenSalesTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sales button always reports 4, the value setData checks to highlight it.
                    if (mTakeAwayScreenListener != null) {
                        mTakeAwayScreenListener.onScreenTypeListener(4, getAdapterPosition());
                    }
                }
            });

            //筛选
            takeawayScreeInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The filter area reports 101 instead of a sort value.
                    if (mTakeAwayScreenListener != null) {
                        mTakeAwayScreenListener.onScreenTypeListener(101, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Draws the filter bar from screenNum and mOrderType. Since those fields change only
         * through updateScreenData, the caller must rebind this item to show new values.
         */
        public void setData() {

            //筛选更新
            if (screenNum > 0) {
                // With 3 active filters the badge shows "3" and the filter text turns bold in the
                // primary color. With 0 the flag appears instead and the text is normal and gray.
                takeawayScreenNumTv.setVisibility(View.VISIBLE);
                takeawayScreenNumTv.setText(screenNum + "");
                takeawayScreenInfoFlagIv.setVisibility(View.GONE);
                takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
                takeawayScreenNumTv.setVisibility(View.GONE);
                takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            //排序条件
            if (5 == mOrderType || 4 == mOrderType) {
                // Orders 4 and 5 belong to the dispatching and sales buttons, so the comprehensive
                // button shows the name for 0 and is not highlighted. Any other order shows its
                // own name in bold.
                takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(0));
            } else {
                takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(mOrderType));
                takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            //配送
            if (mOrderType == 5) {
                // Bold primary color only when the order is 5.
                takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            //销量
            if (mOrderType == 4) {
                // Bold primary color only when the order is 4. For example, order 4 makes this
                // button bold and leaves the other two gray.
                takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * Wrapping:搜索无结果界面
     */
    class TakeAwayNoSearchHolder extends RecyclerView.ViewHolder {
        /**
         * Button that clears all filters through onClearScreenListener, and a block that is shown
         * or hidden from the bound Integer.
         */
        TextView clearScreenBtnTv;
        LinearLayout consumptionLayout;

        public TakeAwayNoSearchHolder(View itemView) {
            super(itemView);
            clearScreenBtnTv = (TextView) itemView.findViewById(R.id.clear_screen_btn_tv);

            consumptionLayout = (LinearLayout) itemView.findViewById(R.id.takeaway_everybody_consumption_layout);

            // The button style is set once here from the current theme color. A theme change does
            // not restyle holders that already exist.
            setClearBtnBg(clearScreenBtnTv);
            clearScreenBtnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTakeAwayScreenListener != null) {
                        mTakeAwayScreenListener.onClearScreenListener();
                    }
                }
            });
        }

        private void setClearBtnBg(TextView clearScreenBtnTv) {
            // 30 dp is passed for each of the four corner arguments, together with a width of 1
            // and the theme color, which is also used for the text.
            int radio = DensityUtils.dip2px(BaseApplication.getInstance(), 30);
            int color = SkinUtils.getInstance().getThemeColor();

            clearScreenBtnTv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(0, 1, color, 0, 0, radio, radio, radio, radio));
            clearScreenBtnTv.setTextColor(color);
        }

        /**
         * Only an Integer payload is used: above 0 shows the "everyone is browsing" block, and 0
         * or less hides it.
         */
        public void setData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof Integer) {
                int consuption = (int) indexEntity.getDataObject();
                if (consuption > 0) {
                    consumptionLayout.setVisibility(View.VISIBLE);
                } else {
                    consumptionLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Wrapping:商家列表为空
     */
    class TakeAwayEmptyHolder extends RecyclerView.ViewHolder {
        LinearLayout mEmptyLayout;

        public TakeAwayEmptyHolder(View itemView) {
            super(itemView);
            mEmptyLayout = (LinearLayout) itemView.findViewById(R.id.takeaway_empty_layout);
        }

        /**
         * An Integer payload is used as the height in pixels, with the width matching the parent.
         * New LinearLayout params replace whatever the layout had before.
         */
        public void setData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof Integer) {
                int height = (int) indexEntity.getDataObject();
                mEmptyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        }
    }


    /**
     * Stores the filter count and sort order read by TakeAwayHeadScreenHolder. Nothing is redrawn
     * until that item is bound again.
     */
    public void updateScreenData(int num, int orderType) {
        this.screenNum = num;
        this.mOrderType = orderType;
    }

    /**
     * The callback for sort, filter and clear clicks. Until it is set, those clicks have no
     * effect.
     */
    public void setOnScreenListener(TakeAwayScreenCallBack takeAwayScreenListener) {
        this.mTakeAwayScreenListener = takeAwayScreenListener;
    }


}
