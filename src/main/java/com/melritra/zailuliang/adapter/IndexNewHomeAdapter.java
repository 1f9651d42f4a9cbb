package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ForumDetailActivity;
import com.melritra.zailuliang.activity.IntegralShoppingMallActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.OsServiceItemMoreActivity;
import com.melritra.zailuliang.activity.PanicbuyingProListActivity;
import com.melritra.zailuliang.activity.RecommendShopListActivity;
import com.melritra.zailuliang.activity.coupon.CouponCenterActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.forum.ForumMappingJumpIndexActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.forum.ForumVideoPayActivity;
import com.melritra.zailuliang.activity.groupbuying.GroupBuyingActivity;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.activity.information.car.CarSpecificMainActivity;
import com.melritra.zailuliang.activity.information.house.InformationHouseMainActivity;
import com.melritra.zailuliang.activity.information.secondhand.SecondHandMainActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.laddergroup.LadderGroupProdDetailsActivity;
import com.melritra.zailuliang.activity.limittime.LimittimeGoodsActivity;
import com.melritra.zailuliang.activity.news.NewsAtlasPhotoActivity;
import com.melritra.zailuliang.activity.news.NewsBaseActivity;
import com.melritra.zailuliang.activity.news.NewsDetailsActivity;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingMainActivity;
import com.melritra.zailuliang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.melritra.zailuliang.activity.recruit.RecruitListActivity;
import com.melritra.zailuliang.activity.recruit.RecruitMainActivity;
import com.melritra.zailuliang.activity.recruit.RecruitdetailActivity;
import com.melritra.zailuliang.activity.redpacke.RedPacketMainActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostThemeAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostVoteAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostVoteBarAdapter;
import com.melritra.zailuliang.adapter.recruit.HomeRecruitGridAdapter;
import com.melritra.zailuliang.adapter.recruit.HomeRecruitHListAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitListAdapter;
import com.melritra.zailuliang.adapter.takeaway.IndexTakeAwayAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeawaySearchRecommendedProdAdapter;
import com.melritra.zailuliang.adapter.yellowpage.HomeCarAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorMagicEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessMagicPosData;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.data.home.AppRecommendProductEntity;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.data.home.AppServiceEntity;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.data.home.IfixAdEntity;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingOpenBean;
import com.melritra.zailuliang.data.recruit.RecruitBean;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.enums.TakeAwayTypeBySort;
import com.melritra.zailuliang.enums.TemplateType;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.listener.takeaway.TakeAwayScreenCallBack;
import com.melritra.zailuliang.mode.EbIndexAdScrollMode;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LinkMovementMethodOverride;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.SplicingFlagUtils;
import com.melritra.zailuliang.utils.TextUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.ExpandFlowLayout;
import com.melritra.zailuliang.view.ForumPostGridView;
import com.melritra.zailuliang.view.HomeModularTitlerView;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.MyRecyclerView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.imageviewpager.indicator.CirclePageIndicator;
import com.melritra.zailuliang.view.imageviewpager.indicator.HackyViewPager;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.LimitScrollerView;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import com.melritra.zailuliang.widget.recyleview.RecycleViewDivider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.util.DensityUtil;

/**
 * Home page adapter that turns each template view type into one module row. onCreateViewHolder
 * chooses the layout, the holder class and the headline colour from the TemplateType and from the
 * template number on that type's entity.
 * Binds home-page template items onto views that RecyclerView reuses, so every visual state a bind
 * sets has to be set again on the next bind.
 * Adapter for the home page list, where each row is one AppHomeTemplatesEntity. The row's index
 * type picks the layout kind, and its template number picks a variant within that kind. Binding
 * casts the holder to the class that kind and variant expect, so the holder created for a view
 * type must match, or the cast throws ClassCastException.
 * This adapter serves the home feed sections. One holder per section type is kept in a field so
 * that releaseBitmapResours can reach its image views later.
 * 首页列表数据源
 * Adapter for the home index list. Each holder type binds one kind of row: forum activity,
 * picture, vote and plain-text posts, a takeaway template list and a takeaway store row.
 * Binds home-feed rows: takeaway shop cards and two recruit layouts. mLatitude and mLongitude both
 * at 0 are read as "no location known", which hides the distance text.
 * This is the home page list adapter. Its holders are inner classes that read the outer fields
 * mContext, homeResultBean, commonBitmapParam, productItemclickListen, the tag spans and
 * mContentStr. Those fields must be ready before any holder is constructed or bound.
 * This is the home feed adapter. Its inner holders read mContext, categoryList, mVideoHeight and
 * homeResultBean from this object, so these must be set before any holder is created.
 * Home page adapter. Every holder is an inner class, so holders read this adapter's mContext and
 * homeResultBean directly. homeResultBean must be set before any holder that reads it is created
 * or refreshed.
 * Every holder is an inner class and reads the adapter's homeResultBean, mContext and
 * mImageLoader, so homeResultBean and mContext must be set before any holder is built.
 * Every holder reads homeResultBean and mContext from this adapter while it is being built, so
 * both must be set before any holder is created. Otherwise initTimeData and the service holders
 * dereference null.
 */
public class IndexNewHomeAdapter extends RecyclerView.Adapter {
    /**
     * Used by every holder and listener to inflate pictures and start activities, so it must be an
     * Activity-capable context for the launches to work.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private int mVideoWidth, mVideoHeight;
    //视频缩略图高度
    private int pictureHeight;
    /**
     * Read when TakeAwayViewHolder.initData runs, not when the holder is created, so it must be
     * set before that holder is bound.
     */
    private HomeResultBean homeResultBean;
    private List<AppHomeTemplatesEntity> mCategoryList;
    private Drawable flagDrawable;
    /**
     * Pixel height of every flag icon. Icon widths are derived from it.
     */
    private int flagHeight;
    private SpannableString flagSpannable;
    private BitmapManager mImageLoader = BitmapManager.get();

    private int leftMargin, rightMargin, topMargin;

    private BitmapParam commonBitmapParam;
    private FragmentManager manager;
    private int scrollstate;
    private AutoRefreshLayout mAutoRefreshLayout;
    private List<AppForumCategoryEntity> categoryList;
    private double mLongitude, mLatitude;
    private AdViewHolder adViewHolder;
    private PanicBuyViewHolder1 panicBuyViewHolder1;
    private PanicBuyViewHolder2 panicBuyViewHolder2;
    private PanicBuyViewHolder3 panicBuyViewHolder3;
    private ForumThemeTxtHolder forumThemeTxtHolder;
    private JFByViewHolder jfByViewHolder;
    private RedPacketViewHolder redPacketViewHolder;
    private HouseViewHolder1 houseViewHolder1;
    private HouseViewHolder2 houseViewHolder2;
    private HouseSaleViewHolder1 houseSaleViewHolder1;
    private HouseSaleViewHolder2 houseSaleViewHolder2;
    private SecondCarViewHolder1 secondCarViewHolder1;
    private SecondCarViewHolder2 secondCarViewHolder2;
    private RecuritViewHolder1 recuritViewHolder1;
    private RecuritViewHolder2 recuritViewHolder2;
    private RecuritViewHolder3 recuritViewHolder3;
    private ShopRecommendViewHolder1 shopRecommendViewHolder1;
    private ShopRecommendViewHolder2 shopRecommendViewHolder2;
    private OsViewHolder4 osViewHolder4;
    //本地资讯
    private CityNewsViewHolder1 cityNewsViewHolder1;
    //快捷入口
    private ShortCutViewHolder shortCutViewHolder;
    private ForumThemePictureHolder forumThemePictureHolder;
    private ForumThemeVideoHolder forumThemeVideoHolder;
    private ForumVoteHolder forumVoteHolder;
    //转让租赁
    private ShopTransViewHolder1 shopTransViewHolder1;
    private ShopTransViewHolder2 shopTransViewHolder2;
    private ShopRentViewHolder1 shopRentViewHolder1;
    private ShopRentViewHolder2 shopRentViewHolder2;
    private RecruitNewViewHolder1 recruitNewViewHolder1;
    private ProductsViewHolder1 productsViewHolder1;
    private ProductsViewHolder2 productsViewHolder2;
    private ProductItemClickListen productItemclickListen;
    private OneShoppingViewHolder oneShoppingViewHolder;
    //论坛
    private ForumSportHolder forumSportHolder;
    private OsViewHolder osViewHolder;
    /**
     * Each holder field keeps only the holder most recently bound for its kind, overwritten on
     * every bind. When several rows share a kind, the field refers to the last one bound.
     */
    //可用代金券
    private CouponViewHolder couponViewHolder;
    private OsServiceViewHolder1 osViewHolder1;
    //二手置换
    private UsedViewHolder usedViewHolder;
    //外卖
    private TakeAwayViewHolder takeAwayViewHolderMode1;
    private TakeAwayViewHolder takeAwayViewHolderMode2;
    private TakeAwayViewHolder takeAwayViewHolderMode3;
    //商圈转让
    private BussinessTransViewHolder1 bussinessTransViewHolder1;
    private BussinessTransViewHolder2 bussinessTransViewHolder2;
    private OsServiceViewHolder3 osViewHolder3;
    /**
     * Scratch buffer reused by setImageTypeFlag, which clears it on every call.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    private VerticalImageSpan imageSpan = null;
    private IfixAdHolder mIfixAdHolder;
    private TakeAwayScreenCallBack mTakeAwayScreenListener;
    private int screenNum;//外卖筛选参数
    private int mOrderType;//外卖筛选参数

    private Map<Integer, AppHomeTemplatesEntity> viewTypeMap;

    // 商品标题前的标识图
    private VerticalImageSpan mGroupBuySpan = null;
    private VerticalImageSpan mRecommendSpan = null;
    private VerticalImageSpan mFastBuySpan = null;
    private VerticalImageSpan mLimitBuySpan = null;
    private VerticalImageSpan mNewBuySpan = null;
    private VerticalImageSpan mLadderBuySpan = null;
    private StringBuilder mContentStr = null;
    /**
     * These are placeholder markers in title text, one for each flag span created in
     * setAppendImgFlag.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";
    private final String NEW_BUY_TAG = "[newbuy]";
    private final String LADDER_BUY_TAG = "[ladderbuy]";

    public IndexNewHomeAdapter(AutoRefreshLayout mAutoRefreshLayout, Context mContext, HomeResultBean homeResultBean, List<AppHomeTemplatesEntity> mCategoryList, FragmentManager manager) {
        this.mContext = mContext;
        this.mAutoRefreshLayout = mAutoRefreshLayout;
        this.mCategoryList = mCategoryList;
        this.mInflater = LayoutInflater.from(mContext);
        this.homeResultBean = homeResultBean;
        this.manager = manager;
        // 初始化itemType映射
        initViewTypeMap(mCategoryList);
        // This must run after mContext is assigned, because setAppendImgFlag and initparams both
        // read resources through it.
        setAppendImgFlag(IndexNewHomeAdapter.this.mContext);
        initparams();
        // The video frame is the screen width less 20dp and 45dp, at a 0.56 aspect ratio. On a
        // 1080px screen at density 3 this gives 1080 - 60 - 135 = 885 wide.
        mVideoWidth = DensityUtils.getScreenW(this.mContext) - DensityUtils.dip2px(this.mContext, 20) - DensityUtils.dip2px(this.mContext, 45);
        // Multiplying before dividing keeps integer precision, so 885 * 560 / 1000 = 495. Dividing
        // 560 / 1000 first would give 0.
        mVideoHeight = mVideoWidth * 560 / 1000;
        // This takes its width from BaseApplication.mScreenW, not DensityUtils.getScreenW, and
        // uses float division at a 310:570 ratio. On a 1080px screen at density 3: (1080 - 225) *
        // 310 / 570 = 465.
        pictureHeight = (int) ((BaseApplication.mScreenW - DensityUtils.dip2px(this.mContext, 75)) * 310.0f / 570);
        leftMargin = DensityUtils.dip2px(this.mContext, 45);
        rightMargin = DensityUtils.dip2px(this.mContext, 30);
        topMargin = DensityUtils.dip2px(this.mContext, 5);

    }

    /**
     * This constructor leaves mAutoRefreshLayout null, so code that uses that field must handle
     * its absence.
     */
    public IndexNewHomeAdapter(Context mContext, HomeResultBean homeResultBean, List<AppHomeTemplatesEntity> mCategoryList, FragmentManager manager) {
        this.mContext = mContext;
        this.mCategoryList = mCategoryList;
        this.mInflater = LayoutInflater.from(mContext);
        this.homeResultBean = homeResultBean;
        this.manager = manager;
        // 初始化itemType映射
        initViewTypeMap(mCategoryList);
        setAppendImgFlag(IndexNewHomeAdapter.this.mContext);
        initparams();
        mVideoWidth = DensityUtils.getScreenW(this.mContext) - DensityUtils.dip2px(this.mContext, 20) - DensityUtils.dip2px(this.mContext, 45);
        mVideoHeight = mVideoWidth * 560 / 1000;
        pictureHeight = (int) ((BaseApplication.mScreenW - DensityUtils.dip2px(this.mContext, 75)) * 310.0f / 570);
        leftMargin = DensityUtils.dip2px(this.mContext, 45);
        rightMargin = DensityUtils.dip2px(this.mContext, 30);
        topMargin = DensityUtils.dip2px(this.mContext, 5);

    }

    /**
     * This only stores the takeaway filter values; nothing is rebound here.
     */
    public void updateScreenData(int screenNum, int mOrderType) {
        this.screenNum = screenNum;
        this.mOrderType = mOrderType;
    }

    /**
     * This only swaps the data and rebuilds the type map; it does not notify the RecyclerView. The
     * house holders copy their list from homeResultBean in their constructors, so holders that
     * already exist keep the old list.
     */
    public void refreshHomeData(HomeResultBean homeResultBean, List<AppHomeTemplatesEntity> mCategoryList) {
        this.homeResultBean = homeResultBean;
        this.mCategoryList = mCategoryList;
        initViewTypeMap(mCategoryList);
    }

    public double getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public double getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setForumCategoryList(List<AppForumCategoryEntity> categoryList) {
        this.categoryList = categoryList;
    }

    private void initparams() {
        flagHeight = DensityUtils.dip2px(mContext, 15);
        productItemclickListen = new ProductItemClickListen();
        float padding = mContext.getResources().getDimension(R.dimen.home_modular_padding);
        // Two columns need three paddings (left, middle, right). If padding were 30px on a 1080px
        // screen, each item would be (1080 - 90) / 2 = 495px, and the bitmap is requested as a
        // 495x495 square.
        int itemWidth = (int) ((DensityUtils.getDisplayMetrics(mContext).widthPixels - padding * 3) / 2);
        commonBitmapParam = new BitmapParam(itemWidth, itemWidth);
    }

    private void initViewTypeMap(List<AppHomeTemplatesEntity> list) {
        // A fresh map is built on every call, so stale index types never survive a refresh. A null
        // list leaves the map empty. Templates sharing an index type collapse into one, and the
        // last one wins.
        viewTypeMap = new HashMap<>();
        if (list != null) {
            for (AppHomeTemplatesEntity entity : list) {
                viewTypeMap.put(entity.getIndexType(), entity);
            }
        }
    }

    /**
     * Each flag drawable gets square bounds of 13dp, because an image span sizes itself from its
     * drawable's bounds and would otherwise draw nothing.
     */
    private void setAppendImgFlag(Context context) {
        mContentStr = new StringBuilder();
        int size = DensityUtils.dip2px(context, 13);
        Drawable groupBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_03);
        groupBuyDrawable.setBounds(0, 0, size, size);
        mGroupBuySpan = new VerticalImageSpan(groupBuyDrawable);
        Drawable recommendDrawable = context.getResources().getDrawable(R.drawable.commodity_05);
        recommendDrawable.setBounds(0, 0, size, size);
        mRecommendSpan = new VerticalImageSpan(recommendDrawable);
        Drawable fastBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_13);
        fastBuyDrawable.setBounds(0, 0, size, size);
        mFastBuySpan = new VerticalImageSpan(fastBuyDrawable);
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

    public int getScrollstate() {
        return scrollstate;
    }

    public void setScrollstate(int scrollstate) {
        this.scrollstate = scrollstate;
    }

    /**
     * Each holder field is null until that holder exists, so only holders already created get
     * their timers started. The ad holder uses startTime, and the panic-buy holders use
     * initTimeData.
     */
    public void startTimer() {
        if (adViewHolder != null) {
            adViewHolder.startTime();
        }
        if (panicBuyViewHolder1 != null) {
            panicBuyViewHolder1.initTimeData();
        }
        if (panicBuyViewHolder2 != null) {
            panicBuyViewHolder2.initTimeData();
        }
        if (panicBuyViewHolder3 != null) {
            panicBuyViewHolder3.initTimeData();
        }
    }

    /**
     * This is the counterpart of startTimer. It stops the ad timer and cancels the three panic-buy
     * timers, again skipping holders that were never created.
     */
    public void stopTimer() {
        if (adViewHolder != null) {
            adViewHolder.stopTime();
        }
        if (panicBuyViewHolder1 != null) {
            panicBuyViewHolder1.cancelTimer();
        }
        if (panicBuyViewHolder2 != null) {
            panicBuyViewHolder2.cancelTimer();
        }
        if (panicBuyViewHolder3 != null) {
            panicBuyViewHolder3.cancelTimer();
        }
    }

    /**
     * A full-width coupon banner that opens the coupon centre when tapped.
     * Full-width coupon banner row. Tapping the image opens the coupon center.
     * This holder shows a full-width coupon banner that opens the coupon center when tapped.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public ImageView couponImgView;

        public CouponViewHolder(Context context, View itemView) {
            super(itemView);
            couponImgView = itemView.findViewById(R.id.coupon_img);
            couponImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is started from the adapter's mContext, not from this
                    // constructor's context argument.
                    Intent intent = new Intent();
                    intent.setClass(mContext, CouponCenterActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK is required when startActivity is called on a context that is not
                    // an Activity. CLEAR_TOP reuses an existing coupon centre in the task by
                    // finishing the activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            DisplayMetrics dm = DensityUtils.getDisplayMetrics(context);
            int w = dm.widthPixels;
            couponImgView.getLayoutParams().width = w;
            // The height follows a 640:180 ratio, so a 1080px-wide screen gives (int) 303.75 =
            // 303.
            couponImgView.getLayoutParams().height = (int) (w * 180.0f / 640);
        }
    }

    /***
     * 房产
     * This holder shows houses in a two-column grid with images sized from the screen width.
     */
    public class HouseViewHolder1 extends RecyclerView.ViewHolder {

        public GridView mGridView;
        public List<HouseListItemBean> housedBeanList;
        public HomeHouseAdapter adapter;

        public HouseViewHolder1(Context context, View itemView) {
            super(itemView);
            mGridView = (GridView) itemView.findViewById(R.id.house_gridView);
            housedBeanList = homeResultBean.getmHouseList();
            DisplayMetrics dm = DensityUtils.getDisplayMetrics(context);
            int Width = dm.widthPixels;
            // Each cell is half of the screen width minus 50dp, with a 4:3 image. At 1080px and
            // density 3: (1080 - 150) / 2 = 465 wide and (int) 348.75 = 348 high.
            int houseWidth = (Width - DensityUtils.dip2px(context, 50)) / 2;
            BitmapParam bitmapParam = new BitmapParam(houseWidth, (int) (houseWidth * 3 / 4f));
            adapter = new HomeHouseAdapter(context, housedBeanList, bitmapParam);
            mGridView.setAdapter(adapter);

        }
    }

    /**
     * The grid variant for the house-sale list. It shares HomeHouseAdapter with HouseViewHolder1
     * and is set apart only by house type 3.
     * 二手房
     */
    public class HouseSaleViewHolder1 extends RecyclerView.ViewHolder {

        public GridView mGridView;
        public List<HouseListItemBean> housedBeanList;
        public HomeHouseAdapter adapter;

        public HouseSaleViewHolder1(Context context, View itemView) {
            super(itemView);
            mGridView = (GridView) itemView.findViewById(R.id.house_gridView);
            housedBeanList = homeResultBean.getHouseSaleList();
            DisplayMetrics dm = DensityUtils.getDisplayMetrics(context);
            int Width = dm.widthPixels;
            int houseWidth = (Width - DensityUtils.dip2px(context, 50)) / 2;
            BitmapParam bitmapParam = new BitmapParam(houseWidth, (int) (houseWidth * 3 / 4f));
            adapter = new HomeHouseAdapter(context, housedBeanList, bitmapParam);
            adapter.setHouseType(3);
            mGridView.setAdapter(adapter);

        }
    }

    /**
     * The list variant of the same sale data, using the same house type 3 as the grid variant.
     * 二手房
     */
    public class HouseSaleViewHolder2 extends RecyclerView.ViewHolder {
        public ListView mListView;
        public List<HouseListItemBean> housedBeanList;
        public HouseIndexItemAdapter adapter;

        public HouseSaleViewHolder2(Context context, View itemView) {
            super(itemView);
            mListView = (ListView) itemView.findViewById(R.id.house_listview);
            housedBeanList = homeResultBean.getHouseSaleList();
            adapter = new HouseIndexItemAdapter(mListView, housedBeanList);
            adapter.setHouseType(3);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * The grid variant for the business-transfer list, with the same cell sizing as the other
     * house grids.
     * 商务/厂房出租
     */
    public class BussinessTransViewHolder1 extends RecyclerView.ViewHolder {

        public GridView mGridView;
        public List<HouseListItemBean> housedBeanList;
        public HomeHouseAdapter adapter;

        public BussinessTransViewHolder1(Context context, View itemView) {
            super(itemView);
            mGridView = (GridView) itemView.findViewById(R.id.house_gridView);
            housedBeanList = homeResultBean.getBusinessTransList();
            DisplayMetrics dm = DensityUtils.getDisplayMetrics(context);
            int Width = dm.widthPixels;
            int houseWidth = (Width - DensityUtils.dip2px(context, 50)) / 2;
            BitmapParam bitmapParam = new BitmapParam(houseWidth, (int) (houseWidth * 3 / 4f));
            adapter = new HomeHouseAdapter(context, housedBeanList, bitmapParam);
            // Both business-transfer holders pass type 9, so the grid and list variants stay
            // consistent.
            adapter.setHouseType(9);
            mGridView.setAdapter(adapter);

        }
    }

    /**
     * The list variant of the business-transfer data, read from homeResultBean once at
     * construction.
     * 商务/厂房出租
     */
    public class BussinessTransViewHolder2 extends RecyclerView.ViewHolder {
        public ListView mListView;
        public List<HouseListItemBean> housedBeanList;
        public HouseIndexItemAdapter adapter;

        public BussinessTransViewHolder2(Context context, View itemView) {
            super(itemView);
            mListView = (ListView) itemView.findViewById(R.id.house_listview);
            housedBeanList = homeResultBean.getBusinessTransList();
            adapter = new HouseIndexItemAdapter(mListView, housedBeanList);
            adapter.setHouseType(9);
            mListView.setAdapter(adapter);
        }
    }

	//占位布局
	//空view
	class TakeAwayEmptyHolder extends RecyclerView.ViewHolder{

		LinearLayout mEmptyLayout;

		public TakeAwayEmptyHolder(View itemView) {
			super(itemView);

			mEmptyLayout = (LinearLayout)itemView.findViewById( R.id.takeaway_empty_layout );
		}

		public void setData(AppHomeTemplatesEntity entity){

			//按cnt设置占位高度
			if( entity != null && entity.getCnt() > 0){
				int margintop = entity.getCnt();

				mEmptyLayout.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, margintop ) );
			}
		}
	}
	
	/**
	 * Row of limited-time products shown in a grid whose column count depends on the entity's
	 * template number.
	 * This row holds a grid of time-limited products taken from the home result.
	 */
	public class LimittimeViewHolder extends RecyclerView.ViewHolder {

		private GridView mGridView;
		
		private List<FindProdListBean>  mRecommendLists;
		
		private HomeLimittimeProductAdapter adapter;
		
		public LimittimeViewHolder(Context context,AppHomeTemplatesEntity templatesEntity,View mView) {
			super(mView);
			mGridView = (GridView) mView.findViewById(R.id.limittime_gridView);
			// The list comes from homeResultBean at construction, so the holder and its grid
			// adapter stay bound to the list instance present at that moment.
			mRecommendLists =  homeResultBean.getmLimittimeProductList();
			// Template 2 shows two columns. Template 1 and any other value show three. The
			// template number is also passed on to the grid adapter.
			if(templatesEntity.getTemplate() == 1){
				mGridView.setNumColumns(3);
			}else if(templatesEntity.getTemplate() == 2){
				mGridView.setNumColumns(2);
			}else{
				mGridView.setNumColumns(3);
			}
			adapter = new HomeLimittimeProductAdapter(mContext, mRecommendLists, templatesEntity.getTemplate());
			mGridView.setAdapter(adapter);
		}
	}

	/**
	 * Forum section header row with a white card head background.
	 * This is the header of the forum card, with a white background and rounded corners taken from
	 * the module corner dimension.
	 */
	public class BBSTitleViewHolder extends RecyclerView.ViewHolder{

		private View cardHead;

		public BBSTitleViewHolder(View itemView) {
			super(itemView);
			// The row is inflated with a null root, which discards the XML layout params. They are
			// set here so the header spans the full RecyclerView width and wraps its height.
			itemView.setLayoutParams(
					new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

			cardHead = itemView.findViewById(R.id.card_head);

			// Two of the four corner radii use the module corner dimension and the other two are
			// zero, so only those corners of the white card head are rounded.
			int color = mContext.getResources().getColor(R.color.white);
			float bottomRadius = mContext.getResources().getDimension(R.dimen.home_modular_layout_cornerradius);
			float topRadius = bottomRadius;
			float rightBottomRadius = 0f;
			float leftBottomRadius = 0f;

			cardHead.setBackgroundDrawable(GradientDrawableUtils
					.getRectangleShapDrawable(color, 0, 0, 0, 0, bottomRadius, topRadius, rightBottomRadius, leftBottomRadius));
		}
	}
	
	/**
	 * Second-hand car grid used for every template except 2. The image size is computed once from
	 * the screen width.
	 * Two-column grid of cars. Each cell is (screen width - 50 dp) / 2 wide, with images at a 4:3
	 * ratio.
	 */
	public class SecondCarViewHolder1 extends RecyclerView.ViewHolder {

		public GridView mGridView;
		public List<CarSpecificListBean> housedBeanList;
		public HomeCarAdapter adapter;

		public SecondCarViewHolder1(Context context,View mView) {
			super(mView);
			mGridView = (GridView) mView.findViewById(R.id.house_gridView);
			// The car list is read from homeResultBean once, when the holder is created.
			housedBeanList =  homeResultBean.getCarList();
			int screenWidth;
			int screenHeight;
			// Each grid cell is half of the screen width minus 50dp, and the image height is three
			// quarters of that. For example, 1080 px at density 3 gives 1080 - 150 = 930, then 465
			// px wide and 348 px high (348.75 truncated).
			screenWidth = DensityUtils.getDisplayMetrics(context).widthPixels;
			screenWidth -= DensityUtils.dip2px(context, 50f);
			screenWidth = screenWidth/2;
			screenHeight = (int) (screenWidth*3/4f);
			
			BitmapParam mBitmapParam = new BitmapParam(
					screenWidth, screenHeight);
			adapter = new HomeCarAdapter(context, housedBeanList, mBitmapParam);
			mGridView.setAdapter(adapter);
		}
	}
	
	/**
	 * Second-hand car list used for template 2.
	 * 二手车
	 */
	public class SecondCarViewHolder2 extends RecyclerView.ViewHolder {

		public ListView mListView;
		public List<CarSpecificListBean> housedBeanList;
		public CarIndexItemAdapter adapter;
		
		public SecondCarViewHolder2(Context context,View mView) {
			super(mView);
			mListView = (ListView) mView.findViewById(R.id.house_listview);
			housedBeanList =  homeResultBean.getCarList();
			// The list adapter receives the ListView itself as well as the car list.
			adapter = new CarIndexItemAdapter(mListView, housedBeanList);
			mListView.setAdapter(adapter);
		}
	}
	

	/**
	 * Holder with no fields. It backs unmapped or unhandled view types.
	 */
	class EmptyViewHolder extends RecyclerView.ViewHolder {

		public EmptyViewHolder(Context context,View mView) {
			super(mView);
		}
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {

		// viewType carries the TemplateType id. An id that getType does not map yields null and
		// falls through to the empty holder below.
		TemplateType type = TemplateType.getType(viewType);

		View mView = null;
		RecyclerView.ViewHolder mViewHolder = null;

		// The entity is looked up by view type, not by position. The layout and holder class
		// chosen from its template number therefore apply to every holder created for that view
		// type.
		AppHomeTemplatesEntity templatesEntity = getEntityByViewType(viewType);

		if (type != null) {
			// In most cases below, a template number other than the ones listed falls back to the
			// template 1 layout and holder.
			switch (type) {
			case ShortCut:
				mView = mInflater.inflate(R.layout.home_item_short, null);
				mViewHolder = new ShortCutViewHolder(mContext,templatesEntity, mView);
				break;
			case Ad://广告
				mView = mInflater.inflate(R.layout.public_item_balance_ad_layout, null);
				mViewHolder = new AdViewHolder(mContext, mView);
				break;
			case IFixAd:
				mView = mInflater.inflate(R.layout.home_item_ifixad, null);
				mViewHolder = new IfixAdHolder(mContext,mView);
				break;
			case ProductList://猜你喜欢
				// The takeaway list layout is chosen only for template 2 with dataType 1. Template
				// 2 with any other dataType uses the first product layout.
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						//外卖：开启1
						if(templatesEntity.getDataType() == 1){
							mView = mInflater.inflate(R.layout.item_list_takeaway_home, null);
							mViewHolder =  new TakeAwayListHolder( mView );
						}else{
							mView = mInflater.inflate(R.layout.csl_item2_tab_home_surmise_fav1, null);
							mViewHolder = new  ProductsViewHolder1(mView);
						}
					}else if(templatesEntity.getTemplate() == 1){
						mView = mInflater.inflate(R.layout.csl_item2_tab_home_surmise_fav2, null);
						mViewHolder = new  ProductsViewHolder2(mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item2_tab_home_surmise_fav2, null);
						mViewHolder = new  ProductsViewHolder2(mView);
					}
				}
				break;
			case OneShopping:
				mView = mInflater.inflate(R.layout.csl_item_tab_home_oneshop, null);
				mViewHolder = new OneShoppingViewHolder(mContext,templatesEntity, mView);
	     		// Each module passes its own headline accent colour. The headline is set on the
	     		// freshly inflated view before it is returned.
	     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_lightgreen));
				break;
			case Used:
				mView = mInflater.inflate(R.layout.csl_item_tab_home_used, null);
				mViewHolder = new UsedViewHolder(mContext,templatesEntity, mView);
	     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_orangered));
				break;
			case Limittime:
					mView = mInflater.inflate(R.layout.csl_item_tab_home_limittime, null);
					mViewHolder = new LimittimeViewHolder(mContext,templatesEntity, mView);
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkgreen));
				break;
			case ShopRecommend:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_br1, null);
						mViewHolder = new ShopRecommendViewHolder2(mContext, mView);
					}else if(templatesEntity.getTemplate() == 1){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_br, null);
						mViewHolder = new ShopRecommendViewHolder1(mContext, mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_br, null);
						mViewHolder = new ShopRecommendViewHolder1(mContext, mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_orangered));
				}
				break;
			case RedPacket:
				mView = mInflater.inflate(R.layout.csl_item_tab_home_redpacket, null);
				mViewHolder = new RedPacketViewHolder(mContext, mView);
				break;
			case Coupon:
				mView = mInflater.inflate(R.layout.csl_item_tab_home_coupon, null);
				mViewHolder = new CouponViewHolder(mContext,mView);
				break;
			case PanicBuy:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 3){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_panicbuying2, null);
						mViewHolder = new PanicBuyViewHolder3(mContext, templatesEntity, mView);
					}else if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_panicbuying1, null);
						mViewHolder = new PanicBuyViewHolder2(mContext, templatesEntity, mView);
					}else if(templatesEntity.getTemplate() == 1){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_panicbuying, null);
						mViewHolder = new PanicBuyViewHolder1(mContext, templatesEntity, mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_panicbuying, null);
						mViewHolder = new PanicBuyViewHolder1(mContext, templatesEntity, mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.red_dark));
				}
				break;
			case OS:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 1){
						mView = mInflater.inflate(R.layout.csl_home_os_service, null);
						mViewHolder = new OsServiceViewHolder1(mContext,templatesEntity, mView);
					}else if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_home_os_service, null);
						mViewHolder = new OsViewHolder(mContext,templatesEntity, mView);
					}else if(templatesEntity.getTemplate() == 3){
						mView = mInflater.inflate(R.layout.csl_home_os_service, null);
						mViewHolder = new OsServiceViewHolder3(mContext,templatesEntity, mView);
					}
					else if(templatesEntity.getTemplate() == 4){
						mView = mInflater.inflate(R.layout.csl_home_os_service, null);
						mViewHolder = new OsViewHolder4(mContext,templatesEntity, mView);
					}
					else{
						mView = mInflater.inflate(R.layout.csl_home_os_service, null);
						mViewHolder = new OsServiceViewHolder1(mContext,templatesEntity, mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.blue_05));
				}
				break;
			case CityNews:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_citynews, null);
						mViewHolder = new CityNewsViewHolder2(mContext, mView);
						// City news uses its own headline setup keyed by the template number. The
						// fallback passes 1 to match the citynews1 layout it inflates.
						setCityNewsHeadline(templatesEntity, mView, 2);
					}else if(templatesEntity.getTemplate() == 1){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_citynews1, null);
						mViewHolder = new CityNewsViewHolder1(mContext, mView);
						setCityNewsHeadline(templatesEntity, mView, 1);
					}else if(templatesEntity.getTemplate() == 3){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_citynews3, null);
						mViewHolder = new CityNewsViewHolder1(mContext, mView);
						setCityNewsHeadline(templatesEntity, mView, 3);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_citynews1, null);
						mViewHolder = new CityNewsViewHolder1(mContext, mView);
						setCityNewsHeadline(templatesEntity, mView, 1);
					}
				}
				break;
			case ShopRent:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house1, null);
						mViewHolder = new ShopRentViewHolder2(mContext,mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house, null);
						mViewHolder = new ShopRentViewHolder1(mContext,mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				}
				break;
			case House:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house1, null);
						mViewHolder = new HouseViewHolder2(mContext,mView);
					}else if(templatesEntity.getTemplate() == 1){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house, null);
						mViewHolder = new HouseViewHolder1(mContext,mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house, null);
						mViewHolder = new HouseViewHolder1(mContext,mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				}
				break;
			case GroupBuy:
				if(templatesEntity.getTemplate() == 3){
					mView = mInflater.inflate(R.layout.csl_item_tab_home_grouppurchase3, null);
					mViewHolder = new GroupByViewHolder3(mContext, templatesEntity, mView);
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkgreen));
				}else if(templatesEntity.getTemplate() == 2){
					mView = mInflater.inflate(R.layout.csl_item_tab_home_grouppurchase, null);
					mViewHolder = new GroupByViewHolder(mContext, templatesEntity, mView);
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkgreen));
				}else if(templatesEntity.getTemplate() == 1){
					mView = mInflater.inflate(R.layout.csl_item_tab_home_grouppurchase, null);
					mViewHolder = new GroupByViewHolder(mContext, templatesEntity, mView);
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkgreen));
				}else{
					mView = mInflater.inflate(R.layout.csl_item_tab_home_grouppurchase, null);
					mViewHolder = new GroupByViewHolder(mContext, templatesEntity, mView);
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkgreen));
				}
				break;
			case Recruit:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_recruit1, null);
						mViewHolder = new RecuritViewHolder2(mContext,mView);
					}else if(templatesEntity.getTemplate() == 1){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_recruit, null);
						mViewHolder = new RecuritViewHolder1(mContext,mView);
					}else if(templatesEntity.getTemplate() == 3){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_recruit3, null);
						mViewHolder = new RecuritViewHolder3(mContext,mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_recruit, null);
						mViewHolder = new RecuritViewHolder1(mContext,mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				}
				break;
			case OutTpls1:
				mView = mInflater.inflate(R.layout.csl_item_tab_takeaway, null);
				if(templatesEntity != null){
					// The headline is built from the entity's template number and is skipped when
					// there is no entity.
					setTakeAwayHeadline(templatesEntity, mView, templatesEntity.getTemplate());
				}
				// All three takeaway types share one layout and holder class. The holder is told
				// which type it serves through that type's own id.
				mViewHolder = new TakeAwayViewHolder(mView, TemplateType.OutTpls1.findById());
				break;
			case OutTpls2:
				mView = mInflater.inflate(R.layout.csl_item_tab_takeaway, null);
				if(templatesEntity != null){
					setTakeAwayHeadline(templatesEntity, mView, templatesEntity.getTemplate());
				}
				mViewHolder = new TakeAwayViewHolder(mView, TemplateType.OutTpls2.findById());
				break;
			case OutTpls3:
				mView = mInflater.inflate(R.layout.csl_item_tab_takeaway, null);
				if(templatesEntity != null){
					setTakeAwayHeadline(templatesEntity, mView, templatesEntity.getTemplate());
				}
				mViewHolder = new TakeAwayViewHolder(mView, TemplateType.OutTpls3.findById());
				break;
			case Recruit_New:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_recruitnews, null);
						mViewHolder = new RecruitNewViewHolder2(mContext,mView);
			     		// Template 2 uses the common headline with the dark blue colour. Every
			     		// other template uses the city news style headline with style 1.
			     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_recruitnew1, null);
						mViewHolder = new RecruitNewViewHolder1(mContext,mView);
						setCityNewsHeadline(templatesEntity, mView, 1);
					}
				}
				break;
			case ShopTrans:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house1, null);
						mViewHolder = new ShopTransViewHolder2(mContext,mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house, null);
						mViewHolder = new ShopTransViewHolder1(mContext,mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				}
				break;
			case JFBuy:
				mView = mInflater.inflate(R.layout.csl_item_tab_home_jfproduct, null);
				mViewHolder = new JFByViewHolder(mContext,templatesEntity, mView);
	     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				break;
			case BussinessTrans:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house1, null);
						mViewHolder = new BussinessTransViewHolder2(mContext,mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house, null);
						mViewHolder = new BussinessTransViewHolder1(mContext,mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				}
				break;
			case HouseSale:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house1, null);
						mViewHolder = new HouseSaleViewHolder2(mContext,mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house, null);
						mViewHolder = new HouseSaleViewHolder1(mContext,mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				}
				break;
			case SecondCar:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house1, null);
						mViewHolder = new SecondCarViewHolder2(mContext, mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house, null);
						mViewHolder = new SecondCarViewHolder1(mContext,mView);
					}
			     	setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				}
				break;
			case BBS:
				mView = mInflater.inflate(R.layout.csl_item_tab_home_forum, null);
				mViewHolder = new BBSViewHolder(mContext,templatesEntity, mView);
	     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_lightblue));
				break;
			case BBS_HEADER:
				mView = mInflater.inflate(R.layout.csl_item_tab_home_forum_title, null);
				mViewHolder = new BBSTitleViewHolder(mView);
				setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_lightblue));
				break;
			case BBS_HD:
				mView = mInflater.inflate(R.layout.item_index_forum_post_vote, null);
				mViewHolder = new BBSViewHolder2(mView);
				break;
			case BBS_POST:
				mView = mInflater.inflate(R.layout.item_index_forum_post_theme, null);
				mViewHolder = new BBSViewHolder1(mView);
				break;
			case Cube:
				mView = mInflater.inflate(R.layout.ebussiness_template_custome, null);
				mViewHolder = new CustomeViewHolder(mContext, mView);
				break;
			case TakeAwayMerchantScreen:
				mView = mInflater.inflate(R.layout.takeaway_item_screening_conditions, null);
				mViewHolder = new TakeAwayHeadScreenHolder(mView);
				break;
			case TakeAwayEmpty:
				mView = mInflater.inflate(R.layout.takeaway_item_empty_layout, null);
				mViewHolder = new TakeAwayEmptyHolder(mView);
				break;
			case TakeAwayNoSearchReuslt:
				mView = mInflater.inflate(R.layout.takeaway_item_search_noresult_layout, null);
				mViewHolder = new TakeAwayNoSearchHolder(mView);
				break;
			case ProductListHeader:
				mView = mInflater.inflate(R.layout.csl_item1_tab_home_surmise_fav_title, null);
				mViewHolder = new ProductsViewHolder3(mView, templatesEntity);
				break;
			case BBS_VOTE_TYPE:
				// These forum item types inflate against the parent without attaching, so the XML
				// layout params are kept. RecyclerView attaches the view itself, and inflating
				// with attach set to true would make it throw.
				mView = mInflater.inflate(R.layout.index_forum_item_2_vote_post, parent, false);
				mViewHolder = new ForumVoteHolder(mView);
				break;
			case BBS_SPROT_TYPE:
				mView = mInflater.inflate(R.layout.index_forum_item_2_sport_post, parent, false);
				mViewHolder = new ForumSportHolder(mView);
				break;
			case BBS_THEME_PICTURE:
				mView = mInflater.inflate(R.layout.index_forum_item_2_theme_picture, parent, false);
				mViewHolder = new ForumThemePictureHolder(mView);
				break;
			case BBS_THEME_VIDEO:
				mView = mInflater.inflate(R.layout.index_forum_item_2_theme_video, parent, false);
				mViewHolder = new ForumThemeVideoHolder(mView);
				break;
			case BBS_THEME_TXT:
				mView = mInflater.inflate(R.layout.index_forum_item_2_theme_post_txt, parent, false);
				mViewHolder = new ForumThemeTxtHolder(mView);
				break;
			default:
				// Types without a case of their own still get an empty layout and holder instead
				// of no row at all.
				mView = mInflater.inflate(R.layout.csl_item_tab_home_empty, null);
				mViewHolder = new EmptyViewHolder(mContext, mView);
				break;
			}
		} else {
			mView = mInflater.inflate(R.layout.csl_item_tab_home_empty, null);
			mViewHolder = new EmptyViewHolder(mContext, mView);
		}
		return mViewHolder;
	}


    //论坛模块
    public void setBBS(AppHomeTemplatesEntity item , View convertView , final TemplateType templateType) {

        // Only the last item of a forum block gets rounded bottom corners and loses its bottom
        // divider. Because views are recycled, the non-last branch must put back the plain white
        // background and the visible divider.
        View bbsView = null;
        View lastBottomeLine = null;
        //是否决定圆角
        boolean radius = item.isLast() ? true : false;
        // Both branches pick the same views for each template type. Types not listed leave both
        // views null, and nothing is changed.
        if (radius) {

            switch (templateType) {

                case BBS_POST://发帖
                    bbsView = convertView.findViewById(R.id.llayout_theme);
                    lastBottomeLine = convertView.findViewById(R.id.dividing_line);
                    break;

                case BBS_HD://活动
                    bbsView = convertView.findViewById(R.id.llayout_post_vote);
                    lastBottomeLine = convertView.findViewById(R.id.dividing_line);
                    break;

                case BBS_VOTE_TYPE:
                case BBS_SPROT_TYPE:
                case BBS_THEME_PICTURE:
                case BBS_THEME_VIDEO:
                case BBS_THEME_TXT:
                    bbsView = convertView.findViewById(R.id.root_ll);
                    lastBottomeLine = convertView.findViewById(R.id.view_1);
                    break;
            }
            if (bbsView != null) {

                int normalColor = mContext.getResources().getColor(R.color.white);
                float cornerRadius = mContext.getResources().getDimension(R.dimen.home_modular_layout_cornerradius);
                // only the last two corners are rounded
                bbsView.setBackgroundDrawable(GradientDrawableUtils.getRectangleShapDrawable(normalColor,
                        0, 0, 0, 0, 0.0F, 0.0F, cornerRadius, cornerRadius));

            }
            if (lastBottomeLine != null) {

                lastBottomeLine.setVisibility(View.GONE);
            }
        } else {
            // This resets a view that may have been bound earlier as a last item. Without it, that
            // view would keep its rounded corners and hidden line.
            switch (templateType) {
                case BBS_POST://发帖
                    bbsView = convertView.findViewById(R.id.llayout_theme);
                    lastBottomeLine = convertView.findViewById(R.id.dividing_line);
                    break;

                case BBS_HD://活动
                    bbsView = convertView.findViewById(R.id.llayout_post_vote);
                    lastBottomeLine = convertView.findViewById(R.id.dividing_line);
                    break;

                case BBS_VOTE_TYPE:
                case BBS_SPROT_TYPE:
                case BBS_THEME_PICTURE:
                case BBS_THEME_VIDEO:
                case BBS_THEME_TXT:
                    bbsView = convertView.findViewById(R.id.root_ll);
                    lastBottomeLine = convertView.findViewById(R.id.view_1);
                    break;
            }
            if (bbsView != null) {

                bbsView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            if (lastBottomeLine != null) {
                lastBottomeLine.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * When cityStatus is 2, an empty image URL shows the title and description layout instead of
     * the image. For any other status, the title is hidden and the image view is always visible,
     * but it is loaded only when the URL is not blank.
     */
    public void setCityNewsHeadline(AppHomeTemplatesEntity item , View convertView , int cityStatus) {
        ImageView img = (ImageView) convertView.findViewById(R.id.home_br_img);
        if (cityStatus == 2) {
            if (StringUtils.isNullWithTrim(item.getImg())) {
                convertView.findViewById(R.id.home_br_Rl).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.home_br_dis)).setText(item.getDesp());
                img.setVisibility(View.GONE);
                TextView textView = ((TextView) convertView.findViewById(R.id.home_br_name));
                textView.setVisibility(View.VISIBLE);
                textView.setText(item.getTitle());
                View tips = convertView.findViewById(R.id.home_br_tips);
                float cornerRadius = DensityUtils.dip2px(mContext, 2.0F);
                int color = mContext.getResources().getColor(R.color.red_dark);
                // This tip always uses red_dark, unlike setHeadline, which takes its tip color
                // from the caller.
                tips.setBackground(GradientDrawableUtils.getRectangleShapDrawable(color,
                        0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius));
            } else {
                convertView.findViewById(R.id.home_br_Rl).setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                // The banner size comes from the screen width. For example, a 1080 px screen gives
                // a width of 583 px (1080 × 0.54, truncated) and a height of 116 px (583 × 0.2).
                int width =
                        (int) (BaseApplication.getInstance().mScreenW * 0.54F);
                img.getLayoutParams().width = width;
                img.getLayoutParams().height = (int) (width * 0.2F);
                mImageLoader.displayWithNoLoadBitmap(img, item.getImg());
            }
        } else {

            ((TextView) convertView.findViewById(R.id.home_br_name)).setVisibility(View.GONE);
            if (StringUtils.isNullWithTrim(item.getImg())) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.VISIBLE);
                // For example, a 1080 px screen gives a width of 383 px (1080 × 0.355) and a
                // height of 117 px (383 × 0.307). Both values are truncated to int.
                int width =
                        (int) (BaseApplication.getInstance().mScreenW * 0.355F);
                img.getLayoutParams().width = width;
                img.getLayoutParams().height = (int) (width * 0.307F);
                mImageLoader.displayWithNoLoadBitmap(img, item.getImg());
            }
        }


    }
    //个性化模块带图头部图片
    public void setHeadline(AppHomeTemplatesEntity item , final TemplateType templateType , View convertView , final int tipColor) {

        // Layouts without the title view fall back to the banner image and text views handled in
        // the else branch.
        HomeModularTitlerView mHomeModularTitlerView =
                (HomeModularTitlerView)
                        convertView.findViewById(R.id.home_moudular_title);

        if (mHomeModularTitlerView != null) {
            //设置标题的显示
            if (StringUtils.isNullWithTrim(item.getImg())) {

                mHomeModularTitlerView.setTitle(item.getTitle());
                mHomeModularTitlerView.setDescription(item.getDesp());
                mHomeModularTitlerView.setTitleTipColor(tipColor);
            } else {
                mHomeModularTitlerView.setTitleIcon(item.getImg());
            }


            if (templateType == TemplateType.OS) {
                // The button is hidden first so that a recycled view does not keep it from an
                // earlier bind. It comes back only when the service list has more entries than the
                // item's count. A null list leaves it hidden.
                mHomeModularTitlerView.hideMoreBtn();
                if (homeResultBean.getmServiceList() != null) {
                    if (homeResultBean.getmServiceList().size() > item.getCnt()) {
                        mHomeModularTitlerView.showMoreBtn();
                    }
                }
            }

            // A new callback replaces the old one on every bind, so the click always uses the
            // current templateType.
            mHomeModularTitlerView.setMoreClickCallBack(new HomeModularTitlerView.MoreCallBack() {
                @Override
                public void onClick() {

                    if (templateType != null) {
                        // dispatched by the template's ordinal
                        switch (templateType.ordinal()) {
                            // These case numbers are TemplateType ordinals, so reordering or
                            // inserting enum constants changes which screen opens. Ordinals not
                            // listed do nothing. Ordinals 9 and 31 share the forum screen, and 15
                            // and 27 share the recruit list.
                            case 2:
                                Intent intent = new Intent();
                                intent.setClass(mContext, OsServiceItemMoreActivity.class);
                                mContext.startActivity(intent);
                                break;
                            case 4:
                                Intent recommendshop = new Intent(mContext, RecommendShopListActivity.class);
                                mContext.startActivity(recommendshop);
                                break;
                            case 7:
                                SecondHandMainActivity.launchActivity(mContext);
                                break;
                            case 8:
                                InformationHouseMainActivity.launchActivity(mContext, 2);
                                break;
                            case 9:
                            case 31:
                                IntentUtils.showActivity(mContext, ForumMappingJumpIndexActivity.class);
                                break;
                            case 10:
                                IntentUtils.showActivity(mContext, GroupBuyingActivity.class, 0);
                                break;
                            case 17:
                                IntentUtils.showActivity(mContext, LimittimeGoodsActivity.class);
                                break;
                            case 15:
                            case 27:
                                RecruitListActivity.launcher(mContext);
                                break;
                            case 21:
                                InformationHouseMainActivity.launchActivity(mContext, 3);
                                break;
                            case 22:
                                InformationHouseMainActivity.launchActivity(mContext, 6);
                                break;
                            case 23:
                                InformationHouseMainActivity.launchActivity(mContext, 8);
                                break;
                            case 24:
                                InformationHouseMainActivity.launchActivity(mContext, 9);
                                break;
                            case 25:
                                CarSpecificMainActivity.launchActivity(mContext);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        } else {
            final ImageView img = (ImageView) convertView.findViewById(R.id.home_br_img);
            final RelativeLayout mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id
                    .home_br_Rl);
            //不带图的情况
            if (StringUtils.isNullWithTrim(item.getImg())) {
                img.setVisibility(View.GONE);
                mRelativeLayout.setVisibility(View.VISIBLE);
                TextView name = ((TextView) convertView.findViewById(R.id.home_br_name));
                TextView dis = ((TextView) convertView.findViewById(R.id.home_br_dis));
                name.setText(item.getTitle());
                dis.setText(item.getDesp());
                View tips = convertView.findViewById(R.id.home_br_tips);
                float cornerRadius = DensityUtils.dip2px(mContext, 2.0F);
                tips.setBackground(GradientDrawableUtils.getRectangleShapDrawable(tipColor,
                        0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius));
            } else {
                img.setVisibility(View.VISIBLE);
                mRelativeLayout.setVisibility(View.GONE);
                //如果有图片的情况
                int width =
                        (int) (BaseApplication.getInstance().mScreenW * 0.54F);
                img.getLayoutParams().width = width;
                img.getLayoutParams().height = (int) (width * 0.2F);
                mImageLoader.displayWithNoLoadBitmap(img, item.getImg());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TemplateType type = TemplateType.getType(mCategoryList.get(position).getIndexType());
        AppHomeTemplatesEntity data = mCategoryList.get(position);
        // The tag is the position at bind time. It is only refreshed when this row is bound again.
        holder.itemView.setTag(position);
        if (type == null) {
            return;
        }
        switch (type){
            case Ad:
                adViewHolder = (AdViewHolder) holder;
                break;
            case ShortCut:
                shortCutViewHolder = (ShortCutViewHolder) holder;
                shortCutViewHolder.initData(data);
                break;
            case IFixAd:
                mIfixAdHolder = (IfixAdHolder) holder;
                mIfixAdHolder.mListView.setAdapter(mIfixAdHolder.adapter);
                break;
            case OS:
                // A template number other than 1 to 4 falls back to the template 1 holder.
                // Template 2 uses OsViewHolder, not an OsService class.
                switch (data.getTemplate()){
                    case 1:
                        osViewHolder1 = (OsServiceViewHolder1) holder;
                        osViewHolder1.mGridView.setAdapter(osViewHolder1.adapter);
                        break;
                    case 2:
                        osViewHolder = (OsViewHolder) holder;
                        osViewHolder.mGridView.setAdapter(osViewHolder.adapter);
                        break;
                    case 3:
                        osViewHolder3 = (OsServiceViewHolder3) holder;
                        osViewHolder3.mGridView.setAdapter(osViewHolder3.adapter);
                        break;
                    case 4:
                        osViewHolder4 = (OsViewHolder4) holder;
                        osViewHolder4.mGridView.setAdapter(osViewHolder4.adapter);
                        break;
                    default:
                        osViewHolder1 = (OsServiceViewHolder1) holder;
                        osViewHolder1.mGridView.setAdapter(osViewHolder1.adapter);
                }
                break;

            case PanicBuy:
                switch (data.getTemplate()){
                    case 1:
                        panicBuyViewHolder1 = (PanicBuyViewHolder1) holder;
                        // PanicBuy, ShopRecommend, CityNews template 2, OneShopping, Used,
                        // RedPacket, Coupon and Recruit_New template 2 all read homeResultBean. It
                        // must be set before any of these rows is bound.
                        panicBuyViewHolder1.refreshData(homeResultBean.getmPanicProductList());
                        break;
                    case 2:
                        panicBuyViewHolder2 = (PanicBuyViewHolder2) holder;
                        panicBuyViewHolder2.refreshData(homeResultBean.getmPanicProductList());
                        break;
                    case 3:
                        panicBuyViewHolder3 = (PanicBuyViewHolder3) holder;
                        panicBuyViewHolder3.refreshData(homeResultBean.getmPanicProductList());
                        break;
                    default:
                        panicBuyViewHolder1 = (PanicBuyViewHolder1) holder;
                        panicBuyViewHolder1.refreshData(homeResultBean.getmPanicProductList());

                }
                break;

            case ShopRecommend:
                switch (data.getTemplate()){
                    case 1:
                        shopRecommendViewHolder1 = (ShopRecommendViewHolder1) holder;
                        shopRecommendViewHolder1.refreshData(homeResultBean.getmRecommendedShopLists());
                        break;
                    case 2:
                        shopRecommendViewHolder2 = (ShopRecommendViewHolder2) holder;
                        shopRecommendViewHolder2.refreshData(homeResultBean.getmRecommendedShopLists());
                        break;
                    default:
                        shopRecommendViewHolder1 = (ShopRecommendViewHolder1) holder;
                        shopRecommendViewHolder1.refreshData(homeResultBean.getmRecommendedShopLists());
                }
                break;

            case CityNews:
                // Any template other than 2 uses the first holder, and that holder takes no list
                // from homeResultBean. The same "2 or else 1" rule applies to House, HouseSale,
                // ShopRent, ShopTrans, BussinessTrans and SecondCar.
                if(data.getTemplate()==2){
                    CityNewsViewHolder2 cityNewsViewHolder2 = (CityNewsViewHolder2) holder;
                    cityNewsViewHolder2.refreshData(homeResultBean.getmNewsList());
                }else {
                    cityNewsViewHolder1 = (CityNewsViewHolder1) holder;
                    cityNewsViewHolder1.refreshData();
                }

                break;

            case OneShopping:
                oneShoppingViewHolder = (OneShoppingViewHolder) holder;
                oneShoppingViewHolder.adapter.setItems(homeResultBean.getmOneshoppingList());
                oneShoppingViewHolder.mGridView.setAdapter(oneShoppingViewHolder.adapter);
                break;

            case Used:
                usedViewHolder = (UsedViewHolder) holder;
                usedViewHolder.adapter.setItems(homeResultBean.getmUsedList());
                usedViewHolder.mGridView.setAdapter(usedViewHolder.adapter);
                break;

            case House:
                if(data.getTemplate()==2){
                    houseViewHolder2 = (HouseViewHolder2) holder;
                    houseViewHolder2.mListView.setAdapter(houseViewHolder2.adapter);
                }else {
                    houseViewHolder1 = (HouseViewHolder1) holder;
                    houseViewHolder1.mGridView.setAdapter(houseViewHolder1.adapter);
                }
                break;
            case BBS_HD: {
                BBSViewHolder2 forumHdViewHolder = (BBSViewHolder2) holder;
                // For every BBS row, setBBS runs on the item view first. The row's own template
                // data is then cast to ForumBBsListBean and handed to the holder.
                setBBS(data, forumHdViewHolder.itemView, type);
                ForumBBsListBean contentHdBeanList = (ForumBBsListBean) data.getTempleteData();
                forumHdViewHolder.initdata(contentHdBeanList);
                break;
            }
            case BBS_POST: {
                BBSViewHolder1 forumPostViewHolder = (BBSViewHolder1) holder;
                setBBS(data, forumPostViewHolder.itemView, type);
                ForumBBsListBean contentPostBeanList = (ForumBBsListBean) data.getTempleteData();
                forumPostViewHolder.initdata(contentPostBeanList);
                break;
            }
            case BBS:
                BBSViewHolder bbsViewHolder = (BBSViewHolder) holder;
                bbsViewHolder.mListView.setAdapter(bbsViewHolder.forumTopPostAdapter);
                break;
            case BBS_HEADER:
                BBSTitleViewHolder bbsTitleViewHolder = (BBSTitleViewHolder) holder;
                // No data is bound for this header. The cast still fails if the recycled holder is
                // of another class, and the same applies to Ad and ProductListHeader.
                break;
            case BBS_VOTE_TYPE:
                forumVoteHolder = (ForumVoteHolder) holder;
                setBBS(data, forumVoteHolder.itemView, type);
                forumVoteHolder.setData((ForumBBsListBean) data.getTempleteData(), position);
                break;
            case BBS_SPROT_TYPE:
                forumSportHolder = (ForumSportHolder) holder;
                setBBS(data, forumSportHolder.itemView, type);
                forumSportHolder.setData((ForumBBsListBean) data.getTempleteData(), position);
                break;
            case BBS_THEME_PICTURE:
                forumThemePictureHolder = (ForumThemePictureHolder) holder;
                setBBS(data, forumThemePictureHolder.itemView, type);
                forumThemePictureHolder.setData((ForumBBsListBean) data.getTempleteData(), position);
                break;
            case BBS_THEME_VIDEO:
                forumThemeVideoHolder = (ForumThemeVideoHolder) holder;
                setBBS(data, forumThemeVideoHolder.itemView, type);
                forumThemeVideoHolder.setData((ForumBBsListBean) data.getTempleteData(), position);
                break;
            case BBS_THEME_TXT:
                forumThemeTxtHolder = (ForumThemeTxtHolder) holder;
                setBBS(data, forumThemeTxtHolder.itemView, type);
                forumThemeTxtHolder.setData((ForumBBsListBean) data.getTempleteData(), position);
                break;

            case GroupBuy:
                // Only template 3 uses GroupByViewHolder3. Templates 1 and 2 and any other number
                // share GroupByViewHolder. Binding only refreshes the holder's existing adapter
                // and passes no new data.
                if(data.getTemplate() == 3){
                    GroupByViewHolder3 groupByViewHolder3 = (GroupByViewHolder3) holder;
                    groupByViewHolder3.adapter.notifyDataSetChanged();
                }else if(data.getTemplate() == 2){
                    GroupByViewHolder groupByViewHolder = (GroupByViewHolder) holder;
                    groupByViewHolder.adapter.notifyDataSetChanged();
                }else if(data.getTemplate() == 1){
                    GroupByViewHolder groupByViewHolder = (GroupByViewHolder) holder;
                    groupByViewHolder.adapter.notifyDataSetChanged();
                }else {
                    GroupByViewHolder groupByViewHolder = (GroupByViewHolder) holder;
                    groupByViewHolder.adapter.notifyDataSetChanged();
                }

                break;

            case JFBuy:
                jfByViewHolder = (JFByViewHolder) holder;
                jfByViewHolder.mGridView.setAdapter(jfByViewHolder.adapter);
                break;

            case ProductListHeader:
                ProductsViewHolder3 productsViewHolder3 = (ProductsViewHolder3)holder;
                break;

            case TakeAwayMerchantScreen:
                TakeAwayHeadScreenHolder screenHolder = (TakeAwayHeadScreenHolder)holder;
                screenHolder.itemView.setTag(position);
                screenHolder.setData();
                break;

            case TakeAwayEmpty:
                ((TakeAwayEmptyHolder)holder).setData(data);
                break;

            case TakeAwayNoSearchReuslt:
                TakeAwayNoSearchHolder noSearchHolder = (TakeAwayNoSearchHolder)holder;
                noSearchHolder.itemView.setTag(position);
                noSearchHolder.setData(data);
                break;

            case ProductList:
                // The type of the row data depends on the template. Template 1 and unknown
                // templates carry a list of products for one row. Template 2 carries a single
                // product, or a single take-away shop.
                switch (data.getTemplate()){
                    case 1:
                        productsViewHolder2 = (ProductsViewHolder2) holder;
                        List<AppRecommendProductEntity> dataList = (List<AppRecommendProductEntity>) data.getTempleteData();
                        productsViewHolder2.initData(dataList);
                        break;
                    case 2:
                        // data type 1 means the item is a take-away shop rather than a product
                        if(data.getDataType() == 1){
                            TakeAwayListHolder listHolder = (TakeAwayListHolder)holder;
                            TakeAwayOutShopBean takeAwayOutShopBean = (TakeAwayOutShopBean)data.getTempleteData();
                            listHolder.initData(takeAwayOutShopBean);
                        }else {
                            productsViewHolder1 = (ProductsViewHolder1) holder;
                            AppRecommendProductEntity entity = (AppRecommendProductEntity) data.getTempleteData();
                            productsViewHolder1.initData(entity,data);
                        }

                        break;
                    default:
                        productsViewHolder2 = (ProductsViewHolder2) holder;
                        List<AppRecommendProductEntity> dataList1 = (List<AppRecommendProductEntity>) data.getTempleteData();
                        productsViewHolder2.initData(dataList1);
                }



                break;
                
            case RedPacket:
                redPacketViewHolder = (RedPacketViewHolder) holder;
                mImageLoader.loadNetwrokPics(mContext,
                        redPacketViewHolder.redpacketImgView, null, homeResultBean.getRedpacketEntity().getImageUrl(),
                        mImageLoader.getDefaultLoadDrawable(),
                        mImageLoader.getDefaultLoadDrawable(), 0, 0, null);
                break;

            case Limittime:
                LimittimeViewHolder limittimeViewHolder = (LimittimeViewHolder) holder;
                // When the holder has no adapter, the grid is left as it was.
                if(null!=limittimeViewHolder.adapter){
                    limittimeViewHolder.mGridView.setAdapter(limittimeViewHolder.adapter);
                }
                break;
                
            case Coupon:
                couponViewHolder = (CouponViewHolder) holder;
                mImageLoader.loadNetwrokPics(mContext,
                        couponViewHolder.couponImgView, null, homeResultBean.getCouponEntity().getImageUrl(),
                        mImageLoader.getDefaultLoadDrawable(),
                        mImageLoader.getDefaultLoadDrawable(), 0, 0, null);
                break;

            case Recruit:
                switch (data.getTemplate()){
                    case 2:
                        recuritViewHolder2 = (RecuritViewHolder2) holder;
                        recuritViewHolder2.myRecyclerView.setAdapter(recuritViewHolder2.listAdapter);
                        break;
                    case 3:
                        recuritViewHolder3 = (RecuritViewHolder3) holder;
                        recuritViewHolder3.mListView.setAdapter(recuritViewHolder3.adapter);
                        break;
                    default:
                        recuritViewHolder1 = (RecuritViewHolder1) holder;
                        recuritViewHolder1.mGridView.setAdapter(recuritViewHolder1.adapter);
                }

                break;

            case OutTpls1:
                takeAwayViewHolderMode1 = (TakeAwayViewHolder) holder;
                // The data comes from the template type's own lookup, not from the row entity.
                takeAwayViewHolderMode1.initData(TemplateType.OutTpls1.findById());
                break;

            case OutTpls2:
                takeAwayViewHolderMode2 = (TakeAwayViewHolder) holder;
                takeAwayViewHolderMode2.initData(TemplateType.OutTpls2.findById());
                break;
            case OutTpls3:
                takeAwayViewHolderMode3 = (TakeAwayViewHolder) holder;
                takeAwayViewHolderMode3.initData(TemplateType.OutTpls3.findById());
                break;

            case HouseSale:
                if(data.getTemplate()==2){
                    houseSaleViewHolder2 = (HouseSaleViewHolder2) holder;
                    houseSaleViewHolder2.mListView.setAdapter(houseSaleViewHolder2.adapter);
                }else {
                    houseSaleViewHolder1 = (HouseSaleViewHolder1) holder;
                    houseSaleViewHolder1.mGridView.setAdapter(houseSaleViewHolder1.adapter);
                }

                break;

            case ShopRent:
                if(data.getTemplate()==2){
                    shopRentViewHolder2 = (ShopRentViewHolder2) holder;
                    shopRentViewHolder2.mListView.setAdapter(shopRentViewHolder2.adapter);
                }else {
                    shopRentViewHolder1 = (ShopRentViewHolder1) holder;
                    shopRentViewHolder1.mGridView.setAdapter(shopRentViewHolder1.adapter);
                }

                break;

            case ShopTrans:
                if(data.getTemplate()==2){
                    shopTransViewHolder2 = (ShopTransViewHolder2) holder;
                    shopTransViewHolder2.mListView.setAdapter(shopTransViewHolder2.adapter);
                }else {
                    shopTransViewHolder1 = (ShopTransViewHolder1) holder;
                    shopTransViewHolder1.mGridView.setAdapter(shopTransViewHolder1.adapter);
                }
                break;

            case BussinessTrans:
                if(data.getTemplate()==2){
                    bussinessTransViewHolder2 = (BussinessTransViewHolder2) holder;
                    bussinessTransViewHolder2.mListView.setAdapter(bussinessTransViewHolder2.adapter);
                }else {
                    bussinessTransViewHolder1 = (BussinessTransViewHolder1) holder;
                    bussinessTransViewHolder1.mGridView.setAdapter(bussinessTransViewHolder1.adapter);
                }
                break;

            case SecondCar:
                if(data.getTemplate()==2){
                    secondCarViewHolder2 = (SecondCarViewHolder2) holder;
                    secondCarViewHolder2.mListView.setAdapter(secondCarViewHolder2.adapter);
                }else {
                    secondCarViewHolder1 = (SecondCarViewHolder1) holder;
                    secondCarViewHolder1.mGridView.setAdapter(secondCarViewHolder1.adapter);
                }
                break;
            case Cube:
                CustomeViewHolder customeViewHolder = (CustomeViewHolder) holder;
                customeViewHolder.refreshData(data.getMagicsList());
                break;
            case Recruit_New:
                if(data.getTemplate()!=2){
                    recruitNewViewHolder1 = (RecruitNewViewHolder1) holder;
                    recruitNewViewHolder1.refreshData();
                }else {
                    RecruitNewViewHolder2 recruitNewViewHolder2 = (RecruitNewViewHolder2) holder;
                    recruitNewViewHolder2.refreshData(homeResultBean.getNewjoblist());
                }

                break;

            // Index types that have no case here are bound with nothing.
            default:
                break;


        }

    }

    /**
     * 补充空数据，填充满一行
     *
     * @param list
     * @param Coulom
     */
    private void bcdata(List<AppServiceEntity> list, int Coulom) {
        if (list != null && !list.isEmpty()) {
            int itemsNum = list.size();
            int yushu = itemsNum % Coulom;
            if (yushu > 0)//不是整行
            {
                int bcNum = Coulom - yushu;//需要补充的空格项数
                for (int i = 0; i < bcNum; i++) {
                    list.add(new AppServiceEntity());
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
       // The view type is the raw index type, so rows with the same index type but different
       // template numbers share a view type. RecyclerView may then hand any holder of that type to
       // a row, and the casts in onBindViewHolder assume every such row wants the same holder
       // class.
       return mCategoryList.get(position).getIndexType();
    }

    /**
     * Returns null when viewTypeMap has no entry for the view type. The map itself must be set
     * before this is called.
     */
    public AppHomeTemplatesEntity getEntityByViewType(int viewType){
        if(viewTypeMap.containsKey(viewType)){
            return viewTypeMap.get(viewType);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no positions and the other methods
        // never touch the null list.
        return mCategoryList == null ? 0 : mCategoryList.size();
    }
    /**
     * 设置带标签图片的文字
     *
     * @param bean
     * @param tv
     */
    private void setImageTypeFlag(ForumBBsListBean bean, TextView tv) {
        // The builder is shared between calls, so it is cleared first; otherwise the previous
        // post's markers and title would stay in front of this one.
        stringBuilder.setLength(0);
        // Markers are appended in a fixed order: "#D" (2 chars), then "#R" (2), then "#SS" or
        // "#VV" (3), then the title. The span offsets below depend on this order and these
        // lengths. For example, with all three, the ranges are 0-2, 2-4 and 4-7. Changing a
        // marker's text or order means changing every matching setSpan range.
        if (bean.isTop == 1) {
            stringBuilder.append("#D");
        }
        if (bean.recommend == 1) {
            stringBuilder.append("#R");
        }
        if (bean.bbs_type == 3) {
            stringBuilder.append("#SS");
        }else if (bean.bbs_type == 2) {
            stringBuilder.append("#VV");
        }
        stringBuilder.append(bean.title);

        if (bean.isTop == 1 && bean.recommend == 1) {
            flagSpannable = new SpannableString(stringBuilder.toString());
            flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_digest_icon);
            // Scales the icon to flagHeight and keeps its aspect ratio. For example, a 96x48
            // drawable with flagHeight 30 gets a width of 30*96/48 = 60. Integer division
            // truncates the width.
            flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
            imageSpan = new VerticalImageSpan(flagDrawable);
            // Each image span covers exactly its marker's characters, so the marker text is drawn
            // as the icon instead of as text.
            flagSpannable.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
            flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
            imageSpan = new VerticalImageSpan(flagDrawable);
            flagSpannable.setSpan(imageSpan, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bean.bbs_type == 3) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (bean.bbs_type == 2) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(flagSpannable);

        } else if (bean.isTop == 1 && bean.recommend == 0) {
            flagSpannable = new SpannableString(stringBuilder.toString());
            flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_digest_icon);
            flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
            imageSpan = new VerticalImageSpan(flagDrawable);
            flagSpannable.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bean.bbs_type == 3) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (bean.bbs_type == 2) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(flagSpannable);
        } else if (bean.isTop == 0 && bean.recommend == 1) {
            flagSpannable = new SpannableString(stringBuilder.toString());
            flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
            flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
            imageSpan = new VerticalImageSpan(flagDrawable);
            flagSpannable.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bean.bbs_type == 3) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (bean.bbs_type == 2) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(flagSpannable);
        } else if (bean.isTop == 0 && bean.recommend == 0) {
            // With no top or recommend flag, the type marker starts the string at 0-3. If bbs_type
            // is neither 2 nor 3, no span is set and the text is just the title.
            flagSpannable = new SpannableString(stringBuilder.toString());
            if (bean.bbs_type == 3) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (bean.bbs_type == 2) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(flagSpannable);
        }else {
            tv.setText(bean.title);
        }

        // Status icons are appended after setText. Running this part before setText would lose
        // them, because setText replaces the whole text.
        if (bean.bbs_type == 3) {
            // A true result from the end_time check picks the "over" icon, otherwise the "ing"
            // icon.
            if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_over_icon);
            }else {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_ing_icon);
            }
            flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
            imageSpan = new VerticalImageSpan(flagDrawable);
            // Each appended icon gets its own SpannableString, and its span covers the whole
            // placeholder: 4 chars for "#SPT", 2 for "#O" and "#T".
            flagSpannable = new SpannableString("#SPT");
            flagSpannable.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.append(flagSpannable);
        }else if (bean.bbs_type == 2) {
            // vote_type 0 shows the radio icon. Any other value shows the multiple icon. Both are
            // followed by the same status icon.
            if (bean.vote_type == 0) {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_radio_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable = new SpannableString("#O");
                flagSpannable.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.append(flagSpannable);
                if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {
                    flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_over_icon);
                }else {
                    flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_ing_icon);
                }
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable = new SpannableString("#SPT");
                flagSpannable.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.append(flagSpannable);
            }else {
                flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_multiple_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable = new SpannableString("#T");
                flagSpannable.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.append(flagSpannable);
                if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {
                    flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_over_icon);
                }else {
                    flagDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_ing_icon);
                }
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable = new SpannableString("#SPT");
                flagSpannable.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.append(flagSpannable);
            }
        }
    }
    /**
     * 外卖专题
     * @param appHomeTemplatesEntity
     * @param headerView
     */
    public void setTakeAwayHeadline(AppHomeTemplatesEntity appHomeTemplatesEntity, final View headerView, int templatesType){
        ImageView imageView = (ImageView) headerView.findViewById(R.id.index_takeaway_home_br_img);
        // A blank or whitespace-only image falls back to a text headline with the title, the
        // description and a coloured tips bar. With an image, those views are hidden and only the
        // banner is shown.
        if (StringUtils.isNullWithTrim(appHomeTemplatesEntity.getImg())) {
            RelativeLayout marginRl = (RelativeLayout) headerView.findViewById(R.id.index_takeaway_home_br_Rl);
            marginRl.setVisibility(View.VISIBLE);
            View TipsView = headerView.findViewById(R.id.index_takeaway_home_br_tips);
            TipsView.setVisibility(View.VISIBLE);
            // Any template type other than OutTpls1 or OutTpls2 gets the tpls3 colour.
            if (templatesType == TemplateType.OutTpls1.findById()) {
                TipsView.setBackgroundColor(mContext.getResources().getColor(R.color.takeaway_out_tpls1_color));
            } else if (templatesType == TemplateType.OutTpls2.findById()) {
                TipsView.setBackgroundColor(mContext.getResources().getColor(R.color.takeaway_out_tpls2_color));
            } else {
                TipsView.setBackgroundColor(mContext.getResources().getColor(R.color.takeaway_out_tpls3_color));
            }
            imageView.setVisibility(View.GONE);
            TextView home_takeaway_br_name = (TextView) headerView.findViewById(R.id.index_takeaway_home_br_name);
            home_takeaway_br_name.setVisibility(View.VISIBLE);
            home_takeaway_br_name.setText(appHomeTemplatesEntity.getTitle());
            TextView home_takeaway_br_dis = headerView
                    .findViewById(R.id.home_takeaway_br_dis);
            home_takeaway_br_dis.setText(appHomeTemplatesEntity.getDesp());

        }else {
            RelativeLayout marginRl = (RelativeLayout) headerView.findViewById(R.id.index_takeaway_home_br_Rl);
            marginRl.setVisibility(View.GONE);
            headerView.findViewById(R.id.index_takeaway_home_br_tips).setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Despite its name, this value is used as the banner width: 54% of the screen width.
            // The height is 20% of that. For example, a 1080 screen gives a width of 583 and a
            // height of 116.
            int bannerHeight = (int) (BaseApplication.getInstance().mScreenW * 0.54f);
            imageView.getLayoutParams().width = bannerHeight;
            imageView.getLayoutParams().height = (int) (bannerHeight * 0.2f);
            mImageLoader.displayWithNoLoadBitmap(imageView,appHomeTemplatesEntity.getImg());
        }
    }


    /**
     * This holder shows the ad list. It is built from the data available when the holder is
     * created.
     * 快修广告
     */
    public class IfixAdHolder extends RecyclerView.ViewHolder {
        public ListView mListView;
        public HomeIfixAdapter adapter;
        public List<IfixAdEntity> dataList;

        public IfixAdHolder(Context context, final View itemView) {
            super(itemView);

            mListView = (ListView) itemView.findViewById(R.id.ifixad_listview);
            // The list is taken from homeResultBean once, when the holder is built. An empty or
            // null list collapses the whole item with GONE, but the adapter is still attached.
            dataList = homeResultBean.getIfixAdEntityList();
            if (dataList == null || dataList.isEmpty()) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            adapter = new HomeIfixAdapter(context, dataList);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * This holder shows the same house list as a vertical list.
     * 房产
     */
    public class HouseViewHolder2 extends RecyclerView.ViewHolder {

        public ListView mListView;
        public HouseIndexItemAdapter adapter;
        public List<HouseListItemBean> housedBeanList;

        public HouseViewHolder2(Context context, final View itemView) {
            super(itemView);
            mListView = (ListView) itemView.findViewById(R.id.house_listview);
            housedBeanList = homeResultBean.getmHouseList();
            adapter = new HouseIndexItemAdapter(mListView, housedBeanList);
            mListView.setAdapter(adapter);
        }
    }


    /**
     * This clears the bitmaps in the image views of every cached section holder so the images can
     * be released. The views stay in place and show nothing until they are bound again.
     */
    public void releaseBitmapResours() {
        // Each holder field is null until that section type has been created, so every block
        // checks for null first. Only children currently attached to each list or grid are
        // reached, because getChildCount counts only those.
        if (mIfixAdHolder != null && mIfixAdHolder.mListView != null) {
            ImageView imgview;
            for (int i = 0; i < mIfixAdHolder.mListView.getChildCount(); i++) {
                // This assumes each attached child contains the given id and that the id resolves
                // to an ImageView. A null lookup is skipped.
                imgview = (ImageView) mIfixAdHolder.mListView.getChildAt(i).findViewById(R.id.ifixad_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }
        if (osViewHolder1 != null && osViewHolder1.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < osViewHolder1.mGridView.getChildCount(); i++) {
                imgview = (ImageView) osViewHolder1.mGridView.getChildAt(i).findViewById(R.id.os_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (osViewHolder3 != null && osViewHolder3.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < osViewHolder3.mGridView.getChildCount(); i++) {
                imgview = (ImageView) osViewHolder3.mGridView.getChildAt(i).findViewById(R.id.os_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (osViewHolder != null && osViewHolder.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < osViewHolder.mGridView.getChildCount(); i++) {
                imgview = (ImageView) osViewHolder.mGridView.getChildAt(i).findViewById(R.id.os_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (osViewHolder4 != null && osViewHolder4.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < osViewHolder4.mGridView.getChildCount(); i++) {
                imgview = (ImageView) osViewHolder4.mGridView.getChildAt(i).findViewById(R.id.os_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (shopRecommendViewHolder1!= null) {

            if (shopRecommendViewHolder1.imgView1!= null) {
                shopRecommendViewHolder1.imgView1.setImageBitmap(null);
            }
            if (shopRecommendViewHolder1.imgView2!= null) {
                shopRecommendViewHolder1.imgView2.setImageBitmap(null);
            }
            if (shopRecommendViewHolder1.imgView3!= null) {
                shopRecommendViewHolder1.imgView3.setImageBitmap(null);
            }
        }

        if (shopRecommendViewHolder2!= null) {

            if (shopRecommendViewHolder2.imgView1!= null) {
                shopRecommendViewHolder2.imgView1.setImageBitmap(null);
            }
            if (shopRecommendViewHolder2.imgView2!= null) {
                shopRecommendViewHolder2.imgView2.setImageBitmap(null);
            }
            if (shopRecommendViewHolder2.imgView3!= null) {
                shopRecommendViewHolder2.imgView3.setImageBitmap(null);
            }
            if (shopRecommendViewHolder2.imgView4!= null) {
                shopRecommendViewHolder2.imgView4.setImageBitmap(null);
            }
            if (shopRecommendViewHolder2.imgView5!= null) {
                shopRecommendViewHolder2.imgView5.setImageBitmap(null);
            }

        }

        if (oneShoppingViewHolder  != null && oneShoppingViewHolder.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < oneShoppingViewHolder .mGridView.getChildCount(); i++) {
                imgview = (ImageView) oneShoppingViewHolder .mGridView.getChildAt(i).findViewById(R.id.oneshop_product_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (houseViewHolder1 != null && houseViewHolder1.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < houseViewHolder1.mGridView.getChildCount(); i++) {
                imgview = (ImageView) houseViewHolder1.mGridView.getChildAt(i).findViewById(R.id.house_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (houseViewHolder2 != null && houseViewHolder2.mListView != null) {
            ImageView imgview;
            for (int i = 0; i < houseViewHolder2.mListView.getChildCount(); i++) {
                imgview = (ImageView) houseViewHolder2.mListView.getChildAt(i).findViewById(R.id.house_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (jfByViewHolder  != null && jfByViewHolder.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < jfByViewHolder .mGridView.getChildCount(); i++) {
                imgview = (ImageView) jfByViewHolder .mGridView.getChildAt(i).findViewById(R.id.jfproduct_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (redPacketViewHolder != null && redPacketViewHolder.redpacketImgView != null) {
            redPacketViewHolder.redpacketImgView.setImageBitmap(null);

        }

        if (couponViewHolder != null && couponViewHolder.couponImgView != null) {
            couponViewHolder.couponImgView.setImageBitmap(null);

        }

        if (panicBuyViewHolder1!= null) {

            if (panicBuyViewHolder1.imgView1!= null) {
                panicBuyViewHolder1.imgView1.setImageBitmap(null);
            }
            if (panicBuyViewHolder1.imgView2!= null) {
                panicBuyViewHolder1.imgView2.setImageBitmap(null);
            }
            if (panicBuyViewHolder1.imgView3!= null) {
                panicBuyViewHolder1.imgView3.setImageBitmap(null);
            }
        }

        if (panicBuyViewHolder2!= null) {

            if (panicBuyViewHolder2.imgView1!= null) {
                panicBuyViewHolder2.imgView1.setImageBitmap(null);
            }
            if (panicBuyViewHolder2.imgView2!= null) {
                panicBuyViewHolder2.imgView2.setImageBitmap(null);
            }
            if (panicBuyViewHolder2.imgView3!= null) {
                panicBuyViewHolder2.imgView3.setImageBitmap(null);
            }
        }

        if (panicBuyViewHolder3!= null) {

            if (panicBuyViewHolder3.imgView1!= null) {
                panicBuyViewHolder3.imgView1.setImageBitmap(null);
            }
            if (panicBuyViewHolder3.imgView2!= null) {
                panicBuyViewHolder3.imgView2.setImageBitmap(null);
            }
            if (panicBuyViewHolder3.imgView3!= null) {
                panicBuyViewHolder3.imgView3.setImageBitmap(null);
            }
            if (panicBuyViewHolder3.imgView4!= null) {
                panicBuyViewHolder3.imgView4.setImageBitmap(null);
            }
            if (panicBuyViewHolder3.imgView5!= null) {
                panicBuyViewHolder3.imgView5.setImageBitmap(null);
            }
        }

        if (usedViewHolder  != null && usedViewHolder.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < usedViewHolder .mGridView.getChildCount(); i++) {
                imgview = (ImageView) usedViewHolder .mGridView.getChildAt(i).findViewById(R.id.used_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (recuritViewHolder1 != null && recuritViewHolder1.mGridView != null) {
            ImageView imgview;
            for (int i = 0; i < recuritViewHolder1.mGridView.getChildCount(); i++) {
                imgview = (ImageView) recuritViewHolder1.mGridView.getChildAt(i).findViewById(R.id.recruit_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (recuritViewHolder2  != null && recuritViewHolder2.myRecyclerView != null) {
            ImageView imgview;
            for (int i = 0; i < recuritViewHolder2.myRecyclerView.getChildCount(); i++) {
                imgview = (ImageView) recuritViewHolder2.myRecyclerView.getChildAt(i).findViewById(R.id.recruit_item_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }

        if (recuritViewHolder3  != null && recuritViewHolder3.mListView != null) {
            ImageView imgview;
            for (int i = 0; i < recuritViewHolder3.mListView.getChildCount(); i++) {
                imgview = (ImageView) recuritViewHolder3.mListView.getChildAt(i).findViewById(R.id.recruit_img);
                if (imgview != null) {
                    imgview.setImageBitmap(null);
                }
            }
        }


        if (productsViewHolder1 != null && productsViewHolder1.lv_productIcon != null && productsViewHolder1.lv_productIcon != null) {
            productsViewHolder1.lv_productIcon.setImageBitmap(null);


        }

        if (productsViewHolder2 != null && productsViewHolder2.iv_shop != null && productsViewHolder2.iv_shop != null) {
            productsViewHolder2.iv_shop.setImageBitmap(null);

        }



    }



    private void setTitleAndContent(TextView tv_title, TextView tv_content,
                                    ForumBBsListBean forumListItem) {
        // Content is shown only when it is non-blank after trimming. The touch listener lets links
        // inside the topic spans react to taps.
        if (!StringUtils.isNullWithTrim(forumListItem.content)) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(ForumUtils.getTopicSpanStr(forumListItem.content));
            tv_content.setOnTouchListener(new LinkMovementMethodOverride());
        } else {
            tv_content.setVisibility(View.GONE);
        }
        // The builder is a shared field reused for every bound post. Clearing it first stops the
        // previous post's title and markers from leaking into this one.
        stringBuilder.setLength(0);
        // Each flag adds its marker only when it equals exactly 1.
        if (forumListItem.recommend == 1) {
            // Markers are prepended ahead of the title, so the indexOf lookup below finds the
            // marker before any copy of the same text inside the title.
            stringBuilder.append("[#recomm]").append(" ");
        }
        if (forumListItem.isTop == 1) {
            stringBuilder.append("[#compe]").append(" ");
        }
        if (!StringUtils.isNullWithTrim(forumListItem.title)) {
            stringBuilder.append(forumListItem.title);
        }
        SpannableString spannableString = new SpannableString(stringBuilder);

        //推荐
        Drawable drawable;
        // indexEnd is computed even when the marker is absent, but it is used only when index >=
        // 0. The marker text is then covered by an image span, so the icon shows in its place.
        int index = stringBuilder.indexOf("[#recomm]");
        int indexEnd = index + "[#recomm]".length();
        if (index >= 0) {
            drawable = mContext.getResources().getDrawable(R.drawable.forum_2_post_recommed_icon);
            int widthDp = DensityUtils.dip2px(mContext, 15);
            // The icon height is fixed at 15dp and the width is scaled from the drawable's minimum
            // size to keep its aspect ratio. For example, a 60x30 drawable at density 3 gives a
            // height of 45px and a width of 60 * 45 / 30 = 90px. This relies on a nonzero minimum
            // height.
            int width = drawable.getMinimumWidth() * widthDp / drawable.getMinimumHeight();
            drawable.setBounds(0, 0, width, widthDp);
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
            spannableString.setSpan(imageSpan, index, indexEnd, 1);
        }

        //精华
        index = stringBuilder.indexOf("[#compe]");
        indexEnd = index + "[#compe]".length();
        // This repeats the recommend step for the digest marker. When both flags are set, the
        // digest icon follows the recommend icon.
        if (index >= 0) {
            drawable = mContext.getResources().getDrawable(R.drawable.forum_2_post_digest_icon);
            int widthDp = DensityUtils.dip2px(mContext, 15);
            int width = drawable.getMinimumWidth() * widthDp / drawable.getMinimumHeight();
            drawable.setBounds(0, 0, width, widthDp);
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
            spannableString.setSpan(imageSpan, index, indexEnd, 1);
        }

        // The title is hidden only when there is no marker and the title is blank.
        if (spannableString.length() > 0) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        tv_title.setText(spannableString);
    }

    /**
     * 监听帖子公共事件，如：跳帖子详情  跳用户详情
     */
    private void onPublicClick(View item_click, View tv_age, UserPerInfoView header_click, View user_layout) {
        item_click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is read from the view's tag at click time rather than captured, so
                // one listener stays correct across rebinds. Binding must store an Integer tag
                // here, or unboxing fails. The entry at that position must hold a
                // ForumBBsListBean.
                int position = (Integer) v.getTag();
                AppHomeTemplatesEntity entity = mCategoryList.get(position);
                ForumBBsListBean bbsEntity = (ForumBBsListBean) entity.getTempleteData();
                IntentUtils.toForumDetail(mContext,bbsEntity.id + "",bbsEntity.type_id);


            }
        });
        tv_age.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This view uses the keyed tag R.id.selected_position, not the plain tag that the
                // other two views use. Binding must set the matching kind of tag on each view.
                int position = (Integer) v.getTag(R.id.selected_position);
                AppHomeTemplatesEntity entity = mCategoryList.get(position);
                ForumBBsListBean bbsEntity = (ForumBBsListBean) entity.getTempleteData();
                ForumMyHomePageActivity.launchActivity(mContext, bbsEntity.userid);

            }
        });
        header_click.mNickNameTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                AppHomeTemplatesEntity entity = mCategoryList.get(position);
                ForumBBsListBean bbsEntity = (ForumBBsListBean) entity.getTempleteData();
                ForumMyHomePageActivity.launchActivity(mContext, bbsEntity.userid);

            }
        });
    }

    // 外卖列表排序筛选栏
    class TakeAwayHeadScreenHolder extends RecyclerView.ViewHolder {

        // 默认栏 综合
        TextView takeawayScreenComprehensiveTv;
        // 配送栏
        TextView takeawayScreenDispatchingTv;
        // 销量栏
        TextView takeawayScreenSalesTv;
        // 更多
        LinearLayout takeawayScreeInfoLayout;
        TextView takeawayScreenInfoTv;
        TextView takeawayScreenNumTv;
        TextView takeawayScreenInfoFlagIv;

        public TakeAwayHeadScreenHolder(View view) {
            super(view);
            takeawayScreenComprehensiveTv = (TextView) view.findViewById(R.id.takeaway_screen_comprehensive_tv);
            takeawayScreenDispatchingTv = (TextView) view.findViewById(R.id.takeaway_screen_dispatching_tv);
            takeawayScreenSalesTv = (TextView) view.findViewById(R.id.takeaway_screen_sales_tv);
            takeawayScreeInfoLayout = (LinearLayout) view.findViewById(R.id.takeaway_screen_info_layout);
            takeawayScreenInfoTv = (TextView) view.findViewById(R.id.takeaway_screen_info_tv);
            takeawayScreenNumTv = (TextView) view.findViewById(R.id.takeaway_screen_num_tv);
            takeawayScreenInfoFlagIv = (TextView) view.findViewById(R.id.takeaway_screen_info_flag_iv);

            takeawayScreenComprehensiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTakeAwayScreenListener != null) {
                        // Dispatching (5) and sales (4) are the two sorts with their own tabs.
                        // When either is active, tapping the comprehensive tab resets to sort 0.
                        // Otherwise it re-sends the current order type, so a comprehensive
                        // sub-sort chosen earlier is kept.
                        if (5 == mOrderType || 4 == mOrderType) {
                            mTakeAwayScreenListener.onScreenTypeListener(0, getAdapterPosition());
                        } else {
                            mTakeAwayScreenListener.onScreenTypeListener(mOrderType, getAdapterPosition());
                        }
                    }
                }
            });
            takeawayScreenDispatchingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTakeAwayScreenListener != null) {
                        mTakeAwayScreenListener.onScreenTypeListener(5, getAdapterPosition());
                    }
                }
            });
            takeawayScreenSalesTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTakeAwayScreenListener != null) {
                        mTakeAwayScreenListener.onScreenTypeListener(4, getAdapterPosition());
                    }
                }
            });
            takeawayScreeInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTakeAwayScreenListener != null) {
                        // 101 is the code sent for the "more" layout. It is distinct from the sort
                        // codes 0, 4 and 5 used by the other tabs.
                        mTakeAwayScreenListener.onScreenTypeListener(101, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Reads the adapter fields mOrderType and screenNum, so the holder must be rebound after
         * either changes.
         */
        public void setData() {
            // A positive screenNum shows the count badge, bolds the label and hides the flag. Zero
            // or a negative value reverses all three.
            if (screenNum > 0) {
                takeawayScreenNumTv.setVisibility(View.VISIBLE);
                takeawayScreenNumTv.setText("" + screenNum);
                takeawayScreenInfoFlagIv.setVisibility(View.GONE);
                takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
                takeawayScreenNumTv.setVisibility(View.GONE);
                takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // While sort 4 or 5 is active, the comprehensive tab shows the name for sort 0 in the
            // normal style. Otherwise it shows the current order's name in bold.
            if (mOrderType == 5 || mOrderType == 4) {
                takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(0));
            } else {
                takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(mOrderType));
                takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            if (mOrderType == 5) {
                takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            if (mOrderType == 4) {
                takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

    }

    //外卖列表没有搜索框item
    class TakeAwayNoSearchHolder extends RecyclerView.ViewHolder {

        TextView clearScreenBtnTv;
        LinearLayout consumptionLayout;

        public TakeAwayNoSearchHolder(View convertView) {
            super(convertView);
            clearScreenBtnTv = (TextView) convertView.findViewById(R.id.clear_screen_btn_tv);
            consumptionLayout = (LinearLayout) convertView.findViewById(R.id.takeaway_everybody_consumption_layout);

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

        //清空筛选按钮背景
        private void setClearBtnBg(TextView clearScreenBtnTv) {
            float cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 30.0F);
            int bgColor = SkinUtils.getInstance().getThemeColor();
            Drawable shopIconCountBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(
                    Color.TRANSPARENT, 1, bgColor, 0, 0,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            // The stroke width here is the literal 1. setDefaultBg instead converts 1dp to pixels
            // first.
            clearScreenBtnTv.setBackground(shopIconCountBgDrawable);
            clearScreenBtnTv.setTextColor(bgColor);
        }

        public void setData(AppHomeTemplatesEntity appHomeTemplates) {
            if (appHomeTemplates != null) {
                // cnt here only switches visibility, on when positive. A null entity leaves the
                // visibility as it was from the holder's last bind.
                if (appHomeTemplates.getCnt() > 0) {
                    consumptionLayout.setVisibility(View.VISIBLE);
                } else {
                    consumptionLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    //======== 用于监听外卖列表排序选择事件 ==============
    public void setOnScreenListener(TakeAwayScreenCallBack listener) {
        this.mTakeAwayScreenListener = listener;
    }

    //主题色描边圆角背景
    private void setDefaultBg(TextView textView) {
        int cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 30.0F);
        int themeColor = SkinUtils.getInstance().getThemeColor();
        int strokeWidth = DensityUtils.dip2px(mContext, 1.0F);
        float radius = cornerRadius;
        textView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(themeColor, strokeWidth, themeColor, 0, 0,
                radius, radius, radius, radius));
    }

    //主题色描边圆角背景，半透明
    private void setEndBg(TextView textView) {
        int cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 30.0F);
        int themeColor = SkinUtils.getInstance().getThemeColor();
        int strokeWidth = DensityUtils.dip2px(mContext, 1.0F);
        float radius = cornerRadius;
        textView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(themeColor, strokeWidth, themeColor, 0, 0,
                radius, radius, radius, radius));
        // The alpha applies to the whole view, text included. setDefaultBg never resets alpha, so
        // a view passed here stays at 0.3 until its alpha is set back elsewhere.
        textView.setAlpha(0.3F);
    }


    private void setPublicViewData(RoundedImageView headIconIv, UserPerInfoView userLy,
                                   TextView sendTimeTv, TextView comeFromTv, ImageView fabulousIv, TextView tvShare,
                                   TextView replyNumTv, TextView fabulousNumTv, TextView adminItem1Tv, TextView adminItem2Tv,
                                   TextView adminItem3Tv, TextView adminItem4Tv,
                                   ForumBBsListBean forumBBsListBean) {
        // Fully qualified because core.utils.StringUtils is the one imported.
        userLy.setNickNameTv(com.melritra.zailuliang.utils.StringUtils.getNickName(forumBBsListBean.nickname, forumBBsListBean.userid));
        userLy.setLevelMt(forumBBsListBean.mtitle);//会员标题
        userLy.setLevelValue(String.valueOf(forumBBsListBean.level));//会员等级
        userLy.setMedalPicture(forumBBsListBean.medal_pic);
        // lc is a hex color without the leading '#'. Color.parseColor throws
        // IllegalArgumentException on a malformed value. A blank lc skips the call and leaves the
        // view's previous color.
        if(!StringUtils.isNullWithTrim(forumBBsListBean.lc)){
            userLy.setColor(Color.parseColor("#" + forumBBsListBean.lc));//会员等级Color
        }
        //头像
        mImageLoader.display(mContext, headIconIv, forumBBsListBean.headimage, 0, 0);
        //获取发布时间
        sendTimeTv.setText(DateUtils.fromTheCurrenTimeStr(forumBBsListBean.creation_time));
        //获取来自  类型名称
        String typeName = forumBBsListBean.type_name;
        // The colored type name is built as an HTML string, hence Html.fromHtml.
        comeFromTv.setText(Html.fromHtml(Util.jointStrColor("来自 ", typeName, Util.setForumTypeColor(categoryList, typeName, mContext.getResources().getColor(R.color.mine_order_alipay_bg)))));
        //获取分享数
        tvShare.setText(NumberDisplyFormat.takeawaySaleCountForPro(forumBBsListBean.share_count));
        //获取评论数
        replyNumTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(forumBBsListBean.comment_count));
        //获取点赞数
        fabulousNumTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(forumBBsListBean.good_count));

        // Only 0 means not liked; any other value shows the red icon.
        if (forumBBsListBean.good_flag == 0) {//没点赞
            fabulousIv.setImageResource(R.drawable.ic_prase);
        } else {
            fabulousIv.setImageResource(R.drawable.ic_prase_red);
        }
        // A new listener is set on every bind, so the share menu always uses the bean currently
        // shown.
        tvShare.setOnClickListener(new OnShareClickListenerImpl(tvShare, forumBBsListBean));

    }

    /**
     * 分享
     */
    private final class OnShareClickListenerImpl implements View.OnClickListener {

        TextView mView;
        ForumBBsListBean bean;

        public OnShareClickListenerImpl(TextView tvShare, ForumBBsListBean entity) {
            mView = tvShare;
            this.bean = entity;
        }

        public void onClick(View v) {
            showMoreItem(mView, bean);
        }
    }

    /**
     * 获取更多菜单
     */
    private void showMoreItem(TextView anchor, ForumBBsListBean forumBBsListBean) {
        if (forumBBsListBean == null) {
            return;
        }
        //获取更多对象
        TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow((BaseActivity) mContext, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int position) {
                OLog.e("=====onCallBack============position=" + position);
                return true;
            }
        });
        topNavMenuWindow.setmShareObj(getShareObj(forumBBsListBean));
        topNavMenuWindow.showPopupwindow(anchor);
    }

    //获取分享对象
    private ShareObj getShareObj(ForumBBsListBean forumBBsListBean) {
        if (forumBBsListBean == null) {
            return null;
        }
        ShareObj shareObj = new ShareObj();
        String imgUrl = null;
        // The thumbnail of the first image is shared. With no images, imgUrl stays null.
        if (forumBBsListBean.images != null && !forumBBsListBean.images.isEmpty()) {
            imgUrl = forumBBsListBean.images.get(0).thbpic;
        }
        String items = forumBBsListBean.content;
        shareObj.setContent(items);
        // Title falls back first to the content, then to the app name when both are blank.
        items = forumBBsListBean.title;
        if (StringUtils.isNullWithTrim(items)) {
            if (StringUtils.isNullWithTrim(shareObj.getContent())) {
                items = mContext.getString(R.string.app_name);
            } else {
                items = shareObj.getContent();
            }
        }
        shareObj.setTitle(items);
        shareObj.setImgUrl(imgUrl);
        shareObj.setShareType(5);
        shareObj.setShareId(String.valueOf(forumBBsListBean.id));
        shareObj.setShareUrl(forumBBsListBean.shareUrl);
        OLog.e("==============getTitle=" + shareObj.getTitle() + " getContent=" + shareObj.getContent() + " getImgUrl=" + shareObj.getImgUrl() + " getShareUrl=" + shareObj.getShareUrl());
        return shareObj;
    }


    /**
     * Row for a forum post with a video cover. The cover height and margins come from the adapter
     * fields at creation time.
     */
    public class ForumThemeVideoHolder extends RecyclerView.ViewHolder {
        RoundedImageView headIconIv;//头像
        UserPerInfoView userLy;
        TextView sendTimeTv;//发布时间
        TextView comeFromTv;//来自
        ImageView typeIv;//类型 置顶
        TextView titleTv;//标题
        TextView describeTv;//描述
        TextView tvShare;//分享数
        TextView replyNumTv;//回复数
        TextView fabulousNumTv;//点赞数
        ImageView fabulousIv;//点赞Icon
        LinearLayout fabulousLayout;//点赞
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;
        FrameLayout forumVideoLayout;//视频封面区域
        ImageView forumVideoIv;
        TextView forum_video_duration_tv;//视频时间

        /**
         * 底部推荐
         */
        public LinearLayout llBottomStyleContainer; //底部容器

        public ForumThemeVideoHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            headIconIv = (RoundedImageView) convertView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView) convertView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) convertView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) convertView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) convertView.findViewById(R.id.forum_post_type_iv);
            titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            describeTv = (TextView) convertView.findViewById(R.id.describe_tv);
            tvShare = (TextView) convertView.findViewById(R.id.tv_share);
            replyNumTv = (TextView) convertView.findViewById(R.id.reply_num_tv);
            fabulousNumTv = (TextView) convertView.findViewById(R.id.fabulous_num_tv);
            fabulousIv = (ImageView) convertView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) convertView.findViewById(R.id.fabulous_layout);
            adminItem1Tv = (TextView) convertView.findViewById(R.id.admin_item1_tv);
            adminItem2Tv = (TextView) convertView.findViewById(R.id.admin_item2_tv);
            adminItem3Tv = (TextView) convertView.findViewById(R.id.admin_item3_tv);
            adminItem4Tv = (TextView) convertView.findViewById(R.id.admin_item4_tv);
            forumVideoLayout = (FrameLayout) convertView.findViewById(R.id.forum_video_layout);
            forumVideoIv = (ImageView) convertView.findViewById(R.id.forum_video_iv);
            forum_video_duration_tv = (TextView) convertView.findViewById(R.id.forum_video_duration_tv);
            // pictureHeight and the margins are read once, when the holder is created. Changing
            // them later affects only holders created afterwards.
            LinearLayout.LayoutParams paramsForumVideoIcon = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pictureHeight);
            paramsForumVideoIcon.setMargins(leftMargin, topMargin, rightMargin, 0);
            forumVideoLayout.setLayoutParams(paramsForumVideoIcon);
            forumVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relies on setData having stored the bound position as this view's tag. The
                    // position indexes mCategoryList directly, so the tag must match the current
                    // list.
                    int position = (Integer) v.getTag();
                    ForumBBsListBean forumBBsListBean = (ForumBBsListBean) mCategoryList.get(position).getTempleteData();
                    //获取视频地址
                    ForumVideoParameterEntity videoParameterEntity = Util.parseVideoInfo(forumBBsListBean.video);
                    if (videoParameterEntity != null) {
                        String coverUrl = null;
                        if (forumBBsListBean.images != null && !forumBBsListBean.images.isEmpty()) {
                            coverUrl = forumBBsListBean.images.get(0).pic;
                        }
                        ForumVideoPayActivity.launcher(mContext, forumBBsListBean.video, coverUrl, "" + forumBBsListBean.id, 2);
                    }
                }
            });
            onPublicClick(convertView, headIconIv, userLy, fabulousLayout);
        }

        private void setData(ForumBBsListBean bean,int position) {
            // Tags are set before anything else so that every click handler sees this bind's
            // position.
            itemView.setTag(position);
            // The head icon stores the position under the selected_position key, unlike the other
            // plain tags. Any listener reading it must use the same key.
            headIconIv.setTag(R.id.selected_position, position);
            userLy.mNickNameTv.setTag(position);
            forumVideoLayout.setTag(position);
            fabulousLayout.setTag(position);
            typeIv.setVisibility(View.GONE);
            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, bean);
            setTitleAndContent(titleTv,describeTv,bean);
            if (bean.images != null && bean.images.size() > 0) {
                ForumBBsImagsEntity forumBBsImagsEntity = bean.images.get(0);
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                if (forumBBsImagsEntity.tw < forumBBsImagsEntity.th) {//竖图
                    // For a portrait cover, the width is scaled so the image keeps its aspect
                    // ratio at the fixed height. For example, tw 300, th 600 and pictureHeight 400
                    // give a width of 300 * 400 / 600 = 200. Landscape and square covers keep
                    // MATCH_PARENT.
                    width = (int) (forumBBsImagsEntity.tw * pictureHeight / forumBBsImagsEntity.th);
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, pictureHeight);
                params.gravity = Gravity.CENTER;
                forumVideoIv.setLayoutParams(params);
                //加载封面
                mImageLoader.display(forumVideoIv, forumBBsImagsEntity.pic);
                //加载模糊背景
                mImageLoader.loadNetworkDrawableBlurTransformation(forumVideoLayout, forumBBsImagsEntity.pic, 10, 3);
            } else {
                // Clears the cover left over from a recycled holder when the post has no images.
                forumVideoIv.setImageResource(0);
            }

            //获取视频
            ForumVideoParameterEntity videoParameterEntity = Util.parseVideoInfo(bean.video);
            // When parsing returns null, the duration text is left as it is.
            if (videoParameterEntity != null) {
                //获取视频时间
                int videoTime = videoParameterEntity.getVideoTime();
                forum_video_duration_tv.setText(DateUtils.getVideoPayTime(videoTime));
            }
            ForumUtil.bottomRecommend(mContext, this, bean);
        }
    }

    /**
     * Opens the detail page of the post captured at bind time. A new instance is made per bind, so
     * a recycled row never opens the previous post.
     */
    private final class OnClickListenerImpl implements View.OnClickListener {
        private ForumBBsListBean bbsListBean;

        public OnClickListenerImpl(ForumBBsListBean bbsListBean) {
            this.bbsListBean = bbsListBean;
        }

        @Override
        public void onClick(View v) {
            // The numeric id is turned into a string by concatenation. For example, id 42 becomes
            // "42".
            IntentUtils.toForumDetail(mContext, ""+bbsListBean.id,bbsListBean.type_id);
        }
    }


    //论坛的活动
    public class ForumSportHolder extends RecyclerView.ViewHolder{
        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        /**
         * A required ButterKnife binding. Any layout used with this holder must contain this view,
         * or ButterKnife.bind fails when the holder is created.
         */
        @BindView(R.id.ll_forum_pic_container)
        LinearLayout ll_forum_pic_container;// 帖子里面的图片
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView sportTimeTv;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;

        @Nullable
        @BindView(R.id.ll_bottom_style_container)
        public LinearLayout llBottomStyleContainer; //水平推荐列表

        public ForumSportHolder(View itemView) {
            super(itemView);
            // Fills only the @BindView fields. The remaining views are looked up by hand below, so
            // both styles have to stay in step with the same layout.
            ButterKnife.bind(this,itemView);
            headIconIv = ((RoundedImageView)itemView.findViewById(R.id.type_head_iv));
            userLy = ((UserPerInfoView)itemView.findViewById(R.id.user_ly));
            sendTimeTv = ((TextView)itemView.findViewById(R.id.send_time_tv));
            comeFromTv = ((TextView)itemView.findViewById(R.id.come_from_tv));
            typeIv = ((ImageView)itemView.findViewById(R.id.forum_post_type_iv));
            titleTv = ((TextView)itemView.findViewById(R.id.title_tv));
            describeTv = ((TextView)itemView.findViewById(R.id.describe_tv));
            tvShare = ((TextView)itemView.findViewById(R.id.tv_share));
            replyNumTv = ((TextView)itemView.findViewById(R.id.reply_num_tv));
            fabulousNumTv = ((TextView)itemView.findViewById(R.id.fabulous_num_tv));
            fabulousIv = ((ImageView)itemView.findViewById(R.id.fabulous_iv));
            fabulousLayout = ((LinearLayout)itemView.findViewById(R.id.fabulous_layout));
            sportTimeTv = ((TextView)itemView.findViewById(R.id.forum_sport_time_tv));
            adminItem1Tv = ((TextView)itemView.findViewById(R.id.admin_item1_tv));
            adminItem2Tv = ((TextView)itemView.findViewById(R.id.admin_item2_tv));
            adminItem3Tv = ((TextView)itemView.findViewById(R.id.admin_item3_tv));
            adminItem4Tv = ((TextView)itemView.findViewById(R.id.admin_item4_tv));
            // Click listeners are wired once per holder. The position tags written in setData are
            // refreshed on every bind, so the listeners see the row's current position after
            // recycling.
            onPublicClick(itemView,headIconIv,userLy,fabulousLayout);
        }

        private void setData(ForumBBsListBean data, int position){
            // Tags are overwritten on every bind. Because holders are reused, a tag set only when
            // the holder was created would point at an old row. The head icon uses a keyed tag,
            // and the other views use the plain tag.
            itemView.setTag(position);
            headIconIv.setTag(R.id.selected_position,position);
            userLy.mNickNameTv.setTag(position);
            fabulousLayout.setTag(position);
            // The badge is set explicitly on each bind, so its state never depends on the layout
            // default.
            typeIv.setVisibility(View.VISIBLE);
            typeIv.setImageResource(R.drawable.forum_2_sport_img);
            setPublicViewData(headIconIv,userLy,sendTimeTv,comeFromTv,fabulousIv,tvShare,replyNumTv,fabulousNumTv,
                    adminItem1Tv,adminItem2Tv,adminItem3Tv,adminItem4Tv,data);
            setTitleAndContent(titleTv,describeTv,data);
            // A remaining-day value of zero or less counts as ended. The background is reset in
            // both branches, so a reused view never keeps the other state's background.
            if (DateUtils.getDeleySecondsDay(data.end_time)<=0){
                setEndBg(sportTimeTv);
                sportTimeTv.setText("报名已结束");
            }else{
                setDefaultBg(sportTimeTv);
                sportTimeTv.setAlpha(1F);
                // Produces text such as "我要报名 (…截止)", with the formatted end time inside the
                // brackets.
                sportTimeTv.setText("我要报名 (" + DateUtils.getForum2ShowTime(data.end_time)+"截止)");
            }

            /***************论坛图片start*************/
            ForumUtil.showForumPic(mContext, ll_forum_pic_container, data.images);
            // 推荐部分
            ForumUtil.bottomRecommend(mContext, this, data);
        }

    }

    //论坛图集
    public class ForumThemePictureHolder extends RecyclerView.ViewHolder{
        //列表图
        @BindView(R.id.ll_forum_pic_container)
        LinearLayout ll_forum_pic_container;
        //推荐部分
        @Nullable
        @BindView(R.id.ll_bottom_style_container)
        public LinearLayout llBottomStyleContainer;

        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;



        public ForumThemePictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            headIconIv = ((RoundedImageView)itemView.findViewById(R.id.type_head_iv));
            userLy = ((UserPerInfoView)itemView.findViewById(R.id.user_ly));
            sendTimeTv = ((TextView)itemView.findViewById(R.id.send_time_tv));
            comeFromTv = ((TextView)itemView.findViewById(R.id.come_from_tv));
            typeIv = ((ImageView)itemView.findViewById(R.id.forum_post_type_iv));
            titleTv = ((TextView)itemView.findViewById(R.id.title_tv));
            describeTv = ((TextView)itemView.findViewById(R.id.describe_tv));
            tvShare = ((TextView)itemView.findViewById(R.id.tv_share));
            replyNumTv = ((TextView)itemView.findViewById(R.id.reply_num_tv));
            fabulousNumTv = ((TextView)itemView.findViewById(R.id.fabulous_num_tv));
            fabulousIv = ((ImageView)itemView.findViewById(R.id.fabulous_iv));
            fabulousLayout = ((LinearLayout)itemView.findViewById(R.id.fabulous_layout));
            adminItem1Tv = ((TextView)itemView.findViewById(R.id.admin_item1_tv));
            adminItem2Tv = ((TextView)itemView.findViewById(R.id.admin_item2_tv));
            adminItem3Tv = ((TextView)itemView.findViewById(R.id.admin_item3_tv));
            adminItem4Tv = ((TextView)itemView.findViewById(R.id.admin_item4_tv));
            onPublicClick(itemView,headIconIv,userLy,fabulousLayout);
        }



        /**
         * Same binding as the activity holder, but without a type badge or a sign-up deadline.
         */
        private void setData(ForumBBsListBean data,int position){
            itemView.setTag(position);
            headIconIv.setTag(R.id.selected_position,position);
            userLy.mNickNameTv.setTag(position);
            fabulousLayout.setTag(position);
            // Picture posts show no type badge.
            typeIv.setVisibility(View.GONE);
            setPublicViewData(headIconIv,userLy,sendTimeTv,comeFromTv,fabulousIv,tvShare,replyNumTv,fabulousNumTv,
                    adminItem1Tv,adminItem2Tv,adminItem3Tv,adminItem4Tv,data);
            setTitleAndContent(titleTv,describeTv,data);

            /***************论坛图片start*************/
            ForumUtil.showForumPic(mContext, ll_forum_pic_container, data.images);
            // 推荐部分
            ForumUtil.bottomRecommend(mContext, this, data);
        }


    }

    //论坛投票
    public class ForumVoteHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_player_1)
        TextView tv_player_1;
        @BindView(R.id.tv_player_2)
        TextView tv_player_2;
        @BindView(R.id.tv_player_3)
        TextView tv_player_3;
        @BindView(R.id.tv_end_time)
        TextView tv_end_time;
        @BindView(R.id.tv_view_details)
        TextView tv_view_details;
        //推荐部分
        @Nullable
        @BindView(R.id.ll_bottom_style_container)
        public LinearLayout llBottomStyleContainer;

        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView voteNumTv;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;

        public ForumVoteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            headIconIv = ((RoundedImageView)itemView.findViewById(R.id.type_head_iv));
            userLy = ((UserPerInfoView)itemView.findViewById(R.id.user_ly));
            sendTimeTv = ((TextView)itemView.findViewById(R.id.send_time_tv));
            comeFromTv = ((TextView)itemView.findViewById(R.id.come_from_tv));
            typeIv = ((ImageView)itemView.findViewById(R.id.forum_post_type_iv));
            titleTv = ((TextView)itemView.findViewById(R.id.title_tv));
            describeTv = ((TextView)itemView.findViewById(R.id.describe_tv));
            tvShare = ((TextView)itemView.findViewById(R.id.tv_share));
            replyNumTv = ((TextView)itemView.findViewById(R.id.reply_num_tv));
            fabulousNumTv = ((TextView)itemView.findViewById(R.id.fabulous_num_tv));
            fabulousIv = ((ImageView)itemView.findViewById(R.id.fabulous_iv));
            fabulousLayout = ((LinearLayout)itemView.findViewById(R.id.fabulous_layout));
            adminItem1Tv = ((TextView)itemView.findViewById(R.id.admin_item1_tv));
            adminItem2Tv = ((TextView)itemView.findViewById(R.id.admin_item2_tv));
            adminItem3Tv = ((TextView)itemView.findViewById(R.id.admin_item3_tv));
            adminItem4Tv = ((TextView)itemView.findViewById(R.id.admin_item4_tv));
            voteNumTv = ((TextView)itemView.findViewById(R.id.forum_vote_num_tv));
            onPublicClick(itemView,headIconIv,userLy,fabulousLayout);
        }

        /**
         * Binds a vote post. It shows at most the first three choice titles plus the total choice
         * count.
         */
        private void setData(ForumBBsListBean data,int position){
            itemView.setTag(position);
            headIconIv.setTag(R.id.selected_position,position);
            userLy.mNickNameTv.setTag(position);
            fabulousLayout.setTag(position);
            setPublicViewData(headIconIv,userLy,sendTimeTv,comeFromTv,fabulousIv,tvShare,replyNumTv,fabulousNumTv,
                    adminItem1Tv,adminItem2Tv,adminItem3Tv,adminItem4Tv,data);
            typeIv.setVisibility(View.VISIBLE);
            typeIv.setImageResource(R.drawable.forum_2_vote_img);
            setTitleAndContent(titleTv,describeTv,data);
            // Zero or fewer remaining days counts as ended, just as in the activity holder.
            if(DateUtils.getDeleySecondsDay(data.end_time)<=0){
                tv_end_time.setText("投票已结束");
            }else{
                tv_end_time.setText(DateUtils.getForum2ShowTime(data.end_time) + "截止");
            }

            // All three slots are hidden first, so a reused holder with fewer choices shows no
            // stale titles. For example, two choices leave the third slot hidden, and five choices
            // fill slots one to three while the rest are ignored by the switch.
            tv_player_1.setVisibility(View.GONE);
            tv_player_2.setVisibility(View.GONE);
            tv_player_3.setVisibility(View.GONE);
            // A null or empty choice list leaves all three slots hidden.
            if (data.vote_choices!=null&&!data.vote_choices.isEmpty()){
                for (int i=0;i<data.vote_choices.size();i++){
                    switch (i){
                        case 0:
                            tv_player_1.setVisibility(View.VISIBLE);
                            tv_player_1.setText(data.vote_choices.get(0).getTitle());
                            break;
                        case 1:
                            tv_player_2.setVisibility(View.VISIBLE);
                            tv_player_2.setText(data.vote_choices.get(1).getTitle());
                            break;
                        case 2:
                            tv_player_3.setVisibility(View.VISIBLE);
                            tv_player_3.setText(data.vote_choices.get(2).getTitle());
                            break;
                    }
                }
            }
            // The count comes from choice_count, not from the list size. It can therefore exceed
            // the three titles shown, giving text such as "共5个选项".
            voteNumTv.setText("共" + data.choice_count + "个选项");//投票选项的数量
            // A fresh listener per bind ties "view details" to the current post.
            tv_view_details.setOnClickListener(new OnClickListenerImpl(data));
            // 推荐部分
            ForumUtil.bottomRecommend(mContext, this, data);
        }
    }

    //一般论坛类型item
    public class ForumThemeTxtHolder extends RecyclerView.ViewHolder{
        //推荐部分
        @Nullable
        @BindView(R.id.ll_bottom_style_container)
        public LinearLayout llBottomStyleContainer;

        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;

        public ForumThemeTxtHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            headIconIv = ((RoundedImageView)itemView.findViewById(R.id.type_head_iv));
            userLy = ((UserPerInfoView)itemView.findViewById(R.id.user_ly));
            sendTimeTv = ((TextView)itemView.findViewById(R.id.send_time_tv));
            comeFromTv = ((TextView)itemView.findViewById(R.id.come_from_tv));
            typeIv = ((ImageView)itemView.findViewById(R.id.forum_post_type_iv));
            titleTv = ((TextView)itemView.findViewById(R.id.title_tv));
            describeTv = ((TextView)itemView.findViewById(R.id.describe_tv));
            tvShare = ((TextView)itemView.findViewById(R.id.tv_share));
            replyNumTv = ((TextView)itemView.findViewById(R.id.reply_num_tv));
            fabulousNumTv = ((TextView)itemView.findViewById(R.id.fabulous_num_tv));
            fabulousIv = ((ImageView)itemView.findViewById(R.id.fabulous_iv));
            fabulousLayout = ((LinearLayout)itemView.findViewById(R.id.fabulous_layout));
            adminItem1Tv = ((TextView)itemView.findViewById(R.id.admin_item1_tv));
            adminItem2Tv = ((TextView)itemView.findViewById(R.id.admin_item2_tv));
            adminItem3Tv = ((TextView)itemView.findViewById(R.id.admin_item3_tv));
            adminItem4Tv = ((TextView)itemView.findViewById(R.id.admin_item4_tv));
            onPublicClick(itemView,headIconIv,userLy,fabulousLayout);
        }

        private void setData(ForumBBsListBean data,int position){
            itemView.setTag(position);
            headIconIv.setTag(R.id.selected_position,position);
            userLy.mNickNameTv.setTag(position);
            fabulousLayout.setTag(position);
            typeIv.setVisibility(View.GONE);
            setPublicViewData(headIconIv,userLy,sendTimeTv,comeFromTv,fabulousIv,tvShare,replyNumTv,fabulousNumTv,
                    adminItem1Tv,adminItem2Tv,adminItem3Tv,adminItem4Tv,data);
            setTitleAndContent(titleTv,describeTv,data);

            // 推荐部分
            ForumUtil.bottomRecommend(mContext, this, data);
        }

    }

    //商品的点击事件
    public class ProductItemClickListen implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The tag must be an AppRecommendProductEntity or null. Any other tag type throws a
            // ClassCastException here.
            OsItemClick((AppRecommendProductEntity)v.getTag());
        }

        private void OsItemClick(AppRecommendProductEntity tag) {
            // A view with no tag does nothing when clicked.
            if (tag!=null){
                // Only a ladder_buy value of 1 opens the ladder-group detail page. Every other
                // value opens the normal product page.
                if (tag.getLadder_buy()==1){
                    LadderGroupProdDetailsActivity.laucnher(mContext, String.valueOf(tag.getId()));
                }else{
                    ProductDetailsActivity.laucnher(mContext, String.valueOf(tag.getId()));
                }
            }
        }

    }

    // 图片点击
    /**
     * 大图片点击
     */
    public class PostThremePictureClickListener implements View.OnClickListener {
        private ForumBBsListBean forumBBsListBean;
        private int position;

        public PostThremePictureClickListener(ForumBBsListBean bbsListBean, int position) {
            forumBBsListBean = bbsListBean;
            this.position = position;
        }

        @Override
        public void onClick(View self) {
            // If there is no post, or the post has no images, the click is ignored.
            if (forumBBsListBean != null && forumBBsListBean.images != null && !forumBBsListBean.images.isEmpty()) {
                ArrayList<PhotoItem> datas = new ArrayList<>();
                // Photo items keep the order of images, so position selects the same picture in
                // the viewer.
                for (ForumBBsImagsEntity bbsImagsEntity : forumBBsListBean.images) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setThb_url(bbsImagsEntity.thbpic);
                    photoItem.setUrl(bbsImagsEntity.pic);
                    datas.add(photoItem);
                }
                IntentUtils.showImgsActivity(mContext, datas, position);
            }
        }
    }

    /************************论坛结束*****************************/

    /**
     * 外卖模板列表
     */
    public class TakeAwayViewHolder extends RecyclerView.ViewHolder {
        IndexTakeAwayAdapter mainAdapter;
        MyRecyclerView myRecyclerView;

        /**
         * Only the layout manager is set here. The data is loaded later by initData.
         */
        public TakeAwayViewHolder(View view, int home_type) {
            super(view);
            myRecyclerView = (MyRecyclerView) view.findViewById(R.id.item_tab_takeaway);
            myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        }

        /**
         * Builds a new inner adapter on every call from the current homeResultBean.
         */
        public void initData(int home_type) {
            List<ProductIndexEntity> takeawayForTabLists = new ArrayList<>();
            // Any home_type that matches neither OutTpls1 nor OutTpls2 falls through to the
            // OutTpls3 data.
            if (home_type == TemplateType.OutTpls1.findById()) { //外卖一的集合
                takeawayForTabLists.addAll(TakeAwayDataUtils.takeawayModeData(homeResultBean.getOutTpls1()));
            } else if (home_type == TemplateType.OutTpls2.findById()) {//外卖二的集合
                takeawayForTabLists.addAll(TakeAwayDataUtils.takeawayModeData(homeResultBean.getOutTpls2()));
            } else {//OutTpls3
                takeawayForTabLists.addAll(TakeAwayDataUtils.takeawayModeData(homeResultBean.getOutTpls3()));
            }
            // The inner adapter receives the screen width kept on BaseApplication.
            mainAdapter = new IndexTakeAwayAdapter(mContext, takeawayForTabLists, BaseApplication.getInstance().mScreenW);
            myRecyclerView.setAdapter(mainAdapter);
        }
    }

    /**
     * One takeaway shop card. A recycled holder is rebound through initData, so every view whose
     * visibility or text depends on the shop is reset on each bind.
     * 外卖商品
     */
    class TakeAwayListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RecyclerView searchProdRv;
        ImageView commodityHeadIv;
        TextView commodityNameTxt;
        TextView salesNumberTxt;
        TextView typeFlagTxt;
        RelativeLayout takeawaySpecLayout;
        ExpandFlowLayout mFlowLayout;
        //向上向下的箭头
        ImageView takeawaySpecArrowIv;
        //打烊
        TextView closeDownStoreIv;
        ImageView sendPaltFormIv;
        //送达的时间
        TextView sendTimeTv;
        RelativeLayout parentLayout;
        TextView takeawayScoreTv;
        // 新开店
        //新店开业
        ImageView newStoreOpenTv;
        // 评论
        TextView commentShopTv;
        // 原价 只有有满减才显示
        TextView originalPriceTv;
        // 外卖评分
        TextView takeawayLevelTv;
        ImageView takeawayLevelIv;
        private RecyclerView.OnScrollListener prodScrollListener;

        public TakeAwayListHolder(View itemView) {
            super(itemView);
            searchProdRv = (RecyclerView) itemView.findViewById(R.id.search_prod_rv);
            commodityHeadIv = (ImageView) itemView.findViewById(R.id.iv_commodity_head);
            commodityNameTxt = (TextView) itemView.findViewById(R.id.tv_commodity_name);
            salesNumberTxt = (TextView) itemView.findViewById(R.id.tv_sales_number);
            typeFlagTxt = (TextView) itemView.findViewById(R.id.tv_type_flag);
            takeawaySpecLayout = (RelativeLayout) itemView.findViewById(R.id.takeaway_spec_layout);
            mFlowLayout = (ExpandFlowLayout) itemView.findViewById(R.id.flag_flowlayout);
            takeawaySpecArrowIv = (ImageView) itemView.findViewById(R.id.takeaway_spec_arrow_iv);
            closeDownStoreIv = (TextView) itemView.findViewById(R.id.iv_closedwon);
            sendPaltFormIv = (ImageView) itemView.findViewById(R.id.iv_send_type_flag);
            sendTimeTv = (TextView) itemView.findViewById(R.id.tv_send_time);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);

            takeawayScoreTv = (TextView) itemView.findViewById(R.id.takeaway_score_tv);
            newStoreOpenTv = itemView.findViewById(R.id.new_store_open_tv);
            commentShopTv = itemView.findViewById(R.id.comment_shop_tv);
            originalPriceTv = itemView.findViewById(R.id.original_price_tv);
            takeawayLevelTv = itemView.findViewById(R.id.takeaway_level_tv);
            takeawayLevelIv = itemView.findViewById(R.id.takeaway_level_iv);
            takeawaySpecLayout.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
        }

        /***
         * 设置流式布局
         * @param mFlowLayout
         * @param specialLayout
         * @param mShopBean
         * @param specSize
         */
        private void setFlowLayout(ExpandFlowLayout mFlowLayout, RelativeLayout specialLayout, final TakeAwayOutShopBean mShopBean, int specSize) {
            // Cleared first because the holder is recycled; otherwise tags from the previously
            // bound shop would pile up.
            mFlowLayout.removeAllViews();
            if (mShopBean.activities != null && mShopBean.activities.size() > 0) {
                int vSize = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
                // specSize is how many activities to render; the caller passes the full list size
                // when expanded.
                for (int j = 0; j < specSize; j++) {
                    TakeAwaySpecialEntity specialEntity = mShopBean.activities.get(j);
                    // Shown only when at least one tag is added. The caller sets this layout GONE
                    // beforehand, so a shop with no activities, pickup or invoice keeps it hidden.
                    specialLayout.setVisibility(View.VISIBLE);
                    // 类型 12 显示图片标签
                    if (specialEntity.type == 12) {
                        View newUserFlagView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                        // Inserted at index 0, so image tags always come before text tags,
                        // whatever their order in the list.
                        mFlowLayout.addView(newUserFlagView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        View flagView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView flagTxt = (TextView) flagView.findViewById(R.id.tv_host_searchname);
                        flagTxt.setText(specialEntity.title);
                        flagTxt.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, vSize));
                        flagTxt.setTextColor(vSize);
                        mFlowLayout.addView(flagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }

            //自提标签
            if (mShopBean.sendType == 1) {
                specialLayout.setVisibility(View.VISIBLE);
                int vSize = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
                View flagView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView flagTxt = (TextView) flagView.findViewById(R.id.tv_host_searchname);
                flagTxt.setText("支持自提");

                flagTxt.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, vSize));
                flagTxt.setTextColor(vSize);
                mFlowLayout.addView(flagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            //发票标签 ( invoice 为 1 表示开启发票 )
            if (mShopBean.invoice == 1) {
                specialLayout.setVisibility(View.VISIBLE);
                int vSize = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
                View flagView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView flagTxt = (TextView) flagView.findViewById(R.id.tv_host_searchname);
                flagTxt.setText("开发票");

                flagTxt.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, vSize));
                flagTxt.setTextColor(vSize);
                mFlowLayout.addView(flagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        /**
         * Fills the card for one shop. A null bean leaves every view as the previous bind left it.
         */
        public void initData(final TakeAwayOutShopBean shopBean) {
            if (shopBean != null) {
                // The click handlers read the shop from these tags, so they must be set before any
                // click can arrive.
                parentLayout.setTag(shopBean);
                takeawaySpecLayout.setTag(shopBean);
                if (shopBean.poster != null && !shopBean.poster.isEmpty()) {
                    searchProdRv.setVisibility(View.VISIBLE);
                    itemView.setBackgroundResource(R.color.white);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
                    searchProdRv.setLayoutManager(linearLayoutManager);
                    List<TakeawayShopProdBean> temps = new ArrayList<>();
                    // An empty bean is added at the front, then the posters. When the list reaches
                    // 8 items, an empty bean is added at the end too. Example: 7 posters give 8
                    // items, so the tail is added at index 8 and the list holds 9.
                    temps.add(new TakeawayShopProdBean());
                    temps.addAll(shopBean.poster);
                    if (temps.size() >= 8) {
                        temps.add(new TakeawayShopProdBean());
                    }
                    TakeawaySearchRecommendedProdAdapter adapter = new TakeawaySearchRecommendedProdAdapter(mContext, temps);
                    searchProdRv.setAdapter(adapter);
                    adapter.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (shopBean != null) {
                                IntentUtils.showTakeawayActivity(mContext, shopBean, shopBean.prod_count, 0);
                            }
                        }
                    });
                    if (prodScrollListener != null) {
                        searchProdRv.removeOnScrollListener(prodScrollListener);
                    }
                    prodScrollListener = new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Only acts once scrolling has stopped, so the jump to the shop fires
                            // at most once per fling.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                RecyclerView.LayoutManager layoutManager = searchProdRv.getLayoutManager();
                                if (layoutManager instanceof LinearLayoutManager) {
                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                                    // Once the item at index 8 or later is visible, the last
                                    // laid-out child is treated as the tail item.
                                    if (lastVisibleItem >= 8) {
                                        View view = searchProdRv.getChildAt(searchProdRv.getChildCount() - 1);
                                        // Opens the shop when the tail has been pulled 40dp or
                                        // more into view. Example at 3x density (40dp = 120px),
                                        // screen 1080px: a left edge at 960 gives 1080, so the
                                        // shop opens; at 1000 it gives 1120, so it does not.
                                        if (view.getLeft() + DensityUtils.dip2px(mContext, 40) <= DensityUtils.getScreenW(mContext) && shopBean != null) {
                                            IntentUtils.showTakeawayActivity(mContext, shopBean, shopBean.prod_count, 0);
                                        }
                                        // Either way, the list is then scrolled back by (screen
                                        // width minus left edge), which puts the tail's left edge
                                        // at the screen edge again. Example: left 1000 on 1080
                                        // scrolls back 80px.
                                        int scrollX = DensityUtils.getScreenW(mContext) - view.getLeft();
                                        searchProdRv.scrollBy(-scrollX, 0);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                        }
                    };
                    searchProdRv.addOnScrollListener(prodScrollListener);
                } else {
                    OLog.e("=======================initData=========GONE=");
                    searchProdRv.setVisibility(View.GONE);
                }

                if (!StringUtils.isNullWithTrim(shopBean.review)) {
                    commentShopTv.setText(shopBean.review);
                    commentShopTv.setVisibility(View.VISIBLE);
                } else {
                    commentShopTv.setVisibility(View.GONE);
                }

                if (shopBean.isClose == 1) {
                    closeDownStoreIv.setVisibility(View.VISIBLE);
                    closeDownStoreIv.setText("暂停营业");
                    closeDownStoreIv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                } else {
                    // Only for open shops: a non-blank stips shows a reservation banner in the
                    // same view as the paused banner. The paused state takes priority.
                    if (!StringUtils.isNullWithTrim(shopBean.stips)) {
                        closeDownStoreIv.setBackgroundColor(Color.parseColor("#22AC38"));
                        closeDownStoreIv.setVisibility(View.VISIBLE);
                        closeDownStoreIv.setText(mContext.getString(R.string.takeaway_destine_time_hint, shopBean.stips));
                    } else {
                        closeDownStoreIv.setVisibility(View.GONE);
                    }
                }
                if (shopBean.send_flag == 0) {
                    sendPaltFormIv.setVisibility(View.VISIBLE);
                } else {
                    sendPaltFormIv.setVisibility(View.GONE);
                }
                //店铺名称
                if (!StringUtils.isNullWithTrim(shopBean.name)) {
                    commodityNameTxt.setText(shopBean.name);
                } else {
                    commodityNameTxt.setText("");
                }
                // 判断是否是新开店
                if (SplicingFlagUtils.newStoreOpen(shopBean.created)) {
                    newStoreOpenTv.setVisibility(View.VISIBLE);
                } else {
                    newStoreOpenTv.setVisibility(View.GONE);
                }
                // 外卖星级
                if (shopBean.score != 0) {
                    // The score is halved before formatting to one decimal. A score of exactly 0
                    // counts as unrated.
                    takeawayLevelTv.setText(MathExtendUtil.getFormatOnePoint(shopBean.score / 2));
                    takeawayLevelTv.setTextColor(Color.parseColor("#EE7D34"));
                    takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star));
                } else {
                    takeawayLevelTv.setText("无评分");
                    takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star_no));
                    takeawayLevelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                }
                //销量
                HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                // sale_cnt_flag == 1 in the app-wide home result switches the label from total
                // sales to monthly sales; the same count is shown either way.
                if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 1) {
                    salesNumberTxt.setText("月销 " + NumberDisplyFormat.takeawaySaleCount(shopBean.sale_count));
                } else {
                    salesNumberTxt.setText("销量 " + NumberDisplyFormat.takeawaySaleCount(shopBean.sale_count));
                }

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("起送");
                stringBuilder.append(MoneysymbolUtils.getCurMoneysybolLabel());
                stringBuilder.append(MathExtendUtil.isHashDeimalPoint(shopBean.least_money + ""));
                stringBuilder.append("  ");
                // 获取配送费
                double distributionFee = TakeAwayDataUtils.getTakeawayFee(shopBean, takeawayScoreTv);
                // Hidden whatever the fee lookup did with it. The empty-card check at the end
                // relies on this view being GONE.
                takeawayScoreTv.setVisibility(View.GONE);
                // 如果有满减 显示满减后的配送费
                if (shopBean.shippingCut > 0) {
                    originalPriceTv.setVisibility(View.VISIBLE);
                    originalPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(shopBean.shipping_fee + ""));
                    // 中线
                    originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    //设置抗锯齿
                    originalPriceTv.getPaint().setAntiAlias(true);
                    // The shipping cut is subtracted from the fee and clamped at 0. Example: a fee
                    // of 5 with a cut of 3 shows 2; with a cut of 6 it shows free. The
                    // struck-through text shows shipping_fee, not the looked-up fee.
                    distributionFee = MathExtendUtil.subtract(distributionFee, shopBean.shippingCut);
                    if (distributionFee <= 0) {
                        distributionFee = 0;
                    }
                } else {
                    originalPriceTv.setVisibility(View.GONE);
                }
                // Only an exact 0 produces the free wording. INDUSTRY_ID 769 switches the wording
                // between service and delivery.
                if (distributionFee == 0) {
                    if (Constant.INDUSTRY_ID == 769) {
                        stringBuilder.append("免服务费");
                    } else {
                        stringBuilder.append("免配送费");
                    }
                } else {
                    if (Constant.INDUSTRY_ID == 769) {
                        stringBuilder.append("服务");
                    } else {
                        stringBuilder.append("配送");
                    }
                    stringBuilder.append(MoneysymbolUtils.getCurMoneysybolLabel());
                    stringBuilder.append(MathExtendUtil.isHashDeimalPoint(distributionFee + ""));
                }
                typeFlagTxt.setText(ForumUtil.getSpanTxt(stringBuilder.toString(), Constant.INDUSTRY_ID == 769 ? "免服务费" : "免配送费"));
                //配送时间 有定位时才显示距离
                if ((mLongitude == 0 && mLatitude == 0)
                        || StringUtils.isNullWithTrim(shopBean.longitude) || StringUtils.isNullWithTrim(shopBean.latitude)) {
                    sendTimeTv.setText(shopBean.transit_time + "分钟");
                    sendTimeTv.setVisibility(View.GONE);
                } else {
                    sendTimeTv.setVisibility(View.VISIBLE);
                    sendTimeTv.setText(shopBean.transit_time + "分钟 " + Util.getDistance(mLongitude, mLatitude, Double.parseDouble(shopBean.longitude), Double.parseDouble(shopBean.latitude)));
                }

                // Reset to GONE before setFlowLayout, which turns it VISIBLE again only if a tag
                // gets added.
                takeawaySpecLayout.setVisibility(View.GONE);
                takeawaySpecArrowIv.setVisibility(View.GONE);
                if (shopBean.isExpand) {
                    takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_up2);
                } else {
                    takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_down2);
                }
                mFlowLayout.setExpand(shopBean.isExpand);
                takeawaySpecLayout.setTag(shopBean);
                int height = TextUtils.getFlowLayout(mContext, shopBean.activities, shopBean.sendType, shopBean.invoice, takeawaySpecArrowIv);
                if (shopBean.isExpand) {
                    int specSize = 0;
                    if (shopBean.activities != null && shopBean.activities.size() > 0) {
                        specSize = shopBean.activities.size();
                    }
                    setFlowLayout(mFlowLayout, takeawaySpecLayout, shopBean, specSize);
                } else {
                    // When collapsed, the value from TextUtils.getFlowLayout is passed as the
                    // number of activity tags to render.
                    setFlowLayout(mFlowLayout, takeawaySpecLayout, shopBean, height);
                }
                //外卖店铺头像
                mImageLoader.display(commodityHeadIv, shopBean.picture);
                if (mFlowLayout != null) {
                    // A card with no tags, no review and no banner makes the banner INVISIBLE
                    // rather than GONE, so it still takes up its space.
                    if (mFlowLayout.getChildCount() <= 0 && commentShopTv.getVisibility() == View.GONE && closeDownStoreIv.getVisibility() == View.GONE &&
                            takeawayScoreTv.getVisibility() == View.GONE
                    ) {
                        closeDownStoreIv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        /**
         * The fold button flips isExpand on the shared bean and rebinds the whole list. If
         * mAutoRefreshLayout is null, the flag still changes but shows only on the next bind.
         */
        @Override
        public void onClick(View v) {
            final Object obj = v.getTag();
            if(v.getId() == R.id.takeaway_spec_layout){ // 折叠框按钮
                TakeAwayOutShopBean tagShopBeans = (TakeAwayOutShopBean) v.getTag();
                tagShopBeans.isExpand = !tagShopBeans.isExpand;
                if(mAutoRefreshLayout!=null){
                    mAutoRefreshLayout.notifyDataSetChanged();
                }
            }else{ // 普通点击
                // Any other click (the card body) opens the shop from the tag set in initData; a
                // null tag is ignored.
                if (obj != null) {
                    final TakeAwayOutShopBean shopBean = (TakeAwayOutShopBean) obj;
                    if (shopBean != null) {
                        IntentUtils.showTakeawayActivity(mContext,shopBean,shopBean.prod_count,0);
                    }
                }

            }
        }



        public TakeAwayListHolder(View view,int level) {
            super(view);
            parentLayout = (RelativeLayout) view.findViewById(R.id.item_parent_layout);
            commodityNameTxt = (TextView) view.findViewById(R.id.item_commodity_name);
            takeawayLevelTv = (TextView) view.findViewById(R.id.item_takeaway_level);
            takeawayLevelIv = (ImageView) view.findViewById(R.id.item_takeaway_drawble_left);

            takeawayScoreTv = (TextView)view.findViewById(R.id.item_takeaway_score);
            salesNumberTxt = (TextView)view.findViewById(R.id.item_sales_number);

            commodityHeadIv = (ImageView) view.findViewById(R.id.search_index_prod_head_iv);

            searchProdRv = (RecyclerView) view.findViewById(R.id.search_index_prod_rv);

            typeFlagTxt = (TextView) view.findViewById(R.id.item_type_text);
            originalPriceTv = (TextView) view.findViewById(R.id.item_original_price);
            newStoreOpenTv = (ImageView) view.findViewById(R.id.item_new_open);
            sendPaltFormIv = (ImageView) view.findViewById(R.id.item_send_platform);
            sendTimeTv = (TextView) view.findViewById(R.id.item_send_time);
            commentShopTv = (TextView) view.findViewById(R.id.item_are_you_ok);
            closeDownStoreIv = (TextView) view.findViewById(R.id.item_close_down);

            takeawaySpecLayout = (RelativeLayout) view.findViewById(R.id.item_takeaway_spec_layout);
            takeawaySpecArrowIv = (ImageView) view.findViewById(R.id.item_takeaway_spec_drawable);
            mFlowLayout = (ExpandFlowLayout) view.findViewById(R.id.item_expand_fl);

            takeawaySpecArrowIv.setOnClickListener(this);

        }
    }

    /**
     * 招聘 列表viewholder
     */
    public class RecuritViewHolder2 extends RecyclerView.ViewHolder {
        /**
         * Read from the outer homeResultBean when the holder is constructed, so that bean must
         * already be set by then, or construction fails.
         */
        public List<RecruitBean> jobLists = homeResultBean.getmJobList();
        public MyRecyclerView myRecyclerView;
        public RecruitListAdapter listAdapter;

        public RecuritViewHolder2(Context context, View view) {
            super(view);
            myRecyclerView = (MyRecyclerView) view.findViewById(R.id.job_listview);
            // The adapter is built once per holder with the list read at construction.
            listAdapter = new RecruitListAdapter(mContext, jobLists, 1);
            myRecyclerView.setHasFixedSize(true);
            myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtils.dip2px(mContext, 1), mContext.getResources().getColor(R.color.base_dividingline_color));
            myRecyclerView.addItemDecoration(divider);
            myRecyclerView.setAdapter(listAdapter);
        }
    }

    /**
     * 招聘 横向列表viewholder
     */
    public class RecuritViewHolder3 extends RecyclerView.ViewHolder {
        public HorizontalListView mListView;
        public HomeRecruitHListAdapter adapter;
        /**
         * Read when the holder is constructed, like RecuritViewHolder2; homeResultBean must be set
         * by then.
         */
        public List<RecruitBean> jobLists = homeResultBean.getmJobList();

        public RecuritViewHolder3(Context context, View view) {
            super(view);
            mListView = (HorizontalListView) view.findViewById(R.id.job_list);
            float padding = mContext.getResources().getDimension(R.dimen.home_modular_padding);
            DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
            // Three items per screen width, separated by four paddings. Example: 1080px with 30px
            // padding gives (1080 - 120) / 3 = 320px.
            int itemWidth = (int) ((dm.widthPixels - 4 * padding) / 3);
            // The list height is a square image of itemWidth plus 90dp for the text below it.
            mListView.getLayoutParams().height = itemWidth + DensityUtils.dip2px(mContext, 90);
            BitmapParam bitmapParam = new BitmapParam(itemWidth, itemWidth);
            adapter = new HomeRecruitHListAdapter(mContext, jobLists, bitmapParam);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RecruitBean bean = (RecruitBean) adapter.getItem(position);
                    // The item at the clicked position is cast to RecruitBean, so the adapter's
                    // items must be RecruitBean instances.
                    RecruitdetailActivity.launcher(mContext, bean.getId());
                }
            });
        }
    }

    public class RedPacketViewHolder extends RecyclerView.ViewHolder {
        public ImageView redpacketImgView;

        public RedPacketViewHolder(Context context, View view) {
            super(view);
            redpacketImgView = (ImageView) view
                    .findViewById(R.id.redpacket_img);
            redpacketImgView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The red packet screen opens only from the login callback, so it requires a
                    // logged-in user.
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean user) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, RedPacketMainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                }
            });
            DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(context);
            int mScreenW = displayMetrics.widthPixels;
            ViewGroup.LayoutParams param = redpacketImgView.getLayoutParams();
            param.width = mScreenW;
            // The same 640:180 ratio as the coupon banner applies here; a 720 px screen gives 202
            // px.
            param.height = (int) ((mScreenW * 180f) / 640f);
        }

    }

    public class RecuritViewHolder1 extends RecyclerView.ViewHolder {
        public GridView mGridView;
        /**
         * This field initializer runs before the constructor body and reads the outer adapter's
         * homeResultBean at that moment, so that bean must be set before this holder is created.
         * The grid keeps this list reference.
         */
        public List<RecruitBean> jobLists = homeResultBean.getmJobList();
        public HomeRecruitGridAdapter adapter;

        public RecuritViewHolder1(Context context, View view) {
            super(view);
            mGridView = view.findViewById(R.id.job_gridView);
            final float interalBetweenProductModule = mContext
                    .getResources().getDimension(
                            R.dimen.home_modular_padding);
            DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(mContext);
            final int mScreenW = displayMetrics.widthPixels;
            // 计算每个gridview子元素宽度
            int desWidth = (int) ((mScreenW - interalBetweenProductModule * 5) / 2);
            // Images are 4:3, so with the width above the height is 490 * 3 / 4 = 367 px after
            // truncation.
            BitmapParam param = new BitmapParam(desWidth, (int) (desWidth * 3 / 4f));
            adapter = new HomeRecruitGridAdapter(mContext, jobLists, param);
            mGridView.setAdapter(adapter);

        }

    }

    /**
     * This row shows two recommended products side by side. Fields ending in 1 belong to the right
     * slot.
     */
    public class ProductsViewHolder2 extends RecyclerView.ViewHolder {
        public View recommend_ly;
        public ImageView iv_shop;
        public TextView tv_info;
        public LinearLayout flag_item1_layout;
        public TextView tv_num;
        public TextView tv_disPrice;
        public TextView tv_price;

        public View recommend_ly1;
        public ImageView iv_shop1;
        public TextView tv_info1;
        public LinearLayout flag_item2_layout;
        public TextView tv_num1;
        public TextView tv_disPrice1;
        public TextView tv_price1;

        private SpannableString mSpannableStr = null;
        /**
         * The jfbuy_type value that marks a product bought with points.
         */
        private static final int INTEGRAL_STATE = 1;// 积分购物

        public ProductsViewHolder2(View view) {
            super(view);
            recommend_ly = view.findViewById(R.id.recommend_ly);
            recommend_ly.setOnClickListener(productItemclickListen);
            iv_shop = view.findViewById(R.id.recommend_img);
            flag_item1_layout = (LinearLayout) view.findViewById(R.id.flag_item1_layout);
            // With no shared bitmap parameter, the image keeps the height from its layout.
            if (commonBitmapParam != null) {
                iv_shop.getLayoutParams().height = commonBitmapParam.getDesHeight();
            }
            tv_info = view.findViewById(R.id.fav_shop_title);
            tv_num = view.findViewById(R.id.fav_shop_sale_num);
            tv_disPrice = view.findViewById(R.id.fav_shop_coupon_price);
            tv_price = view.findViewById(R.id.fav_shop_price);

            recommend_ly1 = view.findViewById(R.id.recommend_ly1);
            recommend_ly1.setOnClickListener(productItemclickListen);
            iv_shop1 = view.findViewById(R.id.recommend_img1);
            flag_item2_layout = (LinearLayout) view.findViewById(R.id.flag_item2_layout);
            if (commonBitmapParam != null) {
                iv_shop1.getLayoutParams().height = commonBitmapParam.getDesHeight();
            }
            tv_info1 = view.findViewById(R.id.fav_shop_title1);
            tv_num1 = view.findViewById(R.id.fav_shop_sale_num1);
            tv_disPrice1 = view.findViewById(R.id.fav_shop_coupon_price1);
            tv_price1 = view.findViewById(R.id.fav_shop_price1);
        }

        /**
         * Holders are recycled, so both slots first go back to the default image and INVISIBLE.
         * INVISIBLE keeps each slot's space, so a single product stays in the left half. A null
         * list, an empty list or one with more than two items leaves both slots hidden.
         */
        public void initData(List<AppRecommendProductEntity> productEntities) {
            iv_shop.setImageResource(R.drawable.cs_pub_default_pic);
            iv_shop1.setImageResource(R.drawable.cs_pub_default_pic);
            recommend_ly.setVisibility(View.INVISIBLE);
            recommend_ly1.setVisibility(View.INVISIBLE);

            if (productEntities == null) {
                return;
            }
            if (productEntities.size() == 2) {
                setData1(productEntities.get(0));
                setData2(productEntities.get(1));
            } else if (productEntities.size() == 1) {
                setData1(productEntities.get(0));
            }
        }

        private void setData1(AppRecommendProductEntity shopDetailEntity) {
            if (shopDetailEntity == null) {
                return;
            }
            // The bound entity is stored on the view that carries the shared click listener; each
            // rebind replaces it.
            recommend_ly.setTag(shopDetailEntity);
            recommend_ly.setVisibility(View.VISIBLE);
            mImageLoader.display(iv_shop,
                    shopDetailEntity.getMiddle_image());

            setShowContent(shopDetailEntity, shopDetailEntity.getName(), tv_info);

            // A sale_cnt_flag of 1 selects the monthly sales wording. A missing home result or
            // about block falls back to the plain count.
            HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
            if (homeResult != null && homeResult.getAbout() != null
                    && homeResult.getAbout().sale_cnt_flag == 1) { //1按月
                tv_num.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), shopDetailEntity.getSale_count() + ""));
            } else {
                tv_num.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), shopDetailEntity.getSale_count() + ""));
            }

            // 阶梯购
            if (shopDetailEntity.getLadder_buy() == 1) {
                tv_price.setVisibility(View.GONE);
            } else {
                tv_price.setVisibility(View.GONE);
                // setFlags replaces the paint's whole flag set, so afterwards strike-through is
                // the only flag set on it.
                tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                String formatSizePrice1 = NumberDisplyFormat.showPrice(shopDetailEntity.getPrice());
                formatSizePrice1 = MathExtendUtil.isHashDeimalPoint(formatSizePrice1);
                formatSizePrice1 = MoneysymbolUtils.getComponMoneysybolIntervalValue(formatSizePrice1);
                tv_price.setText(formatSizePrice1);
            }
            // A points product (type 1) shows its points count instead of a money price.
            if (shopDetailEntity.getJfbuy_type() == INTEGRAL_STATE) {
                tv_disPrice.setText(PriceUtil.formatJfenSize(mContext, shopDetailEntity.getJfcount() + ""));
            }else {
                tv_disPrice.setText(PriceUtil.formatPriceSizeMoney(mContext, shopDetailEntity.getDiscount_price()));
            }
            // 限时购
            if (shopDetailEntity.getTime_buy() == 1) {
                tv_disPrice.setText(PriceUtil.formatPriceSizeMoney(mContext, shopDetailEntity.getTime_price() + ""));
            }

            if (shopDetailEntity.getTag() != null) {
                // Tags from an earlier bind are removed first, because the layout is reused. An
                // empty tag list leaves the layout visible but empty.
                flag_item1_layout.removeAllViews();
                flag_item1_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < shopDetailEntity.getTag().size(); i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i != shopDetailEntity.getTag().size() - 1) {
                        params.rightMargin = DensityUtil
                                .dip2px(mContext, 2);
                    }
                    textView.setText(shopDetailEntity.getTag().get(i)
                            .getN());
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    textView.setMaxLines(1);
                    textView.setTextColor(Color.parseColor("#FF5660"));
                    // This cast needs shop_send_flag_shape to inflate to a GradientDrawable; any
                    // other drawable type throws ClassCastException.
                    GradientDrawable gradientDrawable = (GradientDrawable) textView
                            .getBackground();
                    gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                    textView.setLayoutParams(params);
                    flag_item1_layout.addView(textView);
                }
            } else {
                flag_item1_layout.setVisibility(View.INVISIBLE);
            }
        }

        private void setData2(AppRecommendProductEntity shopDetailEntity) {
            if (shopDetailEntity == null) {
                return;
            }
            recommend_ly1.setTag(shopDetailEntity);
            recommend_ly1.setVisibility(View.VISIBLE);
            mImageLoader.display(iv_shop1,
                    shopDetailEntity.getMiddle_image());

            setShowContent(shopDetailEntity, shopDetailEntity.getName(), tv_info1);

            HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
            if (homeResult != null && homeResult.getAbout() != null
                    && homeResult.getAbout().sale_cnt_flag == 1) { //1按月
                tv_num1.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), shopDetailEntity.getSale_count() + ""));
            } else {
                tv_num1.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), shopDetailEntity.getSale_count() + ""));
            }

            // 阶梯购
            if (shopDetailEntity.getLadder_buy() == 1) {
                tv_price1.setVisibility(View.GONE);
            } else {
                tv_price1.setVisibility(View.GONE);
                tv_price1.getPaint().setFlags(tv_price1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                String formatSizePrice1 = NumberDisplyFormat.showPrice(shopDetailEntity.getPrice());
                formatSizePrice1 = MathExtendUtil.isHashDeimalPoint(formatSizePrice1);
                formatSizePrice1 = MoneysymbolUtils.getComponMoneysybolIntervalValue(formatSizePrice1);
                tv_price1.setText(formatSizePrice1);
            }
            if (shopDetailEntity.getJfbuy_type() == INTEGRAL_STATE) {
                tv_disPrice1.setText(PriceUtil.formatJfenSize(mContext, shopDetailEntity.getJfcount() + ""));
            }else {
                tv_disPrice1.setText(PriceUtil.formatPriceSizeMoney(mContext, shopDetailEntity.getDiscount_price()));
            }
            // 限时购
            if (shopDetailEntity.getTime_buy() == 1) {
                tv_disPrice1.setText(PriceUtil.formatPriceSizeMoney(mContext, shopDetailEntity.getTime_price() + ""));
            }

            if (shopDetailEntity.getTag() != null) {
                flag_item2_layout.removeAllViews();
                flag_item2_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < shopDetailEntity.getTag().size(); i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i != shopDetailEntity.getTag().size() - 1) {
                        // This margin is 5 raw pixels, while the first slot converts 2 dp.
                        params.rightMargin = 5;
                    }
                    textView.setText(shopDetailEntity.getTag().get(i)
                            .getN());
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    textView.setTextColor(Color.parseColor("#FF5660"));
                    GradientDrawable gradientDrawable = (GradientDrawable) textView
                            .getBackground();
                    gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                    textView.setLayoutParams(params);
                    flag_item2_layout.addView(textView);
                }
            } else {
                flag_item2_layout.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * 设置商品标题及活动标签
         */
        private void setShowContent(AppRecommendProductEntity shopDetailEntity, String mBrandTitle, TextView tv_info) {
            // The builder is shared by every holder of this adapter, so it is cleared before each
            // title; without this, titles from earlier binds would pile up in front of the new
            // one.
            mContentStr.setLength(0); // 需要清空
            mContentStr.append(mBrandTitle);

            // 拼团
            if (shopDetailEntity.getGroup_buy() == 1) {
                mContentStr.append(" ");
                mContentStr.append("[groupbuy]");
            }
            // 推荐
            if (shopDetailEntity.getRecommended() == 1) {
                mContentStr.append(" ");
                mContentStr.append("[recommed]");
            }

            // 抢购
            if (shopDetailEntity.getPanic_buy() == 1) {
                mContentStr.append(" ");
                mContentStr.append("[fastbuy]");
            }

            // 限时购（时间购）
            if (shopDetailEntity.getTime_buy() == 1) {
                mContentStr.append(" ");
                mContentStr.append("[limitbuy]");
            }

            // 新品
            if (shopDetailEntity.getNew_buy() == 1) {
                mContentStr.append(" ");
                mContentStr.append("[newbuy]");
            }
            // 阶梯购
            if (shopDetailEntity.getLadder_buy() == 1) {
                mContentStr.append(" ");
                mContentStr.append("[ladderbuy]");
            }

            // Each bracketed marker appended above is swapped for its image span over exactly the
            // marker's characters. The markers are found by their first occurrence, so a product
            // name that itself contains a marker's text would take that span instead.
            mSpannableStr = new SpannableString(mContentStr);
            final int tag0Index = mContentStr
                    .indexOf("[groupbuy]");
            // When the marker is absent the index is -1 and this end value is meaningless; it is
            // used only after the index check.
            final int tag0end = tag0Index + "[groupbuy]".length();
            if (tag0Index >= 0) {
                // The span flag is passed as the raw int 1 rather than a named constant.
                mSpannableStr.setSpan(mGroupBuySpan,
                        tag0Index, tag0end, 1);
            }
            final int tag1Index = mContentStr
                    .indexOf("[recommed]");
            final int tag1end = tag1Index + "[recommed]".length();
            if (tag1Index >= 0) {
                mSpannableStr.setSpan(mRecommendSpan,
                        tag1Index, tag1end, 1);
            }
            final int tag2Index = mContentStr
                    .indexOf("[fastbuy]");
            final int tag2end = tag2Index + "[fastbuy]".length();
            if (tag2Index >= 0) {
                mSpannableStr.setSpan(mFastBuySpan,
                        tag2Index, tag2end,
                        1);
            }
            final int tag3Index = mContentStr
                    .indexOf("[limitbuy]");
            final int tag3end = tag3Index + "[limitbuy]".length();
            if (tag3Index >= 0) {
                mSpannableStr.setSpan(mLimitBuySpan,
                        tag3Index, tag3end, 1);
            }
            final int tag4Index = mContentStr
                    .indexOf("[newbuy]");
            final int tag4end = tag4Index + "[newbuy]".length();
            if (tag4Index >= 0) {
                mSpannableStr.setSpan(mNewBuySpan,
                        tag4Index, tag4end, 1);
            }
            final int tag5Index = mContentStr
                    .indexOf("[ladderbuy]");
            final int tag5end = tag5Index + "[ladderbuy]".length();
            if (tag5Index >= 0) {
                mSpannableStr.setSpan(mLadderBuySpan,
                        tag5Index, tag5end, 1);
            }
            tv_info.setText(mSpannableStr);
        }
    }

    public class ProductsViewHolder3 extends RecyclerView.ViewHolder {

        private View titlely;

        public ProductsViewHolder3(View view, AppHomeTemplatesEntity data) {
            super(view);
            titlely = view.findViewById(R.id.home_recommend_productlist_toptitlely);
            // The title row is given a match-parent width so it spans the list.
            RecyclerView.LayoutParams layoutParams1 = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titlely.setLayoutParams(layoutParams1);

            ImageView iv = view.findViewById(R.id.home_bar_img);
            LinearLayout ll = view
                    .findViewById(R.id.home_bar_ll);
            TextView tv = view.findViewById(R.id.home_bar_name);

            // A blank or missing image URL shows the text title. Otherwise the title image is
            // shown and the text row is hidden.
            if (StringUtils.isNullWithTrim(data.getImg())) {
                iv.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                tv.setText(data.getTitle());
            } else {
                iv.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);

                // The title image takes 35% of the screen width, and its height is 31% of that.
                // For example, a 1080 px screen gives 378 x 117 px.
                int width = (int) (BaseApplication.mScreenW * 0.35f);
                iv.getLayoutParams().width = width;
                iv.getLayoutParams().height = (int) (0.31f * width);
                mImageLoader.display(iv, data.getImg());
            }
        }
    }
		
		   /**
		 	*首页产品列表item选择布局
		 	*/
			public class ProductsViewHolder1 extends RecyclerView.ViewHolder {
				private static final int INTEGRAL_STATE = 1;
				public LinearLayout parent_layout;
				
				public ImageView lv_productIcon;
				public TextView lv_shopTitleTv;
				public TextView lv_shopNameTv;//商家名
				public TextView lv_couponPriceTv;//优惠券价格
				public TextView lv_priceTv;  //商品原价
				public TextView lv_saleNumTv; //已销售量
				public TextView lv_distanceTv;//距离 
				public LinearLayout lv_flagLayout;//配送标签- 秒达...
				private SpannableString mSpannableStr = null;
				public View line;

				
				public ProductsViewHolder1(View view) {
					 super(view);
				     parent_layout=  (LinearLayout) view.findViewById(R.id.product_parent_layout);
					 line=  view.findViewById(R.id.product_line);
					 lv_productIcon=  (ImageView) view.findViewById(R.id.product_lv_icon_img);
					 lv_shopTitleTv= (TextView) view.findViewById(R.id.shop_title_tv);
					 lv_shopNameTv = (TextView) view.findViewById(R.id.shop_name_tv);
					 lv_couponPriceTv = (TextView) view.findViewById(R.id.shop_coupon_price_tv);
					 lv_priceTv = (TextView) view.findViewById(R.id.shop_price_tv);
					 lv_saleNumTv = (TextView) view.findViewById(R.id.buy_num_tv);
					 lv_distanceTv =  (TextView) view.findViewById(R.id.distance_tv);
					 lv_flagLayout =  (LinearLayout) view.findViewById(R.id.flag_layout);
					 lv_priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					 lv_priceTv.getPaint().setAntiAlias(true);//抗锯齿
					 // The listener is read from the outer field when the holder is built; holders
					 // created before productItemclickListen is assigned keep the old value.
					 parent_layout.setOnClickListener(productItemclickListen);
				}

				public void initData(AppRecommendProductEntity f,AppHomeTemplatesEntity templatesEntity) {
					// Three thumbnails fit across the screen after 40dp of spacing, at a 4:3
					// ratio. E.g. 1080px at density 3: (1080 - 120) / 3 = 320 wide, 240 high.
					int imgeWidth=(DensityUtils.getDisplayMetrics(mContext).widthPixels-DensityUtils.dip2px(mContext, 40))/3;
		 			int imgeHeight=(imgeWidth*3)/4;
		 			lv_productIcon.getLayoutParams().width=imgeWidth;	
		 			lv_productIcon.getLayoutParams().height=imgeHeight;
		 			// Holders are recycled, so the placeholder is set first to hide the previous
		 			// row's image while the new one loads.
		 			lv_productIcon.setImageResource(R.drawable.cs_pub_default_pic);
		 			int background=mContext.getResources().getColor(R.color.white);
					float z= mContext.getResources().getDimension(R.dimen.home_modular_layout_cornerradius);
		 			// Reset on every bind, because a recycled holder may have had the line hidden
		 			// as the last row.
		 			line.setVisibility(View.VISIBLE);
		 			GradientDrawable rectangleShapDrawable  ;
		 			// A block with one row is both first and last, so this case must be tested
		 			// before the single-sided ones. Only the last row hides its divider.
		 			if (templatesEntity.isFirst() && templatesEntity.isLast()) {
		 				rectangleShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(background, 0, 0, 0, 0, z, z, z, z);
		 				parent_layout.setBackground(rectangleShapDrawable);
		 			}else if (templatesEntity.isLast()) {
		 				rectangleShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(background, 0, 0, 0, 0, 0.0F, 0.0F, z, z);
		 				parent_layout.setBackground(rectangleShapDrawable);
		 				line.setVisibility(View.GONE);
		 			}else if (templatesEntity.isFirst()) {
		 				rectangleShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(background, 0, 0, 0, 0, z, z, 0.0F, 0.0F);
		 				parent_layout.setBackground(rectangleShapDrawable);
		 			}else {
		 				// Middle rows get plain white with no corners.
		 				parent_layout.setBackgroundResource(R.color.white);
					}
					
					
					if(f != null){
						// The click listener receives only the view, so the bound product travels
						// on its tag.
						parent_layout.setTag(f);
						mImageLoader.display(lv_productIcon, f.getImage());
						setShowContent(f, f.getName(), lv_shopTitleTv);
						
						
						HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
						// sale_cnt_flag == 1 switches the sold count to the monthly wording; a
						// missing home result or about object falls back to the plain wording.
						if (homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 1) {
							lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), "" + f.getSale_count()));
						} else {
							lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + f.getSale_count()));
						}
						// For ladder-buy products the original-price text is not set at all.
						if (f.getLadder_buy() == 1) {
							lv_priceTv.setVisibility(View.GONE);
						} else {
							String aab=MoneysymbolUtils.getComponMoneysybolIntervalValue(MathExtendUtil.isHashDeimalPoint(NumberDisplyFormat.showPrice(f.getPrice())));
							lv_priceTv.setText(aab);
							lv_priceTv.setVisibility(View.GONE);
						}
						
						// Points products show a points count, others the discount price.
						if (f.getJfbuy_type() == INTEGRAL_STATE) {
							lv_couponPriceTv.setText(PriceUtil.formatJfenSize(
									mContext, f.getJfcount() + ""));
						} else {
							lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(
									mContext, f.getDiscount_price()));
						}
						
						// Runs after the points/discount choice so a limited-time price always
						// wins.
						if (f.getTime_buy() == 1) {
							lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, f.getTime_price() + ""));
						}
						lv_shopNameTv.setText(f.getShopname());
						if (f.getTag() != null ) {
						         // Cleared first because a recycled holder still carries the
						         // previous row's tag views.
						         lv_flagLayout.removeAllViews();
						         lv_flagLayout.setVisibility(View.VISIBLE);
						
						for (int i = 0; i < f.getTag().size(); i++) {
							TextView textView = new TextView( mContext);
							
							LinearLayout.LayoutParams layoutItemParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							if (i != f.getTag().size() - 1){
								layoutItemParams.rightMargin = DensityUtil.dip2px(mContext, 2);
							}
							textView.setText(f.getTag().get(i).getN());
							textView.setGravity(Gravity.CENTER);
							textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
							textView.setMaxLines(1);
							textView.setTextColor(Color.parseColor("#FF5660"));
							((GradientDrawable) textView.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
							textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
							
							textView.setLayoutParams(layoutItemParams);
							lv_flagLayout.addView(textView);
						}
						}
						else {
							 // INVISIBLE rather than GONE keeps the tag row's space so rows
							 // without tags line up with those that have them. An empty tag list
							 // leaves the row visible but empty.
							 lv_flagLayout.setVisibility(View.INVISIBLE);
						}
					}
				}
				
				private void setShowContent(AppRecommendProductEntity f, String name, TextView tv){
					// mContentStr is one builder shared by every product holder and cleared here
					// on each bind, so it must already be non-null when the first row binds.
					mContentStr.setLength(0);
					mContentStr.append(name);
					if(f.getGroup_buy() == 1){ //团购
						mContentStr.append(" ").append("[groupbuy]");
					}
					if(f.getRecommended() == 1){ //推荐
						mContentStr.append(" ").append("[recommed]");
					}
					if(f.getPanic_buy() == 1){	//抢购
						mContentStr.append(" ").append("[fastbuy]");
					}
					if (f.getTime_buy() == 1) {	//是否限时购
						mContentStr.append(" ").append("[limitbuy]");
					}
					if (f.getNew_buy() == 1) {	//是否新品
						mContentStr.append(" ").append("[newbuy]");
					}
					
					if (f.getLadder_buy() == 1) {	//是否阶梯购
						mContentStr.append(" ").append("[ladderbuy]");
					}
					// Spans are only found if their tags were appended above, so the flag checks
					// here and below must stay in step.
					mSpannableStr =new SpannableString(mContentStr);
					
					// 团购span
					int index = mContentStr.indexOf("[groupbuy]");
					// Each end offset must equal the length of its bracket tag: "[groupbuy]",
					// "[recommed]" and "[limitbuy]" are 10 chars, "[fastbuy]" 9, "[newbuy]" 8,
					// "[ladderbuy]" 11. Renaming a tag without changing its number leaves part of
					// the text uncovered or covers too much.
					int lastIndex=index + 10;
					if (index  >= 0) {
						mSpannableStr.setSpan(mGroupBuySpan, index, lastIndex, 1);
					}
					
					// 推荐span
					index = mContentStr.indexOf("[recommed]");
					lastIndex=index+10;
					if (index >= 0) {
						mSpannableStr.setSpan(mRecommendSpan, index, lastIndex, 1);
					}
					
					// 抢购span
					index = mContentStr.indexOf("[fastbuy]");
					lastIndex=index+9;
					if (index >= 0) {
						mSpannableStr.setSpan(mFastBuySpan, index, lastIndex, 1);
					}
					
					// 限时购
					index = mContentStr.indexOf("[limitbuy]");
					lastIndex=index+10;
					if (index >= 0) {
						mSpannableStr.setSpan(mLimitBuySpan, index, lastIndex, 1);
					}
					// 新品
					index = mContentStr.indexOf("[newbuy]");
					lastIndex=index+8;
					if (index >= 0) {
						mSpannableStr.setSpan(mNewBuySpan, index, lastIndex, 1);
					}
					
					// 阶梯购
					index = mContentStr.indexOf("[ladderbuy]");
					lastIndex=index+11;
					if (index >= 0) {
						mSpannableStr.setSpan(mLadderBuySpan, index, lastIndex, 1);
					}
					
					tv.setText(mSpannableStr);
				}
			}
		   /*
		    *首页积分商品列表
		    */
		    public class JFByViewHolder extends RecyclerView.ViewHolder  {
					
				    public GridView mGridView;

				    public HomeGroupJfProductAdapter adapter;
				    public List<FindProdListBean> groupbyBeanList;
					public View morebtn;
					public JFByViewHolder(Context context,AppHomeTemplatesEntity templatesEntity,View itemView) {
						super(itemView);
						
						morebtn = itemView.findViewById(R.id.more_btn);
						morebtn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								Intent intent = new Intent();
								intent.setClass(mContext, IntegralShoppingMallActivity.class);
								// The mall screen is opened with a parentId array holding only 0.
								intent.putExtra("intent.parentId", new int[] { 0 });
								mContext.startActivity(intent);
							    
							}
						});
						
						mGridView=(GridView) itemView.findViewById(R.id.jfproduct_gridView);
						// The list is read once when the holder is built, so this holder shows the
						// products present in homeResultBean at creation time.
						groupbyBeanList=homeResultBean.getmScoreProductList();
						// Template 2 gives two columns; every other template value gives three.
						if (templatesEntity.getTemplate() == 2) {
							mGridView.setNumColumns(2);
						}else {
							mGridView.setNumColumns(3);
						}
						
						adapter = new HomeGroupJfProductAdapter(mContext,groupbyBeanList,templatesEntity.getTemplate());
						mGridView.setAdapter(adapter);
					}
			}
		
			   /**
				* 团购 gridView / listView
				*
				*/
               public class GroupByViewHolder extends RecyclerView.ViewHolder  {
						
				       private GridView mGridView;
					   private ListView mListView;

					   private HomeGroupPurchaseAdapter adapter;
					   private List<FindProdListBean> groupbyBeanList;
					   
					   
					public GroupByViewHolder(Context context,AppHomeTemplatesEntity templatesEntity,View itemView) {
						super(itemView);
						mGridView=(GridView) itemView.findViewById(R.id.grouppurchase_gridView);
						mListView=(ListView) itemView.findViewById(R.id.grouppurchase_listView);
						groupbyBeanList=homeResultBean.getmGroupProductList();
					
						adapter = new HomeGroupPurchaseAdapter(mContext,groupbyBeanList,templatesEntity.getTemplate());

						
						// Template 2 shows the list view, any other template the grid. The same
						// adapter feeds whichever is visible.
						if (templatesEntity.getTemplate() == 2) {
							mListView.setVisibility(View.VISIBLE);
							mGridView.setVisibility(View.GONE);
							mListView.setAdapter(adapter);
						}else {
							mGridView.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
							mGridView.setAdapter(adapter);
						}
					
					}
			}
			   
			   public class GroupByViewHolder3 extends RecyclerView.ViewHolder  {
				
			      private  List<FindProdListBean> groupbyBeanList;
			      private HackyViewPager mViewPager;
			      private HomeGroupPurchaseAdapter3 adapter;
				  private CirclePageIndicator indicator;
				
			 	public GroupByViewHolder3(Context context,AppHomeTemplatesEntity templatesEntity,View itemView) {
					super(itemView);
					// Three square images across after 60dp of spacing. E.g. 1080px at density 3:
					// (1080 - 180) / 3 = 300, so the pager is 300 + 60 = 360px high.
					int  imgeWidth=(DensityUtils.getDisplayMetrics(mContext).widthPixels-DensityUtils.dip2px(mContext, 60))/3;
					BitmapParam bitmapParam = new BitmapParam(imgeWidth ,imgeWidth );

					indicator = (CirclePageIndicator)itemView.findViewById(R.id.indicator);
					mViewPager = (HackyViewPager) itemView.findViewById(R.id.pro_pager);
						// Copied only when present; otherwise groupbyBeanList stays null and null
						// is what the adapter receives.
						if (homeResultBean.getmGroupProductList()!= null) {
							
							groupbyBeanList =new  ArrayList<FindProdListBean>( homeResultBean.getmGroupProductList());
						}
				     adapter = new HomeGroupPurchaseAdapter3(mContext,groupbyBeanList,bitmapParam );
				 	 mViewPager.setAdapter(adapter);
				 	 mViewPager.setCurrentItem(0);
				 	 mViewPager.getLayoutParams().height=imgeWidth+DensityUtils.dip2px(mContext, 20);
				 	 // Indicator spacing scales with screen width against a 1080px base: 14px at
				 	 // 1080 wide, 7px at 540. The dot radius is half of it.
				 	 float padding = (14 * BaseApplication.mScreenW) / 1080f;
					 indicator.setRadius(padding / 2);
					 indicator.setPadding(padding);
					 indicator.setViewPager(mViewPager);
				
				 }
			   }
			  
			   /**  论坛帖子列表
			    *
			    *
			    */
			   public class BBSViewHolder extends RecyclerView.ViewHolder  {
					private ListView mListView;
					private HomeForumPostAdapter postAdapter; //模板1
					private HomeForumTopPostAdapter forumTopPostAdapter; //模板2
					
			        
				   /**
				    * This mContext parameter shadows the outer field, so the listeners below
				    * launch activities with the context passed in, not the adapter's.
				    */
				   public BBSViewHolder(final Context mContext,AppHomeTemplatesEntity templatesEntity,View itemView) {
			    	
					super(itemView);
					// Replaces the inflated layout params so the forum block spans the full width
					// and wraps its height.
					itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
					List<ForumBBsListBean> forumBeanList = homeResultBean.getmForumList();
					mListView= (ListView) itemView.findViewById(R.id.forum_listView);
					
					if(templatesEntity.getTemplate() == 1){//一栏显示(纵向排列)
					
					// Three post images across after 30dp of margins. E.g. 1080px at density 3:
					// (1080 - 90) / 3 = 330.
					int  imgeWidth=(BaseApplication.mScreenW-DensityUtils.dip2px(mContext, 30))/3;	
					postAdapter = new HomeForumPostAdapter(mContext, forumBeanList, imgeWidth, false);
					postAdapter.setIsShowFrom(true);
					postAdapter.setCategoryList(categoryList);
					mListView.setAdapter(postAdapter);
					postAdapter.setPostItemClickListener(new PostItemClickListener() {
						@Override
						public void postItemClickListener(int position) {
							ForumBBsListBean forumTopBBsListBean = (ForumBBsListBean) postAdapter.getItem(position);
							ForumDetailActivity.launcher(mContext, forumTopBBsListBean.id + "", forumTopBBsListBean.type_id);
						}
					});
					
					// A tap on the avatar opens the poster's home page; a tap on the row opens the
					// post.
					postAdapter.setHeadItemClickListener(new ForumHeadClickListener() {
						
						@Override
						public void FormHeadItemClickListener(int position) {
							ForumBBsListBean forumTopBBsListBean = (ForumBBsListBean) postAdapter.getItem(position);
							ForumMyHomePageActivity.launchActivity(mContext, forumTopBBsListBean.userid);
						}
					});
					
					
					}else if (templatesEntity.getTemplate() == 2) { // top 排列布局
						forumTopPostAdapter = new HomeForumTopPostAdapter(mContext, forumBeanList);
						forumTopPostAdapter.setOnItemClickListener(new HomeForumTopPostAdapter.OnItemListener() {
							@Override
							public void onItemClickListener(int position) {
								
								ForumBBsListBean forumTopBBsListBean = (ForumBBsListBean) forumTopPostAdapter.getItem(position);
								ForumDetailActivity.launcher(mContext, forumTopBBsListBean.id + "", forumTopBBsListBean.type_id);
							}
						});
						mListView.setAdapter(forumTopPostAdapter);
					}else {  //垂直布局
						
						int  imgeWidth=(BaseApplication.mScreenW-DensityUtils.dip2px(mContext, 30))/3;
						postAdapter = new HomeForumPostAdapter(mContext, forumBeanList, imgeWidth, false);
						postAdapter.setIsShowFrom(true);
						postAdapter.setCategoryList(categoryList);
						mListView.setAdapter(postAdapter);
						postAdapter.setPostItemClickListener(new PostItemClickListener() {
							@Override
							public void postItemClickListener(int position) {
								ForumBBsListBean forumBBsListBean = (ForumBBsListBean) postAdapter.getItem(position);
								ForumDetailActivity.launcher(mContext, forumBBsListBean.id + "", forumBBsListBean.type_id);
							}
						});
						
						postAdapter.setHeadItemClickListener(new ForumHeadClickListener() {
							
							@Override
							public void FormHeadItemClickListener(int position) {
								ForumBBsListBean forumBBsListBean = (ForumBBsListBean) postAdapter.getItem(position);
								ForumMyHomePageActivity.launchActivity(mContext, forumBBsListBean.userid);
							}
						});
					}
					
					
				}
			   }
			   
			   public class HeadOnClickListener implements View.OnClickListener  {

				   @Override
				   public void onClick(View v) {
					  // Views without a post under R.id.selected_view are ignored, so the click
					  // does nothing.
					  Object object = v.getTag(R.id.selected_view);
					  if (object != null) {
						  ForumBBsListBean forumBBsListBean = (ForumBBsListBean) object;
						  ForumMyHomePageActivity.launchActivity(mContext, forumBBsListBean.userid);
					}
				   }
			   } 

    public class BBSViewHolder1 extends RecyclerView.ViewHolder {
        public RoundedImageView headIv_1;
        public TextView replyNumberTv_1;
        public TextView goodNumberTv_1;
        public TextView sendTimeTv_1;
        public TextView titleTv_1;
        public TextView describeTv_1;
        public ForumPostGridView pictureGv_1;
        public TextView pointTv_1;
        public LinearLayout llayout_theme_1;
        public ImageView one_iv;
        public ForumPostThemeAdapter adapter;
        public UserPerInfoView mUserInfo_ly_1;
        public TextView tvComeForm_1;
        private int bbsWidth;
        public TextView zanCountTv;
        public TextView zanUsersTv;

        private ForumVideoParameterEntity mVideoEntity;
        public FrameLayout forumVideoLayout;
        public RelativeLayout forumVideoParentLayout;
        public ImageView forumVideoBgIv;
        public ImageView forumVideoIv;
        public ImageView forumVideoPayIv;
        public TextView forumVideoDurationTv;

        public LinearLayout llBottomStyleContainer;

        public BBSViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int screenWidth = BaseApplication.getInstance().mScreenW;
            // 左边布局的宽度
            int mLeftLayoutWidth = (int) (((float) DensityUtils
                .getScreenW(mContext)) * 110 / 640);
            // 右边布局的宽度
            int gridWidth = screenWidth - DensityUtils.dip2px(mContext, 60)
                - mLeftLayoutWidth;
            // Each of the three grid columns gets an equal share after 10dp of spacing. For
            // example, a 1080px screen at density 3 gives a left part of 1080*110/640 = 185, a
            // grid of 1080 - 180 - 185 = 715, and (715 - 30) / 3 = 228 per cell.
            bbsWidth = (gridWidth - DensityUtils.dip2px(mContext, 10)) / 3;
            headIv_1 = (RoundedImageView) itemView  //头像图标
                .findViewById(R.id.type_head_iv);
            replyNumberTv_1 = (TextView) itemView //回复数
                .findViewById(R.id.reply_number_tv);
            goodNumberTv_1 = (TextView) itemView //点赞数
                .findViewById(R.id.good_number_tv);
            sendTimeTv_1 = (TextView) itemView //发送时间
                .findViewById(R.id.send_time_tv);
            titleTv_1 = (TextView) itemView   //标题
                .findViewById(R.id.title_tv);
            describeTv_1 = (TextView) itemView //描述
                .findViewById(R.id.describe_tv);
            pictureGv_1 = (ForumPostGridView) itemView
                .findViewById(R.id.picture_gv);
            // The picture grid is forced to the computed right-side width, so the three cell
            // widths add up to it.
            pictureGv_1.getLayoutParams().width = gridWidth;
            pointTv_1 = (TextView) itemView     //38人参与,报名已截止
                .findViewById(R.id.point_tv);
            llayout_theme_1 = (LinearLayout) itemView
                .findViewById(R.id.llayout_theme);
            one_iv = (ImageView) itemView
                .findViewById(R.id.one_iv);  //大图
            // The single large image is as tall as one grid cell. Its width is set per post in
            // initdata.
            one_iv.getLayoutParams().height = bbsWidth;

            adapter = new ForumPostThemeAdapter(mContext, bbsWidth);
            pictureGv_1.setAdapter(adapter);
            // The grid is made unclickable and disabled, so it does not handle taps itself.
            pictureGv_1.setClickable(false);
            pictureGv_1.setPressed(false);
            pictureGv_1.setEnabled(false);
            tvComeForm_1 = (TextView) itemView // 来自: XXX
                .findViewById(R.id.come_from_tv);
            mUserInfo_ly_1 = (UserPerInfoView) itemView //用户信息布局
                .findViewById(R.id.user_ly);

            zanCountTv = (TextView) itemView.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersTv = (TextView) itemView.findViewById(R.id.forum_zan_users_tv);

            forumVideoLayout = (FrameLayout) itemView.findViewById(R.id.forum_video_layout);
            forumVideoParentLayout = (RelativeLayout) itemView.findViewById(R.id.forum_video_parent_layout);
            forumVideoBgIv = (ImageView) itemView.findViewById(R.id.forum_video_bg_iv);
            forumVideoIv = (ImageView) itemView.findViewById(R.id.forum_video_iv);
            forumVideoPayIv = (ImageView) itemView.findViewById(R.id.forum_video_pay_iv);
            forumVideoDurationTv = (TextView) itemView.findViewById(R.id.forum_video_duration_tv);
            // mVideoHeight is read only once, when the holder is built. A later change to the
            // field does not resize holders that already exist, so it must be set before the first
            // bind.
            forumVideoParentLayout.getLayoutParams().height = mVideoHeight;
        }

        /**
         * Binds one forum post. A video takes priority over images, then several images use the
         * grid, then one image uses the large view. A null bean leaves the holder unchanged.
         */
        public void initdata(final ForumBBsListBean bean) {
            if (bean == null) {
                return;
            }

            mImageLoader.display(headIv_1, bean.headimage);
            mUserInfo_ly_1.setNickNameTv(PhoneUtils.MobileNumFormat(bean.nickname));
            mUserInfo_ly_1.setLevelMt(bean.mtitle);
            mUserInfo_ly_1.setLevelValue(bean.level + "");
            // The lc value is joined to "#", so it must be a hex color such as six digits.
            // Color.parseColor throws IllegalArgumentException for anything it cannot parse.
            if (!StringUtils.isNullWithTrim(bean.lc)) {
                mUserInfo_ly_1.setColor(Color.parseColor("#" + bean.lc));
            }
            mUserInfo_ly_1.setMedalPicture(bean.medal_pic);

            // Holders are recycled, so every media area is hidden first. Only the branch that
            // matches this post turns one back on.
            one_iv.setVisibility(View.GONE);
            pictureGv_1.setVisibility(View.GONE);
            forumVideoLayout.setVisibility(View.GONE);
            mVideoEntity = Util.parseVideoInfo(bean.video);
            if (mVideoEntity != null) {
                //设置视频
                forumVideoLayout.setVisibility(View.VISIBLE);
                forumVideoDurationTv.setText(DateUtils.getVideoPayTime(mVideoEntity.getVideoTime()));
                if (bean.images != null && bean.images.size() > 0) {
                    ForumBBsImagsEntity forumBBsImagsEntity = bean.images.get(0);

                    if (forumBBsImagsEntity.h > forumBBsImagsEntity.w) {
                        //高图
                        forumVideoIv.setVisibility(View.VISIBLE);
                        // The image is taller than it is wide here, so h is above w and never
                        // zero. The width keeps the image's aspect ratio at the fixed video
                        // height. For example, 720x1280 in a 600px area gives about 337px.
                        forumVideoIv.getLayoutParams().width = (int) (forumBBsImagsEntity.w * mVideoHeight / forumBBsImagsEntity.h);
                        mImageLoader.display(forumVideoIv, forumBBsImagsEntity.pic);
                        mImageLoader.loadNetworkDrawableBlurTransformation(forumVideoBgIv, forumBBsImagsEntity.pic, 10, 3);// 背景高斯模糊
                    } else {
                        //宽图
                        forumVideoIv.setVisibility(View.GONE);
                        mImageLoader.display(forumVideoBgIv, forumBBsImagsEntity.pic);
                    }
                    // The click listener below reads this tag as the cover URL. A post without
                    // an image clears it and the cover views.
                    forumVideoLayout.setTag(forumBBsImagsEntity.pic);
                } else {
                    forumVideoIv.setVisibility(View.GONE);
                    forumVideoBgIv.setImageDrawable(null);
                    forumVideoLayout.setTag(null);
                }
                forumVideoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String url = (String) v.getTag();
                        // The last argument is passed as 2. The post id is sent as a string.
                        ForumVideoPayActivity.launcher(mContext, bean.video, url, bean.id + "", 2);
                    }
                });
            } else if (bean.img_count > 1) { // 图片
                adapter.updateAdapter(bean.images,
                        bean.img_count);
                // The adapter is set again after its data changes, so the grid rebuilds its cells
                // for this post.
                pictureGv_1.setAdapter(adapter);
                one_iv.setVisibility(View.GONE);
                pictureGv_1.setVisibility(View.VISIBLE);
            } else if (bean.img_count == 1) { // 大图片
                if (bean.images != null && !bean.images.isEmpty()) {
                    ForumBBsImagsEntity image = bean.images.get(0);
                    pictureGv_1.setVisibility(View.GONE);
                    one_iv.setVisibility(View.VISIBLE);
                    // 根据图片大小等比例适配图片
                    one_iv.getLayoutParams().width = (int) (image.tw
                        * bbsWidth / image.th);
                    one_iv.setOnClickListener(new PostThremePictureClickListener(bean, 0));
                    mImageLoader.display(one_iv, image.thbpic);
                }
            } else {
                one_iv.setVisibility(View.GONE);
                pictureGv_1.setVisibility(View.GONE);
            }

            //点赞数
            String desc = mContext.getString(R.string.forum_zan_desc, String.valueOf(bean.good_count));

            zanCountTv.setText(desc);
            // The list of users who liked the post is always hidden in this feed, and only the
            // count is shown.
            zanUsersTv.setVisibility(View.GONE);

            sendTimeTv_1.setText(DateUtils.fromTheCurrenTimeStr(bean.creation_time));
            replyNumberTv_1.setText(bean.comment_count + "");
            goodNumberTv_1.setText(bean.click_count + "");
            if (!android.text.TextUtils.isEmpty(bean.content)) {
                describeTv_1.setVisibility(View.VISIBLE);
                describeTv_1.setText(bean.content);
            } else {
                describeTv_1.setVisibility(View.GONE);
            }

            // Only bbs_type 2 and 3 show the participant count and deadline line. All other types
            // hide it.
            if (bean.bbs_type == 2 || bean.bbs_type == 3) {
                int days = DateUtils.getNowIntervalDays(bean.end_time);
                // Zero or fewer days left from end_time counts as closed, so the deadline day
                // itself already shows as closed.
                if (days <= 0) {
                    pointTv_1.setText(bean.actual_count + "人参与,报名已截止");
                } else {
                    pointTv_1.setText(bean.actual_count + "人参与,报名截止日期: " + bean.end_time);
                }

                pointTv_1.setVisibility(View.VISIBLE);
            } else {
                pointTv_1.setVisibility(View.GONE);
            }

            // The bean is stored on the view instead of being captured. The listener then opens
            // whatever post the recycled view shows at click time.
            llayout_theme_1.setTag(R.id.selected_view, bean);
            llayout_theme_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumBBsListBean bbsList = (ForumBBsListBean) v.getTag(R.id.selected_view);
                    if (bbsList != null) {
                        ForumDetailActivity.launcher(mContext, bbsList.id + "", bbsList.type_id);
                    }
                }
            });

            //头像与昵称事件
            headIv_1.setTag(R.id.selected_view, bean);
            mUserInfo_ly_1.mNickNameTv.setTag(R.id.selected_view, bean);
            headIv_1.setOnClickListener(new HeadOnClickListener());
            mUserInfo_ly_1.mNickNameTv.setOnClickListener(new HeadOnClickListener());


            // 来自: XXX
            tvComeForm_1.setText(Html.fromHtml(Util.jointStrColor("来自 ", bean.type_name, Util.setForumTypeColor(categoryList, bean.type_name, mContext.getResources().getColor(R.color.mine_order_alipay_bg)))));

            setImageTypeFlag(bean, titleTv_1);

            //底部推荐样式
            ForumUtil.bottomRecommend(mContext, this, bean);
        }
    }

    /**
     * 投票
     */
    public class BBSViewHolder2 extends RecyclerView.ViewHolder {
        public RoundedImageView headIv_2;
        public TextView replayNumberTv_2;
        public TextView goodNumberTv_2;
        public TextView sendTimeTv_2;
        public TextView titleTv_2;
        public TextView describeTv_2;
        public GridView pictureGv_2;
        public ListView pictureLv_2;
        public TextView pointTv_2;
        public TextView lastTv_2;
        public LinearLayout llayout_post_vote;
        public ForumPostVoteAdapter adapter1;
        public ForumPostVoteBarAdapter barAdapter;
        public TextView tvComeForm_2;
        public UserPerInfoView mUserInfo_ly_2;
        private int bbsWidth;
        public TextView zanCountTv;
        public TextView zanUsersTv;

        public View dividingLine;

        public LinearLayout llBottomStyleContainer;

        public BBSViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            dividingLine = itemView.findViewById(R.id.dividing_line);
            // This layout's divider is forced to show whenever it comes in hidden.
            if (dividingLine.getVisibility() == View.GONE) {
                dividingLine.setVisibility(View.VISIBLE);
            }

            int screenWidth = BaseApplication.getInstance().mScreenW;
            // 左边布局的宽度
            int mLeftLayoutWidth = (int) (((float) DensityUtils
                .getScreenW(mContext)) * 110 / 640);
            // 右边布局的宽度
            int gridWidth = screenWidth - DensityUtils.dip2px(mContext, 65)
                - mLeftLayoutWidth;
            bbsWidth = (gridWidth - DensityUtils.dip2px(mContext, 10)) / 3;
            headIv_2 = (RoundedImageView) itemView
                .findViewById(R.id.type_head_iv);
            replayNumberTv_2 = (TextView) itemView
                .findViewById(R.id.reply_number_tv);
            goodNumberTv_2 = (TextView) itemView
                .findViewById(R.id.good_number_tv);
            sendTimeTv_2 = (TextView) itemView
                .findViewById(R.id.send_time_tv);
            titleTv_2 = (TextView) itemView
                .findViewById(R.id.title_tv);
            describeTv_2 = (TextView) itemView
                .findViewById(R.id.describe_tv);
            pictureGv_2 = (GridView) itemView
                .findViewById(R.id.picture_gv);
            pictureGv_2.getLayoutParams().width = gridWidth;
            pictureLv_2 = (ListView) itemView
                .findViewById(R.id.picture_lv);
            pointTv_2 = (TextView) itemView
                .findViewById(R.id.point_tv);
            lastTv_2 = (TextView) itemView
                .findViewById(R.id.last_tv);
            llayout_post_vote = (LinearLayout) itemView.findViewById(R.id.llayout_post_vote);

            adapter1 = new ForumPostVoteAdapter(mContext, bbsWidth);
            pictureGv_2.setAdapter(adapter1);

            barAdapter = new ForumPostVoteBarAdapter(mContext);
            pictureLv_2.setAdapter(barAdapter);
            // Both choice views are made inert, so they do not handle taps themselves.
            pictureLv_2.setClickable(false);
            pictureLv_2.setPressed(false);
            pictureLv_2.setEnabled(false);
            pictureGv_2.setClickable(false);
            pictureGv_2.setPressed(false);
            pictureGv_2.setEnabled(false);

            tvComeForm_2 = (TextView) itemView // 来自: XXX
                .findViewById(R.id.come_from_tv);
            mUserInfo_ly_2 = (UserPerInfoView) itemView //用户信息布局
                .findViewById(R.id.user_ly);
            zanCountTv = (TextView) itemView.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersTv = (TextView) itemView.findViewById(R.id.forum_zan_users_tv);
        }

        /**
         * Binds one vote post. A null bean leaves the holder unchanged.
         */
        public void initdata(ForumBBsListBean bean) {
            if (bean == null) {
                return;
            }

            mImageLoader.display(headIv_2, bean.headimage);
            mUserInfo_ly_2.setNickNameTv(PhoneUtils.MobileNumFormat(bean.nickname));
            mUserInfo_ly_2.setLevelMt(bean.mtitle);
            mUserInfo_ly_2.setLevelValue(bean.level + "");
            if (!StringUtils.isNullWithTrim(bean.lc)) {
                mUserInfo_ly_2.setColor(Color.parseColor("#" + bean.lc));
            }
            mUserInfo_ly_2.setMedalPicture(bean.medal_pic);

            //点赞数
            String desc = mContext.getString(R.string.forum_zan_desc, String.valueOf(bean.good_count));

            zanCountTv.setText(desc);
            zanUsersTv.setVisibility(View.GONE);

            replayNumberTv_2.setText(bean.comment_count + "");
            goodNumberTv_2.setText(bean.click_count + "");
            titleTv_2.setText(bean.title);
            sendTimeTv_2.setText(DateUtils.fromTheCurrenTimeStr(bean.creation_time));
            if (!android.text.TextUtils.isEmpty(bean.content)) {
                describeTv_2.setVisibility(View.VISIBLE);
                describeTv_2.setText(bean.content);
            } else {
                describeTv_2.setVisibility(View.GONE);
            }
            // Votes with images show the choices as a picture grid. Votes without images show
            // bars, which also need the total vote_count.
            if (bean.img_count > 0) {
                pictureLv_2.setVisibility(View.GONE);
                pictureGv_2.setVisibility(View.VISIBLE);
                adapter1.updateAdapter(bean.vote_choices);
                pictureGv_2.setAdapter(adapter1);
            } else {
                pictureLv_2.setVisibility(View.VISIBLE);
                pictureGv_2.setVisibility(View.GONE);
                barAdapter.updateAdapter(bean.vote_choices, bean.vote_count);
                pictureLv_2.setAdapter(barAdapter);
            }
            pointTv_2.setText("共" + bean.choice_count + "个选项");
            int days = DateUtils.getNowIntervalDays(bean.end_time);
            // Zero or fewer days left counts as closed, so the end date is shown only while days
            // remain.
            if (days <= 0) {
                lastTv_2.setText("投票已截止");
            } else {
                lastTv_2.setText("投票截止日期: " + bean.end_time);
            }

            llayout_post_vote.setTag(R.id.selected_view, bean);
            llayout_post_vote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumBBsListBean bbsList = (ForumBBsListBean) v.getTag(R.id.selected_view);
                    if (bbsList != null) {
                        ForumDetailActivity.launcher(mContext, bbsList.id + "", bbsList.type_id);
                    }
                }
            });

            //头像与昵称点击事件
            headIv_2.setTag(R.id.selected_view, bean);
            headIv_2.setOnClickListener(new HeadOnClickListener());
            mUserInfo_ly_2.mNickNameTv.setTag(R.id.selected_view, bean);
            mUserInfo_ly_2.mNickNameTv.setOnClickListener(new HeadOnClickListener());

            // 来自: XXX
            tvComeForm_2.setText(Html.fromHtml(Util.jointStrColor("来自 ", bean.type_name, Util.setForumTypeColor(categoryList, bean.type_name, mContext.getResources().getColor(R.color.mine_order_alipay_bg)))));
            //设置类型图标
            setImageTypeFlag(bean, titleTv_2);

            //底部推荐样式
            ForumUtil.bottomRecommend(mContext, this, bean);
        }
    }

    //最新招聘Holder
    public class RecruitNewViewHolder2 extends RecyclerView.ViewHolder {
        private TextView homeBrName;
        private View moreBtn;
        private ListView mListView;
        private HomeRecruitNewAdapter adapter;

        /**
         * The given context builds the list adapter, while the more button opens its screen with
         * the adapter's mContext.
         */
        public RecruitNewViewHolder2(Context context, View itemView) {
            super(itemView);
            homeBrName = (TextView) itemView.findViewById(R.id.home_br_name);
            moreBtn = itemView.findViewById(R.id.more_btn);
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到招聘首页
                    IntentUtils.showActivity(mContext, RecruitMainActivity.class);
                }
            });

            mListView = (ListView) itemView.findViewById(R.id.citynews_listView);
            // homeResultBean must already be set when this holder is created. The first list is
            // taken from it here, and later lists come through refreshData.
            List<RecruitJobBean> newjoblist = homeResultBean.getNewjoblist();
            adapter = new HomeRecruitNewAdapter(context, newjoblist);
            mListView.setAdapter(adapter);
        }

        /**
         * This replaces the list shown by the adapter and redraws it.
         */
        public void refreshData(List<RecruitJobBean> listBean) {
            adapter.setItems(listBean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 最新职位
     */
    public class RecruitNewViewHolder1 extends RecyclerView.ViewHolder {
        private View moreBtn;
        private LimitScrollerView dynamicBanner;
        private HomeRecruitNewsRollAdapter adapter;

        public RecruitNewViewHolder1(Context context, View v) {
            super(v);
            initView(v);
        }

        private void initView(View view) {

            moreBtn = view.findViewById(R.id.more_btn);
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.showActivity(mContext, RecruitMainActivity.class);
                }
            });
            dynamicBanner = (LimitScrollerView) itemView.findViewById(R.id.jobs_dynamic_banner);
        }

        /**
         * Binds the rolling "latest jobs" banner to the current job list. A null list hides the
         * banner with INVISIBLE rather than GONE, so the row keeps its height.
         */
        private void refreshData() {
            final List<RecruitJobBean> jobList = homeResultBean.getNewjoblist();
            if (jobList != null) {
                dynamicBanner.setVisibility(View.VISIBLE);
                // The listener is rebound on every refresh, so clicks always resolve against the
                // list read in this call.
                dynamicBanner.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object tag) {
                        RecruitJobBean recruitJobBean = (RecruitJobBean) tag;
                        ArrayList<String> ids = new ArrayList<>();
                        // The position stays 0 if no id matches. If several entries share the
                        // clicked id, the last match wins.
                        int postion = 0;
                        // Any exception ends the scan early. The detail page then opens with only
                        // the ids collected so far.
                        try {
                            for (int i = 0; i < jobList.size(); i++) {
                                RecruitJobBean b = jobList.get(i);
                                if (b.njobid != null && b.njobid.equals(recruitJobBean.njobid)) {
                                    postion = i;
                                }
                                ids.add(b.njobid);
                            }

                        } catch (Exception e) {

                        }
                        RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, ids, postion, 0, 30,
                                2101511);
                    }
                });
                // The roll adapter is built only on the first refresh with a non-null list. Later
                // refreshes reuse it and do not pass it the newly read list.
                if (adapter == null) {
                    adapter = new HomeRecruitNewsRollAdapter(mContext, jobList);
                    dynamicBanner.setDataAdapter(adapter);
                }

                // An empty list or a single job stops the auto-scroll; two or more jobs start it.
                if (jobList.size() <= 1) {
                    dynamicBanner.cancel();
                } else {
                    dynamicBanner.startScroll();
                }
            } else {
                dynamicBanner.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 自定义模板
     */

    public class CustomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrameLayout contentainerView;
        float nums = 8;//宽度等分数
        int sWidth = 0;
        int sHeight = 0;

        int maxLineIndex = 7;//默认最大行数

        public CustomeViewHolder(Context context, View view) {
            super(view);
            contentainerView = (FrameLayout) view.findViewById(R.id.custome_main_container);
            // sWidth is in pixels. With a 1080 px screen, one grid unit is 1080 / 8 = 135 px.
            sWidth = DensityUtils.getScreenW(mContext);
            sHeight = sWidth;
        }

        /**
         * A null list leaves any previously added tiles in place. An empty list clears the
         * container and adds nothing.
         */
        public void refreshData(List<EbussinessFloorModuleDataItemEntity> dataList) {

            if (dataList != null) {
                // Old tiles are removed before adding new ones; otherwise rebinding the holder
                // would stack duplicate tiles.
                contentainerView.removeAllViews();
                if (!dataList.isEmpty()) {
                    // Every tile is shifted up by the topmost row index, so the block starts at
                    // the container's top edge.
                    int space = spaceTopLine(dataList);
                    for (EbussinessFloorModuleDataItemEntity item : dataList) {
                        EbussinessMagicPosData data = caluteMagicData(item, space);
                        if (data == null) {
                            continue;
                        }
                        View view = createIV(data);
                        // onClick reads the item back from this tag. Any view using this listener
                        // must carry it.
                        view.setTag(R.id.selected_position, item);
                        view.setOnClickListener(this);
                        ImageView img_iv = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
                        BitmapManager.get().loadNetwrokPics(mContext, img_iv, null, item.getPic(), null, null, 0, 0, null);

                        ImageView paly_iv = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
                        paly_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Only a mapping type of "79" shows the play overlay. A missing mapping
                        // hides it.
                        if (item.getMapping() != null) {
                            if ("79".equals(item.getMapping().getType())) {
                                paly_iv.setVisibility(View.VISIBLE);
                            } else {
                                paly_iv.setVisibility(View.GONE);

                            }
                        } else {
                            paly_iv.setVisibility(View.GONE);
                        }
                        contentainerView.addView(view);
                    }
                }
            }
        }

        /**
         * Inflates one tile sized and offset from the computed position data. The data must be
         * non-null.
         */
        public View createIV(EbussinessMagicPosData data) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_ad_item, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(data.getWidth(), data.getHeight());
            params.setMargins(data.getMarginLeft(), data.getMarginTop(), 0, 0);
            view.setLayoutParams(params);


            int palyW = DensityUtil.dip2px(mContext, 40);
            int temp = (int) (data.getHeight() / 3.0f);

            // The play icon is the smaller of 40 dp and one third of the tile height. Example: a
            // tile 270 px high at density 3 gives min(120, 90) = 90 px.
            palyW = temp > palyW ? palyW : temp;

            ImageView paly_iv = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
            paly_iv.getLayoutParams().width = palyW;
            paly_iv.getLayoutParams().height = palyW;

            ImageView img_iv = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
            img_iv.getLayoutParams().width = data.getWidth();
            img_iv.getLayoutParams().height = data.getHeight();
            img_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }


        /**
         * Returns the smallest starting row ("bpos" first field) among all items, capped at
         * maxLineIndex (7). It returns 0 for a null or empty list. Items without magic data, or
         * whose bpos has fewer than two comma-separated parts, are ignored.
         */
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> dataList) {
            int current = maxLineIndex;
            int space = 0;
            if (dataList != null && !dataList.isEmpty()) {

                for (EbussinessFloorModuleDataItemEntity item : dataList) {
                    EbussinessFloorMagicEntity entity = item.getMagic_data();
                    if (entity != null) {
                        String[] divisors = entity.getBpos().split(",");
                        if (divisors.length >= 2) {
                            int t = Integer.parseInt(divisors[0]);
                            if (t < current) {
                                current = t;
                            }
                        }
                    }
                }
                space = current;
            }
            return space;
        }


        /**
         * Converts grid units to pixel margins and size. It returns null when the item, its magic
         * data, bpos or epos is missing or blank, or when bpos has fewer than two parts.
         */
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity item, int space) {
            if (item != null) {
                float w = 0;
                w = sWidth / nums;
                EbussinessFloorMagicEntity entity = item.getMagic_data();
                if (entity != null && !StringUtils.isNullWithTrim(entity.getBpos()) && !StringUtils.isNullWithTrim(entity.getEpos())) {
                    String[] divisors = entity.getBpos().split(",");
                    if (divisors.length >= 2) {
                        EbussinessMagicPosData data = new EbussinessMagicPosData();
                        int top = Integer.parseInt(divisors[0]);
                        int left = Integer.parseInt(divisors[1]);
                        // Rows above the shift point are clamped to 0 rather than given a negative
                        // margin.
                        int t = top - space;
                        top = t >= 0 ? t : 0;

                        // Worked example: w = 135, bpos "2,3", size 4 x 2, space 2. That gives
                        // left 405, top 0, width 540, height 270.
                        data.setMarginLeft((int) (left * w));
                        data.setMarginTop((int) (top * w));
                        data.setHeight((int) (entity.getH() * w));
                        data.setWidth((int) (entity.getW() * w));
                        return data;
                    }
                }
            }
            return null;
        }

        @Override
        public void onClick(View view) {
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            MappingUtils.mappingForumJump(mContext, item.getLink_title(), item.getMapping());
        }

    }


    /**
     * 商铺转让
     */
    public class ShopTransViewHolder2 extends RecyclerView.ViewHolder {
        public ListView mListView;
        public List<HouseListItemBean> housedBeanList;
        public HouseIndexItemAdapter adapter;

        public ShopTransViewHolder2(Context mContext, View v) {
            super(v);
            mListView = (ListView) v.findViewById(R.id.house_listview);
            housedBeanList = homeResultBean.getShopTransList();
            adapter = new HouseIndexItemAdapter(mListView, housedBeanList);
            adapter.setHouseType(8);
            mListView.setAdapter(adapter);
        }

    }


    /**
     * 商铺转让
     */
    public class ShopTransViewHolder1 extends RecyclerView.ViewHolder {
        public GridView mGridView;
        public List<HouseListItemBean> housedBeanList;
        public HomeHouseAdapter adapter;

        public ShopTransViewHolder1(Context mContext, View v) {
            super(v);
            mGridView = (GridView) v.findViewById(R.id.house_gridView);
            housedBeanList = homeResultBean.getShopTransList();
            int itemWidth = (DensityUtils.getDisplayMetrics(mContext).widthPixels - DensityUtils.dip2px(mContext, 50)) / 2;
            BitmapParam param = new BitmapParam(itemWidth, (int) (itemWidth * 3 / 4f));
            adapter = new HomeHouseAdapter(mContext, housedBeanList, param);
            adapter.setHouseType(8);
            mGridView.setAdapter(adapter);
        }
    }


    /**
     * 商铺出租
     */
    public class ShopRentViewHolder2 extends RecyclerView.ViewHolder {
        public ListView mListView;
        public List<HouseListItemBean> housedBeanList;
        public HouseIndexItemAdapter adapter;

        public ShopRentViewHolder2(Context mContext, View v) {
            super(v);
            mListView = (ListView) v.findViewById(R.id.house_listview);
            housedBeanList = homeResultBean.getShopRentList();
            adapter = new HouseIndexItemAdapter(mListView, housedBeanList);
            adapter.setHouseType(6);
            mListView.setAdapter(adapter);
        }

    }


    /**
     * 商铺出租
     */
    public class ShopRentViewHolder1 extends RecyclerView.ViewHolder {
        public GridView mGridView;
        public List<HouseListItemBean> housedBeanList;
        public HomeHouseAdapter adapter;

        public ShopRentViewHolder1(Context mContext, View v) {
            super(v);
            mGridView = (GridView) v.findViewById(R.id.house_gridView);
            housedBeanList = homeResultBean.getShopRentList();
            int itemWidth = (DensityUtils.getDisplayMetrics(mContext).widthPixels - DensityUtils.dip2px(mContext, 50)) / 2;
            BitmapParam param = new BitmapParam(itemWidth, (int) (itemWidth * 3 / 4f));
            adapter = new HomeHouseAdapter(mContext, housedBeanList, param);
            adapter.setHouseType(6);
            mGridView.setAdapter(adapter);
        }
    }

    /**
     * 闲置
     */
    public class UsedViewHolder extends RecyclerView.ViewHolder {
        public GridView mGridView;
        public List<UsedListItemBean> usedBeanList;
        public HomeUsedAdapter adapter;

        /**
         * Column count follows the template. Template 2 gives two columns with a 50 dp total
         * margin. Template 1 and any other value give three columns with a 60 dp margin. Images
         * are square.
         */
        public UsedViewHolder(Context context, AppHomeTemplatesEntity entity, View v) {
            super(v);

            mGridView = (GridView) v.findViewById(R.id.used_gridView);
            BitmapParam param;
            if (entity.getTemplate() == 1) {
                mGridView.setNumColumns(3);
                // Example: a 1080 px screen at density 3 gives (1080 - 180) / 3 = 300 px square
                // cells.
                int itemWidth = (DensityUtils.getDisplayMetrics(mContext).widthPixels - DensityUtils.dip2px(mContext, 60)) / 3;
                param = new BitmapParam(itemWidth, itemWidth);
            } else if (entity.getTemplate() == 2) {
                mGridView.setNumColumns(2);
                int itemWidth = (DensityUtils.getDisplayMetrics(mContext).widthPixels - DensityUtils.dip2px(mContext, 50)) / 2;
                param = new BitmapParam(itemWidth, itemWidth);
            } else {
                mGridView.setNumColumns(3);
                int itemWidth = (DensityUtils.getDisplayMetrics(mContext).widthPixels - DensityUtils.dip2px(mContext, 60)) / 3;
                param = new BitmapParam(itemWidth, itemWidth);
            }

            // The holder starts with an empty list, and the adapter is given this same list
            // instance.
            usedBeanList = new ArrayList<>();
            adapter = new HomeUsedAdapter(context, usedBeanList, entity.getTemplate(), param);
            mGridView.setAdapter(adapter);
            adapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Views without a position tag are ignored; the tag holds the adapter position
                    // of the tapped item.
                    if (v.getTag(R.id.selected_view) == null) return;

                    int position = (int) v.getTag(R.id.selected_view);

                    UsedListItemBean usedBean = (UsedListItemBean) adapter.getItem(position);
                    InformationPublicDetailActivity.launchActivity(mContext, usedBean.getId(), 7);
                }
            });

        }

    }


    /**
     * 惠拼购
     */
    public class OneShoppingViewHolder extends RecyclerView.ViewHolder {
        public GridView mGridView;
        public List<OneShoppingOpenBean> oneShoppingBeanList;
        public View moreBtn;
        public HomeGroupOneShopAdapter adapter;

        public OneShoppingViewHolder(Context context, AppHomeTemplatesEntity entity, View v) {
            super(v);
            moreBtn = v.findViewById(R.id.more_btn);
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, OneShoppingMainActivity.class);
                    mContext.startActivity(intent);
                }
            });


            mGridView = (GridView) v.findViewById(R.id.oneshop_gridView);
            // Uses the same template-to-column rule as the used-goods grid: 2 columns for template
            // 2, otherwise 3.
            if (entity.getTemplate() == 1) {
                mGridView.setNumColumns(3);
            } else if (entity.getTemplate() == 2) {
                mGridView.setNumColumns(2);
            } else {
                mGridView.setNumColumns(3);
            }
            oneShoppingBeanList = new ArrayList<>();
            adapter = new HomeGroupOneShopAdapter(context, oneShoppingBeanList, entity.getTemplate());
            mGridView.setAdapter(adapter);


        }
    }

    public class PanicBuyViewHolder3 extends RecyclerView.ViewHolder {

        public TextView mTv_countdown_hour;
        public TextView mTv_countdown_min;
        public TextView mTv_countdown_sec;
        public TextView countdownTitleTv;
        public TextView panicBuyingEndTv;
        public View mCountdown_ly;

        private Timer mTimer;
        private TimerTask mTimerTask;

        private int mCountDownFlag = 0;//0 没开始   1开始 2结束
        // 倒计时变量
        private int mLeft;
        private int mLeft_Hour;
        private int mLeft_min;
        private int mLeft_sec;
        private int mCountDownStart;
        private int mCountDownEnd;
        public ImageView imgView1;
        public ImageView imgView2;
        public ImageView imgView3;
        public ImageView imgView4;
        public ImageView imgView5;
        public PanicBuyItemClickListen panicBuyItemClickListen = new PanicBuyItemClickListen();
        private int lywith;
        private int img1WH;
        private int imgotherWH;
        public PanicBuyViewHolder3(Context context, AppHomeTemplatesEntity appHomeTemplates, View itemView) {
            super(itemView);
            // The image heights come from the screen width minus 45dp. For example, on a 1080 px
            // screen at density 3, lywith = 1080 - 135 = 945, img1WH = 472, and imgotherWH = (472
            // - 15) / 2 = 228. Two small heights plus the 5dp gap come to about one large height.
            lywith = DensityUtils.getScreenW(context) - DensityUtils.dip2px(context, 45);
            img1WH = (int)(lywith/2.0);
            imgotherWH = (int)((img1WH - DensityUtils.dip2px(context , 5))/2.0);
            initView(appHomeTemplates , itemView);
        }

        private void initView(AppHomeTemplatesEntity appHomeTemplates , View itemView) {
            mTv_countdown_hour = (TextView) itemView.findViewById(R.id.countdown_hour);
            mTv_countdown_min = (TextView) itemView.findViewById(R.id.countdown_min);
            mTv_countdown_sec = (TextView) itemView.findViewById(R.id.countdowm_sec);
            countdownTitleTv = (TextView) itemView.findViewById(R.id.countdown_title);
            panicBuyingEndTv = (TextView) itemView.findViewById(R.id.panic_buying_end_tv);
            mCountdown_ly = itemView.findViewById(R.id.countdown_layout);

            imgView1 = itemView.findViewById(R.id.panicbuy_img_1);
            imgView1.getLayoutParams().height = img1WH;
            imgView2 = itemView.findViewById(R.id.panicbuy_img_2);
            imgView2.getLayoutParams().height = imgotherWH;
            imgView3 = itemView.findViewById(R.id.panicbuy_img_3);
            imgView3.getLayoutParams().height = imgotherWH;
            imgView4 = itemView.findViewById(R.id.panicbuy_img_4);
            imgView4.getLayoutParams().height = imgotherWH;
            imgView5 = itemView.findViewById(R.id.panicbuy_img_5);
            imgView5.getLayoutParams().height = imgotherWH;
            imgView1.setOnClickListener(panicBuyItemClickListen);
            imgView2.setOnClickListener(panicBuyItemClickListen);
            imgView3.setOnClickListener(panicBuyItemClickListen);
            imgView4.setOnClickListener(panicBuyItemClickListen);
            imgView5.setOnClickListener(panicBuyItemClickListen);

            initTimeData();
        }

        /***
         * 初始化时间
         */
        public void initTimeData() {
            countdownTitleTv.setText("");
            //计算
            mCountDownStart = (int) ((homeResultBean.getmPanicprodTime() - System.currentTimeMillis()) / 1000);
            mCountDownEnd = (int) ((homeResultBean.getmPanicprodEndTime() - System.currentTimeMillis()) / 1000);

            panicBuyingEndTv.setVisibility(View.GONE);
            // A positive start time selects phase 1, which counts down to the start and then, in
            // the timer, carries on to the end. An end time alone selects phase 2. With neither,
            // mLeft keeps its earlier value, which is 0 on a fresh holder.
            if (homeResultBean.getmPanicprodTime() > 0) {
                mCountDownFlag = 1;
                mLeft = mCountDownStart;
                countdownTitleTv.setText(mContext.getResources().getString(R.string.panic_buying_index_start_title));

            } else if (homeResultBean.getmPanicprodEndTime() > 0) {
                mCountDownFlag = 2;
                mLeft = mCountDownEnd;
                countdownTitleTv.setText(mContext.getResources().getString(R.string.panic_buying_index_end_title));
            } else {
                panicBuyingEndTv.setVisibility(View.GONE);
                mCountdown_ly.setVisibility(View.GONE);
            }

            if (homeResultBean.getmPanicProductList() != null && homeResultBean.getmPanicProductList().size() > 0) {
                // The countdown only runs while seconds remain. Otherwise the "ended" label
                // replaces the countdown block. None of this happens when the product list is null
                // or empty.
                if (mLeft > 0) {
                    mCountdown_ly.setVisibility(View.VISIBLE);
                    startCountDown();
                } else {
                    mCountdown_ly.setVisibility(View.GONE);
                    panicBuyingEndTv.setVisibility(View.VISIBLE);
                    cancelTimer();
                }
            }
        }

        public void startCountDown() {
            // Cancelling first keeps a rebind from leaving two timers that both decrement mLeft. A
            // cancelled Timer cannot be scheduled again, which is why a new one is always created.
            cancelTimer();
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer thread, so every view change below goes through
                    // post() to reach the UI thread.
                    if (mLeft > 0) {
                        --mLeft;
                        // Splits the remaining seconds into the hour, minute and second parts
                        // shown in the three boxes.
                        mLeft_Hour = DateUtil.getCountDown_Hour(mLeft);
                        mLeft_min = DateUtil.getCountDown_min(mLeft);
                        mLeft_sec = DateUtil.getCountDown_sec(mLeft);

                        mCountdown_ly.post(new Runnable() {
                            public void run() {

                                showTime(mLeft_Hour, mLeft_min, mLeft_sec);
                            }
                        });
                    } else {
                        // When phase 1 reaches zero, the next ticks count down mCountDownEnd, the
                        // value taken at bind time. When phase 2 reaches zero, the timer stops and
                        // the ended label is shown.
                        if (mCountDownFlag == 1) {
                            mCountDownFlag = 2;
                            mLeft = mCountDownEnd;
                            countdownTitleTv.post(new Runnable() {
                                public void run() {

                                    countdownTitleTv.setText(mContext.getResources().getString(R.string.panic_buying_index_end_title));
                                }
                            });
                        } else {
                            mTimer.cancel();
                            panicBuyingEndTv.post(new Runnable() {
                                @Override
                                public void run() {
                                    panicBuyingEndTv.setVisibility(View.VISIBLE);
                                }
                            });
                            mCountdown_ly.post(new TimerTask() {
                                @Override
                                public void run() {
                                    mCountdown_ly.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
            };
            // No initial delay, so the first tick fires at once: the display fills immediately and
            // mLeft drops by one right away. Ticks then repeat every 1000 ms.
            mTimer.schedule(mTimerTask, 0, 1000);
        }

        private void showTime(int left_Hour, int left_min, int left_sec) {

            // Pads to two digits: 7 shows as "07" and 12 as "12". Hours above 99 print in full.
            if (mLeft_sec > 9) {
                mTv_countdown_sec.setText(left_sec + "");
            } else {
                mTv_countdown_sec.setText("0" + left_sec);
            }

            if (mLeft_min > 9) {
                mTv_countdown_min.setText(left_min + "");
            } else {
                mTv_countdown_min.setText("0" + left_min);
            }

            if (mLeft_Hour > 9) {
                mTv_countdown_hour.setText(left_Hour + "");
            } else {
                mTv_countdown_hour.setText("0" + left_Hour);
            }
        }

        /**
         * Only stops the timer. The reference is kept, so calling this again, or when no timer
         * exists, is harmless.
         */
        public void cancelTimer() {
            if (mTimer != null) {
                mTimer.cancel();
            }
        }

        public void refreshData(List<AppRecommendProductEntity> appRecommendProducts){
            if(appRecommendProducts != null){
                // At most five products are shown and any more are ignored. With fewer, the
                // remaining image views keep their earlier tag and image.
                for(int i=0;i<appRecommendProducts.size() && i< 5;i++){
                    AppRecommendProductEntity appRecommendProduct = appRecommendProducts.get(i);
                    switch (i){
                        case 0 :
                            imgView1.setTag(R.id.selected_view , appRecommendProduct);
                            mImageLoader.display(imgView1 , appRecommendProduct.getMiddle_image());
                            break;
                        case 1 :
                            imgView2.setTag(R.id.selected_view , appRecommendProduct);
                            mImageLoader.display(imgView2 , appRecommendProduct.getMiddle_image());
                            break;
                        case 2 :
                            imgView3.setTag(R.id.selected_view , appRecommendProduct);
                            mImageLoader.display(imgView3 , appRecommendProduct.getMiddle_image());
                            break;
                        case 3 :
                            imgView4.setTag(R.id.selected_view , appRecommendProduct);
                            mImageLoader.display(imgView4 , appRecommendProduct.getMiddle_image());
                            break;
                        case 4 :
                            imgView5.setTag(R.id.selected_view , appRecommendProduct);
                            mImageLoader.display(imgView5 , appRecommendProduct.getMiddle_image());
                            break;
                    }
                }
            }

        }
    }

    //抢购专区 点击
    /**
     * 秒杀商品列表
     */
    public class PanicBuyItemClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Every image opens the same list page whatever product it shows. The tag set in
            // refreshData is not read here.
            OsItemClick();
        }

        private void OsItemClick() {
            Intent it = new Intent(mContext, PanicbuyingProListActivity.class);
            mContext.startActivity(it);
        }
    }

    public class CityNewsViewHolder1 extends RecyclerView.ViewHolder {

        private View top_layout;
        private LimitScrollerView dynamicBanner;

        private HomeNewsRollAdapter adapter;
        private List<NewsListBean> newsList;
        private ImageView leftBtnImg;
        private View moreBtn;

        public CityNewsViewHolder1(Context context, View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            leftBtnImg = (ImageView) itemView.findViewById(R.id.home_br_img);

            moreBtn = itemView.findViewById(R.id.more_btn);
            moreBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    IntentUtils.showActivity(mContext, NewsBaseActivity.class);
                }
            });

            if (Constant.INDUSTRY_ID == 126) {
                leftBtnImg.setImageResource(R.drawable.cs_index_news_topnewbg_day);
            }

            //资讯轮播
            dynamicBanner = (LimitScrollerView) itemView.findViewById(R.id.news_dynamic_banner);
            dynamicBanner.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
                @Override
                public void onItemClick(Object object) {
                    NewsListBean newsListBean = (NewsListBean) object;
                    // Types 5, 4 and 3 are passed through to the details page. Type 2 opens the
                    // photo atlas. Any other type, unknown values included, opens the details page
                    // as type 1.
                    if (newsListBean.type == 5) {
                        NewsDetailsActivity.laucnher(mContext, 5, newsListBean);
                    } else if (newsListBean.type == 4) {
                        NewsDetailsActivity.laucnher(mContext, 4, newsListBean);
                    } else if (newsListBean.type == 3) {
                        NewsDetailsActivity.laucnher(mContext, 3, newsListBean);
                    } else if (newsListBean.type == 2) {
                        NewsAtlasPhotoActivity.laucnher(mContext, newsListBean.type, newsListBean.isAdmin, newsListBean.id, 0);
                    } else {
                        NewsDetailsActivity.laucnher(mContext, 1, newsListBean);
                    }

                }
            });

            top_layout = itemView.findViewById(R.id.top_layout);
            top_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    IntentUtils.showActivity(mContext, NewsBaseActivity.class);
                }
            });
        }

        private void refreshData(){
            // The same list object is cleared and refilled, because the adapter created below
            // holds this reference. Replacing the list would leave the adapter showing the old
            // items.
            if (newsList == null) {
                newsList = new ArrayList<NewsListBean>();
            } else {
                newsList.clear();
            }
            NewsListBean newNewsListBean = homeResultBean.getmNewsNew();
            NewsListBean hotNewsListBean = homeResultBean.getmHotNew();
            // The newest item goes first and the hot item second. Either one is skipped when null.
            if(newNewsListBean != null){
                newNewsListBean.vflag = 1;//最新
                newsList.add(newNewsListBean);
            }
            if(hotNewsListBean != null){
                hotNewsListBean.vflag = 0;//热点
                newsList.add(hotNewsListBean);
            }
            if (newsList != null && !newsList.isEmpty()) {
                dynamicBanner.setVisibility(View.VISIBLE);
                if(adapter == null){
                    adapter = new HomeNewsRollAdapter(mContext, newsList);
                    dynamicBanner.setDataAdapter(adapter);
                }
                // A single item is shown without scrolling.
                if(newsList.size() <= 1){
                    dynamicBanner.cancel();
                }else{
                    dynamicBanner.startScroll();
                }

            } else {
                // INVISIBLE keeps the banner's space in the layout, so the row height does not
                // change.
                dynamicBanner.setVisibility(View.INVISIBLE);
            }
        }

    }

    public class CityNewsViewHolder2 extends RecyclerView.ViewHolder{

        private HomeCityNewsAdapter adapter;
        private ListView mListView;
        private TextView homeBrName;
        private View moreBtn;

        public CityNewsViewHolder2(Context context, View itemView) {
            super(itemView);
            homeBrName = (TextView) itemView.findViewById(R.id.home_br_name);

            moreBtn = itemView.findViewById(R.id.more_btn);
            moreBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    IntentUtils.showActivity(mContext, NewsBaseActivity.class);
                }
            });
            mListView = (ListView) itemView.findViewById(R.id.citynews_listView);
            // The list adapter is filled from homeResultBean when the holder is created. Later
            // changes arrive through refreshData.
            List<NewsListBean> newsListData = homeResultBean.getmNewsList();
            adapter = new HomeCityNewsAdapter(context , newsListData);
            mListView.setAdapter(adapter);

            if (Constant.INDUSTRY_ID == 126) {
                homeBrName.setText(mContext.getResources().getString(R.string.home_city_news_day));
            }
        }
        public void refreshData(List<NewsListBean> newsListData){
            // Replaces the list contents and redraws them. The same adapter instance is kept.
            adapter.setItems(newsListData);
            adapter.notifyDataSetChanged();
        }
    }

    public class ShopRecommendViewHolder2 extends RecyclerView.ViewHolder {


        public ImageView imgView1;
        public ImageView imgView2;
        public ImageView imgView3;
        public ImageView imgView4;
        public ImageView imgView5;
        public ShopRecommendItemClickListen shopRecommendItemClickListen = new ShopRecommendItemClickListen();
        public int lywith;
        public int img1WH;
        public int imgotherWH;
        public ShopRecommendViewHolder2(Context context, View itemView) {
            super(itemView);
            lywith = DensityUtils.getScreenW(context) - DensityUtils.dip2px(context, 45);
            img1WH = (int)(lywith/2.0);
            // Here the small height is a quarter of the width less 5dp. With lywith 945 and 5dp =
            // 15 px, that gives (945 - 15) / 4 = 232.
            imgotherWH = (int)((lywith - DensityUtils.dip2px(context , 5))/4.0);
            initView(itemView);
        }

        private void initView(View itemView) {

            imgView1 = itemView.findViewById(R.id.Business_img_1);
            imgView1.getLayoutParams().height = img1WH;
            imgView2 = itemView.findViewById(R.id.Business_img_2);
            imgView2.getLayoutParams().height = imgotherWH;
            imgView3 = itemView.findViewById(R.id.Business_img_3);
            imgView3.getLayoutParams().height = imgotherWH;
            imgView4 = itemView.findViewById(R.id.Business_img_4);
            imgView4.getLayoutParams().height = imgotherWH;
            imgView5 = itemView.findViewById(R.id.Business_img_5);
            imgView5.getLayoutParams().height = imgotherWH;
            imgView1.setOnClickListener(shopRecommendItemClickListen);
            imgView2.setOnClickListener(shopRecommendItemClickListen);
            imgView3.setOnClickListener(shopRecommendItemClickListen);
            imgView4.setOnClickListener(shopRecommendItemClickListen);
            imgView5.setOnClickListener(shopRecommendItemClickListen);


        }

        public void refreshData(List<AppRecommendedShopEntity> appRecommendedShops){
            if(appRecommendedShops != null){
                for(int i=0;i<appRecommendedShops.size()&& i< 5;i++){
                    AppRecommendedShopEntity appRecommendedShop = appRecommendedShops.get(i);
                    switch (i){
                        case 0 :
                            imgView1.setTag(R.id.selected_view , appRecommendedShop);
                            mImageLoader.display(imgView1 , appRecommendedShop.getLogoImage());
                            break;
                        case 1 :
                            imgView2.setTag(R.id.selected_view , appRecommendedShop);
                            mImageLoader.display(imgView2 , appRecommendedShop.getLogoImage());
                            break;
                        case 2 :
                            imgView3.setTag(R.id.selected_view , appRecommendedShop);
                            mImageLoader.display(imgView3 , appRecommendedShop.getLogoImage());
                            break;
                        case 3 :
                            imgView4.setTag(R.id.selected_view , appRecommendedShop);
                            mImageLoader.display(imgView4 , appRecommendedShop.getLogoImage());
                            break;
                        case 4 :
                            imgView5.setTag(R.id.selected_view , appRecommendedShop);
                            mImageLoader.display(imgView5 , appRecommendedShop.getLogoImage());
                            break;
                    }

                }
            }

        }
    }

    public class ShopRecommendItemClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag is null for a slot that refreshData never filled, and the click then does
            // nothing.
            AppRecommendedShopEntity appRecommendedShop = (AppRecommendedShopEntity)v.getTag(R.id.selected_view);
            if(appRecommendedShop != null){
                    // A type_id of 0 opens the e-business page. Any other value opens the takeaway
                    // shop page.
                    if (appRecommendedShop.getType_id() == 0) {
                        EbussinessCommonFragmentActivity.launcher(mContext,
                                1001,
                                appRecommendedShop.getShopid() + "");
                    } else {
                        TakeAwayOutShopBean ebShopInfoBean = new TakeAwayOutShopBean();
                        ebShopInfoBean.id = appRecommendedShop.getShopid() + "";
                        // A product count that is null or not numeric makes Integer.parseInt throw
                        // NumberFormatException here.
                        ebShopInfoBean.prod_count = Integer.parseInt(appRecommendedShop.getProduct_count());
                        IntentUtils.showTakeawayActivity(mContext, ebShopInfoBean, ebShopInfoBean.prod_count, 0);
                    }
            }
        }
    }

    public class ShopRecommendViewHolder1 extends RecyclerView.ViewHolder {


        public ImageView imgView1;
        public ImageView imgView2;
        public ImageView imgView3;
        public ShopRecommendItemClickListen shopRecommendItemClickListen = new ShopRecommendItemClickListen();
        public int lywith;
        public ShopRecommendViewHolder1(Context context,View itemView) {
            super(itemView);
            // Three equal square images share the screen width less 60dp. For example, (1080 -
            // 180) / 3 = 300 px each.
            lywith = (int)((DensityUtils.getScreenW(context) - DensityUtils.dip2px( context, 60))/3f);
            initView(itemView);
        }

        private void initView(View itemView) {

            imgView1 = itemView.findViewById(R.id.Business_img_1);
            imgView2 = itemView.findViewById(R.id.Business_img_2);
            imgView3 = itemView.findViewById(R.id.Business_img_3);
            imgView1.getLayoutParams().height = lywith;
            imgView2.getLayoutParams().height = lywith;
            imgView3.getLayoutParams().height = lywith;

            imgView1.setOnClickListener(shopRecommendItemClickListen);
            imgView2.setOnClickListener(shopRecommendItemClickListen);
            imgView3.setOnClickListener(shopRecommendItemClickListen);
        }

        public void refreshData(List<AppRecommendedShopEntity> appRecommendedShops){
            if(appRecommendedShops != null){
                // At most three shops are shown. Unfilled slots keep their earlier tag and image.
                for(int i=0;i< appRecommendedShops.size() && i< 3;i++){
                    AppRecommendedShopEntity appRecommendedShop = appRecommendedShops.get(i);
                    switch (i){
                        case 0 :
                            imgView1.setTag(R.id.selected_view , appRecommendedShop);
                            mImageLoader.display(imgView1 , appRecommendedShop.getLogoImage());
                            break;
                        case 1 :
                            imgView2.setTag(R.id.selected_view , appRecommendedShop);
                            mImageLoader.display(imgView2 , appRecommendedShop.getLogoImage());
                            break;
                        case 2 :
                            imgView3.setTag(R.id.selected_view , appRecommendedShop);
                            mImageLoader.display(imgView3 , appRecommendedShop.getLogoImage());
                            break;
                    }

                }
            }

        }
    }

    //抢购专区  三个商品
    public class PanicBuyViewHolder2 extends RecyclerView.ViewHolder {
        public TextView panicBuyingEndTv;
        //抢购专区
        public TextView countdownTitleTv;
        public View mCountdown_ly;
        public TextView mTv_countdown_hour;
        public TextView mTv_countdown_min;
        public TextView mTv_countdown_sec;
        public int mCountDownStart;//开始时间
        public int mCountDownEnd;//结束时间
        private Timer mTimer = null;
        private TimerTask mTimerTask = null;
        private int mLeft;// 当前还剩余时间
        private int mLeft_Hour; // 当前还剩余小时
        private int mLeft_min; // 当前还剩余分钟
        private int mLeft_sec; // 当前还剩余秒数
        public int mCountDownFlag = 0;//初始化0秒，1开始时间，2结束时间

        public View layout1;
        public View layout2;
        public View layout3;
        public ImageView imgView1;
        public ImageView imgView2;
        public ImageView imgView3;
        public TextView tv_info_1, tv_info_2, tv_info_3;
        public TextView tv_title_1, tv_title_2, tv_title_3;
        public TextView priceTxtView1;
        public TextView priceTxtView2;
        public TextView priceTxtView3;
        public TextView disPriceTxtView1;
        public TextView disPriceTxtView2;
        public TextView disPriceTxtView3;

        /**
         * One listener is shared by all three slots. Any slot opens the same list screen whatever
         * product it shows.
         */
        public PanicBuyItemClickListen panicBuyItemClickListen = new PanicBuyItemClickListen();

        public PanicBuyViewHolder2(Context context, AppHomeTemplatesEntity taplates, View v) {
            super(v);
            // initView must run first, because initTimeData writes to the views it looks up.
            // homeResultBean and mContext must already be set before this holder is built.
            initView(taplates, v);
            initTimeData();
        }

        private void initView(AppHomeTemplatesEntity taplates, View v) {

            mTv_countdown_hour = (TextView) v.findViewById(R.id.countdown_hour);
            mTv_countdown_min = (TextView) v.findViewById(R.id.countdown_min);
            mTv_countdown_sec = (TextView) v.findViewById(R.id.countdowm_sec);
            panicBuyingEndTv = (TextView) v.findViewById(R.id.panic_buying_end_tv);
            mCountdown_ly = v.findViewById(R.id.countdown_layout);

            layout1 = v.findViewById(R.id.panicbuying_layout_1);
            layout2 = v.findViewById(R.id.panicbuying_layout_2);
            layout3 = v.findViewById(R.id.panicbuying_layout_3);
            layout1.setOnClickListener(panicBuyItemClickListen);
            layout2.setOnClickListener(panicBuyItemClickListen);
            layout3.setOnClickListener(panicBuyItemClickListen);

            imgView1 = (ImageView) v.findViewById(R.id.panicbuying_1);
            imgView2 = (ImageView) v.findViewById(R.id.panicbuying_2);
            imgView3 = (ImageView) v.findViewById(R.id.panicbuying_3);

            priceTxtView1 = (TextView) v.findViewById(R.id.panicbuying_price_1);
            priceTxtView1.getPaint().setFlags(priceTxtView1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            priceTxtView2 = (TextView) v.findViewById(R.id.panicbuying_price_2);
            priceTxtView2.getPaint().setFlags(priceTxtView2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            priceTxtView3 = (TextView) v.findViewById(R.id.panicbuying_price_3);
            priceTxtView3.getPaint().setFlags(priceTxtView3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

            disPriceTxtView1 = (TextView) v.findViewById(R.id.panicbuying_disprice_1);
            disPriceTxtView2 = (TextView) v.findViewById(R.id.panicbuying_disprice_2);
            disPriceTxtView3 = (TextView) v.findViewById(R.id.panicbuying_disprice_3);

            tv_title_1 = (TextView) v.findViewById(R.id.panic_buying_title_1);
            tv_title_2 = (TextView) v.findViewById(R.id.panic_buying_title_2);
            tv_title_3 = (TextView) v.findViewById(R.id.panic_buying_title_3);

            tv_info_1 = (TextView) v.findViewById(R.id.panic_buying_des_1);
            tv_info_2 = (TextView) v.findViewById(R.id.panic_buying_des_2);
            tv_info_3 = (TextView) v.findViewById(R.id.panic_buying_des_3);

            countdownTitleTv = (TextView) v.findViewById(R.id.countdown_title);
        }

        public void initTimeData() {
            countdownTitleTv.setText("");

            //开始时间
            mCountDownStart = (int) ((homeResultBean.getmPanicprodTime() - System.currentTimeMillis()) / 1000);
            //结束时间
            mCountDownEnd = (int) ((homeResultBean.getmPanicprodEndTime() - System.currentTimeMillis()) / 1000);
            //活动结束
            panicBuyingEndTv.setVisibility(View.GONE);
            // A positive start time means the sale has not opened yet. It counts down to the start
            // first (flag 1) and then to the end.
            if (homeResultBean.getmPanicprodTime() > 0) {
                // 开始抢购
                mCountDownFlag = 1;//初始化0秒，1开始时间，2结束时间
                mLeft = mCountDownStart;
                //设置 标题
                countdownTitleTv.setText(mContext.getResources().getString(R.string.panic_buying_index_start_title));
            } else {
                // With no start time but a positive end time, count down straight to the end (flag
                // 2).
                if (homeResultBean.getmPanicprodEndTime() > 0) {
                    //结束抢购
                    mCountDownFlag = 2;//初始化0秒，1开始时间，2结束时间
                    mLeft = mCountDownEnd;
                    //设置 标题
                    countdownTitleTv.setText(mContext.getResources().getString(R.string.panic_buying_index_end_title));
                } else {
                    //活动结束
                    panicBuyingEndTv.setVisibility(View.GONE);
                    mCountdown_ly.setVisibility(View.GONE);
                }
            }
            // With no product list nothing more is done. The countdown is not started and the
            // visibility set above is kept.
            if (homeResultBean.getmPanicProductList()  ==null){
                return;
            }
             if (homeResultBean.getmPanicProductList().size() > 0) {
                // A remaining time of zero or less means there is nothing to count. The ended text
                // is shown instead of the countdown.
                if (mLeft > 0) {
                    //开启 倒计时时候
                    mCountdown_ly.setVisibility(View.VISIBLE);
                    startCountDown();
                } else {
                    //活动结束
                    mCountdown_ly.setVisibility(View.GONE);
                    panicBuyingEndTv.setVisibility(View.VISIBLE);
                    cancelTimer();
                }
            }
        }

        public void startCountDown() {
            // Stop any earlier timer before making a new one. Otherwise a restart would leave two
            // timers ticking on the same fields and views.
            cancelTimer();
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's own thread, not the UI thread. Every view change
                    // below is therefore sent through post() to run on the main thread.
                    if (mLeft > 0) {
                        mLeft--;
                        // The fields are filled here on the timer thread and read later by the
                        // posted runnable. The displayed time is the one from the latest tick.
                        mLeft_Hour = DateUtil.getCountDown_Hour(mLeft);
                        mLeft_min = DateUtil.getCountDown_min(mLeft);
                        mLeft_sec = DateUtil.getCountDown_sec(mLeft);
                        mCountdown_ly.post(new Runnable() {

                            @Override
                            public void run() {
                                showTime(mLeft_Hour, mLeft_min, mLeft_sec);
                            }
                        });
                    } else {//去开始倒计时
                        // The start countdown has reached zero, so switch to the end countdown.
                        // This tick only changes phase and title; counting down the end time
                        // begins on the next tick.
                        if (mCountDownFlag == 1) {
                            mCountDownFlag = 2;
                            mLeft = mCountDownEnd;
                            countdownTitleTv.post(new Runnable() {
                                @Override
                                public void run() {
                                    //设置 标题
                                    countdownTitleTv.setText(mContext.getResources().getString(R.string.panic_buying_index_end_title));
                                }
                            });
                        } else {//结束
                            // 取消倒计时
                            mTimer.cancel();
                            //活动结束
                            panicBuyingEndTv.post(new Runnable() {
                                @Override
                                public void run() {
                                    panicBuyingEndTv.setVisibility(View.VISIBLE);
                                }
                            });
                            mCountdown_ly.post(new Runnable() {
                                @Override
                                public void run() {
                                    mCountdown_ly.setVisibility(View.GONE);
                                }
                            });
                        }

                    }
                }
            };
            // The first run has no delay and then repeats every 1000 ms. The first value shown is
            // therefore already one second below the starting mLeft.
            mTimer.schedule(mTimerTask, 0, 1000); // 定时周期
        }

        /**
         * 显示倒计时
         */
        private void showTime(int left_Hour_, int left_min_, int left_sec_) {
            //秒
            if (mLeft_sec > 9) {
                mTv_countdown_sec.setText(left_sec_ + "");
            } else {
                mTv_countdown_sec.setText("0" + left_sec_);
            }
            //分钟
            if (mLeft_min > 9) {
                mTv_countdown_min.setText(left_min_ + "");
            } else {
                mTv_countdown_min.setText("0" + left_min_);
            }
            //小时
            if (mLeft_Hour > 9) {
                mTv_countdown_hour.setText(left_Hour_ + "");
            } else {
                mTv_countdown_hour.setText("0" + left_Hour_);
            }
        }

        /**
         * Safe to call before any timer exists. After the first call mTimer stays set, and
         * cancelling a Timer twice has no further effect.
         */
        public void cancelTimer() {
            if (mTimer != null) {
                mTimer.cancel();
            }
        }

        /**
         * 刷新首页商品数据
         */
        private void refreshData(List<AppRecommendProductEntity> products2) {
            if (products2 != null) {
                // At most three products are shown and any extra are ignored. With fewer than
                // three, the unused slots keep whatever they showed before.
                for (int i = 0; i < products2.size() && i < 3; i++) {
                    AppRecommendProductEntity product = products2.get(i);
                    switch (i) {
                        case 0:
                            layout1.setTag(product);
                            mImageLoader.display(imgView1,
                                    product.getMiddle_image());
                            priceTxtView1.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(NumberDisplyFormat
                                    .showPrice(product.getPrice())));
                            // Jfbuy_type 1 shows an integral price from jfcount. Any other value
                            // shows the panic-buy price.
                            if (product.getJfbuy_type() == 1) {
                                disPriceTxtView1.setText(ResourceFormat.getIntegralPrice(mContext, product.getJfcount()));
                            } else {
                                disPriceTxtView1.setText(PriceUtil.formatPriceSizeMoney(mContext, product
                                        .getPanic_buy_price(), 14, 10, 10));
                            }
                            tv_title_1.setText(product.getShopname());
                            tv_info_1.setText(product.getName());
                            break;
                        case 1:
                            layout2.setTag(product);
                            mImageLoader.display(imgView2,
                                    product.getMiddle_image());
                            priceTxtView2.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(NumberDisplyFormat
                                    .showPrice(product.getPrice())));
                            if (product.getJfbuy_type() == 1) {
                                disPriceTxtView2.setText(ResourceFormat.getIntegralPrice(mContext, product.getJfcount()));
                            } else {
                                disPriceTxtView2.setText(PriceUtil.formatPriceSizeMoney(mContext, product
                                        .getPanic_buy_price(), 14, 10, 10));
                            }
                            tv_title_2.setText(product.getShopname());
                            tv_info_2.setText(product.getName());
                            break;
                        case 2:
                            layout3.setTag(product);
                            mImageLoader.display(imgView3,
                                    product.getMiddle_image());
                            priceTxtView3.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(NumberDisplyFormat
                                    .showPrice(product.getPrice())));
                            if (product.getJfbuy_type() == 1) {
                                disPriceTxtView3.setText(ResourceFormat.getIntegralPrice(mContext, product.getJfcount()));
                            } else {
                                disPriceTxtView3.setText(PriceUtil.formatPriceSizeMoney(mContext, product
                                        .getPanic_buy_price(), 14, 10, 10));
                            }
                            tv_title_3.setText(product.getShopname());
                            tv_info_3.setText(product.getName());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    public class PanicBuyViewHolder1 extends RecyclerView.ViewHolder {

        private TextView mTv_countdown_hour;//秒杀倒计时，小时
        private TextView mTv_countdown_min;//秒杀倒计时，分钟
        private TextView mTv_countdown_sec;//秒杀倒计时，秒
        private View mCountdown_ly;
        private TextView panicBuyingEndTv;

        private int mCountDownFlag = 0;
        private int mLeft;
        private int mCountDownStart;
        private int mCountDownEnd;
        private int mLeft_Hour;
        private int mLeft_min;
        private int mLeft_sec;
        private TextView countdownTitleTv,priceTxtView3,priceTxtView2, priceTxtView1;
        public ImageView imgView1,imgView2,imgView3;

        private Timer mTimer;//计时器
        private TimerTask mTimerTask;
        private PanicBuyItemClickListen panicBuyItemClickListen = new PanicBuyItemClickListen();
        private View layout1,layout2,layout3;

        private TextView disPriceTxtView1,disPriceTxtView2,disPriceTxtView3;

        public PanicBuyViewHolder1(Context context, AppHomeTemplatesEntity appHomeTemplatesEntity, View view){
            super(view);
            initView(appHomeTemplatesEntity,view);
            initTimeData();
        }

        private void initView(AppHomeTemplatesEntity appHomeTemplatesEntity, View view) {
            mTv_countdown_hour = (TextView)view.findViewById(R.id.countdown_hour);
            mTv_countdown_min = (TextView)view.findViewById(R.id.countdown_min);
            mTv_countdown_sec = (TextView)view.findViewById(R.id.countdowm_sec);
            mCountdown_ly = view.findViewById(R.id.countdown_layout);
            panicBuyingEndTv = (TextView) view.findViewById(R.id.panic_buying_end_tv);

            layout1 = view.findViewById(R.id.panicbuying_layout_1);
            layout2 = view .findViewById(R.id.panicbuying_layout_2);
            layout3 = view.findViewById(R.id.panicbuying_layout_3);
            layout1.setOnClickListener(panicBuyItemClickListen);
            layout2.setOnClickListener(panicBuyItemClickListen);
            layout3.setOnClickListener(panicBuyItemClickListen);
            imgView1 = (ImageView) view.findViewById(R.id.panicbuying_1);
            imgView2 = (ImageView) view.findViewById(R.id.panicbuying_2);
            imgView3 = (ImageView) view.findViewById(R.id.panicbuying_3);

            priceTxtView1 = (TextView) view.findViewById(R.id.panicbuying_price_1);
            // setFlags replaces the paint's whole flag set, which leaves strike-through as its
            // only flag.
            priceTxtView1.getPaint().setFlags(priceTxtView1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceTxtView2 = (TextView) view.findViewById(R.id.panicbuying_price_2);
            priceTxtView2.getPaint().setFlags(priceTxtView2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceTxtView3 = (TextView) view.findViewById(R.id.panicbuying_price_3);
            priceTxtView3.getPaint().setFlags(priceTxtView3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            disPriceTxtView1 = (TextView) view.findViewById(R.id.panicbuying_disprice_1);
            disPriceTxtView2 = (TextView) view.findViewById(R.id.panicbuying_disprice_2);
            disPriceTxtView3 = (TextView) view.findViewById(R.id.panicbuying_disprice_3);
            countdownTitleTv = (TextView) view.findViewById(R.id.countdown_title);
        }


        public void initTimeData() {
            countdownTitleTv.setText("");
            // Whole seconds until the start time, truncated by integer division. For example,
            // 90,500 ms ahead gives 90. If the time has already passed, the value is negative.
            mCountDownStart = (int) ((homeResultBean.getmPanicprodTime() - System.currentTimeMillis()) / 1000);
            mCountDownEnd = (int) ((homeResultBean.getmPanicprodEndTime() - System.currentTimeMillis()) / 1000);
            panicBuyingEndTv.setVisibility(View.GONE);
            // The phase is picked by whether the raw timestamp is positive, not by whether it lies
            // ahead of now. Flag 1 counts down to the start, and flag 2 counts down to the end.
            if(homeResultBean.getmPanicprodTime() > 0) {
                mCountDownFlag = 1;
                mLeft = mCountDownStart;
                countdownTitleTv.setText(mContext.getResources().getString(R.string.panic_buying_index_start_title));
            } else if(homeResultBean.getmPanicprodEndTime() > 0){
                mCountDownFlag = 2;
                mLeft = mCountDownEnd;
                countdownTitleTv.setText(mContext.getResources().getString(R.string.panic_buying_index_end_title));
            } else {
                panicBuyingEndTv.setVisibility(View.GONE);
                mCountdown_ly.setVisibility(View.GONE);
            }

            // Countdown visibility is only decided when there are panic products. With a null or
            // empty list, the views keep whatever the branch above set.
            if(homeResultBean.getmPanicProductList() != null && homeResultBean.getmPanicProductList().size() >0){
                // A remaining time of zero or less means the sale is over. The "ended" label
                // replaces the countdown and no timer runs.
                if (mLeft > 0) {
                    mCountdown_ly.setVisibility(View.VISIBLE);
                    startCountDown();
                } else {
                    mCountdown_ly.setVisibility(View.GONE);
                    panicBuyingEndTv.setVisibility(View.VISIBLE);
                    cancelTimer();
                }
            }
        }


        /*
         * 开始计时
         */
        public void startCountDown() {
            // Any earlier timer is stopped first, so only one task ever decrements mLeft.
            cancelTimer();
            mTimer = new Timer();

            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's background thread. Views are only touched through
                    // post, which runs the update on the main thread. Since the first tick fires
                    // with no delay, the first value shown is already one second below mLeft.
                    if (mLeft > 0) {
                        mLeft--;
                        mLeft_Hour = DateUtil.getCountDown_Hour(mLeft);
                        mLeft_min = DateUtil.getCountDown_min(mLeft);
                        mLeft_sec = DateUtil.getCountDown_sec(mLeft);
                        mCountdown_ly.post(new Runnable() {

                            @Override
                            public void run() {
                                showTime(mLeft_Hour,mLeft_min,mLeft_sec);
                            }
                        });

                    } else {
                        // When the wait for the start reaches zero, the same timer goes on
                        // counting down to the end. mCountDownEnd was fixed when the holder was
                        // built, so the end phase begins from that value, not from the time left
                        // at this moment.
                        if (mCountDownFlag == 1) {
                            mCountDownFlag = 2;
                            mLeft = mCountDownEnd;
                            countdownTitleTv.post(new Runnable() {
                                @Override
                                public void run() {
                                    countdownTitleTv.setText(mContext.getResources().getString(R.string.panic_buying_index_end_title));
                                }
                            });
                        } else {
                            // Stops all further ticks once the end countdown has run out.
                            mTimer.cancel();
                            panicBuyingEndTv.post(new Runnable() {
                                @Override
                                public void run() {
                                    panicBuyingEndTv.setVisibility(View.VISIBLE);
                                }
                            });

                            // TimerTask implements Runnable, so post accepts it. It runs once on
                            // the main thread and is never scheduled on a Timer.
                            mCountdown_ly.post(new TimerTask() {
                                @Override
                                public void run() {
                                    mCountdown_ly.setVisibility(View.GONE);
                                }
                            });
                        }

                    }
                }
            };
            // Ticks every 1000 ms, starting immediately.
            mTimer.schedule(mTimerTask, 0, 1000);
        }

        /**
         * Pads each field to two digits, so 5 shows as "05". Values of 100 or more are shown in
         * full.
         */
        private void showTime(int mLeft_Hour,int mLeft_min,int mLeft_sec) {
            if (mLeft_sec > 9) {
                mTv_countdown_sec.setText(mLeft_sec + "");
            } else {
                mTv_countdown_sec.setText("0" + mLeft_sec);
            }
            if (mLeft_min > 9) {
                mTv_countdown_min.setText(mLeft_min + "");
            } else {
                mTv_countdown_min.setText("0" + mLeft_min);
            }
            if (mLeft_Hour > 9) {
                mTv_countdown_hour.setText(mLeft_Hour + "");
            } else {
                mTv_countdown_hour.setText("0" + mLeft_Hour);
            }
        }

        /**
         * 取消定时器
         */
        public void cancelTimer() {
            if (mTimer != null) {
                mTimer.cancel();
            }
        }




        /**
         * Fills at most three slots, and entries after index 2 are ignored. With fewer than three
         * entries, the unused slots keep their earlier content and tags.
         */
        private void refreshData(List<AppRecommendProductEntity> appRecommendProductFeatherList) {
            if(appRecommendProductFeatherList == null) return;
            for(int i=0; i < appRecommendProductFeatherList.size(); i ++ ){
                if(i == 3) {
                    break;
                }
                AppRecommendProductEntity appRecommendProductEntity = appRecommendProductFeatherList.get(i);
                int margin = DensityUtils.dip2px(mContext,60);
                // Each image is a square one third of the width left after the 60 dp margin. For
                // example, with a 1080 px screen and 60 dp equal to 180 px, w = 900 / 3 = 300 px.
                int w = (DensityUtils.getScreenW(mContext)-margin)/3;
                if(i == 0) {
                    // The tag holds the product, but PanicBuyItemClickListen does not read it.
                    // Every slot opens the same list screen.
                    layout1.setTag(appRecommendProductEntity);
                    imgView1.getLayoutParams().height = w;
                    mImageLoader.display(imgView1, appRecommendProductEntity.getMiddle_image());
                    priceTxtView1.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(NumberDisplyFormat.showPrice(appRecommendProductEntity.getPrice())));
                    // jfbuy_type 1 shows the integral price built from jfcount. Any other value
                    // shows panic_buy_price.
                    if(appRecommendProductEntity.getJfbuy_type() == 1){
                        disPriceTxtView1.setText(ResourceFormat.getIntegralPrice(mContext,Integer.valueOf(appRecommendProductEntity.getJfcount())));
                    }else {
                        disPriceTxtView1.setText(PriceUtil.formatPriceSizeMoney(mContext, appRecommendProductEntity.getPanic_buy_price(), 15, 10, 10));
                    }
                }else if(i == 1){
                    layout2 .setTag(appRecommendProductEntity);
                    imgView2.getLayoutParams().height = w;
                    mImageLoader.display(imgView2, appRecommendProductEntity.getMiddle_image());
                    priceTxtView2.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(NumberDisplyFormat.showPrice(appRecommendProductEntity.getPrice())));
                    if(appRecommendProductEntity.getJfbuy_type() == 1){
                        disPriceTxtView2.setText(ResourceFormat.getIntegralPrice(mContext,Integer.valueOf(appRecommendProductEntity.getJfcount())));
                    }else {
                        disPriceTxtView2.setText(PriceUtil.formatPriceSizeMoney(mContext, appRecommendProductEntity.getPanic_buy_price(), 15, 10, 10));
                    }
                }else if(i == 2){
                    layout3.setTag(appRecommendProductEntity);
                    imgView3.getLayoutParams().height = w;
                    mImageLoader.display(imgView3, appRecommendProductEntity.getMiddle_image());
                    priceTxtView3.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(NumberDisplyFormat.showPrice(appRecommendProductEntity.getPrice())));
                    if(appRecommendProductEntity.getJfbuy_type() == 1){
                        disPriceTxtView3.setText(ResourceFormat.getIntegralPrice(mContext,Integer.valueOf(appRecommendProductEntity.getJfcount())));
                    }else {
                        disPriceTxtView3.setText(PriceUtil.formatPriceSizeMoney(mContext, appRecommendProductEntity.getPanic_buy_price(), 15, 10, 10));
                    }
                }
            }

        }
    }


    public class OsServiceViewHolder1 extends RecyclerView.ViewHolder {
        private int maxSize = 4;
        public HomeOSServiceAdapter1 adapter;
        public GridView mGridView;

        public List<AppServiceEntity> appServiceList;
        public View lineView;


        public OsServiceViewHolder1(Context context, AppHomeTemplatesEntity appHomeTemplatesEntity,View view){
            super(view);
            // The template count caps how many services are shown, and only the first maxSize
            // entries of the service list are kept. A count of zero or less keeps none when the
            // list is non-empty.
            maxSize = appHomeTemplatesEntity.getCnt();
            lineView = view.findViewById(R.id.os_service_title_line);
            lineView.setVisibility(View.GONE);
            mGridView = (GridView)view.findViewById(R.id.os_service_gridView);
            mGridView.setHorizontalSpacing(0);//设置gridView中间的空间
            mGridView.setVerticalSpacing(0);
            appServiceList = new ArrayList<>();
            if(homeResultBean.getmServiceList() != null){
                if(homeResultBean.getmServiceList().size() > maxSize){
                    for(int j= 0; j< maxSize; j++){
                        appServiceList.add(homeResultBean.getmServiceList().get(j));
                    }
                }else {
                    appServiceList.addAll(homeResultBean.getmServiceList());
                }
                bcdata(appServiceList,4);
            }
            // Screen width comes from mContext, while the padding dimension comes from the context
            // passed to the constructor.
            int screenW = DensityUtils.getScreenW(mContext);
            float margin = context.getResources().getDimension(R.dimen.home_modular_padding) * 2;
            // The width is a quarter of the screen minus padding on both sides, truncated to an
            // int. For example, 1080 px with 30 px padding gives (1080 - 60) / 4 = 255 px.
            float imgW =( (float)screenW- margin )/4;
            int w = (int)(imgW);
            BitmapParam param = new BitmapParam(w,w);

            adapter = new HomeOSServiceAdapter1(context,appServiceList,param);
            mGridView.setAdapter(adapter);

            /*gridview点击事件*/
            adapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the item's position in appServiceList. Clicks on views without
                    // it are ignored.
                    if (view.getTag(R.id.selected_view) == null)
                        return;
                    int position = (Integer) view.getTag(R.id.selected_view);
                    AppServiceEntity appServiceEntity = appServiceList.get(position);
                    if (appServiceEntity != null) {
                        // An item with a non-blank URL opens natively only when its mapping has a
                        // non-blank id and type "1000", and otherwise opens the URL as a web page.
                        // An item with a blank URL always goes to the native mapping jump, even
                        // when the mapping is null.
                        if (!StringUtils.isNullWithTrim(appServiceEntity.getUrl())) {
                            if (appServiceEntity.getMapping() != null
                                    && !StringUtils.isNullWithTrim(appServiceEntity.getMapping().getId())
                                    && "1000".equals(appServiceEntity.getMapping().getType())) {
                                MappingUtils.mappingJumpByOS(mContext, appServiceEntity.getTitle(), appServiceEntity.getMapping());
                            } else {
                                MappingUtils.mappingJumpTOWeb(mContext, appServiceEntity.getUrl(), appServiceEntity.getTitle());
                            }
                        }else{
                            MappingUtils.mappingJumpByOS(mContext, appServiceEntity.getTitle(), appServiceEntity.getMapping());
                        }
                    }
                }
            });

        }
    }

    public class OsServiceViewHolder3 extends RecyclerView.ViewHolder {
        /**
         * Fixed at 12, unlike the other holders, which take their cap from the template count.
         */
        public int maxSize = 12;
        public HomeOSServiceAdapter1 adapter;
        public GridView mGridView;

        public List<AppServiceEntity> appServiceList;


        public OsServiceViewHolder3(Context context, AppHomeTemplatesEntity appHomeTemplatesEntity,View view){
            super(view);
            mGridView = (GridView)view.findViewById(R.id.os_service_gridView);

            appServiceList = new ArrayList<>();
            if(homeResultBean.getmServiceList() != null){
                if(homeResultBean.getmServiceList().size() > maxSize){
                    for(int j= 0; j< maxSize; j++){
                        appServiceList.add(homeResultBean.getmServiceList().get(j));
                    }
                }else {
                    appServiceList.addAll(homeResultBean.getmServiceList());
                }
                bcdata(appServiceList,4);
            }
//            根据屏幕宽度算出最大的宽度
            int screenW = DensityUtils.getScreenW(mContext);

            float margin = context.getResources().getDimension(R.dimen.home_modular_padding) * 2;
//            中间的间隔
            float h = DensityUtils.dip2px(mContext,1.5f);

            // One 1.5 dp gap is subtracted once before dividing by four. For example, 1080 px
            // minus 4.5 px minus 60 px, divided by 4, gives 253.875, which becomes 253.
            float imgW =( (float)screenW - h-margin)/4;
            int w = (int)(imgW);
            BitmapParam param = new BitmapParam(w,w);

            adapter = new HomeOSServiceAdapter1(context,appServiceList,param);
            mGridView.setAdapter(adapter);

            /*gridview点击事件*/
            adapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getTag(R.id.selected_view) == null)
                        return;
                    int position = (Integer) view.getTag(R.id.selected_view);
                    AppServiceEntity appServiceEntity = appServiceList.get(position);
                    if (appServiceEntity != null) {
                        if (!StringUtils.isNullWithTrim(appServiceEntity.getUrl())) {
                            if (appServiceEntity.getMapping() != null
                                    && !StringUtils.isNullWithTrim(appServiceEntity.getMapping().getId())
                                    && "1000".equals(appServiceEntity.getMapping().getType())) {
                                MappingUtils.mappingJumpByOS(mContext, appServiceEntity.getTitle(), appServiceEntity.getMapping());
                            } else {
                                MappingUtils.mappingJumpTOWeb(mContext, appServiceEntity.getUrl(), appServiceEntity.getTitle());
                            }
                        }else{
                            MappingUtils.mappingJumpByOS(mContext, appServiceEntity.getTitle(), appServiceEntity.getMapping());
                        }
                    }
                }
            });

        }
    }

    public class OsViewHolder extends RecyclerView.ViewHolder {
        public int maxSize = 4;
        public HomeOSServiceAdapter2 adapter;
        public GridView mGridView;

        public List<AppServiceEntity> appServiceList;

        public OsViewHolder(Context context, AppHomeTemplatesEntity appHomeTemplatesEntity,View view){
            super(view);
            maxSize = appHomeTemplatesEntity.getCnt();
            mGridView = (GridView)view.findViewById(R.id.os_service_gridView);

            // Two columns, so each cell gets half of the usable width.
            mGridView.setNumColumns(2);
            appServiceList = new ArrayList<>();
            if(homeResultBean.getmServiceList() != null){
                if(homeResultBean.getmServiceList().size() > maxSize){
                    for(int j= 0; j< maxSize; j++){
                        appServiceList.add(homeResultBean.getmServiceList().get(j));
                    }
                }else {
                    appServiceList.addAll(homeResultBean.getmServiceList());
                }
                bcdata(appServiceList,2);
            }
//            根据屏幕宽度算出最大的宽度
            int screenW = DensityUtils.getScreenW(mContext);

            float margin = context.getResources().getDimension(R.dimen.home_modular_padding) * 2;
//            中间的间隔
            float h = DensityUtils.dip2px(mContext,0.5f);

            // The same sizing as the four-column holder, but halved, with a 0.5 dp gap.
            float imgW =( (float)screenW - h-margin)/2;
            int w = (int)(imgW);
            // The height keeps a 320:112 ratio to the width. For example, w = 500 gives 175.
            float ImgH = w * 112f/320f;
            int h1 = (int)ImgH;
            BitmapParam param = new BitmapParam(w,h1);

            adapter = new HomeOSServiceAdapter2(context,appServiceList,param);
            mGridView.setAdapter(adapter);

        }
    }

    /**
     * Sized and filled the same way as OsViewHolder but backed by HomeOSServiceAdapter4. No click
     * listener is attached here.
     */
    public class OsViewHolder4 extends RecyclerView.ViewHolder {
        public int maxSize = 4;
        public HomeOSServiceAdapter4 adapter;
        public GridView mGridView;

        public List<AppServiceEntity> appServiceList;

        public OsViewHolder4(Context context, AppHomeTemplatesEntity appHomeTemplatesEntity,View view){
            super(view);
            maxSize = appHomeTemplatesEntity.getCnt();
            mGridView = (GridView)view.findViewById(R.id.os_service_gridView);

            mGridView.setNumColumns(2);
            appServiceList = new ArrayList<>();
            if(homeResultBean.getmServiceList() != null){
                if(homeResultBean.getmServiceList().size() > maxSize){
                    for(int j= 0; j< maxSize; j++){
                        appServiceList.add(homeResultBean.getmServiceList().get(j));
                    }
                }else {
                    appServiceList.addAll(homeResultBean.getmServiceList());
                }
                bcdata(appServiceList,2);
            }
//            根据屏幕宽度算出最大的宽度
            int screenW = DensityUtils.getScreenW(mContext);

            float margin = context.getResources().getDimension(R.dimen.home_modular_padding) * 2;
//            中间的间隔
            float h = DensityUtils.dip2px(mContext,0.5f);

            float imgW =( (float)screenW - h-margin)/2;
            int w = (int)(imgW);
            float ImgH = w * 112f/320f;
            int h1 = (int)ImgH;
            BitmapParam param = new BitmapParam(w,h1);

            adapter = new HomeOSServiceAdapter4(context,appServiceList,param);
            mGridView.setAdapter(adapter);

        }
    }

    public class ShortCutViewHolder extends RecyclerView.ViewHolder {
        private CarouselPageIndicatorView mIndicator;
        private ViewPager mHackyViewPager;

        private HomeShortCutAdapter mShortCutAdapter;

        public ShortCutViewHolder(Context context, AppHomeTemplatesEntity mAppHomeTemplatesEntity, View mItemView) {
            super(mItemView);
            mIndicator = (CarouselPageIndicatorView) mItemView.findViewById(R.id.pageindicator);
            mIndicator.setMode(CarouselPageIndicatorView.MODE_LINE);
            mHackyViewPager = (ViewPager) mItemView.findViewById(R.id.short_cut_pager);
            mHackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the indicator on the page the user swiped to.
                    mIndicator.setSelPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        /**
         * Slices the shared shortcut list into ViewPager pages sized by the template: templates 2
         * and 4 use 5 columns, all others 4; templates 3 and 4 use 3 rows, all others 2. getCnt()
         * is the number of pages allowed, so at most getCnt() * rows * columns shortcuts are
         * shown.
         */
        public void initData(AppHomeTemplatesEntity mAppHomeTemplatesEntity) {
            int lineCount = mAppHomeTemplatesEntity.getCnt();
            int columnCount = 4;
            int lineNum = 2;
            List<AppShortcutEntity> mShortcuts = null;
            if (mAppHomeTemplatesEntity.getTemplate() == 2 || mAppHomeTemplatesEntity.getTemplate() == 4) {
                if (mAppHomeTemplatesEntity.getTemplate() == 4) {
                    lineNum = 3;
                }
                columnCount = 5;
                // From here lineNum is items per page, not rows. Template 4 gives 3 * 5 = 15.
                lineNum = lineNum * columnCount;
                if (homeResultBean.getmShortcuts() != null && !homeResultBean.getmShortcuts().isEmpty()) {
                    mShortcuts = new ArrayList<>();
                    int mShortcutsSize = homeResultBean.getmShortcuts().size();
                    int tempNum = lineCount * lineNum;
                    // Overflow keeps exactly tempNum items: tempNum - 1 shortcuts plus a final
                    // slot. With a "more" image set, that slot is the synthetic more entry;
                    // otherwise it is the next real shortcut.
                    if (mShortcutsSize > tempNum) {
                        for (int i = 0; i < tempNum - 1; i++) {
                            mShortcuts.add(homeResultBean.getmShortcuts().get(i));
                        }
                        if (homeResultBean.getIndex_set_more() != null && homeResultBean.getIndex_set_more().length() > 0) {
                            AppShortcutEntity appShortcutEntity = new AppShortcutEntity();
                            appShortcutEntity.setImageUrl(homeResultBean.getIndex_set_more());
                            appShortcutEntity.setIndex_set_more_name(homeResultBean.getIndex_set_more_name());
                            appShortcutEntity.setIndex_set_more_show(homeResultBean.getIndex_set_more_show());
                            appShortcutEntity.setColor(homeResultBean.getIndex_set_more_color());
                            appShortcutEntity.setMore(true);
                            mShortcuts.add(appShortcutEntity);
                        } else {
                            mShortcuts.add(homeResultBean.getmShortcuts().get(tempNum - 1));
                        }
                    } else {
                        mShortcuts.addAll(homeResultBean.getmShortcuts());
                    }
                }
            } else {
                if (mAppHomeTemplatesEntity.getTemplate() == 3) {
                    lineNum = 3;
                }
                // Template 3 gives 3 * 4 = 12 items per page, the default 2 * 4 = 8.
                lineNum = lineNum * columnCount;
                if (homeResultBean.getmShortcuts() != null && !homeResultBean.getmShortcuts().isEmpty()) {
                    mShortcuts = new ArrayList<>();
                    int mShortcutsSize = homeResultBean.getmShortcuts().size();
                    int tempNum = lineCount * lineNum;
                    if (mShortcutsSize > tempNum) {
                        for (int i = 0; i < tempNum - 1; i++) {
                            mShortcuts.add(homeResultBean.getmShortcuts().get(i));
                        }
                        if (homeResultBean.getIndex_set_more() != null && homeResultBean.getIndex_set_more().length() > 0) {
                            AppShortcutEntity appShortcutEntity = new AppShortcutEntity();
                            appShortcutEntity.setImageUrl(homeResultBean.getIndex_set_more());
                            appShortcutEntity.setIndex_set_more_name(homeResultBean.getIndex_set_more_name());
                            appShortcutEntity.setIndex_set_more_show(homeResultBean.getIndex_set_more_show());
                            appShortcutEntity.setColor(homeResultBean.getIndex_set_more_color());
                            appShortcutEntity.setMore(true);
                            mShortcuts.add(appShortcutEntity);
                        } else {
                            mShortcuts.add(homeResultBean.getmShortcuts().get(tempNum - 1));
                        }
                    } else {
                        mShortcuts.addAll(homeResultBean.getmShortcuts());
                    }
                }
            }
            if (mShortcuts != null) {
                // Cells are square, one screen-width / columnCount per row. A 1080 px wide screen
                // with 4 columns gives 270 px rows.
                int miniHeight = DensityUtils.getDisplayMetrics(mContext).widthPixels / columnCount;
                // Row count is ceil(items / columns), capped at rows per page. For example, 7
                // items in 4 columns with 2 rows per page gives 2 rows, so the pager is 540 px on
                // that screen. 30 items still give only 2 rows, because later items move to
                // further pages.
                int shot_cutHeight = mShortcuts.size() / columnCount;
                if (mShortcuts.size() % columnCount > 0) {
                    shot_cutHeight = shot_cutHeight + 1;
                }
                shot_cutHeight = shot_cutHeight > lineNum / columnCount ? lineNum / columnCount : shot_cutHeight;
                mHackyViewPager.getLayoutParams().height = miniHeight * shot_cutHeight;
                int pagerNum = lineNum;
                // Page count is ceil(items / items per page). For example, 18 items at 10 per page
                // gives pages of 10 and 8.
                int size = mShortcuts.size() / pagerNum;
                if (mShortcuts.size() % pagerNum > 0) {
                    size++;
                }
                List<List<AppShortcutEntity>> tempList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    List<AppShortcutEntity> mSmallList = new ArrayList<>();
                    int count = (i + 1) * pagerNum > mShortcuts.size() ? mShortcuts.size() : (i + 1) * pagerNum;
                    for (int j = i * pagerNum; j < count; j++) {
                        mSmallList.add(mShortcuts.get(j));
                    }
                    tempList.add(mSmallList);
                }
                // The indicator is hidden when only one page is configured or only one page
                // results.
                if (lineCount == 1 || size == 1) {
                    mIndicator.setVisibility(View.GONE);
                } else {
                    mIndicator.setVisibility(View.VISIBLE);
                }
                mIndicator.pageModeIndicator(tempList.size());
                // A recycled holder keeps its pager adapter and only swaps the page data, so the
                // ViewPager is not re-created on every bind.
                if (mShortCutAdapter != null) {
                    mShortCutAdapter.setmDataList(tempList);
                    mShortCutAdapter.notifyDataSetChanged();
                } else {
                    mShortCutAdapter = new HomeShortCutAdapter(manager, tempList, columnCount);
                    mHackyViewPager.setAdapter(mShortCutAdapter);
                }
                // After new data, the indicator is re-synced to whatever page the pager kept.
                int currentPostion = mHackyViewPager.getCurrentItem();
                mIndicator.setSelPosition(currentPostion);
            }
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        View mItemView;
        EbIndexAdScrollMode mAdScrollMode;

        public AdViewHolder(Context context, View itemView) {
            super(itemView);
            this.mItemView = itemView;
            initData();
        }

        /**
         * The scroller is created only once, and only when the ad list is non-empty. Until then,
         * startTime and stopTime do nothing.
         */
        public void initData() {
            if (homeResultBean.getmAdvList() != null && homeResultBean.getmAdvList().size() > 0) {
                if (mAdScrollMode == null) {
                    mAdScrollMode = new EbIndexAdScrollMode(mItemView, 1, false);
                }
                mAdScrollMode.setPadTop(DensityUtils.dip2px(mContext, 5.0F));
                mAdScrollMode.setBalanceScroll(homeResultBean.getmAdvList(), null);
            }
        }

        /**
         * Stopping first lets this be called repeatedly as a restart.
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
}
