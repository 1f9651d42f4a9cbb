/*
 * Countdown timer that writes a "下一波倒计时" minutes-and-seconds label into one TextView and reports
 * the end to a callback with its id. It writes only while the view's tag matches this timer's id,
 * so a view handed to another timer is not overwritten by this one.
 */
package com.melritra.zailuliang.utils;

import android.widget.TextView;

import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.view.CountDownTimer;

/**
 * 倒计时类
 * 实现倒计时对刷新调用方法
 *
 * @see {@link #onTick(long)}
 */

public class GardenCardCountTimer extends CountDownTimer {

    private int id;  //区别倒计时
    private CountTimerCallBack callBack;
    private boolean isfinish;

    public void setCallBack(CountTimerCallBack callBack) {
        this.callBack = callBack;
    }

    public GardenCardCountTimer(long millisInFuture, long countDownInterval, int id) {
        super(millisInFuture, countDownInterval);
        this.id = id;
    }

    @Override
    public void onFinish() {
        // Set before the callback, so isIsfinish already reads true inside onFinish(id); nothing
        // clears it again.
        isfinish = true;
        if (showTxt != null && showTxt.getTag() != null && showTxt.getTag().toString().equals(id + "")) {
            showTxt.setText("下一波倒计时 " + "00:00");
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
                int minute = DateUtil.getCountTimeForMin(countTime);
                int secs = DateUtil.getCountTimeForSeconds(countTime);
                // Pads each part to two digits, so minute 3 and secs 7 give "03: 07".
                String mimuteStr = minute < 10 ? ("0" + minute) : ("" + minute);
                String secStr = secs < 10 ? ("0" + secs) : ("" + secs);
                showTxt.setText("下一波倒计时 " + mimuteStr + ": " + secStr);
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

    public void setShowTxt(TextView txt) {
        showTxt = txt;
    }

}
