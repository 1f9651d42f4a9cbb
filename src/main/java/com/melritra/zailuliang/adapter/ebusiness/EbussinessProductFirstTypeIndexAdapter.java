/*
 * Drives a RecyclerView of mixed rows for a product category page. Each ProductIndexEntity's
 * index_type picks, through ProductModeType, one of six holder kinds: ad carousel, shortcut grid,
 * spacer, sort header, single-product row, or two-product row. The owning screen pushes shared
 * state into the adapter through setters (typeItemStatus, order, changeMode, isPageZero), and rows
 * read those fields when they are bound, so a setter alone changes nothing on screen until the
 * rows bind again. User actions go out only through TypeScreenCallBack, for the sort tabs and the
 * mode switch, and OnShopEventClickListener, for product, cart and label taps. The ad carousel's
 * timer is driven from outside through startTimer and stopTimer.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.mode.BalanceAdScrollMode;
import com.melritra.zailuliang.mode.ShopStairTypeMode;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class EbussinessProductFirstTypeIndexAdapter extends RecyclerView.Adapter {
    /**
     * Used by every holder for inflation, resources and dp-to-pixel conversion.
     */
    private Context mContext;
    private List<ProductIndexEntity> mProductIndexList;
    /**
     * Parsed with Integer.parseInt when the shortcut grid is first built, so it must hold a
     * decimal integer or that bind throws NumberFormatException.
     */
    private String typeId;
    /**
     * Price sort direction, read only while typeItemStatus is 2: 1 selects the up arrow and every
     * other value selects the down arrow.
     */
    private int order;
    private FragmentManager manager;
    /**
     * 0 shows product_chang_gv_img on the mode switch and any other value shows
     * product_chang_lv_img. Which row layout appears is decided by the entities' index_type, not
     * by this field.
     */
    private int changeMode;

    private StringBuilder mContentStr = null;
    /**
     * Inline icon spans, each built once in the constructor from its own drawable.
     */
    private VerticalImageSpan mGroupBuySpan = null;
    private VerticalImageSpan mRecommendSpan = null;
    private VerticalImageSpan mFastBuySpan = null;
    private VerticalImageSpan mLimitBuySpan = null;
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";

    //获取定位的经纬度
    private double myLongitude;
    private double myLatitude;//本人坐标

    private BitmapManager mImageLoader = null;
    /**
     * Holders remembered from the most recent bind of their kind. Because holders are recycled,
     * each may point at any on-screen row of that kind. Within this adapter only adViewHolder is
     * read again, by startTimer and stopTimer.
     */
    private ProductListViewHolder productListViewHolder;
    private ProductGVListViewHolder productGVListViewHolder;
    /**
     * Selected sort tab for the header row: 0 recommend, 1 sale count, 2 price. These are the same
     * codes the tabs send to onScreenTypeListener. Any other value leaves the header as it was
     * last drawn.
     */
    private int typeItemStatus;
    private AdViewHolder adViewHolder;
    /**
     * Gate for loading ad data. An Ad bind passes data to the carousel only while this is true,
     * and AdViewHolder.initData sets it back to false, so ads load once for each
     * setIsPageZero(true).
     */
    private boolean isPageZero;
    private ShortCutViewHolder shortCutViewHolder;

    private LayoutInflater mInflater;
    private TypeScreenCallBack typeScreenCallBack;
    private OnShopEventClickListener onShopCarClickListener;

    public void setTypeScreenCallBack(TypeScreenCallBack typeScreenCallBack) {
        this.typeScreenCallBack = typeScreenCallBack;
    }

    /**
     * Events from the sort header row. onScreenTypeListener receives 0, 1 or 2 for the recommend,
     * sale-count and price tabs, and onChangeMode fires on the mode switch. The adapter does not
     * change its own state on these clicks; the header only changes when the setters are called
     * and the row is bound again.
     */
    public interface TypeScreenCallBack {
        void onScreenTypeListener(int type);

        void onChangeMode();
    }

    /**
     * Keeps the given list by reference, so later edits to that list appear after a notify call.
     * It also builds the inline icon spans immediately, which needs the context's resources.
     */
    public EbussinessProductFirstTypeIndexAdapter(Context context, List<ProductIndexEntity> list, FragmentManager manager, String typeId) {
        this.mProductIndexList = list;
        this.mContext = context;
        this.manager = manager;
        this.typeId = typeId;
        mImageLoader = BitmapManager.get();
        // One inflater created from the adapter's context and reused for every row type.
        mInflater = LayoutInflater.from(mContext);
        setAppendImgFlag(context);
    }


    public void setOnShopCarClickListener(OnShopEventClickListener onShopCarClickListener) {
        this.onShopCarClickListener = onShopCarClickListener;
    }

    public void setTypeItemStatus(int typeItemStatus) {
        this.typeItemStatus = typeItemStatus;
    }

    public void setOrder(int order) {
        this.order = order;

    }

    public void setChangeMode(int changeMode) {
        this.changeMode = changeMode;
    }

    public void setLocation(double myLongitude, double myLatitude) {
        this.myLongitude = myLongitude;
        this.myLatitude = myLatitude;
    }

    public void setIsPageZero(boolean isPageZero) {
        this.isPageZero = isPageZero;
    }

    /**
     * Loads four drawables and wraps each in a VerticalImageSpan. All four get the same square
     * bounds: 13dp converted to pixels once, then reused as both width and height.
     */
    private void setAppendImgFlag(Context context) {
        mContentStr = new StringBuilder();
        Drawable d3 = context.getResources().getDrawable(R.drawable.commodity_03);
        int width3 = DensityUtils.dip2px(context, 13);
        d3.setBounds(0, 0, width3, width3);
        mGroupBuySpan = new VerticalImageSpan(d3);

        Drawable d5 = context.getResources().getDrawable(R.drawable.commodity_05);
        d5.setBounds(0, 0, width3, width3);
        mRecommendSpan = new VerticalImageSpan(d5);

        Drawable d13 = context.getResources().getDrawable(R.drawable.commodity_13);
        d13.setBounds(0, 0, width3, width3);
        mFastBuySpan = new VerticalImageSpan(d13);

        Drawable d7 = context.getResources().getDrawable(R.drawable.commodity_07);
        d7.setBounds(0, 0, width3, width3);
        mLimitBuySpan = new VerticalImageSpan(d7);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return null != mProductIndexList ? mProductIndexList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's index_type is its view type. onCreateViewHolder converts it back with
        // ProductModeType.getType, so both places rely on the same mapping.
        return mProductIndexList.get(position).getIndex_type();
    }

    /**
     * Reaches only the ad holder bound most recently, and does nothing until an Ad row has been
     * bound once.
     */
    public void startTimer() {
        if (adViewHolder != null)
            adViewHolder.startTime();
    }

    public void stopTimer() {
        if (adViewHolder != null)
            adViewHolder.stopTime();
    }

    /**
     * Each type is paired with the layout whose ids its holder looks up. Rows are inflated with no
     * parent, so layout_ attributes on each layout root are not turned into RecyclerView layout
     * params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder = null;
        View itemView = null;
        // Converts the view type from getItemViewType back into the enum so the switch can pick a
        // layout.
        ProductModeType modeType = ProductModeType.getType(viewType);
        switch (modeType) {
            case Ad:
                itemView = mInflater.inflate(R.layout.public_item_balance_ad_layout, null);
                mViewHolder = new AdViewHolder(itemView);
                break;
            case ShortCut:
                itemView = mInflater.inflate(R.layout.merchant_item_merchant_head, null);
                mViewHolder = new ShortCutViewHolder(itemView);
                break;
            case HeadLineView:
                itemView = mInflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                mViewHolder = new SpellGroupShopTabSpaceHolder(mContext, itemView);
                break;
            case ProductHeadCodition:
                itemView = mInflater.inflate(R.layout.ebussiness_firsttype_template_prolist_condition, null);
                mViewHolder = new ProdHeadConditionHolder(mContext, itemView);
                break;
            case ProductList:
                itemView = mInflater.inflate(R.layout.ebussiness_productlist_lv_item, null);
                mViewHolder = new ProductListViewHolder(itemView);
                break;
            case ProductGVList:
                itemView = mInflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                mViewHolder = new ProductGVListViewHolder(mContext, itemView);
                break;
        }
        return mViewHolder;
    }

    /**
     * Dispatches on the entity's type again rather than on the holder's class, then hands the
     * entity to that holder. HeadLineView spacer rows have no case because there is nothing to
     * fill.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductIndexEntity indexEntity = mProductIndexList.get(position);
        ProductModeType modeType = ProductModeType.getType(indexEntity.getIndex_type());
        // The position is stored as the row's tag on every bind, so it stays current as holders
        // are recycled.
        holder.itemView.setTag(position);
        switch (modeType) {
            case Ad:
                adViewHolder = (AdViewHolder) holder;
                // Ad data reaches the carousel only while isPageZero is true. Otherwise the holder
                // keeps whatever it showed before, but it is still recorded as the target of
                // startTimer and stopTimer.
                if (isPageZero)
                    adViewHolder.initData(indexEntity);
                break;
            case ShortCut:
                shortCutViewHolder = (ShortCutViewHolder) holder;
                shortCutViewHolder.initData(indexEntity);
                break;
            case ProductHeadCodition:
                ProdHeadConditionHolder prodHeadHolder = (ProdHeadConditionHolder) holder;
                // The header row takes no entity data. It redraws from the adapter's
                // typeItemStatus, order and changeMode fields.
                prodHeadHolder.refreshData();
                break;
            case ProductList:
                productListViewHolder = (ProductListViewHolder) holder;
                productListViewHolder.initData(indexEntity);
                break;
            case ProductGVList:
                productGVListViewHolder = (ProductGVListViewHolder) holder;
                productGVListViewHolder.refreshData(indexEntity);
                break;
        }
    }

    public class ShortCutViewHolder extends RecyclerView.ViewHolder {
        public ShopStairTypeMode typeItemMode;
        public View mItemView;

        public ShortCutViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
        }

        /**
         * Builds ShopStairTypeMode over the row view on the first non-empty list. Later binds only
         * ask it to refresh and do not pass in the new list. Entities whose data object is not a
         * non-empty List leave the row untouched.
         */
        public void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof List) {
                List indexList = (List) indexEntity.getDataObject();
                if (null != indexList && indexList.size() > 0) {
                    if (typeItemMode == null)
                        typeItemMode =
                                new ShopStairTypeMode(mItemView, manager, indexList, Integer.parseInt(typeId), 0, 5);
                    else
                        typeItemMode.adapterNotifyDataSetChanged();
                }
            }
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        public View mItemView;
        public BalanceAdScrollMode mAdScrollMode;

        public AdViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;

        }

        /**
         * Calls stopTime first, so a timer started earlier is stopped before new data is set. It
         * then clears isPageZero before checking the data, so even an empty or non-list entity
         * uses up the one-time load. The scroll mode is created once per holder and reused. The
         * timer is not restarted here; startTimer has to be called afterwards.
         */
        public void initData(ProductIndexEntity indexEntity) {
            stopTime();
            isPageZero = false;
            if (indexEntity != null && indexEntity.getDataObject() instanceof List) {
                List indexList = (List) indexEntity.getDataObject();
                if (null != indexList && indexList.size() > 0) {
                    if (mAdScrollMode == null) {
                        mAdScrollMode = new BalanceAdScrollMode(mItemView);
                    }
                    mAdScrollMode.setBalanceScroll(indexList);
                }
            }
        }

        /**
         * Calls stop before start, so each startTimer call restarts the carousel from a stopped
         * state. Does nothing until an initData call has created the scroll mode.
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

    /**
     * 团购 顶部tab 占位空间
     */
    class SpellGroupShopTabSpaceHolder extends RecyclerView.ViewHolder {

        /**
         * Stores nothing and binds nothing. The row's size comes only from its layout, and the
         * context argument is not kept.
         */
        public SpellGroupShopTabSpaceHolder(final Context context, View itemView) {
            super(itemView);
        }


        public void refreshData() {

        }
    }


    /**
     * Field names must match the generated ViewBinding, which assigns them by view id during
     * ButterKnife.bind and nulls them on unbind.
     */
    class ProdHeadConditionHolder extends RecyclerView.ViewHolder {

        View recommendView;
        TextView recommendTv;
        RelativeLayout recommendLayout;
        View saleNumView;
        TextView saleNumTv;
        RelativeLayout saleNumLayout;
        View priceLevelView;
        TextView priceLevelTv;
        RelativeLayout priceLevelLayout;
        View padView;
        ImageView changeModeIv;
        LinearLayout changeModeLayout;
        /**
         * Text and underline colors are read once from SkinUtils when the holder is built. A later
         * skin change does not reach holders that already exist.
         */
        int defColor;
        int selColor;

        public ProdHeadConditionHolder(final Context context, View itemView) {
            super(itemView);
            // Fills the view fields through the generated binding. This must run before any field
            // below is touched, or those fields are still null.
            ButterKnife.bind(this, itemView);
            defColor = SkinUtils.getInstance()
                    .getContentTabDColor();
            selColor = SkinUtils.getInstance()
                    .getContentTabColor();
            padView.setVisibility(View.GONE);
            // Each tab sends a fixed code that matches a case in refreshData. A tab is only
            // highlighted once that same code comes back through setTypeItemStatus and the row is
            // rebound.
            recommendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (typeScreenCallBack != null)
                        typeScreenCallBack.onScreenTypeListener(0);
                }
            });
            saleNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (typeScreenCallBack != null)
                        typeScreenCallBack.onScreenTypeListener(1);
                }
            });
            priceLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (typeScreenCallBack != null)
                        typeScreenCallBack.onScreenTypeListener(2);
                }
            });
            changeModeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (typeScreenCallBack != null)
                        typeScreenCallBack.onChangeMode();
                }
            });
        }


        /**
         * Example: typeItemStatus 1 hides the recommend and price underlines, shows the sale-count
         * underline, and colors only saleNumTv with selColor. The price arrow is set inside
         * setTypeTitleVisible, so it is only updated for statuses 0 to 2.
         */
        public void refreshData() {
            switch (typeItemStatus) {
                case 0:
                    setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                    setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
                    break;
                case 1:
                    setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                    setTypeTitleColor(recommendTv, priceLevelTv, saleNumTv);
                    break;
                case 2:
                    setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                    setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                    break;
            }
            if (changeMode == 0) {
                changeModeIv.setImageResource(R.drawable.product_chang_gv_img);
            } else {
                changeModeIv.setImageResource(R.drawable.product_chang_lv_img);
            }

        }

        /**
         * Besides the underlines, this always redraws the price tab's right icon, which depends on
         * both typeItemStatus and order. Status 2 with order 1 gives one_shopping_main_up, status
         * 2 with any other order gives the down arrow, and statuses 0 and 1 give the nocheck icon.
         * In every case there is a 5dp gap between the text and the icon.
         */
        private void setTypeTitleVisible(View hideView1, View hideView2, View showView) {
            hideView1.setVisibility(View.GONE);
            hideView2.setVisibility(View.GONE);
            showView.setVisibility(View.VISIBLE);
            showView.setBackgroundColor(selColor);

            Drawable rightDraw = null;
            int pad = DensityUtils.dip2px(mContext, 5);
            if (typeItemStatus == 2) {
                if (order == 1) {
                    rightDraw = mContext.getResources().getDrawable(R.drawable.one_shopping_main_up);
                    // setCompoundDrawables draws the drawable at the bounds it already has, so the
                    // bounds are set to its minimum size first. Without them the icon would have
                    // empty bounds.
                    rightDraw.setBounds(0, 0, rightDraw.getMinimumWidth(), rightDraw.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, rightDraw, null);
                    priceLevelTv.setCompoundDrawablePadding(pad);
                } else {
                    rightDraw = mContext.getResources().getDrawable(R.drawable.one_shopping_main_down);
                    rightDraw.setBounds(0, 0, rightDraw.getMinimumWidth(), rightDraw.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, rightDraw, null);
                    priceLevelTv.setCompoundDrawablePadding(pad);
                }
            } else {
                rightDraw = mContext.getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
                rightDraw.setBounds(0, 0, rightDraw.getMinimumWidth(), rightDraw.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, rightDraw, null);
                priceLevelTv.setCompoundDrawablePadding(pad);
            }


        }

        /**
         * The two unselected tabs get defColor and the chosen one gets selColor.
         */
        private void setTypeTitleColor(TextView defTv1, TextView defTv2, TextView selTv) {
            defTv1.setTextColor(defColor);
            defTv2.setTextColor(defColor);
            selTv.setTextColor(selColor);
        }

    }


    /**
     * One product per row. The holder is its own click listener and tells the row area apart from
     * the cart icon by view id.
     */
    public class ProductListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout parent_layout;
        public ImageView lv_productIcon;
        public TextView lv_shopTitleTv;
        public FlowLayout lv_flagLayout;
        public TextView lv_shopNameTv;
        public TextView lv_couponPriceTv;
        public TextView lv_saleNumTv;
        public TextView lv_distanceTv;
        public ImageView shopCarIV;
        public TextView pt_btn_tv;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            parent_layout = (LinearLayout) itemView.findViewById(R.id.product_parent_layout);
            lv_productIcon = (ImageView) itemView.findViewById(R.id.product_lv_icon_img);
            lv_shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            lv_shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            lv_couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            lv_saleNumTv = (TextView) itemView.findViewById(R.id.buy_num_tv);
            lv_distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);
            // The flag layout's height is forced to 15dp just below, and each tag view copies that
            // height into its own layout params, so this one value sets the height of every tag.
            lv_flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            //固定15dp
            lv_flagLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 15);
            shopCarIV = (ImageView) itemView.findViewById(R.id.shopcar);
            pt_btn_tv = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ThemeColorUtils.setBtnBgColor(pt_btn_tv);
            // Only the row area gets a listener here; the cart icon gets its listener in initData.
            parent_layout.setOnClickListener(this);
        }

        /**
         * Fills the row from an EbProdListBean; any other data object leaves the views as the
         * recycled holder last showed them. The bean is stored as a keyed tag on the row and on
         * the cart icon, so onClick can read it back without looking up a position.
         */
        public void initData(ProductIndexEntity indexEntity) {
            if (indexEntity != null && indexEntity.getDataObject() instanceof EbProdListBean) {
                EbProdListBean mListBean = (EbProdListBean) indexEntity.getDataObject();
                parent_layout.setTag(R.id.selected_item, mListBean);
                mImageLoader.display(lv_productIcon, mListBean.picture);
                lv_shopTitleTv.setText(mListBean.name);
                lv_shopNameTv.setText(mListBean.shopname);
                // The sale-count wording depends on an app-wide flag. sale_cnt_flag 1 picks
                // public_buy_num_month; any other value, or a missing home result, picks
                // public_buy_num. sale_count is turned into a string with + "" before formatting.
                HomeResultBean about = BaseApplication.getInstance().getHomeResult();
                if (about != null && about.getAbout() != null && about.getAbout().sale_cnt_flag == 1) {// 按照月售
                    lv_saleNumTv.setText(
                            String.format(mContext.getResources()
                                            .getString(R.string.public_buy_num_month),
                                    mListBean.sale_count + ""));
                } else {// 累计月售
                    lv_saleNumTv.setText(
                            String.format(mContext.getResources()
                                            .getString(R.string.public_buy_num),
                                    mListBean.sale_count + ""));
                }
                lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, mListBean.price));


                // 控制shopcar按钮显示，拼团中隐藏
                if (0 == mListBean.buy_type) {
                    shopCarIV.setVisibility(View.VISIBLE);
                    pt_btn_tv.setVisibility(View.GONE);
                } else {
                    // buy_type picks the button. 0 shows the cart icon; 1, 2 and 3 show a label
                    // with the matching eb_activity string; any other value hides both. For
                    // example, buy_type 4 shows neither the cart nor a label.
                    shopCarIV.setVisibility(View.GONE);
                    pt_btn_tv.setVisibility(View.VISIBLE);
                    if (1 == mListBean.buy_type) {
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);
                    } else if (2 == mListBean.buy_type) {
                        pt_btn_tv.setText(R.string.eb_activity_ms_label);
                    } else if (3 == mListBean.buy_type) {
                        pt_btn_tv.setText(R.string.eb_activity_tg_label);
                    } else {
                        pt_btn_tv.setVisibility(View.GONE);
                    }

                }


                // The cart listener is set again on every bind, which just replaces the same
                // listener.
                shopCarIV.setTag(R.id.selected_item, mListBean);
                shopCarIV.setOnClickListener(this);
                // Tags are rebuilt from scratch on each bind because the holder is recycled, and
                // removeAllViews drops the previous product's tags. A null ptag makes the layout
                // INVISIBLE, keeping its 15dp of space, while its old child views stay attached
                // but unseen. An empty list shows an empty layout.
                if (mListBean.ptag != null) {
                    lv_flagLayout.removeAllViews();
                    lv_flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mListBean.ptag.size(); i++) {
                        TextView flagTextView = new TextView(mContext);
                        // Each tag takes the flag layout's height and its own text width. All but
                        // the last get a 2dp right margin, so three tags get margins of 2dp, 2dp
                        // and 0.
                        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, lv_flagLayout.getLayoutParams().height);
                        if (i != mListBean.ptag.size() - 1) {
                            lp.rightMargin = DensityUtils.dip2px(mContext, 2);
                        }
                        flagTextView.setText(mListBean.ptag.get(i));
                        flagTextView.setGravity(Gravity.CENTER);
                        flagTextView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagTextView.setMaxLines(1);
                        // The background is recolored through GradientDrawable, so
                        // shop_send_flag_shape must inflate to a shape drawable or this cast
                        // throws ClassCastException.
                        GradientDrawable myGrad = (GradientDrawable) flagTextView.getBackground();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        flagTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        flagTextView.setTextColor(Color.parseColor("#FF5660"));
                        // The size is given in dp units (COMPLEX_UNIT_DIP) rather than sp, so tag
                        // text does not follow the system font scale.
                        flagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        flagTextView.setLayoutParams(lp);
                        lv_flagLayout.addView(flagTextView);
                    }

                } else
                    lv_flagLayout.setVisibility(View.INVISIBLE);

            }

        }

        /**
         * The bean comes from the clicked view's tag. A view that has never been bound to a bean
         * has no tag, and the click is ignored. Any id other than the cart icon, which here means
         * the row area, counts as opening the product.
         */
        @Override
        public void onClick(View v) {
            EbProdListBean mListBean = (EbProdListBean) v.getTag(R.id.selected_item);
            if (mListBean != null) {
                if (v.getId() == R.id.shopcar) {
                    if (onShopCarClickListener != null)
                        onShopCarClickListener.onShopCarclick(mListBean);
                } else {
                    if (onShopCarClickListener != null)
                        onShopCarClickListener.onItemclick(mListBean);
                }
            }
        }
    }

    /**
     * Within this adapter, onShopCarclick comes from cart icons, onItemclick from product areas,
     * and onPingTuanclick only from the label buttons of the two-product rows.
     */
    public interface OnShopEventClickListener {
        void onShopCarclick(EbProdListBean bean);

        void onItemclick(EbProdListBean productBean);

        void onPingTuanclick(EbProdListBean productBean);
    }

    /**
     * Shows up to two products side by side. Each half has its own copy of every view, with ids
     * ending in 2 for the right half. One listener serves all six clickable views and sorts them
     * by id.
     */
    public class ProductGVListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View parentV, parentV2;
        ImageView gv_productIcon;
        TextView gv_shopTitleTv;
        FlowLayout gv_flagLayout;
        TextView gv_couponPriceTv;
        TextView gv_saleNumTv;
        ImageView shopCarIV;
        TextView pt_btn_tv;

        ImageView gv_productIcon2;
        TextView gv_shopTitleTv2;
        FlowLayout gv_flagLayout2;
        TextView gv_couponPriceTv2;
        TextView gv_saleNumTv2;
        ImageView shopCarIV2;
        TextView pt_btn_tv2;

        public ProductGVListViewHolder(Context context, View itemView) {
            super(itemView);
            parentV = itemView.findViewById(R.id.parent_layout);
            gv_productIcon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            gv_shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            gv_couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            gv_saleNumTv = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            gv_flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            gv_flagLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 15);
            shopCarIV = (ImageView) itemView.findViewById(R.id.shopcar);
            pt_btn_tv = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ThemeColorUtils.setBtnBgColor(pt_btn_tv);

            // Listeners are set once here, unlike the single-product row. The product behind each
            // view is only known through the tags set in refreshData.
            shopCarIV.setOnClickListener(this);
            parentV.setOnClickListener(this);
            pt_btn_tv.setOnClickListener(this);


            parentV2 = itemView.findViewById(R.id.parent_layout2);
            gv_productIcon2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            gv_shopTitleTv2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            gv_couponPriceTv2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            gv_saleNumTv2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            gv_flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            gv_flagLayout2.getLayoutParams().height = DensityUtils.dip2px(mContext, 15);
            shopCarIV2 = (ImageView) itemView.findViewById(R.id.shopcar2);
            pt_btn_tv2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            ThemeColorUtils.setBtnBgColor(pt_btn_tv2);
            shopCarIV2.setOnClickListener(this);
            parentV2.setOnClickListener(this);
            pt_btn_tv2.setOnClickListener(this);
        }

        /**
         * Takes the first two beans of the entity's list and ignores the rest; a null or empty
         * list hides both halves. Example: a list of one bean fills the left half and makes the
         * right half INVISIBLE, which keeps its space in the row.
         */
        public void refreshData(ProductIndexEntity indexEntity) {
            List<EbProdListBean> mListBeans = (List<EbProdListBean>) indexEntity.getDataObject();
            EbProdListBean mListBean = null;
            EbProdListBean mListBean2 = null;
            if (mListBeans != null && !mListBeans.isEmpty()) {
                mListBean = mListBeans.get(0);
                if (mListBeans.size() > 1)
                    mListBean2 = mListBeans.get(1);
            }
            if (mListBean != null) {
                parentV.setVisibility(View.VISIBLE);
                mImageLoader.display(gv_productIcon, mListBean.picture);
                gv_shopTitleTv.setText(mListBean.name);
                // Always uses the public_buy_num wording, without the sale_cnt_flag check the
                // single-product row makes.
                gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), mListBean.sale_count + ""));
                gv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, mListBean.price));

                // 控制shopcar按钮显示，拼团中隐藏
                if (0 == mListBean.buy_type) {
                    shopCarIV.setVisibility(View.VISIBLE);
                    pt_btn_tv.setVisibility(View.GONE);
                } else {
                    // Same buy_type rule as the single-product row: 0 shows the cart icon, 1 to 3
                    // show a label, and any other value shows neither.
                    shopCarIV.setVisibility(View.GONE);
                    pt_btn_tv.setVisibility(View.VISIBLE);
                    if (1 == mListBean.buy_type) {
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);
                    } else if (2 == mListBean.buy_type) {
                        pt_btn_tv.setText(R.string.eb_activity_ms_label);
                    } else if (3 == mListBean.buy_type) {
                        pt_btn_tv.setText(R.string.eb_activity_tg_label);
                    } else {
                        pt_btn_tv.setVisibility(View.GONE);
                    }
                }

                // The tags on all three clickable views of this half are refreshed together, so a
                // recycled row reports the current product.
                shopCarIV.setTag(R.id.selected_item, mListBean);
                parentV.setTag(R.id.selected_item, mListBean);
                pt_btn_tv.setTag(R.id.selected_item, mListBean);
                // Tag chips are rebuilt as in the single-product row: previous chips are removed,
                // there are 2dp between chips and none after the last, and a null ptag hides the
                // layout while keeping its space.
                if (mListBean.ptag != null) {
                    gv_flagLayout.removeAllViews();
                    gv_flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mListBean.ptag.size(); i++) {
                        TextView flagTextView = new TextView(mContext);
                        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, gv_flagLayout.getLayoutParams().height);
                        if (i != mListBean.ptag.size() - 1) {
                            lp.rightMargin = DensityUtils.dip2px(mContext, 2);
                        }
                        flagTextView.setText(mListBean.ptag.get(i));
                        flagTextView.setGravity(Gravity.CENTER);
                        flagTextView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagTextView.setMaxLines(1);
                        GradientDrawable myGrad = (GradientDrawable) flagTextView.getBackground();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        flagTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        flagTextView.setTextColor(Color.parseColor("#FF5660"));
                        flagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        flagTextView.setLayoutParams(lp);
                        gv_flagLayout.addView(flagTextView);
                    }

                } else
                    gv_flagLayout.setVisibility(View.INVISIBLE);

            } else {
                // An empty slot keeps the previous product's tags on its views, but an INVISIBLE
                // view receives no touches, so those tags are never read.
                parentV.setVisibility(View.INVISIBLE);
            }

            // The right half repeats the left half's steps with the views ending in 2 and the
            // second bean.
            if (mListBean2 != null) {
                parentV2.setVisibility(View.VISIBLE);
                mImageLoader.display(gv_productIcon2, mListBean2.picture);
                gv_shopTitleTv2.setText(mListBean2.name);
                gv_saleNumTv2.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), mListBean2.sale_count + ""));
                gv_couponPriceTv2.setText(PriceUtil.formatPriceSizeMoney(mContext, mListBean2.price));

                // 控制shopcar按钮显示，拼团中隐藏
                if (0 == mListBean2.buy_type) {
                    shopCarIV2.setVisibility(View.VISIBLE);
                    pt_btn_tv2.setVisibility(View.GONE);
                } else {
                    shopCarIV2.setVisibility(View.GONE);
                    pt_btn_tv2.setVisibility(View.VISIBLE);
                    if (1 == mListBean2.buy_type) {
                        pt_btn_tv2.setText(R.string.eb_activity_pt_label);
                    } else if (2 == mListBean2.buy_type) {
                        pt_btn_tv2.setText(R.string.eb_activity_ms_label);
                    } else if (3 == mListBean2.buy_type) {
                        pt_btn_tv2.setText(R.string.eb_activity_tg_label);
                    } else {
                        pt_btn_tv2.setVisibility(View.GONE);
                    }
                }

                shopCarIV2.setTag(R.id.selected_item, mListBean2);
                parentV2.setTag(R.id.selected_item, mListBean2);
                pt_btn_tv2.setTag(R.id.selected_item, mListBean2);
                if (mListBean2.ptag != null) {
                    gv_flagLayout2.removeAllViews();
                    gv_flagLayout2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mListBean2.ptag.size(); i++) {
                        TextView flagTextView = new TextView(mContext);
                        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, gv_flagLayout2.getLayoutParams().height);
                        if (i != mListBean2.ptag.size() - 1) {
                            lp.rightMargin = DensityUtils.dip2px(mContext, 2);
                        }
                        flagTextView.setText(mListBean2.ptag.get(i));
                        flagTextView.setGravity(Gravity.CENTER);
                        flagTextView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagTextView.setMaxLines(1);
                        GradientDrawable myGrad = (GradientDrawable) flagTextView.getBackground();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        flagTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        flagTextView.setTextColor(Color.parseColor("#FF5660"));
                        flagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        flagTextView.setLayoutParams(lp);
                        gv_flagLayout2.addView(flagTextView);
                    }

                } else
                    gv_flagLayout2.setVisibility(View.INVISIBLE);

            } else {
                parentV2.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Each pair of ids shares a case, so both halves reach the same callback. Which product it
         * is comes from the view's tag, not the id. A null tag, which is possible before the first
         * refreshData, drops the click.
         */
        @Override
        public void onClick(View v) {
            EbProdListBean mListBean = null;
            switch (v.getId()) {
                case R.id.shopcar:
                case R.id.shopcar2:
                    mListBean = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (mListBean != null) {
                        if (onShopCarClickListener != null)
                            onShopCarClickListener.onShopCarclick(mListBean);
                    }
                    break;
                case R.id.parent_layout:
                case R.id.parent_layout2:
                    mListBean = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (mListBean != null) {
                        if (onShopCarClickListener != null)
                            onShopCarClickListener.onItemclick(mListBean);
                    }
                    break;
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2:
                    mListBean = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (mListBean != null) {
                        if (onShopCarClickListener != null)
                            onShopCarClickListener.onPingTuanclick(mListBean);
                    }
                    break;
            }


        }
    }
}
