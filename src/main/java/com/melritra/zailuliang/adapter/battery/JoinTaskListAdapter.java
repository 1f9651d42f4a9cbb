/*
 * Binds task-list rows by giving each row's label one of two rounded backgrounds, alternating by
 * position. The constructor builds both drawables once, with a 4dp corner radius and colours taken
 * from resources. convert only picks between them, so every row shares the same two drawable
 * instances.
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
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.List;

public class JoinTaskListAdapter extends RecyclerBaseAdapter<JoinTaskListBean> {
    private GradientDrawable endDrawable;
    private GradientDrawable processingDrawable;
    private int processingColor;
    private int endColor;

    public JoinTaskListAdapter(Context context, List datas) {
        super(context, datas, R.layout.join_task_list_item);

        // A corner radius of 4dp in pixels, shared by both label backgrounds.
        int radio = DensityUtils.dip2px(BaseApplication.getInstance(), 4f);

        endColor = context.getResources().getColor(R.color.base_txt_one_color);
        endDrawable = GradientDrawableUtils.getRectangleShapDrawable(endColor,
                Color.TRANSPARENT, endColor, Color.TRANSPARENT, Color.TRANSPARENT,
                radio, radio, radio, radio);

        processingColor = context.getResources().getColor(R.color.base_highlight_username_color);
        processingDrawable = GradientDrawableUtils.getRectangleShapDrawable(processingColor,
                Color.TRANSPARENT, processingColor, Color.TRANSPARENT, Color.TRANSPARENT,
                radio, radio, radio, radio);

    }

    @Override
    protected void convert(RecyclerBaseHolder holder, JoinTaskListBean datas) {
        TextView titleTv = holder.getView(R.id.title_tv);
        TextView moneyTv = holder.getView(R.id.money_tv);
        TextView timeTv = holder.getView(R.id.time_tv);
        TextView descTv = holder.getView(R.id.desc_tv);
        TextView labelTv = holder.getView(R.id.label_tv);

        // Odd positions get the processing background and even positions the end background. For
        // example, position 0 shows endDrawable, position 1 shows processingDrawable, and position
        // 2 shows endDrawable again.
        if (mPosition % 2 == 1) {
            labelTv.setBackground(processingDrawable);
        } else {
            labelTv.setBackground(endDrawable);
        }
    }
}
