/*
 * Full-screen, bottom-anchored dialog that lists the coupons of one coupon pack and hands the
 * receive action back to the caller. onCreate sizes the window, fills the list through
 * CouponsPackageAdapter, builds the title from the coupon name and styles the button by the status
 * given to the constructor. A receive tap closes the dialog and calls Callback.receiveCallback
 * only when a callback exists and the status is not 1.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.coupon.CouponsPackageAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;

import java.util.List;

public class CouponsPackageDialog extends Dialog implements View.OnClickListener {
    private ListView mListview;
    private TextView mTitleTv;
    private Context mContext;//上下文
    private List<CouponPackageBean> mBeans;
    private Callback mCallback;
    private TextView mReceiveTv;
    private final String mString;
    /**
     * Status 0 styles the button as active, and 1 greys it out and blocks the callback. Any other
     * value keeps the layout's default look and still allows the callback.
     */
    private final int mStatu;

    /**
     * Behaves like the status constructor with status 0.
     */
    public CouponsPackageDialog(Context context, List<CouponPackageBean> beans, String couponName,Callback callback) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mCallback = callback;
        this.mBeans = beans;
        this.mString = couponName;
        this.mStatu = 0;
    }

    /*
    statu  当前Dialog的显示状态: 0-可全部领取, 1-领取按钮置灰不可用
     */
    public CouponsPackageDialog(Context context, List<CouponPackageBean> beans, String couponName, int statu, Callback callback) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mCallback = callback;
        this.mBeans = beans;
        this.mString = couponName;
        this.mStatu = statu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);

        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupons_package_layout, null);
        setContentView(layout);
        mReceiveTv = (TextView) layout.findViewById(R.id.receive_tv);
        mReceiveTv.setOnClickListener(this);
        layout.findViewById(R.id.cancel_img).setOnClickListener(this);
        mListview = (ListView) layout.findViewById(R.id.listview);
        mTitleTv = (TextView) layout.findViewById(R.id.title_tv);
        final CouponsPackageAdapter adapter = new CouponsPackageAdapter(mListview, mBeans);
        mListview.setAdapter(adapter);

        String mRange = mContext.getResources().getString(R.string.coupon_item_range1, mString);
        // The last character of the formatted text is dropped before it is used as the title.
        CharSequence cs = mRange.subSequence(0, mRange.length() - 1);
        mTitleTv.setText(cs);

        // Three or more packs get a 350 dp list; fewer get 240 dp.
        if (mBeans.size() >= 3) {//3条
            mListview.getLayoutParams().height = DensityUtils.dip2px(mContext, 350);
        } else {
            mListview.getLayoutParams().height = DensityUtils.dip2px(mContext, 240);
        }
        //当前选项卡的显示状态 0 1
        switch (mStatu){
            case 0:
                mReceiveTv.setTextColor(mContext.getResources().getColor(R.color.red));
                mReceiveTv.setBackground(mContext.getResources().getDrawable(R.drawable.couponpack_shape));
                mReceiveTv.setText("全部领取");
                break;
            case 1:
                mReceiveTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
                mReceiveTv.setBackground(mContext.getResources().getDrawable(R.drawable.couponpack_gray_shape));
                mReceiveTv.setText(mContext.getString(R.string.coupon_immediately_received));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_img:
                dismiss();
                break;
            case R.id.receive_tv:
                // Dismissal is requested before the callback runs, and a status of 1 or a null
                // callback makes the tap do nothing.
                if (null != mCallback &&mStatu!=1) {
                    dismiss();
                    mCallback.receiveCallback();
                }
                break;
        }
    }

    /**
     * Implemented by the caller to carry out the receive when the enabled button is tapped.
     */
    public interface Callback {
        void receiveCallback();
    }
}
