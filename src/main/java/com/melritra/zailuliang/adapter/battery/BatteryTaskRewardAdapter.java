/*
 * Supplies a LimitScrollerView with one single-line, white, 11dp TextView per report entry,
 * showing name and money through task_hall_info_str with the amount coloured. getCount tells the
 * scroller how many entries exist, and getView builds a new view for each position it asks for,
 * with no reuse.
 */
package com.melritra.zailuliang.adapter.battery;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.battery.TaskHallBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.widget.LimitScrollerView;

import java.util.List;

/**
 * 任务大厅奖励循环滚动显示adapter
 */
public class BatteryTaskRewardAdapter implements LimitScrollerView.LimitScrollAdapter {

    private List<TaskHallBean.ReportBean> mList;
    private Context mConstant;

    public BatteryTaskRewardAdapter(Context context, List<TaskHallBean.ReportBean> list){
        this.mList = list;
        this.mConstant = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public View getView(int pos, int margin) {
        TaskHallBean.ReportBean bean = mList.get(pos);
        TextView tv = new TextView(mConstant);
        String money = MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.getFormatPoint(bean.m);
        String name = bean.n;
        // 名字过长时只显示前三位和后三位
        if(bean.n.length() > 10){
            name = bean.n.substring(0,3) + "..." + bean.n.substring(bean.n.length()-3);
        }
        String text = mConstant.getString(R.string.task_hall_info_str, name, money);
        SpannableString msp = new SpannableString(text);
        // The span covers the first occurrence of money in the formatted text, so a name
        // containing that same string would take the colour instead.
        msp.setSpan(new ForegroundColorSpan(mConstant.getResources().getColor(R.color.order_price)), text.indexOf(money), text.indexOf(money) + money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(msp);
        tv.setMaxLines(1);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        int color = mConstant.getResources().getColor(R.color.white);
        tv.setTextColor(color);
        return tv;
    }


}
