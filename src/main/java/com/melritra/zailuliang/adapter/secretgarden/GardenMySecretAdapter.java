/*
 * Binds the user's own secrets into a recycler list, showing the message, the reply and view
 * counts and a countdown. Timers sit in a map keyed by item id, so rebinding a row reuses the
 * running timer instead of starting another. When a timer finishes, its callback removes the
 * matching item and refreshes the list.
 */
package com.melritra.zailuliang.adapter.secretgarden;

import android.content.Context;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.secretgarden.GardenSecretBean;
import com.melritra.zailuliang.utils.GardenCountTimer;
import com.melritra.zailuliang.utils.Util;

import java.util.HashMap;
import java.util.List;

public class GardenMySecretAdapter extends RecyclerBaseAdapter<GardenSecretBean> {


    /**
     * Holds at most one timer per secret id for the adapter's lifetime.
     */
    private HashMap<Integer, GardenCountTimer> timerMap = new HashMap<>();

    public GardenMySecretAdapter(Context context, List<GardenSecretBean> list) {
        super(context, list, R.layout.garden_item_mysecret_layout);
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, GardenSecretBean item) {
        TextView secretTv = (TextView) holder.getView(R.id.secret_tv);
        TextView replyNumberTv = (TextView) holder.getView(R.id.reply_number_tv);
        TextView watchNumberTv = (TextView) holder.getView(R.id.watch_number_tv);
        TextView timeTv = (TextView) holder.getView(R.id.time_tv);

        if (!StringUtils.isNullWithTrim(item.msg)) {
            secretTv.setText(item.msg);
        } else {
            secretTv.setText("");
        }

        replyNumberTv.setText(Util.hintNum(item.replyCount));
        watchNumberTv.setText(Util.hintNum(item.viewCount));

        long lastTime = 0;
        if (!StringUtils.isNullWithTrim(item.lefttime)) {
            // A blank value counts as 0, and non-numeric text makes parseLong throw
            // NumberFormatException.
            lastTime = Long.parseLong(item.lefttime);
        }

        // A negative remaining time clears the label and leaves every timer untouched.
        if (lastTime < 0) {
            timeTv.setText("");
        } else {
            final int id = item.id;
            // 重置计时器
            timeTv.setTag(id);
            GardenCountTimer timerItem = timerMap.get(id);
            if (timerItem != null) {
                //  不做重复
                if (lastTime <= 0) {
                    // A remaining time of 0 hands the existing timer null as its display view in
                    // place of this label.
                    timerItem.setShowTxt(null);
                } else {
                    // A finished timer is replaced by a new one. For example, a lefttime of 90
                    // starts a timer of 90000 with step 10, and the map entry is overwritten.
                    if (timerItem.isIsfinish()) {
                        timerItem = new GardenCountTimer(lastTime * 1000, 10, id);
                        timerItem.start();
                        timerMap.put(id, timerItem);
                    }
                    timerItem.setShowTxt(timeTv);
                }
            } else {
                timerItem = new GardenCountTimer(lastTime * 1000, 10, id);
                timerItem.start();
                timerMap.put(id, timerItem);// 放到监听，开始重置
                timerItem.setShowTxt(timeTv);
            }

            // The callback is reassigned on every bind, and its onFinish passes the timer's id to
            // caculList.
            timerItem.setCallBack(new GardenCountTimer.CountTimerCallBack() {
                @Override
                public void onFinish(int id) {
                    caculList(id);
                }
            });
        }
    }


    /**
     * 计算数据
     *
     * @param id
     */
    private void caculList(int id) {
        List<GardenSecretBean> list = getDataList();
        // A linear search by id removes only the first match and then stops, so no index is read
        // after the removal shifts the list.
        for (int i = 0; i < list.size(); i++) {
            int lid = list.get(i).id;
            if (lid == id) {
                list.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
