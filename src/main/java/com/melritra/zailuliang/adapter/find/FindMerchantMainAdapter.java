/*
 * Turns a list of ProductIndexEntity rows into RecyclerView rows of several layouts. Each row's
 * index_type picks its layout and ViewHolder, and the holder's initData reads the row's data
 * object. That object is a PublicTplsEntity of a title plus links, a List for ad and shortcut
 * rows, or a FindMerchantBean for a merchant row. onCreateViewHolder and onBindViewHolder both map
 * the index type through ProductModeType, so the holder built for a type matches the cast made
 * when binding it. Every bind stores its holder in a per-type field, and startTimer, stopTimer and
 * releaseBitmap reach views only through those fields. Link taps go to MappingUtils, and merchant
 * taps open FindMerchantMainActivity with the shop id.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.FindMerchantMainActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayIndexMode8DataAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.PublicLinkEntity;
import com.melritra.zailuliang.data.PublicTplsEntity;
import com.melritra.zailuliang.data.find.FindMerchantBean;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.mode.BalanceAdScrollMode;
import com.melritra.zailuliang.mode.MerchantTypeItemMode;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SplicingFlagUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现模块的数据适配器
 */
public class FindMerchantMainAdapter extends RecyclerView.Adapter {
    /**
     * Markers put into the shop-name text so that an image span can be laid over them.
     * setShowContent finds each one with indexOf and covers exactly its length. RECOMMEND_TAG is
     * the only marker setShowContent appends itself, so the group-buy and fast-buy markers get a
     * span only if the merchant name text already contains them.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";
    /**
     * Used for resources, dip conversions, grid adapters and starting activities from the click
     * handlers.
     */
    private Context mContext;
    /**
     * Passed only to MerchantTypeItemMode, when a shortcut row is first built with data.
     */
    private FragmentManager manager;
    /** 是否是首页类型 **/
    private boolean isPageZero;
    //配置数据
    private List<ProductIndexEntity> mProductIndexList;
    /**
     * Created from mContext in the constructor. Every holder layout is inflated through it with a
     * null parent.
     */
    private LayoutInflater mInflater;
    /**
     * Image spans built once in setAppendImgFlag before any holder exists. The same span objects
     * are set on a fresh SpannableString for every merchant name that needs them.
     */
    private VerticalImageSpan mGroupBuySpan = null, mRecommendSpan = null, mFastBuySpan = null, mLimitBuySpan = null, mNewStoreSpan = null;
    /**
     * One text buffer shared by every merchant row. setShowContent empties it with setLength(0)
     * before each use, so text from an earlier row does not leak into the next.
     */
    private StringBuilder mContentStr = null;
    /**
     * Rebuilt on each setShowContent call and handed straight to the name TextView.
     */
    private SpannableString mSpannableStr = null;
    /**
     * Shared image loader. Every holder loads pictures through display(view, url), and the level
     * badge uses the overload that also takes a width and height.
     */
    private BitmapManager mImageLoader = null;
    /**
     * Side length in pixels of the square pictures in the three-slot text holders. It is also
     * passed to FindProductTwoEightAdapter.
     */
    private int shopImgWidth;
    /**
     * Width supplied by the caller. It sets the centre-strip heights, the three-in-a-row picture
     * height and the mode-8 adapter width.
     */
    private int screenWidth;
    /**
     * Each of these fields holds the holder most recently bound for its type and is overwritten on
     * every bind. The timers and releaseBitmap act only through them, so when several rows share a
     * type, only the last one bound is affected.
     */
    private AdViewHolder adViewHolder;
    private ShortCutViewHolder shortCutViewHolder;
    private OneBigTwoSmallHolder oneBigTwoSmallHolder;
    private OneBigTwoSmallHolderNoTxt oneBigTwoSmallHolderNoTxt;
    private TwoSmallOneBigHolder twoSmallOneBigHolder;
    private TwoSmallOneBigHolderNoTxt twoSmallOneBigHolderNoTxt;
    private TwoLineEightPicHolder twoLineEightPicHolder;
    private TwoLineEightPicHolderNoTxt twoLineEightPicHolderNoTxt;
    private ThreePicInLineHolder threePicInLineHolder;
    private TxtLeftPicRightHolder txtLeftPicRightHolder;
    private TxtRightPicLeftHolder txtRightPicLeftHolder;
    private Mode8TwoPicHolder mode8TwoPicHolder;
    private MerchantListViewHolder merchantListViewHolder;
    /**
     * One listener shared by all text-slot layouts. It learns which link was tapped from the
     * view's tag, which initData replaces on each bind.
     */
    private MenuItemClickListener menuItemClickListener;
    /**
     * Shared by all merchant rows. Each row's parent layout is tagged with its FindMerchantBean in
     * initData, and a tap on a view with any other tag does nothing.
     */
    private View.OnClickListener merchantItemClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View view) {
            if ( view.getTag() instanceof FindMerchantBean ) {
                FindMerchantBean bean = (FindMerchantBean) view.getTag();
                Bundle bundle = new Bundle();
                // Only the shop id string is passed, under the key merchant_id.
                bundle.putString("merchant_id", bean.shopid);
                // The activity is started from the context the adapter was created with.
                IntentUtils.showActivity(mContext, FindMerchantMainActivity.class, bundle);
            }
        }
    };
    
    /**
     * Origin for every merchant distance. Set by the constructor and by setLocation.
     */
    private double myLongitude, myLatitude;

    /**
     * Arms the ad row. AdViewHolder.initData loads data only while this is true and then resets it
     * to false, so each call with true lets the data load on the next ad bind only.
     */
    public void setIsPageZero(boolean isPageZero) {
        this.isPageZero = isPageZero;
    }
    
    /**
     * Keeps a reference to the given list rather than a copy, so changes to that list show only
     * after the caller notifies the adapter. The picture width and the name-tag spans are prepared
     * here because holder constructors and setShowContent read them.
     */
    public FindMerchantMainAdapter(Context context,
            List<ProductIndexEntity> productIndexList, int screenWidth,
            FragmentManager manager,double longitude,double latitude) {
        this.mContext = context;
        this.mProductIndexList = productIndexList;
        this.screenWidth = screenWidth;
        this.manager = manager;
        this.myLongitude = longitude;
        this.myLatitude = latitude;
        mImageLoader = BitmapManager.get();
        mInflater = LayoutInflater.from(mContext);
        // A quarter of the screen width plus 10dp. Example: with screenWidth 1080 and dip2px(10)
        // returning 30, the width is 270 + 30 = 300 pixels. The float division is truncated by the
        // cast before the margin is added.
        shopImgWidth = (int) (screenWidth / 4f) + DensityUtils.dip2px(context, 10);
        // Must exist before any holder is created, because the text-slot holder constructors
        // attach it to their slot layouts.
        menuItemClickListener = new MenuItemClickListener();
        setAppendImgFlag(context);
    }
    
    /**
     * Only stores the new position. Distances already on screen keep the old value until their
     * rows are bound again, so the caller has to refresh the adapter to update them.
     */
    public void setLocation(double longitude, double latitude){
        this.myLongitude = longitude;
        this.myLatitude = latitude;
    }
    
    /**
     * 初始化名称前的标识图片
     * @param context
     */
    private void setAppendImgFlag(Context context) {
        // The buffer is created once here and reused by setShowContent for every merchant name.
        mContentStr = new StringBuilder();

        // Each of the four tag drawables gets the same square bounds, 13dp on a side, so these
        // tags share one size in front of a name.
        Drawable drawable = context.getResources().getDrawable(R.drawable.commodity_03);
        int tag_width = DensityUtils.dip2px(context, 13);
        drawable.setBounds(0, 0, tag_width, tag_width);
        mGroupBuySpan = new VerticalImageSpan(drawable);

        Drawable drawable2 = context.getResources().getDrawable(R.drawable.commodity_05);
        drawable2.setBounds(0, 0, tag_width, tag_width);
        mRecommendSpan = new VerticalImageSpan(drawable2);

        Drawable drawable3 = context.getResources().getDrawable(R.drawable.commodity_13);
        drawable3.setBounds(0, 0, tag_width, tag_width);
        mFastBuySpan = new VerticalImageSpan(drawable3);

        Drawable drawable4 = context.getResources().getDrawable(R.drawable.commodity_07);
        drawable4.setBounds(0, 0, tag_width, tag_width);
        mLimitBuySpan = new VerticalImageSpan(drawable4);

        // The new-store drawable keeps its own minimum width and height instead of the 13dp
        // square.
        Drawable drawable5 = context.getResources().getDrawable(R.drawable.new_store_open_img);
        drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
        mNewStoreSpan = new VerticalImageSpan(drawable5);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no positions and
        // getItemViewType is never reached with it.
        return mProductIndexList == null ? 0 : mProductIndexList.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        // The index_type doubles as the view type, so rows with equal types share recycled
        // holders. onCreateViewHolder turns it back into a ProductModeType.
        return mProductIndexList.get(position).getIndex_type();
    }
    
    /**
     * Does nothing until an ad row has been bound. Call it after binding, because
     * AdViewHolder.initData stops the scroll and does not restart it.
     */
    public void startTimer() {
        if ( adViewHolder != null ) {
            adViewHolder.startTime();
        }
    }

    /**
     * Stops the last-bound ad holder's scroll, or does nothing if no ad row has been bound yet.
     */
    public void stopTimer() {
        if ( adViewHolder != null ) {
            adViewHolder.stopTime();
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every layout is inflated with a null parent, so the size attributes on each layout's
        // root are not applied. Holders that need fixed sizes set them in their constructors from
        // screenWidth and shopImgWidth.
        View view = null;
        RecyclerView.ViewHolder holder = null;
        ProductModeType type = ProductModeType.getType(viewType);
        switch (type) {
            case Ad:
                // The ad holder does no view lookups. BalanceAdScrollMode takes over the view on
                // the first bind that has data.
                view = mInflater.inflate(R.layout.public_item_balance_ad_layout, null);
                holder = new AdViewHolder(view);
                break;
            case OneBigTwoSmall: //一大二小
                view = mInflater.inflate(R.layout.product_item_mode_1, null);
                holder = new OneBigTwoSmallHolder(view);
                break;
            case OneBigTwoSmallNoTxt: //一大二小new
                view = mInflater.inflate(R.layout.product_item_mode_3, null);
                holder = new OneBigTwoSmallHolderNoTxt(view);
                break;
            case TwoSmallOneBig: //二小一大
                view = mInflater.inflate(R.layout.product_item_mode_2, null);
                holder = new TwoSmallOneBigHolder(view);
                break;
            case TwoSmallOneBigNoTxt: //二小一大new
                view = mInflater.inflate(R.layout.product_item_mode_4, null);
                holder = new TwoSmallOneBigHolderNoTxt(view);
                break;
            case TwoLineEightPic: //两行八个
                view = mInflater.inflate(R.layout.product_item_mode_5, null);
                holder = new TwoLineEightPicHolder(view);
                break;
            case TwoLineEightPicNoTxt: //两行八个new
                // Shares the mode-5 layout with TwoLineEightPic. The two holders differ only in
                // the int passed to FindProductTwoEightAdapter.
                view = mInflater.inflate(R.layout.product_item_mode_5, null);
                holder = new TwoLineEightPicHolderNoTxt(view);
                break;
            case ThreePicInLine: //一行三个
                view = mInflater.inflate(R.layout.product_item_mode_6, null);
                holder = new ThreePicInLineHolder(view);
                break;
            case TxtLeftPicRight: //文字在左，图片在右
                // TxtLeftPicRight and TxtRightPicLeft also share one layout. They differ only in
                // the 0 or 1 passed to ProductModeShopCartItemAdapter.
                view = mInflater.inflate(R.layout.product_item_shoppe_type, null);
                holder = new TxtLeftPicRightHolder(view);
                break;
            case TxtRightPicLeft: //文字在右，图片在左
                view = mInflater.inflate(R.layout.product_item_shoppe_type, null);
                holder = new TxtRightPicLeftHolder(view);
                break;
            case ShortCut: //商家分类快捷方式
                // Shortcut layout, filled by MerchantTypeItemMode rather than by lookups in the
                // holder.
                view = mInflater.inflate(R.layout.merchant_item_type_scoller, null);
                holder = new ShortCutViewHolder(view);
                break;
            case ProductList: //商家分类列表
                // One merchant per row, and the row's entity carries a FindMerchantBean.
                view = mInflater.inflate(R.layout.merchant_item_merchant_item, null);
                holder = new MerchantListViewHolder(view);
                break;
            case MODE8TwoPic://两个图片，Title底部
                view = mInflater.inflate(R.layout.product_item_mode_8, null);
                holder = new Mode8TwoPicHolder(view);
                break;
            case TakeAwayMerchantHead: //外卖首页商户头部
                // onBindViewHolder has no case for this type, so this layout shows as inflated,
                // with nothing bound.
                view = mInflater.inflate(R.layout.takeaway_item_main_merchant_head, null);
                holder = new TakeAwayHeadHolder(view);
                break;
            default:
                break;
        }


        //根据view去生成Holder并且返回Holder
        return holder;
    }
    
    /**
     * Holds only the item view. Binding never touches it.
     */
    class TakeAwayHeadHolder extends RecyclerView.ViewHolder {

        public TakeAwayHeadHolder(View itemView) {
            super(itemView);
        }
    }
    
    /**
     * Row with a title bar and three fixed link slots, each a picture with title, subtitle and
     * description text. Sizes are fixed once in the constructor, and content is replaced on every
     * bind.
     */
    public class OneBigTwoSmallHolder extends RecyclerView.ViewHolder {
        public ImageView titleIconIv, pic_1, pic_2, pic_3;
        public TextView titleNameTv,
        item1TitleTv, item1SubTitleTv, item1DescpTv,
        item2TitleTv, item2SubTitleTv, item2DescpTv,
        item3TitleTv, item3SubTitleTv, item3DescpTv;
        public LinearLayout parentLayout, centreLayout;
        public RelativeLayout item1Layout, item2Layout, item3Layout;

        /**
         * Looks up every view once, then fixes picture and centre sizes, so binding only changes
         * content.
         */
        public OneBigTwoSmallHolder(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);
            pic_1 = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) view.findViewById(R.id.item_3_pic_iv);
            item1TitleTv = (TextView) view.findViewById(R.id.item_1_title_tv);
            item1SubTitleTv = (TextView) view.findViewById(R.id.item_1_subtitle_tv);
            item1DescpTv = (TextView) view.findViewById(R.id.item_1_descp_tv);
            item2TitleTv = (TextView) view.findViewById(R.id.item_2_title_tv);
            item2SubTitleTv = (TextView) view.findViewById(R.id.item_2_subtitle_tv);
            item2DescpTv = (TextView) view.findViewById(R.id.item_2_descp_tv);
            item3TitleTv = (TextView) view.findViewById(R.id.item_3_title_tv);
            item3SubTitleTv = (TextView) view.findViewById(R.id.item_3_subtitle_tv);
            item3DescpTv = (TextView) view.findViewById(R.id.item_3_descp_tv);
            item1Layout = (RelativeLayout) view.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) view.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) view.findViewById(R.id.item_3_layout);
            // The centre strip is half the screen width tall. The cast truncates the float, so a
            // width of 1081 gives 540.
            int centerLayoutHeight = (int) (screenWidth / 2.0f);
            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = centerLayoutHeight;
            // All three pictures are forced to the same shopImgWidth square, whatever size the
            // layout declares.
            pic_1.getLayoutParams().width = shopImgWidth;
            pic_1.getLayoutParams().height = shopImgWidth;
            pic_2.getLayoutParams().width = shopImgWidth;
            pic_2.getLayoutParams().height = shopImgWidth;
            pic_3.getLayoutParams().width = shopImgWidth;
            pic_3.getLayoutParams().height = shopImgWidth;

            // The shared listener reads a PublicLinkEntity tag at tap time, so it is attached once
            // here and each bind only changes the tag.
            item1Layout.setOnClickListener(menuItemClickListener);
            item2Layout.setOnClickListener(menuItemClickListener);
            item3Layout.setOnClickListener(menuItemClickListener);
        }
        
        /**
         * Does nothing unless the data object is a PublicTplsEntity. With a null entity or other
         * data, the recycled views keep showing the previous row.
         */
        private void initData(ProductIndexEntity productIndexEntity ){
            if ( productIndexEntity != null && productIndexEntity.getDataObject() instanceof PublicTplsEntity ) {
                PublicTplsEntity indexModeItem = (PublicTplsEntity) productIndexEntity.getDataObject();

                // The title icon and name come from the template itself, not from any of its
                // links.
                mImageLoader.display(titleIconIv, indexModeItem.getPic());
                titleNameTv.setText(indexModeItem.getName());
                // The color string is stored without the hash sign, which is prepended before
                // parsing. Color.parseColor throws IllegalArgumentException on text it cannot
                // read, such as a value that is not hex. A blank value leaves the color from an
                // earlier bind in place.
                if ( !StringUtils.isNullWithTrim(indexModeItem.getColor()) ) { //主题字体颜色
                    titleNameTv.setTextColor(Color.parseColor("#"+indexModeItem.getColor()));
                }

                // All slots are hidden first, so a recycled row with fewer links shows none left
                // over from its earlier data. INVISIBLE keeps the slots' space, so the layout does
                // not shift.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);

                List<PublicLinkEntity> links = indexModeItem.getLink();
                // Only the first three links are used, and any further ones are ignored. Example:
                // four links fill slots 1 to 3 and drop the fourth, while one link shows slot 1
                // and leaves slots 2 and 3 invisible.
                if ( links != null && links.size() > 0 ) {
                    for ( int i = 0; i < links.size(); i++ ) {
                        PublicLinkEntity linkEntity = links.get(i);
                        if ( i == 0 ) {
                            mImageLoader.display(pic_1, links.get(i).getPic());
                            item1TitleTv.setText(linkEntity.getTitle());
                            item1SubTitleTv.setText(linkEntity.getSubtitle());
                            item1DescpTv.setText(linkEntity.getDescp());
                            // Each of the three text colors is applied only when it is set. A
                            // blank value keeps the view's current color, which may come from
                            // another row.
                            if ( !StringUtils.isNullWithTrim(linkEntity.gettColor()) ) {
                                item1TitleTv.setTextColor(Color.parseColor("#"+linkEntity.gettColor()));
                            }
                            if ( !StringUtils.isNullWithTrim(linkEntity.getScolor()) ) {
                                item1SubTitleTv.setTextColor(Color.parseColor("#"+linkEntity.getScolor()));
                            }
                            if ( !StringUtils.isNullWithTrim(linkEntity.getDcolor()) ) {
                                item1DescpTv.setTextColor(Color.parseColor("#"+linkEntity.getDcolor()));
                            }
                            // This tag is what menuItemClickListener reads on a tap, so it is
                            // replaced on every bind, together with making the slot visible.
                            item1Layout.setTag(linkEntity);
                            item1Layout.setVisibility(View.VISIBLE);
                        } else if ( i == 1 ) {
                            mImageLoader.display(pic_2, links.get(i).getPic());
                            item2TitleTv.setText(linkEntity.getTitle());
                            item2SubTitleTv.setText(linkEntity.getSubtitle());
                            item2DescpTv.setText(linkEntity.getDescp());
                            if ( !StringUtils.isNullWithTrim(linkEntity.gettColor()) ) {
                                item2TitleTv.setTextColor(Color.parseColor("#"+linkEntity.gettColor()));
                            }
                            if ( !StringUtils.isNullWithTrim(linkEntity.getScolor()) ) {
                                item2SubTitleTv.setTextColor(Color.parseColor("#"+linkEntity.getScolor()));
                            }
                            if ( !StringUtils.isNullWithTrim(linkEntity.getDcolor()) ) {
                                item2DescpTv.setTextColor(Color.parseColor("#"+linkEntity.getDcolor()));
                            }
                            item2Layout.setTag(linkEntity);
                            item2Layout.setVisibility(View.VISIBLE);
                        } else if ( i == 2 ) {
                            mImageLoader.display(pic_3, links.get(i).getPic());
                            item3TitleTv.setText(linkEntity.getTitle());
                            item3SubTitleTv.setText(linkEntity.getSubtitle());
                            item3DescpTv.setText(linkEntity.getDescp());
                            if ( !StringUtils.isNullWithTrim(linkEntity.gettColor()) ) {
                                item3TitleTv.setTextColor(Color.parseColor("#"+linkEntity.gettColor()));
                            }
                            if ( !StringUtils.isNullWithTrim(linkEntity.getScolor()) ) {
                                item3SubTitleTv.setTextColor(Color.parseColor("#"+linkEntity.getScolor()));
                            }
                            if ( !StringUtils.isNullWithTrim(linkEntity.getDcolor()) ) {
                                item3DescpTv.setTextColor(Color.parseColor("#"+linkEntity.getDcolor()));
                            }
                            item3Layout.setTag(linkEntity);
                            item3Layout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Picture-only variant with no text views or slot layouts. The pictures are the tap targets,
     * each given its own listener holding its link.
     */
    class OneBigTwoSmallHolderNoTxt extends RecyclerView.ViewHolder {
        private ImageView titleIconIv, pic_1, pic_2, pic_3;
        private TextView titleNameTv;
        private LinearLayout centreLayout;

        public OneBigTwoSmallHolderNoTxt(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);
            pic_1 = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) view.findViewById(R.id.item_3_pic_iv);
            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            // Integer division, so 1081 / 2 gives 540, the same height as the float form in the
            // text variant.
            centreLayout.getLayoutParams().height = screenWidth / 2;
        }
        
        private void initData(ProductIndexEntity productIndexEntity ){
            if ( productIndexEntity != null && productIndexEntity.getDataObject() instanceof PublicTplsEntity ) {
                PublicTplsEntity indexModeItem = (PublicTplsEntity) productIndexEntity.getDataObject();

                mImageLoader.display(titleIconIv, indexModeItem.getPic());
                titleNameTv.setText(indexModeItem.getName());
                if ( !StringUtils.isNullWithTrim(indexModeItem.getColor()) ) { //主题字体颜色
                    titleNameTv.setTextColor(Color.parseColor("#"+indexModeItem.getColor()));
                }

                // Hidden before filling, as in the text variant, but here the pictures themselves
                // are hidden because there are no slot layouts.
                pic_1.setVisibility(View.INVISIBLE);
                pic_2.setVisibility(View.INVISIBLE);
                pic_3.setVisibility(View.INVISIBLE);

                List<PublicLinkEntity> links = indexModeItem.getLink();
                if ( links != null && links.size() > 0 ) {
                    for ( int i = 0; i < links.size(); i++ ) {
                        if ( i == 0 ) {
                            pic_1.setVisibility(View.VISIBLE);
                            mImageLoader.display(pic_1, links.get(i).getPic());
                            // A new listener is made on every bind and holds this link, so a tap
                            // on a recycled picture uses the link of the row it now shows.
                            pic_1.setOnClickListener(new MenuItemPositionClickListener(links.get(i)));
                        } else if ( i == 1 ) {
                            pic_2.setVisibility(View.VISIBLE);
                            mImageLoader.display(pic_2, links.get(i).getPic());
                            pic_2.setOnClickListener(new MenuItemPositionClickListener(links.get(i)));
                        } else if ( i == 2 ) {
                            pic_3.setVisibility(View.VISIBLE);
                            mImageLoader.display(pic_3, links.get(i).getPic());
                            pic_3.setOnClickListener(new MenuItemPositionClickListener(links.get(i)));
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Built the same way as OneBigTwoSmallHolder and looks up the same view ids. Only the inflated
     * layout, mode 2, differs.
     */
    public class TwoSmallOneBigHolder extends RecyclerView.ViewHolder {
        public ImageView titleIconIv, pic_1, pic_2, pic_3;
        public TextView titleNameTv,
        item1TitleTv, item1SubTitleTv, item1DescpTv,
        item2TitleTv, item2SubTitleTv, item2DescpTv,
        item3TitleTv, item3SubTitleTv, item3DescpTv;
        public LinearLayout parentLayout, centreLayout;
        public RelativeLayout item1Layout, item2Layout, item3Layout;

        public TwoSmallOneBigHolder(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);
            pic_1 = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) view.findViewById(R.id.item_3_pic_iv);
            item1TitleTv = (TextView) view.findViewById(R.id.item_1_title_tv);
            item1SubTitleTv = (TextView) view.findViewById(R.id.item_1_subtitle_tv);
            item1DescpTv = (TextView) view.findViewById(R.id.item_1_descp_tv);
            item2TitleTv = (TextView) view.findViewById(R.id.item_2_title_tv);
            item2SubTitleTv = (TextView) view.findViewById(R.id.item_2_subtitle_tv);
            item2DescpTv = (TextView) view.findViewById(R.id.item_2_descp_tv);
            item3TitleTv = (TextView) view.findViewById(R.id.item_3_title_tv);
            item3SubTitleTv = (TextView) view.findViewById(R.id.item_3_subtitle_tv);
            item3DescpTv = (TextView) view.findViewById(R.id.item_3_descp_tv);
            item1Layout = (RelativeLayout) view.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) view.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) view.findViewById(R.id.item_3_layout);
            int centerLayoutHeight = (int) (screenWidth / 2.0f);
            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = centerLayoutHeight;
            pic_1.getLayoutParams().width = shopImgWidth;
            pic_1.getLayoutParams().height = shopImgWidth;
            pic_2.getLayoutParams().width = shopImgWidth;
            pic_2.getLayoutParams().height = shopImgWidth;
            pic_3.getLayoutParams().width = shopImgWidth;
            pic_3.getLayoutParams().height = shopImgWidth;

            item1Layout.setOnClickListener(menuItemClickListener);
            item2Layout.setOnClickListener(menuItemClickListener);
            item3Layout.setOnClickListener(menuItemClickListener);
        }
        
        /**
         * Binds in the same steps as OneBigTwoSmallHolder.initData: title, hide all three slots,
         * fill up to three, and tag each slot shown.
         */
        private void initData(ProductIndexEntity productIndexEntity ){
            if ( productIndexEntity != null && productIndexEntity.getDataObject() instanceof PublicTplsEntity ) {
                PublicTplsEntity indexModeItem = (PublicTplsEntity) productIndexEntity.getDataObject();

                mImageLoader.display(titleIconIv, indexModeItem.getPic());
                titleNameTv.setText(indexModeItem.getName());
                if ( !StringUtils.isNullWithTrim(indexModeItem.getColor()) ) { //主题字体颜色
                    titleNameTv.setTextColor(Color.parseColor("#"+indexModeItem.getColor()));
                }

                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);

                List<PublicLinkEntity> links = indexModeItem.getLink();
                if ( links != null && links.size() > 0 ) {
                    for ( int i = 0; i < links.size(); i++ ) {
                        PublicLinkEntity linkEntity = links.get(i);
                        if ( i == 0 ) {
                            mImageLoader.display(pic_1, links.get(i).getPic());
                            item1TitleTv.setText(linkEntity.getTitle());
                            item1SubTitleTv.setText(linkEntity.getSubtitle());
                            item1DescpTv.setText(linkEntity.getDescp());
                            if ( !StringUtils.isNullWithTrim(linkEntity.gettColor()) ) {
                                item1TitleTv.setTextColor(Color.parseColor("#"+linkEntity.gettColor()));
                            }
                            if ( !StringUtils.isNullWithTrim(linkEntity.getScolor()) ) {
                                item1SubTitleTv.setTextColor(Color.parseColor("#"+linkEntity.getScolor()));
                            }
                            if ( !StringUtils.isNullWithTrim(linkEntity.getDcolor()) ) {
                                item1DescpTv.setTextColor(Color.parseColor("#"+linkEntity.getDcolor()));
                            }
                            item1Layout.setTag(linkEntity);
                            item1Layout.setVisibility(View.VISIBLE);
                        } else if ( i == 1 ) {
                            mImageLoader.display(pic_2, links.get(i).getPic());
                            item2TitleTv.setText(linkEntity.getTitle());
                            item2SubTitleTv.setText(linkEntity.getSubtitle());
                            item2DescpTv.setText(linkEntity.getDescp());
                            if ( !StringUtils.isNullWithTrim(linkEntity.gettColor()) ) {
                                item2TitleTv.setTextColor(Color.parseColor("#"+linkEntity.gettColor()));
                            }
                            if ( !StringUtils.isNullWithTrim(linkEntity.getScolor()) ) {
                                item2SubTitleTv.setTextColor(Color.parseColor("#"+linkEntity.getScolor()));
                            }
                            if ( !StringUtils.isNullWithTrim(linkEntity.getDcolor()) ) {
                                item2DescpTv.setTextColor(Color.parseColor("#"+linkEntity.getDcolor()));
                            }
                            item2Layout.setTag(linkEntity);
                            item2Layout.setVisibility(View.VISIBLE);
                        } else if ( i == 2 ) {
                            mImageLoader.display(pic_3, links.get(i).getPic());
                            item3TitleTv.setText(linkEntity.getTitle());
                            item3SubTitleTv.setText(linkEntity.getSubtitle());
                            item3DescpTv.setText(linkEntity.getDescp());
                            if ( !StringUtils.isNullWithTrim(linkEntity.gettColor()) ) {
                                item3TitleTv.setTextColor(Color.parseColor("#"+linkEntity.gettColor()));
                            }
                            if ( !StringUtils.isNullWithTrim(linkEntity.getScolor()) ) {
                                item3SubTitleTv.setTextColor(Color.parseColor("#"+linkEntity.getScolor()));
                            }
                            if ( !StringUtils.isNullWithTrim(linkEntity.getDcolor()) ) {
                                item3DescpTv.setTextColor(Color.parseColor("#"+linkEntity.getDcolor()));
                            }
                            item3Layout.setTag(linkEntity);
                            item3Layout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Picture-only counterpart of TwoSmallOneBigHolder, sized and bound like
     * OneBigTwoSmallHolderNoTxt.
     */
    public class TwoSmallOneBigHolderNoTxt extends RecyclerView.ViewHolder {
        public ImageView titleIconIv, pic_1, pic_2, pic_3;
        public TextView titleNameTv;
        public LinearLayout centreLayout;

        public TwoSmallOneBigHolderNoTxt(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);
            pic_1 = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) view.findViewById(R.id.item_3_pic_iv);
            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = screenWidth / 2;
        }

        private void initData(ProductIndexEntity productIndexEntity ){
            if ( productIndexEntity != null && productIndexEntity.getDataObject() instanceof PublicTplsEntity ) {
                PublicTplsEntity indexModeItem = (PublicTplsEntity) productIndexEntity.getDataObject();

                mImageLoader.display(titleIconIv, indexModeItem.getPic());
                titleNameTv.setText(indexModeItem.getName());
                if ( !StringUtils.isNullWithTrim(indexModeItem.getColor()) ) { //主题字体颜色
                    titleNameTv.setTextColor(Color.parseColor("#"+indexModeItem.getColor()));
                }

                pic_1.setVisibility(View.INVISIBLE);
                pic_2.setVisibility(View.INVISIBLE);
                pic_3.setVisibility(View.INVISIBLE);

                List<PublicLinkEntity> links = indexModeItem.getLink();
                if ( links != null && links.size() > 0 ) {
                    for ( int i = 0; i < links.size(); i++ ) {
                        if ( i == 0 ) {
                            pic_1.setVisibility(View.VISIBLE);
                            mImageLoader.display(pic_1, links.get(i).getPic());
                            pic_1.setOnClickListener(new MenuItemPositionClickListener(links.get(i)));
                        } else if ( i == 1 ) {
                            pic_2.setVisibility(View.VISIBLE);
                            mImageLoader.display(pic_2, links.get(i).getPic());
                            pic_2.setOnClickListener(new MenuItemPositionClickListener(links.get(i)));
                        } else if ( i == 2 ) {
                            pic_3.setVisibility(View.VISIBLE);
                            mImageLoader.display(pic_3, links.get(i).getPic());
                            pic_3.setOnClickListener(new MenuItemPositionClickListener(links.get(i)));
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Title bar plus a one-row grid whose pictures come from FindProductThreePicAdapter. The
     * grid's height is one picture height.
     */
    public class ThreePicInLineHolder extends RecyclerView.ViewHolder {
        public ImageView titleIconIv;
        public TextView titleNameTv;
        public IGridView itemGridView;
        public FindProductThreePicAdapter threePicAdapter;
        public int imgHeight;

        public ThreePicInLineHolder(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);
            itemGridView = (IGridView) view.findViewById(R.id.item_gv);
            // Three pictures share the width that remains after three 10dp gaps. Example:
            // screenWidth 1080 and dip2px(10) returning 30 give (1080 - 90) / 3 = 330 pixels.
            // Integer division drops any remainder.
            imgHeight = (screenWidth - (DensityUtils.dip2px(mContext, 10) * 3)) / 3;
            itemGridView.getLayoutParams().height = imgHeight;
            // One adapter per holder, created with that height and refilled on each bind.
            threePicAdapter = new FindProductThreePicAdapter(mContext, imgHeight);
        }
        
        private void initData(ProductIndexEntity productIndexEntity ){
            if ( productIndexEntity != null && productIndexEntity.getDataObject() instanceof PublicTplsEntity ) {
                PublicTplsEntity indexModeItem = (PublicTplsEntity) productIndexEntity.getDataObject();

                mImageLoader.display(titleIconIv, indexModeItem.getPic());
                titleNameTv.setText(indexModeItem.getName());
                if ( !StringUtils.isNullWithTrim(indexModeItem.getColor()) ) { //主题字体颜色
                    titleNameTv.setTextColor(Color.parseColor("#"+indexModeItem.getColor()));
                }

                // Attaches the same adapter again on every bind, then replaces its links with this
                // template's list.
                itemGridView.setAdapter(threePicAdapter);
                threePicAdapter.setAdapterData(indexModeItem.getLink());
            }
        }
    }
    
    /**
     * Title bar plus a grid filled by FindProductTwoEightAdapter, whose pictures are sized from
     * shopImgWidth. This holder passes 1 where the no-text variant passes 0.
     */
    public class TwoLineEightPicHolder extends RecyclerView.ViewHolder {
        public ImageView titleIconIv;
        public TextView titleNameTv;
        public IGridView fourGridView;
        public FindProductTwoEightAdapter eightAdapter;

        public TwoLineEightPicHolder(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);
            fourGridView = (IGridView) view.findViewById(R.id.four_gridview);
            eightAdapter = new FindProductTwoEightAdapter(mContext, 1, shopImgWidth);
        }
        
        private void initData(ProductIndexEntity productIndexEntity ){
            if ( productIndexEntity != null && productIndexEntity.getDataObject() instanceof PublicTplsEntity ) {
                PublicTplsEntity indexModeItem = (PublicTplsEntity) productIndexEntity.getDataObject();

                mImageLoader.display(titleIconIv, indexModeItem.getPic());
                titleNameTv.setText(indexModeItem.getName());
                if ( !StringUtils.isNullWithTrim(indexModeItem.getColor()) ) { //主题字体颜色
                    titleNameTv.setTextColor(Color.parseColor("#"+indexModeItem.getColor()));
                }

                // Data goes into the adapter before it is attached, so the grid reads the new
                // links when the adapter is set.
                eightAdapter.setAdapterData(indexModeItem.getLink());
                fourGridView.setAdapter(eightAdapter);
            }
        }
    }
    
    public class TwoLineEightPicHolderNoTxt extends RecyclerView.ViewHolder {
        public ImageView titleIconIv;
        public TextView titleNameTv;
        public IGridView fourGridView;
        public FindProductTwoEightAdapter eightAdapter;

        public TwoLineEightPicHolderNoTxt(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);
            fourGridView = (IGridView) view.findViewById(R.id.four_gridview);
            // Identical to TwoLineEightPicHolder except for the 0 given as the second argument.
            eightAdapter = new FindProductTwoEightAdapter(mContext, 0, shopImgWidth);
        }
        
        private void initData(ProductIndexEntity productIndexEntity ){
            if ( productIndexEntity != null && productIndexEntity.getDataObject() instanceof PublicTplsEntity ) {
                PublicTplsEntity indexModeItem = (PublicTplsEntity) productIndexEntity.getDataObject();

                mImageLoader.display(titleIconIv, indexModeItem.getPic());
                titleNameTv.setText(indexModeItem.getName());
                if ( !StringUtils.isNullWithTrim(indexModeItem.getColor()) ) { //主题字体颜色
                    titleNameTv.setTextColor(Color.parseColor("#"+indexModeItem.getColor()));
                }

                eightAdapter.setAdapterData(indexModeItem.getLink());
                fourGridView.setAdapter(eightAdapter);
            }
        }
    }
    
    /**
     * Title bar plus a grid of ProductModeShopCartItemAdapter items. The adapter gets 0 here and 1
     * in TxtRightPicLeftHolder, and it takes the screen width from BaseApplication rather than the
     * width given to this adapter.
     */
    public class TxtLeftPicRightHolder extends RecyclerView.ViewHolder {
        public ImageView titleIconIv;
        public TextView titleNameTv;
        public IGridView itemGv;
        public ProductModeShopCartItemAdapter itemAdapter;

        public TxtLeftPicRightHolder(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);
            itemGv = (IGridView) view.findViewById(R.id.item_grid_view);
            itemAdapter = new ProductModeShopCartItemAdapter(mContext, 0, BaseApplication.getInstance().mScreenW);
        }
        
        private void initData(ProductIndexEntity productIndexEntity ){
            if ( productIndexEntity != null && productIndexEntity.getDataObject() instanceof PublicTplsEntity ) {
                PublicTplsEntity indexModeItem = (PublicTplsEntity) productIndexEntity.getDataObject();

                mImageLoader.display(titleIconIv, indexModeItem.getPic());
                titleNameTv.setText(indexModeItem.getName());
                if ( !StringUtils.isNullWithTrim(indexModeItem.getColor()) ) { //主题字体颜色
                    titleNameTv.setTextColor(Color.parseColor("#"+indexModeItem.getColor()));
                }

                // The template's type goes to the adapter along with its links, and it also
                // chooses the grid spacing below.
                itemAdapter.setAdapterData(indexModeItem.getLink(), indexModeItem.getType());
                
                // Type 0 puts no vertical gap between grid rows, and any other type puts a gap of
                // 1 pixel.
                if ( indexModeItem.getType() == 0 ) {
                    itemGv.setVerticalSpacing(0);
                } else {
                    itemGv.setVerticalSpacing(1);
                }
                itemGv.setAdapter(itemAdapter);
            }
        }
    }
    
    public class TxtRightPicLeftHolder extends RecyclerView.ViewHolder {
        public ImageView titleIconIv;
        public TextView titleNameTv;
        public IGridView itemGv;
        public ProductModeShopCartItemAdapter itemAdapter;

        /**
         * Same as TxtLeftPicRightHolder apart from the 1 passed to the adapter.
         */
        public TxtRightPicLeftHolder(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);
            itemGv = (IGridView) view.findViewById(R.id.item_grid_view);
            itemAdapter = new ProductModeShopCartItemAdapter(mContext, 1, BaseApplication.getInstance().mScreenW);
        }
        
        private void initData(ProductIndexEntity productIndexEntity ){
            if ( productIndexEntity != null && productIndexEntity.getDataObject() instanceof PublicTplsEntity ) {
                PublicTplsEntity indexModeItem = (PublicTplsEntity) productIndexEntity.getDataObject();

                mImageLoader.display(titleIconIv, indexModeItem.getPic());
                titleNameTv.setText(indexModeItem.getName());
                if ( !StringUtils.isNullWithTrim(indexModeItem.getColor()) ) { //主题字体颜色
                    titleNameTv.setTextColor(Color.parseColor("#"+indexModeItem.getColor()));
                }

                itemAdapter.setAdapterData(indexModeItem.getLink(), indexModeItem.getType());
                
                if ( indexModeItem.getType() == 0 ) {
                    itemGv.setVerticalSpacing(0);
                } else {
                    itemGv.setVerticalSpacing(1);
                }
                itemGv.setAdapter(itemAdapter);
            }
        }
    }
    
    /**
     * 释放bitmap控件数据
     */
    public void releaseBitmap() {
        // Clears images only through the last-bound holder fields, so earlier rows of the same
        // type keep theirs. A view that shows again after this needs another bind to get its
        // pictures back.
        if ( oneBigTwoSmallHolder != null ) {
            oneBigTwoSmallHolder.titleIconIv.setImageBitmap(null);
            oneBigTwoSmallHolder.pic_1.setImageBitmap(null);
            oneBigTwoSmallHolder.pic_2.setImageBitmap(null);
            oneBigTwoSmallHolder.pic_3.setImageBitmap(null);
        }
        if ( twoLineEightPicHolder != null ) {
            twoLineEightPicHolder.titleIconIv.setImageBitmap(null);
            // Walks only the grid's current child views and looks each picture up by R.id.pic_iv.
            // A child without that id is skipped by the null check.
            for ( int i = 0; i < twoLineEightPicHolder.fourGridView.getChildCount(); i++ ) {
                View view = twoLineEightPicHolder.fourGridView.getChildAt(i);
                ImageView picIv = (ImageView) view.findViewById(R.id.pic_iv);
                if ( picIv != null ) {
                    picIv.setImageBitmap(null);
                }
            }
        }
        if ( twoLineEightPicHolderNoTxt != null ) {
            twoLineEightPicHolderNoTxt.titleIconIv.setImageBitmap(null);
            for ( int i = 0; i < twoLineEightPicHolderNoTxt.fourGridView.getChildCount(); i++ ) {
                View view = twoLineEightPicHolderNoTxt.fourGridView.getChildAt(i);
                ImageView picIv = (ImageView) view.findViewById(R.id.pic_iv);
                if ( picIv != null ) {
                    picIv.setImageBitmap(null);
                }
            }
        }
        if ( twoSmallOneBigHolder != null ) {
            twoSmallOneBigHolder.pic_1.setImageBitmap(null);
            twoSmallOneBigHolder.pic_2.setImageBitmap(null);
            twoSmallOneBigHolder.pic_3.setImageBitmap(null);
        }
        if ( twoSmallOneBigHolderNoTxt != null ) {
            twoSmallOneBigHolderNoTxt.pic_1.setImageBitmap(null);
            twoSmallOneBigHolderNoTxt.pic_2.setImageBitmap(null);
            twoSmallOneBigHolderNoTxt.pic_3.setImageBitmap(null);
        }
        if ( twoLineEightPicHolder != null ) {
            twoLineEightPicHolder.titleIconIv.setImageBitmap(null);
            for ( int i = 0; i < twoLineEightPicHolder.fourGridView.getChildCount(); i++ ) {
                View view = twoLineEightPicHolder.fourGridView.getChildAt(i);
                ImageView picIv = (ImageView) view.findViewById(R.id.pic_iv);
                if ( picIv != null ) {
                    picIv.setImageBitmap(null);
                }
            }
        }
        if ( threePicInLineHolder != null ) {
            threePicInLineHolder.titleIconIv.setImageBitmap(null);
            // Here each grid child is itself tested for being an ImageView instead of being
            // searched by id.
            for ( int i = 0; i < threePicInLineHolder.itemGridView.getChildCount(); i++ ) {
                View view = threePicInLineHolder.itemGridView.getChildAt(i);
                if ( view instanceof ImageView ) {
                    ImageView picIv = (ImageView) view;
                    if ( picIv != null ) {
                        picIv.setImageBitmap(null);
                    }
                }
            }
        }
        if ( txtLeftPicRightHolder != null ) {
            txtLeftPicRightHolder.titleIconIv.setImageBitmap(null);
            // Items in the shop-cart grids are searched for R.id.head_pic_iv.
            for ( int i = 0; i < txtLeftPicRightHolder.itemGv.getChildCount(); i++ ) {
                View view = txtLeftPicRightHolder.itemGv.getChildAt(i);
                ImageView picIv = (ImageView) view.findViewById(R.id.head_pic_iv);
                if ( picIv != null ) {
                    picIv.setImageBitmap(null);
                }
            }
        }
        if ( txtRightPicLeftHolder != null ) {
            txtRightPicLeftHolder.titleIconIv.setImageBitmap(null);
            for ( int i = 0; i < txtRightPicLeftHolder.itemGv.getChildCount(); i++ ) {
                View view = txtRightPicLeftHolder.itemGv.getChildAt(i);
                ImageView picIv = (ImageView) view.findViewById(R.id.head_pic_iv);
                if ( picIv != null ) {
                    picIv.setImageBitmap(null);
                }
            }
        }
        // Only the merchant logo is cleared here. The level badge keeps its image.
        if ( merchantListViewHolder != null ) {
            merchantListViewHolder.shopIv.setImageBitmap(null);
        }
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same index_type chooses the holder class in onCreateViewHolder and the cast below,
        // so each cast meets the holder created for that type.
        ProductIndexEntity productIndexEntity = mProductIndexList.get(position);
        ProductModeType modeType = ProductModeType.getType(productIndexEntity.getIndex_type());
        switch (modeType) {
            case OneBigTwoSmall:
                // Each case first records the holder in its field for the timers and
                // releaseBitmap, then binds it.
                oneBigTwoSmallHolder = (OneBigTwoSmallHolder) holder;
                oneBigTwoSmallHolder.initData(productIndexEntity);
                break;
            case OneBigTwoSmallNoTxt:
                oneBigTwoSmallHolderNoTxt = (OneBigTwoSmallHolderNoTxt) holder;
                oneBigTwoSmallHolderNoTxt.initData(productIndexEntity);
                break;
            case Ad:
                adViewHolder = (AdViewHolder) holder;
                // Ad data loads only while isPageZero is set, and otherwise the holder keeps what
                // it showed. The holder is recorded either way, so startTimer and stopTimer can
                // reach it.
                if ( isPageZero ) {
                    adViewHolder.initData(productIndexEntity);
                }
                break;
            case ShortCut:
                shortCutViewHolder = (ShortCutViewHolder) holder;
                shortCutViewHolder.initData(productIndexEntity);
                break;
            case TwoSmallOneBig:
                twoSmallOneBigHolder = (TwoSmallOneBigHolder) holder;
                twoSmallOneBigHolder.initData(productIndexEntity);
                break;
            case TwoSmallOneBigNoTxt:
                twoSmallOneBigHolderNoTxt = (TwoSmallOneBigHolderNoTxt) holder;
                twoSmallOneBigHolderNoTxt.initData(productIndexEntity);
                break;
            case TwoLineEightPic:
                twoLineEightPicHolder = (TwoLineEightPicHolder) holder;
                twoLineEightPicHolder.initData(productIndexEntity);
                break;
            case TwoLineEightPicNoTxt:
                twoLineEightPicHolderNoTxt = (TwoLineEightPicHolderNoTxt) holder;
                twoLineEightPicHolderNoTxt.initData(productIndexEntity);
                break;
            case ThreePicInLine:
                threePicInLineHolder = (ThreePicInLineHolder) holder;
                threePicInLineHolder.initData(productIndexEntity);
                break;
            case TxtLeftPicRight:
                txtLeftPicRightHolder = (TxtLeftPicRightHolder) holder;
                txtLeftPicRightHolder.initData(productIndexEntity);
                break;
            case TxtRightPicLeft:
                txtRightPicLeftHolder = (TxtRightPicLeftHolder) holder;
                txtRightPicLeftHolder.initData(productIndexEntity);
                break;
            case ProductList:
                merchantListViewHolder = (MerchantListViewHolder) holder;
                merchantListViewHolder.initData(productIndexEntity);
                break;
            case MODE8TwoPic:
                mode8TwoPicHolder = (Mode8TwoPicHolder) holder;
                mode8TwoPicHolder.initData(productIndexEntity);
                break;
            // TakeAwayMerchantHead and any type not listed land here, with nothing bound.
            default:
                break;
        }
    }
    
    /**
     * Wraps the ad banner view. Its BalanceAdScrollMode is created on the first bind that has data
     * and then lasts as long as the holder.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        BalanceAdScrollMode mAdScrollMode;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
        }

        /**
         * Stops any running scroll first, then clears isPageZero so later binds skip loading until
         * the caller sets it again. Data is passed on only when the object is a non-empty List. An
         * empty list leaves the mode and its data untouched. Scrolling is not restarted here,
         * because startTimer does that.
         */
        public void initData(ProductIndexEntity productIndexEntity) {
            stopTime();
            isPageZero = false;
            if ( productIndexEntity != null && productIndexEntity.getDataObject() instanceof List ) {
                List listDate = (List) productIndexEntity.getDataObject();
                if ( listDate != null && listDate.size() > 0 ) {
                    // Created lazily, so a holder never bound with data has no mode, which
                    // startTime and stopTime check for.
                    if ( mAdScrollMode == null ) {
                        mAdScrollMode = new BalanceAdScrollMode(mItemView);
                    }
                    mAdScrollMode.setBalanceScroll(listDate);
                }
            }
        }

        /**
         * Calls stop before start, so a scroll that is already running is stopped before start is
         * called again.
         */
        public void startTime() {
            if ( mAdScrollMode != null ) {
                mAdScrollMode.stop();
                mAdScrollMode.start();
            }
        }

        public void stopTime() {
            if ( mAdScrollMode != null ) {
                mAdScrollMode.stop();
            }
        }
    }
    
    /**
     * Holds a MerchantTypeItemMode built from the first non-empty shortcut list it is bound with.
     * It uses the fragment manager given to the adapter.
     */
    class ShortCutViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private MerchantTypeItemMode typeItemMode;

        public ShortCutViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
        }

        /**
         * Builds the mode only once per holder. Every later bind just asks that mode to refresh
         * its adapter and does not read the entity at all.
         */
        public void initData(ProductIndexEntity productIndexEntity) {
            if ( typeItemMode == null ) {
                if ( productIndexEntity != null && productIndexEntity.getDataObject() instanceof List ) {
                    List menuList = (List) productIndexEntity.getDataObject();
                    // A list of one entry still builds a mode, with an empty list once the first
                    // entry is dropped. A list of five entries gives a mode over entries two to
                    // five.
                    if ( menuList != null && menuList.size() > 0 ) {
                        // The first entry is skipped by copying the remaining entries, so the
                        // entity's own list stays whole for every holder that builds its mode
                        // from it.
                        menuList = new ArrayList(menuList.subList(1, menuList.size()));
                        typeItemMode = new MerchantTypeItemMode(mItemView, manager, menuList);
                    }
                }
            } else {
                typeItemMode.adapterNotifyDataSetChanged();
            }
        }
    }
    
    /**
     * Title bar plus a grid fed by TakeAwayIndexMode8DataAdapter, which receives the screen width
     * given to this adapter.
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
            mode8DataAdapter = new TakeAwayIndexMode8DataAdapter(mContext, screenWidth);
        }
        
        private void initData(ProductIndexEntity productIndexEntity ){
            if ( productIndexEntity != null && productIndexEntity.getDataObject() instanceof PublicTplsEntity ) {
                PublicTplsEntity indexModeItem = (PublicTplsEntity) productIndexEntity.getDataObject();

                mImageLoader.display(titleIconIv, indexModeItem.getPic());
                titleNameTv.setText(indexModeItem.getName());
                if ( !StringUtils.isNullWithTrim(indexModeItem.getColor()) ) { //主题字体颜色
                    titleNameTv.setTextColor(Color.parseColor("#"+indexModeItem.getColor()));
                }
                // Links are set before the adapter is attached, as in the two-line holders.
                mode8DataAdapter.setAdapterData(indexModeItem.getLink());
                itemGv.setAdapter(mode8DataAdapter);
            }
        }
    }
    
    /**
     * Row for one FindMerchantBean: logo, level badge, tagged name, address, distance, price,
     * discount and open state. It also shows up to four promotion lines, whose shared container
     * hides when none apply.
     */
    public class MerchantListViewHolder extends RecyclerView.ViewHolder {
        public ImageView shopIv, shopLevelIv;
        public TextView shopNameTv, discountTv,
        avgPriceTv, addressTv, distanceTv, closedwonTv;
        public RatingBar merchantRatingBar;
        public LinearLayout flagListLayout,
        reduceLayout, giveLayout,
        backLayout, startsendLayout,
        parentLayout;
        public TextView reduceFlagTv, giveFlagTv, backFlagTv, startsendTv, merchantScoreTv;
        /**
         * The badge keeps a 96 by 32 shape. Example: if dip2px(45) returns 90, the height is
         * (int)(90 x 32 / 96) = 30. These initializers run before the constructor body, when
         * mContext is already set.
         */
        public int levelImgWidth = DensityUtils.dip2px(mContext, 45);
        public int levelImgHeight = (int) (levelImgWidth * 32f / 96f);
        public View mLineView;
        
        /**
         * All view lookups happen once here, and binding only changes content, visibility and
         * tags.
         */
        public MerchantListViewHolder(View view) {
            super(view);
            shopIv = (ImageView) view.findViewById(R.id.shop_iv);
            shopLevelIv = (ImageView) view.findViewById(R.id.shop_level_iv);
            shopNameTv = (TextView) view.findViewById(R.id.shop_name_tv);
            discountTv = (TextView) view.findViewById(R.id.discount_tv);
            avgPriceTv = (TextView) view.findViewById(R.id.avg_price_tv);
            merchantRatingBar = (RatingBar) view.findViewById(R.id.merchant_rating);
            addressTv = (TextView) view.findViewById(R.id.address_tv);
            distanceTv = (TextView) view.findViewById(R.id.distance_tv);
            closedwonTv = (TextView) view.findViewById(R.id.iv_closedwon);
            flagListLayout = (LinearLayout) view.findViewById(R.id.flag_list_layout);
            reduceLayout = (LinearLayout) view.findViewById(R.id.reduce_ly);
            giveLayout = (LinearLayout) view.findViewById(R.id.give_ly);
            backLayout = (LinearLayout) view.findViewById(R.id.back_ly);
            startsendLayout = (LinearLayout) view.findViewById(R.id.startsend_ly);
            reduceFlagTv = (TextView) view.findViewById(R.id.reduce_txtview);
            giveFlagTv = (TextView) view.findViewById(R.id.give_flag_tv);
            backFlagTv = (TextView) view.findViewById(R.id.back_flag_tv);
            startsendTv = (TextView) view.findViewById(R.id.startsend_flag_tv);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            mLineView = view.findViewById(R.id.dash_line_view);
            // The click handler is attached once. Which merchant it opens comes from the tag set
            // on each bind.
            parentLayout.setOnClickListener(merchantItemClickListener);
        }
        
        /**
         * Binds nothing unless the data is a FindMerchantBean. Each optional part sets both its
         * shown and hidden state, so a recycled row does not keep promotions or labels from the
         * merchant it held before.
         */
        public void initData( ProductIndexEntity productIndexEntity ) {
            if ( productIndexEntity != null && productIndexEntity.getDataObject() instanceof FindMerchantBean ) {
                FindMerchantBean bean = (FindMerchantBean) productIndexEntity.getDataObject();
                // The tag must be the bean itself, because merchantItemClickListener ignores any
                // other tag.
                parentLayout.setTag(bean);
                //商户LOGO
                mImageLoader.display(shopIv, bean.logoImage);
                //商户级别
                shopLevelIv.getLayoutParams().width = levelImgWidth;
                shopLevelIv.getLayoutParams().height = levelImgHeight;
                // A blank level picture hides the badge with GONE, so it takes no space in the
                // row.
                if ( !StringUtils.isNullWithTrim(bean.levelpic) ) {
                    shopLevelIv.setVisibility(View.VISIBLE);
                    // Loaded at the badge size computed for this holder.
                    mImageLoader.display(shopLevelIv, bean.levelpic, levelImgWidth, levelImgHeight);
                } else {
                    shopLevelIv.setVisibility(View.GONE);
                }
                //商户名称
                setShowContent(bean, bean.shopname, shopNameTv);
                //商户位置
                addressTv.setText(bean.address);
                //商户距我的距离
                if ( !StringUtils.isNullWithTrim(bean.longitude) && !StringUtils.isNullWithTrim(bean.latitude) ) {
                    // Both strings must parse as numbers, because Double.valueOf throws
                    // NumberFormatException otherwise. If either string is empty, the distance
                    // text is cleared.
                    double shopLongitude = Double.valueOf(bean.longitude);
                    double shopLatitude = Double.valueOf(bean.latitude);
                    // Util.getDistance gets the adapter's stored position as the first pair and
                    // the shop's position as the second.
                    distanceTv.setText(Util.getDistance(myLongitude, myLatitude, shopLongitude, shopLatitude));
                } else {
                    distanceTv.setText("");
                }
                //人均
                if ( bean.percost > 0 ) {
                    // Shown only for a positive per-person cost, and zero or negative hides it.
                    // The number is made into a string and passed through isHashDeimalPoint, then
                    // the currency label from MoneysymbolUtils is appended.
                    avgPriceTv.setVisibility(View.VISIBLE);
                    String price = MathExtendUtil.isHashDeimalPoint(bean.percost + "");
                    avgPriceTv.setText("人均" + price + MoneysymbolUtils.getCurMoneyUnitLabel());
                } else {
                    avgPriceTv.setVisibility(View.GONE);
                }
                //折扣
                if ( bean.discount > 0 ) {
                    // Same rule for the discount: only values above zero show, followed by the
                    // public_discount_flag string.
                    discountTv.setVisibility(View.VISIBLE);
                    String discount = MathExtendUtil.isHashDeimalPoint(bean.discount + "");
                    discountTv.setText(discount + mContext.getResources().getString(R.string.public_discount_flag));
                } else {
                    discountTv.setVisibility(View.GONE);
                }
                //商家停业设置,1暂停营业 2休息中
                if ( bean.isclose == 1 ) {
                    // Any isclose value other than 1 or 2 hides the closed label.
                    closedwonTv.setVisibility(View.VISIBLE);
                    closedwonTv.setText("暂停营业");
                } else if ( bean.isclose == 2 ) {
                    closedwonTv.setVisibility(View.VISIBLE);
                    closedwonTv.setText("休息中");
                } else {
                    closedwonTv.setVisibility(View.GONE);
                }
                //满减
                if ( bean.deduct != null && bean.deduct.size() > 0 ) {
                    // Every deduct rule joins into one line. Example: rules (30, 5) and (50, 10)
                    // give two 满 ... 减 ... parts with a single ",\t" between them, each number
                    // first passing through isHashDeimalPoint.
                    reduceLayout.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder();
                    for ( int j = 0; j < bean.deduct.size(); j++ ) {
                        builder.append("满");
                        builder.append(MathExtendUtil.isHashDeimalPoint(bean.deduct.get(j).getCost() + ""));
                        builder.append("减");
                        builder.append(MathExtendUtil.isHashDeimalPoint(bean.deduct.get(j).getMoney() + ""));
                        // Leaves out the separator after the last rule.
                        if ( j < bean.deduct.size() - 1 ) {
                            builder.append(",\t");
                        }
                    }
                    reduceFlagTv.setText(builder.toString());
                } else {
                    reduceLayout.setVisibility(View.GONE);
                }
                //赠送
                if ( bean.give != null && bean.give.size() > 0 ) {
                    // Only the first give entry is shown, even when the list holds more.
                    giveLayout.setVisibility(View.VISIBLE);
                    GiveEntity giveEntity = bean.give.get(0);
                    String cost = MathExtendUtil.isHashDeimalPoint(giveEntity.getCost() + "");
                    giveFlagTv.setText("满" + cost + "赠送" + giveEntity.getName() + giveEntity.getCount() + "份");
                } else {
                    giveLayout.setVisibility(View.GONE);
                }
                //返现
                if ( bean.retrunArr != null && bean.retrunArr.size() > 0 ) {
                    // Only the first return entry is shown. Its cost, money and max money each
                    // pass through isHashDeimalPoint and are followed by the currency label.
                    backLayout.setVisibility(View.VISIBLE);
                    ReturnEntity returnEntity = bean.retrunArr.get(0);
                    backFlagTv.setText("每满" + MathExtendUtil.isHashDeimalPoint(returnEntity.getCost() + "") + MoneysymbolUtils.getCurMoneyUnitLabel() + "返" + MathExtendUtil.isHashDeimalPoint(returnEntity.getMoney() + "")
                            + MoneysymbolUtils.getCurMoneyUnitLabel() + "优惠券, " + MathExtendUtil.isHashDeimalPoint(returnEntity.getMax_money() + "") + MoneysymbolUtils.getCurMoneyUnitLabel() + "封顶");
                } else {
                    backLayout.setVisibility(View.GONE);
                }
                //起送
                if ( bean.least_money > 0 ) {
                    // A positive least_money shows the minimum-amount line, and zero or less hides
                    // it.
                    startsendLayout.setVisibility(View.VISIBLE);
                    String leastMoney = MathExtendUtil.isHashDeimalPoint(bean.least_money + "");
                    startsendTv.setText("每满" + leastMoney + MoneysymbolUtils.getCurMoneyUnitLabel() + "配送");
                } else {
                    startsendLayout.setVisibility(View.GONE);
                }
                //评分
                merchantRatingBar.setRating(Float.valueOf(bean.score + "") / 2);
                
                // Must run after the four promotion blocks above, since it reads the visibility
                // they just set. If all four are GONE, the dashed line and the flag container are
                // hidden too.
                if ( reduceLayout.getVisibility() == View.GONE &&
                    giveLayout.getVisibility() == View.GONE &&
                    backLayout.getVisibility() == View.GONE &&
                    startsendLayout.getVisibility() == View.GONE ) {
                    mLineView.setVisibility(View.GONE);
                    flagListLayout.setVisibility(View.GONE);
                } else {
                    mLineView.setVisibility(View.VISIBLE);
                    flagListLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        
        /**
         * 销售属性的显示控制
         * @param bean
         * @param name
         * @param textView
         */
        private void setShowContent(FindMerchantBean bean, String name, TextView textView) {
            // The buffer is shared by all rows, so it is emptied before this name is built.
            mContentStr.setLength(0);
            // Only recommended == 1 adds the recommend marker, and any other value adds nothing.
            if ( bean.recommended == 1 ) {
                mContentStr.append(RECOMMEND_TAG).append(" ");
            }
            //新店营业标识
            if ( SplicingFlagUtils.newStoreOpen(bean.created) ) {
                mContentStr.append("[#new_store]").append(" ");
            }
            // Markers come before the name, each followed by a space. Example: recommended 1, a
            // new store and the name ABC give "[recommed] [#new_store] ABC".
            mContentStr.append(name);
            // A new SpannableString is made per call, so spans from earlier rows are not carried
            // over.
            mSpannableStr = new SpannableString(mContentStr);
            // indexOf finds only the first occurrence and returns -1 when the marker is absent,
            // which the check below turns into no span.
            int startTag1 = mContentStr.indexOf(GROUP_BUY_TAG);
            int lastTag1 = startTag1 + GROUP_BUY_TAG.length();
            if ( startTag1 >= 0 ) {
                mSpannableStr.setSpan(mGroupBuySpan, startTag1, lastTag1, 1);
            }

          //新店营业标识
            int MarkFlag = mContentStr.indexOf("[#new_store]");
            // 12 is the length of the literal "[#new_store]", so the span covers the whole marker.
            // In the example above it runs from 11 to 23.
            int MarkEnd = MarkFlag + 12;
            if ( MarkFlag >= 0 ) {
                mSpannableStr.setSpan(mNewStoreSpan, MarkFlag, MarkEnd, 1);
            }
            
            // In the example the recommend marker starts at 0 and RECOMMEND_TAG.length() is 10, so
            // the span covers 0 to 10 and the space after it stays plain text.
            int startTag2 = mContentStr.indexOf(RECOMMEND_TAG);
            int lastTag2 = startTag2 + RECOMMEND_TAG.length();
            if ( startTag2 >= 0 ) {
                mSpannableStr.setSpan(mRecommendSpan, startTag2, lastTag2, 1);
            }
            int startTag3 = mContentStr.indexOf(FAST_BUY_TAG);
            int lastTag3 = startTag3 + FAST_BUY_TAG.length();
            if ( startTag3 >= 0 ) {
                mSpannableStr.setSpan(mFastBuySpan, startTag3, lastTag3, 1);
            }
            // The TextView receives the text with each marker that was found covered by its span.
            textView.setText(mSpannableStr);
        }
    }
    
    /**
     * Reads the link from the tapped view's tag when the tap happens, so one instance serves every
     * text slot. A view without a PublicLinkEntity tag does nothing.
     */
    private class MenuItemClickListener implements View.OnClickListener {

        /**
         * Hands the link's title and mapping to MappingUtils.mappingForumJump, which decides where
         * the tap leads.
         */
        @Override
        public void onClick(View v) {
            if ( v.getTag() instanceof PublicLinkEntity ) {
                PublicLinkEntity linkEntity = (PublicLinkEntity) v.getTag();
                //点击不同的菜单项，处理不同的映射关系
                MappingUtils.mappingForumJump(mContext, linkEntity.getTitle(), linkEntity.getMapping());
            }
        }
    }
    
    /**
     * Holds its link from the moment it is made, for views that carry no tag, such as the no-text
     * pictures. A new instance replaces it on every bind.
     */
    private class MenuItemPositionClickListener implements View.OnClickListener {
        private PublicLinkEntity linkEntity;

        public MenuItemPositionClickListener(PublicLinkEntity linkEntity) {
            this.linkEntity = linkEntity;
        }

        /**
         * Ignores the tapped view and uses the stored link's title and mapping.
         */
        @Override
        public void onClick(View v) {
            //点击不同的菜单项，处理不同的映射关系
            MappingUtils.mappingForumJump(mContext, linkEntity.getTitle(), linkEntity.getMapping());
        }
    }
}
