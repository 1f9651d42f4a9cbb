/*
 * Fills list rows for open group-buy entries. Each row shows an avatar, the formatted user name, a
 * member count with its number highlighted in red, and a countdown of remaining time. When
 * groupType is 5 the count shows how many have joined; any other value shows how many are still
 * needed. Each time TextView drives at most one countdown timer at a time, tracked in timerMap,
 * and rebinding cancels the old timer before any new one starts. Row clicks go to an external
 * listener, with the entry in the view's tag.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.counttimer.LimmittimeCountTimer;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.Collection;
import java.util.HashMap;

/**
 *
 * 拼团中适配器
 */
public class SpellGroupIngAdapter extends OAdapter<EbProDetailBean.GroupsPanicsEntity> {

    /**
     * Selects the count text: 5 shows jnum (joined), any other value shows dnum (still missing).
     */
    private int groupType;

    private View.OnClickListener mItemClickListener;

    private BitmapManager mManager = BitmapManager.get();

    /**
     * Keyed by the time TextView, which recycled rows reuse, so a stale timer can be found and
     * cancelled on rebind.
     */
    private HashMap<View,LimmittimeCountTimer> timerMap = new HashMap<>();

    public SpellGroupIngAdapter(AbsListView view, Collection<EbProDetailBean.GroupsPanicsEntity> enlist, int groupType) {
        super(view, enlist, R.layout.spell_group_ing_item);
        this.groupType = groupType;
    }

    @Override
    public void convert(AdapterHolder h, EbProDetailBean.GroupsPanicsEntity mValues, boolean selected) {
        TextView nameTv = (TextView) h.getView(R.id.name_tv);
        CircleImageView iconIv = (CircleImageView) h.getView(R.id.icon_iv);
        TextView numTv = (TextView) h.getView(R.id.num_tv);
        TextView timeTv = (TextView) h.getView(R.id.time_tv);
        View line = h.getView(R.id.line_view);

        mManager.display(iconIv, mValues.photo);
        nameTv.setText(PhoneUtils.MobileNumFormat(mValues.username));
        // The divider is hidden only on the last row. mPosition and mDatas are inherited from
        // OAdapter.
        if (mPosition == mDatas.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        String display;
        int jianzaiNum;
        if (groupType == 5) {
            display = "已有" + mValues.jnum + "人参团";
            jianzaiNum = mValues.jnum;
        } else {
            display = "还差" + mValues.dnum + "人成团";
            jianzaiNum = mValues.dnum;
        }
        SpannableString  builder = new SpannableString (display);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mCxt.getResources().getColor(R.color.red));
        // The red span runs from the first occurrence of the number's digits to just past the
        // first '人'. For example, in "还差3人成团" the 3 is at index 2 and 人 at index 3, so the span
        // covers [2, 4), which is "3人".
        builder.setSpan(colorSpan, display.indexOf(String.valueOf(jianzaiNum)),
                display.indexOf("人") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        numTv.setText(builder);

        countTimer(mValues, timeTv);

        View root = h.getView(R.id.root_ll);
        // The whole entry goes into the tag so the item click listener can tell which group was
        // tapped.
        root.setTag(mValues);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener != null){
                    mItemClickListener.onClick(v);
                }
            }
        });
    }


    public void setItemClickListener(View.OnClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * Works out the remaining milliseconds for the entry and restarts the countdown shown in
     * timeTv.
     */
    private void countTimer(EbProDetailBean.GroupsPanicsEntity mValues, final TextView timeTv) {
        final String key = mValues.id;
        long baseTime = 0;
        long countTime = mValues.time;
        // baseTime is the milliseconds elapsed since Constant.ebDataTime, or 0 when that value is
        // not positive.
        if(Constant.ebDataTime > 0){
            baseTime = System.currentTimeMillis() - Constant.ebDataTime;
        }
        if(mValues.time > 0){
            // time is in seconds as of that reference moment. For example, time 3600 with 5000 ms
            // elapsed gives 3,595,000 ms. When time is 0 or below, countTime keeps the raw value,
            // so the early return below is taken.
            countTime = mValues.time * 1000L - baseTime;
        }
        // remove, not get, so the old entry leaves the map even when no new timer is started.
        LimmittimeCountTimer oldTimer = timerMap.remove(timeTv);
        if(oldTimer != null){
            oldTimer.cancel();
        }
        // An expired entry gets a fixed zero text and no timer.
        if(countTime <= 0){
            timeTv.setText("剩余00:00:00");
            return;
        }
        LimmittimeCountTimer timer = new LimmittimeCountTimer(countTime, 100l);
        timer.start();
        timerMap.put(timeTv, timer);
        timer.setHourMinuteSecondCacllBack(new LimmittimeCountTimer.HourMinuteSecondCallBack() {
            @Override
            public void hourMinuteSecond(String hour, String minute, String second, String id) {
                // Only ticks whose id matches this entry's key update the view.
                if (id.equals(key)) {
                    if("0".equals(hour)&&"0".equals(minute)&&"0".equals(second)){
                        timeTv.setText("剩余00:00:00");
                    }else{
                        StringBuilder builder = new StringBuilder();
                        builder.append("剩余");
                        builder.append(hour).append(":").append(minute).append(":").append(second);
                        timeTv.setText(builder);
                    }
                }
            }
        }, key);
    }


}
