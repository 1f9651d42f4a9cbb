package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.PanicbuyingProListActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.news.NewsAtlasPhotoActivity;
import com.melritra.zailuliang.activity.news.NewsBaseActivity;
import com.melritra.zailuliang.activity.news.NewsDetailsActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.home.AppRecommendProductEntity;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.widget.LimitScrollerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every holder is an inner class and reads the adapter's homeResultBean, mContext and
 * mImageLoader, so homeResultBean and mContext must be set before any holder is built.
 */
public class IndexNewHomeAdapter extends RecyclerView.Adapter {

    private HomeResultBean homeResultBean ;
    private Context mContext;

    private BitmapManager mImageLoader = BitmapManager.get();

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

}
