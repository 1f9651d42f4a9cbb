/*
 * Shows a recommended task in a full-screen PopupWindow with its name, bounty, publisher line and
 * publish date. The whole setup runs inside the constructor: initView inflates and configures the
 * window, then initData fills the views from the TaskListBean. The caller shows it through
 * showAsDropDownOrderWindow. The task button opens BatteryTaskDetailsActivity for the bean and
 * dismisses; the close icon dismisses.
 */
package com.melritra.zailuliang.view.dialog.battery;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.battery.BatteryTaskDetailsActivity;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.data.battery.TaskListBean;
import com.melritra.zailuliang.enums.BatteryTaskTypeBySort;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.PriceUtil;

/**
 * 得力宝任务推荐
 */

public class BatteryRecommendDialog extends PopupWindow implements View.OnClickListener {

    private Context mContext;

    /**
     * Must be non-null when constructed, because initData reads it before the constructor returns.
     */
    private TaskListBean mRecommendBean;
    private TextView mTaskPriceTv, mTaskPublisherTv, mTaskContentTv, mTaskTimeTv,mTaskBtn;
    private ImageView mCloseIv;
    public BatteryRecommendDialog(Context context, TaskListBean bean) {
        this.mContext = context;
        this.mRecommendBean = bean;
        initView();
    }

    /**
     * The popup is MATCH_PARENT in both directions and focusable. A non-null background drawable
     * is set, which PopupWindow needs before outside touches can dismiss it on older Android
     * releases.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_battery_recommend_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        update();
        mTaskPriceTv = (TextView) view.findViewById(R.id.task_price_tv);
        mTaskPublisherTv = (TextView) view.findViewById(R.id.task_publisher_tv);
        mTaskContentTv = (TextView) view.findViewById(R.id.task_content_tv);
        mTaskTimeTv = (TextView) view.findViewById(R.id.task_time_tv);
        mTaskBtn = (TextView) view.findViewById(R.id.task_btn);
        mCloseIv = (ImageView) view.findViewById(R.id.close_iv);
        mTaskBtn.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);

        // Status-bar fitting and input-method settings are applied before initData, so all
        // configuration is done before the views are filled.
        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initData();
    }

    private void initData() {
        mTaskContentTv.setText(mRecommendBean.getName());
        // The bounty is turned into a string by concatenating "", then passed through
        // MathExtendUtil.isHashDeimalPoint before PriceUtil styles it with the given sizes.
        Spannable moneyString = PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(mRecommendBean.getBounty()+""), 38, 20, 20);
        mTaskPriceTv.setText(moneyString);
        BatteryTaskTypeBySort.setTaskType(mContext,mRecommendBean.getType(),mTaskPublisherTv,mRecommendBean.shopName);
        // Multiplying by 1000L forces long arithmetic, so a seconds-scale creationTime scaled to
        // milliseconds cannot overflow int before DateUtil formats it.
        mTaskTimeTv.setText("发布日期:"+ DateUtil.getYMDDate(mRecommendBean.creationTime*1000L));
    }

    /**
     * Despite its name, this shows at offset 0,0 with no gravity. Because the popup is
     * MATCH_PARENT, it covers the window that holds parent.
     */
    public void showAsDropDownOrderWindow(View parent) {
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                // The isShowing check keeps dismiss from running on a popup that is already
                // closed.
                if (isShowing()) {
                    dismiss();
                }
                break;
            case R.id.task_btn:
                // The details screen is launched with the bean's URL, the bean itself and 1, and
                // then the popup closes.
                BatteryTaskDetailsActivity.launch(mContext, mRecommendBean.getUrl(), mRecommendBean, 1);
                dismiss();
                break;
        }
    }
}
