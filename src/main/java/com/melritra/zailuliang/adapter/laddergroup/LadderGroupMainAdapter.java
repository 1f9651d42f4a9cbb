/*
 * Backs the ladder-group product list. Each bound row shows the product's name, image, deposit
 * text and current tier price, and holds a nested LadderBarAdapter for its price tiers. It also
 * shows either a day count or a live hour-minute-second countdown to the end time. Countdown
 * timers are kept in timerMap, keyed by the holder's name view, so rebinding a holder cancels the
 * timer it had before; cancelAllTimers stops them all. Tapping a row or a tier opens the product's
 * detail screen, using the product ID that binding stores as a view tag.
 */
package com.melritra.zailuliang.adapter.laddergroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.laddergroup.LadderGroupProdDetailsActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.laddergroup.LadderGroupProdListBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.counttimer.LimmittimeCountTimer;
import com.melritra.zailuliang.view.IListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LadderGroupMainAdapter extends RecyclerView.Adapter<LadderGroupMainAdapter.LadderGroupMainHolder> {

    private Context mContext;

    private List<LadderGroupProdListBean> datas;

    private BitmapManager mImageLoader = BitmapManager.get();

    /**
     * Holds one countdown per holder, keyed by that holder's name view. A timer runs until it is
     * replaced or cancelled on rebind, or stopped by cancelAllTimers.
     */
    private HashMap<TextView, LimmittimeCountTimer> timerMap = new HashMap<>();

    public LadderGroupMainAdapter(Context context, List<LadderGroupProdListBean> data) {
        this.mContext = context;
        this.datas = data;

    }

    /**
     * Binds its views by annotation, then sets up both click paths and sizes the join button and
     * the product image once per holder, not on every bind.
     */
    public class LadderGroupMainHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.prod_img_iv)
        ImageView mProdImgIv;
        @BindView(R.id.prod_name_tv)
        TextView mProdNameTv;
        @BindView(R.id.num_price_tv)
        TextView mNumPriceTv;
        @BindView(R.id.join_btn)
        TextView mJoinBtn;
        @BindView(R.id.time_tv)
        TextView mTimeTv;
        @BindView(R.id.time_ll)
        LinearLayout mTimeLl;
        @BindView(R.id.countdown_hour)
        TextView countHour;
        @BindView(R.id.countdown_min)
        TextView countMinute;
        @BindView(R.id.countdowm_sec)
        TextView countSecond;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;
        @BindView(R.id.ladderg_lv)
        IListView mLaddergLV;

        public LadderGroupMainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener reads the product ID from the row's tag, which onBindViewHolder sets on
            // every bind, so one listener serves whichever product the holder shows.
            rootLayout.setOnClickListener(onItemClickListener);
            mLaddergLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String productId = (String) parent.getTag();
                    LadderGroupProdDetailsActivity.laucnher(mContext, productId);
                }
            });

            int padding = DensityUtils.dip2px(mContext, 6);
            ThemeColorUtils.setBtnBgWithPaddingColor(mJoinBtn, padding, padding, padding, padding);
            // square product image sized relative to the screen width
            int size = (int) ((DensityUtils.getScreenW(mContext)) * 388 / 1080.0);
            mProdImgIv.getLayoutParams().height = size;
            mProdImgIv.getLayoutParams().width = size;
        }
    }

    @Override
    public LadderGroupMainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.laddergroup_main_item, parent, false);
        return new LadderGroupMainHolder(root);
    }


    @Override
    public void onBindViewHolder(final LadderGroupMainHolder holder, int position) {
        LadderGroupProdListBean item = datas.get(position);
        holder.mProdNameTv.setText(item.getName());
        int priceP;
        // select_ladder counts from 1, but 0 also maps to the first tier. Both 0 and 1 read ladder
        // index 0, and 3 reads index 2.
        if (item.getSelect_ladder() == 0) {
            priceP = item.getSelect_ladder();
        } else {
            priceP = item.getSelect_ladder() - 1;
        }
        String price = MoneysymbolUtils.getComponMoneysybolValue(item.getLadder().get(priceP).getPrice());
        holder.mNumPriceTv.setText(mContext.getString(R.string.laddergroup_num_price, item.getDeposit_count() + "", price));
        holder.mJoinBtn.setText(mContext.getString(R.string.laddergroup_pay_price, item.getDeposit_price()));
        mImageLoader.display(holder.mProdImgIv, item.getImage());
        // Each bind builds a new tier adapter in compact mode. It passes select_ladder unchanged,
        // because LadderBarAdapter subtracts one itself.
        LadderBarAdapter adapter = new LadderBarAdapter(holder.mLaddergLV, item.getLadder(),
                item.getSelect_ladder(), item.getLadder_next(),
                item.getDeposit_count(), true);
        holder.mLaddergLV.setAdapter(adapter);
        holder.rootLayout.setTag(item.getId());
        holder.mLaddergLV.setTag(item.getId());

        // With zero or fewer days left, the hour-minute-second countdown replaces the day label.
        int dayLeaft = DateUtils.getDeleyDay(item.getEndtime());
        if (dayLeaft <= 0) {
            holder.mTimeLl.setVisibility(View.VISIBLE);
            holder.mTimeTv.setVisibility(View.GONE);
            final String goodsId = item.getId();
            long timeCha = getTimeCha(item.getEndtime());

            // A holder keeps the same name view across rebinds, so this lookup finds the timer
            // started for the item the holder showed before. Cancelling that timer stops it from
            // writing the old countdown into this row.
            LimmittimeCountTimer timer = timerMap.get(holder.mProdNameTv);
            if (timer != null) {
                timer.cancel();
            }
            timer = new LimmittimeCountTimer(timeCha, 100);
            timer.start();
            timerMap.put(holder.mProdNameTv, timer);
            timer.setHourMinuteSecondCacllBack(new LimmittimeCountTimer.HourMinuteSecondCallBack() {
                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String MilliSecond) {
                    // Each tick's strings are turned back into ints for zero-padding, so a value
                    // that is not a number would throw NumberFormatException here.
                    showTime(holder, Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second));
                }
            }, goodsId);
        } else {
            // When the holder switches to the day label, its timer is removed and cancelled so
            // that no stale countdown keeps updating the row.
            LimmittimeCountTimer oldTimer = timerMap.remove(holder.mProdNameTv);
            if (oldTimer != null) {
                oldTimer.cancel();
            }
            holder.mTimeLl.setVisibility(View.GONE);
            holder.mTimeTv.setText(dayLeaft + "天");
            holder.mTimeTv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns the milliseconds from now until an end time written as yyyy-MM-dd HH:mm:ss, and the
     * result is negative once that time has passed. If parsing fails, endTime stays 0, so the
     * result is minus the current epoch milliseconds.
     */
    private long getTimeCha(String time) {

        long currentTime = System.currentTimeMillis();
        long endTime = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formatter.parse(time);
            endTime = date.getTime();
        } catch (Exception e) {
            OLog.e(e.toString());
        }
        long timeCha = endTime - currentTime;
        return timeCha;
    }

    /**
     * Pads each unit to two digits: 5 becomes "05", 12 stays "12", and values above 99 print in
     * full.
     */
    private void showTime(final LadderGroupMainHolder holder, int hour, int minute, int second) {
        if (second > 9) {
            holder.countSecond.setText("" + second);
        } else {
            holder.countSecond.setText("0" + second);
        }

        if (minute > 9) {
            holder.countMinute.setText("" + minute);
        } else {
            holder.countMinute.setText("0" + minute);
        }

        if (hour > 9) {
            holder.countHour.setText("" + hour);
        } else {
            holder.countHour.setText("0" + hour);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return datas == null ? 0 : datas.size();
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String productId = (String) v.getTag();
            LadderGroupProdDetailsActivity.laucnher(mContext, productId);
        }
    };

    // Cancels every running countdown timer and forgets them
    public void cancelAllTimers() {
        // An exception from any single cancel is caught, so the remaining timers are still
        // cancelled before the map is cleared.
        Iterator<Map.Entry<TextView, LimmittimeCountTimer>> iterator = timerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            try {
                LimmittimeCountTimer vo = iterator.next().getValue();
                vo.cancel();
            } catch (Exception e) {
            }
        }
        timerMap.clear();
    }
}
