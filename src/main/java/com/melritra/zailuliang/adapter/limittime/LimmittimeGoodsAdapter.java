/*
 * Binds a RecyclerView of limited-time offers from FindProdListBean items: name, sale price,
 * struck-through original price, picture, sold count and a stock progress bar. The end time sets
 * the row's mode. When DateUtils.getDeleyDay reports zero or fewer days, an hour/minute/second
 * countdown is shown, driven by a LimmittimeCountTimer kept in timerMap under the product id;
 * otherwise only a days-left label appears. Countdown ticks reach the row through a callback that
 * checks the id tag on countHour. Clicks on the row or its button read the bound position from the
 * view tag and open ProductDetailsActivity for that product's id.
 */
package com.melritra.zailuliang.adapter.limittime;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.counttimer.LimmittimeCountTimer;
import com.melritra.zailuliang.view.progressbar.SaleProgeress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LimmittimeGoodsAdapter extends RecyclerView.Adapter<LimmittimeGoodsAdapter.LimittimeHolder> {
    private Context mContext;
    private List<FindProdListBean> prodListBeanList;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Timers keyed by product id and kept across rebinds, so a row scrolled away and back reuses
     * its countdown; this class only adds or replaces entries and never removes them.
     */
    private HashMap<String, LimmittimeCountTimer> timerMap = new HashMap<String, LimmittimeCountTimer>();

    public LimmittimeGoodsAdapter(Context context, List<FindProdListBean> prodListBeanList) {
        this.mContext = context;
        this.prodListBeanList = prodListBeanList;
    }

    @Override
    public int getItemCount() {
        return prodListBeanList == null ? 0 : prodListBeanList.size();
    }

    @Override
    public LimittimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.limittime_list_item, parent, false);
        return new LimittimeHolder(v);
    }

    @Override
    public void onBindViewHolder(final LimittimeHolder holder, int position) {
        final FindProdListBean prodListBean = prodListBeanList.get(position);

        holder.shopNameTv.setText(prodListBean.name);
        String discount = MoneysymbolUtils.getComponMoneysybolIntervalValue(NumberDisplyFormat.showPrice(prodListBean.time_price));
        holder.shopDiscountTv.setText(discount);
        String primeprice = MoneysymbolUtils.getComponMoneysybolIntervalValue(NumberDisplyFormat.showPrice(prodListBean.price));
        holder.shopPrimepiceTv.setText(primeprice);
        // The strike-through flag is ORed into the existing paint flags, so the other flags
        // already on the paint stay set.
        holder.shopPrimepiceTv.getPaint().setFlags(holder.shopPrimepiceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.shopPrimepiceTv.getPaint().setAntiAlias(true);

        final int day = DateUtils.getDeleyDay(prodListBean.time_date);
        // An onhand of -1 is handled on its own: the bar's maximum is fixed at 9999 and its
        // progress is sale_count.
        if (prodListBean.onhand == -1) {
            holder.open_progressbar.setMax(9999);
            holder.open_progressbar.setProgress(prodListBean.sale_count);
        } else {
            // Otherwise the maximum is stock left plus sold; for example, onhand 30 and sale_count
            // 70 give 70 of 100. When both are 0 the bar is set to 1 of 1, a full bar, instead of
            // having a zero maximum.
            holder.open_progressbar.setMax(prodListBean.onhand + prodListBean.sale_count);
            if ((prodListBean.onhand + prodListBean.sale_count) == 0) {
                holder.open_progressbar.setProgress(1);
                holder.open_progressbar.setMax(1);
            } else holder.open_progressbar.setProgress(prodListBean.sale_count);
        }
        // Zero or fewer days left switches to the live countdown. countHour is tagged with the
        // product id so that tick callbacks can tell whether this holder still shows that product.
        if (day <= 0) {
            final String key = prodListBean.id;
            holder.countHour.setTag(key);
            holder.stateTop2.setVisibility(View.VISIBLE);
            holder.leftdayTv.setText("还剩");
            long timet = getTimeCha(prodListBean.time_date);

            LimmittimeCountTimer timer1 = timerMap.get(key);

            // An existing timer is reused. It is replaced only when it has finished and time is
            // still left, so each product id keeps one timer in the map.
            if (timer1 != null) {
                if (timet <= 0) {
                    showTime(holder, 0, 0, 0);
                } else {
                    if (timer1.isIsfinish()) {
                        timer1 = new LimmittimeCountTimer(timet, 10);
                        timer1.start();
                        timerMap.put(key, timer1);
                    }
                }
            } else {
                // First bind for this product: a timer is started for the remaining milliseconds
                // and stored under its id.
                timer1 = new LimmittimeCountTimer(timet, 10);
                timer1.start();
                timerMap.put(key, timer1);
            }
            // The callback is set on every bind so that ticks reach the holder now showing this
            // product. Ticks tagged with any other id, or reaching a holder now bound to another
            // product, are ignored.
            timer1.setHourMinuteSecondCacllBack(new LimmittimeCountTimer.HourMinuteSecondCallBack() {
                @Override
                public void hourMinuteSecond(String h, String m, String s, String tag) {
                    // Integer.valueOf turns the timer's strings into numbers; for example, "05"
                    // becomes 5, and showTime pads it back to "05".
                    if (tag.equals(key) && key.equals(holder.countHour.getTag())) {
                        showTime(holder, Integer.valueOf(h), Integer.valueOf(m), Integer.valueOf(s));
                    }
                }
            }, key);

        } else {
            holder.stateTop2.setVisibility(View.GONE);
            // For example, day 3 gives "优惠截止还剩3天"; stateTop2 is hidden in this mode.
            holder.leftdayTv.setText("优惠截止还剩" + day + "天");

        }
        holder.salecountTv.setText("已抢" + prodListBean.sale_count + "件");
        mImageLoader.display(holder.shopIconIv, prodListBean.image);
        // Positions are stored as tags on both clickable views; onItemClickListener reads them
        // back to find the product.
        holder.paicbuying_status2Tv.setTag(position);
        holder.itemMainView.setTag(position);
    }

    /**
     * One listener is shared by every holder; the int cast relies on both clickable views having
     * been tagged with an Integer position in onBindViewHolder.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            ProductDetailsActivity.laucnher(mContext, String.valueOf(prodListBeanList.get(position).id));
        }
    };

    /**
     * Parses time as yyyy-MM-dd HH:mm:ss in the default time zone and returns the target minus now
     * in milliseconds; for example, a target of 10:00:00 at 09:59:00 gives 60000. If parsing
     * fails, the error is logged and the target stays 0, so the result is the current time
     * negated.
     */
    private long getTimeCha(String time) {
        long nowTime = System.currentTimeMillis();
        long targetTimeStap = 0;
        try {
            String pattern_time = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat format = new SimpleDateFormat(pattern_time);
            Date targetDate = format.parse(time);
            targetTimeStap = targetDate.getTime();
        } catch (Exception e) {
            OLog.e(e.toString());
        }
        long timcha = targetTimeStap - nowTime;

        return timcha;
    }

    /**
     * Writes each value with at least two digits by prefixing 0 below 10; for example, hour 3,
     * minute 7 and second 45 show as 03, 07 and 45.
     */
    private void showTime(LimittimeHolder holder, int hour, int min, int second) {
        if (second > 9) {
            holder.countSecond.setText(second + "");
        } else {
            holder.countSecond.setText("0" + second);
        }
        if (min > 9) {
            holder.countMinute.setText(min + "");
        } else {
            holder.countMinute.setText("0" + min);
        }
        if (hour > 9) {
            holder.countHour.setText(hour + "");
        } else {
            holder.countHour.setText("0" + hour);
        }
    }

    /**
     * 页面控件类
     */
    public class LimittimeHolder extends RecyclerView.ViewHolder {
        View itemMainView;
        RelativeLayout stateTop2;
        TextView countHour, countMinute, countSecond;
        ImageView shopIconIv;
        TextView shopNameTv;
        TextView shopDiscountTv;
        TextView shopPrimepiceTv;
        TextView leftdayTv;
        TextView salecountTv;
        TextView paicbuying_status2Tv;
        SaleProgeress open_progressbar;

        /**
         * The holder is an inner class so it can attach the adapter's onItemClickListener, which
         * is initialised as a field before any holder is built.
         */
        public LimittimeHolder(View itemView) {
            super(itemView);
            itemMainView = itemView.findViewById(R.id.shop_item_main);
            stateTop2 = (RelativeLayout) itemView.findViewById(R.id.state_top2);
            countHour = (TextView) itemView.findViewById(R.id.count_hourse);
            countMinute = (TextView) itemView.findViewById(R.id.count_minute);
            countSecond = (TextView) itemView.findViewById(R.id.count_second);
            shopIconIv = (ImageView) itemView.findViewById(R.id.shop_icon_iv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            shopDiscountTv = (TextView) itemView.findViewById(R.id.shop_discount_tv);
            shopPrimepiceTv = (TextView) itemView.findViewById(R.id.shop_primepice_tv);
            leftdayTv = (TextView) itemView.findViewById(R.id.shop_leftday_tv);
            salecountTv = (TextView) itemView.findViewById(R.id.shop_salecount_tv);
            open_progressbar = (SaleProgeress) itemView.findViewById(R.id.open_progressbar);
            paicbuying_status2Tv = (TextView) itemView.findViewById(R.id.paicbuying_status2);
            // The button background takes the theme colour once, when the holder is created, not
            // on each bind.
            ThemeColorUtils.setBtnBgColor(paicbuying_status2Tv);
            paicbuying_status2Tv.setOnClickListener(onItemClickListener);
            itemMainView.setOnClickListener(onItemClickListener);
            // 原价加删除线
            shopPrimepiceTv.getPaint().setFlags(shopPrimepiceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            shopPrimepiceTv.getPaint().setAntiAlias(true);
        }
    }

}
