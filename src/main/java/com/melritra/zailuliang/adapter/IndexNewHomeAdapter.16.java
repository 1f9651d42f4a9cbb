package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.PanicbuyingProListActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.home.AppRecommendProductEntity;
import com.melritra.zailuliang.data.home.AppServiceEntity;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ResourceFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every holder reads homeResultBean and mContext from this adapter while it is being built, so
 * both must be set before any holder is created. Otherwise initTimeData and the service holders
 * dereference null.
 */
public class IndexNewHomeAdapter extends RecyclerView.Adapter {
    private BitmapManager mImageLoader = BitmapManager.get();
    private Context mContext;
    private HomeResultBean homeResultBean;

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
            priceTxtView1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceTxtView2 = (TextView) view.findViewById(R.id.panicbuying_price_2);
            priceTxtView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceTxtView3 = (TextView) view.findViewById(R.id.panicbuying_price_3);
            priceTxtView3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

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
    /**
     * 秒杀商品列表
     */
    public class PanicBuyItemClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            OsItemClick();

        }

        private void OsItemClick() {
            Intent intent = new Intent(mContext, PanicbuyingProListActivity.class);
            mContext.startActivity(intent);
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

}
