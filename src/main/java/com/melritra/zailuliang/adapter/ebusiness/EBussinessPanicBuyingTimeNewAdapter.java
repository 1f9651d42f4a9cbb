/*
 * Shows a row of flash-sale time slots. The selected slot gets bold text, a filled layout
 * background and a visible triangle marker, and other slots get plain text, a transparent
 * background and a hidden marker. Each bind labels the slot as upcoming, running or ended by
 * comparing the current minute of day with a two-hour window from its "HH:mm" start. Clicking an
 * unselected slot sets select to 1 on that bean and 0 on all others, redraws, and then calls the
 * listener given to setClickListener.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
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
public class EBussinessPanicBuyingTimeNewAdapter extends RecyclerBaseAdapter<EbActivityTimeListBean> {

    private View.OnClickListener mClickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    //每个Item大小
    private int mInt;

    public EBussinessPanicBuyingTimeNewAdapter(Context context, List<EbActivityTimeListBean> datas, int i) {
        super(context, datas, R.layout.ebussiness_panic_buying_time_new_item_layout);
        this.mInt = i;
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, EbActivityTimeListBean datas) {
        LinearLayout timeLayout = (LinearLayout) holder.getView(R.id.time_ll);
        TextView timeTextView = (TextView) holder.getView(R.id.time_tv);
        TextView statusView = (TextView) holder.getView(R.id.status_tv);
        ImageView ivTriangle = (ImageView) holder.getView(R.id.iv_triangle);
        timeTextView.setText(datas.time);
        //设置选中
        if (datas.select == 1) {
            selected(timeTextView, timeLayout);
            selected(statusView, timeLayout);
            ivTriangle.setVisibility(View.VISIBLE);
        } else {
            unselected(timeTextView, timeLayout);
            unselected(statusView, timeLayout);
            // INVISIBLE rather than GONE keeps the marker's space, so slots don't change height
            // when the selection moves.
            ivTriangle.setVisibility(View.INVISIBLE);
        }
        Calendar calendar = Calendar.getInstance();
        // Example: at 14:10 cMinute is 850. For slot "12:00" the window is 720 to 840, so 850
        // falls past it and the slot shows as ended.
        int cMinute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        String[] time = datas.time.split(":");
        int minutestart = 0;
        int minutestart2 = 0;
        // If the time has no colon, both bounds stay 0 and the slot reads as ended except at
        // midnight. Non-numeric parts make parseInt throw.
        if (time != null && time.length >= 2) {
            minutestart = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
            minutestart2 = (Integer.parseInt(time[0]) + 2) * 60 + Integer.parseInt(time[1]);
        }
        if (cMinute < minutestart) {
            statusView.setText("即将开抢");
        } else if (cMinute > minutestart2) {
            statusView.setText("已结束");
        } else {
            statusView.setText("抢购中");
        }
        // The position and the bean are attached to the clicked view, so the outside listener can
        // read either one from it.
        timeLayout.setTag(mPosition);
        timeLayout.setTag(timeLayout.getId(), datas);
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null && datas.select != 1) {
                    for (EbActivityTimeListBean bean : mDatasList) {
                        // Beans are matched by reference, so only the clicked bean ends with
                        // select 1, even if another bean holds equal data.
                        if (bean == datas) {
                            bean.select = 1;
                            continue;
                        }
                        bean.select = 0;
                    }

                    // The list is redrawn before the listener runs, so the listener already sees
                    // the updated flags.
                    notifyDataSetChanged();
                    mClickListener.onClick(v);
                }
            }
        });

    }


    /**
     * Called twice per bind, once for the time text and once for the status text, both times with
     * the same layout, so the background is simply set twice.
     */
    private void unselected(TextView textView, View view) {
        textView.setTextColor(Color.parseColor("#7ff41c1c"));
        textView.getPaint().setFakeBoldText(false);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
    }

    private void selected(TextView textView, View view) {
        textView.setTextColor(Color.parseColor("#f41c1c"));
        textView.getPaint().setFakeBoldText(true);
        view.setBackgroundColor(Color.parseColor("#ffe89c"));
    }
}
