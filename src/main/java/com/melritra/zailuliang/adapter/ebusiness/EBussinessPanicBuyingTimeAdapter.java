/*
 * Shows a row of flash-sale time slots, each given a fixed width and styled as selected or not
 * from its bean's select flag. Each bind also labels the slot as upcoming, running or ended by
 * comparing the device's current minute of day with a two-hour window that starts at the slot's
 * "HH:mm" time. Clicking an unselected slot clears select on every bean, marks the clicked one,
 * records its position in mPo, redraws the list and then forwards the click to the listener set
 * through setClickListener.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.ebusiness.EbActivityTimeListBean;

import java.util.Calendar;
import java.util.List;

/**
 * 功能描述:抢购时间列表
 */
public class EBussinessPanicBuyingTimeAdapter extends RecyclerBaseAdapter<EbActivityTimeListBean> {

    private View.OnClickListener mClickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    //当前选中位置
    private int mPo;

    //每个Item大小
    private int mInt;

    /**
     * i is the width in pixels given to every slot's layout.
     */
    public EBussinessPanicBuyingTimeAdapter(Context context, List<EbActivityTimeListBean> datas, int i) {
        super(context, datas, R.layout.ebussiness_panic_buying_time_item_layout);
        this.mInt = i;
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, EbActivityTimeListBean datas) {
        LinearLayout timeLayout = (LinearLayout) holder.getView(R.id.time_ll);
        TextView timeTextView = (TextView) holder.getView(R.id.time_tv);
        TextView statusView = (TextView) holder.getView(R.id.status_tv);
        ViewGroup.LayoutParams param = timeLayout.getLayoutParams();
        // The existing params object is edited in place without calling setLayoutParams.
        param.width = mInt;
        timeTextView.setText(datas.time);
        //设置选中
        if (datas.select == 1) {
            // mPo only changes when the selected row is bound; until then it stays 0. A click
            // clears every row before marking the clicked one.
            mPo = mPosition;
            selected(timeTextView);
            selected(statusView);
        } else {
            unselected(timeTextView);
            unselected(statusView);
        }
        Calendar calendar = Calendar.getInstance();
        // Example: at 11:30 cMinute is 690. For a slot "10:00" the window is 600 to 720, so the
        // slot shows as running; at 12:01 (721) it shows as ended.
        int cMinute = calendar.get(Calendar.HOUR_OF_DAY)*60+calendar.get(Calendar.MINUTE);
        String[] time = datas.time.split(":");
        int minutestart = 0;
        int minutestart2 = 0;
        // If the time has no colon, both bounds stay 0 and the slot reads as ended except exactly
        // at midnight. Non-numeric parts make parseInt throw. The window isn't wrapped at
        // midnight, so "23:00" ends at 1500 and never shows as ended on the same day.
        if (time != null && time.length >= 2){
            minutestart = Integer.parseInt(time[0])*60+Integer.parseInt(time[1]);
            minutestart2 = (Integer.parseInt(time[0])+2)*60+Integer.parseInt(time[1]);
        }
        if (cMinute < minutestart){
            statusView.setText("即将开抢");
        }else if (cMinute > minutestart2){
            statusView.setText("已结束");
        }else {
            statusView.setText("抢购中");
        }
        // The plain tag carries the position that the click reads back into mPo, and the keyed tag
        // carries the bean for the outside listener.
        timeLayout.setTag(mPosition);
        timeLayout.setTag(timeLayout.getId(), datas);
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the slot that is already selected, or clicking before a listener is
                // set, does nothing.
                if (mClickListener != null && datas.select != 1) {
                    for (EbActivityTimeListBean bean : mDatasList) {
                        bean.select = 0;
                    }
                    datas.select = 1;
                    mPo = (int) v.getTag();
                    // Flags are updated and the list redrawn before the listener runs, so the
                    // listener already sees the new selection.
                    notifyDataSetChanged();
                    mClickListener.onClick(v);
                }
            }
        });

    }


    private void unselected(TextView textView) {
        textView.setTextColor(mContext.getResources().getColor(R.color.takeaway_transparent_50_withe));
        textView.getPaint().setFakeBoldText(false);
    }

    private void selected(TextView textView) {
        textView.setTextColor(mContext.getResources().getColor(R.color.white));
        textView.getPaint().setFakeBoldText(true);
    }
}
