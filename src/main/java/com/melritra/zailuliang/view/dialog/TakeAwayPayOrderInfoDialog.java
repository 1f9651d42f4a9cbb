/*
 * Shows a full-screen dialog with the details of a paid takeaway order. It has a header with
 * pickup or delivery contact data and the shop name, followed by the ordered items in an
 * AutoRefreshLayout whose refresh is turned off. ButterKnife.bind must run after setContentView
 * and before setDialogSize and showData, since both use the bound layouts. The close icon reaches
 * onClickView through the generated binding.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayOrderDetailAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderBean;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖支付成功详情
 *
 */

public class TakeAwayPayOrderInfoDialog extends Dialog {
    private Context mContext;
    private TakeawayOrderBean orderBean;
    /**
     * Filled once by showData with the order items left after filtering; the adapter is built on
     * this list.
     */
    private List<TakeAwaySubEntity> mList = new ArrayList<>();
    @BindView(R.id.takeaway_auto_layout)
    AutoRefreshLayout takeaway_auto_layout;
    @BindView(R.id.store_pay_root_layout)
    LinearLayout storePayRootLayout;

    public TakeAwayPayOrderInfoDialog(Context context, TakeawayOrderBean orderBean) {
        super(context, R.style.full_screen_dialog_style);
        this.mContext = context;
        this.orderBean = orderBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.takeaway_dialog_pay_order_info);
        ButterKnife.bind(this);
        setDialogSize();
        showData();
    }

    private void showData() {
        if (orderBean != null) {
            if (orderBean.sub != null) {
                for (TakeAwaySubEntity subEntity : orderBean.sub) {
                    // Gift items (is_give equal to 1) and the 餐盒费 line are left out of the item
                    // list.
                    if (subEntity.is_give == 1 || "餐盒费".equals(subEntity.goods_name)) {
                        continue;
                    } else {
                        mList.add(subEntity);
                    }
                }
            }
            TakeAwayOrderDetailAdapter adapter = new TakeAwayOrderDetailAdapter(mContext, mList);
            takeaway_auto_layout.setItemSpacing(0);
            takeaway_auto_layout.setDefaultBackgroundColor(R.color.white);
            // Refresh is disabled so the layout acts as a plain list with a header.
            takeaway_auto_layout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
            takeaway_auto_layout.setAdapter(adapter);
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_takeaway_pay_detail, null);
            TextView tv_take_way = (TextView) headerView.findViewById(R.id.tv_take_way);
            TextView tv_take = (TextView) headerView.findViewById(R.id.tv_take);
            TextView tv_address = (TextView) headerView.findViewById(R.id.tv_address);
            TextView tv_contact = (TextView) headerView.findViewById(R.id.tv_contact);
            TextView tv_phone = (TextView) headerView.findViewById(R.id.tv_phone);
            TextView tv_store_name = (TextView) headerView.findViewById(R.id.tv_store_name);

            takeaway_auto_layout.setHeaderView(headerView);

            tv_phone.setText(orderBean.mobile);
            tv_store_name.setText(orderBean.shop_name);

            // sendType 0 shows the receiver nickname and delivery address with a 收 badge on the
            // 4fa1f4 circle. sendType 1 shows the shop address for pickup with a 取 badge on the
            // 63c346 circle and a phone label in place of the contact name. Any other value keeps
            // the header layout's defaults.
            if (orderBean.sendType == 0) {
                tv_take_way.setText("收");
                tv_take.setText("收货信息");
                tv_contact.setText(orderBean.comnickname);
                tv_address.setText(orderBean.address);
                tv_take_way.setBackgroundResource(R.drawable.bg_circle_4fa1f4);
            } else if (orderBean.sendType == 1) {
                tv_take_way.setText("取");
                tv_take.setText("取货信息");
                tv_contact.setText("预留电话：");
                tv_address.setText(orderBean.shopAddress);
                tv_take_way.setBackgroundResource(R.drawable.bg_circle_63c346);
            }
        }

    }

    /**
     * Public so the generated binding can route the close icon's debounced clicks here; other ids
     * are ignored.
     */
    public void onClickView(View view) {
        int i = view.getId();
        if (i == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Stretches the root layout to the screen size in pixels so the dialog covers the whole
     * screen.
     */
    private void setDialogSize() {

        int screenWidth = DensityUtils.getDisplayMetrics(mContext).widthPixels;
        int screenHeight = DensityUtils.getDisplayMetrics(mContext).heightPixels;
        storePayRootLayout.getLayoutParams().height = screenHeight;
        storePayRootLayout.getLayoutParams().width = screenWidth;
    }

}
