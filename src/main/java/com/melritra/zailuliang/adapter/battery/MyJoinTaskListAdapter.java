/*
 * Binds rows of tasks the user has joined, showing the type description, bounty, name, creation
 * time and a status label. The constructor prepares two gradient label backgrounds with 4dp
 * corners. convert chooses between them by status and formats the money and time through shared
 * utility classes.
 */
package com.melritra.zailuliang.adapter.battery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.battery.JoinTaskListBean;
import com.melritra.zailuliang.enums.BatteryTaskTypeBySort;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PriceUtil;

import java.util.List;

public class MyJoinTaskListAdapter extends RecyclerBaseAdapter<JoinTaskListBean> {
    private GradientDrawable endDrawable;
    private GradientDrawable processingDrawable;
    private int processingColor;
    private int endColor;

    public MyJoinTaskListAdapter(Context context, List datas) {
        super(context, datas, R.layout.battery_my_join_task_list_item);

        int radio = DensityUtils.dip2px(BaseApplication.getInstance(), 4f);

        endColor = context.getResources().getColor(R.color.base_txt_one_color);
        // Each label background is a two-colour gradient built from a start colour and an end
        // colour parsed from hex strings.
        int processingColorStart = Color.parseColor("#4ABDFF");
        int processingColorEnd = Color.parseColor("#38A0F7");
        int endColorStart = Color.parseColor("#5F584E");
        int endColorEnd = Color.parseColor("#4D4238");
        endDrawable = GradientDrawableUtils.getRectangleShapDrawable(endColorStart,
                endColorEnd, radio, radio, radio, radio);
        processingDrawable = GradientDrawableUtils.getRectangleShapDrawable(processingColorStart, processingColorEnd,
                radio, radio, radio, radio);

    }

    @Override
    protected void convert(RecyclerBaseHolder holder, JoinTaskListBean datas) {
        TextView titleTv = holder.getView(R.id.title_tv);
        TextView moneyTv = holder.getView(R.id.money_tv);
        TextView timeTv = holder.getView(R.id.time_tv);
        TextView descTv = holder.getView(R.id.desc_tv);
        TextView labelTv = holder.getView(R.id.label_tv);
        // The helper receives descTv and fills it from the task type and the intro text.
        BatteryTaskTypeBySort.setTaskType(mContext, datas.getType(), descTv, datas.getIntro());
        // MathExtendUtil formats the bounty first, then PriceUtil renders it with the sizes 12 and
        // 18 passed in.
        moneyTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext, MathExtendUtil.getFormatPoint
                (datas.getBounty()), 12, 18));
        titleTv.setText(datas.getName());
        // getCreationTime is multiplied by 1000L to turn seconds into milliseconds. The long
        // literal makes the product a long, so 1,700,000,000 seconds becomes 1,700,000,000,000 ms
        // instead of overflowing an int.
        timeTv.setText("奖励时间: " + DateUtils.timestampToPatternTime(datas.getCreationTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));

        // Only status 1 means in progress; any other status, including 0 or 2, shows the ended
        // label and background.
        if (datas.getStatus() == 1) {
            labelTv.setText("进行中");
            labelTv.setBackground(processingDrawable);
        } else {
            labelTv.setText("已结束");
            labelTv.setBackground(endDrawable);
        }
    }
}
