/*
 * Feeds group-buy rows to a LimitScrollerView, each showing a member's photo, formatted name, a
 * headcount line and a live countdown. getView inflates a fresh row on every call and binds one
 * GroupsPanicsEntity to it. countTimer then starts a LimmittimeCountTimer for that row and records
 * it in timerMap against the row view. Before building each row, getView cancels and drops every
 * timer whose row no longer has a parent.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.counttimer.LimmittimeCountTimer;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.widget.LimitScrollerView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 拼团专区适配器
 */
public class EbussinessProdSpellGroupAdapter implements LimitScrollerView.LimitScrollAdapter {
    /**
     * Context used both to inflate rows and to resolve the red highlight color.
     */
    private Context mConstant;
    private List<EbProDetailBean.GroupsPanicsEntity> datas;
    private BitmapManager mManager = BitmapManager.get();

    /**
     * Keyed by the row view. The scroller inflates a new row on each bind, so the countdowns of
     * rows it has dropped from its panels are cancelled before the next row is built.
     */
    private HashMap<View, LimmittimeCountTimer> timerMap = new HashMap<>();
    //groupType 5 已加入拼团，其它为还在拼团
    private int groupType;

    public EbussinessProdSpellGroupAdapter(Context mConstant, List<EbProDetailBean.GroupsPanicsEntity> datas, int groupType) {
        this.datas = datas;
        this.mConstant = mConstant;
        this.groupType = groupType;
    }

    /**
     * Replaces the list without any refresh call, so getCount and getView see the new list on
     * their next call.
     */
    public void setDatas(List<EbProDetailBean.GroupsPanicsEntity> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the scroller asks for no rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public View getView(final int position, int row) {
        // Expects position below getCount(); no null guard is applied here.
        EbProDetailBean.GroupsPanicsEntity data = datas.get(position);
        // Iterator.remove drops entries while the HashMap is being walked without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<View, LimmittimeCountTimer>> it = timerMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<View, LimmittimeCountTimer> entry = it.next();
            if (entry.getKey().getParent() == null) {
                entry.getValue().cancel();
                it.remove();
            }
        }
        // With a null parent the row is returned unattached, which is why the sweep above can test
        // getParent() on later calls.
        View view = LayoutInflater.from(mConstant).inflate(R.layout.spell_group_ing_item, null);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        TextView groupJoin = (TextView) view.findViewById(R.id.group_join_iv);
        CircleImageView userHead = (CircleImageView)view.findViewById(R.id.icon_iv);
        TextView showNumTv = (TextView) view.findViewById(R.id.num_tv);
        TextView timeTv = (TextView) view.findViewById(R.id.time_tv);
        View lineView = view.findViewById(R.id.line_view);
        // Even row values show the divider and odd ones hide it; for example, rows 0 and 2 show it
        // and row 1 hides it.
        if (row % 2 == 0) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
        // Stores the bound entity on the row so it can be read back from the view.
        view.setTag(data);
        mManager.display(userHead,data.photo);
        nameTv.setText(PhoneUtils.MobileNumFormat(data.username));
        String numTxt = "";
        int num = 0;
        if (groupType==5){
            numTxt = "已有"+data.jnum+"人参团";
            num = data.jnum;
        }else{
            numTxt = "还差"+data.dnum+"人成团";
            num = data.dnum;
        }
        SpannableString spannableString = new SpannableString(numTxt);
        // The red span runs from the first occurrence of the number to just past 人; for dnum 3,
        // the text 还差3人成团 gives indexOf("3") = 2 and indexOf("人") + 1 = 4, so 3人 is colored.
        spannableString.setSpan(new ForegroundColorSpan(mConstant.getResources().getColor(R.color.red)), numTxt.indexOf(String.valueOf(num)), numTxt.indexOf("人") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showNumTv.setText(spannableString);
        countTimer(data,view,timeTv);
        return view;
    }

    /**
     * 时间控制
     * @param data
     * @param row
     * @param timeTv
     */
    private void countTimer(EbProDetailBean.GroupsPanicsEntity data, View row, final TextView timeTv) {
        // The entity id is the timer key, so the callback writes only ticks that belong to this
        // entity.
        final String key = data.id;
        long ebTime = Constant.ebDataTime;
        long usetime = data.time;
        long rebuildTime = 0;
        //如果记录的时间大于0 进行偏移量的计算
        if (ebTime > 0) {
            // The result is the milliseconds since Constant.ebDataTime was recorded; it stays 0
            // when no time is recorded.
            rebuildTime = (System.currentTimeMillis()-ebTime);
        }
        //如果返回的秒数大于0 进行重新的计算
        if (data.time > 0) {
            // data.time is in seconds; 3600 s with ebDataTime recorded 10 000 ms ago gives 3 600
            // 000 - 10 000 = 3 590 000 ms left. When data.time is 0 or negative, usetime keeps
            // that value and the check below ends the method.
            usetime =  data.time*1000-rebuildTime;
        }
        // Expired deadlines show zeros and start no timer, so no timerMap entry is added.
        if (usetime <=0){
            timeTv.setText("剩余00:00:00");
            return;
        }
        LimmittimeCountTimer countTimer = timerMap.get(row);
        if (countTimer!=null){
            countTimer.cancel();
        }
        // Runs for usetime milliseconds with an interval argument of 100.
        LimmittimeCountTimer limittimeCountTimer = new LimmittimeCountTimer(usetime, 100);
        limittimeCountTimer.start();
        timerMap.put(row,limittimeCountTimer);
        limittimeCountTimer.setHourMinuteSecondCacllBack(new LimmittimeCountTimer.HourMinuteSecondCallBack() {
            @Override
            public void hourMinuteSecond(String hourTxt, String mimuteTxt, String secondTxt, String timerKey) {
                // Ticks carrying a key other than this entity's id are ignored.
                if (timerKey.equals(key)) {
                    // A finished countdown arrives as three "0" strings and is shown as the padded
                    // 00:00:00 text instead.
                    if ("0".equals(hourTxt) && "0".equals(mimuteTxt) && "0".equals(secondTxt)) {
                        //如果都为0 显示00:00:00
                        timeTv.setText("剩余00:00:00");
                    } else {
                        StringBuilder builder = new StringBuilder("剩余");
                        builder.append(hourTxt).append(":").append(mimuteTxt).append(":").append(secondTxt);
                        timeTv.setText(builder);

                    }
                }
            }
        }, key);

    }
}
