/*
 * RecyclerView adapter for a mixed index screen whose sections are a rotating ad banner, a
 * shortcut menu grid, three time-slot flash-sale tabs, a full-width banner image, a group-buy
 * strip, a header, and rows of two product cards. Each entry's int index_type serves as the
 * RecyclerView view type, and OptimizationIndexType.getType maps it to a section in both
 * onCreateViewHolder, which inflates a layout and builds the matching holder, and
 * onBindViewHolder, which casts the holder and passes the entry to its setData. Screen width, a
 * square card-image size, one shared product-card click listener and one image loader are set up
 * once and used by the inner holders. The last bound ad holder is kept so the host can drive its
 * scrolling through startTimer and stopTimer, and isPageZero controls when that ad holder reloads
 * its data.
 */
package com.melritra.zailuliang.adapter.optimization;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.optimization.OptimizationProductDetailsActivity;
import com.melritra.zailuliang.activity.optimization.SpellGroupIndexActivity;
import com.melritra.zailuliang.activity.optimization.TimelimitProListActivity;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.home.AppRecommendProductEntity;
import com.melritra.zailuliang.data.home.IfixAdEntity;
import com.melritra.zailuliang.data.optimization.OptimizationProdListBean;
import com.melritra.zailuliang.data.optimization.TimelimitProdIndexBean;
import com.melritra.zailuliang.enums.OptimizationIndexType;
import com.melritra.zailuliang.enums.PaincProductStatu;
import com.melritra.zailuliang.mode.BalanceAdScrollMode;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.IGridView;

import java.util.ArrayList;
import java.util.List;

public class OptimizationIndexAdapter extends RecyclerView.Adapter {

    /**
     * Context used for inflating, dp conversion, resources and starting activities; it must be
     * assigned before initparams runs.
     */
    private Context mContext;
    /**
     * The caller's list is kept as given, so any change the caller makes to it needs a notify call
     * on this adapter.
     */
    private List<ProductIndexEntity> mCategoryList;
    private LayoutInflater mInflater;

    public OptimizationIndexAdapter(Context mContext, List<ProductIndexEntity> mCategoryList) {
        super();
        this.mContext = mContext;
        this.mCategoryList = mCategoryList;
        this.mInflater = LayoutInflater.from(mContext);
        // Runs last because initparams reads mContext, and every holder constructor later reads
        // the values it sets.
        initparams();
    }

    /**
     * Sets the shared sizes and the click listener before any holder is built. Each card image is
     * a square half the screen wide less a 4dp gap; for example, on a 1080px screen where 4dp is
     * 12px, (1080 - 12) / 2 = 534, so images are 534 x 534.
     */
    private void initparams() {
        flagHeight = DensityUtils.dip2px(mContext, 15);
        productItemClickListener = new ProductItemClickListener();
        mScreenW = DensityUtils.getScreenW(mContext);
        int desWidth = (mScreenW - DensityUtils.dip2px(mContext, 4)) / 2;
        commonBitmapParam = new BitmapParam(desWidth, desWidth);
    }

    /**
     * Most recently bound ad holder, read by startTimer and stopTimer; it stays null until an Ad
     * entry has been bound.
     */
    private AdViewHolder adViewHolder;

    private PanicBuyViewHolder panicBuyViewHolder;

    private IFixViewHolder iFixViewHolder;
    private ProductHeadViewHolder productHeadViewHolder;
    private ShortCutViewHolder shortCutViewHolder;
    private ProductListViewHolder productListViewHolder;
    private ProductGridViewHolder productGridViewHolder;
    private SpellGroupViewHolder spellGroupViewHolder;

    private BitmapParam commonBitmapParam;
    private int mScreenW;

    /**
     * Set to true before a refresh so that the next Ad bind reloads its data; AdViewHolder.setData
     * clears it again.
     */
    public void setIsPageZero(boolean isPageZero) {
        this.isPageZero = isPageZero;
    }

    private boolean isPageZero;

    /**
     * Does nothing until an Ad entry has been bound; otherwise it restarts the ad scrolling of the
     * last bound ad holder.
     */
    public void startTimer() {
        if (adViewHolder != null) {
            adViewHolder.startTime();
        }
    }

    /**
     * Does nothing until an Ad entry has been bound; otherwise it stops the ad scrolling.
     */
    public void stopTimer() {
        if (adViewHolder != null)
            adViewHolder.stopTime();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // viewType is the raw index_type returned by getItemViewType, so every code that appears
        // in the data needs a matching case here and in onBindViewHolder.
        OptimizationIndexType indexType = OptimizationIndexType.getType(viewType);
        switch (indexType) {
            case Ad:
                View view = mInflater.inflate(R.layout.public_item_balance_ad_layout, null);
                holder = new AdViewHolder(view);
                break;
            case ShortCut:
                view = mInflater.inflate(R.layout.csl_item_tab_home_short_pager, null);
                holder = new ShortCutViewHolder(view);
                break;
            case PanicBuy:
                view = mInflater.inflate(R.layout.csl_item_optimization_panic_buy, null);
                holder = new PanicBuyViewHolder(view);
                break;
            case IFixAd:
                view = mInflater.inflate(R.layout.optimization_item_ifixad, null);
                holder = new IFixViewHolder(view);
                break;
            case SpellGroup:
                view = mInflater.inflate(R.layout.optimization_index_spell_group, null);
                holder = new SpellGroupViewHolder(view);
                break;
            case ProductHead:
                view = mInflater.inflate(R.layout.optimization_index_product_head, null);
                holder = new ProductHeadViewHolder(view);
                break;
            case ProductGrid:
                view = mInflater.inflate(R.layout.optimization_index_product_grid, null);
                holder = new ProductGridViewHolder(view);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The entry is looked up again by position and its type is mapped the same way as in
        // onCreateViewHolder, so each cast below matches the holder class built for that type.
        ProductIndexEntity indexEntity = mCategoryList.get(position);
        OptimizationIndexType indexType = OptimizationIndexType.getType(indexEntity.getIndex_type());
        switch (indexType) {
            case Ad:
                adViewHolder = (AdViewHolder) holder;
                // Without this check, each rebind while scrolling would reset the ad data; the ad
                // reloads only after setIsPageZero(true).
                if (isPageZero) {
                    adViewHolder.setData(indexEntity);
                }
                break;
            case ShortCut:

                shortCutViewHolder = (ShortCutViewHolder) holder;
                shortCutViewHolder.setData(indexEntity);
                break;
            case PanicBuy:
                panicBuyViewHolder = (PanicBuyViewHolder) holder;
                panicBuyViewHolder.setData(indexEntity);
                break;
            case IFixAd:
                iFixViewHolder = (IFixViewHolder) holder;
                iFixViewHolder.setData(indexEntity);
                break;
            case SpellGroup:
                spellGroupViewHolder = (SpellGroupViewHolder) holder;
                spellGroupViewHolder.setData(indexEntity);
                break;
            case ProductHead:
                // The header holder only records itself because its layout takes no data.
                productHeadViewHolder = (ProductHeadViewHolder) holder;
                break;
            case ProductGrid:
                productGridViewHolder = (ProductGridViewHolder) holder;
                productGridViewHolder.setData(indexEntity);
                break;
        }
    }

    /**
     * Returns the entry's index_type unchanged, so one code means one layout, and recycled holders
     * are reused only between entries of the same type.
     */
    @Override
    public int getItemViewType(int position) {
        return mCategoryList.get(position).getIndex_type();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is attempted.
        return mCategoryList == null ? 0 : mCategoryList.size();
    }

    /**
     * Wraps the ad layout in a BalanceAdScrollMode that is created on the first non-empty data and
     * then reused for later binds.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {

        View mItemView;

        BalanceAdScrollMode mAdScrollMode;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
        }


        /**
         * Clears isPageZero first, so later binds skip this holder until the host sets the flag
         * again, and stops any running scroll. A non-list or empty payload returns without
         * touching mAdScrollMode, so the previous ads stay in place. This method never calls
         * start; scrolling resumes only through the adapter's startTimer.
         */
        public void setData(ProductIndexEntity indexEntity) {
            isPageZero = false;
            stopTime();
            if (indexEntity != null && indexEntity.getDataObject() instanceof List) {
                List balanceAdEntities = (List) indexEntity.getDataObject();
                if (balanceAdEntities == null || balanceAdEntities.size() <= 0)
                    return;

                if (mAdScrollMode == null) {
                    mAdScrollMode = new BalanceAdScrollMode(mItemView);
                }
                mAdScrollMode.setBalanceScroll(balanceAdEntities);
            }
        }


        /**
         * Calls stop before start so that a repeated call restarts the scrolling; it does nothing
         * if no ad data has ever been bound.
         */
        public void startTime() {

            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
                mAdScrollMode.start();
            }
        }

        public void stopTime() {
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
            }
        }
    }

    //抢购
    class PanicBuyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The three tab groups map to entityList indexes 0, 1 and 2; the icdown view is the marker
         * that setClickTopview shows only under the selected tab.
         */
        private LinearLayout panicbuying_top_1;// 头部tab
        private TextView panicbuying_top_time_1;// 头部tab 时间
        private TextView panicbuying_top_stat_1;// 头部tab 状态（距离结束时间，开始抢购，距离开始时间）
        private LinearLayout panicbuying_top_icdown_1;// 头部当前tab图标

        private LinearLayout panicbuying_top_2;// 头部tab
        private TextView panicbuying_top_time_2;// 头部tab 时间
        private TextView panicbuying_top_stat_2;// 头部tab 状态
        private LinearLayout panicbuying_top_icdown_2;// 头部当前tab图标

        private LinearLayout panicbuying_top_3;// 头部tab
        private TextView panicbuying_top_time_3;// 头部tab 时间
        private TextView panicbuying_top_stat_3;// 头部tab 状态
        private LinearLayout panicbuying_top_icdown_3;// 头部当前tab图标
        private RelativeLayout timelimitRl;
        private HorizontalListView panic_buy_list;

        /**
         * Backing list that buyAdapter was built with; it is cleared and refilled in place, so the
         * adapter sees each new tab's products after notifyDataSetChanged.
         */
        private ArrayList<OptimizationProdListBean> list;

        /**
         * Time slots from the bound entry; setData and the tab switch read indexes 0 to 2, so the
         * payload needs at least three slots.
         */
        private List<TimelimitProdIndexBean> entityList;

        /**
         * View id of the selected tab; it is 0 until setData selects the first tab.
         */
        private int selTabId;

        private OptimizationIndexPanicBuyAdapter buyAdapter;

        /**
         * The selected slot's time as a string, passed to the detail screen together with the
         * product id.
         */
        private String timestamp;

        public PanicBuyViewHolder(View itemView) {
            super(itemView);
            panicbuying_top_1 = (LinearLayout) itemView.findViewById(R.id.panicbuying_top_1);
            panicbuying_top_time_1 = (TextView) itemView.findViewById(R.id.panicbuying_top_time_1);
            panicbuying_top_stat_1 = (TextView) itemView.findViewById(R.id.panicbuying_top_stat_1);
            panicbuying_top_icdown_1 = (LinearLayout) itemView.findViewById(R.id.panicbuying_top_icdown_1);

            panicbuying_top_2 = (LinearLayout) itemView.findViewById(R.id.panicbuying_top_2);
            panicbuying_top_time_2 = (TextView) itemView.findViewById(R.id.panicbuying_top_time_2);
            panicbuying_top_stat_2 = (TextView) itemView.findViewById(R.id.panicbuying_top_stat_2);
            panicbuying_top_icdown_2 = (LinearLayout) itemView.findViewById(R.id.panicbuying_top_icdown_2);

            panicbuying_top_3 = (LinearLayout) itemView.findViewById(R.id.panicbuying_top_3);
            panicbuying_top_time_3 = (TextView) itemView.findViewById(R.id.panicbuying_top_time_3);
            panicbuying_top_stat_3 = (TextView) itemView.findViewById(R.id.panicbuying_top_stat_3);
            panicbuying_top_icdown_3 = (LinearLayout) itemView.findViewById(R.id.panicbuying_top_icdown_3);

            panicbuying_top_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTopState(v);
                }
            });
            panicbuying_top_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTopState(v);
                }
            });
            panicbuying_top_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTopState(v);
                }
            });
            timelimitRl = (RelativeLayout) itemView.findViewById(R.id.timelimit_rl);
            panic_buy_list = (HorizontalListView) itemView.findViewById(R.id.optimization_panic_buy_list);
            // The strip is one third of the screen wide plus 55dp for text; for example, a 1080px
            // screen gives 360px plus the 55dp.
            panic_buy_list.getLayoutParams().height = (int) (mScreenW / 3.0f + DensityUtils.dip2px(mContext, 55));
            list = new ArrayList<>();
            // The adapter shares the same list instance, which setClickTopview refills.
            buyAdapter = new OptimizationIndexPanicBuyAdapter(panic_buy_list, list);
            panic_buy_list.setAdapter(buyAdapter);

            // The strip's header opens the full time-limited product list.
            timelimitRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.showActivity(mContext, TimelimitProListActivity.class);
                }
            });

            panic_buy_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i indexes the products of the currently selected tab, and the click
                    // passes that tab's slot time.
                    OptimizationProductDetailsActivity.laucnherTime(mContext, list.get(i).id, timestamp);
                }
            });
        }

        /**
         * A click on the tab that is already selected is ignored, so its list isn't cleared and
         * scrolled back to the start.
         */
        public void setTopState(View v) {
            if (selTabId == v.getId())
                return;
            setClickTopview(v.getId());
        }

        /**
         * Clears the list and hides all three markers, then for the chosen tab shows its marker
         * and copies in that slot's products and time. An unknown id leaves the list empty with no
         * marker. The final notify and scrollTo(0) show the new products from the first item.
         */
        private void setClickTopview(int id) {

            list.clear();
            panicbuying_top_icdown_1.setVisibility(View.INVISIBLE);
            panicbuying_top_icdown_2.setVisibility(View.INVISIBLE);
            panicbuying_top_icdown_3.setVisibility(View.INVISIBLE);
            switch (id) {
                case R.id.panicbuying_top_1:
                    panicbuying_top_icdown_1.setVisibility(View.VISIBLE);
                    selTabId = R.id.panicbuying_top_1;
                    list.addAll(entityList.get(0).prodList);
                    timestamp = String.valueOf(entityList.get(0).time);
                    break;
                case R.id.panicbuying_top_2:
                    panicbuying_top_icdown_2.setVisibility(View.VISIBLE);
                    selTabId = R.id.panicbuying_top_2;
                    list.addAll(entityList.get(1).prodList);
                    timestamp = String.valueOf(entityList.get(1).time);
                    break;
                case R.id.panicbuying_top_3:
                    panicbuying_top_icdown_3.setVisibility(View.VISIBLE);
                    selTabId = R.id.panicbuying_top_3;
                    list.addAll(entityList.get(2).prodList);
                    timestamp = String.valueOf(entityList.get(2).time);
                    break;
                default:
                    break;
            }
            buyAdapter.notifyDataSetChanged();
            panic_buy_list.scrollTo(0);
        }

        /**
         * Each bind reselects the first tab, so a recycled or rebound holder always opens on slot
         * 0.
         */
        public void setData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof List) {
                entityList = (List<TimelimitProdIndexBean>) indexEntity.getDataObject();
                setClickTopview(R.id.panicbuying_top_1);
                // 1000l is a long literal, so the product is computed in long arithmetic before
                // being passed to showPanicDate.
                panicbuying_top_time_1.setText(DateUtil.showPanicDate(entityList.get(0).time * 1000l));
                panicbuying_top_time_2.setText(DateUtil.showPanicDate(entityList.get(1).time * 1000l));
                panicbuying_top_time_3.setText(DateUtil.showPanicDate(entityList.get(2).time * 1000l));
                PaincProductStatu statu = null;
                // An open value that getType doesn't map gives null, and the status text is then
                // left as it was.
                statu = PaincProductStatu.getType(entityList.get(0).open);
                if (statu != null) {
                    panicbuying_top_stat_1.setText(statu.findByValue());
                }
                statu = PaincProductStatu.getType(entityList.get(1).open);
                if (statu != null) {
                    panicbuying_top_stat_2.setText(statu.findByValue());
                }
                statu = PaincProductStatu.getType(entityList.get(2).open);
                if (statu != null) {
                    panicbuying_top_stat_3.setText(statu.findByValue());
                }
            }
        }
    }

    /**
     * Five-column menu grid; the column gap is one quarter of a fifth of the screen width, for
     * example 1080 / 5 / 4 = 54px.
     */
    class ShortCutViewHolder extends RecyclerView.ViewHolder {

        public ShortCutViewHolder(View itemView) {
            super(itemView);
            menusGridView = (IGridView) itemView.findViewById(R.id.menu_item_girdView);
            menusGridView.setNumColumns(5);
            prodTypeList = new ArrayList<ProdTypeEntity>();
            menuItemAdapter = new OptimizationProductMenuItemAdapter(mContext, prodTypeList);
            menusGridView.setAdapter(menuItemAdapter);
            menusGridView.setHorizontalSpacing((int) (mScreenW / 5.0 / 4.0));

        }

        private IGridView menusGridView;
        private OptimizationProductMenuItemAdapter menuItemAdapter;
        private List<ProdTypeEntity> prodTypeList;

        /**
         * Rebuilds the shared prodTypeList in place. With fewer than ten entries, entry 0 is
         * dropped and 1 to the end are shown; for example, 5 entries show items 1 to 4, while 12
         * show 1 to 9 and then 0. A null payload leaves the grid empty.
         */
        private void setData(ProductIndexEntity indexEntity) {

            prodTypeList.clear();

            List<ProdTypeEntity> tempList = (List<ProdTypeEntity>) indexEntity.getDataObject();
            if (tempList != null) {
                // With ten or more entries, items 1..9 are shown and the first one goes last
                if (tempList.size() >= 10) {
                    for (int i = 1; i < 10; i++) {
                        prodTypeList.add(tempList.get(i));
                    }
                    prodTypeList.add(tempList.get(0));
                } else {
                    for (int i = 1; i < tempList.size(); i++) {
                        prodTypeList.add(tempList.get(i));
                    }
                }
            }
            menuItemAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Banner image that, when clicked, follows the mapping of the IfixAdEntity that setData stored
     * in its tag.
     */
    class IFixViewHolder extends RecyclerView.ViewHolder {

        private ImageView ifixadImg;

        public IFixViewHolder(View itemView) {
            super(itemView);
            ifixadImg = (ImageView) itemView.findViewById(R.id.ifixad_item_img);

            ifixadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the keyed tag that setData stores under the image's own id.
                    IfixAdEntity ifixAdEntity = (IfixAdEntity) v.getTag(ifixadImg.getId());
                    MappingUtils.mappingJumpByOS(mContext, null, ifixAdEntity.getMapping());
                }
            });
        }

        public void setData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof IfixAdEntity) {
                IfixAdEntity ifixAdEntity = (IfixAdEntity) indexEntity.getDataObject();
                // Keeps the banner's aspect ratio at full screen width; for example, a 750 x 300
                // image on a 1080px screen gets 1080 * 300 / 750 = 432px. The float cast makes the
                // division fractional before truncation.
                int imgHeight = (int) ((float) mScreenW * ifixAdEntity.getHeight() / ifixAdEntity.getWidth());
                ifixadImg.getLayoutParams().width = mScreenW;
                ifixadImg.getLayoutParams().height = imgHeight;
                // Loads at the computed width and height, with the default drawable shown while
                // loading and on failure.
                mImageLoader.loadNetwrokPics(mContext,
                        ifixadImg,
                        null,
                        ifixAdEntity.getImageUrl(),
                        mImageLoader.getDefaultLoadDrawable(),
                        mImageLoader.getDefaultLoadDrawable(),
                        mScreenW,
                        imgHeight, null);
                // Stores the entity under the image's id so the click listener can find it.
                ifixadImg.setTag(ifixadImg.getId(), ifixAdEntity);
            }
        }
    }

    /**
     * Horizontal group-buy strip; its header opens the group-buy index screen, and an item click
     * opens details with the item's id and perid.
     */
    class SpellGroupViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mSpell_group_rl;
        private HorizontalListView spell_group_list;
        private OptimizationIndexSpellGroupAdapter mAdapter;
        private List<OptimizationProdListBean> mData;

        public SpellGroupViewHolder(View itemView) {
            super(itemView);
            mSpell_group_rl = (RelativeLayout) itemView.findViewById(R.id.spell_group_rl);
            spell_group_list = (HorizontalListView) itemView.findViewById(R.id.optimization_spell_group);
            mSpell_group_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.showActivity(mContext, SpellGroupIndexActivity.class);
                }
            });
            mData = new ArrayList<>();
            // One third of the screen wide plus 70dp, so it is 15dp taller than the flash-sale
            // strip.
            spell_group_list.getLayoutParams().height = (int) (mScreenW / 3.0f + DensityUtils.dip2px(mContext, 70));
            mAdapter = new OptimizationIndexSpellGroupAdapter(spell_group_list, mData);
            spell_group_list.setAdapter(mAdapter);
            spell_group_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    OptimizationProductDetailsActivity.laucnherGroup(mContext, mData.get(i).id, mData.get(i).perid);
                }
            });
        }

        /**
         * Copies the payload into mData in place because the adapter and the click listener both
         * read that same list.
         */
        public void setData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof List) {
                List<OptimizationProdListBean> list = (List<OptimizationProdListBean>) indexEntity.getDataObject();
                mData.clear();
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    class ProductHeadViewHolder extends RecyclerView.ViewHolder {

        public ProductHeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row of two product cards, left and right. Both images use the square size from initparams,
     * and both cards share productItemClickListener, which reads the product from each card's tag.
     */
    class ProductGridViewHolder extends RecyclerView.ViewHolder {

        private View recommend_ly;
        private ImageView iv_shop;
        private TextView tv_info;
        private TextView tv_price;
        private TextView tv_disPrice;
        private TextView tv_num;

        private View recommend_ly1;
        private ImageView iv_shop1;
        private TextView tv_info1;
        private TextView tv_price1;
        private TextView tv_disPrice1;
        private TextView tv_num1;

        private SpannableString mSpannableStr = null;

        public ProductGridViewHolder(View itemView) {
            super(itemView);
            recommend_ly = itemView.findViewById(R.id.recommend_ly);
            iv_shop = (ImageView) itemView.findViewById(R.id.recommend_img);
            if (commonBitmapParam != null) {
                iv_shop.getLayoutParams().width = commonBitmapParam.getDesWidth();
                iv_shop.getLayoutParams().height = commonBitmapParam.getDesHeight();
            }
            tv_info = (TextView) itemView.findViewById(R.id.fav_shop_title);
            tv_num = (TextView) itemView.findViewById(R.id.fav_shop_sale_num);
            tv_disPrice = (TextView) itemView.findViewById(R.id.fav_shop_coupon_price);
            tv_price = (TextView) itemView.findViewById(R.id.fav_shop_price);


            recommend_ly1 = itemView.findViewById(R.id.recommend_ly1);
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
        }

        /**
         * Resets both images to the placeholder and hides both cards before filling them, so a
         * recycled row never shows an earlier product. One product fills only the left card; an
         * empty list or any size other than 1 or 2 leaves both cards hidden.
         */
        public void setData(ProductIndexEntity indexEntity) {

            if (indexEntity != null && indexEntity.getDataObject() instanceof List) {

                List<OptimizationProdListBean> appRecommendProductList = (List<OptimizationProdListBean>) indexEntity.getDataObject();
                iv_shop.setImageResource(R.drawable.cs_pub_default_pic);
                iv_shop1.setImageResource(R.drawable.cs_pub_default_pic);

                recommend_ly.setVisibility(View.INVISIBLE);
                recommend_ly1.setVisibility(View.INVISIBLE);

                if (appRecommendProductList != null) {
                    if (appRecommendProductList.size() == 2) {
                        setData1(appRecommendProductList.get(0));
                        setData2(appRecommendProductList.get(1));
                    } else if (appRecommendProductList.size() == 1) {
                        setData1(appRecommendProductList.get(0));
                    }
                }

            }
        }

        /**
         * Fills the left card and tags it with the product for the shared click listener. The sale
         * count is inserted into the public_buy_num format, and discountPrice is passed through
         * isHashDeimalPoint and then formatPriceSizeMoney.
         */
        private void setData1(OptimizationProdListBean product) {

            if (product != null) {
                recommend_ly.setTag(product);
                recommend_ly.setVisibility(View.VISIBLE);

                mImageLoader.display(iv_shop, product.middle_image);
                tv_info.setText(product.name);
                tv_num.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), ""
                        + product.saleCount)); // 购买数量
                tv_disPrice.setText(PriceUtil.formatPriceSizeMoney(
                        mContext,
                        MathExtendUtil.isHashDeimalPoint(""
                                + product.discountPrice))); // 显示最终优惠券价格
            }
        }

        /**
         * Same as setData1, but for the right card and its views.
         */
        private void setData2(OptimizationProdListBean product) {
            if (product != null) {
                recommend_ly1.setTag(product);
                recommend_ly1.setVisibility(View.VISIBLE);

                mImageLoader.display(iv_shop1, product.middle_image);
                tv_info1.setText(product.name);
                tv_num1.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), ""
                        + product.saleCount)); // 购买数量
                tv_disPrice1.setText(PriceUtil.formatPriceSizeMoney(mContext,
                        MathExtendUtil.isHashDeimalPoint(""
                                + product.discountPrice))); // 显示最终优惠券价格
            }
        }
    }

    class ProductListViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout recommendLy;
        private ImageView productIcon;
        private TextView titleTv;
        private TextView priceTv;
        private TextView couponPriceTv;
        private TextView buyNumTv;
        private LinearLayout flagLayout;


        public ProductListViewHolder(View itemView) {
            super(itemView);
            productIcon = (ImageView) itemView.findViewById(R.id.product_icon_img);
            titleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            priceTv = (TextView) itemView.findViewById(R.id.shop_price_tv);
            buyNumTv = (TextView) itemView.findViewById(R.id.buy_num_tv);
            flagLayout = (LinearLayout) itemView.findViewById(R.id.flag_layout);

            recommendLy = (LinearLayout) itemView.findViewById(R.id.recommend_ly);

            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            priceTv.getPaint().setAntiAlias(true);   // 去掉锯齿

            // The square icon is 30% of the screen width; for example, 0.3 * 1080 = 324px.
            int iconWidth = (int) (DensityUtils.getScreenW(mContext) * 0.3f);
            productIcon.getLayoutParams().height = iconWidth;
            productIcon.getLayoutParams().width = iconWidth;
            recommendLy.setOnClickListener(productItemClickListener);
        }


        public void setData(ProductIndexEntity entity) {
            if (entity != null && entity.getDataObject() instanceof AppRecommendProductEntity) {
                AppRecommendProductEntity product = (AppRecommendProductEntity) entity.getDataObject();
                recommendLy.setTag(product);
                titleTv.setText(product.getName());
                buyNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + product.getSale_count()));
                mImageLoader.display(productIcon, product.getImage());
                String spanPrice = MoneysymbolUtils.getComponMoneysybolIntervalValue(MathExtendUtil.isHashDeimalPoint(NumberDisplyFormat.showPrice(product.getPrice())));
                priceTv.setText(spanPrice);
            }
        }
    }

    /**
     * Built in initparams, so it already exists when any holder constructor attaches it to a card.
     */
    private ProductItemClickListener productItemClickListener;

    private class ProductItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A card whose tag was never set gives null here, and the click then does nothing.
            OptimizationProdListBean productList = (OptimizationProdListBean) v.getTag();
            if (productList != null)
                OptimizationProductDetailsActivity.laucnherGeneral(mContext, String.valueOf(productList.id));
        }
    }

    private int flagHeight;
    private StringBuilder mContentStr = null;

    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";
    private final String NEW_BUY_TAG = "[newbuy]";

    /**
     * Shared BitmapManager instance, assigned by the field initializer before the constructor body
     * runs, and used by every holder that loads images.
     */
    private BitmapManager mImageLoader = BitmapManager.get();
}
