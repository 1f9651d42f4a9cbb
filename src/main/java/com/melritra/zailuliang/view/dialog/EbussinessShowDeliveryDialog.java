/*
 * A bottom sheet two thirds of the screen tall that lists each commodity of an order in its own
 * row, with its name, an optional attribute line and the name of its first shipping method. The
 * rows come from mOrderBean.getCommodity() through an OAdapter subclass, and each row is drawn
 * over a copy of one rounded border built in the constructor. Tapping a row stores its position
 * and refreshes the list, and onViewClicked dismisses on the btn_tv view. Views are bound in
 * onCreate and unbound when the dialog is detached.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.ebusiness.EbOrderPayBean;
import com.melritra.zailuliang.data.ebusiness.EbProdAttrEntity;
import com.melritra.zailuliang.data.ebusiness.EbShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitCommodityEntity;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.enums.EbussinessShippingType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.Collection;

public class EbussinessShowDeliveryDialog extends Dialog {
    ListView paywayLv;
    private Unbinder mUnbinder;

    private Context mContext;
    private TakeAwayPayWayAdapter mPayWayAdapter;
    private EbSubmitOrderBean mOrderBean;
    private EbOrderPayBean payBean;
    //checkPosition用于记录点击选项的位置
    private int checkPosition;
    /**
     * A border drawable built in the constructor; each row gets its own copy as its background.
     */
    private final Drawable mDrawable;

    /**
     * bean must not be null, since onCreate reads its commodity list.
     */
    public EbussinessShowDeliveryDialog(Context mContext, EbSubmitOrderBean bean) {
        super(mContext, R.style.red_dialog);
        this.mContext = mContext;
        this.mOrderBean = bean;

        final int corners = DensityUtils.dip2px(mContext, 2);
        final int corners1 = DensityUtils.dip2px(mContext, 5);
        final int strokeWidth = DensityUtils.dip2px(mContext, 1);
        // A fully transparent fill, so only the border is visible over each row.
        int solidColor = Color.parseColor("#00000000");
        int strokeColor = mContext.getResources().getColor(R.color.gray_e1);

        // Corners are rounded by 5dp, with a 1dp gray_e1 border.
        mDrawable = GradientDrawableUtils.getRectangleShapDrawable(solidColor, strokeWidth, strokeColor, 0, 0, corners1, corners1, corners1, corners1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebussiness_dialog_delivery_method);
        mUnbinder = ButterKnife.bind(this);
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        // Example: a screen height of 1920 gives a sheet 1280 tall. The result is truncated by
        // integer division.
        lp.height = BaseApplication.mScreenH * 2 / 3;

        dialogWindow.setAttributes(lp);

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation); // 添加动画

        // 点击外部不可dismiss
        setCanceledOnTouchOutside(false);

        // The adapter is built over the order's commodity collection, so the list shows exactly
        // those items in their collection order.
        mPayWayAdapter = new TakeAwayPayWayAdapter(paywayLv, mOrderBean.getCommodity());
        paywayLv.setAdapter(mPayWayAdapter);
        paywayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the refresh so that any rebinding caused by notifyDataSetChanged
                // sees the new position.
                checkPosition = position;
                mPayWayAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only btn_tv is handled, and it just dismisses the dialog without changing the order bean.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tv:
                dismiss();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this the bound view fields are null.
        mUnbinder.unbind();
    }

    class TakeAwayPayWayAdapter extends OAdapter<EbSubmitCommodityEntity> {

        public TakeAwayPayWayAdapter(AbsListView listview, Collection<EbSubmitCommodityEntity> mDatas) {
            super(listview, mDatas, R.layout.item_ebussiness_show_delivery);
        }

        @Override
        public void convert(AdapterHolder helper, EbSubmitCommodityEntity item, boolean isScrolling) {
            LinearLayout rootLl = (LinearLayout) helper.getView(R.id.root_ll);
            TextView nameTv = (TextView) helper.getView(R.id.name_tv);
            TextView arrTv = (TextView) helper.getView(R.id.arr_tv);
            TextView deliveryTv = (TextView) helper.getView(R.id.delivery_tv);

            // One Drawable instance can't serve as the background of several views, since they
            // would share its bounds and state. Each row therefore gets a new instance from the
            // same constant state.
            rootLl.setBackground(mDrawable.getConstantState().newDrawable());

            nameTv.setText(item.getCommodityName());

            // Example: attribute names "Size" and "Color" with values "L" and "Red" give "Size:L
            // Color:Red". If only the second name is present, the label starts with a space.
            StringBuilder attrLabel = new StringBuilder();
            if (item.getAttr() != null) {
                EbProdAttrEntity prodAttrEntity = item.getAttr();
                if (!StringUtils.isNullWithTrim(prodAttrEntity.getpOneName())) {
                    attrLabel.append(prodAttrEntity.getpOneName());
                    attrLabel.append(":");
                    attrLabel.append(prodAttrEntity.getOneName());
                }
                if (!StringUtils.isNullWithTrim(prodAttrEntity.getpTwoname())) {
                    attrLabel.append(" ");
                    attrLabel.append(prodAttrEntity.getpTwoname());
                    attrLabel.append(":");
                    attrLabel.append(prodAttrEntity.getTwoName());
                }
            }

            // An empty label hides the line with GONE, so the row takes no space for it.
            if (!StringUtils.isNullWithTrim(attrLabel.toString())) {
                arrTv.setVisibility(View.VISIBLE);
                arrTv.setText(attrLabel.toString());
            } else {
                arrTv.setVisibility(View.GONE);
            }

            //送餐方式（自取、外卖等）
            if (item.getShipping() != null && !item.getShipping().isEmpty()) {
                // Only the first shipping entry is shown, even when a commodity lists several.
                EbShippingBean shippingEntity = item.getShipping().get(0);
                deliveryTv.setText(EbussinessShippingType.getShippingTypeName(shippingEntity.shippingWay, shippingEntity.isLocal));
            } else {
                // The text is set explicitly so a row never keeps the delivery text of an earlier
                // item if its view is reused.
                deliveryTv.setText("");
            }
        }
    }
}
