package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.PanicbuyingProListActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.home.AppRecommendProductEntity;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ResourceFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IndexNewHomeAdapter extends RecyclerView.Adapter {
    private BitmapManager mImageLoader = BitmapManager.get();
    private Context mContext;

    private HomeResultBean homeResultBean;

    //抢购专区 点击
    public class PanicBuyItemClickListen implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            OsItemClick();
        }

        /**
         * Opens the panic-buying product list. This needs mContext to be set.
         */
        private void OsItemClick() {
            Intent intent = new Intent(mContext, PanicbuyingProListActivity.class);
            mContext.startActivity(intent);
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
            priceTxtView1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            priceTxtView2 = (TextView) v.findViewById(R.id.panicbuying_price_2);
            priceTxtView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            priceTxtView3 = (TextView) v.findViewById(R.id.panicbuying_price_3);
            priceTxtView3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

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


}
