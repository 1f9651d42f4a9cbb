/*
 * Lists the shops a coupon applies to, showing each shop's picture and name. Tapping a row opens
 * that shop only when its status is 1. The isOut flag given at construction then decides between
 * the takeaway screen and the e-commerce screen. Any other status shows a short toast instead.
 */
package com.melritra.zailuliang.adapter.coupon;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.coupon.CouponStoreBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;

import java.util.List;

/**
 * 优惠券适用门店列表的适配器
 */
public class CouponsStoreAdapter extends OAdapter<CouponStoreBean.Shops> {
    /**
     * Fixed for the adapter's lifetime, so every row in one list opens the same kind of screen.
     */
    private final boolean mIsOut;
    private final BitmapManager mManager;

    /**
     * 构造
     *
     * @param view
     * @param list
     * @param isOut 是否跳转外卖
     */
    public CouponsStoreAdapter(AbsListView view, List<CouponStoreBean.Shops> list, boolean isOut) {
        super(view, list, R.layout.coupons_store_item);
        mIsOut = isOut;
        mManager = BitmapManager.get();
    }

    @Override
    public void convert(AdapterHolder holder, final CouponStoreBean.Shops item, boolean selected) {
        ImageView logoIV = holder.getView(R.id.icon_iv);
        TextView nameTV = holder.getView(R.id.name_tv);
        mManager.display(logoIV, item.pic);
        nameTV.setText(item.name);
        LinearLayout root = holder.getView(R.id.root_ll);
        // A new listener is attached on each convert(), so the closure captures the row's current
        // item rather than one from an earlier reuse of the view.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.status == 1) {
                    if (mIsOut) {
                        //跳转外卖
                        TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
                        shopBean.id = item.id;
                        shopBean.prod_count = item.prod_count;
                        IntentUtils.showTakeawayActivity(mCxt, shopBean, shopBean.prod_count, 0);
                    } else {
                        //跳转电商页面
                        EbussinessCommonFragmentActivity.launcher(mCxt, 1001, item.id);
                    }
                } else {
                    // Reached for any status other than 1, so no screen opens.
                    ToastUtils.showShortToast(mCxt, "错误");
                }

            }
        });
    }

}
