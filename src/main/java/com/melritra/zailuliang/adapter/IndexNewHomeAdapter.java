package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.coupon.CouponCenterActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.listener.takeaway.TakeAwayScreenCallBack;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexNewHomeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private int mVideoWidth, mVideoHeight;
    private int pictureHeight;
    private HomeResultBean homeResultBean;
    private List<AppHomeTemplatesEntity> mCategoryList;
    private Drawable flagDrawable;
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
}
