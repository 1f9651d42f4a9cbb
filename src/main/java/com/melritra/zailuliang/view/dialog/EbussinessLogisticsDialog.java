/*
 * Shows an order's logistics as a bottom sheet: a fixed company label, a contact phone and a
 * RecyclerView of the order's send-info entries. onCreate binds the views through ButterKnife
 * before touching them; the binding fills closeBtnIv, the text views, the list and root, and
 * routes the close button to onViewClicked. The window is stretched to full width, wraps its
 * content in height, sits at the bottom and uses DialogAnimation. The binding is released in
 * onDetachedFromWindow.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessLogisticsAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbOrderDetailsBean;

/**
 * Description:
 * 商城订单物流 dialog
 */
public class EbussinessLogisticsDialog extends Dialog {

    /**
     * Holds the binding made in onCreate so onDetachedFromWindow can release it.
     */
    private Unbinder mUnbinder;

    /**
     * 上下文
     */
    private Context mContext;
    private EbOrderDetailsBean mBean;

    /**
     * These fields are package-private so the generated binding in the same package can assign
     * them.
     */
    ImageView closeBtnIv;
    TextView logisticsCompanyTv;
    TextView logisticsPhoneTv;
    RecyclerView logisticsInfoRv;
    View root;

    public EbussinessLogisticsDialog(Context context, EbOrderDetailsBean bean) {
        super(context, R.style.red_dialog);
        mContext = context;
        mBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebussiness_logistics_dialog);
        mUnbinder = ButterKnife.bind(this);
        Window window = getWindow();
        // Removing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);//底部
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(R.style.DialogAnimation);
        //物流公司
        logisticsCompanyTv.setText("物流公司: 平台配送");
        // Reads the first send-info entry, so the list must not be empty or get(0) throws; when
        // its m is blank by StringUtils.isNullWithTrim, the phone from the app's home result is
        // shown instead.
        if (StringUtils.isNullWithTrim(mBean.getSendInfo().get(0).m)) {
            logisticsPhoneTv.setText("物流电话:" + BaseApplication.getInstance().getHomeResult().getAbout().phone);
        } else
            logisticsPhoneTv.setText("物流电话:" + mBean.getSendInfo().get(0).m);
        // The adapter receives the whole send-info list, one row per entry.
        EbussinessLogisticsAdapter adapter = new EbussinessLogisticsAdapter(mContext, mBean.getSendInfo());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        logisticsInfoRv.setHasFixedSize(true);
        logisticsInfoRv.setNestedScrollingEnabled(false);
        logisticsInfoRv.setLayoutManager(layoutManager);
        logisticsInfoRv.setAdapter(adapter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //解绑
        mUnbinder.unbind();
    }

    //关闭按钮事件
    public void onViewClicked() {
        // Called by the binding's debounced close listener; dismissing removes the window, which
        // leads to onDetachedFromWindow and the unbind.
        dismiss();
    }
}
