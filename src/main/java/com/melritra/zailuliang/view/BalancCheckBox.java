/*
 * Check box that can refuse user clicks: while the flag set by setIsCheck is true, a click shows a
 * short toast instead of toggling the box, and otherwise it behaves normally.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;

public class BalancCheckBox extends AppCompatCheckBox {
    private Context mContext;
    private boolean isClick;
    public BalancCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public BalancCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public BalancCheckBox(Context context) {
        super(context);
        mContext = context;
    }
    @Override
    public boolean performClick() {
        // Returning false without calling super leaves the checked state unchanged and skips any
        // click listener.
        if(isClick){
            ToastUtils.showShortToast(mContext, OrderTipStringUtils.noNeedBalance());
            return false;
        }else{
            return  super.performClick();
        }

    }
    /**
     * Sets whether clicks are blocked, not the checked state.
     */
    public void setIsCheck(boolean isClick){
        this.isClick = isClick;
    }
    public boolean getClick(){
        return isClick;
    }
}
