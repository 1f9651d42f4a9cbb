/*
 * Binds shop search results into a RecyclerView, where each row shows the shop logo, name and
 * coupon count. Every row has the same height, computed once from the screen width. Taps on the
 * receive area go to one listener set through setListener(), with the shop bean attached as the
 * view's tag.
 */
package com.melritra.zailuliang.adapter.coupon;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.coupon.NearbyShopBean;

import java.util.List;

/**
 * 优惠券中心，搜索商品的适配器
 */
public class CouponsSearchAdapter extends RecyclerBaseAdapter<NearbyShopBean> {
    private final int mHeight;
    private final BitmapManager mManager;
    private View.OnClickListener mListener;

    public CouponsSearchAdapter(Context cxt, List<NearbyShopBean> list) {
        super(cxt, list, R.layout.coupons_search_item);
        // Height keeps a 157:700 ratio to the screen width minus 30 dp of margin. On a 1080 px
        // screen at density 3 that is (1080 - 90) * 157 / 700 = 222 px.
        mHeight = (int) (((DensityUtils.getScreenW(cxt) - DensityUtils.dip2px(mContext, 30)) * 157) / 700.0);
        mManager = BitmapManager.get();
    }

    public void setListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(RecyclerBaseHolder helper, NearbyShopBean item) {
        helper.getView(R.id.root_ll).getLayoutParams().height = mHeight;

        ImageView shopImg = helper.getView(R.id.shop_img_iv);
        TextView shopName = helper.getView(R.id.shop_name_tv);

        TextView couponCount = helper.getView(R.id.coupon_count_tv);
        View receiveIv = helper.getView(R.id.receive_ll);

        couponCount.setText(item.couponNum + "张优惠券");
        mManager.display(shopImg, item.logo);
        shopName.setText(item.shopname);

        // The tag is how the shared listener learns which shop was tapped, since it receives only
        // the view.
        receiveIv.setTag(item);
        receiveIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is read at click time, so a listener set after binding still takes
                // effect; with none set, the tap does nothing.
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });

    }

}
