/*
 * Shows a merchant's opening hours and whether the shop is currently open or resting, in a dialog
 * four fifths of the screen wide. The merchant bean is stored by the constructor and read only in
 * onCreate. onCreate fills both text views from it, using TakeAwaySendTimeUtil to decide the state
 * line.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.FindGZMerchantBean;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;

public class OpeningTimeDialog extends Dialog{
    private FindGZMerchantBean bean;
    private TextView opetimeTv;
    private Context mContext;
    private TextView openStatetv;
    private LinearLayout rootLayout;
    public OpeningTimeDialog(Context mContext, FindGZMerchantBean bean) {
        super(mContext, R.style.red_dialog);
        this.mContext=mContext;
        this.bean=bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_opentime);
        opetimeTv=(TextView)findViewById(R.id.opetime_tv);
        openStatetv=(TextView)findViewById(R.id.open_state_tv);
        rootLayout=(LinearLayout)findViewById(R.id.root_layout);

        int mScreenW=DensityUtils.getScreenW(mContext);
        // The product is computed in int and then divided as a float, so a 1080 px screen gives
        // 4320 / 5f = 864.0, truncated to 864 px.
        int dialogW = (int)(mScreenW*4/5f);

        // 设置dialog的宽度
        rootLayout.getLayoutParams().width = dialogW;

        // The range is written when at least one of the two times is non-blank; when both are
        // blank the layout's own text is left unchanged.
        if(!StringUtils.isNullWithTrim(bean.getFromTime())||!StringUtils.isNullWithTrim(bean.getToTime())){
            opetimeTv.setText(bean.getFromTime()+"-"+bean.getToTime());
        }
        //计算店铺是否休息
        if(TakeAwaySendTimeUtil.isoverwithshop(bean.getIsClose(),bean.getFromTime(),bean.getToTime(),bean.getRest_from(),bean.getRest_to())){
            // The check gets the close flag, the opening window and the rest window. A true result
            // means the shop is resting and is shown in red; otherwise the "open" text is shown in
            // green.
            openStatetv.setText("休息中");
            openStatetv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
        }else {
            openStatetv.setText("正在营业中");
            openStatetv.setTextColor(mContext.getResources().getColor(R.color.green_15));
        }
    }
}
