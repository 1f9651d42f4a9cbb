/*
 * Lets the user pick a date from now up to 30 days ahead and reports either the date or a cancel
 * through CallBack. onCreate sets the layout, binds views with ButterKnife and then limits the
 * picker and sizes the window. bind must run before initViews, which reads datePicker. Clicks
 * reach onClick through the listeners that DatePickerDialog_ViewBinding attaches.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;

public class DatePickerDialog extends Dialog {
    // bound in DatePickerDialog_ViewBinding
    DatePicker datePicker;
    /**
     * May be null; every call on it is guarded.
     */
    private CallBack mCallBack;
    public interface CallBack{
        void onCancel();
        void onGetSuccess(int year, int month, int dayOfMonth);
    }

    public DatePickerDialog(Context context, CallBack finishBack) {
        super(context, R.style.dialog_date_picker);
        mCallBack = finishBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);     //加载对话框布局资源实例
        ButterKnife.bind(this);
        initViews();     //初始化
    }

    /**
     * Public so the binding's click listeners can call it. The confirm branch adds 1 to getMonth,
     * which counts from 0, so the callback receives months 1 to 12.
     */
    public void onClick( View view) {
        switch (view.getId()) {
            case R.id.selarea_cancel:    //取消
            case R.id.selarea_main:  //屏幕空白处
            {
                if(mCallBack != null){
                    mCallBack.onCancel();
                }
                dismiss();
                break;
            }
            case R.id.selarea_finish: {  //确定
                if(mCallBack != null){
                    mCallBack.onGetSuccess(datePicker.getYear(), datePicker.getMonth() + 1,
                            datePicker.getDayOfMonth());
                }
                dismiss();
                break;
            }
        }
    }

    /**
     * 初始化
     */
    private void initViews(){
        // The earliest date is now and the latest is 30 days later. The 30L keeps the product in
        // long, since 30*24*60*60*1000 = 2,592,000,000 would overflow an int.
        datePicker.setMinDate(System.currentTimeMillis());
        datePicker.setMaxDate(System.currentTimeMillis()+30L*24*60*60*1000);
        Window window = getWindow() ;
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);  //添加动画
        // -1 is MATCH_PARENT in both directions, so the window fills the screen.
        getWindow().setLayout(-1,-1) ;
    }
}
