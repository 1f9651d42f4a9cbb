/*
 * Counts down and reports the time left to an optional listener as four single digits, two each
 * from the values DateUtil.getCountTimeForMin and getCountTimeForSeconds derive from the whole
 * seconds left. Each tick reports the current digits, and the finish reports four zeros. With no
 * listener set, ticks and finish do nothing.
 */
package com.melritra.zailuliang.utils;

import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.view.CountDownTimer;

public class TakeAwayPaywayDownTimer extends CountDownTimer {

    private CountDownTimerPayInerface mCounitDownTimerListener = null;

    public void setOnCountDownListener(CountDownTimerPayInerface listener) {
        this.mCounitDownTimerListener = listener;
    }

    public TakeAwayPaywayDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the sub-second part, so 125900 ms counts as 125 seconds.
        int seconds = (int) (millisUntilFinished / 1000);
        int minx = DateUtil.getCountTimeForMin(seconds);
        // Splits into tens and units digits, so 14 gives 1 and 4, and 7 gives 0 and 7.
        int minx1 = minx / 10;
        int minx2 = minx % 10;
        int sex = DateUtil.getCountTimeForSeconds(seconds);
        int sex1 = sex / 10;
        int sex2 = sex % 10;
        if (null != mCounitDownTimerListener) {
            mCounitDownTimerListener.onPayCountDownListener(minx1, minx2, sex1, sex2);
        }
    }

    @Override
    public void onFinish() {
        if (null != mCounitDownTimerListener) {
            mCounitDownTimerListener.onPayCountDownListener(0,0,0,0);
        }
    }
    /**
     * 倒计时回调接口
     */
    public interface CountDownTimerPayInerface {
        /**
         * The arguments arrive as tens and units of the getCountTimeForMin value, then tens and
         * units of the getCountTimeForSeconds value.
         */
        void onPayCountDownListener(int hm, int hl, int sm, int sl);
    }

    
}
