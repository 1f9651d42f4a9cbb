/*
 * Shows a centered prompt after joining a task. Its button opens BatteryJoinTaskActivity through
 * IntentUtils and dismisses; the close icon only dismisses. onCreate sets the root width from the
 * screen width and gives the image a fixed aspect ratio inside it.
 */
package com.melritra.zailuliang.view.dialog.battery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.battery.BatteryJoinTaskActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.IntentUtils;

/***
 * 参加任务返回
 */

public class BatteryJoinTaskDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private View parentLayout;
    private TextView mWxTv;
    private ImageView mWxfTv;

    public BatteryJoinTaskDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_battery_join_task_layout);
        getWindow().setGravity(Gravity.CENTER);// 设置生效
        parentLayout = findViewById(R.id.root_ll);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mWxTv = (TextView) findViewById(R.id.btn_tv);
        mWxfTv = (ImageView) findViewById(R.id.close_iv);
        ImageView imgIv = (ImageView) findViewById(R.id.img_iv);
        mWxTv.setOnClickListener(this);
        mWxfTv.setOnClickListener(this);

        // Integer math truncates: a 1080 px screen gives 1080 * 6 / 7 = 925 px.
        int width = DensityUtils.getScreenW(mContext) * 6 / 7;
        parentLayout.getLayoutParams().width = width;

        // The image is 40 dp narrower than the root and keeps a 627:286 aspect. If 40 dp is 120
        // px, iwidth = 805 and height = (int)(805 * 286 / 627f) = 367.
        int iwidth = width - DensityUtils.dip2px(mContext, 40);
        imgIv.getLayoutParams().width = iwidth;
        imgIv.getLayoutParams().height = (int) (iwidth * 286 / 627f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The activity is started first and the dialog is closed after it.
            case R.id.btn_tv:    //查看任务
                IntentUtils.showActivity(mContext, BatteryJoinTaskActivity.class);
                dismiss();
                break;
            case R.id.close_iv:
                dismiss();
                break;
        }
    }


}
