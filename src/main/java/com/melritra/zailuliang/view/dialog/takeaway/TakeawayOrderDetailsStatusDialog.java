/*
 * Shows an order's progress steps from the bean's order_process list as a bottom sheet, marking
 * the final step as the current one. onCreate inflates the layout, binds views through
 * ButterKnife, stretches the window to full width at the bottom, attaches the adapter and limits
 * the list to two thirds of the screen height. mUnbinder ties binding to the window: detaching
 * unbinds and clears it, and a later attach binds again. Tapping the close icon dismisses.
 */
package com.melritra.zailuliang.view.dialog.takeaway;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderBean;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderStatusBean;
import com.melritra.zailuliang.view.IListView;

public class TakeawayOrderDetailsStatusDialog extends Dialog {
    @BindView(R.id.close_btn_iv)
    ImageView closeBtnIv;
    @BindView(R.id.list_lv)
    IListView mListLv;
    @BindView(R.id.root_ll)
    LinearLayout root_ll;
    private Context mContext;

    private TakeawayOrderBean orderBean;
    private Unbinder mUnbinder;

    public TakeawayOrderDetailsStatusDialog(Context context, TakeawayOrderBean orderBean) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.orderBean = orderBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_takeaway_order_details_status_layout);
        // Binding needs the content view set above, since it looks up the close icon, list and
        // root by id.
        mUnbinder = ButterKnife.bind(this);
        Window window = getWindow();
        // Clearing the decor padding lets the MATCH_PARENT width reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        // Resizes for the soft keyboard and keeps it hidden when the dialog opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setWindowAnimations(R.style.DialogAnimation);
        mListLv.setAdapter(new StatusAdapter(mListLv));
        // For example, a 1920-pixel-high screen gives 1280.
        mListLv.setMaxHeight(BaseApplication.mScreenH * 2 / 3);
    }

    @OnClick(R.id.close_btn_iv)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.close_btn_iv:
                dismiss();
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On first show onCreate has already bound the views, so this only rebinds after a detach
        // has cleared mUnbinder.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mUnbinder != null) {
            // Nulling after unbind matters because the binding throws if it is unbound twice.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    class StatusAdapter extends OAdapter<TakeawayOrderStatusBean> {
        private int mDp_20;
        public StatusAdapter(AbsListView view) {
            super(view, orderBean.order_process, R.layout.dialog_takeaway_order_details_status_item);
        }

        @Override
        public void convert(AdapterHolder holder, TakeawayOrderStatusBean statusBean, boolean isStrolling) {
            ImageView order_img = holder.getView(R.id.order_img);
            LinearLayout root_ll = holder.getView(R.id.root_ll);
            TextView order_name_tv = holder.getView(R.id.order_name_tv);
            TextView order_time_tv = holder.getView(R.id.order_time_tv);
            View line = holder.getView(R.id.line);
            // 20dp in pixels, used only as top padding when the list has a single step.
            mDp_20 = DensityUtils.dip2px(mCxt, 20);
            order_time_tv.setText(statusBean.ctime);
            order_name_tv.setText(statusBean.ctitle);
            // The last entry is the current step: it gets the "now" icon, no connecting line, and
            // the darker text color.
            if (mPosition == mDatas.size() - 1){
                order_img.setImageDrawable(mCxt.getResources().getDrawable(R.drawable.takeaway_order_state_now));
                line.setVisibility(View.GONE);
                // Position 0 being last means there is just one step, so it gets top padding
                // instead of following a previous row.
                if (mPosition == 0){
                    root_ll.setPadding(0, mDp_20, 0, 0);
                }else{
                    root_ll.setPadding(0, 0, 0, 0);
                }
                order_name_tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                order_time_tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }else{
                order_img.setImageDrawable(mCxt.getResources().getDrawable(R.drawable.takeaway_order_state_normal));
                line.setVisibility(View.VISIBLE);
                root_ll.setPadding(0, 0, 0, 0);
                order_name_tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                order_time_tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            }
        }
    }
}
