/*
 * Renders HistoryBillListBean records as battery bill rows in one of two modes chosen at
 * construction. Type 1 shows rewards with a plus-signed amount and a date; any other type shows
 * withdrawals with a coloured status, a minus-signed amount and a full timestamp.
 * RecyclerBaseAdapter calls convert once per bound item.
 */
package com.melritra.zailuliang.adapter.battery;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.battery.HistoryBillListBean;
import com.melritra.zailuliang.enums.RebateTypeBySort;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;

import java.util.List;

public class BatteryHistoryBillAdapter extends RecyclerBaseAdapter<HistoryBillListBean>{
    /**
     * Fixed for the adapter's life, since no setter exists; switching modes means building a new
     * adapter.
     */
    private int mType;
    public BatteryHistoryBillAdapter(Context ctx, List list, int type) {
        super(ctx, list, R.layout.battery_history_bill_item);
        mType = type;
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, HistoryBillListBean data) {

        TextView titleTv = (TextView)holder.getView(R.id.title_tv);
        TextView moneyTv = (TextView)holder.getView(R.id.money_tv);
        TextView timeTv = (TextView)holder.getView(R.id.time_tv);
        if(mType == 1){
            // Task sources 1 and 2 get their title from RebateTypeBySort, using the source and the
            // name; other sources show the plain name.
            if(data.getTypeFrom() == 1 || data.getTypeFrom() == 2){
                RebateTypeBySort.setTaskType(mContext, data.getTypeFrom(), titleTv, data.getName());
            }else{
                titleTv.setText(data.getName());
            }
            moneyTv.setText("+"+MathExtendUtil.getFormatPointNo(data.getMoney()));
            // creationTime is in seconds; multiplying by 1000L turns it into milliseconds in long
            // arithmetic, so a large seconds value cannot overflow an int.
            timeTv.setText("奖励时间: "+DateUtils.timestampToPatternTime(data.getCreationTime()*1000L,"yyyy-MM-dd"));
        }else{
            StringBuilder sb = new StringBuilder();
            int textColor;
            // Pay methods 1 and 3 have their own labels; every other value falls back to the
            // generic label.
            if(data.getPay_way() == 1){
                sb.append("支付宝提现");
            }else if(data.getPay_way()==3){
                sb.append("同城币提现");
            }else{
                sb.append("其他");
            }
            // Statuses 2 and 3 count as paid out and are coloured green; every other status,
            // including unknown ones, is shown as pending in red.
            if(data.getStatus() == 3 || data.getStatus() == 2){
                sb.append("(已提现)");
                textColor = mContext.getResources().getColor(R.color.green_15);
            }else{
                sb.append("(提现中)");
                textColor = mContext.getResources().getColor(R.color.red_dark);
            }
            SpannableString ss = new SpannableString(sb);
            // None of the method labels contains a parenthesis, so indexOf finds the status
            // suffix, and the colour covers it from the opening parenthesis through the closing
            // one.
            ss.setSpan(new ForegroundColorSpan(textColor),sb.indexOf("("),sb.indexOf(")")+1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            titleTv.setText(ss);

            moneyTv.setText("-"+MathExtendUtil.getFormatPointNo(data.getMoney()));

            timeTv.setText("提现时间: "+DateUtils.timestampToPatternTime(data.getCreationTime()*1000L,"yyyy-MM-dd HH:mm:ss"));
        }
    }
}
