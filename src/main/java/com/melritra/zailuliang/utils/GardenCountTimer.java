/*
 * Countdown timer that renders the remaining time into a TextView as day, hour, minute and second
 * text ending in "秒后消失", and calls the callback with its id when it ends. Text is written only
 * while the view's tag matches this timer's id, and one StringBuilder field is reused so each tick
 * rebuilds the label in the same buffer.
 */
package com.melritra.zailuliang.utils;

import android.widget.TextView;

import com.melritra.zailuliang.view.CountDownTimer;

/**
 * 倒计时类
 * 实现倒计时对刷新调用方法
 *
 * @see {@link #onTick(long)}
 */

public class GardenCountTimer extends CountDownTimer {

    private int id;  //区别倒计时
    private CountTimerCallBack callBack;
    private boolean isfinish;

    public void setCallBack(CountTimerCallBack callBack) {
        this.callBack = callBack;
    }

    public GardenCountTimer(long millisInFuture, long countDownInterval, int id) {
        super(millisInFuture, countDownInterval);
        this.id = id;
    }

    @Override
    public void onFinish() {
        isfinish = true;
        if (showTxt != null && showTxt.getTag() != null && showTxt.getTag().toString().equals(id + "")) {
            showTxt.setText("00:00:00");
        }
        if (callBack != null) {
            callBack.onFinish(id);
        }
    }

    public boolean isIsfinish() {
        return isfinish;
    }

    /**
     * 刷新倒计时
     *
     */
    @Override
    public void onTick(long millisUntilFinished) {
        try {
            if (showTxt != null && showTxt.getTag() != null
                    && (Integer) showTxt.getTag() == id) {
                int countTime = (int) (millisUntilFinished / 1000);
                // Dividing by 24 and then by 3600 in integer steps equals countTime / 86400; for
                // 90061 s this gives day 1, hour 25 - 24 = 1, minute 1501 - 1440 - 60 = 1 and secs
                // 1, shown as "1天1时1分1秒后消失".
                int temp = countTime / 24;
                int day = temp / 60 / 60;//天
                int houre = countTime / 60 / 60 - day * 24; //时
                int minute = countTime / 60 - day * 24 * 60 - houre * 60; //分
                int secs = countTime - day * 24 * 60 * 60
                        - houre * 60 * 60 - minute * 60; //秒
                // Clears the previous tick's text; zero units are skipped, so 65 s shows
                // "1分5秒后消失", while seconds always appear, even as "0秒后消失".
                countTimeBuilder.setLength(0);
                if (day > 0) {
                    countTimeBuilder.append(day).append("天");
                }
                if (houre > 0) {
                    countTimeBuilder.append(houre).append("时");
                }
                if (minute > 0) {
                    countTimeBuilder.append(minute).append("分");
                }
                countTimeBuilder.append(secs).append("秒后消失");
                showTxt.setText(countTimeBuilder.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 倒计时回调
     **/
    public interface CountTimerCallBack {
        void onFinish(int id);
    }

    private TextView showTxt;
    private StringBuilder countTimeBuilder = new StringBuilder();

    public void setShowTxt(TextView txt) {
        showTxt = txt;
    }

}
